/*
 * Two-level cache that maps a section name to a slot map, which in turn maps keys to values. store
 * creates the slot on first use through getSlot. find and remove only read through findSlot, so
 * they return null for a section that was never stored to. Clearing releases any IReleasable
 * values before the slots are dropped.
 */
package org.pf.tools.cda.model.workset;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.pf.bif.lifecycle.IReleasable;

public class StructuredCache {
	private Map cache=null;
	protected Map getCache() { return cache; }
	protected void setCache(Map newValue) { cache=newValue; }
	
	public StructuredCache() {
		setCache(new HashMap());
	}
	
	public void store(String section, Object key, Object value) {
		Map slot = getSlot(section);
		slot.put(key, value);
	}
	public Object find(String section, Object key) {
		Map slot = findSlot(section);
		if (slot != null) return slot.get(key);
		return null;
	}
	public Object remove(String section, Object key) {
		Map slot = findSlot(section);
		if (slot != null) return slot.remove(key);
		return null;
	}
	public void clear() {
		Set slotNames = getCache().keySet();
		// Section names are copied to an array because clearSection writes a fresh slot back into
		// the same map during the loop.
		String[] sectionNames = new String[slotNames.size()];
		slotNames.toArray(sectionNames);
		for (int i = 0; i < sectionNames.length; i++) {
			clearSection(sectionNames[i]);
		}
		getCache().clear();
	}
	/**
	 * An unknown section is left alone. A known one has its IReleasable values released and is
	 * then replaced by a new empty slot, so the section stays present.
	 */
	public void clearSection(String section) {
		Map slot = findSlot(section);
		if (slot != null) {
			for(Iterator iter = slot.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object value = entry.getValue();
				if (value instanceof IReleasable) {
					((IReleasable) value).release();
				}
			}
			createSlot(section);
		}
	}
	
	/**
	 * Override point for the map type of each slot.
	 */
	protected Map newSlot() {
		return new HashMap();
	}
	protected Map getSlot(String slotName) {
		Map slot = findSlot(slotName);
		if (slot == null) {
			slot = createSlot(slotName);
		}
		return slot;
	}
	protected Map findSlot(String slotName) {
		return (Map) getCache().get(slotName);
	}
	protected void setSlot(String slotName, Map slot) {
		getCache().put(slotName, slot);
	}
	protected Map createSlot(String slotName) {
		Map slot = newSlot();
		setSlot(slotName, slot);
		return slot;
	}
}
