package com.pelrozo.sajiloapp1.exchangerates;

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
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrozo.sajiloapp1.AboutActivity;
import com.pelrozo.sajiloapp1.R;
import com.pelrozo.sajiloapp1.global.ConnectionDetector;
import com.pelrozo.sajiloapp1.global.DatabaseHelper;
import com.pelrozo.sajiloapp1.global.JSONParser;
import com.pelrozo.sajiloapp1.global.Main;
import com.pelrozo.sajiloapp1.global.SpecialCursorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows exchange rates from the local table through a CursorLoader. When online, onCreate first
 * replaces that table with a fresh download; when offline, it shows whatever rows the table still
 * holds.
 */
public class ExchangeRatesActivity extends SherlockFragmentActivity implements LoaderManager.LoaderCallbacks<Cursor>{

	private ProgressDialog pDialog;
	private AsyncTask<String, String, String> mDownload;

	JSONParser jParser = new JSONParser();
	JSONArray exchangerates = null;

	/**
	 * Built once when the class loads, by joining the three Main parts in this order.
	 */
	private static String url_exchangerates = Main.Server_Address + Main.Application_Path + Main.File_Exchange_Rates;

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_EXCHANGERATES = "exchangerates";
	private static final String TAG_TRANS_DATE = "Trans_Date";
	private static final String TAG_TRANS_NEP_DATE = "Trans_Date_Nep";
	private static final String TAG_CURRENCY_NAME = "Currency_Name";
	private static final String TAG_UNIT = "Unit";
	private static final String TAG_BUYING_RATE = "Buying_Rate"; 
	private static final String TAG_SELLING_RATE = "Selling_Rate";
	
	ListView mListView;

	SimpleCursorAdapter mAdapter;
	
