package org.pf.tools.cda.model;

/**
 * An object that can be represented by a plain string.
 */
public interface IStringRepresentation {
	/**
	 * @return The string that represents this object.
	 */
	public String getStringRepresentation();
}
