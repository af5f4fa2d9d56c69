/*
 * Tests string shortening with a separator and an ellipsis, and copying a file found by its name
 * into a folder only if it is not already there.
 */
package org.pf.tools.cda.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Shortening strings and copying a located file into a folder.
 */
class UtilTest {
	private StringUtil str = StringUtil.instance();

	@Test
	void reduceStringLengthKeepsTrailingPartsThatFitWithTheirSeparators() {
		// Limit 7 keeps the first part "a", the ellipsis and then as many trailing parts as fit.
		// "a.../e" has six characters, and adding "/d" would make eight. With false, the first
		// part is dropped as well. Strings already short enough stay unchanged, and the last part
		// is kept even when it alone exceeds the limit.
		assertEquals("a.../e", str.reduceStringLength("a/b/c/d/e", 7, "/", "...", true));
		assertEquals("a.../d/e", str.reduceStringLength("a/b/c/d/e", 8, "/", "...", true));
		assertEquals(".../c/d/e", str.reduceStringLength("aa/b/c/d/e", 9, "/", "...", false));
		assertEquals("a/b/c", str.reduceStringLength("a/b/c", 5, "/", "...", true));
		assertEquals("a.../longlast", str.reduceStringLength("a/b/longlast", 6, "/", "...", true));
	}

	@Test
	void copyFileIfNecessaryCopiesALocatedFileOnlyWhenItIsNotThereYet(@TempDir Path folder) throws IOException {
		// pom.xml and README.md are looked up from the working directory, so the test expects to
		// run from the project root. An existing target is not overwritten, and an unknown name
		// copies nothing without throwing.
		FileUtil.instance().copyFileIfNecessary(folder.toString(), "pom.xml");
		assertEquals(Files.readString(Path.of("pom.xml")), Files.readString(folder.resolve("pom.xml")));

		File existing = folder.resolve("README.md").toFile();
		Files.writeString(existing.toPath(), "mine");
		FileUtil.instance().copyFileIfNecessary(folder.toString(), "README.md");
		assertEquals("mine", Files.readString(existing.toPath()));

		FileUtil.instance().copyFileIfNecessary(folder.toString(), "no-such-file.txt");
		assertFalse(folder.resolve("no-such-file.txt").toFile().exists());
	}
}
