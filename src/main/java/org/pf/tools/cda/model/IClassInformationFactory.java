package org.pf.tools.cda.model;

/**
 * Creates the class information objects of a package.
 */
public interface IClassInformationFactory {
	/**
	 * @param className The fully qualified class name
	 * @param pack The package the new class belongs to
	 * @return The new class information object
	 */
	public ClassInformation createClassInfo(String className, ClassPackage pack);
}
