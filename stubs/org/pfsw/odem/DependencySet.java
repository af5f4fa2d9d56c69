package org.pfsw.odem;

import java.util.LinkedHashSet;

/**
 * Stand-in for the outside set of dependencies: an insertion ordered set, so size and iteration
 * come with it.
 */
public class DependencySet<S, T> extends LinkedHashSet<IDependency<S, T>>
{
	/**
	 * @return A new set with the same dependencies.
	 */
	public DependencySet<S, T> copy()
	{
		DependencySet<S, T> copy = new DependencySet<S, T>();
		copy.addAll(this);
		return copy;
	}
}
