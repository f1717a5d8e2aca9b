package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.App;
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

/** The guide's list of orders placed with the supplier: loaded from the backend, and patched by the detail screen's broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DingHuoOrderListActivityTest {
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
    public void showsTheOrdersAndFollowsAStatusChange() throws Exception {
        StartRunner.put(folder.getRoot(), "/b2b/datatable/company/order/MYSQL", "{\"code\":\"200\",\"data\":{\"pageNo\":1,"
                + "\"totalPage\":1,\"total\":1,\"content\":[{\"orderId\":\"o1\",\"orderNo\":\"DH0001\",\"payStatusName\":\"未付款\","
                + "\"ordStatusName\":\"待审核\",\"orderDocTypeName\":\"普通订货\",\"totalMoney\":99.5,\"createName\":\"王五\","
                + "\"orderDate\":\"2024-05-01\"}]}}");
        Activity activity = Robolectric.buildActivity(DingHuoOrderListActivity.class, new Intent()).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("DH0001"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("待审核"));
        assertTrue(texts.toString(), texts.contains("普通订货"));
        assertTrue(texts.toString(), texts.contains("***"));
        assertTrue(backend.bodies.get("/b2b/datatable/company/order/MYSQL").contains("\"pageNo\":1"));

        App.api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list, "o1", "已完成", "已付款");
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("已完成"));
        texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("已付款"));
        assertFalse(texts.toString(), texts.contains("待审核"));
    }

}
