/*
 * Lets the user choose a recharge amount for an account and passes it on to
 * ChongZhi_for_ZJGLActivity. setView reads the account id, group name and balance from the intent,
 * builds the confirm bar, the custom-amount field, a two-column amount grid and a coupon list, and
 * then requests the rechargeable options. A successful response fills list with the fixed options,
 * plus one blank item at the end when custom recharge is enabled. Tapping a grid item sets
 * lastSelect and currentItem and shows that item's coupons, gift amount and remark. The confirm
 * button reads that selection, so nothing can be submitted until an item has been tapped.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Account_rechargeable_custom_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Account_rechargeable_give_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Account_rechargeable_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_amountGiveDto_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_get_account_rechargeable_list;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择充值金额
 */
public class AccountRechargeActivity extends XBaseActivity {
    /**
     * Read from intent extra "0", sent with the option request and forwarded on submit.
     */
    private String accountId;
    /**
     * Read from extra "2" (0 if missing) and forwarded unchanged to the next screen.
     */
    private double balance;  //当前余额
    /**
     * Index in list of the selected item, or -1 before any tap; onClick refuses to submit while it
     * is negative, and onItemClick uses it to clear the previous highlight.
     */
    private int lastSelect = -1;
    public X1Adapter_ListView adapter_coupon;

    @Override
    public void setView() {
        setXTitleBar_CenterText("充值金额");
        accountId = getIntent().getStringExtra("0");
        String groupName = getIntent().getStringExtra("1");
        setTextView(R.id.tv_account, groupName);
        balance = getIntent().getDoubleExtra("2", 0);
        setTextView(R.id.tv_yue, XNumberUtils.formatDoubleX(balance));

        // The request runs last because its success callback sets the hint on et_qitajine and
        // notifies helper.adapter, and both are created by these init calls.
        initBottomBar();
        initEditText();
        initAmountListView();
        initCouponListView();
        getAccountRechargeableList();
    }

    private EditText et_qitajine;

