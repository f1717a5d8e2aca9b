/*
 * Confirms receipt (goods-in) of a purchase order. createIntent carries the order context in, and
 * setView builds the header, remark footer and bottom bar. update fetches the order detail and
 * merges the server's prices and received quantities into the selections saved locally for
 * placeType, keeping only lines not yet fully received. Price edits go out to ChangePriceActivity
 * with request code 340 and come back through onActivityResult, which refreshes the totals.
 * Submitting posts the non-zero lines; on success it clears the local records, opens the order
 * list and broadcasts a refresh.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderDetailResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseListViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_Items_CaigouRuku;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_caigouRuku;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.listener.KeyboardChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SubmitCaiGouScanShouHuoActivity extends XBaseListViewActivity {

    /**
     * Rows shown by the adapter, summed by uiUpdateBottombar and turned into receipt items on
     * submit; update clears and refills it.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    /**
     * Bottom bar views for total quantity and total money, filled only by uiUpdateBottombar.
     */
    TextView tv_number, tv_moneyCount;

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }

    @Override
    public int getListViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }


    /**
     * Set from the intent extras in setView; placeType selects which locally saved selection
     * records are loaded, passed on and deleted.
     */
    String placeType;
    /**
     * Order whose detail is fetched in update and whose receipt is posted on submit.
     */
    String orderId;
    String typeName;
    String whsName;
    String supplierName;
    TextView tv_userName, tv_type, tv_cangku, tv_gys;//顶部信息view

    EditText et_remark;

    /**
     * The five extra keys must match the getStringExtra calls in setView, or those fields come
     * back null.
     */
    public static Intent createIntent(Context activity, String placeType, String orderId, String typeName,
                                      String whsName, String supplierName) {
        Intent intent = new Intent(activity, SubmitCaiGouScanShouHuoActivity.class)
                .putExtra("placeType", placeType)
                .putExtra("orderId", orderId)
                .putExtra("typeName", typeName)
                .putExtra("whsName", whsName)
                .putExtra("supplierName", supplierName);
        return intent;
    }

    /**
     * Fixed value passed with 1 to jinhuoDetail in update; nothing in this class changes it.
     */
    int totalCount = 99999;

    @Override
    public void setView() {
        // Pull-to-refresh is off, so the list changes only through update and the local edits
        // below.
        setSwipeRefreshLayoutEnable(false);
        // The same flag masks the price text and hides the price-edit layout in every row.
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        placeType = getIntent().getStringExtra("placeType");
        orderId = getIntent().getStringExtra("orderId");
        typeName = getIntent().getStringExtra("typeName");
        whsName = getIntent().getStringExtra("whsName");
        supplierName = getIntent().getStringExtra("supplierName");

        setXTitleBar_CenterText("确认收货");

        View c_topbar = api.getView(activity, R.layout.c_topbar_tuihuo_for_caigoushouhuo);
        tv_userName = (TextView) c_topbar.findViewById(R.id.tv_userName);
        tv_type = (TextView) c_topbar.findViewById(R.id.tv_type);
        tv_cangku = (TextView) c_topbar.findViewById(R.id.tv_cangku);
        tv_gys = (TextView) c_topbar.findViewById(R.id.tv_gys);

        View c_remark = api.getView(activity, R.layout.c_remark);
        et_remark = (EditText) c_remark.findViewById(R.id.et_remark);
        // The remark starts from the value held in App and is sent trimmed when the order is
        // submitted.
        et_remark.setText(App.caigou_diaobo_order_scan_remark);
        et_remark.requestFocus();

        // The top bar sits above the rows and the remark box below them, so both scroll with the
        // list.
        listview.addHeaderView(c_topbar);
        listview.addFooterView(c_remark);

        View c_bottombar = api.getView(activity, R.layout.c_bottombar_tuihuo_for_caigoushouhuo);
        tv_number = (TextView) c_bottombar.findViewById(R.id.tv_number);
        tv_moneyCount = (TextView) c_bottombar.findViewById(R.id.tv_moneyCount);
        View tv_saveTemp = c_bottombar.findViewById(R.id.tv_saveTemp);
        // Only the submit button gets a click handler; the temporary-save button is hidden on the
        // next line.
        c_bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_saveTemp.setVisibility(View.GONE);
        layout_bottombar.addView(c_bottombar);

        // Every keyboard show or hide redraws the rows.
        api.setListenerKeybroadOpenOrClose(activity, new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void update() {
        showLoad();
        // 采购订单详情
        apii.jinhuoDetail(activity, 1, totalCount, orderId, null, new XResponseListener<GoodsInOrderDetailResponse>() {
            @Override
            public void succeed(GoodsInOrderDetailResponse response) {
                hideLoad();
                // Stored before the rows are built, because viewHolder reads it to show or hide
                // the delivered-quantity line.
                supplyingOrder = response.getOrderData().supplyingOrder;
                // 请求成功
                list.clear();
                // Locally saved selections are the source of rows; server items only supply price
                // and quantities, matched by specId.
                List<Bean_DataLine_SearchGood2> userSelectRecordList_GHGL2 = apii.getUserSelectRecordList_GHGL2(placeType);
                List<Bean_DataLine_SearchGood2> items = response.orderData.items;
                // If either list is null, nothing below runs, so the adapter, header and bottom
                // bar are not refreshed.
                if (null != items && null != userSelectRecordList_GHGL2) {
                    for (Bean_DataLine_SearchGood2 be : userSelectRecordList_GHGL2) {
                        // specType 0 means the record is itself a single spec and is matched
                        // directly. Otherwise each child in xGGiList is matched and added as its
                        // own row.
                        if (be.specType == 0) {
                            for (Bean_DataLine_SearchGood2 bean : items) {
                                // A record whose specId is null throws here, since equals is
                                // called on it.
                                if (be.specId.equals(bean.specId)) {
                                    // userSelectPrice is reset to the server dealPrice on every
                                    // load, so a price edited earlier does not survive a reload.
                                    be.userSelectPrice = bean.dealPrice;
                                    be.dealPrice = bean.dealPrice;
                                    be.unitInQuantity = bean.unitInQuantity;
                                    be.deliveryQuantity = bean.deliveryQuantity;
                                    // A line stays only while received is below ordered. Example:
                                    // itemQuantity 10 with unitInQuantity 10 is dropped; with 6 it
                                    // is kept.
                                    if (be.unitInQuantity < be.itemQuantity) {
                                        list.add(be);
                                    }
                                    // Only the first server item with the same specId is applied.
                                    break;
                                }
                            }
                        } else {
                            // Same merge and filter as above, applied to each child spec.
                            for (Bean_DataLine_SearchGood2 sku : be.xGGiList) {
                                for (Bean_DataLine_SearchGood2 bean : items) {
                                    if (sku.specId.equals(bean.specId)) {
                                        sku.userSelectPrice = bean.dealPrice;
                                        sku.dealPrice = bean.dealPrice;
                                        sku.unitInQuantity = bean.unitInQuantity;
                                        sku.deliveryQuantity = bean.deliveryQuantity;
                                        if (sku.unitInQuantity < sku.itemQuantity) {
                                            list.add(sku);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    uiTopView();
                    uiUpdateBottombar();
                }
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    double sumQty = 0, sumPrice = 0;

    /**
     * Recomputes both totals from scratch. Example: rows (qty 2, price 3.5) and (qty 1, price 10)
     * give sumQty 3 and sumPrice 17.00.
     */
    private void uiUpdateBottombar() {
        sumQty = 0;
        sumPrice = 0;
        for (Bean_DataLine_SearchGood2 bean : list) {
            sumQty += bean.userSelectQuantity;
            sumPrice += bean.userSelectPrice * bean.userSelectQuantity;
        }
        tv_number.setText(XNumberUtils.formatDoubleX2(sumQty));
        tv_moneyCount.setText(XNumberUtils.formatDouble(2, sumPrice));
    }

    @Override
    public XAdapter_ListView getListViewAdapter() {
        return new XAdapter_ListView(R.layout.d_listview_shouhuoforcaigou, list, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View view, int position) {
                // Remembered for every click so onActivityResult knows which row gets the returned
                // price.
                currentSelectItem = list.get(position);
                if (view.getId() == R.id.et_price) {
                    // Request code 340 must match the check in onActivityResult; the row's current
                    // userSelectPrice is passed along.
                    api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 340,
                            android.R.anim.fade_in, android.R.anim.fade_out, placeType, currentSelectItem.userSelectPrice, 0);
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                // 商品图片
                XGlideUtils.loadImage(activity, bean.imageUrlFull, viewHolder.getImageView(R.id.iv_img),
                        R.mipmap.default_square, R.mipmap.default_square);
                // 商品名称 条形码
                viewHolder.setTextView(R.id.tv_name, bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)));
                viewHolder.setTextView(R.id.tv_spec, bean.specName);
                // 数量
                viewHolder.setTextView(R.id.tv_quantity, "数量 " + XNumberUtils.formatDoubleX2(bean.itemQuantity) + bean.itemUnit);
                // 总数
                viewHolder.setTextView(R.id.tv_number_total, "总数 " + XNumberUtils.formatDoubleX2(bean.quantity) + bean.unit);
                // The total line appears only when unit is non-null and differs from itemUnit.
                if (null != bean.unit && !bean.unit.equals(bean.itemUnit)) {
                    viewHolder.getItemView(R.id.tv_number_total).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getItemView(R.id.tv_number_total).setVisibility(View.GONE);
                }
                // 价格
                if (isShowGoodItemPrice) {
                    // dealPrice is shown unformatted here, unlike the editable price below.
                    viewHolder.setTextView(R.id.tv_price, bean.dealPrice + "/" + bean.unit);
                } else {
                    viewHolder.setTextView(R.id.tv_price, "***");
                }
                // 已发数量
                if (supplyingOrder == 1) {
                    viewHolder.getItemView(R.id.ll_yifaQuantity).setVisibility(View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_yifaQuantity, XNumberUtils.formatDoubleX(bean.deliveryQuantity) + bean.unit);
                } else {
                    viewHolder.getItemView(R.id.ll_yifaQuantity).setVisibility(View.GONE);
                }
                // 已入库数量
                viewHolder.getItemView(R.id.ll_refundQuantity).setVisibility(View.VISIBLE);
                viewHolder.setTextView(R.id.tv_refundQuantity, XNumberUtils.formatDoubleX2(bean.unitInQuantity) + bean.unit);
                // 数量加减控件
                viewHolder.getItemView(R.id.ll_add_and_del).setVisibility(View.VISIBLE);
                // The editable price shows userSelectPrice to two decimals; after update that
                // equals dealPrice until changed.
                viewHolder.setTextView(R.id.et_price, XNumberUtils.formatDouble(2, bean.userSelectPrice));
                viewHolder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX2(bean.userSelectQuantity));
                viewHolder.setImageView(R.id.iv_del, R.mipmap.jian_huise);
                viewHolder.setImageView(R.id.iv_add, R.mipmap.jia_hui);
                // 单位
                viewHolder.setTextView(R.id.tv_userUnit, bean.unit);
                // INVISIBLE rather than GONE keeps the unit icon's space in the row layout.
                viewHolder.getItemView(R.id.iv_userUnit).setVisibility(View.INVISIBLE);
                // 是否显示采购价设置
                if (isShowGoodItemPrice) {
                    viewHolder.getItemView(R.id.layout_editCaigouPrice).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getItemView(R.id.layout_editCaigouPrice).setVisibility(View.GONE);
                }
            }
        });
    }

    private void uiTopView() {
        // Header text comes from the logged-in user and the intent extras, not from the order
        // detail response.
        tv_userName.setText(LoginManager.getUserName());
        tv_type.setText(typeName);
        tv_cangku.setText(whsName);
        tv_gys.setText(supplierName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // sumQty holds the value from the last uiUpdateBottombar call; zero means no row
                // has a quantity to receive.
                if (sumQty == 0) {
                    toast("没有选择商品.");
                } else {
                    // 入库
                    showLoad();
                    List<Bean_Items_CaigouRuku> data = new ArrayList<>();
                    for (Bean_DataLine_SearchGood2 bean : list) {
                        // Rows with zero quantity are left out of the request.
                        if (bean.userSelectQuantity != 0) {
                            Bean_Items_CaigouRuku itemRuku = new Bean_Items_CaigouRuku();
                            itemRuku.orderItemId = bean.orderItemId;
                            itemRuku.purchasePrice = bean.userSelectPrice;
                            itemRuku.dealPrice = bean.dealPrice;
                            // The selected quantity is divided by unitRate before sending.
                            // Example: 24 selected with unitRate 12 sends 2.
                            itemRuku.quantity = bean.userSelectQuantity / bean.unitRate;
                            itemRuku.barcodes = bean.uiqCodeList;
                            itemRuku.barcodeList = bean.barcodeList;
                            // The batch list is turned into JSON and read back as a BeanPdaPici
                            // list; each batch then sends its selected quantity as quantity.
                            itemRuku.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(bean.batchList), BeanPdaPici.class);
                            for (BeanPdaPici beanPdaPici : itemRuku.batchList) {
                                beanPdaPici.quantity = beanPdaPici.userSelectQuantity;
                            }
                            data.add(itemRuku);
                        }
                    }
                    // The order id, trimmed remark and built items go out together; loading stays
                    // visible until succeed or failed hides it.
                    apii.caigouRukuForCaigouOrderDetail(activity, orderId, et_remark.getText().toString().trim(), data, null, new XResponseListener<Response_caigouRuku>() {
                        @Override
                        public void succeed(Response_caigouRuku response) {
                            hideLoad();
                            // A non-empty DataLine is handled as a list of names to report, and
                            // local records are kept. Example: ["A","B"] shows "A、B的" followed by
                            // ResultString. An empty or absent DataLine instead deletes the local
                            // records for placeType, opens CaigouOrderListActivity and broadcasts
                            // the list-update action.
                            if (null != response && null != response.DataLine && response.DataLine.size() > 0) {
                                StringBuilder sb = new StringBuilder();
                                for (String str : response.DataLine) {
                                    sb.append(str).append("、");
                                }
                                if (sb.length() > 0) {
                                    // Drops the trailing "、" left by the loop.
                                    sb.delete(sb.length() - 1, sb.length());
                                    sb.append("的").append(response.ResultString);
                                    toast(sb.toString());
                                }
                            } else {
                                // 本地删除记录
                                apii.delAllUserSelectGHGL_forRecordList(placeType);
                                // goto 采购订单列表
                                startActivityWithAnim(CaigouOrderListActivity.class, true);
                                // 刷新列表
                                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigouorder_list);
                            }
                        }

                        @Override
                        public void failed(int errorCode, String errorInfo) {
                            hideLoad();
                            toast(errorInfo);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 当前选中的商品
     */
    Bean_DataLine_SearchGood2 currentSelectItem;

    /**
     * 是否显示商品金额
     */
    boolean isShowGoodItemPrice;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 340 is applied; a cancelled edit leaves the price
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 340) {
                // A missing "0" extra yields 0. The value overwrites the clicked row's
                // userSelectPrice, and then the list and totals are redrawn.
                double price = data.getDoubleExtra("0", 0);
                currentSelectItem.userSelectPrice = price;
                adapter.notifyDataSetChanged();
                api.hideSoftKeyboard(activity);
                uiUpdateBottombar();
            }
        }
    }

    /**
     * 1 有发货 0没有发货
     */
    int supplyingOrder;

}
