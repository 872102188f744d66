package com.pelrozo.sajiloapp1.global;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Base of the read-only providers that hand a screen's loader the rows stored by DatabaseHelper.
 * Each provider answers query from its table; the screens write through DatabaseHelper itself.
 */
public abstract class DatabaseProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * The application's one DatabaseHelper. A loader's query comes after the application has
	 * opened it, so the providers open no connection of their own.
	 */
	protected DatabaseHelper db() {
		return AppController.getInstance().getDatabaseHelper();
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
