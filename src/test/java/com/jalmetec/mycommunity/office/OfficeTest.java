package com.jalmetec.mycommunity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.Contacts;
import com.jalmetec.mycommunity.entity.MorningReadComment;
import com.jalmetec.mycommunity.ui.activity.contacts.ContactsListActivity;
import com.jalmetec.mycommunity.ui.activity.filemagr.CatalogActivity;
import com.jalmetec.mycommunity.ui.activity.filemagr.FileActivity;
import com.jalmetec.mycommunity.ui.activity.filemagr.SelFileActivity;
import com.jalmetec.mycommunity.ui.activity.morningread.MorningReadActivity;
import com.jalmetec.mycommunity.ui.activity.morningread.MyMorningCommentActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfficeTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        Backend.login("1");
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The texts of that view in each row of the list. */
    private static List<String> texts(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            out.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        return out;
    }

    @Test
    public void aPostedCommentShowsInTheReadingsComments() {
        MorningReadActivity read = Robolectric.buildActivity(MorningReadActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) read.findViewById(R.id.morningReadList)).getRefreshableView();
        View header = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView title = header.findViewById(R.id.titleTextView);
        Backend.waitFor(() -> "把小事做好".equals(title.getText().toString()));

        header.findViewById(R.id.writeCommentBtnLayout).performClick();
        Activity write = Robolectric.buildActivity(MyMorningCommentActivity.class, nextStarted()).setup().get();
        write.findViewById(R.id.commitBtn).performClick();
        assertEquals(write.getString(R.string.my_comment_null_tips), ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.commentEdit)).setText("今天开始从小事做起");
        ShadowLooper.idleMainLooper(); // lets ButterKnife take the next click
        write.findViewById(R.id.commitBtn).performClick();
        Backend.waitFor(() -> server.table("morningReadComments").size() == 3);

        header.findViewById(R.id.lookCommentBtnLayout).performClick();
        List<MorningReadComment> comments = new ArrayList<>();
        Backend.waitFor(() -> {
            comments.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                if (list.getAdapter().getItem(i) instanceof MorningReadComment) comments.add((MorningReadComment) list.getAdapter().getItem(i));
            return comments.size() == 2;
        });
        assertEquals("今天开始从小事做起", comments.get(0).getCommentContent());
        assertEquals("张伟", comments.get(0).getUserName());
    }

    @Test
    public void aDocumentSearchByNameFindsOnlyMatchingDocuments() {
        Activity search = Robolectric.buildActivity(SelFileActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.selfile_search)).setText("手册");
        search.findViewById(R.id.file_sel_submit).performClick();
        Intent found = nextStarted();
        assertEquals(FileActivity.class.getName(), found.getComponent().getClassName());
        assertNull(nextStarted());
        ListView list = Robolectric.buildActivity(FileActivity.class, found).setup().get().findViewById(R.id.catalog_listView);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(Collections.singletonList("员工手册"), texts(list, R.id.file_name));
    }

    @Test
    public void aDocumentOfAFolderIsDownloadedWhenOpened() throws Exception {
        ListView folders = Robolectric.buildActivity(CatalogActivity.class).setup().get().findViewById(R.id.catalog_listView);
        Backend.waitFor(() -> folders.getAdapter().getCount() == 2);
        folders.performItemClick(null, 0, 0); // 规章制度
        ListView list = Robolectric.buildActivity(FileActivity.class, nextStarted()).setup().get().findViewById(R.id.catalog_listView);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("考勤管理制度", "员工手册"), texts(list, R.id.file_name));

        list.performItemClick(null, 0, 0);
        File file = new File(Environment.getExternalStorageDirectory(), "jalmetec/file/attendance-rules.txt");
        Intent[] view = new Intent[1];
        Backend.waitFor(() -> (view[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("考勤管理制度\n迟到三次计旷工半天。", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aContactsSearchByInitialsFindsTheContact() {
        Activity contacts = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        ListView list = contacts.findViewById(R.id.contacts_list);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(6, list.getAdapter().getCount());

        EditText search = contacts.findViewById(R.id.contacts_search);
        search.setText("cj");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("陈静", ((Contacts) list.getAdapter().getItem(0)).getmName());
        search.setText("13900000005"); // a second number
        assertEquals("刘洋", ((Contacts) list.getAdapter().getItem(0)).getmName());
    }
}
