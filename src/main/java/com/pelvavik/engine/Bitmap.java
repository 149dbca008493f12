/*
 * Wraps an Android bitmap and reports its pixel width and height by asking it.
 */
package com.pelvavik.engine;

public class Bitmap {

	android.graphics.Bitmap nativeBitmap;

	public Bitmap(android.graphics.Bitmap nativeBitmap) {
		this.nativeBitmap = nativeBitmap;
	}

	public int getWidth() {
		return nativeBitmap.getWidth();
	}

	public int getHeight() {
		return nativeBitmap.getHeight();
	}
}
