package com.jalmetec.mycommunity.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.security.SecurityActivity;
import com.jalmetec.mycommunity.security.SecurityDetaiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarningTest {

    @Test
    public void warningOpensItsDetailWithThePlateOfAParkingOffence() throws Exception {
        Backend.fresh();
        Backend.login("1");
        SecurityActivity list = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.security_view);
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();

        SecurityDetaiInfo shown = Robolectric.buildActivity(SecurityDetaiInfo.class, detail).setup().get();
        TextView plate = shown.findViewById(R.id.tv_sec_plateNo);
        Backend.waitFor(() -> plate.getText().length() > 0);
        assertEquals("粤B12345", plate.getText().toString());
        assertEquals("东门车道发现违章停车", ((TextView) shown.findViewById(R.id.tv_sec_content)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.plate).getVisibility());
    }
}
