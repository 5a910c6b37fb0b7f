/*
 * Lets the user write a new letter. It collects sender details, a verification code, a
 * province-city-district address, a title, content, a public or private choice and an optional
 * file, checks them in order, and sends them through WriteNewManager. The address is chosen step
 * by step: AreaManager fetches each list, a city or district list is requested with the arealevel
 * of the chosen parent, and picking a different province clears the city and district below it.
 * The field code holds the expected verification code, which fetchCode or getCode fills and submit
 * compares with what the user typed. A reply with status 1 closes the page and status 2 sends the
 * user to the login page.
 */
package org.hb.petition.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;

import org.hb.petition.AppContext;
import org.hb.petition.R;
import org.hb.petition.adapter.AreaAdapter;
import org.hb.petition.entity.AreaEntity;
import org.hb.petition.entity.AreaEntityList;
import org.hb.petition.entity.Flag;
import org.hb.petition.entity.WriteEnd;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.AreaManager;
import org.hb.petition.manager.SendCodeManager;
import org.hb.petition.manager.WriteNewManager;
import org.hb.petition.util.TimeCountUtil;
import org.hb.petition.util.UIHelper;
import org.hb.petition.util.Utils;
import org.hb.petition.util.Validator;

import ru.bartwell.exfilepicker.ExFilePickerActivity;
import ru.bartwell.exfilepicker.ExFilePickerParcelObject;

/**
 * 新建信件页
 */
