package com.jalmetec.mycommunity.utils.cacheUtils;

import android.util.LruCache;

import com.jalmetec.mycommunity.bean.ChatRoomMemberInfo;

/**
 * Keeps the most recently used chat members' nicknames and photos in memory.
 */
public class MemoryCacheUtil {

    private final LruCache<String, ChatRoomMemberInfo> jsonLruCache = new LruCache<>(200);

    public void addJsonLruCache(String key, ChatRoomMemberInfo info) {
        if (key != null && info != null)
            jsonLruCache.put(key, info);
    }

    public ChatRoomMemberInfo getJsonLruCache(String key) {
        return key == null ? null : jsonLruCache.get(key);
    }
}
