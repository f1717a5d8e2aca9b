/*
 * Builds a data dashboard screen. It loads the module list for the current client, then turns it
 * into cards: a grid of frequently used functions, standalone board cards, and chart cards holding
 * boards, line, bar and pie charts. Each card is inflated into `content` and registered in
 * `views_module` or `views_chart`. Chart data requests then run asynchronously, and each response
 * is matched back to its view by moduleId or chartId, which fills the view's list or redraws its
 * MPAndroidChart view. Day/month toggles cancel pending calls by chartId and request again.
 * Activity results, pull-to-refresh and broadcasts either reload everything through `update()` or
 * patch the used-function grid.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.x_ui.index_5.bean.BeanIndexView;
import com.talvonia.tryshopping.x_ui.index_5.bean.XChart_Line_MoreItem2;
import com.talvonia.tryshopping.x_ui.index_5.bean.XMarkerView2;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderListActivity_mgr;
import com.talvonia.tryshopping.x_ui.mgr.merchant_file.MerchantFileListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ScanActivity_xdsy;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Bean_Data_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Response_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_IndexChartData;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_broad_chart_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_chart_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_index_chart_bar_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_index_chart_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_module_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_submit_module_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexChartData;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexModuleList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Line_moreItem;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Pie;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChart_Line_MoreItem;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the inherited `api`, `apii`, `getItemView`, `toast`, `showLoad`/`hideLoad` and
 * `layout_xHeaderbar` throughout; none of them are declared here.
 */
public class IndexFragment_5 extends XBaseFragment {

    /**
     * Request code for EditIndexUsedModuleActivity. Its result replaces the list of `curModule`
     * and posts the whole layout back to the server.
     */
    private static final int CODE_USED = 10010;
    /**
     * Request code for IndexSettingActivity. A RESULT_OK from it reloads every module through
     * `update()`.
     */
    private static final int CODE_SETTING = 10011;
    /**
     * Read once in `setView`. Comparing it with `App.Client_mgr` picks the 1/0 client flag sent
     * with requests, drops moduleType 0 modules, and chooses how used-function clicks are routed.
     */
    private String curClient;

    /**
     * Parent of every module card. `updateUI` empties it and adds one child per module in list
     * order.
     */
    private LinearLayout content;
    private SwipeRefreshLayout srfl;

    /**
     * Module list after `getDataList` regrouping. `updateUI` builds the views from it, and
     * `submitIndexModuleData` rebuilds the full layout from it.
     */
    private List<Bean_module_info> list = new ArrayList<>();
    /**
     * Entries for used-function modules (type 0) and board modules (type 1). Chart responses,
     * badge updates and edit results find them by moduleId.
     */
    private List<BeanIndexView> views_module = new ArrayList<>();
    /**
     * Entries for every chart inside chart modules (type 2). `getChartData` and
     * `getIndexChartData_board` find them by chartId.
     */
    private List<BeanIndexView> views_chart = new ArrayList<>();
    /**
     * Default-locale NumberFormat used by the board trend cells and bar rows. It is created in
     * `setView`, before any adapter can bind a row.
     */
    private NumberFormat nf;
    private int netCount = 0;

    @Override
    public int getContentView() {
        return R.layout.b_fragment_index_5;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    /**
     * `curClient` must be set before `update()`, because `update()` dereferences it straight away
     * to choose the client flag. `content` is assigned before any response can reach `updateUI`.
     */
    @Override
    public void setView(View rootView) {
        setXTitleBar_Hide();
        nf = NumberFormat.getInstance();

        // If the preference is unset, the later `curClient.equals` calls depend on what
        // `getString` returns for a missing key.
        curClient = XSharePreferencesUtils.getString("SP_Client");
        // Paired with `unregisterReceiver` in `onDestroy`.
        registerBroadcastReceiver();
        initTop();
        initSwipeRefresh();
        content = (LinearLayout) getItemView(R.id.content);
        update();
    }

    /**
     * Pull-to-refresh runs the same full reload as the first load. Both callbacks of `update` stop
     * the spinner.
     */
    private void initSwipeRefresh() {
        srfl = (SwipeRefreshLayout) getItemView(R.id.srfl);
        srfl.setOnRefreshListener(() -> update());
    }

    /**
     * Inflates a custom top bar into the inherited header container, padded down by the status bar
     * height so it sits below it. Its right icon uses this fragment as its click listener, and
     * `onClick` opens the settings screen from it.
     */
    private void initTop() {
        View view = api.getView(getActivity(), R.layout.c_topbar_tab);
        view.setPadding(0, api.getStatusBarHeight_dp(), 0, 0);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        View iv_right = view.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(this);

        tv_title.setText("数据");

        layout_xHeaderbar.addView(view);
    }


    /**
     * Client flag is 1 for the manager client and 0 otherwise. On success the module list is
     * replaced and every card is rebuilt. On failure the cards already shown stay as they are and
     * only a message is toasted.
     */
    private void update() {
        showLoad();
        apii.getIndexModuleList(getActivity(), curClient.equals(App.Client_mgr) ? 1 : 0,
                new XResponseListener2<Response_getIndexModuleList>() {
                    @Override
                    public void succeed(Response_getIndexModuleList response, Map<String, String> headers) {
                        hideLoad();
                        srfl.setRefreshing(false);
                        // A null response leaves `list` and all current views unchanged.
                        if (response != null) {
                            list.clear();
                            list.addAll(getDataList(response.data));
                            updateUI();
                        } else {
                            hideLoad();
                        }
                    }

                    @Override
                    public void failed(String code, String info) {
                        hideLoad();
                        srfl.setRefreshing(false);
                        toast(info);
                    }
                });
    }

    /**
     * Returns a filtered and regrouped copy of the server list. Used-function modules are dropped
     * for the manager client. In chart modules, each run of consecutive boards (dynamicChartType
     * 0) is collapsed into a single entry, and that entry's broadList holds a JSON copy of every
     * board in the run. The modules themselves are mutated in place, because their chartList is
     * replaced.
     */
    private List<Bean_module_info> getDataList(List<Bean_module_info> data) {
        List<Bean_module_info> list = new ArrayList<>();
        for (Bean_module_info bean : data) {
            if (bean.moduleType == 0 && curClient.equals(App.Client_mgr))
                continue;

            // Example with chartList types [A:0, B:0, C:1, D:0]. At i=0 base=A and
            // list_board=[A']. At i=1 base=B and list_board=[A',B']. At i=2, B takes broadList
            // [A',B'] and B then C are added. At i=3 base=D and D takes [D']. The result is [B, C,
            // D]: the last board of each run represents the run.
            if (bean.moduleType == 2) {
                List<Bean_chart_info> list_chart = new ArrayList<>();
                List<Bean_broad_chart_info> list_board = new ArrayList<>();
                Bean_chart_info item_board_base = null;
                for (int i = 0; i < bean.chartList.size(); i++) {
                    if (bean.chartList.get(i).dynamicChartType == 0) {
                        item_board_base = bean.chartList.get(i);

                        // Round-trips through JSON to get a Bean_broad_chart_info copy. Later
                        // edits to the broad copies don't touch the original chart beans.
                        Bean_broad_chart_info item_board = XJsonUtils.json2Obj(XJsonUtils.obj2String(item_board_base), Bean_broad_chart_info.class);
                        list_board.add(item_board);
                        // A run that reaches the end of the list has no later non-board item to
                        // close it, so it is closed here.
                        if (i == bean.chartList.size() - 1) {
                            item_board_base.broadList = list_board;
                            list_chart.add(item_board_base);
                        }
                    } else {
                        // A non-board item ends the current run. The last board seen takes the
                        // collected list, and a fresh list starts for the next run.
                        if (item_board_base != null) {
                            item_board_base.broadList = list_board;
                            list_chart.add(item_board_base);
                            list_board = new ArrayList<>();
                        }
                        list_chart.add(bean.chartList.get(i));
                        // Cleared so that a following non-board doesn't attach the same run twice
                        // and the next board starts a new run.
                        item_board_base = null;
                    }
                }
                // `submitIndexModuleData` expands these collapsed runs back into individual board
                // ids through broadList.
                bean.chartList = list_chart;

            }

            list.add(bean);
        }
        return list;
    }

    /**
     * Clears both registries before rebuilding, so response lookups only see the views built in
     * this pass. Cards are added in list order. Any exception while building ends the loop:
     * modules after the failing one get no card, and the error toast shows.
     */
    private void updateUI() {
        content.removeAllViews();
        views_module.clear();
        views_chart.clear();
        try {
            if (list.size() > 0) {
                setVisibility(R.id.ll_noData, View.GONE);

                for (Bean_module_info bean : list) {
                    // Every rebuild resets each module to 2, which `getDateMap` turns into
                    // first-of-month through today. Charts inside chart modules keep their own
                    // `timeDimension`, because `getChartView` reads it from each chart item, not
                    // from the module.
                    bean.timeDimension = 2;
                    if (bean.moduleType == 0) {
                        getUsedView(bean);
                        // Runs right after each used-function grid is built, so the refund-request
                        // badge shows without waiting for a broadcast.
                        updateUsedView();
                    } else if (bean.moduleType == 1) {
                        getBoardView_module(bean);
                        // Starts the sequential request chain at index 0. An empty chartList makes
                        // `get(0)` throw, and the catch below turns that into the error toast.
                        getIndexChartData(bean.moduleId, 0, bean.timeDimension, bean.chartList);
                    } else if (bean.moduleType == 2) {
                        getChartView(bean);
                    }
                }

            } else {
                setVisibility(R.id.ll_noData, View.VISIBLE);
            }
        } catch (Exception e) {
            // The toast text means the data is invalid.
            toast("数据有误");
        }
    }


    /**
     * 常用功能
     */
    private void getUsedView(Bean_module_info bean) {
        // Builds a 4-column grid over funMenuList plus one trailing "add" cell at position ==
        // funMenuList.size(). Tapping the add cell opens the editor with the module as JSON under
        // extra "0". Other taps either open a screen directly (manager client) or hand funCode to
        // the host NavActivity_5.
        View view = api.getView(getContext(), R.layout.d_item_index_module_used);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        XRecyclerViewHelper helper = new XRecyclerViewHelper(getContext(), recyclerView, new XAdapter_RecyclerView<MenuChildBean>(bean.funMenuList, R.layout.d_listview_worktable_2
                , new int[]{

        }, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                // Records the tapped module so `onActivityResult` knows which module's list the
                // editor result belongs to.
                curModule = bean;

                // The index one past the last menu item is the synthetic add cell.
                if (position == bean.funMenuList.size()) {
                    Intent intent = new Intent(getContext(), EditIndexUsedModuleActivity.class);
                    intent.putExtra("0", XJsonUtils.obj2String(bean));
                    startActivityForResult(intent, CODE_USED);
                } else {
                    // For the manager client, only the two function names matched below open
                    // anything. Any other name does nothing on tap.
                    if (curClient.equals(App.Client_mgr)) {
                        MenuChildBean item = bean.funMenuList.get(position);
                        if (item.funName.equals("订货订单")) {
                            api.startActivitySerializable(getActivity(), DingHuoOrderListActivity_mgr.class, false);
                        } else if (item.funName.equals("商户档案")) {
                            api.startActivitySerializable(getActivity(), MerchantFileListActivity.class, false);
                        }
                    } else {
                        MenuChildBean item = bean.funMenuList.get(position);
                        // The cast requires the host activity to be NavActivity_5; any other host
                        // throws ClassCastException.
                        if (getActivity() != null) {
                            ((NavActivity_5) getActivity()).onMenuClick(item.funCode);
                        }
                    }

                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                // Add cell: fixed label "添加常用" and a plus icon, not backed by any MenuChildBean.
                if (position == bean.funMenuList.size()) {
                    holder.setTextView(R.id.tv_menu_item, "添加常用");
                    holder.setImageView(R.id.iv_menu_item, R.mipmap.index_add);
                } else {
                    MenuChildBean item = bean.funMenuList.get(position);
                    if (item != null) {
                        holder.setTextView(R.id.tv_menu_item, item.funName);
                        holder.setImageView(R.id.iv_menu_item, AppConstants.getMenuId2Icon(item));

                        // The badge is hidden for counts of 0 or below.
                        holder.getItemView(R.id.tv_menu_count).setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
                        // Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7".
                        holder.setTextView(R.id.tv_menu_count, item.count > 99 ? "99+" : item.count + "");
                    }

                }
            }
        }) {
            @Override
            public int getItemCount() {
                // 末尾多出一项“添加常用”
                return list == null ? 0 : list.size() + 1;
            }
        });
        // Scrolling is turned off here because the grid lives inside the scrolling page.
        helper.setDefaultCanScroll(false);
        helper.recyclerView.setNestedScrollingEnabled(false);
        helper.setGridToRecyclerView(4, 1, false, false);

        // Stores funMenuList as list_used, so `updateUsedView` and the submit callback can find
        // this grid by moduleId.
        views_module.add(new BeanIndexView(view, bean.moduleId, helper, bean.funMenuList));
        content.addView(view);
    }

