/*
 * Shows the detail screen for one supply order and the actions that can be taken on it. update()
 * loads the order whose id arrives as intent extra "0". Its success callback stores flags on the
 * activity, then calls ui, uiAccept, handleSfList, handlePop and handleItemMoreInfo in that order,
 * so later steps can read what earlier ones set: handlePop needs logisticsListInfo, and
 * handleItemMoreInfo needs isShowItemLogistics and enableLeadTimeSet. Menu choices arrive in
 * onPopClick and either open other screens or make server calls; several of those report to the
 * shared baseResponse listener, which reloads the screen through update().
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.OnGoodMoreInfoListener;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity_orderDetail;
import com.talvonia.tryshopping.x_ui.common.DinghuoTuikuanRemarkActivity;
import com.talvonia.tryshopping.x_ui.common.OrderDetailItemUUIDActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.logistics.LogisticsListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_dingHuoActivity_spec;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.TuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.DaKuanOrderDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_unit_spec_price;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type.Bean_dingHuo_type;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Attrs_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_cartInvoiceHeader_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_plusUrgentExpressFee;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_item_tag_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_OrderInfo_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoPaytype;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_delivery;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_detail_jifen;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_invoice_apply_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoInvoiceApplyInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the last loaded order in fields (orderInfo, detailRes, the two status names and several
 * flags) that click handlers read later. A reload through update() overwrites most of them, but
 * some, such as isRequireRefundWay and the warehouse flags, change only when the response carries
 * the matching section.
 */
public class DingHuoOrderDetailActivity extends XBaseRecyclerViewActivity_orderDetail {

