/*
 * Shows how much stock of one product spec each company holds, with an optional breakdown by
 * storage location under each company. setView reads the spec id, the unique-code and batch
 * switches and two optional retail flags from the intent, builds the list and then loads the
 * product decoration flags. Whether that request fails or succeeds with a response, update() then
 * fetches the stock info, so decorationMap is settled before handleData and handleDecoration read
 * it. A filter result replaces searchBeans and calls update() again. Tapping a row opens the
 * unique-code list or the batch list, depending on which switches the product and warehouse both
 * enable.
 */
package com.talvonia.tryshopping.x_ui.kucun.cunhuo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuo_stockUnitGroup_item;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuolist_CompanyStocks;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuolist_CurrentSpec;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_storeLocationItems;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuo_item_kuncunInfo;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CunHuoItemKuCunInfoActivity extends XBaseActivity {

    /**
     * Request code that links the filter screen's result to onActivityResult; results under any
     * other request code are ignored there.
     */
    private static final int CODE_FILTER = 10010;


    String specId;
    int isUniqueCode;//是否启用唯一码
    int isBatch;//是否启用批次
    /**
     * Three-state retail flags: null when the intent extra is missing or empty, otherwise parsed
     * with Boolean.valueOf, so only a case-insensitive "true" gives TRUE and any other text gives
     * FALSE.
     */
    private Boolean isRetailOut, isRetailIn;

    /**
     * Maps each decoration code to its isShow flag. An empty map means no flags are loaded, and
     * handleData and handleDecoration then skip every flag check; a missing key never hides
     * anything because Objects.equals(null, 0) is false.
     */
    private Map<String, Integer> decorationMap = new HashMap<>();

    @Override
    public int getContentView() {
        return R.layout.a_activity_cunhuo_item_kucuninfo;
    }


    @Override
    public void setView() {

        setXTitleBar_CenterText("更多库存");

        // The first two images become the filter button (x_titlebar_right_iv_a) and the search
        // button (x_titlebar_right_iv_b) that onClick handles.
        xTitleBar.setActionbarRightImages(R.mipmap.ic_screen_blue, R.mipmap.suosou_da, -1);

        specId = getIntent().getStringExtra("0");
        isUniqueCode = getIntent().getIntExtra("1", 0);
        isBatch = getIntent().getIntExtra("2", 0);

        String resultRetailOut = getIntent().getStringExtra("3");
        String resultRetailIn = getIntent().getStringExtra("4");


        isRetailOut = TextUtils.isEmpty(resultRetailOut) ? null : Boolean.valueOf(resultRetailOut);
        isRetailIn = TextUtils.isEmpty(resultRetailIn) ? null : Boolean.valueOf(resultRetailIn);

        initListView();

        getProductDecoration();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


    X1Adapter_ListView adapter;

    /**
     * Company stock rows given to the adapter; handleData clears and refills this same instance
     * and then notifies the adapter built with it.
     */
    private List<Bean_cunhuolist_CompanyStocks> list = new ArrayList<>();

    private void initListView() {
        final XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listview);
        listView.setDividerHeight(0);

        // layout_storageLocation is registered as a clickable child, and onItemClick tells it
        // apart from other clicks by view id.
        listView.setAdapter(adapter = new X1Adapter_ListView(R.layout.d_listview_item_inventory_management_list_item_more_pop, list, new int[]{R.id.layout_storageLocation}, new X1BaseListener() {
            @Override
            public void viewHolder(final X1BaseViewHolder holder, final int position) {
                final Bean_cunhuolist_CompanyStocks item = list.get(position);
                String companyName = item.companyName;
                holder.setTextView(R.id.tv_company_name, companyName);
                holder.setTextView(R.id.tv_kucun, XNumberUtils.formatDoubleX(item.specInv) + item.unit);
                // The arrow shows only when the product and this company's warehouse both enable
                // unique codes, or both enable batches; these are the same conditions onItemClick
                // tests, so a row without an arrow opens nothing.
                if ((isUniqueCode != 0 && item.whsIsUniqueCode != 0) || (isBatch != 0 && item.whsIsBatch != 0)) {
                    holder.setVisibility(R.id.iv_right, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_right, View.GONE);
                }

                // The current-store mark is case-insensitive, and a null isCurrent counts as not
                // current.
                if (item.isCurrent != null && item.isCurrent.equalsIgnoreCase("Y")) {
                    holder.setVisibility(R.id.iv_currentStore, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentStore, View.GONE);
                }

                //计量单位
                int unitGroupStart = item.unitGroupStart;
                final List<Bean_cunhuo_stockUnitGroup_item> stockUnitGroup = item.stockUnitGroup;
                // The unit breakdown shows only when unitGroupStart is exactly 1 and a group list
                // exists; each entry is formatted quantity followed by unit, with ", " between
                // entries and none after the last, so entries A and B read "A, B".
                if (unitGroupStart == 1 && stockUnitGroup != null) {
                    holder.setVisibility(R.id.layout_unit_count, View.VISIBLE);
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < stockUnitGroup.size(); i++) {
                        if (i == stockUnitGroup.size() - 1) {
                            sb.append(XNumberUtils.formatDoubleX(stockUnitGroup.get(i).unitQuantity) + stockUnitGroup.get(i).unit);
                        } else {
                            sb.append(XNumberUtils.formatDoubleX(stockUnitGroup.get(i).unitQuantity) + stockUnitGroup.get(i).unit + ", ");
                        }

                    }
                    holder.setTextView(R.id.tv_unit_count, sb.toString());
                } else {
                    holder.setVisibility(R.id.layout_unit_count, View.GONE);
                }
                // The dotted divider is hidden on the last row only.
                holder.setVisibility(R.id.v_dotted_line, position == list.size() - 1 ? View.GONE : View.VISIBLE);

                initStorageList(holder,item);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {


                final Bean_cunhuolist_CompanyStocks item = list.get(position);
                if (view.getId() == R.id.layout_storageLocation) {
                    // The expanded state lives on the data item, so it survives rebinding;
                    // notifying the whole adapter rebinds the row, and initStorageList then shows
                    // or hides the locations.
                    item.isShowStorage = !item.isShowStorage;
                    adapter.notifyDataSetChanged();
                } else {

                    // Unique codes take precedence: when both unique codes and batches apply, only
                    // the unique-code screen opens, and it also receives tag.
                    if ((isUniqueCode != 0 && item.whsIsUniqueCode != 0)) {
                        startActivityWithAnim(CunHuoItemUUIDActivity.class, false, tag, item);

                    } else if ((isBatch != 0 && item.whsIsBatch != 0)) {
                        startActivityWithAnim(CunHuoItemPiciActivity.class, false, item);
                    }

                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));

    }

    /**
     * Draws a company's storage locations inside its row. The section is hidden when the list is
     * null or empty; otherwise the arrow reflects isShowStorage, and a nested adapter is created
     * on each bind only while the row is expanded.
     */
    private void initStorageList(final X1BaseViewHolder holder, final Bean_cunhuolist_CompanyStocks item) {
        final List<Bean_storeLocationItems> storeLocationItems = item.storeLocationItems;
        if (storeLocationItems == null || storeLocationItems.size() == 0) {
            holder.setVisibility(R.id.layout_storageLocation, View.GONE);
            return;
        }
        holder.setVisibility(R.id.layout_storageLocation, View.VISIBLE);
        holder.setImageView(R.id.iv_storageLocation, item.isShowStorage ? R.mipmap.common_top_blue : R.mipmap.common_bottom_blue);

        if (!item.isShowStorage) {
            holder.setVisibility(R.id.layout_storage, View.GONE);
            return;
        }

        holder.setVisibility(R.id.layout_storage, View.VISIBLE);

        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listView);
        listView.setDividerHeight(0);
        listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_cunhuo_storage_info, item.storeLocationItems, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_storeLocationItems itemChildren = item.storeLocationItems.get(position);
                final String storeAreaName = itemChildren.storeAreaName;//仓库名
                final String storeLocationCode = itemChildren.storeLocationCode;//仓位编码
                final String invQty = itemChildren.unitGroupStr;//库存
                holder.setTextView(R.id.tv_storeAreaName, storeAreaName);
                holder.setTextView(R.id.tv_storeLocationCode, storeLocationCode);
                holder.setTextView(R.id.tv_invQty, invQty);


                // The arrow uses the parent company's switches, so every location under one
                // company shows the same arrow state.
                if ((isUniqueCode != 0 && item.whsIsUniqueCode != 0) || (isBatch != 0 && item.whsIsBatch != 0)) {
                    holder.setVisibility(R.id.iv_right, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_right, View.GONE);
                }
                holder.setVisibility(R.id.line, (position == item.storeLocationItems.size() - 1) ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_storeLocationItems itemChildren = item.storeLocationItems.get(position);
                // A location click opens the same screen as its company row and passes the company
                // item, not the location.
                if ((isUniqueCode != 0 && item.whsIsUniqueCode != 0)) {
                    startActivityWithAnim(CunHuoItemUUIDActivity.class, false, tag, item);

                } else if ((isBatch != 0 && item.whsIsBatch != 0)) {
                    startActivityWithAnim(CunHuoItemPiciActivity.class, false, item);
                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
    }


    /**
     * 初始化数据
     */
    private void getProductDecoration() {
        // The loading indicator shown here is hidden in update()'s callbacks, not in this
        // request's callbacks.
        showLoad();
        apii.getProductDecoration(activity, AppConstants.getProductDecorationType(tag, 3), new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> rawResponseMap) {

                if (response == null) return;
                // Cleared before refilling so that flags from an earlier load are not kept; if a
                // code repeats, the last isShow value wins.
                decorationMap.clear();

                final List<Bean_productDecoration> data = response.data;

                for (final Bean_productDecoration bean : data) {
                    decorationMap.put(bean.code, bean.isShow);
                }

                update();

            }

            @Override
            public void failed(String code, String msg) {
                // A failed decoration load still fetches stock, with decorationMap left as it was
                // (empty on the first load), so the page shows without any flag-based hiding.
                update();
                toast(msg);
            }
        });

    }
    //筛选数据
    private List<FilterBean> searchBeans = new ArrayList<>();

    /**
     * Passed to AppConstants to choose the decoration type, and forwarded to the unique-code and
     * search screens.
     */
    private String tag = "TAG_Cunhuo_Stock";

    private void update() {
        // The current searchBeans are sent on every call, so each reload keeps the last filter
        // chosen.
        apii.cunhuoItemKuCunInfo(activity, specId, null, isRetailOut, isRetailIn, searchBeans, new XResponseListener<Response_cunhuo_item_kuncunInfo>() {
            @Override
            public void succeed(Response_cunhuo_item_kuncunInfo response) {
                hideLoad();
                if (response == null) return;

                // handleDecoration runs after handleData so that its hiding of the spec name
                // overrides handleData's visibility choice.
                handleData(response);
                //更新界面数据和状态
                handleDecoration();
                //处理属性
                AttributesUtil.initAttributesList(decorationMap, (XFixHeightListView) getItemView(R.id.attributes_listView), response.mitemAttributes, response.specAttributes,getResources().getDimension(R.dimen.bottom_info_key));

            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Fills the header from currentSpec and replaces the company rows; when currentSpec is null
     * the header keeps its earlier values but the list is still refreshed.
     */
    private void handleData(final Response_cunhuo_item_kuncunInfo response) {
        final Bean_cunhuolist_CurrentSpec currentSpec = response.currentSpec;
        if (currentSpec != null) {
            final String itemName = currentSpec.itemName;
            // When flags are loaded and the skuBarcode flag is 1, a non-empty barcode is added in
            // brackets, so name "Tea" with barcode "123" gives "Tea[123]"; with no flags loaded,
            // only the plain name shows.
            setTextView(R.id.tv_title, decorationMap.size() > 0 ? itemName +
                    (Objects.equals(decorationMap.get("skuBarcode"), 1) && !TextUtils.isEmpty(currentSpec.skuBarcode) ? "[" + currentSpec.skuBarcode + "]" : "") : itemName);

            if (!TextUtils.isEmpty(currentSpec.specName)) {
                setVisibility(R.id.tv_SpecName, View.VISIBLE);
                setTextView(R.id.tv_SpecName, currentSpec.specName);
            } else {
                setVisibility(R.id.tv_SpecName, View.GONE);
            }

            setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(currentSpec.totalInvQty));//总库存

            //商品信息
            final String imageUrl = currentSpec.imageUrl;
            XGlideUtils.loadImage(activity, imageUrl, getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);

            final List<Bean_cunhuo_stockUnitGroup_item> stockUnitGroups = currentSpec.stockUnitGroup;
            // The spacer and the unit line are shown one at a time; the spacer takes the unit
            // line's place when there are no unit groups.
            if (stockUnitGroups == null || stockUnitGroups.size() == 0) {
                setVisibility(R.id.layout_unit_counts, View.GONE);
                setVisibility(R.id.iv_space_15, View.VISIBLE);
            } else {
                setVisibility(R.id.layout_unit_counts, View.VISIBLE);
                setVisibility(R.id.iv_space_15, View.GONE);

                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < stockUnitGroups.size(); i++) {
                    if (i == stockUnitGroups.size() - 1) {
                        sb.append(XNumberUtils.formatDoubleX(stockUnitGroups.get(i).unitQuantity) + stockUnitGroups.get(i).unit);
                    } else {
                        sb.append(XNumberUtils.formatDoubleX(stockUnitGroups.get(i).unitQuantity) + stockUnitGroups.get(i).unit + ", ");
                    }

                }
                setTextView(R.id.tv_unit_counts, sb.toString());
            }
        }

        final List<Bean_cunhuolist_CompanyStocks> companyStocks = response.companyStocks;
        list.clear();
        if (companyStocks != null) {
            list.addAll(companyStocks);
        }
        adapter.notifyDataSetChanged();

        // The header unit label takes the first company's unit; when the list is empty it keeps
        // its earlier text.
        if (list.size() != 0) {
            final Bean_cunhuolist_CompanyStocks item = list.get(0);
            setTextView(R.id.tv_item_unit, item.unit);
        }



    }


    //处理装饰
    public void handleDecoration() {
        if (decorationMap.size() > 0) {
            // Only an explicit flag of 0 hides the image block or the spec name; a flag of 1 or a
            // missing key leaves handleData's choices as they are.
            if (Objects.equals(decorationMap.get("imageUrl"), 0)){
                setVisibility( R.id.rl_,View.GONE);
            }
            if (Objects.equals(decorationMap.get("specName"), 0)) {
                setVisibility(R.id.tv_SpecName, View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.x_titlebar_right_iv_a:
                // Opens the filter screen preloaded with the current searchBeans; the chosen
                // filters come back through onActivityResult under CODE_FILTER.
                startActivityForResult(FilterActivity.createIntent(activity, "inventoryCompany", "product", searchBeans), CODE_FILTER);
                break;
            case R.id.x_titlebar_right_iv_b:

                // The search screen gets the same extras this screen reads. The retail flags are
                // turned back into strings, with null sent as an empty string, which is how
                // setView reads them back as null.
                startActivityWithAnim(SearchMendianActivity.class, false,
                        tag,specId, isUniqueCode, isBatch, isRetailOut==null?"":isRetailOut.toString(), isRetailIn==null?"":isRetailIn.toString());


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CODE_FILTER) {
            // The filter result is a JSON list under "item"; it fully replaces the previous
            // filters, and the stock list is then reloaded.
            searchBeans.clear();
            final String result = data.getStringExtra("item");
            final List<FilterBean> list = XJsonUtils.jsonToListX(result, FilterBean.class);
            searchBeans.addAll(list);

            update();
        }
    }
}
