/*
 * A confirmation dialog that starts hidden: a dark see-through backdrop with a fixed 420x300 grey
 * box centred in the design size, a title and a Yes button stacked above a No button. The caller
 * shows it and attaches click actions through the two setters.
 */
package com.pelvavik.engine;

public class TerminateGameDialog extends CenteredFixedDesignPanel {

    Button noButton = null;
    Button yesButton = null;
    Panel mbox = null;

    public TerminateGameDialog(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight,
       String title, String btnYes, String btnNo)
    {
        super(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);

        setBackgroundColor(argb(0.65f, 0, 0, 0));
        // Stays hidden until the caller makes it visible.
        setVisibility(false);

        mbox = new Panel();
        // Centres the 420x300 box. Example: design width 600 gives left (600-420)/2 = 90. The
        // second value is for landscape.
        mbox.setLeft((portraitWidth - 420) / 2, (landscapeWidth - 420) / 2);
        mbox.setTop((portraitHeight - 300) / 2, (landscapeHeight - 300) / 2);
        mbox.setWidth(420);
        mbox.setHeight(300);
        mbox.setBorderColor(0xFF000000);
        mbox.setBorderWidth(2);
        mbox.setBorderRadius(10);
        mbox.setBackgroundColor(Color.rgb(204, 204, 204));
        AddChild(mbox);

        MultylineTextFitted text = new MultylineTextFitted(title);
        text.setTop(20);
        text.setLeft(10);
        text.setWidth(400);
        text.setHeight(210);
        text.setFontSize(32);
        text.setTextAlign(TextAlignment.CENTER);
        mbox.AddChild(text);

        yesButton = new Button(btnYes);
        // Yes sits 90 px from the bottom and No 20 px, leaving a 20 px gap between the 50 px
        // buttons; left 60 plus width 300 centres them in the 420 px box.
        yesButton.setBottom(90);
        yesButton.setLeft(60);
        yesButton.setWidth(300);
        yesButton.setHeight(50);
        yesButton.setFont(AppResources.getDefaultFont());
        mbox.AddChild(yesButton);

        noButton = new Button(btnNo);
        noButton.setBottom(20);
        noButton.setLeft(60);
        noButton.setWidth(300);
        noButton.setHeight(50);
        noButton.setFont(AppResources.getDefaultFont());
        mbox.AddChild(noButton);
    }

    public void setOnYesClick(ActionVoid action) {
        yesButton.setOnClick(action);
    }

    public void setOnNoClick(ActionVoid action) {
        noButton.setOnClick(action);
    }

    /**
     * Same packing as in SignInDialog: for example, alpha 0.65 becomes 166 in the top byte.
     */
    public static int argb(float alpha, float red, float green, float blue) {
        int a = (int)(alpha * 255.0f + 0.5f);
        int r = (int)(red   * 255.0f + 0.5f);
        int g = (int)(green * 255.0f + 0.5f);
        int b = (int)(blue  * 255.0f + 0.5f);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
