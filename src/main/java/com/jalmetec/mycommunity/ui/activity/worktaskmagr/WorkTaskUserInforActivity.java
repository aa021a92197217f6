package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;

/**
 * 工单业主信息：姓名、电话、地址
 */
public class WorkTaskUserInforActivity extends BaseActivity {

    @Bind(R.id.userInforName)
    TextView userInforName;
    @Bind(R.id.userInforPhone)
    TextView userInforPhone;
    @Bind(R.id.userInforAddress)
    TextView userInforAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_task_user_infor);
        ButterKnife.bind(this);
        setTitle(R.string.work_task_user_infor_title);

        userInforName.setText(getIntent().getStringExtra("name"));
        userInforPhone.setText(getIntent().getStringExtra("phone"));
        userInforAddress.setText(getIntent().getStringExtra("address"));
    }
}
