package org.pf.text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the outside library class, written from its callers.
 * Helpers for strings.
 */
public class StringUtil {
	private static StringUtil soleInstance = new StringUtil();

	/** Returns the shared instance. */
	public static StringUtil current() {
		return soleInstance;
	}

	protected StringUtil() {
	}

	/** Returns the part before the last '.', e.g. "a.b" for "a.b.C", or "" if there is none. */
	public String getPackageName(String className) {
		if (className == null) {
			return null;
		}
		int index = className.lastIndexOf('.');
		return index < 0 ? "" : className.substring(0, index);
	}

	/** Returns the part after the last '.', e.g. "C" for "a.b.C". */
	public String getUnqualifiedClassName(String className) {
		if (className == null) {
			return null;
		}
		return className.substring(className.lastIndexOf('.') + 1);
	}

	/** Returns the elements as strings (null stays null). */
	public String[] asStrings(Collection<?> coll) {
		if (coll == null) {
			return new String[0];
		}
		String[] result = new String[coll.size()];
		int i = 0;
		for (Object each : coll) {
			result[i++] = each == null ? null : each.toString();
		}
		return result;
	}

	/** Returns the strings joined by the separator ("" for null). */
	public String asString(String[] strings, String separator) {
		if (strings == null) {
			return "";
		}
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < strings.length; i++) {
			if (i > 0 && separator != null) {
				buffer.append(separator);
			}
			buffer.append(strings[i]);
		}
		return buffer.toString();
	}

	/** Returns true if the text is null or has only whitespace. */
	public boolean isNullOrBlank(String text) {
		return text == null || text.trim().isEmpty();
	}

	/** Replaces every occurrence of oldSubstring by newSubstring, left to right. */
	public String replaceAll(String text, String oldSubstring, String newSubstring) {
		if (text == null || oldSubstring == null || oldSubstring.isEmpty()) {
			return text;
		}
		String replacement = newSubstring == null ? "" : newSubstring;
		StringBuilder buffer = new StringBuilder(text.length());
		int start = 0;
		int index = text.indexOf(oldSubstring);
		while (index >= 0) {
			buffer.append(text, start, index);
			buffer.append(replacement);
			start = index + oldSubstring.length();
			index = text.indexOf(oldSubstring, start);
		}
		buffer.append(text, start, text.length());
		return buffer.toString();
	}

	/** Returns the pieces between the separators, leaving out empty ones. */
	public String[] parts(String text, String separator) {
		List<String> result = new ArrayList<String>();
		if (text != null) {
			if (separator == null || separator.isEmpty()) {
				if (!text.isEmpty()) {
					result.add(text);
				}
			} else {
				int start = 0;
				int index = text.indexOf(separator);
				while (index >= 0) {
					addPart(result, text.substring(start, index));
					start = index + separator.length();
					index = text.indexOf(separator, start);
				}
				addPart(result, text.substring(start));
			}
		}
		return result.toArray(new String[result.size()]);
	}

	protected void addPart(List<String> result, String part) {
		if (!part.isEmpty()) {
			result.add(part);
		}
	}
}
