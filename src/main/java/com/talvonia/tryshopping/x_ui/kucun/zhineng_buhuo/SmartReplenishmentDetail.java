/*
 * Shows one smart replenishment record: a header view with the record's fields, its linked source
 * orders and a search box, followed by the record's goods list. setView reads the record id from
 * the intent extra "0" and builds the header before any request is made. update() starts three
 * requests in a fixed order: the record info fills the header, then the linked orders fill the
 * nested list, then the goods fill the shared list behind the recycler adapter. A failure at any
 * step shows a toast and ends the chain, so later sections stay empty. The search box re-runs only
 * the goods request, using the trimmed text held in sword.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.need.NeedDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailItemUUIDAttrActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_replenishment_goods_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_smart_replenishment_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_smart_replenishment_detail1;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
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

/**
 * 智能补货详情
 * 顶部为单据信息和关联单据，底部为商品列表
 */
public class SmartReplenishmentDetail extends XBaseRecyclerViewActivity {

    //关联单据
    private View layout_guanlian;
    /**
     * Adapter for the linked-order rows. It reads list_guanlian, which is cleared and refilled
     * only when the linked-order response has content.
     */
    private X1Adapter_ListView adapter_guanlian;
    private List<Bean_orderDetail_sourceOrder> list_guanlian = new ArrayList<>();

    /**
     * Passed to apii.isWeiyima and apii.isPici, and sent as the first extra to the batch and
     * unique-code detail screens.
     */
    private String tag = "TAG_Smart_Replenishment_Detail";
    private EditText et_Search;
    private ImageView iv_clear;
    /**
     * Header fields. handlerTopBar fills them once, from the record info response.
     */
    private TextView tv_number, tv_money, tv_orderName, tv_creater, tv_createTime, tv_fangan, tv_fangshi, tv_danju, text_type, tv_type, tv_remark;
    /**
     * Goods rows shown by the recycler adapter. The goods request clears and refills this list,
     * while the header view is attached to the adapter separately.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    /**
     * sword is null until the search text is first edited, so the first goods request in the load
     * chain passes null.
     */
    private String whsId, sword, id;
    private boolean isCangkuEnableUniqueCode, isCangkuEnablePici;

