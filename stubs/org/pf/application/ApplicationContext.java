package org.pf.application;

import org.pf.logging.Logger;

/**
 * Stand-in for the outside library class, written from its callers.
 * Gives access to application wide services such as the logger.
 */
public class ApplicationContext {
	private static ApplicationContext soleInstance = new ApplicationContext();

	private final Logger logger = new Logger();

	/** Returns the shared instance. */
	public static ApplicationContext current() {
		return soleInstance;
	}

	protected ApplicationContext() {
	}

	public Logger getLogger() {
		return logger;
	}
}
