package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Runs the app as a phone does: the SIM, the launcher activity, the game polling a purchase.
final class Game {

	// subscriberId null: no SIM
	static ActivityController<? extends Activity> start(String subscriberId) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(subscriberId);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	static void awaitAnswer(SmsSDK sdk) throws InterruptedException {
		for (int i = 0; sdk.Messaging() && i < 500; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	// what reached a billing SDK's stand-in, from its log
	static List<String> calls(String sdk) {
		return ShadowLog.getLogsForTag(sdk).stream().map(log -> log.msg).collect(Collectors.toList());
	}
}
