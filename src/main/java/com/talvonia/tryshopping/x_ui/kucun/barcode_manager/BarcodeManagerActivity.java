/*
 * Shows a paged, searchable list of barcodes, each with its item, state, member, store and related
 * document numbers, and lets the user open those documents or start an after-sale. initializeView
 * builds the search bar, the total-count bar and the empty view. updateOfPage, given a page
 * number, fetches that page and merges it into the shared list that the row adapter reads. The
 * keyword is shared by typing, the search action, a scan result and pull-to-refresh, and each of
 * them restarts from the first page. canAddAfterSale is re-read from decorationMap before every
 * request and decides whether rows show the after-sale button.
 */
package com.talvonia.tryshopping.x_ui.kucun.barcode_manager;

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
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.DeliveryDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.shouhou.AddAfterSaleActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager.Bean_barCode_orderNo_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager.Bean_barcode_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager.Response_getBarcodeManagerList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BarcodeManagerActivity extends XBasePageListActivity {

    private EditText et_Search;
    private ImageView iv_clear;
    private TextView tv_totalCount;

    /**
     * Request code for the scan screen; onActivityResult reads the scanned text from extra "0".
     */
    private static final int CODE_SEARCH = 10010;

    private static final int CODE_ADD_SALE_ORDER = 10011;

    /**
     * Either null (after a pull-to-refresh) or the trimmed search text; the text watcher updates
     * it on every edit, so a later page load uses whatever is currently in the box.
     */
    private String keyword;
    private boolean canAddAfterSale;//是否可添加售后
    /**
     * Shared by updateOfPage, which fills it, and by the row adapter, which reads it; it is
     * cleared only when the first page arrives.
     */
    private List<Bean_barcode_info> list = new ArrayList<>();

    /**
     * Used both as this screen's decorationTag and as the extra passed to the scan screen.
     */
    private String tag = "TAG_Barcode_Manager";

    @Override
    public void initializeView() {
        // Set before any page load so that the decoration check in updateOfPage runs with this
        // screen's tag.
        decorationTag = tag;
        setXTitleBar_CenterText("条码管理");
        setXTitleBar_RightImage(R.mipmap.suosou_da);

        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Pull-to-refresh reloads the first page with no keyword.
        srfl.setOnRefreshListener(() -> {
            keyword = null;
            restartToGetFristPage();
        });
        setXTitleBar_HideBottomLine();

        initTopBar();
        initBottomBar();
        initNoData();
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.c_bottombar_count);
        View tv_submit = view.findViewById(R.id.tv_submit);
        // INVISIBLE rather than GONE, so the submit view keeps its space in the bar's layout.
        tv_submit.setVisibility(View.INVISIBLE);
        tv_totalCount = view.findViewById(R.id.tv_totalCount);
        layout_bottombar.addView(view);
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_topbar_search_screen);

        View iv_screen = view.findViewById(R.id.iv_screen);
        iv_screen.setVisibility(View.GONE);

        iv_clear = view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = view.findViewById(R.id.et_Search);
        et_Search.setHint("搜索会员/单号/商品");
        // Pressing the keyboard action hides the keyboard, takes the trimmed text as the keyword
        // and reloads from the first page; returning true consumes the event.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            keyword = et_Search.getText().toString().trim();
            restartToGetFristPage();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
                // The clear icon appears only when the trimmed text is non-empty, so a box holding
                // only spaces keeps it hidden.
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        layout_topbar.addView(view);

    }

    private void initNoData() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        view.setBackgroundColor(getResources().getColor(R.color.background));
        ImageView iv_nodata_message = view.findViewById(R.id.iv_nodata_message);
        iv_nodata_message.setImageResource(R.mipmap.ic_no_data_5);
        TextView tv_nodata_message = view.findViewById(R.id.tv_nodata_message);
        // The empty message reuses the title text set in initializeView, so it names this screen.
        tv_nodata_message.setText(String.format("还没有%s哦~", xTitleBar.actionbar_center_tv.getText().toString()));
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
        // Starts visible and is hidden by updateOfPage once the list holds any item.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int popTo) {
        // No request is sent when the decoration check fails.
        if (!checkProductDecoration(popTo)) {
            return;
        }
        // Only a map value equal to Integer 1 enables the button; a Long 1 or the string "1" would
        // not be equal.
        canAddAfterSale = Objects.equals(decorationMap.get("addAfterSale"), 1);
        apii.getBarcodeManagerList(activity, popTo, keyword, new XResponseListener2<Response_getBarcodeManagerList>() {
            @Override
            public void succeed(Response_getBarcodeManagerList response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // A null response only stops the refresh spinner; the list, the pages and the
                // count are left as they were.
                if (response == null) return;
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                tv_totalCount.setText(String.valueOf(response.TotalCount));
                // Page index 0 or 1 counts as the first page and replaces the list; any later page
                // appends, so with 20 rows loaded, page 2 adds its rows after them.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                List<Bean_barcode_info> items = response.DataLine;
                if (items != null) list.addAll(items);
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String resultCode, String resultNote) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(resultNote);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // onItemClick tells apart clicks on the two view ids listed here: the after-sale button
        // and the more bar.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_barcode_manager, new int[]{R.id.tv_addSaleOrder, R.id.layout_itemMoreBar}, new X1BaseListener() {
            int dp10 = api.dp2px(10);

            @Override
            public void viewHolder(X1BaseViewHolder holder, int pos) {
                Bean_barcode_info item = list.get(pos);
                XGlideUtils.loadImage(activity, item.ImageUrl, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                // For example, itemName "Tee", specName "Red" and skuBarCode "123" give "Tee Red
                // [123]"; an empty spec or SKU barcode is left out along with its separator.
                holder.setTextView(R.id.tv_name, new StringBuilder().append(item.itemName)
                        .append(TextUtils.isEmpty(item.specName) ? "" : " " + item.specName)
                        .append(TextUtils.isEmpty(item.skuBarCode) ? "" : String.format(" [%s]", item.skuBarCode))
                        .toString());
                holder.setTextView(R.id.tv_barCode, item.barCode);
                // isAvailableForSale equal to 1 shows "可售"; any other value shows "不在售". isOnHand
                // follows it as is.
                holder.setTextView(R.id.tv_state, String.format("%s ｜ %s", item.isAvailableForSale == 1 ? "可售" : "不在售", item.isOnHand));
                // With no member name only the phone shows; otherwise it reads "name（phone）".
                holder.setTextView(R.id.tv_member, TextUtils.isEmpty(item.memberName) ? item.memberPhone : item.memberName + String.format("（%s）", item.memberPhone));
                holder.setTextView(R.id.tv_storeName, item.storeName);
                holder.setVisibility(R.id.tv_addSaleOrder, canAddAfterSale ? View.VISIBLE : View.GONE);
                // The expand bar shows only when there is more than one related document.
                holder.setVisibility(R.id.layout_itemMoreBar, item.barcodeOrderNos != null && item.barcodeOrderNos.size() > 1 ? View.VISIBLE : View.GONE);

                initRelateNoList(holder, item);

                View item_layout = holder.getItemView(R.id.item_layout);
                // Only the first row gets top padding, so consecutive rows are separated by a
                // single 10dp gap.
                item_layout.setPadding(dp10, pos == 0 ? dp10 : 0, dp10, dp10);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int pos) {
                final Bean_barcode_info bean = list.get(pos);
                if (v.getId() == R.id.tv_addSaleOrder) {
                    // The after-sale screen receives the whole barcode bean serialized to JSON.
                    api.startActivityForResultSerializable(activity, AddAfterSaleActivity.class, CODE_ADD_SALE_ORDER, null, null, XJsonUtils.obj2String(bean));
                } else if (v.getId() == R.id.layout_itemMoreBar) {
                    // The expanded flag lives on the bean itself, so it survives rebinding; the
                    // full refresh redraws the row with its new height.
                    bean.showOrderNo = !bean.showOrderNo;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int pos) {

            }
        });
    }

    /**
     * Fills a row's nested list of related documents and sets the expand bar's label and arrow
     * from bean.showOrderNo; when collapsed, the nested list shows only its first entry.
     */
    private void initRelateNoList(X1BaseViewHolder holder, Bean_barcode_info bean) {
        if (bean.showOrderNo) {
            holder.setTextView(R.id.tv_itemMoreBar, "收起更多");
            holder.setImageView(R.id.iv_itemMoreBar, R.mipmap.ic_more_top);
        } else {
            holder.setTextView(R.id.tv_itemMoreBar, "展开更多");
            holder.setImageView(R.id.iv_itemMoreBar, R.mipmap.ic_more_bottom);
        }
        // A missing or empty list is replaced on the bean with one blank entry, so the nested list
        // always has one row; clicks on that blank entry are ignored below because its docNo is
        // empty.
        if (bean.barcodeOrderNos == null || bean.barcodeOrderNos.size() == 0) {
            bean.barcodeOrderNos = new ArrayList<>();
            Bean_barCode_orderNo_info bean_barCode_orderNo_info = new Bean_barCode_orderNo_info();
            bean.barcodeOrderNos.add(bean_barCode_orderNo_info);
        }
        XFixHeightListView listView_retateNo = (XFixHeightListView) holder.getItemView(R.id.listView_relateNo);
        listView_retateNo.setDividerHeight(0);
        // A new adapter is set on every bind, so the nested list always reflects the bean's
        // current list and expanded flag.
        listView_retateNo.setAdapter(new X1Adapter_ListView(R.layout.d_listview_barcode_retateno, bean.barcodeOrderNos, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int pos) {
                holder.setTextView(R.id.tv_content, bean.barcodeOrderNos.get(pos).docNo);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int pos) {
                Bean_barCode_orderNo_info info = bean.barcodeOrderNos.get(pos);
                if (TextUtils.isEmpty(info.docNo)) {
                    return;
                }
                String docId = info.docId;
                // Each document type opens its own detail screen with docId; a type not listed
                // here does nothing.
                switch (info.docType) {
                    case "DRefund":// 换货
                        startActivityWithAnim(ExchangeDetailVer2Activity.class, false, docId);
                        break;
                    case "DOrder":// 零售订单
                        api.startActivitySerializable(activity, OrderDetailActivity.class, false, docId, "PickDetailActivity");
                        break;
                    case "WhsIn":// 入库
                        // Inbound and outbound documents share one detail screen, told apart by
                        // the "storage" or "outStorage" argument.
                        api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", docId);
                        break;
                    case "WhsOut":// 出库
                        api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", docId);
                        break;
                    case "AllotOrder":// 调拨单
                        startActivityWithAnim(AllotOrderDetailActivity.class, false, docId);
                        break;
                    case "Delivery":// 提货
                        startActivityWithAnim(DeliveryDetailActivity.class, false, docId);
                        break;

                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int pos) {

            }
        }) {
            @Override
            public int getCount() {
                // When collapsed, the count is forced to 1, so only the first related document is
                // drawn.
                return bean.showOrderNo ? super.getCount() : 1;
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra ids are registered here; the clear icon gets its listener directly in
        // initTopBar.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title bar's right icon opens the scanner; the result comes back through
        // onActivityResult with CODE_SEARCH.
        if (v.getId() == R.id.x_titlebar_right_iv) {
            api.startActivityForResultSerializable(activity, ScanXActivity.class, CODE_SEARCH, tag);
        } else if (v.getId() == R.id.iv_clear) {
            // Setting the text fires the watcher, which clears the keyword and hides the icon
            // before the reload.
            et_Search.setText("");
            restartToGetFristPage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled screen or a result without data changes nothing.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        if (requestCode == CODE_SEARCH) {
            keyword = intent.getStringExtra("0");
            // setText fires the text watcher, which replaces keyword with its trimmed form, so a
            // scanned " 123 " searches for "123".
            et_Search.setText(keyword);
            restartToGetFristPage();
        }
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // No divider; the spacing between rows comes from the item padding set in the row binder.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
