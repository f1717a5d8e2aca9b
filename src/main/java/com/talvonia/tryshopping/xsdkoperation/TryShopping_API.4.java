package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.text.TextUtils;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.exchange.ExchangeSubmitUpbean;
import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartGESRequest;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartGESResponse;
import com.talvonia.tryshopping.x_ui.mine.setting.PrinterSettingActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_CheckUUID;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_Type;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_TypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_CheckUUID;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_Type;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_TypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Request_YaoHuoMoBan;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Request_YaoHuoMoBanDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Request_new_YaoHuo;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuoMoBan;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuoMoBanDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_new_YaoHuo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Request_gwcList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_gwcList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Request_ZhuHeTaoZhuangSelect;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Request_changeShopcartItemRemark;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Request_shopcartItemRemark;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_ZhuHeTaoZhuangSelect;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_changeShopcartItemRemark;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_shopcartItemRemark;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_refundPay_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.Request_NewPanDian_confirm;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.Response_NewPanDian_confirm;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian.Request_PanDianClose;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian.Request_PanDianGuoZhang;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian.Request_RePanDian;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian.Response_PanDianGuoZhang;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian.Response_RePanDian;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Request_tuiKuan;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Request_tuiKuanType;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_tuiKuan;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_tuiKuanType;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import java.util.List;

