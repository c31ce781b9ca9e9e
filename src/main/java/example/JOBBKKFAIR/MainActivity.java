/*
 * Runs a recruiter's job-fair session against a remote JSON service: it logs a company in, scans
 * resume QR codes, saves them, and browses saved resumes. Login_user sends the credentials through
 * check_user, which fills company_name, company_id and event and opens the scan screen. ScanResume
 * loads the company's saved codes into list while the ZXing scanner runs. onActivityResult then
 * vets the scan through CheckResume, and saveResume posts it with TheTask. btnListView fills
 * listView1 through ReadJSON_listTask, and tapping a row fetches one resume with
 * ReadJSON_ResumeTask and opens TabView with its fields as extras. Every task shares one spinner
 * dialog, keyed by DIALOG_DOWNLOAD_IMAGE_PROGRESS, and every network call runs through
 * readJSONFeed on a background thread.
 */
package example.JOBBKKFAIR;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/*
Main logic: sends queries to the server, reads the replies and handles the login system
*/

public class MainActivity extends FragmentActivity {
	/**
	 * Assigned only in onCreateDialog, the first time showDialog builds the spinner; tasks and
	 * onActivityResult dismiss it through this field.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Dialog id passed to showDialog, dismissDialog and removeDialog; onCreateDialog builds a
	 * dialog only for this id.
	 */
	public static final int DIALOG_DOWNLOAD_IMAGE_PROGRESS = 0;

	//ARRAY
	private ArrayList<String> list = new ArrayList<>();
	/**
	 * Padded display rows for the saved-resume list screen, replaced by setList1.
	 */
	private ArrayList<String> list1;

	/**
	 * Prefix for the single-resume query; the row click handler appends the bare code, company_id
	 * and a fixed final segment.
	 */
	public String baseUrl = "https://m.fairportal.example/call/jobfair/viewResume/"; //Url For Query DB
	/**
	 * Last CheckResume result: "OK", "SAME" or "NOT".
	 */
	public String check_resume;
	/**
	 * Set to 1 once a resume reply has been parsed without error.
	 */
	public int check_jsonResume = 0;
	/**
	 * A non-null value means a vetted scan is waiting to be saved; saveResume refuses to post
	 * while it is null.
	 */
	private String resume_code = null;// GEt RESUME CODE
	private String resume_code_list;
	private String resume_code_db;
	private String event;
	public String check_login;

	public Button btn_login;
	public Button btn_userLogin;
	private ListView listView;
	private ListView listView1;
	public TextView company_text;
	public TextView resume_text;
	private String company_name;
	private String company_id;
	private String company_code;
	/**
	 * Set from the login reply's status field; the back key uses it to choose between the scan
	 * screen and the login form.
	 */
	public Boolean is_login = false;
	private ArrayAdapter<String> arrayAdapter;
	private WebView webView ;  
	public FragmentTabHost tabHost ;
	postData post;
	/**
	 * The activity itself, used by alert_Dialog to build its dialogs.
	 */
	final Context context = this;
	private EditText username;
	private EditText password;
	/**
	 * Created on the activity's thread; MyRunnable sends its message here.
	 */
	final Handler handler = new Handler();
	/**
	 * Delay in milliseconds, written by delay and read by its posted runnable.
	 */
	public int milliseconds;
	private static final String TAG = "MyActivity";
	/**
	 * Bare resume code of the tapped list row, left after the spaces and the row label are
	 * removed.
	 */
	private String URL_resume ;
	public String resume_code_Json;

	
	//RESUME ROWS
	public String name,gender,height,avatarpath,datofbirth,id_card,nationality,religion,
		address,mobile,email,marital,military,weight,edu_name,edu_province,edu_level,edu_subject,
		edu_gpa,listen_th,listen_en,talk_th,talk_en,read_th,read_en,write_th,write_en,
		can_drive,vehicles,license,talent,occupation,status,position,start_work,work_area,
		work_province,salary_start,job_format,edu_year,exp_name,exp_position,exp_salary,exp_detail,
		exp_address,exp_start,exp_end,typing_en,typing_th,etc_lang,write_etc,read_etc,talk_etc,
		listen_etc;

