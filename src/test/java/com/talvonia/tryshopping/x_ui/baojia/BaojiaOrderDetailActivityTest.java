package com.talvonia.tryshopping.x_ui.baojia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.App;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/** A supplier quote: the open quote with its goods and supplier amounts, and cancelling it from the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BaojiaOrderDetailActivityTest {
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

    private static String quote(String status, String statusName) {
        return "{\"ResultInt\":0,\"orderInfo\":{\"orderNo\":\"BJ001\",\"orderStatus\":\"" + status + "\",\"orderStatusName\":\""
                + statusName + "\",\"createName\":\"李四\",\"deliveryDate\":\"2024-06-01 10:00:00\",\"consignee\":\"张三\","
                + "\"consiPhone\":\"138\",\"supplierAmounts\":[{\"supplierName\":\"乙供应商\",\"totalAmount\":12.5}],"
                + "\"items\":[{\"itemName\":\"扳手\",\"specName\":\"大号\",\"realPrice\":6.25,\"unit\":\"把\",\"itemUnit\":\"把\",\"itemQuantity\":2}]}}";
    }

    @Test
    public void showsTheQuoteAndCancelsIt() throws Exception {
        StartRunner.put(folder.getRoot(), "/talvonia-merchant/b2b/quote/detail", quote("NA", "待审核"));
        Activity activity = Robolectric.buildActivity(BaojiaOrderDetailActivity.class, new Intent().putExtra("0", "Q1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("BJ001"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("待审核"));
        assertTrue(texts.toString(), texts.contains("2024-06-01"));
        assertTrue(texts.toString(), texts.contains("张三(138)"));
        assertTrue(texts.toString(), texts.contains("乙供应商"));
        assertTrue(texts.toString(), texts.contains("¥12.5"));
        assertTrue(texts.toString(), texts.contains("扳手"));
        assertTrue(texts.toString(), texts.contains("6.25把"));

        activity.findViewById(R.id.x_titlebar_right_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        List<View> rows = new ArrayList<>();
        find(pop.getContentView(), R.id.tv_name, rows);
        assertEquals(1, rows.size());
        View row = rows.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StartRunner.put(folder.getRoot(), "/talvonia-merchant/b2b/quote/detail", quote("CA", "已取消"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("已取消"));
        texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("已取消"));
        assertTrue(backend.bodies.get("/talvonia-merchant/b2b/quote/cancel").contains("\"orderId\":\"Q1\""));
        assertEquals(View.GONE, activity.findViewById(R.id.x_titlebar_right_iv).getVisibility());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertFalse(sent.isEmpty());
        assertEquals(App.BroadcastReceiver_Action_Update_BaojiaOrderList, sent.get(sent.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    private static void find(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

}
