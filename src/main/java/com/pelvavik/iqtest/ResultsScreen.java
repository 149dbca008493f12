/*
 * Builds the end-of-test screen. It reads the score from Questions, formats an IQ line and four
 * comparison lines into one text block, shows an IQChart of the score, and adds three buttons that
 * fade in one after another. The buttons start unclickable; an interval timer raises their
 * opacities, enables each button once its opacity passes 1, and then stops itself. onDestroy also
 * stops the timer, and both the back key and the start-over button open StartScreen.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.IntervalTimer;
import com.pelvavik.engine.MessageFormat;
import com.pelvavik.engine.MultylineTextFitted;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.Strings;
import com.pelvavik.engine.uHost;

public class ResultsScreen extends Screen {

    IntervalTimer animationTimer;
    MenuButton moreTestsButton, rateButton, startOverButton;
    /**
     * Opacities start below zero, so setOpacity clamps them to invisible. At 0.01 per tick, the
     * first button starts to appear after about 100 ticks and the others about 30 and 60 ticks
     * later.
     */
    float button1Opacity = -1 ;
    float button2Opacity = -1 - 0.3f;
    float button3Opacity = -1 - 0.6f;

    public ResultsScreen(ScreenView screenView, uHost host) {
        super(screenView, host);

        // The outer panel fills the screen. The background and then the centred layout are added
        // to it, so the layout draws over the background.
        FixedDesignPanel panel = new FixedDesignPanel(480, 700, 700, 400);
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

        CenteredFixedDesignPanel mainLayout = new CenteredFixedDesignPanel(480, 700, 700, 400);
        mainLayout.setLeft(0);
        mainLayout.setTop(0);
        mainLayout.setRight(0);
        mainLayout.setBottom(0);
        panel.AddChild(mainLayout);

        int scores = Questions.getScores(host);
        // Float division avoids integer truncation before taking the percentage; 45 of 60 gives
        // 75.
        double userResult = com.pelvavik.engine.Math.Floor((float)scores / Questions.getTotalQuestions() * 100);
        String result = MessageFormat.Format(AppResources.getString(Strings.your_result),Questions.getIQ(host, scores)) + "\n\n";
        result += MessageFormat.Format(AppResources.getString(Strings.level_correct_answers), scores, Questions.getTotalQuestions(),userResult) + "\n";
        result += MessageFormat.Format(AppResources.getString(Strings.final_your_level_is1), Questions.getComparisonPercent(host, scores)) + "\n";
        result += MessageFormat.Format(AppResources.getString(Strings.final_your_level_is2), Questions.getComparisonPercentSex(host, scores)) + "\n";
        result += MessageFormat.Format(AppResources.getString(Strings.final_your_level_is3), Questions.getComparisonPercentAll(scores)) + "\n";
        MultylineTextFitted resultTxt = new MultylineTextFitted(result);
        // Two-value setters and layout rows give the portrait value first and the landscape value
        // second.
        resultTxt.setLeft(20, 5);
        resultTxt.setTop(5, 5);
        resultTxt.setWidth(440, 690);
        resultTxt.setHeight(190, 160);
        resultTxt.setFontSize(23);
        resultTxt.setTextColor(0xFF000000);
        mainLayout.AddChild(resultTxt);

        IQChart chart = new IQChart(scores, Questions.getTotalQuestions(), host);
        chart.setLeft(30, 5);
        chart.setTop(220, 170);
        chart.setWidth(420, 340);
        chart.setHeight(230, 210);
        mainLayout.AddChild(chart);

        //More tests
        moreTestsButton = new MenuButton(AppResources.getString(Strings.more_tests_button),
                new int[][]{{25,480,430,60},{360,200,330,50}},
                () -> {
                    host.OpenMarketApp("com.example.bennettest", "YOUR_APP_STORE_ID");
                });

        // Set before the button is added, so taps are ignored while it is still fading in.
        moreTestsButton.isClickable = false;
        mainLayout.AddChild(moreTestsButton);

        //Rate app
        rateButton = new MenuButton(AppResources.getString(Strings.rate_app),
                new int[][]{{25,555,430, 60},{360,260,330, 50}},
                () -> {
                    host.RateButtonPressed();
                });
        rateButton.isClickable = false;
        mainLayout.AddChild(rateButton);

        //Start over
        startOverButton = new MenuButton(AppResources.getString(Strings.start_over),
                new int[][]{{25,630,430,60},{360,320,330,50}},//portrait, landscape
                () -> {
                    host.OpenActivity(StartScreen.class, true);
                });
        startOverButton.isClickable = false;
        mainLayout.AddChild(startOverButton);


        //Create and run animation timer for button opacity
        animationTimer = new IntervalTimer();
        // Runs at an interval of 10. Each tick adds 0.01 to all three opacities, so the first
        // button passes 1 after roughly 200 ticks.
        animationTimer.Start(10, () -> {
            button1Opacity += 0.01f;
            button2Opacity += 0.01f;
            button3Opacity += 0.01f;

            moreTestsButton.setOpacity(button1Opacity);
            rateButton.setOpacity(button2Opacity);
            startOverButton.setOpacity(button3Opacity);

            // Each button becomes clickable only after its opacity exceeds 1, when it is fully
            // drawn.
            if(button1Opacity > 1){
                moreTestsButton.isClickable = true;
            }
            if(button2Opacity > 1){
                rateButton.isClickable = true;
            }
            if(button3Opacity > 1){
                startOverButton.isClickable = true;
            }

            // The timer stops only once the most delayed button is done; invalidate repaints the
            // screen on every tick.
            if(button1Opacity > 1 && button2Opacity > 1 && button3Opacity > 1)
            animationTimer.Stop();
            invalidate();
        });

        // Records this screen's name under the same key that each screen here writes.
        host.localStorage_setStringItem("_lastScreen", "ResultsScreen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the timer so its callback no longer touches the buttons after the screen is gone.
        if (animationTimer != null) animationTimer.Stop();
    }

    @Override
    public void onBackPressed() {
        // Back skips the other screens and returns straight to StartScreen.
        host.OpenActivity(StartScreen.class, true);
    }
}
