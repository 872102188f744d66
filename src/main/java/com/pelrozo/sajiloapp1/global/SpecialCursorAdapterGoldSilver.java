/*
 * Fills one gold/silver price row from the current cursor row. The item name picks one of three
 * bundled drawables by exact text match, and the tola and 10-gram prices are shown as the cursor
 * returns them. bindView does not call super, so the from/to arrays given to the constructor do
 * not fill these views; every view is set here.
 */
package com.pelrozo.sajiloapp1.global;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrozo.sajiloapp1.R;

public class SpecialCursorAdapterGoldSilver  extends SimpleCursorAdapter {
	
	public SpecialCursorAdapterGoldSilver(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}
	
	@Override
	public void bindView(View v, Context context, Cursor c) {
		ImageView img = (ImageView) v.findViewById(R.id.row_icon);
		TextView txtName = (TextView) v.findViewById(R.id.gname);
		int image;
		String textName = c.getString(c.getColumnIndex("Item_Name"));
		txtName.setText(textName);
		// Matching is exact and case-sensitive, so "hallmark gold" or any other name sets no image
		// and leaves the ImageView as it was.
		if(textName.equals("Hallmark Gold")){
			image = context.getResources().getIdentifier("hallmark", "drawable", context.getPackageName());
			img.setImageResource(image);
		}else if(textName.equals("Tejabi Gold")){
			image = context.getResources().getIdentifier("tejabi", "drawable", context.getPackageName());
			img.setImageResource(image);
		}else if(textName.equals("Silver")){
			image = context.getResources().getIdentifier("silver", "drawable", context.getPackageName());
			img.setImageResource(image);
		}
	
		TextView txtPriceTola = (TextView) v.findViewById(R.id.gpricetola);
		String textPriceTola = c.getString(c.getColumnIndex("Item_Price_Tola"));
		txtPriceTola.setText(textPriceTola);

		TextView txtPrice10Gram = (TextView) v.findViewById(R.id.gprice10gram);
		String textPrice10Gram = c.getString(c.getColumnIndex("Item_Price_10_Gram"));
		txtPrice10Gram.setText(textPrice10Gram);

	}
	
}