public class WriteNewLetterActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText et_name;// 姓名
	private EditText et_phone;// 手机
	private EditText et_code;// 验证码
	private Button btn_code;// 验证码按钮
	private EditText et_idcard;// 身份证号
	private EditText et_email;// 邮箱地址

	private Button provinceSpinner;
	private Button citySpinner;
	private Button areaSpinner;

	private EditText et_addr;// 您的详细地址

	private RadioGroup radioGroup;// 是否公开

	private EditText et_title;// 标题
	private EditText et_content;// 内容
	private Button btn_choose_file;//选择文件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_new_letter);
		initView();
	}

	private void initView() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		btn_code = (Button) findViewById(R.id.btn_code);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		et_email = (EditText) findViewById(R.id.et_email);
		provinceSpinner = (Button) findViewById(R.id.province_spinner);
		citySpinner = (Button) findViewById(R.id.city_spinner);
		areaSpinner = (Button) findViewById(R.id.area_spinner);
		et_addr = (EditText) findViewById(R.id.et_addr);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		et_title = (EditText) findViewById(R.id.et_title);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_choose_file = (Button) findViewById(R.id.btn_choose_file);
		// Only these four views are given this listener here; onClick works out which control was
		// pressed from the view id.
		provinceSpinner.setOnClickListener(this);
		citySpinner.setOnClickListener(this);
		areaSpinner.setOnClickListener(this);
		btn_choose_file.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_code:// 验证码
			// Only the length is checked, so any 11 or more characters pass and the code request
			// goes ahead.
			if (et_phone.getText().length() < 11) {
				Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			// Built with 50000 and 1000 and the code button, then started before the request is
			// sent, so it runs even if the request later fails.
			TimeCountUtil timeCountUtil = new TimeCountUtil(
					WriteNewLetterActivity.this, 50000, 1000, btn_code);
			timeCountUtil.start();

			fetchCode();
			break;
		case R.id.province_spinner:
			setProvice();
			break;
		case R.id.city_spinner:
			if (mProvice == null) {
				UIHelper.showToast(getBaseContext(),
						R.string.p_l_choose_province);
				return;
			}
			setCity();
			break;
		case R.id.area_spinner:
			if (mCity == null) {
				UIHelper.showToast(getBaseContext(), R.string.p_l_choose_city);
				return;
			}
			setArea();
			break;
		case R.id.btn_choose_file:
			chooseFile();
			break;
		case R.id.btn_submit:
			submit();
			break;
		}
	}
	
	/**
	 * Expected verification code that submit compares with the typed one; it stays null until
	 * fetchCode's response arrives or getCode runs, and while it is null every typed code is
	 * rejected.
	 */
	private String code;
	
	/**
	 * 获取验证码
	 */
	private void getCode() {
		String jbPhone = et_phone.getText().toString();

		if (TextUtils.isEmpty(jbPhone)) {
			UIHelper.showToast(getBaseContext(), R.string.p_phone_empty);
			return;
		}
		
		// 随机验证码
		code = Utils.getRndCode();
		
		SendCodeManager manager = new SendCodeManager();

		manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<Object>() {

			@Override
			public void OnStart() {
				UIHelper.showDialog(WriteNewLetterActivity.this,
						R.string.p_get_code);
			}

			@Override
			public void OnError(String error) {
				// An empty error message leaves the progress dialog open and shows no toast.
				if (!TextUtils.isEmpty(error)) {
					UIHelper.dismissDialog();
					UIHelper.showToast(getBaseContext(), error);
				}
			}

			@Override
			public void OnSucceed() {
				UIHelper.dismissDialog();
				UIHelper.showToast(getBaseContext(), R.string.p_get_code_tips);
				// The 60 second lockout starts only after the send succeeds.
				reset();
			}

			@Override
			public void OnEnd(Object result) {

			}
		});
		manager.send(jbPhone,code);
	}

	/**
	 * 重置验证码
	 */
	private void reset() {
		btn_code.setEnabled(false);
		// Shows whole seconds left by integer division, so 42500 ms displays 42; onFinish turns
		// the button back on and restores its label.
		new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btn_code.setText(getString(R.string.p_get_code_1,
						millisUntilFinished / 1000));
			}

			@Override
			public void onFinish() {
				btn_code.setEnabled(true);
				btn_code.setText(R.string.p_get_code);
			}
		}.start();
	}
	
	/**
	 * Request code passed to startActivityForResult and matched in onActivityResult.
	 */
	private static final int EX_FILE_PICKER_RESULT = 0;
	/**
	 * Full path of the chosen attachment, sent as-is by submit; it stays null if no file was
	 * picked.
	 */
	private String path;
	
	/**
	 * 选择文件
	 */
	private void chooseFile(){
        Intent intent = new Intent(getApplicationContext(), ExFilePickerActivity.class);
        	startActivityForResult(intent, EX_FILE_PICKER_RESULT);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; a returned Intent with a picker object is enough.
		if (requestCode == EX_FILE_PICKER_RESULT) {
		    if (data != null) {
		        ExFilePickerParcelObject object =
		        		data.getParcelableExtra(ExFilePickerParcelObject.class.getCanonicalName());
		        if (object.count > 0) {
		        	// Only the first selected name is kept, joined straight onto the directory
		        	// path, e.g. "/sdcard/docs/" + "a.pdf".
		        	path = object.path + object.names.get(0);
		        	btn_choose_file.setText(path);
		        }
		    }
		}
	}
	
	private List<AreaEntity> mProviceList;// 省份列表
	private AreaEntity mProvice;

	/**
	 * 设置省份
	 */
	private void setProvice() {
		// The first press only loads the province list; tag 0 then picks its first entry, and the
		// dialog opens on a later press.
		if (mProviceList != null) {
			AreaAdapter adapter = new AreaAdapter(this, mProviceList);
			new AlertDialog.Builder(this).setAdapter(adapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Choosing a province that differs by equals from the current one
							// clears the city and district choices and lists, so the address
							// levels never disagree.
							if (!mProviceList.get(which).equals(mProvice)) {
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
		} else {
			loadArea("0", 0);
		}
	}

	private List<AreaEntity> mCityList;// 城市列表
	private AreaEntity mCity;
	
	/**
	 * 设置城市
	 */
	private void setCity() {
		// With no city list yet, it is loaded for the current province; the click handler has
		// already made sure a province is set.
		if (mCityList != null) {
			AreaAdapter adapter = new AreaAdapter(this, mCityList);
			new AlertDialog.Builder(this).setAdapter(adapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							mCity = mCityList.get(which);
							citySpinner.setText(mCity.getName());
							// Picking a city at once loads its districts with tag 2, which
							// replaces the district list and picks its first entry.
							loadArea(mCity.getArealevel(), 2);
						}
					}).create().show();
		} else {
			loadArea(mProvice.getArealevel(), 1);
		}
	}
	
	private List<AreaEntity> mAreaList;// 地区列表
	private AreaEntity mArea;
	
	/**
	 * 设置地区
	 */
	private void setArea() {
		if (mAreaList != null) {
			AreaAdapter adapter = new AreaAdapter(this, mAreaList);
			new AlertDialog.Builder(this).setAdapter(adapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							mArea = mAreaList.get(which);
							areaSpinner.setText(mArea.getName());
						}
					}).create().show();
		} else {
			// Loads the districts again for the current city if none are held.
			loadArea(mCity.getArealevel(), 2);
		}
	}
	
	/**
	 * 加载省份城市地区
	 * 
	 * @param id
	 * @param tag
	 * 		    0：省份，1：城市，2：地区
	 */
	private void loadArea(String id, final int tag){
		AreaManager manager = new AreaManager();
		manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<AreaEntityList>() {

			@Override
			public void OnStart() {
				UIHelper.showDialog(WriteNewLetterActivity.this);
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

			}

			@Override
			public void OnEnd(AreaEntityList result) {

				Log.i("返回的", String.valueOf(result));
				UIHelper.dismissDialog();
				if (result != null) {
					Flag flag = result.getStatus();
					if (flag != null && flag.getStatus() == 1) {
						List<AreaEntity> areaEntities = result.getAreaList();
						switch (tag) {
						case 0:// 省份
							mProviceList = areaEntities;
							// The first province is taken as the default; lower levels are cleared
							// only when it differs from the current one.
							AreaEntity pro = mProviceList.get(0);
							if (!pro.equals(mProvice)) {
								mProvice = pro;
								provinceSpinner.setText(mProvice.getName());

								// 默认选中第一个省份，并清空城市及地区数据
								mCityList = null;
								mCity = null;
								mAreaList = null;
								mArea = null;
							}
							break;
						case 1:// 城市
							mCityList = areaEntities;
							AreaEntity city = mCityList.get(0);
							if (!city.equals(mCity)) {
								mCity = city;
								citySpinner.setText(mCity.getName());

								// 默认选中第一个城市，并清空地区数据
								mAreaList = null;
								mArea = null;
							}
							break;
						case 2:// 地区
							try {
								mAreaList = areaEntities;
								// An empty district list blanks the button text and leaves mArea
								// as it was.
								if (mAreaList.isEmpty()) {
									areaSpinner.setText("");
									return;
								} else {
									mArea = mAreaList.get(0);
									areaSpinner.setText(mArea.getName());
								}
							} catch (Exception e) {
							}
							break;
						}
					}
				}
			}
		});

		manager.searchArea(id);
	}
	
	/**
	 * Checks the fields in screen order and stops at the first failure with a toast. Only the ID
	 * card and email may be left empty, but when filled they must pass Validator.
	 */
	private void submit(){
		
		String name = et_name.getText().toString();
		
		if(TextUtils.isEmpty(name)){
			UIHelper.showToast(getBaseContext(), R.string.p_name_empty_1);
			return;
		}
		
		String phone = et_phone.getText().toString();
		if(TextUtils.isEmpty(phone)){
			UIHelper.showToast(getBaseContext(), R.string.p_phone_empty);
			return;
		}
		
		// 输入的验证码
		String code = et_code.getText().toString();
		if ( TextUtils.isEmpty(code)) {
			UIHelper.showToast(getBaseContext(), R.string.p_code_empty);
			return;
		} 
		if(!TextUtils.equals(code, this.code)){
			UIHelper.showToast(getBaseContext(), R.string.p_code_error);
			return;
		}
		
		String idcard = et_idcard.getText().toString();
		if(!TextUtils.isEmpty(idcard) && !Validator.isIDCard(idcard)){
			UIHelper.showToast(getBaseContext(), R.string.p_idcard_error);
			return;
		}
		
		String email = et_email.getText().toString();
		if(!TextUtils.isEmpty(email) && !Validator.isEmail(email)){
			UIHelper.showToast(getBaseContext(), R.string.p_email_error);
			return;
		}
		if(TextUtils.isEmpty(phone)){
			UIHelper.showToast(getBaseContext(), R.string.p_phone_empty);
			return;
		}
		
		if (mProvice == null) {
			UIHelper.showToast(getBaseContext(),
					R.string.p_l_choose_province);
			return;
		}
		
		if (mCity == null) {
			UIHelper.showToast(getBaseContext(), R.string.p_l_choose_city);
			return;
		}
		
		if (mArea == null) {
			UIHelper.showToast(getBaseContext(),
					R.string.p_l_choose_area);
			return;
		}
		
		String d_addr = et_addr.getText().toString();
		if(TextUtils.isEmpty(d_addr)){
			UIHelper.showToast(getBaseContext(),
					R.string.p_l_addr_empty);
			return;
		}
		
		// Joined with no separators, e.g. province "A", city "B", district "C" and "12 Road" give
		// "ABC12 Road"; addrCode comes only from the district.
		String addr = new StringBuilder().append(mProvice.getName())
				.append(mCity.getName()).append(mArea.getName())
				.append(d_addr).toString();
		
		String addrCode = mArea.getCode();
		
		String title = et_title.getText().toString();
		
		if(TextUtils.isEmpty(title)){
			UIHelper.showToast(getBaseContext(), R.string.p_l_title_empty);
			return;
		}
		
		// The title limit uses Utils.getCharacterNum, while the content limits below use
		// String.length, which counts UTF-16 units.
		if(Utils.getCharacterNum(title) > 250){
			UIHelper.showToast(getBaseContext(), R.string.p_l_title_more);
			return;
		}
		
		String content = et_content.getText().toString();
		
		if(TextUtils.isEmpty(content)){
			UIHelper.showToast(getBaseContext(), R.string.p_l_content_empty);
			return;
		}
		
		Log.i("信件个数",
				Utils.getChineseNum(content) + "changdu" + content.length());
		
		// Content must be 15 to 2000 characters, both ends included.
		if(content.length() < 15){
			UIHelper.showToast(getBaseContext(), R.string.p_l_content_less);
			return;
		}
		
		if(content.length() > 2000){
			UIHelper.showToast(getBaseContext(), R.string.p_l_content_more);
			return;
		}
		
		// The public flag is the String tag of the checked radio button, read from the view with
		// that id.
		String isOpen = (String)findViewById(radioGroup.getCheckedRadioButtonId()).getTag();
		
		WriteNewManager manager = new WriteNewManager();
		manager.setOnLoadListener(new WriteNewManager.OnLoadListener() {
			
			@Override
			public void OnStart() {
				UIHelper.showDialog(WriteNewLetterActivity.this);
			}
			
			@Override
			public void OnEnd(WriteEnd result) {
				UIHelper.dismissDialog();
				if(result != null){
					final Flag flag = result.getStatus();
					// Status 1 shows the server message and closes the page when the user
					// confirms; status 2 offers the login page; any other status just shows the
					// Flag message.
					if(flag.getStatus() == 1){
						UIHelper.showAlertMessage(WriteNewLetterActivity.this,
								result.getMSG(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										//关闭该页面
										finish();
									}
								});
					}else if(flag.getStatus() == 2){
						// 该信件登录后再提交
						UIHelper.showAlertMessage(WriteNewLetterActivity.this,
								flag.getMsg(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// 进入登录页
										Intent intent = new Intent(
												WriteNewLetterActivity.this,
												LoginActivity.class);
										startActivity(intent);
									}
								});
					}else{
						UIHelper.showAlertMessage(WriteNewLetterActivity.this,
								flag.getMsg());
					}
				}else{
					UIHelper.showToast(getBaseContext(), R.string.p_l_write_fail);
				}
			}
		});

		// path may be null when no file was chosen.
		manager.writeNew(name, phone, idcard, email, title, content, isOpen,
				addr, addrCode, path);
	}

	/**
	 * 验证码获取
	 */
	public void fetchCode(){

		// The phone text is added to the query string without encoding.
		String url = "http://petition.example:8001/trilink/onlineCompl_Register_sendMessage_n.action?jbPhone="+et_phone.getText().toString();

		Log.i("url", url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						// 去掉返回内容首尾的引号
						code = s.substring(1,s.length()-1);


					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Shows the fifth entry of the net_error string array.
				UIHelper.showToast(getBaseContext(), getResources().getStringArray(R.array.net_error)[4]);
			}
		});
		// The tag lets Volley's cancelAll remove this request from the shared queue.
		stringRequest.setTag("codeGet");
		AppContext.getHttpQueues().add(stringRequest);
	}
}
