/*
 * A sign-in prompt built in the constructor: a dark see-through backdrop with a centred grey box
 * holding a title and two buttons, Cancel at the bottom right and Sign in at the bottom left.
 * Callers attach click actions through the two setters.
 */
package com.pelvavik.engine;

public class SignInDialog extends FixedDesignPanel {

    Button cancelButton = null;
    Button signInButton = null;

    public SignInDialog(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight, String title, String btnCancel, String btnSignIn)
    {
        super(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);

        // 0.65 alpha gives 166 (0xA6) over black.
        setBackgroundColor(argb(0.65f, 0, 0, 0));

        // The container is 20 px larger than the box, and the box sits at (10,10), which leaves a
        // 10 px margin on every side.
        final CenteredFixedDesignPanel container = new CenteredFixedDesignPanel(portraitWidth + 20, portraitHeight + 20, landscapeWidth + 20, landscapeHeight + 20);
        container.setLeft(0);
        container.setTop(0);
        container.setRight(0);
        container.setBottom(0);
        AddChild(container);

        final Panel mbox = new Panel();
        mbox.setLeft(10);
        mbox.setTop(10);
        mbox.setWidth(portraitWidth, landscapeWidth);
        mbox.setHeight(portraitHeight, landscapeHeight);
        mbox.setBorderColor(0xFF000000);
        mbox.setBorderWidth(3);
        mbox.setBorderRadius(10);
        mbox.setBackgroundColor(Color.rgb(204, 204, 204));
        container.AddChild(mbox);

        final MultylineTextFitted text = new MultylineTextFitted(title);
        text.setTop(20);
        text.setLeft(10);
        // Two-value sizes give the portrait value first, then the landscape value.
        text.setWidth(380, 600);
        text.setHeight(320, 220);
        text.setFontSize(32);
        text.setTextAlign(TextAlignment.CENTER);
        mbox.AddChild(text);

        cancelButton = new Button(btnCancel);
        cancelButton.setBottom(30);
        cancelButton.setRight(10);
        cancelButton.setWidth(180);
        cancelButton.setHeight(50);
        cancelButton.setTextColor(Color.rgb(85, 85, 85));
        mbox.AddChild(cancelButton);

        signInButton = new Button(btnSignIn);
        signInButton.setBottom(30);
        signInButton.setLeft(10);
        signInButton.setWidth(180);
        signInButton.setHeight(50);
        mbox.AddChild(signInButton);
    }

    public void setOnCancelClick(ActionVoid action) {
        cancelButton.setOnClick(action);
    }

    public void setOnOkClick(ActionVoid action) {
        signInButton.setOnClick(action);
    }

    /**
     * Rounds each 0..1 channel to 0..255 and packs them as 0xAARRGGBB. There is no clamping, so
     * each input must be within 0..1 to stay in its own byte.
     */
    public static int argb(float alpha, float red, float green, float blue) {
        int a = (int)(alpha * 255.0f + 0.5f);
        int r = (int)(red   * 255.0f + 0.5f);
        int g = (int)(green * 255.0f + 0.5f);
        int b = (int)(blue  * 255.0f + 0.5f);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
