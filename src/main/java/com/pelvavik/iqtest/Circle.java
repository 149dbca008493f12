/*
 * Draws a black outline ellipse, radius by radius, with stroke width 2 at the given point.
 */
package com.pelvavik.iqtest;

import android.graphics.Color;

import com.pelvavik.engine.Canvas;

public class Circle implements QObject {

	int radius;

	int height;
	
	public Circle(int radius) {
		this.radius = radius;
	}
	
	@Override
	public void Draw(Canvas canvas, int x, int y) {
		canvas.drawElipse(x, y, radius, radius, Color.BLACK, 2);
	}
}
