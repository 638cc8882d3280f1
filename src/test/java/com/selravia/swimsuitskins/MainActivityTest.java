/*
 * Drives MainActivity through TestApp helpers under Robolectric and checks what each user action
 * leaves behind: title, visible fragment, started intents, dialogs, the pending job and the banner
 * text. The tests share the static alert in WebUtils, so the offline tests cancel it first and
 * start without a leftover dialog. Network state is switched with TestApp.setOnline. Changes
 * arrive as CONNECTIVITY_ACTION broadcasts, sent through the activity or delivered straight to
 * each registered NetworkChangeReceiver.
 */
package com.selravia.swimsuitskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.widget.GridView;
import android.widget.TextView;

import com.selravia.swimsuitskins.activity.MainActivity;
import com.selravia.swimsuitskins.activity.SkinPreviewActivity;
import com.selravia.swimsuitskins.broadcast.NetworkChangeReceiver;
import com.selravia.swimsuitskins.data.Favorite;
import com.selravia.swimsuitskins.data.MinecraftSkin;
import com.selravia.swimsuitskins.scheuldes.NetworkScheulderServise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The main screen: its drawer, choosing skins, the connection alert and the ads consent.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void favouritesListsFavouriteSkinsAndBackReturnsToMain() throws Exception {
        MainActivity activity = TestApp.startLauncher();
        // Index 2 needs at least three skins in the asset data.
        MinecraftSkin skin = MyApplication.getInstance().getMainDatabase().getSkins().getAll().get(2);
        Favorite favorite = new Favorite();
        favorite.skin_id = skin.id;
        MyApplication.getInstance().getMainDatabase().getFavorites().insert(favorite);

        // select reports whether the drawer accepted the item; the offline test expects false for
        // this same item.
        assertTrue(TestApp.select(activity, R.id.nav_favourites));
        assertEquals(activity.getString(R.string.favourites_skins), activity.getTitle().toString());
        GridView grid = TestApp.grid(activity, -1);
        // Exactly one favourite was inserted, so the grid must list only that skin.
        assertEquals(1, grid.getCount());
        assertEquals(skin.id, ((MinecraftSkin) grid.getItemAtPosition(0)).id);

        activity.onBackPressed();
        // Lets the work from the back press finish before the title and fragment are checked.
        TestApp.idle();
        assertEquals(activity.getString(R.string.popular_skins), activity.getTitle().toString());
        // The main fragment is found by its tag "main" and must be visible again.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("main").isVisible());
    }

    @Test
    public void shareAndRateNameThePackage() throws Exception {
        MainActivity activity = TestApp.startLauncher();
        String packageName = activity.getPackageName();

        TestApp.select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the share text is fixed, so the wording before the link may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + packageName));

        TestApp.select(activity, R.id.nav_rate);
        // The rate item opens a market: link for this package.
        assertEquals("market://details?id=" + packageName,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineDrawerItemIsRefusedWithTheAlert() throws Exception {
        MainActivity activity = TestApp.startLauncher();
        // Clears any dialog left by another test, so the alert checked below belongs to this one.
        WebUtils.cancelAlert();
        TestApp.setOnline(false);

        assertFalse(TestApp.select(activity, R.id.nav_favourites));
        assertTrue(TestApp.connectionAlert().isShowing());
        // The refused item leaves the title on the main screen.
        assertEquals(activity.getString(R.string.popular_skins), activity.getTitle().toString());
    }

    @Test
    public void choosingSkinsOpensEachOneAlsoThroughTheInterstitial() throws Exception {
        MainActivity activity = TestApp.startLauncher();
        TestApp.answerConsent(true);
        GridView grid = TestApp.grid(activity, 0);
        // The fourth choice comes after an interstitial has loaded, and opens once it is closed.
        for (int position : new int[] {0, 1, 0, 1}) {
            // The item id equals the position here, so the click passes the same value twice.
            grid.performItemClick(grid.getChildAt(position), position, position);
            TestApp.idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SkinPreviewActivity.class.getName(), started.getComponent().getClassName());
            // A default of -1 makes a missing SKIN extra fail the comparison.
            assertEquals(((MinecraftSkin) grid.getItemAtPosition(position)).id, started.getLongExtra("SKIN", -1));
        }
    }

    @Test
    public void offlineAlertGoesWhenTheNetworkReturnsAndTheJobIsScheduled() throws Exception {
        WebUtils.cancelAlert();
        TestApp.setOnline(false);
        // Offline is set before the launch, so the alert is raised while the activity starts.
        MainActivity activity = TestApp.startLauncher();
        Dialog alert = TestApp.connectionAlert();
        assertTrue(alert.isShowing());

        TestApp.setOnline(true);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Delivered to the receivers the activity registered; the assertion below expects that
        // delivery to dismiss the alert.
        activity.sendBroadcast(change);
        TestApp.idle();
        assertFalse(alert.isShowing());

        List<JobInfo> jobs = ((JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // The first pending job must belong to the scheduler service.
        assertEquals(NetworkScheulderServise.class.getName(), jobs.get(0).getService().getClassName());
        TestApp.setOnline(false);
        // A new alert is raised so the job path below has one of its own to dismiss.
        WebUtils.showAlert(activity);
        alert = TestApp.connectionAlert();
        NetworkScheulderServise service = Robolectric.setupService(NetworkScheulderServise.class);
        service.onStartJob(null);
        TestApp.setOnline(true);
        for (BroadcastReceiver receiver : shadowOf(TestApp.context()).getReceiversForIntent(change)) {
            // Called directly with the service as context; other receivers for the same intent are
            // skipped.
            if (receiver instanceof NetworkChangeReceiver) receiver.onReceive(service, change);
        }
        assertFalse(alert.isShowing());
    }

    @Test
    public void consentIsAskedOnceAndTheBannerFollowsEachAnswer() throws Exception {
        MainActivity activity = TestApp.startLauncher();
        TextView banner = activity.findViewById(R.id.adView);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // The consent dialog is up at start, since no choice is stored yet.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        TestApp.answerConsent(true);
        assertEquals("Banner ad (personalised)", banner.getText().toString());
        // The drawer offers the consent item, so the answer can be changed later.
        assertTrue(navigation.getMenu().findItem(R.id.nav_gdpr).isVisible());

        TestApp.select(activity, R.id.nav_gdpr);
        TestApp.answerConsent(false);
        // The banner follows the new answer without a restart.
        assertEquals("Banner ad (non-personalised)", banner.getText().toString());

        // The stored choice is not asked again on the next start.
        android.app.AlertDialog lastForm = ShadowAlertDialog.getLatestAlertDialog();
        MainActivity next = TestApp.startLauncher();
        // The same dialog object means the second start showed no new form.
        assertSame(lastForm, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Banner ad (non-personalised)", ((TextView) next.findViewById(R.id.adView)).getText().toString());
    }
}
