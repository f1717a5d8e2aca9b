package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Request_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Request_tuihuoshenqin_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Request_caigouShouhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_machining_produce_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Request_handleInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_getInStoreMachiningDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_getMachiningGoodsList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_doDingHuoAccept;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood.Bean_selectGiftPools;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood.Request_getGiftPoolsList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood.Request_selectGiftPools;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood.Response_getGiftPoolsList;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getPromotionTaskList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Request_good_assemble_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Request_addRetailInvoice;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Response_getRetailInvoiceDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Response_getRetailInvoiceList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Response_getRetailInvoiceOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Request_uncleared_sell_on_credit_list;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFW_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Request_jifen_goodsList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.titleInfo.Request_addTitleInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.titleInfo.Response_getTitleInfoList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file.Response_getMerchantFileDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file.Response_getMerchantFileList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.renwu.Request_getPromotionTaskDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.renwu.Response_getPromotionTaskDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Request_getCustomAmount;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Response_getCustomAmount;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Client calls for machining, retail invoices, promotion tasks, gift pools, invoice titles, order
 * acceptance and merchant files. Every endpoint is getXServerUrl2() followed by a fixed path.
 * Every request carries the device UUID from api.getAndroid_UUID(). Each call is asynchronous: the
 * outcome arrives later on the listener, and the method itself returns nothing.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * Searches machining goods. It reuses the assemble-list request bean and sets only pageIndex,
     * sword and searchBeans.
     */
    public void getMachiningGoodsList(Activity mcontext, int pageIndex, String sword, List<FilterBean> searchBeans, final XResponseListener2<Response_getMachiningGoodsList> listener) {
        String url = getXServerUrl2() + "/b2b/billmaterials/search";
        Request_good_assemble_list request = new Request_good_assemble_list();
        request.pageIndex = pageIndex;
        request.sword = sword;
        request.searchBeans = searchBeans;
        // The callback forwards succeed and failed to the caller's listener unchanged, including
        // the response headers and the error id and message. The other methods follow the same
        // pattern.
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getMachiningGoodsList>(mcontext, Response_getMachiningGoodsList.class) {
            @Override
            public void succeed(Response_getMachiningGoodsList response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Fetches one machining order by id. The request bean is shared with other detail calls, and
     * only id is set on it.
     */
    public void getInStoreMachiningDetail(Activity mcontext, String inStoreMachiningId, final XResponseListener2<Response_getInStoreMachiningDetail> listener) {
        String url = getXServerUrl2() + "/product/inStoreMachining/detail";
        Request_tuihuoshenqin_detail request = new Request_tuihuoshenqin_detail();
        request.id = inStoreMachiningId;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getInStoreMachiningDetail>(mcontext, Response_getInStoreMachiningDetail.class) {
            @Override
            public void succeed(Response_getInStoreMachiningDetail response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Runs one of seven actions on an in-store machining order, chosen by handle. The id, remark
     * and items are sent the same way whatever action is chosen. Keep the handle numbers in step
     * with the callers, since nothing here names them.
     */
    public void handleInStoreMachining(Activity mcontext, int handle, String id, String remark, List<Bean_machining_produce_info> items, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = "";
        // The handle codes map to endpoints as 0 delete, 1 cancel, 2 finish, 3 receipt, 4 refund,
        // 5 adjust and 6 materialIssuance. For example, handle 3 posts to
        // /product/inStoreMachining/receipt.
        if (handle == 0) {
            url = getXServerUrl2() + "/product/inStoreMachining/delete";
        } else if (handle == 1) {
            url = getXServerUrl2() + "/product/inStoreMachining/cancel";
        } else if (handle == 2) {
            url = getXServerUrl2() + "/product/inStoreMachining/finish";
        } else if (handle == 3) {
            url = getXServerUrl2() + "/product/inStoreMachining/receipt";
        } else if (handle == 4) {
            url = getXServerUrl2() + "/product/inStoreMachining/refund";
        } else if (handle == 5) {
            url = getXServerUrl2() + "/product/inStoreMachining/adjust";
        } else if (handle == 6) {
            url = getXServerUrl2() + "/product/inStoreMachining/materialIssuance";
        } else {
            // Any other handle, such as -1 or 7, returns here before a request is built. Neither
            // listener.succeed nor listener.failed is then called, so a caller waiting on the
            // listener gets no answer.
            return;
        }
        Request_handleInStoreMachining request = new Request_handleInStoreMachining();
        request.id = id;
        request.remark = remark;
        request.items = items;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mcontext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /*自定义金额返回*/
    public void getMoLingAmount(Activity mcontext, String companyId, String code, String orderId, final XResponseListener2<Response_getCustomAmount> listener) {
        // Posts companyId, code and orderId to the custom pay systemPayType endpoint. The amount
        // comes back in Response_getCustomAmount.
        String url = getXServerUrl2() + "/talvonia-retail-pay-front/retail-pay-front/appc/custompay/systemPayType";
        Request_getCustomAmount request = new Request_getCustomAmount();
        request.companyId = companyId;
        request.code = code;
        request.orderId = orderId;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getCustomAmount>(mcontext, Response_getCustomAmount.class) {
            @Override
            public void succeed(Response_getCustomAmount response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }


        });
    }

    /**
     * Searches retail invoices with paging, keyword, sort field, sort direction and filters. All
     * of these are passed through as given.
     */
    public void getRetailInvoiceList(Activity mcontext, int pageIndex, String sword, String orderField, String orderSort, List<FilterBean> searchBeans, final XResponseListener2<Response_getRetailInvoiceList> listener) {
        String url = getXServerUrl2() + "/hr/retail/invoice/search";
        Request_caigouShouhuoList request = new Request_caigouShouhuoList();
        request.pageIndex = pageIndex;
        request.sword = sword;
        request.orderField = orderField;
        request.orderSort = orderSort;
        request.searchBeans = searchBeans;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getRetailInvoiceList>(mcontext, Response_getRetailInvoiceList.class) {
            @Override
            public void succeed(Response_getRetailInvoiceList response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Fetches one retail invoice by id.
     */
    public void getRetailInvoiceDetail(Activity mcontext, String id, final XResponseListener2<Response_getRetailInvoiceDetail> listener) {
        String url = getXServerUrl2() + "/hr/retail/invoice/detail";
        Request_tuihuoshenqin_detail request = new Request_tuihuoshenqin_detail();
        request.id = id;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getRetailInvoiceDetail>(mcontext, Response_getRetailInvoiceDetail.class) {
            @Override
            public void succeed(Response_getRetailInvoiceDetail response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Submits a batch invoice application. The caller builds the request, and it is sent
     * unchanged.
     */
    public void addRetailInvoice(Activity mcontext, Request_addRetailInvoice request, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/hr/retail/invoice/company/batchApply";
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mcontext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Lists the orders a member can invoice. This request carries memberId and no keyword, unlike
     * the invoice search.
     */
    public void getRetailInvoiceOrderList(Activity mcontext, int pageIndex, String memberId, String orderField, String orderSort, List<FilterBean> searchBeans, final XResponseListener2<Response_getRetailInvoiceOrderList> listener) {
        String url = getXServerUrl2() + "/hr/retail/invoice/orderSearch";
        Request_uncleared_sell_on_credit_list request = new Request_uncleared_sell_on_credit_list();
        request.pageIndex = pageIndex;
        request.orderField = orderField;
        request.orderSort = orderSort;
        request.searchBeans = searchBeans;
        request.memberId = memberId;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getRetailInvoiceOrderList>(mcontext, Response_getRetailInvoiceOrderList.class) {
            @Override
            public void succeed(Response_getRetailInvoiceOrderList response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Lists promotion tasks. It reuses the same request bean as the invoice search but sets only
     * pageIndex. The other fields keep their Java defaults.
     */
    public void getPromotionTaskList(Activity mcontext, int pageIndex, final XResponseListener2<Response_getPromotionTaskList> listener) {
        String url = getXServerUrl2() + "/hr/operation/promotion/task/list";
        Request_caigouShouhuoList request = new Request_caigouShouhuoList();
        request.pageIndex = pageIndex;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getPromotionTaskList>(mcontext, Response_getPromotionTaskList.class) {
            @Override
            public void succeed(Response_getPromotionTaskList response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Lists the companies covered by one promotion task, one page at a time.
     */
    public void getPromotionTaskDetail(Activity mcontext, String taskId, int pageIndex, final XResponseListener2<Response_getPromotionTaskDetail> listener) {
        String url = getXServerUrl2() + "/hr/operation/promotion/task/coveredCompany";
        Request_getPromotionTaskDetail request = new Request_getPromotionTaskDetail();
        request.taskId = taskId;
        request.pageIndex = pageIndex;
        // The page size is fixed at 100 for the covered-company list. The caller only chooses
        // which page to fetch.
        request.pageSize = 100;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getPromotionTaskDetail>(mcontext, Response_getPromotionTaskDetail.class) {
            @Override
            public void succeed(Response_getPromotionTaskDetail response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Posts the task id to the read endpoint. The server response is handed straight to the
     * listener.
     */
    public void readPromotionTask(Activity mcontext, String taskId, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/hr/operation/promotion/task/read";
        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = taskId;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mcontext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /*获取礼品池商品列表*/
    public void getGiftPoolsList(Activity mcontext, int pageIndex, String sword, String companyId, final XResponseListener2<Response_getGiftPoolsList> listener) {
        // Requests one page of gift pool items for companyId, optionally filtered by sword.
        String url = getXServerUrl2() + "/b2b/orderGiftPools/getDetailList";
        Request_getGiftPoolsList request = new Request_getGiftPoolsList();
        // useByShopCart is always true here, so every gift pool query from this method is made in
        // the shopping cart context.
        request.useByShopCart = true;
        request.companyId = companyId;
        request.sword = sword;
        request.pageIndex = pageIndex;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getGiftPoolsList>(mcontext, Response_getGiftPoolsList.class) {
            @Override
            public void succeed(Response_getGiftPoolsList response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /*选择获取礼品*/
    public void selectGiftPools(Activity mcontext, List<Bean_selectGiftPools> gitfPoolsItemList, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Submits the chosen gift pool items for the shopping cart. The list is attached as given,
        // without checks for empty or duplicate entries.
        String url = getXServerUrl2() + "/b2b/shopping/cart/shopCart/giftPools/selection";
        Request_selectGiftPools request = new Request_selectGiftPools();
        request.gitfPoolsItemList = gitfPoolsItemList;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mcontext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Lists a member's invoice titles of one titleType. It reuses the points-goods request bean,
     * setting only pageIndex, memberId and titleType.
     */
    public void getTitleInfoList(Activity mcontext, String memberId, String titleType, int pageIndex, final XResponseListener2<Response_getTitleInfoList> listener) {
        String url = getXServerUrl2() + "/hr/retail/invoice/userTitleInfo/search";
        Request_jifen_goodsList request = new Request_jifen_goodsList();
        request.pageIndex = pageIndex;
        request.memberId = memberId;
        request.titleType = titleType;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getTitleInfoList>(mcontext, Response_getTitleInfoList.class) {
            @Override
            public void succeed(Response_getTitleInfoList response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Makes the title with this id the default one. Which title loses default status is left to
     * the server.
     */
    public void selectDefaultTitle(Activity mcontext, String id, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/hr/retail/invoice/userTitleInfo/switchDefault";
        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mcontext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Deletes one invoice title by id.
     */
    public void deleteTitleInfo(Activity mcontext, String id, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/hr/retail/invoice/userTitleInfo/delete";
        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mcontext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * The same endpoint serves both saving and updating. The caller's request is sent as is, so
     * the caller decides what it carries.
     */
    public void addTitleInfo(Activity mcontext, Request_addTitleInfo request, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/hr/retail/invoice/userTitleInfo/saveOrUpdate";
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mcontext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }

    /**
     * Accepts or answers a purchase order. The status string and remark pass through without any
     * check on their values.
     */
    public void doDingHuoAccept(Activity mcontext, String orderId, String status, String remark, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/order/accept";
        Request_doDingHuoAccept request = new Request_doDingHuoAccept();
        request.orderId = orderId;
        request.status = status;
        request.remark = remark;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mcontext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }


    /*经销商资料列表*/
    public void getMerchantFileList(Activity mcontext, final String staffId, final int pageIndex, final String sword, Map<String, Object> queryMap, final XResponseListener2<Response_getMerchantFileList> listener) {
        String url = getXServerUrl2() + "/bmg/hr/comp/list";
        // The page size for this list is fixed at 20. The map comes from getRequestMap and also
        // carries the caller's queryMap.
        Map<String, Object> map = getRequestMap(pageIndex, 20, sword, queryMap);
        map.put("staffId", staffId);
        // Map.put replaces any earlier value under the same key. So pageIndex and sword here take
        // precedence over whatever getRequestMap or queryMap may have placed under those keys.
        map.put("pageIndex", pageIndex);
        map.put("sword", sword);
        // This is the only call in this class that posts a map instead of a request bean, so the
        // keys above are the whole contract with the endpoint.
        requestMapByOkHttpPost(mcontext, api.getAndroid_UUID(), url, map, new HandlerResponse_CallBack_TryShopping2<Response_getMerchantFileList>(mcontext, Response_getMerchantFileList.class) {
            @Override
            public void succeed(Response_getMerchantFileList response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }
        });
    }

    /*经销商资料详情*/
    public void getMerchantFileDetail(Activity mcontext, String companyId, final XResponseListener2<Response_getMerchantFileDetail> listener) {
        // Fetches one merchant's file. It reuses a request bean that only needs companyId.
        String url = getXServerUrl2() + "/bmg/hr/comp/detail";
        Request_hangyouhui_type request = new Request_hangyouhui_type();
        request.companyId = companyId;
        requestJsonByOkHttpPost(mcontext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getMerchantFileDetail>(mcontext, Response_getMerchantFileDetail.class) {
            @Override
            public void succeed(Response_getMerchantFileDetail response, Map<String, String> responseHeaders) {
                listener.succeed(response, responseHeaders);
            }

            @Override
            public void failed(String xjh_errorId, String xjh_errorMsg) {
                listener.failed(xjh_errorId, xjh_errorMsg);
            }

        });
    }



}
