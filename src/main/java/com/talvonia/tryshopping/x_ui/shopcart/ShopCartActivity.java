/*
 * Shows a member's shopping cart as a swipe list, with header and footer totals, and lets the user
 * change quantities, promotions, labels and removals. gwclist fetches the cart from the server,
 * refills the shared list in place and redraws the adapter. Each quantity change goes through
 * ShopCartMergeTask, ShopCartGiftMergeTask or ShopCartDelItemTask, or through a child screen whose
 * result or broadcast lands back here. Each of those paths ends by calling gwclist again, so the
 * server's list is what the screen shows. currentShopCartItemBean links a row tap to the later
 * onActivityResult or broadcast, so it has to be set before those child screens open. setView
 * registers the tag broadcast receiver, each resume reloads the cart, and onDestroy unregisters
 * the receiver and notifies the order screens.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.EditPreferentiaItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.PromotisonPlanInshopItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.ShopCartItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.TagGoodBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartDelItemRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartMergeRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartGiftMergeRequest;
import com.talvonia.tryshopping.entity.response.place.ShopCartDelResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartMergeResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartGiftMergeResponse;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.shopcart.CombiIndexActivity;
import com.talvonia.tryshopping.ui.shopcart.DiscountIndexActivity;
import com.talvonia.tryshopping.ui.shopcart.EditPreferentiaActivity;
import com.talvonia.tryshopping.ui.shopcart.RebuyAndGiftsActivity;
import com.talvonia.tryshopping.ui.shopcart.TrunGiftIndexActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.RoundImageView;
import com.talvonia.tryshopping.x_ui.base.XBaseSwipeListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_bmItems;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_barcodes;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_gwcList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_Tags;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_AddGoodItemToGWC;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_EditTagGoodItemToGWC;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_goodItemTags;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenu;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuCreator;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuItem;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends a swipe-list base activity and fills its hooks: the row adapter, the swipe menu, top and
 * bottom bars, and the click callbacks. api, apii, activity, adapter, layout_topbar and
 * layout_bottombar come from that base class.
 */
public class ShopCartActivity extends XBaseSwipeListActivity {


    /**
     * gwclist writes the server's formatted total quantity here, and onClick parses this text back
     * into a double before submitting, so the format must stay numeric.
     */
    public TextView tv_top_count;//购物车商品总数
    public TextView tv_totalMoney;
    public TextView tv_totalRealMoney;
    public TextView tv_totalPromotionMoney;//总优惠金额

    /**
     * Rebuilt by initPop after every successful list load and stays null until the first load
     * succeeds, so tapping the title-bar button before that does nothing.
     */
    private PopupWindow pop;

    /**
     * Sent with the list, merge and tag-edit requests. onResumeTryCatch overwrites it from the
     * stored "member" preference when one exists; otherwise it keeps its previous value.
     */
    private String memberId;
    private MemberItemBean member;

    /**
     * Read again from the launching intent on every resume; createIntent without this argument
     * leaves it null.
     */
    private String entrance;//为null时提交进入确认订单页面
    /**
     * Comes from the list response's getTrunDiscount and is passed to DiscountIndexActivity when
     * the discount option of the popup is chosen.
     */
    private double minDiscount;//最低折扣

    /**
     * Set on every row click and by changeCount. It is read later in onActivityResult (request
     * 555) and in myBroadcastReceiver, because neither of those callbacks receives the row again.
     */
    ShopCartItemBean currentShopCartItemBean;//当前购物车对象
    /**
     * The same instance is handed to the adapter, so gwclist clears and refills it instead of
     * replacing it, and the adapter keeps seeing the current rows.
     */
    List<ShopCartItemBean> list = new ArrayList<>();

    /**
     * Leaves "entrance" unset, so submitting from the cart opens the confirm-order screen.
     */
    public static Intent createIntent(Context context, MemberItemBean member, String memberId) {
        return new Intent(context, ShopCartActivity.class)
                .putExtra("member", member)
                .putExtra("memberId", memberId);
    }

