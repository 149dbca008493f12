/*
 * Horizontal text alignment choices: left, centred or right.
 */
package com.pelvavik.engine;

public enum TextAlignment {
	LEFT, CENTER, RIGHT
}
