/*
 * A QObject whose Draw paints nothing, for a slot that must show no symbol.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.Canvas;

public class Empty implements QObject {

	@Override
	public void Draw(Canvas canvas, int x, int y) {
		
	}

}
