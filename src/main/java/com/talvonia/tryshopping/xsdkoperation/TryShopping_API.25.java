package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.x_ui.caigou.NewCaiGou_SH_TH_OrderActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Request_getGoodMarkGYS;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Response_getGoodMarkGYS;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Request_getchuchuangList;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Request_getchuchuanggoodItemType;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Request_getchuchuanginfo;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Response_getchuchuangGoodItemType;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Response_getchuchuangList;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Response_getchuchuanginfo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Request_tuikuanforDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_getDinghuoshowInv;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Request_good_note_list;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Response_good_note_list;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Request_jiageqingdan_list;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Response_jiageqingdan_list;
import com.talvonia.tryshopping.xsdkoperation.bean.jiaoban.Response_jiaobanWarning;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Bean_Data_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Response_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Request_caigou_shouli;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_caigou_shouli;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_Type4;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_TypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_searchQuanxian;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_Type4;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_TypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_searchQuanxian;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_Items_tuihuoOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_submit_attr_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Request_tuihuoOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Request_cunhuo_ggmx;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuo_ggmx;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_cancelChuku;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XSDKActivity;
import java.util.List;
import java.util.Map;

/**
 * Wrappers over the server API. Each method joins getXServerUrl2() with a fixed path and fills a
 * request bean from its arguments. It posts the bean as JSON with the id from
 * api.getAndroid_UUID() and forwards the typed result or the failure to the caller's listener
 * unchanged. The listener must not be null, because both callbacks call it directly.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * Posts an accept decision for an order. status and remark are sent exactly as given, null
     * included.
     */
    public void caigouShouli(Activity activity, String orderId, String status, String remark,
                             final XResponseListener2<Response_caigou_shouli> listener) {
        String url = getXServerUrl2() + "/b2b/goodsInOrder/accept";
        Request_caigou_shouli bean = new Request_caigou_shouli();
        bean.orderId = orderId;
        bean.status = status;
        bean.remark = remark;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_caigou_shouli>(activity, Response_caigou_shouli.class) {
            // Success passes the parsed object and the response headers straight through. No field
            // is checked here, so the listener handles any empty or missing data itself.
            @Override
            public void succeed(Response_caigou_shouli object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * Uses the same request and response beans as caigouShouli, posted to the purchase return
     * accept path instead. A change to Request_caigou_shouli affects both calls.
     */
    public void caigouTuihuoShouli(Activity activity, String orderId, String status, String remark,
                                   final XResponseListener2<Response_caigou_shouli> listener) {
        String url = getXServerUrl2() + "/b2b/purchaseReturn/accept";
        Request_caigou_shouli bean = new Request_caigou_shouli();
        bean.orderId = orderId;
        bean.status = status;
        bean.remark = remark;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_caigou_shouli>(activity, Response_caigou_shouli.class) {
            @Override
            public void succeed(Response_caigou_shouli object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 备注列表
     */
    public void goodsNoteList(Activity activity, int pageIndex, String taskType, String other, List<FilterBean> searchBeans, final XResponseListener2<Response_good_note_list> listener) {
        String url = getXServerUrl2() + "/core/app/Product/mitem/goods";
        Request_good_note_list bean = new Request_good_note_list();
        bean.pageIndex = pageIndex;
        bean.taskType = taskType;
        bean.other = other;
        bean.searchBeans = searchBeans;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_good_note_list>(activity, Response_good_note_list.class) {
            @Override
            public void succeed(Response_good_note_list object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 价格清单列表
     */
    public void jiageqingdanList(Activity activity, int pageIndex, String sword, String companyId, List<FilterBean> searchBeans, final XResponseListener2<Response_jiageqingdan_list> listener) {
        String url = getXServerUrl2() + "/product/mitem/findPriceList";
        Request_jiageqingdan_list bean = new Request_jiageqingdan_list();
        bean.pageIndex = pageIndex;
        bean.sword = sword;
        bean.companyId = companyId;
        bean.searchBeans = searchBeans;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_jiageqingdan_list>(activity, Response_jiageqingdan_list.class) {
            @Override
            public void succeed(Response_jiageqingdan_list object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 查询权限
     */
    public void searchQuanxian(Activity activity, String dataRightCode, final XResponseListener2<Response_searchQuanxian> listener) {
        String url = getXServerUrl2() + "/config/privateField/status/get";
        Request_searchQuanxian bean = new Request_searchQuanxian();
        bean.dataRightCode = dataRightCode;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_searchQuanxian>(activity, Response_searchQuanxian.class) {
            @Override
            public void succeed(Response_searchQuanxian object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 取消出库单
     */
    public void cancelChuku(Activity activity, String whsOutId, String cancelRemark, final XResponseListener2<BaseResponse_Reabam> listener) {
        // The result is read as BaseResponse_Reabam only, so the listener gets just the common
        // response fields.
        String url = getXServerUrl2() + "/product/whsOut/cancel";
        Request_cancelChuku bean = new Request_cancelChuku();
        bean.whsOutId = whsOutId;
        bean.cancelRemark = cancelRemark;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 订货是否显示库存
     */
    public void getDinghuoShowInv(Activity activity, final XResponseListener2<Response_getDinghuoshowInv> listener) {
        String url = getXServerUrl2() + "/config/v1/guide/inv/qty/action/show";
        // Posts a bare token-id base request, because this query has no parameters of its own.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getDinghuoshowInv>(activity, Response_getDinghuoshowInv.class) {
            @Override
            public void succeed(Response_getDinghuoshowInv object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }


    /**
     * 获取橱窗信息
     */
    public void getChuchuangInfo(Activity activity, final XResponseListener2<Response_getchuchuanginfo> listener) {
        // The request bean is sent without any field set by this method.
        String url = getXServerUrl2() + "/config/get/compamyId";
        Request_getchuchuanginfo bean = new Request_getchuchuanginfo();
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getchuchuanginfo>(activity, Response_getchuchuanginfo.class) {
            @Override
            public void succeed(Response_getchuchuanginfo object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 获取橱窗商品类别
     */
    public void getChuchuangGoodItemType(Activity activity, String filterType, String companyId, String groupId, final XResponseListener2<Response_getchuchuangGoodItemType> listener) {
        String url = getXServerUrl2() + "/product-front/appc/Order/ProductTypes";
        Request_getchuchuanggoodItemType bean = new Request_getchuchuanggoodItemType();
        bean.filterType = filterType;
        bean.companyId = companyId;
        bean.groupId = groupId;
        // tokenId is cleared after the other fields are filled. The body of this request therefore
        // carries a null tokenId, whatever the bean held after construction.
        bean.tokenId = null;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getchuchuangGoodItemType>(activity, Response_getchuchuangGoodItemType.class) {
            @Override
            public void succeed(Response_getchuchuangGoodItemType object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });


    }

    /**
     * 获取橱窗商品列表
     */
    public void getChuchuangGoodItemList(Activity activity, int pageIndex, String sword, String itemTypefCode, String dataType, String companyId, String groupId, String reqType, List<FilterBean> searchBeans, final XResponseListener2<Response_getchuchuangList> listener) {
        String url = getXServerUrl2() + "/product-front/appc/Product/GetProductList";
        Request_getchuchuangList bean = new Request_getchuchuangList();
        bean.itemTypefCode = itemTypefCode;
        bean.dataType = dataType;
        bean.companyId = companyId;
        bean.groupId = groupId;
        bean.pageIndex = pageIndex;
        bean.sword = sword;
        bean.reqType = reqType;
        bean.searchBeans = searchBeans;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getchuchuangList>(activity, Response_getchuchuangList.class) {
            @Override
            public void succeed(Response_getchuchuangList object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * tag must not be null, because equals is called on it. Every tag, matched or not, ends in
     * newCaigouActivity with the same arguments.
     */
    public void goToSelectActivityForCaigou(XSDKActivity activity, String tag) {
        if (tag.equals("TAG_Add_New_CaiGouTuiHuoOrder")) {
            newCaigouActivity(activity, tag);
        } else {
            newCaigouActivity(activity, tag);
        }
    }

    /**
     * Picks the next screen from the decoration setting returned for this tag. Runs on an
     * XSDKActivity because it needs showLoad, hideLoad and toast.
     */
    private void newCaigouActivity(final XSDKActivity activity, final String tag) {
        // The loading indicator is shown before the request. Both succeed and failed hide it as
        // their first step, so it is closed before any screen opens or any toast shows.
        activity.showLoad();
        // Only these three tags map to a type code. For example, "TAG_Add_New_CaiGouShouHuoOrder"
        // gives "Purchase_Receipt". Any other tag yields null, which is passed on to
        // findProductDecoration unchanged.
        String productTypeCode = tag.equals("TAG_Add_New_CaiGouOrder") ? "Purchase"
                : tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ? "Purchase_Receipt"
                : tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ? "Purchase_Refund" : null;
        findProductDecoration(activity, productTypeCode, new XResponseListener2<Response_productDecoration>() {
            @Override
            public void succeed(Response_productDecoration object, Map<String, String> headers) {
                activity.hideLoad();
                // Only the first decoration entry decides which screen opens. Any later entries
                // are never read.
                List<Bean_Data_productDecoration> datas = object.data;
                // A null or empty list falls back to the goods list screen. This path does not
                // touch the stored supplier, unlike the "findProuct" branch below.
                if (datas == null || datas.size() == 0) {
                    api.startActivitySerializable(activity, GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                } else if ("findProuct".equalsIgnoreCase(datas.get(0).code)) {
                    // Supplier id and name for this tag are both saved as null before the goods
                    // list opens. The empty-list branch above skips this step.
                    saveSupplierId(tag, null);
                    saveSupplierName(tag, null);
                    api.startActivitySerializable(activity, GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                } else {
                    // Any other first code opens the order screen directly, carrying the same tag.
                    api.startActivitySerializable(activity, NewCaiGou_SH_TH_OrderActivity.class, false, tag);
                }
            }

            @Override
            public void failed(String errorEvent, String message) {
                // On failure no screen opens. The callback's message is hidden from no one and
                // shown as a toast after the indicator closes.
                activity.hideLoad();
                activity.toast(message);
            }
        });
    }

    /**
     * 获取供应商商品标记状态
     */
    public void getGoodMarkGYSStatus(Activity activity, String supplierId, final XResponseListener2<Response_getGoodMarkGYS> listener) {
        // supplierId is passed as given. A null value goes into the request unchanged.
        String url = getXServerUrl2() + "/b2b/supplier/product/status/get";
        Request_getGoodMarkGYS bean = new Request_getGoodMarkGYS();
        bean.supplierId = supplierId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getGoodMarkGYS>(activity, Response_getGoodMarkGYS.class) {
            @Override
            public void succeed(Response_getGoodMarkGYS object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 存货的规格明细
     */
    public void cunhuoItemGGMX(Activity activity, String itemId, String orderField, String orderSort, final XResponseListener2<Response_cunhuo_ggmx> listener) {
        // orderField and orderSort are sent as given strings. This method does not restrict which
        // values are allowed.
        String url = getXServerUrl2() + "/core/app/Product/Inventory/ItemSpec";
        Request_cunhuo_ggmx bean = new Request_cunhuo_ggmx();
        bean.itemId = itemId;
        bean.orderField = orderField;
        bean.orderSort = orderSort;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_cunhuo_ggmx>(activity, Response_cunhuo_ggmx.class) {
            @Override
            public void succeed(Response_cunhuo_ggmx object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 获取字典3列表
     */
    public void getType3List(Activity activity, String cTypeCode, final XResponseListener2<Response_TypeList> listener) {
        // cTypeCode selects the list on the server side and is passed through unchanged.
        String url = getXServerUrl2() + "/config/commonData/list";
        Request_TypeList bean = new Request_TypeList();
        bean.cTypeCode = cTypeCode;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_TypeList>(activity, Response_TypeList.class) {
            @Override
            public void succeed(Response_TypeList object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 获取字典4列表
     */
    public void getType4List(Activity activity, String companyId, String optionName, final XResponseListener2<Response_Type4> listener) {
        // companyId and optionName are copied into the request without checks.
        String url = getXServerUrl2() + "/bmg/config/orderType/list";
        Request_Type4 bean = new Request_Type4();
        bean.companyId = companyId;
        bean.optionName = optionName;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_Type4>(activity, Response_Type4.class) {
            @Override
            public void succeed(Response_Type4 object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 订货单申请退款
     */
    public void tuikuanForDinghuoOrder(Activity activity, String orderId, String description, String refundReasonCode, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Sends the refund application. The same bean with only orderId set is used by
        // cancelTuikuanForDinghuoOrder.
        String url = getXServerUrl2() + "/b2b/order/refund/apply";
        Request_tuikuanforDinghuo bean = new Request_tuikuanforDinghuo();
        bean.orderId = orderId;
        bean.description = description;
        bean.refundReasonCode = refundReasonCode;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 取消订货单退款申请
     */
    public void cancelTuikuanForDinghuoOrder(Activity activity, String orderId, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/order/cancelApply";
        // Reuses the refund apply bean with only orderId set. description and refundReasonCode
        // keep whatever defaults the bean has.
        Request_tuikuanforDinghuo bean = new Request_tuikuanforDinghuo();
        bean.orderId = orderId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

    /**
     * 订货单退货
     */
    public void tuihuoForDinghuo(Activity activity, double realMoney, String remark, List<Bean_Items_tuihuoOrderAdd> items, String refundType, String staffId, String applicationAmount, List<String> attachmentIds, String orderId, String refundTypeCode, String refundGoodReasonId, int isAllIn, double totalActualExpressFee, List<Bean_submit_attr_info> b2bRefundAttrs, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Every argument is copied one-to-one into the bean, and none is checked or defaulted
        // here.
        String url = getXServerUrl2() + "/b2b/refund/add";
        Request_tuihuoOrderAdd bean = new Request_tuihuoOrderAdd();
        bean.realMoney = realMoney;
        bean.remark = remark;
        bean.items = items;
        bean.refundType = refundType;
        bean.staffId = staffId;
        // applicationAmount is sent as a String, while realMoney and totalActualExpressFee are
        // doubles. The caller must format that amount itself.
        bean.applicationAmount = applicationAmount;
        bean.attachmentIds = attachmentIds;
        bean.orderId = orderId;
        bean.refundTypeCode = refundTypeCode;
        bean.refundGoodReasonId = refundGoodReasonId;
        // isAllIn goes out as the int it was given. This method does not limit its range.
        bean.isAllIn = isAllIn;
        bean.totalActualExpressFee = totalActualExpressFee;
        bean.b2bRefundAttrs = b2bRefundAttrs;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }


    /**
     * 交班提醒
     */
    public void jiaobanWarning(Activity activity, final XResponseListener2<Response_jiaobanWarning> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Handover/v2/warning";
        // Only the base token-id request is sent, because the warning query takes no parameters.
        BaseRequest_TokenId_Reabam bean = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_jiaobanWarning>(activity, Response_jiaobanWarning.class) {
            @Override
            public void succeed(Response_jiaobanWarning object, Map<String, String> headers) {
                listener.succeed(object, headers);
            }

            @Override
            public void failed(String errorEvent, String message) {
                listener.failed(errorEvent, message);
            }
        });
    }

}
