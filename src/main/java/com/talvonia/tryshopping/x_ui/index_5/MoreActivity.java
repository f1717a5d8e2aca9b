/*
 * Shows, in a four-column grid, the bottom-menu entries from App.getBottomMenuList that are not
 * already shown, and closes itself by broadcasting before finishing. setView fills the shared list
 * first and then builds the grid on it. Every exit goes through onBackPressed, so the two
 * broadcasts fire whether the user taps outside, opens the editor or picks an entry.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.index_5.bean.BeanBottomNavItem;

import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends XBaseActivity {


    /**
     * Backing list for the grid adapter; the adapter reads this same object, so it is refilled in
     * place rather than replaced.
     */
    private List<BeanBottomNavItem> list = new ArrayList<>();

    @Override public int getContentView() {return R.layout.a_act_more;}
    @Override public void setView() {
        api.setTopStatusBarTransparent(activity, true);
        setXTitleBar_Hide();
        // The list must be filled before initRecycler hands it to the adapter, or the grid starts
        // with no entries.
        initData();
        initRecycler();
    }
    @Override public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_edit, R.id.view_finish_top, R.id.view_finish_bottom};
    }

    private void initData() {

        List<BeanBottomNavItem> list_from = App.getBottomMenuList();
        // Clearing first keeps entries from being added twice if initData runs again.
        list.clear();
        // An entry is kept only when isShow is false and it is not the member or scan entry while
        // App hides that menu; for example, "扫一扫" with isHideScanMenu true is dropped even if
        // isShow is false. Each item's name must be non-null, since equals is called on it.
        for (BeanBottomNavItem item : list_from){
            if (item.name.equals("会员") && App.isHideMemberMenu()){
            }else if (item.name.equals("扫一扫") && App.isHideScanMenu()){
            }else if (item.isShow){
            }else {
                list.add(item);
            }
        }
    }

    @Override
    public void onBackPressed() {
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_select_nav_5);
        // The action string is the app name, then the version code, then the constant, so a
        // receiver must build the same concatenation to match it.
        api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode() +App.BroadcastReceiver_Action_hide_background_nav_5);
        super.onBackPressed();
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_edit:
                // After starting the editor, onBackPressed closes this screen, which also sends
                // both broadcasts.
                api.startActivitySerializable(activity, EditBottomNavActivity.class, true);
                onBackPressed();
                break;

            case R.id.view_finish_bottom:
            case R.id.view_finish_top:
                onBackPressed();
                break;
        }
    }

    private void initRecycler() {
        RecyclerView lv_recyclerView = getItemView(R.id.recycler);
        XRecyclerViewHelper xRecyclerViewHelper = new XRecyclerViewHelper(activity, lv_recyclerView, new XAdapter_RecyclerView(list, R.layout.d_listview_more, null, new XAdapterListener_RecyclerView_ListView() {
            @Override public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                BeanBottomNavItem item = list.get(position);

                ImageView iv_icon = holder.getImageView(R.id.image);
                iv_icon.setImageResource(item.getResId());
                TextView tv_text = holder.getTextView(R.id.text);
                tv_text.setText(item.name);

            }

            @Override public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, final int position) {
                api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode() +App.BroadcastReceiver_Action_hide_background_nav_5);
                // The tapped entry's name is the only data handed on; the background-hide
                // broadcast is sent first, but this screen is not closed here.
                api.startActivityWithResultSerializable(activity, list.get(position).name);

            }
        }));
        xRecyclerViewHelper.setGridToRecyclerView(4, 1, false, false);

    }
}
