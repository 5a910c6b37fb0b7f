/*
 * Callback taking two long progress values and a boolean flag.
 */
package org.hb.petition.http.entityhandler;

/** 上传回调 */
public interface EntityCallBack {
	void callBack(long count, long current, boolean mLoading);
}
