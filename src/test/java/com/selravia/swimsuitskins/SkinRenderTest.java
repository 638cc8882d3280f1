/*
 * Tests SkinRender and AsyncRenderLoader on small bitmaps built in memory. skin() gives a plain
 * gray texture and fill() paints rectangles of known colours onto it, so each output pixel can be
 * traced back to its source rectangle. The last test checks that a rendered view reaches only an
 * ImageView whose tag still names that view's skin.
 */
package com.selravia.swimsuitskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.selravia.swimsuitskins.utils.AsyncRenderLoader;
import com.selravia.swimsuitskins.utils.SkinRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reading a skin: its arm model, its front view, and that view rendered into a list cell.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinRenderTest {

    /**
     * Opaque gray, so any pixel the tests leave unpainted differs from both transparent and the
     * marker colours.
     */
    private static Bitmap skin(int width, int height) {
        Bitmap skin = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        skin.eraseColor(Color.GRAY);
        return skin;
    }

    /**
     * Paints columns x to x+width-1 and rows y to y+height-1; for example, (54, 20, 2, 12) covers
     * columns 54 to 55 and rows 20 to 31.
     */
    private static void fill(Bitmap skin, int x, int y, int width, int height, int color) {
        for (int i = x; i < x + width; i++) {
            for (int j = y; j < y + height; j++) skin.setPixel(i, j, color);
        }
    }

    @Test
    public void slimArmsAreToldFromClassicOnes() {
        Bitmap slim = skin(64, 64);
        // A fully transparent block there makes isSteveSkin false, one opaque pixel at (55, 31)
        // makes it true, and a 64×32 skin counts as classic.
        fill(slim, 54, 20, 2, 12, Color.TRANSPARENT);
        assertFalse(SkinRender.isSteveSkin(slim));
        slim.setPixel(55, 31, Color.RED);
        assertTrue(SkinRender.isSteveSkin(slim));
        assertTrue(SkinRender.isSteveSkin(skin(64, 32)));
    }

    @Test
    public void frontViewTakesEachPartFromItsOwnRectangle() {
        Bitmap skin = skin(64, 64);
        fill(skin, 8, 8, 8, 8, Color.RED);
        // The white and black first columns mark each limb's edge, so the assertions show whether
        // the limb was mirrored.
        fill(skin, 20, 20, 8, 12, Color.GREEN);
        fill(skin, 44, 20, 4, 12, Color.BLUE);
        fill(skin, 44, 20, 1, 12, Color.WHITE);
        fill(skin, 4, 20, 4, 12, Color.YELLOW);
        fill(skin, 4, 20, 1, 12, Color.BLACK);

        Bitmap body = SkinRender.renderBody(skin);
        assertEquals(Color.RED, body.getPixel(4, 0));
        assertEquals(Color.GREEN, body.getPixel(11, 19));
        // Both arms come from the one rectangle at (44, 20): the left one keeps white at column 0,
        // the right one is mirrored with white at column 15.
        assertEquals(Color.WHITE, body.getPixel(0, 8));
        assertEquals(Color.BLUE, body.getPixel(3, 8));
        assertEquals(Color.WHITE, body.getPixel(15, 8));
        assertEquals(Color.BLUE, body.getPixel(12, 8));
        // The legs likewise share the rectangle at (4, 20), with black at column 4 on one side and
        // at column 11 on the other.
        assertEquals(Color.BLACK, body.getPixel(4, 31));
        assertEquals(Color.YELLOW, body.getPixel(7, 31));
        assertEquals(Color.BLACK, body.getPixel(11, 31));
    }

    @Test
    public void renderedViewGoesOnlyIntoTheCellStillTaggedForIt() {
        // Rendering now runs inside execute, but results reach the views only when the main looper
        // idles.
        TestApp.runTasksAtOnce();
        LruCache<String, Bitmap> cache = new LruCache<>(4);
        ImageView kept = new ImageView(TestApp.context());
        kept.setTag("kept");
        ImageView reused = new ImageView(TestApp.context());
        reused.setTag("reused");

        new AsyncRenderLoader(skin(64, 64), kept, cache, "kept", TestApp.context()).execute();
        new AsyncRenderLoader(skin(64, 64), reused, cache, "reused", TestApp.context()).execute();
        // Retagged after execute but before idle, like a reused list cell, so the loader must find
        // the tag no longer matching.
        reused.setTag("another skin");
        TestApp.idle();

        // assertSame shows the cell displays the very bitmap the loader stored in the cache under
        // its key.
        assertSame(cache.get("kept"), ((BitmapDrawable) kept.getDrawable()).getBitmap());
        assertNull(reused.getDrawable());
    }
}
