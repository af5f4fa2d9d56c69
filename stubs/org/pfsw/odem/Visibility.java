package org.pfsw.odem;

/**
 * Stand-in for the outside visibility of a type.
 */
public enum Visibility
{
	PUBLIC, DEFAULT
}
