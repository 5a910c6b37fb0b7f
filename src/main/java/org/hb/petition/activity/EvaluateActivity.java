/*
 * Lets the user look up a letter by its number for evaluation, guarded by a code displayed on
 * screen. initView stores the expected code from Utils.buildValidateCode. The search button's
 * click checks the typed number and code, then asks SatisfyLetterManager for the organisations to
 * rate. A result whose status is 1 opens EvaluateDetailActivity with that SatisfyOrgList as a
 * parcelable extra; any other status is shown as a toast.
 */
package org.hb.petition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.hb.petition.R;
import org.hb.petition.entity.Flag;
import org.hb.petition.entity.SatisfyOrgList;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.SatisfyLetterManager;
import org.hb.petition.util.UIHelper;
import org.hb.petition.util.Utils;

/**
 * 办理评价
 */

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_no,et_code;
	private TextView tv_code;
	
	private String code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		initView();
	}

	private void initView() {
		et_no = (EditText) findViewById(R.id.et_no);
		et_code = (EditText) findViewById(R.id.et_code);
		tv_code = (TextView) findViewById(R.id.tv_code);
		// Element 0 is the text displayed and element 1 is the value the entry is compared with;
		// it is made once per activity creation, so it stays the same across repeated searches.
		String[] params = Utils.buildValidateCode();
		code = params[1];
		tv_code.setText(params[0]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			toSearch();
			break;
			
		default:
			break;
		}
	}

	private void toSearch() {
		String no = et_no.getText().toString();
		// This local shadows the field, so the comparison below uses this.code for the expected
		// value.
		String code = et_code.getText().toString();
		// The checks run in order and stop at the first failure: empty number, then empty code,
		// then a code that differs from the expected one (TextUtils.equals compares exactly, case
		// included).
		if(TextUtils.isEmpty(no)){
			UIHelper.showToast(getBaseContext(), R.string.p_no_empty);
		}else if(TextUtils.isEmpty(code)){
			UIHelper.showToast(getBaseContext(), R.string.p_code_empty);
		}else if(!TextUtils.equals(code, this.code)){
			UIHelper.showToast(getBaseContext(), R.string.p_code_equal);
		}else{
			SatisfyLetterManager manager = new SatisfyLetterManager();
			manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<SatisfyOrgList>() {

				@Override
				public void OnStart() {
					UIHelper.showDialog(EvaluateActivity.this);
				}

				@Override
				public void OnError(String obj) {
					if (!TextUtils.isEmpty(obj)) {
						UIHelper.dismissDialog();
						UIHelper.showToast(getBaseContext(), obj);
					}
				}

				@Override
				public void OnSucceed() {

				}

				@Override
				public void OnEnd(SatisfyOrgList obj) {
					UIHelper.dismissDialog();
					// A null result just closes the dialog with no message.
					if (obj != null) {
						Flag flag = obj.getStatus();
						if(flag != null){
							if(flag.getStatus() != 1){
								Toast.makeText(EvaluateActivity.this, flag.getMsg(), Toast.LENGTH_SHORT).show();
							}else{
								Intent intent = new Intent(EvaluateActivity.this,EvaluateDetailActivity.class);
				        		Bundle bundle = new Bundle();
				    			bundle.putParcelable(SatisfyOrgList.class.getSimpleName(), obj);
				    			intent.putExtras(bundle);
				        		startActivity(intent);
							}
						}else{
							// A response with no status object is treated as an unknown error and
							// shown in an alert instead of a toast.
							UIHelper.showAlertMessage(EvaluateActivity.this, getString(R.string.p_unknow_error));
						}
					}
				}
			});
			manager.satisfyLetter(no);
		}
	}
}
