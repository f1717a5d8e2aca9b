/*
 * Edits which charts belong to one index module, which arrives as JSON in the intent extra "0".
 * The top grid holds the charts already added, and they can be reordered by dragging. The lower
 * list shows every chart of the category picked in the tab bar, each with an add or remove button.
 * setView seeds addedList from the module, builds both lists and calls update, which fills the
 * tabs with categories and loads the selected category's charts through getAllChartList. The two
 * lists are kept in step by chartId and the isAdd flag, and pressing back returns addedList as
 * JSON.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_chart_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_module_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_module_type_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexAllChartList;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexModuleTypeList;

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

public class EditIndexModuleActivity extends XBaseActivity {

    /**
     * Request code for the category picker, matched again in onActivityResult.
     */
    private static final int CODE_TYPE = 10010;

    private TabLayout tabLayout;

    private XRecyclerViewHelper helper_added;
    /**
     * Charts currently chosen for the module, in display order. Drag moves change this order, and
     * it is what onBackPressed returns.
     */
    private List<Bean_chart_info> addedList = new ArrayList<>();

    private XRecyclerViewHelper helper;
    /**
     * Charts of the selected category. It is replaced on every load, and its isAdd flags are
     * derived from addedList.
     */
    private List<Bean_chart_info> list = new ArrayList<>();

    private Bean_module_info curModule;
    private List<Bean_module_type_info> typeList = new ArrayList<>();
    /**
     * Tab titles in the same order as typeList, serialized to JSON for the category picker.
     */
    private List<String> titleList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.a_act_edit_index_module;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_type};
    }

    @Override
    public void setView() {
        String s = getIntent().getStringExtra("0");
        curModule = XJsonUtils.json2Obj(s, Bean_module_info.class);
        // When the module cannot be read, no list, tab or request is set up and the screen stays
        // empty.
        if (curModule != null) {
            setXTitleBar_CenterText("编辑" + curModule.typeName);

            // addAll throws a NullPointerException if the module's chartList is null.
            addedList.addAll(curModule.chartList);
            // The count is recomputed after every add or remove, so three charts give "已添加（3）".
            setTextView(R.id.tv_title, String.format("已添加（%s）", addedList.size()));
            initLayout();
            // Runs after initLayout, because it attaches to helper_added.recyclerView, which
            // initLayout creates.
            initItemTouchHelper();

            update();
        }
    }

    private void initLayout() {
        tabLayout = getItemView(R.id.tabLayout);
        tabLayout.setTabTextColors(Color.parseColor("#333333"), getResources().getColor(R.color.primary_color_5));
        // Every selection loads that category's charts. This includes selections made in code from
        // update and onActivityResult.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getAllChartList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Added charts shown in a grid. iv_del is registered as a clickable child, so its clicks
        // reach onItemClick.
        helper_added = new XRecyclerViewHelper(activity, R.id.recyclerView_added, new XAdapter_RecyclerView<>(addedList, R.layout.d_listview_worktable_3,
                new int[]{R.id.iv_del}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView v, int position) {
                Bean_chart_info info = addedList.get(position);
                v.setTextView(R.id.tv_menu_item, info.chartName);
                v.getImageView(R.id.iv_del).setVisibility(View.VISIBLE);
                v.setImageView(R.id.iv_menu_item, AppConstants.getResIdByChartType(info.dynamicChartType));
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView v, View view, int position) {
                Bean_chart_info info = addedList.get(position);
                switch (view.getId()) {
                    // Removes by position, then clears isAdd on the chart with the same chartId in
                    // the lower list so its button returns to "添加". If that chart's category is
                    // not loaded, nothing in list matches and only the grid changes.
                    case R.id.iv_del://删除
                        addedList.remove(position);
                        helper_added.adapter.notifyDataSetChanged();
                        setTextView(R.id.tv_title, String.format("已添加（%s）", addedList.size()));

                        for (Bean_chart_info info1 : list) {
                            if (info1.chartId.equals(info.chartId)) {
                                info1.isAdd = false;
                                helper.adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                }
            }
        }));
        helper_added.setDefaultCanScroll(false);
        helper_added.recyclerView.setNestedScrollingEnabled(false);
        // Lays the added charts out in four columns.
        helper_added.setGridToRecyclerView(4, 1, false, false);

        helper = new XRecyclerViewHelper(activity, R.id.recyclerView, new XAdapter_RecyclerView<>(list, R.layout.d_item_index_chart,
                new int[]{R.id.tv_addOrDel}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView v, int position) {
                Bean_chart_info info = list.get(position);

                TextView tvChartType = v.getTextView(R.id.tv_chartType);
                tvChartType.setText(info.dynamicChartTypeName);
                tvChartType.setVisibility(View.VISIBLE);
                v.setTextView(R.id.tv_item, info.chartName);
                v.setImageView(R.id.iv_img, AppConstants.getResIdByChartType(info.dynamicChartType));
                // An added chart shows a gray "移除" button, and any other chart shows a blue "添加"
                // button in the primary color.
                if (info.isAdd) {
                    v.setTextView(R.id.tv_addOrDel, "移除");
                    v.getTextView(R.id.tv_addOrDel).setTextColor(Color.parseColor("#999999"));
                    v.getTextView(R.id.tv_addOrDel).setBackgroundResource(R.drawable.bg_item_index_module_gray);
                } else {
                    v.setTextView(R.id.tv_addOrDel, "添加");
                    v.getTextView(R.id.tv_addOrDel).setTextColor(getResources().getColor(R.color.primary_color_5));
                    v.getTextView(R.id.tv_addOrDel).setBackgroundResource(R.drawable.bg_item_index_module_blue);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView v, View view, int position) {
                Bean_chart_info info = list.get(position);
                switch (view.getId()) {
                    case R.id.tv_addOrDel:
                        // Removal matches by chartId rather than by reference, because charts
                        // seeded from the module are separate objects from those loaded for a tab.
                        // Adding inserts the list object itself.
                        if (info.isAdd) {
                            for (Bean_chart_info info1 : addedList) {
                                if (info1.chartId.equals(info.chartId)) {
                                    addedList.remove(info1);
                                    break;
                                }
                            }
                        } else addedList.add(info);

                        helper_added.adapter.notifyDataSetChanged();
                        setTextView(R.id.tv_title, String.format("已添加（%s）", addedList.size()));

                        // The flag flips only after addedList has changed, so the button label and
                        // the grid agree once both adapters refresh.
                        info.isAdd = !info.isAdd;
                        helper.adapter.notifyDataSetChanged();
                        break;
                }
            }
        }));
        helper.setDefaultCanScroll(false);
        helper.recyclerView.setNestedScrollingEnabled(false);
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    private void initItemTouchHelper() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grid layouts may drag in all four directions and other layouts only vertically.
                // The swipe flags are 0, so swiping never dismisses an item.
                int dragFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                else dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // Swapping neighbours step by step shifts every item in between by one slot.
                // Moving from 0 to 3 in [A,B,C,D] gives [B,C,D,A], which matches what
                // notifyItemMoved shows.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++)
                        Collections.swap(addedList, i, i + 1);
                } else {
                    for (int i = fromPosition; i > toPosition; i--)
                        Collections.swap(addedList, i, i - 1);
                }

                helper_added.adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        itemTouchHelper.attachToRecyclerView(helper_added.recyclerView);
    }

    private void update() {
        showLoad();
        // The last argument is 1 when the current client is the manager client and 0 otherwise.
        apii.getIndexModuleTypeList(activity, curModule.moduleType, App.curClient.equals(App.Client_mgr) ? 1 : 0, new XResponseListener2<Response_getIndexModuleTypeList>() {
            @Override
            public void succeed(Response_getIndexModuleTypeList response, Map<String, String> map) {
                if (response != null && response.data != null) {
                    // Both lists are cleared together so that tab positions, typeList indexes and
                    // titleList indexes stay aligned.
                    typeList.clear();
                    titleList.clear();

                    typeList.addAll(response.data);
                    if (typeList == null || typeList.size() == 0) {
                        // With no categories, no tabs are added and the loader is simply hidden.
                        hideLoad();
                    } else {
                        for (Bean_module_type_info info : typeList) {
                            tabLayout.addTab(tabLayout.newTab().setText(info.typeName));
                            titleList.add(info.typeName);
                        }
                        // The first category is selected, and its charts are then fetched.
                        tabLayout.selectTab(tabLayout.getTabAt(0));

                        getAllChartList();
                    }
                } else {
                    hideLoad();
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void getAllChartList() {
        // The selected tab's position indexes typeList, which relies on the tabs having been added
        // in typeList order. The other arguments are the module type minus one, the same client
        // flag as in update and the module id.
        apii.getIndexAllChartList(activity, typeList.get(tabLayout.getSelectedTabPosition()).typeCode,
                curModule.moduleType - 1, App.curClient.equals(App.Client_mgr) ? 1 : 0, curModule.moduleId,
                new XResponseListener2<Response_getIndexAllChartList>() {
                    @Override
                    public void succeed(Response_getIndexAllChartList response, Map<String, String> map) {
                        hideLoad();
                        if (response != null) {
                            // The previous category's charts are discarded before the new ones are
                            // shown.
                            list.clear();
                            list.addAll(response.data);

                            // Charts already in addedList are marked with isAdd by chartId. This
                            // is a nested scan, so ten added charts and fifty loaded ones give
                            // five hundred comparisons.
                            for (Bean_chart_info added : addedList) {
                                for (Bean_chart_info info : list) {
                                    if (info.chartId.equals(added.chartId)) {
                                        info.isAdd = true;
                                    }
                                }
                            }
                            helper.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(String code, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_type://类别列表
                // Opens the category picker with a title such as the module's typeName followed by
                // "分类", the selected tab index and the titles as JSON.
                api.startActivityForResultSerializable(activity, TabTypeListActivity.class, CODE_TYPE, curModule.typeName + "分类", tabLayout.getSelectedTabPosition(), XJsonUtils.obj2String(titleList));
                break;
            case R.id.x_titlebar_left_iv://后退
                onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case CODE_TYPE:
                if (resultCode == RESULT_OK && intent != null) {
                    // A missing index falls back to 0. Choosing a different tab loads its charts
                    // through the tab listener.
                    int index = intent.getIntExtra("0", 0);
                    tabLayout.selectTab(tabLayout.getTabAt(index));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The chosen charts, in their dragged order, go back as
        // JSON through startActivityWithResultSerializable.
        api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(addedList));
    }
}
