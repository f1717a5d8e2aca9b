/*
 * Shows the details of one payment record, identified by the gid extra. initView reads gid and
 * sends one SerialNumberDetailTask. Its onNormal callback fills the bound views: it turns the
 * status into a selected image state and a text, and maps the pay-type and order-type codes to
 * labels through setText and getPayType. Until the response arrives the views keep their layout
 * contents, and payStatusImg is made visible only then.
 */
package com.talvonia.tryshopping.ui.manage.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.SerialNumberDetailRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class SerialNumberDetailActivity extends BaseActivity {

    /**
     * 付款状态图片
     */
    ImageView payStatusImg;
    /**
     * 付款状态文字
     */
    TextView payStatusTxt;
    /**
     * 订单金额
     */
    TextView orderMoney;
    /**
     * 支付渠道
     */
    TextView payType;
    /**
     * 订单类型
     */
    TextView orderType;
    /**
     * 订单编号
     */
    TextView orderNo;
    /**
     * 支付流水号
     */
    TextView serialNumber;
    /**
     * 支付时间
     */
    TextView payDate;

    /**
     * Read from the intent in initView and handed to the task, which builds its request from its
     * own copy.
     */
    private String gid;

    /**
     * The extra key "gid" must match the one initView reads.
     */
    public static Intent createIntent(Context context, String gid) {
        return new Intent(context, SerialNumberDetailActivity.class)
                .putExtra("gid", gid);
    }

    @Override
    protected int getContentView() {
        return R.layout.pay_serial_number_item_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("交易详情");
        this.gid = getIntent().getStringExtra("gid");
        new SerialNumberDetailTask(gid).send();
    }

    private class SerialNumberDetailTask extends AsyncHttpTask<SerialNumberDetailResponse> {

        private String gid;

        public SerialNumberDetailTask(String gid) {
            this.gid = gid;
        }

        @Override
        public void onNormal(SerialNumberDetailResponse response) {
            super.onNormal(response);
            // The response can arrive after the screen has begun finishing; returning early keeps
            // it from writing into views that are going away.
            if (SerialNumberDetailActivity.this.isFinishing()) {
                return;
            }
            payStatusImg.setVisibility(View.VISIBLE);
            // The status is upper-cased first, so "y" and "Y" both count as success, while an
            // empty or any other value shows failure. The selected state of payStatusImg is what
            // tells the two apart on the image.
            if (StringUtil.isNotEmpty(response.getStatus()) && response.getStatus().toUpperCase().equals("Y")) {
                payStatusImg.setSelected(true);
                payStatusTxt.setText("交易成功！");
            } else {
                payStatusImg.setSelected(false);
                payStatusTxt.setText("交易失败！");
            }
            orderMoney.setText(Utils.MoneyFormat(response.getPayAmount()));
            // This calls the outer class's private setText(String), which returns a label; it is
            // not the TextView setter.
            payType.setText(SerialNumberDetailActivity.this.setText(response.getPayType()));
            orderType.setText(SerialNumberDetailActivity.this.getPayType(response.getOrderType()));
            orderNo.setText(response.getOrderNo());
            serialNumber.setText(response.getTradeNo());
            payDate.setText(response.getCreateDate());
        }

        @Override
        protected BaseRequest getRequest() {
            return new SerialNumberDetailRequest(gid);
        }

        @Override
        protected Activity onBindActivity() {
            return SerialNumberDetailActivity.this.activity;
        }
    }

    //收款方式
    private String setText(String url) {
        // An empty code gives an empty label. "wx_pay_scan" and "WxScanPay" both map to the WeChat
        // QR label. Codes not listed here, including CardPay, MCardPay and MarketPay, get the
        // unknown-method label.
        if (StringUtil.isNotEmpty(url)) {
            if (url.equals("wx_pay_scan") || url.equals("WxScanPay")) {
                return "微信二维码收款";
            } else if (url.equals("CashPay")) {
                return "现金收款";
            } else if (url.equals("TordeRel")) {
                return "盒子收款";
            } else if (url.equals("AliQrPay")) {
                return "支付宝二维码收款";
            } else {
                return "未知收款方式";
            }
        }
        return "";
    }

    /**
     * Only exact matches count: "order" and "service" get their own labels, and every other value
     * gets the 自定义 label.
     */
    private String getPayType(String type){
        if(type.equals("order")){
            return "订单";
        }else if(type.equals("service")){
            return "服务";
        }else{
            return "自定义";
        }
    }
}
