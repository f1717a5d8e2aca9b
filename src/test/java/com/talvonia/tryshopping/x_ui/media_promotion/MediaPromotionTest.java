/*
 * Robolectric tests cover the media-promotion flow: a task list, a task's detail with its pieces,
 * and a piece's web page with likes and comments. Replies come from a data subfolder that a local
 * backend serves, and the backend keeps each request body by path in bodies. The first test
 * follows one intent chain from list row to detail to page, building each next screen from the
 * intent the previous one started. The second test opens a page directly and checks the page load,
 * the like, and a comment sent from the keyboard.
 */
package com.talvonia.tryshopping.x_ui.media_promotion;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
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

import java.io.File;
import java.util.Arrays;

import standin.StandInBackend;

/** Media promotion: the task list, a task's detail and its pieces, and a news piece's page (likes, comments). */
@RunWith(RobolectricTestRunner.class)
public class MediaPromotionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        // A subfolder, not the root, serves as the backend's directory, so every StartRunner.put
        // below must target data.
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void tasksListTheirRows_aTaskShowsItsPieces_andAPieceOpensItsPage() throws Exception {
        // These endpoints reply in another envelope than the refund ones: ResultInt 0 with
        // PageIndex, PageCount and DataLine.
        StartRunner.put(data, "/core/app/MediaPromotion/popularize/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"srId\":\"S1\",\"userId\":\"U1\",\"taskNumber\":\"MT001\",\"typeName\":\"资讯\",\"title\":\"新品上市\",\"statusName\":\"进行中\"},"
                + "{\"srId\":\"S2\",\"userId\":\"U1\",\"taskNumber\":\"MT002\",\"typeName\":\"橱窗\",\"title\":\"秋装\",\"statusName\":\"已完成\"}]}");
        Activity list = open(MediaPromotionListActivity.class);
        idleUntil(() -> texts(list).contains("MT001"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("新品上市", "资讯", "进行中")));
        // Row 0 is task S1, whose srId and userId must reach the detail request.
        tapRow(list, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MediaPromotionDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("S1", detailIntent.getStringExtra("0"));

        // Registered only now, before the detail screen is built; the reply just has to exist when
        // that screen sends its request.
        StartRunner.put(data, "/core/app/MediaPromotion/popularize/detail", "{\"ResultInt\":0,\"media\":{\"taskNumber\":\"MT001\",\"typeName\":\"资讯\",\"title\":\"新品上市\","
                + "\"statusName\":\"进行中\",\"items\":[{\"contextId\":\"C1\",\"pageURL\":\"http://127.0.0.1:18080/news/1\",\"title\":\"上新啦\"},"
                + "{\"contextId\":\"C2\",\"pageURL\":\"http://127.0.0.1:18080/news/2\",\"title\":\"折扣\"}]}}");
        // Built from the exact intent the list started, so the extras tested above are the ones
        // the detail screen reads.
        Activity detail = Robolectric.buildActivity(MediaPromotionDetailActivity.class, detailIntent).setup().get();
        idleUntil(() -> texts(detail).contains("MT001"));
        JSONObject body = new JSONObject(backend.bodies.get("/core/app/MediaPromotion/popularize/detail"));
        // srId and userId both come from the tapped list row, S1 and U1.
        assertEquals("S1", body.getString("srId"));
        assertEquals("U1", body.getString("userId"));
        // "2" is the number of items in the reply, C1 and C2.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("新品上市", "2")));
        ListView pieces = detail.findViewById(R.id.listview_tuiguang);
        // Clicks the view the adapter builds for row 1, piece C2, so the click handled on that row
        // view is what starts the page.
        pieces.getAdapter().getView(1, null, pieces).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaPromotionDetailH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("C2", page.getStringExtra("contextId"));
        // The page gets the piece's URL unchanged, along with its contextId.
        assertEquals("http://127.0.0.1:18080/news/2", page.getStringExtra("pageURL"));
    }

    @Test
    public void aNewsPageLoads_showsItsComments_andSendsALikeAndAComment() throws Exception {
        // isCollect N means not yet liked, and the commentCount of "7" is what the screen should
        // show.
        StartRunner.put(data, "/core/app/Discover/Household/Detail", "{\"ResultInt\":0,\"isCollect\":\"N\",\"householdInfo\":{\"title\":\"上新啦\",\"commentCount\":\"7\"}}");
        // Arguments follow the first test: task S1, user U1, piece C1, its URL and its type name.
        Intent intent = MediaPromotionDetailH5Activity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "S1", "U1", "C1", "http://127.0.0.1:18080/news/1", "资讯");
        Activity page = Robolectric.buildActivity(MediaPromotionDetailH5Activity.class, intent).setup().get();
        // The WebView is expected to load the given URL unchanged.
        assertEquals("http://127.0.0.1:18080/news/1", shadowOf((WebView) page.findViewById(R.id.wv_webView)).getLastLoadedUrl());
        idleUntil(() -> texts(page).contains("7"));
        // The piece's contextId is sent under the key infoId.
        assertEquals("C1", new JSONObject(backend.bodies.get("/core/app/Discover/Household/Detail")).getString("infoId"));

        // Registered before the click, so the like request gets a reply marking the piece liked.
        StartRunner.put(data, "/core/app/Discover/Household/Collect", "{\"ResultInt\":0,\"isCollect\":\"Y\"}");
        page.findViewById(R.id.iv_zan).performClick();
        idleUntil(() -> backend.bodies.containsKey("/core/app/Discover/Household/Collect"));
        assertEquals("C1", new JSONObject(backend.bodies.get("/core/app/Discover/Household/Collect")).getString("infoId"));

        EditText comment = page.findViewById(R.id.et_context);
        comment.setText("很实用");
        // Sending goes through the keyboard's send action, not a button, and must carry the typed
        // text with the piece's id.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> backend.bodies.containsKey("/core/app/Discover/Household/AddComment"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Discover/Household/AddComment"));
        assertEquals("C1", sent.getString("infoId"));
        assertEquals("很实用", sent.getString("content"));
    }
}
