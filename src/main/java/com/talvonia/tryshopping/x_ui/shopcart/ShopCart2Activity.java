/*
 * Shows the shopping cart detail screen: it loads the cart from the server, prepares the returned
 * items, and renders each cart line with nested lists for its main products, label groups, fixed
 * BOM children, gifts and trade-up items. Edits made on screen, such as plus/minus, count entry,
 * swipe delete, clearing, gift re-selection and line amount changes, are sent to the server, and
 * each successful call runs gwclist again, so the screen is always redrawn from fresh server data.
 * Some actions open another screen for a result instead, and onActivityResult turns that result
 * into the same kind of server call. The click handlers store the tapped cart line, product, label
 * group or gift in shared fields, and the result handlers read those fields later, so a click must
 * happen before its result is handled. A broadcast receiver registered in setView and removed in
 * onDestroy also triggers a reload, and leaving the screen sends broadcasts so other screens can
 * refresh their cart state.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseSwipeListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard2Activity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_gwc_gift;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_clean_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_delete_gwc_item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartItems;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_Data_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_SuperimposedPromotions;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_rebatesReward_redoubled;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Response_getGWCDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_ItemPromotion;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_LabelGroups;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_LabelSet;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_labels_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenu;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuCreator;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuItem;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车明细
 */
public class ShopCart2Activity extends XBaseSwipeListActivity {
    /**
     * Request code for the keypad screen that edits a line amount. onActivityResult checks it
     * after its switch and passes the returned string, converted to a double, to updateItemAmount
     * for the line stored in currentCartItem.
     */
    private static final int CODE_EDIT_TOTAL_MONEY = 10010; // 修改,整单金额
    /**
     * Header and footer text views. gwclist fills them from the response totals, and the submit
     * handler in onClick parses tv_top_count's text back into a number to decide whether anything
     * is selected.
     */
    public TextView tv_top_count, tv_totalMoney, tv_totalRealMoney, tv_totalPromotionMoney;
    /**
     * The popup menu's RecyclerView, its helper and the PopupWindow are all built once in initPop.
     * The title bar's right icon then shows the window below itself.
     */
    XRecyclerViewHelper helper;
    RecyclerView listview_pop;
    PopupWindow topPopWindow;
    /**
     * Backing list of the swipe list adapter. gwclist clears and refills it on every reload, and
     * adapter positions index straight into it, so a position is only valid for the data of the
     * latest load.
     */
    List<Bean_CartItems> list = new ArrayList<>();
    /**
     * Passed to apii.isWeiyima, apii.isPici and apii.isBom_Guding and to the sub-screens. Several
     * calls below spell out the same literal instead of using this field, so both must be changed
     * together.
     */
    String tag = "TAG_Add_New_XiaDan_XiaoShou";
    /**
     * Popup menu entries. gwclist rebuilds them from Utils.funs permission checks on each load,
     * and the adapter created in initPop reads them directly, so the popup shows whatever the last
     * load left here.
     */
    List<String> list_pop = new ArrayList<>();
    /**
     * Recomputed on each load from the document type and delivery type. showBottomCountTotal
     * combines it with the entity-card check of a line to decide whether the line amount edit icon
     * is shown.
     */
    private boolean canChangeEntityTotalMoney;
    /**
     * Defaults to 0 when the response has no cartCompanyInfo. It is passed unchanged to
     * EditItemAttrActivity for both main products and BOM children.
     */
    private int isMultipleGuides;// 导购是否允许调整明细 （0不允许，1允许）
    /**
     * The cart line last tapped in the outer list. The package count result (777) and
     * updateItemAmount read its itemKey after the other screen returns.
     */
    Bean_CartItems currentCartItem;
    /**
     * The label group last tapped, together with the product that owns it (currentMainItem). The
     * tag screen receives it when the tag count is tapped.
     */
    Bean_LabelGroups currentTagItem;
    /**
     * currentMainItem is set by clicks on main products and label groups, and changeGWC inspects
     * it for fixed BOM splitting. Result code 855 replaces it with a deserialized copy.
     * currentGiftItem is the gift whose count controls were tapped.
     */
    Bean_DataLine_SearchGood2 currentMainItem, currentGiftItem;
    /**
     * The whole gift list of the line the tapped gift belongs to. changeGift rebuilds the complete
     * gift selection from it, not only the tapped entry.
     */
    List<Bean_DataLine_SearchGood2> currentGiftItems;
    String whsId;
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    /**
     * Set in gwclist when the response header contains "invQty". While it is true, every inventory
     * field on screen shows "***" in place of the number.
     */
    boolean isHasInvQtyKey;

    /**
     * Builds a swipe menu with exactly one item, so only onClickSwipeMenuItem0 can be reached from
     * it.
     */
    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {

        return new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // The delete item gets a fixed background colour parsed from a hex string, a width
                // of 60 passed through api.dp2px, and a white title of size 15.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#cc0000")));
                deleteItem.setWidth(api.dp2px(60));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
    }

    /**
     * Deletes the whole cart line at the swiped position by its itemKey. The position indexes
     * list, which matches the adapter's data.
     */
    @Override
    public void onClickSwipeMenuItem0(int position) {
        delOneAllCount(list.get(position));
    }

    /**
     * Menu slots 1 and 2 and the swipe and menu notifications need no work here, because the
     * creator above adds a single item.
     */
    @Override
    public void onClickSwipeMenuItem1(int position) {
    }

    @Override
    public void onClickSwipeMenuItem2(int position) {
    }

    @Override
    public void notifySwipeStart(int position) {
    }

    @Override
    public void notifySwipeEnd(int position) {
    }

    @Override
    public void notifyMenuOpen(int position) {
    }

    @Override
    public void notifyMenuClose(int position) {
    }

    @Override
    public void onSwipeMenuListViewItemLongClick(int position) {
    }

    @Override
    public boolean setSwipeMenuListViewItemLongClick() {
        return true;
    }

