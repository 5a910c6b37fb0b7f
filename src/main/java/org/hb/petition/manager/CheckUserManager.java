/*
 * Asks whether a login name exists. The name is wrapped in a JSON object and sent by GET as the
 * single parameter str. The first Flag in the reply array becomes the result.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hb.petition.entity.Flag;
import org.json.JSONObject;

public class CheckUserManager extends AbstractWebLoadManager<Flag>{

	/**查询用户是否存在
	 * @param loginName*/
	public void checkUser(String loginName){
		String url="http://petition.example:8001/trilink/app_RegisterUser_queryUserByLoginName_n.action";
		Map<String, String> paramMap=new HashMap<String, String>();
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("loginName", loginName);
		} catch (Exception e) {
		}
		// Example: loginName abc is sent as str={"loginName":"abc"}.
		paramMap.put("str", jsonObject.toString());
		startLoad(url, paramMap, Method.GET);
	}
	@Override
	protected Flag paserJSON(String json) {
		Flag flag=null;
		if(!TextUtils.isEmpty(json)){
			// Expects a top-level JSON array. "[]" gives null, and a parse error is caught in
			// JSONPaserTask, so OnEnd receives null.
			Type type = new TypeToken<List<Flag>>() {}.getType();
			List<Flag> flagList=new Gson().fromJson(json, type);
			if(flagList!=null&&flagList.size()>0){
				flag=flagList.get(0);
			}
		}
		return flag;
	}

}
