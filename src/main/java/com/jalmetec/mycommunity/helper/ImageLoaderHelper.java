package com.jalmetec.mycommunity.helper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shared display options for task photos: cached in memory and on disk.
 */
public class ImageLoaderHelper {

    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
