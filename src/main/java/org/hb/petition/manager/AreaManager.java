/*
 * Loads the areas under a parent id with a GET request. Gson parses the reply as a list of
 * AreaEntityList, and only the first element becomes the result.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hb.petition.entity.AreaEntityList;

public class AreaManager extends AbstractWebLoadManager<AreaEntityList> {

	/**查询区域信息
	 * @param parentId*/
	public void searchArea(String parentId){
		String url="http://petition.example:8001/trilink/app_RegisterUser_getOrgByCodebyParent_n.action";
		Map<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("parentId", parentId);
		
		startLoad(url, paramMap, Method.GET);
	}
	@Override
	protected AreaEntityList paserJSON(String json) {
		AreaEntityList areaEntityList=null;
		if(!TextUtils.isEmpty(json)){
			// The reply must be a top-level JSON array. "[]" gives null. A lone object makes Gson
			// throw, which JSONPaserTask turns into OnEnd(null).
			Type type = new TypeToken<List<AreaEntityList>>() {}.getType();
			List<AreaEntityList> areaEntityLists=new Gson().fromJson(json, type);
			if(areaEntityLists!=null&&areaEntityLists.size()!=0){
				areaEntityList=areaEntityLists.get(0);
			}
		}
		return areaEntityList;
	}

}
