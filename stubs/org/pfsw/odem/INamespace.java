package org.pfsw.odem;

/**
 * Stand-in for the outside model type of a namespace (package), written from its callers.
 */
public interface INamespace
{}
