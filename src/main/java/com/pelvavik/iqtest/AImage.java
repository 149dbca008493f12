/*
 * Draws a bitmap resource as a test symbol, centred near the given point and scaled down to 71
 * percent; the size is read once at construction.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.Canvas;
import com.pelvavik.engine.Images;

public class AImage implements QObject {

	Bitmap bmp;
	int imgWidth, imgHeight;
	
	public AImage(Images img) {
		bmp = AppResources.getImage(img);
		imgWidth = bmp.getWidth();
		imgHeight = bmp.getHeight();
	}
	
	@Override
	public void Draw(Canvas canvas, int x, int y) {
		canvas.save();
		
		// The bitmap is drawn from minus half its size, so it centres on (x-2, y); a 100 by 80
		// image covers about 71 by 57 pixels, and save/restore keeps the transform local.
		canvas.translate(x-2, y);
		canvas.scale(0.71f, 0.71f);
		
		canvas.drawBitmap(bmp, -imgWidth/2, -imgHeight/2, imgWidth, imgHeight);
		
		canvas.restore();
	}

}
