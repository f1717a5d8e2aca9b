/*
 * Shows the stored menus as a plain list with no tab strip, reloading them from the "menus"
 * preference on each update and routing clicks through the host NavActivity_5.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.view.View;

import com.talvonia.tryshopping.entity.model.MenuBean;
import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.util.PreferenceUtil;

public class WorkTableFragment_b2b extends BaseWorkFragment{


    @Override
    public void setView(View view) {
        // The flag is set before super.setView so the base setup sees it already false.
        isShowTabMenu = false;
        super.setView(view);
    }

    @Override
    public void onMenuClick(MenuChildBean xMenuBean) {
        if (getActivity() != null) {
            ((NavActivity_5) getActivity()).onMenuClick(xMenuBean.funCode);
        }
    }




    @Override
    public void update() {
        // titleList and tabLayout are not touched here, since this variant runs without the tab
        // menu.
        menuList.clear();
        menuList.addAll(PreferenceUtil.getList("menus", MenuBean.class));
        recyclerViewHelper.adapter.notifyDataSetChanged();
    }

}
