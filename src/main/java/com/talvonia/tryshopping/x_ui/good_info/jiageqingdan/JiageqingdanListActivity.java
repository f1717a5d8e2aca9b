/*
 * Shows a paged list of price lists for the current company, each row giving code, name, active
 * state, item count, creator and creation time. updateOfPage fetches a page through
 * apii.jiageqingdanList with the current searchBeans filter and appends it to list, which is the
 * same instance the adapter renders. The header bar holds a "newest" button that clears filters
 * and reloads, and a filter button whose FilterActivity result replaces searchBeans before
 * reloading. A permission-built popup menu on the title-bar right icon opens the add screens. A
 * broadcast receiver, registered in initializeView and unregistered in onDestroy, either patches
 * the last opened row in place or reloads the list.
 */
package com.talvonia.tryshopping.x_ui.good_info.jiageqingdan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_DataLine_jiageqingdan;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Response_jiageqingdan_list;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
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

import org.apache.http.util.TextUtils;

public class JiageqingdanListActivity extends XBasePageListActivity {


    /**
     * Drives the popup menu's RecyclerView; its adapter renders list_pop.
     */
    XRecyclerViewHelper helper;
    PopupWindow topPopWindow;
    RecyclerView listview_pop;
    TextView tv_desc_news, filter_text, tv_order_by_txt;
    ImageView iv_order_by_img;

