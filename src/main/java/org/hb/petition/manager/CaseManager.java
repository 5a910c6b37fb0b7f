/*
 * Requests one page of the reply list by page number and size, and turns the reply into a
 * CaseList. paserJSON reads the counts from the pager object inside the first element of the
 * top-level array. paser turns the rows of that pager's resultList into CaseEntity items. Each row
 * is a positional array rather than an object.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hb.petition.entity.CaseEntity;
import org.hb.petition.entity.CaseList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseManager extends AbstractWebLoadManager<CaseList> {

	/**加载回复列表
	 * @param pageNo
	 * @param pageSize*/
	public void loadCase(int pageNo,int pageSize){
		String url="http://petition.example:8001/trilink/app_AppOpenLetter_queryOpenLetterList_n.action";
		Map<String, String> paramMap=new HashMap<String, String>();
		// Numbers are sent as decimal strings, so pageNo 2 becomes "2".
		paramMap.put("pageNo", pageNo+"");
		paramMap.put("pageSize", pageSize+"");
		startLoad(url, paramMap, Method.GET);
		
	}
	
	@Override
	protected CaseList paserJSON(String json) {
		CaseList caseList=null;
		if(TextUtils.isEmpty(json)){
			return null;
		}
		JSONObject pagerObject=null;
		try {
			JSONArray jsonArray=new JSONArray(json);
			if(jsonArray!=null){
				JSONObject jsonObject=jsonArray.optJSONObject(0);
				if(jsonObject!=null){
					// Without a pager object the result stays null, even if the array holds other
					// data.
					pagerObject=jsonObject.optJSONObject("pager");
					if(pagerObject!=null){
						caseList=new CaseList();
						// optInt gives 0 for any count that is missing.
						caseList.setCount(pagerObject.optInt("count"));
						caseList.setCurrentPage(pagerObject.optInt("currentPage"));
						caseList.setPageCount(pagerObject.optInt("pageCount"));
						caseList.setCaseEntities(paser(pagerObject));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return caseList;
	}
	/**
	 * Returns null, not an empty list, when resultList is absent; an empty resultList gives an
	 * empty list.
	 */
	private List<CaseEntity> paser(JSONObject pagerObject){
		JSONArray jsonArray=pagerObject.optJSONArray("resultList");
		List<CaseEntity> caseEntities=null;
		if(jsonArray!=null){
			caseEntities=new ArrayList<CaseEntity>();
			for(int i=0;i<jsonArray.length();i++){
				// Row layout by index: 0 is the id, 2 the title, 3 the content, and 4 an object
				// whose time field is read; index 1 is not used.
				JSONArray jArray=jsonArray.optJSONArray(i);
				CaseEntity caseEntity=new CaseEntity();
				caseEntity.setId(jArray.optString(0));
				caseEntity.setTitle(jArray.optString(2));
				caseEntity.setContent(jArray.optString(3));
				JSONObject jsonObject=jArray.optJSONObject(4);
				if(jsonObject!=null){
					// optLong gives 0 when time is missing.
					long time=jsonObject.optLong("time");
					caseEntity.setTime(time);
				}
				caseEntities.add(caseEntity);
			}
		}
		return caseEntities;
	}
	

}
