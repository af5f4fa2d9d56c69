package org.pf.bif.execution;

/**
 * Stand-in for the outside library interface, written from its callers.
 * Marks something that can be stopped; the callers use none of its members.
 */
public interface IStoppable {
}
