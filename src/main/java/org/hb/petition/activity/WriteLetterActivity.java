/*
 * Android screen for writing a letter to a chosen leader. On start it fetches the leaders and
 * categories and builds a checkbox for each leader, grouped by job title into four flow layouts.
 * The user picks province, city and area through cascading dialogs, and each level's list is
 * fetched from the server the first time it is needed. The user may also pick one attachment file,
 * and submit then validates every choice and sends it through WriteManager. All selections live in
 * fields shared by the dialog callbacks and submit, and choosing a different higher address level
 * clears the lower ones.
 */
package org.hb.petition.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;

import org.hb.petition.R;
import org.hb.petition.adapter.AreaAdapter;
import org.hb.petition.adapter.CategoryAdapter;
import org.hb.petition.entity.AreaEntity;
import org.hb.petition.entity.AreaEntityList;
import org.hb.petition.entity.Category;
import org.hb.petition.entity.Flag;
import org.hb.petition.entity.Leader;
import org.hb.petition.entity.WriteEnd;
import org.hb.petition.entity.WritePreEntity;
import org.hb.petition.manager.AbstractWebLoadManager.OnWebLoadListener;
import org.hb.petition.manager.AreaManager;
import org.hb.petition.manager.WriteManager;
import org.hb.petition.manager.WriteManager.OnLoadListener;
import org.hb.petition.manager.WritePreManager;
import org.hb.petition.util.UIHelper;
import org.hb.petition.util.Utils;
import org.hb.petition.views.layouts.FlowLayout;

import ru.bartwell.exfilepicker.ExFilePickerActivity;
import ru.bartwell.exfilepicker.ExFilePickerParcelObject;

