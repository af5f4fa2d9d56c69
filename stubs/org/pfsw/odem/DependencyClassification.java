package org.pfsw.odem;

/**
 * Stand-in for the outside classification of a dependency.
 */
public enum DependencyClassification
{
	NEEDS, EXTENSION, IMPLEMENTATION
}
