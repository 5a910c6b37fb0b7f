/*
 * Issues a GET to the registered-user update endpoint and parses the reply as a single Flag
 * object.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.hb.petition.entity.Flag;

public class UpdateInfoManager extends AbstractWebLoadManager<Flag> {

	public void update(String address, String addressCode, String cardNumber,
					   String communication, String company, String email,
					   String fullname, String gender, String hukouAddress,
					   String id, String mobilePhone, String national) {
		
		String url = "http://petition.example:8001/trilink/app_RegisterUser_updateRegistedUserById_n.action";
		
		Map<String, String> params = new HashMap<String, String>();
		
		startLoad(url, params, Method.GET);
	}

	@Override
	protected Flag paserJSON(String json) {
		// Unlike the sibling managers, this reply is read as one JSON object, not an array. An
		// empty body yields null.
		if(TextUtils.isEmpty(json)){
			return null;
		}else{
			Gson gson = new Gson();
			Flag flag = gson.fromJson(json, Flag.class);
			return flag;
		}
	}

	
}
