package org.pf.tools.cda.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.pf.bif.lifecycle.IReleasable;
import org.pf.tools.cda.model.processing.AClassContainerProcessor;
import org.pf.tools.cda.model.processing.AClassInformationProcessor;
import org.pf.tools.cda.model.processing.IClassContainerProcessor;
import org.pf.tools.cda.model.processing.IClassInformationProcessor;
import org.pf.tools.cda.model.processing.IClassPackageProcessor;
import org.pf.tools.cda.model.processing.ISoftwareComponentProcessor;
import org.pf.tools.cda.model.util.StringFilter;
import org.pf.tools.cda.model.util.StringFilterCollection;
import org.pf.tools.cda.model.workset.ClasspathMetadata;
import org.pf.tools.cda.model.workset.ClasspathPartDefinition;
import org.pf.tools.cda.model.workset.ContainerInfo;
import org.pf.tools.cda.model.workset.IWorksetInitializationListener;
import org.pf.tools.cda.model.workset.StructuredCache;
import org.pf.tools.cda.model.workset.VariablePool;
import org.pf.tools.cda.model.workset.Variables;
import org.pf.util.CollectionUtil;
import org.pf.util.StopWatch;
import org.pfsw.odem.IContainer;
import org.pfsw.odem.IExplorableElementVisitor;
import org.pfsw.odem.IExplorationContext;
import org.pfsw.odem.ITypesVisitor;

/**
 * This class represents a workset in the dependency analysis tool.
 * It consists of object representing class containers (files, folders) and
 * their contained classes (and packages). All classes and containers are held
 * in {@link ClassSpace}. Class containers and classes are modeled as
 * {@link GenericClassContainer} and {@link ClassInformation}.
 * Beyond that, worksets maintain too:
 * <ul>
 * <li>filtering patterns for evaluating, if a class may be referenced,</li>
 * <li>filtering patterns for evaluating, if a certain object may be visible,</li>
 * <li>replacement variables, which may be used in filtering patterns and other
 * definitions,</li>
 * <li>a timing metric measuring the time spent for resolving dependencies,</li>
 * </ul>
 */
