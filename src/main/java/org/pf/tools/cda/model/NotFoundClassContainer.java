/*
 * A GenericClassContainer under the fixed name <not found> whose isNotFoundContainer answers true,
 * unlike the other containers here.
 */
package org.pf.tools.cda.model;

/**
 * The container of placeholders for followed classes that no other container holds.
 */
public class NotFoundClassContainer extends GenericClassContainer {
	private static final String CONTAINER_NAME = "<not found>";

	public NotFoundClassContainer(Workset aWorkset) {
		super(CONTAINER_NAME, aWorkset);
	}

	public boolean isNotFoundContainer() {
		return true;
	}
}