	/**
	 * Target URL taken from a ReadJSON_URLTask reply.
	 */
	private String URL_webview;


/************************ START LOAD ACTIVITY *******************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// An empty company_name is what CheckLogin treats as "no company logged in yet".
		company_name = "";
		setContentView(R.layout.activity_main); 
		// Kept so Login can recolour this button after the layout is swapped.
		btn_login = (Button) findViewById(R.id.login);

	}

/************************ LOGIN FUNCTION ********************************************************************************************************/

	public void Login(View view){
		// Swapping the content view replaces every view, so the form fields only exist after this
		// call.
		setContentView(R.layout.user_login);
		btn_userLogin = (Button) findViewById(R.id.btn_userLogin);
		// Colours the button fetched in onCreate dark grey.
		btn_login.setBackgroundColor(Color.DKGRAY);
	}



	/**
	 * The fields are looked up on every tap because they exist only after Login has inflated
	 * user_login.
	 */
	public void Login_user(View view){
		username = (EditText)findViewById(R.id.username);
		password = (EditText)findViewById(R.id.password);

		// The request is sent only when both fields are filled. The else branches pick the alert
		// by which field is blank, and the both-empty case is tested first so its combined message
		// wins.
		if (!username.getText().toString().equals("") && !password.getText().toString().equals("")) {
		// if have String Username & Password Then Query And Check user and Them
		Log.v(TAG,"OK Data");
		InputMethodManager imm = (InputMethodManager)getSystemService(
			Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard before the spinner and reply arrive.
		imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
		// Each credential becomes its own path segment encoded by Uri.encode, e.g. user "a b" is
		// sent as "a%20b". check_user parses the reply on the UI thread.
		new check_user().execute("https://m.fairportal.example/call/jobfair/login/"+Uri.encode(username.getText().toString())+"/"+Uri.encode(password.getText().toString()));

		}else if(username.getText().toString().equals("") && password.getText().toString().equals("")){
			alert_Dialog("Login Message","กรุณากรอก Username และ Password");
						
		}else if(username.getText().toString().equals("")){
			alert_Dialog("Login Message","กรุณากรอก Username");
						
		}else if(password.getText().toString().equals("")){
			alert_Dialog("Login Message","กรุณากรอก Password");
		}
		
	}

/************************ Load Tab  *********************************************************************************/

	public String LoadTab(){
		// Replaces the whole screen with the tab layout; the fragments are placed in
		// realtabcontent.
		setContentView(R.layout.bottom_tabs); // load tab after  Scanner qr code and read resume
		tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
		// setup must run before addTab, because it ties the host to the fragment manager and the
		// container.
		tabHost.setup(MainActivity.this,getSupportFragmentManager(),R.id.realtabcontent);

		// Each tab gets its own Bundle whose "key" entry names the tab; it is passed to that
		// fragment as its arguments.
		Bundle b = new Bundle();
		b.putString("key", "Simple");
		tabHost.addTab(tabHost.newTabSpec("simple").setIndicator("Simple"),
				Fragment1.class, b);

		Bundle b1 = new Bundle();
		System.out.print("hello git");
		b1.putString("key", "Contacts");
		tabHost.addTab(tabHost.newTabSpec("contacts").setIndicator("Contacts"),
				Fragment2.class, b1);


		Bundle b2 = new Bundle();
		b2.putString("key", "Custom");
		tabHost.addTab(tabHost.newTabSpec("custom").setIndicator("Custom"),
				Fragment3.class, b2);

		// Always returns "1".
		return "1";
	}

/************************ Logout  *********************************************************************************/
	public void Logout(View view){
		// Clearing these makes CheckLogin see no company again, and clearing is_login makes the
		// back key return to the login form.
		company_name = "";
		company_id = "";
		company_code = "";
		event = "";
		is_login = false;
		Toast.makeText(this,"กำลังออกจากระบบ",Toast.LENGTH_LONG).show();
		setContentView(R.layout.activity_main);
	}

	/**
	 * Logs each saved code with its index, reading the list last loaded by setList.
	 */
	public void btnShow(View view){
		String[] resume_code_array = list.toArray(new String[list.size()]);
		for(int i = 0;i < resume_code_array.length; i++){
			Log.v(TAG,"Resume : "+i+" =>"+resume_code_array[i]);
		}
	}

	public void btnJson(View view){
		
		// Fetches the event feed off the UI thread; no onPostExecute is overridden, so the
		// returned text is discarded.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return readJSONFeed("https://m.fairportal.example/call/jobfair/getEvent?event=DIGITALJOBFAIR");
			}
		}.execute();
	}

	/**
	 * Performs a blocking GET, so every caller runs it inside an AsyncTask's doInBackground.
	 * readLine drops line breaks and lines are appended directly, so a multi-line body comes back
	 * as one line. On a non-200 status or any exception it returns whatever was gathered, often
	 * "", and the callers' JSON parsing then throws into their own catch blocks.
	 */
	public String  readJSONFeed(String URL) {
		StringBuilder stringBuilder = new StringBuilder();
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(URL);
		
		try {
		  HttpResponse response = httpClient.execute(httpGet);
		  StatusLine statusLine = response.getStatusLine();
		  int statusCode = statusLine.getStatusCode();
		  // Only a 200 reply has its body read; any other status returns an empty string.
		  if (statusCode == 200) {
			HttpEntity entity = response.getEntity();
			InputStream inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));
			String line;
			while ((line = reader.readLine()) != null) {
			  stringBuilder.append(line);
			}
			inputStream.close();
		  } else {
			Log.d("JSON", "Failed to download file");
		  }
		} catch (Exception e) {
		  // The catch covers read errors as well, so a body cut off mid-stream is returned
		  // partially.
		  Log.d("readJSONFeed", String.valueOf(e.getLocalizedMessage()));
		}
		return stringBuilder.toString();
	  }




	  public void setList(ArrayList<String> list) {
	    // Replacing the field is what lets CheckResume see the freshly loaded codes.
	    this.list = list;
	    arrayAdapter = new ArrayAdapter<String>( this,android.R.layout.simple_list_item_1,this.list);
	    // listView must already have been found, which ScanResume does before starting the task
	    // that calls this.
	    listView.setAdapter(arrayAdapter);
	  }


	  public void setList1(ArrayList<String> list_v) {
	    // Each call builds a new adapter over the given list and binds it, so the view always
	    // shows the latest rows.
	    list1 = list_v;
	    arrayAdapter = new ArrayAdapter<String>( this,android.R.layout.simple_list_item_1,list1);
	    listView1.setAdapter(arrayAdapter);
	    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {    
			// argument position gives the index of item which is clicked
			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position, long id)
			{
				// Row text is the padded code followed by the label. Removing every space and then
				// the label leaves the code, e.g. "   JF1234   " plus the label gives "JF1234",
				// which is sent with company_id to load that resume.
				URL_resume =(String) listView1.getItemAtPosition(position);
				URL_resume = URL_resume.replace( " " , "" );
				URL_resume = URL_resume.replace("ดูรายละเอียด","");
				Log.i("URL CUT : ", URL_resume);
				//Load Data Resume  
				new ReadJSON_ResumeTask().execute(baseUrl+URL_resume+"/"+company_id+"/123456789");
			
			}
		});

	}

