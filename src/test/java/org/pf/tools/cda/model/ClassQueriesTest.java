/*
 * Builds a small hierarchy in two containers and checks the answers of class, package and
 * dependency queries on it. Field initializers create the classes before the constructor attaches
 * the class space and wires types, supertypes and references. JUnit creates a new instance for
 * each test method, so every test starts from this same model.
 */
package org.pf.tools.cda.model;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.pfsw.odem.DependencyClassification;
import org.pfsw.odem.DependencySet;
import org.pfsw.odem.TypeClassification;
import org.pfsw.odem.Visibility;

/**
 * Class queries, package queries and dependencies, on classes created through two
 * containers of a workset.
 */
class ClassQueriesTest {
	private Workset workset = new Workset("test");
	private ClassContainer library = new ClassContainer("/w/lib/a.jar", workset);
	private ClassContainer application = new ClassContainer("/w/app/bin", workset);
	// a.I <- a.J (interfaces); a.Top <- a.Base implements a.J <- a.Sub (classes)
	private ClassInformation i = library.findOrCreateClassInfo("a.I");
	private ClassInformation j = library.findOrCreateClassInfo("a.J");
	private ClassInformation top = library.findOrCreateClassInfo("a.Top");
	private ClassInformation base = library.findOrCreateClassInfo("a.Base");
	private ClassInformation sub = library.findOrCreateClassInfo("a.Sub");
	// b.Impl extends a.Base, implements a.I and uses a.Sub
	private ClassInformation impl = application.findOrCreateClassInfo("b.Impl");

	ClassQueriesTest() {
		ClassSpace classSpace = new ClassSpace(workset);
		workset.setClassSpaceAndFactory(classSpace);
		classSpace.addClassContainer(library);
		classSpace.addClassContainer(application);
		i.beInterfaceType();
		j.beInterfaceType();
		j.addInterface(i);
		top.beClassType();
		base.beClassType();
		base.setSuperClass(top);
		base.addInterface(j);
		sub.beClassType();
		sub.setSuperClass(base);
		impl.beClassType();
		impl.setSuperClass(base);
		impl.addInterface(i);
		impl.addReferredClass(base);
		impl.addReferredClass(i);
		impl.addReferredClass(sub);
		impl.addReferredClass(application.findOrCreateClassInfo("b.Local"));
	}

	@Test
	void classQueriesFollowSuperclassesAndInterfaces() {
		assertTrue(base.isClass());
		assertTrue(i.isInterface());
		// A class that is only created and never classified answers UNKNOWN.
		assertEquals(TypeClassification.UNKNOWN, library.findOrCreateClassInfo("a.New").getClassification());
		assertSame(top, base.getSuperClass());
		assertTrue(sub.isSubclassOf(base));
		// isSubclassOf checks only the direct superclass: sub extends base, which extends top, yet
		// sub is no subclass of top.
		assertFalse(sub.isSubclassOf(top));
		// top has no superclass set and still counts as a subclass of java.lang.Object.
		assertTrue(top.isSubclassOf(library.findOrCreateClassInfo("java.lang.Object")));
		assertTrue(sub.isDirectExtensionOf(base));
		assertTrue(j.isDirectExtensionOf(i));
		// isExtensionOf is transitive along superclasses and interface extensions, but does not
		// cross from a class to its interfaces.
		assertTrue(sub.isExtensionOf(top));
		assertFalse(top.isExtensionOf(sub));
		assertFalse(sub.isExtensionOf(i));
		assertTrue(j.isExtensionOf(i));
		assertFalse(i.isExtensionOf(j));
		// Direct implementation means the class itself declares the interface; isImplementorOf
		// also follows superclasses and interface extension, as sub reaches i through base and j.
		assertTrue(base.isDirectImplementorOf(j));
		assertFalse(base.isDirectImplementorOf(i));
		assertFalse(sub.isDirectImplementorOf(j));
		assertTrue(sub.isImplementorOf(i));
		assertTrue(base.isImplementorOf(i));
		assertFalse(top.isImplementorOf(i));
		assertFalse(j.isImplementorOf(i));
		assertArrayEquals(new ClassInformation[] { j }, base.getDirectlyImplementedInterfaces());
		assertEquals(0, base.getDirectlyExtendedInterfaces().length);
		assertArrayEquals(new ClassInformation[] { i }, j.getDirectlyExtendedInterfaces());
		// A class's interfaces count as implemented, an interface's as extended.
		assertTrue(base.hasImplementedInterfaces());
		assertFalse(base.hasExtendedInterfaces());
		assertTrue(j.hasExtendedInterfaces());
		assertFalse(j.hasImplementedInterfaces());
	}

