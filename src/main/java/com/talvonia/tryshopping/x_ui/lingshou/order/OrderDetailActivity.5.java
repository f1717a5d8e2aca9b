package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard2Activity;
import com.talvonia.tryshopping.x_ui.common.ShowTextOverMaxlinesActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.EditItemAttrActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends XBaseRecyclerViewActivity {
    String orderId;
    String tag;
    private String docType;
    private int itemActivityType;
    private String cycleSaleAlias;
    OrderDetailResponse orderDetailResponse;
    List<Bean_DataLine_SearchGood2> list;
    TextView tv_number;

    private int maySupplyingOrder;

    private int isMultipleGuides;
    private boolean isUpdateGuides;
    String orderItemId;
    boolean isCangkuEnablePici;
    boolean isCangkuEnableUniqueCode;

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Views listed in this id array are routed to onItemClick below by view id. A clickable
        // view added to the layout needs its id here and a case in that switch.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_xiaoshou, new int[]{R.id.tv_number, R.id.ll_bmItems_show, R.id.layout_bottomInfoMoreBar_more, R.id.layout_bottomInfoMoreBar_edit, R.id.iv_img}, new X1BaseListener() {
            @Override
            public void viewHolder(final X1BaseViewHolder holder, int position) {
                holder.setVisibility(R.id.line, position == list.size() - 1 ? View.GONE : View.VISIBLE);

                final Bean_DataLine_SearchGood2 item = list.get(position);

                holder.setTextView(R.id.tv_specName, item.specName);
                holder.setVisibility(R.id.tv_specName, TextUtils.isEmpty(item.specName) ? View.GONE : View.VISIBLE);

                XTagsTextView itemView = (XTagsTextView) holder.getItemView(R.id.tv_itemName);
                // productType wins over itemActivityType. The cycle-purchase tag and
                // cycleSaleAlias apply only when productType is none of the listed values.
                if (StringUtil.isNotEmpty(item.productType) && (item.productType.equals("Exchange") || item.productType.equals("Gift"))) {
                    List<String> tagList = new ArrayList<>();
                    tagList.add(item.productTypeName);
                    itemView.setTextAndTags(tagList, R.layout.c_layout_tags_text_type, item.itemName);
                } else if (StringUtil.isNotEmpty(item.productType) && item.productType.equals("ExchangeCoupon")) {
                    List<String> tagList = new ArrayList<>();
                    tagList.add("兑");
                    itemView.setTextAndTags(tagList, R.layout.c_layout_tags_text_type, item.itemName);
                } else if (StringUtil.isNotEmpty(item.productType) && (item.productType.equals("ReserveItem") || item.productType.equals("Deposit"))) {
                    List<String> tagList = new ArrayList<>();
                    tagList.add("预定");
                    itemView.setTextAndTags(tagList, R.layout.c_layout_tags_text_blue, item.itemName);
                } else {
                    if (itemActivityType == 1) {
                        List<String> tagList = new ArrayList<>();
                        tagList.add("周期购");
                        itemView.setTextAndTags(tagList, R.layout.c_layout_tags_text_blue, item.itemName);
                        // tv_specName visibility stays as set from item.specName, so the alias
                        // only shows when specName is non-empty.
                        holder.setTextView(R.id.tv_specName, cycleSaleAlias);
                    } else {
                        itemView.setText(item.itemName);
                    }
                }

                holder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", item.skuBarcode));

                XGlideUtils.loadImage(activity,
                        item.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);

                // Rows are recycled, so the label is hidden first and every branch below only
                // turns it on.
                holder.setVisibility(R.id.tv_daifa,View.GONE);
                if(item.orderitemExpand !=null){
                    if(item.orderitemExpand.supplyingStatus ==1){
                        holder.setVisibility(R.id.tv_daifa,View.VISIBLE);
                        holder.setTextView(R.id.tv_daifa,"代发中");
                        holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#66000000"));
                    }else if(item.orderitemExpand.supplyingStatus ==2){
                        holder.setVisibility(R.id.tv_daifa,View.VISIBLE);
                        holder.setTextView(R.id.tv_daifa,"已代发");
                        holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#66000000"));
                    }
                    else if(item.orderitemExpand.supplyingStatus ==-1&& item.maySupplyingOrder ==1){
                        holder.setVisibility(R.id.tv_daifa,View.VISIBLE);
                        holder.setTextView(R.id.tv_daifa,"代发失败!");
                        holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#f04040"));
                    }

                    // This runs after the supplying labels and overwrites them when it matches.
                    // "生产完成" needs supplyingStatus 0, so it never meets the 1, 2 or -1 labels.
                    // "生产中" has no such test and replaces any of them.
                    if(item.deliveryQuantity == 0){
                        if(!TextUtils.isEmpty(item.orderitemExpand.productionPlanStatus) && item.orderitemExpand.productionPlanStatus.equals("2") && item.orderitemExpand.supplyingStatus == 0 ) {
                            holder.setVisibility(R.id.tv_daifa, View.VISIBLE);
                            holder.setTextView(R.id.tv_daifa, "生产完成");
                            holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#66000000"));

                        }else if(!TextUtils.isEmpty(item.orderitemExpand.productionPlanStatus) && item.orderitemExpand.productionPlanStatus.equals("1")  ){
                            holder.setVisibility(R.id.tv_daifa, View.VISIBLE);
                            holder.setTextView(R.id.tv_daifa, "生产中");
                            holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#66000000"));
                        }
                    }

                }


                holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(item.itemQuantity) + item.itemUnit);
                holder.setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX(item.quantity) + item.unit);
                // The total line is shown only when the stock unit differs from the sale unit,
                // ignoring case. An empty unit hides it as well.
                if (TextUtils.isEmpty(item.unit) || item.unit.equalsIgnoreCase(item.itemUnit)) {
                    holder.setVisibility(R.id.layout_total, View.GONE);
                } else {
                    holder.setVisibility(R.id.layout_total, View.VISIBLE);
                }

                // quantity is a link only for unique-code or batch items outside bookings
                if (apii.isWeiyima(tag, item) || apii.isPici(tag, item)) {
                    // Both branches set underline and colour because a recycled view keeps the
                    // previous row's style. Bookings stay grey, matching the tv_number click,
                    // which does nothing for them.
                    if (!"Booking".equals(docType)) {
                        api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                        holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                    } else {
                        api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                        holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                    }

                } else {
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                    holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                }

                // MItem lines show listPrice, and every other type shows dealPrice.
                holder.setTextView(R.id.tv_price, "￥" + ("MItem".equals(item.productType) ? item.listPrice : item.dealPrice));
                // The price row is hidden only for serviceEquityType 1 without a unified card
                // price.
                holder.setVisibility(R.id.layout_price, item.serviceEquityType == 1 && item.mentityCardUnifiedPrice == false ? View.GONE : View.VISIBLE);
                holder.setTextView(R.id.tv_unit, "/" + item.unit);
                //bom
                List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
                // Expansion is kept per item in userIsShowBom and toggled in onItemClick. The BOM
                // list is built only while expanded.
                if (bmItems != null && bmItems.size() != 0) {
                    holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
                    if (item.userIsShowBom) {
                        holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                        holder.setTextView(R.id.tv_bmItems_show, "收起");
                        holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                        initBomListView((XFixHeightListView) holder.getItemView(R.id.list_bmItems), bmItems, item);
                    } else {
                        holder.setVisibility(R.id.list_bmItems, View.GONE);
                        holder.setTextView(R.id.tv_bmItems_show, "展开");
                        holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
                    }
                } else {
                    holder.setVisibility(R.id.ll_bmItems, View.GONE);
                }


                // bottomInfo
                holder.setVisibility(R.id.layout_bottomInfo, View.VISIBLE);
                {
                    // allBottomInfos and showBottomInfos are dereferenced without a null check, so
                    // both must be non-null lists. The more bar appears only above 5 entries, so
                    // the collapse loop can always copy exactly 5. For example, with 8 entries,
                    // collapsed shows 5 and expanded shows 8.
                    if (item.allBottomInfos.size() > 5) {
                        holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                        holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.VISIBLE);

                        // The label follows the list sizes, not isShowBottomInfoMore. A row whose
                        // showBottomInfos starts as the full list reads "收起更多" even though the
                        // flag is still false.
                        if (item.showBottomInfos.size() < item.allBottomInfos.size()) {
                            holder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "展开更多");//展开更多
                            holder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.ic_more_bottom);//展开更多
                        } else {
                            holder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "收起更多");//收起更多
                            holder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.ic_more_top);//收起更多
                        }

                        if (item.attrs == null || item.attrs.size() == 0) {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                        } else {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                        }
                    } else {
                        holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.GONE);
                        if (item.attrs == null || item.attrs.size() == 0) {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.GONE);
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                        } else {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                        }
                    }

                    if (item.showBottomInfos.size() == 0) {
                        holder.setVisibility(R.id.listview_bottomInfo, View.GONE);
                    } else {
                        holder.setVisibility(R.id.listview_bottomInfo, View.VISIBLE);

                        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listview_bottomInfo);
                        listView.setDividerHeight(0);
                        // A new adapter is set on every bind. Its listener captures this row's
                        // item, so clicks act on the line being shown.
                        listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, item.showBottomInfos, new int[]{}, new X1BaseListener() {
                            @Override
                            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                                Bean_gwc_attr attr = item.showBottomInfos.get(position);
                                // This is recorded before any branch starts a screen, so results
                                // for request codes 10012 and 10014 can be tied to this line.
                                orderItemId = item.id;
                                if (attr.alias.equals("服务导购") && isMultipleGuides == 1) {
                                    onStaffInfoClick(item.staffInfo, 10012);
                                } else if (attr.alias.equals("实收价") && attr.isChange) {
                                    api.startActivityForResultSerializable(activity, CustomKeyBoard2Activity.class, 10014, attr.originalPrice);
                                } else if (api.isOverTextViewMaxlines(holder.getTextView(R.id.tv_moreInfo_value), 2)) {
                                    api.startActivitySerializableWithAnim(activity, ShowTextOverMaxlinesActivity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, attr.alias, attr.value);
                                } else if (item.isUniqueCode == 1 && "Booking".equals(docType) && ("已提数量".equals(attr.alias) || "已配送数量".equals(attr.alias)) && Double.parseDouble(attr.value) != 0 && isCangkuEnableUniqueCode) {
                                    // The trailing argument differs by entry: "3" for picked or
                                    // delivered quantities on a booking, "2" for returned
                                    // quantities, null from the quantity link.
                                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, "3");
                                } else if (item.isBatch == 1 && "Booking".equals(docType) && ("已提数量".equals(attr.alias) || "已配送数量".equals(attr.alias)) && Double.parseDouble(attr.value) != 0 && isCangkuEnablePici) {
                                    startActivityWithAnim(ItemPiciListActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, XJsonUtils.obj2String(item.batchList));
                                } else if (item.isUniqueCode == 1 && "已退数量".equals(attr.alias) && Double.parseDouble(attr.value) != 0 && !"Booking".equals(docType) && isCangkuEnableUniqueCode && item.uniqueCodeType == 0) {
                                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, "2");
                                } else if (item.isBatch == 1 && "已退数量".equals(attr.alias) && Double.parseDouble(attr.value) != 0 && !"Booking".equals(docType) && isCangkuEnablePici) {
                                    startActivityWithAnim(ItemPiciListActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, XJsonUtils.obj2String(item.batchList));
                                }
                            }

                            @Override
                            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                            }

                            @Override
                            public void viewHolder(X1BaseViewHolder holder, int position) {
                                Bean_gwc_attr attr = item.showBottomInfos.get(position);
                                holder.setTextView(R.id.tv_moreInfo_key, attr.alias);
                                // The order-tag entry may take five lines, and all others are
                                // capped at two.
                                if ("点餐标签".equals(attr.alias)) {//点餐标签
                                    TextView textView = holder.getTextView(R.id.tv_moreInfo_value);
                                    textView.setMaxLines(5);
                                } else {
                                    TextView textView = holder.getTextView(R.id.tv_moreInfo_value);
                                    textView.setMaxLines(2);
                                }

                                // Quantity entries get the line's unit appended, and other entries
                                // show the raw value.
                                if ("已提数量".equals(attr.alias) || "已退数量".equals(attr.alias) || "待提数量".equals(attr.alias)
                                        || "已配送数量".equals(attr.alias) || "待配送数量".equals(attr.alias) || "已拣配数量".equals(attr.alias)) {
                                    holder.setTextView(R.id.tv_moreInfo_value, attr.value + item.unit);
                                } else {
                                    holder.setTextView(R.id.tv_moreInfo_value, attr.value);
                                }

                                if ((item.isUniqueCode == 1 && isCangkuEnableUniqueCode && item.uniqueCodeType == 0 && !"Booking".equals(docType))
                                        || (item.isBatch == 1 && isCangkuEnablePici && !"Booking".equals(docType))) {
                                    if ("已退数量".equals(attr.alias) && Double.parseDouble(attr.value) != 0) {
                                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), true);
                                        holder.getTextView(R.id.tv_moreInfo_value).setTextColor(getResources().getColor(R.color.primary_color));
                                    } else {
                                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), false);
                                        holder.getTextView(R.id.tv_moreInfo_value).setTextColor(Color.parseColor("#666666"));
                                    }
                                }

                                if ((item.isUniqueCode == 1 && isCangkuEnableUniqueCode)
                                        || (item.isBatch == 1 && isCangkuEnablePici)) {
                                    if (("已提数量".equals(attr.alias) || "已配送数量".equals(attr.alias)) && Double.parseDouble(attr.value) != 0) {
                                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), true);
                                        holder.getTextView(R.id.tv_moreInfo_value).setTextColor(getResources().getColor(R.color.primary_color));
                                    } else {
                                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), false);
                                        holder.getTextView(R.id.tv_moreInfo_value).setTextColor(Color.parseColor("#666666"));
                                    }
                                } else {
                                    api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), false);
                                    holder.getTextView(R.id.tv_moreInfo_value).setTextColor(Color.parseColor("#666666"));
                                }

                                if (attr.alias.equals("服务导购") && isMultipleGuides == 1) {
                                    holder.setVisibility(R.id.iv_edit, View.VISIBLE);
                                    holder.setImageView(R.id.iv_edit, isUpdateGuides ? R.mipmap.edit_5 : R.mipmap.common_right);
                                } else {
                                    holder.setVisibility(R.id.iv_edit, View.GONE);
                                }

                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getTextView(R.id.tv_moreInfo_value).getLayoutParams();
                                // Weight 0 lets the editable price shrink to its text so the edit
                                // icon sits beside it. Other entries stretch with weight 1.
                                if (attr.alias.equals("实收价") && attr.isChange) {
                                    layoutParams.weight = 0;
                                    holder.setVisibility(R.id.iv_edit, View.VISIBLE);
                                } else {
                                    layoutParams.weight = 1;
                                    holder.setVisibility(R.id.iv_edit, View.GONE);
                                }
                                holder.getTextView(R.id.tv_moreInfo_value).setLayoutParams(layoutParams);
                            }

                        }));
                    }
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // position indexes list directly.
                Bean_DataLine_SearchGood2 item = list.get(position);
                switch (view.getId()) {
                    case R.id.ll_bmItems_show:
                        item.userIsShowBom = !item.userIsShowBom;
                        // The full refresh rebinds the row so it re-reads the toggled flag.
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.layout_bottomInfoMoreBar_more:
                        if (item.isShowBottomInfoMore) {
                            //隐藏
                            item.isShowBottomInfoMore = false;
                            item.showBottomInfos.clear();
                            // This copies the first 5 entries and relies on allBottomInfos holding
                            // more than 5. That holds because the more bar, the only way here, is
                            // shown only in that case.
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
                        // The whole line object is passed on for attribute editing.
                        startActivityWithAnim(EditItemAttrActivity.class, false, tag, item);
                        break;
                    case R.id.iv_img:
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, item.itemId);
                        break;
                    case R.id.tv_number:
                        // Bookings never open the unique-code or batch screens from the quantity.
                        // Unique code is checked before batch.
                        if (!"Booking".equals(docType)) {
                            if (apii.isWeiyima(tag, item)) {
                                api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, null);
                            } else if (apii.isPici(tag, item)) {
                                startActivityWithAnim(ItemPiciListActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, XJsonUtils.obj2String(item.batchList));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }


}
