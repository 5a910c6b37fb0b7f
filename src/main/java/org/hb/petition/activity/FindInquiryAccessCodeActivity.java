/*
 * Lets a user request a verification code for a phone number and then open the access-code lookup
 * for that number. Editing the phone field makes the get-code button clickable only at exactly 11
 * trimmed characters. Tapping that button starts a button timer and calls fetchCode, which sends
 * the number to the server's send-message endpoint and stores the returned code in the code field.
 * The search button compares the typed code against that field and, on a match, starts
 * InquiryAccessCodeActivity with the number as the "phone" extra. The code field is the only state
 * shared between the request callback and the click handler, so a search only succeeds after a
 * fetch has returned.
 */
package org.hb.petition.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.hb.petition.AppContext;
import org.hb.petition.R;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.SendCodeManager;
import org.hb.petition.util.TimeCountUtil;
import org.hb.petition.util.UIHelper;
import org.hb.petition.util.Utils;

public class FindInquiryAccessCodeActivity extends Activity implements
		View.OnClickListener {

	private Button btn_back;
	private EditText et_phone_numble, et_yanZhengMa;
	private Button btn_get_yanzhengma, btn_search;

	/**
	 * Expected verification code, filled in by fetchCode's response. It starts empty, so any
	 * search made before a response arrives fails the check in onClick.
	 */
	private String code = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_inquiry_access_code);
		initView();
		addListener();

	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);

		et_phone_numble = (EditText) findViewById(R.id.et_phone_numble);
		et_yanZhengMa = (EditText) findViewById(R.id.et_yanZhengMa);
		btn_get_yanzhengma = (Button) findViewById(R.id.btn_get_yanzhengma);
		btn_search = (Button) findViewById(R.id.btn_search);
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
		btn_get_yanzhengma.setOnClickListener(this);
		btn_search.setOnClickListener(this);

		et_phone_numble.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Exactly 11 characters after trimming makes the button clickable with the normal
				// border. Any other length, for example 10 or 12, greys the button out and blocks
				// clicks.
				if (et_phone_numble.getText().toString().trim().length() == 11) {
					btn_get_yanzhengma
							.setBackgroundResource(R.drawable.btn_border);
					btn_get_yanzhengma.setClickable(true);

				} else {
					btn_get_yanzhengma
							.setBackgroundResource(R.drawable.btn_border_gray);
					btn_get_yanzhengma.setClickable(false);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_get_yanzhengma:
			// This check uses the untrimmed text length, unlike the watcher, which trims first.
			if (et_phone_numble.getText().length() < 11) {
				Toast.makeText(FindInquiryAccessCodeActivity.this, "请输入正确手机号",
						Toast.LENGTH_SHORT).show();
				return;
			}
			TimeCountUtil timeCountUtil = new TimeCountUtil(this, 50000, 1000,
					btn_get_yanzhengma);// 构造计时对象
			timeCountUtil.start();// 开始计时

			// The request runs asynchronously on the shared queue, so code stays empty, or holds
			// an earlier value, until onResponse runs.
			fetchCode();

			break;

		case R.id.btn_search:
			try {
				// The isEmpty test stops an empty code from matching an empty input field. The
				// comparison is exact and case-sensitive, and the typed code is not trimmed.
				if (!code.isEmpty() && code.equals(et_yanZhengMa.getText().toString())) {
					Intent intent = new Intent(this,
							InquiryAccessCodeActivity.class);
					intent.putExtra("phone", et_phone_numble.getText()
							.toString());
					startActivity(intent);

				} else {
					Toast.makeText(this, "您输入的验证码有误", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
			}

			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		final String jbPhone = et_phone_numble.getText().toString();
		if (TextUtils.isEmpty(jbPhone)) {
			UIHelper.showToast(getBaseContext(), R.string.p_phone_empty);
		} else {
			code = Utils.getRndCode();
			SendCodeManager manager = new SendCodeManager();
			manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<Object>() {

				@Override
				public void OnStart() {
					UIHelper.showDialog(FindInquiryAccessCodeActivity.this,
							R.string.p_get_code);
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
					UIHelper.dismissDialog();
					UIHelper.showToast(getBaseContext(),
							R.string.p_get_code_tips);
					reset();
				}

				@Override
				public void OnEnd(Object result) {

				}

			});
			manager.send(jbPhone, code);

		}
	}

	/**
	 * 验证按键计时
	 */
	private void reset() {
		btn_get_yanzhengma.setEnabled(false);
		new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btn_get_yanzhengma.setText(getString(R.string.p_get_code_1,
						millisUntilFinished / 1000));
			}

			@Override
			public void onFinish() {
				btn_get_yanzhengma.setEnabled(true);
				btn_get_yanzhengma.setText(R.string.p_get_code);
			}

		}.start();
	}

	/**
	 * 获取验证码
	 */
	public void fetchCode() {

		// The phone text is appended to the query string exactly as typed, without URL encoding.
		String url = "http://petition.example:8001/trilink/onlineCompl_Register_sendMessage_n.action"
				+ "?jbPhone=" + et_phone_numble.getText().toString();
		Log.i("url", url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					// The body is expected to wrap the code in one character at each end. For
					// example, a body of "482913" including its quotes becomes 482913. A body
					// shorter than two characters makes substring throw.
					@Override
					public void onResponse(String response) {

						// 去掉首尾字符得到验证码
						code = response.substring(1, response.length() - 1);

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The message comes from index 4 of the net_error array, so that array
						// needs at least five entries.
						UIHelper.showToast(getBaseContext(), getResources().getStringArray(R.array.net_error)[4]);
					}
				});
		// Volley tags let callers cancel pending requests by tag through the queue. Both
		// activities here use "codeGet".
		stringRequest.setTag("codeGet");
		AppContext.getHttpQueues().add(stringRequest);

	}

}
