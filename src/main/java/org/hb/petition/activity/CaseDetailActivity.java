/*
 * Shows one case. onCreate reads the CaseEntity passed in the intent and fills the title and time
 * from it at once. It then asks CaseDetailManager for the full record by the entity's id. When the
 * detail arrives, its letter title replaces the first title and its content is rendered as HTML.
 */
package org.hb.petition.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.hb.petition.R;
import org.hb.petition.entity.CaseDetail;
import org.hb.petition.entity.CaseEntity;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.CaseDetailManager;
import org.hb.petition.util.UIHelper;

/**
 * 案件列表详情
 */

public class CaseDetailActivity extends BaseActivity {

	private TextView tv_title,tv_time,tv_content;
	private CaseEntity mCaseEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_detail);
		// Must run before initView and loadCaseDetail, which both dereference mCaseEntity; the
		// extra key is the simple class name that CaseActivity uses.
		mCaseEntity = (CaseEntity) getIntent().getSerializableExtra(CaseEntity.class.getSimpleName());
		initView();
		loadCaseDetail();
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_content = (TextView) findViewById(R.id.tv_content);

		tv_title.setText(getResources().getString(R.string.p_case_title, mCaseEntity.getTitle()));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The entity time goes to new Date(long), so it is read as milliseconds since the epoch
		// and shown in the device's time zone with the yyyy-MM-dd HH:mm:ss pattern.
		tv_time.setText(getResources().getString(R.string.p_case_detail_time, format.format(new Date(mCaseEntity.getTime()))));
	}

	private void loadCaseDetail() {
		CaseDetailManager manager = new CaseDetailManager();
		manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<CaseDetail>() {

			@Override
			public void OnStart() {
				UIHelper.showDialog(CaseDetailActivity.this);
			}

			@Override
			public void OnError(String obj) {
				if(!TextUtils.isEmpty(obj)){
					UIHelper.dismissDialog();
					UIHelper.showToast(getBaseContext(), obj);
				}
			}

			@Override
			public void OnSucceed() {

			}

			@Override
			public void OnEnd(CaseDetail obj) {
				UIHelper.dismissDialog();
				// A null detail closes the dialog but keeps the title and time taken from the list
				// entity.
				if (obj != null) {
					setupView(obj);
				}
			}
		});
		manager.loadDetail(mCaseEntity.getId());
	}

	private void setupView(CaseDetail obj) {
		tv_title.setText(getResources().getString(R.string.p_case_title, obj.getLetter_title()));
		
		// Html.fromHtml turns the markup into styled text, so tags in the content are not shown
		// literally.
		tv_content.setText(Html.fromHtml(obj.getLetter_Content()));
	}
}
