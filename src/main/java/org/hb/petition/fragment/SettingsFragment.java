/*
 * Settings screen that shows the app's version name, a check-for-update row and an exit row.
 * onViewCreated fills the version label and wires both rows to onClick, which switches on the id
 * of the clicked view.
 */
package org.hb.petition.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;

import org.hb.petition.R;
import org.hb.petition.util.UIHelper;

/**
 * 设置Fragment：当前版本、检查更新、退出
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
		// If the package lookup fails, the version stays empty, so the label still renders, with
		// an empty version in place of a crash.
		String version = "";
		try {
			version = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tv_version.setText(getString(R.string.p_l_set_current_version, version));
		// Both rows share this fragment as their listener; onClick tells them apart by view id.
		view.findViewById(R.id.layout_jcgx).setOnClickListener(this);
		view.findViewById(R.id.layout_exit_app).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_jcgx:
			// forceUpdate asks the update agent to check right away; the listener turns three
			// results into toasts, and any other status shows nothing here.
			UmengUpdateAgent.forceUpdate(getActivity(), new UmengUpdateAgent.UpdateListener() {
				@Override
				public void onUpdateReturned(int updateStatus) {
					switch (updateStatus) {
					case UmengUpdateAgent.NO_UPDATE:
						UIHelper.showToast(getActivity(), R.string.p_no_update);
						break;
					case UmengUpdateAgent.NO_WIFI:
						UIHelper.showToast(getActivity(), R.string.p_no_wifi);
						break;
					case UmengUpdateAgent.TIMEOUT:
						UIHelper.showToast(getActivity(), R.string.p_timeout);
						break;
					}
				}
			});
			break;
		case R.id.layout_exit_app:
			// Exit asks for confirmation first: OK finishes the host activity, while Cancel has no
			// listener and only closes the dialog.
			new AlertDialog.Builder(getActivity())
					.setTitle(R.string.app_name)
					.setMessage(R.string.p_l_set_exit_confirm)
					.setPositiveButton(R.string.p_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							getActivity().finish();
						}
					}).setNegativeButton(R.string.p_cancel, null)
					.create().show();
			break;
		}
	}
}
