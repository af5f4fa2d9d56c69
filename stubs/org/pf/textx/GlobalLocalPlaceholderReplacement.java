package org.pf.textx;

/**
 * Stand-in for the outside library class, written from its callers.
 * Replaces placeholders by values from a local context first, else from a
 * global one; a name neither knows raises UnknownVariableException.
 */
public class GlobalLocalPlaceholderReplacement {
	private final PlaceholderTextEngine textEngine = new PlaceholderTextEngine();
	private VariableContainer globalVars = null;
	private VariableContainer localVars = null;

	/** Returns the engine whose delimiters and name characters can be set. */
	public PlaceholderTextEngine getTextEngine() {
		return textEngine;
	}

	/** Uses the given variables (may be null) as global context. */
	public void newGlobalContext(VariableContainer vars) {
		globalVars = vars;
	}

	/** Uses the given variables (may be null) as local context. */
	public void newLocalContext(VariableContainer vars) {
		localVars = vars;
	}

	public VariableContainer getGlobalVars() {
		return globalVars;
	}

	public VariableContainer getLocalVars() {
		return localVars;
	}

	/** Replaces each placeholder in the text once; values are not scanned again. */
	public String replace(String text) throws TextReplacementException {
		return getTextEngine().replace(text, new VariableContainer() {
			public boolean isKnownVariable(String varName) {
				return knows(localVars, varName) || knows(globalVars, varName);
			}

			public Object getValue(String varName) throws UnknownVariableException {
				if (knows(localVars, varName)) {
					return localVars.getValue(varName);
				}
				if (knows(globalVars, varName)) {
					return globalVars.getValue(varName);
				}
				throw new UnknownVariableException(varName);
			}
		});
	}

	protected boolean knows(VariableContainer vars, String varName) {
		return vars != null && vars.isKnownVariable(varName);
	}
}
