/*
 * Tests the skin preview screen under Robolectric. Each test calls open(), which starts the
 * preview for the second skin in the main database and idles the main looper, then drives the
 * buttons through click(). The tests check the title, the banner once consent is answered,
 * favourites in both the database and the favourites grid, and saving to the gallery and game
 * folders with toasts and notifications. They also check a save first refused for lack of storage
 * permission and then repeated once it is granted. The fields set by open() are read by the steps
 * that follow.
 */
package com.selravia.swimsuitskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravia.swimsuitskins.activity.MainActivity;
import com.selravia.swimsuitskins.activity.SkinPreviewActivity;
import com.selravia.swimsuitskins.data.MinecraftSkin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The preview of one skin: its title, the favourite button and the two save buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinPreviewActivityTest {

    /**
     * Set by open() to the entry at index 1, so the database must hold at least two skins or
     * get(1) throws.
     */
    private MinecraftSkin skin;
    /**
     * Kept so a test can pause and resume the running preview, as the permission test does.
     */
    private ActivityController<SkinPreviewActivity> controller;

    private SkinPreviewActivity open() {
        skin = MyApplication.getInstance().getMainDatabase().getSkins().getAll().get(1);
        Intent intent = new Intent(TestApp.context(), SkinPreviewActivity.class).putExtra("SKIN", skin.id);
        // setup() takes the activity through create, start and resume before the looper is idled.
        controller = Robolectric.buildActivity(SkinPreviewActivity.class, intent).setup();
        // Drains the main looper so that work the preview posts during setup has landed before any
        // assertion.
        TestApp.idle();
        return controller.get();
    }

    private static void click(SkinPreviewActivity activity, int id) {
        // Idling after each click lets work the click handler posts finish before the test checks
        // files, icons or toasts.
        activity.findViewById(id).performClick();
        TestApp.idle();
    }

    private static File[] gallery() {
        // listFiles gives null when the folder does not exist, which is why the permission test
        // also accepts null.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
    }

    @Test
    public void previewIsTitledWithTheSkinLoadsItsBannerAndHomeCloses() {
        SkinPreviewActivity activity = open();
        assertEquals(skin.name, activity.getTitle().toString());

        // Presses the negative button of the latest alert dialog, so the consent form must already
        // be showing once open() returns.
        TestApp.answerConsent(false);
        assertEquals("Banner ad (non-personalised)", ((TextView) activity.findViewById(R.id.adView2)).getText().toString());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouriteButtonAddsTheSkinToFavouritesAndTakesItOut() throws Exception {
        SkinPreviewActivity activity = open();
        ImageView button = activity.findViewById(R.id.btn_favourite);
        // The empty-heart icon at start means this test expects the skin not to be a favourite
        // yet.
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(button.getDrawable()).getCreatedFromResId());

        click(activity, R.id.btn_favourite);
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(button.getDrawable()).getCreatedFromResId());
        MainActivity main = TestApp.startLauncher();
        TestApp.select(main, R.id.nav_favourites);
        // Page -1 makes grid() return the favourites screen's grid, whose first item should now be
        // this skin.
        assertEquals(skin.id, ((MinecraftSkin) TestApp.grid(main, -1).getItemAtPosition(0)).id);

        click(activity, R.id.btn_favourite);
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(button.getDrawable()).getCreatedFromResId());
        // After the second click, the database holds no favourite row for the skin, not just a
        // changed icon.
        assertNull(MyApplication.getInstance().getMainDatabase().getFavorites().getBySkinId(skin.id));
    }

    @Test
    public void saveButtonsWriteTheSkinWhereTheySayAndNotify() {
        // Granted before open() so that neither save stops to ask for permission.
        shadowOf(TestApp.context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SkinPreviewActivity activity = open();

        click(activity, R.id.save_skin_to_gallery);
        File[] saved = gallery();
        assertEquals(1, saved.length);
        // The gallery must hold exactly this one file; endsWith allows a prefix before the skin's
        // name.
        assertTrue(saved[0].getName().endsWith(skin.name + ".png"));
        assertEquals(activity.getString(R.string.skin_saved_gallery), ShadowToast.getTextOfLatestToast());

        click(activity, R.id.save_skin_to_game);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "games/com.mojang/" + skin.name + ".png").isFile());
        assertEquals(activity.getString(R.string.skin_saved_minecraft), ShadowToast.getTextOfLatestToast());

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification per save, two in all; only the first is checked for the skin's name as
        // its title.
        assertEquals(2, shadowOf(notifications).size());
        assertEquals(skin.name, shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void saveWithoutPermissionAsksForItWritesNothingAndSavesOnceGranted() {
        shadowOf(TestApp.context()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SkinPreviewActivity activity = open();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        click(activity, R.id.save_skin_to_gallery);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        File[] saved = gallery();
        // Null or empty, because nothing has yet created the pictures folder.
        assertTrue(saved == null || saved.length == 0);
        assertEquals(0, shadowOf(notifications).size());

        // The system's permission dialog pauses the preview while it shows.
        controller.pause();
        assertFalse(activity.isFinishing());
        shadowOf(TestApp.context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric answers no permission request, so the test grants the permission on the
        // shadow and delivers the result by hand between pause and resume.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        controller.resume();
        assertEquals(activity.getString(R.string.permission_granted), ShadowToast.getTextOfLatestToast());

        // Only this second click is expected to write, giving one file and the first notification
        // in all.
        click(activity, R.id.save_skin_to_gallery);
        assertEquals(1, gallery().length);
        assertEquals(1, shadowOf(notifications).size());
    }
}
