/*
 * Hosts the game screen and a banner ad, and routes system events to the game engine. onCreate
 * sets the layout, limits ad content to a G rating, and starts the ads SDK asynchronously. A
 * runnable then checks once a second on the ad view until the SDK reports it is ready, and only
 * then loads one ad. The back key is forwarded to the ScreenView, and pause, resume and destroy
 * are forwarded to the ad view. Account names picked in an email chooser come back through
 * onActivityResult and go to callbacks queued by addEmailCallback.
 */
package com.pelvavik;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.android.iqtest.R;
import com.pelvavik.engine.Action;
import com.pelvavik.engine.Log;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.uHost;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Queue;

public class MainActivity extends Activity {

	/**
	 * Set only by the ads initialization listener and read by the retry runnable in onCreate; no
	 * ad is requested while it is false.
	 */
	boolean admobInitialized = false;
	AdView adView = null;
	/**
	 * Stays null until assigned from outside this class; onConfigurationChanged skips its language
	 * refresh while it is null.
	 */
	public uHost host = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key is consumed; it returns true even when no ScreenView is found, so the
		// game decides what back means, while any other key returns false as unhandled.
		switch (keyCode) { 
		case KeyEvent.KEYCODE_BACK:
			try {
				ScreenView v = ((ScreenView)findViewById(R.id.screenView));
				if(v != null) {
					v.onBackPressed();
				}
				return true;
			}
			catch(Exception e) { 
				return false;
			}
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set, so this call has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_top);
		
		try {
			// The rating is set globally before initialize so that it applies to every request
			// made through the SDK.
			RequestConfiguration.Builder requestConfigurationBuilder = new RequestConfiguration.Builder();
	        requestConfigurationBuilder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G);
	        RequestConfiguration requestConfiguration = requestConfigurationBuilder.build();
	        MobileAds.setRequestConfiguration(requestConfiguration);
	        	        
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
					admobInitialized = true;
					Log.DebugLine("Ads : onInitializationComplete");
				}
			});
		}
		catch(Exception e) {
			Log.DebugLine("Ads : Exception");
		}

		// The layout must contain this view; the retry runnable and the lifecycle methods
		// dereference it.
		this.adView = (AdView)findViewById(R.id.adView3);

		// Retry every second until the ads SDK has finished initializing
		Runnable r = new Runnable () {

			@Override
			public void run() {     
				if(admobInitialized) {
					try {
						adView.loadAd(buildAdRequest());
						Log.DebugLine("Ads : loadAd");
					}
					catch(Exception e) {
						Log.DebugLine("Ads : Exception");
						e.printStackTrace();
					}
				}
				else {
					// The runnable reposts itself until the flag is set, then makes a single load
					// attempt and stops.
					adView.postDelayed(this, 1000);
				}
			}
		};

		adView.postDelayed(r, 1000);

	}
	
	/**
	 * Repeats the G rating as a network extra on each request for the AdMob adapter, in addition
	 * to the global setting made in onCreate.
	 */
	AdRequest buildAdRequest() {
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");

		AdRequest request = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
		
		return request;
	}

	@Override
	public void onResume() {
		if(this.adView != null) {
			this.adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if(this.adView != null) {
			this.adView.pause();
		}
		super.onPause();
	}

	private boolean mAlternateTitle = false;

	/**
	 * Hashes the string's bytes in the platform default charset and returns 32 uppercase hex
	 * characters, two per digest byte; if MD5 is unavailable it returns the fixed constant below.
	 */
	public static String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns signed bytes into 0..255, e.g. byte -1 becomes 255 and
				// then "FF"; byte 10 gives "a", which becomes "A" and is padded to "0A".
				String h = Integer.toHexString(0xFF & aMessageDigest).toUpperCase();
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "00112233445566778899AABBCCDDEEFF";
	}


	public final static int REQUEST_CODE_EMAIL = 1;		
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Cancelled or other results leave the queued callbacks untouched, so they wait for a
		// later successful pick.
		if (requestCode == REQUEST_CODE_EMAIL && resultCode == RESULT_OK) {
			final String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
			if (accountName == null) {
				// problem retrieving the account
				return;
			}
			
			// Every queued callback gets the same account name; an exception from one is swallowed
			// so the rest still run, and clearing afterwards makes each registration fire at most
			// once.
			synchronized(emailCallbacks) {
				for(Action<String> a : emailCallbacks) {						
					if(a != null) {
						try {
							a.Invoke(accountName);
						}
						catch(Exception e) {					
						}
					}
				}
				emailCallbacks.clear();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(host != null) {
			try {
				// After a configuration change, the language saved in local storage is applied
				// again; any failure is ignored.
				String currentLanguage = host.localStorage_getStringItem("languagePref");
				if(currentLanguage != null) host.setCurrentLanguage(currentLanguage);
			}
			catch(Exception e) {

			}
		}
	}

	@Override
	public void onDestroy() {

		try {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		catch(Exception e) {

		}
		if(this.adView != null) {
			this.adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Restarts by finishing this instance and launching a new one with the same intent.
	 */
	public void recreateActivity() {
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

	
	public void ShowBusyIndicator(final String text) {
		// Throws on a null text, so callers must pass a string.
		final String textSave = new String(text);
		runOnUiThread(new Runnable() {
			public void run() {
				// Views are found by resource name at run time; if a layout lacks either id, that
				// part of the update is skipped.
				RelativeLayout busy_indicator = (RelativeLayout)findViewById(getBaseContext().getResources().getIdentifier("id/busy_indicator", null, getBaseContext().getPackageName()));
				if(busy_indicator != null) busy_indicator.setVisibility(View.VISIBLE);
				TextView busy_indicator_text = (TextView)findViewById(getBaseContext().getResources().getIdentifier("id/busy_indicator_text", null, getBaseContext().getPackageName()));
				if(busy_indicator_text != null) busy_indicator_text.setText(textSave);
			}
		});			
	}

	public void HideBusyIndicator() {
		runOnUiThread(new Runnable() {
			public void run() {
				RelativeLayout busy_indicator = (RelativeLayout)findViewById(getBaseContext().getResources().getIdentifier("id/busy_indicator", null, getBaseContext().getPackageName()));
				if(busy_indicator != null) busy_indicator.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * Guarded by its own monitor both when callbacks are added and when they are drained in
	 * onActivityResult.
	 */
	Queue<Action<String>> emailCallbacks = new ArrayDeque<Action<String>>();		
	
	public void addEmailCallback(Action<String> callback) {
		synchronized(emailCallbacks) {
			emailCallbacks.add(callback);
		}
	}
	
}
