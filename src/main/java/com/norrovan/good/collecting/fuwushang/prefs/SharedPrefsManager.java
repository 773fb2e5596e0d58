/*
 * Reads and writes values in one named SharedPreferences file, committing after every put. Objects
 * are stored as strings: putObject Java-serializes the value and Base64-encodes the bytes, and
 * getObject decodes and deserializes them back. getObject gives null when deserialization fails. A
 * single Editor created in the constructor is reused by all put and remove calls. resetLoginState
 * writes through the application's static mSharedPref rather than through this instance.
 */
package com.norrovan.good.collecting.fuwushang.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPrefsManager {

	private static SharedPrefsManager instance;
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;

	private SharedPrefsManager(String tableName, Context context) {
		// Mode 0 is Context.MODE_PRIVATE.
		preferences = context.getSharedPreferences(tableName, 0);
		editor = preferences.edit();
	}

	public synchronized static SharedPrefsManager getInstance(String tableName,
			Context context) {
		if (instance != null) {
			return instance;
		} else {

			return new SharedPrefsManager(tableName, context);
		}
	}

	/**
	 * The object and everything it references must be Serializable. Otherwise writeObject throws
	 * an IOException and null is returned, which putObject then stores.
	 */
	private static String serialize(Object obj) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = null;
		try {
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(obj);
			// Base64 turns the serialized bytes into text that putString can hold.
			String serStr = new String(Base64.encode(
					byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
			objectOutputStream.close();
			return serStr;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 反序列化对象 */
	private static Object deserialize(String sobjOrg) {
		byte[] byteArray = Base64.decode(sobjOrg.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				byteArray);
		ObjectInputStream objectInputStream = null;
		try {
			objectInputStream = new ObjectInputStream(byteArrayInputStream);
			Object in = objectInputStream.readObject();
			objectInputStream.close();
			return in;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 存Boolean
	 * 
	 * @param key
	 * @param value
	 */
	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		// commit writes synchronously, and its boolean result is discarded.
		editor.commit();
	}

	/**
	 * 存String
	 * 
	 * @param key
	 * @param value
	 */
	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 获取int
	 * 
	 * @param key
	 */
	public int getInt(String key) {
		// A missing key reads as 0.
		return preferences.getInt(key, 0);
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	/**
	 * 获取String
	 * 
	 * @param key
	 */
	public String getString(String key) {
		// A missing key reads as null.
		return preferences.getString(key, null);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	/**
	 * 移除
	 * 
	 * @param key
	 */
	public void remove(String key) {
		editor.remove(key);
		editor.commit();
	}

	public void resetLoginState(String s) {// 重置登录后的全部状态变量
		ShangFuTongApplication.mSharedPref.putString("user_names", s);
		ShangFuTongApplication.mSharedPref.putBoolean("lock_status", false);
		ShangFuTongApplication.mSharedPref.putInt("lock_count", 0);


		ShangFuTongApplication.mSharedPref.putString("finger_login_token", "");
		ShangFuTongApplication.mSharedPref.putBoolean("finger_login_status", false);
		ShangFuTongApplication.mSharedPref.putString("finger_pay_token", "");
		ShangFuTongApplication.mSharedPref.putBoolean("finger_pay_status", false);
		ShangFuTongApplication.mSharedPref.putString("header", "");
	}

	/**
	 * 把object安全类型的值写到SharedPreferences中
	 * 
	 * @param key
	 * @param obj
	 */
	public void putObject(String key, Object obj) {
		String objStr = serialize(obj);
		// If serialization failed, objStr is null, and putString with a null value removes the
		// key.
		editor.putString(key, objStr);
		editor.commit();
	}

	/**
	 * 从SharedPreferences中获取object类型值
	 * 
	 * @param key
	 */
	public Object getObject(String key) {
		// A missing key returns null without decoding.
		String objStr = preferences.getString(key, null);
		if (objStr != null) {
			return deserialize(objStr);
		}

		return null;
	}

	public long getLong(String key) {
		// A missing key reads as 0.
		return preferences.getLong(key, 0);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}
}
