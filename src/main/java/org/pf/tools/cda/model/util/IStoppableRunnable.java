package org.pf.tools.cda.model.util;

import org.pf.bif.execution.IStoppable;

/**
 * Interface for runnables that can be stopped. The basic functionality is
 * contained on ob IStoppable, plus the run() method from Runnable.
 */
public interface IStoppableRunnable extends IStoppable, Runnable
{}
