/*
 * Tests the workset's configuration, its ignore filters and class lookup, traversal over
 * containers, packages and classes, initialization state, release, and third-party flags. The
 * build helper puts an archive and a class folder into the workset's class space and fills them
 * with four classes. A test that needs the state between those steps calls addContainers and
 * addClasses itself. Containers keep the order they were added in, and so do the classes within
 * each container, and the order and stop assertions rely on this.
 */
package org.pf.tools.cda.model;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.pf.bif.lifecycle.IReleasable;
import org.pf.tools.cda.model.processing.AClassContainerProcessor;
import org.pf.tools.cda.model.processing.AClassInformationProcessor;
import org.pf.tools.cda.model.processing.AClassPackageProcessor;
import org.pf.tools.cda.model.util.StringFilter;
import org.pf.tools.cda.model.workset.ClasspathPartDefinition;
import org.pf.tools.cda.model.workset.ContainerInfo;
import org.pf.tools.cda.model.workset.IWorksetInitializationListener.EventType;
import org.pfsw.odem.IContainer;
import org.pfsw.odem.IExplorableElementVisitor;
import org.pfsw.odem.INamespace;
import org.pfsw.odem.IType;

/**
 * Workset configuration, filters, the class model, processing and visiting, the
 * initialization lifecycle and third party libraries.
 */
class WorksetTest {
	private Workset workset = new Workset("test");
	private ClassSpace classSpace = new ClassSpace(workset);
	private ClassContainer archive = new ClassContainer("/w/lib/util.jar", workset);
	private ClassContainer classFolder = new ClassContainer("/w/projA/bin", workset);

	/** Two containers in the workset's class space: org.util (A, B) and org.other (D) in the archive, org.app (C) in the folder. */
	private void build() {
		addContainers();
		addClasses();
	}

	private void addClasses() {
		// Versions 49, 48 and 50 in the archive and 48 in the folder make the workset's required
		// version the highest one, 50.0 from org.other.D, while the folder alone requires 48.0.
		archive.findOrCreateClassInfo("org.util.A").setClassFileVersion(new ClassFileVersion(49, 0));
		archive.findOrCreateClassInfo("org.util.B").setClassFileVersion(new ClassFileVersion(48, 0));
		archive.findOrCreateClassInfo("org.other.D").setClassFileVersion(new ClassFileVersion(50, 0));
		classFolder.findOrCreateClassInfo("org.app.C").setClassFileVersion(new ClassFileVersion(48, 0));
	}

	private void addContainers() {
		workset.setClassSpaceAndFactory(classSpace);
		classSpace.addClassContainer(archive);
		classSpace.addClassContainer(classFolder);
	}

