/*
 * Keeps one ContainerInfo per classpath container, keyed by a name suffix built from the
 * container's short display string under the class-folder filter. findOrCreate and
 * find(ClassContainer) both derive that suffix with getNameSuffixOf and look it up with a linear
 * scan of the shared list, and findOrCreate appends a new entry only when the scan finds none.
 */
package org.pf.tools.cda.model.workset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pf.text.StringPatternCollection;
import org.pf.tools.cda.model.ClassContainer;

public class ClasspathMetadata { // metadata of binary classpath entries
	// ----- constants -----
	private static final String[]
			CLASS_FOLDER_PATTERNS = new String[] { "bin", "classes", "class" };
	private static final StringPatternCollection
			CLASS_FOLDER_FILTER = new StringPatternCollection(CLASS_FOLDER_PATTERNS);
	
	// ----- attributes -----
	private List<ContainerInfo> containerMetaInfo = new ArrayList<ContainerInfo>();
	public List<ContainerInfo> getContainerMetaInfo()				{ return containerMetaInfo; }
	public void setContainerMetaInfo(List<ContainerInfo> newValue)	{ containerMetaInfo=newValue; }
	/**
	 * Null is ignored, but duplicates are not checked, so a second entry with an existing suffix
	 * is never returned by find, which stops at the first match.
	 */
	public void addContainerInfo(ContainerInfo info) {
		if (info != null) getContainerMetaInfo().add(info);
	}
	
	// ----- interface -----
	public ContainerInfo findOrCreate(ClassContainer container) {
		String suffix = getNameSuffixOf(container);
		ContainerInfo containerInfo = find(suffix);
		if (containerInfo == null) {
			containerInfo = new ContainerInfo(suffix);
			addContainerInfo(containerInfo);
		}
		return containerInfo;
	}
	public ContainerInfo find(ClassContainer container) {
		return find(getNameSuffixOf(container));
	}
	public boolean isEmpty() {
		return getContainerMetaInfo().isEmpty();
	}
	
	// ----- protected methods -----
	protected ContainerInfo find(String nameSuffix) {
		// Linear search in list order, returning the first entry whose suffix equals the argument,
		// or null when none matches or the list is empty.
		for (Iterator iterator = getContainerMetaInfo().iterator(); iterator.hasNext();) {
			ContainerInfo containerInfo = (ContainerInfo) iterator.next();
			if (nameSuffix.equals(containerInfo.getNameSuffix())) return containerInfo;
		}
		return null;
	}
	protected String getNameSuffixOf(ClassContainer container) {
		String suffix = container.shortDisplayString(CLASS_FOLDER_FILTER);
		// The leading slash keeps an archive apart from a folder with the same short name: an
		// archive "lib" gets the key "/lib", while a folder gets "lib".
		if (container.isArchive()) suffix="/" + suffix;
		return suffix;
	}
}
