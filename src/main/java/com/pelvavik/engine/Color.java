/*
 * Builds packed ARGB colour ints through Android's Color; rgb gives full alpha.
 */
package com.pelvavik.engine;

public class Color {

	public static int rgb(int red, int green, int blue) {
		return android.graphics.Color.rgb(red, green, blue);
	}

	public static int argb(int alpha, int red, int green, int blue) {
		return android.graphics.Color.argb(alpha, red, green, blue);
	}
}
