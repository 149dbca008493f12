/*
 * Robolectric tests of the rules the IQ test is built on: scoring, the percent-to-IQ table, the
 * comparison tables chosen by sex and age, the score colours, the answer bounds, and how the host
 * parses stored values. launch starts the app and calls Questions.init with the host before any
 * test uses Questions. The answers, sex and age are written through that host, and each test reads
 * its results back through the same host.
 */
package com.pelvavik.engine;

import com.pelvavik.iqtest.Age;
import com.pelvavik.iqtest.Questions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The rules the IQ test rests on: scoring, the IQ, the comparison tables and colours, the
 * answer bounds, and how the host reads stored values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class RulesTest {

    final Device device = new Device();
    uHost host;

    @Before
    public void launch() {
        device.launch();
        host = device.controller.get().host;
        Questions.init(host);
    }

    @Test
    public void scoresCountOnlyTheRightAnswers() {
        Questions.setUserAnswer(host, 0, Questions.questions[0].rightAnswer.id);
        Questions.setUserAnswer(host, 1, Questions.questions[1].rightAnswer.id);
        // Answer ids run from 0 to 7, so adding one modulo 8 always gives an id other than the
        // right one.
        Questions.setUserAnswer(host, 2, (Questions.questions[2].rightAnswer.id + 1) % 8);
        assertEquals(2, Questions.getScores(host));
        // There are 39 questions (index 38 is the highest accepted), and three are answered, so 36
        // are left.
        assertEquals(36, Questions.getUnansweredCount(host));
    }

    @Test
    public void theIqIsTheNearestTableEntryAndTiesGoLower() {
        assertEquals(99, Questions.ConvertPercentToIQ(48.7f));
        assertEquals(100, Questions.ConvertPercentToIQ(50f));
        // Inputs are clamped to the table ends: anything low gives 40 and anything above 100 gives
        // 160.
        assertEquals(40, Questions.ConvertPercentToIQ(0.0005f));
        assertEquals(61, Questions.ConvertPercentToIQ(0.653f));
        assertEquals(40, Questions.ConvertPercentToIQ(-3f));
        assertEquals(160, Questions.ConvertPercentToIQ(150f));
    }

    @Test
    public void tablesArePickedBySexAndAgeAndFallBackToEveryone() {
        Questions.setAge(host, Age.age17_23);
        // With no sex set, both lookups give the table for everyone, the same 43.2 that
        // getComparisonPercentAll returns below.
        assertEquals(43.2f, Questions.getComparisonPercent(host, 20), 0);
        assertEquals(43.2f, Questions.getComparisonPercentSex(host, 20), 0);
        assertEquals(97, Questions.getStat(host, 20));
        // Setting the sex switches both lookups to different tables for the same score of 20.
        Questions.setSex(host, false);
        assertEquals(38.6f, Questions.getComparisonPercent(host, 20), 0);
        assertEquals(46.8f, Questions.getComparisonPercentSex(host, 20), 0);
        assertEquals(94, Questions.getStat(host, 20));
        Questions.setSex(host, true);
        Questions.setAge(host, Age.more60);
        assertEquals(62.8f, Questions.getComparisonPercent(host, 20), 0);
        assertEquals(40.7f, Questions.getComparisonPercentSex(host, 20), 0);
        assertEquals(91, Questions.getStat(host, 20));
        assertEquals(43.2f, Questions.getComparisonPercentAll(20), 0);
        // getIQ converts the comparison percent for the current sex and age, here 62.8.
        assertEquals(Questions.ConvertPercentToIQ(62.8f), Questions.getIQ(host, 20));
    }

    @Test
    public void colourBandsIncludeTheirUpperBounds() {
        // Each pair is a score at a band edge with its colour; for example 14 still gets yellow
        // and 15 gets the next band, so every upper bound falls inside its own band.
        int[][] scoreColour = {
                {0, Color.rgb(124, 0, 0)}, {3, Color.rgb(255, 0, 0)}, {14, Color.rgb(255, 255, 0)},
                {15, Color.rgb(0, 255, 33)}, {29, Color.rgb(94, 160, 103)}, {38, Color.rgb(168, 86, 157)},
                {39, Color.rgb(255, 0, 220)}};
        for (int[] sc : scoreColour) assertEquals("score " + sc[0], sc[1], Questions.getStatColor(host, sc[0]));
    }

    @Test
    public void answerIndexesAreBounded() {
        // Question indexes must lie in 0..38 and answer ids in 0..7.
        assertThrows(RuntimeException.class, () -> Questions.setUserAnswer(host, -1, 0));
        assertThrows(RuntimeException.class, () -> Questions.setUserAnswer(host, 39, 0));
        assertThrows(RuntimeException.class, () -> Questions.setUserAnswer(host, 0, 8));
        assertThrows(RuntimeException.class, () -> Questions.getUserAnswer(host, 39));
        Questions.setUserAnswer(host, 38, 7);
        assertEquals(7, Questions.getUserAnswer(host, 38));
    }

    @Test
    public void storedValuesReadQuotedOrNot() {
        // A value stored with quotes still parses as a number.
        host.localStorage_setItem("n", "\"12\"");
        assertEquals(12, host.localStorage_getIntItem("n"));
        host.localStorage_setItem("f", "\"2.5\"");
        assertEquals(2.5f, host.localStorage_getFloatItem("f"), 0);
        host.localStorage_setItem("b", "\"TRUE\"");
        assertTrue(host.localStorage_getBooleanItem("b"));
        host.localStorage_setItem("b", "yes");
        // "yes" is not read as true, so it gives false even with a default of true; the default
        // applies only to a missing key.
        assertFalse(host.localStorage_getBooleanItem("b", true));
        assertTrue(host.localStorage_getBooleanItem("missing", true));
        // Only the outer pair of quotes is stripped.
        host.localStorage_setItem("s", "\"\"x\"\"");
        assertEquals("\"x\"", host.localStorage_getStringItem("s"));
        host.localStorage_setItem("s", "plain");
        assertEquals("plain", host.localStorage_getStringItem("s"));
        host.localStorage_setFloatItem("n", 1.5f);
        // A stored float is not rounded when read as an int; the read throws instead.
        assertThrows(NumberFormatException.class, () -> host.localStorage_getIntItem("n"));
    }
}