	@Test
	void innerClassesFollowTheNamingConvention() {
		ClassInformation outer = library.findOrCreateClassInfo("a.Outer");
		ClassInformation inner = library.findOrCreateClassInfo("a.Outer$1");
		// Inner-class relations come from the name alone: a '$' must follow the outer name
		// exactly, so a.OuterX$1 is not inside a.Outer.
		assertTrue(inner.isInnerClassOf(outer));
		assertTrue(outer.isContainerClassOf(inner));
		assertTrue(outer.isContainerClassOf("a.Outer$In$2"));
		assertFalse(outer.isContainerClassOf("a.OuterX$1"));
		assertFalse(outer.isContainerClassOf("a.OuterX"));
		assertFalse(inner.isContainerClassOf(outer));
		assertEquals("a/Outer$1.class", inner.getClassFileName());
		assertEquals("a", inner.getPackageName());
		assertEquals("Outer$1", inner.getJustClassName());
	}

	@Test
	void referencesModifiersAndStereotypes() {
		assertTrue(impl.refersTo(sub));
		assertFalse(impl.refersTo(top));
		// refersTo answers false for a package argument, even one holding a referred class.
		assertFalse(impl.refersTo(sub.getClassPackage()));
		assertTrue(impl.refersToClassNamed("a.Sub"));
		assertFalse(impl.refersToClassNamed("a.Top"));
		// Only a's package appears, because the reference to b.Local stays inside impl's own
		// package.
		assertArrayEquals(new ClassPackage[] { base.getClassPackage() }, impl.getDirectReferredPackages());

		impl.setModifiers(Modifier.PUBLIC | Modifier.ABSTRACT | 0x1000);
		// Names come back alphabetically, not in bit order, and getModifierString joins them with
		// spaces.
		assertArrayEquals(new String[] { "abstract", "public", "synthetic" }, impl.getModifierNames());
		assertEquals("abstract public synthetic", impl.getModifierString());
		assertEquals(Visibility.PUBLIC, impl.getVisibility());
		assertTrue(impl.isAbstract() && impl.isSynthetic() && !impl.isFinal());
		sub.setModifiers(Modifier.FINAL);
		assertArrayEquals(new String[] { "final" }, sub.getModifierNames());
		// Without a visibility bit the visibility is DEFAULT.
		assertEquals(Visibility.DEFAULT, sub.getVisibility());

		assertEquals("<<class>>", impl.getStereotype());
		assertEquals("<<interface>>", i.getStereotype());
		ClassInformation annotation = library.findOrCreateClassInfo("a.Note");
		annotation.beAnnotationType();
		assertEquals("annotation", annotation.getStereotypeTypeName());
		ClassInformation unknown = library.findOrCreateClassInfo("a.Unknown");
		// An unclassified class answers ??? as its type name.
		assertEquals("???", unknown.getStereotypeTypeName());
	}

	@Test
	void typeQueriesLoadThroughTheClassInitializer() {
		final List<ClassInformation> loaded = new ArrayList<ClassInformation>();
		ClassInformation lazy = library.findOrCreateClassInfo("a.Lazy");
		// The initializer changes the class only on its first call; the list records every call.
		lazy.setClassInitializer(classInfo -> {
			if (loaded.isEmpty()) {
				classInfo.beEnumType();
				classInfo.addInterface(i);
			}
			loaded.add(classInfo);
			return true;
		});
		// The first type query triggers the initializer, which is why loaded already holds lazy.
		assertTrue(lazy.isEnum());
		assertSame(lazy, loaded.get(0));
		// Unlike the plain class base, the enum's added interface counts as extended.
		assertTrue(lazy.hasExtendedInterfaces());
		assertTrue(lazy.loadIfNecessary());
	}

