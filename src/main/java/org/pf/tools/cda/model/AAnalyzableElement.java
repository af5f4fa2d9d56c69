/*
 * Base for named model elements that can be analyzed; coll() and str() give subclasses the helper
 * objects that CollectionUtil.current() and StringUtil.current() answer.
 */
package org.pf.tools.cda.model;

import org.pf.text.StringUtil;
import org.pf.util.CollectionUtil;

/**
 * Abstract base of the named model elements that can be analyzed for dependencies.
 */
public abstract class AAnalyzableElement extends AModelObject implements IAnalyzableElement {
	/**
	 * @return The name of this element.
	 */
	public abstract String getName();

	protected CollectionUtil coll() {
		return CollectionUtil.current();
	}

	protected StringUtil str() {
		return StringUtil.current();
	}
}
