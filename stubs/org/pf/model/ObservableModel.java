package org.pf.model;

import java.beans.PropertyChangeEvent;
import java.util.Observable;

/**
 * Stand-in for the outside library class, written from its callers.
 * A model that tells its observers about attribute changes.
 */
@SuppressWarnings("deprecation")
public class ObservableModel extends Observable {
	/** Notifies the observers with a PropertyChangeEvent for the attribute. */
	protected void postAttributeChanged(String name, Object value) {
		setChanged();
		notifyObservers(new PropertyChangeEvent(this, name, null, value));
	}
}
