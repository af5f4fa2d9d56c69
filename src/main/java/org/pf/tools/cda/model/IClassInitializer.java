package org.pf.tools.cda.model;

/**
 * Loads the details of a class (classification, superclass, interfaces, references) on demand.
 * The caller of this library hands it in through ClassInformation.setClassInitializer.
 */
public interface IClassInitializer {
	/**
	 * @param classInfo The class to initialize
	 * @return True, if the class is initialized
	 */
	public boolean initializeClass(ClassInformation classInfo);
}
