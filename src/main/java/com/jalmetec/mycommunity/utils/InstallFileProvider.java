package com.jalmetec.mycommunity.utils;

import android.support.v4.content.FileProvider;

/**
 * 自定义 FileProvider
 */

public class InstallFileProvider extends FileProvider {
}
