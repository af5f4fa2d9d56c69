/*
 * Holds per-container metadata: the name suffix that ClasspathMetadata matches on, and a
 * third-party flag.
 */
package org.pf.tools.cda.model.workset;

public class ContainerInfo { // container meta information
	// ----- attributes -----
	private String nameSuffix=null;
	public String getNameSuffix() { return nameSuffix; }
	protected void setNameSuffix(String newValue) { nameSuffix=newValue; }
	private boolean thirdPartyFlag = false;
	public boolean getThirdPartyFlag() { return thirdPartyFlag; }
	public void setThirdPartyFlag(boolean newValue) { thirdPartyFlag = newValue; }

	// ----- constructors -----
	public ContainerInfo(String nameSuffix) {
		setNameSuffix(nameSuffix);
	}

	// ----- protected methods -----
	protected String inspectString() {
		// Debug text; for example suffix "/lib" with the flag set gives "ContainerInfo(/lib,
		// TPL)".
		return "ContainerInfo(" + getNameSuffix() + (getThirdPartyFlag() ? ", TPL" : "" ) + ")";
	}
}
