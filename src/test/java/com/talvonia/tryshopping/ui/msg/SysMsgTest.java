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
import com.talvonia.tryshopping.StandInWhenFree;
import com.talvonia.tryshopping.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/** System messages: the list from the server, reading one, reading all. */
@RunWith(RobolectricTestRunner.class)
public class SysMsgTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = StandInWhenFree.start(folder.getRoot());
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_dot)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheMessagesAndMarksThemRead() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/UserCenter/Message/List",
                "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                        + "{\"mid\":\"M1\",\"mtitle\":\"系统升级\",\"mcontent\":\"今晚维护\",\"readStatus\":\"N\",\"receiveTime\":1714521600000},"
                        + "{\"mid\":\"M2\",\"mtitle\":\"新功能\",\"mcontent\":\"会员积分\",\"readStatus\":\"N\",\"receiveTime\":1714521600000}]}");
        Activity screen = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 60 && !shown.contains("系统升级"); i++) {
            idle();
            shown.clear();
            StartRunner.collect(screen.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("系统升级"));
        assertTrue(shown.toString(), shown.contains("今晚维护"));
        assertTrue(shown.toString(), shown.contains("新功能"));

        ListView list = findList(screen.getWindow().getDecorView());
        View first = list.getChildAt(list.getHeaderViewsCount());
        assertEquals(R.mipmap.tishi_hight, icon(first));
        first.findViewById(R.id.tv_more).performClick();
        for (int i = 0; i < 40 && !backend.requests.contains("POST /core/app/UserCenter/Message/Read"); i++) {
            idle();
        }
        assertTrue(backend.bodies.get("/core/app/UserCenter/Message/Read"),
                backend.bodies.get("/core/app/UserCenter/Message/Read").contains("M1"));
        idle();
        assertEquals(R.mipmap.tishi_normal, icon(list.getChildAt(list.getHeaderViewsCount())));
        assertEquals(R.mipmap.tishi_hight, icon(list.getChildAt(list.getHeaderViewsCount() + 1)));

        androidx.appcompat.widget.Toolbar bar = screen.findViewById(R.id.tool_bar);
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_message, 0));
        for (int i = 0; i < 40 && !backend.requests.contains("POST /core/app/UserCenter/Message/ReadAll"); i++) {
            idle();
        }
        idle();
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /core/app/UserCenter/Message/ReadAll"));
        assertEquals(R.mipmap.tishi_normal, icon(list.getChildAt(list.getHeaderViewsCount() + 1)));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
