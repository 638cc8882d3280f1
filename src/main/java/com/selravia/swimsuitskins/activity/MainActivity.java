/*
 * Hosts the app's main screen: a navigation drawer that swaps a popular-skins fragment and a
 * favourites fragment in one container, plus share, rate and consent menu actions. onCreate builds
 * the drawer and shows position 0. It then asks AdmobController for ad consent and, once ready,
 * initialises ads, loads the banner and starts splash-ad loading. Skin selections arrive through
 * onSkinSelected, which either starts the intent at once or parks it in onSplashIntent and shows
 * the interstitial, whose listener starts it later. mPosition and mFragmentTag hold the current
 * page; getFragment writes them, and setFragment and onBackPressed read them.
 */
package com.selravia.swimsuitskins.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.selravia.swimsuitskins.AdmobController;
import com.selravia.swimsuitskins.AdmobEventListener;
import com.selravia.swimsuitskins.AdsReadyListener;
import com.selravia.swimsuitskins.R;
import com.selravia.swimsuitskins.WebUtils;
import com.selravia.swimsuitskins.fragments.FavouritesFragment;
import com.selravia.swimsuitskins.fragments.MainFragment;
import com.selravia.swimsuitskins.scheuldes.NetworkScheulderServise;

public class MainActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {

	private DrawerLayout mDrawerLayout;
	private MainFragment mMainFragment;
	private FavouritesFragment mFavouritesFragment;
	private NavigationView mNavigationView;
	private FragmentManager mFragManager;
	private String mFragmentTag;
	private int mPosition;
	/**
	 * Consent result from checkConsent; it is passed to every splash-ad request made by
	 * loadSplash.
	 */
	private boolean adsPersonalized = false;
	/**
	 * Latest interstitial from AdmobController.loadSplash; null until the first request, and
	 * replaced only on calls where loadSplash's counter allows a request.
	 */
	private InterstitialAd splashAd = null;
	/**
	 * Intent waiting for the shown splash ad to be clicked or closed; cleared once it has been
	 * started.
	 */
	private Intent onSplashIntent = null;
	int count = 0;
	/**
	 * Static, so all MainActivity instances in the process share it; onCreate and gdpr reset it so
	 * the consent callback that follows sets up ads at most once.
	 */
	private static boolean adsInited = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Job scheduling needs API 21, hence the guard; onStart and onStop use the same guard for
		// the service.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			registerSchedule();
		}
		// The drawer must exist before setFragment, which checks an item in mNavigationView's
		// menu, and mFragManager must be set before that call too.
		initDrawer();
		mFragManager = getSupportFragmentManager();
		// getFragment runs first as the argument, so mFragmentTag and the title are set before the
		// replace transaction uses the tag.
		setFragment(getFragment(0));
		adsInited = false;
		// The callback may run after onCreate returns; it also shows the GDPR drawer item only
		// when AdmobController reports the user as in the EEA or unknown.
		AdmobController.checkConsent(this, new AdsReadyListener(){
			@Override
			public void onReady(boolean personalized) {
				adsPersonalized = personalized;
				Log.i("ContentInformation","Ads personalized="+personalized);
				mNavigationView.getMenu().findItem(R.id.nav_gdpr).setVisible(AdmobController.inEeaOrUnknown);
				// Guards against the listener firing more than once, which would initialise
				// MobileAds and load the banner and splash again.
				if(!adsInited) {
					adsInited = true;
					MobileAds.initialize(getContext(), getString(R.string.admob_app_id));
					AdmobController.loadBanner(findViewById(R.id.adView), personalized);
					loadSplash(); //Load splash
				} else {
					Log.i("ContentInformation","Prevent ads double initialization");
				}
			}
		});
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void registerSchedule(){
		// Job id 0 is fixed, so each onCreate schedules the same job and replaces any pending one.
		// It asks for charging and any network and waits at least 1000 ms. The 2000 ms override
		// deadline lets it run by then even when those conditions are not met. Being persisted, it
		// survives a reboot.
		JobInfo myJobInfo = new JobInfo.Builder(0, new ComponentName(this, NetworkScheulderServise.class))
				.setRequiresCharging(true)
				.setMinimumLatency(1000)
				.setOverrideDeadline(2000)
				.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
				.setPersisted(true)
				.build();
		JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
		jobScheduler.schedule(myJobInfo);
	}


	@Override
	protected void onStop() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// Pairs with startService in onStart, stopping the service when the activity leaves
			// the screen.
			stopService(new Intent(this, NetworkScheulderServise.class));
		}
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			startService(new Intent(this, NetworkScheulderServise.class));
		}
	}


	/**
	 * With no connection the intent is dropped after the alert. With a loaded interstitial it
	 * waits in onSplashIntent and the ad listener starts it later. Otherwise it starts at once,
	 * and another ad request is attempted for the next selection.
	 */
	public void onSkinSelected(Intent intent) {
		Log.i("Test","onSkinSelected");
		if(!WebUtils.checkConnection(this)) {
			WebUtils.showAlert(this);
		}
		else if(splashAd != null && splashAd.isLoaded()) {
			onSplashIntent = intent;
			Log.i("Test","Show Ads");
			splashAd.show();
		}
		else {
			Log.i("Test","No Ads");
			loadSplash();
			startActivity(intent);
		}
	}

	private void loadSplash() {
        // A request is made only once count has reached 2; count then resets, and every call
        // increments it. From 0: calls one and two just raise count to 1 and 2. Call three
        // requests and leaves count at 1, call four raises it to 2, and call five requests again.
        // So after the first request, every second call requests an ad.
        if(count>=2){
            splashAd = AdmobController.loadSplash(getContext(), new AdmobEventListener() {
                @Override
                public void adStartLoad() {

                }

                @Override
                public void adLoaded() {

                }

                @Override
                public void adClicked() {
                    // Both callbacks request a new ad before navigating, so a later selection can
                    // show one, and clear the intent so a click and then a close open it once.
                    if(onSplashIntent != null) {
                        loadSplash();
                        startActivity(onSplashIntent);
                        onSplashIntent = null;
                    }
                }

                @Override
                public void adClosed() {
                    if(onSplashIntent != null) {
                        loadSplash();
                        startActivity(onSplashIntent);
                        onSplashIntent = null;
                    }
                }
            }, adsPersonalized);
            count=0;


        }count++;
	}

	private void initDrawer() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		mDrawerLayout = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		mDrawerLayout.addDrawerListener(toggle);
		toggle.syncState();
		mNavigationView = findViewById(R.id.nav_view);
		mNavigationView.setNavigationItemSelectedListener(this);
	}

	@Override
	public void onBackPressed() {
		// Back first pops the whole fragment back stack rather than one entry. Failing that it
		// closes an open drawer, then returns from favourites to the main page, and only on the
		// main page leaves the activity.
		if (mFragManager.getBackStackEntryCount() > 0) {
			clearBackStack();
		} else {
			if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
				mDrawerLayout.closeDrawers();
			} else {
				// getFragment(0) in onCreate sets mFragmentTag, so it is non-null here.
				if (!mFragmentTag.equals("main")) {
					mPosition = 0;
					setFragment(getFragment(mPosition));
				} else
					super.onBackPressed();
			}
		}
	}

	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		// Returning false without a connection leaves the item unselected and the drawer open.
		if(!WebUtils.checkConnection(this)) {
			WebUtils.showAlert(this);
			return false;
		}
		int id = item.getItemId();
		// Positions 0 and 1 double as menu indexes in setFragment, so main and favourites must be
		// the first two menu entries; share, rate and GDPR leave mPosition and the checked item
		// unchanged.
		if (id == R.id.nav_main) {
			mPosition = 0;
			setFragment(getFragment(mPosition));
		} else if (id == R.id.nav_favourites) {
			mPosition = 1;
			setFragment(getFragment(mPosition));
		} else if (id == R.id.nav_share) {
			share();
		} else if (id == R.id.nav_rate) {
			rate();
		} else if (id == R.id.nav_gdpr) {
			gdpr();
		}
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START);
		return true;
	}

	private void setFragment(Fragment f) {
		// getFragment returns null for positions other than 0 and 1, and then nothing changes.
		if (f == null)
			return;
		clearBackStack();
		FragmentTransaction ft = mFragManager.beginTransaction()
				.replace(R.id.container, f, mFragmentTag);
		// commit throws IllegalStateException once the activity has saved its state; the fallback
		// commits anyway, accepting that the change may not survive a state restore.
		try {
			ft.commit();
		} catch (Exception e) {
			ft.commitAllowingStateLoss();
		}
		mNavigationView.getMenu().getItem(mPosition).setChecked(true);
	}

	@Nullable
	private Fragment getFragment(int pos) {
		if (pos == 0) {
			if (mMainFragment == null) {
				mMainFragment = new MainFragment();
			}
			mFragmentTag = "main";
			setTitle(getString(R.string.popular_skins));
			return mMainFragment;
		} else if (pos == 1) {
			if (mFavouritesFragment == null) {
				mFavouritesFragment = new FavouritesFragment();
			}
			mFragmentTag = "favourites";
			setTitle(getString(R.string.favourites_skins));
			return mFavouritesFragment;
		}
		return null;
	}

	private void clearBackStack() {
		int size = mFragManager.getBackStackEntryCount();
		if (size > 0) {
			// A null name with POP_BACK_STACK_INCLUSIVE removes every entry; the pop runs
			// asynchronously after this returns.
			mFragManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	private void share() {
		String appPackageName = getPackageName();
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The shared text is the share_app_text string with the package name appended directly.
		shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text)
				+ appPackageName);
		startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_via)));
	}

	private void rate() {
		String appPackageName = getPackageName();
		// The market scheme opens the store app. When no activity handles it, startActivity throws
		// ActivityNotFoundException and the same store page opens as a web page instead.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on each return to the foreground, not only at creation.
		if(!WebUtils.checkConnection(this)) {
			WebUtils.showAlert(this);
		}
	}

	private void gdpr(){
		// Clearing the flag lets the changeMind callback reload the banner with the new consent;
		// unlike onCreate, it neither initialises MobileAds nor loads a splash ad.
		adsInited=false;
		AdmobController.changeMind(this, new AdsReadyListener(){
			@Override
			public void onReady(boolean personalized) {
				Log.i("ContentInformation","Personalized status changed to "+personalized);
				if(!adsInited) {
					adsInited = true;
					AdmobController.loadBanner(findViewById(R.id.adView), personalized);
				}
                else {
					Log.i("ContentInformation","Prevent ads double initialization");
                }
			}
		});
	}

	/**
	 * Gives anonymous listeners the activity, since this inside them refers to the listener.
	 */
	private Context getContext(){
        return this;
    }
}
