/*
 * Passes both constructors straight to the support library FragmentTabHost and adds no behaviour
 * of its own.
 */
package org.hb.petition.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 主页底部标签页，沿用支持库的 FragmentTabHost
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {
	public FragmentTabHost(Context context) {
		super(context);
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
