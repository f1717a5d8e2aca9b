package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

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

/** Returns to the supplier: the list of return orders, and starting a new return when the return type is open. */
@RunWith(RobolectricTestRunner.class)
public class TuiHuoOrderListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForTuiHuo", true);
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheReturnsAndStartsANewOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/b2b/refund/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":7,\"DataLine\":[{\"orderId\":\"r1\",\"orderNo\":\"TH001\",\"isOpenOrderPay\":0,"
                + "\"refundStatusName\":\"未退款\",\"orderStatusName\":\"待审核\",\"refundTypeName\":\"质量问题\",\"totalMoney\":30,"
                + "\"createName\":\"赵六\",\"orderDate\":\"2024-07-01\"}]}");
        StartRunner.put(folder.getRoot(), "/b2b/refund/type/refundTypeList", "{\"code\":\"200\",\"data\":{\"isOpen\":1}}");
        Activity activity = Robolectric.buildActivity(TuiHuoOrderListActivity.class, new Intent()).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("TH001"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("质量问题"));
        assertTrue(texts.toString(), texts.contains("30.00"));
        assertTrue(texts.toString(), texts.contains("7"));
        assertFalse(texts.toString(), texts.contains("未退款"));

        activity.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubmitTuiHuoOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TAG_Add_New_TuiHuo_Order", next.getStringExtra("0"));
        assertTrue(backend.bodies.get("/b2b/refund/type/refundTypeList").contains("\"companyId\":\"C100\""));
    }
}
