/*
 * Service tab fragment. It gates the property-service entries on the user's stored audit state and
 * shows a recommendation section only for audited users. requestTuiJian runs when the view is
 * created and again whenever a SERVICE_RECEIVER local broadcast arrives. It reads the "AUDIT"
 * preference and either hides the section or places a fresh ServiceSubFragment into R.id.content.
 * The receiver is registered in onStart and unregistered in onDestroy. A handler scrolls the page
 * slightly on any message, and pending messages are dropped on pause.
 */
package com.talvonia.tryshopping.ui.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ManageAdvertBean;
import com.talvonia.tryshopping.entity.request.ManageAdvertRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.mine.ManageAdvertResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.delivery.DeliveryActivity;
import com.talvonia.tryshopping.ui.mine.attestation.AttestationIndexActivity;
import com.talvonia.tryshopping.ui.service.complain.ComplainActivity;
import com.talvonia.tryshopping.ui.service.convenient.ConvenientActivity;
import com.talvonia.tryshopping.ui.service.credit.CreditActivity;
import com.talvonia.tryshopping.ui.service.food.FoodActivity;
import com.talvonia.tryshopping.ui.service.propertyfree.PropertyFreeActivity;
import com.talvonia.tryshopping.ui.service.propertynotice.PropertyNoticeActivity;
import com.talvonia.tryshopping.ui.service.repair.RePairActivity;
import com.talvonia.tryshopping.util.CacheUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class ServiceFragment extends BaseFragment {
    public static final long AD_DELAY_MILLIS = 5000;
    LinearLayout tuiJian;
    LinearLayout layoutStatusHeight;
    NestedScrollView serviceScrollView;
    private ServiceReceiver serviceReceiver;
    /**
     * Message contents are ignored, so any message sent here scrolls the page to y = 20 px.
     */
    private Handler serviceHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            serviceScrollView.smoothScrollTo(0, 20);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_service;
    }

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in a fragment's life, so the previous receiver is removed
        // first and only one stays registered.
        if (serviceReceiver != null) {
            AppBridge.unregisterLocalReceiver(serviceReceiver);
        }
        serviceReceiver = new ServiceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverConstant.SERVICE_RECEIVER);
        AppBridge.registerLocalReceiver(serviceReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears queued scroll messages so none reaches the scroll view while the fragment is
        // paused.
        serviceHandle.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceHandle == null) {
            serviceHandle = null;
            serviceHandle.removeCallbacksAndMessages(null);
        }
        // Pairs with the registration in onStart, so the receiver keeps listening across
        // stop/start until the fragment is destroyed.
        AppBridge.unregisterLocalReceiver(serviceReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 判断用户是否认证
        requestTuiJian();
    }

    //点击物业信息
    public void OnClick_Notice() {
        // The four property entries open only when pass() allows; otherwise pass() has already
        // redirected or shown a message.
        if (pass())
            startActivity(PropertyNoticeActivity.createIntent(activity));
    }

    // 点击物业费用
    public void OnClick_Free() {
        if (pass())
            startActivity(PropertyFreeActivity.createIntent(activity));
    }

    // 点击报修
    public void OnClick_Repair() {
        if (pass())
            startActivity(RePairActivity.createIntent(activity));
    }

    // 点击投诉
    public void OnClick_Complain() {
        if (pass())
            startActivity(ComplainActivity.createIntent(activity));
    }

    // 点击外卖
    public void OnClick_Delivery() {
        // Delivery, coupons, food and convenience open without any audit check.
        startActivity(DeliveryActivity.createIntent(activity));
    }

    // 点击优惠券
    public void OnClick_Credit() {
        startActivity(CreditActivity.createIntent(activity));
    }

    // 点击美食
    public void OnClick_Food() {
        startActivity(FoodActivity.createIntent(activity));
    }

    // 点击便民
    public void OnClick_Convenient() {
        startActivity(ConvenientActivity.createIntent(activity));
    }

    // 审核通过时显示推荐列表
    public void requestTuiJian() {
        // Only the exact value "Y" shows the section; every other stored value hides it.
        if (PreferenceUtil.getString("AUDIT").equals("Y")) {
            tuiJian.setVisibility(View.VISIBLE);
            // The section is made visible before this check, so when the activity is gone it stays
            // visible but its content is not replaced.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // replace swaps out whatever sits in R.id.content, so each broadcast builds a new
            // sub-fragment. commitAllowingStateLoss lets the swap run even after state has been
            // saved, though the change may then be lost on restore.
            fragmentManager.beginTransaction().replace(R.id.content, ServiceSubFragment.newInstance()).commitAllowingStateLoss();
        } else {
            tuiJian.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the audit state is not "E", "N" or "W". For example, "N" opens the
     * attestation screen and returns false, "W" shows an under-review toast and returns false, and
     * "Y" returns true.
     */
    public boolean pass() {
        String state = PreferenceUtil.getString("AUDIT");
        if (state.equals("E") || state.equals("N")) {
            startActivity(AttestationIndexActivity.createIntent(activity));
            return false;
        } else if (state.equals("W")) {
            toast("账号信息审核中，请耐心等待");
            return false;
        }
        return true;
    }

    /**
     * Requests advert data with code "A001" and stores the returned list in CacheUtil, keyed by
     * the ManageAdvertBean class name.
     */
    public class ManageAdvertTask extends AsyncHttpTask<ManageAdvertResponse> {
        @Override
        public void onNormal(ManageAdvertResponse jo) {
            List<ManageAdvertBean> beans = jo.getDataLine();
            CacheUtil.set(ManageAdvertBean.class.getName(), beans);
        }

        @Override
        protected BaseRequest getRequest() {
            return new ManageAdvertRequest("A001");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Inner class bound to this fragment. Every broadcast it receives, which the filter limits to
     * SERVICE_RECEIVER, re-evaluates the recommendation section.
     */
    public class ServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            requestTuiJian();
        }
    }
}