	@Test
	void packageQueries() {
		ClassPackage a = base.getClassPackage();
		ClassPackage b = impl.getClassPackage();
		assertEquals(List.of(i, j, top, base, sub), List.of(a.getClassInfos()));
		assertSame(base, a.findOrCreateClassInfo("a.Base"));
		// Creating a class through the package puts it in that same package.
		assertSame(a, a.findOrCreateClassInfo("a.Extra").getClassPackage());
		assertNull(a.findClassInfo("b.Impl"));
		assertArrayEquals(new ClassPackage[] { a }, b.getDirectReferredPackages());
		assertTrue(b.refersTo(a));
		assertFalse(a.refersTo(b));
		assertFalse(b.refersTo(base));
		base.setClassFileVersion(new ClassFileVersion(49, 0));
		sub.setClassFileVersion(new ClassFileVersion(50, 3));
		top.setClassFileVersion(new ClassFileVersion(50, 1));
		// The package answers the greatest version among its classes: of 49.0, 50.3 and 50.1 that
		// is 50.3, while i and j have none.
		assertEquals(new ClassFileVersion(50, 3), a.getRequiredClassFileVersion());
		assertFalse(a.isDefaultPackage());
		// A name without a dot lands in the default package.
		assertTrue(library.findOrCreateClassInfo("Main").getClassPackage().isDefaultPackage());
		assertFalse(a.notFound());
		// An unknown name still answers a class whose package reports notFound.
		assertTrue(workset.getClassInfo("c.Missing").getClassPackage().notFound());
	}

	@Test
	void packageAndContainerDependenciesExpandIntoClassifiedClassDependencies() {
		ClassPackageDependency packageDependency = new ClassPackageDependency(impl.getClassPackage(), base.getClassPackage());
		ClassInformationDependency[] dependencies = packageDependency.getClassDependencies();
		// impl's four references become three dependencies, because b.Local is in impl's own
		// package.
		assertEquals(3, dependencies.length);
		// The order is extends, implements, uses; the references to base and i are classified by
		// impl's superclass and interface rather than as plain uses.
		assertEquals("b.Impl a.Base EXTENSION dependency.type.extends", describe(dependencies[0]));
		assertEquals("b.Impl a.I IMPLEMENTATION dependency.type.implements", describe(dependencies[1]));
		assertEquals("b.Impl a.Sub NEEDS dependency.type.uses", describe(dependencies[2]));
		assertTrue(dependencies[0].isExtendsDependency() && dependencies[1].isImplementsDependency()
				&& dependencies[2].isUsesDependency());
		// The package dependency itself keeps the default NEEDS classification.
		assertEquals(DependencyClassification.NEEDS.name(), packageDependency.getDependencyType());

		ClassInformationDependency[] containerDependencies = new ClassContainerDependency(application, library)
				.getClassDependencies();
		// The container dependency gathers the same class dependencies across all packages; the
		// reverse direction finds none because no library class refers to the application.
		assertEquals(3, containerDependencies.length);
		assertEquals(describe(dependencies[1]), describe(containerDependencies[1]));
		assertEquals(0, new ClassContainerDependency(library, application).getClassDependencies().length);

		impl.addDependency(dependencies[0]);
		DependencySet copy = impl.getDependencies();
		copy.add(dependencies[1]);
		// getDependencies answers a copy: adding to it leaves impl's own set at one entry.
		assertEquals(1, impl.getDependencies().size());
		assertTrue(impl.getDependencies().contains(dependencies[0]));
	}

	private static String describe(ClassInformationDependency dependency) {
		return dependency.getSourceElement().getName() + " " + dependency.getTargetElement().getName() + " "
				+ dependency.getDependencyClassification() + " " + dependency.getDependencyType();
	}
}
