/*
 * Binds one radio station row. The Station_Logo file name, joined to the server address and the
 * radio image path, gives the logo URL that NetworkImageView loads. Station name and frequency are
 * copied as text.
 */
package com.pelrozo.sajiloapp1.global;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.pelrozo.sajiloapp1.R;

public class SpecialCursorAdapterRadio  extends SimpleCursorAdapter {
	/**
	 * Reassigned on each bindView call, so they hold only the last row bound, and no other code
	 * here reads them.
	 */
	NetworkImageView networkImageView;
	ImageLoader imageLoader;

	public SpecialCursorAdapterRadio(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}
	
	@Override
	public void bindView(View v, Context context, Cursor c) {
		networkImageView = (NetworkImageView) v.findViewById(R.id.radiologo);
		imageLoader = AppController.getInstance().getImageLoader();
		String imgName = c.getString(c.getColumnIndex("Station_Logo"));
		// The three parts are concatenated with no separator added, so any slash must already be
		// in the constants or the stored name.
		networkImageView.setImageUrl(Main.Server_Address + Main.Radio_Images_Path + imgName, imageLoader);
		networkImageView.setDefaultImageResId(R.drawable.ic_default);
		networkImageView.setErrorImageResId(R.drawable.ic_default);

		TextView txtTitle = (TextView) v.findViewById(R.id.rstationname);
		String textTitle = c.getString(c.getColumnIndex("Station_Name"));
		txtTitle.setText(textTitle);

		TextView txtDetail = (TextView) v.findViewById(R.id.rstationfrequency);
		String textDetail = c.getString(c.getColumnIndex("Station_Frequency"));
		txtDetail.setText(textDetail);

	}
	
}
