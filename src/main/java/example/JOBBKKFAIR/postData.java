/*
 * Sends the given name/value pairs as a URL-encoded form POST to a fixed endpoint and ignores the
 * reply.
 */
package example.JOBBKKFAIR;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class postData {

	public void postData_url(String URL, List<NameValuePair> nameValuePairs) {
		// Create a new HttpClient and Post Header
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("https://app.example/call/jobfair/addData");

		try {
			// Execute HTTP Post Request
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// The response is neither read nor returned, and any IOException, including an
			// encoding failure, is swallowed, so callers cannot tell success from failure.
			httpclient.execute(httppost);

		} catch (IOException e) {
		}
	}
}
