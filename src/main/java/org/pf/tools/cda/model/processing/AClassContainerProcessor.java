/*
 * Lets an untyped filter call reach the typed matches overload: GenericClassContainer objects are
 * checked by it, and every other object, null included, is rejected.
 */
package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.GenericClassContainer;

public abstract class AClassContainerProcessor implements IClassContainerProcessor
{
    public boolean matches(Object object)
    {
        if (object instanceof GenericClassContainer)
        {
            return matches((GenericClassContainer) object);
        }
        else
        {
            return false;
        }
    }
}
