package com.jalmetec.mycommunity.attendance;

import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.widget.EditText;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.attendance.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TmpUploadTest {
    @Test
    public void t() throws Exception {
        StubServer s = Backend.fresh();
        Backend.login("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        UploadLocationActivity a = Robolectric.buildActivity(UploadLocationActivity.class).setup().get();
        Backend.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(a, "latitude") != null);
        ((EditText) a.findViewById(R.id.upload_radius)).setText("200");
        ((EditText) a.findViewById(R.id.upload_name)).setText("南门岗亭");
        a.findViewById(R.id.upload_button).performClick();
        Backend.waitFor(() -> s.table("attendancePlaces").size() == 2);
        System.out.println("PLACES " + s.table("attendancePlaces"));
        AttendanceActivity m = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        SearchViewActivity sv = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        android.widget.SearchView v = sv.findViewById(R.id.searchView);
        v.setQuery("张", true);
        android.widget.ListView lv = sv.findViewById(R.id.listView);
        Backend.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        System.out.println("SEARCH OK");
    }
}
