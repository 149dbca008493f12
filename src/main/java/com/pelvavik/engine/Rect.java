/*
 * A plain holder for a rectangle's left, top, width and height.
 */
package com.pelvavik.engine;

public class Rect {
	public int left;
	public int top;
	public int width;
	public int height;
}
