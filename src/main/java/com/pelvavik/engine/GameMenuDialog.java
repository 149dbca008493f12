/*
 * Builds a modal confirmation dialog: a full-size 65% black overlay, a centred design panel, and a
 * grey rounded box holding a fitted message with OK and cancel buttons below it. Click handlers
 * are attached after construction through setOnOkClick and setOnCancelClick.
 */
package com.pelvavik.engine;

public class GameMenuDialog extends FixedDesignPanel {

	Button cancelButton = null;
	Button okButton = null;

	public GameMenuDialog(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight, String text, String ok_text, String cancel_text) {
		super(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);

		setBackgroundColor(argb(0.65f, 0, 0, 0));
		
		
		CenteredFixedDesignPanel panelCentered = new CenteredFixedDesignPanel(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);
		panelCentered.setLeft(0);
		panelCentered.setTop(0);
		panelCentered.setRight(0);
		panelCentered.setBottom(0);
		
		AddChild(panelCentered);
				
		Panel back = new Panel();
		back.setLeft(30, 105);
		back.setTop(165);
		back.setWidth(420);
		back.setHeight(300);
		back.setBorderColor(0xFF000000);
		back.setBorderWidth(2);
		back.setBorderRadius(10);
		back.setBackgroundColor(Color.rgb(0xCC, 0xCC, 0xCC));

		panelCentered.AddChild(back);

		MultylineTextFitted label = new MultylineTextFitted(text);
		label.setTop(20);
		label.setLeft(10);
		// Starting at left 10, the 400-wide label ends at 410, inside the 420-wide box.
		label.setWidth(440 - 40);
		label.setHeight(140);
		label.setFontSize(32);
		label.setTextAlign(TextAlignment.CENTER);

		back.AddChild(label);

		cancelButton = new Button(cancel_text);
		// Placed 60 below the OK button at top 170, so the 50-high buttons keep a 10-pixel gap.
		cancelButton.setTop(170 + 60);
		cancelButton.setLeft(60);
		cancelButton.setWidth(300);
		cancelButton.setHeight(50);
		
		back.AddChild(cancelButton);

		okButton = new Button(ok_text);
		okButton.setTop(170);
		okButton.setLeft(60);
		okButton.setWidth(300);
		okButton.setHeight(50);
		
		back.AddChild(okButton);

	}
	
	public void setOnCancelClick(ActionVoid listener) {
		cancelButton.setOnClick(listener);
	}

	public void setOnOkClick(ActionVoid listener) {
		okButton.setOnClick(listener);
	}	
	
	/**
	 * Maps 0..1 channels to 0..255 with rounding and packs them as ARGB; e.g. alpha 0.65 gives
	 * 0.65*255+0.5 = 166.25, truncated to 166 (0xA6).
	 */
	public static int argb(float alpha, float red, float green, float blue) {
	    return (int)(alpha * 255.0f + 0.5f) << 24 |
	           (int)(red   * 255.0f + 0.5f) << 16 |
	           (int)(green * 255.0f + 0.5f) <<  8 |
	           (int)(blue  * 255.0f + 0.5f);
	}
}
