/*
 * Search screen for stock items. A keyword from the launching intent or the search box drives
 * paged requests to apii.cunhuoList, and the results collect in list for the recycler adapter.
 * Rows with specs can expand: a click fetches their spec details, builds a nested list adapter and
 * stores it in ggmxAdapters so that row binding can reattach it. The search button, the keyboard
 * action and onNewIntent all call the inherited restartToGetFristPage, and updateOfPage is the
 * override that loads a page for the current keyword.
 */
package com.talvonia.tryshopping.x_ui.kucun.cunhuo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuo_item;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuo_item_ggmx;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuo_ggmx;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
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

public class CunhuoSearchActivity extends XBasePageListActivity {

    /**
     * Starts empty. initializeView replaces it with intent extra "0", and the text watcher then
     * replaces it again with the trimmed box text once setText runs.
     */
    String keyword = "";
    EditText et_Search;
    ImageView iv_clear,iv_query;
    List<Bean_cunhuo_item> list = new ArrayList<>();
    List<FilterBean> searchBeans = new ArrayList<>();
    /**
     * Keyed by object identity, so two items that are equal by equals() still keep separate spec
     * adapters.
     */
    Map<Bean_cunhuo_item, X1Adapter_ListView> ggmxAdapters = new IdentityHashMap<>();
    /**
     * Boxed and null until the first successful page arrives; getIsRetailOut turns null into "".
     */
    public Boolean isRetailOut;
    TextView tv_nodata_message;
    /**
     * True when the latest spec-detail response headers contain a costPrice key; while true,
     * nested rows show the cost price as "***" instead of the value.
     */
    boolean isHasCBPrice;

