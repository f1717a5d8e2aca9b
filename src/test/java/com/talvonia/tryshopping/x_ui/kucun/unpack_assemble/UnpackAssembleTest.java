/*
 * Drives the goods unpacking and assembly screens under Robolectric: the order list, an order's
 * detail, and the add screen. JSON responses are put into the temporary folder by request path,
 * and the backend started on that folder records request paths in requests and bodies by path in
 * bodies. The add-screen tests pick the main good through a result intent fed back with
 * receiveResult, then check the body sent to the add path. Parts are handed to the add screen by
 * saving them under TAG_Good_Unpack_Assemble before submitting.
 */
package com.talvonia.tryshopping.x_ui.kucun.unpack_assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.talvonia.tryshopping.App;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import standin.StandInBackend;

/** Goods unpacking and assembly: the list, an order's detail, and a new unpacking of a picked main good. */
@RunWith(RobolectricTestRunner.class)
public class UnpackAssembleTest {
    /**
     * A fresh folder per test keeps responses put by one test from reaching another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    /**
     * Runs before each test: signs in as guide "tester", then starts a backend on this test's
     * folder, which stop() ends afterwards.
     */
    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void listShowsTheOrders_andADetailShowsItsMainGoodAndParts() throws Exception {
        StartRunner.put(folder.getRoot(), "/product/mitemDisassembly/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"id\":\"u1\",\"mitemDisassemblyNo\":\"CZ0001\",\"mitemDisassemblyTypeName\":\"拆包\",\"quantity\":2,\"createName\":\"小王\"},"
                + "{\"id\":\"u2\",\"mitemDisassemblyNo\":\"CZ0002\",\"mitemDisassemblyTypeName\":\"组装\",\"quantity\":1,\"createName\":\"小李\"}]}}");
        Activity list = Robolectric.buildActivity(GoodUnpackAssembleList.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("CZ0001"));
        ScreenKit.list(list);
        List<String> texts = ScreenKit.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("拆包", "2", "小王", "CZ0002", "组装", "小李")));
        // Row 0 is order u1, so its id goes to the detail as extra "0".
        ScreenKit.tapRow(list, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodUnpackAssembleDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("u1", opened.getStringExtra("0"));

        // The order's parts sit in a nested page under mitemDisassemblyItemDetailRespRespPage,
        // beside the main good's fields.
        StartRunner.put(folder.getRoot(), "/product/mitemDisassembly/detail", "{\"code\":\"200\",\"data\":{\"mitemDisassemblyNo\":\"CZ0001\","
                + "\"mitemDisassemblyTypeName\":\"拆包\",\"masterItemName\":\"整箱水\",\"masterSkubarcode\":\"690100\",\"quantity\":2,"
                + "\"salePrice\":30,\"createName\":\"小王\",\"remark\":\"拆箱\",\"mitemDisassemblyItemDetailRespRespPage\":{\"pageIndex\":1,"
                + "\"pageCount\":1,\"totalCount\":\"1\",\"content\":[{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"quantity\":24,"
                + "\"salePrice\":2.5}]}}}");
        Activity detail = Robolectric.buildActivity(GoodUnpackAssembleDetail.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("整箱水"));
        ScreenKit.list(detail);
        texts = ScreenKit.texts(detail);
        // "￥30" comes from the main good's salePrice 30, and "数量 24瓶" from the part's quantity and
        // unit.
        assertTrue(texts.toString(), texts.containsAll(List.of("CZ0001", "拆包", "690100", "￥30", "拆箱", "矿泉水", "数量 24瓶")));
        assertTrue(backend.bodies.get("/product/mitemDisassembly/detail").contains("u1"));
    }

    @Test
    public void aNewUnpackingNeedsItsMainGood_thenIsSent() throws Exception {
        // the user's cost price is private (the list hands this screen true)
        Activity add = Robolectric.buildActivity(AddGoodUnpackAssemble.class, new Intent().putExtra("0", true)).setup().get();
        // With no main good picked, submit stops at a toast and no POST to the add path is made.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择主商品.", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST /product/mitemDisassembly/add"));
        // the user picks 组装, then goes back to 拆包: only 拆包 stays chosen
        ScreenKit.tap(add.findViewById(R.id.rb_zuzhuang));
        ScreenKit.tap(add.findViewById(R.id.rb_chaibao));
        assertFalse(((RadioButton) add.findViewById(R.id.rb_zuzhuang)).isChecked());
        assertTrue(((RadioButton) add.findViewById(R.id.rb_chaibao)).isChecked());

        // the main good comes from the goods pick list, whose tapped row is handed back
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemSpecList\":{"
                + "\"pageIndex\":1,\"pageCount\":1,\"content\":[{\"itemId\":\"i0\",\"specId\":\"s0\",\"itemName\":\"整箱水\",\"isBom\":\"0\","
                + "\"dealPrice\":30,\"costPrice\":20,\"unit\":\"箱\"},{\"itemId\":\"i9\",\"specId\":\"s9\",\"itemName\":\"整箱可乐\",\"isBom\":\"0\","
                + "\"dealPrice\":40,\"costPrice\":28,\"unit\":\"箱\"}]}}}");
        // Tapping the good name starts the pick list; that intent is built into the pick screen so
        // it fetches the search path.
        add.findViewById(R.id.tv_goodName).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        Activity goods = Robolectric.buildActivity(GoodsSelectListActivity.class, pick).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(goods).contains("整箱可乐"));
        ScreenKit.tapRow(goods, 1);
        // The pick screen's result is handed back to the add screen as the answer to the same
        // intent.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(goods).getResultIntent());
        assertTrue(ScreenKit.texts(add).toString(), ScreenKit.texts(add).contains("整箱可乐"));
        // The picked good's costPrice 28 must not be shown.
        assertFalse(ScreenKit.texts(add).toString(), ScreenKit.texts(add).contains("￥28.0"));

        add.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/mitemDisassembly/add"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/mitemDisassembly/add"));
        // 拆包 was left chosen, so the type code sent is "Unpacking"; the spec s9 is that of the row
        // picked.
        assertEquals("Unpacking", sent.getString("mitemDisassemblyTypeCode"));
        assertEquals("s9", sent.getString("specId"));
        // No quantity was typed, and 1 is expected in the body.
        assertEquals(1, sent.getDouble("quantity"), 0.001);
        // After the add is sent the screen starts the order list.
        ScreenKit.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(GoodUnpackAssembleList.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPartKeptInBatchesIsSentWithTheBatchQuantitiesPicked() throws Exception {
        // Built with no extra, unlike the test above.
        Activity add = Robolectric.buildActivity(AddGoodUnpackAssemble.class).setup().get();
        add.findViewById(R.id.tv_goodName).performClick();
        // The main good's JSON is fed back directly as result extra "0", without building the pick
        // screen.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("0",
                "{\"itemId\":\"i0\",\"specId\":\"s0\",\"itemName\":\"整箱水\",\"isBom\":\"0\",\"dealPrice\":30,\"costPrice\":20}"));
        // the part: 4 picked from a batch that holds 10
        App.apii.saveAllUserSelectGHGL_forRecordList("TAG_Good_Unpack_Assemble", List.of(XJsonUtils.json2Obj("{\"itemId\":\"i1\","
                + "\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"isBatch\":1,\"userSelectQuantity\":4,"
                + "\"batchList\":[{\"batchCode\":\"B1\",\"quantity\":10,\"userSelectQuantity\":4}]}", Bean_DataLine_SearchGood2.class)));

        // The part saved above is read from its tag when submit is pressed.
        add.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/mitemDisassembly/add"));
        JSONObject part = new JSONObject(backend.bodies.get("/product/mitemDisassembly/add"))
                .getJSONArray("mitemDisassemblyItemAddReqs").getJSONObject(0);
        // Both the part and its batch carry the 4 picked, not the batch's stock of 10.
        assertEquals(4, part.getDouble("quantity"), 0.001);
        assertEquals(4, part.getJSONArray("batchList").getJSONObject(0).getDouble("quantity"), 0.001);
    }
}
