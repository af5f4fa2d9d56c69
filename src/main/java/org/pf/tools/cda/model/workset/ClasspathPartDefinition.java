/*
 * Describes one classpath entry as a definition string plus a type, BINARIES by default.
 * setDefinition stores the string as FileUtil.javaFilename returns it, and toString,
 * getStringRepresentation, isPattern, the .classpath check, equals and hashCode all work on that
 * stored form, so two inputs that normalize alike compare equal.
 */
package org.pf.tools.cda.model.workset;

import java.io.File;
import java.util.Collection;

import org.pf.file.FileUtil;
import org.pf.tools.cda.model.IStringRepresentation;

public class ClasspathPartDefinition implements IStringRepresentation { // classpath entry definition
	// ----- constants -----
	public static final ClasspathPartDefinition[] EMPTY_ARRAY = new ClasspathPartDefinition[0];

	// ----- attributes -----
	private String definition=null;
	public String getDefinition() { return definition; }
	private ClasspathPartDefinitionType type = ClasspathPartDefinitionType.BINARIES;
	public ClasspathPartDefinitionType getType() { return type; }
	public void setType(ClasspathPartDefinitionType newValue) { type=newValue; }
	
	// ----- class methods -----
	public static ClasspathPartDefinition[] collectionToArray(Collection coll) {
		// A null collection yields the shared EMPTY_ARRAY. Any other collection must hold only
		// ClasspathPartDefinition elements, or toArray throws ArrayStoreException.
		if (coll == null) return EMPTY_ARRAY;
		ClasspathPartDefinition[] array = new ClasspathPartDefinition[coll.size()];
		coll.toArray(array);
		return array;
	}
	
	// ----- constructors -----
	public ClasspathPartDefinition(String definition) {
		this(definition, ClasspathPartDefinitionType.BINARIES);
	}
	/**
	 * A null definition is rejected before normalization. A null type is stored as given, and
	 * hashCode would then throw on it.
	 */
	public ClasspathPartDefinition(String definition, ClasspathPartDefinitionType definitionType) {
		if (definition == null) {
			throw new IllegalArgumentException("definition must not be null!");
		}
		setDefinition(definition);
		setType(definitionType);
	}
	
	// ----- interface -----
	public String toString() {
		return "CPD(" + getDefinition() + ")";
	}
	public String getStringRepresentation() {
		return getDefinition();
	}
	public boolean isPattern() {
		if ((getDefinition().indexOf('*') >= 0) || (getDefinition().indexOf('?') >= 0)) return true;
		return false;
	}
	public boolean isEclipseProjectClasspath() {
		File file = new File(getDefinition());
		String filename = file.getName();
		// Only the last path element is compared, so "proj/.classpath" matches, but
		// "proj/my.classpath" and "proj/.classpath/x" do not.
		return ".classpath".equals(filename);
	}
	public ClasspathPartDefinition copy() {
		// The stored definition passes through javaFilename again here, and the type is copied so
		// the copy equals the original.
		ClasspathPartDefinition copy = new ClasspathPartDefinition(getDefinition());
		copy.setType(getType());
		return copy;
	}
	
	// ----- attribute setters -----
	public void setDefinition(String newValue) {
		this.definition = fileUtil().javaFilename(newValue);
	}
	// ----- overwritten from Object -----
	public boolean equals(Object object) {
		if (!(object instanceof ClasspathPartDefinition)) return false;
		ClasspathPartDefinition other = (ClasspathPartDefinition) object;
		if (getType() != other.getType()) return false;
		return getDefinition().equals(other.getDefinition());
	}
	/**
	 * XOR of the definition's and the type's hashes, matching equals, which needs both fields to
	 * agree.
	 */
	public int hashCode() { return getDefinition().hashCode() ^ getType().hashCode(); }
	
	// ----- dependency injection -----
	protected FileUtil fileUtil() { return FileUtil.current(); }
}
