/*
 * Checks the after-sale list against one canned page: the row shows its order number, processing
 * type, customer as name(phone) and item, the empty-list text is gone, and tapping the row opens
 * the detail with the order's id.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.content.Intent;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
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

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The after-sale list: the after-sale orders the backend sends, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class ShouhouListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        // Each test gets its own backend rooted in the fresh temporary folder, the same folder
        // StartRunner.put writes replies into.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheAfterSaleOrdersAndOpensOne() throws Exception {
        // A single page holding a single order.
        StartRunner.put(folder.getRoot(), "/product/aftersale/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"id\":\"A-1\",\"orderNo\":\"SH0001\",\"orderStatusName\":\"待取货\",\"processingTypeName\":\"维修\","
                + "\"customerName\":\"张三\",\"customerPhone\":\"13800000000\",\"inItemName\":\"电钻\",\"createName\":\"tester\","
                + "\"createDate\":\"2026-12-17\"}]}}");

        ShouhouListActivity list = Robolectric.buildActivity(ShouhouListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("SH0001"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("SH0001"));
        assertTrue(shown.toString(), shown.contains("维修"));
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("电钻"));
        // The empty-state text must be absent once a row is bound.
        assertTrue(shown.toString(), !shown.contains("还没有售后维修哦~"));

        tapRow(list, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ShouhouDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen takes the order's id, not its number, under extra "0".
        assertEquals("A-1", opened.getStringExtra("0"));
    }
}
