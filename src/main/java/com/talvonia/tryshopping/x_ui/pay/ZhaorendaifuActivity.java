/*
 * Shows a pay-on-behalf request for one order. update fetches the detail, and updateUI fills the
 * total, the bill list and the expiry time, then starts the countdown in setExpireDate. The
 * countdown loops through the work handler: each tick sends message 0 one second later,
 * handleMessage_WorkHandler moves the next tick onto the UI thread, and the loop stops once the
 * expiry is reached. The share link from the reply is kept for the copy button.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.os.Message;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_zhaorendaifuCreditStatement;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_zhaorendaifuData;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_zhaorendaifu_AddBills;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_zhaorendaifuShexiaoDetail;

import hyl.xsdk.sdk.api.android.other_api.XWeiXinUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

/**
 * 找人代付：显示代付账单、剩余时间，可复制分享链接
 */
public class ZhaorendaifuActivity extends XBaseActivity<Bean_zhaorendaifu_AddBills> {

    X1Adapter_ListView adapter;
    String orderId, shareUrl;
    Bean_zhaorendaifuData data;
    /**
     * Expiry as a millisecond time comparable with XDateUtils.getCurrentTime_ms; it is 0 when the
     * reply has no expiry, which makes the countdown show zeros at once.
     */
    long expireDate_time;

    @Override
    public int getContentView() {
        return R.layout.a_activity_zhaorendaifu;
    }

    @Override
    public void setView() {
        orderId = getIntent().getStringExtra("0");
        XWeiXinUtils.init(activity, apii.getXConfig().WX_APPID);
        setXTitleBar_CenterText("发起代付请求");

        initListView();

        update();
    }

    /**
     * Any message on the work handler triggers a refresh, whatever its what value; the views are
     * updated through runOnUiThread because they may only be touched on the UI thread.
     */
    @Override
    public void handleMessage_WorkHandler(Message msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setExpireDate();
            }
        });
    }

    /**
     * 设置过期倒计时
     */
    private void setExpireDate() {
        // Example: with the expiry 90 seconds away the difference is positive, so the three parts
        // are shown and the next tick is queued 1000 ms later. After about 90 ticks the difference
        // is no longer positive, the fields show 00 and no further tick is queued, which ends the
        // loop.
        if ((expireDate_time - XDateUtils.getCurrentTime_ms()) > 0) {
            String s = XDateUtils.differTimeBetweenThem2(XDateUtils.getCurrentTime_ms(), expireDate_time);
            // Expects at least three colon-separated parts, read in turn as hours, minutes and
            // seconds.
            String a[] = s.split(":");
            setTextView(R.id.tv_shi, a[0]);
            setTextView(R.id.tv_fen, a[1]);
            setTextView(R.id.tv_miao, a[2]);
            xWorkHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            setTextView(R.id.tv_shi, "00");
            setTextView(R.id.tv_fen, "00");
            setTextView(R.id.tv_miao, "00");
        }
    }

    private void initListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listview);
        listView.setDividerHeight(0);
        // Rows are read from listData, the same list object the adapter was given, so updateUI
        // refills it in place rather than replacing it.
        adapter = new X1Adapter_ListView(R.layout.d_listview_zhaorendaifu_zhangdan,
                listData, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_zhaorendaifu_AddBills bean = listData.get(position);
                holder.setTextView(R.id.tv_dingdan, bean.orderNo);
                holder.setTextView(R.id.tv_money, "¥" + bean.thisPayableAmount);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listView.setAdapter(adapter);
    }

    private void update() {
        showLoad();
        apii.getZhaorendaifuShexiaoDetail(activity, orderId, new XResponseListener2<Response_zhaorendaifuShexiaoDetail>() {
            @Override
            public void succeed(Response_zhaorendaifuShexiaoDetail result, Map<String, String> headers) {
                hideLoad();
                data = result.data;
                if (data != null) {
                    shareUrl = result.data.shareUrl;
                    updateUI(data);
                }
            }

            @Override
            public void failed(String error_code, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    private void updateUI(Bean_zhaorendaifuData data) {
        Bean_zhaorendaifuCreditStatement b = data.creditStatement;
        // Without a credit statement nothing is updated, and the old list and countdown stay as
        // they were.
        if (b == null) return;
        setTextView(R.id.tv_pay_money, "" + b.totalRealAmount);
        listData.clear();
        if (data.creditStatementBills != null) {
            listData.addAll(data.creditStatementBills);
        }
        adapter.notifyDataSetChanged();

        // The expiry is parsed with the pattern yyyy-MM-dd HH:mm:ss; an empty string leaves
        // expireDate_time at 0.
        String expireDate = data.expireDate;
        expireDate_time = 0;
        if (!XStringUtils.isEmpty(expireDate)) {
            expireDate_time = XDateUtils.getLongOfDate(expireDate, "yyyy-MM-dd HH:mm:ss");
        }
        setExpireDate();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_copyUrl,};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_copyUrl) {
            // Nothing is copied and no toast is shown until a reply has supplied a non-empty share
            // link.
            if (XStringUtils.isEmpty(shareUrl)) return;
            api.copyTextToSystemClipboard(shareUrl);
            toast("复制成功");
        }
    }
}