    @Override
    public void initializeView() {
        keyword = getIntent().getStringExtra("0");
        setXTitleBar_Hide();
        View topbar = api.getView(activity, R.layout.c_topbar_renwu_search);
        {
            topbar.findViewById(R.id.tv_title_cancel).setOnClickListener(this);
            iv_clear = topbar.findViewById(R.id.iv_clear);
            iv_query = topbar.findViewById(R.id.iv_query);
            iv_query.setOnClickListener(this);
            iv_clear.setOnClickListener(this);
            et_Search = topbar.findViewById(R.id.et_Search);
            // Any editor action on the keyboard runs the same path as tapping the query icon, then
            // hides the keyboard; returning true consumes the event.
            et_Search.setOnEditorActionListener((v, actionId, event) -> {
                iv_query.performClick();
                api.hideSoftKeyboard(activity);
                return true;
            });
            et_Search.requestFocus();
            et_Search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed, so "  tea " searches "tea", and whitespace-only input leaves
                    // keyword empty, which updateOfPage treats as nothing to search.
                    keyword = s.toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        iv_clear.setVisibility(View.GONE);
                    } else {
                        iv_clear.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Runs after the watcher is attached, so the watcher fires once and the clear icon's
            // visibility matches the initial keyword.
            et_Search.setText(keyword);
            layout_topbar.addView(topbar);

            View noData = api.getView(activity, R.layout.c_list_no_data);
            {
                tv_nodata_message = noData.findViewById(R.id.tv_nodata_message);
                // Placeholder shown before any search; updateOfPage swaps it for the no-results
                // text when a search returns nothing.
                tv_nodata_message.setText("还没有搜索内容哦~");
            }
            noData.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout_noData.addView(noData);
            layout_noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        keyword = intent.getStringExtra("0");
        L.sdk("---onNewIntent,keyword=" + keyword);
        // The new keyword takes effect on this reload.
        restartToGetFristPage();
    }

    @Override
    public void updateOfPage(int page) {
        // With no keyword there is no request: the refresh spinner stops and the rows already
        // shown are cleared.
        if (TextUtils.isEmpty(keyword)) {
            setSwipeRefreshLayoutIsRefreshing(false);
            list.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Sort is fixed to date, descending; keyword and searchBeans are the only search inputs
        // passed from this screen.
        apii.cunhuoList(activity, page, "date", "desc", null,
                keyword, searchBeans,
                null, null,
                new XResponseListener<Response_cunhuoList>() {
                    @Override
                    public void succeed(final Response_cunhuoList response) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        PageIndex = response.PageIndex;
                        PageCount = response.PageCount;
                        isRetailOut = response.isRetailOut;
                        // Page index 0 or 1 counts as a first page and replaces the rows; any
                        // other page appends. For example, PageIndex 2 adds its DataLine after the
                        // rows already loaded.
                        if (PageIndex == 0 || PageIndex == 1) list.clear();
                        List<Bean_cunhuo_item> DataLine = response.DataLine;
                        if (DataLine != null) list.addAll(DataLine);
                        // The empty view is judged on the accumulated list, not on this page
                        // alone.
                        if (list.size() != 0) {
                            layout_noData.setVisibility(View.GONE);
                        } else {
                            layout_noData.setVisibility(View.VISIBLE);
                            tv_nodata_message.setText("没有搜索到相关内容~");
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(int errorCode, String errorMessage) {
                        // On failure the rows already shown stay as they are; only the spinner
                        // stops and the message is toasted.
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(errorMessage);
                    }
                });
    }

    public String getIsRetailOut(){
        return isRetailOut == null ? "" : isRetailOut.toString();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Clicks on tv_more and layout_ggmx arrive with those view ids; a click anywhere else on
        // the row falls to the default case.
        return new X1Adapter_RecyclerView_addHeaderFooter(
                list, R.layout.d_listview_inventory_management_list_item,
                new int[]{R.id.tv_more, R.id.layout_ggmx}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View v, int position) {
                Bean_cunhuo_item cunhuoItem = list.get(position);
                switch (v.getId()) {
                    case R.id.tv_more:
                        //单品的更多
                        startActivityWithAnim(CunHuoItemKuCunInfoActivity.class,false,
                                cunhuoItem.itemId, cunhuoItem.isUniqueCode,cunhuoItem.isBatch,
                                getIsRetailOut());
                        break;
                    case R.id.layout_ggmx: {
                        // Collapsing only flips the flag and redraws. Expanding always fetches the
                        // spec details again rather than reusing the adapter stored for this item.
                        if (cunhuoItem.isShowGGMX) {
                            cunhuoItem.isShowGGMX = false;
                            adapter.notifyDataSetChanged();
                        } else {
                            showLoad();
                            apii.cunhuoItemGGMX(activity, cunhuoItem.itemId, null, null, new XResponseListener2<Response_cunhuo_ggmx>() {
                                @Override
                                public void succeed(Response_cunhuo_ggmx response, Map<String, String> headers) {
                                    hideLoad();
                                    // This one response sets the cost-price masking for every
                                    // nested row bound afterwards, including rows of other items.
                                    isHasCBPrice = apii.isHasKeyFromResponseHeader(headers, "costPrice");
                                    List<Bean_cunhuo_item_ggmx> GgmxList = response.DataLine;
                                    // With no spec rows, isShowGGMX is not set, so the item stays
                                    // collapsed.
                                    if (GgmxList == null || GgmxList.size() == 0) {
                                        toast("没有规格明细数据");
                                        return;
                                    }
                                    // Uses the row view captured when the click happened to find
                                    // the nested list.
                                    initGgmxList((XFixHeightListView) viewHolder.getItemView(R.id.listview_item_ggmx), cunhuoItem, GgmxList);
                                }

                                @Override
                                public void failed(String errorCode, String errorMessage) {
                                    hideLoad();
                                    toast(errorMessage);
                                }
                            });
                        }
                    }
                    break;
                    default:
                        // A tap on the row body opens the detail screen with the item serialized
                        // to JSON.
                        startActivityWithAnim(CunHuoItemDetailActivity.class, false,
                                XJsonUtils.obj2String(cunhuoItem));
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_cunhuo_item bean = list.get(position);
                int specType = bean.specType;
                String unit = bean.unit;
                boolean isShowGGMX = bean.isShowGGMX;

                // specType 0 shows the single-item layout with a more button; any other value
                // shows the expandable spec layout.
                if (specType == 0) {
                    //单品页面样式
                    viewHolder.setVisibility(R.id.tv_more, View.VISIBLE);
                    viewHolder.setVisibility(R.id.layout_ggmx, View.GONE);
                    // Example: itemName "Tea" with skuBarcode "A1" gives "Tea [A1]"; with an empty
                    // barcode the title is just "Tea".
                    viewHolder.setTextView(R.id.tv_title, bean.itemName +
                            (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)));
                } else {
                    //规格页面样式
                    viewHolder.setVisibility(R.id.tv_more, View.GONE);
                    viewHolder.setVisibility(R.id.layout_ggmx, View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_title, bean.itemName);
                }
                XGlideUtils.loadImage(activity, bean.imageUrl,
                        viewHolder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                //价格
                viewHolder.setTextView(R.id.tv_price, "¥ " + bean.dealPrice +
                        (!TextUtils.isEmpty(unit) ? " /" + unit : ""));
                //库存
                viewHolder.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(bean.invQty));
                //规格明细
                if (isShowGGMX) {
                    // Recycled row views may still hold another item's nested list, so each bind
                    // reattaches the adapter stored for this item.
                    XFixHeightListView listview_item_ggmx = (XFixHeightListView) viewHolder.getItemView(R.id.listview_item_ggmx);
                    listview_item_ggmx.setDividerHeight(0);
                    listview_item_ggmx.setAdapter(ggmxAdapters.get(bean));
                    viewHolder.getItemView(R.id.listview_item_ggmx).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getItemView(R.id.listview_item_ggmx).setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Marks the item expanded, builds its spec adapter, stores it by identity and attaches it; the
     * outer refresh then rebinds rows so the nested list becomes visible.
     */
    private void initGgmxList(XFixHeightListView listview_item_ggmx, Bean_cunhuo_item cunhuoItem, List<Bean_cunhuo_item_ggmx> GgmxList) {
        cunhuoItem.isShowGGMX = true;
        listview_item_ggmx.setDividerHeight(0);
        X1Adapter_ListView ggmxAdapter = new X1Adapter_ListView(R.layout.d_listview_item_inventory_management_list_item_more,
                GgmxList, new int[]{R.id.tv_listview_item_more_more},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View v, int position) {
                        Bean_cunhuo_item_ggmx ggmx = GgmxList.get(position);
                        switch (v.getId()) {
                            case R.id.tv_listview_item_more_more:
                                // Passes the spec's specId where the whole-item path passes
                                // itemId, keeping the parent item's unique-code, batch and
                                // retail-out flags.
                                startActivityWithAnim(CunHuoItemKuCunInfoActivity.class, false,
                                        ggmx.specId, cunhuoItem.isUniqueCode, cunhuoItem.isBatch,
                                        getIsRetailOut());
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                        Bean_cunhuo_item_ggmx ggmx = GgmxList.get(position);
                        // Example: colourName "Red", sizeName "M" and an empty barcode give "Red /
                        // M".
                        viewHolder.setTextView(R.id.tv_listview_item_more_color_and_size, ggmx.colourName +
                                (TextUtils.isEmpty(ggmx.sizeName) ? "" : " / " + ggmx.sizeName) +
                                (TextUtils.isEmpty(ggmx.skuBarcode) ? "" : String.format(" [%s]", ggmx.skuBarcode)));
                        viewHolder.setTextView(R.id.tv_listview_item_more_count, "本店库存 " + XNumberUtils.formatDoubleX(ggmx.specInv)+
                                String.format("   ￥%s", ggmx.specPrice));
                        // Reads the field at bind time, not at adapter creation, so a later
                        // spec-detail response changes what these rows show when they are next
                        // bound.
                        if (!isHasCBPrice) {
                            viewHolder.setTextView(R.id.tv_listview_item_more_cbPrice, "成本价 " + ggmx.costPrice+
                                    String.format("   最低零售价 %s", ggmx.minSalePrice));
                        } else {
                            viewHolder.setTextView(R.id.tv_listview_item_more_cbPrice, "成本价 ***"+
                                    String.format("   最低零售价 %s", ggmx.minSalePrice));
                        }
                    }
                });
        ggmxAdapters.put(cunhuoItem, ggmxAdapter);
        listview_item_ggmx.setAdapter(ggmxAdapter);
        // Needed because the outer binding is what makes the nested list visible once isShowGGMX
        // is true.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires the watcher, which empties keyword and hides the clear
                // icon; no new search starts until a query is made.
                et_Search.setText("");
                break;
            case R.id.iv_query:
                restartToGetFristPage();
                break;
            case R.id.tv_title_cancel:
                finish();
                break;
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because the topbar clicks are wired by hand in initializeView.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#f8f8f8";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

}
