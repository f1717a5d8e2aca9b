/*
 * Lets the user return goods from the order identified by purchaseId. update loads the order's
 * lines into list, and each row then gets an editable return quantity, price and unit. Quantity
 * edits go through the plus and minus buttons or ChangeCountActivity. For lines where
 * apii.isWeiyima or apii.isPici holds, they go through separate editors whose results come back in
 * onActivityResult. Every edit writes into currentSelectItem, the row last tapped, and then calls
 * uiUpdateBottombar so sumQty and sumPrice stay current. Submitting sends only the lines with a
 * nonzero quantity, together with the remark and the chosen return type, and then opens
 * CaiGouShouHuoListActivity.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseListViewActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.common.TypeList2Activity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_ItemList_tuihuoOfCaigoushouhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_Purchase_caigoushouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_caigouShouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_tuihuoOfCaigouShouhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.listener.KeyboardChangeListener;

import java.util.ArrayList;
import java.util.List;

public class CaiGouShouHuoOrderDetailTuiHuoActivity extends XBaseListViewActivity {
    TextView tv_userName, tv_type, tv_cangku, tv_gys;
    EditText et_remark;
    TextView tv_number, tv_moneyCount;

    /**
     * Read from intent extra "0" and passed to apii.isWeiyima, apii.isPici and every sub-editor,
     * so it decides which quantity path a row takes.
     */
    String placeType;
    String purchaseId;
    /**
     * Code of the chosen return type. It is first set from the first entry loaded by
     * getDefaultType, is replaced by the result of request 666, and is sent with the submit.
     */
    String purchaseType;
    String whsId;
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    /**
     * Backing data of the main list adapter. update rebuilds it, and every row action edits it in
     * place.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Totals cached by uiUpdateBottombar; onClick reads sumQty to refuse a submit with nothing
     * selected.
     */
    double sumQty = 0;
    double sumPrice = 0;
    int currentEdittextIndex = -1;

    PopupWindow popUnit;
    X1Adapter_ListView adapterUnit;
    /**
     * Shared with adapterUnit and refilled from the tapped row's unitList each time the unit popup
     * opens.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        L.sdk("---------------------isCangkuEnableUniqueCode=" + isCangkuEnableUniqueCode);
        // The extras are keyed "0" and "1"; purchaseId is the order whose lines update loads and
        // which the submit targets.
        placeType = getIntent().getStringExtra("0");
        purchaseId = getIntent().getStringExtra("1");

        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("确认退货");

        View view0 = api.getView(activity, R.layout.c_topbar_tuihuo_for_caigoushouhuo);
        tv_userName = (TextView) view0.findViewById(R.id.tv_userName);
        tv_type = (TextView) view0.findViewById(R.id.tv_type);
        tv_cangku = (TextView) view0.findViewById(R.id.tv_cangku);
        tv_gys = (TextView) view0.findViewById(R.id.tv_gys);
        view0.findViewById(R.id.layout_type).setOnClickListener(this);

        View view2 = api.getView(activity, R.layout.c_remark);
        et_remark = (EditText) view2.findViewById(R.id.et_remark);

        // The header block and the remark field scroll with the rows because they are added as
        // list header and footer.
        listview.addHeaderView(view0);
        listview.addFooterView(view2);

        View bottombar = api.getView(activity, R.layout.c_bottombar_tuihuo_for_caigoushouhuo);
        tv_number = (TextView) bottombar.findViewById(R.id.tv_number);
        tv_moneyCount = (TextView) bottombar.findViewById(R.id.tv_moneyCount);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        // Only the submit button of this bottom bar is used here; the temporary-save button is
        // hidden.
        bottombar.findViewById(R.id.tv_saveTemp).setVisibility(View.GONE);
        layout_bottombar.addView(bottombar);

        api.setListenerKeybroadOpenOrClose(activity, new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                adapter.notifyDataSetChanged();
            }
        });

        initUnitPop();
        // Loads a default return type, so a submit carries a purchaseType even if the user never
        // opens the type picker.
        getDefaultType("PurchaseReturnType");
    }

    /**
     * Fetches the option list for typeCode and preselects its first entry. An empty or null list
     * leaves purchaseType and the label unchanged, and a failure only shows the error.
     */
    private void getDefaultType(String typeCode) {
        showLoad();
        apii.selectList(activity, typeCode, new XResponseListener<Response_SelectList>() {

            @Override
            public void succeed(Response_SelectList t) {
                hideLoad();
                List<Bean_DataLine_SelectList> typeList = t.DataLine;
                if (typeList != null && typeList.size() != 0) {
                    purchaseType = typeList.get(0).code;
                    setTextView(R.id.tv_type, typeList.get(0).content);
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void initUnitPop() {
        View poppupView = api.getView(activity, R.layout.c_pop_listview);
        poppupView.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        poppupView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        XFixHeightListView xFixHeightListView = (XFixHeightListView) poppupView.findViewById(R.id.poplistview);
        // Popup rows show each unit's name. A tap copies the unit's name, id, rate and expressFee
        // onto currentSelectItem without touching its quantity, so the next limit check measures
        // that same quantity at the new unit's rate.
        xFixHeightListView.setAdapter(adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int i) {
                Bean_UnitList_searchGood bean_unitList_searchGood = listUnit.get(i);
                viewHolder.setTextView(R.id.tv_name, bean_unitList_searchGood.unit);
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int i) {
                Bean_UnitList_searchGood bean_unitList_searchGood = listUnit.get(i);
                currentSelectItem.userSelectUnitName = bean_unitList_searchGood.unit;
                currentSelectItem.userSelectUnitId = bean_unitList_searchGood.unitId;
                currentSelectItem.userSelectUnitRate = bean_unitList_searchGood.unitRate;
                currentSelectItem.userSelectUnitExpressFee = bean_unitList_searchGood.expressFee;

                uiUpdateBottombar();
                popUnit.dismiss();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder x1BaseViewHolder, View view, int i) {
            }
        }));
        // Popup is 120dp wide, as tall as its content, and drawn on a transparent background.
        popUnit = api.createPopupWindow(poppupView, api.dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    /**
     * Requests page 1 with a page size of 9999, so up to 9999 lines arrive in one response, and
     * rebuilds list from them.
     */
    @Override
    public void update() {
        showLoad();
        apii.caigouShouHuoOrderDetail(activity, 1, 9999, purchaseId, null, new XResponseListener<Response_caigouShouhuoOrderDetail>() {
            @Override
            public void succeed(Response_caigouShouhuoOrderDetail t) {
                hideLoad();

                // Header fields are filled only when the response carries a purchase block.
                if (t.purchase != null) {
                    uiTopView(t.purchase);
                }

                List<Bean_DataLine_SearchGood2> itemList = t.purchaseItem;
                // list is cleared before refilling so a reload never duplicates rows; a null
                // purchaseItem leaves it empty.
                list.clear();
                if (null != itemList) {
                    for (Bean_DataLine_SearchGood2 item : itemList) {

                        item.userSelectPrice = Double.valueOf(item.purchasePrice);    //用户选择的价格默认为订单价格
                        // Lines for which isWeiyima or isPici holds start at zero with any
                        // barcodes cleared, because their quantity must come from the code or
                        // batch editor. Other lines default to everything still returnable: 10
                        // received minus 2 returned gives 8.
                        if (apii.isWeiyima(placeType, item) || apii.isPici(placeType, item)) {
                            item.userSelectQuantity = 0;
                            if (null != item.barcodeList) {
                                item.barcodeList.clear();
                            }
                        } else {
                            item.userSelectQuantity = XNumberUtils.sub(item.itemQuantity, item.returnQty);
                        }

                        // The chosen unit starts as the order's own unit and rate, which the limit
                        // checks compare against unitRate.
                        item.userSelectUnitName = item.itemUnit;
                        item.userSelectUnitRate = item.unitRate;
                        list.add(item);
                    }
                }
                adapter.notifyDataSetChanged();

                uiUpdateBottombar();
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Recomputes both totals from scratch over every line. Quantities are added as entered, and
     * money is quantity times the chosen price: lines of 3 at 1.5 and 2 at 4 give 5 and 12.5.
     */
    private void uiUpdateBottombar() {
        sumQty = 0;
        sumPrice = 0;
        for (Bean_DataLine_SearchGood2 item : list) {
            double oneMoney = XNumberUtils.mul(item.userSelectQuantity, item.userSelectPrice);
            sumQty += item.userSelectQuantity;
            sumPrice += oneMoney;
        }
        tv_number.setText(XNumberUtils.formatDoubleX2(sumQty));
        tv_moneyCount.setText(XNumberUtils.formatDouble(2, sumPrice));
    }

    /**
     * Warehouse, supplier and remark come from the order, but the user name is the logged-in
     * user's.
     */
    private void uiTopView(Bean_Purchase_caigoushouhuoOrderDetail t) {
        tv_userName.setText(LoginManager.getUserName());
        tv_cangku.setText(t.whsName);
        tv_gys.setText(t.supName);
        et_remark.setText(t.remark);
    }

    /**
     * Row the user last tapped. The unit popup and every onActivityResult branch write into it, so
     * each result lands on the row that launched its editor.
     */
    Bean_DataLine_SearchGood2 currentSelectItem;


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_type:

                // The current label is passed to the picker, and the chosen type returns under
                // request 666.
                api.startActivityForResultSerializable(activity, TypeList2Activity.class, 666, "PurchaseReturnType", tv_type.getText().toString());

                break;
            case R.id.tv_submit:
                // sumQty reflects the last uiUpdateBottombar call, which every edit path makes, so
                // an all-zero selection is refused before any request is sent.
                if (sumQty == 0) {
                    toast("没有选择商品.");
                    return;
                } else {
                    showLoad(false);

                }
                List<Bean_ItemList_tuihuoOfCaigoushouhuoOrder> payItemList = new ArrayList<>();
                for (Bean_DataLine_SearchGood2 item : list) {
                    // Lines left at zero are omitted from the request.
                    if (item.userSelectQuantity == 0) {
                        continue;
                    }
                    Bean_ItemList_tuihuoOfCaigoushouhuoOrder b = new Bean_ItemList_tuihuoOfCaigoushouhuoOrder();
                    b.purchaseItemId = item.purchaseItemId;
                    b.purchasePrice = item.userSelectPrice;  //退货商品的价格
                    b.unit = item.userSelectUnitName;       //退货商品的单位

                    // For isWeiyima lines the quantity is the number of collected codes, and both
                    // the plain code strings and the full code objects are sent.
                    if (apii.isWeiyima(placeType, item)) {
                        b.quantity = item.uiqCodeList.size();
                        b.barcodes = item.uiqCodeList;
                        b.barcodeList = item.barcodeList;
                    } else if (apii.isPici(placeType, item)) {
                        // The batch list is copied through a JSON round trip, so setting quantity
                        // on the copies leaves item.batchList as it was. Each batch's quantity
                        // becomes its user-chosen amount.
                        b.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(item.batchList), BeanPdaPici.class);
                        for (BeanPdaPici m : b.batchList) {
                            m.quantity = m.userSelectQuantity;
                        }
                        b.quantity = item.userSelectQuantity;
                    } else {
                        b.quantity = item.userSelectQuantity;   //退货的数量
                    }

                    payItemList.add(b);
                }
                // The remark is trimmed before sending, and purchaseType is whatever
                // getDefaultType or the picker last set.
                apii.tuihuoOfCaigouShouHuoOrder(activity, purchaseId, et_remark.getText().toString().trim(), purchaseType, payItemList, new XResponseListener<Response_tuihuoOfCaigouShouhuoOrder>() {
                    @Override
                    public void succeed(Response_tuihuoOfCaigouShouhuoOrder t) {
                        hideLoad();
                        startActivityWithAnim(CaiGouShouHuoListActivity.class, true);
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });
                break;
        }

    }

    /**
     * Dispatches editor results by request code: 450 codes, 822 batches, 555 count, 340 price and
     * 666 return type. Anything other than RESULT_OK is ignored, so a cancelled editor leaves the
     * row unchanged. Each value is read from extra "0", except the type, which arrives as the
     * serialized extra "item".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 450) {
                //唯一码
                List<Bean_Items_detail_uniqueCode> barcodeList = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                // Only the code strings go into uiqCodeList. The full objects are kept in
                // barcodeList for the next editor launch and for the submit.
                List<String> codeList = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode item : barcodeList) {
                    codeList.add(item.barcode);
                }
                currentSelectItem.uiqCodeList = codeList;
                currentSelectItem.barcodeList = barcodeList;
                // The quantity is simply the code count; this branch applies no limit check.
                currentSelectItem.userSelectQuantity = currentSelectItem.uiqCodeList.size();

                adapter.notifyDataSetChanged();
                uiUpdateBottombar();
            } else if (requestCode == 822) {
                //批次
                String batchListJson = data.getStringExtra("0");
                List<BeanPdaPici> batches = XJsonUtils.jsonToListX(batchListJson, BeanPdaPici.class);
                double batchTotal = 0;
                for (BeanPdaPici item : batches) {
                    // XNumberUtils.add sums the batch amounts, so batches of 3 and 5 give 8.
                    batchTotal = XNumberUtils.add(batchTotal, item.userSelectQuantity);
                }
                // Accepts the batches only if base units received minus base units returned still
                // cover the total at the chosen unit's rate. With 10 received, 2 returned and all
                // rates 1, a total of 8 passes at exactly zero, while 9 is refused and the old
                // batches stay.
                if (currentSelectItem.itemQuantity * currentSelectItem.unitRate - currentSelectItem.returnQty * currentSelectItem.unitRate - currentSelectItem.userSelectUnitRate * batchTotal >= 0) {
                    currentSelectItem.batchList = batches;
                    currentSelectItem.userSelectQuantity = batchTotal;
                    uiUpdateBottombar();

                    adapter.notifyDataSetChanged();
                } else {
                    toast("不能超出订单数量.");
                }
            } else if (requestCode == 555) {
                double qty = data.getDoubleExtra("0", 0);
                // Same limit as the batch branch, in base units. An order of 5 at rate 12 with 1
                // returned leaves 48, so 48 at a rate-1 unit passes and 49 is refused.
                if (currentSelectItem.itemQuantity * currentSelectItem.unitRate - currentSelectItem.returnQty * currentSelectItem.unitRate - currentSelectItem.userSelectUnitRate * qty >= 0) {
                    currentSelectItem.userSelectQuantity = qty;

                    adapter.notifyDataSetChanged();
                    uiUpdateBottombar();
                } else {
                    toast("不能超出订单数量.");
                }
            } else if (requestCode == 340) {
                double qty = data.getDoubleExtra("0", 0);
                // The returned value becomes the new price. It has no bounds check and only
                // affects sumPrice.
                currentSelectItem.userSelectPrice = qty;

                adapter.notifyDataSetChanged();

                api.hideSoftKeyboard(activity);
                uiUpdateBottombar();
            } else if (requestCode == 666) {
                CommonTypeBean item = (CommonTypeBean) data.getSerializableExtra("item");
                purchaseType = item.code;
                setTextView(R.id.tv_type, item.content);

                // extvalue2 is parsed as a number, and only a value equal to 1 enables
                // setEnbaleShouli. An empty value, any other number, or unparseable text (which
                // lands in the catch) disables it.
                String impExpTypeExtvalue2 = item.extvalue2;

                try {
                    if (!TextUtils.isEmpty(impExpTypeExtvalue2)) {
                        if (1 == Double.parseDouble(impExpTypeExtvalue2)) {
                            //1启用，其他不启用
                            apii.setEnbaleShouli(true);
                        } else {
                            apii.setEnbaleShouli(false);
                        }
                    } else {
                        apii.setEnbaleShouli(false);
                    }
                } catch (Exception e) {
                    apii.setEnbaleShouli(false);
                }

            }


        }

    }

    TextWatcher myTextWatcher;

    @Override
    public int getListViewDividerHeight() {
        return 0;
    }

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }

    /**
     * Binds each order line and routes taps on the unit, minus, plus, count and price views to
     * onItemClick.
     */
    @Override
    public XAdapter_ListView getListViewAdapter() {
        return new XAdapter_ListView(R.layout.d_listview_shouhuoforcaigou, list,
                new int[]{R.id.layout_unit, R.id.iv_del, R.id.iv_add, R.id.tv_count, R.id.et_price}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int i) {
                Bean_DataLine_SearchGood2 item = list.get(i);

                XGlideUtils.loadImage(activity, item.imageUrlFull, viewHolder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);

                // The SKU barcode is appended in brackets only when present.
                viewHolder.setTextView(R.id.tv_name, item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : (String.format(" [%s]", item.skuBarcode))));
                viewHolder.setTextView(R.id.tv_spec, item.specName);
                // Received and already-returned amounts are shown in the order unit, while the
                // count and price fields show the user's selection.
                viewHolder.setTextView(R.id.tv_quantity, XNumberUtils.formatDoubleX2(item.itemQuantity) + (TextUtils.isEmpty(item.itemUnit) ? "" : item.itemUnit));
                viewHolder.setTextView(R.id.tv_price, item.purchasePrice);

                viewHolder.getItemView(R.id.ll_refundQuantity).setVisibility(View.VISIBLE);
                viewHolder.setTextView(R.id.tv_refundQuantity, XNumberUtils.formatDoubleX2(item.returnQty) + (TextUtils.isEmpty(item.itemUnit) ? "" : item.itemUnit));

                viewHolder.getItemView(R.id.ll_add_and_del).setVisibility(View.VISIBLE);
                viewHolder.setTextView(R.id.et_price, XNumberUtils.formatDoubleX2(item.userSelectPrice));
                viewHolder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX2(item.userSelectQuantity));

                // The unit selector is hidden for lines with no unit name.
                if (!TextUtils.isEmpty(item.userSelectUnitName)) {
                    viewHolder.getItemView(R.id.layout_unit).setVisibility(View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_userUnit, item.userSelectUnitName);
                } else {
                    viewHolder.getItemView(R.id.layout_unit).setVisibility(View.GONE);
                }


            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View view, int position) {
                // Set before the switch so that every editor launched below, and its result, act
                // on this row.
                currentSelectItem = list.get(position);
                switch (view.getId()) {
                    case R.id.et_price:
                        // The price is editable for every line, including isWeiyima and isPici
                        // lines.
                        api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 340, android.R.anim.fade_in, android.R.anim.fade_out, placeType, currentSelectItem.userSelectPrice, 0);
                        break;

                    case R.id.tv_count:
                        // For isWeiyima or isPici lines the tap opens the matching editor instead,
                        // and the count is set from its result.
                        if (isWeiYiMaOrPiCi()) {
                            return;
                        }
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, placeType, currentSelectItem.userSelectQuantity, -1);
                        break;
                    case R.id.iv_add:
                        if (isWeiYiMaOrPiCi()) {
                            return;
                        }
                        // A plus step is allowed only while at least one whole selected unit (its
                        // rate in base units) is still unreturned after the current selection.
                        // With 10 received, 2 returned and
                        // 7 selected at rate 1, one unit is left, so 8 is allowed. After that the
                        // plus step is refused.
                        if (currentSelectItem.itemQuantity * currentSelectItem.unitRate
                                - currentSelectItem.returnQty * currentSelectItem.unitRate
                                - currentSelectItem.userSelectQuantity * currentSelectItem.userSelectUnitRate >= currentSelectItem.userSelectUnitRate) {
                            currentSelectItem.userSelectQuantity = XNumberUtils.add(currentSelectItem.userSelectQuantity, 1);

                            adapter.notifyDataSetChanged();
                            uiUpdateBottombar();
                        } else {
                            toast("不能超出订单数量.");
                        }
                        break;
                    case R.id.iv_del:
                        if (isWeiYiMaOrPiCi()) {
                            return;
                        }

                        // Subtracts a whole unit when possible. A fractional remainder such as 0.4
                        // drops to 0, and at 0 nothing changes, so the quantity never goes
                        // negative.
                        if (currentSelectItem.userSelectQuantity >= 1) {
                            currentSelectItem.userSelectQuantity = XNumberUtils.sub(currentSelectItem.userSelectQuantity, 1);
                            adapter.notifyDataSetChanged();
                            uiUpdateBottombar();
                        } else if (currentSelectItem.userSelectQuantity > 0) {
                            currentSelectItem.userSelectQuantity = 0;

                            adapter.notifyDataSetChanged();
                            uiUpdateBottombar();
                        }

                        // Still warns when the selection exceeds what is returnable, which can
                        // follow a switch to a larger unit. With 10 received at rate 1 and nothing
                        // returned, 7 selected at rate 2 becomes 6, and 10 - 12 < 0 still shows
                        // the toast.
                        if (currentSelectItem.itemQuantity * currentSelectItem.unitRate - currentSelectItem.returnQty * currentSelectItem.unitRate
                                - currentSelectItem.userSelectQuantity * currentSelectItem.userSelectUnitRate < 0) {
                            toast("已经超出订单数量.");
                        }
                        break;
                    case R.id.layout_unit:
                        // isWeiyima lines keep their order unit, while isPici lines may change
                        // unit.
                        if (apii.isWeiyima(placeType, currentSelectItem)) {
                            toast("该商品已开启唯一码管理.");
                            return;
                        }
                        List<Bean_UnitList_searchGood> unitList = currentSelectItem.unitList;
                        // Without a unitList the tap does nothing.
                        if (unitList != null && unitList.size() != 0) {
                            listUnit.clear();
                            listUnit.addAll(unitList);
                            adapterUnit.notifyDataSetChanged();
                            api.hideSoftKeyboard(activity);
                            popUnit.showAsDropDown(view);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Besides answering, it opens an editor. For isWeiyima lines it launches AddUniqueCodeActivity
     * with the current codes under request 450. Otherwise, for isPici lines, it launches
     * ItemEditPiciActivity with the serialized line and purchaseId under 822. It returns true when
     * an editor was launched so the caller skips its own quantity change. isWeiyima is checked
     * first when both hold.
     */
    private boolean isWeiYiMaOrPiCi() {
        if (apii.isWeiyima(placeType, currentSelectItem)) {
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentSelectItem.itemName, currentSelectItem.specName, XJsonUtils.obj2String(currentSelectItem.barcodeList), currentSelectItem), 450);

            return true;
        } else if (apii.isPici(placeType, currentSelectItem)) {

            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(currentSelectItem), purchaseId);

            return true;
        }
        return false;

    }
}