    private void initEditText() {
        et_qitajine = getEditText(R.id.et_qitajine);
        et_qitajine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the hint at 14dip, and any typed text grows to 23dip.
                if (TextUtils.isEmpty(s)) {
                    et_qitajine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else {
                    et_qitajine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                }
            }
        });
    }

    private void initBottomBar() {
        View barView = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) barView.findViewById(R.id.tv_submit);
        tv_submit.setText("确定");
        // The activity's own onClick handles this tap through its R.id.tv_submit case.
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(barView);
    }

    /**
     * Set from the response; its range start and end feed both the input hint and the bounds check
     * in onClick.
     */
    private Bean_Account_rechargeable_custom_info customRechargeInfo;

    /**
     * 金额列表
     */
    public XRecyclerViewHelper helper;
    /**
     * Backs the amount grid: fixed options first, then, when isCustomRecharge is true, one blank
     * item last.
     */
    public List<Bean_Account_rechargeable_info> list = new ArrayList<>();
    /**
     * When true, the last position in list is treated as the "other amount" entry by both
     * viewHolder and onItemClick.
     */
    private boolean isCustomRecharge;

    private void initAmountListView() {
        helper = new XRecyclerViewHelper(activity, R.id.recyclerView,
                new X1Adapter_RecyclerView_addHeaderFooter(list,
                        R.layout.d_listview_item_kuaisuyouhui, null, new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder,
                                           int position) {
                        Bean_Account_rechargeable_info data = list.get(position);

                        // The custom last row shows the "other" label instead of an amount and
                        // hides the activity badge.
                        if (position == list.size() - 1 && isCustomRecharge) {
                            holder.setVisibility(R.id.iv_huodong, View.GONE);

                            //就在这里隐藏和显示其它金额
                            holder.setVisibility(R.id.layout_jine, View.GONE);
                            holder.setVisibility(R.id.tv_qita, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.layout_jine, View.VISIBLE);
                            holder.setVisibility(R.id.tv_qita, View.GONE);

                            holder.setVisibility(R.id.tv_money, View.GONE);

                            holder.setTextView(R.id.tv_faceMoney, XNumberUtils.formatDoubleX(data.rechargeAmount));
                            // The activity badge appears when the option gives coupons (giveCount
                            // > 0) or has a gift amount.
                            holder.setVisibility(R.id.iv_huodong, data.giveCount > 0 || data.amountGiveDto != null ? View.VISIBLE : View.GONE);
                        }

                        // Background follows isUserSelect, which onItemClick flips, so rows must
                        // be rebound after each tap.
                        holder.getItemView(R.id.ll_bg).setBackgroundResource(data
                                .isUserSelect ? R.drawable.bg_f4faff_10_selected
                                : R.drawable.bg_f4faff_10);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view,
                                            int position) {
                        // A tap on the already-selected item does nothing, so the coupon list is
                        // not refilled.
                        if (lastSelect == position) return;
                        currentItem = list.get(position);

                        // Clears the old flag so at most one row is highlighted; on the first tap
                        // lastSelect is -1 and this is skipped.
                        if (lastSelect >= 0) {
                            list.get(lastSelect).isUserSelect = false;
                        }
                        currentItem.isUserSelect = true;
                        lastSelect = position;


                        //优惠券
                        if (currentItem.giveCount > 0) {
                            setVisibility(R.id.ll_coupon, View.VISIBLE);
                            setTextView(R.id.tv_giftMsg, "充值" + XNumberUtils.formatDoubleX
                                    (currentItem.rechargeAmount) + "元赠送" +
                                    currentItem.giveCount + "张优惠券");
                            // The list is refilled in place because adapter_coupon was built on
                            // this same list object.
                            list_coupon.clear();
                            list_coupon.addAll(currentItem.gives);
                            adapter_coupon.notifyDataSetChanged();
                        } else {
                            setVisibility(R.id.ll_coupon, View.GONE);
                        }

                        //金额赠送
                        if (currentItem.amountGiveDto != null) {
                            setVisibility(R.id.ll_amountGive, View.VISIBLE);
                            setTextView(R.id.tv_amountGiveMsg,
                                    getAmountGiveMsg(currentItem.amountGiveDto));
                        } else {
                            setVisibility(R.id.ll_amountGive, View.GONE);
                        }

                        //其它说明
                        if (!TextUtils.isEmpty(currentItem.remark)) {
                            setVisibility(R.id.layout_actionMsg, View.VISIBLE);
                            setTextView(R.id.tv_item_remark, currentItem.remark);
                        } else {
                            setVisibility(R.id.layout_actionMsg, View.GONE);
                        }

                        //其它金额
                        setVisibility(R.id.layout_qitajine,
                                position == list.size() - 1 && isCustomRecharge ? View.VISIBLE : View.GONE);

                        // Rebinds every row so that both the old and the new selection redraw
                        // their backgrounds.
                        helper.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder,
                                                View view, int position) {

                    }
                }));
        helper.recyclerView.setHasFixedSize(true);
        // With nested scrolling off and canScrollVertically returning false, the grid does not
        // scroll itself and scrolling is left to the surrounding layout.
        helper.recyclerView.setNestedScrollingEnabled(false);

        // Two columns, so for example five options plus the custom row take three rows.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        helper.recyclerView.setLayoutManager(linearLayoutManager);
        helper.recyclerView.setItemAnimator(new DefaultItemAnimator());
        helper.recyclerView.setAdapter(helper.adapter);
    }

    /**
     * Fills giveAmount, accountName and both dates, passed through App.formatDate, into the
     * message; a giveAmount of 50 appears as "赠送50元至…".
     */
    private CharSequence getAmountGiveMsg(Bean_amountGiveDto_info amountGive) {
        return String.format("赠送%s元至%s，赠送金额有效期范围为%s~%s", amountGive.giveAmount, amountGive.accountName,
                App.formatDate(amountGive.startActiveDate), App.formatDate(amountGive.activeDate));
    }

    /**
     * 每笔充值，可赠送优惠券详细
     */
    public List<Bean_Account_rechargeable_give_info> list_coupon = new ArrayList<>();

    private void initCouponListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listview_youhuiquan);
        // Coupon rows are drawn without dividers.
        listView.setDividerHeight(0);
        adapter_coupon = new X1Adapter_ListView(
                R.layout.d_listview_item_chongzhi_youhuiquan, list_coupon,
                null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder,
                                   int position) {
                Bean_Account_rechargeable_give_info data = list_coupon.get(position);
                holder.setTextView(R.id.tv_name, data.giveName);
                // The coupon quantity is shown as "×" followed by the formatted giveAmount.
                holder.setTextView(R.id.tv_count, "×" + XNumberUtils.formatDoubleX(data.giveAmount));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listView.setAdapter(adapter_coupon);
    }

    /**
     * Shows a loading indicator that both callbacks hide; on failure only the server message is
     * toasted and the current list is kept.
     */
    private void getAccountRechargeableList() {
        showLoad();
        apii.getAccountRechargeableList(activity, accountId, LoginManager.getCompanyId(),
                new XResponseListener2<Response_get_account_rechargeable_list>() {
                    @Override
                    public void succeed(Response_get_account_rechargeable_list response, Map<String, String> headers) {
                        hideLoad();
                        // A null data payload only hides the loader and leaves the grid unchanged.
                        if (response.data != null) {
                            // The list is rebuilt from scratch, so calling this again does not
                            // duplicate options.
                            list.clear();

                            if (response.data.fixedRechargeInfoList.size() > 0) {
                                list.addAll(response.data.fixedRechargeInfoList);
                            }

                            customRechargeInfo = response.data.customRechargeInfo;

                            // Only the exact string "1" enables custom recharge; any other value
                            // leaves only the fixed options.
                            isCustomRecharge = customRechargeInfo.b2bAccountRechargeAmountRangeEnable.equals("1");
                            if (isCustomRecharge) {
                                // This blank placeholder is recognised by its position at the end
                                // of the list, not by its contents.
                                Bean_Account_rechargeable_info customData = new Bean_Account_rechargeable_info();
                                list.add(customData);

                                // With a range of 100 to 5000 the hint reads "请输入100~5000的整数".
                                et_qitajine.setHint("请输入" + customRechargeInfo.b2bAccountRechargeAmountRangeStart +
                                        "~" + customRechargeInfo.b2bAccountRechargeAmountRangeEnd + "的整数");
                            }

                            helper.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(String code, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
    }

    /**
     * Set together with lastSelect in onItemClick, so it is non-null whenever lastSelect >= 0.
     */
    private Bean_Account_rechargeable_info currentItem;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_submit:
                if (lastSelect < 0) {
                    toast("请先选择充值金额.");
                    return;
                }

                double rechargeAmount = currentItem.rechargeAmount;

                // A non-positive amount on the selected item switches to reading the typed amount
                // from et_qitajine.
                if (rechargeAmount <= 0) {
                    String qitajine = getEditText(R.id.et_qitajine).getText().toString().trim();
                    if (TextUtils.isEmpty(qitajine)) {
                        toast("请输入充值金额.");
                        return;
                    }
                    try {
                        rechargeAmount = XNumberUtils.string2Double(qitajine);
                    } catch (Exception e1) {
                        L.sdk(e1);
                        toast("请输入正确的金额.");
                        return;
                    }
                    // Accepts only positive values within the inclusive range; with a range of 100
                    // to 5000, the values 50 and 6000 are rejected and 100 and 5000 pass.
                    if (rechargeAmount <= 0 || rechargeAmount < XNumberUtils.string2Double(
                            customRechargeInfo.b2bAccountRechargeAmountRangeStart) ||
                            rechargeAmount > XNumberUtils.string2Double(
                                    customRechargeInfo.b2bAccountRechargeAmountRangeEnd)
                            ) {
                        toast("请输入" + customRechargeInfo.b2bAccountRechargeAmountRangeStart +
                                "~" + customRechargeInfo.b2bAccountRechargeAmountRangeEnd + "的整数");
                        return;
                    }
                }

                // This is the same object as currentItem; its id, the account id, the balance and
                // the final amount (preset or typed) are passed on in that order.
                Bean_Account_rechargeable_info data = list.get(lastSelect);
                startActivityWithAnim(ChongZhi_for_ZJGLActivity.class, false, accountId,
                        data.id, balance, rechargeAmount);
                break;
        }
    }


    @Override
    public int getContentView() {
        return R.layout.a_act_account_recharge;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here, because the submit listener is attached directly in
        // initBottomBar.
        return new int[]{};
    }


}
