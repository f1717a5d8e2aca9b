/*
 * Shows the result of paying for or submitting an order (订货) and routes the user onward. setView
 * reads the tag, order id, amount, pay type and status from intent extras "0" to "4", plus "5" for
 * offline payment. It then sets the title, icon and text for four cases: offline payment or any
 * other pay type, each with a status of exactly "成功" or anything else. Both back paths go to the
 * app's main screen on success and otherwise close the page. The order-detail entry chooses a list
 * screen and a detail screen from the tag, the current client type and the pay type.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderDetailActivity_mgr;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderListActivity_mgr;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.DaKuanOrderDetailActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class PayResultDingHuoActivity extends XBaseActivity {
    
    /**
     * Identifies which entry opened this page; onClick compares it with fixed tag strings to
     * choose the destination screens.
     */
    String tag;
    String orderId;
    double totalPayMoney;
    String payType;
    String payStatus;
    String orderNo;
    
    
    @Override
    public void setView() {
        //跳页传入当前页面的标识，订单id,付款总金额，支付方式，支付状态
        tag = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");
        // Defaults to 0.00 when extra "2" is absent.
        totalPayMoney = getIntent().getDoubleExtra("2", 0.00);
        payType = getIntent().getStringExtra("3");
        payStatus = getIntent().getStringExtra("4");
        
        //线下支付
        if (payType.equals("线下支付")){
            // Extra "5" is read only in the offline branch, where it fills the submission text
            // below; for other pay types orderNo stays null.
            orderNo = getIntent().getStringExtra("5");
            // The null check means any status other than exactly "成功", including a missing one,
            // takes the failure title and icon.
            if (payStatus != null && payStatus.equals("成功")) {
                setXTitleBar_CenterText("提交成功");
                setImageView(R.id.iv_payStatus, R.mipmap.chenggong);
            } else {
                setXTitleBar_CenterText("提交失败");
                setImageView(R.id.iv_payStatus, R.mipmap.shibai);
            }
            // An orderNo of "D001" shows "您的打款单D001已提交".
            setTextView(R.id.tv_payType,"您的打款单"+orderNo+"已提交");
            
            setVisibility(R.id.layout_other, View.VISIBLE);
            setTextView(R.id.tv_other, "请耐心等待审核结果");
        }else {
            if (payStatus != null && payStatus.equals("成功")) {
                setXTitleBar_CenterText("支付成功");
                setImageView(R.id.iv_payStatus, R.mipmap.chenggong);
            } else {
                setXTitleBar_CenterText("支付失败");
                setImageView(R.id.iv_payStatus, R.mipmap.shibai);
                
            }
            setTextView(R.id.tv_payType, payType);
            setVisibility(R.id.layout_other, View.GONE);
        }
        // The status is shown as its raw text in both branches.
        setTextView(R.id.tv_payStatus, payStatus);
        setTextView(R.id.tv_payAmount, "¥" + XNumberUtils.formatDoubleXX(2,totalPayMoney));
    }
    
    @Override
    public void onBackPressed() {
        //手机自带返回键事件：成功回主页，否则关闭
        if (payStatus != null && payStatus.equals("成功")) {
            // Applies the same success test as the title-bar back button in onClick, so both back
            // paths behave alike.
            startActivityWithAnim(App.getMainClass(), true);
        }else {
            finish();
        }
    }
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                //返回事件：成功回主页，否则关闭
                if (payStatus != null && payStatus.equals("成功")) {
                    startActivityWithAnim(App.getMainClass(), true);
                }else {
                    finish();
                }
                break;
            case R.id.ll_orderDetail:
                //总经理端的入口跳转总经理菜单的订货单列表，其他跳转普通订货单列表
                if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) || "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag) || ("TAG_UnderLinePay_DingHuo".equals(tag) && App.curClient.equals(App.Client_mgr))) {
                    startActivityWithAnim(DingHuoOrderListActivity_mgr.class, true);
                }else {
                    startActivityWithAnim(DingHuoOrderListActivity.class, true);
                }
                //总经理订货入口进入总经理订单详情
                if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) || "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
                    // The detail screen is started right after the list, so it ends up on top of
                    // it. Manager tags open the manager detail; otherwise offline payment opens
                    // the remittance detail and any other pay type opens the normal order detail.
                    // For example, the offline-pay tag on the manager client opens the manager
                    // list, then DaKuanOrderDetailActivity.
                    startActivityWithAnim(DingHuoOrderDetailActivity_mgr.class, true, orderId);
                }else {
                    //线下支付的给打款单明细，反之正常订单详情
                    if (payType.equals("线下支付")) {
                        startActivityWithAnim(DaKuanOrderDetailActivity.class, true, orderId);
                    }else {
                        startActivityWithAnim(DingHuoOrderDetailActivity.class, true, orderId);
                    }
                }
                
                break;
        }
    }
    
    @Override
    public int[] getOnClickListenerViewIds() {
        // Only the order-detail entry is registered here.
        return new int[]{
                R.id.ll_orderDetail,
        };
    }
    
    
    @Override
    public int getContentView() {
        return R.layout.a_activity_pay_result_dinghuo;
    }
}
