/*
 * Narrows the untyped matches call: a SoftwareComponent goes to the typed overload, while null or
 * any other object gives false without further checks.
 */
package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.SoftwareComponent;

/**
 * ASoftwareComponent processor.
 */
public abstract class ASoftwareComponentProcessor implements ISoftwareComponentProcessor
{
    public boolean matches(Object object)
    {
        if (object instanceof SoftwareComponent)
        {
            return matches((SoftwareComponent) object);
        }
        else
        {
            return false;
        }
    }
}
