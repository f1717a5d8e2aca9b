/*
 * Shows the unique codes of one order line as a list. setView reads the order context from the
 * intent extras, update fetches the codes and totals, and the adapter renders each code with its
 * attributes. Each item's attrs are copied into allBottomInfos, and showBottomInfos holds the ones
 * currently displayed: at most five until the user expands the row. update and the adapter share
 * the list field, so every refresh clears and refills it before notifying the adapter. A broadcast
 * registered in setView and removed in onDestroy runs update again, and editing an item opens a
 * separate edit screen.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ShowTextOverMaxlinesActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Data_orderDetailUniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_orderDetail_uniqueCodeAttr_xdsy;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailItemUUIDAttr_xdsyActivity extends XBaseRecyclerViewActivity {
    private String orderId;
    private String orderItemId;
    /**
     * Caller-supplied mode string from extra "0"; three specific values make the list read-only by
     * hiding the edit button in viewHolder.
     */
    private String tag;
    /**
     * Sent unchanged, with orderItemId, in the unique-code request made by update.
     */
    private String isYT;
    /**
     * Backing data for the adapter; update clears and refills it in place, so the adapter created
     * once keeps seeing the same list object.
     */
    private List<Bean_Items_detail_uniqueCode> list = new ArrayList<>();
    private TextView tv_totalCount;
    private TextView tv_totalPrice;

    @Override
    public void setView() {
        // Registered first so that a refresh broadcast arriving while the screen is open runs
        // update again; onDestroy removes it.
        registerBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);
        // Extras are keyed by position: "0" is the tag, "1" the order id, "2" the order item id
        // and "3" the flag sent as isYT.
        tag = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");
        orderItemId = getIntent().getStringExtra("2");
        isYT = getIntent().getStringExtra("3");

        setXTitleBar_CenterText("唯一码");
        initBottomBar();
    }

    /**
     * Inflates the count and price footer and keeps its two text views for update to fill, then
     * adds it to the bottom bar and hides that bar.
     */
    private void initBottomBar() {
        View view = api.getView(activity, R.layout.c_bottombar_total_price);
        tv_totalCount = (TextView) view.findViewById(R.id.tv_totalCount);
        tv_totalPrice = (TextView) view.findViewById(R.id.tv_totalPrice);
        layout_bottombar.addView(view);
        layout_bottombar.setVisibility(View.GONE);
    }

    @Override
    public void update() {
        showLoad();
        // Requests the codes for this order item; the call is asynchronous, so the loading
        // indicator is hidden in both callbacks.
        apii.orderDetailUniqueCodeAttr_xdsy(activity, orderItemId, isYT, new XResponseListener2<Response_orderDetail_uniqueCodeAttr_xdsy>() {
            @Override
            public void succeed(Response_orderDetail_uniqueCodeAttr_xdsy result, Map<String, String> headers) {
                hideLoad();
                Bean_Data_orderDetailUniqueCode data = result.data;
                List<Bean_Items_detail_uniqueCode> items = data.items;

                // Rebuilt from scratch on each success so repeated refreshes do not duplicate
                // rows; a null items list leaves it empty.
                list.clear();
                if (items != null) {
                    for (Bean_Items_detail_uniqueCode item : items) {
                        // Both lists are cleared before refilling, because the same item objects
                        // could otherwise still carry entries from an earlier pass.
                        item.allBottomInfos.clear();
                        item.showBottomInfos.clear();

                        List<Bean_gwc_attr> attrs = item.attrs;
                        if (attrs != null) {
                            item.allBottomInfos.addAll(attrs);
                        }
                        // The collapsed view shows the first five attributes. With 8 attrs,
                        // showBottomInfos gets indices 0 to 4 and the other three wait for expand;
                        // with 3 attrs, all three are shown.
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
                // Concatenating with an empty string turns the numeric total into text.
                tv_totalCount.setText("" + data.totalCount);
                tv_totalPrice.setText(XNumberUtils.formatDoubleX(data.salesAmount));
                // The list is refilled and the totals set before this notify, so the redraw
                // reflects the new data.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Clicks on the two child views with these ids reach onItemClick, where v tells which one
        // was tapped.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_good_item_uuids1,
                new int[]{R.id.layout_bottomInfoMoreBar_more, R.id.layout_bottomInfoMoreBar_edit},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        final Bean_Items_detail_uniqueCode item = list.get(position);
                        switch (v.getId()) {
                            case R.id.layout_bottomInfoMoreBar_more:
                                // Toggles between collapsed and expanded. The more button is only
                                // made visible when more than five attributes exist, so reading
                                // indices 0 to 4 here stays in range.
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
                                // A full notify rebinds every row, which also rebuilds this row's
                                // nested attribute list from showBottomInfos.
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.layout_bottomInfoMoreBar_edit:
                                // Opens the edit screen with a fixed tag, the order item id and
                                // the tapped item as extras.
                                startActivityWithAnim(EditItemOrderDetailUnqueCodeAttrActivity.class, false, "TAG_Detail_Order_xiaoshou", orderItemId, item);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        final Bean_Items_detail_uniqueCode item = list.get(position);
                        holder.setTextView(R.id.tv_name, item.uniqueCode);

                        // The card block appears only when cards are not at a unified price and a
                        // card result exists; both prices get a fullwidth yen sign prefix.
                        if (item.mentityCardUnifiedPrice || item.mentityCardsResult == null) {
                            holder.setVisibility(R.id.layout_entity, View.GONE);
                        } else {
                            holder.setVisibility(R.id.layout_entity, View.VISIBLE);
                            holder.setTextView(R.id.tv_denomination, "\uffe5" + item.mentityCardsResult.denomination);
                            holder.setTextView(R.id.tv_salesAdvice, "\uffe5" + item.mentityCardsResult.salesAdvice);
                        }

                        // With more than five attributes the bar is always shown to hold the
                        // toggle. Its label depends on whether fewer than all attributes are
                        // displayed: 5 of 8 shows 展开更多, and 8 of 8 shows 收起更多.
                        if (item.allBottomInfos.size() > 5) {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.VISIBLE);
                            if (item.showBottomInfos.size() < item.allBottomInfos.size()) {
                                holder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "展开更多");
                                holder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.shouqihui_);
                            } else {
                                holder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "收起更多");
                                holder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.zhankaihui_);
                            }
                            // Editing is hidden when the item has no attributes or the tag is one
                            // of the three listed modes.
                            if (item.attrs == null || item.attrs.size() == 0 || "TAG_Delivery_Detail_Order_tihuo".equals(tag) || "TAG_Detail_Order_tuihuo_xiaoshou".equals(tag) || "TAG_Detail_Order_yushou".equals(tag)) {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                            } else {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                            }
                        } else {
                            // With five or fewer attributes there is nothing to toggle, so the bar
                            // is shown only when it still has the edit button to hold.
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.GONE);
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.GONE);
                            if (item.attrs == null || item.attrs.size() == 0 || "TAG_Delivery_Detail_Order_tihuo".equals(tag) || "TAG_Detail_Order_tuihuo_xiaoshou".equals(tag) || "TAG_Detail_Order_yushou".equals(tag)) {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.GONE);
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                            } else {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                            }
                        }
                        // An empty showBottomInfos, which means the item had no attributes, hides
                        // the nested list instead of binding an empty adapter.
                        if (item.showBottomInfos.size() == 0) {
                            holder.setVisibility(R.id.listview_bottomInfo, View.GONE);
                        } else {
                            holder.setVisibility(R.id.listview_bottomInfo, View.VISIBLE);
                            XFixHeightListView listview_bottomInfo = (XFixHeightListView) holder.getItemView(R.id.listview_bottomInfo);
                            listview_bottomInfo.setDividerHeight(0);
                            // A new nested adapter is built on every bind over the item's
                            // showBottomInfos, so it always matches the current collapsed or
                            // expanded state.
                            listview_bottomInfo.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, item.showBottomInfos, null, new X1BaseListener() {
                                @Override
                                public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                                    Bean_gwc_attr attr = item.showBottomInfos.get(position);
                                    TextView tv_value = holder.getTextView(R.id.tv_moreInfo_value);
                                    // Only values cut off at two lines open the full-text screen,
                                    // which gets the attribute's alias and value.
                                    if (api.isOverTextViewMaxlines(tv_value, 2)) {
                                        api.startActivitySerializableWithAnim(activity, ShowTextOverMaxlinesActivity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, attr.alias, attr.value);
                                    }
                                }

                                @Override
                                public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
                                }

                                @Override
                                public void viewHolder(X1BaseViewHolder holder, int position) {
                                    Bean_gwc_attr attr = item.showBottomInfos.get(position);
                                    holder.setTextView(R.id.tv_moreInfo_key, attr.alias);
                                    holder.setTextView(R.id.tv_moreInfo_value, attr.value);
                                }
                            }));
                        }
                        // The remark block is shown for every row.
                        holder.setVisibility(R.id.layout_remark, View.VISIBLE);
                        holder.setTextView(R.id.tv_uuid_remark, item.remark);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before the base class tears down, undoing the registration made
        // in setView.
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // Zero divider height, so rows sit directly against each other.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views in this activity use the base click handling; row clicks go through the adapter
        // listener instead.
        return new int[]{};
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is built from the app name, the version code and the shared constant, the
            // same string used in registerBroadcastReceiver, so only that action triggers a fresh
            // fetch.
            if (intent.getAction().equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderDetailUniqueCodeAttr)) {
                update();
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderDetailUniqueCodeAttr);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
