/*
 * A scrolling grid of fixed-size items that is dragged vertically, keeps coasting after release,
 * and reports taps on an item as a click with its index. The touch handlers move a drag offset
 * (offsetY) over a committed scroll position (scrollOffsetY), sample finger speed and decide tap
 * versus drag. Draw recomputes the grid whenever the view size changes, draws only the visible
 * rows through the DrawItem hook, and advances the coasting scroll on each frame. The scroll
 * position is stored in the host's local storage under a key built from the unique name and
 * restored on the first layout, so setItem must be called before the first Draw.
 */
package com.pelvavik.engine;

public class LevelsLayout extends Component {

    protected uHost host;

    /**
     * Last size seen by Draw; -1 forces a layout on the first frame, and oldHeight is the view
     * height in the bottom scroll limit totalHeight - oldHeight.
     */
    int oldWidth = -1;
    int oldHeight = -1;

    int itemsPerLine = 1;
    int xOffset = 0;
    int totalHeight = 0;
    int totalLines = 0;

    long prevTime = 0;
    /**
     * Largest press-to-release distance, in pixels, that still counts as a tap; it also decides
     * whether the pressed item is drawn highlighted.
     */
    float clickTolerance = 1;
    float currentDistance = 0;
    /**
     * Index of the first item in the top visible row at the last Draw, used after a resize to keep
     * the same items at the top.
     */
    int lastTopIdx = 0;

    long lastMoveTime = 0;
    float lastMoveX = 0;
    float lastMoveY = 0;

    /**
     * Suffix of the storage key for the scroll position; null turns saving and restoring off.
     */
    String scrollUniqName = null;

    //--------------------- Item params ----------------------

    int totalItems = 0;
    protected int itemWidth = 100;
    protected int itemHeight = 100;

    //---------------------- Scroll state --------------------

    boolean isScrolling = false;

    float scrollingStartX = 0;
    float scrollingStartY = 0;

    /**
     * Drag displacement of the current gesture, positive when the finger moves down; the shown
     * scroll is always scrollOffsetY - offsetY.
     */
    float offsetY = 0;
    float scrollOffsetY = 0;

    /**
     * Coasting speed in pixels per millisecond, positive toward the end of the content; it is the
     * average of the three samples in lastSpeed.
     */
    float speed = 0;
    float[] lastSpeed = new float[3];

    int touchStartIdx = -1;

    /**
     * Cleared whenever scrollOffsetY changes and set again by saveScrollPosition or a restore.
     */
    boolean isScrollSaved = true;
    int initialScrollItem = 0;

    //---------------------- Events -------------------------------

    Action <Integer> onClickInt = null;

    //----------------------------------------------------------------------------------

    public void setInitialScrollItem(int itemIdx) {
        // Read only on the first layout, and only when no unique name is set.
        initialScrollItem = itemIdx;
    }

    @Override
    public void onTouchStart(boolean isPortraitMode, float x, float y) {
        touchStartIdx = getItemAtPos(x, y);

        // Zeroing speed stops any coasting left over from the previous gesture.
        speed = 0;
        lastSpeed[0] = 0;
        lastSpeed[1] = 0;
        lastSpeed[2] = 0;

        scrollingStartX = x;
        scrollingStartY = y;
        // The first speed sample of this gesture measures from the press, not from the last move
        // of the previous one.
        lastMoveTime = Time.GetCurrentTimeMilliseconds();
        lastMoveX = x;
        lastMoveY = y;

        offsetY = 0;
        isScrolling = true;
        currentDistance = 0;
    }

    @Override
    public void onTouchEnd(boolean isPortraitMode, float x, float y) {
        // A release with no press recorded, or after a resize dropped the drag, is ignored.
        if (!isScrolling) return;

        currentDistance = 0;

        float dx = scrollingStartX - x;
        float dy = scrollingStartY - y;

        // Compute distance
        float distance = (float)Math.Sqrt(dx * dx + dy * dy);
        int pressedIdx = touchStartIdx;

        touchStartIdx = -1;

        isScrolling = false;

        // Commits the drag; for example, scrollOffsetY 300 with the finger 120 px lower gives 180.
        // onTouchMove already kept this inside the bottom limit.
        scrollOffsetY += -offsetY;
        if (scrollOffsetY < 0) scrollOffsetY = 0;

        isScrollSaved = false;

        offsetY = 0;
        currentDistance = 0;

        invalidate();

        // A drag keeps the speed from the last moves, so Draw goes on coasting.
        if (distance > clickTolerance) return;

        int idx = getItemAtPos(x, y);
        // A tap needs release and press over the same item.
        if (idx == pressedIdx) {
            speed = 0;
            lastSpeed[0] = 0;
            lastSpeed[1] = 0;
            lastSpeed[2] = 0;

            if (idx >= 0 && idx < totalItems) {
                // Saved before the handler runs, so the position is stored even if the click
                // leaves this screen.
                saveScrollPosition();
                if (onClickInt != null) {
                    onClickInt.Invoke(idx);
                }
            }
        }

        invalidate();
    }

