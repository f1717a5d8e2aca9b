/*
 * Shows the benefit packages a member can buy, lets the user pick one, and places the order for
 * it. The member comes in through intent extra "0". setView builds every view and adapter and then
 * calls update, which loads the packages into a two-column grid and selects the first one.
 * Selecting a package (selectYHQ) clears the previous gift choice and may fetch a single automatic
 * gift (getGift) and the coupon list (getYouhuiquan). The gift list can also be replaced from the
 * gift picker screen via onActivityResult. On submit, listGift is turned into commit beans and the
 * order response opens the payment screen. All of these steps share currentItem, list and
 * listGift.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.ui.member.ChongZhiGiftListActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_ChongZhiGift2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_Content_chongzhi_youhuiquan;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_Data_chongzhi_youhuiquan;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_chongZhi_giftList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_chongZhi_youhuiquanList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Bean_MemberBenefitSaleList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Response_quanyiCZ;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Response_quanyiMoneyList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MemberQuanYiMoneyListActivity extends XBaseActivity {

    X1Adapter_ListView adapter_msg;
    X1Adapter_ListView adapter_g;
    XRecyclerViewHelper helper;
    public X1Adapter_ListView adapter_youhuiquan;
    boolean isCangkuEnableUniqueCode, isCangkuEnablePici;
    /**
     * Packages backing the grid. update clears and refills this list on every load, and selectYHQ
     * keeps at most one of its items flagged isUserSelect.
     */
    List<Bean_MemberBenefitSaleList> list = new ArrayList<>();
    /**
     * Gifts for the selected package, each with the quantity to send. getGift fills it with one
     * automatic line, and onActivityResult replaces it with the picker's result. selectYHQ clears
     * it so a previous package's gifts are never submitted, and the submit branch of onClick reads
     * it.
     */
    List<Bean_DataLine_SearchGood2> listGift = new ArrayList<>();
    List<String> listMSG = new ArrayList<>();
    String whsId;
    MemberItemBean member;
    /**
     * Tag handed to apii.isWeiyima and apii.isPici when getGift checks the automatic gift.
     */
    String tag = "TAG_member_chongzhi";
    /**
     * Selected package. It stays null until update selects the first loaded item or the user taps
     * a tile. The gift binder, getGift, getYouhuiquan and submit all read it at the time they run.
     */
    Bean_MemberBenefitSaleList currentItem;
    TextView tv_submit;
    View layout_actionMsg;
    View layout_gift;
    TextView tv_givftMsg, tv_getGift;
    public List<Bean_Content_chongzhi_youhuiquan> listYouhuiquan = new ArrayList<>();
    public View layout_youhuiquan;
    public TextView tv_item_remark;

    @Override
    public int getContentView() {
        return R.layout.a_activity_member_quanyi_money_list;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Listing layout_gift here pairs with the layout_gift case in onClick, which opens the
        // gift picker.
        return new int[]{R.id.layout_gift};
    }

    @Override
    public void setView() {
        // Warehouse and inventory settings are read from shared preferences once, when the view is
        // set up.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // update and onClick both dereference member.memberId, so this screen expects a
        // MemberItemBean in extra "0".
        member = (MemberItemBean) getIntent().getSerializableExtra("0");
        setXTitleBar_CenterText("权益有效期");
        setXTitleBar_RightText("明细");
        setXTitleBar_RightTextColor(R.color.primary_color);
        // Bottom bar is inflated and appended to the footer. tv_submit is given this activity as
        // its listener, which routes taps to the tv_submit case in onClick.
        View bottomBar = api.getView(activity, R.layout.common_bottombar);
        tv_submit = (TextView) bottomBar.findViewById(R.id.tv_submit);
        tv_submit.setText("开通");
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(bottomBar);
        layout_actionMsg = getItemView(R.id.layout_actionMsg);
        layout_gift = getItemView(R.id.layout_gift);
        tv_givftMsg = (TextView) getItemView(R.id.tv_givftMsg);
        tv_getGift = (TextView) getItemView(R.id.tv_getGift);
        layout_youhuiquan = getItemView(R.id.layout_youhuiquan);
        tv_item_remark = (TextView) getItemView(R.id.tv_item_remark);
        // Adapters must exist before update runs. Its callback calls selectYHQ, which notifies
        // helper.adapter and adapter_g.
        initListView();
        initOtherListView();
        update();
    }

    private void initOtherListView() {
        XFixHeightListView lv_g = (XFixHeightListView) getItemView(R.id.listview_g);
        lv_g.setDividerHeight(0);
        // Binds one gift row and its stock hints. Rows are bound again on each
        // notifyDataSetChanged.
        adapter_g = new X1Adapter_ListView(R.layout.d_listview_chongzhi_gift_item2, listGift, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = listGift.get(position);
                holder.setTextView(R.id.tv_giftname, item.itemName);
                holder.setTextView(R.id.tv_giftspec, item.specName);
                holder.setTextView(R.id.tv_giftcount, XNumberUtils.formatDoubleX(item.userSelectQuantity));
                XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_giftheadImg), R.mipmap.default_square, R.mipmap.default_square);

                // Both stock indicators are hidden first so a row never keeps the visibility from
                // an earlier bind.
                holder.setVisibility(R.id.layout_itemPhoto_noCount, View.GONE);
                holder.setVisibility(R.id.tv_kucun, View.GONE);

                // A gift is greyed out and marked as having no stock only when stock is tracked
                // (isStock 1), negative stock is not allowed (isNegativeStock 0) and invQty is
                // exactly 0. With isNegativeStock 1, the same item shows normally.
                if (item.invQty == 0 && item.isStock == 1 && item.isNegativeStock == 0) {//isNegativeStock > 0 不管库存等于多少都是可以点击的
                    holder.setVisibility(R.id.layout_itemPhoto_noCount, View.VISIBLE);

                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#cccccc"));

                    holder.setVisibility(R.id.tv_kucun, View.GONE);
                    // The displayed count is forced to "0" even if userSelectQuantity is higher.
                    holder.setTextView(R.id.tv_giftcount, "0");//只要库存等于0,数量,都清零
                } else {
                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#333333"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#666666"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#999999"));

                    // Stock hints only apply to stock-tracked items that cannot go negative. A
                    // required quantity above stock wins: giftMustQty 3 with invQty 1 shows the
                    // required 3 and the remaining 1. Without a required quantity, a lone gift
                    // whose stock is below currentItem.giveCount shows only the remaining stock.
                    if (item.isStock == 1 && item.isNegativeStock == 0)
                        if (item.giftMustQty > 0 && item.invQty < item.giftMustQty) {//赠品内“不计算库存”赠品
                            holder.setVisibility(R.id.tv_kucun, View.VISIBLE);
                            holder.setTextView(R.id.tv_kucun, "(必选" + item.giftMustQty + "件,剩余库存" + item.invQty + ")");
                        } else if (listGift.size() == 1 && item.invQty < currentItem.giveCount) {//赠品内“计算库存”赠品->计算赠品购买数量
                            holder.setVisibility(R.id.tv_kucun, View.VISIBLE);
                            holder.setTextView(R.id.tv_kucun, "(剩余库存" + item.invQty + ")");
                        }
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        lv_g.setAdapter(adapter_g);

        XFixHeightListView lv_msg = (XFixHeightListView) getItemView(R.id.listivew_msg);
        lv_msg.setDividerHeight(0);
        // Message rows are numbered from one, so position 0 renders as "1." followed by the text.
        // This list starts hidden.
        adapter_msg = new X1Adapter_ListView(R.layout.d_listview_chongzhi_msg, listMSG, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, (position + 1) + "." + listMSG.get(position));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        lv_msg.setAdapter(adapter_msg);
        lv_msg.setVisibility(View.GONE);


        XFixHeightListView listview_youhuiquan = (XFixHeightListView) getItemView(R.id.listview_youhuiquan);
        listview_youhuiquan.setDividerHeight(0);
        // Binds each coupon with its name and a "×" count taken from qty.
        adapter_youhuiquan = new X1Adapter_ListView(R.layout.d_listview_item_chongzhi_youhuiquan, listYouhuiquan, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Content_chongzhi_youhuiquan item = listYouhuiquan.get(position);
                holder.setTextView(R.id.tv_name, item.couponName);
                holder.setTextView(R.id.tv_count, "×" + item.qty);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listview_youhuiquan.setAdapter(adapter_youhuiquan);

    }

    private void initListView() {
        // Package grid on listview_jine. Each tile shows the price, the number of days, and
        // whether it is selected.
        helper = new XRecyclerViewHelper(activity, R.id.listview_jine,
                new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listiview_member_quanyi_money_item, null,
                        new X1BaseListener() {
                            @Override
                            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                                // Tapping a tile makes it the current package. selectYHQ returns
                                // without effect when that tile is already selected, so repeated
                                // taps do not refetch.
                                currentItem = list.get(position);
                                selectYHQ();
                            }

                            @Override
                            public void viewHolder(X1BaseViewHolder holder, int position) {
                                Bean_MemberBenefitSaleList item = list.get(position);
                                // Money is formatted with formatDoubleX2. The tile background
                                // switches between two drawables according to isUserSelect.
                                holder.setTextView(R.id.tv_money, XNumberUtils.formatDoubleX2(item.money));
                                holder.setTextView(R.id.tv_day, item.days + "天");
                                if (item.isUserSelect) {
                                    holder.getItemView(R.id.ll_bg).setBackgroundResource(R.drawable.bg_primary_color_2);
                                } else {
                                    holder.getItemView(R.id.ll_bg).setBackgroundResource(R.drawable.bg_primary_color_1);
                                }
                                int isActivities = item.isActivities;
                                int isPromotion = item.isPromotion;

                                // The activity badge depends on isActivities alone. The time range
                                // is shown only when isPromotion is also 1. Each bound is parsed
                                // with "yyyy-MM-dd HH:mm:ss" and shown as "MM.dd", and a missing
                                // bound becomes an empty side of the "~".
                                if (isActivities == 1) {
                                    holder.setVisibility(R.id.iv_huodong, View.VISIBLE);
                                    String promotionBeginTime = item.promotionBeginTime;
                                    String promotionEndTime = item.promotionEndTime;
                                    String s1 = "";
                                    String s2 = "";
                                    if (!TextUtils.isEmpty(promotionBeginTime)) {
                                        long longOfDate = XDateUtils.getLongOfDate(promotionBeginTime, "yyyy-MM-dd HH:mm:ss");
                                        s1 = XDateUtils.getStringOfDate(new Date(longOfDate), "MM.dd");
                                    }
                                    if (!TextUtils.isEmpty(promotionEndTime)) {
                                        long longOfDate = XDateUtils.getLongOfDate(promotionEndTime, "yyyy-MM-dd HH:mm:ss");
                                        s2 = XDateUtils.getStringOfDate(new Date(longOfDate), "MM.dd");
                                    }

                                    if (isPromotion == 1) {
                                        holder.setVisibility(R.id.tv_chuxiaoTime, View.VISIBLE);
                                        holder.setTextView(R.id.tv_chuxiaoTime, "活动时间:" + s1 + "~" + s2);
                                    } else {
                                        holder.setVisibility(R.id.tv_chuxiaoTime, View.GONE);
                                    }
                                } else {
                                    holder.setVisibility(R.id.iv_huodong, View.GONE);
                                    holder.setVisibility(R.id.tv_chuxiaoTime, View.GONE);
                                }
                            }

                            @Override
                            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                            }
                        }));
        // A 10dp padding goes on every side of the grid, and the helper lays it out as two
        // vertical columns.
        int padding = api.dp2px(10f);
        helper.recyclerView.setPadding(padding, padding, padding, padding);
        helper.setGridToRecyclerView(2, RecyclerView.VERTICAL, false, false);
    }

    /**
     * Applies a new package selection and reloads everything that depends on it.
     */
    private void selectYHQ() {
        // Already-selected packages are ignored. Clearing every flag before setting one keeps a
        // single selection.
        if (currentItem.isUserSelect == false) {
            for (Bean_MemberBenefitSaleList item : list) {
                item.isUserSelect = false;
            }
            currentItem.isUserSelect = true;
            helper.adapter.notifyDataSetChanged();

            // The old gift choice is dropped and the gift button label is reset before any new
            // gift data loads.
            listGift.clear();
            tv_getGift.setText("领赠品");
            adapter_g.notifyDataSetChanged();

            layout_actionMsg.setVisibility(View.VISIBLE);
            tv_item_remark.setText(currentItem.remark);
            // With isGive 1, the gift row and its message are shown. When giftCount is 1, the
            // single gift is fetched and preselected automatically. Otherwise the user picks gifts
            // through layout_gift.
            if (currentItem.isGive == 1) {//权益对应赠品
                layout_gift.setVisibility(View.VISIBLE);
                tv_getGift.setVisibility(View.VISIBLE);
                tv_givftMsg.setText(currentItem.giveItemMsg);
                if (currentItem.giftCount == 1) {//赠一领单品
                    getGift();
                }
            } else {
                layout_gift.setVisibility(View.GONE);
            }

            int isCoupon = currentItem.isCoupon;//是否优惠券

            // The coupon block stays hidden unless the coupon request returns at least one coupon.
            layout_youhuiquan.setVisibility(View.GONE);
            if (isCoupon == 1) {
                getYouhuiquan();
            }

        }
    }

    /**
     * 获取优惠券
     */
    private void getYouhuiquan() {
        // Cleared before the request, so the coupon list only holds the latest response. The
        // adapter is notified only when coupons arrive.
        listYouhuiquan.clear();
        showLoad();
        apii.getQuanyiYouhuiquanList(activity, currentItem.id, new XResponseListener2<Response_chongZhi_youhuiquanList>() {

            @Override
            public void succeed(Response_chongZhi_youhuiquanList response, Map<String, String> map) {
                hideLoad();

                // A null data or content leaves the list empty, which falls into the hidden branch
                // below.
                Bean_Data_chongzhi_youhuiquan data = response.data;
                if (data != null) {
                    List<Bean_Content_chongzhi_youhuiquan> content = data.content;
                    if (content != null) {
                        listYouhuiquan.addAll(content);
                    }
                }
                if (listYouhuiquan.size() != 0) {
                    layout_youhuiquan.setVisibility(View.VISIBLE);
                    adapter_youhuiquan.notifyDataSetChanged();

                    // The gift row is shown even for packages without gifts because it also
                    // carries the coupon message. The total adds every coupon's qty: coupons with
                    // qty 2 and 1 give 3.
                    layout_gift.setVisibility(View.VISIBLE);
                    int allCount = 0;
                    for (Bean_Content_chongzhi_youhuiquan item : listYouhuiquan) {
                        allCount += item.qty;
                    }
                    // With gifts, the coupon count is appended to the gift message set by
                    // selectYHQ, so that text must already be in place. Without gifts, the message
                    // is rebuilt from the package money and the count, and the gift button is
                    // hidden.
                    if (currentItem.isGive == 1) {//有赠品
                        tv_getGift.setVisibility(View.VISIBLE);
                        tv_givftMsg.setText(tv_givftMsg.getText().toString() + "和" + allCount + "张优惠券");
                    } else {
                        tv_getGift.setVisibility(View.GONE);
                        tv_givftMsg.setText("充值满" + XNumberUtils.formatDoubleX(currentItem.money) + ",赠" + allCount + "张优惠券");
                    }
                } else {
                    layout_youhuiquan.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorCode);
                layout_youhuiquan.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the package's gifts and preselects one only when exactly one gift line comes back.
     * Any other count leaves listGift empty.
     */
    private void getGift() {
        showLoad();
        apii.quanyiGiftList(activity, currentItem.id, new XResponseListener<Response_chongZhi_giftList>() {
            @Override
            public void succeed(Response_chongZhi_giftList response) {
                hideLoad();
                List<Bean_DataLine_SearchGood2> list = response.DataLine;

                if (list != null && list.size() == 1) {
                    Bean_DataLine_SearchGood2 itemValue = list.get(0);
                    // When either check on the item returns true, the method stops, listGift stays
                    // empty and the button label is unchanged.
                    if (apii.isWeiyima(tag, itemValue) ||
                            apii.isPici(tag, itemValue)) {
                        return;
                    }
                    // The target quantity is giftMustQty when it is positive, and otherwise the
                    // package's giveCount. Stock at or above the target gives the full target.
                    if (itemValue.giftMustQty > 0) {//必选数量
                        if (itemValue.invQty >= itemValue.giftMustQty) {//库存>=必选数量 -> “不计算库存”赠品
                            itemValue.userSelectQuantity = itemValue.giftMustQty;
                        } else {//库存 < 必选数量-> “不计算库存”赠品
                            // Below target, a stock-limited item (isStock 1, isNegativeStock 0)
                            // gets its stock clamped at zero: giveCount 5 with invQty 2 gives 2,
                            // and invQty -1 gives 0. Any other item still gets the full target.
                            if (itemValue.isStock == 1 && itemValue.isNegativeStock == 0) {//有库存 && 负库存销售==0
                                if (itemValue.invQty < 0) {//库存<0
                                    itemValue.userSelectQuantity = 0;
                                } else {//库存>=0
                                    itemValue.userSelectQuantity = itemValue.invQty;
                                }
                            } else {//无库存
                                itemValue.userSelectQuantity = itemValue.giftMustQty;
                            }
                        }
                    } else {
                        if (itemValue.invQty >= currentItem.giveCount) {//库存>=领取数量-> “计算库存”赠品
                            itemValue.userSelectQuantity = currentItem.giveCount;
                        } else {//库存 <领取数量 ->“计算库存”赠品
                            if (itemValue.isStock == 1 && itemValue.isNegativeStock == 0) {//有库存 && 负库存销售==0
                                if (itemValue.invQty < 0) {//库存<0
                                    itemValue.userSelectQuantity = 0;
                                } else {//库存>=0
                                    itemValue.userSelectQuantity = itemValue.invQty;
                                }
                            } else {//无库存
                                itemValue.userSelectQuantity = currentItem.giveCount;
                            }
                        }
                    }

                    // The gift list is replaced with this single line, and the button label
                    // changes to offer re-picking.
                    listGift.clear();
                    listGift.add(itemValue);
                    adapter_g.notifyDataSetChanged();
                    tv_getGift.setText("重领赠品");
                }
            }

            @Override
            public void failed(int errorCode, String errorTip) {
                hideLoad();
                toast(errorTip);
            }
        });
    }

    /**
     * Loads the member's remaining benefit days and the package list, then auto-selects the first
     * package.
     */
    private void update() {
        showLoad();
        apii.memberQuanYiMoneyList(activity, member.memberId, new XResponseListener<Response_quanyiMoneyList>() {
            @Override
            public void succeed(Response_quanyiMoneyList response) {
                hideLoad();
                // The remaining days are shown as is. A positive count switches the submit label
                // to the renew text; zero or less keeps the open text.
                setTextView(R.id.tv_day, response.memberBenefitDays + "");

                if (response.memberBenefitDays > 0) {
                    tv_submit.setText("续费");
                } else {
                    tv_submit.setText("开通");
                }

                // A null sale list leaves the grid empty and currentItem unchanged.
                list.clear();
                List<Bean_MemberBenefitSaleList> saleList = response.memberBenefitSaleList;
                if (saleList != null) {
                    list.addAll(saleList);
                }
                helper.adapter.notifyDataSetChanged();

                // Selecting the first package right after loading runs selectYHQ, which also
                // fetches its gift and coupons.
                if (list.size() != 0) {
                    currentItem = list.get(0);
                    selectYHQ();
                }

            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_gift:
                // Opens the gift picker with request code 1305, passing the current package and
                // the current gift list as JSON so the picker starts from the existing choice.
                // onActivityResult handles the result under the same code.
                api.startActivityForResultSerializable(activity, ChongZhiGiftListActivity.class, 1305, "TAG_member_quanyi_gift",
                        currentItem, XJsonUtils.obj2String(listGift));
                break;
            case R.id.tv_submit:
                // Each selected gift becomes a commit bean carrying item, spec, batch and barcode
                // lists. The (int) cast drops any fractional part of userSelectQuantity. An empty
                // gift list submits the package with no gifts.
                if (currentItem != null) {
                    List<Bean_ChongZhiGift2> listCommit = new ArrayList<>();
                    for (Bean_DataLine_SearchGood2 item : listGift) {
                        Bean_ChongZhiGift2 bean_commit = new Bean_ChongZhiGift2();
                        bean_commit.itemId = item.itemId;
                        bean_commit.specId = item.specId;
                        bean_commit.quantity = (int) item.userSelectQuantity;
                        bean_commit.batchList = item.batchList;
                        bean_commit.barcodeList = item.barcodeList;
                        listCommit.add(bean_commit);
                    }
                    showLoad();
                    // The order is created for the member and package. Its payAmount, orderNo and
                    // orderId are then passed with the "quanyi" tag and memberId to
                    // PayTypeListActivity.
                    apii.memberQuanYiCZ(activity, member.memberId, currentItem.id, listCommit, new XResponseListener<Response_quanyiCZ>() {
                        @Override
                        public void succeed(Response_quanyiCZ response) {
                            hideLoad();
                            api.startActivitySerializable(activity, PayTypeListActivity.class, false, "quanyi", response.payAmount, response.orderNo, response.orderId, member.memberId);
                        }

                        @Override
                        public void failed(int errorCode, String errorMessage) {
                            hideLoad();
                            toast(errorMessage);
                        }
                    });
                } else {
                    toast("请选择购买.");
                }


                break;
            case R.id.x_titlebar_right_tv:
                // The title bar's right text opens the detail list for this member.
                startActivityWithAnim(MemberQuanyiMXListActivity.class, false, "TAG_Member_quanyi_MX", member.memberId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the gift picker (code 1305) is handled. Other codes and
        // cancellations leave the gifts as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1305) {
                // The picker returns its gift list as JSON in extra "0". That list fully replaces
                // the current gifts rather than being merged with them.
                String jsonString = data.getStringExtra("0");
                listGift.clear();

                List<Bean_DataLine_SearchGood2> tempList = XJsonUtils.jsonToListX(jsonString, Bean_DataLine_SearchGood2.class);
                listGift.addAll(tempList);
                adapter_g.notifyDataSetChanged();
                tv_getGift.setText("重领赠品");
            }

        }
    }
}
