package org.pfsw.odem;

/**
 * Stand-in for the outside type of the context that holds the explored elements, written from its
 * callers.
 */
public interface IExplorationContext
{}
