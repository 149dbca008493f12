/*
 * Paints a white box, a green fill from the left edge, a black 2-pixel outline and then the text,
 * in that order, so the outline and text stay on top of the fill.
 */
package com.pelvavik.engine;

/**
 * A bar filled to a percent, with a text written over it.
 */
public class ProgressBar extends Component {

	float value = 0;
	String text = "";
	Font font = AppResources.getDefaultFont();

	public void setValue(float percent) { value = percent; invalidate(); }
	public void setText(String text) { this.text = text; invalidate(); }

	@Override
	public void Draw(Canvas canvas, boolean port) {
		int width = getComputedWidth(port);
		int height = getComputedHeight(port);
		canvas.drawFilledRect(0, 0, width, height, 0xFFFFFFFF);
		// The fill width is width * value / 100 truncated: a 200-wide bar at 75 percent fills 150
		// pixels.
		canvas.drawFilledRect(0, 0, (int) (width * value / 100), height, 0xFF7CC47C);
		canvas.drawRect(0, 0, width, height, 0xFF000000, 2);
		// The text size follows the bar's height: a 40-high bar gets size 28.
		font.setSize(height * 0.7f);
		canvas.drawText(text, width / 2f, height / 2f, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER);
	}
}
