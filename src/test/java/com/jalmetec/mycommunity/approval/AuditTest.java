package com.jalmetec.mycommunity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.audit.AudirDetailActivity;
import com.jalmetec.mycommunity.ui.activity.audit.CertificationAuditActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuditTest {
    private CertificationAuditActivity list;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        Backend.login("1");
        SharePreferenceUtils.setCommunityId("1");
    }

    /** The names on the waiting list, once loaded. */
    private List<String> waitingNames() {
        list = Robolectric.buildActivity(CertificationAuditActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv_audit_list);
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> !loading.isShowing());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            names.add(((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());
        }
        return names;
    }

    /** Opens the first resident of the list, its details loaded. */
    private AudirDetailActivity openFirst() {
        assertEquals("赵敏", waitingNames().get(0));
        ListView lv = list.findViewById(R.id.lv_audit_list);
        lv.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        AudirDetailActivity detail = Robolectric.buildActivity(AudirDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.tv_audirdetail_name);
        Backend.waitFor(() -> "赵敏".contentEquals(name.getText()));
        assertEquals("阳光花园", ((TextView) detail.findViewById(R.id.tv_audirdetail_community)).getText().toString());
        return detail;
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void passedResidentLeavesTheWaitingList() {
        AudirDetailActivity detail = openFirst();
        detail.findViewById(R.id.ibtn_audirdetail_agree).performClick();
        Backend.waitFor(detail::isFinishing);
        assertEquals(CertificationAuditActivity.AUDIR_RESULTCODE, shadowOf(detail).getResultCode());

        List<String> names = waitingNames();
        assertEquals(1, names.size());
        assertEquals("孙浩", names.get(0));
    }

    @Test
    public void rejectionNeedsAReason() {
        AudirDetailActivity detail = openFirst();
        detail.findViewById(R.id.ibtn_audirdetail_reject).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, Button.class, "确定").performClick();
        assertEquals("请填写驳回理由!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(!detail.isFinishing());

        find(root, EditText.class, null).setText("证件照片不清晰");
        find(root, Button.class, "确定").performClick();
        Backend.waitFor(detail::isFinishing);
        assertEquals("孙浩", waitingNames().get(0));
    }
}