public class Workset extends AAnalyzableElement implements IExplorationContext, IReleasable,
													      IClassContainingElement, IWorksetInitializationListener {

	public static final String ATTR_DIRTY = "dirty";
	/**
	 * The class state defines how much has been done, yet. That is how
	 * complete is the current analysis state.
	 */
	private static enum InitState { 
									/** Nothing so far done. */
									UNINTIALIZED, 
									/** Just looked up all the containers. */
									CONTAINER_LOOKED_UP, 
									/** Just read all contained classes. */
									CLASSES_COLLECTED,
									/** Resolved all dependencies.*/
									DEPENDENCIES_RESOLVED
	 							  }

	/** The name of this workset. This is also the key for it. */
	private String name = null;
	/** A description. */
	private String description = null;

	/** The class space gives access to known classes. */
	private ClassSpace classSpaceAndFactory = null;
	/** Patterns for evaluating, if to follow a class in dependency analysis. */
	private StringFilterCollection followIgnorePatterns = null;
	/** Patterns for evaluating, if a class is to show up in views. */
	private StringFilterCollection viewFilters = null;
	/**
	 * Parts of the classpath. Each part includes containers and packages
	 * to add/remove from analysis.
	 */
	private List classpathParts = null;
	/** Metadata about the containers of the classpath. */
	private ClasspathMetadata classpathMetadata = new ClasspathMetadata();
	/** A multi-domain cache. */
	private StructuredCache cache = null;	
	/** The <em>persistent</em> variables (read from workset file). */
	private VariablePool variablePool = null;
	/** The file, where this workset is persisted. */
	private String filename = null;
	/** Workset has been changed. Therefore to handle in special manner. */
	private boolean isDirty = false;
	/**
	 * Should this workset be reparsed and initialized during reload of a
	 * workset file?
	 */
	private Boolean autoReloadable = Boolean.FALSE;
	/**
	 * Should container elements be displayed in a shortened path representation?
	 */
	private Boolean shortContainerNames = Boolean.TRUE;
	/** A description of software components contained in this workset. */
	private ComponentModel componentModel = new ComponentModel(this);
	/**
	 * ===== DERIVED INFORMATION / TEMPORARY VALUES. =====
	*/
	/** The number of resolved entities (classes). For progress bar etc. */
	private int resolvedClassesCounter = 0;
	/** The state of analysis/initialization of this workset. */
	private InitState initState = InitState.UNINTIALIZED;
	/** The most recent (highest) class file version in the workset. */
	private ClassFileVersion highestClassFileVersion = null;
	/** For notifying property change listeners, e.g. UI components. */
	private PropertyChangeSupport propertyChangeSupport = null;
	/** Set with objects that are to release after workset release. */
	private List<IReleasable> releaseListeners = new ArrayList<IReleasable>();
	/** Metric for determining time required for class resolving. */
	private StopWatch resolveWatch = new StopWatch();
	/** The number of contained classes in this workset. */
	private int numberOfContainedClasses = -1;
	
	/**
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}
	/**
	 * @param newValue the name to set
	 */
	protected void setName(final String newValue) {
		this.name = newValue;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param newValue the description to set
	 */
	public void setDescription(final String newValue) {
		this.description = newValue;
	}
	/**
	 * @return the classSpaceAndFactory
	 */
	protected ClassSpace getClassSpaceAndFactory() {
		return classSpaceAndFactory;
	}
	/**
	 * @param newValue the classSpaceAndFactory to set
	 */
	public void setClassSpaceAndFactory(final ClassSpace newValue) {
		this.classSpaceAndFactory = newValue;
	}
	/**
	 * @return the followIgnorePatterns
	 */
	public StringFilterCollection getFollowIgnorePatterns() {
		return followIgnorePatterns;
	}
	/**
	 * @param newValue the ignorePatterns to set
	 */
	protected void setFollowIgnorePatterns(final StringFilterCollection newValue) {
		this.followIgnorePatterns = newValue;
	}
	/**
	 * @return the viewFilters
	 */
	public StringFilterCollection getViewFilters() {
		return viewFilters;
	}
	/**
	 * @param newValue the viewFilters to set
	 */
	protected void setViewFilters(final StringFilterCollection newValue) {
		this.viewFilters = newValue;
	}
	/**
	 * @return the classpathParts
	 */
	public List getClasspathParts() {
		return classpathParts;
	}
	/**
	 * @param newValue the classpathParts to set
	 */
	protected void setClasspathParts(final List newValue) {
		this.classpathParts = newValue;
	}
	/**
	 * @return the classpathMetadata
	 */
	public ClasspathMetadata getClasspathMetadata() {
		return classpathMetadata;
	}
	/**
	 * @param newValue the classpathMetadata to set
	 */
	protected void setClasspathMetadata(final ClasspathMetadata newValue) {
		this.classpathMetadata = newValue;
	}
	/**
	 * @return the cache
	 */
	protected StructuredCache getCache() {
		return cache;
	}
	/**
	 * @param newValue the cache to set
	 */
	protected void setCache(final StructuredCache newValue) {
		this.cache = newValue;
	}
	/**
	 * @return the variablePool
	 */
	public VariablePool getVariablePool() {
		return variablePool;
	}
	/**
	 * @param newValue the variablePool to set
	 */
	protected void setVariablePool(final VariablePool newValue) {
		this.variablePool = newValue;
	}
	/**
	 * @return the filename
	 */
	public String getFilename() {
		return filename;
	}

	/**
	 * @param newValue the filename to set
	 */
	public void setFilename(final String newValue) {
		this.filename = newValue;
	}

	/**
	 * @return the isDirty
	 */
	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * @param newValue the isDirty to set
	 */
	protected void isDirty(final boolean newValue) {
		this.isDirty = newValue;
	}

	/**
	 * @return the autoReloadable
	 */
	public Boolean getAutoReloadable() {
		return autoReloadable;
	}

	/**
	 * @param newValue the autoReloadable to set
	 */
	public void setAutoReloadable(final Boolean newValue) {
		this.autoReloadable = newValue;
	}

	/**
	 * @return the shortContainerNames
	 */
	public Boolean getShortContainerNames() {
		return shortContainerNames;
	}

	/**
	 * @param newValue the shortContainerNames to set
	 */
	public void setShortContainerNames(final Boolean newValue) {
		this.shortContainerNames = newValue;
	}

	/**
	 * @return the componentModel
	 */
	public ComponentModel getComponentModel() {
		return componentModel;
	}

	/**
	 * @param newValue the componentModel to set
	 */
	public void setComponentModel(final ComponentModel newValue) {
		this.componentModel = newValue;
	}

	/**
	 * @return the resolvedClassesCounter
	 */
	public synchronized int getResolvedClassesCounter() {
		return resolvedClassesCounter;
	}

	/**
	 * @return the initState
	 */
	protected synchronized Workset.InitState getInitState() {
		return initState;
	}

	/**
	 * @param newValue the initState to set
	 */
	protected synchronized void setInitState(final Workset.InitState newValue) {
		this.initState = newValue;
	}

	/**
	 * @return the highestClassFileVersion
	 */
	protected ClassFileVersion getHighestClassFileVersion() {
		return highestClassFileVersion;
	}
	/**
	 * @param newValue the highestClassFileVersion to set
	 */
	protected void setHighestClassFileVersion(final ClassFileVersion newValue) {
		this.highestClassFileVersion = newValue;
	}
	/**
	 * @return the propertyChangeSupport
	 */
	protected PropertyChangeSupport getPropertyChangeSupport() {
		return propertyChangeSupport;
	}
	/**
	 * @param newValue the propertyChangeSupport to set
	 */
	protected void setPropertyChangeSupport(final PropertyChangeSupport newValue) {
		this.propertyChangeSupport = newValue;
	}
	/**
	 * Creates a new instance of Workset.
	 * @param worksetName, the name of the workset to create.
	 * @exception IllegalArgumentException
	 */
	public Workset(final String worksetName) {
		super();
		if (worksetName == null) {
			throw new IllegalArgumentException("worksetName must not be null!"); //$NON-NLS-1$
		}
		// Property change support must exist before anything can call beDirty(), which fires
		// through it.
		setPropertyChangeSupport(new PropertyChangeSupport(this));
		setName(worksetName);
		// The order matters: resetCache() runs last and, because no cache exists yet, creates a
		// new StructuredCache. It also sets the init state and the resolved counter.
		resetVariables();
		resetClassSpace();
		resetFollowIgnorePatterns();
		resetViewFilters();
		resetClasspathParts();
		resetCache();
	}
	/**
	 * Registers a listener for property changes of this workset.
	 * @param listener The listener to add.
	 */
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		getPropertyChangeSupport().addPropertyChangeListener(listener);
	}
	/**
	 * Unregisters a listener for property changes of this workset.
	 * @param listener The listener to remove.
	 */
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		getPropertyChangeSupport().removePropertyChangeListener(listener);
	}
	/**
	 * Returns the class object represented by the given name
	 * object in this workset. This is a shortcut for 
	 * <code>getClassSpace().getClassInfo(className)</code> and
	 * will not query a repository for an actual <code>Class</code>
	 * object assigned to the given name!
	 * @param className The physical name of the class (with '.' as
	 * 					package separator).
	 * @return The ClassInformationObject.
	 */
	public ClassInformation getClassInfo(final String className) {
		return getClassSpace().getClassInfo(className);
	}
	/**
	 * Factory method for accessing a class space instance
	 * to query for class objects and create them.
	 * @return A class space instance.
	 */
	public IClassSpace getClassSpace() {
		return getClassSpaceAndFactory();
	}

	/**
	 * Checks, if this class shall be followed (depends on defined
	 * filters).
	 * @param className The class name to check (with '.' separators)
	 * @return True, if this class may be referenced (therefore
	 * 	must be registered), false otherwise.
	 */
	public boolean followClass(final String className) {
		// A class is followed only if none of the ignore patterns match its name.
		return getFollowIgnorePatterns().matchesNone(className);
	}
	/**
	 * Adds a filter for not following matched classes.
	 * @param filter The filter to add
	 */
	public void addIgnoreFilter(final StringFilter filter) {
		getFollowIgnorePatterns().add(filter);
	}
	/**
	 * Adds a filter that defines, if an element should be displayed
	 * in a view.
	 * @param filter The filter to expand the current set by.
	 */
	public void addViewFilter(final StringFilter filter) {
		getViewFilters().add(filter);
	}
	/**
	 * Adds an element to this workset that represents
	 * a logical part of the over all classpath.
	 * @param partDefinition The part definition component.
	 */
	public void addClasspathPartDefinition(final ClasspathPartDefinition partDefinition) {
		getClasspathParts().add(partDefinition);
	}
	/**
	 * @return The class containers defined in this workset (as an array).
	 * The array may be empty, but never null!
	 */
	public GenericClassContainer[] getClassContainers() {
		return GenericClassContainer.collectionToArray(getClassSpace().getClassContainers());
	}
	/**
	 * Returns all class containers of the class space.
	 * @return The class containers as collection of model objects.
	 */
	public Collection<IContainer> getContainers() {
		// A new list is returned, so changes to it do not affect the class space.
		return new ArrayList<IContainer>(getClassSpace().getClassContainers());
	}
	/**
	 * Returns the class containers backed thru a physical resource.
	 * @return The array of class containers. Never null!
	 */
	public ClassContainer[] getPhysicalClassContainers() {
		return ClassContainer.collectionToArray(getClassSpace().getClassContainers());
	}
	/**
	 * Returns the <em>pseudo</em> class container, that holds
	 * class informations, which could not be assigned to a real one.
	 * @return The not found class container.
	 */
	public GenericClassContainer getNotFoundClassesContainer() {
		return getClassSpace().getNotFoundClassesContainer();
	}
	/**
	 * @return The defined classpath parts as array.
	 * The array may be empty, but never null!
	 */
	public ClasspathPartDefinition[] classpathDefinitions() {
		return ClasspathPartDefinition.collectionToArray
														(getClasspathParts());
	}
	/**
	 * @return All contained classes in a newly allocated array.
	 */
	public ClassInformation[] getAllContainedClasses() {
		AClassInformationProcessor processor = new AClassInformationProcessor() {
			// Every class matches, so every class of every container is collected. The capacity is
			// sized from the cached class count.
			public boolean matches(final ClassInformation element) {
				return true;
			}
			public boolean process(final ClassInformation element) {
				return true;
			}};
		ArrayList classes = new ArrayList(getNumberOfContainedClasses());
		processClassInformationObjects(classes, processor);
		return ClassInformation.toClassInformationArray(classes);
	}
	/**
	 * Stores a value in the structured cache under the given
	 * domain key and object key.
	 * @param domainKey The domain key. (Think of an OO namespace)
	 * @param objectKey The object key is unique within its namespace only.
	 * @param objectValue The stored value.
	 */
	public void storeInCache(final String domainKey, final Object objectKey, final Object objectValue) {
		// A call with any null argument is silently ignored, and nothing is stored.
		if (domainKey != null && objectKey != null && objectValue != null) {
			getCache().store(domainKey, objectKey, objectValue);
		}
	}
	/**
	 * Return a previously stored value under the given domain key
	 * and object key.
	 * @param domainKey The domain key. (Think of an OO namespace)
	 * @param objectKey The object key is unique within its namespace only.
	 * @return The stored value with given domain and object key. May be null.
	 */
	public Object findInCache(final String domainKey, final Object objectKey) {
		// A null key yields null, the same result as a key that is not in the cache.
		if (domainKey != null && objectKey != null) {
			return getCache().find(domainKey, objectKey);
		}
		return null;
	}
	/**
	 * Releases all internal structures, objects etc.
	 * Thus prevents a possible memory leak.
	 */
	public void release() {
		// Registered releasables are released first, while the class space, variable pool and
		// component model still exist.
		releaseReleasables();
		IClassContainerProcessor releaseProcessor = new AClassContainerProcessor() {
			public boolean matches(final GenericClassContainer element) {
				return false;
			}
			public boolean process(final GenericClassContainer element) {
				element.release();
				return true;
			}};
		// The cache is cleared before the containers are released. This also sets the init state
		// back to UNINTIALIZED and the resolved counter to 0.
		resetCache();
		// The processor's matches always returns false, so nothing is collected. Every container
		// is released until one process call returns false.
		processClassContainersObjects(releaseProcessor);
		setComponentModel(null);
		setClassSpaceAndFactory(null);
		setClasspathParts(null);
		// The global and local contexts are set to null while the pool still exists, because both
		// setters go through getVariablePool(). Setting the pool to null first would make them
		// fail.
		setGlobalVariables(null);
		setLocalVariables(null);
		setVariablePool(null);
	}
	/**
	 * @return True, if all contained class containers have collected
	 * their packages.
	 */
	public boolean areAllContainersInitialized() {
		GenericClassContainer[] containers = getClassContainers();
		for (int i = 0; i < containers.length; i++) {
			if (!containers[i].packagesCollected()) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Increments the counter of resolved classes (synchronized).
	 */
	public synchronized void incResolvedClassesCounter() {
		// This is synchronized because resolving may increment the counter from several threads.
		// The getter is synchronized as well, so readers see the current value.
		resolvedClassesCounter++;
	}
	/**
	 * @return True, if all dependencies have been resolved.
	 */
	public boolean areAllDependenciesResolved() {
		if (getInitState() == InitState.DEPENDENCIES_RESOLVED) {
			return true;
		}
		return false;
	}
	/**
	 * Checks, if the informations of all involved classes are available.
	 * This has to be <code>false</code>, if contained classes have been 
	 * instantiated as <em>incomplete</em> classes. (Deeper model information 
	 * not collected yet.)
	 * @return True, if class file information are collected and instantiated.
	 */
	public boolean areAllClassesCollected() {
		// The states advance in order, so a workset with resolved dependencies also counts as
		// having all classes collected.
		if (areAllDependenciesResolved() || getInitState() == InitState.CLASSES_COLLECTED) {
			return true;
		}
		return false;
	}
	/**
	 * Should this workset be reparsed and initialized during reload of a
	 * workset file?
	 * @return True, if the workset is auto reloadable.
	 */
	public boolean isAutoReloadable() {
		// The flag must not be null here, because unboxing a null Boolean throws a
		// NullPointerException.
		return getAutoReloadable();
	}
	/**
	 * @return Should container elements be displayed in a shortened path representation?
	 */
	public boolean isShortContainerNamesOn() {
		// The flag must not be null here, because unboxing a null Boolean throws a
		// NullPointerException.
		return getShortContainerNames();
	}
	/**
	 * Workset instances do not depend on other elements.
	 */
	public boolean canBeAnalyzedForDependencies() {
		return false;
	}
	/**
	 * Flags this workset as unchanged/clean.
	 */
	public void beClean() {
		isDirty(false);
	}
	/**
	 * Flags this workset as dirty.
	 */
	public void beDirty() {
		// The event fires only when the flag changes from clean to dirty. Repeated calls stay
		// silent, and beClean() fires no event at all.
		if (!isDirty()) {
			isDirty(true);
			getPropertyChangeSupport().firePropertyChange(ATTR_DIRTY, Boolean.FALSE, Boolean.TRUE);
		}
	}
	/**
	 * Modifies the internal system name of this object. Should only
	 * be called, if this reflects a change on known workset definitions.
	 * @param newName The new name to set.
	 */
	public void modifyName(final String newName) {
		setName(newName);
		beDirty();
	}
	/**
	 * Sets the description and flags this workset as dirty.
	 * @param newDescription The new description.
	 */
	public void modifyDescription(final String newDescription) {
		setDescription(newDescription);
		beDirty();
	}
	/**
	 * Sets the auto reloadable flag and flags this workset as dirty.
	 * @param bool The new flag value.
	 */
	public void modifyAutoReloadable(final Boolean bool) {
		setAutoReloadable(bool);
		beDirty();
	}
	/**
	 * Sets the short container names flag and flags this workset as dirty.
	 * @param bool The new flag value.
	 */
	public void modifyShortContainerNames(final Boolean bool) {
		setShortContainerNames(bool);
		beDirty();
	}
	/**
	 * Sets the view filters and flags this workset as dirty.
	 * @param newFilters The new view filters.
	 */
	public void modifyViewFilters(final StringFilterCollection newFilters) {
		setViewFilters(newFilters);
		beDirty();
	}
	/**
	 * Sets the follow ignore patterns and flags this workset as dirty.
	 * @param newPatterns The new ignore patterns.
	 */
	public void modifyIgnorePatterns(final StringFilterCollection newPatterns) {
		setFollowIgnorePatterns(newPatterns);
		beDirty();
	}

	/**
	 * Creates a copy of this workset.
	 * @return A copy of this workset. This is NOT an initialized workset, but a
	 * configuration data class copy.
	 */
	public Workset copy() {
		// The new workset already gets fresh pools, filters, class space and cache from its
		// constructor, and these are then overwritten with copies. The class space, cache,
		// classpath metadata and component model are not copied, so the result is configuration
		// only.
		Workset copy = new Workset(getName());
		copy.setDescription(getDescription());
		copy.setAutoReloadable(getAutoReloadable());
		copy.setShortContainerNames(getShortContainerNames());
		copy.setClasspathParts(copyClasspathParts());
		copy.setViewFilters(getViewFilters().copy());
		copy.setFollowIgnorePatterns(getFollowIgnorePatterns().copy());
		copy.setVariablePool(getVariablePool().copy());
		// The copy is always returned clean, even if this workset is dirty.
		copy.beClean();
		return copy;
	}
	/**
	 * Takes over the content of the given workset and returns,
	 * if a reinitialization is needed.
	 * @param anotherWorkset The workset to take the content from.
	 * @return True, if a reinitializing is needed, false otherwise.
	 */
	public boolean updateFrom(final Workset anotherWorkset) {
		// Name, description, both flags and view filters are always taken over, and each of them
		// marks this workset dirty. Only the variable pool, the classpath parts and the ignore
		// patterns decide whether a reinitialization is needed.
		boolean needsReInit = false;
		modifyName(anotherWorkset.getName());
		modifyDescription(anotherWorkset.getDescription());
		modifyAutoReloadable(anotherWorkset.getAutoReloadable());
		modifyShortContainerNames(anotherWorkset.getShortContainerNames());
		modifyViewFilters(anotherWorkset.getViewFilters());
		if (!getVariablePool().isEqual(anotherWorkset.getVariablePool())) {
			needsReInit = true;
			// The other workset's pool object itself is assigned here, not a copy. From now on
			// both worksets share it.
			setVariablePool(anotherWorkset.getVariablePool());
		}		
		if (!isEqual(getClasspathParts(), anotherWorkset.getClasspathParts())) {
			needsReInit = true;
			// The other workset's list object is assigned here, so both worksets share the same
			// list of part definitions.
			setClasspathParts(anotherWorkset.getClasspathParts());
		}
		if (!getFollowIgnorePatterns().isEqual(anotherWorkset.getFollowIgnorePatterns())) {
			needsReInit = true;
			modifyIgnorePatterns(anotherWorkset.getFollowIgnorePatterns());
		}
		if (needsReInit) {
			// A reinitialization clears all cached values and sets the init state back to
			// UNINTIALIZED. Callers must run the initialization again before relying on resolved
			// data.
			resetCache();
		}
		return needsReInit;
	}
	/**
	 * @return True, if this workset is a completely new non-persistent workset. 
	 */
	public boolean isNew() {
		if (getFilename() == null) {
			return true;
		}
		return false;
	}
	/**
	 * Returns the time, which was spent for resolving the dependencies
	 * of the classes in this workset.
	 * @return The time spent for resolving classes.
	 */
	public long getTimeForClassResolving() {
		return resolveWatch.getDuration();
	}
	/** 
	 * Applies the given variables to the global context.
	 * This context applies to all variable lookups, except,
	 * in a local context the symbol is found there.
	 * @param vars The variables to map to the context.
	 */
	public void setGlobalVariables(final Variables vars) {
		getVariablePool().newGlobalContext(vars);
	}
	/**
	 * @return The local context variables, that is, the set,
	 * that overrides symbols of the GlobalContext.
	 */
	public Variables getLocalVariables() {
		return getVariablePool().getLocalVariables();
	}
	/**
	 * Applies the given variables to the local context.
	 * This context is used first in all variable lookup. Therefore
	 * overrides symbols, defined in the global context.
	 * @param vars The local variable set.
	 */
	public void setLocalVariables(final Variables vars) {
		getVariablePool().newLocalContext(vars);
	}
	
	/**
	 * @return The count of contained classes.
	 */
	public int getNumberOfContainedClasses() {
		int sum = 0;
		/*
		 * The flag (-2) is set while the calculation is running,
		 * to terminate a recursive calculation.
		 */
		if (numberOfContainedClasses == -2) {
			return 0;
		}
		if (numberOfContainedClasses < 0) {
			// The in-progress marker must be set before any container is asked. Otherwise a
			// container that calls back into this workset would start the sum again.
			numberOfContainedClasses = -2;
			GenericClassContainer[] containers = getClassContainers();
			for (int i = 0; i < containers.length; i++) {
				sum += containers[i].getNumberOfContainedClasses();
			}
			// The result is cached until a PRE_CONTAINER_LOOKUP event resets the field to -1. For
			// example, containers holding 10, 0 and 5 classes cache 15, and later calls return 15
			// without asking the containers again.
			numberOfContainedClasses = sum;
		}
		return numberOfContainedClasses;
	}
	/**
	 * @return Number of contained packages (including sub packages).
	 * If this workset does not contain classes, 0 is returned.
	 */
	public int getNumberOfContainedPackages() {
		int sum = 0;
		// With no classes, 0 is returned without asking the containers for their packages.
		if (getNumberOfContainedClasses() > 0) {
			GenericClassContainer[] containers = getClassContainers();
			for (int i = 0; i < containers.length; i++) {
				sum += containers[i].getNumberOfContainedPackages();
			}
			return sum;
		}
		return sum;
	}

	/**
	 * @return The number of containers of this workset.
	 */
	public int getNumberOfClassContainers() {
		return getClassSpace().getClassContainers().size();
	}
	/**
	 * @return The most recent class file version of all containers/classes
	 * contained in this workset. Returns null, if no
	 * class file information has been found.
	 */
	public ClassFileVersion getRequiredClassFileVersion() {
		// Only a non-null result is kept. If no version is found, it is computed again on every
		// call.
		if (getHighestClassFileVersion() == null) {
			initHighestClassFileVersion();
		} 
		return getHighestClassFileVersion();
	}
	/**
	 * @param collection
	 * @param processor
	 * @return True .. after successful iteraton, false i
	 * case iteration has been canceled.
	 */
	public boolean processClassInformationObjects(final Collection collection, final IClassInformationProcessor processor) {
		boolean goOn = true;
		GenericClassContainer[] containers = getClassContainers();
		int i = 0;
		// Iteration stops at the first container whose processing returns false, and the remaining
		// containers are not visited.
		while (goOn && i < containers.length) {
			GenericClassContainer container = containers[i];
			goOn = container.processClassInformationObjects(collection, processor);
			i++;
		}
		return goOn;
	}
	/**
	 * @param processor
	 * @return True .. after successful iteraton, false i
	 * case iteration has been canceled.
	 */
	public boolean processClassInformationObjects(final IClassInformationProcessor processor) {
		return processClassInformationObjects(null, processor);
	}
	/**
	 * @param collection
	 * @param processor
	 * @return True .. after successful iteraton, false i
	 * case iteration has been canceled.
	 */
	public boolean processClassPackageObjects(final Collection collection, final IClassPackageProcessor processor) {
		boolean goOn = true;
		GenericClassContainer[] containers = getClassContainers();
		int i = 0;
		// Iteration stops at the first container whose processing returns false, and the remaining
		// containers are not visited.
		while (goOn && i < containers.length) {
			GenericClassContainer container = containers[i];
			goOn = container.processClassPackageObjects(collection, processor);
			i++;
		}
		return goOn;
	}
	/**
	 * @param processor
	 * @return True .. after successful iteraton, false i
	 * case iteration has been canceled.
	 */
	public boolean processClassPackageObjects(final IClassPackageProcessor processor) {
		return processClassPackageObjects(null, processor);
	}
	/**
	 * @param collection
	 * @param processor
	 * @return True .. after successful iteraton, false i
	 * case iteration has been canceled.
	 */
	public boolean processClassContainersObjects(final Collection collection, final IClassContainerProcessor processor) {
		boolean goOn = true;
		GenericClassContainer[] containers = getClassContainers();
		// The goOn check runs before each container, so iteration stops after the first process
		// call that returns false. The container that stopped iteration is still added to the
		// collection if it matches.
		for (int i = 0; goOn && i < containers.length; i++) {
			GenericClassContainer container = containers[i];
			goOn = processor.process(container);
			// process is always called before matches, and matches is consulted only when a
			// collection is given.
			if (collection != null && processor.matches(container)) {
				collection.add(container);
			}
		}
		return goOn;
	}
	/**
	 * @param processor
	 * @return True .. after successful iteraton, false i
	 * case iteration has been canceled.
	 */
	public boolean processClassContainersObjects(final IClassContainerProcessor processor) {
		return processClassContainersObjects(null, processor);
	}
	/**
	 * @param collection
	 * @param processor
	 * @return True .. after successful iteraton, false i
	 * case iteration has been canceled.
	 */
	public boolean processSoftwareComponents(final Collection collection, final ISoftwareComponentProcessor processor) {
		return getComponentModel().processSoftwareComponents(collection, processor);
	}
	/**
	 * Adds an object, that is to release, when this workset
	 * is released.
	 * @param releasable The object that shall be notified upon
	 * 					 workset release.
	 */
	public void addReleaseListener(final IReleasable releasable) {
		if (releasable != null) {
			releaseListeners.add(releasable);
		}
	}
	/**
	 * Removes the releasable and avoids notifying this object
	 * in a workset release.
	 * @param releasable The object to be removed from the list
	 * 					 of objects, which will be notified, when
	 * 					 a workset is released.
	 */
	public void removeReleaseListener(final IReleasable releasable) {
		if (releasable != null) {
			releaseListeners.remove(releasable);
		}
	}
	/**
	 * @see IWorksetInitializationListener#initializationEvent(EventType, Workset)
	 */
	public void initializationEvent(final EventType type, final Workset workset) {
		// Events for other worksets are ignored, so one listener instance can be registered for
		// several initializations.
		if (workset != this) {
			return;
		}
		switch (type) {
		case PRE_CONTAINER_LOOKUP:
			numberOfContainedClasses = -1;
			break;
		case POST_CONTAINER_LOOKUP:
			// Third party flags from the classpath metadata are applied to the new containers
			// before the state reports them as looked up.
			initPhysicalContainers(); 
			setInitState(InitState.CONTAINER_LOOKED_UP);
			break;
		case POST_CONTAINER_SCANNING:
			setInitState(InitState.CLASSES_COLLECTED);
			break;
		case PRE_DEPENDENCY_RESOLVING:
			// The stop watch measures the time from PRE_DEPENDENCY_RESOLVING until
			// POST_DEPENDENCY_RESOLVING or ABORTED.
			resolveWatch.start();
			break;
		case DEPENDENCY_RESOLVING_STARTED:
			getComponentModel().initializePackages();
			break;
		case POST_DEPENDENCY_RESOLVING:
			resolveWatch.stop();
			setInitState(InitState.DEPENDENCIES_RESOLVED);
			break;
		case ABORTED:
			// An aborted initialization stops the timing and falls back to UNINTIALIZED, so
			// areAllClassesCollected() and areAllDependenciesResolved() both return false
			// afterwards.
			resolveWatch.stop();
			setInitState(InitState.UNINTIALIZED);
			break;
		default:
			break;
		}
	}

	/**
	 * This is not a recursive search, but direct reference only!
	 * @param element
	 * @return True, if the element is referenced by this object, false otherwise.
	 */
	public boolean refersTo(final IAnalyzableElement element) {
		return false;
	}
	/**
	 * @see IExplorableElement#getContext()
	 */
	public IExplorationContext getContext() {
		return this;
	}
	/**
	 * @see IExplorableElement#accept(IExplorableElementVisitor)
	 */
	public boolean accept(final IExplorableElementVisitor visitor) {
		// matches always returns false, so nothing is collected. The visit ends at the first
		// container whose accept returns false.
		AClassContainerProcessor processor = new AClassContainerProcessor() {
			public boolean matches(final GenericClassContainer container) {
				return false;
			}
			public boolean process(final GenericClassContainer container) {
				return container.accept(visitor);
			}};
		return processClassContainersObjects(processor);
	}
	/**
	 * @see IExplorationContext#acceptTypes(ITypesVisitor)
	 */
	public boolean acceptTypes(final ITypesVisitor visitor) {
		// matches always returns false, so nothing is collected. The visit ends at the first type
		// for which the visitor returns false.
		AClassInformationProcessor processor = new AClassInformationProcessor() {
			public boolean matches(final ClassInformation classInfo) {
				return false;
			}
			public boolean process(final ClassInformation classInfo) {
				return visitor.visitType(classInfo);
			}};
		return processClassInformationObjects(processor);
	}
	/**
	 * @see IExplorableElement#getChildCount()
	 */
	public int getChildCount() {
		return getClassSpace().getClassContainers().size();
	}
	/**
	 * @see IExplorableElement#getChildren()
	 */
	public AModelObject[] getChildren() {
		return getClassContainers();
	}
	/**
	 * @see AModelObject#getWorkset()
	 */
	public Workset getWorkset() {
		return this;
	}
	/**
	 * @see IClassContainingElement#getComponents()
	 */
	public SoftwareComponent[] getComponents() {
		return SoftwareComponent.collectionToArray(getSwComponents());
	}
	/**
	 * @return The workset wide list of known/used software components.
	 */
	List<SoftwareComponent> getSwComponents() {
		return getComponentModel().getIncludedComponents();
	}

	/**
	 * @param container
	 * @return The ContainerInfo object of the given container.
	 * This is a created object, in case the container is
	 * not known.
	 */
	ContainerInfo findOrCreate(final ClassContainer container) {
		return getClasspathMetadata().findOrCreate(container);
	}
	/**
	 * Stores the third party flag of the given container in the
	 * classpath metadata and flags this workset as dirty.
	 * @param container The container to set the flag for.
	 * @param isThirdPartyLibrary The new flag value.
	 */
	void setThirdPartyFlag(final ClassContainer container, final boolean isThirdPartyLibrary) {
		// Only the classpath metadata is updated here; the container's own flag is left unchanged.
		// Containers take the flag over from the metadata in initPhysicalContainers() after the
		// next container lookup.
		ContainerInfo containerInfo = findOrCreate(container);
		if (containerInfo != null) {
			containerInfo.setThirdPartyFlag(isThirdPartyLibrary);
			beDirty();
		}
	}
	/**
	 * @see org.pf.tools.cda.model.AModelObject#hasParent()
	 */
	protected boolean hasParent() {
		return false;
	}
	/**
	 * @see org.pf.tools.cda.model.AModelObject#getParent()
	 */
	protected AModelObject getParent() {
		return null;
	}
	/**
	 * Initializes or resets the class space.
	 */
	protected void resetClassSpace() {
		setClassSpaceAndFactory(new ClassSpace(this));
	}
	/**
	 * Initializes follow ignore filter collection.
	 */
	protected void resetFollowIgnorePatterns() {
		setFollowIgnorePatterns(new StringFilterCollection());		
	}

	/**
	 * Initializes display filter collection.
	 */
	protected void resetViewFilters() {
		setViewFilters(new StringFilterCollection());		
	}
	/**
	 * Initializes the variables managed by this workset.
	 */
	protected void resetVariables() {
		setVariablePool(new VariablePool());		
	}
	/**
	 * Initializes the collection of classpath definitions.
	 */
	protected void resetClasspathParts() {
		setClasspathParts(new ArrayList());		
	}
	/**
	 * Resets the information on loaded/resolved classes.
	 */
	protected void resetResolvedClasses() {
		// The counter is set back to 0 together with the state, so progress reporting restarts
		// from zero.
		setInitState(InitState.UNINTIALIZED);
		resolvedClassesCounter = 0;		
	}
	/**
	 * @see AModelObject#resetCache()
	 */
	protected void resetCache() {
		resetResolvedClasses();
		// An existing cache is cleared in place rather than replaced, so the instance returned by
		// getCache() stays the same.
		if (getCache() != null) {
			getCache().clear();
		} else {
			setCache(new StructuredCache());
		}
	}

	/**
	 * @see AModelObject#getClassInformationFactory()
	 */
	protected IClassInformationFactory getClassInformationFactory() {
		return getClassSpaceAndFactory();
	}

	/**
	 * @return A ArrayList (!) containing copies of the
	 * classpath definitions contained in this workset.
	 */
	protected List copyClasspathParts() {
		List copy = new ArrayList(getClasspathParts().size());
		Iterator iter = getClasspathParts().iterator();
		while (iter.hasNext()) {
			ClasspathPartDefinition def = (ClasspathPartDefinition) iter.next();
			copy.add(def.copy());
		}
		return copy;
	}

	/**
	 * Method inits the highest class file version found
	 * in contained artifacts.
	 */
	protected void initHighestClassFileVersion() {
		ClassFileVersion version = null;
		GenericClassContainer[] containers = getClassContainers();
		for (int i = 0; i < containers.length; i++) {
			// The first container's version is taken even when it is null. In that case the next
			// container's version becomes the candidate. The result is null only if there are no
			// containers or every container reports null.
			if (version == null) {
				version = containers[i].getRequiredClassFileVersion();
			} else {
				ClassFileVersion otherVersion = containers[i].getRequiredClassFileVersion();
				// A later version replaces the current one only if it is non-null and greater than
				// it.
				if (otherVersion != null && otherVersion.isGreaterThan(version)) {
					version = containers[i].getRequiredClassFileVersion();
				}
			}
		}
		setHighestClassFileVersion(version);
	}
	/**
	 * Method sets third party library flag at
	 * initialized containers, if informations are
	 * available in classpath metadata.
	 */
	protected void initPhysicalContainers() {
		ClassContainer[] classContainers = getPhysicalClassContainers();
		for (int i = 0; i < classContainers.length; i++) {
			// Containers without an entry in the metadata keep their current third party flag.
			ContainerInfo containerInfo = getClasspathMetadata().find(classContainers[i]);
			if (containerInfo != null) {
				classContainers[i].setThirdPartyFlag(containerInfo.getThirdPartyFlag());
			}
		}
	}
	/**
	 * Evaluates the content equality of the two given lists, by checking
	 * that both have the same size and every element of the first list
	 * is contained in the second list.
	 * @param listA	The first list.
	 * @param listB	The second list.
	 * @return True, if all elements of the list are equal (according to the equals
	 * 				  method of the list elements), false otherwise.
	 */
	protected boolean isEqual(final List<ClasspathPartDefinition> listA, final List<ClasspathPartDefinition> listB) {
		// Order and duplicates are ignored: the lists only need the same size, and each element of
		// listA must occur somewhere in listB. For example, [a, a, b] and [a, b, b] count as
		// equal, because both have size 3 and a and b are both found in the second list.
		if (listA.size() != listB.size()) {
			return false;
		}
		Iterator iterator = listA.iterator();
		while (iterator.hasNext()) {
			ClasspathPartDefinition classpathPartDefinition = (ClasspathPartDefinition) iterator.next();
			if (!listB.contains(classpathPartDefinition)) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Method to release objects that registered with
	 * addReleaseListener() method. 
	 */
	protected void releaseReleasables() {
		// With no registered releasables there is nothing to do, and the method returns early.
		if (coll().isNullOrEmpty(releaseListeners)) {
			return;
		}
		IReleasable[] releasables = (IReleasable[]) coll().toArray(releaseListeners);
		for (int i = 0; i < releasables.length; i++) {
			releasables[i].release();
		}
	}
	/**
	 * Returns a string representation containing the workset name.
	 */
	protected String inspectString() {
		String prefix = "Workset("; //$NON-NLS-1$
		String suffix = ")"; //$NON-NLS-1$
		// For example, a workset named "core" yields "Workset(core)".
		StringBuffer buffer = new StringBuffer(80);
		buffer.append(prefix);
		buffer.append(getName());
		buffer.append(suffix);
		return buffer.toString();
	}
	/**
	 * @see org.pf.tools.cda.model.AAnalyzableElement#coll()
	 */
	protected CollectionUtil coll() {
		return CollectionUtil.current();
	}
}
