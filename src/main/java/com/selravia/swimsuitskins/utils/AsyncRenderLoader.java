/*
 * Renders the body view of a skin bitmap off the main thread and stores it in an LruCache under a
 * key. The result is shown in an ImageView only if that view still exists and still carries the
 * same key as its tag. The tag check lets a recycled view that now shows another skin ignore a
 * render that arrives late.
 */
package com.selravia.swimsuitskins.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class AsyncRenderLoader extends AsyncTask<Integer, Void, Bitmap> {

    private final WeakReference<ImageView> imageViewReference;
    private int data = 0;
    Bitmap fullSkin;
    LruCache cache;
    String keyToUse;
    Context mContext;

    public AsyncRenderLoader(Bitmap skin, ImageView imageView, LruCache cache, String keyToUse, Context context) {
        // Use a WeakReference to ensure the ImageView can be garbage collected
        imageViewReference = new WeakReference<ImageView>(imageView);
        this.fullSkin = skin;
        this.cache = cache;
        this.keyToUse = keyToUse;
        this.mContext = context;
    }

    // Render the body in background and cache it.
    @Override
    protected Bitmap doInBackground(Integer... params) {
        Bitmap body = SkinRender.renderBody(fullSkin);
        // The cache is filled before the result returns, so the render is kept for the key even
        // when the view has moved on.
        cache.put(keyToUse, body);
        return body;
    }

    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = imageViewReference.get();
            if (imageView != null && imageView.getTag().equals(keyToUse)) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                // Turning off filtering, dithering and anti-aliasing keeps the scaled skin pixels
                // hard-edged.
                drawable.setAntiAlias(false);
                drawable.setDither(false);
                drawable.setFilterBitmap(false);
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
