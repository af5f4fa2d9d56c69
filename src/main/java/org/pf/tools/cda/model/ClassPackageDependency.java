/*
 * Models a dependency of one package on another and derives the class-level dependencies behind it
 * on demand. getClassDependencies walks every class of the source package, and
 * collectDependenciesToTarget keeps each referred class whose package is the target. Each kept
 * pair becomes a ClassInformationDependency, whose two-argument constructor refines the type to
 * extension or implementation where applicable.
 */
package org.pf.tools.cda.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*************************************************************************************
 * This class represents a dependency between two class packages.
 * 
 *************************************************************************************/
public class ClassPackageDependency extends AnalyzableElementDependency<ClassPackage, ClassPackage> {
	private ClassPackage source = null;

	public ClassPackage getSource() {
		return this.source;
	}

	protected void setSource(ClassPackage newValue) {
		this.source = newValue;
	}

	private ClassPackage target = null;

	public ClassPackage getTarget() {
		return this.target;
	}

	protected void setTarget(ClassPackage newValue) {
		this.target = newValue;
	}

	public ClassPackageDependency(ClassPackage fromPackage, ClassPackage toPackage) {
		setSource(fromPackage);
		setTarget(toPackage);
	}

	/**
	 * Returns an array containing all class dependencies responsible for this package dependency.
	 *
	 * @return The class dependecies
	 */
	public ClassInformationDependency[] getClassDependencies() {
		// The size is only an initial capacity; one class can add several dependencies, or none.
		final List result = new ArrayList(getSource().getNumberOfContainedClasses());
		ClassInformation[] classInfos = getSource().getClassInfos();

		for(int i = 0; i < classInfos.length; i++) {
			collectDependenciesToTarget(result, classInfos[i]);
		}
		// An empty result yields an empty array rather than null.
		return ClassInformationDependency.collectionToArray(result);
	}

	public ClassPackage getSourceElement() {
		return getSource();
	}

	public ClassPackage getTargetElement() {
		return getTarget();
	}

	protected void collectDependenciesToTarget(Collection result, ClassInformation classInfo) {
		ClassInformation[] referredClasses  = classInfo.getReferredClassesArray();
		for(int i = 0; i < referredClasses.length; i++) {
			// Package equality compares name and, when the target knows its container, the
			// container too.
			if(getTarget().equals(referredClasses[i].getClassPackage())) {
				result.add(new ClassInformationDependency(classInfo, referredClasses[i]));
			}
		}
	}
}
