/*
 * Shows one company's fund balances as a single list. The company ID comes from argument "0", and
 * updateOfPage requests the "Balance" data for that ID. The response fills two lists: the built-in
 * fund entries and the custom accounts. The adapter treats them as one sequence, with built-in
 * entries first and custom accounts after them. Each response replaces both lists rather than
 * appending, so paging never accumulates rows.
 */
package com.talvonia.tryshopping.x_ui.mgr.merchant_file;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_dinghuoshang_OrdFunds;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_zidingyizhanghu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Syscompany_zjglList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zijinguanliList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FundManagementFragment extends XBasePageListFragment {
    /**
     * Stays null when the fragment has no arguments bundle, and is "" when the bundle lacks key
     * "0"; either value is still sent in the request.
     */
    private String companyId;

    /**
     * Built-in fund entries; they occupy adapter positions 0 to list.size()-1.
     */
    private List<Bean_AccountInfo_dinghuoshang_OrdFunds> list = new ArrayList<>();
    /**
     * Custom accounts; they occupy the positions after the built-in entries.
     */
    private List<Bean_AccountInfo_zidingyizhanghu> list_custom = new ArrayList<>();

    public FundManagementFragment() {
    }

    @Override
    public void initializeView() {
        setXTitleBar_Hide();

        Bundle args = getArguments();
        if (args != null) {
            companyId = args.getString("0", "");
        }

        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // Only the page index and companyId vary; the "Balance" type and the null arguments are
        // fixed for every call.
        apii.zijinguanliList_forGongHuoGuanLi(getActivity(), PageIndex, "Balance", null, null, null
                , null, companyId, new XResponseListener<Response_zijinguanliList>() {
                    @Override
                    public void succeed(Response_zijinguanliList response) {
                        setSwipeRefreshLayoutIsRefreshing(false);

                        Bean_Syscompany_zjglList syscompany = response.Syscompany;
                        // If Syscompany is null, nothing is cleared and the adapter is not
                        // notified, so the previous rows remain.
                        if (syscompany != null) {
                            List<Bean_AccountInfo_dinghuoshang_OrdFunds> OrdFunds = syscompany.OrdFunds;
                            if (OrdFunds != null) {
                                // Each list is replaced only when the response carries it; a null
                                // list keeps its old contents while the other list may change.
                                list.clear();
                                list.addAll(OrdFunds);
                            }
                            List<Bean_AccountInfo_zidingyizhanghu> customAccounts = syscompany.customAccounts;
                            if (customAccounts != null) {
                                list_custom.clear();
                                list_custom.addAll(customAccounts);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(int stateCode, String errorMsg) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_fund_management, new int[]{}
                , new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                double moneyTotal = 0;
                String name = "";

                // Positions are split across both lists: with 3 built-in entries and 2 custom
                // accounts, position 4 reads list_custom index 4-3=1.
                if (position < list.size()) {
                    Bean_AccountInfo_dinghuoshang_OrdFunds info = list.get(position);
                    moneyTotal = info.moneyTotal;
                    name = info.name;
                } else {
                    Bean_AccountInfo_zidingyizhanghu info_zidingyizhanghu = list_custom.get(position - list.size());
                    moneyTotal = info_zidingyizhanghu.balance;
                    name = info_zidingyizhanghu.accountName;
                    // A logo is loaded only for custom accounts with a non-empty URL; the same
                    // image is used as the placeholder and as the error image.
                    if (!TextUtils.isEmpty(info_zidingyizhanghu.logoUrlFull)) {
                        XGlideUtils.loadImage(FundManagementFragment.this.getActivity(), info_zidingyizhanghu.logoUrlFull
                                , holder.getImageView(R.id.iv_tag), R.mipmap.baozhengjin, R.mipmap.baozhengjin);
                    }
                }
                holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDoubleXX(2, moneyTotal));
                // The icon is picked by an exact match against four built-in names. A row matching
                // none of them keeps whatever image its view already has, such as a loaded logo or
                // one from a recycled row.
                if (name.equals("账户金额")) {
                    holder.setImageView(R.id.iv_tag, R.mipmap.zhanghujine_5);
                } else if (name.equals("保证金")) {
                    holder.setImageView(R.id.iv_tag, R.mipmap.baozhengjin_5);
                } else if (name.equals("授信金额")) {
                    holder.setImageView(R.id.iv_tag, R.mipmap.shouxinjine_5);
                } else if (name.equals("临时授信金额")) {
                    holder.setImageView(R.id.iv_tag, R.mipmap.linshishouxinjine_5);
                }
                holder.setTextView(R.id.tv_name, name);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }) {
            @Override
            public int getItemCount() {
                // Both counts cover both lists, so every custom account gets a row after the
                // built-in entries.
                return list.size() + list_custom.size();
            }

            @Override
            public int getRealItemCount() {
                return list.size() + list_custom.size();
            }
        };
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }
}
