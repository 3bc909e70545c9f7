/*
 * Resolves a value by running the configured method chain on the current session, returning the
 * result's toString, or an empty string when the chain yields null or a step throws.
 */
package com.dc.bicenter.Container;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SessionValueAware extends ContainerValueAware {
	 public SessionValueAware(HttpServletRequest request, HttpServletResponse response, HttpSession session, ServletContext context, ServletConfig config) {
		 super(request, response, session, context, config);
	 }
	
	 public String getValue(ParameterAwareConfig paraConfig) {
			// session must be non-null here, as getClass is called on it before any chain runs.
			Class cls = session.getClass();		
			Object val = callMethodsWithPara(paraConfig.getMethod(), session, cls);
			if(null == val) return "";

			return val.toString();
		}
}
