package org.pf.tools.cda.model.util;

import org.pf.file.ClasspathElement;

/**
 * Concrete class for a classpath element: An element within a container specification.
 */
public class ContainerSpecificationElement extends ClasspathElement
{

    /**
     * Construct a ContainerSpecficationElement with the given input element name, assuming this is an
     * absolute path.
     * @param elementName The specificatin element path.
     */
    public ContainerSpecificationElement(String elementName)
    {
        super(elementName);
    }

    /**
     * Always false here. If a subclass returns true, isArchive and isDirectory both report false
     * whatever the underlying path is.
     */
    public boolean isMetaData()
    {
        return false;
    }

    @Override
    public boolean isArchive()
    {
        if (isMetaData())
        {
            return false;
        }
        else
        {
            return super.isArchive();
        }
    }

    @Override
    public boolean isDirectory()
    {
        if (isMetaData())
        {
            return false;
        }
        else
        {
            return super.isDirectory();
        }
    }
}
