/*
 * Lists the letters filed under a phone number, which arrives as the "phone" intent extra from the
 * verification screen. onCreate reads the number, binds the back button and immediately calls
 * loadLetters. loadLetters sends a GET request with the number. On a response it strips the first
 * and last characters, parses the rest with fastjson into a CodeRootEntity and hands that entity's
 * letter list to a new CodeAdapter. A network failure shows the fifth net_error message instead.
 */
package org.hb.petition.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;

import org.hb.petition.AppContext;
import org.hb.petition.R;
import org.hb.petition.adapter.CodeAdapter;
import org.hb.petition.entity.inquirycodeentity.CodeRootEntity;
import org.hb.petition.entity.inquirycodeentity.LetterList;
import org.hb.petition.util.UIHelper;

/**
 * 查询访问码
 * 
 */
public class InquiryAccessCodeActivity extends Activity implements
		View.OnClickListener {
	private Button btn_back;
	private ListView listView_code;
	CodeAdapter codeAdapter;
	/**
	 * Set once in onCreate from the "phone" extra, before loadLetters builds its URL from it.
	 */
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquiry_access_code);
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phone");
		Log.i("phoneNumber", phoneNumber);
		initView();
		addListener();
		loadLetters();
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		listView_code = (ListView) findViewById(R.id.listView_code);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	/**
	 * 查询访问码
	 */
	public void loadLetters() {

		String url = "http://petition.example:8001/trilink/app_Letter_findLetterByMobile_n.action"
				+ "?" + "mobilePhone=" + phoneNumber;
		Log.i("url", url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Log.i("json1", response);
						// Drops one wrapping character at each end so that the rest parses as a
						// JSON object; for example, a quoted body "{...}" becomes {...}.
						String json2 = response
								.substring(1, response.length() - 1);
						Log.i("json2", json2);

						CodeRootEntity codeRootEntity = JSON.parseObject(json2,
								CodeRootEntity.class);

						List<LetterList> dataList = codeRootEntity
								.getLetterList();
						codeAdapter = new CodeAdapter(
								InquiryAccessCodeActivity.this);
						codeAdapter.setData(dataList);

						// Only the first response attaches the adapter to the list.
						if (listView_code.getAdapter() == null) {
							listView_code.setAdapter(codeAdapter);
						} else {
							codeAdapter.notifyDataSetChanged();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						UIHelper.showToast(getBaseContext(), getResources().getStringArray(R.array.net_error)[4]);
					}
				});
		stringRequest.setTag("codeGet");
		AppContext.getHttpQueues().add(stringRequest);

	}
}
