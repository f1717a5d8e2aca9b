package com.talvonia.tryshopping.ui.service.propertyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvonia.tryshopping.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** Paying a property fee bill: the bill loads, AliPay is confirmed with the server and then run. */
@RunWith(RobolectricTestRunner.class)
public class PayPropertyFreeActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // The sign-in runs first so it is in place before the backend is made and before any
        // screen of the test is built.
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The null check keeps a setup that failed before assigning the backend from adding a
        // NullPointerException in teardown.
        if (backend != null) backend.stop();
    }

    @Test
    public void aliPayRunsOnceTheServerConfirmsIt() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Estate/Fee/ToPay", "{\"ResultInt\":0,\"totalMoney\":120,\"feeNo\":\"WY001\",\"payStatus\":\"N\"}");
        Activity screen = Robolectric.buildActivity(PayPropertyFreeActivity.class,
                PayPropertyFreeActivity.createIntent(RuntimeEnvironment.getApplication(), "F1")).setup().get();
        // totalMoney 120 is expected back as "120.00", so waiting on that text also proves the
        // answer was loaded and formatted to two decimals.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("120.00"));
        ScreenKit.tap(screen.findViewById(R.id.ll_aliPay));
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String sent = backend.bodies.get("/core/app/Estate/Fee/AliPay");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("AliPay") && sent.contains("F1"));
        // The AliPay stand-in never pays, so the screen reports the failure and stays.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
