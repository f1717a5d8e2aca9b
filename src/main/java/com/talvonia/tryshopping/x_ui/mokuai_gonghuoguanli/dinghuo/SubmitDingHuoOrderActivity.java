package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_couponList_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Attrs_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Address_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_cartInvoiceHeader_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_jifen_dikou;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dingHuo_deliveryDate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_delivery;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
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

public class SubmitDingHuoOrderActivity extends XBaseActivity {
    private static final int CODE_SELECT_SALE_STAFF = 10013;
    private static final int CODE_SWITCH_DELIVERY = 10010;
    private static final int IS_SPLIT_DELIVERY_CODE = 10011;
    private static final int WULIU_SHANG_CODE = 10012;
    private static final int CODE_ORDER_ATTR_REMARK = 10014;
    private static final int CODE_ORDER_ATTR_OBJECT = 10015;
    private String tag;//链接过来
    private boolean isSpeedDingHuo;//是否是极速订货 买家极速 or 管理员极速订货
    private String dingHuoDetailType;
    private boolean isChangeOrder;
    private String orderId;
    private List<Bean_dingHuo_deliveryDate_info> deliveryDates;
    private List<Bean_dinghuo_delivery> deliveryInfos;
    private boolean isShowLogistics;
    private boolean isRequiredLogistics;
    private String invoiceHeaderId;//发票id
    private List<Bean_DataLine_kaipiaoList> invoiceHeaderInfos;
    Bean_cartInvoiceHeader_dinghuo cartInvoiceHeader;

    //极速
    private List<Bean_DataLine_SearchGood2> speedList = new ArrayList<>();
    private List<Bean_DataLine_SearchGood2> originalGoodList;

    private boolean isShowGoodItemPrice;
    private String companyId;

    String expectedDate = "";
    String expectDeliveryDate = "";

    // 物流配送方式
    String deliveryMode = "";
    String deliveryModeName = "";

    // 承运商
    String expectLogisticsProviderCode = "";
    String expectLogisticsProviderName = "";
    String expectLogisticsProviderId = "";

    private List<Bean_gwc_attr> list_orderAttr = new ArrayList<>();
    private List<Bean_wuliushang> list_logistics = new ArrayList<>();
    private X1Adapter_ListView adapter_orderAttr;
    Bean_gwc_attr currentSelectitem;

    X1Adapter_ListView adapter_listview_HGGoods;
    X1Adapter_ListView adapter_listview_giftGoods;
    X1Adapter_ListView adapter_listview_ytGoods;

    Bean_Data_shoppingcartDetail currentGWCData;

