/*
 * Starts the example server on a free port and makes three GETs that share one session cookie. The
 * checks confirm that each definition is printed and that lastUser lags one request behind user.
 */
package com.dc.bicenter.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

public class ExampleServerTest {
	/**
	 * Holds the name=value part of the first Set-Cookie, which is sent back on later requests.
	 */
	private String cookie;

	private String get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if(cookie != null) conn.setRequestProperty("Cookie", cookie);
		assertEquals(200, conn.getResponseCode());
		String setCookie = conn.getHeaderField("Set-Cookie");
		if(setCookie != null) cookie = setCookie.split(";")[0];
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		InputStream in = conn.getInputStream();
		for(int b; (b = in.read()) != -1;) buf.write(b);
		// println ends lines with the platform separator, so "\r\n" is normalised to "\n" before
		// matching.
		return buf.toString("UTF-8").replace("\r\n", "\n");
	}

	@Test
	public void servesEachDefinitionAndRemembersTheUserInTheSession() throws Exception {
		Server server = ExampleServer.start(0);
		try {
			// Port 0 lets the OS pick a port, so the real port is read back from the connector.
			String base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";

			String first = get(base + "?user=%20bob%20");
			// "%20bob%20" decodes to " bob " and trim() gives "bob". lastUser is empty on the
			// first visit, dots in base are escaped for the regex, and uuid must be 32 hex digits.
			assertTrue(first, first.matches("user=bob\nlastUser=\nurl=" + base.replace(".", "\\.") + "\nuuid=[0-9a-f]{32}\n"));

			String second = get(base + "?user=alice");
			assertTrue(second, second.startsWith("user=alice\nlastUser=bob\n"));

			// With no user parameter the user line is empty, while lastUser still shows alice from
			// the previous request.
			assertTrue(get(base).startsWith("user=\nlastUser=alice\n"));
		} finally {
			// The server is stopped even when an assertion fails.
			server.stop();
		}
	}
}
