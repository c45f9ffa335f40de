/*
 * Static helpers for plain HTTP downloads: downloadBitmap decodes an image from a GET response,
 * and fetchText reads a whole response as text. Both catch their own exceptions, print the stack
 * trace and return null instead of throwing, so callers must handle a null result.
 */
package pl.garvalix.cplusport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class HttpHelper {

	public static Bitmap downloadBitmap(String url, BitmapFactory.Options opt) {
		Bitmap bitmap = null;
		try {
			InputStream is = openStream(url);
			bitmap = BitmapFactory.decodeStream(is, null, opt);
			if (is != null)
				is.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		return bitmap;
	}

	private static InputStream openStream(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection)(new URL(url)).openConnection();
			connection.setRequestMethod("GET");
			connection.connect();
			
			// TODO: obsluga kodow bledow
			int responseCode = connection.getResponseCode();
			// Any status other than 200 falls through to the null return below.
			if(responseCode == HttpURLConnection.HTTP_OK)
				return connection.getInputStream();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	// pobranie zawartości strony
	// zwraca String
	public static String fetchText(String server, String path) {
		String result = null;

		URL url = null;
		try {
			url = new URL(server + path);
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		HttpURLConnection conn = null;

		// The two branches differ only in the cast; both open the connection the same way.
		String protocol = url.getProtocol();
		if (protocol.toLowerCase().equals("https")) {
			try {
				conn = (HttpsURLConnection) url.openConnection();
			} catch (IOException e1) {
				conn = null;
				e1.printStackTrace();
			}

		} else {
			try {
				conn = (HttpURLConnection) url.openConnection();
			} catch (IOException e1) {
				conn = null;
				e1.printStackTrace();
			}
		}

		try {
			InputStream as = conn.getInputStream();
			// The buffer holds 336 * 1024 = 344064 characters.
			BufferedReader br = new BufferedReader(new InputStreamReader(as),
					336 * 1024);
			StringBuffer sb = new StringBuffer();
			String str = "";
			// readLine strips line terminators, so each line is ended again with a carriage return
			// only; an empty body gives an empty string, not null.
			while ((str = br.readLine()) != null) {
				sb.append(str);
				sb.append('\r');
			}
			br.close();
			result = sb.toString();
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

}
