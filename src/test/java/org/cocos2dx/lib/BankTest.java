/*
 * Robolectric tests of the saved purchase count: what saveBankMoney stores must come back through
 * InitBankMoney after the first activity is destroyed and a new one started, and with nothing
 * stored InitBankMoney sets the count to zero.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BankTest {

	@Test
	public void savedBankIsReadInALaterStart() throws Exception {
		ActivityController<? extends Activity> first = Game.start(null);
		new SmsSDK().saveBankMoney(5);
		new SmsSDK().saveBankMoney(7);
		first.pause().stop().destroy();
		Game.start(null);
		SmsSDK sms = new SmsSDK();
		sms.InitBankMoney();
		// The later save wins, so the count read back is 7, not 5 or 12.
		assertEquals(7, sms.getSendOkLike());
	}

	@Test
	public void emptyBankGivesZero() throws Exception {
		Game.start(null);
		SmsSDK sms = new SmsSDK();
		sms.setSendOkLike(-3); // a count that the bank must replace
		sms.InitBankMoney();
		assertEquals(0, sms.getSendOkLike());
	}
}
