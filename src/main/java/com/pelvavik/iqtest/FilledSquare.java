/*
 * Draws a filled black square of side size, turned by angle around the given point.
 */
package com.pelvavik.iqtest;

import android.graphics.Color;

import com.pelvavik.engine.Canvas;

public class FilledSquare implements QObject {

	int size;
	int angle;
	
	public FilledSquare(int size, int angle) {
		this.size = size;
		this.angle = angle;
	}
	
	@Override
	public void Draw(Canvas canvas, int x, int y) {
		
		canvas.save();
		
		// Translating before rotating makes the turn pivot on (x, y), and drawing from -size/2
		// centres the square there.
		canvas.translate(x, y);
		canvas.rotate(angle);
		
		canvas.drawFilledRect(-size/2, -size/2, size, size, Color.BLACK);
		
		canvas.restore();
	}

}
