/*
 * Shows a member's card bag as a paged list with two tabs, cards and coupons, plus a title-bar
 * drop-down menu whose entries depend on the tab and on permission checks. initializeView builds
 * the views in a fixed order. The selected tab sets type, which filters each updateOfPage request
 * and is also handed to the expired-list screen. Each successful page response either replaces or
 * extends list and then refreshes the adapter from getRecyclerViewAdapter. Pull-to-refresh, a tab
 * change and the update broadcast each restart from the first page; the receiver is registered in
 * initializeView and removed in onDestroy.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBag;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MemberCardbagListActivity extends XBasePageListActivity {
    /**
     * Read from intent extra "0" and passed to every page request and to every screen opened from
     * here.
     */
    private String memberId;
    /**
     * Backing list of the main adapter: cleared when the first page arrives and appended to for
     * later pages.
     */
    private List<Bean_DataJson_member_cardbag> list = new ArrayList<>();
    private TextView tv_total;
    /**
     * Holds "1" while the card tab is selected and "0" for any other tab, as set in selectTab.
     */
    private String type = "1";// 浏览类型，由所选tab决定

    @Override
    public void initializeView() {
        // Registered before anything else and paired with unregisterReceiver in onDestroy.
        registerBroadcastReceiver();
        srfl.setOnRefreshListener(() -> restartToGetFristPage());

        memberId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("会员卡包");
        setXTitleBar_RightImage(R.mipmap.ic_titlebar_more);
        setXTitleBar_HideBottomLine();

        // initPop must run before selectTab, because selectTab calls
        // helper.adapter.notifyDataSetChanged() and helper is only created in initPop.
        initPop();
        // The tab listener is attached after the tabs are added, so the automatic selection of the
        // first tab never reaches onTabSelected; this call sets the matching menu and type by
        // hand.
        selectTab("实体卡");
        initTopBar();
        initBottomBar();
        initNoData();
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_topbar_member_card_bag);
        tv_total = (TextView) view.findViewById(R.id.tv_total);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tabLayout.newTab().setText("实体卡");
        Utils.setTabBoldText(tab, true);
        tabLayout.addTab(tab);
        tabLayout.addTab(tabLayout.newTab().setText("实体券"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.setTabBoldText(tab, true);
                // selectTab updates type before the restart, so the first-page request already
                // uses the new tab's filter.
                selectTab(tab.getText().toString());
                restartToGetFristPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.setTabBoldText(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        layout_topbar.addView(view);
    }

    /**
     * Drop-down menu opened from the title-bar right image in onClick; its rows are list_pop.
     */
    PopupWindow topPopWindow;

    private void initPop() {
        View view = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView menuList = (RecyclerView) view.findViewById(R.id.listView_menu_pop);
        menuList.setBackgroundResource(R.drawable.xialakuang_5);
        // A fully transparent background drawable, so only the list's own background resource is
        // visible.
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, menuList, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop_5, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                topPopWindow.dismiss();

                String menu = list_pop.get(position);
                // Expired entries open the expired list with this tab's type; the other three open
                // the same screen with the menu label as the second extra.
                if (menu.equals("失效卡") || menu.equals("失效券")) {
                    startActivityWithAnim(MemberCardbagListGuoQiActivity.class, false, memberId, type);
                } else if (menu.equals("合并卡") || menu.equals("冻结") || menu.equals("添加卡")) {
                    startActivityWithAnim(MemberCardbagHebingActivity.class, false, memberId, menu);
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                holder.getImageView(R.id.image).setVisibility(View.GONE);
                // The separator line is hidden on the last row only.
                holder.getItemView(R.id.iv_line).setVisibility(position != list_pop.size() - 1 ? View.VISIBLE : View.GONE);
            }
        }));
        helper.setLinearToRecyclerView(DividerItemDecoration.VERTICAL, 0, null);
    }

    XRecyclerViewHelper helper;
    List<String> list_pop = new ArrayList<>();

    /**
     * 根据tab的name和权限,来显示顶栏中的menu
     *
     * @param tabName tab的name
     */
    private void selectTab(String tabName) {
        // The menu is rebuilt from scratch on every tab change so entries never pile up. With all
        // three permissions the card tab shows 冻结, 合并卡, 失效卡, 添加卡 in that order; with none it shows
        // only 失效卡.
        list_pop.clear();
        // Any label other than "实体卡" falls into the coupon branch.
        if ("实体卡".contentEquals(tabName)) {
            type = "1";
            if (Utils.funs("member:entitycard:freeze")) {
                list_pop.add("冻结");
            }
            if (Utils.funs("retail:merge:card")) {
                list_pop.add("合并卡");
            }
            list_pop.add("失效卡");
            if (Utils.funs("retail:entitycard:add")) {
                list_pop.add("添加卡");
            }
        } else {
            type = "0";
            list_pop.add("失效券");
        }
        helper.adapter.notifyDataSetChanged();
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        // The button is wired here directly, since getOnClickListenerViewIds lists no ids.
        tv_submit.setOnClickListener(this);
        tv_submit.setText("绑定实体卡券");
        layout_bottombar.addView(view);
    }

    private void initNoData() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有可以使用的卡券哦~");
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public void updateOfPage(int startPage) {
        // Asks for pages of 20 items for this member, filtered by the current type.
        apii.memberCardBag(activity, startPage, 20, 1, memberId, type, new XResponseListener<Response_memberCardBag>() {
            @Override
            public void succeed(Response_memberCardBag response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Shows the server's total count, not the number of rows loaded so far.
                tv_total.setText(response.TotalCount + "");
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Page 0 or 1 counts as a fresh first page. For example, a refresh returning
                // PageIndex 1 with 20 rows leaves 20 rows, and a following PageIndex 2 response
                // grows the list to 40.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                List<Bean_DataJson_member_cardbag> dataLine = response.DataLine;
                if (dataLine != null) {
                    list.addAll(dataLine);
                }
                // The no-data view is shown only when nothing has been loaded after the merge.
                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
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
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_member_cardbaglist_kq_item, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_DataJson_member_cardbag data = list.get(position);
                // Coupons are recognised by the cardType label; every other row is treated as a
                // card.
                if ("实体券".equals(data.cardType)) {
                    startActivityWithAnim(MemberCardbagQuanDetailActivity.class, false, memberId, data);
                } else {
                    // Frozen cards are not opened; the tap is ignored.
                    if (!data.isFreeze) {
                        startActivityWithAnim(MemberCardbagKaDetailActivity.class, false, memberId, data);
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataJson_member_cardbag bean = list.get(position);

                holder.setTextView(R.id.title, bean.cardName);
                holder.setTextView(R.id.tv_totalMoney, bean.denomination);
                holder.setTextView(R.id.tv_yueMoney, bean.balance);
                holder.setTextView(R.id.time, "有效期 " + bean.validityDate);

                //实体券
                if ("实体券".equals(bean.cardType)) {
                    holder.setVisibility(R.id.layout_yue, View.GONE);
                    holder.setVisibility(R.id.tv_freeze, View.GONE);
                    XGlideUtils.loadImage(activity, null, holder.getImageView(R.id.iv_photo), R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);
                }
                //实体卡
                else {
                    holder.setVisibility(R.id.layout_yue, View.VISIBLE);
                    holder.setVisibility(R.id.tv_freeze, bean.isFreeze ? View.VISIBLE : View.GONE);
                    XGlideUtils.loadImage(activity, bean.imgUrlFull, holder.getImageView(R.id.iv_photo), R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);
                }
            }


        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                // Drops the menu down below the title-bar icon that was tapped.
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.tv_submit:
                startActivityWithAnim(BindCardForCardbagActivity.class, false, memberId);
                break;
        }

    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_member_cardbag_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            // Only the card-bag update action triggers a reload; other actions are only logged.
            if (action.equals(App.BroadcastReceiver_Action_Update_member_cardbag_list)) {
                restartToGetFristPage();
            }
        }
    };


}
