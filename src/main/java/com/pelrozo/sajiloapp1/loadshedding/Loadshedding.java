package com.pelrozo.sajiloapp1.loadshedding;

import android.database.Cursor;
import android.net.Uri;

import com.pelrozo.sajiloapp1.global.DatabaseProvider;

/**
 * Gives LoadsheddingActivity's loader the stored days that match its selection (one group).
 */
public class Loadshedding extends DatabaseProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.pelrozo.sajiloapp1.loadshedding/loadshedding");

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db().getLoadshedding(selection, selectionArgs);
	}
}
