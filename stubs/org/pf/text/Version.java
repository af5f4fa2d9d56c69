package org.pf.text;

/**
 * Stand-in for the outside library class, written from its callers.
 * A version given as a string such as "1.5" or "?.?".
 */
public class Version {
	private final String text;

	public Version(String text) {
		this.text = text;
	}

	/** Returns the string the version was built from. */
	@Override
	public String toString() {
		return text;
	}
}
