package org.hb.petition.http;

/**
 * 网络请求回调，均在主线程执行
 * 
 * @param <T> 返回内容的类型
 */
public abstract class AjaxCallBack<T> {
	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	/**
	 * @param errorNo 服务器返回的 HTTP 状态码，未得到响应时为 0
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
