/*
 * Exercises the order screens under Robolectric against a local backend whose replies are
 * registered per path with StartRunner.put. OrderOperateActivity is driven through two operate
 * types: accept, which posts the remark, and the "取消" type, which needs a reason from
 * TypeList3Activity and returns remark and reason in its result intent. The service-order index is
 * checked for its search request and its add-to-cart request. The booking camera is checked for
 * the kind of output address it passes. The install confirmation is checked for how it shows an
 * order status. Each test signs in as guide "tester" before the backend starts and stops the
 * backend afterwards.
 */
package com.talvonia.tryshopping.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.common.TypeList3Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.BeanType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** Order actions (accept with a remark, cancel with a reason) and the service-order goods list with its cart. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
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
        // The backend stays null if start() failed before assigning it, so the null check lets
        // that first error surface.
        if (backend != null) backend.stop();
    }

    @Test
    public void acceptsAnOrderWithARemark() throws Exception {
        // The two intent arguments "H1" and "O7" must come back in the Accept body as optType and
        // orderId.
        Activity screen = Robolectric.buildActivity(OrderOperateActivity.class,
                OrderOperateActivity.createIntent(RuntimeEnvironment.getApplication(), "H1", "O7")).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("确认受理"));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("下午送达");
        screen.findViewById(R.id.tv_submit).performClick();
        // The screen finishes only after the Accept request, so waiting on isFinishing also waits
        // for the request.
        ScreenKit.idleUntil(screen::isFinishing);
        String sent = backend.bodies.get("/retail/app/Business/Order/Accept");
        // String.valueOf makes the failure message read "null" when no Accept body was recorded,
        // instead of throwing while the message is built.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"optType\":\"H1\"") && sent.contains("\"orderId\":\"O7\"")
                && sent.contains("\"remark\":\"下午送达\""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void cancelsAnOrderOnlyWithAReason() throws Exception {
        // Opened with the "取消" operate type, the submit button requires a cancel reason.
        Activity screen = Robolectric.buildActivity(OrderOperateActivity.class,
                OrderOperateActivity.createIntent(RuntimeEnvironment.getApplication(), "取消", "O7")).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        // Without a reason the submit only shows this toast ("please choose a cancel reason") and
        // the screen stays open.
        assertEquals("请选择取消原因.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Drains the main looper so the toast and any pending work settle before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        screen.findViewById(R.id.layout_reason).performClick();
        // Tapping the reason row starts TypeList3Activity, asking for the "RetailCancelReason"
        // list under extra key "1".
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(TypeList3Activity.class.getName(), picker.getComponent().getClassName());
        assertEquals("RetailCancelReason", picker.getStringExtra("1"));
        BeanType reason = new BeanType();
        reason.cvalue = "客户不要了";
        // Feeds a picked BeanType back under key "0" with RESULT_OK, as the picker would on a
        // choice. Only cvalue is set, and that is the value returned later.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("0", reason));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("电话确认");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // The result intent carries the remark under "0" and the picked reason's cvalue under "1".
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("电话确认", result.getStringExtra("0"));
        assertEquals("客户不要了", result.getStringExtra("1"));
    }

    @Test
    public void searchesServiceGoodsOnOpenAndAddsOneToTheCart() throws Exception {
        // The cart summary reply reports one item for 30.
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/getShopCartSimpleInfo",
                "{\"code\":\"200\",\"data\":{\"totalQuantity\":1,\"itemsAmountActuallyPaid\":30}}");
        // The search reply holds two service goods on one page: 洗车 at 30 (spec S1) and 打蜡 at 80
        // (spec S2).
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"洗车\",\"specName\":\"标准\",\"dealPrice\":30,\"hasLabel\":0},"
                + "{\"itemId\":\"I2\",\"specId\":\"S2\",\"itemName\":\"打蜡\",\"specName\":\"精细\",\"dealPrice\":80,\"hasLabel\":0}]}}}");
        Activity screen = Robolectric.buildActivity(ServiceOrderIndexActivity.class).setup().get();
        String search = "/product-front/product/itemSearch/search";
        // Lays the screen out on each pass so rows bound after the reply become views the text
        // scan can reach.
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(screen);
            return ScreenKit.texts(screen).contains("打蜡");
        });
        // A dealPrice of 30 is shown with two decimals, as "30.00".
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("洗车") && ScreenKit.texts(screen).contains("30.00"));
        // The search made on opening must ask for service projects only (isServiceProject 1).
        assertTrue(backend.bodies.get(search), backend.bodies.get(search).contains("\"isServiceProject\":1"));

        // Row 1 is 打蜡, so the add-to-cart body must name its spec S2.
        ScreenKit.tapRow(screen, 1);
        String add = "/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem";
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(add));
        assertTrue(String.valueOf(backend.bodies.get(add)), backend.bodies.get(add).contains("S2"));
    }

    @Test
    public void theBookingCameraGetsAContentAddressForThePhoto() throws Exception {
        // CAMERA is granted up front so that the camera option leads to a started camera intent in
        // this run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity screen = Robolectric.buildActivity(com.talvonia.tryshopping.ui.bookorder.BookDoctorActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first row of the photo list opens a dialog whose tv_crema entry is the camera
        // option.
        ScreenKit.tapListRow(screen, 0);
        ScreenKit.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_crema));
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The output address must use the content scheme. Android 7 and later reject file:
        // addresses handed to other apps.
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    public void theInstallConfirmationShowsTheOrdersStatus() throws Exception {
        // The order reply has status "C" and no items, and the screen must show it as 已取消.
        StartRunner.put(folder.getRoot(), "/core/app/Business/Order/ToInstall", "{\"ResultInt\":0,\"order\":{\"orderNo\":\"XS3003\",\"orderStatus\":\"C\"},\"orderItem\":[]}");
        Activity screen = Robolectric.buildActivity(ConfirmInstallActivity.class,
                ConfirmInstallActivity.createIntent(RuntimeEnvironment.getApplication(), "O3")).setup().get();
        assertTrue(ScreenKit.shown(screen, "XS3003").toString(), ScreenKit.texts(screen).contains("已取消"));
    }
}
