package com.selravia.swimsuitskins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.widget.GridView;
import android.widget.TextView;

import com.selravia.swimsuitskins.activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;

/**
 * Starts the app's screens as Android does and lets their loading finish.
 */
final class TestApp {

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The activity that the manifest names for MAIN/LAUNCHER, started and settled; the loaders run
     * their work at once, and their results arrive when the main looper idles. Robolectric starts
     * no content provider by itself, so this starts Picasso's, as Android would.
     */
    static MainActivity startLauncher() throws ClassNotFoundException {
        Robolectric.setupContentProvider(PicassoProvider.class, context().getPackageName() + ".com.squareup.picasso");
        runTasksAtOnce();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        ResolveInfo launcher = context().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context(), launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return (MainActivity) activity;
    }

    /**
     * AsyncTasks do their background work inside execute; their results still go through the
     * main looper.
     */
    static void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean select(MainActivity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        boolean selected = activity.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
        idle();
        return selected;
    }

    /**
     * The latest dialog, checked to be the no-connection alert.
     */
    static Dialog connectionAlert() {
        Dialog alert = ShadowDialog.getLatestDialog();
        TextView message = alert.findViewById(android.R.id.message);
        assertEquals(context().getString(R.string.no_connection), message.getText().toString());
        return alert;
    }

    static void answerConsent(boolean personalized) {
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        form.getButton(personalized ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * The grid of the main screen's category page, or of the favourites screen for page -1.
     */
    static GridView grid(MainActivity activity, int page) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        if (page < 0) return (GridView) fragments.findFragmentByTag("favourites").getView();
        return (GridView) fragments.findFragmentByTag("main").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
    }
}