    /**
     * Row last opened from the list; the broadcast receiver compares incoming fids against it to
     * patch the row without reloading.
     */
    Bean_DataLine_jiageqingdan currentItem;
    /**
     * Shared with the adapter built in getRecyclerViewAdapter, so it is only cleared and appended
     * to, never reassigned.
     */
    List<Bean_DataLine_jiageqingdan> list = new ArrayList<>();
    List<FilterBean> searchBeans = new ArrayList<>();
    List<String> list_pop = new ArrayList<>();
    /**
     * Only "newOrder" with "desc" is ever set here; topbarUI checks it to highlight the newest
     * button.
     */
    String orderField = "newOrder";
    String orderSort = "desc";

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra ids are registered; common_filter and tv_desc_news get this activity as their
        // listener directly in initializeView.
        return new int[0];
    }

    @Override
    public void initializeView() {
        // Registered first so list changes made by screens opened from here are heard for the
        // whole life of the activity.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("价格清单");

        View topView = api.getView(activity, R.layout.layout_fragment_head);
        topView.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) topView.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) topView.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) topView.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) topView.findViewById(R.id.iv_order_by_img);
        // The price sort control in the shared header layout is hidden here.
        topView.findViewById(R.id.tv_desc_price).setVisibility(View.GONE);
        tv_desc_news.setOnClickListener(this);
        topView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(topView);

        // initPop runs before list_pop is filled; its adapter holds the same list, so the
        // notifyDataSetChanged below shows the entries added afterwards.
        initPop();
        list_pop.clear();
        // Each menu entry appears only if Utils.funs grants its permission key; with neither
        // granted the right icon is hidden and the popup cannot be opened.
        if (Utils.funs("item:price:list:add")) list_pop.add("价格清单");
        if (Utils.funs("item:price:apply:add")) list_pop.add("价格应用");
        if (list_pop.size() != 0) {
            setXTitleBar_RightImage(R.mipmap.tianjia);
        } else {
            setXTitleBar_HideRight();
        }

        helper.adapter.notifyDataSetChanged();
    }


    private void initPop() {
        View popView = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) popView.findViewById(R.id.listView_menu_pop);
        // The popup gets a fully transparent background and a width from
        // App.menu_pop_listview_width converted from dp.
        topPopWindow = api.createPopupWindow(popView, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // The last entry hides its divider; with two entries, position 1 hides iv_line and
                // position 0 shows it.
                if (position == list_pop.size() - 1) holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                else holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                // Entries are matched by their display text, so the strings here must equal the
                // ones added in initializeView.
                String s = list_pop.get(position);
                topPopWindow.dismiss();
                if (s.equals("价格清单")) {
                    startActivityWithAnim(AddOrEditJiageqingdanActivity.class, false);
                } else if (s.equals("价格应用")) {
                    startActivityWithAnim(JiageqingdanYingyongActivity.class, false);
                }
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }


    @Override
    public void updateOfPage(int PageNum) {

        // searchBeans carries the filter from FilterActivity; an empty list requests the
        // unfiltered list.
        apii.jiageqingdanList(activity, PageNum, null, LoginManager.getCompanyId(), searchBeans, new XResponseListener2<Response_jiageqingdan_list>() {

            @Override
            public void succeed(Response_jiageqingdan_list list, Map<String, String> maps) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // The server's page index and count replace the local paging state for the base
                // class.
                PageIndex = list.PageIndex;
                PageCount = list.PageCount;
                // Page 0 or 1 replaces the rows and later pages append: a first page of 10 rows
                // gives 10, then page 2 with 10 more gives 20.
                if (PageIndex == 0 || PageIndex == 1) JiageqingdanListActivity.this.list.clear();
                List<Bean_DataLine_jiageqingdan> data = list.DataLine;
                // A null DataLine leaves the existing rows and still refreshes the adapter.
                if (data != null) {
                    JiageqingdanListActivity.this.list.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String Code, String info) {
                // The refresh spinner is stopped on failure too, so a failed request does not
                // leave it spinning.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(info);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        // Renders from the activity's list field, so updates made in updateOfPage and the
        // broadcast receiver show after notifyDataSetChanged.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list,
                null,
                new X1BaseListener() {

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_jiageqingdan dataLine = list.get(position);
                        holder.setTextView(R.id.tv_titleName, dataLine.priceCode);

                        holder.setVisibility(R.id.tv_payStatus, View.GONE);
                        holder.setVisibility(R.id.tv_orderStatus, View.GONE);

                        holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line5, View.VISIBLE);

                        holder.setTextView(R.id.tv_line_key1, "清单名称");
                        holder.setTextView(R.id.tv_line_key2, "活跃状态");
                        holder.setTextView(R.id.tv_line_key3, "商品数量");
                        holder.setTextView(R.id.tv_line_key4, "创建人");
                        holder.setTextView(R.id.tv_line_key5, "创建时间");

                        holder.setTextView(R.id.tv_line_value1, dataLine.priceName);
                        // A state of 0 shows "停用"; any other value shows "启用".
                        holder.setTextView(R.id.tv_line_value2, dataLine.state == 0 ? "停用" : "启用");
                        // itemCount is formatted through XNumberUtils.formatDoubleX rather than
                        // shown raw.
                        holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(dataLine.itemCount));
                        holder.setTextView(R.id.tv_line_value4, dataLine.creatorName);
                        holder.setTextView(R.id.tv_line_value5, dataLine.createTime);


                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        // Stored so a later update broadcast carrying this row's fid can patch it
                        // without a reload.
                        currentItem = list.get(position);
                        startActivityWithAnim(JiageqingdanDetailActivity.class, false, currentItem);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back and the title-bar left icon both open App.getMainClass() instead of the default
        // back behaviour.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case R.id.x_titlebar_right_iv:
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.common_filter:
                // Request code 303 is matched in onActivityResult; the current searchBeans are
                // passed so the filter screen can start from them.
                startActivityForResult(FilterActivity.createIntent(activity, "priceList", searchBeans), 303);
                break;
            case R.id.tv_desc_news:
                // Whatever the previous ordering was, the newest button leaves orderField at
                // "newOrder" and orderSort at "desc".
                if (orderField == null || (orderField != null && !orderField.equals("newOrder"))) {
                    orderField = "newOrder";
                    orderSort = "desc";
                }
                topbarUI();
                // Choosing newest also drops any active filter before reloading the first page.
                searchBeans.clear();
                restartToGetFristPage();
                break;
        }
    }


    private void topbarUI() {
        // Highlights the newest button and resets the sort and filter labels to the inactive grey;
        // with any other orderField it changes nothing.
        if (orderField != null && orderField.equals("newOrder")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; any other OK result without code 303 simply reloads.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 303:
                // The filter label is coloured with the primary colour to show a filter is active,
                // and the "newest" button later turns it back to grey.
                filter_text.setTextColor(getResources().getColor(R.color.primary_color));//主题颜色
                searchBeans.clear();
                // The filter comes back as a JSON array of FilterBean under the "item" extra and
                // fully replaces the previous filter.
                List<FilterBean> list = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                searchBeans.addAll(list);
                restartToGetFristPage();
                break;
            default:
                restartToGetFristPage();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the receiver stops before teardown.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        // The action is app name plus version code plus a constant; onReceive rebuilds the same
        // string, and JiageqingdanYingyongActivity sends it after a successful submit.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanList);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action delivered to this receiver is ignored.
            if (!action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanList)) return;
            String fidString = intent.getStringExtra("0");
            String priceName = intent.getStringExtra("1");
            int state = intent.getIntExtra("2", 0);
            // Extras "0", "1" and "2" carry fid, name and state; a fid matching currentItem
            // patches that row, and a missing state defaults to 0, shown as "停用". Any other
            // broadcast reloads from the first page.
            if (!TextUtils.isEmpty(fidString) && currentItem != null && fidString.equals(currentItem.fid)) {
                currentItem.priceName = priceName;
                currentItem.state = state;
                adapter.notifyDataSetChanged();
            } else {
                restartToGetFristPage();
            }

        }
    };

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider colour and a zero divider height are requested for the list.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
