/*
 * Edits one goods line before it is added to an order, stocktake or purchase document. The screen
 * receives a mode tag and a JSON-encoded item, loads detail and optional purchase prices from the
 * server, and lets the user set quantity, unit, freight and purchase price. Each text watcher and
 * the unit popup write straight into the shared item and post message 0 to the handler, which
 * recomputes the totals. Batch-managed, unique-code and fixed-BOM items cannot be typed into;
 * their quantity comes back from child screens through onActivityResult. Confirming saves the item
 * and broadcasts refresh actions before the screen closes.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_purchasePrice;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_purchasePrice_info;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_getPurchasePrice;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_MitemData_xGoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_SearchGoodDetail2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddGoodsItemRightListViewItem_baojia_0_Activity extends XBaseActivity {

    /**
     * Decoded from intent extra "1" and mutated in place by every input path; it is the object
     * handed to saveUserSelectItemGHGL_notScanActivityAdd. It is replaced outright when the BOM
     * child screen returns.
     */
    Bean_DataLine_SearchGood2 item;

    /**
     * Backs the unit popup adapter and is filled from item.unitList, not from the detail response.
     * Index 0 is the default unit for a line with zero quantity, and one purchase-price query
     * entry is built per element.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    X1Adapter_ListView adapterUnit;
    PopupWindow popUnit;

    /**
     * Mode string from intent extra "0". Every branch compares it with equals, so it must be
     * non-null once setView runs.
     */
    String tag;//订货,盘点...
    String minUnitName;//最小单位的name

    /**
     * Upper bound for the count field; typed values above it are clamped and the plus button
     * refuses to step from it.
     */
    int maxLinit = 999999;

    /**
     * Shown only when a stocktake line is confirmed with zero quantity; either answer saves the
     * line and closes the screen.
     */
    AlertDialog pandianDialog;
    boolean isShowGoodItemPrice = true;

    //采购相关
    boolean isCaiGouModule = false;
    String supplierId;
    /**
     * Filled by getPurchasePriceData and searched by unit name in updatePurchase; it stays empty
     * when there is no supplier or the server returns no rows.
     */
    private List<Bean_purchasePrice> purchasePriceList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.a_activity_hy_goodsitem_rightlistview_item_add_dinghuo_0;
    }

    String whsId;
    boolean isCangkuEnableUniqueCode;//仓库是否开启唯一码
    boolean isCangkuEnablePici;//仓库是否开启批次

    @Override
    public void setView() {
        // These warehouse flags are read once here and passed unchanged to every save call.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        api.setTopStatusBarBackgroundColor(this, "#000000");
        setXTitleBar_Hide();
        // Message 0 is the only case handled; the watchers post it instead of refreshing directly,
        // so the totals are recomputed after the current text change has finished.
        xHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        updateUICache();
                        break;
                }
            }
        };

        tag = getIntent().getStringExtra("0");
        supplierId = apii.getSupplierId(tag);

        String json = getIntent().getStringExtra("1");
        L.sdk("---json=" + json);
        // If the JSON does not decode, setView stops here, leaving the views unfilled and none of
        // the listeners attached.
        item = XJsonUtils.json2Obj(json, Bean_DataLine_SearchGood2.class);
        if (item == null) {
            return;
        }

        String url = item.imageUrl;
        XGlideUtils.loadImage(activity, url, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
        setTextView(R.id.tv_itemName, item.itemName);
        setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(item.skuBarcode) ? "" : String.format("[%s]", item.skuBarcode));
        minUnitName = item.unit;

        //发货仓库存:
        setTextView(R.id.tv_intqy_fahuocang, XNumberUtils.formatDoubleX(item.sendWhsOnHandQty));
        // Sender-warehouse stock is shown only for the two requisition tags; every other mode
        // hides the row.
        if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {
            setVisibility(R.id.layout_intqy_fahuocang, View.VISIBLE);
            setTextView(R.id.tv_totalKucunTag,"发货仓库存");
        } else {
            setVisibility(R.id.layout_intqy_fahuocang, View.GONE);
        }

        //吊牌价,单位:
        setTextView(R.id.tv_price, "" + item.dealPrice);
        setTextView(R.id.tv_unit, TextUtils.isEmpty(minUnitName) ? "" : "/" + minUnitName);

        // initUnitPop must run before notifyDataSetChanged below, because it is what assigns
        // adapterUnit.
        initUnitPop();
        listUnit.clear();
        if (item.unitList != null) {
            listUnit.addAll(item.unitList);
        }
        adapterUnit.notifyDataSetChanged();
        // With no units the selector is made INVISIBLE rather than GONE, so the row keeps its
        // space.
        if (listUnit.size() == 0) {
            setVisibility(R.id.layout_unit, View.INVISIBLE);
        }

        // Both buttons save and close; the only difference is the userTagIsContainZero flag
        // written onto the item before saving with quantity 0.
        pandianDialog = api.createAlertDialog(activity, "是否录入盘存数为0的商品?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE://确定
                        pandianDialog.dismiss();
                        item.userTagIsContainZero = true;
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, item, 0);
                        xfinish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE://取消
                        pandianDialog.dismiss();
                        item.userTagIsContainZero = false;
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, item, 0);
                        xfinish();
                        break;
                    default:
                        pandianDialog.dismiss();
                        break;
                }
            }
        });

        initEditText();

        //订货/退货配送费:
        setVisibility(R.id.layout_yunfei, View.GONE);
        // The freight field is editable only for the two return-order tags and only when the
        // return-freight preference is on; otherwise only the computed freight text is updated.
        if (tag.equals("TAG_Add_New_TuiHuo_Order") || tag.equals("TAG_DingHuo_tuihuohuo_Order")) {
            boolean isCanRefundExpressFee = XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_isCanRefundExpressFee");
            if (isCanRefundExpressFee) {
                setVisibility(R.id.layout_et_yunfei, View.VISIBLE);
                setEditText(R.id.et_yunfei, "" + item.userYunfei);
                getEditText(R.id.et_yunfei).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text returns without touching userYunfei, so clearing the field
                        // keeps the last stored freight.
                        String str = getStringByEditText(R.id.et_yunfei);
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        if (str.startsWith(".")) {
                            setEditText(R.id.et_yunfei, "");
                            return;
                        } else {
                            // A two-character value starting with 0 and not followed by a dot
                            // loses its leading zero, for example "05" becomes "5", and that is
                            // what gets parsed below. "0." is left alone so decimals can still be
                            // typed.
                            if (str.length() == 2) {
                                if (str.charAt(0) == '0' && str.charAt(1) != '.') {//0开头的数字
                                    str = str.substring(1, str.length());
                                    setEditText(R.id.et_yunfei, XNumberUtils.formatDoubleX(str));
                                }
                            } else {
                                //限制小数位
                                int index = str.indexOf(".");
                                if (index != -1) {
                                    int length2 = str.length() - index - 1;
                                    if (length2 > 4) {
                                        toast("超出小数位的限制");
                                        str = str.substring(0, str.length() - 1);
                                        setEditText(R.id.et_yunfei, str);
                                        return;
                                    }

                                }
                            }
                        }
                        item.userYunfei = Double.valueOf(str);
                        xHandler.obtainMessage(0).sendToTarget();

                    }
                });
            }

        }

        // These six tags make up the purchasing module: an editable purchase price, supplier
        // pricing and a quantity-times-price total.
        if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_Add_New_CaiGouTuiHuoOrder")
                || tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao")
                || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || tag.equals("TAG_CaiGouOrder_CaoGao")) {
            isCaiGouModule = true;
            initCaiGouLayout();
        } else {
            isShowGoodItemPrice = true;
            setVisibility(R.id.layout_caigouPrice, View.GONE);
        }

        // Stock is hidden for purchasing and for return orders. Otherwise onHandQty is shown,
        // falling back to invQty when it is exactly 0, or "***" when the stock-visibility
        // preference is off.
        if (isCaiGouModule || tag.equals("TAG_Add_New_TuiHuo_Order")) {
            setVisibility(R.id.layout_intqy, View.GONE);
        } else {
            setVisibility(R.id.layout_intqy, View.VISIBLE);
            boolean isShowGoodItemIntQty = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty");
            if (isShowGoodItemIntQty) {
                //仓库库存(实际库存)
                setTextView(R.id.tv_intqy, XNumberUtils.formatDoubleX(item.onHandQty == 0 ? item.invQty : item.onHandQty));
            } else {
                setTextView(R.id.tv_intqy, "***");
            }
        }
        setViewNoLimitClick(new int[]{R.id.iv_jian, R.id.iv_jia});
        // update fetches detail and may chain into the purchase-price request; isbom runs in
        // parallel and attaches the BOM components for fixed-BOM items.
        update();
        isbom();
    }

    /**
     * Chooses how the count field is fed. Fixed BOM is checked first, then batch, then unique
     * code, so an item matching several rules takes the first one. The watcher added at the end
     * applies in every mode.
     */
    private void initEditText() {
        //editText 相关 操作:
        api.setEditTextClearForce(getEditText(R.id.et_count));

        // In the three managed modes the field is made non-focusable and a tap opens the matching
        // flow; the quantity then arrives in onActivityResult under request codes 855, 822 or 565.
        if (apii.isBom_Guding(tag, item)) {
            getEditText(R.id.et_count).setFocusable(false);
            getEditText(R.id.et_count).setCursorVisible(false);
            getEditText(R.id.et_count).setTextIsSelectable(false);
            getEditText(R.id.et_count).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty argument tells getBomItems to make the field editable again when
                    // no component needs batch or unique-code handling.
                    getBomItems("");
                }
            });
        } else if (apii.isPici(tag, item)) {
            getEditText(R.id.et_count).setFocusable(false);
            getEditText(R.id.et_count).setCursorVisible(false);
            getEditText(R.id.et_count).setTextIsSelectable(false);
            getEditText(R.id.et_count).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(item), null);
                }
            });
        } else if (apii.isWeiyima(tag, item)) {
            getEditText(R.id.et_count).setFocusable(false);
            getEditText(R.id.et_count).setCursorVisible(false);
            getEditText(R.id.et_count).setTextIsSelectable(false);
            getEditText(R.id.et_count).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, item), 565);
                }
            });
        }

        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as quantity 0 and still posts a refresh, so clearing the field
                // zeroes all totals.
                String temp = getStringByEditText(R.id.et_count);
                int editEnd;
                double value = 0;
                if (!TextUtils.isEmpty(temp)) {
                    if (temp.startsWith(".")) {
                        setEditText(R.id.et_count, "");
                        return;
                    }
                    value = Double.valueOf(temp);
                    // A value above the limit, such as 1000000, is rewritten as 999999 and stored
                    // on the item; this path returns before posting a refresh itself.
                    if (value > maxLinit) {
                        toast("超出最大限制数");
                        editEnd = maxLinit;
                        item.userSelectQuantity = editEnd;
                        //更新Edit
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(item.userSelectQuantity));
                        return;
                    }

                }
                item.userSelectQuantity = value;
                xHandler.obtainMessage(0).sendToTarget();
            }
        });

    }

    /**
     * Sets up the purchase-price field, whose watcher applies the same leading-zero and
     * four-decimal rules as the freight field but stores into userSelectPrice.
     */
    private void initCaiGouLayout() {
        // In purchasing mode the price-visibility flag comes from this preference instead of
        // defaulting to true.
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        setVisibility(R.id.layout_caigouPrice, View.VISIBLE);
        getEditText(R.id.et_caigouPrice).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = getStringByEditText(R.id.et_caigouPrice);
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (str.startsWith(".")) {
                    setEditText(R.id.et_caigouPrice, "");
                    return;
                } else {
                    if (str.length() == 2) {
                        if (str.charAt(0) == '0' && str.charAt(1) != '.') {//0开头的数字
                            str = str.substring(1);
                            setEditText(R.id.et_caigouPrice, XNumberUtils.formatDoubleX(str));
                        }
                    } else {
                        //限制小数位
                        int index = str.indexOf(".");
                        if (index != -1) {
                            int length2 = str.length() - index - 1;
                            if (length2 > 4) {
                                toast("超出小数位的限制");
                                str = str.substring(0, str.length() - 1);
                                setEditText(R.id.et_caigouPrice, str);
                                return;
                            }

                        }
                    }
                }
                item.userSelectPrice = Double.valueOf(str);
                xHandler.obtainMessage(0).sendToTarget();

            }
        });

        // userSelectPriceHasChange makes dealPrice the starting price only the first time an item
        // reaches this screen; a returning item keeps its earlier price.
        if (!item.userSelectPriceHasChange) {
            item.userSelectPriceHasChange = true;
            item.userSelectPrice = item.dealPrice;
        }
        // Writing the text runs the watcher just attached, which stores the same price back and
        // posts a refresh.
        setEditText(R.id.et_caigouPrice, "" + item.userSelectPrice);
    }


    /**
     * For fixed-BOM items, loads the components once on entry and keeps them on the item so a save
     * without opening the BOM screen still carries them.
     */
    private void isbom() {
        if (apii.isBom_Guding(tag, item)) {
            showLoad();
            apii.bomDetail(activity, item.bomId, null, new XResponseListener2<Response_pandian_bom_detail>() {
                @Override
                public void succeed(Response_pandian_bom_detail bean, Map<String, String> map) {
                    hideLoad();
                    List<Bean_DataLine_SearchGood2> listBomItem = bean.DataLine;
                    // An empty component list only raises a toast; userBomItemList is left as it
                    // was.
                    if (listBomItem == null || listBomItem.size() == 0) {
                        toast("bom商品明细为空.");
                    } else {
                        for (Bean_DataLine_SearchGood2 temp : listBomItem) {
                            temp.userSelectUnitName = temp.unitName;
                            temp.userSelectUnitId = temp.unitId;
                            // The unit rate is copied only when it is positive, so a component
                            // with a zero rate keeps whatever userSelectUnitRate it already had.
                            if (temp.unitRate > 0) {
                                temp.userSelectUnitRate = temp.unitRate;
                            }
                            temp.userSelectQuantity = temp.num;
                        }
                        item.userBomItemList = listBomItem;
                    }

                }

                @Override
                public void failed(String code, String reason) {
                    hideLoad();
                    toast(reason);
                }
            });
        }
    }

    /**
     * Loads goods detail for the header fields and the default unit. In purchasing mode with a
     * supplier, the loading indicator stays up until getPurchasePriceData finishes; every other
     * path hides it here.
     */
    private void update() {
        showLoad();
        String itemId = item.itemId;
        String searchId = itemId;
        // Purchasing and these three tags query by specId; all other modes query by itemId.
        if (isCaiGouModule || tag.equals("TAG_Add_New_Need") || tag.equals("TAG_Add_New_TuiHuo_Order") || tag.equals("TAG_Add_New_BaoJia_Order")) {
            searchId = item.specId;
        }
        apii.goodDetail_forGongHuoGuanLi2(activity, searchId, null, apii.getSearchFilterType(tag), null, null, null, new XResponseListener2<Response_SearchGoodDetail2>() {
            @Override
            public void succeed(Response_SearchGoodDetail2 bean, Map<String, String> map) {
                Bean_MitemData_xGoodDetail good1 = bean.mitemData;
                // A response without mitemData skips handlerResponse, so the count field and
                // totals stay as setView left them.
                if (good1 != null) {
                    handlerResponse(good1);
                }
                if (isCaiGouModule) {
                    if (!TextUtils.isEmpty(supplierId)) {
                        getPurchasePriceData();
                    } else {
                        hideLoad();
                    }
                } else {
                    hideLoad();
                }

            }

            @Override
            public void failed(String code, String reason) {
                hideLoad();
                toast(reason);
            }
        });
    }

    /**
     * Builds one price query per available unit, each carrying the supplier, item, spec, unit name
     * and unit rate, so the response can be matched by unit later.
     */
    private void getPurchasePriceData() {
        List<Bean_purchasePrice_info> list = new ArrayList<>();
        for (Bean_UnitList_searchGood i : listUnit) {
            Bean_purchasePrice_info info = new Bean_purchasePrice_info();
            info.supplierId = supplierId;
            info.itemId = item.itemId;
            info.specId = item.specId;
            info.itemUnit = i.unitName;
            info.unitRate = i.unitRate;
            list.add(info);
        }
        apii.getPurchasePrice(activity, list, new XResponseListener2<Response_getPurchasePrice>() {
            @Override
            public void succeed(Response_getPurchasePrice bean, Map<String, String> map) {
                hideLoad();
                // With no data rows, the loading indicator is hidden and the price field keeps the
                // value set in initCaiGouLayout.
                if (bean == null || bean.data == null || bean.data.size() == 0) {
                    return;
                }
                purchasePriceList.clear();
                purchasePriceList.addAll(bean.data);
                // Applies the price for the unit currently selected on the item.
                updatePurchase(null, item.userSelectUnitName);
            }

            @Override
            public void failed(String code, String reason) {
                hideLoad();
                toast(reason);
            }
        });
    }

    /**
     * The count argument is not read. The first price row whose itemUnit equals unitName wins;
     * with no match, the item's own userSelectPrice is written back. In both cases the price
     * watcher then stores the value and refreshes the totals.
     */
    private void updatePurchase(String count, String unitName) {
        if (isCaiGouModule) {
            String price = null;
            for (Bean_purchasePrice i : purchasePriceList) {
                if (unitName.equals(i.itemUnit)) {
                    price = "" + i.purchasePrice;
                    break;
                }
            }
            if (TextUtils.isEmpty(price)) {
                //没有采购价接口的,就用上个页面传过来的采购价/吊牌价
                setEditText(R.id.et_caigouPrice, "" + item.userSelectPrice);
            } else {
                setEditText(R.id.et_caigouPrice, price);
            }
        }
    }

    /**
     * Fills the detail-driven parts of the screen. The material note is shown only for return
     * orders and only when it is non-empty.
     */
    private void handlerResponse(Bean_MitemData_xGoodDetail good) {
        //退货申请信息:材料用途
        if (tag.equals("TAG_Add_New_TuiHuo_Order")) {
            String materialMsg = good.materialMsg;
            if (TextUtils.isEmpty(materialMsg)) {
                setVisibility(R.id.layout_shuoming, View.GONE);
            } else {
                setVisibility(R.id.layout_shuoming, View.VISIBLE);
                setTextView(R.id.tv_shuoming, materialMsg);
            }
        } else {
            setVisibility(R.id.layout_shuoming, View.GONE);
        }

        /** * 已经选过的商品,或选过的购物车 */
        if (item.userSelectQuantity == 0) {

            /** * 第一次进入(保存为只打开Item的时候,数据是空的) */
            if (listUnit.size() != 0) {
                // Only a line with zero quantity is reset to the first unit, along with its rate
                // and freight. A line that already has a quantity keeps the unit chosen earlier.
                item.userSelectUnitName = listUnit.get(0).unitName;
                item.userSelectUnitId = listUnit.get(0).unitId;
                item.userSelectUnitRate = listUnit.get(0).unitRate;//更新单位数量
                item.userSelectUnitExpressFee = listUnit.get(0).expressFee;
            }
        }

        // Writing the quantity runs the count watcher, so the item is stored back from the
        // formatted text before updateUICache recomputes below.
        setEditText(R.id.et_count, XNumberUtils.formatDoubleX2(item.userSelectQuantity));
        L.sdk("-----userSelectUnitRate=" + item.userSelectUnitRate + ",userSelectUnitName=" + item.userSelectUnitName);
        updateUICache();
    }

    /**
     * Builds the 90dp-wide unit dropdown with a transparent background. The adapter reads listUnit
     * directly, so callers must refresh it after refilling that list.
     */
    private void initUnitPop() {
        View popLayout = api.getView(activity, R.layout.c_pop_listview);
        popLayout.setPadding(api.dp2px(5.0f), 0, api.dp2px(5.0f), 0);
        popLayout.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        XFixHeightListView listview = (XFixHeightListView) popLayout.findViewById(R.id.poplistview);
        listview.setAdapter(adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_UnitList_searchGood temp = listUnit.get(position);

                // A pick copies the unit's name, id, rate and freight onto the item; the entered
                // quantity is kept and is read in the new unit.
                item.userSelectUnitName = temp.unitName;
                item.userSelectUnitId = temp.unitId;
                item.userSelectUnitRate = temp.unitRate;//更新单位数量
                item.userSelectUnitExpressFee = temp.expressFee;

                // Without a supplier no price rows exist, so the purchase price is left unchanged.
                if (!TextUtils.isEmpty(supplierId)) {
                    updatePurchase(null, AddGoodsItemRightListViewItem_baojia_0_Activity.this.item.userSelectUnitName);
                }
                AddGoodsItemRightListViewItem_baojia_0_Activity.this.updateUICache();
                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        }));

        int w = api.dp2px(90);
        popUnit = api.createPopupWindow(popLayout, w, ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    /**
     * Derives every total from the item. Example: quantity 3 in a unit of rate 12 gives 36 in the
     * minimum unit; freight is 3 × expressFee, so 3 × 1.5 = 4.5.
     */
    private void updateUICache() {
        //选中单位:
        setTextView(R.id.tv_userUnit, item.userSelectUnitName);

        //总数量:
        double totalCount = XNumberUtils.mul(item.userSelectQuantity, item.userSelectUnitRate);
        setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX(totalCount) + minUnitName);

        //配送费: 数量*配送费
        setTextView(R.id.tv_yunfei, XNumberUtils.formatDouble(2, XNumberUtils.mul(item.userSelectQuantity, item.userSelectUnitExpressFee)));

        //总价/采购总价: 时候通过调用isCaiGouModule，来判断的
        if (isCaiGouModule) {
            setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, XNumberUtils.mul(item.userSelectQuantity, item.userSelectPrice)));
        } else {
            setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, XNumberUtils.mul(totalCount, item.dealPrice)));
        }

    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // iv_jian and iv_jia are also registered through setViewNoLimitClick in setView.
        return new int[]{R.id.iv_close, R.id.tv_ok, R.id.layout_unit, R.id.iv_jian, R.id.iv_jia};
    }

    /**
     * Called only after a save. It sends four refresh broadcasts; two of the actions are prefixed
     * with the app name and version code, so receivers must build the same string.
     */
    private void xfinish() {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitChukuRukuOrder);
        finish();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Closing discards the edits: nothing is saved and no broadcast is sent.
            case R.id.iv_close:
                finish();
                break;

            case R.id.iv_jian: {
                // In the managed modes the minus button does not change the number; it opens the
                // same flow as tapping the field.
                if (apii.isBom_Guding(tag, item)) {
                    getBomItems("-");
                    return;
                }
                if (apii.isPici(tag, item)) {
                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(item), null);
                    return;
                }
                if (apii.isWeiyima(tag, item)) {
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, item), 565);
                    return;
                }
                String temp = getStringByEditText(R.id.et_count);
                // An empty field is set to "0" instead of being decremented; the watcher then
                // stores quantity 0.
                if (TextUtils.isEmpty(temp)) {
                    setEditText(R.id.et_count, "0");
                    return;
                }
                double value = Double.valueOf(temp);
                // Steps down by one, never below zero: 2.5 becomes 1.5 and 0.5 becomes 0. A value
                // of 0 is written back unchanged.
                if (value >= 1) {
                    value = XNumberUtils.sub(value, 1);
                } else if (value > 0) {
                    value = 0;
                }
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(value));
            }
            break;
            case R.id.iv_jia: {
                if (apii.isBom_Guding(tag, item)) {
                    getBomItems("+");
                    return;
                }
                if (apii.isPici(tag, item)) {
                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(item), null);
                    return;
                }
                if (apii.isWeiyima(tag, item)) {
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, item), 565);
                    return;
                }
                String temp = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(temp)) {
                    setEditText(R.id.et_count, "0");
                    return;
                }
                double value = Double.valueOf(temp);
                // Adds one only below the limit. From 999998.5 the result is 999999.5, which the
                // count watcher then clamps to 999999.
                if (value < maxLinit) {
                    value = XNumberUtils.add(value, 1);
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(value));
                } else {
                    toast("超出最大限制数");
                }
            }
            break;
            case R.id.layout_unit:
                // Batch and unique-code items cannot change unit; fixed-BOM items can.
                if (apii.isPici(tag, item)) {
                    toast("该商品已开启批次管理.");
                    return;
                }
                if (apii.isWeiyima(tag, item)) {
                    toast("该商品已开启唯一码管理.");
                    return;
                }
                api.hideSoftKeyboard(activity);
                popUnit.showAsDropDown(v, 0, api.dp2px(1));
                break;
            case R.id.tv_ok:
                String str = getStringByEditText(R.id.et_count);
                // This check looks only at the raw text; the branches below act on
                // item.userSelectQuantity, which the watcher keeps in step with it.
                if (TextUtils.isEmpty(str)) {
                    toast("请输入数量");
                    return;
                }
                L.sdk("----item=" + XJsonUtils.obj2String(item));
                // A zero-quantity stocktake line asks for confirmation through pandianDialog
                // instead of saving straight away.
                if ((tag.equals("TAG_Add_New_PanDian") || tag.equals("check")) && item.userSelectQuantity == 0) {
                    pandianDialog.show();
                } else if ((tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao"))
                        && XSharePreferencesUtils.getBoolean("Sp_caigou_notAllowZeroPrice") && item.userSelectPrice == 0) {
                    toast("采购价不允许为0");
                } else {
                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, item, 0);
                    xfinish();
                }

                break;
        }
    }

    /**
     * Fetches the BOM components again on each call. The msg argument says what to do when no
     * component is batch- or unique-code-managed: "-" and "+" step the count like the buttons, and
     * any other value makes the count field editable and focuses it.
     */
    private void getBomItems(final String msg) {
        showLoad();
        apii.bomDetail(activity, item.bomId, null, new XResponseListener2<Response_pandian_bom_detail>() {
            @Override
            public void succeed(Response_pandian_bom_detail bean, Map<String, String> map) {
                hideLoad();
                List<Bean_DataLine_SearchGood2> listBomItem = bean.DataLine;
                if (listBomItem == null || listBomItem.size() == 0) {
                    toast("bom商品明细为空.");
                    return;
                }
                boolean isContainPiciOrWeiyima = false;
                for (Bean_DataLine_SearchGood2 i : listBomItem) {
                    if (apii.isPici(tag, i)
                            || apii.isWeiyima(tag, i)) {
                        isContainPiciOrWeiyima = true;
                        break;
                    }
                }

                // If any component needs batch or unique-code handling, the fresh list is attached
                // and the BOM screen takes over; its result arrives under request code 855.
                if (isContainPiciOrWeiyima) {
                    item.userBomItemList = listBomItem;

                    api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855, tag, null, null, XJsonUtils.obj2String(item), null);

                } else {
                    if ("-".equalsIgnoreCase(msg)) {
                        String temp = getStringByEditText(R.id.et_count);
                        if (TextUtils.isEmpty(temp)) {
                            setEditText(R.id.et_count, "0");
                            return;
                        }
                        double value = Double.valueOf(temp);
                        if (value >= 1) {
                            value = XNumberUtils.sub(value, 1);
                        } else if (value > 0) {
                            value = 0;
                        }
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(value));
                    } else if ("+".equalsIgnoreCase(msg)) {
                        String temp = getStringByEditText(R.id.et_count);
                        if (TextUtils.isEmpty(temp)) {
                            setEditText(R.id.et_count, "0");
                            return;
                        }
                        double value = Double.valueOf(temp);
                        if (value < maxLinit) {
                            value = XNumberUtils.add(value, 1);
                            setEditText(R.id.et_count, XNumberUtils.formatDoubleX(value));
                        } else {
                            toast("超出最大限制数");
                        }

                    } else {
                        // Undoes the lock set in initEditText, so from here on this item's
                        // quantity can be typed directly.
                        getEditText(R.id.et_count).setFocusable(true);
                        getEditText(R.id.et_count).setCursorVisible(true);
                        getEditText(R.id.et_count).setTextIsSelectable(true);
                        getEditText(R.id.et_count).requestFocus();
                    }
                }
            }

            @Override
            public void failed(String code, String reason) {
                hideLoad();
                toast(reason);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade transition is applied after the back press and again in finish, which is the
        // exit path the close and save actions use.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing; each request code reads its result JSON from
        // extra "0".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 855: {
                    //bom
                    String json = data.getStringExtra("0");
                    // The BOM screen returns the whole item, which replaces the current one; later
                    // edits and the save act on this new object.
                    item = XJsonUtils.json2Obj(json, Bean_DataLine_SearchGood2.class);
                    setEditText(R.id.et_count, "" + item.userSelectQuantity);
                    break;
                }
                case 822: {
                    //批次
                    String json = data.getStringExtra("0");
                    // The quantity becomes the sum of the batch quantities, for example 2 + 3.5 =
                    // 5.5.
                    item.batchList = XJsonUtils.jsonToListX(json, BeanPdaPici.class);
                    double totalQty = 0;
                    for (BeanPdaPici i : item.batchList) {
                        totalQty = XNumberUtils.add(totalQty, i.userSelectQuantity);
                    }
                    item.userSelectQuantity = totalQty;
                    setEditText(R.id.et_count, "" + item.userSelectQuantity);
                    break;
                }
                case 565: {
                    //唯一码

                    String json1 = data.getStringExtra("0");
                    // The barcode strings are stored alongside the full code objects, and the
                    // quantity equals the number of codes, so three scanned codes give 3.
                    List<Bean_Items_detail_uniqueCode> list1 = XJsonUtils.jsonToListX(json1, Bean_Items_detail_uniqueCode.class);
                    List<String> list2 = new ArrayList<String>();
                    for (Bean_Items_detail_uniqueCode b : list1) {
                        list2.add(b.barcode);
                    }
                    this.item.uiqCodeList = list2;
                    this.item.barcodeList = list1;


                    /** * 唯一码扫描后，商品列表，数量即时更新 */
                    item.userSelectQuantity = item.uiqCodeList.size();
                    // Writing the count text runs the count watcher, which stores the value and
                    // refreshes the totals.
                    setEditText(R.id.et_count, "" + item.userSelectQuantity);
                    break;
                }

            }
        }
    }

}
