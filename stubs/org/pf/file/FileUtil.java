package org.pf.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the outside library class, written from its callers.
 * Helpers for file names and copying files.
 */
public class FileUtil {
	private static FileUtil soleInstance = new FileUtil();

	/** Returns the shared instance. */
	public static FileUtil current() {
		return soleInstance;
	}

	protected FileUtil() {
	}

	/** Returns the name with every '\' turned into '/'. */
	public String javaFilename(String filename) {
		return filename == null ? null : filename.replace('\\', '/');
	}

	/**
	 * Copies the located file's bytes to the target. An existing target is left
	 * alone unless overwrite is true.
	 */
	public void copyFile(FileLocator source, File target, boolean overwrite) throws IOException {
		if (target.exists() && !overwrite) {
			return;
		}
		try (InputStream in = source.getInputStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
