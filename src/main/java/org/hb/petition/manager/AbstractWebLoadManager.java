/*
 * Sends HTTP requests through a new FinalHttp client per call, in three styles: key-value
 * parameters, a string body, or a multipart form with files. Every request reports to one shared
 * AjaxCallBack, which relays start, success and failure to the single OnWebLoadListener. A
 * non-empty reply is handed to a JSONPaserTask, which calls the subclass's paserJSON and passes
 * the result to OnEnd. Set the listener before starting a load, because events that fire while it
 * is null are dropped.
 */
package org.hb.petition.manager;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.hb.petition.AppContext;
import org.hb.petition.R;
import org.hb.petition.http.AjaxCallBack;
import org.hb.petition.http.AjaxParams;
import org.hb.petition.http.FinalHttp;
import org.hb.petition.http.core.AsyncTask;

/** 网络加载管理器抽象类
 * 
 * @param <T> */
public abstract class AbstractWebLoadManager<T> {
	/**
	 * OnStart, OnSucceed and OnError come straight from the HTTP callback; OnEnd follows OnSucceed
	 * only for a non-empty reply, and carries null when parsing fails or returns null.
	 */
	public interface OnWebLoadListener<T> {
		/** 加载开始 */
		public void OnStart();
		/** 加载成功 */
		public void OnSucceed();
		/** 加载失败 */
		public void OnError(String msg);

		/** 执行结束 */
		public void OnEnd(T t);
	}

	/** 加载监听 */
	private OnWebLoadListener<T> mOnWebLoadListener;

	/**
	 * There is one callback per manager instance, so overlapping loads on the same instance all
	 * report through the same listener.
	 */
	private AjaxCallBack<Object> callBack = new AjaxCallBack<Object>() {

		@Override
		public void onStart() {
			super.onStart();
			if (mOnWebLoadListener != null) {
				mOnWebLoadListener.OnStart();
			}
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			if (mOnWebLoadListener != null) {
				// Timeouts and refused connections are given the codes -1 and -2 so they can be
				// looked up in the same map as HTTP status codes.
				if(t instanceof ConnectTimeoutException){
					errorNo=-1;
				}else if(t instanceof HttpHostConnectException){
					errorNo=-2;
				}
				// The net_error array needs at least five entries: indices 0 to 3 serve -1, -2,
				// 404 and 500, and index 4 is the fallback.
				String[] errors=AppContext.getInstance().getResources().getStringArray(R.array.net_error);
				Map<Integer,String> error_map=new HashMap<Integer, String>();
				error_map.put(-1, errors[0]);
				error_map.put(-2, errors[1]);
				error_map.put(404, errors[2]);
				error_map.put(500, errors[3]);
				// Example: errorNo 403 has no entry, so get returns null and errors[4] is shown.
				String error=error_map.get(errorNo);
				if(TextUtils.isEmpty(error)){
					error=errors[4];
				}
				mOnWebLoadListener.OnError(error);
			}
		}

		@Override
		public void onSuccess(Object object) {
			super.onSuccess(object);
			if (mOnWebLoadListener != null) {
				mOnWebLoadListener.OnSucceed();
			}
			// A null or empty reply stops after OnSucceed, so OnEnd is not called for it.
			if (object == null) {
				return;
			} else {
				String json = object.toString();
				if (!TextUtils.isEmpty(json)) {
					Log.e("json", json);
					startPaserJSON(json);
				}
			}
		}
	};

	/** 解析JSON任务
	 * 
	 * @param json
	 * @return */
	protected abstract T paserJSON(String json);

	/**
	 * Callbacks read this field when they fire, so a load that is already running reports to
	 * whichever listener was set last.
	 */
	public void setOnWebLoadListener(OnWebLoadListener<T> onWebLoadListener) {
		this.mOnWebLoadListener = onWebLoadListener;
	}

	/**
	 * This enum is package-private, so only code in this package can name a method for startLoad.
	 */
	enum Method {
		POST, GET, PUT, DELETE
	}

