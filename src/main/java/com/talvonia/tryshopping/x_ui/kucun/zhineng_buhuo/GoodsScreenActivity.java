/*
 * Second step of smart replenishment: takes the request built on the previous screen, fetches the
 * product filter definitions and draws one row per filter. Tapping a row opens
 * GoodsScreenSubActivity, and its result updates selectMap and the row summary. For category-code
 * filters the result also triggers a refetch that refreshes the item-type filter's options.
 * Filters are keyed everywhere by typeCode + typeName. On submit, the filters stored in map are
 * reduced to those that have a selection, given those selections, and attached as searchBeans
 * before moving on to ReplenishGoodsListActivity.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.FilterItemBean;
import com.talvonia.tryshopping.entity.model.SearchBeans;
import com.talvonia.tryshopping.entity.request.common.FilterRequest;
import com.talvonia.tryshopping.entity.response.common.FilterResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Request_add_smart_replenishment;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :商品筛选
 */
public class GoodsScreenActivity extends BaseActivity {

    /**
     * Set in initView; sent with every filter request and passed to the sub screen.
     */
    private String filterType;
    private String filterSource;

    /**
     * Request code for GoodsScreenSubActivity.
     */
    private final int SUB = 1000;
    /**
     * Not private because GoodsScreenActivity$$ViewBinder assigns them from the same package.
     */
    LinearLayout filterLayout;
    TextView noFilter;
    TextView loadFilter;
    /**
     * Received from the previous screen, given searchBeans here and forwarded.
     */
    Request_add_smart_replenishment smartReplenishmentInfo;

    /**
     * Filter definitions as fetched; each one's current holds only the summary text shown in its
     * row.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Filter objects stored on a row's first tap, built by serializing and parsing the tapped
     * definition.
     */
    private Map<String, FilterBean> map = new HashMap<>();
    /**
     * Chosen items per filter key; remove-then-put in onActivityResult moves a re-edited key to
     * the end of the iteration order.
     */
    private Map<String, List<FilterItemBean>> selectMap = new LinkedHashMap<>();

    @Override
    protected int getContentView() {
        return R.layout.a_act_goods_screen;
    }

    @Override
    protected void initView() {
        super.initView();
        // The previous screen puts the request under extra "0".
        smartReplenishmentInfo = (Request_add_smart_replenishment) getIntent().getSerializableExtra("0");
        filterType = "guideSmartReplenishmentItem";
        filterSource = "product";

        ((TextView) findViewById(R.id.tv_submit)).setText("下一步");

        getFiltersList();
    }


    /**
     * Example: map holds keys A and B, and selectMap holds only A; A gets its items, B is dropped,
     * and searchBeans is [A]. Keys are removed after the loop because removing while iterating
     * keySet would throw ConcurrentModificationException.
     */
    public void OnClick_Submit() {
        //找出不再的key集合
        List<String> keys = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(map)) {
            for (String key : map.keySet()) {
                if (selectMap.containsKey(key))
                    map.get(key).setItems(selectMap.get(key));
                else keys.add(key);
            }
        }
        if (CollectionUtil.isNotEmpty(keys)) {
            for (String key : keys) {
                map.remove(key);
            }
        }

        smartReplenishmentInfo.searchBeans = new ArrayList(map.values());

