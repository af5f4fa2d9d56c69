package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.SoftwareComponent;

/**
 * Processor base interface for SoftwareComponents.
 */
public interface ISoftwareComponentProcessor extends IAnalyzableElementProcessor<SoftwareComponent>
{}
