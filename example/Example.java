/*
 * Builds a small model by hand and prints what it answers: an archive and a class folder
 * registered with one class space, a java.* ignore filter and an org.app* component. Classes are
 * created through their containers and linked by superclass, interface and reference. Then every
 * initialization event but the last is sent, in declaration order, before the queries run.
 */
import org.pf.tools.cda.model.ClassContainer;
import org.pf.tools.cda.model.ClassInformation;
import org.pf.tools.cda.model.ClassInformationDependency;
import org.pf.tools.cda.model.ClassPackage;
import org.pf.tools.cda.model.ClassPackageDependency;
import org.pf.tools.cda.model.ClassSpace;
import org.pf.tools.cda.model.SoftwareComponent;
import org.pf.tools.cda.model.Workset;
import org.pf.tools.cda.model.util.StringFilter;
import org.pf.tools.cda.model.workset.IWorksetInitializationListener.EventType;

/**
 * Does what a caller of the library does: builds a workset with two containers, sends the
 * initialization events and prints what the model answers.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Workset workset = new Workset("example");
		ClassSpace classSpace = new ClassSpace(workset);
		workset.setClassSpaceAndFactory(classSpace);
		// Both containers get the workset in their constructor but only join the class space
		// through addClassContainer below; the constructor itself just stores name and workset.
		ClassContainer archive = new ClassContainer("/w/lib/util.jar", workset);
		ClassContainer classFolder = new ClassContainer("/w/app/bin", workset);
		classSpace.addClassContainer(archive);
		classSpace.addClassContainer(classFolder);
		workset.addIgnoreFilter(new StringFilter("java.*"));
		workset.getComponentModel().addComponent(new SoftwareComponent("application", new String[] { "org.app*" }));

		// findOrCreateClassInfo creates each package on first use, so the archive ends up with
		// org.util and the folder with org.app and then org.app.ui.
		ClassInformation service = archive.findOrCreateClassInfo("org.util.Service");
		service.beInterfaceType();
		ClassInformation base = archive.findOrCreateClassInfo("org.util.Base");
		base.beClassType();
		ClassInformation helper = archive.findOrCreateClassInfo("org.util.Helper");
		helper.beClassType();
		ClassInformation main = classFolder.findOrCreateClassInfo("org.app.Main");
		main.beClassType();
		main.setSuperClass(base);
		main.addInterface(service);
		main.addReferredClass(base);
		main.addReferredClass(service);
		main.addReferredClass(helper);
		// View's single reference makes org.app.ui refer to org.app, so the loop below prints two
		// package dependencies.
		classFolder.findOrCreateClassInfo("org.app.ui.View").addReferredClass(main);

		EventType[] events = EventType.values();
		for (int i = 0; i < events.length - 1; i++) { // all but ABORTED, in their order
			workset.initializationEvent(events[i], workset);
		}
		System.out.println("classes: " + workset.getNumberOfContainedClasses() + ", packages: "
				+ workset.getNumberOfContainedPackages() + ", containers: " + workset.getNumberOfClassContainers()
				+ ", dependencies resolved: " + workset.areAllDependenciesResolved());

		ClassPackage[] packages = classFolder.getChildren();
		for (int i = 0; i < packages.length; i++) {
			ClassPackage[] referred = packages[i].getDirectReferredPackages();
			for (int j = 0; j < referred.length; j++) {
				// As ClassQueriesTest shows for the same shape, Main's reference to Base comes
				// back as an extends dependency, to Service as implements and to Helper as uses.
				ClassPackageDependency dependency = new ClassPackageDependency(packages[i], referred[j]);
				System.out.println(packages[i].getName() + " -> " + referred[j].getName());
				ClassInformationDependency[] classDependencies = dependency.getClassDependencies();
				for (int k = 0; k < classDependencies.length; k++) {
					System.out.println("  " + classDependencies[k].getSource().getName() + " -> "
							+ classDependencies[k].getTarget().getName() + " " + classDependencies[k].getDependencyType());
				}
			}
		}

		SoftwareComponent component = workset.getComponents()[0];
		System.out.println("component " + component.getName() + ": " + names(component.getAssignedPackages()));
		// toArray with a zero-length array gets back a new array sized to the collection.
		System.out.println("unassigned: " + names(workset.getComponentModel().initializePackages().toArray(new ClassPackage[0])));

		ClassInformation unknown = workset.getClassInfo("com.other.Thing");
		// As ClassQueriesTest shows for c.Missing, an unknown name answers a class whose package
		// reports notFound, so getContainerName is called on an object here.
		System.out.println("com.other.Thing: " + unknown + " in " + unknown.getContainerName());
		System.out.println("java.lang.String: " + workset.getClassInfo("java.lang.String"));

		workset.getLocalVariables().setValue("lib.dir", "/w/lib");
		System.out.println("{lib.dir}/util.jar: " + workset.getVariablePool().replace("{lib.dir}/util.jar"));
	}

	private static String names(ClassPackage[] packages) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < packages.length; i++) {
			// The separator goes before every name but the first, so a single package prints as
			// just its name.
			buffer.append(i > 0 ? ", " : "").append(packages[i].getName());
		}
		return buffer.toString();
	}
}
