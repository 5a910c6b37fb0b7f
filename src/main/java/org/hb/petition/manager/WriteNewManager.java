/*
 * Submits a letter without reading any stored User. The caller supplies name, phone, card number,
 * email, title, content, the open flag and the chosen selection name and code, plus an optional
 * document path. writeNew packs these into one JSON string under "str", attaches the file as
 * FormFile "word" when a path is given, and runs a WriteTask that posts through
 * SocketHttpRequester. The reply's first WriteEnd, or null, goes to OnEnd of the listener set
 * beforehand.
 */
package org.hb.petition.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hb.petition.entity.FormFile;
import org.hb.petition.entity.WriteEnd;
import org.hb.petition.http.core.AsyncTask;
import org.json.JSONObject;

public class WriteNewManager {

	/**
	 * The task reads this field at each callback, so the listener should be set before writeNew is
	 * called.
	 */
	private OnLoadListener mOnLoadListener;

	public void setOnLoadListener(OnLoadListener onWebLoadListener) {
		this.mOnLoadListener = onWebLoadListener;
	}

	public void writeNew(String fullName, String mobilePhone, String cardNumber, String email,
						 String title, String content, String appealOpen,String selectName, String selectCode,String path) {

		File file = null;
		if (!TextUtils.isEmpty(path)) {
			file = new File(path);
		}

		JSONObject obj = new JSONObject();
		try {
			obj.put("fullName", fullName);
			obj.put("mobilePhone", mobilePhone);
			obj.put("cardNumber", cardNumber);
			obj.put("email", email);
			obj.put("title", title);
			obj.put("content", content);
			obj.put("appealOpen", appealOpen);
			obj.put("selectName", selectName);
			obj.put("selectCode", selectCode);

			// The file name and the fixed Word content type are included only when a path was
			// given.
			if (file != null) {
				obj.put("filesFileName", file.getName());
				obj.put("filesContentType", "application/msword");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Map<String, String> map = new HashMap<>();
		map.put("str", obj.toString());

		FormFile formFile = null;
		if (file != null) {
			// With no path, formFile stays null and only the "str" parameter is posted.
			formFile = new FormFile("word", file, file.getName(),
					"application/msword");
		}

		new WriteTask(map, formFile).execute();
	}

	class WriteTask extends AsyncTask<Void, Void, WriteEnd> {

		private Map<String, String> map;
		private FormFile formFile;

		public WriteTask(Map<String, String> map, FormFile formFile) {

			this.map = map;
			this.formFile = formFile;
		}

		@Override
		protected WriteEnd doInBackground(Void... arg0) {

			try {
				String url = "http://petition.example:8001/trilink/app_Letter_addSzxxLetter_n.action";
				Log.i("url1",url);
				String vale = SocketHttpRequester.post(url, map, formFile);
				Log.i("url1",vale);
				if (!TextUtils.isEmpty(vale)) {
					Log.e("Write", vale);
					// Cut the JSON array "[{...}]" out of the raw response
					String str[] = vale.split("\\[\\{");

					// A reply without "[{" leaves str1 null, so the whole reply goes to Gson
					// unchanged. For example, "[]" parses to an empty list and the task returns
					// null.
					String str1 = str.length > 1 ? str[1] : null;

					if (!TextUtils.isEmpty(str1)) {
						// For the text "\"x\":1}]tail", this split leaves "\"x\":1", which is
						// rebuilt as [{"x":1}]. Anything after the first "}]" is discarded.
						String[] str2 = str1.split("\\}\\]");
						if (!TextUtils.isEmpty(str2[0])) {
							str1 = str2[0];
							str1 = "[{" + str1 + "}]";
						} else {
							return null;
						}
					} else {
						str1 = vale;
					}

					Type type = new TypeToken<List<WriteEnd>>() {
					}.getType();
					List<WriteEnd> list = new Gson().fromJson(str1, type);
					// Only the first WriteEnd is kept. An empty array gives null.
					if (list == null || list.size() == 0) {
						return null;
					} else
						return list.get(0);
				}
			} catch (Exception e) {
				// Any exception during the post or the parse is printed, and the task falls
				// through to return null.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs before the background post, so the listener can react before the request is
			// sent.
			if (mOnLoadListener != null) {
				mOnLoadListener.OnStart();
			}
		}

		@Override
		protected void onPostExecute(WriteEnd result) {
			super.onPostExecute(result);
			if (mOnLoadListener != null) {
				// The result is null on any failure or empty reply, so OnEnd callers must check
				// for null.
				mOnLoadListener.OnEnd(result);
			}
		}

	}

	public interface OnLoadListener {
		void OnStart();

		void OnEnd(WriteEnd writeEnd);
	}

}
