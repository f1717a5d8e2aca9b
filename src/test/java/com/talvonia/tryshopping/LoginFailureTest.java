/*
 * Checks that a refused sign-in leaves the login screen open and shows the backend's message as a
 * toast. The test writes the usual sign-in answers, overwrites the platform-list answer with a 401
 * body, then starts the app through StartRunner on that folder and walks to the login form. After
 * submitting, it waits until a toast exists and asserts three things: the form is still up, the
 * toast carries the server's text, and the login request itself never reached the backend.
 */
package com.talvonia.tryshopping;

import android.app.Activity;

import com.talvonia.tryshopping.x_ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import hyl.xsdk.sdk.api.operation.base.XTempData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A sign-in that the backend refuses: the login screen stays, with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginFailureTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StartRunner runner;

    @Before
    public void newProcess() {
        // each test starts the app anew: no sign-in kept in memory from the test before
        XTempData.setTokenId("");
    }

    @After
    public void stop() {
        if (runner != null) {
            runner.stop();
        }
    }

    @Test
    public void wrongPasswordKeepsLoginWithTheServersMessage() throws Exception {
        File data = folder.getRoot();
        StartData.signIn(data, "alice");
        // Written after signIn so that it replaces that method's platform-list file; the test then
        // expects the app to stop at this 401 answer, before the login call.
        StartRunner.put(data, "/app/available/platform/list", "{\"code\":\"401\",\"msg\":\"用户名或密码错误\"}");
        runner = new StartRunner(data);

        Activity login = StartData.toLogin(runner);
        StartData.submitLogin(runner, "alice", "wrong");
        runner.idle(2000);
        ScreenKit.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(login instanceof LoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        assertTrue(!runner.backend.requests.contains("POST /app/Common/Login"));
    }
}
