/*
 * Lists the items of an order that can still be sent on the store's behalf, lets the user tick
 * some of them, and submits the ticked ones. setView reads the order detail from intent extra "0",
 * builds the adapter over the shared list, then update fills that list by filtering the order's
 * items. Taps flip isUserSelect on the same bean objects the order holds, and the submit click
 * turns the ticked beans into the request payload. On success the screen closes.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_OrderItems_shangpin_daifa;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_daixiaofahuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 确认代发
 */
public class DaxiaoFahuoActivity extends XBaseActivity {

    /**
     * Set only in setView; update and the submit click dereference it and its orderItem/order
     * fields without a null check, so the caller must always pass it.
     */
    OrderDetailResponse orderDetailResponse;

    /**
     * Backs the adapter and is read by the submit click; it holds the order's own bean objects, so
     * the selection flag lives on those beans.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.a_activity_daixiaofahuo;
    }

    @Override
    public void setView() {
        // Extra key "0" must carry a Serializable OrderDetailResponse; the cast fails if another
        // type is passed.
        orderDetailResponse = (OrderDetailResponse) getIntent().getSerializableExtra("0");
        setXTitleBar_CenterText("确认代发");
        // Must run before update, because update calls adapter_listView.notifyDataSetChanged and
        // that field stays null until initListview assigns it.
        initListview();
        update();
    }

    private void update() {
        // Cleared first so that calling update again does not duplicate rows.
        list.clear();
        List<Bean_DataLine_SearchGood2> orderItem = orderDetailResponse.orderItem;

        if (orderItem != null) {
            for (Bean_DataLine_SearchGood2 bean : orderItem) {
                // A row is kept only when all of these hold: maySupplyingOrder is 1,
                // orderitemExpand exists, its supplyingProduct is 1, and its supplyingStatus is 0
                // or -1. For example, an item with supplyingStatus 1 is left out.
                if (1 == bean.maySupplyingOrder) {
                    Bean_daixiaofahuo orderitemExpand = bean.orderitemExpand;
                    if (orderitemExpand != null && 1 == orderitemExpand.supplyingProduct) {
                        if (0 == orderitemExpand.supplyingStatus || -1 == orderitemExpand.supplyingStatus) {
                            list.add(bean);
                        }
                    }
                }
            }
        }
        adapter_listView.notifyDataSetChanged();
    }

    private void initListview() {
        XFixHeightListView itemlistview = (XFixHeightListView) getItemView(R.id.itemlistview);
        itemlistview.setDividerHeight(0);

        // The adapter is assigned inside the setAdapter call, so the field is already set when the
        // listeners below use it.
        itemlistview.setAdapter(adapter_listView = new X1Adapter_ListView(R.layout.d_listview_order_detail_goods_item, list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder x1BaseViewHolder, View itemView, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);

                // Flips the tick on the bean, then redraws the whole list, which picks the icon
                // from this flag.
                bean.isUserSelect = !bean.isUserSelect;

                adapter_listView.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder x1BaseViewHolder, View itemView, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);

                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                // Exchange and Gift items show productTypeName as a tag before the name. For every
                // item the barcode is appended in brackets when present, so itemName "Tea" with
                // skuBarcode "123" shows "Tea [123]".
                if (StringUtil.isNotEmpty(bean.productType) && (bean.productType.equals("Exchange") || bean.productType.equals("Gift"))) {
                    List<String> strings = new ArrayList<>();
                    strings.add(bean.productTypeName);
                    tv_name.setTextAndTags(strings, R.layout.c_layout_tags_text_type, bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)));
                } else {
                    tv_name.setText(bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)));
                }

                XGlideUtils.loadImage(activity, bean.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_spec, bean.specName);
                holder.setTextView(R.id.tv_spec, bean.specName);
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(bean.itemQuantity) + bean.itemUnit);
                holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(bean.quantity) + bean.unit);

                // The total line is shown only when unit is set and differs from itemUnit ignoring
                // case; unit "box" with itemUnit "BOX" hides it.
                if (!TextUtils.isEmpty(bean.unit) && !bean.unit.equalsIgnoreCase(bean.itemUnit)) {//有总数
                    holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_totalumber, View.GONE);
                }

                // MItem rows show listPrice; every other type shows dealPrice. Both are shown per
                // unit.
                if (!("MItem".equals(bean.productType))) {
                    holder.setTextView(R.id.tv_price, bean.dealPrice + "/" + bean.unit);
                } else {
                    holder.setTextView(R.id.tv_price, bean.listPrice + "/" + bean.unit);
                }

                holder.setVisibility(R.id.iv_select, View.VISIBLE);

                if (bean.isUserSelect) {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_xuanzhong_5);
                } else {
                    holder.setImageView(R.id.iv_select, R.mipmap.dd_weixuan);
                }
                // The divider is hidden on the last row only.
                if (position == list.size() - 1) {
                    holder.setVisibility(R.id.iv_bottom_line, View.GONE);
                } else {
                    holder.setVisibility(R.id.iv_bottom_line, View.VISIBLE);
                }
            }
        }));
    }

    X1Adapter_ListView adapter_listView;


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // Each ticked row becomes a payload entry that carries only the order item id.
                List<Bean_OrderItems_shangpin_daifa> orderItems = new ArrayList<>();
                for (Bean_DataLine_SearchGood2 bean : list) {
                    if (bean.isUserSelect) {
                        Bean_OrderItems_shangpin_daifa iitem = new Bean_OrderItems_shangpin_daifa();
                        iitem.oItemId = bean.id;
                        orderItems.add(iitem);
                    }
                }

                // With nothing ticked, the click stops here, before any loading indicator is
                // shown.
                if (orderItems.size() == 0) {
                    toast("请选择代发商品");
                    return;
                }

                // Each showLoad is matched by hideLoad in both callbacks below.
                showLoad();

                // This screen has no way or company choice: way 0 and no company are sent.
                apii.shangpinDaifa(activity, orderDetailResponse.order.orderId, getStringByEditText(R.id.et_remark), orderItems, 0, null, null, null, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam data, Map<String, String> head) {
                        hideLoad();
                        // On success the screen only closes; it does not reload its list.
                        finish();
                    }

                    @Override
                    public void failed(String failType, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });

                break;
            default:
                break;
        }
    }
}
