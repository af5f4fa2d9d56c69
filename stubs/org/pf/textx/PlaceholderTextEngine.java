package org.pf.textx;

/**
 * Stand-in for the outside library's text engine, written from its callers.
 * Finds placeholders (start delimiter, name, end delimiter) in one left-to-right
 * pass and puts in their values. Names are letters, digits, '_' and the special
 * name characters.
 */
public class PlaceholderTextEngine {
	private String specialNameCharacters = "";
	private char varStartDelimiter = '{';
	private char varEndDelimiter = '}';

	/** Sets characters, besides letters, digits and '_', allowed in names. */
	public void setSpecialNameCharacters(String newValue) {
		specialNameCharacters = newValue == null ? "" : newValue;
	}

	public void setVarStartDelimiter(char newValue) {
		varStartDelimiter = newValue;
	}

	public void setVarEndDelimiter(char newValue) {
		varEndDelimiter = newValue;
	}

	/**
	 * Replaces each placeholder once by its value from the given variables.
	 * A start delimiter not followed by a name and the end delimiter stays as it is.
	 */
	public String replace(String text, VariableContainer vars) throws TextReplacementException {
		if (text == null) {
			return null;
		}
		StringBuilder buffer = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			int end = (c == varStartDelimiter) ? placeholderEnd(text, i) : -1;
			if (end < 0) {
				buffer.append(c);
				i++;
			} else {
				Object value = vars.getValue(text.substring(i + 1, end));
				buffer.append(value == null ? "" : value.toString());
				i = end + 1;
			}
		}
		return buffer.toString();
	}

	/** Returns the index of the end delimiter of a placeholder starting at start, or -1. */
	protected int placeholderEnd(String text, int start) {
		int j = start + 1;
		while (j < text.length() && isNameChar(text.charAt(j))) {
			j++;
		}
		if (j > start + 1 && j < text.length() && text.charAt(j) == varEndDelimiter) {
			return j;
		}
		return -1;
	}

	protected boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || specialNameCharacters.indexOf(c) >= 0;
	}
}
