/*
 * Side menu that lists seven groups; the highlighted row is the group the hosting activity was
 * started with. It reads the 1-based "Group_ID" extra and stores it as the 0-based sel. Tapping a
 * row finishes the current activity and starts a fresh LoadsheddingActivity with "Group_ID" set to
 * position + 1, so the new instance's menu highlights the tapped row. sel never changes on a tap
 * here; each choice relaunches the screen instead.
 */
package com.pelrozo.sajiloapp1.global;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.pelrozo.sajiloapp1.R;
import com.pelrozo.sajiloapp1.loadshedding.LoadsheddingActivity;

public class SlideMenuListFragmentLoadshedding extends SherlockListFragment { 
	private SlideMenuListAdapter adapter;
	/**
	 * Defaults to the first row, Group 1, when the activity carries no extras.
	 */
	int sel = 0;
 
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_loadshedding, null);
	} 
 
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
 
		adapter = new SlideMenuListAdapter(getActivity());
		adapter.add(new SlideMenuListItem("Group 1", (R.drawable.ls_group_one)));
		adapter.add(new SlideMenuListItem("Group 2", (R.drawable.ls_group_two)));
		adapter.add(new SlideMenuListItem("Group 3", (R.drawable.ls_group_three)));
		adapter.add(new SlideMenuListItem("Group 4", (R.drawable.ls_group_four)));
		adapter.add(new SlideMenuListItem("Group 5", (R.drawable.ls_group_five)));
		adapter.add(new SlideMenuListItem("Group 6", (R.drawable.ls_group_six)));
		adapter.add(new SlideMenuListItem("Group 7", (R.drawable.ls_group_seven)));

		setListAdapter(adapter);
		
		Intent intent = getActivity().getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// "3" gives sel 2. If other extras exist but "Group_ID" is absent or not numeric,
			// parseInt throws NumberFormatException. A value outside 1-7, such as "9", gives a sel
			// that matches no row, so nothing is highlighted.
			sel = Integer.parseInt(bundle.getString("Group_ID")) - 1;
		}
	}
 
	@Override public void onListItemClick(ListView l, View v, int position, long id) {
		// One intent and bundle are built per tap; only cases 0-6 fill in the group and start the
		// activity.
		Intent intent = new Intent(getActivity(), LoadsheddingActivity.class);
		Bundle extras = new Bundle();
		
		switch(position) {
			case 0:
				// Finishing first makes the new screen replace this one instead of stacking on it,
				// so Back does not return to the previously shown group.
				getActivity().finish();
				extras.putString("Group_ID", "1");
				intent.putExtras(extras);
				startActivity(intent);
				break;

			case 1:
				getActivity().finish();
				extras.putString("Group_ID", "2");
				intent.putExtras(extras);
				startActivity(intent);
				break;

			case 2:
				getActivity().finish();
				extras.putString("Group_ID", "3");
				intent.putExtras(extras);
				startActivity(intent);
				break;
				
			case 3:
				getActivity().finish();
				extras.putString("Group_ID", "4");
				intent.putExtras(extras);
				startActivity(intent);
				break;
			
			case 4:
				getActivity().finish();
				extras.putString("Group_ID", "5");
				intent.putExtras(extras);
				startActivity(intent);
				break;
			
			case 5:
				getActivity().finish();
				extras.putString("Group_ID", "6");
				intent.putExtras(extras);
				startActivity(intent);
				break;
			
			case 6:
				getActivity().finish();
				extras.putString("Group_ID", "7");
				intent.putExtras(extras);
				startActivity(intent);
				break;
			
			default: break;
		}	
	}
	
	private class SlideMenuListItem {
		public String tag;
		public int iconRes;

		public SlideMenuListItem(String tag, int iconRes) {
			this.tag = tag;
			this.iconRes = iconRes;
		}
	}
	
	public class SlideMenuListAdapter extends ArrayAdapter<SlideMenuListItem> {
		public SlideMenuListAdapter(Context context) {
			super(context, 0);
		}

		/**
		 * Rows are recycled, so the background and the title colour are both reset on every bind.
		 * The title turns black on the selected yellow row and white on the fixed parsed colour of
		 * the other rows, keeping the text readable on each.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_loadshedding, null);
			}

			ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon);
			icon.setImageResource(getItem(position).iconRes);

			TextView title = (TextView) convertView.findViewById(R.id.row_title);
			title.setText(getItem(position).tag);
			
			if (position == sel) {
				convertView.setBackgroundColor(getResources().getColor(R.color.yellow));
				title.setTextColor(getResources().getColor(R.color.black));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#006b33"));
				title.setTextColor(getResources().getColor(R.color.white));
			}
			
			return convertView;
		}
	}
	
}
