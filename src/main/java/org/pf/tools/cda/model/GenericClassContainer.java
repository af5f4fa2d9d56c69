/*
 * Holds a container's packages in a map keyed by package name, created lazily by
 * findOrCreateClassInfo and dropped again by release(). Every query goes through getChildren,
 * which answers an empty array while no map exists, so counts, traversals and visitors see nothing
 * before the first class or after release. Traversal methods pass a goOn flag, so a processor or
 * visitor answering false stops the remaining packages. The highest class file version is computed
 * from the packages on first request and then cached.
 */
package org.pf.tools.cda.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.pf.tools.cda.model.processing.AClassInformationProcessor;
import org.pf.tools.cda.model.processing.IClassInformationProcessor;
import org.pf.tools.cda.model.processing.IClassPackageProcessor;
import org.pfsw.odem.IContainer;
import org.pfsw.odem.IExplorableElementVisitor;

/**
 * A named container of class packages that belongs to a workset. Its classes are created
 * through findOrCreateClassInfo, which creates the package on demand.
 */
public class GenericClassContainer extends AAnalyzableElement implements IContainer {
	public static final GenericClassContainer[] EMPTY_ARRAY = new GenericClassContainer[0];

	private String name = null;

	public String getName() {
		return this.name;
	}

	protected void setName(String newValue) {
		this.name = newValue;
	}

	private Workset workset = null;

	public Workset getWorkset() {
		return this.workset;
	}

	protected void setWorkset(Workset newValue) {
		this.workset = newValue;
	}

	/**
	 * The packages by name, in the order of their creation. Null until the first package is
	 * created, and again after release().
	 */
	private Map packages = null;

	protected Map getPackages() {
		return this.packages;
	}

	protected void setPackages(Map newValue) {
		this.packages = newValue;
	}

	/**
	 * Cache for getRequiredClassFileVersion; null means not computed yet, and a computed null
	 * result is recomputed on each call.
	 */
	private ClassFileVersion highestClassFileVersion = null;

	protected ClassFileVersion getHighestClassFileVersion() {
		return this.highestClassFileVersion;
	}

	protected void setHighestClassFileVersion(ClassFileVersion newValue) {
		this.highestClassFileVersion = newValue;
	}

	public static GenericClassContainer[] collectionToArray(Collection coll) {
		if(coll == null) {
			return EMPTY_ARRAY;
		}
		// The array has the exact size, so any element that is not a GenericClassContainer makes
		// toArray throw ArrayStoreException.
		GenericClassContainer[] array = new GenericClassContainer[coll.size()];
		coll.toArray(array);
		return array;
	}

	public GenericClassContainer(String containerName, Workset aWorkset) {
		super();
		setName(containerName);
		setWorkset(aWorkset);
	}

	/**
	 * @return The class with the given name, or null if this container does not hold it
	 */
	public ClassInformation findClassInfo(String className) {
		if(packagesCollected()) {
			// Only the package derived from the class name is searched, through that package's own
			// lookup.
			ClassPackage classPackage = (ClassPackage)getPackages().get(str().getPackageName(className));
			if(classPackage != null) {
				return classPackage.findClassInfo(className);
			}
		}
		return null;
	}

	/**
	 * Returns the class with the given name. The class and its package are created if they are
	 * not in this container yet.
	 */
	public ClassInformation findOrCreateClassInfo(String className) {
		String packageName = str().getPackageName(className);
		// The map is a LinkedHashMap so that getChildren lists packages in creation order; it is
		// made again on the first call after release().
		if(!packagesCollected()) {
			setPackages(new LinkedHashMap());
		}
		ClassPackage classPackage = (ClassPackage)getPackages().get(packageName);
		if(classPackage == null) {
			classPackage = new ClassPackage(packageName, this);
			getPackages().put(packageName, classPackage);
		}
		return classPackage.findOrCreateClassInfo(className);
	}

	public int getNumberOfContainedClasses() {
		int sum = 0;
		ClassPackage[] classPackages = getChildren();
		for(int i = 0; i < classPackages.length; i++) {
			sum += classPackages[i].getNumberOfContainedClasses();
		}
		return sum;
	}

	public int getNumberOfContainedPackages() {
		return getChildCount();
	}

