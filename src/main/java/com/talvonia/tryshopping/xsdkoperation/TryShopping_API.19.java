package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.text.TextUtils;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.place.OrderIndexRequest;
import com.talvonia.tryshopping.entity.response.place.OrderIndexResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.daogou.Request_daogouList;
import com.talvonia.tryshopping.xsdkoperation.bean.daogou.Request_memberFP2Daogou;
import com.talvonia.tryshopping.xsdkoperation.bean.daogou.Response_daogouList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_Products_changeFDHBL;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_updateOrderGiftHBFD;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Request_changeFDHBL;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Request_getFDList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Request_hblList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Request_updateFDType;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Request_updateOrderGiftHBFDForXDSY;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Request_updateShopCartItemHBL;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Response_getFDList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Response_hblList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Bean_ItemCustomDiscountList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Bean_ProductRemarks;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Request_update_gwc_hang_remark;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Request_update_gwc_hang_youhuiOrGift;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_BenefitsPayParameter_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_OfflinePayParameter_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Request_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Response_batchPay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Response_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Request_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Response_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Request_tuihuoshenqin_list;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Response_tuihuoshenqin_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Response_shouhouList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Every method posts a JSON request to the base URL from getXServerUrl2() plus a fixed path. It
 * passes the outcome to the caller's listener, code and message unchanged. The listener must not
 * be null, because both callbacks dereference it.
 */
public class TryShopping_API extends TalvoniaOperationAPI {


