/*
 * Builds the opening screen: a title, three description paragraphs separated by blank lines in one
 * fitted text block, a start button and a version label. Start calls Questions.init and opens
 * SelectSex; back exits the app. The constructor also turns off keep-screen-on and records the
 * screen name under _lastScreen.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.MessageFormat;
import com.pelvavik.engine.MultylineTextFitted;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.Strings;
import com.pelvavik.engine.uHost;

public class StartScreen extends Screen{

    public StartScreen(ScreenView screenView,  uHost host) {
        super(screenView, host);

        FixedDesignPanel fixedDesignPanel = new FixedDesignPanel(480, 700, 700, 400);
        fixedDesignPanel.setLeft(0);
        fixedDesignPanel.setTop(0);
        fixedDesignPanel.setRight(0);
        fixedDesignPanel.setBottom(0);
        AddChild(fixedDesignPanel);

        Image background = new Image(Images.bkg5_l, Images.bkg5_p);
        background.setLeft(0);
        background.setTop(0);
        background.setBottom(0);
        background.setRight(0);
        fixedDesignPanel.AddChild(background);

        // Added after the background so its children draw on top.
        CenteredFixedDesignPanel mainLayout = new CenteredFixedDesignPanel(480, 700, 700, 400);
        mainLayout.setLeft(0);
        mainLayout.setTop(0);
        mainLayout.setRight(0);
        mainLayout.setBottom(0);
        fixedDesignPanel.AddChild(mainLayout);

        Label title = new Label(AppResources.getString(Strings.test_desc_title));
        title.setTop(30,10);
        title.setLeft(10,10);
        title.setRight(10,10);
        title.setHeight(50,50);
        title.setFontSize(30);
        mainLayout.AddChild(title);

        // Blank lines between the three strings separate the paragraphs inside the fitted block.
        MultylineTextFitted description = new MultylineTextFitted(AppResources.getString(Strings.test_desc1) + "\n\n" + AppResources.getString(Strings.test_desc2) +  "\n\n" + AppResources.getString(Strings.test_desc3));
        description.setLeft(10,10);
        description.setTop(90,70);
        description.setRight(10,10);
        description.setHeight(480,270);
        description.setFontSize(26);
        mainLayout.AddChild(description);

        MenuButton start = new MenuButton(AppResources.getString(Strings.start_test),
                new int[][]{{115,575 ,250, 50},{237, 345, 225, 40}},
                () -> {
                    // Questions.init runs before SelectSex opens, ahead of the setSex and setAge
                    // calls made on the following screens.
                    Questions.init(host); host.OpenActivity(SelectSex.class, true);
                });
        mainLayout.AddChild(start);

        // The version text is filled in from the host's app version name.
        Label version = new Label(MessageFormat.Format(
                AppResources.getString(Strings.version_text),
                host.getAppVersionName()));

        version.setFont(AppResources.getFont(AppResources.Fonts.tahoma));
        version.setBottom(0);
        version.setRight(0);
        version.setColor(0xFF000000);
        version.setWidth(100);
        version.setHeight(20);
        version.setFontSize(15);

        // Added to the outer panel rather than the centred layout, so setBottom(0) and setRight(0)
        // pin it to the panel's bottom-right corner.
        fixedDesignPanel.AddChild(version);

        // Turned off on this screen, which both the back key and start-over on the results screen
        // lead to.
        host.KeepScreenOn(false);

        host.localStorage_setStringItem("_lastScreen", "StartScreen");
    }

    @Override
    public void onBackPressed() {
        // Back here exits the app instead of opening another screen.
        host.Exit();
    }

}
