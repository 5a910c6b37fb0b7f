/*
 * Loads satisfaction data for one letter code with a GET request. Gson parses the reply as a list
 * of SatisfyOrgList, and the first entry is kept.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hb.petition.entity.SatisfyOrgList;

public class SatisfyLetterManager extends AbstractWebLoadManager<SatisfyOrgList> {

	public void satisfyLetter(String letterCode){
		String url="http://petition.example:8001/trilink/app_SatisfyLetter_addpage_n.action";
		Map<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("letterCode", letterCode);
		startLoad(url, paramMap, Method.GET);
	}
	
	@Override
	protected SatisfyOrgList paserJSON(String json) {
		SatisfyOrgList satisfyOrgList=null;
		if(!TextUtils.isEmpty(json)){
			// The reply must be a top-level JSON array. "[]" gives null. A lone object makes Gson
			// throw, which JSONPaserTask turns into OnEnd(null).
			Type type = new TypeToken<List<SatisfyOrgList>>() {}.getType();
			List<SatisfyOrgList> satisfyOrgLists=new Gson().fromJson(json, type);
			if(satisfyOrgLists!=null&&satisfyOrgLists.size()!=0){
				satisfyOrgList=satisfyOrgLists.get(0);
			}
		}
		return satisfyOrgList;
	}

}
