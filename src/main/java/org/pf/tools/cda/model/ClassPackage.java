package org.pf.tools.cda.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.pf.tools.cda.model.processing.AClassInformationProcessor;
import org.pf.tools.cda.model.processing.IClassInformationProcessor;
import org.pfsw.odem.IExplorableElementVisitor;
import org.pfsw.odem.IExplorationContext;
import org.pfsw.odem.INamespace;
import org.pfsw.odem.INamespacesVisitor;
import org.pfsw.odem.IType;
import org.pfsw.odem.ITypesVisitor;

public class ClassPackage extends AAnalyzableElement implements INamespace, IClassContainingElement, IStringRepresentation {
	public static final ClassPackage[] EMPTY_ARRAY = new ClassPackage[0];

	private String name = null;

	public String getName() {
		return this.name;
	}

	protected void setName(String newValue) {
		this.name = newValue;
	}

	private GenericClassContainer container = null;

	public GenericClassContainer getContainer() {
		return this.container;
	}

	protected void setContainer(GenericClassContainer newValue) {
		this.container = newValue;
	}

	private List classes = null;

	protected List getClasses() {
		return this.classes;
	}

	protected void setClasses(List newValue) {
		this.classes = newValue;
	}

	private ClassPackage[] referredPackages = null;

	protected ClassPackage[] getReferredPackages() {
		return this.referredPackages;
	}

	protected void setReferredPackages(ClassPackage[] newValue) {
		this.referredPackages = newValue;
	}

	private ClassFileVersion highestClassFileVersion = null;

	protected ClassFileVersion getHighestClassFileVersion() {
		return this.highestClassFileVersion;
	}

	protected void setHighestClassFileVersion(ClassFileVersion newValue) {
		this.highestClassFileVersion = newValue;
	}

	/**
	 * The collection must not be null. An empty one returns the shared EMPTY_ARRAY, so callers
	 * must not write into the result.
	 */
	public static ClassPackage[] toClassPackageArray(Collection coll) {
		if(coll.isEmpty()) {
			return ClassPackage.EMPTY_ARRAY;
		} else {
			ClassPackage[] array = new ClassPackage[coll.size()];
			coll.toArray(array);
			return array;
		}
	}

	/**
	 * Name and container are required; reset() installs the empty class list that addClass and
	 * findClassInfo rely on.
	 */
	public ClassPackage(String packageName, GenericClassContainer packageContainer) {
		super();
		if(packageName == null) {
			throw new IllegalArgumentException("packageName must not be null");
		}
		if(packageContainer == null) {
			throw new IllegalArgumentException("packageContainer must not be null");
		}
		setName(packageName);
		setContainer(packageContainer);
		reset();
	}

	public String getStringRepresentation() {
		return getName();
	}

	public boolean canHaveDependencies() {
		return true;
	}

	public void addClass(ClassInformation classInfo) {
		if(classInfo != null) {
			// Null infos and classes of another package are silently ignored. No duplicate check
			// is made, so adding the same info twice lists it twice.
			if(getName().equals(classInfo.getPackageName())) {
				getClasses().add(classInfo);
			}
		}
	}

	public ClassInformation[] getClassInfos() {
		return ClassInformation.toClassInformationArray(getClasses());
	}
	
	public Collection<IType> getTypes() {
		return new ArrayList<IType>(getClasses());
	}

	public String getContainerName() {
		if(knowsContainer())
			return getContainer().getName();
		else
			return null;
	}

	/**
	 * Computed on first call and kept until release() sets it back to null.
	 */
	public ClassPackage[] getDirectReferredPackages() {
		if(getReferredPackages() == null) {
			ClassInformation[] classInfos = getClassInfos();
			// Initial capacity is half the class count, e.g. 10 classes give 5. The set drops
			// packages referred to by several classes.
			Set result = new HashSet(classInfos.length / 2);
			for(int i = 0; i < classInfos.length; i++) {
				classInfos[i].collectReferredPackages(result);
			}
			setReferredPackages(toClassPackageArray(result));
		}
		return getReferredPackages();
	}

