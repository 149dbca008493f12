/*
 * Wraps a typeface in its own TextPaint, which starts centred, filled and opaque black. Canvas
 * reads textpaint directly and changes its alignment when drawing text.
 */
package com.pelvavik.engine;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class Font {

	public TextPaint textpaint = null;
	Typeface nativeFont = null;
	
	
	public Font(Typeface nativeFont) {
		this.nativeFont = nativeFont;
		
		this.textpaint = new TextPaint();
		this.textpaint.setTextAlign(Paint.Align.CENTER);
		this.textpaint.setStyle(Paint.Style.FILL);
		this.textpaint.setColor(0xFF000000);
		this.textpaint.setTypeface(this.nativeFont);
	}
	
	public void setColor(int color) {
		this.textpaint.setColor(color);
	}
	
	public void setSize(float size) {
		this.textpaint.setTextSize(size);
	}
}
