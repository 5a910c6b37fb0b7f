/*
 * Lets the user look up a submitted letter by its number and a name, with a locally generated
 * verification code as a gate. On creation, Utils.buildValidateCode provides the text to display
 * and the expected answer. Search runs only when all three fields are filled and the typed code
 * matches that answer. A status of 1 in the reply opens SearchDetailActivity with the LetterInfo
 * as a Parcelable, while a status of 2 shows the server's message in an alert.
 */
package org.hb.petition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import org.hb.petition.R;
import org.hb.petition.entity.Flag;
import org.hb.petition.entity.LetterInfo;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.SearchLetterManager;
import org.hb.petition.util.UIHelper;
import org.hb.petition.util.Utils;

public class SearchActivity extends BaseActivity implements View.OnClickListener{

	private EditText et_no;
	private EditText et_name;
	private EditText et_code;
	private TextView tv_code;
	
	/**
	 * The expected answer is fixed for the life of the screen, because it is only set in initView.
	 */
	private String code;
	
	private Button btn_find_code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		initView();
	}

	private void initView(){
		et_no = (EditText)findViewById(R.id.et_no);
		et_name = (EditText)findViewById(R.id.et_name);
		et_code = (EditText)findViewById(R.id.et_code);
		tv_code = (TextView)findViewById(R.id.tv_code);
		btn_find_code = (Button)findViewById(R.id.btn_find_code);
		
		btn_find_code.setOnClickListener(this);
		
		// params[0] is shown to the user, params[1] is the expected answer
		String[] params = Utils.buildValidateCode();
		// Only the answer is stored, and toSearch compares the user's input against it.
		code = params[1];
		tv_code.setText(params[0]);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_search:
				toSearch();
				break;
			case R.id.btn_find_code:
				// This is the last case, so no break is needed.
				startActivity(new Intent(SearchActivity.this, FindInquiryAccessCodeActivity.class));
		}
	}
	
	private void toSearch(){
		String no = et_no.getText().toString();
		
		String name = et_name.getText().toString();
		
		// This local variable hides the field; the comparison below uses this.code to reach the
		// stored answer.
		String code = et_code.getText().toString();
		
		if(TextUtils.isEmpty(no)){
			UIHelper.showToast(getBaseContext(), R.string.p_no_empty);
		}else{
			if(TextUtils.isEmpty(name)){
				UIHelper.showToast(getBaseContext(), R.string.p_name_empty);
			}else{
				if(TextUtils.isEmpty(code)){
					UIHelper.showToast(getBaseContext(), R.string.p_code_empty);
				}else{
					if(!TextUtils.equals(code, this.code)){
						UIHelper.showToast(getBaseContext(), R.string.p_code_equal);
					}else{
						SearchLetterManager manager = new SearchLetterManager();
						manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<LetterInfo>() {

							@Override
							public void OnStart() {
								UIHelper.showDialog(SearchActivity.this);
							}

							@Override
							public void OnError(String error) {
								if(!TextUtils.isEmpty(error)){
									UIHelper.dismissDialog();
									UIHelper.showToast(SearchActivity.this.getBaseContext(), error);
								}
							}

							@Override
							public void OnSucceed() {
								
							}

							@Override
							public void OnEnd(LetterInfo result) {
								UIHelper.dismissDialog();
								if(result!=null){
									Flag flag = result.getStatus();
									if(flag!=null){
										// A status of 2 shows the server's message in an alert and
										// keeps the user on this screen; any status other than 1
										// or 2 produces no feedback.
										if(flag.getStatus()==2){
											UIHelper.showAlertMessage(
													SearchActivity.this,
													flag.getMsg());
										}else{
											if(flag.getStatus()==1){
												Intent intent = new Intent(SearchActivity.this,SearchDetailActivity.class);
												Bundle bundle = new Bundle();
												// The whole reply goes to the detail screen under
												// the key "letterinfo".
												bundle.putParcelable("letterinfo", result);
												intent.putExtras(bundle);
												startActivity(intent);
											}
										}
									}
								}
							}
						});
						// search declares UnsupportedEncodingException, which suggests it encodes
						// its arguments; if that exception is thrown it is only logged and no
						// request result appears.
						try {
							manager.search(no,name);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
