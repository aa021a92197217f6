/*
 * Static getters and setters keep login, session, push and community values across launches by
 * building a fresh PreferencesLoader from MyApp's context on every call, so nothing is cached
 * here. Every key goes to the loader created with an empty name except permissions, which uses a
 * loader named "permissions". Setting the user ID reports a profile sign-in to MobclickAgent and
 * clearing the token reports a sign-off, so analytics follows the stored session.
 */
package com.jalmetec.mycommunity.utils;

import com.jalmetec.mycommunity.common.MyApp;
import com.umeng.analytics.MobclickAgent;

public class SharePreferenceUtils {

    /**
     * A private constructor keeps this a static-only holder.
     */
    private SharePreferenceUtils(){}

    public static int getLogin_count() {
        return new PreferencesLoader(MyApp.getMycontext(),"").getInt("count");
    }
    public static void setLoginCount(int count){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveInt("count",count);
    }


    public static int getPush_mark() {
        return new PreferencesLoader(MyApp.getMycontext(),"").getInt("push");
    }

    public static void setPush_mark(int mark){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveInt("push",mark);
    }

    /**
     * token
     */
    public static String getAccessToken() {
        return new PreferencesLoader(MyApp.getMycontext(),"").getString("token");
    }
    public static void setAccessToken(String token){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString("token",token);
    }

    /**
     * The token is overwritten with an empty string rather than removed, so getAccessToken
     * afterwards returns that empty value; TextUtils.isEmpty checks such as the one in TCHttpUtil
     * treat it as logged out.
     */
    public static void clearAcecessToken(){
        MobclickAgent.onProfileSignOff();
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString("token","");
    }

    public static String getAccessUserID() {
        return new PreferencesLoader(MyApp.getMycontext(),"").getString("userID");
    }
    /**
     * Sign-in is reported with the given ID before it is stored.
     */
    public static void setAccessUserID(String userid){
        MobclickAgent.onProfileSignIn(userid);
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString("userID",userid);
    }

    /**
     * Unlike clearAcecessToken, this reports no sign-off; it only blanks the stored ID.
     */
    public static void clearAcecessUserID(){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString("userID","");
    }


public static String getBase_pic_path() {
        return new PreferencesLoader(MyApp.getMycontext(),"").getString("pic_path");
    }

    public static void setBasePicPath(String apkpath){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString("pic_path",apkpath);
    }
	
public static String getBase_apk_path() {
        return new PreferencesLoader(MyApp.getMycontext(),"").getString("apk_path");
    }

    public static void setBaseApkPath(String apkpath){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString("apk_path",apkpath);
    }

    /**
     * Permissions are read from and written to a separately named loader, so they stay apart from
     * the other keys in this class.
     */
    public static String getPermissions() {
        return new PreferencesLoader(MyApp.getMycontext(),"permissions").getString("permissions");
    }

    public static void setPermissions(String permissions) {
        new PreferencesLoader(MyApp.getMycontext(), "permissions").saveString("permissions", permissions);
    }

    public static String getbuildingId() {
        return new PreferencesLoader(MyApp.getMycontext(),"").getString("buildingId");
    }

    public static void setbuildingId(String buildingId){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString("buildingId",buildingId);
    }
    public static String getUserHuanXinMsg() {
        return new PreferencesLoader(MyApp.getMycontext(), "").getString("userHuanXinMsg");
    }

    public static void setUserHuanXinMsg(String userHuanXinMsg) {
        new PreferencesLoader(MyApp.getMycontext(), "").
                saveString("userHuanXinMsg", userHuanXinMsg);
    }


    public static String getCommunityId() {
        return new PreferencesLoader(MyApp.getMycontext(),"").getString("communityId");
    }

    public static void setCommunityId(String communityId){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString("communityId",communityId);
    }


    public static String getPhone() {
        return new PreferencesLoader(MyApp.getMycontext(),"").getString("phone");
    }

    public static void setPhone(String phone){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString("phone",phone);
    }



    public static String getEmUserId() {
        return new PreferencesLoader(MyApp.getMycontext(), "").getString("emUserId");
    }

    public static void setEmUserId(String emUserId) {
        new PreferencesLoader(MyApp.getMycontext(), "").
                saveString("emUserId", emUserId);
    }


    /**
     * The key is the room ID followed by "roomsMaxusers", giving one entry per room: room "42"
     * maps to "42roomsMaxusers". A null room ID becomes the text "null" through Java string
     * concatenation.
     */
    public static String getRoomsMaxusers(String emroomId) {
        return new PreferencesLoader(MyApp.getMycontext(),"").getString(emroomId+"roomsMaxusers");
    }

    public static void setRoomsMaxusers(String emroomId,String roomsMaxusers){
        new PreferencesLoader(MyApp.getMycontext(),"").
                saveString(emroomId+"roomsMaxusers",roomsMaxusers);
    }



}
