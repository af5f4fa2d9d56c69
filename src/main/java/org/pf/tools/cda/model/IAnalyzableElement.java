package org.pf.tools.cda.model;

/**
 * An element of the model that can be analyzed for dependencies.
 */
public interface IAnalyzableElement {
}
