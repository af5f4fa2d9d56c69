/*
 * Checks how a ClassFileVersion maps major and minor numbers to a minimum JVM version, and how
 * versions compare, equal and print.
 */
package org.pf.tools.cda.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Class file versions.
 */
class ClassFileVersionTest {
	private static String jvm(int major, int minor) {
		return new ClassFileVersion(major, minor).getMinimumJVMVersion().toString();
	}

	@Test
	void minimumJvmVersionCoversTheKnownMajorsAndTheirBounds() {
		// Major 45 is split by minor, so 45.3 and 45.4 give different answers; majors outside the
		// known span answer ?.? rather than failing.
		assertEquals("1.0.2", jvm(45, 3));
		assertEquals("1.1", jvm(45, 4));
		assertEquals("1.2", jvm(46, 0));
		assertEquals("1.5", jvm(49, 0));
		assertEquals("6.0", jvm(50, 0));
		assertEquals("?.?", jvm(44, 0));
		assertEquals("?.?", jvm(51, 0));
	}

	@Test
	void versionsAreOrderedByMajorThenMinorAndEqualByBoth() {
		ClassFileVersion version = new ClassFileVersion(49, 1);
		// Any version is greater than null, which lets a maximum search start from nothing.
		assertTrue(version.isGreaterThan(null));
		assertTrue(version.isGreaterThan(new ClassFileVersion(49, 0)));
		assertTrue(version.isGreaterThan(new ClassFileVersion(48, 5)));
		assertFalse(version.isGreaterThan(new ClassFileVersion(50, 0)));
		assertFalse(version.isGreaterThan(new ClassFileVersion(49, 1)));
		assertEquals(new ClassFileVersion(49, 1), version);
		assertEquals(new ClassFileVersion(49, 1).hashCode(), version.hashCode());
		assertNotEquals(new ClassFileVersion(49, 0), version);
		assertEquals("49.1", version.asString());
	}
}
