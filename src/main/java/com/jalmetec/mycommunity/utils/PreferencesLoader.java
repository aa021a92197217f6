package com.jalmetec.mycommunity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes one SharedPreferences file; each save changes a single key.
 */
public class PreferencesLoader {

	private Context mContext;
	private SharedPreferences mSharedPreferences;

	/************************************************************************************************
	 * SharedPreferences 操作类
	 * 
	 * @param context
	 * @param preferencesName
	 */
	public PreferencesLoader(Context context, String preferencesName)
	{
		mContext = context;
		// A null or empty name falls back to the app's default preferences file instead of a named
		// private one.
		if (preferencesName != null && !preferencesName.equals(""))
			mSharedPreferences = mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		else
			mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	/************************************************************************************************
	 * 根据 key 存储 Boolean 类型
	 * 
	 * @param labelResId
	 * @param value
	 */
	public void saveBoolean(int labelResId, Boolean value)
	{
		// The resource id is resolved to its string, so this and the String overload write the
		// same key.
		saveBoolean(mContext.getString(labelResId), value);
	}

	/************************************************************************************************
	 * 根据 key 存储 Boolean 类型
	 * 
	 * @param label
	 * @param value
	 */
	public void saveBoolean(String label, Boolean value)
	{
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		// value is unboxed here, so a null Boolean throws NullPointerException.
		editor.putBoolean(label, value);
		// apply() writes to disk in the background; getters see the new value immediately.
		editor.apply();
	}


	/************************************************************************************************
	 * 根据 key 获取 Boolean 类型
	 * 
	 * @param label
	 * @return
	 */
	public Boolean getBoolean(String label)
	{

		 // A missing key reads as false.
		 return mSharedPreferences.getBoolean(label, false);

	}

	public Boolean getBoolean(String label, boolean defaultstate)
	{

		 return mSharedPreferences.getBoolean(label, defaultstate);

	}

	public Boolean getBoolean(int labelResId, boolean defaultState)
	{
		String label = mContext.getString(labelResId);
		return mSharedPreferences.getBoolean(label, defaultState);
	}

	/************************************************************************************************
	 * 根据 key 获取 int 类型
	 * 
	 * @param label
	 * @return
	 */
	public int getInt(String label)
	{
		// A missing key reads as 0, the same as a stored 0.
		return mSharedPreferences.getInt(label, 0);
	}

	/************************************************************************************************
	 * 根据 key 存储 int 类型
	 * 
	 * @param label
	 * @param value
	 */
	public void saveInt(String label, int value)
	{
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt(label, value);
		editor.apply();
	}

	/************************************************************************************************
	 * 根据 key 获取 String
	 * 
	 * @param label
	 * @return
	 */
	public String getString(String label)
	{
		// A missing key reads as an empty string, not null.
		return mSharedPreferences.getString(label, "");
	}

	/************************************************************************************************
	 * 根据 key 存储 String
	 * 
	 * @param label
	 * @param value
	 */
	public void saveString(String label, String value)
	{
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(label, value);
		editor.apply();
	}
}
