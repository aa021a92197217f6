/*
 * Static helpers that check installed packages, convert between epoch milliseconds and the
 * "yyyy.MM.dd HH:mm:ss" format, validate numeric strings with regular expressions, and build a
 * timestamped JPEG path on external storage. The methods share no state.
 */
package com.jalmetec.mycommunity.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Scans every installed package for an exact, case-sensitive match of the package name; a null
     * name never matches, so the result is false.
     */
    public static boolean isHaveApp(Context context, String name) {//用程序包名来判断该手机是否有某个APP
        // 获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        // 逐一比对已安装程序的包名
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                if (pInfo.get(i).packageName.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isHaveApp, but against one fixed package name.
     */
    public static boolean isQQClientAvailable(Context context) {//用程序包名来判断该手机是否有QQ
        // 获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        // 逐一比对已安装程序的包名
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                if (pInfo.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses in the default time zone and returns the epoch milliseconds as a decimal string;
     * input that does not fit the pattern throws ParseException.
     */
    public static String dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        String res = String.valueOf(ts);
        return res;
    }

    /**
     * Inverse of dateToStamp, also in the default time zone; a non-numeric string throws
     * NumberFormatException from the Long constructor.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Accepts digits with an optional leading minus: "-12" and "007" pass, while "1.5" and "+3"
     * fail.
     */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        //这里采用另一种三目运算符的写法
        String regix = "^-?[0-9]\\d*$";
        Pattern pattern = Pattern.compile(regix);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches() ? true : false;
    }

    /**
     * With matches(), the first pattern accepts a decimal starting with 1-9, such as "12." or
     * "3.40", or a fraction below one with a nonzero digit, such as "0.05". The second accepts
     * nonzero integers, such as "-7". "0", "0.0" and "-1.5" are rejected.
     */
    public static boolean isDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        //这里采用另一种三目运算符的写法
        String regix = "^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$";
        String regix1 = "^-?[1-9]\\d*$";
        Pattern pattern = Pattern.compile(regix);
        Pattern pattern1 = Pattern.compile(regix1);
        Matcher matcher = pattern.matcher(str);
        Matcher matcher1 = pattern1.matcher(str);
        return matcher.matches() ? true : matcher1.matches() ? true : false;
    }

    /**
     * Builds <storage root>/Pictures/<yyyyMMdd_HHmmssSS>.jpg. Only the root is created if missing,
     * not Pictures. The result is null if that creation fails and an empty string if an exception
     * occurs first.
     */
    public static String getCameraPath() {

        String name = "";
        try {
            String pathName = Environment.getExternalStorageDirectory().getAbsolutePath();
            File path = new File(pathName);
            if (!path.exists()) {
                if (!path.mkdirs()) {
                    return null;
                }
            }
            SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                    "yyyyMMdd_HHmmssSS");
            String filename = timeStampFormat.format(new Date());
            name = path.getPath() + File.separator + "Pictures/" + filename + ".jpg";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }
}
