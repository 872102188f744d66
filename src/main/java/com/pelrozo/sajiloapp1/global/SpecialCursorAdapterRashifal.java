/*
 * Binds one rashifal row. The Item_Image column is used directly as a drawable resource name in
 * the app's own package, and name and detail are copied as text.
 */
package com.pelrozo.sajiloapp1.global;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrozo.sajiloapp1.R;

public class SpecialCursorAdapterRashifal  extends SimpleCursorAdapter {
	
	public SpecialCursorAdapterRashifal(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}
	
	@Override
	public void bindView(View v, Context context, Cursor c) {
		ImageView img = (ImageView) v.findViewById(R.id.rashifallogo);
		String imgName = c.getString(c.getColumnIndex("Item_Image"));
		// getIdentifier returns 0 when no drawable has that name, and that 0 goes to
		// setImageResource unchanged, so stored names must match drawable names without extension.
		int image = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
		img.setImageResource(image);

		TextView txtName = (TextView) v.findViewById(R.id.rname);
		String textName = c.getString(c.getColumnIndex("Item_Name"));
		txtName.setText(textName);

		TextView txtDetail = (TextView) v.findViewById(R.id.rdetail);
		String textDetail = c.getString(c.getColumnIndex("Item_Detail"));
		txtDetail.setText(textDetail);

	}
	
}
