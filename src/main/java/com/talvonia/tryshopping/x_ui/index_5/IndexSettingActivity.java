/*
 * Lets the user arrange the home page's modules. It loads the module list from the server and
 * shows each module as a row holding a four-column grid of its function menus or charts. Rows can
 * be dragged up or down, deleted, added from a bottom sheet, or edited in a separate activity, and
 * every change is made in place on the shared field list followed by a notify call on the outer
 * adapter. The module being edited is kept in curModule so onActivityResult can write the returned
 * items into it. Tapping the title bar's right text checks that no module is empty, then submits
 * all modules in their current order as id lists.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_chart_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_module_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_submit_module_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexModuleList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 *
 * 首页 -> 设置
 */
public class IndexSettingActivity extends XBaseActivity {

    /**
     * Holds the modules in display order; it is cleared and refilled rather than reassigned, and
     * its order at submit time is the order sent to the server.
     */
    private List<Bean_module_info> list = new ArrayList<>();

    //region 初始化
    private static final int CODE_EDIT = 10010;

    @Override
    public int getContentView() {
        return R.layout.a_act_index_setting;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout_bottom};
    }

    /**
     * Client tag read once in setView; every comparison with App.Client_mgr below depends on it,
     * so it must be set before initDialog and update run.
     */
    private String curClient;

    @Override
    public void setView() {
        setXTitleBar_CenterText("首页设置");
        setXTitleBar_RightText("完成");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        curClient = XSharePreferencesUtils.getString("SP_Client");

        // Order matters: the dialog reads curClient, the touch helper attaches to
        // helper.recyclerView created by intRecycler, and update's callback uses helper.adapter,
        // so update comes last.
        initDialog();
        intRecycler();
        initItemTouchHelper();
        update();
    }


    private void update() {
        showLoad(false);
        // Sends 1 for the manager client and 0 otherwise; the same flag is sent again on submit.
        apii.getIndexModuleList(activity, curClient.equals(App.Client_mgr) ? 1 : 0, new XResponseListener2<Response_getIndexModuleList>() {
            @Override
            public void succeed(Response_getIndexModuleList data, Map<String, String> header) {
                hideLoad();
                if (data != null) {
                    // The list is emptied only when a non-null response arrives, so a null body or
                    // a failure leaves the current rows as they are.
                    list.clear();
                    for (Bean_module_info module_info : data.data) {
                        // Type-0 modules are dropped for the manager client, matching the hidden
                        // type-0 entry in initDialog, so the manager neither sees nor submits one.
                        if(module_info.moduleType == 0 && curClient.equals(App.Client_mgr)){
                            continue;
                        }
                        list.add(module_info);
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
    //endregion

    //region dlg_setting 底部：分类选择
    private BottomSheetDialog dlg_setting;

    private void initDialog() {
        dlg_setting = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View contentView = api.getView(activity, R.layout.dlg_add_module);
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dlg_setting.dismiss());

        // For the manager client the type-0 entry is hidden and gets no listener, so only types 1
        // and 2 can be added; the other entries route to onClick, which maps each to a module
        // type.
        if (curClient.equals(App.Client_mgr)) {
            contentView.findViewById(R.id.ll_changyong).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.ll_changyong).setOnClickListener(this);
        }
        contentView.findViewById(R.id.ll_kanban).setOnClickListener(this);
        contentView.findViewById(R.id.ll_tubiao).setOnClickListener(this);

        dlg_setting.setContentView(contentView);
    }
    //endregion

    //region recyclerView
    private XRecyclerViewHelper helper;

    private void intRecycler() {
        // Each outer row reacts to clicks on tv_edit and iv_del; its name and nested grid are
        // filled in viewHolder.
        helper = new XRecyclerViewHelper(activity, R.id.recyclerView, new XAdapter_RecyclerView
                (list, R.layout.d_item_index_setting, new int[]{
                R.id.tv_edit, R.id.iv_del}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View childView, int position) {
                // The clicked module is remembered for both branches, since onActivityResult
                // writes the editor's result into curModule, not into a position.
                curModule = list.get(position);
                if (childView.getId() == R.id.tv_edit) {
                    //编辑 弹窗
                    if (curModule.moduleType == 0) {
                        //常用功能
                        api.startActivityForResultSerializable(activity, EditIndexUsedModuleActivity.class, CODE_EDIT, XJsonUtils.obj2String(curModule));
                    } else {
                        //数据报表
                        api.startActivityForResultSerializable(activity, EditIndexModuleActivity.class, CODE_EDIT, XJsonUtils.obj2String(curModule));
                    }
                } else if (childView.getId() == R.id.iv_del) {
                    //删除
                    list.remove(position);
                    // Removal is local only; the server sees it when the whole list is submitted.
                    helper.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                Bean_module_info info = list.get(position);
                holder.setTextView(R.id.tv_itemName, info.typeName);
                // The nested grid is rebuilt on every bind, so a module whose items change shows
                // them after the next notify call.
                RecyclerView recyclerView = (RecyclerView) holder.getItemView(R.id.recyclerView);
                //子列表
                initItemRecycler(recyclerView, info);
            }
        }));
        helper.setDefaultCanScroll(false);
        helper.recyclerView.setNestedScrollingEnabled(false);
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, api.dp2px(10), "#FAFAFA");
    }


    //拖拽排序
    private void initItemTouchHelper() {
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags;            //表示允许拖拽的方向
                // With a grid any of the four directions is allowed, otherwise only up and down;
                // swipe flags of 0 mean rows can't be swiped away, which is why onSwiped is empty.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
                }
                int swipeFlags = 0;              //表示不允许侧滑
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The list is moved by adjacent swaps so every row between the two positions
                // shifts by one: dragging from 0 to 2 swaps 0 with 1, then 1 with 2, leaving the
                // dragged row at 2 and the old rows 1 and 2 at 0 and 1.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                // A move notification rather than a full refresh keeps the drag animation running;
                // ItemTouchHelper calls onMove again for each further step of the drag.
                helper.adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        mItemTouchHelper.attachToRecyclerView(helper.recyclerView);
    }
    //endregion


    //region 绘制子recycler
    private void initItemRecycler(RecyclerView recyclerView, final Bean_module_info item) {
        // A new local helper per bind, separate from the outer field helper; the data is
        // funMenuList for type 0 and chartList for any other type, and viewHolder repeats the same
        // choice to index into it.
        XRecyclerViewHelper helper = new XRecyclerViewHelper(activity, recyclerView, new X1Adapter_RecyclerView_addHeaderFooter(item.moduleType == 0 ? item.funMenuList : item.chartList, R.layout.d_listview_worktable_3, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                if (item.moduleType == 0) {
                    MenuChildBean menuChild = item.funMenuList.get(position);
                    holder.setTextView(R.id.tv_menu_item, menuChild.funName);
                    holder.setImageView(R.id.iv_menu_item, AppConstants.getMenuId2Icon(menuChild));
                } else {
                    Bean_chart_info chartInfo = item.chartList.get(position);
                    holder.setTextView(R.id.tv_menu_item, chartInfo.chartName);
                    holder.setImageView(R.id.iv_menu_item, AppConstants.getResIdByChartType(chartInfo.dynamicChartType));
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        }));
        helper.setDefaultCanScroll(false);
        helper.recyclerView.setNestedScrollingEnabled(false);
        // Lays the module's items out four per row.
        helper.setGridToRecyclerView(4, 1, false, false);
    }
    //endregion

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_bottom:
                //显示底部弹窗
                Window window = dlg_setting.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // With bottom gravity the y offset is measured up from the bottom edge, so the
                // sheet sits 60dp above it.
                params.y = api.dp2px(60);
                window.setAttributes(params);
                window.setGravity(Gravity.BOTTOM);
                dlg_setting.show();
                break;
            case R.id.ll_changyong:
                // The three dialog entries map to module types 0, 1 and 2.
                onDialogItemClick(0);
                break;
            case R.id.ll_kanban:
                onDialogItemClick(1);
                break;
            case R.id.ll_tubiao:
                onDialogItemClick(2);
                break;

            case R.id.x_titlebar_right_tv:
                //完成
                //空判断
                for (Bean_module_info info : list) {
                    // Validation stops at the first module whose list for its type is null or
                    // empty, names it in the toast and returns without submitting; a module just
                    // added from the dialog and left unedited fails here.
                    if (info.moduleType == 0) {
                        if (info.funMenuList == null || info.funMenuList.size() == 0) {
                            toast(info.typeName + "不能为空");
                            return;
                        }
                    } else {
                        if (info.chartList == null || info.chartList.size() == 0) {
                            toast(info.typeName + "不能为空");
                            return;
                        }
                    }
                }
                //提交
                submitIndexModuleData();
                break;
        }
    }

    private void submitIndexModuleData() {
        showLoad();
        // Builds one submit entry per module in display order, carrying only ids: funId values for
        // type 0, chartId values for any other type.
        List<Bean_submit_module_info> params = new ArrayList<>();
        for (Bean_module_info info : list) {
            Bean_submit_module_info module = new Bean_submit_module_info();
            module.moduleType = info.moduleType;
            if (module.moduleType == 0) {
                List<String> funIdList = new ArrayList<>();
                // Submit is only reached after the empty check in onClick, so the list iterated
                // here is non-null.
                for (MenuChildBean child : info.funMenuList) {
                    funIdList.add(child.funId);
                }
                module.funIdList = funIdList;
            } else {
                List<String> chartIdList = new ArrayList<>();
                for (Bean_chart_info child : info.chartList) {
                    chartIdList.add(child.chartId);
                }
                module.chartIdList = chartIdList;
            }
            params.add(module);
        }

        // Sends the stored fid together with the same client flag used when loading.
        apii.submitIndexModuleData(activity, PreferenceUtil.getString("fid"), curClient.equals(App.Client_mgr) ? 1 : 0, params, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> header) {
                hideLoad();
                toast("操作完成");
                api.startActivityWithResultSerializable(activity);
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    /**
     * The module whose editor is open; set before each editor starts and read when its result
     * returns, so only one edit at a time is tracked.
     */
    private Bean_module_info curModule;

    private void onDialogItemClick(int moduleType) {
        dlg_setting.dismiss();
        Bean_module_info module = new Bean_module_info();
        module.moduleType = moduleType;
        // Type 0 is named 常用功能, 1 数据看板, 2 数据图表; any other value gets an empty name.
        module.typeName = (moduleType == 0 ? "常用功能" : (moduleType == 1 ? "数据看板" : (moduleType == 2 ? "数据图表" : "")));
        // Both lists start empty, not null, so onActivityResult can clear and fill them and the
        // empty check in onClick reports the module if no result comes back.
        module.chartList = new ArrayList<>();
        module.funMenuList = new ArrayList<>();
        // The new module is appended and shown before its editor opens, so it stays in the list
        // even when the editor returns no result.
        list.add(module);
        helper.adapter.notifyDataSetChanged();

        // Opens the same editor the row's edit button would, chosen by type; both paths use
        // CODE_EDIT and pass the module as JSON.
        curModule = module;
        if (curModule.moduleType == 0) {
            //常用功能
            api.startActivityForResultSerializable(activity, EditIndexUsedModuleActivity.class, CODE_EDIT, XJsonUtils.obj2String(curModule));
        } else {
            //数据报表
            api.startActivityForResultSerializable(activity, EditIndexModuleActivity.class, CODE_EDIT, XJsonUtils.obj2String(curModule));
        }
    }


    //region onActivityResult 弹窗返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for CODE_EDIT with RESULT_OK and an intent are applied; a cancelled editor
        // leaves curModule unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_EDIT && data != null) {
            // The edited items come back as a JSON array under the extra key "0"; an empty string
            // is ignored.
            String json = data.getStringExtra("0");
            if (!TextUtils.isEmpty(json)) {
                // Which list to replace is decided by curModule's type, not by which editor
                // returned, since both share one request code.
                if (curModule.moduleType == 0) {
                    //常用功能
                    curModule.funMenuList.clear();
                    // Clearing and refilling the existing list keeps the same object referenced
                    // from list, so the edited row updates without being re-inserted.
                    curModule.funMenuList.addAll(XJsonUtils.jsonToListX(json, MenuChildBean.class));
                } else {
                    //数据看板、图表
                    curModule.chartList.clear();
                    curModule.chartList.addAll(XJsonUtils.jsonToListX(json, Bean_chart_info.class));
                }
                helper.adapter.notifyDataSetChanged();
            }
        }
    }
    //endregion
}
