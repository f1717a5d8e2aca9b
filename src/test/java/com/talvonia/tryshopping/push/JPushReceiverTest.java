/*
 * Calls JPushReceiver's SDK callbacks directly with NotificationMessage and CustomMessage objects
 * instead of sending broadcasts. After each call it idles the main looper so queued work runs. It
 * then checks the started screen and the local broadcasts caught by one listener. An opened
 * check-vouch task leads to CheckDetailActivity with the order id. Together, the two calls leave
 * hasNewMsg followed by MANAGE_RECEIVER.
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
import com.talvonia.tryshopping.ui.stock.CheckDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The push SDK's callbacks into JPushReceiver (in a process of its own: the receiver starts screens through the
 * app-wide Android_API, which keeps the first application it was given).
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void theSdkCallbacksOpenANotifiedCount_andPassOnCustomMessages() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> local = new ArrayList<>();
        IntentFilter filter = new IntentFilter("hasNewMsg");
        filter.addAction(ReceiverConstant.MANAGE_RECEIVER);
        // Registered before either callback runs, so broadcasts from both calls reach the same
        // list.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent.getAction());
            }
        }, filter);

        // as the push SDK hands an opened notification and a custom message to the app's receiver
        NotificationMessage opened = new NotificationMessage();
        // The same taskType/orderId JSON that CustomReceiverTest passes in the EXTRA extra; here
        // taskType DCheckVouch selects CheckDetailActivity instead of the order detail.
        opened.notificationExtras = "{\"taskType\":\"DCheckVouch\",\"orderId\":\"ck-1\"}";
        new JPushReceiver().onNotifyMessageOpened(app, opened);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), started.getComponent().getClassName());
        // As with the order detail, the id goes under the extra key "0".
        assertEquals("ck-1", started.getSerializableExtra("0"));

        CustomMessage message = new CustomMessage();
        // MBREQ in uppercase still produces MANAGE_RECEIVER.
        message.message = "{\"mtype\":\"MBREQ\"}";
        new JPushReceiver().onMessage(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hasNewMsg", ReceiverConstant.MANAGE_RECEIVER), local);
    }
}
