package com.jalmetec.mycommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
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

import com.jalmetec.mycommunity.common.PhoneDoorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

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
    private final java.util.Set<String> visited = new java.util.HashSet<>();

    @Test
    public void start() throws Exception {
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        Backend.fresh();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Robolectric binds a service only to the binder that it is handed
        PhoneDoorService door = Robolectric.setupService(PhoneDoorService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PhoneDoorService.class), door.onBind(null));

        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen = show(next(app));
        ViewPager guide = screen.findViewById(R.id.guide_container);
        if (guide != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            Backend.waitFor(() -> screenOf(guide).findViewById(R.id.bt_guide) != null);
            screenOf(guide).findViewById(R.id.bt_guide).performClick();
            screen = show(next(app));
        }
        ((EditText) screen.findViewById(R.id.login_user)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.login_pswd)).setText("123456");
        snap(screen);
        screen.findViewById(R.id.login_button).performClick();
        Activity home = show(next(app));
        // every entry of the home grid, and of the grids it opens, then the user's own screen
        for (View item : clickables(home.findViewById(R.id.bussiness_pager))) {
            Activity entry = open(app, item);
            if (entry != null && entry.findViewById(R.id.worklist) != null) {
                for (View sub : clickables(entry.findViewById(R.id.worklist))) open(app, sub);
            }
        }
        open(app, home.findViewById(R.id.me_information));
    }

    /** Taps the view and shows the screen that it opens, if any. */
    private Activity open(Application app, View view) {
        view.performClick();
        Backend.waitFor(() -> true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !visited.add(intent.getComponent().getClassName())) return null;
        try {
            return show(intent);
        } catch (Exception | Error e) {
            System.out.println("== " + intent.getComponent().getShortClassName() + " failed: " + e);
            return null;
        }
    }

    private static java.util.List<View> clickables(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                if (c.hasOnClickListeners()) out.add(c);
                else out.addAll(clickables(c));
            }
        }
        return out;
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
        Thread.sleep(300);
        Backend.waitFor(() -> true);
        snap(a);
        return a;
    }

    private void snap(Activity a) throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // lets fades and tab highlights finish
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
