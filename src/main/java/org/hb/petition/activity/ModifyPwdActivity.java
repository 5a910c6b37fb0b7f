/*
 * Lets a user change the password: onClick checks the three fields in order and shows the first
 * failing message, then hands the old and new password to a ModifyManager. Its listener shows the
 * shared loading dialog on start, hides it on error or end, and closes the screen only when the
 * server's Flag reports status 1.
 */
package org.hb.petition.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import org.hb.petition.R;
import org.hb.petition.entity.Flag;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.ModifyManager;
import org.hb.petition.util.UIHelper;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_pld_pwd, et_new_pwd, et_new_pwd_1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		et_pld_pwd = (EditText) findViewById(R.id.et_pld_pwd);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_new_pwd_1 = (EditText) findViewById(R.id.et_new_pwd_1);
		findViewById(R.id.btn_modify).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String oldPwd = et_pld_pwd.getText().toString();
		String newPwd = et_new_pwd.getText().toString();
		String newPwd1 = et_new_pwd_1.getText().toString();
		// The checks run in this order, so each click shows at most one toast; the confirmation
		// field is compared last, after the new password's length.
		if (TextUtils.isEmpty(oldPwd)) {
			UIHelper.showToast(getBaseContext(), R.string.p_password_empty);
		} else if (TextUtils.isEmpty(newPwd)) {
			UIHelper.showToast(getBaseContext(), R.string.p_u_r_p_password1);
		} else if (newPwd.length() < 6 || newPwd.length() > 16) {
			// Reached for lengths outside 6 to 16 inclusive: a 5-character password lands here,
			// while 6 and 16 pass and 17 lands here again.
			UIHelper.showToast(getBaseContext(), R.string.p_u_r_p_password3);
		} else if (!newPwd.equals(newPwd1)) {
			UIHelper.showToast(getBaseContext(), R.string.p_u_r_p_passwordinfo);
		} else {
			// A new manager is created on each valid click, so each request gets its own listener.
			ModifyManager manager = new ModifyManager();
			manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<Flag>() {

				@Override
				public void OnStart() {
					UIHelper.showDialog(ModifyPwdActivity.this);
				}

				@Override
				public void OnError(String error) {
					UIHelper.dismissDialog();
					if (!TextUtils.isEmpty(error)) {
						UIHelper.showToast(getBaseContext(), error);
					}
				}

				@Override
				public void OnSucceed() {
				}

				@Override
				public void OnEnd(Flag result) {
					UIHelper.dismissDialog();
					if (result == null) {
						UIHelper.showToast(getBaseContext(), R.string.p_unknow_error);
					} else {
						UIHelper.showToast(getBaseContext(), result.getMsg());
						if (result.getStatus() == 1) {
							finish();
						}
					}
				}
			});
			manager.modify(oldPwd, newPwd);
		}
	}
}
