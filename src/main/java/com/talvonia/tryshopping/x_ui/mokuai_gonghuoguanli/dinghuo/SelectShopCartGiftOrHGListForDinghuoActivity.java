/*
 * Lets the user pick gift or 换购 products for an order-goods cart, either for one cart line (tags
 * "赠品", "赠品p007", "换购") or for the whole order (tags "整单赠品", "整单赠品p008", "整单换购"). initializeView
 * reads the tag and cart data from the intent and binds selectItems to the selection list already
 * held by that data. updateOfPage then picks one of six server loaders by tag and isEachLevelGift;
 * they fill list_show, and the non-level loaders also set the limits (totalSelectCount,
 * calculatorWay, priceAmount). Increases and typed received quantities are checked by isCanAdd or
 * isCanChange against stock and those limits, and every quantity change goes through
 * saveChangeCount, which mirrors the row into selectItems and refreshes the footer. Submitting
 * sends selectItems to the endpoint for the tag, broadcasts so the calling screens reload, and
 * finishes; in isEachLevelGift mode submit and back only broadcast and finish.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Data_p007;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_ProductList_additionalItem_shoppingcart_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_ProductList_selectGift_shoppingcart_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listOrderAdditionalItemForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listOrderGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartAdditionalItemForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartGiftForDinghuo_jieti;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_selectShoppingcartGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_giftList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_huangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_order_cuxiaoHuangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_order_zpItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ItemsPage_shopcart_zenping_or_huangou;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 选中要赠品
 * 整单赠品  gift
 * 购物车赠品 gift
 * 购物车换购
 */
public class SelectShopCartGiftOrHGListForDinghuoActivity extends XBasePageListActivity {

    /**
     * Rows shown by the RecyclerView adapter. Loaders clear it when the page number is 0 or 1 and
     * append otherwise, so later pages accumulate below the first.
     */
    List<Bean_DataLine_SearchGood2> list_show = new ArrayList<>();
    EditText et_search;
    ImageView iv_search;
    /**
     * Search text, read from et_search only when iv_search is clicked or the keyboard action
     * triggers that click, and passed to every loader. It stays null until the first search.
     */
    String sword;
    TextView tv_selectQty, tv_topbar_info1, tv_topbar_promotion;

    //控制标志
    String tag;
    /**
     * The user's current selection. It is the same list object held by the parsed cart bean or the
     * p007 bean, not a copy, so saveChangeCount edits those beans too. submit sends exactly its
     * contents.
     */
    List<Bean_DataLine_SearchGood2> selectItems;
    /**
     * Size of selectItems when the screen opened. The submit button compares it with the current
     * size as part of its "nothing changed" test.
     */
    int selectItems_old_size;
    //--
    Bean_CartItems_dinghuo cartItem;//购物车,商品的对象
    /**
     * Set only for tags "赠品p007" and "整单赠品p008", from intent extra "4". It supplies selectItems
     * and the top bar title.
     */
    Bean_Data_p007 currentItem_p007p008;
    Bean_Data_shoppingcartDetail currentGWC;
    String planType;
    /**
     * Level ids from intent extra "3" for the p007/p008 tags, and never null for those tags; for
     * other tags it stays null. The non-level loaders and submit use only the first entry, or null
     * when the list is empty or null.
     */
    List<String> levelIds;
    /**
     * Read from extra "2", but only by the four gift tags, so it stays false for "换购" and "整单换购".
     * When true it hides the search bar and the footer's left part, switches to the _jieti
     * loaders, and turns submit and back into broadcast-and-finish.
     */
    boolean isEachLevelGift;

    /**
     * Set by the non-level gift loaders from the response. When true, each gift carries both a
     * received quantity and a pickUpQuantity that may not exceed it.
     */
    boolean isInstallmentTake; //分期提货
    /**
     * Guard so handleListData rewrites selectItems at most once, even though the loader runs again
     * for every page.
     */
    boolean isSelectItemsHandled;

    double totalSelectCount;//可领总数量
    int calculatorWay;//1或2时按金额限制,否则按数量
    double priceAmount;//可领金额
    double givePricePercent;
    /**
     * Read from a shared preference at startup. When false, row prices show "***".
     */
    boolean isShowGoodItemPrice;
    /**
     * True when the latest response headers contain an "invQty" key. Rows then show stock as "***"
     * instead of the number.
     */
    boolean isHasInvQtyKey;

