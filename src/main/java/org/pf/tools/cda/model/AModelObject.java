/*
 * Root of the model; toString answers inspectString, so each subclass sets its printed form by
 * implementing that one method.
 */
package org.pf.tools.cda.model;

/**
 * Abstract base of all model objects and dependencies.
 */
public abstract class AModelObject {
	/**
	 * @return The inspect string of this object.
	 */
	public String toString() {
		return inspectString();
	}

	/**
	 * @return A short text naming the kind of this object and its identity.
	 */
	protected abstract String inspectString();
}
