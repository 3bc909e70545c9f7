/*
 * Hostname verifier that hands each check to the HttpsURLConnection default verifier, captured
 * once when the class is initialized, so later changes to the default are not seen.
 */
package com.dc.bicenter;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAnyHostnameVerifier implements HostnameVerifier {
		private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

		public boolean verify(String hostname, SSLSession session) {
			// 交由平台默认的主机名校验
			return PLATFORM_VERIFIER.verify(hostname, session);
		}
}
