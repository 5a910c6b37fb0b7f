/*
 * Keeps one shared instance that reads the login flag from a private SharedPreferences file on
 * each call, through the application context; isLogin() returns false until setLogin has stored a
 * value.
 */
package org.hb.petition;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置：登录状态保存在 SharedPreferences 中，重启后仍然有效
 */
public class AppPreference {
	private static final String NAME = "petition";
	private static final String KEY_LOGIN = "is_login";
	private static final AppPreference sInstance = new AppPreference();

	public static AppPreference I() {
		return sInstance;
	}

	private SharedPreferences getPreferences() {
		return AppContext.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public boolean isLogin() {
		return getPreferences().getBoolean(KEY_LOGIN, false);
	}

	public void setLogin(boolean login) {
		// commit() writes synchronously before returning, so a following isLogin() and later app
		// starts both see the new value.
		getPreferences().edit().putBoolean(KEY_LOGIN, login).commit();
	}
}
