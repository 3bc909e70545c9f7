/*
 * Tests the static parsing helpers of ContainerValueAware and the static-scope lookup.
 * parseMethodDetail turns a dotted call chain into a map from method name to parameters, and
 * convertToPara splits and types an argument list. The helper staticValue fills a config with bean
 * and method and evaluates it with a StaticValueAware built with no container objects.
 */
package com.dc.bicenter.Container;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class ContainerValueAwareTest {
	@Test
	public void parseMethodDetailKeepsCallOrderAndDottedQuotedArgument() {
		Map<String, Parameter[]> calls = ContainerValueAware.parseMethodDetail("getAttribute(\"a.b\").toString()");
		// The key order matches the call order, so the map keeps insertion order, and the dot
		// inside the quoted argument does not split the chain.
		assertArrayEquals(new String[] {"getAttribute", "toString"}, calls.keySet().toArray());
		assertEquals("a.b", calls.get("getAttribute")[0].getParaName());
		assertEquals(0, calls.get("toString").length);
	}

	@Test
	public void convertToParaTypesEachArgument() {
		// The comma inside the quotes stays part of one argument. Quoted text is typed String, the
		// words request and session get the servlet types, and the bare 5 falls back to Object.
		Parameter[] paras = ContainerValueAware.convertToPara("\"x, y\", request, session, 5");
		List<String> names = new ArrayList<String>();
		List<Class> types = new ArrayList<Class>();
		for(Parameter para : paras) {
			names.add(para.getParaName());
			types.add(para.getCls());
		}
		assertEquals(Arrays.asList("x, y", "request", "session", "5"), names);
		assertEquals(Arrays.<Class>asList(String.class, HttpServletRequest.class, HttpSession.class, Object.class), types);
	}

	private static String staticValue(String bean, String method) throws ClassNotFoundException {
		ParameterAwareConfig config = new ParameterAwareConfig();
		config.put("bean", bean);
		config.put("method", method);
		// All five container objects are null, which is enough for these static calls.
		return new StaticValueAware(null, null, null, null, null).getValue(config);
	}

	@Test
	public void staticValueRunsChainAndGivesEmptyOnFailureOrNull() throws Exception {
		// A UUID string has 32 characters, so length() yields 32 and comes back as "32".
		assertEquals("32", staticValue("com.dc.bicenter.tool.StringUtil", "getUUIDString().length()"));
		// A missing first method, a null intermediate result (the unset property) and a missing
		// later method each give "" rather than an exception.
		assertEquals("", staticValue("com.dc.bicenter.tool.StringUtil", "noSuchMethod().length()"));
		assertEquals("", staticValue("java.lang.System", "getProperty(\"bicenter.unset\").trim()"));
		assertEquals("", staticValue("com.dc.bicenter.tool.StringUtil", "getUUIDString().noSuchMethod()"));
	}
}
