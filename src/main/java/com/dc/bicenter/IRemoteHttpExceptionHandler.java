/*
 * Callback contract for reporting an HTTP error, with its number and message, against a request
 * and its response.
 */
package com.dc.bicenter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IRemoteHttpExceptionHandler {		
	public abstract void handleHttpException(HttpServletRequest req, HttpServletResponse retPage, int errNo, String errMsg);
}
