/*
 * Drives the system-message screen under Robolectric against a local backend built on a per-test
 * temporary folder, where StartRunner.put registers the JSON reply for a request path. A
 * two-message page is served and shown. Tapping a row's "more" link sends a Read request and marks
 * that row read. The toolbar's message menu entry sends ReadAll and marks every row read. Read
 * state is checked through the resource id of each row's dot image, and sent requests through the
 * backend's recorded bodies and request lines.
 */
package com.talvonia.tryshopping.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInBackend;

/** System messages: the list from the server, reading one, reading all. */
@RunWith(RobolectricTestRunner.class)
public class SysMsgTest {
    /**
     * JUnit makes a fresh temporary folder before each test and deletes it afterwards, so replies
     * registered in one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    /**
     * The guide sign-in happens before the backend is built, so every screen opened in the test
     * runs as user "tester".
     */
    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The backend stays null when start() throws before assigning it, and the check keeps that
        // first failure from being hidden by a NullPointerException here.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Returns the resource id that Robolectric recorded as the source of the row's dot drawable.
     * In this test tishi_hight marks an unread row and tishi_normal a read one.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_dot)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheMessagesAndMarksThemRead() throws Exception {
        // Both messages have readStatus "N", on a single page (PageIndex 1 of PageCount 1), so
        // both rows start with the unread icon.
        StartRunner.put(folder.getRoot(), "/core/app/UserCenter/Message/List",
                "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                        + "{\"mid\":\"M1\",\"mtitle\":\"系统升级\",\"mcontent\":\"今晚维护\",\"readStatus\":\"N\",\"receiveTime\":1714521600000},"
                        + "{\"mid\":\"M2\",\"mtitle\":\"新功能\",\"mcontent\":\"会员积分\",\"readStatus\":\"N\",\"receiveTime\":1714521600000}]}");
        Activity screen = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        // The list loads asynchronously, so the test waits for the second title before reading the
        // screen.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("新功能"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("系统升级"));
        assertTrue(shown.toString(), shown.contains("今晚维护"));
        assertTrue(shown.toString(), shown.contains("新功能"));
        // The loading spinner must be hidden once the reply has been shown.
        assertEquals(View.GONE, screen.findViewById(R.id.pb_loading).getVisibility());

        ListView list = ScreenKit.listView(screen.getWindow().getDecorView());
        // Child indexes are shifted by the header count so that index 0 is message M1 and not a
        // header.
        View first = list.getChildAt(list.getHeaderViewsCount());
        assertEquals(R.mipmap.tishi_hight, icon(first));
        first.findViewById(R.id.tv_more).performClick();
        // Waits for both the recorded Read body and the icon switch, because the row can redraw
        // after the request has been recorded.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/UserCenter/Message/Read")
                && icon(list.getChildAt(list.getHeaderViewsCount())) == R.mipmap.tishi_normal);
        assertTrue(backend.bodies.get("/core/app/UserCenter/Message/Read"),
                backend.bodies.get("/core/app/UserCenter/Message/Read").contains("M1"));
        assertEquals(R.mipmap.tishi_normal, icon(list.getChildAt(list.getHeaderViewsCount())));
        // The untapped second row (M2) must still carry the unread icon, so Read marks only the
        // tapped message.
        assertEquals(R.mipmap.tishi_hight, icon(list.getChildAt(list.getHeaderViewsCount() + 1)));

        androidx.appcompat.widget.Toolbar bar = screen.findViewById(R.id.tool_bar);
        // performIdentifierAction returns true only when the menu item was found and handled.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_message, 0));
        // ReadAll is checked by its "POST path" line in backend.requests rather than by a body,
        // and the wait also covers the second row turning read.
        ScreenKit.idleUntil(() -> backend.requests.contains("POST /core/app/UserCenter/Message/ReadAll")
                && icon(list.getChildAt(list.getHeaderViewsCount() + 1)) == R.mipmap.tishi_normal);
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /core/app/UserCenter/Message/ReadAll"));
        assertEquals(R.mipmap.tishi_normal, icon(list.getChildAt(list.getHeaderViewsCount() + 1)));
    }
}
