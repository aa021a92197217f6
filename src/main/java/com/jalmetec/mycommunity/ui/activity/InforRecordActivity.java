/*
 * Lists a visitor screen and a fee screen as entries for the WorkTogetherActivity base, each
 * tagged with a permission value. On a click it opens the entry's activity when permitted, shows a
 * no-permission toast when not, and shows a coming-soon toast for an entry with no activity class.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.DemoDetails;
import com.jalmetec.mycommunity.ui.activity.feemagr.FeeMgrActivity;
import com.jalmetec.mycommunity.ui.activity.visitingmagr.VisitingActivity;
import com.jalmetec.mycommunity.utils.PermissionsUtils;

import java.util.Arrays;
import java.util.List;

/**
 *
 * <p/>信息登记</br>
 *
 */
public class InforRecordActivity extends WorkTogetherActivity {

    /**
     * Built when the activity object is constructed, so each PermissionsUtils.isPermit lookup runs
     * once per instance before onCreate, and a later permission change is not seen by this
     * instance.
     */
    private final DemoDetails[] demos = {
            new DemoDetails(R.string.vistords_mgr_title, R.drawable.visitor_icon, VisitingActivity.class, PermissionsUtils.isPermit("permission_visitorManage")),
            new DemoDetails(R.string.charge_mgr_title, R.drawable.fee_icon, FeeMgrActivity.class, PermissionsUtils.isPermit("permission_feeManage"))};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.infor_record_title));
    }

    @Override
    protected List<DemoDetails> getData() {
        // Arrays.asList returns a fixed-size list backed by demos, so entries cannot be added or
        // removed through it.
        return Arrays.asList(demos);
    }

    @Override
    protected void clickItem(DemoDetails item) {
        // A null activityClass marks a placeholder entry; for a real entry a permission value of 0
        // blocks the launch and any other value allows it.
        if (item.activityClass != null) {
            if(item.permission!=0){
                startActivity(new Intent(this, item.activityClass));
            }else{
                Toast.makeText(this, "无使用权限！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "敬请期待！", Toast.LENGTH_SHORT).show();
        }
    }

}
