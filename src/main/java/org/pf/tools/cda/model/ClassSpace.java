package org.pf.tools.cda.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*************************************************************************************
 * This class represents a container for a set of class containers
 *
 *************************************************************************************/
public class ClassSpace implements IClassSpace, IClassInformationFactory
{
  /** active class containers */
  private List classContainers = null;

  public List getClassContainers()
  {
    return this.classContainers;
  }

  protected void setClassContainers(List newValue)
  {
    this.classContainers = newValue;
  }

  private GenericClassContainer notFoundClassesContainer = null;

  public GenericClassContainer getNotFoundClassesContainer()
  {
    return this.notFoundClassesContainer;
  }

  protected void setNotFoundClassesContainer(GenericClassContainer newValue)
  {
    this.notFoundClassesContainer = newValue;
  }

  private Map<String, ClassInformation> classInfoRegistry = null;

  private Workset workset = null;

  protected Workset getWorkset()
  {
    return this.workset;
  }

  protected void setWorkset(Workset newValue)
  {
    this.workset = newValue;
  }

  public ClassSpace(Workset workset)
  {
    setWorkset(workset);
    // Initial capacities only presize the list and map; they set no limits.
    setClassContainers(new ArrayList(200));
    initNotFoundClassesContainer(workset);
    this.classInfoRegistry = new HashMap(5000);
  }

  /**
   * Returns the class container with the given name maintained by this
   * class space. Returns null if there is no such class container.
   *
   * @param containerName The name of the container to look for
   * @return ClassContainer
   */
  public ClassContainer findContainerNamed(String containerName) {
    Iterator iter = getClassContainers().iterator();
    ClassContainer container;
    // Returns the first container whose name equals the argument, or null. Every entry must be a
    // ClassContainer, or the cast fails.
    do {
      if(!iter.hasNext()) return null;
      container = (ClassContainer)iter.next();
    } while (!container.getName().equals(containerName));
    return container;
  }

  /**
   * Checks whether the container is already registered in this class space
   */
  public boolean contains(GenericClassContainer container)
  {
    return getClassContainers().contains(container);
  }

  /**
   * Add a class container to this space.
   */
  public void addClassContainer(GenericClassContainer container)
  {
    if(container != null)
      getClassContainers().add(container);
  }

  /**
   * Returns the class info object for a given class name. If the class can be found in
   * the managed class containers the corresponding class information is returned. If
   * the class can not be found and the workset follows the class, an info object from
   * the container for not found classes is returned.
   *
   * @param className The fully qualified class name
   * @return The class info, or null if not found
   */
  public ClassInformation getClassInfo(String className) {
    // Lookup order is the known classes first, then the not-found container. The not-found
    // container is used only if the workset follows the class; otherwise null is returned.
    if(classInfoRegistry == null) {
      Iterator iter = getClassContainers().iterator();
      while(iter.hasNext()) {
        ClassContainer container = (ClassContainer)iter.next();
        ClassInformation classInfo = container.findClassInfo(className);
        if(classInfo != null)
          return classInfo;
      }
    } else {
      ClassInformation classInfo = classInfoRegistry.get(className);
      if(classInfo != null) {
        return classInfo;
      }
    }
    if(getWorkset().followClass(className)) {
      // findOrCreate keeps the placeholder, so repeated lookups of the same unknown class return
      // the same info object.
      return getNotFoundClassesContainer().findOrCreateClassInfo(className);
    }
    return null;
  }
  
  public ClassInformation createClassInfo(String className, ClassPackage pack) {
	ClassInformation classInfo = new ClassInformation(className, pack);
	if(classInfoRegistry != null) {
		// A second info with the same name replaces the earlier entry.
		classInfoRegistry.put(className, classInfo);
	}
	return classInfo;
  }

  protected void initNotFoundClassesContainer(Workset aWorkset)
  {
    // One not-found container per class space, shared by all failed lookups.
    setNotFoundClassesContainer(new NotFoundClassContainer(aWorkset));
  }
}
