/*
 * A two-entry menu for community management. getData supplies the entries, and each entry holds a
 * title, an icon, a target activity and a permission flag. clickItem opens the target activity
 * when its flag is nonzero and otherwise shows a no-permission toast. An entry without an activity
 * shows a coming-soon toast.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.DemoDetails;
import com.jalmetec.mycommunity.security.SecurityActivity;
import com.jalmetec.mycommunity.ui.activity.WorkTogetherActivity;
import com.jalmetec.mycommunity.ui.activity.carportmagr.SelForCarActivitye;
import com.jalmetec.mycommunity.utils.PermissionsUtils;

import java.util.Arrays;
import java.util.List;

public class CommunityManagement extends WorkTogetherActivity {

    /**
     * Built during instance initialisation, so the car-management permission is checked once per
     * activity instance, before onCreate. The warning entry always carries flag 1.
     */
    private final DemoDetails[] demos = new DemoDetails[] {
            new DemoDetails(R.string.carport_title, R.drawable.serchcar, SelForCarActivitye.class, PermissionsUtils.isPermit("permission_carManage")),
            new DemoDetails(R.string.warninformation, R.drawable.warning ,SecurityActivity.class, 1)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.xiaoqu));
    }

    @Override
    protected List<DemoDetails> getData() {
        return Arrays.asList(demos);
    }

    @Override
    protected void clickItem(DemoDetails demos) {
        // A null target shows the coming-soon toast whatever the permission flag.
        if (demos.activityClass != null) {
            // Any nonzero flag grants access, and only 0 is refused.
            if (demos.permission != 0) {
                startActivity(new Intent(this, demos.activityClass));
            } else
                Toast.makeText(this, "无使用权限！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "敬请期待！", Toast.LENGTH_SHORT).show();
        }
    }
}
