package org.pf.textx;

/**
 * Stand-in for the outside library class, written from its callers.
 * Thrown when replacing placeholders in a text fails.
 */
public class TextReplacementException extends Exception {
	private static final long serialVersionUID = 1L;

	public TextReplacementException(String message) {
		super(message);
	}
}
