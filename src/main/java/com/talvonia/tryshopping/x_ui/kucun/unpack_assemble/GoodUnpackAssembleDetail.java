/*
 * Shows one goods unpack/assemble order: a header with the master item, a list of related
 * warehouse orders, and a paged list of the component goods. initializeView reads the order id and
 * the warehouse flags, then builds the header; updateOfPage loads one page, and its success
 * callback fills the header, the related orders, the goods rows and the pop menu. The response
 * headers decide the cost display: a present "costPrice" or "totalCostPrice" key hides the
 * matching cost fields. The "复制" menu action saves every loaded good as a selection and opens
 * AddGoodUnpackAssemble with the stored detail.
 */
package com.talvonia.tryshopping.x_ui.kucun.unpack_assemble;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderDetail;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailItemUUIDAttrActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Bean_SourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.MitemDisassemblyItemDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_good_assemble_detail;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodUnpackAssembleDetail extends XBasePageListActivity_orderDetail<Bean_DataLine_SearchGood2> {

    /**
     * Passed to apii.isPici/isWeiyima and as an extra to the batch and unique-code screens; the
     * copy action uses the different tag "TAG_Good_Unpack_Assemble".
     */
    private String tag = "TAG_Good_Unpack_Assemble_Detail";
    /**
     * Registers no views here; iv_img gets its listener directly in initTopBar and is handled in
     * onClick.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    private ImageView iv_img;

    private View layout_costPrice;                          //成本价 item
    private TextView tv_itemName,                            //商品名称
            tv_number,                                  //商品总数
            tv_type,                                  //拆装类型
            tv_specName,                               //规格
            tv_skuBarcode,                             //条码
            tv_goodCount,                             //数量
            tv_salePrice,                             //售价
            tv_costPrice,                             //成本价
            tv_remark;                               //备注


    private String id;                                   //拆装单ID
    private String imageUrlFull;                                   //商品大图
    private boolean isCangkuEnableUniqueCode;              //仓库是否启用唯一码
    private boolean isCangkuEnablePici;                    //仓库是否启用批次号
    /**
     * Both flags are true when the response headers contain the key, and a true value hides the
     * matching cost layout in the header and in every row.
     */
    private boolean isHasCBPrice;                         //是否获取到 成本价             costPrice
    private boolean isHasTCPrice;                      //是否获取到 成本总额            totalCostPrice

    /**
     * Kept from the last successful load so the copy action can serialize it to JSON for
     * AddGoodUnpackAssemble.
     */
    private Response_good_assemble_detail detailData;


    @Override
    public void initializeView() {
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("商品拆装详情");
        // Read once at creation; the copy action passes both to the selection save for each good.
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // The order id comes from extra key "0" and is sent with every detail request and to the
        // batch and unique-code screens.
        id = getIntent().getStringExtra("0");
        // The header views must exist before the first load, because the success callback writes
        // into them without null checks.
        initTopBar();
    }

    private void initTopBar() {
        View headerView = api.getView(activity, R.layout.c_topbar_good_unpack_assemble_detail);
        // Full width and wrap height, so the header spans the list when it is added as a
        // RecyclerView header.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv_img = (ImageView) headerView.findViewById(R.id.iv_img);
        // Routed to onClick, which opens the full-screen image only when imageUrlFull is not
        // empty.
        iv_img.setOnClickListener(this);
        // The price row is hidden for good on this screen.
        headerView.findViewById(R.id.layout_price).setVisibility(View.GONE);

        layout_costPrice = headerView.findViewById(R.id.layout_costPrice);

        layout_guanlian = headerView.findViewById(R.id.layout_guanlian);

        tv_number = (TextView) headerView.findViewById(R.id.tv_number);
        tv_type = (TextView) headerView.findViewById(R.id.tv_type);
        tv_itemName = (TextView) headerView.findViewById(R.id.tv_itemName);
        tv_specName = (TextView) headerView.findViewById(R.id.tv_specName);
        tv_skuBarcode = (TextView) headerView.findViewById(R.id.tv_skuBarcode);
        tv_goodCount = (TextView) headerView.findViewById(R.id.tv_goodCount);
        tv_salePrice = (TextView) headerView.findViewById(R.id.tv_salePrice);
        tv_costPrice = (TextView) headerView.findViewById(R.id.tv_costPrice);
        tv_remark = (TextView) headerView.findViewById(R.id.tv_remark);

        // The related-orders list is wired before the header is added; the cast relies on
        // getRecyclerViewAdapter returning X1Adapter_RecyclerView_addHeaderFooter.
        initGuanLianList(headerView);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(headerView);
    }


    private View layout_guanlian;
    private X1Adapter_ListView adapter_guanlian;
    /**
     * Shared with adapter_guanlian; handleRelatedBill replaces its contents and refreshes the
     * adapter.
     */
    private List<Bean_SourceOrder> list_guanlian = new ArrayList<>();

    private void initGuanLianList(View headerView) {
        XFixHeightListView listView = (XFixHeightListView) headerView.findViewById(R.id.listview_guanlian);
        listView.setDividerHeight(0);                         //传入0，则没有分割线
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian_5, list_guanlian, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_SourceOrder item = list_guanlian.get(position);
                // WhsIn opens the inbound detail and WhsOut the outbound detail; any other order
                // type does nothing on click.
                if (item.orderType.equals("WhsIn")) {
                    startActivityWithAnim(RukuChukuDetailActivity.class, false, "storage", item.orderId);
                } else if (item.orderType.equals("WhsOut")) {
                    startActivityWithAnim(RukuChukuDetailActivity.class, false, "outStorage", item.orderId);
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_SourceOrder item = list_guanlian.get(position);
                // Each row reads as type name, order number in brackets, three spaces, then the
                // formatted creation date.
                holder.setTextView(R.id.tv_item, item.orderTypeName + "(" + item.orderNo + ")" + "   " + App.formatDate(item.createDate));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listView.setAdapter(adapter_guanlian);

    }



    //处理pop
    private void handlePop() {
        // The menu is rebuilt on every load; without the "guide:stock:disassembly" permission it
        // stays empty, so copy is not offered.
        list_pop.clear();

        if (Utils.funs("guide:stock:disassembly")) {
            list_pop.add("复制");
        }
        handlePopView();
        helper.adapter.notifyDataSetChanged();
    }

    /**
     * Kept as a field so the image's own click listener can dismiss the window it belongs to.
     */
    PopupWindow pop_BigPhoto;

    private void showPop(String url) {
        // A new ImageView and a new window are built on each call, with a black background behind
        // the centred image.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundColor(Color.parseColor("#000000"));

        XGlideUtils.loadImage_fitCenter(activity, url, imageView, R.mipmap.default_square, R.mipmap.default_square);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });
        pop_BigPhoto = api.createPopupWindowFullScreen(imageView, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        getGoodUnpackAssembleDetail(pageIndex);
    }


    //商品拆装详情
    private void getGoodUnpackAssembleDetail(int pageIndex) {
        apii.getGoodUnpackAssembleDetail(activity, pageIndex, 20, id, new XResponseListener2<Response_good_assemble_detail>() {
            @Override
            public void succeed(Response_good_assemble_detail response, Map<String, String> headers) {
                hideLoad();
                // Only the presence of the keys in the headers matters here, not their values.
                isHasCBPrice = apii.isHasKeyFromResponseHeader(headers, "costPrice");
                isHasTCPrice = apii.isHasKeyFromResponseHeader(headers, "totalCostPrice");

                layout_costPrice.setVisibility(isHasCBPrice ? View.GONE : View.VISIBLE);

                // Stored before handlePop runs, so the copy action never finds it unset once the
                // menu has items.
                detailData = response.data;
                handleDetailInfo(response.data);

                handleRelatedBill(response.data.sourceOrder);

                handleGoodData(response.data.mitemDisassemblyItemDetailRespRespPage);
                // Runs last, so the copy entry appears only after the first page has loaded.
                handlePop();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }


    //处理详情信息
    private void handleDetailInfo(Response_good_assemble_detail response) {
        if (response != null) {
            tv_orderName.setText(response.mitemDisassemblyNo);
            tv_creator.setText(response.createName);
            tv_createTime.setText(response.createDate);
            imageUrlFull = response.imageUrlFull;
            XGlideUtils.loadImage(activity, response.imageUrlFull, iv_img, R.mipmap.default_square, R.mipmap.default_square);
            tv_itemName.setText(response.masterItemName);
            if (!TextUtils.isEmpty(response.masterSpecName)) {
                tv_specName.setText(response.masterSpecName);
                tv_specName.setVisibility(View.VISIBLE);
            } else {
                tv_specName.setVisibility(View.GONE);
            }
            tv_skuBarcode.setText(response.masterSkubarcode);
            // Quantity and sale price use formatDoubleX, while the cost price below asks
            // formatDoubleXX for four decimal places.
            tv_goodCount.setText(XNumberUtils.formatDoubleX(response.quantity));
            tv_type.setText(response.mitemDisassemblyTypeName);
            tv_salePrice.setText("￥" + XNumberUtils.formatDoubleX(response.salePrice));
            tv_costPrice.setText("￥" + XNumberUtils.formatDoubleXX(4, response.costPrice));
            tv_remark.setText(response.remark);
            // Shows the total number of component lines in the goods page, not the master item's
            // quantity.
            tv_number.setText(response.mitemDisassemblyItemDetailRespRespPage.totalCount);
        }
    }

    private void handleRelatedBill(List<Bean_SourceOrder> list) {
        // A null or empty list only hides the section; entries from an earlier load stay in
        // list_guanlian but are not shown.
        if (list != null && list.size() > 0) {
            list_guanlian.clear();
            list_guanlian.addAll(list);

            adapter_guanlian.notifyDataSetChanged();
            layout_guanlian.setVisibility(View.VISIBLE);
        } else {
            layout_guanlian.setVisibility(View.GONE);
        }
    }

    //处理商品
    private void handleGoodData(MitemDisassemblyItemDetail data) {
        if (data != null) {
            // PageIndex and PageCount are written back so the base paging knows where the next
            // page starts and when to stop.
            PageIndex = data.pageIndex;
            PageCount = data.pageCount;
            // Index 0 or 1 counts as the first page and replaces the rows; later pages append, so
            // page 2 after a full page 1 gives 40 rows.
            if (PageIndex == 0 || PageIndex == 1) {
                listData.clear();
            }
            List<Bean_DataLine_SearchGood2> list = data.content;
            if (list != null) {
                listData.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }


    //商品
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The ids tv_number and iv_img are the clickable child views; their clicks arrive in
        // onItemClick, where the view id picks the action.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.tv_number, R.id.iv_img}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_SearchGood2 item = listData.get(position);
                switch (view.getId()) {
                    case R.id.iv_img:
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, item.itemId);
                        break;
                    case R.id.tv_number:
                        // Batch is checked before unique code, so an item that passes both checks
                        // opens the batch list.
                        if (apii.isPici(tag, item)) {
                            startActivityWithAnim(ItemPiciListActivity.class, false, tag, id, item.detailId);
                        } else if (apii.isWeiyima(tag, item)) {
                            api.startActivitySerializable(activity, OrderDetailItemUUIDAttrActivity.class, false, tag, id, item.detailId);
                        }
                        break;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = listData.get(position);
                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                // The barcode is appended in brackets only when present, e.g. name "Tea" and
                // barcode "123" give "Tea [123]".
                tv_name.setText(item.itemName + (TextUtils.isEmpty(item.skubarcode) ? "" : String.format(" [%s]", item.skubarcode)));

                XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_spec, item.specName);

                // Underline and primary colour mark the quantity as clickable, using the same two
                // checks that onItemClick uses.
                if (apii.isWeiyima(tag, item) || apii.isPici(tag, item)) {
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                    holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                    holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                }

                // The sale price is followed by "/unit" only when the item has a unit.
                holder.setTextView(R.id.tv_price, item.salePrice + (TextUtils.isEmpty(item.unit) ? "" : "/" + item.unit));
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.quantity) + (TextUtils.isEmpty(item.unit) ? "" : item.unit));
                holder.setVisibility(R.id.tv_totalumber, View.GONE);

                holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                // Uses the same header-key rule as the header's cost row: a present key hides the
                // field.
                holder.setVisibility(R.id.layout_moreInfo1, isHasCBPrice ? View.GONE : View.VISIBLE);
                holder.setVisibility(R.id.layout_moreInfo2, isHasTCPrice ? View.GONE : View.VISIBLE);
                holder.setTextView(R.id.tv_moreInfo_key1, "成本价");
                holder.setTextView(R.id.tv_moreInfo_key2, "成本总额");

                holder.setTextView(R.id.tv_moreInfo_value1, "￥" + XNumberUtils.formatDoubleX(item.costPrice));
                holder.setTextView(R.id.tv_moreInfo_value2, "￥" + XNumberUtils.formatDoubleX(item.totalCostPrice));


                // The last row hides its bottom line, so no separator hangs below the list.
                holder.setVisibility(R.id.iv_bottom_line, position == listData.size() - 1 ? View.GONE : View.VISIBLE);


            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first; this method adds only the header image.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_img:
                if (TextUtils.isEmpty(imageUrlFull)) return;
                showPop(imageUrlFull);
                break;

        }
    }

    @Override
    protected void onPopClick(String text) {
        // Old selections under the tag are cleared first so they do not mix with the copy; each
        // loaded good is then saved with its quantity, unit rate 1 and sale price as the deal
        // price. Only rows loaded so far are copied.
        if (text.equals("复制")) {
            showLoad();
            apii.delAllUserSelectGHGL_forRecordList("TAG_Good_Unpack_Assemble");
            for (Bean_DataLine_SearchGood2 good : listData) {
                good.userSelectQuantity = good.quantity;
                good.userSelectUnitRate = 1;
                good.dealPrice = good.salePrice;
                // The saved selection reads imageUrl, so the full-size URL is copied into it.
                good.imageUrl = good.imageUrlFull;
                apii.saveUserSelectItemGHGL_notScanActivityAdd("TAG_Good_Unpack_Assemble", isCangkuEnableUniqueCode, isCangkuEnablePici, good, 0);
            }
            // The add screen receives the cost flag and the whole detail as JSON; loading is
            // hidden right after the start call.
            api.startActivitySerializable(activity, AddGoodUnpackAssemble.class, false, isHasCBPrice, XJsonUtils.obj2String(detailData));
            hideLoad();
        }
    }

}
