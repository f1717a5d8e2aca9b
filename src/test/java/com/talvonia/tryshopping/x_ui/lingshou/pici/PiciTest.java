/*
 * Checks the batch screens for a good: typing a batch by hand, picking batches from the warehouse
 * list, and reading a document line's batch record. Each test sets canned replies for the
 * warehouse and product paths and opens a screen with ScreenKit.open, passing a tag and string
 * extras. It then checks toasts, shown texts, and the JSON array of batches that the screen
 * returns as its result extra "0". GOOD and BATCHES are shared inputs, and start and stop wrap
 * each test with sign-in and the backend's lifetime.
 */
package com.talvonia.tryshopping.x_ui.lingshou.pici;

import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A good's batches: typing a batch in, picking batches from the warehouse's list, and a document line's batch record. */
@RunWith(RobolectricTestRunner.class)
public class PiciTest {
    /**
     * The good being edited; its unit 盒 is what the shown count ends with, as in 2盒.
     */
    private static final String GOOD = "{\"specId\":\"G1\",\"itemName\":\"牛奶\",\"specName\":\"1L\",\"unit\":\"盒\"}";
    /**
     * Two batches: B1 with 5 in stock and B2 with 8. They are wrapped in a different reply shape
     * by each test, either data.content or data.items.
     */
    private static final String BATCHES = "[{\"batchCode\":\"B1\",\"productionDate\":\"2026-01-01\",\"validDays\":\"30\",\"quantity\":5},"
            + "{\"batchCode\":\"B2\",\"productionDate\":\"2026-02-01\",\"validDays\":\"30\",\"quantity\":8}]";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // Stops the backend only if start got as far as creating it.
        if (backend != null) backend.stop();
    }

    @Test
    public void typedBatchIsCheckedAgainstStockAndHandedBack() throws Exception {
        StartRunner.put(folder.getRoot(), "/product/info/getSpecDetailBySpecId", "{\"code\":\"200\",\"data\":{\"validDays\":\"30\"}}");
        StartRunner.put(folder.getRoot(), "/warehouse/batch/list", "{\"code\":\"200\",\"data\":{\"content\":" + BATCHES + "}}");
        // The stock check for a typed code answers that B1 holds 5, the limit the typed counts are
        // measured against.
        StartRunner.put(folder.getRoot(), "/warehouse/batch/queryListBybatchCodeIn", "{\"code\":\"200\",\"data\":[{\"batchCode\":\"B1\",\"quantity\":5}]}");
        ItemEditPiciActivity screen = ScreenKit.open(ItemEditPiciActivity.class, "TAG_Add_New_XiaDan_XiaoShou", null, null, GOOD);
        // Waits for the spec-detail request so that the good's data has been asked for before the
        // texts are checked.
        idleUntil(() -> backend.requests.contains("POST /product/info/getSpecDetailBySpecId"));
        assertTrue(texts(screen).toString(), texts(screen).contains("牛奶") && texts(screen).contains("选择批次"));

        screen.findViewById(R.id.tv_add_pici).performClick();
        // With no batch code typed, adding only shows a toast.
        assertEquals("请输入批次号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_pici)).setText("B1");
        ((EditText) screen.findViewById(R.id.et_pici_count)).setText("9");
        // 9 is more than B1's stock of 5, so the add is refused with a toast; the check goes
        // through the backend, hence the wait.
        screen.findViewById(R.id.tv_add_pici).performClick();
        idleUntil(() -> "输入数量超出该批次库存数".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("输入数量超出该批次库存数", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_pici)).setText("B1");
        ((EditText) screen.findViewById(R.id.et_pici_count)).setText("2");
        // 2 fits within B1's stock of 5, so a B1 row is added and its count is shown with the
        // good's unit as 2盒.
        screen.findViewById(R.id.tv_add_pici).performClick();
        idleUntil(() -> texts(screen).contains("B1"));
        assertTrue(texts(screen).toString(), texts(screen).contains("2盒"));
        screen.findViewById(R.id.tv_submit).performClick();
        JSONObject batch = new JSONArray(shadowOf(screen).getResultIntent().getStringExtra("0")).getJSONObject(0);
        assertEquals("B1", batch.getString("batchCode"));
        // The returned array carries the typed count as userSelectQuantity, 2 here.
        assertEquals(2.0, batch.getDouble("userSelectQuantity"), 0.001);

        screen.findViewById(R.id.tv_select_pici).performClick();
        // The select button opens the batch picker instead of adding a batch.
        assertEquals(SelectPiciActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batchPickerReturnsTheCountsChosen() throws Exception {
        StartRunner.put(folder.getRoot(), "/warehouse/batch/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":" + BATCHES + "}}");
        // The picker opens for good G1 with an empty JSON array as the extra after it.
        SelectPiciActivity screen = ScreenKit.open(SelectPiciActivity.class, "TAG_Add_New_XiaDan_XiaoShou", "G1", "[]");
        idleUntil(() -> texts(screen).contains("B2"));
        ScreenKit.layOut(screen);
        // 8 is B2's stock, shown next to the 本次出库 label.
        assertTrue(texts(screen).toString(), texts(screen).contains("本次出库") && texts(screen).contains("8"));

        screen.findViewById(R.id.iv_search).performClick();
        // Searching with an empty keyword only shows the 请输入关键字 toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // Two taps on B2's add button should give a chosen count of 2; idling after each tap lets
        // that tap's update finish before the next one.
        for (int tap = 0; tap < 2; tap++) {
            ScreenKit.list(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        screen.findViewById(R.id.tv_submit).performClick();
        JSONArray chosen = new JSONArray(shadowOf(screen).getResultIntent().getStringExtra("0"));
        // Only batches with a chosen count come back, so B1, which was never tapped, is left out.
        assertEquals(1, chosen.length());
        assertEquals("B2", chosen.getJSONObject(0).getString("batchCode"));
        assertEquals(2.0, chosen.getJSONObject(0).getDouble("userSelectQuantity"), 0.001);
    }

    @Test
    public void documentLineShowsItsBatchRecord() throws Exception {
        StartRunner.put(folder.getRoot(), "/warehouse/batch/doc/item/record", "{\"code\":\"200\",\"data\":{\"items\":" + BATCHES + "}}");
        // Opens the record under the purchase-detail tag for document O-1 and line L-1.
        ItemPiciListActivity screen = ScreenKit.open(ItemPiciListActivity.class, "TAG_Detail_Order_caigou", "O-1", "L-1");
        idleUntil(() -> texts(screen).contains("B2"));
        ScreenKit.layOut(screen);
        List<String> shown = texts(screen);
        // 30天 is validDays 30 with the day suffix, and 8 is B2's quantity.
        assertTrue(shown.toString(), shown.contains("2026-01-01") && shown.contains("30天") && shown.contains("8"));
        JSONObject asked = new JSONObject(backend.bodies.get("/warehouse/batch/doc/item/record"));
        // Both ids only have to appear somewhere in the request body; the keys they travel under
        // are not checked.
        assertTrue(asked.toString(), asked.toString().contains("L-1") && asked.toString().contains("O-1"));
    }
}
