package com.jalmetec.mycommunity.ui.activity.capture;

import android.content.Intent;

import com.jalmetec.mycommunity.ui.activity.CourierService.InCourierServiceActivity;
import com.jalmetec.mycommunity.ui.activity.CourierService.OutCourierServiceActivity;

/**
 * The scanner of the courier home tab: it opens the check-in (TYPE 0) or check-out (TYPE 1) screen
 * with the scan.
 */
public class MyHomeCaptureActivity extends MyCaptureActivity {
    @Override
    protected void onScanned(int resultType, String text) {
        Class<?> next = getIntent().getIntExtra("TYPE", 0) == 1 ? OutCourierServiceActivity.class : InCourierServiceActivity.class;
        Intent intent = new Intent(this, next);
        intent.putExtra("result_type", resultType);
        intent.putExtra("result_string", text);
        startActivity(intent);
        finish();
    }
}
