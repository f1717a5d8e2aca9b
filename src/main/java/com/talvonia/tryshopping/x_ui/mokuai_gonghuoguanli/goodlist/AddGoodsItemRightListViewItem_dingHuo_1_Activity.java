/*
 * Shows one goods item for an order flow and lets the user choose a colour and then a size, set a
 * quantity, a unit and, where allowed, a price, and keep a running list of chosen specs with
 * totals. setView reads the intent extras, builds the widgets and calls update(), whose response
 * goes through handlerResponse to fill specList, the two spec rows and the selection list. Each
 * selection change routes through addOrDelSelectSpecItem, addOrDelSelectSpecItemForEditText and
 * updateUIChache, which share currentSpecItem, currentGG1, currentGG2 and list_selectGoods. On
 * confirm, doSubmit either saves the selection locally (speed mode) or sends a cart update and
 * then an attribute update before finishing.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoGoodAttrActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.SalesDetailBSDialog;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_unit_spec_price;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_UpdateRequestList_shoppingcart_item_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateGoodsCountToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_updateItemAttrs_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_ItemColours_xGoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_ItemSize_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_MitemData_xGoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_SpecList_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shopCartSt_goodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_SearchGoodDetail2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 点击商品详情
 */

public class AddGoodsItemRightListViewItem_dingHuo_1_Activity extends XBaseActivity {

    //右侧列表item的点击
    Bean_DataLine_SearchGood2 item;


    /**
     * Container of the second spec row; it is hidden whenever the chosen colour has no sizes, and
     * shown again when sizes are filled in.
     */
    View layout_gg2;
    /**
     * Kept as a field so setDingHuoPrice can detach it and re-attach it around a programmatic
     * setText, and so the user-changed flag is only set by typing.
     */
    private TextWatcher dingHuoTextWatcher;
    private EditText et_dinghuoPrice;
    /**
     * Upper bound for the quantity. The count watcher clamps typed values to it, and the plus
     * button refuses to step past it.
     */
    int maxLinit = 999999;

    /**
     * Compared against fixed tag strings to choose the mgr flow (price always shown, editable
     * price), the speed flow and the default flow. It is also handed to the local save in the
     * speed branch of doSubmit.
     */
    String tag;//采购单的tag
    /**
     * Starts as the item image. chooseSpec replaces it with the chosen spec's first image when one
     * exists, and showBigImagePop loads whatever it holds at that moment.
     */
    private String imageUrlFull;//左上角的商品图片url
    private ImageView iv_bigPhoto; //点击显示商品大图
    /**
     * Created on the first tap of the thumbnail and reused on every later tap.
     */
    private PopupWindow pop_BigPhoto;

    @Override
    public int getContentView() {
        return R.layout.a_activity_hy_goodsitem_rightlistview_item_add_dinghuo_1;
    }

    /**
     * Request code for DingHuoGoodAttrActivity; onActivityResult matches it before it reads the
     * attribute list.
     */
    private static final int CODE_ITEM_ATTR = 10010;

    /**
     * The spec line that the count box, the unit popup and the price box edit.
     * addOrDelSelectSpecItem sets it to an existing entry of list_selectGoods with the same
     * specId, or to a fresh object that joins the list only once its quantity becomes nonzero.
     */
    private Bean_DataLine_SearchGood2 currentSpecItem;


