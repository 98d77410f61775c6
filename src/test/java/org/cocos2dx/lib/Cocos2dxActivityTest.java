/*
 * Checks that the package's launch intent opens Cocos2dxActivity and that SmsSDK.getMobileType
 * picks a carrier code from the SIM's subscriber id, or from its operator when the id names no
 * carrier.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxActivityTest {

	@Test
	public void launchIntentStartsTheActivity() throws Exception {
		// Game.start launches whatever class the launch intent names, so this also proves
		// Cocos2dxActivity is that class and that onCreate set Instance.
		assertSame(Game.start(null).get(), Cocos2dxActivity.Instance);
	}

	@Test
	public void carrierFoundFromSim() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
		// With no operator set, ids starting 46001 and 46003 give 2 and 3, while 46000 and a
		// missing id both give 4.
		sim.setSubscriberId("460010123456789");
		assertEquals(2, SmsSDK.getMobileType(app));
		sim.setSubscriberId("460030123456789");
		assertEquals(3, SmsSDK.getMobileType(app));
		sim.setSubscriberId("460000123456789");
		assertEquals(4, SmsSDK.getMobileType(app));
		sim.setSubscriberId(null);
		assertEquals(4, SmsSDK.getMobileType(app));
		// an id that names no carrier: the SIM's operator decides
		sim.setSubscriberId("");
		sim.setSimOperator("46001");
		assertEquals(2, SmsSDK.getMobileType(app));
		sim.setSimOperator("46003");
		assertEquals(3, SmsSDK.getMobileType(app));
		// an id that is unavailable: the same
		sim.setSubscriberId(null);
		// The operator 46003 set above still holds, so the answer is 3 rather than the 4 seen
		// earlier with no operator.
		assertEquals(3, SmsSDK.getMobileType(app));
	}
}
