/*
 * Fixes the generic processor contract to GenericClassContainer elements, adding no methods.
 */
package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.GenericClassContainer;

public interface IClassContainerProcessor extends IAnalyzableElementProcessor<GenericClassContainer>
{}
