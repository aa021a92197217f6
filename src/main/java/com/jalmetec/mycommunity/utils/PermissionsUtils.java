/*
 * Stores the permission set as JSON in shared preferences and parses it lazily with Gson into a
 * static Permissions object. savePermissions does not reset the parsed copy, so call
 * clearPermissions afterwards; the next getPermissions then re-reads the stored JSON. isPermit
 * reads one permission by invoking a method of that name through reflection.
 */
package com.jalmetec.mycommunity.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.entity.Permissions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionsUtils {
    /**
     * Holds the parsed copy; it stays null until a non-empty stored JSON string has been read.
     */
    private static Permissions permissions;
    public static final int PERMIT = 1;

    public static void savePermissions(String json){
        SharePreferenceUtils.setPermissions(json);
    }

    public static String getSavePermissionsJson() {

        return SharePreferenceUtils.getPermissions();
    }


    public static void clearPermissions(){
        permissions = null;
    }

    public static Permissions getPermissions(){
        if (null == permissions){
            String savePermissionsJson = getSavePermissionsJson();
            Log.i("Kaltin", "getPermissions: "+savePermissionsJson);
            // A null or empty stored string returns null without caching anything, so every later
            // call reads preferences again.
            if (savePermissionsJson == null || savePermissionsJson.equals("")){
                return null;
            }
            permissions = new Gson().fromJson(savePermissionsJson, Permissions.class);

        }
        return permissions;
    }

    //调用 Permissions 中名为 str 的无参方法，返回其结果，失败时返回 0
    public static int isPermit(String str){

        try{
            Permissions permissions = getPermissions();
            if (permissions != null) {
                Class c = permissions.getClass(); //得到类对象
                Object object = null;
                //得到类中的方法
                Method method = c.getDeclaredMethod(str);
                object = method.invoke(permissions);
                // The cast requires an int or Integer result. Any other type throws
                // ClassCastException, which the Throwable catch turns into 0.
                return (int) object;
            }

        }catch( NoSuchMethodException e){
            e.printStackTrace();
        }catch( IllegalAccessException e){
            e.printStackTrace();
        }catch (InvocationTargetException e) {
            e.printStackTrace();
        }catch (Throwable e) {

        }
        // 0 is also returned when no permissions are stored, the method is missing, or the
        // invocation fails.
        return 0;
    }
}
