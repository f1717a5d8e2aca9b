package com.talvonia.tryshopping;

import android.app.Activity;

import com.talvonia.tryshopping.x_ui.LoginActivity;
import com.talvonia.tryshopping.x_ui.index_5.NavActivity_5;
import com.talvonia.tryshopping.x_ui.index_5.WorkTableFragment;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start as Android runs it: launcher, guide, login against the stand-in backend, home. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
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
    public void signsInAndHomeKeepsTheGenuineAppCheck() throws Exception {
        File data = folder.getRoot();
        StartData.signIn(data, "alice");
        runner = new StartRunner(data);

        Activity home = StartData.signInThroughScreens(runner, "alice", "secret");

        assertTrue(runner.backend.requests.contains("POST /app/Common/Login"));
        assertEquals("C100", XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_CompanyId));
        assertEquals("alice", XSharePreferencesUtils.getString("SP_LoginUserName"));
        // home opens, and this build, not signed with the shop's certificate, is refused there
        assertTrue(home instanceof NavActivity_5);
        assertEquals("请安装正版APP.", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());

        // behind that check: the home's workbench tab, in a host of its own, shows the sign-in's menus
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorkTableFragment()).commitNow();
        runner.idle(500);
        List<String> texts = new ArrayList<>();
        StartRunner.collect(host.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("一号店"));
        assertTrue(texts.toString(), texts.contains("销售单"));
        assertTrue(texts.toString(), texts.contains("入库单"));
    }
}
