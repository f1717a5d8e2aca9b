/*
 * Checks the display-window goods search screen under Robolectric: it starts empty, sends the
 * typed word to the item search endpoint, lists the matches, and hands the tapped goods on to the
 * detail or share screen. Before each test the user is signed in as a guide and a backend is
 * started on a fresh temporary folder, and the backend is stopped after the test. StartRunner.put
 * registers the JSON the backend answers for a path, and backend.bodies holds the request body
 * each path received.
 */
package com.talvonia.tryshopping.x_ui.chuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.renwu.RenwuGoodDetailActivity;
import com.talvonia.tryshopping.x_ui.renwu.ShareGoodActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandInBackend;

/** The display window's goods search: the typed word finds the window's goods, a row opens the goods, its share icon the share screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ChuchuangSearchActivityTest {
    /**
     * The per-test folder root is shared by the backend and StartRunner.put, so each test starts
     * with only its own replies.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void searchesTheWindowsGoodsAndOpensOne() throws Exception {
        // Two goods are returned: the first has one price throughout, while the second has
        // specType 1 with salePrice 129 and a lower minPrice 99.
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"itemId\":\"m1\",\"itemName\":\"保温杯\",\"specType\":0,\"dealPrice\":59,\"salePrice\":59,\"minPrice\":59},"
                + "{\"itemId\":\"m2\",\"itemName\":\"保温壶\",\"specType\":1,\"salePrice\":129,\"minPrice\":99}]}}}");
        // Extras "0", "1" and "2" are positional and are read by the screen under those keys; no
        // search is sent until the query icon is tapped.
        Activity search = Robolectric.buildActivity(ChuchuangSearchActivity.class,
                new Intent().putExtra("0", "C100").putExtra("1", "G1").putExtra("2", false)).setup().get();
        assertTrue(ScreenKit.texts(search).contains("还没有搜索内容哦~"));
        ((EditText) search.findViewById(R.id.et_Search)).setText("保温");
        search.findViewById(R.id.iv_query).performClick();
        // The reply arrives asynchronously, so the looper is idled until the last row's name is on
        // screen before anything is read.
        ScreenKit.idleUntil(() -> ScreenKit.texts(search).contains("保温壶"));
        List<String> texts = ScreenKit.texts(search);
        assertTrue(texts.toString(), texts.contains("保温杯"));
        // The second goods shows ¥129, its salePrice, and not its minPrice of 99.
        assertTrue(texts.toString(), texts.contains("¥129"));
        // The body carries the typed word as sword, and filterType "shopwindow", which the test
        // never types.
        JSONObject asked = new JSONObject(backend.bodies.get("/product-front/product/itemSearch/search"));
        assertEquals("保温", asked.getString("sword"));
        assertEquals("shopwindow", asked.getString("filterType"));
        // Tapping row 1 opens the goods detail and passes the whole row bean under extra "1".
        ScreenKit.tapRow(search, 1);
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertEquals(RenwuGoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("保温壶", ((Bean_DataLine_SearchGood2) goods.getSerializableExtra("1")).itemName);
        RecyclerView rows = search.findViewById(R.id.recyclerview);
        // The share icon sits inside each row, so it is clicked on the row's own view holder; it
        // passes its row's bean under the same key "1" as a row tap.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(search).getNextStartedActivity();
        assertEquals(ShareGoodActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("保温杯", ((Bean_DataLine_SearchGood2) share.getSerializableExtra("1")).itemName);
    }
}
