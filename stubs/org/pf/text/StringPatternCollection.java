package org.pf.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside library class, written from its callers.
 * An ordered collection of string patterns.
 */
public class StringPatternCollection {
	private List<StringPattern> patterns = new ArrayList<StringPattern>();

	public StringPatternCollection() {
	}

	/** Creates a collection with one pattern per string, made by newPattern. */
	public StringPatternCollection(String[] strings) {
		if (strings != null) {
			for (String each : strings) {
				add(newPattern(each));
			}
		}
	}

	public void add(StringPattern pattern) {
		patterns.add(pattern);
	}

	public boolean remove(StringPattern pattern) {
		return patterns.remove(pattern);
	}

	/** Returns the live list of patterns. */
	public List<StringPattern> getPatterns() {
		return patterns;
	}

	public void setPatterns(List<StringPattern> newValue) {
		patterns = newValue;
	}

	public int size() {
		return patterns.size();
	}

	/** Returns a new collection holding copies of the patterns. */
	public StringPatternCollection copy() {
		StringPatternCollection copy = new StringPatternCollection();
		for (StringPattern each : patterns) {
			copy.add(each.copy());
		}
		return copy;
	}

	/** Returns true if no pattern matches the probe. */
	public boolean matchesNone(String probe) {
		return !matchesAny(probe);
	}

	/** Returns true if some pattern matches the probe. */
	public boolean matchesAny(String probe) {
		for (StringPattern each : patterns) {
			if (each.matches(probe)) {
				return true;
			}
		}
		return false;
	}

	/** Turns a string into a pattern; subclasses may return their own kind. */
	protected StringPattern newPattern(String pattern) {
		return new StringPattern(pattern);
	}
}
