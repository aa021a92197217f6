/*
 * Asks the server for its current time and hands the result back through OnServerListener
 * callbacks. The request is a token-authenticated JSON POST sent through TCHttpUtil with an empty
 * body. The "data" field of the reply is converted to a timestamp by DateUtils.dateToStamp. A
 * transport failure or a parsing failure both end in onFail; the listener may be null, in which
 * case results are dropped.
 */
package com.jalmetec.mycommunity.helper;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.utils.DateUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONObject;

public class ServerHelper {

    /**
     * 获取服务器的当前时间戳
     */
    public static void getServerTime(final OnServerListener listener) {
        String url = "http://203.0.113.10:8080/tc-appserver/ws/imageService/getServerTime";
        // Sent as an empty JSON object; the endpoint needs no parameters.
        JSONObject jsonObject = new JSONObject();

        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), url, jsonObject, new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {

                try {
                    // org.json get throws when "data" is absent; it is caught here and
                    // reported through onFail.
                    if (response.get("data") != null) {
                        String timer = response.get("data").toString();
                        // The server's date string becomes a long through DateUtils.dateToStamp,
                        // and that long is what onSuccess receives.
                        long time = DateUtils.dateToStamp(timer);
                        if (listener != null) {
                            listener.onSuccess(time);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        // Here code is the status of a response that did arrive, so onFail can
                        // receive a success status when only parsing failed.
                        listener.onFail(code);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {

                if (listener != null) {
                    listener.onFail(statusCode);
                }

            }
        });

    }

    /**
     * Callback pair for getServerTime; for each request at most one of the two methods is called.
     */
    public interface OnServerListener {

        public void onSuccess(long serverTime);

        public void onFail(int statusCode);
    }
}
