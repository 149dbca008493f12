/*
 * Connects the screens to Android services: a key-value store backed by SharedPreferences, screen
 * navigation, app language, store links, toasts and version info. Every stored value is a string.
 * Typed setters write its plain text, localStorage_setStringItem wraps it in double quotes, and
 * the typed getters strip one pair of quotes before parsing, so either form reads back. Navigation
 * builds each screen by reflection through a public (ScreenView, uHost) constructor and assigns it
 * to screenView.currentScreen. It also keeps a stack of earlier screen classes that CloseActivity
 * pops to go back. The user UID is cached in memory under a lock after its first read.
 */
package com.pelvavik.engine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelvavik.MainActivity;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class uHost {
	
	MainActivity activity = null;
	SharedPreferences sharedPref = null;
	ScreenView screenView = null;
	Context context = null;
	
	/**
	 * Classes of screens left through OpenActivity, newest on top; CloseActivity rebuilds the top
	 * class and finishes the activity once the stack is empty.
	 */
	Stack<Class<?>> history = new Stack<Class<?>>();
	
	/**
	 * Separates "not read yet" from "read, but null", so a missing PLAYER_UID is looked up in
	 * storage only once.
	 */
	boolean _userUIDLoaded = false;
	String _userUID = null;
	
	public uHost(Context context, MainActivity activity, ScreenView screenView) {
		this.context = context;
		this.screenView = screenView;
		this.activity = activity;
		
		// Opened once here; every localStorage_* method and GetAppScreenOrientation share this
		// preferences file.
		this.sharedPref = activity.getSharedPreferences("com.pelvavik.MainActivity", Context.MODE_PRIVATE);
	}
	
	/**
	 * Window flags are changed inside a Runnable posted with runOnUiThread, so any thread may call
	 * this; exceptions are caught and dropped on both threads.
	 */
	public void KeepScreenOn(boolean val) {
		// Final copy so the anonymous Runnable can capture the argument.
		final boolean val_ = val;
		
		try {
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						if(val_)
							activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						else
							activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					}
					catch(Exception e) {}
				}
			}
			);
		}
		catch(Exception e) {}
	}
	
	/**
	 * Raw stored text with any quotes kept, or null when the key is absent.
	 */
	public String localStorage_getItem(String key)
	{
		return sharedPref.getString(key, null);
	}
	
	// String values are stored wrapped in double quotes
	public String localStorage_getStringItem(String key)
	{
		String result = localStorage_getItem(key);
		
		if(result == null)
			return null;
		
		// A stored "\"en\"" returns en; text not both starting and ending with a quote is returned
		// unchanged.
		if(result.startsWith("\"") && result.endsWith("\""))
			return result.substring(1, result.length() - 1);
		
		return result;
	}
	
	/**
	 * A missing key gives 0; "\"1.5\"" and "1.5" both give 1.5, and non-numeric text makes
	 * Float.parseFloat throw NumberFormatException.
	 */
	public float localStorage_getFloatItem(String key)
	{
		String result = localStorage_getItem(key);
		
		if (result == null)
			return 0;
		
		if(result.startsWith("\"") && result.endsWith("\""))
			result = result.substring(1, result.length() - 1);
		
		return Float.parseFloat(result);
	}
	
	public boolean localStorage_getBooleanItem(String key)
	{
		return localStorage_getBooleanItem(key, false);
	}
	
	/**
	 * A missing key gives theDefault; otherwise Boolean.parseBoolean returns true only for "true"
	 * in any letter case, and false for all other text.
	 */
	public boolean localStorage_getBooleanItem(String key, boolean theDefault)
	{
		String result = localStorage_getItem(key);
		
		if(result == null)
			return theDefault;
		
		if(result.startsWith("\"") && result.endsWith("\""))
			result = result.substring(1, result.length() - 1);
		
		return Boolean.parseBoolean(result);
	}
	
	/**
	 * A missing key gives 0, "42" gives 42, and text that is not an integer makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	public int localStorage_getIntItem(String key)
	{
		String result = localStorage_getItem(key);
		
		if (result == null)
			return 0;
		
		if(result.startsWith("\"") && result.endsWith("\""))
			result = result.substring(1, result.length() - 1);
		
		return Integer.parseInt(result);
	}
	
	public String GetAppScreenOrientation()
	{
		// Read raw, without quote stripping; gives AUTO when the key was never written.
		return sharedPref.getString("_FFFFFFFF_APP_SCREEN_ORIENT", "AUTO");
	}
	
	public void localStorage_setFloatItem(String key, float val)
	{
		// apply() writes to disk in the background, but the in-memory preferences are updated at
		// once, so an immediate read sees the new value.
		sharedPref.edit().putString(key, Float.toString(val)).apply();
	}

	public void localStorage_setBooleanItem(String key, boolean val)
	{
		sharedPref.edit().putString(key, Boolean.toString(val)).apply();
	}
	
	public void localStorage_setIntItem(String key, int val)
	{
		sharedPref.edit().putString(key, Integer.toString(val)).apply();
	}
	
	public void localStorage_setStringItem(String key, String val)
	{
		// A null val is stored as the text "null" in quotes, so localStorage_getStringItem later
		// returns the string "null", not null.
		sharedPref.edit().putString(key, "\""+val+"\"").apply();
	}
	
	public void localStorage_setItem(String key, String val)
	{
		sharedPref.edit().putString(key, val).apply();
	}
	
	public void localStorage_removeItem(String key)
	{
		sharedPref.edit().remove(key).apply();
	}
	
	public void localStorage_clear()
	{
		// Removes every key in the file, including languagePref, PLAYER_UID and the screen
		// orientation setting.
		sharedPref.edit().clear().apply();
	}
	
	/**
	 * Sets the JVM default locale and pushes the same configuration into the base, application and
	 * activity resources, so string lookups through any of them use lang. The choice is then saved
	 * quoted under languagePref.
	 */
	public void setCurrentLanguage(String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);

		Configuration config = new Configuration();
		config.locale = locale;

		activity.getBaseContext().getResources().updateConfiguration(config,
				activity.getBaseContext().getResources().getDisplayMetrics());

		activity.getApplicationContext().getResources()
				.updateConfiguration(config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());

		activity.getResources().updateConfiguration(config,
				activity.getBaseContext().getResources().getDisplayMetrics());

		localStorage_setStringItem("languagePref", lang);
	}
	
	public String getCurrentLanguage() {
		
		String currentLanguage = Locale.getDefault().getLanguage(); 
		
		if (currentLanguage == null)
			currentLanguage = "en";
		
		// A saved languagePref wins over the device locale; with "de" saved, "de" is returned even
		// when the default language is "en".
		String pref = localStorage_getStringItem("languagePref");
		
		if (pref == null)
			return currentLanguage;
		
		return pref;
	}
	
	public void OpenActivity(Class<?> activityClass)
	{
		OpenActivity(activityClass, false);
	}
	
	/**
	 * The current screen's class is pushed before that screen is destroyed, so CloseActivity can
	 * return to it. Clearing comes after the push, so with clearHistory the screen just left is
	 * dropped as well. getConstructor finds only public constructors, and any failure is printed
	 * while the view is still invalidated.
	 */
	public void OpenActivity(Class<?> activityClass, boolean clearHistory)
	{
		try {
			if(screenView.currentScreen != null) {
				history.push(screenView.currentScreen.getClass());
				screenView.currentScreen.onDestroy();
			}
			
			if(clearHistory)
				history.clear();
			
			Constructor<?> constructor = activityClass.getConstructor(new Class[] {ScreenView.class, uHost.class});
			
			constructor.setAccessible(true);
			
			screenView.currentScreen = (Screen) constructor.newInstance(new Object[] {screenView, this});
			// Lays the new screen out against the view's present size before it is first drawn.
			screenView.initScreenSizes(screenView.getWidth(), screenView.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
		screenView.invalidate();
	}
	
	/**
	 * Rebuilds the same screen class without touching history, so a new instance re-reads its
	 * state from storage. Unlike OpenActivity, it does not invalidate the view.
	 */
	public void ReloadActivity()
	{
		if(screenView.currentScreen == null) return;
		
		Class<?> activityClass = screenView.currentScreen.getClass();
		
		try {
			screenView.currentScreen.onDestroy();
			
			Constructor<?> constructor = activityClass.getConstructor(new Class[] {ScreenView.class, uHost.class});
			
			constructor.setAccessible(true);
			
			screenView.currentScreen = (Screen) constructor.newInstance(new Object[] {screenView, this});
			screenView.initScreenSizes(screenView.getWidth(), screenView.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void RateButtonPressed()
	{
		OpenMarketApp(activity.getPackageName(), null);
	}
	
	/**
	 * The market: URI is tried first; if no app can handle it, startActivity throws and the web
	 * store URL is opened instead. NEW_TASK is added because the start goes through the base
	 * context rather than the activity.
	 */
	public void OpenMarketApp(String appName, String developerName)
	{
		final String appPackageName = appName;
		try {
		  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
		  
		  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  
		  activity.getBaseContext().startActivity(intent);
		} catch (Exception anfe) {
			// Fall back to the web store page
			try {
		        Intent intent = new Intent(Intent.ACTION_VIEW,
		        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
		        
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        activity.getBaseContext().startActivity(intent);
		    } catch (Exception e) {}
		}
	}
	
	public void Exit()
	{
		activity.finish();
	}
	
	public void LogMessage(String message)
	{
		Log.DebugLine(message);
	}
	
	public void CloseActivity()
	{
		// With no earlier screen left, going back closes the whole activity.
		if(history.empty()) {
			activity.finish();
			return;
		}
		
		if(screenView.currentScreen != null)
			screenView.currentScreen.onDestroy();
		
		// The popped class is not pushed again, so repeated calls walk back one screen at a time.
		Class<?> activityClass = history.pop();
		
		if(activityClass != null) {
			try {
				Constructor<?> constructor = activityClass.getConstructor(new Class[] {ScreenView.class, uHost.class});
				
				constructor.setAccessible(true);
				
				screenView.currentScreen = (Screen) constructor.newInstance(new Object[] {screenView, this});
				screenView.initScreenSizes(screenView.getWidth(), screenView.getHeight());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		screenView.invalidate();
	}
	
	public String GetCurrentTimeFormated(String format)
	{
		// Uses SimpleDateFormat patterns in the default locale, so "HH:mm" at 14:05 gives "14:05".
		// An invalid pattern throws IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String currentDateandTime = sdf.format(new Date());
		return currentDateandTime;
	}
	
	public void SetUserUID(String value)
	{
		// The cache and storage change under the same lock that GetUserUID uses, so a reader never
		// sees a half-done update.
		synchronized(this) {
			_userUID = value;
			_userUIDLoaded = true;
			
			localStorage_setStringItem("PLAYER_UID", value);
		}
	}
	
	public String GetUserUID() {
		synchronized(this) {
			if(!_userUIDLoaded)
			{
				_userUID = localStorage_getStringItem("PLAYER_UID");
				_userUIDLoaded = true;
			}
			
			return _userUID;
		}
	}
	
	public void ShowToast(String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public String getAppVersionName() {
		String appVersion;
		
		try {
			PackageManager manager = context.getPackageManager();
		    PackageInfo info = manager.getPackageInfo(
		            context.getPackageName(), 0);
		    appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Used when the package manager cannot find this app's own package.
			appVersion = "0.0";
		}
		
		return appVersion;
	}
}
