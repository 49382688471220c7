/*
 * Handles a charge by first creating an order through the proxy's order service, then starting the
 * store SDK's payment for that order. The result is reported back through the pay callback carried
 * by the charge params. Either step failing ends in onFail, and success is reported only for the
 * SDK's completed-payment code.
 */
package com.ss1.game;

import android.os.Bundle;
import android.util.Log;

import com.torberio.game.proxy.BasePayActivity;
import com.torberio.game.proxy.DoAfter;
import com.torberio.game.proxy.XMChargeParams;
import com.torberio.game.proxy.XMMoney;
import com.torberio.game.proxy.XMOrderCreateParmas;
import com.torberio.game.proxy.XMOrderCreator;
import com.torberio.game.proxy.XMUtils;
import com.yyh.sdk.PayCallback;
import com.yyh.sdk.PayParam;
import com.yyh.sdk.YYHSDKAPI;

public class AbcPayActivity extends BasePayActivity {

	@Override
	protected void doOnCreate(Bundle savedInstanceState) {
		
	}

	@Override
	protected void onPay(final XMChargeParams params, int num, final XMMoney total) {
		XMOrderCreator creator = new XMOrderCreator(this);
		// Order creation runs through a callback, and the SDK payment starts only in afterSuccess,
		// so the order id is ready before any payment begins.
		creator.fetchDataAndDo(new XMOrderCreateParmas(params, 0), new DoAfter<XMOrderCreator.XMOrder>() {

			@Override
			public void afterSuccess(XMOrderCreator.XMOrder data) {
				String waresidStr = XMUtils.getXMConfig(AbcPayActivity.this, "APPCHINA_PAY_WARES_ID");
				// A missing or non-numeric ware id config makes Integer.valueOf throw here.
				int wareid = Integer.valueOf(waresidStr);
				String notifyurl = XMUtils.getNotifyUrl(AbcPayActivity.this, "appchina");
				// The total goes in as fen with quantity 1, so 6 yuan becomes 600; the created
				// order id is the merchant's order reference.
				PayParam pp = new PayParam(wareid, total.valueOfRMBFen().intValue(), 1, "cpprivateinfo", data.getXMOrderId(), notifyurl);
				YYHSDKAPI.stratPay(AbcPayActivity.this, pp, new PayCallback() {

					@Override
					public void onPaySuccess(int resultCode, String signValue, String resultInfo) {
						Log.i("XM", "支付成功回调" );
						// 2001: payment completed
						if(resultCode == 2001){
							Log.i("XM", "支付流程成功");
							params.getPayCallBack().onSuccess("charge success!");
						}
					}

					@Override
					public void onPayFaild(int errorCode, String errorMsg) {
						
						switch (errorCode){
						//支付失败
						case 2002:
							Log.i("XM", "支付失败");
							break;
						//取消支付
						case 2004:
							Log.i("XM", "取消支付");
							break;
						//成功下单，没有支付
						case 2005:
							Log.i("XM", "成功下单，但没有支付");
							break;
						
						default:
							Log.i("XM", "未知错误" );
							break;
						}
						// Every error code, including ones that only hit the default branch, ends
						// in the same failure report.
						params.getPayCallBack().onFail("charge failed");
					}
					
				});
			}

			@Override
			public void afterFailed(String msg, Exception e) {
				params.getPayCallBack().onFail("charge 创建订单失败");
			}
			
		});
			

	}

}
