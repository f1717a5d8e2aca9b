package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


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

import java.util.List;

import standin.StandInBackend;

/** Stock-in and stock-out orders: the lists (what they ask, show, and where a row leads) and a stock-in order's detail. */
@RunWith(RobolectricTestRunner.class)
public class RukuChukuTest {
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
        backend.stop();
    }

    @Test
    public void stockInListShowsTheBackendOrdersAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsIn/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":2,\"DataLine\":[{\"whsInId\":\"in-1\",\"whsInNo\":\"RK0001\",\"whsInStatusName\":\"已完成\","
                + "\"whsInTypeName\":\"采购入库\",\"totalQuantity\":12,\"createName\":\"小王\",\"whsInDate\":\"2026-12-01\"},"
                + "{\"whsInId\":\"in-2\",\"whsInNo\":\"RK0002\",\"whsInStatusName\":\"待审核\",\"whsInTypeName\":\"其他入库\","
                + "\"totalQuantity\":3.5,\"createName\":\"小李\",\"whsInDate\":\"2026-12-02\"}]}");
        Activity screen = Robolectric.buildActivity(RuKuListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("RK0001"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("已完成"));
        assertTrue(texts.toString(), texts.contains("采购入库"));
        assertTrue(texts.toString(), texts.contains("小王"));
        assertTrue(texts.toString(), texts.contains("12"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/WhsIn/List"));
        assertEquals(1, sent.getInt("pageIndex"));
        assertEquals("newWhsIn", sent.getString("whsInField"));

        ScreenKit.list(screen);
        texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("RK0002"));
        assertTrue(texts.toString(), texts.contains("小李"));
        assertTrue(texts.toString(), texts.contains("3.5"));
        ScreenKit.tapRow(screen, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RukuChukuDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("storage", opened.getSerializableExtra("0"));
        assertEquals("in-2", opened.getSerializableExtra("1"));
    }

    @Test
    public void stockOutListShowsTheBackendOrdersAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsOut/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":1,\"DataLine\":[{\"whsOutId\":\"out-1\",\"whsOutNo\":\"CK0001\",\"whsOutStatusName\":\"已完成\","
                + "\"whsOutTypeName\":\"销售出库\",\"totalQuantity\":4,\"createName\":\"小赵\",\"whsOutDate\":\"2026-12-05\"}]}");
        Activity screen = Robolectric.buildActivity(ChuKuListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("CK0001"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("销售出库"));
        assertTrue(texts.toString(), texts.contains("小赵"));
        assertEquals("newWhsOut", new JSONObject(backend.bodies.get("/core/app/Business/WhsOut/List")).getString("whsOutField"));

        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RukuChukuDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("outStorage", opened.getSerializableExtra("0"));
        assertEquals("out-1", opened.getSerializableExtra("1"));
    }

    @Test
    public void stockInDetailShowsTheOrderAndItsGoods() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsIn/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"whsIn\":{\"whsInId\":\"in-1\",\"whsInNo\":\"RK0001\",\"whsStatusName\":\"已完成\",\"whsInTypeName\":\"采购入库\","
                + "\"whsName\":\"主仓\",\"createName\":\"小王\",\"remark\":\"到货\",\"totalQuantity\":12,\"totalMoney\":30},"
                + "\"whsInItem\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"itemQuantity\":12,\"itemUnit\":\"瓶\"}]}");
        Intent intent = new Intent().putExtra("0", "storage").putExtra("1", "in-1");
        Activity screen = Robolectric.buildActivity(RukuChukuDetailActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("主仓"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("入库详情"));
        assertTrue(texts.toString(), texts.contains("RK0001"));
        assertTrue(texts.toString(), texts.contains("采购入库"));
        assertTrue(texts.toString(), texts.contains("主仓"));
        assertTrue(texts.toString(), texts.contains("到货"));
        assertEquals("in-1", new JSONObject(backend.bodies.get("/core/app/Business/WhsIn/Detail")).getString("whsInId"));
        assertTrue(texts.toString(), texts.contains("30.00"));
        // the order's header row, its one goods row, and the footer
        assertEquals(3, ScreenKit.list(screen).getAdapter().getItemCount());
    }
}