    @Override
    public void setView() {

        api.setTopStatusBarBackgroundColor(this, "#000000");
        setXTitleBar_Hide();
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        // Built with no looper argument, so it posts to the thread that runs setView. The text
        // watchers send message 0 instead of refreshing directly, so the refresh and total recount
        // run after the watcher callback has returned.
        xHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 0) {
                    addOrDelSelectSpecItemForEditText();
                    updateUIChache();
                }

            }
        };
        // Price editing is granted by this function key. handlerResponse can still turn it off for
        // mgr tags when the server says the unit price cannot change.
        changeDingHuoPrice = Utils.funs("b2b:order:add1:changePrice");

        // Extra "0" is the tag, "1" is the item as JSON, and "2" is the map passed to
        // AttributesUtil when the attribute rows are built.
        tag = getIntent().getStringExtra("0");
        item = XJsonUtils.json2Obj(getIntent().getStringExtra("1"), Bean_DataLine_SearchGood2.class);
        decorationMap = (Map<String, Integer>) getIntent().getSerializableExtra("2");

        layout_gg2 = getItemView(R.id.layout_gg2);
        et_dinghuoPrice = getEditText(R.id.et_dinghuoPrice);

        // With no item every later step is skipped, so no request is sent and the lists stay
        // empty.
        if (item == null) {
            return;
        }
        imageUrlFull = item.imageUrl;

        XGlideUtils.loadImage(activity, imageUrlFull, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
        setTextView(R.id.tv_itemName, item.itemName);
        setTextView(R.id.tv_unit, "/" + item.unit);

        setTextView(R.id.text_intqy, "发货仓库存");


        // The mgr tags always show prices and take companyId from a preference and whsId from App.
        // Both values go into the detail request, and companyId also goes into each cart line and
        // the sales dialog. Other tags leave them null.
        if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")) {
            isShowGoodItemPrice = true;
            companyId = XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
            whsId = App.mgr_whsId;
            // The price box and its unit label appear only when price editing is allowed, and only
            // then is its watcher attached.
            if (changeDingHuoPrice) {
                setVisibility(R.id.layout_dinghuoPrice, View.VISIBLE);
                setTextView(R.id.tv_dinghuoUnit, "元/" + item.unit);
                initDingHuoPrice();

            }
        } else {
            setVisibility(R.id.layout_dinghuoPrice, View.GONE);
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        }

        //是否是速拆分销订货
        isSpeedDingHuo = tag.equals("TAG_Add_New_DingHuo_Order_Speed") ||
                tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") ||
                tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr");

        // The attribute-editing row is hidden in speed mode; there the selections are saved
        // locally and never reach doUpdateItemAttrs.
        setVisibility(R.id.ll_goodAttrs, isSpeedDingHuo?View.GONE:View.VISIBLE);

        // These calls create the adapters and watchers that update() and its response depend on.
        // They must run before update(), which is called last.
        initEditText();
        initX1FlowView();//规格
        initUnitListPop();
        initSelectListView();
        initAttributesList();
        setViewNoLimitClick(new int[]{R.id.iv_jian, R.id.iv_jia});
        update();
        // The sales-detail row and its day-count label appear only when this preference is on; a
        // tap opens SalesDetailBSDialog for the current spec.
        if(XSharePreferencesUtils.getBoolean("SP_itemSales_openShowItemSales")){
            setVisibility(R.id.ll_salesDetail,View.VISIBLE);
            setTextView(R.id.tv_salesDetail,String.format("近 %s 天订购明细",XSharePreferencesUtils.getString("SP_itemSales_days")));
        }

    }

    /**
     * When true, handlerResponse seeds the selection from item.xGGiList instead of server cart
     * rows, and doSubmit saves locally with no network call.
     */
    private boolean isSpeedDingHuo;
    /**
     * Per-spec, per-unit list prices from the detail response. Entries are matched by specId and
     * unitName, ignoring case, in handlerResponse, updateUIChache and
     * addOrDelSelectSpecItemForEditText.
     */
    private List<Bean_unit_spec_price> unitPriceList;

    private String companyId;
    private String whsId;//仓库ID
    /**
     * Finds the first specList row whose colourId equals the chosen colour's and, when a size is
     * chosen, whose sizeId equals it too. Returns that row's availableQty, or 0 when the list is
     * empty, no colour is chosen or nothing matches. With no size chosen the first row of that
     * colour wins, whatever its size. The next four lookups use the same matching.
     */
    private double getSpecInv(Bean_ItemColours_xGoodDetail currentGG1, Bean_ItemSize_Detail currentGG2) {
        if (specList == null || specList.size() == 0) {

        } else {

            if (currentGG1 != null) {
                for (Bean_SpecList_Detail specItem : specList) {

                    if (currentGG1.colourId.equals(specItem.colourId)) {
                        if (currentGG2 == null) {
                            return specItem.availableQty;

                        } else {
                            if (currentGG2.sizeId.equals(specItem.sizeId)) {
                                return specItem.availableQty;
                            }
                        }
                    }
                }
            }
        }
        return 0d;
    }

    /**
     * Same match as getSpecInv. An empty string on no match makes addOrDelSelectSpecItem hide the
     * expected-date row.
     */
    private String getExpectedDate(Bean_ItemColours_xGoodDetail currentGG1, Bean_ItemSize_Detail currentGG2) {
        if (specList == null || specList.size() == 0) {

        } else {

            if (currentGG1 != null) {
                for (Bean_SpecList_Detail specItem : specList) {

                    if (currentGG1.colourId.equals(specItem.colourId)) {
                        if (currentGG2 == null) {
                            return specItem.expectedDate;

                        } else {
                            if (currentGG2.sizeId.equals(specItem.sizeId)) {
                                return specItem.expectedDate;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same match as getSpecInv. Null on no match leaves the logistics label at its placeholder in
     * addOrDelSelectSpecItem.
     */
    private List<Bean_wuliushang> getLogisticsProviders(Bean_ItemColours_xGoodDetail currentGG1, Bean_ItemSize_Detail currentGG2) {
        if (specList == null || specList.size() == 0) {

        } else {

            if (currentGG1 != null) {
                for (Bean_SpecList_Detail specItem : specList) {

                    if (currentGG1.colourId.equals(specItem.colourId)) {
                        if (currentGG2 == null) {
                            return specItem.logisticsItemProviders;

                        } else {
                            if (currentGG2.sizeId.equals(specItem.sizeId)) {
                                return specItem.logisticsItemProviders;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    // 取所选规格的第一张规格图片，没有则返回null
    private String getItemImageUrlFull(Bean_ItemColours_xGoodDetail currentGG1, Bean_ItemSize_Detail currentGG2) {
        // Used by chooseSpec for the thumbnail and by addOrDelSelectSpecItem for a new spec line;
        // a null result makes chooseSpec fall back to item.imageUrl.
        if (specList == null || specList.size() == 0) {

        } else {

            if (currentGG1 != null) {
                for (Bean_SpecList_Detail specItem : specList) {

                    if (currentGG1.colourId.equals(specItem.colourId)) {
                        if (currentGG2 == null) {
                            // A matching row with no images does not end the loop, so with no size
                            // chosen a later row of the same colour that has images can still
                            // supply the result.
                            if(specItem.itemSpecImgList != null && specItem.itemSpecImgList.size() > 0){
                                return specItem.itemSpecImgList.get(0).imageUrlFull;
                            }

                        } else {
                            if (currentGG2.sizeId.equals(specItem.sizeId)) {
                                if(specItem.itemSpecImgList != null && specItem.itemSpecImgList.size() > 0){
                                    return specItem.itemSpecImgList.get(0).imageUrlFull;
                                }

                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * When false, the unit price shows masked and the total shows "***". Forced true for the two
     * mgr tags.
     */
    boolean isShowGoodItemPrice;//是否显示商品价格
    private boolean changeDingHuoPrice;//订货单修改价格

    /**
     * Checks the typed price first. With more than four decimals it shows a toast and writes back
     * the text minus its last character, which runs this watcher again on the shorter text. For
     * example, "1.23456" has 5 decimals and becomes "1.2345", which then passes.
     */
    private void initDingHuoPrice() {
        dingHuoTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String et = s.toString().trim();

                int start = et.indexOf(".");
                if (start != -1) {//有小数点
                    int decimalDigits = et.length() - start - 1;
                    if (decimalDigits > 4) {
                        toast("超出小数位的限制");
                        String et2 = et.substring(0, et.length() - 1);
                        et_dinghuoPrice.setText(et2);
                        return;
                    }
                }

                // Once flagged, addOrDelSelectSpecItemForEditText stops filling this spec's price
                // from list prices, and doSubmit sends this price instead of null.
                currentSpecItem.userSelectPriceHasChange = true;
                currentSpecItem.userSelectPrice = XNumberUtils.string2Double(s.toString().trim());

                // Refreshes the current line and recounts totals on the handler, after this
                // callback returns.
                xHandler.obtainMessage(0).sendToTarget();
            }
        };
        et_dinghuoPrice.addTextChangedListener(dingHuoTextWatcher);
    }

    /**
     * Parses the quantity box into currentSpecItem.userSelectQuantity and then triggers the same
     * deferred refresh as the price box.
     */
    private void initEditText() {
        api.setEditTextClearForce(getEditText(R.id.et_count));

        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String et = getStringByEditText(R.id.et_count);
                // An empty box or no current spec is ignored, so clearing the box keeps the last
                // stored quantity until a number is typed again.
                if (TextUtils.isEmpty(et) || currentSpecItem == null)
                    return;
                double doubleCount;
                // Text that is not a number, such as a lone ".", leaves the stored quantity
                // unchanged.
                try {
                    doubleCount = Double.valueOf(et);
                } catch (NumberFormatException e) {
                    return;
                }
                // Only the stored value is clamped; the box keeps the typed text. Typing 1000000
                // stores 999999.
                if (doubleCount > maxLinit) {
                    toast("超出最大限制数");
                    doubleCount = maxLinit;
                }
                // Same four-decimal rule as the price box. The shortened text re-enters this
                // watcher, and that second pass stores the quantity.
                int start = et.indexOf(".");
                if (start != -1) {//有小数点
                    int decimalDigits = et.length() - start - 1;
                    if (decimalDigits > 4) {
                        toast("超出小数位的限制");
                        String et2 = et.substring(0, et.length() - 1);
                        setEditText(R.id.et_count, et2);
                        return;
                    }
                }

                currentSpecItem.userSelectQuantity = doubleCount;

                xHandler.obtainMessage(0).sendToTarget();
            }
        });
    }


    /**
     * Rows shown under the attribute header. addOrDelSelectSpecItem rebuilds them from the chosen
     * spec's attributes through AttributesUtil each time the spec changes.
     */
    private List<Bean_attributes_info> specAttributes = new ArrayList<>();
    private X1Adapter_ListView attributesAdapter;
    /**
     * Shows the attribute block and binds each row's name and value; the name column is fixed at
     * 85dp so the values line up.
     */
    public void initAttributesList() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.attributes_listView);

        setVisibility(R.id.ll_attributes,View.VISIBLE);

        listView.setDividerHeight(0);
        listView.setAdapter(attributesAdapter = new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, specAttributes,
                null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder x1ViewHolder_x1ListView_base, int position) {
                Bean_attributes_info bean = specAttributes.get(position);

                TextView tv_moreInfo_key = x1ViewHolder_x1ListView_base.getTextView(R.id.tv_moreInfo_key);
                tv_moreInfo_key.getLayoutParams().width = api.dp2px(85);
                x1ViewHolder_x1ListView_base.setTextView(R.id.tv_moreInfo_key, bean.name);
                x1ViewHolder_x1ListView_base.setTextView(R.id.tv_moreInfo_value, bean.value);

            }

            @Override
            public void onItemClick(X1BaseViewHolder x1ViewHolder_x1ListView_base, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder x1ViewHolder_x1ListView_base, View view, int position) {

            }
        }));

    }


    /**
     * Builds the full-screen image viewer on the first call. Later calls reload the current
     * imageUrlFull into the same view, so a spec change since the last tap shows the new image.
     * Tapping the image closes the popup.
     */
    private void showBigImagePop() {

        if (iv_bigPhoto == null) {
            iv_bigPhoto = new ImageView(activity);
            iv_bigPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv_bigPhoto.setBackgroundColor(Color.parseColor("#000000"));
            XGlideUtils.loadImage_fitCenter(activity, imageUrlFull, iv_bigPhoto, R.mipmap.default_square, R.mipmap.default_square);
            iv_bigPhoto.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv_bigPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pop_BigPhoto != null) pop_BigPhoto.dismiss();
                }
            });
            pop_BigPhoto = api.createPopupWindowFullScreen(iv_bigPhoto, true, true);
        } else {
            XGlideUtils.loadImage_fitCenter(activity, imageUrlFull, iv_bigPhoto, R.mipmap.default_square, R.mipmap.default_square);
        }
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }


    /**
     * Views whose taps reach onClick. The minus and plus buttons are also passed to
     * setViewNoLimitClick in setView.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close, R.id.tv_ok, R.id.layout_unit, R.id.iv_jian, R.id.iv_jia, R.id.iv_goodItem,R.id.ll_salesDetail,R.id.ll_goodAttrs};
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_goodItem:
                showBigImagePop();
                break;
            case R.id.tv_ok:
                doSubmit();
                break;
            case R.id.ll_salesDetail:

                // Uses companyId and the current spec's item and spec ids; the title joins the
                // item name and the spec name with a space.
                SalesDetailBSDialog dialog = new SalesDetailBSDialog(this,companyId,currentSpecItem.itemId,currentSpecItem.specId,currentSpecItem.itemName+" "+currentSpecItem.specName);
                dialog.show();
                break;
            case R.id.ll_goodAttrs:

                // Sends the current spec's attrs as JSON together with its specId; the edited list
                // returns through onActivityResult under CODE_ITEM_ATTR.
                api.startActivityForResultSerializable(activity,DingHuoGoodAttrActivity.class,CODE_ITEM_ATTR,0,XJsonUtils.obj2String(currentSpecItem.attrs),currentSpecItem.specId);
                break;
            case R.id.layout_unit:

                // The keyboard is hidden first, and the unit list then drops down 1dp below the
                // tapped row.
                api.hideSoftKeyboard(activity);
                popUnit.showAsDropDown(view, 0, api.dp2px(1));
                break;
            // An empty box becomes "0". Otherwise one is added while the value is below the limit,
            // e.g. 2.5 becomes 3.5. The count watcher then stores the new text as the quantity.
            case R.id.iv_jia:
                String jia = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(jia)) {
                    setEditText(R.id.et_count, "0");
                } else {
                    double doubleCount = Double.valueOf(jia);
                    if (doubleCount < maxLinit) {
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(XNumberUtils.add(doubleCount, 1)));
                    } else {
                        toast("超出最大限制数");
                    }
                }
                break;
            // Values of 1 or more lose one (3 becomes 2); values between 0 and 1 drop to 0 (0.4
            // becomes 0); 0 or less stays as it is. An empty box becomes "0".
            case R.id.iv_jian:
                String jian = getStringByEditText(R.id.et_count);

                if (TextUtils.isEmpty(jian)) {
                    setEditText(R.id.et_count, "0");
                } else {
                    double doubleCount = Double.valueOf(jian);

                    if (doubleCount >= 1.0) {
                        doubleCount = XNumberUtils.sub(doubleCount, 1);

                    } else if (doubleCount > 0) {
                        doubleCount = 0;
                    }
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(doubleCount));
                }
                break;
        }
    }

    /**
     * Raw spec rows from the last detail response. All lookups by colour and size read from it.
     */
    private List<Bean_SpecList_Detail> specList;

    /**
     * Needs at least one selected spec. The speed branch saves locally, and the default branch
     * builds one cart line per spec, including specs the user removed.
     */
    private void doSubmit() {
        if (list_selectGoods.size() == 0) {
            toast("请添加规格数量");
            return;
        }

        // Each selection is passed to SpeedDingHuoUtil.check together with the screen item's
        // quantity times unit rate; the first true result stops the submit with nothing saved.
        if (isSpeedDingHuo) {//速拆添加 还有确定按钮
            for (Bean_DataLine_SearchGood2 item2 : list_selectGoods) {
                if(SpeedDingHuoUtil.check(api,item2, item.userSelectQuantity*item.userSelectUnitRate)){
                    return;
                }
            }
            // The item's spec list is replaced with the current selections, saved under the tag,
            // and three broadcasts are sent before the screen closes.
            item.xGGiList.clear();
            item.xGGiList.addAll(list_selectGoods);
            apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, item, 1);
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL);
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);

            finish();
            return;
        }

        //普通分销订货
        showLoad();
        //先同步列表数量
        for (Bean_DataLine_SearchGood2 bean1 : list_selectGoods_old) {
            // First pass: each server cart line takes the quantity of an equal current selection,
            // or 0 when the user removed it, so removed specs are sent as zero. Because
            // handlerResponse put the same objects in both lists, most matches are the line
            // itself.
            boolean has0 = false;
            for (Bean_DataLine_SearchGood2 bean2 : list_selectGoods) {
                if (bean1.equals(bean2)) {
                    has0 = true;
                    bean1.userSelectQuantity = bean2.userSelectQuantity;
                    break;
                }
            }
            if (!has0) {
                bean1.userSelectQuantity = 0;
            }
        }
        // Second pass appends selections that were not in the cart. Example: cart {A:2, B:1} and
        // current {A:3, C:1} give {A:3, B:0, C:1}.
        for (Bean_DataLine_SearchGood2 bean1 : list_selectGoods) {
            boolean has0 = false;
            for (Bean_DataLine_SearchGood2 bean2 : list_selectGoods_old) {
                if (bean1.equals(bean2)) {
                    has0 = true;
                    break;
                }
            }
            if (!has0) {
                list_selectGoods_old.add(bean1);
            }

        }
        // One request line and one attribute entry per spec, in the same order; the success
        // callback relies on that order. The price is sent only when the user changed it,
        // otherwise null.
        List<Bean_UpdateRequestList_shoppingcart_item_dinghuo> list_request = new ArrayList<>();
        List<Bean_updateItemAttrs_info> updateItemAttrsInfoList = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 item : list_selectGoods_old) {
            Bean_UpdateRequestList_shoppingcart_item_dinghuo bean_q = new Bean_UpdateRequestList_shoppingcart_item_dinghuo();

            bean_q.specId = item.specId;
            bean_q.itemQuantity = item.userSelectQuantity;
            bean_q.itemUnit = item.userSelectUnitName;
            bean_q.itemKey = item.itemKey;
            bean_q.price = item.userSelectPriceHasChange ? item.userSelectPrice : null;
            bean_q.companyId = companyId;
            list_request.add(bean_q);
            updateItemAttrsInfoList.add(new Bean_updateItemAttrs_info(item.itemKey,item.specId,item.attrs));
        }
        updateDingHuoShoppingCart(list_request,updateItemAttrsInfoList);

    }

    /**
     * On success, entry i of the attribute list takes itemKeys[i] from the response, so the
     * response keys must come in request order. Only entries with attributes go to
     * doUpdateItemAttrs; if there are none the screen closes at once. On failure the loader is
     * hidden, a toast is shown, and the screen stays open.
     */
    private void updateDingHuoShoppingCart(List<Bean_UpdateRequestList_shoppingcart_item_dinghuo> list_request,
                                           List<Bean_updateItemAttrs_info> updateItemAttrsInfoList1) {
        apii.updateGoodsCountToShoppingcartForDinghuo(activity, list_request, new XResponseListener2<Response_updateGoodsCountToShoppingcartForDinghuo>() {
            @Override
            public void succeed(final Response_updateGoodsCountToShoppingcartForDinghuo response_updateGoodsCountToShoppingcartForDinghuo, Map<String, String> responseHeaderMap) {

                final List<Bean_updateItemAttrs_info> updateItemAttrsInfoList2 = new ArrayList<>();
                for (int i = 0; i < updateItemAttrsInfoList1.size(); i++) {
                    updateItemAttrsInfoList1.get(i).itemKey = response_updateGoodsCountToShoppingcartForDinghuo.data.itemKeys.get(i);
                    if(updateItemAttrsInfoList1.get(i).attrs!=null && updateItemAttrsInfoList1.get(i).attrs.size()>0){
                        updateItemAttrsInfoList2.add(updateItemAttrsInfoList1.get(i));
                    }
                }

                if(updateItemAttrsInfoList2.size()>0){
                    doUpdateItemAttrs(updateItemAttrsInfoList2);
                }else{
                    hideLoad();
                    doFinish();
                }

            }

            @Override
            public void failed(String statusCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Second step of the default submit. It closes the screen only if this call succeeds; on
     * failure the cart counts are already saved but the attributes are not.
     */
    private void doUpdateItemAttrs(List<Bean_updateItemAttrs_info> updateItemAttrsInfoList2) {

        apii.doUpdateItemAttrs(activity, updateItemAttrsInfoList2, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response_updateGoodsCountToShoppingcartForDinghuo, Map<String, String> responseHeaderMap) {
                hideLoad();
                doFinish();
            }

            @Override
            public void failed(String statusCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }


    /**
     * Sends the three refresh actions for the default order flow; these differ from the three sent
     * by the speed branch of doSubmit.
     */
    private void doFinish(){
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() +
                App.BroadcastReceiver_Action_Update_GoodList_net);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_newApi);
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() +
                App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL_dinghuo);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//页面消失，页面聚顶
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//页面消失，页面聚顶
    }


    private X1Adapter_ListView adapter_listView_Select;
    /**
     * Cart lines loaded from the server when the screen opened. doSubmit grows it into the union
     * of old and current selections.
     */
    private List<Bean_DataLine_SearchGood2> list_selectGoods_old = new ArrayList<>();
    /**
     * Specs with a nonzero quantity, shown by adapter_listView_Select.
     * addOrDelSelectSpecItemForEditText adds or removes the current spec by its quantity.
     */
    private List<Bean_DataLine_SearchGood2> list_selectGoods = new ArrayList<>();

    PopupWindow popUnit;
    /**
     * Copy of the item's unit list. Its first entry is the default unit for a newly created spec
     * line.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    private Bean_UnitList_searchGood currentUnitItem;

    /**
     * Builds the unit dropdown once from item.unitList; choosing a row applies that unit to the
     * current spec only.
     */
    private void initUnitListPop() {
        listUnit.clear();
        if (item.unitList != null) {
            listUnit.addAll(item.unitList);
        }

        View view_poplist = api.getView(activity, R.layout.c_pop_listview);
        view_poplist.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        view_poplist.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        XFixHeightListView lv = (XFixHeightListView) view_poplist.findViewById(R.id.poplistview);

        lv.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, listUnit, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View convertView, int position) {

                // Unit id, name, rate and per-unit fee all move together, since updateUIChache
                // multiplies quantity by the rate for the base count and by the fee for freight.
                currentUnitItem = listUnit.get(position);
                currentSpecItem.userSelectUnitId = currentUnitItem.unitId;
                currentSpecItem.userSelectUnitName = currentUnitItem.unitName;
                currentSpecItem.userSelectUnitRate = currentUnitItem.unitRate;
                currentSpecItem.userSelectUnitExpressFee = currentUnitItem.expressFee;

                addOrDelSelectSpecItemForEditText();
                updateUIChache();
                popUnit.dismiss();
            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_UnitList_searchGood bean = listUnit.get(position);

                viewHolder.setTextView(R.id.tv_name, bean.unitName);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View convertView, int position) {

            }
        }));
        // 90dp wide with a transparent background; dismissed after each choice.
        popUnit = api.createPopupWindow(view_poplist, api.dp2px(90), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);

    }


    /**
     * Binds the colour row and the size row. Selecting a colour refills the size list from that
     * colour, selects the first size or hides the row when there are none, then rebuilds the
     * current spec and totals. Deselecting a colour clears both choices.
     */
    private void initX1FlowView() {
        X1FlowListView flowView1 = (X1FlowListView) getItemView(R.id.flowview1);
        flowView1.setAdapter(adapter_flowview1 = new X1Adapter_X1FlowView<>(R.layout.d_listview_item_dinghuo_tuihou_gg, null, list_gg1, 1, new X1Listener_X1FlowView() {
            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base x1Adapter_X1FlowView_base, SparseBooleanArray sp, int position) {
                currentGG1 = list_gg1.get(position);
                boolean isSelect = sp.get(position);

                // The size list is always emptied first, so a deselected colour leaves no stale
                // sizes.
                list_gg2.clear();

                if (isSelect) {
                    List<Bean_ItemSize_Detail> list22 = currentGG1.itemSize;
                    if (list22 != null)
                        list_gg2.addAll(list22);
                    if (list_gg2.size() == 0) {
                        currentGG2 = null;
                        layout_gg2.setVisibility(View.GONE);
                    } else {
                        currentGG2 = list_gg2.get(0);
                        layout_gg2.setVisibility(View.VISIBLE);
                        // Clears the size row's selection flags before marking index 0, so only
                        // the first size of the new colour is selected.
                        adapter_flowview2.resetIsSelectTagArray();
                        adapter_flowview2.setItemSelect(0, true);
                    }
                    addOrDelSelectSpecItem();
                    updateUIChache();

                } else {
                    // With no colour, chooseSpec finds no spec image and shows item.imageUrl; the
                    // current spec line and the totals stay as they were.
                    currentGG1 = null;
                    currentGG2 = null;
                    layout_gg2.setVisibility(View.GONE);
                }

                chooseSpec(currentGG1, currentGG2);
                // The size row is notified after every colour change so it redraws from the
                // refilled or emptied list.
                adapter_flowview2.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base x1ViewHolder_x1FlowView_base, View convertView, X1Adapter_X1FlowView_Base x1Adapter_X1FlowView_base, int position) {
            }

            // Selected chips get the tag background and the primary colour; the rest get the plain
            // border and dark grey text. The size row uses the same styling.
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base x1ViewHolder_x1FlowView_base, X1Adapter_X1FlowView_Base x1Adapter_X1FlowView_base, int position, int count, boolean isSelect) {
                Bean_ItemColours_xGoodDetail bean = list_gg1.get(position);

                x1ViewHolder_x1FlowView_base.setTextView(R.id.tv_name, bean.colourName);
                if (isSelect) {
                    x1ViewHolder_x1FlowView_base.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_5a821a_2_tag);
                    x1ViewHolder_x1FlowView_base.getTextView(R.id.tv_name).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    x1ViewHolder_x1FlowView_base.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_ccc_stroke_2);
                    x1ViewHolder_x1FlowView_base.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));
                }
            }
        }));

        X1FlowListView flowView2 = (X1FlowListView) getItemView(R.id.flowview2);
        flowView2.setAdapter(adapter_flowview2 = new X1Adapter_X1FlowView<>(R.layout.d_listview_item_dinghuo_tuihou_gg, null, list_gg2, 1, new X1Listener_X1FlowView() {
            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base x1Adapter_X1FlowView_base, SparseBooleanArray sp, int position) {

                // A size can only be chosen under the current colour, so addOrDelSelectSpecItem
                // reads both choices. Deselecting the size only clears currentGG2 and changes the
                // image.
                currentGG2 = list_gg2.get(position);
                boolean isSelect = sp.get(position);
                if (isSelect) {
                    addOrDelSelectSpecItem();
                    updateUIChache();
                } else {
                    currentGG2 = null;
                }
                chooseSpec(currentGG1, currentGG2);
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base x1ViewHolder_x1FlowView_base, View convertView, X1Adapter_X1FlowView_Base x1Adapter_X1FlowView_base, int position) {
            }

            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base x1ViewHolder_x1FlowView_base, X1Adapter_X1FlowView_Base x1Adapter_X1FlowView_base, int position, int count, boolean isSelect) {
                Bean_ItemSize_Detail bean = list_gg2.get(position);

                x1ViewHolder_x1FlowView_base.setTextView(R.id.tv_name, bean.sizeName);
                if (isSelect) {
                    x1ViewHolder_x1FlowView_base.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_5a821a_2_tag);
                    x1ViewHolder_x1FlowView_base.getTextView(R.id.tv_name).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    x1ViewHolder_x1FlowView_base.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_ccc_stroke_2);
                    x1ViewHolder_x1FlowView_base.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));
                }
            }
        }));
    }

    private X1Adapter_X1FlowView adapter_flowview1;
    private X1Adapter_X1FlowView adapter_flowview2;
    private Bean_ItemColours_xGoodDetail currentGG1;
    private Bean_ItemSize_Detail currentGG2;
    private List<Bean_ItemColours_xGoodDetail> list_gg1 = new ArrayList<>();
    private List<Bean_ItemSize_Detail> list_gg2 = new ArrayList<>();

    /**
     * Loads the spec detail for item.specId with the fixed source "B2BOrder", companyId and whsId.
     * The loader stays until the response arrives; a failure only shows a toast.
     */
    private void update() {

        showLoad();
        apii.goodDetail_forGongHuoGuanLi2(activity, item.specId, null, "B2BOrder", null, companyId, whsId, new XResponseListener2<Response_SearchGoodDetail2>() {
            @Override
            public void succeed(final Response_SearchGoodDetail2 response, Map<String, String> responseHeaderMap) {

                hideLoad();

                // A header key named invQty hides item inventory and currentSpecInv hides the
                // user's spec inventory. The first result is saved to the preference that
                // addOrDelSelectSpecItem reads.
                boolean isShowGoodItemInvQty = !apii.isHasKeyFromResponseHeader(responseHeaderMap, "invQty");
                boolean isShowUserInvQty = !apii.isHasKeyFromResponseHeader(responseHeaderMap, "currentSpecInv");
                // For the mgr tags the spec inventory row keeps its layout default.
                if (!("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr"))) {
                    setVisibility(R.id.layout_specInv, isShowUserInvQty ? View.VISIBLE : View.GONE);
                }

                XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemInvQty", isShowGoodItemInvQty);
                isB2bFreight = response.isB2bFreight;
                expressFeeCalculateType = response.expressFeeCalculateType;
                unitPriceList = response.unitPriceList;
                enableItemLogisticsSet = response.enableItemLogisticsSet;

                // Copied onto the item so that new spec lines built in addOrDelSelectSpecItem
                // inherit them.
                item.unitPriceList=response.unitPriceList;
                item.openProductMoq = response.openProductMoq;
                item.moqQty = response.moqQty;
                item.limitCheck = response.limitCheck;
                item.limitProductDetail = response.limitProductDetail;
                item.ifFraction = response.ifFraction;
                item.enableItemLogisticsSet = response.enableItemLogisticsSet;
                // Decimal input is allowed only when ifFraction is 1; any other value limits the
                // box to whole numbers.
                getEditText(R.id.et_count).setInputType(response.ifFraction == 1 ? (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL) : InputType.TYPE_CLASS_NUMBER);

                Bean_MitemData_xGoodDetail response2 = response.mitemData;
                // With no mitemData the specs, spec rows and selection list stay empty.
                if (response2 != null) handlerResponse(response2);
            }

            @Override
            public void failed(String statusCode, String message) {
                hideLoad();

                toast(message);
            }
        });
    }

    int isB2bFreight;
    int expressFeeCalculateType;
    private int enableItemLogisticsSet;

    /**
     * Applies the detail to the screen in a fixed order: spec rows and labels, then the selection
     * list, then the colour and size rows, then the current spec, and last the cart totals and the
     * row visibility. Ends early and closes the screen when there are no colours.
     */
    private void handlerResponse(Bean_MitemData_xGoodDetail mitemData) {

        specList = mitemData.specList;

        item.itemKey = mitemData.itemKey;
        item.subTypeName = mitemData.subTypeName;
        item.subTypeCode = mitemData.subTypeCode;

        // For the mgr tags a server refusal turns price editing off for this screen;
        // updateUIChache then prices from list or deal prices.
        if (mitemData.canModifyUnitPrice == 0 && (tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr")
                || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr"))) {
            changeDingHuoPrice = false;
            setVisibility(R.id.layout_dinghuoPrice, View.GONE);
        }

        String materialMsg = mitemData.materialMsg;
        // The note block is hidden only when the flag is off and the text is empty; otherwise it
        // shows the text, which may be empty.
        if (!mitemData.showMaterialMsg && TextUtils.isEmpty(materialMsg)) {//不显示
            setVisibility(R.id.layout_shuoming, View.GONE);
        } else {
            setVisibility(R.id.layout_shuoming, View.VISIBLE);
            setTextView(R.id.tv_shuoming, materialMsg);
        }
        // The two spec-row labels are replaced only by non-empty aliases; otherwise the layout
        // labels stay.
        if (!TextUtils.isEmpty(mitemData.sEsField01)) {
            setTextView(R.id.tv_specAlias1, mitemData.sEsField01);
        }

        if (!TextUtils.isEmpty(mitemData.sEsField02)) {
            setTextView(R.id.tv_specAlias2, mitemData.sEsField02);
        }

        // Both lists are rebuilt from scratch, so a second response would not duplicate entries.
        list_selectGoods_old.clear();
        list_selectGoods.clear();

        // Speed mode starts from the selections already held by the item, not from server cart
        // rows.
        if(isSpeedDingHuo){
            list_selectGoods.addAll(item.xGGiList);
            adapter_listView_Select.notifyDataSetChanged();
        }else {// 订单明细

            try {
                List<Bean_SpecList_Detail> list = mitemData.specList;

                if (list != null) {

                    // Each spec row with a cart quantity becomes a selection. The unit quantity
                    // wins when nonzero; otherwise the plain quantity is used. For example, a unit
                    // quantity of 0 and a quantity of 6 give 6.
                    for (Bean_SpecList_Detail specItem2 : list) {
                        specItem2.itemCode = item.itemCode;
                        specItem2.itemName = item.itemName;
                        specItem2.invQty = specItem2.specInv;
                        specItem2.userSelectQuantity = (specItem2.newShopCartUnitQty == 0) ? specItem2.newShopCartQty : specItem2.newShopCartUnitQty;

                        if (specItem2.userSelectQuantity == 0) {
                            continue;
                        }

                        specItem2.specName = TextUtils.isEmpty(specItem2.specName) ? item.itemName : specItem2.specName;

                        specItem2.userSelectUnitName = specItem2.newShopCartItemUnit;
                        // Rate and fee come from the available unit whose name matches the cart
                        // unit. If no name matches they keep the values already on the row.
                        for (Bean_UnitList_searchGood um : specItem2.availableUnits) {
                            if (um.unitName.equals(specItem2.userSelectUnitName)) {
                                specItem2.userSelectUnitRate = um.unitRate;
                                specItem2.userSelectUnitExpressFee = um.expressFee;
                                break;
                            }
                        }

                        // When a list price exists for this spec and unit, it fills the display
                        // suffix and the unit price that the selection rows multiply by quantity.
                        if (specItem2.userSelectUnitName != null && unitPriceList != null) {
                            for (Bean_unit_spec_price item : unitPriceList) {
                                if (specItem2.specId.equalsIgnoreCase(item.specId) && specItem2.userSelectUnitName.equalsIgnoreCase(item.unitName)) {
                                    specItem2.userShowSpecUnitPrice = "(¥" + item.price + "/" + specItem2.userSelectUnitName + ")";
                                    specItem2.userSpecUnitPrice = item.price;

                                    break;
                                }
                            }
                        }

                        // A server custom price counts as user-changed, so it is sent back on
                        // submit and not overwritten by list prices; otherwise the deal price is
                        // used.
                        if (!TextUtils.isEmpty(specItem2.customPrice)) {
                            specItem2.userSelectPriceHasChange = true;
                            specItem2.userSelectPrice = XNumberUtils.string2Double(specItem2.customPrice);
                        } else {
                            specItem2.userSelectPrice = specItem2.dealPrice;
                        }
                        // A JSON round trip copies the row's shared fields into a new line object
                        // of the type the lists hold.
                        Bean_DataLine_SearchGood2 item3 = XJsonUtils.json2Obj(XJsonUtils.obj2String(specItem2), Bean_DataLine_SearchGood2.class);
                        list_selectGoods.add(item3);
                    }
                    // The old list receives the same objects, so quantity or price edits on a line
                    // are already present in the old list when doSubmit compares them.
                    list_selectGoods_old.addAll(list_selectGoods);
                }

                adapter_listView_Select.notifyDataSetChanged();
            } catch (Exception e) {
                L.sdk(e);
            }
        }

        list_gg1.clear();
        list_gg2.clear();
        List<Bean_ItemColours_xGoodDetail> itemColours = mitemData.itemColours;
        if (itemColours != null) list_gg1.addAll(itemColours);
        // With no colours there is nothing to choose, so the screen shows a toast and closes.
        if (list_gg1.size() == 0) {
            toast("该商品所有规格已下架!");
            finish();
            return;
        }

        currentGG1 = null;

        // Always true here because of the early return above. The first colour and, when it has
        // sizes, its first size become the starting choice.
        if (list_gg1.size() != 0) {
            this.currentGG1 = list_gg1.get(0);
            adapter_flowview1.resetIsSelectTagArray();
            adapter_flowview1.setItemSelect(0, true);

            List<Bean_ItemSize_Detail> list22 = currentGG1.itemSize;
            if (list22 != null) list_gg2.addAll(list22);
            currentGG2 = null;
            if (list_gg2.size() != 0) {

                currentGG2 = list_gg2.get(0);
                layout_gg2.setVisibility(View.VISIBLE);
                adapter_flowview2.resetIsSelectTagArray();
                adapter_flowview2.setItemSelect(0, true);
            }
        }
        adapter_flowview1.notifyDataSetChanged();
        adapter_flowview2.notifyDataSetChanged();
        // Sets the image and the current spec line for the starting choice. updateUIChache is not
        // called, so the totals below come from the server.
        chooseSpec(currentGG1, currentGG2);
        addOrDelSelectSpecItem();

        // Server cart totals for the whole cart are shown only outside speed mode; the next local
        // change replaces them with updateUIChache's sums over list_selectGoods.
        Bean_shopCartSt_goodDetail shopCartSt = mitemData.shopCartSt;
        if (shopCartSt != null && !isSpeedDingHuo) {
            L.sdk("-------shopCartSt");
            setTextView(R.id.tv_totalCount_b, XNumberUtils.formatDoubleXX(shopCartSt.totalQuantity) + item.unit);
            setTextView(R.id.tv_yunfei, XNumberUtils.formatDouble(2, shopCartSt.totalExpressFee));

            double total = (shopCartSt.totalMoney);
            if (isShowGoodItemPrice) {
                setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, total));
            } else {
                setTextView(R.id.tv_money, "***");
            }
        }

        //是否包邮
        setVisibility(R.id.layout_yunfei,
                (isB2bFreight==1
                        && expressFeeCalculateType!=0
                ) ? View.VISIBLE:View.GONE);

        // Preceded by the freight row, shown only when isB2bFreight is 1 and
        // expressFeeCalculateType is nonzero; the stock row needs isStock to be 1.
        setVisibility(R.id.layout_intqy, mitemData.isStock == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Shows the chosen spec's first image, or item.imageUrl when there is none, and keeps the URL
     * for the big-image popup.
     */
    private void chooseSpec(Bean_ItemColours_xGoodDetail currentGG1, Bean_ItemSize_Detail currentGG2) {

        String imageUrlFull2 = getItemImageUrlFull(currentGG1, currentGG2);
        imageUrlFull = TextUtils.isEmpty(imageUrlFull2) ? item.imageUrl : imageUrlFull2;
        //显示选中的 商品
        XGlideUtils.loadImage(activity, imageUrlFull, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);

    }

    /**
     * Sums over list_selectGoods. Base quantity is quantity times unit rate, and freight is
     * quantity times unit fee. The price is quantity times the matched list price, or base
     * quantity times deal price when none matches; when price editing is on it is quantity times
     * the user price. Example: 2 boxes at rate 12 and deal price 1.5 with no list price give 24
     * base units and 36; with a list price of 16 it is 32; with an edited price of 15 it is 30.
     */
    private void updateUIChache() {


        double total_yunfei = 0;//总运费
        double total_price = 0;
        double total_quantity = 0;
        for (Bean_DataLine_SearchGood2 item : list_selectGoods) {
            boolean hasShowPrice = false;
            double userQuantity = XNumberUtils.mul(item.userSelectQuantity, item.userSelectUnitRate);
            double userQuantity_yunfei = XNumberUtils.mul(item.userSelectQuantity, item.userSelectUnitExpressFee);

            double price = 0;
            if (item.userSelectUnitName != null && unitPriceList != null) {
                for (Bean_unit_spec_price item2 : unitPriceList) {
                    if (item.specId.equalsIgnoreCase(item2.specId) && item.userSelectUnitName.equalsIgnoreCase(item2.unitName)) {
                        hasShowPrice = true;
                        price = XNumberUtils.mul(item.userSelectQuantity, item2.price);
                        break;
                    }
                }
            }
            if (!hasShowPrice) {
                price = XNumberUtils.mul(userQuantity, item.dealPrice);
                // Clearing the suffix makes the selection row fall back to base quantity times
                // deal price.
                item.userShowSpecUnitPrice = "";
            }

            if (changeDingHuoPrice) {
                price = XNumberUtils.mul(item.userSelectQuantity, item.userSelectPrice);
            }

            total_quantity += userQuantity;
            total_price += price;
            total_yunfei += userQuantity_yunfei;
        }

        setTextView(R.id.tv_totalCount_b, XNumberUtils.formatDoubleX(total_quantity) + item.unit);
        setTextView(R.id.tv_yunfei, XNumberUtils.formatDouble(2, total_yunfei));
        if (isShowGoodItemPrice) {
            setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, total_price));
        } else {
            setTextView(R.id.tv_money, "***");
        }
    }

    //左上角点击按钮,选中或者移除
    private void addOrDelSelectSpecItem() {

        // Reads the spec from the size when one is chosen, else from the colour, which must be
        // set. Shows the price and inventory, points currentSpecItem at the matching selection or
        // a new line, refreshes attributes, expected date and logistics, and then runs the
        // edit-box refresh.
        String specUnitName = "", specUnitId = "";
        double price = 0, specInv = 0, unitRate = 0, expressFee = 0;
        String specId = "", specCode = "", name = "";
        if (currentGG2 != null) {

            specUnitName = currentGG2.minUnit == null ? "" : currentGG2.minUnit.unitName;
            specUnitId = currentGG2.minUnit == null ? "" : currentGG2.minUnit.unitId;
            price = currentGG2.specPrice;
            specInv = currentGG2.specInv;
            specId = currentGG2.specId;
            specCode = currentGG2.skuBarcode;
            name = currentGG1.colourName + " " + currentGG2.sizeName;

            if (currentGG2.minUnit != null) {
                unitRate = currentGG2.minUnit.unitRate;
                expressFee = currentGG2.minUnit.expressFee;
            }
        } else {
            specUnitName = currentGG1.minUnit == null ? "" : currentGG1.minUnit.unitName;
            specUnitId = currentGG1.minUnit == null ? "" : currentGG1.minUnit.unitId;
            price = currentGG1.specPrice;
            specInv = currentGG1.specInv;
            specCode = currentGG1.skuBarcode;
            if (currentGG1.minUnit != null) {
                unitRate = currentGG1.minUnit.unitRate;
                expressFee = currentGG1.minUnit.expressFee;
            }
            specId = currentGG1.specId;
            name = currentGG1.colourName;
        }
        // The raw double is shown, or a masked value when prices are hidden.
        setTextView(R.id.tv_price, "¥ " + (!isShowGoodItemPrice ? "***" : price));

        // Inventory of 0 or below is shown in red through Html.fromHtml; positive values are
        // formatted with the unit name.
        if (XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty")) {//显示自定义的库存
            if (specInv <= 0) {

                getTextView(R.id.tv_intqy).setText(Html.fromHtml(String.format("<font color=\"#E61121\">%s</font>%s", specInv, specUnitName)));
            } else {
                setTextView(R.id.tv_intqy, XNumberUtils.formatDoubleX(specInv) + specUnitName);
            }
        } else {
            setTextView(R.id.tv_intqy, "***");
        }

        //是否已经选中过
        boolean isSelected_old = false;
        // Lines are matched by specId only, so choosing a spec that is already in the list resumes
        // editing that same object.
        for (Bean_DataLine_SearchGood2 item : list_selectGoods) {
            if (item.specId.equals(specId)) {
                currentSpecItem = item;
                isSelected_old = true;
                break;
            }
        }
        // A new line is not added to list_selectGoods here; addOrDelSelectSpecItemForEditText adds
        // it only once its quantity is nonzero.
        if (!isSelected_old) {
            currentSpecItem = new Bean_DataLine_SearchGood2();
            currentSpecItem.itemId = item.itemId;
            currentSpecItem.itemName = item.itemName;
            currentSpecItem.specId = specId;
            currentSpecItem.specName = name;
            currentSpecItem.invQty = specInv;
            // The item's first unit is the default. The spec's min unit is used only when the item
            // has no unit list.
            currentSpecItem.userSelectUnitId = listUnit.size() != 0 ? listUnit.get(0).unitId : specUnitId;
            currentSpecItem.userSelectUnitName = listUnit.size() != 0 ? listUnit.get(0).unitName : specUnitName;
            currentSpecItem.dealPrice = price;
            currentSpecItem.userSelectPrice = price;
            currentSpecItem.unit = item.unit;

            currentSpecItem.userSelectUnitRate = listUnit.size() != 0 ? listUnit.get(0).unitRate : unitRate;
            currentSpecItem.userSelectUnitExpressFee = listUnit.size() != 0 ? listUnit.get(0).expressFee : expressFee;

            currentSpecItem.expectedDate = getExpectedDate(currentGG1, currentGG2);
            currentSpecItem.logisticsItemProviders = getLogisticsProviders(currentGG1, currentGG2);//物流商
            currentSpecItem.availableQty = getSpecInv(currentGG1, currentGG2);
            currentSpecItem.specType = item.specType;
            currentSpecItem.itemCode = item.itemCode;
            currentSpecItem.skuBarcode = item.skuBarcode;
            currentSpecItem.imageUrl = item.imageUrl;
            currentSpecItem.supplierName = item.supplierName;
            currentSpecItem.unitList = item.unitList;
            currentSpecItem.isUniqueCode = item.isUniqueCode;//无码订货
            currentSpecItem.uniqueCodeType = item.uniqueCodeType;
            currentSpecItem.isBatch = item.isBatch;//批次

            currentSpecItem.unitPriceList=item.unitPriceList;
            currentSpecItem.openProductMoq = item.openProductMoq;
            currentSpecItem.moqQty = item.moqQty;
            currentSpecItem.limitCheck  = item.limitCheck;
            currentSpecItem.limitProductDetail = item.limitProductDetail;
            currentSpecItem.ifFraction = item.ifFraction;
            currentSpecItem.enableItemLogisticsSet = item.enableItemLogisticsSet;

            currentSpecItem.subTypeName = item.subTypeName;
            currentSpecItem.subTypeCode = item.subTypeCode;

            currentSpecItem.imageUrlFull = getItemImageUrlFull(currentGG1, currentGG2);

            // A new line keeps its own attribute list; for an existing line only the displayed
            // rows are rebuilt.
            List<Bean_attributes_info> specAttributes2 = getSpecAttributes(currentGG1, currentGG2);
            specAttributes.clear();
            specAttributes.addAll(AttributesUtil.getAttributesList(decorationMap,null,specAttributes2));
            attributesAdapter.notifyDataSetChanged();
            currentSpecItem.specAttributes = specAttributes2;

        } else {
            specAttributes.clear();
            specAttributes.addAll(AttributesUtil.getAttributesList(decorationMap,null,getSpecAttributes(currentGG1, currentGG2)));
            attributesAdapter.notifyDataSetChanged();
        }

        setTextView(R.id.tv_userUnit, currentSpecItem.userSelectUnitName);
        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentSpecItem.userSelectQuantity));

        setTextView(R.id.tv_expectedDate, currentSpecItem.expectedDate);
        setTextView(R.id.tv_specInv, XNumberUtils.formatDoubleX(currentSpecItem.availableQty));

        setVisibility(R.id.layout_expectedDate, TextUtils.isEmpty(currentSpecItem.expectedDate) ? View.GONE : View.VISIBLE);

        // When logistics are enabled, the provider flagged def is chosen, else the first one, and
        // it is stored as the line's current provider. With no providers the placeholder name is
        // shown and the current provider is left unset.
        if(enableItemLogisticsSet!=0){
            setVisibility(R.id.layout_logistics, View.VISIBLE);
            String logisticsPfName = "无";
            if (currentSpecItem.logisticsItemProviders != null && currentSpecItem.logisticsItemProviders.size() > 0) {
                boolean isSet = false;
                for (Bean_wuliushang logisticsProvider : currentSpecItem.logisticsItemProviders) {
                    if (logisticsProvider.def) {
                        isSet = true;
                        logisticsPfName = logisticsProvider.logisticsProviderName;
                        currentSpecItem.currentLogistics = logisticsProvider;
                        break;
                    }
                }
                if (!isSet) {
                    currentSpecItem.currentLogistics = currentSpecItem.logisticsItemProviders.get(0);
                    logisticsPfName = currentSpecItem.logisticsItemProviders.get(0).logisticsProviderName;
                }
            }
            setTextView(R.id.tv_logistics, logisticsPfName);
        }else{
            setVisibility(R.id.layout_logistics, View.GONE);
        }

        addOrDelSelectSpecItemForEditText();
    }

    /**
     * Shows the unit, finds the list price for the spec and unit, and fills the price box unless
     * the user changed it. With no list price it fills deal price times unit rate, e.g. 1.5 × 12 =
     * 18. Last, it adds or removes the line from the selection list by its quantity.
     */
    private void addOrDelSelectSpecItemForEditText() {

        setTextView(R.id.tv_userUnit, currentSpecItem.userSelectUnitName);

        boolean hasShowPrice = false;
        if (currentSpecItem.userSelectUnitName != null && unitPriceList != null) {
            for (Bean_unit_spec_price item : unitPriceList) {
                if (currentSpecItem.specId.equalsIgnoreCase(item.specId) &&
                        currentSpecItem.userSelectUnitName.equalsIgnoreCase(item.unitName)) {
                    hasShowPrice = true;
                    currentSpecItem.userShowSpecUnitPrice = "(¥" + item.price + "/" + currentSpecItem.userSelectUnitName + ")";
                    currentSpecItem.userSpecUnitPrice = item.price;

                    break;
                }
            }
        }

        if (!hasShowPrice) {
            currentSpecItem.userShowSpecUnitPrice = "";
        }

        if (changeDingHuoPrice) {
            setTextView(R.id.tv_dinghuoUnit, "元/" + currentSpecItem.userSelectUnitName);

            if (!currentSpecItem.userSelectPriceHasChange) {
                if (hasShowPrice) setDingHuoPrice(currentSpecItem.userSpecUnitPrice);
                else setDingHuoPrice(currentSpecItem.dealPrice * currentSpecItem.userSelectUnitRate);
            }
        }

        if (currentSpecItem.userSelectQuantity == 0) {
            // contains and remove go through equals. A zero quantity drops the line from the list
            // but currentSpecItem still refers to it, so further edits can bring it back.
            if (list_selectGoods.contains(currentSpecItem)) list_selectGoods.remove(currentSpecItem);
        } else {
            if (!list_selectGoods.contains(currentSpecItem)) list_selectGoods.add(currentSpecItem);
        }
        adapter_listView_Select.notifyDataSetChanged();
    }

    /**
     * The watcher is detached while the text is set, so an automatic price does not mark the line
     * as user-changed or post another refresh.
     */
    private void setDingHuoPrice(double dingHuoPrice) {
        currentSpecItem.userSelectPrice = dingHuoPrice;
        et_dinghuoPrice.removeTextChangedListener(dingHuoTextWatcher);
        et_dinghuoPrice.setText(XNumberUtils.formatDoubleX(currentSpecItem.userSelectPrice));
        et_dinghuoPrice.addTextChangedListener(dingHuoTextWatcher);
    }


    /**
     * Same match as getSpecInv, except that colour ids are compared with Objects.equals. Returns a
     * new empty list on no match.
     */
    private List<Bean_attributes_info> getSpecAttributes(Bean_ItemColours_xGoodDetail currentGG1, Bean_ItemSize_Detail currentGG2) {
        if (specList != null && specList.size()>0) {

            if (currentGG1 != null) {
                for (Bean_SpecList_Detail specItem : specList) {

                    if (Objects.equals(currentGG1.colourId,specItem.colourId)) {
                        if (currentGG2 == null) {
                            return handleSpecAttributes(specItem.specAttributes);
                        } else {
                            if (currentGG2.sizeId.equals(specItem.sizeId)) {
                                return handleSpecAttributes(specItem.specAttributes);
                            }
                        }
                    }
                }
            }
        }
        return new ArrayList<>();
    }


    /**
     * Keeps only attributes with a non-empty value, in their original order, in a new list; the
     * input list is left unchanged.
     */
    private List<Bean_attributes_info> handleSpecAttributes(List<Bean_attributes_info> specAttributes) {
        if(specAttributes == null  || specAttributes.size()==0){
           return new ArrayList<>();
        }
        List<Bean_attributes_info> mySpecAttributes = new ArrayList<>();
        for (Bean_attributes_info item :specAttributes) {
            if(!TextUtils.isEmpty(item.value)){
                mySpecAttributes.add(item);
            }
        }
        return mySpecAttributes;
    }

    /**
     * Tapping a selected line finds its spec in the colour and size tree, selects that colour and
     * size in the rows, and makes it the current spec. A colour with no sizes is matched by the
     * colour's own specId.
     */
    private void initSelectListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listView_Select);
        listView.setDividerHeight(0);
        adapter_listView_Select = new X1Adapter_ListView(R.layout.d_listview_dinghuo_gooddetail, list_selectGoods, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View convertView, int position) {
                String selectItemSpecId = list_selectGoods.get(position).specId;

                for (int i = 0; i < list_gg1.size(); i++) {
                    Bean_ItemColours_xGoodDetail item = list_gg1.get(i);
                    List<Bean_ItemSize_Detail> size_list = item.itemSize;
                    if (size_list == null || size_list.size() == 0) {
                        if (selectItemSpecId.equals(item.specId)) {
                            // The size row is emptied and notified because the matched spec has no
                            // size.
                            list_gg2.clear();
                            adapter_flowview2.notifyDataSetChanged();

                            adapter_flowview1.selectItemAutoToChange(i);
                            currentGG1 = item;
                            currentGG2 = null;

                            addOrDelSelectSpecItem();
                            updateUIChache();
                            // This break leaves the colour loop.
                            break;
                        }
                    } else {
                        for (int j = 0; j < size_list.size(); j++) {
                            Bean_ItemSize_Detail item2 = size_list.get(j);
                            if (selectItemSpecId.equals(item2.specId)) {
                                list_gg2.clear();
                                list_gg2.addAll(size_list);
                                adapter_flowview1.selectItemAutoToChange(i);
                                adapter_flowview2.selectItemAutoToChange(j);
                                currentGG1 = item;
                                currentGG2 = item2;

                                addOrDelSelectSpecItem();
                                updateUIChache();

                                // This break leaves only the size loop, so later colours are still
                                // scanned, although specIds are matched one at a time.
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                final Bean_DataLine_SearchGood2 item = list_selectGoods.get(position);

                // Lines with no spec name fall back to the screen item's name.
                viewHolder.setTextView(R.id.tv_itemName, TextUtils.isEmpty(item.specName) ? AddGoodsItemRightListViewItem_dingHuo_1_Activity.this.item.itemName : item.specName);

                // With price editing on, the row shows user price times quantity. The unit price
                // suffix appears only when a list price matched, but it is built from the user
                // price. Example: price 15, quantity 2 and unit "box" give 30 with "(¥15.0/box)".
                if (changeDingHuoPrice) {
                    viewHolder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, XNumberUtils.mul(item.userSelectPrice, item.userSelectQuantity))
                            + (TextUtils.isEmpty(item.userShowSpecUnitPrice) ? "" :
                            "(¥" + item.userSelectPrice + "/" + item.userSelectUnitName + ")"));

                    viewHolder.setTextView(R.id.tv_quantity, "×" + XNumberUtils.formatDoubleX(item.userSelectQuantity) + item.userSelectUnitName);
                    // The total is in the item's base unit: quantity times unit rate, e.g. 2 × 12
                    // = 24.
                    viewHolder.setTextView(R.id.tv_totalCount, "总数 " + XNumberUtils.formatDoubleX(item.userSelectQuantity * item.userSelectUnitRate) + AddGoodsItemRightListViewItem_dingHuo_1_Activity.this.item.unit);
                } else {
                    if (isShowGoodItemPrice) {
                        if (TextUtils.isEmpty(item.userShowSpecUnitPrice)) {
                            // With no list price the amount is deal price times base quantity;
                            // with one it is list price times quantity, followed by the suffix.
                            viewHolder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, XNumberUtils.mul(item.dealPrice, (item.userSelectQuantity * item.userSelectUnitRate))));
                        } else {
                            viewHolder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, XNumberUtils.mul(item.userSpecUnitPrice, item.userSelectQuantity)) + item.userShowSpecUnitPrice);
                        }
                    } else {
                        viewHolder.setTextView(R.id.tv_price, "*** /" + AddGoodsItemRightListViewItem_dingHuo_1_Activity.this.item.unit);
                    }

                    viewHolder.setTextView(R.id.tv_quantity, "×" + XNumberUtils.formatDoubleX(item.userSelectQuantity) + item.userSelectUnitName);
                    viewHolder.setTextView(R.id.tv_totalCount, "总数 " + XNumberUtils.formatDoubleX(item.userSelectQuantity * item.userSelectUnitRate) + AddGoodsItemRightListViewItem_dingHuo_1_Activity.this.item.unit);
                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View convertView, int position) {

            }
        });
        listView.setAdapter(adapter_listView_Select);

    }


    /**
     * Only an OK result that carries data is used. The attribute JSON in extra "0" replaces the
     * current spec line's attrs, which doSubmit sends with the cart lines.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == CODE_ITEM_ATTR) {
                String attrs = data.getStringExtra("0");
                currentSpecItem.attrs = XJsonUtils.jsonToListX(attrs,Bean_gwc_attr.class);
            }
        }
    }
}
