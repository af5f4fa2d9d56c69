/*
 * Represents one Java type in the dependency model, filled in lazily by an IClassInitializer.
 * Queries that need type data, such as isClass, isExtensionOf or getReferredClassesArray, first
 * call loadIfNecessary so the initializer can populate classification, superclass, interfaces and
 * referred classes. A state value tracks uninitialized, analyzing, not found, complete and
 * destroyed, which the initializer sets through the setState methods. Equality uses the class name
 * plus the package, and release drops the object's links and marks it destroyed.
 */
package org.pf.tools.cda.model;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pf.text.StringUtil;
import org.pf.util.CollectionUtil;
import org.pfsw.odem.DependencySet;
import org.pfsw.odem.IExplorableElementVisitor;
import org.pfsw.odem.IExplorationContext;
import org.pfsw.odem.INamespace;
import org.pfsw.odem.IType;
import org.pfsw.odem.ITypesVisitor;
import org.pfsw.odem.TypeClassification;
import org.pfsw.odem.Visibility;

public class ClassInformation extends AAnalyzableElement implements Comparable, IType
{
	/**
	 * Lifecycle values for currentState. Only the setState methods and release change them, and
	 * the isX queries compare against them.
	 */
	private static final int STATE_DESTROYED = -1;
	private static final int STATE_UNINITIALIZED = 0;
	private static final int STATE_ANALYZING = 1;
	private static final int STATE_NOT_FOUND = 2;
	private static final int STATE_COMPLETE = 3;

	public static final ClassInformation[] EMPTY_ARRAY = new ClassInformation[0];

	private String className = null;

	public String getClassName()
	{
		return className;
	}

	protected void setClassName(String newValue)
	{
		className = newValue;
		// The hash is cached together with the name, and the constructor rejects a null name
		// before reaching this.
		classNameHash = className.hashCode();
	}

	/**
	 * Holds -1 only until setClassName runs, which the constructor always does.
	 */
	private int classNameHash = -1;

	public int getClassNameHash()
	{
		return classNameHash;
	}

	private ClassPackage classPackage = null;

	protected ClassPackage classPackage()
	{
		return classPackage;
	}

	protected void classPackage(ClassPackage newValue)
	{
		classPackage = newValue;
	}

	private ClassFileVersion classFileVersion = null;

	public ClassFileVersion getClassFileVersion()
	{
		return classFileVersion;
	}

	public void setClassFileVersion(ClassFileVersion newValue)
	{
		classFileVersion = newValue;
	}

	private int currentState = STATE_UNINITIALIZED;

	/**
	 * Both accessors are synchronized, so state changes made by one thread are seen by others that
	 * query the state.
	 */
	protected synchronized int getCurrentState()
	{
		return currentState;
	}

	protected synchronized void setCurrentState(int newValue)
	{
		currentState = newValue;
	}

	/**
	 * Kept free of duplicates by addReferredClass, with membership decided by equals. It becomes
	 * null after release.
	 */
	private List referredClasses = null;

	public List getReferredClasses()
	{
		return referredClasses;
	}

	protected void setReferredClasses(List newValue)
	{
		referredClasses = newValue;
	}

	/**
	 * One list serves both meanings: for a class it holds implemented interfaces, and for an
	 * interface or annotation it holds extended ones.
	 */
	private List extendedOrImplementedInterfaces = new ArrayList(5);

	protected List getExtendedOrImplementedInterfaces()
	{
		return extendedOrImplementedInterfaces;
	}

	protected void setExtendedOrImplementedInterfaces(List newValue)
	{
		extendedOrImplementedInterfaces = newValue;
	}

	/**
	 * Lazily built cache of packages referred to from other packages. Null means not yet computed.
	 */
	private ClassPackage[] referredPackages = null;

	protected ClassPackage[] getReferredPackages()
	{
		return referredPackages;
	}

	protected void setReferredPackages(ClassPackage[] newValue)
	{
		referredPackages = newValue;
	}

	private TypeClassification classification = TypeClassification.UNKNOWN;

	public TypeClassification getClassification()
	{
		return classification;
	}

	protected void setType(TypeClassification javaType)
	{
		classification = javaType;
	}

	private ClassInformation superClass = null;

