/*
 * Chooses the first screen from the "_lastScreen" key that screens write, so the app resumes where
 * it was left; a missing or unknown name starts at StartScreen.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.Screen;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.uHost;

public class App {

	public static String APP_NAME = "iqtest";
	
	// Resumes the screen that was open last
	public static Screen GetEntry(ScreenView parent, uHost host) {
		// Read through the quote-stripping getter, matching how Game stores it with
		// localStorage_setStringItem.
		String lastScreen = host.localStorage_getStringItem("_lastScreen");
		
		if (lastScreen == null)
			lastScreen = "";
		
		switch(lastScreen) {
		case "Game":
			return new Game(parent, host);
		case "ResultsScreen":
			return new ResultsScreen(parent, host);
		case "SelectSex":
			return new SelectSex(parent, host);
		case "SelectAge":
			return new SelectAge(parent, host);
		default:
			return new StartScreen(parent, host);
		}
	}
}
