package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import com.spe.jidi.listener.PPAgent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobilePurchaseTest extends CarrierPurchase {

	public MobilePurchaseTest() {
		super("460000123456789", "PPAgent", "pay HH00014AH010 2900");
	}

	@Override
	void setPaid(boolean paid) {
		PPAgent.setPaid(paid);
	}

	@Test
	public void payWhileOneIsInFlightIsIgnored() throws Exception {
		int count = sms.getSendOkLike();
		setPaid(true);
		sms.Pay(0);
		sms.Pay(1);
		Game.awaitAnswer(sms);
		// One logged call, for item 0, shows the second Pay never reached PPAgent.
		assertEquals(Arrays.asList("pay HH00014AH010 2900"), Game.calls("PPAgent"));
		assertEquals(count + 1, sms.getSendOkLike());
	}
}
