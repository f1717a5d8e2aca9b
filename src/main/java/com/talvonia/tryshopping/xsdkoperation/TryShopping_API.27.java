package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.text.TextUtils;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.stock.OutStorageRequest;
import com.talvonia.tryshopping.entity.response.stock.OutStorageResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_cangku_pici_uniquecode;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Request_getcangku;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Response_getcangku;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Request_daifaDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Response_daifaDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Response_daifaList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_payrefresh;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.tags.Request_tags;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.tags.Response_tags;
import com.talvonia.tryshopping.xsdkoperation.bean.im.Response_getIMConfig;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Request_complete_renwu;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Request_renwuDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Request_zhibomaQr;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwuDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_zhibomaQr;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_MemberIdsMap_send_yhq;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Request_send_youhuiquan;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Request_youhuiquan_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Request_youhuiquan_list;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Request_youhuiquan_qrcode;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Request_youhuiquan_sendnote_list;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_list;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_qrcode;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_sendnote_list;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Request_chukuDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pick.Response_pickDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Request_chongZhi_youhuiquanList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_chongZhi_youhuiquanList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Network calls and one local cache for the app. Each request method builds its URL from
 * getXServerUrl2(), fills a request bean and posts it as JSON. The response is parsed into the
 * class given to the callback, and both success and failure are handed straight to the caller's
 * listener.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    public void saveCangkuInfo(String text, Bean_cangku_pici_uniquecode cangkuinfo) {
        // Stores the warehouse info as JSON under a key built from text, the logged-in user name,
        // the company name and the suffix "CangkuInfo". The same text therefore gives a separate
        // entry for each user and company, and a later read must rebuild the key in exactly this
        // order or it finds nothing.
        XSharePreferencesUtils.saveString(text + LoginManager.getUserName() + LoginManager.getCompanyName() + "CangkuInfo", XJsonUtils.obj2String(cangkuinfo));
    }

    /**
     * Reads the warehouse info saved by saveCangkuInfo for the same text and the current login.
     * This overload only reads local storage; the overload below asks the server.
     */
    public Bean_cangku_pici_uniquecode getCangkuInfo(String text) {
        // Rebuilds the key used by saveCangkuInfo. If the user or company changed after the save,
        // this key is different and the saved entry is not found.
        String string = XSharePreferencesUtils.getString(text + LoginManager.getUserName() + LoginManager.getCompanyName() + "CangkuInfo");
        // Returns null when nothing was stored or the stored string is empty. Callers must handle
        // null before reading fields.
        if (!TextUtils.isEmpty(string))
            return XJsonUtils.json2Obj(string, Bean_cangku_pici_uniquecode.class);
        return null;
    }


    /**
     * 获取默认仓库
     */
    public void getCangkuInfo(
            final Activity $this,
            String companyId, String uniqueCodeScene, XResponseListener2<Response_getcangku> listener) {

        String url = getXServerUrl2() + "/product/warehouse/default";

        Request_getcangku request = new Request_getcangku();
        request.companyId = companyId;
        request.uniqueCodeScene = uniqueCodeScene;

        // The callback is built with the response class so the reply can be parsed into it.
        // Success passes the extras map through unchanged, and failure passes the string error
        // code and message through unchanged.
        requestJsonByOkHttpPost($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_getcangku>($this, Response_getcangku.class) {
                    @Override
                    public void succeed(Response_getcangku response, Map<String, String> extras) {
                        listener.succeed(response, extras);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        listener.failed(errorCode, errorMsg);
                    }
                });
    }

    /**
     * @param specId 规格ID
     */
    public void getTagsGroup(final Activity $this, String specId, final XResponseListener2<Response_tags> listener) {
        String url = getXServerUrl2() + "/product-manager/app/Product/label/group";

        Request_tags request = new Request_tags();
        request.specId = specId;

        requestJsonByOkHttpPost($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_tags>($this, Response_tags.class) {
                    @Override
                    public void succeed(Response_tags response, Map<String, String> extras) {
                        listener.succeed(response, extras);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        listener.failed(errorCode, errorMsg);
                    }
                });
    }


    /**
     * Returns false for a null or empty tag. Otherwise returns true for any tag in the exact list
     * below. It also returns true for any tag containing either of the two characters checked at
     * the end, so a tag not in the list can still match.
     */
    public boolean isRu(String startActivity_Tag) {
        if (TextUtils.isEmpty(startActivity_Tag))
            return false;
        return
                startActivity_Tag.equals("TAG_diaobo_ruku_scan")
                        || startActivity_Tag.equals("TAG_Detail_Order_diaobo_shouhuo")
                        || startActivity_Tag.equals("storage")
                        || startActivity_Tag.equals("TAG_caigou_ruku_scan")
                        || startActivity_Tag.equals("TAG_CaigouOrder")
                        || startActivity_Tag.equals("TAG_CaiGouOrder_shouhuo")
                        || startActivity_Tag.equals("TAG_CaiGouShouHuoOrder_CaoGao")
                        || startActivity_Tag.equals("TAG_CaiGouShouHuoOrder")
                        || startActivity_Tag.equals("TAG_Add_New_CaiGouShouHuoOrder")
                        || startActivity_Tag.equals("TAG_Add_New_CaiGouOrder")
                        || startActivity_Tag.equals("TAG_CaiGouOrder_CaoGao")
                        || startActivity_Tag.equals("check")
                        || startActivity_Tag.equals("TAG_Add_New_PanDian")
                        || startActivity_Tag.equals("TAG_Add_New_TuiHuo_XiaoShou")
                        || startActivity_Tag.equals("TAG_Detail_Order_xiaoshou")

                        || startActivity_Tag.equals("TAG_DingHuo_shouhuo_Order")
                        || startActivity_Tag.equals("TAG_Detail_Order_tuihuo_xiaoshou")
                        || startActivity_Tag.equals("TAG_pick_in")
                        || startActivity_Tag.equals("TAG_Delivery_Detail_Order_tihuo")
                        || startActivity_Tag.equals("TAG_Detail_Order_dinghuo")
                        || startActivity_Tag.equals("TAG_Detail_Order_dinghuo_ScanShouhuo")
                        || startActivity_Tag.contains("入")
                        || startActivity_Tag.contains("收")
                ;
    }

    /**
     * 任务详情
     */
    public void getZhibomaDetail(final Activity $this, String id, XResponseListener2<Response_renwuDetail> listener) {

        String url = getXServerUrl2() + "/hr/live/code/get/task";

        Request_renwuDetail request = new Request_renwuDetail();
        request.id = id;

        requestJsonByOkHttpPost($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_renwuDetail>($this, Response_renwuDetail.class) {
                    @Override
                    public void succeed(Response_renwuDetail response, Map<String, String> extras) {
                        listener.succeed(response, extras);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        listener.failed(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 完成任务
     */
    public void completeZhiboma(final Activity $this, String id, String remark, XResponseListener2<BaseResponse_Reabam> listener) {

        String url = getXServerUrl2() + "/hr/live/code/complete";

        Request_complete_renwu request = new Request_complete_renwu();
        request.id = id;
        request.remark = remark;

        requestJsonByOkHttpPost($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>($this, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> extras) {
                        listener.succeed(response, extras);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        listener.failed(errorCode, errorMsg);
                    }
                });
    }


    /*获取直播码活动二维码*/
    public void getZhibomaQR(final Activity $this, String liveCodePersonId, XResponseListener2<Response_zhibomaQr> listener) {
        String url = getXServerUrl2() + "/core/app/activity/live/qrcode";
        Request_zhibomaQr request = new Request_zhibomaQr();
        request.liveCodePersonId = liveCodePersonId;
        // This call and the ones below pass the request's simple class name as the second
        // argument. The calls above pass api.getAndroid_UUID() there instead.
        requestJsonByOkHttpPost($this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_zhibomaQr>($this, Response_zhibomaQr.class) {
            @Override
            public void succeed(Response_zhibomaQr response, Map<String, String> extras) {
                listener.succeed(response, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    public void getIMConfig(final Activity $this, XResponseListener2<Response_getIMConfig> xResponseListener2) {
        String url = getXServerUrl2() + "/config/customerservice/detail";
        // No fields are set on this request; only what the base request class carries is sent.
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost($this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getIMConfig>($this, Response_getIMConfig.class) {
            @Override
            public void succeed(Response_getIMConfig response, Map<String, String> extras) {
                xResponseListener2.succeed(response, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener2.failed(errorCode, errorMsg);
            }
        });
    }


    /**
     * listFilter is sent as searchBeans exactly as given. isActive is a String, so the caller
     * chooses the exact value the server receives.
     */
    public void youhuiquanList(final Activity $this, int pageIndex,
                               String sword, String companyId, String couponType,
                               String isActive, List<FilterBean> listFilter, XResponseListener2<Response_youhuiquan_list> listen) {
        String url = getXServerUrl2() + "/mem/coupon/list";
        Request_youhuiquan_list request = new Request_youhuiquan_list();
        request.pageIndex = pageIndex;
        request.sword = sword;
        request.companyId = companyId;
        request.couponType = couponType;
        request.isActive = isActive;
        // The list is assigned, not copied, so changes to listFilter before the request is
        // serialized would be sent.
        request.searchBeans = listFilter;
        requestJsonByOkHttpPost($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_youhuiquan_list>($this, Response_youhuiquan_list.class) {
                    @Override
                    public void succeed(Response_youhuiquan_list response, Map<String, String> extras) {
                        listen.succeed(response, extras);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        listen.failed(errorCode, errorMsg);
                    }
                });
    }

    public void youhuiquanDetail(final Activity $this, String couponId, XResponseListener2<Response_youhuiquan_detail> listen) {
        String url = getXServerUrl2() + "/mem/coupon/detail";
        Request_youhuiquan_detail request = new Request_youhuiquan_detail();
        request.couponId = couponId;
        requestJsonByOkHttpPost($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_youhuiquan_detail>($this, Response_youhuiquan_detail.class) {
                    @Override
                    public void succeed(Response_youhuiquan_detail response, Map<String, String> extras) {
                        listen.succeed(response, extras);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        listen.failed(errorCode, errorMsg);
                    }
                });
    }

    //获取优惠券二维码
    public void getYouhuiquanQR(final Activity $this, String couponId, XResponseListener2<Response_youhuiquan_qrcode> xResponseListener2) {
        String url = getXServerUrl2() + "/file/export/coupon/qrcode";
        Request_youhuiquan_qrcode request = new Request_youhuiquan_qrcode();
        request.couponId = couponId;
        requestJsonByOkHttpPost($this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_youhuiquan_qrcode>($this, Response_youhuiquan_qrcode.class) {
            @Override
            public void succeed(Response_youhuiquan_qrcode response, Map<String, String> extras) {
                xResponseListener2.succeed(response, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener2.failed(errorCode, errorMsg);
            }
        });
    }


    //优惠券发放记录列表
    public void youhuiquanSendNoteList(final Activity $this, int pageIndex, String id, List<FilterBean> listFilter, final XResponseListener2<Response_youhuiquan_sendnote_list> listener) {
        String url = getXServerUrl2() + "/mem/couponGet/list";
        Request_youhuiquan_sendnote_list request = new Request_youhuiquan_sendnote_list();
        request.couponId = id;
        request.pageIndex = pageIndex;
        // Filters are sent as searchBeans, the same as in youhuiquanList. The coupon id from the
        // id parameter goes in couponId.
        request.searchBeans = listFilter;
        requestJsonByOkHttpPost($this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_youhuiquan_sendnote_list>($this, Response_youhuiquan_sendnote_list.class) {
            @Override
            public void succeed(Response_youhuiquan_sendnote_list response,
                                Map<String, String> extras) {
                listener.succeed(response, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * memberIdsMap is sent as given in a single request. This method makes no check for an empty
     * or null list.
     */
    public void sendYouhuiquan(final Activity $this, String couponId, List<Bean_MemberIdsMap_send_yhq> memberIdsMap, XResponseListener2<BaseResponse_Reabam> listen) {
        String url = getXServerUrl2() + "/mem/coupon/give";
        Request_send_youhuiquan request = new Request_send_youhuiquan();
        request.couponId = couponId;
        request.memberIdsMap = memberIdsMap;
        requestJsonByOkHttpPost($this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>($this, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> extras) {
                listen.succeed(response, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listen.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Sends the order id and order type; the server's reply is passed on only as a base response
     * with no order data.
     */
    public void payRefresh(final Activity $this, String orderId, String orderType, XResponseListener2<BaseResponse_Reabam> listen) {
        String url = getXServerUrl2() + "/core-retail/app/Business/payRefresh ";
        Request_payrefresh request = new Request_payrefresh();
        request.orderId = orderId;
        request.orderType = orderType;
        requestJsonByOkHttpPost($this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>($this, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> extras) {
                listen.succeed(response, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listen.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Fetches the coupon list for the given id in one page; see the page settings below.
     */
    public void getChuzhongYouhuiquanList(final Activity $this, String id, XResponseListener2<Response_chongZhi_youhuiquanList> listen) {
        String url = getXServerUrl2() + "/mem/benefit/card/coupon";
        Request_chongZhi_youhuiquanList request = new Request_chongZhi_youhuiquanList();
        request.id = id;
        // Always asks for page 1 with a page size of 9999, so the whole list comes back in one
        // response. Entries past the 9999th are never requested.
        request.pageIndex = 1;
        request.pageSize = 9999;
        requestJsonByOkHttpPost($this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_chongZhi_youhuiquanList>($this, Response_chongZhi_youhuiquanList.class) {
            @Override
            public void succeed(Response_chongZhi_youhuiquanList response, Map<String, String> extras) {
                listen.succeed(response, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listen.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Same request and response types as getChuzhongYouhuiquanList; only the endpoint differs.
     * Changing Request_chongZhi_youhuiquanList or Response_chongZhi_youhuiquanList affects both
     * calls.
     */
    public void getQuanyiYouhuiquanList(final Activity $this, String id, XResponseListener2<Response_chongZhi_youhuiquanList> listen) {
        String url = getXServerUrl2() + "/mem/benefit/day/coupon";
        Request_chongZhi_youhuiquanList request = new Request_chongZhi_youhuiquanList();
        request.id = id;
        request.pageIndex = 1;
        request.pageSize = 9999;
        requestJsonByOkHttpPost($this, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_chongZhi_youhuiquanList>($this, Response_chongZhi_youhuiquanList.class) {
            @Override
            public void succeed(Response_chongZhi_youhuiquanList response, Map<String, String> extras) {
                listen.succeed(response, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listen.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 拣货单列表
     */
    public void pickOrderList(final Activity $this,
                              int pageIndex,
                              List<FilterBean> listFilter,
                              String sword,
                              final XResponseListener2<OutStorageResponse> listener) {

        // Picking list. It shares the request type with daifaOrderList; only the endpoint and the
        // response class differ.
        String url = getXServerUrl2() + "/product/whsOut/picking/list";

        // The first two constructor arguments are left null; only the filter list is passed in.
        // Paging and search text are set on the fields afterwards.
        OutStorageRequest request = new OutStorageRequest(null, null, listFilter);
        request.pageIndex = pageIndex;
        request.sword = sword;

        requestJsonByOkHttpPost($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping2<OutStorageResponse>($this, OutStorageResponse.class) {
                    @Override
                    public void succeed(OutStorageResponse response, Map<String, String> extras) {
                        listener.succeed(response, extras);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        listener.failed(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 引用代发单，列表
     */
    public void daifaOrderList(final Activity $this,
                               int pageIndex,
                               List<FilterBean> listFilter,
                               String sword,
                               final XResponseListener2<Response_daifaList> listener) {

        String url = getXServerUrl2() + "/retail/app/sales/hq/comp/list";

        // Reuses the stock-out list request type for this list, so its fields and constructor must
        // stay compatible with this endpoint too.
        OutStorageRequest request = new OutStorageRequest(null, null, listFilter);
        request.pageIndex = pageIndex;
        request.sword = sword;

        requestJsonByOkHttpPost($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_daifaList>($this, Response_daifaList.class) {
                    @Override
                    public void succeed(Response_daifaList response, Map<String, String> extras) {
                        listener.succeed(response, extras);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        listener.failed(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 引用代发单详情
     */
    public void daifaOrderDetail(final Activity $this, String id, final XResponseListener2<Response_daifaDetail> listener) {

        String url = getXServerUrl2() + "/retail/app/sales/hq/detail";

        Request_daifaDetail request = new Request_daifaDetail();
        request.id = id;

        requestJsonByOkHttpPost($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_daifaDetail>($this, Response_daifaDetail.class) {
                    @Override
                    public void succeed(Response_daifaDetail response, Map<String, String> extras) {
                        listener.succeed(response, extras);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        listener.failed(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 获取拣货单明细
     */
    public void pickDetail(Activity $this, int pageIndex, String whsOutId, String sword, final XResponseListener<Response_pickDetail> listener) {

        // Detail request for a picking order: whsOutId selects the order, and pageIndex and sword
        // page through and filter its lines.
        String url = getXServerUrl2() + "/product/whsOut/picking/detail";

        Request_chukuDetail request = new Request_chukuDetail();
        request.pageIndex = pageIndex;
        request.whsOutId = whsOutId;
        request.sword = sword;

        // Unlike the other methods, this one uses requestForJsonByPost_TryShopping with the older
        // callback. succeed gets no extras map, the error code is an int, and the listener is an
        // XResponseListener rather than an XResponseListener2.
        requestForJsonByPost_TryShopping($this, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_pickDetail>($this,Response_pickDetail.class
                ) {
                    @Override
                    public void succeed(Response_pickDetail response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        listener.failed(errorCode, errorMsg);
                    }
                });
    }
}
