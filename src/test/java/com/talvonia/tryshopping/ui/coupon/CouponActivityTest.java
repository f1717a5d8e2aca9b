package com.talvonia.tryshopping.ui.coupon;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

import standin.StandInBackend;

/** The coupon list: asks the server for the coupons of its type and shows them. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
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
        if (backend != null) backend.stop();
    }

    @Test
    public void listsTheCouponsFromTheServer() throws Exception {
        String path = "/core/app/Business/Coupon/getList";
        StartRunner.put(folder.getRoot(), path, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"couponId\":\"K1\",\"title\":\"满百减十\",\"price\":10,\"qty\":\"50\",\"useLimitAmt\":100,"
                + "\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-30\"}]}");
        Activity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("满百减十"));

        java.util.List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("满百减十"));
        assertTrue(shown.toString(), shown.contains("发放数量 50"));
        assertTrue(shown.toString(), shown.contains("有效期 2024-05-01 ~ 2024-06-30"));
        String sent = backend.bodies.get(path);
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"dataType\":\"N\""));
    }
}
