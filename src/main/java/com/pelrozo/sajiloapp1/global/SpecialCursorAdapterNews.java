/*
 * Binds one news row. The Item_Image file name is appended to the server address and the news
 * image path to form a URL. NetworkImageView loads that URL through the ImageLoader from
 * AppController, with ic_default as both placeholder and error image. Title and detail are copied
 * as text.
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

public class SpecialCursorAdapterNews  extends SimpleCursorAdapter {
	/**
	 * Overwritten on every bindView call, so they only ever hold the last row bound, and nothing
	 * else in the class reads them.
	 */
	NetworkImageView networkImageView;
	ImageLoader imageLoader;

	public SpecialCursorAdapterNews(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}
	
	@Override
	public void bindView(View v, Context context, Cursor c) {
		networkImageView = (NetworkImageView) v.findViewById(R.id.newslogo);
		imageLoader = AppController.getInstance().getImageLoader();
		String imgName = c.getString(c.getColumnIndex("Item_Image"));
		networkImageView.setImageUrl(Main.Server_Address + Main.News_Images_Path + imgName, imageLoader);
		networkImageView.setDefaultImageResId(R.drawable.ic_default);
		networkImageView.setErrorImageResId(R.drawable.ic_default);

		TextView txtTitle = (TextView) v.findViewById(R.id.ntitle);
		String textTitle = c.getString(c.getColumnIndex("Item_Title"));
		txtTitle.setText(textTitle);

		TextView txtDetail = (TextView) v.findViewById(R.id.ndetail);
		String textDetail = c.getString(c.getColumnIndex("Item_Detail"));
		txtDetail.setText(textDetail);

	}
	
}
