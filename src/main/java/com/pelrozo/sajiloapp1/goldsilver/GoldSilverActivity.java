package com.pelrozo.sajiloapp1.goldsilver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrozo.sajiloapp1.AboutActivity;
import com.pelrozo.sajiloapp1.R;
import com.pelrozo.sajiloapp1.global.ConnectionDetector;
import com.pelrozo.sajiloapp1.global.DatabaseHelper;
import com.pelrozo.sajiloapp1.global.JSONParser;
import com.pelrozo.sajiloapp1.global.Main;
import com.pelrozo.sajiloapp1.global.SpecialCursorAdapterGoldSilver;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists gold and silver prices from the local GoldSilver provider, downloading fresh rows into
 * SQLite first when online.
 */
public class GoldSilverActivity extends SherlockFragmentActivity
implements LoaderManager.LoaderCallbacks<Cursor> {
	AdView adView;
    AdRequest bannerRequest;
	private ProgressDialog pDialog;
	private AsyncTask<String, String, String> mDownload;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_GOLDSILVER = "goldsilver";
	private static final String TAG_TRANS_DATE = "Trans_Date";
	private static final String TAG_TRANS_NEP_DATE = "Trans_Date_Nep";
	private static final String TAG_ITEM_NAME = "Item_Name";
	private static final String TAG_ITEM_PRICE_TOLA = "Item_Price_Tola";
	private static final String TAG_ITEM_PRICE_10_GRAM = "Item_Price_10_Gram";

	/**
	 * Built once, when the class loads, from the Main constants.
	 */
	private static String url_gold_silver = Main.Server_Address + Main.Application_Path + Main.File_Gold_Silver;

	JSONParser jParser = new JSONParser();
	JSONArray goldsilver = null;

	ListView mListView;
	SimpleCursorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_gold_silver);
        
		// for back button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		
		// When online, the list is filled only after the download finishes. When offline, the
		// cached rows are shown at once.
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		if(cd.isConnectingToInternet())
			mDownload = new LoadGoldSilver().execute();
		else{
			Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
			FillActivity();
		}

		EnableAd();

	}
	
	private void EnableAd() {
        adView = (AdView)this.findViewById(R.id.adView);
        bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Refresh is added before the main menu is inflated, so it comes first among the items.
		menu.add(Menu.NONE, R.id.Refresh, Menu.NONE, "Refresh")
		.setIcon(R.drawable.ic_refresh_inverse)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		super.onCreateOptionsMenu(menu);
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	
			// if back button pressed, then clicked on menu
	    	finish();
	        return super.onOptionsItemSelected(item);
	        
	    case R.id.Refresh:
	    	
			// restart the activity to reload from the server when online
	    	ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
	    	if(cd.isConnectingToInternet()){

				// Restarting the activity runs onCreate again, which repeats the download.
				Intent intent = getIntent();
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    finish();
			    startActivity(intent);

	    	}else{
	    		Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
	    		// Offline, the list is rebound from whatever the local table already holds.
	    		FillActivity();
	    	}

	        return true;
	        
	    case R.id.about:
	    	Intent iMain=new Intent(getBaseContext(), AboutActivity.class);
	        startActivity(iMain);
	        return true;
	        
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
		// Purpose of CursorLoader to query the content
		// provider asynchronously without create a separate
		// thread of our own.
		Uri uri = GoldSilver.CONTENT_URI;
		// With null projection, selection and sort order, all columns and rows come back in the
		// provider's default order.
		return new CursorLoader(this, uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// The loader owns this cursor and closes it, so the adapter must not close it.
		mAdapter.swapCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference before the loader closes the old cursor.
		mAdapter.swapCursor(null);
	}

	/**
	 * The adapter starts with a null cursor, and the loader supplies rows later. A repeat
	 * initLoader call with id 0 reuses the existing loader.
	 */
	private void FillActivity(){
		mListView = (ListView) findViewById(R.id.gold_silver);
		mAdapter = new SpecialCursorAdapterGoldSilver(getBaseContext(), R.layout.gold_silver, null,
				new String[] { "Item_Name", 
				"Item_Price_Tola",
				"Item_Price_10_Gram"},
				new int[] { R.id.gname, 
				R.id.gpricetola,
				R.id.gprice10gram}, 0);
		mListView.setAdapter(mAdapter);
		// pass null - we don't want to pass any info calling loadmanager
		getSupportLoaderManager().initLoader(0, null, this);

		// for fill up dates on the top
		String[] mGoldSilverDetail = DatabaseHelper.getGoldSilverDetail(null);
		// The date label is set only when element 0 is non-null and non-empty. The text shown
		// comes from element 1.
		if(mGoldSilverDetail[0] != null){
			if(!mGoldSilverDetail[0].equals("")){
				TextView gsDate = (TextView)findViewById(R.id.GSDate);
				gsDate.setText("As on : " + mGoldSilverDetail[1]);
			}
		}

	}

	@Override
	protected void onDestroy() {
		// A download still running when the screen goes, on a rotation say, shows nothing on it:
		// its dialog goes with the screen, and the new screen downloads for itself.
		if (mDownload != null) {
			mDownload.cancel(false);
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	class LoadGoldSilver extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled and stays up until onPostExecute, or onDestroy, dismisses it.
			pDialog = new ProgressDialog(GoldSilverActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// A plain GET with no parameters.
			JSONObject json = jParser.makeHttpRequest(url_gold_silver, "GET", params);
			// A null response leaves the local table and its cached rows unchanged.
			if(json != null){
				if(json.isNull(TAG_SUCCESS)){

					// if online server is not responding, then no delete also.

					return null;
				}

				// if success load server data to sqlite else see cursor
				try {
					// Checking for SUCCESS TAG
					int success = json.getInt(TAG_SUCCESS);

					// Any success value other than 1 leaves the table and its cached rows unchanged.
					if (success == 1) {

						// Getting Array of gold silver items
						goldsilver = json.getJSONArray(TAG_GOLDSILVER);

						// delete existing gold silver table first
						DatabaseHelper.DeleteGoldSilverTable();

						// looping through all items
						for (int i = 0; i < goldsilver.length(); i++) {
							JSONObject c = goldsilver.getJSONObject(i);

							// Storing each json item in variable
							String date = c.getString(TAG_TRANS_DATE);
							String ndate = c.getString(TAG_TRANS_NEP_DATE);
							String iname = c.getString(TAG_ITEM_NAME);
							String ipricetola = c.getString(TAG_ITEM_PRICE_TOLA);
							String iprice10gram = c.getString(TAG_ITEM_PRICE_10_GRAM);

							// Prices are stored as doubles parsed from the JSON strings.
							DatabaseHelper.InsertGoldSilverTable(date, ndate, iname, Double.parseDouble(ipricetola), Double.parseDouble(iprice10gram));
						}

					}
				} catch (JSONException | NumberFormatException e) {
					// A JSONException, or a price that is no number, partway through the loop keeps
					// the rows inserted before it.
					e.printStackTrace();
				}
			}

			// The result is always null, and onPostExecute does not use it.
			return null;
		}
		
		protected void onPostExecute(String file_url) {
			
			// dismiss the dialog after getting all items
			pDialog.dismiss();
			
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {
					FillActivity();
				}
			});
			
		}
		
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends SherlockFragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflates the activity's layout without attaching it to the container.
			View rootView = inflater.inflate(
					R.layout.fragment_gold_silver,
					container, false);
			return rootView;
		}
	}

}
