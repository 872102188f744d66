/*
 * Binds one load-shedding schedule row. The Day_ID column picks a weekday badge drawable, and up
 * to four start–end slots are joined into one multi-line time string. A slot whose start time is
 * exactly "00:00" counts as absent and is skipped.
 */
package com.pelrozo.sajiloapp1.global;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrozo.sajiloapp1.R;

public class SpecialCursorAdapterLoadshedding  extends SimpleCursorAdapter {
		
		public SpecialCursorAdapterLoadshedding(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
		}
		
		@Override
		public void bindView(View v, Context context, Cursor c) {
			ImageView img = (ImageView) v.findViewById(R.id.loadsheddinglogo);
			// Starts at 0, so a Day_ID outside "1" to "7" still reaches setImageResource, with
			// resource id 0.
			int image = 0;
			String textDayID = c.getString(c.getColumnIndex("Day_ID"));
			
			// Day_ID is compared as text: "1" is Sunday, and so on through "7" for Saturday.
			if(textDayID.equals("1")){
				image = context.getResources().getIdentifier("ls_day_sun", "drawable", context.getPackageName());
			}else if(textDayID.equals("2")){
				image = context.getResources().getIdentifier("ls_day_mon", "drawable", context.getPackageName());
			}else if(textDayID.equals("3")){
				image = context.getResources().getIdentifier("ls_day_tue", "drawable", context.getPackageName());
			}else if(textDayID.equals("4")){
				image = context.getResources().getIdentifier("ls_day_wed", "drawable", context.getPackageName());
			}else if(textDayID.equals("5")){
				image = context.getResources().getIdentifier("ls_day_thu", "drawable", context.getPackageName());
			}else if(textDayID.equals("6")){
				image = context.getResources().getIdentifier("ls_day_fri", "drawable", context.getPackageName());
			}else if(textDayID.equals("7")){
				image = context.getResources().getIdentifier("ls_day_sat", "drawable", context.getPackageName());
			}
			
			img.setImageResource(image);
			
			TextView txtTime = (TextView) v.findViewById(R.id.ltime);
			// Each kept slot adds "start - end", and every kept slot after slot 1 is prefixed with
			// "\r\n". For example, slot 1 04:00–08:00, slot 2 starting 00:00 and slot 3
			// 17:00–21:00 give "04:00 - 08:00\r\n17:00 - 21:00". If slot 1 is skipped but a later
			// slot is kept, the text begins with the line break.
			String textTime = "";
			if(!c.getString(c.getColumnIndex("Start_Time_1")).equals("00:00")){
				textTime = c.getString(c.getColumnIndex("Start_Time_1")) + " - " + c.getString(c.getColumnIndex("End_Time_1"));
			}
			if(!c.getString(c.getColumnIndex("Start_Time_2")).equals("00:00")){
				textTime = textTime + "\r\n" +c.getString(c.getColumnIndex("Start_Time_2")) + " - " + c.getString(c.getColumnIndex("End_Time_2"));
			}
			if(!c.getString(c.getColumnIndex("Start_Time_3")).equals("00:00")){
				textTime = textTime + "\r\n" +c.getString(c.getColumnIndex("Start_Time_3")) + " - " + c.getString(c.getColumnIndex("End_Time_3"));
			}
			if(!c.getString(c.getColumnIndex("Start_Time_4")).equals("00:00")){
				textTime = textTime + "\r\n" +c.getString(c.getColumnIndex("Start_Time_4")) + " - " + c.getString(c.getColumnIndex("End_Time_4"));
			}
			txtTime.setText(textTime);

		}
		
	}
