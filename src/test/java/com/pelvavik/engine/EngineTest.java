/*
 * Robolectric tests that drive the app's ScreenView through a Device helper, using scripted steps
 * such as tap, drag, wait, back, rotate and restart, then check engine behaviour on what results.
 * Each test gets a fresh Device and activity in launch, which also finds the view. The first three
 * tests work through the EngineExample screen that example opens by class name. The rest swap in a
 * blank Screen from emptyScreen, add components to it directly, and count button presses in the
 * shared clicks field.
 */
package com.pelvavik.engine;

import android.graphics.Bitmap;

import com.pelvavik.android.iqtest.R;
import com.pelvavik.example.EngineExample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The engine parts the app doesn't use, through the example screen, and the engine's rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class EngineTest {

    final Device device = new Device();
    ScreenView view;

    @Before
    public void launch() {
        device.launch();
        // Must run after device.launch, because controller.get() only yields the activity once it
        // has been launched.
        view = device.controller.get().findViewById(R.id.screenView);
    }

    void step(String steps) throws Exception {
        device.steps(steps, false);
    }

    EngineExample example() throws Exception {
        // The open step is given the fully qualified class name; the cast assumes that step left
        // the example as the current screen.
        step("open " + EngineExample.class.getName());
        return (EngineExample) view.currentScreen;
    }

    /** The text of the dialog of that type shown on the screen, or null. */
    String dialog(Class<? extends Panel> type) {
        // Returns the first MultylineTextFitted text found inside a shown panel of the given type.
        // It gives null once every such panel is hidden, which is how the tests see that a dialog
        // has closed.
        for (Component c : AppTest.shown(view.currentScreen._components, new java.util.ArrayList<Component>())) {
            if (type.isInstance(c)) {
                for (Component t : AppTest.shown(((Panel) c).children, new java.util.ArrayList<Component>())) {
                    if (t instanceof MultylineTextFitted) return ((MultylineTextFitted) t).text;
                }
            }
        }
        return null;
    }

    @Test
    public void theGridScrollsFlingsSelectsAndKeepsItsPosition() throws Exception {
        EngineExample example = example();
        step("tap 180 300");
        assertEquals("Item 10", dialog(GameMenuDialog.class));
        // The drag moves 30 pixels upward (500 to 470), so the grid must have scrolled at least
        // 30.
        step("tap 240 420; drag 240 500 240 470");
        float dragged = ((LevelsLayout) example.grid).scrollOffsetY;
        assertTrue(dragged >= 30);
        // After the finger lifts, the fling keeps scrolling, so one second later the offset must
        // be more than 10 past the drag.
        step("wait 1");
        float flung = ((LevelsLayout) example.grid).scrollOffsetY;
        assertTrue(flung > dragged + 10);
        // Opens and dismisses a menu so no dialog is up, then restarts; after reopening, the
        // offset must match the earlier one to within half a pixel.
        step("tap 180 300; tap 240 420; restart");
        example = example();
        assertEquals(flung, ((LevelsLayout) example.grid).scrollOffsetY, 0.5f);
    }

    @Test
    public void eachDialogButtonRunsItsListener() throws Exception {
        example();
        // The second tap hits a menu button whose listener hides the dialog, so dialog returns
        // null.
        step("tap 180 300; tap 240 480");
        assertEquals(null, dialog(GameMenuDialog.class));
        // Back runs the example's onBackPressed, which adds a SignInDialog.
        step("back");
        assertEquals("Sign in to keep your progress?", dialog(SignInDialog.class));
        step("tap 120 570");
        assertEquals(null, dialog(SignInDialog.class));
        // Back adds a fresh dialog, so the other button is tried on a new one; both listeners hide
        // their dialog.
        step("back; tap 350 570");
        assertEquals(null, dialog(SignInDialog.class));
    }

    static boolean isBackground(int pixel) {
        // The tests treat this exact opaque colour as the space that FitInside leaves uncovered
        // around the picture.
        return pixel == 0xFFE8F4E8;
    }

    @Test
    public void fitInsideKeepsThePicturesShape() throws Exception {
        example();
        Bitmap port = Device.draw(device.content());
        assertFalse(isBackground(port.getPixel(10, 12)));
        assertTrue(isBackground(port.getPixel(10, 40)) && isBackground(port.getPixel(470, 700)));
        assertFalse(isBackground(port.getPixel(10, 735)));
        // Rotating switches the content to landscape, where the same kind of edge points are
        // checked on the wider bitmap.
        step("rotate");
        Bitmap land = Device.draw(device.content());
        assertFalse(isBackground(land.getPixel(10, 200)) || isBackground(land.getPixel(790, 200)));
        assertTrue(isBackground(land.getPixel(30, 5)) && isBackground(land.getPixel(770, 425)));
    }

    //------------------------------------------------------------------------------------------------

    int clicks;

    Screen emptyScreen() {
        // A blank screen replaces the current one, and its sizes are set from the view so
        // components added later are laid out against the real view size.
        Screen s = new Screen(view, view.host);
        view.currentScreen = s;
        view.initScreenSizes(view.getWidth(), view.getHeight());
        return s;
    }

    Button button(int left, int top, int width, int height) {
        // Every button from this helper adds one to clicks, so each test can count presses by
        // reading that total.
        return new Button("b", left, top, width, height, () -> clicks++);
    }

    @Test
    public void designPanelsScaleToFitAndCentre() throws Exception {
        Screen s = emptyScreen();
        // On the 480-wide screen the 240-wide design scales by 480/240 = 2. The 50x25 corner
        // button becomes 100 wide at the right edge, x 380 to 480, so tap 470 hits and tap 370
        // misses.
        FixedDesignPanel fixed = new FixedDesignPanel(240, 375, 240, 375);
        fixed.setLeft(0);
        fixed.setRight(0);
        fixed.setTop(0);
        fixed.setBottom(0);
        s.AddChild(fixed);
        Button corner = button(0, 0, 50, 25);
        corner.setLeft(Component.UNSET);
        corner.setTop(Component.UNSET);
        corner.setRight(0);
        corner.setBottom(0);
        fixed.AddChild(corner);
        step("tap 470 740; tap 370 740");
        assertEquals(1, clicks);
        // Hidden so that its button can't take any of the next taps.
        fixed.setVisibility(false);
        // At scale 2 this panel is 600 high; centred in the 800-high view it starts at y 100. Its
        // 100x50 button then covers x 0..100 and y 100..150, so of the three taps only 90 120
        // hits.
        CenteredFixedDesignPanel centred = new CenteredFixedDesignPanel(240, 300, 240, 300);
        centred.setLeft(0);
        centred.setRight(0);
        centred.setTop(0);
        centred.setBottom(0);
        s.AddChild(centred);
        centred.AddChild(button(0, 0, 50, 25));
        step("tap 90 120; tap 90 70; tap 110 100");
        assertEquals(2, clicks);
    }

    @Test
    public void touchesGoToTheTopmostVisibleClickableComponentAndClickOnce() throws Exception {
        Screen s = emptyScreen();
        Button under = button(0, 0, 100, 100);
        Button over = button(0, 0, 100, 100);
        s.AddChild(under);
        s.AddChild(over);
        // Replaces the listener, so a hit on the top button adds 10 instead of 1.
        over.setOnClick(() -> clicks += 10);
        step("tap 50 50");
        assertEquals(10, clicks);
        // With the top button hidden, the same tap falls through to the one below it.
        over.setVisibility(false);
        step("tap 50 50");
        assertEquals(11, clicks);
        // A drag that ends outside the button doesn't click it and leaves it unpressed.
        step("drag 50 50 150 150");
        assertEquals(11, clicks);
        assertFalse(under.pressed);
        // A button that isn't clickable takes no tap, and the tap reaches nothing else.
        under.isClickable = false;
        step("tap 50 50");
        assertEquals(11, clicks);
        under.isClickable = true;
        // A plain panel over the button's top-left 60x60 swallows the tap at 50 50. The tap at 80
        // 80 lies outside it and reaches the button, so the total only goes from 11 to 12.
        Panel cover = new Panel();
        cover.setLeft(0);
        cover.setTop(0);
        cover.setWidth(60);
        cover.setHeight(60);
        s.AddChild(cover);
        step("tap 50 50; tap 80 80");
        assertEquals(12, clicks);
    }

    /** A grid of 100x100 items, 20 in from each side and 300 high, on the screen s. */
    LevelsLayout grid(Screen s, int totalItems) {
        // Both sides are inset by 20, so on the 480-wide view the grid is 440 wide, matching the
        // test canvas.
        LevelsLayout grid = new LevelsLayout();
        grid.setLeft(20);
        grid.setRight(20);
        grid.setTop(0);
        grid.setHeight(300);
        grid.setItem(view.host, null, totalItems, 100, 100, 1);
        s.AddChild(grid);
        return grid;
    }

    @Test
    public void theGridFindsTheItemUnderAPoint() throws Exception {
        Screen s = emptyScreen();
        LevelsLayout grid = grid(s, 38);
        Canvas canvas = new Canvas(new android.graphics.Canvas(Bitmap.createBitmap(440, 300, Bitmap.Config.ARGB_8888)));
        // The grid is drawn once before any lookup, since the positions are checked as they stand
        // after a draw.
        grid.Draw(canvas, true);
        assertEquals(-1, grid.getItemAtPos(10, 10));
        assertEquals(1, grid.getItemAtPos(130, 10));
        assertEquals(-1, grid.getItemAtPos(430, 10));
        // The offset is added to the point's y, so the same screen point now lands on a row
        // further down.
        grid.scrollOffsetY = 250;
        assertEquals(13, grid.getItemAtPos(130, 120));
        grid.scrollOffsetY = 700;
        assertEquals(37, grid.getItemAtPos(130, 290));
        // Index 37 is the last of 38 items, so the column to its right on that row is empty and
        // gives -1.
        assertEquals(-1, grid.getItemAtPos(330, 290));
        // Two rows in a 300 high view start at the top, also after a resize.
        LevelsLayout shortGrid = grid(s, 6);
        shortGrid.Draw(canvas, true);
        assertEquals(1, shortGrid.getItemAtPos(130, 10));
        // Narrows the grid from 440 to 340 wide before it is drawn again.
        shortGrid.setRight(120);
        shortGrid.Draw(canvas, true);
        assertEquals(1, shortGrid.getItemAtPos(130, 10));
    }

    @Test
    public void fittedTextShrinksOnlyUntilItFits() {
        Canvas canvas = new Canvas(new android.graphics.Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        MultylineTextFitted text = new MultylineTextFitted("one two three four five six seven eight nine ten eleven twelve");
        text.setLeft(0);
        text.setTop(0);
        text.setWidth(200);
        text.setHeight(100);
        text.setFontSize(40);
        text.Draw(canvas, true);
        // The text size is read back after drawing, because Draw is what shrinks it.
        float size = text.font.textpaint.getTextSize();
        assertTrue(size < 40 && canvas.measureTextHeight(text.text, text.font, 200) <= 100);
        // One point larger no longer fits, which shows the shrinking stopped at the largest
        // fitting size, to within a point.
        text.font.setSize(size + 1);
        assertTrue(canvas.measureTextHeight(text.text, text.font, 200) > 100);
        MultylineTextFitted small = new MultylineTextFitted("Hi");
        small.setWidth(200);
        small.setHeight(100);
        small.setFontSize(40);
        // Short text already fits at 40, so its size must stay exactly 40.
        small.Draw(canvas, true);
        assertEquals(40, small.font.textpaint.getTextSize(), 0);
    }

    @Test
    public void messageFormatAndUtcTimes() {
        // A placeholder may repeat, and the double 53.0 prints as "53" with no ".0".
        assertEquals("21 of 39 (53%), 21", MessageFormat.Format("{0} of {1} ({2}%), {0}", 21, 39, 53.0));
        assertEquals("48.7 53.5", MessageFormat.Format("{0} {1}", 48.7f, 53.5));
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set away from UTC so the assertions catch any use of local time. In
        // New York, epoch zero plus an hour would read 20:00, not 01:00.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals("01:00", new DateTime(0).AddSeconds(3600).ToString("HH:mm"));
            // 2398 s is 39 min 58 s, so the no-argument DateTime is counted from zero here.
            assertEquals("39:58", new DateTime().AddSeconds(2398).ToString("mm:ss"));
        } finally {
            // The default zone is shared by the whole JVM, so it is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
