/*
 * Changes the password by POSTing the old and new passwords together with the current user's id.
 * Unlike the other managers, it parses the reply as a single Flag object rather than an array.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.hb.petition.AppContext;
import org.hb.petition.entity.Flag;
import org.hb.petition.entity.User;

public class ModifyManager extends AbstractWebLoadManager<Flag> {

	/**修改密码
	 * @param oldPwd
	 * @param newPwd*/
	public void modify(String oldPwd,String newPwd){
		String url="http://petition.example:8001/trilink/app_RegisterUser_updatePwd_n.action";
		// A User must already be stored under its simple class name before modify runs, because
		// getId is called on the result directly.
		User user=(User)AppContext.getInstance().readObject(User.class.getSimpleName());
		Map<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("newPassword", newPwd);
		paramMap.put("oldPassword", oldPwd);
		paramMap.put("id", user.getId());
		startLoad(url, paramMap, Method.POST);
	}
	@Override
	protected Flag paserJSON(String json) {
		Flag flag=null;
		if(!TextUtils.isEmpty(json)){
			flag=new Gson().fromJson(json, Flag.class);
		}
		return flag;
	}

}
