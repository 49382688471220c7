package com.torberio.game.proxy;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

/** The XM config is the manifest's application meta-data. */
public class XMUtils {

	/** The value as a string (a number comes back as its digits), or null when it is not there. */
	public static String getManifestMeta(Context context, String key) {
		try {
			Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getXMConfig(Context context, String key) {
		return getManifestMeta(context, key);
	}

	public static String getChannelLabel(Context context) {
		return getXMConfig(context, "XM_CHANNEL_LABEL");
	}

	public static String getNotifyUrl(Context context, String channel) {
		return getXMServerUrl(context, "notify/" + channel);
	}

	/** An address of the XM server: its base URL from the config, then the path. */
	static String getXMServerUrl(Context context, String path) {
		return getXMConfig(context, "XM_SERVER_URL") + path;
	}

	/** Posts the form to the XM server's address at path. */
	static HttpResponse post(Context context, String path, List<NameValuePair> params) throws IOException {
		HttpPost request = new HttpPost(getXMServerUrl(context, path));
		request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		return new DefaultHttpClient().execute(request);
	}
}