    /**
     * 批量更新购物车的赠品事项。
     */
    public void updateOrderGiftHBFDForXDSY(Activity context2, List<Bean_updateOrderGiftHBFD> list,
                                           XResponseListener2<BaseResponse_Reabam> listener) {
        // "%s%s" only concatenates the base URL and the path, so the path must keep its leading
        // slash. With base "B", the result is "B/retail-shoppingcart-front/...".
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-shoppingcart-front/app/shopping/cart/item/batchUpdateGiftItem/v2");
        Request_updateOrderGiftHBFDForXDSY request = new Request_updateOrderGiftHBFDForXDSY();
        request.list = list;
        // The request's simple class name is passed as the second argument here. Some other calls
        // in this class pass the device UUID in that place instead.
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context2, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                // The server response and headers are passed through untouched, so any checks on
                // their content belong to the listener.
                listener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                // The failure code arrives as a String from this callback type, unlike the int
                // code in getFDTypeList.
                listener.failed(code, message);
            }
        });
    }

    /**
     * 购物车订单备注
     */
    public void update_GWC_hang_remark(Activity context2, List<Bean_ProductRemarks> productRemarks,
                                       XResponseListener2<BaseResponse_Reabam> listener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-shoppingcart-front/app/shopping/cart/item/batchUpdateItemRemark");
        Request_update_gwc_hang_remark request = new Request_update_gwc_hang_remark();
        // The list is stored as given. Null or empty is not checked here, so the server receives
        // whatever the caller passes.
        request.productRemarks = productRemarks;
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context2, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 购物车-整单优惠或减赠免
     */
    public void update_GWC_hang_youhuiOrGift(Activity context2, List<Bean_ItemCustomDiscountList> itemCustomDiscountList,
                                             XResponseListener2<BaseResponse_Reabam> listener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-shoppingcart-front/app/shopping/cart/item/batchUpdateCustomDiscount");
        Request_update_gwc_hang_youhuiOrGift request = new Request_update_gwc_hang_youhuiOrGift();
        // No filtering or validation is done on the discount list before it is posted.
        request.itemCustomDiscountList = itemCustomDiscountList;
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context2, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 查询商品装饰
     */
    public void findProductDecoration(Activity context2, String type, XResponseListener2<Response_productDecoration> listener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/core/app/productDecoration/find");
        Request_productDecoration request = new Request_productDecoration();
        // type is sent exactly as given, with no default for null.
        request.type = type;
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<Response_productDecoration>(context2, Response_productDecoration.class) {

            @Override
            public void succeed(Response_productDecoration response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }
            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 获取返点类型列表。
     */
    public void getFDTypeList(Activity context2, int pageIndex, String cTypeCode, XResponseListener<Response_getFDList> listener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-order-front/app/config/commonData/list");
        Request_getFDList request = new Request_getFDList();
        // pageIndex is passed through with no range check, so the paging base is whatever the
        // server expects.
        request.pageIndex = pageIndex;
        request.cTypeCode = cTypeCode;
        // openFunction is always sent as 1, and callers have no parameter to change it.
        request.openFunction = 1;
        // Unlike the other methods here, this one uses requestForJsonByPost_TryShopping and the
        // older callback. The failure code is an int and success carries no headers. The device
        // UUID is passed where most calls pass the request class name.
        requestForJsonByPost_TryShopping(context2, api.getAndroid_UUID(), serverUrl, request, new HandlerResponse_CallBack_TryShopping<Response_getFDList>(context2, Response_getFDList.class) {
            @Override
            public void succeed(Response_getFDList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 更新购物车商品的返点类型。
     */
    public void updateFDType(Activity context2, String itemKey, String rebatesRewardId,
                             XResponseListener2<BaseResponse_Reabam> listener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-shoppingcart-front/app/shopping/cart/item/updateItemRebatesReward");
        Request_updateFDType request = new Request_updateFDType();
        request.itemKey = itemKey;
        // Both ids are sent unchecked, and a null id is posted as part of the request.
        request.rebatesRewardId = rebatesRewardId;
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context2, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 修改购物车商品的加价购
     */
    public void updateShopcartItemHBL(Activity context2, String itemKey, String redoubleId,
                                      XResponseListener2<BaseResponse_Reabam> listener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-shoppingcart-front/app/shopping/cart/item/updateItemRedoubled");
        Request_updateShopCartItemHBL request = new Request_updateShopCartItemHBL();
        request.itemKey = itemKey;
        // The cart item is keyed by itemKey, the same key used by updateFDType.
        request.redoubleId = redoubleId;
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context2, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }
            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 查询加价购商品列表
     */
    public void hblList(Activity context2, int pageIndex, int onlySetting, XResponseListener2<Response_hblList> listener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-order-front/app/config/mallRedoubled/get");
        Request_hblList request = new Request_hblList();
        request.pageIndex = pageIndex;
        // onlySetting is an int passed straight to the server, and this method applies no meaning
        // to it.
        request.onlySetting = onlySetting;
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<Response_hblList>(context2, Response_hblList.class) {
            @Override
            public void succeed(Response_hblList response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }
            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 获取导购员列表
     */
    public void daogouList2(Activity context2, int pageIndex, String sword,
                            List<FilterBean> searchBeans,
                            XResponseListener2<Response_daogouList> listener) {
        String serverUrl = "%s" + "%s";
        // This endpoint lives under "/talvonia-merchant" rather than the retail cart or order
        // prefixes used by most calls here.
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/talvonia-merchant/hr/compstaffs");
        Request_daogouList request = new Request_daogouList();
        request.pageIndex = pageIndex;
        // The keyword and the filter list are both sent as given, so null means the field is left
        // unset in the request object.
        request.sword = sword;
        request.searchBeans = searchBeans;
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<Response_daogouList>(context2, Response_daogouList.class) {
            @Override
            public void succeed(Response_daogouList response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }
            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 将会员分配给导购员
     */
    public void memberFP2Daogou(Activity context2, String scId, List<String> memberIds, XResponseListener2<BaseResponse_Reabam> listener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/core/app/Business/member/allocationstaff");
        Request_memberFP2Daogou request = new Request_memberFP2Daogou();
        request.scId = scId;
        // All listed member ids are sent in one request to the single staff id scId.
        request.memberIds = memberIds;
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context2, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }
            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 购物车->批量修改商品
     */
    public void changeFDHBL(Activity context2, String shopCartKey, List<Bean_Products_changeFDHBL> products, XResponseListener2<BaseResponse_Reabam> listener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-shoppingcart-front/app/shopping/cart/item/batchUpdateItem");
        Request_changeFDHBL request = new Request_changeFDHBL();
        // The cart key goes in the request body, while the item updates travel in products as a
        // batch.
        request.shopCartKey = shopCartKey;
        request.products = products;
        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context2, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                listener.succeed(response, headers);
            }
            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 支付.
     *
     * @param payPath                       支付方式的路径
     * @param order_type                    订单类型
     * @param order_id                      订单id
     * @param payAmount                     应付金额
     * @param offlinePay_payment_parameters 线下支付需要传递的参数
     * @param benefitsPay_parameters        权益码支付需要传递的参数
     * @param offlineCashierType            线下收银类型
     * @param mListener                     回调
     */
    public void pay(Activity context2,
                    String payPath,
                    String order_type,
                    String order_id,
                    double payAmount,
                    Bean_OfflinePayParameter_pay offlinePay_payment_parameters,
                    Bean_BenefitsPayParameter_pay benefitsPay_parameters,
                    String currencyId,
                    double exchangeRate,
                    String remark,
                    String merchantNo,
                    int offlineCashierType,
                    XResponseListener2<Response_pay> mListener) {
        // This copies the loose arguments into a Request_pay and hands it to the overload below.
        // Any Request_pay field not listed here stays at its default.
        Request_pay request_pay = new Request_pay();
        request_pay.orderType = order_type;
        request_pay.orderId = order_id;
        request_pay.payAmount = payAmount;
        request_pay.offlinePayParameter = offlinePay_payment_parameters;
        request_pay.benefitsPayParameter = benefitsPay_parameters;
        request_pay.currencyId = currencyId;
        request_pay.exchangeRate = exchangeRate;
        request_pay.remark = remark;
        request_pay.merchantNo = merchantNo;
        request_pay.offlineCashierType = offlineCashierType;
        // All URL building and posting happen in the overload, so a change to the pay endpoint
        // there applies to both entry points.
        pay(context2, payPath, request_pay, mListener);
    }

    /**
     * 支付.
     *
     * @param payPath    支付方式的路径，拼接在支付接口地址之后
     * @param request_pay 支付请求
     * @param mListener   回调
     */
    public void pay(Activity context2,
                    String payPath,
                    Request_pay request_pay,
                    XResponseListener2<Response_pay> mListener) {
        String serverUrl = "%s" + "%s";
        // payPath is appended raw after "/retail-pay-front/app/pay/", so it picks the server
        // endpoint. For example, payPath "X" posts to the base URL plus
        // "/retail-pay-front/app/pay/X". A null payPath becomes the literal text "null" through
        // string concatenation.
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-pay-front/app/pay/" + payPath);

        // The request class simple name is the second argument, so both pay overloads and zsPay
        // pass the same name.
        requestJsonByOkHttpPost(context2, request_pay.getClass().getSimpleName(), serverUrl, request_pay, new HandlerResponse_CallBack_TryShopping2<Response_pay>(context2, Response_pay.class) {
            @Override
            public void succeed(Response_pay response, Map<String, String> headers) {
                mListener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                mListener.failed(code, message);
            }
        });
    }

    /**
     * 批量支付.
     *
     * @param request_pay 支付请求
     * @param mListener   回调
     */
    public void batchPay(Activity context2,
                         Request_pay request_pay,
                         XResponseListener2<Response_batchPay> mListener) {
        String serverUrl = "%s" + "%s";
        // This takes the same Request_pay as single pay but posts to a fixed batchPay path and
        // parses the reply as Response_batchPay. Callers must expect that type, not Response_pay.
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-pay-front/app/pay/batchPay");

        requestJsonByOkHttpPost(context2, request_pay.getClass().getSimpleName(), serverUrl, request_pay, new HandlerResponse_CallBack_TryShopping2<Response_batchPay>(context2, Response_batchPay.class) {
            @Override
            public void succeed(Response_batchPay response, Map<String, String> headers) {
                mListener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                mListener.failed(code, message);
            }
        });
    }

    /**
     * Posts a payment to the fixed ZsQrCodePay endpoint and forwards the server's reply to
     * mListener.
     */
    public void zsPay(Activity context2,
                      String order_type,
                      String order_id,
                      double payAmount,
                      Bean_OfflinePayParameter_pay offlinePay_payment_parameters,
                      String currencyId,
                      double exchangeRate,
                      XResponseListener2<Response_pay> mListener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-pay-front/app/pay/ZsQrCodePay");

        // Only order, amount, offline parameters and currency are set. Benefits parameters,
        // remark, merchant number and cashier type keep Request_pay's defaults. The endpoint is
        // fixed to ZsQrCodePay, whatever payPath other callers use.
        Request_pay request = new Request_pay();
        request.orderType = order_type;
        request.orderId = order_id;
        request.payAmount = payAmount;
        request.offlinePayParameter = offlinePay_payment_parameters;
        request.currencyId = currencyId;
        request.exchangeRate = exchangeRate;

        requestJsonByOkHttpPost(context2, request.getClass().getSimpleName(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<Response_pay>(context2, Response_pay.class) {
            @Override
            public void succeed(Response_pay mResponse_pay, Map<String, String> headers) {
                mListener.succeed(mResponse_pay, headers);
            }

            @Override
            public void failed(String code, String message) {
                mListener.failed(code, message);
            }
        });
    }

    /**
     * 订货商品是否显示价格
     */
    public void isShowPriceForDingHuo(Activity context2,
                                      XResponseListener2<BaseResponse_Reabam> mListener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/core/app/b2b/addB2bOrder/get");

        // The request is a bare BaseRequest_TokenId_Reabam with no fields set here, so only what
        // that base class fills in is sent.
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();

        // The second argument is the device UUID, not the request class name passed by the cart
        // and pay calls. The order and refund list calls do the same.
        requestJsonByOkHttpPost(context2, api.getAndroid_UUID(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context2, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                mListener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                mListener.failed(code, message);
            }
        });
    }

    /**
     * 退货商品是否显示价格
     */
    public void isShowPriceForTuiHuo(Activity context2,
                                     XResponseListener2<BaseResponse_Reabam> mListener) {
        String serverUrl = "%s" + "%s";
        // This is the refund counterpart of isShowPriceForDingHuo. Only the path differs.
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/core/app/b2b/addB2bRefund/get");

        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();

        requestJsonByOkHttpPost(context2, api.getAndroid_UUID(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context2, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                mListener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                mListener.failed(code, message);
            }
        });
    }

    /**
     * 按状态文字返回颜色：终止类状态为红色，进行中或未完成为黄色，其余为蓝色。
     */
    public String getStatusColor(String status) {
        // The default blue is returned for null or empty status and for any text that matches
        // neither rule below, such as "已完成".
        String color = "#0A66EA";
        // TextUtils.isEmpty covers null, so the contains and startsWith calls below never run on a
        // null status.
        if (TextUtils.isEmpty(status)) {
            // 空状态使用默认颜色
        } else if ("已取消".equals(status) || "已关闭".equals(status)
                || "已作废".equals(status) || "已退款".equals(status)
                || "已拒绝".equals(status) || status.contains("失败")) {
            color = "#E61121";
        } else if (status.startsWith("未") || status.startsWith("待")
                || status.contains("中") || status.contains("部分")) {
            color = "#F7AD08";
        }
        return color;
    }

    /**
     * 获取订单列表
     *
     * @param orderType  排序类型
     * @param stateKey   状态
     * @param resultType 不为null时上传 "1"
     * @param searchBean 筛选条件
     * @param keyword    搜索关键字
     */
    public void orderList(Activity context2, int pageIndex,
                          String orderType, String stateKey,
                          String resultType,
                          List<FilterBean> searchBean,
                          String keyword,
                          XResponseListener2<OrderIndexResponse> mListener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail-order-front/app/Business/Order/List");

        // Only null is tested. Any non-null resultType, even an empty string, is sent as "1", and
        // the caller's value itself is never sent.
        OrderIndexRequest request = new OrderIndexRequest(orderType, stateKey, searchBean, resultType == null ? null : "1");
        request.pageIndex = pageIndex;
        request.sword = keyword;

        requestJsonByOkHttpPost(context2, api.getAndroid_UUID(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<OrderIndexResponse>(context2, OrderIndexResponse.class) {
            @Override
            public void succeed(OrderIndexResponse response, Map<String, String> headers) {
                mListener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                mListener.failed(code, message);
            }
        });
    }

    /**
     * Fetches one page of after-sale orders, filtered by searchBean and keyword, and forwards the
     * reply to mListener.
     */
    public void shouHouOrderList(Activity context2, int pageIndex,
                                 List<FilterBean> searchBean,
                                 String keyword,
                                 XResponseListener2<Response_shouhouList> mListener) {
        String serverUrl = "%s" + "%s";
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/product/aftersale/list");

        // This reuses the order list request with order type, state and result type all null. Only
        // the filters, page index and keyword come from the caller.
        OrderIndexRequest request = new OrderIndexRequest(null, null, searchBean, null);
        request.pageIndex = pageIndex;
        request.sword = keyword;

        requestJsonByOkHttpPost(context2, api.getAndroid_UUID(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<Response_shouhouList>(context2, Response_shouhouList.class) {
            @Override
            public void succeed(Response_shouhouList response, Map<String, String> headers) {
                mListener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                mListener.failed(code, message);
            }
        });
    }

    /**
     * 退货申请列表
     */
    public void tuihuoshenqinList(Activity context2, int pageIndex,
                                  List<FilterBean> searchBeans,
                                  XResponseListener2<Response_tuihuoshenqin_list> mListener) {
        String serverUrl = "%s" + "%s";
        // The filters go in searchBeans. This request carries no keyword field, unlike the order
        // lists.
        serverUrl = String.format(serverUrl, getXServerUrl2(), "/retail/app/sales/refund/apply/list");
        Request_tuihuoshenqin_list request = new Request_tuihuoshenqin_list();
        request.pageIndex = pageIndex;
        request.searchBeans = searchBeans;
        requestJsonByOkHttpPost(context2, api.getAndroid_UUID(), serverUrl, request, new HandlerResponse_CallBack_TryShopping2<Response_tuihuoshenqin_list>(context2, Response_tuihuoshenqin_list.class) {
            @Override
            public void succeed(Response_tuihuoshenqin_list response, Map<String, String> headers) {
                mListener.succeed(response, headers);
            }

            @Override
            public void failed(String code, String message) {
                mListener.failed(code, message);
            }
        });
    }
}
