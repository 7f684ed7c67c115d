/*
 * Performs a plain GET and returns the whole response body as text, disconnecting the connection
 * in every case, including when reading throws.
 */
package com.dradato.utils.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HTTPClient {

	/**
	 * GETs url and returns the body as UTF-8 text. Throws on a failed connection, and from
	 * getInputStream on an error status.
	 */
	public String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// With the \\A delimiter the one token is the entire body; an empty body gives "".
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			String body = scanner.hasNext() ? scanner.next() : "";
			scanner.close();
			return body;
		} finally {
			connection.disconnect();
		}
	}
}
