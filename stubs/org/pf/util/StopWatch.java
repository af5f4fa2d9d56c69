package org.pf.util;

/**
 * Stand-in for the outside library class, written from its callers.
 * Measures the time between start and stop in milliseconds.
 */
public class StopWatch {
	private long startTime = 0;
	private long stopTime = 0;
	private boolean started = false;
	private boolean running = false;

	/** Starts (or restarts) the measurement. */
	public void start() {
		startTime = System.currentTimeMillis();
		stopTime = startTime;
		started = true;
		running = true;
	}

	/** Stops the measurement; does nothing if it is not running. */
	public void stop() {
		if (running) {
			stopTime = System.currentTimeMillis();
			running = false;
		}
	}

	/** Returns the measured milliseconds, up to now while running, 0 if never started. */
	public long getDuration() {
		if (!started) {
			return 0;
		}
		long end = running ? System.currentTimeMillis() : stopTime;
		return end - startTime;
	}
}
