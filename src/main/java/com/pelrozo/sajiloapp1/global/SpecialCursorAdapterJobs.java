/*
 * Binds one job listing row by copying three cursor columns as plain text, with no formatting: the
 * Nepali-date column into jdate, the title into jtitle and the detail into jdetail.
 */
package com.pelrozo.sajiloapp1.global;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.TextView;

import com.pelrozo.sajiloapp1.R;

public class SpecialCursorAdapterJobs  extends SimpleCursorAdapter {
	
	public SpecialCursorAdapterJobs(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}
	
	/**
	 * Because super is not called, the constructor's from/to arrays do not fill these views, so
	 * any new column must be read here.
	 */
	@Override
	public void bindView(View v, Context context, Cursor c) {

		TextView txtDate = (TextView) v.findViewById(R.id.jdate);
		String textDate = c.getString(c.getColumnIndex("Trans_Date_Nep"));
		txtDate.setText(textDate);

		TextView txtTitle = (TextView) v.findViewById(R.id.jtitle);
		String textTitle = c.getString(c.getColumnIndex("Item_Title"));
		txtTitle.setText(textTitle);

		TextView txtDetail = (TextView) v.findViewById(R.id.jdetail);
		String textDetail = c.getString(c.getColumnIndex("Item_Detail"));
		txtDetail.setText(textDetail);

	}
	
}
