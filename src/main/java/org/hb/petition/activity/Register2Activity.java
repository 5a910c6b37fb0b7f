/*
 * Runs the second registration step: it collects the person's name, card number, mobile phone, an
 * SMS code and a province/city/area address, then submits them with the login name and password
 * passed in the starting Intent. Area choice is a cascade: each level's list is fetched through
 * AreaManager using the parent entry's arealevel as the code, the first entry is selected
 * automatically, and lower levels are reset whenever a parent changes. The SMS code is made on the
 * device, sent to the phone through SMSCodeManager, and later compared with what the user types. A
 * successful registration finishes every activity recorded in UIHelper.register_activities.
 */
package org.hb.petition.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;
import java.util.regex.Pattern;

import org.hb.petition.R;
import org.hb.petition.adapter.AreaAdapter;
import org.hb.petition.entity.AreaEntity;
import org.hb.petition.entity.AreaEntityList;
import org.hb.petition.entity.Flag;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.AreaManager;
import org.hb.petition.manager.RegisterManager;
import org.hb.petition.manager.SMSCodeManager;
import org.hb.petition.util.UIHelper;
import org.hb.petition.util.Utils;

public class Register2Activity extends BaseActivity implements View.OnClickListener{

	private Button mBtnRegister;
	private Button btnCode;
	private EditText mFullName;
	private EditText mCardNumber;
	private EditText mMobilePhone;
	private EditText mCode;
	
	private Button provinceSpinner;
	private Button citySpinner;
	private Button areaSpinner;
	private EditText et_addr;
	
	/**
	 * Cascade state: each list stays null until its first successful load, and a selection is null
	 * until chosen or auto-picked; clearing a parent's selection must also clear every level below
	 * it.
	 */
	private List<AreaEntity> mProviceList;
	private List<AreaEntity> mCityList;
	private List<AreaEntity> mAreaList;
	private AreaEntity mProvice;
	private AreaEntity mCity;
	private AreaEntity mArea;
	
	/**
	 * Holds the most recently generated code; it is null until the code button is pressed, so
	 * registration cannot pass the code check before that.
	 */
	private String sms_code;
	
