/*
 * Fills each row of the transaction list from a SerialNumberBean. update reaches the row's views
 * by their index in getChildViewIds. It maps the pay-type code to an icon and to a label through
 * two separate tables, formats the amount and time, and colours the status text by whether the
 * status is "Y". The activity is kept only to look up colours.
 */
package com.talvonia.tryshopping.ui.manage.cashier;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.SerialNumberBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

/**
 * 交易流水
 */
public class SerialNumberAdapter extends SingleTypeAdapter<SerialNumberBean> {

    private Activity activity;

    public SerialNumberAdapter(Activity activity) {
        super(activity, R.layout.pay_serial_number_item);
        this.activity = activity;
    }

    @Override
    protected void update(int position, SerialNumberBean item) {
        // view(0) and view(1) are cast because the private overloads below take the view itself.
        // The setText calls for indices 2 and 3 take an index instead.
        this.setImageUrl((ImageView) view(0), item.getPayType());//收款类型图片
        this.setText((TextView) view(1), item.getPayType());//收款类型文字
        this.setText(2, Utils.MoneyFormat(item.getPayAmount()));//收款金额
        // A missing date leaves the time blank; otherwise the date goes through
        // DateTimeUtil.getHourMinter.
        this.setText(3, StringUtil.isNotEmpty(item.getCreateDate()) ? DateTimeUtil.getHourMinter(item.getCreateDate()) : "");//收款时间
        TextView text = (TextView) view(4);
        // The match is exact and case-sensitive: only "Y" shows success, in text_6. "y", any other
        // value and an empty status all show failure, in buy_price.
        if (StringUtil.isNotEmpty(item.getStatus())) {
            if (item.getStatus().equals("Y")) {
                text.setText("交易成功");
                text.setTextColor(activity.getResources().getColor(R.color.text_6));
            } else {
                text.setText("交易失败");
                text.setTextColor(activity.getResources().getColor(R.color.buy_price));
            }
        } else {
            text.setText("交易失败");
            text.setTextColor(activity.getResources().getColor(R.color.buy_price));
        }
    }

    @Override
    protected int[] getChildViewIds() {
        // The positions in this array are the indices update passes to view(n) and setText(n,
        // ...), so reordering the ids shifts which view each value lands in. tv_orderType at
        // position 5 is listed, but update does not set it.
        return new int[]{
                R.id.iv_headImg,  //0
                R.id.tv_itemName, //1
                R.id.tv_money,    //2
                R.id.tv_date,     //3
                R.id.tv_payStatus,//4
                R.id.tv_orderType,//5
        };
    }

    //收款方式的图片设置
    private void setImageUrl(ImageView image, String imgUrl) {
        // The argument is a pay-type code, not a URL. An empty code or an unlisted one, TordeRel
        // included, shows no image.
        image.setImageDrawable(null);
        // Because the drawable is cleared first, a view that showed an icon before ends up blank
        // for any code with no icon.
        if (StringUtil.isNotEmpty(imgUrl)) {
            if (imgUrl.equals("WxScanPay")) {
                image.setImageResource(R.mipmap.weixinzhifu);
            } else if (imgUrl.equals("CashPay")) {
                image.setImageResource(R.mipmap.xianjinzhifu);
            } else if (imgUrl.equals("CardPay")) {
                image.setImageResource(R.mipmap.shuakazhifu);
            } else if (imgUrl.equals("AliQrPay")) {
                image.setImageResource(R.mipmap.zhifubaozhifu);
            } else if (imgUrl.equals("MarketPay")) {//商场代收
                image.setImageResource(R.mipmap.shangchangdaishou);
            } else if (imgUrl.equals("MCardPay")) {//储值卡支付
                image.setImageResource(R.mipmap.chuzhikazhifu);
            }
        }
    }

    //收款方式的文字设置
    private void setText(TextView tvUrl, String url) {
        // An empty code shows no text. Any other unlisted code shows the unknown-method label.
        tvUrl.setText("");
        // The checks use exact, case-sensitive equals, so a code such as "wxscanpay" falls to the
        // unknown branch.
        if (StringUtil.isNotEmpty(url)) {
            if (url.equals("WxScanPay")) {
                tvUrl.setText("微信支付");
            } else if (url.equals("CashPay")) {
                tvUrl.setText("现金支付");
            } else if (url.equals("TordeRel")) {
                tvUrl.setText("盒子支付");
            } else if (url.equals("MCardPay")) {
                tvUrl.setText("储值卡支付");
            } else if (url.equals("AliQrPay")) {
                tvUrl.setText("支付宝支付");
            } else if (url.equals("CardPay")) {
                tvUrl.setText("刷卡支付");
            } else if (url.equals("MarketPay")) {
                tvUrl.setText("商场代收");
            } else {
                tvUrl.setText("未知支付方式");
            }
        }
    }
}
