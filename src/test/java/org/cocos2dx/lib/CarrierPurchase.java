package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

// A purchase through the carrier that the SIM names, as the game polls it; a subclass a carrier.
public abstract class CarrierPurchase {

	private final String subscriberId;
	private final String sdk;
	private final String firstItemCall;
	protected ActivityController<? extends Activity> app;
	protected SmsSDK sms;

	CarrierPurchase(String subscriberId, String sdk, String firstItemCall) {
		this.subscriberId = subscriberId;
		this.sdk = sdk;
		this.firstItemCall = firstItemCall;
	}

	// switches the carrier's stand-in to paid or unpaid
	abstract void setPaid(boolean paid);

	@Before
	public void start() throws Exception {
		app = Game.start(subscriberId);
		sms = new SmsSDK();
	}

	@Test
	public void unpaidPurchaseFails() throws Exception {
		setPaid(false);
		int count = sms.getSendOkLike();
		sms.Pay(0);
		Game.awaitAnswer(sms);
		assertFalse(sms.Messaging());
		// A refused payment leaves state 2 and the count unchanged, while a paid one leaves state
		// 1 and raises the count by one.
		assertEquals(2, sms.getMessageState());
		assertEquals(count, sms.getSendOkLike());
		assertTrue(Game.calls(sdk).contains(firstItemCall));
	}

	@Test
	public void paidPurchaseCounts() throws Exception {
		setPaid(true);
		int count = sms.getSendOkLike();
		sms.Pay(1);
		Game.awaitAnswer(sms);
		assertFalse(sms.Messaging());
		assertEquals(1, sms.getMessageState());
		assertEquals(count + 1, sms.getSendOkLike());
	}
}
