/*
 * Cursor adapter that fills one match row: the date and time, a score line, and two team logos
 * loaded through Volley NetworkImageView with the ImageLoader shared through AppController. Every
 * column named in bindView must be present in the cursor. A null column value is joined into the
 * score line as the text "null".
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

public class SpecialCursorAdapterFootball extends SimpleCursorAdapter {
	/**
	 * Reassigned on every bind and reused for both logos, so after binding it holds only the last
	 * view that was bound.
	 */
	NetworkImageView networkImageView;
	ImageLoader imageLoader;
	
	public SpecialCursorAdapterFootball(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}
	
	@Override
	public void bindView(View v, Context context, Cursor c) { 
		TextView txtDate = (TextView) v.findViewById(R.id.fdate); 
		String textDate = c.getString(c.getColumnIndex("Trans_Date_Nep")); 
		txtDate.setText(textDate); 
 
		TextView txtTime = (TextView) v.findViewById(R.id.ftime); 
		String textTime = c.getString(c.getColumnIndex("Trans_Time")); 
		txtTime.setText(textTime);

		TextView txtItem = (TextView) v.findViewById(R.id.fitem); 
		// Items "A" and "B" with scores "2" and "1" give "A  2 : 1  B".
		String textItem = c.getString(c.getColumnIndex("Item_1")) + "  " + c.getString(c.getColumnIndex("Item_1_Score")) + " : " + c.getString(c.getColumnIndex("Item_2_Score")) + "  " + c.getString(c.getColumnIndex("Item_2")); 
		txtItem.setText(textItem);

		networkImageView =  (NetworkImageView) v.findViewById(R.id.team1logo);
		imageLoader = AppController.getInstance().getImageLoader();
		String imgName = c.getString(c.getColumnIndex("Item_1_Image"));
		// The logo URL is the server address, then the football image path, then the cursor's
		// image name.
		networkImageView.setImageUrl(Main.Server_Address + Main.Football_Images_Path + imgName, imageLoader);
		// ic_default serves as both the placeholder while the logo loads and the image shown when
		// loading fails.
		networkImageView.setDefaultImageResId(R.drawable.ic_default);
		networkImageView.setErrorImageResId(R.drawable.ic_default);

		networkImageView =  (NetworkImageView) v.findViewById(R.id.team2logo);
		imgName = c.getString(c.getColumnIndex("Item_2_Image"));
		networkImageView.setImageUrl(Main.Server_Address + Main.Football_Images_Path + imgName, imageLoader);
		networkImageView.setDefaultImageResId(R.drawable.ic_default);
		networkImageView.setErrorImageResId(R.drawable.ic_default);
	}
	
}
