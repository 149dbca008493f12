/*
 * A Panel that draws its round-rect frame, in the pressed colour while held, and its text centred
 * over it. The layout constructors set left, top, width and height for both orientations and then
 * attach the click action. Presses go through Component's touch handling, so the click action
 * fires only on a release inside the button.
 */
package com.pelvavik.engine;

/**
 * A round-rect button with its text centred; it shows pressedBkgColor while pressed.
 */
public class Button extends Panel {

	public boolean isClickable = true;
	public int pressedBkgColor = 0xFF8A8A8A;

	String text;
	/**
	 * Draw writes this button's size and colour onto the font before every text draw, so these
	 * fields decide how the text looks.
	 */
	Font font = AppResources.getDefaultFont();
	int textColor = 0xFF000000;
	float fontSize = 24;

	public Button(String text) {
		this.text = text;
		setBackgroundColor(0xFFF2F2F2);
		setBorderColor(0xFF000000);
		setBorderWidth(2);
		setBorderRadius(8);
	}

	public Button(String text, int x, int y, int width, int height, ActionVoid onClick) {
		// The same rectangle is used for portrait and landscape.
		this(text, new int[][] { { x, y, width, height }, { x, y, width, height } }, onClick);
	}

	/**
	 * layouts[0] is the portrait {x, y, width, height}, layouts[1] the landscape one.
	 */
	public Button(String text, int[][] layouts, ActionVoid onClick) {
		this(text);
		setLeft(layouts[0][0], layouts[1][0]);
		setTop(layouts[0][1], layouts[1][1]);
		setWidth(layouts[0][2], layouts[1][2]);
		setHeight(layouts[0][3], layouts[1][3]);
		setOnClick(onClick);
	}

	public void setFont(Font font) { this.font = font; invalidate(); }
	public void setTextColor(int color) { textColor = color; invalidate(); }
	public void setFontSize(float size) { fontSize = size; invalidate(); }

	@Override
	public void onTouchStart(boolean port, float x, float y) {
		// Skipping super leaves pressed false, so the later onTouchEnd returns at once and no
		// click fires.
		if (isClickable) super.onTouchStart(port, x, y);
	}

	@Override
	public void Draw(Canvas canvas, boolean port) {
		int width = getComputedWidth(port);
		int height = getComputedHeight(port);
		drawFrame(canvas, width, height, pressed ? pressedBkgColor : backgroundColor);
		font.setSize(fontSize);
		font.setColor(textColor);
		// The text is anchored at the box centre: a 200x60 button draws it around (100, 30).
		canvas.drawText(text, width / 2f, height / 2f, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER);
	}
}
