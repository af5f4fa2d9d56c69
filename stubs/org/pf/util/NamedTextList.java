package org.pf.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the outside library class, written from its callers.
 * An ordered list of named texts; lookups by name find the first entry.
 */
public class NamedTextList {
	private List<NamedText> list = new ArrayList<NamedText>();

	/** Returns the live list of entries. */
	public List<NamedText> getList() {
		return list;
	}

	public void add(NamedText namedText) {
		list.add(namedText);
	}

	public void add(String name, String text) {
		add(new NamedText(name, text));
	}

	/** Removes the first entry with the given name and returns it, or null. */
	public NamedText remove(String name) {
		for (Iterator<NamedText> iter = list.iterator(); iter.hasNext();) {
			NamedText each = iter.next();
			if (sameName(each, name)) {
				iter.remove();
				return each;
			}
		}
		return null;
	}

	/** Returns the first entry with the given name, or null. */
	public NamedText findNamedText(String name) {
		for (NamedText each : list) {
			if (sameName(each, name)) {
				return each;
			}
		}
		return null;
	}

	/** Returns the text of the named entry, or null for an unknown name. */
	public String textAt(String name) {
		NamedText found = findNamedText(name);
		return found == null ? null : found.text();
	}

	/** Returns the text of the named entry as an object, or null for an unknown name. */
	public Object valueAt(String name) {
		return textAt(name);
	}

	public int size() {
		return list.size();
	}

	/** Returns a new map from name to text; the first entry of a name wins. */
	public HashMap<String, String> asHashMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (NamedText each : list) {
			map.putIfAbsent(each.name(), each.text());
		}
		return map;
	}

	protected boolean sameName(NamedText namedText, String name) {
		return name == null ? namedText.name() == null : name.equals(namedText.name());
	}
}
