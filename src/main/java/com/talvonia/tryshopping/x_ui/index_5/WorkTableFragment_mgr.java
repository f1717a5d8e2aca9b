/*
 * Builds the manager work table: QBI entries from the "qbi_menus_mgr" preference go into a leading
 * "智能分析" menu, followed by the stored menus. update keeps menuList, titleList and the tabs in one
 * shared order. onMenuClick opens screens directly for three funCodes instead of going through a
 * host activity.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import com.talvonia.tryshopping.entity.model.MenuBean;
import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderListActivity_mgr;
import com.talvonia.tryshopping.x_ui.mgr.merchant_file.MerchantFileListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_Children_qbi;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_Data_qbi_menu;

import java.util.ArrayList;
import java.util.List;

public class WorkTableFragment_mgr extends BaseWorkFragment{

    @Override
    public void onMenuClick(MenuChildBean xMenuBean) {
        // funCode may be null. Codes not listed here do nothing, including the null funCode
        // of QBI children.
        if ("supply:order:booking".equals(xMenuBean.funCode)){
            api.startActivitySerializable(getActivity(), DingHuoOrderListActivity_mgr.class,false);
        }else if ("mgr:hr:company".equals(xMenuBean.funCode)){
            api.startActivitySerializable(getActivity(), MerchantFileListActivity.class,false);
        }else if ("order:offline:booking3".equals(xMenuBean.funCode)){
            // Opens the same list screen as "supply:order:booking" but with an extra tag string.
            api.startActivitySerializable(getActivity(), DingHuoOrderListActivity_mgr.class,false,"TAG_Add_New_DingHuo_Order_Type_Speed_mgr");
        }
    }



    @Override
    public void update() {
        // Uses a different preference key from WorkTableFragment's "qbi_menus", so the manager and
        // regular QBI lists are stored apart.
        List<Bean_Data_qbi_menu> qbi_menus = PreferenceUtil.getList("qbi_menus_mgr", Bean_Data_qbi_menu.class);
        List<MenuBean> menus = PreferenceUtil.getList("menus", MenuBean.class);
        menuList.clear();
        titleList.clear();
        tabLayout.removeAllTabs();
        // The QBI menu is added before the stored menus, so when it exists it sits at index 0 in
        // menuList, titleList and the tabs alike.
        if (qbi_menus.size() > 0){
            qbiLogin();
            MenuBean xMenuBean = new MenuBean();
            xMenuBean.setFunName("智能分析");
            List<MenuChildBean> childBeen = new ArrayList<>();
            for (Bean_Data_qbi_menu menu : qbi_menus) {
                for (Bean_Children_qbi bean : menu.children) {
                    MenuChildBean childB = new MenuChildBean();
                    childB.funName = bean.menuName;
                    childB.jumpPageUrl = bean.jumpPageUrl;
                    childB.isQbi = true;
                    childBeen.add(childB);
                }
            }
            xMenuBean.setChildrens(childBeen);
            menuList.add(xMenuBean);
            titleList.add("智能分析");
            tabLayout.addTab(tabLayout.newTab().setText("智能分析"));
        }
        for (MenuBean menu : menus){
            titleList.add(menu.funName);
            tabLayout.addTab(tabLayout.newTab().setText(menu.funName));
        }
        // Appended after the tabs are built, in the same loop order, so menu indices stay aligned
        // with the tab titles.
        menuList.addAll(menus);
        recyclerViewHelper.adapter.notifyDataSetChanged();
    }
}
