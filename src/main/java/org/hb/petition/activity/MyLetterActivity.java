/*
 * Shows the my-letter layout as a static screen; onCreate only sets the content view.
 */
package org.hb.petition.activity;

import android.app.Activity;
import android.os.Bundle;

import org.hb.petition.R;

/**
 * 我的投诉
 */
public class MyLetterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_letter);
	}
}
