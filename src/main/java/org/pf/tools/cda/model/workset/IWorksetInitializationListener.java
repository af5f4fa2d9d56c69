/*
 * Callback interface for workset initialization progress, receiving an event type and the workset.
 * The types cover container lookup, container scanning and dependency resolving, each with pre,
 * started and post events, plus ABORTED.
 */
package org.pf.tools.cda.model.workset;

import org.pf.tools.cda.model.Workset;

public interface IWorksetInitializationListener { // workset init notifications
	public enum EventType {
		PRE_CONTAINER_LOOKUP,
		CONTAINER_LOOKUP_STARTED,
		POST_CONTAINER_LOOKUP,
		PRE_CONTAINER_SCANNING,
		CONTAINER_SCANNING_STARTED,
		POST_CONTAINER_SCANNING,
		PRE_DEPENDENCY_RESOLVING,
		DEPENDENCY_RESOLVING_STARTED,
		POST_DEPENDENCY_RESOLVING,
		ABORTED
	}
	
	public void initializationEvent(EventType eventType, Workset workset);
}
