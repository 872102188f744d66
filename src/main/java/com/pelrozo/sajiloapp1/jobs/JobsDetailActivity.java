/*
 * Shows one job posting taken entirely from the extras of the intent that started it, filling four
 * text views with the title, the "Trans_Date_Nep" date, the full detail and the poster, then loads
 * a banner ad. Nothing is fetched from the network or the database here. JobsActivity builds these
 * extras when a list row is tapped.
 */
package com.pelrozo.sajiloapp1.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrozo.sajiloapp1.R;

public class JobsDetailActivity extends SherlockActivity 
{
	
	AdView adView;
	AdRequest bannerRequest;
	
    public JobsDetailActivity() 
    {
    	
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_jobs_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
        Intent mJobsDetail = getIntent();
		// The extras must be present. The keys read below match those JobsActivity puts in its
		// bundle, and of the six it sends, "Trans_Date" and "Item_Detail" are not shown on this
		// screen.
		Bundle mJobsDetailBundle = mJobsDetail.getExtras();
		TextView jdtitle = (TextView) findViewById(R.id.jdtitle);
	    jdtitle.setText(mJobsDetailBundle.getString("Item_Title"));
	    TextView jddate = (TextView) findViewById(R.id.jddate);
	    jddate.setText(mJobsDetailBundle.getString("Trans_Date_Nep"));
	    TextView jddetail = (TextView) findViewById(R.id.jddetail);
	    jddetail.setText(mJobsDetailBundle.getString("Item_Detail_Full"));
	    TextView jdpostedby = (TextView) findViewById(R.id.jdpostedby);
	    jdpostedby.setText(mJobsDetailBundle.getString("Item_Posted_By"));
	    
		EnableAd();			        
    }
    
    private void EnableAd()
   	{
   		// Look up the AdView as a resource and load a request.
   		adView = (AdView) this.findViewById(R.id.adView);
   		bannerRequest = new AdRequest.Builder().build();
   		adView.loadAd(bannerRequest);
   	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) 
    {
		boolean res;
		switch (item.getItemId()) 
		{
			// The up arrow enabled in onCreate finishes this screen, returning to whatever started
			// it, and the superclass still sees the item.
			case android.R.id.home:
				this.finish();
				res = super.onOptionsItemSelected(item);
				break;
			default:
				res = super.onOptionsItemSelected(item);
				break;
		}
	
	    return res;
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
            View rootView = inflater.inflate(R.layout.fragment_jobs_detail, container, false);
            return rootView;
        }
    }
}
