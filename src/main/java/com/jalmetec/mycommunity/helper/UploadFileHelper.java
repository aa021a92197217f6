/*
 * Downsamples an image file, re-encodes it as JPEG into a fixed scratch file under the app's
 * picture directory, and posts that file as the multipart field "uploadFile" to one of two server
 * endpoints. The Bitmap overload skips decoding and sampling and writes the given bitmap as it is,
 * always to the pic/upload endpoint. Progress is relayed through OnUploadFileListener: onStart
 * when the request begins, onSuccess with either the "url" field or the whole JSON text, and
 * onFail with the status code when the request fails or the response cannot be parsed. Both
 * overloads write the same file name, so each call overwrites the previous scratch image.
 */
package com.jalmetec.mycommunity.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.RequestParams;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileHelper {
    public static final String TAG = "UploadFileHelper";

    /**
     * 压缩并上传图片
     *
     * @param filePath         包括文件地址和文件名称
     * @param isUploadNewAdd   是否使用新的上传接口
     * @param onUploadFileListener 上传监听
     */
    public static void uploadPic(String filePath, boolean isUploadNewAdd, final OnUploadFileListener onUploadFileListener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight; it allocates no pixels and returns
        // null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Reset so that the second decode produces real pixels, using the sample size chosen
        // below.
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int hh = 800;
        int ww = 480;
        int be = 1;
        // The sample factor comes from the longer side, using integer division: landscape against
        // 480 and portrait against 800. For example, 1920x1080 gives 1920/480 = 4, and 1080x1920
        // gives 1920/800 = 2. Square images and images within the bounds keep 1.
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        // BitmapFactory rounds inSampleSize down to a power of two, so a computed 3 decodes at
        // half size.
        options.inSampleSize = be;
        final Bitmap detail_bitmap = BitmapFactory.decodeFile(filePath, options);
        // If the file cannot be decoded, the method returns before any listener call, so the
        // caller hears nothing.
        if (detail_bitmap == null) {
            return;
        }
        //压缩的图片存放路径
        File file = new File(SharePreferenceUtils.getBase_pic_path() + "zoompic.jpg");
        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 means the size reduction comes only from the sampling above.
            detail_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            // An IOException here is only logged; the upload still goes ahead with whatever the
            // file holds.
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String fileUrl = "http://203.0.113.10:8080//tc-appserver/pic/upload";
        // The flag picks the image/upload endpoint and also changes what onSuccess hands to the
        // listener.
        if (isUploadNewAdd) {
            fileUrl = "http://203.0.113.10:8080//tc-appserver/image/upload";
        }
        RequestParams params = new RequestParams();
        try {
            // Putting a File into RequestParams throws FileNotFoundException when the file is
            // missing; the exception is only logged and the request is still sent.
            params.put("uploadFile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpUploadFile(fileUrl, params, new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (onUploadFileListener != null) {
                    onUploadFileListener.onStart();
                }
            }

            @Override
            public void onSuccess(int statusCode, byte[] headers) {
                try {
                    // The bytes are decoded with the platform default charset and must form a JSON
                    // object. Otherwise the JSONException branch reports onFail with the HTTP
                    // status, even though the request itself succeeded.
                    JSONObject jsonObject = new JSONObject(new String(headers));
                    if (onUploadFileListener != null) {
                        // The new endpoint passes the whole JSON text; the old one passes only
                        // "url", and a missing "url" ends in onFail.
                        if (isUploadNewAdd) {
                            onUploadFileListener.onSuccess(jsonObject.toString());
                        } else {
                            onUploadFileListener.onSuccess(jsonObject.getString("url"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onUploadFileListener != null) {
                        onUploadFileListener.onFail(statusCode);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                // Only the status code reaches the listener; the response body and the Throwable
                // are dropped.
                if (onUploadFileListener != null) {
                    onUploadFileListener.onFail(statusCode);
                }
            }
        });
    }

    /**
     * Writes the given bitmap at its full size as quality-100 JPEG to the same scratch file and
     * posts it to pic/upload. On success the listener always receives the response's "url" string.
     */
    public static void uploadPic(Bitmap bitmap, final OnUploadFileListener onUploadFileListener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int hh = 800;
        int ww = 480;
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        //压缩的图片存放路径
        File file = new File(SharePreferenceUtils.getBase_pic_path() + "zoompic.jpg");
        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String fileUrl = "http://203.0.113.10:8080//tc-appserver/pic/upload";
        RequestParams params = new RequestParams();
        try {
            params.put("uploadFile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpUploadFile(fileUrl, params, new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (onUploadFileListener != null) {
                    onUploadFileListener.onStart();
                }
            }

            @Override
            public void onSuccess(int statusCode, byte[] headers) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(headers));
                    if (onUploadFileListener != null) {
                        onUploadFileListener.onSuccess(jsonObject.getString("url"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onUploadFileListener != null) {
                        onUploadFileListener.onFail(statusCode);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                if (onUploadFileListener != null) {
                    onUploadFileListener.onFail(statusCode);
                }
            }
        });
    }

    /**
     * onFail receives an HTTP status code, which can be a success status when the response body is
     * not the expected JSON.
     */
    public interface OnUploadFileListener {
        void onStart();

        void onSuccess(String fileUrl);

        void onFail(int errorCode);
    }
}
