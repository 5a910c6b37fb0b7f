/*
 * First step of user registration. It collects a login name and a password typed twice, checks
 * them in order and, once all checks pass, hands the name and password to Register2Activity. Each
 * failed check shows an alert with its own message and stops there, so only the first problem is
 * reported.
 */
package org.hb.petition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.hb.petition.R;
import org.hb.petition.activity.Register2Activity;
import org.hb.petition.util.UIHelper;

/**
 * 用户注册1
 */
public class UserRegister1Fragment extends Fragment implements View.OnClickListener {

	private View mView;
	private EditText mLoginName, mPassword1, mPassword2;
	private Button mBtnNext;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_register1, null);
		mLoginName = (EditText) mView.findViewById(R.id.et_loginname);
		mPassword1 = (EditText) mView.findViewById(R.id.et_password1);
		mPassword2 = (EditText) mView.findViewById(R.id.et_password2);
		mBtnNext = (Button) mView.findViewById(R.id.bt_next);
		mBtnNext.setOnClickListener(this);
		return mView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			toNext();
			break;
		}
	}

	private void toNext() {
		String loginname = mLoginName.getText().toString();
		String password1 = mPassword1.getText().toString();
		String password2 = mPassword2.getText().toString();
		// The name is checked for emptiness and then length, then the first password the same way,
		// then the second password for emptiness and a match. Lengths are inclusive: a name of 3
		// to 15 characters and a password of 6 to 16 pass, while "ab" (2 characters) fails the
		// name length check.
		if (TextUtils.isEmpty(loginname)) {
			UIHelper.showAlertMessage(getActivity(), getResources()
					.getString(R.string.p_u_r_p_loginname));
		} else if (loginname.length() < 3 || loginname.length() > 15) {
			UIHelper.showAlertMessage(getActivity(), getResources()
					.getString(R.string.p_u_r_p_loginname1));
		} else if (TextUtils.isEmpty(password1)) {
			UIHelper.showAlertMessage(getActivity(), getResources()
					.getString(R.string.p_u_r_p_password1));
		} else if (password1.length() < 6 || password1.length() > 16) {
			UIHelper.showAlertMessage(getActivity(), getResources()
					.getString(R.string.p_u_r_p_password3));
		} else if (TextUtils.isEmpty(password2)) {
			UIHelper.showAlertMessage(getActivity(), getResources()
					.getString(R.string.p_u_r_p_password2));
		} else if (!password1.equals(password2)) {
			// Only reached once password1 is non-empty and within range, so a password2 that
			// matches it meets the same rules.
			UIHelper.showAlertMessage(getActivity(), getResources()
					.getString(R.string.p_u_r_p_passwordinfo));
		} else {
			Intent intent = new Intent(getActivity(), Register2Activity.class);
			// Extras go under the keys loginname and password; only password1 is sent, since it
			// equals password2 at this point.
			intent.putExtra("loginname", loginname);
			intent.putExtra("password", password1);
			startActivity(intent);
		}
	}
}
