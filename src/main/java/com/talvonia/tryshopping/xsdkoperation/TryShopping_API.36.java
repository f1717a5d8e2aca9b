package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.stock.Bean_addGoodToCheck;
import com.talvonia.tryshopping.entity.model.stock.Request_addGoodToCheck;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Request_tuihuoshenqin_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_add_in_store_machining_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Request_addInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Request_batchAddInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_addInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_batchAddInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_getInStoreMachiningList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_getProductionLineList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Request_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_submit_module_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Request_getIndexAllChartList;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Request_getIndexChartData;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Request_getIndexModuleList;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Request_getIndexModuleTypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Request_submitIndexModuleData;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexAllChartList;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexChartData;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexModuleList;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexModuleTypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getIndexUsedList;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_getHandoverList;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_goToHD_custom;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Request_chuku_bumenList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_save_shelves;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Bean_save_inventory_template_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Request_getInventoryTemplateList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Response_getInventoryTemplateList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Request_good_assemble_list;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_getUnpackAssembleConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.checkStock.Request_checkShopCartStock;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.checkStock.Response_checkShopCartStock;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.Request_changePinPaiShang;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.Response_PinPaiShangList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.Response_changePinPaiShang;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Client calls for this app's endpoints. Every method builds a request, posts it as JSON through
 * requestJsonByOkHttpPost, and passes succeed and failed on to the caller's listener unchanged.
 * The one exception is getIndexChartData, which drops cancelled failures. The listener must not be
 * null, because neither callback checks it before calling it.
 */
