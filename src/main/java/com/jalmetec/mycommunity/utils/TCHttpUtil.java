/*
 * Sends every request through one shared AsyncHttpClient (plain GET, JSON POST, file download,
 * parameter upload) and turns the library callbacks into two simpler handler types:
 * TCHttpResponseHandler gets raw bytes and TCJsonArrayResponseHandler gets a parsed JSONObject.
 * The client is set up once in the static block with a timeout, a single retry and the system
 * proxy, so cancelAllRequest reaches every outstanding call. httpPostJsonStringByToken reads the
 * stored token from SharePreferenceUtils, adds it to the body and maps the server's "status" field
 * to success or failure codes; when the token has expired it clears it and restarts at
 * LoginActivity. Downloads are saved to disk with write, which always closes its stream through
 * closeQuietly.
 */
package com.jalmetec.mycommunity.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.activity.LoginActivity;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TCHttpUtil {
    private final static String TAG = "TCHttpUtil";

    /**
     * 200, 201, 333 and 20005 are compared with the "status" field of the JSON body in
     * httpPostJsonStringByToken, not with the HTTP status code.
     */
    public static final int STATUS_OK = 200;
    public static final int STATUS_NOUSER = 201;
    public static final int STATUS_REPET = 333;
    public static final int STATUS_NOCOMUNITTY = 206;
    public static final int STATUS_TOKENTIMEOUT = 20005;
    /**
     * These three codes come from this class, not the server, and go to
     * TCJsonArrayResponseHandler.onFailure: 1111 when building or parsing JSON fails, 1112 when no
     * token is stored, 1113 for any server status not handled on its own.
     */
    public static final int STATUS_JSONERROR = 1111;
    public static final int STATUS_TOKENEMPTY = 1112;
    public static final int STATUS_INNERERROR = 1113;




    /**
     * A single static client serves every method, so the settings made in the static block apply
     * to all requests.
     */
    private static AsyncHttpClient asynClient = new AsyncHttpClient();

    static {
        // Requests time out after 10000 ms; a failed request is retried at most once, with 1500 ms
        // between attempts.
        asynClient.setTimeout(10000);
        asynClient.setMaxRetriesAndTimeout(1, 1500);
        useSystemProxy(asynClient);

    }

    /** The system HTTP proxy setting, when given, carries the client's requests (AsyncHttpClient ignores it). */
    public static void useSystemProxy(AsyncHttpClient client) {
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null && !proxyHost.isEmpty()) {
            // The port defaults to "80" when only the host is set. A non-numeric http.proxyPort
            // makes parseInt throw, and because this runs from the static block the class would
            // then fail to initialise.
            client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
    }

    public static void httpGetString(Context context, String url, String params, final TCHttpResponseHandler responseHandler)
    {
        // Params are appended raw after "?" with no encoding, so "/list" with "page=2&size=10"
        // becomes "/list?page=2&size=10". A null or empty params string leaves the URL as it is.
        if (params != null && !params.isEmpty()) {
            url += "?"+ params;
        }
        // Only the status code and body are forwarded; headers are dropped, and a null handler
        // simply receives nothing.
        asynClient.get(context, url, new AsyncHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                if (responseHandler != null)
                    responseHandler.onSuccess(statusCode, binaryData);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                if (responseHandler != null)
                    responseHandler.onFailure(statusCode, binaryData, error);

            }

            @Override
            public void onFinish() {
                if (responseHandler != null)
                    responseHandler.onFinish();
            }
        });
    }




    public static void httpPostJsonString(Context context, final String url, String params, final TCHttpResponseHandler responseHandler)
    {
        // The params string becomes the whole UTF-8 request body; no token is added and the reply
        // is passed on as unparsed bytes.
        StringEntity entity = new StringEntity(params, "utf-8");
        Log.i(TAG, "请求RUL：" + url);
        asynClient.post( context, url, entity, "application/json;charset=UTF-8", new AsyncHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                if (responseHandler != null)
                    responseHandler.onSuccess(statusCode, binaryData);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                if (responseHandler != null)
                    responseHandler.onFailure(statusCode, binaryData, error);

            }

            @Override
            public void onFinish() {
                if (responseHandler != null)
                    responseHandler.onFinish();
            }
        });
    }
    public static void httpPostJsonStringByToken(Context context, final String url, JSONObject jsonObject, final TCJsonArrayResponseHandler responseHandler){

        String token = SharePreferenceUtils.getAccessToken();
        // A missing or empty token fails at once with STATUS_TOKENEMPTY and no request is sent.
        // The handler is used without a null check on this path, so callers must pass one.
        if (TextUtils.isEmpty(token)) {
            responseHandler.onFailure(STATUS_TOKENEMPTY, null);
        } else {
            try {
                // The token is put into the caller's own jsonObject, so that object still holds it
                // after the call, and any existing "token" entry is replaced.
                jsonObject.put("token", token);
                Log.i("TEST","~~~~~~~~~~"+jsonObject.toString());
                StringEntity entity = new StringEntity(jsonObject.toString(), "utf-8");
                asynClient.post( context, url, entity, "application/json;charset=UTF-8", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                        try {
                            // The body is decoded with the platform default charset. Both "status"
                            // and "msg" must be present; if either is missing the JSONException
                            // below turns the reply into STATUS_JSONERROR.
                            JSONObject resResult = new JSONObject(new String(binaryData));
                            Log.i(TAG, resResult.toString());
                            int status = resResult.getInt("status");
                            String msg = resResult.getString("msg");
                            Log.d(TAG, "onSuccess: status" + status);
                            Log.d(TAG, "httpPostJsonStringByToken: url" + url);
                            // Status 200 passes the whole object to onSuccess. 20005 gives the
                            // handler no result callback, only onFinish. 333 and 201 are passed on
                            // with the server's msg, and any other value becomes
                            // STATUS_INNERERROR, so a status of 206 arrives as onFailure(1113,
                            // msg).
                            if (status == STATUS_OK) {
                                responseHandler.onSuccess(status, resResult);
                            } else if (status== STATUS_TOKENTIMEOUT) {
                                // Token expired: clear it and restart at the login screen
                                SharePreferenceUtils.clearAcecessToken();
                                Context ctx = MyApp.getMycontext();
                                // The app's own launch intent is redirected to LoginActivity.
                                // FLAG_ACTIVITY_NEW_TASK is needed because it is started from the
                                // application context, and FLAG_ACTIVITY_CLEAR_TASK drops the
                                // existing back stack so the user cannot return to screens from
                                // the expired session.
                                Intent intent = ctx.getPackageManager()
                                        .getLaunchIntentForPackage(ctx.getPackageName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.setClass(ctx, LoginActivity.class);
                                ctx.startActivity(intent);

                            } else if(status==STATUS_REPET){
                                responseHandler.onFailure(STATUS_REPET, msg);
                            }else if (status==STATUS_NOUSER){
                                responseHandler.onFailure(STATUS_NOUSER, msg);
                            }
                            else {
                                responseHandler.onFailure(STATUS_INNERERROR, msg);
                            }
                        }  catch (JSONException e) {
                            e.printStackTrace();
                            responseHandler.onFailure(STATUS_JSONERROR,null);

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                        // For a transport or HTTP failure the handler gets the HTTP code and the
                        // error's text, not the response body.
                        if (responseHandler != null)
                            responseHandler.onFailure(statusCode, error.toString());

                    }

                    @Override
                    public void onFinish() {
                        if (responseHandler != null)
                            responseHandler.onFinish();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // This catches a JSONException thrown by put, before any request has been made.
                responseHandler.onFailure(TCHttpUtil.STATUS_JSONERROR, null);

            }

        }


    }


    /**
     * The file path is localPath and filename joined directly, so localPath needs its trailing
     * separator: "/data/app/" with "a.apk" gives "/data/app/a.apk". The strings array is handed to
     * BinaryHttpResponseHandler as the content types it will accept.
     */
    public static void httpDownloadFile(Context context, String[] strings, String url,
                                        final String localPath, final String filename, final TCHttpResponseHandler responseHandler)
    {
        Log.i("debug_chenli", "httpGetFile success " + url + "  " + localPath);
        asynClient.get(context,url, new BinaryHttpResponseHandler(strings) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                Log.i("debug_chenli", "httpGetFile success " + localPath);
                // With a null or empty localPath nothing is written and the handler gets no
                // success callback at all.
                if(localPath != null && !localPath.isEmpty()) {
                    Log.e("binaryData:", "共下载了：" + binaryData.length);
                    File f = new File(localPath + filename);
                    try {
                        if (f.exists()) {          //如果文件存在,删除它,所以如果想增加内容在这个文件后面是不可以用这种方法的
                            f.delete();
                        }

                        File file = new File(localPath);
                        // mkdirs creates any missing parent directories; its result is not
                        // checked.
                        file.mkdirs();//创建文件夹,如果存在就不创建了
                        f.createNewFile();  //创建文件
                        // If creating or writing the file throws, the exception is only printed
                        // and the handler below still receives onSuccess with the bytes.
                        write(binaryData,f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (responseHandler != null)
                        responseHandler.onSuccess(statusCode, binaryData);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                Log.i("debug_chenli", "下载失败  " + statusCode + "  ");
                // No null check here, so this overload needs a non-null handler.
                responseHandler.onFailure(statusCode,binaryData,error);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                Log.e("下载 Progress>>>>>", bytesWritten + " / " + totalSize);
                // Progress is forwarded only by this overload; the other download only logs it.
                if (responseHandler!=null) responseHandler.onProgress(bytesWritten,totalSize);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }



    /**
     * Here localPath is the full file path and no directories are created. The handler hears only
     * about success; failures and progress are just logged.
     */
    public static void httpDownloadFile(Context context, String url,
                                        final String localPath, final TCHttpResponseHandler responseHandler)
    {
        Log.i("debug_chenli", "httpGetFile success " + url + "  " + localPath);
        asynClient.get(context,url, new BinaryHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                Log.i("debug_chenli", "httpGetFile success " + localPath);
                if(localPath != null && !localPath.isEmpty()) {
                    // The handler is called before the file is written, so it cannot count on the
                    // file existing yet.
                    if (responseHandler != null)
                        responseHandler.onSuccess(statusCode, binaryData);
                    Log.e("binaryData:", "共下载了：" + binaryData.length);
                    File f = new File(localPath);
                    try {
                        if (f.exists()) {          //如果文件存在,删除它,所以如果想增加内容在这个文件后面是不可以用这种方法的
                            f.delete();
                        }
                        f.createNewFile();  //创建文件
                        write(binaryData, f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                error.printStackTrace();
                Log.i("debug_chenli", "下载失败  " + statusCode + "  ");
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                Log.e("下载 Progress>>>>>", bytesWritten + " / " + totalSize);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }

    /**
     * Posts RequestParams without a Context; unlike the other calls, onStart is forwarded as well.
     */
    public static void httpUploadFile(String url, RequestParams params, final TCHttpResponseHandler responseHandler)
    {
        asynClient.post(url, params, new AsyncHttpResponseHandler(){
            @Override
            public void onStart() {
                if (responseHandler != null)
                    responseHandler.onStart();
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {

                if (responseHandler != null)
                    responseHandler.onSuccess(statusCode, binaryData);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                Log.v("debug_chenli", "!!!!!!!!!!!!!");
                if (responseHandler != null)
                    responseHandler.onFailure(statusCode, binaryData, error);

            }

            @Override
            public void onFinish() {
                if (responseHandler != null)
                    responseHandler.onFinish();
            }

        });

    }

    /**
     * Passes the caller's handler straight to the shared client, so it receives the library's
     * callbacks unchanged.
     */
    public static void get(String url, BinaryHttpResponseHandler responseHandler)
    {
        asynClient.get(url, responseHandler);
    }

    /**
     * Null arguments throw before anything is opened. FileOutputStream is opened without append,
     * so an existing file is overwritten; write errors are only printed, and the stream is closed
     * in finally either way.
     */
    public static void write(byte[] bytes, File file) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        if (file == null) {
            throw new NullPointerException("file is null");
        }

        BufferedOutputStream buffOut = null;
        try {
            buffOut = new BufferedOutputStream(new FileOutputStream(file));
            buffOut.write(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(buffOut);
        }
    }

    /**
     * The value is null, so toBytes returns null rather than an empty array when the file is
     * missing.
     */
    private static final byte[] EMPTY_BYTES = null;

    public static byte[] toBytes(File file) {
        if (file == null || !file.exists()) {
            return EMPTY_BYTES;
        }

        long length = file.length();
        // Only files up to 1024 bytes are read: a 1024-byte file is returned, and a 1025-byte one
        // throws IllegalArgumentException.
        if (length > 1024L) {
            throw new IllegalArgumentException("file length exceeds 1024 B");
        }

        // The output starts sized to the file length. The 4096-byte buffer is larger than any file
        // allowed here, so one read usually fills it; after a read error whatever was read so far
        // is returned.
        ByteArrayOutputStream out = new ByteArrayOutputStream((int)length);
        byte[] buffer = new byte[4096];
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            int byteCount;
            while ((byteCount = fileInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, byteCount);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileInputStream);
        }

        return out.toByteArray();
    }


    // Posts the JSON as is, without adding the token
    public static void httpPostJsonStringjson(Context context, final String url, JSONObject jsonObject, final TCJsonArrayResponseHandler responseHandler){

                // The body is jsonObject.toString() unchanged, and a success reports the HTTP
                // status code, not the server's "status" field.
                StringEntity entity = new StringEntity(jsonObject.toString(), "utf-8");
        asynClient.post( context, url, entity, "application/json;charset=UTF-8", new AsyncHttpResponseHandler(){

                @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    if (responseHandler != null){
                                  try {
                                    // statusCode is the HTTP code. If the body is not a JSON
                                    // object, the handler gets onFailure with STATUS_JSONERROR.
                                    JSONObject data = new JSONObject(new String(binaryData));
                                    responseHandler.onSuccess(statusCode, data);

                                  } catch (JSONException e) {
                                    e.printStackTrace();
                                    responseHandler.onFailure(STATUS_JSONERROR, null);
                                  }
                            }

                        }

                @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                    // Only the HTTP code is passed on; the response text is always null here.
                    if (responseHandler != null)
                                    responseHandler.onFailure(statusCode, null);

                        }

                @Override
                        public void onFinish() {
                    if (responseHandler != null)
                                    responseHandler.onFinish();
                        }
            });


    }

    /**
     * Exceptions from close are swallowed so this can run in finally blocks without replacing an
     * earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Only onSuccess and onFailure must be implemented; the rest do nothing unless overridden. In
     * this class onStart is called only by httpUploadFile, and onProgress only by the download
     * that takes a content-type array.
     */
    public abstract static class TCHttpResponseHandler
    {
        public void onStart() {}
        public abstract void onSuccess(int statusCode, byte[] binaryData);
        public abstract void onFailure(int statusCode, byte[] binaryData, Throwable error);
        public void onProgress(long bytesWritten, long totalSize) {}
        public void onRetry(int retryNo) {}
        public void onFinish() {}
        public void onCancel() {}
    }

    /**
     * onSuccess receives a JSONObject; onFailure receives a status code and a message that may be
     * null, the server's msg or an error's text.
     */
    public abstract static class TCJsonArrayResponseHandler
    {
        public void onStart() {}
        public abstract void onSuccess(int statusCode, JSONObject data);
        public abstract void onFailure(int statusCode, String response);
        public void onProgress(long bytesWritten, long totalSize) {}
        public void onRetry(int retryNo) {}
        public void onFinish() {}
        public void onCancel() {}
    }

    public static void cancelAllRequest() {
        // Passing true lets requests that are already running be interrupted, not just queued
        // ones.
        asynClient.cancelAllRequests(true);
    }

}
