/*
 * Stand-in for China Telecom's billing SDK, which is not rebuilt here: no payment is made.
 * Each call is logged; pay answers unpaid (payFailed) unless a test has switched it to paid.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class EgamePay {

	private static final String TAG = "EgamePay";

	private static boolean paid = false;

	/** For tests only: makes pay answer paid. */
	public static void setPaid(boolean paidByTest) {
		paid = paidByTest;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity);
	}

	public static void pay(Activity activity, HashMap<String, String> params,
			EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		if (paid)
			listener.paySuccess(params);
		else
			listener.payFailed(params, -1);
	}
}
