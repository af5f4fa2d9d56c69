package org.pf.tools.cda.model.util;

import org.pf.text.StringPattern;

/**
 * An Active String-Matching Rule.
 */
public class StringFilter extends StringPattern
{
    /**
     * Every constructor lets a multi-character wildcard match zero characters. '#' is the digit
     * wildcard unless the constructor is given another.
     */
    protected static final boolean SUPPORT_EMPTY_STRING_MATCH = true;
    protected static final char DIGIT_WILDCARD_CHAR = '#';

    private boolean isActive = true;

    /**
     * Create a new StringFilter.
     * @param pattern  the actual pattern.
     * @param ignoreCase do we ignore the case of the pattern and the matching-string?
     * @param active is this a positive or a negative filter?
     */
    public StringFilter(String pattern, boolean ignoreCase, boolean active)
    {
        this(pattern, ignoreCase);
        this.isActive(active);
    }

    /**
     * Create a new StringFilter using '#' as digit wildcard char.
     * @param pattern  the actual pattern.
     * @param ignoreCase do we ignore the case of the pattern and the matching-string?
     */
    public StringFilter(String pattern, boolean ignoreCase)
    {
        super(pattern, ignoreCase);
        multiCharWildcardMatchesEmptyString(SUPPORT_EMPTY_STRING_MATCH);
        setDigitWildcardChar(DIGIT_WILDCARD_CHAR);
    }

    /**
     * Create a new StringFilter.
     * @param pattern the actual pattern.
     */
    public StringFilter(String pattern)
    {
        super(pattern);
        multiCharWildcardMatchesEmptyString(SUPPORT_EMPTY_STRING_MATCH);
        setDigitWildcardChar(DIGIT_WILDCARD_CHAR);
    }

    /**
     * Create a new StringFilter.
     * @param pattern the actual pattern
     * @param digitWildcard the digit-wildcardchar in pattern
     */
    public StringFilter(String pattern, char digitWildcard)
    {
        super(pattern, digitWildcard);
        multiCharWildcardMatchesEmptyString(SUPPORT_EMPTY_STRING_MATCH);
    }

    /**
     * @param pattern the actual pattern.
     * @param ignoreCase do we ignore the case of the pattern and the matching-string?
     * @param digitWildcard the digit-wildcardchar in pattern
     */
    public StringFilter(String pattern, boolean ignoreCase, char digitWildcard)
    {
        super(pattern, ignoreCase, digitWildcard);
        multiCharWildcardMatchesEmptyString(SUPPORT_EMPTY_STRING_MATCH);
    }

    /**
     * Create a copy of me.
     */
    @Override
    public StringFilter copy()
    {
        // The copy keeps the pattern text, case setting, digit wildcard and active state. All other
        // settings come from the constructor defaults.
        StringFilter copy = new StringFilter(getPattern(), getIgnoreCase(), getDigitWildcardChar());
        copy.isActive(isActive());
        return copy;
    }

    /**
     * Is this pattern an active (positive) expression?
     */
    public boolean isActive()
    {
        return this.isActive;
    }

    /**
     * Change the active state of this pattern.
     * @param active true for an active expresseion. Otherwise this is a 'not'-expression.
     */
    public void isActive(boolean active)
    {
        this.isActive = active;
    }

    /**
     * Is an input-string matching my pattern?
     * Take into account the case-setting and the active state of this pattern.
     * @param probe The input string to test.
     * @return Is the given input string matching my pattern?
     */
    @Override
    public boolean matches(String probe)
    {
        // An inactive (negative) filter never matches any probe, whatever its pattern.
        if (isActive())
        {
            return super.matches(probe);
        }
        else
        {
            // is a 'not'-expression, stop the matching here since
            // we don't want to take into account the result of this pattern.
            return false;
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof StringFilter)
        {
            StringFilter otherFilter = (StringFilter) obj;

            // Equal only if the base pattern comparison holds and the active states agree, so +"a"
            // and -"a" differ.
            if (super.equals(otherFilter))
            {
                if (isActive() != otherFilter.isActive())
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int hashCode = super.hashCode();
        if (!isActive())
        {
            // Negation separates active and inactive filters with the same pattern while staying
            // consistent with equals. For example, 17 becomes -17, but 0 stays 0.
            hashCode *= -1;
        }
        return hashCode;
    }

    /**
     * Return filter expression as string.
     */
    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(30);

        appendToBuffer(buffer);

        return buffer.toString();
    }

    public void appendToBuffer(StringBuffer buffer)
    {
        // Output form is +"abc" for an active filter and -"abc" for an inactive one.
        buffer.append(isActiveAsString());
        buffer.append('"');
        buffer.append(getPattern());
        buffer.append('"');
    }

    /**
     * Return the active state of this filter as string.
     */
    protected String isActiveAsString()
    {
        return isActive() ? "+" : "-"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
