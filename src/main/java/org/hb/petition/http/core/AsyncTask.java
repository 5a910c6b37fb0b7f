package org.hb.petition.http.core;

/**
 * 异步任务：后台执行 doInBackground，在主线程回调 onPreExecute / onPostExecute
 */
public abstract class AsyncTask<Params, Progress, Result> extends
		android.os.AsyncTask<Params, Progress, Result> {
}
