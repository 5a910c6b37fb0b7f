/*
 * Shows a list of cases fetched through CaseManager and opens a detail screen for the tapped one.
 * onCreate binds the ListView first and then starts the request. The listener shows a progress
 * dialog on start. On the end callback it dismisses the dialog and, when a CaseList arrived, fills
 * the list with a CaseAdapter.
 */
package org.hb.petition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import org.hb.petition.R;
import org.hb.petition.adapter.CaseAdapter;
import org.hb.petition.entity.CaseEntity;
import org.hb.petition.entity.CaseList;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.CaseManager;
import org.hb.petition.util.UIHelper;

/**
 * 案件列表
 */

public class CaseActivity extends BaseActivity {

	private ListView caseList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case);
		
		initView();
		loadCase();
	}

	private void initView() {
		caseList = (ListView) findViewById(R.id.case_list);
		caseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	CaseEntity caseEntity = ((CaseEntity)parent.getAdapter().getItem(position));
            	
            	Intent intent = new Intent(CaseActivity.this,CaseDetailActivity.class);
            	// The tapped entity travels as a serializable extra keyed by its simple class
            	// name, the same key CaseDetailActivity reads back.
            	intent.putExtra(CaseEntity.class.getSimpleName(), caseEntity);
            	CaseActivity.this.startActivity(intent);
            }
        });
	}
	
	private void loadCase(){
		CaseManager manager = new CaseManager();
		manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<CaseList>() {
			@Override
			public void OnStart() {
				UIHelper.showDialog(CaseActivity.this);
			}
			
			@Override
			public void OnError(String obj) {
				// Only a non-empty error message dismisses the dialog and is shown as a toast.
				if(!TextUtils.isEmpty(obj)){
					UIHelper.dismissDialog();
					UIHelper.showToast(getBaseContext(), obj);
				}
			}
			
			@Override
			public void OnSucceed() {
			}
			
			@Override
			public void OnEnd(CaseList obj) {
				UIHelper.dismissDialog();
				if(obj != null){
					buildCases(obj);
				}
			}
		});
		// Only this one call is made, with arguments 0 and 20; nothing later extends the list.
		manager.loadCase(0,20);
	}

	private void buildCases(CaseList obj) {
		List<CaseEntity> caseEntities = obj.getCaseEntities();
		// A null entity list leaves the ListView without an adapter.
		if(caseEntities != null){
			CaseAdapter adapter = new CaseAdapter(this, caseEntities);
			caseList.setAdapter(adapter);
		}
	}
}
