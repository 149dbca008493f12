/*
 * Stateless puzzle figure: a filled 8 by 8 ellipse drawn at the given point.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.Canvas;

public class SmallBall implements QObject {
    @Override
    public void Draw(Canvas c, int x, int y) {
        c.drawFilledElipse(x,y,8,8, 0xFF000000);
    }
}
