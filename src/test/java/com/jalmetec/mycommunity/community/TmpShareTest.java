package com.jalmetec.mycommunity.community;

import android.content.Intent;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.phonedoor.*;
import com.jalmetec.mycommunity.ui.activity.carportmagr.*;
import com.jalmetec.mycommunity.ui.activity.visitingmagr.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class TmpShareTest {
    @Test
    public void t() throws Exception {
        Backend.fresh();
        Backend.login("1");
        ShareVisitorQRActivity a = Robolectric.buildActivity(ShareVisitorQRActivity.class, new Intent().putExtra("qrUrl", "upload/x.png")).setup().get();
        a.findViewById(R.id.shareBtn).performClick();
        android.widget.PopupWindow p = ShadowPopupWindow.getLatestPopupWindow();
        p.getContentView().findViewById(R.id.shareSMS).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(VisitingActivity.class).setup().get().findViewById(R.id.funcBtn).performClick();
        Robolectric.buildActivity(RecordActivity.class, new Intent().putExtra("image1","")).setup();
        Robolectric.buildActivity(com.jalmetec.mycommunity.ui.activity.phonedoor.PhoneDoorActivity.class).setup().get().findViewById(R.id.funcBtn).performClick();
    }
}
