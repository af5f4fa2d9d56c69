/*
 * A class container named by the path of an archive or class folder, with a third-party flag.
 * isArchive and shortDisplayString work only from that path string. The flag is read from the
 * field, while modifyThirdPartyFlag records the choice in the workset instead.
 */
package org.pf.tools.cda.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.pf.text.StringPatternCollection;
import org.pf.tools.cda.model.util.ContainerSpecificationElement;

/**
 * A class container backed by a file: its name is the path of an archive or a class folder.
 */
public class ClassContainer extends GenericClassContainer {
	public static final ClassContainer[] EMPTY_ARRAY = new ClassContainer[0];

	/**
	 * Defaults to false; modifyThirdPartyFlag leaves this field unchanged.
	 */
	private boolean thirdPartyFlag = false;

	public boolean getThirdPartyFlag() {
		return this.thirdPartyFlag;
	}

	public void setThirdPartyFlag(boolean newValue) {
		this.thirdPartyFlag = newValue;
	}

	/**
	 * @return The ClassContainer objects of the given collection; other containers are left out
	 */
	public static ClassContainer[] collectionToArray(Collection coll) {
		// Unlike GenericClassContainer.collectionToArray, elements of other types, such as a
		// NotFoundClassContainer, are skipped rather than failing the copy.
		if(coll == null) {
			return EMPTY_ARRAY;
		}
		// The capacity is only an upper bound; the result is sized to what passed the filter.
		List containers = new ArrayList(coll.size());
		for(Iterator iter = coll.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if(element instanceof ClassContainer) {
				containers.add(element);
			}
		}
		ClassContainer[] array = new ClassContainer[containers.size()];
		containers.toArray(array);
		return array;
	}

	/**
	 * @param containerPath The path of the archive or class folder
	 * @param aWorkset The workset the container belongs to
	 */
	public ClassContainer(String containerPath, Workset aWorkset) {
		super(containerPath, aWorkset);
	}

	public boolean isArchive() {
		return new ContainerSpecificationElement(getName()).isArchive();
	}

	/**
	 * Returns the last element of the container's path. Where that element matches one of the
	 * given patterns (class folders like bin), the parent folder's name is put in front of it,
	 * joined with '/'. For example "/w/projA/bin" gives "projA/bin", "/w/lib/util.jar" gives
	 * "util.jar".
	 */
	public String shortDisplayString(StringPatternCollection classFolderPatterns) {
		// Backslashes become '/' first, so Windows-style paths split the same way.
		String[] parts = str().parts(getName().replace('\\', '/'), "/");
		String result = parts[parts.length - 1];
		// The length check keeps a one-element path from reaching index -1; such a path is
		// answered as is.
		if(parts.length > 1 && classFolderPatterns.matchesAny(result)) {
			result = parts[parts.length - 2] + "/" + result;
		}
		return result;
	}

	/**
	 * Records the user's choice whether this container is a third party library in the
	 * workset's classpath metadata, which marks the workset dirty. The container takes the flag
	 * over after the next container lookup.
	 */
	public void modifyThirdPartyFlag(boolean isThirdPartyLibrary) {
		getWorkset().setThirdPartyFlag(this, isThirdPartyLibrary);
	}
}
