/*
 * Lets the user choose and order the entries of the app's bottom navigation bar. updateWithPage
 * loads the menu list into listData as the shown entries, then a single "更多" group header, then
 * the hidden entries, so the header's index is the boundary between the two groups. Long-press
 * drags and the add/delete icon both reorder listData. After each change, onListItemDragFinish
 * reassigns every entry's group from its side of the header and rebuilds listShowBottomNav, the
 * preview grid in the bottom bar. getListItemCannotMoveToTheListPosition vets each drag first and
 * leaves isCanMove and toastMsg for that rebuild to read, and Save writes the order and shown
 * flags as JSON to shared preferences.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.index_5.bean.BeanBottomNavItem;
import com.talvonia.tryshopping.x_ui.index_5.bean.BeanEditBottomNavItem;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.activity.X2Activity_RecyclerView_allInOne;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.X2Adapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.X2BaseListener;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*编辑底部导航*/
public class EditBottomNavActivity extends X2Activity_RecyclerView_allInOne<BeanEditBottomNavItem> {
    public boolean getIsGroupItemFloatTop() {
       return false;
    }

    /**
     * Result of the last move check; while false, onListItemDragFinish only toasts toastMsg.
     */
    private boolean isCanMove = true;
    private String toastMsg ;
    /**
     * Returns true to refuse a drag from index from to index target, judged against the header's
     * current index h. An entry from below may not reach h or above once h is 5, meaning five
     * entries are already shown. No drag starting at or above h is allowed while h is 1. Example:
     * h=5, from=7, target=2 is refused; with h=4 the same drag is allowed and the entry joins the
     * shown group.
     */
    public boolean getListItemCannotMoveToTheListPosition(int from, int target) {//true无效，不可以，不可以移动
        // Stays 0 if no header is found; the "更多" header is the group-"1" entry flagged as a group
        // item.
        int xxxxxx = 0;
        for (int i = 0 ; i < listData.size(); i++) {
            BeanEditBottomNavItem beanItem = listData.get(i);
            if(beanItem.xGroupIdPath.equalsIgnoreCase("1") && beanItem.xIsGroupItem){
                xxxxxx = i;
                break;
            }
        }

        if(from>xxxxxx){//“更多”下面的项
            if(target<=xxxxxx){//移动到xxxxxx上面
                if(xxxxxx>=5){//底部导航最多只能保留5个
                    toastMsg= "底部导航最多可添加5个功能入口";
                    isCanMove = false;
                    return true;//不可以
                }
            }
        }else{//“更多”上面的项
            // With one entry left above the header, any drag starting at or above it is refused.
            if(xxxxxx==1){//上面只剩1个导航
                toastMsg= "至少要保留1个导航";
                isCanMove = false;
                return true;//不可以移动
            }
        }

        // Reset here so an allowed move after a refused one rebuilds again.
        isCanMove = true;
        return false;
    }

    public boolean getListItemCannotSwipe(int position) {
        return false;
    }

    /**
     * The header is the only group item that updateWithPage puts in listData, so it stays put and
     * entries move around it.
     */
    public boolean getListItemCannotLongClickToDrag(int position) {
        BeanEditBottomNavItem beanItem = listData.get(position);
        if(beanItem.xIsGroupItem){
            return true;
        }
        return false;
    }

    public boolean getIsEnableListItemSwipe() {
        return false;
    }

    public boolean getIsEnableListItemLongClickToDragAndChangePosition() {
        return true;
    }

    public boolean getIsPageList() {
        return false;
    }

    public boolean getIsPageStartAtZero() {
        return false;
    }

    /**
     * Builds the screen: a custom top bar whose cancel and save buttons route to onClick, the
     * bottom-bar preview, an 18dp-inset list that wraps its content, and the list's header and
     * footer views.
     */
    public void setView() {
        api.setTopStatusBarBackgroundColor(this, "#B2B2B2");
        setXTitleBar_Hide();
        xsdk_layout_center.setBackgroundColor(Color.parseColor("#B2B2B2"));

        View view_topBar = api.getView(activity, R.layout.c_topbar_edit_bottom_nav);
        view_topBar.findViewById(R.id.tv_titlebar_cancel).setOnClickListener(this);
        view_topBar.findViewById(R.id.tv_titlebar_save).setOnClickListener(this);
        layout_topbar.addView(view_topBar);

        // Creates helper_bottomNav, which onListItemDragFinish dereferences on every rebuild.
        initBottomNavList();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        params.leftMargin = api.dp2px(18);
        params.rightMargin = api.dp2px(18);
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        recyclerview.setLayoutParams(params);

        srfl.setBackgroundColor(Color.parseColor("#f5f5f5"));
        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);