    /**
     * Reloads the list when another screen broadcasts the select-gift update. The action string is
     * app name plus version code plus the App constant, built the same way in
     * registerBroadcastReceiver so the two match.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_select_GiftOrHG_dinghuo)) {
                restartToGetFristPage();
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_select_GiftOrHG_dinghuo);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public void initializeView() {
        // Registered first so update broadcasts sent while this screen is open reach it; onDestroy
        // unregisters it.
        registerBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        // Extra "0" is the mode tag. Extra "1" is the JSON of either the cart line
        // (Bean_CartItems_dinghuo) or the whole cart (Bean_Data_shoppingcartDetail), depending on
        // the tag. Tags are compared ignoring case.
        tag = getIntent().getStringExtra("0");
        String t = getIntent().getStringExtra("1");
        if ("赠品".equalsIgnoreCase(tag)) {
            cartItem = XJsonUtils.json2Obj(t, Bean_CartItems_dinghuo.class);
            isEachLevelGift = getIntent().getBooleanExtra("2", false);

            selectItems = cartItem.giftProductSet;
            planType = cartItem.itemPromotion.planType;

        } else if ("赠品p007".equalsIgnoreCase(tag)) {
            cartItem = XJsonUtils.json2Obj(t, Bean_CartItems_dinghuo.class);
            isEachLevelGift = getIntent().getBooleanExtra("2", false);
            String levelIds_json = getIntent().getStringExtra("3");
            // Missing or empty JSON and a null parse result both end as an empty list, so levelIds
            // is never null past this point for this tag.
            if (!TextUtils.isEmpty(levelIds_json))
                levelIds = XJsonUtils.jsonToList(levelIds_json);
            if (levelIds == null)
                levelIds = new ArrayList<>();

            // The p007 bean arrives as a Serializable in extra "4". Its shopCartItemProducts, not
            // the cart line's giftProductSet, is the selection edited here.
            currentItem_p007p008 = (Bean_Data_p007) getIntent().getSerializableExtra("4");
            selectItems = currentItem_p007p008.shopCartItemProducts;
        } else if ("换购".equalsIgnoreCase(tag)) {
            cartItem = XJsonUtils.json2Obj(t, Bean_CartItems_dinghuo.class);
            selectItems = cartItem.additionalItemProductSet;
            planType = cartItem.itemPromotion.planType;

        } else if ("整单赠品".equalsIgnoreCase(tag)) {
            currentGWC = XJsonUtils.json2Obj(t, Bean_Data_shoppingcartDetail.class);
            isEachLevelGift = getIntent().getBooleanExtra("2", false);
            selectItems = currentGWC.giftProductSet;
            planType = currentGWC.cartPromotion.planType;

        } else if ("整单赠品p008".equalsIgnoreCase(tag)) {
            currentGWC = XJsonUtils.json2Obj(t, Bean_Data_shoppingcartDetail.class);
            isEachLevelGift = getIntent().getBooleanExtra("2", false);
            String levelIds_json = getIntent().getStringExtra("3");
            if (!TextUtils.isEmpty(levelIds_json))
                levelIds = XJsonUtils.jsonToList(levelIds_json);
            if (levelIds == null)
                levelIds = new ArrayList<>();

            currentItem_p007p008 = (Bean_Data_p007) getIntent().getSerializableExtra("4");
            selectItems = currentItem_p007p008.shopCartItemProducts;


        } else if ("整单换购".equalsIgnoreCase(tag)) {
            currentGWC = XJsonUtils.json2Obj(t, Bean_Data_shoppingcartDetail.class);
            selectItems = currentGWC.additionalItemProductSet;
            planType = currentGWC.cartPromotion.planType;

        }
        // An unknown tag, or a bean without a selection list, leaves selectItems null. An empty
        // list keeps the counters and loops below working, but it is not attached to any bean.
        if (selectItems == null) {
            selectItems = new ArrayList<>();
        }
        // Snapshot each quantity into userNoteSelectedQuanity so the submit button can tell
        // whether anything changed. For example, an item opened at 2 and still at 2 counts as
        // unchanged.
        for (Bean_DataLine_SearchGood2 bean : selectItems) {
            bean.userNoteSelectedQuanity = bean.quantity;
        }
        selectItems_old_size = selectItems.size();

        View v0 = api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        v0.findViewById(R.id.layout_topbar_info).setVisibility(View.VISIBLE);

        iv_search = (ImageView) v0.findViewById(R.id.iv_search);
        tv_topbar_info1 = (TextView) v0.findViewById(R.id.tv_topbar_info1);
        tv_topbar_promotion = (TextView) v0.findViewById(R.id.tv_topbar_promotion);
        iv_search.setOnClickListener(this);
        v0.findViewById(R.id.iv_back).setOnClickListener(this);
        v0.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        et_search = (EditText) v0.findViewById(R.id.et_search);
        // Any editor action on the search field, such as the keyboard's search key, acts as a
        // click on iv_search. Returning true consumes the event.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_search.performClick();
                return true;
            }
        });
        layout_topbar.addView(v0);

        // Per-level mode shows a fixed title, hides the search bar and shows the plan name. The
        // promotion label is filled only for "赠品" and "整单赠品" and hidden for the p007/p008 tags.
        if (isEachLevelGift) {
            setXTitleBar_CenterText("领赠品");
            v0.findViewById(R.id.layaout_topbar_searchbar).setVisibility(View.GONE);
            tv_topbar_promotion.setVisibility(View.VISIBLE);
            if ("赠品".equalsIgnoreCase(tag)) {//赠品
                tv_topbar_info1.setText(cartItem.itemPromotion.planTitle);
                tv_topbar_promotion.setText(cartItem.itemPromotion.spTypeName);

            } else if ("赠品p007".equalsIgnoreCase(tag)) {
                tv_topbar_info1.setText(currentItem_p007p008.planName);
                tv_topbar_promotion.setVisibility(View.GONE);

            } else if ("整单赠品".equalsIgnoreCase(tag)) {//赠品
                tv_topbar_info1.setText(currentGWC.cartPromotion.planTitle);
                tv_topbar_promotion.setText(currentGWC.cartPromotion.spTypeName);

            } else if ("整单赠品p008".equalsIgnoreCase(tag)) {
                tv_topbar_info1.setText(currentItem_p007p008.planName);
                tv_topbar_promotion.setVisibility(View.GONE);
            }
        } else {
            setXTitleBar_Hide();
            v0.findViewById(R.id.layaout_topbar_searchbar).setVisibility(View.VISIBLE);
            tv_topbar_promotion.setVisibility(View.GONE);
        }
        View v = api.getView(activity, R.layout.c_bottombar_select_gift);
        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_selectQty = (TextView) v.findViewById(R.id.tv_selectQty);
        // In per-level mode the footer's left part is made INVISIBLE rather than GONE, so its
        // space stays reserved.
        if (isEachLevelGift) {
            v.findViewById(R.id.layout_bottombar_left).setVisibility(View.INVISIBLE);
        } else {
            v.findViewById(R.id.layout_bottombar_left).setVisibility(View.VISIBLE);
        }
        layout_bottombar.addView(v);
        // Built once here and reused by every submit that finds a required item short of stock.
        initDialog();
    }

    AlertDialog dialog_mustItemNotQty;

    /**
     * "是" closes the dialog and submits anyway. Any other button only closes it and leaves the
     * selection as it is.
     */
    private void initDialog() {
        dialog_mustItemNotQty = api.createAlertDialog(activity, "必选商品库存不足，是否继续下单?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: // "是"继续下单
                        dialog_mustItemNotQty.dismiss();
                        submit();
                        break;
                    default:
                        dialog_mustItemNotQty.dismiss();
                        break;
                }
            }
        });
    }

    //已选数量或金额
    private void uiSelectCount() {
        // Sums selectItems, not list_show, into the footer text. Gift tags with calculatorWay 1 or
        // 2 sum quantity × listUnitPrice against priceAmount in 元; for example 2 at 15 plus 1 at
        // 20 shows 50 against a priceAmount of 100. All other cases sum quantities against
        // totalSelectCount in 件.
        double selectCount = 0;
        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag) || "整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
            if (calculatorWay == 1|| calculatorWay == 2) {//按金额
                double totalDealPrice = 0;
                for (Bean_DataLine_SearchGood2 item : selectItems) {
                    totalDealPrice += item.quantity * item.listUnitPrice;
                }
                tv_selectQty.setText(String.format("%s/%s元", XNumberUtils.formatDouble(2, totalDealPrice), XNumberUtils.formatDouble(2, priceAmount)));
            } else {
                double selectQty = 0;
                for (Bean_DataLine_SearchGood2 item : selectItems) {
                    selectQty += item.quantity;
                }
                tv_selectQty.setText(String.format("%s/%s件", XNumberUtils.formatDoubleX2(selectQty), XNumberUtils.formatDoubleX2(totalSelectCount)));
            }
        } else {
            for (Bean_DataLine_SearchGood2 item : selectItems) {
                selectCount += item.quantity;
            }
            tv_selectQty.setText(String.format("%s/%s件", XNumberUtils.formatDoubleX2(selectCount), XNumberUtils.formatDoubleX2(totalSelectCount)));

        }
    }

    //-------------------------------------------------------
    private boolean isCanAdd(Bean_DataLine_SearchGood2 item, double addQty) {//赠品,换购  -- 整单,购物车赠品,换购//,p007赠品
        if (item.isControlBuy == 1 && XNumberUtils.add(item.quantity, addQty) > item.invQty) {
            toast("库存不足");
            return false;
        }

        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag) || "整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
            if (calculatorWay == 1|| calculatorWay == 2) {
                return isCanAdd_amount(item, addQty);
            } else {
                return isCanAdd_quanity(item, addQty);
            }
        } else {
            return isCanAdd_quanity(item, addQty);
        }
    }

    /**
     * Projects the selection's total value after adding addQty. The clicked item counts at
     * (quantity + addQty) × listUnitPrice. Other required items count at giftMustQty × price
     * whatever their quantity, and the rest at quantity × price. For example, with priceAmount
     * 100, a clicked item at 30 with quantity 2 plus one gives 90 and is allowed; one more makes
     * 120 and is refused.
     */
    private boolean isCanAdd_amount(Bean_DataLine_SearchGood2 item, double addQty) {
        double selectAmount = 0;
        boolean isClickItemFlag = false;
        for (Bean_DataLine_SearchGood2 selectItem : selectItems) {
            // Matching uses equals rather than identity, because selectItems starts from the
            // intent's JSON while the rows come from the server.
            if (selectItem.equals(item)) {//选择的 有这商品,有就加,没有就不管
                selectAmount = XNumberUtils.add(selectAmount, (selectItem.quantity + addQty) * selectItem.listUnitPrice);
                isClickItemFlag = true;
            } else {
                if (selectItem.giftMustQty > 0) {//必选的 商品
                    selectAmount = XNumberUtils.add(selectAmount, selectItem.giftMustQty * selectItem.listUnitPrice);
                } else {//非必选
                    selectAmount = XNumberUtils.add(selectAmount, selectItem.quantity * selectItem.listUnitPrice);
                }
            }
        }
        // An item not yet selected adds listUnitPrice × addQty on top of the rest.
        if (!isClickItemFlag) {//点击的商品不在已选中,加上新增的金额
            selectAmount = XNumberUtils.add(selectAmount, item.listUnitPrice * addQty);
        }

        // A total exactly equal to priceAmount passes; only a total strictly above it is refused.
        if (selectAmount > priceAmount) {
            toast("已超出可领金额");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same projection as isCanAdd_amount, but counting pieces against totalSelectCount. Example: A
     * selected at 2, required B with giftMustQty 3. Adding 1 to A gives 3 + 3 = 6, which toasts
     * and fails when totalSelectCount is 5, and passes when it is 6, since equality is allowed.
     */
    private boolean isCanAdd_quanity(Bean_DataLine_SearchGood2 item, double addQty) {
        double selectCount = 0;
        boolean isClickItemFlag = false;
        for (Bean_DataLine_SearchGood2 selectItem : selectItems) {
            if (selectItem.equals(item)) {//选择的 有这商品,有就加,没有就不管
                selectCount = XNumberUtils.add(selectCount, selectItem.quantity + addQty);
                isClickItemFlag = true;
            } else {
                if (selectItem.giftMustQty > 0) {//必选的 商品
                    selectCount = XNumberUtils.add(selectCount, selectItem.giftMustQty);
                } else {//非必选
                    selectCount = XNumberUtils.add(selectCount, selectItem.quantity);
                }
            }
        }
        if (!isClickItemFlag) {
            selectCount = XNumberUtils.add(selectCount, addQty);
        }
        if (selectCount > totalSelectCount) {
            toast("已超出可领数量");
        }
        return totalSelectCount >= selectCount;
    }

    /**
     * Like isCanAdd, but for an absolute count typed in ChangeCountActivity. Stock is compared
     * with newCount itself: typing 7 with invQty 5 fails. The same amount or quantity rule then
     * applies, with newCount in place of quantity + addQty.
     */
    private boolean isCanChange(Bean_DataLine_SearchGood2 item, double newCount) {
        if (item.isControlBuy == 1 && newCount > item.invQty) {
            toast("库存不足");
            return false;
        }

        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag) || "整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
            if (calculatorWay == 1|| calculatorWay == 2) {
                return isCanChange_amount(item, newCount);
            } else {
                return isCanChange_quanity(item, newCount);
            }
        } else {
            return isCanChange_quanity(item, newCount);
        }
    }

    /**
     * Total value if the item were set to newCount. The item contributes newCount × listUnitPrice
     * whether or not it is already selected, and other items follow the required and non-required
     * rule of isCanAdd_amount. For example, with priceAmount 100 and nothing else selected, an
     * item at 25 set to 4 gives 100 and is allowed.
     */
    private boolean isCanChange_amount(Bean_DataLine_SearchGood2 item, double newCount) {
        double selectAmount = 0;
        boolean isClickItemFlag = false;
        for (Bean_DataLine_SearchGood2 selectItem : selectItems) {
            if (selectItem.equals(item)) {//选择的 有这商品,有就加,没有就不管
                selectAmount = XNumberUtils.add(selectAmount, newCount * selectItem.listUnitPrice);
                isClickItemFlag = true;
            } else {
                if (selectItem.giftMustQty > 0) {//必选的 商品
                    selectAmount = XNumberUtils.add(selectAmount, selectItem.giftMustQty * selectItem.listUnitPrice);
                } else {//非必选
                    selectAmount = XNumberUtils.add(selectAmount, selectItem.quantity * selectItem.listUnitPrice);
                }
            }
        }
        if (!isClickItemFlag) {
            selectAmount = XNumberUtils.add(selectAmount, item.listUnitPrice * newCount);
        }

        if (selectAmount > priceAmount) {
            toast("已超出可领金额");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Quantity counterpart, where newQty replaces the item's current quantity in the sum. With
     * other selections worth 3 pieces and totalSelectCount 5, typing 2 gives 5 and passes, while
     * typing 3 gives 6 and fails.
     */
    private boolean isCanChange_quanity(Bean_DataLine_SearchGood2 item, double newQty) {
        double selectCount = 0;
        boolean isClickItemFlag = false;
        for (Bean_DataLine_SearchGood2 selectItem : selectItems) {
            if (selectItem.equals(item)) {//选择的 有这商品,有就加,没有就不管
                selectCount = XNumberUtils.add(selectCount, newQty);
                isClickItemFlag = true;
            } else {
                if (selectItem.giftMustQty > 0) {//必选的 商品
                    selectCount = XNumberUtils.add(selectCount, selectItem.giftMustQty);
                } else {//非必选
                    selectCount = XNumberUtils.add(selectCount, selectItem.quantity);
                }
            }
        }
        if (!isClickItemFlag) {
            selectCount = XNumberUtils.add(selectCount, newQty);
        }
        if (selectCount > totalSelectCount) {
            toast("已超出可领数量");
        }
        return totalSelectCount >= selectCount;
    }

    //-----------------------------------------------------------
    @Override
    public void onBackPressed() {
        // In per-level mode, leaving sends the update broadcast for the screen that opened this
        // one, so it reloads: the cart for "赠品", the p007/p008 screen for the p tags, and the
        // order submit screen for "整单赠品". Otherwise the screen just finishes, and nothing is sent
        // to the server.
        if (isEachLevelGift) {
            if ("赠品".equalsIgnoreCase(tag)) {//赠品
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                finish();
            } else if ("赠品p007".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_select_P007P008_dinghuo);
                finish();
            } else if ("整单赠品".equalsIgnoreCase(tag)) {//赠品
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.x_titlebar_left_iv:
                {
                    // Mirrors onBackPressed, so the top bar back icon and the title bar icon
                    // behave like the system back key.
                    if (isEachLevelGift) {
                        if ("赠品".equalsIgnoreCase(tag)) {//赠品
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                            finish();
                        } else if ("赠品p007".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_select_P007P008_dinghuo);
                            finish();
                        } else if ("整单赠品".equalsIgnoreCase(tag)) {//赠品
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.iv_search:
                {
                    // Reads the query and restarts from the first page, so the loaders clear
                    // list_show before adding results.
                    sword = getStringByEditText(R.id.et_search);
                    restartToGetFristPage();
                }
                break;
            case R.id.tv_submit:
                {
                    // In per-level mode choices are saved from the next-level screen, so submit
                    // here only notifies and closes, exactly like back.
                    if (isEachLevelGift) {
                        if ("赠品".equalsIgnoreCase(tag)) {//赠品
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                            finish();
                        } else if ("赠品p007".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_select_P007P008_dinghuo);
                            finish();
                        } else if ("整单赠品".equalsIgnoreCase(tag)) {//赠品
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                            finish();
                        }
                    } else {
                        // Skips the request when nothing changed: the same count as at open and
                        // every quantity equal to its snapshot. Installment mode always submits,
                        // because pickUpQuantity edits are not part of this test. For example,
                        // opening with A=2, raising A to 3 and lowering it back to 2 counts as
                        // unchanged, and the screen just closes.
                        boolean isNoChange = true;
                        if (selectItems_old_size == selectItems.size() && !isInstallmentTake) {
                            for (Bean_DataLine_SearchGood2 dh : selectItems) {
                                if (dh.userNoteSelectedQuanity != dh.quantity) {
                                    isNoChange = false;
                                    break;
                                }
                            }
                        } else {
                            isNoChange = false;
                        }

                        if (isNoChange) {
                            finish();
                            return;
                        }
                        // Before submitting, looks for a required item whose stock is controlled
                        // and lower than its required quantity, for example giftMustQty 3 with
                        // invQty 1. The dialog then lets the user submit anyway or stay.
                        boolean isMustItemNotQty = false;
                        for (Bean_DataLine_SearchGood2 dh : selectItems) {
                            if (dh.giftMustQty > 0 && dh.isControlBuy == 1 && dh.giftMustQty > dh.invQty) {
                                isMustItemNotQty = true;
                                break;
                            }
                        }
                        if (isMustItemNotQty) {
                            dialog_mustItemNotQty.show();
                        } else {
                            submit();
                        }
                    }
                }
                break;
        }
    }

    //-----------------------------------------------
    @Override
    public void updateOfPage(int pageIndex) {
        // Dispatches by tag. "赠品" and "赠品p007" load cart-line gifts, and "整单赠品" and "整单赠品p008"
        // load whole-order gifts, each using the _jieti level list when isEachLevelGift is set.
        // The two 换购 tags load add-on items. Each loader calls hideLoad on both success and
        // failure.
        showLoad();
        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag)) {//赠品
            if (isEachLevelGift)
                listShoppingcartGiftForDinghuo_jieti(pageIndex);
            else
                listShoppingcartGiftForDinghuo(pageIndex);
        } else if ("换购".equalsIgnoreCase(tag)) {//换购
            listShoppingcartAdditionalItemForDinghuo(pageIndex);
        } else if ("整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {//赠品
            if (isEachLevelGift)
                listOrderGiftForDinghuo_jieti(pageIndex);
            else
                listOrderGiftForDinghuo(pageIndex);
        } else if ("整单换购".equalsIgnoreCase(tag)) {//换购
            listOrderAdditionalItemForDinghuo(pageIndex);
        }
    }

    /**
     * In installment mode the server's quantity is taken as already picked up. It moves into
     * pickUpQuantity, and quantity becomes the total claimable by adding residueQuantity: quantity
     * 2 with residueQuantity 3 gives pickUpQuantity 2 and quantity 5. Running it twice on the same
     * beans would add the residue again.
     */
    private void handleListData(List<Bean_DataLine_SearchGood2> list) {
        if (isInstallmentTake) {
            for (Bean_DataLine_SearchGood2 item : list) {
                item.pickUpQuantity = item.quantity;
                item.quantity = item.quantity + item.residueQuantity;
            }
        }
    }

    /**
     * Applies handleListData to selectItems only the first time, so paging or reloading does not
     * add residueQuantity repeatedly.
     */
    private void handleSelectItemsOnce() {
        if (isInstallmentTake && !isSelectItemsHandled) {
            handleListData(selectItems);
            isSelectItemsHandled = true;
        }
    }

    /**
     * Level-mode cart-line gifts, with all level ids sent. The response is one flat list, so
     * PageIndex and PageCount are forced to 1 and list_show is always replaced. No limits or
     * footer count are updated; only the "invQty" header check is refreshed.
     */
    private void listShoppingcartGiftForDinghuo_jieti(int pageIndex) {
        apii.listShoppingcartGiftForDinghuo_jieti(activity, pageIndex,cartItem.itemKey, sword, levelIds,
                new XResponseListener2<Response_listShoppingcartGiftForDinghuo_jieti>() {
                    @Override
                    public void succeed(Response_listShoppingcartGiftForDinghuo_jieti responseObj, Map<String, String> headers) {
                        hideLoad();
                        isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");
                        PageIndex = 1;
                        PageCount = 1;
                        if (PageIndex == 0 || PageIndex == 1) {
                            list_show.clear();
                        }
                        List<Bean_DataLine_SearchGood2> list = responseObj.data;
                        if (list != null) {
                            list_show.addAll(list);
                        }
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
     * Non-level cart-line gifts, sending only the first level id if there is one. On success the
     * response sets the limits, the installment flag and the plan title, then paging from
     * itemsPage. Page 0 or 1 clears list_show before rows are added.
     */
    private void listShoppingcartGiftForDinghuo(int pageIndex) {
        String levelNoChangeId_new = null;
        if (levelIds != null &&levelIds.size() != 0) {
            levelNoChangeId_new = levelIds.get(0);
        }
        apii.listShoppingcartGiftForDinghuo(activity, pageIndex, cartItem.itemKey, sword, levelNoChangeId_new,
                new XResponseListener2<Response_listShoppingcartGiftForDinghuo>() {
                    @Override
                    public void succeed(Response_listShoppingcartGiftForDinghuo responseObj, Map<String, String> headers) {
                        hideLoad();
                        isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");

                        // A null data object leaves the screen as it was, apart from hiding the
                        // loader.
                        Bean_Data_giftList bean = responseObj.data;
                        if (bean != null) {
                            totalSelectCount = bean.quantity;
                            calculatorWay = bean.calculatorWay;
                            priceAmount = bean.priceAmount;
                            givePricePercent = bean.givePricePercent;
                            isInstallmentTake = bean.isInstallmentTake;
                            tv_topbar_info1.setText(bean.planTitle);

                            Bean_ItemsPage_shopcart_zenping_or_huangou page = bean.itemsPage;
                            if (page != null) {
                                PageIndex = page.number;
                                PageCount = page.totalPages;
                            }

                            if (PageIndex == 0 || PageIndex == 1) {
                                list_show.clear();
                            }
                            List<Bean_DataLine_SearchGood2> list = page != null ? page.content : null;
                            if (list != null && list.size() == 9999999) {
                                if (list.size() == 1) {
                                    Bean_DataLine_SearchGood2 bean_item = list.get(0);
                                    if (bean_item.giftMustQty > 0) {
                                        bean_item.quantity = bean_item.giftMustQty;
                                    } else {
                                        L.sdk("----非必选,priceAmount=" + priceAmount);
                                        if (calculatorWay == 1|| calculatorWay == 2) {
                                            if (bean_item.invQty*bean_item.listUnitPrice >= priceAmount) {
                                                bean_item.quantity = (int) Math.floor(priceAmount / bean_item.listUnitPrice);
                                            } else {
                                                if (bean_item.isControlBuy == 1) {
                                                    if (bean_item.invQty < 0d) {
                                                        bean_item.quantity = 0;
                                                    } else {
                                                        bean_item.quantity = bean_item.invQty;
                                                    }
                                                } else {
                                                    bean_item.quantity = (int) Math.floor(priceAmount / bean_item.listUnitPrice);
                                                }
                                            }
                                        } else {
                                            if (bean_item.invQty >= totalSelectCount) {
                                                bean_item.quantity = totalSelectCount;
                                            } else {
                                                if (bean_item.isControlBuy == 1) {
                                                    if (bean_item.invQty < 0d) {
                                                        bean_item.quantity = 0;
                                                    } else {
                                                        bean_item.quantity = bean_item.invQty;
                                                    }
                                                } else {
                                                    bean_item.quantity = totalSelectCount;
                                                }
                                            }
                                        }
                                    }
                                    saveChangeCount(bean_item);
                                    list_show.add(bean_item);
                                } else {
                                    for (Bean_DataLine_SearchGood2 item : list) {
                                        if (item.giftMustQty > 0) {
                                            item.quantity = item.giftMustQty;
                                            saveChangeCount(item);
                                        }
                                        list_show.add(item);
                                    }
                                }
                            } else {
                                // Rows are appended first and then rewritten in place for
                                // installment mode. list_show holds the same objects, so the
                                // display shows the rewritten quantities. selectItems is rewritten
                                // once, through handleSelectItemsOnce.
                                if (list != null) {
                                    list_show.addAll(list);

                                    handleListData(list);
                                    handleSelectItemsOnce();
                                }
                            }
                            uiSelectCount();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(String errCode, String errMsg) {
                        hideLoad();
                        toast(errMsg);
                    }
                });
    }

    /**
     * Cart-line 换购 items. Required items that are not unique-code goods are preset to giftMustQty
     * and pushed into selectItems through saveChangeCount, so they are counted and submitted
     * without any tap. The limit selectableQuantity is stored before the final uiSelectCount, so
     * the footer uses the fresh value. Nothing is updated when itemsPage is null.
     */
    private void listShoppingcartAdditionalItemForDinghuo(int pageIndex) {
        apii.listShoppingcartAdditionalItemForDinghuo(activity, pageIndex, cartItem.itemKey, sword,
                new XResponseListener2<Response_listShoppingcartAdditionalItemForDinghuo>() {
                    @Override
                    public void succeed(Response_listShoppingcartAdditionalItemForDinghuo responseObj, Map<String, String> headers) {
                        hideLoad();
                        isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");

                        Bean_Data_huangouItem bean = responseObj.data;
                        if (bean != null) {
                            tv_topbar_info1.setText(bean.planTitle);

                            Bean_ItemsPage_shopcart_zenping_or_huangou page = bean.itemsPage;
                            if (page != null) {
                                PageIndex = page.number;
                                PageCount = page.totalPages;

                                if (PageIndex == 0 || PageIndex == 1) {
                                    list_show.clear();
                                }
                                List<Bean_DataLine_SearchGood2> list = page.content;
                                if (list != null) {
                                    for (Bean_DataLine_SearchGood2 item : list) {
                                        if (item.giftMustQty > 0 && item.isUniqueCode == 0) {//必选， 换购,传递的数量为必选,,,非唯一码
                                            item.quantity = (item.giftMustQty);
                                            saveChangeCount(item);
                                        }
                                        list_show.add(item);
                                    }
                                }

                                totalSelectCount = bean.selectableQuantity;
                                uiSelectCount();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void failed(String errCode, String errMsg) {
                        hideLoad();
                        toast(errMsg);
                    }
                });
    }

    //---整单点击,进入领赠品----------------------
    private void listOrderGiftForDinghuo_jieti(int pageIndex) {
        // Whole-order counterpart of listShoppingcartGiftForDinghuo_jieti. It sends no cart line
        // key but sends all level ids, and treats the flat list as a single page that always
        // replaces list_show.
        apii.listOrderGiftForDinghuo_jieti(activity, pageIndex, sword, levelIds,
                new XResponseListener2<Response_listShoppingcartGiftForDinghuo_jieti>() {
                    @Override
                    public void succeed(Response_listShoppingcartGiftForDinghuo_jieti responseObj, Map<String, String> headers) {
                        hideLoad();
                        isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");
                        PageIndex = 1;
                        PageCount = 1;
                        if (PageIndex == 0 || PageIndex == 1) {
                            list_show.clear();
                        }
                        List<Bean_DataLine_SearchGood2> list = responseObj.data;
                        if (list != null) {
                            list_show.addAll(list);
                        }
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
     * Whole-order gifts with limits. The response is handled like the cart-line loader, except
     * rows are only processed when itemsPage is present, and a page holding exactly one product
     * gets a preset quantity so the user need not tap it.
     */
    private void listOrderGiftForDinghuo(final int pageIndex) {
        String levelNoChangeId_new = null;
        if (levelIds != null &&levelIds.size() != 0) {
            levelNoChangeId_new = levelIds.get(0);
        }
        apii.listOrderGiftForDinghuo(activity, pageIndex,  sword, levelNoChangeId_new,
                new XResponseListener2<Response_listOrderGiftForDinghuo>() {
                    @Override
                    public void succeed(Response_listOrderGiftForDinghuo responseObj, Map<String, String> headers) {
                        hideLoad();
                        isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");

                        Bean_Data_order_zpItemList bean = responseObj.data;
                        if (bean != null) {
                            totalSelectCount = bean.quantity;
                            calculatorWay = bean.calculatorWay;
                            priceAmount = bean.priceAmount;
                            isInstallmentTake = bean.isInstallmentTake;
                            tv_topbar_info1.setText(bean.planTitle);

                            Bean_ItemsPage_shopcart_zenping_or_huangou page = bean.itemsPage;
                            tv_topbar_info1.setText(bean.planTitle);
                            if (page != null) {
                                PageIndex = page.number;
                                PageCount = page.totalPages;

                                if (PageIndex == 0 || PageIndex == 1) {
                                    list_show.clear();
                                }
                                List<Bean_DataLine_SearchGood2> list = page.content;

                                if (list != null) {
                                    // For a single product, a required non-unique-code item takes
                                    // giftMustQty; otherwise the largest allowed quantity is
                                    // chosen. Amount mode: if invQty × price covers priceAmount,
                                    // use floor(priceAmount / listUnitPrice), so 100 at 30 gives
                                    // 3; otherwise use invQty for controlled stock (0 if negative)
                                    // and the same floor for uncontrolled stock. Quantity mode: if
                                    // stock covers totalSelectCount, use the limit; otherwise use
                                    // invQty for controlled stock (0 if negative) and the limit
                                    // for uncontrolled. So invQty 3 with limit 5 gives 3 if
                                    // controlled and 5 if not.
                                    if (list.size() == 1) {
                                        Bean_DataLine_SearchGood2 bean_item = list.get(0);
                                        if (bean_item.giftMustQty > 0&&bean_item.isUniqueCode == 0) {
                                            bean_item.quantity = bean_item.giftMustQty;
                                        } else {
                                            if (calculatorWay == 1|| calculatorWay == 2) {
                                                if (bean_item.invQty*bean_item.listUnitPrice >= priceAmount) {
                                                    bean_item.quantity = (int) Math.floor(priceAmount / bean_item.listUnitPrice);
                                                } else {
                                                    if (bean_item.isControlBuy == 1) {
                                                        if (bean_item.invQty < 0d) {
                                                            bean_item.quantity = 0;
                                                        } else {
                                                            bean_item.quantity = bean_item.invQty;
                                                        }
                                                    } else {
                                                        bean_item.quantity = (int) Math.floor(priceAmount / bean_item.listUnitPrice);
                                                    }
                                                }
                                            } else {
                                                if (bean_item.invQty >= totalSelectCount) {
                                                    bean_item.quantity = totalSelectCount;
                                                } else {
                                                    if (bean_item.isControlBuy == 1) {
                                                        if (bean_item.invQty < 0d) {
                                                            bean_item.quantity = 0;
                                                        } else {
                                                            bean_item.quantity = bean_item.invQty;
                                                        }
                                                    } else {
                                                        bean_item.quantity = totalSelectCount;
                                                    }
                                                }
                                            }
                                        }
                                        // The preset goes through saveChangeCount. A quantity of 0
                                        // is therefore not added, and an existing selection of
                                        // this item is replaced or removed.
                                        saveChangeCount(bean_item);
                                        list_show.add(bean_item);
                                    } else {
                                        // The order matters here. handleSelectItemsOnce adjusts
                                        // selectItems first, required rows are then recorded with
                                        // giftMustQty, and only afterwards does handleListData add
                                        // residueQuantity to the page rows.
                                        handleSelectItemsOnce();
                                        for (Bean_DataLine_SearchGood2 item : list) {
                                            if (item.giftMustQty > 0&&item.isUniqueCode == 0) {
                                                item.quantity = item.giftMustQty;
                                                saveChangeCount(item);
                                            }
                                            list_show.add(item);
                                        }
                                        handleListData(list);
                                    }
                                }

                                uiSelectCount();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void failed(String errCode, String errMsg) {
                        hideLoad();
                        toast(errMsg);
                    }
                });
    }

    /**
     * Whole-order 换购 items, loaded like the cart-line version but without an item key. Required
     * non-unique-code items are preset and recorded, and selectableQuantity becomes the limit.
     */
    private void listOrderAdditionalItemForDinghuo(final int pageIndex) {
        apii.listOrderAdditionalItemForDinghuo(activity, pageIndex, sword,
                new XResponseListener2<Response_listOrderAdditionalItemForDinghuo>() {
                    @Override
                    public void succeed(Response_listOrderAdditionalItemForDinghuo responseObj, Map<String, String> headers) {
                        hideLoad();
                        isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");

                        Bean_Data_order_cuxiaoHuangouItem bean = responseObj.data;
                        if (bean != null) {
                            tv_topbar_info1.setText(bean.planTitle);

                            Bean_ItemsPage_shopcart_zenping_or_huangou page = bean.itemsPage;
                            if (page != null) {

                                PageIndex = page.number;
                                PageCount = page.totalPages;
                                if (PageIndex == 0 || PageIndex == 1) {
                                    list_show.clear();
                                }
                                List<Bean_DataLine_SearchGood2> list = page.content;

                                if (list != null) {
                                    for (Bean_DataLine_SearchGood2 item : list) {
                                        if (item.giftMustQty > 0 && item.isUniqueCode == 0) {//必选， 换购,传递的数量为必选,,,非唯一码
                                            item.quantity = (item.giftMustQty);
                                            saveChangeCount(item);
                                        }
                                        list_show.add(item);
                                    }
                                }

                                totalSelectCount = bean.selectableQuantity;
                                uiSelectCount();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void failed(String errCode, String errMsg) {
                        hideLoad();
                        toast(errMsg);
                    }
                });
    }

    //-----------------------------------------------
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Adapter over list_show with a single item layout. The id array names the child views
        // handled in onItemClick's switch: the normal and installment (_spec) received-quantity
        // controls, the pickUp (_spec1) controls, the bundle expand toggle and the level-list
        // entry.
        return new X1Adapter_RecyclerView_addHeaderFooter(list_show, R.layout.d_listview_item_shopcart_select_gift_or_hg, new int[]{R.id.iv_del, R.id.tv_count, R.id.iv_add, R.id.iv_del_spec, R.id.tv_count_spec,
        R.id.iv_add_spec, R.id.iv_del_spec1, R.id.tv_count_spec1, R.id.iv_add_spec1, R.id.ll_bmItems_show, R.id.layout_qingdan_goPromotion}, null,
        new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Stored in currentItem because ChangeCountActivity returns asynchronously, and
                // onActivityResult applies the typed value to this row.
                currentItem = list_show.get(position);
                double giftMustQty = currentItem.giftMustQty;
                switch (view.getId()) {
                    case R.id.iv_del:
                    case R.id.iv_del_spec:
                        // Required items have fixed quantities, so minus, plus and typing are all
                        // refused for them.
                        if (giftMustQty > 0) {
                            toast("必选不可修改数量");
                            return;
                        }
                        // The received quantity may not drop below the picked-up quantity:
                        // quantity 3 with pickUpQuantity 3 refuses the minus.
                        if (isInstallmentTake) {
                            if (currentItem.quantity - 1 < currentItem.pickUpQuantity) {
                                toast("领取数量不得小于提货数量");
                                return;
                            }
                        }
                        // Steps down by 1 while above 1. Anything above 0 and up to 1 drops
                        // straight to 0 (0.5 becomes 0), and saveChangeCount then removes the item
                        // from selectItems.
                        if (currentItem.quantity > 1) {
                            currentItem.quantity = XNumberUtils.sub(currentItem.quantity, 1);
                            saveChangeCount(currentItem);
                        } else if (currentItem.quantity > 0) {
                            //原来是1，修改成0，会把商品删除
                            currentItem.quantity = (0);
                            saveChangeCount(currentItem);
                        }
                        break;
                    // The picked-up quantity follows the same step-down rule, with no lower bound
                    // other than 0.
                    case R.id.iv_del_spec1:
                        if (currentItem.pickUpQuantity > 1) {
                            currentItem.pickUpQuantity = (XNumberUtils.sub(currentItem.pickUpQuantity, 1));
                            saveChangeCount(currentItem);
                        } else if (currentItem.pickUpQuantity > 0) {
                            currentItem.pickUpQuantity = (0);
                            saveChangeCount(currentItem);
                        }
                        break;
                    case R.id.tv_count:
                    case R.id.tv_count_spec:
                        if (giftMustQty > 0) {
                            toast("必选不可修改数量");
                            return;
                        }
                        // Opens the count editor with request code 555 and the current quantity.
                        // The result is checked in onActivityResult.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out
                        , "下单收银", currentItem.quantity, -1);
                        break;
                    case R.id.tv_count_spec1:
                        // Request code 556 edits pickUpQuantity instead of the received quantity.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 556, android.R.anim.fade_in, android.R.anim.fade_out
                        , "下单收银", currentItem.pickUpQuantity, -1);
                        break;
                    case R.id.iv_add:
                    case R.id.iv_add_spec:
                        if (giftMustQty > 0) {
                            toast("必选不可修改数量");
                            return;
                        }
                        // Adds only after isCanAdd passes both the stock check and the limit
                        // check.
                        if (isCanAdd(currentItem, 1)) {
                            currentItem.quantity = (XNumberUtils.add(currentItem.quantity, 1));
                            saveChangeCount(currentItem);
                        }
                        break;
                    case R.id.iv_add_spec1:
                        // The picked-up quantity may not exceed the received quantity: pickUp 5
                        // with quantity 5 refuses the plus. Outside installment mode no check
                        // applies.
                        if (isInstallmentTake) {
                            if (currentItem.pickUpQuantity + 1 > currentItem.quantity) {
                                toast("提货数量不得大于领取数量");
                                return;
                            }
                        }
                        currentItem.pickUpQuantity = (XNumberUtils.add(currentItem.pickUpQuantity, 1));
                        saveChangeCount(currentItem);
                        break;
                    case R.id.ll_bmItems_show:
                        // Toggles the bundle's expanded flag, which is stored on the bean itself
                        // so it survives view recycling; the full refresh then redraws the row.
                        if (currentItem.userIsShowBom) {
                            currentItem.userIsShowBom = false;
                        } else {
                            currentItem.userIsShowBom = true;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.layout_qingdan_goPromotion://点击了清单类,进入下一级选择
                        // Opens the next-level gift list for a list-type gift. It passes the tag,
                        // the cart line or whole cart, the row's levelId and its sub products as
                        // JSON. The 换购 tags do nothing here.
                        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag)) {
                            startActivityWithAnim(SelectShopCartQingdanGiftListForDinghuoActivity.class, false, tag, cartItem, currentItem.levelId, XJsonUtils.obj2String(currentItem.shopCartItemProducts));
                        } else if ("整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
                            startActivityWithAnim(SelectShopCartQingdanGiftListForDinghuoActivity.class, false, tag, currentGWC, currentItem.levelId, XJsonUtils.obj2String(currentItem.shopCartItemProducts));
                        }
                        break;
                }
            }

            @Override
            public void viewHolder(final X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = list_show.get(position);

                //----领赠品-----------
                holder.setVisibility(R.id.layout_qingdan, View.GONE);
                // Both layouts are hidden first because holders are reused between rows; exactly
                // one of them is then shown, depending on the mode.
                holder.setVisibility(R.id.layout_not_qingdan, View.GONE);

                if (isEachLevelGift) {//领赠品, 商品一直显示清单相关的东东
                    holder.setVisibility(R.id.layout_qingdan, View.VISIBLE);
                    // For list-type rows the header shows bomName, the row's quantity as the pick
                    // count, and selTotalQuantity.
                    if (item.isGiftList == 0) {//非清单,//隐藏头部
                        holder.setVisibility(R.id.layout_qingdan_titel, View.GONE);
                    } else {//清单类,头部显示
                        holder.setVisibility(R.id.layout_qingdan_titel, View.VISIBLE);
                        holder.setTextView(R.id.tv_qingdan_title, item.bomName);
                        holder.setTextView(R.id.tv_qingdan_title2, "[任选" + XNumberUtils.formatDoubleX(item.quantity) + "件]");
                        holder.setTextView(R.id.tv_qingdan_ycount, XNumberUtils.formatDoubleX(item.selTotalQuantity));
                    }

                    showItemQingdanListview(item, holder);


                    //----直接显示商品项目-----------
                } else {
                    holder.setVisibility(R.id.layout_not_qingdan, View.VISIBLE);

                    ImageView iv_add, iv_del;
                    TextView tv_count, tv_inq;
                    View ll_inq;
                    // Installment mode swaps in the _spec controls and the row showing
                    // pickUpQuantity. The local views then point at whichever set is visible, so
                    // the styling code below serves both.
                    if (isInstallmentTake) {//需要 领取数量
                        holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                        holder.setTextView(R.id.tv_tag_changeCount, "领取数量");
                        holder.setVisibility(R.id.tv_userUnit, View.GONE);

                        holder.setVisibility(R.id.ll_add_and_del, View.GONE);
                        holder.setVisibility(R.id.ll_spec_dd, View.VISIBLE);
                        holder.setVisibility(R.id.layout_change_count, View.VISIBLE);

                        iv_add = holder.getImageView(R.id.iv_add_spec);
                        iv_del = holder.getImageView(R.id.iv_del_spec);
                        tv_count = holder.getTextView(R.id.tv_count_spec);
                        tv_inq = holder.getTextView(R.id.tv_inq1);
                        ll_inq = holder.getItemView(R.id.ll_inq1);


                        holder.setTextView(R.id.tv_count_spec1, XNumberUtils.formatDoubleX(item.pickUpQuantity));

                    } else {

                        iv_add = holder.getImageView(R.id.iv_add);
                        iv_del = holder.getImageView(R.id.iv_del);
                        tv_count = holder.getTextView(R.id.tv_count);
                        tv_inq = holder.getTextView(R.id.tv_inq);
                        ll_inq = holder.getItemView(R.id.tv_inq);
                    }

                    double giftMustQty = item.giftMustQty;
                    XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                    // Required items get a "必选N件" tag in the name, and their count and buttons are
                    // greyed, matching the click handler's refusal.
                    if (giftMustQty > 0) {
                        List<String> tagTexts = new ArrayList<String>();
                        tagTexts.add("必选" + XNumberUtils.formatDoubleX(giftMustQty) + "件");
                        tv_name.setTextAndTags(tagTexts, R.layout.c_layout_tags_text_type, item.itemName);
                        tv_count.setTextColor(Color.parseColor("#999999"));
                        iv_add.setImageResource(R.mipmap.jia_hui);
                        iv_del.setImageResource(R.mipmap.jian_huise);
                    } else {
                        tv_name.setText(item.itemName);
                        tv_count.setTextColor(Color.parseColor("#333333"));
                        iv_add.setImageResource(R.mipmap.jia);
                        iv_del.setImageResource(R.mipmap.jian_hui);
                    }

                    XGlideUtils.loadImage(activity,item.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                    holder.setTextView(R.id.tv_spec, item.specName);
                    tv_count.setText(XNumberUtils.formatDoubleX(item.quantity));
                    // Stock is shown only for controlled items, and is masked as "***" when the
                    // response headers carry "invQty".
                    ll_inq.setVisibility(item.isControlBuy == 1 ? View.VISIBLE : View.GONE);
                    tv_inq.setText(isHasInvQtyKey ? "***" : XNumberUtils.formatDoubleX(item.invQty));
                    // The price uses dealUnitPrice and the unit, or shows "***" when the
                    // preference hides prices.
                    if (isShowGoodItemPrice) {
                        holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDouble(2, item.dealUnitPrice) + "/" + item.unit);
                    } else {
                        holder.setTextView(R.id.tv_price, "***");
                    }
                    showItemBomListview(item, holder);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    //显示清单下的商品列表
    private void showItemQingdanListview(final Bean_DataLine_SearchGood2 bean, final X1BaseViewHolder holder) {
        // Fills the nested fixed-height list with the list-type gift's shopCartItemProducts, or
        // hides it when there are none. A new adapter is built on every bind. Nested rows are
        // read-only, and their stock is shown or masked as in the main rows.
        final List<Bean_DataLine_SearchGood2> list = bean.shopCartItemProducts;
        if (list == null || list.size() == 0) {
            holder.setVisibility(R.id.list_qingdanItems, View.GONE);
        } else {
            holder.setVisibility(R.id.list_qingdanItems, View.VISIBLE);


            XFixHeightListView lv = (XFixHeightListView) holder.getItemView(R.id.list_qingdanItems);
            lv.setDividerHeight(0);
            lv.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem, list, null,
            new X1BaseListener() {
                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                    Bean_DataLine_SearchGood2 bean = list.get(position);
                }

                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_DataLine_SearchGood2 bean = list.get(position);
                    holder.setTextView(R.id.tv_name, bean.itemName);
                    holder.setTextView(R.id.tv_specName, bean.specName);
                    holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(bean.listUnitPrice) + "/" + bean.unit);
                    holder.setTextView(R.id.tv_selectCount, "×" + XNumberUtils.formatDoubleX(bean.quantity) + bean.itemUnit);
                    XGlideUtils.loadImage(activity,bean.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                    if (bean.isControlBuy == 1) {
                        holder.setVisibility(R.id.ll_inq, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.ll_inq, View.GONE);
                    }
                    if (isHasInvQtyKey) {
                        holder.setTextView(R.id.tv_inq, "***");
                    } else {
                        holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(bean.invQty));
                    }
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            }));
        }
    }


    /**
     * Shows the components of a combination item only when bomType is 2 and bomProductSet is
     * non-empty; otherwise the section is hidden and the method returns. When userIsShowBom is
     * set, a new nested adapter is built and the toggle reads "收起". Otherwise the list is hidden
     * and the toggle reads "展开".
     */
    private void showItemBomListview(Bean_DataLine_SearchGood2 bean, X1BaseViewHolder holder) {
        int bomType = bean.bomType;//2 时显示组合子项
        final List<Bean_DataLine_SearchGood2> list = bean.bomProductSet;
        if (bomType != 2 || list == null || list.size() == 0) {
            holder.setVisibility(R.id.ll_bmItems, View.GONE);
            return;
        }
        holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);


        if (bean.userIsShowBom) {//为了展开能自己缩回去
            holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
            holder.setTextView(R.id.tv_bmItems_show, "收起");
            holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
            XFixHeightListView lv = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
            lv.setDividerHeight(0);
            lv.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem, list, null,
            new X1BaseListener() {
                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                    Bean_DataLine_SearchGood2 bean = list.get(position);
                    L.sdk("-------EditItemAttrActivity");
                }

                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_DataLine_SearchGood2 bean = list.get(position);
                    holder.setTextView(R.id.tv_name, bean.itemName);
                    holder.setTextView(R.id.tv_specName, bean.specName);
                    holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(bean.listUnitPrice) + "/" + bean.unit);
                    holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bean.quantity) + bean.itemUnit);
                    XGlideUtils.loadImage(activity,bean.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            }));


        } else {
            holder.setVisibility(R.id.list_bmItems, View.GONE);
            holder.setTextView(R.id.tv_bmItems_show, "展开");
            holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
        }
    }

    /**
     * Row last touched in the adapter. onActivityResult needs it to apply the 555 and 556 results.
     */
    Bean_DataLine_SearchGood2 currentItem;

    /**
     * Mirrors one row into selectItems. A match by equals is removed when the new quantity is 0 or
     * less; otherwise its quantity is copied, plus pickUpQuantity in installment mode. With no
     * match, a positive quantity adds the row bean itself. For example, A at 1 stepped down
     * becomes 0 and leaves the selection, while a new row B set to 2 joins it. The footer and the
     * list are refreshed afterwards.
     */
    private void saveChangeCount(Bean_DataLine_SearchGood2 bean) {

        boolean isInSelect = false;
        ListIterator<Bean_DataLine_SearchGood2> itr = selectItems.listIterator();
        while (itr.hasNext()) {
            Bean_DataLine_SearchGood2 dh = itr.next();
            if (dh.equals(bean)) {
                if (bean.quantity <= 0) {
                    // Removing through the ListIterator avoids a ConcurrentModificationException.
                    // The loop stops at the first match, so any later equal entries are left
                    // untouched.
                    itr.remove();
                } else {
                    dh.quantity = (bean.quantity);
                    if(isInstallmentTake)
                        dh.pickUpQuantity = (bean.pickUpQuantity);
                }
                isInSelect = true;
                break;
            }
        }
        if (!isInSelect) {//不在已选中的
            if (bean.quantity > 0) {
                selectItems.add(bean);
            }
        }
        uiSelectCount();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends selectItems to the endpoint for the tag and closes on success. On failure the loader
     * is hidden, the error is toasted and the screen stays open. Gift requests mark every line as
     * a gift and send receiveQuantity, while 换购 requests send only spec, quantity and unit. The
     * p007/p008 tags share the endpoints of "赠品" and "整单赠品".
     */
    private void submit() {
        showLoad();
        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag)) {
            List<Bean_ProductList_selectGift_shoppingcart_dinghuo> list = new ArrayList<>();
            Bean_ProductList_selectGift_shoppingcart_dinghuo bean;
            for (Bean_DataLine_SearchGood2 item : selectItems) {
                bean = new Bean_ProductList_selectGift_shoppingcart_dinghuo();
                bean.specId = item.specId;
                bean.itemQuantity = (item.quantity);
                bean.itemUnit = (item.unit);
                //------下单收银,保存--------
                bean.receiveQuantity =isInstallmentTake? item.pickUpQuantity:item.quantity;//非分期提货时等同于 itemQuantity
                bean.gift =true;//是赠品
                list.add(bean);
            }
            // Only the first level id is sent, or null when there are none.
            String levelId=null;
            if (levelIds != null &&levelIds.size() != 0) {
                levelId = levelIds.get(0);
            }
            apii.selectShoppingcartGiftForDinghuo(activity, cartItem.itemKey,levelId, list,
                    new XResponseListener2<Response_selectShoppingcartGiftForDinghuo>() {
                        @Override
                        public void succeed(Response_selectShoppingcartGiftForDinghuo responseObj, Map<String, String> headers) {
                            hideLoad();
                            // Notifies both the cart screen and the p007/p008 screen, because "赠品"
                            // and "赠品p007" share this path.
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_select_P007P008_dinghuo);
                            finish();
                        }

                        @Override
                        public void failed(String errCode, String errMsg) {
                            hideLoad();
                            toast(errMsg);
                        }
                    });

        } else if ("换购".equalsIgnoreCase(tag)) {
            List<Bean_ProductList_additionalItem_shoppingcart_dinghuo> list = new ArrayList<>();
            Bean_ProductList_additionalItem_shoppingcart_dinghuo bean;
            for (Bean_DataLine_SearchGood2 item : selectItems) {
                bean = new Bean_ProductList_additionalItem_shoppingcart_dinghuo();
                bean.specId = item.specId;
                bean.itemQuantity = (item.quantity);
                bean.itemUnit = (item.unit);
                list.add(bean);
            }

            apii.selectShoppingcartAdditionalItemForDinghuo(activity, cartItem.itemKey, list,
                    new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam responseObj, Map<String, String> headers) {
                            hideLoad();
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                            finish();
                        }

                        @Override
                        public void failed(String errCode, String errMsg) {
                            hideLoad();
                            toast(errMsg);
                        }
                    });
        }else if ("整单赠品".equalsIgnoreCase(tag)||"整单赠品p008".equalsIgnoreCase(tag)) {
            List<Bean_ProductList_selectGift_shoppingcart_dinghuo> list = new ArrayList<>();
            Bean_ProductList_selectGift_shoppingcart_dinghuo bean;
            for (Bean_DataLine_SearchGood2 item : selectItems) {
                bean = new Bean_ProductList_selectGift_shoppingcart_dinghuo();
                bean.specId = item.specId;
                bean.itemQuantity = (item.quantity);
                bean.itemUnit = (item.unit);
                //------下单收银,保存--------
                bean.dealUnitPrice =item.dealUnitPrice;//成交单价
                bean.receiveQuantity =isInstallmentTake? item.pickUpQuantity:item.quantity;//收货数量，分期提货时为提货数量，否则与 itemQuantity相同
                bean.gift =true;//是赠品
                list.add(bean);
            }
            String levelId=null;
            if (levelIds != null &&levelIds.size() != 0) {
                levelId = levelIds.get(0);
            }
            apii.selectOrderGiftForDinghuo(activity, levelId, list,
                    new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam responseObj, Map<String, String> headers) {
                            hideLoad();
                            // Whole-order gifts notify the order submit screen and the p007/p008
                            // screen, because "整单赠品" and "整单赠品p008" share this path.
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_select_P007P008_dinghuo);
                            finish();
                        }

                        @Override
                        public void failed(String errCode, String errMsg) {
                            hideLoad();
                            toast(errMsg);
                        }
                    });

        }else if ("整单换购".equalsIgnoreCase(tag)) {
            List<Bean_ProductList_additionalItem_shoppingcart_dinghuo> list = new ArrayList<>();
            Bean_ProductList_additionalItem_shoppingcart_dinghuo bean;
            for (Bean_DataLine_SearchGood2 item : selectItems) {
                bean = new Bean_ProductList_additionalItem_shoppingcart_dinghuo();
                bean.specId = item.specId;
                bean.itemQuantity = (item.quantity);
                bean.itemUnit = (item.unit);
                list.add(bean);
            }

            apii.selectOrderAdditionalItemForDinghuo(activity, list,
                    new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam responseObj, Map<String, String> headers) {
                            hideLoad();
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                            finish();
                        }

                        @Override
                        public void failed(String errCode, String errMsg) {
                            hideLoad();
                            toast(errMsg);
                        }
                    });
        }
    }


    //-------------------------------------------------------
    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because the click listeners are attached by hand in initializeView.
        return new int[0];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editor results are ignored, and data is read only after RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 555:
                // The new received quantity, defaulting to 0 if extra "0" is missing. In
                // installment mode it may not fall below pickUpQuantity; isCanChange then checks
                // stock and limits before the value is stored.
                double v = data.getDoubleExtra("0", 0);
                if (isInstallmentTake) {
                    if(v<currentItem.pickUpQuantity){
                        toast("领取数量不得小于提货数量");
                        return;
                    }
                }
                if (isCanChange(currentItem, v)) {
                    currentItem.quantity = (v);
                    saveChangeCount(currentItem);
                }
                break;
            case 556:
                // The new picked-up quantity. In installment mode it may not exceed quantity;
                // outside that mode it is stored without a check.
                double v2 = data.getDoubleExtra("0", 0);
                if (isInstallmentTake) {
                    if(v2>currentItem.quantity){
                        toast("提货数量不得大于领取数量");
                        return;
                    }
                }
                currentItem.pickUpQuantity=(v2);
                saveChangeCount(currentItem);

                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super, so the receiver stops triggering reloads once the screen is
        // destroyed.
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider colour; together with the zero height below, this draws no dividers between
        // rows.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
