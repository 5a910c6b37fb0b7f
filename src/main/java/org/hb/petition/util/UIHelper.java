/*
 * Static UI helpers: short toasts, one shared loading dialog, and a titled alert with an OK
 * button. Callers pair showDialog with dismissDialog, as ModifyPwdActivity does in its request
 * listener.
 */
package org.hb.petition.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.hb.petition.R;

/**
 * 界面提示：Toast、加载对话框、提示框
 */
public class UIHelper {
	/** 注册流程中打开的页面，注册成功后一并关闭 */
	public static List<Activity> register_activities = new ArrayList<Activity>();

	/**
	 * Only one loading dialog exists at a time: showDialog replaces it and dismissDialog clears
	 * it.
	 */
	private static Dialog sLoadingDialog;

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showDialog(Context context) {
		showDialog(context, R.string.com_loading);
	}

	public static void showDialog(Context context, int msgResId) {
		dismissDialog();
		sLoadingDialog = new Dialog(context, R.style.CustomProgressDialog);
		sLoadingDialog.setContentView(R.layout.dialog_loading);
		((TextView) sLoadingDialog.findViewById(R.id.loading_txt)).setText(msgResId);
		// The dialog is not cancelable, so the back key cannot close it; it stays until
		// dismissDialog is called.
		sLoadingDialog.setCancelable(false);
		sLoadingDialog.show();
	}

	public static void dismissDialog() {
		if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
			sLoadingDialog.dismiss();
		}
		// The field is cleared even when no dialog is showing, so repeated calls do nothing more
		// and the old Context is not kept.
		sLoadingDialog = null;
	}

	public static void showAlertMessage(Context context, String msg) {
		showAlertMessage(context, msg, null);
	}

	public static void showAlertMessage(Context context, String msg,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle(R.string.app_name)
				.setMessage(msg).setPositiveButton(R.string.p_ok, listener)
				.create().show();
	}
}
