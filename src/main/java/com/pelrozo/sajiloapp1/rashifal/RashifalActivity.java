package com.pelrozo.sajiloapp1.rashifal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelrozo.sajiloapp1.PreferenceActivity;
import com.pelrozo.sajiloapp1.R;
import com.pelrozo.sajiloapp1.global.ConnectionDetector;
import com.pelrozo.sajiloapp1.global.DatabaseHelper;
import com.pelrozo.sajiloapp1.global.JSONParser;
import com.pelrozo.sajiloapp1.global.Main;
import com.pelrozo.sajiloapp1.global.SpecialCursorAdapterRashifal;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the horoscope list from the local provider at Rashifal.CONTENT_URI. When online, onCreate
 * first replaces the stored rows with a fresh download. When offline, it shows whatever rows the
 * last download left.
 */
public class RashifalActivity extends SherlockFragmentActivity implements LoaderManager.LoaderCallbacks<Cursor> {

	// Progress Dialog
	private ProgressDialog pDialog;
	private AsyncTask<String, String, String> mDownload;

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	// Main.java Information
	private static String url_rashifal = Main.Server_Address + Main.Application_Path + Main.File_Rashifal;

	// JSON Nodes
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_RASHIFAL = "rashifal";
	private static final String TAG_TRANS_DATE = "Trans_Date";
	private static final String TAG_TRANS_NEP_DATE = "Trans_Date_Nep";
	private static final String TAG_ITEM_IMAGE = "Item_Image";
	private static final String TAG_ITEM_ENAME = "Item_EName";
	private static final String TAG_ITEM_NAME = "Item_Name";
	private static final String TAG_ITEM_DETAIL = "Item_Detail";
	private static final String TAG_ITEM_DETAIL_FULL = "Item_Detail_Full";
		
    // rashifal JSONArray
    JSONArray rashifal = null;
    
    ListView mListView;
    SimpleCursorAdapter mAdapter;
    