    /**
     * Prepares the screen once: it registers the receiver, disables pull-to-refresh, inflates the
     * header and footer bars and builds the popup. initPop runs here so topPopWindow exists before
     * the title-bar icon can be tapped.
     */
    @Override
    public void setView() {
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        setXTitleBar_CenterText("已选商品");
        // Must stay paired with unregisterReceiver in onDestroy. Registering twice, or
        // unregistering without registering, breaks that pairing.
        registerBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);
        //顶部栏
        View view = api.getView(activity, R.layout.c_shopcartlist_top);
        tv_top_count = view.findViewById(R.id.tv_top_count);
        // The clear icon and the submit button below both route to onClick. Clearing asks for
        // confirmation first, and submitting checks the selected count first.
        view.findViewById(R.id.iv_clear).setOnClickListener(this);
        layout_topbar.addView(view);
        //底部栏
        View view2 = api.getView(activity, R.layout.c_shopcartlist_bottom);
        tv_totalMoney = view2.findViewById(R.id.tv_totalMoney);//应付金额
        tv_totalRealMoney = view2.findViewById(R.id.tv_totalRealMoney);//实付金额
        tv_totalPromotionMoney = view2.findViewById(R.id.tv_totalPromotionMoney);//优惠金额
        view2.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(view2);
        initPop();
    }

    /**
     * One row per cart line. The view ids in the array are the ones the onItemClick switch below
     * handles, so a new clickable child has to be added both to the array and to the switch.
     */
    @Override
    public BaseAdapter getSwipeMenuListViewAdapter() {
        return new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_1,
                list,
                new int[]{R.id.ll_goPromotion, R.id.tv_changePreferential, R.id.iv_taocanDel, R.id.tv_taocanCount, R.id.iv_taocanAdd, R.id.ll_dj_gift, R.id.ll_dj_hgGoods, R.id.layout_dj2, R.id.iv_edit_totalMoney},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, final int position) {
                        // The render steps run in a fixed order. showCartItemPlan hides the gift
                        // and trade-up layouts first, and showGiftItemsListview and
                        // showHGItemListview then turn them back on when their lists are not
                        // empty, so swapping the order would hide lists that have items.
                        Bean_CartItems cartItem = list.get(position);
                        showCartItemPlan(cartItem, holder);
                        showMainItemsListview(cartItem, holder);
                        showGiftItemsListview(cartItem, holder);
                        showHGItemListview(cartItem, holder);
                        showCartItemLines(cartItem, holder);
                        showBottomCountTotal(cartItem, holder);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // The tapped line is stored before the switch so that results returning
                        // later (777 and CODE_EDIT_TOTAL_MONEY) can act on the same line.
                        currentCartItem = list.get(position);
                        Bean_ItemPromotion itemPromotion = currentCartItem.itemPromotion;
                        List<Bean_DataLine_SearchGood2> productSet = currentCartItem.productSet;
                        switch (view.getId()) {
                            // The count, plus and minus cases share the same guards. A package
                            // with packageType 1 is refused. A package is also refused if any of
                            // its products passes apii.isWeiyima, or else apii.isPici, checked
                            // product by product, because those must be changed on the package
                            // selection screen.
                            case R.id.tv_taocanCount://套餐(组合型或者固定型):更改套餐数量
                                if (itemPromotion != null && itemPromotion.packageType == 1) {// 组合套餐，进入套餐页面处理
                                    toast("组合套餐请进入选择套餐界面修改数量.");
                                    return;
                                }
                                if (productSet != null) {
                                    for (Bean_DataLine_SearchGood2 good : productSet) {
                                        if (apii.isWeiyima(tag, good)) {
                                            toast("当前套餐存在唯一码管理的商品，请进入选择套餐界面修改套餐数量");
                                            return;
                                        } else if (apii.isPici(tag, good)) {
                                            toast("当前套餐存在批次管理的商品，请进入选择套餐界面修改套餐数量");
                                            return;
                                        }
                                    }
                                }
                                // Opens the count editor with request code 777 and the current
                                // line quantity. onActivityResult sends the returned number
                                // through changeGWC using currentCartItem.
                                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 777, android.R.anim.fade_in, android.R.anim.fade_out,
                                        "下单收银", currentCartItem.quantity, -1);
                                break;
                            case R.id.iv_taocanAdd://套餐+:更改套餐数量
                                if (itemPromotion != null && itemPromotion.packageType == 1) {// 组合套餐，进入套餐页面处理
                                    toast("组合套餐请进入选择套餐界面修改数量.");
                                    return;
                                }
                                if (productSet != null) {
                                    for (Bean_DataLine_SearchGood2 good : productSet) {
                                        if (apii.isWeiyima(tag, good)) {
                                            toast("当前套餐存在唯一码管理的商品，请进入选择套餐界面修改套餐数量");
                                            return;
                                        } else if (apii.isPici(tag, good)) {
                                            toast("当前套餐存在批次管理的商品，请进入选择套餐界面修改套餐数量");
                                            return;
                                        }
                                    }
                                }
                                // Adds one only while the quantity is below 99999. For example,
                                // 99998 becomes 99999, but at 99999 the user only sees the limit
                                // toast and no request is sent.
                                if (currentCartItem.quantity < 99999) {
                                    double itemQuantity = XNumberUtils.add(currentCartItem.quantity, 1);
                                    // Package lines are changed by itemKey and mainSpecId with a
                                    // null unit. The four-argument changeGWC fills the remaining
                                    // fields with null.
                                    changeGWC(currentCartItem.itemKey, currentCartItem.mainSpecId, itemQuantity, null);
                                } else {
                                    toast("超出99999限制.");
                                }
                                break;
                            case R.id.iv_taocanDel://套餐-:更改套餐数量
                                if (itemPromotion != null && itemPromotion.packageType == 1) {// 组合套餐，进入套餐页面处理
                                    toast("组合套餐请进入选择套餐界面修改数量.");
                                    return;
                                }
                                if (productSet != null) {
                                    for (Bean_DataLine_SearchGood2 good : productSet) {
                                        if (apii.isWeiyima(tag, good)) {
                                            toast("当前套餐存在唯一码管理的商品，请进入选择套餐界面修改套餐数量");
                                            return;
                                        } else if (apii.isPici(tag, good)) {
                                            toast("当前套餐存在批次管理的商品，请进入选择套餐界面修改套餐数量");
                                            return;
                                        }
                                    }
                                }
                                // Minus step: 3 becomes 2, and anything above 0 up to 1 (for
                                // example 1 or 0.5) becomes 0. A quantity of 0 or less returns
                                // without sending a request.
                                double itemQuantity = 0;
                                if (currentCartItem.quantity > 1) {
                                    itemQuantity = XNumberUtils.sub(currentCartItem.quantity, 1);
                                } else if (currentCartItem.quantity > 0) {
                                    itemQuantity = 0;
                                } else {
                                    return;
                                }
                                changeGWC(currentCartItem.itemKey, currentCartItem.mainSpecId, itemQuantity, null);
                                break;
                            case R.id.tv_changePreferential://切换其他优惠(切换优惠方案)
                                startActivityWithAnim(SelectShopCartCuXiaoListActivity.class, false, "购物车",
                                        currentCartItem.itemKey, currentCartItem.mainSpecId);
                                break;
                            case R.id.ll_dj_gift://叠加赠品
                                startActivityWithAnim(SelectShopCartGiftOrHGListActivity.class, false, "赠品", currentCartItem);
                                break;
                            case R.id.ll_goPromotion://换购/赠品/套边
                                // This branch is chosen by the caption that showCartItemPlan wrote
                                // into tv_goPromotion, so the caption strings there and the
                                // comparisons here must stay identical.
                                String title = holder.getStringByTextView(R.id.tv_goPromotion);
                                if ("重领赠品".equals(title) || "领赠品".equals(title)) {
                                    // Collecting a gift for a P007 promotion opens the dedicated
                                    // P007/P008 screen, and every other plan type opens the gift
                                    // list screen.
                                    if (itemPromotion != null && itemPromotion.planType.equals("P007")) {//叠加促销 只需要弹判断
                                        startActivityWithAnim(SelectDieJiaP007P008ForRetailActivity.class, false, "赠品", currentCartItem);
                                    } else {
                                        startActivityWithAnim(SelectShopCartGiftOrHGListActivity.class, false, "赠品", currentCartItem);
                                    }
                                } else if ("重新换购".equals(title) || "去换购".equals(title)) {
                                    startActivityWithAnim(SelectShopCartGiftOrHGListActivity.class, false, "换购", currentCartItem);
                                } else if ("去凑单".equals(title)) {
                                    startActivityWithAnim(SelectShopCartZhuheItemAddtoActivity.class, false, currentCartItem);
                                } else if ("重选套餐".equals(title) || "选择套餐".equals(title)) {
                                    // Only packageType 1 and 0 lead anywhere. Any other value, or
                                    // a null itemPromotion, makes the tap do nothing.
                                    if (itemPromotion != null) {
                                        if (itemPromotion.packageType == 1) {
                                            startActivityWithAnim(SelectShopCartZhuHeTaocanListActivity.class, false, currentCartItem);
                                        } else if (itemPromotion.packageType == 0) {
                                            startActivityWithAnim(SelectShopCartGuDingTaocanListActivity.class, false, null, currentCartItem);
                                        }
                                    }
                                }
                                break;
                            case R.id.ll_dj_hgGoods://叠加换购
                                startActivityWithAnim(SelectShopCartGiftOrHGListActivity.class, false, "换购", currentCartItem);
                                break;
                            case R.id.layout_dj2://叠加凑单
                                startActivityWithAnim(SelectShopCartZhuheItemAddtoActivity.class, false, currentCartItem);
                                break;
                            case R.id.iv_edit_totalMoney://修改,整单金额
                                // The keypad returns a string under extra "0". Because
                                // currentCartItem was set above, updateItemAmount changes the line
                                // that was tapped.
                                api.startActivityForResultSerializable(activity, CustomKeyBoard2Activity.class, CODE_EDIT_TOTAL_MONEY);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                    }
                });
    }

    /**
     * Called by the base class to refresh, and here it simply reloads the cart from the server.
     */
    @Override
    public void update() {
        gwclist();
    }

    /**
     * 获取购物车列表
     */
    private void gwclist() {
        // Shows the loader and requests the cart. On success it updates the global flags, totals,
        // popup entries and cart lines, and then redraws the list.
        showLoad();
        apii.getGWCDetail(activity, new XResponseListener2<Response_getGWCDetail>() {
            @Override
            public void succeed(Response_getGWCDetail response, Map<String, String> responseHeaders) {
                hideLoad();
                // Only the presence of the "invQty" header is checked here, not its value.
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(responseHeaders, "invQty");
                Bean_Data_gwc data = response.data;
                // If data is null, the loader is hidden but the previous lines and totals stay on
                // screen unchanged.
                if (data == null) {
                    return;
                }
                // Both App flags are reset to 0 before being copied from the response, so an
                // earlier cart's value cannot remain when this response omits rebatesReward or
                // redoubled.
                App.fd_openFunction = 0;
                App.hb_openFunction = 0;
                Bean_rebatesReward_redoubled rebatesReward = data.rebatesReward;
                Bean_rebatesReward_redoubled redoubled = data.redoubled;
                if (rebatesReward != null) {
                    App.fd_openFunction = rebatesReward.openFunction;
                }
                if (redoubled != null) {
                    App.hb_openFunction = redoubled.openFunction;
                }
                isMultipleGuides = data.cartCompanyInfo != null ? data.cartCompanyInfo.isMultipleGuides : 0;
                tv_top_count.setText(XNumberUtils.formatDoubleX(data.totalSelectQuantity));
                tv_totalRealMoney.setText(XNumberUtils.formatDouble(2, data.itemsAmountActuallyPaid));//实付金额
                tv_totalPromotionMoney.setText(XNumberUtils.formatDouble(2, data.itemsTotalDiscountAmount));//优惠金额
                // The payable total is the amount actually paid plus the discount. For example,
                // 80.00 paid plus 20.00 discount shows 100.00.
                tv_totalMoney.setText(XNumberUtils.formatDouble(2, XNumberUtils.add(data.itemsAmountActuallyPaid, data.itemsTotalDiscountAmount)));// 应付金额

                // Because && binds tighter than ||, the flag is true for a Booking document
                // whatever the delivery type, or for CreditSale with delivery type "shsm". Both
                // info objects must be non-null before either test runs.
                canChangeEntityTotalMoney = false;
                if (data.docTypeInfo != null && data.deliveryTypeInfo != null) {
                    canChangeEntityTotalMoney = data.docTypeInfo.docType.equals("Booking") ||
                            data.docTypeInfo.docType.equals("CreditSale") && data.deliveryTypeInfo.deliveryType.equals("shsm");
                }

                // Entries are added in a fixed order, each only if Utils.funs allows its key. When
                // none are allowed, the right title icon is hidden, so the popup cannot be opened.
                list_pop.clear();
                if (Utils.funs("inventory:double:point")) {//返点/换倍
                    list_pop.add("返点/换倍");
                }
                if (Utils.funs("inventory:discount:line")) {//行优惠
                    list_pop.add("行优惠");
                }
                if (Utils.funs("inventory:discount:givea")) {//转赠品
                    list_pop.add("转赠品");
                }
                //无菜单项时隐藏右图标
                if (list_pop.size() > 0) {
                    setXTitleBar_RightImage(R.mipmap.more);
                } else {
                    setXTitleBar_HideRight();
                }

                // The list is cleared before it is refilled, and notifyDataSetChanged runs even
                // when cartItems is null, which leaves an empty list on screen.
                list.clear();
                List<Bean_CartItems> cartItems = data.cartItems;
                if (cartItems != null) {
                    for (Bean_CartItems cartItem : cartItems) {
                        //主商品
                        List<Bean_DataLine_SearchGood2> productSet = cartItem.productSet;
                        if (productSet != null) {
                            for (Bean_DataLine_SearchGood2 mainItem : productSet) {
                                // Null products are skipped. Each remaining product gets its
                                // line's itemKey, so changeGWC calls made from a product click can
                                // name the line.
                                if (mainItem == null) continue;
                                mainItem.itemKey = cartItem.itemKey;
                                int bomType = mainItem.bomType;
                                List<Bean_DataLine_SearchGood2> bomProductSet = mainItem.bomProductSet;
                                // bomType 1-可选BOM 2-固定BOM 4－赠品BOM
                                if (bomType == 2 && bomProductSet != null && bomProductSet.size() != 0) {
                                    for (Bean_DataLine_SearchGood2 bomItem : bomProductSet) {
                                        bomItem.itemKey = cartItem.itemKey;
                                        bomItem.userSelectQuantity = bomItem.quantity;
                                        if (bomItem.batchList != null) {
                                            for (BeanPdaPici pici : bomItem.batchList) {
                                                pici.userSelectQuantity = pici.quantity;
                                            }
                                        }
                                    }
                                    // userBomItemList is assigned the same list object as
                                    // bomProductSet, so getBomItems and changeGWC work on the
                                    // children seeded above.
                                    mainItem.userBomItemList = mainItem.bomProductSet;
                                    mainItem.userSelectQuantity = mainItem.itemQuantity;
                                    mainItem.userSelectUnitName = mainItem.itemUnit;
                                }
                            }
                        }

                        //赠品
                        List<Bean_DataLine_SearchGood2> giftProductSet = cartItem.giftProductSet;
                        // Gifts receive the line itemKey because changeGift sends
                        // currentGiftItem.itemKey to the server.
                        if (giftProductSet != null) {
                            for (Bean_DataLine_SearchGood2 gift : giftProductSet) {
                                gift.itemKey = cartItem.itemKey;
                            }
                        }
                    }
                    list.addAll(cartItems);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                // On failure the loader is hidden and the server message is shown, and the
                // previous list stays as it was.
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * Builds the dropdown once. Its adapter reads list_pop, which starts empty and is filled by
     * gwclist.
     */
    private void initPop() {
        View view_pop = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = view_pop.findViewById(R.id.listView_menu_pop);
        // The popup width comes from App.menu_pop_listview_width in dp, and the background is fully
        // transparent.
        topPopWindow = api.createPopupWindow(view_pop, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                // The window is dismissed before navigating. Every entry opens
                // ShopCartHangListActivity with the entry's text as the mode argument.
                String name = list_pop.get(position);
                topPopWindow.dismiss();
                if (name.equals("行优惠")) {
                    startActivityWithAnim(ShopCartHangListActivity.class, false, "行优惠");
                } else if (name.equals("转赠品")) {
                    startActivityWithAnim(ShopCartHangListActivity.class, false, "转赠品");
                } else if (name.equals("行备注")) {
                    startActivityWithAnim(ShopCartHangListActivity.class, false, "行备注");
                } else if (name.equals("返点/换倍")) {//返点/换倍
                    startActivityWithAnim(ShopCartHangListActivity.class, false, "返点/换倍");
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // The divider is hidden on the last row only. With three entries, rows 0 and 1
                // show it and row 2 does not.
                if (position == list_pop.size() - 1) {
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        })).setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * Rows are separated by the row layouts themselves, so the list draws no divider.
     */
    @Override
    public int getListViewDividerHeight() {
        return 0;
    }

    /**
     * 删除某商品
     *
     * @param cartItem
     */
    private void delOneAllCount(Bean_CartItems cartItem) {
        // The success path does not hide the loader. gwclist, which it calls, hides it when the
        // reload finishes or fails.
        showLoad();
        apii.delGWCItem(activity, cartItem.itemKey, null, null, new XResponseListener2<Response_delete_gwc_item>() {
            @Override
            public void succeed(Response_delete_gwc_item response, Map<String, String> responseHeaders) {
                gwclist();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * 一、展示购物车商品所有有效的营销方案
     * 有优惠，无优惠显示不参加优惠
     *
     * @param item
     * @param holder
     */
    private void showCartItemPlan(Bean_CartItems item, X1BaseViewHolder holder) {
        // Has three outcomes. With no available promotion, the promotion areas are hidden. With a
        // promotion and an itemPromotion, every optional view is hidden first and only the branch
        // for the plan type shows some again. With a promotion but no itemPromotion, the "no
        // promotion" text is shown.
        int hasAvailablePromotion = item.hasAvailablePromotion;
        int promotionSelectionStatus = item.promotionSelectionStatus;
        Bean_ItemPromotion itemPromotion = item.itemPromotion;
        if (hasAvailablePromotion == 0) {// 无优惠
            holder.setVisibility(R.id.ll_top_promotion, View.GONE);
            holder.setVisibility(R.id.ll_bottom_preferential, View.GONE);
            holder.setVisibility(R.id.layout_giftList, View.GONE);
            holder.setVisibility(R.id.layout_hgList, View.GONE);
        } else {
            //一个营销方案
            holder.setVisibility(R.id.ll_dj_gift, View.GONE);
            holder.setVisibility(R.id.ll_dj_hgGoods, View.GONE);
            holder.setVisibility(R.id.layout_dj2, View.GONE);
            holder.setVisibility(R.id.layout_giftList, View.GONE);
            holder.setVisibility(R.id.layout_hgList, View.GONE);
            holder.setVisibility(R.id.ll_goPromotion, View.GONE);
            holder.setVisibility(R.id.ll_taocan, View.GONE);
            holder.setVisibility(R.id.layout_promotionPrice, View.GONE);
            if (itemPromotion != null) {
                // These flags stay 0 when buttonCtrl is null, so the P001, P003 and P004 branches
                // then show no action button.
                int displayAddOnItemButton = 0;//主促销_是否显示凑单按钮
                int displayGiftButton = 0;//主促销_是否显示重领赠品按钮
                int displayAdditionalButton = 0;//主促销_是否显示重新换购按钮
                int displayPackageButton = 0;//主促销_是否显示重选套餐按钮

                int hasSuperimposedPromotion = itemPromotion.hasSuperimposedPromotion;//否有叠加优惠【0：否，1：是】
                L.sdk("------主促销-planType=" + itemPromotion.planType + ",spType=" + itemPromotion.spType);
                if (itemPromotion.buttonCtrl != null) {//购物车按钮的显示/隐藏的配置
                    displayAddOnItemButton = itemPromotion.buttonCtrl.displayAddOnItemButton;//主促销_是否显示凑单按钮
                    displayGiftButton = itemPromotion.buttonCtrl.displayGiftButton;//主促销_是否显示重领赠品按钮
                    displayAdditionalButton = itemPromotion.buttonCtrl.displayAdditionalButton;//主促销_是否显示重新换购按钮
                    displayPackageButton = itemPromotion.buttonCtrl.displayPackageButton;//主促销_是否显示重选套餐按钮
                }

                //top
                holder.setVisibility(R.id.ll_top_promotion, View.VISIBLE);
                //bottom
                holder.setVisibility(R.id.ll_bottom_preferential, View.VISIBLE);
                //应用方案标题
                holder.setTextView(R.id.tv_promotion, itemPromotion.spTypeName);//促销显示
                //促销方案
                holder.setTextView(R.id.tv_promotionDescribe, itemPromotion.planTitle);
                //优惠方案
                holder.setTextView(R.id.tv_preferentialDescribe, itemPromotion.planName);
                //以下为应用选择之后的方案信息
                if ("P001".equalsIgnoreCase(itemPromotion.planType)) {//单品促销
                    if ("buyGive".equalsIgnoreCase(itemPromotion.spType)) {//买赠(赠品)
                        // 动态显示【领赠品，重领赠品（不需要凑单）】
                        List<Bean_DataLine_SearchGood2> giftProductSet = item.giftProductSet;
                        // The caption depends on whether gifts were already chosen. A non-empty
                        // gift list gives the re-collect caption, and an empty or null one gives
                        // the first-collect caption. onItemClick branches on exactly these texts.
                        if (displayGiftButton == 1) {
                            holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                            if (giftProductSet != null && giftProductSet.size() != 0) {
                                holder.setTextView(R.id.tv_goPromotion, "重领赠品");
                            } else {
                                holder.setTextView(R.id.tv_goPromotion, "领赠品");
                            }
                        }
                    } else if ("buyAddPrice".equalsIgnoreCase(itemPromotion.spType)) {//加价购（换购商品）
                        // 动态显示【去换购，重新换购（不需要凑单）】
                        List<Bean_DataLine_SearchGood2> additionalItemProductSet = item.additionalItemProductSet;
                        if (displayAdditionalButton == 1) {
                            holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                            if (additionalItemProductSet != null && additionalItemProductSet.size() != 0) {
                                holder.setTextView(R.id.tv_goPromotion, "重新换购");
                            } else {
                                holder.setTextView(R.id.tv_goPromotion, "去换购");
                            }
                        }
                    } else {// 可以包含多种优惠场景
                        // The discount row appears only for a positive amount. For example,
                        // discouAmount 5 is shown formatted and followed by the yuan suffix, while
                        // 0 keeps the row hidden.
                        if (item.discouAmount > 0) {
                            holder.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
                            holder.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleX(item.discouAmount) + "元");
                        }
                    }
                } else if ("P004".equalsIgnoreCase(itemPromotion.planType)) {//组合促销(套餐)
                    // With the package button enabled, an unfinished plan (0) offers "choose
                    // package". A finished plan offers "re-choose" and shows the package unit
                    // price and the line quantity, which the count, plus and minus cases above
                    // then change.
                    int planStatus = itemPromotion.planStatus;//0-未完成,1-已完成
                    if (displayPackageButton == 1) {
                        holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                        if (planStatus == 0) {
                            holder.setTextView(R.id.tv_goPromotion, "选择套餐");
                        } else {
                            holder.setTextView(R.id.tv_goPromotion, "重选套餐");
                            holder.setVisibility(R.id.ll_taocan, View.VISIBLE);// 显示套餐参数
                            holder.setTextView(R.id.tv_taocanTotalmoney, XNumberUtils.formatDouble(2, item.packageUnitPrice));
                            holder.setTextView(R.id.tv_taocanCount, XNumberUtils.formatDoubleX(item.quantity));
                        }
                    }
                } else if ("P003".equalsIgnoreCase(itemPromotion.planType)) {//整单促销
                    // For P003 the add-on button takes priority. When displayAddOnItemButton is 1,
                    // the gift and trade-up captions are not considered at all.
                    if (displayAddOnItemButton == 1) {
                        holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                        holder.setTextView(R.id.tv_goPromotion, "去凑单");
                    } else if ("buyGive".equalsIgnoreCase(itemPromotion.spType)) {//买赠(赠品)
                        List<Bean_DataLine_SearchGood2> giftProductSet = item.giftProductSet;
                        if (displayGiftButton == 1) {
                            holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                            // 动态显示【领赠品，重领赠品（不需要凑单）】
                            if (giftProductSet != null && giftProductSet.size() != 0) {
                                holder.setTextView(R.id.tv_goPromotion, "重领赠品");
                            } else {
                                holder.setTextView(R.id.tv_goPromotion, "领赠品");
                            }
                        }
                    } else if ("buyAddPrice".equalsIgnoreCase(itemPromotion.spType)) {//加价购（换购商品）
                        List<Bean_DataLine_SearchGood2> additionalItemProductSet = item.additionalItemProductSet;
                        if (displayAdditionalButton == 1) {
                            holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                            // 动态显示【去换购，重新换购（不需要凑单）】
                            if (additionalItemProductSet != null && additionalItemProductSet.size() != 0) {
                                holder.setTextView(R.id.tv_goPromotion, "重新换购");
                            } else {
                                holder.setTextView(R.id.tv_goPromotion, "去换购");
                            }
                        }
                    } else {
                        if (item.discouAmount > 0) {
                            holder.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
                            holder.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleX(item.discouAmount) + "元");
                        }
                    }
                } else if ("P007".equalsIgnoreCase(itemPromotion.planType)) {//叠加促销
                    // When both add-on and gift display flags are 1, the separate layout_dj2
                    // button carries the add-on caption while ll_goPromotion still gets a gift or
                    // trade-up caption from spType, so both buttons can appear together.
                    if (itemPromotion.buttonCtrl.displayAddOnItemButton == 1 && itemPromotion.buttonCtrl.displayGiftButton == 1) {//凑单+领赠(手动选择)
                        holder.setVisibility(R.id.layout_dj2, View.VISIBLE);
                        holder.setTextView(R.id.tv_dj2_choudan, "去凑单");
                        if ("buyGive".equalsIgnoreCase(itemPromotion.spType)) {//买赠(赠品)
                            List<Bean_DataLine_SearchGood2> giftProductSet = item.giftProductSet;
                            if (itemPromotion.buttonCtrl.displayGiftButton == 1) {
                                holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                                // 动态显示【领赠品，重领赠品（不需要凑单）】
                                if (giftProductSet != null && giftProductSet.size() != 0) {
                                    holder.setTextView(R.id.tv_goPromotion, "重领赠品");
                                } else {
                                    holder.setTextView(R.id.tv_goPromotion, "领赠品");
                                }
                            }
                        } else if ("buyAddPrice".equalsIgnoreCase(itemPromotion.spType)) {//加价购（换购商品）
                            List<Bean_DataLine_SearchGood2> additionalItemProductSet = item.additionalItemProductSet;
                            if (itemPromotion.buttonCtrl.displayAdditionalButton == 1) {
                                holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                                // 动态显示【去换购，重新换购（不需要凑单）】
                                if (additionalItemProductSet != null && additionalItemProductSet.size() != 0) {
                                    holder.setTextView(R.id.tv_goPromotion, "重新换购");
                                } else {
                                    holder.setTextView(R.id.tv_goPromotion, "去换购");
                                }
                            }
                        } else {
                            if (item.discouAmount > 0) {
                                holder.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
                                holder.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleXX(item.discouAmount) + "元");
                            }
                        }
                    } else if (itemPromotion.buttonCtrl.displayAddOnItemButton == 1) {//凑单
                        holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                        holder.setTextView(R.id.tv_goPromotion, "去凑单");
                    } else if ("buyGive".equalsIgnoreCase(itemPromotion.spType)) {//买赠(赠品)
                        List<Bean_DataLine_SearchGood2> giftProductSet = item.giftProductSet;
                        if (itemPromotion.buttonCtrl.displayGiftButton == 1) {
                            holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                            // 动态显示【领赠品，重领赠品（不需要凑单）】
                            if (giftProductSet != null && giftProductSet.size() != 0) {
                                holder.setTextView(R.id.tv_goPromotion, "重领赠品");
                            } else {
                                holder.setTextView(R.id.tv_goPromotion, "领赠品");
                            }
                        }
                    } else if ("buyAddPrice".equalsIgnoreCase(itemPromotion.spType)) {//加价购（换购商品）
                        List<Bean_DataLine_SearchGood2> additionalItemProductSet = item.additionalItemProductSet;
                        if (itemPromotion.buttonCtrl.displayAdditionalButton == 1) {
                            holder.setVisibility(R.id.ll_goPromotion, View.VISIBLE);
                            // 动态显示【去换购，重新换购（不需要凑单）】
                            if (additionalItemProductSet != null && additionalItemProductSet.size() != 0) {
                                holder.setTextView(R.id.tv_goPromotion, "重新换购");
                            } else {
                                holder.setTextView(R.id.tv_goPromotion, "去换购");
                            }
                        }
                    } else {
                        if (item.discouAmount > 0) {
                            holder.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
                            holder.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleXX(item.discouAmount) + "元");
                        }
                    }
                } else {
                    if (item.discouAmount > 0) {//不包含多优惠的情况
                        holder.setVisibility(R.id.layout_promotionPrice, View.VISIBLE);
                        holder.setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleX(item.discouAmount) + "元");
                    }
                }
                //多优惠 已优惠的方案

                if (hasSuperimposedPromotion == 1) {//有叠加优惠
                    L.sdk("----有叠加促销");
                    List<Bean_SuperimposedPromotions> superimposedPromotions = itemPromotion.superimposedPromotions;//叠加促销列表【赠品，换购方案】
                    for (Bean_SuperimposedPromotions superimposedPromotion : superimposedPromotions) {
                        if ("buyGive".equalsIgnoreCase(superimposedPromotion.spType)) {//买赠(赠品)
                            L.sdk("----赠品");
                            List<Bean_DataLine_SearchGood2> giftProductSet = item.giftProductSet;
                            if (displayGiftButton == 1) {
                                holder.setVisibility(R.id.layout_giftList, View.VISIBLE);
                                holder.setVisibility(R.id.ll_dj_gift, View.VISIBLE);// 叠加赠品 按钮
                                // 动态显示【领赠品，重领赠品（不需要凑单）】
                                if (giftProductSet != null && giftProductSet.size() != 0) {
                                    holder.setTextView(R.id.tv_dj_goPromotion, "重领赠品");
                                } else {
                                    holder.setTextView(R.id.tv_dj_goPromotion, "领赠品");
                                }
                            }
                        } else if ("buyAddPrice".equalsIgnoreCase(superimposedPromotion.spType)) {//加价购（换购商品）
                            L.sdk("----换购");
                            List<Bean_DataLine_SearchGood2> additionalItemProductSet = item.additionalItemProductSet;
                            if (displayAdditionalButton == 1) {
                                holder.setVisibility(R.id.layout_hgList, View.VISIBLE);
                                holder.setVisibility(R.id.ll_dj_hgGoods, View.VISIBLE);// 叠加换购 按钮
                                // 动态显示【去换购，重新换购（不需要凑单）】
                                if (additionalItemProductSet != null && additionalItemProductSet.size() != 0) {
                                    holder.setTextView(R.id.tv_dj_goHG, "重新换购");
                                } else {
                                    holder.setTextView(R.id.tv_dj_goHG, "去换购");
                                }
                            }
                        }
                    }
                } else {// 无叠加促销
                    // With no stacked promotion, both stacked-promotion buttons are explicitly
                    // kept hidden.
                    holder.setVisibility(R.id.ll_dj_gift, View.GONE);
                    holder.setVisibility(R.id.ll_dj_hgGoods, View.GONE);
                }
            } else {
                holder.setVisibility(R.id.ll_top_promotion, View.GONE);
                holder.setVisibility(R.id.ll_bottom_preferential, View.VISIBLE);
                holder.setTextView(R.id.tv_preferentialDescribe, "不参与促销");
                holder.setVisibility(R.id.layout_giftList, View.GONE);
                holder.setVisibility(R.id.layout_hgList, View.GONE);
            }
        }
    }

    /**
     * 换购
     *
     * @param item
     * @param holder
     */
    private void showHGItemListview(Bean_CartItems item, X1BaseViewHolder holder) {
        // With no trade-up items, only the inner list is hidden. The surrounding layout_hgList is
        // left as showCartItemPlan set it. With items, that layout is forced visible even if
        // showCartItemPlan hid it.
        List<Bean_DataLine_SearchGood2> additionalItemProductSet = item.additionalItemProductSet;
        if (additionalItemProductSet == null || additionalItemProductSet.size() == 0) {
            holder.setVisibility(R.id.listview_HGGoods, View.GONE);
            return;
        }
        holder.setVisibility(R.id.layout_hgList, View.VISIBLE);
        holder.setVisibility(R.id.listview_HGGoods, View.VISIBLE);
        XFixHeightListView listviewGiftGoods = (XFixHeightListView) holder.getItemView(R.id.listview_HGGoods);
        listviewGiftGoods.setDividerHeight(0);
        // This list has no clickable ids and empty click callbacks, so trade-up rows are display
        // only.
        listviewGiftGoods.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, additionalItemProductSet, null, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 good = additionalItemProductSet.get(position);
                //分割线
                if (position == additionalItemProductSet.size() - 1) {
                    holder.setVisibility(R.id.iv_divline, View.GONE);
                } else {
                    holder.setVisibility(R.id.iv_divline, View.VISIBLE);
                }
                XGlideUtils.loadImage(activity, good.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_productTypeName, "换购");
                holder.setTextView(R.id.tv_giftname, good.itemName);
                holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(good.skuBarcode) ? "" : ("[" + good.skuBarcode + "]"));
                holder.setTextView(R.id.tv_giftspec, good.specName);
                holder.setTextView(R.id.tv_giftprice, XNumberUtils.formatDoubleX(good.dealUnitPrice) + (!TextUtils.isEmpty(good.unit) ? ("/" + good.unit) : ""));
                // When the inventory header was present in the last response, the quantity is
                // masked with "***" in place of invQty.
                if (isHasInvQtyKey) {
                    holder.setTextView(R.id.tv_inq, "***");
                } else {
                    holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(good.invQty));
                }
                holder.setTextView(R.id.tv_giftcount, XNumberUtils.formatDoubleX(good.itemQuantity) + (good.itemUnit));
                holder.setVisibility(R.id.layout_ivy, View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }
        }));
    }

    /**
     * Works the same way as the trade-up list, but its rows carry count controls (tv_count2,
     * iv_del2, iv_add2) whose clicks go to onItemClick below.
     */
    private void showGiftItemsListview(Bean_CartItems item, X1BaseViewHolder holder) {
        List<Bean_DataLine_SearchGood2> giftProductSet = item.giftProductSet;
        if (giftProductSet == null || giftProductSet.size() == 0) {
            holder.setVisibility(R.id.listview_giftGoods, View.GONE);
            return;
        }
        holder.setVisibility(R.id.layout_giftList, View.VISIBLE);
        holder.setVisibility(R.id.listview_giftGoods, View.VISIBLE);
        XFixHeightListView listviewGiftGoods = (XFixHeightListView) holder.getItemView(R.id.listview_giftGoods);
        listviewGiftGoods.setDividerHeight(0);
        //赠品列表
        listviewGiftGoods.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, giftProductSet,
                new int[]{R.id.tv_count2, R.id.iv_del2, R.id.iv_add2}, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 good = giftProductSet.get(position);
                //分割线
                if (position == giftProductSet.size() - 1) {
                    holder.setVisibility(R.id.iv_divline, View.GONE);
                } else {
                    holder.setVisibility(R.id.iv_divline, View.VISIBLE);
                }
                XGlideUtils.loadImage(activity, good.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_productTypeName, "赠品");
                holder.setTextView(R.id.tv_giftname, good.itemName);
                holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(good.skuBarcode) ? "" : ("[" + good.skuBarcode + "]"));
                holder.setTextView(R.id.tv_giftspec, good.specName);
                holder.setTextView(R.id.tv_giftprice, XNumberUtils.formatDoubleX(good.dealUnitPrice) + (!TextUtils.isEmpty(good.unit) ? ("/" + good.unit) : ""));
                if (isHasInvQtyKey) {
                    holder.setTextView(R.id.tv_inq, "***");
                } else {
                    holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(good.invQty));
                }
                holder.setTextView(R.id.tv_giftcount, XNumberUtils.formatDoubleX(good.itemQuantity) + (good.itemUnit));
                holder.setTextView(R.id.tv_count2, XNumberUtils.formatDoubleX(good.itemQuantity));
                holder.setVisibility(R.id.layout_ivy, View.GONE);
                // The add/remove controls replace the plain count when the gift passes
                // apii.isWeiyima, or when it passes apii.isPici under a non-P007 promotion. If
                // itemPromotion is null, apii.isPici alone does not qualify.
                if ((item.itemPromotion != null && !item.itemPromotion.planType.equals("P007") && apii.isPici(tag, good)) ||
                        apii.isWeiyima(tag, good)) {
                    holder.setVisibility(R.id.ll_gift_addordel, View.VISIBLE);
                    holder.setVisibility(R.id.ll_gift_count, View.GONE);
                } else {
                    holder.setVisibility(R.id.ll_gift_addordel, View.GONE);
                    holder.setVisibility(R.id.ll_gift_count, View.VISIBLE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Both the gift and its sibling list are stored, because changeGift sends the
                // selection for every gift of the line.
                currentGiftItem = giftProductSet.get(position);
                currentGiftItems = giftProductSet;
                switch (view.getId()) {
                    case R.id.iv_add2:// 调用加数量接口
                    case R.id.iv_del2:
                    case R.id.tv_count2:
                        // All three controls act alike. apii.isPici is checked first and opens the
                        // batch editor (result 833), and otherwise apii.isWeiyima opens the code
                        // screen (result 125). Any other gift ignores the tap.
                        if (apii.isPici(tag, currentGiftItem)) {//批次管理
                            getGiftPiciInfo();
                        } else if (apii.isWeiyima(tag, currentGiftItem)) {//唯一码
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentGiftItem, XJsonUtils.obj2String(currentGiftItem.barcodeList), -1), 125);
                        }
                        break;
                }
            }
        }));
    }

    /**
     * 主商品固定BOM明细
     *
     * @param good
     * @param holder
     */
    private void showMainItemBomListview(Bean_DataLine_SearchGood2 good, X1BaseViewHolder holder) {
        // Only fixed BOMs (type 2) with children show the BOM block. Its expanded state comes from
        // userIsShowBom on the product, and the child adapter is built only while the block is
        // expanded.
        int bomType = good.bomType;
        List<Bean_DataLine_SearchGood2> bomProductSet = good.bomProductSet;
        if (bomType == 2 && bomProductSet != null && bomProductSet.size() != 0) {
            holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
            if (good.userIsShowBom) {
                holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                holder.setTextView(R.id.tv_bmItems_show, "收起");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                XFixHeightListView listviewBomItems = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                listviewBomItems.setDividerHeight(0);
                listviewBomItems.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem, bomProductSet, null, new X1BaseListener() {
                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 bomItem = bomProductSet.get(position);
                        holder.setTextView(R.id.tv_name, bomItem.itemName);
                        holder.setTextView(R.id.tv_specName, bomItem.specName);
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(bomItem.listUnitPrice) + "/" + bomItem.unit);
                        holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bomItem.quantity) + bomItem.unit);
                        XGlideUtils.loadImage(activity, bomItem.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        Bean_DataLine_SearchGood2 bomItem = bomProductSet.get(position);
                        L.sdk("-------EditItemAttrActivity");
                        // Tapping a BOM child opens the attribute editor for that child, passing
                        // isMultipleGuides as loaded by gwclist.
                        startActivityWithAnim(EditItemAttrActivity.class, false, "TAG_Add_New_XiaDan_XiaoShou", bomItem, isMultipleGuides);
                    }
                }));
            } else {
                holder.setVisibility(R.id.list_bmItems, View.GONE);
                holder.setTextView(R.id.tv_bmItems_show, "展开");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
            }
        } else {
            holder.setVisibility(R.id.ll_bmItems, View.GONE);
        }
    }

    /**
     * 主商品标签列表
     *
     * @param mainItem
     * @param holder
     */
    private void showMainItemTagsListview(Bean_DataLine_SearchGood2 mainItem, X1BaseViewHolder holder) {
        // When the product has no label groups, the plus/minus row is shown and the tag selector
        // is hidden. When it has some, the reverse applies. showMainItemsListview sets ll_addordel
        // again after this call, so its later setting decides the final state.
        List<Bean_LabelGroups> labelGroups = mainItem.labelGroups;
        if (labelGroups == null || labelGroups.size() == 0) {
            holder.setVisibility(R.id.listview_tagGoods, View.GONE);
            holder.setVisibility(R.id.ll_addordel, View.VISIBLE);
            holder.setVisibility(R.id.tv_tagSelect, View.GONE);
            return;
        }
        holder.setVisibility(R.id.listview_tagGoods, View.VISIBLE);
        holder.setVisibility(R.id.tv_tagSelect, View.VISIBLE);
        holder.setVisibility(R.id.ll_addordel, View.GONE);
        XFixHeightListView listviewTagGoods = (XFixHeightListView) holder.getItemView(R.id.listview_tagGoods);
        listviewTagGoods.setDividerHeight(0);
        listviewTagGoods.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist_goodtag, labelGroups,
                new int[]{R.id.tv_tagcount, R.id.iv_tag_jian, R.id.iv_tag_jia}, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_LabelGroups labelGroup = labelGroups.get(position);
                holder.setTextView(R.id.tv_tagName, labelGroup.labelTitle);
                // A zero price hides the amount. Otherwise price times quantity is shown, for
                // example price 2.5 and quantity 3 pass 7.5 to formatDouble(2, …).
                if (labelGroup.price == 0) {
                    holder.setVisibility(R.id.tv_tagMoney, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_tagMoney, View.VISIBLE);
                    holder.setTextView(R.id.tv_tagMoney, "¥" + XNumberUtils.formatDouble(2, labelGroup.price * labelGroup.quantity));
                }
                holder.setTextView(R.id.tv_tagcount, XNumberUtils.formatDoubleX(labelGroup.quantity));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                if (labelGroups.get(position) == null) {
                    return;
                }
                // currentMainItem is set here because changeGWC inspects it for fixed BOM
                // splitting.
                currentMainItem = mainItem;
                currentTagItem = labelGroups.get(position);
                switch (view.getId()) {
                    case R.id.iv_tag_jia: {//标签组数量+
                        // The label info of every label in the group is sent, so the server can
                        // identify which label group's quantity changes.
                        List labels = new ArrayList<>();
                        if (currentTagItem.labelSet != null) {
                            for (Bean_LabelSet labelSet : currentTagItem.labelSet) {
                                labels.add(labelSet.getLabelInfo());
                            }
                        }
                        // The group quantity goes up by one with no 99999 cap, unlike the main
                        // product plus button.
                        changeGWC(currentMainItem.itemKey, currentMainItem.specId, currentTagItem.quantity + 1, currentMainItem.itemUnit, null, null, labels, null, null);
                        break;
                    }
                    case R.id.iv_tag_jian: {//标签组数量-
                        List labels = new ArrayList<>();
                        if (currentTagItem.labelSet != null) {
                            for (Bean_LabelSet labelSet : currentTagItem.labelSet) {
                                labels.add(labelSet.getLabelInfo());
                            }
                        }
                        // The minus step is floored at 0. For example, 3 becomes 2, and 0.5
                        // becomes 0 instead of -0.5.
                        changeGWC(currentMainItem.itemKey, currentMainItem.specId,
                                currentTagItem.quantity - 1 < 0 ? 0 : currentTagItem.quantity - 1,
                                currentMainItem.itemUnit, null, null, labels, null, null);
                        break;
                    }
                    case R.id.tv_tagcount://编辑标签组
                        // Opens the tag screen in "shopcarList-tag" mode with the tapped group.
                        // The receiver's edit-tags action later triggers a reload.
                        api.startActivitySerializable(activity, Tags2Activity.class, false, "shopcarList-tag", currentMainItem.itemId,
                                currentMainItem.dealUnitPrice, XJsonUtils.obj2String(currentMainItem), currentTagItem);
                        break;
                }
            }
        }));
    }

    /**
     * 购物车主商品批次
     */
    private void getItemPiciInfo() {
        // Copies each batch's quantity into userSelectQuantity so the editor starts from the
        // current values, and creates an empty list when batchList is null. The edited list comes
        // back under request code 822.
        if (currentMainItem.batchList != null) {
            for (BeanPdaPici pici : currentMainItem.batchList) {
                pici.userSelectQuantity = pici.quantity;
            }
        } else {
            currentMainItem.batchList = new ArrayList<>();
        }
        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentMainItem), null);
    }

    /**
     * 购物车赠品商品批次
     */
    private void getGiftPiciInfo() {
        // Prepares the gift in the same way as getItemPiciInfo does for a main product, and the
        // result comes back under request code 833. changeGift relies on this seeding for the
        // edited gift.
        if (currentGiftItem.batchList != null) {
            for (BeanPdaPici pici : currentGiftItem.batchList) {
                pici.userSelectQuantity = pici.quantity;
            }
        } else {
            currentGiftItem.batchList = new ArrayList<>();
        }
        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 833, tag, null, null, XJsonUtils.obj2String(currentGiftItem), null);
    }

    /**
     * 购物车-主商品
     *
     * @param item
     * @param holder
     */
    private void showMainItemsListview(Bean_CartItems item, X1BaseViewHolder holder) {
        // Renders the main products of one cart line. Each row shows the price, name, inventory,
        // label groups, BOM block and either the package quantity or the plus/minus controls.
        List<Bean_DataLine_SearchGood2> productSet = item.productSet;
        if (productSet == null || productSet.size() == 0) {
            holder.setVisibility(R.id.listView_mainGoods, View.GONE);
            return;
        }
        // 主商品
        XFixHeightListView listviewMainGoods = (XFixHeightListView) holder.getItemView(R.id.listView_mainGoods);
        listviewMainGoods.setDividerHeight(0);
        listviewMainGoods.setVisibility(View.VISIBLE);
        listviewMainGoods.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_mainitem, productSet,
                new int[]{R.id.tv_tagSelect, R.id.ll_bmItems_show, R.id.iv_del, R.id.iv_add, R.id.tv_count}, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 good = productSet.get(position);
                // The greyed icons and count colour cover the same cases the click handler
                // refuses: specialItemType 4, 5 or 7, or an ExchangeCoupon product.
                if (item.specialItemType == 4 || item.specialItemType == 5 || item.specialItemType == 7 || "ExchangeCoupon".equalsIgnoreCase(good.productType)) {
                    holder.setImageView(R.id.iv_del, R.mipmap.jian_huise);
                    holder.setImageView(R.id.iv_add, R.mipmap.jia_hui);
                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#cccccc"));
                } else {
                    holder.setImageView(R.id.iv_del, R.mipmap.jian_hui);
                    holder.setImageView(R.id.iv_add, R.mipmap.jia);
                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#333333"));
                }

                XGlideUtils.loadImage(activity, good.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                // The second price row is hidden first and shown only when the deal price differs
                // from the sale price. For example, sale 10 and deal 8 show 8 on the second row.
                holder.setVisibility(R.id.layout_HYPrice, View.GONE);
                XTagsTextView tvName = (XTagsTextView) holder.getItemView(R.id.tv_name);
                //商品类型见购物车接口说明[productType] ExchangeCoupon 兑换券 Gift 赠品 ,  ONLINE普通商品
                if ("ExchangeCoupon".equalsIgnoreCase(good.productType)) {//兑券类型
                    List<String> list = new ArrayList<>();
                    list.add(" 兑 ");
                    holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(good.saleUnitPrice) + (!TextUtils.isEmpty(good.unit) ? ("/" + good.unit) : ""));
                    tvName.setTextAndTags(list, R.layout.c_layout_tags_text_type, good.itemName);
                    if (good.dealUnitPrice != good.saleUnitPrice) {
                        holder.setVisibility(R.id.layout_HYPrice, View.VISIBLE);
                        holder.setTextView(R.id.tv_HYPrice, XNumberUtils.formatDoubleX(good.dealUnitPrice) + (!TextUtils.isEmpty(good.unit) ? ("/" + good.unit) : ""));
                    }
                    holder.setVisibility(R.id.layout_ivy, View.GONE);
                } else if ("Gift".equalsIgnoreCase(good.productType)) {//赠品类型
                    List<String> list = new ArrayList<>();
                    list.add("赠品");
                    holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(good.dealUnitPrice) + (!TextUtils.isEmpty(good.unit) ? ("/" + good.unit) : ""));
                    tvName.setTextAndTags(list, R.layout.c_layout_tags_text_type, good.itemName);
                    holder.setVisibility(R.id.layout_ivy, View.GONE);
                } else {
                    holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(good.saleUnitPrice) + (!TextUtils.isEmpty(good.unit) ? ("/" + good.unit) : ""));
                    tvName.setText(good.itemName);
                    if (good.dealUnitPrice != good.saleUnitPrice) {
                        holder.setVisibility(R.id.layout_HYPrice, View.VISIBLE);
                        holder.setTextView(R.id.tv_HYPrice, XNumberUtils.formatDoubleX(good.dealUnitPrice) + (!TextUtils.isEmpty(good.unit) ? ("/" + good.unit) : ""));
                    }
                    holder.setVisibility(R.id.layout_ivy, View.VISIBLE);
                }

                //equityType   实体卡商品标识 0-不是实体卡商品，1-是实体卡商品
                //mentityCardUnifiedPrice  实体卡统一售价标识 true 统一售价
                if (good.equityType == 1 && !good.mentityCardUnifiedPrice) {
                    holder.setVisibility(R.id.layout_HYPrice, View.GONE);
                    holder.setVisibility(R.id.layout_unitPrice, View.GONE);
                } else {
                    holder.setVisibility(R.id.layout_unitPrice, View.VISIBLE);
                }

                holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(good.skuBarcode) ? "" : ("[" + good.skuBarcode + "]"));
                holder.setTextView(R.id.tv_specName, good.specName);
                if (isHasInvQtyKey) {
                    holder.setTextView(R.id.tv_inq, "***");
                } else {
                    holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(good.invQty));
                }
                holder.setTextView(R.id.tv_unit, good.itemUnit);

                //标签选择
                showMainItemTagsListview(good, holder);
                //bom列表
                showMainItemBomListview(good, holder);

                //展示
                if (item.shopCartItemType == 1) {// 套餐
                    holder.setVisibility(R.id.ll_addordel, View.GONE);
                    holder.setVisibility(R.id.tv_unit, View.GONE);
                    holder.setVisibility(R.id.ll_packagecount, View.VISIBLE);
                    holder.setTextView(R.id.tv_packageQuantity, "数量 " + XNumberUtils.formatDoubleX(good.itemQuantity) + good.itemUnit);
                } else {
                    holder.setVisibility(R.id.ll_packagecount, View.GONE);
                    // 加减数量
                    holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(good.itemQuantity));
                    List<Bean_LabelGroups> labelGroups = good.labelGroups;
                    if (labelGroups != null && labelGroups.size() != 0) {
                        holder.setVisibility(R.id.ll_addordel, View.GONE);
                        holder.setVisibility(R.id.tv_unit, View.GONE);
                    } else {
                        holder.setVisibility(R.id.ll_addordel, View.VISIBLE);
                        holder.setVisibility(R.id.tv_unit, View.VISIBLE);
                    }
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // currentMainItem is set before the switch, so the results for 123, 555, 822 and
                // 855 and the BOM branch of changeGWC all refer to this product.
                currentMainItem = productSet.get(position);
                switch (view.getId()) {
                    // The checks run in order: refuse special and coupon products, send fixed BOMs
                    // to getBomItems, open the batch editor for apii.isPici, open the code screen
                    // for apii.isWeiyima, and only then step the quantity down directly.
                    case R.id.iv_del:
                        if (item.specialItemType == 4 || item.specialItemType == 5 || item.specialItemType == 7) {
                            toast("重量码或金额码商品不能更改数量.");
                            return;
                        } else if ("ExchangeCoupon".equalsIgnoreCase(currentMainItem.productType)) {
                            toast("兑换商品不能更改数量.");
                            return;
                        }
                        if (apii.isBom_Guding(tag, currentMainItem)) {
                            getBomItems("-");
                            return;
                        } else if (apii.isPici(tag, currentMainItem)) {
                            getItemPiciInfo();
                            return;
                        } else if (apii.isWeiyima(tag, currentMainItem)) {
                            // The unique code screen returns its list under request code 123.
                            // onActivityResult then sends as many units as there are codes.
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, "TAG_Add_New_XiaDan_XiaoShou", currentMainItem,
                                    XJsonUtils.obj2String(currentMainItem.barcodeList), -1, true), 123);
                            return;
                        }
                        // Same floor rule as for packages: 2 becomes 1, 0.5 becomes 0, and 0 or
                        // less sends nothing.
                        double x1 = 0;
                        if (currentMainItem.itemQuantity > 1) {
                            x1 = XNumberUtils.sub(currentMainItem.itemQuantity, 1);
                        } else if (currentMainItem.itemQuantity > 0) {
                            x1 = 0;
                        } else {
                            return;
                        }
                        changeGWC(currentMainItem.itemKey, currentMainItem.specId, x1, currentMainItem.itemUnit);
                        break;
                    case R.id.iv_add:
                        if (item.specialItemType == 4 || item.specialItemType == 5 || item.specialItemType == 7) {
                            toast("重量码或金额码商品不能更改数量.");
                            return;
                        } else if ("ExchangeCoupon".equalsIgnoreCase(currentMainItem.productType)) {
                            toast("兑换商品不能更改数量.");
                            return;
                        }
                        if (apii.isBom_Guding(tag, currentMainItem)) {
                            getBomItems("+");
                            return;
                        } else if (apii.isPici(tag, currentMainItem)) {
                            getItemPiciInfo();
                            return;
                        } else if (apii.isWeiyima(tag, currentMainItem)) {
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, "TAG_Add_New_XiaDan_XiaoShou", currentMainItem,
                                    XJsonUtils.obj2String(currentMainItem.barcodeList), -1, true), 123);
                            return;
                        }
                        // Capped at 99999 like the package plus button. For example, 5 becomes 6
                        // and is sent with the product's specId and unit.
                        if (currentMainItem.itemQuantity < 99999) {
                            double itemQuantity = XNumberUtils.add(currentMainItem.itemQuantity, 1);
                            changeGWC(currentMainItem.itemKey, currentMainItem.specId, itemQuantity, currentMainItem.itemUnit);
                        } else {
                            toast("超出99999限制.");
                        }
                        break;
                    case R.id.tv_count:
                        if (item.specialItemType == 4 || item.specialItemType == 5 || item.specialItemType == 7) {
                            toast("重量码或金额码商品不能更改数量.");
                            return;
                        } else if ("ExchangeCoupon".equalsIgnoreCase(currentMainItem.productType)) {
                            toast("兑换商品不能更改数量.");
                            return;
                        }
                        if (apii.isBom_Guding(tag, currentMainItem)) {
                            getBomItems("");
                            return;
                        } else if (apii.isPici(tag, currentMainItem)) {
                            getItemPiciInfo();
                            return;
                        } else if (apii.isWeiyima(tag, currentMainItem)) {
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, "TAG_Add_New_XiaDan_XiaoShou", currentMainItem,
                                    XJsonUtils.obj2String(currentMainItem.barcodeList), -1, true), 123);
                            return;
                        }
                        // The count editor's result comes back as 555 and is applied to
                        // currentMainItem.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out,
                                "下单收银", currentMainItem.itemQuantity, -1);
                        break;
                    case R.id.ll_bmItems_show://更多Bom
                        // The flag lives on the product object, so it stays only until gwclist
                        // replaces the list with fresh objects. The whole outer list is redrawn to
                        // show the change.
                        if (currentMainItem.userIsShowBom) {
                            currentMainItem.userIsShowBom = false;
                        } else {
                            currentMainItem.userIsShowBom = true;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_tagSelect://选择标签
                        String goodId;
                        // The specId is used when present, and itemId otherwise.
                        if (XStringUtils.isEmpty(currentMainItem.specId)) {
                            goodId = currentMainItem.itemId;
                        } else {
                            goodId = currentMainItem.specId;
                        }
                        api.startActivitySerializable(activity, Tags2Activity.class, false, "shopcarList", goodId, currentMainItem.dealUnitPrice, XJsonUtils.obj2String(currentMainItem));
                        break;
                    // Any other click on the row opens the attribute editor for the product.
                    default://商品修改
                        L.sdk("-------EditItemAttrActivity");
                        startActivityWithAnim(EditItemAttrActivity.class, false, "TAG_Add_New_XiaDan_XiaoShou", currentMainItem, isMultipleGuides);
                        break;
                }
            }
        }));
    }

    /**
     * If any BOM child passes apii.isPici or apii.isWeiyima, the BOM page (result 855) opens
     * whatever the operation. Otherwise "-" and "+" step the quantity, and any other value, such
     * as "", opens the count editor (result 555).
     */
    private void getBomItems(String operate) {
        List<Bean_DataLine_SearchGood2> userBomItemList = currentMainItem.userBomItemList;
        if (userBomItemList == null || userBomItemList.size() == 0) {
            toast("bom商品明细为空.");
            return;
        }
        boolean isPiciOrWeiyima = false;
        // The loop does not stop early. The flag ends up true if any child matches.
        for (Bean_DataLine_SearchGood2 item : userBomItemList) {
            if (apii.isPici(tag, item) || apii.isWeiyima(tag, item)) {
                isPiciOrWeiyima = true;
            }
        }
        if (isPiciOrWeiyima) {//有唯一码/批次，都需要进入BOM选择页
            api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855, tag, null, null,
                    XJsonUtils.obj2String(currentMainItem), null);
        } else {
            if ("-".equalsIgnoreCase(operate)) {
                //减
                double x1 = 0;
                if (currentMainItem.itemQuantity > 1) {
                    x1 = XNumberUtils.sub(currentMainItem.itemQuantity, 1);
                } else if (currentMainItem.itemQuantity > 0) {
                    x1 = 0;
                } else {
                    return;
                }
                changeGWC(currentMainItem.itemKey, currentMainItem.specId, x1, currentMainItem.itemUnit);

            } else if ("+".equalsIgnoreCase(operate)) {
                //加
                if (currentMainItem.itemQuantity < 99999) {
                    double itemQuantity = XNumberUtils.add(currentMainItem.itemQuantity, 1);
                    changeGWC(currentMainItem.itemKey, currentMainItem.specId, itemQuantity, currentMainItem.itemUnit);
                } else {
                    toast("超出99999限制.");
                }
            } else {
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out,
                        "下单收银", currentMainItem.itemQuantity, -1);
            }
        }
    }

    /**
     * 有赠品或换购品时显示分隔虚线
     *
     * @param item
     * @param holder
     */
    private void showCartItemLines(Bean_CartItems item, X1BaseViewHolder holder) {
        // The dotted separator shows when the line has at least one gift or trade-up item.
        List<Bean_DataLine_SearchGood2> giftProductSet = item.giftProductSet;
        List<Bean_DataLine_SearchGood2> additionalItemProductSet = item.additionalItemProductSet;
        if ((giftProductSet != null && giftProductSet.size() != 0)
                || (additionalItemProductSet != null && additionalItemProductSet.size() != 0)) {
            holder.setVisibility(R.id.x_dotted_line_gift_or_HGGoods_end, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.x_dotted_line_gift_or_HGGoods_end, View.GONE);
        }
    }

    /**
     * 行合计
     *
     * @param item
     * @param holder
     */
    private void showBottomCountTotal(Bean_CartItems item, X1BaseViewHolder holder) {
        // The freight row is always hidden. Only the first product decides the entity-card check,
        // and the edit icon also needs canChangeEntityTotalMoney from the last load.
        holder.setVisibility(R.id.layout_yunfei, View.GONE);
        holder.setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX(item.totalQuantity) + (TextUtils.isEmpty(item.unit) ? "" : item.unit));
        holder.setTextView(R.id.tv_money, "¥ " + XNumberUtils.formatDouble(2, item.dealPriceAmount));
        //非统一售价的实体卡商品可修改行小计
        boolean isEntityCard = false;
        if (item.productSet != null && item.productSet.size() > 0) {
            Bean_DataLine_SearchGood2 good = item.productSet.get(0);
            isEntityCard = good.equityType == 1 && !good.mentityCardUnifiedPrice;
        }
        holder.setVisibility(R.id.iv_edit_totalMoney, isEntityCard && canChangeEntityTotalMoney ? View.VISIBLE : View.GONE);
    }

    /**
     * 通过itemKey更新购物车商品
     *
     * @param itemKey
     * @param specId
     * @param quantity
     * @param itemUnit
     */
    private void changeGWC(String itemKey, String specId, double quantity, String itemUnit) {
        // Sends a quantity change with no codes, labels, group id or batches.
        changeGWC(itemKey, specId, quantity, itemUnit, null, null, null, null, null);
    }

    /**
     * 通过itemKey更新购物车商品
     *
     * @param itemKey
     * @param specId
     * @param quantity
     * @param itemUnit
     * @param uniquecode_set
     */
    private void changeGWC(String itemKey, String specId, double quantity, String itemUnit, List<String> uniquecode_set,
                           List<Bean_Items_detail_uniqueCode> barcodeList, List<Bean_labels_info> labels, String labelGroupTmpId, List<BeanPdaPici> batchList) {
        // The loader stays up until gwclist finishes on success, or until the failure callback
        // hides it.
        showLoad(false);
        //拆分固定BOM唯一码，批次
        if (apii.isBom_Guding(tag, currentMainItem)) {
            barcodeList = new ArrayList<>();
            batchList = new ArrayList<>();
            for (Bean_DataLine_SearchGood2 item : currentMainItem.userBomItemList) {
                // Each code or batch entry is stamped with the specId of the BOM child it came
                // from. Children that pass neither apii.isWeiyima nor apii.isPici contribute
                // nothing.
                if (apii.isWeiyima(tag, item)) {
                    for (Bean_Items_detail_uniqueCode code : item.barcodeList) {
                        code.specId = item.specId;
                    }
                    barcodeList.addAll(item.barcodeList);
                } else {
                    if (apii.isPici(tag, item)) {
                        for (BeanPdaPici pici : item.batchList) {
                            pici.specId = item.specId;
                        }
                        batchList.addAll(item.batchList);
                    }
                }
            }
        }
        Request_change_gwc request_change_gwc = new Request_change_gwc();
        request_change_gwc.itemKey = itemKey;
        request_change_gwc.specId = specId;
        request_change_gwc.labels = labels;
        request_change_gwc.uniqueCodeSet = uniquecode_set;//最新的已扫集合
        request_change_gwc.quantity = quantity;//数量
        request_change_gwc.itemUnit = itemUnit;
        request_change_gwc.barcodeList = barcodeList;
        request_change_gwc.labelGroupTmpId = labelGroupTmpId;
        request_change_gwc.batchList = batchList;
        // On success, gwclist reloads and redraws the cart. On failure, the cart is not reloaded.
        apii.changeGWC(activity, request_change_gwc, new XResponseListener2<Response_change_gwc>() {
            @Override
            public void succeed(Response_change_gwc response, Map<String, String> responseHeaders) {
                gwclist();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first. ORDER_PLACE_SUB is then sent as a local broadcast for any
        // screen listening for it.
        unregisterReceiver();
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE_SUB));
        super.onDestroy();
    }

    /**
     * Reloads the cart on any of the three actions registered below. One of them is built from the
     * app name, version code and a suffix, so it must be built the same way in both places.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi)
                    || action.equals(App.BroadcastReceiver_Action_GoodItemTag_shopcarList_edit_tags)
                    || action.equals(App.BroadcastReceiver_Action_GoodItemTag_shopcarList)) {
                gwclist();
            }
        }
    };

    // 必须要和 unregisterReceiver 成对出现，否则会出现 Receiver not registered 异常
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver,
                App.BroadcastReceiver_Action_GoodItemTag_shopcarList,
                App.BroadcastReceiver_Action_GoodItemTag_shopcarList_edit_tags,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids. The header and footer views get their listeners directly in setView.
        return new int[0];
    }

    /**
     * Acts only on RESULT_OK with data. Every screen returns its payload under extra "0", and each
     * request code applies to the item stored by the click that opened that screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 123: {//商品唯一码
                    // The quantity sent equals the number of returned codes. For example, three
                    // codes set the quantity to 3, and both the code strings and the full code
                    // objects are sent.
                    List<Bean_Items_detail_uniqueCode> uniqueCodes = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                    List<String> uniquecode_set = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode code : uniqueCodes) {
                        uniquecode_set.add(code.barcode);
                    }
                    changeGWC(currentMainItem.itemKey, currentMainItem.specId, uniquecode_set.size(), currentMainItem.itemUnit, uniquecode_set, uniqueCodes, null, null, null);
                    break;
                }
                case 125: {//赠品-唯一码
                    List<Bean_Items_detail_uniqueCode> uniqueCodes = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                    // Gift codes are sent through changeGift, which sets the edited gift's batch
                    // list to null.
                    changeGift(uniqueCodes, null);
                    break;
                }
                case 555: {//主商品 修改数量
                    // A missing extra gives 0, which is sent as the new quantity.
                    double returnNumber = data.getDoubleExtra("0", 0);
                    changeGWC(currentMainItem.itemKey, currentMainItem.specId, returnNumber, currentMainItem.itemUnit);
                    break;
                }
                case 777: {//套餐 修改数量
                    double returnNumber = data.getDoubleExtra("0", 0);
                    changeGWC(currentCartItem.itemKey, currentCartItem.mainSpecId, returnNumber, null);
                    break;
                }
                case 822: {//主商品-批次号
                    // Each batch's userSelectQuantity becomes its quantity, and their sum is sent
                    // as the product quantity. For example, batches of 2 and 1.5 send 3.5.
                    List<BeanPdaPici> batchList = XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class);
                    double totalPiciCount = 0;
                    for (BeanPdaPici pici : batchList) {
                        pici.quantity = pici.userSelectQuantity;
                        totalPiciCount = XNumberUtils.add(totalPiciCount, pici.userSelectQuantity);
                    }
                    changeGWC(currentMainItem.itemKey, currentMainItem.specId, totalPiciCount, currentMainItem.itemUnit, null, null, null, null, batchList);
                    break;
                }
                case 833: {//赠品-批次号
                    List<BeanPdaPici> batchList = XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class);
                    changeGift(null, batchList);
                    break;
                }
                case 855: {//固定BOM 进入BOM选择页
                    // currentMainItem is replaced by the returned copy, so changeGWC's BOM
                    // splitting uses the children chosen on the BOM page, and the quantity sent is
                    // that copy's userSelectQuantity.
                    currentMainItem = XJsonUtils.json2Obj(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
                    changeGWC(currentMainItem.itemKey, currentMainItem.specId, currentMainItem.userSelectQuantity, currentMainItem.itemUnit);
                    break;
                }

            }
            // Checked after the switch because this request code has no case inside it.
            if (requestCode == CODE_EDIT_TOTAL_MONEY) {
                updateItemAmount(XNumberUtils.string2Double(data.getStringExtra("0")));
            }
        }
    }

    /**
     * 修改行小计
     *
     * @param itemAmount
     */
    private void updateItemAmount(final double itemAmount) {
        // Changes the amount of the line stored in currentCartItem. On success it confirms with a
        // toast and reloads.
        showLoad();
        apii.updateItemAmount(activity, currentCartItem.itemKey, itemAmount, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                hideLoad();
                toast("修改行小计成功！");
                gwclist();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * 重选赠品
     */
    private void changeGift(List<Bean_Items_detail_uniqueCode> barcodeList, List<BeanPdaPici> batchList) {
        // Rebuilds the complete gift selection for the line. Each gift keeps its giftMustQty,
        // specId and quantity, and only the gift equal to currentGiftItem takes the codes or
        // batches just returned.
        showLoad(false);
        List<Bean_ProductList_gwc_gift> productList = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 giftItem : currentGiftItems) {
            Bean_ProductList_gwc_gift gwc_gift = new Bean_ProductList_gwc_gift();
            gwc_gift.giftMustQty = giftItem.giftMustQty;
            // The edited gift takes both lists as given, so a code result (batchList null) clears
            // its batches and a batch result (barcodeList null) clears its codes.
            if (giftItem.equals(currentGiftItem)) {
                gwc_gift.specId = giftItem.specId;
                gwc_gift.quantity = giftItem.quantity;
                // The plain code strings are taken from the returned barcode objects, one entry
                // per code.
                if (barcodeList != null) {
                    List<String> uniqueCodes = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode code : barcodeList) {
                        uniqueCodes.add(code.barcode);
                    }
                    gwc_gift.uniqueCodeSet = uniqueCodes;
                }
                gwc_gift.barcodeList = barcodeList;
                //批次号
                gwc_gift.batchList = batchList;
                if (gwc_gift.batchList != null) {
                    for (BeanPdaPici pici : gwc_gift.batchList) {
                        // The edited gift's batch quantities are overwritten with their
                        // userSelectQuantity, which getGiftPiciInfo seeded before the batch page
                        // opened.
                        pici.quantity = pici.userSelectQuantity;
                    }
                }
            } else {
                gwc_gift.specId = giftItem.specId;
                gwc_gift.quantity = giftItem.quantity;
                gwc_gift.uniqueCodeSet = giftItem.uniqueCodeSet;
                gwc_gift.barcodeList = giftItem.barcodeList;
                //批次号
                gwc_gift.batchList = giftItem.batchList;
                // Unedited gifts keep their current batches, with userSelectQuantity realigned to
                // quantity.
                if (gwc_gift.batchList != null) {
                    for (BeanPdaPici pici : gwc_gift.batchList) {
                        pici.userSelectQuantity = pici.quantity;
                    }
                }
            }
            productList.add(gwc_gift);
        }
        // The request is sent with the tapped gift's itemKey, which gwclist copied from its cart
        // line.
        apii.select_GWC_gift(activity, currentGiftItem.itemKey, productList, null, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                gwclist();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * Sends the same three broadcasts as the title-bar back icon in onClick before finishing, so
     * the two paths must be kept in step.
     */
    @Override
    public void onBackPressed() {
        //购物车-操作成功,更新扫码页面
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_scanActity_updataGWC);
        //更新商品列表页
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_SearchActity);
        //购物车数量-改变列表页购物车数量显示，通知提交内部订单页更新
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The selected count is read back from the header text that gwclist formatted.
                // Zero shows a hint, and any other value broadcasts the update and opens the order
                // submission screen.
                double number = Double.valueOf(tv_top_count.getText().toString());
                if (number == 0) {
                    toast("还没有选中商品");
                } else {
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);//购物车数量-改变列表页购物车数量显示，通知提交内部订单页更新
                    api.startActivitySerializable(activity, SubmitXDSYOrderActivity.class, false);
                }
                break;
            case R.id.iv_clear:
                // Clearing runs only after the confirmation dialog, and a successful clear reloads
                // the now-empty cart.
                AlertDialogUtil.show(activity, "确定清空购物车吗？", (dialog, which) -> {
                    showLoad();
                    apii.cleanGWC(activity, new XResponseListener2<Response_clean_gwc>() {
                        @Override
                        public void succeed(Response_clean_gwc response, Map<String, String> responseHeaders) {
                            gwclist();
                        }

                        @Override
                        public void failed(String errorCode, String errorInfo) {
                            hideLoad();
                            toast(errorInfo);
                        }
                    });
                });
                break;
            // Same broadcasts as onBackPressed, followed by finish.
            case R.id.x_titlebar_left_iv:
                //购物车-操作成功,更新扫码页面
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_scanActity_updataGWC);
                //更新商品列表页
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_SearchActity);
                //购物车数量-改变列表页购物车数量显示，通知提交内部订单页更新
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                finish();
                break;
            case R.id.x_titlebar_right_iv:
                // Anchors the popup below the tapped right icon. That icon is only shown when
                // gwclist found at least one permitted entry.
                topPopWindow.showAsDropDown(view);
                break;
        }
    }
}
