package org.pfsw.odem;

/**
 * Stand-in for the outside model type of a container, written from its callers.
 */
public interface IContainer
{}
