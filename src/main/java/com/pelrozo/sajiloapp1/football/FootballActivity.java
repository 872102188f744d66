package com.pelrozo.sajiloapp1.football;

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
import com.pelrozo.sajiloapp1.global.SpecialCursorAdapterFootball;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows football rows from the local table through a CursorLoader. When online, onCreate first
 * replaces that table with a fresh download; when offline, it shows whatever rows the table still
 * holds.
 */
public class FootballActivity extends SherlockFragmentActivity implements LoaderManager.LoaderCallbacks<Cursor>{

	private ProgressDialog pDialog;
	private AsyncTask<String, String, String> mDownload;

	JSONParser jParser = new JSONParser();
	JSONArray football = null;

	/**
	 * Built once when the class loads, by joining the three Main parts in this order.
	 */
	private static String url_football = Main.Server_Address + Main.Application_Path + Main.File_Football;

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_FOOTBALL = "football";
	private static final String TAG_TRANS_DATE = "Trans_Date";
	private static final String TAG_TRANS_NEP_DATE = "Trans_Date_Nep";
	private static final String TAG_TRANS_TIME = "Trans_Time";
	private static final String TAG_ITEM_1 = "Item_1";
	private static final String TAG_ITEM_1_SHORT = "Item_1_Short";
	private static final String TAG_ITEM_1_SCORE = "Item_1_Score";
	private static final String TAG_ITEM_1_DETAIL = "Item_1_Detail";
	private static final String TAG_ITEM_1_IMAGE = "Item_1_Image";
	private static final String TAG_ITEM_2 = "Item_2";
	private static final String TAG_ITEM_2_SHORT = "Item_2_Short";
	private static final String TAG_ITEM_2_SCORE = "Item_2_Score";
	private static final String TAG_ITEM_2_DETAIL = "Item_2_Detail";
	private static final String TAG_ITEM_2_IMAGE = "Item_2_Image";

	ListView mListView;

	SimpleCursorAdapter mAdapter;

	//Advertisement:
	AdView adView;
	AdRequest bannerRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_football);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

		if (cd.isConnectingToInternet()) {
			// execute returns at once. The list is only built in onPostExecute, after the download
			// has rewritten the table.
			mDownload = new LoadFootball().execute();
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
				// Restarting the activity with its own intent runs onCreate again, and onCreate is
				// what starts the download.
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
			View rootView = inflater.inflate(R.layout.fragment_football, container, false);
			return rootView;
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// This is called when a new Loader needs to be created.
		Uri uri = Football.CONTENT_URI;
		// The null projection returns every column, so the cursor carries Item_1 along with the
		// other stored fields.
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
		mListView = (ListView) findViewById(R.id.football);

		// The adapter starts with no cursor and gets rows only in onLoadFinished. Only Item_1 is
		// bound through the from/to arrays, to R.id.fitem, so that column must exist in the
		// cursor.
		mAdapter = new SpecialCursorAdapterFootball(getBaseContext(), 
				R.layout.football, 
				null,
				new String[] { "Item_1", 
						}, 
						new int[] {R.id.fitem}, 
						0);
		// The loader uses id 0. On a later call, initLoader reuses the existing loader rather than
		// creating a new one.
		mListView.setAdapter(mAdapter);

		// Prepare the loader.  Either re-connect with an existing one,
		// or start a new one.
		getSupportLoaderManager().initLoader(0, null, this);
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

	/** * Background Async Task to Load all Football 
	 * */
	class LoadFootball extends AsyncTask<String, String, String> {

		/**	* Before starting background thread Show Progress Dialog 
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(FootballActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			// The user cannot dismiss the dialog; only onPostExecute, or onDestroy, closes it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/*** Getting All Football details from URL...
		 */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_football, "GET", params);

			// A missing response, or one without a success field, returns before the table is
			// cleared, so the stored rows stay.
			if(json == null || json.isNull(TAG_SUCCESS)){
				return null;
			}

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// The table is emptied only for a success value of 1; any other keeps the stored
				// rows. A missing key in any row leaves only the rows inserted before the failure.
				if (success == 1) {
					// Football found

					// Getting Array of Football
					football = json.getJSONArray(TAG_FOOTBALL);
					DatabaseHelper.DeleteFootballTable();

					// looping through All Football
					for (int i = 0; i < football.length(); i++) {
						// Every one of the thirteen keys must be present in each row, or getString
						// throws and the loop stops at that row.
						JSONObject c = football.getJSONObject(i);

						// Storing each json item in variable
						String date = c.getString(TAG_TRANS_DATE);
						String ndate = c.getString(TAG_TRANS_NEP_DATE);
						String time = c.getString(TAG_TRANS_TIME);
						String item1 = c.getString(TAG_ITEM_1);
						String item1short = c.getString(TAG_ITEM_1_SHORT);
						String item1score = c.getString(TAG_ITEM_1_SCORE);
						String item1detail = c.getString(TAG_ITEM_1_DETAIL);
						String item1image = c.getString(TAG_ITEM_1_IMAGE);
						String item2 = c.getString(TAG_ITEM_2);
						String item2short = c.getString(TAG_ITEM_2_SHORT);
						String item2score = c.getString(TAG_ITEM_2_SCORE);
						String item2detail = c.getString(TAG_ITEM_2_DETAIL);
						String item2image = c.getString(TAG_ITEM_2_IMAGE);

						// All thirteen values, scores included, are stored as strings, in the
						// order the keys are read above.
						DatabaseHelper.InsertFootballTable(date, ndate, time, item1, item1short, item1score, item1detail, item1image, item2, item2short, item2score, item2detail, item2image);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The result is always null, and onPostExecute does not use it.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after loading the football data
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
