/*
 * Base class for models that gives each instance its own Gson for JSON mapping.
 */
package com.jalmetec.mycommunity.model;

import com.google.gson.Gson;

public abstract class BaseModel {
    public static final String TAG = "zzj-------------";
    protected Gson gson;

    public BaseModel() {
        gson = new Gson();
    }
}
