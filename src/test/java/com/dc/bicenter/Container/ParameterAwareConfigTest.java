/*
 * Checks that put routes each known key to its field, ignores unknown keys, and loads bean as a
 * class by name. A bean class that cannot be found throws ClassNotFoundException and leaves the
 * earlier bean in place.
 */
package com.dc.bicenter.Container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ParameterAwareConfigTest {
	@Test
	public void putSetsKnownKeysIgnoresOthersAndKeepsBeanOnMissingClass() throws Exception {
		ParameterAwareConfig config = new ParameterAwareConfig();
		config.put("name", "n");
		config.put("scope", "static");
		config.put("bean", "java.lang.Integer");
		config.put("method", "m()");
		// The unknown key is neither stored nor rejected.
		config.put("other", "x");
		assertEquals("n", config.getName());
		assertEquals("static", config.getScope());
		assertEquals(Integer.class, config.getBean());
		assertEquals("m()", config.getMethod());
		try {
			config.put("bean", "no.such.Bean");
			fail();
		} catch(ClassNotFoundException e) {
			assertEquals(Integer.class, config.getBean());
		}
	}
}
