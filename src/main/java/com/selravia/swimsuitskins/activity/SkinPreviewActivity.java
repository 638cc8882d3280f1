/*
 * Shows one skin, looked up by the long id in the intent extra SKIN, as a 3D model on a GL
 * surface. The user can mark it as a favourite or save it to the gallery or the game. The image is
 * read from assets at the path in skin.skin each time it is needed. All three buttons go through
 * onBtnsClick, which needs a connection. Saves need the storage permission from checkPermissions
 * and post a notification on success. Consent and the banner are handled as on the main screen.
 */
package com.selravia.swimsuitskins.activity;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.MobileAds;
import com.selravia.mcsrenderer.MineCraftSkinRenderer;
import com.selravia.mcsrenderer.SkinGLSurfaceView;
import com.selravia.swimsuitskins.AdmobController;
import com.selravia.swimsuitskins.AdsReadyListener;
import com.selravia.swimsuitskins.MyApplication;
import com.selravia.swimsuitskins.R;
import com.selravia.swimsuitskins.SkinUtils;
import com.selravia.swimsuitskins.WebUtils;
import com.selravia.swimsuitskins.data.Favorite;
import com.selravia.swimsuitskins.data.MinecraftSkin;
import com.selravia.swimsuitskins.utils.SkinRender;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SkinPreviewActivity extends AppCompatActivity {

	@BindView (R.id.btn_favourite)
	ImageView mFavBtn;

	/**
	 * Used both to create the channel and to build notifications, so the two refer to the same
	 * channel.
	 */
	private static final String CHANNEL_ID = "69P699966";

	private boolean permissionGranted = false;
	private List<MinecraftSkin> favoriteSkins = new ArrayList<>();
	private boolean isFavorite;
	private SkinGLSurfaceView mGLSurfaceView;
	private MineCraftSkinRenderer mRenderer;
	private Bitmap skinBitmap, customSkinBitmap;
	private MinecraftSkin skin;
	/**
	 * Static and separate from MainActivity's flag; onCreate resets it so the consent callback
	 * initialises ads at most once per creation.
	 */
	private static boolean adsInited = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		if(!WebUtils.checkConnection(this)) {
			WebUtils.showAlert(this);
		}
		ButterKnife.bind(this);
		adsInited=false;
		AdmobController.checkConsent(this, new AdsReadyListener() {
			@Override
			public void onReady(boolean personalized) {
				Log.i("ContentInformation", "Ads personalized=" + personalized);
				if (!adsInited) {
					adsInited = true;
					MobileAds.initialize(getContext(), getString(R.string.admob_app_id));
					AdmobController.loadBanner(findViewById(R.id.adView2), personalized);
				} else {
					Log.i("ContentInformation", "Prevent ads double initialization");
				}
			}
		});
		permissionGranted = checkPermissions();
		// getLongExtra falls back to 0 when the extra is missing.
		skin = MyApplication.getInstance().getMainDatabase().getSkins().getById(getIntent().getLongExtra("SKIN",0));
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mGLSurfaceView = findViewById(R.id.skinGlSurfaceView);
		Bitmap bitmap = null;
		// If the asset cannot be opened, the IOException is only logged and bitmap stays null for
		// the renderer.
		try {
			InputStream in = getAssets().open(skin.skin);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		skinBitmap = bitmap;
		// The third argument is the negation of SkinRender.isSteveSkin on the same bitmap.
		mRenderer =  new MineCraftSkinRenderer(this,skinBitmap,!SkinRender.isSteveSkin(skinBitmap));
		mGLSurfaceView.setRenderer(mRenderer,displayMetrics.density);
		// Places the GL surface above the window, including this activity's other views.
		mGLSurfaceView.setZOrderOnTop(true);
		mRenderer.updateTexture(bitmap);
		mRenderer.mCharacter.SetRunning(false);
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Runs after skin is loaded, because the query uses skin.id.
		loadFavouritesData();
		setTitle(skin.name);
	}

	private void loadFavouritesData() {
		Favorite favorite = MyApplication.getInstance().getMainDatabase().getFavorites().getBySkinId(skin.id);
		isFavorite = favorite != null;
		// The icon is filled when a favourite row exists for this skin and outlined otherwise.
		if (isFavorite) mFavBtn.setImageResource(R.drawable.ic_favorite_black_24dp);
		else mFavBtn.setImageResource(R.drawable.ic_favorite_border_black_24dp);
	}

	@OnClick({R.id.btn_favourite, R.id.save_skin_to_gallery, R.id.save_skin_to_game})
	void onBtnsClick(View v) {
        // The asset is decoded on every click, even for the favourite button. Any exception from
        // decoding, saving or the notification is caught and only logged.
        try {
            InputStream in = getAssets().open(skin.skin);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // Without a connection none of the three actions run, not even the database-only
            // favourite toggle.
            if(!WebUtils.checkConnection(this)) {
                WebUtils.showAlert(this);
            } else {
                switch (v.getId()) {
                    case R.id.btn_favourite:
                        checkFavorite();
                        break;
                    case R.id.save_skin_to_game:
                        // A notification is posted only when the save returns true; a pending
                        // permission request returns false and posts nothing.
                        if (saveSkinToMineCraft(bitmap)) showNotify();
                        break;
                    case R.id.save_skin_to_gallery:
                        // The file name is the time in milliseconds followed by the skin name:
                        // 12345 and Red give 12345Red, so repeated saves get different names.
                        if (saveSkinToGallery(bitmap, System.currentTimeMillis() + skin.name)) showNotify();
                        break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

	}

	
	private void showNotify() throws IOException {
		// nextInt(9991) yields 0 to 9990, so ids fall in 10 to 10000; a fresh id keeps successive
		// notifications side by side instead of replacing each other, though two ids can still
		// match.
		int notificationId= new Random().nextInt(9991)+10;
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from API 26; creating one again with the same id keeps the existing
		// channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Skins chanel", NotificationManager.IMPORTANCE_DEFAULT);
			notificationChannel.setDescription("Skins chanel");
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}

		// The skin is decoded again and used for both the large icon and the expanded picture.
		InputStream in = getAssets().open(skin.skin);
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setLargeIcon(bitmap)
				.setSmallIcon(R.drawable.ic_nav_popular)
				.setContentTitle(skin.name)
				.setContentText(getString(R.string.downloaded))
				.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));

		notificationManager.notify(notificationId, mBuilder.build());
	}



	private boolean saveSkinToGallery(Bitmap bitmap, String name) {
		// Without permission this requests it and returns false, so the save runs only on a later tap.
		if (!checkPermissions()) return false;
		boolean saved = SkinUtils.saveToGallery(this, bitmap, name);
		if (saved)
			Toast.makeText(this, R.string.skin_saved_gallery, Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this, R.string.failed_save_gallery, Toast.LENGTH_SHORT).show();
		return saved;
	}

	private boolean saveSkinToMineCraft(Bitmap bitmap) {
		if (!checkPermissions()) return false;
		// Unlike the gallery save, the name passed is the skin name alone.
		boolean saved = SkinUtils.saveToMineCraft(this, bitmap, skin.name);
		if (saved)
			Toast.makeText(this, R.string.skin_saved_minecraft, Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this, R.string.failed_save_minecraft, Toast.LENGTH_SHORT).show();
		return saved;
	}

	public void checkFavorite() {
		// Queries the database again rather than trusting isFavorite, then deletes or inserts the
		// row and refreshes the icon.
		Favorite favorite = MyApplication.getInstance().getMainDatabase().getFavorites().getBySkinId(skin.id);
		isFavorite = favorite != null;
		if (isFavorite) {
			MyApplication.getInstance().getMainDatabase().getFavorites().delete(favorite);
		} else {
			favorite = new Favorite();
			favorite.skin_id = skin.id;
			MyApplication.getInstance().getMainDatabase().getFavorites().insert(favorite);
		}
		loadFavouritesData();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The Up button simply finishes this activity.
				finish();
				return false;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the lifecycle so the surface's rendering resumes and pauses along with the
		// activity.
		mGLSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLSurfaceView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen finishes the activity, so it is never shown again. A new selection
		// opens a fresh preview. A dialog such as the permission request only pauses it.
		finish();
	}

	private boolean checkPermissions() {
		// Below API 23 the permission is granted at install, so this returns true. On newer
		// versions a missing grant starts the request with code 1 and returns false before the
		// user answers.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String permissions[], @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked and the request code is ignored; a grant does not retry
		// the interrupted save.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show();
			permissionGranted = true;
			loadFavouritesData();
		}
	}

	/**
	 * Gives the anonymous consent listener the activity, since this inside it refers to the
	 * listener.
	 */
	private Context getContext(){
		return this;
	}
}