    /**
     * Last module whose used-function grid was tapped. It stays null until a tap, and
     * `onActivityResult` dereferences it for CODE_USED.
     */
    private Bean_module_info curModule;

    /**
     * Sets the badge count on the first item with funCode "retail:apply:return" across all
     * used-function grids, then redraws that grid. The labelled break stops after the first match,
     * so if the code appears in several grids, only one of them is updated.
     */
    private void updateUsedView() {
        outer:
        for (BeanIndexView bean : views_module) {
            if (bean.list_used == null) continue;
            for (MenuChildBean item : bean.list_used) {
                if (item.funCode.equals("retail:apply:return")) {
                    item.count = App.waitProcessedRefundApplyOrders;
                    // The label is swapped only when it equals the single-line text exactly.
                    // Repeated calls therefore don't insert more line breaks.
                    item.funName = item.funName.equals("退货/退款申请单") ? "退货/退款\n申请单" : item.funName;
                    bean.helper.adapter.notifyDataSetChanged();
                    break outer;
                }
            }
        }
    }

    /**
     * A value of 0 highlights the day tab; any other value highlights the month tab. The
     * unselected tab gets its background removed and grey text.
     */
    private void refreshDateLayout(View view, int timeDimension) {
        TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
        TextView tv_month = (TextView) view.findViewById(R.id.tv_month);
        if (timeDimension == 0) {
            tv_day.setBackgroundResource(R.drawable.bg_primary_20_stroke);
            tv_day.setTextColor(getResources().getColor(R.color.primary_color_5));
            tv_month.setBackground(null);
            tv_month.setTextColor(Color.parseColor("#9193A1"));
        } else {
            tv_month.setBackgroundResource(R.drawable.bg_primary_20_stroke);
            tv_month.setTextColor(getResources().getColor(R.color.primary_color_5));
            tv_day.setBackground(null);
            tv_day.setTextColor(Color.parseColor("#9193A1"));
        }
    }

    /**
     * Passes chartId as the key to XOkHttpUtils.cancelCall for this activity. The toggles call it
     * before re-requesting, so an answer for the old range doesn't land after the new one.
     */
    private void cancelNetByChartId(String chartId) {
        XOkHttpUtils.cancelCall(getActivity(), chartId);
    }