    /**
     * Any non-null entrance makes the submit button return through
     * api.startActivityWithResultSerializable instead of opening the confirm-order screen.
     */
    public static Intent createIntent(Context context, MemberItemBean member, String memberId, String entrance) {
        return new Intent(context, ShopCartActivity.class)
                .putExtra("member", member)
                .putExtra("memberId", memberId)
                .putExtra("entrance", entrance);
    }

    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        // Builds a single red "删除" item per row; being the first item, its taps arrive in
        // onClickSwipeMenuItem0.
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
                item.setBackground(new ColorDrawable(Color.parseColor("#cc0000")));
                // The menu width is converted from 60 dp so it is the same physical size on every
                // screen density.
                item.setWidth(api.dp2px(60));
                item.setTitle("删除");
                item.setTitleSize(15);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
            }
        };
    }

    @Override
    public void onClickSwipeMenuItem0(int position) {
        // Removes the whole row by sending a quantity of 0 through delOneAllCount, instead of
        // stepping it down by one.
        delOneAllCount(list.get(position));
    }

    @Override
    public void onClickSwipeMenuItem1(int position) {
        // Only logs; the menu creator adds a single item, so the second and third swipe slots have
        // no action here.
        L.sdk("--onClickSwipeMenuItem1");
    }

    @Override
    public void onClickSwipeMenuItem2(int position) {
        L.sdk("--onClickSwipeMenuItem2");
    }

    @Override
    public void update() {

    }

    /**
     * 设置View
     */
    @Override
    public void setView() {
        setXTitleBar_CenterText("已选商品");
        setXTitleBar_RightImage(R.mipmap.more);
        // Paired with unregisterReceiver in onDestroy; the receiver takes the tag choices from
        // TagsActivity.
        registerBroadcastReceiver();//注册广播接收器

        // Pull-to-refresh is off; the list reloads only through gwclist, on resume and after each
        // change.
        setSwipeRefreshLayoutEnable(false);//取消顶部刷新功能

        //获取HeaderView并赋值到控件
        View layout_top = api.getView(activity, R.layout.c_shopcartlist_top);
        tv_top_count = (TextView) layout_top.findViewById(R.id.tv_top_count);
        layout_top.findViewById(R.id.iv_clear).setOnClickListener(this);
        layout_topbar.addView(layout_top);
        //获取BottomView并赋值到控件
        View layout_bottom = api.getView(activity, R.layout.c_shopcartlist_bottom);
        tv_totalMoney = (TextView) layout_bottom.findViewById(R.id.tv_totalMoney);
        tv_totalRealMoney = (TextView) layout_bottom.findViewById(R.id.tv_totalRealMoney);
        tv_totalPromotionMoney = (TextView) layout_bottom.findViewById(R.id.tv_totalPromotionMoney);
        layout_bottom.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(layout_bottom);
    }

    @Override
    public void onResumeTryCatch() {
        // Reloads the cart on every resume, so coming back from screens whose results
        // onActivityResult ignores still shows fresh server data.
        super.onResumeTryCatch();
        // A stored member replaces the current member and memberId; when none is stored, the
        // previous values stay in place.
        if (PreferenceUtil.getObject("member") != null) {
            member = (MemberItemBean) PreferenceUtil.getObject("member");
            memberId = member.getMemberId();
        }
        // Read here rather than in setView, so the latest intent value is used each time the
        // screen resumes.
        entrance = getIntent().getStringExtra("entrance");
        gwclist();
    }

    /**
     * listView 项长按监听器
     *
     * @param position
     */
    @Override
    public void onSwipeMenuListViewItemLongClick(int position) {

    }

    @Override
    public boolean setSwipeMenuListViewItemLongClick() {
        // Turns on long clicks for list items; the long presses this screen acts on are handled in
        // the adapter's onItemLongClick.
        return true;
    }

    /**
     * 获取基本适配器
     *
     * @return
     */
    @Override
    public BaseAdapter getSwipeMenuListViewAdapter() {
        // The id array names the child views that onItemClick and onItemLongClick below switch on:
        // count controls, suit controls, promotion buttons, edit, tag selection and the BOM
        // toggle.
        return new X1Adapter_ListView(
                R.layout.d_listview_item_shopcartlist,
                list,
                new int[]{
                        R.id.ll_rebuyOrgiftItem, R.id.ll_goPromotion,
                        R.id.tv_edit,
                        R.id.tv_count, R.id.iv_del, R.id.iv_add,
                        R.id.tv_suitcount, R.id.iv_suitdel, R.id.iv_suitadd,
                        R.id.tv_tagSelect,R.id.ll_bmItems_show

                }, new X1BaseListener() {
            @Override
            public void viewHolder(final X1BaseViewHolder holder, int position) {
                final ShopCartItemBean item = list.get(position);

                // Amount-barcode and weight-barcode products get greyed plus and minus icons and a
                // grey count, and onItemClick refuses count changes for them.
                if ("AmountBarcode".equalsIgnoreCase(item.productType)
                        || "WeightBacode".equalsIgnoreCase(item.productType)) {
                    holder.setImageView(R.id.iv_del, R.mipmap.jian_huise);
                    holder.setImageView(R.id.iv_add, R.mipmap.jia_hui);
                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#cccccc"));
                } else {
                    holder.setImageView(R.id.iv_del, R.mipmap.jian_hui);
                    holder.setImageView(R.id.iv_add, R.mipmap.jia);
                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#333333"));
                }

                XGlideUtils.loadImage(activity, item.getHeadImageFull(), holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_name, item.getItemName() + String.format(" [%s]", item.getSkuBarcode()));
                holder.setTextView(R.id.tv_spec, item.getSpecName());
                holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(item.getInvQty()));

                // Gift rows show the deal price; every other row shows the list price.
                if ("Gift".equals(item.getProductType())) {
                    holder.setTextView(R.id.tv_price, item.getDealPrice() + "");//如果是赠品 价格显示成交价
                } else {
                    holder.setTextView(R.id.tv_price, item.getListPrice() + "");//否则显示零售价
                }
                // The member price row appears only when the item's base price is "MemberPrice",
                // and it shows the formatted member price.
                if ("MemberPrice".equals(item.getBasePrice())) {
                    holder.getItemView(R.id.ll_memberPrice).setVisibility(View.VISIBLE);
                    holder.setTextView(R.id.tv_memberPrice, Utils.MoneyFormat(item.getMemberPrice()));
                } else {
                    holder.getItemView(R.id.ll_memberPrice).setVisibility(View.GONE);
                }

                if (item.getProductType().equalsIgnoreCase("Gift")) {
                    holder.getItemView(R.id.tv_TypeName).setVisibility(View.VISIBLE);
                } else {
                    holder.getItemView(R.id.tv_TypeName).setVisibility(View.GONE);
                }


                //默认隐藏
                holder.getItemView(R.id.ll_rebuyOrgiftItem).setVisibility(View.GONE);//重领赠品和重领换购
                holder.getItemView(R.id.ll_package).setVisibility(View.GONE);//套装
                holder.getItemView(R.id.ll_promotionPrice).setVisibility(View.GONE);//优惠共多少元
                holder.getItemView(R.id.ll_addordel).setVisibility(View.VISIBLE);//单品 加号
                holder.getItemView(R.id.ll_packagecount).setVisibility(View.GONE);//套装 加号

                ((LinearLayout) holder.getItemView(R.id.fl_content)).removeAllViews();//重领赠品的挂件
                ((LinearLayout) holder.getItemView(R.id.ll_mainProduct_content)).removeAllViews();
                ((LinearLayout) holder.getItemView(R.id.ff_giftOrReBuy_content)).removeAllViews();//套装

                // For plan type P003, each combined item gets its own sub-row with its own count
                // controls. Those controls call changeCount, delOneCount and addOneCount directly
                // with the combined item, not through onItemClick.
                if (item.getPlanType().equals("P003")) {

                    for (final ShopCartItemBean combiItem : item.getCombiItems()) {

                        LinearLayout giftItem = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.shopcart_combi_item, null);
                        RoundImageView iv_headImg = (RoundImageView) giftItem.findViewById(R.id.iv_headImg);
                        TextView tv_name = (TextView) giftItem.findViewById(R.id.tv_name);
                        TextView tv_spec = (TextView) giftItem.findViewById(R.id.tv_spec);
                        TextView tv_price = (TextView) giftItem.findViewById(R.id.tv_price);
                        TextView tv_inq = (TextView) giftItem.findViewById(R.id.tv_inq);
                        TextView tv_quantity = (TextView) giftItem.findViewById(R.id.tv_count);
                        ImageView iv_del = (ImageView) giftItem.findViewById(R.id.iv_del);
                        ImageView iv_add = (ImageView) giftItem.findViewById(R.id.iv_add);
                        LinearLayout ll_preferential = (LinearLayout) giftItem.findViewById(R.id.ll_preferential);//优惠描述
                        TextView tv_preferentialDescribe = (TextView) giftItem.findViewById(R.id.tv_preferentialDescribe);
                        TextView tv_edit = (TextView) giftItem.findViewById(R.id.tv_edit);
                        TextView tv_memberPrice = (TextView) giftItem.findViewById(R.id.tv_memberPrice);
                        LinearLayout ll_memberPrice = (LinearLayout) giftItem.findViewById(R.id.ll_memberPrice);

                        if (StringUtil.isNotEmpty(combiItem.getHeadImageFull())) {
                            ImageLoaderUtils.loaderAvatar(combiItem.getHeadImageFull(), iv_headImg);
                        }
                        tv_name.setText(combiItem.getItemName() + (TextUtils.isEmpty(combiItem.getSkuBarcode()) ? "" : String.format(" [%s]", combiItem.getSkuBarcode())));
                        tv_spec.setText(combiItem.getSpecName());
                        tv_price.setText(combiItem.getListPrice() + "");//零售价

                        if ("MemberPrice".equals(combiItem.getBasePrice())) {
                            ll_memberPrice.setVisibility(View.VISIBLE);
                            tv_memberPrice.setText(Utils.MoneyFormat(combiItem.getMemberPrice()));
                        } else {
                            ll_memberPrice.setVisibility(View.GONE);
                        }

                        tv_inq.setText(XNumberUtils.formatDoubleX(combiItem.getInvQty()));
                        tv_quantity.setText(XNumberUtils.formatDoubleX(combiItem.getQuantity()));
                        // changeCount stores combiItem as currentShopCartItemBean, so the quantity
                        // returned under request 555 is applied to this sub-item rather than to
                        // the parent row.
                        tv_quantity.setOnClickListener(v -> changeCount(combiItem));
                        iv_del.setOnClickListener(v -> {
                            delOneCount(combiItem);
                        });
                        iv_add.setOnClickListener(v -> {
                            addOneCount(combiItem);
                        });


                        // The plan description appears only when more than one plan applies; the
                        // loop has no break, so if several plans are marked "Y" the last one's
                        // title is shown.
                        if (CollectionUtil.isNotEmpty(combiItem.getPlans()) && combiItem.getPlans().size() > 1) {
                            ll_preferential.setVisibility(View.VISIBLE);
                            int size3 = combiItem.getPlans().size();
                            for (int i3 = 0; i3 < size3; i3++) {
                                if (combiItem.getPlans().get(i3).getIsCurrent().equals("Y")) {
                                    tv_preferentialDescribe.setText(combiItem.getPlans().get(i3).getPlanTitle());
                                }
                            }
                        } else {
                            ll_preferential.setVisibility(View.GONE);
                        }

                        // Opens the plan editor with this sub-item's plans and id; its result
                        // reaches onActivityResult under EDITPREFERENTIA_CODE.
                        tv_edit.setOnClickListener(v -> {
                            toEditPreperntia(combiItem);
                        });

                        //多次addView
                        ((LinearLayout) holder.getItemView(R.id.ll_mainProduct_content)).addView(giftItem);
                    }

                }

                //标签商品
                final XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listview_tagGoods);
                listView.setDividerHeight(0);

                final List<TagGoodBean> labelItems = item.labelItems;
                // For labelled goods (hasLabel 1 with a label list), the label picker replaces the
                // plus and minus controls, and a nested list shows one line per label with its
                // quantity.
                if (item.hasLabel == 1 && labelItems != null) {
                    holder.setVisibility(R.id.tv_tagSelect, View.VISIBLE);
                    holder.setVisibility(R.id.ll_addordel, View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist_goodtag
                            , labelItems, null, new X1BaseListener() {
                        @Override
                        public void viewHolder(X1BaseViewHolder holder, int position) {
                            TagGoodBean bean = labelItems.get(position);
                            holder.setTextView(R.id.tv_tagName, bean.labelTitle);
                            // The money field is hidden for a label whose labelMoney is zero; any
                            // other amount is shown with a "¥" prefix.
                            if (bean.labelMoney==0){
                                holder.setVisibility(R.id.tv_tagMoney,View.GONE);
                            }else {
                                holder.setVisibility(R.id.tv_tagMoney,View.VISIBLE);
                                holder.setTextView(R.id.tv_tagMoney, "¥"+bean.labelMoney);
                            }
                            holder.setTextView(R.id.tv_tagcount, XNumberUtils.formatDoubleX(bean.quantity));
                        }

                        @Override
                        public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                            TagGoodBean bean = labelItems.get(position);
                            // Tapping a label line opens the quantity dialog for that label
                            // through changeGoodTag.
                            changeGoodTag(item, bean);
                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                        }
                    }));
                } else {
                    // Without labels, the nested list is hidden and the normal count controls come
                    // back; this matters when a row view is reused for a different item.
                    listView.setVisibility(View.GONE);
                    holder.setVisibility(R.id.ll_addordel, View.VISIBLE);
                    holder.setVisibility(R.id.tv_tagSelect, View.GONE);
                }

                L.sdk("------item.getSpType()=" + item.getSpType());
                // Any non-empty spType shows the promotion bar with its type name; "without" hides
                // it again further down.
                if (StringUtil.isNotEmpty(item.getSpType())) {

                    holder.getItemView(R.id.ll_promotion).setVisibility(View.VISIBLE);
                    holder.setTextView(R.id.tv_promotion, item.getSpTypeName());//换赠促销类型

                    //参与活动的商品 显示
                    if (item.getSpType().equals("buyGive") || item.getSpType().equals("buyAddPrice") || item.getSpType().equals("buySuit")) {

                        if (item.getPlanStatus().equals("Y")) {
                            holder.getItemView(R.id.ll_goPromotion).setVisibility(View.VISIBLE);//领赠/换购/套装
                        } else {
                            holder.getItemView(R.id.ll_goPromotion).setVisibility(View.GONE);//领赠/换购/套装
                        }

                        // Items already claimed (a non-empty items list), or a Suit product, get
                        // the "re-choose" wording and their attached items are listed; otherwise
                        // the first-time wording is used.
                        if (CollectionUtil.isNotEmpty(item.getItems()) || item.getProductType().equalsIgnoreCase("Suit")) { //重领 的  btn
                            holder.getItemView(R.id.ll_rebuyOrgiftItem).setVisibility(View.VISIBLE);

                            switch (item.getSpType()) {
                                case "buyGive":  //买赠
                                    holder.setTextView(R.id.tv_goPromotion, "重领赠品");
                                    holder.getItemView(R.id.ll_package).setVisibility(View.GONE);//套装
                                    // Type 1 labels each attached row "赠品" and type 2 labels it
                                    // "换购"; nothing else differs between the two calls.
                                    forGiftRebuy(item.getItems(), 1, holder);//赠品
                                    break;
                                case "buyAddPrice":  //换购
                                    holder.setTextView(R.id.tv_goPromotion, "重领换购");
                                    holder.getItemView(R.id.ll_package).setVisibility(View.GONE);//套装
                                    forGiftRebuy(item.getItems(), 2, holder);//换购
                                    break;
                                // A suit row forces the button on and hides the gift strip. It
                                // swaps the single-item plus and minus for the suit count controls
                                // and shows items per suit, suits chosen, the paid total and the
                                // suit price.
                                case "buySuit":
                                    holder.getItemView(R.id.ll_goPromotion).setVisibility(View.VISIBLE);//领赠/换购/套装
                                    holder.setTextView(R.id.tv_goPromotion, "重选套装");
                                    holder.getItemView(R.id.ll_rebuyOrgiftItem).setVisibility(View.GONE);//赠品挂件
                                    holder.getItemView(R.id.ll_package).setVisibility(View.VISIBLE);//套装
                                    holder.getItemView(R.id.ll_addordel).setVisibility(View.GONE);
                                    holder.getItemView(R.id.ll_packagecount).setVisibility(View.VISIBLE);//套装加号
                                    holder.setTextView(R.id.tv_packagenum, "" + item.getSuitItemQty());//每套几件
                                    holder.setTextView(R.id.tv_packageQuantity, "" + item.getSuitQty());//已选几套
                                    holder.setTextView(R.id.tv_packageTotalmoney, Utils.MoneyFormat(item.getSuitMoney()));//实付
                                    holder.getItemView(R.id.tv_suitPrice).setVisibility(View.VISIBLE);//套装标准价
                                    holder.setTextView(R.id.tv_suitPrice, String.format("￥%s", Utils.MoneyFormat(item.getSuitPrice())));//结算价

                                    // Each suit member is drawn with the inshop layout into
                                    // fl_content, which was cleared at the top of this bind.
                                    for (final PromotisonPlanInshopItemBean suitItem : item.getItems()) {

                                        LinearLayout giftItem = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.promotion_plan_inshop_adapter, null);
                                        RoundImageView iv_headImg = (RoundImageView) giftItem.findViewById(R.id.iv_headImg);
                                        TextView tv_name = (TextView) giftItem.findViewById(R.id.tv_name);
                                        TextView tv_spec = (TextView) giftItem.findViewById(R.id.tv_spec);
                                        TextView tv_price = (TextView) giftItem.findViewById(R.id.tv_price);
                                        TextView tv_inq = (TextView) giftItem.findViewById(R.id.tv_inq);
                                        TextView tv_quantity = (TextView) giftItem.findViewById(R.id.tv_quantity);
                                        TextView tv_packagenum = (TextView) giftItem.findViewById(R.id.tv_packagenum);
                                        //套装商品显示

                                        if (StringUtil.isNotEmpty(suitItem.getHeadImageFull())) {
                                            ImageLoaderUtils.loaderAvatar(suitItem.getHeadImageFull(), iv_headImg);
                                        }
                                        tv_name.setText(suitItem.getItemName() + (TextUtils.isEmpty(suitItem.getSkuBarcode()) ? "" : String.format(" [%s]", suitItem.getSkuBarcode())));
                                        tv_spec.setText(suitItem.getSpecName());
                                        tv_price.setText(suitItem.getDealPrice());
                                        tv_inq.setText(XNumberUtils.formatDoubleX(suitItem.getInvQty()));
                                        tv_quantity.setText(XNumberUtils.formatDoubleX(suitItem.getSuitQty()));
                                        tv_packagenum.setText(XNumberUtils.formatDoubleX(suitItem.getSuitItemQty()));

                                        //多次addView
                                        ((LinearLayout) holder.getItemView(R.id.fl_content)).addView(giftItem);
                                    }
                                    break;

                            }
                        } else {
                            holder.getItemView(R.id.ll_rebuyOrgiftItem).setVisibility(View.GONE);//重领赠品和重领换购
                            switch (item.getSpType()) {
                                case "buyGive":  //买赠
                                    holder.setTextView(R.id.tv_goPromotion, "领赠品");
                                    holder.getItemView(R.id.tv_suitPrice).setVisibility(View.GONE);
                                    // First-time "buyGive" shows the claim button only when
                                    // hasGift is "Y", compared without regard to case; this
                                    // overrides the planStatus check above.
                                    if ("Y".equalsIgnoreCase(item.hasGift)) {
                                        holder.getItemView(R.id.ll_goPromotion).setVisibility(View.VISIBLE);//按钮显示或者隐藏
                                    } else {
                                        holder.getItemView(R.id.ll_goPromotion).setVisibility(View.GONE);//按钮显示或者隐藏
                                    }
                                    break;
                                // First-time add-price rows keep whatever button visibility the
                                // planStatus check set.
                                case "buyAddPrice":  //换购
                                    holder.setTextView(R.id.tv_goPromotion, "去换购");
                                    holder.getItemView(R.id.tv_suitPrice).setVisibility(View.GONE);
                                    break;
                                case "buySuit":  //套装
                                    holder.getItemView(R.id.ll_goPromotion).setVisibility(View.VISIBLE);//领赠/换购/套装
                                    holder.setTextView(R.id.tv_goPromotion, "选择套装");
                                    break;
                            }
                        }
                    } else if ("without".equals(item.getSpType())) {
                        holder.getItemView(R.id.ll_promotion).setVisibility(View.GONE);//参与促销方案显示
                    } else { //不参与换赠的商品，显示促销结算价
                        if (item.getPlanStatus().equals("Y")) {
                            holder.getItemView(R.id.ll_promotionPrice).setVisibility(View.VISIBLE);
                        } else {
                            holder.getItemView(R.id.ll_promotionPrice).setVisibility(View.GONE);
                        }
                        holder.setTextView(R.id.tv_promotionPrice, String.format("%s元", Utils.MoneyFormat(item.getPromotionPrice())));
                        holder.getItemView(R.id.ll_goPromotion).setVisibility(View.GONE);
                    }

                } else {
                    holder.getItemView(R.id.ll_promotion).setVisibility(View.GONE);//参与促销方案显示
                }

                // Runs after the promotion block, so for P003 rows the promotion amount becomes
                // the combined promotion, and the button follows hasGift, overriding the choices
                // made earlier.
                if (item.getPlanType().equals("P003")) {
                    holder.setTextView(R.id.tv_promotionPrice, String.format("%s元", Utils.MoneyFormat(item.getCombiPromotion())));
                    if (item.getHasGift().equalsIgnoreCase("y")) {//Y有赠品、N无
                        holder.getItemView(R.id.ll_goPromotion).setVisibility(View.VISIBLE);
                    } else {
                        holder.getItemView(R.id.ll_goPromotion).setVisibility(View.GONE);//按钮显示或者隐藏
                    }
                }
                // Checked last, so a P003 row with planStatus "N" always ends with the button
                // visible and labelled "去凑单", whatever the earlier blocks set.
                if ((item.getPlanType().equals("P003") && item.getPlanStatus().equals("N"))) {
                    holder.getItemView(R.id.ll_goPromotion).setVisibility(View.VISIBLE);

                    holder.setTextView(R.id.tv_goPromotion, "去凑单");
                }


                holder.setTextView(R.id.tv_promotionDescribe, item.getPlanTitle());
                // Same rule as for the combined sub-rows: the description appears only when there
                // are two or more plans, but here the first plan marked "Y" wins because of the
                // break.
                if (CollectionUtil.isNotEmpty(item.getPlans()) && item.getPlans().size() > 1) {
                    holder.getItemView(R.id.ll_preferential).setVisibility(View.VISIBLE);
                    int size3 = item.getPlans().size();
                    for (int i3 = 0; i3 < size3; i3++) {
                        if (item.getPlans().get(i3).getIsCurrent().equals("Y")) {
                            holder.setTextView(R.id.tv_preferentialDescribe, item.getPlans().get(i3).getPlanTitle());
                            break;
                        }
                    }
                } else {
                    holder.getItemView(R.id.ll_preferential).setVisibility(View.GONE);
                }

                // Quantities are doubles formatted by XNumberUtils, because weight items can hold
                // fractional amounts.
                holder.getTextView(R.id.tv_count).setText(XNumberUtils.formatDoubleX(item.getQuantity()));
                holder.getImageView(R.id.iv_del);
                holder.getImageView(R.id.iv_add);

                holder.setTextView(R.id.tv_suitcount, item.getSuitQty() + "");

                // The BOM section appears only when the item has BOM entries. Whether it is
                // expanded is kept in the bean's userIsShowBom, which the ll_bmItems_show click
                // flips before redrawing the list.
                final List<Bean_bmItems> bmItems = item.bmItems;//item包含的bom
                if (bmItems == null || bmItems.size() == 0) {
                    holder.setVisibility(R.id.ll_bmItems, View.GONE);
                } else {

                    holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
                    if (item.userIsShowBom) {
                        holder.setVisibility(R.id.list_bmItems, View.VISIBLE);

                        holder.setTextView(R.id.tv_bmItems_show, "收起");
                        holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);

                        XFixHeightListView list_bmItems = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                        list_bmItems.setDividerHeight(0);
                        list_bmItems.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem, bmItems, null, new X1BaseListener() {
                            @Override
                            public void viewHolder(X1BaseViewHolder holder, int position) {

                                Bean_bmItems bmItem = bmItems.get(position);

                                holder.setTextView(R.id.tv_name, bmItem.itemName);
                                holder.setTextView(R.id.tv_spec, bmItem.specName);
                                // Shows the real quantity followed by the BOM entry's own unit
                                // text.
                                holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bmItem.realQuantity) + bmItem.unit);

                                XGlideUtils.loadImage(activity, bmItem.headImageFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                            }

                            @Override
                            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                            }

                            @Override
                            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                            }
                        }));

                    } else {
                        // When collapsed, the nested list is hidden but not cleared; expanding
                        // again installs a fresh adapter over the same bmItems.
                        holder.setVisibility(R.id.list_bmItems, View.GONE);
                        holder.setTextView(R.id.tv_bmItems_show, "展开");

                        holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
                    }
                }

            }

            // Adds one include_gift_item view per claimed gift or add-price item to
            // ff_giftOrReBuy_content; nType only chooses the type label.
            private void forGiftRebuy(List<PromotisonPlanInshopItemBean> items, int nType, X1BaseViewHolder holder) {
                for (final PromotisonPlanInshopItemBean giftItemItem : items) {

                    LinearLayout giftItem = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.include_gift_item, null);
                    TextView tv_giftname = (TextView) giftItem.findViewById(R.id.tv_giftname);
                    TextView tv_giftspec = (TextView) giftItem.findViewById(R.id.tv_giftspec);
                    TextView tv_giftprice = (TextView) giftItem.findViewById(R.id.tv_giftprice);
                    TextView tv_giftcount = (TextView) giftItem.findViewById(R.id.tv_giftcount);
                    TextView tv_productTypeName = (TextView) giftItem.findViewById(R.id.tv_productTypeName);
                    ImageView iv_giftheadImg = (ImageView) giftItem.findViewById(R.id.iv_giftheadImg);

                    tv_productTypeName.setText(nType == 1 ? "赠品" : "换购");
                    tv_giftname.setText(giftItemItem.getItemName() + (TextUtils.isEmpty(giftItemItem.getSkuBarcode()) ? "" : String.format(" [%s]", giftItemItem.getSkuBarcode())));
                    tv_giftspec.setText(giftItemItem.getSpecName());
                    tv_giftprice.setText(giftItemItem.getDealPrice());
                    tv_giftcount.setText(XNumberUtils.formatDoubleX(giftItemItem.getQuantity()));

                    if (StringUtil.isNotEmpty(giftItemItem.getHeadImageFull())) {
                        ImageLoaderUtils.loaderAvatar(giftItemItem.getHeadImageFull(), iv_giftheadImg);
                    }
                    //多次addView
                    ((LinearLayout) holder.getItemView(R.id.ff_giftOrReBuy_content)).addView(giftItem);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, final View view, final int position) {
                final ShopCartItemBean item = list.get(position);
                currentShopCartItemBean = item;

                switch (view.getId()) {
                    case R.id.tv_count://计数
                        // The same amount-barcode or weight-barcode check guards the count, minus
                        // and plus controls, and each of them shows the same toast instead of
                        // changing the count.
                        if ("AmountBarcode".equalsIgnoreCase(currentShopCartItemBean.productType)
                                || "WeightBacode".equalsIgnoreCase(currentShopCartItemBean.productType)) {
                            toast("重量码或金额码商品不能更改数量.");
                        } else {
                            changeCount(item);
                        }
                        break;

                    case R.id.iv_del://减，更改数量
                        if ("AmountBarcode".equalsIgnoreCase(currentShopCartItemBean.productType)
                                || "WeightBacode".equalsIgnoreCase(currentShopCartItemBean.productType)) {
                            toast("重量码或金额码商品不能更改数量.");
                        } else {
                            delOneCount(item);
                        }
                        break;

                    case R.id.iv_add://加，更改数量
                        if ("AmountBarcode".equalsIgnoreCase(currentShopCartItemBean.productType)
                                || "WeightBacode".equalsIgnoreCase(currentShopCartItemBean.productType)) {
                            toast("重量码或金额码商品不能更改数量.");
                        } else {
                            addOneCount(item);
                        }
                        break;

                    // Adding one more suit is refused when any suit member needs a unique code,
                    // because a new suit needs its own codes chosen from scratch.
                    case R.id.iv_suitadd://选套装，更改数量
                        List<PromotisonPlanInshopItemBean> items = item.items;
                        L.sdk("items=" + XJsonUtils.obj2String(items));
                        for (PromotisonPlanInshopItemBean inshopItemBean : items) {
                            if (inshopItemBean.isUniqueCode == 1) {
                                toast("增加套装请重新选择商品");
                                return;
                            }
                        }
                        addOneCount(item);
                        break;

                    case R.id.iv_suitdel:
                        delOneCount(item);
                        break;
                    // Direct count entry for suits is skipped without a message when any member
                    // needs a unique code.
                    case R.id.tv_suitcount:
                        List<PromotisonPlanInshopItemBean> items1 = item.items;
                        L.sdk("items1=" + XJsonUtils.obj2String(items1));
                        for (PromotisonPlanInshopItemBean inshopItemBean : items1) {
                            if (inshopItemBean.isUniqueCode == 1) {
                                return;
                            }
                        }
                        changeCount(item);
                        break;

                    case R.id.ll_goPromotion://领赠/换购/套装
                        // P003 rows with planStatus "N" open the combination picker, suit rows do
                        // nothing, and all others open the re-claim screen. onActivityResult does
                        // not handle COMBI or REBUYGIFTPACKAGE_CODE, so their changes appear
                        // through the reload on resume.
                        if (item.getPlanType().equals("P003") && item.getPlanStatus().equals("N")) {
                            startActivityForResult(CombiIndexActivity.createIntent(activity, item.getId(), "shopcart"), COMBI);
                        } else if (item.getSpType().equals("buySuit")) {
                            //套装不跳转
                        } else {
                            startActivityForResult(RebuyAndGiftsActivity.createIntent(activity, item.getId(), item.getSpType(), item.getPlanTitle()), REBUYGIFTPACKAGE_CODE);
                        }
                        break;

                    case R.id.tv_edit:
                        toEditPreperntia(item);
                        break;

                    case R.id.tv_tagSelect://点击标签选择
                        // Fetches the item's tags and opens the tag screen; the user's choice
                        // comes back to myBroadcastReceiver, which relies on
                        // currentShopCartItemBean having been set just above.
                        getGoodItemTags(item.itemId);
                        break;

                    case R.id.ll_bmItems_show:
                        if (currentShopCartItemBean.userIsShowBom) {
                            currentShopCartItemBean.userIsShowBom = false;
                        } else {
                            currentShopCartItemBean.userIsShowBom = true;
                        }
                        // Flipping the flag on the bean alone would not redraw anything;
                        // notifyDataSetChanged rebinds the rows so the BOM list expands or
                        // collapses.
                        adapter.notifyDataSetChanged();
                        break;

                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                final ShopCartItemBean item = list.get(position);
                switch (view.getId()) {
                    case R.id.ll_rebuyOrgiftItem://长按删除
                        final List<String> shopcartId = new ArrayList<>();
                        AlertDialogUtil.show(activity, "确认删除吗？", (dialog, which) -> {
                            shopcartId.add(item.getItems().get(0).getId());
                            new ShopCartDelItemTask("N", shopcartId).send();
                        });
                        break;
                }
            }

        });
    }

    /**
     * Opens the label quantity dialog. An empty entry leaves the dialog open; otherwise the
     * trimmed text is parsed as a double and sent with the label id and memberId. Success reloads
     * through gwclist, which hides the loader, and failure hides the loader and shows the server
     * message.
     */
    private void changeGoodTag(ShopCartItemBean item,TagGoodBean tagGoodBean) {
        final Dialog dialog = AlertDialogUtil.showEditTagGoodsNum(activity,item,tagGoodBean);
        dialog.findViewById(R.id.ll_submit).setOnClickListener(v->{
            EditText et_count = (EditText) dialog.findViewById(R.id.tv_count);
            if (!StringUtil.isNotEmpty(et_count.getText().toString())){
                return;
            }
            dialog.dismiss();
            showLoad();
            apii.editTagGoodItemToGWC(activity, item.getId(), Double.valueOf(et_count.getText().toString().trim()), apii.getCurrentShouYinOrderType(), memberId, tagGoodBean.id,null,null,new XResponseListener<Response_EditTagGoodItemToGWC>() {
                @Override
                public void succeed(Response_EditTagGoodItemToGWC response) {
                    gwclist();//重新加载购物车列表
                }

                @Override
                public void failed(int errorCode, String errorMsg) {
                    hideLoad();
                    toast(errorMsg);
                }
            });
        });
    }

    /**
     * 列表项开关侧滑状
     *
     * @param position
     */
    @Override
    public void notifyMenuOpen(int position) {

    }

    /**
     * 列表项开关侧滑状
     *
     * @param position
     */
    @Override
    public void notifyMenuClose(int position) {

    }

    /**
     * 列表项执行侧滑动作
     *
     * @param position 执行的下标
     */
    @Override
    public void notifySwipeStart(int position) {

    }

    /**
     * 列表项结束侧滑动作
     *
     * @param position 结束的下标
     */
    @Override
    public void notifySwipeEnd(int position) {

    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.NEWCONFIRM_ORDER));
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE_SUB));//发送到 订单
        super.onDestroy();

    }

    /**
     * 更改购物车数量
     *
     * @param item
     */
    private void changeCount(ShopCartItemBean item) {
        currentShopCartItemBean = item;

        if (currentShopCartItemBean.getIsUniqueCode() == 1 && !apii.getCurrentShouYinOrderType().equals("Booking")) {//唯一码打开，订单类型不为booking
            List<Bean_barcodes> barcodes = currentShopCartItemBean.getBarcodes();
            List<String> list = new ArrayList<>();
            if (barcodes != null) {
                for (Bean_barcodes bean_barcodes : barcodes) {
                    list.add(bean_barcodes.barcode);
                }
            }
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, null, currentShopCartItemBean.getItemName(), currentShopCartItemBean.getSpecName(), list, currentShopCartItemBean), 123);
        } else {
            api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, "下单收银", currentShopCartItemBean.getQuantity(), -1);
        }
    }

    /**
     * 增加购物车数量 +1
     *
     * @param item
     */
    private void addOneCount(ShopCartItemBean item) {

        // Low stock only warns. For example, quantity 5 with invQty 5 and isStock 1 gives 6 > 5,
        // so the toast appears and the request for 6 is still sent.
        if (item.getQuantity() + 1 > item.getInvQty() && item.isStock == 1) {//库存不足时仅提示
            toast("当前商品库存不足");
        }

        // Unique-code items, outside "Booking" orders, are never raised by one here; the user
        // picks the extra code in AddUniqueCodeActivity instead.
        if (item.getIsUniqueCode() == 1 && !apii.getCurrentShouYinOrderType().equals("Booking")) {//唯一码打开，订单类型不为booking
            List<Bean_barcodes> barcodes = item.getBarcodes();
            List<String> list = new ArrayList<>();
            if (barcodes != null) {
                for (Bean_barcodes bean_barcodes : barcodes) {
                    list.add(bean_barcodes.barcode);
                }
            }
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, null, item.getItemName(), item.getSpecName(), list, item), 123);
        } else if (item.getPlanType().equals("P003")) {
            double number = XNumberUtils.add(item.getQuantity(), 1);//确认输入的数量添加到购物车
            new ShopCartMergeTask(item.getItemId(), item.getSpecId(), number, "N", item.getPlanId(), null, null, item.id).send();
        } else {
            if (item.getProductType().equalsIgnoreCase("Suit")) {
                double number = XNumberUtils.add(item.getSuitQty(), 1);//确认输入的数量添加到购物车
                new ShopCartMergeTask(item.getItemId(), item.getSpecId(), number, "Y", item.getPlanId(), null, null, item.id).send();
            } else if (item.getProductType().equalsIgnoreCase("Gift")) {//赠品
                double number = XNumberUtils.add(item.getQuantity(), 1);//修改赠品数量
                new ShopCartGiftMergeTask(item.getId(), number).send();
            } else if (item.getProductType().equalsIgnoreCase("Discount")) {
                double number = XNumberUtils.add(item.getQuantity(), 1);//确认输入的数量添加到购物车
                new ShopCartMergeTask(item.getItemId(), item.getSpecId(), number, "N", item.getPlanId(), "discount", null, item.id).send();
            } else {
                double number = XNumberUtils.add(item.getQuantity(), 1);//确认输入的数量添加到购物车
                new ShopCartMergeTask(item.getItemId(), item.getSpecId(), number, "N", item.getPlanId(), null, null, item.id).send();
            }
        }
    }

    /**
     * 购物车数量 -1
     *
     * @param item
     */
    private void delOneCount(ShopCartItemBean item) {
        // Suits skip the code picker even when unique codes are on, because lowering the suit
        // count does not ask for a code.
        if ((item.getIsUniqueCode() == 1 && !apii.getCurrentShouYinOrderType().equals("Booking")) && !item.getProductType().equalsIgnoreCase("Suit")) {//唯一码打开，订单类型不为booking
            List<Bean_barcodes> barcodes = item.getBarcodes();
            List<String> list = new ArrayList<>();
            if (barcodes != null) {
                for (Bean_barcodes bean_barcodes : barcodes) {
                    list.add(bean_barcodes.barcode);
                }
            }
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, null, item.getItemName(), item.getSpecName(), list, item), 123);
        } else {
            if (item.getPlanType().equals("P003")) {
                double number = item.getQuantity();
                if (number < 1) {
                    number = 0;
                } else {
                    number = XNumberUtils.sub(number, 1);
                }
                new ShopCartMergeTask(item.getItemId(), item.getSpecId(), number, "N", item.getPlanId(), null, null, item.id).send();
            } else {
                if (item.getProductType().equalsIgnoreCase("Suit")) {
                    double number = item.getSuitQty();
                    if (number < 1) {
                        number = 0;
                    } else {
                        number = XNumberUtils.sub(number, 1);
                    }
                    new ShopCartMergeTask(item.getItemId(), item.getSpecId(), number, "Y", item.getPlanId(), null, null, item.id).send();
                } else if (item.getProductType().equalsIgnoreCase("Discount")) {
                    double number = item.getQuantity();
                    if (number < 1) {
                        number = 0;
                    } else {
                        number = XNumberUtils.sub(number, 1);
                    }
                    new ShopCartMergeTask(item.getItemId(), item.getSpecId(), number, "N", item.getPlanId(), "discount", null, item.id).send();
                } else if (item.getProductType().equalsIgnoreCase("Gift")) {//赠品
                    double number = item.getQuantity();
                    if (number < 1) {
                        number = 0;
                    } else {
                        number = XNumberUtils.sub(number, 1);
                    }
                    new ShopCartGiftMergeTask(item.getId(), number).send();
                } else {
                    double number = item.getQuantity();//修改普通商品购物车
                    if (number < 1) {
                        number = 0;
                    } else {
                        number = XNumberUtils.sub(number, 1);
                    }
                    new ShopCartMergeTask(item.getItemId(), item.getSpecId(), number, "N", item.getPlanId(), null, null, item.id).send();
                }
            }

        }
    }

    /**
     * 将购物车数量减为0
     *
     * @param item
     */
    private void delOneAllCount(ShopCartItemBean item) {
        if (item.getPlanType().equals("P003")) {
            new ShopCartMergeTask(item.getItemId(), item.getSpecId(), 0, "N", item.getPlanId(), null, null, item.id).send();
        } else {
            if (item.getProductType().equalsIgnoreCase("Suit")) {
                new ShopCartMergeTask(item.getItemId(), item.getSpecId(), 0, "Y", item.getPlanId(), null, null, item.id).send();
            } else if (item.getProductType().equalsIgnoreCase("Discount")) {
                new ShopCartMergeTask(item.getItemId(), item.getSpecId(), 0, "N", item.getPlanId(), "discount", null, item.id).send();
            } else if (item.getProductType().equalsIgnoreCase("Gift")) {
                new ShopCartGiftMergeTask(item.getId(), 0).send();
            } else {
                new ShopCartMergeTask(item.getItemId(), item.getSpecId(), 0, "N", item.getPlanId(), null, null, item.id).send();
            }
        }
    }

    /**
     * 跳转到EditPreperntiaActivity
     *
     * @param item
     */
    private void toEditPreperntia(ShopCartItemBean item) {
        // Passes the item's plan list and shop-cart id; the result code EDITPREFERENTIA_CODE is
        // not handled in onActivityResult, so the change shows after the reload on resume.
        startActivityForResult(EditPreferentiaActivity.createIntent(activity, item.getPlans(), item.getId()), EDITPREFERENTIA_CODE);
    }

    /**
     * Request codes for child screens. onActivityResult acts only on TURNGIFT and NEWORDER among
     * these, plus the literal codes 123 and 555.
     */
    private final int EDITPREFERENTIA_CODE = 1000;
    private final int REBUYGIFTPACKAGE_CODE = 1001;
    private final int NEWORDER = 1002;
    private final int TURNGIFT = 1003;
    private final int COMBI = 1004;
    private final int TURNDISCOUNT = 1005;

    /**
     * 返回刷新数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing here; the resume reload still runs.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 123://唯一码选择完成之后返回
                gwclist();
                break;
            case 555://改变数量完成之后返回
                // ChangeCountActivity returns the new absolute quantity in extra "0". It is routed
                // by the stored currentShopCartItemBean with the same P003, Suit, Discount, Gift
                // and default split as addOneCount.
                double number = data.getDoubleExtra("0", 0);//确认输入的数量添加到购物车
                if (currentShopCartItemBean.getPlanType().equals("P003")) {
                    new ShopCartMergeTask(currentShopCartItemBean.getItemId(), currentShopCartItemBean.getSpecId(), number, "N", currentShopCartItemBean.getPlanId(), null, null, currentShopCartItemBean.id).send();
                } else {
                    if (currentShopCartItemBean.getProductType().equalsIgnoreCase("Suit")) {
                        new ShopCartMergeTask(currentShopCartItemBean.getItemId(), currentShopCartItemBean.getSpecId(), number, "Y", currentShopCartItemBean.getPlanId(), null, null, currentShopCartItemBean.id).send();
                    } else if (currentShopCartItemBean.getProductType().equalsIgnoreCase("Discount")) {//参加折让
                        new ShopCartMergeTask(currentShopCartItemBean.getItemId(), currentShopCartItemBean.getSpecId(), number, "N", currentShopCartItemBean.getPlanId(), "discount", null, currentShopCartItemBean.id).send();
                    } else if ((currentShopCartItemBean.getProductType().equals("Gift"))) {
                        new ShopCartGiftMergeTask(currentShopCartItemBean.getId(), number).send();
                    } else {
                        new ShopCartMergeTask(currentShopCartItemBean.getItemId(), currentShopCartItemBean.getSpecId(), number, "N", currentShopCartItemBean.getPlanId(), null, null, currentShopCartItemBean.id).send();//修改普通商品购物车
                    }
                }
                break;
            case NEWORDER:
                // Passes the result straight back to whoever opened the cart.
                api.startActivityWithResultSerializable(activity);
                break;
            case TURNGIFT:
                gwclist();
                break;
            default:
                break;
        }
    }


    /**
     * 点击事件入口
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The base class handles its own views first, including the title bar.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                if (pop != null) {
                    // Shown under the title-bar icon, shifted 100 px left and 5 px down; nothing
                    // happens until initPop has run once.
                    pop.showAsDropDown(v, -100, 5);

                }
                break;
            case R.id.tv_submit:
                // Reads the total back from the header text. For example, "0" parses to 0.0, so
                // the toast is shown and nothing is submitted.
                double count = Double.valueOf(tv_top_count.getText().toString());
                if (count == 0) {
                    toast("还没有选中商品");
                    return;
                }
                // With no entrance the cart opens the confirm-order screen for this member;
                // otherwise it returns a result to its caller.
                if (entrance == null) {
                    startActivity(NewConfirmOrderActivity.createIntent_shopcart(activity, memberId, member));
                } else {
                    api.startActivityWithResultSerializable(activity);
                }
                break;
            case R.id.iv_clear:
                // isclear "Y" with a null id list asks the server to empty the whole cart; success
                // reloads the empty list.
                AlertDialogUtil.show(activity, "确认清除吗？", (di, which) -> new ShopCartDelItemTask("Y", null).send());
                break;
            default:

                break;
        }
    }

    /**
     * 初始化折让和促销等信息
     *
     * @param isTurnGift
     * @param isTurnDiscount
     */
    private void initPop(String isTurnGift, String isTurnDiscount) {
        // Rebuilt on every list load so the options follow the server flags that came with it.
        View popView = api.getView(activity, R.layout.order_detail_pop);

        popView.findViewById(R.id.hide).setOnClickListener(v -> pop.dismiss());
        //如果 没权限 则隐藏
        TextView tv_turngift = (TextView) popView.findViewById(R.id.tv_turngift);
        // Gift conversion is made visible when the server flag is "Y". The permission check
        // further down runs later, so a missing "inventory:discount:givea" right hides it anyway.
        if ("Y".equals(isTurnGift)) {
            tv_turngift.setVisibility(View.VISIBLE);
        }
        Utils.setEnable(true, tv_turngift);
        tv_turngift.setOnClickListener(v -> {
            pop.dismiss();
            startActivityForResult(TrunGiftIndexActivity.createIntent(activity), TURNGIFT);
        });
        TextView tv_turnDiscount = (TextView) popView.findViewById(R.id.tv_turnDiscount);
        // Discount follows the same rule, using its own flag and the "inventory:discount:line"
        // permission.
        if ("Y".equals(isTurnDiscount)) {
            tv_turnDiscount.setVisibility(View.VISIBLE);
        }
        Utils.setEnable(true, tv_turnDiscount);
        tv_turnDiscount.setOnClickListener(v -> {
            pop.dismiss();
            // minDiscount from the latest list response sets the lowest discount the discount
            // screen receives.
            startActivityForResult(DiscountIndexActivity.createIntent(activity, minDiscount), TURNDISCOUNT);
        });
        TextView tv_hangBeiZhu = (TextView) popView.findViewById(R.id.tv_hangBeiZhu);
        // The item-remark entry is always visible and takes memberId.
        tv_hangBeiZhu.setVisibility(View.VISIBLE);
        Utils.setEnable(true, tv_hangBeiZhu);
        tv_hangBeiZhu.setOnClickListener(v -> {
            pop.dismiss();
            api.startActivitySerializable(activity, ShopcartItemRemarkActivity.class, false, memberId);
        });
        if (!Utils.funs("inventory:discount:line")) {
            tv_turnDiscount.setVisibility(View.GONE);
        }
        if (!Utils.funs("inventory:discount:givea")) {
            tv_turngift.setVisibility(View.GONE);
        }
        pop = new PopupWindow();
        // The second construction replaces the first. The popup takes its content size, and the
        // background, outside-touch and focus settings let taps outside close it.
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    /**
     * 获取购物车列表GWCList
     */
    private void gwclist() {
        showLoad();//刷新loading

        apii.shopCarList(activity, memberId, new XResponseListener<Response_gwcList>() {
            @Override
            public void succeed(Response_gwcList data) {
                hideLoad();//刷新loading

                tv_top_count.setText(XNumberUtils.formatDoubleX(data.getTotalQty()));
                tv_totalMoney.setText(Utils.MoneyFormat(data.getTotalMoney()));
                tv_totalRealMoney.setText(Utils.MoneyFormat(data.getTotalRealMoney()));
                tv_totalPromotionMoney.setText(Utils.MoneyFormat(data.getTotalPromotionMoney()));
                minDiscount = data.getTrunDiscount();
                initPop(data.getIsTrunGift(), data.getIsTrunDiscount());
                list.clear();
                // A null DataLine leaves the list empty, so the adapter shows no rows instead of
                // failing.
                if (data.DataLine != null){
                    list.addAll(data.DataLine);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                hideLoad();//刷新loading
                toast(errorMsg);
            }
        });
    }

    /**
     * Opens TagsActivity with the tag list as JSON and the "shopcarList" source tag; a null tag
     * list only shows a toast.
     */
    private void getGoodItemTags(final String itemId) {
        showLoad();
        apii.goodItemTags(activity, itemId, new XResponseListener<Response_goodItemTags>() {
            @Override
            public void succeed(Response_goodItemTags data) {
                hideLoad();
                List<Bean_Tags> list = data.DataLine;
                if (list != null) {
                    api.startActivitySerializable(activity, TagsActivity.class, false, "shopcarList", XJsonUtils.obj2String(list));
                } else {
                    toast("没有标签.");
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    //-------------------------------------------------------------------添加标签物品到购物车
    private void addTagGoodItemToGWC(String itemId_, String specId,double number,List<String> labelIds) {

        showLoad();
        MemberItemBean member = (MemberItemBean) PreferenceUtil.getObject("member");
        String memberId;
        if (member != null && StringUtil.isNotEmpty(member.getMemberId())) {
            memberId = member.getMemberId();
        } else {
            memberId = null;
        }

        apii.addGoodItemToGWC(activity, itemId_, specId,
                number, null, null,
                null, null, memberId, null, null,labelIds,
                new XResponseListener<Response_AddGoodItemToGWC>() {
                    @Override
                    public void succeed(Response_AddGoodItemToGWC data) {
                        //刷新购物车列表
                        gwclist();
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });


    }


    ////---------------------------------------------接收广播

    public void registerBroadcastReceiver() {
        // Listens only for the GoodItemTag shopcarList action; unregisterReceiver in onDestroy is
        // its counterpart.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_GoodItemTag_shopcarList);
    }


    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }


    /**
     * Extra "0" holds the tag list as JSON and extra "1" the quantity, which defaults to 0. Only
     * tags marked isUserSelect contribute their labelId, and the add is made for the item and spec
     * of currentShopCartItemBean.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            if (action.equals(App.BroadcastReceiver_Action_GoodItemTag_shopcarList)) {
                String stringExtra = intent.getStringExtra("0");
                double quantity = intent.getDoubleExtra("1", 0);
                // Missing or empty JSON, or JSON that parses to null, sends nothing; an empty
                // selection still sends the add with an empty label list.
                if (!TextUtils.isEmpty(stringExtra)) {
                    List<Bean_Tags> tagBeans = XJsonUtils.jsonToListX(stringExtra, Bean_Tags.class);
                    if (tagBeans != null) {
                        List<String> liids = new ArrayList<>();
                        for (Bean_Tags bean : tagBeans) {
                            if (bean.isUserSelect) {
                                liids.add(bean.labelId);
                            }
                        }
                        addTagGoodItemToGWC(currentShopCartItemBean.getItemId(), currentShopCartItemBean.getSpecId(), quantity, liids);
                    }
                }
            }
        }
    };


    ////--------------------------------------------------------------------------

    @Override
    public int getListViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no extra click ids for the base class; this screen wires its clicks itself in
        // setView and in the adapter's id list.
        return new int[0];
    }

    ////---------------------------------------------------------------------Task 网络交互

    private class ShopCartGiftMergeTask extends AsyncHttpTask<ShopCartGiftMergeResponse> {

        private String shopCartId;
        private double quantity;

        public ShopCartGiftMergeTask(String shopCartId, double quantity) {
            this.shopCartId = shopCartId;
            this.quantity = quantity;
        }

        @Override
        public void onNormal(ShopCartGiftMergeResponse data) {
            gwclist();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShopCartGiftMergeRequest(shopCartId, quantity, "Y");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Sets the absolute quantity of one cart line. isSuit "Y" means the quantity counts suits, and
     * pType "discount" marks discount lines.
     */
    private class ShopCartMergeTask extends AsyncHttpTask<ShopCartMergeResponse> {

        private String itemId;
        private double quantity;
        private String isSuit;
        private String planId;
        private String pType;
        List<String> barcodes;
        String shopCartId;
        private String specId;

        public ShopCartMergeTask(String itemId, String specId, double quantity, String isSuit, String planId, String pType, List<String> barcodes, String shopCartId) {
            this.itemId = itemId;
            this.specId = specId;
            this.quantity = quantity;
            this.isSuit = isSuit;
            this.planId = planId;
            this.pType = pType;
            this.barcodes = barcodes;
            this.shopCartId = shopCartId;
        }

        @Override
        public void onStart() {
            // The loader started here is hidden by gwclist's callbacks, which onNormal triggers;
            // onFinish does not hide it.
            showLoad();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onNormal(ShopCartMergeResponse data) {
            gwclist();
        }

        @Override
        protected BaseRequest getRequest() {
            // memberId and the current order type are read when the request is built, so they
            // reflect the values at send time, not at construction.
            return new ShopCartMergeRequest(itemId, specId, quantity, isSuit, planId, memberId, pType, barcodes, apii.getCurrentShouYinOrderType(), shopCartId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    /**
     * Deletes cart lines: isclear "Y" with no ids empties the cart, and "N" with ids removes those
     * lines.
     */
    private class ShopCartDelItemTask extends AsyncHttpTask<ShopCartDelResponse> {

        private String isclear;
        private List<String> shopcartId;

        public ShopCartDelItemTask(String isclear, List<String> shopcartId) {
            this.isclear = isclear;
            this.shopcartId = shopcartId;
        }

        @Override
        public void onStart() {
            showLoad();//显示loading
        }

        @Override
        public void onFinish() {
            // Hides this task's loader; on success gwclist shows its own loader again for the
            // reload.
            hideLoad();
        }

        @Override
        public void onNormal(ShopCartDelResponse data) {
            gwclist();//刷新购物车列表
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShopCartDelItemRequest(shopcartId, isclear);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

    }

}
