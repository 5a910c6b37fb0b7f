/*
 * Hosts the app's three main screens as fragment tabs switched by radio buttons, and requires a
 * login before the user tab opens. onCreate registers the tabs by pairing tagArray with
 * fragmentArray index by index, then starts an update check. current_tag records the last chosen
 * tab, and onResume replays it by clicking the matching radio button, so returning from
 * LoginActivity or another screen restores that tab. A second back press within two seconds of the
 * first exits.
 */
package org.hb.petition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;

import org.hb.petition.AppPreference;
import org.hb.petition.R;
import org.hb.petition.fragment.HomeFragment;
import org.hb.petition.fragment.SettingsFragment;
import org.hb.petition.fragment.UserFragment;
import org.hb.petition.views.FragmentTabHost;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG_HOME = "1";
	static final String TAG_SETTINGS = "2";
	static final String TAG_USER = "3";

	private FragmentTabHost mTabHost = null;
	private String current_tag = TAG_HOME;
	/**
	 * Ordered to match fragmentArray index by index: home, user, settings. Reordering one array
	 * without the other pairs a tag with the wrong fragment.
	 */
	private String[] tagArray = new String[] { TAG_HOME, TAG_USER, TAG_SETTINGS };
	private Class<?>[] fragmentArray = new Class<?>[] { HomeFragment.class,
			UserFragment.class, SettingsFragment.class };
	private RadioButton r_home, r_settings, r_user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.container);
		mTabHost.getTabWidget().setDividerDrawable(null);

		r_home = (RadioButton) findViewById(R.id.r_home);
		r_settings = (RadioButton) findViewById(R.id.r_settings);
		r_user = (RadioButton) findViewById(R.id.r_user);
		r_home.setOnClickListener(this);
		r_settings.setOnClickListener(this);
		r_user.setOnClickListener(this);

		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tagArray[i]);
			// The tag text doubles as the indicator label. The visible tab is changed through
			// setCurrentTabByTag in onClick.
			tabSpec.setIndicator(tagArray[i]);
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}

		UmengUpdateAgent.update(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// If the user tab was current but the login has since been cleared, fall back to home so
		// the user tab is not shown while logged out.
		if (current_tag.equals(TAG_USER) && !AppPreference.I().isLogin()) {
			current_tag = TAG_HOME;
		}
		if (current_tag.equals(TAG_HOME)) {
			// performClick runs onClick, which keeps current_tag and the visible tab in step with
			// the chosen button.
			r_home.performClick();
		} else if (current_tag.endsWith(TAG_SETTINGS)) {
			r_settings.performClick();
		} else if (current_tag.equals(TAG_USER)) {
			r_user.performClick();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.r_home:
			current_tag = TAG_HOME;
			mTabHost.setCurrentTabByTag(TAG_HOME);
			break;
		case R.id.r_settings:
			current_tag = TAG_SETTINGS;
			mTabHost.setCurrentTabByTag(TAG_SETTINGS);
			break;
		case R.id.r_user:
			// A tap while logged out opens LoginActivity and switches back to home, so current_tag
			// is only set to the user tag after a login.
			if (!AppPreference.I().isLogin()) {
				toLogin();
				r_home.performClick();
				break;
			}
			current_tag = TAG_USER;
			mTabHost.setCurrentTabByTag(TAG_USER);
			break;
		}
	}

	private void toLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 监听Back键按下事件:两次按下间隔不超过2秒时退出.
	 * 注意:返回值表示是否已完全处理该事件.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime holds the time of the last tip. For example, presses at 0 ms and 1500 ms
			// exit, while presses at 0 ms and 2500 ms show the tip again and restart the
			// two-second window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), R.string.p_exit_tips,
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Returning true consumes the back key, so the default handling does not also finish
			// the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
