/*
 * Side menu that lists ten app sections, each with an icon and a title. Tapping a row records its
 * position as selected, redraws the rows so that row is highlighted, and starts the matching
 * activity. The adapter's getView reads the outer field sel to choose a green or red background.
 * The order of adapter.add calls in onActivityCreated must match the switch cases in
 * onListItemClick; reordering one without the other opens the wrong screen for a row.
 */
package com.pelrozo.sajiloapp1.global;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.pelrozo.sajiloapp1.AboutActivity;
import com.pelrozo.sajiloapp1.R;
import com.pelrozo.sajiloapp1.calendar.CalendarActivity;
import com.pelrozo.sajiloapp1.exchangerates.ExchangeRatesActivity;
import com.pelrozo.sajiloapp1.football.FootballActivity;
import com.pelrozo.sajiloapp1.goldsilver.GoldSilverActivity;
import com.pelrozo.sajiloapp1.jobs.JobsActivity;
import com.pelrozo.sajiloapp1.loadshedding.LoadsheddingActivity;
import com.pelrozo.sajiloapp1.news.NewsActivity;
import com.pelrozo.sajiloapp1.radio.RadioActivity;
import com.pelrozo.sajiloapp1.rashifal.RashifalActivity;

public class SlideMenuListFragment extends SherlockListFragment { 
	/**
	 * Created in onActivityCreated, so it is null until then; onListItemClick relies on it
	 * existing.
	 */
	SlideMenuListAdapter adapter;
	/**
	 * Starts beyond the ten positions, so no row is highlighted until the first tap.
	 */
	int sel = 1024;
 
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, layout attributes on the root of R.layout.list are not resolved
		// against the container; the fragment framework attaches the returned view.
		return inflater.inflate(R.layout.list, null);
	} 
 
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
 
		// The order of these items fixes their positions 0-9, which must line up with the cases in
		// onListItemClick.
		adapter = new SlideMenuListAdapter(getActivity());
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_gold_silver), (R.drawable.ic_gold_silver)));
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_exchange_rates), (R.drawable.ic_exchange_rates)));
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_news), (R.drawable.ic_news)));
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_jobs), (R.drawable.ic_jobs)));
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_rashifal), (R.drawable.ic_rashifal)));
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_online_radio), (R.drawable.ic_radio)));
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_loadshedding), (R.drawable.ic_loadshedding)));
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_calendar), (R.drawable.ic_calendar)));
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_football), (R.drawable.ic_football)));
		adapter.add(new SlideMenuListItem(getResources().getString(R.string.title_activity_about), (R.drawable.ic_about)));


		setListAdapter(adapter);
	}
 
	@Override public void onListItemClick(ListView l, View v, int position, long id) {
		// sel is set before notifyDataSetChanged so the redraw picks up the new highlight. The
		// highlight stays in this fragment instance while the chosen activity opens on top.
		sel = position;
		adapter.notifyDataSetChanged();
		Intent intent;
		
		// Exactly ten items exist, so positions 0-9 always hit a case and default is never
		// reached.
		switch(position) {
			case 0:
				intent = new Intent(getActivity(), GoldSilverActivity.class);
				startActivity(intent);
				break;

			case 1:
				intent = new Intent(getActivity(), ExchangeRatesActivity.class);
				startActivity(intent);
				break;

			case 2:
				intent = new Intent(getActivity(), NewsActivity.class);
				startActivity(intent);
				break;

			case 3:
				intent = new Intent(getActivity(), JobsActivity.class);
				startActivity(intent);
				break;

			case 4:
				intent = new Intent(getActivity(), RashifalActivity.class);
				startActivity(intent);
				break;
				
			case 5:
				intent = new Intent(getActivity(), RadioActivity.class);
				startActivity(intent);
				break;
			
			case 6:
				intent = new Intent(getActivity(), LoadsheddingActivity.class);
				startActivity(intent);
				break;
			
			case 7:
				intent = new Intent(getActivity(), CalendarActivity.class);
				startActivity(intent);
				break;
			
			case 8:
				intent = new Intent(getActivity(), FootballActivity.class);
				startActivity(intent);
				break;
				
			case 9:
				intent = new Intent(getActivity(), AboutActivity.class);
				startActivity(intent);
				break;

		
			default:
			
				break;
		}	
	}
	
	/**
	 * Pairs the row title text with the drawable resource id shown beside it.
	 */
	private class SlideMenuListItem {
		public String tag;
		public int iconRes;

		public SlideMenuListItem(String tag, int iconRes) {
			this.tag = tag;
			this.iconRes = iconRes;
		}
	}
	
	/**
	 * Resource 0 is passed to the base class because getView inflates R.layout.row itself, so the
	 * base layout is never used.
	 */
	public class SlideMenuListAdapter extends ArrayAdapter<SlideMenuListItem> {
		public SlideMenuListAdapter(Context context) {
			super(context, 0);
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled convertView keeps its earlier background, so both branches below set the
			// colour on every bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.row, null);
			}

			if (position == sel) {
				convertView.setBackgroundColor(getResources().getColor(R.color.green));
			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.red));				
			}
			
			ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon);
			icon.setImageResource(getItem(position).iconRes);

			TextView title = (TextView) convertView.findViewById(R.id.row_title);
			title.setText(getItem(position).tag);
			
			return convertView;
		}
	}
	
}
