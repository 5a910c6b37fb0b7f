/*
 * Holds process-wide state for the app: onCreate stores the running instance and builds one Volley
 * request queue, both handed out through static getters, so callers must not use them before
 * onCreate has run. It also caches Serializable objects as private files. saveObject writes one
 * object per file name. readObject reads it back only if the file exists and, when a lifetime in
 * milliseconds is given, was modified no longer ago than that; otherwise it deletes the file and
 * returns null.
 */
package org.hb.petition;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AppContext extends Application {
	public static final String API = "http://api.example:8001/trilink/";
	private static AppContext sInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		queues = Volley.newRequestQueue(getApplicationContext());
	}
	
	private static RequestQueue queues;
	public static RequestQueue getHttpQueues(){
		return queues;
	}
	
	public static AppContext getInstance() {
		return sInstance;
	}
	
	/**
	 * 保存对象
	 * 
	 * @param ser
	 * @param file
	 */
	public boolean saveObject(Serializable ser, String file) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any earlier file of the same name, so each save keeps only the
			// latest object under that name.
			fos = openFileOutput(file, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (oos != null)
					oos.close();
			} catch (Exception e) {
			}
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 读取对象
	 * 
	 * @param file
	 * @return
	 */
	public Serializable readObject(String file, long... time) {
		// A missing or stale file gives null here; delCache on a missing file just returns false.
		if (!isExistDataCache(file, time)) {
			delCache(file);
			return null;
		}
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = openFileInput(file);
			ois = new ObjectInputStream(fis);
			return (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败 - 删除缓存文件
			if (e instanceof InvalidClassException) {
				// Only a class mismatch removes the file, so the next read does not fail the same
				// way; other errors leave it in place and fall through to return null.
				File data = getFileStreamPath(file);
				data.delete();
			}
		} finally {
			try {
				if (ois != null)
					ois.close();
			} catch (Exception e) {
			}
			try {
				if (fis != null)
					fis.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	private boolean isEffictiveData(long modifyTime, long effictTime) {
		// Example: a file modified 5000 ms ago with a lifetime of 10000 ms gives diff 5000 and is
		// still valid; a lifetime of 4000 makes it stale.
		long diff = System.currentTimeMillis() - modifyTime;
		return diff <= effictTime ? true : false;
	}

	private boolean isExistDataCache(String cachefile, long... time) {
		boolean exist = false;
		File data = getFileStreamPath(cachefile);
		if (data.exists())
			exist = true;
		boolean persistent = false;
		// With no lifetime argument the cache never expires, and the || below then short-circuits
		// before time[0] is read; only time[0] counts, and extra values are ignored.
		if(time == null || time.length == 0){
			persistent = true;
		}
		return exist && (persistent || isEffictiveData(data.lastModified(), time[0])) ? true : false;
	}
	
	public boolean delCache(String cachefile) {
		boolean isDel = false;
		File data = getFileStreamPath(cachefile);
		if (data.exists()) {
			isDel = data.delete();
		}
		return isDel;
	}
}
