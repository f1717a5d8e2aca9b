/*
 * Shows a paged two-column grid of gifts that a member can redeem with points, along with the
 * member's point balance, and redeems the gift the user taps. Each page load refreshes the balance
 * and either replaces or extends the shared list that the adapter draws from. A tap on the redeem
 * label stores the item in currentGoods and routes it by type. Multi-spec items go to a spec
 * picker. Fixed-BOM, batch and unique-code items first go to an entry screen whose result comes
 * back through onActivityResult and must come to a quantity of exactly 1. The flow then ends in
 * duihuan(), which calls jifenGood and opens MemberIntegraGoodActivity with the response.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.member.IntegralActivity;
import com.talvonia.tryshopping.x_ui.base.X1BasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Bean_GiftInfo_jifengood;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_jifen_good;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_jifen_goodsList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberIntegraActivity extends X1BasePageListActivity {

    /**
     * Backs the adapter. It is cleared when page 1 arrives and appended to for later pages, so
     * positions passed to the adapter callbacks index straight into it.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    /**
     * Set on every tap and then read and updated by getBomItems, the onActivityResult branches and
     * duihuan(). Sub-screen results are applied to whichever item was tapped last.
     */
    Bean_DataLine_SearchGood2 currentGoods;

    // 标识(在数据返回时,判断是哪一个activity返回的)
    String tag = "TAG_Member_jifen_duihuan";

    String whsId;
    boolean isCangkuEnableUniqueCode;//是否启用唯一码
    boolean isCangkuEnablePici;//是否启用批次管理

    String memberId;
    TextView tv_intergra;

    @Override
    public void initializeView() {

        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        // The member id comes from intent extra "0". It is forwarded to the goods list request,
        // the spec picker, the redemption call and the points detail screen.
        memberId = getIntent().getStringExtra("0");

        setXTitleBar_CenterText("会员积分");
        setXTitleBar_RightText("明细");
        setXTitleBar_RightTextColor(R.color.talvonia_color_4);
        // The inflated top bar holds tv_intergra, which each successful page load overwrites with
        // the member's current point balance.
        View topbar = api.getView(activity, R.layout.c_topbar_member_integra);
        tv_intergra = (TextView) topbar.findViewById(R.id.tv_intergra);
        layout_topbar.addView(topbar);

        // 列表
        setGridToRecyclerView(2, 1, false, false);
        // Adds 8dp of horizontal padding on both sides of the two-column grid set up on the line
        // above.
        recyclerview.setPadding(api.dp2px(8), 0, api.dp2px(8), 0);

    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Requests one page of redeemable goods for this member. The listener turns off the
        // refresh spinner on both success and failure.
        apii.getJFGoodsList(activity, pageIndex, memberId, new XResponseListener<Response_jifen_goodsList>() {
            @Override
            public void succeed(Response_jifen_goodsList response) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // The page index and page count are taken from the response rather than from the
                // requested pageIndex, so the list logic below follows what the server reports.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                double integraCount = response.integral;
                tv_intergra.setText(XNumberUtils.formatDoubleX2(integraCount));
                List<Bean_DataLine_SearchGood2> newList = response.DataLine;

                // Page 1 replaces the list, as on a pull-to-refresh, and later pages append to it.
                // A null DataLine leaves the list as it was, but the adapter is still notified.
                if (PageIndex == 1) list.clear();
                if (newList != null) {
                    for (Bean_DataLine_SearchGood2 bean : newList) {
                        // Fills itemName from giftName and blanks unit on each item. The copies of
                        // currentGoods later sent to the batch and BOM screens carry these values.
                        bean.itemName = bean.giftName;
                        bean.unit="";

                        list.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void failed(int code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f4f4f4;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Registers tv_duihuan as a clickable child view, so onItemClick receives that label as v
        // when it is tapped.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_member_jifen_good, new int[]{R.id.tv_duihuan}, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);

                // imageView
                XGlideUtils.loadImage(activity, bean.imageUrlFull, holder.getImageView(R.id.iv_photo), R.mipmap.default_square, R.mipmap.default_square);
                // 商品名称
                holder.setTextView(R.id.tv_title, bean.giftName);

                // 积分+价格
                if (bean.price == 0) {
                    // When price is 0 only points are shown. Otherwise the price is appended
                    // through plain string concatenation, so a double such as 5 appears as Java
                    // prints it, "5.0", with no formatting.
                    holder.setTextView(R.id.tv_jifen, XNumberUtils.formatDoubleX2(bean.integral) + "积分");
                } else {
                    holder.setTextView(R.id.tv_jifen, XNumberUtils.formatDoubleX2(bean.integral) + "积分+¥" + bean.price);
                }
                // 原价
                holder.setTextView(R.id.tv_yuanjia, "¥" + XNumberUtils.formatDouble(2, bean.salePrice));
                // 原价删除线
                api.setTextDeleteLine(holder.getTextView(R.id.tv_yuanjia), true);
                // canExchange是否可兑换
                if (!bean.canExchange) {
                    // Items that cannot be exchanged get the grey "不可兑" label and return early,
                    // skipping the stock checks below.
                    holder.setTextView(R.id.tv_duihuan, "不可兑");
                    holder.getTextView(R.id.tv_duihuan).setBackgroundResource(R.drawable.bg_ccc_25);
                    return;
                }
                String sourceTypeCode = bean.sourceTypeCode;
                double quantity = bean.quantity;
                double invQty = bean.invQty;
                int isNegativeStock = bean.isNegativeStock;
                int isStock = bean.isStock;
                boolean isDuihuan;
                // For a non-gift source type, or a null one, both quantity and invQty must be
                // positive. For "gift" with isStock 0 only quantity matters. Otherwise stock may
                // also be covered by isNegativeStock == 1. Example: a gift with isStock 1,
                // quantity 3, invQty 0 and isNegativeStock 1 shows "兑换".
                if (sourceTypeCode == null || !sourceTypeCode.equals("gift")) {
                    if (quantity > 0 && invQty > 0) {
                        isDuihuan = true;
                    } else {
                        isDuihuan = false;
                    }
                } else {
                    if (isStock == 0) {
                        //不需校验库存
                        if (quantity > 0) {
                            isDuihuan = true;
                        } else {
                            isDuihuan = false;
                        }
                    } else {
                        //校验库存
                        if (quantity > 0 && (invQty > 0 || isNegativeStock == 1)) {
                            isDuihuan = true;
                        } else {
                            isDuihuan = false;
                        }
                    }
                }

                // The label text set here is the same text onItemClick compares against, so the
                // two strings must stay identical.
                if (isDuihuan) {
                    holder.setTextView(R.id.tv_duihuan, "兑换");
                    holder.getTextView(R.id.tv_duihuan).setBackgroundResource(R.drawable.bg_primary_color_3);
                } else {
                    holder.setTextView(R.id.tv_duihuan, "已兑完");
                    holder.getTextView(R.id.tv_duihuan).setBackgroundResource(R.drawable.bg_e4e4e4_2);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, final int position) {

                // currentGoods is updated before the label check, so a tap on an item that cannot
                // be redeemed still replaces the previously selected item.
                currentGoods = list.get(position);
                int specType = currentGoods.specType;

                if (v.getId() == R.id.tv_duihuan) {
                    // Only the exact label "兑换" continues. "不可兑" and "已兑完" are ignored, which
                    // makes the label text act as the redeemable state.
                    if (!((TextView) v).getText().toString().trim().equals("兑换")) return;

                    //多规格商品
                    if (specType != 0) {
                        // Multi-spec items are passed to the spec picker by their ids and do not
                        // come back through onActivityResult here.
                        startActivityWithAnim(MemberIntegraGoodMoreSpecSelectActivity.class, false, memberId, currentGoods.id, currentGoods.sourceTypeCode, currentGoods.coponsId, currentGoods.itemId, currentGoods.specId);
                        return;
                    } else {
                        // The checks run in this order, fixed BOM, then batch, then unique code,
                        // and the first that matches decides the path. Items that match none are
                        // redeemed directly.
                        if (apii.isBom_Guding(tag, currentGoods)) {//固定bom
                            getBomItems("+");
                        } else if (apii.isPici(tag, currentGoods)) {
                            // A JSON round-trip makes a separate copy, so setting quantity to 1
                            // for the batch screen (request 822) leaves currentGoods unchanged.
                            Bean_DataLine_SearchGood2 bean = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentGoods), Bean_DataLine_SearchGood2.class);
                            bean.quantity = 1d;
                            //  批次编辑页面(自定义编辑页面)
                            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(bean), "11111");
                        } else if (apii.isWeiyima(tag, currentGoods)) {
                            //  唯一码
                            Intent intent3 = AddUniqueCodeActivity.createIntent(activity, tag, currentGoods);
                            // Request 565 sends the unique-code entry screen's result to the first
                            // branch of onActivityResult.
                            startActivityForResult(intent3, 565);
                        } else {
                            duihuan();
                        }
                    }

                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }

    /**
     * The parameter named tag hides the field, which is why the body uses
     * MemberIntegraActivity.this.tag for the apii checks and the screen launch.
     */
    private void getBomItems(final String tag) {
        showLoad();
        apii.bomDetail(activity, currentGoods.bomId, null, new XResponseListener2<Response_pandian_bom_detail>() {
            @Override
            public void succeed(Response_pandian_bom_detail response, Map<String, String> headerMap) {
                hideLoad();
                List<Bean_DataLine_SearchGood2> dataLine = response.DataLine;
                // An empty or missing component list stops here with a toast, and nothing is
                // redeemed.
                if (dataLine == null || dataLine.size() == 0) {
                    toast("bom商品明细为空.");
                    return;
                }
                // The whole BOM is routed to the component screen as soon as any single component
                // matches apii.isPici or apii.isWeiyima.
                boolean isPiciWeiyima = false;
                for (Bean_DataLine_SearchGood2 itemData : dataLine) {
                    if (apii.isPici(MemberIntegraActivity.this.tag, itemData) || apii.isWeiyima(MemberIntegraActivity.this.tag, itemData)) {
                        //是否批次、唯一码
                        isPiciWeiyima = true;
                        break;
                    }
                }

                if (isPiciWeiyima) {
                    //含批次/唯一码的bom,进bom明细列表
                    if (currentGoods.userBomItemList != null && currentGoods.userBomItemList.size() != 0) {
                        //1,遍历,给dataLine赋值(把已编辑的可编辑bom,赋值进去)
                        for (Bean_DataLine_SearchGood2 itemData : dataLine) {
                            for (Bean_DataLine_SearchGood2 itemDataUser : currentGoods.userBomItemList) {
                                if (itemData.equals(itemDataUser)) {
                                    itemData.userSelectQuantity = itemDataUser.userSelectQuantity;
                                    itemData.batchList = itemDataUser.batchList;
                                    itemData.barcodeList = itemDataUser.barcodeList;
                                }
                            }
                        }
                    }
                    //2,赋值
                    currentGoods.userBomItemList = dataLine;

                    //3,传值
                    Bean_DataLine_SearchGood2 itemData2 = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentGoods), Bean_DataLine_SearchGood2.class);
                    // The copy sent to BomItemsActivity has its quantity set to 1 and its unit
                    // blanked. Its result returns as request 855.
                    itemData2.quantity = 1d;
                    itemData2.unit = "";
                    api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855, MemberIntegraActivity.this.tag, null, null, XJsonUtils.obj2String(itemData2), null);
                } else {
                    // A BOM with no batch or unique-code components is redeemed right away, but
                    // only when the caller passed "+" (compared case-insensitively).
                    if ("+".equalsIgnoreCase(tag)) {

                        duihuan();

                    }
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Calls jifenGood with the selected item's ids. On success it adds the locally gathered batch,
     * unique-code, BOM and quantity choices to response.giftInfo, then passes the whole response
     * on as a JSON string.
     */
    private void duihuan() {
        showLoad();
        apii.jifenGood(activity, memberId, currentGoods.id, currentGoods.sourceTypeCode, currentGoods.coponsId, currentGoods.itemId, currentGoods.specId, new XResponseListener<Response_jifen_good>() {
            @Override
            public void succeed(Response_jifen_good response) {
                hideLoad();
                Bean_GiftInfo_jifengood bean_giftInfo_jifengood = response.giftInfo;
                // These values come from the sub-screen results stored on currentGoods, so they
                // must be set before the response is serialized below.
                bean_giftInfo_jifengood.isBatch = currentGoods.isBatch;
                bean_giftInfo_jifengood.batchList = currentGoods.batchList;
                bean_giftInfo_jifengood.isUniqueCode = currentGoods.isUniqueCode;
                bean_giftInfo_jifengood.uniqueCodeType = currentGoods.uniqueCodeType;
                bean_giftInfo_jifengood.barcodeList = currentGoods.barcodeList;
                bean_giftInfo_jifengood.bomId = currentGoods.bomId;
                bean_giftInfo_jifengood.bomType = currentGoods.bomType;
                bean_giftInfo_jifengood.userBomItemList = currentGoods.userBomItemList;

                bean_giftInfo_jifengood.userSelectQuantity = currentGoods.userSelectQuantity;

                startActivityWithAnim(MemberIntegraGoodActivity.class, false, XJsonUtils.obj2String(response));
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The right-hand title text "明细" opens the points detail screen for the same member.
            case R.id.x_titlebar_right_tv:
                // 明细

                startActivityWithAnim(IntegralActivity.class, false, memberId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK results are handled. Each branch applies its data to currentGoods, which
        // is still the item tapped before the sub-screen opened.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 565) {
                //  添加或编辑唯一码
                List<Bean_Items_detail_uniqueCode> uiqdatas = XJsonUtils.jsonToListX(intent.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                if (uiqdatas.size() != 1) {
                    toast("录入的唯一码数量不等于1");
                    return;
                }
                List<String> uiqAddDatas = new ArrayList<>();//准备这些数据用来提交
                // The barcode strings go into uiqCodeList and the full code objects into
                // barcodeList. userSelectQuantity is then their count, which the check above makes
                // 1.
                for (Bean_Items_detail_uniqueCode itemData : uiqdatas) {
                    uiqAddDatas.add(itemData.barcode);
                }

                currentGoods.uiqCodeList = uiqAddDatas;
                currentGoods.barcodeList = uiqdatas;

                currentGoods.userSelectQuantity = currentGoods.barcodeList.size();

                duihuan();

            } else if (requestCode == 822) {
                //  批次编辑表单
                List<BeanPdaPici> newPiciDatas = XJsonUtils.jsonToListX(intent.getStringExtra("0"), BeanPdaPici.class);

                // The batch quantities are summed with XNumberUtils.add and compared to exactly 1.
                // Example: 0.5 + 0.5 passes, while 1 + 1 = 2 is rejected.
                double quantityAll = 0;
                for (BeanPdaPici item : newPiciDatas) {
                    quantityAll = XNumberUtils.add(quantityAll, item.userSelectQuantity);
                }
                if (quantityAll != 1) {
                    toast("录入的批次数量不等于1");
                    return;
                }
                currentGoods.batchList = newPiciDatas;
                currentGoods.userSelectQuantity = quantityAll;

                duihuan();

            } else if (requestCode == 855) {
                //bom明细列表
                Bean_DataLine_SearchGood2 itemData = XJsonUtils.json2Obj(intent.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
                // The BOM screen must also return a selected quantity of exactly 1 before
                // redemption goes ahead.
                if (itemData.userSelectQuantity != 1) {
                    toast("录入的固定bom数量不等于1");
                    return;
                }
                // The returned quantity and component list are copied onto currentGoods so that
                // duihuan() can attach them to the gift info.
                currentGoods.userSelectQuantity = itemData.userSelectQuantity;
                currentGoods.userBomItemList = itemData.userBomItemList;
                duihuan();
            }
        }


    }

}
