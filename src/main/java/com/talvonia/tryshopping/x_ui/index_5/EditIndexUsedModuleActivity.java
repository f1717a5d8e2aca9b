/*
 * Edits a set of menu modules: the starting selection arrives as JSON in the intent, the full
 * catalog is fetched from the server with one tab per category, and the edited selection is sent
 * back as JSON on leaving. addedList feeds the draggable grid at the top, and list feeds the
 * catalog list for the current tab. Catalog items carry an isAdd flag that is kept in step with
 * addedList by matching funId, since items from the intent and items from the server are separate
 * objects. setView must build the views before update runs, because the server callback writes
 * into tabLayout and helper.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MenuBean;
import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_module_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexUsedList;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 功能：编辑主页模块
 */
public class EditIndexUsedModuleActivity extends XBaseActivity {
    /**
     * Grid of selected modules; it is the only view that supports drag reordering, so the order of
     * addedList is the order sent back.
     */
    private XRecyclerViewHelper helper_added;
    /**
     * Current selection; its order and contents are what onBackPressed returns.
     */
    private List<MenuChildBean> addedList = new ArrayList<>();
    private XRecyclerViewHelper helper;
    private TabLayout tabLayout;
    /**
     * Backing list of the catalog adapter; it is refilled with the children of whichever category
     * tab is selected.
     */
    private List<MenuChildBean> list = new ArrayList<>();
    /**
     * Categories with at least one child, in tab order, so tab position i always maps to
     * typeList.get(i) and titleList.get(i).
     */
    private List<MenuBean> typeList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private String curClient;
    @Override
    public void setView() {
        // Reads a stored preference string.
        curClient = XSharePreferencesUtils.getString("SP_Client");
        String str = getIntent().getStringExtra("0");
        // If the extra is missing or does not parse, bean is null and no view is initialised or
        // loaded.
        Bean_module_info bean = XJsonUtils.json2Obj(str, Bean_module_info.class);
        if (bean != null) {
            setXTitleBar_CenterText("编辑" + bean.typeName);
            addedList.addAll(bean.funMenuList);
            // The count in the header is rewritten in this same format after every add or remove,
            // so it always shows addedList.size().
            setTextView(R.id.tv_title, String.format("已添加（%s）", addedList.size()));

            initLayout();
            initItemTouchHelper();

            update();
        }
    }
    private void initLayout() {
        tabLayout = (TabLayout) getItemView(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Guards the automatic selection that occurs when update adds the first tab,
                // before typeList has been filled.
                if (typeList.size() > 0) {
                    list.clear();
                    // The catalog items are the same objects held in typeList, so isAdd flags set
                    // here persist when switching tabs.
                    list.addAll(typeList.get(tab.getPosition()).childrens);
                    // Only sets flags to true; clearing is done where an item is removed.
                    for (MenuChildBean added : addedList) {
                        for (MenuChildBean bean : list) {
                            if (bean.funId.equals(added.funId)) {
                                bean.isAdd = true;
                            }
                        }
                    }
                    helper.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        //已添加模块
        helper_added = new XRecyclerViewHelper(activity, R.id.recyclerView_added, new XAdapter_RecyclerView(addedList, R.layout
                .d_listview_worktable_3, new int[]{R.id.iv_del}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                // Read before the removal so its funId can still be matched against the catalog
                // afterwards.
                MenuChildBean child = addedList.get(position);
                if (view.getId() == R.id.iv_del) {
                    // Removes by adapter position, for example tapping the delete icon of the
                    // third cell removes index 2 and shifts later items up.
                    addedList.remove(position);
                    helper_added.adapter.notifyDataSetChanged();
                    setTextView(R.id.tv_title, String.format("已添加（%s）", addedList.size()));

                    // Every item with a matching funId is cleared, in all tabs.
                    for (MenuBean type : typeList) {
                        for (MenuChildBean bean : type.childrens) {
                            if (bean.funId.equals(child.funId)) {
                                bean.isAdd = false;
                            }
                        }
                    }
                    // Refreshes the catalog so the cleared flags switch their buttons back to the
                    // add state.
                    helper.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                MenuChildBean bean = addedList.get(position);
                holder.setTextView(R.id.tv_menu_item, bean.funName);
                holder.getImageView(R.id.iv_del).setVisibility(View.VISIBLE);
                holder.setImageView(R.id.iv_menu_item, AppConstants.getMenuId2Icon(bean));
            }
        }));
        // Four columns. Vertical scrolling is turned off, so the grid does not scroll on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        helper_added.recyclerView.setHasFixedSize(true);
        helper_added.recyclerView.setLayoutManager(gridLayoutManager);
        helper_added.recyclerView.setAdapter(helper_added.adapter);
        //所有模块
        helper = new XRecyclerViewHelper(activity, R.id.recyclerView, new XAdapter_RecyclerView(list, R.layout
                .d_item_index_chart, new int[]{R.id.tv_addOrDel}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                // Clicks are only acted on for the add/remove button, which is the view id
                // registered for this adapter.
                MenuChildBean bean = list.get(position);
                if (view.getId() == R.id.tv_addOrDel) {
                    //添加或者删除
                    if (bean.isAdd) {
                        // Matches by funId because the selected copy can be a different object
                        // from this catalog item. The loop breaks right after removing, since
                        // continuing a for-each over a list just modified would throw
                        // ConcurrentModificationException.
                        for (MenuChildBean child : addedList) {
                            if (child.funId.equals(bean.funId)) {
                                addedList.remove(child);
                                break;
                            }
                        }
                    } else {
                        // Adds this catalog object itself, so it sits in both lists and ends up
                        // with isAdd true after the toggle below.
                        addedList.add(bean);
                    }
                    helper_added.adapter.notifyDataSetChanged();
                    setTextView(R.id.tv_title, String.format("已添加（%s）", addedList.size()));

                    // Flipped after the list update, so the branch above is based on the state
                    // before the click.
                    bean.isAdd = !bean.isAdd;
                    helper.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                MenuChildBean bean = list.get(position);
                holder.setTextView(R.id.tv_item, bean.funName);
                holder.setImageView(R.id.iv_img, AppConstants.getMenuId2Icon(bean));
                // The button shows the remove label on a grey background for selected items, and
                // the add label in the primary colour otherwise.
                if (bean.isAdd) {
                    holder.setTextView(R.id.tv_addOrDel, "移除");
                    holder.getTextView(R.id.tv_addOrDel).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_addOrDel).setBackgroundResource(R.drawable.bg_item_index_module_gray);
                } else {
                    holder.setTextView(R.id.tv_addOrDel, "添加");
                    holder.getTextView(R.id.tv_addOrDel).setTextColor(getResources().getColor(R.color.primary_color_5));
                    holder.getTextView(R.id.tv_addOrDel).setBackgroundResource(R.drawable.bg_item_index_module_blue);
                }
            }
        }));
        // Vertical scrolling is disabled here as well.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        helper.recyclerView.setHasFixedSize(true);
        helper.recyclerView.setLayoutManager(linearLayoutManager);
        helper.recyclerView.setAdapter(helper.adapter);
    }

    private void initItemTouchHelper() {
        // Attached only to the selection grid, so dragging reorders addedList and nothing else.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //得到当前拖拽操作支持的方向
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Grid cells can move in all four directions, and other layouts only up and down.
                // Swiping is disabled by passing zero swipe flags.
                if (manager instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            //当首次交换View时，设置拖拽和目标View，先交换数据，再交换Item
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder
                    target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Moves the dragged item by swapping it step by step with its neighbour. For
                // example, from 1 to 4 the swaps (1,2), (2,3) and (3,4) place the item at index 4
                // and shift the old items 2 to 4 down by one, which equals a remove followed by an
                // insert.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(addedList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(addedList, i, i - 1);
                    }
                }
                // Notifies a move rather than a full refresh so the drag animation continues.
                // Returning true accepts the move.
                helper_added.adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });

        //将拖拽和触摸事件绑定到recyclerView上
        itemTouchHelper.attachToRecyclerView(helper_added.recyclerView);
    }

    /**
     * Request code used to recognise the result from the category picker.
     */
    private static final int CODE_TYPE = 10010;

    private void update() {
        showLoad();
        apii.getIndexUsedList(activity, new XResponseListener2<Response_getIndexUsedList>() {
            @Override
            public void succeed(Response_getIndexUsedList bean, Map<String, String> preLoadNumbers) {
                hideLoad();
                // A reply with no data leaves the screen empty, with no tabs and an empty catalog.
                if (bean == null || bean.data == null) {
                    return;
                }

                typeList.clear();
                titleList.clear();
                for (MenuBean parent : bean.data) {
                    // Categories without children get no tab, which keeps tab positions aligned
                    // with typeList and titleList.
                    if (parent.childrens != null && parent.childrens.size() > 0) {
                        tabLayout.addTab(tabLayout.newTab().setText(parent.funName));
                        titleList.add(parent.funName);
                        typeList.add(parent);
                    }
                }
                // Selecting the tab that is already selected is reported as a reselect, which is
                // ignored, so the first category's list is filled by hand below.
                tabLayout.selectTab(tabLayout.getTabAt(0));
                if (typeList.size() > 0) {
                    // Fills and flags the catalog in the same way onTabSelected does for a newly
                    // chosen tab.
                    list.addAll(typeList.get(0).childrens);
                    for (MenuChildBean added : addedList) {
                        for (MenuChildBean child : list) {
                            if (child.funId.equals(added.funId)) {
                                child.isAdd = true;
                            }
                        }
                    }
                    helper.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String resultCode, String resultDesc) {
                // On failure the loader is hidden and the server's description is shown.
                hideLoad();
                toast(resultDesc);
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.a_act_edit_index_module;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.iv_type
        };
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar back icon goes through onBackPressed so the selection is also returned
            // on that path.
            case R.id.x_titlebar_left_iv://返回
                onBackPressed();
                break;
            case R.id.iv_type://所有分类
                // Opens the category picker with a title, the current tab position, and the tab
                // titles as JSON, expecting the chosen index back under extra "0".
                api.startActivityForResultSerializable(activity, TabTypeListActivity.class, CODE_TYPE, "全部分类",
                        tabLayout.getSelectedTabPosition(), XJsonUtils.obj2String(titleList));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the current tab unchanged. Index 0 is used if the extra
        // is absent.
        if (requestCode == CODE_TYPE && resultCode == RESULT_OK && data != null) {
            tabLayout.selectTab(tabLayout.getTabAt(data.getIntExtra("0", 0)));
        }
    }

    /**
     * 返回上一页，并回传已添加模块
     */
    @Override
    public void onBackPressed() {
        // Does not call super. Instead it hands addedList as JSON, in its dragged order, to the
        // result helper.
        api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(addedList));
    }
}
