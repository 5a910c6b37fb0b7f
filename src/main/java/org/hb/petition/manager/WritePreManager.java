/*
 * Fetches a WritePreEntity for the stored user. load sends that user's id as registerUserId in a
 * GET, and paserJSON returns the first element of the JSON array reply, or null.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hb.petition.AppContext;
import org.hb.petition.entity.User;
import org.hb.petition.entity.WritePreEntity;

public class WritePreManager extends AbstractWebLoadManager<WritePreEntity> {

	public void load() {
		
		String url = "http://petition.example:8001/trilink/app_Letter_addLetterpage_n.action";
		Map<String, String> params = new HashMap<String, String>();
		// A User must already be saved under its simple class name before load is called, since
		// its id is read here directly.
		User user = (User) AppContext.getInstance().readObject(User.class.getSimpleName());
		params.put("registerUserId", user.getId());
		startLoad(url, params, Method.GET);
		
	}

	@Override
	protected WritePreEntity paserJSON(String json) {
		if(!TextUtils.isEmpty(json)){
			Type type = new TypeToken<List<WritePreEntity>>() {
			}.getType();
			List<WritePreEntity> list = new Gson().fromJson(json, type);
			// An empty body, a null parse result and an empty array all give null. Otherwise only
			// the first entity is returned.
			if(list==null||list.size()==0){
				return null;
			}else
				return list.get(0);
		}
		return null;
	}
	
}
