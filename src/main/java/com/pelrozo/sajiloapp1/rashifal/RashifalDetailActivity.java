/*
 * Displays one horoscope entry whose values arrive as intent extras from the list screen: a
 * drawable name for the image, the sign name and the full reading. The extras are read once in
 * onCreate, followed by an ad banner request, and the action bar's Up item simply finishes the
 * activity.
 */
package com.pelrozo.sajiloapp1.rashifal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrozo.sajiloapp1.R;

public class RashifalDetailActivity extends SherlockActivity {

	// Admob banner
 	AdView adView; 
 	AdRequest bannerRequest;    

 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_rashifal_detail);
		
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// getting intent data
		Intent in = getIntent();
		// The extras Bundle must be present; the keys read below are the ones RashifalActivity
		// puts in when a row is tapped.
		Bundle bundle = in.getExtras();
	
		ImageView rashifallogo = (ImageView) findViewById(R.id.rashifallogo);
		String RashifalLogo = bundle.getString("Item_Image");
		// The image extra is a drawable name resolved in this package at runtime; getIdentifier
		// returns 0 for a name with no matching drawable.
		rashifallogo.setImageResource(getResources()
			.getIdentifier(RashifalLogo, "drawable", getPackageName()));		
		
		TextView rname = (TextView) findViewById(R.id.rname);
		rname.setText(bundle.getString("Item_Name"));
		TextView rdetail = (TextView) findViewById(R.id.rdetail);
		// The full reading is shown here, while the list screen shows the shorter Item_Detail.
		rdetail.setText(bundle.getString("Item_Detail_Full"));
		
	    // Enable Ad
	    EnableAd();		
		
	}
	
	private void EnableAd() {
		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		bannerRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(bannerRequest);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	  boolean result = true;
	  switch (item.getItemId()) {
	    case android.R.id.home:
	      // User chose the "Home" item
		  finish();
		  result = super.onOptionsItemSelected(item);	      
	      break;
	    default:
  	      result = super.onOptionsItemSelected(item);
	      break;
	  }

	  return result;
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends SherlockFragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_rashifal_detail, container, false);
			return rootView;
		}
	}
}
