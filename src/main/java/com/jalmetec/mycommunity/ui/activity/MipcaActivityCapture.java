package com.jalmetec.mycommunity.ui.activity;

import android.content.Intent;

import com.jalmetec.mycommunity.ui.activity.capture.MyCaptureActivity;

/**
 * The scanner of the equipment and fee screens: it hands the decoded text back as "result".
 */
public class MipcaActivityCapture extends MyCaptureActivity {
    @Override
    protected void onScanned(int resultType, String text) {
        if (resultType == 1) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        }
        finish();
    }
}
