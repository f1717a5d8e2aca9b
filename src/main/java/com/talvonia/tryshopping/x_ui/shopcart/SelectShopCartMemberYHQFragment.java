/*
 * Shows one tab of a member coupon picker and tracks what the user picks in it. The bundle's tag
 * ("兑换", "现金" or "运费") chooses which list is loaded: getMemberYouhuiquan_buyNow is called with
 * type 2, 1 or 3 and the cart key. On the "现金" tab, picks are kept locally in selectCoupons,
 * grouped by couponId. On the "运费" tab, picks only flip isUserSelect flags. On the "兑换" tab, each
 * pick or cancel is sent to the server and the list is then reloaded through update(). Every
 * selection path first sets currantItem and then calls selectCoupon, and preCoupons remembers the
 * previous pick. setTabTitle runs once per instance: it writes the count into the host activity's
 * tab and may preselect that activity's optimalCoupon.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewFragment;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Cash_Coupon;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Bean_Coupons;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Bean_Data;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Bean_select_coupons;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Response_gwc_youhuiquan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectShopCartMemberYHQFragment extends XBaseRecyclerViewFragment {


    /**
     * Read from bundle key "0"; its value picks the loader in update(), the tab index in
     * setTabTitle and the selection rules in selectCoupon.
     */
    String tag;

    /**
     * Parsed from the JSON in bundle key "1" only when that string is non-empty; otherwise it
     * stays null and handleSelectCoupon does nothing.
     */
    public List<Bean_Cash_Coupon> cartCoupon;

    /**
     * Backing list of the adapter, which reads it by position; each successful load clears and
     * refills it.
     */
    public List<Bean_Coupons> list = new ArrayList<>();

    /**
     * One entry per couponId on the "现金" tab, each holding the couponSkus picked under that id,
     * capped by its couponCanUseQty.
     */
    public List<Bean_select_coupons> selectCoupons = new ArrayList<>();
    /**
     * Coupon being acted on; onItemClick and setTabTitle set it before calling selectCoupon, which
     * reads it without a null check.
     */
    Bean_Coupons currantItem;

    /**
     * Exchange coupons the server reports as applied, meaning those with a non-empty itemKey;
     * selectCoupon compares its size with couponCanUseQty.
     */
    private List<Bean_Coupons> selectCoupon_duihuan = new ArrayList<>();

    /**
     * Read from bundle key "2" and sent with every coupon list request.
     */
    private String shopCartKey;

    /**
     * Reads the three bundle arguments, turns off pull-to-refresh for the "现金" and "运费" tabs, and
     * installs the no-data view. That view starts visible, and a load that returns rows hides it.
     */
    @Override
    public void setView(View view) {
        setXTitleBar_Hide();
        tag = getBundleOfFragment().getString("0");
        String webCartCoupons = getBundleOfFragment().getString("1");
        if (!TextUtils.isEmpty(webCartCoupons)) {
            cartCoupon = XJsonUtils.jsonToListX(webCartCoupons, Bean_Cash_Coupon.class);
        }
        shopCartKey = getBundleOfFragment().getString("2");
        if ("现金".equals(tag) || "运费".equals(tag)) {
            setSwipeRefreshLayoutEnable(false);
        }

        // Top padding gives the first card some spacing, since getRecyclerViewDividerHeight
        // returns 0.
        recyclerview.setPadding(0, api.dp2px(5), 0, 0);

        View noDataView = api.getView(getActivity(), R.layout.c_list_no_data);
        ((ImageView) noDataView.findViewById(R.id.iv_nodata_message)).setImageResource(R.mipmap.meiyoukeshiyongyouhuiquan);
        ((TextView) noDataView.findViewById(R.id.tv_nodata_message)).setText("没有可以使用的优惠券哦~");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(params);
        layout_noData.addView(noDataView);
        layout_noData.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the loader and dispatches on tag; a tag other than the three known values starts no
     * request.
     */
    @Override
    public void update() {
        showLoad();
        if ("兑换".equals(tag)) {
            getMemberDuiHuanQuan();
        } else if ("现金".equals(tag)) {
            getMemberXianJinQuan();
        } else if ("运费".equals(tag)) {
            getMemberYunFeiQuan();
        }
    }

    private void getMemberXianJinQuan() {
        // Type 1 requests the cash and discount coupons.
        apii.getMemberYouhuiquan_buyNow(getActivity(), 1, shopCartKey, new XResponseListener2<Response_gwc_youhuiquan>() {
            @Override
            public void succeed(Response_gwc_youhuiquan response, Map<String, String> responseHeader) {
                hideLoad();
                // Clearing before addAll makes a reload replace the rows rather than append to
                // them; a null data or coupons field leaves the list empty and the no-data view
                // shown.
                list.clear();
                if (response.data != null && response.data.coupons != null) {
                    list.addAll(response.data.coupons);
                }
                // handleSelectCoupon runs before setTabTitle, so the cart's own selection is applied
                // before the optimal coupon is preselected.
                handleSelectCoupon();
                setTabTitle();
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Last coupon picked. selectXianJinQuan checks its couponType to decide which earlier picks to
     * drop, selectYunFeiQuan checks its useLimit, and the exchange branch compares its couponId.
     */
    private Bean_Coupons preCoupons;

    //标记上次选择多个现金券/一个折扣券

    private void handleSelectCoupon() {
        // Rebuilds the cart's current selection. Each cart coupon becomes a selectCoupons entry,
        // and every list row whose couponSku is in that coupon's couponSkus is flagged as
        // selected. For example, a cart coupon with skus [A, B] flags rows A and B and leaves
        // preCoupons on B.
        if (cartCoupon == null) {
            return;
        }
        for (Bean_Cash_Coupon coupon : cartCoupon) {
            Bean_select_coupons item = new Bean_select_coupons();
            item.couponId = coupon.couponId;
            item.couponSkus = coupon.couponSkus;
            // Milliseconds at build time; entries created in the same pass can get the same value.
            item.calculateIndex = XDateUtils.getCurrentTime_ms();//当时的毫秒
            item.couponCanUseQty = coupon.couponCanUseQty;
            item.couponAmount = coupon.couponAmount;

            selectCoupons.add(item);

            // The break stops at the first row matching each sku and moves on to the next sku.
            for (String couponSku : coupon.couponSkus) {
                for (Bean_Coupons coupons : list) {
                    if (couponSku.equals(coupons.couponSku)) {
                        coupons.isUserSelect = true;
                        preCoupons = coupons;
                        break;
                    }
                }
            }
        }

    }

    private void getMemberDuiHuanQuan() {
        // Type 2 requests the exchange coupons; their selection state comes from the server, not
        // from cartCoupon.
        apii.getMemberYouhuiquan_buyNow(getActivity(), 2, shopCartKey, new XResponseListener2<Response_gwc_youhuiquan>() {
            @Override
            public void succeed(Response_gwc_youhuiquan response, Map<String, String> responseHeader) {
                hideLoad();
                setSwipeRefreshLayoutIsRefreshing(false);
                list.clear();
                if (response.data != null && response.data.coupons != null) {
                    list.addAll(response.data.coupons);
                }
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

                // Selection is rebuilt from the server's answer, so after a use or cancel call the
                // flags match what the server applied. A non-empty itemKey marks an applied
                // coupon, and preCoupons ends on the last applied row.
                preCoupons = null;
                selectCoupon_duihuan.clear();

                for (Bean_Coupons list1 : list) {
                    if (!TextUtils.isEmpty(list1.itemKey)) {
                        list1.isUserSelect = true;
                        preCoupons = list1;
                        selectCoupon_duihuan.add(list1);
                    }
                }
                setTabTitle();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    private void getMemberYunFeiQuan() {
        // Type 3 requests the freight coupons.
        apii.getMemberYouhuiquan_buyNow(getActivity(), 3, shopCartKey, new XResponseListener2<Response_gwc_youhuiquan>() {
            @Override
            public void succeed(Response_gwc_youhuiquan response, Map<String, String> responseHeader) {
                hideLoad();
                setSwipeRefreshLayoutIsRefreshing(false);
                list.clear();
                if (response.data != null && response.data.coupons != null) {
                    list.addAll(response.data.coupons);
                }
                setTabTitle();
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

                // selectedStatus 1 marks the rows the server preselected. setTabTitle has already
                // run at this point, but it never preselects on this tab.
                for (Bean_Coupons list1 : list) {
                    if (list1.selectedStatus == 1) {
                        list1.isUserSelect = true;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    /**
     * Set once setTabTitle gets past its activity check, so later reloads, such as those after an
     * exchange call, neither rewrite the tab count nor apply optimalCoupon again.
     */
    private boolean isInit;

    private void setTabTitle() {
        if (isInit) {
            return;
        }
        // The cast requires the host to be SelectShopCartMemberYHQActivity. A null activity
        // returns before isInit is set, so a later load can still fill in the title.
        SelectShopCartMemberYHQActivity parentActivity = (SelectShopCartMemberYHQActivity) getActivity();
        if (parentActivity == null) {
            return;
        }
        isInit = true;
        if ("现金".equals(tag)) {
            parentActivity.setTabTitle(0, "现金券/折扣券(" + list.size() + ")");
        } else if ("兑换".equals(tag)) {
            parentActivity.setTabTitle(1, "兑换券(" + list.size() + ")");
        } else if ("运费".equals(tag)) {
            parentActivity.setTabTitle(2, "运费券(" + list.size() + ")");
        }
        if (parentActivity.optimalCoupon == null) {
            return;
        }
        // && binds tighter than ||, so the test reads: the "现金" tab with optimalCoupon type 0 or
        // 1, or the "兑换" tab with type 2.
        if ("现金".equals(tag) &&
                (parentActivity.optimalCoupon.couponType == 0 || parentActivity.optimalCoupon.couponType == 1)
                || "兑换".equals(tag)
                && parentActivity.optimalCoupon.couponType == 2) {
            for (Bean_Coupons coupons : list) {
                // Each unselected row whose couponSku equals the optimal one goes through the
                // normal selectCoupon rules. On the "兑换" tab that starts a server call and a
                // reload.
                if (coupons.couponSku.equals(parentActivity.optimalCoupon.couponSku) && !coupons.isUserSelect) {
                    currantItem = coupons;
                    selectCoupon();
                }
            }
        }
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Binds each row from list; layout_xiangqing is registered as a separately clickable child
        // so it can toggle the detail text.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_member_coupon_item, new int[]{R.id.layout_xiangqing}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Coupons itemData = list.get(position);
                holder.setVisibility(R.id.tv_tip, View.GONE);
                // Shows the selected or unselected icon, which an unavailable coupon overrides
                // with its own icon. tv_tip appears only when the coupon is unavailable but
                // memberPriceAvailable is true.
                holder.setImageView(R.id.iv_shape, itemData.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);

                if (!itemData.available) {
                    holder.setImageView(R.id.iv_shape, R.mipmap.bunengxuan_01);
                    if (itemData.memberPriceAvailable) {
                        holder.setVisibility(R.id.tv_tip, View.VISIBLE);
                    }
                }
                holder.setVisibility(R.id.tv_orderMoney, itemData.isShowDetail ? View.VISIBLE : View.GONE);
                // useLimitType 0 shows an amount threshold and 1 shows an item count; any other
                // value gives empty text. For example, type 0 with useLimitAmt 100 shows "满" plus
                // the formatted 100 plus "元可用".
                holder.setTextView(R.id.tv_limit, itemData.useLimitType == 0 ? String.format("满%s元可用", XNumberUtils.formatDoubleX2(itemData.useLimitAmt)) : itemData.useLimitType == 1 ? String.format("满%s件可用", XNumberUtils.formatDoubleX2(itemData.useLimitAmt)) : "");
                holder.setTextView(R.id.tv_orderMoney, TextUtils.isEmpty(itemData.detail) ? "无" : itemData.detail);
                holder.setTextView(R.id.tv_date, String.format("有效期 %s ~ %s", itemData.beginDate, itemData.endDate));

                String tips = "";
                List<String> tags = new ArrayList<>();
                if (itemData.couponType == 0) {
                    holder.setVisibility(R.id.tv_moneyTip, View.VISIBLE);
                    holder.setTextView(R.id.tv_money, XNumberUtils.formatDoubleX(itemData.price));
                    tips = "现金券";
                } else if (itemData.couponType == 1) {
                    holder.setVisibility(R.id.tv_moneyTip, View.GONE);
                    // Every character except the last (the formatted discount) is drawn at 30dip,
                    // and the trailing "折" at 18dip; the true argument makes the sizes dip rather
                    // than pixels.
                    SpannableString sp = new SpannableString(XNumberUtils.formatDoubleX2(itemData.discount) + "折");
                    AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(30, true);
                    AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(18, true);
                    sp.setSpan(bigSpan, 0, sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第2个参数从0开始
                    sp.setSpan(smallSpan, sp.length() - 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setTextView(R.id.tv_money, new SpannedString(sp));
                    tips = "折扣券";
                } else if (itemData.couponType == 2) {
                    holder.setVisibility(R.id.tv_moneyTip, View.GONE);
                    holder.setTextView(R.id.tv_money, "兑换");
                    // Exchange and freight rows blank the limit text that was set above for every
                    // row.
                    holder.setTextView(R.id.tv_limit, "");
                    tips = "兑换券";
                } else if (itemData.couponType == 3) {
                    holder.setTextView(R.id.tv_limit, "");//讲运费券的优惠额度隐藏
                    holder.setVisibility(R.id.tv_moneyTip, View.VISIBLE);
                    holder.setTextView(R.id.tv_money, XNumberUtils.formatDoubleX(itemData.price));
                    tips = "运费券";
                }
                // A couponType outside 0 to 3 leaves tips empty, but one tag is still added.
                tags.add(tips);
                XTagsTextView tagsTextView = (XTagsTextView) holder.getItemView(R.id.tv_tagtext);
                tagsTextView.setTextAndTags(tags, R.layout.c_layout_tags_text, itemData.title);
                tagsTextView.setTextColor(Color.parseColor("#333333"));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // currantItem is set before the switch. A click on the detail area flips
                // isShowDetail, and any other click on the row goes to selectCoupon.
                currantItem = list.get(position);
                switch (v.getId()) {
                    case R.id.layout_xiangqing:
                        currantItem.isShowDetail = !currantItem.isShowDetail;
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        selectCoupon();
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }

    /**
     * On the "兑换" tab a selected row is cancelled on the server, otherwise it is applied on the
     * server. The stacking cap applies only when the previous pick has the same couponId, and it
     * compares couponCanUseQty with the count of all applied exchange coupons; for example, a cap
     * of 2 with two applied shows the toast. That branch redraws through update(), so only the
     * other tabs call notifyDataSetChanged here.
     */
    private void selectCoupon() {
        if ("兑换".equals(tag)) {//兑换券
            if (currantItem.isUserSelect) {//取消选中
                cancelSelectDuiHuanQuan();
            } else {
                if (preCoupons != null && preCoupons.couponId.equals(currantItem.couponId)) {
                    if (currantItem.couponCanUseQty <= selectCoupon_duihuan.size()) {
                        toast("超过可叠加数量.");
                        return;
                    }
                }
                selectDuiHuanQuan();
            }
        } else {//现金券/运费券
            // Unavailable cash and freight coupons ignore taps; a freight deselect only clears the
            // flag.
            if (!currantItem.available) {
                return;
            }
            if (currantItem.isUserSelect) {
                if ("现金".equals(tag)) {
                    cancelXianJinQuan();
                } else {
                    currantItem.isUserSelect = false;
                }
            } else {
                if ("现金".equals(tag)) {
                    selectXianJinQuan();
                } else if ("运费".equals(tag)) {
                    selectYunFeiQuan();
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    //取消选中现金卷
    private void cancelXianJinQuan() {
        // For a cash coupon (type 0), its sku is removed from its group, and the group is dropped
        // once it is empty. For a discount coupon (type 1), the whole group with that couponId is
        // dropped. Returning right after each remove keeps the for-each loop from iterating a list
        // that was just changed.
        currantItem.isUserSelect = false;
        if (currantItem.couponType == 0) {
            for (Bean_select_coupons selectCoupon : selectCoupons) {
                for (String couponSkus : selectCoupon.couponSkus) {
                    if (couponSkus.equals(currantItem.couponSku)) {
                        selectCoupon.couponSkus.remove(couponSkus);
                        if (selectCoupon.couponSkus.size() == 0) {//如果选中的优惠券为空,就删除该对象
                            selectCoupons.remove(selectCoupon);
                        }
                        return;
                    }
                }
            }
        } else if (currantItem.couponType == 1) {
            for (Bean_select_coupons selectCoupon : selectCoupons) {
                if (selectCoupon.couponId.equals(currantItem.couponId)) {
                    selectCoupons.remove(selectCoupon);
                    return;
                }
            }
        }
    }


    //选择运费券
    private void selectYunFeiQuan() {
        // With useLimit 1 (stackable), the first pick is simply selected and returns before
        // preCoupons is set. A pick matching the couponId of an already selected row is added to
        // it. Any other pick clears all flags and selects only the new coupon.
        if (currantItem.useLimit == 1) {
            boolean isYhqWeiYiSPS = false;//标记是否已勾选同种优惠券
            boolean isExist = false;//标记用户是否已经勾选

            for (Bean_Coupons coupon : list) {
                if (!coupon.isUserSelect) {
                    continue;
                }
                isExist = true;
                if (coupon.couponId.equals(currantItem.couponId)) {//可以叠加
                    isYhqWeiYiSPS = true;
                    break;
                }
            }

            if (!isExist) {//首次选择
                currantItem.isUserSelect = true;
                return;
            }

            if (isYhqWeiYiSPS) {//已勾选同种优惠券,可以叠加
                currantItem.isUserSelect = true;

            } else {//非同种优惠券,不可以叠加,只能使用当前优惠券

                toast("非同种类优惠券不可叠加使用");
                for (Bean_Coupons coupon : list) {
                    coupon.isUserSelect = false;
                }
                currantItem.isUserSelect = true;
            }
            preCoupons = currantItem;

        } else {//不可叠加
            // A non-stackable coupon replaces every current pick, with a toast when the previous
            // pick was stackable.
            for (Bean_Coupons coupon : list) {
                coupon.isUserSelect = false;
            }
            currantItem.isUserSelect = true;
            if (preCoupons != null) {
                if (preCoupons.useLimit == 1) {
                    toast("非同种类优惠券不可叠加使用");
                }
            }
            preCoupons = currantItem;
        }

    }

    private void selectXianJinQuan() {
        // A previous discount coupon is unselected and all groups are dropped, because only one
        // discount coupon may be used. Switching from cash to discount clears every flag and
        // group.
        if (preCoupons != null) {
            if (preCoupons.couponType == 1) {//只可以选一张折扣券
                preCoupons.isUserSelect = false;
                selectCoupons.clear();
            } else if (preCoupons.couponType == 0 && currantItem.couponType == 1) {
                for (Bean_Coupons coupons : list) {
                    coupons.isUserSelect = false;
                }
                selectCoupons.clear();
            }
        }

        // Joining an existing group is capped by couponCanUseQty. For example, with a cap of 2 and
        // a group already holding [A, B], picking C under the same couponId shows the toast and
        // changes nothing.
        for (Bean_select_coupons selectCoupon : selectCoupons) {
            if (selectCoupon.couponId.equals(currantItem.couponId)) {
                if (selectCoupon.couponCanUseQty <= selectCoupon.couponSkus.size()) {
                    toast("超过可叠加数量.");
                    return;
                }
                selectCoupon.couponSkus.add(currantItem.couponSku);
                currantItem.isUserSelect = true;
                preCoupons = currantItem;
                return;
            }
        }

        // No group exists for this couponId yet, so a new one is started holding only this sku,
        // with couponAmount taken from price.
        currantItem.isUserSelect = true;
        if (preCoupons != currantItem) {
            preCoupons = currantItem;
        }
        Bean_select_coupons coupons = new Bean_select_coupons();
        coupons.couponId = currantItem.couponId;
        coupons.couponCanUseQty = currantItem.couponCanUseQty;
        coupons.couponAmount = currantItem.price;
        List<String> couponSkus = new ArrayList<>();
        couponSkus.add(currantItem.couponSku);
        coupons.couponSkus = couponSkus;
        coupons.calculateIndex = XDateUtils.getCurrentTime_ms();//当时的毫秒

        selectCoupons.add(coupons);

    }


    //选中兑换券
    private void selectDuiHuanQuan() {
        // Applies the coupon on the server. On success update() reloads the list, and the reload
        // derives the flags from itemKey; on failure no local state changes.
        showLoad();
        apii.useDuihuanQuan(getActivity(), currantItem.couponId, currantItem.couponSku, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeader) {
                hideLoad();
                update();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    //取消选中兑换券
    private void cancelSelectDuiHuanQuan() {
        showLoad();
        // Cancels by itemKey, which identifies the applied instance rather than the coupon type.
        apii.cancelDuihuanQuan(getActivity(), currantItem.itemKey, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeader) {
                hideLoad();
                update();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }


    /**
     * getOnClickListenerViewIds returns no ids, so this fragment registers no views for this
     * handler.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


    /**
     * A zero divider height leaves card spacing to the row layout and the recycler's top padding.
     */
    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
