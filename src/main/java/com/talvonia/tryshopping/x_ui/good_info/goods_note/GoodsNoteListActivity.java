/*
 * Shows goods records in a paged list with pull-to-refresh, filtered by a scanned keyword and by
 * conditions chosen on the filter screen. initializeView registers a broadcast receiver and sets
 * up refresh. updateOfPage sends one page request, and its callback fills the shared list that the
 * adapter draws. The title-bar icons open the scan screen (request 222) and the filter screen
 * (request 303), and onActivityResult stores their results before restarting from page one. A
 * matching broadcast either changes one row's shelf status in place or reloads the list.
 */
package com.talvonia.tryshopping.x_ui.good_info.goods_note;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsNoteListActivity extends XBasePageListActivity {

    /**
     * Sent as the request's sword and set from the scan result; pull-to-refresh clears it.
     */
    private String keyword;
    /**
     * Filter conditions sent with every request and passed to FilterActivity so it can show the
     * current choice; onActivityResult replaces the contents but keeps the same list object.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();

    /**
     * Backing data handed to the adapter when it is built, so it must be changed in place and
     * never reassigned, or the adapter would keep drawing the old list.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerBroadcastReceiver();

        setXTitleBar_CenterText("商品档案");
        // onClick maps right image a (search) to the scan screen and image b (screen) to the
        // filter screen.
        xTitleBar.setActionbarRightImages(R.mipmap.suosou_da, R.mipmap.ic_screen_blue, -1);

        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the keyword before the restart means a swipe drops the scanned search
                // but keeps the filter conditions in searchBeans.
                keyword = null;
                restartToGetFristPage();
            }
        });
    }

    /**
     * Set by each successful response and read by the row binder, so rows bound after a response
     * follow that response's header.
     */
    private boolean isShowOnHandQty;

    @Override
    public void updateOfPage(int pageIndex) {
        Request_SearchGood2 request = new Request_SearchGood2();
        request.pageIndex = pageIndex;
        request.sword = keyword;
        request.searchBeans = searchBeans;
        // The same "TAG_GoodsNote" tag is passed to the scan screen in onClick.
        request.filterType= apii.getSearchFilterType("TAG_GoodsNote");
        request.queryType = "2";
        apii.searchGood_newApi(activity, request, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi response, Map<String, String> responseHeader) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Quantity is shown only when the response headers lack an "OnHandQty" key; if the
                // key is present, the flag is false and rows show "***". The flag is also saved in
                // shared preferences under the SP key.
                isShowOnHandQty = !apii.isHasKeyFromResponseHeader(responseHeader, "OnHandQty");
                XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemOnHandQtyForSPDA", isShowOnHandQty);

                // With no data, a first-page request empties the list, later pages keep loaded
                // rows, and PageIndex and PageCount stay as they were.
                if (response.data == null || response.data.itemList == null) {
                    if (pageIndex == 1) {
                        list.clear();
                    }
                    layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // The page counters come from the server's reply, not from the request, and the
                // page-1 check below uses the server's value.
                PageIndex = response.data.itemList.pageIndex;
                PageCount = response.data.itemList.pageCount;

                // For example, a reply with pageIndex 1 replaces the rows, while pageIndex 2
                // appends to what page 1 loaded.
                if (PageIndex == 1) {
                    list.clear();
                }
                List<Bean_DataLine_SearchGood2> lists = response.data.itemList.content;
                // A null content list is tolerated: after a page-1 clear, the list simply stays
                // empty and the no-data layout shows.
                if (lists != null) {
                    list.addAll(lists);
                }
                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errCode, String errInfo) {
                // On failure the rows and page counters are left unchanged; only the spinner stops
                // and the error text is shown.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errInfo);
            }
        });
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
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_good_note_list_item, new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder helper, int pos) {
                // pos indexes list directly, so the adapter and list must stay in step.
                Bean_DataLine_SearchGood2 bean = list.get(pos);
                String unit = bean.unit;

                helper.setTextView(R.id.tv_itemName, bean.itemName);
                if (!TextUtils.isEmpty(bean.skuBarcode)) {
                    helper.setVisibility(R.id.tv_skuBarcode, View.VISIBLE);
                    // For example, skuBarcode "123" is shown as " [123]"; an empty or null barcode
                    // hides the view.
                    helper.setTextView(R.id.tv_skuBarcode, String.format(" [%s]", bean.skuBarcode));
                } else {
                    helper.setVisibility(R.id.tv_skuBarcode, View.GONE);
                }
                XGlideUtils.loadImage(activity, bean.imageUrl, helper.getImageView(R.id.iv_img),
                        R.mipmap.default_square, R.mipmap.default_square);
                helper.setTextView(R.id.tv_price, "¥ " + bean.dealPrice);
                // For example, unit "kg" shows " /kg"; a null or empty unit shows nothing after
                // the price.
                helper.setTextView(R.id.tv_unit, TextUtils.isEmpty(unit) ? "" : (" /" + unit));
                // Masks the stock figure with "***" when the latest response carried the OnHandQty
                // header.
                String qty = isShowOnHandQty ? XNumberUtils.formatDoubleX(bean.onHandQty) : "***";
                helper.setTextView(R.id.tv_invQty, qty);

                // The label is hidden when itemShelves is null; retailStatus 0 shows a grey "已下架",
                // and any other value shows "已上架" in the theme color.
                if (bean.itemShelves != null) {
                    helper.setVisibility(R.id.tv_itemStatus, View.VISIBLE);
                    //1正常 0下架
                    if (bean.itemShelves.retailStatus == 0) {
                        helper.setTextView(R.id.tv_itemStatus, "已下架");
                        helper.getTextView(R.id.tv_itemStatus).setTextColor(Color.parseColor("#666666"));
                    } else {
                        helper.setTextView(R.id.tv_itemStatus, "已上架");
                        helper.getTextView(R.id.tv_itemStatus).setTextColor(getResources().getColor(R.color.talvonia_color_4));
                    }
                } else {
                    helper.setVisibility(R.id.tv_itemStatus, View.GONE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder helper, View v, int pos) {
                Bean_DataLine_SearchGood2 bean = list.get(pos);
                startActivityWithAnim(GoodsNoteDetailActivity.class, false, bean.itemId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder helper, View v, int pos) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv_a:
                // Request code 222 pairs with onActivityResult, which reads extra "0" back as the
                // new keyword; the current keyword is passed along.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 222, "TAG_GoodsNote", keyword);
                break;
            case R.id.x_titlebar_right_iv_b: {
                // Request code 303 pairs with onActivityResult, which reads the chosen conditions
                // back as JSON from extra "item".
                startActivityForResult(FilterActivity.createIntent(activity, "mitem", searchBeans), 303);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen leaves the keyword and filters as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 303) {
            // Cleared and refilled rather than reassigned, so the field keeps its original list
            // object.
            searchBeans.clear();
            List<FilterBean> beans = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
            searchBeans.addAll(beans);
            // Only this path turns the refresh spinner on before reloading.
            setSwipeRefreshLayoutIsRefreshing(true);
            restartToGetFristPage();
        } else if (requestCode == 222) {
            // The scanned keyword replaces the previous one, and the filter conditions are kept.
            keyword = data.getStringExtra("0");
            restartToGetFristPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is built from app name, version code and the constant, exactly as at
            // registration, so other actions are ignored.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcasReceiver_Action_update_goodsNoteList)) {
                String itemId = intent.getStringExtra("0");
                // A missing "1" extra defaults to 0, which the row binder shows as off the shelf.
                int retailStatus = intent.getIntExtra("1", 0);
                // With an itemId, the first matching row is patched locally with no network call;
                // with an empty or missing itemId, the whole list reloads from page one.
                if (!TextUtils.isEmpty(itemId)) {
                    for (Bean_DataLine_SearchGood2 bean : list) {
                        // Rows whose itemShelves is null are skipped, so their status label stays
                        // hidden.
                        if (bean.itemId.equals(itemId) && bean.itemShelves != null) {
                            bean.itemShelves.retailStatus = retailStatus;
                            break;
                        }
                    }
                    // Called even when no row matched, which simply redraws the same data.
                    adapter.notifyDataSetChanged();
                } else {
                    restartToGetFristPage();
                }
            }
        }
    };

    /** 注册广播 */
    public void registerBroadcastReceiver() {
        // This action string must match the one checked in onReceive.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcasReceiver_Action_update_goodsNoteList);
    }

    /** 取消注册广播 */
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
