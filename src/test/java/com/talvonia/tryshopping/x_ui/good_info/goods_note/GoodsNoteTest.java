package com.talvonia.tryshopping.x_ui.good_info.goods_note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

/** Goods records: the list (search by a scanned code, a row opens the good) and a good's detail with its retail shelving. */
@RunWith(RobolectricTestRunner.class)
public class GoodsNoteTest {
    /**
     * The list's first load and each scan both post here, so the recorded body for this path is
     * read twice, before and after the scan.
     */
    private static final String SEARCH = "/product-front/product/itemSearch/search";
    private static final String DETAIL = "/product/guide/mitem/detail";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        // Built over the same temporary folder that the tests pass to StartRunner.put.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void listShowsTheGoods_searchesAScannedCode_andOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), SEARCH, "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"skuBarcode\":\"690001\",\"unit\":\"瓶\",\"dealPrice\":2.5,\"onHandQty\":25,"
                + "\"itemShelves\":{\"retailStatus\":1}},"
                + "{\"itemId\":\"i2\",\"itemName\":\"面包\",\"unit\":\"个\",\"dealPrice\":6,\"onHandQty\":3,\"itemShelves\":{\"retailStatus\":0}}]}}}");
        Activity list = Robolectric.buildActivity(GoodsNoteListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("面包"));
        ScreenKit.list(list);
        List<String> texts = ScreenKit.texts(list);
        // A row shows "¥ " plus dealPrice (2.5 gives "¥ 2.5"), the unit after a slash and the
        // barcode in brackets; retailStatus 1 and 0 give the two different shelf labels.
        assertTrue(texts.toString(), texts.containsAll(List.of("矿泉水", "[690001]", "¥ 2.5", "/瓶", "25", "已上架", "已下架")));
        // The first load asks for page 1.
        assertEquals(1, new JSONObject(backend.bodies.get(SEARCH)).getInt("pageIndex"));

        list.findViewById(R.id.x_titlebar_right_iv_a).performClick();
        Intent scan = shadowOf(list).getNextStartedActivity();
        // The scan screen's answer goes back under extra "0"; the list then searches for it,
        // sending it as sword.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("0", "690001"));
        // Waits on the body's content rather than the key, since SEARCH is already recorded from
        // the first load and only the new search's body holds the code.
        ScreenKit.idleUntil(() -> backend.bodies.get(SEARCH).contains("690001"));
        assertEquals("690001", new JSONObject(backend.bodies.get(SEARCH)).getString("sword"));

        // Row 1 is the second good, so the detail is opened with i2 under extra "0".
        ScreenKit.tapRow(list, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsNoteDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("i2", opened.getStringExtra("0"));
    }

    @Test
    public void detailShowsTheGoodAndTakesItOffTheRetailShelves() throws Exception {
        // Stored before the detail is built; it lists the function code for changing retail
        // shelves, the action the menu is then used for.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"product:retail:changeshelves\"}]");
        StartRunner.put(folder.getRoot(), DETAIL, "{\"code\":\"200\",\"item\":{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"barCodes\":\"690001\","
                + "\"unit\":\"瓶\",\"salePrice\":2.5,\"onHandQty\":25,\"itemStatus\":{\"isShelves\":1,\"mallStatus\":0}}}");
        // The detail takes the good's id from extra "0" and sends it as itemId.
        Activity detail = Robolectric.buildActivity(GoodsNoteDetailActivity.class, new Intent().putExtra("0", "i1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("矿泉水"));
        List<String> texts = ScreenKit.texts(detail);
        // Here the price comes from salePrice and the barcode from barCodes, unlike the list's
        // dealPrice and skuBarcode; isShelves 1 gives the on-shelf label.
        assertTrue(texts.toString(), texts.containsAll(List.of("[690001]", "¥ 2.5", "已上架")));
        assertEquals("i1", new JSONObject(backend.bodies.get(DETAIL)).getString("itemId"));

        // the title bar's menu offers the retail shelving, whose dialog sends "off"
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Menu row 0 is the retail shelving entry.
        ScreenKit.tapRowOf((RecyclerView) menu.findViewById(R.id.listView_menu_pop), 0);
        Dialog shelves = ShadowDialog.getLatestDialog();
        shelves.findViewById(R.id.rb_downShelves).performClick();
        shelves.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/mitemcomp/opt"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/mitemcomp/opt"));
        assertEquals("off", sent.getString("taskType"));
        // The dialog acts on the detail's own good, sent as the first entry of itemIds.
        assertEquals("i1", sent.getJSONArray("itemIds").getString(0));
        // The success toast follows the answer, so it is awaited rather than read at once.
        ScreenKit.idleUntil(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
    }
}