public class TryShopping_API extends TalvoniaOperationAPI {
    public void getHDNoteList_custom(Activity activity, int pageIndex, XResponseListener2<Response_getHandoverList> listener) {
        String url = getXServerUrl2() + "/retail-order-front/handover/v2/handoverList";
        // Only pageIndex is set. pageSize and any other paging fields keep whatever
        // BaseRequest_Page_Reabam holds by default.
        BaseRequest_Page_Reabam request_page = new BaseRequest_Page_Reabam();
        request_page.pageIndex = pageIndex;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_page, new HandlerResponse_CallBack_TryShopping2<Response_getHandoverList>(activity, Response_getHandoverList.class) {

            @Override
            public void succeed(Response_getHandoverList response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }


    /**
     * 接班单详情接口
     *
     * @param activity
     * @param id
     * @param listener
     */
    public void getHDNoteDetail_custom(Activity activity, String id, XResponseListener2<Response_goToHD_custom> listener) {
        String url = getXServerUrl2() + "/retail-order-front/handover/v2/detail";
        // Request_tuihuoshenqin_detail is reused here only for its id field. No other field of it
        // is set for the handover detail endpoint.
        Request_tuihuoshenqin_detail request_tuihuoshenqin_detail = new Request_tuihuoshenqin_detail();
        request_tuihuoshenqin_detail.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_tuihuoshenqin_detail, new HandlerResponse_CallBack_TryShopping2<Response_goToHD_custom>(activity, Response_goToHD_custom.class) {

            @Override
            public void succeed(Response_goToHD_custom response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }


    /**
     * 获取德化属性
     *
     * @param activity
     * @param type
     * @param listener
     */
    public void getProductDecoration(Activity activity, String type, XResponseListener2<Response_getProductDecoration> listener) {
        String url = getXServerUrl2() + "/talvonia-config/config/productDecoration/get";
        Request_getProductDecoration request_getProductDecoration = new Request_getProductDecoration();
        request_getProductDecoration.type = type;
        // sysNo is always "guide", whatever the caller wants. Only type comes from the caller.
        request_getProductDecoration.sysNo = "guide";
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_getProductDecoration, new HandlerResponse_CallBack_TryShopping2<Response_getProductDecoration>(activity, Response_getProductDecoration.class) {

            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    /**
     * Links one specId to the given shelf ids. The whole productShelfIds list is sent in one
     * request.
     */
    public void relateShelves_cunHuo(Activity activity, String specId, List<String> productShelfIds, XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/core-retail/app/Product/Inventory/item/shelves/save";
        Request_save_shelves request_save_shelves = new Request_save_shelves();
        request_save_shelves.specId = specId;
        request_save_shelves.productShelfIds = productShelfIds;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_save_shelves, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    /**
     * The cart is identified only by shopCartKey. isCheckOrderPromotion is passed through
     * unchanged, so the caller decides whether order promotions are checked along with stock.
     */
    public void checkShopCartStock(Activity activity, String shopCartKey, boolean isCheckOrderPromotion, XResponseListener2<Response_checkShopCartStock> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/selected/product/stock/check";
        Request_checkShopCartStock request_checkShopCartStock = new Request_checkShopCartStock();
        request_checkShopCartStock.shopCartKey = shopCartKey;
        request_checkShopCartStock.isCheckOrderPromotion = isCheckOrderPromotion;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_checkShopCartStock, new HandlerResponse_CallBack_TryShopping2<Response_checkShopCartStock>(activity, Response_checkShopCartStock.class) {
            @Override
            public void succeed(Response_checkShopCartStock response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }


    /**
     * Appends items to an existing check identified by checkId. The whole items list goes in one
     * request.
     */
    public void addGoodToCheck(Activity activity, String checkId, List<Bean_addGoodToCheck> items,
                               XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/inventory/check/checkvouch/confirm/append";
        Request_addGoodToCheck requ = new Request_addGoodToCheck();
        requ.checkId = checkId;
        requ.items = items;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, requ, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }


    /**
     * 切换品牌商列表
     *
     * @param activity
     * @param listener
     */
    public void getPinPaiShangList(Activity activity, XResponseListener2<Response_PinPaiShangList> listener) {
        // Both brand-switch calls, this one and changePinPaiShang, build their URL on
        // getXHostUrl(). The rest of the class uses getXServerUrl2(), so changing one base address
        // does not move the other group.
        String url = getXHostUrl() + "/app/Common/LoginGroups";
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_PinPaiShangList>(activity, Response_PinPaiShangList.class) {
            @Override
            public void succeed(Response_PinPaiShangList response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }


    /**
     * sgId picks the group to switch to. The response type differs from the plain base response
     * used by most write calls here.
     */
    public void changePinPaiShang(Activity activity, String sgId, XResponseListener2<Response_changePinPaiShang> listener) {
        String url = getXHostUrl() + "/app/Common/ChangeLoginGroup";
        Request_changePinPaiShang request = new Request_changePinPaiShang();
        request.sgId = sgId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_changePinPaiShang>(activity, Response_changePinPaiShang.class) {
            @Override
            public void succeed(Response_changePinPaiShang response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    /**
     * moduleType and platformType are sent as the ints given. Nothing here limits them to a range.
     */
    public void getIndexModuleTypeList(Activity activity, int moduleType, int platformType, XResponseListener2<Response_getIndexModuleTypeList> listener) {
        String url = getXServerUrl2() + "/talvonia-work-weixin-service/dataChart/categoryTypeList";
        Request_getIndexModuleTypeList request_getIndexModuleTypeList = new Request_getIndexModuleTypeList();
        request_getIndexModuleTypeList.moduleType = moduleType;
        request_getIndexModuleTypeList.platformType = platformType;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_getIndexModuleTypeList, new HandlerResponse_CallBack_TryShopping2<Response_getIndexModuleTypeList>(activity, Response_getIndexModuleTypeList.class) {
            @Override
            public void succeed(Response_getIndexModuleTypeList response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    /**
     * The chart list comes from the /report service, while the module endpoints in this class use
     * /talvonia-work-weixin-service. Both kinds of call take platformType, and this one also narrows
     * by chartCategory, dynamicChartType and moduleId.
     */
    public void getIndexAllChartList(Activity activity, int chartCategory, int dynamicChartType, int platformType, String moduleId, XResponseListener2<Response_getIndexAllChartList> listener) {
        String url = getXServerUrl2() + "/report/dynamicDataChart/manager/userEditDataChart";
        Request_getIndexAllChartList request_getIndexAllChartList = new Request_getIndexAllChartList();
        request_getIndexAllChartList.chartCategory = chartCategory;
        request_getIndexAllChartList.dynamicChartType = dynamicChartType;
        request_getIndexAllChartList.moduleId = moduleId;
        request_getIndexAllChartList.platformType = platformType;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_getIndexAllChartList, new HandlerResponse_CallBack_TryShopping2<Response_getIndexAllChartList>(activity, Response_getIndexAllChartList.class) {
            @Override
            public void succeed(Response_getIndexAllChartList response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    /**
     * Lists all of the user's modules for the given platformType in a single request. There are no
     * paging fields.
     */
    public void getIndexModuleList(Activity activity, int platformType, XResponseListener2<Response_getIndexModuleList> listener) {
        String url = getXServerUrl2() + "/talvonia-work-weixin-service/dataChart/userModule/listAll";
        Request_getIndexModuleList request_getIndexModuleList = new Request_getIndexModuleList();
        request_getIndexModuleList.platformType = platformType;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_getIndexModuleList, new HandlerResponse_CallBack_TryShopping2<Response_getIndexModuleList>(activity, Response_getIndexModuleList.class) {
            @Override
            public void succeed(Response_getIndexModuleList response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }


    /**
     * Saves the user's module layout for one platformType. userModuleReqList is neither checked
     * nor filtered here, so whatever list the caller builds is what gets submitted.
     */
    public void submitIndexModuleData(Activity activity, String userId, int platformType, List<Bean_submit_module_info> userModuleReqList, XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/talvonia-work-weixin-service/dataChart/userModule/addUserChart";
        Request_submitIndexModuleData request_submitIndexModuleData = new Request_submitIndexModuleData();
        request_submitIndexModuleData.userId = userId;
        request_submitIndexModuleData.platformType = platformType;
        request_submitIndexModuleData.userModuleReqList = userModuleReqList;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_submitIndexModuleData, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }


    /**
     * Queries one chart's data for a time dimension, plus free-form params. A failure whose
     * errorMsg contains "Canceled" never reaches the listener. For that request the caller gets
     * neither succeed nor failed, so it must not wait on one.
     */
    public void getIndexChartData(Activity activity, String chartId, int timeDimension, Map<String, String> params, XResponseListener2<Response_getIndexChartData> listener) {
        String url = getXServerUrl2() + "/report/dynamic/dataChart/query";
        Request_getIndexChartData request = new Request_getIndexChartData();
        request.chartId = chartId;
        request.timeDimension = timeDimension;
        request.params = params;
        // Every other call in this class passes api.getAndroid_UUID() as the second argument. This
        // one passes chartId instead, so requests for different charts get different values there.
        requestJsonByOkHttpPost(activity, chartId, url, request, new HandlerResponse_CallBack_TryShopping2<Response_getIndexChartData>(activity, Response_getIndexChartData.class) {
            @Override
            public void succeed(Response_getIndexChartData response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            // The check is a case-sensitive substring match. A message reading "Cancelled" or
            // "canceled" is still passed on. errorMsg must not be null here, because contains is
            // called on it directly.
            @Override
            public void failed(String failCause, String errorMsg) {
                // failures of cancelled requests are not reported
                if (!errorMsg.contains("Canceled"))
                    listener.failed(failCause, errorMsg);
            }
        });
    }


    public void getIndexUsedList(Activity activity, XResponseListener2<Response_getIndexUsedList> listener) {
        String url = getXServerUrl2() + "/bmg/manage/findSFunction";
        // The body is a bare BaseRequest_TokenId_Reabam with no field set here.
        // getUnpackAssembleConfig and getPinPaiShangList send the same kind of body.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getIndexUsedList>(activity, Response_getIndexUsedList.class) {
            @Override
            public void succeed(Response_getIndexUsedList response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    /**
     * Reads the unpack and assemble settings. There are no parameters besides the activity and the
     * listener.
     */
    public void getUnpackAssembleConfig(Activity activity, XResponseListener2<Response_getUnpackAssembleConfig> listener) {
        String url = getXServerUrl2() + "/product/mitemDisassembly/set/get";
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getUnpackAssembleConfig>(activity, Response_getUnpackAssembleConfig.class) {
            @Override
            public void succeed(Response_getUnpackAssembleConfig response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    /**
     * Every argument is copied one to one into the request, with no check here. isAllItem goes out
     * as the int given and items as the list given.
     */
    public void getInventoryTemplateList(Activity activity, int pageIndex, int pageSize, String taskType, String inventory, String sword,
                                         String name, String type, int isAllItem, List<Bean_save_inventory_template_info> items, XResponseListener2<Response_getInventoryTemplateList> listener) {
        String url = getXServerUrl2() + "/product/inventory/list";
        Request_getInventoryTemplateList request_getInventoryTemplateList = new Request_getInventoryTemplateList();
        request_getInventoryTemplateList.pageIndex = pageIndex;
        request_getInventoryTemplateList.pageSize = pageSize;
        request_getInventoryTemplateList.taskType = taskType;
        request_getInventoryTemplateList.inventory = inventory;
        request_getInventoryTemplateList.sword = sword;
        request_getInventoryTemplateList.name = name;
        request_getInventoryTemplateList.type = type;
        request_getInventoryTemplateList.isAllItem = isAllItem;
        request_getInventoryTemplateList.items = items;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_getInventoryTemplateList, new HandlerResponse_CallBack_TryShopping2<Response_getInventoryTemplateList>(activity, Response_getInventoryTemplateList.class) {
            @Override
            public void succeed(Response_getInventoryTemplateList response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    public void getInStoreMachiningList(Activity activity, int pageIndex, String sword, List<FilterBean> searchBeans, XResponseListener2<Response_getInStoreMachiningList> listener) {
        String url = getXServerUrl2() + "/product/inStoreMachining/list";
        // Request_good_assemble_list is reused as the body for the in-store machining list. Only
        // pageIndex, sword and searchBeans are filled in, and no pageSize is set here.
        Request_good_assemble_list request_good_assemble_list = new Request_good_assemble_list();
        request_good_assemble_list.pageIndex = pageIndex;
        request_good_assemble_list.sword = sword;
        request_good_assemble_list.searchBeans = searchBeans;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_good_assemble_list, new HandlerResponse_CallBack_TryShopping2<Response_getInStoreMachiningList>(activity, Response_getInStoreMachiningList.class) {
            @Override
            public void succeed(Response_getInStoreMachiningList response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    /**
     * Loads production lines filtered by status. Request_chuku_bumenList is reused as the request
     * body, and only its paging fields and status are set.
     */
    public void getProductionLineList(Activity activity, int status, XResponseListener2<Response_getProductionLineList> listener) {
        String url = getXServerUrl2() + "/product/productionLine/list";
        Request_chuku_bumenList request_chuku_bumenList = new Request_chuku_bumenList();
        request_chuku_bumenList.pageIndex = 1;
        // Only page 1 with a page size of 1000 is requested. A single call returns at most 1000
        // production lines, and no later page is fetched.
        request_chuku_bumenList.pageSize = 1000;
        request_chuku_bumenList.status = status;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_chuku_bumenList, new HandlerResponse_CallBack_TryShopping2<Response_getProductionLineList>(activity, Response_getProductionLineList.class) {
            @Override
            public void succeed(Response_getProductionLineList response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }


    /**
     * Sends the caller's request object exactly as it is. No field is filled in or checked here,
     * so the caller must complete it before calling.
     */
    public void addInStoreMachining(Activity activity, Request_addInStoreMachining request, XResponseListener2<Response_addInStoreMachining> listener) {
        String url = getXServerUrl2() + "/product/inStoreMachining/add";
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_addInStoreMachining>(activity, Response_addInStoreMachining.class) {
            @Override
            public void succeed(Response_addInStoreMachining response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }

    /**
     * Saves several in-store machining entries in one call. productionLineId, supplierId and
     * remark go once at the top level of the request, next to itemList rather than inside each
     * item.
     */
    public void batchAddInStoreMachining(Activity activity, String productionLineId, String supplierId, String remark, List<Bean_add_in_store_machining_info> itemList, XResponseListener2<Response_batchAddInStoreMachining> listener) {
        String url = getXServerUrl2() + "/product/inStoreMachining/saveBatch";
        Request_batchAddInStoreMachining request_batchAddInStoreMachining = new Request_batchAddInStoreMachining();
        request_batchAddInStoreMachining.productionLineId = productionLineId;
        request_batchAddInStoreMachining.supplierId = supplierId;
        request_batchAddInStoreMachining.remark = remark;
        request_batchAddInStoreMachining.itemList = itemList;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_batchAddInStoreMachining, new HandlerResponse_CallBack_TryShopping2<Response_batchAddInStoreMachining>(activity, Response_batchAddInStoreMachining.class) {
            @Override
            public void succeed(Response_batchAddInStoreMachining response, Map<String, String> header_map) {
                listener.succeed(response, header_map);
            }

            @Override
            public void failed(String failCause, String errorMsg) {
                listener.failed(failCause, errorMsg);
            }
        });
    }


}
