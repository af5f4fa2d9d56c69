/*
 * Binds the generic processor contract to ClassPackage elements without adding methods.
 */
package org.pf.tools.cda.model.processing;

import org.pf.tools.cda.model.ClassPackage;

public interface IClassPackageProcessor extends IAnalyzableElementProcessor<ClassPackage>
{}
