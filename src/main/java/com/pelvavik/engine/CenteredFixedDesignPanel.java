package com.pelvavik.engine;

/**
 * Scales like FixedDesignPanel, but its children's area is exactly the design size, centred in
 * the panel. Its own background still covers the whole panel.
 */
public class CenteredFixedDesignPanel extends FixedDesignPanel {

	public CenteredFixedDesignPanel(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
		super(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);
	}

	@Override
	int getChildAreaWidth(boolean port) { return designWidth[port ? 0 : 1]; }
	@Override
	int getChildAreaHeight(boolean port) { return designHeight[port ? 0 : 1]; }

	@Override
	float getOffsetX(boolean port) {
		return (getComputedWidth(port) - getChildAreaWidth(port) * getScale(port)) / 2;
	}

	@Override
	float getOffsetY(boolean port) {
		return (getComputedHeight(port) - getChildAreaHeight(port) * getScale(port)) / 2;
	}
}
