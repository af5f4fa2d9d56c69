/*
 * Holds variables as a list of named texts and serves them through the VariableContainer interface
 * used for placeholder replacement. setValue updates an existing name in place or appends a new
 * one, so names stay unique when only it adds them. Only String values are accepted through
 * setValueFor and addFrom, and lookups of unknown names either throw or fall back to "".
 */
package org.pf.tools.cda.model.workset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.pf.text.StringUtil;
import org.pf.textx.UnknownVariableException;
import org.pf.textx.VariableContainer;
import org.pf.util.NamedText;
import org.pf.util.NamedTextList;

public class Variables extends NamedTextList implements VariableContainer {
	/**
	 * Each NamedText is copied, so changing a value in the copy leaves this list untouched.
	 */
	public Variables copy() {
		Variables copy = new Variables();
		for (Iterator iter = getList().iterator(); iter.hasNext();) {
			NamedText element = (NamedText) iter.next();
			copy.add(element.copy());
		}
		return copy;
	}
	public void removeVariable(String varName) {
		remove(varName);
	}
	public void setValue(String varName, String value) {
		NamedText varDef = findNamedText(varName);
		if (varDef == null) {
			add(varName, value);
		} else {
			varDef.text(value);
		}
	}
	public void setValueFor(String varName, Object value) {
		// Non-String values, including null, are dropped without notice.
		if (value instanceof String) setValue(varName, (String) value);
	}
	/**
	 * Throws UnknownVariableException when textAt finds no text for the name, so callers can tell
	 * a missing variable from an empty one.
	 */
	public Object getValue(String varName) throws UnknownVariableException {
		String text = textAt(varName);
		if (text == null) throw new UnknownVariableException(varName);
		return text;
	}
	public boolean isKnownVariable(String varName) {
		if (findNamedText(varName) != null) return true;
		return false; 
	}
	public Set knownVariableNames() {
		return new HashSet(variableNameList());
	}
	public void addFrom(Map vars) {
		// Entries whose key is not a String are skipped, and values pass through setValueFor, so
		// only String values are stored.
		for (Iterator entries = vars.entrySet().iterator(); entries.hasNext();) {
			Map.Entry entry = (Map.Entry) entries.next();
			Object key = entry.getKey();
			if (key instanceof String) {
				setValueFor((String) key, entry.getValue());
			}
		}
	}
	public String[] getVariableNames() {
		return str().asStrings(variableNameList());
	}
	/**
	 * Names are returned in list order.
	 */
	protected List variableNameList() {
		List list = new ArrayList(size());
		for (Iterator iter = getList().iterator(); iter.hasNext();) {
			NamedText element = (NamedText) iter.next();
			list.add(element.name());
		}
		return list;
	}
	/**
	 * A missing variable is returned as "" instead of raising an exception.
	 */
	protected String getValueAsString(String name) {
		try {
			return (String) getValue(name);
		} catch (UnknownVariableException e) {
			return "";
		}
	}
	protected String[] asStringArray(Collection coll) {
		return str().asStrings(coll);
	}
	protected StringUtil str() {
		return StringUtil.current();
	}
}
