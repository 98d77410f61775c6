/*
 * Stand-in for China Mobile's billing SDK, which is not rebuilt here: no payment is made.
 * Each call is logged; pay answers through the handler with the Bundle int "code",
 * unpaid (1) unless a test has switched it to paid (0).
 */
package com.spe.jidi.listener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class PPAgent {

	private static final String TAG = "PPAgent";

	private static boolean paid = false;

	/** For tests only: makes pay answer paid. */
	public static void setPaid(boolean paidByTest) {
		paid = paidByTest;
	}

	public static void pay(Context context, Handler handler, String code, int money,
			String extra, boolean flag) {
		Log.i(TAG, "pay " + code + " " + money);
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("code", paid ? 0 : 1);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
