/*
 * Shows one property fee bill, lets the user pick coupons and a payment method, and starts Alipay
 * or WeChat payment for the amount left after coupons. initView reads the fee id and runs
 * ToPayTask, whose response fills the item rows and totals and sets totalPrice and couponList.
 * Tapping a coupon row toggles it through load, which recomputes couponTotal in tMoney and reverts
 * any toggle that would make the discount exceed the bill. OnClick_goPay collects the selected
 * coupon ids and sends GetPayInfoTask or WxPayTask, both requesting totalPrice minus couponTotal.
 * The screen closes through OkFinish after Alipay success, a local broadcast whose errorCode is
 * "0", or RESULT_OK for request 10000.
 */
package com.talvonia.tryshopping.ui.service.propertyfree;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PropertyCouponBean;
import com.talvonia.tryshopping.entity.model.PropertyFreeItems;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.pay.WxPayFreeRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyFreeToPayConfirmRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyFreeToPayRequest;
import com.talvonia.tryshopping.entity.response.pay.WxPayFreeResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyFreeToPayConfirmResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyFreeToPayResponse;
import com.talvonia.tryshopping.pay.AliPayTask;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class PayPropertyFreeActivity extends BaseActivity implements IWXAPIEventHandler {

    LinearLayout items;

    ImageView uniCode;
    ImageView aliPay;
    ImageView weiChat;

    TextView totalMoney;
    TextView itemDate;
    TextView totalMoneyHead;

    LinearLayout layout;

    /**
     * Sum of the prices of the selected coupons, rebuilt by tMoney; it stays 0 until a coupon is
     * toggled, and both payment requests subtract it from totalPrice.
     */
    double couponTotal;


    /**
     * Created and registered once in onStart; the null check there keeps a second receiver from
     * being registered when the activity restarts.
     */
    PayReceiver payReceiver;

    /**
     * Rebuilt on each pay tap from the selected coupons; if no coupons were ever loaded it is
     * never assigned and the requests receive null.
     */
    private List<String> couponIds;

    /**
     * The same list object is drawn by couponList() and toggled in place by load, so its selection
     * flags are the only record of which coupons are chosen.
     */
    private List<PropertyCouponBean> couponList;

    /**
     * One of "TordeRel", "AliPay" or "WxAppPay". It is null until a method row is tapped, and
     * OnClick_goPay rejects a null or empty value.
     */
    private String payType;
    private String feeId;

    /**
     * Bill total before coupons, taken from the ToPayTask response; tMoney compares couponTotal
     * against it.
     */
    private double totalPrice;
    private String feeNo;

    LinearLayout couponParent;

    /**
     * The fee id travels under the extra key "id", which initView reads back.
     */
    public static Intent createIntent(Context context, String feeId) {
        Intent i = new Intent(context, PayPropertyFreeActivity.class);
        i.putExtra("id", feeId);
        return i;
    }

    @Override
    protected int getContentView() {
        return R.layout.propertynotice_cost_pay;
    }

    @Override
    protected void initView() {
        feeId = getIntent().getStringExtra("id");
        // The request starts right away; totals, items and coupons appear only when its response
        // arrives in ToPayTask.onNormal.
        new ToPayTask().send();

    }

    public void OnClick_UniCode() {
        payType = "TordeRel";
        selectPayType(uniCode);
    }

    public void OnClick_AliPay() {
        payType = "AliPay";
        selectPayType(aliPay);
    }

    public void OnClick_WeiChat() {

        payType = "WxAppPay";
        selectPayType(weiChat);

    }

    /**
     * All three icons are cleared before the chosen one is set, so only one method ever shows as
     * selected.
     */
    public void selectPayType(ImageView selectIv) {
        uniCode.setSelected(false);
        aliPay.setSelected(false);
        weiChat.setSelected(false);
        selectIv.setSelected(true);
    }

    /**
     * "TordeRel" is refused with a toast and sends nothing.
     */
    public void OnClick_goPay(View view) {
        // The negated isNotEmpty rejects both a null payType (nothing tapped yet) and an empty
        // one.
        if (!StringUtil.isNotEmpty(payType)) {
            toast("请选择支付方式");
            return;
        }

        if (payType.equals("TordeRel")) {
            toast("目前不支持银联支付");
        } else {

            // couponIds is rebuilt from scratch on each tap so coupons deselected since the last
            // tap drop out; an empty or absent coupon list leaves it unchanged.
            if (CollectionUtil.isNotEmpty(couponList)){
                couponIds = new ArrayList<>();
                for (PropertyCouponBean bean:couponList){
                    if (bean.isSelect()){
                        couponIds.add(bean.getCouponId());
                    }
                }
            }
            if (payType.equals("AliPay")) {

                new GetPayInfoTask().send();

            } else if (payType.equals("WxAppPay")) {

                new WxPayTask().send();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, and among OK results only request code 10000
        // closes the screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10000) {
            OkFinish();
        }
    }

    /**
     * Maps a fee type to its display label ignoring case, so "water" and "WATER" get the same
     * label and any unknown type gets the fallback label; name must not be null because
     * toUpperCase is called on it.
     */
    public String getName(String name){
        if (name.toUpperCase().equals("ELECTRICITY")){
            return "电费";
        }else if (name.toUpperCase().equals("WATER")){
            return "水费";
        }else if (name.toUpperCase().equals("ESTATE")){
            return "物业费";
        }else if (name.toUpperCase().equals("RUBBISH")){
            return "垃圾费";
        }else {
            return "其他";
        }
    }

    /**
     * Rebuilds every coupon row from the list, tagging each row with its index so a tap can pass
     * that position to load. A null or empty list hides the whole coupon section. The container
     * height is set to 48dp per coupon, so three coupons give 144dp and an empty list gives 0.
     */
    public void couponList(List<PropertyCouponBean> list){
        // Old rows are removed first, because load calls this again after each accepted toggle and
        // the rows would otherwise pile up.
        layout.removeAllViews();
        if (CollectionUtil.isNotEmpty(list)){
            for (int i=0;i<list.size();i++) {
                PropertyCouponBean bean = list.get(i);
                LinearLayout lyContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.property_free_item, null);
                lyContainer.setTag(i);
                lyContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load((Integer) v.getTag());
                    }
                });

                ImageView iv_selectImg = (ImageView) lyContainer.findViewById(R.id.iv_selectImg);
                // The icon's selected state mirrors the bean's flag, so redrawing after a toggle
                // is what makes the change visible.
                if (bean.isSelect()) {
                    iv_selectImg.setSelected(true);
                } else {
                    iv_selectImg.setSelected(false);
                }

                TextView tv_money = ((TextView) lyContainer.findViewById(R.id.tv_money));
                tv_money.setText(String.format("￥%s", bean.getPrice()));

                TextView tv_des = ((TextView) lyContainer.findViewById(R.id.tv_des));
                tv_des.setText(Html.fromHtml("(满<font color='#666666'>"+bean.getUseLimitAmt()+"</font>可使用)"));
                layout.addView(lyContainer);
            }
        }else {
            couponParent.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtil.dip2px(48)*(list == null ? 0 : list.size()));
        layout.setLayoutParams(params);
    }

    /**
     * Toggles the coupon at position, remembering its old flag in t, then lets tMoney accept or
     * refuse the new total. For example, with totalPrice 100 and a 30 coupon already chosen,
     * tapping an 80 coupon makes 110, so tMoney refuses, the 80 coupon is set back to unselected
     * and tMoney runs again to restore 30.
     */
    public void load(int position) {
        if (CollectionUtil.isNotEmpty(couponList)){
            boolean t = false;
            if (couponList.contains(couponList.get(position))){
                PropertyCouponBean bean = couponList.get(position);
                t = bean.isSelect();
                if (bean.isSelect()) {
                    bean.setIsSelect(false);
                } else {
                    bean.setIsSelect(true);
                }
            }
            // restore the previous selection if the discount would exceed the total
            if (tMoney()) {
                // Accepted: rows are redrawn so the tapped coupon's icon changes.
                couponList(couponList);
            } else {
                // Refused: the flag is put back and the rows are not redrawn, since their state on
                // screen never changed.
                couponList.get(position).setIsSelect(t);
                // This second call recomputes couponTotal without the refused coupon; without it
                // the payment requests would subtract the rejected sum.
                tMoney();
            }
        }
    }

    /**
     * Resets couponTotal and sums the prices of selected coupons through Utils.parseDouble. A
     * discount equal to the total is allowed and shows 0; only a larger one shows a toast and
     * returns false, leaving the displayed amount unchanged. With totalPrice 120 and coupons 20
     * and 30 selected, couponTotal is 50 and 70 is shown.
     */
    private boolean tMoney() {
        couponTotal = 0;
        if (CollectionUtil.isNotEmpty(couponList)) {
            for (int i = 0; i < couponList.size(); i++) {
                PropertyCouponBean couponBean = couponList.get(i);
                if (couponBean.isSelect()) {
                    couponTotal += Utils.parseDouble(couponBean.getPrice());
                }
            }
        }
        //大于
        if (couponTotal > totalPrice) {

            toast("优惠金额不能大于物业费总额");
            return false;

        } else {

            totalMoney.setText(Utils.MoneyFormat(totalPrice-couponTotal));
            return true;
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        toast("" + baseResp.getType());
    }

    /**
     * The receiver listens for an action equal to this class's name, so a sender must broadcast
     * with exactly that action to reach it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (payReceiver != null) {
            return;
        }
        payReceiver = new PayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PayPropertyFreeActivity.class.getName());
        AppBridge.registerLocalReceiver(payReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBridge.unregisterLocalReceiver(payReceiver);
    }

    /**
     * Closes the screen only when the broadcast's errorCode extra is "0"; any other value leaves
     * the payment screen open.
     */
    public class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("errorCode").equals("0")) {
                OkFinish();
            }
        }
    }

    /**
     * Registers the app id read from a string resource with WeChat, copies the signed fields from
     * the server response's sign info into a PayReq, and hands it to WeChat with sendReq.
     */
    public void wxPay(WxPayFreeResponse response) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(PayPropertyFreeActivity.this, activity.getString(R.string.WX_APP_PAY));
        iwxapi.registerApp(activity.getString(R.string.WX_APP_PAY));

        PayReq req = new PayReq();

        req.appId = response.getSignInfo().getAppId();
        req.partnerId = response.getSignInfo().getPartnerId();
        req.prepayId = response.getSignInfo().getPrepayId();
        req.nonceStr = response.getSignInfo().getNonceStr();
        req.timeStamp = response.getSignInfo().getTimeStamp();
        req.packageValue = response.getSignInfo().getPackageValue();
        req.sign = response.getSignInfo().getSign();

        iwxapi.sendReq(req);
    }

    public void aliPay() {

    }

    /**
     * Loads the bill for feeId, showing a loading indicator for the whole request.
     */
    public class ToPayTask extends AsyncHttpTask<PropertyFreeToPayResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(PropertyFreeToPayResponse response) {
            // Responses arriving while the activity is closing are dropped so no views are
            // touched.
            if (isFinishing()) {
                return;
            }

            // totalPrice is stored before the coupons are drawn so a later tMoney call has the
            // bill total to compare against.
            totalPrice = response.getTotalMoney();
            feeNo = response.getFeeNo();
            totalMoney.setText(Utils.MoneyFormat(response.getTotalMoney()));
            totalMoneyHead.setText(Utils.MoneyFormat(response.getTotalMoney()));
            // The fee date is shown only when payStatus is exactly "Y"; this comparison is
            // case-sensitive.
            if (response.getPayStatus().equals("Y")){
                itemDate.setText(response.getFeeDate());
            }

            if (CollectionUtil.isNotEmpty(response.getItems())) {
                for (PropertyFreeItems itemsBean : response.getItems()) {

                    LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_property_cost, null);
                    ((TextView) layout.findViewById(R.id.tv_propertyName)).setText(getName(itemsBean.getFeeType()));
                    ((TextView) layout.findViewById(R.id.tv_unitPrice)).setText(itemsBean.getUnitPrice() + "");
                    ((TextView) layout.findViewById(R.id.tv_feeTypeName)).setText(itemsBean.getFeeTypeName());
                    ((TextView) layout.findViewById(R.id.tv_quantity)).setText(itemsBean.getQuantity() + "");
                    ((TextView) layout.findViewById(R.id.tv_unitName)).setText(itemsBean.getUnitName());
                    ((TextView) layout.findViewById(R.id.tv_total)).setText(String.format("%s", itemsBean.getUnitPrice() * itemsBean.getQuantity()));

                    items.addView(layout);
                }

            }
            items.setVisibility(View.VISIBLE);

            // The rows are drawn from the response list before the field is assigned; both then
            // refer to the same list, so toggles in load act on the drawn coupons.
            couponList(response.getCoupon());
            couponList = response.getCoupon();
        }

        @Override
        protected BaseRequest getRequest() {
            return new PropertyFreeToPayRequest(feeId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Confirms the payment with the server, then for Alipay runs AliPayTask; success shows a toast
     * and closes the screen, failure shows a toast and keeps it open.
     */
    public class GetPayInfoTask extends AsyncHttpTask<PropertyFreeToPayConfirmResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(PropertyFreeToPayConfirmResponse response) {
            if (isFinishing()) {
                return;
            }

            if (payType.equals("WxAppPay")) {

            } else if (payType.equals("AliPay")) {

                new AliPayTask(activity) {
                    @Override
                    protected void onPostExecute(Boolean success) {
                        super.onPostExecute(success);
                        if (success) {
                            toast("付款成功");
                            OkFinish();
                        } else {
                            toast("支付失败");
                        }
                    }
                }.execute();

            }

        }


        @Override
        protected BaseRequest getRequest() {
            // Sends the amount after coupons, e.g. totalPrice 100 with couponTotal 30 sends 70,
            // along with the chosen method and coupon ids.
            return new PropertyFreeToPayConfirmRequest(feeId, payType, totalPrice-couponTotal, couponIds);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    /**
     * Fetches signed WeChat payment parameters from the server and passes them to wxPay.
     */
    public class WxPayTask extends AsyncHttpTask<WxPayFreeResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(WxPayFreeResponse response) {
            super.onNormal(response);
            if (isFinishing()) {
                return;
            }
            wxPay(response);

        }

        @Override
        protected BaseRequest getRequest() {
            // Uses the same amount after coupons as the Alipay confirm request.
            return new WxPayFreeRequest(feeId, totalPrice-couponTotal, couponIds);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
