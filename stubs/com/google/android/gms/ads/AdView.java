// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** A banner place: it draws a plain grey box once an ad has been loaded. */
public class AdView extends View {

    AdRequest loadedRequest = null;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loadedRequest = request;
        invalidate();
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        loadedRequest = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loadedRequest != null) canvas.drawColor(0xFF9E9E9E);
    }
}
