/*
 * Looks up a chat member's nickname and photo by user id, trying an in-memory LRU cache first,
 * then the local database, and finally an asynchronous HTTP request. The network reply is written
 * back to the database (insert or update) and then to the memory cache, so later lookups are
 * served locally. Each instance creates its own DAO and cache in the constructor.
 */
package com.jalmetec.mycommunity.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.bean.ChatRoomMemberDataInfo;
import com.jalmetec.mycommunity.bean.ChatRoomMemberInfo;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.db.EmUserInfoDao;
import com.jalmetec.mycommunity.utils.cacheUtils.MemoryCacheUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoUtils {
    private Context context;
    private EmUserInfoDao emUserInfoDao;//从本地数据库获取信息 、保存信息
    private MemoryCacheUtil memoryCacheUtil;

    public MemberInfoUtils(Context context) {
        this.context = context;
        emUserInfoDao = new EmUserInfoDao(context);
        memoryCacheUtil = new MemoryCacheUtil();
    }

    /**
     * 获取用户  昵称  头像
     *
     * @param emUserId
     */
    public ChatRoomMemberInfo getMemberInfo(String emUserId) {
        String name = null;
        String photo = null;
        // The memory cache is checked before the database, so a cached entry skips the database
        // query.
        ChatRoomMemberInfo memberInfo = memoryCacheUtil.getJsonLruCache(emUserId);
        if (memberInfo == null) {
            ChatRoomMemberInfo info = emUserInfoDao.queryInfo(emUserId);
            if (info == null) {
                //内存缓存中没有  数据库中也没有    这里可以去请求网络再次获取    获取到之后   保存  更新 数据库
                saveChatRoomMember(emUserId);
            } else {
                name = info.getNickname();
                photo = info.getPhoto();
                // A database hit is copied into the memory cache, so the next lookup for this id
                // is served from memory.
                memoryCacheUtil.addJsonLruCache(emUserId, new ChatRoomMemberInfo(name, photo));
            }
        } else {
            name = memberInfo.getNickname();
            photo = memberInfo.getPhoto();
        }
        // If both values are empty, neither tier held usable data, so a network refresh starts.
        // The request is asynchronous, so this call still returns the empty values, and the
        // fetched data only reaches callers on a later call.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(photo)) {
            saveChatRoomMember(emUserId);
        }
        // A new object is returned rather than the cached instance.
        ChatRoomMemberInfo info = new ChatRoomMemberInfo(name, photo);
        return info;
    }

    /**
     * 获取聊天成员的昵称   保存或者更新数据库
     */
    private void saveChatRoomMember(final String emUserId) {

        JSONObject object = new JSONObject();
        try {
            object.put("emUserId", emUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8080//emchatServer/services/iMChatRoomUserServer/getNickName", object.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);
                    // This is the "status" field of the response body, not the HTTP code. Any
                    // value other than 200 drops the reply without touching the database or the
                    // cache.
                    int status = (int) object.get("status");
                    if (status != 200) {
                        return;
                    }
                    JSONObject obj = (JSONObject) object.get("data");
                    ChatRoomMemberDataInfo info = new Gson().fromJson(obj.toString(), ChatRoomMemberDataInfo.class);
                    String nickName = info.getNickName();
                    String photo = null;
                    if (info.getPhoto() != null) {
                        photo = (String) info.getPhoto();
                    }
                    // A non-empty photo is treated as a relative path and prefixed with the file
                    // server base. A null or empty photo is stored as it is.
                    if (!TextUtils.isEmpty(photo)) {
                        photo = "http://203.0.113.10:8888/" + photo;
                    }
                    //保存到数据库
                    ChatRoomMemberInfo chatRoomMemberInfo = emUserInfoDao.queryInfo(emUserId);
                    if (chatRoomMemberInfo == null) {
                        emUserInfoDao.add(emUserId, nickName, photo);
                    } else {
                        emUserInfoDao.update(emUserId, nickName, photo);
                    }

                    // The cache is updated after the database, so the next getMemberInfo call
                    // returns these values from memory.
                    memoryCacheUtil.addJsonLruCache(emUserId, new ChatRoomMemberInfo(nickName, photo));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored and nothing is cached, so a later lookup that still finds empty
            // values requests again.
            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {

            }
        });
    }

}
