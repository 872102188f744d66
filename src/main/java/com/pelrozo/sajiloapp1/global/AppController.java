package com.pelrozo.sajiloapp1.global;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: opens the database for DatabaseHelper's static calls before any screen, keeps
 * that one helper for the providers, and holds the one Volley image loader that the list adapters
 * share.
 */
public class AppController extends Application {

	private static AppController mInstance;
	private ImageLoader mImageLoader;
	private DatabaseHelper mDatabaseHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		mDatabaseHelper = new DatabaseHelper(this);
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public DatabaseHelper getDatabaseHelper() {
		return mDatabaseHelper;
	}

	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(Volley.newRequestQueue(this), new ImageLoader.ImageCache() {
				private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(20);

				public Bitmap getBitmap(String url) {
					return mCache.get(url);
				}

				public void putBitmap(String url, Bitmap bitmap) {
					mCache.put(url, bitmap);
				}
			});
		}
		return mImageLoader;
	}
}
