/*
 * Records which of nine sections are marked, from one, two or three indexes; Draw paints only a
 * small 3 by 3 black dot at the point.
 */
package com.pelvavik.iqtest;

import android.graphics.Color;

import com.pelvavik.engine.Canvas;

public class Chamomile implements QObject {

	boolean[] isSectionFilled = new boolean[9];
	
	public Chamomile(int angle, int filledSection) {
		// Each section index must be 0 to 8, or ArrayIndexOutOfBoundsException is thrown; a
		// repeated index just sets the same flag again.
		isSectionFilled[filledSection] = true;
	}

	public Chamomile(int angle, int filledSection1, int filledSection2) {
		isSectionFilled[filledSection1] = true;
		isSectionFilled[filledSection2] = true;
	}

	public Chamomile(int angle, int filledSection1, int filledSection2, int filledSection3) {
		isSectionFilled[filledSection1] = true;
		isSectionFilled[filledSection2] = true;
		isSectionFilled[filledSection3] = true;
	}

	@Override
	public void Draw(Canvas canvas, int x, int y) {
		canvas.drawFilledElipse(x, y, 3, 3, Color.BLACK);
	}
}
