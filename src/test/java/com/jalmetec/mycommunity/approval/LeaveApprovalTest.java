package com.jalmetec.mycommunity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.ui.activity.approval.ApprovalDetailInfoActivity;
import com.jalmetec.mycommunity.ui.activity.approval.ApprovalListActivity;
import com.jalmetec.mycommunity.ui.activity.askforleavemagr.AskForLeaveActivity;
import com.jalmetec.mycommunity.ui.activity.askforleavemagr.AskForLeaveApproverSelectActivity;
import com.jalmetec.mycommunity.ui.activity.askforleavemagr.AskForLeaveDetailInfoActivity;
import com.jalmetec.mycommunity.ui.activity.askforleavemagr.AskForLeaveRecordActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalTest {
    /** The seeded 病假 request of user 3, waiting for user 1 (flow: user 1, then user 2). */
    private static final String SEEDED = "病假：发烧就医";

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        SharePreferenceUtils.setCommunityId("1");
    }

    /** The rows (adapter position -> row) of a list once its load has ended. */
    private static List<Map<?, ?>> rows(ListView list) {
        List<Map<?, ?>> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Map) out.add((Map<?, ?>) adapter.getItem(i));
        }
        return out;
    }

    private static ListView listOf(Activity approvals) {
        return ((PullToRefreshListView) approvals.findViewById(R.id.approvalList)).getRefreshableView();
    }

    /** The user's approval list on the tab of that radio id, loaded. */
    private static ApprovalListActivity approvals(String userId, int tab) {
        Backend.login(userId);
        ApprovalListActivity a = Robolectric.buildActivity(ApprovalListActivity.class).setup().get();
        Dialog[] loading = {ShadowDialog.getLatestDialog()};
        Backend.waitFor(() -> !loading[0].isShowing());
        if (tab != R.id.approvalWaitRadio) {
            a.findViewById(tab).performClick();
            loading[0] = ShadowDialog.getLatestDialog();
            Backend.waitFor(() -> !loading[0].isShowing());
        }
        return a;
    }

    private static List<Object> titles(Activity approvals) {
        List<Object> out = new ArrayList<>();
        for (Map<?, ?> row : rows(listOf(approvals))) out.add(row.get("title"));
        return out;
    }

    /** Opens the seeded request from user 1's waiting list and answers it with that button. */
    private static ApprovalDetailInfoActivity answerSeeded(int button, String remark) {
        ApprovalListActivity list = approvals("1", R.id.approvalWaitRadio);
        assertEquals(SEEDED, rows(listOf(list)).get(0).get("title"));
        ListAdapter adapter = listOf(list).getAdapter();
        int position = 0;
        while (!(adapter.getItem(position) instanceof Map)) position++;
        listOf(list).performItemClick(null, position, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        ApprovalDetailInfoActivity detail = Robolectric.buildActivity(ApprovalDetailInfoActivity.class, open).setup().get();
        assertEquals("王强", ((TextView) detail.findViewById(R.id.applyUserName)).getText().toString());
        ((EditText) detail.findViewById(R.id.editText)).setText(remark);
        detail.findViewById(button).performClick();
        return detail;
    }

    /** Confirms the open time picker, its year moved on by that many years (it opens at now). */
    private static void pickTime(int years) {
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() + years);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void submittedLeaveShowsInRecordAndInTheApproversWaitingList() {
        Backend.login("1");
        AskForLeaveActivity leave = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        RadioGroup types = leave.findViewById(R.id.segmentedGroup);
        Backend.waitFor(() -> types.getChildCount() == 2);
        ((EditText) leave.findViewById(R.id.contentEdit)).setText("家中有事");
        leave.findViewById(R.id.beginTimeLayout).performClick();
        pickTime(0);
        leave.findViewById(R.id.endTimeLayout).performClick();
        pickTime(1);
        leave.findViewById(R.id.commitBtn).performClick();
        Backend.waitFor(() -> leave.getString(R.string.ask_for_leave_commit_succ).equals(ShadowToast.getTextOfLatestToast()));

        leave.findViewById(R.id.funcBtn).performClick();
        Intent toRecord = shadowOf(leave).getNextStartedActivity();
        AskForLeaveRecordActivity record = Robolectric.buildActivity(AskForLeaveRecordActivity.class, toRecord).setup().get();
        ListView recordList = record.findViewById(R.id.recordList);
        Backend.waitFor(() -> rows(recordList).size() == 1);
        // the record rows carry the process id only: the name comes from the types handed over
        assertEquals("事假：家中有事", rows(recordList).get(0).get("title"));

        ApprovalListActivity waiting = approvals("2", R.id.approvalWaitRadio);
        Map<?, ?> row = rows(listOf(waiting)).get(0);
        assertEquals("事假：家中有事", row.get("title"));
        assertEquals("张伟", row.get("applyUser"));
    }

    @Test
    public void agreeingPassesTheRequestToTheNextApprover() {
        ApprovalDetailInfoActivity detail = answerSeeded(R.id.agreeBtn, "同意,注意休息");
        Backend.waitFor(() -> detail.findViewById(R.id.agreeBtn).getVisibility() == View.INVISIBLE);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        assertTrue(titles(approvals("1", R.id.approvalWaitRadio)).isEmpty());
        assertEquals(SEEDED, titles(approvals("1", R.id.wasAgreeRadio)).get(0));
        assertEquals(SEEDED, titles(approvals("2", R.id.approvalWaitRadio)).get(0));

        // the applicant's view of the steps: agreed by user 1, now waiting at user 2
        Approve seeded = new Approve();
        seeded.setId(601);
        Intent toSteps = new Intent(RuntimeEnvironment.getApplication(), AskForLeaveDetailInfoActivity.class).putExtra("leaveInfo", seeded);
        ListView steps = Robolectric.buildActivity(AskForLeaveDetailInfoActivity.class, toSteps).setup().get().findViewById(R.id.approverList);
        Backend.waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 4);
        assertEquals("审批状态：同意\n审批意见：同意,注意休息\n审批人    ：张伟", steps.getAdapter().getItem(1));
        assertEquals("审批状态：待审批\n审批意见：暂无", steps.getAdapter().getItem(3));
    }

    @Test
    public void rejectingEndsTheRequest() {
        ApprovalDetailInfoActivity detail = answerSeeded(R.id.refuseBtn, "病假需附证明");
        Backend.waitFor(() -> detail.findViewById(R.id.refuseBtn).getVisibility() == View.INVISIBLE);

        assertEquals(SEEDED, titles(approvals("1", R.id.wasRefuseRadio)).get(0));
        assertTrue(titles(approvals("1", R.id.approvalWaitRadio)).isEmpty());
        assertTrue(titles(approvals("2", R.id.approvalWaitRadio)).isEmpty());
    }

    @Test
    public void approverSearchHandsTheChosenStaffBack() {
        Backend.login("1");
        AskForLeaveApproverSelectActivity pick = Robolectric.buildActivity(AskForLeaveApproverSelectActivity.class).setup().get();
        ((EditText) pick.findViewById(R.id.approverEdit)).setText("李");
        ListView found = ((PullToRefreshListView) pick.findViewById(R.id.searchList)).getRefreshableView();
        Backend.waitFor(() -> rows(found).size() == 1);
        assertEquals("13800000002", rows(found).get(0).get("mobilePhone"));
        found.performItemClick(null, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("2", shadowOf(pick).getResultIntent().getStringExtra("userId"));
    }

    @Test
    public void answerWithoutRemarkIsNotSent() {
        ApprovalDetailInfoActivity detail = answerSeeded(R.id.agreeBtn, "");
        assertEquals(detail.getString(R.string.ask_for_leave_content_remark), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.agreeBtn).getVisibility());
        assertEquals(SEEDED, titles(approvals("1", R.id.approvalWaitRadio)).get(0));
    }
}
