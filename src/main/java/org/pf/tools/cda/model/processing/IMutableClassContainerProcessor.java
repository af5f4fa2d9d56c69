/*
 * Combines the container processor contract with the setters for the analyzed element and the
 * excluded elements.
 */
package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.GenericClassContainer;

public interface IMutableClassContainerProcessor extends IClassContainerProcessor,
                                                         IMutableAnalyzableElementProcessor<GenericClassContainer>
{}
