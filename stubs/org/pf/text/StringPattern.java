package org.pf.text;

/**
 * Stand-in for the outside library class, written from its callers.
 * A wildcard pattern matched against whole strings: '*' for any run of
 * characters (at least one unless empty runs are allowed), '?' for one
 * character, and an optional digit wildcard for one digit.
 */
public class StringPattern {
	protected static final char MULTI_WILDCARD = '*';
	protected static final char SINGLE_WILDCARD = '?';

	private String pattern;
	private boolean ignoreCase = false;
	private boolean hasDigitWildcard = false;
	private char digitWildcard = 0;
	private boolean multiMatchesEmpty = false;

	public StringPattern(String pattern) {
		this(pattern, false);
	}

	public StringPattern(String pattern, boolean ignoreCase) {
		this.pattern = pattern;
		this.ignoreCase = ignoreCase;
	}

	public StringPattern(String pattern, char digitWildcard) {
		this(pattern, false, digitWildcard);
	}

	public StringPattern(String pattern, boolean ignoreCase, char digitWildcard) {
		this(pattern, ignoreCase);
		setDigitWildcardChar(digitWildcard);
	}

	/** Returns a new pattern with the given text and case setting. */
	public static StringPattern create(String pattern, boolean ignoreCase) {
		return new StringPattern(pattern, ignoreCase);
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String newValue) {
		pattern = newValue;
	}

	public boolean getIgnoreCase() {
		return ignoreCase;
	}

	public void setIgnoreCase(boolean newValue) {
		ignoreCase = newValue;
	}

	/** Returns the character that stands for exactly one digit. */
	public char getDigitWildcardChar() {
		return digitWildcard;
	}

	/** Sets the character that stands for exactly one digit. */
	public void setDigitWildcardChar(char digitWildcard) {
		this.digitWildcard = digitWildcard;
		hasDigitWildcard = true;
	}

	/** Sets whether '*' may also match no characters at all. */
	public void multiCharWildcardMatchesEmptyString(boolean newValue) {
		multiMatchesEmpty = newValue;
	}

	/** Returns true if the whole probe matches this pattern; a null probe never matches. */
	public boolean matches(String probe) {
		if (probe == null || pattern == null) {
			return false;
		}
		int m = pattern.length();
		int n = probe.length();
		// next[j] tells whether pattern[i+1..] matches probe[j..]; row[j] the same for pattern[i..].
		boolean[] next = new boolean[n + 1];
		next[n] = true;
		for (int i = m - 1; i >= 0; i--) {
			boolean[] row = new boolean[n + 1];
			char p = pattern.charAt(i);
			for (int j = n; j >= 0; j--) {
				if (p == MULTI_WILDCARD) {
					boolean longer = j < n && (next[j + 1] || row[j + 1]);
					row[j] = longer || (multiMatchesEmpty && next[j]);
				} else if (j < n) {
					row[j] = next[j + 1] && charMatches(p, probe.charAt(j));
				}
			}
			next = row;
		}
		return next[0];
	}

	protected boolean charMatches(char patternChar, char probeChar) {
		if (patternChar == SINGLE_WILDCARD) {
			return true;
		}
		if (hasDigitWildcard && patternChar == digitWildcard) {
			return Character.isDigit(probeChar);
		}
		if (patternChar == probeChar) {
			return true;
		}
		return ignoreCase && (Character.toUpperCase(patternChar) == Character.toUpperCase(probeChar)
				|| Character.toLowerCase(patternChar) == Character.toLowerCase(probeChar));
	}

	/** Returns a new pattern with the same text and settings. */
	public StringPattern copy() {
		StringPattern copy = new StringPattern(pattern, ignoreCase);
		copy.hasDigitWildcard = hasDigitWildcard;
		copy.digitWildcard = digitWildcard;
		copy.multiMatchesEmpty = multiMatchesEmpty;
		return copy;
	}

	/** Equal if the pattern text, the case setting and the digit wildcard are equal. */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StringPattern)) {
			return false;
		}
		StringPattern other = (StringPattern) obj;
		return ignoreCase == other.ignoreCase && hasDigitWildcard == other.hasDigitWildcard
				&& digitWildcard == other.digitWildcard
				&& (pattern == null ? other.pattern == null : pattern.equals(other.pattern));
	}

	@Override
	public int hashCode() {
		int hash = pattern == null ? 0 : pattern.hashCode();
		return ignoreCase ? hash ^ 1 : hash;
	}

	@Override
	public String toString() {
		return pattern;
	}
}
