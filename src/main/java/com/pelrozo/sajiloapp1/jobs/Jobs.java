package com.pelrozo.sajiloapp1.jobs;

import android.database.Cursor;
import android.net.Uri;

import com.pelrozo.sajiloapp1.global.DatabaseProvider;

/**
 * Gives JobsActivity's loader the stored jobs, newest first.
 */
public class Jobs extends DatabaseProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.pelrozo.sajiloapp1.jobs/jobs");

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db().getJobs();
	}
}
