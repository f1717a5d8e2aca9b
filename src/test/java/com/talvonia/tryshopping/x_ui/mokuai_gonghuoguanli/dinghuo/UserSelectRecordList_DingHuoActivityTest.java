package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

/** The ordering cart: the server cart's totals, and going on to the order only once the cart's warnings are clear. */
@RunWith(RobolectricTestRunner.class)
public class UserSelectRecordList_DingHuoActivityTest {
    private static final String CART = "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":3,\"itemsAmountActuallyPaid\":90,"
            + "\"itemsTotalDiscountAmount\":8,\"totalItemUnitDiffAmount\":2,\"amountPayable\":95,\"weight\":1.5,\"volume\":2500000,"
            + "\"cartItems\":[]}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForDingHuo", true);
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheCartTotalsAndGoesOnToTheOrder() throws Exception {
        StartRunner.put(folder.getRoot(), "/b2b/shopCart/getShopCartDetail", CART);
        StartRunner.put(folder.getRoot(), "/b2b/shopping/cart/product/getWarning",
                "{\"code\":\"200\",\"data\":{\"fractionStock\":[{}]}}");
        Activity activity = Robolectric.buildActivity(UserSelectRecordList_DingHuoActivity.class,
                new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("95.00"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("90.00"));
        assertTrue(texts.toString(), texts.contains("10.00"));
        assertTrue(texts.toString(), texts.contains("2.500m³"));

        activity.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订货数量不允许为小数！", ShadowToast.getTextOfLatestToast());

        StartRunner.put(folder.getRoot(), "/b2b/shopping/cart/product/getWarning", "{\"code\":\"200\",\"data\":{}}");
        activity.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubmitDingHuoOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TAG_Add_New_DingHuo_Order", next.getStringExtra("0"));
    }
}