    @Override
    public void onTouchMove(boolean isPortraitMode, float x, float y) {
        if (!isScrolling) return;

        float dx = scrollingStartX - x;
        float dy = scrollingStartY - y;

        // Total distance from the press; Draw drops the tap highlight once it passes
        // clickTolerance.
        currentDistance = (float)Math.Sqrt(dx * dx + dy * dy);

        long currTime = Time.GetCurrentTimeMilliseconds();
        long elapsedTime = currTime - lastMoveTime;
        // Events in the same millisecond are skipped, which avoids dividing by zero.
        if (elapsedTime > 0) {
            dx = lastMoveX - x;
            dy = lastMoveY - y;
            // Example: 30 px downward in 10 ms gives 3, then the direction makes it -3, scrolling
            // back toward the top.
            float speed_val = (float)Math.Sqrt(dx * dx + dy * dy) / elapsedTime;
            float speed_dir = (lastMoveY < y) ? -1 : 1;
            speed_val *= speed_dir;

            // A sliding window of three samples; the zeros left by onTouchStart damp the first
            // ones, so a single -3 gives a speed of -1.
            lastSpeed[0] = lastSpeed[1];
            lastSpeed[1] = lastSpeed[2];
            lastSpeed[2] = speed_val;

            speed = (lastSpeed[0] + lastSpeed[1] + lastSpeed[2]) / 3;

            lastMoveTime = Time.GetCurrentTimeMilliseconds();
            lastMoveX = x;
            lastMoveY = y;
        }

        // Keeps the shown scroll in 0..totalHeight-oldHeight. Example: scrollOffsetY 100,
        // totalHeight 1000, view 800, finger 150 px up: 250 > 200, so offsetY = -100 and the shown
        // scroll is 200. If the content is shorter than the view, the scroll goes to the top.
        if (scrollOffsetY - (y - scrollingStartY) < 0) {
            offsetY = (int)scrollOffsetY;
        }
        else if (scrollOffsetY - (y - scrollingStartY) > totalHeight - oldHeight) {
            offsetY = (int)(scrollOffsetY - (totalHeight - oldHeight));
            if (scrollOffsetY - offsetY < 0)
                offsetY = (int)scrollOffsetY;
        }
        else {
            offsetY = y - scrollingStartY;
        }

        invalidate();
    }

    //-------------------------------------------------------------------------------

    public void setItem(uHost host, String uniqName, int totalItems, int itemWidth, int itemHeight, float clickTolerance) {
        // The grid is recomputed only when the view size changes, so values changed after the
        // first layout wait for the next resize.
        this.host = host;
        scrollUniqName = uniqName;

        this.totalItems = totalItems;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.clickTolerance = clickTolerance;
    }

    public void setOnItemClick(Action<Integer> action) {
        this.onClickInt = action;
    }

    //-------------------------------------------------------------------------------

    int getItemAtPos(float x, float y) {
        // Maps a point in component coordinates to an item index. Example: itemHeight 100,
        // itemWidth 100, 3 per line, xOffset 0, shown scroll 250: ymod is -50 and the point (150,
        // 20) falls in column 1 of row 2, so the index is 0*3 + 2*3 + 1 = 7.
        final float effectiveOffsetY = scrollOffsetY - offsetY;
        final int ymod = (int)-(effectiveOffsetY % itemHeight);
        final int column = (int)Math.Floor((x - xOffset) / itemWidth);
        final int idx = (int)((y - ymod) / itemHeight) * itemsPerLine + (int)(effectiveOffsetY / itemHeight) * itemsPerLine +
                column;

        // Anything in the margins beside the rows, before the first item or past the last one
        // maps to -1.
        if (column < 0 || column >= itemsPerLine) return -1;
        return idx < 0 ? -1 : (idx < totalItems ? idx : -1);
    }

    //-------------------------------------------------------------------------------

    public void saveScrollPosition() {
        if (scrollUniqName == null) return;

        // Uses the same key that RecalculateSize reads back.
        host.localStorage_setFloatItem("savedScrollPosition_" + scrollUniqName, scrollOffsetY);
        isScrollSaved = true;
    }

    //-------------------------------------------------------------------------------

    public void DrawItem(Canvas canvas, int idx, boolean isTapped) {
    }

