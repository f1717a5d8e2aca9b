/*
 * Confirms a change to an existing order. It shows the original total, the new total and the
 * difference, loads the payment accounts for the order, lets the user pick one, and submits the
 * change request with the difference as the amount to pay. The launching intent carries the order
 * id, the original and new money and volume, and the change request as JSON. setView runs
 * initIntent before getAccountList, so payMoney is already known before any account arrives.
 * Volume rows appear only when a stored preference is on. After a successful submit, the order
 * detail screen opens.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_accountReqs_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_change_order_pay_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_changeDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoChangeOrderAccountList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DingHuoChangeOrderActivity extends XBaseActivity {

    /**
     * This is deserialized from extra "5" and stays null when that extra is empty. onClick fills
     * in its accountReqs before sending it.
     */
    private Request_changeDingHuoOrder request;
    private String orderId;
    /**
     * This is the new total minus the original total, for example 120.00 - 100.00 = 20.00. It is
     * negative when the new total is lower. When it is zero, no payment account is required.
     */
    private double payMoney;

    private boolean openCheckVolume;

    private X1Adapter_ListView adapter;
    private List<Bean_change_order_pay_info> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.a_act_dinghuo_change_order;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("确认改单");
        // The preference defaults to false, which keeps the three volume rows hidden.
        openCheckVolume = XSharePreferencesUtils.getBoolean("SP_openCheckVolume",false);
        initIntent();
        initListView();
        initBottomBar();
        getAccountList();
    }

    private void initIntent() {
        orderId = getIntent().getStringExtra("0");
        double originalAmount = getIntent().getDoubleExtra("1",0.00);
        double originalVolume = getIntent().getDoubleExtra("2",0.00);
        double totalMoneyPrm = getIntent().getDoubleExtra("3",0.00);
        double totalVolumePrm = getIntent().getDoubleExtra("4",0.00);
        String requestStr = getIntent().getStringExtra("5");
        if (!TextUtils.isEmpty(requestStr)) {
            request = XJsonUtils.json2Obj(requestStr, Request_changeDingHuoOrder.class);
        }

        setTextView(R.id.tv_originalMoney,"￥"+ XNumberUtils.formatDoubleX(originalAmount));
        setTextView(R.id.tv_money,"￥"+ XNumberUtils.formatDoubleX(totalMoneyPrm));
        // Computed once here, the value is shown both as the difference and as the amount to pay,
        // and it is sent unchanged on submit.
        payMoney = XNumberUtils.sub(totalMoneyPrm,originalAmount);
        setTextView(R.id.tv_diffMoney,"￥"+ XNumberUtils.formatDoubleX(payMoney));
        setTextView(R.id.tv_payMoney,"￥"+ XNumberUtils.formatDoubleX(payMoney));
        if (openCheckVolume) {
            setVisibility(R.id.layout_originalVolume,View.VISIBLE);
            setVisibility(R.id.layout_volume,View.VISIBLE);
            setVisibility(R.id.layout_diffVolume,View.VISIBLE);
            // Volumes are divided by 1,000,000 before display in m³, so 2,500,000 becomes 2.5.
            setTextView(R.id.tv_originalVolume,XNumberUtils.formatDouble(3,originalVolume/1000000)+"m³");
            setTextView(R.id.tv_volume,XNumberUtils.formatDouble(3,totalVolumePrm/1000000)+"m³");
            setTextView(R.id.tv_diffVolume,XNumberUtils.formatDouble(3,XNumberUtils.sub(totalVolumePrm,originalVolume)/1000000)+"m³");
        }
    }

    private void initBottomBar() {
        View common_bottombar = api.getView(activity, R.layout.common_bottombar);
        common_bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        // Submit is wired only through this bar, since getOnClickListenerViewIds registers no ids.
        layout_xFooterBar.addView(common_bottombar);
    }

    private void initListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listView);
        listView.setDividerHeight(1);
        // The adapter renders the shared list field, so clearing or refilling that list and then
        // calling notifyDataSetChanged is enough to redraw.
        adapter = new X1Adapter_ListView(R.layout.d_item_dinghuo_paylist , list, new int[0], new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_change_order_pay_info sbean = list.get(position);
                holder.setTextView(R.id.tv_payName, sbean.paySubcategoryName);
                holder.getTextView(R.id.tv_yue).setBackgroundColor(Color.parseColor("#ffa32b"));
                holder.getImageView(R.id.iv_select).setSelected(sbean.isSelect);
                // An account named "AccountPay" (compared ignoring case) gets the fixed account
                // icon and shows its amount as a balance. Every other account hides the balance
                // and loads its logo from logoUrlFull, with the same icon as placeholder and
                // fallback.
                if (sbean.paySubcategoryName.equalsIgnoreCase("AccountPay")) {
                    holder.setImageView(R.id.iv_payType,R.mipmap.ic_account);
                    holder.setVisibility(R.id.tv_yue,View.VISIBLE);
                    holder.setTextView(R.id.tv_yue,XNumberUtils.formatDoubleXX(2,sbean.amount));
                }
                else {
                    holder.setVisibility(R.id.tv_yue,View.GONE);
                    XGlideUtils.loadImage(activity,sbean.logoUrlFull,holder.getImageView(R.id.iv_payType), R.mipmap.ic_account,R.mipmap.ic_account);
                }
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_change_order_pay_info sbean = list.get(position);
                // Selection is single: every row is cleared first and only then is the tapped row
                // set, so at most one account stays selected.
                for (Bean_change_order_pay_info cbean : list) {
                    cbean.isSelect = false;
                }
                sbean.isSelect = true;
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
        listView.setAdapter(adapter);
    }

    private void getAccountList() {
        showLoad();
        apii.getDingHuoChangeOrderAccountList(activity, orderId, new XResponseListener2<Response_getDingHuoChangeOrderAccountList>() {
            @Override
            public void succeed(Response_getDingHuoChangeOrderAccountList b, Map<String, String> head) {
                hideLoad();
                if (b != null && b.data!=null) {
                    // The fetched accounts replace the list rather than being appended to it.
                    list.clear();
                    list.addAll(b.data);
                    // A lone account is preselected, so the user can submit without tapping it.
                    if (list.size()==1) {
                        list.get(0).isSelect = true;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void failed(String code, String errormsg) {
                hideLoad();
                toast(errormsg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.tv_submit) {

            List<Bean_accountReqs_info> accountReqs = new ArrayList<>();
            // Only the first selected account is taken (break), and only when payMoney is
            // non-zero. The loop never adds a row when the amount is zero.
            for (Bean_change_order_pay_info bean : list) {
                if (bean.isSelect) {
                    if (payMoney!=0) {
                        Bean_accountReqs_info payInfo = new Bean_accountReqs_info();
                        payInfo.accountId = bean.paySubcategoryId;
                        payInfo.accountName = bean.paySubcategoryName;
                        payInfo.accountCode = bean.paySubcategoryCode;
                        payInfo.amount = payMoney;//需要支付给服务器的钱
                        accountReqs.add(payInfo);
                        break;
                    }
                }
            }
            // With a non-zero difference and no selected account, submit is blocked. With a zero
            // difference, the request goes out with an empty account list.
            if (accountReqs.size()==0 && payMoney!=0) {
                toast("请选择支付方式");
                return;
            }
            // The list is replaced on every submit, so a retry after a failure does not pile up
            // entries.
            request.accountReqs = accountReqs;

            doChangeOrder();
        }
    }

    private void doChangeOrder() {
        showLoad();
        apii.changeDingHuoOrder(activity, request, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseMap) {
                hideLoad();
                // Only on success does the order detail screen open for the same orderId. A
                // failure leaves the user here to retry.
                api.startActivitySerializable(activity, DingHuoOrderDetailActivity.class,true,orderId);
            }
            @Override
            public void failed(String code, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

}
