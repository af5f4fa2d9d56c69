/*
 * Describes a tree of software components: each holder answers its direct children and its parent,
 * and processSoftwareComponents walks the tree, may stop early and may collect matches. A
 * SoftwareComponent is both a holder and a child.
 */
package org.pf.tools.cda.model;

import java.util.Collection;

import org.pf.tools.cda.model.processing.ISoftwareComponentProcessor;

/**
 * An element that holds software components, such as a component model or a component.
 */
public interface IComponentHolder {
	/**
	 * @return The directly held components. Never null!
	 */
	public SoftwareComponent[] getComponents();

	/**
	 * @return The holder this one belongs to, or null for the top holder
	 */
	public IComponentHolder getParentComponentHolder();

	/**
	 * SoftwareComponent's version ignores null and sets itself as the added component's parent.
	 */
	public void addComponent(SoftwareComponent component);

	public void removeComponent(SoftwareComponent component);

	/**
	 * @param collection The collection to add matching components to, or null
	 * @param processor The processor called for each component
	 * @return false if processing was stopped, true otherwise
	 */
	public boolean processSoftwareComponents(Collection collection, ISoftwareComponentProcessor processor);
}
