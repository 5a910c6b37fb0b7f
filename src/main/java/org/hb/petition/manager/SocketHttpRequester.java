/*
 * Posts text fields and at most one file as a UTF-8 multipart/form-data request and returns the
 * response body; the call blocks the calling thread until the body has been read.
 */
package org.hb.petition.manager;

import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.hb.petition.entity.FormFile;

/**
 * 以 multipart/form-data 提交表单字段及文件
 */
public class SocketHttpRequester {

	/**
	 * @param path 请求地址
	 * @param params 表单字段
	 * @param file 上传的文件，可为 null
	 * @return 响应内容
	 */
	public static String post(String path, Map<String, String> params, FormFile file) throws Exception {
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null,
				Charset.forName("UTF-8"));
		// params must not be null; each entry becomes a UTF-8 text part, in the map's iteration
		// order.
		for (Map.Entry<String, String> me : params.entrySet()) {
			entity.addPart(me.getKey(), new StringBody(me.getValue(), Charset.forName("UTF-8")));
		}
		if (file != null) {
			entity.addPart(file.getParameterName(), new FileBody(file.getFile(),
					file.getFilname(), file.getContentType(), null));
		}
		HttpPost post = new HttpPost(path);
		post.setEntity(entity);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(post);
			// The body is returned whatever the HTTP status; network errors propagate as
			// exceptions, and the connection manager is shut down in finally either way.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