	/**
	 * Each element is cast to AAnalyzableElement, so passing anything other than model elements
	 * fails with a ClassCastException.
	 */
	private static String names(Object[] elements) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < elements.length; i++) {
			buffer.append(i > 0 ? "," : "").append(((AAnalyzableElement) elements[i]).getName());
		}
		return buffer.toString();
	}

	@Test
	void modificationsMarkDirtyWithOneEventAndCopyIsClean() {
		List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		workset.addPropertyChangeListener(events::add);
		// Three edits in a row produce a single ATTR_DIRTY event, so the event marks the move from
		// clean to dirty rather than each change.
		workset.modifyDescription("desc");
		workset.modifyAutoReloadable(Boolean.TRUE);
		workset.modifyShortContainerNames(Boolean.FALSE);
		assertTrue(workset.isDirty());
		assertEquals(1, events.size());
		assertEquals(Workset.ATTR_DIRTY, events.get(0).getPropertyName());
		workset.addClasspathPartDefinition(new ClasspathPartDefinition("lib/a.jar"));
		workset.addIgnoreFilter(new StringFilter("java.*"));
		workset.getLocalVariables().setValue("home", "/w");

		// The copy carries the description, flags, classpath parts, ignore patterns and variables,
		// but it starts clean and counts as new until it has a filename.
		Workset copy = workset.copy();
		assertFalse(copy.isDirty());
		assertEquals("desc", copy.getDescription());
		assertTrue(copy.isAutoReloadable());
		assertFalse(copy.isShortContainerNamesOn());
		assertArrayEquals(workset.classpathDefinitions(), copy.classpathDefinitions());
		assertTrue(copy.getFollowIgnorePatterns().isEqual(workset.getFollowIgnorePatterns()));
		assertTrue(copy.getVariablePool().isEqual(workset.getVariablePool()));
		assertTrue(copy.isNew());
		copy.setFilename("test.ws");
		assertFalse(copy.isNew());
	}

	@Test
	void updateFromNeedsReInitOnlyForVariablesClasspathPartsAndIgnorePatterns() {
		Workset other = workset.copy();
		other.modifyDescription("other");
		// A description-only change needs no re-initialization, so this returns false, yet the
		// text is still taken over and the workset becomes dirty.
		assertFalse(workset.updateFrom(other));
		assertEquals("other", workset.getDescription());
		assertTrue(workset.isDirty());

		// Marking the classes as collected lets the next step show that a variable change resets
		// this state.
		workset.initializationEvent(EventType.POST_CONTAINER_SCANNING, workset);
		other = workset.copy();
		other.getLocalVariables().setValue("v", "1");
		// Variables, classpath parts and ignore patterns each force a re-initialization: the call
		// returns true and the collected flag drops.
		assertTrue(workset.updateFrom(other));
		assertFalse(workset.areAllClassesCollected());

		other = workset.copy();
		other.addClasspathPartDefinition(new ClasspathPartDefinition("a.jar"));
		assertTrue(workset.updateFrom(other));
		other = workset.copy();
		other.addIgnoreFilter(new StringFilter("x.*"));
		assertTrue(workset.updateFrom(other));
		// The ignore filter taken from the copy now applies to this workset itself.
		assertFalse(workset.followClass("x.Y"));
		assertFalse(workset.updateFrom(workset.copy()));
	}

	@Test
	void unknownClassIsOnePlaceholderWhenFollowedAndNullWhenIgnored() {
		build();
		workset.addIgnoreFilter(new StringFilter("java.*"));
		assertFalse(workset.followClass("java.lang.String"));
		// A class matched by an ignore filter is not looked up at all and yields null.
		assertNull(workset.getClassInfo("java.lang.String"));
		// An unknown class that is followed gets a placeholder in the not-found container, with a
		// not-found package. The same object comes back on repeated lookups. The workset's class
		// count stays at the four real classes, not five.
		ClassInformation placeholder = workset.getClassInfo("com.x.Unknown");
		assertSame(placeholder, workset.getClassInfo("com.x.Unknown"));
		assertSame(workset.getNotFoundClassesContainer(), placeholder.getContainer());
		assertTrue(placeholder.getClassPackage().notFound());
		assertEquals(1, workset.getNotFoundClassesContainer().getNumberOfContainedClasses());
		assertEquals(4, workset.getNumberOfContainedClasses());
	}

	@Test
	void classModelIsCountedFoundAndCollected() {
		addContainers();
		// Containers without any classes count as uninitialized, and there is no required version
		// yet.
		assertFalse(workset.areAllContainersInitialized());
		assertNull(workset.getRequiredClassFileVersion());
		addClasses();
		assertTrue(workset.areAllContainersInitialized());
		assertEquals(4, workset.getNumberOfContainedClasses());
		// Three packages: org.util and org.other in the archive, and org.app in the folder.
		assertEquals(3, workset.getNumberOfContainedPackages());
		assertEquals(2, workset.getNumberOfClassContainers());
		assertEquals("org.util.A,org.util.B,org.other.D,org.app.C", names(workset.getAllContainedClasses()));
		ClassInformation classInfo = workset.getClassInfo("org.util.B");
		assertSame(archive, classInfo.getContainer());
		assertSame(classInfo, archive.findClassInfo("org.util.B"));
		assertNull(classFolder.findClassInfo("org.util.B"));
		assertEquals("org.util", classInfo.getClassPackage().getName());
		assertSame(classFolder, classSpace.findContainerNamed("/w/projA/bin"));
		assertNull(classSpace.findContainerNamed("/w/none"));
		assertEquals(List.of(archive, classFolder), workset.getContainers());
		assertArrayEquals(new ClassContainer[] { archive, classFolder }, workset.getPhysicalClassContainers());
		assertEquals(new ClassFileVersion(50, 0), workset.getRequiredClassFileVersion());
		assertEquals(new ClassFileVersion(48, 0), classFolder.getRequiredClassFileVersion());
		// A plain GenericClassContainer counts among all class containers, which makes three, but
		// it is left out of the physical ones.
		classSpace.addClassContainer(new GenericClassContainer("virtual", workset));
		assertArrayEquals(new ClassContainer[] { archive, classFolder }, workset.getPhysicalClassContainers());
		assertEquals(3, workset.getClassContainers().length);
	}

	@Test
	void processorsCollectMatchesAndStopWhereProcessAnswersFalse() {
		build();
		final List<String> processed = new ArrayList<String>();
		List<ClassInformation> classes = new ArrayList<ClassInformation>();
		// Process runs for every class in order, including org.util.A, which does not match. Only
		// matches are collected. B's process answers false, so D and C are skipped and the result
		// is false.
		boolean completed = workset.processClassInformationObjects(classes, new AClassInformationProcessor() {
			public boolean matches(ClassInformation classInfo) {
				return !classInfo.getName().endsWith("A");
			}
			public boolean process(ClassInformation classInfo) {
				processed.add(classInfo.getName());
				return !classInfo.getName().endsWith("B");
			}
		});
		assertFalse(completed);
		assertEquals(List.of("org.util.A", "org.util.B"), processed);
		assertEquals("org.util.B", names(classes.toArray()));

		processed.clear();
		List<ClassPackage> packages = new ArrayList<ClassPackage>();
		// The first package, org.util, is processed. Its false answer stops the walk at once.
		assertFalse(workset.processClassPackageObjects(packages, new AClassPackageProcessor() {
			public boolean matches(ClassPackage classPackage) {
				return classPackage.getName().equals("org.util");
			}
			public boolean process(ClassPackage classPackage) {
				processed.add(classPackage.getName());
				return false;
			}
		}));
		assertEquals(List.of("org.util"), processed);
		assertEquals("org.util", names(packages.toArray()));

		List<GenericClassContainer> containers = new ArrayList<GenericClassContainer>();
		// The archive comes first, and its false answer ends the walk, so the folder is never
		// collected.
		assertFalse(workset.processClassContainersObjects(containers, new AClassContainerProcessor() {
			public boolean matches(GenericClassContainer container) {
				return true;
			}
			public boolean process(GenericClassContainer container) {
				return false;
			}
		}));
		assertEquals(List.of(archive), containers);
	}

	@Test
	void visitorSeesContainersNamespacesAndTypesInOrderAndStops() {
		build();
		final List<String> visits = new ArrayList<String>();
		IExplorableElementVisitor visitor = new IExplorableElementVisitor() {
			public boolean visitContainer(IContainer container) {
				visits.add("C " + ((GenericClassContainer) container).getName());
				return true;
			}
			public boolean visitNamespace(INamespace namespace) {
				visits.add("N " + ((ClassPackage) namespace).getName());
				return true;
			}
			public boolean visitType(IType type) {
				visits.add("T " + ((ClassInformation) type).getName());
				return !((ClassInformation) type).getName().equals("org.app.C");
			}
		};
		// The walk is depth first: each container, then each of its packages followed by that
		// package's types. A false answer, even on the very last type, makes accept return false.
		assertFalse(workset.accept(visitor));
		assertEquals(List.of("C /w/lib/util.jar", "N org.util", "T org.util.A", "T org.util.B", "N org.other",
				"T org.other.D", "C /w/projA/bin", "N org.app", "T org.app.C"), visits);
		visits.clear();
		// The lambda adds each name, which yields true, and continues only while fewer than two
		// names are stored, so it stops after org.util.B.
		assertFalse(workset.acceptTypes(type -> visits.add(((ClassInformation) type).getName()) && visits.size() < 2));
		assertEquals(List.of("org.util.A", "org.util.B"), visits);
	}

	@Test
	void initializationEventsMoveTheStateInOrder() throws InterruptedException {
		Workset otherWorkset = new Workset("other");
		// The event's source is a different workset, so this workset ignores it.
		workset.initializationEvent(EventType.POST_CONTAINER_SCANNING, otherWorkset);
		assertFalse(workset.areAllClassesCollected());
		workset.initializationEvent(EventType.PRE_CONTAINER_LOOKUP, workset);
		workset.initializationEvent(EventType.POST_CONTAINER_LOOKUP, workset);
		assertFalse(workset.areAllClassesCollected());
		// Only the end of container scanning marks all classes as collected; the lookup events
		// before it do not.
		workset.initializationEvent(EventType.POST_CONTAINER_SCANNING, workset);
		assertTrue(workset.areAllClassesCollected());
		assertFalse(workset.areAllDependenciesResolved());
		workset.initializationEvent(EventType.PRE_DEPENDENCY_RESOLVING, workset);
		workset.incResolvedClassesCounter();
		workset.incResolvedClassesCounter();
		// The 30 ms sleep between the start and end of dependency resolving keeps the measured
		// time above the asserted 20 ms, with room for coarse timers.
		Thread.sleep(30);
		workset.initializationEvent(EventType.POST_DEPENDENCY_RESOLVING, workset);
		assertTrue(workset.areAllDependenciesResolved());
		assertTrue(workset.areAllClassesCollected());
		assertTrue(workset.getTimeForClassResolving() >= 20);
		assertEquals(2, workset.getResolvedClassesCounter());
		// An abort clears both the collected and the resolved state.
		workset.initializationEvent(EventType.ABORTED, workset);
		assertFalse(workset.areAllClassesCollected());
		assertFalse(workset.areAllDependenciesResolved());
	}

	@Test
	void releaseReleasesListenersContainersAndCachedReleasables() {
		build();
		final List<String> released = new ArrayList<String>();
		workset.addReleaseListener(() -> released.add("listener"));
		IReleasable removed = () -> released.add("removed");
		workset.addReleaseListener(removed);
		// A listener removed before release is not called, which is why "removed" never appears.
		workset.removeReleaseListener(removed);
		// The cast gives the lambda its IReleasable type, so the cache sees a releasable value.
		workset.storeInCache("domain", "key", (IReleasable) () -> released.add("cached"));
		workset.storeInCache("domain", "plain", "value");
		workset.storeInCache("domain", "null", null);
		assertEquals("value", workset.findInCache("domain", "plain"));
		assertNull(workset.findInCache("domain", "null"));
		// A null domain finds nothing, even though the key exists under "domain".
		assertNull(workset.findInCache(null, "plain"));
		// Release calls the remaining listener first, then the cached releasable. It also empties
		// the cache and drops the containers' collected packages.
		workset.release();
		assertEquals(List.of("listener", "cached"), released);
		assertFalse(archive.packagesCollected());
		assertNull(workset.findInCache("domain", "plain"));
	}

	/**
	 * The base class is not IReleasable, and only the subclasses are, so the next test can
	 * register listeners whose common base class cannot be released.
	 */
	static class View {
		List<String> released = new ArrayList<String>();
	}

	static class TableView extends View implements IReleasable {
		public void release() {
			released.add("table");
		}
	}

	static class ChartView extends View implements IReleasable {
		public void release() {
			released.add("chart");
		}
	}

	@Test
	void releaseReleasesListenersOfClassesWhoseSharedBaseIsNoReleasable() {
		build();
		TableView table = new TableView();
		ChartView chart = new ChartView();
		// Both views share one list, which records the order in which they are released.
		chart.released = table.released;
		workset.addReleaseListener(table);
		workset.addReleaseListener(chart);
		workset.storeInCache("domain", "plain", "value");
		workset.release();
		assertEquals(List.of("table", "chart"), table.released);
		assertFalse(archive.packagesCollected());
		assertNull(workset.findInCache("domain", "plain"));
	}

	@Test
	void thirdPartyFlagIsRecordedUnderShortNameAndAppliedAfterLookup() {
		build();
		// The flag is stored in the classpath metadata under a suffix of the container name
		// ("/util.jar" and "projA/bin"), and the workset becomes dirty. The containers' own flags
		// stay unchanged until POST_CONTAINER_LOOKUP applies them.
		archive.modifyThirdPartyFlag(true);
		classFolder.modifyThirdPartyFlag(true);
		assertTrue(workset.isDirty());
		ContainerInfo archiveInfo = workset.getClasspathMetadata().find(archive);
		assertEquals("/util.jar", archiveInfo.getNameSuffix());
		assertTrue(archiveInfo.getThirdPartyFlag());
		assertEquals("projA/bin", workset.getClasspathMetadata().find(classFolder).getNameSuffix());
		assertFalse(archive.getThirdPartyFlag());
		workset.initializationEvent(EventType.POST_CONTAINER_LOOKUP, workset);
		assertTrue(archive.getThirdPartyFlag());
		assertTrue(classFolder.getThirdPartyFlag());
		// Clearing the flag is also only recorded, and it takes effect at the next lookup event.
		archive.modifyThirdPartyFlag(false);
		workset.initializationEvent(EventType.POST_CONTAINER_LOOKUP, workset);
		assertFalse(archive.getThirdPartyFlag());
	}
}
