package org.hb.petition.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity {
	/** 上次按下返回键的时间 */
	protected long exitTime = 0;
}
