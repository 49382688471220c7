/*
 * Drives requestRecharge from the game's side and checks the whole pay path: the XM order request,
 * AppChina's stratPay, the XM log of the outcome and the pay activity finishing. The channel label
 * decides the unit and count that are sent.
 */
package com.aldanix.shachengguaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yyh.sdk.YYHSDKAPI;

import java.util.List;

import org.junit.Test;

public class RechargeTest extends GameTest {

	private static Object recharge(AppActivity game, String price, String count) throws Exception {
		return Device.play(game, "requestRecharge", price, "元宝", price, count, "r1", "Hero", "10", "0", "s1", "http://gamepay.example/list");
	}

	private static String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}

	@Test
	public void rechargePaysTheXMOrderThroughAppChina() throws Exception {
		AppActivity game = start();
		YYHSDKAPI.paid = true;
		// The answer is Device.play's report that the pay activity it followed is already
		// finishing.
		assertEquals("com.ss1.game.AbcPayActivity finished: true", recharge(game, "6", "60"));
		List<String> xm = logged("XM");
		assertEquals("pay succeeded: charge success!", last(xm));
		String order = xm.get(0).substring("XM order ".length());
		// A price of 6 reaches AppChina as 600, the amount in fen, and the XM order id becomes the
		// cporderid.
		assertEquals("stratPay waresid=7 price=600 quantity=1 cpprivateinfo=cpprivateinfo cporderid=" + order
				+ " notifyurl=http://xm.example/notify/appchina", last(logged("YYHSDK")));

		YYHSDKAPI.paid = false;
		assertEquals("com.ss1.game.AbcPayActivity finished: true", recharge(game, "6", "60"));
		assertEquals("pay failed: charge failed", last(logged("XM")));
	}

	@Test
	public void refusedOrderFailsWithoutPay() throws Exception {
		// A zero price fails at order creation, so AppChina's stratPay is never reached.
		assertEquals("com.ss1.game.AbcPayActivity finished: true", recharge(start(), "0", "60"));
		assertEquals("pay failed: charge 创建订单失败", last(logged("XM")));
		assertFalse(logged("YYHSDK").toString().contains("stratPay"));
	}

	@Test
	public void channelRulesSetTheUnitAndCount() throws Exception {
		AppActivity game = start();
		recharge(game, "25", "250");
		assertTrue(last(logged("Servers")).endsWith("count=250, flag=0, unitName=元宝}"));
		// The default label keeps count 250. With yyb, count 66 at price 6 is sent as 60, while
		// chongchong and sogou send count 1 with their own unit names.
		setMeta("XM_CHANNEL_LABEL", "yyb");
		recharge(game, "6", "66");
		assertTrue(last(logged("Servers")).endsWith("count=60, flag=0, unitName=元宝}"));
		setMeta("XM_CHANNEL_LABEL", "chongchong");
		recharge(game, "1", "10");
		assertTrue(last(logged("Servers")).endsWith("count=1, flag=0, unitName=一元购}"));
		setMeta("XM_CHANNEL_LABEL", "sogou");
		recharge(game, "25", "250");
		assertTrue(last(logged("Servers")).endsWith("count=1, flag=0, unitName=月卡}"));
	}
}
