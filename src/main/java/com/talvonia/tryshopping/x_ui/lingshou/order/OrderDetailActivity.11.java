package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonElement;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.ToResiduePayRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.OrderCancelRequest;
import com.talvonia.tryshopping.entity.response.ToResiduePayResponse;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryDetailResponse;
import com.talvonia.tryshopping.entity.response.place.OrdercancalResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_return.ROrderListActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_delivery_time;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Member;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_Kuaimai;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_changeOrderState;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends XBaseRecyclerViewActivity {

    String tag;
    private MemberItemBean memberBean;
    private String exclusiveCompanyName;
    private int shoppingcardCanUse;
    private int itemActivityType;
    String orderId, payStatusName, orderStatusName, orderItemId;
    List<String> list_pop;
    double realMoney;
    double needMoney;//需付款金额
    int isUseCheckCode;
    int printTimes;
    private XResponseListener2<BaseResponse_Reabam> baseResponse;

    private void addToPopList(String title,String status) {
        // An empty title or status adds nothing.
        if (TextUtils.isEmpty(status) || TextUtils.isEmpty(title)) return;
        if(!Utils.funs(status)) return;
        // Only titles whose status passes Utils.funs are added, and each title appears once.
        if (!list_pop.contains(title)) list_pop.add(title);
    }



    List<Bean_DataLine_SearchGood2> list;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing. Every case below reads its extras by
        // the keys "0", "1" and so on, which the launched screen sets.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 256://更改地址
                AddressManageBean address = (AddressManageBean) data.getSerializableExtra("address");
                // A missing address sends no request and shows no loader.
                if (address != null) {
                    showLoad();
                    apii.changeAddress(activity, orderId, address.getName(),
                            address.getAddress(), address.getPhone(), address.getProvinceCode(),
                            address.getProvinceName(), address.getCityCode(), address.getCityName(),
                            address.getRegionCode(), address.getRegionName(),
                            address.houseNumber, address.getYpoint(), address.getXpoint(), baseResponse);
                }
                break;
            case 7100://变更订单状态
                changeOrderState("R2", "", data.getStringExtra("0"));
                break;
            case 1005://退货
                ordertuiHuo(data.getStringExtra("0"),data.getStringExtra("1"),data.getIntExtra("2",0),
                        data.getStringExtra("3"),data.getStringExtra("4"),data.getStringExtra("5"));
                break;
            case 10015:
                // This fills only the last two arguments of ordertuiHuo. The rest are null or 0.
                ordertuiHuo(null,null,0,null,data.getStringExtra("0"),data.getStringExtra("1"));
                break;
            case 1007://变更订单状态
                String optId = data.getStringExtra("0");
                String rem = data.getStringExtra("1");
                changeOrderState("4", rem, optId);
                break;
            case 1006://取消订单
                String remark = data.getStringExtra("0");
                String reason = data.getStringExtra("1");
                new orderCancalTask(orderId,remark,reason).send();
                break;
            case 10011:
            case 10016:
                orderDetail();
                break;
            case 1000:
                orderDetail();
                // The order is reloaded first. A print after delivery or pickup follows only when
                // itemActivityType is not 1, using the delivery id from extra "0".
                if(itemActivityType!= 1) {
                    L.sdk("------配送/提货返回,DELIVERY");
                    printPeisongTihuo(data.getStringExtra("0"));
                }
                break;
            case 1004://退货单据列表
                api.startActivitySerializable(activity, ROrderListActivity.class, true);
                break;
            case 10012://明细店员设置
                String staffStr = data.getStringExtra("0");
                // An empty or absent staff result leaves the staff unchanged.
                if (!TextUtils.isEmpty(staffStr)) updateOrderItemStaffInfo(XJsonUtils.jsonToListX(staffStr, Bean_Staff.class));
                break;
            case 10013://订单店员设置
                String staffStr2 = data.getStringExtra("0");
                if (!TextUtils.isEmpty(staffStr2)) updateOrderStaffInfo(XJsonUtils.jsonToListX(staffStr2, Bean_Staff.class));
                break;
            case 10010://设置时间
                if (data!=null) {
                    Bean_delivery_time bean_delivery_time = (Bean_delivery_time) data.getSerializableExtra("0");
                    // A missing time bean leaves the delivery time unchanged.
                    if (bean_delivery_time != null) updateDeliveryTime(bean_delivery_time);
                }
                break;
            case 10014://更新明细金额
                updateOrderItemAmount(XNumberUtils.string2Double(data.getStringExtra("0")));
                break;

        }
    }

    private void updateOrderItemAmount(double amount) {
        showLoad();
        apii.updateOrderItemAmount(activity, orderId,orderItemId,  amount, baseResponse);
    }

    private void updateOrderItemStaffInfo(List<Bean_Staff>  staffName) {
        showLoad();
        apii.updateOrderItemStaffInfo(activity, orderId,orderItemId,  staffName, baseResponse);
    }

    private void updateOrderStaffInfo(List<Bean_Staff>  staffName) {
        showLoad();
        apii.updateOrderStaffInfo(activity, orderId,  staffName, baseResponse);
    }

    private void printPeisongTihuo(String deliveryId){
        showLoad();
        apii.getPrintInfo(activity, "GoodsDelicery", LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
            @Override
            public void succeed(Response_printInfo response) {
                hideLoad();
                Bean_PrintSet_printinfo printSet = response.printSet;
                if (printSet != null) {
                    // printTimes is stored on the activity so that getTihuopeisongDetail can
                    // broadcast it later. It is set even when printing turns out to be off.
                    printTimes = printSet.quantity;
                    // Nothing is printed and no detail is fetched unless isPrint is exactly 1.
                    if (printSet.isPrint == 1) {
                        String imgUrl = printSet != null ? printSet.imageUrlFull : null;
                        // The logo is used only when isPrintImage is nonzero and the URL is not
                        // empty. Otherwise the detail is fetched at once with no image.
                        if (printSet!=null && printSet.isPrintImage != 0 && !TextUtils.isEmpty(imgUrl)) {
                            // Only the success callback is handled here, so the delivery detail is
                            // fetched and printed only after the image downloads.
                            XGlideUtils.downLoadSingleImageToFile(activity, imgUrl, new XGlideUtils.ImageDownLoadListener() {
                                @Override
                                public void onDownLoadSuccess(Bitmap bitmap) {
                                    // The downloaded logo is re-encoded as JPEG at quality 100 and
                                    // then reduced toward 240 by 240 in RGB_565. At 2 bytes per
                                    // pixel, a full 240x240 bitmap takes 115,200 bytes.
                                    Bitmap bitmap1 = XBitmapUtils.compressBitmap(XBitmapUtils.toByteFromBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100), 240, 240, Bitmap.Config.RGB_565);
                                    getTihuopeisongDetail(deliveryId, bitmap1);
                                }
                            });
                        }else getTihuopeisongDetail(deliveryId,null);
                    }
                }
            }
            @Override
            public void failed(int type_error, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void getTihuopeisongDetail(String id,Bitmap bitmap) {
        showLoad();
        apii.tihuopeisongDetail(activity,id, new XResponseListener2<DeliveryDetailResponse>() {
            @Override
            public void succeed(DeliveryDetailResponse deliveryDetail, Map<String, String> maps) {
                hideLoad();
                String bitmapStr = bitmap!=null ? XBitmapUtils.getBase64FromBitmap(bitmap, 100) : null;
                // The action name is the app name plus the version code plus a constant, so only
                // receivers built with the same prefix get it. The payload order is the delivery
                // detail JSON, the print count, then the Base64 logo or null.
                api.sendBroadcastSerializable(
                        api.getAppName()+api.getAppVersionCode() + App.BroadcastReceiver_Print_orderDetail_peisongTihuo_end,
                        XJsonUtils.obj2String(deliveryDetail),
                        printTimes,
                        bitmapStr
                );
            }

            @Override
            public void failed(String errType, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void changeOrderState(final String state, final String remark, final String optId) {
        showLoad();
        apii.changeOrderState(activity, orderId, state, remark, optId, new XResponseListener<Response_changeOrderState>() {
            @Override
            public void succeed(Response_changeOrderState response) {
                hideLoad();
                // A successful state change closes this screen instead of reloading it.
                OrderDetailActivity.this.finish();
            }
            @Override
            public void failed(int errorType, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void doThirdDelivery() {
        showLoad();
        // The delivery is requested for a "RETAIL" order type.
        apii.doThirdDelivery(activity,orderId, "RETAIL", baseResponse);
    }

    /**
     * Page JavaScript calls this through the WebView bridge with one JSON string.
     */
    @JavascriptInterface
    public void kmGetClient(String jsonData) {
        try {
            L.sdk("---kmGetClient,jsonData="+jsonData);
            Response_Kuaimai response = XJsonUtils.json2Obj(jsonData, Response_Kuaimai.class);
            if (response==null) {
                L.sdk("---Response_Kuaimai=null");
                return;
            }
            String status = response.code;
            String msgInfo = response.message;
            String kmTemplateType = response.kmTemplateType;//模版类型
            JsonElement data = response.data;
            L.sdk("---data="+data);
            // The status codes are handled this way: "1" is ignored, "-1" shows the server
            // message, and "0" carries Base64 template data. Any other value is only logged.
            if ("1".equalsIgnoreCase(status)) {
                return;
            } else if ("-1".equalsIgnoreCase(status)) {
                L.sdk("---快麦请求报错,message="+msgInfo);
                toast(msgInfo);
            } else if ("0".equalsIgnoreCase(status)) {
                byte[] dataByte = null;
                // Label data is decoded directly, and ticket data is first checked for an empty
                // string. Any other template type leaves dataByte null and shows the toast below.
                if(kmTemplateType.equals("getLabelData")){
                    L.sdk("---获取标签模版数据");
                    dataByte = Base64.decode(data.getAsString(), Base64.NO_PADDING);
                }else if(kmTemplateType.equals("getTicketData")){
                    if(XStringUtils.isEmpty(data.getAsString())){
                        L.sdk("---XStringUtils.isEmpty(data)");
                        return;
                    }
                    dataByte = Base64.decode(data.getAsString(), Base64.NO_PADDING);
                }
                if (dataByte == null) {
                    L.sdk("---dataByte=null");
                    toast("快麦sdk解析模板命令dataByte为空");
                } else {
                    printer1PrintMessage_by_Service(dataByte);
                }
            } else {
                L.sdk("---快麦请求的其他状态");
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    public void printer1PrintMessage_by_Service(byte[] bytes) {
        // Raw printer bytes use the same app-name and version-code prefix as the other broadcasts.
        api.sendBroadcastSerializable(
                api.getAppName()+api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_bytes",
                bytes
        );
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * The loader stays up from onStart to onFinish.
     */
    public class orderCancalTask extends AsyncHttpTask<OrdercancalResponse> {
        private String optId;
        private String remark;
        private String reason;

        public orderCancalTask(String optId, String remark, String reason){
            this.optId = optId;
            this.remark = remark;
            this.reason = reason;
        }

        @Override
        public void onNormal(OrdercancalResponse response) {
            super.onNormal(response);
            // The order list is told to refresh with the current pay and order status names before
            // it is opened.
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList, payStatusName, orderStatusName);
            api.startActivitySerializable(activity, OrderListActivity.class, true);
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        protected BaseRequest getRequest() {
            return new OrderCancelRequest(optId, remark, reason);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class  PayInfoTask extends AsyncHttpTask<ToResiduePayResponse> {

        private String orderId;
        private String type;

        public PayInfoTask(String orderId) {
            this.orderId = orderId;
        }

        public PayInfoTask(String type, String orderId) {
            this.type = type;
            this.orderId = orderId;
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }



        @Override
        public void onNormal(ToResiduePayResponse response) {
            super.onNormal(response);
            // The activity may have finished while the request was in flight. In that case the
            // response is dropped, so no dialog or screen is opened from it.
            if(isFinishing()) return;
            // The collection-code request only needs the payable amount. Tasks built with
            // PayInfoTask(orderId) leave type null and take the payment path below.
            if(type!=null && type.equals("生成收款码")){
                needMoney = response.getPayAmount();
                showCollectionCodeDialog();
                return;
            }
            // This local realMoney is the deduction total kept to two decimals. It shadows the
            // field, and both are passed below: first this value, then
            // OrderDetailActivity.this.realMoney.
            double realMoney = XNumberUtils.d2d(2, response.deductInfo.getTotalDeduct());
            double returnMoney = XNumberUtils.d2d(2, response.deductInfo.integral);
            int isUseCheckCode = OrderDetailActivity.this.isUseCheckCode;
			//设置会员信息缓存
            PreferenceUtil.setObject("member", memberBean);
            Bean_Member member = null;
            // With no member, null is passed, so the payment screen gets no member data.
            if (memberBean != null) {
                member = new Bean_Member();
                member.id = memberBean.memberId;
                member.userName = memberBean.userName;
                member.sex =  memberBean.sex;
                member.gradeName = memberBean.gradeName;
                member.phone = memberBean.phone;
                member.cardNo = memberBean.cardNo;
                member.staffName = memberBean.staffName;
                member.shoppingcardCanUse = shoppingcardCanUse;
                member.exclusiveCompanyName = exclusiveCompanyName;
            }
            // These arguments are positional. The payment screen reads them in exactly this order,
            // so do not reorder them.
            api.startActivitySerializable(activity, PayTypeListActivity.class, false,
                    tag, response.getPayAmount(), member,  realMoney, response.isVerification, response.getOrderNo(),
                    response.getOrderId(), OrderDetailActivity.this.realMoney, response.refundAmount);
        }

        @Override
        protected BaseRequest getRequest() {
            return new ToResiduePayRequest(orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

    }
}
