package org.pf.tools.cda.model;

import java.util.Collection;

import org.pfsw.odem.DependencyClassification;

/*************************************************************************************
 * This class represents a dependency between two class declarations.
 * 
 *************************************************************************************/
public class ClassInformationDependency extends AnalyzableElementDependency<ClassInformation, ClassInformation> {
	/**
	 * Shared zero-length array, returned by collectionToArray for a null collection.
	 */
	public static final ClassInformationDependency[] EMPTY_ARRAY = new ClassInformationDependency[0];
	
	public static final String EXTENDS = "dependency.type.extends";
	public static final String IMPLEMENTS = "dependency.type.implements";
	public static final String USES = "dependency.type.uses";

	private ClassInformation source = null;

	public ClassInformation getSource() {
		return this.source;
	}

	protected void setSource(ClassInformation newValue) {
		this.source = newValue;
	}

	private ClassInformation target = null;

	public ClassInformation getTarget() {
		return this.target;
	}

	protected void setTarget(ClassInformation newValue) {
		this.target = newValue;
	}

	/**
	 * Converts a collection to an array of ClassInformationDependency object
	 * @param coll the collection
	 * @return the result
	 */
	public static ClassInformationDependency[] collectionToArray(Collection coll) {
		// A null collection gives EMPTY_ARRAY; every element must be a ClassInformationDependency,
		// or toArray throws ArrayStoreException.
		if(coll == null) {
			return EMPTY_ARRAY;
		} else {
			ClassInformationDependency[] array = new ClassInformationDependency[coll.size()];
			coll.toArray(array);
			return array;
		}
	}
	
	/**
	 * Creates a new ClassInformationDependency object using NEEDS as default type
	 * and refines it to EXTENSION or IMPLEMENTATION where applicable.
	 */
	public ClassInformationDependency(ClassInformation fromClass, ClassInformation toClass) {
		// Starts as NEEDS, and init() then upgrades it to EXTENSION or IMPLEMENTATION if the class
		// relation shows one.
		this(fromClass, toClass, DependencyClassification.NEEDS);
		init();
	}

	/**
	 * Unlike the two-argument constructor, this one never calls init(), so the given type is kept
	 * as passed.
	 */
	public ClassInformationDependency(ClassInformation fromClass, ClassInformation toClass, DependencyClassification type) {
		this.setSource(fromClass);
		this.setTarget(toClass);
		this.setDependencyClassification(type);
	}

	/**
	 * Checks whether there is a uses dependency
	 *
	 * @returns true if there is a dependency, false otherwise
	 */
	public boolean isUsesDependency() {
		return DependencyClassification.NEEDS == getDependencyClassification();

	}

	/**
	 * Checks whether there is a extension dependency
	 *
	 * @returns true if there is a dependency, false otherwise
	 */
	public boolean isExtendsDependency() {
		return DependencyClassification.EXTENSION == getDependencyClassification();
	}

	/**
	 * Checks whether there is a implementation dependency
	 *
	 * @returns true if there is a dependency, false otherwise
	 */
	public boolean isImplementsDependency() {
		return DependencyClassification.IMPLEMENTATION == getDependencyClassification();
	}

	public ClassInformation getSourceElement() {
		return getSource();
	}

	public ClassInformation getTargetElement() {
		return getTarget();
	}
	
	/**
	 * NEEDS is reported as USES; every other classification uses the superclass naming.
	 */
	public String getDependencyType() {
		if(getDependencyClassification() == DependencyClassification.NEEDS) {
			return USES;
		}
		return super.getDependencyType();
	}


	/**
	 * Extension is checked before implementation, and only one of them is set. If neither applies,
	 * the classification stays as it was. Source and target must both be non-null here.
	 */
	protected void init() {
		if(getSource().isDirectExtensionOf(getTarget())) {
			setDependencyClassification(DependencyClassification.EXTENSION);
		} else {
			if(getSource().isDirectImplementorOf(getTarget())) {
				setDependencyClassification(DependencyClassification.IMPLEMENTATION);
			}
		}
	}

    /* (non-Javadoc)
     * @see org.pf.tools.cda.model.AModelObject#inspectString()
     */
    protected String inspectString() {
        String prefix = "ClassInformationDependency("; //$NON-NLS-1$
        String suffix = ")"; //$NON-NLS-1$
        StringBuffer buffer = new StringBuffer(80);
        buffer.append(prefix);
        // Both source and target must be set, or building this text fails.
        buffer.append(getSource().getClassName());
        buffer.append(" --> ");
        buffer.append(getTarget().getClassName());
        buffer.append(suffix);
        buffer.append("   ");
        buffer.append(getDependencyClassification());
        return buffer.toString();
    }
}
