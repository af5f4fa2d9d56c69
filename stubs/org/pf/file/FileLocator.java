package org.pf.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stand-in for the outside library class, written from its callers.
 * Points to a file given by a URL (or, failing that, a file name) and reads it.
 */
public class FileLocator {
	private final URL url;

	protected FileLocator(URL url) {
		this.url = url;
	}

	/** Returns a locator for the URL string; a string that is no URL is taken as a file name. */
	public static FileLocator create(String urlString) {
		try {
			return new FileLocator(new URL(urlString));
		} catch (MalformedURLException e) {
			try {
				return new FileLocator(new File(urlString).toURI().toURL());
			} catch (MalformedURLException e2) {
				throw new IllegalArgumentException(urlString, e2);
			}
		}
	}

	/** Opens a stream on the located file; the caller closes it. */
	public InputStream getInputStream() throws IOException {
		return url.openStream();
	}

	@Override
	public String toString() {
		return url.toString();
	}
}
