/*
 * Runs each request on its own AsyncTask and reports through AjaxCallBack on the main thread. get,
 * post, put and delete only build the request; send adds the default headers and starts the task.
 * The task's background step executes the request with the configured timeout and retry count, and
 * onPostExecute then calls onFailure or onSuccess. The headers, timeout and retry count apply to
 * every later call on the same instance.
 */
package org.hb.petition.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.hb.petition.http.core.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP 客户端：请求在后台执行，结果（响应内容的字符串）在主线程回调
 */
public class FinalHttp {
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	/**
	 * Given in milliseconds and used as both the connect timeout and the socket read timeout; the
	 * default is 10 s.
	 */
	private int timeout = 10 * 1000;
	private int retryCount = 0;

	public void addHeader(String header, String value) {
		headers.put(header, value);
	}

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configRequestExecutionRetryCount(int count) {
		this.retryCount = count;
	}

	public void get(String url, AjaxParams params, AjaxCallBack<? super String> callBack) {
		if (params != null) {
			// Appends the encoded params with & when the URL already has a query: "u?x=1" plus y=2
			// gives "u?x=1&y=2".
			url = url + (url.contains("?") ? "&" : "?") + params.getParamString();
		}
		send(new HttpGet(url), callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<? super String> callBack) {
		post(url, toEntity(params), null, callBack);
	}

	public void post(String url, HttpEntity entity, String contentType,
			AjaxCallBack<? super String> callBack) {
		send(withEntity(new HttpPost(url), entity, contentType), callBack);
	}

	public void put(String url, AjaxParams params, AjaxCallBack<? super String> callBack) {
		put(url, toEntity(params), null, callBack);
	}

	public void put(String url, HttpEntity entity, String contentType,
			AjaxCallBack<? super String> callBack) {
		send(withEntity(new HttpPut(url), entity, contentType), callBack);
	}

	public void delete(String url, AjaxCallBack<? super String> callBack) {
		send(new HttpDelete(url), callBack);
	}

	private static HttpEntity toEntity(AjaxParams params) {
		try {
			return params == null ? null : params.getEntity();
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this only turns the checked exception into an
			// unchecked one on the caller's thread.
			throw new IllegalStateException(e);
		}
	}

	private static HttpUriRequest withEntity(HttpEntityEnclosingRequestBase request,
			HttpEntity entity, String contentType) {
		request.setEntity(entity);
		// An explicit type overrides the entity's own; with null, the entity's own type applies,
		// which is form-encoded for AjaxParams.
		if (contentType != null) {
			request.setHeader("Content-Type", contentType);
		}
		return request;
	}

	private void send(final HttpUriRequest request, final AjaxCallBack<? super String> callBack) {
		for (Map.Entry<String, String> me : headers.entrySet()) {
			// A header already on the request, such as the Content-Type set above, wins over a
			// default header of the same name.
			if (!request.containsHeader(me.getKey())) {
				request.addHeader(me.getKey(), me.getValue());
			}
		}
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected void onPreExecute() {
				callBack.onStart();
			}

			@Override
			protected Object doInBackground(Void... params) {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
				HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
				// false stops retries of requests that were already fully sent.
				client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(retryCount, false));
				try {
					HttpResponse response = client.execute(request);
					int code = response.getStatusLine().getStatusCode();
					String body = response.getEntity() == null ? null
							: EntityUtils.toString(response.getEntity(), "UTF-8");
					// Any status of 300 or more becomes an HttpResponseException carrying the
					// code, and the body read above is not passed on; a response without an entity
					// gives a null body to onSuccess.
					if (code >= 300) {
						return new HttpResponseException(code, response.getStatusLine().getReasonPhrase());
					}
					return body;
				} catch (Exception e) {
					// The exception is returned instead of thrown, so onPostExecute can pass it to
					// onFailure on the main thread.
					return e;
				} finally {
					client.getConnectionManager().shutdown();
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result instanceof Throwable) {
					Throwable t = (Throwable) result;
					// errorNo is the HTTP status for responses of 300 or more, and 0 when no
					// response arrived, e.g. after a timeout.
					int errorNo = t instanceof HttpResponseException
							? ((HttpResponseException) t).getStatusCode() : 0;
					callBack.onFailure(t, errorNo, t.getMessage());
				} else {
					callBack.onSuccess((String) result);
				}
			}
		}.execute();
	}
}