	/**
	 * Both values come from the Intent extras "loginname" and "password" and are sent unchanged in
	 * the register call.
	 */
	private String loginName;
	private String password;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register2);
		// Adding this activity to the shared list lets the registration success handler finish it
		// along with the earlier step.
		UIHelper.register_activities.add(this);
		
		loginName = getIntent().getStringExtra("loginname");
		password = getIntent().getStringExtra("password");
		
		initView();
	}
	
	private void initView(){
		mFullName = (EditText)findViewById(R.id.et_fullname);
		mCardNumber = (EditText)findViewById(R.id.et_cardnumber);
		mMobilePhone = (EditText)findViewById(R.id.et_mobilephone);
		mCode = (EditText)findViewById(R.id.et_code);
		
		btnCode = (Button)findViewById(R.id.btn_code);
		btnCode.setOnClickListener(this);
		
		mBtnRegister = (Button)findViewById(R.id.bt_register);
		mBtnRegister.setOnClickListener(this);
		
		provinceSpinner = (Button) findViewById(R.id.province_spinner);
		citySpinner = (Button) findViewById(R.id.city_spinner);
		areaSpinner = (Button) findViewById(R.id.area_spinner);
		et_addr = (EditText)findViewById(R.id.et_addr);
		
		provinceSpinner.setOnClickListener(this);
		citySpinner.setOnClickListener(this);
		areaSpinner.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_code:
				// Each press makes a new code and overwrites the old one, so only the code from
				// the latest request matches in toRegister.
				sms_code = Utils.createRandom(true, 4);
				getCode();
				break;
			case R.id.province_spinner:
				setProvice();
				break;
			case R.id.city_spinner:
				// setCity reads mProvice.getArealevel() when the city list is not loaded yet, so a
				// province must be chosen first; the area button is guarded the same way through
				// mCity.
				if(mProvice==null){
					UIHelper.showToast(getBaseContext(),
							R.string.p_l_choose_province);
				}else{
					setCity();
				}
				break;
			case R.id.area_spinner:
				if(mCity==null){
					UIHelper.showToast(getBaseContext(),
							R.string.p_l_choose_city);
				}else{
					setArea();
				}
				break;
			case R.id.bt_register:
				toRegister();
				break;
			default:
				break;
		}
	}
	
	private void getCode(){
		String phone = mMobilePhone.getText().toString();
		if(TextUtils.isEmpty(phone)){
			UIHelper.showToast(getBaseContext(), getResources().getString(R.string.p_u_r_p_mobilephone));
		}else{
			SMSCodeManager manager = new SMSCodeManager();
			manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<Object>() {

				@Override
				public void OnStart() {
					UIHelper.showDialog(Register2Activity.this);
				}

				@Override
				public void OnError(String error) {
					UIHelper.dismissDialog();
					if(!TextUtils.isEmpty(error)){
						UIHelper.showToast(getBaseContext(), error);
					}
				}

				@Override
				public void OnSucceed() {
					UIHelper.dismissDialog();
					UIHelper.showToast(getBaseContext(), R.string.p_get_code_tips);
					// The button stays disabled until the timer finishes, which blocks a second
					// request during the cooldown.
					btnCode.setEnabled(false);
					// 60 second cooldown before a new code can be requested
					new CountDownTimer(60000,1000) {
						
						@Override
						public void onTick(long millisUntilFinished) {
							// Integer division turns the remaining milliseconds into whole
							// seconds, so 59500 ms shows as 59.
							btnCode.setText(getString(R.string.p_get_code_1,millisUntilFinished/1000));
						}
						
						@Override
						public void onFinish() {
							btnCode.setEnabled(true);
							btnCode.setText(R.string.p_get_code);
						}
					}.start();
				}

				@Override
				public void OnEnd(Object result) {
					
				}
			});
			manager.sendCode(phone,sms_code);
		}
	}
	
	private void setProvice(){
		// The first tap only fetches the list and auto-selects its first entry; the picker dialog
		// opens on a later tap, once the list is set.
		if (mProviceList!=null) {
			AreaAdapter adapter = new AreaAdapter(Register2Activity.this,mProviceList);
			new AlertDialog.Builder(this).setAdapter(adapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) { 
					// Picking a different province invalidates the loaded city and area lists,
					// because those lists were fetched for the old province.
					if(!mProviceList.get(which).equals(mProvice)){
						mCityList = null;
						mCity = null;
						mAreaList = null;
						mArea = null;
						citySpinner.setText(R.string.p_l_choose_city);
						areaSpinner.setText(R.string.p_l_choose_area);
					}
					mProvice = mProviceList.get(which);
					provinceSpinner.setText(mProvice.getName());
				}
			}).create().show();
		}else{
			// "0" is the parent code used for the top-level list, and type 0 routes the result to
			// the province fields.
			loadArea("0",0);
		}
	}
	
	private void setCity(){
		if(mCityList!=null){
			AreaAdapter adapter = new AreaAdapter(Register2Activity.this,mCityList);
			new AlertDialog.Builder(this).setAdapter(adapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) { 
					// A new city discards the area list and the area choice; choosing the same
					// city again keeps them.
					if(!mCityList.get(which).equals(mCity)){
						mAreaList = null;
						mArea = null;
						areaSpinner.setText(R.string.p_l_choose_area);
					}
					mCity = mCityList.get(which);
					citySpinner.setText(mCity.getName());
				}
			}).create().show();
		}else{
			// The chosen province's arealevel is used as the parent code, and the type tells the
			// callback to fill the city level.
			loadArea(mProvice.getArealevel(),1);
		}
	}
	
	private void setArea(){
		if(mAreaList!=null){
			AreaAdapter adapter = new AreaAdapter(Register2Activity.this,mAreaList);
			new AlertDialog.Builder(this).setAdapter(adapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) { 
					// The area is the last level, so nothing below it needs resetting.
					mArea = mAreaList.get(which);
					areaSpinner.setText(mArea.getName());
				}
			}).create().show();
		}else{
			// The area list is fetched using the chosen city's arealevel as the parent code.
			loadArea(mCity.getArealevel(),2);
		}
	}
	
	// type: 0 = province, 1 = city, 2 = area
	private void loadArea(String code,final int type){
		// Fetches the children of a code and, when the reply's status is 1, stores the list at the
		// level named by type and selects its first entry; other statuses and a null reply change
		// nothing.
		AreaManager manager = new AreaManager();
		manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<AreaEntityList>() {

			@Override
			public void OnStart() {
				UIHelper.showDialog(Register2Activity.this);
			}

			@Override
			public void OnError(String error) {
				if(!TextUtils.isEmpty(error)){
					UIHelper.dismissDialog();
					UIHelper.showToast(Register2Activity.this.getBaseContext(), error);
				}
			}

			@Override
			public void OnSucceed() {
				
			}

			@Override
			public void OnEnd(AreaEntityList result) {
				UIHelper.dismissDialog();
				if (result!=null) {
					Flag flag = result.getStatus();
					if(flag!=null){
						if(flag.getStatus()==1){
							List<AreaEntity> areaEntities = result.getAreaList();
							switch (type) {
							case 0:
								mProviceList = areaEntities;
								// The first entry is selected automatically; lower levels are
								// reset only when it differs from the current province, so the
								// same province keeps the city and area chosen before.
								AreaEntity pro = mProviceList.get(0);
								if(!pro.equals(mProvice)){
									mProvice = pro;
									provinceSpinner.setText(mProvice.getName());
									mCityList = null;
									mCity = null;
									mAreaList = null;
									mArea = null;
								}
								break;
							case 1:
								mCityList = areaEntities;
								AreaEntity city = mCityList.get(0);
								if(!city.equals(mCity)){
									mCity = city;
									citySpinner.setText(mCity.getName());
									mAreaList = null;
									mArea = null;
								}
								break;
							case 2:
								mAreaList = areaEntities;
								// The area level always takes the first entry, because nothing
								// depends on it.
								mArea = mAreaList.get(0);
								areaSpinner.setText(mArea.getName());
								break;
							}
						}
					}
				}
			}
		});
		manager.searchArea(code);
	}
	
	/**
	 * Checks run in a fixed order: address levels, street detail, name, card number format, phone
	 * format, SMS code. Only the first failure is shown as a toast, and the request is sent only
	 * after every check passes.
	 */
	private void toRegister(){
		
		String fullname = mFullName.getText().toString();
		String cardnumber = mCardNumber.getText().toString();
		String mobilephone = mMobilePhone.getText().toString();
		String code = mCode.getText().toString();
		if(mProvice==null){
			UIHelper.showToast(getBaseContext(), R.string.p_l_choose_province);
		}else{
			if(mCity==null){
				UIHelper.showToast(getBaseContext(), R.string.p_l_choose_city);
			}else{
				if(mArea==null){
					UIHelper.showToast(getBaseContext(), R.string.p_l_choose_area);
				}else{
					String d_addr = et_addr.getText().toString();
					if(TextUtils.isEmpty(d_addr)){
						UIHelper.showToast(getBaseContext(), R.string.p_l_addr_empty);
					}else{
						// The region text joins the three names without separators; for example
						// "P" + "C" + "A" gives "PCA", and the street detail is then appended to
						// form the full address.
						String addr = mProvice.getName() + mCity.getName() + mArea.getName();
						String communication = addr + d_addr;
						
						if(TextUtils.isEmpty(fullname)){
							UIHelper.showToast(getBaseContext(), getResources().getString(R.string.p_u_r_p_fullname));
						}else{
							// The server gets the selected area's code, not the code of the
							// province or city.
							String addrcode = mArea.getCode();
							if(TextUtils.isEmpty(cardnumber)){
								UIHelper.showToast(getBaseContext(), getResources().getString(R.string.p_u_r_p_cardnumber));
							}else{
								// Accepts either 15 digits, or 17 digits followed by a digit, X or
								// x; in both forms the first digit is 1–9, and fixed positions are
								// limited to month and day style values.
								Pattern p = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}[\\dXx]$");
								if(!p.matcher(cardnumber).matches()){
									UIHelper.showToast(getBaseContext(), getResources().getString(R.string.p_u_r_p_cardnumber_error));
								}else{
									if(TextUtils.isEmpty(mobilephone)){
										UIHelper.showToast(getBaseContext(), getResources().getString(R.string.p_u_r_p_mobilephone));
									}else{
										// The number must be exactly 11 digits and begin with 1.
										Pattern p_1 = Pattern.compile("^1\\d{10}$");
										if(!p_1.matcher(mobilephone).matches()){
											UIHelper.showToast(getBaseContext(), getResources().getString(R.string.p_u_r_p_mobilephone_error));
										}else{
											if(TextUtils.isEmpty(code)){
												UIHelper.showToast(getBaseContext(), R.string.p_code_empty);
											}else{
												// TextUtils.equals is false when sms_code is null,
												// so typing a code before any code was requested
												// fails here.
												if(!TextUtils.equals(code, sms_code)){
													UIHelper.showToast(getBaseContext(), R.string.p_code_equal);
												}else{
													if(TextUtils.isEmpty(communication)){
														UIHelper.showToast(getBaseContext(), getResources().getString(R.string.p_u_r_p_communication));
													}else{
														RegisterManager manager = new RegisterManager();
														// The shared field listener handles the reply, so
														// every registration attempt gets the same success
														// and error handling.
														manager.setOnWebLoadListener(listener);
														manager.register(loginName, password, fullname, cardnumber, mobilephone,communication,addr,addrcode);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Handles the registration reply: a status of 1 ends the whole registration flow, a status of
	 * 0 shows the server's message, and any other status produces no visible result.
	 */
	AbstractWebLoadManager.OnWebLoadListener<Flag> listener = new AbstractWebLoadManager.OnWebLoadListener<Flag>(){

		@Override
		public void OnStart() {
			UIHelper.showDialog(Register2Activity.this);
		}

		@Override
		public void OnError(String error) {
			UIHelper.dismissDialog();
			if(!TextUtils.isEmpty(error)){
				UIHelper.showToast(getBaseContext(), error);
			}
		}

		@Override
		public void OnSucceed() {
			
		}

		@Override
		public void OnEnd(Flag result) {
			UIHelper.dismissDialog();
			if(result!=null){
				int flag = result.getStatus();
				if(flag==1){
					// close every activity of the registration flow
					List<Activity> activities = UIHelper.register_activities;
					// The list includes this activity as well, so the user leaves the registration
					// screens completely; null entries are skipped.
					for(Activity activity_temp:activities){
						if(activity_temp!=null){
							activity_temp.finish();
						}
					}
				}else{
					if(flag==0){
						UIHelper.showToast(getBaseContext(), result.getMsg());
					}
				}
			}
		}
		
	};
	
	/**
	 * The getters and setters only read and replace the Intent values; a change takes effect the
	 * next time toRegister sends them.
	 */
	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
