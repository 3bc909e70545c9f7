/*
 * Holds one parsed call argument: its raw text and the class used to look up the method, which is
 * String for quoted text and a servlet type or Object otherwise.
 */
package com.dc.bicenter.Container;

public class Parameter {
	private String paraName;
	
	private Class cls;
	
	public Parameter(String paraName, Class cls) {
		this.paraName = paraName;
		this.cls = cls;
	}

	public String getParaName() {
		return paraName;
	}

	public void setParaName(String paraName) {
		this.paraName = paraName;
	}

	public Class getCls() {
		return cls;
	}

	public void setCls(Class cls) {
		this.cls = cls;
	}
}
