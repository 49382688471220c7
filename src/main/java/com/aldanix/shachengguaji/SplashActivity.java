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
		Intent intent = new Intent(SplashActivity.this,AppActivity.class);     //用Intent启动AppActivity
        startActivity(intent); 
        SplashActivity.this.finish();														//启动完毕后销毁该Activity
	}
}
