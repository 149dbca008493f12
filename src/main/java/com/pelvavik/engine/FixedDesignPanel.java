package com.pelvavik.engine;

/**
 * A Panel whose children are laid out in design units. The design size of the current
 * orientation is scaled by one factor to fit inside the panel, and the children's area is the
 * whole panel in those units.
 */
public class FixedDesignPanel extends Panel {

	int[] designWidth;
	int[] designHeight;

	public FixedDesignPanel(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
		designWidth = new int[] { portraitWidth, landscapeWidth };
		designHeight = new int[] { portraitHeight, landscapeHeight };
	}

	float getScale(boolean port) {
		int i = port ? 0 : 1;
		return java.lang.Math.min((float) getComputedWidth(port) / designWidth[i],
				(float) getComputedHeight(port) / designHeight[i]);
	}

	@Override
	int getChildAreaWidth(boolean port) { return (int) (getComputedWidth(port) / getScale(port)); }
	@Override
	int getChildAreaHeight(boolean port) { return (int) (getComputedHeight(port) / getScale(port)); }

	float getOffsetX(boolean port) { return 0; }
	float getOffsetY(boolean port) { return 0; }

	@Override
	float toChildAreaX(boolean port, float x) { return (x - getOffsetX(port)) / getScale(port); }
	@Override
	float toChildAreaY(boolean port, float y) { return (y - getOffsetY(port)) / getScale(port); }

	@Override
	void transformToChildArea(Canvas canvas, boolean port) {
		canvas.translate(getOffsetX(port), getOffsetY(port));
		canvas.scale(getScale(port), getScale(port));
	}
}
