/*
 * Puzzle figure backed by a bitmap from AppResources, loaded once in the constructor and drawn
 * centred on the given point at 0.71 scale.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.Canvas;
import com.pelvavik.engine.Images;

public class QImage implements QObject {

    Bitmap bmp;
    int imgWidth;
    int imgHeight;

    public QImage(Images image){

        bmp = AppResources.getImage(image);

        imgWidth = bmp.getWidth();
        imgHeight = bmp.getHeight();
    }

    @Override
    public void Draw(Canvas c, int x, int y) {

        c.save();
        // Translating before scaling keeps the image centre at (x-1, y-1) while its size shrinks;
        // save and restore keep the transform from affecting later drawing.
        c.translate(x - 1, y - 1);


        c.scale(0.71f,0.71f);
        c.drawBitmap(bmp, -imgWidth/2, -imgHeight/2, imgWidth, imgHeight);
        c.restore();
    }
}
