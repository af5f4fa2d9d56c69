/*
 * Routes the untyped matches call to the ClassInformation overload and rejects any other object;
 * getResultData returns null unless a subclass overrides it.
 */
package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.ClassInformation;

/**
 * Base class for ClassInformation processors.
 */
public abstract class AClassInformationProcessor implements IClassInformationProcessor
{
    public boolean matches(Object object)
    {
        if (object instanceof ClassInformation)
        {
            return matches((ClassInformation) object);
        }
        else
        {
            return false;
        }
    }

    public Object getResultData()
    {
        return null;
    }
}
