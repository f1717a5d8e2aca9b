package com.talvonia.tryshopping.x_ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talvonia.tryshopping.StandInWhenFree;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/**
 * The member search: a key typed in the search bar is sent to Member/Search, the rows answered are
 * listed, one single hit opens the member's detail, and an empty answer shows the no-member text.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberSearchListActivityTest {
    private static final String SEARCH = "/retail/app/Business/Member/Search";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = StandInWhenFree.start(data);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    private Activity open(String key, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberSearchListActivity.class);
        intent.putExtra("0", key);
        intent.putExtra("1", tag);
        return Robolectric.buildActivity(MemberSearchListActivity.class, intent).setup().get();
    }

    private void search(Activity activity, String key) throws Exception {
        ((android.widget.EditText) activity.findViewById(R.id.et_search)).setText(key);
        activity.findViewById(R.id.iv_search).performClick();
        waitFor(() -> backend.requests.contains("POST " + SEARCH));
        idle(10);
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        StartRunner.collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void searchListsTheMembersAnswered_andSendsTheKey() throws Exception {
        StartRunner.put(data, SEARCH, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M1\",\"userName\":\"张三\",\"phone\":\"13800000001\",\"sex\":\"男\",\"gradeName\":\"金卡\",\"tags\":[{\"content\":\"常客\"}]},"
                + "{\"memberId\":\"M2\",\"userName\":\"李四\",\"phone\":\"13800000002\",\"sex\":\"女\"}]}");
        Activity activity = open(null, "TAG_Add_New_XiaDan_XiaoShou");
        assertTrue(texts(activity).contains("请搜索查找会员"));

        search(activity, "138");

        JSONObject body = new JSONObject(backend.bodies.get(SEARCH));
        assertEquals("138", body.getString("searchWord"));
        assertEquals(1, body.getInt("pageIndex"));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("张三"));
        assertTrue(shown.toString(), shown.contains("(13800000001)"));
        assertTrue(shown.toString(), shown.contains("金卡"));
        assertTrue(shown.toString(), shown.contains("常客"));
        assertTrue(shown.toString(), shown.contains("李四"));
        assertTrue(shown.toString(), !shown.contains("请搜索查找会员"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSingleHitOpensTheMembersDetail_noHitSaysSo() throws Exception {
        StartRunner.put(data, SEARCH, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M7\",\"userName\":\"王五\",\"phone\":\"13800000007\"}]}");
        Activity activity = open(null, "TAG_Add_New_XiaDan_XiaoShou");
        search(activity, "王五");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MemberSearchList_ItemDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("M7", started.getStringExtra("0"));
        assertEquals("selectMember", started.getStringExtra("1"));
        assertEquals("TAG_Add_New_XiaDan_XiaoShou", started.getStringExtra("2"));

        StartRunner.put(data, SEARCH, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":0,\"DataLine\":[]}");
        backend.requests.clear();
        search(activity, "无此人");
        assertTrue(texts(activity).toString(), texts(activity).contains("没有相关会员信息!"));
    }
}
