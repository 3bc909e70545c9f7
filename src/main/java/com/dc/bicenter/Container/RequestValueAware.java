/*
 * Resolves a value by running the configured method chain on the current request, returning the
 * result's toString, or an empty string when the chain yields null or any step throws.
 */
package com.dc.bicenter.Container;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RequestValueAware extends ContainerValueAware {
	
	 public RequestValueAware(HttpServletRequest request, HttpServletResponse response, HttpSession session, ServletContext context, ServletConfig config) {
		 super(request, response, session, context, config);
	 }
	 
	 public String getValue(ParameterAwareConfig paraConfig) {
		// The class argument is replaced inside callMethodsWithPara by the request's own runtime
		// class, since an instance is given.
		Object val = callMethodsWithPara(paraConfig.getMethod(), request, request.getClass());
		return val == null ? "" : val.toString();
	}
}
