package com.pelrozo.sajiloapp1.calendar;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.pelrozo.sajiloapp1.R;
import com.pelrozo.sajiloapp1.global.Main;

/**
 * Shows the month calendar, opened on today, with today's date above it.
 */
public class CalendarActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_calendar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView today = (TextView) findViewById(R.id.CalToday);
		today.setText("Today : " + Main.GetToday());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
