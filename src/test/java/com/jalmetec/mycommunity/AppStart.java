package com.jalmetec.mycommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): the stand-in backend, then the manifest's launcher screen as Android
 * opens it, through the guide and the login with the seeded account to the home screen. Each
 * screen reached is saved under target/screens/ and what it shows is printed.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private int shots;

    @Test
    public void start() throws Exception {
        Backend.fresh();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);

        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen = show(next(app));
        ViewPager guide = screen.findViewById(R.id.guide_container);
        if (guide != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            Backend.waitFor(() -> screenOf(guide).findViewById(R.id.bt_guide) != null);
            snap(screen);
            screenOf(guide).findViewById(R.id.bt_guide).performClick();
            screen = show(next(app));
        }
        ((EditText) screen.findViewById(R.id.login_user)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.login_pswd)).setText("123456");
        snap(screen);
        screen.findViewById(R.id.login_button).performClick();
        Activity home = show(next(app));
        Backend.waitFor(() -> true);
        Thread.sleep(500);
        Backend.waitFor(() -> true);
        snap(home);
    }

    private static View screenOf(View v) {
        return v.getRootView();
    }

    private static Intent next(Application app) {
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, intent).setup().visible().get();
        Backend.waitFor(() -> true);
        snap(a);
        return a;
    }

    private void snap(Activity a) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        texts(decor, text);
        System.out.println("== " + name + ": " + a.getTitle() + "\n" + text);
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.append("  ").append(t.toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
