/*
 * A typed dependency from a source to a target element that carries a classification, NEEDS unless
 * set otherwise. getDependencyType turns the classification into a type name, and inspectString
 * prints the class name with both ends.
 */
package org.pf.tools.cda.model;

import org.pfsw.odem.DependencyClassification;
import org.pfsw.odem.IDependency;

/**
 * Abstract base of the dependencies between two analyzable elements.
 */
public abstract class AnalyzableElementDependency<S, T> extends AModelObject implements IDependency<S, T> {
	private DependencyClassification dependencyClassification = DependencyClassification.NEEDS;

	public DependencyClassification getDependencyClassification() {
		return this.dependencyClassification;
	}

	public void setDependencyClassification(DependencyClassification newValue) {
		this.dependencyClassification = newValue;
	}

	public abstract S getSourceElement();

	public abstract T getTargetElement();

	/**
	 * @return The class dependencies that make up this dependency. A dependency without
	 * class-level parts answers an empty array.
	 */
	public ClassInformationDependency[] getClassDependencies() {
		// The empty default lets callers loop over the result without a null check.
		return ClassInformationDependency.EMPTY_ARRAY;
	}

	/**
	 * @return The type name of this dependency's classification
	 */
	public String getDependencyType() {
		// EXTENSION and IMPLEMENTATION map to the EXTENDS and IMPLEMENTS constants; any other
		// classification answers its enum constant name, so an unclassified dependency reports
		// NEEDS.
		if(getDependencyClassification() == DependencyClassification.EXTENSION) {
			return ClassInformationDependency.EXTENDS;
		}
		if(getDependencyClassification() == DependencyClassification.IMPLEMENTATION) {
			return ClassInformationDependency.IMPLEMENTS;
		}
		return getDependencyClassification().name();
	}

	protected String inspectString() {
		StringBuffer buffer = new StringBuffer(80);
		buffer.append(getClass().getSimpleName());
		buffer.append('(');
		buffer.append(getSourceElement());
		buffer.append(" --> ");
		buffer.append(getTargetElement());
		buffer.append(')');
		return buffer.toString();
	}
}
