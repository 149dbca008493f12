/*
 * Draws a bar chart of score statistics scaled to the component's size, with one bar per possible
 * score from 0 to totalScores and a triangular pointer under the user's score. Bars up to and
 * including the user's score take their color from Questions, later bars use one fixed fill, and
 * every bar gets a 1-unit outline.
 */
package com.pelvavik.iqtest;

import System.Collections.Generic.List;

import com.pelvavik.engine.Canvas;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.uHost;

public class IQChart extends Component {

    int userScores;
    int totalScores;
    uHost host;

    public IQChart(int userScores, int totalScores, uHost host) {
        this.userScores = userScores;
        this.totalScores = totalScores;
        this.host = host;
    }

    @Override
    public void Draw(Canvas c, boolean port) {

        int width = getComputedWidth(port);
        int height = getComputedHeight(port);

        // The chart is square in design units, five per score plus one. The bar width below
        // divides by totalScores, so totalScores must not be zero.
        int chartHeight = totalScores*5 + 1;
        int lineHeight = 10;

        //Area fill
        int sx = 10;
        c.save(); //Save current transformation to restore it after drawing.
        // The design width adds a 10-unit margin on each side, and the design height adds room for
        // the pointer row. The scale maps that box onto the component's computed size.
        c.scale((float)width / (chartHeight + sx*2), (float)height / (chartHeight + lineHeight));

        for(int i = 0, x1 = 0, x2 = 0; i < totalScores + 1 ; i++,x1=x2){

            // Bar width uses integer division; for totalScores 60, chartHeight is 301 and each bar
            // is 5 units wide.
            x2 = x1 + (chartHeight/(totalScores));
            // getStat is read as a percentage of the height; a value of 50 puts the top at 150.5
            // of 301, so the bar fills half the chart.
            float top = chartHeight - (float)Questions.getStat(host, i) / 100 * (float)chartHeight;
            int color = (i <= userScores) ? Questions.getStatColor(host, i) : 0xFFFFFFFF;
            c.drawFilledRect(x1+sx, top,
                    x2 - x1, chartHeight - top, color);
            c.drawRect(x1+sx, top,
                    x2 - x1, chartHeight - top, 0xFF000000, 1);


        }

        //Pointer under the user's score
        int x = userScores * 5;

        List<float[]> poly = new List<float[]>();
        poly.Add(new float[] { x + 5+sx,   chartHeight + 1 });
        poly.Add(new float[] { x +10+sx,   chartHeight + lineHeight + 1 });
        poly.Add(new float[] { x + 0+sx,   chartHeight + lineHeight + 1 });


        c.drawFilledPoly(poly, 0xFF0000FF);
        c.restore();
    }

}
