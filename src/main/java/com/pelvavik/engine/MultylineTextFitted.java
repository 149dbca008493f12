package com.pelvavik.engine;

/**
 * Text wrapped to the box's width, its font made smaller than the set size where needed so that
 * every line fits the box's height.
 */
public class MultylineTextFitted extends Component {

	String text;
	Font font = AppResources.getDefaultFont();
	TextAlignment textAlign = TextAlignment.LEFT;
	float fontSize = 20;

	public MultylineTextFitted(String text) {
		this.text = text;
	}

	public void setTextAlign(TextAlignment align) { textAlign = align; invalidate(); }
	public void setTextColor(int color) { font.setColor(color); invalidate(); }
	public void setFontSize(float size) { fontSize = size; invalidate(); }

	/**
	 * Sets the font to the largest size, from the set one down, at which the wrapped text fits
	 * the box.
	 */
	void fitFontSize(Canvas canvas, int width, int height) {
		float size = fontSize;
		font.setSize(size);
		while (size > 1 && canvas.measureTextHeight(text, font, width) > height) {
			size -= 1;
			font.setSize(size);
		}
	}

	@Override
	public void Draw(Canvas canvas, boolean port) {
		int width = getComputedWidth(port);
		fitFontSize(canvas, width, getComputedHeight(port));
		canvas.drawTextWithLimit(text, 0, 0, font, width, textAlign, TextVerticalAlignment.TOP);
	}
}
