/*
 * Subclasses implement doInBackgroundSafely; the final doInBackground prints the stack trace of
 * any Exception, so a null result may also be a successful null.
 */
package org.hb.petition.http.core;

/**
 * 捕获后台异常的异步任务：异常时结果为 null
 */
public abstract class SafeTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	protected abstract Result doInBackgroundSafely(Params... params) throws Exception;

	@Override
	protected final Result doInBackground(Params... params) {
		try {
			return doInBackgroundSafely(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
