package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.ClassInformation;

/**
 * Processor interface for ClassInformation.
 */
public interface IClassInformationProcessor extends IAnalyzableElementProcessor<ClassInformation>
{
    /**
     * Get the processing result.
     * @return the processing result, can be null
     */
    public Object getResultData();
}
