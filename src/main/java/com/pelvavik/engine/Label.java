/*
 * Draws its text at the centre of its computed box with its own font, colour and size; each setter
 * asks for a redraw through invalidate.
 */
package com.pelvavik.engine;

/**
 * One line of text centred in its box.
 */
public class Label extends Component {

	String text;
	Font font = AppResources.getDefaultFont();
	int color = 0xFF000000;
	float fontSize = 20;

	public Label(String text) {
		this.text = text;
	}

	public void setFont(Font font) { this.font = font; invalidate(); }
	public void setColor(int color) { this.color = color; invalidate(); }
	public void setFontSize(float size) { fontSize = size; invalidate(); }

	@Override
	public void Draw(Canvas canvas, boolean port) {
		// Size and colour are written onto the font on every draw, so whatever else changed the
		// font, this label still shows its own settings.
		font.setSize(fontSize);
		font.setColor(color);
		canvas.drawText(text, getComputedWidth(port) / 2f, getComputedHeight(port) / 2f, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER);
	}
}
