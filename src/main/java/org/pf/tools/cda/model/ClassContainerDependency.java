/*
 * Models a dependency from one class container to another and derives the class-level dependencies
 * behind it. getClassDependencies walks every class in the source container and asks each for its
 * referred classes, which may first load that class. It keeps only the references whose container
 * equals the target and wraps each as a ClassInformationDependency from the referring class to the
 * referred one.
 */
package org.pf.tools.cda.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClassContainerDependency extends AnalyzableElementDependency<ClassContainer, ClassContainer>
{
	private ClassContainer source = null;

	public ClassContainer getSource()
	{
		return source;
	}

	protected void setSource(ClassContainer newValue)
	{
		source = newValue;
	}

	private ClassContainer target = null;

	public ClassContainer getTarget()
	{
		return target;
	}

	protected void setTarget(ClassContainer newValue)
	{
		target = newValue;
	}

	public ClassContainerDependency(ClassContainer fromContainer, ClassContainer toContainer)
	{
		setSource(fromContainer);
		setTarget(toContainer);
	}

	@Override
	public ClassContainer getSourceElement()
	{
		return getSource();
	}

	@Override
	public ClassContainer getTargetElement()
	{
		return getTarget();
	}

	@Override
	public ClassInformationDependency[] getClassDependencies()
	{
		// The class count only sizes the list up front. One class can add several entries, or
		// none.
		List result = new ArrayList(getSource().getNumberOfContainedClasses());
		ClassInformation[] classInfos = getSource().getAllContainedClasses();

		for(int i = 0; i<classInfos.length; i++)
		{
			collectDependenciesToTarget(result, classInfos[i]);
		}
		return ClassInformationDependency.collectionToArray(result);
	}

	/**
	 * Adds one dependency per referred class that lives in the target container. Because referred
	 * lists hold no duplicates, each pair is added at most once.
	 */
	protected void collectDependenciesToTarget(Collection result, ClassInformation classInfo)
	{
		ClassInformation[] referredClasses = classInfo.getReferredClassesArray();

		for(int i = 0; i<referredClasses.length; i++)
		{
			// A referred class whose container is unknown returns null here, so it never matches
			// the target.
			if(getTarget().equals(referredClasses[i].getContainer()))
			{
				result.add(new ClassInformationDependency(classInfo, referredClasses[i]));
			}
		}
	}
}
