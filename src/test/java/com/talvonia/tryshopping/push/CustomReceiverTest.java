/*
 * Drives CustomReceiver with real broadcasts sent to the app's own package, then checks three
 * effects: a saved preference, the next started activity, and the local broadcasts caught by a
 * listener on LocalBroadcastManager. Both broadcasts share that listener's list, so the last
 * assertion expects both actions in the order they arrived. Each send is followed by idling the
 * main looper, because the test only sees delivery after the queued work on that looper has run.
 */
package com.talvonia.tryshopping.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The push broadcasts as the manifest delivers them to CustomReceiver: the registration id is kept
 * for the sign-in, an opened order notification opens the order's detail and flags new messages,
 * and a custom message tells the manage page to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomReceiverTest {

    @Test
    public void routesOpenedNotificationsAndCustomMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // Collects each local broadcast action in arrival order, across both halves of the test.
        List<String> local = new ArrayList<>();
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("hasNewMsg");
        // Only these two actions are listened for, so any other local broadcast goes unrecorded.
        filter.addAction(ReceiverConstant.MANAGE_RECEIVER);
        LocalBroadcastManager.getInstance(app).registerReceiver(listener, filter);

        // setPackage aims the implicit broadcast at the receivers this app declares.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "REG-1")
                .putExtra("cn.jpush.android.EXTRA", "{\"taskType\":\"DOrder\",\"orderId\":\"O1001\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("REG-1", PreferenceUtil.getString("EXTRA_REGISTRATION_ID"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The order id comes through under the extra key "0".
        assertEquals("O1001", opened.getSerializableExtra("0"));
        assertEquals(List.of("hasNewMsg"), local);

        // mtype is lowercase here, while JPushReceiverTest sends it uppercase; both end in
        // MANAGE_RECEIVER.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "REG-1")
                .putExtra("cn.jpush.android.MESSAGE", "{\"mtype\":\"mbreq\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The custom message adds MANAGE_RECEIVER after the earlier hasNewMsg and sends no second
        // hasNewMsg.
        assertEquals(List.of("hasNewMsg", ReceiverConstant.MANAGE_RECEIVER), local);
    }
}
