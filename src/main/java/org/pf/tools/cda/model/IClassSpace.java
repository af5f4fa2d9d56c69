package org.pf.tools.cda.model;

import java.util.List;

/**
 * Gives access to the class containers and classes of a workset.
 */
public interface IClassSpace {
	/**
	 * @param className The fully qualified class name
	 * @return The class info, or null if the class is unknown and not followed
	 */
	public ClassInformation getClassInfo(String className);

	/**
	 * @return The class containers of this space
	 */
	public List getClassContainers();

	/**
	 * @return The container that holds the followed classes no other container holds
	 */
	public GenericClassContainer getNotFoundClassesContainer();
}
