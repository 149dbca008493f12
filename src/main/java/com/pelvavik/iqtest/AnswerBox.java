/*
 * Clickable puzzle-piece tile, 113 by 81, that draws one answer symbol over its background; each
 * position is given as a main and an alternate value.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.ActionVoid;
import com.pelvavik.engine.Canvas;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;

class AnswerBox extends Image {
	private QObject answer;
	
	public AnswerBox(QObject answer, int left, int top, int altLeft,
			int altTop, ActionVoid onClick) {
		super(Images.puzzle_piece);
		
		this.answer = answer;
		
		setLeft(left, altLeft);
		setTop(top, altTop);
		setWidth(113);
		setHeight(81);
		
		super.setOnClick(onClick);
	}

	@Override
	public void Draw(Canvas canvas, boolean port) {
		
		super.Draw(canvas, port);
		
		// 56,40 is the middle of the 113 by 81 tile (113/2 and 81/2, rounded down).
		answer.Draw(canvas, 56, 40);
	}

}