	public int getNumberOfDirectReferredPackages() {
		return getDirectReferredPackages().length;
	}

	public boolean refersTo(IAnalyzableElement analyzableElement) {
		// Only packages can be referred to at this level; any other element yields false.
		if(!(analyzableElement instanceof ClassPackage))
			return false;

		ClassPackage[] refPackages = getDirectReferredPackages();
		for(int i = 0; i < refPackages.length; i++) {
			if(analyzableElement.equals(refPackages[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The name must always match. The container is compared only while this package still has one,
	 * which is no longer the case after release().
	 */
	public boolean equals(Object obj) {
		if(!(obj instanceof ClassPackage)) return false;

		ClassPackage aPackage = (ClassPackage)obj;

		if(!getName().equals(aPackage.getName())) return false;

		if(knowsContainer()) {
			return getContainer().equals(aPackage.getContainer());
		}
		return true;
	}

	public int hashCode() {
		int hash = getName().hashCode();
		// The container hash is mixed in under the same condition equals uses to compare
		// containers.
		if(knowsContainer()) {
			return hash ^ getContainer().hashCode();
		}
		return hash;
	}

	public boolean isDefaultPackage() {
		if(getName().length() == 0) return true;
		return false;
	}

	public boolean knowsContainer() {
		if(getContainer() != null) return true;
		return false;
	}

	/**
	 * Needs the container, so this fails after release().
	 */
	public boolean notFound() {
		return getContainer().isNotFoundContainer();
	}

	/**
	 * Returns the info object for a class with the given name or null.
	 *
	 * @param className
	 * @return the info
	 */
	public ClassInformation findClassInfo(String className) {
		// The prefix test skips the list scan for names outside this package. The stored hash is
		// compared first to avoid most string comparisons. This only works if getClassNameHash
		// equals String.hashCode of the class name.
		if(className.startsWith(getName())) {
			List classInfos = getClasses();
			int count = classInfos.size();
			int hash = className.hashCode();

			for(int i = 0; i < count; i++) {
				ClassInformation classInfo = (ClassInformation)classInfos.get(i);
				if(hash == classInfo.getClassNameHash()) {
					if(className.equals(classInfo.getClassName())) {
						return classInfo;
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Returns the class information for a given class name. If it not exists a
	 * new class information instance is created and added to the package.
	 *
	 * @param className
	 * @return The class information object
	 */
	public ClassInformation findOrCreateClassInfo(String className) {
		ClassInformation classInfo = findClassInfo(className);
		if(classInfo == null) {
			classInfo = createClassInfo(className);
		}
		return classInfo;
	}

	/**
	 * Creates a class info object for the given class name.
	 *
	 * @param className
	 * @return the new info object
	 */
	public ClassInformation createClassInfo(String className) {
		ClassInformation classInfo = getClassInformationFactory().createClassInfo(className, this);
		addClass(classInfo);
		return classInfo;
	}

	/**
	 * Answers the number of classes contained in this package (no subpackages,
	 * only classes).
	 *
	 * @return int
	 */
	public int getNumberOfContainedClasses() {
		return getClasses().size();
	}

	public ClassInformation[] getAllContainedClasses() {
		return getClassInfos();
	}

	/**
	 * For every class information object of this package the given processor is called. It is
	 * the clients responsibility to supply a processor which performs a meaningful and not endles
	 * processing. When matching filter applies, the class info is added to the given collection.
	 *
	 * @param collection The collection to add matching class information objects
	 * @param processor The processor called for each class information object of this container
	 * @return false if processing was stopped, true otherwise
	 * @see IClassInformationProcessor
	 */
	public boolean processClassInformationObjects(Collection collection, IClassInformationProcessor processor) {
		boolean goOn = true;
		// Stops after the first class for which process returns false. That class is still tested
		// with matches and may be collected.
		for(Iterator iter = getClasses().iterator(); goOn && iter.hasNext();) {
			ClassInformation classInfo = (ClassInformation)iter.next();
			goOn = processor.process(classInfo);
			// A null collection means classes are only processed, never collected.
			if(collection != null && processor.matches(classInfo)) {
				collection.add(classInfo);
			}
		}
		return goOn;
	}

	public ClassFileVersion getRequiredClassFileVersion() {
		// The version is computed once and cached. A package with no versioned classes caches
		// null, so it is recomputed on every call.
		if(getHighestClassFileVersion() == null) {
			initHighestClassFileVersion();
		}
		return getHighestClassFileVersion();
	}

	public boolean accept(IExplorableElementVisitor visitor) {
		// The package itself is visited first; if the visitor returns false there, none of its
		// classes are visited.
		boolean goOn = visitor.visitNamespace(this);
		for(Iterator iter = getClasses().iterator(); goOn && iter.hasNext();) {
			ClassInformation classInfo = (ClassInformation)iter.next();
			goOn = classInfo.accept(visitor);
		}
		return goOn;
	}

	public boolean acceptNamespaces(INamespacesVisitor visitor) {
		return visitor.visitNamespace(this);
	}

	public boolean acceptTypes(ITypesVisitor visitor) {
		boolean goOn = true;
		for(Iterator iter = getClasses().iterator(); goOn && iter.hasNext();) {
			ClassInformation classInfo = (ClassInformation)iter.next();
			goOn = classInfo.acceptTypes(visitor);
		}
		return goOn;
	}

	/**
	 * Sets references to null and prepares the Objekt to garbage collect it
	 */
	public void release() {
		// Never matches, so nothing is collected; it only releases each class.
		IClassInformationProcessor releaseProcessor = new AClassInformationProcessor() {
			public boolean matches(ClassInformation element) {
				return false;
			}

			public boolean process(ClassInformation element) {
				element.release();
				return true;
			}
		};
		// Classes must be released before the list is cleared, because the processor iterates
		// getClasses(). Afterwards most methods of this package fail on the null list or
		// container.
		processClassInformationObjects(null, releaseProcessor);
		setReferredPackages(null);
		setClasses(null);
		setContainer(null);
	}

	protected boolean hasParent() {
		if(getContainer() != null) return true;
		return false;
	}

	protected AModelObject getParent() {
		return getContainer();
	}

	public Workset getWorkset() {
		if(getContainer() != null)
			return getContainer().getWorkset();
		else
			return null;
	}

	public int getChildCount() {
		return getNumberOfContainedClasses();
	}

	public AModelObject[] getChildren() {
		return getClassInfos();
	}

	public IExplorationContext getContext() {
		return getWorkset();
	}

	protected void reset() {
		setClasses(new ArrayList());
	}

	protected void initHighestClassFileVersion() {
		ClassFileVersion version = null;
		// Example: versions [null, v1, v3, v2] give v3. A null first version lets the next one
		// become the start value. Later null versions are skipped, and no classes give null.
		ClassInformation[] classInfo = getClassInfos();

		for(int i = 0; i < classInfo.length; i++) {
			if(version == null) {
				version = classInfo[i].getClassFileVersion();
			} else {
				ClassFileVersion otherVersion = classInfo[i].getClassFileVersion();

				if(otherVersion != null) {
					if(otherVersion.isGreaterThan(version)) {
						version = classInfo[i].getClassFileVersion();
					}
				}
			}
		}
		setHighestClassFileVersion(version);
	}

	protected IClassInformationFactory getClassInformationFactory() {
		// Requires a container with a workset, so creating classes fails after release().
		return getWorkset().getClassInformationFactory();
	}

    /* (non-Javadoc)
     * @see org.pf.tools.cda.model.AModelObject#inspectString()
     */
    protected String inspectString() {
        String prefix = "ClassPackage("; //$NON-NLS-1$
        String suffix = ")"; //$NON-NLS-1$
        StringBuffer buffer = new StringBuffer(80);
        buffer.append(prefix);
        buffer.append(getName());
        buffer.append(suffix);
        return buffer.toString();
    }

    /**
     * Converts a collection of ClassPackage objects to a array
     * @param collection the collection
     * @return the result
     */
    public static AModelObject[] collectionToArray(Collection collection) {
        // Same contract as toClassPackageArray: a null collection is not accepted.
        return toClassPackageArray(collection);
    }
}
