/*
 * Shows a data page for a chosen date range, with tabs for today, this week, this month and a
 * custom range. Each of the first three tabs stores begin and end strings, and changeTextColor
 * then sends LoadUrlTask. That task posts a ManageAboutRequest for the range and swaps the content
 * area for a WebViewFragment showing the returned page. The custom tab instead opens
 * CustomTimeFragment. A local broadcast on ReceiverConstant.MY_ABOUT that carries begin and end
 * extras then updates the range and reloads. begin and end are shared by every path, so they must
 * be set before a request is built.
 */
package com.talvonia.tryshopping.ui.mine.mydata;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.ManageAboutRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.mine.ManageAboutResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class ManageAboutFragment extends BaseFragment implements CustomTimeFragment.MyClick {
    TextView day;
    TextView week;
    TextView month;
    TextView custom;

    /**
     * Range bounds are read by LoadUrlTask.getRequest when the request is built, not when the task
     * object is created.
     */
    private String begin;
    private String end;
    private AboutBroadcastReceiver receiver;


    public static ManageAboutFragment newInstance(){
        Bundle bundle = new Bundle();
        ManageAboutFragment fragment = new ManageAboutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The default range is today to today, and selecting the day tab also sends the first
        // request.
        begin=DateTimeUtil.getNowTime();
        end=DateTimeUtil.getNowTime();

        changeTextColor(day, 0);

    }


    public void OnClick_Day() {
        begin=DateTimeUtil.getNowTime();
        end=DateTimeUtil.getNowTime();

        changeTextColor(day, 0);
    }

    public void OnClick_Week() {
        // The week range runs from DateTimeUtil's Monday of the current week up to now.
        begin=DateTimeUtil.getMondayOFWeek();
        end=DateTimeUtil.getNowTime();

        changeTextColor(week, 1);
    }

    public void OnClick_Month() {
        begin=DateTimeUtil.getFirstDayOfMonth();
        end=DateTimeUtil.getNowTime();

        changeTextColor(month, 2);
    }

    /**
     * begin and end stay unchanged here; they are updated later through the broadcast receiver or
     * getData.
     */
    public void OnClick_Custom() {
        changeTextColor(custom, 3);
    }

    /**
     * type selects the action in execute and is expected to be 0 to 3; any other value sends
     * nothing but still recolors. The request starts before recoloring, so begin and end must
     * already be set. All four tabs are reset to text_9 before the tapped one turns green, so
     * exactly one tab is highlighted.
     */
    public void changeTextColor(TextView oriantation, int type){
        execute(type);

        day.setTextColor(getResources().getColor(R.color.text_9));
        week.setTextColor(getResources().getColor(R.color.text_9));
        month.setTextColor(getResources().getColor(R.color.text_9));
        custom.setTextColor(getResources().getColor(R.color.text_9));

        oriantation.setTextColor(getResources().getColor(R.color.green));
    }


    /**
     * Positions 0, 1 and 2 load the page for the stored range. Position 3 puts CustomTimeFragment
     * into R.id.content and adds it to the back stack, so back returns to this screen.
     * commitAllowingStateLoss lets the commit go through even after state is saved.
     */
    public void execute(int position){
        switch (position){
            case 0:
            case 1:
            case 2:
                new LoadUrlTask().send();
                break;
            case 3:
                // 4097: 打开式过场动画
                fragmentManager.beginTransaction().replace(R.id.content, CustomTimeFragment.newInstance()).setTransition(4097).addToBackStack(null).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * This is the CustomTimeFragment.MyClick callback; it only stores the range and does not send
     * a request.
     */
    @Override
    public void getData(String begin, String end) {

        this.begin=begin;
        this.end=end;
    }



    /**
     * Each send builds its request from the fragment's current begin and end. A loading indicator
     * is shown from onStart until onFinish.
     */
    public class LoadUrlTask extends AsyncHttpTask<ManageAboutResponse>{
        @Override
        protected BaseRequest getRequest() {
            return new ManageAboutRequest(begin, end);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ManageAboutResponse data) {
            super.onNormal(data);

            // This fragment is replaced in R.id.content by a WebViewFragment for data.getPage().
            // The replace is not added to the back stack.
            fragmentManager.beginTransaction().replace(R.id.content, WebViewFragment.newInstance(data.getPage())).commitAllowingStateLoss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        /*注册广播接收器*/
        if (receiver == null) {
            receiver = new AboutBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ReceiverConstant.MY_ABOUT);
            AppBridge.registerLocalReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        /*解除广播接收器*/
        AppBridge.unregisterLocalReceiver(receiver);
        receiver = null;
    }

    public class AboutBroadcastReceiver extends BroadcastReceiver {


        public AboutBroadcastReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取Intent中的起止时间
            begin = intent.getStringExtra("begin");
            end = intent.getStringExtra("end");

            new LoadUrlTask().send();
        }

    }

    @Override
    protected int getContentView(){
        return R.layout.mine_data_manage;
    }

}