    /**
     * Rows here are separated by iv_bottom_line inside each row layout, which viewHolder hides on
     * the last row, rather than by a recycler divider.
     */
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
        // Rows bind to the field list, which handleItemMoreInfo fills with each order item
        // followed by its gift items. The ids ll_bmItems_show and iv_img are the views whose taps
        // onItemClick handles. The header view with the order summary is attached later by
        // initTopBar.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.ll_bmItems_show, R.id.iv_img},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder helper, View view, int position) {
                        // position is used directly as an index into list, the same list the
                        // adapter was built on.
                        final Bean_DataLine_SearchGood2 good = list.get(position);
                        switch (view.getId()) {
                            case R.id.ll_bmItems_show:
                                //切换展开和收起事件
                                good.userIsShowBom = !good.userIsShowBom;
                                // The expanded state is stored on the bean itself, so the full
                                // rebind lets viewHolder read userIsShowBom back and pick the
                                // expanded or collapsed layout for that row.
                                adapter.notifyDataSetChanged();

                                break;
                            case R.id.iv_img:
                                // A tap on the goods photo opens the goods note screen for this
                                // row's itemId.
                                startActivityWithAnim(GoodsNoteDetailActivity.class, false, good.itemId);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder helper, View view, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder helper, final int position) {
                        // Binds one goods row: title with image tags, plan line, spec, price,
                        // quantities, an optional expandable BOM sub-list, then the info rows and
                        // attributes list prepared on the bean.
                        final Bean_DataLine_SearchGood2 good = list.get(position);
                        XTagsTextView xTagsTextView = (XTagsTextView) helper.getItemView(R.id.tv_name);
                        String productTypeName = good.productTypeName;
                        List<Bean_item_tag_info> item_tag_infos = new ArrayList<>();
                        // Tags are collected in display order: the negotiated-return tag first,
                        // then the product type tag, and getSpannableStringForView turns each tag
                        // text into an image.
                        if (good.isNegotiate == 1) {
                            item_tag_infos.add(new Bean_item_tag_info(R.layout.c_layout_tags_text_blue, "协商退货"));
                        }
                        // A product type other than "商品" both adds a type tag and hides the plan
                        // line. The plan line appears only for plain goods that have a planTitle
                        // and orderPromotion equal to 0.
                        if (!TextUtils.isEmpty(productTypeName) && !"商品".equals(productTypeName)) {
                            item_tag_infos.add(new Bean_item_tag_info(R.layout.c_layout_tags_text_type, productTypeName));
                            helper.setVisibility(R.id.layout_item_plan, View.GONE);
                        } else {
                            if (!TextUtils.isEmpty(good.planTitle)
                                    && good.orderPromotion == 0) {
                                helper.setVisibility(R.id.layout_item_plan, View.VISIBLE);
                                helper.setTextView(R.id.tv_spTypeName, "[" + good.spTypeName + "]");
                                helper.setTextView(R.id.tv_planTitle, good.planTitle);
                            } else {
                                helper.setVisibility(R.id.layout_item_plan, View.GONE);
                            }
                        }
                        String skuBarcode = good.skuBarcode;
                        // The barcode, when present, is appended to the name in brackets. For
                        // example, itemName "Tea" with skuBarcode "123" produces the text "Tea
                        // [123]" after any tags.
                        String itemSpec = TextUtils.isEmpty(skuBarcode) ? "" : String.format(" [%s]", skuBarcode);
                        xTagsTextView.setText(getSpannableStringForView(activity, item_tag_infos, good.itemName + itemSpec));

                        XGlideUtils.loadImage(activity, good.imageUrl, helper.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);//商品图片
                        if (!TextUtils.isEmpty(good.specName)) {
                            helper.setVisibility(R.id.tv_spec, View.VISIBLE);
                            helper.setTextView(R.id.tv_spec, good.specName);
                        } else {
                            helper.setVisibility(R.id.tv_spec, View.GONE);
                        }
                        // The separate barcode view is hidden on every bind because the barcode is
                        // already part of the title text.
                        helper.setVisibility(R.id.tv_skuBarcode, View.GONE);
                        // When the price preference is off, the price is replaced by "***" but the
                        // unit is still shown.
                        if (isShowGoodItemPrice) {
                            helper.setTextView(R.id.tv_price, good.realPrice + "/" + good.unit);
                        } else {
                            helper.setTextView(R.id.tv_price, "*** /" + good.unit);
                        }
                        helper.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(good.itemQuantity) + good.itemUnit);
                        //商品单位不同
                        if (good.unit != null && !good.unit.equals(good.itemUnit)) {
                            helper.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                            helper.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(good.quantity) + good.unit);
                        } else {
                            helper.setVisibility(R.id.tv_totalumber, View.GONE);
                        }

                        final List<Bean_DataLine_SearchGood2> bmItems = good.bmItems;
                        // The BOM section exists only when bmItems has at least one entry;
                        // otherwise the whole block, including its toggle, is hidden.
                        if (bmItems != null && bmItems.size() != 0) {
                            helper.setVisibility(R.id.ll_bmItems, View.VISIBLE);
                            if (good.userIsShowBom) {//展开
                                helper.setVisibility(R.id.list_bmItems, View.VISIBLE);
                                helper.setTextView(R.id.tv_bmItems_show, "收起");
                                helper.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                                XFixHeightListView listView = (XFixHeightListView) helper.getItemView(R.id.list_bmItems);
                                listView.setDividerHeight(0);
                                // A new ListView adapter is created on every bind of an expanded
                                // row, so the sub-list always reflects the current bmItems of this
                                // bean.
                                listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem, bmItems, null,
                                        new X1BaseListener() {
                                            @Override
                                            public void onItemClick(X1BaseViewHolder helper1, View view1, int position1) {

                                            }

                                            @Override
                                            public void onItemLongClick(X1BaseViewHolder helper1, View view1, int position1) {

                                            }

                                            @Override
                                            public void viewHolder(X1BaseViewHolder helper1, int position1) {
                                                Bean_DataLine_SearchGood2 good1 = bmItems.get(position1);
                                                helper1.setTextView(R.id.tv_name, good1.itemName);
                                                if (!TextUtils.isEmpty(good1.specName)) {
                                                    helper1.setVisibility(R.id.tv_spec, View.VISIBLE);
                                                    helper1.setTextView(R.id.tv_spec, good1.specName);
                                                } else {
                                                    helper1.setVisibility(R.id.tv_spec, View.GONE);
                                                }
                                                // Sub-items show realQuantity and salePrice, not the
                                                // itemQuantity and realPrice fields used by the
                                                // parent row.
                                                helper1.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(good1.realQuantity) + good1.unit);
                                                helper1.setTextView(R.id.tv_price, good1.salePrice + "");
                                                helper1.setTextView(R.id.tv_unit, "/" + good1.unit);
                                                XGlideUtils.loadImage(activity, good1.headImageFull, helper1.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                                                // Each sub-row applies the same image, unit-price
                                                // and amount switches from decorationMap that
                                                // handleBomDecoration reads.
                                                handleBomDecoration(helper1);
                                            }
                                        }));
                            } else {
                                helper.setVisibility(R.id.list_bmItems, View.GONE);
                                helper.setTextView(R.id.tv_bmItems_show, "展开");
                                helper.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
                            }
                        } else {
                            helper.setVisibility(R.id.ll_bmItems, View.GONE);
                        }

                        // Renders the info rows that handleItemMoreInfo built on the bean; the
                        // click and binding rules for those rows are in initMoreInfoList.
                        initMoreInfoList(good, helper);

                        handleDecoration(helper);

                        XFixHeightListView listView = (XFixHeightListView) helper.getItemView(R.id.attributes_listView);//商品属性
                        // 88.0F matches the 88dp minimum key width set in onMoreInfoViewHolder, so
                        // keys in both lists line up.
                        initAttributesList(listView, good.mitemAttributes, good.specAttributes, 88.0F);

                        // The last row hides its bottom line, since list.size() - 1 is the final
                        // index.
                        helper.setVisibility(R.id.iv_bottom_line, position == list.size() - 1 ? View.GONE : View.VISIBLE);
                        // The more-info block is hidden only when the bean has no bottom info rows
                        // and the attributes list ended up hidden after initAttributesList.
                        if ((good.allBottomInfos == null || good.allBottomInfos.size() == 0) && listView.getVisibility() == View.GONE) {
                            helper.setVisibility(R.id.layout_moreInfo, View.GONE);
                        }
                    }
                });
    }

    @Override
    public void handleDecoration(X1BaseViewHolder holder) {
        super.handleDecoration(holder);
        if (decorationMap.size() == 0) {
            return;
        }
        // Objects.equals with the literal 0 compares against an Integer 0, so the photo is hidden
        // only when the map holds exactly Integer 0; a missing key, a Long or a String "0" leaves
        // it visible.
        if (Objects.equals(decorationMap.get("imageUrl"), 0)) {//商品图片
            holder.getItemView(R.id.layout_itemPhoto).setVisibility(View.GONE);
            holder.getItemView(R.id.ll_goodInfo).setMinimumHeight(0);
        }
    }

    /**
     * Applies the image, unit price and amount switches to a BOM sub-row. Unlike handleDecoration
     * there is no empty-map check, but a missing key returns null and matches nothing.
     */
    private void handleBomDecoration(X1BaseViewHolder holder) {
        if (Objects.equals(decorationMap.get("imageUrl"), 0)) {//商品图片
            holder.getItemView(R.id.rl_p).setVisibility(View.GONE);
            holder.getItemView(R.id.ll_goodInfo).setMinimumHeight(0);//隐藏图片后，文本依然居中
        }
        if (Objects.equals(decorationMap.get("unitPrice"), 0)) {//单价
            holder.getItemView(R.id.layout_price).setVisibility(View.GONE);
        }
        if (Objects.equals(decorationMap.get("amount"), 0)) {//数量
            holder.getItemView(R.id.tv_selectCount).setVisibility(View.GONE);
        }
    }

    private void initMoreInfoList(final Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        // The two callbacks share one condition for the received-quantity row, so the rows drawn
        // underlined in the primary color are the ones whose taps open a screen.
        initGoodMoreInfo(item, holder, new OnGoodMoreInfoListener() {
            @Override
            public void onMoreInfoItemClick(X1BaseViewHolder helper1, View view, Bean_gwc_attr attr, int position) {
                // Tapping the received-quantity row opens either the unique-code list or the batch
                // list. This only happens for a paid order that is completed or partially
                // received. Items tracked by neither method open nothing.
                if (attr.alias.equals("已收货")
                        && "已付款".equalsIgnoreCase(payStatusName)
                        && ("已完成".equalsIgnoreCase(orderStatusName) || "部分收货".equalsIgnoreCase(orderStatusName))) {
                    // The unique-code check runs first, so an item that passes both checks opens
                    // the unique-code list, not the batch list.
                    if (apii.isWeiyima(tag, item)) {//唯一码
                        // The unique-code screen receives the order id and the item key built as
                        // "in_" plus orderItemId.
                        api.startActivitySerializable(activity, OrderDetailItemUUIDActivity.class, false, orderId, "in_" + item.orderItemId);
                    } else if (apii.isPici(tag, item)) {//批次
                        startActivityWithAnim(ItemPiciListActivity.class, false, tag, orderId, item.orderItemId);
                    }
                } else if (attr.alias.equals("商品属性")) {
                    // The attribute row opens the attribute screen with mode 2 and the item's
                    // attrs serialized to JSON.
                    api.startActivitySerializable(activity, DingHuoGoodAttrActivity.class, false, 2, XJsonUtils.obj2String(item.attrs));
                }
            }

            @Override
            public void onMoreInfoViewHolder(X1BaseViewHolder helper1, Bean_gwc_attr attr, int position) {
                // Sets the key column to at least 88dp so values line up with the attributes list
                // bound with the same width.
                helper1.getTextView(R.id.tv_moreInfo_key).setMinWidth(api.dp2px(88.0F));
                // Only the received-quantity row of a paid, completed or partially received order,
                // for an item tracked by unique code or batch, gets the underline and primary
                // color; every other row is reset to plain dark text because rows are reused.
                if ("已收货".equals(attr.alias)
                        && "已付款".equalsIgnoreCase(payStatusName)
                        && ("已完成".equalsIgnoreCase(orderStatusName) || "部分收货".equalsIgnoreCase(orderStatusName))
                        && (apii.isWeiyima(tag, item) || apii.isPici(tag, item))) {
                    api.setTextUnderLine(helper1.getTextView(R.id.tv_moreInfo_value), true);
                    helper1.getTextView(R.id.tv_moreInfo_value).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    api.setTextUnderLine(helper1.getTextView(R.id.tv_moreInfo_value), false);
                    helper1.getTextView(R.id.tv_moreInfo_value).setTextColor(Color.parseColor("#333333"));
                }
                // The attribute row shows a right arrow as a hint that it opens another screen;
                // other rows hide the icon.
                if ("商品属性".equals(attr.alias)) {
                    helper1.setVisibility(R.id.iv_edit, View.VISIBLE);
                    helper1.setImageView(R.id.iv_edit, R.mipmap.common_right);
                } else {
                    helper1.setVisibility(R.id.iv_edit, View.GONE);
                    helper1.setImageView(R.id.iv_edit, R.mipmap.edit_5);
                }
            }
        });
    }

    /**
     * Builds the title by joining all tag texts and then the item text, and replaces each tag's
     * character range with an image of its tag layout. For example, tags "AB" and "CDE" with text
     * "X" give "ABCDEX" with image spans over ranges 0 to 2 and 2 to 5.
     */
    public SpannableString getSpannableStringForView(Context context, List<Bean_item_tag_info> tagInfos, String text) {
        StringBuffer buffer = new StringBuffer();
        for (Bean_item_tag_info tagInfo : tagInfos) {
            buffer.append(tagInfo.tag);
        }
        // An empty or null text adds nothing, so the result then holds only the tags.
        if (!TextUtils.isEmpty(text)) {
            buffer.append(text);
        }
        SpannableString spannableString = new SpannableString(buffer);
        // If inflating or drawing a tag throws, the loop stops and the exception is passed to
        // L.sdk. The string is returned with the spans set before the failure and the remaining
        // tags left as plain text.
        try {
            //标签文字替换为标签布局生成的图片
            for (int i = 0; i < tagInfos.size(); i++) {
                Bean_item_tag_info tagInfo = tagInfos.get(i);
                View tagView = View.inflate(context, tagInfo.layoutId, null);
                ((TextView) tagView.findViewById(R.id.x_tagtext)).setText(tagInfo.tag);
                Drawable drawable = XBitmapUtils.bitmapToDrawble(context, XBitmapUtils.viewOfHide2Bitmap(tagView));
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // Each span starts where the previous tags' texts end, which works only because
                // the buffer was built from the same tags in the same order.
                int start = getTagsStartIndex(tagInfos, i);
                spannableString.setSpan(span, start, tagInfo.tag.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return spannableString;
    }

    /**
     * Returns the sum of the text lengths of the tags before index. For example, index 2 with tag
     * lengths 2 and 3 returns 5, and index 0 returns 0.
     */
    private static int getTagsStartIndex(List<Bean_item_tag_info> tagInfos, int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += tagInfos.get(i).tag.length();
        }
        return start;
    }

    /**
     * Goods rows for the recycler adapter, rebuilt on each load from items and their gift items.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    List<Bean_Attrs_dinghuo> list_orderAttr = new ArrayList<>();
    /**
     * Every source order of the response, shown in the source-order list and routed by type on
     * tap.
     */
    List<Bean_dinghuoDetail_sourceOrder> list_sf = new ArrayList<>();
    /**
     * Only the outbound ("WhsOut") source orders that carry a logistics number. A non-empty list
     * is required before handlePop offers "查看物流", and the list is passed as JSON to the logistics
     * screen.
     */
    List<Bean_dinghuoDetail_sourceOrder> logisticsListInfo = new ArrayList<>();

    /**
     * Set from ordExtend.isOfflineOrder; when true, copy and edit go through the local speed-order
     * path and "改单" is allowed.
     */
    private boolean isOfflineOrder;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * Used as the decoration tag, the sticky event tag for refunds, the prefix of the scan and
     * refund record keys, and an argument to the pay, receive and batch screens.
     */
    private String tag = "TAG_Detail_Order_dinghuo";
    String orderId;
    String whsId;

    /**
     * Reset to 0 at the start of each update and set from the response; handlePop offers "去支付"
     * only when it equals 1.
     */
    private int needPay;
    private boolean isShowLogistics;//在开启物流设置时展示物流商(物流商显示的判断)

    private boolean flagShowReceiveCompleteButton;

    private int b2bOpenLogistics;//是否显示 [查看物流] 按钮
    /**
     * Copied from orderInfo on every successful load.
     */
    int expressFeeCalculateType;

    /**
     * The last loaded detail response; the speed copy, edit and change paths read its items and
     * delivery info after loading.
     */
    private Response_dinghuoOrderDetail detailRes;
    /**
     * Points at the response whose items were already turned into per-unit weight and volume.
     * Comparing it with detailRes keeps handleSpeedGoodData from dividing the same beans twice
     * when the user copies or edits more than once on one load.
     */
    private Response_dinghuoOrderDetail speedUnitValuesRes;
    /**
     * When true, the order-level date row is hidden and each item can show its own "到货日期" row
     * instead.
     */
    private boolean enableLeadTimeSet;
    /**
     * Decided in ui(): false for pickup delivery, then narrowed by
     * ordExtend.enableItemLogisticsSet. When true, each item shows its own suggested provider and
     * the order-level provider row is hidden.
     */
    private boolean isShowItemLogistics;
    /**
     * Read once in setView; when false every money figure on this screen is shown as "***".
     */
    boolean isShowGoodItemPrice;
    /**
     * Set only when the response contains inWarehouse; otherwise the values from an earlier load
     * stay.
     */
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    /**
     * The display names of the pay and order status. Menu rules, clickable rows and the refund
     * block compare against these Chinese strings, so they must match the server text exactly.
     */
    String payStatusName;
    String orderStatusName;

    @Override
    public void setView() {
        decorationTag = tag;

        setSwipeRefreshLayoutEnable(false);

        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");//控制 商品价格、订单金额、实付金额 的显示
        // Defaults to true when the preference has never been saved.
        isShowLogistics = XSharePreferencesUtils.getBoolean("SP_isShowDingHuoLogistics", true);//在开启物流设置时展示物流商(物流商显示的判断)

        // The order id travels under the extra key "0"; onNewIntent reads the same key.
        orderId = getIntent().getStringExtra("0");
        L.sdk("---orderId=" + orderId);
        setXTitleBar_CenterText("订货单详情");

        initTopBar();
        initDialog();
    }

    /**
     * Built once in initDialog and shown again each time "取消退款" is chosen.
     */
    AlertDialog cancelTuikuanDialog;

    private void initDialog() {
        cancelTuikuanDialog = api.createAlertDialog(activity, "是否确认取消退款申请?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirming button sends the
                // cancel request; its result goes to baseResponse, which reloads the screen on
                // success.
                if (which == -1) {
                    showLoad();
                    apii.cancelTuikuanForDinghuoOrder(activity, orderId, baseResponse);
                }
            }
        });
    }

    /**
     * Set by ui() on each load; onPopClick and the speed-order builders read ids, types and
     * amounts from it.
     */
    Bean_OrderInfo_dinghuoOrderDetail orderInfo;

    View layout_paylist;
    View layout_shifujine, layout_sfDetail;
    XFixHeightListView listview_sf;

    /**
     * Copied from refundSetWay when the response has one and passed to the refund remark screen.
     */
    private int isRequireRefundWay;

    /**
     * Built from the first invoice header in ui(); layout_kaipiao is visible only when such a
     * header exists, so its tap opens this popup.
     */
    PopupWindow kaipiaoPop;

    /**
     * Fills the header from the order and delivery info, and also sets payStatusName,
     * orderStatusName, isShowItemLogistics and enableLeadTimeSet for later steps. deliveryInfo is
     * dereferenced without a null check, so it must be present.
     */
    private void ui(Bean_OrderInfo_dinghuoOrderDetail info, Bean_dinghuo_delivery deliveryInfo) {

        orderInfo = info;
        payStatusName = info.payStatusName;
        orderStatusName = info.orderStatusName;
        tv_orderName.setText(info.orderNo);
        if (info.isNegotiate == 1) {
            tv_otherStatus.setVisibility(View.VISIBLE);
            tv_otherStatus.setText("协商退货");
        } else {
            tv_otherStatus.setVisibility(View.GONE);
        }
        tv_payStatus.setText(info.payStatusName);
        // isOpenOrderPay is assigned in update() before ui() runs, so this visibility follows the
        // current response.
        if (isOpenOrderPay == 0) {//未开启订单支付时,不显示付款状态
            tv_payStatus.setVisibility(View.GONE);
        } else {
            tv_payStatus.setVisibility(View.VISIBLE);
        }
        // The color string from getStatusColor goes through Color.parseColor, which throws
        // IllegalArgumentException if the string is not a valid color.
        tv_payStatus.setTextColor(Color.parseColor(apii.getStatusColor(info.payStatusName)));
        tv_orderStatus.setText(info.orderStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(info.orderStatusName)));

        tv_creater.setText(info.createName);
        tv_createTime.setText(info.orderDate);
        tv_type.setText(info.orderDocTypeName);
        tv_remark.setText(info.remark);
        tv_salesName.setText(info.salesName);
        tv_totalIntegral.setText(info.giveIntegral + "");
        tv_totalWeight.setText(XNumberUtils.formatDoubleXX(info.weight) + "公斤");
        // Volume is divided by 1,000,000 to show cubic metres. For example, 2,500,000 becomes 2.5
        // before being formatted to three decimals.
        tv_totalVolume.setText(XNumberUtils.formatDouble(3, info.volume / 1000000.0) + "m³");

        //线路规划
        if (info.linePlan != null && (!TextUtils.isEmpty(info.linePlan.lineLicensePlateNumber) || !TextUtils.isEmpty(info.linePlan.logisticsProviderName))) {
            layout_linePlan.setVisibility(View.VISIBLE);
            tv_plateNumber.setText(info.linePlan.lineLicensePlateNumber);
            tv_driverName.setText(info.linePlan.lineDriverName);
            tv_logistics.setText(info.linePlan.logisticsProviderName);
            tv_lineVolume.setText(info.linePlan.lineVolume);
            tv_lineVolumeUnit.setText(info.linePlan.lineVolumeUnit);
        } else {
            layout_linePlan.setVisibility(View.GONE);
        }

        // The refund reason block is shown if at least one of the reason name or the refund remark
        // is present.
        if (TextUtils.isEmpty(info.refundReasonName) && TextUtils.isEmpty(info.applyRefundRemark)) {
            layout_tuikuan.setVisibility(View.GONE);
        } else {
            layout_tuikuan.setVisibility(View.VISIBLE);
            tv_tuikuan_yuanyin.setText(info.refundReasonName);
            tv_tuikuan_Remark.setText(info.applyRefundRemark);
        }

        String consignee = info.consignee;
        String consiPhone = info.consiPhone;
        String conAddress = info.conAddress;
        String deliveryDate = deliveryInfo.deliveryDate;
        String deliveryTypeName = deliveryInfo.deliveryTypeName;
        // Pickup orders ("xcth", any case) relabel the date as a pickup date and hide consignee,
        // address, provider, expected date and expedited rows. All other delivery types show them,
        // and the provider row appears only if the logistics preference allows it.
        if ("xcth".equalsIgnoreCase(deliveryInfo.deliveryType)) {
            isShowItemLogistics = false;//不显示建议物流商
            tv_jhDate_name.setText("提货日期");
            layout_shr.setVisibility(View.GONE);
            layout_shAddress.setVisibility(View.GONE);
            layout_wuliushang.setVisibility(View.GONE);
            layout_expectDeliveryDate.setVisibility(View.GONE);
            layout_expeditedDelivery.setVisibility(View.GONE);

        } else {
            isShowItemLogistics = true;//显示建议物流商
            tv_shr.setText(consignee + "(" + consiPhone + ")");
            tv_shAddress.setText(conAddress);
            tv_jhDate_name.setText("到货日期");
            tv_wuliushang.setText(deliveryInfo.expectLogisticsProviderName);
            tv_expectDeliveryDate.setText(deliveryInfo.expectDeliveryDate);
            if (isShowLogistics) {//在开启物流设置时展示物流商(物流商显示的判断)
                layout_wuliushang.setVisibility(View.VISIBLE);
            }
            layout_expectDeliveryDate.setVisibility(View.VISIBLE);
            layout_expeditedDelivery.setVisibility(View.VISIBLE);
            layout_shr.setVisibility(View.VISIBLE);
            layout_shAddress.setVisibility(View.VISIBLE);
        }
        tv_deliveryMode.setText(deliveryTypeName);
        tv_jhDate.setText(deliveryDate);

        // The freight row depends only on the isB2bFreight flag copied from the response.
        layout_yunfei.setVisibility(isB2bFreight == 1 ? View.VISIBLE : View.GONE);

        // Coupon savings add the product and order coupons. For example, 5 and 3 show as a
        // deduction of 8 with two decimals; a total of 0 or less hides the row.
        double promotionMoney = info.productCouponAmount + info.orderCouponAmount;
        if (promotionMoney > 0) {
            layout_youhuiquan.setVisibility(View.VISIBLE);
            tv_youhuiquan.setText("-¥" + XNumberUtils.formatDouble(2, promotionMoney));
        } else {
            layout_youhuiquan.setVisibility(View.GONE);
        }

        //方案名称
        if (TextUtils.isEmpty(info.planTitle)) {
            layout_orderPlan.setVisibility(View.GONE);
        } else {
            layout_orderPlan.setVisibility(View.VISIBLE);
            tv_order_spTypeName.setText("[" + info.spTypeName + "]");
            tv_order_planTitle.setText(info.planTitle);
        }


        double totalQuantity = info.totalQuantity;//商品总数量
        double expressFee = info.expressFee;//运费
        double totalMoney = info.totalMoney;//订单金额
        double realMoney = info.realMoney;
        double paidMoney = info.paidMoney;
        double promotionTotalMoney = info.promotionMoney;
        tv_totalCount.setText(XNumberUtils.formatDoubleX2(totalQuantity));
        tv_totalYunfei.setText("¥ " + XNumberUtils.formatDouble(2, expressFee));
        // Order amount, discount, amount due and amount paid all follow the price preference;
        // count and freight are shown either way.
        if (isShowGoodItemPrice) {
            tv_totalMoney.setText("¥ " + XNumberUtils.formatDoubleXX(2, totalMoney));
            tv_youhui.setText("-¥ " + XNumberUtils.formatDoubleXX(2, promotionTotalMoney));
            tv_needPay.setText("¥ " + XNumberUtils.formatDoubleXX(2, realMoney));
            tv_realPay.setText("¥ " + XNumberUtils.formatDoubleXX(2, paidMoney));
        } else {
            tv_totalMoney.setText("¥ ***");
            tv_youhui.setText("-¥ ***");
            tv_needPay.setText("¥ ***");
            tv_realPay.setText("¥ ***");
        }

        Bean_dinghuo_detail_jifen ordExtend = info.ordExtend;
        // With no ordExtend this whole block is skipped, so the date row, the points row and
        // isShowItemLogistics keep their earlier state.
        if (ordExtend != null) {
            if (ordExtend.deductAmount != 0) {
                layout_jifen_dikou.setVisibility(View.VISIBLE);
                tv_jifen_dikou.setText("-¥ " + XNumberUtils.formatDouble(2, ordExtend.deductAmount));
            } else {
                layout_jifen_dikou.setVisibility(View.GONE);
            }

            if (ordExtend.totalOverbookAmount > 0) {//订货超卖商品金额之和>0
                layout_totalOverbookAmount.setVisibility(View.VISIBLE);
                tv_totalOverbookAmount.setText("¥ " + XNumberUtils.formatDoubleXX(2, ordExtend.totalOverbookAmount));
                // The overbook row becomes clickable only after a positive amount, and onClick
                // opens the overbooked products screen for this order.
                layout_totalOverbookAmount.setOnClickListener(this);
            } else {
                layout_totalOverbookAmount.setVisibility(View.GONE);
            }

            tv_expeditedDelivery.setText(ordExtend.plusUrgentDeliveryEnable ? "是" : "否");

            enableLeadTimeSet = ordExtend.enableLeadTimeSet;//统一设置交货日期的开关
            // With per-item delivery dates enabled, the single order-level date row is hidden.
            layout_date.setVisibility(enableLeadTimeSet ? View.GONE : View.VISIBLE);

            // Item-level providers require both a non-pickup delivery and the item logistics
            // setting, and showing them hides the order-level provider row.
            isShowItemLogistics = isShowItemLogistics && ordExtend.enableItemLogisticsSet != 0;
            if (isShowItemLogistics) {
                layout_wuliushang.setVisibility(View.GONE);
            }
        }

        List<Bean_dinghuoPaytype> payment = info.payment;
        // The payment rows are cleared on every pass and refilled when the response has entries.
        list_payment.clear();
        if (payment != null && payment.size() != 0) {
            list_payment.addAll(payment);
        }
        adapter_payTypes.notifyDataSetChanged();


        List<Bean_DataLine_kaipiaoList> invoiceHeaderList = info.invoiceHeaderList;
        // Only the first invoice header is displayed and turned into the popup; any further
        // headers are ignored here.
        if (invoiceHeaderList == null || invoiceHeaderList.size() == 0) {
            layout_kaipiao.setVisibility(View.GONE);
        } else {
            layout_kaipiao.setVisibility(View.VISIBLE);
            Bean_DataLine_kaipiaoList kaipiaoBean = invoiceHeaderList.get(0);
            tv_kaipiao.setText(kaipiaoBean.name);

            // Type 0 builds the plain invoice header popup without the status and code rows.
            kaipiaoPop = getInvoiceInfoPop(kaipiaoBean, 0, null, null);
        }
    }

    View layout_expectDeliveryDate;
    View layout_wuliushang;
    View layout_expeditedDelivery;
    @Override
    public void update() {
        showLoad();
        // When checkProductDecoration returns false, update stops here without hiding the loading
        // state or sending the request.
        if (!checkProductDecoration()) {
            return;
        }
        // Cleared before the request so the pay option depends only on the coming response.
        needPay = 0;//是否需要支付
        apii.dinghuoOrderDeatil_forGongHuoGuanLi(activity, orderId, false, true, new XResponseListener<Response_dinghuoOrderDetail>() {
            @Override
            public void succeed(Response_dinghuoOrderDetail res) {
                // A null response hides the loader and leaves the screen showing whatever was
                // loaded before.
                if (res == null) {
                    hideLoad();
                    return;
                }
                if (res.inWarehouse != null) {//仓库
                    // The warehouse id and its unique-code and batch switches are saved to
                    // preferences as well as copied to the fields used when saving speed-order
                    // items.
                    XSharePreferencesUtils.saveString("SP_whsId", res.inWarehouse.id);
                    XSharePreferencesUtils.saveBoolean("SP_isCangkuEnableUniqueCode", res.inWarehouse.isUniqueCode == 0 ? false : true);
                    XSharePreferencesUtils.saveBoolean("SP_isCangkuEnablePici", res.inWarehouse.isBatch == 0 ? false : true);
                    isCangkuEnableUniqueCode = res.inWarehouse.isUniqueCode != 0;
                    isCangkuEnablePici = res.inWarehouse.isBatch != 0;
                }
                XSharePreferencesUtils.saveBoolean("SP_openCheckVolume", res.openCheckVolume);//是否开启订单体积的校验
                // orderInfo is dereferenced directly from here on, so a response without it fails
                // in this callback.
                if (res.orderInfo.refundSetWay != null) {
                    isRequireRefundWay = res.orderInfo.refundSetWay.isRequireRefundWay;
                }
                flagShowReceiveCompleteButton = res.flagShowReceiveCompleteButton;
                isOpenOrderPay = res.orderInfo.isOpenOrderPay;
                needPay = res.needPay;//是否需要支付
                b2bOpenLogistics = res.b2bOpenLogistics;//是否显示 [查看物流] 按钮
                isB2bFreight = res.orderInfo.isB2bFreight;
                expressFeeCalculateType = res.orderInfo.expressFeeCalculateType;
                // ordExtend may be null, in which case the order counts as online.
                isOfflineOrder = res.orderInfo.ordExtend != null && res.orderInfo.ordExtend.isOfflineOrder;//是否脱机
                // Kept for handleSpeedDetailData, which copies it into the cart bean when the
                // order id is also copied.
                orderNo=res.orderInfo.orderNo;

                // detailRes is stored before the UI steps so later menu actions read the same
                // response that was drawn.
                detailRes = res;
                ui(res.orderInfo, res.deliveryInfo);
                uiAccept(res);

                // handleSfList must run before handlePop, because the logistics menu entry checks
                // logisticsListInfo.
                handleSfList(res);

                handlePop(res.orderInfo);

                if (res.attrs != null && res.attrs.size() > 0) {
                    list_orderAttr.clear();
                    list_orderAttr.addAll(res.attrs);
                    adapter_orderAttr.notifyDataSetChanged();
                    layout_dinghuoOrderAttr.setVisibility(View.VISIBLE);
                } else {
                    layout_dinghuoOrderAttr.setVisibility(View.GONE);
                }

                // Runs after ui(), whose flags decide which per-item info rows are built.
                handleItemMoreInfo(res);

                hideLoad();
                // The invoice application lookup starts after the loader is hidden and updates its
                // own row when it answers.
                getDingHuoInvoiceApplyInfo();
            }

            @Override
            public void failed(int errorNo, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    PopupWindow invoiceApplyPop;
    View layout_invoiceApply;
    TextView tv_invoiceName;
    String invoiceApplyStatus;

    /**
     * Shows the invoice application row only when the application status is "已申请" and a header
     * snapshot exists. In that case it records the status for the return check in onPopClick and
     * builds a type-1 popup with status and code. A failed request only shows a toast.
     */
    private void getDingHuoInvoiceApplyInfo() {
        apii.getDingHuoInvoiceApplyInfo(activity, orderId, new XResponseListener2<Response_getDingHuoInvoiceApplyInfo>() {
            @Override
            public void succeed(Response_getDingHuoInvoiceApplyInfo tResult, Map<String, String> headers) {
                if (tResult != null && tResult.data != null) {

                    Bean_invoice_apply_info bean = tResult.data.b2BInvoiceApply;

                    if (bean != null && "已申请".equals(bean.statusDesc) && tResult.data.b2bApplyInvoiceHeaderSnapshot != null) {
                        invoiceApplyStatus = bean.statusDesc;

                        layout_invoiceApply.setVisibility(View.VISIBLE);

                        tv_invoiceName.setText(tResult.data.b2bApplyInvoiceHeaderSnapshot.name);
                        invoiceApplyPop = getInvoiceInfoPop(tResult.data.b2bApplyInvoiceHeaderSnapshot, 1, bean.statusDesc, bean.code);

                    } else {
                        layout_invoiceApply.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failed(String failMsgCode, String failMsg) {
                toast(failMsg);
            }
        });
    }

    private void handleItemMoreInfo(Response_dinghuoOrderDetail res) {
        // Rebuilds list from the response and recomputes each row's info entries. A null items
        // list returns early and leaves the previous rows in place.
        List<Bean_DataLine_SearchGood2> items = res.orderInfo.items;
        if (items == null) {
            return;
        }
        String deliveryType = res.deliveryInfo.deliveryType;
        boolean isXcth = "xcth".equalsIgnoreCase(deliveryType);

        // Each item is followed directly by its gift items, so gifts render as ordinary rows under
        // their parent.
        list.clear();
        for (Bean_DataLine_SearchGood2 good : items) {
            list.add(good);
            List<Bean_DataLine_SearchGood2> giveItems = good.giveItems;//赠品
            if (giveItems != null) {
                list.addAll(giveItems);
            }
        }
        // Both info lists on every bean are cleared before refilling, so they must already be
        // non-null lists on each bean.
        for (Bean_DataLine_SearchGood2 good : list) {

            good.allBottomInfos.clear();
            good.showBottomInfos.clear();

            // Rows are added in a fixed order: provider, arrival date, weight, volume, attributes,
            // shipped, received, returned. That order decides which five survive the cap below.
            if (isShowItemLogistics && !TextUtils.isEmpty(good.logisticsProviderName)) {
                good.allBottomInfos.add(new Bean_gwc_attr("建议物流商", good.logisticsProviderName));
            }

            // An item's own arrival date appears only for non-pickup orders with per-item dates
            // enabled.
            if (!isXcth && enableLeadTimeSet && !TextUtils.isEmpty(good.expectedDate)) {
                good.allBottomInfos.add(new Bean_gwc_attr("到货日期", good.expectedDate));
            }
            //lineWeight 开关开启时显示重量和体积
            if (Objects.equals(decorationMap.get("lineWeight"), 1)) {

                if (good.weight > 0) {
                    // Weight in 公斤 and volume in cm³ are listed only when positive, while the
                    // switch holds Integer 1.
                    good.allBottomInfos.add(new Bean_gwc_attr("重量", XNumberUtils.formatDoubleXX(good.weight) + "公斤"));
                }
                if (good.volume > 0) {
                    good.allBottomInfos.add(new Bean_gwc_attr("体积", XNumberUtils.formatDoubleXX(good.volume) + "cm³"));
                }
            }

            if (good.attrs != null && good.attrs.size() > 0) {
                // The attributes entry carries a single space as its value; it exists as a tap
                // target that opens the attribute screen.
                good.allBottomInfos.add(new Bean_gwc_attr("商品属性", " "));
            }
            // Shipped, received and returned quantities are listed whenever they are non-zero,
            // with good.unit appended.
            if (good.baseDeQuantity != 0) {
                good.allBottomInfos.add(new Bean_gwc_attr("已发货", XNumberUtils.formatDoubleX(good.baseDeQuantity) + good.unit));
            }
            if (good.baseReQuantity != 0) {
                good.allBottomInfos.add(new Bean_gwc_attr("已收货", XNumberUtils.formatDoubleX(good.baseReQuantity) + good.unit));
            }
            if (good.refundUnitQuantity != 0) {
                good.allBottomInfos.add(new Bean_gwc_attr("已退货", XNumberUtils.formatDoubleX(good.refundUnitQuantity) + good.unit));
            }

            // At most five entries go to showBottomInfos. For example, seven entries give the
            // first five in showBottomInfos, while allBottomInfos keeps all seven.
            if (good.allBottomInfos.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    good.showBottomInfos.add(good.allBottomInfos.get(i));
                }
            } else {
                good.showBottomInfos.addAll(good.allBottomInfos);
            }
        }
        adapter.notifyDataSetChanged();
    }

    int isB2bFreight;

    /**
     * Copied from orderInfo on each load; 0 hides the pay status label in ui().
     */
    int isOpenOrderPay;

    View iv_sl;
    View layout_dinghuoOrderAttr;
    View layout_jifen, layout_jifen_dikou;//订货积分

    View layout_linePlan;
    /**
     * Only the first record is drawn in the header. When there are two or more, the arrow is shown
     * and tapping opens the full list.
     */
    List<Bean_dinghuo_acceptInfoList> acceptRecords;
    View layout_totalOverbookAmount;


    /**
     * A null or empty record list hides the acceptance section entirely.
     */
    private void uiAccept(Response_dinghuoOrderDetail res) {
        acceptRecords = res.acceptRecords;
        if (acceptRecords == null || acceptRecords.size() == 0) {
            layout_slInfo.setVisibility(View.GONE);
        } else {
            layout_slInfo.setVisibility(View.VISIBLE);
            Bean_dinghuo_acceptInfoList acceptInfoList = acceptRecords.get(0);
            tv_slcaozuoren.setText(acceptInfoList.createName);
            tv_slcaozuoTime.setText(acceptInfoList.createDate);
            tv_slResult.setText(acceptInfoList.statusName);
            tv_slRemark.setText(acceptInfoList.remark);

            // The arrow signals that more records exist, matching the onClick check that opens the
            // list only for more than one record.
            if (acceptRecords.size() > 1) {
                iv_sl.setVisibility(View.VISIBLE);
            } else {
                iv_sl.setVisibility(View.GONE);
            }
        }
    }

    View layout_orderPlan;
    TextView tv_order_spTypeName, tv_order_planTitle;
    TextView tv_totalOverbookAmount;

    private void handlePop(Bean_OrderInfo_dinghuoOrderDetail orderInfo) {
        // Builds the menu entries in list_pop from the status codes and names, and sets the
        // visibility of the payment detail rows. orderStatus, payStatus and orderType are called
        // with equals directly, so each must be non-null. Entries guarded by Utils.funs are added
        // only when that call returns true for the given key.
        final String payStatus = orderInfo.payStatus;
        final String payStatusName = orderInfo.payStatusName;
        final String orderStatus = orderInfo.orderStatus;
        final String orderStatusName = orderInfo.orderStatusName;
        list_pop.clear();

        // "复制" goes in first and may be removed again by the points-order rule at the end.
        if (Utils.funs("order:guide:copy")) {
            list_pop.add("复制");
        }
        // Status "ND" offers only edit and delete besides copy; none of the later status branches
        // apply to it.
        if (orderStatus.equalsIgnoreCase("ND")) {
            list_pop.add("编辑");
            list_pop.add("删除");
        } else if (payStatus.equals("NP") || payStatus.equals("BP") || payStatus.equals("UP")) {
            L.sdk("---orderInfo.payTypeCode=" + orderInfo.payTypeCode);
            if (!orderStatus.equalsIgnoreCase("YC")) {
                if (Utils.funs("supply:order:return:cancel")) {
                    list_pop.add("取消");
                }
                if (needPay == 1 && Utils.funs("order:goods:payment")) {
                    list_pop.add("去支付");
                }
            }

            // This hides the paid-amount row, but the payment block below shows it again for "BP".
            // For example, payStatus "BP" ends with both the paid amount and the payment list
            // visible.
            layout_shifujine.setVisibility(View.GONE);
            layout_sfDetail.setVisibility(View.VISIBLE);
        } else if (orderStatus.equalsIgnoreCase("BS") || orderStatus.equalsIgnoreCase("YD") || orderStatus.equalsIgnoreCase("BD")) {
            list_pop.add("收货");
            list_pop.add("扫码收货");
            if (b2bOpenLogistics == 1 && logisticsListInfo.size() > 0) {
                list_pop.add("查看物流");
            }
            layout_sfDetail.setVisibility(View.VISIBLE);
        } else if (orderStatus.equalsIgnoreCase("NA")) {
            // Orders paid as "UnderLinePay" cannot be cancelled from this status.
            if (!"UnderLinePay".equals(orderInfo.payTypeCode) && Utils.funs("supply:order:return:cancel")) {
                list_pop.add("取消");
            }
            if (payStatus.equals("YP") && "RoutineOrder".equals(orderInfo.orderType)) {
                if (Utils.funs("b2b:guide:order:change")) {
                    list_pop.add("改单");
                }
            }
            layout_sfDetail.setVisibility(View.GONE);
        } else if (orderStatus.equalsIgnoreCase("YF") || orderStatus.equalsIgnoreCase("YO") || orderStatus.equalsIgnoreCase("YS")||orderStatus.equalsIgnoreCase("AR") || orderStatus.equalsIgnoreCase("YA")) {
            if (orderStatus.equalsIgnoreCase("YF") && b2bOpenLogistics == 1 && logisticsListInfo.size() > 0) {
                list_pop.add("查看物流");
            }
            layout_sfDetail.setVisibility(View.VISIBLE);
        } else {
            layout_sfDetail.setVisibility(View.GONE);
        }

        // The receive-complete entry depends on the server flag and is added regardless of status.
        if (flagShowReceiveCompleteButton && Utils.funs("b2b:order:receive:complete")) {
            list_pop.add("收货完成");
        }

        //处理显示支付方式
        if (payStatus.equals("BP") || payStatus.equals("YP")) {
            // The payment list is hidden for distributor orders even when paid.
            layout_shifujine.setVisibility(View.VISIBLE);
            layout_paylist.setVisibility(orderInfo.distributorOrder == 1 ? View.GONE : View.VISIBLE);
        } else {
            layout_paylist.setVisibility(View.GONE);
            layout_shifujine.setVisibility(View.GONE);
        }
        //已付款、已确认、非月结单且允许申请退款时显示 申请退款
        if ("已付款".equals(payStatusName)
                && "已确认".equals(orderStatusName)
                && !"MonthlyOrder".equals(orderInfo.orderType) // 不是月结单
                && orderInfo.mayApplyRefund) {
            if (Utils.funs("b2b:order:allowreturn")) {
                // The contains check keeps the entry from appearing twice.
                if (!list_pop.contains("申请退款")) {
                    list_pop.add("申请退款");
                }
            }
        }

        //订单付款状态为:已付款，订单状态为：申请退款
        // 已申请退款的不能重复申请
        if ("已付款".equals(payStatusName) && "申请退款".equals(orderStatusName) && Utils.funs("b2b:order:allowreturn")) {
            if (!list_pop.contains("取消退款")) {
                list_pop.add("取消退款");
            }
        }

        //订单状态为：已完成或部分收货
        if (("已完成".equals(orderStatusName) || "部分收货".equals(orderStatusName)) && Utils.funs("b2b:order:refund")) {
            if (!list_pop.contains("申请退货")) {
                list_pop.add("申请退货");
            }
        }

        // Points orders drop copy and return entries when unpaid or "UP". When paid they also drop
        // logistics. List.remove removes the first matching entry and does nothing if it is
        // absent.
        if (orderInfo.orderType.equals("IntegralOrder")) {
            if (payStatus.equals("NP") || payStatus.equals("UP")) {
                list_pop.remove("复制");
                list_pop.remove("申请退货");
            } else {
                if ("已付款".equals(payStatusName)) {//已付款
                    list_pop.remove("复制");
                    list_pop.remove("查看物流");
                    list_pop.remove("申请退货");
                }
            }
        }

        // After the list is final the menu view is refreshed so it shows the new entries.
        handlePopView();
        helper.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        //更新原来页面列表
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list, orderId, orderStatusName, payStatusName);
        api.startActivitySerializable(activity, DingHuoOrderListActivity.class, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv://返回
                onBackPressed();
                break;
            case R.id.layout_invoiceApply://显示开票信息弹窗
                // The row is visible only after invoiceApplyPop was built, so a tap shows the
                // popup from the last lookup.
                api.showAtLocationPopWindow(activity, invoiceApplyPop);
                break;
            case R.id.layout_kaipiao://显示开票信息弹窗
                api.showAtLocationPopWindow(activity, kaipiaoPop);
                break;
            case R.id.layout_slInfo://受理记录
                // A single record is already fully shown in the header, so the list opens only for
                // two or more.
                if (acceptRecords != null && acceptRecords.size() > 1) {
                    startActivityWithAnim(DinghuoAcceptListActivity.class, false, XJsonUtils.obj2String(acceptRecords));
                }
                break;
            case R.id.layout_totalOverbookAmount://订货超卖商品金额之和
                api.startActivitySerializableWithAnim(activity, OverBookProductsActivity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, orderId);
                break;
        }
    }

    @Override
    public void onPopClick(final String name) {
        if (name.equals("去支付")) {
            // The pay screen receives the remaining amount and true when payStatus is "BP".
            startActivityWithAnim(RePayTypeListDingHuoActivity.class, false, tag, orderInfo.orderId, orderInfo.orderType, orderInfo.remainingAmount, orderInfo.companyId, orderInfo.payStatus.equals("BP"));

        } else if (name.equals("收货")) {
            startActivityWithAnim(ShouhuoForDingHuoOrderActivity.class, false, tag, orderId);//收货
        } else if (name.equals("扫码收货")) {
            // Earlier scan records under the scan-receive key are deleted first, so the scanner
            // starts from an empty selection.
            apii.delAllUserSelectGHGL_forRecordList(tag + "_ScanShouhuo");
            startActivity(ScanActivity_SingTask.createIntent_order(activity, tag + "_ScanShouhuo", orderId));

        } else if (name.equals("取消")) {
            //取消
            api.createAlertDialog(activity, "是否确认取消订单?", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the positive button (-1) sends the cancel request, and its result
                    // reloads the screen through baseResponse.
                    if (which == -1) {
                        showLoad();
                        apii.cancelDinghuoOrder(activity, orderId, baseResponse);
                    }
                }
            }).show();
        } else if (name.equals("复制")) {
            // Offline orders are copied locally into the speed cart; other orders ask the server
            // to renew the order first.
            if (isOfflineOrder) {//是否脱机
                getSpeedOrderData(false, "极速版复制");
            } else {
                doCopyOrder();
            }
        } else if (name.equals("申请退款")) {
            // Request code 333 ties the result to onActivityResult. The last remark and reason are
            // passed back so the form opens with them filled in.
            api.startActivityForResultSerializable(activity, DinghuoTuikuanRemarkActivity.class, 333, tag + "_tuikuan", tuikuanremark, tuikuanYuanyin, tuikuanYuanyinCode, isRequireRefundWay);

        } else if (name.equals("取消退款")) {
            cancelTuikuanDialog.show();
            //取消退款申请
        } else if (name.equals("申请退货")) {
            // Returns are refused while an invoice application is recorded for a completed or
            // partly received order.
            if (!TextUtils.isEmpty(invoiceApplyStatus) && "已申请".equals(invoiceApplyStatus) && ("已完成".equals(orderStatusName) || "部分收货".equals(orderStatusName))) {
                toast("当前订单已申请开票，不允许操作申请退货");
                return;
            }

            doApplyRefund();
        } else if (name.equals("申请换货")) {
            //暂不处理
        } else if (name.equals("查看物流")) {
            startActivityWithAnim(LogisticsListActivity.class, false, orderId, XJsonUtils.obj2String(logisticsListInfo));
        } else if (name.equals("收货完成")) {
            showReceiveCompleteDlg();
        } else if (name.equals("删除")) {
            showDeleteDraftDlg();
        } else if (name.equals("编辑")) {
            if (isOfflineOrder) {//是否脱机
                getSpeedOrderData(true, "极速版编辑");
            } else {
                doEditDingHuoOrder();
            }
        } else if (name.equals("改单")) {
            // Changing an order is allowed only for offline orders, and goes through a server
            // check first.
            if (isOfflineOrder) {//是否脱机
                checkChangeOrder();
            } else {
                toast("该订单不是极速订单，暂不支持改单");
            }
        }
    }

    /**
     * Asks the server whether the order may be changed. On success it builds the speed cart and
     * items, copies the speed selection into the change-source list, then loads company info to
     * open the edit screen. The copy must come after handleSpeedGoodData, which fills the speed
     * list being copied.
     */
    private void checkChangeOrder() {
        showLoad(false);
        apii.checkDingHuoChangeOrder(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam tResult, Map<String, String> headers) {
                handleSpeedDetailData(false);
                handleSpeedGoodData();
                // Saves the freshly built speed selection under the change key as the source of
                // the order change.
                apii.saveAllUserSelectGHGL_forRecordList("TAG_DingHuo_Order_Detail_Change", apii.getUserSelectRecordList_GHGL2("TAG_Add_New_DingHuo_Order_Speed"));//保存为改单的来源
                getCompanyInfo("极速版改单");
            }

            @Override
            public void failed(String failMsgCode, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    /**
     * Loads the supplier behind orderInfo.companyId and attaches it to the cart returned by
     * App.getDingHuoShoppingCart(). It then opens the speed selection screen, with typeName
     * telling that screen whether this is a copy, edit or change. Both callers run
     * handleSpeedDetailData first, so the company is set after the cart bean is replaced.
     */
    private void getCompanyInfo(String typeName) {
        apii.dinghuoshangInfo_forGongHuoGuanLi(activity, orderInfo.companyId, true, new XResponseListener<Response_dinghuoshang>() {
            @Override
            public void succeed(Response_dinghuoshang res) {
                hideLoad();
                App.getDingHuoShoppingCart().companyInfo = res;
                api.startActivitySerializable(activity, UserSelectRecordList_dingHuoActivity_spec.class, false, "TAG_Add_New_DingHuo_Order_Speed", typeName, orderInfo != null ? orderInfo.orderTypeId : null);
            }

            @Override
            public void failed(int errorNo, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    /**
     * Rebuilds the speed-order selection from the loaded items. The speed key is cleared, each
     * top-level item gets user-select fields, a unit rate and possibly a price entry, and each is
     * saved. Gift items are not saved here.
     */
    private void handleSpeedGoodData() {
        if (detailRes.orderInfo == null || detailRes.orderInfo.items == null) {
            return;
        }
        apii.delAllUserSelectGHGL_forRecordList("TAG_Add_New_DingHuo_Order_Speed");
        List<Bean_DataLine_SearchGood2> items = detailRes.orderInfo.items;
        for (Bean_DataLine_SearchGood2 good : items) {
            // The deal price starts from listPrice, and the selected quantity and unit copy the
            // ordered quantity and unit.
            good.dealPrice = good.listPrice;
            good.userSelectQuantity = good.itemQuantity;
            good.userSelectUnitName = good.itemUnit;
            // Line totals are turned into per-unit values rounded to 2 decimals. For example, a
            // volume of 300 over a quantity of 4 becomes 75. The beans belong to detailRes and are
            // changed in place, once per loaded response.
            if (speedUnitValuesRes != detailRes) {
                good.volume = XNumberUtils.div_double(good.volume, good.quantity, 2);//体积要换成单位体积
                good.weight = XNumberUtils.div_double(good.weight, good.quantity, 2);//重量要换成单位重量
            }
            boolean isFind = false;
            if (good.unitList != null) {
                // The unit whose name equals itemUnit supplies the rate. If it has an item price
                // and the good has no price list yet, a one-entry list is made from that unit. For
                // example, unit "box" with rate 12 and price "30" gives rate 12 and one price of
                // 30.
                for (Bean_UnitList_searchGood unit : good.unitList) {
                    if (unit.unitName.equals(good.itemUnit)) {
                        good.userSelectUnitRate = unit.unitRate;
                        if (!TextUtils.isEmpty(unit.itemUnitPrice) && (good.unitPriceList == null || good.unitPriceList.size() == 0)) {
                            good.unitPriceList = new ArrayList<>();
                            Bean_unit_spec_price price = new Bean_unit_spec_price();
                            price.specId = unit.specId;
                            price.price = XNumberUtils.string2Double(unit.itemUnitPrice);
                            price.unitName = unit.unitName;
                            good.unitPriceList.add(price);
                        }
                        isFind = true;
                        break;
                    }
                }
            }
            // If no unit matches, or there is no unit list, the rate falls back to 1.
            if (!isFind) {
                good.userSelectUnitRate = 1;
            }
            // Each item is saved with the warehouse unique-code and batch switches from the last
            // load that carried a warehouse.
            apii.saveUserSelectItemGHGL_notScanActivityAdd("TAG_Add_New_DingHuo_Order_Speed", isCangkuEnableUniqueCode, isCangkuEnablePici, good, 0);
        }
        // Marks this response as converted so the division above is skipped on the next call for
        // the same load.
        speedUnitValuesRes = detailRes;
    }

    private void handleSpeedDetailData(boolean isEdit) {
        // Builds a new cart bean from the loaded order and makes it the app-wide cart. Invoice,
        // delivery, urgent delivery, order type, salesman and remark are copied. The order id and
        // number are copied only when isEdit is false. orderInfo.ordExtend is dereferenced without
        // a check, so it must be present.
        Bean_Data_shoppingcartDetail bean = new Bean_Data_shoppingcartDetail();
        if (orderInfo.invoiceHeaderList != null && orderInfo.invoiceHeaderList.size() > 0) {
            Bean_cartInvoiceHeader_dinghuo cartInvoiceHeader = new Bean_cartInvoiceHeader_dinghuo();
            cartInvoiceHeader.openInvoice = orderInfo.openInvoice;
            cartInvoiceHeader.invoiceId = orderInfo.invoiceHeaderList.get(0).id;
            cartInvoiceHeader.invoiceName = orderInfo.invoiceHeaderList.get(0).name;
            bean.cartInvoiceHeader = cartInvoiceHeader;
        }

        Bean_dinghuo_delivery deliveryInfo = detailRes.deliveryInfo;
        // Writes into the delivery bean owned by detailRes. An empty delivery date becomes today's
        // date in yyyy-MM-dd form; otherwise the delivery date is reused.
        deliveryInfo.expectedDate = TextUtils.isEmpty(deliveryInfo.deliveryDate) ? XDateUtils.getStringOfCurrent("yyyy-MM-dd") : deliveryInfo.deliveryDate;
        bean.deliveryTypeInfo = deliveryInfo;

        Bean_plusUrgentExpressFee ordExtend = new Bean_plusUrgentExpressFee();
        ordExtend.plusUrgentDeliverySel = orderInfo.ordExtend.plusUrgentDeliveryEnable;
        ordExtend.plusUrgentExpressFeeAmount = orderInfo.ordExtend.plusUrgentExpressFeeAmount;
        bean.plusUrgentExpressFee = ordExtend;

        Bean_dingHuo_type orderType = new Bean_dingHuo_type();
        orderType.orderTypeId = orderInfo.orderTypeId;
        orderType.orderTypeCode = orderInfo.orderType;
        orderType.orderTypeName = orderInfo.orderTypeName;
        bean.orderType = orderType;

        if (!isEdit) {
            bean.orderId = orderId;
            bean.orderNo = orderNo;
        }
        bean.salesmanId = orderInfo.salesId;
        bean.salesmanName = orderInfo.salesName;
        bean.remark = orderInfo.remark;

        // The whole response is serialized at this moment, so the string includes any per-unit
        // values an earlier handleSpeedGoodData call already wrote into the same beans.
        bean.detailResStr = XJsonUtils.obj2String(detailRes);

        App.dingHuoShoppingCart = bean;
    }

    /**
     * 获取极速订货列表详情信息
     */
    private void getSpeedOrderData(boolean isEdit, String typeName) {
        showLoad(false);
        handleSpeedDetailData(isEdit);
        handleSpeedGoodData();//生成商品数据(用于跳转到订货单页面)
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);//通知订货提交页更新
        getCompanyInfo(typeName);
    }

    private void doCopyOrder() {
        // Asks the server to renew this order and, on success, opens the submit screen under
        // "TAG_Add_New_DingHuo_Order" with the renewed contents.
        showLoad();
        apii.reNewOrderForDinghuo(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam tResult, Map<String, String> headers) {
                hideLoad();
                startActivityWithAnim(SubmitDingHuoOrderActivity.class, false, "TAG_Add_New_DingHuo_Order");//跳转到订货提交订单页面
            }

            @Override
            public void failed(String failMsgCode, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    private void doEditDingHuoOrder() {
        // Asks the server to load this order for editing, then opens the same submit screen as
        // copying does.
        showLoad();
        apii.editDingHuoOrder(activity, orderId, true, false, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam tResult, Map<String, String> headers) {
                hideLoad();
                startActivityWithAnim(SubmitDingHuoOrderActivity.class, false, "TAG_Add_New_DingHuo_Order");//跳转到订货提交订单页面
            }

            @Override
            public void failed(String failMsgCode, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    private void showDeleteDraftDlg() {
        api.createAlertDialog(activity, "是否确认删除当前单据？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the positive button (-1) deletes the draft.
                if (which == -1) {
                    //删除
                    doRemoveDingHuoOrder();
                }
            }
        }).show();
    }

    private void doRemoveDingHuoOrder() {
        // After a successful delete, the list screen is told to refresh and this screen closes
        // instead of reloading.
        showLoad();
        apii.removeDingHuoOrder(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam tResult, Map<String, String> headers) {
                hideLoad();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
                finish();
            }

            @Override
            public void failed(String failMsgCode, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    private void showReceiveCompleteDlg() {
        api.createAlertDialog(activity, "是否确认操作收货完成？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Completion reports to baseResponse, so a success reloads the detail with its new
                // status.
                if (which == -1) {
                    showLoad();
                    apii.doReceiveComplete(activity, orderId, baseResponse);
                }
            }
        }).show();
    }

    private void doApplyRefund() {
        //先查询订单里商品信息
        showLoad();
        apii.dinghuoOrderDeatil_forGongHuoGuanLi(activity, orderId, true, false, new XResponseListener<Response_dinghuoOrderDetail>() {

            @Override
            public void succeed(Response_dinghuoOrderDetail res) {
                hideLoad();
                if (res != null) {
                    List<Bean_DataLine_SearchGood2> refundItems = new ArrayList<>();
                    List<Bean_DataLine_SearchGood2> items = res.orderInfo.items;
                    if (items != null) {
                        for (Bean_DataLine_SearchGood2 good : items) {
                            if (good.baseReQuantity - good.realRefundQuantity > 0) {//已收货数量大于申请过的退货数量
                                refundItems.add(good);
                            }
                            //赠品
                            if (good.giveItems != null) {
                                for (Bean_DataLine_SearchGood2 giveItem : good.giveItems) {
                                    if (giveItem.baseReQuantity - giveItem.realRefundQuantity > 0) {//已收货数量大于申请过的退货数量
                                        refundItems.add(giveItem);
                                    }
                                }
                            }
                        }
                    }
                    if (refundItems.size() > 0) {
                        // Set when any candidate still has a unit quantity to return; the return
                        // screen receives it as a flag.
                        boolean isRefundUnit = false;//是否有可退规格单位数量
                        for (Bean_DataLine_SearchGood2 item : refundItems) {
                            if (item.refundUnitQuantity > 0) {
                                isRefundUnit = true;
                                break;
                            }
                        }
                        EventBus.getDefault().removeStickyEvent(DingHuoOrderDetailActivity.class);//清除上次的粘性事件
                        // EventBus keeps one sticky event per event class, so posting replaces any
                        // earlier sticky XEvent_EventBus. The opened return screen can read the
                        // items after it starts.
                        EventBus.getDefault().postSticky(new XEvent_EventBus(tag, XJsonUtils.obj2String(refundItems)));
                        startActivityWithAnim(ShenqinTuiHuoForDinghuoOrderActivity.class, false, orderId, isRefundUnit, XJsonUtils.obj2String(res.orderInfo));
                    } else {
                        toast("当前订单没有可退商品");
                    }
                }
            }

            @Override
            public void failed(int errorNo, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    XFixHeightListView listview_paytype;
    X1Adapter_ListView adapter_payTypes;
    List<Bean_dinghuoPaytype> list_payment = new ArrayList<>();

    /**
     * Binds the payment method rows from list_payment, which ui() refills on each load. Amounts
     * follow the same price preference as the order totals.
     */
    private void initPayTypeList() {
        listview_paytype.setDividerHeight(0);
        adapter_payTypes = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype, list_payment, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder helper, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder helper, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                Bean_dinghuoPaytype item = list_payment.get(position);
                helper.setTextView(R.id.tv_name, item.payTypeName);
                if (isShowGoodItemPrice) {
                    helper.setTextView(R.id.tv_Price, "¥ " + XNumberUtils.formatDoubleXX(2, item.payAmount));
                } else {
                    helper.setTextView(R.id.tv_Price, "¥ ***");
                }
            }
        });
        listview_paytype.setAdapter(adapter_payTypes);
    }

    X1Adapter_ListView adapter_orderAttr;

    /**
     * Reuses the payment row layout for order attributes, putting the alias in the name slot and
     * the value in the price slot.
     */
    private void initOrderAttrList(XFixHeightListView listview_orderAttr) {
        listview_orderAttr.setDividerHeight(0);
        adapter_orderAttr = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype, list_orderAttr, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder helper, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder helper, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                Bean_Attrs_dinghuo item = list_orderAttr.get(position);
                helper.setTextView(R.id.tv_name, item.alias);
                helper.setTextView(R.id.tv_Price, item.value);
            }
        });
        listview_orderAttr.setAdapter(adapter_orderAttr);
    }

    X1Adapter_ListView adapter_sf;

    /**
     * Binds the source orders. A tap opens a detail screen by type: outbound and inbound warehouse
     * documents share one screen with modes "outStorage" and "storage", and returns and payments
     * each have their own. Any other type does nothing on tap.
     */
    private void initListView() {
        listview_sf.setDividerHeight(0);
        adapter_sf = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_sf_recode, list_sf, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder helper, View view, int position) {

                Bean_dinghuoDetail_sourceOrder source = list_sf.get(position);
                String typeId = source.orderType;
                if ("WhsOut".equalsIgnoreCase(typeId)) {
                    //发货详情
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", source.orderId);
                } else if ("WhsIn".equalsIgnoreCase(typeId)) {
                    //收货详情
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", source.orderId);
                } else if ("B2bRefund".equalsIgnoreCase(typeId)) {
                    //退货详情
                    startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, source.orderId);
                } else if ("billmoney".equalsIgnoreCase(typeId)) {
                    //打款详情
                    startActivityWithAnim(DaKuanOrderDetailActivity.class, false, source.orderId);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder helper, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                Bean_dinghuoDetail_sourceOrder source = list_sf.get(position);
                helper.setTextView(R.id.tv_orderName, source.orderTypeName);
                helper.setTextView(R.id.tv_orderNo, source.orderNo);
            }
        });
        listview_sf.setAdapter(adapter_sf);
    }

    /**
     * Clears and refills both source lists from the response. orderType is compared with equals
     * directly, so each source needs a non-null type. Every source goes to list_sf, and the ones
     * with a tracking number also go to logisticsListInfo.
     */
    private void handleSfList(Response_dinghuoOrderDetail res) {
        list_sf.clear();
        logisticsListInfo.clear();
        List<Bean_dinghuoDetail_sourceOrder> sourceOrder = res.sourceOrder;
        if (sourceOrder != null) {
            for (Bean_dinghuoDetail_sourceOrder source : sourceOrder) {
                //有物流单号的发货单
                if (source.orderType.equals("WhsOut") && !TextUtils.isEmpty(source.logisticsNumber)) {
                    logisticsListInfo.add(source);
                }
                list_sf.add(source);
            }
        }
        adapter_sf.notifyDataSetChanged();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderId = intent.getStringExtra("0");
        L.sdk("---onNewIntent,orderId=" + orderId);
        update();
    }

    TextView tv_type;
    TextView tv_totalCount, tv_totalMoney, tv_totalYunfei, tv_needPay, tv_tuikuan_yuanyin, tv_tuikuan_Remark, tv_youhui, tv_realPay;
    TextView tv_remark, tv_salesName;
    TextView tv_shr, tv_shAddress, tv_jhDate_name, tv_jhDate, tv_wuliushang, tv_expectDeliveryDate, tv_deliveryMode;
    View layout_shr, layout_shAddress, layout_tuikuan;
    View layout_kaipiao;
    View layout_yunfei;//运费
    View layout_youhuiquan;//优惠券
    View layout_date;
    TextView tv_kaipiao, tv_youhuiquan;

    TextView tv_slcaozuoren, tv_slcaozuoTime, tv_slResult, tv_slRemark;
    View layout_slInfo;

    private void initTopBar() {
        // Inflates the summary header, looks up its views, and creates the three header list
        // adapters before any data arrives. ui() and handleSfList call notifyDataSetChanged on
        // those adapters, so they must exist first. The header is then added above the goods rows.
        View v = api.getView(activity, R.layout.a_activity_common_detail_dinghuo_dingdan);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);

        tv_type = (TextView) v.findViewById(R.id.tv_type);
        layout_shr = v.findViewById(R.id.layout_shr);
        layout_expectDeliveryDate = v.findViewById(R.id.layout_expectDeliveryDate);
        layout_expeditedDelivery = v.findViewById(R.id.layout_expeditedDelivery);
        layout_wuliushang = v.findViewById(R.id.layout_wuliushang);
        layout_shAddress = v.findViewById(R.id.layout_shAddress);
        tv_salesName = (TextView) v.findViewById(R.id.tv_salesName);
        tv_remark = (TextView) v.findViewById(R.id.tv_remark);
        tv_jhDate = (TextView) v.findViewById(R.id.tv_jhDate);
        tv_deliveryMode = (TextView) v.findViewById(R.id.tv_deliveryMode);
        tv_shr = (TextView) v.findViewById(R.id.tv_shr);
        tv_expectDeliveryDate = (TextView) v.findViewById(R.id.tv_expectDeliveryDate);
        tv_wuliushang = (TextView) v.findViewById(R.id.tv_wuliushang);
        tv_jhDate_name = (TextView) v.findViewById(R.id.tv_jhDate_name);
        tv_totalCount = (TextView) v.findViewById(R.id.tv_totalCount);
        tv_totalYunfei = (TextView) v.findViewById(R.id.tv_totalYunfei);
        tv_youhui = (TextView) v.findViewById(R.id.tv_youhui);
        tv_totalMoney = (TextView) v.findViewById(R.id.tv_totalMoney);
        tv_totalOverbookAmount = (TextView) v.findViewById(R.id.tv_totalOverbookAmount);
        layout_totalOverbookAmount = v.findViewById(R.id.layout_totalOverbookAmount);
        tv_needPay = (TextView) v.findViewById(R.id.tv_needPay);
        tv_realPay = (TextView) v.findViewById(R.id.tv_realPay);
        tv_shAddress = (TextView) v.findViewById(R.id.tv_shAddress);
        layout_paylist = v.findViewById(R.id.layout_paylist);
        layout_shifujine = v.findViewById(R.id.layout_shifujine);//实付金额
        layout_sfDetail = v.findViewById(R.id.layout_sfDetail);
        layout_kaipiao = v.findViewById(R.id.layout_kaipiao);
        layout_invoiceApply = v.findViewById(R.id.layout_invoiceApply);
        tv_kaipiao = (TextView) v.findViewById(R.id.tv_kaipiao);
        tv_invoiceName = (TextView) v.findViewById(R.id.tv_invoiceName);
        layout_yunfei = v.findViewById(R.id.layout_yunfei);//运费
        tv_tuikuan_yuanyin = (TextView) v.findViewById(R.id.tv_tuikuan_yuanyin);
        tv_tuikuan_Remark = (TextView) v.findViewById(R.id.tv_tuikuan_Remark);
        layout_tuikuan = v.findViewById(R.id.layout_tuikuan);
        layout_youhuiquan = v.findViewById(R.id.layout_youhuiquan);
        tv_youhuiquan = (TextView) v.findViewById(R.id.tv_youhuiquan);
        layout_orderPlan = v.findViewById(R.id.layout_orderPlan);
        tv_order_spTypeName = (TextView) v.findViewById(R.id.tv_order_spTypeName);
        tv_order_planTitle = (TextView) v.findViewById(R.id.tv_order_planTitle);

        layout_jifen_dikou = v.findViewById(R.id.layout_jifen_dikou);
        tv_jifen_dikou = (TextView) v.findViewById(R.id.tv_jifen_dikou);
        layout_jifen = v.findViewById(R.id.layout_jifen);
        tv_totalIntegral = (TextView) v.findViewById(R.id.tv_totalIntegral);

        tv_expeditedDelivery = (TextView) v.findViewById(R.id.tv_expeditedDelivery);
        tv_totalWeight = (TextView) v.findViewById(R.id.tv_totalWeight);
        tv_totalVolume = (TextView) v.findViewById(R.id.tv_totalVolume);

        layout_date = v.findViewById(R.id.layout_date);

        layout_dinghuoOrderAttr = v.findViewById(R.id.layout_dinghuoOrderAttr);
        initOrderAttrList((XFixHeightListView) v.findViewById(R.id.listview_orderAttr));

        listview_paytype = (XFixHeightListView) v.findViewById(R.id.listview_paytype);
        initPayTypeList();

        listview_sf = (XFixHeightListView) v.findViewById(R.id.listview_sf);
        initListView();

        // The invoice, invoice application and acceptance rows send taps to onClick here; the
        // overbook row gets its listener only in ui(), when its amount is positive.
        v.findViewById(R.id.layout_moreBar).setOnClickListener(this);
        v.findViewById(R.id.layout_kaipiao).setOnClickListener(this);
        v.findViewById(R.id.layout_invoiceApply).setOnClickListener(this);

        layout_slInfo = v.findViewById(R.id.layout_slInfo);
        layout_slInfo.setOnClickListener(this);
        tv_slcaozuoren = (TextView) v.findViewById(R.id.tv_slcaozuoren);
        tv_slcaozuoTime = (TextView) v.findViewById(R.id.tv_slcaozuoTime);
        tv_slResult = (TextView) v.findViewById(R.id.tv_slResult);
        tv_slRemark = (TextView) v.findViewById(R.id.tv_slRemark);
        iv_sl = v.findViewById(R.id.iv_sl);

        layout_linePlan = v.findViewById(R.id.layout_linePlan);
        tv_plateNumber = (TextView) v.findViewById(R.id.tv_plateNumber);
        tv_driverName = (TextView) v.findViewById(R.id.tv_driverName);
        tv_logistics = (TextView) v.findViewById(R.id.tv_logistics);
        tv_lineVolume = (TextView) v.findViewById(R.id.tv_lineVolume);
        tv_lineVolumeUnit = (TextView) v.findViewById(R.id.tv_lineVolumeUnit);

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(v);
    }

    TextView tv_jifen_dikou;

    TextView tv_plateNumber, tv_driverName, tv_logistics, tv_lineVolume, tv_lineVolumeUnit;
    TextView tv_totalVolume;
    TextView tv_totalWeight;
    TextView tv_expeditedDelivery;
    TextView tv_totalIntegral;

    String orderNo;
    /**
     * Filled from the refund remark screen's result and passed back to it the next time it opens.
     */
    public String tuikuanremark;
    public String tuikuanYuanyin;
    public String tuikuanYuanyinCode;

    /**
     * Fills a full-screen popup with invoice header fields. Type 1 also shows the application
     * status and code and sets the title to "开票申请"; ui() passes 0 for the plain invoice header.
     */
    private PopupWindow getInvoiceInfoPop(Bean_DataLine_kaipiaoList bean, int type, String invoiceStatus, String invoiceCode) {
        View view = api.getView(activity, R.layout.c_pop_dinghuodetail_kaipiao_info);
        ((TextView) view.findViewById(R.id.tv_fptype)).setText(bean.typeName);
        ((TextView) view.findViewById(R.id.tv_fptaitou)).setText(bean.name);
        ((TextView) view.findViewById(R.id.tv_shuihao)).setText(bean.taxpayerNumber);
        ((TextView) view.findViewById(R.id.tv_khyinhang)).setText(bean.bank);
        ((TextView) view.findViewById(R.id.tv_yhzhanghao)).setText(bean.bankAccount);
        ((TextView) view.findViewById(R.id.tv_zcdizhi)).setText(bean.address);
        ((TextView) view.findViewById(R.id.tv_zcdianhua)).setText(bean.phone);
        ((TextView) view.findViewById(R.id.tv_email)).setText(bean.email);
        ((TextView) view.findViewById(R.id.tv_sjdizhi)).setText(bean.receivingAdress);
        ((TextView) view.findViewById(R.id.tv_sjren)).setText(bean.receivingName);
        ((TextView) view.findViewById(R.id.tv_shuojihao)).setText(bean.receivingPhone);

        if (type == 1) {
            view.findViewById(R.id.layout_invoiceStatus).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_invoiceRecord).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_invoiceStatus)).setText(invoiceStatus);
            ((TextView) view.findViewById(R.id.tv_invoiceCode)).setText(invoiceCode);
            ((TextView) view.findViewById(R.id.tv_title)).setText("开票申请");
        }

        // The background area and the close icon both dismiss the popup; the lambdas capture the
        // final pop.
        final PopupWindow pop = api.createPopupWindowFullScreen(view, true, true);
        // 关闭弹窗
        view.findViewById(R.id.layout_kaipiao_space).setOnClickListener((view1) -> pop.dismiss());
        view.findViewById(R.id.iv_kaopiao_close).setOnClickListener((view12) -> pop.dismiss());
        return pop;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&&requestCode==333){
            if (data!=null){
                tuikuanremark = data.getStringExtra("0");
                tuikuanYuanyin = data.getStringExtra("1");
                tuikuanYuanyinCode = data.getStringExtra("2");

                showLoad();
                apii.tuikuanForDinghuoOrder(activity, orderId, tuikuanremark, tuikuanYuanyinCode, baseResponse);
            }
        }

    }

    /**
     * The shared result handler for cancel, refund, refund cancel and receive-complete requests.
     * Success calls update(), which shows its own loader, and failure hides the loader and shows
     * the message.
     */
    private XResponseListener2<BaseResponse_Reabam> baseResponse = new XResponseListener2<BaseResponse_Reabam>() {
        @Override
        public void succeed(BaseResponse_Reabam tResult, Map<String, String> headers) {
            update();
        }

        @Override
        public void failed(String failMsgCode, String failMsg) {
            hideLoad();
            toast(failMsg);
        }
    };
}
