package org.pfsw.odem;

/**
 * Stand-in for the outside classification of a type.
 */
public enum TypeClassification
{
	UNKNOWN, CLASS, INTERFACE, ENUM, ANNOTATION
}
