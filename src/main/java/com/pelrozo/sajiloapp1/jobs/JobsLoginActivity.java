package com.pelrozo.sajiloapp1.jobs;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.pelrozo.sajiloapp1.R;
import com.pelrozo.sajiloapp1.global.JSONParser;
import com.pelrozo.sajiloapp1.global.Main;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Logs an employer in before a job can be posted. On success it opens JobsPostActivity with the
 * login email as Item_Posted_By, and closes itself.
 */
public class JobsLoginActivity extends SherlockFragmentActivity
{
	EditText inputEmail, inputPassword;
	TextView loginErrorMsg;
	Button btnLogin;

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
		setContentView(R.layout.fragment_jobs_login);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		inputEmail = (EditText) findViewById(R.id.loginEmail);
		inputPassword = (EditText) findViewById(R.id.loginPassword);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		loginErrorMsg = (TextView) findViewById(R.id.login_error);

		btnLogin.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				String email = inputEmail.getText().toString();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("tag", "login"));
				params.add(new BasicNameValuePair("email", email));
				params.add(new BasicNameValuePair("password", inputPassword.getText().toString()));
				// The login runs off the main thread, and its reply is read back on it.
				new AsyncTask<String, String, JSONObject>()
				{
					protected JSONObject doInBackground(String... args)
					{
						return jParser.makeHttpRequest(url_jobs_login_register, "POST", params);
					}

					protected void onPostExecute(JSONObject json)
					{
						// Anything but a success of 1, a missing reply included, keeps the user here.
						if (json != null && json.optInt(TAG_SUCCESS) == 1)
						{
							Intent post = new Intent(getApplicationContext(), JobsPostActivity.class);
							Bundle jobspost = new Bundle();
							jobspost.putString("Item_Posted_By", email);
							post.putExtras(jobspost);
							startActivity(post);
							finish();
						}
						else
						{
							loginErrorMsg.setText("Incorrect Email or Password.");
						}
					}
				}.execute();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