        api.startActivitySerializable(activity, ReplenishGoodsListActivity.class, false, smartReplenishmentInfo);
    }

    public void OnClick_Return() {
        finish();
    }

    /**
     * Rebuilds every row from scratch on each call; a null or empty list shows noFilter instead.
     */
    private void addFilterInfo(List<FilterBean> filterList) {
        if (CollectionUtil.isNotEmpty(filterList)) {
            noFilter.setVisibility(View.GONE);
            filterLayout.removeAllViews();
            for (FilterBean filterBean : filterList) {
                LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.filter_parent, null);
                TextView filterName = (TextView) linearLayout.findViewById(R.id.tv_filterName);
                filterName.setText(filterBean.getTypeName());
                TextView filter = (TextView) linearLayout.findViewById(R.id.tv_filter);
                // current is the summary of the selection; without one the row reads 全部.
                if (filterBean.current != null)
                    filter.setText(filterBean.current.getItemName());
                else {
                    filter.setText("全部");
                }
                linearLayout.setOnClickListener(v -> {
                    L.sdk("-----mapkey=" + (filterBean.getTypeCode() + filterBean.getTypeName()));
                    // Only the first tap stores the filter, so later taps keep the stored object.
                    if (!map.containsKey(filterBean.getTypeCode() + filterBean.getTypeName())) {
                        //将查询条件保存在一个全局的地方
                        map.put(filterBean.getTypeCode() + filterBean.getTypeName(), XJsonUtils.json2Obj(XJsonUtils.obj2String(filterBean), FilterBean.class));
                    }

                    List<FilterItemBean> items = selectMap.get(filterBean.getTypeCode() + filterBean.getTypeName());
                    if (items == null)
                        items = new ArrayList<>();

                    // A filter with a summary but no selection yet seeds the sub screen with that
                    // summary item.
                    if (items.size() == 0 && filterBean.current != null) {
                        items.add(filterBean.current);
                    }

                    startActivityForResult(GoodsScreenSubActivity.createIntent(activity, filterBean, items, filterType, filterSource), SUB);
                });
                filterLayout.addView(linearLayout);
            }
        } else
            noFilter.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub screen changes nothing.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case SUB:
                // The sub screen returns the edited filter under "item".
                FilterBean filterBean = (FilterBean) data.getSerializableExtra("item");

                //修改本地缓存的filterList
                for (FilterBean filter : filterList) {
                    if ((filter.getTypeCode() + filter.getTypeName()).equals(filterBean.getTypeCode() + filterBean.getTypeName())) {
                        // Summary: custom ranges ("Y") show min~max, e.g. 10 and 50 give "10~50";
                        // otherwise the first name, plus "..." when two or more items are chosen,
                        // e.g. ["Apple","Pear"] gives "Apple...".
                        if (CollectionUtil.isNotEmpty(filterBean.getItems())) {
                            String itemName = "";
                            FilterItemBean filterItemBean = filterBean.getItems().get(0);
                            if (filterItemBean.getIsCustom().equals("Y")) {
                                itemName = filterItemBean.getMinValue() + "~" + filterItemBean.getMaxValue();
                            } else {
                                itemName = filterBean.getItems().get(0).getItemName() + (filterBean.getItems().size() >= 2 ? "..." : "");
                            }
                            if (filter.current == null) {
                                FilterItemBean current = new FilterItemBean();
                                current.setItemName(itemName);
                                filter.current = current;
                            } else
                                filter.current.setItemName(itemName);

                            if (selectMap.containsKey(filter.getTypeCode() + filter.getTypeName())) {
                                selectMap.remove(filter.getTypeCode() + filter.getTypeName());
                            }
                            selectMap.put(filter.getTypeCode() + filter.getTypeName(), filterBean.getItems());
                            break;
                        } else {
                            // An empty selection clears both the stored items and the row summary.
                            selectMap.remove(filter.getTypeCode() + filter.getTypeName());
                            filter.current = null;
                        }
                    }
                }
                // Changing a category-code filter refetches definitions limited to the chosen
                // categories so the item-type filter offers matching options.
                if ("i.MTypeCode".equalsIgnoreCase(filterBean.typeCode) || "m.MTypeCode".equalsIgnoreCase(filterBean.typeCode) ||
                        "itemTypefCodes".equalsIgnoreCase(filterBean.typeCode)) {
                    showLoading();

                    final List<SearchBeans> sList = new ArrayList<>();
                    SearchBeans sb = new SearchBeans();
                    sb.typeCode = filterBean.typeCode;
                    // Null if the selection was just cleared.
                    sb.items = selectMap.get(filterBean.getTypeCode() + filterBean.getTypeName());
                    sList.add(sb);

                    apii.getFiltersList(activity, App.curClient, new FilterRequest(filterType, filterSource, sList), new XResponseListener2<FilterResponse>() {

                        @Override
                        public void succeed(FilterResponse response, Map<String, String> mapHead) {
                            dismissLoading();
                            List<FilterBean> list = response.DataLine;
                            if (list != null) {
                                for (FilterBean fb : list) {
                                    // Only the first item-type entry in the response is used, and
                                    // its items replace those of the first item-type filter in
                                    // filterList; all other filters keep their definitions.
                                    if ("i.ItemTypeCode".equalsIgnoreCase(fb.typeCode) || "m.ItemTypeCode".equalsIgnoreCase(fb.typeCode) || "itemTypes".equalsIgnoreCase(fb.typeCode)) {
                                        for (FilterBean t : filterList) {
                                            if ("i.ItemTypeCode".equalsIgnoreCase(t.typeCode) || "m.ItemTypeCode".equalsIgnoreCase(t.typeCode) || "itemTypes".equalsIgnoreCase(t.typeCode)) {
                                                t.items = fb.items;
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            // Rows are redrawn even when the response has no list.
                            addFilterInfo(filterList);
                        }

                        @Override
                        public void failed(String code, String msg) {
                            // On failure the rows are not redrawn, so the new summary appears only
                            // after a later redraw.
                            dismissLoading();
                            toast(msg);
                        }
                    });
                } else {
                    // Other filters only need the rows redrawn with the new summary.
                    addFilterInfo(filterList);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Initial fetch with no search beans; the result is appended to filterList.
     */
    private void getFiltersList() {
        apii.getFiltersList(activity, App.curClient, new FilterRequest(filterType, filterSource, null), new XResponseListener2<FilterResponse>() {

            @Override
            public void succeed(FilterResponse response, Map<String, String> mapHead) {
                // A null response returns before the rows are drawn and before loadFilter is
                // hidden.
                if (response == null)
                    return;
                if (response.getDataLine() != null)
                    filterList.addAll(response.getDataLine());
                // Restores row summaries for filters already in map, using the same format as
                // onActivityResult; an exception ends this pass, but the rows are still drawn.
                if (CollectionUtil.isNotEmpty(map))
                    try {
                        for (FilterBean filterBean : filterList) {
                            String key = filterBean.getTypeCode() + filterBean.getTypeName();
                            if (map.containsKey(key)) {
                                if (CollectionUtil.isNotEmpty(filterBean.getItems())) {
                                    String itemName = "";
                                    FilterItemBean filterItemBean = map.get(filterBean.getTypeCode() + filterBean.getTypeName()).getItems().get(0);
                                    if (filterItemBean.getIsCustom().equals("Y")) {
                                        itemName = filterItemBean.getMinValue() + "~" + filterItemBean.getMaxValue();
                                    } else {
                                        itemName = map.get(filterBean.getTypeCode() + filterBean.getTypeName()).getItems().get(0).getItemName()
                                                + (map.get(filterBean.getTypeCode() + filterBean.getTypeName()).getItems().size() >= 2 ? "..." : "");
                                    }

                                    if (filterBean.current == null) {
                                        FilterItemBean current = new FilterItemBean();
                                        current.setItemName(itemName);
                                        filterBean.current = current;
                                    } else
                                        filterBean.current.setItemName(itemName);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                // loadFilter is hidden only after the rows are drawn.
                addFilterInfo(filterList);
                loadFilter.setVisibility(View.GONE);
            }

            @Override
            public void failed(String code, String msg) {
                // On failure loadFilter stays visible and no rows are drawn.
                toast(msg);
            }
        });
    }
}
