package com.talvonia.tryshopping.x_ui.kucun.need;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import org.json.JSONObject;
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

/** Requisitions: the requisition order list, as loaded from the backend, and the way into one. */
@RunWith(RobolectricTestRunner.class)
public class NeedListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
        StartRunner.put(folder.getRoot(), "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void requisitionListShowsTheOrdersAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/NeedOrder/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"needId\":\"nd-1\",\"needNo\":\"YH0001\",\"needStatusName\":\"待审核\",\"nTypeName\":\"门店要货\","
                + "\"totalQuantity\":8,\"createName\":\"小周\",\"createDate\":\"2026-12-06\"}]}");
        Activity screen = Robolectric.buildActivity(NeedListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("YH0001"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("YH0001"));
        assertTrue(texts.toString(), texts.contains("待审核"));
        assertTrue(texts.toString(), texts.contains("门店要货"));
        assertTrue(texts.toString(), texts.contains("小周"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/NeedOrder/List"));
        assertEquals(1, sent.getInt("pageIndex"));
        assertEquals("newOrder", sent.getString("orderField"));
        assertEquals("desc", sent.getString("orderSort"));

        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NeedDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("nd-1", opened.getStringExtra("0"));
    }
}
