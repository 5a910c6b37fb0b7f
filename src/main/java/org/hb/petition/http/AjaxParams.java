/*
 * Collects request parameters as ordered name/value pairs and renders them as a UTF-8 query string
 * for GET or as a form-encoded entity for POST and PUT.
 */
package org.hb.petition.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数
 */
public class AjaxParams {
	private static final String ENCODING = "UTF-8";
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	public void put(String key, String value) {
		// The pairs sit in a list, not a map, so putting the same key twice sends both pairs, e.g.
		// a=1&a=2.
		params.add(new BasicNameValuePair(key, value));
	}

	/** 用于 GET 的查询串 */
	String getParamString() {
		return URLEncodedUtils.format(params, ENCODING);
	}

	/** 用于 POST / PUT 的表单实体 */
	HttpEntity getEntity() throws UnsupportedEncodingException {
		return new UrlEncodedFormEntity(params, ENCODING);
	}
}
