package org.pf.tools.cda.model.workset;

public enum ClasspathPartDefinitionType { // classpath entry definition type
	/**
	 * BINARIES is the default type of a ClasspathPartDefinition.
	 */
	BINARIES, ODEM_XML;
}
