/*
 * Loads a list of goods from apii.getClearHYJOrder and shows each with a check mark the user can
 * toggle one by one or all at once. The selection lives in each item's isUserSelect. The
 * isAllSelect flag and the bottom-bar icon are kept in step with it by refreshBottomBar.
 * Confirming sends the selected itemKey/specId pairs through apii.clearHYJOrder. On success the
 * screen hands back to its caller through startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Bean_clearHYJOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_getClearHYJOrder;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClearHYJOrderActivity extends XBaseRecyclerViewActivity<Bean_DataLine_SearchGood2> {

    @Override
    public void setView() {

        setXTitleBar_CenterText("选择商品");

        // The shared member-list bottom bar is reused with its submit label overwritten. Both the
        // submit button and the select-all row are handled in onClick.
        View view = api.getView(activity, R.layout.c_bottombar_memberlist);
        TextView textView = (TextView) view.findViewById(R.id.tv_submit);
        textView.setText("确定");
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.ll_selectAll).setOnClickListener(this);
        // Kept as a field because refreshBottomBar swaps its image on every selection change.
        iv_selectAll = (ImageView) view.findViewById(R.id.iv_selectAll);
        layout_bottombar.addView(view);


        setSwipeRefreshLayoutEnable(false);

    }

    @Override
    public void update() {
        showLoad();
        // The response's data list is passed to setXListData, and the select-all state starts at
        // its default of false.
        apii.getClearHYJOrder(activity, new XResponseListener2<Response_getClearHYJOrder>() {
            @Override
            public void succeed(Response_getClearHYJOrder data, Map<String, String> headers) {
                hideLoad();
                setXListData(data.data);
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
        // No child view ids are registered, so no child view has its own click routing.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_order_detail_goods_item,
                new int[]{

                },
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder helper, View v, int position) {
                        Bean_DataLine_SearchGood2 data = listData.get(position);
                        // A selected row hides the discounted price. viewHolder applies the same
                        // rule, so the redraw below agrees with this change.
                        data.isUserSelect = !data.isUserSelect;
                        if (data.isUserSelect) {
                            helper.setVisibility(R.id.tv_otherPrice, View.GONE);
                        }else {
                            helper.setVisibility(R.id.tv_otherPrice, View.VISIBLE);
                        }

                        refreshBottomBar("");// 次序：先刷新自己的"全选"控件; 再刷新cell
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void viewHolder(final X1BaseViewHolder helper, int position) {
                        Bean_DataLine_SearchGood2 data = listData.get(position);

                        XTagsTextView tagview = (XTagsTextView) helper.getItemView(R.id.tv_name);
                        // Example: itemName "Tea" with skuBarcode "123" shows "Tea [123]"; an
                        // empty barcode shows just the name.
                        tagview.setText(data.itemName + (TextUtils.isEmpty(data.skuBarcode) ? "" : String.format(" [%s]", data.skuBarcode)));
                        XGlideUtils.loadImage(activity, data.headImage, helper.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                        helper.setTextView(R.id.tv_spec, data.specName);
                        helper.setVisibility(R.id.iv_select, View.VISIBLE);

                        if (data.isUserSelect) {
                            helper.setImageView(R.id.iv_select, R.mipmap.select_xuanzhong_5);
                        } else {
                            helper.setImageView(R.id.iv_select, R.mipmap.select_weixuanzhong_5);
                        }


                        helper.setVisibility(R.id.tv_price, View.VISIBLE);
                        // Price is shown per unit, for example "12.5/bottle".
                        helper.setTextView(R.id.tv_price, data.saleUnitPrice+"/"+data.unit);
                        helper.setVisibility(R.id.tv_otherPrice, data.isUserSelect ? View.GONE : View.VISIBLE);
                        helper.setTextView(R.id.tv_otherPrice, "优惠价￥"+data.dealUnitPrice+"/"+data.unit);


                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder helper, View v, int position) {

                    }
                });
    }

    private ImageView iv_selectAll;
    /**
     * Starts false. It is recomputed after every single-row toggle, so the select-all button
     * always knows which way to flip.
     */
    private boolean isAllSelect = false;
    // value 为空时按列表选中状态计算全选, 否则按 "true"/"false" 设置
    private void refreshBottomBar(String value) {

        // An empty value means recompute from the list. An empty list leaves isAll true and shows
        // the selected icon.
        if (TextUtils.isEmpty(value)) {
            boolean isAll = true;
            for (Bean_DataLine_SearchGood2 bean : listData) {
                if (!bean.isUserSelect) {
                    isAll = false;
                }
            }
            isAllSelect = isAll;
        }else {
            // Any value other than exactly "true" is treated as false.
            isAllSelect = "true".equals(value) ? true : false;
        }

        if (isAllSelect) {
            iv_selectAll.setImageResource(R.mipmap.select_xuanzhong_5);
        }else {
            iv_selectAll.setImageResource(R.mipmap.select_weixuanzhong_5);
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are needed here because setView attaches both bottom-bar listeners directly.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_selectAll:
                // Every row is set to the opposite of the current all-selected state. Partly
                // selected therefore becomes all selected, and all selected becomes none.
                for (Bean_DataLine_SearchGood2 item : listData) {
                    item.isUserSelect = !isAllSelect;
                }
                adapter.notifyDataSetChanged();
                // The new state is passed in explicitly, so the icon flips without scanning the
                // list again.
                refreshBottomBar(isAllSelect ? "false" : "true");
                break;
            case R.id.tv_submit:
                List<Bean_clearHYJOrder> list2 = new ArrayList<>();
                Bean_clearHYJOrder bean = null;
                // Only selected rows are sent, in list order, each carrying just itemKey and
                // specId.
                for (Bean_DataLine_SearchGood2 item : listData) {
                    if (item.isUserSelect) {
                        bean = new Bean_clearHYJOrder();
                        bean.itemKey = item.itemKey;
                        bean.specId = item.specId;
                        list2.add(bean);
                    }
                }
                // With nothing selected the user gets a message and no request is made.
                if (list2.size() <= 0) {
                    toast("当前无选择商品.");
                    return;
                }
                showLoad();
                apii.clearHYJOrder(activity, list2, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                        hideLoad();
                        // On success control goes back to the calling screen; on failure the
                        // selection stays for a retry.
                        api.startActivityWithResultSerializable(activity); // 购物车清除会员价
                    }
                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });

                break;
        }
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

}
