/*
 * Lets the user choose quantities of promotional items offered for one cart line or for the whole
 * cart, then sends the choice to the server. The launch intent sets label, which picks both the
 * list endpoint in updateOfPage and the submit endpoint in submit, and supplies the cart bean
 * whose existing selections seed selectItems. Pages of candidates land in list_show through
 * handleData, which also forces required items to a set quantity. Row taps and the results from
 * the count, unique-code and batch screens all pass through isCanChange and saveChangeCount, so
 * selectItems stays the one record of what submit will send. totalSelectCount, taken from each
 * list response, caps the summed quantity.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_giftList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_huangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_order_cuxiaoHuangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_order_zpItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ItemsPage_shopcart_zenping_or_huangou;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_gwc_gift;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_huangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_order_cuxiao_huangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_zpItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_giftList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_huangouList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_order_cuxiao_huangouItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_order_zpItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartItems;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_Data_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

//购物车的 赠品或换购
public class SelectShopCartGiftOrHGListActivity extends XBasePageListActivity {

    /**
     * Cart line read from the intent for the item-level labels; its itemKey identifies the line to
     * both the list and submit calls. Stays null for the whole-order labels, which use currentGWC
     * instead.
     */
    Bean_CartItems cartItem;
    String whsId;
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    /**
     * Value of intent extra "0", compared case-insensitively against six literal labels in
     * initIntent and against four label groups in updateOfPage and submit. A label that matches
     * none gets no list or submit request.
     */
    String label;
    /**
     * Search text captured when the search icon is clicked; passed unchanged to every list request
     * and null until the first search.
     */
    String sword;

    /**
     * Passed to apii.isWeiyima and apii.isPici to classify each item, and to the batch and
     * unique-code screens launched from a row.
     */
    String tag = "TAG_Add_New_XiaDan_XiaoShou";

    EditText et_search;

    /**
     * Never null after initIntent. An entry may be the same object as a row in list_show or a
     * separate one, so saveChangeCount matches by equals and copies fields rather than relying on
     * identity.
     */
    List<Bean_DataLine_SearchGood2> selectItems;// 已选择的商品列表
    /**
     * Overwritten by the quantity of each list response, so it is 0 until the first page arrives
     * and isCanChange rejects any increase before then.
     */
    double totalSelectCount;// 可选总件数
    /**
     * Rows backing the adapter; handleData clears it on the first page and appends later pages.
     */
    List<Bean_DataLine_SearchGood2> list_show=new ArrayList<>();

    @Override
    public void initializeView() {
        setXTitleBar_Hide();
        setSwipeRefreshLayoutEnable(false);
        whsId = XSharePreferencesUtils.getString("SP_whsId");

        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        initIntent();
        initTopBar();
        initBottomBar();
        initDialog();
    }

    /**
     * Whole cart bean for the two 整单 label groups; only its existing giftProductSet or
     * additionalItemProductSet is read here.
     */
    Bean_Data_gwc currentGWC;

    /**
     * Reads intent extras: "0" is the label, "1" the serialized cart line or whole cart, "2" an
     * optional JSON selection and "3" levelId. For the p007 and p008 labels, a non-empty JSON in
     * "2" takes precedence over the bean's giftProductSet.
     */
    private void initIntent() {
        label = getIntent().getStringExtra("0");
        if ("赠品".equalsIgnoreCase(label)) {
            cartItem = (Bean_CartItems) getIntent().getSerializableExtra("1");
            // selectItems refers to the bean's own list, so later edits here change that list
            // inside cartItem.
            selectItems = cartItem.giftProductSet;
        } else if ("赠品p007".equalsIgnoreCase(label)) {
            cartItem = (Bean_CartItems) getIntent().getSerializableExtra("1");
            String selectedJson = getIntent().getStringExtra("2");
            if (!TextUtils.isEmpty(selectedJson)){
                selectItems = XJsonUtils.jsonToListX(selectedJson, Bean_DataLine_SearchGood2.class);
            }else {
                selectItems = cartItem.giftProductSet;
            }
            levelId = getIntent().getStringExtra("3");
        } else if ("换购".equalsIgnoreCase(label)) {
            cartItem = (Bean_CartItems) getIntent().getSerializableExtra("1");
            selectItems = cartItem.additionalItemProductSet;
        } else if ("整单赠品".equalsIgnoreCase(label)) {
            currentGWC = (Bean_Data_gwc) getIntent().getSerializableExtra("1");
            selectItems = currentGWC.giftProductSet;
        } else if ("整单换购".equalsIgnoreCase(label)) {
            currentGWC = (Bean_Data_gwc) getIntent().getSerializableExtra("1");
            selectItems = currentGWC.additionalItemProductSet;
        } else if ("整单赠品p008".equalsIgnoreCase(label)) {
            currentGWC = (Bean_Data_gwc) getIntent().getSerializableExtra("1");
            String selectedJson = getIntent().getStringExtra("2");
            if (!TextUtils.isEmpty(selectedJson)){
                selectItems = XJsonUtils.jsonToListX(selectedJson, Bean_DataLine_SearchGood2.class);
            }else {
                selectItems = currentGWC.giftProductSet;
            }
            levelId = getIntent().getStringExtra("3");
        }

        // Guarantees a non-null list, so the loops in uiSelectCount, isCanChange, saveChangeCount
        // and submit need no null check.
        if (selectItems == null)
            selectItems = new ArrayList<>();
        L.sdk("----selectItems=" + XJsonUtils.obj2String(selectItems));
    }

    ImageView iv_search;

    TextView tv_topbar_info1;
    TextView tv_giftLimitCount;

    private void initTopBar() {
        // 顶部查询框
        View view = api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        view.findViewById(R.id.layout_topbar_info).setVisibility(View.VISIBLE);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        tv_topbar_info1 = (TextView) view.findViewById(R.id.tv_topbar_info1);
        tv_giftLimitCount = (TextView) view.findViewById(R.id.tv_giftLimitCount);

        // Clicks from iv_search and iv_back reach this activity's onClick.
        iv_search.setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        et_search = (EditText) view.findViewById(R.id.et_search);
        // Any editor action, including Enter, runs the same search as tapping iv_search; returning
        // true consumes the event.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                iv_search.performClick();
                return true;
            }
        });
        layout_topbar.addView(view);
    }

    TextView tv_selectQty;

    private void initBottomBar() {
        View v1 = api.getView(activity, R.layout.c_bottombar_select_gift);
        // tv_submit goes through onClick's stock check before submit; tv_selectQty shows the text
        // built in uiSelectCount.
        v1.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_selectQty = (TextView) v1.findViewById(R.id.tv_selectQty);
        layout_bottombar.addView(v1);
    }

    AlertDialog dialog_mustItemNotQty;

    /**
     * Shown by onClick when a required gift lacks stock. The positive button submits anyway, and
     * any other button only closes the dialog.
     */
    private void initDialog() {
        dialog_mustItemNotQty = api.createAlertDialog(activity, "必选赠品库存不足，是否继续下单?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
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

    /**
     * Sums quantities over selectItems rather than list_show, so selections from pages not yet
     * loaded still count. For example, quantities 1 and 2 with totalSelectCount 5 show 3 against
     * 5.
     */
    private void uiSelectCount() {
        double itemCount = 0d;
        for (Bean_DataLine_SearchGood2 bean : selectItems) {
            itemCount += bean.quantity;
        }

        tv_selectQty.setText(String.format("%s/%s件",
                XNumberUtils.formatDoubleX2(itemCount),
                XNumberUtils.formatDoubleX2(totalSelectCount)));
    }

    /**
     * Checks whether changing item by addQty (negative for a decrease) keeps the summed quantity
     * of selectItems within totalSelectCount. The item's stored quantity plus addQty replaces its
     * entry; if the item is not yet selected, addQty is added on top. Example: stored 2 for the
     * item and 1 for another, addQty 1, cap 4 gives 2+1+1=4, which is allowed, while a cap of 3
     * rejects it.
     */
    private boolean isCanChange(Bean_DataLine_SearchGood2 item, double addQty) {
        double itemCount = 0d;
        boolean isHas = false;
        // isPici(),isWeiyima() 这两类单据quantity 是其数组的总数
        for (Bean_DataLine_SearchGood2 bean : selectItems) {
            if (bean.equals(item)) {
                isHas = true;
                itemCount = XNumberUtils.add(itemCount, bean.quantity + addQty);
            } else
                itemCount = XNumberUtils.add(itemCount, bean.quantity);
        }
        if (!isHas)
            itemCount = XNumberUtils.add(itemCount, addQty);

        if (itemCount <= totalSelectCount)
            return true;
        else
            return false;
    }

    /**
     * Returns the quantity recorded in selectItems for an equal item, or 0 when it is unselected.
     * Callers subtract it from a new absolute quantity to get the delta that isCanChange expects.
     */
    private double getSelectedQty(Bean_DataLine_SearchGood2 item) {
        for (Bean_DataLine_SearchGood2 bean : selectItems) {
            if (bean.equals(item))
                return bean.quantity;
        }
        return 0d;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                sword = getStringByEditText(R.id.et_search);
                // Restarting from the first page lets handleData replace list_show with the
                // filtered results instead of extending it.
                this.restartToGetFristPage();
                break;
            case R.id.tv_submit:
                // Only a required item (giftMustQty > 0) under purchase control (isControlBuy ==
                // 1) whose required count exceeds invQty triggers the confirmation, and the first
                // such item stops the scan. Example: giftMustQty 2 with invQty 1 asks first, while
                // the same item with isControlBuy 0 submits straight away. Only entries in
                // selectItems are examined.
                boolean isNotQty = false;
                for (Bean_DataLine_SearchGood2 item : selectItems) {
                    boolean isMust = item.giftMustQty > 0;
                    if (isMust)
                        if (item.isControlBuy == 1 && item.giftMustQty > item.invQty) {
                            isNotQty = true;
                            break;
                        }
                }
                if (isNotQty) {
                    dialog_mustItemNotQty.show();
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * Set only for the p007 and p008 labels, from intent extra "3"; sent with the gift list and
     * gift submit calls and null otherwise.
     */
    String levelId;

    @Override
    public void updateOfPage(final int PageIndex_new) {
        showLoad();
        if ("赠品".equalsIgnoreCase(label)|| "赠品p007".equalsIgnoreCase(label)) {
            apii.get_GWC_giftList(activity, PageIndex_new, cartItem.itemKey, sword,levelId, new XResponseListener2<Response_get_gwc_giftList>() {
                @Override
                public void succeed(Response_get_gwc_giftList data, Map<String, String> header) {
                    hideLoad();
                    isHasInvQtyKey=apii.isHasKeyFromResponseHeader(header,"invQty");
                    Bean_Data_giftList dataItem = data.data;
                    if (dataItem != null) {
                        totalSelectCount = dataItem.quantity;
                        tv_topbar_info1.setText(dataItem.planTitle);
                        handleData(dataItem.itemsPage);
                    }
                }
                @Override
                public void failed(String errorCode, String msg) {
                    hideLoad();toast(msg);
                }
            });
        } else if ("换购".equalsIgnoreCase(label)) {
            apii.get_GWC_huangouItemList(activity, PageIndex_new, cartItem.itemKey, sword, new XResponseListener2<Response_get_gwc_huangouList>() {
                @Override
                public void succeed(Response_get_gwc_huangouList data, Map<String, String> header) {
                    hideLoad();
                    isHasInvQtyKey=apii.isHasKeyFromResponseHeader(header,"invQty");
                    Bean_Data_huangouItem dataItem = data.data;
                    if (dataItem != null) {
                        totalSelectCount = dataItem.quantity;
                        tv_topbar_info1.setText(dataItem.planTitle);
                        handleData(dataItem.itemsPage);
                    }
                }
                @Override
                public void failed(String errorCode, String msg) {
                    hideLoad();toast(msg);
                }
            });
        } else if ("整单赠品".equalsIgnoreCase(label)|| "整单赠品p008".equalsIgnoreCase(label)) {
            apii.get_GWC_order_zpItem(activity, PageIndex_new, sword,levelId, new XResponseListener2<Response_get_gwc_order_zpItemList>() {
                @Override
                public void succeed(Response_get_gwc_order_zpItemList data, Map<String, String> header) {
                    hideLoad();
                    isHasInvQtyKey=apii.isHasKeyFromResponseHeader(header,"invQty");
                    Bean_Data_order_zpItemList dataItem = data.data;
                    if (dataItem != null) {
                        totalSelectCount = dataItem.quantity;
                        tv_topbar_info1.setText(dataItem.planTitle);
                        // Hidden first so that a later page or search without a remaining count
                        // clears the earlier text; shown only when surplusLimitCount is above 0.
                        tv_giftLimitCount.setVisibility(View.GONE);
                        if(dataItem.surplusLimitCount>0){
                            tv_giftLimitCount.setVisibility(View.VISIBLE);
                            tv_giftLimitCount.setText("剩余赠品 "+XNumberUtils.formatDoubleX(dataItem.surplusLimitCount));
                        }
                        handleData(dataItem.itemsPage);
                    }
                }
                @Override
                public void failed(String errorCode, String msg) {
                    hideLoad();toast(msg);
                }
            });
        } else if ("整单换购".equalsIgnoreCase(label)) {
            apii.get_GWC_order_cuxiao_huangouItemList(activity, PageIndex_new, sword, new XResponseListener2<Response_get_gwc_order_cuxiao_huangouItemList>() {
                @Override
                public void succeed(Response_get_gwc_order_cuxiao_huangouItemList data, Map<String, String> header) {
                    hideLoad();
                    isHasInvQtyKey=apii.isHasKeyFromResponseHeader(header,"invQty");
                    Bean_Data_order_cuxiaoHuangouItem dataItem = data.data;
                    if (dataItem != null) {
                        totalSelectCount = dataItem.quantity;
                        tv_topbar_info1.setText(dataItem.planTitle);
                        handleData(dataItem.itemsPage);
                    }
                }
                @Override
                public void failed(String errorCode, String msg) {
                    hideLoad();toast(msg);
                }
            });
        }
    }
    /**
     * When true, viewHolder masks every row's stock as "***" instead of showing invQty.
     */
    boolean isHasInvQtyKey;// http返回中是否有包含 invQty 这个字段

    /**
     * Copies the page number and page count from the response into the base class fields, then
     * adjusts each row before appending it. A page number of 0 or 1 counts as the first page and
     * clears list_show; a null page changes nothing.
     */
    private void handleData(Bean_ItemsPage_shopcart_zenping_or_huangou data) {
        if (data != null) {
            PageIndex=data.number;
            PageCount=data.totalPages;

            if (PageIndex == 0 || PageIndex == 1) {
                list_show.clear();
            }

            List<Bean_DataLine_SearchGood2> content=data.content;
            if(content!=null){
                for(Bean_DataLine_SearchGood2 bean:content){
                    // Required items that use neither unique codes nor batches get a forced
                    // quantity. It is giftMustQty when stock covers it; otherwise, under purchase
                    // control, the stock floored at 0; without control, giftMustQty anyway.
                    // Example: giftMustQty 3 and invQty 1 give 1 with isControlBuy 1 and 3
                    // without; invQty -2 under control gives 0, which saveChangeCount treats as
                    // removal.
                    if(bean.giftMustQty>0 && (!apii.isWeiyima(tag, bean)) && (!apii.isPici(tag, bean))){
                        if(bean.invQty>=bean.giftMustQty)
                            bean.quantity=bean.giftMustQty;
                        else{
                            if(bean.isControlBuy==1){
                                if(bean.invQty<0)
                                    bean.quantity=0;
                                else
                                    bean.quantity=bean.invQty;
                            } else
                                bean.quantity=bean.giftMustQty;
                        }
                        // Records the forced quantity in selectItems. Each call also refreshes the
                        // count text and the adapter, so this happens once per required row.
                        saveChangeCount(bean);

                    }else if(bean.quantity>0){
                        // A code- or batch-tracked row that arrives with a quantity takes its
                        // codes and batches from the first equal entry in selectItems. Each
                        // batch's userSelectQuantity is then set from its quantity, the reverse of
                        // the copy that submit and the batch result perform.
                        if(apii.isWeiyima(tag, bean) || apii.isPici(tag, bean)){
                            for(Bean_DataLine_SearchGood2 item:selectItems){
                                if(bean.equals(item)){
                                    bean.barcodeList=item.barcodeList;
                                    bean.batchList=item.batchList;
                                    if(bean.batchList!=null)
                                        for(BeanPdaPici item2:bean.batchList){
                                            item2.userSelectQuantity=item2.quantity;
                                        }
                                    break;
                                }
                            }
                        }
                    }
                    list_show.add(bean);
                }
            }
            uiSelectCount();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Row last tapped in the adapter. onActivityResult applies each child screen's result to it,
     * so it has to still refer to the launching row when the result arrives.
     */
    Bean_DataLine_SearchGood2 currentItem;

    /**
     * Ensures batchList is non-null before the row is serialized to JSON for ItemEditPiciActivity;
     * that screen's result returns under request code 822.
     */
    private void getItemPiciInfo(){
        if(currentItem.batchList==null)
            currentItem.batchList=new ArrayList<>();
        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null,null, XJsonUtils.obj2String(currentItem), null);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Click listeners are bound for iv_del, tv_count and iv_add. For each, required untracked
        // rows are refused, batch-tracked rows open the batch screen and unique-code rows open the
        // unique-code screen, checked in that order before any plain quantity change.
        return new X1Adapter_RecyclerView_addHeaderFooter(list_show,R.layout.d_listview_item_shopcart_select_gift_or_hg,new int[]{R.id.iv_del, R.id.tv_count, R.id.iv_add},null,new X1BaseListener(){

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                currentItem = list_show.get(position);
                double giftMustQty = currentItem.giftMustQty;// 必选件数
                switch (view.getId()) {
                    case R.id.iv_del:
                        if (giftMustQty > 0 && (!apii.isWeiyima(tag, currentItem)) && (!apii.isPici(tag, currentItem))) {
                            toast("必选不可修改数量");
                            return;
                        }
                        if(apii.isPici(tag, currentItem)){
                            getItemPiciInfo();
                            return;
                        }

                        if(apii.isWeiyima(tag, currentItem)){
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem, XJsonUtils.obj2String(currentItem.barcodeList), -1), 123);
                            return;
                        }

                        // Subtracts 1 when above 1; a value in (0,1], such as 0.5, drops straight
                        // to 0, so quantity never goes negative, and saveChangeCount then removes
                        // the row from selectItems. Decreases skip isCanChange because they can
                        // only lower the total.
                        if (currentItem.quantity > 1) {
                            currentItem.quantity=XNumberUtils.sub(currentItem.quantity,1D);
                            saveChangeCount(currentItem);
                        } else if (currentItem.quantity > 0) {
                            currentItem.quantity=0;
                            saveChangeCount(currentItem);
                        }
                        break;
                    case R.id.tv_count:
                        if (giftMustQty > 0 && (!apii.isWeiyima(tag, currentItem)) && (!apii.isPici(tag, currentItem))) {
                            toast("必选不可修改数量");
                            return;
                        }
                        if(apii.isPici(tag, currentItem)){
                            getItemPiciInfo();
                            return;
                        }
                        if(apii.isWeiyima(tag, currentItem)){
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem, XJsonUtils.obj2String(currentItem.barcodeList), -1), 123);
                            return;
                        }
                        // Opens the count editor with the current quantity; the chosen value comes
                        // back under request code 555 as extra "0".
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, "下单收银", currentItem.quantity, -1);
                        break;
                    case R.id.iv_add:
                        if (giftMustQty > 0 && (!apii.isWeiyima(tag, currentItem)) && (!apii.isPici(tag, currentItem))) {
                            toast("必选不可修改数量");
                            return;
                        }
                        if(apii.isPici(tag, currentItem)){
                            getItemPiciInfo();
                            return;
                        }

                        if(apii.isWeiyima(tag, currentItem)){
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem, XJsonUtils.obj2String(currentItem.barcodeList), -1), 123);
                            return;
                        }
                        // Checked before the increment, so the summed selection never passes
                        // totalSelectCount.
                        if(!isCanChange(currentItem,1)){
                            toast("超出可选数.");
                            return;
                        }
                        currentItem.quantity=XNumberUtils.add(currentItem.quantity,1D);
                        saveChangeCount(currentItem);
                        break;
                }
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder,final int position) {
                Bean_DataLine_SearchGood2 bean = list_show.get(position);
                double giftMustQty = bean.giftMustQty;// 必选件数
                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                // Required rows get a "必选N件" tag, grey count text and the grey minus and plus
                // icons, marking quantities the click handler refuses to change for untracked
                // required rows. Other rows use the darker text and normal icons.
                if (giftMustQty > 0) {
                    List<String> tags = new ArrayList<>();
                    tags.add("必选" + XNumberUtils.formatDoubleX(giftMustQty) + "件");
                    // The name is followed by the SKU barcode in square brackets only when the
                    // barcode is non-empty; the same rule applies in the else branch.
                    tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_type, bean.itemName + (TextUtils.isEmpty(bean.skuBarcode)?"":"["+bean.skuBarcode+"]"));

                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#999999"));

                    holder.setImageView(R.id.iv_del, R.mipmap.jian_huise);// 必选不可修改数量
                    holder.setImageView(R.id.iv_add, R.mipmap.jia_hui);// 必选不可修改数量
                } else {
                    tv_name.setText(bean.itemName + (TextUtils.isEmpty(bean.skuBarcode)?"":"["+bean.skuBarcode+"]"));
                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#333333"));
                    holder.setImageView(R.id.iv_del, R.mipmap.jian_hui);
                    holder.setImageView(R.id.iv_add, R.mipmap.jia);
                }
                XGlideUtils.loadImage(activity, bean.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_spec, bean.specName);
                holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDouble(2, bean.dealUnitPrice)+"/"+bean.unit);
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(bean.quantity));
                holder.setVisibility(R.id.tv_unit, View.VISIBLE);
                holder.setTextView(R.id.tv_unit, bean.unit);
                holder.setVisibility(R.id.ll_inq, View.VISIBLE);
                // The header flag from the last list response applies to every row: when the
                // header carried invQty, stock is hidden as "***".
                if(isHasInvQtyKey)
                    holder.setTextView(R.id.tv_inq, "***");
                else {
					holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(bean.invQty));
				}
            }
        });
    }

    /**
     * Inserts, updates or removes item in selectItems, matched by equals. An existing entry takes
     * the new quantity and code and batch lists, or is removed when the quantity is 0 or less. An
     * absent item is added only with a positive quantity, so zero rows are never stored. Because
     * the added object is the row itself, later edits to the row also reach selectItems.
     */
    private void saveChangeCount(Bean_DataLine_SearchGood2 item) {
        boolean isExist = false;
        ListIterator<Bean_DataLine_SearchGood2> it = selectItems.listIterator();
        while (it.hasNext()) {
            Bean_DataLine_SearchGood2 bean = it.next();
            if (bean.equals(item)) {
                isExist = true;
                if (item.quantity <= 0)
                    it.remove();
                else{
                    bean.quantity = item.quantity;
                    bean.uniqueCodeSet=item.uniqueCodeSet;// 微码
                    bean.barcodeList=item.barcodeList;
                    bean.batchList=item.batchList;// 批次
                }
                break;
            }
        }
        if (!isExist && item.quantity > 0) {
            selectItems.add(item);
        }
        uiSelectCount();
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies each selected item into the request bean type of the current label group and sends
     * the list. Gift groups also send giftMustQty and levelId, and the line-level groups send
     * cartItem.itemKey. On success a cart refresh broadcast is sent (the gift groups add the
     * P007P008 one) and the screen closes; on failure it stays open with the message.
     */
    private void submit() {
        showLoad();

        if ("赠品".equalsIgnoreCase(label) || "赠品p007".equalsIgnoreCase(label)) {
            List<Bean_ProductList_gwc_gift> list=new ArrayList<>();
            for(Bean_DataLine_SearchGood2 bean:selectItems){
                Bean_ProductList_gwc_gift newBean=new Bean_ProductList_gwc_gift();
                newBean.specId= bean.specId;
                newBean.giftMustQty= bean.giftMustQty;
                newBean.quantity=bean.quantity;

                newBean.uniqueCodeSet=bean.uniqueCodeSet;// 微码
                newBean.barcodeList=bean.barcodeList;
                newBean.batchList=bean.batchList;
                // The batch list is shared with selectItems rather than copied, so setting
                // quantity from userSelectQuantity here also changes the stored batches.
                if(newBean.batchList!=null){
                    for(BeanPdaPici pici:newBean.batchList)
                        pici.quantity=pici.userSelectQuantity;
                }
                list.add(newBean);
            }
            apii.select_GWC_gift(activity, cartItem.itemKey,list,levelId, new XResponseListener2<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam data, Map<String, String> header) {
                    hideLoad();
                    // The action string is prefixed with the app name and version code, so a
                    // receiver has to build the same string to match it.
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_select_P007P008_lingshou);
                    finish();
                }

                @Override
                public void failed(String errorCode, String msg) {
                    hideLoad();toast(msg);
                }
            });
        } else if ("换购".equalsIgnoreCase(label)) {
            List<Bean_ProductList_huangouItem> list=new ArrayList<>();
            for(Bean_DataLine_SearchGood2 bean:selectItems){
                Bean_ProductList_huangouItem newBean=new Bean_ProductList_huangouItem();
                newBean.specId= bean.specId;
                newBean.quantity=bean.quantity;

                newBean.uniqueCodeSet=bean.uniqueCodeSet;// 微码
                newBean.barcodeList=bean.barcodeList;
                newBean.batchList=bean.batchList;
                if(newBean.batchList!=null){
                    for(BeanPdaPici pici:newBean.batchList)
                        pici.quantity=pici.userSelectQuantity;
                }
                list.add(newBean);
            }

            apii.select_GWC_huangouItem(activity, cartItem.itemKey,list, new XResponseListener2<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam data, Map<String, String> header) {
                    hideLoad();
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                    finish();
                }

                @Override
                public void failed(String errorCode, String msg) {
                    hideLoad();toast(msg);
                }
            });
        } else if ("整单赠品".equalsIgnoreCase(label) || "整单赠品p008".equalsIgnoreCase(label)) {
            List<Bean_ProductList_zpItem> list=new ArrayList<>();
            for(Bean_DataLine_SearchGood2 bean:selectItems){
                Bean_ProductList_zpItem newBean=new Bean_ProductList_zpItem();
                newBean.giftMustQty= bean.giftMustQty;
                newBean.specId= bean.specId;
                newBean.quantity=bean.quantity;

                newBean.uniqueCodeSet=bean.uniqueCodeSet;// 微码
                newBean.barcodeList=bean.barcodeList;
                newBean.batchList=bean.batchList;
                if(newBean.batchList!=null){
                    for(BeanPdaPici pici:newBean.batchList)
                        pici.quantity=pici.userSelectQuantity;
                }

                list.add(newBean);
            }
            apii.select_GWC_order_zpItem(activity, list,levelId, new XResponseListener2<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam data, Map<String, String> header) {
                    hideLoad();
                    // The whole-order groups send the order-level refresh action rather than the
                    // cart-line one used by the item-level groups.
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_select_P007P008_lingshou);
                    finish();
                }

                @Override
                public void failed(String errorCode, String msg) {
                    hideLoad();toast(msg);
                }
            });
        } else if ("整单换购".equalsIgnoreCase(label)) {
            List<Bean_ProductList_order_cuxiao_huangouItem> list=new ArrayList<>();
            for(Bean_DataLine_SearchGood2 bean:selectItems){
                Bean_ProductList_order_cuxiao_huangouItem newBean=new Bean_ProductList_order_cuxiao_huangouItem();
                newBean.specId= bean.specId;
                newBean.quantity=bean.quantity;

                newBean.uniqueCodeSet=bean.uniqueCodeSet;// 微码
                newBean.barcodeList=bean.barcodeList;
                newBean.batchList=bean.batchList;
                if(newBean.batchList!=null){
                    for(BeanPdaPici pici:newBean.batchList)
                        pici.quantity=pici.userSelectQuantity;
                }
                list.add(newBean);
            }
            apii.select_GWC_order_cuxiao_huangouItem(activity, list, new XResponseListener2<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam data, Map<String, String> header) {
                    hideLoad();
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                    finish();
                }
                @Override
                public void failed(String errorCode, String msg) {
                    hideLoad();toast(msg);
                }
            });
        }
    }

    /**
     * Returns an empty array; the clickable views here register this activity themselves in
     * initTopBar, initBottomBar and the adapter.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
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
     * Ignores any result that is not OK, leaving currentItem untouched. Each case turns the child
     * screen's answer into a new absolute quantity, checks its difference from the stored
     * selection with isCanChange, and writes it back through saveChangeCount only if the check
     * passes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 555:// 选择数量
                double quantity = data.getDoubleExtra("0", 0);
                // Example: with 2 selected and 5 chosen, a delta of 3 is checked; for a row not
                // yet in selectItems the full 5 is checked.
                if(isCanChange(currentItem,XNumberUtils.sub(quantity,getSelectedQty(currentItem)))){
                    currentItem.quantity = quantity;
                    saveChangeCount(currentItem);
                }else{
                    toast("超过可选数.");
                }
                break;
            case 123:// 微码返回
                String jsonUniqueCodeAll=data.getStringExtra( "0");
                // The quantity becomes the number of codes returned; their barcode strings fill
                // uniqueCodeSet and the full objects fill barcodeList. Example: 1 selected and 3
                // codes returned gives a checked delta of 2.
                List<Bean_Items_detail_uniqueCode> uniqueCode_preSelect = XJsonUtils.jsonToListX(jsonUniqueCodeAll, Bean_Items_detail_uniqueCode.class);

                List<String> uniques=new ArrayList<String>();
                for(Bean_Items_detail_uniqueCode item:uniqueCode_preSelect)
                    uniques.add(item.barcode);
                if(isCanChange(currentItem,XNumberUtils.sub(uniques.size(),getSelectedQty(currentItem)))){
                    currentItem.quantity=uniques.size();
                    currentItem.uniqueCodeSet=uniques;
                    currentItem.barcodeList=uniqueCode_preSelect;
                    saveChangeCount(currentItem);
                }else{
                    toast("超过可选数.");
                }
                break;
            case 822:// 批次返回
                String jsonBarcode=data.getStringExtra( "0");
                List<BeanPdaPici> barcodeList=XJsonUtils.jsonToListX(jsonBarcode, BeanPdaPici.class);
                double total=0d;
                // Each batch's quantity is set from its userSelectQuantity, and these are summed
                // into the new row quantity; batches of 2 and 1.5 give 3.5.
                for(BeanPdaPici item:barcodeList){
                    item.quantity=item.userSelectQuantity;
                    total=XNumberUtils.add(total,item.userSelectQuantity);
                }
                if(isCanChange(currentItem,XNumberUtils.sub(total,getSelectedQty(currentItem)))){
                    currentItem.quantity=total;
                    currentItem.batchList=barcodeList;
                    saveChangeCount(currentItem);
                }else{
                    toast("超过可选数.");
                }
                break;
        }
    }

}
