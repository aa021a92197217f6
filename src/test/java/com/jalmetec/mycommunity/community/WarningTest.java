package com.jalmetec.mycommunity.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.security.SecurityActivity;
import com.jalmetec.mycommunity.security.SecurityDetaiInfo;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WarningTest {

    @Test
    public void warningOpensItsDetailWithThePlateOfAParkingOffenceAndShowsItsPicture() throws Exception {
        StubServer server = Backend.fresh();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.find("warnings", "id", 701).addProperty("imgUrl", "http://127.0.0.1:" + server.port() + server.keepFile("warn.png", png.toByteArray()));
        Backend.login("1");
        SecurityActivity list = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.security_view);
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        assertShowsRed(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_security_icon));
        ImageView placeholder = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_security_icon);
        Backend.waitFor(() -> shown(placeholder) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();

        SecurityDetaiInfo shown = Robolectric.buildActivity(SecurityDetaiInfo.class, detail).setup().get();
        TextView plate = shown.findViewById(R.id.tv_sec_plateNo);
        Backend.waitFor(() -> plate.getText().length() > 0);
        assertEquals("粤B12345", plate.getText().toString());
        assertEquals("东门车道发现违章停车", ((TextView) shown.findViewById(R.id.tv_sec_content)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.plate).getVisibility());
        assertShowsRed(shown.findViewById(R.id.tv_sec_image));
    }

    @Test
    public void aDetailLeftBeforeItsAnswerArrivesDoesNotCrash() throws Exception {
        Backend.fresh();
        Backend.login("1");
        AsyncHttpClient client = ReflectionHelpers.getStaticField(TCHttpUtil.class, "asynClient");
        ExecutorService pool = client.getThreadPool();
        CountDownLatch left = new CountDownLatch(1);
        ExecutorService held = Executors.newSingleThreadExecutor();
        held.submit(() -> { left.await(); return null; }); // the request waits until the screen is gone
        client.setThreadPool(held);
        ActivityController<SecurityDetaiInfo> detail;
        try {
            detail = Robolectric.buildActivity(SecurityDetaiInfo.class, new Intent().putExtra("id", 701)).setup();
            detail.pause().stop().destroy();
            left.countDown();
            Map<Context, List<RequestHandle>> requests = ReflectionHelpers.getField(client, "requestMap");
            Backend.waitFor(() -> requests.get(detail.get()).get(0).isFinished());
        } finally {
            client.setThreadPool(pool);
            held.shutdown();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) detail.get().findViewById(R.id.tv_sec_plateNo)).getText().toString());
    }

    /** The picture that Glide set, under the cross-fade from the empty view if one runs. */
    private static void assertShowsRed(ImageView picture) {
        Backend.waitFor(() -> shown(picture) instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) shown(picture)).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    private static Drawable shown(ImageView picture) {
        Drawable drawable = picture.getDrawable();
        return drawable instanceof TransitionDrawable ? ((TransitionDrawable) drawable).getDrawable(1) : drawable;
    }
}
