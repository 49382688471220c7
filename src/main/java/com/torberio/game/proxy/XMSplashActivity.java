/*
 * Shows a full-screen splash in one plain color: onCreate sets a bare View painted with
 * getBackgroundColor() and posts onSplashStop() to the main looper 2000 ms later. The subclass
 * decides what follows.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/** Shows getBackgroundColor() for a moment, then calls onSplashStop(). */
public abstract class XMSplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundColor(getBackgroundColor());
		setContentView(view);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, 2000);
	}

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();
}
