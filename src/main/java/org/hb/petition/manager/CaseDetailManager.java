/*
 * Fetches one letter by id with a GET request. It builds a CaseDetail from the first object of the
 * JSON array in the reply, taking only its content and title.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.hb.petition.entity.CaseDetail;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseDetailManager extends AbstractWebLoadManager<CaseDetail> {
	
	public void loadDetail(String id){
		String url="http://petition.example:8001/trilink/app_AppOpenLetter_queryOpenLetterById_n.action";
		Map<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("id", id);
		startLoad(url, paramMap, Method.GET);
	}
	
	@Override
	protected CaseDetail paserJSON(String json) {
		CaseDetail caseDetail=null;
		if(TextUtils.isEmpty(json)){
			return null;
		}
		try {
			JSONArray jsonArray=new JSONArray(json);
			if(jsonArray!=null){
				// optJSONObject returns null when index 0 is missing or is not an object, and that
				// leaves the result null; keys that are absent become empty strings through
				// optString.
				JSONObject jsonObject=jsonArray.optJSONObject(0);
				if(jsonObject!=null){
					caseDetail=new CaseDetail();
					caseDetail.setLetter_Content(jsonObject.optString("letter_Content"));
					caseDetail.setLetter_title(jsonObject.optString("letter_title"));
				}
			}
		} catch (JSONException e) {
			// Text that is not a JSON array ends up here, and the result stays null.
			e.printStackTrace();
		}
		return caseDetail;
	}

}
