/*
 * Wraps an Android canvas with drawing calls that take left, top, width and height, and turns them
 * into the right and bottom edges the native API expects. Each shape call builds a new Paint,
 * while bitmaps share one dithering paint. save, translate, scale and restore pass straight
 * through, so callers must balance save and restore. Text calls change the alignment of the passed
 * Font's paint, and that setting stays on the Font.
 */
package com.pelvavik.engine;

import System.Collections.Generic.List;

import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

public class Canvas {

	android.graphics.Canvas nativeCanvas;
	Paint mBitmapPaint;

	public Canvas(android.graphics.Canvas nativeCanvas) {
		this.nativeCanvas = nativeCanvas;

		mBitmapPaint = new Paint(Paint.DITHER_FLAG);

	}

	public void save() {
		this.nativeCanvas.save();

	}

	public void drawColor(int color) {
		this.nativeCanvas.drawColor(color);
	}

	public void translate(int dx, int dy) {
		this.nativeCanvas.translate(dx, dy);
	}

	public void translate(float dx, float dy) {
		this.nativeCanvas.translate(dx, dy);
	}

	public void clipRect(int left, int top, int right, int bottom) {
		this.nativeCanvas.clipRect(left, top, right, bottom);
	}

	public void restore() {
		this.nativeCanvas.restore();
	}

	public void scale(float sx, float sy) {
		this.nativeCanvas.scale(sx, sy);
	}

	public void drawBitmap(Bitmap bm, int dleft, int dtop, int dwidth, int dheight) {
		// The whole bitmap is scaled into the target box; e.g. dleft 10 and dwidth 50 give a right
		// edge of 60.
		this.nativeCanvas.drawBitmap(bm.nativeBitmap, new android.graphics.Rect(0, 0, bm.getWidth(), bm.getHeight()) , new android.graphics.Rect(dleft, dtop, dleft+dwidth, dtop+dheight), mBitmapPaint);
	}

	public void drawBitmap(Bitmap bm, Rect src, int dleft, int dtop, int dwidth, int dheight) {
		this.nativeCanvas.drawBitmap(bm.nativeBitmap, new android.graphics.Rect(src.left, src.top, src.left + src.width, src.top + src.height) , new android.graphics.Rect(dleft, dtop, dleft+dwidth, dtop+dheight), mBitmapPaint);
	}

	public void drawRoundFilledRect(int offsetLeft, int offsetTop, int width, int height, int rx, int ry, int backgroundColor) {
		Paint p = new Paint();
		p.setColor(backgroundColor);
		p.setStyle(Style.FILL);
		this.nativeCanvas.drawRoundRect(new RectF(offsetLeft, offsetTop, offsetLeft+width, offsetTop+height), rx, ry, p);
	}

	public void drawFilledRect(float offsetLeft, float offsetTop, float width, float height, int backgroundColor) {
		// The casts truncate toward zero, so 2.9 draws as 2.
		drawFilledRect((int)offsetLeft, (int)offsetTop, (int)width, (int)height, backgroundColor);
	}

	public void drawFilledRect(int offsetLeft, int offsetTop, int width, int height, int backgroundColor) {
		Paint p = new Paint();
		p.setColor(backgroundColor);
		p.setStyle(Style.FILL_AND_STROKE);
		this.nativeCanvas.drawRect(offsetLeft, offsetTop, offsetLeft+width, offsetTop+height, p);
	}

	public void drawRoundRect(float offsetLeft, float offsetTop, float width, float height, float rx, float ry, int borderColor, int borderWidth) {

		Paint p = new Paint();
		p.setColor(borderColor);
		p.setStrokeWidth(borderWidth);
		p.setStyle(Style.STROKE);
		this.nativeCanvas.drawRoundRect(new RectF(offsetLeft, offsetTop, offsetLeft + width, offsetTop + height), rx, ry, p);

	}

	public void drawRect(float offsetLeft, float offsetTop, float width, float height, int borderColor, int borderWidth) {

		Paint p = new Paint();
		p.setColor(borderColor);
		p.setStrokeWidth(borderWidth);
		p.setStyle(Style.STROKE);
		this.nativeCanvas.drawRect(new RectF(offsetLeft, offsetTop, offsetLeft + width, offsetTop + height), p);

	}

