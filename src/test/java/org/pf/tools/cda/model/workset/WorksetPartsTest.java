/*
 * Tests classpath part definitions, the sectioned cache that releases what it drops, variable
 * sets, and the pool that resolves local and global variables in text. Each test uses fresh
 * objects, except that a pool's copy shares its global variables.
 */
package org.pf.tools.cda.model.workset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.pf.bif.lifecycle.IReleasable;
import org.pf.textx.TextReplacementException;
import org.pf.textx.UnknownVariableException;

/**
 * Classpath part definitions, the structured cache, variables and the variable pool.
 */
class WorksetPartsTest {
	@Test
	void classpathPartDefinitionsUseJavaFileNamesAndCompareByDefinitionAndType() {
		// Backslashes become forward slashes, and a * or ? anywhere makes the definition a
		// pattern.
		ClasspathPartDefinition definition = new ClasspathPartDefinition("lib\\*.jar");
		assertEquals("lib/*.jar", definition.getDefinition());
		assertTrue(definition.isPattern());
		assertTrue(new ClasspathPartDefinition("x/a?.jar").isPattern());
		assertFalse(new ClasspathPartDefinition("x/a.jar").isPattern());
		// Only a name ending exactly in .classpath counts as an Eclipse project classpath;
		// ".classpath.bak" does not.
		assertTrue(new ClasspathPartDefinition("proj\\.classpath").isEclipseProjectClasspath());
		assertFalse(new ClasspathPartDefinition("proj/.classpath.bak").isEclipseProjectClasspath());
		assertEquals(new ClasspathPartDefinition("lib/*.jar"), definition);
		// Equality includes the type, so the same text with ODEM_XML differs from the default
		// type.
		assertNotEquals(new ClasspathPartDefinition("lib/*.jar", ClasspathPartDefinitionType.ODEM_XML), definition);
		ClasspathPartDefinition copy = new ClasspathPartDefinition("a.odem", ClasspathPartDefinitionType.ODEM_XML).copy();
		assertEquals(ClasspathPartDefinitionType.ODEM_XML, copy.getType());
		// A null definition is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new ClasspathPartDefinition(null));
	}

	@Test
	void structuredCacheKeepsSectionsApartAndReleasesClearedValues() {
		StructuredCache cache = new StructuredCache();
		final StringBuilder released = new StringBuilder();
		// The cast gives each lambda its IReleasable type, so the cache can release it when it is
		// cleared.
		cache.store("one", "key", (IReleasable) () -> released.append("one;"));
		cache.store("one", "plain", "value");
		cache.store("two", "key", (IReleasable) () -> released.append("two;"));
		assertEquals("value", cache.find("one", "plain"));
		assertNull(cache.find("three", "key"));
		// Remove returns the value it took out, and gives null for a section that does not exist.
		assertEquals("value", cache.remove("one", "plain"));
		assertNull(cache.find("one", "plain"));
		assertNull(cache.remove("three", "key"));
		// Clearing a section releases only that section's releasable values; the later clear
		// releases the rest.
		cache.clearSection("one");
		assertEquals("one;", released.toString());
		assertNull(cache.find("one", "key"));
		assertNotNull(cache.find("two", "key"));
		cache.clear();
		assertEquals("one;two;", released.toString());
		assertNull(cache.find("two", "key"));
	}

	@Test
	void variablesSetGetRemoveAndAddFrom() throws UnknownVariableException {
		Variables variables = new Variables();
		variables.setValue("a", "1");
		variables.setValue("b", "2");
		variables.setValue("a", "3");
		assertEquals("3", variables.getValue("a"));
		assertArrayEquals(new String[] { "a", "b" }, variables.getVariableNames());
		assertThrows(UnknownVariableException.class, () -> variables.getValue("c"));
		variables.removeVariable("a");
		assertFalse(variables.isKnownVariable("a"));
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("c", "4");
		map.put("d", Integer.valueOf(5));
		map.put(Integer.valueOf(6), "6");
		// Only entries whose key and value are both strings are taken: "c" is added, while "d",
		// with an Integer value, and the Integer key 6 are skipped.
		variables.addFrom(map);
		assertEquals(Set.of("b", "c"), variables.knownVariableNames());
		Variables copy = variables.copy();
		copy.setValue("b", "changed");
		// Changing the copy leaves the original's value "2" in place.
		assertEquals("2", variables.getValue("b"));
	}

	@Test
	void variablePoolReplacesLocalBeforeGlobalAndNestsUpToFiveLevels() throws TextReplacementException {
		VariablePool pool = new VariablePool();
		pool.getGlobalVariables().setValue("java.home", "/jdk");
		pool.getGlobalVariables().setValue("lib", "global");
		pool.getLocalVariables().setValue("lib", "{java.home}/lib");
		// The local "lib" hides the global one, and its own value uses a global: {lib}/rt.jar
		// becomes {java.home}/lib/rt.jar, then /jdk/lib/rt.jar.
		assertEquals("/jdk/lib/rt.jar", pool.replace("{lib}/rt.jar"));
		List<String> chain = List.of("v1", "v2", "v3", "v4", "v5", "v6");
		for (int i = 0; i < chain.size() - 1; i++) {
			pool.getLocalVariables().setValue(chain.get(i), "{" + chain.get(i + 1) + "}");
		}
		pool.getLocalVariables().setValue("v6", "end");
		// Nesting stops after five replacement rounds. From {v2}, the five steps {v3}, {v4}, {v5},
		// {v6} and end reach the value. From {v1}, the five rounds stop at {v6}.
		assertEquals("end", pool.replace("{v2}"));
		assertEquals("{v6}", pool.replace("{v1}"));
		assertThrows(UnknownVariableException.class, () -> pool.replace("{unknown}"));
		VariablePool homePool = new VariablePool();
		homePool.getLocalVariables().setValue("home", "/w");
		// fillInVariables works the other way round: the text "/w" is replaced by {home}.
		assertEquals("{home}/lib/a.jar", homePool.fillInVariables("/w/lib/a.jar"));

		// The copy has its own local variables but shares the global ones, so a global change made
		// through the copy shows in the original.
		VariablePool copy = pool.copy();
		assertTrue(copy.isEqual(pool));
		copy.getLocalVariables().setValue("lib", "other");
		assertFalse(copy.isEqual(pool));
		assertEquals("{java.home}/lib", pool.getLocalVariables().getValue("lib"));
		copy.getGlobalVariables().setValue("java.home", "/shared");
		assertEquals("/shared", pool.getGlobalVariables().getValue("java.home"));
	}
}
