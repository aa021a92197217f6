package com.jalmetec.mycommunity.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.ui.activity.HomePageNewActivity;
import com.jalmetec.mycommunity.utils.PermissionsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpLayoutProbe {
    @Test
    public void probe() throws Exception {
        Backend.fresh();
        Backend.login("1");
        PermissionsUtils.clearPermissions();
        Activity a = Robolectric.buildActivity(HomePageNewActivity.class).setup().visible().get();
        Backend.waitFor(() -> true);
        Thread.sleep(1000);
        Backend.waitFor(() -> true);
        dump(a.findViewById(com.jalmetec.mycommunity.R.id.layout_content), "");
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getTop() + "-" + v.getBottom() + " h=" + v.getHeight());
        if (v instanceof ViewGroup && ind.length() < 6) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
