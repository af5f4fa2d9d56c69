package org.pf.textx;

/**
 * Stand-in for the outside library class, written from its callers.
 * Thrown for a variable name that no context knows.
 */
public class UnknownVariableException extends TextReplacementException {
	private static final long serialVersionUID = 1L;

	public UnknownVariableException(String varName) {
		super("Unknown variable: " + varName);
	}
}
