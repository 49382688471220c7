/*
 * Asks the XM server for an order id for one charge. fetchDataAndDo posts the charge's fields, the
 * channel label and the flag as a UTF-8 form to the server's order path, then reads orderId from
 * the JSON reply. It blocks until the reply comes and reports through DoAfter, with either the
 * XMOrder or the failure.
 */
package com.torberio.game.proxy;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** Creates the XM order of a charge on the XM server. */
public class XMOrderCreator {
	private final Context context;

	public XMOrderCreator(Context context) {
		this.context = context;
	}

	public void fetchDataAndDo(XMOrderCreateParmas parmas, DoAfter<XMOrder> doAfter) {
		XMChargeParams charge = parmas.chargeParams;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("amount", String.valueOf(charge.amount)));
		params.add(new BasicNameValuePair("count", String.valueOf(charge.count)));
		params.add(new BasicNameValuePair("unitName", charge.unitName));
		params.add(new BasicNameValuePair("callBackInfo", charge.callBackInfo));
		params.add(new BasicNameValuePair("callbackUrl", charge.callbackUrl));
		params.add(new BasicNameValuePair("channel", XMUtils.getChannelLabel(context)));
		params.add(new BasicNameValuePair("flag", String.valueOf(parmas.flag)));
		XMOrder order;
		try {
			// XMUtils.post builds the address from the XM_SERVER_URL meta-data followed by
			// "order".
			HttpResponse response = XMUtils.post(context, "order", params);
			// The body is read before the status is checked, so a refused request passes the
			// server's own text to afterFailed.
			String answer = EntityUtils.toString(response.getEntity());
			if (response.getStatusLine().getStatusCode() != 200) {
				doAfter.afterFailed(answer, null);
				return;
			}
			// A reply without an orderId key throws JSONException, which is handled below like a
			// network failure.
			order = new XMOrder(new JSONObject(answer).getString("orderId"));
		} catch (IOException | JSONException e) {
			// The message is the exception's toString, and the exception itself goes along for its
			// stack trace.
			doAfter.afterFailed(e.toString(), e);
			return;
		}
		// RechargeTest takes the order id back out of this log line, the first one under the XM
		// tag.
		Log.i("XM", "XM order " + order.getXMOrderId());
		doAfter.afterSuccess(order);
	}

	public static class XMOrder {
		private final String xmOrderId;

		XMOrder(String xmOrderId) {
			this.xmOrderId = xmOrderId;
		}

		public String getXMOrderId() {
			return xmOrderId;
		}
	}
}
