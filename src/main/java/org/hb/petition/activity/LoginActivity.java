/*
 * Signs the user in with an account and password and closes itself on success. onClick sends the
 * login button to login and the register button to Register1Activity. login rejects an empty
 * account before it checks for an empty password, then runs a LoginManager. That manager's
 * listener shows a progress dialog on start and handles the outcome in OnEnd. Only a non-null
 * result whose flag status is 2 counts as success: it sets the login preference, saves the
 * returned outer user and finishes the activity. MainActivity checks that same preference before
 * it opens its user tab.
 */
package org.hb.petition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import org.hb.petition.AppContext;
import org.hb.petition.AppPreference;
import org.hb.petition.R;
import org.hb.petition.entity.Flag;
import org.hb.petition.entity.PetitonUser;
import org.hb.petition.entity.User;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.LoginManager;
import org.hb.petition.util.UIHelper;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_account,et_pwd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}

	private void initView(){
		et_account=(EditText) findViewById(R.id.et_account);
		et_pwd=(EditText) findViewById(R.id.et_pwd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.btn_register:
			Intent intent=new Intent(this,Register1Activity.class);
			startActivity(intent);
			break;
		}
	}

	private void login(){
		String account=et_account.getText().toString();
		String pwd=et_pwd.getText().toString();
		if(TextUtils.isEmpty(account)){
			UIHelper.showToast(getBaseContext(), R.string.p_account_empty);
		}else if(TextUtils.isEmpty(pwd)){
			UIHelper.showToast(getBaseContext(), R.string.p_password_empty);
		}else{
			LoginManager manager=new LoginManager();
			manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<PetitonUser>(){
				@Override
				public void OnStart() {
					UIHelper.showDialog(LoginActivity.this);
				}
				
				@Override
				public void OnError(String error) {
					if(!TextUtils.isEmpty(error)){
						UIHelper.dismissDialog();
						UIHelper.showToast(getBaseContext(), error);
					}
				}
				
				@Override
				public void OnSucceed() {
				}
				
				@Override
				public void OnEnd(PetitonUser result) {
					// The dialog is dismissed before the branches, so every outcome that reaches
					// OnEnd closes it.
					UIHelper.dismissDialog();
					if(result!=null){
						Flag flag=result.getFlag();
						if(flag!=null && flag.getStatus()==2){
							UIHelper.showToast(getBaseContext(), R.string.p_login_succeed);
							AppPreference.I().setLogin(true);
							// Stores the user object under the simple class name as its key, that
							// is "User".
							AppContext.getInstance().saveObject(result.getOuterUser(), User.class.getSimpleName());
							LoginActivity.this.finish();
						}else{
							UIHelper.showToast(getBaseContext(), R.string.p_login_failed);
						}
					}else{
						UIHelper.showToast(getBaseContext(), R.string.p_login_failed);
					}
				}
				
			});
			manager.login(account, pwd);
		}
	}
}
