package com.pelvavik.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds children drawn in order, each moved to its place and clipped to its size, over an
 * optional filled and bordered round rectangle.
 */
public class Panel extends Component {

	List<Component> children = new ArrayList<Component>();

	int backgroundColor = 0;
	int borderColor = 0;
	int borderWidth = 0;
	int borderRadius = 0;

	public void AddChild(Component child) {
		child.parent = this;
		children.add(child);
	}

	public void setBackgroundColor(int color) { backgroundColor = color; invalidate(); }
	public void setBorderColor(int color) { borderColor = color; invalidate(); }
	public void setBorderWidth(int width) { borderWidth = width; invalidate(); }
	public void setBorderRadius(int radius) { borderRadius = radius; invalidate(); }

	int getChildAreaWidth(boolean port) { return getComputedWidth(port); }
	int getChildAreaHeight(boolean port) { return getComputedHeight(port); }

	/**
	 * This panel's coordinates to those of its children's area.
	 */
	float toChildAreaX(boolean port, float x) { return x; }
	float toChildAreaY(boolean port, float y) { return y; }

	/**
	 * Moves and scales the canvas from this panel's coordinates to its children's area.
	 */
	void transformToChildArea(Canvas canvas, boolean port) {
	}

	void drawFrame(Canvas canvas, int width, int height, int color) {
		canvas.drawRoundFilledRect(0, 0, width, height, borderRadius, borderRadius, color);
		if (borderWidth > 0) {
			canvas.drawRoundRect(0, 0, width, height, borderRadius, borderRadius, borderColor, borderWidth);
		}
	}

	@Override
	public void Draw(Canvas canvas, boolean port) {
		drawFrame(canvas, getComputedWidth(port), getComputedHeight(port), backgroundColor);
		canvas.save();
		transformToChildArea(canvas, port);
		for (Component child : children) {
			if (!child.isVisible()) continue;
			canvas.save();
			canvas.translate(child.getComputedLeft(port), child.getComputedTop(port));
			canvas.clipRect(0, 0, child.getComputedWidth(port), child.getComputedHeight(port));
			child.Draw(canvas, port);
			canvas.restore();
		}
		canvas.restore();
	}

	/**
	 * A press goes to the child under it; with none there the panel takes it, so nothing under a
	 * visible panel is reached.
	 */
	@Override
	public void onTouchStart(boolean port, float x, float y) {
		if (!dispatchTouchStart(children, port, toChildAreaX(port, x), toChildAreaY(port, y))) {
			super.onTouchStart(port, x, y);
		}
	}
}
