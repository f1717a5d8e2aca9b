/*
 * Confirms an ordering (订货) session before submission and works in one of four modes picked by the
 * intent's "0" extra (tag): plain, mgr, Speed and Speed_mgr. Plain and mgr modes keep the cart on
 * the server: each change (order type, company, warehouse) is posted through apii and then
 * reloaded by getShopCartDetail. The Speed modes keep selections locally through apii's per-tag
 * record list and App.getDingHuoShoppingCart(), and totals come from updateSelectCount. In the mgr
 * modes a company must be chosen first, and checkCompany blocks most actions until it is.
 * Broadcasts from follow-up screens trigger a refresh of the totals and the template label.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.kucun.yaohuo.YaoHuoMoBanListActivity;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoCompanyListActivity;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoWhsListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_dingHuoActivity_spec;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type.Bean_dingHuo_type;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type.Response_get_dinghuo_type;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type.TypeListDingHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Response_getShoppingcartDetailForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Response_getDingHuoMoBan;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_Items_pandianMuban;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagDetailInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_dingHuo_company_info;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_dingHuo_whs_info;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_stock_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DingHuoSelectGoodActivity extends XBaseActivity {
    private TextView tv_price;
    /**
     * Set from totalSelectQuantity in getShopCartDetail or from the local count in
     * updateSelectCount, and checked only by the submit button.
     */
    private boolean canSubmit = false;
    /**
     * When true, the chosen orderTypeId is passed to the goods-list and template requests;
     * otherwise they get null.
     */
    private boolean openOrderType; //是否启用订单类型
    /**
     * Filled only by getCompanyInfo and enforced only in the two mgr tags, on add and submit.
     */
    private boolean requiredWarehouse;//必须选择仓库
    private static final int CODE_TYPE = 10010;
    private static final int CODE_COMPANY = 10011;
    private static final int CODE_SELECT_WHS = 10012;
    /**
     * Cached template list for the current company; null means it is fetched on the next template
     * tap, and a company change resets it.
     */
    private Response_getDingHuoMoBan moBanResponse;
    private String tag;
    private Bean_dingHuo_type orderType;

    @Override
    public int getContentView() {
        return R.layout.a_act_dinghuo_select_good;
    }

    @Override
    public void setView() {
        // Cleared so that a warehouse left over from an earlier session isn't handed to the goods
        // list; it is published again just before navigating.
        App.mgr_whsId = null;
        registerBroadcastReceiver();
        tag = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("确认订货");
        setTextView(R.id.tv_yuangong, LoginManager.getUserName());
        initBottomBar();
        // mgr modes start with an empty saved company and load nothing until the user picks one
        // through layout_company.
        if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag)) {
            XSharePreferencesUtils.saveString("SP_dingHuo_companyId_mgr", "");
            setVisibility(R.id.layout_company, View.VISIBLE);
            setVisibility(R.id.layout_whsName, View.VISIBLE);
        } else if ("TAG_Add_New_DingHuo_Order_Type_Speed".equals(tag)) {
            setVisibility(R.id.layout_company, View.GONE);
            setVisibility(R.id.layout_template, View.VISIBLE);
            // Speed mode orders for the logged-in company, so its info, types and local totals
            // load at once.
            companyId = LoginManager.getCompanyId();
            getCompanyInfo(true);
            getDingHuoType();
            updateSelectCount();
        } else if ("TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
            XSharePreferencesUtils.saveString("SP_dingHuo_companyId_mgr", "");
            setVisibility(R.id.layout_company, View.VISIBLE);
            setVisibility(R.id.layout_whsName, View.VISIBLE);
            setVisibility(R.id.layout_template, View.VISIBLE);
        } else {
            setVisibility(R.id.layout_company, View.GONE);
            getShopCartDetail();
        }
    }

    //初始化底部栏
    private void initBottomBar() {
        View barView = api.getView(activity, R.layout.b_fragment_record_bottombar);
        TextView tv_submit = barView.findViewById(R.id.tv_submit);
        tv_submit.setText("确定");
        tv_submit.setOnClickListener(this);
        tv_price = barView.findViewById(R.id.tv_price);
        layout_xFooterBar.addView(barView);
    }

    //获取购物车详情
    private void getShopCartDetail() {
        showLoad(false);
        apii.getShoppingCartDetailForDinghuo(activity, 1, false, true, null, null,
                companyId, new XResponseListener2<Response_getShoppingcartDetailForDinghuo>() {
                    @Override
                    public void succeed(Response_getShoppingcartDetailForDinghuo result, Map<String, String> headers) {
                        hideLoad();
                        // A null data block leaves the screen, canSubmit and the order type
                        // untouched.
                        if (result.data == null) return;
                        // The server's saved order type and warehouse overwrite local state,
                        // including resetting them to null, so the screen always mirrors the
                        // server cart after a reload.
                        if (result.data.orderType != null) {
                            orderType = result.data.orderType;
                            setTextView(R.id.tv_type, orderType.orderDocTypeName);
                        } else {
                            orderType = null;
                            setTextView(R.id.tv_type, "");
                        }
                        if (result.data.stockInfo != null) {
                            whsId = result.data.stockInfo.whsId;
                            setTextView(R.id.tv_whsName, result.data.stockInfo.whsName);
                        } else {
                            whsId = null;
                            setTextView(R.id.tv_whsName, null);
                        }
                        if (result.data.cartCompanyInfo != null) {
                            setTextView(R.id.tv_company, result.data.cartCompanyInfo.companyName);
                        }

                        openOrderType = result.data.openOrderType;
                        // The paid amount is shown with two decimals in both the footer and the
                        // summary row.
                        String price = XNumberUtils.formatDoubleXX(2, result.data.itemsAmountActuallyPaid);
                        tv_price.setText(price);
                        setTextView(R.id.tv_money, price);
                        setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(result.data.totalSelectQuantity));
                        canSubmit = result.data.totalSelectQuantity > 0;
                        // Chained after the cart so orderType is already known; a default type is
                        // only applied when the cart carries none.
                        getDingHuoType();
                    }

                    @Override
                    public void failed(String failCode, String failMsg) {
                        // Clearing companyId makes checkCompany block the mgr modes until a
                        // company is picked again.
                        companyId = null;
                        hideLoad();
                        toast(failMsg);
                    }
                });
    }

    private void getDingHuoType() {
        showLoad();
        apii.getDingHuoType(activity, companyId, new XResponseListener2<Response_get_dinghuo_type>() {
            @Override
            public void succeed(Response_get_dinghuo_type result, Map<String, String> headers) {
                hideLoad();
                // An empty result keeps the previous typeList, so the type picker still gets the
                // last loaded list.
                if (result.data == null || result.data.size() <= 0) return;
                typeList = result.data;
                if (orderType == null) {
                    // Picks the first entry flagged isDef; if none is flagged, orderType stays
                    // null and adding goods is refused until the user picks a type.
                    for (Bean_dingHuo_type xItem : typeList) {
                        if (xItem.isDef) {
                            selectDingHuoType(xItem);
                            break;
                        }
                    }
                }
            }

            @Override
            public void failed(String failCode, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    private void getCompanyInfo(boolean showLoad) {
        apii.dinghuoshangInfo_forGongHuoGuanLi(activity, companyId, showLoad, new XResponseListener<Response_dinghuoshang>() {
            @Override
            public void succeed(Response_dinghuoshang data) {
                // The company response is also kept in the shared cart for other screens, and the
                // multi-line flag goes to preferences.
                App.getDingHuoShoppingCart().companyInfo = data;
                openOrderType = data.openOrderType;
                requiredWarehouse = data.requiredWarehouse;
                XSharePreferencesUtils.saveBoolean("SP_sameSpecMultipleLineEnable", data.sameSpecMultipleLineEnable);
                setVisibility(R.id.whs_isMust, data.requiredWarehouse ? View.VISIBLE : View.GONE);
                // Speed_mgr has no server cart holding a warehouse, so the company's default
                // warehouse is applied locally.
                if ("TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
                    doSelectDingHuoWhs_speed(data.defWhsId, data.defWhsName);
                }
            }

            @Override
            public void failed(int code, String failMessage) {
                toast(failMessage);
            }
        });
    }

    //选择商品后更新底部选择的数量和金额信息
    private void updateSelectCount() {
        // Sums the local selections for this tag. A specType 0 item counts its own quantity; any
        // other item counts only its xGGiList children. Example: a plain item with quantity 2 and
        // unit total 10, plus a spec item whose children have 1 at 5 and 3 at 15, gives num 6 and
        // amount 30.
        List<Bean_DataLine_SearchGood2> xItemList_good = apii.getUserSelectRecordList_GHGL2(tag);
        // No list returns early and leaves canSubmit as it was.
        if (xItemList_good == null) return;
        double total_amount = 0;
        double num = 0;
        for (Bean_DataLine_SearchGood2 xItem : xItemList_good) {
            if (xItem.specType == 0) {
                num += xItem.userSelectQuantity;
                total_amount += xItem.getUnitTotalPrice();
                continue;
            }
            for (Bean_DataLine_SearchGood2 xItem2 : xItem.xGGiList) {
                num += xItem2.userSelectQuantity;
                total_amount += xItem2.getUnitTotalPrice();
            }
        }
        setTextView(R.id.tv_money, XNumberUtils.formatDoubleX(total_amount));
        setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(total_amount));
        setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(num));
        canSubmit = num > 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_add, R.id.layout_type,
                R.id.layout_company, R.id.layout_template, R.id.layout_whsName,
                R.id.ll_orderDetail};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.iv_add:
                // Add goods requires a company (mgr modes), an order type, and a warehouse when
                // the company demands one.
                if (checkCompany()) return;
                if (orderType == null) {
                    toast("请先选择订单类型");
                    return;
                }
                if (("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) ||
                        "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag))
                        && requiredWarehouse && TextUtils.isEmpty(whsId)) {
                    toast("发货仓不能为空！");
                    return;
                }
                // The goods list reads the warehouse from this static field rather than from the
                // intent.
                App.mgr_whsId = whsId;
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag, openOrderType ? orderType.orderTypeId : null);
                break;
            case R.id.layout_type:
                if (checkCompany()) return;
                // The type list travels as JSON together with the current id so the picker can
                // mark the selection; before the first load it is an empty list.
                api.startActivityForResultSerializable(activity, TypeListDingHuoActivity.class, CODE_TYPE, XJsonUtils.obj2String(typeList), orderType != null ? orderType.orderTypeId : null);
                break;
            case R.id.layout_company:
                api.startActivityForResultSerializable(activity, DingHuoCompanyListActivity.class, CODE_COMPANY, companyId);
                break;
            case R.id.layout_whsName:
                if (checkCompany()) return;
                api.startActivityForResultSerializable(activity, DingHuoWhsListActivity.class, CODE_SELECT_WHS, whsId);
                break;
            case R.id.layout_template:
                if (checkCompany()) return;
                if (orderType == null) {
                    toast("请先选择订单类型");
                    return;
                }
                // The first tap fetches the templates; later taps reuse the cache. Exactly one
                // template loads its goods directly, and zero or several open the template list
                // screen.
                if (moBanResponse == null) {
                    getDingHuoMoBanList();
                } else {
                    if (moBanResponse.data.content == null || moBanResponse.data.content.size() != 1) {
                        api.startActivitySerializable(activity, YaoHuoMoBanListActivity.class, false,
                                tag, openOrderType ? orderType.orderTypeId : null, XJsonUtils.obj2String(moBanResponse));
                    } else {
                        getDingHuoTemplateDetailV2(moBanResponse.data.content.get(0).id, moBanResponse.data.content.get(0).name);
                    }
                }
                break;
            case R.id.ll_orderDetail:
                if (checkCompany()) return;
                // Speed modes show the local spec record list; the other modes show the cart-based
                // record list.
                if ("TAG_Add_New_DingHuo_Order_Type_Speed".equals(tag) ||
                        "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
                    startActivityWithAnim(UserSelectRecordList_dingHuoActivity_spec.class, false, tag);
                } else {
                    startActivityWithAnim(UserSelectRecordList_DingHuoActivity.class, false, tag);
                }
                break;
            case R.id.tv_submit:
                if (checkCompany()) return;
                // canSubmit reflects the latest reload or recount, so a zero quantity blocks
                // submission.
                if (!canSubmit) {
                    toast("请先选择商品再提交");
                    return;
                }
                if (("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) ||
                        "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag))
                        && requiredWarehouse && TextUtils.isEmpty(whsId)) {
                    toast("发货仓不能为空！");
                    return;
                }
                App.mgr_whsId = whsId;
                // Unlike adding goods, submission passes the type id whenever one is chosen,
                // whatever openOrderType says.
                startActivityWithAnim(SubmitDingHuoOrderActivity.class, false, tag, orderType != null ? orderType.orderTypeId : null);
                break;
        }
    }

    private void getDingHuoMoBanList() {
        showLoad(false);
        apii.getDingHuoMoBanList(activity, 1, "DH", companyId, new XResponseListener2<Response_getDingHuoMoBan>() {
            @Override
            public void succeed(Response_getDingHuoMoBan result, Map<String, String> map) {
                hideLoad();
                // A response without data is not cached, so the next tap asks the server again.
                if (result == null || result.data == null) {
                    toast("暂无模板数据");
                    return;
                }
                List<Bean_Items_pandianMuban> content = result.data.content;
                // Cached before branching so repeated taps skip the request.
                moBanResponse = result;
                if (content == null || content.size() != 1) {
                    api.startActivitySerializable(activity, YaoHuoMoBanListActivity.class, false,
                            tag, openOrderType ? orderType.orderTypeId : null, XJsonUtils.obj2String(result));
                } else {
                    getDingHuoTemplateDetailV2(content.get(0).id, content.get(0).name);
                }
            }

            @Override
            public void failed(String failCode, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    private void getDingHuoTemplateDetailV2(String moBanId, String moBanName) {
        showLoad(false);
        // Page 0 with size 9999 fetches the whole template in one request.
        apii.getDingHuoTemplateDetailV2(activity, moBanId, companyId, openOrderType ? orderType.orderTypeId : null, null, 0, 9999,
                new XResponseListener2<Response_goodPriceTagDetailInfo>() {
                    @Override
                    public void succeed(Response_goodPriceTagDetailInfo xResult, Map<String, String> headers) {
                        if (xResult == null || xResult.data == null) {
                            hideLoad();
                            return;
                        }
                        // The check comes before the delete, so an empty template leaves the
                        // current selections in place.
                        if (xResult.data.content == null || xResult.data.content.size() == 0) {
                            hideLoad();
                            toast("该模板暂无商品");
                            return;
                        }
                        // Loading a template replaces, rather than merges with, whatever was
                        // selected for this tag.
                        apii.delAllUserSelectGHGL_forRecordList(tag);
                        for (Bean_DataLine_SearchGood2 xItem : xResult.data.content) {
                            xItem.userSelectUnitName = xItem.unitName;
                            xItem.userSelectUnitId = xItem.unitId;
                            // A unit rate of 0 is stored as 1 so the quantity-to-base-unit
                            // conversion doesn't zero out.
                            xItem.userSelectUnitRate = xItem.unitRate == 0 ? 1 : xItem.unitRate;
                            // Items start at quantity 0; the user sets the quantities on the
                            // record-list screen that opens next.
                            xItem.userSelectQuantity = 0;
                            xItem.dealPrice = xItem.salePrice;
                            xItem.imageUrl = xItem.imageUrlFull;
                            xItem.userTagIsContainZero = true;
                            // Uses the provider flagged def if there is one, otherwise the first
                            // one; an empty or null list leaves currentLogistics unset.
                            if (xItem.logisticsItemProviders != null && xItem.logisticsItemProviders.size() > 0) {
                                boolean isSelect = false;
                                for (Bean_wuliushang wuliushang : xItem.logisticsItemProviders) {
                                    if (wuliushang.def) {
                                        isSelect = true;
                                        xItem.currentLogistics = wuliushang;
                                        break;
                                    }
                                }
                                if (!isSelect) xItem.currentLogistics = xItem.logisticsItemProviders.get(0);
                            }
                            apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, xItem, 0);
                        }
                        hideLoad();
                        setTextView(R.id.tv_template, moBanName);
                        api.startActivitySerializable(activity, UserSelectRecordList_dingHuoActivity_spec.class, false, tag);
                    }

                    @Override
                    public void failed(String failCode, String failMsg) {
                        hideLoad();
                        toast(failMsg);
                    }
                });
    }

    //主体客户不可为空
    private boolean checkCompany() {
        // Returns true to mean "blocked" (after a toast); only the mgr tags require a company, so
        // the other modes never block here.
        if (("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) ||
                "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) && TextUtils.isEmpty(companyId)) {
            toast("请先选择商户");
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every picker returns its choice as a serializable "0" extra; a cancelled or empty result
        // is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CODE_TYPE) {
                Bean_dingHuo_type dingHuo_type = (Bean_dingHuo_type) data.getSerializableExtra("0");
                if (dingHuo_type == null) return;
                selectDingHuoType(dingHuo_type);
            } else if (requestCode == CODE_COMPANY) {
                Bean_dingHuo_company_info companyInfo = (Bean_dingHuo_company_info) data.getSerializableExtra("0");
                if (companyInfo == null) return;
                companyId = companyInfo.companyId;
                // Templates are fetched per company, so the cache must be dropped when the company
                // changes.
                moBanResponse = null;
                // The chosen company is persisted under the same key that setView clears on entry.
                XSharePreferencesUtils.saveString("SP_dingHuo_companyId_mgr", companyInfo.companyId);
                doSwitchDingHuoCompany(companyInfo);
            } else if (requestCode == CODE_SELECT_WHS) {
                Bean_dingHuo_whs_info whs_info = (Bean_dingHuo_whs_info) data.getSerializableExtra("0");
                if (whs_info == null) return;
                doSelectDingHuoWhs(whs_info.WhsID, whs_info.WhsName);
            }
        }
    }

    /**
     * Holds the last loaded order types; it is sent as JSON to the type picker.
     */
    private List<Bean_dingHuo_type> typeList = new ArrayList<>();

    private void selectDingHuoType(Bean_dingHuo_type dingHuo_type) {
        // Speed modes change the type locally. Switching to a type with a different codeId wipes
        // the local selections, since those goods were picked under the old type.
        if ("TAG_Add_New_DingHuo_Order_Type_Speed".equals(tag) ||
                "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
            if (orderType != null && !orderType.codeId.equals(dingHuo_type.codeId)) {
                apii.delAllUserSelectGHGL_forRecordList(tag);
            }
            // Recounts after a possible wipe so the totals and canSubmit drop to zero.
            updateSelectCount();
            orderType = dingHuo_type.initData();
            // The template label is cleared because the template goods may no longer apply to the
            // new type.
            setTextView(R.id.tv_template, "");
            setTextView(R.id.tv_type, dingHuo_type.orderTypeName);
            App.getDingHuoShoppingCart().orderType = orderType;
            return;
        }
        showLoad();
        // Non-Speed modes store the type on the server and then reload the cart, which sets
        // orderType from the response.
        apii.selectDingHuoType(
                activity, dingHuo_type.orderTypeId, companyId,
                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam result, Map<String, String> headers) {
                        hideLoad();
                        getShopCartDetail();
                    }

                    @Override
                    public void failed(String failCode, String failMsg) {
                        hideLoad();
                        toast(failMsg);
                    }
                });
    }

    private void doSwitchDingHuoCompany(Bean_dingHuo_company_info companyInfo) {
        if ("TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
            // When the shared cart belongs to another company it is discarded, so goods picked for
            // one company aren't carried into another.
            if (!TextUtils.isEmpty(App.getDingHuoShoppingCart().companyId) && !companyId.equals(App.getDingHuoShoppingCart().companyId))
                App.dingHuoShoppingCart = null;
            App.getDingHuoShoppingCart().companyId = companyId;
            setTextView(R.id.tv_company, companyInfo.companyName);
        }
        showLoad();
        apii.doSwitchDingHuoCompany(activity, companyInfo.companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam xResult, Map<String, String> headers) {
                // Speed_mgr reloads the company settings (which also apply the default warehouse)
                // and the types; the other modes reload the server cart instead.
                if ("TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
                    getCompanyInfo(true);
                    getDingHuoType();
                } else {
                    hideLoad();
                    getCompanyInfo(false);
                    getShopCartDetail();
                }
            }

            @Override
            public void failed(String failCode, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    private String companyId;

    private String whsId;

    /**
     * Local warehouse selection for Speed_mgr: it writes to the shared cart, the whsId field and
     * the label, with no server call. A missing stockInfo is created first.
     */
    private void doSelectDingHuoWhs_speed(String whsId, String whsName) {
        if (App.getDingHuoShoppingCart().stockInfo == null)
            App.getDingHuoShoppingCart().stockInfo = new Bean_stock_info();
        App.getDingHuoShoppingCart().stockInfo.whsId = whsId;
        App.getDingHuoShoppingCart().stockInfo.whsName = whsName;
        this.whsId = whsId;
        setTextView(R.id.tv_whsName, whsName);
    }

    /**
     * Other modes post the warehouse to the server, and the cart reload then sets whsId from
     * stockInfo.
     */
    private void doSelectDingHuoWhs(String whsId, final String whsName) {
        if ("TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
            doSelectDingHuoWhs_speed(whsId, whsName);
            return;
        }
        showLoad();
        apii.selectDingHuoWhs(activity, whsId, whsName, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam xResult, Map<String, String> headers) {
                hideLoad();
                getShopCartDetail();
            }

            @Override
            public void failed(String failCode, String failMsg) {
                hideLoad();
                toast(failMsg);
            }
        });
    }

    //广播
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            } else if (action.equals(App.BroadcastReceiver_Action_update_dinghuo_submit_2)) {
                if ("TAG_Add_New_DingHuo_Order_Type_Speed".equals(tag) ||
                        "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
                    updateSelectCount();
                } else {
                    getShopCartDetail();
                }
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_dinghuo_template)) {
                String saleName = intent.getStringExtra("0");
                // An empty name keeps the current template label.
                if (!TextUtils.isEmpty(saleName)) {
                    setTextView(R.id.tv_template, saleName);
                }
            }
        }
    };

    /**
     * 注册广播接收者
     */
    public void registerBroadcastReceiver() {
        // Both actions must be listed here or the receiver ignores them; it is registered in
        // setView and unregistered in onDestroy.
        api.registerBroadcastReceiver(myBroadcastReceiver,
                App.BroadcastReceiver_Action_update_dinghuo_submit_2,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_dinghuo_template);
    }

    /**
     * 注销广播
     */
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in setView so broadcasts stop reaching a destroyed
        // screen.
        unregisterReceiver();
    }
}
