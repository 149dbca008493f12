package com.pelvavik.engine;

import java.util.List;

/**
 * Base of everything a Screen shows. Each component has a portrait and a landscape layout, and
 * is placed inside its parent's area from the edges and sizes that are set.
 */
public class Component {

	/**
	 * The component that took the current press. Moves and the release go to it until the finger
	 * is lifted.
	 */
	public static Component touchInProgressComponent = null;

	static final int UNSET = Integer.MIN_VALUE;

	// Index 0 is portrait, 1 is landscape.
	int[] left = { UNSET, UNSET };
	int[] top = { UNSET, UNSET };
	int[] right = { UNSET, UNSET };
	int[] bottom = { UNSET, UNSET };
	int[] width = { UNSET, UNSET };
	int[] height = { UNSET, UNSET };

	Panel parent = null;
	Screen screen = null;
	boolean visible = true;
	boolean pressed = false;
	ActionVoid onClickAction = null;

	public void setLeft(int value) { setLeft(value, value); }
	public void setLeft(int portrait, int landscape) { left[0] = portrait; left[1] = landscape; }
	public void setTop(int value) { setTop(value, value); }
	public void setTop(int portrait, int landscape) { top[0] = portrait; top[1] = landscape; }
	public void setRight(int value) { setRight(value, value); }
	public void setRight(int portrait, int landscape) { right[0] = portrait; right[1] = landscape; }
	public void setBottom(int value) { setBottom(value, value); }
	public void setBottom(int portrait, int landscape) { bottom[0] = portrait; bottom[1] = landscape; }
	public void setWidth(int value) { setWidth(value, value); }
	public void setWidth(int portrait, int landscape) { width[0] = portrait; width[1] = landscape; }
	public void setHeight(int value) { setHeight(value, value); }
	public void setHeight(int portrait, int landscape) { height[0] = portrait; height[1] = landscape; }

	/**
	 * Start of a span in an area: the start edge if set, else held to the end edge by the size,
	 * else 0.
	 */
	static int place(int start, int end, int size, int area) {
		if (start != UNSET) return start;
		if (end != UNSET && size != UNSET) return area - end - size;
		return 0;
	}

	/**
	 * The size if set, else stretched from the start to the end edge (or the area's end).
	 */
	static int extent(int start, int end, int size, int area) {
		if (size != UNSET) return size;
		return area - place(start, end, size, area) - (end != UNSET ? end : 0);
	}

	int areaWidth(boolean port) {
		if (parent != null) return parent.getChildAreaWidth(port);
		return screen != null ? screen.width : 0;
	}

	int areaHeight(boolean port) {
		if (parent != null) return parent.getChildAreaHeight(port);
		return screen != null ? screen.height : 0;
	}

	public int getComputedLeft(boolean port) {
		int i = port ? 0 : 1;
		return place(left[i], right[i], width[i], areaWidth(port));
	}

	public int getComputedTop(boolean port) {
		int i = port ? 0 : 1;
		return place(top[i], bottom[i], height[i], areaHeight(port));
	}

	public int getComputedWidth(boolean port) {
		int i = port ? 0 : 1;
		return extent(left[i], right[i], width[i], areaWidth(port));
	}

	public int getComputedHeight(boolean port) {
		int i = port ? 0 : 1;
		return extent(top[i], bottom[i], height[i], areaHeight(port));
	}

	public int getComputedRight(boolean port) {
		return getComputedLeft(port) + getComputedWidth(port);
	}

	public int getComputedBottom(boolean port) {
		return getComputedTop(port) + getComputedHeight(port);
	}

	public int getClientHeight(boolean port) {
		return getComputedHeight(port);
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
		invalidate();
	}

	public boolean isVisible() {
		return visible;
	}

	public void invalidate() {
		if (parent != null) parent.invalidate();
		else if (screen != null) screen.invalidate();
	}

	public void Draw(Canvas canvas, boolean port) {
	}

	//------------------------------------------------------------------------------------------------

	public void setOnClick(ActionVoid action) {
		onClickAction = action;
	}

	/**
	 * Called with down true on the press and false on a release over this component.
	 */
	public void onClick(boolean down, float x, float y) {
		invalidate();
	}

	public void onTouchStart(boolean port, float x, float y) {
		pressed = true;
		onClick(true, x, y);
	}

	public void onTouchMove(boolean port, float x, float y) {
	}

	/**
	 * A release over the component after its press is a click. A release elsewhere, or a second
	 * release, only ends the pressed look.
	 */
	public void onTouchEnd(boolean port, float x, float y) {
		if (!pressed) return;
		pressed = false;
		invalidate();
		if (x < 0 || y < 0 || x >= getComputedWidth(port) || y >= getComputedHeight(port)) return;
		onClick(false, x, y);
		if (onClickAction != null) onClickAction.Invoke();
	}

	/**
	 * Hands a press at (x, y), in the children's area, to the topmost visible child under it, in
	 * the child's coordinates. Returns false when no child is there.
	 */
	static boolean dispatchTouchStart(List<Component> children, boolean port, float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Component child = children.get(i);
			if (!child.isVisible()) continue;
			float cx = x - child.getComputedLeft(port);
			float cy = y - child.getComputedTop(port);
			if (cx >= 0 && cy >= 0 && cx < child.getComputedWidth(port) && cy < child.getComputedHeight(port)) {
				touchInProgressComponent = child;
				child.onTouchStart(port, cx, cy);
				return true;
			}
		}
		return false;
	}

	/**
	 * Screen coordinates to this component's own.
	 */
	float toLocalX(boolean port, float x) {
		if (parent != null) x = parent.toChildAreaX(port, parent.toLocalX(port, x));
		return x - getComputedLeft(port);
	}

	float toLocalY(boolean port, float y) {
		if (parent != null) y = parent.toChildAreaY(port, parent.toLocalY(port, y));
		return y - getComputedTop(port);
	}
}
