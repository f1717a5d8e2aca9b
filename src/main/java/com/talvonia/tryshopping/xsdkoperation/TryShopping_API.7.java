package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.place.GoodsDetailRequest;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_itemPlan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_itemPlan;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Request_cunhuoItemPici;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Request_cunhuoItemUUID;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuoItemPici;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuoItemUUID;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_addOrderGiftItem;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_orderGiftList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_orderTuiHuo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_addOrderGiftItem;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_orderGiftList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_orderTuiHuo;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Request_mediaPromotionDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Request_mediaPromotionList;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Response_mediaPromotionDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Response_mediaPromotionList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_ChongZhiGift2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Request_add_jifen_good;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Request_jifen_good;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_add_jifen_good;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_jifen_good;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Request_quanyiCZ;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Request_quanyiMXList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Request_quanyiMoneyList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Response_quanyiCZ;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Response_quanyiMXList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Response_quanyiMoneyList;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.save_lingqian.Request_saveLingQian;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.save_lingqian.Response_saveLingQian;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.Request_SaleInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.Response_SaleInfo;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * 订单详情 TuiHuo
     */
    public void ordertuiHuo(final Activity _this, String orderNo, String payType, String refundReason, String remark, int refundWay, String cardNo, String storeLocationId, String storeLocationName, final XResponseListener<Response_orderTuiHuo> listener) {
        // Sends the return as a direct cancel of the order identified by orderNo. The refund
        // fields are passed through without checks here.
        String url = getXServerUrl2() + "/retail/app/Business/Order/directlyCancel";
        Request_orderTuiHuo request = new Request_orderTuiHuo();
        request.orderNo = orderNo;
        request.payType = payType;
        request.refundReason = refundReason;
        request.remark = remark;
        request.refundWay = refundWay;
        request.cardNo = cardNo;
        request.storeLocationId = storeLocationId;
        request.storeLocationName = storeLocationName;
        // The listener is final because the anonymous callback captures it. Success and failure
        // are forwarded unchanged, with the error code as an int.
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_orderTuiHuo>(_this, Response_orderTuiHuo.class) {
            @Override
            public void succeed(Response_orderTuiHuo response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }

    /**
     * 商品详情 查询 商品详情
     */
    public void goodItemDetail(final Activity _this, String itemId, String isShopCart, String sourceType, final XResponseListener2<GoodsDetailResponse> listener) {
        String url = getXServerUrl2() + "/product-front/app/Product/GetProductDetail";
        GoodsDetailRequest query = new GoodsDetailRequest();
        query.itemId = itemId;
        query.isShopCart = isShopCart;
        query.sourceType = sourceType;
        // Unlike most calls here, this one passes the Android UUID where the others pass the
        // request class's simple name. It also uses the OkHttp path, whose callback reports
        // response headers and a String error code.
        requestJsonByOkHttpPost(_this, api.getAndroid_UUID(), url, query, new HandlerResponse_CallBack_TryShopping2<GoodsDetailResponse>(_this, GoodsDetailResponse.class) {
            @Override
            public void succeed(GoodsDetailResponse response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String errorStr) {
                listener.failed(code, errorStr);
            }
        });
    }


    /**
     * 查询 商品促销方案
     */
    public void searchItemPlan(final Activity _this, String itemId, final XResponseListener2<Response_itemPlan> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/findItemPromotionPlan";
        Request_itemPlan query = new Request_itemPlan();
        query.itemId = itemId;
        // Same request style as goodItemDetail: the Android UUID goes as the second argument, and
        // headers are forwarded on success.
        requestJsonByOkHttpPost(_this, api.getAndroid_UUID(), url, query, new HandlerResponse_CallBack_TryShopping2<Response_itemPlan>(_this, Response_itemPlan.class) {
            @Override
            public void succeed(Response_itemPlan response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String errorStr) {
                listener.failed(code, errorStr);
            }
        });
    }

    //积分商品明细
    public void jifenGood(final Activity _this, String memberId, String id,String sourceTypeCode, String couponId, String itemId, String specId, final XResponseListener<Response_jifen_good> listener) {
        String url = getXServerUrl2() + "/retail/app/gift/toExchange";
        Request_jifen_good request = new Request_jifen_good();
        request.memberId = memberId;
        request.id = id;
        request.itemId = itemId;
        request.specId = specId;
        request.sourceTypeCode = sourceTypeCode;
        request.couponId = couponId;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_jifen_good>(_this, Response_jifen_good.class) {
            @Override
            public void succeed(Response_jifen_good response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }

    //积分商品兑换或购买  post请求
    public void addjifenGood(final Activity _this, String staffId,String memberId, String id,String sourceTypeCode, String couponId, String itemId, String specId, String payType, String payPwdType, String payPwd
            , List<Bean_Items_detail_uniqueCode> uniqueCodeList
            , List<BeanPdaPici> pciItemList
            , final XResponseListener<Response_add_jifen_good> listener) {
        // Builds the exchange or purchase order for a points item. The payment type and password
        // fields travel in the same request.
        String url = getXServerUrl2() + "/retail/app/gift/addOrder";
        Request_add_jifen_good request = new Request_add_jifen_good();
        request.staffId = staffId;
        request.memberId = memberId;
        request.id = id;
        request.itemId = itemId;
        request.specId = specId;
        request.sourceTypeCode = sourceTypeCode;
        request.couponId = couponId;

        request.payType = payType;
        request.payPwdType = payPwdType;
        request.payPwd = payPwd;

        // The unique-code list is sent as barcodeList and the batch list as batchList. Both are
        // passed through as given.
        request.barcodeList = uniqueCodeList;
        request.batchList = pciItemList;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_add_jifen_good>(_this, Response_add_jifen_good.class) {
            @Override
            public void succeed(Response_add_jifen_good response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }

    /**
     * 库存查询 存货条码
     */
    public void getStoreCunhuoUUIDs(final Activity _this, String whsId, String specId, final XResponseListener2<Response_cunhuoItemUUID> listener) {
        String url = getXServerUrl2() + "/core/app/Product/Inventory/Barcodes";
        Request_cunhuoItemUUID query = new Request_cunhuoItemUUID();
        query.whsId = whsId;
        query.specId = specId;
        // On the OkHttp path the failure code arrives as a String, and the response headers are
        // passed on with the result.
        requestJsonByOkHttpPost(_this, query.getClass().getSimpleName(), url, query, new HandlerResponse_CallBack_TryShopping2<Response_cunhuoItemUUID>(_this, Response_cunhuoItemUUID.class) {
            @Override
            public void succeed(Response_cunhuoItemUUID response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String errorStr) {
                listener.failed(code, errorStr);
            }
        });
    }

    /**
     * 库存查询 存货批号
     */
    public void getStoreCunhuoPici(final Activity _this, int pageIndex, String whsId, String specId, final XResponseListener2<Response_cunhuoItemPici> listener) {
        String url = getXServerUrl2() + "/warehouse/batch/list";
        Request_cunhuoItemPici query = new Request_cunhuoItemPici();
        query.whsId = whsId;
        query.specId = specId;
        // pageIndex goes to the server unchanged, with no range check here.
        query.pageIndex = pageIndex;
        requestJsonByOkHttpPost(_this, query.getClass().getSimpleName(), url, query, new HandlerResponse_CallBack_TryShopping2<Response_cunhuoItemPici>(_this, Response_cunhuoItemPici.class) {
            @Override
            public void succeed(Response_cunhuoItemPici response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String errorStr) {
                listener.failed(code, errorStr);
            }
        });
    }


    public void saleInfo(final Activity _this, String beginDate, String endDate, List<FilterBean> searchBeans, final XResponseListener<Response_SaleInfo> listener) {
        String url = getXServerUrl2() + "/core/app/UserCenter/SalesSummary2";
        Request_SaleInfo query = new Request_SaleInfo();
        // The begin and end dates are passed through as strings, with no format check here.
        query.beginDate = beginDate;
        query.endDate = endDate;
        query.searchBeans = searchBeans;
        requestForJsonByPost_TryShopping(_this, query.getClass().getSimpleName(), url, query, new HandlerResponse_CallBack_TryShopping<Response_SaleInfo>(_this, Response_SaleInfo.class) {
            @Override
            public void succeed(Response_SaleInfo response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }


    /**
     * 订单详情 单品赠品列表
     */
    public void orderGiftList(final Activity _this, int pageIndex, String planId, String keyword, final XResponseListener<Response_orderGiftList> listener) {
        String url = getXServerUrl2() + "/core/app/Business/ShopCart/getItemBomForOGive";
        Request_orderGiftList request = new Request_orderGiftList();
        request.pageIndex = pageIndex;
        request.planId = planId;
        request.keyword = keyword;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_orderGiftList>(_this, Response_orderGiftList.class) {
            @Override
            public void succeed(Response_orderGiftList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }

    /**
     * 订单详情 单品赠品列表 添加赠品
     */
    public void addOrderGiftItem(final Activity _this, String planId, String specId, int quantity, List<String> barcodes, final XResponseListener<Response_addOrderGiftItem> listener) {
        String url = getXServerUrl2() + "/core/app/Business/ShopCart/addSpPromotion";
        Request_addOrderGiftItem request = new Request_addOrderGiftItem();
        request.planId = planId;
        request.specId = specId;
        // The quantity is sent as given; nothing here ties it to the size of barcodes.
        request.quantity = quantity;
        request.barcodes = barcodes;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_addOrderGiftItem>(_this, Response_addOrderGiftItem.class) {
            @Override
            public void succeed(Response_addOrderGiftItem response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }


    /**
     * 推广 推广单列表
     */
    public void mediaPromotionList(final Activity _this, int pageIndex, final XResponseListener<Response_mediaPromotionList> listener) {
        String url = getXServerUrl2() + "/core/app/MediaPromotion/popularize/list";
        Request_mediaPromotionList request = new Request_mediaPromotionList();
        request.pageIndex = pageIndex;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_mediaPromotionList>(_this, Response_mediaPromotionList.class) {
            @Override
            public void succeed(Response_mediaPromotionList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }

    /**
     * 推广 推广单详情 mediaPromotiondetail
     */
    public void mediaPromotiondetail(final Activity _this, String userId, String srId, final XResponseListener<Response_mediaPromotionDetail> listener) {
        String url = getXServerUrl2() + "/core/app/MediaPromotion/popularize/detail";
        Request_mediaPromotionDetail request = new Request_mediaPromotionDetail();
        request.userId = userId;
        request.srId = srId;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_mediaPromotionDetail>(_this, Response_mediaPromotionDetail.class) {
            @Override
            public void succeed(Response_mediaPromotionDetail response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }

    /**
     * 零钱 存储充值    saveLingQian
     */
    public void saveLingQian(final Activity _this, String redepositPrice, String memberId, String cardType, final XResponseListener<Response_saveLingQian> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/Pay/Redeposit";
        Request_saveLingQian request = new Request_saveLingQian();
        request.redepositPrice = redepositPrice;
        request.memberId = memberId;
        request.cardType = cardType;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_saveLingQian>(_this, Response_saveLingQian.class) {
            @Override
            public void succeed(Response_saveLingQian response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }

    /**
     * 会员专享权益 售卖列表    memberQuanYiMoneyList
     */
    public void memberQuanYiMoneyList(final Activity _this, String memberId, final XResponseListener<Response_quanyiMoneyList> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/Member/MemberBenefitSaleList";
        Request_quanyiMoneyList request = new Request_quanyiMoneyList();
        request.memberId = memberId;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_quanyiMoneyList>(_this, Response_quanyiMoneyList.class) {
            @Override
            public void succeed(Response_quanyiMoneyList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }

    /**
     * 会员专享权益 购买 明细查询    memberQuanYiMXList
     */
    public void memberQuanYiMXList(final Activity _this, int pageIndex, String memberId, final XResponseListener<Response_quanyiMXList> listener) {
        String url = getXServerUrl2() + "/core/app/Business/Member/MemberBenefitBuyOrder";
        Request_quanyiMXList request = new Request_quanyiMXList();
        request.pageIndex = pageIndex;
        request.memberId = memberId;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_quanyiMXList>(_this, Response_quanyiMXList.class) {
            @Override
            public void succeed(Response_quanyiMXList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }

    /**
     * 会员专享权益 购买充值    memberQuanYiCZ
     */
    public void memberQuanYiCZ(final Activity _this, String memberId, String pId, List<Bean_ChongZhiGift2> giveItemList, final XResponseListener<Response_quanyiCZ> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/Member/MemberBenefitBuyRecharge";
        Request_quanyiCZ request = new Request_quanyiCZ();
        // The pId argument is sent in the request's oId field.
        request.oId = pId;
        request.memberId = memberId;
        request.giveItem = giveItemList;
        requestForJsonByPost_TryShopping(_this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_quanyiCZ>(_this, Response_quanyiCZ.class) {
            @Override
            public void succeed(Response_quanyiCZ response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorStr) {
                listener.failed(errorCode, errorStr);
            }

        });
    }


    /**
     * Colours a media-promotion list row's labels from its go type and status code, comparing both
     * case-insensitively. An empty or null value leaves that view's colour as it was, so the view
     * keeps whatever colour it had before.
     */
    public void updateUI_mediaPromotionListViewItem(String goType, TextView mediaPromotionListView_goTypeText, String statusCode, TextView mediaPromotionListView_statusCodeText) {
        if (!TextUtils.isEmpty(goType)) {
            if (goType.equalsIgnoreCase("scene")) {
                mediaPromotionListView_goTypeText.setBackgroundColor(applicationContext.getResources().getColor(R.color.talvonia_color_4));
            } else if (goType.equalsIgnoreCase("household")) {
                mediaPromotionListView_goTypeText.setBackgroundColor(applicationContext.getResources().getColor(R.color.talvonia_color_4));
            } else if (goType.equalsIgnoreCase("adv")) {
                mediaPromotionListView_goTypeText.setBackgroundColor(applicationContext.getResources().getColor(R.color.talvonia_color_4));
            } else if (goType.equalsIgnoreCase("custom")) {
                // Only "custom" gets its own background. Every other go type, known or not, ends
                // up with talvonia_color_4.
                mediaPromotionListView_goTypeText.setBackgroundColor(Color.parseColor("#deae08"));
            } else {
                mediaPromotionListView_goTypeText.setBackgroundColor(applicationContext.getResources().getColor(R.color.talvonia_color_4));
            }
        }
        if (!TextUtils.isEmpty(statusCode)) {
            // ND and BD show red text. Every other status, including unknown ones, gets
            // talvonia_color_4.
            if (statusCode.equalsIgnoreCase("ND") || statusCode.equalsIgnoreCase("BD")) {
                mediaPromotionListView_statusCodeText.setTextColor(Color.parseColor("#cc0000"));
            } else if (statusCode.equalsIgnoreCase("YD") || statusCode.equalsIgnoreCase("YC")) {
                mediaPromotionListView_statusCodeText.setTextColor(applicationContext.getResources().getColor(R.color.talvonia_color_4));
            } else {
                mediaPromotionListView_statusCodeText.setTextColor(applicationContext.getResources().getColor(R.color.talvonia_color_4));
            }
        }
    }

    //————————————收银——————————


    //当前收银方式
    private String SP_Current_shouyin = "SP_Current_shouyin";
    /**
     * This text is stored as the mode value and is also part of the derived preference keys.
     * Changing it leaves values saved under the old text unreachable.
     */
    public static String XD_shouyin = "当前为下单收银";
    //收银 订单类型
    private String SP_shouyin_OrderType = "确认订单类型";
    //收银 自提配送
    private String SP_ZTPSType = "自提配送";
    //收银 是否受理
    private String SP_Shouli = "是否受理";
    /**
     * This is the pick-up value that resetDefaultShouYinOrderType stores as the default.
     */
    public static String ZT_type = "自提";


    /**
     * Every per-mode key is built from this value, and it is read again on each call rather than
     * cached. A mode change therefore takes effect on the next get or set.
     */
    private String getCurrentShouYin() {

        return getStringBySharePreferences(SP_Current_shouyin);
    }

    //设置当前收银方式
    public void setCurrentShouYin(String code) {


        saveValuesBySharedPreferences(new String[]{SP_Current_shouyin}, new String[]{code});
    }


    //设置当前收银方式的订单类型
    public void setCurrentShouYinOrderType(String type) {


        // The key is the order-type name followed by the current cashier mode, so each mode keeps
        // its own order type. With the default mode the key reads "确认订单类型当前为下单收银". Set the mode
        // before calling this, or the value is stored under the previous mode's key.
        saveValuesBySharedPreferences(new String[]{SP_shouyin_OrderType + getCurrentShouYin()}, new String[]{type});
    }

    //获取当前收银方式的订单类型
    public String getCurrentShouYinOrderType() {

        // Reads under the key of whichever mode is current now. After setCurrentShouYin switches
        // modes, this returns that mode's value, not the last one written.
        return getStringBySharePreferences(SP_shouyin_OrderType + getCurrentShouYin());
    }

    //设置当前收银方式的自提配送
    public void setCurrentZTPSType(String type) {


        // Same per-mode key scheme as the order type: "自提配送" followed by the current mode text.
        saveValuesBySharedPreferences(new String[]{SP_ZTPSType + getCurrentShouYin()}, new String[]{type});
    }

    //获取当前收银方式的自提配送
    public String getCurrentZTPSType() {

        // Like getCurrentShouYinOrderType, the result depends on the mode that is current at the
        // time of the call.
        return getStringBySharePreferences(SP_ZTPSType + getCurrentShouYin());
    }


    //设置是否受理
    public void setEnbaleShouli(boolean isS) {


        // Stored as a boolean rather than a string, to match the boolean read in getEnbaleShouli.
        // The key is not tied to the cashier mode, so one setting covers every mode.
        saveValuesBySharedPreferences(new String[]{SP_Shouli}, new Boolean[]{isS});
    }

    //获取是否受理
    public boolean getEnbaleShouli() {

        return getBooleanBySharePreferences(SP_Shouli);
    }

    //重置 收银的默认状态
    public void resetDefaultShouYinOrderType() {
        // Restores the cashier defaults: order-placing mode, "Retail" order type, pick-up,
        // acceptance off, and a cleared item status.
        L.sdk("-----resetDefaultShouYinOrderType");
        // The mode must be reset first, because the next two calls build their keys from it. In
        // the reverse order the defaults would be written under the old mode's keys.
        setCurrentShouYin(XD_shouyin);//重置 当前收银为下单收银
        // The order type lands under the key of the mode set just above.
        setCurrentShouYinOrderType("Retail");//默认下单
        setCurrentZTPSType(ZT_type);
        // Acceptance is a single flag across modes, so this turns it off for all of them, not only
        // the order-placing mode.
        setEnbaleShouli(false);
        // Writes null under this key as part of the reset. Like the acceptance flag, this key is
        // not per-mode.
        XSharePreferencesUtils.saveString("SP_itemStatusId", null);
    }


}
