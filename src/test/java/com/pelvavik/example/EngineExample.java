/*
 * Screen that the engine tests open: a FitInside background built from two images, and a grid of
 * 40 items inset 20 on each side. Tapping an item adds a menu dialog titled with its 1-based
 * number, and back adds a sign-in dialog. Every button on both dialogs hides its dialog, and
 * fillScreen stretches each dialog over the whole screen.
 */
package com.pelvavik.example;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Canvas;
import com.pelvavik.engine.Font;
import com.pelvavik.engine.GameMenuDialog;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.LevelsLayout;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.SignInDialog;
import com.pelvavik.engine.TextAlignment;
import com.pelvavik.engine.TextVerticalAlignment;
import com.pelvavik.engine.uHost;

/**
 * An example of the engine parts the app itself doesn't use, run as a game on this engine would
 * run them: a scrolling grid of items, a menu dialog for a tapped item, a sign-in dialog on back,
 * and a background that keeps its shape.
 */
public class EngineExample extends Screen {

    /**
     * Draws each tile as a rounded rectangle inset 5, darker while tapped, with its 1-based number
     * centred on it.
     */
    public static class Grid extends LevelsLayout {
        final Font font = AppResources.getDefaultFont();

        @Override
        public void DrawItem(Canvas canvas, int idx, boolean isTapped) {
            canvas.drawRoundFilledRect(5, 5, itemWidth - 10, itemHeight - 10, 10, 10, isTapped ? 0xFF4A78B0 : 0xFFB0CCF0);
            // The font is shared across items, so its size is set on every draw.
            font.setSize(32);
            canvas.drawText(Integer.toString(idx + 1), itemWidth / 2f, itemHeight / 2f, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER);
        }
    }

    public final Grid grid = new Grid();

    public EngineExample(ScreenView screenView, uHost host) {
        super(screenView, host);

        Image background = new Image(Images.bkg5_l, Images.bkg5_p);
        background.setSizeMode(Image.ImageSizeMode.FitInside);
        background.setLeft(0);
        background.setTop(0);
        background.setRight(0);
        background.setBottom(0);
        AddChild(background);

        grid.setLeft(20);
        grid.setTop(20);
        grid.setRight(20);
        grid.setBottom(20);
        grid.setItem(host, "example", 40, 100, 100, 10);
        grid.setOnItemClick(idx -> {
            // The title uses idx + 1, so the tile drawn as "10" opens "Item 10".
            GameMenuDialog menu = new GameMenuDialog(480, 630, 630, 630, "Item " + (idx + 1), "OK", "Cancel");
            menu.setOnOkClick(() -> menu.setVisibility(false));
            menu.setOnCancelClick(() -> menu.setVisibility(false));
            fillScreen(menu);
        });
        AddChild(grid);
    }

    /**
     * Anchors the component to all four edges, adds it on top of the existing children, and
     * invalidates the screen so it is redrawn.
     */
    void fillScreen(com.pelvavik.engine.Component dialog) {
        dialog.setLeft(0);
        dialog.setTop(0);
        dialog.setRight(0);
        dialog.setBottom(0);
        AddChild(dialog);
        invalidate();
    }

    @Override
    public void onBackPressed() {
        // Each back press adds a new dialog; closing one only hides it, and it stays among the
        // children.
        SignInDialog signIn = new SignInDialog(400, 450, 620, 330, "Sign in to keep your progress?", "Cancel", "Sign in");
        signIn.setOnOkClick(() -> signIn.setVisibility(false));
        signIn.setOnCancelClick(() -> signIn.setVisibility(false));
        fillScreen(signIn);
    }
}