    /**
     * Inflates the header, binds its views, wires the search box and the linked-order list, then
     * adds the header to the recycler adapter. The cast relies on adapter being the
     * X1Adapter_RecyclerView_addHeaderFooter that getRecyclerViewAdapter builds.
     */
    private void initTopBar() {
        View layout = api.getView(activity, R.layout.a_act_detail_smart_replenishment);
        // Full width and wrap-content height, so the header takes only the height of its content
        // inside the list.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_guanlian = layout.findViewById(R.id.layout_guanlian);
        tv_number = (TextView) layout.findViewById(R.id.tv_number);
        tv_money = (TextView) layout.findViewById(R.id.tv_money);
        tv_orderName = (TextView) layout.findViewById(R.id.tv_orderName);
        tv_creater = (TextView) layout.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) layout.findViewById(R.id.tv_createTime);
        tv_fangan = (TextView) layout.findViewById(R.id.tv_fangan);
        tv_fangshi = (TextView) layout.findViewById(R.id.tv_fangshi);
        tv_danju = (TextView) layout.findViewById(R.id.tv_danju);
        text_type = (TextView) layout.findViewById(R.id.text_type);
        tv_type = (TextView) layout.findViewById(R.id.tv_type);
        tv_remark = (TextView) layout.findViewById(R.id.tv_remark);
        iv_clear = (ImageView) layout.findViewById(R.id.iv_clear);
        // Clicks on the clear icon are handled in onClick below.
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) layout.findViewById(R.id.et_Search);
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is not checked, so any editor action reloads the goods with the current
                // sword. Returning true consumes the action.
                getSmartReplenishmentDetail_goods();
                return true;
            }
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
                // sword is updated on every edit, but the goods only reload on an editor action.
                sword = s.toString().trim();
                // The clear icon shows only for non-blank text. For example, "  " trims to empty
                // and hides it.
                if (TextUtils.isEmpty(sword))
                    iv_clear.setVisibility(View.GONE);
                else iv_clear.setVisibility(View.VISIBLE);
            }
        });
        // The linked-order list lives inside the same header layout, so it is bound from that
        // view.
        initGuanLianList(layout);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(layout);
    }

    private void initGuanLianList(View layout) {
        XFixHeightListView listview_guanlian = (XFixHeightListView) layout.findViewById(R.id.listview_guanlian);
        // Removes the gaps between the linked-order rows.
        listview_guanlian.setDividerHeight(0);
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_orderDetail_sourceOrder item = list_guanlian.get(position);
                // For example, typeName "T", orderNo "A1" and a date give "T(A1)   " followed by
                // the formatted date, with three spaces before the date.
                holder.setTextView(R.id.tv_item, item.typeName + "(" + item.orderNo + ")   " + App.formatDate(item.createDate));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_orderDetail_sourceOrder item = list_guanlian.get(position);
                // Every linked row opens NeedDetailActivity with its orderId, whatever its
                // typeName.
                startActivityWithAnim(NeedDetailActivity.class, false, item.orderId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listview_guanlian.setAdapter(adapter_guanlian);
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("智能补货详情");
        // Warehouse settings come from shared preferences stored under these keys.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // All three requests send this id, so it must be read before update() runs.
        id = getIntent().getStringExtra("0");
        initTopBar();
    }

    @Override
    public void update() {
        // Only the record info is requested here. Each successful step starts the next one.
        getSmartReplenishmentDetail_info();
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * 此接口第一个调用，是为了得到内容
     */
    private void getSmartReplenishmentDetail_info() {
        // The loading indicator stays up through the info success and is hidden by the
        // linked-order response or by a failure.
        showLoad();
        apii.getSmartReplenishmentDetail(activity, id, new XResponseListener2<Response_smart_replenishment_detail>() {
            @Override
            public void succeed(Response_smart_replenishment_detail response, Map<String, String> headers) {
                // The header is filled before the linked orders are requested.
                handlerTopBar(response);
                getSmartReplenishmentDetail_guanlian();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                // The chain stops here, so neither the linked orders nor the goods load.
                toast(errMsg);
            }
        });
    }

    /**
     * 底部数据
     */
    private void getSmartReplenishmentDetail_goods() {
        // The indicator is shown again because this request also runs on its own from the search
        // box.
        showLoad();
        apii.getSmartReplenishmentGoodsDetail(activity, id, sword, new XResponseListener2<Response_replenishment_goods_detail>() {
            @Override
            public void succeed(Response_replenishment_goods_detail response, Map<String, String> headers) {
                hideLoad();
                // The list is cleared before the check, so null or empty content leaves an empty
                // goods list rather than the previous results.
                list.clear();
                if (response.data.content != null && response.data.content.size() > 0) {
                    list.addAll(response.data.content);
                }
                // Refreshes the whole adapter, including the header view.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * 关联单据
     */
    private void getSmartReplenishmentDetail_guanlian() {
        // Calls no showLoad of its own and relies on the indicator raised by the info request.
        apii.getSmartReplenishmentGuanlianDetail(activity, id, new XResponseListener2<Response_smart_replenishment_detail1>() {
            @Override
            public void succeed(Response_smart_replenishment_detail1 response, Map<String, String> headers) {
                hideLoad();
                // On empty content the old rows stay in list_guanlian, but the section is hidden.
                if (response.data.content != null && response.data.content.size() > 0) {
                    list_guanlian.clear();
                    list_guanlian.addAll(response.data.content);
                    adapter_guanlian.notifyDataSetChanged();
                    layout_guanlian.setVisibility(View.VISIBLE);
                } else {
                    layout_guanlian.setVisibility(View.GONE);
                }
                // The goods are requested whether or not any linked orders came back.
                getSmartReplenishmentDetail_goods();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                // A failure here ends the chain before the goods request.
                toast(errMsg);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires the watcher, which sets sword to "" and hides the icon.
                // The goods list is not reloaded.
                et_Search.setText("");
                break;
        }
    }

    /**
     * Maps the suggested document code to a label: 0 transfer, 1 goods requisition, 2 purchase
     * order, 3 order-goods order. Any other code gives an empty string, so the field shows blank.
     */
    private String getDanJuType(int type) {
        String name = "";
        if (type == 0) return "商品调拨单";
        if (type == 1) return "商品要货单";
        if (type == 2) return "采购订单";
        if (type == 3) return "订货订单";
        return name;
    }

    /**
     * Maps the replenishment method code: 0 custom quantity, 1 safety-stock upper limit, 2
     * safety-stock cycle, 3 display quantity. Any other code gives an empty string.
     */
    private String getReplenishmentType(int type) {
        String name = "";
        if (type == 0) return "按自定义商品数量补货";
        if (type == 1) return "按商品安全库存上限补货";
        if (type == 2) return "按商品的安全库存周期补货";
        if (type == 3) return "按商品陈列量补货";
        return name;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here. The clear icon gets its listener directly in initTopBar.
        return new int[0];
    }

    private void handlerTopBar(Response_smart_replenishment_detail response) {
        // When data is null the whole header is skipped and its views keep their current text.
        if (response.data != null) {
            tv_orderName.setText(response.data.smartReplenishmentNo);
            tv_creater.setText(response.data.createName);
            tv_createTime.setText(response.data.createDate);
            tv_fangan.setText(response.data.programName);
            tv_fangshi.setText(getReplenishmentType(response.data.replenishmentType));
            tv_danju.setText(getDanJuType(response.data.proposalToGenerateOrder));
            // The label depends on the same code as tv_danju: 1 (requisition) shows the
            // request-type label, and every other code shows the function-type label.
            text_type.setText(response.data.proposalToGenerateOrder == 1 ? "要货类型" : "功能类型");
            tv_type.setText(response.data.nTypeName);
            tv_remark.setText(response.data.remark);
            // The quantity uses formatDoubleX and the money uses formatDoubleXX.
            tv_number.setText(XNumberUtils.formatDoubleX(response.data.itemQty));
            tv_money.setText(XNumberUtils.formatDoubleXX(response.data.totalMoney));
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Only tv_number and iv_img are registered as clickable, so onItemClick receives only
        // those two views.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.tv_number, R.id.iv_img},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        //商品明细
                        Bean_DataLine_SearchGood2 item = list.get(position);
                        XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                        // For example, "Milk" with barcode "B1" shows "Milk [B1]". An empty
                        // barcode shows the name alone.
                        tv_name.setText(item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                        XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                        holder.setTextView(R.id.tv_spec, item.specName);
                        // For example, salePrice 5 with unit "box" shows "5/box". Without a unit,
                        // only the price is shown.
                        holder.setTextView(R.id.tv_price, item.salePrice + (TextUtils.isEmpty(item.unit) ? "" : "/" + item.unit));
                        //批次或唯一码商品的数量可点击查看明细
                        if (apii.isWeiyima(tag, item) || apii.isPici(tag, item)) {
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                            holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                        } else {
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                            holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                        }
                        // For example, a quantity with unit "box" shows "数量 " followed by the
                        // formatted number and then "box".
                        holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.quantity) + (!TextUtils.isEmpty(item.unit) ? item.unit : ""));
                        // The total field in the shared row layout is not used on this screen.
                        holder.setVisibility(R.id.tv_totalumber, View.GONE);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        Bean_DataLine_SearchGood2 item = list.get(position);
                        switch (view.getId()) {
                            case R.id.iv_img:
                                // The image opens the goods note detail for the item's itemId.
                                startActivityWithAnim(GoodsNoteDetailActivity.class, false, item.itemId);
                                break;
                            case R.id.tv_number:
                                // The batch check comes first, so an item matching both tests
                                // opens the batch list. Both screens receive tag, the record id
                                // and the row's detailId.
                                if (apii.isPici(tag, item)) {
                                    startActivityWithAnim(ItemPiciListActivity.class, false, tag, id, item.detailId);
                                } else if (apii.isWeiyima(tag, item)) {
                                    // The unique-code screen is started through
                                    // api.startActivitySerializable rather than
                                    // startActivityWithAnim. Items that match neither test do
                                    // nothing when clicked.
                                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttrActivity.class, false, tag, id, item.detailId);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                    }
                }
        );
    }

}
