/*
 * Shows one applicant's resume as three tabs, each a fragment fed by its own argument Bundle built
 * from the launching Intent's string extras. Alongside that path sits a second one: readJSONFeed
 * fetches a URL's body as text, and the inner ReadJSON_ResumeTask runs it off the UI thread, then
 * parses the reply into the public String fields. While the task works, a spinner created in
 * onCreateDialog is shown; it is shown in onPreExecute and closed after parsing. The
 * progressDialog field is shared between onCreateDialog and the task's error path.
 */
package example.JOBBKKFAIR;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class TabView extends FragmentActivity{
	/**
	 * Assigned in onCreate; setup must run on it before any addTab call, or adding a tab fails.
	 */
	public FragmentTabHost tabHost;
	/**
	 * Set only by onCreateDialog, so it stays null until showDialog has been called with
	 * DIALOG_DOWNLOAD_IMAGE_PROGRESS.
	 */
	private ProgressDialog progressDialog;
	
	private static final String TAG = "TabView";
	/**
	 * These fields stay null until ReadJSON_ResumeTask parses a reply; onCreate fills the tabs
	 * from Intent extras, not from them.
	 */
	public String avatarpath ;
	public String resume_code_Json;
	public String name ;
	public String datofbirth;
	public String id_card ;
	public String gender ;
	public String height ;
	public String weight;
	public String nationality;
	public String religion ;
	public String address ;
	public String mobile ;
	public String email ;
	public String license ;
	public String vehicles ;
	public String can_drive ;

	public String write_etc ;
	public String write_en ;
	public String write_th ;
	public String etc_lang ;
	public String read_etc ;
	public String read_en ;
	public String read_th ;	
	public String talk_etc ;
	public String talk_en ;
	public String talk_th ;		
	public String listen_etc ;
	public String listen_en ;
	public String listen_th ;	
	public String occupation ;
	public String position ;
	public String start_work ;
	public String work_area ;
	public String work_province ;
	public String job_format ;
	public String salary_start ;	
	public String edu_name ;
	public String edu_province ;
	public String edu_level ;
	public String edu_year ;
	public String edu_subject ;
	public String edu_gpa ;	
	public String exp_start ;
	public String exp_end  ;
	public String exp_name ;
	public String exp_position ;
	public String exp_salary ;
	public String exp_address ;
	public String exp_detail ;	
	public String typing_en ;
	public String typing_th ;
	public String talent ;
	public String marital ;
	public String military;
	
    /**
     * Passed to showDialog, dismissDialog and removeDialog; onCreateDialog builds a dialog for
     * this id only and returns null for any other.
     */
    public static final int DIALOG_DOWNLOAD_IMAGE_PROGRESS = 0;
  
	public String baseUrl = "https://app.example/call/jobfair/viewResume/";
	public String encryption_key = "YOUR_ENCRYPTION_KEY";
	
	
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// getStringExtra returns null for a missing extra, and that null is stored in the Bundle
	// unchanged, so a fragment may receive null for any key.
	Intent intent = getIntent();
	String avatarpath_receive = intent.getStringExtra("avatarpath");
	String name_receive = intent.getStringExtra("name");
	String resume_code_receive = intent.getStringExtra("resume_code");
	String company_id_receive = intent.getStringExtra("company_id");

    setContentView(R.layout.bottom_tabs);
    tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
    // realtabcontent is the container each tab's fragment is placed into when its tab is selected.
    tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

    /*tab1*/
    Bundle b = new Bundle();
    b.putString("avatarpath", avatarpath_receive);
    b.putString("name", name_receive);
    // The same key is used for the extra and the Bundle entry, so a fragment reads it back under
    // that name.
    b.putString("dateofbirth", intent.getStringExtra("dateofbirth"));
    b.putString("id_card", intent.getStringExtra("id_card"));
    b.putString("gender", intent.getStringExtra("gender"));
    b.putString("height", intent.getStringExtra("height"));
    b.putString("weight", intent.getStringExtra("weight"));
    b.putString("nationality", intent.getStringExtra("nationality"));  
    b.putString("religion", intent.getStringExtra("religion"));
    b.putString("address", intent.getStringExtra("address"));
    b.putString("mobile", intent.getStringExtra("mobile"));
    b.putString("email", intent.getStringExtra("email"));
    b.putString("marital", intent.getStringExtra("marital"));
    b.putString("military", intent.getStringExtra("military"));

    // The tab host creates Fragment1 itself and hands it b as its arguments; the same text serves
    // as tag and label.
    tabHost.addTab(tabHost.newTabSpec("ข้อมูลส่วนตัว").setIndicator("ข้อมูลส่วนตัว"),Fragment1.class, b);
    
    /*tab2*/
    Bundle b2 = new Bundle();
    System.out.print("hello git");
    b2.putString("edu_name", intent.getStringExtra("edu_name"));
    b2.putString("edu_province", intent.getStringExtra("edu_province"));
    b2.putString("edu_level", intent.getStringExtra("edu_level"));
    b2.putString("edu_subject", intent.getStringExtra("edu_subject"));
    b2.putString("edu_gpa", intent.getStringExtra("edu_gpa"));
    b2.putString("listen_th", intent.getStringExtra("listen_th"));
    b2.putString("listen_en", intent.getStringExtra("listen_en"));
    b2.putString("talk_th", intent.getStringExtra("talk_th"));
    b2.putString("talk_en", intent.getStringExtra("talk_en"));
    b2.putString("read_th", intent.getStringExtra("read_th"));
    b2.putString("read_en", intent.getStringExtra("read_en"));
    b2.putString("write_th", intent.getStringExtra("write_th"));
    b2.putString("write_en", intent.getStringExtra("write_en"));
    b2.putString("can_drive", intent.getStringExtra("can_drive"));
    b2.putString("vehicles", intent.getStringExtra("vehicles"));
    b2.putString("license", intent.getStringExtra("license"));
    b2.putString("talent", intent.getStringExtra("talent"));
    b2.putString("typing_th", intent.getStringExtra("typing_th"));
    b2.putString("typing_en", intent.getStringExtra("typing_en"));
    // Fragment2 receives b2 with education, language, driving, talent and typing entries.
    tabHost.addTab(tabHost.newTabSpec("การศึกษา").setIndicator("การศึกษา"),Fragment2.class, b2);
    
    

    
    /*tab3*/
    Bundle b3 = new Bundle();
    b3.putString("occupation", intent.getStringExtra("occupation"));
    b3.putString("job_format", intent.getStringExtra("job_format"));
    b3.putString("salary_start", intent.getStringExtra("salary_start"));
    b3.putString("start_work", intent.getStringExtra("start_work"));
    b3.putString("exp_start", intent.getStringExtra("exp_start"));
    b3.putString("exp_end", intent.getStringExtra("exp_end"));
    b3.putString("exp_name", intent.getStringExtra("exp_name"));
    b3.putString("exp_position", intent.getStringExtra("exp_position"));
    b3.putString("exp_salary", intent.getStringExtra("exp_salary"));
    b3.putString("exp_detail", intent.getStringExtra("exp_detail"));
    b3.putString("exp_address", intent.getStringExtra("exp_address"));
    // Fragment3 receives b3 with job wishes and work experience; tabs appear in the order they are
    // added.
    tabHost.addTab(tabHost.newTabSpec("ประวัติงาน").setIndicator("ประวัติงาน"),Fragment3.class, b3);
    
  

   
    

    
}


