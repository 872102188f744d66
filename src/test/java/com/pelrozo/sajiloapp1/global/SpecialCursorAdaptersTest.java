package com.pelrozo.sajiloapp1.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrozo.sajiloapp1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the adapters that do more than copy a column into a view. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCursorAdaptersTest {
	final Context context = RuntimeEnvironment.getApplication();

	View bind(android.support.v4.widget.SimpleCursorAdapter adapter, int layout, MatrixCursor cursor) {
		View view = LayoutInflater.from(context).inflate(layout, null);
		cursor.moveToFirst();
		adapter.bindView(view, context, cursor);
		return view;
	}

	static MatrixCursor cursor(String[] columns, Object... row) {
		MatrixCursor cursor = new MatrixCursor(columns);
		cursor.addRow(row);
		return cursor;
	}

	@Test
	public void loadsheddingDropsSlotsStartingAtMidnightAndJoinsTheRestOnSeparateLines() {
		String[] columns = { "_id", "Day_ID", "Start_Time_1", "End_Time_1", "Start_Time_2", "End_Time_2",
				"Start_Time_3", "End_Time_3", "Start_Time_4", "End_Time_4" };
		SpecialCursorAdapterLoadshedding adapter = new SpecialCursorAdapterLoadshedding(context, R.layout.loadshedding, null,
				new String[0], new int[0], 0);
		View day = bind(adapter, R.layout.loadshedding,
				cursor(columns, 1, "7", "05:00", "09:00", "00:00", "10:00", "16:00", "20:00", "21:00", "23:00"));
		assertEquals("05:00 - 09:00\r\n16:00 - 20:00\r\n21:00 - 23:00", ((TextView) day.findViewById(R.id.ltime)).getText().toString());
		assertEquals(R.drawable.ls_day_sat, shadowOf(((ImageView) day.findViewById(R.id.loadsheddinglogo)).getDrawable()).getCreatedFromResId());

		View unknown = bind(adapter, R.layout.loadshedding, cursor(columns, 2, "8", "00:00", "", "00:00", "", "00:00", "", "00:00", ""));
		assertEquals("", ((TextView) unknown.findViewById(R.id.ltime)).getText().toString());
		assertNull(((ImageView) unknown.findViewById(R.id.loadsheddinglogo)).getDrawable());
	}

	@Test
	public void goldSilverPicksTheIconByTheExactItemName() {
		String[] columns = { "_id", "Item_Name", "Item_Price_Tola", "Item_Price_10_Gram" };
		SpecialCursorAdapterGoldSilver adapter = new SpecialCursorAdapterGoldSilver(context, R.layout.gold_silver, null,
				new String[0], new int[0], 0);
		Object[][] expected = { { "Tejabi Gold", R.drawable.tejabi }, { "Silver", R.drawable.silver } };
		for (Object[] item : expected) {
			View row = bind(adapter, R.layout.gold_silver, cursor(columns, 1, item[0], "1", "2"));
			assertEquals(item[1], shadowOf(((ImageView) row.findViewById(R.id.row_icon)).getDrawable()).getCreatedFromResId());
		}
		View other = bind(adapter, R.layout.gold_silver, cursor(columns, 1, "silver", "1", "2"));
		assertNull(((ImageView) other.findViewById(R.id.row_icon)).getDrawable());
	}
}
