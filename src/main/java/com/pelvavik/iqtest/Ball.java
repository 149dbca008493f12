/*
 * Draws a filled black ellipse, 25 by 25, at the given point.
 */
package com.pelvavik.iqtest;

import android.graphics.Color;

import com.pelvavik.engine.Canvas;

public class Ball implements QObject {
	@Override
	public void Draw(Canvas canvas, int x, int y) {
		canvas.drawFilledElipse(x, y, 25, 25, Color.BLACK);
	}
}
