package com.talvonia.tryshopping.x_ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.ScreenKit;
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
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /**
     * The key goes in extra "0" and the tag in extra "1". A null key opens the screen unsearched,
     * showing its prompt text.
     */
    private Activity open(String key, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberSearchListActivity.class);
        intent.putExtra("0", key);
        intent.putExtra("1", tag);
        return Robolectric.buildActivity(MemberSearchListActivity.class, intent).setup().get();
    }

    /**
     * Searching takes typed text plus the icon tap, and the request is sent with the text in the
     * field at tap time.
     */
    private void search(Activity activity, String key) {
        ((android.widget.EditText) activity.findViewById(R.id.et_search)).setText(key);
        activity.findViewById(R.id.iv_search).performClick();
    }

    @Test
    public void searchListsTheMembersAnswered_andSendsTheKey() throws Exception {
        StartRunner.put(data, SEARCH, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M1\",\"userName\":\"张三\",\"phone\":\"13800000001\",\"sex\":\"男\",\"gradeName\":\"金卡\",\"tags\":[{\"content\":\"常客\"}]},"
                + "{\"memberId\":\"M2\",\"userName\":\"李四\",\"phone\":\"13800000002\",\"sex\":\"女\"}]}");
        // The tag is passed on later as extra "2" of the detail intent when there is a single hit.
        Activity activity = open(null, "TAG_Add_New_XiaDan_XiaoShou");
        assertTrue(ScreenKit.texts(activity).contains("请搜索查找会员"));

        search(activity, "138");
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("李四"));

        JSONObject body = new JSONObject(backend.bodies.get(SEARCH));
        assertEquals("138", body.getString("searchWord"));
        // The first search asks for page 1.
        assertEquals(1, body.getInt("pageIndex"));
        List<String> shown = ScreenKit.texts(activity);
        assertTrue(shown.toString(), shown.contains("张三"));
        // The phone is shown in parentheses, and the grade and tag content of the first row are
        // listed with it.
        assertTrue(shown.toString(), shown.contains("(13800000001)"));
        assertTrue(shown.toString(), shown.contains("金卡"));
        assertTrue(shown.toString(), shown.contains("常客"));
        assertTrue(shown.toString(), shown.contains("李四"));
        assertTrue(shown.toString(), !shown.contains("请搜索查找会员"));
        // With two rows no screen is started, unlike a single hit.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSingleHitOpensTheMembersDetail_noHitSaysSo() throws Exception {
        StartRunner.put(data, SEARCH, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M7\",\"userName\":\"王五\",\"phone\":\"13800000007\"}]}");
        Activity activity = open(null, "TAG_Add_New_XiaDan_XiaoShou");
        search(activity, "王五");
        ScreenKit.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The single row's memberId goes in extra "0", "selectMember" in extra "1", and the
        // opening tag in extra "2".
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MemberSearchList_ItemDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("M7", started.getStringExtra("0"));
        assertEquals("selectMember", started.getStringExtra("1"));
        assertEquals("TAG_Add_New_XiaDan_XiaoShou", started.getStringExtra("2"));

        // An empty DataLine with PageCount 0 shows the no-member text, and the same screen is
        // searched again.
        StartRunner.put(data, SEARCH, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":0,\"DataLine\":[]}");
        search(activity, "无此人");
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("没有相关会员信息!"));
        assertTrue(ScreenKit.texts(activity).toString(), ScreenKit.texts(activity).contains("没有相关会员信息!"));
    }
}
