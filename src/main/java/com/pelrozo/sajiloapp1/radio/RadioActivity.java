package com.pelrozo.sajiloapp1.radio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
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
import com.pelrozo.sajiloapp1.global.SpecialCursorAdapterRadio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the radio stations from the local Radio provider, downloading fresh rows into SQLite first
 * when online. Tapping a station plays its stream.
 */
public class RadioActivity extends SherlockFragmentActivity
implements LoaderManager.LoaderCallbacks<Cursor> {
	AdView adView;
	AdRequest bannerRequest;
	private ProgressDialog pDialog;
	private AsyncTask<String, String, String> mDownload;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_RADIO = "radio";
	private static final String TAG_STATION_NAME = "Station_Name";
	private static final String TAG_STATION_ADDRESS = "Station_Address";
	private static final String TAG_STATION_PHONE = "Station_Phone";
	private static final String TAG_STATION_COUNTRY = "Station_Country";
	private static final String TAG_STATION_LOGO = "Station_Logo";
	private static final String TAG_STATION_FREQUENCY = "Station_Frequency";
	private static final String TAG_STATION_STREAMING_URL = "Station_Streaming_URL";

	private static String url_radio = Main.Server_Address + Main.Application_Path + Main.File_Radio;

	JSONParser jParser = new JSONParser();
	JSONArray radio = null;
	MediaPlayer mPlayer;

	ListView mListView;
	SimpleCursorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_radio);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		if(cd.isConnectingToInternet())
			mDownload = new LoadRadio().execute();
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
		Uri uri = Radio.CONTENT_URI;
		return new CursorLoader(this, uri, null, null, null, null);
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
		mListView = (ListView) findViewById(R.id.radio);
		mAdapter = new SpecialCursorAdapterRadio(getBaseContext(), R.layout.radio, null,
				new String[] { "Station_Name", "Station_Frequency" },
				new int[] { R.id.rstationname, R.id.rstationfrequency }, 0);
		mListView.setAdapter(mAdapter);
		getSupportLoaderManager().initLoader(0, null, this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The station is looked up by the name shown in the tapped row; index 6 is its stream.
				String[] mRadioDetail = DatabaseHelper.getRadioDetail(((TextView) view.findViewById(R.id.rstationname)).getText().toString());
				if (mRadioDetail[6] != null && !mRadioDetail[6].equals("")) {
					PlayStation(mRadioDetail[6]);
				}
			}
		});
	}

	// Stops the station playing, if any, and starts streaming the given one.
	private void PlayStation(String url) {
		StopStation();
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		try {
			mPlayer.setDataSource(url);
			mPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void StopStation() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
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
		StopStation();
		super.onDestroy();
	}

	class LoadRadio extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(RadioActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = jParser.makeHttpRequest(url_radio, "GET", params);
			// A missing reply, or one without success, keeps the stored stations.
			if(json == null || json.isNull(TAG_SUCCESS)){
				return null;
			}

			try {
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					radio = json.getJSONArray(TAG_RADIO);
					DatabaseHelper.DeleteRadioTable();
					for (int i = 0; i < radio.length(); i++) {
						JSONObject c = radio.getJSONObject(i);
						DatabaseHelper.InsertRadioTable(c.getString(TAG_STATION_NAME), c.getString(TAG_STATION_ADDRESS),
								c.getString(TAG_STATION_PHONE), c.getString(TAG_STATION_COUNTRY), c.getString(TAG_STATION_LOGO),
								c.getString(TAG_STATION_FREQUENCY), c.getString(TAG_STATION_STREAMING_URL));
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
