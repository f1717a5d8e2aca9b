/*
 * Handles push broadcasts by their action string. It first saves the registration id when the
 * extras carry one, then branches on the action. For an opened notification, the EXTRA JSON is
 * parsed by Gson into JPushBean and its taskType picks a detail screen, opened with orderId. For a
 * received custom message, mtype picks a local broadcast, and for a received notification whose
 * taskType is DOrder_Custom, readContent is spoken. The api field is filled lazily before any
 * branch runs, and each parse-and-dispatch step sits in a try block, so malformed JSON does not
 * escape onReceive.
 */
package com.talvonia.tryshopping.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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

import java.io.Serializable;

/**
 * 自定义接收器
 */
public class CustomReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
        L.sdk("---极光Id=" + regId + "," + "=" + action);
        // Double-checked locking: the volatile field keeps the outer check cheap, and the class
        // lock means a thread that loses a race sees the stored instance instead of replacing it.
        if (api == null) {
            synchronized (CustomReceiver.class) {
                if (api == null) {
                    // The application context is passed so the cached instance is not tied to the
                    // short-lived context handed to this receiver.
                    api = Android_API.getInstance(context.getApplicationContext());
                }
            }
        }
        // Written only when the broadcast carries the registration extra.
        if (regId != null) {
            PreferenceUtil.setString("EXTRA_REGISTRATION_ID", regId);
        }
        // Any action other than these three only gets the registration step above.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            L.sdk("---EXTRA_EXTRA json=" + extra);

            try {
                // Gson returns null for a null or empty EXTRA string, and the null check below
                // turns that into a no-op.
                JPushBean bean = new Gson().fromJson(extra, JPushBean.class);
                if (bean != null) {
                    L.sdk("---TaskType=" + bean.getTaskType());
                    // Branches use contains and the first match wins, so a taskType of
                    // DOrder_Custom opens OrderDetailActivity. A taskType missing from the JSON
                    // makes contains throw, and the catch below handles it.
                    if (bean.getTaskType().contains("DOrder")) {
                        //订单
                        api.startActivityNewTaskSerializable(OrderDetailActivity.class, bean.getOrderId());
                    } else if (bean.getTaskType().contains("DBookingOrder")) {
                        //预约
                        Android_API.getInstance(context).startActivityNewTaskSerializable(
                                BookingDetailActivity.class, bean.getOrderId());
                    } else if (bean.getTaskType().contains("DNeedOrder")) {
                        api.startActivityNewTaskSerializable(NeedDetailActivity.class, bean.getOrderId());
                    } else if (bean.getTaskType().contains("DAllotOrder")) {
                        api.startActivityNewTaskSerializable(AllotOrderDetailActivity.class, bean.getOrderId());
                    } else if (bean.getTaskType().contains("DGoodsInOrder")) {
                        api.startActivityNewTaskSerializable(CaigouOrderDetailActivity.class, bean.getOrderId());
                    } else if (bean.getTaskType().contains("DCheckVouch")) {
                        api.startActivityNewTaskSerializable(CheckDetailActivity.class, bean.getOrderId());
                    } else if (bean.getTaskType().contains("MpPopularize")) {
                        // Unlike the api branches, these two go through startActivitySerializable.
                        // Here extra "0" holds orderId and extra "1" holds the stored fid
                        // preference.
                        startActivitySerializable(context, MediaPromotionDetailActivity.class, bean.getOrderId(), PreferenceUtil.getString("fid"));
                    } else if (bean.getTaskType().contains("DB2bOrder")) {
                        startActivitySerializable(context, DingHuoOrderDetailActivity.class, bean.getOrderId());
                    }
                    // Sent for every parsed bean, even when no taskType branch matched.
                    AppBridge.sendLocalBroadcast(new Intent("hasNewMsg"));
                }
            } catch (Exception e) {
                L.sdk(e);
            }

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            // Custom messages carry their JSON in the MESSAGE extra rather than EXTRA.
            String extra = bundle.getString("cn.jpush.android.MESSAGE");
            L.sdk("---EXTRA_MESSAGE json=" + extra);
            try {
                JPushBean bean = new Gson().fromJson(extra, JPushBean.class);
                if (bean != null) {
                    // mtype is compared ignoring case, so "mcircle" matches MCIRCLE. A null mtype
                    // matches no branch and nothing is sent.
                    if ("MCIRCLE".equalsIgnoreCase(bean.getMtype())) {
                        // The nested data object's headImage travels as the "url" extra. A message
                        // without data throws inside the try, and the empty catch drops it.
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

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            L.sdk("--title=" + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            L.sdk("--message=" + bundle.getString("cn.jpush.android.ALERT"));
            L.sdk("--extras=" + bundle.getString("cn.jpush.android.EXTRA"));


            String extra = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JPushBean bean = new Gson().fromJson(extra, JPushBean.class);
                if (bean != null) {
                    L.sdk("---TaskType=" + bean.getTaskType());
                    // Only an exact, case-insensitive DOrder_Custom triggers speech, unlike the
                    // contains checks used when a notification is opened.
                    if ("DOrder_Custom".equalsIgnoreCase(bean.getTaskType())) {
                        //语音播报
                        String readContent = bean.readContent;
                        // Null or empty text is never spoken.
                        if (!TextUtils.isEmpty(readContent)) {
                            XBaiDuTTSUtils.speakString(readContent);
                        }
                    }
                }


            } catch (Exception e) {
                // The message branch swallows its failure silently.
                L.sdk(e);
            }

        }

    }


    /**
     * Each extra is put under its index as a string key, so extras (a, b) arrive as "0" = a and
     * "1" = b, and an empty array adds none. NEW_TASK is set because a receiver's context has no
     * activity task to start into.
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
     * Set lazily in onReceive; volatile so the double-checked lock there sees a fully published
     * value.
     */
    private volatile Android_API api;

    /**
     * Gson target for both the EXTRA and MESSAGE JSON. taskType and orderId decide which screen
     * opens, mtype and data decide which local broadcast goes out, and readContent is the text to
     * speak.
     */
    public class JPushBean {
        public String mtype;
        public DataBean data;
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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

    }

    /**
     * Nested data object of a message; only headImage is read, for the MCIRCLE broadcast.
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
