/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.jalmetec.mycommunity.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider{
}
