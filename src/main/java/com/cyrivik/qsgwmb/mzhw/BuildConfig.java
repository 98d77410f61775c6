package com.cyrivik.qsgwmb.mzhw;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