	/**
	 * The horizontal alignment is written into the font's paint and stays there after this call.
	 * With glyph bounds top -20 and bottom 4 (height 24), CENTER puts the baseline at offsetTop+8,
	 * so the text spans offsetTop-12..offsetTop+12. BOTTOM puts it at offsetTop+20, so the text
	 * spans offsetTop..offsetTop+24. TOP uses offsetTop itself as the baseline.
	 */
	public void drawText(String text, float offsetLeft, float offsetTop, Font font, TextAlignment alignment, TextVerticalAlignment valignment) {

		switch (alignment) {
		case LEFT: 
			font.textpaint.setTextAlign(Paint.Align.LEFT);
			break;
		case CENTER:
			font.textpaint.setTextAlign(Paint.Align.CENTER);
			break;
		case RIGHT:
			font.textpaint.setTextAlign(Paint.Align.RIGHT);
			break;
		}

		android.graphics.Rect bounds = new android.graphics.Rect();
		font.textpaint.getTextBounds(text, 0, text.length(), bounds);

		switch (valignment) {
		case TOP:
			nativeCanvas.drawText(text, offsetLeft, offsetTop, font.textpaint);
			break;
		case CENTER:
			nativeCanvas.drawText(text, offsetLeft, offsetTop + bounds.height() / 2f - bounds.bottom, font.textpaint);
			break;
		case BOTTOM:
			nativeCanvas.drawText(text, offsetLeft, offsetTop + bounds.height() - bounds.bottom, font.textpaint);
			break;
		}

	}

	/**
	 * Returns the width of the inked glyph bounds, not the advance width, so an empty string
	 * measures 0.
	 */
	public float measureText(String text, Font font) {

		android.graphics.Rect bounds = new android.graphics.Rect();
		font.textpaint.getTextBounds(text, 0, text.length(), bounds);

		return bounds.width();

	}

	/**
	 * The text wraps to the given width with single line spacing and no extra padding, matching
	 * the layout built by drawTextWithLimit.
	 */
	public float measureTextHeight(String text, Font font, int width) {
		StaticLayout textbox = null;
		Layout.Alignment layoutAlignment = Layout.Alignment.ALIGN_NORMAL;       		
		textbox = new StaticLayout(text, font.textpaint, width, layoutAlignment, 1, 0, false);
		return textbox.getHeight();
	}

	public void drawTextWithLimit(String text, int offsetLeft, int offsetTop, Font font, int width, TextAlignment talign, TextVerticalAlignment valign) {

		// Resets the paint to LEFT so that only the StaticLayout alignment positions the lines;
		// the Font keeps this setting afterwards.
		font.textpaint.setTextAlign(Paint.Align.LEFT);

		StaticLayout textbox = null;
		Layout.Alignment layoutAlignment = Layout.Alignment.ALIGN_CENTER;
		switch (talign) {
		case LEFT:
			layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
			break;
		case CENTER:
			layoutAlignment = Layout.Alignment.ALIGN_CENTER;
			break;
		case RIGHT:
			layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
			break;
		}
		textbox = new StaticLayout(text, font.textpaint, width, layoutAlignment, 1, 0, false);

		this.nativeCanvas.save();
		this.nativeCanvas.translate(offsetLeft, offsetTop);
		// CENTER lifts the block by half its height, e.g. 30 for a 60-pixel layout, so it is
		// centred on offsetTop; the other values draw with the top at offsetTop.
		if (valign == TextVerticalAlignment.CENTER) {
			this.nativeCanvas.translate(0, (int)(-textbox.getHeight() / 2d));	       			
		}
		textbox.draw(this.nativeCanvas);
		this.nativeCanvas.restore();

	}	

	public void drawLine(float x0, float y0, float x1, float y1, int color, int width) {
		Paint p = new Paint();
		p.setColor(color);
		p.setStrokeWidth(width);
		nativeCanvas.drawLine(x0, y0, x1, y1, p);
	}

	/**
	 * Each array holds x then y. The path starts at the first point, draws to every point
	 * including the first again, and closes back to it; an empty list throws at get(0).
	 */
	public void drawFilledPoly(List<float[]> points, int color) {

		Paint p = new Paint();
		p.setColor(color);
		p.setStyle(Style.FILL);

		float []firstPoint = points.get(0);

		android.graphics.Path path = new android.graphics.Path();
		path.moveTo(firstPoint[0], firstPoint[1]);

		for (float[] point: points) {
			path.lineTo(point[0], point[1]);
		}

		path.lineTo(firstPoint[0], firstPoint[1]);
		nativeCanvas.drawPath(path, p);

	}

	public void rotate(int degrees) {
		nativeCanvas.rotate(degrees);
	}

	/**
	 * posX and posY are the centre, and width and height act as radii. Corner radii equal to the
	 * half-extents make the rounded rectangle a full ellipse; e.g. centre (100,50), width 40 and
	 * height 20 give the box 60,30 to 140,70.
	 */
	public void drawElipse(float posX, float posY, float width, float height, int color, int borderWidth) {

		Paint p = new Paint();
		p.setColor(color);
		p.setStrokeWidth(borderWidth);
		p.setStyle(Style.STROKE);
		RectF rect = new RectF(posX-width, posY-height, posX + width, posY + height);

		this.nativeCanvas.drawRoundRect(rect, width, height, p);

	}

	public void drawFilledElipse(float posX, float posY, float width, float height, int color) {

		Paint p = new Paint();
		p.setColor(color);
		p.setStyle(Style.FILL);

		RectF rect = new RectF(posX-width, posY-height, posX + width, posY + height);

		this.nativeCanvas.drawRoundRect(rect, width, height, p);

	}

}
