package net.mivorio.dev180329.app409842;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

public final class UrlChecker {

	static boolean checked = false;
	
	static boolean available = false;
	
	/**
	 * Performs a basic check if there is data connectivity and the given URL exists
	 * - hint: run on non-UI thread to avoid ANR
	 *  
	 * @param stringUrl the URL to check
	 * @return whether the given url has been found 
	 */
	public static boolean isUrlReachable(String stringUrl) {
		// Null or empty input returns false without opening any connection.
		if ((stringUrl == null) || (stringUrl.length() <= 0))
			return false;
		
		boolean result = false;
	    
		try {
			// Blocks on the network, so it must not run on the UI thread.
			HttpURLConnection connection = (HttpURLConnection) new URI(stringUrl).toURL().openConnection();
			try {
				// HEAD asks only for headers, avoiding the body download.
				connection.setRequestMethod("HEAD");
				// Only status 200 counts. Any other final status returns false.
				result = (connection.getResponseCode() == HttpURLConnection.HTTP_OK);	
			} finally {
				connection.disconnect();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	    return result;
	}
}
