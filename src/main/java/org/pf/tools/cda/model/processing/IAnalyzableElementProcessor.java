package org.pf.tools.cda.model.processing;

import org.pf.bif.filter.IObjectFilter;
import org.pf.tools.cda.model.IAnalyzableElement;

/**
 * Typed processor that is also an object filter. The A* base classes route matches(Object) to
 * matches(E) after a type check.
 */
public interface IAnalyzableElementProcessor<E extends IAnalyzableElement> extends IObjectFilter
{
    /**
     * Process the given model element.
     * @param element the element to process.
     * @return TRUE on success; FALSE on error
     */
    public boolean process(E element);

    /**
     * Assert that the given object is processable by this processor.
     * @param element the element to process.
     */
    public boolean matches(E element);
}
