/*
 * Puzzle figure drawn as a width by height outline of thickness 2, centred on the given point.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.Canvas;

public class Rectangle implements QObject {
    int width,height;

    public Rectangle(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void Draw(Canvas c, int x, int y) {
        // Half sizes are computed as doubles and truncated; width 25 at x 100 puts the left edge
        // at 87.
        c.drawRect((int)(x - width/2.0),(int)(y - height/2.0), width, height, 0xFF000000, 2);
    }
}
