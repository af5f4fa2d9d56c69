package org.pf.tools.cda.model;

/**
 * An element that contains classes, such as a workset or a package.
 */
public interface IClassContainingElement {
}