	/** K-V提交 */
	public void startLoad(String url,
			Map<String, String> paramMap,
			Map<String,String> headMap,
			Method method) {
		FinalHttp http = new FinalHttp();
		// Stays null when paramMap is null, and that null is what the request calls receive.
		AjaxParams params = null;
		if (paramMap != null) {
			params = new AjaxParams();
			for (Map.Entry<String, String> me : paramMap.entrySet()) {
				String key = me.getKey();
				String value = me.getValue();
				params.put(key, value);
			}
		}
		//添加请求头
		Map<String,String> headTempMap=new HashMap<String, String>();
		// The default content type goes in first so that a caller's header with the same key
		// replaces it through putAll.
		headTempMap.put("Content-Type","application/x-www-form-urlencoded");
		if(headMap!=null){
			headTempMap.putAll(headMap);
		}
		for (Map.Entry<String, String> me : headTempMap.entrySet()) {
			String key = me.getKey();
			String value = me.getValue();
			http.addHeader(key, value);
		}
		// A null method throws NullPointerException here; DELETE sends no parameters.
		switch (method) {
			case POST:
				http.post(url, params, callBack);
				break;
			case GET:
				http.get(url, params, callBack);
				break;
			case PUT:
				http.put(url, params, callBack);
				break;
			case DELETE:
				http.delete(url, callBack);
				break;
		}
	}

	public void startLoad(String url, Map<String, String> paramMap, Method method) {
		startLoad(url, paramMap,null,method);
	}

	/** 实体提交 */
	public void startLoadEntity(String url, String body,Map<String,String> headMap, Method method) {
		FinalHttp http = new FinalHttp();
		HttpEntity entity = null;
		try {
			// If the encoding is rejected, entity stays null and a POST or PUT still goes out with
			// it.
			entity = new StringEntity(body,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//添加请求头
		Map<String,String> headTempMap=new HashMap<String, String>();
		headTempMap.put("Content-Type","application/x-www-form-urlencoded");
		headTempMap.put("Accept","application/json");
		if(headMap!=null){
			headTempMap.putAll(headMap);
		}
		for (Map.Entry<String, String> me : headTempMap.entrySet()) {
			String key = me.getKey();
			String value = me.getValue();
			http.addHeader(key, value);
		}
		// The body is used only by POST and PUT; POST passes a null content type, while PUT passes
		// application/json.
		switch (method) {
			case POST:
				http.post(url, entity,null, callBack);
				break;
			case GET:
				http.get(url, null, callBack);
				break;
			case PUT:
				http.put(url, entity, "application/json", callBack);
				break;
			case DELETE:
				http.delete(url, callBack);
				break;
		}
	}

	/** 表单提交 */
	public void startLoadForm(String url, Map<String, String> map, Map<String, String> file) {
		FinalHttp http = new FinalHttp();
		// One retry and a timeout of 60*1000 are set for form uploads only, and no headers are
		// added here.
		http.configRequestExecutionRetryCount(1);
		http.configTimeout(60*1000);
		MultipartEntity multipartEntity = new MultipartEntity();
		if (map != null) {
			for (Map.Entry<String, String> me : map.entrySet()) {
				String key = me.getKey();
				String value = me.getValue();
				try {
					// A field whose StringBody cannot be built is skipped, and the other fields
					// are still sent.
					multipartEntity.addPart(key, new StringBody(value, Charset.forName("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		if (file != null) {
			for (Map.Entry<String, String> me : file.entrySet()) {
				String key = me.getKey();
				String value = me.getValue();
				// Values are file paths; each one is sent as a file part under its key.
				multipartEntity.addPart(key, new FileBody(new File(value)));
			}
		}
		http.post(url, multipartEntity, null, callBack);
	}

	/** 启动解析JSON任务
	 * 
	 * @param json */
	private void startPaserJSON(String json) {
		new JSONPaserTask().execute(json);
	}

	/** 解析JSON任务 */
	class JSONPaserTask extends AsyncTask<String, Void, T> {
		@Override
		protected T doInBackground(String... params) {
			T t = null;
			try {
				// Any exception from the subclass parser is caught here, so OnEnd still fires,
				// with null.
				t = paserJSON(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return t;
		}

		@Override
		protected void onPostExecute(T result) {
			super.onPostExecute(result);
			if (mOnWebLoadListener != null) {
				mOnWebLoadListener.OnEnd(result);
			}
		}
	}
}
