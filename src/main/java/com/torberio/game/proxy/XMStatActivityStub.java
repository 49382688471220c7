package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** The stat layer under the channel's activity stub: the lifecycle hooks that a channel fills, and role data. */
public class XMStatActivityStub {

	public void applicationInit(Activity context) {
	}

	public void onCreate(Activity activity) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void applicationDestroy(Activity activity) {
	}

	/** Posts the game's role data (JSON) to the XM server's stat address. */
	public void setExtData(Context context, String ext) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("data", ext));
		try {
			int status = XMUtils.post(context, "stat", params)
					.getStatusLine().getStatusCode();
			Log.i("XM", "stat sent: " + status);
		} catch (IOException e) {
			Log.e("XM", "stat not sent", e);
		}
	}
}
