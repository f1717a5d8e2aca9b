/*
 * Shows a paged, sortable stock list and lets the user drill into an item or pick one.
 * initializeView reads the launch extras and the saved sort choice. updateOfPage sends the current
 * sort, keyword and filter lists to apii.cunhuoList and fills the shared list that the
 * RecyclerView adapter renders. Tapping a row's spec toggle fetches that item's spec rows on
 * demand, keeps them in ggmxMap and redraws them as a nested list. When the tag is
 * "TAG_Good_Unpack_Assemble", tapping an item or spec row passes it to
 * api.startActivityWithResultSerializable instead of opening detail screens. Scan, filter and
 * shelf screens report back through onActivityResult, which reloads from page one.
 */
package com.talvonia.tryshopping.x_ui.kucun.cunhuo;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanX2Activity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.RelateShelvesActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_select_filter_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuo_item;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuo_item_ggmx;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuo_ggmx;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CunHuoListActivity extends XBasePageListActivity {
    private View layout_shaixuan;
    private ImageView iv_shaixuan;
    private TextView tv_shaixuan, tv_filter_kc, tv_filter_sku, tv_totalCount, tv_comTotalCost;
    private ImageView iv_filter_kc,iv_filter_sku;

    /**
     * Filter state chosen on the filter screen (request 303). It is sent with every page request
     * and handed back to FilterActivity so the screen reopens with the current choices.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();
    private List<Bean_select_filter_attributes_info> attributesList = new ArrayList<>();
    private List<Bean_select_filter_attributes_info> specAttributesList = new ArrayList<>();

    String whsId;
    String keyword;
    /**
     * Mode marker: "TAG_Cunhuo" by default, or the "0" intent extra when one is given. It is
     * forwarded to the scan, shelf and unique-code screens.
     */
    private String tag = "TAG_Cunhuo";


    /**
     * Backing list of the RecyclerView adapter. Page 1 replaces its contents and each later page
     * appends to it.
     */
    List<Bean_cunhuo_item> list = new ArrayList<>();
    /**
     * Keyed by object identity, not equals(), so each spec list belongs to the exact item instance
     * that was tapped. viewHolder looks it up with that same instance.
     */
    private final Map<Bean_cunhuo_item, List<Bean_cunhuo_item_ggmx>> ggmxMap = new IdentityHashMap<>();

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * Sort column and direction sent to the server. They are restored from shared preferences in
     * initializeView and changed only by clickFilter.
     */
    private String orderField;
    private String orderSort;

    @Override
    public void initializeView() {
        decorationTag = "TAG_Cunhuo";
        // A non-empty "0" extra replaces the default tag. Only "TAG_Good_Unpack_Assemble" also
        // changes the title; any other value leaves the title unset here.
        String tag = getIntent().getStringExtra("0");
        if (TextUtils.isEmpty(tag)) {
            setXTitleBar_CenterText("存货管理");
        } else {
            this.tag = tag;
            if (tag.equals("TAG_Good_Unpack_Assemble")) {
                setXTitleBar_CenterText("选择主商品");
            }
        }

        // Optional starting keyword from the "1" extra. Pull-to-refresh clears it, and a scan
        // result overwrites it.
        keyword = getIntent().getStringExtra("1");

        setXTitleBar_RightImage(R.mipmap.suosou_da);

        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the keyword first makes a pull-to-refresh show the full list, not the
                // last scanned match.
                keyword = null;
                restartToGetFristPage();

            }
        });

        initTopBar();

        whsId = XSharePreferencesUtils.getString("SP_whsId");
        // The saved column falls back to "onHandQty" when nothing is stored, so a first launch
        // sorts by quantity.
        String orderField_def = "onHandQty";
        String orderField = XSharePreferencesUtils.getString("SP_CunHuo_orderField");
        this.orderField = TextUtils.isEmpty(orderField) ? orderField_def : orderField;

        String orderSort_def = "desc";
        String orderSort = XSharePreferencesUtils.getString("SP_CunHuo_orderSort");
        this.orderSort = TextUtils.isEmpty(orderField) ? orderSort_def : orderSort;
        // Must run after both sort fields are set, because it reads them to style the header.
        UITopBar();
    }

    private void initTopBar() {
        // Builds the header row with the two sort columns, the filter button, the total quantity
        // and the total cost. Both sort columns and the filter button route to this activity's
        // onClick.
        View top = api.getView(this, R.layout.c_cunhuo_list_top);
        top.findViewById(R.id.layout_filter_kc).setOnClickListener(this);
        top.findViewById(R.id.layout_filter_sku).setOnClickListener(this);
        top.findViewById(R.id.layout_filter_sku).setVisibility(View.VISIBLE);
        tv_filter_kc = top.findViewById(R.id.tv_filter_kc);
        iv_filter_kc = top.findViewById(R.id.iv_filter_kc);
        tv_filter_sku = top.findViewById(R.id.tv_filter_sku);
        iv_filter_sku = top.findViewById(R.id.iv_filter_sku);
        tv_totalCount = top.findViewById(R.id.tv_totalCount);
        layout_shaixuan = top.findViewById(R.id.layout_shaixuan);
        tv_shaixuan = top.findViewById(R.id.tv_shaixuan);
        iv_shaixuan = top.findViewById(R.id.iv_shaixuan);

        tv_comTotalCost = top.findViewById(R.id.tv_comTotalCost);
        top.findViewById(R.id.ll_comTotalCost).setVisibility(View.VISIBLE);

        layout_shaixuan.setOnClickListener(this);
        layout_topbar.addView(top);
    }

    private void UITopBar() {
        // Darkens the active column's text, greys the other and sets its arrow from orderSort
        // ("asc" gives the ascending icon, anything else the descending one). A column other than
        // these two leaves the header unchanged.
        if ("onHandQty".equals(orderField)) {
            tv_filter_kc.setTextColor(getResources().getColor(R.color.x_color_333));
            tv_filter_sku.setTextColor(getResources().getColor(R.color.x_color_999));
            iv_filter_kc.setImageResource("asc".equals(orderSort) ? R.mipmap.desc_asc : R.mipmap.desc_desc);
        }else if ("skuBarcode".equals(orderField)) {
            tv_filter_kc.setTextColor(getResources().getColor(R.color.x_color_999));
            tv_filter_sku.setTextColor(getResources().getColor(R.color.x_color_333));
            iv_filter_sku.setImageResource("asc".equals(orderSort) ? R.mipmap.desc_asc : R.mipmap.desc_desc);
        }
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // The request is only sent when the base class's checkProductDecoration(pageIndex) returns
        // true.
        if (checkProductDecoration(pageIndex)) {
            // This local shadows the field. It is "itemIsStock" in assemble mode and empty
            // otherwise, and goes in the argument slot after orderSort, while the real sort column
            // is passed as this.orderField.
            String orderField = tag.equals("TAG_Good_Unpack_Assemble") ? "itemIsStock" : "";
            apii.cunhuoList(activity, pageIndex, this.orderField, orderSort, orderField, keyword, searchBeans, attributesList, specAttributesList, new XResponseListener<Response_cunhuoList>() {
                @Override
                public void succeed(Response_cunhuoList bean) {
                    setSwipeRefreshLayoutIsRefreshing(false);

                    // The page index and count from the response drive the base class's paging. A
                    // response for page 1 empties the list before adding rows, so a reload does
                    // not duplicate entries.
                    PageIndex = bean.PageIndex;
                    PageCount = bean.PageCount;
                    tv_comTotalCost.setText(bean.comTotalCost+"");
                    // These retail flags start as null until the first page arrives. The two
                    // getters below turn them into extras for the stock-info screen.
                    isRetailOut =bean.isRetailOut;
                    isRetailIn =bean.isRetailIn;

                    if (PageIndex == 1) {
                        list.clear();
                    }
                    double comTotalInvQty = bean.comTotalInvQty;
                    tv_totalCount.setText(XNumberUtils.formatDoubleX(comTotalInvQty));
                    List<Bean_cunhuo_item> dataLine = bean.DataLine;
                    if (dataLine != null) {
                        list.addAll(dataLine);
                    }
                    // Redraws even when DataLine is null, so a reloaded first page with no rows
                    // shows an empty list.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(int code, String error) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    toast(error);
                }
            });
        }
    }

    /**
     * Request code shared by item-level and spec-level shelf edits. Any OK result for it reloads
     * page one.
     */
    private int CODE_RELATE_SHELVES=10010;
    /**
     * Set from each spec-detail response header and read by every spec row. A true value makes the
     * cost price show as "***".
     */
    boolean isHasCBPrice;
    private Boolean isRetailOut,isRetailIn;
    /**
     * Returns "" while the flag is still null (before any page has loaded), otherwise "true" or
     * "false".
     */
    public String getIsRetailOut(){
        if (isRetailOut==null){
            return "";
        }else{
            return isRetailOut+"";
        }
    }
    public String getIsRetailIn(){
        if (isRetailIn==null){
            return "";
        }else{
            return isRetailIn+"";
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        X1BaseListener listener = new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemClick(final X1BaseViewHolder holder, final View view, final int pos) {
                final Bean_cunhuo_item item = list.get(pos);
                switch (view.getId()) {
                    case R.id.tv_more:
                        startActivityWithAnim(CunHuoItemKuCunInfoActivity.class, false, item.itemId, item.isUniqueCode,item.isBatch, getIsRetailOut(), getIsRetailIn());
                        break;
                    case R.id.tv_invQty:
                        // The unique-code list opens only for single-spec items (specType 0) that
                        // track unique codes (non-zero isUniqueCode). This matches the rows whose
                        // quantity is drawn in blue.
                        if (item.isUniqueCode == 0||item.specType!=0) {
                            return;
                        }
                        startActivityWithAnim(CunHuoItemUUIDActivity.class, false, tag, item.itemId,item.invQty);
                        break;
                    case R.id.layout_ggmx:
                        // Collapsing only hides the rows and keeps the cached list in ggmxMap.
                        // Expanding always fetches fresh data with the current sort.
                        if (item.isShowGGMX) {
                            item.isShowGGMX = false;
                            adapter.notifyDataSetChanged();
                        } else {
                            showLoad();
                            apii.cunhuoItemGGMX(activity, item.itemId, orderField, orderSort, new XResponseListener2<Response_cunhuo_ggmx>() {
                                @Override
                                public void succeed(Response_cunhuo_ggmx bean, Map<String, String> map) {
                                    hideLoad();

                                    // Reads whether the response headers contain a "costPrice"
                                    // key. The answer is stored for the whole screen, not per
                                    // item.
                                    isHasCBPrice = apii.isHasKeyFromResponseHeader(map, "costPrice");

                                    List<Bean_cunhuo_item_ggmx> ggmxList = bean.DataLine;
                                    // With no spec rows the item stays collapsed and only a toast
                                    // is shown.
                                    if (ggmxList == null || ggmxList.size() == 0) {
                                        toast("没有规格明细数据");
                                        return;
                                    }

                                    // The flag and the map entry are set together, because
                                    // viewHolder uses the flag to decide whether to read the map
                                    // for this item.
                                    item.isShowGGMX = true;
                                    ggmxMap.put(item, ggmxList);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void failed(String code, String error) {
                                    hideLoad();
                                    toast(error);
                                }
                            });
                        }
                        break;
                    case R.id.ll_shelves:
                        // Sends the item's current shelves as JSON so the shelf screen can
                        // preselect them. Its result comes back under CODE_RELATE_SHELVES.
                        api.startActivityForResultSerializable(activity, RelateShelvesActivity.class, CODE_RELATE_SHELVES,tag,item.itemId,"",XJsonUtils.obj2String(item.shelves));
                        break;
                    default:
                        // In assemble mode a single-spec item is handed back directly. A
                        // multi-spec item instead simulates a tap on its spec toggle so the user
                        // can choose a spec row.
                        if (tag.equals("TAG_Good_Unpack_Assemble")) {
                            if (item.specType == 0) {
                                api.startActivityWithResultSerializable(activity, item);
                            } else {
                                holder.getItemView(R.id.layout_ggmx).performClick();
                            }
                        } else {
                            startActivityWithAnim(CunHuoItemDetailActivity.class, false, XJsonUtils.obj2String(item));
                        }
                        break;
                }
            }

            @Override
            public void viewHolder(final X1BaseViewHolder holder, final int pos) {
                Bean_cunhuo_item bean = list.get(pos);
                int specType = bean.specType;
                String unit = bean.unit;
                String itemName = bean.itemName;
                boolean isShowGGMX = bean.isShowGGMX;

                if (specType == 0) {
                    if (!tag.equals("TAG_Good_Unpack_Assemble")) {
                        holder.setVisibility(R.id.tv_more, View.VISIBLE);
                    }
                    holder.setVisibility(R.id.layout_ggmx, View.GONE);

                    // Decoration flags come from the base class. A skuBarcode flag of 1 appends
                    // the barcode in brackets, e.g. name "Shirt" with barcode "A12" shows
                    // "Shirt[A12]". Multi-spec items keep the bare name.
                    if (decorationMap.size()>0){
                        itemName += (Objects.equals(decorationMap.get("skuBarcode"),1)&&!TextUtils.isEmpty(bean.skuBarcode))?"["+bean.skuBarcode+"]":"";
                    }

                    holder.setTextView(R.id.tv_title, itemName);
                } else {
                    holder.setVisibility(R.id.tv_more, View.GONE);
                    holder.setVisibility(R.id.layout_ggmx, View.VISIBLE);

                    holder.setTextView(R.id.tv_title, itemName);
                }

                XGlideUtils.loadImage(activity, bean.imageUrl, holder.getImageView(R.id.iv_headImg),
                        R.mipmap.default_square, R.mipmap.default_square);
                // Price line is "¥ " plus dealPrice, with " /unit" only when a unit is set. For
                // example, 12.5 and "pcs" give "¥ 12.5 /pcs".
                holder.setTextView(R.id.tv_price, "¥ " + bean.dealPrice + (TextUtils.isEmpty(unit) ? "" : (" /" + unit)));
                if (bean.isUniqueCode == 1 && specType == 0) {
                    holder.setTextView(R.id.tv_invQty,Html.fromHtml("<font color='#0A66EA'>"+XNumberUtils.formatDoubleX(bean.invQty)+"</font>"+bean.unit));
                } else {
                    holder.setTextView(R.id.tv_invQty,XNumberUtils.formatDoubleX(bean.invQty)+bean.unit);
                }

                // Bound rows are recycled, so both branches are needed. Without the GONE branch a
                // recycled row could still show another item's spec list.
                if (isShowGGMX) {
                    holder.getItemView(R.id.listview_item_ggmx).setVisibility(View.VISIBLE);
                    initGgmxList(holder, ggmxMap.get(bean), bean);
                } else {
                    holder.getItemView(R.id.listview_item_ggmx).setVisibility(View.GONE);
                }

                holder.setTextView(R.id.tv_shelves,getShelvesStr(bean.shelves));
                // Single-spec items show their shelves here. Multi-spec items show shelves on each
                // spec row instead.
                holder.setVisibility(R.id.ll_shelves, specType == 0 ? View.VISIBLE : View.GONE);
                // Item attributes are always passed, but spec attributes only for single-spec
                // items, because multi-spec items show them per spec row.
                initAttributesList((XFixHeightListView) holder.getItemView(R.id.attributes_listView),bean.mitemAttributes,specType == 0 ? bean.specAttributes : null,88);
                handleDecoration(holder);
            }
        };
        // The id array lists the child views whose clicks reach onItemClick with their own id.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_inventory_management_list_item, new int[]{R.id.tv_more, R.id.layout_ggmx, R.id.ll_shelves,R.id.tv_invQty}, listener);
    }
    /**
     * Binds one expanded item's spec rows into the nested fixed-height list each time the parent
     * row is bound. The item is passed in so spec rows can use its unique-code, batch and assemble
     * settings.
     */
    private void initGgmxList(final X1BaseViewHolder holder, final List<Bean_cunhuo_item_ggmx> ggmxList, final Bean_cunhuo_item item) {
        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listview_item_ggmx);
        listView.setDividerHeight(0);
        X1BaseListener listener = new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder1, View view, int pos) {
                Bean_cunhuo_item_ggmx ggmx = ggmxList.get(pos);
                switch (view.getId()) {
                    case R.id.iv_headImg:
                        showbigImagePop(ggmx.imageUrlFull);
                        break;
                    case R.id.ll_shelves:
                        api.startActivityForResultSerializable(activity, RelateShelvesActivity.class, CODE_RELATE_SHELVES,tag,ggmx.specId,"",XJsonUtils.obj2String(ggmx.shelves));
                        break;
                    // Opens the same stock-info screen as the item row, but keyed by the spec id.
                    // The unique-code and batch flags still come from the parent item.
                    case R.id.tv_listview_item_more_more:// 更多
                        startActivityWithAnim(CunHuoItemKuCunInfoActivity.class, false, ggmx.specId, item.isUniqueCode, item.isBatch, getIsRetailOut(), getIsRetailIn());
                        break;
                    case R.id.tv_listview_item_more_count:// 本店库存
                        // Unlike the item row, this check ignores specType, because every row here
                        // is already a spec.
                        if (item.isUniqueCode == 0) {
                            return;
                        }
                        startActivityWithAnim(CunHuoItemUUIDActivity.class, false, tag, ggmx.specId, ggmx.specInv);
                        break;
                    default:// 点击了规格明细的item
                        // In assemble mode both the parent item and the chosen spec are returned.
                        // In other modes, tapping the row body does nothing.
                        if (tag.equals("TAG_Good_Unpack_Assemble")) {
                            api.startActivityWithResultSerializable(activity, item, ggmx);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder1, int pos) {
                Bean_cunhuo_item_ggmx ggmx = ggmxList.get(pos);
                holder1.setVisibility(R.id.iv_headImg, View.VISIBLE);
                XGlideUtils.loadImage(activity, ggmx.imageUrlFull, holder1.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);

                // Builds "colour / size", dropping the size part when it is empty. For example,
                // "Red" and "M" give "Red / M", and "Red" with no size gives "Red".
                String str_color_and_size = ggmx.colourName + (TextUtils.isEmpty(ggmx.sizeName) ? "" : (" / " + ggmx.sizeName));
                if (decorationMap.size()>0){
                    str_color_and_size+=(Objects.equals(decorationMap.get("skuBarcode"),1)&&!TextUtils.isEmpty(ggmx.skuBarcode))?"["+ggmx.skuBarcode+"]":"";
                }
                holder1.setTextView(R.id.tv_listview_item_more_color_and_size,str_color_and_size);

                // Unique-code items prefix the count with the in-store label and color it blue,
                // matching the quantity cell that opens the unique-code screen. Other items show
                // just the quantity and unit.
                String unit = item.isUniqueCode == 1 ? ("本店库存 <font color='#0A66EA'>" + XNumberUtils.formatDoubleX(ggmx.specInv) + "</font>"+ggmx.unit) : (XNumberUtils.formatDoubleX(ggmx.specInv)+ggmx.unit);
                if (decorationMap.size()>0){
                    // When the unitPrice decoration flag is 1, the spec price is appended after
                    // three spaces, e.g. "   ￥25".
                    unit += Objects.equals(decorationMap.get("unitPrice"),1)?String.format("   ￥%s",ggmx.specPrice):"";
                }
                // Html.fromHtml is needed so the font tag from the unique-code branch renders
                // instead of showing as text.
                holder1.setTextView(R.id.tv_listview_item_more_count, Html.fromHtml(unit));
                if (!isHasCBPrice) {
                    holder1.setTextView(R.id.tv_listview_item_more_cbPrice, "成本价 " + ggmx.costPrice + "/" + ggmx.unit + String.format("   最低零售价 %s", ggmx.minSalePrice));
                }else{
                    holder1.setTextView(R.id.tv_listview_item_more_cbPrice, "成本价 ***" + String.format("   最低零售价 %s", ggmx.minSalePrice));
                }

                // The "more" link is hidden in assemble mode, where spec rows are only for
                // picking.
                holder1.setVisibility(R.id.tv_listview_item_more_more, tag.equals("TAG_Good_Unpack_Assemble") ? View.GONE : View.VISIBLE);
                holder1.setTextView(R.id.tv_shelves,getShelvesStr(ggmx.shelves));
                initAttributesList((XFixHeightListView) holder1.getItemView(R.id.attributes_listView),null,ggmx.specAttributes,70);

                handleDecoration(holder1);
            }
        };
        X1Adapter_ListView adapter = new X1Adapter_ListView(R.layout.d_listview_item_inventory_management_list_item_more, ggmxList, new int[]{R.id.tv_listview_item_more_more, R.id.tv_listview_item_more_count, R.id.iv_headImg,R.id.ll_shelves}, listener);
        listView.setAdapter(adapter);
    }

    /**
     * Joins shelf names with ";" and removes the trailing separator. For example, ["A1","B2"]
     * builds "A1;B2;" and returns "A1;B2". A null or empty list returns "".
     */
    public String getShelvesStr(List<Bean_shelves> list){
        StringBuilder shelveBuilder = new StringBuilder();
        if (list!=null&&list.size()>0){
            for (Bean_shelves shelves:list){
                shelveBuilder.append(shelves.productShelfName);
                shelveBuilder.append(";");
            }
            // Runs only inside the non-empty branch, so there is always at least one character to
            // remove.
            shelveBuilder.delete(shelveBuilder.length()-1,shelveBuilder.length());
        }
        return shelveBuilder.toString();
    }

    /**
     * Holds the last full-screen image popup so a tap on the image can dismiss it. Each call to
     * showbigImagePop replaces it.
     */
    PopupWindow pop_BigPhoto;

    private void showbigImagePop(String imageUrl) {
        ImageView iv = new ImageView(activity);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The black background and CENTER_INSIDE scaling let the whole picture show inside the
        // full-screen popup.
        iv.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, imageUrl, iv, R.mipmap.default_square, R.mipmap.default_square);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });
        pop_BigPhoto = api.createPopupWindowFullScreen(iv, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                // Opens the scanner with request code 222, which onActivityResult handles.
                api.startActivityForResultSerializable(activity, ScanX2Activity.class, 222,tag,keyword);
                break;
            case R.id.layout_shaixuan:
                // Opens the filter screen under request code 303 with the current filter lists, so
                // the user can edit the existing choices.
                startActivityForResult(FilterActivity.createIntent(activity, "inventory", searchBeans, attributesList,specAttributesList), 303);
                break;
            case R.id.layout_filter_kc:
                clickFilter("onHandQty");
                break;
            case R.id.layout_filter_sku:
                clickFilter("skuBarcode");
                break;
            default:
                break;
        }
    }

    /**
     * Tapping the active column flips its direction. Tapping the other column switches to it and
     * starts at "desc". For example, onHandQty/desc becomes onHandQty/asc, and a tap on the SKU
     * column then gives skuBarcode/desc. Both values are saved so the next launch restores them.
     */
    private void clickFilter(String orderField){
        if (orderField.equals(this.orderField)){
            if (orderSort.equals("desc")){
                orderSort="asc";
            }else{
                orderSort="desc";
            }
        }else{
            this.orderField=orderField;
            orderSort="desc";
        }
        XSharePreferencesUtils.saveString("SP_CunHuo_orderField",this.orderField);
        XSharePreferencesUtils.saveString("SP_CunHuo_orderSort",orderSort);
        UITopBar();
        restartToGetFristPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the list and filters stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 303) {
                // All three filter lists are replaced, not merged, so fields cleared on the filter
                // screen drop out of the next request. Only the attribute extras are checked for
                // empty before parsing.
                searchBeans.clear();
                String json = data.getStringExtra("item");
                List<FilterBean> filterBeans = XJsonUtils.jsonToListX(json, FilterBean.class);
                searchBeans.addAll(filterBeans);

                attributesList.clear();
                String attributes = data.getStringExtra("attributes");
                if (!TextUtils.isEmpty(attributes)) {
                    List<Bean_select_filter_attributes_info> attributesList1 = XJsonUtils.jsonToListX(attributes, Bean_select_filter_attributes_info.class);
                    attributesList.addAll(attributesList1);
                }

                specAttributesList.clear();
                String specAttributes = data.getStringExtra("specAttributes");
                if (!TextUtils.isEmpty(specAttributes)) {
                    List<Bean_select_filter_attributes_info> attributesList2 = XJsonUtils.jsonToListX(specAttributes, Bean_select_filter_attributes_info.class);
                    specAttributesList.addAll(attributesList2);
                }

                // Marks the filter button as active and shows the refresh spinner before reloading
                // from page one.
                tv_shaixuan.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                setSwipeRefreshLayoutIsRefreshing(true);
                restartToGetFristPage();
            } else if (requestCode == 222) {
                L.sdk("-----扫码返回");
                // The scanned code becomes the keyword. If the scan is flagged as a unique code,
                // ChukuNoteListActivity opens with it and this list is not reloaded.
                keyword = data.getStringExtra("0");
                boolean isUniqueCode = data.getBooleanExtra("1", false);
                if (isUniqueCode) {
                    startActivityWithAnim(ChukuNoteListActivity.class,false,keyword);
                }else{
                    restartToGetFristPage();
                }
            } else if (requestCode == CODE_RELATE_SHELVES) {
                // Reloads after a shelf change so the item and spec rows show the updated shelf
                // names.
                restartToGetFristPage();
            }
        }
    }
}
