package org.pf.bif.filter;

/**
 * Stand-in for the outside library interface, written from its callers.
 * Tells whether an object passes a filter.
 */
public interface IObjectFilter {
	/** Returns true if the object passes this filter. */
	boolean matches(Object object);
}
