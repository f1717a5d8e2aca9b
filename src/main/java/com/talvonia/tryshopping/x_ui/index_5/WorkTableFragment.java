/*
 * Fills the inherited work-table state (menuList, titleList, tabLayout and the recycler adapter)
 * from menus saved in preferences and merges in QBI analysis entries. A broadcast receiver drives
 * the refreshes. One action rebuilds everything through update and the title; the other only
 * refreshes the refund badge through updateNewsCount. update always ends by calling
 * updateNewsCount, so the badge survives a rebuild. registerBroadcastReceiver and
 * unregisterReceiver must pair up around the receiver's lifetime.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.MenuBean;
import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_Children_qbi;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_Data_qbi_menu;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class WorkTableFragment extends BaseWorkFragment {

    /**
     * Both action strings are prefixed with the app name and version code, the same strings that
     * registerBroadcastReceiver subscribes to.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_workTable)) {//更新所有权限
                if (getActivity() != null){
                    NavActivity_5 navActivity_5 = (NavActivity_5) getActivity();
                    navActivity_5.getOrderStatistics();
                }
                update();//更新数据 更新页面
                tv_titleName.setText(App.curClient.equals(App.Client_mgr) ? LoginManager.getGroupName() : LoginManager.getCompanyName());
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_updateNewsCount)) {
                updateNewsCount();//更新待处理
            }
        }
    };

    @Override
    public void update() {
        // menuList is reloaded from scratch, so QBI children merged on an earlier call are not
        // added twice.
        menuList.clear();
        List<Bean_Data_qbi_menu> qbi_menus = PreferenceUtil.getList("qbi_menus", Bean_Data_qbi_menu.class);
        menuList.addAll(PreferenceUtil.getList("menus", MenuBean.class));

        //添加QBI分析为最后一个位置
        titleList.clear();
        // With no saved QBI menus, the merge and qbiLogin are both skipped and only the stored
        // menus appear.
        if (qbi_menus.size() > 0) {
            qbiLogin();

            boolean isFoundMenu = false;
            for (MenuBean menuBean : menuList) {//判断是否拥有WQBI分析权限
                // Only the first menu with funCode "analysis:list" receives the QBI children,
                // because the loop breaks after it. Every child of every QBI group is flattened
                // into that single menu.
                if (menuBean.funCode.equals("analysis:list")) {
                    for (Bean_Data_qbi_menu qbi_menu : qbi_menus) {
                        for (Bean_Children_qbi children : qbi_menu.children) {
                            MenuChildBean childrenBean = new MenuChildBean();
                            childrenBean.funName = children.menuName;
                            childrenBean.jumpPageUrl = children.jumpPageUrl;
                            childrenBean.isQbi = true;
                            menuBean.childrens.add(childrenBean);
                        }
                    }
                    isFoundMenu = true;
                    break;
                }
            }
            // Without an "analysis:list" menu, the QBI children go into a new "智能分析" menu appended
            // last.
            if (!isFoundMenu) {//没有WQBI分析权限
                MenuBean xMenuBean = new MenuBean();
                xMenuBean.funName = "智能分析";
                xMenuBean.childrens = new ArrayList<>();
                for (Bean_Data_qbi_menu qbi_menu : qbi_menus) {
                    for (Bean_Children_qbi children : qbi_menu.children) {
                        MenuChildBean childrenBean = new MenuChildBean();
                        childrenBean.funName = children.menuName;
                        childrenBean.jumpPageUrl = children.jumpPageUrl;
                        childrenBean.isQbi = true;
                        xMenuBean.childrens.add(childrenBean);
                    }
                }
                menuList.add(xMenuBean);
            }

        }

        // Tabs and titleList are rebuilt from menuList in the same order, so a tab index, a title
        // index and a menu index all point to the same menu.
        tabLayout.removeAllTabs();
        for (MenuBean bean : menuList) {
            titleList.add(bean.funName);
            tabLayout.addTab(tabLayout.newTab().setText(bean.funName));
        }
        recyclerViewHelper.adapter.notifyDataSetChanged();
        updateNewsCount();
    }

    private void updateNewsCount() {
        // Null checks let the receiver call this before the recycler helper or its adapter exists;
        // in that case nothing is changed.
        if (recyclerViewHelper != null && recyclerViewHelper.adapter != null) {
            // only the first matching menu item gets the count
            outer:
            for (MenuBean bean : menuList) {
                for (MenuChildBean childBean : bean.childrens) {
                    if (childBean.funCode != null && childBean.funCode.equals("retail:apply:return")) {
                        // The value is read from the static App.waitProcessedRefundApplyOrders at
                        // call time, so every broadcast picks up its latest value.
                        childBean.count = App.waitProcessedRefundApplyOrders;
                        break outer;
                    }
                }
            }
            recyclerViewHelper.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMenuClick(MenuChildBean menuBean) {
        // Routing goes through the host activity by funCode, with a cast that assumes the host is
        // NavActivity_5.
        if (getActivity() != null) {
            ((NavActivity_5) getActivity()).onMenuClick(menuBean.funCode);
        }
    }

    @Override
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_workTable, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_updateNewsCount);
    }

    @Override
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
