package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.ClassInformation;

/**
 * Processor base interface for ClassInformation.
 */
public interface IMutableClassInformationProcessor extends IClassInformationProcessor,
                                                               IMutableAnalyzableElementProcessor<ClassInformation>
{}
