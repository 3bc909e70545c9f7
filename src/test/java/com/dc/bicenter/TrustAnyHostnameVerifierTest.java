/*
 * Checks that TrustAnyHostnameVerifier rejects a host with a null session, as the platform default
 * verifier does.
 */
package com.dc.bicenter;

import static org.junit.Assert.assertFalse;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;

public class TrustAnyHostnameVerifierTest {
	@Test
	public void refusesWhatThePlatformVerifierRefuses() {
		assertFalse(HttpsURLConnection.getDefaultHostnameVerifier().verify("example.com", null));
		assertFalse(new TrustAnyHostnameVerifier().verify("example.com", null));
	}
}