/************************ *ListView  *******************************************************************************************************/
	public void btnListView(View view){
		// The layout must be inflated and listView1 found before the task returns, because
		// setList1 binds to it.
		setContentView(R.layout.list_view);
		listView1 =  (ListView)findViewById(R.id.listView1);
		// Event is fixed here regardless of what login returned.
		event  = "DIGITALJOBFAIR";
		// Lists every resume saved under the logged-in company_id.
		new ReadJSON_listTask().execute("https://m.fairportal.example/call/jobfair/SearchDataByCompanyID?company_id="+company_id);

	}

	public void btnBackResume(View view){

		// setContentView inflates new views, so the company name must be written again into the
		// fresh TextView.
		setContentView(R.layout.resume_scan);
		company_text = (TextView) findViewById(R.id.company_show_text);
		company_text.setText(company_name);

	}
	
	// onActivityResults  
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// parseActivityResult returns null for results that did not come from the scanner; those
		// go to the superclass.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(  requestCode, resultCode, data);
		if (scanResult != null) {
			// handle scan result
			if(scanResult.getContents() == null) { 
				Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
			} else { 
				// Splits the QR text on colons; CheckResume reads only the first field.
				String[] AllData = scanResult.getContents().split(":");
				
				
				check_resume = CheckResume(AllData);
				Log.v(TAG,"Company NAME "+company_name);
				resume_text = (TextView) findViewById(R.id.resume_show_text);
				// "OK" keeps resume_code so saveResume can post it. "SAME" and every other result
				// clear it, so nothing gets saved.
				switch (check_resume) {
				case "OK" :
					resume_text.setText(resume_code);
					Log.i("RESUEM CODE",resume_code);
					Toast.makeText(this, "RESUME ID : "+resume_code, Toast.LENGTH_LONG).show();
					
					break;
				case "SAME" :
					resume_text.setText("กรุณา Scan Resume QR code");
					alert_Dialog("Scan Resume","Resume นี้มีอยู่ในระบบแล้ว");
					resume_code = null;
					break;
				default:
					resume_text.setText("กรุณา Scan Resume QR code");
					alert_Dialog("Scan Resume","กรุณา Scan Resume เท่านั้น");
					resume_code = null;
					break;
				}
				// dismiss the progress dialog shown while loading the resume list, if the list has not already

				progressDialog.dismiss();
				// Removing the dialog drops the cached instance, so the next showDialog builds a
				// fresh one through onCreateDialog.
				removeDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);			
			}
			
		}else {
		    super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Reads a login QR laid out as name:passcode:id:code:event by index. Index 1 is read
	 * unconditionally, and a matching pass code needs all five fields. It returns LOGIN only when
	 * no company is stored yet, HASLOGIN when one is, and NOTPASS for any other pass code.
	 */
	public String CheckLogin(String[] QR_Data){
		String result = "";
		if (QR_Data[1].equals("PASS_CODE_PLACEHOLDER")){             // CHECK PASS CODE
			if (company_name.equals("")) {
				company_name = QR_Data[0];    // COMPANY IS 1(0)
				company_id = QR_Data[2];
				company_code = QR_Data[3];
				event = QR_Data[4];
			    Log.v(TAG,"company Name : "+company_name);
			    Log.v(TAG,"company Id : "+company_id);
				Log.v(TAG,"company Code : "+company_code);
				Log.v(TAG,"event : "+event);
			    result = "LOGIN";
			      
			}else{
				result= "HASLOGIN";
			}
		}else{
			result= "NOTPASS";
			

		}
		return result;
	}

	public String CheckResume(String[] QR_Data){
		String result = "";
		int check = 0;
		// Relies on resume_scan being the current layout, since the new-code branch writes into
		// this view.
		resume_text = (TextView) findViewById(R.id.resume_show_text);

		// resume codes start with JF
		if (QR_Data[0].indexOf("JF") == 0){
			// indexOf returning 0 means the field starts with "JF", e.g. scan "JF0012:x" gives
			// "JF0012". resume_code is set even when the code is a duplicate; the caller clears it
			// for SAME.
			resume_code = QR_Data[0];   // CHECK RESUME CODE IS 0
			String[] resume_code_array = list.toArray(new String[list.size()]);
			
			Log.v(TAG,"Resume length : "+resume_code_array.length);
			//Check Resume Code
			for (int i = 0; i < resume_code_array.length; ++i) {
				if (resume_code.equals(resume_code_array[i])) {
					Log.v(TAG,"resume array "+resume_code_array[i]);
					Log.v(TAG,"resume code "+resume_code);
			    	Log.v(TAG,"Company Name"+company_name);  
			        Log.v(TAG, "OKKKKKK======>ซ้ำ");
					check=1;
			        break;
			      }
			}

			// check is 0 only when no saved code matched, so 2 marks a new code.
			if (check == 0) {
			    Log.v(TAG, "OKKKKKK======>ไม่ซ้ำ");
			    resume_text.setText(resume_code);
			    check = 2;
			}

			// Only 1 or 2 can reach this switch, mapping to SAME and OK.
			String check_s =Integer.toString(check);
			switch (check_s) {
			case "1" :
				result = "SAME";
				break;
			case "2" :
				result = "OK";
				break ;
			}
		}else{         // not a resume code
			result = "NOT";
		}

		return result;
	}

/************************ *Scan resume  ********************************************************************************************************/
	public void ScanResume(View view) {
		// Starts the saved-codes fetch and the scanner together. ReadJSONFeedTask shows the
		// spinner and fills list, and onActivityResult dismisses the spinner once the scan
		// returns.
		Log.v(TAG,"Company ID ====>>>>>"+ company_id);
		// Found now so that setList can bind the reply to it.
		listView = (ListView) findViewById(R.id.listView);
		new ReadJSONFeedTask().execute("https://m.fairportal.example/call/jobfair/SearchDataByCompanyID?company_id="+company_id);
		
		// initiateScan launches the ZXing scanner; its result returns through onActivityResult.
		IntentIntegrator scanIntegrator = new IntentIntegrator(this);
		scanIntegrator.initiateScan();
		
		
	}
		// Async task that posts the scanned resume code
		class TheTask extends AsyncTask<Void, Void, IOException>{
			private final String resume_code = MainActivity.this.resume_code; // the code scanned, as saveResume then clears it
			@Override
			protected IOException doInBackground(Void... params) {
				// Posts five form fields encoded as UTF-8. The response body and status are not
				// read, so only an IOException counts as failure.
				HttpClient client = new DefaultHttpClient();
				HttpPost httpost = new HttpPost("https://m.fairportal.example/call/jobfair/addData");
				try {

					Log.v(TAG,"qr code : "+company_code);
					Log.v(TAG,"company id  : "+company_id);
					Log.v(TAG,"company name : "+company_name);
					Log.v(TAG,"resume code : "+resume_code);
					Log.v(TAG,"event : "+event);
					Log.v(TAG,"In Fn POST");
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
					nameValuePairs.add(new BasicNameValuePair("qr_code",company_code));
					nameValuePairs.add(new BasicNameValuePair("company_id",company_id));
					nameValuePairs.add(new BasicNameValuePair("company_name",company_name));
					nameValuePairs.add(new BasicNameValuePair("resume_code",resume_code));
					nameValuePairs.add(new BasicNameValuePair("event",event));
					httpost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
					client.execute(httpost);
				}catch (IOException e) {
					// Returning the exception instead of throwing lets onPostExecute report it on
					// the UI thread.
					return e;
				}
				return null;
			}

			@Override
			protected void onPostExecute(IOException error) {
				// A null error means the request completed, so no message is shown on success.
				if (error != null) {
					alert_Dialog("Resume","บันทึกข้อมูลไม่สำเร็จ");
				}
			}
		}

		//SAVE RESUME  Save ICON Linstene  
		public void saveResume(View view){
			resume_text = (TextView) findViewById(R.id.resume_show_text);
			//CHECK NULL 
			if (resume_code == null) {
				Log.v(TAG,"RESUME SAVE if");
				alert_Dialog("Resume","กรุณา สแกน QR Resume");
			}else{
				Log.v(TAG,"RESUME SAVE else");
				// TheTask copies resume_code into its own field when constructed, so clearing the
				// activity's field right after does not change what gets posted.
				new TheTask().execute();  // ASY INSERT RESUME CODE
				Toast.makeText(this,"กำลังบันทึกข้อมูล",Toast.LENGTH_LONG).show();
				resume_code = null;
			}
			// The prompt is reset on both paths, ready for the next scan.
			resume_text.setText("กรุณา Scan Resume QR code");

		}

	//alert_dialog
	public void alert_Dialog(String Title,String Message){
		// Built on the activity context with a single YES button that only closes the dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(Title)
		.setMessage(Message)
		.setPositiveButton("YES",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id){
				
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

/************************ *Button  ON clickBack ********************************************************************************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key never closes the activity. It returns true after showing the scan screen
	    // when logged in, or the login form otherwise. Other keys go to the superclass.
	    boolean ret = false;
	    switch (keyCode) {  
	    case KeyEvent.KEYCODE_BACK: {
	       
	       if (is_login){
				setContentView(R.layout.resume_scan);
				company_text = (TextView) findViewById(R.id.company_show_text);
				company_text.setText(company_name);
	       }else{
	       		setContentView(R.layout.user_login);
	       }
	        ret = true; 
	        break;
	    }

	    default:
	        ret = super.onKeyDown(keyCode, event);
	    }

	    return ret;
	}

/************************ * show_Dialog  ********************************************************************************************************/
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    // Called by showDialog the first time an id is used. The dialog is kept in progressDialog
	    // so tasks can dismiss it directly.
	    switch(id) {
	    case DIALOG_DOWNLOAD_IMAGE_PROGRESS:

	        progressDialog = new ProgressDialog(this);
	        progressDialog.setMessage("Downloading.....");
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        // Cancelable, so the user can close the spinner with the back key while a request is
	        // still running.
	        progressDialog.setCancelable(true);
	        progressDialog.show();
	        return progressDialog;

	    default:
	        // Any other id gets no dialog.
	        return null;
	    }
	}

	public void delay(int seconds) {
		// Converts seconds to milliseconds in the shared field, e.g. 3 becomes 3000. The posted
		// runnable reads the field when it runs.
		milliseconds = seconds*1000;
		runOnUiThread(new Runnable() {
			public void run() {      
				// The Handler is created on the UI thread, so the delayed print runs there without
				// blocking the caller.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable(){
					@Override
					public void run() {
						System.out.println("XXX");
					}
				}, milliseconds);
			}
		});
	}


	/**
	 * Sleeps 4 seconds on whichever thread runs it, then sends empty message 0 to the activity's
	 * handler. An interrupt skips the message.
	 */
	private class MyRunnable implements Runnable {    
		@Override
		public void run() {
			sleep();              
		}    
		private void sleep() {
			try {
				Thread.sleep(4000);
               handler.sendEmptyMessage(0);
               Log.v(TAG,"Delay");
            } catch (InterruptedException e) {
            	e.printStackTrace();
            }
        }

    }

		/************ READ JSON RESUME LIST VIEW********************************************************************************************************/
	private class ReadJSON_listTask extends AsyncTask<String, Void, String> {
		/**
		 * Fills the browse screen; unlike the other fetch tasks it shows no spinner.
		 */
		@Override
		protected String doInBackground(String... urls) {
			return (readJSONFeed(urls[0]));
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(String result) {
			ArrayList<String> list_view = new ArrayList<>();
			try {
		    	/*********** Parse Json Resume Code  **************************/
		    	JSONArray jArray = new JSONArray(result);
				int size = jArray.length();
				for (int i = 0; i < size; i++) {
						// Expects a JSON array of objects, each with a resume_code string.
						resume_code_list = jArray.getJSONObject(i).getString("resume_code");
						
						// pad shorter codes so the list rows line up
						switch(resume_code_list.length()) {
							case 3  :  
								resume_code_list = "                 "+jArray.getJSONObject(i).getString("resume_code")+"                    ดูรายละเอียด";
								break; 
							case 4  :
								resume_code_list = "              "+jArray.getJSONObject(i).getString("resume_code")+"                    ดูรายละเอียด";
								break; 
							case 5  : 
								resume_code_list = "            "+jArray.getJSONObject(i).getString("resume_code")+"                    ดูรายละเอียด";
								break; 
							case 6 :
								resume_code_list = "          "+jArray.getJSONObject(i).getString("resume_code")+"                    ดูรายละเอียด";
								break; 
							default :

							break;
						}

					
						list_view.add(resume_code_list);
						// Rebinding after each item means the view ends up showing every row once
						// the loop finishes.
						setList1(list_view);					
                }

			} catch (Exception e) {
				// A reply that is not a JSON array, including "", leaves whatever rows were
				// already bound.
				Log.v(TAG,"fail");
			}
		}
	}

	 /************** READ COMPANY RESUME CODES ********************************************************************************************************/
	private class ReadJSONFeedTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			return readJSONFeed(urls[0]);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner stays up until the reply is parsed here or the scan returns to
			// onActivityResult.
			showDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
		}
		
		@Override
		protected void onPostExecute(String result) {
			// A local list, handed to setList so the field is replaced rather than appended to.
			ArrayList<String> list = new ArrayList<>();
			try {
		    	/*********** Parse Json Resume Code  ***********************************************************************/
		    	Log.v(TAG,"REEEEE :  "+result);
		    	JSONArray jArray = new JSONArray(result);
				int size = jArray.length();
				Log.v(TAG,"Length :  "+jArray.length());

                // Math.max makes the loop run at least once, so an empty array still binds a list
                // and dismisses the spinner, e.g. size 0 gives [""] and size 3 gives three codes.
                for (int i = 0; i < Math.max(size, 1); i++) {
                	     if (size == 0){
                	     	resume_code_db = "";
                	     }else{
							resume_code_db = jArray.getJSONObject(i).getString("resume_code");
						}
						list.add(resume_code_db);
                        setList(list);
                        progressDialog.dismiss();
			            removeDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);	

                
                }

			} catch (Exception e) {
				// An unparseable reply skips the dismissal here, leaving the spinner for
				// onActivityResult to close.
				Log.v(TAG,"fail");
			}

		}
	}
		/************** READ RESUME********************************************************************************************************/
	private class ReadJSON_ResumeTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			return readJSONFeed(urls[0]);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner blocks the list until the resume loads or fails.
			showDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
		}
		
		@Override
		protected void onPostExecute(String result) {
			try {
		    	/*********** Parse Json Resume Code  **************************/
		    	JSONObject jObject = new JSONObject(result);
                // TabView receives every field as a string extra.
                Intent myIntent = new Intent(MainActivity.this, TabView.class);  // Intent to case Layout
                myIntent.putExtra("resume_code",URL_resume);
				myIntent.putExtra("company_id", company_id);

                //output to another designated class.
                myIntent.putExtra("avatarpath",jObject.getString("avatarpath")); //Optional parameters
                // putExtra replaces a value under the same key, so the server's resume_code
                // overrides the one taken from the tapped row.
                myIntent.putExtra("resume_code",jObject.getString("resume_code")); //Optional parameters
                myIntent.putExtra("name", jObject.getString("name"));
				myIntent.putExtra("dateofbirth", jObject.getString("dateofbirth"));
				myIntent.putExtra("id_card", jObject.getString("id_card"));
				myIntent.putExtra("gender", jObject.getString("gender"));
				myIntent.putExtra("height", jObject.getString("height"));
				myIntent.putExtra("weight", jObject.getString("weight"));
				myIntent.putExtra("nationality", jObject.getString("nationality"));
				myIntent.putExtra("religion", jObject.getString("religion"));
				myIntent.putExtra("address", jObject.getString("address"));
				myIntent.putExtra("mobile", jObject.getString("mobile"));
				myIntent.putExtra("email", jObject.getString("email"));
				// The server's is_military and is_marital fields are passed to TabView under the
				// keys military and marital.
				myIntent.putExtra("military", jObject.getString("is_military"));
				myIntent.putExtra("marital", jObject.getString("is_marital"));
				myIntent.putExtra("edu_name", jObject.getString("edu_name"));
				myIntent.putExtra("edu_province", jObject.getString("edu_province"));
				myIntent.putExtra("edu_level", jObject.getString("edu_level"));
				myIntent.putExtra("edu_subject", jObject.getString("edu_subject"));
				myIntent.putExtra("edu_gpa", jObject.getString("edu_gpa"));
				myIntent.putExtra("listen_th", jObject.getString("listen_th"));
				myIntent.putExtra("listen_en", jObject.getString("listen_en"));
				myIntent.putExtra("talk_th", jObject.getString("talk_th"));
				myIntent.putExtra("talk_en", jObject.getString("talk_en"));
				myIntent.putExtra("read_th", jObject.getString("read_th"));
				myIntent.putExtra("read_en", jObject.getString("read_en"));
				myIntent.putExtra("write_th", jObject.getString("write_th"));
				myIntent.putExtra("write_en", jObject.getString("write_en"));
				myIntent.putExtra("can_drive", jObject.getString("can_drive"));
				myIntent.putExtra("vehicles", jObject.getString("vehicles"));
				myIntent.putExtra("license", jObject.getString("license"));
				myIntent.putExtra("talent", jObject.getString("talent"));
				myIntent.putExtra("typing_th", jObject.getString("typing_th"));
				myIntent.putExtra("typing_en", jObject.getString("typing_en"));
				myIntent.putExtra("occupation", jObject.getString("occupation"));
				myIntent.putExtra("job_format", jObject.getString("job_format"));
				myIntent.putExtra("salary_start", jObject.getString("salary_start"));
				myIntent.putExtra("start_work", jObject.getString("start_work"));
				myIntent.putExtra("exp_start", jObject.getString("exp_start"));
				myIntent.putExtra("exp_end", jObject.getString("exp_end"));
				myIntent.putExtra("exp_name", jObject.getString("exp_name"));
				myIntent.putExtra("exp_position", jObject.getString("exp_position"));
				myIntent.putExtra("exp_salary", jObject.getString("exp_salary"));
				myIntent.putExtra("exp_detail", jObject.getString("exp_detail"));
				myIntent.putExtra("exp_address", jObject.getString("exp_address"));

				// Also copies fields into the activity's public fields, including some not sent as
				// extras, such as write_etc, position, work_area and edu_year.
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
				position = jObject.getString("position");
				start_work =  jObject.getString("start_work");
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

                Log.v(TAG,"name "+jObject.getString("name"));
				Log.v(TAG,"mobile "+jObject.getString("mobile"));
				check_jsonResume = 1;
				// The spinner is removed before TabView starts, so it does not outlive the switch.
				dismissDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
				removeDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);	
				startActivity(myIntent);

			} catch (Exception e) {
				// getString throws for any missing key, so a reply lacking even one field sends no
				// intent and shows the failure alert instead.
				Log.d("ReadWeatherJSONFeedTask", String.valueOf(e.getLocalizedMessage()));
				Log.v(TAG,"fail");
				progressDialog.dismiss();
				removeDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
				alert_Dialog("Resume","โหลดข้อมูลไม่สำเร็จ");
			}

		}
	}

	/**
	 * Fetches a JSON reply holding a single url field and keeps the URL.
	 */
	private class ReadJSON_URLTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			Log.v(TAG,"Json ===>"+readJSONFeed(urls[0]));
			return readJSONFeed(urls[0]);
		}
		
		@Override
		protected void onPostExecute(String result) {
			try {
		    	// strip the {"url":"..."} wrapper and escape backslashes
		    	Log.v(TAG,"REEEEE :  "+result);
		    	String cut=result.replace("{\"url\":\"", "");
		    	cut = cut.replace("\"}", "");
		    	URL_webview = cut.replace("\\","");
		    	Log.v(TAG,"cutt :  "+URL_webview);

			} catch (Exception e) {
				Log.v(TAG,"fail");
			}

		}
	}

	private class check_user extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			return readJSONFeed(urls[0]);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Blocks the form with the spinner while the credentials are checked.
			showDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
		}
		
		@Override
		protected void onPostExecute(String result) {
			try {
		    	Log.v(TAG,"user Data :  "+result);
		    	
		    	JSONObject jObject = new JSONObject(result);
		    	// getBoolean throws if status is missing or not a boolean, which sends the reply
		    	// to the catch block.
		    	is_login = jObject.getBoolean("status");
		    	Log.v(TAG,"Boolean :  "+is_login);
		    	Log.v(TAG,"WTF");
		    	// On success the company fields come from the reply rather than from a QR code,
		    	// and the scan screen is shown.
		    	if (is_login) {
					company_name = jObject.getString("company_name");
					company_id = jObject.getString("company_id");
					event = jObject.getString("event");

					Log.v(TAG,"Company Name :  "+company_name);
					setContentView(R.layout.resume_scan);
					dismissDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
					removeDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
				}else{
					dismissDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
					removeDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
					alert_Dialog("Login Message","Username หรือ Password ผิด");
					// Re-inflating the login form clears both fields for another try.
					setContentView(R.layout.user_login);

				}
				// Runs on both branches and writes the company name into the current layout's
				// company_show_text view.
				company_text = (TextView) findViewById(R.id.company_show_text);
				company_text.setText(company_name);

			} catch (Exception e) {
				Log.v(TAG,"fail1");
				// The alert shows only if the spinner is still up, meaning the failure came before
				// either branch dismissed it.
				if (progressDialog.isShowing()) { // no reply, or not one the login gives
					progressDialog.dismiss();
					removeDialog(DIALOG_DOWNLOAD_IMAGE_PROGRESS);
					alert_Dialog("Login Message","เข้าสู่ระบบไม่สำเร็จ");
				}
			}

		}
	}
}
