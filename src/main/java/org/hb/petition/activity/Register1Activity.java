/*
 * First step of sign-up. It reads a login name and two password entries and checks them locally in
 * a fixed order, showing one toast for the first rule that fails. When every rule passes, it asks
 * CheckUserManager whether the name can be used. Only when the reply has status 1 does it start
 * Register2Activity, passing the name and password. The screen also adds itself to
 * UIHelper.register_activities when created.
 */
package org.hb.petition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.hb.petition.R;
import org.hb.petition.entity.Flag;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.CheckUserManager;
import org.hb.petition.util.UIHelper;

public class Register1Activity extends BaseActivity implements View.OnClickListener {
	private EditText mLoginName;
	private EditText mPassword1, mPassword2;
	private Button mBtnNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register1);
		// Adds this screen to the static list UIHelper.register_activities, which is shared beyond
		// this instance.
		UIHelper.register_activities.add(this);
		initView();
	}

	private void initView() {
		mLoginName = (EditText) findViewById(R.id.et_loginname);
		mPassword1 = (EditText) findViewById(R.id.et_password1);
		mPassword2 = (EditText) findViewById(R.id.et_password2);
		mBtnNext = (Button) findViewById(R.id.bt_next);
		// The activity is its own click listener; onClick dispatches by view id, and only bt_next
		// does anything.
		mBtnNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			toNext();
			break;

		default:
			break;
		}
	}

	/**
	 * Rules run in order and stop at the first failure: name empty, name length outside 3–15,
	 * password empty, password length outside 6–16, confirmation empty, confirmation different.
	 * Both length bounds are inclusive: a 3-character name passes, but "ab" fails at the length
	 * rule. For example, name "alice" with password "12345" fails the 6–16 rule, so the mismatch
	 * is never reported.
	 */
	private void toNext() {
		// Marked final because the listener's OnEnd passes it on to toNextRegist.
		final String loginname = mLoginName.getText().toString();
		final String password1 = mPassword1.getText().toString();
		String password2 = mPassword2.getText().toString();
		if (TextUtils.isEmpty(loginname)) {
			UIHelper.showToast(getBaseContext(),
					getResources().getString(R.string.p_u_r_p_loginname));
		} else if (loginname.length() < 3 || loginname.length() > 15) {
			UIHelper.showToast(getBaseContext(),
					getResources().getString(R.string.p_u_r_p_loginname1));
		} else if (TextUtils.isEmpty(password1)) {
			UIHelper.showToast(getBaseContext(),
					getResources().getString(R.string.p_u_r_p_password1));
		} else if (password1.length() < 6 || password1.length() > 16) {
			UIHelper.showToast(getBaseContext(),
					getResources().getString(R.string.p_u_r_p_password3));
		} else if (TextUtils.isEmpty(password2)) {
			UIHelper.showToast(getBaseContext(),
					getResources().getString(R.string.p_u_r_p_password2));
		} else if (!password1.equals(password2)) {
			UIHelper.showToast(getBaseContext(),
					getResources().getString(R.string.p_u_r_p_passwordinfo));
		} else {
			// The server check is asynchronous; the outcome arrives in the listener, not as a
			// return value.
			CheckUserManager manager = new CheckUserManager();
			manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<Flag>() {

				@Override
				public void OnStart() {
					UIHelper.showDialog(Register1Activity.this);
				}

				@Override
				public void OnError(String error) {
					if (!TextUtils.isEmpty(error)) {
						UIHelper.dismissDialog();
						UIHelper.showToast(getBaseContext(), error);
					}
				}

				@Override
				public void OnSucceed() {

				}

				@Override
				public void OnEnd(Flag result) {
					// Dismissed before any branch so the dialog closes on every outcome that
					// reaches OnEnd.
					UIHelper.dismissDialog();
					// Status 1 moves on to the next step and status 0 shows the user-exists
					// message. Any other status, or a null result, shows the unknown-error
					// message.
					if (result != null) {
						if (result.getStatus() == 1) {
							// 进入下一步
							toNextRegist(loginname, password1);
						} else if (result.getStatus() == 0) {
							UIHelper.showToast(getBaseContext(),
									R.string.p_user_exit);
						} else {
							UIHelper.showToast(getBaseContext(),
									R.string.p_unknow_error);
						}
					} else {
						UIHelper.showToast(getBaseContext(), R.string.p_unknow_error);
					}
				}
			});
			// Returns before the server answers; the listener drives everything after this.
			manager.checkUser(loginname);

		}
	}

	/**
	 * The extras are stored under the keys "loginname" and "password", and whatever reads them on
	 * the next screen must use the same keys.
	 */
	private void toNextRegist(String loginname, String password1) {
		Intent intent = new Intent(this,Register2Activity.class);
		intent.putExtra("loginname", loginname);
		intent.putExtra("password", password1);
		startActivity(intent);
	}
}
