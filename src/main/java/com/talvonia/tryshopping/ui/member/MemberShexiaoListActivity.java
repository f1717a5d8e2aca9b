/*
 * Shows one member's credit sale records as a paged list, with three totals in a header bar above
 * it. initializeView reads the member id and a super-member flag from the launch intent, then
 * builds the header, the empty-state view and a popup menu. updateOfPage sends the member id,
 * search keyword and filter list to the server; each reply refreshes the totals and either
 * replaces or extends the shared list that the adapter from getRecyclerViewAdapter draws. A
 * search, a cleared search box or a new filter result resets the keyword or the filters and then
 * reloads from the first page through restartToGetFristPage.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.member.shexiao.ApplyCreditActivity;
import com.talvonia.tryshopping.x_ui.member.shexiao.CreditRecordActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Bean_Content_memberShexiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Bean_CreditRecords_memberShexiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Bean_Data_memberShexiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Response_memberShexiaoList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberShexiaoListActivity extends XBasePageListActivity {

    /**
     * Request code that onActivityResult uses to recognise the result coming back from
     * FilterActivity.
     */
    private static final int CODE_FILTER = 10010;
    /**
     * Rows shown by the list adapter; a reply for page 1 clears it, and later pages append to it.
     */
    List<Bean_Content_memberShexiaoList> list = new ArrayList<>();
    /**
     * Filter conditions sent with every page request; they are handed to FilterActivity and
     * replaced wholesale by its result.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    /**
     * Popup menu labels, filled in initPop only for the permissions the user holds; onItemClick
     * matches these exact strings.
     */
    List<String> list_pop = new ArrayList<>();
    XRecyclerViewHelper helper;
    PopupWindow topPopWindow;

    String memberId;
    private boolean isSuperMember;
    private EditText et_Search;
    private ImageView iv_clear, iv_more;
    /**
     * Updated on every text change, but only read when a page request runs, so typing alone does
     * not reload.
     */
    private String keyword;
    TextView tv_total_shexiao, tv_shouquan_jine, tv_daihuikuan;

    @Override
    public void initializeView() {

        // The two intent extras are keyed "0" and "1"; memberId is null and the flag false if the
        // caller did not set them.
        memberId = getIntent().getStringExtra("0");
        isSuperMember = getIntent().getBooleanExtra("1", false);

        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        setXTitleBar_CenterText("赊销记录");
        setXTitleBar_HideBottomLine();

        initTopBar();
        initNoDataView();
        initPop();
    }

    private void initTopBar() {
        View topView = api.getView(activity, R.layout.c_topbar_listview_member_shexiao);
        topView.findViewById(R.id.iv_screen).setOnClickListener(this);
        topView.findViewById(R.id.topBar_search_bottomLine).setVisibility(View.GONE);
        iv_more = (ImageView) topView.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        iv_clear = (ImageView) topView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) topView.findViewById(R.id.et_Search);
        et_Search.setHint("搜索单号");
        // The keyboard action hides the keyboard and restarts paging so the current keyword is
        // used; returning true consumes the action.
        et_Search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            api.hideSoftKeyboard(activity);
            restartToGetFristPage();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, and the clear button shows only while a non-empty
                // keyword remains.
                keyword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        tv_total_shexiao = topView.findViewById(R.id.tv_total_shexiao);
        tv_shouquan_jine = topView.findViewById(R.id.tv_shouquan_jine);
        tv_daihuikuan = topView.findViewById(R.id.tv_daihuikuan);

        // layout_topbar is inherited from the base list activity and holds the whole header above
        // the list.
        layout_topbar.addView(topView);
    }

    private void initPop() {
        // Each entry is added only when Utils.funs accepts its permission string, and the order of
        // these checks sets the menu order.
        if (Utils.funs("super:member:credit:apply:list")) {
            list_pop.add("申请授信");
        }
        if (Utils.funs("super:member:credit:apply:record")) {
            list_pop.add("授信申请记录");
        }

        // The more button appears only for a super member with at least one permitted entry, so
        // the popup is never opened empty.
        iv_more.setVisibility(isSuperMember && list_pop.size() > 0 ? View.VISIBLE : View.GONE);

        View topPopView = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView listView = (RecyclerView) topPopView.findViewById(R.id.listView_menu_pop);
        listView.setBackgroundResource(R.drawable.xialakuang_5);
        // The popup gets a fully transparent background so the rounded list background set above
        // shows through.
        topPopWindow = api.createPopupWindow(topPopView, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(
                activity,
                listView,
                new XAdapter_RecyclerView(
                        list_pop,
                        R.layout.d_listview_orderdetail_menu_pop_5,
                        null,
                        new XAdapterListener_RecyclerView_ListView() {
                            @Override
                            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                                holder.setTextView(R.id.tv_name, list_pop.get(position));
                                holder.getImageView(R.id.image).setVisibility(View.GONE);
                                // The divider is hidden under the last entry only; with two
                                // entries, position 1 has none.
                                holder.getItemView(R.id.iv_line).setVisibility(position == list_pop.size() - 1 ? View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int position) {
                                // The popup is dismissed before dispatching so it does not stay
                                // open over the started screen.
                                topPopWindow.dismiss();
                                String item = list_pop.get(position);
                                if (item.equals("申请授信")) {
                                    // When this stored preference is true, applying is blocked
                                    // with a toast and ApplyCreditActivity is not started.
                                    if (XSharePreferencesUtils.getBoolean("SP_member_credit_allMember", false)) {
                                        toast("当前赊销为所有会员模式，暂不支持申请授信");
                                    } else {
                                        // The member id from the launch intent is passed on, so
                                        // both child screens work on the same member.
                                        api.startActivitySerializable(activity, ApplyCreditActivity.class, false, memberId);
                                    }
                                } else if (item.equals("授信申请记录")) {
                                    api.startActivitySerializable(activity, CreditRecordActivity.class, false, memberId);
                                }
                            }
                        })
        );
        helper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }


    /**
     * Builds the empty-state message inside the inherited layout_noData; it starts visible and
     * updateOfPage hides it once rows exist.
     */
    private void initNoDataView() {
        View noDataView = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) noDataView.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有赊销记录哦~");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(params);
        layout_noData.addView(noDataView);
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Each request carries the page index, member id, current keyword and current filters, so
        // a reload always reflects the latest search state.
        apii.memberShexiaoList(activity, pageIndex, memberId, keyword, searchBeans, new XResponseListener2<Response_memberShexiaoList>() {
            @Override
            public void succeed(Response_memberShexiaoList response, Map<String, String> asyncHttpClientHeaders) {
                // The refresh spinner is stopped on both the success and failure paths.
                setSwipeRefreshLayoutIsRefreshing(false);
                Bean_Data_memberShexiaoList data = response.data;
                if (data != null) {
                    // The three header totals are rewritten from every reply, formatted to two
                    // decimals with a yuan sign.
                    tv_total_shexiao.setText("¥" + XNumberUtils.formatDouble(2, data.accumulatedCreditAmount));
                    tv_shouquan_jine.setText("¥" + XNumberUtils.formatDouble(2, data.creditAmount));
                    tv_daihuikuan.setText("¥" + XNumberUtils.formatDouble(2, data.debtAmount));

                    Bean_CreditRecords_memberShexiaoList creditRecords = data.creditRecords;
                    if (creditRecords != null) {
                        // Paging state comes from the server reply rather than the requested
                        // index, so the base class continues from what the server reports.
                        PageIndex = creditRecords.pageIndex;
                        PageCount = creditRecords.pageCount;

                        // Example: page 1 returning 10 rows leaves 10 in the list; page 2
                        // returning 5 more then leaves 15.
                        if (PageIndex == 1) {
                            list.clear();
                        }
                        List<Bean_Content_memberShexiaoList> content = creditRecords.content;
                        if (content != null) {
                            list.addAll(content);
                        }
                        // The empty state depends on the accumulated list, not on this page alone,
                        // so an empty later page keeps earlier rows visible.
                        if (list.size() == 0) {
                            layout_noData.setVisibility(View.VISIBLE);
                        } else {
                            layout_noData.setVisibility(View.GONE);
                        }
                        // The inherited adapter is redrawn in full. If data or creditRecords is
                        // null, the list and empty state stay as they were.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(String errorCode, String error) {
                // On failure the existing rows stay in place and only the error text is shown.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Builds the row adapter over the shared list, so appending rows in updateOfPage followed
        // by notifyDataSetChanged is enough to show them.
        return new X1Adapter_RecyclerView_addHeaderFooter(
                list,
                R.layout.d_listview_common_module_list_5,
                null,
                new X1BaseListener() {
                    // Converted once per adapter and reused for every row.
                    int dp10 = api.dp2px(10);

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, final int position) {

                        View item_layout = holder.getItemView(R.id.item_layout);
                        // Only the first row gets top padding, so the gap between rows is never
                        // doubled: row 0 is padded 10dp on all sides, later rows 0 on top.
                        item_layout.setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                        Bean_Content_memberShexiaoList bean = list.get(position);

                        holder.setTextView(R.id.tv_titleName, bean.sourceId);

                        holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                        // The boolean status picks one of two labels, and the same label is passed
                        // to apii.getStatusColor, whose result must be a string Color.parseColor
                        // accepts or it throws IllegalArgumentException.
                        holder.setTextView(R.id.tv_orderStatus, bean.status ? "已清" : "未清");
                        String statusText = apii.getStatusColor(bean.status ? "已清" : "未清");
                        int color = Color.parseColor(statusText);
                        holder.getTextView(R.id.tv_orderStatus).setTextColor(color);

                        holder.setTextView(R.id.tv_other1, "逾期");
                        // The overdue tag shows only when isPayExpire equals exactly 1; any other
                        // value hides it.
                        holder.setVisibility(R.id.tv_other1, bean.isPayExpire == 1 ? View.VISIBLE : View.GONE);

                        // The row layout is shared with other lists, so all five key/value lines
                        // are switched on here before being filled.
                        holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line5, View.VISIBLE);

                        holder.setTextView(R.id.tv_line_key1, "赊销金额");
                        holder.setTextView(R.id.tv_line_key2, "已回款");
                        holder.setTextView(R.id.tv_line_key3, "待回款");
                        holder.setTextView(R.id.tv_line_key4, "消费时间");
                        holder.setTextView(R.id.tv_line_key5, "应回款日期");

                        holder.setTextView(R.id.tv_line_value1, "¥" + XNumberUtils.formatDouble(2, bean.creditAmount));
                        holder.setTextView(R.id.tv_line_value2, "¥" + XNumberUtils.formatDouble(2, bean.paidAmount));
                        holder.setTextView(R.id.tv_line_value3, "¥" + XNumberUtils.formatDouble(2, bean.debtAmount));
                        holder.setTextView(R.id.tv_line_value4, bean.createDate);
                        holder.setTextView(R.id.tv_line_value5, bean.repaymentDate);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
                    }
                }
        );
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; the header views get their click listener directly in
        // initTopBar.
        return new int[0];
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_screen:
                // Opens the filter screen with the current filters so its result can replace them.
                startActivityForResult(FilterActivity.createIntent(activity, "creditOrder", "core", searchBeans), CODE_FILTER);
                break;
            case R.id.iv_more:
                topPopWindow.showAsDropDown(view);
                break;
            case R.id.iv_clear:
                // Clearing the text runs afterTextChanged first, which empties keyword and hides
                // the clear button, so the reload below requests without a keyword.
                et_Search.setText("");
                restartToGetFristPage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled filter screen leaves the filters and list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_FILTER:
                    searchBeans.clear();
                    // The new filters arrive as a JSON list under the "item" extra and fully
                    // replace the old ones.
                    String item = data.getStringExtra("item");
                    List<FilterBean> filterBeans = XJsonUtils.jsonToListX(item, FilterBean.class);
                    searchBeans.addAll(filterBeans);
                    // The spinner is shown explicitly because this reload is not started by a pull
                    // gesture.
                    setSwipeRefreshLayoutIsRefreshing(true);
                    restartToGetFristPage();
                    break;
            }
        }
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
