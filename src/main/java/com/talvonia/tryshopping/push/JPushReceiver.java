/*
 * Receives push events through JPushMessageReceiver callbacks rather than raw broadcasts, with the
 * same dispatch rules as CustomReceiver. Custom messages map mtype to local broadcasts, opened
 * notifications map taskType to detail screens, and arrived notifications with taskType
 * DOrder_Custom speak readContent. The JSON comes from the callback objects' message or
 * notificationExtras field and is parsed by Gson into the nested JPushBean. Action-button taps,
 * registration and a few lifecycle callbacks are also received, and most of them only trace or do
 * nothing.
 */
package com.talvonia.tryshopping.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.stock.CheckDetailActivity;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.caigou.CaigouOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.need.NeedDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.media_promotion.MediaPromotionDetailActivity;
import com.talvonia.tryshopping.x_ui.member.booking.BookingDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.other_api.baidu_tts.XBaiDuTTSUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.io.Serializable;

public class JPushReceiver extends JPushMessageReceiver {
    /**
     * Reassigned from Android_API.getInstance on every opened notification, so there is no lazy
     * null check as in CustomReceiver.
     */
    private volatile Android_API api;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        L.sdk("[onMessage] " + XJsonUtils.obj2String(customMessage));
        try {
            // customMessage.message holds the JSON body. A null body gives a null bean, and then
            // nothing happens.
            JPushBean bean = new Gson().fromJson(customMessage.message, JPushBean.class);
            if (bean != null) {
                // Case is ignored, and a null mtype matches no branch.
                if ("MCIRCLE".equalsIgnoreCase(bean.getMtype())) {
                    // data is a CustomReceiver.DataBean. When it is absent the call throws, and
                    // the empty catch drops the message.
                    AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.Find_RECEIVER).putExtra("url", bean.getData().getHeadImage()));
                } else if ("MBREQ".equalsIgnoreCase(bean.getMtype())) {
                    AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MANAGE_RECEIVER));
                } else if ("HASNEW".equalsIgnoreCase(bean.getMtype())) {
                    //您有一条新的消息
                    AppBridge.sendLocalBroadcast(new Intent("hasNewMsg"));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        L.sdk("[onNotifyMessageOpened] " + XJsonUtils.obj2String(notificationMessage));
        try {
            // Fetched before parsing so every api branch below has an instance.
            api = Android_API.getInstance(context);
            JPushBean bean = new Gson().fromJson(notificationMessage.notificationExtras, JPushBean.class);
            if (bean != null) {
                L.sdk("---TaskType=" + bean.getTaskType());
                // The first contains match wins, so DOrder_Custom opens OrderDetailActivity. A
                // missing taskType throws into the catch.
                if (bean.getTaskType().contains("DOrder")) {
                    //订单
                    api.startActivityNewTaskSerializable(OrderDetailActivity.class, bean.getOrderId());
                } else if (bean.getTaskType().contains("DBookingOrder")) {
                    //预约
                    api.startActivityNewTaskSerializable(BookingDetailActivity.class, bean.getOrderId());
                } else if (bean.getTaskType().contains("DNeedOrder")) {
                    api.startActivityNewTaskSerializable(NeedDetailActivity.class, bean.getOrderId());
                } else if (bean.getTaskType().contains("DAllotOrder")) {
                    api.startActivityNewTaskSerializable(AllotOrderDetailActivity.class, bean.getOrderId());
                } else if (bean.getTaskType().contains("DGoodsInOrder")) {
                    api.startActivityNewTaskSerializable(CaigouOrderDetailActivity.class, bean.getOrderId());
                } else if (bean.getTaskType().contains("DCheckVouch")) {
                    api.startActivityNewTaskSerializable(CheckDetailActivity.class, bean.getOrderId());
                } else if (bean.getTaskType().contains("MpPopularize")) {
                    // The extras go out as "0" = orderId and "1" = the stored fid preference.
                    startActivitySerializable(context, MediaPromotionDetailActivity.class, bean.getOrderId(), PreferenceUtil.getString("fid"));
                } else if (bean.getTaskType().contains("DB2bOrder")) {
                    startActivitySerializable(context, DingHuoOrderDetailActivity.class, bean.getOrderId());
                }
                // Sent after every parsed bean, whether or not a branch matched.
                AppBridge.sendLocalBroadcast(new Intent("hasNewMsg"));
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        L.sdk("[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // Absent when the tapped button carried no extra, which the check below turns into an
        // early return.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            L.sdk("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each known extra only leads to a different trace call. No screen or broadcast follows
        // any of them.
        if (nActionExtra.equals("my_extra1")) {
            L.sdk("[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            L.sdk("[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            L.sdk("[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            L.sdk("[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage nm) {
        L.sdk("[onNotifyMessageArrived] " + XJsonUtils.obj2String(nm));
        try {
            // Unlike onNotifyMessageOpened, speech needs an exact, case-insensitive DOrder_Custom
            // taskType.
            JPushBean bean = new Gson().fromJson(nm.notificationExtras, JPushBean.class);
            if (bean != null) {
                L.sdk("---TaskType=" + bean.getTaskType());
                if ("DOrder_Custom".equalsIgnoreCase(bean.getTaskType())) {
                    //语音播报
                    String readContent = bean.readContent;
                    // Null or empty text is skipped.
                    if (!TextUtils.isEmpty(readContent)) {
                        XBaiDuTTSUtils.speakString(readContent);
                    }
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        L.sdk("[onRegister] " + s);
        // Sends a global broadcast with no extras. The registration id s is neither forwarded nor
        // stored here, whereas CustomReceiver saves it to preferences.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    /**
     * This override and the other empty ones ignore connection changes, command results and
     * notification dismissal.
     */
    @Override
    public void onConnected(Context context, boolean b) {

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {

    }


    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Defers entirely to JPushMessageReceiver's own handling.
        super.onNotificationSettingsCheck(context, isOn, source);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {

    }


    /**
     * Extras are keyed by index string, so (a, b) arrive as "0" and "1". NEW_TASK is needed
     * because the start comes from a non-activity context.
     */
    public void startActivitySerializable(Context context, Class<?> className, Serializable... extras) {
        Intent intent = new Intent(context, className);
        for (int i = 0; i <= extras.length - 1; i++) {
            intent.putExtra(("" + i).trim(), extras[i]);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same fields as CustomReceiver.JPushBean, but data is typed as CustomReceiver.DataBean, so
     * Gson fills that class rather than the DataBean declared below.
     */
    public class JPushBean {
        public String mtype;
        public CustomReceiver.DataBean data;
        public String orderId;
        //taskType区分是哪一个模块
        public String taskType;
        //语音播报内容
        public String readContent;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public CustomReceiver.DataBean getData() {
            return data;
        }

        public void setData(CustomReceiver.DataBean data) {
            this.data = data;
        }

    }

    /**
     * Holds the same two fields as CustomReceiver.DataBean.
     */
    public class DataBean {
        private String headImage;
        private String userName;

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }
}
