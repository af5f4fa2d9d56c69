package org.pf.util;

/**
 * Stand-in for the outside library class, written from its callers.
 * A name with a text.
 */
public class NamedText {
	private String name;
	private String text;

	public NamedText(String name, String text) {
		this.name = name;
		this.text = text;
	}

	public String name() {
		return name;
	}

	public String text() {
		return text;
	}

	public void text(String newText) {
		text = newText;
	}

	/** Returns a new object with the same name and text. */
	public NamedText copy() {
		return new NamedText(name, text);
	}

	@Override
	public String toString() {
		return name + "=" + text;
	}
}
