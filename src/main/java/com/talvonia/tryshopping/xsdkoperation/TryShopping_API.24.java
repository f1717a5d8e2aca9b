package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryDetailResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Request_getDinghuoGWCAlertInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_getDinghuoSubmitAlertInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartDetailForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_listOrderAdditionalItemForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_reNewOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_updateAddressForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_updateInvoiceHeaderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_getShoppingcartNoteForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listOrderAdditionalItemForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_newOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Response_getShoppingcartDetailForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Request_searchItem_newApi;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_searchItem_newApi;
import com.talvonia.tryshopping.xsdkoperation.bean.order_peisong.Bean_peisongOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Request_complete_renwu;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Request_renwuDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Request_renwuDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Request_renwu_shareGoodQr;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwuDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwuDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwu_shareGoodQr;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.ArrayList;
import java.util.Map;

/**
 * Each method posts one JSON request to a path under getXServerUrl2() and forwards succeed and
 * failed to the caller's listener unchanged. The listener is dereferenced in both callbacks, so it
 * must be non-null.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * 功能：添加订单商品</br>
     */
    public void listOrderAdditionalItemForDinghuo(Activity context, int page, String sword, final XResponseListener2<Response_listOrderAdditionalItemForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/shopCartAdditionalItemList";
        Request_listOrderAdditionalItemForDinghuo request = new Request_listOrderAdditionalItemForDinghuo();
        request.page = page;
        request.sword = sword;
        // page and sword are sent exactly as given. No range check or empty-string handling
        // happens here.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listOrderAdditionalItemForDinghuo>(context, Response_listOrderAdditionalItemForDinghuo.class) {
            @Override
            public void succeed(Response_listOrderAdditionalItemForDinghuo response, Map<String, String> p) {
                // The response and the parameter map are passed on without inspection; any error
                // handling is left to the listener.
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }


    /**
     * 功能：更新购物车地址信息</br>
     */
    public void updateAddressForDinghuo(Activity context, String addressId, final XResponseListener2<BaseResponse_Page_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/addressSelection";
        Request_updateAddressForDinghuo request = new Request_updateAddressForDinghuo();
        // Only the address id is sent, and it is passed on without a null check.
        request.addressId = addressId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Page_Reabam>(context, BaseResponse_Page_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Page_Reabam response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }

    /**
     * 功能：更新购物车发票信息</br>
     */
    public void updateInvoiceHeaderForDinghuo(Activity context, String invoiceId, final XResponseListener2<BaseResponse_Page_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/invoiceHeaderSelection";
        Request_updateInvoiceHeaderForDinghuo request = new Request_updateInvoiceHeaderForDinghuo();
        // Only the invoice header id is sent, and it is passed on without a null check.
        request.invoiceId = invoiceId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Page_Reabam>(context, BaseResponse_Page_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Page_Reabam response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }


    /**
     * 功能：提交购物车-即将提交订单-购物车结果</br>
     */
    public void submitShoppingcartForDinghuo(Activity context, final XResponseListener2<Response_getShoppingcartNoteForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/getShopCartResult";
        // No fields are set, so the cart result is requested with the default values of
        // Request_getShoppingcartDetailForDinghuo.
        Request_getShoppingcartDetailForDinghuo request = new Request_getShoppingcartDetailForDinghuo();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getShoppingcartNoteForDinghuo>(context, Response_getShoppingcartNoteForDinghuo.class) {
            @Override
            public void succeed(Response_getShoppingcartNoteForDinghuo response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }


    /**
     * 功能：购物车详情</br>
     */
    public void getShoppingCartDetailForDinghuo(Activity context,
                                                int withCoupon,
                                                boolean customAccountCalculate,
                                                boolean combinationPayment,
                                                String orderId,
                                                String b2BOrderPayLaterShopCartId,
                                                String companyId,
                                                final XResponseListener2<Response_getShoppingcartDetailForDinghuo> listener) {
        // This path sits under /b2b/shopCart, while the other cart calls in this class use
        // /b2b/shopping/cart.
        String url = getXServerUrl2() + "/b2b/shopCart/getShopCartDetail";
        Request_getShoppingcartDetailForDinghuo request = new Request_getShoppingcartDetailForDinghuo();
        // withCoupon is an int, not a boolean like the two flags that follow, and it is passed
        // through as given.
        request.withCoupon = withCoupon;
        request.customAccountCalculate = customAccountCalculate;
        request.combinationPayment = combinationPayment;
        request.orderId = orderId;
        request.b2BOrderPayLaterShopCartId = b2BOrderPayLaterShopCartId;
        request.companyId = companyId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getShoppingcartDetailForDinghuo>(context, Response_getShoppingcartDetailForDinghuo.class) {
            @Override
            public void succeed(Response_getShoppingcartDetailForDinghuo response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }



    /**
     * 功能：提交订单</br>
     */
    public void newOrderForDinghuo(Activity context, boolean combinationPayment, boolean draftOrder, final XResponseListener2<Response_newOrderForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/sales/order/add";
        // This reuses the cart-detail request type but sets only combinationPayment and
        // draftOrder. withCoupon, orderId and the other cart-detail fields go out at their
        // defaults.
        Request_getShoppingcartDetailForDinghuo request = new Request_getShoppingcartDetailForDinghuo();
        request.combinationPayment = combinationPayment;
        request.draftOrder = draftOrder;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_newOrderForDinghuo>(context, Response_newOrderForDinghuo.class) {
            @Override
            public void succeed(Response_newOrderForDinghuo response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }



    /**
     * 功能：再来一单</br>
     */
    public void reNewOrderForDinghuo(Activity context, String orderId, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Sends only the id of the existing order. Everything else about the repeated order is
        // decided by the server.
        String url = getXServerUrl2() + "/b2b/sales/order/takeById";
        final Request_reNewOrderForDinghuo request = new Request_reNewOrderForDinghuo();
        // The request is declared final, but nothing in the callback reads it.
        request.orderId = orderId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }


    /**
     * 功能：获取购物车搜索货品的警告信息</br>
     */
    public void getDinghuoGWCAlertInfo(Activity context, final XResponseListener2<Response_getDinghuoSubmitAlertInfo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/product/getWarning";
        // The product and order warning calls send the same empty request type and differ only in
        // the path segment (product versus order).
        final Request_getDinghuoGWCAlertInfo request = new Request_getDinghuoGWCAlertInfo();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDinghuoSubmitAlertInfo>(context, Response_getDinghuoSubmitAlertInfo.class) {
            @Override
            public void succeed(Response_getDinghuoSubmitAlertInfo response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }

    /**
     * 功能：获取订货提交时的警告信息</br>
     */
    public void getDinghuoSubmitAlertInfo(Activity context, final XResponseListener2<Response_getDinghuoSubmitAlertInfo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/order/getWarning";
        // The request is identical to getDinghuoGWCAlertInfo. Only the order path separates
        // submit-time warnings from cart search warnings.
        final Request_getDinghuoGWCAlertInfo request = new Request_getDinghuoGWCAlertInfo();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDinghuoSubmitAlertInfo>(context, Response_getDinghuoSubmitAlertInfo.class) {
            @Override
            public void succeed(Response_getDinghuoSubmitAlertInfo response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }




    /**
     * 功能：商品查询</br>
     */
    public void searchItem_Api(Activity context, String orderId, String filterType,
                               String sword,
                               int isShopCart,
                               String companyId,
                               String itemId,
                               String specId,
                               int inOrOut,
                               String orderField,
                               String orderSort,
                               final XResponseListener2<Response_searchItem_newApi> listener) {
        String url = getXServerUrl2() + "/retail/app/productSearch/guide/search";
        Request_searchItem_newApi request = new Request_searchItem_newApi();
        request.filterType = filterType;
        request.sword = sword;
        request.orderId = orderId;
        request.isShopCart = isShopCart;
        request.companyId = companyId;
        request.itemId = itemId;
        request.specId = specId;
        request.inOrOut = inOrOut;
        // The search always asks for the first page of at most 100 items. Callers cannot page past
        // that, because no page argument is taken.
        request.pageIndex = 1;
        request.pageSize = 100;
        request.orderField = orderField;
        request.orderSort = orderSort;
        // itemStatusId is re-read from shared preferences on every call, so a change to that
        // preference applies to the next search without further wiring.
        request.itemStatusId = XSharePreferencesUtils.getString("SP_itemStatusId");//商品状态id
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_searchItem_newApi>(context, Response_searchItem_newApi.class) {
            @Override
            public void succeed(Response_searchItem_newApi response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }



    //--------------------------------------开始 任务详情-----------------------------------------------
        public void getRenwuDetail(Activity context,String id,
                                        final XResponseListener2<Response_renwuDetail> listener) {
            String url = getXServerUrl2() + "/hr/promotion/get/task";
            Request_renwuDetail request = new Request_renwuDetail();
            // The task detail is fetched by id alone, and the id is sent without a null or empty
            // check.
            request.id = id;
            requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_renwuDetail>(context, Response_renwuDetail.class) {
                @Override
                public void succeed(Response_renwuDetail response, Map<String, String> p) {
                    listener.succeed(response, p);
                }

                @Override
                public void failed(String code, String info) {
                    listener.failed(code, info);
                }
            });
        }
    //--------------------------------------结束 任务详情-----------------------------------------------

    //--------------------------------------开始 获取任务下的货品-----------------------------------------------
    public void getRenwuDetailGoods(Activity context, int pageIndex, String id, String sword,
                                    final XResponseListener2<Response_renwuDetailGoods> listener) {
        String url = getXServerUrl2() + "/hr/promotion/get/item";
        Request_renwuDetailGoods request = new Request_renwuDetailGoods();
        // pageIndex is caller-controlled here, unlike searchItem_Api, which always requests the
        // first page.
        request.pageIndex = pageIndex;
        request.id = id;
        request.sword = sword;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_renwuDetailGoods>(context, Response_renwuDetailGoods.class) {
            @Override
            public void succeed(Response_renwuDetailGoods response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }
    //--------------------------------------结束 获取任务下的货品-----------------------------------------------

    //--------------------------------------开始 完成活动-----------------------------------------------
    public void completeRenwu(Activity context, String id, String remark,
                              final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/hr/promotion/complete";
        Request_complete_renwu request = new Request_complete_renwu();
        request.id = id;
        // remark is sent as given; null or empty is not rejected here.
        request.remark = remark;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }
    //--------------------------------------结束 完成活动-----------------------------------------------


    //--------------------------------------开始 生成商品分享二维码-----------------------------------------------
    public void createGoodQr(Activity context,String id,String itemId,
                              final XResponseListener2<Response_renwu_shareGoodQr> listener) {
        String url = getXServerUrl2() + "/hr/promotion/qrcode";
        Request_renwu_shareGoodQr request = new Request_renwu_shareGoodQr();
        request.id = id;
        // Both the task id and the item id go into the QR code request.
        request.itemId = itemId;
        // This call passes the request class's simple name as the second argument, where every
        // other method here passes api.getAndroid_UUID().
        requestJsonByOkHttpPost(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_renwu_shareGoodQr>(context, Response_renwu_shareGoodQr.class) {
            @Override
            public void succeed(Response_renwu_shareGoodQr response, Map<String, String> p) {
                listener.succeed(response, p);
            }

            @Override
            public void failed(String code, String info) {
                listener.failed(code, info);
            }
        });
    }
    //--------------------------------------结束 生成商品分享二维码-----------------------------------------------


    //-----------------------------------------开始-这里都是辅助方法-------------------------------------------------------

    /**
     *  当配送，提货有回执打印时 调用
     *    传入参数   Context,order_detail
     */
    public PrintMessageBean handlePeisongTihuoPrint(final Context context, DeliveryDetailResponse order_detail) {
        // Builds a receipt print bean from a delivery or pickup detail. It copies header, staff,
        // member and money fields, then one PrintMessage_orders_Bean per order item.
        PrintMessageBean printMessageBean = new PrintMessageBean();
        // order_detail itself must be non-null; it is dereferenced without a check. Its delivery,
        // order, guide info and member may each be null and are checked one by one below.
        Bean_peisongOrderDetail delivery = order_detail.getDelivery();
        // printType is fixed to "delivery" for both delivery and pickup receipts; the two are
        // distinguished only by deliveryType.
        printMessageBean.printType ="delivery";
        if (order_detail.getOrder() != null) {
            printMessageBean.deliveryType = order_detail.getOrder().getDeliveryType();
        }

        // 配送-送货上门的时候
        if ("shsm".equals(printMessageBean.deliveryType)) {
            MakeMember send = order_detail.getSend();
            if (send != null) {
                printMessageBean.peisongPeopleName = send.getConsignee();
                printMessageBean.peisongPeoplePhone = send.getPhone();
                printMessageBean.peisongAddress = send.getAddress();
            }
        }
        printMessageBean.receiptTemplate = order_detail.getReceiptTemplate();
        // The group name comes from LoginManager rather than the order detail, so it reflects the
        // current login.
        printMessageBean.groudName = LoginManager.getGroupName();
        printMessageBean.remark = order_detail.getReceiptRemark();
        // With no delivery record, the service phone and store name print the "-----" placeholder.
        // The order number and order date below stay null instead.
        printMessageBean.service_tel = delivery != null? delivery.getCompanyPhone() :"-----";
        printMessageBean.store_name = delivery != null ? delivery.getCompanyName() : "-----";
        printMessageBean.printDate = order_detail.getPrintDate();
        if (delivery != null) {
            printMessageBean.orderNo = delivery.getDeliveryNo();
            printMessageBean.orderDate = delivery.getDeliveryDate();
        }

        if (order_detail.getGuideInfo() != null) {
            // An empty or null staff or user name prints "-----". If getGuideInfo() is null,
            // cashier, dedicated_service and the QR code are all left unset.
            printMessageBean.cashier = StringUtil.isNotEmpty(order_detail.getGuideInfo().getStaffName()) ? order_detail.getGuideInfo().getStaffName() : "-----";
            printMessageBean.dedicated_service = StringUtil.isNotEmpty(order_detail.getGuideInfo().getUserName()) ? order_detail.getGuideInfo().getUserName() : "-----";
            // qrCodeBitmap is assigned only inside the download callback, never directly by this
            // method. Callers should not assume it is filled when the bean is returned.
            XGlideUtils.downLoadSingleImageToFile(context, order_detail.getGuideInfo().getQrCodeUrl(), new XGlideUtils.ImageDownLoadListener() {
                @Override
                public void onDownLoadSuccess(Bitmap qrCodeBitmap) {
                    printMessageBean.qrCodeBitmap = qrCodeBitmap;
                }
            });
        }
        if(order_detail.getMember()!=null) {
            // An empty member name prints as a retail member and an empty card number prints
            // "-----". Integral is copied as is, with no fallback.
            printMessageBean.member = StringUtil.isNotEmpty(order_detail.getMember().getMemberName()) ? order_detail.getMember().getMemberName() : "零售会员";
            printMessageBean.member_card = StringUtil.isNotEmpty(order_detail.getMember().getCardNo()) ? order_detail.getMember().getCardNo() : "-----";
            printMessageBean.remainIntegral = order_detail.getMember().getIntegral();
        }
        // The money and quantity fields are copied only when an order is present; otherwise they
        // keep the bean's defaults.
        if(order_detail.getOrder()!=null) {
            printMessageBean.sale_time = order_detail.getOrder().getOrderDate();
            printMessageBean.mode_of_payment = order_detail.getOrder().getPayTypeName();
            printMessageBean.total_price = order_detail.getOrder().getTotalMoney();
            printMessageBean.member_discount = order_detail.getOrder().getMdiscountMoney();
            printMessageBean.not_count = order_detail.getOrder().getDiscountMoney();
            printMessageBean.order_discount = order_detail.getOrder().getPreferentialMoney();
            printMessageBean.coupon = order_detail.getOrder().getCouponMoney();
            printMessageBean.deductMoney = order_detail.getOrder().getDeductMoney(); //抵扣金额
            printMessageBean.payment = order_detail.getOrder().getRealMoney();
            printMessageBean.thisIntegral = order_detail.getOrder().getMemberIntegral();//本次增加的积分
            printMessageBean.totalQuanlity = order_detail.getOrder().getTotalQuantity();//总订货量（单位：件）
        }
        // lists is always replaced with a new list, even when there are no order items.
        printMessageBean.lists = new ArrayList<PrintMessage_orders_Bean>();
        // getOrderItem() must be non-null. Every element is cast to CommonGoodsInfoBean, so any
        // other element type throws ClassCastException. An empty list leaves lists empty but not
        // null.
        for (int i = 0; i < order_detail.getOrderItem().size(); i++) {
            PrintMessage_orders_Bean bean = new PrintMessage_orders_Bean();
            bean.name = ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).getItemName();
            // The prices and quantities are turned into strings by concatenation with an empty
            // string.
            bean.price = "" + ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).getListPrice();  //单价
            bean.memberPrice = "" + ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).getMemberPrice();  //会员价
            bean.quantity ="" + ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).thisQty;//本次订货量
            bean.deliveryQuantity ="" + ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).deliveryQuantity;//已配送量
            bean.refundQuantity = "" + ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).refundQuantity;//已退货量
            bean.totalQuantity ="" + ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).totalQuantity;//总订单量
            // Remaining pick-up quantity is total minus delivered minus refunded, e.g. 10 ordered,
            // 3 delivered and 2 refunded gives 5. The result is not clamped, so it goes negative
            // when delivered plus refunded exceed the total.
            int shengyu = ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).totalQuantity-((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).deliveryQuantity-((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).refundQuantity;
            bean.pickUpQuantity ="" +shengyu;
            bean.unit = ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).unit;// 单位
            bean.skuBarcode = ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).getSkuBarcode(); //商品条码
            bean.basePrice  = String.valueOf(((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).getBasePrice());
            // The barcode length is read straight off getSkuBarcode(), so every order item must
            // carry a non-null SKU barcode or this line throws.
            bean.barcode_length = ((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).getSkuBarcode().length();
            bean.sum = "" +((CommonGoodsInfoBean) order_detail.getOrderItem().get(i)).getTotalMoney();  //总价
            printMessageBean.lists.add(bean);
        }
        return printMessageBean;
    }
    //-----------------------------------------结束-这里都是辅助方法-------------------------------------------------------

}
