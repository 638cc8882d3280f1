/*
 * Starts the launcher through TestApp and compares the main screen with the database. It checks
 * the title, one tab per category with that category's title, and a grid holding the first
 * category's skins. The first test then waits for the first preview image, draws the whole window
 * into a bitmap and saves it as a PNG. The second runs with the ru qualifier and expects the first
 * tab to show ru_title.
 */
package com.selravia.swimsuitskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.selravia.swimsuitskins.activity.MainActivity;
import com.selravia.swimsuitskins.data.MinecraftSkinCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start: the launcher activity opens the main screen, and a picture of it is written to
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsCategoriesAndTheFirstCategorysSkins() throws Exception {
        MainActivity activity = TestApp.startLauncher();
        // Read after the launch, so it sees the same filled database the screen was built from.
        List<MinecraftSkinCategory> categories = MyApplication.getInstance().getMainDatabase().getCategories().getAll();

        assertEquals(activity.getString(R.string.popular_skins), activity.getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        // Tab order must follow the order that getAll returns.
        assertEquals(categories.size(), tabs.getTabCount());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i).en_title, tabs.getTabAt(i).getText().toString());
        }
        GridView grid = TestApp.grid(activity, 0);
        assertEquals(MyApplication.getInstance().getMainDatabase().getSkins()
                .getAllByCategoryId(categories.get(0).id).size(), grid.getCount());

        // Only the first visible cell is checked for its image.
        ImageView preview = grid.getChildAt(0).findViewById(R.id.skin_preview);
        // Picasso decodes on its own threads and hands its results back after a short delay.
        for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
            // The loop stops after 100 rounds, so it waits at most about 2 seconds of real sleep
            // (100 times 20 ms) plus the idled main-looper time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(preview.getDrawable());
        View screen = activity.getWindow().getDecorView();
        // The window must be laid out, since a width or height of zero makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianLocaleShowsRussianTitles() throws Exception {
        MainActivity activity = TestApp.startLauncher();
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        // Under the ru qualifier the first tab shows ru_title instead of the en_title checked in
        // the other test.
        assertEquals(MyApplication.getInstance().getMainDatabase().getCategories().getAll().get(0).ru_title,
                tabs.getTabAt(0).getText().toString());
    }
}
