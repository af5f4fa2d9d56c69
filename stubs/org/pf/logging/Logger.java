package org.pf.logging;

/**
 * Stand-in for the outside library class, written from its callers.
 * Writes log output to standard error.
 */
public class Logger {
	/** Returns true if debug messages are written; this stand-in writes none. */
	public boolean isLoggingDebugs() {
		return false;
	}

	/** Writes the message if debug messages are on. */
	public void logDebug(String message) {
		if (isLoggingDebugs()) {
			System.err.println("DEBUG " + message);
		}
	}

	/** Writes the exception with its stack trace. */
	public void logException(Throwable exception) {
		System.err.println("EXCEPTION " + exception);
		exception.printStackTrace(System.err);
	}
}
