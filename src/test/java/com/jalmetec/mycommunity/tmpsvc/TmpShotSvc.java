package com.jalmetec.mycommunity.tmpsvc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.bean.DryCleanListBean;
import com.jalmetec.mycommunity.ui.activity.CourierService.CourierServiceActivity;
import com.jalmetec.mycommunity.ui.activity.CourierService.InCourierServiceActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.CreateOrderActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.DryCleanActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotSvc {
    static void shot(Activity a, String name) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        bmp.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("/tmp/b-services/" + name + ".png"));
    }

    @Test
    public void shots() throws Exception {
        StubServer s = Backend.fresh();
        Backend.login("1");
        SharePreferenceUtils.setCommunityId("1");
        shot(Robolectric.buildActivity(DryCleanActivity.class).setup().visible().get(), "dry");
        DryCleanListBean bean = new Gson().fromJson(s.find("dryCleanOrders", "orderNo", "DC202611300003"), DryCleanListBean.class);
        shot(Robolectric.buildActivity(CreateOrderActivity.class, new Intent().putExtra("dryCleanListBean", bean)).setup().visible().get(), "create");
        shot(Robolectric.buildActivity(CourierServiceActivity.class).setup().visible().get(), "courier");
        shot(Robolectric.buildActivity(InCourierServiceActivity.class).setup().visible().get(), "in");
    }
}
