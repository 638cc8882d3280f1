/*
 * Each public method picks a folder on external storage and hands it to save. save creates the
 * folder, writes the bitmap as a full-quality PNG, and returns the file, or null when writing
 * fails. Only the gallery path then asks the media scanner to index the new file.
 */
package com.selravia.swimsuitskins;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a skin as name.png into the gallery or into the game's folder; false when it can't.
 */
public class SkinUtils {

    private static final String MINECRAFT_DIR = "games/com.mojang";

    public static boolean saveToGallery(Context context, Bitmap bitmap, String name) {
        File file = save(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), bitmap, name);
        if (file == null) return false;
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }

    public static boolean saveToMineCraft(Context context, Bitmap bitmap, String name) {
        return save(new File(Environment.getExternalStorageDirectory(), MINECRAFT_DIR), bitmap, name) != null;
    }

    private static File save(File dir, Bitmap bitmap, String name) {
        // An existing name.png in the folder is overwritten, because the output stream truncates
        // it.
        File file = new File(dir, name + ".png");
        // If the folder cannot be created, opening the stream fails with an IOException, and save
        // returns null.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
