/*
 * Asks the server to send a message with the given code to the given phone number, as a GET with
 * jbPhone and code parameters.
 */
package org.hb.petition.manager;

import java.util.HashMap;
import java.util.Map;

public class SendCodeManager extends AbstractWebLoadManager<Object> {

	public void send(String jbPhone, String code) {

		String url = "http://petition.example:8001/trilink/onlineCompl_Register_sendMessage_n.action";

		Map<String, String> params = new HashMap<String, String>();
		params.put("jbPhone", jbPhone);
		params.put("code", code);

		startLoad(url, params, Method.GET);
	}
	

	@Override
	protected Object paserJSON(String json) {
		
		// Returns null for every response, so the reply body is never read or parsed.
		return null;
	}
	
	
}
