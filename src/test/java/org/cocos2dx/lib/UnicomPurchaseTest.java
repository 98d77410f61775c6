package org.cocos2dx.lib;

import static org.junit.Assert.assertTrue;

import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnicomPurchaseTest extends CarrierPurchase {

	public UnicomPurchaseTest() {
		super("460010123456789", "Utils", "pay 001");
	}

	@Override
	void setPaid(boolean paid) {
		Utils.setPaid(paid);
	}

	@Test
	public void lifecycleReachesSdk() {
		// Setup has already logged onResume, and the pause adds onPause second.
		app.pause();
		assertTrue(Game.calls("Utils").get(0).startsWith("onResume"));
		assertTrue(Game.calls("Utils").get(1).startsWith("onPause"));
	}
}
