/*
 * Sends untyped matches calls to the ClassPackage overload; any other object, including null, is
 * rejected with false.
 */
package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.ClassPackage;

public abstract class AClassPackageProcessor implements IClassPackageProcessor
{
    public boolean matches(Object object)
    {
        if (object instanceof ClassPackage)
        {
            return matches((ClassPackage) object);
        }
        else
        {
            return false;
        }
    }
}
