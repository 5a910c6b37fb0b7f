/*
 * Sends a phone number and a code by GET to request a verification message. The reply is not
 * parsed, so success shows only through OnSucceed, and OnEnd receives null.
 */
package org.hb.petition.manager;

import java.util.HashMap;
import java.util.Map;

public class SMSCodeManager extends AbstractWebLoadManager<Object> {
    /**发送验证码
     * @param phone
     * @param code*/
	public void sendCode(String phone,String code){
		String url="http://petition.example:8001/trilink/onlineCompl_Register_sendMessage_n.action";
		Map<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("jbPhone", phone);
		paramMap.put("code", code);
		startLoad(url, paramMap, Method.GET);
	}
	@Override
	protected Object paserJSON(String json) {
		return null;
	}

}