	public ClassInformation[] getAllContainedClasses() {
		// This processor matches and continues on every class, so the traversal below collects all
		// of them; the list is presized with the class count.
		AClassInformationProcessor processor = new AClassInformationProcessor() {
			public boolean matches(ClassInformation element) {
				return true;
			}

			public boolean process(ClassInformation element) {
				return true;
			}
		};
		ArrayList classes = new ArrayList(getNumberOfContainedClasses());
		processClassInformationObjects(classes, processor);
		return ClassInformation.toClassInformationArray(classes);
	}

	/**
	 * Processes the classes of each package in turn and stops after the first package whose
	 * processing was stopped.
	 *
	 * @return false if processing was stopped, true otherwise
	 */
	public boolean processClassInformationObjects(Collection collection, IClassInformationProcessor processor) {
		boolean goOn = true;
		ClassPackage[] classPackages = getChildren();
		// goOn is tested before each package, so a package answering false ends the loop without
		// visiting the rest.
		for(int i = 0; goOn && i < classPackages.length; i++) {
			goOn = classPackages[i].processClassInformationObjects(collection, processor);
		}
		return goOn;
	}

	/**
	 * Stops after the first package for which process returns false. That package is still tested
	 * with matches and may be collected.
	 *
	 * @return false if processing was stopped, true otherwise
	 */
	public boolean processClassPackageObjects(Collection collection, IClassPackageProcessor processor) {
		boolean goOn = true;
		ClassPackage[] classPackages = getChildren();
		for(int i = 0; goOn && i < classPackages.length; i++) {
			// process runs before matches, and the collection is optional: with null only the
			// processor's side effects remain.
			goOn = processor.process(classPackages[i]);
			if(collection != null && processor.matches(classPackages[i])) {
				collection.add(classPackages[i]);
			}
		}
		return goOn;
	}

	public ClassFileVersion getRequiredClassFileVersion() {
		if(getHighestClassFileVersion() == null) {
			initHighestClassFileVersion();
		}
		return getHighestClassFileVersion();
	}

	public boolean accept(IExplorableElementVisitor visitor) {
		// The container itself is visited first; if the visitor returns false there, none of its
		// packages are visited.
		boolean goOn = visitor.visitContainer(this);
		ClassPackage[] classPackages = getChildren();
		for(int i = 0; goOn && i < classPackages.length; i++) {
			goOn = classPackages[i].accept(visitor);
		}
		return goOn;
	}

	/**
	 * Releases all packages and drops them.
	 */
	public void release() {
		// Packages are released before the map is dropped; afterwards the container answers no
		// packages and zero counts.
		ClassPackage[] classPackages = getChildren();
		for(int i = 0; i < classPackages.length; i++) {
			classPackages[i].release();
		}
		setPackages(null);
	}

	/**
	 * @return True, once this container holds its packages
	 */
	public boolean packagesCollected() {
		return getPackages() != null;
	}

	public boolean isNotFoundContainer() {
		return false;
	}

	public int getChildCount() {
		if(packagesCollected()) {
			return getPackages().size();
		}
		return 0;
	}

	/**
	 * @return The packages of this container. Never null!
	 */
	public ClassPackage[] getChildren() {
		if(packagesCollected()) {
			// Values come in the map's insertion order, which is package creation order.
			return ClassPackage.toClassPackageArray(getPackages().values());
		}
		return ClassPackage.EMPTY_ARRAY;
	}

	protected void initHighestClassFileVersion() {
		ClassFileVersion version = null;
		ClassPackage[] classPackages = getChildren();
		for(int i = 0; i < classPackages.length; i++) {
			ClassFileVersion otherVersion = classPackages[i].getRequiredClassFileVersion();
			// The first package's version is taken even when null; after that only a non-null
			// greater version replaces it. For packages answering null, 49.0, 50.3 the result goes
			// null, 49.0, 50.3; for 49.0, null, 50.3 the null is skipped.
			if(version == null || (otherVersion != null && otherVersion.isGreaterThan(version))) {
				version = otherVersion;
			}
		}
		setHighestClassFileVersion(version);
	}

	protected String inspectString() {
		// For example ClassContainer(/w/lib/util.jar); the simple class name shows which subclass
		// it is.
		return getClass().getSimpleName() + "(" + getName() + ")";
	}
}
