package org.pf.tools.cda.model.processing;

import java.util.Collection;

import org.pf.tools.cda.model.IAnalyzableElement;

/**
 * Adds setters so that the element to analyze and the elements to exclude can be supplied after
 * construction.
 */
public interface IMutableAnalyzableElementProcessor<E extends IAnalyzableElement>
    extends IAnalyzableElementProcessor<E>
{
    /**
     * Set the maybe modified element to process.
     * @param element the element to process
     */
    public void setAnalyzedElement(E element);

    /**
     * Specify elements that should be excluded from processing and the returned result.
     * @param excludedElements the elements to exclude
     */
    public void setExcludedElements(Collection<E> excludedElements);
}
