/*
 * Turns a file path into a Uri for sharing an image file, using a FileProvider content Uri from
 * Android N on and a plain file Uri before that.
 */
package com.jalmetec.mycommunity.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Camera工具
 */

public class CameraUtils {
    /**
     *
     * @param context
     * @param path
     * @return 图片URI
     */
    public static Uri getOutputMediaFileUri(Context context, String path) {
        File mediaFile = null;
        try {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }
            mediaFile = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider", so a provider with that
            // authority must be declared with paths covering the file.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", mediaFile);
        } else {
            return Uri.fromFile(mediaFile);
        }
    }
}