public class WriteLetterActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Leader whose checkbox was clicked last; submit refuses to send while this is null.
	 */
	private Leader mLeader;
	/**
	 * A null list for a level means the next tap on that level's button fetches the list from the
	 * server instead of showing a dialog.
	 */
	private List<AreaEntity> mProviceList;
	private AreaEntity mProvice;
	private List<AreaEntity> mCityList;
	private AreaEntity mCity;
	private List<AreaEntity> mAreaList;
	private AreaEntity mArea;
	private List<Category> categories;
	private Category mCategory;
	private Button provinceSpinner;
	private Button citySpinner;
	private Button areaSpinner;
	private EditText et_addr;
	private FlowLayout layout_director;
	private FlowLayout layout_governor;
	private FlowLayout layout_gov;
	private FlowLayout layout_secretary;
	private TextView tv_jobdetails;
	/**
	 * One slot per leader, indexed by ranking minus one, so rankings are expected to run from 1 to
	 * the leader count; slots never filled stay null and clearCheck skips them.
	 */
	private CheckBox[] checkbox;

	private RadioGroup radioGroup;
	private EditText et_content;
	/**
	 * Full path of the chosen attachment, or null while none is chosen; it is passed unchanged to
	 * WriteManager.write.
	 */
	private String path;
	private Button btn_choose_file;
	private Button category_spinner;
	/**
	 * Request code for the file picker, checked again in onActivityResult.
	 */
	private static final int EX_FILE_PICKER_RESULT = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_letter);
		// The views must be found before loadPre runs, because its callbacks write into them.
		initView();
		loadPre();
	}

	private void initView() {
		provinceSpinner = (Button) findViewById(R.id.province_spinner);
		citySpinner = (Button) findViewById(R.id.city_spinner);
		areaSpinner = (Button) findViewById(R.id.area_spinner);
		et_addr = (EditText) findViewById(R.id.et_addr);
		category_spinner = (Button) findViewById(R.id.category_spinner);
		layout_director = (FlowLayout) findViewById(R.id.layout_director);
		layout_governor = (FlowLayout) findViewById(R.id.layout_governor);
		layout_gov = (FlowLayout) findViewById(R.id.layout_gov);
		layout_secretary = (FlowLayout) findViewById(R.id.layout_secretary);
		tv_jobdetails = (TextView) findViewById(R.id.tv_jobdetails);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_choose_file = (Button) findViewById(R.id.btn_choose_file);

		provinceSpinner.setOnClickListener(this);
		citySpinner.setOnClickListener(this);
		areaSpinner.setOnClickListener(this);
		category_spinner.setOnClickListener(this);
		btn_choose_file.setOnClickListener(this);
	}

	private void loadPre() {
		WritePreManager manager = new WritePreManager();
		manager.setOnWebLoadListener(new OnWebLoadListener<WritePreEntity>() {

			@Override
			public void OnStart() {
				UIHelper.showDialog(WriteLetterActivity.this);
			}

			@Override
			public void OnError(String error) {
				// Only a non-empty message dismisses the progress dialog and is shown as a toast.
				if (!TextUtils.isEmpty(error)) {
					UIHelper.dismissDialog();
					UIHelper.showToast(getBaseContext(), error);
				}
			}

			@Override
			public void OnEnd(WritePreEntity result) {
				UIHelper.dismissDialog();
				if (result != null) {
					Flag flag = result.getStatus();
					// Status 1 marks success; any other status leaves the leader layouts, checkbox
					// array and categories unset.
					if (flag.getStatus() == 1) {
						setPreParams(result);
					}
				}
			}

			@Override
			public void OnSucceed() {
			}
		});
		manager.load();
	}

	private void setPreParams(WritePreEntity result) {
		List<Leader> leaders = result.getLeaderList();
		// Sized by the total leader count, including leaders whose job title matches none of the
		// four layouts.
		checkbox = new CheckBox[leaders.size()];
		// Group leaders by job title, keeping the order in which titles first appear
		LinkedHashMap<String, List<Leader>> map = new LinkedHashMap<String, List<Leader>>();
		for (int i = 0; i < leaders.size(); i++) {
			Leader leader = leaders.get(i);
			String job = leader.getJob();
			// A title seen for the first time starts a new list; re-putting an existing key keeps
			// its first insertion position, so jobs A, B, A give {A: [first, third], B: [second]}.
			List<Leader> list = map.get(job);
			if (list == null) {
				list = new ArrayList<Leader>();
			}
			list.add(leader);
			map.put(job, list);
		}
		for (Entry<String, List<Leader>> me : map.entrySet()) {
			String key = me.getKey();
			List<Leader> list = me.getValue();
			// Each title is compared with a string resource; leaders whose title matches none of
			// the four are never shown.
			if (key.equals(getString(R.string.p_letter_director_1))) {
				buildLeaderView(list, layout_director);
			} else if (key.equals(getString(R.string.p_letter_gov_1))) {
				buildLeaderView(list, layout_gov);
			} else if (key.equals(getString(R.string.p_letter_governor_1))) {
				buildLeaderView(list, layout_governor);
			} else if (key.equals(getString(R.string.p_letter_secretary_1))) {
				buildLeaderView(list, layout_secretary);
			}
		}
		categories = result.getCategoryList();
		// The first category is preselected, so the list must be non-empty; get(0) throws on an
		// empty list.
		mCategory = categories.get(0);
		category_spinner.setText(mCategory.getName());
	}

	private void buildLeaderView(List<Leader> leaders, FlowLayout layout) {
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < leaders.size(); i++) {
			Leader leader = leaders.get(i);
			// Ranking 1 maps to slot 0, so a leader ranked 3 goes into checkbox[2] and gets view
			// id 3.
			int rank = leader.getRanking() - 1;
			checkbox[rank] = (CheckBox) inflater.inflate(R.layout.item_radio,
					null);
			checkbox[rank].setTag(leader);
			// The view id carries the ranking so clearCheck can tell the clicked box apart from
			// the others.
			checkbox[rank].setId(leader.getRanking());
			checkbox[rank].setText(leader.getName());
			checkbox[rank].setOnClickListener(mCheckBoxListener);
			layout.addView(checkbox[rank]);
		}
	}

	/**
	 * Makes the leader checkboxes act as a single choice across all four layouts, and shows the
	 * picked leader's job details.
	 */
	private OnClickListener mCheckBoxListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			CheckBox checkBox = (CheckBox) v;
			int id = checkBox.getId();
			mLeader = (Leader) checkBox.getTag();
			// Forced back to checked, so clicking an already checked box keeps it selected instead
			// of toggling it off.
			checkBox.setChecked(true);
			clearCheck(id);
			tv_jobdetails.setVisibility(View.VISIBLE);
			tv_jobdetails.setText(mLeader.getJobDetails());
		}
	};

	/**
	 * Unchecks every box whose id differs from the given ranking.
	 */
	private void clearCheck(int id) {
		for (int i = 0; i < checkbox.length; i++) {
			CheckBox cb = checkbox[i];
			if (cb != null && cb.getId() != id) {
				cb.setChecked(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.province_spinner:
			setProvice();
			break;
		case R.id.city_spinner:
			// City needs a province and area needs a city, because each level's list is fetched
			// using its parent's value.
			if (mProvice == null) {
				UIHelper.showToast(getBaseContext(), R.string.p_l_choose_province);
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
		case R.id.category_spinner:
			setCategory();
			break;
		case R.id.btn_choose_file:
			chooseFile();
			break;
		case R.id.btn_submit:
			submit();
			break;
		}
	}

	private void chooseFile() {
		Intent intent = new Intent(getApplicationContext(),
				ExFilePickerActivity.class);
		startActivityForResult(intent, EX_FILE_PICKER_RESULT);
	}

	/**
	 * Only the first selected name is used; the path is the picker's directory joined directly
	 * with that name.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == EX_FILE_PICKER_RESULT) {
			// If the picker returns no data, any earlier path is kept.
			if (data != null) {
				ExFilePickerParcelObject object = data
						.getParcelableExtra(ExFilePickerParcelObject.class
								.getCanonicalName());
				if (object.count > 0) {
					path = object.path + object.names.get(0);
					btn_choose_file.setText(path);
				}
			}
		}
	}

	/**
	 * On the first tap the top-level list is fetched with parent id "0" and its first entry is
	 * auto-selected; later taps show the cached list in a dialog.
	 */
	private void setProvice() {
		if (mProviceList != null) {
			AreaAdapter adapter = new AreaAdapter(this, mProviceList);
			new AlertDialog.Builder(this).setAdapter(adapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Choosing a different province clears city and area, so submit can
							// never combine levels from different provinces; choosing the same one
							// keeps them.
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

	private void setCity() {
		if (mCityList != null) {
			AreaAdapter adapter = new AreaAdapter(this, mCityList);
			new AlertDialog.Builder(this).setAdapter(adapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Same rule one level down: a new city clears only the area.
							if (!mCityList.get(which).equals(mCity)) {
								mAreaList = null;
								mArea = null;
								areaSpinner.setText(R.string.p_l_choose_area);
							}
							mCity = mCityList.get(which);
							citySpinner.setText(mCity.getName());
						}
					}).create().show();
		} else {
			// The province's arealevel value is passed as the parent id for the city search.
			loadArea(mProvice.getArealevel(), 1);
		}
	}

	private void setArea() {
		if (mAreaList != null) {
			AreaAdapter adapter = new AreaAdapter(this, mAreaList);
			new AlertDialog.Builder(this).setAdapter(adapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Area is the last level, so a pick here has nothing below it to
							// clear.
							mArea = mAreaList.get(which);
							areaSpinner.setText(mArea.getName());
						}
					}).create().show();
		} else {
			// Fetches areas for the current city; the result fills mAreaList, so the next tap
			// shows the dialog.
			loadArea(mCity.getArealevel(), 2);
		}
	}

	/**
	 * type picks which level receives the fetched list: 0 province, 1 city, 2 area; in each case
	 * the first entry becomes the current choice.
	 */
	private void loadArea(String id, final int type) {
		AreaManager manager = new AreaManager();
		manager.setOnWebLoadListener(new OnWebLoadListener<AreaEntityList>() {

			@Override
			public void OnStart() {
				UIHelper.showDialog(WriteLetterActivity.this);
			}

			@Override
			public void OnError(String error) {
				if (!TextUtils.isEmpty(error)) {
					UIHelper.dismissDialog();
					UIHelper.showToast(getBaseContext(), error);
				}
			}

			@Override
			public void OnEnd(AreaEntityList result) {
				UIHelper.dismissDialog();
				if (result != null) {
					Flag flag = result.getStatus();
					// A result without a status leaves all selections untouched.
					if (flag == null) {
						return;
					}
					if (flag.getStatus() == 1) {
						List<AreaEntity> areaEntities = result.getAreaList();
						switch (type) {
						case 0:
							mProviceList = areaEntities;
							AreaEntity pro = mProviceList.get(0);
							// Lower levels are reset only when the first entry differs from the
							// current selection, so refetching an unchanged list keeps the city
							// and area.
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
							// The area choice is always replaced by the first fetched entry.
							mArea = mAreaList.get(0);
							areaSpinner.setText(mArea.getName());
							break;
						}
					}
				}
			}

			@Override
			public void OnSucceed() {
			}
		});
		manager.searchArea(id);
	}

	/**
	 * Checks run in order: leader, province, city, area, content, length; the first failure shows
	 * a toast and returns before any network call.
	 */
	private void submit() {
		if (mLeader == null) {
			UIHelper.showToast(getBaseContext(), R.string.p_l_leader_empty);
			return;
		}
		if (mProvice == null) {
			UIHelper.showToast(getBaseContext(), R.string.p_l_choose_province);
			return;
		}
		if (mCity == null) {
			UIHelper.showToast(getBaseContext(), R.string.p_l_choose_city);
			return;
		}
		if (mArea == null) {
			UIHelper.showToast(getBaseContext(), R.string.p_l_choose_area);
			return;
		}
		String d_addr = et_addr.getText().toString();
		// Address parts are joined without separators, followed by the free-text detail; only the
		// area's code is sent as the address code.
		String addr = mProvice.getName() + mCity.getName() + mArea.getName()
				+ d_addr;
		String addrCode = mArea.getCode();
		String content = et_content.getText().toString();
		if (TextUtils.isEmpty(content)) {
			UIHelper.showToast(getBaseContext(), R.string.p_l_content_empty);
			return;
		}
		Log.i("信件个数", String.valueOf(content.length()));
		Toast.makeText(this, String.valueOf(content.length()),
				Toast.LENGTH_SHORT).show();
		// The limit is measured by Utils.getCharacterNum rather than String length, so the length
		// shown in the toast above may differ from the counted value.
		if (Utils.getCharacterNum(content) > 2000) {
			UIHelper.showToast(getBaseContext(), R.string.p_l_content_more);
			return;
		}
		// Depends on one radio button being checked and on its tag holding a String, which is sent
		// as the openness flag.
		int checkedId = radioGroup.getCheckedRadioButtonId();
		View radioButton = findViewById(checkedId);
		String isOpen = (String) radioButton.getTag();
		WriteManager manager = new WriteManager();
		manager.setOnLoadListener(new OnLoadListener() {

			@Override
			public void OnStart() {
				UIHelper.showDialog(WriteLetterActivity.this);
			}

			@Override
			public void OnEnd(WriteEnd result) {
				UIHelper.dismissDialog();
				if (result != null) {
					Flag flag = result.getStatus();
					// Status 1 shows the server message and closes this screen on confirm; status
					// 2 shows the flag message and opens the login screen on confirm; any other
					// status only shows the message.
					if (flag.getStatus() == 1) {
						UIHelper.showAlertMessage(WriteLetterActivity.this,
								result.getMSG(),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								});
					} else if (flag.getStatus() == 2) {
						UIHelper.showAlertMessage(WriteLetterActivity.this,
								flag.getMsg(),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(
												WriteLetterActivity.this,
												LoginActivity.class);
										startActivity(intent);
									}
								});
					} else {
						UIHelper.showAlertMessage(WriteLetterActivity.this,
								flag.getMsg());
					}
				} else {
					UIHelper.showToast(getBaseContext(),
							R.string.p_l_write_fail);
				}
			}
		});
		// mCategory is set only by a successful preload or by setCategory, so sending depends on
		// the preload having succeeded.
		manager.write(mLeader.getName(), content, isOpen, mCategory.getName(),
				mCategory.getCode(), addr, addrCode, path);
	}

	/**
	 * Lists the categories from the preload and makes the picked one current; categories is filled
	 * only after a successful preload.
	 */
	private void setCategory() {
		CategoryAdapter adapter = new CategoryAdapter(this, categories);
		new AlertDialog.Builder(this).setAdapter(adapter,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mCategory = categories.get(which);
						category_spinner.setText(mCategory.getName());
					}
				}).create().show();
	}
}
