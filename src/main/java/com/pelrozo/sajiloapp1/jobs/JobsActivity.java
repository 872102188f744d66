package com.pelrozo.sajiloapp1.jobs;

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
import android.widget.AdapterView;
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
import com.pelrozo.sajiloapp1.global.SpecialCursorAdapterJobs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobsActivity extends SherlockFragmentActivity implements LoaderManager.LoaderCallbacks<Cursor> 
{
	
	SimpleCursorAdapter mAdapter;
    ListView mListView;
	
	AdView adView;
	AdRequest bannerRequest;
	
    public JobsActivity() 
    {
    	
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_jobs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		
		// Online, the list is bound only after LoadJobs finishes. Offline, it is bound at once to
		// whatever rows the jobs table already holds.
		if (isInternetPresent)
		{			
			// Loading jobs in Background Thread
	        mDownload = new LoadJobs().execute();
		}
		else
		{
			Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
			FillActivity();
		}
		EnableAd();	
    }
    
    private void EnableAd()
   	{
   		// Look up the AdView as a resource and load a request.
   		adView = (AdView) this.findViewById(R.id.adView);
   		// fragment_jobs must contain R.id.adView, or the lookup above returns null and loadAd
   		// fails.
   		bannerRequest = new AdRequest.Builder().build();
   		adView.loadAd(bannerRequest);
   	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	// Refresh is added in code with R.id.Refresh before main_jobs is inflated into the same
    	// menu.
    	MenuItem mi = menu.add(Menu.NONE, R.id.Refresh, Menu.NONE, "Refresh");
		mi.setIcon(R.drawable.ic_refresh_inverse)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    	
    	super.onCreateOptionsMenu(menu);
		getSupportMenuInflater().inflate(R.menu.main_jobs, menu);

		return true;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) 
    {
		boolean res = true;
		switch (item.getItemId()) 
		{
			case android.R.id.home:
				// finish() closes the screen, and the super call still lets the base class see the
				// item.
				this.finish();
				res = super.onOptionsItemSelected(item);
				break;
			case R.id.Refresh:
				ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
				Boolean isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent)
				{
					Intent mJobs = getIntent();
		    	 	// Finishing and starting the same intent re-enters onCreate, which downloads
		    	 	// the jobs again.
		    	 	mJobs.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // To refresh JobsActivity
		    	 	finish();
		    	 	startActivity(mJobs);    
				}
				else
				{
					Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
					// An offline refresh rebinds the list to the stored rows without clearing
					// them.
					FillActivity();
				}
		    	 break;
			case R.id.about:
				Intent about = new Intent(getBaseContext(), AboutActivity.class);
		        startActivity(about);
	            break;
			case R.id.post_jobs:
				Intent post = new Intent(getBaseContext(), JobsLoginActivity.class);
		        startActivity(post);
	            break;
			default:
				res = super.onOptionsItemSelected(item);
				break;
		}
	
	    return res;
    }
    
    @Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) 
    {
        // This is called when a new Loader needs to be created.  This
        // sample only has one Loader with no arguments, so it is simple.
        Uri uri = Jobs.CONTENT_URI;
		// A null projection returns every column. The cursor must include Item_Title and
		// Item_Detail for the adapter mapping, and the _id column that CursorAdapter requires.
		return new CursorLoader(this, uri, null, null,null, null);
    }

    @Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) 
    {
        // Swap the new cursor in.  (The framework will take care of closing the
        // old cursor once we return.)
        mAdapter.swapCursor(cursor);
    }

    @Override
	public void onLoaderReset(Loader<Cursor> loader) 
    {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        mAdapter.swapCursor(null);
    }
    
    private void FillActivity()
    {
    	mListView = (ListView) findViewById(R.id.jobs);    		
        mAdapter = new SpecialCursorAdapterJobs(getBaseContext(), R.layout.jobs, null,  
        		new String[] {TAG_ITEM_TITLE, TAG_ITEM_DETAIL}, new int[] {R.id.jtitle, R.id.jdetail}, 0);
        mListView.setAdapter(mAdapter);
    	// The adapter must exist before initLoader, because onLoadFinished swaps into mAdapter and
    	// may be called straight away. With id 0, any existing loader with that id is reused
    	// instead of a new one being made.
    	getSupportLoaderManager().initLoader(0, null, this);
    	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
    	{
    	    public void onItemClick(AdapterView<?> parent, final View view, 
    	        int position, long id) 
    	    {
    	    	// The detail row is looked up by the title text shown in the row, not by position
    	    	// or id. A null or empty first field means no match, and nothing opens.
    	    	String[] mJobsDetailForward = DatabaseHelper.getJobsDetail(((TextView)view.findViewById(R.id.jtitle)).getText().toString());
    	    	if (!(mJobsDetailForward[0] == null) && !(mJobsDetailForward[0].equals("")))
    	    	{
	    	    	Intent mJobsDetail = new Intent(getBaseContext(), JobsDetailActivity.class);
	    	 		Bundle mJobsDetailBundle = new Bundle();
	    			// Indices 0 to 5 are read as Trans_Date, Trans_Date_Nep, Item_Title,
	    			// Item_Detail, Item_Detail_Full and Item_Posted_By. The array must hold at
	    			// least six entries in that order.
	    			mJobsDetailBundle.putString(TAG_TRANS_DATE, mJobsDetailForward[0]);
	    			mJobsDetailBundle.putString(TAG_TRANS_NEP_DATE, mJobsDetailForward[1]);
	    			mJobsDetailBundle.putString(TAG_ITEM_TITLE, mJobsDetailForward[2]);
	    			mJobsDetailBundle.putString(TAG_ITEM_DETAIL, mJobsDetailForward[3]);
	    			mJobsDetailBundle.putString(TAG_ITEM_DETAIL_FULL, mJobsDetailForward[4]);
	    			mJobsDetailBundle.putString(TAG_ITEM_POSTED_BY, mJobsDetailForward[5]);
	    			mJobsDetail.putExtras(mJobsDetailBundle);
	    	 		startActivity(mJobsDetail);
    	    	}
    	    }
    	});
    }
    
    // Jobs JSONArray
    JSONArray jobs = null;
	// Progress Dialog
    private ProgressDialog pDialog;
    private AsyncTask<String, String, String> mDownload;
    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();
    // url to get all jobs list
    private static String url_jobs = Main.Server_Address + Main.Application_Path + Main.File_Jobs;
    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_JOBS = "jobs";
    private static final String TAG_TRANS_DATE = "Trans_Date";
    private static final String TAG_TRANS_NEP_DATE = "Trans_Date_Nep";
    private static final String TAG_ITEM_TITLE = "Item_Title";
    private static final String TAG_ITEM_DETAIL = "Item_Detail";
    private static final String TAG_ITEM_DETAIL_FULL = "Item_Detail_Full";
    private static final String TAG_ITEM_POSTED_BY = "Item_Posted_By";
    
    @Override
    protected void onDestroy()
    {
        // A download still running when the screen goes, on a rotation say, shows nothing on it:
        // its dialog goes with the screen, and the new screen downloads for itself.
        if (mDownload != null)
        {
            mDownload.cancel(false);
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    class LoadJobs extends AsyncTask<String, String, String> 
	{
		// Before starting background thread Show Progress Dialog
		@Override
		protected void onPreExecute()
		{
		    super.onPreExecute();
		    pDialog = new ProgressDialog(JobsActivity.this);
		    pDialog.setMessage("Please wait...");
		    pDialog.setIndeterminate(false);
		    // The user cannot dismiss this dialog; only onPostExecute, or onDestroy, closes it.
		    pDialog.setCancelable(false);
		    pDialog.show();
	    }
		
		// getting JSON string from URL
		@Override
		protected String doInBackground(String... args) 
		{
			// Building Parameters
	        List<NameValuePair> params = new ArrayList<NameValuePair>();
	        // getting jobs JSON string from URL
	        JSONObject json = jParser.makeHttpRequest(url_jobs, "GET", params);

	        // A null reply, or one whose success is missing or JSON null, returns before the table
	        // is touched. The list then shows the rows stored by the last load that got this far.
	        if(json == null)
	        {
	        	return null;
	        }
	        else
	        	if(json.isNull(TAG_SUCCESS))
	        	{
	        		return null;
	        	}
	        
	        try 
	        {
	            // Checking for SUCCESS TAG
	            int success = json.getInt(TAG_SUCCESS);
	            // The table is cleared only for a reply whose success is 1. Any other reply keeps
	            // the old rows.
	            if (success == 1) 
	            {
	                // jobs found
	                // Getting Array of jobs
	                jobs = json.getJSONArray(TAG_JOBS);            
	                DatabaseHelper.DeleteJobsTable();
	                // looping through All jobs
	                for (int i = 0; i < jobs.length(); i++) 
	                {
	                	// An item missing any of the six keys throws here or just below. The catch
	                	// ends the loop, and the rows inserted before that item stay in the table.
	                	JSONObject c = jobs.getJSONObject(i);
	                	// Storing each json item in variable
	                	String date = c.getString(TAG_TRANS_DATE);
	    			    String ndate = c.getString(TAG_TRANS_NEP_DATE);
	    			    String title = c.getString(TAG_ITEM_TITLE);
	    			    String detail = c.getString(TAG_ITEM_DETAIL);
	    			    String detail_full = c.getString(TAG_ITEM_DETAIL_FULL);
	    			    String posted_by = c.getString(TAG_ITEM_POSTED_BY);
	    			    DatabaseHelper.InsertJobsTable(date, ndate, title, detail, detail_full, posted_by);
	                }	              
	            } 
	        } 
	        catch (JSONException e) 
	        {
	            e.printStackTrace();
	        }

	        // Every path returns null, so onPostExecute ignores its argument and always rebuilds
	        // the list from the local table.
	        return null;
	    }
		
		// After completing background task Dismiss the progress dialog
		@Override
		protected void onPostExecute(String file_url) 
		{
			// dismiss the dialog after getting all jobs
		    pDialog.dismiss();
		    
			// Updating parsed JSON data into ListView
		    JobsActivity.this.runOnUiThread(new Runnable() {
		         public void run() {
		          FillActivity();
		         }
		    });
	    }

	}
   
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends SherlockFragment 
    {

        public PlaceholderFragment() 
        {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
        {
            View rootView = inflater.inflate(R.layout.fragment_jobs, container, false);
            return rootView;
        }
    }
}
