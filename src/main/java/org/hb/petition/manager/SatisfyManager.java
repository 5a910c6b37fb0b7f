/*
 * Sends a satisfaction rating for a letter. satisfy packs the letter code, message and
 * per-organisation list into a Satisfy object, serialises it with Gson into the single "str"
 * parameter, and passes it to the inherited startLoad as a GET. The reply text goes to paserJSON,
 * which reads it as a JSON array of Flag and keeps only the first element.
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
import org.hb.petition.entity.SatisfyOrg;

public class SatisfyManager extends AbstractWebLoadManager<Flag> {

	public void satisfy(String letterCode, String letterMessage,
						List<SatisfyOrg> satisfyOrgList){
		String url = "http://petition.example:8001/trilink/app_SatisfyLetter_satisfyLetter_n.action";
		Satisfy s = new Satisfy();
		s.setLetterCode(letterCode);
		s.setLetterMessage(letterMessage);
		s.setSatisfyOrgList(satisfyOrgList);
		Map<String, String> params = new HashMap<String, String>();
		// The whole payload travels as one JSON string under "str". Gson uses the Satisfy field
		// names letterCode, letterMessage and satisfyOrgList as the JSON keys, so renaming those
		// fields changes the request.
		params.put("str", new Gson().toJson(s));

		startLoad(url, params, Method.GET);
	}

	@Override
	protected Flag paserJSON(String json) {
		
		if(!TextUtils.isEmpty(json)){
			// Expects an array such as [{...},{...}] and returns its first Flag. An empty body or
			// an empty array yields null rather than an exception.
			Type type = new TypeToken<List<Flag>>() {
			}.getType();
			List<Flag> list = new Gson().fromJson(json,
					type);
			if(list!=null&&list.size()>0){
				return list.get(0);
			}
		}
		return null;
	}
	
	class Satisfy{
		String letterCode;
		String letterMessage;
		List<SatisfyOrg> satisfyOrgList;
		
		public String getLetterCode() {
			return letterCode;
		}
		public void setLetterCode(String letterCode) {
			this.letterCode = letterCode;
		}
		public String getLetterMessage() {
			return letterMessage;
		}
		public void setLetterMessage(String letterMessage) {
			this.letterMessage = letterMessage;
		}
		public List<SatisfyOrg> getSatisfyOrgList() {
			return satisfyOrgList;
		}
		public void setSatisfyOrgList(List<SatisfyOrg> satisfyOrgList) {
			this.satisfyOrgList = satisfyOrgList;
		}
		
		
	}
}
