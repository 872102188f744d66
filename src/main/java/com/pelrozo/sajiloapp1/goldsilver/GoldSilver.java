package com.pelrozo.sajiloapp1.goldsilver;

import android.database.Cursor;
import android.net.Uri;

import com.pelrozo.sajiloapp1.global.DatabaseProvider;

/**
 * Gives GoldSilverActivity's loader the stored prices of the latest day.
 */
public class GoldSilver extends DatabaseProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.pelrozo.sajiloapp1.goldsilver/goldsilver");

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db().getGoldSilver();
	}
}
