/*
 * Shows a white splash through the SDK splash base and, when it stops, starts AppActivity and
 * finishes itself.
 */
package com.aldanix.shachengguaji;

import android.content.Intent;
import android.graphics.Color;

import com.torberio.game.proxy.XMSplashActivity;

public class SplashActivity extends XMSplashActivity {
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
	@Override
	public void onSplashStop() {
		Intent intent = new Intent(this,AppActivity.class);     //用Intent启动AppActivity
        startActivity(intent); 
        finish();														//启动完毕后销毁该Activity
	}
}
