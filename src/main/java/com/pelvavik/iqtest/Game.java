/*
 * One question screen of a timed 39-question test. The constructor reads currentQuestionNumber
 * from storage and builds the question area, eight answer tiles, skip and confirm buttons, a bar
 * for answered questions, a bar for time used and an exit dialog. Answers are saved per question
 * through Questions. Moving on stores the next unanswered index and calls ReloadActivity, so each
 * question gets a fresh Game. A 500 ms timer takes one second off the stored secondsLeft whenever
 * the clock second changes, and opens ResultsScreen at zero.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.DateTime;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.IntervalTimer;
import com.pelvavik.engine.MessageFormat;
import com.pelvavik.engine.ProgressBar;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.Strings;
import com.pelvavik.engine.TerminateGameDialog;
import com.pelvavik.engine.Time;
import com.pelvavik.engine.uHost;

public class Game extends Screen {

	/**
	 * Question indexes run 0 to 38; goToNextUnanswered wraps back to 0 here, and the answered bar
	 * divides by this count.
	 */
	static final int QUESTION_COUNT = 39;
	/**
	 * A full test of 2400 seconds, or 40:00, used to turn secondsLeft into a percentage.
	 */
	static final int TEST_DURATION_SECONDS = 2400;

	MenuButton confirm_button;
	ProgressBar progress1_bar, progress2_bar;
	QuestionArea game_canvas;
	TerminateGameDialog confirmExitDialog;
	
	AnswerBox answerA, answerB, answerC, answerD, answerE, answerF, answerG, answerH;
	
	IntervalTimer gameTimer;
	
	/**
	 * The clock second of the last decrement. Starting at construction time means the first second
	 * is taken only after the clock moves on.
	 */
	long lastTimeSeconds = 0;
	
	public Game(ScreenView parent, uHost host) {
		super(parent, host);

		lastTimeSeconds = Time.GetCurrentTimeSeconds();
		
		FixedDesignPanel panel1 = new FixedDesignPanel(480, 700, 700, 400);
		panel1.setLeft(0);
		panel1.setTop(0);
		panel1.setRight(0);
		panel1.setBottom(0);
		AddChild(panel1);
		
		Image background = new Image(Images.bkg5_l, Images.bkg5_p);
		background.setLeft(0);
		background.setTop(0);
		background.setBottom(0);
		background.setRight(0);
		panel1.AddChild(background);
		
		CenteredFixedDesignPanel panel = new CenteredFixedDesignPanel(480, 700, 700, 400);
		panel.setLeft(0);
		panel.setTop(0);
		panel.setRight(0);
		panel.setBottom(0);
		
		panel1.AddChild(panel);
		
		progress1_bar = new ProgressBar();
		progress1_bar.setLeft(16, 5);
		progress1_bar.setTop(5, 15);
		progress1_bar.setWidth(447, 340);
		progress1_bar.setHeight(28, 20);
		panel.AddChild(progress1_bar);

		progress2_bar = new ProgressBar();
		progress2_bar.setLeft(16, 355);
		progress2_bar.setTop(38, 15);
		progress2_bar.setWidth(447, 340);
		progress2_bar.setHeight(28, 20);
		panel.AddChild(progress2_bar);

		// A missing key reads as 0, so a fresh run starts at question 0.
		final int qNumber = host.localStorage_getIntItem("currentQuestionNumber");
		
		// A negative value means unanswered; 0 to 7 picks a tile.
		int current = Questions.getUserAnswer(host, qNumber);
		
		Question q = Questions.questions[qNumber];
		game_canvas = new QuestionArea(q);
		game_canvas.setLeft(70, 10);
		game_canvas.setTop(130, 70);
		game_canvas.setWidth(338, 337);
		game_canvas.setHeight(241);
		game_canvas.setUserAnswer(current);
		// Clearing inside the question area goes through updateAnswer(-1), so the tiles, the
		// confirm button and storage stay in step.
		game_canvas.setOnClearAnswer(() -> {
			updateAnswer(qNumber, -1);
		});
		
		panel.AddChild(game_canvas);

		// The index in each lambda, 0 to 7, is the value stored as the answer; the alternate
		// coordinates place the tiles in a three-column grid.
		panel.AddChild(answerA = new AnswerBox(q.a1, 10, 435, 355, 65, () -> { updateAnswer(qNumber, 0); }));
		panel.AddChild(answerB = new AnswerBox(q.a2, 125, 435, 470, 65, () -> { updateAnswer(qNumber, 1); }));
		panel.AddChild(answerC = new AnswerBox(q.a3, 240, 435, 585, 65, () -> { updateAnswer(qNumber, 2); }));
		panel.AddChild(answerD = new AnswerBox(q.a4, 355, 435, 355, 150, () -> { updateAnswer(qNumber, 3); }));
		panel.AddChild(answerE = new AnswerBox(q.a5, 10, 530, 470, 150, () -> { updateAnswer(qNumber, 4); }));
		panel.AddChild(answerF = new AnswerBox(q.a6, 125, 530, 585, 150, () -> { updateAnswer(qNumber, 5); }));
		panel.AddChild(answerG = new AnswerBox(q.a7, 240, 530, 355, 235, () -> { updateAnswer(qNumber, 6); }));
		panel.AddChild(answerH = new AnswerBox(q.a8, 355, 530, 470, 235, () -> { updateAnswer(qNumber, 7); }));

		
		// Skip clears any chosen answer first, so this question stays unanswered and comes round
		// again.
		panel.AddChild(new MenuButton(AppResources.getString(Strings.skip), new int[][] { {15, 640, 200, 45}, {5, 350, 205, 40}}, () -> {
			updateAnswer(qNumber, -1);
			goToNextUnanswered(qNumber);
		}
		));
		// Confirm keeps the stored answer and moves on; the button is shown only while an answer
		// is chosen.
		panel.AddChild(confirm_button = new MenuButton(AppResources.getString(Strings.confirm), new int[][] { {266, 640, 200, 45}, {493, 350, 205, 40}}, () -> {
			goToNextUnanswered(qNumber);
		}
		));

		confirmExitDialog = new TerminateGameDialog(480, 700, 700, 400, 
				AppResources.getString(Strings.confirm_terminate_test_text), 
				AppResources.getString(Strings.confirm_terminate_test_yes), 
				AppResources.getString(Strings.confirm_terminate_test_no));
		
		confirmExitDialog.setLeft(0);
		confirmExitDialog.setTop(0);
		confirmExitDialog.setRight(0);
		confirmExitDialog.setBottom(0);

		confirmExitDialog.setOnYesClick(() -> {
			// Returns to StartScreen with history cleared; stored progress is not touched here.
			host.OpenActivity(StartScreen.class, true);
		});
		confirmExitDialog.setOnNoClick(() -> {
			confirmExitDialog.setVisibility(false);
		});

		panel1.AddChild(confirmExitDialog);

		
		gameTimer = new IntervalTimer();
		// Ticking twice a second makes sure each change of the clock second is seen.
		gameTimer.Start(500, () -> {
			processTime();
		});
		
		if(current == -1)
			confirm_button.setVisibility(false);
		
		// The chosen tile is hidden and all the others are shown; with -1, all eight are shown.
		answerA.setVisibility(current != 0);
		answerB.setVisibility(current != 1);
		answerC.setVisibility(current != 2);
		answerD.setVisibility(current != 3);
		answerE.setVisibility(current != 4);
		answerF.setVisibility(current != 5);
		answerG.setVisibility(current != 6);
		answerH.setVisibility(current != 7);
		
		int cnt = Questions.getUnansweredCount(host);
		
		progress1_bar.setText(MessageFormat.Format(AppResources.getString(Strings.questions_left), cnt));
		
		// With 29 unanswered, (39-29)/39*100 = 25.6, which rounds up to 26 percent.
		float progress_value = (float)com.pelvavik.engine.Math.Ceiling((double)(QUESTION_COUNT - cnt)/QUESTION_COUNT*100);
		progress1_bar.setValue(progress_value);

		// Run once now so the time bar is filled before the first tick.
		processTime();
		
		// Lets App.GetEntry reopen the test after a restart.
		host.localStorage_setStringItem("_lastScreen", "Game");
	}

	// Counts down the remaining test time once per second and ends the test at zero
	void processTime() {
		// Read from storage on every call, so the remaining time carries across reloads and
		// restarts. It drops by one for each observed change of the second, however long the gap
		// was.
		int secondsLeft = host.localStorage_getIntItem("secondsLeft");
		
		long time = Time.GetCurrentTimeSeconds();
		
		if(time != lastTimeSeconds) {
			secondsLeft -= 1;
			if(secondsLeft < 0)
				secondsLeft = 0;

			host.localStorage_setIntItem("secondsLeft", secondsLeft);
			lastTimeSeconds = time;
		}
		
		String time_str = new DateTime().AddSeconds(secondsLeft).ToString("mm:ss");
		// With 1800 seconds left, 1800/2400*100 = 75, so the bar shows 25 percent used.
		float time_value = (float)(100.0 - com.pelvavik.engine.Math.Ceiling(secondsLeft / (float)TEST_DURATION_SECONDS * 100f));
		progress2_bar.setText(time_str);
		progress2_bar.setValue(time_value);
		
		// Results open with history cleared; the stored 0 stays, so any later Game goes straight
		// to results again.
		if(secondsLeft == 0)
			host.OpenActivity(ResultsScreen.class, true);
	}

	/**
	 * Scans forward from the next index, wrapping 38 to 0, and stops at the first negative answer,
	 * storing it as currentQuestionNumber. The 39th step reaches the current question again, so a
	 * skipped question is found when it is the only one left. More than 100 steps, over two full
	 * passes, means every question is answered.
	 */
	private void goToNextUnanswered(int currentQuestion) {
		int cnt = 0;
		int qNumber = currentQuestion;
		
		while(true) {
			cnt++;
			if(cnt > 100)
				break;

			qNumber++;
			if(qNumber == QUESTION_COUNT)
				qNumber = 0;
			
			int ua = Questions.getUserAnswer(host, qNumber);
			
			if(ua < 0) {
				host.localStorage_setIntItem("currentQuestionNumber", qNumber);
				break;
			}
		}
		
		// cnt passes 100 only when no unanswered question was found, so the test ends.
		if(cnt > 100) {
			host.OpenActivity(ResultsScreen.class, true);
		}
		else {
			host.ReloadActivity();
		}
	}
	
	/**
	 * selectedIndex -1 clears the answer. The tiles, the confirm button, storage and the question
	 * area are all updated before the redraw.
	 */
	void updateAnswer(int questionNumber, int selectedIndex) {
		answerA.setVisibility(selectedIndex != 0);
		answerB.setVisibility(selectedIndex != 1);
		answerC.setVisibility(selectedIndex != 2);
		answerD.setVisibility(selectedIndex != 3);
		answerE.setVisibility(selectedIndex != 4);
		answerF.setVisibility(selectedIndex != 5);
		answerG.setVisibility(selectedIndex != 6);
		answerH.setVisibility(selectedIndex != 7);
		
		confirm_button.setVisibility(selectedIndex != -1);
		
		Questions.setUserAnswer(host, questionNumber, selectedIndex);
		game_canvas.setUserAnswer(selectedIndex);
		
		invalidate();
	}
	
	@Override
	public void onDestroy() {
		// Stopping the timer keeps a destroyed Game from taking more seconds; reload and
		// navigation destroy the old screen before building the next.
		super.onDestroy();
		
		if(gameTimer != null)
			gameTimer.Stop();
	}
	
	@Override
	public void onBackPressed() {
		// Back toggles the exit dialog instead of leaving the test.
		if(confirmExitDialog.isVisible()) {
			confirmExitDialog.setVisibility(false);
		}
		else {
			confirmExitDialog.setVisibility(true);
		}
	}
}
