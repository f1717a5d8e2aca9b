/*
 * Builds a work-table screen: a top bar showing the current brand or store name, an optional
 * scrollable tab strip, and a vertical list of menu groups, each holding a four-column grid of
 * child entries. setView wires these in a fixed order and then calls the subclass's update to
 * supply the data; a broadcast with an app-specific action later re-runs update and refreshes the
 * title. Tabs and list stay in step through the shared index and isScroll fields. A tab tap
 * smooth-scrolls the list to that group's top, while a user scroll moves the tab indicator to the
 * first visible group. Subclasses provide the data load and the handling of non-QBI menu clicks.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MenuBean;
import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.ui.mine.SwitchRolesActivity;
import com.talvonia.tryshopping.ui.mine.belongsto.BelongsToActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.x_ui.member_analysis.QbiWebViewActivity;
import com.talvonia.tryshopping.x_ui.mgr.PinPaiListActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseWorkFragment extends XBaseFragment{

    public TabLayout tabLayout;
    public XRecyclerViewHelper recyclerViewHelper;
    /**
     * Position of the group last targeted by a tab tap, or found first visible during a user
     * scroll.
     */
    public int index;
    /**
     * True while a tab-triggered smooth scroll runs, so onScrolled does not drag the indicator
     * across the tabs it passes; cleared once the list goes idle.
     */
    public boolean isScroll;
    public List<String> titleList = new ArrayList<>();
    /**
     * The outer adapter is built around this list object, so rows reflect changes made to it, not
     * a new list assigned to the field.
     */
    public List<MenuBean> menuList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.b_fragment_index_worktable;
    }

    @Override
    public void setView(View contentView) {
        // The receiver is registered before any view exists. isShowTabMenu is read here and again
        // in initListView, so a subclass has to set it before this method runs. update comes last,
        // after the list adapter exists.
        setXTitleBar_Hide();
        registerBroadcastReceiver();
        initTopBar();
        if (isShowTabMenu){
            setVisibility(R.id.tablayout_top_menu,View.VISIBLE);
            initTopMenuList(contentView);
        }else {
            setVisibility(R.id.tablayout_top_menu,View.GONE);
        }
        initListView(contentView);
        update();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    public TextView tv_titleName;
    private void initTopBar(){
        View view = api.getView(getActivity(), R.layout.c_topbar_work);
        view.setPadding(0, api.getStatusBarHeight_dp(), 0, 0);
        tv_titleName = view.findViewById(R.id.tv_titleName);
        tv_titleName.setOnClickListener(this);
        // Both clients fill the same two views with different sources and label text; onClick
        // later sends a title tap to a different screen for each client.
        if (App.curClient.equals(App.Client_mgr)){
            tv_titleName.setText(LoginManager.getGroupName());
            ((TextView)view.findViewById(R.id.tv_clientType)).setText("品牌");
        }else {
            tv_titleName.setText(LoginManager.getCompanyName());
            ((TextView)view.findViewById(R.id.tv_clientType)).setText("门店");
        }
        TextView tv_clientName = view.findViewById(R.id.tv_clientName);
        tv_clientName.setOnClickListener(this);
        tv_clientName.setText(XSharePreferencesUtils.getString("SP_ClientName"));
        layout_xHeaderbar.addView(view);
    }

    /**
     * When false, the tab strip is hidden and initListView skips the scroll listener.
     */
    public boolean isShowTabMenu = true;
    private void initTopMenuList(View view){
        tabLayout = view.findViewById(R.id.tablayout_top_menu);
        tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        tabLayout.setSelectedTabIndicator(R.drawable.tablayout_indicator);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(Color.parseColor("#333333"),Color.parseColor("#0A66EA"));
        // Both the selected and the reselected callbacks scroll, so tapping the current tab again
        // brings its group back to the top.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollToPosition(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scrollToPosition(tab.getPosition());
            }
        });
    }
    private void initListView(View view){
        recyclerViewHelper = new XRecyclerViewHelper(view, R.id.listview, new X1Adapter_RecyclerView_addHeaderFooter(menuList,
                R.layout.d_listview_worktable_1, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                MenuBean bean = menuList.get(position);
                // Only the first group gets a 10dp top padding; the padding is reset to 0 for
                // other positions because views are recycled.
                holder.rootView.setPadding(0,position==0?api.dp2px(10):0,0,0);
                //渲染：一级标题
                holder.setTextView(R.id.tv_menuTitle, bean.funName);
                //加载：二级菜单栏
                initItemListView((RecyclerView) holder.getItemView(R.id.listview2),bean.childrens);
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        }));
        recyclerViewHelper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, api.dp2px(10),"#f8f8f8");
        // Without tabs there is nothing to keep in step, so no scroll listener is attached and
        // onScrolled never touches tabLayout.
        if (!isShowTabMenu)return;
        recyclerViewHelper.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (isScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScroll) return;
                // Example: if group 2 is at the top after a user fling, index becomes 2 and the
                // indicator moves to tab 2. This assumes tab i matches group i. setScrollPosition
                // only moves the indicator and does not select the tab, so no new smooth scroll
                // starts.
                int newPosition = recyclerViewHelper.linearLayoutManager.findFirstVisibleItemPosition();
                index = newPosition;
                tabLayout.setScrollPosition(newPosition, 0, true);
            }
        });
    }
    private void initItemListView(RecyclerView recyclerView,List<MenuChildBean> childrens){
        XRecyclerViewHelper helper2 = new XRecyclerViewHelper(getActivity(), recyclerView, new X1Adapter_RecyclerView_addHeaderFooter(childrens,
                R.layout.d_listview_worktable_2, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                MenuChildBean bean = childrens.get(position);
                //渲染二级菜单栏
                holder.setTextView(R.id.tv_menu_item, bean.funName);
                int rid = 0;
                // QBI entries and every entry in the management client look up their icon by name;
                // others look it up by funCode.
                if (bean.isQbi||App.curClient.equals(App.Client_mgr)) {
                    rid = AppConstants.getWorkImgForName(bean.funName);
                }else {
                    rid = AppConstants.menuId2Icon_5(bean.funCode);
                }
                // A lookup result of 0 means no icon was found, so a fixed default image is shown
                // instead.
                holder.setImageView(R.id.iv_menu_item, rid==0?R.mipmap.huiyuanxiaofeibaogao:rid);
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                MenuChildBean bean = childrens.get(position);
                // QBI entries open the web view with their name and URL and never reach
                // onMenuClick.
                if (bean.isQbi){
                    api.startActivitySerializable(getActivity(), QbiWebViewActivity.class,false,bean.funName,bean.jumpPageUrl);
                    return;
                }
                onMenuClick(bean);
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        }));
        helper2.setGridToRecyclerView(4, 1, false, false);
    }

    public static final String QBI_MENU_NAME = "智能分析";
        public void qbiLogin(){
            // Loading is shown before the request and hidden on both success and failure.
            showLoad(false);
        apii.quickbiLogin(getActivity(),new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> allHeaders) {
                // The cookie is written before loading ends, so web pages opened after login carry
                // the token.
                syncCookie();
                hideLoad();
            }
            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }
    private void syncCookie() {
        String url = ".talvonia.com";
                String Cookie_domain = url;
        // The leading dot in the domain makes the cookie apply to its subdomains as well; the
        // value pairs the key userToken with the current token id.
        api.setWebViewCookies(getActivity(), Cookie_domain, "userToken=" + XTempData.getTokenId(), "expires=1");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_titleName:{
                // Uses the same client test as initTopBar, so the screen that opens matches the
                // name shown in the title.
                if (App.curClient.equals(App.Client_mgr)){
                    api.startActivitySerializable(getActivity(), PinPaiListActivity.class, false);
                }else {
                    api.startActivitySerializable(getActivity(), BelongsToActivity.class, false);
                }
            }
            break;
            case R.id.tv_clientName: {
                api.startActivitySerializable(getActivity(), SwitchRolesActivity.class, false);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for CODE_TYPE that carries data. The tab index is read from
        // extra key "0" and defaults to 0. Selecting the tab fires onTabSelected or
        // onTabReselected, which scrolls the list.
        if (requestCode == CODE_TYPE && resultCode == Activity.RESULT_OK && data != null) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(data.getIntExtra("0", 0));
            tabAt.select();
        }
    }

    private static final int CODE_TYPE = 10010;

    private void scrollToPosition(int position) {
        // 滚动到对应位置
        index = position;
        // Set before the scroll starts, so the first onScrolled callbacks are already ignored.
        isScroll=true;
        TopSmoothScroller smoothScroller = new TopSmoothScroller(getActivity());
        smoothScroller.setTargetPosition(position);
        recyclerViewHelper.linearLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * 平滑滚动到指定下标项的顶端
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {
        /**
         * The context is used by the base class to read display metrics for speed.
         */
        TopSmoothScroller(Context context) {
            super(context);
        }
        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines the target item's top up with the list's top, instead of the
            // nearest edge, so the group title ends up first.
            return SNAP_TO_START;
        }
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
        @Override
        protected int calculateTimeForDeceleration(int dx) {
            // Only delegates; the deceleration time stays the base class's.
            return super.calculateTimeForDeceleration(dx);
        }
        /**
         * Returns milliseconds per pixel. At 480 dpi this is 25 / 480 ≈ 0.052 ms per pixel, so a
         * 1000-pixel scroll takes about 52 ms; the time scales with pixels, not with the number of
         * items.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //数字越小滑动速度越快
            return 25f / displayMetrics.densityDpi;//,这里决定滑动速度
        }
    }

    /**
     * Called once from setView and again on each matching broadcast.
     */
    public abstract void update();
    /**
     * Receives clicks on child entries that are not QBI entries.
     */
    public abstract void onMenuClick(MenuChildBean bean);
public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // The action is built the same way as in registerBroadcastReceiver; both strings must
            // stay identical or updates never arrive.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_workTable)){
                // The name is read again on each broadcast because the group or company name may
                // have changed since initTopBar.
                tv_titleName.setText(App.curClient.equals(App.Client_mgr)?LoginManager.getGroupName():LoginManager.getCompanyName());
                update();
            }
        }
    }
};

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setView, so the receiver stops firing once the fragment
        // is destroyed.
        unregisterReceiver();
    }
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_workTable);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
