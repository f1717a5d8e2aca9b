/*
 * Lists the unique codes of one order item. update() fetches them using the order id, item id and
 * isYT from the intent, and rebuilds each code's bottom info rows from its attachBarcode before
 * redrawing the list. Each row can switch between its first five info rows and all of them. Its
 * edit bar opens EditItemOrderDetailUnqueCodeAttrActivity for that code. A broadcast receiver
 * registered in setView and unregistered in onDestroy calls update() again when the edit screen
 * reports a successful save.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ShowTextOverMaxlinesActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_orderDetail_uniqueCodeAttr_other;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailItemUUIDAttrActivity extends XBaseRecyclerViewActivity {

    String tag;
    String orderId;
    String orderItemId;
    /**
     * Only passed through to the server request together with orderId and orderItemId.
     */
    String isYT;
    /**
     * Filled only by update()'s success callback; it is cleared and refilled there before the
     * adapter is notified.
     */
    List<Bean_Items_detail_uniqueCode> list = new ArrayList<>();

    @Override
    public void setView() {
        // Registered first, so a save broadcast from the edit screen reloads this list while the
        // activity is alive; onDestroy removes it.
        registerBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);

        tag = getIntent().getStringExtra("0");
        L.sdk("---tag=" + tag);
        orderId = getIntent().getStringExtra("1");
        orderItemId = getIntent().getStringExtra("2");
        isYT = getIntent().getStringExtra("3");
        setXTitleBar_CenterText("唯一码");
    }

    @Override
    public void update() {
        showLoad();
        apii.orderDetailUniqueCodeAttr(activity, orderId, orderItemId, isYT, new XResponseListener2<Response_orderDetail_uniqueCodeAttr_other>() {
            @Override
            public void succeed(Response_orderDetail_uniqueCodeAttr_other response, Map<String, String> headers) {
                hideLoad();

                List<Bean_Items_detail_uniqueCode> l = response.barcodeList;
                list.clear();
                if (l != null) {
                    for (Bean_Items_detail_uniqueCode item : l) {

                        // Both lists are emptied so each load rebuilds them from scratch. The only
                        // info row added here is the attachment barcode, and only when it is
                        // non-empty.
                        item.allBottomInfos.clear();
                        item.showBottomInfos.clear();

                        // 附加码
                        String attachBarcode = item.attachBarcode;
                        if (!TextUtils.isEmpty(attachBarcode)) {
                            item.allBottomInfos.add(new Bean_gwc_attr("附加码", attachBarcode));
                        }

                        // showBottomInfos gets the first five entries when there are more than
                        // five, otherwise all of them. For example, 7 entries show 5 and 3 entries
                        // show 3. The expand/collapse toggle below relies on this split.
                        if (item.allBottomInfos.size() > 5) {
                            for (int i = 0; i < 5; i++) {
                                item.showBottomInfos.add(item.allBottomInfos.get(i));
                            }
                        } else {
                            item.showBottomInfos.addAll(item.allBottomInfos);
                        }

                        list.add(item);
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_good_item_uuids1, new int[]{R.id.layout_bottomInfoMoreBar_more, R.id.layout_bottomInfoMoreBar_edit}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View widget, int position) {
                Bean_Items_detail_uniqueCode item = list.get(position);
                switch (widget.getId()) {
                    case R.id.layout_bottomInfoMoreBar_more:
                        // Collapsing copies indices 0 to 4. That is only valid because the more
                        // button is shown just when allBottomInfos has more than five entries.
                        if (item.isShowBottomInfoMore) {
                            item.isShowBottomInfoMore = false;

                            item.showBottomInfos.clear();
                            for (int i = 0; i < 5; i++) {
                                item.showBottomInfos.add(item.allBottomInfos.get(i));
                            }
                        } else {
                            item.isShowBottomInfoMore = true;

                            item.showBottomInfos.clear();
                            item.showBottomInfos.addAll(item.allBottomInfos);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.layout_bottomInfoMoreBar_edit:
                        // Passes the tag that makes the edit screen save to the server, along with
                        // this screen's orderItemId and the clicked item object.
                        startActivityWithAnim(EditItemOrderDetailUnqueCodeAttrActivity.class, false, "TAG_Detail_Order_xiaoshou", orderItemId, item);
                        break;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_Items_detail_uniqueCode item = list.get(position);
                viewHolder.setTextView(R.id.tv_name, item.barcode);

                // The label and icon follow the actual list sizes rather than
                // isShowBottomInfoMore. Fewer shown than total reads "展开更多"; otherwise it reads
                // "收起更多".
                if (item.allBottomInfos.size() > 5) {// 有收起/展开更多
                    viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                    viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.VISIBLE);
                    if (item.showBottomInfos.size() < item.allBottomInfos.size()) {
                        viewHolder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "展开更多");
                        viewHolder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.shouqihui_);
                    } else {
                        viewHolder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "收起更多");
                        viewHolder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.zhankaihui_);
                    }

                    // The edit button is shown only when the item has at least one attribute.
                    if (item.attrs == null || item.attrs.size() == 0) {
                        viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                    } else {
                        viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                    }
                } else {// 无收起/展开更多
                    viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.GONE);

                    // With five or fewer info rows and no attributes, the whole bar is hidden,
                    // since it would have nothing to show.
                    if (item.attrs == null || item.attrs.size() == 0) {// 不可编辑
                        viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar, View.GONE);
                        viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                    } else {
                        viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                        viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                    }
                }

                if (item.showBottomInfos.size() == 0) {
                    viewHolder.setVisibility(R.id.listview_bottomInfo, View.GONE);
                } else {
                    viewHolder.setVisibility(R.id.listview_bottomInfo, View.VISIBLE);
                    // A new list adapter is set on every bind because the holder can be reused for
                    // another item. The inner handlers read this item's showBottomInfos through
                    // the captured item.
                    XFixHeightListView listview = (XFixHeightListView) viewHolder.getItemView(R.id.listview_bottomInfo);
                    listview.setDividerHeight(0);
                    listview.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, item.showBottomInfos, null, new X1BaseListener() {
                        @Override
                        public void onItemClick(X1BaseViewHolder viewHolder, View widget, int position) {
                            Bean_gwc_attr moreInfo = item.showBottomInfos.get(position);
                            TextView tv_moreInfo_value = viewHolder.getTextView(R.id.tv_moreInfo_value);
                            // Only a value that runs past two lines opens the full-text screen,
                            // which receives the alias and the value.
                            boolean overMaxLines = api.isOverTextViewMaxlines(tv_moreInfo_value, 2);
                            if (overMaxLines) {
                                api.startActivitySerializableWithAnim(activity, ShowTextOverMaxlinesActivity.class, false//
                                        , android.R.anim.fade_in, android.R.anim.fade_out//
                                        , moreInfo.alias, moreInfo.value);
                            }
                        }

                        @Override
                        public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                            Bean_gwc_attr moreInfo = item.showBottomInfos.get(position);
                            viewHolder.setTextView(R.id.tv_moreInfo_key, moreInfo.alias);
                            viewHolder.setTextView(R.id.tv_moreInfo_value, moreInfo.value);
                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder viewHolder, View widget, int position) {
                        }
                    }));
                }

                viewHolder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View widget, int position) {
            }
        });
    }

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

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the same app name + version code + constant string used in
            // registerBroadcastReceiver and sent by the edit screen after a save.
            if (intent.getAction().equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderDetailUniqueCodeAttr)) {
                update();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Paired with the registration in setView; it runs before super.onDestroy.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderDetailUniqueCodeAttr);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
