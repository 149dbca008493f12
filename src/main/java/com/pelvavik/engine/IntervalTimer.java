package com.pelvavik.engine;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the UI thread every interval until Stop is called.
 */
public class IntervalTimer {

	Handler handler = new Handler(Looper.getMainLooper());
	Runnable tick = null;

	public void Start(final int milliseconds, final ActionVoid action) {
		Stop();
		tick = new Runnable() {
			@Override
			public void run() {
				action.Invoke();
				// The action may have stopped this timer.
				if (tick == this) handler.postDelayed(this, milliseconds);
			}
		};
		handler.postDelayed(tick, milliseconds);
	}

	public void Stop() {
		if (tick != null) handler.removeCallbacks(tick);
		tick = null;
	}
}
