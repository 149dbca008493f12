/*
 * Vertical text alignment choices: top, centred or bottom.
 */
package com.pelvavik.engine;

public enum TextVerticalAlignment {
	TOP, CENTER, BOTTOM
}
