package com.pelrozo.sajiloapp1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.Arrays;

/**
 * Lets the user choose the default sign that RashifalActivity shows on top. The sign's English
 * name (Item_EName) is stored under Default_Rashi in the Sajilo_App preferences.
 */
public class PreferenceActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_preference);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		final String[] rashi = getResources().getStringArray(R.array.rashi);
		final SharedPreferences sp = getSharedPreferences("Sajilo_App", MODE_PRIVATE);
		ListView list = (ListView) findViewById(R.id.rashi_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, rashi));
		int selected = Arrays.asList(rashi).indexOf(sp.getString("Default_Rashi", null));
		if (selected >= 0) {
			list.setItemChecked(selected, true);
		}

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sp.edit().putString("Default_Rashi", rashi[position]).commit();
				finish();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