/**
 * Performs a blocking GET on the calling thread, so it belongs in a background task such as
 * doInBackground below. readLine drops line terminators, so a body of two lines "{" and "}" comes
 * back as "{}". On a non-200 status or any exception it returns what was read so far, often an
 * empty string.
 */
public String readJSONFeed(String URL) {
	StringBuilder stringBuilder = new StringBuilder();
	HttpClient client = new DefaultHttpClient();
	HttpGet httpGet = new HttpGet(URL);
	try {
		HttpResponse response = client.execute(httpGet);
		StatusLine statusLine = response.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		// Only status 200 reads the body; a 404, for example, logs and yields an empty string.
		if (statusCode == 200) {
			HttpEntity entity = response.getEntity();
			InputStream inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));
			String line;
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
			}
			// The stream is closed only when the read loop finishes; an exception while reading
			// skips this line.
			inputStream.close();
		} else {
			Log.d("JSON", "Failed to download file");
		}
	} catch (Exception e) {
		// getLocalizedMessage can be null, and Log.d rejects a null message.
		Log.d("readJSONFeed", String.valueOf(e.getLocalizedMessage()));
	}
	return stringBuilder.toString();
}

@Override
protected Dialog onCreateDialog(int id) {
    Dialog dialog = null;
    switch (id) {
    case DIALOG_DOWNLOAD_IMAGE_PROGRESS:
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading.....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.show();
       dialog = progressDialog;
        break;
    default:

    }
    return dialog;
}



