/*
 * Drawing contract shared by puzzle figures: QuestionArea calls Draw with the canvas and the point
 * where the figure goes.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.Canvas;

public interface QObject {
    void Draw(Canvas c, int x, int y);
}
