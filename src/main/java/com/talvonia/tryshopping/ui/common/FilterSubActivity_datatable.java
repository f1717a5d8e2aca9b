/*
 * Lets the user pick a value for one datatable filter parameter and hands it back to the caller as
 * JSON. createIntent puts the parameter in the launching intent as JSON, and initializeView parses
 * it. initData then picks a mode from item.type. In SELECTOR mode it either lists fixed options or
 * pages results by keyword from App.apii.getDatatableList. In DATE mode it shows a single
 * start/end row. selectedList holds the shared selection: initData seeds it from the earlier
 * selectValue, the row binder reads it to draw checkmarks, row clicks change it, and tv_submit
 * serializes it (or the date row) as the result.
 */
package com.talvonia.tryshopping.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Bean_parameters_info;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Bean_parameters_info_date;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Bean_parameters_info_selector;
import com.talvonia.tryshopping.xsdkoperation.entity.common.login.Response_getDatatableList;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XActivity_PageList;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FilterSubActivity_datatable extends XActivity_PageList {

    private String serviceId;
    private String datatableId;
    /**
     * Parameter being edited. It stays null if the intent carried no item JSON, and updateOfPage
     * checks for that before loading.
     */
    private Bean_parameters_info item;
    /**
     * Current selection. A row is drawn checked when this list contains that row's object, so
     * setSelectData swaps listed options for the matching objects held here.
     */
    private List<Bean_parameters_info_selector> selectedList = new ArrayList<>();
    /**
     * Set to false in fixed-option and DATE modes, which turns updateOfPage into a no-op.
     */
    private boolean isShowSearch = true;

    @Override
    public void initializeView() {
        setXTitleBar_Hide();
        serviceId = getIntent().getStringExtra("serviceId");
        datatableId = getIntent().getStringExtra("datatableId");
        String string = getIntent().getStringExtra("item");
        // Without item JSON the method stops here, so no mode is set up and no list is filled.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        item = XJsonUtils.json2Obj(string, Bean_parameters_info.class);
        initData();
        // Change animations are turned off so that the notifyItemChanged calls made when a row is
        // toggled or a date is set redraw the row in place instead of cross-fading it.
        RecyclerView.ItemAnimator animator = recyclerview.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Runs once from initializeView. A type other than SELECTOR or DATE matches no case, so
     * nothing is shown.
     */
    private void initData() {
        switch (item.type) {
            case "SELECTOR":
                //单选或者多选
                if (!TextUtils.isEmpty(item.selectValue)) {
                    // The earlier selection is restored from selectValue, a JSON array of selector
                    // beans, before any options are listed, so setSelectData can match options to
                    // it by name.
                    selectedList.clear();
                    selectedList.addAll(XJsonUtils.jsonToListX(item.selectValue, Bean_parameters_info_selector.class));
                }
                if (item.selectorItems == null || item.selectorItems.size() <= 0) {
                    //没有固定选项，通过搜索分页加载
                    isShowSearch = true;
                    setVisibility(R.id.ll_search, View.VISIBLE);
                    // Pressing the keyboard action in the search box stores the text as keyword
                    // and reloads from page one, the same as tapping tv_search.
                    getEditText(R.id.et_search).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            keyword = getStringByEditText(R.id.et_search);
                            restartToGetFristPage();
                            return true;
                        }
                    });
                } else {
                    //固定选项，直接显示
                    setSwipeRefreshLayoutEnable(false);
                    isShowSearch = false;
                    setVisibility(R.id.ll_search, View.GONE);
                    // Fixed options are shown at once without a request, with previously chosen
                    // objects put in place of same-named options.
                    setXListData(setSelectData(item.selectorItems));
                }
                break;
            case "DATE":
                //日期段
                setSwipeRefreshLayoutEnable(false);
                isShowSearch = false;
                //列表数据
                Bean_parameters_info_date bean = TextUtils.isEmpty(item.selectValue) ? new Bean_parameters_info_date() : XJsonUtils.json2Obj(item.selectValue, Bean_parameters_info_date.class);
                listData.add(bean);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 设置选中值：同名的项用已选中的对象替换，以便显示选中状态
     */
    private List<Bean_parameters_info_selector> setSelectData(List<Bean_parameters_info_selector> list) {
        // Builds a new list in the order of list, taking the selected object instead of the option
        // whenever their names match. Example: with selectedList [A*] and list [A, B], the result
        // is [A*, B], so the contains check in the binder finds A* as the very same object.
        List<Bean_parameters_info_selector> list2 = new ArrayList<>();
        for (Bean_parameters_info_selector selector : list) {
            boolean isContain = false;
            for (Bean_parameters_info_selector selector2 : selectedList) {
                if (selector.name.equals(selector2.name)) {
                    isContain = true;
                    list2.add(selector2);
                    break;
                }
            }
            if (!isContain) {
                list2.add(selector);
            }
        }
        return list2;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void update() {
        // PageCount is reset to 1 whenever paging starts again from page 0.
        if (PageIndex == 0) {
            PageCount = 1;
        }
        // hasNextPage is set to true by a response with fewer than 20 rows. Once it is set, update
        // only shows a toast and requests nothing until restartToGetFristPage clears it.
        if (hasNextPage) {
            toast("没有更多数据.");
        } else {
            showLoad();
            // PageIndex is advanced before the request, so the first call asks for page 1. failed
            // steps it back, so a retry asks for the same page again.
            PageIndex++;
            updateOfPage(PageIndex);
        }
    }

    /**
     * Search text sent with each request. It stays null until the user searches.
     */
    private String keyword;
    private boolean hasNextPage;

    @Override
    public void restartToGetFristPage() {
        // Clearing the flag and the page index lets update request page 1 again.
        hasNextPage = false;
        PageIndex = 0;
        update();
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Fixed-option and DATE modes have nothing to fetch, so only the refresh spinner is
        // stopped.
        if (!isShowSearch || item == null) {
            setSwipeRefreshLayoutIsRefreshing(false);
            return;
        }
        // The request reads the PageIndex field, not the pageIndex parameter. Both hold the same
        // value when the call comes from update.
        App.apii.getDatatableList(activity, serviceId, datatableId, item.name, keyword, PageIndex, new XResponseListener2<Response_getDatatableList>() {
            @Override
            public void succeed(Response_getDatatableList response, Map<String, String> headers) {
                hideLoad();
                // A null data list leaves the rows unchanged; the loader has already been hidden.
                if (response.data == null) {
                    return;
                }
                // 20 rows count as a full page. Example: a response of 20 rows keeps paging open,
                // while one of 7 rows sets hasNextPage and stops further requests.
                hasNextPage = response.data.size() < 20;
                // Page 1 replaces the current rows and later pages append to them, each page
                // merged with selectedList by name.
                if (FilterSubActivity_datatable.this.PageIndex == 1) {
                    listData.clear();
                }
                listData.addAll(setSelectData(response.data));
                adapter.notifyDataSetChanged();

                // tv_noFilter is shown only when the list ends up empty.
                setVisibility(R.id.tv_noFilter, listData.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                // Undoes the increment made in update before this request.
                FilterSubActivity_datatable.this.PageIndex--;
                toast(errorMessage);
            }
        });
    }

    /**
     * The parameter travels as JSON under the key item, and initializeView parses it back.
     * serviceId and datatableId are passed along to every list request.
     */
    public static Intent createIntent(Context context, String serviceId, String datatableId, Bean_parameters_info item) {
        Intent intent = new Intent(context, FilterSubActivity_datatable.class)
                .putExtra("serviceId", serviceId)
                .putExtra("datatableId", datatableId)
                .putExtra("item", XJsonUtils.obj2String(item))
                ;
        return intent;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The listed child ids are the views that onItemClick tells apart by v.getId() in DATE
        // mode: the two date texts and their clear icons.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_item_filter_sub_datatable,
                new int[]{R.id.tv_startDate, R.id.iv_startDate, R.id.tv_endDate, R.id.iv_endDate},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        // One row layout serves both modes; the binder shows either the selector
                        // part or the date part according to item.type.
                        if (item.type.equals("SELECTOR")) {
                            Bean_parameters_info_selector selector = (Bean_parameters_info_selector) listData.get(position);
                            holder.setVisibility(R.id.layout_selector, View.VISIBLE);
                            holder.setVisibility(R.id.layout_date, View.GONE);
                            holder.setTextView(R.id.tv_name, selector.name);
                            // The checkmark reflects membership in selectedList, which is why rows
                            // must hold the selected objects themselves.
                            holder.getImageView(R.id.iv_select).setSelected(selectedList.contains(selector));
                        } else if (item.type.equals("DATE")) {
                            Bean_parameters_info_date date = (Bean_parameters_info_date) listData.get(position);
                            holder.setVisibility(R.id.layout_selector, View.GONE);
                            holder.setVisibility(R.id.layout_date, View.VISIBLE);
                            holder.setTextView(R.id.tv_startDate, App.formatDate(date.start));
                            holder.setTextView(R.id.tv_endDate, App.formatDate(date.end));
                            // A clear icon appears only beside a date that is set.
                            holder.setVisibility(R.id.iv_startDate, TextUtils.isEmpty(date.start) ? View.GONE : View.VISIBLE);
                            holder.setVisibility(R.id.iv_endDate, TextUtils.isEmpty(date.end) ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, final int position) {
                        if (item.type.equals("SELECTOR")) {
                            final Bean_parameters_info_selector selector = (Bean_parameters_info_selector) listData.get(position);
                            // Multiple choice toggles this row and redraws only it. Single choice
                            // replaces the whole selection and redraws every row so the previous
                            // checkmark clears.
                            if (item.multiple) {
                                if (selectedList.contains(selector)) {
                                    selectedList.remove(selector);
                                } else {
                                    selectedList.add(selector);
                                }
                                adapter.notifyItemChanged(position);
                            } else {
                                selectedList.clear();
                                selectedList.add(selector);
                                adapter.notifyDataSetChanged();
                            }
                        } else if (item.type.equals("DATE")) {
                            final Bean_parameters_info_date date = (Bean_parameters_info_date) listData.get(position);
                            if (v.getId() == R.id.iv_startDate) {
                                // The clear icons null out that bound, and submit then returns the
                                // row with that side empty.
                                date.start = null;
                                adapter.notifyItemChanged(position);
                            } else if (v.getId() == R.id.iv_endDate) {
                                date.end = null;
                                adapter.notifyItemChanged(position);
                            } else if (v.getId() == R.id.tv_startDate) {
                                BottomSheetDialogUtils.createDateWheelPicker(activity, null, date.start, text -> {
                                    // Picked days become a full-day range: a start is padded to
                                    // 00:00:00 and an end to 23:59:59. Choosing the same day for
                                    // both therefore passes the checks, since 00:00:00 is not
                                    // after 23:59:59.
                                    String start = text + " 00:00:00";
                                    if (!TextUtils.isEmpty(date.end)) {//结束日期
                                        Date entryDate = XDateUtils.getDate(start, "yyyy-MM-dd HH:mm:ss");
                                        Date endDate = XDateUtils.getDate(date.end, "yyyy-MM-dd HH:mm:ss");
                                        // A start later than the current end is rejected with a
                                        // toast and a return of false, which leaves date.start as
                                        // it was.
                                        if (entryDate.after(endDate)) {
                                            toast("开始时间不能晚于结束时间");
                                            return false;
                                        }
                                    }
                                    date.start = start;
                                    adapter.notifyItemChanged(position);
                                    return true;
                                }).show();
                            } else if (v.getId() == R.id.tv_endDate) {
                                BottomSheetDialogUtils.createDateWheelPicker(activity, null, date.end, text -> {
                                    String end = text + " 23:59:59";
                                    if (!TextUtils.isEmpty(date.start)) {//开始日期
                                        Date entryDate = XDateUtils.getDate(end, "yyyy-MM-dd HH:mm:ss");
                                        Date startDate = XDateUtils.getDate(date.start, "yyyy-MM-dd HH:mm:ss");
                                        // The same rule from the other side: an end earlier than
                                        // the start is refused and date.end is left unchanged.
                                        if (entryDate.before(startDate)) {
                                            toast("结束时间不能早于开始时间");
                                            return false;
                                        }
                                    }
                                    date.end = end;
                                    adapter.notifyItemChanged(position);
                                    return true;
                                }).show();
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Cancel closes the screen, search reloads with the typed keyword, and submit returns the
        // selection.
        return new int[]{R.id.tv_cancel, R.id.tv_search, R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_cancel) {

            finish();
        } else if (v.getId() == R.id.tv_search) {
            keyword = getStringByEditText(R.id.et_search);
            restartToGetFristPage();
        } else if (v.getId() == R.id.tv_submit) {
            if (item.type.equals("SELECTOR")) {
                // The result is the JSON of selectedList in SELECTOR mode, or of the single date
                // row in DATE mode.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(selectedList));
            } else if (item.type.equals("DATE")) {
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(listData.get(0)));
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_filter_sub_datatable;
    }
}
