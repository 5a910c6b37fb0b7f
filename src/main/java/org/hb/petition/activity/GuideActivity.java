/*
 * Shows the petition guide by inflating activity_guide; it holds no state or logic of its own.
 */
package org.hb.petition.activity;

import android.os.Bundle;

import org.hb.petition.R;

/**
 * 信访指南
 */
public class GuideActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
	}
}
