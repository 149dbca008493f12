/*
 * An Android View that runs the engine: building it creates the host and the entry screen, size
 * changes set the orientation and go to the screen, onDraw paints each visible component of the
 * current screen inside its computed box, and touch events go to the screen. Landscape mode is
 * used only when the view is wider than it is tall.
 */
package com.pelvavik.engine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvavik.MainActivity;
import com.pelvavik.iqtest.App;

public class ScreenView extends View {

    private static final float TOUCH_TOLERANCE = 4;

    uHost host;
    Screen currentScreen;
    MainActivity activity;
    Context context;

    boolean isPortrait = true;


    private float mX, mY;

    /**
     * Walks the chain of wrapped contexts until it finds the Activity, then casts it to
     * MainActivity.
     */
    private MainActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (MainActivity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }


    public void onBackPressed() {
        if (currentScreen != null) {
            currentScreen.onBackPressed();
        }
    }

    /**
     * Resources are set before the entry screen is created, and the host is made before
     * App.GetEntry receives it; the null checks keep one host and one screen if init runs again.
     */
    void init(Context context) {
        AppResources.resources = getResources();
        context.getAssets();
        activity = getActivity();
        this.context = context;

        if (host == null) {
            host = new uHost(context, activity, this);
            activity.host = host;
        }

        if (currentScreen == null) {
            currentScreen = App.GetEntry(this, host);
        }
    }

    public ScreenView(Context context) { super(context); init(context);  }
    public ScreenView(Context context, AttributeSet attrs) { super(context, attrs); init(context); }

    //------------------------------------------------------------------------------------------------

    void initScreenSizes(int newWidth, int newHeight) {

        isPortrait = true;
        // A square view counts as portrait.
        if (newWidth > newHeight) {
            isPortrait = false;
        }

        currentScreen.onSizeChanged(newWidth, newHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        initScreenSizes(w, h);
    }

    //------------------------------------------------------------------------------------------------

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // Wraps the platform canvas in the engine's Canvas type.
        Canvas newCanvas = new Canvas(canvas);
        newCanvas.save();
        newCanvas.drawColor(currentScreen.backgroundColor);

        // Components are painted in list order, so later ones cover earlier ones.
        for (Component component : currentScreen._components) {
            if (!component.isVisible()) continue;

            newCanvas.save();

            int e_left = component.getComputedLeft(isPortrait);
            int e_top = component.getComputedTop(isPortrait);
            int e_right = component.getComputedRight(isPortrait);
            int e_bottom = component.getComputedBottom(isPortrait);

            // Each component draws at its own origin and is clipped to its box; the save and
            // restore pair undoes this before the next component.
            newCanvas.translate(e_left, e_top);
            newCanvas.clipRect(0, 0, e_right - e_left, e_bottom - e_top);

            component.Draw(newCanvas, isPortrait);
            newCanvas.restore();
        }

        newCanvas.restore();
    }

    private void touch_start(float x, float y) {
        currentScreen.onTouchStart(isPortrait, x, y);
    }
    private void touch_move(float x, float y) {
        currentScreen.onTouchMove(isPortrait, x, y);
    }
    private void touch_up(float x, float y) {
        currentScreen.onTouchEnd(isPortrait, x, y);
        // The component holding the touch gets a release at (0,0) and then loses it, so the next
        // gesture starts with no holder.
        if (Component.touchInProgressComponent != null) {
            Component.touchInProgressComponent.onTouchEnd(isPortrait, 0, 0);
            Component.touchInProgressComponent = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends as a release off the screen, so nothing is clicked.
                touch_up(-1, -1);
                invalidate();
                break;
        }
        // Returning true takes the whole gesture, so move and release events keep arriving after
        // the press.
        return true;
    }
}
