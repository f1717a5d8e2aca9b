package com.talvonia.tryshopping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.Hash;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** Registering from the login screen: the SMS code is asked for the typed phone, then the account is sent. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // The backend works on the folder root, the same folder StartRunner.put writes the SendMsg
        // reply into.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void sendsTheCodeForThePhoneAndRegistersTheAccount() throws Exception {
        // Set before the screen is built so that the send tap gets this reply and its toast text.
        StartRunner.put(folder.getRoot(), "/app/Common/SendMsg", "{\"ResultInt\":0,\"ResultString\":\"验证码已发送\"}");
        Activity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        screen.findViewById(R.id.tv_send).performClick();
        // With an empty phone, send stops at the prompt, and the test expects no code request at
        // this point.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // the buttons take one tap per turn of the main loop
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_loginPwd)).setText("abc123");
        screen.findViewById(R.id.tv_send).performClick();
        // The success toast is what tells the test that the SendMsg reply has been handled.
        ScreenKit.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The typed phone goes out under the key "mobile".
        assertTrue(backend.bodies.get("/app/Common/SendMsg"), backend.bodies.get("/app/Common/SendMsg").contains("\"mobile\":\"13800000001\""));

        ((EditText) screen.findViewById(R.id.et_message)).setText("4321");
        screen.findViewById(R.id.cb_agree).performClick();
        // Submit is expected to be enabled once the code is typed and the agreement is ticked.
        assertTrue(screen.findViewById(R.id.tv_submit).isEnabled());
        screen.findViewById(R.id.tv_submit).performClick();
        // Finishing is the sign that the register call returned.
        ScreenKit.idleUntil(screen::isFinishing);
        String sent = backend.bodies.get("/app/Common/Register");
        // The password is compared as Hash.md5 of the typed text under loginWord, next to the
        // typed code under msgCode.
        assertTrue(sent, sent.contains("\"msgCode\":\"4321\"") && sent.contains("\"loginWord\":\"" + Hash.md5("abc123") + "\""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The caller gets the registered phone back under "item".
        assertEquals("13800000001", shadowOf(screen).getResultIntent().getStringExtra("item"));
    }
}
