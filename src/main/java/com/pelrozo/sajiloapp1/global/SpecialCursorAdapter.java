package com.pelrozo.sajiloapp1.global;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;

/**
 * Binds each named column of a row to its text view, as SimpleCursorAdapter does.
 */
public class SpecialCursorAdapter extends SimpleCursorAdapter {

	public SpecialCursorAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}
}
