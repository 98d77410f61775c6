/*
 * Launcher activity that publishes itself in the static Instance, then builds SmsSDK and forwards
 * its create, pause, resume and destroy steps to SmsSDK's static methods.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	public static Cocos2dxActivity Instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;
		new SmsSDK();
		SmsSDK.InitSDK();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SmsSDK.PauseSDK();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SmsSDK.ResumeSDK();
	}

	@Override
	protected void onDestroy() {
		SmsSDK.DestroySDK();
		super.onDestroy();
	}
}
