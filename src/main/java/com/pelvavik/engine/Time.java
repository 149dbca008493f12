package com.pelvavik.engine;

import android.os.SystemClock;

/**
 * The device's elapsed-time clock, which keeps counting in deep sleep; callers measure intervals
 * with it.
 */
public class Time {

	public static long GetCurrentTimeMilliseconds() {
		return SystemClock.elapsedRealtime();
	}

	public static long GetCurrentTimeSeconds() {
		return SystemClock.elapsedRealtime() / 1000;
	}
}
