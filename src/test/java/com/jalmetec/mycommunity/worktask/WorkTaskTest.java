package com.jalmetec.mycommunity.worktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskCustomerCommentActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskDetailInfoActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskFeedbackActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskRefuseActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.GreenTaskCheckActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.grabtask.GrabTaskListActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.grabtask.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkTaskTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        Backend.login("1");
    }

    /** The task list, on the tab of that radio id, once loaded. */
    static WorkTaskActivity taskList(int tab) {
        WorkTaskActivity list = Robolectric.buildActivity(WorkTaskActivity.class).setup().get();
        View waiting = list.findViewById(R.id.load_waiting);
        Backend.waitFor(() -> waiting.getVisibility() == View.GONE);
        if (tab != R.id.unAcceptRadio) {
            list.findViewById(tab).performClick();
            Backend.waitFor(() -> waiting.getVisibility() == View.GONE);
        }
        return list;
    }

    static List<String> titles(WorkTaskActivity list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.taskList)).getRefreshableView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof WorkTask) titles.add(((WorkTask) item).getTitle());
        }
        return titles;
    }

    /** Taps the row of that title and returns the screen it starts. */
    static Intent open(WorkTaskActivity list, String title) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.taskList)).getRefreshableView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof WorkTask && title.equals(((WorkTask) item).getTitle())) {
                lv.performItemClick(null, i, 0);
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps a view and lets the main looper run (the binders' click debouncing waits for it). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void acceptingATaskMovesItToTheAcceptedList() {
        Intent open = open(taskList(R.id.unAcceptRadio), "3号楼电梯异响");
        assertEquals(WorkTaskDetailInfoActivity.class.getName(), open.getComponent().getClassName());
        WorkTaskDetailInfoActivity detail = Robolectric.buildActivity(WorkTaskDetailInfoActivity.class, open).setup().get();
        click(detail.findViewById(R.id.acceptTaskBtn));
        Backend.waitFor(() -> detail.findViewById(R.id.feedbackBtn).getVisibility() == View.VISIBLE);

        assertFalse(titles(taskList(R.id.unAcceptRadio)).contains("3号楼电梯异响"));
        assertTrue(titles(taskList(R.id.wasAcceptRadio)).contains("3号楼电梯异响"));
    }

    @Test
    public void feedbackCompletesTheTask() {
        Intent open = open(taskList(R.id.wasAcceptRadio), "消防水泵月度保养");
        WorkTaskDetailInfoActivity detail = Robolectric.buildActivity(WorkTaskDetailInfoActivity.class, open).setup().get();
        click(detail.findViewById(R.id.feedbackBtn));
        Intent toFeedback = shadowOf(detail).getNextStartedActivity();
        WorkTaskFeedbackActivity feedback = Robolectric.buildActivity(WorkTaskFeedbackActivity.class, toFeedback).setup().get();
        ((EditText) feedback.findViewById(R.id.feedbackContent)).setText("水泵运转正常，已记录。");
        click(feedback.findViewById(R.id.finishState));
        click(feedback.findViewById(R.id.commitBtn));
        Backend.waitFor(feedback::isFinishing);

        shadowOf(detail).receiveResult(toFeedback, Activity.RESULT_OK, null);
        Backend.waitFor(() -> text(detail, R.id.feedbackContent).equals("水泵运转正常，已记录。"));
        assertEquals("已完成", text(detail, R.id.finishState));
        assertEquals("张伟", text(detail, R.id.taskPeople));
        assertTrue(titles(taskList(R.id.wasProcessRadio)).contains("消防水泵月度保养"));
        assertFalse(titles(taskList(R.id.wasAcceptRadio)).contains("消防水泵月度保养"));
    }

    @Test
    public void refusingNeedsAReason() {
        Intent open = open(taskList(R.id.unAcceptRadio), "3号楼电梯异响");
        WorkTaskDetailInfoActivity detail = Robolectric.buildActivity(WorkTaskDetailInfoActivity.class, open).setup().get();
        click(detail.findViewById(R.id.funcBtn));
        Intent toRefuse = shadowOf(detail).getNextStartedActivity();
        WorkTaskRefuseActivity refuse = Robolectric.buildActivity(WorkTaskRefuseActivity.class, toRefuse).setup().get();
        click(refuse.findViewById(R.id.refuseCommitBtn));
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertFalse(refuse.isFinishing());

        ((EditText) refuse.findViewById(R.id.refuseReason)).setText("不在服务范围");
        click(refuse.findViewById(R.id.refuseCommitBtn));
        Backend.waitFor(refuse::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(refuse).getResultCode());
        assertFalse(titles(taskList(R.id.unAcceptRadio)).contains("3号楼电梯异响"));
    }

    @Test
    public void aReplyJoinsTheOwnersEvaluation() {
        Intent open = open(taskList(R.id.wasProcessRadio), "楼道堆放杂物投诉");
        WorkTaskDetailInfoActivity detail = Robolectric.buildActivity(WorkTaskDetailInfoActivity.class, open).setup().get();
        Backend.waitFor(() -> text(detail, R.id.feedbackContent).equals("已清理楼道杂物并告知住户。"));
        detail.findViewById(R.id.userfeedbackLayout).performClick();
        WorkTaskCustomerCommentActivity comments = Robolectric.buildActivity(WorkTaskCustomerCommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView thread = comments.findViewById(R.id.comment_list);
        Backend.waitFor(() -> thread.getAdapter() != null && thread.getAdapter().getCount() == 1);

        ((EditText) comments.findViewById(R.id.replyCommentEdit)).setText("感谢您的评价。");
        click(comments.findViewById(R.id.sendReplyComment));
        Backend.waitFor(() -> thread.getAdapter().getCount() == 2);
        View reply = thread.getAdapter().getView(1, null, thread);
        assertEquals("感谢您的评价。", ((TextView) reply.findViewById(R.id.task_user_content)).getText().toString());
        assertEquals("物业回复：", ((TextView) reply.findViewById(R.id.task_user_type)).getText().toString());
    }

    @Test
    public void greeningCheckWaitsForTheExecutor() {
        Backend.login("4");
        Intent open = open(taskList(R.id.unAcceptRadio), "中心花园草坪修剪");
        assertEquals(GreenTaskCheckActivity.class.getName(), open.getComponent().getClassName());
        GreenTaskCheckActivity check = Robolectric.buildActivity(GreenTaskCheckActivity.class, open).setup().get();
        Backend.waitFor(() -> check.findViewById(R.id.load_waiting).getVisibility() == View.GONE);
        assertEquals("刘洋", text(check, R.id.taskCheckPeople));
        assertFalse(check.findViewById(R.id.acceptTaskBtn).isEnabled());
    }

    @Test
    public void aGrabbedOrderBecomesTheUsersAndCanBeFinished() {
        GrabTaskListActivity grabList = Robolectric.buildActivity(GrabTaskListActivity.class).setup().get();
        ListView rows = grabList.findViewById(R.id.taskList);
        Backend.waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(grabList).getNextStartedActivity();
        assertEquals("WX20261201", ((GrabTask) open.getSerializableExtra("grabTask")).getWorkOrderNumber());

        OrderDetailsActivity grab = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        Backend.waitFor(() -> grab.findViewById(R.id.grabTaskBtn).getVisibility() == View.VISIBLE);
        click(grab.findViewById(R.id.grabTaskBtn));
        Backend.waitFor(grab::isFinishing);

        OrderDetailsActivity mine = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        Backend.waitFor(() -> mine.findViewById(R.id.feedbackBtn).getVisibility() == View.VISIBLE);
        assertEquals("王芳", text(mine, R.id.user_name));
        click(mine.findViewById(R.id.feedbackBtn));
        Intent toFeedback = shadowOf(mine).getNextStartedActivity();
        WorkTaskFeedbackActivity feedback = Robolectric.buildActivity(WorkTaskFeedbackActivity.class, toFeedback).setup().get();
        ((EditText) feedback.findViewById(R.id.feedbackContent)).setText("已更换下水管。");
        click(feedback.findViewById(R.id.commitBtn));
        Backend.waitFor(feedback::isFinishing);

        shadowOf(mine).receiveResult(toFeedback, Activity.RESULT_OK, null);
        Backend.waitFor(() -> text(mine, R.id.feedbackContent).equals("已更换下水管。"));
        assertEquals("张伟", text(mine, R.id.taskPeople));
        assertEquals("已完成", text(mine, R.id.finishState));
        assertEquals(4, server.find("repairOrders", "workOrderNumber", "WX20261201").get("status").getAsInt());
    }
}
