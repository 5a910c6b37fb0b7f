/*
 * Runs the second step of user registration. It collects name, card number, mobile phone, an SMS
 * code and a province, city and area choice plus a street address, then submits them with a login
 * name and password that the host sets through the setters. Each region button loads its list over
 * the web on the first tap and preselects the first entry; later taps open a picker dialog.
 * Choosing a different higher level clears the levels below it. Registration succeeds only when
 * the typed code equals the code generated here and sent with the phone number, and success opens
 * LoginActivity.
 */
package org.hb.petition.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import org.hb.petition.R;
import org.hb.petition.activity.LoginActivity;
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

/**
 * Region state flows one way: province, then city, then area. The city and area buttons refuse to
 * act until the level above is chosen.
 */
public class UserRegister2Fragment extends Fragment implements View.OnClickListener {

	private EditText mFullName, mCardNumber, mMobilePhone, mCode, et_addr;
	private Button mBtnRegister, btnCode, provinceSpinner, citySpinner,
			areaSpinner;
	private View mView;
	private AreaEntity mProvice, mCity, mArea;
	private List<AreaEntity> mProviceList, mCityList, mAreaList;
	/**
	 * sms_code holds the code most recently generated and sent. loginName and password are passed
	 * unchanged to register, so they should be set before the user taps register.
	 */
	private String sms_code, loginName, password;// 验证码
	/**
	 * Kept in a field so onDestroy can cancel a countdown that is still running.
	 */
	private CountDownTimer timer;// 获取验证码的倒计时

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_register2, null);
		mFullName = (EditText) mView.findViewById(R.id.et_fullname);
		mCardNumber = (EditText) mView.findViewById(R.id.et_cardnumber);
		mMobilePhone = (EditText) mView.findViewById(R.id.et_mobilephone);
		mCode = (EditText) mView.findViewById(R.id.et_code);
		btnCode = (Button) mView.findViewById(R.id.btn_code);
		btnCode.setOnClickListener(this);
		mBtnRegister = (Button) mView.findViewById(R.id.bt_register);
		mBtnRegister.setOnClickListener(this);
		provinceSpinner = (Button) mView.findViewById(R.id.province_spinner);
		citySpinner = (Button) mView.findViewById(R.id.city_spinner);
		areaSpinner = (Button) mView.findViewById(R.id.area_spinner);
		et_addr = (EditText) mView.findViewById(R.id.et_addr);
		provinceSpinner.setOnClickListener(this);
		citySpinner.setOnClickListener(this);
		areaSpinner.setOnClickListener(this);
		return mView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_code:
			// A new code replaces the old one on every tap, even when the phone field is empty.
			// Any SMS received earlier then no longer matches in toRegister.
			sms_code = Utils.createRandom(true, 4);
			getCode();
			break;
		case R.id.bt_register:
			toRegister();
			break;
		case R.id.province_spinner:
			setProvice();
			break;
		case R.id.city_spinner:
			// A city list is loaded by the province's area level, so a province must exist first.
			// The area button below depends on the city in the same way.
			if (mProvice == null) {
				UIHelper.showToast(getActivity(), R.string.p_l_choose_province);
				break;
			}
			setCity();
			break;
		case R.id.area_spinner:
			if (mCity == null) {
				UIHelper.showToast(getActivity(), R.string.p_l_choose_city);
				break;
			}
			setArea();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops later ticks from writing to btnCode after the fragment is gone.
		if (timer != null)
			timer.cancel();
	}

	private void getCode() {
		String phone = mMobilePhone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			UIHelper.showToast(getActivity(), getResources().getString(
					R.string.p_u_r_p_mobilephone));
		} else {
			SMSCodeManager manager = new SMSCodeManager();
			manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<Object>() {

				@Override
				public void OnStart() {
					UIHelper.showDialog(getActivity());
				}

				@Override
				public void OnError(String error) {
					UIHelper.dismissDialog();
					if (!TextUtils.isEmpty(error))
						UIHelper.showToast(getActivity(), error);
				}

				@Override
				public void OnSucceed() {
					UIHelper.dismissDialog();
					UIHelper.showToast(getActivity(), R.string.p_get_code_tips);
					// The button stays disabled until the countdown finishes, so a new code cannot
					// be requested while one is pending.
					btnCode.setEnabled(false);
					// Runs for 60 s, ticking each second. With 42500 ms left, the label shows 42
					// because of integer division.
					timer = new CountDownTimer(60000, 1000) {

						@Override
						public void onTick(long millisUntilFinished) {
							btnCode.setText(getString(R.string.p_get_code_1,
									millisUntilFinished / 1000));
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
			manager.sendCode(phone, sms_code);
		}
	}

	private void setProvice() {
		// A null list means this level has not been loaded. The first tap only loads it and
		// selects the first entry without opening a dialog; a later tap shows the picker.
		if (mProviceList != null) {
			AreaAdapter adapter = new AreaAdapter(getActivity(), mProviceList);
			new AlertDialog.Builder(getActivity()).setAdapter(adapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// When the picked province differs from the current one, the city and
							// area choices and lists are dropped. They are then reloaded for the
							// new province instead of showing the old province's cities.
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

	/**
	 * Mirrors setProvice one level down. A city change clears only the area, and a missing list is
	 * loaded using the selected province's area level.
	 */
	private void setCity() {
		if (mCityList != null) {
			AreaAdapter adapter = new AreaAdapter(getActivity(), mCityList);
			new AlertDialog.Builder(getActivity()).setAdapter(adapter,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (!mCityList.get(which).equals(mCity)) {
								mAreaList = null;
								mArea = null;
								areaSpinner.setText(R.string.p_l_choose_area);
							}
							mCity = mCityList.get(which);
							citySpinner.setText(mCity.getName());
						}
					}).create().show();
		} else
			loadArea(mProvice.getArealevel(), 1);
	}

	/**
	 * The area is the lowest level, so picking one clears nothing. A missing list is loaded using
	 * the selected city's area level.
	 */
	private void setArea() {
		if (mAreaList != null) {
			AreaAdapter adapter = new AreaAdapter(getActivity(), mAreaList);
			new AlertDialog.Builder(getActivity()).setAdapter(adapter,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mArea = mAreaList.get(which);
							areaSpinner.setText(mArea.getName());
						}
					}).create().show();
		} else
			loadArea(mCity.getArealevel(), 2);
	}

	/**
	 * type names the level that receives the result: 0 is province, 1 is city and 2 is area. The
	 * first entry of the returned list becomes the current choice for that level.
	 */
	private void loadArea(String id, final int type) {
		AreaManager manager = new AreaManager();
		manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<AreaEntityList>() {

			@Override
			public void OnStart() {
				UIHelper.showDialog(getActivity());
			}

			@Override
			public void OnSucceed() {
			}

			@Override
			public void OnError(String error) {
				if (!TextUtils.isEmpty(error)) {
					UIHelper.dismissDialog();
					UIHelper.showToast(getActivity(), error);
				}
			}

			@Override
			public void OnEnd(AreaEntityList result) {
				UIHelper.dismissDialog();
				if (result != null) {
					Flag flag = result.getStatus();
					// The list is applied only when the status flag is 1. Any other status, or a
					// null result, leaves the lists and choices unchanged.
					if (flag != null && flag.getStatus() == 1) {
						List<AreaEntity> areaEntities = result.getAreaList();
						switch (type) {
						case 0:
							mProviceList = areaEntities;
							AreaEntity pro = mProviceList.get(0);
							// If the first entry equals the current choice, the lower levels are
							// kept. Otherwise they are cleared and must be loaded again.
							if (!pro.equals(mProvice)) {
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
							if (!city.equals(mCity)) {
								mCity = city;
								citySpinner.setText(mCity.getName());
								mAreaList = null;
								mArea = null;
							}
							break;
						case 2:
							mAreaList = areaEntities;
							// The area has no level below it, so it is replaced without an
							// equality check.
							mArea = mAreaList.get(0);
							areaSpinner.setText(mArea.getName());
							break;
						default:
							break;
						}
					}
				}
			}
		});
		manager.searchArea(id);
	}

	/**
	 * Checks run in a fixed order: province, city, area, address, name, card number, phone, code
	 * present, then code matching sms_code. Only the first failing check shows a toast, and no
	 * request is sent.
	 */
	private void toRegister() {
		String fullName = mFullName.getText().toString();
		String cardNumber = mCardNumber.getText().toString();
		String mobilePhone = mMobilePhone.getText().toString();
		String code = mCode.getText().toString();
		if (mProvice == null) {
			UIHelper.showToast(getActivity(), R.string.p_l_choose_province);
		} else if (mCity == null) {
			UIHelper.showToast(getActivity(), R.string.p_l_choose_city);
		} else if (mArea == null) {
			UIHelper.showToast(getActivity(), R.string.p_l_choose_area);
		} else {
			String d_addr = et_addr.getText().toString();
			if (TextUtils.isEmpty(d_addr)) {
				UIHelper.showToast(getActivity(), R.string.p_l_addr_empty);
			} else {
				// The address is the three region names followed by the typed street text. For
				// example, "A", "B", "C" and "12 Main St" give "ABC12 Main St". String.valueOf
				// turns a null province name into "null".
				StringBuilder appendBuilder = new StringBuilder(
						String.valueOf(mProvice.getName()));
				appendBuilder.append(mCity.getName());
				appendBuilder.append(mArea.getName());
				appendBuilder.append(d_addr);
				final String communication = appendBuilder.toString();
				if (TextUtils.isEmpty(fullName)) {
					UIHelper.showToast(getActivity(), getResources().getString(
							R.string.p_u_r_p_fullname));
				} else if (TextUtils.isEmpty(cardNumber)) {
					UIHelper.showToast(getActivity(), getResources().getString(
							R.string.p_u_r_p_cardnumber));
				} else if (TextUtils.isEmpty(mobilePhone)) {
					UIHelper.showToast(getActivity(), getResources().getString(
							R.string.p_u_r_p_mobilephone));
				} else if (TextUtils.isEmpty(code)) {
					UIHelper.showToast(getActivity(), R.string.p_code_empty);
				} else if (!TextUtils.equals(code, sms_code)) {
					UIHelper.showToast(getActivity(), R.string.p_code_equal);
				} else if (TextUtils.isEmpty(communication)) {
					UIHelper.showToast(getActivity(), getResources().getString(
							R.string.p_u_r_p_communication));
				} else {
					RegisterManager manager = new RegisterManager();
					manager.setOnWebLoadListener(listener);
					// The seventh argument is the region names alone, without the street text. The
					// last argument is the area code.
					manager.register(loginName, password, fullName, cardNumber, mobilePhone, communication,
							mProvice.getName() + mCity.getName() + mArea.getName(), mArea.getCode());
				}
			}
		}
	}

	/**
	 * Shared handler for the registration request. OnStart shows the progress dialog, and OnError
	 * and OnEnd dismiss it.
	 */
	AbstractWebLoadManager.OnWebLoadListener<Flag> listener = new AbstractWebLoadManager.OnWebLoadListener<Flag>() {

		@Override
		public void OnStart() {
			UIHelper.showDialog(getActivity());
		}

		@Override
		public void OnError(String error) {
			UIHelper.dismissDialog();
			if (!TextUtils.isEmpty(error)) {
				UIHelper.showToast(getActivity(), error);
			}
		}

		@Override
		public void OnSucceed() {
		}

		@Override
		public void OnEnd(Flag result) {
			UIHelper.dismissDialog();
			if (result != null) {
				int flag = result.getStatus();
				// Status 1 opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above
				// an existing LoginActivity in the task are closed. Status 0 shows the server
				// message, and any other value does nothing.
				if (flag == 1) {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else if (flag == 0)
					UIHelper.showAlertMessage(getActivity(), result.getMsg());
			}
		}
	};

	/**
	 * loginName and password are not collected on this screen. They come from the host through
	 * these accessors.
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
