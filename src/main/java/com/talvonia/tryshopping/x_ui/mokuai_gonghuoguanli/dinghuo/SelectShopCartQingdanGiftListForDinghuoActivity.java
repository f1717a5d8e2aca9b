/*
 * Lets the user pick gift items and their quantities, either for one cart line or for a whole
 * order in an ordering flow. Candidate gifts load page by page from the server, and the final
 * choice is posted back. The intent's tag chooses which pair of list and submit calls runs. Gifts
 * chosen earlier arrive as JSON and are kept in selectItems, which every plus, minus and
 * typed-count change updates through saveChangeCount. Each page's response sets the limits:
 * calculatorWay 1 caps the total value at priceAmount, any other value caps the total count at
 * totalSelectCount, and items with isControlBuy 1 are also capped by invQty. With installment
 * take, each item also carries a pick-up quantity that must stay within its received quantity;
 * submitting sends the selection, broadcasts an update and closes the screen.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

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
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_ProductList_selectGift_shoppingcart_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listOrderGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_selectShoppingcartGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_giftList;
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
 * Paging comes from the base list activity: it calls updateOfPage with a page index and supplies
 * PageIndex, PageCount, adapter, layout_topbar and layout_bottombar, none of which are declared
 * here.
 */
public class SelectShopCartQingdanGiftListForDinghuoActivity extends XBasePageListActivity {

    /**
     * tag selects the mode, and only the four tag values compared below have any effect; sword is
     * the search text sent with every page request; levelId is passed unchanged from the intent to
     * the list and submit calls.
     */
    String tag, sword, levelId;
    TextView tv_topbar_info1;
    TextView tv_selectQty;

    Bean_Data_shoppingcartDetail currentGWC;
    /**
     * Set only in the "赠品" modes; its itemKey is sent by listShoppingcartGiftForDinghuo and by the
     * cart-line submit, so those calls depend on this mode.
     */
    Bean_CartItems_dinghuo cartItem;

    /**
     * The working selection that submit posts. saveChangeCount adds rows shown in list_show to it,
     * updates them or removes them, matching with equals rather than identity.
     */
    List<Bean_DataLine_SearchGood2> selectItems;
    /**
     * Row last tapped in the list; onActivityResult applies the returned count to it, so it must
     * be set by the same click that opened ChangeCountActivity.
     */
    Bean_DataLine_SearchGood2 currentItem;
    /**
     * Selection size on entry, compared on submit so that an unchanged selection closes without a
     * request.
     */
    int selectItems_old_size;

    /**
     * totalSelectCount, calculatorWay, priceAmount and isInstallmentTake are all overwritten by
     * every successful list response, so checks made before the first page arrives see their
     * default zero or false values.
     */
    double totalSelectCount;//可选总数量
    int calculatorWay;
    double priceAmount;
    boolean isInstallmentTake;
    /**
     * Guards handleSelectItemsOnce so the prior selection is adjusted a single time.
     */
    boolean isSelectItemsHandled;

    EditText et_search;
    ImageView iv_search;

    /**
     * Rows bound by the adapter; cleared when the first page arrives and appended to on later
     * pages.
     */
    List<Bean_DataLine_SearchGood2> list_show = new ArrayList<>();

    /**
     * Set from the response headers of each page; when true, stock cells show "***" instead of
     * invQty.
     */
    boolean isHasInvQtyKey;//是否由服务器控制显示库存

    AlertDialog dialog_mustItemNotQty;

    /**
     * Read from shared preferences at startup; when false, row prices show "***".
     */
    boolean isShowGoodItemPrice;


