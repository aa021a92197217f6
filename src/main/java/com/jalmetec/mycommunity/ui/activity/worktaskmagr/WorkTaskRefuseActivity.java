package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝任务：填写原因后提交，成功时返回RESULT_OK
 */
public class WorkTaskRefuseActivity extends BaseActivity {

    @Bind(R.id.refuseReason)
    EditText refuseReason;

    private int workTaskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_task_refuse);
        ButterKnife.bind(this);
        setTitle(R.string.work_task_refuse);

        workTaskId = getIntent().getIntExtra("workTaskId", 0);
    }

    @OnClick(R.id.refuseCommitBtn)
    public void onClick() {
        String reason = refuseReason.getText().toString().trim();
        if (reason.isEmpty()) {
            Toast.makeText(this, getString(R.string.work_task_refuse_reason_null), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("taskId", workTaskId);
            obj.put("dealContent", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog(true);
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_WORK_TASK_REFUSE_URL, obj,
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        closeLoadingDialog();
                        Toast.makeText(WorkTaskRefuseActivity.this, data.optString("msg"), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        closeLoadingDialog();
                        Toast.makeText(WorkTaskRefuseActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
