/*
 * Each test starts from a fresh launch through Device and drives the app with step strings such as
 * "tap x y", "back", "wait seconds", "open class", "restart" and "rotate". Results are read in
 * three ways: the ScreenView's current screen, the texts of the visible components joined with
 * '|', and the values the host keeps in local storage, read through Questions and the host's
 * getters. Several tests write storage directly and open a screen by class, so they skip the
 * screens before it. Tap coordinates are pixels on the 480x800 portrait mdpi device.
 */
package com.pelvavik.engine;

import android.content.Intent;

import com.pelvavik.android.iqtest.R;
import com.pelvavik.iqtest.Age;
import com.pelvavik.iqtest.Game;
import com.pelvavik.iqtest.Questions;
import com.pelvavik.iqtest.ResultsScreen;
import com.pelvavik.iqtest.SelectAge;
import com.pelvavik.iqtest.SelectSex;
import com.pelvavik.iqtest.StartScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app does for its user, run through MainActivity on the Device host: taps, back and
 * time as a user gives them, checked by the screen shown, its texts and what is stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class AppTest {

    /**
     * Only launch and steps are used from Device, so no screenshots are written and nothing is
     * printed.
     */
    final Device device = new Device();
    uHost host;

    @Before
    public void launch() {
        device.launch();
        // Fetched once after launch; a "restart" step makes a new activity, but this field keeps
        // the first one's host.
        host = device.controller.get().host;
    }

    void step(String steps) throws Exception {
        // false means no screenshots; each step still passes its frames, so timers run and views
        // are redrawn.
        device.steps(steps, false);
    }

    Screen screen() {
        // The current screen is whatever ScreenView holds now, so checks follow the navigation
        // that taps and back cause.
        return ((ScreenView) device.controller.get().findViewById(R.id.screenView)).currentScreen;
    }

    /** Visible components of the screen shown, in drawing order. */
    static List<Component> shown(List<Component> components, List<Component> into) {
        for (Component c : components) {
            if (!c.isVisible()) continue;
            into.add(c);
            // A panel is added before its children, the order Panel.Draw uses; a hidden panel
            // skips its whole subtree.
            if (c instanceof Panel) shown(((Panel) c).children, into);
        }
        return into;
    }

    List<Component> shown() {
        return shown(screen()._components, new ArrayList<Component>());
    }

    String text() {
        StringBuilder b = new StringBuilder();
        for (Component c : shown()) {
            if (c instanceof Label) b.append(((Label) c).text).append('|');
            if (c instanceof Button) b.append(((Button) c).text).append('|');
            if (c instanceof MultylineTextFitted) b.append(((MultylineTextFitted) c).text).append('|');
            // A progress bar adds its text, a space and its value as a float, for example "09:58
            // 75.0|".
            if (c instanceof ProgressBar) b.append(((ProgressBar) c).text).append(' ').append(((ProgressBar) c).value).append('|');
        }
        return b.toString();
    }

    void open(Class<?> screen) throws Exception {
        // Goes through the host's OpenActivity, like a screen opening another one.
        step("open " + screen.getName());
    }

    /** A fresh test at question q with secondsLeft seconds, as SelectAge starts it. */
    void inTest(int q, int secondsLeft) throws Exception {
        Questions.init(host);
        Questions.setSex(host, true);
        Questions.setAge(host, Age.age24_35);
        host.localStorage_setIntItem("secondsLeft", secondsLeft);
        host.localStorage_setIntItem("currentQuestionNumber", q);
        // Storage is written before Game opens, so the screen starts from these values.
        open(Game.class);
    }

    @Test
    public void launchShowsTheStartScreenAndLoadsABanner() throws Exception {
        assertTrue(screen() instanceof StartScreen);
        String text = text();
        // The texts are checked as '|'-joined runs, so the title and the puzzle count must be
        // adjacent visible components.
        assertTrue(text, text.contains("IQ Test|The test has 39 puzzles.") && text.contains("|Start|Version 1.0|"));
        step("wait 2");
        // This line is read from the "engine" log tag, the tag Log.DebugLine writes to, after two
        // seconds have passed.
        assertTrue(ShadowLog.getLogsForTag("engine").stream().anyMatch(l -> l.msg.equals("Ads : loadAd")));
    }

    @Test
    public void startResetsTheTestAndOpensSexSelection() throws Exception {
        // Storage is dirtied first, so the asserts after the tap show a reset: 39 unanswered, sex
        // and age -1, question 0.
        Questions.setUserAnswer(host, 4, 2);
        Questions.setSex(host, true);
        Questions.setAge(host, Age.more60);
        host.localStorage_setIntItem("currentQuestionNumber", 7);
        step("tap 240 625");
        assertTrue(screen() instanceof SelectSex);
        assertEquals(39, Questions.getUnansweredCount(host));
        assertEquals(-1, Questions.getSex(host));
        assertEquals(-1, Questions.getAge(host));
        assertEquals(0, host.localStorage_getIntItem("currentQuestionNumber"));
    }

    @Test
    public void sexIsStoredAndBackReturnsToStart() throws Exception {
        open(SelectSex.class);
        // The tap at y 460 stores 1 and the one at y 370 stores 0; SelectSex is reopened between
        // them because each choice moves on to SelectAge.
        step("tap 240 460");
        assertTrue(screen() instanceof SelectAge);
        assertEquals(1, Questions.getSex(host));
        open(SelectSex.class);
        step("tap 240 370");
        assertEquals(0, Questions.getSex(host));
        open(SelectSex.class);
        step("back");
        assertTrue(screen() instanceof StartScreen);
    }

    @Test
    public void eachAgeBandIsStoredAndStartsTheTest() throws Exception {
        for (Age age : Age.values()) {
            open(SelectAge.class);
            // Age buttons sit 90 pixels apart from y 190: id 0 at 190, id 2 at 370. Each one
            // stores its id and starts a 2400-second test at question 0.
            step("tap 240 " + (190 + 90 * age.id));
            assertTrue(screen() instanceof Game);
            assertEquals(age.id, Questions.getAge(host));
            assertEquals(2400, host.localStorage_getIntItem("secondsLeft"));
            assertEquals(0, host.localStorage_getIntItem("currentQuestionNumber"));
        }
        open(SelectAge.class);
        step("back");
        assertTrue(screen() instanceof SelectSex);
    }

    @Test
    public void answeringFillsTheCellConfirmsSkipsAndEndsInResults() throws Exception {
        inTest(0, 2400);
        // The first visible component is the progress bar, with 39 questions left at 0.0.
        assertTrue(text(), text().startsWith("Questions left: 39 0.0|"));
        assertFalse(text().contains("Confirm"));
        // The tap at 296 500 picks answer 2; that box leaves the row, so seven remain and Confirm
        // appears.
        step("tap 296 500");
        assertEquals(2, Questions.getUserAnswer(host, 0));
        List<Component> shown = shown();
        assertTrue(text().contains("Confirm"));
        assertEquals(7, shown.stream().filter(c -> c.getClass().getSimpleName().equals("AnswerBox")).count());
        // Tapping 200 250 clears the choice: the answer goes back to -1 and all eight boxes show
        // again.
        step("tap 200 250");
        assertEquals(-1, Questions.getUserAnswer(host, 0));
        assertEquals(8, shown().stream().filter(c -> c.getClass().getSimpleName().equals("AnswerBox")).count());
        // The box at 66 500 is answer 0 (the restart test reads it back as 0), and 366 687
        // confirms it, so the test moves to question 1 and the bar shows 38 left.
        step("tap 66 500; tap 366 687");
        assertEquals(1, host.localStorage_getIntItem("currentQuestionNumber"));
        assertTrue(text(), text().startsWith("Questions left: 38 3.0|"));
        // A box on the second row is picked and then 115 687 skips: no answer is stored, but the
        // index still moves on to 2.
        step("tap 66 595; tap 115 687");
        assertEquals(-1, Questions.getUserAnswer(host, 1));
        assertEquals(2, host.localStorage_getIntItem("currentQuestionNumber"));
        for (int q = 1; q < 39; q++) Questions.setUserAnswer(host, q, 3);
        host.localStorage_setIntItem("currentQuestionNumber", 1);
        Questions.setUserAnswer(host, 1, -1);
        open(Game.class);
        // With every other question answered and question 1 cleared and current, confirming it
        // leaves none unanswered, and results open.
        step("tap 411 500; tap 366 687");
        assertTrue(screen() instanceof ResultsScreen);
    }

    @Test
    public void theTimeBarCountsDownAndTheEndOpensResults() throws Exception {
        inTest(0, 600);
        step("wait 2");
        // Two seconds take the stored time from 600 to 598, shown as minutes and seconds, 09:58.
        assertEquals(598, host.localStorage_getIntItem("secondsLeft"));
        assertTrue(text(), text().contains("|09:58 75.0|"));
        host.localStorage_setIntItem("secondsLeft", 2);
        // With 2 seconds left, a 3-second wait runs the clock out and opens the results.
        step("wait 3");
        assertTrue(screen() instanceof ResultsScreen);
    }

    @Test
    public void leavingTheTestAsksFirst() throws Exception {
        inTest(0, 2400);
        step("back");
        assertTrue(text().contains("Do you want to stop the test?"));
        // Back raises a question dialog; 240 480 closes it and stays in Game, while back followed
        // by 240 410 leaves for Start.
        step("tap 240 480");
        assertFalse(text().contains("Do you want to stop the test?"));
        assertTrue(screen() instanceof Game);
        step("back; tap 240 410");
        assertTrue(screen() instanceof StartScreen);
    }

    @Test
    public void resultsShowTheScoresAndTheButtonsWorkOnceFadedIn() throws Exception {
        inTest(0, 2400);
        // The first 21 answers are right: 21 of 39 is 53.8 percent, shown as 53%, with IQ 94.
        for (int q = 0; q < 21; q++) Questions.setUserAnswer(host, q, Questions.questions[q].rightAnswer.id);
        open(ResultsScreen.class);
        String text = text();
        assertTrue(text, text.contains("Your IQ: 94\n\nCorrect answers: 21 of 39 (53%)\n"
                + "Your result is higher than that of 35.7% of people of your age and sex.\n"
                + "Your result is higher than that of 45.9% of people of your sex.\n"
                + "Your result is higher than that of 48.7% of all people.\n"));
        assertTrue(shown().stream().anyMatch(c -> c.getClass().getSimpleName().equals("IQChart")));
        step("tap 240 535");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The button at 240 535 starts nothing at first; after five seconds, once faded in, it
        // starts an Intent with a market details URI.
        step("wait 5; tap 240 535");
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.bennettest", more.getDataString());
        // 240 610 starts an Intent for this app's market details page, and 240 685 returns to
        // Start.
        step("tap 240 610");
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.pelvavik.android.iqtest", rate.getDataString());
        step("tap 240 685");
        assertTrue(screen() instanceof StartScreen);
        open(ResultsScreen.class);
        step("back");
        assertTrue(screen() instanceof StartScreen);
    }

    @Test
    public void aRestartedAppResumesTheTest() throws Exception {
        inTest(3, 1000);
        // Box 0 is picked at question 3 before the restart. Game comes back with that answer,
        // Confirm shown and 1000 seconds as 16:40.
        step("tap 66 500; restart");
        assertTrue(screen() instanceof Game);
        assertEquals(0, Questions.getUserAnswer(host, 3));
        assertTrue(text(), text().contains("|16:40 58.0|") && text().contains("Confirm"));
        open(SelectAge.class);
        // A restart after opening SelectAge shows SelectAge again.
        step("restart");
        assertTrue(screen() instanceof SelectAge);
    }

    @Test
    public void backOnTheStartScreenFinishes() throws Exception {
        step("back");
        assertTrue(device.controller.get().isFinishing());
    }

    @Test
    public void aTurnedDeviceShowsTheLandscapeLayout() throws Exception {
        open(SelectAge.class);
        // Rotation swaps to an 800x480 landscape layout, where 583 349 hits the more60 button.
        step("rotate; tap 583 349");
        assertTrue(screen() instanceof Game);
        assertEquals(Age.more60.id, Questions.getAge(host));
    }
}
