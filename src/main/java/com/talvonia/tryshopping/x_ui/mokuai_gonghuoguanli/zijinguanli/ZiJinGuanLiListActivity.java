/*
 * Shows the fund-account summary: a top bar with the available amount, and one list that puts the
 * visible fixed fund rows first and the custom accounts after them. Each load asks for the
 * "Balance" fund list and refreshes both backing lists, and the adapter's counts are overridden to
 * cover both. Row buttons open recharge, withdraw, or ZhangHuListActivity with an account key; for
 * fixed rows that key comes from the row name, and for custom rows it is the account id. The
 * title-bar image opens a popup with two detail links, and tapping the amount shows an explanatory
 * dialog.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.WithdrawActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.WithdrawDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_dinghuoshang_OrdFunds;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_zidingyizhanghu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Syscompany_zjglList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zijinguanliList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZiJinGuanLiListActivity extends XBasePageListActivity {
    /**
     * Fixed fund rows; only entries whose show flag is true are kept, and they take the first
     * adapter positions.
     */
    private List<Bean_AccountInfo_dinghuoshang_OrdFunds> list = new ArrayList<>();
    /**
     * Custom accounts; they take adapter positions starting at list.size().
     */
    private List<Bean_AccountInfo_zidingyizhanghu> list1 = new ArrayList<>();
    /**
     * Read once, when the view is set up; it decides whether the bond row shows its detail button.
     */
    private boolean isShowBond;
    private TextView tv_amount;
    /**
     * Taken from the last successful response; when true, rows named for credit show the frozen
     * marker.
     */
    private boolean freeze;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("资金管理");
        setXTitleBar_RightImage(R.mipmap.tianjia);
        isShowBond = XSharePreferencesUtils.getBoolean("SP_Shanghu_baozhengjin");
        // Built during setup so that pop_add exists before the title-bar image can be tapped.
        initPopView();
        initTopBar();
    }

    private void initTopBar() {
        View topBarView = api.getView(activity, R.layout.c_topbar_capital_info);
        tv_amount = (TextView) topBarView.findViewById(R.id.tv_amount);
        // The activity is the listener, and onClick handles tv_amount.
        tv_amount.setOnClickListener(this);
        layout_topbar.addView(topBarView);
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // Whatever page is asked for, the success handler clears list before refilling it, so rows
        // never build up across pages.
        apii.zijinguanliList_forGongHuoGuanLi(activity, PageIndex, "Balance", null,
                null, null, null, null,
                new XResponseListener<Response_zijinguanliList>() {
                    @Override
                    public void succeed(Response_zijinguanliList response) {
                        // The refresh indicator is stopped on both success and failure.
                        setSwipeRefreshLayoutIsRefreshing(false);
                        Bean_Syscompany_zjglList info = response.Syscompany;
                        // A null Syscompany leaves the previous rows, amount and freeze flag
                        // unchanged.
                        if (info != null) {
                            freeze = info.freeze;

                            tv_amount.setText(String.format("可用余额：%s", XNumberUtils.formatDoubleX(info.availableAmount)));
                            List<Bean_AccountInfo_dinghuoshang_OrdFunds> data = info.OrdFunds;
                            list.clear();
                            if(data!=null){
                                for(Bean_AccountInfo_dinghuoshang_OrdFunds ordFunds : data){
                                    if(ordFunds.show){
                                        list.add(ordFunds);
                                    }
                                }
                            }

                            // This local list hides the field of the same name until the block
                            // ends. list1 is replaced only when customAccounts is non-null;
                            // otherwise the old custom rows stay.
                            List<Bean_AccountInfo_zidingyizhanghu> list = info.customAccounts;
                            if(list!=null){
                                list1.clear();
                                list1.addAll(list);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_zijinguanli,
                new int[]{R.id.tv_chongzhi, R.id.tv_withdraw, R.id.tv_detail},
                new X1BaseListener() {
                    // Computed once per adapter and reused for every row's padding.
                    private int dp10 = api.dp2px(10);

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        boolean isRecharge;
                        boolean isWithdrawAble;
                        double moneyTotal;
                        String id;
                        String name;
                        double withdrawRate;
                        String accountId = null;
                        // Maps positions across both lists: with 3 fixed rows, position 4 reads
                        // list1.get(1).
                        if(position<list.size()){
                            Bean_AccountInfo_dinghuoshang_OrdFunds bean = list.get(position);
                            isRecharge = bean.isRecharge == 1;
                            isWithdrawAble = bean.withdrawAble;
                            moneyTotal = bean.moneyTotal;
                            // Fixed rows send a null id to the recharge and withdraw screens;
                            // their detail key comes from the name instead.
                            id = null;
                            name = bean.name;
                            withdrawRate = bean.withdrawRate;

                            // These names map to the keys ZhangHuListActivity routes on. A name
                            // that matches none leaves accountId null, and that screen then uses
                            // its custom-account request.
                            if(name.equals("账户金额")){
                                accountId = "account";
                            }else if(name.equals("授信金额")){
                                accountId = "credit";
                            }else if(name.equals("保证金")){
                                accountId = "bond";
                            }
                        }else{
                            Bean_AccountInfo_zidingyizhanghu bean = list1.get(position - list.size());
                            isRecharge = bean.recharge;
                            isWithdrawAble = bean.isWithdrawAble;
                            moneyTotal = bean.balance;
                            id = bean.id;
                            name = bean.accountName;
                            withdrawRate = bean.withdrawRate;
                            accountId = id;
                        }

                        // Recharge and withdraw act only when the row's flag allows it; detail
                        // always opens. The extras are id, name and amount for recharge, and id,
                        // amount and rate for withdraw.
                        if (view.getId() == R.id.tv_chongzhi && isRecharge) {
                            startActivityWithAnim(AccountRechargeActivity.class, false,
                                    id, name, moneyTotal);
                        } else if (view.getId() == R.id.tv_withdraw && isWithdrawAble) {
                            startActivityWithAnim(WithdrawActivity.class, false,
                                    id, moneyTotal, withdrawRate);
                        } else if (view.getId() == R.id.tv_detail) {
                            startActivityWithAnim(ZhangHuListActivity.class, false, accountId);
                        }
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        // Only the first row gets top padding, so the cards are spaced 10dp apart
                        // with a 10dp margin above the first one.
                        holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                        boolean isRecharge;
                        boolean isWithdrawAble;
                        double moneyTotal;
                        String name;

                        if(position<list.size()){
                            Bean_AccountInfo_dinghuoshang_OrdFunds bean = list.get(position);
                            moneyTotal = bean.moneyTotal;
                            isRecharge = bean.isRecharge == 1;
                            isWithdrawAble = bean.withdrawAble;
                            name = bean.name;

                            // Detail is hidden first and then shown again for known names, so a
                            // reused holder does not keep a stale visibility.
                            holder.setVisibility(R.id.tv_detail, View.GONE);
                            if (name.equals("账户金额")) {
                                holder.setImageView(R.id.iv_tag, R.mipmap.zhanghujine);
                                holder.setVisibility(R.id.tv_detail, View.VISIBLE);
                            } else if (name.equals("保证金")) {
                                holder.setImageView(R.id.iv_tag, R.mipmap.baozhengjin);
                                holder.setVisibility(R.id.tv_detail, isShowBond ? View.VISIBLE : View.GONE);
                            } else if (name.equals("授信金额")) {
                                holder.setImageView(R.id.iv_tag, R.mipmap.shouxinjine);
                                holder.setVisibility(R.id.tv_detail, View.VISIBLE);
                            }
                        }else{
                            Bean_AccountInfo_zidingyizhanghu bean = list1.get(position - list.size());
                            moneyTotal = bean.balance;
                            isRecharge = bean.recharge;
                            // For custom accounts, the withdraw button needs both isWithdrawAble
                            // and rebate.
                            isWithdrawAble = bean.isWithdrawAble && bean.rebate;
                            name = bean.accountName;

                            // The Glide load uses custom_account as the placeholder and the error
                            // image; without a URL, that image is set directly.
                            if(!TextUtils.isEmpty(bean.logoUrlFull)){
                                XGlideUtils.loadImage(activity, bean.logoUrlFull, holder.getImageView(R.id.iv_tag),
                                        R.mipmap.custom_account, R.mipmap.custom_account);
                            }else{
                                holder.setImageView(R.id.iv_tag, R.mipmap.custom_account);
                            }
                            holder.setVisibility(R.id.tv_detail, View.VISIBLE);
                        }

                        // Always shows two decimal places after the currency mark.
                        holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDoubleXX(2, moneyTotal));
                        holder.setVisibility(R.id.tv_chongzhi, isRecharge ? View.VISIBLE : View.GONE);
                        holder.setVisibility(R.id.tv_withdraw, isWithdrawAble ? View.VISIBLE : View.GONE);
                        holder.setTextView(R.id.tv_name, name);
                        // The frozen marker needs freeze to be set and a name equal to "授信金额" or
                        // "临时授信金额".
                        holder.setVisibility(R.id.tv_frozen, (freeze && (name.equals("授信金额") || name.equals("临时授信金额"))) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                }) {
            // Both counts are overridden because the adapter was given only list; without this,
            // the custom accounts would never be bound.
            @Override
            public int getItemCount() {
                return list.size()+list1.size();
            }

            @Override
            public int getRealItemCount() {
                return list.size()+list1.size();
            }
        };
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * Created once in initPopView and reused each time the title-bar image is tapped.
     */
    private PopupWindow pop_add;

    private void initPopView() {
        View view_pop = api.getView(activity, R.layout.c_pop_zjgl_add);

        view_pop.findViewById(R.id.tv_dakuanDetail).setOnClickListener(this);
        view_pop.findViewById(R.id.tv_withdrawDetail).setOnClickListener(this);

        // Width comes from App.menu_pop_listview_width in dp, and the background is fully
        // transparent.
        pop_add = api.createPopupWindow(view_pop, api.dp2px(App.menu_pop_listview_width), ActionBar.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first, then the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                pop_add.showAsDropDown(v);
                break;
            case R.id.tv_amount:
                // Explains the available amount as account balance plus credit plus temporary
                // credit; the only button closes the dialog.
                api.createAlertDialog(activity, "可用余额说明", "可用余额=账户余额+授信金额+临时授信额\n账户余额=账户金额+自定义账户金额总和", "确定",
                        null, (dialog, which) -> dialog.dismiss()).show();
                break;
            case R.id.tv_dakuanDetail:
                startActivityWithAnim(DaKuanOrderListActivity.class, false);
                // The popup is closed after the next screen starts, so it is gone on return.
                pop_add.dismiss();
                break;
            case R.id.tv_withdrawDetail:
                startActivityWithAnim(WithdrawDetailActivity.class, false);
                pop_add.dismiss();
                break;
        }
    }

    @Override
    public int initTheme() {
        // Sets the theme variant with the background named f8f8f8 for this screen.
        return R.style.x_AppTheme_background_f8f8f8;
    }
}