	//Advertisement:
	AdView adView;
	AdRequest bannerRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_exchange_rates);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		 
        if (cd.isConnectingToInternet()) {
            // execute returns at once. The list is only built in onPostExecute, after the download
            // has rewritten the table.
            mDownload = new LoadExchangeRates().execute();
        } else {
        		Toast.makeText(this, "No Internet Connection.",Toast.LENGTH_SHORT).show();
    			FillActivity();
        }
        
        EnableAd();
	}
	
	private void EnableAd(){
		adView = (AdView)findViewById(R.id.adView);
		
		bannerRequest = new AdRequest.Builder().build();
		
		adView.loadAd(bannerRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// This item's id must match the R.id.Refresh case in onOptionsItemSelected.
		menu.add(Menu.NONE, R.id.Refresh, Menu.NONE, "Refresh")
		.setIcon(R.drawable.ic_refresh_inverse)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.main, menu);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean returnValue = true;
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	finish();
	        returnValue = super.onOptionsItemSelected(item);
	        break;
	        
	    case R.id.Refresh:
	        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
	        
	        if (cd.isConnectingToInternet()) {
	        		// Restarting the activity with its own intent runs onCreate again, and
	        		// onCreate is what starts the download.
	        		Intent intent = getIntent();
	    			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    			finish();
	    			startActivity(intent);
	        }
	        else{
        		Toast.makeText(this, "No Internet Connection.",Toast.LENGTH_SHORT).show();
    			FillActivity();
	        }
	        break;
	        
	    case R.id.about:
    			Intent intent = new Intent(getBaseContext(), AboutActivity.class);
    			startActivity(intent);
    			break;

	    default:
	        returnValue = super.onOptionsItemSelected(item);
	        break;
	    }
	    return returnValue;
	}
	
	public static class PlaceholderFragment extends SherlockFragment {
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_exchange_rates, container, false);
			return rootView;
		}
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// This is called when a new Loader needs to be created.
		Uri uri = ExchangeRates.CONTENT_URI;
		// The null projection returns every column, so the cursor carries the names bound in
		// FillActivity.
		return new CursorLoader(this, uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Swap the new cursor in.  (The framework will take care of closing the
		// old cursor once we return.)
		mAdapter.swapCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// This is called when the last Cursor provided to onLoadFinished()
		// above is about to be closed.  We need to make sure we are no
		// longer using it.
		mAdapter.swapCursor(null);
	}

	private void FillActivity(){
		mListView = (ListView) findViewById(R.id.exchangerates);

		// The adapter starts with no cursor and gets rows only in onLoadFinished. Every name in
		// the from array must be a column of that cursor. Each name maps by position to the view
		// id at the same index.
		mAdapter = new SpecialCursorAdapter(getBaseContext(), 
				R.layout.exchange_rates, 
				null,
				new String[] { "Currency_Name", 
						"Unit", 
						"Buying_Rate", 
						"Selling_Rate" }, 
						new int[] {R.id.curname, R.id.curunit, R.id.curbuyingrate, R.id.cursellingrate}, 
						0);
		// The loader uses id 0. On a later call, initLoader reuses the existing loader rather than
		// creating a new one.
		mListView.setAdapter(mAdapter);

		// Prepare the loader.  Either re-connect with an existing one,
		// or start a new one.
		getSupportLoaderManager().initLoader(0, null, this);
		
		String[] mExchangeRatesDetail = DatabaseHelper.getExchangeRatesDetail(null);
		
		// The date label is set only when the first detail entry is non-null and non-empty. The
		// text shown comes from the second entry.
		if(mExchangeRatesDetail[0] != null && !mExchangeRatesDetail[0].equals("")){
			TextView erDate = (TextView) findViewById(R.id.ERDate);
			erDate.setText("As on : " + mExchangeRatesDetail[1]);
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

	/** * Background Async Task to Load all exchange rates 
	 * */
	class LoadExchangeRates extends AsyncTask<String, String, String> {

		/**	* Before starting background thread Show Progress Dialog 
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ExchangeRatesActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			// The user cannot dismiss the dialog; only onPostExecute, or onDestroy, closes it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/*** Getting All Exchange Rates details from URL...
		 */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_exchangerates, "GET", params);

			// A missing response, or one without a success field, returns before the table is
			// cleared, so the stored rows stay.
			if(json == null || json.isNull(TAG_SUCCESS)){
				return null;
			}

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// The table is emptied only for a success value of 1; any other keeps the stored
				// rows. A JSONException, or a rate that is no number, partway through leaves only the
				// rows inserted before the failure.
				if (success == 1) {
					// Exchange Rates found
					
					// Getting Array of Exchange Rates
					exchangerates = json.getJSONArray(TAG_EXCHANGERATES);
					DatabaseHelper.DeleteExchangeRatesTable();

					// looping through All Exchange Rates
					for (int i = 0; i < exchangerates.length(); i++) {
						JSONObject c = exchangerates.getJSONObject(i);

						// Storing each json item in variable
						String date = c.getString(TAG_TRANS_DATE);
						String ndate = c.getString(TAG_TRANS_NEP_DATE);
						String cname = c.getString(TAG_CURRENCY_NAME);
						String cunit = c.getString(TAG_UNIT);
						String cbuyingrate = c.getString(TAG_BUYING_RATE);
						String csellingrate = c.getString(TAG_SELLING_RATE);
						
						// getString gives a numeric JSON value as text, which parseDouble turns
						// back into a number: 132.5 becomes "132.5" and then 132.5.
						DatabaseHelper.InsertExchangeRatesTable(date, ndate, cname, cunit, Double.parseDouble(cbuyingrate), Double.parseDouble(csellingrate));
					}
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
			// The result is always null, and onPostExecute does not use it.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after loading the exchange rates
			pDialog.dismiss();
			
			// onPostExecute already runs on the UI thread, so this runnable runs straight away.
			runOnUiThread(new Runnable() {
				public void run() {
					FillActivity();
				}
			});
		}
	}
}
