/*
 * A named node in a component tree that claims packages by name pattern. Sub-components are held
 * in an ordered list and each points back to its holder. Packages are offered depth-first to the
 * sub-components before this component's own patterns are tried, so each package lands in at most
 * one component of a subtree. reset() clears the assignment of this component only, so a new
 * assignment run starts empty here.
 */
package org.pf.tools.cda.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.pf.tools.cda.model.processing.ISoftwareComponentProcessor;
import org.pf.tools.cda.model.util.StringFilter;
import org.pf.tools.cda.model.util.StringFilterCollection;

/*************************************************************************************
 * This class represents a named software component, which owns the packages whose names match
 * its package patterns and may hold sub-components.
 *
 *************************************************************************************/
public class SoftwareComponent extends AAnalyzableElement implements IComponentHolder {
	public static final SoftwareComponent[] EMPTY_ARRAY = new SoftwareComponent[0];

	private String name = null;

	public String getName() {
		return this.name;
	}

	protected void setName(String newValue) {
		this.name = newValue;
	}

	private StringFilterCollection packagePatterns = new StringFilterCollection();

	protected StringFilterCollection getPackagePatterns() {
		return this.packagePatterns;
	}

	protected void setPackagePatterns(StringFilterCollection newValue) {
		this.packagePatterns = newValue;
	}

	/**
	 * Order of addition is the order in which packages are offered and components processed.
	 */
	private List<SoftwareComponent> includedComponents = new ArrayList<SoftwareComponent>();

	protected List<SoftwareComponent> getIncludedComponents() {
		return this.includedComponents;
	}

	protected void setIncludedComponents(List<SoftwareComponent> newValue) {
		this.includedComponents = newValue;
	}

	private List<ClassPackage> assignedPackages = new ArrayList<ClassPackage>();

	protected List<ClassPackage> getAssignedPackageList() {
		return this.assignedPackages;
	}

	protected void setAssignedPackageList(List<ClassPackage> newValue) {
		this.assignedPackages = newValue;
	}

	/**
	 * Null for a component held by no holder or removed from one.
	 */
	private IComponentHolder parentComponentHolder = null;

	public IComponentHolder getParentComponentHolder() {
		return this.parentComponentHolder;
	}

	public void setParentComponentHolder(IComponentHolder newValue) {
		this.parentComponentHolder = newValue;
	}

	/**
	 * Converts a collection of SoftwareComponent objects to an array
	 * @param collection the collection
	 * @return the result
	 */
	public static SoftwareComponent[] collectionToArray(Collection collection) {
		if(collection == null) {
			return EMPTY_ARRAY;
		}
		SoftwareComponent[] array = new SoftwareComponent[collection.size()];
		collection.toArray(array);
		return array;
	}

	/**
	 * Creates a new component with the given name that owns the packages matching one of the
	 * given patterns.
	 * @param componentName The component name
	 * @param patterns The package name patterns
	 */
	public SoftwareComponent(String componentName, String[] patterns) {
		super();
		setName(componentName);
		// patterns must not be null; each string is wrapped in its own StringFilter.
		for(int i = 0; i < patterns.length; i++) {
			getPackagePatterns().add(new StringFilter(patterns[i]));
		}
	}

	/**
	 * @return The packages assigned to this component itself (not those of its sub-components)
	 */
	public ClassPackage[] getAssignedPackages() {
		return ClassPackage.toClassPackageArray(getAssignedPackageList());
	}

	public SoftwareComponent[] getComponents() {
		return collectionToArray(getIncludedComponents());
	}

	public void addComponent(SoftwareComponent component) {
		// Null is ignored. The list does not reject duplicates, and a component already held
		// elsewhere stays in that holder's list; only its parent reference moves here.
		if(component != null) {
			getIncludedComponents().add(component);
			component.setParentComponentHolder(this);
		}
	}

	public void removeComponent(SoftwareComponent component) {
		if(component != null) {
			// The parent is cleared only when the component was in this list, so removing a
			// component from the wrong holder leaves it untouched.
			if(getIncludedComponents().remove(component)) {
				component.detachParentComponentHolder();
			}
		}
	}

	public void detachParentComponentHolder() {
		setParentComponentHolder(null);
	}

	/**
	 * Processes this component, then its sub-components. Stops after the first component for
	 * which processing returns false.
	 *
	 * @return false if processing was stopped, true otherwise
	 */
	public boolean processSoftwareComponents(Collection collection, ISoftwareComponentProcessor processor) {
		boolean goOn = processor.process(this);
		// This component is collected if it matches even when process answered false; only its
		// sub-components are then skipped.
		if(collection != null && processor.matches(this)) {
			collection.add(this);
		}
		SoftwareComponent[] components = getComponents();
		for(int i = 0; goOn && i < components.length; i++) {
			goOn = components[i].processSoftwareComponents(collection, processor);
		}
		return goOn;
	}

	/**
	 * The sub-components are offered the package first, in order. If none takes it and one of
	 * this component's patterns matches the package name, this component keeps it.
	 *
	 * @return True, if the package was taken by this component or one of its sub-components
	 */
	public boolean addPackageToThisOrSubComponentIfPatternMatches(ClassPackage aPackage) {
		SoftwareComponent[] components = getComponents();
		for(int i = 0; i < components.length; i++) {
			// The first sub-component that takes the package ends the search, so with overlapping
			// patterns the earlier sibling wins and this component's own patterns are never tried.
			if(components[i].addPackageToThisOrSubComponentIfPatternMatches(aPackage)) {
				return true;
			}
		}
		if(getPackagePatterns().matchesAny(aPackage.getName())) {
			// Nothing checks for duplicates: offering the same package twice adds it twice unless
			// reset() runs in between.
			getAssignedPackageList().add(aPackage);
			return true;
		}
		return false;
	}

	/**
	 * Drops the packages assigned to this component.
	 */
	public void reset() {
		// Only this component's list is replaced; sub-components keep their packages until reset
		// is called on each of them.
		setAssignedPackageList(new ArrayList<ClassPackage>());
	}

	protected String inspectString() {
		return "SoftwareComponent(" + getName() + ")";
	}
}
