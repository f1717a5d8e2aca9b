/*
 * Lets the user pick stacked promotions for a retail cart, either for one cart item or for the
 * whole order, depending on the tag passed in the intent. setView reads the tag and the matching
 * cart object, update() fetches the promotion list for that tag, and the shared response listener
 * refills list_show. Each row shows the plan, its coupons and its product list, and can open the
 * gift picker screen. Submit sends a cart-refresh broadcast and closes, and a registered receiver
 * refetches whenever the gift picker broadcasts its update action.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Data_p007;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_GiveCoupons_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartItems;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_Data_gwc;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.diejia_cuxiao.Response_getRetailP008Promotion;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectDieJiaP007P008ForRetailActivity extends XBaseRecyclerViewActivity {


    /**
     * Holds the promotion rows shown by the RecyclerView; the adapter keeps this same instance, so
     * it is cleared and refilled rather than replaced.
     */
    private List<Bean_Data_p007> list_show = new ArrayList<>();
    /**
     * Mode switch read once in setView; only "赠品" and "整单赠品" trigger any fetch, gift navigation or
     * submit action.
     */
    private String tag;
    private Bean_CartItems currentCartItem;//点击的商品的item，p007要用item的相关属性
    private Bean_Data_gwc currentGWC;//p008
    /**
     * Set from the response header on each successful load and read when binding each product
     * row's stock figure.
     */
    private boolean isHasInvQtyKey;//是否有库存的权限key

    @Override
    public void setView() {
        // The receiver is registered here and unregistered in onDestroy, so refresh broadcasts
        // reach this screen only while it exists.
        setXTitleBar_CenterText("叠加促销");
        registerBroadcastReceiver();

        // A missing extra becomes "", so the later equals calls on tag cannot throw, and the
        // screen then fetches nothing.
        String tag = getIntent().getStringExtra("0");
        this.tag = tag == null ? "" : tag;
        if (this.tag.equals("赠品")) {
            // The cart item is only loaded for "赠品" and the whole cart only for "整单赠品"; the other
            // field stays null.
            currentCartItem = (Bean_CartItems) getIntent().getSerializableExtra("1");
        } else if (this.tag.equals("整单赠品")) {
            currentGWC = (Bean_Data_gwc) getIntent().getSerializableExtra("1");
        }

        // The bottom bar's submit button routes into onClick below, since
        // getOnClickListenerViewIds registers no ids.
        View bar = api.getView(activity, R.layout.common_bottombar);
        bar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bar);
    }

    @Override
    public void update() {
        // The "赠品" request is scoped to one cart item by its itemKey and mainSpecId; "整单赠品" asks
        // for order-level promotions with no item arguments.
        if (tag.equals("赠品")) {
            apii.getRetailP007Promotion(activity, currentCartItem.itemKey, currentCartItem.mainSpecId, response);
        } else if (tag.equals("整单赠品")) {
            apii.getRetailP008Promotion(activity, response);
        }
    }

    /**
     * One listener serves both requests, so both endpoints must answer in the
     * Response_getRetailP008Promotion shape whose data is a list of Bean_Data_p007.
     */
    private XResponseListener2<Response_getRetailP008Promotion> response = new XResponseListener2<Response_getRetailP008Promotion>() {
        @Override
        public void succeed(Response_getRetailP008Promotion bean, Map<String, String> map) {
            hideLoad();
            // With no data the old rows stay on screen and the stock flag keeps its previous
            // value.
            if (bean.data == null) return;

            // Read before notifying the adapter so the rebound product rows see the flag from this
            // response.
            isHasInvQtyKey = apii.isHasKeyFromResponseHeader(map, "invQty");

            // Clearing first makes every successful load a full replacement, so a refetch
            // triggered by the receiver cannot duplicate rows.
            list_show.clear();
            if (bean.data != null) {
                list_show.addAll(bean.data);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void failed(String errorCode, String msg) {
            hideLoad();
            // On failure the previous rows stay as they were; only the server message is shown.
            toast(msg);
        }
    };

    //partition1：点击事件
    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra ids are registered through this hook; the submit button's listener is set by
        // hand in setView.
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Each row uses the shared gift/hg item layout; only clicks on the two listed child views
        // reach onItemClick, and only layout_qingdan_goPromotion is acted on.
        return new X1Adapter_RecyclerView_addHeaderFooter<Bean_Data_p007>(list_show, R.layout.d_listview_item_shopcart_select_gift_or_hg
                , new int[]{R.id.ll_bmItems_show, R.id.layout_qingdan_goPromotion}, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                final Bean_Data_p007 bean = list_show.get(position);
                switch (view.getId()) {
                    case R.id.layout_qingdan_goPromotion://选礼
                        if ("赠品".equals(tag)) {
                            // The gift picker receives a mode string, the current cart item, the
                            // row's product list serialized to JSON, and the row's levelId, so the
                            // picker works from this row's products.
                            startActivityWithAnim(SelectShopCartGiftOrHGListActivity.class, false, "赠品p007", currentCartItem, XJsonUtils.obj2String(bean.shopCartItemProducts), bean.levelId);
                        } else if ("整单赠品".equals(tag)) {
                            // Same as above for the whole order, passing the cart instead of a
                            // single item.
                            startActivityWithAnim(SelectShopCartGiftOrHGListActivity.class, false, "整单赠品p008", currentGWC, XJsonUtils.obj2String(bean.shopCartItemProducts), bean.levelId);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Data_p007 bean = list_show.get(position);

                // The shared layout has two variants; this screen always hides the plain one and
                // shows the list-style one.
                holder.setVisibility(R.id.layout_not_qingdan, View.GONE);
                holder.setVisibility(R.id.layout_qingdan, View.VISIBLE);
                // Shows the row's choose-any quantity inside the bracketed label.
                holder.setTextView(R.id.tv_qingdan_title2, "[任选" + XNumberUtils.formatDoubleX(bean.quantity) + "件]");
                holder.setVisibility(R.id.tv_item_promotion_type, View.VISIBLE);
                holder.setTextView(R.id.tv_item_promotion_type, "促销");
                holder.setTextView(R.id.tv_qingdan_title, bean.planName);
                // The count already selected for this plan, formatted the same way as the
                // quantity.
                holder.setTextView(R.id.tv_qingdan_ycount, XNumberUtils.formatDoubleX(bean.selectedTotalQuantity));
                //是否展示赠品按钮
                if (bean.displayGiftButton != 0) {
                    // The gift button appears for any nonzero displayGiftButton value, and is
                    // explicitly hidden otherwise because recycled rows keep their last
                    // visibility.
                    holder.setVisibility(R.id.layout_qingdan_goPromotion, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.layout_qingdan_goPromotion, View.GONE);
                }

                //商品的优惠券
                showCartItemYouhuiquan(bean, holder);
                //清单
                showItemQingdanListview(bean, holder);
            }
        });
    }

    //清单
    private void showItemQingdanListview(Bean_Data_p007 bean, X1BaseViewHolder holder) {
        // Fills the nested product list of one promotion row; null and empty lists both hide it.
        final List<Bean_DataLine_SearchGood2> shopCartItemProducts = bean.shopCartItemProducts;

        if (shopCartItemProducts != null && shopCartItemProducts.size() != 0) {
            holder.setVisibility(R.id.list_qingdanItems, View.VISIBLE);
            // A new ListView adapter is built on every bind, so each recycled row always shows the
            // products of its current position.
            XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.list_qingdanItems);
            listView.setDividerHeight(0);
            listView.setAdapter(
                    new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem2
                            , shopCartItemProducts, null, new X1BaseListener() {
                        @Override
                        public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                            // Product rows have no click action; only the binding below matters.
                            final Bean_DataLine_SearchGood2 data = shopCartItemProducts.get(position);
                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                        }

                        @Override
                        public void viewHolder(X1BaseViewHolder holder, int position) {
                            Bean_DataLine_SearchGood2 data = shopCartItemProducts.get(position);
                            holder.setTextView(R.id.tv_name, data.itemName);
                            holder.setTextView(R.id.tv_specName, data.specName);
                            // Price text is the list unit price followed by "/" and the unit; the
                            // quantity line uses itemUnit instead.
                            holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(data.listUnitPrice) + "/" + data.unit);
                            holder.setTextView(R.id.tv_selectCount, "×" + XNumberUtils.formatDoubleX(data.quantity) + data.itemUnit);
                            XGlideUtils.loadImage(activity, data.headImage, holder.getImageView(R.id.iv_itemPhoto),
                                    R.mipmap.default_square, R.mipmap.default_square);
                            // Only the last product row hides its divider line; with three
                            // products, position 2 hides it and positions 0 and 1 show it.
                            if (position == shopCartItemProducts.size() - 1) {
                                holder.setVisibility(R.id.iv_bottom_line, View.GONE);
                            } else {
                                holder.setVisibility(R.id.iv_bottom_line, View.VISIBLE);
                            }

                            // The stock block is visible only when isControlBuy is exactly 1; any
                            // other value hides it.
                            if (data.isControlBuy == 1) {//是否显示库存
                                holder.setVisibility(R.id.ll_inq, View.VISIBLE);
                            } else {
                                holder.setVisibility(R.id.ll_inq, View.GONE);
                            }
                            // The stock text depends on the header flag from the last successful
                            // load, not on the product itself.
                            if (isHasInvQtyKey) {
                                holder.setTextView(R.id.tv_inq, "***");
                            } else {
                                holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(data.invQty));
                            }
                        }
                    })
            );
        } else {
            holder.setVisibility(R.id.list_qingdanItems, View.GONE);
        }
    }

    //优惠券
    private void showCartItemYouhuiquan(Bean_Data_p007 bean, X1BaseViewHolder holder) {
        // Coupon section of a promotion row; null or empty coupons hide the whole section.
        final List<Bean_GiveCoupons_dinghuo> coupons = bean.coupons;
        if (coupons == null || coupons.size() == 0) {
            holder.setVisibility(R.id.layout_youhuiquan, View.GONE);
        } else {
            holder.setVisibility(R.id.layout_youhuiquan, View.VISIBLE);
            // Same nested-adapter approach as the product list, rebuilt on each bind.
            XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listview_youhuiquan);
            listView.setDividerHeight(0);
            listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_chongzhi_youhuiquan
                    , coupons, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_GiveCoupons_dinghuo data = coupons.get(position);
                    holder.setTextView(R.id.tv_name, data.couponName);
                    // Each coupon line shows its name and a "×" count from giveCount.
                    holder.setTextView(R.id.tv_count, "×" + XNumberUtils.formatDoubleX(data.giveCount));
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            }));
        }
    }

    @Override
    public void onClick(View v) {
        // Submit picks the broadcast action by mode; with any other tag it neither broadcasts nor
        // closes.
        switch (v.getId()) {
            case R.id.tv_submit:
                if ("赠品".equals(tag)) {
                    // The action string is prefixed with the app name and version code, so only
                    // receivers registered with the same prefix pick it up.
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                    finish();
                } else if ("整单赠品".equals(tag)) {
                    // Whole-order mode notifies a different refresh action than the single-item
                    // mode.
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                    finish();
                }
                break;
            case R.id.x_titlebar_left_iv:
                // The title bar back icon just closes the screen, with no broadcast sent.
                finish();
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

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in setView.
        super.onDestroy();
        unregisterReceiver();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_select_P007P008_lingshou);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Refetches the promotion list when the gift picker reports a change, so counts like
     * selectedTotalQuantity update on return.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checked against the same action passed at registration; other actions are ignored.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_update_select_P007P008_lingshou)) {
                update();//刷新
            }
        }
    };
}
