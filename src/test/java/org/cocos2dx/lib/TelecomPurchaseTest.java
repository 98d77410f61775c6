package org.cocos2dx.lib;

import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelecomPurchaseTest extends CarrierPurchase {

	public TelecomPurchaseTest() {
		super("460030123456789", "EgamePay", "pay {toolsDesc=钻石大礼包, toolsAlias=TOOL4}");
	}

	@Override
	void setPaid(boolean paid) {
		EgamePay.setPaid(paid);
	}

	@Test
	public void lifecycleReachesSdk() {
		// Setup has already resumed the activity, so pausing adds onPause after that onResume.
		app.pause();
		assertTrue(Game.calls("EgamePay").get(0).startsWith("init"));
		assertTrue(Game.calls("EgameAgent").get(0).startsWith("onResume"));
		assertTrue(Game.calls("EgameAgent").get(1).startsWith("onPause"));
	}
}
