/*
 * Three blocking helpers that fetch a URL's body as a String. httpGet uses HttpURLConnection with
 * 10-second timeouts and returns text only for a 200 response, while postJson and httpGetBody
 * build a fresh OkHttpClient per call and return the body whatever the status; each returns null
 * on an I/O error.
 */
package mf.tingshu.xs.utils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtil {

	public static String httpGet(String url){
		HttpURLConnection connection;
		try {
			// A malformed URL or a failure to connect is caught below and also ends in null.
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoInput(true);
			connection.setDoOutput(false);
			connection.setRequestMethod("GET");
			connection.connect();
			// Any status other than 200 falls through to the null return.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = connection.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) != -1) {
					baos.write(buffer, 0, len);
				}
				is.close();
				// Bytes are decoded with the platform's default charset.
				String result = new String(baos.toByteArray());
				baos.close();
				return result;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String postJson(String url, String json) {
		OkHttpClient client = new OkHttpClient();
		// The JSON string is sent as is, with content type application/json.
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		Request request = new Request.Builder()
				.post(body)
				.url(url)
				.build();
		try {
			Response response = client.newCall(request).execute();
			return response.body().string();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String httpGetBody(String url) {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(url).build();
		try {
			Response response = client.newCall(request).execute();
			return response.body().string();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

}
