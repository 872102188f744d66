package com.pelrozo.sajiloapp1.loadshedding;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pelrozo.sajiloapp1.global.SpecialCursorAdapterLoadshedding;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the week's loadshedding times of one group, from the Group_ID extra (group 1 when absent),
 * downloading every group's rows into SQLite first when online. SlideMenuListFragmentLoadshedding on
 * the same screen reopens it for another group.
 */
public class LoadsheddingActivity extends SherlockFragmentActivity
implements LoaderManager.LoaderCallbacks<Cursor> {
	AdView adView;
	AdRequest bannerRequest;
	private ProgressDialog pDialog;
	private AsyncTask<String, String, String> mDownload;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_LOADSHEDDING = "loadshedding";
	private static final String TAG_TRANS_DATE = "Trans_Date";
	private static final String TAG_TRANS_NEP_DATE = "Trans_Date_Nep";
	private static final String TAG_GROUP_ID = "Group_ID";
	private static final String TAG_DAY_ID = "Day_ID";
	private static final String TAG_START_TIME_1 = "Start_Time_1";
	private static final String TAG_END_TIME_1 = "End_Time_1";
	private static final String TAG_START_TIME_2 = "Start_Time_2";
	private static final String TAG_END_TIME_2 = "End_Time_2";
	private static final String TAG_START_TIME_3 = "Start_Time_3";
	private static final String TAG_END_TIME_3 = "End_Time_3";
	private static final String TAG_START_TIME_4 = "Start_Time_4";
	private static final String TAG_END_TIME_4 = "End_Time_4";

	private static String url_loadshedding = Main.Server_Address + Main.Application_Path + Main.File_Loadshedding;

	JSONParser jParser = new JSONParser();
	JSONArray loadshedding = null;
	String mGroupID = "1";

	ListView mListView;
	SimpleCursorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_loadshedding);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.getString(TAG_GROUP_ID) != null) {
			mGroupID = bundle.getString(TAG_GROUP_ID);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		if(cd.isConnectingToInternet())
			mDownload = new LoadLoadshedding().execute();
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
			finish();
			return super.onOptionsItemSelected(item);

		case R.id.Refresh:
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			if(cd.isConnectingToInternet()){
				Intent intent = getIntent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(intent);
			}else{
				Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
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
		Uri uri = Loadshedding.CONTENT_URI;
		return new CursorLoader(this, uri, null, TAG_GROUP_ID + "=?", new String[] { mGroupID }, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		mAdapter.swapCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}

	private void FillActivity(){
		mListView = (ListView) findViewById(R.id.loadshedding);
		mAdapter = new SpecialCursorAdapterLoadshedding(getBaseContext(), R.layout.loadshedding, null,
				new String[] { "Start_Time_1" },
				new int[] { R.id.ltime }, 0);
		mListView.setAdapter(mAdapter);
		getSupportLoaderManager().initLoader(0, null, this);

		String[] mLoadsheddingDetail = DatabaseHelper.getLoadsheddingDetail(mGroupID);
		if(mLoadsheddingDetail[0] != null && !mLoadsheddingDetail[0].equals("")){
			TextView lsDate = (TextView) findViewById(R.id.LSDate);
			lsDate.setText("As on : " + mLoadsheddingDetail[1]);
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

	class LoadLoadshedding extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(LoadsheddingActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = jParser.makeHttpRequest(url_loadshedding, "GET", params);
			// A missing reply, or one without success, keeps the stored times.
			if(json == null || json.isNull(TAG_SUCCESS)){
				return null;
			}

			try {
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					loadshedding = json.getJSONArray(TAG_LOADSHEDDING);
					DatabaseHelper.DeleteLoadsheddingTable();
					for (int i = 0; i < loadshedding.length(); i++) {
						JSONObject c = loadshedding.getJSONObject(i);
						DatabaseHelper.InsertLoadsheddingTable(c.getString(TAG_TRANS_DATE), c.getString(TAG_TRANS_NEP_DATE),
								c.getString(TAG_GROUP_ID), c.getString(TAG_DAY_ID),
								c.getString(TAG_START_TIME_1), c.getString(TAG_END_TIME_1), c.getString(TAG_START_TIME_2), c.getString(TAG_END_TIME_2),
								c.getString(TAG_START_TIME_3), c.getString(TAG_END_TIME_3), c.getString(TAG_START_TIME_4), c.getString(TAG_END_TIME_4));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			FillActivity();
		}
	}
}
