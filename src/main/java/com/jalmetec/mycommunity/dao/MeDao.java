/*
 * Keeps the signed-in user's name, type, mobile and password both in static fields and in the
 * default SharedPreferences, so they survive restarts. The fields are loaded once when the class
 * initialises, and setAccessMe then keeps fields and preferences in step. getsetAccessMe builds a
 * fresh MeOrder from the fields without rereading preferences. The current community lives only in
 * memory.
 */
package com.jalmetec.mycommunity.dao;

import android.os.Environment;
import android.preference.PreferenceManager;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.MeOrder;

public class MeDao {
	/**
	 * The path is fixed from the external storage root when the class loads.
	 */
	public static final String ME_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/jalmetec/photo/head_portrait.jpg";

	/**
	 * Read once at class initialisation, so MyApp's context must already be available when MeDao
	 * is first touched.
	 */
	private static String meOrder_name =  PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext()).getString(
			"meOrder_name", "");
	/**
	 * The default "0" lets getsetAccessMe parse a type of 0 before anything was ever saved.
	 */
	private static String meOrder_type = PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext()).getString(
			"meOrder_type", "0");
	private static String meOrder_mobile = PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext()).getString(
			"meOrder_mobile", "");
	private static String meOrder_password = PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext())
			.getString("meOrder_password", "");


	/**
	 * Not persisted: it is "" after each process start until it is set.
	 */
	private static String meCurrentCommunity = "";

	public static void setAccessMe(MeOrder mUserInfo) {
		meOrder_name = mUserInfo.getName();
		// Kept as text, so type 2 becomes "2", and it is parsed back in getsetAccessMe.
		meOrder_type = mUserInfo.getType() + "";
		meOrder_mobile = mUserInfo.getMobile();
		meOrder_password = mUserInfo.getPassword();

		// Each key is written with its own synchronous commit, after the static fields were
		// already updated.
		PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext()).edit()
				.putString("meOrder_name", meOrder_name).commit();
		PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext()).edit()
				.putString("meOrder_type", meOrder_type).commit();
		PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext()).edit()
				.putString("meOrder_mobile", meOrder_mobile).commit();
		PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext()).edit()
				.putString("meOrder_password", meOrder_password).commit();
	}
	public static MeOrder getsetAccessMe() {
		MeOrder mUserInfo = new MeOrder();
		mUserInfo.setName(meOrder_name);
		// parseInt throws NumberFormatException if the stored type is not a decimal integer.
		mUserInfo.setType(Integer.parseInt(meOrder_type));
		mUserInfo.setMobile(meOrder_mobile);
		mUserInfo.setPassword(meOrder_password);
		return mUserInfo;
	}
	public static void setMeCurrentCommunity(String community){
		meCurrentCommunity = community;
	}
	public static String getMeCurrentCommunity(){
		return meCurrentCommunity;
	}

}
