/*
 * Turns a method-chain text such as getSession().getAttribute("user") into reflective calls and
 * returns the final result. Subclasses implement getValue and choose where the chain starts:
 * either an instance, whose runtime class is searched, or only a class when the first call is
 * static. parseMethodDetail splits the text into ordered name-to-argument entries, and
 * convertToPara gives each argument a type. getMethod then finds a public method by those types,
 * and invokeMethod runs it. The constructor sets five servlet objects once and subclasses share
 * them, but only request and session are read here, as argument substitutes.
 */
package com.dc.bicenter.Container;

import com.dc.bicenter.tool.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public abstract class ContainerValueAware {
	protected HttpServletRequest request;
	protected HttpServletResponse response;
	protected HttpSession session;
	protected ServletContext context;
	protected ServletConfig config;
	
	public ContainerValueAware(HttpServletRequest request, HttpServletResponse response, HttpSession session, ServletContext context, ServletConfig config) {
		this.request = request;
		this.response = response;
		this.session = session;
		this.context = context;
		this.config = config;		
	}
	
	/**
	 * Returns the text for one configured value; the subclasses shown turn a null chain result
	 * into an empty string.
	 */
	public abstract String getValue(ParameterAwareConfig paraConfig);
	
	/**
	 * Runs each parsed call on the result of the previous one, so "a().b()" calls b on what a
	 * returned. A null result ends the chain. Any exception is printed, and null is returned. The
	 * map keeps call order, but a repeated method name keeps only its last arguments and runs once.
	 */
	protected Object callMethodsWithPara(String methods, Object instance, Class cls) {
		Map<String, Parameter[]> methodDetails = parseMethodDetail(methods);
		Object val = null;
		
		// A given instance replaces cls with its own runtime class, so cls only matters when
		// instance is null and the first method must be static.
		if(instance != null) cls = instance.getClass();
		
		try {
			for(Map.Entry<String, Parameter[]> call : methodDetails.entrySet()) {
				// Lookup uses the declared argument types exactly: an unquoted plain argument is
				// typed Object, so the target method must declare Object at that position, and a
				// quoted one must declare String.
				Method method = getMethod(cls, call.getKey(), call.getValue());
				val = invokeMethod(method, instance, call.getValue());
				if(val == null ) break;
				
				// Each following method is searched on the runtime class of the value just
				// returned, not on its declared return type.
				cls = val.getClass();
				instance = val;
					
			}
		} catch(Exception e) {
			e.printStackTrace();
			val = null;
		}
		
		return val;
	}
	
		
	/**
	 * Class.getMethod finds only public methods, inherited ones included, whose parameter types
	 * equal this array exactly; otherwise it throws NoSuchMethodException, which
	 * callMethodsWithPara catches.
	 */
	protected Method getMethod(Class cls, String methodName, Parameter[] para) throws SecurityException, NoSuchMethodException {			
		Class<?>[] paras = new Class<?>[para.length];
		for(int idx = 0; idx < para.length; idx++) {
			paras[idx] = para[idx].getCls();			
		}
		
		return cls.getMethod(methodName, paras);
	}
	
	/**
	 * Arguments are the raw texts from the definition. Unquoted text equal to "request" or
	 * "session" is replaced by the current object.
	 */
	protected Object invokeMethod(Method method, Object instance, Parameter[] para) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {		
		Object[] paras = new Object[para.length];
		for(int idx = 0; idx < para.length; idx++) {
			paras[idx] = para[idx].getParaName();	
			// The type check keeps a quoted "request" as literal text, because convertToPara typed
			// it String; only the unquoted word becomes the live object.
			if("request".equals(paras[idx]) && para[idx].getCls() != String.class) {
				paras[idx] = request;
			} else if("session".equals(paras[idx]) && para[idx].getCls() != String.class) {
				paras[idx] = session;
			}
		}
		
		return method.invoke(instance, paras);
	}
	
	/**
	 * The regex takes each run of characters other than dots and parentheses followed by one
	 * parenthesized group with no nested parentheses, so a().b("x") yields a() and b("x"). Text
	 * outside such pieces is ignored, and for a(b()) only b() is kept.
	 */
	protected static Map<String, Parameter[]> parseMethodDetail(String methodDef) {		
		String[] strs = StringUtil.greps(methodDef, "[^)(.]+[(][^)()]*[)]");		
		
		Map<String, Parameter[]> methodDetail = new LinkedHashMap<String, Parameter[]>();
		
		for(String method : strs) {
			// The name is everything before the first "(", and the argument text is what lies
			// between it and the final ")".
			int idx = method.indexOf("(");
			String methodName = method.substring(0, idx);
			
			String paraDetailStr = method.substring(idx + 1, method.length() - 1);
			// Blank argument text gives a zero-length array, so getMethod looks for a no-argument
			// method.
			if("".equals(paraDetailStr.trim())) {
				methodDetail.put(methodName, new Parameter[0]);
			} else {
				Parameter[] paraDetail = convertToPara(paraDetailStr);
				methodDetail.put(methodName, paraDetail);
			}
		}
		return methodDetail;
	}
	
	/**
	 * Consumes the text one argument at a time from the front. A quoted argument runs to the next
	 * quote, with no escaping, and is typed String. The search for the following comma starts
	 * after that closing quote, so commas inside quotes stay in the value. An unquoted argument is
	 * the trimmed text before the next comma. Example: "id, x", request gives ("id, x", String)
	 * then ("request", HttpServletRequest).
	 */
	protected static Parameter[] convertToPara(String str) {
		str = str.trim();
		List<Parameter> paras = new ArrayList<Parameter>();
		
		String paraName = "";
		while(true) {
			if(str.startsWith("\"")) {
				paras.add(new Parameter(str.substring(1, str.indexOf("\"",  1)), String.class));
				if(-1 == str.indexOf(",", str.indexOf("\"",  1))) break;
				
				str = str.substring(str.indexOf(",", str.indexOf("\"", 1)) + 1).trim(); 
			} else {
				if(-1 != str.indexOf(",")) {
					paraName = str.substring(0, str.indexOf(",")).trim();
				} else {
					paraName = str.trim();
				}
				// The words request and session get servlet types so getMethod can match methods
				// taking those objects; all other unquoted text is typed Object.
				if("request".equals(paraName)) {
					paras.add(new Parameter(paraName, HttpServletRequest.class));
				} else if("session".equals(paraName)) {
					paras.add(new Parameter(paraName, HttpSession.class));
				} else {
					paras.add(new Parameter(paraName, Object.class));
				}
				
				if(-1 == str.indexOf(",")) break;
				str = str.substring(str.indexOf(",") + 1).trim();
			}
		}		
		
		return paras.toArray(new Parameter[paras.size()]);
	}
}
