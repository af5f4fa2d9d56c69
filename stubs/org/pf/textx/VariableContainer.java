package org.pf.textx;

/**
 * Stand-in for the outside library interface, written from its callers.
 * A source of variable values for placeholder replacement.
 */
public interface VariableContainer {
	/** Returns true if a variable of that name is known here. */
	boolean isKnownVariable(String varName);

	/** Returns the value of the variable, or throws if the name is unknown. */
	Object getValue(String varName) throws UnknownVariableException;
}