    @Override
    public void Draw(Canvas canvas, boolean isPortraitMode) {

        int width = getComputedWidth(isPortraitMode);
        int height = getClientHeight(isPortraitMode);

        if (oldWidth != width || oldHeight != height) {
            oldWidth = width;
            oldHeight = height;
            // True only on the first layout, which has already set the scroll from storage or from
            // the initial item.
            boolean is_first_run = RecalculateSize(oldHeight);

            // A resize drops any drag in progress, so the following move and release events are
            // ignored.
            offsetY = 0;
            isScrolling = false;
            speed = 0;
            lastSpeed[0] = 0;
            lastSpeed[1] = 0;
            lastSpeed[2] = 0;

            if (!is_first_run) {
                // Rounds the old top index down to a row start for the new column count. Example:
                // index 12, new 5 per line, gives 10 and a scroll of 2 rows.
                lastTopIdx = (int)Math.Floor(lastTopIdx / itemsPerLine) * itemsPerLine;
                scrollOffsetY = (lastTopIdx / itemsPerLine) * itemHeight;

                // The top limit comes last, so content shorter than the view stays at the top.
                if (scrollOffsetY > totalHeight - oldHeight) scrollOffsetY = totalHeight - oldHeight;
                if (scrollOffsetY < 0) scrollOffsetY = 0;

                isScrollSaved = false;
            }
        }

        final float effectiveOffsetY = scrollOffsetY - offsetY;
        // Example: itemHeight 100, shown scroll 250: topIdx is two rows in and ymod is -50, so the
        // 50 px hidden above are skipped.
        final int topIdx = (int)(effectiveOffsetY / itemHeight) * itemsPerLine;
        lastTopIdx = topIdx;
        final int ymod = (int)-(effectiveOffsetY % itemHeight);

        int y = ymod;
        int i = topIdx;

        while (y < oldHeight && i < totalItems) {
            for (int j = 0; j < itemsPerLine; j++) {
                if (itemHeight + y >= 0 && y < oldHeight) {
                    canvas.save();
                    canvas.translate(xOffset + j * itemWidth, y);
                    // The pressed item is highlighted only while the finger stays within the tap
                    // tolerance.
                    DrawItem(canvas, i, (i == touchStartIdx && currentDistance <= clickTolerance));
                    canvas.restore();
                }

                // Stops in the middle of the last row when the items run out.
                if (++i >= totalItems)
                    break;
            }

            y += itemHeight;
        }

        float clampedOffsetY = effectiveOffsetY;
        // Past the bottom limit, coasting stops.
        if (clampedOffsetY > totalHeight - oldHeight) {
            clampedOffsetY = totalHeight - oldHeight;
            speed = 0;
            lastSpeed[0] = 0;
            lastSpeed[1] = 0;
            lastSpeed[2] = 0;
            invalidate();
        }

        // Each frame moves by speed times the milliseconds since the last frame, then divides
        // speed by 1.025. Example: 2 px/ms takes about 122 frames to fall under 0.1 and stop.
        if (speed != 0 && !isScrolling) {
            long currTime = Time.GetCurrentTimeMilliseconds();
            // prevTime is 0 only before the first frame, which just records the time.
            if (prevTime != 0) {
                scrollOffsetY += speed * (currTime - prevTime);
                if (scrollOffsetY < 0) scrollOffsetY = 0;
                if (scrollOffsetY > totalHeight - oldHeight) scrollOffsetY = totalHeight - oldHeight;

                isScrollSaved = false;

                speed /= 1.025f;
                if (Math.Abs(speed) < 0.1) speed = 0;
            }

            prevTime = currTime;

            if (clampedOffsetY < 0) {
                speed = 0;
                lastSpeed[0] = 0;
                lastSpeed[1] = 0;
                lastSpeed[2] = 0;
            }

            invalidate();
        }
        else {
            // While not coasting, prevTime follows the frames, so the first coasting step uses a
            // one-frame interval.
            prevTime = Time.GetCurrentTimeMilliseconds();
        }
    }

    //------------------------------------------------------------------

    private boolean RecalculateSize(int clientHeight) {
        // Example: width 1080, itemWidth 200: 5 per line, xOffset (1080-1000)/2 = 40; 23 items
        // make 5 lines.
        itemsPerLine = (int) Math.Floor((float) oldWidth / itemWidth);
        totalLines = (int) Math.Ceiling((float) totalItems / itemsPerLine);
        xOffset = (oldWidth - itemWidth * itemsPerLine) / 2;
        totalHeight = totalLines * itemHeight;

        boolean is_first_run = false;
        if (isFirstRun) {
            isFirstRun = false;

            if (scrollUniqName != null) {
                scrollOffsetY = host.localStorage_getFloatItem("savedScrollPosition_" + scrollUniqName);
            }
            else {
                // Puts the initial item's row near the middle of the view. Example: item 14, 3 per
                // line, itemHeight 100, height 800: 400 - 400 = 0.
                scrollOffsetY = initialScrollItem / itemsPerLine * itemHeight - clientHeight / 2;
            }

            isScrollSaved = true;

            if (scrollOffsetY > totalHeight - oldHeight) scrollOffsetY = totalHeight - oldHeight;
            if (scrollOffsetY < 0) scrollOffsetY = 0;

            is_first_run = true;
        }

        return is_first_run;
    }

    /**
     * Cleared by the first RecalculateSize, so storage is read only once.
     */
    boolean isFirstRun = true;
}