    private String canChangeTime;
    private String canPayTime;
    private boolean allowedZeroPay;
    private boolean isDraftOrder;
    private boolean isExpeditedDelivery;
    private double plusUrgentExpressFeeAmount;
    private double totalExpressFee;
    private double totalMoney;
    private double totalPayMoney;
    int isB2bFreight;
    int needPay;
    private String salesmanId;
    private AlertDialog submitDialog;
    private AlertDialog submitDialog0;
    private AlertDialog submitDialog_choudan;
    AlertDialog jifenDialog;

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(App.BroadcastReceiver_Action_update_dinghuo_submit_2)) {
                if (isSpeedDingHuo) {
                    updateSelectGood(true);
                } else {
                    querenShopcart(false);
                }
            } else if (action.equals(App.BroadcastReceiver_Action_dinghuo_add_promotionPlan)) {
                addShopCartPromotion();
            }
        }
    };

    @Override
    public void setView() {
        registerBroadcastReceiver();
        initIntent(getIntent());

        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        setXTitleBar_CenterText("订单确认");

        // These three tags mark speed ordering: the cart comes from the App-wide speed cart, and
        // the integral, coupon, order-discount, gift and plan sections stay hidden.
        if ("TAG_Add_New_DingHuo_Order_Speed".equals(tag)
                || "TAG_Add_New_DingHuo_Order_Type_Speed".equals(tag)
                || "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {//极速

            isSpeedDingHuo = true;
            dingHuoShoppingCart = App.getDingHuoShoppingCart();
            // Address and extra attributes from a detail response are applied once only, and
            // detailResStr is then set to null so a later opening starts from the cart alone.
            if(!TextUtils.isEmpty(dingHuoShoppingCart.detailResStr)){
                Response_dinghuoOrderDetail response_detail = XJsonUtils.json2Obj(
                        dingHuoShoppingCart.detailResStr,
                        Response_dinghuoOrderDetail.class);
                // A detail without orderInfo leaves the address id empty rather than null.
                detailSelectAddressId = response_detail.orderInfo !=null?response_detail.orderInfo.addressId:"";
                detailSelectAttrs = response_detail.attrs;
                dingHuoShoppingCart.detailResStr = null;
            }
            // Replaces the order type id read from the intent; it becomes null, not "", when the
            // cart has no order type.
            orderTypeId = dingHuoShoppingCart.orderType!=null?dingHuoShoppingCart.orderType.orderTypeId:null;

            setVisibility(R.id.ll_integral, View.GONE);
            setVisibility(R.id.layout_youhuiquan, View.GONE);
            setVisibility(R.id.layout_order_youhui, View.GONE);

            setVisibility(R.id.layout_giftList, View.GONE);

            setVisibility(R.id.ll_plans, View.GONE);

            // Manager variants always show prices and order for the company id saved under
            // SP_dingHuo_companyId_mgr, not the logged-in company.
            if ("TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {//买家极速不能看到商品的成本价
                isShowGoodItemPrice = true;
                companyId = XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
            } else {
                companyId = LoginManager.getCompanyId();
            }

        } else {
            if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag)) {
                isShowGoodItemPrice = true;
                companyId = XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
            } else {
                companyId = LoginManager.getCompanyId();
            }

            // The integral popup is built only outside speed mode, so popJifen stays null in speed
            // mode.
            initJifenPop();
        }

        // Logistics is shown unless disabled and optional unless enabled.
        isShowLogistics = XSharePreferencesUtils.getBoolean("SP_isShowDingHuoLogistics", true);
        isRequiredLogistics = XSharePreferencesUtils.getBoolean("SP_isRequiredDingHuoLogistics", false);

        setVisibility(R.id.layout_logistics, isShowLogistics ? View.VISIBLE : View.GONE);
        setVisibility(R.id.logistics_asterisk, isRequiredLogistics ? View.VISIBLE : View.GONE);

        // Views, the footer bar and dialogs are set up before getDataInfo, because its responses
        // write into them.
        initSwitch();
        initBottomBar();
        initOrderAttrList();
        initAlertDialog();

        getDataInfo();

    }

    private boolean isSplitDelivery;
    private boolean isOpenSplitDelivery;
    private boolean isOpenLogistics;
    private boolean isChooseDeliveryDate;//是否选择了期望到货日期

    // 初始化Intent传递的数据
    private void initIntent(Intent intent){
        // Extras use the keys "0" (tag), "1" (order type id) and "2" (detail type); a missing or
        // empty type id becomes "".
        tag = intent.getStringExtra("0");
        String zOrderTypeId = intent.getStringExtra("1");
        orderTypeId = TextUtils.isEmpty(zOrderTypeId)?"":zOrderTypeId;

        dingHuoDetailType = intent.getStringExtra("2");
        // Change-order mode stores the original goods flat: a specType 0 item is kept as it is,
        // and any other item is replaced by its xGGiList entries. A null stored list gives an
        // empty list.
        if("极速版改单".equals(dingHuoDetailType)) {
            isChangeOrder = true;
            originalGoodList = new ArrayList<>();

            List<Bean_DataLine_SearchGood2> tempList =
                    apii.getUserSelectRecordList_GHGL2("TAG_DingHuo_Order_Detail_Change");
            if (tempList != null) {
                for (Bean_DataLine_SearchGood2 data : tempList) {
                    if (data.specType == 0)
                        originalGoodList.add(data);
                    else
                        originalGoodList.addAll(data.xGGiList);
                }
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The intent is parsed again, but isChangeOrder and originalGoodList keep their values
        // unless the new detail type sets them.
        initIntent(intent);

        String newTag = intent.getStringExtra("0");
        // Opening again from order-detail change hides the draft button and takes the cart again
        // before reloading.
        if("TAG_DingHuo_Order_Detail_Change".equals(newTag)){
            if(tv_saveTemp!=null) tv_saveTemp.setVisibility(View.GONE);
            dingHuoShoppingCart = App.getDingHuoShoppingCart();
        }

        getDataInfo();

    }

    private Switch sw_expeditedDelivery;//加急开关
    private Switch sw_integral;//积分抵扣开关
    // 当前地址
    Bean_Address_dinghuo address;
    boolean openExpressFee;
    private String detailSelectAddressId;// 详情 传递地址
    private List<Bean_Attrs_dinghuo> detailSelectAttrs;// 详情传递extroeArrts

    private boolean enableExpectedDays;
    private boolean allowChangeDeliveryDate;
    private boolean enableItemLogisticsSet;

    private boolean chooseSaleMan;//是否选择导购
    private boolean openChangeAddress;//是否转变地址

    private double jifenDikouMoney;

    private void initSwitch(){
        sw_expeditedDelivery = (Switch) getItemView(R.id.sw_expeditedDelivery);
        // Android also runs these listeners on a programmatic setChecked, so changing a switch in
        // code sends the same request as a tap.
        sw_expeditedDelivery.setOnCheckedChangeListener((buttonView, isChecked) ->
                doExpeditedDelivery(isChecked));

        sw_integral = (Switch) getItemView(R.id.sw_integral);
        sw_integral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean updateDeductAmount) {
                // Switching integral deduction off sends an amount of 0; switching it on sends the
                // full jifenDikouMoney.
                final double jifen = updateDeductAmount ? jifenDikouMoney : 0;
                updateDinghuoShopCartDeductAmount(jifen, updateDeductAmount);
            }
        });
    }

    private TextView tv_price;
    private TextView tv_saveTemp;
    private void initBottomBar() {
        View view = api.getView(activity, R.layout.b_fragment_record_bottombar);

        tv_price = (TextView) view.findViewById(R.id.tv_price);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        tv_saveTemp = (TextView) view.findViewById(R.id.tv_saveTemp);
        // The draft button is decided only for new non-manager orders and needs the
        // b2b:group:order:draft3 permission; otherwise its layout visibility is kept. The click
        // listener is attached in every case.
        if(!isChangeOrder && !"TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) &&
                !"TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag) ){
            tv_saveTemp.setVisibility(Utils.funs("b2b:group:order:draft3")?View.VISIBLE:View.GONE);
        }
        tv_saveTemp.setOnClickListener(this);

        layout_xFooterBar.addView(view);
    }

    private void initOrderAttrList() {
        XFixHeightListView listView_orderAttr = (XFixHeightListView) findViewById(R.id.listView_orderAttr);
        listView_orderAttr.setDividerHeight(0);

        adapter_orderAttr = new X1Adapter_ListView(R.layout.d_listview_item_attr1, list_orderAttr, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Kept so the result handler knows which attribute to write the returned value
                // into.
                currentSelectitem = list_orderAttr.get(position);
                // valueType 0 is free text, 1 is a choice from contentArr, 2 opens guide selection
                // only when content is "staff" (any case), and 3 is a custom object list; other
                // types do nothing on click.
                if (currentSelectitem.valueType == 0)
                    api.startActivityForResultSerializable(activity, RemarkActivity.class,
                            CODE_ORDER_ATTR_REMARK, currentSelectitem.alias, currentSelectitem.value, "请输入属性值");
                else if (currentSelectitem.valueType == 1)
                    api.startActivityForResultSerializable(activity, AttrValueActivity.class,
                            200,
                            currentSelectitem.alias, currentSelectitem.value, XJsonUtils.obj2String(currentSelectitem.contentArr));
                else if (currentSelectitem.valueType == 2) {
                    if ("staff".equalsIgnoreCase(currentSelectitem.content)) {
                        api.startActivityForResultSerializable(activity, SelectGuideActivity.class,
                                300, currentSelectitem.value, null, null, companyId);
                    }
                } else if (currentSelectitem.valueType == 3) {
                    api.startActivityForResultSerializable(activity, CustomObjectListActivity.class,
                            CODE_ORDER_ATTR_OBJECT, currentSelectitem.value, currentSelectitem.alias, currentSelectitem.attrId);
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_gwc_attr attr = list_orderAttr.get(position);

                // INVISIBLE rather than GONE keeps the names of optional and required rows
                // aligned.
                if (attr.isRequired == 0)
                    holder.setVisibility(R.id.tv_bixu, View.INVISIBLE);
                else
                    holder.setVisibility(R.id.tv_bixu, View.VISIBLE);

                holder.setTextView(R.id.tv_name, attr.alias);
                holder.setTextView(R.id.tv_value, attr.value);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listView_orderAttr.setAdapter(adapter_orderAttr);
    }


    X1Adapter_ListView adapterJifen;
    PopupWindow popJifen;
    List<String> listjifen = new ArrayList<>();

    private void initJifenPop() {
        ListView listView = new ListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapterJifen = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listjifen,
                null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // The chosen entry is a point count held as text; it is converted to money using
                // the deduction ratio. For example, 200 points at 1 per 100 points gives 200 * 1 /
                // 100 = 2.0.
                popJifen.dismiss();
                double thisIntegral = Double.parseDouble(listjifen.get(position));
                double price = thisIntegral * deductInfo.amountCardinalNumber
                        / deductInfo.integralCardinalNumber;
                // Unlike the switch, a choice from the list passes false as the second argument.
                updateDinghuoShopCartDeductAmount(price, false);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listjifen.get(position));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listView.setAdapter(adapterJifen);

        // Width 90dp and a fully transparent background.
        popJifen = api.createPopupWindow(listView, api.dp2px(90), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")),
                true,
                true);
    }

    Bean_jifen_dikou deductInfo;// 扣款或赠送积分设置信息
    private boolean openOrderType;// 是否自定义 订单类型
    private String orderTypeId;// 订单类型

    double orderYouhuiMoney;
    private String errorMsg;//错误描述
    private boolean canSubmitOrder = true;//是否能提交订单
    private Bean_Data_shoppingcartDetail dingHuoShoppingCart;
    AlertDialog kucunDialog;

    private void getDataInfo(){
        // Speed ordering skips coupons and loads company info right away. In change-order mode it
        // then fetches the change-time limits, otherwise the pay-time limits.
        if (isSpeedDingHuo) {
            showLoad(false);
            getCompanyInfo(true,false);
            if (isChangeOrder)
                getDingHuoChangeOrderTime();
            else
                getDingHuoPayTime();
        } else {
            orderYouhuiquan();
        }
    }

    private void orderYouhuiquan() {
        showLoad();
        // Coupons are applied automatically first, then listed, so the count shown includes the
        // ones just used. Company info and pay time load only after both calls succeed.
        apii.autoUsingCouponForDinghuo(activity, companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response_succeed,Map<String,String> params) {
                apii.couponListForDinghuo(activity,new XResponseListener2<Response_couponList_dinghuo>() {
                    @Override
                    public void succeed(Response_couponList_dinghuo response_succeed,Map<String,String> params) {
                        List data = response_succeed.data;
                        // A null or empty coupon list hides the coupon row; otherwise the row
                        // shows the count, e.g. "3张可用".
                        if (data == null || data.size() == 0) {
                            setVisibility(R.id.layout_youhuiquan, View.GONE);
                        } else {
                            setVisibility(R.id.layout_youhuiquan, View.VISIBLE);
                            setTextView(R.id.tv_yhq_count, data.size() + "张可用");
                        }
                        getCompanyInfo(false,false);
                        getDingHuoPayTime();
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        // Any failure in the chain stops it here, and company info and pay time
                        // are not loaded.
                        hideLoad();
                        toast(errorMessage);
                    }
                });
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }
}
