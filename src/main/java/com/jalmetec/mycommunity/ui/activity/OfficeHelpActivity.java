/*
 * Lists eight office screens as entries for the WorkTogetherActivity base, each tagged with a
 * permission value read through PermissionsUtils. A tapped entry opens its activity only when that
 * value is nonzero; otherwise a no-permission toast appears, and an entry without an activity
 * class shows a coming-soon toast.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.DemoDetails;
import com.jalmetec.mycommunity.ui.activity.approval.ApprovalListActivity;
import com.jalmetec.mycommunity.ui.activity.askforleavemagr.AskForLeaveActivity;
import com.jalmetec.mycommunity.ui.activity.attendance.AttendanceActivity;
import com.jalmetec.mycommunity.ui.activity.contacts.ContactsListActivity;
import com.jalmetec.mycommunity.ui.activity.filemagr.CatalogActivity;
import com.jalmetec.mycommunity.ui.activity.morningread.MorningReadActivity;
import com.jalmetec.mycommunity.ui.activity.suggestbox.SuggestionBoxActivity;
import com.jalmetec.mycommunity.ui.activity.workplanmagr.WorkPlanMgrActivity;
import com.jalmetec.mycommunity.utils.PermissionsUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Description: 物业办公</br>
 */
public class OfficeHelpActivity extends WorkTogetherActivity {

    /**
     * Built at construction, so each isPermit lookup runs once per instance before onCreate. The
     * second and the last entries both read permission_attendanceManage, so they are always
     * allowed or blocked together.
     */
    private final DemoDetails[] demos = {
            new DemoDetails(R.string.morning_read_title, R.drawable.morning_read_icon, MorningReadActivity.class,PermissionsUtils.isPermit("permission_readingManage")),
            new DemoDetails(R.string.kaoqin_mgr_title, R.drawable.ask_for_leave_icon, AskForLeaveActivity.class,PermissionsUtils.isPermit("permission_attendanceManage")),
            new DemoDetails(R.string.work_plan_title, R.drawable.work_plan_icon, WorkPlanMgrActivity.class,PermissionsUtils.isPermit("permission_planManage")),
            new DemoDetails(R.string.document_mgr_title, R.drawable.file_mgr_icon, CatalogActivity.class,PermissionsUtils.isPermit("permission_fileManage")),
            new DemoDetails(R.string.my_approval, R.drawable.approval_icon, ApprovalListActivity.class,PermissionsUtils.isPermit("permission_approveManage")),
            new DemoDetails(R.string.suggestion_box, R.drawable.suggestion_icon, SuggestionBoxActivity.class,PermissionsUtils.isPermit("permission_boxManage")),
            new DemoDetails(R.string.contactslist_title, R.drawable.contacts_icon, ContactsListActivity.class,PermissionsUtils.isPermit("permission_contactsManage")),
            new DemoDetails(R.string.no_punch_crad_title, R.drawable.contacts_icon, AttendanceActivity.class,PermissionsUtils.isPermit("permission_attendanceManage")),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.work_together_title));
    }

    @Override
    protected List<DemoDetails> getData() {
        // Arrays.asList gives a fixed-size list backed by demos, so its order is the order written
        // above.
        return Arrays.asList(demos);
    }

    @Override
    protected void clickItem(DemoDetails item) {
        // Example: an entry whose isPermit result was 0 shows the no-permission toast even though
        // its activity class is set.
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
