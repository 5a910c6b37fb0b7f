/*
 * Counts down on a button once started: each tick disables it and shows the remaining seconds, and
 * onFinish restores the captured text.
 */
package org.hb.petition.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import org.hb.petition.R;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可用并显示剩余秒数，结束后恢复
 */
public class TimeCountUtil extends CountDownTimer {
	private Activity mActivity;
	private Button mButton;
	private CharSequence mText;

	public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		mActivity = activity;
		mButton = button;
		// The text is captured at construction, so onFinish can restore the original label.
		mText = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mButton.setEnabled(false);
		// The seconds are truncated: 59999 ms left shows 59.
		mButton.setText(mActivity.getString(R.string.p_get_code_1, millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		mButton.setText(mText);
		mButton.setEnabled(true);
	}
}
