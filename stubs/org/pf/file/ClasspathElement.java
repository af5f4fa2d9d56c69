package org.pf.file;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for the outside library class, written from its callers.
 * One entry of a class path: an archive file or a folder.
 */
public class ClasspathElement {
	private final String elementName;

	public ClasspathElement(String elementName) {
		this.elementName = elementName;
	}

	/** Returns true if the name ends with ".jar" or ".zip", case ignored. */
	public boolean isArchive() {
		if (elementName == null) {
			return false;
		}
		String name = elementName.toLowerCase(Locale.ROOT);
		return name.endsWith(".jar") || name.endsWith(".zip");
	}

	/** Returns true if the name is an existing folder. */
	public boolean isDirectory() {
		return elementName != null && new File(elementName).isDirectory();
	}
}
