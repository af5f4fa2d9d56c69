/*
 * Keeps an ordered list of StringFilter objects on top of StringPatternCollection: newPattern
 * turns patterns created from text into StringFilters, and the accessors hand them back typed.
 * copy and isEqual work filter by filter, so both the active flag and the order count. toString
 * joins each filter's own rendering, for example StringFilterCollection[+"a*",-"b*"].
 */
package org.pf.tools.cda.model.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.pf.text.StringPattern;
import org.pf.text.StringPatternCollection;
import org.pf.text.StringUtil;

public class StringFilterCollection extends StringPatternCollection
{
    /**
     * Add a StringFilter.
     * @param aFilter  the expression to add
     */
    public void add(StringFilter aFilter)
    {
        super.add(aFilter);
    }

    public boolean remove(StringFilter aFilter)
    {
        return super.remove(aFilter);
    }

    public StringFilter[] getFilters()
    {
        StringFilter[] array = new StringFilter[getPatterns().size()];
        // Every stored pattern must be a StringFilter; a plain StringPattern in the collection
        // would make toArray throw ArrayStoreException.
        getPatterns().toArray(array);
        return array;
    }

    public StringFilter getFilterAt(int index)
    {
        return (StringFilter) ((List) getPatterns()).get(index);
    }

    public void setFilterAt(int index, StringFilter filter)
    {
        getPatternList().set(index, filter);
    }

    public void reset()
    {
        // Drops all filters by installing a new empty list.
        setPatterns(new ArrayList<StringPattern>());
    }


    @Override
    public StringFilterCollection copy()
    {
        StringFilterCollection clone = new StringFilterCollection();
        StringFilter[] filter = getFilters();
        for (int i = 0; i < filter.length; i++)
        {
            // Each filter is copied, so toggling the active state in the clone leaves this
            // collection unchanged.
            clone.add(filter[i].copy());
        }

        return clone;
    }

    public boolean isEqual(StringFilterCollection otherFilter)
    {
        StringFilter[] ownFilters = getFilters();
        StringFilter[] otherFilters = otherFilter.getFilters();

        if (ownFilters.length != otherFilters.length)
        {
            return false;
        }
        else
        {
            for (int i = 0; i < otherFilters.length; i++)
            {
                // Order matters: [+"a",+"b"] against [+"b",+"a"] is unequal, and so is +"a"
                // against -"a", since StringFilter.equals also compares the active flag.
                if (!ownFilters[i].equals(otherFilters[i]))
                {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(size() * 30 + 20);

        buffer.append("StringFilterCollection["); //$NON-NLS-1$

        StringFilter[] filters = getFilters();

        for (int i = 0; i < filters.length; i++)
        {
            // A comma goes before every filter but the first; an empty collection renders as
            // StringFilterCollection[].
            if (i > 0) buffer.append(',');
            filters[i].appendToBuffer(buffer);
        }

        buffer.append("]"); //$NON-NLS-1$

        return buffer.toString();
    }

    protected StringPattern newPattern(String pattern)
    {
        // Plain pattern text becomes a StringFilter with the class defaults, so it starts active.
        return new StringFilter(pattern);
    }

    protected List getPatternList()
    {
        Collection coll = getPatterns();
        if (coll instanceof List)
        {
            return (List) coll;
        }
        else
        {
            return null;
        }
    }

    protected StringUtil str()
    {
        return StringUtil.current();
    }
}
