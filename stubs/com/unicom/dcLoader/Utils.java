/*
 * Stand-in for China Unicom's billing SDK, which is not rebuilt here: no payment is made.
 * Each call is logged; pay answers unpaid (2) unless a test has switched it to paid (1).
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {

	// resultCode: 1 paid, 2 failed, 3 cancelled
	public interface UnipayPayResultListener {
		void PayResult(String flag, int resultCode, int extraCode, String invokeId);
	}

	private static final String TAG = "Utils";

	private static final Utils instance = new Utils();

	private static boolean paid = false;

	/** For tests only: makes pay answer paid. */
	public static void setPaid(boolean paidByTest) {
		paid = paidByTest;
	}

	public static Utils getInstances() {
		return instance;
	}

	public void onPause(Context context) {
		Log.i(TAG, "onPause " + context);
	}

	public void onResume(Context context) {
		Log.i(TAG, "onResume " + context);
	}

	public void pay(Context context, String code, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + code);
		listener.PayResult(code, paid ? 1 : 2, 0, code);
	}
}
