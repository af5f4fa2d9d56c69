package org.pf.bif.lifecycle;

/**
 * Stand-in for the outside library interface, written from its callers.
 * An object that can give up its resources.
 */
public interface IReleasable {
	/** Frees whatever this object holds. */
	void release();
}