    // Admob banner
 	AdView adView; 
 	AdRequest bannerRequest;    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_rashifal);
		
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	
		// creating connection detector class instance
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

		// get Internet status
		if (cd.isConnectingToInternet()) {
			// Calling background Async task to load horoscope details
			mDownload = new LoadRashifal().execute();
		} else {
		    // Offline, the list and header come only from rows stored by an earlier download, and
		    // can be empty.
		    Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
			// Display rashifal data from database
			FillActivity();
		}
		
	    // Enable Ad
	    EnableAd();  
	}	
	
	/**
	 * Must run after setContentView, because R.id.adView is looked up in that layout.
	 */
	private void EnableAd() {
		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		bannerRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(bannerRequest);
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Create the refresh item in the main Action Bar
		menu.add(Menu.NONE, R.id.Refresh, Menu.NONE, "Refresh")
		.setIcon(R.drawable.ic_refresh_inverse)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		// Refresh is added before main_rashifal is inflated, so it comes ahead of the inflated
		// items that share order 0.
		super.onCreateOptionsMenu(menu);
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.main_rashifal, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	  boolean result = true;
	  Intent intent;
	  switch (item.getItemId()) {
	    case android.R.id.home:
	      // User chose the "Home" item
		  finish();
		  result = super.onOptionsItemSelected(item);	      
	      break;
	    case R.id.Refresh:
	      // User chose Refresh Item
		  // creating connection detector class instance
		  ConnectionDetector cd = new ConnectionDetector(getApplicationContext());	
	      // get Internet status
	  	  if (cd.isConnectingToInternet()) {
	  	    // Restart this activity to reload data from the server
	  	    Intent i = getIntent();
		    // Refresh restarts this same activity with its original intent. The new instance's
		    // onCreate checks the connection again and starts a new download.
		    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    finish(); 
		    startActivity(i);
	  	  } else {
	  	    // Offline refresh runs FillActivity again. initLoader with id 0 reuses the existing
	  	    // loader rather than querying anew.
	  	    Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
			// Display rashifal data from database
			FillActivity();
		  }	      
	      break;
	    case R.id.about:
	      intent = new Intent(getBaseContext(),AboutActivity.class);
		  startActivity(intent);
	      break;
	    case R.id.preferences:
	      intent = new Intent(getBaseContext(),PreferenceActivity.class);
		  startActivity(intent);	      
	      break;
	    default:
  	      result = super.onOptionsItemSelected(item);
	      break;
	  }

	  return result;
	}

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// All nulls mean every column, every row and the provider's default order.
		String[] projection = null;
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = null;  
		Uri Rashifal_Uri;
		
    	Rashifal_Uri = Rashifal.CONTENT_URI;
		
		return new CursorLoader(
				this,   // Parent activity context
				Rashifal_Uri,        // Table to query
				projection,     // Projection to return
				selection,      // No selection clause
				selectionArgs,      // No selection arguments
				sortOrder       // Default sort order		
				);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// swapCursor does not close the previous cursor; the loader owns and closes its cursors.
		mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    	// Drops the adapter's reference before the loader closes the cursor.
    	mAdapter.swapCursor(null);
    }    

	// Fill all details on Activity Screen
	private void FillActivity() {
		// Rebuilds the adapter and header each call. It runs after every download attempt,
		// successful or not, and on every offline start or refresh.
		mListView = (ListView) findViewById(R.id.rashifal);
		//Fill ListView from cursor. pass 0 as flag 
		mAdapter = new SpecialCursorAdapterRashifal(
				getBaseContext(), 
				R.layout.rashifal,
				null,
				new String[] {"Item_Name", "Item_Detail"},
				new int[] { R.id.rname, R.id.rdetail}, 
				0);
		mListView.setAdapter(mAdapter);

		//Init loader
		getSupportLoaderManager().initLoader(0, null, this);
		
		// OnItemClickListener
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getting values from selected ListItem
				TextView rname = (TextView) view.findViewById(R.id.rname);
				// Looks the sign up by the Nepali name shown in the tapped row, not by position or
				// id. The array holds date, Nepali date, image, English name, name, detail and
				// full detail at indexes 0 to 6.
				String [] mRashiDetailForward = DatabaseHelper.getRashiDetailNepali(rname.getText().toString());

				// A null or empty date means no row was found, and the tap is ignored.
				if ((mRashiDetailForward[0] != null) && (!mRashiDetailForward[0].equals(""))) {
					// Starting new intent
					Intent in = new Intent(getBaseContext(), RashifalDetailActivity.class);

					// sending data to new activity
					Bundle extras = new Bundle();
		            // These keys are the JSON tag strings. RashifalDetailActivity reads
		            // "Item_Image", "Item_Name" and "Item_Detail_Full" as literals, so the two
		            // must stay in sync.
		            extras.putString(TAG_TRANS_DATE, mRashiDetailForward[0]);
		            extras.putString(TAG_TRANS_NEP_DATE, mRashiDetailForward[1]);
		            extras.putString(TAG_ITEM_IMAGE, mRashiDetailForward[2]);
		            extras.putString(TAG_ITEM_ENAME, mRashiDetailForward[3]);
		            extras.putString(TAG_ITEM_NAME, mRashiDetailForward[4]);
		            extras.putString(TAG_ITEM_DETAIL, mRashiDetailForward[5]);
		            extras.putString(TAG_ITEM_DETAIL_FULL, mRashiDetailForward[6]);
					in.putExtras(extras);
					startActivity(in);
				}
			}
		});
			
		// Get Default rashi from shared Preference
	    SharedPreferences sp = getSharedPreferences("Sajilo_App", MODE_PRIVATE);
	    // A null or empty value means the user has not chosen a default sign yet.
	    String Default_Rashi = sp.getString("Default_Rashi", null);		
	    
	    if (Default_Rashi != null && !Default_Rashi.equals("")) {
	    	// Get Rashi from database according default rashi
			String [] mDefaultRashiDetail = DatabaseHelper.getRashiDetail(Default_Rashi);
			
			// Found: fill the header and hide the prompt to choose a default. Not found: hide the
			// prompt, date and detail sections alike.
			if ((mDefaultRashiDetail[0] != null) && (!mDefaultRashiDetail[0].equals(""))) {
				TextView RA_Date = (TextView) findViewById(R.id.RADate);
				// Index 1 is the Nepali date, which LongNepaliDate expands for display.
				RA_Date.setText(Main.LongNepaliDate(mDefaultRashiDetail[1]));
				ImageView rashifallogo = (ImageView) findViewById(R.id.rashifallogo);
				String RashifalLogo = mDefaultRashiDetail[2];
				// The image column holds a drawable resource name, resolved at run time;
				// getIdentifier returns 0 when no drawable has that name.
				rashifallogo.setImageResource(getResources()
					.getIdentifier(RashifalLogo, "drawable", getPackageName()));
				TextView rname = (TextView) findViewById(R.id.rname);
				rname.setText(mDefaultRashiDetail[4]);
				TextView rdetail = (TextView) findViewById(R.id.rdetail);
				rdetail.setText(mDefaultRashiDetail[5]);
				LinearLayout RA_Default = (LinearLayout) findViewById(R.id.RALDefault);
				RA_Default.setVisibility(View.GONE);
			} else {
				LinearLayout RA_Default = (LinearLayout) findViewById(R.id.RALDefault);
				RA_Default.setVisibility(View.GONE);
				LinearLayout RA_Date = (LinearLayout) findViewById(R.id.RALDate);
				RA_Date.setVisibility(View.GONE);
				LinearLayout RA_Detail = (LinearLayout) findViewById(R.id.RALDetail);
				RA_Detail.setVisibility(View.GONE);				
			}
	
	    } else {
			// Default Rashi not Found set visibility
			LinearLayout RA_Date = (LinearLayout) findViewById(R.id.RALDate);
			RA_Date.setVisibility(View.GONE);
			LinearLayout RA_Detail = (LinearLayout) findViewById(R.id.RALDetail);
			RA_Detail.setVisibility(View.GONE);				
			Button RA_Default = (Button) findViewById(R.id.RADefault);
			RA_Default.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = new Intent(getBaseContext(), PreferenceActivity.class);
					startActivity(in);
				}
			});		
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

	// Background Async Task to Load all horoscope by making HTTP Request
	class LoadRashifal extends AsyncTask<String, String, String> {
		
		// Before starting background thread Show Progress Dialog
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the screen stays blocked until onPostExecute, or onDestroy,
			// dismisses the dialog.
			pDialog = new ProgressDialog(RashifalActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		// Getting horoscope from JSON Any exception result will be null
		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_rashifal, "GET", params);

			// A missing response or one without "success" leaves the stored rows untouched.
			if (json != null && !json.isNull(TAG_SUCCESS)) {
				// The table is cleared only for a success value of 1; any other keeps the stored
				// rows. A JSONException partway through the loop keeps only the rows inserted so far.
				try {
					// Checking for SUCCESS TAG
					int success = json.getInt(TAG_SUCCESS);
		
					if (success == 1) {
						// rashifal found
						// Getting Array of Rashifals
						rashifal = json.getJSONArray(TAG_RASHIFAL);
						//Delete all previous rashifal from database
						DatabaseHelper.DeleteRashifalTable();
		
						// looping through All Rashifals
						for (int i = 0; i < rashifal.length(); i++) {
							JSONObject c = rashifal.getJSONObject(i);
		
							// Storing each json item in variable
							String date = c.getString(TAG_TRANS_DATE);
							String ndate = c.getString(TAG_TRANS_NEP_DATE);
							String image = c.getString(TAG_ITEM_IMAGE);
							String ename = c.getString(TAG_ITEM_ENAME);
							String name = c.getString(TAG_ITEM_NAME);
							String detail = c.getString(TAG_ITEM_DETAIL);
							String detail_full = c.getString(TAG_ITEM_DETAIL_FULL);
		
							// Inserting rashifal in database
							DatabaseHelper.InsertRashifalTable(date, ndate, image, ename, name, detail, detail_full);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The result is always null; onPostExecute does not use it.
			return null;
		}

		// After completing background task Dismiss the progress dialog
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all horoscopes
			pDialog.dismiss();
			// Display Rashifal data from database on screen
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so this Runnable runs immediately.
				public void run() {
					// Prefilling Data in the Activity here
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
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_rashifal, container, false);
			return rootView;
		}
	}
	
}
