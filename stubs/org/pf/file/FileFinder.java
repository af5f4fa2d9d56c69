package org.pf.file;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stand-in for the outside library class, written from its callers.
 * Finds a file by name in the file system or on the class path.
 */
public class FileFinder {
	/**
	 * Returns the URL of the named file if it exists (relative to the working
	 * folder or absolute), else of a class path resource of that name, else null.
	 */
	public static URL locateFile(String filename) {
		if (filename == null) {
			return null;
		}
		File file = new File(filename);
		if (file.exists()) {
			try {
				return file.getAbsoluteFile().toURI().toURL();
			} catch (MalformedURLException e) {
				return null;
			}
		}
		String resource = filename.replace('\\', '/');
		while (resource.startsWith("/")) {
			resource = resource.substring(1);
		}
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL url = loader == null ? null : loader.getResource(resource);
		if (url == null) {
			url = FileFinder.class.getClassLoader() == null
					? ClassLoader.getSystemResource(resource)
					: FileFinder.class.getClassLoader().getResource(resource);
		}
		return url;
	}
}
