/*
 * Joins the package processor type with the mutable analyzed-element and exclusion setters.
 */
package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.ClassPackage;

public interface IMutableClassPackageProcessor extends IClassPackageProcessor,
                                                       IMutableAnalyzableElementProcessor<ClassPackage>
{}
