/*
 * Describes where one named value comes from: a scope, a bean class used as the start for static
 * calls, and the method-chain text that ContainerValueAware runs. put lets a key/value reader fill
 * it by key name and ignores unknown keys.
 */
package com.dc.bicenter.Container;

public class ParameterAwareConfig {
	private String name = "";
	private String scope = "";
	/**
	 * Defaults to String.class until a bean is set, so a static chain without a bean is looked up
	 * on String.
	 */
	private Class bean = String.class;	
	private String method = "";
	
	public ParameterAwareConfig() {}
	
	public ParameterAwareConfig(String name, String scope, Class bean, String method) {		
		this.name = name;
		this.scope = scope;
		this.bean = bean;
		this.method = method;
	}
		
	public void put(String key, String value) throws ClassNotFoundException {
		if("name".equals(key)) {
			setName(value);
		} else if("scope".equals(key)) {
			setScope(value);
		} else if("bean".equals(key)) {
			setBean(value);
		} else if("method".equals(key)) {
			setMethod(value);
		}
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public Class getBean() {
		return bean;
	}
	
	public void setBean(String className) throws ClassNotFoundException {
		// Class.forName loads the class by its fully qualified name and throws
		// ClassNotFoundException when it is absent, which put passes on.
		bean = Class.forName(className);
	}


	public void setBean(Class bean) {
		this.bean = bean;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
