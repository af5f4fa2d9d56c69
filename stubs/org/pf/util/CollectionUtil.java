package org.pf.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the outside library class, written from its callers.
 * Helpers for collections.
 */
public class CollectionUtil {
	private static CollectionUtil soleInstance = new CollectionUtil();

	/** Returns the shared instance. */
	public static CollectionUtil current() {
		return soleInstance;
	}

	protected CollectionUtil() {
	}

	/** Returns true if the collection is null or has no elements. */
	public boolean isNullOrEmpty(Collection<?> coll) {
		return coll == null || coll.isEmpty();
	}

	/**
	 * Returns the elements in an array whose component type is the most specific
	 * class all non-null elements share, unless that class lacks an interface
	 * they all implement: then it is the most specific such interface.
	 */
	public Object[] toArray(Collection<?> coll) {
		Class<?> type = commonType(coll);
		Object[] array = (Object[]) Array.newInstance(type, coll.size());
		return coll.toArray(array);
	}

	protected Class<?> commonType(Collection<?> coll) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Object element : coll) {
			if (element != null) {
				classes.add(element.getClass());
			}
		}
		if (classes.isEmpty()) {
			return Object.class;
		}
		Class<?> type = classes.get(0);
		while (!fitsAll(type, classes)) {
			type = type.getSuperclass();
		}
		Set<Class<?>> candidates = new LinkedHashSet<Class<?>>();
		collectInterfaces(classes.get(0), candidates);
		List<Class<?>> lacking = new ArrayList<Class<?>>();
		for (Class<?> each : candidates) {
			if (fitsAll(each, classes) && !each.isAssignableFrom(type)) {
				lacking.add(each);
			}
		}
		for (Class<?> each : lacking) {
			if (isMostSpecific(each, lacking)) {
				return each;
			}
		}
		return type;
	}

	protected boolean fitsAll(Class<?> type, List<Class<?>> classes) {
		for (Class<?> each : classes) {
			if (!type.isAssignableFrom(each)) {
				return false;
			}
		}
		return true;
	}

	protected boolean isMostSpecific(Class<?> type, List<Class<?>> types) {
		for (Class<?> each : types) {
			if (each != type && type.isAssignableFrom(each)) {
				return false;
			}
		}
		return true;
	}

	protected void collectInterfaces(Class<?> type, Set<Class<?>> result) {
		for (Class<?> current = type; current != null; current = current.getSuperclass()) {
			for (Class<?> each : current.getInterfaces()) {
				addInterface(each, result);
			}
		}
	}

	protected void addInterface(Class<?> type, Set<Class<?>> result) {
		if (result.add(type)) {
			for (Class<?> each : type.getInterfaces()) {
				addInterface(each, result);
			}
		}
	}
}
