/*
 * Shows filter categories loaded through apii.getFiltersList, lets the user pick values for each
 * one in child screens, and hands the choices back. A createIntent overload packs the launch
 * parameters and earlier selections as JSON extras. initView unpacks them, seeds map and selectMap
 * under the key typeCode+typeName, and calls getFiltersList, whose response fills filterList and
 * is drawn by addFilterInfo. Tapping a row opens FilterSubActivity or AttributeFilterActivity, and
 * onActivityResult stores what comes back in selectMap or the attribute lists and redraws.
 * OnClick_Submit merges selectMap into map and either passes the result to OkFinish or broadcasts
 * it.
 */
package com.talvonia.tryshopping.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.FilterItemBean;
import com.talvonia.tryshopping.entity.model.SearchBeans;
import com.talvonia.tryshopping.entity.request.common.FilterRequest;
import com.talvonia.tryshopping.entity.response.common.FilterResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_select_filter_attributes_info;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilterActivity extends BaseActivity {

    /**
     * Launch parameters read in initView and forwarded to every full filter request; an extra the
     * chosen createIntent overload does not set is null here, and type falls back to 0.
     */
    String tag;
    String filterType;
    String filterSource;
    String ckvStatus;
    int type;
    String autoKey;
    String vin;
    LinearLayout filterLayout;
    TextView noFilter, loadFilter;
    /**
     * Set to true by either callback of the filter request; OnClick_init does nothing while it is
     * false and clears it when it starts a reload, so taps during a load start no second request.
     */
    private boolean isLoad = false;
    /**
     * Categories as returned by the request and drawn on screen; onActivityResult edits their
     * current and items fields in place, so redraws show the latest choices.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    private List<FilterBean> initFilterList = new ArrayList<>();
    /**
     * Category beans under the key typeCode+typeName, so type code "A" with name "B" is stored as
     * "AB"; OnClick_Submit keeps only the entries that also have a selection in selectMap.
     */
    private Map<String, FilterBean> map = new HashMap<>();
    /**
     * Chosen items per category under the same key as map; initView and the SUB result fill it,
     * and OnClick_init replaces it with an empty HashMap.
     */
    private Map<String, List<FilterItemBean>> selectMap = new LinkedHashMap<>();
    /**
     * The caller's earlier selections; each one becomes a search condition in every getFiltersList
     * request.
     */
    private List<FilterBean> filtered = new ArrayList<>();
    /**
     * Selections from AttributeFilterActivity; their sizes are the counts shown on the matching
     * rows, and both lists are returned on submit.
     */
    private List<Bean_select_filter_attributes_info> attributesList = new ArrayList<>();
    private List<Bean_select_filter_attributes_info> specAttributeList = new ArrayList<>();
    /**
     * Request code for FilterSubActivity; a final int set from a constant is a constant
     * expression, so it can serve as a case label in onActivityResult.
     */
    private final int SUB = 1000;
    private final static int CODE_ATTRIBUTES = 10010;
    private final static int CODE_SPEC_ATTRIBUTES = 10011;

    @Override
    protected int getContentView() {
        return R.layout.activity_filter;
    }

    public static Intent createIntent(Context context, String filterType) {
        return new Intent(context, FilterActivity.class).putExtra("filterType", filterType);
    }

    /**
     * The list is written with Gson so initView can read it back with a TypeToken; a null list is
     * written as the JSON text null, which initView turns into an empty list.
     */
    public static Intent createIntent(Context context, String filterType, List<FilterBean> list) {
        return new Intent(context, FilterActivity.class).putExtra("filterType", filterType)
                .putExtra("list", new Gson().toJson(list));
    }

    /**
     * The two attribute lists are written with XJsonUtils, matching the jsonToListX reads in
     * initView.
     */
    public static Intent createIntent(Context context, String filterType, List<FilterBean> list,
                                      List<Bean_select_filter_attributes_info> bean_select_filter_attributes_infos,
                                      List<Bean_select_filter_attributes_info> specAttributesInfoList) {
        return new Intent(context, FilterActivity.class).putExtra("filterType", filterType)
                .putExtra("list", new Gson().toJson(list))
                .putExtra("attributesList", XJsonUtils.obj2String(bean_select_filter_attributes_infos))
                .putExtra("specAttributesList", XJsonUtils.obj2String(specAttributesInfoList));
    }

    public static Intent createIntent(Context context, String filterType, String filterSource, List<FilterBean> list) {
        return new Intent(context, FilterActivity.class).putExtra("filterType", filterType)
                .putExtra("filterSource", filterSource)
                .putExtra("list", new Gson().toJson(list));
    }

    public static Intent createIntent(Context context, String tag, String filterType, String filterSource, List<FilterBean> list) {
        return new Intent(context, FilterActivity.class)
                .putExtra("tag", tag)
                .putExtra("filterType", filterType)
                .putExtra("filterSource", filterSource)
                .putExtra("list", new Gson().toJson(list));
    }

    /**
     * Only this overload sets type, autoKey and vin, which getFiltersList forwards in its
     * FilterRequest.
     */
    public static Intent createIntent(Context context, String tag, String filterType, String filterSource, List<FilterBean> list, int type, String autoKey, String vin) {
        return new Intent(context, FilterActivity.class)
                .putExtra("tag", tag)
                .putExtra("filterType", filterType)
                .putExtra("filterSource", filterSource)
                .putExtra("type", type)
                .putExtra("autoKey", autoKey)
                .putExtra("vin", vin)
                .putExtra("list", new Gson().toJson(list));
    }

    /**
     * Only this overload sets ckvStatus.
     */
    public static Intent createIntent(Context context, String filterType, String filterSource, List<FilterBean> list, String ckvStatus) {
        return new Intent(context, FilterActivity.class).putExtra("filterType", filterType)
                .putExtra("filterSource", filterSource)
                .putExtra("list", new Gson().toJson(list))
                .putExtra("ckvStatus", ckvStatus);
    }

    @Override
    protected void initView() {
        super.initView();
        tag = getIntent().getStringExtra("tag");
        filterType = getIntent().getStringExtra("filterType");
        filterSource = getIntent().getStringExtra("filterSource");
        ckvStatus = getIntent().getStringExtra("ckvStatus");
        type = getIntent().getIntExtra("type", 0);
        autoKey = getIntent().getStringExtra("autoKey");
        vin = getIntent().getStringExtra("vin");
        Gson gson = new Gson();
        Type filterType = new TypeToken<List<FilterBean>>() {
        }.getType();
        // Preselected categories from the caller. This is empty when the intent has no "list"
        // extra.
        filtered = gson.fromJson(getIntent().getStringExtra("list"), filterType);
        if (filtered == null) filtered = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(filtered)) {
            for (FilterBean o : filtered) {
                // map and selectMap get the same key, so a later preselection with the same code
                // and name replaces an earlier one; selectMap holds the bean's own items list, not
                // a copy.
                map.put(o.getTypeCode() + o.getTypeName(), o);
                selectMap.put(o.getTypeCode() + o.getTypeName(), o.getItems());
            }
        }
        String attributesS = getIntent().getStringExtra("attributesList");
        // A missing or empty extra leaves the list empty instead of reaching the JSON parser.
        if (!TextUtils.isEmpty(attributesS)) {
            attributesList.addAll(XJsonUtils.jsonToListX(attributesS, Bean_select_filter_attributes_info.class));
        }
        String specAttributes = getIntent().getStringExtra("specAttributesList");
        if (!TextUtils.isEmpty(specAttributes)) {
            specAttributeList.addAll(XJsonUtils.jsonToListX(specAttributes, Bean_select_filter_attributes_info.class));
        }
        // this.filterType is needed because the local Type variable above shadows the field of the
        // same name.
        getFiltersList(this.filterType, filterSource, ckvStatus, type, autoKey, vin);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so each close of this screen, including Cancel and the broadcast
        // path of Submit, slides out to the right.
        overridePendingTransition(R.anim.x_in_from_right, R.anim.x_out_to_right);
    }

    public void OnClick_Cancel() {
        finish();
    }

    /**
     * Drops every choice and reloads the categories. The request still carries the caller's
     * selections from filtered, but with map now empty the loaded rows get no restored texts.
     */
    public void OnClick_init() {
        if (isLoad) {
            attributesList.clear();
            specAttributeList.clear();
            selectMap = new HashMap<>();
            map = new HashMap<>();
            // removeAll with the list itself empties it; getFiltersList appends to filterList, so
            // the rows would otherwise appear twice.
            filterList.removeAll(filterList);
            filterLayout.removeAllViews();
            loadFilter.setVisibility(View.VISIBLE);
            getFiltersList(filterType, filterSource, ckvStatus, type, autoKey, vin);
            isLoad = false;
        }
    }

    /**
     * Builds the result from map: an entry whose key is in selectMap gets those items, any other
     * entry is dropped. With map keys A and B and only A in selectMap, the result holds A with its
     * chosen items. Keys are collected first and removed after the loop, because removing from map
     * while iterating its keySet would throw ConcurrentModificationException.
     */
    public void OnClick_Submit() {
        List<String> keys = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(map)) {
            for (String key : map.keySet()) {
                if (selectMap.containsKey(key)) {
                    map.get(key).setItems(selectMap.get(key));
                } else {
                    keys.add(key);
                }
            }
        }
        if (CollectionUtil.isNotEmpty(keys)) {
            for (String key : keys) {
                map.remove(key);
            }
        }
        // Only when filterType is superDirectory and filterSource is core, ignoring case, is the
        // result broadcast with tag; every other combination goes to OkFinish.
        if (!"superDirectory".equalsIgnoreCase(filterType) || !"core".equalsIgnoreCase(filterSource)) {
            Intent intent = new Intent();
            // The result carries the chosen categories as a JSON array plus both attribute lists,
            // each as JSON text.
            intent.putExtra("item", new Gson().toJson(map.values()));
            intent.putExtra("attributes", XJsonUtils.obj2String(attributesList));
            intent.putExtra("specAttributes", XJsonUtils.obj2String(specAttributeList));
            OkFinish(intent);
        } else {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_CarGoods, tag, new Gson().toJson(map.values()));
            finish();
        }
    }

    /**
     * Rebuilds every row from filter; a null or empty list only shows noFilter and leaves the
     * current rows in place. Rows of type itemAttributes and specAttributes show how many
     * attributes are selected, and any other row shows its current item's name or, without one,
     * the default text.
     */
    private void addFilterInfo(List<FilterBean> filter) {
        if (CollectionUtil.isNotEmpty(filter)) {
            noFilter.setVisibility(View.GONE);
            filterLayout.removeAllViews();
            for (FilterBean bean : filter) {
                LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.filter_parent, null);
                TextView title = linearLayout.findViewById(R.id.tv_filterName);
                title.setText(bean.getTypeName());
                TextView filterName = linearLayout.findViewById(R.id.tv_filter);
                if ("itemAttributes".equals(bean.typeCode)) {//属性
                    filterName.setText(String.format("共%s项", attributesList.size()));
                } else if ("specAttributes".equals(bean.typeCode)) {//参数
                    filterName.setText(String.format("共%s项", specAttributeList.size()));
                } else {
                    filterName.setText(bean.current != null ? bean.current.getItemName() : "全部");
                }
                // The listener captures this row's bean. It first makes sure map has an entry for
                // the category, stored as a JSON round-trip copy so the setItems in OnClick_Submit
                // does not change the drawn bean.
                linearLayout.setOnClickListener(v -> {
                    List<FilterItemBean> list = null;
                    L.sdk("-----mapkey=" + bean.getTypeCode() + bean.getTypeName());
                    if (!map.containsKey(bean.getTypeCode() + bean.getTypeName())) {
                        map.put(bean.getTypeCode() + bean.getTypeName(), XJsonUtils.json2Obj(XJsonUtils.obj2String(bean), FilterBean.class));
                    }
                    // FilterSubActivity gets the stored selection or, when there is none, the
                    // row's current item; a list created here is not put into selectMap.
                    list = selectMap.get(bean.getTypeCode() + bean.getTypeName());
                    if (list == null) {
                        list = new ArrayList();
                    }
                    if (list.size() == 0 && bean.current != null) {
                        list.add(bean.current);
                    }
                    if ("itemAttributes".equals(bean.typeCode)) {
                        //商品属性
                        api.startActivityForResultSerializable(activity, AttributeFilterActivity.class, CODE_ATTRIBUTES, "MitemProperty", XJsonUtils.obj2String(attributesList));
                    } else if ("specAttributes".equals(bean.typeCode)) {
                        //商品参数
                        api.startActivityForResultSerializable(activity, AttributeFilterActivity.class, CODE_SPEC_ATTRIBUTES, "specProperty", XJsonUtils.obj2String(specAttributeList));
                    } else {
                        startActivityForResult(FilterSubActivity.createIntent(activity, bean, list, filterType, filterSource), SUB);
                    }
                });
                filterLayout.addView(linearLayout);
            }
        } else {
            noFilter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case SUB:
                // The returned bean is matched to its row by typeCode+typeName.
                FilterBean item = (FilterBean) data.getSerializableExtra("item");
                for (FilterBean bean : filterList) {
                    if ((bean.getTypeCode() + bean.getTypeName()).equals(item.getTypeCode() + item.getTypeName())) {
                        if (CollectionUtil.isNotEmpty(item.getItems())) {
                            // The row text comes from the first returned item: a custom range with
                            // min 10 and max 50 reads "10~50", and a named item "Red" reads "Red"
                            // alone or "Red..." when two or more items came back.
                            FilterItemBean current = item.getItems().get(0);
                            String text = "";
                            if (current.getIsCustom().equals("Y")) {
                                text = current.getMinValue() + "~" + current.getMaxValue();
                            } else {
                                text = current.getItemName() + (item.getItems().size() >= 2 ? "..." : "");
                            }
                            if (bean.current == null) {
                                current = new FilterItemBean();
                                current.setItemName(text);
                                bean.current = current;
                            } else {
                                bean.current.setItemName(text);
                            }
                            // While selectMap is a LinkedHashMap, removing the key before putting
                            // it moves the key to the end of the iteration order; a plain put
                            // would keep its old position.
                            if (selectMap.containsKey(bean.getTypeCode() + bean.getTypeName())) {
                                selectMap.remove(bean.getTypeCode() + bean.getTypeName());
                            }
                            selectMap.put(bean.getTypeCode() + bean.getTypeName(), item.getItems());
                            // The first matching row with items ends the loop; an empty result
                            // instead clears that row's selection and text, and the loop goes on
                            // to later rows.
                            break;
                        } else {
                            selectMap.remove(bean.getTypeCode() + bean.getTypeName());
                            bean.current = null;
                        }
                    }
                }
                // Picking one of these category-type codes re-queries with only this selection so
                // the item-type row gets matching options. This request leaves out ckvStatus,
                // type, autoKey and vin.
                if ("i.MTypeCode".equalsIgnoreCase(item.typeCode) || "m.MTypeCode".equalsIgnoreCase(item.typeCode) || "itemTypefCodes".equalsIgnoreCase(item.typeCode)) {
                    showLoading();
                    List<SearchBeans> list = new ArrayList<>();
                    SearchBeans bean = new SearchBeans();
                    bean.typeCode = item.typeCode;
                    bean.items = selectMap.get(item.getTypeCode() + item.getTypeName());
                    list.add(bean);
                    apii.getFiltersList(activity, App.curClient, new FilterRequest(filterType, filterSource, list),
                            new XResponseListener2<FilterResponse>() {
                                @Override
                                public void succeed(FilterResponse filterResponse, Map<String, String> headers) {

                                    dismissLoading();
                                    List<FilterBean> filters = filterResponse.DataLine;
                                    if (filters != null) {
                                        // Only the first item-type category in the response is
                                        // used, and its items go into the first item-type row of
                                        // filterList; that row's current text is left as it was.
                                        for (FilterBean bean : filters) {
                                            if ("i.ItemTypeCode".equalsIgnoreCase(bean.typeCode) || "m.ItemTypeCode".equalsIgnoreCase(bean.typeCode) || "itemTypes".equalsIgnoreCase(bean.typeCode)) {
                                                for (FilterBean item : filterList) {
                                                    if ("i.ItemTypeCode".equalsIgnoreCase(item.typeCode) || "m.ItemTypeCode".equalsIgnoreCase(item.typeCode) || "itemTypes".equalsIgnoreCase(item.typeCode)) {
                                                        item.items = bean.items;
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    addFilterInfo(filterList);
                                }

                                @Override
                                public void failed(String errorCode, String error) {
                                    dismissLoading();
                                    toast(error);
                                }
                            });
                } else {
                    addFilterInfo(filterList);
                }
                break;
            case CODE_ATTRIBUTES:
                // AttributeFilterActivity returns its selection as JSON under the extra "0"; an
                // empty result keeps the previous selection.
                String attributesS = data.getStringExtra("0");
                if (!TextUtils.isEmpty(attributesS)) {
                    attributesList.clear();
                    attributesList.addAll(XJsonUtils.jsonToListX(attributesS, Bean_select_filter_attributes_info.class));
                    // Redrawing updates the count shown on the attributes row.
                    addFilterInfo(filterList);
                }
                break;
            case CODE_SPEC_ATTRIBUTES:
                String specAttributes = data.getStringExtra("0");
                if (!TextUtils.isEmpty(specAttributes)) {
                    specAttributeList.clear();
                    specAttributeList.addAll(XJsonUtils.jsonToListX(specAttributes, Bean_select_filter_attributes_info.class));
                    addFilterInfo(filterList);
                }
                break;

        }
    }

    /**
     * Requests all categories, sending each selection in filtered as a condition on page 1 with 20
     * per page. On success it appends the response to filterList and initFilterList, restores row
     * texts from map, draws the rows and hides the loading text. A null response or a failure
     * leaves the loading text shown; either way isLoad becomes true so OnClick_init can run.
     */
    private void getFiltersList(String filterType, String filterSource, String ckvStatus, int type, String autoKey, String vin) {
        List<SearchBeans> list = new ArrayList<>();
        for (FilterBean bean : filtered) {
            SearchBeans beansChildren = new SearchBeans();
            beansChildren.setPageIndex(1);
            beansChildren.setPageSize(20);
            beansChildren.items = bean.items;
            beansChildren.setTypeCode(bean.typeCode);
            list.add(beansChildren);
        }
        apii.getFiltersList(activity, App.curClient, (new FilterRequest(filterType, filterSource, ckvStatus, type, autoKey, vin, list)),
                new XResponseListener2<FilterResponse>() {
                    @Override
                    public void succeed(FilterResponse filterResponse, Map<String, String> headers) {
                        isLoad = true;
                        if (filterResponse == null) return;
                        if (filterResponse.getDataLine() != null) {
                            filterList.addAll(filterResponse.getDataLine());
                            initFilterList.addAll(filterResponse.getDataLine());
                        }
                        if (CollectionUtil.isNotEmpty(map)) {
                            // Restores row texts from the caller's selections using the same
                            // "min~max" and "name..." rules as the SUB result. Any exception ends
                            // the pass early, but the rows are still drawn.
                            try {
                                for (FilterBean bean : filterList) {
                                    if (map.containsKey(bean.getTypeCode() + bean.getTypeName())) {
                                        if (CollectionUtil.isNotEmpty(map.get(bean.getTypeCode() + bean.getTypeName()).getItems())) {
                                            FilterItemBean current = map.get(bean.getTypeCode() + bean.getTypeName()).getItems().get(0);
                                            String text = "";
                                            if (current.getIsCustom().equals("Y")) {
                                                text = current.getMinValue() + "~" + current.getMaxValue();
                                            } else {
                                                text = current.getItemName() + (map.get(bean.getTypeCode() + bean.getTypeName()).getItems().size() >= 2 ? "..." : "");
                                            }
                                            if (bean.current == null) {
                                                current = new FilterItemBean();
                                                current.setItemName(text);
                                                bean.current = current;
                                            } else {
                                                bean.current.setItemName(text);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        addFilterInfo(filterList);
                        loadFilter.setVisibility(View.GONE);
                    }

                    @Override
                    public void failed(String errorCode, String error) {
                        isLoad = true;
                        toast(error);
                    }
                });
    }

}
