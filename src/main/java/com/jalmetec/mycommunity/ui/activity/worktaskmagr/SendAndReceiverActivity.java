/*
 * Service work menu with two entries. Send orders opens SendOrdersActivity, and receive orders
 * opens the work task list in WorkTaskActivity.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.SendOrdersActivity;

public class SendAndReceiverActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_and_receiver);

        // Binding serves only the @OnClick handler here. It must follow setContentView so both
        // views can be found.
        ButterKnife.bind(this);

        setTitle(getResources().getString(R.string.service_work_title));
    }

    @OnClick({R.id.tv_send_orders, R.id.tv_receive_orders})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_orders:
                startActivity(new Intent(this, SendOrdersActivity.class));
                break;
            case R.id.tv_receive_orders:
                startActivity(new Intent(this, WorkTaskActivity.class));
                break;
        }
    }
}
