package org.pfsw.odem;

/**
 * Stand-in for the outside model type of a type (class, interface, ...), written from its callers.
 */
public interface IType
{}