/**
 * Background fetch of a resume: doInBackground downloads text, and onPostExecute runs on the UI
 * thread to fill the fields and close the spinner.
 */
private class ReadJSON_ResumeTask extends AsyncTask <String, Void, String> {
	
	@Override
	protected String doInBackground(String... urls) {
		// Only the first URL is used; calling execute with no arguments would throw
		// ArrayIndexOutOfBoundsException here.
		return readJSONFeed(urls[0]);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The spinner is shown before the request starts and is dismissed when the parse ends.
		showDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
	}
	
	@Override
	protected void onPostExecute(String result) {
		try{
			// An empty result, as returned after a failed download, makes this constructor throw,
			// so control goes to the catch block.
			JSONObject jObject = new JSONObject(result);
			avatarpath  = jObject.getString("avatarpath");
			resume_code_Json  = jObject.getString("resume_code");
			name = jObject.getString("name");
			// The field datofbirth receives the JSON key dateofbirth.
			datofbirth = jObject.getString("dateofbirth");
			id_card = jObject.getString("id_card");
			gender = jObject.getString("gender");
			height = jObject.getString("height");
			weight = jObject.getString("weight");
			nationality = jObject.getString("nationality");
			religion = jObject.getString("religion");
			address = jObject.getString("address");
			mobile = jObject.getString("mobile");
			email = jObject.getString("email");
			license = jObject.getString("license");
			vehicles = jObject.getString("vehicles");
			can_drive = jObject.getString("can_drive");
			write_etc = jObject.getString("write_etc");
			write_en = jObject.getString("write_en");
			write_th = jObject.getString("write_th");
			etc_lang = jObject.getString("etc_lang");
			read_etc = jObject.getString("read_etc");
			read_en = jObject.getString("read_en");
			read_th = jObject.getString("read_th");
			talk_etc = jObject.getString("talk_etc");
			talk_en = jObject.getString("talk_en");
			talk_th = jObject.getString("talk_th");
			listen_etc = jObject.getString("listen_etc");
			listen_en = jObject.getString("listen_en");
			listen_th = jObject.getString("listen_th");

			occupation = jObject.getString("occupation");
			// The JSON keys here carry an is_ prefix that the fields and the Bundle keys in
			// onCreate lack.
			military = jObject.getString("is_military");
			marital = jObject.getString("is_marital");
			position = jObject.getString("position");
			start_work = jObject.getString("start_work");
			work_area = jObject.getString("work_area");
			work_province = jObject.getString("work_province");
			job_format = jObject.getString("job_format");
			salary_start = jObject.getString("salary_start");
			edu_name = jObject.getString("edu_name");
			edu_province = jObject.getString("edu_province");
			edu_level = jObject.getString("edu_level");
			edu_year = jObject.getString("edu_year");
			edu_subject = jObject.getString("edu_subject");
			edu_gpa = jObject.getString("edu_gpa");
			exp_start = jObject.getString("exp_start");
			exp_end = jObject.getString("exp_end");
			exp_name = jObject.getString("exp_name");
			exp_position = jObject.getString("exp_position");
			exp_salary = jObject.getString("exp_salary");
			exp_address = jObject.getString("exp_address");
			exp_detail = jObject.getString("exp_detail");
			typing_en = jObject.getString("typing_en");
			typing_th = jObject.getString("typing_th");
			talent = jObject.getString("talent");
			// If any getString throws, the catch block closes the spinner instead.
			dismissDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
			removeDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
			// These log lines run only after every field above was read without error.
			Log.v(TAG,"nameTab "+jObject.getString("name"));
			Log.v(TAG,"mobileTab "+jObject.getString("mobile"));
		} catch (Exception e) {
			Log.d("ReadWeatherJSONFeedTask", String.valueOf(e.getLocalizedMessage()));
			Log.v(TAG,"fail");
			// The dialog is closed through the field directly; this relies on onPreExecute having
			// already created it via showDialog, otherwise progressDialog is null.
			progressDialog.dismiss();
			removeDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
		}
		
	}
}// end async task


}
