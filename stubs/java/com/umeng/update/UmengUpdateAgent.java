package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the app-update SDK, which cannot be had here. It checks nothing and always
 * answers that there is no update.
 */
public class UmengUpdateAgent {
	public static final int NO_UPDATE = 1;
	public static final int NO_WIFI = 2;
	public static final int TIMEOUT = 3;

	public interface UpdateListener {
		void onUpdateReturned(int updateStatus);
	}

	/** Silent check at start-up: there is never an update to offer. */
	public static void update(Context context) {
	}

	/** Check asked for by the user: answers NO_UPDATE. */
	public static void forceUpdate(Context context, UpdateListener listener) {
		listener.onUpdateReturned(NO_UPDATE);
	}
}