	public ClassInformation getSuperClass()
	{
		return superClass;
	}

	public void setSuperClass(ClassInformation newValue)
	{
		superClass = newValue;
	}

	private int modifiers = 0;

	public int getModifiers()
	{
		return modifiers;
	}

	public void setModifiers(int newValue)
	{
		modifiers = newValue;
	}

	private String stereotype = null;

	protected void setStereotype(String newValue)
	{
		stereotype = newValue;
	}

	private DependencySet<ClassInformation, ClassInformation> dependencies = null;

	protected DependencySet<ClassInformation, ClassInformation> dependencies()
	{
		return dependencies;
	}

	protected void dependencies(DependencySet<ClassInformation, ClassInformation> newValue)
	{
		dependencies = newValue;
	}

	/**
	 * -1 means no size has been set.
	 */
	private long fileSize = -1;

	public long getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(long newValue)
	{
		fileSize = newValue;
	}

	private boolean isInnerClass = false;

	public boolean isInnerClass()
	{
		return isInnerClass;
	}

	public void setIsInnerClass(boolean newValue)
	{
		isInnerClass = newValue;
	}

	private IClassInitializer classInitializer = null;

	public IClassInitializer getClassInitializer()
	{
		return classInitializer;
	}

	public void setClassInitializer(IClassInitializer newValue)
	{
		classInitializer = newValue;
	}

	private boolean withMainMethod = false;

	public boolean getWithMainMethod()
	{
		return withMainMethod;
	}

	public void setWithMainMethod(boolean newValue)
	{
		withMainMethod = newValue;
	}

	/**
	 * A null collection yields the shared empty array. Otherwise a new array of exactly the
	 * collection's size is filled in the collection's iteration order.
	 */
	public static ClassInformation[] toClassInformationArray(Collection coll)
	{
		if(coll==null)
		{
			return EMPTY_ARRAY;
		}
		else
		{
			ClassInformation[] array = new ClassInformation[coll.size()];

			coll.toArray(array);
			return array;
		}
	}

	/**
	 * Starts in the uninitialized state with an empty referred-class list and an empty dependency
	 * set. The package may be null, which leaves the container, workset and parent unknown.
	 */
	protected ClassInformation(String className, ClassPackage containingPackage)
	{
		super();
		if(className==null)
		{
			throw new IllegalArgumentException("className must not be null");
		}
		setClassName(className);
		classPackage(containingPackage);
		setReferredClasses(new ArrayList(30));
		dependencies(new DependencySet<ClassInformation, ClassInformation>());
	}
	
	@Override
	public String getName()
	{
		return getClassName();
	}

	public boolean canHaveDependencies()
	{
		return true;
	}

