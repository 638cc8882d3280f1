package com.selravia.swimsuitskins.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

/**
 * Reads a skin texture: its arm model and its front view.
 */
public class SkinRender {

    private static final BodyPartSection HEAD_FRONT = new BodyPartSection("Head", "Front", 8, 8, 8, 8);

    /**
     * A slim (Alex) skin leaves the arm texture's last columns, x 54 to 55 at y 20 to 31, fully
     * transparent; a 64x32 skin is always classic (Steve).
     */
    public static boolean isSteveSkin(Bitmap skin) {
        if (skin.getHeight() == 32) return true;
        for (int x = 54; x <= 55; x++) {
            for (int y = 20; y <= 31; y++) {
                if (Color.alpha(skin.getPixel(x, y)) != 0) return true;
            }
        }
        return false;
    }

    /**
     * The character from the front, 16x32: head, body, arms and legs, the right arm and leg
     * mirrored from the left ones.
     */
    public static Bitmap renderBody(Bitmap skin) {
        Bitmap body = Bitmap.createBitmap(16, 32, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(body);
        draw(canvas, skin, HEAD_FRONT, 4, 0, false);
        draw(canvas, skin, BodySkin.FRONT.getBodyPartSection(), 4, 8, false);
        draw(canvas, skin, LeftArmSkin.FRONT.getBodyPartSection(), 0, 8, false);
        draw(canvas, skin, LeftArmSkin.FRONT.getBodyPartSection(), 12, 8, true);
        draw(canvas, skin, LeftLegSkin.FRONT.getBodyPartSection(), 4, 20, false);
        draw(canvas, skin, LeftLegSkin.FRONT.getBodyPartSection(), 8, 20, true);
        return body;
    }

    private static void draw(Canvas canvas, Bitmap skin, BodyPartSection section, int x, int y, boolean mirrored) {
        Matrix matrix = new Matrix();
        if (mirrored) matrix.preScale(-1, 1);
        Bitmap part = Bitmap.createBitmap(skin, section.getStartX(), section.getStartY(),
                section.getWidth(), section.getHeight(), matrix, false);
        canvas.drawBitmap(part, x, y, null);
    }
}
