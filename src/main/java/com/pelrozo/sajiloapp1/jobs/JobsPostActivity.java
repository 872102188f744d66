/*
 * Lets a poster submit a new job: a form of date, title, short detail and full detail, sent along
 * with the poster name carried in the launching intent. The date text starts at today and, when
 * tapped, opens a managed date picker whose choice is written back through the shared year, month
 * and day fields. Pressing Post reads the form and sends it on a background AsyncTask through
 * PostJob. Back on the main thread it either reopens a fresh form for the same poster or shows an
 * error line.
 */
package com.pelrozo.sajiloapp1.jobs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.pelrozo.sajiloapp1.R;
import com.pelrozo.sajiloapp1.global.JSONParser;
import com.pelrozo.sajiloapp1.global.Main;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JobsPostActivity extends SherlockFragmentActivity 
{ 
	
	/**
	 * postTransactionDate is looked up in setCurrentDateOnView, in
	 * addListenerOnPostTransactionDate and again in onCreate, each time as the same view, so
	 * either helper works whichever runs first.
	 */
	TextView postTransactionDate, postErrorMsg; 
	EditText inputItemTitle, inputItemDetail, inputItemDetailFull;
	Button btnPost;
	
	// Selected transaction date
	int year, month, day;
	
	/**
	 * Id passed to the deprecated showDialog. onCreateDialog matches on it, and returns null for
	 * any other id.
	 */
	static final int DATE_DIALOG_ID = 999;
	
	//JSON Parser
    private JSONParser jParser = new JSONParser();
  
    //JSON Node
    private static final String TAG_SUCCESS = "success";
    
	//Server Address
    private static String url_jobs_login_register = Main.Server_Address + Main.Application_Path + Main.File_Jobs_Login_Register;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    // The layout must be set before the two helpers below, since both look up
	    // R.id.postTransactionDate in it.
	    setContentView(R.layout.fragment_jobs_post);
	    
	    // set current date into textview
  		setCurrentDateOnView();
  		// add a click listener to the button
  		addListenerOnPostTransactionDate();
	    
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    
  		postTransactionDate = (TextView) findViewById(R.id.postTransactionDate);		
	    inputItemTitle = (EditText) findViewById(R.id.postItemTitle);
	    inputItemDetail = (EditText) findViewById(R.id.postItemDetail);
	    inputItemDetailFull = (EditText) findViewById(R.id.postItemDetailFull);
	    btnPost = (Button) findViewById(R.id.btnPost);
	    postErrorMsg = (TextView) findViewById(R.id.post_error);
	    
	    // Button Post Click
	    btnPost.setOnClickListener(new View.OnClickListener() 
	    {
	    	public void onClick(View view) 
	    	{
	    	    // get values from input fields
	    	    String transactiondate = postTransactionDate.getText().toString(); 
	    	    String itemtitle = inputItemTitle.getText().toString();
	    	    String itemdetail = inputItemDetail.getText().toString();
	    	    String itemdetailfull = inputItemDetailFull.getText().toString();
	    	    Intent jobs = getIntent();
	    	    // Read afresh on each click. The intent must carry extras holding
	    	    // "Item_Posted_By", and this value is passed on unchanged when the screen reopens
	    	    // itself after a successful post.
	    	    String itempostedby = jobs.getExtras().getString("Item_Posted_By");
	    	    // The post runs off the main thread, and its reply is read back on it.
	    	    new AsyncTask<String, String, JSONObject>()
	    	    {
	    	    	protected JSONObject doInBackground(String... args)
	    	    	{
	    	    		// Runs on the worker thread and uses only the captured strings; no view is
	    	    		// touched until onPostExecute.
	    	    		return PostJob(transactiondate, itemtitle, itemdetail, itemdetailfull, itempostedby);
	    	    	}

	    	    	protected void onPostExecute(JSONObject json)
	    	    	{
			    	    // No reply, or a reply without a success value, leaves the screen as it
			    	    // is, with no message shown.
			    	    if(json == null)
			            {
			    	    	return;
			            }
			    	    try 
			    	    {
			    	    	if(json.isNull(TAG_SUCCESS)) 
			            	{
				            	return;
			            	}
			                    // Checking for SUCCESS TAG
			                    postErrorMsg.setText("");
			                    String res = json.getString(TAG_SUCCESS);
	
			                    // Success is read as a string and then parsed, so 1 and "1" both
			                    // count as success. Any other number shows the error line.
			                    if (Integer.parseInt(res) == 1) 
			                    {
			                        // Open a fresh post screen for the same poster
			                        Intent post = new Intent(getApplicationContext(), JobsPostActivity.class);
			                        // With this flag and the finish below, the fresh form replaces
			                        // this one. Its onCreate runs again, so the fields start blank
			                        // and the date resets to today.
			                        post.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                        Bundle jobspost = new Bundle();
			                        jobspost.putString("Item_Posted_By", itempostedby);
			                        post.putExtras(jobspost);
			                        // Close this post screen
			                        startActivity(post);
			                        finish();
			                    } 
			                    else 
			                    {
			                    	// Error Message
			                    	postErrorMsg.setText("Error During Post.");
			                    }
			            } 
			    	    catch (JSONException e) 
			    	    {
			                    e.printStackTrace();
			            }
	    	    	}
	    	    }.execute();
	    	}
    });
}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// The up arrow closes the form without posting anything.
		boolean res;
		switch (item.getItemId()) 
		{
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
	 * Seeds the shared year, month and day fields from the device clock. Calendar.MONTH is
	 * zero-based, which is what DatePickerDialog expects, so only the displayed value gets +1. For
	 * example, month index 0 is shown as 1 (passed through Main.LeadingZero) in month/day/year
	 * order.
	 */
	public void setCurrentDateOnView() 
	{
		postTransactionDate = (TextView) findViewById(R.id.postTransactionDate);	
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		String mytransdate = (Main.LeadingZero(String.valueOf(month+1))) + "/" + (Main.LeadingZero(String.valueOf(day))) + "/" + year;
		// set date into textview
		postTransactionDate.setText(mytransdate);
	}

	public void addListenerOnPostTransactionDate() 
	{
		postTransactionDate = (TextView) findViewById(R.id.postTransactionDate);
        postTransactionDate.setOnClickListener(new View.OnClickListener() 
        {
                @SuppressWarnings("deprecation")
				@Override
                public void onClick(View v) 
                {
                       // The managed-dialog API calls onCreateDialog for this id only once and
                       // reuses that dialog on later taps.
                       showDialog(DATE_DIALOG_ID);
                }
        });
	}
  
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		switch (id) 
		{
	     	// The picker is seeded from the shared fields, which hold today's date when it is
	     	// first opened.
	     	case DATE_DIALOG_ID:
	     		// set date picker as current date
	     		return new DatePickerDialog(this, datePickerListener, year, month, day);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener 
	    = new DatePickerDialog.OnDateSetListener() 
	{
		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) 
		{
		    // The pick is stored in the same zero-based month form, so the text is rebuilt in the
		    // same month/day/year layout that setCurrentDateOnView uses.
		    year = selectedYear;
		    month = selectedMonth;
		    day = selectedDay;
		
		    // set selected date into textview
		    postTransactionDate.setText(new StringBuilder().append(Main.LeadingZero(String.valueOf(month + 1))).append("/")
		            .append(Main.LeadingZero(String.valueOf(day))).append("/").append(year));
		}
	};
	
	/**
	 * Makes a network call, so it is only called from doInBackground. It returns whatever
	 * makeHttpRequest gives back, and onPostExecute checks that result for null.
	 */
	private JSONObject PostJob(String transactiondate, String itemtitle, String itemdetail, String itemdetailfull, String itempostedby)
    {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A fixed "tag" of "register" goes with the form. The date is sent as the displayed
        // month/day/year text, not as the year, month and day fields.
        params.add(new BasicNameValuePair("tag", "register"));
        params.add(new BasicNameValuePair("transactiondate", transactiondate));
        params.add(new BasicNameValuePair("itemtitle", itemtitle));
        params.add(new BasicNameValuePair("itemdetail", itemdetail));
        params.add(new BasicNameValuePair("itemdetailfull", itemdetailfull));
        params.add(new BasicNameValuePair("itempostedby", itempostedby));
        // getting JSON Object
        JSONObject json = jParser.makeHttpRequest(url_jobs_login_register, "POST", params);
        // return json
        return json;
    }
}