    /**
     * Builds the card for one collapsed board run inside a chart module. It is registered in
     * `views_chart` under the run's representative chartId, which is the last board of the run.
     * Its rows stay empty until `getIndexChartData_board` fills them, one per board in broadList
     * order.
     */
    private View getBoardView_chart(Bean_chart_info bean) {
        View view = api.getView(getContext(), R.layout.d_item_index_module_board);
        view.findViewById(R.id.ll_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 (today) and 2 (month to date). Any other starting value moves
                // to 0.
                bean.timeDimension = bean.timeDimension == 0 ? 2 : 0;
                refreshDateLayout(v, bean.timeDimension);

                // Cancels every board of the run, not just the representative, because each board
                // is fetched separately.
                for (Bean_broad_chart_info item : bean.broadList)
                    cancelNetByChartId(item.chartId);

                getIndexChartData_board(bean.chartId, 0, bean.timeDimension, bean.broadList);
            }
        });
        refreshDateLayout(view, bean.timeDimension);


        List<Bean_IndexChartData> list = new ArrayList<>();
        XRecyclerViewHelper helper = getRecyclerViewHelper((RecyclerView) view.findViewById(R.id.recyclerView), list);


        BeanIndexView beanIndexView = new BeanIndexView(bean.chartId, helper, view, list);
        views_chart.add(beanIndexView);
        return view;
    }

    /**
     * Builds a 2-column grid over Bean_IndexChartData rows. In each row the main column is shown
     * as is, and up to two additional columns are shown as signed trend values through the inner
     * `setTextView`. The caller's list is what the adapter reads, so callers fill it and then
     * notify the adapter.
     */
    private XRecyclerViewHelper getRecyclerViewHelper(RecyclerView recyclerView, List<Bean_IndexChartData> l) {
        XRecyclerViewHelper helper = new XRecyclerViewHelper(getContext(), recyclerView, new XAdapter_RecyclerView<Bean_IndexChartData>(l, R.layout.d_item_index_module_board_item
                , new int[]{}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                Bean_IndexChartData item = l.get(position);
                if (item.mainColumnData != null) {
                    holder.setTextView(R.id.tv_board_name, item.mainColumnData.columnTitle + ":");
                    holder.setTextView(R.id.tv_board_value, item.mainColumnData.columnValue);
                }

                if (item.firstAdditionalColumnData != null) {
                    holder.setTextView(R.id.tv_board_name1, item.firstAdditionalColumnData.columnTitle + ":");
                    setTextView(holder, R.id.tv_board_value1, item.firstAdditionalColumnData.columnValue);
                }

                if (item.secondAdditionalColumnData != null) {
                    holder.setTextView(R.id.tv_board_name2, item.secondAdditionalColumnData.columnTitle + ":");
                    setTextView(holder, R.id.tv_board_value2, item.secondAdditionalColumnData.columnValue);
                }
//                单量、金额   上升红色：#E61121   下降绿色：#3DBE4F  #9193A0
            }

            // Parses the value with BigDecimal and treats empty as 0. Zero gets " -" in grey,
            // positive gets " ↑" in red, negative gets " ↓" in green. With an English default
            // locale, "1234.5" shows "1,234.5 ↑" and "-3" shows "-3 ↓". Text that fails to parse
            // is shown raw, and the exception is logged.
            private void setTextView(XViewHolder_RecyclerView_ListView holder, int valueCode, String value) {
                try {
                    double d = TextUtils.isEmpty(value) ? 0 : new BigDecimal(value).doubleValue();
                    if (d == 0) {
                        holder.setTextView(valueCode, nf.format(d) + " -");
                        holder.getTextView(valueCode).setTextColor(Color.parseColor("#9193A0"));
                    } else if (d > 0) {
                        holder.setTextView(valueCode, nf.format(d) + " ↑");
                        holder.getTextView(valueCode).setTextColor(Color.parseColor("#E61121"));
                    } else {
                        holder.setTextView(valueCode, nf.format(d) + " ↓");
                        holder.getTextView(valueCode).setTextColor(Color.parseColor("#3DBE4F"));
                    }
                } catch (Exception e) {
                    holder.setTextView(valueCode, value);
                    L.sdk(e);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {

            }
        }));
        // Grid of 2 columns, not scrollable on its own, so the outer page scrolls it.
        helper.setDefaultCanScroll(false);
        helper.recyclerView.setNestedScrollingEnabled(false);
        helper.setGridToRecyclerView(2, 1, false, false);
        return helper;
    }

    /**
     * Builds a standalone board module. The card is added to `content` at once and registered in
     * `views_module` under moduleId. Its date toggle cancels every chart's pending call and
     * restarts the request chain over the whole chartList.
     */
    private void getBoardView_module(Bean_module_info bean) {
        List<Bean_IndexChartData> list = new ArrayList<>();
        View view = api.getView(getContext(), R.layout.d_item_index_module_board);
        XRecyclerViewHelper helper = getRecyclerViewHelper((RecyclerView) view.findViewById(R.id.recyclerView), list);

        view.findViewById(R.id.ll_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.timeDimension = bean.timeDimension == 0 ? 2 : 0;
                // Refreshes the whole card view, while the chart-level toggles pass the clicked
                // view instead.
                refreshDateLayout(view, bean.timeDimension);

                for (Bean_chart_info item : bean.chartList)
                    cancelNetByChartId(item.chartId);

                getIndexChartData(bean.moduleId, 0, bean.timeDimension, bean.chartList);
            }
        });
        refreshDateLayout(view, bean.timeDimension);
        content.addView(view);

        views_module.add(new BeanIndexView(bean.moduleId, view, helper, list));
    }


    /**
     * Requests chartList entries one at a time, starting at count_now. Each successful response is
     * appended to the matching module's rows, so rows come out in chartList order. Example: with 3
     * charts, requests run for 0, 1 and 2 in turn and the rows end as [d0, d1, d2]. If request 1
     * fails, the chain stops and only [d0] remains.
     */
    private void getIndexChartData(String moduleId, int count_now, int timeDimension, List<Bean_chart_info> chartList) {
        updateNetCount("+");
        Map<String, String> map = getDateMap(timeDimension);
        apii.getIndexChartData(getActivity(), chartList.get(count_now).chartId, timeDimension, map, new XResponseListener2<Response_getIndexChartData>() {
            @Override
            public void succeed(Response_getIndexChartData response, Map<String, String> headers) {
                if (response != null) {
                    updateNetCount("-");
                    for (BeanIndexView bean : views_module) {
                        if (bean.moduleId.equals(moduleId)) {
                            // The first response of a chain clears the old rows, so a re-run after
                            // a toggle replaces them rather than appending to them.
                            if (count_now == 0) bean.list_board.clear();
                            bean.list_board.add(response.data);
                            bean.helper.adapter.notifyDataSetChanged();
                        }
                    }
                }

                // The next chart is requested only after this one answers, even when the response
                // was null.
                if (count_now < chartList.size() - 1)
                    getIndexChartData(moduleId, count_now + 1, timeDimension, chartList);
            }

            @Override
            public void failed(String code, String info) {
                updateNetCount("-");
                toast(info);
            }
        });
    }

    /**
     * Same sequential chain as `getIndexChartData`, but it walks a run's broadList and writes into
     * the `views_chart` entry whose chartId is the run's representative id.
     */
    private void getIndexChartData_board(String chartId, int count_now, int timeDimension, List<Bean_broad_chart_info> chartList) {
        updateNetCount("+");
        Map<String, String> map = getDateMap(timeDimension);
        apii.getIndexChartData(getActivity(), chartList.get(count_now).chartId, timeDimension, map, new XResponseListener2<Response_getIndexChartData>() {
            @Override
            public void succeed(Response_getIndexChartData response, Map<String, String> headers) {
                if (response != null) {
                    updateNetCount("-");
                    for (BeanIndexView bean : views_chart) {
                        if (bean.chartId.equals(chartId)) {
                            if (count_now == 0) bean.list_board.clear();
                            bean.list_board.add(response.data);
                            bean.helper.adapter.notifyDataSetChanged();
                        }
                    }

                }

                if (count_now < chartList.size() - 1)
                    getIndexChartData_board(chartId, count_now + 1, timeDimension, chartList);
            }

            @Override
            public void failed(String code, String info) {
                updateNetCount("-");
                toast(info);
            }
        });
    }

    /**
     * Builds the date range from today's date in "yyyy-MM-dd" form. With 0, minDate and maxDate
     * are both today. With 2, substring(0, 8) keeps "yyyy-MM-" and "01" is appended, giving the
     * first of the month through today. Any other value returns an empty map.
     */
    private Map<String, String> getDateMap(int timeDimension) {
        Map<String, String> map = new HashMap<>();
        String s = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
        if (timeDimension == 0) {
            map.put("minDate", s);
            map.put("maxDate", s);
        } else if (timeDimension == 2) {
            map.put("minDate", s.substring(0, 8) + "01");
            map.put("maxDate", s);
        }
        return map;
    }

    /**
     * Builds one card for a chart module. Items are placed in chartList order with a separator
     * line before each item after the first. Each item is dispatched by dynamicChartType: 0 board,
     * 1 line, 2 bar, 3 pie. Its view is registered, then its data is requested. Other types get no
     * view, but a separator is still added for them.
     */
    private void getChartView(Bean_module_info bean) {
        View view = api.getView(getContext(), R.layout.d_item_index_module_chart);
        LinearLayout item_content = (LinearLayout) view.findViewById(R.id.item_content);

        for (int i = 0; i < bean.chartList.size(); i++) {
            if (i != 0) {
                View line = api.getView(getContext(), R.layout.common_line_index);
                item_content.addView(line);
            }

            Bean_chart_info item = bean.chartList.get(i);
            if (item.dynamicChartType == 0) {
                View board = getBoardView_chart(item);
                item_content.addView(board);
                // Board entries here always have a broadList, because `getDataList` sets one on
                // every board it keeps.
                getIndexChartData_board(item.chartId, 0, item.timeDimension, item.broadList);

            } else if (item.dynamicChartType == 1) {
                View chart = getLineChart(item);
                item_content.addView(chart);
                getChartData(item.chartId, item.timeDimension);

            } else if (item.dynamicChartType == 2) {
                View chart = getBarChart(item);
                item_content.addView(chart);
                getChartData(item.chartId, item.timeDimension);

            } else if (item.dynamicChartType == 3) {
                View chart = getPieChart(item);
                item_content.addView(chart);
                getChartData(item.chartId, item.timeDimension);
            }
        }

        content.addView(view);
    }

    /**
     * The pie entry has no list helper. Its data view is the PieChart itself, which `getChartData`
     * shows or hides.
     */
    private View getPieChart(Bean_chart_info item) {
        View view_item = getChartItemView(item, R.layout.d_item_index_module_chart_pie);
        BeanIndexView beanIndexView = new BeanIndexView(item.chartId, item.dynamicChartType, view_item, null, view_item.findViewById(R.id.pieChart), view_item.findViewById(R.id.ll_noData));
        views_chart.add(beanIndexView);

        return view_item;
    }

    /**
     * Builds a line chart above a 2-column grid of summary columns. The grid's list is handed to
     * the entry as list_line, so `getChartData` can refill it. The data view is the chart layout.
     */
    private View getLineChart(Bean_chart_info item) {
        View view_item = getChartItemView(item, R.layout.d_item_index_module_chart_line);
        RecyclerView recyclerView = (RecyclerView) view_item.findViewById(R.id.recyclerView);

        List<Bean_index_chart_info> l = new ArrayList<>();
        XRecyclerViewHelper helper = new XRecyclerViewHelper(getContext(), recyclerView, new XAdapter_RecyclerView<Bean_index_chart_info>(l, R.layout.d_item_index_module_chart_line_item
                , new int[]{}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                Bean_index_chart_info bean = l.get(position);
                holder.setTextView(R.id.tv_name, bean.columnTitle);
                holder.setTextView(R.id.tv_value, bean.columnValue);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {

            }
        }));
        helper.setDefaultCanScroll(false);
        helper.recyclerView.setNestedScrollingEnabled(false);
        helper.setGridToRecyclerView(2, 1, false, false);

        BeanIndexView beanIndexView = new BeanIndexView(item.chartId, item.dynamicChartType, view_item, helper, view_item.findViewById(R.id.layout_lineChart), view_item.findViewById(R.id.ll_noData));
        beanIndexView.setList_line(l);
        views_chart.add(beanIndexView);

        return view_item;
    }

    /**
     * Builds a ranked list of nodes with a progress bar each. The rows are handed to the entry as
     * list_chart, and the RecyclerView doubles as the data view.
     */
    private View getBarChart(Bean_chart_info item) {
        View view_item = getChartItemView(item, R.layout.d_item_index_module_chart_bar);
        RecyclerView recyclerView = (RecyclerView) view_item.findViewById(R.id.recyclerView);

        List<Bean_index_chart_bar_info> l = new ArrayList<>();
        XRecyclerViewHelper helper = new XRecyclerViewHelper(getContext(), recyclerView, new XAdapter_RecyclerView<Bean_index_chart_bar_info>(l, R.layout.d_item_index_module_chart_bar_item
                , new int[]{}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                try {
                    // `percent` was already set by `initBarData`. The progress bar gets it
                    // truncated to int, so 37.86 shows a bar at 37 while the text uses the full
                    // value.
                    Bean_index_chart_bar_info bean = l.get(position);

                    holder.setTextView(R.id.tv_name, bean.nodeDataName);
                    holder.setTextView(R.id.tv_progress, XNumberUtils.formatDoubleX(bean.percent) + "%");
                    ((ProgressBar) holder.getItemView(R.id.progressbar)).setProgress((int) bean.percent);

                    List<Bean_index_chart_info> list = bean.additionalColumnDataList;
                    // The first additional column is the amount and the second is the count. A
                    // missing column or null value counts as 0.
                    double a = list.size() > 0 && list.get(0).columnValue != null ? new BigDecimal(list.get(0).columnValue).doubleValue() : 0;
                    double b = list.size() > 1 && list.get(1).columnValue != null ? new BigDecimal(list.get(1).columnValue).doubleValue() : 0;

                    holder.setTextView(R.id.tv_money, nf.format(a));
                    holder.setTextView(R.id.tv_count, nf.format(b) + "笔");

                    // Positions 0 to 2 show rank images with empty text. From the fourth row on,
                    // the text is position + 1.
                    if (position == 0) {
                        holder.setTextView(R.id.tv_rank, "");
                        holder.getTextView(R.id.tv_rank).setBackgroundResource(R.mipmap.rank_one);
                    } else if (position == 1) {
                        holder.setTextView(R.id.tv_rank, "");
                        holder.getTextView(R.id.tv_rank).setBackgroundResource(R.mipmap.rank_two);
                    } else if (position == 2) {
                        holder.setTextView(R.id.tv_rank, "");
                        holder.getTextView(R.id.tv_rank).setBackgroundResource(R.mipmap.rank_three);
                    } else {
                        holder.setTextView(R.id.tv_rank, XNumberUtils.formatDoubleX(position + 1));
                        holder.getTextView(R.id.tv_rank).setBackground(null);
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {

            }
        }));
        helper.setDefaultCanScroll(false);
        helper.recyclerView.setNestedScrollingEnabled(false);
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);

        BeanIndexView beanIndexView = new BeanIndexView(item.chartId, item.dynamicChartType, view_item, helper, recyclerView, view_item.findViewById(R.id.ll_noData));
        beanIndexView.setList_chart(l);
        views_chart.add(beanIndexView);

        return view_item;
    }

    /**
     * Issues one request for a single line, bar or pie chart. On success it finds every
     * `views_chart` entry with this chartId, replaces its data by type, redraws it, and then shows
     * either the data view or the no-data view depending on whether list_chart ended up non-empty.
     */
    private void getChartData(String chartId, int timeDimension) {
        updateNetCount("+");
        Map<String, String> map = getDateMap(timeDimension);
        apii.getIndexChartData(getActivity(), chartId, timeDimension, map, new XResponseListener2<Response_getIndexChartData>() {
            @Override
            public void succeed(Response_getIndexChartData response, Map<String, String> headers) {
                updateNetCount("-");
                if (response != null) {
                    try {
                        // If data or nodeDataList is null, the views keep whatever they showed
                        // before.
                        if (response.data != null && response.data.nodeDataList != null) {
                            for (BeanIndexView bean : views_chart) {
                                if (bean.chartId.equals(chartId)) {
                                    bean.list_chart.clear();
                                    if (bean.dynamicChartType == 0) {

                                    } else if (bean.dynamicChartType == 1) {//LineChart
                                        // A null summaryColumnDataList or mainAxisNodes would make
                                        // addAll throw. The catch below logs it and skips the rest
                                        // of the update.
                                        bean.list_line.clear();
                                        bean.mainAxisNodes.clear();
                                        bean.list_chart.addAll(response.data.nodeDataList);
                                        bean.list_line.addAll(response.data.summaryColumnDataList);
                                        bean.mainAxisNodes.addAll(response.data.mainAxisNodes);
                                        bean.helper_chart.adapter.notifyDataSetChanged();

                                        uiLineChart(bean);
                                    } else if (bean.dynamicChartType == 2) {//柱状图
                                        // Percentages are computed before the items are stored, so
                                        // the bar rows bind with them already set.
                                        initBarData(response.data.nodeDataList);
                                        bean.list_chart.addAll(response.data.nodeDataList);
                                        bean.helper_chart.adapter.notifyDataSetChanged();

                                    } else if (bean.dynamicChartType == 3) {//饼图
                                        bean.list_chart.addAll(response.data.nodeDataList);
                                        uiPieChart(bean);

                                    }

                                    // An empty node list switches the card to its no-data view.
                                    if (bean.list_chart.size() > 0) {
                                        bean.dataView.setVisibility(View.VISIBLE);
                                        bean.noDataView.setVisibility(View.GONE);
                                    } else {
                                        bean.dataView.setVisibility(View.GONE);
                                        bean.noDataView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            }

            @Override
            public void failed(String code, String info) {
                updateNetCount("-");
                toast(info);
            }
        });
    }

    /**
     * Uses two passes over the nodes. The first pass sums each node's first additional column. The
     * second sets percent to value / sum * 100, passed through XNumberUtils.doubleByBigDecimal
     * with scale argument 2. Example: amounts 30, 50 and 20 give a sum of 100 and percents 30, 50
     * and 20. Nodes without additional columns are skipped in both passes and keep their earlier
     * percent.
     */
    private void initBarData(List<Bean_index_chart_bar_info> list) {
        double sum = 0;
        for (Bean_index_chart_bar_info item : list) {
            List<Bean_index_chart_info> subList = item.additionalColumnDataList;
            if (subList != null && subList.size() > 0) {
                double d = XNumberUtils.string2Double(subList.get(0).columnValue);
                sum += d;
            }
        }

        for (Bean_index_chart_bar_info item : list) {
            List<Bean_index_chart_info> subList = item.additionalColumnDataList;
            if (subList != null && subList.size() > 0) {
                double d = XNumberUtils.string2Double(subList.get(0).columnValue);
                double p = XNumberUtils.doubleByBigDecimal(2, d / sum * 100);
                item.percent = p;
            }
        }

    }

    /**
     * 图表的条目视图
     */
    private View getChartItemView(Bean_chart_info item, int layoutId) {
        View view = api.getView(getContext(), layoutId);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        name.setText(item.chartName);

        view.findViewById(R.id.ll_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.timeDimension = item.timeDimension == 0 ? 2 : 0;
                refreshDateLayout(v, item.timeDimension);

                cancelNetByChartId(item.chartId);
                getChartData(item.chartId, item.timeDimension);
            }
        });
        refreshDateLayout(view, item.timeDimension);
        return view;
    }


    //==========================================线形图=================================================================
    private String[] lineColors = {"#1DE9B6", "#04A9F5", "#FFA26B", "#FFCF5C"};
    private int fillColorIds[] = {R.drawable.bg_index_chart_color4, R.drawable.bg_index_chart_color3, R.drawable.bg_index_chart_color2, R.drawable.bg_index_chart_color1};

    /**
     * Builds one line per node. Its points are (index, value) from nodeDataList, with a null value
     * plotted as 0. Text that isn't a number makes parseFloat throw, and `getChartData` catches
     * that. The x index lines up with `mainAxisNodes`, which the axis formatter uses for labels.
     * The chart is then configured with fixed settings, as described on the call below.
     */
    private void uiLineChart(BeanIndexView bean) {
        bean.lineData.clear();
        List<Bean_index_chart_bar_info> list_chart = bean.list_chart;
        for (int i = 0; i < list_chart.size(); i++) {
            Bean_index_chart_bar_info beanX = list_chart.get(i);
            XChart_Line_MoreItem2 item = new XChart_Line_MoreItem2();
            item.lineName = beanX.dataName;

            List<String> nodeDataList = beanX.nodeDataList;
            for (int j = 0; j < nodeDataList.size(); j++) {
                XChartValue_Line_moreItem line_item = new XChartValue_Line_moreItem();
                line_item.x = j;
                line_item.y = nodeDataList.get(j) != null ? Float.parseFloat(nodeDataList.get(j)) : 0;
                item.itemData.add(line_item);
            }

            item.circleColor = lineColors[i % lineColors.length];
            item.lineColor = lineColors[i % lineColors.length];

            item.fillColorResId = fillColorIds[i % fillColorIds.length];

            item.circleHoleColor = "#ffffff";
            item.circleRadius = 4;
            item.circleHoleRadius = 2;
            item.lineWidth = 2;
            item.lineStyle = LineDataSet.Mode.LINEAR;

            bean.lineData.add(item);
        }

        LineChart lineChart_1 = (LineChart) bean.view.findViewById(R.id.lineChart);
        // The fixed settings are: touch, drag and both scale axes on; 500 ms animations on X and
        // Y; X-axis labels formatted; X and left axes drawn, right axis hidden; only the vertical
        // highlight line drawn; a visible legend at position 2; and an extra top offset of 30.
        initLineChart_MoreLine(getActivity(), lineChart_1, bean.lineData, bean.mainAxisNodes, "#ffffff", "暂无数据", "#666666", "", null, true, true, true, true, 500, 500, true, true, true, false, false, true, null, true, "#666666", 10f, 2, Legend.LegendForm.CIRCLE, 0f, 30f, 0f, 0f);

    }

    /**
     * Clears the chart and applies the appearance settings first. It then installs the marker and
     * returns early when there is no data, leaving the no-data text visible. Otherwise it builds
     * one LineDataSet per item, configures the axes, and sets the data. The parameter list order
     * must match the positional arguments passed by `uiLineChart`.
     */
    private void initLineChart_MoreLine(
            Context mContext,
            LineChart lineChart,
            List<XChart_Line_MoreItem> dataList,
            final List<String> xAxisLabelNames,

            String backgroundColor,
            String noDataText,
            String noDataTextColor,

            String descriptionText,
            String descriptionTextColor,

            boolean isEnableTouch,
            boolean isDragEnabled,
            boolean ScaleXEnabled,
            boolean ScaleYEnabled,

            int animateXDuration,
            int animateYDuration,

            boolean isXAxisLabelFormatterEnabled,

            boolean isDrawXAxis,
            boolean isDrawLeftAxis,
            boolean isDrawRightAxis,

            boolean isDrawHorizontalHighlightIndicator,
            boolean isDrawVerticalHighlightIndicator,
            String highLightColor,

            boolean isEnabled,//图例是否可见
            String textColor,
            float textSize,
            int legendPosition,//图例的位置
            Legend.LegendForm legendForm,

            float extraLeftOffset,
            float extraTopOffset,
            float extraRightOffset,
            float extraBottomOffset
    ) {

        lineChart.clear();

        if (!TextUtils.isEmpty(backgroundColor))
            lineChart.setBackgroundColor(Color.parseColor(backgroundColor));//设置图表背景色
        if (null != noDataText) {
            lineChart.setNoDataText(noDataText);//设置无数据时的提示文字
            if (!TextUtils.isEmpty(noDataTextColor))
                lineChart.setNoDataTextColor(Color.parseColor(noDataTextColor));
        }
        if (null != descriptionText) {
            Description description = new Description();
            description.setText(descriptionText);//设置右下角描述文字
            if (!TextUtils.isEmpty(descriptionTextColor))
                description.setTextColor(Color.parseColor(descriptionTextColor));//设置右下角描述文字颜色
            lineChart.setDescription(description);//生成图表的描述信息（默认右下角）
        }

        if (isEnableTouch) {
            lineChart.setTouchEnabled(true);//设置为 true：可使用触摸功能（拖动和缩放）  false：禁用触摸功能（拖动和缩放）
        } else {
            lineChart.setTouchEnabled(false);//设置为 true：可使用触摸功能（拖动和缩放）  false：禁用触摸功能（拖动和缩放）
        }
        if (isDragEnabled) {
            lineChart.setDragEnabled(true);//启用拖动功能
            lineChart.setDragDecelerationEnabled(true);//设置是否允许继续平滑拖动图表
            lineChart.setDragDecelerationFrictionCoef(0.9f);//拖动减速的摩擦系数
        } else {
            lineChart.setDragEnabled(false);//禁用拖动功能
        }


        Legend l = lineChart.getLegend(); // 获取图例
        if (isEnabled) {
            l.setEnabled(true);

            if (!TextUtils.isEmpty(textColor))
                l.setTextColor(Color.parseColor(textColor));//设置字体颜色

            l.setForm(legendForm);//设置图例样式
            l.setTextSize(textSize);//设置文字大小(不能设置太大，不然会遮挡图表)
            //如果设置为 true：就代表Legend显示在图表的内部，在图表的内容进行绘制就代表不可以在图表内容设置偏移量
            l.setDrawInside(true);
            //legendPosition:只是设置图例的位置
            switch (legendPosition) {
                case 0:
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//不同的参数代表设置 图标在顶部垂直居中、底部垂直居中、中间垂直居中
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//不同的参数代表设置 图标在左边水平居中、右边水平居中、中间水平居中
                    l.setOrientation(Legend.LegendOrientation.VERTICAL);// 设置图标竖直排列 还是水平排列
                    break;
                case 1:
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//不同的参数代表设置 图标在顶部垂直居中、底部垂直居中、中间垂直居中
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//不同的参数代表设置 图标在左边水平居中、右边水平居中、中间水平居中
                    l.setOrientation(Legend.LegendOrientation.VERTICAL);// 设置图标竖直排列 还是水平排列

                    break;
                case 2:
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//不同的参数代表设置 图标在顶部垂直居中、底部垂直居中、中间垂直居中
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//不同的参数代表设置 图标在左边水平居中、右边水平居中、中间水平居中
                    l.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 设置图标竖直排列 还是水平排列
                    break;
                case 3:
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//不同的参数代表设置 图标在顶部垂直居中、底部垂直居中、中间垂直居中
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//不同的参数代表设置 图标在左边水平居中、右边水平居中、中间水平居中
                    l.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 设置图标竖直排列 还是水平排列
                    break;
            }
        } else {
            l.setEnabled(false);
        }

        lineChart.setExtraOffsets(extraLeftOffset, extraTopOffset, extraRightOffset, extraBottomOffset);//给图表的四边设置偏移量

        if (ScaleXEnabled) {
            lineChart.setScaleXEnabled(true); //设置为true：就代表支持缩放
        } else {
            lineChart.setScaleXEnabled(false); //设置为false：就代表禁止缩放
        }
        if (ScaleYEnabled) {
            lineChart.setScaleYEnabled(true); //设置为true：就代表支持缩放
        } else {
            lineChart.setScaleYEnabled(false); //设置为false：就代表禁止缩放
        }

        // Pinch zoom is turned on only when both axes can scale. Otherwise each axis zooms on its
        // own.
        if (lineChart.isScaleXEnabled() && lineChart.isScaleYEnabled()) {//设置为true：X和Y轴同时支持缩放
            lineChart.setPinchZoom(true);
        } else {//设置为false：X和Y轴仅支持对应的缩放
            lineChart.setPinchZoom(false);
        }

        lineChart.setDoubleTapToZoomEnabled(true);//设置双击手势可以进行图表缩放

        if (animateXDuration != 0) lineChart.animateX(animateXDuration);//X轴动画
        if (animateYDuration != 0) lineChart.animateY(animateYDuration);//Y轴动画

        // The marker is given the same line items and axis labels, so it can describe any
        // highlighted point.
        XMarkerView2 mv = new XMarkerView2(mContext, R.layout.item_mpandroidchart_marker_view, dataList, xAxisLabelNames);// 定制marker
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv);

        // Returning here after clear() leaves the chart with no data, so it draws the no-data
        // text.
        if (dataList == null || dataList.size() == 0) return;

        List<ILineDataSet> sets = new ArrayList<>();

        // The raw cast relies on every element being an XChart_Line_MoreItem2. That holds for
        // `uiLineChart`, which only adds that type. Any other element type throws
        // ClassCastException on access.
        for (XChart_Line_MoreItem2 lineItem : (List<XChart_Line_MoreItem2>) (List) dataList) {
            List<Entry> values = new ArrayList<>();
            for (XChartValue_Line_moreItem item : lineItem.itemData) {
                Entry entry;
                if (lineItem.isEnableDrawableIcon)
                    entry = new Entry(item.x, item.y, mContext.getResources().getDrawable(lineItem.R_mipmap_icon));
                else
                    entry = new Entry(item.x, item.y);
                values.add(entry);
            }

            LineDataSet set = new LineDataSet(values, lineItem.lineName);

            if (lineItem.isShowDataValue) set.setDrawValues(true);
            else set.setDrawValues(false);

            set.setMode(lineItem.lineStyle);//线的样式 直线，立方贝塞尔（有点弧度的曲线）
            set.setHighlightEnabled(true);//选中拐点的时候显示十字交叉线
            // This fixed color is overridden below only when highLightColor is non-empty.
            // `uiLineChart` passes null, so the fixed color stays.
            set.setHighLightColor(Color.parseColor("#82B5FF"));//十字交叉线的颜色
            if (isDrawHorizontalHighlightIndicator) set.setDrawHorizontalHighlightIndicator(true);//是否画水平的十字交叉线
            else set.setDrawHorizontalHighlightIndicator(false);//是否画水平的十字交叉线
            if (isDrawVerticalHighlightIndicator) set.setDrawVerticalHighlightIndicator(true);//是否画竖直的十字交叉线
            else set.setDrawVerticalHighlightIndicator(false);//是否画竖直的十字交叉线

            if (!TextUtils.isEmpty(highLightColor))
                set.setHighLightColor(Color.parseColor(highLightColor));//十字交叉线的颜色

            if (lineItem.isEnableDrawableIcon) {
                set.setDrawIcons(true);//设置是否展示Icon
                set.setDrawCircles(false);//不画圆点
            } else {
                set.setDrawIcons(false);//设置是否展示Icon
                set.setDrawCircles(true);
                set.setCircleRadius(lineItem.circleRadius);

                // An empty circle color turns the circles back off, even though they were enabled
                // just above.
                if (!TextUtils.isEmpty(lineItem.circleColor))
                    set.setCircleColor(Color.parseColor(lineItem.circleColor));//拐点显示的颜色
                else
                    set.setDrawCircles(false);

                if (!TextUtils.isEmpty(lineItem.circleHoleColor)) {
                    set.setDrawCircleHole(true);
                    set.setCircleHoleRadius(lineItem.circleHoleRadius);
                    set.setCircleHoleColor(Color.parseColor(lineItem.circleHoleColor));//拐点中间的空白处颜色
                } else
                    set.setDrawCircleHole(false);
            }

            set.setLineWidth(lineItem.lineWidth);//线条的粗细程度
            set.setColor(Color.parseColor(lineItem.lineColor));//线条的颜色

            // A fill color string takes precedence over a fill drawable. `uiLineChart` sets only
            // fillColorResId, so its lines get the drawable fill.
            if (!TextUtils.isEmpty(lineItem.fillColor)) {
                set.setDrawFilled(true);
                set.setFillColor(Color.parseColor(lineItem.fillColor));//设置线条下面的充满区域的颜色
            } else if (lineItem.fillColorResId != 0) {
                set.setDrawFilled(true);
                set.setFillDrawable(getResources().getDrawable(lineItem.fillColorResId));
            } else
                set.setDrawFilled(false);

            sets.add(set);


        }

        if (isDrawXAxis) {
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setEnabled(true);//启用X坐标轴
            xAxis.setDrawLabels(true);//设置是否展示X坐标轴上的刻度
            xAxis.setDrawAxisLine(true);//是否绘制X坐标轴的线
            xAxis.setDrawGridLines(false);//设置是否绘制X坐标轴对应的网格线（垂直于X轴的网格线）
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X坐标轴的位置  顶部：TOP，底部：BOTTOM
            xAxis.setGranularity(1f);// 设置间隔尺寸
            xAxis.setGranularityEnabled(true);// 如果启用，将强制图表不允许任何低于坐标轴间隔的尺寸。

            if (isXAxisLabelFormatterEnabled) {
                //X坐标轴的值格式化
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        // Truncates the axis value to an index into the label list. With 5 labels,
                        // 2.0 shows the third label, while -1 or 7 show an empty string, as does a
                        // null label.
                        int position = (int) value;
                        if (position >= 0 && position < xAxisLabelNames.size() && xAxisLabelNames.get(position) != null) {
                            return xAxisLabelNames.get(position);
                        }
                        return "";
                    }
                });
            }
        } else {
            lineChart.getXAxis().setEnabled(false);//不启用X坐标轴
        }

        if (isDrawLeftAxis) {
            YAxis axisLeft = lineChart.getAxisLeft();//设置左边的Y轴为可用
            axisLeft.setEnabled(true);
            axisLeft.setDrawLabels(true);//设置是否展示Y坐标轴上的刻度
            axisLeft.setDrawAxisLine(true);//是否绘制Y坐标轴的线
            axisLeft.setDrawGridLines(false);//设置是否绘制Y坐标轴对应的网格线
            // Requests about 5 labels, and the false flag lets the library adjust that count.
            axisLeft.setLabelCount(5, false);// 设置Y轴显示的条目（非强制）
            axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);    //设置Y轴标签的位置（OUTSIDE_CHART在图表之外，也可以设置成INSIDE_CHART在图表内部 ）
            axisLeft.setGranularity(1f);// 间隔尺寸
            axisLeft.setGranularityEnabled(true);// 如果启用，将强制图表不允许任何低于坐标轴间隔的尺寸。
        } else {
            lineChart.getAxisLeft().setEnabled(false);//设置是否启用左边的Y轴
        }

        if (isDrawRightAxis) {
            YAxis axisRight = lineChart.getAxisRight();//设置右边的Y轴为可用
            axisRight.setEnabled(true);//设置是否启用右边的Y轴
            axisRight.setDrawLabels(true);//设置是否展示Y坐标轴上的刻度
            axisRight.setDrawAxisLine(true);//是否绘制Y坐标轴的线
            axisRight.setDrawGridLines(false);//设置是否绘制Y坐标轴对应的网格线
            axisRight.setLabelCount(5, false);// 设置Y轴显示的条目（非强制）
            axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);    //设置Y轴标签的位置（OUTSIDE_CHART在图表之外，也可以设置成INSIDE_CHART在图表内部 ）
            axisRight.setGranularity(1f);// 间隔尺寸
            axisRight.setGranularityEnabled(true);// 如果启用，将强制图表不允许任何低于坐标轴间隔的尺寸。
        } else {
            lineChart.getAxisRight().setEnabled(false);//设置是否启用右边的Y轴
        }
        // Data is set after the axes are configured, and invalidate() then triggers the redraw.
        LineData mChartData = new LineData(sets);// 由上面生成的各条线组成图表数据
        lineChart.setData(mChartData);// 给图表设置有数据的LineData
        lineChart.invalidate();// refresh
    }

    /**
     * Turns each node into a slice named "name (value) " with its value parsed from
     * mainData.columnValue. If parsing fails, the value is logged and item.value is left
     * unassigned. Colors cycle through the 8 pie colors. The center text is the first node's
     * column title, and the chart is then configured with fixed settings.
     */
    public void uiPieChart(BeanIndexView bean) {
        bean.pieData.clear();

        List<Bean_index_chart_bar_info> list_chart = bean.list_chart;
        for (int i = 0; i < list_chart.size(); i++) {
            Bean_index_chart_bar_info beanX = list_chart.get(i);
            XChartValue_Pie item = new XChartValue_Pie();
            // The value is embedded in the label text as well, so the legend shows raw numbers
            // while the slices show percentages.
            item.itemName = beanX.nodeDataName + String.format(" (%s) ", beanX.mainData.columnValue);
            item.itemColor = pieColors[i % pieColors.length];

            try {
                item.value = Float.parseFloat(beanX.mainData.columnValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                L.sdk(e);
            }

            bean.pieData.add(item);
        }

        PieChart pieChart = (PieChart) bean.view.findViewById(R.id.pieChart);

        // The last offset is the extra bottom space for the wrapped bottom legend: ceil(n / 3) *
        // 10, capped at 100, and 10 when there are no slices. For example, 7 slices give
        // ceil(2.33) = 3, so 30, and 35 slices give 120, capped to 100.
        initPieChart(getActivity(), pieChart, bean.pieData,
                "#ffffff", "暂无数据", "#999999", 600,
                list_chart.size() > 0 ? list_chart.get(0).mainData.columnTitle : null, 12f, "#ffffff", 58f, "#ffffff", 100, 61f,
                true, 3, Legend.LegendForm.CIRCLE, 9f,
                false, "#666666", 10f, 1, "#333333", 10f, 1,
                1f, 6f, 0f, 0f, 0f, bean.pieData.size() > 0 ? Math.min(100, ((int) Math.ceil(bean.pieData.size() / 3d)) * 10) : 10, true, null);
    }

    /**
     * Colors in eight-digit #AARRGGBB form, which Color.parseColor accepts, so each one carries
     * its own alpha.
     */
    private String[] pieColors = {"#ccf5af46", "#cc8271c0", "#cc57B5B8", "#ccDB5B97", "#cc86AB3B", "#ccF78C45", "#cc666ADC", "#cc52b4ec"};

    /***
     * @param backgroundColor      图表背景色
     * @param textColor            图例与其他文字颜色
     * @param xValuePosition       标签1的位置  0：INSIDE_SLICE   其他：OUTSIDE_SLICE
     * @param yValuePosition       标签2的位置  0：INSIDE_SLICE   其他：OUTSIDE_SLICE
     */
    public static void initPieChart(
            Context mContext,
            PieChart pieChart, List<XChartValue_Pie> data,
            String backgroundColor, String noDataText, String noDataTextColor, int animateYDuration,
            String centerText, float centerTextSize, String holeColor, float holeRadus, String transparentCircleColor, int transparentCircleAlpha, float transparentCircleRadius,
            boolean isShowLegend, int legendPosition, Legend.LegendForm legendForm, float legendTextSize,
            boolean isDrawEntryLabels, String textColor, float entryLabelsTextSize,
            int xValuePosition, String valueLineColor1, float valueLineWidth1, int yValuePosition,
            float sliceSpace,float selectionShift,float extraLeftOffset,float extraRightOffset,float extraTopOffset,float extraBottomOffset,
            boolean usePercentValues,//使用百分比显示
            OnChartValueSelectedListener listener) {
        // Clears the chart, then sets rotation, highlighting, description, background, center
        // text, hole, entry labels, animation, legend and offsets. With empty data it returns
        // there and the no-data text shows. Otherwise it builds one PieEntry and color per item.
        // Note that valueLineWidth1 is applied as the value text size and valueLineColor1 as the
        // value text color.
        pieChart.clear();
        //设置PieChart图表的起始角度偏移量
        pieChart.setRotationAngle(0);
        // 允许转动
        pieChart.setRotationEnabled(true);
        // 点击突出显示图表
        pieChart.setHighlightPerTapEnabled(true);

        //设置图表旋转时的减速摩擦系数，范围是0-1
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setUsePercentValues(usePercentValues);//使用百分比显示

        //是否关闭描述
        Description description = pieChart.getDescription();
        description.setEnabled(false);
        //设置监听回调
        pieChart.setOnChartValueSelectedListener(listener);

        if (!TextUtils.isEmpty(backgroundColor))
            pieChart.setBackgroundColor(Color.parseColor(backgroundColor));//设置图表背景色
        if (noDataText != null) {
            pieChart.setNoDataText(noDataText);//设置无数据时的提示文字
            if (!TextUtils.isEmpty(noDataTextColor))
                pieChart.setNoDataTextColor(Color.parseColor(noDataTextColor));
        }

        if (!TextUtils.isEmpty(centerText)) {
            pieChart.setDrawCenterText(true);//画中间文字
            pieChart.setCenterText(centerText);
            if (centerTextSize > 0)
                pieChart.setCenterTextSize(centerTextSize);

        } else {
            pieChart.setDrawCenterText(false);//不画中间文字
        }

        if (!TextUtils.isEmpty(holeColor)) {
            pieChart.setDrawHoleEnabled(true);//设置绘制中间空心圆
            pieChart.setHoleColor(Color.parseColor(holeColor));//设置中间空心圆背景颜色
            // Parsed only when a hole color is given, so transparentCircleColor must then be a
            // valid color string too.
            pieChart.setTransparentCircleColor(Color.parseColor(transparentCircleColor));//设置半透明圆环的颜色
            // A negative alpha is clamped to 0 before it is applied.
            pieChart.setTransparentCircleAlpha(transparentCircleAlpha < 0 ? 0 : transparentCircleAlpha);//设置半透明圆环的透明度
            pieChart.setHoleRadius(holeRadus); //设置饼状图中间空心圆占图表半径的百分比
            pieChart.setTransparentCircleRadius(transparentCircleRadius); // 半透明空心圆占图表半径的百分比
        } else {
            pieChart.setDrawHoleEnabled(false);//设置绘制中间空心圆
        }
        if (isDrawEntryLabels) {
            pieChart.setDrawEntryLabels(true);//设置画饼状图储存数据的提示
            pieChart.setEntryLabelColor(Color.parseColor(textColor));//设置饼状图储存数据的提示的字体颜色
            pieChart.setEntryLabelTextSize(entryLabelsTextSize);//设置饼状图储存数据的提示的字体大小
        } else {
            pieChart.setDrawEntryLabels(false);//设置画饼状图储存数据的提示
        }


        if (animateYDuration != 0)
            pieChart.animateY(animateYDuration); // 加载动画
        Legend l = pieChart.getLegend(); //获取MPAndroid Chart数据图例

        if (isShowLegend) {
            l.setEnabled(true);
            if (!TextUtils.isEmpty(textColor))
                l.setTextColor(Color.parseColor(textColor));
            l.setForm(legendForm);
            l.setTextSize(legendTextSize); //设置文字大小(不能设置太大，不然会遮挡图表)
            l.setDrawInside(true);
            // Position 3 also enables word wrap, so a long legend wraps into several rows.
            // `uiPieChart` makes room for those rows through its bottom offset.
            switch (legendPosition) {
                case 0:
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//不同的参数代表设置 图标在顶部垂直居中、底部垂直居中、中间垂直居中
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//不同的参数代表设置 图标在左边水平居中、右边水平居中、中间水平居中
                    l.setOrientation(Legend.LegendOrientation.VERTICAL);// 设置图标竖直排列 还是水平排列
                    break;
                case 1:
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//不同的参数代表设置 图标在顶部垂直居中、底部垂直居中、中间垂直居中
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//不同的参数代表设置 图标在左边水平居中、右边水平居中、中间水平居中
                    l.setOrientation(Legend.LegendOrientation.VERTICAL);// 设置图标竖直排列 还是水平排列
                    break;
                case 2:
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//不同的参数代表设置 图标在顶部垂直居中、底部垂直居中、中间垂直居中
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//不同的参数代表设置 图标在左边水平居中、右边水平居中、中间水平居中
                    l.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 设置图标竖直排列 还是水平排列
                    break;
                case 3:
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//不同的参数代表设置 图标在顶部垂直居中、底部垂直居中、中间垂直居中
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//不同的参数代表设置 图标在左边水平居中、右边水平居中、中间水平居中
                    l.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 设置图标竖直排列 还是水平排列
                    l.setWordWrapEnabled(true);
                    break;
            }
        } else {
            l.setEnabled(false);
        }
        // Offsets are applied before the early return, so even an empty chart keeps them.
        pieChart.setExtraOffsets(extraLeftOffset, extraTopOffset, extraRightOffset, extraBottomOffset);


        if (data == null || data.size() == 0) return;

        List<Integer> colors = new ArrayList<>();
        ArrayList<PieEntry> yValues = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            XChartValue_Pie item = data.get(i);
            float quarterly = item.value;
            yValues.add(new PieEntry(quarterly, item.itemName));
            // Each itemColor must be a color string that Color.parseColor accepts, or this call
            // throws.
            colors.add(Color.parseColor(item.itemColor));
        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(sliceSpace);//设置饼状Item之间的间隙
        pieDataSet.setSelectionShift(selectionShift);//饼状图被选中的时候放大的区域

        pieDataSet.setValueLinePart1OffsetPercentage(80.f);//连接线在饼状图的位置
        pieDataSet.setValueLinePart1Length(0.2f);//设置连接线第一段的长度
        pieDataSet.setValueLinePart2Length(0.4f);//设置连接线第二段的长度

        pieDataSet.setXValuePosition(xValuePosition == 0 ? PieDataSet.ValuePosition.INSIDE_SLICE : PieDataSet.ValuePosition.OUTSIDE_SLICE);//设置 标签1 显示在饼状图的内部还是外部
        pieDataSet.setYValuePosition(yValuePosition == 0 ? PieDataSet.ValuePosition.INSIDE_SLICE : PieDataSet.ValuePosition.OUTSIDE_SLICE);//设置 标签2（也就是具体的数据） 显示在饼状图的内部还是外部

        pieDataSet.setColors(colors);

        PieData data2 = new PieData(pieDataSet);
        // With usePercentValues on, each slice shows its share of the total formatted as a
        // percentage.
        data2.setValueFormatter(new PercentFormatter(pieChart)); //百分比格式化
        data2.setValueTextSize(valueLineWidth1);
        data2.setValueTextColor(Color.parseColor(valueLineColor1));
        pieChart.setData(data2);

        // 取消所有高亮
        pieChart.highlightValues(null);
        // 刷新图表
        pieChart.invalidate();
    }

    /**
     * Only the top bar's right icon is handled here. It opens the settings screen for a result,
     * and RESULT_OK from that screen reloads everything.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_right) {
            startActivityForResult(new Intent(getContext(), IndexSettingActivity.class), CODE_SETTING);
        }
    }


    /**
     * 点击销售录单按钮
     */
    private void xdsyselectActivity() {
        showLoad();
        apii.findProductDecoration(getActivity(), "Confirm_Dorder", new XResponseListener2<Response_productDecoration>() {
            @Override
            public void succeed(Response_productDecoration response, Map<String, String> headers) {
                hideLoad();
                List<Bean_Data_productDecoration> data = response.data;
                //判断是否是扫码下单-scanOrder，然后在跳转
                if (data == null || data.size() == 0) {
                    api.startActivitySerializable(getActivity(), ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                } else {
                    if ("scanOrder".equalsIgnoreCase(data.get(0).code)) {
                        api.startActivitySerializable(getActivity(), ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                    } else {
                        api.startActivitySerializable(getActivity(), SubmitXDSYOrderActivity.class, false);
                    }
                }
            }

            @Override
            public void failed(String code, String info) {
                hideLoad();
                toast(info);
            }
        });
    }


    /**
     * Only RESULT_OK is acted on. A settings result reloads everything. An editor result replaces
     * the functions of `curModule` with the JSON list in extra "0" and posts the full layout.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_SETTING) {
                update();
            } else if (requestCode == CODE_USED) {
                if (data != null) {
                    String json = data.getStringExtra("0");
                    // Cleared and refilled in place, so the same list object that was handed to
                    // the grid and its registry entry receives the edit.
                    curModule.funMenuList.clear();
                    curModule.funMenuList.addAll(XJsonUtils.jsonToListX(json, MenuChildBean.class));

                    submitIndexModuleData(curModule);
                }
            }
        }
    }

    /**
     * Sends the full layout, not just the edited module. Used-function modules send their funIds
     * and are left out when empty; other modules send the ids in their current chartList, with
     * each collapsed board run sent as all the boards in its broadList. On
     * success the edited module's view is removed if its list is now empty, otherwise refreshed.
     */
    private void submitIndexModuleData(Bean_module_info bean) {
        showLoad();
        List<Bean_submit_module_info> list = new ArrayList<>();
        // The local `list` shadows the field, so `this.list` is needed to read the current
        // modules.
        for (Bean_module_info item_original : this.list) {
            Bean_submit_module_info item = new Bean_submit_module_info();
            item.moduleType = item_original.moduleType;
            if (item.moduleType == 0) {
                if (item_original.funMenuList == null || item_original.funMenuList.size() == 0)
                    continue;

                List<String> list_funId = new ArrayList<>();
                for (MenuChildBean item_original_i : item_original.funMenuList) {
                    list_funId.add(item_original_i.funId);
                }
                item.funIdList = list_funId;
            } else {
                List<String> list_chartId = new ArrayList<>();
                for (Bean_chart_info item_original_i : item_original.chartList) {
                    // Only chart modules hold collapsed board runs. Each run is expanded back into
                    // the ids of every board in its broadList, restoring the flat order the server
                    // sent.
                    if (item_original.moduleType == 2 && item_original_i.dynamicChartType == 0 && item_original_i.broadList != null) {
                        for (Bean_broad_chart_info item_board : item_original_i.broadList)
                            list_chartId.add(item_board.chartId);
                    } else {
                        list_chartId.add(item_original_i.chartId);
                    }
                }
                item.chartIdList = list_chartId;
            }

            list.add(item);
        }

        // The fid comes from preferences. The client flag follows the same 1/0 rule as `update()`.
        apii.submitIndexModuleData(getActivity(), PreferenceUtil.getString("fid"), curClient.equals(App.Client_mgr) ? 1 : 0, list,
                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                        hideLoad();
                        // Only `views_module` is searched, matching the edited used-function
                        // module by moduleId.
                        for (BeanIndexView indexView : views_module) {
                            if (indexView.moduleId.equals(bean.moduleId)) {
                                if (bean.funMenuList == null || bean.funMenuList.size() == 0) {
                                    content.removeView(indexView.view);
                                } else {
                                    indexView.helper.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void failed(String code, String info) {
                        hideLoad();
                        toast(info);
                    }
                });
    }


    //    接收广播
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * Each action string is app name + version code + an App constant. `onReceive` rebuilds the
     * same strings to match them.
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_company, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_updateNewsCount);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * The Update_company action reloads every module. The updateNewsCount action only refreshes
     * the refund-request badge. Intents with an empty action are ignored.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_company)) {
                update();
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_updateNewsCount)) {
                updateUsedView();
            }
        }
    };

    private void updateNetCount(String flag) {
    }
}