	public boolean isComplete()
	{
		if(STATE_COMPLETE==getCurrentState())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isNotFound()
	{
		if(STATE_NOT_FOUND==getCurrentState())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isUninitialized()
	{
		if(getCurrentState()==STATE_UNINITIALIZED)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isCurrentlyAnalyzed()
	{
		if(STATE_ANALYZING==getCurrentState())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Each kind query loads first so that the classification reflects the class file. Without an
	 * initializer, the classification stays as set, which is UNKNOWN by default.
	 */
	public boolean isClass()
	{
		loadIfNecessary();
		if(TypeClassification.CLASS==getClassification())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isInterface()
	{
		loadIfNecessary();
		if(TypeClassification.INTERFACE==getClassification())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isEnum()
	{
		loadIfNecessary();
		if(TypeClassification.ENUM==getClassification())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isAnnotation()
	{
		loadIfNecessary();
		if(TypeClassification.ANNOTATION==getClassification())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Does this class follow the naming convention for inner
	 * classes of outerClass?
	 */
	public boolean isInnerClassOf(ClassInformation outerClass)
	{
		return isInnerClassOf(outerClass.getClassName());
	}

	public boolean isInnerClassOf(String outerClassName)
	{
		return isInnerClass(outerClassName, getClassName());
	}

	/**
	 * Does innerClass follow the naming convention for inner
	 * classes of this class?
	 */
	public boolean isContainerClassOf(ClassInformation innerClass)
	{
		return isContainerClassOf(innerClass.getClassName());
	}

	public boolean isContainerClassOf(String innerClassName)
	{
		return isInnerClass(getClassName(), innerClassName);
	}

	public boolean hasSuperClass()
	{
		if(getSuperClass()!=null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Interfaces always answer false. Every other kind, enums and unknown included, answers from
	 * whether the shared interface list is non-empty.
	 */
	public boolean hasImplementedInterfaces()
	{
		if(isInterface())
		{
			return false;
		}
		else
		{
			if(getExtendedOrImplementedInterfaces().size()>0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * Only classes answer false here, so enums, annotations and unknown kinds report whatever the
	 * shared list holds.
	 */
	public boolean hasExtendedInterfaces()
	{
		if(isClass())
		{
			return false;
		}
		else
		{
			if(getExtendedOrImplementedInterfaces().size()>0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	public boolean hasMainMethod()
	{
		return getWithMainMethod();
	}

	/**
	 * Reads the current list without loading and matches full class names. name must not be null
	 * while the list is non-empty.
	 */
	public boolean refersToClassNamed(String name)
	{
		List refs = getReferredClasses();
		int count = refs.size();

		for(int i = 0; i<count; i++)
		{
			ClassInformation classInfo = (ClassInformation)refs.get(i);

			if(name.equals(classInfo.getName()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Only a ClassInformation can match, and matching uses equals, which means the same name and
	 * the same package.
	 */
	public boolean refersTo(IAnalyzableElement analyzableElement)
	{
		if(analyzableElement instanceof ClassInformation==false)
		{
			return false;
		}
		else
		{
			List refs = getReferredClasses();
			int count = refs.size();

			for(int i = 0; i<count; i++)
			{
				ClassInformation refClass = (ClassInformation)refs.get(i);

				if(analyzableElement.equals(refClass))
				{
					return true;
				}
			}
			return false;
		}
	}

	public ClassInformation[] getDirectlyImplementedInterfaces()
	{
		return getDirectInterfaces(isClass());
	}

	/**
	 * Enums and unknown kinds get an empty array from both this method and
	 * getDirectlyImplementedInterfaces.
	 */
	public ClassInformation[] getDirectlyExtendedInterfaces()
	{
		return getDirectInterfaces(isInterface() || isAnnotation());
	}

	/**
	 * Checks only the direct superclass, by full name. A class with no recorded superclass is
	 * treated as extending java.lang.Object, so it counts as a subclass of a ClassInformation
	 * named java.lang.Object.
	 */
	public boolean isSubclassOf(ClassInformation otherClass)
	{
		String extendedClassName;

		loadIfNecessary();
		if(hasSuperClass())
		{
			extendedClassName = getSuperClass().getClassName();
		}
		else
		{
			extendedClassName = "java.lang.Object";
		}

		return extendedClassName.equals(otherClass.getClassName());
	}

	/**
	 * For an interface or annotation, a hit in the extended list is direct. Otherwise, and also
	 * when there is no hit, it falls back to comparing the superclass name.
	 */
	public boolean isDirectExtensionOf(ClassInformation classInfo)
	{
		loadIfNecessary();
		if((isInterface() || isAnnotation()) && getExtendedOrImplementedInterfaces().contains(classInfo))
		{
			return true;
		}
		else
		{
			return isSubclassOf(classInfo);
		}
	}

	/**
	 * Recurses up the hierarchy. For example, with C extends B extends A, C.isExtensionOf(A) fails
	 * the direct check and then asks B, whose superclass is A, giving true. Interfaces search
	 * their extended interfaces depth first, while enums, annotations and unknown kinds answer
	 * false.
	 */
	public boolean isExtensionOf(ClassInformation classOrInterface)
	{
		loadIfNecessary();
		if(isClass())
		{
			if(classOrInterface.isClass()==false)
			{
				return false;
			}
			else
			{
				if(isDirectExtensionOf(classOrInterface))
				{
					return true;
				}
				else
				{
					if(hasSuperClass())
					{
						return getSuperClass().isExtensionOf(classOrInterface);
					}
					return false;
				}
			}
		}
		else if(isInterface())
		{
			if(classOrInterface.isInterface()==false)
			{
				return false;
			}
			else
			{
				ClassInformation[] interfaces = getDirectlyExtendedInterfaces();

				for(int i = 0; i<interfaces.length; i++)
				{
					if(classOrInterface.equals(interfaces[i]))
					{
						return true;
					}
					else
					{
						if(interfaces[i].isExtensionOf(classOrInterface))
						{
							return true;
						}
					}
				}
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Matches by class name only, so an interface of the same name in another package object also
	 * matches.
	 */
	public boolean isDirectImplementorOf(ClassInformation interfaceInfo)
	{
		loadIfNecessary();
		if(interfaceInfo.isInterface())
		{
			if(hasImplementedInterfaces())
			{
				ClassInformation[] interfaces = getDirectlyImplementedInterfaces();

				for(int i = 0; i<interfaces.length; i++)
				{
					if(interfaces[i].getClassName().equals(interfaceInfo.getClassName()))
					{
						return true;
					}
				}
				return false;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Tries, in order, a direct implementation, then the superclass chain, then any
	 * super-interface of the directly implemented interfaces. The argument must be an interface
	 * and the receiver a class, or the result is false.
	 */
	public boolean isImplementorOf(ClassInformation interfaceInfo)
	{
		loadIfNecessary();
		if(isClass() && interfaceInfo.isInterface())
		{
			if(isDirectImplementorOf(interfaceInfo))
			{
				return true;
			}
			else
			{
				if(hasSuperClass() && getSuperClass().isImplementorOf(interfaceInfo))
				{
					return true;
				}
				if(hasImplementedInterfaces())
				{
					ClassInformation[] interfaces = getDirectlyImplementedInterfaces();

					for(int i = 0; i<interfaces.length; i++)
					{
						if(interfaces[i].equals(interfaceInfo))
						{
							return true;
						}
						else
						{
							if(interfaces[i].isExtensionOf(interfaceInfo))
							{
								return true;
							}
						}
					}
					return false;
				}
				else
				{
					return false;
				}
			}
		}
		else
		{
			return false;
		}
	}

	public void setStateAnalyzing()
	{
		setCurrentState(STATE_ANALYZING);
	}

	public void setStateComplete()
	{
		setCurrentState(STATE_COMPLETE);
	}

	public void setStateNotFound()
	{
		setCurrentState(STATE_NOT_FOUND);
	}

	/**
	 * Returns false when no initializer is set. Otherwise the initializer decides whether to load
	 * and what to report, so repeated calls depend on it avoiding work for already-loaded classes.
	 */
	public boolean loadIfNecessary()
	{
		if(getClassInitializer()==null)
		{
			return false;
		}
		else
		{
			return getClassInitializer().initializeClass(this);
		}
	}

	/**
	 * The same name in different packages is unequal. hashCode XORs the same two parts, so the two
	 * methods stay consistent.
	 */
	public boolean equals(Object obj)
	{
		if(this==obj)
		{
			return true;
		}
		if(obj instanceof ClassInformation)
		{
			ClassInformation other = (ClassInformation)obj;
			if(getClassName().equals(other.getClassName()))
			{
				return getClassPackage().equals(other.getClassPackage());
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		return getClassName().hashCode()^getClassPackage().hashCode();
	}

	/**
	 * Orders by full class name only. An argument that is not a ClassInformation throws
	 * ClassCastException.
	 */
	public int compareTo(Object obj)
	{
		return getClassName().compareTo(((ClassInformation)obj).getClassName());
	}

	/**
	 * For example, "a.b.C$1" becomes "a/b/C$1.class", since only dots are replaced.
	 */
	public String getClassFileName()
	{
		return getClassName().replace('.', '/')+".class";
	}

	public void addDependency(ClassInformationDependency dependency)
	{
		dependencies().add(dependency);
	}

	/**
	 * Linear contains check, so each add costs time proportional to the list length.
	 */
	public void addReferredClass(ClassInformation classInfo)
	{
		if(getReferredClasses().contains(classInfo)==false)
		{
			getReferredClasses().add(classInfo);
		}
	}

	public void addInterface(ClassInformation classInfo)
	{
		if(getExtendedOrImplementedInterfaces().contains(classInfo)==false)
		{
			getExtendedOrImplementedInterfaces().add(classInfo);
		}
	}

	public ClassInformation[] getReferredClassesArray()
	{
		loadIfNecessary();
		return toClassInformationArray(getReferredClasses());
	}

	public String getPackageName()
	{
		return str().getPackageName(getClassName());
	}

	public String getJustClassName()
	{
		return str().getUnqualifiedClassName(getClassName());
	}

	public String getContainerName()
	{
		if(getContainer()==null)
		{
			return null;
		}
		else
		{
			return getContainer().getName();
		}
	}

	public ClassPackage getClassPackage()
	{
		return classPackage();
	}

	public GenericClassContainer getContainer()
	{
		if(getClassPackage()==null)
		{
			return null;
		}
		else
		{
			return getClassPackage().getContainer();
		}
	}

	public boolean knowsContainer()
	{
		if(getContainer()!=null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Computed once and then cached. Referred classes added afterwards do not change the result.
	 * The HashSet removes duplicate packages.
	 */
	public ClassPackage[] getDirectReferredPackages()
	{
		if(getReferredPackages()==null)
		{
			Set result = new HashSet(getReferredClasses().size());

			collectReferredPackages(result);
			setReferredPackages(ClassPackage.toClassPackageArray(result));
		}
		return getReferredPackages();
	}

	/**
	 * Without a cache, it loads and scans the referred classes, adding each package that is not
	 * this class's own, compared by identity. With a cache, it copies the cached packages. A List
	 * argument may receive the same package more than once.
	 */
	public void collectReferredPackages(Collection collection)
	{
		if(getReferredPackages()==null)
		{
			ClassInformation[] classInfos = getReferredClassesArray();

			for(int i = 0; i<classInfos.length; i++)
			{
				if(classInfos[i].getClassPackage()!=getClassPackage())
				{
					collection.add(classInfos[i].getClassPackage());
				}
			}
		}
		else
		{
			ClassPackage[] packages = getDirectReferredPackages();

			for(int i = 0; i<packages.length; i++)
			{
				collection.add(packages[i]);
			}
		}
	}

	public void beClassType()
	{
		setType(TypeClassification.CLASS);
	}

	public void beInterfaceType()
	{
		setType(TypeClassification.INTERFACE);
	}

	public void beEnumType()
	{
		setType(TypeClassification.ENUM);
	}

	public void beAnnotationType()
	{
		setType(TypeClassification.ANNOTATION);
	}

	/**
	 * Names come out in the fixed order abstract, public, final, synthetic. For example, modifiers
	 * Modifier.PUBLIC|Modifier.ABSTRACT give "abstract", "public", which getModifierString joins
	 * as "abstract public".
	 */
	public String[] getModifierNames()
	{
		int mod = getModifiers();
		List names = new ArrayList(5);

		if(Modifier.isAbstract(mod))
		{
			names.add("abstract");
		}
		if(Modifier.isPublic(mod))
		{
			names.add("public");
		}
		if(Modifier.isFinal(mod))
		{
			names.add("final");
		}
		if((mod&0x1000)>0)
		{
			names.add("synthetic");
		}
		return str().asStrings(names);
	}

	public String getModifierString()
	{
		return str().asString(getModifierNames(), " ");
	}

	public boolean isAbstract()
	{
		return Modifier.isAbstract(getModifiers());
	}

	public boolean isFinal()
	{
		return Modifier.isFinal(getModifiers());
	}

	public boolean isPublic()
	{
		return Modifier.isPublic(getModifiers());
	}

	public boolean isSynthetic()
	{
		if((getModifiers()&0x1000)>0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Only the public flag is consulted, so every non-public type reports DEFAULT.
	 */
	public Visibility getVisibility()
	{
		if(isPublic())
		{
			return Visibility.PUBLIC;
		}
		else
		{
			return Visibility.DEFAULT;
		}
	}

	/**
	 * Each check may trigger loading. A type whose classification stays UNKNOWN gives "???".
	 */
	public String getStereotypeTypeName()
	{
		if(isClass())
		{
			return "class";
		}
		else if(isInterface())
		{
			return "interface";
		}
		else if(isEnum())
		{
			return "enum";
		}
		else if(isAnnotation())
		{
			return "annotation";
		}
		else
		{
			return "???";
		}
	}

	/**
	 * Built on first use, for example "<<interface>>", and then kept even if the classification
	 * changes later. setStereotype can override it.
	 */
	public String getStereotype()
	{
		if(stereotype==null)
		{
			stereotype = "<<"+getStereotypeTypeName()+">>";
		}
		return stereotype;
	}

	/**
	 * After release, the referred-class list, the referred-package cache, the interface list and
	 * the package are null, so methods that read them are not to be used on a destroyed instance.
	 */
	public void release()
	{
		classPackage(null);
		setReferredClasses(null);
		setReferredPackages(null);
		setExtendedOrImplementedInterfaces(null);

		setCurrentState(STATE_DESTROYED);
	}

	public static AModelObject[] collectionToArray(Collection collection)
	{
		return toClassInformationArray(collection);
	}

	public Workset getWorkset()
	{
		if(getContainer()==null)
		{
			return null;
		}
		else
		{
			return getContainer().getWorkset();
		}
	}

	public int getChildCount()
	{
		return 0;
	}

	public AModelObject[] getChildren()
	{
		return EMPTY_ARRAY;
	}

	public IExplorationContext getContext()
	{
		return getWorkset();
	}

	public INamespace getNamespace()
	{
		return getClassPackage();
	}

	public String getUnqualifiedName()
	{
		return getJustClassName();
	}

	/**
	 * Returns a copy, so callers cannot alter this class's own dependency set.
	 */
	public DependencySet getDependencies()
	{
		return dependencies().copy();
	}

	public ClassInformation[] getAllContainedClasses()
	{
		// A single type acts as a container holding only itself, which lets container-level
		// dependency code treat it uniformly.
		return new ClassInformation[] {this};
	}

	public boolean accept(IExplorableElementVisitor visitor)
	{
		return visitor.visitType(this);
	}

	public boolean acceptTypes(ITypesVisitor visitor)
	{
		return visitor.visitType(this);
	}

	/**
	 * An unmodifiable view rather than a copy, so later additions to the referred list show
	 * through.
	 */
	public Collection<IType> getDirectReferredTypes()
	{
		return Collections.unmodifiableCollection(getReferredClasses());
	}

	/**
	 * Both IType overloads cast, so any IType that is not a ClassInformation throws
	 * ClassCastException.
	 */
	public boolean isDirectExtensionOf(IType type)
	{
		return isDirectExtensionOf((ClassInformation)type);
	}

	public boolean isDirectImplementorOf(IType type)
	{
		return isDirectImplementorOf((ClassInformation)type);
	}

	public void setClassification(TypeClassification javaType)
	{
		setType(javaType);
	}

	protected boolean hasParent()
	{
		if(getClassPackage()!=null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	protected AModelObject getParent()
	{
		return getClassPackage();
	}

	/**
	 * Returns the shared interface list as an array only when the caller's kind check passed, and
	 * an empty array otherwise.
	 */
	protected ClassInformation[] getDirectInterfaces(boolean correctType)
	{
		if(correctType)
		{
			return toClassInformationArray(getExtendedOrImplementedInterfaces());
		}
		else
		{
			return EMPTY_ARRAY;
		}
	}

	/**
	 * returns if innerClassName really is an inner class of
	 * outerClassName according to the java convention for naming
	 * inner or anonymous inner classes
	 */
	protected boolean isInnerClass(String outerClassName, String innerClassName)
	{
		// Requires a '$' after the first character, and the name must start with the outer name
		// followed by '$'. For example, "a.Outer$1" counts as inner to "a.Outer", "a.OuterX$1" not.
		if(innerClassName.indexOf('$')>0)
		{
			if(innerClassName.startsWith(outerClassName+'$'))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * For example, the class "a.b.C" yields "ClassInformation(a.b.C)".
	 */
	protected String inspectString()
	{
		String prefix = "ClassInformation(", suffix = ")";
		StringBuffer buffer = new StringBuffer(80);

		buffer.append(prefix);
		buffer.append(getClassName());
		buffer.append(suffix);
		return buffer.toString();
	}

	@Override
	protected CollectionUtil coll()
	{
		return CollectionUtil.current();
	}

	@Override
	protected StringUtil str()
	{
		return StringUtil.current();
	}

}
