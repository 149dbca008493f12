/*
 * Asks the test taker's age with six buttons. Each button stores one Age value through
 * Questions.setAge, then runTest resets the stored timer and question index and opens Game. The
 * layout follows the other screens: a full-screen panel with a background image and a centred
 * layout on top, using separate portrait and landscape sizes. Back returns to SelectSex.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.Strings;
import com.pelvavik.engine.uHost;

public class SelectAge extends Screen {

    public SelectAge(ScreenView screenView, uHost host) {
        super(screenView, host);

        // The same design sizes go to both panels so the centred layout lines up with the outer
        // panel.
        FixedDesignPanel panel = new FixedDesignPanel(480, 670, 700, 315);
        panel.setLeft(0);
        panel.setTop(0);
        panel.setRight(0);
        panel.setBottom(0);
        AddChild(panel);

        Image background = new Image(Images.bkg5_l, Images.bkg5_p);
        background.setLeft(0);
        background.setTop(0);
        background.setBottom(0);
        background.setRight(0);
        panel.AddChild(background);

        CenteredFixedDesignPanel mainLayout = new CenteredFixedDesignPanel(480, 670, 700, 315);
        mainLayout.setLeft(0);
        mainLayout.setTop(0);
        mainLayout.setRight(0);
        mainLayout.setBottom(0);
        panel.AddChild(mainLayout);

        Label question = new Label(AppResources.getString(Strings.your_age));
        // The first value is for portrait, the second for landscape.
        question.setTop(20, 10);
        question.setLeft(30, 30);
        question.setWidth(420, 640);
        question.setHeight(80, 75);
        question.setFontSize(36);
        mainLayout.AddChild(question);

        // Portrait stacks the six buttons in one column, 70 high and spaced every 90 units from y
        // 115. Landscape uses two columns at x 35 and 360, with rows at y 95, 170 and 245.
        mainLayout.AddChild(new MenuButton(AppResources.getString(Strings.less13),
                new int[][]{
                        {35,115,410,70},
                        {35,95,305,60}},
                () -> {
                    // setAge runs before runTest, so the age is already stored when Game opens.
                    Questions.setAge(host, Age.less13); runTest();
                }));

        mainLayout.AddChild(new MenuButton(AppResources.getString(Strings.from13to16),
                new int[][]{
                        {35,205,410,70},
                        {35,170,305,60}}, //portrait, landscape
                () -> {
                    Questions.setAge(host, Age.age13_16); runTest();
                }));

        mainLayout.AddChild(new MenuButton(AppResources.getString(Strings.from17to23),
                new int[][]{
                        {35,295,410,70},
                        {35,245,305,60}},
                () -> {
                    Questions.setAge(host, Age.age17_23);  runTest();
                }));

        mainLayout.AddChild(new MenuButton(AppResources.getString(Strings.from24to35),
                new int[][]{
                        {35,385 ,410, 70},
                        {360, 95, 305, 60}},
                () -> {
                    Questions.setAge(host, Age.age24_35); runTest();
                }));

        mainLayout.AddChild(new MenuButton(AppResources.getString(Strings.from36to60),
                new int[][]{
                        {35,475,410,70},
                        {360,170,305,60}},
                () -> {
                    Questions.setAge(host, Age.age36_60); runTest();
                }));

        mainLayout.AddChild(new MenuButton(AppResources.getString(Strings.more60),
                new int[][]{
                        {35,565,410,70},
                        {360,245,305,60}},
                () -> {
                    Questions.setAge(host, Age.more60); runTest();
                }));

        // Stores this screen's name under _lastScreen, as each screen here does.
        host.localStorage_setStringItem("_lastScreen", "SelectAge");
    }

    /**
     * Resets the time limit to the test's 40 minutes and the question index to 0 before opening
     * Game, so progress from an earlier run is dropped.
     */
    private void runTest(){
        host.localStorage_setIntItem("secondsLeft",Game.TEST_DURATION_SECONDS);
        host.localStorage_setIntItem("currentQuestionNumber",0);
        host.OpenActivity(Game.class, true);
    }

    @Override
    public void onBackPressed() {
        // Back goes one step back in the flow, to the sex choice.
        host.OpenActivity(SelectSex.class, true);
    }
}
