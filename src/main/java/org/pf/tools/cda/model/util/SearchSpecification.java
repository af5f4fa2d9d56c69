/*
 * Describes one search request: a target kind taken from the TYPE_ constants plus a StringPattern
 * holding the pattern text and case setting. Match case is not stored separately; it is the
 * inverse of the pattern's ignore-case flag. The attribute accessors map the names in ATTR_PATTERN
 * and ATTR_MATCH_CASE onto that pattern, and the setters report each change through
 * postAttributeChanged so observers of the ObservableModel see it.
 */
package org.pf.tools.cda.model.util;

import org.pf.model.ObservableModel;
import org.pf.text.StringPattern;
import org.pf.text.StringUtil;

public class SearchSpecification extends ObservableModel
{
    public static final String ATTR_PATTERN       = "pattern"; //$NON-NLS-1$
    public static final String ATTR_MATCH_CASE    = "matchCase"; //$NON-NLS-1$

    public static final int TYPE_UNKNOWN              = 0;
    public static final int TYPE_CLASS                = 1;
    public static final int TYPE_PACKAGE              = 2;
    public static final int TYPE_CONTAINER            = 3;
    public static final int TYPE_WORKSET              = 4;

    private int searchType = TYPE_UNKNOWN;
    /**
     * Every constructor fills this through reset before any getter can run; getPattern and the
     * match-case accessors dereference it without a check.
     */
    private StringPattern searchPattern = null;

    public StringPattern getSearchPattern()
    {
        return searchPattern;
    }

    protected void setSearchPattern(StringPattern newValue)
    {
        searchPattern = newValue;
    }

    public int getSearchType()
    {
        return searchType;
    }

    protected void setSearchType(int newValue)
    {
        this.searchType = newValue;
    }

    public static SearchSpecification newClassSearch(String pattern, boolean matchCase)
    {
        return new SearchSpecification(TYPE_CLASS, pattern, matchCase);
    }

    public static SearchSpecification newPackageSearch(String pattern, boolean matchCase)
    {
        return new SearchSpecification(TYPE_PACKAGE, pattern, matchCase);
    }

    public static SearchSpecification newContainerSearch(String pattern, boolean matchCase)
    {
        return new SearchSpecification(TYPE_CONTAINER, pattern, matchCase);
    }

    public static SearchSpecification newWorksetSearch(String pattern, boolean matchCase)
    {
        return new SearchSpecification(TYPE_WORKSET, pattern, matchCase);
    }

    /**
     * Create a new SearchSpecification of the given type with an empty pattern.
     */
    public SearchSpecification(int type)
    {
        setSearchType(type);
        // Installs an empty, case-ignoring pattern, so a spec built from a type alone is invalid
        // and reports match case false.
        reset();
    }

    /**
     * Create a new SearchSpecification.
     */
    public SearchSpecification(int type, String pattern, boolean matchCase)
    {
        this(type);
        // Replaces the pattern from reset; the flag is inverted, so matchCase true gives
        // ignoreCase false.
        setSearchPattern(StringPattern.create(pattern, !matchCase));
    }

    public SearchSpecification copy()
    {
        // The copy gets its pattern through the three-argument constructor from the current text
        // and case flag, rather than reusing this object's StringPattern.
        return new SearchSpecification(getSearchType(), getPattern(), getMatchCase().booleanValue());
    }

    public boolean isValid()
    {
        // Validity depends only on the pattern text, not on the type or case setting; a spec from
        // the one-argument constructor has empty text and is therefore invalid.
        return !str().isNullOrBlank(getPattern());
    }

    public Object getAttributeValue(String name) throws NoSuchFieldException
    {
        // Only the two ATTR_ names are known; any other name, including null, ends in
        // NoSuchFieldException.
        if (ATTR_PATTERN.equals(name))
        {
            return getPattern();
        }
        else if (ATTR_MATCH_CASE.equals(name))
        {
            return getMatchCase();
        }
        else
        {
            throw new NoSuchFieldException(name);
        }
    }

    public void setAttributeValue(String name, Object value) throws NoSuchFieldException
    {
        // The value must be a String for the pattern and a Boolean for match case; otherwise the
        // cast throws ClassCastException, and a null Boolean fails when setMatchCase unboxes it.
        if (ATTR_PATTERN.equals(name))
        {
            setPattern((String) value);
        }
        else if (ATTR_MATCH_CASE.equals(name))
        {
            setMatchCase((Boolean) value);
        }
        else
        {
            throw new NoSuchFieldException(name);
        }
    }

    public boolean isForClass()
    {
        // TYPE_UNKNOWN, or any value outside the four constants, makes all four isFor checks
        // return false.
        if (getSearchType() == TYPE_CLASS)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isForPackage()
    {
        if (getSearchType() == TYPE_PACKAGE)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isForContainer()
    {
        if (getSearchType() == TYPE_CONTAINER)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isForWorkset()
    {
        if (getSearchType() == TYPE_WORKSET)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public String getPattern()
    {
        return getSearchPattern().getPattern();
    }

    protected void setPattern(String pattern)
    {
        // Changes the existing StringPattern in place, so a reference obtained earlier from
        // getSearchPattern sees the new text; the event fires only after the change.
        getSearchPattern().setPattern(pattern);
        postAttributeChanged(ATTR_PATTERN, pattern);
    }

    protected void setMatchCase(Boolean matchCase)
    {
        // Stored inverted: matchCase TRUE sets ignoreCase false.
        getSearchPattern().setIgnoreCase(!matchCase.booleanValue());
        postAttributeChanged(ATTR_MATCH_CASE, matchCase);
    }

    protected Boolean getMatchCase()
    {
        return getSearchPattern().getIgnoreCase() ? Boolean.FALSE : Boolean.TRUE;
    }

    protected void reset()
    {
        setSearchPattern(StringPattern.create("", true));
    }

    protected StringUtil str()
    {
        return StringUtil.current();
    }
}
