package com.jalmetec.mycommunity.worktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.SendOrdersBean;
import com.jalmetec.mycommunity.ui.activity.carportmagr.SelForCarActivitye;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.CommunityManagement;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.EvaluateContentActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.ReceiverOrdersPersonActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.TaskDetail_CompletedActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.SendOrdersActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.TaskDetail_NoSendOrdersActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.fragment.SendOrdersFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    private SendOrdersActivity orders;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        Backend.login("1");
    }

    /** The rows of one tab (0 not dispatched, 1 dispatched, 2 done) of a freshly opened dispatch screen, once loaded. */
    private ListView tab(int tag) {
        orders = Robolectric.buildActivity(SendOrdersActivity.class).setup().get();
        ((ViewPager) orders.findViewById(R.id.vp_sendorders_pager)).setCurrentItem(tag);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("fragmenttag") == tag) page = f;
        }
        View waiting = page.getView().findViewById(R.id.load_waiting);
        Backend.waitFor(() -> waiting.getVisibility() == View.GONE);
        return page.getView().findViewById(R.id.lv_sendorders_list);
    }

    private static List<String> titles(ListView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            titles.add(((TextView) row.findViewById(R.id.tv_sendorders_title)).getText().toString());
        }
        return titles;
    }

    /** Opens the not-dispatched task of that title. */
    private TaskDetail_NoSendOrdersActivity openNotDispatched(String title) {
        ListView rows = tab(0);
        rows.performItemClick(null, titles(rows).indexOf(title), 0);
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(title, ((SendOrdersBean) open.getSerializableExtra("sendOrdersBean")).getTitle());
        return Robolectric.buildActivity(TaskDetail_NoSendOrdersActivity.class, open).setup().get();
    }

    @Test
    public void aDispatchedTaskMovesToTheDispatchedTabAndTheReceiversList() {
        TaskDetail_NoSendOrdersActivity detail = openNotDispatched("地下车库夜间巡检");
        WorkTaskTest.click(detail.findViewById(R.id.tv_worktaskdetail_receiverperson));
        Intent toPicker = shadowOf(detail).getNextStartedActivity();
        ReceiverOrdersPersonActivity picker = Robolectric.buildActivity(ReceiverOrdersPersonActivity.class, toPicker).setup().get();
        ListView people = picker.findViewById(R.id.lv_receiverordersperson_list);
        Backend.waitFor(() -> people.getAdapter().getCount() == 4);
        people.performItemClick(null, 3, 0);
        assertTrue(picker.isFinishing());
        shadowOf(detail).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("刘洋", ((TextView) detail.findViewById(R.id.tv_worktaskdetail_receiverperson)).getText().toString());

        WorkTaskTest.click(detail.findViewById(R.id.btn_worktaskdetail_sendorders));
        Backend.waitFor(detail::isFinishing);
        assertEquals(TaskDetail_NoSendOrdersActivity.WEIPAIDAN_RESULTCODE, shadowOf(detail).getResultCode());

        assertFalse(titles(tab(0)).contains("地下车库夜间巡检"));
        assertTrue(titles(tab(1)).contains("地下车库夜间巡检"));
        Backend.login("4");
        assertTrue(WorkTaskTest.titles(WorkTaskTest.taskList(R.id.unAcceptRadio)).contains("地下车库夜间巡检"));
    }

    @Test
    public void dispatchingNeedsAReceiver() {
        TaskDetail_NoSendOrdersActivity detail = openNotDispatched("地下车库夜间巡检");
        WorkTaskTest.click(detail.findViewById(R.id.btn_worktaskdetail_sendorders));
        assertEquals("请选择接单人!", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertTrue(titles(tab(0)).contains("地下车库夜间巡检"));
    }

    @Test
    public void aCompletedTaskShowsItsFeedbackAndEvaluations() {
        ListView rows = tab(2);
        rows.performItemClick(null, titles(rows).indexOf("楼道堆放杂物投诉"), 0);
        TaskDetail_CompletedActivity done = Robolectric.buildActivity(TaskDetail_CompletedActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        TextView name = done.findViewById(R.id.tv_wordtaskdetail_feedbackname);
        Backend.waitFor(() -> "张伟".contentEquals(name.getText()));
        assertEquals("已完成", ((TextView) done.findViewById(R.id.tv_wordtaskdetail_feedbacktype)).getText().toString());
        assertEquals("(非常满意)", ((TextView) done.findViewById(R.id.tv_evaluatelevel)).getText().toString());

        WorkTaskTest.click(done.findViewById(R.id.tv_evaluatelevel));
        // the evaluations cross to the next screen as a parcel, as between Android activities
        Parcel parcel = Parcel.obtain();
        shadowOf(done).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent toList = Intent.CREATOR.createFromParcel(parcel);
        toList.setExtrasClassLoader(EvaluateContentActivity.class.getClassLoader());
        EvaluateContentActivity list = Robolectric.buildActivity(EvaluateContentActivity.class, toList).setup().get();
        ListView evaluations = list.findViewById(R.id.lv_evaluatecontent_list);
        View first = evaluations.getAdapter().getView(0, null, evaluations);
        assertEquals("处理及时，很满意。", ((TextView) first.findViewById(R.id.tv_item_content)).getText().toString());
        assertEquals("(非常满意)", ((TextView) first.findViewById(R.id.tv_evaluatelevel)).getText().toString());
    }

    @Test
    public void communityManagementOpensItsEntries() {
        CommunityManagement community = Robolectric.buildActivity(CommunityManagement.class).setup().get();
        RecyclerView grid = community.findViewById(R.id.worklist);
        Backend.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.workitem).performClick();
        assertEquals(SelForCarActivitye.class.getName(), shadowOf(community).getNextStartedActivity().getComponent().getClassName());
    }
}
