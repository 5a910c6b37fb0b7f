/*
 * Lets the user rate each organisation that handled a letter and send the ratings with a message.
 * onCreate takes the SatisfyOrgList passed by EvaluateActivity and shows its organisations through
 * SatisfyAdapter, which reports each radio choice to onRadio. onRadio writes a value and reason
 * into the matching SatisfyOrg entries of the list the adapter shows. The title bar's right action
 * sends that list, the letter code and the message through SatisfyManager, closing the screen on a
 * non-null reply.
 */
package org.hb.petition.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.hb.petition.R;
import org.hb.petition.adapter.SatisfyAdapter;
import org.hb.petition.entity.Flag;
import org.hb.petition.entity.SatisfyOrg;
import org.hb.petition.entity.SatisfyOrgList;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.SatisfyManager;
import org.hb.petition.util.UIHelper;
import org.hb.petition.views.ComTitleView;

/**
 * 办理评价具体的办理机构评价
 */

public class EvaluateDetailActivity extends Activity implements SatisfyAdapter.OnRadioListener {

	private EditText et_msg; 
	private ListView listView;
	private ComTitleView comTitleView;
	
	private SatisfyAdapter adapter;
	private SatisfyOrgList satisfyOrgList;
	/**
	 * This list is shared by the adapter, update and the send request, so edits made here are
	 * exactly what gets sent.
	 */
	private List<SatisfyOrg> satisfyOrgs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_detail);
		satisfyOrgList = getIntent().getParcelableExtra(SatisfyOrgList.class.getSimpleName());
		initView();
		
		// Set after initView because listView must already be bound before setAdapter is called on
		// it.
		satisfyOrgs = satisfyOrgList.getOrgList();
		adapter = new SatisfyAdapter(this, satisfyOrgs);
		adapter.setOnRadioListener(this);
		listView.setAdapter(adapter);
	}

	private void initView() {
		comTitleView = (ComTitleView) findViewById(R.id.com_title);
		listView = (ListView) findViewById(R.id.listView1);
		et_msg = (EditText) findViewById(R.id.et_content);
		
		comTitleView.setOnRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				satisfyOrg();
			}
		});
	}

	private void satisfyOrg() {
		final String content = et_msg.getText().toString();
		// An empty message blocks sending; the ratings themselves are not checked here.
		if(TextUtils.isEmpty(content)){
			UIHelper.showToast(getBaseContext(), R.string.p_l_leave_msg_empty);
		}else{
			SatisfyManager manager = new SatisfyManager();
			manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<Flag>() {

				@Override
				public void OnStart() {
					UIHelper.showDialog(EvaluateDetailActivity.this);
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
				public void OnEnd(Flag obj) {
					UIHelper.dismissDialog();
					// A non-null Flag counts as sent whatever it holds: its message is shown and
					// the screen closes, while null gives a failure toast and keeps the screen
					// open.
					if(obj != null){
						UIHelper.showToast(getBaseContext(), obj.getMsg());
						finish();
					}else{
						UIHelper.showToast(getBaseContext(), R.string.p_l_satisfy_fail);
					}
				}
			});
			manager.satisfy(satisfyOrgList.getLetterCode(), content, satisfyOrgs);
		}
	}

	@Override
	public void onRadio(SatisfyOrg satisfyOrg, int letterValue) {
		// Values 0 and 1 store a fixed reason text, 3 asks for reasons in a dialog, and any other
		// value, such as 2, changes nothing.
		switch (letterValue) {
		case 0:
			update(satisfyOrg,letterValue,getString(R.string.p_satisfy_a));
			break;
		case 1:
			update(satisfyOrg,letterValue,getString(R.string.p_satisfy_b));
			break;
		case 3:
			showReason(satisfyOrg, letterValue);
			break;
		default:
			break;
		}
		
	}

	private void update(SatisfyOrg satisfyOrg, int letterValue, String reason) {
		// Matches on organisation code rather than identity, so every entry sharing that code gets
		// the same value and reason; the value is stored as a string, e.g. 3 becomes "3".
		for(int i = 0; i < satisfyOrgs.size(); i++){
			SatisfyOrg sOrg = satisfyOrgs.get(i);
			if(sOrg.getOrgCode().equals(satisfyOrg.getOrgCode())){
				sOrg.setLetterReason(reason);
				sOrg.setLetterValue(letterValue+ "");
			}
		}
	}

	private void showReason(final SatisfyOrg satisfyOrg, final int letterValue) {
		final String[] contents = getResources().getStringArray(R.array.satisfy_content);
		// the dialog opens with nothing checked, so start from an empty selection
		contentList.clear();
		new AlertDialog.Builder(this)
			.setTitle(R.string.p_satisfy_c_reason)
			.setMultiChoiceItems(contents, new boolean[9],new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					String content = contents[which];
					if(isChecked){
						// The contains checks keep each reason at most once, in the order it was
						// first checked.
						if(!contentList.contains(content)){
							contentList.add(content);
						}
					}else{
						if(contentList.contains(content)){
							contentList.remove(content);
						}
					}
				}
			})
			.setPositiveButton(R.string.p_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Joins the picks with commas and no spaces, e.g. picks "A" then "B" give
					// "A,B"; with nothing picked the reason becomes an empty string while the
					// value is still set.
					StringBuffer sb = new StringBuffer();
					for(int i = 0; i < contentList.size(); i++){
						sb.append(contentList.get(i));
						if(i != contentList.size() - 1){
							sb.append(",");
						}
					}
					update(satisfyOrg,letterValue,sb.toString());
				}
			})
			.setNegativeButton(R.string.p_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancel still records the value, with a fixed reason text instead of picked
					// ones.
					update(satisfyOrg,letterValue,getString(R.string.p_satisfy_c));
				}
			})
			.create()
			.show();
	}
	
	/**
	 * Collects the reasons checked in the open dialog; showReason clears it before each showing.
	 */
	List<String> contentList = new ArrayList<String>();
}
