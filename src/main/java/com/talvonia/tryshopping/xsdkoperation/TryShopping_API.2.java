package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.request.pay.AlipayCodeRequest;
import com.talvonia.tryshopping.entity.response.pay.AlipayCodeResponse;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_isUseCheckCode;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_isUseCheckCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Request_cunhuoItemDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuoItemDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Request_changeshopcartdaogou;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_changeshopcartdaogou;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Request_replaceOldCard;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_replaceOldCard;
import com.talvonia.tryshopping.xsdkoperation.entity.member.renzheng.Request_member_needcheckcode;
import com.talvonia.tryshopping.xsdkoperation.entity.member.renzheng.Response_memberneedcheckcode;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custompay.Request_custom_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custompay.Response_custom_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.fansaomiao.Request_fansaomiao_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.fansaomiao.Response_fansaomiao_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.jifen.Request_jifen_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.jifen.Response_jifen_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Request_shitika;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Request_shitika_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_shitika;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_shitika_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.sms.Request_checkCode;
import com.talvonia.tryshopping.xsdkoperation.entity.sms.Response_checkCode;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.Request_GoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.Response_GoodDetail;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.get_upyun_for_upload.Request_Get_UpYun_Parameter;
import hyl.xreabam_operation_api.base.entity.get_upyun_for_upload.Response_Get_UpYun_Parameter;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Each request method builds a request object, posts it to the server, and hands the success or
 * failure back to the caller's listener unchanged. The listener is only touched inside the
 * callback, so it must not be null when the response arrives.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    // 检测列表中是否有唯一码或批次的商品
    public boolean hasUniqueCodeOrBatch(String placeType) {
        // Returns true if any selected line needs unique-code or batch handling. A null or empty
        // list returns false.
        List<Bean_DataLine_SearchGood2> list = getUserSelectRecordList_GHGL2(placeType);
        if (list != null && list.size() != 0) {
            // 仓库设置 - 启用批次
            boolean isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
            // 仓库设置 - 启用唯一码
            boolean isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
            for (Bean_DataLine_SearchGood2 oldGoodsBean : list) {
                // 主商品[单规格]
                if (oldGoodsBean.specType == 0) {
                    if (isCangkuEnableUniqueCode) {
                        // Only uniqueCodeType 0 counts as needing a unique code. Other types are
                        // ignored even when isUniqueCode is 1.
                        if (oldGoodsBean.isUniqueCode == 1 && oldGoodsBean.uniqueCodeType == 0) {
                            return true;
                        }
                    }
                    if (isCangkuEnablePici) {
                        // Any batchType other than 2 counts as needing batch entry.
                        if (oldGoodsBean.isBatch == 1 && oldGoodsBean.batchType != 2) {
                            return true;
                        }
                    }
                }
                // 主商品[多规格]
                else {
                    for (Bean_DataLine_SearchGood2 newGoodsBean : oldGoodsBean.xGGiList) {
                        if (isCangkuEnableUniqueCode) {
                            if (newGoodsBean.isUniqueCode == 1 && newGoodsBean.uniqueCodeType == 0) {
                                return true;
                            }
                        }
                        if (isCangkuEnablePici) {
                            if (newGoodsBean.isBatch == 1 && newGoodsBean.batchType != 2) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    // 判断唯一码是否已存在
    public boolean isUniqueCodeExistGood(String placeType, String uniqueCode) {
        // Only "storage" and "outStorage" check for duplicates. Any other place type, including
        // null or empty, always returns false, as does an empty uniqueCode.
        if (!TextUtils.isEmpty(placeType) && (placeType.equals("storage") || placeType.equals("outStorage"))) {
            if (TextUtils.isEmpty(uniqueCode)) {
                return false;
            }
            List<Bean_DataLine_SearchGood2> list = getUserSelectRecordList_GHGL2(placeType);
            if (list != null && list.size() != 0) {
                for (Bean_DataLine_SearchGood2 oldGoodsBean : list) {
                    // specType 0 lines are checked themselves. For other lines, only the entries
                    // of xGGiList are checked and the parent's own list is skipped, so xGGiList
                    // must not be null there.
                    if (oldGoodsBean.specType == 0) {
                        // 主商品为唯一码商品
                        if (isWeiyima(placeType, oldGoodsBean)) {
                            // Lines with no collected codes are skipped rather than treated as a
                            // match. The match is an exact string comparison through contains.
                            if (oldGoodsBean.uiqCodeList != null) {
                                // 包含
                                if (oldGoodsBean.uiqCodeList.contains(uniqueCode)) {
                                    return true;
                                }
                            }
                        }
                    } else {
                        for (Bean_DataLine_SearchGood2 specGood : oldGoodsBean.xGGiList) {
                            // 子规格为唯一码商品
                            if (isWeiyima(placeType, specGood)) {
                                if (specGood.uiqCodeList != null) {
                                    // 包含
                                    if (specGood.uiqCodeList.contains(uniqueCode)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    // 判断物料清单是否为‘固定’
    public boolean isBom_Guding(String placeType, Bean_DataLine_SearchGood2 oldGoodsBean) {
        // placeType must not be null. In stocktake modes, any BOM relation flagged "1" counts as
        // fixed whether or not BOM is enabled for the place type. isBom is only read when bomType
        // is not 0, so it may be null for lines with no BOM relation.
        if (placeType.equals("TAG_Add_New_PanDian") ||
                placeType.equals("check")) {// 盘点时判断
            if (oldGoodsBean.bomType != 0 &&// 发生BOM关系
                    oldGoodsBean.isBom.equals("1")) {// 是'固定'固定性物料清单
                return true;
            }
        }
        // 其余情况判断是不是启用过物料清单
        if (oldGoodsBean.bomType == 2) {// 是固定商品
            if (isPlaceTypeEnableBom(placeType)) {// 判断该类型是否启用了物料清单
                return true;
            }
        }
        return false;
    }

    /**
     * 获取是否使用验证码的设置
     */
    public void isUseCheckCode(Activity context, XResponseListener<Response_isUseCheckCode> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Business/Order/RoutineSet";
        Request_isUseCheckCode request = new Request_isUseCheckCode();
        // The request's simple class name is passed along with the URL, so renaming a request
        // class changes that argument. The request carries no fields.
        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_isUseCheckCode>(context, Response_isUseCheckCode.class) {

            @Override
            public void succeed(Response_isUseCheckCode obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });

    }

    /**
     * 获取又拍云上传参数
     */
    public void getUpYunParameter(Context context, String uploadType, XResponseListener<Response_Get_UpYun_Parameter> listener) {
        // This is the only endpoint here built on getXHostUrl rather than getXServerUrl2.
        String url = getXHostUrl() + "/app/Common/GetUpyunFormParams";
        Request_Get_UpYun_Parameter request = new Request_Get_UpYun_Parameter();
        request.uploadType = uploadType;
        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Get_UpYun_Parameter>(context, Response_Get_UpYun_Parameter.class) {

            @Override
            public void succeed(Response_Get_UpYun_Parameter obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                // A failure is logged before it is forwarded, so it is recorded even if the
                // listener ignores it.
                L.sdk("getUpYunParameter failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendCheckCode(Activity activity, String mobile, String msgType, String groupId, String orderId, double payAmount, String memberId, XResponseListener<Response_checkCode> listener) {
        // All arguments are sent as given, with no check on the mobile number or amount.
        String url = getXServerUrl2() + "/retail/app/System/SendMsg";
        Request_checkCode request_checkCode = new Request_checkCode();
        request_checkCode.mobile = mobile;
        request_checkCode.msgType = msgType;
        request_checkCode.groupId = groupId;
        request_checkCode.orderId = orderId;
        request_checkCode.payAmount = payAmount;
        request_checkCode.memberId = memberId;
        requestForJsonByPost_TryShopping(activity, request_checkCode.getClass().getSimpleName(), url, request_checkCode, new HandlerResponse_CallBack_TryShopping<Response_checkCode>(activity, Response_checkCode.class) {

            @Override
            public void succeed(Response_checkCode obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 替换掉原会员卡
     */
    public void repalceOldCard(Activity activity, String memberId, String msgCode, String cardNo, double amount, XResponseListener<Response_replaceOldCard> listener) {
        // The verification code goes into msgCode alongside the card number and amount.
        String url = getXServerUrl2() + "/retail/app/Business/Es/ToSc";
        Request_replaceOldCard request_replaceOldCard = new Request_replaceOldCard();
        request_replaceOldCard.memberId = memberId;
        request_replaceOldCard.msgCode = msgCode;
        request_replaceOldCard.cardNo = cardNo;
        request_replaceOldCard.amount = amount;
        requestForJsonByPost_TryShopping(activity, request_replaceOldCard.getClass().getSimpleName(), url, request_replaceOldCard, new HandlerResponse_CallBack_TryShopping<Response_replaceOldCard>(activity, Response_replaceOldCard.class) {

            @Override
            public void succeed(Response_replaceOldCard obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取实体卡信息
     */
    public void getShiTiCardInfo(Activity activity, String cardNo, String orderId, XResponseListener<Response_shitika> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/Order/GetEntityCard";
        Request_shitika request_shitika = new Request_shitika();
        request_shitika.cardNo = cardNo;
        request_shitika.orderId = orderId;
        requestForJsonByPost_TryShopping(activity, request_shitika.getClass().getSimpleName(), url, request_shitika, new HandlerResponse_CallBack_TryShopping<Response_shitika>(activity, Response_shitika.class) {

            @Override
            public void succeed(Response_shitika obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 实体卡支付
     */
    public void ShiTiCardPay(Activity activity, String orderId, String orderType, double payAmount, String cardNo, String fromUser, String pwdType,
                             String payMsgCode, String payPwd, XResponseListener<Response_shitika_pay> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/Pay/EntityCard";
        Request_shitika_pay request_shitika_pay = new Request_shitika_pay();
        request_shitika_pay.orderId = orderId;
        request_shitika_pay.orderType = orderType;
        request_shitika_pay.payAmount = payAmount;
        request_shitika_pay.cardNo = cardNo;
        request_shitika_pay.fromUser = fromUser;
        request_shitika_pay.pwdType = pwdType;
        request_shitika_pay.payMsgCode = payMsgCode;
        request_shitika_pay.payPwd = payPwd;
        requestForJsonByPost_TryShopping(activity, request_shitika_pay.getClass().getSimpleName(), url, request_shitika_pay, new HandlerResponse_CallBack_TryShopping<Response_shitika_pay>(activity, Response_shitika_pay.class) {

            @Override
            public void succeed(Response_shitika_pay obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });

    }

    /**
     * 实体券支付
     */
    public void ShiTiQuanPay(Activity activity, String orderId, String orderType, double payAmount, String cardNo, String fromUser, String pwdType,
                             String payMsgCode, String payPwd, XResponseListener<Response_shitika_pay> listener) {
        // Identical to ShiTiCardPay, including the request and response classes. Only the endpoint
        // differs.
        String url = getXServerUrl2() + "/retail/app/Business/Pay/EntityCertificate";
        Request_shitika_pay request_shitika_pay = new Request_shitika_pay();
        request_shitika_pay.orderId = orderId;
        request_shitika_pay.orderType = orderType;
        request_shitika_pay.payAmount = payAmount;
        request_shitika_pay.cardNo = cardNo;
        request_shitika_pay.fromUser = fromUser;
        request_shitika_pay.pwdType = pwdType;
        request_shitika_pay.payMsgCode = payMsgCode;
        request_shitika_pay.payPwd = payPwd;
        requestForJsonByPost_TryShopping(activity, request_shitika_pay.getClass().getSimpleName(), url, request_shitika_pay, new HandlerResponse_CallBack_TryShopping<Response_shitika_pay>(activity, Response_shitika_pay.class) {

            @Override
            public void succeed(Response_shitika_pay obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 修改导购
     */
    public void changeShopcartDaoGou(Activity activity, String shopCartId, String staffId, XResponseListener<Response_changeshopcartdaogou> listener) {
        String url = getXServerUrl2() + "/core/app/Business/ShopCart/UpdateStaff";
        Request_changeshopcartdaogou request_changeshopcartdaogou = new Request_changeshopcartdaogou();
        request_changeshopcartdaogou.shopCartId = shopCartId;
        request_changeshopcartdaogou.staffId = staffId;
        requestForJsonByPost_TryShopping(activity, request_changeshopcartdaogou.getClass().getSimpleName(), url, request_changeshopcartdaogou, new HandlerResponse_CallBack_TryShopping<Response_changeshopcartdaogou>(activity, Response_changeshopcartdaogou.class) {

            @Override
            public void succeed(Response_changeshopcartdaogou obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 自定义支付
     */
    public void customPay(Activity activity, String orderId, String orderType, double payAmount, String payType, XResponseListener<Response_custom_pay> listener) {
        // payType becomes the last path segment as given, with no check or encoding. It must name
        // an existing pay endpoint, for example "AliQrPay" gives ".../Business/Pay/AliQrPay".
        String url = getXServerUrl2() + "/retail/app/Business/Pay/" + payType;
        Request_custom_pay request_custom_pay = new Request_custom_pay();
        request_custom_pay.orderId = orderId;
        request_custom_pay.orderType = orderType;
        request_custom_pay.payAmount = payAmount;
        requestForJsonByPost_TryShopping(activity, request_custom_pay.getClass().getSimpleName(), url, request_custom_pay, new HandlerResponse_CallBack_TryShopping<Response_custom_pay>(activity, Response_custom_pay.class) {

            @Override
            public void succeed(Response_custom_pay obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 商米支付
     */
    public void shangmiPay(Activity activity, String orderId, String orderType, double payAmount, String payType,
                           String transactionDate, String referenceNo, XResponseListener<Response_custom_pay> listener) {
        // Same endpoint pattern and request class as customPay. It also sends the transaction date
        // and reference number supplied by the caller.
        String url = getXServerUrl2() + "/retail/app/Business/Pay/" + payType;
        Request_custom_pay request_custom_pay = new Request_custom_pay();
        request_custom_pay.orderId = orderId;
        request_custom_pay.orderType = orderType;
        request_custom_pay.payAmount = payAmount;
        request_custom_pay.transactionDate = transactionDate;
        request_custom_pay.referenceNo = referenceNo;
        requestForJsonByPost_TryShopping(activity, request_custom_pay.getClass().getSimpleName(), url, request_custom_pay, new HandlerResponse_CallBack_TryShopping<Response_custom_pay>(activity, Response_custom_pay.class) {

            @Override
            public void succeed(Response_custom_pay obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 积分支付
     */
    public void jifenPay(Activity activity, String orderId, String orderType, double payAmount, String pwdType, String payMsgCode, XResponseListener<Response_jifen_pay> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/Pay/IntegralPay";
        Request_jifen_pay request_jifen_pay = new Request_jifen_pay();
        request_jifen_pay.orderId = orderId;
        request_jifen_pay.orderType = orderType;
        request_jifen_pay.payAmount = payAmount;
        request_jifen_pay.pwdType = pwdType;
        request_jifen_pay.payMsgCode = payMsgCode;
        // The PIN type and code are each written twice: pwdType also goes into payPwdType, and
        // payMsgCode also goes into payPwd. Both copies of a field always carry the same value.
        request_jifen_pay.payPwdType = pwdType;
        request_jifen_pay.payPwd = payMsgCode;
        requestForJsonByPost_TryShopping(activity, request_jifen_pay.getClass().getSimpleName(), url, request_jifen_pay, new HandlerResponse_CallBack_TryShopping<Response_jifen_pay>(activity, Response_jifen_pay.class) {

            @Override
            public void succeed(Response_jifen_pay obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 反扫码支付
     */
    public void fansaomiaoPay(Activity activity, String orderId, String orderType, String authCode, double payAmount, XResponseListener<Response_fansaomiao_pay> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/Pay/BcQrCodePay";
        Request_fansaomiao_pay request_fansaomiao_pay = new Request_fansaomiao_pay();
        request_fansaomiao_pay.orderId = orderId;
        request_fansaomiao_pay.orderType = orderType;
        // authCode is the code scanned from the customer's device and is sent as given.
        request_fansaomiao_pay.authCode = authCode;
        request_fansaomiao_pay.payAmount = payAmount;
        requestForJsonByPost_TryShopping(activity, request_fansaomiao_pay.getClass().getSimpleName(), url, request_fansaomiao_pay, new HandlerResponse_CallBack_TryShopping<Response_fansaomiao_pay>(activity, Response_fansaomiao_pay.class) {

            @Override
            public void succeed(Response_fansaomiao_pay obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void zhifubaoPay(Activity activity, String orderId, String orderType, double payAmount, String memberId,
                            String memberName, XResponseListener<AlipayCodeResponse> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/Pay/AliQrPay";
        AlipayCodeRequest request = new AlipayCodeRequest();
        request.orderId = orderId;
        request.orderType = orderType;
        request.payAmount = payAmount;
        request.memberId = memberId;
        request.memberName = memberName;

        // The member id and name go with the Alipay QR request. The response type comes from the
        // shared pay entities rather than this package.
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<AlipayCodeResponse>(activity, AlipayCodeResponse
                        .class) {

                    @Override
                    public void succeed(AlipayCodeResponse obj) {
                        listener.succeed(obj);
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        listener.failed(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 获取商品在库存中的详情
     */
    public void itemDetailOfCunHuo(Activity activity, String itemId, XResponseListener2<Response_cunhuoItemDetail> listener) {
        String url = getXServerUrl2() + "/core/app/Product/Inventory/Dateil";
        Request_cunhuoItemDetail request_cunhuoItemDetail = new Request_cunhuoItemDetail();
        request_cunhuoItemDetail.itemId = itemId;
        // This call uses requestJsonByOkHttpPost and the "2" callback instead of
        // requestForJsonByPost_TryShopping. Success also passes a Map of extra data, and the error
        // code arrives as a String rather than an int.
        requestJsonByOkHttpPost(activity, request_cunhuoItemDetail.getClass().getSimpleName(), url, request_cunhuoItemDetail, new HandlerResponse_CallBack_TryShopping2<Response_cunhuoItemDetail>(activity, Response_cunhuoItemDetail.class) {

            @Override
            public void succeed(Response_cunhuoItemDetail obj, Map<String, String> datas) {
                listener.succeed(obj, datas);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取会员是否启动验证码
     */
    public void memberNeedCheckCode(Activity activity, XResponseListener<Response_memberneedcheckcode> listener) {
        String url = getXServerUrl2() + "/core/app/Business/Member/memberSet/get";
        Request_member_needcheckcode request_member_needcheckcode = new Request_member_needcheckcode();
        // The request is sent with no fields set.
        requestForJsonByPost_TryShopping(activity, request_member_needcheckcode.getClass().getSimpleName(), url, request_member_needcheckcode, new HandlerResponse_CallBack_TryShopping<Response_memberneedcheckcode>(activity, Response_memberneedcheckcode.class) {

            @Override
            public void succeed(Response_memberneedcheckcode obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取商品的详细信息
     */
    public void getGoodDetailInfo(Activity activity, String pid, XResponseListener<Response_GoodDetail> listener) {
        String url = getXServerUrl2() + "/product-front/app/Product/Detail";
        Request_GoodDetail request_goodDetail = new Request_GoodDetail();
        request_goodDetail.pid = pid;
        requestForJsonByPost_TryShopping(activity, request_goodDetail.getClass().getSimpleName(), url, request_goodDetail, new HandlerResponse_CallBack_TryShopping<Response_GoodDetail>(activity, Response_GoodDetail.class) {

            @Override
            public void succeed(Response_GoodDetail obj) {
                listener.succeed(obj);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Copies the fields of a search result line into a new GoodsBean, with several source fields
     * going into two targets. good must not be null.
     */
    public GoodsBean changeToGoodsBean(Bean_DataLine_SearchGood2 good) {
        GoodsBean bean = new GoodsBean();
        bean.itemId = good.itemId;
        bean.itemName = good.itemName;
        bean.specId = good.specId;
        bean.specName = good.specName;
        bean.imageUrlFull = good.imageUrl;
        bean.setCurrentGName(good.itemName);
        bean.setSkuBarcode(good.skuBarcode);
        // specInv feeds both the current inventory and invQty. Likewise, dealPrice below feeds
        // both the current price and dealPrice.
        bean.setCurrentIvn(good.specInv);
        bean.setCurrentPrice(good.dealPrice);
        bean.setInvQty(good.specInv);
        bean.setIsUniqueCode(good.isUniqueCode);
        // skuBarcode fills both the SKU barcode and the unique code, so the converted bean's
        // unique code always equals its barcode.
        bean.setUniqueCode(good.skuBarcode);
        bean.setDealPrice(good.dealPrice);
        bean.setCurrentCName(good.specName);
        bean.unit = good.unit;
        bean.hasLabel = good.hasLabel;
        bean.minPrice = good.minPrice;
        bean.maxPrice = good.maxPrice;
        // userSelectQuantity becomes both currentTotal and userSelectQuantity, so the cart total
        // starts at the quantity the user picked.
        bean.currentTotal = good.userSelectQuantity;
        bean.userSelectQuantity = good.userSelectQuantity;
        bean.userSelectUnitName = good.userSelectUnitName;
        bean.userSelectUnitRate = good.userSelectUnitRate;

        return bean;
    }


}