    @Override
    public void initializeView() {
        // Extras are keyed by the position strings "0" to "3": tag, then the cart line or cart
        // detail, then levelId, then the JSON of the earlier selection.
        tag = getIntent().getStringExtra("0");
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");

        setSwipeRefreshLayoutEnable(false);

        // Each mode accepts two tag spellings. Extra "1" is cast to a different class in each
        // branch, so the caller must send the type that matches its tag.
        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag)) {
            cartItem = (Bean_CartItems_dinghuo) getIntent().getSerializableExtra("1");
            levelId = getIntent().getStringExtra("2");
            String selectItemsJson = getIntent().getStringExtra("3");
            // A missing or empty JSON string starts with an empty selection rather than parsing.
            if (TextUtils.isEmpty(selectItemsJson)) {
                selectItems = new ArrayList<>();
            } else
                selectItems = XJsonUtils.jsonToListX(selectItemsJson, Bean_DataLine_SearchGood2.class);
        } else if ("整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
            currentGWC = (Bean_Data_shoppingcartDetail) getIntent().getSerializableExtra("1");
            levelId = getIntent().getStringExtra("2");
            String selectItemsJson = getIntent().getStringExtra("3");
            if (TextUtils.isEmpty(selectItemsJson)) {
                selectItems = new ArrayList<>();
            } else
                selectItems = XJsonUtils.jsonToListX(selectItemsJson, Bean_DataLine_SearchGood2.class);
        }

        // Covers a null result from parsing and a tag that matched neither branch, so later loops
        // over selectItems never meet null.
        if (selectItems == null) selectItems = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 good : selectItems) {
            // Snapshot of each quantity on entry; the submit handler compares against it to tell
            // whether anything changed.
            good.userNoteSelectedQuanity = good.quantity;//记住选取前数量
        }
        selectItems_old_size = selectItems.size();

        setXTitleBar_Hide();
        View searchBar = api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        {
            searchBar.findViewById(R.id.layout_topbar_info).setVisibility(View.VISIBLE);
            iv_search = (ImageView) searchBar.findViewById(R.id.iv_search);
            tv_topbar_info1 = (TextView) searchBar.findViewById(R.id.tv_topbar_info1);
            iv_search.setOnClickListener(this);
            View iv_back = searchBar.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(this);
            searchBar.findViewById(R.id.iv_scan).setVisibility(View.GONE);

            et_search = (EditText) searchBar.findViewById(R.id.et_search);
            // The keyboard action is routed through the search icon's click, so both trigger the
            // same search path in onClick.
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    iv_search.performClick();
                    return true;
                }
            });
        }
        layout_topbar.addView(searchBar);
        View view = api.getView(activity, R.layout.c_bottombar_select_gift);
        {
            view.findViewById(R.id.tv_submit).setOnClickListener(this);
            tv_selectQty = (TextView) view.findViewById(R.id.tv_selectQty);

        }
        layout_bottombar.addView(view);

        // Built once here so its positive button can call submit after the must-item stock
        // warning.
        initDialog();

    }

    private void initDialog() {
        //必选商品库存不足时的确认提示
        dialog_mustItemNotQty = api.createAlertDialog(activity, "必选商品库存不足，是否继续下单?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button goes on to submit; the negative button and any other
                // button just dismiss.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:   //确定按钮
                        dialog_mustItemNotQty.dismiss();
                        submit();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                    default:
                        dialog_mustItemNotQty.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Refreshes the bottom counter as "selected/limit". In amount mode (calculatorWay 1) it sums
     * quantity times listUnitPrice: items at 2×5.0 and 1×3.0 with priceAmount 20 show
     * "13.00/20.00元". Otherwise it sums the quantities against totalSelectCount.
     */
    private void uiSelectCount() {
        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag) || "整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
            if (calculatorWay == 1) {
                double total = 0;
                for (Bean_DataLine_SearchGood2 item : selectItems) {
                    total += item.quantity * item.listUnitPrice;
                }
                tv_selectQty.setText(String.format("%s/%s元", XNumberUtils.formatDouble(2, total), XNumberUtils.formatDouble(2, this.priceAmount)));
            } else {
                double total = 0;
                for (Bean_DataLine_SearchGood2 item : selectItems) {
                    total += item.quantity;
                }
                tv_selectQty.setText(String.format("%s/%s件", XNumberUtils.formatDoubleX2(total), XNumberUtils.formatDoubleX2(this.totalSelectCount)));
            }
        } else {
            double total = 0;
            for (Bean_DataLine_SearchGood2 item : selectItems) {
                total += item.quantity;
            }
            tv_selectQty.setText(String.format("%s/%s件", XNumberUtils.formatDoubleX2(total), XNumberUtils.formatDoubleX2(this.totalSelectCount)));
        }

    }

    /**
     * Checks a plus of count units before it is applied. It first tests stock on controlled items,
     * then the projected total of the whole selection against the current limit. It toasts the
     * reason and returns false on failure.
     */
    private boolean isCanAdd(Bean_DataLine_SearchGood2 item, double count) {
        if (item.isControlBuy == 1) {
            // Stock test applies only when isControlBuy is 1: quantity 3, count 1, invQty 3 gives
            // 4 > 3 and the add is refused.
            double newCount = XNumberUtils.add(item.quantity, count);
            if (newCount > item.invQty) {
                toast("库存不足");
                return false;
            }
        }
        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag) || "整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
            if (calculatorWay == 1) {
                double total = 0;
                boolean isHave = false;
                for (Bean_DataLine_SearchGood2 x : selectItems) {
                    // The target item contributes its quantity plus count; every other item
                    // contributes giftMustQty when it is a must item, because that amount is
                    // fixed, and its current quantity otherwise.
                    if (x.equals(item)) {
                        total = XNumberUtils.add(total, (x.quantity + count) * x.listUnitPrice);
                        isHave = true;
                    } else {
                        if (x.giftMustQty > 0) {//必选不可改数量
                            total = XNumberUtils.add(total, x.giftMustQty * x.listUnitPrice);
                        } else {
                            total = XNumberUtils.add(total, x.quantity * x.listUnitPrice);
                        }
                    }
                }
                // A target not yet in the selection adds count new units at its unit price.
                if (!isHave) {
                    total = XNumberUtils.add(total, item.listUnitPrice * count);
                }
                // Example: priceAmount 20, other items worth 15, target priced 6 → 21 > 20, so the
                // toast shows and false is returned. An exact match of 20 is allowed.
                if (total > priceAmount) {
                    toast("已超出可领金额");
                }
                return total <= priceAmount;
            } else {
                return isCanAdd_quanity(item, count);
            }
        } else {
            return isCanAdd_quanity(item, count);
        }
    }

    /**
     * @Description 只校验数量
     */
    private boolean isCanAdd_quanity(Bean_DataLine_SearchGood2 item, double count) {
        // Count-mode version of the same projection: with totalSelectCount 5, target at 2, and a
        // must item fixed at 1, adding 1 gives 3 + 1 = 4 ≤ 5, so the add is allowed.
        double total = 0;
        boolean isHave = false;
        for (Bean_DataLine_SearchGood2 x : selectItems) {
            if (x.equals(item)) {
                total = XNumberUtils.add(total, x.quantity + count);
                isHave = true;
            } else {
                if (x.giftMustQty > 0) {//必选不可改数量
                    total = XNumberUtils.add(total, x.giftMustQty);
                } else {
                    total = XNumberUtils.add(total, x.quantity);
                }
            }
        }
        if (!isHave) {
            total = XNumberUtils.add(total, count);
        }
        if (total > totalSelectCount) {
            toast("已超出可领数量");
        }
        return total <= totalSelectCount;
    }

    /**
     * Unlike isCanAdd, count here is the new absolute quantity typed in ChangeCountActivity, so
     * stock is compared to count directly and the target contributes count, not quantity plus
     * count.
     */
    private boolean isCanChange(Bean_DataLine_SearchGood2 good, double count) {
        if (good.isControlBuy == 1 && count > good.invQty) {
            toast("库存不足");
            return false;
        }
        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag) || "整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
            if (calculatorWay == 1) {
                double total = 0;
                boolean isHave = false;
                for (Bean_DataLine_SearchGood2 x : selectItems) {
                    if (x.equals(good)) {
                        total = XNumberUtils.add(total, x.listUnitPrice * count);
                        isHave = true;
                    } else {
                        if (x.giftMustQty > 0) {//必选不可改数量
                            total = XNumberUtils.add(total, x.giftMustQty * x.listUnitPrice);
                        } else {
                            total = XNumberUtils.add(total, x.quantity * x.listUnitPrice);
                        }
                    }
                }
                if (!isHave) {
                    total = XNumberUtils.add(total, good.listUnitPrice * count);
                }
                if (total > priceAmount) {
                    toast("已超出可领金额");
                }
                // Example: priceAmount 30, others worth 12, target priced 4 set to 5 → 12 + 20 =
                // 32 > 30, refused.
                return total <= priceAmount;
            } else {
                return isCanChange_quanity(good, count);
            }
        } else {
            return isCanChange_quanity(good, count);
        }
    }

    /**
     * Count-mode check for an absolute quantity: totalSelectCount 6, others summing to 4, new
     * count 3 → 7 > 6, refused with the count toast.
     */
    private boolean isCanChange_quanity(Bean_DataLine_SearchGood2 good, double count) {
        double total = 0;
        boolean isHave = false;
        for (Bean_DataLine_SearchGood2 x : selectItems) {
            if (x.equals(good)) {
                total = XNumberUtils.add(total, count);
                isHave = true;
            } else {
                if (x.giftMustQty > 0) {//必选不可改数量
                    total = XNumberUtils.add(total, x.giftMustQty);
                } else {
                    total = XNumberUtils.add(total, x.quantity);
                }
            }
        }
        if (!isHave) {
            total = XNumberUtils.add(total, count);
        }
        if (total > totalSelectCount) {
            toast("已超出可领数量");
        }
        return total <= totalSelectCount;
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; this class then handles its own ids.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Stores the new keyword and restarts paging from the first page, which clears
                // list_show before the filtered rows are added.
                sword = getStringByEditText(R.id.et_search);
                restartToGetFristPage();
                break;
            case R.id.tv_submit:
                // A different selection size or installment take counts as a change and always
                // goes on to submit; otherwise every item's quantity is compared with its entry
                // snapshot.
                if (selectItems_old_size != selectItems.size() || isInstallmentTake) {
                    //有数量变化
                } else {
                    boolean isSame = true;
                    for (Bean_DataLine_SearchGood2 item : selectItems) {
                        if (item.userNoteSelectedQuanity != item.quantity) {
                            isSame = false;
                            break;
                        }
                    }
                    if (isSame) {
                        // Nothing changed, so the screen closes without a request or broadcast.
                        finish();
                        return;
                    }
                }

                // Finds any must item with controlled stock whose required quantity exceeds
                // invQty; such a selection needs the user's confirmation in the dialog before
                // submitting.
                boolean canNotSubmit = false;
                for (Bean_DataLine_SearchGood2 item : selectItems) {
                    if (item.giftMustQty > 0 && item.isControlBuy == 1 && item.giftMustQty > item.invQty) {
                        canNotSubmit = true;
                        break;
                    }
                }
                if (canNotSubmit) {
                    dialog_mustItemNotQty.show();
                } else {
                    submit();
                }
                break;
        }
    }

    @Override
    public void updateOfPage(final int pageIndex) {
        // The matching hideLoad is called in each list call's success and failure callbacks.
        showLoad();
        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag)) {
            listShoppingcartGiftForDinghuo(pageIndex);
        } else if ("整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
            listOrderGiftForDinghuo(pageIndex);
        }
    }

    /**
     * The prior selection's residue quantities are added only once, however many pages load.
     */
    private void handleSelectItemsOnce() {
        // Relies on isInstallmentTake, which only a list response sets, so it is called from the
        // success callbacks after that flag has been assigned.
        if (!isSelectItemsHandled) {
            isSelectItemsHandled = true;
            handleListData(selectItems);
        }
    }

    private void handleListData(List<Bean_DataLine_SearchGood2> list) {
        // Turns a received-so-far quantity into pick-up plus total. With quantity 2 and
        // residueQuantity 3, pickUpQuantity becomes 2 and quantity becomes 5. The objects are
        // changed in place, so applying it twice to the same items would add the residue twice.
        if (isInstallmentTake) {
            for (Bean_DataLine_SearchGood2 item : list) {
                item.pickUpQuantity = item.quantity;
                item.quantity = item.quantity + item.residueQuantity;
            }
        }
    }

    private void listShoppingcartGiftForDinghuo(final int pageIndex) {
        // Cart-line list request; it reads cartItem.itemKey, which is set only in the "赠品" modes.
        apii.listShoppingcartGiftForDinghuo(activity, pageIndex, cartItem.itemKey, sword, levelId, new XResponseListener2<Response_listShoppingcartGiftForDinghuo>() {

            @Override
            public void succeed(Response_listShoppingcartGiftForDinghuo listShoppingcartGift_dinghuo, Map<String, String> headers) {
                hideLoad();
                // Re-read on every page; when the invQty header key is present, rows hide their
                // stock figure.
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");
                Bean_Data_giftList data = listShoppingcartGift_dinghuo.data;
                if (data != null) {
                    // Limits and mode flags come from this response and replace any earlier values
                    // before the rows are processed.
                    totalSelectCount = data.quantity;//可选总数量
                    calculatorWay = data.calculatorWay;
                    priceAmount = data.priceAmount;
                    isInstallmentTake = data.isInstallmentTake;
                    // The plan title from the response is shown in the search bar's info line.
                    tv_topbar_info1.setText(data.planTitle);
                    Bean_ItemsPage_shopcart_zenping_or_huangou itemsPage = data.itemsPage;
                    if (itemsPage != null) {
                        // Server paging numbers drive the base class; a page number of 0 or 1 is
                        // treated as the first page and clears the shown rows.
                        PageIndex = itemsPage.number;
                        PageCount = itemsPage.totalPages;
                        if (PageIndex == 0 || PageIndex == 1) list_show.clear();
                        List<Bean_DataLine_SearchGood2> content = itemsPage.content;
                        if (content != null && content.size() == 9999999) {
                            if (content.size() == 1) {
                                Bean_DataLine_SearchGood2 good = content.get(0);
                                if (good.quantity == 0d) {
                                    if (good.giftMustQty > 0d)
                                        good.quantity = good.giftMustQty;
                                    else {
                                        L.sdk("----非必选,priceAmount=" + priceAmount);

                                        if (calculatorWay == 1) {
                                            double yxje = good.invQty * good.listUnitPrice;
                                            if (yxje >= priceAmount) {
                                                //向下取整(不进位)
                                                good.quantity = (int) Math.floor(priceAmount / good.listUnitPrice);
                                            } else {
                                                if (good.isControlBuy == 1) {
                                                    if (good.invQty < 0)
                                                        good.quantity = 0d;
                                                    else
                                                        good.quantity = good.invQty;
                                                } else {
                                                    good.quantity = (int) Math.floor(priceAmount / good.listUnitPrice);
                                                }
                                            }
                                        } else {
                                            if (good.invQty >= totalSelectCount) {
                                                good.quantity = totalSelectCount;
                                            } else {
                                                if (good.isControlBuy == 1) {
                                                    if (good.invQty < 0)
                                                        good.quantity = 0d;
                                                    else
                                                        good.quantity = good.invQty;
                                                } else {
                                                    good.quantity = totalSelectCount;
                                                }
                                            }
                                        }
                                    }
                                }
                                saveChangeCount(good);
                                list_show.add(good);
                            } else {
                                for (Bean_DataLine_SearchGood2 item : content) {
                                    if (item.giftMustQty > 0) {
                                        if (item.quantity == 0) item.quantity = item.giftMustQty;
                                        saveChangeCount(item);
                                    }
                                    list_show.add(item);
                                }
                            }
                        } else if (content != null) {
                            // Later pages are appended. handleListData is applied to the new
                            // rows, and once to the prior selection.
                            handleListData(content);
                            list_show.addAll(content);
                            handleSelectItemsOnce();
                        }

                        // Recomputed after each page because the limits used by the counter may
                        // only now be known.
                        uiSelectCount();

                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void failed(String statusCode, String message) {
                // On failure the list and selection stay as they were; only a toast is shown.
                hideLoad();
                toast(message);
            }
        });
    }

    private void listOrderGiftForDinghuo(final int pageIndex) {
        // Whole-order list request. It sends no cart key, and its response fills the same fields
        // and rows as the cart-line list.
        apii.listOrderGiftForDinghuo(activity, pageIndex, sword, levelId, new XResponseListener2<Response_listOrderGiftForDinghuo>() {

            @Override
            public void succeed(Response_listOrderGiftForDinghuo listZengping, Map<String, String> headers) {
                hideLoad();
                // Same header rule as the cart-line list: an invQty key hides stock figures in the
                // rows.
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");
                Bean_Data_order_zpItemList data = listZengping.data;
                if (data != null) {
                    totalSelectCount = data.quantity;//可选总数量
                    calculatorWay = data.calculatorWay;
                    priceAmount = data.priceAmount;
                    isInstallmentTake = data.isInstallmentTake;
                    tv_topbar_info1.setText(data.planTitle);
                    Bean_ItemsPage_shopcart_zenping_or_huangou itemsPage = data.itemsPage;
                    tv_topbar_info1.setText(data.planTitle);

                    if (itemsPage != null) {
                        // Same first-page rule: page 0 or 1 clears list_show before new rows are
                        // appended.
                        PageIndex = itemsPage.number;
                        PageCount = itemsPage.totalPages;
                        if (PageIndex == 0 || PageIndex == 1) list_show.clear();
                        List<Bean_DataLine_SearchGood2> content = itemsPage.content;
                        if (content != null && content.size() == 9999999) {
                            if (content.size() == 1) {
                                Bean_DataLine_SearchGood2 good = content.get(0);
                                if (good.giftMustQty > 0 && good.isUniqueCode == 0) {
                                    good.quantity = good.giftMustQty;
                                } else {
                                    if (calculatorWay == 1) {
                                        double yxje = good.invQty * good.listUnitPrice;
                                        if (yxje >= priceAmount) {
                                            //向下取整(不进位)
                                            good.quantity = (int) Math.floor(priceAmount / good.listUnitPrice);
                                        } else {
                                            if (good.isControlBuy == 1) {
                                                if (good.invQty < 0)
                                                    good.quantity = 0d;
                                                else
                                                    good.quantity = good.invQty;
                                            } else {
                                                good.quantity = (int) Math.floor(priceAmount / good.listUnitPrice);
                                            }
                                        }
                                    } else {
                                        if (good.invQty >= totalSelectCount) {
                                            good.quantity = totalSelectCount;
                                        } else {
                                            if (good.isControlBuy == 1) {
                                                if (good.invQty < 0)
                                                    good.quantity = 0d;
                                                else
                                                    good.quantity = good.invQty;
                                            } else {
                                                good.quantity = totalSelectCount;
                                            }
                                        }
                                    }
                                }
                                saveChangeCount(good);
                                list_show.add(good);
                            } else {
                                for (Bean_DataLine_SearchGood2 item : content) {
                                    if (item.giftMustQty > 0 && item.isUniqueCode == 0) {
                                        item.quantity = item.giftMustQty;
                                        saveChangeCount(item);
                                    }
                                    list_show.add(item);
                                }
                            }
                        } else if (content != null) {
                            // Installment adjustment is applied to the new rows, and once to the
                            // prior selection, just as in the cart-line list.
                            handleListData(content);
                            list_show.addAll(content);
                            handleSelectItemsOnce();
                        }

                        uiSelectCount();

                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void failed(String statusCode, String message) {
                hideLoad();
                // Failure leaves the current rows and selection untouched.
                toast(message);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty, because the search, back and submit views register this activity as their click
        // listener directly in initializeView.
        return new int[]{};
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Each row uses one layout. The listed ids forward clicks to onItemClick: the plain count
        // controls, the "_spec" count controls, the "_spec1" pick-up controls, the BOM toggle and
        // the promotion area.
        return new X1Adapter_RecyclerView_addHeaderFooter(list_show, R.layout.d_listview_item_shopcart_select_gift_or_hg, new int[]{
                R.id.iv_del, R.id.tv_count, R.id.iv_add,
                R.id.iv_del_spec, R.id.tv_count_spec, R.id.iv_add_spec,
                R.id.iv_del_spec1, R.id.tv_count_spec1, R.id.iv_add_spec1,
                R.id.ll_bmItems_show,
                R.id.layout_qingdan_goPromotion,}, null, new X1BaseListener() {
            @Override
            public void onItemClick(final X1BaseViewHolder holder, final View view, final int p) {
                // Stored before the switch so that a count returned later in onActivityResult
                // applies to this row.
                currentItem = list_show.get(p);
                double giftMustQty = currentItem.giftMustQty;
                switch (view.getId()) {
                    case R.id.tv_count:
                    case R.id.tv_count_spec:
                        // Must items keep their required quantity; both the typed count and the
                        // plus and minus buttons are blocked for them.
                        if (giftMustQty > 0) {
                            toast("必选不可修改数量");
                        } else {
                            // Request code 555 edits the received quantity and starts the editor
                            // at the current quantity.
                            api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, "下单收银", currentItem.quantity, -1);
                        }
                        break;
                    case R.id.tv_count_spec1:
                        // Request code 556 edits the pick-up quantity; no must-item block applies
                        // here.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 556, android.R.anim.fade_in, android.R.anim.fade_out, "下单收银", currentItem.pickUpQuantity, -1);
                        break;
                    case R.id.iv_add:
                    case R.id.iv_add_spec:
                        if (giftMustQty > 0) {
                            toast("必选不可修改数量");
                        } else if (isCanAdd(currentItem, 1)) {
                            currentItem.quantity = XNumberUtils.add(currentItem.quantity, 1);
                            saveChangeCount(currentItem);
                        }
                        break;
                    case R.id.iv_add_spec1:
                        // In installment take, pick-up may not exceed the received quantity:
                        // quantity 3 with pickUpQuantity 3 refuses another plus.
                        if (isInstallmentTake && (currentItem.pickUpQuantity + 1 > currentItem.quantity)) {
                            toast("提货数量不得大于领取数量");
                        } else {
                            currentItem.pickUpQuantity = XNumberUtils.add(currentItem.pickUpQuantity, 1);
                            saveChangeCount(currentItem);
                        }
                        break;
                    case R.id.iv_del:
                    case R.id.iv_del_spec:
                        if (giftMustQty > 0) {
                            toast("必选不可修改数量");
                        } else if (isInstallmentTake && (currentItem.quantity - 1) < currentItem.pickUpQuantity) {
                            toast("领取数量不得小于提货数量");
                        } else if (currentItem.quantity > 1) {
                            currentItem.quantity = XNumberUtils.sub(currentItem.quantity, 1);
                            saveChangeCount(currentItem);
                        } else if (currentItem.quantity > 0) {
                            currentItem.quantity = 0;
                            saveChangeCount(currentItem);
                        }
                        break;
                    case R.id.iv_del_spec1:
                        // Same step-down rule for pick-up: 2 becomes 1, 0.5 becomes 0, and 0
                        // stays.
                        if (currentItem.pickUpQuantity > 1) {
                            currentItem.pickUpQuantity = XNumberUtils.sub(currentItem.pickUpQuantity, 1);
                            saveChangeCount(currentItem);
                        } else if (currentItem.pickUpQuantity > 0) {
                            currentItem.pickUpQuantity = 0;
                            saveChangeCount(currentItem);
                        }
                        break;
                    case R.id.ll_bmItems_show:
                        // Flips the row's BOM expansion flag, which showItemBomListview reads on
                        // the rebind that notifyDataSetChanged triggers.
                        if (currentItem.userIsShowBom) {
                            currentItem.userIsShowBom = false;
                        } else {
                            currentItem.userIsShowBom = true;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.layout_qingdan_goPromotion:
                        break;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int p) {
                final Bean_DataLine_SearchGood2 item = list_show.get(p);

                // Both layouts are hidden first because holders are reused, and then exactly one
                // is shown for this row.
                holder.setVisibility(R.id.layout_qingdan, View.GONE);
                holder.setVisibility(R.id.layout_not_qingdan, View.GONE);
                // A row with a gift list shows a bundle header: its name, "任选" with its quantity,
                // its selected total and its products.
                if (item.isGiftList != 0) {//有清单
                    holder.setVisibility(R.id.layout_qingdan, View.VISIBLE);
                    holder.setTextView(R.id.tv_qingdan_title, item.bomName);
                    holder.setTextView(R.id.tv_qingdan_title2, "[任选" + XNumberUtils.formatDoubleX(item.quantity) + "件]");
                    holder.setTextView(R.id.tv_qingdan_ycount, XNumberUtils.formatDoubleX(item.selTotalQuantity));

                    showItemQingdanListview(item, holder);
                } else {//无清单
                    holder.setVisibility(R.id.layout_not_qingdan, View.VISIBLE);
                    ImageView iv_add, iv_del;
                    TextView tv_del, tv_inq;
                    View ll_inq;
                    // Installment take swaps to the "_spec" controls plus a second pick-up
                    // counter. The views chosen here become the targets for the styling and text
                    // set below.
                    if (isInstallmentTake) {
                        holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                        holder.setTextView(R.id.tv_tag_changeCount, "领取数量");
                        holder.setVisibility(R.id.tv_userUnit, View.GONE);
                        holder.setVisibility(R.id.ll_add_and_del, View.GONE);
                        holder.setVisibility(R.id.ll_spec_dd, View.VISIBLE);
                        holder.setVisibility(R.id.layout_change_count, View.VISIBLE);

                        iv_add = holder.getImageView(R.id.iv_add_spec);
                        iv_del = holder.getImageView(R.id.iv_del_spec);
                        tv_del = holder.getTextView(R.id.tv_count_spec);
                        tv_inq = holder.getTextView(R.id.tv_inq1);
                        ll_inq = holder.getItemView(R.id.ll_inq1);
                        holder.setTextView(R.id.tv_count_spec1, XNumberUtils.formatDoubleX(item.pickUpQuantity));
                    } else {
                        iv_add = holder.getImageView(R.id.iv_add);
                        iv_del = holder.getImageView(R.id.iv_del);
                        tv_del = holder.getTextView(R.id.tv_count);
                        tv_inq = holder.getTextView(R.id.tv_inq);
                        // In the plain layout the stock container and the stock text are the same
                        // view, so hiding ll_inq hides the text itself.
                        ll_inq = holder.getItemView(R.id.tv_inq);
                    }

                    double giftMustQty = item.giftMustQty;
                    XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                    // Must items get a tag with their required quantity plus grey count text and
                    // buttons, matching the click handler's refusal to change them.
                    if (giftMustQty > 0) {
                        List<String> tags = new ArrayList<>();
                        tags.add("必选" + XNumberUtils.formatDoubleX(giftMustQty) + "件");
                        tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_type, item.itemName);
                        tv_del.setTextColor(Color.parseColor("#999999"));
                        iv_add.setImageResource(R.mipmap.jia_hui);
                        iv_del.setImageResource(R.mipmap.jian_huise);
                    } else {
                        tv_name.setText(item.itemName);
                        tv_del.setTextColor(Color.parseColor("#333333"));
                        iv_add.setImageResource(R.mipmap.jia);
                        iv_del.setImageResource(R.mipmap.jian_hui);
                    }

                    String _img = item.headImage;
                    XGlideUtils.loadImage(activity, _img, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                    holder.setTextView(R.id.tv_spec, item.specName);
                    tv_del.setText(XNumberUtils.formatDoubleX(item.quantity));
                    // Stock appears only for items with isControlBuy 1, the same items whose stock
                    // the add and change checks enforce.
                    ll_inq.setVisibility(item.isControlBuy == 1 ? View.VISIBLE : View.GONE);
                    tv_inq.setText(isHasInvQtyKey ? "***" : XNumberUtils.formatDoubleX(item.invQty));
                    if (isShowGoodItemPrice) {
                        // The price shown is dealUnitPrice per unit, while the amount-mode limits
                        // are computed from listUnitPrice.
                        holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDouble(2, item.dealUnitPrice) + "/" + item.unit);
                    } else {
                        holder.setTextView(R.id.tv_price, "***");
                    }

                    showItemBomListview(item, holder);
                }


            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int p) {

            }
        });
    }

    /**
     * @Description 清单内商品
     */
    private void showItemQingdanListview(Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        // Lists the bundle's products in a nested fixed-height list; a null or empty product list
        // hides it.
        final List<Bean_DataLine_SearchGood2> shopCartItemProducts = item.shopCartItemProducts;
        if (shopCartItemProducts == null || shopCartItemProducts.size() == 0) {
            holder.setVisibility(R.id.list_qingdanItems, View.GONE);
        } else {
            holder.setVisibility(R.id.list_qingdanItems, View.VISIBLE);

            XFixHeightListView list_qingdanItems = (XFixHeightListView) holder.getItemView(R.id.list_qingdanItems);
            list_qingdanItems.setDividerHeight(0);
            // A new adapter is built on every bind; clicks on these nested rows do nothing.
            list_qingdanItems.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem, shopCartItemProducts, null, new X1BaseListener() {
                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int p) {
                    Bean_DataLine_SearchGood2 bomitem = shopCartItemProducts.get(p);
                }

                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_DataLine_SearchGood2 tmpItem = shopCartItemProducts.get(position);

                    holder.setTextView(R.id.tv_name, tmpItem.itemName);
                    holder.setTextView(R.id.tv_specName, tmpItem.specName);
                    holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(tmpItem.listUnitPrice) + "/" + tmpItem.unit);
                    holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(tmpItem.quantity) + tmpItem.itemUnit);
                    XGlideUtils.loadImage(activity, tmpItem.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            }));
        }
    }


    /**
     * @Description BOM 子商品展示
     */
    private void showItemBomListview(Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        // Only items with bomType 2 and a non-empty bomProductSet show the BOM section; all others
        // hide it.
        int bomType = item.bomType;
        final List<Bean_DataLine_SearchGood2> bomProductSet = item.bomProductSet;
        if (bomType != 2 || bomProductSet == null || bomProductSet.size() == 0) {
            holder.setVisibility(R.id.ll_bmItems, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
            // Expanded state fills the nested list and shows the collapse label; collapsed state
            // hides the list and shows the expand label.
            if (item.userIsShowBom) {
                holder.setVisibility(R.id.list_bmItems, View.VISIBLE);

                holder.setTextView(R.id.tv_bmItems_show, "收起");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                XFixHeightListView list_bmItems = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                list_bmItems.setDividerHeight(0);
                list_bmItems.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem, bomProductSet, null, new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // Clicks on BOM sub-rows only write a log line.
                        Bean_DataLine_SearchGood2 bom = bomProductSet.get(position);

                        L.sdk("-------EditItemAttrActivity");
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 bom = bomProductSet.get(position);
                        holder.setTextView(R.id.tv_name, bom.itemName);
                        holder.setTextView(R.id.tv_specName, bom.specName);
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(bom.listUnitPrice) + "/" + bom.unit);
                        holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bom.quantity) + bom.itemUnit);

                        XGlideUtils.loadImage(activity, bom.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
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
     * Mirrors a row's counts into selectItems, the list that submit posts. The first entry equal
     * to good is removed when good's quantity is 0 or less, and otherwise has its quantity copied
     * (pick-up too in installment take). An item not found is added only when its quantity is
     * positive.
     */
    private void saveChangeCount(Bean_DataLine_SearchGood2 good) {
        ListIterator<Bean_DataLine_SearchGood2> it = selectItems.listIterator();
        boolean isHaveEqual = false;
        while (it.hasNext()) {
            Bean_DataLine_SearchGood2 item = it.next();
            if (item.equals(good)) {//存在
                if (good.quantity <= 0) {
                    it.remove();
                } else {
                    // Values are copied rather than the entry replaced because the stored entry
                    // may be a different object (for example one parsed from the intent JSON) that
                    // only compares equal to the row.
                    item.quantity = good.quantity;
                    if (isInstallmentTake) {
                        item.pickUpQuantity = good.pickUpQuantity;
                    }
                }
                isHaveEqual = true;
                break;
            }
        }
        // A zero or negative quantity for an item not yet selected leaves the selection unchanged.
        if (!isHaveEqual && good.quantity > 0) {
            selectItems.add(good);
        }
        // Every change refreshes both the counter and the list, so callers need no redraw of their
        // own.
        uiSelectCount();
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the whole selection in the mode's format. On success it broadcasts an update action
     * and closes; on failure it toasts and stays open for another try.
     */
    private void submit() {
        showLoad();
        if ("赠品".equalsIgnoreCase(tag) || "赠品p007".equalsIgnoreCase(tag)) {
            List<Bean_ProductList_selectGift_shoppingcart_dinghuo> list_post = new ArrayList<>();
            for (Bean_DataLine_SearchGood2 item : selectItems) {
                Bean_ProductList_selectGift_shoppingcart_dinghuo post_item = new Bean_ProductList_selectGift_shoppingcart_dinghuo();
                post_item.specId = item.specId;
                post_item.itemQuantity = item.quantity;
                post_item.itemUnit = item.unit;
                // Received quantity is the pick-up quantity in installment take and the full
                // quantity otherwise.
                post_item.receiveQuantity = isInstallmentTake ? item.pickUpQuantity : item.quantity;
                post_item.gift = true;

                list_post.add(post_item);
            }
            apii.selectShoppingcartGiftForDinghuo(activity, cartItem.itemKey, levelId, list_post, new XResponseListener2<Response_selectShoppingcartGiftForDinghuo>() {

                @Override
                public void succeed(Response_selectShoppingcartGiftForDinghuo response_selectShoppingcartGiftForDinghuo, Map<String, String> headers) {
                    hideLoad();
                    // The broadcast action is the app name, then the version code, then the shared
                    // constant, so receivers must build the same string.
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_select_GiftOrHG_dinghuo);
                    finish();
                }

                @Override
                public void failed(String statusCode, String message) {
                    hideLoad();
                    toast(message);
                }
            });
        } else if ("整单赠品".equalsIgnoreCase(tag) || "整单赠品p008".equalsIgnoreCase(tag)) {
            List<Bean_ProductList_selectGift_shoppingcart_dinghuo> list_post = new ArrayList<>();
            for (Bean_DataLine_SearchGood2 item : selectItems) {
                Bean_ProductList_selectGift_shoppingcart_dinghuo post_item = new Bean_ProductList_selectGift_shoppingcart_dinghuo();
                post_item.specId = item.specId;
                post_item.itemQuantity = item.quantity;
                post_item.itemUnit = item.unit;
                // The whole-order post also carries dealUnitPrice, which the cart-line post omits.
                post_item.dealUnitPrice = item.dealUnitPrice;
                post_item.receiveQuantity = isInstallmentTake ? item.pickUpQuantity : item.quantity;
                post_item.gift = true;
                list_post.add(post_item);
            }

            apii.selectOrderGiftForDinghuo(activity, levelId, list_post, new XResponseListener2<BaseResponse_Reabam>() {

                @Override
                public void succeed(BaseResponse_Reabam base, Map<String, String> headers) {
                    hideLoad();
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_select_GiftOrHG_dinghuo);
                    finish();
                }

                @Override
                public void failed(String statusCode, String message) {
                    hideLoad();
                    toast(message);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK applies a count; a cancel leaves the item unchanged.
        switch (resultCode) {
            case RESULT_OK:
                double count;
                switch (requestCode) {
                    case 555:
                        // A result without extra "0" reads as 0, which isCanChange normally
                        // accepts and saveChangeCount then uses to remove the item.
                        count = data.getDoubleExtra("0", 0d);
                        // The pick-up rule is checked before the limits: with pickUpQuantity 3, a
                        // typed 2 is refused in installment take.
                        if (isInstallmentTake && count < currentItem.pickUpQuantity) {
                            toast("领取数量不得小于提货数量");
                        } else if (isCanChange(currentItem, count)) {
                            currentItem.quantity = count;
                            saveChangeCount(currentItem);
                        }
                        break;
                    case 556:
                        count = data.getDoubleExtra("0", 0d);
                        // Pick-up may not exceed received in installment take; outside it any
                        // typed value is accepted without a limit or stock check.
                        if (isInstallmentTake && count > currentItem.quantity) {
                            toast("提货数量不得大于领取数量");
                        } else {
                            currentItem.pickUpQuantity = count;
                            saveChangeCount(currentItem);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }


}
