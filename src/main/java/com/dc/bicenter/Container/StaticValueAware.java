/*
 * Resolves a value from static methods: the chain starts with no instance, so the first method is
 * looked up on the configured bean class and must be static for Method.invoke to accept a null
 * target.
 */
package com.dc.bicenter.Container;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class StaticValueAware  extends ContainerValueAware {
	 public StaticValueAware(HttpServletRequest request, HttpServletResponse response, HttpSession session, ServletContext context, ServletConfig config) {
		 super(request, response, session, context, config);
	 }

	 public String getValue(ParameterAwareConfig paraConfig) {
		// The catch also covers exceptions raised outside the reflective loop, such as while
		// parsing the method text, returning "" for them too.
		try {			
			Object val = callMethodsWithPara(paraConfig.getMethod(), null, paraConfig.getBean());
			if(null == val) return "";
			
			return val.toString();
		} catch(Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