        View view_listTop = api.getView(activity, R.layout.c_edit_bottom_nav_list_top);
        View view_listBottom = api.getView(activity, R.layout.c_edit_bottom_nav_list_bottom);
        adapter.addHeaderView(view_listTop);
        adapter.addFootView(view_listBottom);
    }



    /**
     * Owns the preview grid in the bottom bar; its adapter renders listShowBottomNav.
     */
    XRecyclerViewHelper helper_bottomNav;
    /**
     * Each preview cell shows the name and icon of listShowBottomNav at its position; taps and
     * long presses on cells do nothing.
     */
    private void initBottomNavList() {
        View view_bottomBar = api.getView(activity, R.layout.c_bottombar_edit_nav);
        helper_bottomNav = new XRecyclerViewHelper(view_bottomBar, R.id.listview_bottomNav, new X1Adapter_RecyclerView_addHeaderFooter(listShowBottomNav, R.layout.d_listview_edit_nav_bottombar_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                BeanEditBottomNavItem beanItem = listShowBottomNav.get(position);
                holder.setTextView(R.id.tv_name, beanItem.name);
                holder.setImageView(R.id.iv_item_logo, beanItem.iv_ResId);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
        // The first argument starts at 6 and is replaced with the preview's cell count on every
        // rebuild.
        helper_bottomNav.setGridToRecyclerView(6, 1, false, false);
        layout_bottombar.addView(view_bottomBar);
    }

    /**
     * Preview cells: the shown entries in list order, then a separate "更多" cell that is added only
     * here and never to listData.
     */
    List<BeanEditBottomNavItem> listShowBottomNav = new ArrayList<>();
    /**
     * Rebuilds listData from the app's menu list and ignores page. 会员 and 扫一扫 are dropped when the
     * app hides them. Shown entries go to group "0" and the rest to group "1", each group keeping
     * its source order.
     */
    @Override
    public void updateWithPage(int page) {
        listData.clear();

        List<BeanBottomNavItem> beanList = App.getBottomMenuList();

        List<BeanEditBottomNavItem> listGroupA = new ArrayList<>();
        List<BeanEditBottomNavItem> listGroupB = new ArrayList<>();
        for (BeanBottomNavItem bean : beanList) {
            if (bean.name.equals("会员") && App.isHideMemberMenu()) continue;
            if (bean.name.equals("扫一扫") && App.isHideScanMenu()) continue;

            BeanEditBottomNavItem beanItem = new BeanEditBottomNavItem();
            beanItem.name = bean.name;
            beanItem.iv_ResId = bean.getResId();
            beanItem.iv_drawableId = bean.getDrawableId();

            // Layout index 1 selects the entry row, whose add/delete icon is clickable; the header
            // uses 0.
            beanItem.xItemLayoutIndex = 1;

            if (bean.isShow) {
                beanItem.xGroupIdPath = "0";
                listGroupA.add(beanItem);
            } else {
                beanItem.xGroupIdPath = "1";
                listGroupB.add(beanItem);
            }
        }

        // With 3 shown and 4 hidden entries, listData becomes shown entries at 0-2, the header at
        // 3 and hidden entries at 4-7.
        BeanEditBottomNavItem beanItem = new BeanEditBottomNavItem();
        beanItem.name = "更多";
        beanItem.xGroupIdPath = "1";
        beanItem.xIsGroupItem = true;
        beanItem.xItemLayoutIndex = 0;

        listData.addAll(listGroupA);
        listData.add(beanItem);
        listData.addAll(listGroupB);

        // Derives the groups, dividers and the preview from this new order.
        onListItemDragFinish();

    }

    public void onListItemSwipe(int selfDraggingMovingPosition, int target) {

    }

    /**
     * Uses the header's index as the boundary and rebuilds groups, dividers and the preview from
     * the current order of listData.
     */
    public void onListItemDragFinish() {
        // When the last move check refused the drag, only its message is shown and the preview and
        // groups are left as they were. isCanMove stays false until the next check or an add/remove tap resets it.
        if(!isCanMove){
            toast(toastMsg);
            return;
        }
        int xxxxxx = 0;
        for (int i = 0 ; i < listData.size(); i++) {
            BeanEditBottomNavItem beanItem = listData.get(i);
            if(beanItem.xGroupIdPath.equalsIgnoreCase("1") && beanItem.xIsGroupItem){
                xxxxxx = i;
                break;
            }
        }

        // Every entry above the header becomes shown and joins the preview, while the header and
        // everything below it become hidden, so a dragged entry takes the group of the side it was
        // dropped on.
        listShowBottomNav.clear();
        for (int i = 0; i < listData.size(); i++) {
            BeanEditBottomNavItem beanItem = listData.get(i);
            beanItem.isShowBottomLine = true;
            if (i < xxxxxx) {
                beanItem.xGroupIdPath = "0";
                listShowBottomNav.add(beanItem);
            } else {
                beanItem.xGroupIdPath = "1";
            }
        }
        // Hides the divider under the last shown entry and under the final entry, the bottom of
        // each section. Example: with the header at 3, entry 2 and the last entry lose their
        // lines.
        listData.get(xxxxxx-1).isShowBottomLine = false;
        listData.get(listData.size()-1).isShowBottomLine = false;

        adapter.notifyDataSetChanged();

        // A fresh "更多" cell goes into the preview only, so 3 shown entries give 4 cells.
        BeanEditBottomNavItem beanItem = new BeanEditBottomNavItem();
        beanItem.name = "更多";
        beanItem.iv_ResId = R.mipmap.more;
        listShowBottomNav.add(beanItem);

        // The grid's first argument follows the cell count, 4 in that example.
        helper_bottomNav.setGridToRecyclerView(listShowBottomNav.size(), 1, false, false);
        helper_bottomNav.adapter.notifyDataSetChanged();
    }

    @Override
    public X2Adapter_RecyclerView getRecyclerViewAdapter() {
        // Key 0, the header layout, has no clickable child views; key 1, the entry layout, reports
        // taps on iv_add_del.
        Map<Integer, int[]> clickItemViewIds = new HashMap<Integer, int[]>();
        clickItemViewIds.put(0, new int[]{});
        clickItemViewIds.put(1, new int[]{R.id.iv_add_del});

        return new X2Adapter_RecyclerView(listData, new int[]{R.layout.d_listview_item_edit_bottom_nav_group, R.layout.d_listview_item_edit_bottom_nav_item},
                clickItemViewIds, null, true, new X2BaseListener() {
            @Override
            public void onFloatTopGroupItemClick(int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                BeanEditBottomNavItem beanItem = listData.get(position);
                if (beanItem.xIsGroupItem) {
                    holder.setTextView(R.id.tv_groupName, beanItem.name);
                } else {
                    holder.setTextView(R.id.tv_itemName, beanItem.name);
                    holder.setImageView(R.id.iv_item_logo, beanItem.iv_ResId);
                    // Shown entries get the delete icon and hidden entries get the add icon.
                    if (beanItem.xGroupIdPath.equalsIgnoreCase("0")) {
                        holder.setImageView(R.id.iv_add_del, R.mipmap.del_5);
                    } else {
                        holder.setImageView(R.id.iv_add_del, R.mipmap.add_5);
                    }
                    if (beanItem.isShowBottomLine) {
                        holder.setVisibility(R.id.iv_bottomLine, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.iv_bottomLine, View.GONE);
                    }
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                BeanEditBottomNavItem beanItem = listData.get(position);
                switch (view.getId()) {
                    case R.id.iv_add_del:
                        // A shown entry moves to the end of listData, which is the bottom of the
                        // hidden group.
                        if (beanItem.xGroupIdPath.equalsIgnoreCase("0")) {//上面-移到下面
                            // A shown entry at a non-zero index has another shown entry above it,
                            // so only index 0 needs the at-least-one count.
                            if (position != 0) {
                                listData.add(listData.remove(position));
                            } else {
                                int aaaaa = 0;
                                for (BeanEditBottomNavItem bean : listData) {
                                    if (bean.xGroupIdPath.equalsIgnoreCase("0") && !bean.xIsGroupItem) aaaaa++;
                                }
                                if (aaaaa == 1) {
                                    toast("最少要保留1个导航");
                                    return;
                                } else {
                                    listData.add(listData.remove(position));
                                }
                            }


                        } else {//下面-移到上面
                            // The count of shown entries equals the header's index, so inserting
                            // there places the entry just above the header. Example: with 3 shown
                            // entries, tapping the entry at 6 removes it and inserts it at 3, and
                            // the header moves to 4.
                            int aaaaa = 0;
                            for (BeanEditBottomNavItem bean : listData) {
                                if (bean.xGroupIdPath.equalsIgnoreCase("0") && !bean.xIsGroupItem) aaaaa++;
                            }
                            if (aaaaa == 5) {
                                toast("底部导航最多可添加5个功能入口");
                                return;
                            } else {
                                listData.add(aaaaa, listData.remove(position));
                            }
                        }
                        // Clears any refusal left by a drag so the rebuild below runs.
                        isCanMove = true;
                        onListItemDragFinish();
                        break;
                }
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because setView attaches this listener to the top bar buttons directly.
        return new int[]{};
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_select_nav_5);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_titlebar_cancel:
                onBackPressed();
                break;
            case R.id.tv_titlebar_save:
                // Saves every entry except the header in its current list order, each flagged
                // shown when it is in group "0". The JSON replaces any earlier value under
                // SP_BottomNavList_5. Save calls finish directly, so only the edit-nav broadcast
                // is sent, not the one in onBackPressed.
                List<BeanBottomNavItem> listModifiedBottomNav = new ArrayList<>();
                for (BeanEditBottomNavItem beanItem : listData) {
                    if (!beanItem.xIsGroupItem) {
                        BeanBottomNavItem bean = new BeanBottomNavItem(beanItem.name, beanItem.xGroupIdPath.equalsIgnoreCase("0"));
                        listModifiedBottomNav.add(bean);
                    }
                }
                XSharePreferencesUtils.saveString("SP_BottomNavList_5", XJsonUtils.obj2String(listModifiedBottomNav));

                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_edit_nav_5);

                finish();
                break;
            default:
                break;
        }
    }
}
