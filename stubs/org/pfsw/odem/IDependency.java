package org.pfsw.odem;

/**
 * Stand-in for the outside type of a dependency from a source element of type S to a target element
 * of type T.
 */
public interface IDependency<S, T>
{}
