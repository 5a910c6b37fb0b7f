/*
 * Profile screen that shows the signed-in user's name, address, email and phone, and offers
 * buttons to other screens and to log out. Views are bound and listeners set in onViewCreated.
 * Each time the fragment comes back to the foreground, onResume checks the login flag and either
 * fills the labels from the cached User or sends the user to LoginActivity. Logging out goes
 * through a confirmation dialog that deletes the cached User, clears the login flag and opens
 * LoginActivity, so the next onResume finds the user logged out unless they sign in again.
 */
package org.hb.petition.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.hb.petition.AppContext;
import org.hb.petition.AppPreference;
import org.hb.petition.R;
import org.hb.petition.activity.GuideActivity;
import org.hb.petition.activity.LoginActivity;
import org.hb.petition.activity.ModifyPwdActivity;
import org.hb.petition.activity.MyLetterActivity;
import org.hb.petition.activity.SearchActivity;
import org.hb.petition.entity.User;

public class UserFragment extends Fragment implements View.OnClickListener {
	private TextView tv_name, tv_addr, tv_email, tv_tel;
	private Button btn_my_letter, btn_search, btn_guide, btn_modify_info,
			btn_modify_pwd, btn_logout;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each resume, not only on first creation, so returning from LoginActivity
		// refreshes the labels with the newly cached user. The cache entry is keyed by the User
		// class's simple name, the same key the logout dialog deletes.
		if (AppPreference.I().isLogin()) {
			User user = (User) AppContext.getInstance().readObject(
					User.class.getSimpleName());
			// Each label comes from a format string resource, with the matching user field filled
			// in as its argument.
			tv_name.setText(getResources().getString(R.string.p_login_welcome,
					user.getFullname()));
			tv_addr.setText(getResources().getString(R.string.p_login_addr,
					user.getCommunication()));
			tv_email.setText(getResources().getString(R.string.p_login_email,
					user.getEmail()));
			tv_tel.setText(getResources().getString(R.string.p_login_tel,
					user.getTelephone()));
		} else {
			toLogin();
		}
	}

	private void toLogin() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_addr = (TextView) view.findViewById(R.id.tv_addr);
		tv_email = (TextView) view.findViewById(R.id.tv_email);
		tv_tel = (TextView) view.findViewById(R.id.tv_tel);
		btn_my_letter = (Button) view.findViewById(R.id.btn_my_letter);
		btn_search = (Button) view.findViewById(R.id.btn_search);
		btn_guide = (Button) view.findViewById(R.id.btn_guide);
		btn_modify_info = (Button) view.findViewById(R.id.btn_modify_info);
		btn_modify_pwd = (Button) view.findViewById(R.id.btn_modify_pwd);
		btn_logout = (Button) view.findViewById(R.id.btn_logout);
		btn_my_letter.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		btn_guide.setOnClickListener(this);
		btn_modify_info.setOnClickListener(this);
		btn_modify_pwd.setOnClickListener(this);
		// Logout uses its own listener rather than the shared onClick, so it gets a confirmation
		// step before anything is cleared.
		btn_logout.setOnClickListener(mLogoutListener);
	}

	private View.OnClickListener mLogoutListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			new AlertDialog.Builder(getActivity())
					.setTitle(R.string.app_name)
					.setMessage(R.string.p_logout_tips)
					.setPositiveButton(R.string.p_ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Cache removal and the flag reset happen before toLogin, so
									// the cached user and login flag are already gone even if the
									// user backs out of the login screen.
									AppContext.getInstance().delCache(
											User.class.getSimpleName());
									AppPreference.I().setLogin(false);
									toLogin();
								}
								
							}).setNegativeButton(R.string.p_cancel, null)
					.create().show();
		}
	};

	@Override
	public void onClick(View v) {
		// btn_modify_info has no case here, so the intent gets no class set.
		// Any exception from startActivity is then ignored.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_my_letter:
			intent.setClass(getActivity(), MyLetterActivity.class);
			break;
		case R.id.btn_search:
			intent.setClass(getActivity(), SearchActivity.class);
			break;
		case R.id.btn_guide:
			intent.setClass(getActivity(), GuideActivity.class);
			break;
		case R.id.btn_modify_pwd:
			intent.setClass(getActivity(), ModifyPwdActivity.class);
			break;
		}
		try {
			startActivity(intent);
		} catch (Exception e) {

		}
	}
}
