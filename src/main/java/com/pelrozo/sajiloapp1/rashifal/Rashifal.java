/*
 * Answers every query with the cursor from db().getRashifal(), ignoring the Uri, projection,
 * selection, arguments and sort order, so callers cannot filter or sort through it.
 */
package com.pelrozo.sajiloapp1.rashifal;

import android.database.Cursor;
import android.net.Uri;

import com.pelrozo.sajiloapp1.global.DatabaseProvider;

/**
 * Gives RashifalActivity's loader the stored signs of the latest day.
 */
public class Rashifal extends DatabaseProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.pelrozo.sajiloapp1.rashifal/rashifal");

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db().getRashifal();
	}
}
