/*
 * Sends a registration request: the eight form values are packed into one JSON object and posted
 * as the single parameter str through startLoad, which comes from CheckUserManager.
 */
package org.hb.petition.manager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户注册；返回的状态与 CheckUserManager 的解析方式相同
 */
public class RegisterManager extends CheckUserManager {

	/**注册用户*/
	public void register(String loginName, String password, String fullname,
			String cardnumber, String mobilephone, String communication,
			String addr, String addrcode) {
		String url="http://petition.example:8001/trilink/app_RegisterUser_registerUser_n.action";
		JSONObject jsonObject=new JSONObject();
		try {
			// The JSON keys differ from the argument names, e.g. cardnumber becomes cardNumber and
			// addrcode becomes addressCode.
			jsonObject.put("loginName", loginName);
			jsonObject.put("password", password);
			jsonObject.put("fullname", fullname);
			jsonObject.put("cardNumber", cardnumber);
			jsonObject.put("mobilePhone", mobilephone);
			jsonObject.put("communication", communication);
			jsonObject.put("address", addr);
			jsonObject.put("addressCode", addrcode);
		} catch (Exception e) {
		}
		Map<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("str", jsonObject.toString());
		startLoad(url, paramMap, Method.POST);
	}
}
