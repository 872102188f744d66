package com.pelrozo.sajiloapp1.football;

import android.database.Cursor;
import android.net.Uri;

import com.pelrozo.sajiloapp1.global.DatabaseProvider;

/**
 * Gives FootballActivity's loader the stored matches of the latest day.
 */
public class Football extends DatabaseProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.pelrozo.sajiloapp1.football/football");

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db().getFootball();
	}
}
