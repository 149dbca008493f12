/*
 * Keeps the top-level components and the view's size, and routes touches. A press clears the
 * shared pressed component and hands the touch to the topmost visible component under it; later
 * moves and the release go to that same component, converted from screen coordinates to its own.
 * Redraw requests from components end here and are passed on to the ScreenView.
 */
package com.pelvavik.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen of the app, shown by a ScreenView. Its top-level components fill the view's area and
 * are painted in order over the background colour.
 */
public class Screen {

	protected ScreenView screenView;
	protected uHost host;

	public int backgroundColor = 0xFFFFFFFF;
	public List<Component> _components = new ArrayList<Component>();

	/**
	 * Set by onSizeChanged; components without a parent use these as their area, so they lay out
	 * against 0 until the first size arrives.
	 */
	int width = 0;
	int height = 0;

	public Screen(ScreenView screenView, uHost host) {
		this.screenView = screenView;
		this.host = host;
	}

	public void AddChild(Component component) {
		component.screen = this;
		_components.add(component);
	}

	public void onSizeChanged(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void onTouchStart(boolean port, float x, float y) {
		// Cleared first, so a press that hits nothing leaves no earlier component to receive the
		// moves or the release.
		Component.touchInProgressComponent = null;
		Component.dispatchTouchStart(_components, port, x, y);
	}

	public void onTouchMove(boolean port, float x, float y) {
		Component c = Component.touchInProgressComponent;
		if (c != null) c.onTouchMove(port, c.toLocalX(port, x), c.toLocalY(port, y));
	}

	public void onTouchEnd(boolean port, float x, float y) {
		Component c = Component.touchInProgressComponent;
		if (c != null) c.onTouchEnd(port, c.toLocalX(port, x), c.toLocalY(port, y));
	}

	public void onBackPressed() {
	}

	public void onDestroy() {
	}

	public void invalidate() {
		if (screenView != null) screenView.invalidate();
	}
}
