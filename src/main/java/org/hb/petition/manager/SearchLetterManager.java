/*
 * Looks up a letter by query code and name with a GET to the letter query endpoint. The JSON array
 * reply becomes its first LetterInfo, or null when the body or the array is empty.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hb.petition.entity.LetterInfo;

public class SearchLetterManager extends AbstractWebLoadManager<LetterInfo> {

	public void search(String queryCode, String name) throws UnsupportedEncodingException {

		String url = "http://petition.example:8001/trilink/app_Letter_queryLetter_n.action";

		Map<String, String> params = new HashMap<String, String>();
		params.put("queryCode", queryCode);
		// Only name is percent-encoded as UTF-8 before it reaches startLoad. queryCode is passed
		// exactly as given.
		params.put("name", URLEncoder.encode(name, "utf-8"));

		startLoad(url, params, Method.GET);
	}

	@Override
	protected LetterInfo paserJSON(String json) {

		if(!TextUtils.isEmpty(json)){
			Type type = new TypeToken<List<LetterInfo>>() {
			}.getType();
			List<LetterInfo> list = new Gson().fromJson(json, type);

			if(list!=null&&list.size()>0){
				return list.get(0);
			}
		}
		return null;
	}
}
