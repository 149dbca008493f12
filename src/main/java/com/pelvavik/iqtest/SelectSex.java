/*
 * Asks the test taker's sex with two buttons that pass true or false to Questions.setSex and then
 * open SelectAge. Unlike the other screens, every design size is 480 and each setter and button
 * takes a single value, so both orientations share one layout. Back returns to StartScreen.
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

public class SelectSex extends Screen {

    public SelectSex(ScreenView screenView, uHost host) {
        super(screenView, host);

        // Square 480 design in both orientations.
        FixedDesignPanel panel = new FixedDesignPanel(480, 480, 480, 480);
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

        CenteredFixedDesignPanel mainLayout = new CenteredFixedDesignPanel(480, 480, 480, 480);
        mainLayout.setLeft(0);
        mainLayout.setTop(0);
        mainLayout.setRight(0);
        mainLayout.setBottom(0);
        panel.AddChild(mainLayout);

        Label question = new Label(AppResources.getString(Strings.your_sex));
        question.setLeft(30);
        question.setTop(105);
        question.setWidth(420);
        question.setHeight(80);
        question.setFontSize(40);
        mainLayout.AddChild(question);


        mainLayout.AddChild(new MenuButton(AppResources.getString(Strings.sex_male),35,200,410,70,
                () -> {
                    // Passes true for male and false for female; the value is stored before
                    // SelectAge opens.
                    Questions.setSex(host, true); host.OpenActivity(SelectAge.class, true);
                }));

        mainLayout.AddChild(new MenuButton(AppResources.getString(Strings.sex_female),35,290,410,70,
                () -> {
                    Questions.setSex(host, false); host.OpenActivity(SelectAge.class, true);
                }));


        // Records this screen's name under _lastScreen.
        host.localStorage_setStringItem("_lastScreen", "SelectSex");
    }

    @Override
    public void onBackPressed() {
        host.OpenActivity(StartScreen.class, true);
    }
}
