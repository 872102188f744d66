package com.pelrozo.sajiloapp1.news;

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
import com.pelrozo.sajiloapp1.global.SpecialCursorAdapterNews;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the news from the local News provider, newest first, downloading fresh rows into SQLite
 * first when online.
 */
public class NewsActivity extends SherlockFragmentActivity
implements LoaderManager.LoaderCallbacks<Cursor> {
	AdView adView;
	AdRequest bannerRequest;
	private ProgressDialog pDialog;
	private AsyncTask<String, String, String> mDownload;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_NEWS = "news";
	private static final String TAG_TRANS_DATE = "Trans_Date";
	private static final String TAG_TRANS_NEP_DATE = "Trans_Date_Nep";
	private static final String TAG_ITEM_IMAGE = "Item_Image";
	private static final String TAG_ITEM_TITLE = "Item_Title";
	private static final String TAG_ITEM_DETAIL = "Item_Detail";
	private static final String TAG_ITEM_DETAIL_FULL = "Item_Detail_Full";
	private static final String TAG_ITEM_SOURCE = "Item_Source";
	private static final String TAG_ITEM_SOURCE_LINK = "Item_Source_Link";

	private static String url_news = Main.Server_Address + Main.Application_Path + Main.File_News;

	JSONParser jParser = new JSONParser();
	JSONArray news = null;

	ListView mListView;
	SimpleCursorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_news);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		if(cd.isConnectingToInternet())
			mDownload = new LoadNews().execute();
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
		Uri uri = News.CONTENT_URI;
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
		mListView = (ListView) findViewById(R.id.news);
		mAdapter = new SpecialCursorAdapterNews(getBaseContext(), R.layout.news, null,
				new String[] { "Item_Title", "Item_Detail" },
				new int[] { R.id.ntitle, R.id.ndetail }, 0);
		mListView.setAdapter(mAdapter);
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

	class LoadNews extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NewsActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = jParser.makeHttpRequest(url_news, "GET", params);
			// A missing reply, or one without success, keeps the stored news.
			if(json == null || json.isNull(TAG_SUCCESS)){
				return null;
			}

			try {
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					news = json.getJSONArray(TAG_NEWS);
					DatabaseHelper.DeleteNewsTable();
					for (int i = 0; i < news.length(); i++) {
						JSONObject c = news.getJSONObject(i);
						DatabaseHelper.InsertNewsTable(c.getString(TAG_TRANS_DATE), c.getString(TAG_TRANS_NEP_DATE),
								c.getString(TAG_ITEM_IMAGE), c.getString(TAG_ITEM_TITLE), c.getString(TAG_ITEM_DETAIL),
								c.getString(TAG_ITEM_DETAIL_FULL), c.getString(TAG_ITEM_SOURCE), c.getString(TAG_ITEM_SOURCE_LINK));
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
