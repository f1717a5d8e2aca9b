/*
 * Shows a paged list of fund transactions for one account, picked by the string extra stored under
 * key "0". updateOfPage sends each page request one of four ways by that key. "account" and "bond"
 * use the fund-list call with a transaction type. "credit" and any other value, taken as a custom
 * account id, share a single listener. Every response feeds one untyped list, so the type of each
 * row depends on accountId, and the adapter casts rows by the same key. Tapping a row opens an
 * order or return detail screen only for certain pairs of source table and transaction type.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.TuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_zidingyizhanghu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_DataJson_zjglList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Items_zjglList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Syscompany_zjglList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_customizeAccountInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_customizeAccount;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zijinguanliList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZhangHuListActivity extends XBasePageListActivity {
    /**
     * Holds Bean_Items_zjglList rows for "account" and "bond", and Bean_customizeAccountInfo rows
     * for every other key; anything reading it must cast by accountId.
     */
    private List list = new ArrayList();
    /**
     * The default is replaced in initializeView; if the extra is absent, getStringExtra gives null
     * and updateOfPage falls through to the custom-account request.
     */
    private String accountId = "account";
    /**
     * Rebuilt in getAccountInfo as two fixed entries followed by the server's custom accounts.
     */
    private List<Bean_AccountInfo_zidingyizhanghu> zhList = new ArrayList<>();

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("资金明细");
        setSwipeRefreshLayoutEnable(false);
        // Expected values are "account", "bond", "credit" or a custom account id.
        accountId = this.getIntent().getStringExtra("0");
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // The literal goes first in each comparison, so a null accountId does not throw and ends
        // in getCustomizeAccount.
        if ("account".equals(accountId)) {
            getAccountInfo(PageIndex, "Balance");
        } else if ("bond".equals(accountId)) {
            getAccountInfo(PageIndex, "Bond");
        } else if ("credit".equals(accountId)) {
            getCreditRecord(PageIndex);
        } else {
            getCustomizeAccount(PageIndex);
        }
    }

    private void getAccountInfo(int pageIndex, String transactionType) {
        showLoad();
        // The five nulls leave the other filters of the fund-list request unset; only the page and
        // the transaction type are sent.
        apii.zijinguanliList_forGongHuoGuanLi(activity, pageIndex, transactionType, null,
                null, null, null, null,
                new XResponseListener<Response_zijinguanliList>() {
                    @Override
                    public void succeed(Response_zijinguanliList response) {
                        hideLoad();
                        Bean_Syscompany_zjglList info = response.Syscompany;
                        if (info != null && info.DataJson != null) {
                            Bean_DataJson_zjglList dataJson = info.DataJson;
                            // PageIndex and PageCount are the base class's paging fields and take
                            // the server's values. Page 1 clears the list so that a reload
                            // replaces rows instead of appending them again.
                            PageIndex = dataJson.curPageNum;
                            PageCount = dataJson.totalPage;
                            List<Bean_Items_zjglList> zjglLists = dataJson.items;
                            if (PageIndex == 1) {
                                list.clear();
                            }
                            if (zjglLists != null) {
                                list.addAll(zjglLists);
                            }
                            // Notified even when items is null, so a first page with no items
                            // leaves an empty list on screen.
                            adapter.notifyDataSetChanged();
                        }

                        // zhList is replaced only when at least one custom account comes back;
                        // otherwise its earlier contents stay.
                        if(info!=null && info.customAccounts!=null && info.customAccounts.size()>0){
                            List<Bean_AccountInfo_zidingyizhanghu> customAccounts = info.customAccounts;
                            zhList.clear();
                            // The two fixed entries always come before the custom accounts.
                            zhList.add(new Bean_AccountInfo_zidingyizhanghu("account", "账户余额"));
                            zhList.add(new Bean_AccountInfo_zidingyizhanghu("credit", "授信余额"));
                            zhList.addAll(customAccounts);
                        }
                    }

                    @Override
                    public void failed(int errorCode, String error_msg) {
                        hideLoad();
                        toast(error_msg);
                    }
                });
    }

    private void getCustomizeAccount(int PageIndex) {
        showLoad();
        // Passes the custom account id as accountId, and the reply goes to accountResponse.
        apii.getCustomizeAccount(activity, PageIndex, accountId, accountResponse);
    }

    private void getCreditRecord(int PageIndex) {
        showLoad();
        // This request is keyed by the logged-in company id, not by accountId.
        apii.getCreditRecord(activity, LoginManager.getCompanyId(), PageIndex, accountResponse);
    }

    /**
     * Shared by the credit and custom-account requests; both reply with paging in data.pageIndex
     * and data.pageCount and rows in data.content.
     */
    private XResponseListener2<Response_customizeAccount> accountResponse = new XResponseListener2<Response_customizeAccount>() {
        @Override
        public void succeed(Response_customizeAccount response, Map<String, String> headers) {
            hideLoad();
            // When content is null, paging is not updated and the list is left as it was.
            List<Bean_customizeAccountInfo> data = response.data.content;
            if (data != null) {
                PageIndex = response.data.pageIndex;
                PageCount = response.data.pageCount;
                if (PageIndex == 1) {
                    list.clear();
                }
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void failed(String error_code, String error_msg) {
            hideLoad();
            toast(error_code);
        }
    };


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_zjgl, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                String tradeType;
                String tradesource;
                String id;
                // Splits by the same key as the loaders: "account" and "bond" rows are
                // Bean_Items_zjglList, and the rest are Bean_customizeAccountInfo.
                if ("account".equals(accountId) || "bond".equals(accountId)) {
                    Bean_Items_zjglList zijinguanliItemInfo = (Bean_Items_zjglList) list.get(position);
                    tradeType = zijinguanliItemInfo.TransTypeCode;
                    tradesource = zijinguanliItemInfo.SourceTabName;
                    id = zijinguanliItemInfo.SourceID;
                } else {
                    Bean_customizeAccountInfo zijinguanliItemInfo = (Bean_customizeAccountInfo) list.get(position);
                    tradeType = zijinguanliItemInfo.transTypeCode;
                    tradesource = zijinguanliItemInfo.sourceTabName;
                    id = zijinguanliItemInfo.sourceId;
                }
                // Only two pairs lead anywhere. "db2border" with "Consume01" opens the order
                // detail. "db2brefund" with "Deposit01" or "Consume04" opens the return detail.
                // Both get the row's source id. Any other pair does nothing.
                if (tradesource != null && tradesource.equals("db2border")) {
                    if (tradeType != null && tradeType.equals("Consume01")) {
                        startActivityWithAnim(DingHuoOrderDetailActivity.class, false, id);
                    }
                } else if (tradesource != null && tradesource.equals("db2brefund")) {
                    if ((tradeType != null && tradeType.equals("Deposit01")) || (tradeType != null && tradeType.equals("Consume04"))) {
                        startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, id);
                    }
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                String name;
                String date;
                double money;
                double yue;
                String ordCode;
                String remark;
                if ("account".equals(accountId) || "bond".equals(accountId)) {
                    Bean_Items_zjglList zjglItem = (Bean_Items_zjglList) list.get(position);
                    name = zjglItem.TransType;
                    date = zjglItem.CreateDate;
                    money = zjglItem.TransAmount;
                    yue = zjglItem.AdvTotal;
                    ordCode = zjglItem.SourceCode;
                    remark = zjglItem.Remark;
                } else if ("credit".equals(accountId)) {
                    Bean_customizeAccountInfo zjglItem = (Bean_customizeAccountInfo) list.get(position);
                    name = String.format("%s（%s）", zjglItem.changeType, zjglItem.transType);
                    date = zjglItem.createDate;
                    money = zjglItem.creditMoney;
                    yue = zjglItem.afterCreditMoney;
                    ordCode = zjglItem.sourceCode;
                    remark = zjglItem.remark;
                } else {
                    Bean_customizeAccountInfo zjglItem = (Bean_customizeAccountInfo) list.get(position);
                    name = zjglItem.transType;
                    date = zjglItem.createDate;
                    money = zjglItem.transAmount;
                    yue = zjglItem.advTotal;
                    ordCode = zjglItem.sourceCode;
                    remark = zjglItem.remark;
                }

                holder.setTextView(R.id.tv_name, name);
                // The amount gets an explicit sign from getPrice; the balance is formatted
                // directly.
                holder.setTextView(R.id.tv_money, getPrice(money));
                holder.setTextView(R.id.tv_date, date);
                holder.setTextView(R.id.tv_yue, XNumberUtils.formatDoubleXX(yue));
                holder.setTextView(R.id.tv_sourceCode, ordCode);
                holder.setTextView(R.id.tv_remark, remark);
                // The highlight is chosen from the displayed name, so for credit rows the text in
                // either changeType or transType can trigger it.
                if (name.contains("扣款")) {
                    holder.getTextView(R.id.tv_tag).setBackgroundColor(Color.parseColor("#ff6600"));
                    holder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#ff3300"));
                } else {
                    holder.getTextView(R.id.tv_tag).setBackgroundColor(getResources().getColor(R.color.primary_color));
                    holder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });

    }

    /**
     * Formats the absolute value and puts the sign before the currency mark: -12.5 gives "-¥"
     * followed by the formatted 12.5. Zero and positive values get "+".
     */
    private String getPrice(double price) {
        return String.format("%s¥%s", price < 0 ? "-" : "+", XNumberUtils.formatDoubleXX(Math.abs(price)));
    }

    /**
     * A null color and a zero height are handed to the base class's divider hooks; no extra click
     * view ids are registered below.
     */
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
}
