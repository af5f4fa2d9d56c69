package org.pf.tools.cda.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.pf.tools.cda.model.processing.AClassPackageProcessor;
import org.pf.tools.cda.model.processing.ASoftwareComponentProcessor;
import org.pf.tools.cda.model.processing.ISoftwareComponentProcessor;

/*************************************************************************************
 * This class represents a possibly recursive hierarchically structured component model, which consists of a set of software components.
 *
 *************************************************************************************/
public class ComponentModel implements IComponentHolder {
	private static final String DEFAULT_COMPONENT_MODEL_NAME = "Default";
	
	private String name = DEFAULT_COMPONENT_MODEL_NAME;

	public String getName() {
		return this.name;
	}

	protected void setName(String newValue) {
		this.name = newValue;
	}
	
	private String description = null;

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String newValue) {
		this.description = newValue;
	}
	
	private List<SoftwareComponent> includedComponents = new ArrayList<SoftwareComponent>();

	protected List<SoftwareComponent> getIncludedComponents() {
		return this.includedComponents;
	}

	protected void setIncludedComponents(List<SoftwareComponent> newValue) {
		this.includedComponents = newValue;
	}

	private Workset workset = null;

	public Workset getWorkset() {
		return this.workset;
	}

	protected void setWorkset(Workset newValue) {
		this.workset = newValue;
	}

	/**
	 * Creates a new component model with the default name and the given workset
	 * @param aWorkset The workset
	 */
	public ComponentModel(Workset aWorkset) {
		this(DEFAULT_COMPONENT_MODEL_NAME, aWorkset);
	}
	
	/**
	 * Creates a new component model with the given name and workset
	 * @param modelName The model name
	 * @param aWorkset The workset
	 */
	public ComponentModel(String modelName, Workset aWorkset) {
		super();
		setWorkset(aWorkset);
		setName(modelName);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.pf.tools.cda.model.IComponentHolder#getComponents()
	 */
	public SoftwareComponent[] getComponents() {
		return SoftwareComponent.collectionToArray(getIncludedComponents());
	}

	/*
	 * (non-Javadoc)
	 * @see org.pf.tools.cda.model.IComponentHolder#getParentComponentHolder()
	 */
	public IComponentHolder getParentComponentHolder() {
		// A model is the top of the holder hierarchy and has no parent.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.pf.tools.cda.model.IComponentHolder#addComponent(org.pf.tools.cda.model.SoftwareComponent)
	 */
	public void addComponent(SoftwareComponent component) {
		// Null is ignored. The back reference is set after the add, and no duplicate check is
		// made.
		if(component != null) {
			getIncludedComponents().add(component);
			component.setParentComponentHolder(this);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.pf.tools.cda.model.IComponentHolder#removeComponent(org.pf.tools.cda.model.SoftwareComponent)
	 */
	public void removeComponent(SoftwareComponent component) {
		if(component != null) {
			// Detached only if the component was actually in the list, so removing a foreign
			// component leaves its parent untouched.
			if(getIncludedComponents().remove(component)) {
				component.detachParentComponentHolder();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.pf.tools.cda.model.IComponentHolder#processSoftwareComponents(java.util.Collection, org.pf.tools.cda.model.processing.ISoftwareComponentProcessor)
	 */
	public boolean processSoftwareComponents(Collection collection, ISoftwareComponentProcessor processor) {
		boolean goOn = true;
		SoftwareComponent[] components = getComponents();
		// Stops at the first component whose processing returns false, and reports that false to
		// the caller.
		for(int i = 0; goOn && i < components.length; i++) {
			goOn = components[i].processSoftwareComponents(collection, processor);
		}
		return goOn;
	}
	
	/**
	 * Assigns all packages of the workset to the matching components.
	 *
	 * @return The packages not assigned to any component
	 */
	public List<ClassPackage> initializePackages() {
		// Every component is reset first, so assignments from an earlier call are not mixed with
		// the new ones.
		clearPackageAssignmentOfAllComponents();
		// Sized for the worst case, in which no package is assigned.
		final List<ClassPackage> notYetAssignedPackages = new ArrayList<ClassPackage>(getWorkset().getNumberOfContainedPackages());
		final SoftwareComponent[] components = getComponents();
		AClassPackageProcessor packageProcessor = new AClassPackageProcessor() {
			// A package matches (and is collected) only if no component accepted it
			public boolean matches(ClassPackage aPackage) {
				// Components are tried in list order; the first one that accepts a package gets
				// it, and later components are not asked.
				for(int i = 0; i < components.length; i++) {
					if(components[i].addPackageToThisOrSubComponentIfPatternMatches(aPackage)) {
						return false;
					}
				}
				return true;
			}
	
			// Always true, so every package of the workset is offered.
			public boolean process(ClassPackage aPackage) {
				return true;
			}
		};
		// Assignment happens as a side effect of matches(). The returned list holds only the
		// packages that no component took.
		getWorkset().processClassPackageObjects(notYetAssignedPackages, packageProcessor);
		return notYetAssignedPackages;
	}

	protected void clearPackageAssignmentOfAllComponents() {
		ISoftwareComponentProcessor processor = new ASoftwareComponentProcessor() {
			// Never matches, so the null collection passed below is never written to.
			public boolean matches(SoftwareComponent swComponent) {
				return false;
			}

			public boolean process(SoftwareComponent swComponent) {
				swComponent.reset();
				return true;
			}
		};

		processSoftwareComponents(null, processor);
	}
}