/**
 * Client for the store back-end operations, plus the cash-drawer trigger. Every request method
 * follows one pattern. It appends a fixed path that starts with "/" to getXServerUrl2() with no
 * separator added, copies the arguments into a request bean without checking them, and posts it as
 * JSON. The parsed response or the failure goes straight to the caller's listener.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * openMoneyBox dereferences this field on its first line, so it must be set before that method
     * is called.
     */
    private Bluetooth_Socket_API bluetooth_Socket_api;

    /**
     * Opens the cash drawer by sending the printer's open-cash command over a connected Bluetooth
     * socket. The checks run in order. If Bluetooth is off, the method stops with a toast. If the
     * socket is connected, the command is sent. Otherwise a saved printer causes a reconnect
     * request, and no saved printer opens the printer settings. Only the connected path sends the
     * command. The other two return without retrying, so the drawer opens only when this is called
     * again after the connection is up.
     */
    public void openMoneyBox() {
        if (!bluetooth_Socket_api.isEnableBluetooth()) {
            api.toast("蓝牙未打开.");
            return;
        }
        // Both checks are needed because a socket object can still exist after its connection has
        // dropped.
        if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
            L.sdk("打印机已连接...");
            bluetooth_Socket_api.writeStringForPrinter(App.printer_api.getPrintCommand("PrintCommand_openCash"));
        } else {
            // TextUtils.isEmpty treats both a missing and an empty stored value as "no printer
            // chosen". This key has to stay the same as the one under which the chosen device is
            // stored.
            if (TextUtils.isEmpty(api.getStringBySharedPreferences("xsdk_bluetooth_socket_device_0", 1))) {
                L.sdk("没有设置打印机...");
                api.toast("没有设置打印机.");
                api.startActivityNewTaskSerializable(PrinterSettingActivity.class);
            } else {
                L.sdk("打印机未连接,正在尝试连接...");
                api.toast("打印机未连接,正在尝试连接...");
                // The broadcast action is the app name, then the version code, then the receiver
                // constant. Whatever handles the reconnect must register that same combined
                // string, so the constant alone would not reach it.
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Connect_Printer);
            }
        }
    }

    /**
     * 盘点—最后提交
     */
    public void confirmNewPanDian(final Activity mActivity, String itemTypeCode, String whsId, List<StockUpBean> items, String remark, String inventoryId, String saveType,
                                  String checkType, String checkVouchManner, String productShelfId, int opType,
                                  final XResponseListener<Response_NewPanDian_confirm> xResponseListener) {
        // Posts the final stocktake submission. Every argument is copied unchanged, including a
        // null or empty items list and opType as given. Any validation has to happen at the caller
        // or on the server.
        String remoteMethodName="/inventory/check/checkvouch/app/confirmAdd";
        String url = getXServerUrl2() + remoteMethodName;
        Request_NewPanDian_confirm mRequest = new Request_NewPanDian_confirm();
        mRequest.itemTypeCode = itemTypeCode;
        mRequest.whsId = whsId;
        mRequest.items = items;
        mRequest.remark = remark;
        mRequest.inventoryId = inventoryId;
        mRequest.saveType = saveType;
        mRequest.checkType = checkType;
        mRequest.checkVouchManner = checkVouchManner;
        mRequest.productShelfId = productShelfId;
        mRequest.opType = opType;
        // Most methods here pass the request's simple class name as the second argument. The
        // callback is built with the activity and the response class the reply is parsed into.
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_NewPanDian_confirm>(mActivity, Response_NewPanDian_confirm.class) {
            @Override
            public void succeed(Response_NewPanDian_confirm bean) {
                // Both outcomes are forwarded unchanged. xResponseListener is first dereferenced
                // inside these callbacks, so a null listener fails when the response arrives, not
                // when the method is called.
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 要货—提交
     */
    public void confirmNewYaohuo(final Activity mActivity, String ntypeCode, String ntypeName, List<StockUpBean> items, String needDate, String remark, String saveType,
                                 String needId, String consignee, String contactNumber, String province, String city, String district, String receivingAddress,
                                 String orderDeliveryTypeId, String companyDepartmentId, String templateId,
                                 final XResponseListener<Response_new_YaoHuo> xResponseListener) {
        // Submits a requisition. The delivery fields (consignee, contact number, province, city,
        // district, address) are sent exactly as given; none are combined or checked here.
        String remoteMethodName="/core/app/Business/NeedOrder/Add";
        String url = getXServerUrl2() + remoteMethodName;
        Request_new_YaoHuo mRequest = new Request_new_YaoHuo();
        mRequest.ntypeCode = ntypeCode;
        mRequest.ntypeName = ntypeName;
        mRequest.items = items;
        mRequest.remark = remark;
        mRequest.needDate = needDate;
        mRequest.saveType = saveType;
        mRequest.needId = needId;
        mRequest.consignee = consignee;
        mRequest.contactNumber = contactNumber;
        mRequest.province = province;
        mRequest.city = city;
        mRequest.district = district;
        mRequest.receivingAddress = receivingAddress;
        mRequest.orderDeliveryTypeId = orderDeliveryTypeId;
        mRequest.companyDepartmentId = companyDepartmentId;
        mRequest.templateId = templateId;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_new_YaoHuo>(mActivity, Response_new_YaoHuo.class) {
            @Override
            public void succeed(Response_new_YaoHuo bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 通用类型数据
     */
    public void getType(final Activity mActivity, String cTypeCode, final XResponseListener<Response_Type> xResponseListener) {
        String remoteMethodName="/core/app/System/CommonData";
        String url = getXServerUrl2() + remoteMethodName;
        Request_Type mRequest = new Request_Type();
        mRequest.cTypeCode = cTypeCode;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_Type>(mActivity, Response_Type.class) {
            @Override
            public void succeed(Response_Type bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 通用类型数据列表
     */
    public void getTypeList(final Activity mActivity, String cTypeCode, final XResponseListener<Response_TypeList> xResponseListener) {
        // getType posts to /core/app/System/CommonData, while this posts to
        // /retail/app/System/CommonDatas. The paths differ in the service prefix as well as the
        // trailing letter, so one cannot be copied from the other.
        String remoteMethodName="/retail/app/System/CommonDatas";
        String url = getXServerUrl2() + remoteMethodName;
        Request_TypeList mRequest = new Request_TypeList();
        mRequest.cTypeCode = cTypeCode;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_TypeList>(mActivity, Response_TypeList.class) {
            @Override
            public void succeed(Response_TypeList bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 盘点过账
     */
    public void panDianGuoZhang(final Activity mActivity, String ckvId, final XResponseListener<Response_PanDianGuoZhang> xResponseListener) {
        // Posting, closing and re-stocktake all take only ckvId. They differ in path and response
        // type.
        String remoteMethodName="/inventory/check/checkvouch/app/posting";
        String url = getXServerUrl2() + remoteMethodName;
        Request_PanDianGuoZhang mRequest = new Request_PanDianGuoZhang();
        mRequest.ckvId = ckvId;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_PanDianGuoZhang>(mActivity, Response_PanDianGuoZhang.class) {
            @Override
            public void succeed(Response_PanDianGuoZhang bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 关闭盘点
     */
    public void panDianClose(final Activity mActivity, String ckvId, final XResponseListener<BaseResponse_Reabam> xResponseListener) {
        // The reply is parsed as BaseResponse_Reabam, so success carries no data beyond the base
        // response fields.
        String remoteMethodName="/inventory/check/checkvouch/close";
        String url = getXServerUrl2() + remoteMethodName;
        Request_PanDianClose mRequest = new Request_PanDianClose();
        mRequest.ckvId = ckvId;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<BaseResponse_Reabam>(mActivity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 重新盘点
     */
    public void rePanDian(final Activity mActivity, String ckvId, final XResponseListener<Response_RePanDian> xResponseListener) {
        // The path differs from posting: it has no "/app" segment, the same as the close call.
        String remoteMethodName="/inventory/check/checkvouch/redate";
        String url = getXServerUrl2() + remoteMethodName;
        Request_RePanDian mRequest = new Request_RePanDian();
        mRequest.ckvId = ckvId;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_RePanDian>(mActivity, Response_RePanDian.class) {
            @Override
            public void succeed(Response_RePanDian bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 退款类型获取
     */
    public void tuikuanTypes(final Activity mActivity, String orderId, String refundId, String memberId, String equipmentIdentity,
                             final XResponseListener<Response_tuiKuanType> xResponseListener) {
        // Fetches refund payment types. orderId, refundId, memberId and equipmentIdentity are all
        // sent as given, including null.
        String remoteMethodName="/retail/app/Business/Refund/PayType";
        String url = getXServerUrl2() + remoteMethodName;
        Request_tuiKuanType mRequest = new Request_tuiKuanType();
        mRequest.orderId = orderId;
        mRequest.refundId = refundId;
        mRequest.memberId = memberId;
        mRequest.equipmentIdentity = equipmentIdentity;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_tuiKuanType>(mActivity, Response_tuiKuanType.class) {
            @Override
            public void succeed(Response_tuiKuanType bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 退款提交
     */
    public void tuikuan(final Activity mActivity, String staffId, String rgtype, String memberId, String orderId, String remark,
                        int isGiveBack, int isBuyBack, String payTypeCode, double payMoney, List<ExchangeSubmitUpbean> items,
                        String id, String transactionDate, String referenceNo, String isDelivery, String deliveryId,
                        String cardType, String cardSId, String refundApplyId, String refundReason, String companyId, String postingDate,
                        List<Bean_refundPay_depositOrder> depositDeductionRefunds, List<String> cycleSaleRefundItems, List<Bean_Staff> staffInfo,
                        final XResponseListener<Response_tuiKuan> xResponseListener) {
        // Refund submission. Many neighbouring parameters are Strings, so two swapped arguments
        // still compile; check call sites against this order. payMoney is a double and is
        // forwarded without rounding. Fields are assigned in a different order from the
        // parameters, for example depositDeductionRefunds before refundReason. That has no effect,
        // since each goes to its own field.
        String remoteMethodName="/retail/app/Business/Refund/RefundPay";
        String url = getXServerUrl2() + remoteMethodName;
        Request_tuiKuan mRequest = new Request_tuiKuan();
        mRequest.staffId = staffId;
        mRequest.rgtype = rgtype;
        mRequest.memberId = memberId;
        mRequest.orderId = orderId;
        mRequest.remark = remark;
        mRequest.isGiveBack = isGiveBack;
        mRequest.isBuyBack = isBuyBack;
        mRequest.payTypeCode = payTypeCode;
        mRequest.payMoney = payMoney;
        mRequest.items = items;
        mRequest.id = id;
        mRequest.transactionDate = transactionDate;
        mRequest.referenceNo = referenceNo;
        mRequest.isDelivery = isDelivery;
        mRequest.deliveryId = deliveryId;
        mRequest.cardType = cardType;
        mRequest.cardSId = cardSId;
        mRequest.refundApplyId = refundApplyId;
        mRequest.depositDeductionRefunds = depositDeductionRefunds;
        mRequest.refundReason = refundReason;
        mRequest.companyId = companyId;
        mRequest.postingDate = postingDate;
        mRequest.cycleSaleRefundItems = cycleSaleRefundItems;
        mRequest.staffInfo = staffInfo;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_tuiKuan>(mActivity, Response_tuiKuan.class) {
            @Override
            public void succeed(Response_tuiKuan bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 单品串码扫码后验证
     */
    public void checkUuids(final Activity mActivity, String itemId, String specId, int stockStatus, String docId, String docType, String isCheckEx, List<String> barCodes,
                           final XResponseListener<Response_CheckUUID> xResponseListener) {
        // Verifies scanned serial codes for one item and spec. All codes in barCodes go in a
        // single request; stockStatus and isCheckEx are passed through unchanged.
        String remoteMethodName="/core/app/Product/checkProductUCode";
        String url = getXServerUrl2() + remoteMethodName;
        Request_CheckUUID mRequest = new Request_CheckUUID();
        mRequest.itemId = itemId;
        mRequest.specId = specId;
        mRequest.stockStatus = stockStatus;
        mRequest.docId = docId;
        mRequest.docType = docType;
        mRequest.isCheckEx = isCheckEx;
        mRequest.barCodes = barCodes;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_CheckUUID>(mActivity, Response_CheckUUID.class) {
            @Override
            public void succeed(Response_CheckUUID bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 要货模板列表
     */
    public void yaoHuoMoBanList(final Activity mActivity, int pageIndex, String orderTypeId, final XResponseListener<Response_YaoHuoMoBan> xResponseListener) {
        // pageIndex is not adjusted here, so callers must use the page numbering the server
        // expects.
        String remoteMethodName="/core/app/Business/NeedOrder/TemplateList";
        String url = getXServerUrl2() + remoteMethodName;
        Request_YaoHuoMoBan mRequest = new Request_YaoHuoMoBan();
        mRequest.pageIndex = pageIndex;
        mRequest.orderTypeId = orderTypeId;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_YaoHuoMoBan>(mActivity, Response_YaoHuoMoBan.class) {
            @Override
            public void succeed(Response_YaoHuoMoBan bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 要货模板详情
     */
    public void yaoHuoMoBanDetail(final Activity mActivity, List<String> templateIds, final XResponseListener<Response_YaoHuoMoBanDetail> xResponseListener) {
        // Takes a list of template ids, so several templates can be requested in one call.
        String remoteMethodName="/core/app/Business/NeedOrder/Template";
        String url = getXServerUrl2() + remoteMethodName;
        Request_YaoHuoMoBanDetail mRequest = new Request_YaoHuoMoBanDetail();
        mRequest.templateIds = templateIds;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_YaoHuoMoBanDetail>(mActivity, Response_YaoHuoMoBanDetail.class) {
            @Override
            public void succeed(Response_YaoHuoMoBanDetail bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 购物车列表详情
     */
    public void shopCarList(final Activity mActivity, String memberId, final XResponseListener<Response_gwcList> xResponseListener) {
        String remoteMethodName="/core/app/Business/ShopCart/Detail";
        String url = getXServerUrl2() + remoteMethodName;
        Request_gwcList mRequest = new Request_gwcList();
        mRequest.memberId = memberId;
        // Unlike the other methods, the second argument here is api.getAndroid_UUID() rather than
        // the request's simple class name.
        requestForJsonByPost_TryShopping(mActivity, api.getAndroid_UUID(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_gwcList>(mActivity, Response_gwcList.class) {
            @Override
            public void succeed(Response_gwcList bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 购物车备注
     */
    public void shopCarItemRemarkList(final Activity mActivity, final XResponseListener<Response_shopcartItemRemark> xResponseListener) {
        // The request bean is sent without any field set, so the body holds only the bean's
        // defaults.
        String remoteMethodName="/core/app/Business/ShopCart/List";
        String url = getXServerUrl2() + remoteMethodName;
        Request_shopcartItemRemark mRequest = new Request_shopcartItemRemark();
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_shopcartItemRemark>(mActivity, Response_shopcartItemRemark.class) {
            @Override
            public void succeed(Response_shopcartItemRemark bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 更改备注
     */
    public void changeShopCarItemRemark(final Activity mActivity, String shopCartId, String remark, final XResponseListener<Response_changeShopcartItemRemark> xResponseListener) {
        String remoteMethodName="/core/app/Business/ShopCart/UpdateRemark";
        String url = getXServerUrl2() + remoteMethodName;
        Request_changeShopcartItemRemark mRequest = new Request_changeShopcartItemRemark();
        // shopCartId selects the cart line, and remark replaces its note. Both are sent as given,
        // so an empty remark is posted as empty.
        mRequest.shopCartId = shopCartId;
        mRequest.remark = remark;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_changeShopcartItemRemark>(mActivity, Response_changeShopcartItemRemark.class) {
            @Override
            public void succeed(Response_changeShopcartItemRemark bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 获取套装
     */
    public void getTaoZhuang(final Activity mActivity, String memberId, String orderId, String shopCartId, String itemId, String specId, final XResponseListener<ShopCartGESResponse> xResponseListener) {
        String remoteMethodName="/core/app/Business/ShopCart/Gifts";
        String url = getXServerUrl2() + remoteMethodName;
        // The five Strings are passed in this order. A mismatch against the constructor's own
        // parameter order would still compile, so keep the two in step.
        ShopCartGESRequest mRequest = new ShopCartGESRequest(memberId, orderId, shopCartId, itemId, specId);
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<ShopCartGESResponse>(mActivity, ShopCartGESResponse.class) {
            @Override
            public void succeed(ShopCartGESResponse bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }

    /**
     * 组合套装
     */
    public void selectTaoZhuangList(final Activity mActivity, int pageIndex, String shopCartId, String bomId, String sword, final XResponseListener<Response_ZhuHeTaoZhuangSelect> xResponseListener) {
        // sword, bomId and pageIndex are passed as given; an empty or null value is not replaced
        // here.
        String remoteMethodName="/core/app/Business/ShopCart/SuitBomItems";
        String url = getXServerUrl2() + remoteMethodName;
        Request_ZhuHeTaoZhuangSelect mRequest = new Request_ZhuHeTaoZhuangSelect();
        mRequest.pageIndex = pageIndex;
        mRequest.shopCartId = shopCartId;
        mRequest.bomId = bomId;
        mRequest.sword = sword;
        requestForJsonByPost_TryShopping(mActivity, mRequest.getClass().getSimpleName(), url, mRequest, new HandlerResponse_CallBack_TryShopping<Response_ZhuHeTaoZhuangSelect>(mActivity, Response_ZhuHeTaoZhuangSelect.class) {
            @Override
            public void succeed(Response_ZhuHeTaoZhuangSelect bean) {
                xResponseListener.succeed(bean);
            }

            @Override
            public void failed(int statusCode, String tips) {
                xResponseListener.failed(statusCode, tips);
            }
        });
    }
}
