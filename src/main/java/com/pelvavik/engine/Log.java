/*
 * Writes debug lines to the Android log under the "engine" tag.
 */
package com.pelvavik.engine;

public class Log {

	public static void DebugLine(String message) {
		android.util.Log.d("engine", message);
	}
}
