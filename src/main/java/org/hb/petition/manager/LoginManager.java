/*
 * Logs in by POSTing the username and password as form fields. Gson then reads the reply as an
 * array of PetitonUser and returns the first entry.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hb.petition.entity.PetitonUser;

public class LoginManager extends
		AbstractWebLoadManager<PetitonUser> {

	/** 登录请求
	 * @param account
	 * @param pwd
	 */
	public void login(String account, String pwd) {
		String url="http://petition.example:8001/trilink/app_RegisterUser_doLogin_n.action";
		Map<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("username", account);
		paramMap.put("password", pwd);
		// The request is sent with the form content type that startLoad adds by default.
		startLoad(url, paramMap, Method.POST);
	}

	@Override
	protected PetitonUser paserJSON(String json) {
		PetitonUser petitonUser=null;
		if(!TextUtils.isEmpty(json)){
			Type type = new TypeToken<List<PetitonUser>>() {}.getType();
			// An empty array gives null, and Gson syntax errors are caught by JSONPaserTask, which
			// also yields null.
			List<PetitonUser> petitonUserList=new Gson().fromJson(json, type);
			if(petitonUserList!=null&&petitonUserList.size()>0){
				petitonUser=petitonUserList.get(0);
			}
		}
		return petitonUser;
	}

}
