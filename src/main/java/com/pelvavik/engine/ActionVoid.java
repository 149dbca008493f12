/*
 * A callback with no arguments, run through Invoke; click handlers and interval timers take it.
 */
package com.pelvavik.engine;

public interface ActionVoid {
	void Invoke();
}
