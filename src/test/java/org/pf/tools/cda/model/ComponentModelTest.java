/*
 * Checks how a workset's component model hands the packages of one archive to a tree of software
 * components, walks that tree, and detaches removed components. The constructor builds a class
 * space with one container holding five classes. Their packages are a.core, a.core.util,
 * a.core.util.x, a.api and b. It then puts core and api at the top of the model and util under
 * core. JUnit makes a new instance for each test, so every test starts from this same tree.
 */
package org.pf.tools.cda.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.pf.tools.cda.model.processing.ASoftwareComponentProcessor;
import org.pf.tools.cda.model.workset.IWorksetInitializationListener.EventType;

/**
 * Software components of the workset's component model and the assignment of packages.
 */
class ComponentModelTest {
	private Workset workset = new Workset("test");
	private ComponentModel model = workset.getComponentModel();
	/**
	 * The pattern a.core* also covers a.core.util and a.core.util.x, so core and its child util
	 * both claim those two packages; the tests show which one ends up with them.
	 */
	private SoftwareComponent core = new SoftwareComponent("core", new String[] { "a.core*" });
	private SoftwareComponent util = new SoftwareComponent("util", new String[] { "a.core.util*" });
	private SoftwareComponent api = new SoftwareComponent("api", new String[] { "a.api" });

	ComponentModelTest() {
		ClassSpace classSpace = new ClassSpace(workset);
		workset.setClassSpaceAndFactory(classSpace);
		ClassContainer container = new ClassContainer("/w/a.jar", workset);
		classSpace.addClassContainer(container);
		// Creating the classes through the container is what makes their packages exist before any
		// assignment runs.
		String[] classNames = { "a.core.C", "a.core.util.U", "a.core.util.x.X", "a.api.A", "b.B" };
		for (int i = 0; i < classNames.length; i++) {
			container.findOrCreateClassInfo(classNames[i]);
		}
		model.addComponent(core);
		core.addComponent(util);
		model.addComponent(api);
	}

	private static String names(ClassPackage[] packages) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < packages.length; i++) {
			names.add(packages[i].getName());
		}
		return String.join(",", names);
	}

	@Test
	void packagesGoToTheFirstComponentThatTakesThemAndTheRestIsReturned() {
		// This event starts the package assignment. Util holds both of its packages and core keeps
		// only a.core, although core's pattern matches all three.
		workset.initializationEvent(EventType.DEPENDENCY_RESOLVING_STARTED, workset);
		assertEquals("a.core", names(core.getAssignedPackages()));
		assertEquals("a.core.util,a.core.util.x", names(util.getAssignedPackages()));
		assertEquals("a.api", names(api.getAssignedPackages()));
		// A second call returns only what no component took, here b, and leaves the existing
		// assignment unchanged.
		List<ClassPackage> unassigned = model.initializePackages();
		assertEquals("b", names(unassigned.toArray(new ClassPackage[0])));
		assertEquals("a.core", names(core.getAssignedPackages()));
		assertEquals(2, util.getAssignedPackages().length);
		// Only top-level components are listed; util, being a child of core, is absent.
		assertArrayEquals(new SoftwareComponent[] { core, api }, workset.getComponents());
	}

	@Test
	void componentsAreProcessedDepthFirstAndProcessingStops() {
		// Because "more" is added after util, the walk would be core, util, more, api if nothing
		// stopped it.
		core.addComponent(new SoftwareComponent("more", new String[0]));
		final List<String> processed = new ArrayList<String>();
		List<SoftwareComponent> collected = new ArrayList<SoftwareComponent>();
		// Process is called even for core, which does not match. Only matching components are
		// collected. Util's process returns false, so "more" and api are never reached and the
		// call reports false.
		boolean completed = workset.processSoftwareComponents(collected, new ASoftwareComponentProcessor() {
			public boolean matches(SoftwareComponent component) {
				return component != core;
			}
			public boolean process(SoftwareComponent component) {
				processed.add(component.getName());
				return component != util;
			}
		});
		assertFalse(completed);
		assertEquals(List.of("core", "util"), processed);
		assertEquals(List.of(util), collected);
	}

	@Test
	void removedComponentsAreDetachedAndNoLongerTakePackages() {
		assertSame(core, util.getParentComponentHolder());
		assertSame(model, api.getParentComponentHolder());
		// Util's parent is core, so removing it from the model changes nothing.
		model.removeComponent(util);
		assertSame(core, util.getParentComponentHolder());
		core.removeComponent(util);
		assertNull(util.getParentComponentHolder());
		model.removeComponent(api);
		assertNull(api.getParentComponentHolder());
		// With util and api gone, a.api and b are left over, and core's a.core* pattern now takes
		// all three a.core packages.
		assertEquals("a.api,b", names(model.initializePackages().toArray(new ClassPackage[0])));
		assertEquals("a.core,a.core.util,a.core.util.x", names(core.getAssignedPackages()));
		assertEquals(0, util.getAssignedPackages().length);
	}
}
