/*
 * Shows one retail sales order and runs the follow-up actions a clerk can take on it. update()
 * starts a chain. isUseCheck reads shop flags, then orderDetail fetches the order and calls
 * handlerOrderDetailResponse, handleItemBottomInfo, handleMenuPop and handlePrint in that order.
 * The order matters because each later step reads fields an earlier one set, such as docType,
 * payStatus, canChangeRealMoney, isQuickOrder and isHasTuihuoItem. The overflow menu is a list of
 * label strings, and onPopItemClick matches them by text. Most actions either call the API with
 * baseResponse, which reloads the order, or open another screen whose result onActivityResult
 * routes by request code.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.quarevo.kmlabel.KM_Template;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_OrderSupInfo_AnnexVos;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_OrderSupInfo_Values;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycle_sale_order_item;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_thirdCoupons_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFitGridView;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.text.TextUtils;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_isUseCheckCode;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageLocationIsOpen;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_daixiaofahuo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_getMemberShoppingCardSet;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import android.graphics.Color;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.DeliveryBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import java.util.Date;
import android.graphics.Bitmap;
import com.talvonia.tryshopping.entity.model.CompanyBaseInfoBean;
import com.talvonia.tryshopping.entity.model.PayTypeItemBean;
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_mealinfo;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard2Activity;
import com.talvonia.tryshopping.x_ui.common.ShowTextOverMaxlinesActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.EditItemAttrActivity;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.ui.member.AddAddressActivity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.x_ui.shopcart.DeliveryTimeTypeListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SelectMultipleGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_delivery_time;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouShouHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouTuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaigouOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.DeliveryDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.TuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.picker.PickDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_orderTuiHuo;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import java.util.Arrays;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.x_ui.common.PreviewPrintImageActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.kucun.storage_relocate.ChooseStorageActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.ConfirmDeliveryActivity;
import com.talvonia.tryshopping.x_ui.mine.setting.PrinterSettingActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ShopCart2Activity;
import com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity;
import com.talvonia.tryshopping.xsdkoperation.XKuaimaiPrintUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_reOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getInvoicingQrCode;
import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import org.json.JSONObject;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_Data_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_OfflinePayParameter_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_ScanPayResult_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Response_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_produce_company;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getStoreBySpecId;
import java.util.HashMap;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import com.google.gson.JsonElement;
import com.talvonia.tryshopping.entity.request.ToResiduePayRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.OrderCancelRequest;
import com.talvonia.tryshopping.entity.response.ToResiduePayResponse;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryDetailResponse;
import com.talvonia.tryshopping.entity.response.place.OrdercancalResponse;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.lingshou.order_return.ROrderListActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Member;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_Kuaimai;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_changeOrderState;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;

public class OrderDetailActivity extends XBaseRecyclerViewActivity {

    /**
     * Starts false and is set on the first successful orderDetail. It gates the one-time fetches
     * of the storage-location flag and the member's shopping-card settings, so later reloads after
     * an action do not repeat those two requests.
     */
    private boolean isInit;
    /**
     * Read from intent extra "0" in setView. It is the key for every order API call here: detail,
     * refunds, state changes, time, address, staff and posting-date updates.
     */
    String orderId;
    /**
     * Read from intent extra "1". onBackPressed uses it to choose where to go. The
     * "TradesActivity" value turns on the cross-store checks for pickup and refunds.
     * "PickUpOrderActivity" is one of the conditions for offering "发送通知".
     */
    String comefrom;
    /**
     * Lists the order's payment rows. initPayTypeList binds adapter_payTypes over list_payment to
     * it, and handlerOrderDetailResponse refills that list unless the order is unpaid.
     */
    XFixHeightListView listview_paytype;

    //menu_pop
    PopupWindow topPopWindow;
    /**
     * Both dialogs are built in initAlertDialog with the same prompt. The first posts state "4"
     * through changeOrderState and the second posts "R1". Either way the activity finishes on
     * success instead of reloading.
     */
    AlertDialog tuiKuanDialog, tuiKuanAcceptDialog;
    /**
     * Holds printSet.quantity from the last delivery-print settings fetched in printPeisongTihuo.
     * getTihuopeisongDetail forwards it in its print broadcast.
     */
    int printTimes;
    /**
     * One bean is reused for the whole life of the screen. handlePrint rewrites its fields and
     * clears payItemList and lists after every load. qrCodeBitmap and printImg are filled by
     * asynchronous downloads, so they can be set later than the other fields.
     */
    private PrintMessageBean printMessageBean = new PrintMessageBean();
    /**
     * Taken from the latest response. It feeds the member row, the layout_member click and the
     * Bean_Member that PayInfoTask builds for the payment screen. It is also cached in preferences
     * there.
     */
    private MemberItemBean memberBean;
    /**
     * Backing list for adapter_cycleSale. It is cleared and refilled only when the response has
     * itemActivityType 1.
     */
    private List<Bean_cycle_sale_order_item> cycleSaleList = new ArrayList<>();
    /**
     * Backing list of the main RecyclerView adapter. handleItemBottomInfo replaces its contents
     * after every load. goToSubmitProduce, cancelProducePlan and handleMenuPop also scan it, so
     * they see the items of the last load.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Assigned only when showCollectionCodeDialog inflates its view. createCollectionCode reads
     * the checked button from it, so that dialog must have been shown first.
     */
    RadioGroup rg_payType;
    /**
     * Copy of the response's third-party coupons. It backs showThirdCouponsDlg and is refilled
     * only when the response carries a non-empty list.
     */
    List<Bean_thirdCoupons_info> thirdCoupons = new ArrayList<>();
    AlertDialog cancelOrderDialog;

    /**
     * 生成收款码
     */
    AlertDialog collectionCodeDialog;
    /**
     * Set to the tapped line's id when a bottom-info row is clicked. It is read later by
     * updateOrderItemAmount and updateOrderItemStaffInfo when the keypad or guide picker returns,
     * which tells the server which line to change.
     */
    String orderItemId;
    /**
     * Order date of the loaded order. getInvoicingQrCode writes it into the invoice label data.
     */
    String orderDate;
    /**
     * Latest successful detail response, null before the first load. Menu and click handlers
     * dereference it directly and assume a load has finished.
     */
    OrderDetailResponse orderDetailResponse;

    /**
     * Amount still to collect, set by PayInfoTask in the "生成收款码" path from the server's payAmount.
     * showCollectionCodeDialog shows it and rejects entered amounts above it.
     */
    double needMoney;
    /**
     * The order's realMoney from the last load. PayInfoTask passes it to PayTypeListActivity next
     * to the freshly computed deduction total.
     */
    double realMoney;
    /**
     * Tracks whether the "更多" section under layout_moreBar is expanded; each click flips it.
     */
    boolean isShow = false;
    /**
     * Identifies this screen to shared helpers: apii.isWeiyima/isPici, the item-detail screens, KM
     * printing and the payment screen all receive it.
     */
    String tag = "TAG_Detail_Order_xiaoshou";

    /**
     * Permission flag "retail:custom:update:staffs". It decides whether the guide picker opens for
     * result (editable) or read-only. It also decides which icon the guide rows show.
     */
    private boolean isUpdateGuides;
    private boolean canRefundChooseWay;//是否可选退款方式
    /**
     * Alias of the cycle-sale plan. Cycle-sale lines show it in the spec-name slot instead of the
     * item's own spec.
     */
    private String cycleSaleAlias;
    private boolean isOpenStorageLocation; // 是否开启仓库库位
    /**
     * True when the response has no order items. handleMenuPop then offers only a whole refund for
     * shipped orders, and the "整单退款" action takes the non-mall path.
     */
    private boolean isQuickOrder;
    private int entityCardPayNum;//实体卡支付数目
    /**
     * Stays 0 unless getMemberShoppingCardSet gets a value other than 1. It is copied into the
     * Bean_Member handed to the payment screen.
     */
    private int shoppingcardCanUse;

    private int timeType;//公用选择日期的参数
    /**
     * Read from the order on every load. Bottom-info content, cycle and lock-stock rows, the menu
     * entries and the quantity links all branch on its exact string values.
     */
    private String docType;//单据类型
    /**
     * Order-level flag from the response. A value of 0 removes "确认代发" from the menu.
     */
    private int maySupplyingOrder;
    /**
     * When 1, handleMenuPop drops "取消订单" as soon as any supplying line has a positive
     * supplyingQuantity.
     */
    private int supplyingOrder;


    /**
     * Recomputed in handlerOrderDetailResponse before handleItemBottomInfo reads it. It makes the
     * "实收价" row tappable only for unpaid, not-yet-fulfilled, non-Integral orders when the shop
     * preference allows it.
     */
    private boolean canChangeRealMoney ;
    /**
     * 是否启用作废原因
     */
    private boolean enableCancelReasons;
    /**
     * 是否启用退货原因
     */
    private boolean enableRefundReasons;
    private int itemActivityType;//活动类型
    /**
     * Check-code switch from isUseCheck. PayInfoTask reads it into a local before opening the
     * payment screen.
     */
    int isUseCheckCode;
    /**
     * Warehouse unique-code and batch switches from preferences. Together with the item's flags,
     * they decide which quantity rows become links to the code or batch lists.
     */
    boolean isCangkuEnableUniqueCode, isCangkuEnablePici;
    /**
     * When true, the "转单" menu entry is not offered even if the other conditions hold.
     */
    private boolean supplyingTurnOrder;
    /**
     * 申请退货的item
     */
    boolean isHasTuihuoItem;
    /**
     * Filled together with shoppingcardCanUse and passed on in the payment screen's member copy.
     */
    private String exclusiveCompanyName;
    /**
     * 是否启用未付订单配送
     */
    private boolean enableNotPaidPresellDelivery;
    TextView tv_takeExpiryDate;
    View ll_takeExpiryDate, ll_repayDate;
    TextView tv_repayDate;
    /**
     * Copy of the order's maling amount from the last load.
     */
    double maling;
    View ll_unPaidMoney;
    View ll_moling;
    View ll_expressFee;
    TextView tv_yunfei_2;

    View ll_preferentialMoney;
    /**
     * '多员导购'开关
     */
    private int isMultipleGuides;

    private final int DELIVERY = 1000; // 订单配送
    private final int PAY = 1002; // 订单支付
    private final int ORDEROPERATE = 1003; // 订单操作(接单、完成)
    private final int ORDEROPERATE_R1 = 2003; //  退单:接单
    private final int EXCHANGE = 1004; // 订单兑付
    private final int ORDEROPERATE_RETURN = 1005; // 订单操作(不接单)
    private final int ORDEROPERATE_RETURN_WX = 1007; // 退单：不接单，微信端接单被拒用
    private final int ORDEROPERATE_CANCEL = 1006; // 作废

    private final static int CODE_CHOOSE_DELIVERY_TIME = 10010; // 修改送货时间
    private final static int CODE_SUBMIT_PRODUCE = 10011; // 仓库生产
    private final static int CODE_EDIT_ITEM_GUIDE = 10012; // 修改商品导购
    private final static int CODE_EDIT_ORDER_GUIDE = 10013; // 修改订单导购
    private final static int CODE_CHANGE_ITEM_PRICE = 10014; // 修改商品价格
    private final static int CODE_CHOOSE_STORAGE = 10015; // 库存更换
    private final static int CODE_SUBMIT_SUPPLY = 10016;

    // 操作成功后重新加载订单详情
    private XResponseListener2<BaseResponse_Reabam> baseResponse = new XResponseListener2<BaseResponse_Reabam>() {
        // Shared success path for the update calls: it only reloads the order. orderDetail's own
        // callbacks hide the loading indicator that the caller showed, so the indicator stays
        // until the fresh data is drawn.
        @Override
        public void succeed(BaseResponse_Reabam response, Map<String, String> params) {
            orderDetail();

        }

        // On failure nothing is reloaded; the indicator is hidden and the server message is shown.
        @Override
        public void failed(String errorCode, String err) {
            hideLoad();
            toast(err);
        }
    };
    /**
     * Source orders linked to this one. adapter_guanlian renders it, and each row opens the detail
     * screen that matches the row's orderType.
     */
    List<Bean_orderDetail_sourceOrder> list_guanlian = new ArrayList<>();
    List<PaymentBean> list_payment = new ArrayList<>();
    /**
     * Printer front end built with this activity in setView. doPrintTicket and downloadPrintImg
     * hand it the filled printMessageBean.
     */
    private PrintMessageOfPayment printMessageOfPayment;
    /**
     * Rows of the order's supplementary values, shown by adapter_orderSupInfo_Values.
     */
    List<Bean_OrderSupInfo_Values> list_orderSupInfo_Values = new ArrayList<>();
    /**
     * Attachment images of the supplementary info, shown in gridview_orderSupInfo; tapping one
     * opens it full screen.
     */
    List<Bean_OrderSupInfo_AnnexVos> list_orderSupInfo_AnnexVos = new ArrayList<>();
    /**
     * Uploaded file URLs of the order itself, shown in gridview_annex_diancan.
     */
    List<String> list_annexVos_diancan = new ArrayList<>();

    /**
     * Drives the overflow menu RecyclerView built in initPop. handleMenuPop refreshes it through
     * helper.adapter after rebuilding list_pop.
     */
    XRecyclerViewHelper helper;
    /**
     * 订单状态
     */
    String orderStatus;
    /**
     * 支付状态
     */
    String payStatus;
    /**
     * Display names of the order and pay status. They go back to list screens in the broadcasts
     * sent from onBackPressed and orderCancalTask.
     */
    String orderStatusName;
    String payStatusName;
    View layout_orderSupInfo;
    View layout_sharePhoto;
    /**
     * 送货上门
     */
    View layout_shsm;
    /**
     * 先尝后提
     */
    View layout_xcth;

    /**
     * The full-screen image popup last opened by showbigImagePop. The image's click listener
     * dismisses it.
     */
    PopupWindow pop_BigPhoto;
    /**
     * 顶部布局
     */
    TextView tv_orderName, tv_payStatus, tv_orderStatus, tv_other, tv_creater, tv_createTime;
    /**
     * 导购
     */
    TextView tv_orderStaff;
    ImageView iv_edit_postingDate, iv_edit_time;
    View ll_orderStaff;
    TextView tv_thirdCoupons;
    View ll_thirdCoupons;

    View ll_td_failureReason; // 第三方物流异常原因
    TextView tv_td_failureReason;
    ImageView iv_orderStaff;
    /**
     * Full-screen popup that shows a generated payment QR code. The dlg_cancel case in onClick
     * dismisses it.
     */
    PopupWindow qrCodePop;
    /**
     * 导购
     */
    String daogou;

    /**
     * 点餐备注
     */
    TextView tv_annexVos;
    /**
     * Adapter over list_annexVos_diancan, created in initOrderSupInfo and refreshed by
     * handleOrderSupInfo.
     */
    X1Adapter_ListView adapter_annexVos_diancan;
    XFitGridView gridview_annex_diancan;
    View ll_annex_diancan;

    TextView tv_type, tv_orderType, tv_seller, tv_member, tv_remark;
    TextView tv_tickmoney;
    View ll_tickmoney;
    TextView tv_moling; // 抹零
    View ll_couponMoney;

    View ll_totalPackingCharge; // 打包费
    TextView tv_totalPackingCharge;

    TextView tv_totalIntegral, tv_totalGrowth;
    TextView tv_xwIntegral, tv_xwGrowth;
    TextView tv_totalMoney, tv_preferentialMoney, tv_couponMoney, tv_realMoney;
    TextView tv_needMoney, tv_unPaidMoney;
    TextView tv_psType, tv_psyunfei;
    TextView tv_thStore, tv_thTime, tv_shPerson, tv_shAddress, tv_yuPeiSongTime, tv_rlRemark, tv_storeaddress;
    TextView tv_jjRemark, tv_qxRemark, tv_qxReason, tv_identify, tv_number, tv_no_payType;
    TextView tv_deductPrice, tv_refundPrice;
    TextView tv_otherRemark, tv_otherRemarkName; // 其他备注
    TextView tv_lockStock; // 是否锁库存
    TextView tv_sheqi; // 欠款
    TextView tv_mealCode, tv_takeCardNo, tv_mealType; // 取餐号
    TextView tv_postingDate;
    TextView tv_tuikuan_yuanyin, tv_tuikuan_Remark; // 退款原因，退款备注
    ImageView iv_deliveryTime, iv_member;
    TextView tv_isInvoicing; // 是否要发票
    TextView tv_isThirdDelivery; // 是否支持第三方配送
    TextView tv_td_progress; // 第三方物流进度

    View layout_guanlian; // 关联提货列表
    View layout_paylist; // 其他支付列表
    View layout_slRemark, layout_jjRemark, layout_qxRemark; // 商家备注,客户留言,取消原因
    /**
     * 定金布局
     */
    View ll_deposit;
    View ll_postingDate, ll_totalNum;
    // 导购，锁库存，取餐号，其他备注
    View ll_guideName, ll_lockStock, ll_takeCard, ll_otherRemark;
    TextView tv_guideName;

    View layout_jifen; // 积分备注
    View layout_isInvoicing,layout_peisong_info;// 是否要发票,配送信息布局
    View layout_cycleSale; // 周期购（周期购详情）
    XFixHeightListView listview_cycleSale; // 周期购（周期购详情）
    View layout_tuikuan; // 退款原因（退货单）

    View ll_thirdDelivery; // 第三方配送（空中配送）
    View ll_isThirdDelivery; //  是否支持第三方配送
    View ll_shezhang, change_address;

    /**
     * 退货订单里面的列表
     */
    X1Adapter_ListView adapter_orderSupInfo_Values;
    X1Adapter_ListView adapter_guanlian, adapter_payTypes;
    private X1Adapter_ListView adapter_cycleSale;
    //相关单据区
    XFixHeightListView listview_guanlian;
    /**
     * 备注图显示
     */
    XFitGridView gridview_orderSupInfo;
    X1Adapter_ListView adapter_orderSupInfo_AnnexVos;

    //补充信息
    XFixHeightListView listview_orderSupInfo;
    /**
     * RecyclerView inside the overflow popup; list_pop supplies its rows.
     */
    RecyclerView listview_pop;
    /**
     * Menu labels in display order. Each label is also the key that onPopItemClick switches on, so
     * a label added in handleMenuPop needs a matching case there.
     */
    List<String> list_pop = new ArrayList<>();

    /**
     * 是否允许部分配送
     */
    int allowPartialDelivery;

    /**
     * Reads the permission and preference switches, takes orderId and comefrom from the intent,
     * then builds the views. initTopBar must run before initPayTypeList, initGuanlianList and
     * initOrderSupInfo, because those bind adapters to list views that initTopBar looks up. No
     * data is loaded here; update() starts the load.
     */
    @Override
    public void setView() {
        // KM_Template gets this activity at startup, before any label or ticket request is made
        // through it.
        KM_Template.getInstance().initLabel(this);
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        isUpdateGuides = Utils.funs("retail:custom:update:staffs");
        canRefundChooseWay = XSharePreferencesUtils.getBoolean("SP_canRefundChooseWay");
        enableNotPaidPresellDelivery = XSharePreferencesUtils.getBoolean("SP_enableNotPaidPresellDelivery");
        // Only the stored string "1" turns the reason flows on; any other value, including an
        // empty one, leaves them off.
        enableCancelReasons = PreferenceUtil.getString("cancelReasonsEnable").equals("1");
        enableRefundReasons = PreferenceUtil.getString("refundReasonsEnable").equals("1");
        // Pull-to-refresh is off. Data is refreshed by orderDetail after each action instead.
        setSwipeRefreshLayoutEnable(false);
        orderId = getIntent().getStringExtra("0");
        comefrom = getIntent().getStringExtra("1");
        // Built once per screen with this activity and reused for every receipt print.
        printMessageOfPayment = new PrintMessageOfPayment(activity);
        setXTitleBar_CenterText("订单详情");
        initLayout();
        initTopBar();

        /**
         * 初始化dialog
         */
        initAlertDialog();
        initPop();
        initPayTypeList();
        initGuanlianList();
        initOrderSupInfo();
    }

    /**
     * Gives the list a white background with 10dp side margins and wrap-content height. It then
     * appends the shared bottom view as a footer. The cast works because getRecyclerViewAdapter
     * returns an X1Adapter_RecyclerView_addHeaderFooter.
     */
    private void initLayout() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerview.setBackgroundColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        layoutParams1.rightMargin = layoutParams1.leftMargin = api.dp2px(10.0F);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the list takes only the height of its
        // rows.
        layoutParams1.height = -2;
        recyclerview.setLayoutParams(layoutParams1);
        View bottomView = api.getView(activity, R.layout.item_detail_adapter_bottom_view);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(bottomView);
    }

    /**
     * Inflates the status bar strip into layout_topbar and the large detail layout as the list
     * header, and keeps references to every view the load step fills. Clickable parts register
     * this activity as listener here. iv_edit_time and ll_thirdDelivery get their listener later,
     * only when the loaded order allows the action.
     */
    private void initTopBar() {
        View topBar = api.getView(activity, R.layout.c_common_detail_topbar);
        tv_orderName = (TextView) topBar.findViewById(R.id.tv_orderName); // 订单名称
        tv_payStatus = (TextView) topBar.findViewById(R.id.tv_payStatus); // 支付状态
        tv_orderStatus = (TextView) topBar.findViewById(R.id.tv_orderStatus); // 订单状态
        tv_other = (TextView) topBar.findViewById(R.id.tv_other); // 操作
        tv_creater = (TextView) topBar.findViewById(R.id.tv_creater); //创建人
        tv_createTime = (TextView) topBar.findViewById(R.id.tv_createTime);// 创建时间
        layout_topbar.addView(topBar);

        // The header is given full width and wrap-content height before it is added, so it spans
        // the list and grows with its visible sections.
        View headView = api.getView(activity, R.layout.a_activity_common_detail_xiaoshou_dingdan);
        headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_orderStaff = (TextView) headView.findViewById(R.id.tv_orderStaff); // 导购员
        iv_orderStaff = (ImageView) headView.findViewById(R.id.iv_orderStaff);
        ll_orderStaff = headView.findViewById(R.id.ll_orderStaff);
        ll_orderStaff.setOnClickListener(this);
        tv_thirdCoupons = (TextView) headView.findViewById(R.id.tv_thirdCoupons);
        ll_thirdCoupons = headView.findViewById(R.id.ll_thirdCoupons);
        ll_thirdCoupons.setOnClickListener(this);
        ll_annex_diancan = headView.findViewById(R.id.ll_annex_diancan);
        gridview_annex_diancan = (XFitGridView) headView.findViewById(R.id.gridview_annex_diancan);
        ll_postingDate = headView.findViewById(R.id.ll_postingDate);
        tv_postingDate = (TextView) headView.findViewById(R.id.tv_postingDate);
        iv_edit_postingDate = (ImageView) headView.findViewById(R.id.iv_edit_postingDate);
        iv_edit_postingDate.setOnClickListener(this);
        ll_guideName = headView.findViewById(R.id.ll_guideName);
        tv_guideName = (TextView) headView.findViewById(R.id.tv_guideName);
        ll_lockStock = headView.findViewById(R.id.ll_lockStock);
        tv_lockStock = (TextView) headView.findViewById(R.id.tv_lockStock);
        ll_takeCard = headView.findViewById(R.id.ll_takeCard);
        tv_mealCode = (TextView) headView.findViewById(R.id.tv_mealCode);
        tv_takeCardNo = (TextView) headView.findViewById(R.id.tv_takeCardNo);
        tv_mealType = (TextView) headView.findViewById(R.id.tv_mealType);

        ll_deposit = headView.findViewById(R.id.layout_deposit); // 定金存款布局

        tv_deductPrice = (TextView) headView.findViewById(R.id.tv_deductPrice);
        tv_refundPrice = (TextView) headView.findViewById(R.id.tv_refundPrice);
        ll_otherRemark = headView.findViewById(R.id.ll_otherRemark);
        tv_otherRemark = (TextView) headView.findViewById(R.id.tv_otherRemark);
        tv_otherRemarkName = (TextView) headView.findViewById(R.id.tv_otherRemarkName);

        tv_type = (TextView) headView.findViewById(R.id.tv_type); // 订单类型
        tv_orderType = (TextView) headView.findViewById(R.id.tv_orderType); // 订单类型
        tv_seller = (TextView) headView.findViewById(R.id.tv_seller); // 导购员
        tv_member = (TextView) headView.findViewById(R.id.tv_member); // 会员
        tv_remark = (TextView) headView.findViewById(R.id.tv_remark); // 订单备注
        tv_totalIntegral = (TextView) headView.findViewById(R.id.tv_totalIntegral); // 用户积分
        tv_totalGrowth = (TextView) headView.findViewById(R.id.tv_totalGrowth); // 用户成长值
        tv_xwGrowth = (TextView) headView.findViewById(R.id.tv_xwGrowth);
        tv_xwIntegral = (TextView) headView.findViewById(R.id.tv_xwIntegral);
        tv_totalMoney = (TextView) headView.findViewById(R.id.tv_totalMoney); // 商品金额

        ll_totalPackingCharge = headView.findViewById(R.id.ll_totalPackingCharge); // 包装费
        tv_totalPackingCharge = (TextView) headView.findViewById(R.id.tv_totalPackingCharge);

        tv_preferentialMoney = (TextView) headView.findViewById(R.id.tv_preferentialMoney); // 优惠金额
        tv_tickmoney = (TextView) headView.findViewById(R.id.tv_tickmoney);
        tv_moling = (TextView) headView.findViewById(R.id.tv_moling);

        tv_yunfei_2 = (TextView) headView.findViewById(R.id.tv_yunfei_2);

        tv_couponMoney = (TextView) headView.findViewById(R.id.tv_couponMoney); // 优惠券金额
        tv_realMoney = (TextView) headView.findViewById(R.id.tv_realMoney); // 需付金额
        tv_unPaidMoney = (TextView) headView.findViewById(R.id.tv_unPaidMoney);
        ll_unPaidMoney = headView.findViewById(R.id.ll_unPaidMoney);

        tv_psType = (TextView) headView.findViewById(R.id.tv_psType); // 配送方式
        tv_thStore = (TextView) headView.findViewById(R.id.tv_thStore); // 提货门店
        tv_thTime = (TextView) headView.findViewById(R.id.tv_thTime); // 提货时间
        iv_edit_time = (ImageView) headView.findViewById(R.id.iv_edit_time); // 编辑送货时间
        tv_takeExpiryDate = (TextView) headView.findViewById(R.id.tv_takeExpiryDate); // 提货截止日期
        tv_storeaddress = (TextView) headView.findViewById(R.id.tv_storeaddress); // 提货门店信息（多个）
        tv_psyunfei = (TextView) headView.findViewById(R.id.tv_psyunfei); // 配送运费
        tv_yuPeiSongTime = (TextView) headView.findViewById(R.id.tv_yuPeiSongTime); // 预配送时间
        iv_deliveryTime = (ImageView) headView.findViewById(R.id.iv_deliveryTime); // 修改预配送时间
        iv_deliveryTime.setOnClickListener(this);

        tv_shPerson = (TextView) headView.findViewById(R.id.tv_shPerson); // 收货人
        tv_shAddress = (TextView) headView.findViewById(R.id.tv_shAddress); // 收货地址
        tv_rlRemark = (TextView) headView.findViewById(R.id.tv_rlRemark); // 商家备注
        tv_jjRemark = (TextView) headView.findViewById(R.id.tv_jjRemark); // 客户留言
        tv_qxRemark = (TextView) headView.findViewById(R.id.tv_qxRemark); // 取消备注
        tv_qxReason = (TextView) headView.findViewById(R.id.tv_qxReason); // 取消原因
        tv_identify = (TextView) headView.findViewById(R.id.tv_identify);
        tv_number = (TextView) headView.findViewById(R.id.tv_number);
        tv_no_payType = (TextView) headView.findViewById(R.id.tv_no_payType); // 暂无其他支付方式

        ll_tickmoney = headView.findViewById(R.id.ll_tickmoney);
        ll_moling = headView.findViewById(R.id.ll_moling);
        ll_couponMoney = headView.findViewById(R.id.ll_couponMoney);
        ll_expressFee = headView.findViewById(R.id.ll_expressFee);
        ll_preferentialMoney = headView.findViewById(R.id.ll_preferentialMoney);
        ll_preferentialMoney.setOnClickListener(this);
        /** 先尝后提 */
        layout_xcth = headView.findViewById(R.id.layout_xcth);
        /** 送货上门 */
        layout_shsm = headView.findViewById(R.id.layout_shsm);
        /** 提货截止时间 */
        ll_takeExpiryDate = headView.findViewById(R.id.ll_takeExpiryDate);


        layout_guanlian = headView.findViewById(R.id.layout_guanlian);
        layout_slRemark = headView.findViewById(R.id.layout_slRemark);
        layout_jjRemark = headView.findViewById(R.id.layout_jjRemark);
        layout_qxRemark = headView.findViewById(R.id.layout_qxRemark);
        ll_totalNum = headView.findViewById(R.id.ll_totalNum); // 商品总数
        tv_sheqi = (TextView) headView.findViewById(R.id.tv_sheqi); // 欠款
        ll_shezhang = headView.findViewById(R.id.ll_shezhang); // 赊账
        ll_repayDate = headView.findViewById(R.id.ll_repayDate); // 应还日期
        tv_repayDate = (TextView) headView.findViewById(R.id.tv_repayDate);
        layout_paylist = headView.findViewById(R.id.layout_paylist);
        listview_paytype = (XFixHeightListView) headView.findViewById(R.id.listview_paytype); // 其他支付列表
        listview_guanlian = (XFixHeightListView) headView.findViewById(R.id.listview_guanlian); // 关联提货列表

        layout_jifen = headView.findViewById(R.id.layout_jifen);
        iv_member = (ImageView) headView.findViewById(R.id.iv_member);
        layout_isInvoicing = headView.findViewById(R.id.layout_isInvoicing);
        tv_isInvoicing = (TextView) headView.findViewById(R.id.tv_isInvoicing);
        layout_cycleSale = headView.findViewById(R.id.layout_cycleSale);
        listview_cycleSale = (XFixHeightListView) headView.findViewById(R.id.listview_cycleSale);

        layout_orderSupInfo = headView.findViewById(R.id.layout_orderSupInfo);
        listview_orderSupInfo = (XFixHeightListView) headView.findViewById(R.id.listview_orderSupInfo);
        gridview_orderSupInfo = (XFitGridView) headView.findViewById(R.id.gridview_orderSupInfo);
        tv_annexVos = (TextView) headView.findViewById(R.id.tv_annexVos);

        tv_tuikuan_yuanyin = (TextView) headView.findViewById(R.id.tv_tuikuan_yuanyin);
        tv_tuikuan_Remark = (TextView) headView.findViewById(R.id.tv_tuikuan_Remark);
        layout_tuikuan = headView.findViewById(R.id.layout_tuikuan);

        ll_td_failureReason = headView.findViewById(R.id.ll_thirdDelivery_failureReason);
        tv_td_failureReason = (TextView) headView.findViewById(R.id.tv_td_failureReason);

        ll_thirdDelivery = headView.findViewById(R.id.ll_thirdDelivery); // 第三方配送
        ll_isThirdDelivery = headView.findViewById(R.id.ll_isThirdDelivery);
        tv_isThirdDelivery = (TextView) headView.findViewById(R.id.tv_isThirdDelivery);
        tv_td_progress = (TextView) headView.findViewById(R.id.tv_td_progress);

        layout_peisong_info = headView.findViewById(R.id.layout_peisong_info);
        View layout_moreBar = headView.findViewById(R.id.layout_moreBar); // 更多信息
        layout_moreBar.setOnClickListener(this);

        View layout_member = headView.findViewById(R.id.layout_member); // 会员
        layout_member.setOnClickListener(this);

        change_address = headView.findViewById(R.id.change_address);
        change_address.setOnClickListener(this);

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(headView);
    }



    /**
     * Entry point of the load chain: check-code settings first, then the order itself.
     */
    @Override
    public void update() {
        isUseCheck();
    }

    /**
     * Shows the loading indicator and fetches the check-code and partial-delivery switches.
     * orderDetail is called only after these arrive, so menu rules that read allowPartialDelivery
     * see the current value. On failure the order is not loaded at all.
     */
    private void isUseCheck() {
        showLoad();
        apii.isUseCheckCode(this, new XResponseListener<Response_isUseCheckCode>() {
            @Override
            public void succeed(Response_isUseCheckCode response_isUseCheckCode) {
                isUseCheckCode = response_isUseCheckCode.isOpen;//是否使用核销码
                allowPartialDelivery = response_isUseCheckCode.allowPartialDelivery;//商家允许部分配送
                orderDetail();
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Fetches the order. On success it hides the loading indicator and, on the first load only,
     * starts the storage-location and member-card lookups. It then renders header, lines, menu and
     * print data in that fixed order. Those two lookups run in the background and are not awaited,
     * so their flags may arrive after the first menu is built.
     */
    private void orderDetail() {
        apii.orderDetail(activity, orderId, new XResponseListener<OrderDetailResponse>() {
            @Override
            public void succeed(OrderDetailResponse orderDetailResponse) {
                hideLoad();

                if (!isInit) {
                    isInit = true;
                    getStorageLocationIsOpen();
                    // The member-card lookup runs only for orders with a member id; for the rest
                    // the card fields keep their defaults.
                    if (orderDetailResponse.member != null&&!TextUtils.isEmpty(orderDetailResponse.member.memberId)) {
                        getMemberShoppingCardSet(orderDetailResponse.member.memberId);
                    }
                }


                handlerOrderDetailResponse(orderDetailResponse);
                handleItemBottomInfo(orderDetailResponse);


                handleMenuPop(orderDetailResponse);
                handlePrint(orderDetailResponse);
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });

    }

    /**
     * Loads the member's shopping-card settings for the payment screen. A null response or data
     * leaves the fields untouched. A shoppingcardCanUse of 1 also returns early, so only other
     * values and the company name are stored. For example, 0 is stored with exclusiveCompanyName,
     * while 1 leaves shoppingcardCanUse at 0 and the name null.
     */
    private void getMemberShoppingCardSet(String memberId) {
        apii.getMemberShoppingCardSet(activity, memberId, new XResponseListener2<Response_getMemberShoppingCardSet>() {
            @Override
            public void succeed(Response_getMemberShoppingCardSet response, Map<String, String> requestParams) {
                if (response == null || response.data == null) {
                    return;
                }
                if (response.data.shoppingcardCanUse == 1) {
                    return;
                }
                shoppingcardCanUse = response.data.shoppingcardCanUse;
                exclusiveCompanyName = response.data.exclusiveCompanyName;

            }

            @Override
            public void failed(String code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Asks whether warehouse storage locations are on for "DorderType" in the current company.
     * Failures are ignored, so the flag stays false and whole-order returns skip the storage
     * chooser.
     */
    private void getStorageLocationIsOpen() {
        apii.getStorageLocationIsOpen(activity, "DorderType", null, LoginManager.getCompanyId(), new XResponseListener2<Response_getStorageLocationIsOpen>() {
            @Override
            public void succeed(Response_getStorageLocationIsOpen response, Map<String, String> requestParams) {
                isOpenStorageLocation = response.data;
            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }

    /**
     * Rebuilds each line's key/value rows (allBottomInfos) and the subset shown (showBottomInfos),
     * then swaps the lines into the adapter. It reads docType, canChangeRealMoney and
     * isMultipleGuides, so handlerOrderDetailResponse must have run first. isHasTuihuoItem is
     * reset and recomputed here, and handleMenuPop reads it next. A null line list returns early
     * and leaves the displayed list as it was.
     */
    private void handleItemBottomInfo(OrderDetailResponse orderDetailResponse) {
        isHasTuihuoItem = false;//重置
        List<Bean_DataLine_SearchGood2> orderItem = orderDetailResponse.orderItem;
        if (orderItem == null) return;

        for (Bean_DataLine_SearchGood2 item : orderItem) {
            // Both lists are cleared so this method builds each line's rows from scratch.
            item.allBottomInfos.clear();
            item.showBottomInfos.clear();

            // Label lines are joined into one value of the form name(¥price) ×quantity, one label
            // per line. A newline separates labels, and the last one has none. For two labels the
            // value has two lines and no trailing break.
            if (item.labelLines != null && item.labelLines.size() != 0) {
                StringBuffer labelInfo = new StringBuffer();
                for (int i = 0; i < item.labelLines.size(); i++) {
                    Bean_labelLines labelLine = item.labelLines.get(i);
                    labelInfo.append(labelLine.labelName + "(\u00A5" + XNumberUtils.formatDoubleX2(labelLine.labelPrice) + ")");
                    if (i == item.labelLines.size() - 1) {
                        labelInfo.append(" \u00D7" + XNumberUtils.formatDoubleX(labelLine.quantity));
                    } else {
                        labelInfo.append(" \u00D7" + XNumberUtils.formatDoubleX(labelLine.quantity) + "\n");
                    }
                }
                item.allBottomInfos.add(new Bean_gwc_attr("点餐标签", labelInfo.toString()));
            }
            if (item.hasProductLabel) {
                item.allBottomInfos.add(new Bean_gwc_attr("商品标签", item.productLabelStr));
            }
            // The price is editable only when canChangeRealMoney is set and the line is not a
            // "Gift". productType may be null here.
            item.allBottomInfos.add(new Bean_gwc_attr("实收价", item.realPrice + "/" + item.unit, canChangeRealMoney && !"Gift".equals(item.productType), item.realPrice));

            // The shelves row appears only when shelves exist; apii.getShelvesStr turns the list
            // into the shown text.
            if (item.shelves != null && item.shelves.size() > 0)
                item.allBottomInfos.add(new Bean_gwc_attr("货架", apii.getShelvesStr(item.shelves)));

            if ("Integral".equals(docType))
                item.allBottomInfos.add(new Bean_gwc_attr("兑换积分", XNumberUtils.formatDoubleX(item.integral)));
            // Picked-up and pending rows appear only for these three document types. CreditSale's
            // pending count ignores refunds and the others subtract them. For quantity 10,
            // delivered 3 and refunded 2, Booking or Wx shows 5 pending while CreditSale shows 7.
            if ("Booking".equals(docType) || "Wx".equals(docType) || "CreditSale".equals(docType)) {
                if ("xcth".equals(orderDetailResponse.getOrder().getDeliveryType())) {
                    item.allBottomInfos.add(new Bean_gwc_attr("已提数量", XNumberUtils.formatDoubleX(item.deliveryQuantity)));
                    if ("CreditSale".equals(docType)) {
                        item.allBottomInfos.add(new Bean_gwc_attr("待提数量", XNumberUtils.formatDoubleX(item.quantity - item.deliveryQuantity)));
                    } else {
                        item.allBottomInfos.add(new Bean_gwc_attr("待提数量", XNumberUtils.formatDoubleX(item.quantity - item.deliveryQuantity - item.refundQuantity)));
                    }
                } else if ("shsm".equals(orderDetailResponse.getOrder().getDeliveryType())) {
                    item.allBottomInfos.add(new Bean_gwc_attr("已配送数量", XNumberUtils.formatDoubleX(item.deliveryQuantity)));
                    item.allBottomInfos.add(new Bean_gwc_attr("待配送数量", XNumberUtils.formatDoubleX(item.quantity - item.deliveryQuantity - item.refundQuantity)));
                }
            }

            // Refunded quantity gets its own row. The check below also marks that the order has a
            // returned line, which keeps "整单退款" off the menu in the mall branches.
            if (item.refundQuantity > 0) {
                item.allBottomInfos.add(new Bean_gwc_attr("已退数量", XNumberUtils.formatDoubleX(item.refundQuantity)));
            }
            if (item.pickQuantity > 0) {
                item.allBottomInfos.add(new Bean_gwc_attr("已拣配数量", XNumberUtils.formatDouble(2, item.pickQuantity)));
            }
            if (item.refundAmount > 0) {
                item.allBottomInfos.add(new Bean_gwc_attr("退款金额", "¥" + XNumberUtils.formatDouble(2, item.refundAmount)));
            }
            if (item.refundQuantity > 0) {
                isHasTuihuoItem = true;
            }


            Bean_daixiaofahuo daixiaofahuo = item.orderitemExpand;
            if (daixiaofahuo != null) {
                // Status 2 adds the shipping store row: the named supplying company when
                // supplyingWay is 2, otherwise the logged-in group name.
                if (daixiaofahuo.supplyingStatus == 2) {
                    item.allBottomInfos.add(new Bean_gwc_attr("代发门店", daixiaofahuo.supplyingWay == 2 ? daixiaofahuo.supplyingCompanyName : LoginManager.getGroupName()));
                }
                // A failure row with the server's error text is added only for supplying products
                // whose status is -1.
                if (daixiaofahuo.supplyingProduct == 1 && daixiaofahuo.supplyingStatus == -1) {
                    item.allBottomInfos.add(new Bean_gwc_attr("代发失败", daixiaofahuo.supplyingError));
                }
            }

            // With multiple guides on, the row joins all staff names through getStaffInfo.
            // Otherwise it shows the single staffName.
            item.allBottomInfos.add(new Bean_gwc_attr("服务导购", isMultipleGuides == 1 ? getStaffInfo(item.staffInfo) : item.staffName));
            if ("Reserve".equals(docType)) {
                item.allBottomInfos.add(new Bean_gwc_attr("祝福语", item.greeting));
            }
            // The remark row and any item attrs come last, so with more than five rows they are
            // the first to fall into the hidden part.
            item.allBottomInfos.add(new Bean_gwc_attr("行备注", item.remark));
            if (item.attrs != null)
                item.allBottomInfos.addAll(item.attrs);

            // At most five rows are shown at first. For 8 rows, showBottomInfos gets rows 0 to 4
            // and the adapter shows the expand bar. The expand/collapse click relies on
            // allBottomInfos having more than five rows when it refills the first five.
            if (item.allBottomInfos.size() > 5) {//这里只取前5条数据
                for (int i = 0; i < 5; i++) {
                    item.showBottomInfos.add(item.allBottomInfos.get(i));
                }
            } else {
                item.showBottomInfos.addAll(item.allBottomInfos);
            }

            //处理组合商品
            if (item.bmItems != null) {
                for (Bean_DataLine_SearchGood2 groupProduct : item.bmItems) {
                    if (groupProduct.attrs != null)
                        groupProduct.allBottomInfos.addAll(groupProduct.attrs);
                    if (groupProduct.allBottomInfos.size() > 5)
                        for (int i = 0; i < 5; i++) {
                            groupProduct.showBottomInfos.add(groupProduct.allBottomInfos.get(i));
                        }
                    else
                        groupProduct.showBottomInfos.addAll(groupProduct.allBottomInfos);
                }
            }
        }

        // The adapter holds a reference to list, so the contents are replaced in place rather than
        // the list being swapped.
        list.clear();
        list.addAll(orderItem);
        adapter.notifyDataSetChanged();

    }

    /**
     * Copies the order's state into fields and fills every header section from the response. It
     * returns at once if the activity is finishing, so no views are touched after the screen
     * closes. Besides rendering, it sets docType, payStatus, orderStatus, canChangeRealMoney,
     * isQuickOrder and itemActivityType, which the later steps of orderDetail depend on.
     */
    private void handlerOrderDetailResponse(OrderDetailResponse res) {
        if (isFinishing()) return;
        orderDetailResponse = res;
        entityCardPayNum = res.entityCardPayNum;
        maySupplyingOrder = res.order.maySupplyingOrder;
        supplyingTurnOrder = res.order.supplyingTurnOrder;

        supplyingOrder = res.order.supplyingOrder;
        payStatusName = res.order.payStatusName;
        orderStatusName = res.order.orderStatusName;
        isMultipleGuides = res.order.isMultipleGuides;
        payStatus = res.order.getPayStatus();
        orderStatus = res.order.getOrderStatus();
        realMoney = res.order.getRealMoney();
        orderDate = res.order.getOrderDate();
        docType = res.order.getDocType();

        // Example: docType Retail, payStatus NP, orderStatus ND and the preference on gives true.
        // The same order with payStatus YP gives false, so its price rows stay read-only.
        canChangeRealMoney = !"Integral".equals(docType) && payStatus.equals("NP") && (orderStatus.equals("NT") || orderStatus.equals("ND") || orderStatus.equals("NP"))
                && XSharePreferencesUtils.getBoolean("SP_notSaleOrderChangeAmount", false);

        // Records the current document type in apii, where other code reads it. Related-order
        // clicks reset it through resetDefaultShouYinOrderType before navigating.
        apii.setCurrentShouYinOrderType(docType);


        memberBean = res.getMember();

        // Kept for later use; the same value drives the maling row's text and visibility below.
        maling = res.order.maling;
        //押金抵扣金额
        if(res.depositDeductionInfo.deductionMoney > 0){
            // The deposit section appears only when some deposit was deducted. It then shows the
            // deducted and refunded amounts with two decimals.
            ll_deposit.setVisibility(View.VISIBLE);
            tv_deductPrice.setText(XNumberUtils.formatDouble(2, res.depositDeductionInfo.deductionMoney));
            tv_refundPrice.setText(XNumberUtils.formatDouble(2, res.depositDeductionInfo.refundedMoney));
        }else{
            ll_deposit.setVisibility(View.GONE);
        }

        tv_orderName.setText(res.order.orderNo);
        //支付状态
        tv_payStatus.setText(res.order.payStatusName);
        tv_payStatus.setVisibility(View.VISIBLE);
        // The color comes from apii.getStatusColor for the status name, and Color.parseColor needs
        // it to be a valid color string.
        tv_payStatus.setTextColor(Color.parseColor(apii.getStatusColor(res.order.payStatusName)));
        //订单状态
        tv_orderStatus.setText(res.order.orderStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(res.order.orderStatusName)));

        // noticeStatus 1 shows a green "[已发通知]" tag in the top bar; any other value hides it.
        if(res.order.noticeStatus == 1){
            tv_other.setVisibility(View.VISIBLE);
            tv_other.setText("[已发通知]");
            tv_other.setTextColor(Color.parseColor("#6BC988"));
        }else{
            tv_other.setVisibility(View.GONE);
        }

        //制单人
        tv_creater.setText(res.order.createName);

        //制单时间
        tv_createTime.setText(res.order.orderDate);
        // Document type name and order doc type name go to two separate header rows.
        tv_type.setText(res.order.getDocTypeName());
        tv_orderType.setText(res.order.orderDocTypeName);
        tv_seller.setText(TextUtils.isEmpty(res.getGuideInfo().getStaffName())? "无": res.getGuideInfo().getStaffName());

        // Stores the member's phone in the App-wide field for other screens. In the block below, a
        // consume-guide id takes precedence over member data. Otherwise a phone means a real
        // member with points shown, and no phone falls back to "零售会员".
        App.memberPhone = memberBean.getPhone();
        /****************** 会员信息 开始 ******************/
        if(!TextUtils.isEmpty(res.order.consumeGuideId)) {
            tv_member.setText("无");
            tv_guideName.setText(res.order.consumeGuideName);
            ll_guideName.setVisibility(View.VISIBLE);
        }else if(StringUtil.isNotEmpty(memberBean.getPhone())){
            tv_member.setText(memberBean.getMemberName()+"("+memberBean.getPhone()+")");

            layout_jifen.setVisibility(View.VISIBLE);
            iv_member.setVisibility(View.VISIBLE);
            ll_guideName.setVisibility(View.GONE);
        }else {
            tv_member.setText("零售会员");
            layout_jifen.setVisibility(View.GONE);
            iv_member.setVisibility(View.GONE);
            ll_guideName.setVisibility(View.GONE);
        }
        /****************** 会员信息 结束 ******************/

        //订单备注
        String orderRemark = !TextUtils.isEmpty(res.order.remark) ? res.order.remark : "无";
        tv_remark.setText(orderRemark);

        tv_totalIntegral.setText(XNumberUtils.formatDoubleX(res.order.orderIntegral));
        tv_totalGrowth.setText(XNumberUtils.formatDoubleX(res.order.memberGrowthValue));

        tv_xwGrowth.setText(XNumberUtils.formatDoubleX(res.order.memberGrowthValueActionAward));
        // Behavior points are the member's total points minus the order's points; for 150 and 100
        // the row shows 50.
        tv_xwIntegral.setText(XNumberUtils.formatDoubleX(XNumberUtils.sub(res.order.memberIntegral, res.order.orderIntegral)));

        /****************** 开票状态查询 *******************/
        if (Utils.funs("checkstand:retail:invoice:qrcode:print")) {
            layout_isInvoicing.setVisibility(View.VISIBLE);
            tv_isInvoicing.setText(res.order.invoiceStatusName);
        } else {
            layout_isInvoicing.setVisibility(View.GONE);
        }
        /******************* 业绩归属人查询 ******************/
        tv_orderStaff.setText(isMultipleGuides == 1 ? getStaffInfo(res.order.staffInfo) : res.getGuideInfo().getUserName());
        // The edit icon next to the order guide is shown only with the update-staff permission.
        iv_orderStaff.setVisibility(isUpdateGuides ? View.VISIBLE : View.GONE);

        //商品总金额、打包费
        tv_totalMoney.setText(String.format("￥%s", Utils.MoneyFormat(res.order.getTotalMoney())));
        tv_totalPackingCharge.setText(String.format("￥%s", Utils.MoneyFormat(res.order.totalPackingCharge)));
        // A zero packing charge hides its row; any other value shows it.
        ll_totalPackingCharge.setVisibility(res.order.totalPackingCharge == 0 ? View.GONE : View.VISIBLE);

        // Shows the sum of the coupons' face prices; for 10 and 20.5 the row reads ￥30.5 in
        // formatDoubleX2 form. Without coupons the row is hidden.
        if (res.thirdCoupons != null && res.thirdCoupons.size() > 0) {
            ll_thirdCoupons.setVisibility(View.VISIBLE);
            thirdCoupons.clear();
            thirdCoupons.addAll(res.thirdCoupons);
            double money = 0;
            for (Bean_thirdCoupons_info item : thirdCoupons) {
                money+=item.groupCouponFacePrice;
            }
            tv_thirdCoupons.setText(String.format("￥%s", XNumberUtils.formatDoubleX2(money)));
        } else {
            ll_thirdCoupons.setVisibility(View.GONE);
        }

        //订单优惠
        double total = res.order.totalDiscountAmount;
        //收款金额
        double price = res.order.realMoney;
        // The sign follows totalDiscountAmount: positive shows "-", otherwise "+", followed by the
        // absolute value. For 5 the text is "-￥5.0" and for -3 it is "+￥3.0". A zero total hides
        // the row further down.
        tv_preferentialMoney.setText(String.format("%s￥%s", total > 0 ? "-" : "+", Math.abs(total)));
        tv_realMoney.setText("￥" + XNumberUtils.formatDouble(2, price));
        tv_unPaidMoney.setText(String.format("￥%s", Utils.MoneyFormat(res.order.unPaidMoney)));
        tv_tickmoney.setText(String.format("-￥%s", Utils.MoneyFormat(res.order.getDiscountMoney())));
        tv_moling.setText(XNumberUtils.formatDouble(2, res.order.maling));
        tv_couponMoney.setText(String.format("-￥%s", Utils.MoneyFormat(res.order.getCouponMoney())));

        // Delivered orders with deliveryExpressType 1 also show the delivery distance in km after
        // the express fee.
        if(res.getOrder().getDeliveryType().equals("shsm") && res.order.deliveryExpressType==1){
            tv_yunfei_2.setText(String.format("￥%s(%skm)",Utils.MoneyFormat(res.order.getExpressFee().doubleValue()),
                    XNumberUtils.formatDoubleX(res.send.deliveryDistance)));
        }else {
            tv_yunfei_2.setText(String.format("￥%s",Utils.MoneyFormat(res.order.getExpressFee().doubleValue())));
        }

        // Each money row is hidden when its amount is exactly zero, so only non-zero adjustments
        // appear.
        ll_unPaidMoney.setVisibility(res.order.unPaidMoney == 0 ? View.GONE : View.VISIBLE);
        ll_tickmoney.setVisibility(res.order.getDiscountMoney() == 0 ? View.GONE : View.VISIBLE);
        ll_moling.setVisibility(res.order.maling == 0 ? View.GONE : View.VISIBLE);
        ll_couponMoney.setVisibility(res.order.getCouponMoney() == 0 ? View.GONE : View.VISIBLE);
        ll_expressFee.setVisibility(res.order.getExpressFee().doubleValue() == 0 ? View.GONE : View.VISIBLE);
        ll_preferentialMoney.setVisibility(total ==0 ? View.GONE : View.VISIBLE);

        L.sdk("---res.getOrder().getDeliveryType()="+res.getOrder().getDeliveryType());
        /**************** 取卡 开始 **********************/
        if (res.mealInfo != null && !TextUtils.isEmpty(res.mealInfo.takeCardNo)) {
            ll_takeCard.setVisibility(View.VISIBLE);
            tv_mealCode.setText(res.mealInfo.installType);
            tv_takeCardNo.setText(res.mealInfo.takeCardNo);
            tv_mealType.setText(res.mealInfo.takeTypeAlias);
        } else {
            ll_takeCard.setVisibility(View.GONE);
        }
        /**************** 取卡 结束 **********************/

        /**************** 是否锁库 开始 **********************/
        if (docType.equals("Booking") || (docType.equals("CreditSale") && res.getOrder().getDeliveryType().equals("xcth"))) {
            ll_lockStock.setVisibility(View.VISIBLE);
            tv_lockStock.setText(res.order.retailStockLockEnable ? "是" : "否");
        } else {
            ll_lockStock.setVisibility(View.GONE);
        }
        /**************** 自提 和 配送 开始 **********************/
        layout_peisong_info.setVisibility(View.VISIBLE);

        // The xcth branch marks the order as pickup in apii, shows the pickup store, time and
        // expiry date, and hides the delivery section.
        if (res.getOrder().getDeliveryType().equals("xcth")) {
            apii.setCurrentZTPSType(TryShopping_API.ZT_type);

            tv_psType.setText("到店自提");
            layout_xcth.setVisibility(View.VISIBLE);
            layout_shsm.setVisibility(View.GONE);

            tv_thTime.setText(res.getDelivery().getTakeDate());

            // The pickup time is editable only while orderStatus is NT and the user holds
            // "sales:delivery:takeDate". The click listener is attached only in that case.
            if(orderStatus.equals("NT") && Utils.funs("sales:delivery:takeDate")){
                iv_edit_time.setVisibility(View.VISIBLE);
                iv_edit_time.setOnClickListener(this);
            }else{
                iv_edit_time.setVisibility(View.GONE);
            }

            tv_takeExpiryDate.setText(res.order.getTakeExpiryDate());

            tv_thStore.setText(res.getDelivery().getCompanyName());
            tv_storeaddress.setText(res.getDelivery().getAddress());
            // Wx orders replace the store name with the pickup location name.
            if("Wx".equals(docType)){
                tv_thStore.setText(res.getDelivery().syscompanyPickupLocationName);
            }

        } else if (res.getOrder().getDeliveryType().equals("shsm")) {

            // The shsm branch marks the order as delivery in apii and fills the consignee,
            // address, fee and planned delivery time.
            apii.setCurrentZTPSType(TryShopping_API.PS_type);

            tv_psType.setText("快递配送");
            layout_xcth.setVisibility(View.GONE);
            layout_shsm.setVisibility(View.VISIBLE);

            tv_psyunfei.setText(String.format("￥%s", Utils.MoneyFormat(res.getOrder().getExpressFee().doubleValue())));

            DeliveryBean delivery = res.delivery;
            if (delivery != null) {
                tv_yuPeiSongTime.setText(delivery.deliveryDate);
            }

            MakeMember item = res.getSend();
            if (item != null) {
                tv_shPerson.setText(item.getConsignee() + (TextUtils.isEmpty(item.getPhone()) ? "" : "(" + item.getPhone() + ")"));
                tv_shAddress.setText(item.provinceName + item.cityName + item.regionName + item.simpleAddress + item.houseNumber);
            }

            // The planned delivery time can be changed only in ND or NA status.
            iv_deliveryTime.setVisibility(orderStatus.equals("ND") || orderStatus.equals("NA") ? View.VISIBLE : View.GONE);


            // The change-address link is hidden only when the status is none of BD, ND or NA and
            // the consignee has a phone. A missing send record or an empty phone keeps the link
            // visible in every status.
            if(!orderStatus.equals("BD") && !orderStatus.equals("ND") && !orderStatus.equals("NA") && item != null && !TextUtils.isEmpty(item.getPhone())){
                change_address.setVisibility(View.GONE);
            }else {
                change_address.setVisibility(View.VISIBLE);
            }

            // Third-party rows are hidden first, so a reload never keeps rows from an earlier
            // state.
            ll_thirdDelivery.setVisibility(View.GONE);
            ll_td_failureReason.setVisibility(View.GONE);
            ll_isThirdDelivery.setVisibility(View.GONE);

            // For third-party delivery in ID status with info present, the type label changes.
            // Then either the progress row (clickable) or the failure message row appears,
            // depending on success.
            if(res.order.thirdpartyDelivery){
                ll_isThirdDelivery.setVisibility(View.VISIBLE);
                tv_isThirdDelivery.setText("是");

                if(orderStatus.equals("ID") && res.order.thirdpartyDeliveryInfo != null){
                    tv_psType.setText("同城配送");
                    if(res.order.thirdpartyDeliveryInfo.success){
                        ll_thirdDelivery.setVisibility(View.VISIBLE);
                        ll_thirdDelivery.setOnClickListener(this);

                        tv_td_progress.setText(res.order.thirdpartyDeliveryInfo.tpOrderStatusName);
                    }else{
                        ll_td_failureReason.setVisibility(View.VISIBLE);
                        tv_td_failureReason.setText(res.order.thirdpartyDeliveryInfo.msg);
                    }
                }

            }

        }
        /**************** 自提 和 配送 结束 **********************/
        ll_takeExpiryDate.setVisibility(docType.equals("Booking") ? View.VISIBLE : View.GONE);
        /*********************退款记录***************************/
        if (TextUtils.isEmpty(res.order.refundApplyReason) && TextUtils.isEmpty(res.order.refundApplyRemark)) {
            layout_tuikuan.setVisibility(View.GONE);
        } else {
            layout_tuikuan.setVisibility(View.VISIBLE);

            tv_tuikuan_yuanyin.setText(res.order.refundApplyReason);
            tv_tuikuan_Remark.setText(res.order.refundApplyRemark);
        }
        //加载关联单
        List<Bean_orderDetail_sourceOrder> tempList = res.sourceOrder;
        // A null or empty source-order list hides the section; otherwise the list is refilled and
        // the adapter refreshed.
        if (tempList == null || tempList.size() == 0) {
            layout_guanlian.setVisibility(View.GONE);
        } else {
            list_guanlian.clear();
            list_guanlian.addAll(tempList);
            if (list_guanlian.size() != 0) {
                layout_guanlian.setVisibility(View.VISIBLE);
            } else {
                layout_guanlian.setVisibility(View.GONE);
            }
            adapter_guanlian.notifyDataSetChanged();
        }
        // This local shadows the field of the same name. From here to the end of the method,
        // status checks compare the display name, such as "已拒绝" or "已取消", while the field still
        // holds the status code.
        String orderStatus = res.order.getOrderStatusName();
        // The accept-remark block appears whenever an acceptId exists, regardless of status.
        if (StringUtil.isNotEmpty(res.order.getAcceptId())) {
            layout_slRemark.setVisibility(View.VISIBLE);
            tv_rlRemark.setText(res.order.getAcceptRemark());
        } else {
            layout_slRemark.setVisibility(View.GONE);
        }

        if (orderStatus.equals("已拒绝")) {
            layout_jjRemark.setVisibility(View.VISIBLE);
            tv_jjRemark.setText(res.order.getRefuseRemark());
        } else {
            layout_jjRemark.setVisibility(View.GONE);
        }

        // The cancel block needs both the "已取消" name and a cancelId.
        if (orderStatus.equals("已取消") && !TextUtils.isEmpty(res.order.cancelId)) {
            layout_qxRemark.setVisibility(View.VISIBLE);
            tv_qxRemark.setText(res.order.cancelRemark);
            tv_qxReason.setText(res.order.cancelReason);
        } else {
            layout_qxRemark.setVisibility(View.GONE);
        }
        // An order with lines shows its total quantity. One without lines is treated as a quick
        // order: the quantity row is hidden and the identify text shown.
        if(CollectionUtil.isNotEmpty(res.getOrderItem())) {
            isQuickOrder = false;
            ll_totalNum.setVisibility(View.VISIBLE);
            tv_identify.setVisibility(View.GONE);

            tv_number.setText(XNumberUtils.formatDoubleX(res.order.getTotalQuantity()));
        }else{
            isQuickOrder = true;
            ll_totalNum.setVisibility(View.GONE);
            tv_identify.setVisibility(View.VISIBLE);
        }

        //赊单还款日期
        if (res.order.getDocType().equals("CreditSale")) {
            // A credit date is shown as month and day. Date.getMonth is zero-based, hence the +1,
            // so a month index of 2 prints 3月. Without a date, the bill-day count is shown
            // instead.
            if (!TextUtils.isEmpty(res.order.creditDate)) {
                ll_repayDate.setVisibility(View.VISIBLE);
                Date date = XDateUtils.getDate(res.order.creditDate, "yyyy-MM-dd HH:mm:ss");
                tv_repayDate.setText((date.getMonth() + 1) + "月" + date.getDate() + "日");
            }else {
                ll_shezhang.setVisibility(View.VISIBLE);
                tv_sheqi.setText(res.order.getBillDay()+"天");
            }
        }

        //显示订单入账日期
        if(PreferenceUtil.getBoolean("order_postingDate_modifiable")){
            // Posting date rows depend on the shop preference; the edit icon also needs the
            // posting-date permission.
            ll_postingDate.setVisibility(View.VISIBLE);
            iv_edit_postingDate.setVisibility(Utils.funs("guide:order:posting:date:modifiable")? View.VISIBLE: View.GONE);
            tv_postingDate.setText(res.order.postingDate);
        }else{
            ll_postingDate.setVisibility(View.GONE);
        }


        // The other-remark row needs both its name and its text; either one empty hides it.
        if(!TextUtils.isEmpty(res.order.otherRemarkName) && !TextUtils.isEmpty(res.order.otherRemark)){
            ll_otherRemark.setVisibility(View.VISIBLE);
            tv_otherRemarkName.setText(res.order.otherRemarkName);
            tv_otherRemark.setText(res.order.otherRemark);
        }else {
            ll_otherRemark.setVisibility(View.GONE);
        }

        // Unpaid orders hide the payment list. For others it is refilled from the response, and
        // the "no payment" text shows when the list is empty.
        if ("NP".equals(res.order.getPayStatus())) {
            layout_paylist.setVisibility(View.GONE);
        } else {
            layout_paylist.setVisibility(View.VISIBLE);
            list_payment.clear();
            if (res.getPayment() != null) {
                list_payment.addAll(res.getPayment());
            }

            if (list_payment.size() == 0) {
                tv_no_payType.setVisibility(View.VISIBLE);
            } else {
                tv_no_payType.setVisibility(View.GONE);
            }
            adapter_payTypes.notifyDataSetChanged();
        }

        //更换周期购订单数据
        itemActivityType = res.itemActivityType;
        // itemActivityType 1 shows the cycle-sale schedule. The same value also switches item tags
        // in the list and skips delivery printing in onActivityResult.
        if(itemActivityType == 1){
            layout_cycleSale.setVisibility(View.VISIBLE);

            if(res.cycleSaleOrder != null) {
                cycleSaleAlias = res.cycleSaleOrder.alias;
            }

            cycleSaleList.clear();
            if(res.cycleSaleOrderItem != null) {
                cycleSaleList.addAll(res.cycleSaleOrderItem);
            }
            updateCycleSaleList();
        }else{
            layout_cycleSale.setVisibility(View.GONE);
        }

        // Supplementary info is rendered last from the stored orderDetailResponse, which was set
        // at the top of this method.
        handleOrderSupInfo();
    }

    /**
     * Creates the schedule adapter on first use and only refreshes it afterwards. The adapter
     * keeps a reference to cycleSaleList, so refilling that list in place is enough.
     */
    private void updateCycleSaleList() {
        if (adapter_cycleSale == null) {
            listview_cycleSale.setDividerHeight(0);
            adapter_cycleSale = new X1Adapter_ListView(R.layout.d_listview_item_cycle_sale, cycleSaleList, new int[]{}, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_cycle_sale_order_item bean = cycleSaleList.get(position);
                    String statusColor = apii.getStatusColor(bean.statusName);
                    holder.setTextView(R.id.tv_status, bean.statusName);
                    holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor(statusColor));

                    // The period number is written with XNumberUtils.number2Chinese and the
                    // quantity with formatDoubleX, for example "第" + converted nper + "期(×2)".
                    holder.setTextView(R.id.tv_name, String.format("第%s期(×%s)", XNumberUtils.number2Chinese(bean.nper), XNumberUtils.formatDoubleX(bean.quality)));
                    holder.setTextView(R.id.tv_date, String.format("%s（%s）", App.formatDate(bean.deliveryDate), bean.week));
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                }
            });
            listview_cycleSale.setAdapter(adapter_cycleSale);
        } else {
            adapter_cycleSale.notifyDataSetChanged();
        }
    }

    /**
     * Shows the supplementary info block when the response has orderSupInfo, with its image grid
     * and value rows. It then shows the order's own uploaded images when uploadFileUrls is
     * non-empty. Each adapter keeps its backing list, so the lists are refilled in place and then
     * notified.
     */
    private void handleOrderSupInfo() {
        if (orderDetailResponse != null && orderDetailResponse.orderSupInfo != null) {
            layout_orderSupInfo.setVisibility(View.VISIBLE);
            List<Bean_OrderSupInfo_AnnexVos> annexVos = orderDetailResponse.orderSupInfo.annexVos;
            if (annexVos != null && annexVos.size() > 0) {
                tv_annexVos.setVisibility(View.VISIBLE);
                list_orderSupInfo_AnnexVos.clear();
                list_orderSupInfo_AnnexVos.addAll(annexVos);
                adapter_orderSupInfo_AnnexVos.notifyDataSetChanged();
            } else {
                tv_annexVos.setVisibility(View.GONE);
            }
            List<Bean_OrderSupInfo_Values> values = orderDetailResponse.orderSupInfo.values;
            if (values != null && values.size() > 0) {
                list_orderSupInfo_Values.clear();
                list_orderSupInfo_Values.addAll(values);
                adapter_orderSupInfo_Values.notifyDataSetChanged();
            }
        } else {
            layout_orderSupInfo.setVisibility(View.GONE);
        }
        if (orderDetailResponse != null && orderDetailResponse.order != null && orderDetailResponse.order.uploadFileUrls != null && orderDetailResponse.order.uploadFileUrls.size() > 0) {
            ll_annex_diancan.setVisibility(View.VISIBLE);
            list_annexVos_diancan.clear();
            list_annexVos_diancan.addAll(orderDetailResponse.order.uploadFileUrls);
            adapter_annexVos_diancan.notifyDataSetChanged();
        } else {
            ll_annex_diancan.setVisibility(View.GONE);
        }
    }

    /**
     * Copies everything a receipt needs into printMessageBean, so a later "打印小票" prints without
     * another request. It reads the payStatus field set by handlerOrderDetailResponse earlier in
     * the same load. Missing text values are replaced with "-----" or "零售会员" so the template
     * always has something to print.
     */
    private void handlePrint(OrderDetailResponse response) {
        printMessageBean.isRePrint = true; //重打印
        printMessageBean.printType = "order"; //单据类型
        printMessageBean.payStatus = payStatus;
        printMessageBean.groudName = LoginManager.getGroupName();
        printMessageBean.remark_print = response.getReceiptRemark();//备注
        printMessageBean.remark = response.order.remark;//备注
        printMessageBean.printDate = response.getPrintDate();
        CompanyBaseInfoBean companyBaseInfo = response.getCompanyBaseInfo();
        // Without company info the service phone prints as "-----".
        printMessageBean.service_tel = (companyBaseInfo != null) ? response.getCompanyBaseInfo().getPhone() : "-----";//客服电话
        if ("已退款".equalsIgnoreCase(response.order.payStatusName)) {
            printMessageBean.isYTK = true;
        } else {
            printMessageBean.isYTK = false;
        }
        if (response.getGuideInfo() != null) {
            printMessageBean.cashier = StringUtil.isNotEmpty(response.getGuideInfo().getStaffName()) ? response.getGuideInfo().getStaffName() : "-----";//收银员
            printMessageBean.dedicated_service = StringUtil.isNotEmpty(response.getGuideInfo().getUserName()) ? response.getGuideInfo().getUserName() : "-----";//专属导购员

            // The guide's QR code is downloaded asynchronously and compressed to 240x240 RGB_565.
            // A print started before the download ends uses whatever qrCodeBitmap held at that
            // moment.
            XGlideUtils.downLoadSingleImageToFile(activity, response.getGuideInfo().getQrCodeUrl(), new XGlideUtils.ImageDownLoadListener() {
                @Override
                public void onDownLoadSuccess(Bitmap bitmap) {
                    Bitmap bitmapCompress = XBitmapUtils.compressBitmap(bitmap, 240,240, Bitmap.Config.RGB_565);
                    printMessageBean.qrCodeBitmap = bitmapCompress;
                }
            });
        }
        if (response.getMember() != null) {
            printMessageBean.member = StringUtil.isNotEmpty(response.getMember().getMemberName()) ? response.getMember().getMemberName() : "零售会员";
            printMessageBean.member_card = StringUtil.isNotEmpty(response.getMember().getCardNo()) ? response.getMember().getCardNo() : "-----";//会员卡
            printMessageBean.memberPhone = StringUtil.isNotEmpty(response.getMember().phone) ? response.getMember().phone : "-----";
            printMessageBean.remainIntegral = response.getMember().integral;//剩余积分
        }

        printMessageBean.payItemList.clear();
        // A null payment list is treated as empty. Each payment becomes one print row with its
        // amount and internal-accounting flag.
        for (PaymentBean pb : response.getPayment() != null ? response.getPayment() : new ArrayList<PaymentBean>()) {
            PayTypeItemBean payTypeItemBean = new PayTypeItemBean();
            // For entity-card payments the label is the first three characters of the pay type
            // name plus the card's last four digits. With a card number of four characters or
            // fewer, the type stays unset. For a name of at least three characters and card
            // 123456789, the label ends in "(6789)".
            if (pb.getPayTypeName().contains("实体")) {
                if (pb.entityCardNo.length() > 4) {
                    payTypeItemBean.type = pb.getPayTypeName().substring(0, 3) + "(" + pb.entityCardNo.substring(pb.entityCardNo.length() - 4) + ")";
                }
                payTypeItemBean.balance = pb.printBalance + ""; //实体卡的剩余余额
            } else {
                payTypeItemBean.type = pb.getPayTypeName();//支付方式
            }
            payTypeItemBean.money = pb.getPayAmount() + ""; //支付金额
            payTypeItemBean.internalAccounting = pb.internalAccounting;//内部记账
            printMessageBean.payItemList.add(payTypeItemBean);
        }

        if (response.getOrder() != null) {
            printMessageBean.sale_time = response.getOrder().getOrderDate();//消费时间
            printMessageBean.store_name = response.getOrder().getCompanyName();//门店名称
            printMessageBean.mode_of_payment = response.getOrder().getPayTypeName();//支付类型
            printMessageBean.total_price = response.getOrder().getTotalMoney();//订单总额
            printMessageBean.member_discount = response.getOrder().getMdiscountMoney();//会员折扣
            printMessageBean.not_count = response.getOrder().getDiscountMoney();//不计数优惠
            printMessageBean.coupon = response.getOrder().getCouponMoney(); //优惠券
            printMessageBean.deductMoney = response.getOrder().getDeductMoney(); //代金券
            printMessageBean.expressFee = response.getOrder().getExpressFee();//邮费
            printMessageBean.orderNo = response.getOrder().getOrderNo();//订单号
            printMessageBean.thisIntegral = response.getOrder().orderIntegral;//本次积分
            printMessageBean.totalQuanlity = response.getOrder().getTotalQuantity();//商品数量
            printMessageBean.orderDate = response.getOrder().getOrderDate();//下单时间
            printMessageBean.billDay = response.getOrder().getBillDay();
            printMessageBean.takeCardNo = response.getOrder().takeCardNo;
            // Internal-accounting payments are moved from paid to discount. For a discount of 5,
            // real money 100 and one internal payment of 20, the receipt shows a discount of 25
            // and a payment of 80.
            double realPreferentialMoney = response.order.preferentialMoney;
            double realPayAmount = response.order.realMoney;
            List<PaymentBean> list_pay = response.getPayment();
            if (list_pay != null) {
                // 内部记账的支付计入优惠，不计入实付
                for (PaymentBean pb : list_pay) {
                    if (pb.internalAccounting == 1) {
                        realPreferentialMoney += pb.payAmount;
                        realPayAmount -= pb.payAmount;
                    }
                }
            }
            printMessageBean.order_discount = realPreferentialMoney;//订单折扣
            printMessageBean.payment = realPayAmount; //实际付款金额

            // Meal orders print delivery details only when the meal way is not "自取". Delivered
            // (shsm) orders always print the consignee.
            if ("meal".equalsIgnoreCase(response.getOrder().businessType)) {
                Bean_mealinfo meal = response.mealInfo;
                if (meal != null) {
                    if (!"自取".equals(meal.mealWayName)) {
                        printMessageBean.isPeisong = true;
                        printMessageBean.shouhuoren = meal.mealConsignee;//收货人
                        printMessageBean.shouhuorenPhone = meal.phone;//手机号
                        printMessageBean.shouhuorenAddress = meal.mealAddress;//收货地址
                    }
                }
            } else if ("shsm".equalsIgnoreCase(response.getOrder().getDeliveryType())) {
                MakeMember makeMember = response.getSend();
                printMessageBean.isPeisong = true;
                printMessageBean.shouhuoren = makeMember.getConsignee();//收货人
                printMessageBean.shouhuorenPhone = makeMember.getPhone();//手机号
                printMessageBean.shouhuorenAddress = makeMember.getAddress();//收货地址
            }
        }

        // Item rows are rebuilt from scratch on each load.
        printMessageBean.lists.clear();
        String lastDaoGou = null;
        boolean isSameDaoGou = true;
        for (int i = 0; response.getOrderItem() != null && i < response.getOrderItem().size(); i++) {
            PrintMessage_orders_Bean orders_bean = new PrintMessage_orders_Bean();
            Bean_DataLine_SearchGood2 good = response.getOrderItem().get(i);
            orders_bean.name = good.itemName; // name     商品名字
            orders_bean.specName = good.specName; //商品规格
            if (!"MItem".equals(good.productType)) {
                // MItem lines print their listPrice, all others their dealPrice; the list rows use
                // the same choice.
                orders_bean.price = good.dealPrice + ""; //price     商品价格（商品标准销售价）
            } else {
                orders_bean.price = good.listPrice + ""; //price     商品价格（商品标准销售价）
            }
            orders_bean.realPrice = good.realPrice + ""; //实际售价
            orders_bean.salePrice = good.salePrice; //零售价
            orders_bean.memberPrice = good.memberPrice + ""; //会员价
            orders_bean.quantity = XNumberUtils.formatDoubleX2(good.quantity); //quantity   数量
            orders_bean.skuBarcode = good.skuBarcode; //skuBarcode 条码
            orders_bean.basePrice = good.basePrice + ""; //统计价

            // The barcode length and the line sum realPrice × quantity come from the line;
            // XNumberUtils.mul computes the product.
            orders_bean.barcode_length = good.skuBarcode.length();
            orders_bean.sum =( XNumberUtils.mul(good.realPrice, good.quantity))+"";
            orders_bean.productType = good.productType;//商品类型
            orders_bean.ytNum = good.deliveryQuantity + ""; // 已提
            // The pending count here is quantity minus delivered, without subtracting refunds.
            orders_bean.dtNum = (good.quantity - good.deliveryQuantity) + "";//待提
            orders_bean.docType = response.getOrder().getDocType();
            orders_bean.promotionTag = good.promotionTag;//地推标签
            orders_bean.isPromotion = good.isPromotion;//是否地推
            orders_bean.promotionPrice = good.promotionPrice + "";
            orders_bean.promotionTotal = good.promotionTotal + "";

            orders_bean.labels = good.labels;//标签
            orders_bean.bmItems = good.bmItems;//套系

            orders_bean.daogou = good.staffName;
            orders_bean.daogouCode = good.staffCode;

            // If any line sells above its retail price, the receipt hides the total price.
            if (good.realPrice > good.salePrice) { //实际售价大于零售价，就不显示合计
                printMessageBean.isHideTotalPrice = true;
            }
            printMessageBean.lists.add(orders_bean);
            //判断是否 是同一位导购员
            if (i == 0) {
                // The first line's guide becomes the reference. Middle lines compare only when
                // that reference is non-null. The last line is flagged when the reference is null
                // and it has a guide, or when it differs from a non-null reference. For guides A,
                // A, B the result is false. For null, X it is false. A single line keeps true.
                lastDaoGou = orders_bean.daogou;
            } else if (i == response.getOrderItem().size() - 1){
                // && binds tighter than ||, so this reads as (still same && reference null && this
                // guide non-null) || (reference non-null && differs).
                if (isSameDaoGou && lastDaoGou == null && orders_bean.daogou != null || lastDaoGou != null && !lastDaoGou.equals(orders_bean.daogou)) {
                    isSameDaoGou = false;
                }
            }else{
                if (isSameDaoGou && lastDaoGou != null && !lastDaoGou.equals(orders_bean.daogou)) {
                    isSameDaoGou = false;
                }
            }
        }

        // Whether every line shares one guide is passed to the print template.
        printMessageBean.isSameDaoGou = isSameDaoGou;

        // Guest payment and change come from the response itself, not from the order.
        printMessageBean.userPay = response.guestPayment;//顾客支付
        printMessageBean.return_change = response.changePayment;//找零、应找
        L.sdk("---printMessageBean=" + XJsonUtils.obj2String(printMessageBean));
    }

    /**
     * Builds the main list adapter over list. Taps on the quantity, bundle toggle, expand bar,
     * edit bar and image are routed to onItemClick by view id. Each bind derives everything from
     * the line's fields, so toggling a flag and calling notifyDataSetChanged redraws that line
     * correctly.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_xiaoshou, new int[]{R.id.tv_number, R.id.ll_bmItems_show, R.id.layout_bottomInfoMoreBar_more, R.id.layout_bottomInfoMoreBar_edit, R.id.iv_img}, new X1BaseListener() {
            @Override
            public void viewHolder(final X1BaseViewHolder holder, int position) {
                // The divider line is hidden only under the last row.
                holder.setVisibility(R.id.line, position == list.size() - 1 ? View.GONE : View.VISIBLE);

                final Bean_DataLine_SearchGood2 item = list.get(position);

                holder.setTextView(R.id.tv_specName, item.specName);
                holder.setVisibility(R.id.tv_specName, TextUtils.isEmpty(item.specName) ? View.GONE : View.VISIBLE);

                // The name gets a tag chosen by productType: its own type name for Exchange or
                // Gift, "兑" for ExchangeCoupon, "预定" for ReserveItem or Deposit. Otherwise, on
                // cycle-sale orders, a "周期购" tag and the plan alias in the spec slot.
                XTagsTextView itemView = (XTagsTextView) holder.getItemView(R.id.tv_itemName);
                if (StringUtil.isNotEmpty(item.productType) && (item.productType.equals("Exchange") || item.productType.equals("Gift"))) {
                    List<String> tagList = new ArrayList<>();
                    tagList.add(item.productTypeName);
                    itemView.setTextAndTags(tagList, R.layout.c_layout_tags_text_type, item.itemName);
                } else if (StringUtil.isNotEmpty(item.productType) && item.productType.equals("ExchangeCoupon")) {
                    List<String> tagList = new ArrayList<>();
                    tagList.add("兑");
                    itemView.setTextAndTags(tagList, R.layout.c_layout_tags_text_type, item.itemName);
                } else if (StringUtil.isNotEmpty(item.productType) && (item.productType.equals("ReserveItem") || item.productType.equals("Deposit"))) {
                    List<String> tagList = new ArrayList<>();
                    tagList.add("预定");
                    itemView.setTextAndTags(tagList, R.layout.c_layout_tags_text_blue, item.itemName);
                } else {
                    if (itemActivityType == 1) {
                        List<String> tagList = new ArrayList<>();
                        tagList.add("周期购");
                        itemView.setTextAndTags(tagList, R.layout.c_layout_tags_text_blue, item.itemName);
                        holder.setTextView(R.id.tv_specName, cycleSaleAlias);
                    } else {
                        itemView.setText(item.itemName);
                    }
                }

                holder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", item.skuBarcode));

                XGlideUtils.loadImage(activity,
                        item.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);

                // The badge is hidden first and then set by supplying status. The production
                // checks below run afterwards, so on a line with nothing delivered "生产完成" or "生产中"
                // replaces any supplying badge.
                holder.setVisibility(R.id.tv_daifa,View.GONE);
                if(item.orderitemExpand !=null){
                    if(item.orderitemExpand.supplyingStatus ==1){
                        holder.setVisibility(R.id.tv_daifa,View.VISIBLE);
                        holder.setTextView(R.id.tv_daifa,"代发中");
                        holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#66000000"));
                    }else if(item.orderitemExpand.supplyingStatus ==2){
                        holder.setVisibility(R.id.tv_daifa,View.VISIBLE);
                        holder.setTextView(R.id.tv_daifa,"已代发");
                        holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#66000000"));
                    }
                    else if(item.orderitemExpand.supplyingStatus ==-1&& item.maySupplyingOrder ==1){
                        holder.setVisibility(R.id.tv_daifa,View.VISIBLE);
                        holder.setTextView(R.id.tv_daifa,"代发失败!");
                        holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#f04040"));
                    }

                    // Production labels appear only while deliveryQuantity is 0. "生产完成" also needs
                    // plan status "2" together with supplying status 0; "生产中" needs plan status
                    // "1".
                    if(item.deliveryQuantity == 0){
                        if(!TextUtils.isEmpty(item.orderitemExpand.productionPlanStatus) && item.orderitemExpand.productionPlanStatus.equals("2") && item.orderitemExpand.supplyingStatus == 0 ) {
                            holder.setVisibility(R.id.tv_daifa, View.VISIBLE);
                            holder.setTextView(R.id.tv_daifa, "生产完成");
                            holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#66000000"));

                        }else if(!TextUtils.isEmpty(item.orderitemExpand.productionPlanStatus) && item.orderitemExpand.productionPlanStatus.equals("1")  ){
                            holder.setVisibility(R.id.tv_daifa, View.VISIBLE);
                            holder.setTextView(R.id.tv_daifa, "生产中");
                            holder.getTextView(R.id.tv_daifa).setBackgroundColor(Color.parseColor("#66000000"));
                        }
                    }

                }


                // The line shows its item quantity and unit. The second total row appears only
                // when the line's unit is set and differs from the item unit, ignoring case.
                holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(item.itemQuantity) + item.itemUnit);
                holder.setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX(item.quantity) + item.unit);
                if (TextUtils.isEmpty(item.unit) || item.unit.equalsIgnoreCase(item.itemUnit)) {
                    holder.setVisibility(R.id.layout_total, View.GONE);
                } else {
                    holder.setVisibility(R.id.layout_total, View.VISIBLE);
                }

                // quantity is a link only for unique-code or batch items outside bookings
                if (apii.isWeiyima(tag, item) || apii.isPici(tag, item)) {
                    if (!"Booking".equals(docType)) {
                        api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                        holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                    } else {
                        api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                        holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                    }

                } else {
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                    holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                }

                // Unit price follows the same MItem rule as the receipt.
                holder.setTextView(R.id.tv_price, "￥" + ("MItem".equals(item.productType) ? item.listPrice : item.dealPrice));
                // The price block is hidden only for service-equity type 1 lines without a unified
                // entity-card price.
                holder.setVisibility(R.id.layout_price, item.serviceEquityType == 1 && item.mentityCardUnifiedPrice == false ? View.GONE : View.VISIBLE);
                holder.setTextView(R.id.tv_unit, "/" + item.unit);
                //bom
                List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
                // Bundles show their component list only when the user has expanded them.
                // initBomListView binds a fresh adapter to the nested list on each bind.
                if (bmItems != null && bmItems.size() != 0) {
                    holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
                    if (item.userIsShowBom) {
                        holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                        holder.setTextView(R.id.tv_bmItems_show, "收起");
                        holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                        initBomListView((XFixHeightListView) holder.getItemView(R.id.list_bmItems), bmItems, item);
                    } else {
                        holder.setVisibility(R.id.list_bmItems, View.GONE);
                        holder.setTextView(R.id.tv_bmItems_show, "展开");
                        holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
                    }
                } else {
                    holder.setVisibility(R.id.ll_bmItems, View.GONE);
                }


                // bottomInfo
                holder.setVisibility(R.id.layout_bottomInfo, View.VISIBLE);
                {
                    // The expand bar is used only when a line has more than five rows. Its text
                    // depends on whether fewer rows than all are showing, and the edit part
                    // appears when the line has attrs.
                    if (item.allBottomInfos.size() > 5) {
                        holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                        holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.VISIBLE);

                        if (item.showBottomInfos.size() < item.allBottomInfos.size()) {
                            holder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "展开更多");//展开更多
                            holder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.ic_more_bottom);//展开更多
                        } else {
                            holder.setTextView(R.id.tv_bottomInfoMoreBaro_more, "收起更多");//收起更多
                            holder.setImageView(R.id.iv_bottomInfoMoreBar_more, R.mipmap.ic_more_top);//收起更多
                        }

                        if (item.attrs == null || item.attrs.size() == 0) {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                        } else {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                        }
                    } else {
                        holder.setVisibility(R.id.layout_bottomInfoMoreBar_more, View.GONE);
                        if (item.attrs == null || item.attrs.size() == 0) {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.GONE);
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.GONE);
                        } else {
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar, View.VISIBLE);
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit, View.VISIBLE);
                        }
                    }

                    if (item.showBottomInfos.size() == 0) {
                        holder.setVisibility(R.id.listview_bottomInfo, View.GONE);
                    } else {
                        holder.setVisibility(R.id.listview_bottomInfo, View.VISIBLE);

                        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listview_bottomInfo);
                        listView.setDividerHeight(0);
                        // A new nested adapter is created on every bind, bound to this line's
                        // showBottomInfos, so the click handlers capture the right item.
                        listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, item.showBottomInfos, new int[]{}, new X1BaseListener() {
                            // Records the line id first, since the screens opened here return to
                            // onActivityResult, which needs it. Branches are tried in order: the
                            // staff row with multiple guides, then an editable price, then any
                            // value cut off at two lines. After those come unique-code or batch
                            // quantity rows, which open the code or batch list with mode "3" for
                            // picked-up quantities on bookings and "2" for refunded quantities
                            // elsewhere.
                            @Override
                            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                                Bean_gwc_attr attr = item.showBottomInfos.get(position);
                                orderItemId = item.id;
                                // The request codes 10012 and 10014 passed below are the ones
                                // onActivityResult maps to the line-staff and line-price updates.
                                if (attr.alias.equals("服务导购") && isMultipleGuides == 1) {
                                    onStaffInfoClick(item.staffInfo, 10012);
                                } else if (attr.alias.equals("实收价") && attr.isChange) {
                                    api.startActivityForResultSerializable(activity, CustomKeyBoard2Activity.class, 10014, attr.originalPrice);
                                } else if (api.isOverTextViewMaxlines(holder.getTextView(R.id.tv_moreInfo_value), 2)) {
                                    api.startActivitySerializableWithAnim(activity, ShowTextOverMaxlinesActivity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, attr.alias, attr.value);
                                } else if (item.isUniqueCode == 1 && "Booking".equals(docType) && ("已提数量".equals(attr.alias) || "已配送数量".equals(attr.alias)) && Double.parseDouble(attr.value) != 0 && isCangkuEnableUniqueCode) {
                                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, "3");
                                } else if (item.isBatch == 1 && "Booking".equals(docType) && ("已提数量".equals(attr.alias) || "已配送数量".equals(attr.alias)) && Double.parseDouble(attr.value) != 0 && isCangkuEnablePici) {
                                    startActivityWithAnim(ItemPiciListActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, XJsonUtils.obj2String(item.batchList));
                                } else if (item.isUniqueCode == 1 && "已退数量".equals(attr.alias) && Double.parseDouble(attr.value) != 0 && !"Booking".equals(docType) && isCangkuEnableUniqueCode && item.uniqueCodeType == 0) {
                                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, "2");
                                } else if (item.isBatch == 1 && "已退数量".equals(attr.alias) && Double.parseDouble(attr.value) != 0 && !"Booking".equals(docType) && isCangkuEnablePici) {
                                    startActivityWithAnim(ItemPiciListActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, XJsonUtils.obj2String(item.batchList));
                                }
                            }

                            @Override
                            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                            }

                            // Binds one key/value row. The labels row allows five lines and all
                            // others two, which is the limit the click handler checks for
                            // truncation. Quantity rows get the line's unit appended.
                            @Override
                            public void viewHolder(X1BaseViewHolder holder, int position) {
                                Bean_gwc_attr attr = item.showBottomInfos.get(position);
                                holder.setTextView(R.id.tv_moreInfo_key, attr.alias);
                                if ("点餐标签".equals(attr.alias)) {//点餐标签
                                    TextView textView = holder.getTextView(R.id.tv_moreInfo_value);
                                    textView.setMaxLines(5);
                                } else {
                                    TextView textView = holder.getTextView(R.id.tv_moreInfo_value);
                                    textView.setMaxLines(2);
                                }

                                if ("已提数量".equals(attr.alias) || "已退数量".equals(attr.alias) || "待提数量".equals(attr.alias)
                                        || "已配送数量".equals(attr.alias) || "待配送数量".equals(attr.alias) || "已拣配数量".equals(attr.alias)) {
                                    holder.setTextView(R.id.tv_moreInfo_value, attr.value + item.unit);
                                } else {
                                    holder.setTextView(R.id.tv_moreInfo_value, attr.value);
                                }

                                // Refunded-quantity rows are styled as links only outside
                                // bookings, and only for unique-code items of uniqueCodeType 0 or
                                // batch items with the matching warehouse switch.
                                if ((item.isUniqueCode == 1 && isCangkuEnableUniqueCode && item.uniqueCodeType == 0 && !"Booking".equals(docType))
                                        || (item.isBatch == 1 && isCangkuEnablePici && !"Booking".equals(docType))) {
                                    if ("已退数量".equals(attr.alias) && Double.parseDouble(attr.value) != 0) {
                                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), true);
                                        holder.getTextView(R.id.tv_moreInfo_value).setTextColor(getResources().getColor(R.color.primary_color));
                                    } else {
                                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), false);
                                        holder.getTextView(R.id.tv_moreInfo_value).setTextColor(Color.parseColor("#666666"));
                                    }
                                }

                                // This block runs after the one above and writes the same view.
                                // Whenever the item qualifies here, this block's style is the one
                                // that remains on every row of that item.
                                if ((item.isUniqueCode == 1 && isCangkuEnableUniqueCode)
                                        || (item.isBatch == 1 && isCangkuEnablePici)) {
                                    if (("已提数量".equals(attr.alias) || "已配送数量".equals(attr.alias)) && Double.parseDouble(attr.value) != 0) {
                                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), true);
                                        holder.getTextView(R.id.tv_moreInfo_value).setTextColor(getResources().getColor(R.color.primary_color));
                                    } else {
                                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), false);
                                        holder.getTextView(R.id.tv_moreInfo_value).setTextColor(Color.parseColor("#666666"));
                                    }
                                } else {
                                    api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value), false);
                                    holder.getTextView(R.id.tv_moreInfo_value).setTextColor(Color.parseColor("#666666"));
                                }

                                if (attr.alias.equals("服务导购") && isMultipleGuides == 1) {
                                    holder.setVisibility(R.id.iv_edit, View.VISIBLE);
                                    holder.setImageView(R.id.iv_edit, isUpdateGuides ? R.mipmap.edit_5 : R.mipmap.common_right);
                                } else {
                                    holder.setVisibility(R.id.iv_edit, View.GONE);
                                }

                                // The editable price row gets weight 0, so its text takes only its
                                // own width and the edit icon sits beside it. Other rows get
                                // weight 1 and no edit icon.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getTextView(R.id.tv_moreInfo_value).getLayoutParams();
                                if (attr.alias.equals("实收价") && attr.isChange) {
                                    layoutParams.weight = 0;
                                    holder.setVisibility(R.id.iv_edit, View.VISIBLE);
                                } else {
                                    layoutParams.weight = 1;
                                    holder.setVisibility(R.id.iv_edit, View.GONE);
                                }
                                holder.getTextView(R.id.tv_moreInfo_value).setLayoutParams(layoutParams);
                            }

                        }));
                    }
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Handles taps on the line's registered child views by id.
                Bean_DataLine_SearchGood2 item = list.get(position);
                switch (view.getId()) {
                    case R.id.ll_bmItems_show:
                        item.userIsShowBom = !item.userIsShowBom;
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.layout_bottomInfoMoreBar_more:
                        // Toggles between the first five rows and all rows. The bar is shown only
                        // when there are more than five rows, so the loop's five get calls stay
                        // within range.
                        if (item.isShowBottomInfoMore) {
                            //隐藏
                            item.isShowBottomInfoMore = false;
                            item.showBottomInfos.clear();
                            for (int i = 0; i < 5; i++) {
                                item.showBottomInfos.add(item.allBottomInfos.get(i));
                            }
                        } else {
                            item.isShowBottomInfoMore = true;
                            item.showBottomInfos.clear();
                            item.showBottomInfos.addAll(item.allBottomInfos);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.layout_bottomInfoMoreBar_edit:
                        startActivityWithAnim(EditItemAttrActivity.class, false, tag, item);
                        break;
                    case R.id.iv_img:
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, item.itemId);
                        break;
                    case R.id.tv_number:
                        // Bookings never open the code or batch list from the quantity. Elsewhere
                        // unique-code items win over batch items when both checks pass.
                        if (!"Booking".equals(docType)) {
                            if (apii.isWeiyima(tag, item)) {
                                api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, null);
                            } else if (apii.isPici(tag, item)) {
                                startActivityWithAnim(ItemPiciListActivity.class, false, tag, orderDetailResponse.order.orderId, item.detailId, XJsonUtils.obj2String(item.batchList));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /**
     * Where back leads depends on comefrom. TradesActivity broadcasts the second list-update
     * action with the order id and status names before finishing. Several listed callers simply
     * finish. The data-analysis caller and any unknown caller broadcast the first list-update
     * action; the unknown caller then also opens OrderListActivity instead of just finishing.
     */
    @Override
    public void onBackPressed() {
        if ("TradesActivity".equalsIgnoreCase(comefrom)) {
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList2, orderId, orderStatusName, payStatusName);
            finish();
        }else if ("RenWuFragment".equalsIgnoreCase(comefrom)) {
            finish();
        }else if ("TAG_Detail_Order_tuihuoshenqing".equalsIgnoreCase(comefrom)) {
            finish();
        }else if ("PickDetailActivity".equalsIgnoreCase(comefrom)) {
            finish();
        }else if ("RetailInvoiceDetailActivity".equalsIgnoreCase(comefrom)) {
            finish();
        }else if ("PickUpOrderActivity".equalsIgnoreCase(comefrom)) {//提货出来的，直接结束
            finish();
        }else if ("数据分析订单明细".equalsIgnoreCase(comefrom)) {
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList,orderId,orderStatusName,payStatusName);
            finish();
        }else{
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList,orderId,orderStatusName,payStatusName);
            startActivityWithAnim(OrderListActivity.class,true);
        }
    }
    /**
     * Binds a bundle's components into the nested list view. Each component shows its
     * realQuantity, dealPrice, barcode, its own bottom rows and links to code or batch lists. Taps
     * on the more bar, edit bar or quantity are handled here, and the more bar refreshes the outer
     * adapter so the whole line is rebound.
     */
    private void initBomListView(XFixHeightListView lv, final List<Bean_DataLine_SearchGood2> bmItems, final Bean_DataLine_SearchGood2 bean_) {
        lv.setDividerHeight(0);
        X1Adapter_ListView bomAdapter=new X1Adapter_ListView(R.layout.d_listview_item_bom,
                bmItems, new int[]{R.id.layout_bottomInfoMoreBar_more,R.id.layout_bottomInfoMoreBar_edit,
                        R.id.tv_number},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        final Bean_DataLine_SearchGood2 bmItem = bmItems.get(position);
                        holder.setTextView(R.id.tv_itemName,bmItem.itemName);
                        holder.setTextView(R.id.tv_specName,bmItem.specName);
                        holder.setTextView(R.id.tv_skuBarcode,bmItem.skuBarcode);
                        holder.setTextView(R.id.tv_number,XNumberUtils.formatDoubleX(bmItem.realQuantity)+bmItem.unit);
                        holder.setTextView(R.id.tv_price,"\uffe5"+bmItem.dealPrice);
                        holder.setTextView(R.id.tv_unit,"/" + bmItem.unit);
                        XGlideUtils.loadImage(activity, bmItem.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);

                        // Components are marked as links whenever apii reports them as unique-code
                        // or batch, with no document-type exception.
                        if(apii.isWeiyima(tag, bmItem) || apii.isPici(tag,bmItem)){
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number),true);
                            holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                        }else{
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number),false);
                            holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                        }

                        // The more bar shows only while some rows are hidden. The edit part shows
                        // when the component has attrs. Without hidden rows, the bar appears only
                        // for the edit action.
                        if(bmItem.showBottomInfos.size() < bmItem.allBottomInfos.size()){
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar,View.VISIBLE);
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more,View.VISIBLE);
                            if (bmItem.showBottomInfos.size()<bmItem.allBottomInfos.size()){
                                holder.setTextView(R.id.tv_bottomInfoMoreBaro_more,"展开更多");
                                holder.setImageView(R.id.iv_bottomInfoMoreBar_more,R.mipmap.ic_more_bottom);
                            }else{
                                holder.setTextView(R.id.tv_bottomInfoMoreBaro_more,"收起更多");
                                holder.setImageView(R.id.iv_bottomInfoMoreBar_more,R.mipmap.ic_more_top);
                            }
                            if (bmItem.attrs != null && bmItem.attrs.size() != 0){
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit,View.VISIBLE);
                            }else {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit,View.GONE);
                            }
                        }else{
                            holder.setVisibility(R.id.layout_bottomInfoMoreBar_more,View.GONE);

                            if (bmItem.attrs != null && bmItem.attrs.size() != 0){
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar,View.VISIBLE);
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit,View.VISIBLE);
                            }else {
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar,View.GONE);
                                holder.setVisibility(R.id.layout_bottomInfoMoreBar_edit,View.GONE);
                            }
                        }

                        // Components with no rows hide both the row block and its list.
                        if(bmItem.showBottomInfos.size() == 0){
                            holder.setVisibility(R.id.layout_bottomInfo, View.GONE);
                            holder.setVisibility(R.id.listview_bottomInfo,View.GONE);
                        }else {
                            holder.setVisibility(R.id.layout_bottomInfo, View.VISIBLE);
                            holder.setVisibility(R.id.listview_bottomInfo,View.VISIBLE);
                            XFixHeightListView listView_bottomInfo = (XFixHeightListView) holder.getItemView(R.id.listview_bottomInfo);
                            listView_bottomInfo.setDividerHeight(0);
                            // Component rows show plain key and value. A tap opens the full text
                            // only when the value is cut off at two lines.
                            listView_bottomInfo.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, bmItem.showBottomInfos, null, new X1BaseListener() {
                                @Override
                                public void viewHolder(X1BaseViewHolder holder, int position) {
                                    Bean_gwc_attr bean = bmItem.showBottomInfos.get(position);
                                    holder.setTextView(R.id.tv_moreInfo_key, bean.alias);
                                    holder.setTextView(R.id.tv_moreInfo_value, bean.value);
                                }

                                @Override
                                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                                    Bean_gwc_attr bean = bmItem.showBottomInfos.get(position);
                                    if(api.isOverTextViewMaxlines(holder.getTextView(R.id.tv_moreInfo_value), 2)){
                                        api.startActivitySerializableWithAnim(activity, ShowTextOverMaxlinesActivity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, bean.alias, bean.value);
                                    }
                                }

                                @Override
                                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                                }
                            }));
                        }
                    }
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        Bean_DataLine_SearchGood2 bmItem = bmItems.get(position);
                        switch (view.getId()){
                            case R.id.layout_bottomInfoMoreBar_more:
                                if(bmItem.isShowBottomInfoMore){
                                    bmItem.isShowBottomInfoMore = false;
                                    bmItem.showBottomInfos.clear();
                                    // Collapsing refills exactly the first five entries of
                                    // bmItem.allBottomInfos, so that list must hold at least five,
                                    // or get(i) throws.
                                    for (int i=0;i<5;i++){
                                        bmItem.showBottomInfos.add(bmItem.allBottomInfos.get(i));
                                    }
                                }else{
                                    bmItem.isShowBottomInfoMore = true;
                                    bmItem.showBottomInfos.clear();
                                    bmItem.showBottomInfos.addAll(bmItem.allBottomInfos);
                                }
                                // The outer adapter is refreshed, which rebinds the parent line
                                // and therefore rebuilds this nested list.
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.tv_number:
                                // Unique-code components open the code list and batch components
                                // the batch list, each with the component's detailId.
                                if(apii.isWeiyima(tag,bmItem)){
                                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false,tag,orderDetailResponse.order.orderId,bmItem.detailId,null);
                                }else if(apii.isPici(tag,bmItem)){
                                    startActivityWithAnim(ItemPiciListActivity.class,false,tag,orderDetailResponse.order.orderId,bmItem.detailId, XJsonUtils.obj2String(bmItem.batchList));
                                }
                                break;
                            case R.id.layout_bottomInfoMoreBar_edit:
                                startActivityWithAnim(EditItemAttrActivity.class, false, tag, bmItem);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                });
        lv.setAdapter(bomAdapter);
    }


    /**
     * With the update permission the guide picker opens for result under the given request code,
     * so onActivityResult can save the choice. Without it the picker opens read-only and no result
     * is handled. The current staff list travels as JSON.
     */
    private void onStaffInfoClick(List<Bean_Staff> staffInfo, int requestCode){
        if(isUpdateGuides){//编辑
            api.startActivityForResultSerializable(activity, SelectMultipleGuideActivity.class,requestCode,"修改服务导购", XJsonUtils.obj2String(staffInfo));
        }else{
            api.startActivitySerializable(activity, SelectMultipleGuideActivity.class, false,"服务导购", XJsonUtils.obj2String(staffInfo));
        }
    }

    /**
     * Joins staff names with "、" and drops the trailing separator: [A, B] becomes "A、B". A null or
     * empty list gives "".
     */
    private String getStaffInfo(List<Bean_Staff> staffInfo) {
        StringBuilder staffName = new StringBuilder();
        if(staffInfo != null){
            for (Bean_Staff bean:staffInfo){
                staffName.append(bean.staffName).append("、");
            }
            // The last appended character is always the one-character separator, so deleting one
            // character removes exactly that.
            if(staffName.length() > 0){
                staffName.delete(staffName.length() -1, staffName.length());
            }
        }
        return staffName.toString();
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks from the header, title bar and QR popup views that registered this
        // activity as listener.
        switch (view.getId()){
            // The address editor starts from the current consignee when one exists, else from an
            // empty bean. Its result comes back under 256 and is sent through apii.changeAddress.
            case R.id.change_address://修改地址
                MakeMember send = orderDetailResponse.getSend();
                AddressManageBean addressManage;
                if(send != null){
                    addressManage = new AddressManageBean(send.consignee,send.phone,send.provinceCode,
                    send.provinceName,send.cityCode,send.cityName,send.regionCode,send.regionName,
                    send.simpleAddress,send.houseNumber,send.ypoint,send.xpoint,0);
                }else{
                    addressManage = new AddressManageBean();
                }
                startActivityForResult(AddAddressActivity.createIntent(activity, addressManage, true),256);
                break;
            // timeType 1 marks the pickup date for updateDeliveryTime. If the shown text contains
            // "星期" and is longer than 15 characters, characters 10 to 14 are cut out and replaced
            // by one space. So the ten leading characters, then one space, then everything from
            // index 15 onwards are passed to the picker.
            case R.id.iv_edit_time:
                timeType = 1;
                String string = tv_thTime.getText().toString();
                if(string.contains("星期")){
                    if(string.length()>15){
                        string = string.substring(0,10) + " " +string.substring(15);
                    }
                }
                api.startActivityForResultSerializable(activity, DeliveryTimeTypeListActivity.class, 10010, "选择提货日期",string);
                break;
            // Same trimming as for the pickup time, with timeType 2 so the result updates the
            // planned delivery date.
            case R.id.iv_deliveryTime:
                timeType = 2;//预送日期
                String string2 = tv_yuPeiSongTime.getText().toString();
                if(string2.contains("星期")){
                    if(string2.length()>15){
                        string2 = string2.substring(0,10) + " " +string2.substring(15);
                    }
                }
                api.startActivityForResultSerializable(activity, DeliveryTimeTypeListActivity.class, 10010, "选择预配送日期",string2);
                break;
            // The picker starts at the shown posting date, or today when empty, and allows dates
            // from 0 ms up to now. The picked date is formatted yyyy-MM-dd before the update. The
            // month from DatePicker is zero-based, so index 2 and day 7 give "-03-07".
            case R.id.iv_edit_postingDate:
                String postingDateStr = getStringByTextView(R.id.tv_postingDate);//记账日期
                Date postingDateDate = TextUtils.isEmpty(postingDateStr) ? new Date() : XDateUtils.getDate(postingDateStr, "yyyy-MM-dd");
                api.showDatePickerDialog(activity, postingDateDate, 0L,XDateUtils.getCurrentTime_ms(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        int month2 = month + 1;
                        String monthStr = month2 < 10 ? "0"+month2 : month2+"";
                        String dayStr = day < 10 ? "0"+day : day+"";
                        String formatDate = year+"-"+monthStr+"-"+dayStr;
                        updatePostingDate(formatDate);
                    }
                });
                break;
            case R.id.ll_orderStaff://点击订单的服务导购事件
                onStaffInfoClick(orderDetailResponse.order.staffInfo,10013);
                break;
            // Flips the "更多" section and its arrow and text together with isShow.
            case R.id.layout_moreBar:
                if(isShow){
                    isShow = false;
                    setImageView(R.id.iv_moreBar,R.mipmap.ic_more_bottom);
                    setTextView(R.id.tv_moreBar,"展开更多");
                    setVisibility(R.id.layout_more, View.GONE);
                }else{
                    isShow = true;
                    setImageView(R.id.iv_moreBar,R.mipmap.ic_more_top);
                    setTextView(R.id.tv_moreBar,"收起更多");
                    setVisibility(R.id.layout_more, View.VISIBLE);
                }
                break;
            case R.id.ll_thirdCoupons:
                showThirdCouponsDlg();
                break;
            // Member details open only when the order has a member id.
            case R.id.layout_member:
                if(!TextUtils.isEmpty(memberBean.getMemberId()))
                startActivity(MemberDetailActivity.createIntent(activity,memberBean.getMemberId()));
                break;
                case R.id.ll_preferentialMoney:
                api.startActivitySerializable(activity, PreferentialDetailActivity.class, false,XJsonUtils.obj2String(orderDetailResponse.order));
                break;
            case R.id.x_titlebar_left_iv://返回
                onBackPressed();
                break;
            // The overflow menu drops down from the title-bar button; handleMenuPop keeps its rows
            // current.
            case R.id.x_titlebar_right_iv:
                topPopWindow.showAsDropDown(view);
                break;
            // This id belongs to the QR popup view built in createCollectionCode; the collection
            // dialog sets its own listener for its close button.
            case R.id.dlg_cancel://关闭二维码对话框
                qrCodePop.dismiss();
                break;
            // Captures the visible QR layout as a bitmap and hands it to api.shareImage2Weixin.
            case R.id.layout_shareWX:
                Bitmap bitmap = XBitmapUtils.viewOfShow2Bitmap(layout_sharePhoto);
                api.shareImage2Weixin(activity, bitmap);
                break;
        }
    }

    /**
     * Builds a new dialog on each call that lists thirdCoupons with platform, coupon type, SKU and
     * face price. The local helper here is separate from the menu's helper field.
     */
    private void showThirdCouponsDlg() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dlgView = api.getView(activity, R.layout.d_dlg_third_coupons_list);
        XRecyclerViewHelper helper = new XRecyclerViewHelper(activity, (RecyclerView) dlgView.findViewById(R.id.recyclerView), new X1Adapter_RecyclerView_addHeaderFooter(thirdCoupons, R.layout.d_listview_third_coupons, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_thirdCoupons_info bean = thirdCoupons.get(position);
                holder.setTextView(R.id.tv_type, getTypeName(bean.platformType));
                // groupCouponType 1 is labelled "代金券"; any other value "商品券".
                holder.setTextView(R.id.tv_content, String.format("[%s] %s", bean.groupCouponType == 1 ? "代金券" : "商品券", bean.groupCouponSku));
                holder.setTextView(R.id.tv_price, "¥"+bean.groupCouponFacePrice);
                holder.setVisibility(R.id.line, position == thirdCoupons.size() - 1 ? View.GONE : View.VISIBLE);
            }

            // Maps platformType 0, 1 and 2 to fixed platform labels; any other value gives an
            // empty label.
            private String getTypeName(int platformType){
                String typeName = "";
                if(platformType == 0){
                    typeName = "美团";
                }else if(platformType == 1){
                    typeName = "抖音";
                }else if(platformType == 2){
                    typeName = "口碑";
                }
                return typeName;
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));

        dlgView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL,0,null);

        alertDialog.setView(dlgView);
        alertDialog.show();

    }
    /**
     * Sends the new posting date as document type "Order". Success reloads the order through
     * baseResponse.
     */
    private void updatePostingDate(String postingDate) {
        showLoad();
        apii.updatePostingDate(activity, orderId, "Order", postingDate, baseResponse);
    }

    /**
     * timeType, set by the click that opened the picker, picks the endpoint: 1 updates the pickup
     * date and slots, 2 the planned delivery date and slots.
     */
    private void updateDeliveryTime(Bean_delivery_time dateInfo) {
        showLoad();
        if (timeType == 1){
            apii.updateDeliveryTime(activity, dateInfo.takeDate, dateInfo.takeTimeQuantums,orderId, baseResponse);
        }else if (timeType ==2 ){
            apii.updateYuDeliveryTime(activity, dateInfo.takeDate, dateInfo.takeTimeQuantums,orderId,baseResponse);
        }
    }

    /**
     * Binds the related-order list. Each row shows type name, number and created date. A tap opens
     * the matching detail screen by orderType, compared without case; unknown types do nothing.
     */
    private void initGuanlianList() {
        listview_guanlian.setDividerHeight(0);
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null,
                new X1BaseListener() {

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                        Bean_orderDetail_sourceOrder bean = list_guanlian.get(position);
                        // The order type stored in apii for this order is reset before another
                        // document is opened.
                        apii.resetDefaultShouYinOrderType();
                        String orderType = bean.orderType;
                        if ("Delivery".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(DeliveryDetailActivity.class, false, bean.orderId);

                        } else if ("Dorder".equalsIgnoreCase(orderType)) {
                            // Another order opens this same screen with comefrom
                            // "PickDetailActivity", so back there just finishes and returns here.
                            api.startActivitySerializable(activity, OrderDetailActivity.class, false, bean.orderId, "PickDetailActivity");

                        } else if ("WhsIn".equalsIgnoreCase(orderType)) {
                            api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", bean.orderId);

                        } else if ("WhsOut".equalsIgnoreCase(orderType)) {//手动出库单
                            api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", bean.orderId);

                        } else if ("WhsOutPicking".equalsIgnoreCase(orderType)) {//打包出库单
                            startActivityWithAnim(PickDetailActivity.class, false, bean.orderId);

                        } else if ("Dallotorder".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(AllotOrderDetailActivity.class, false, bean.orderId);

                        } else if ("B2bOrder".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(DingHuoOrderDetailActivity.class, false, bean.orderId);

                        } else if ("B2bRefund".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, bean.orderId);

                        } else if ("GoodsinOrder".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(CaigouOrderDetailActivity.class, false, bean.orderId);

                        } else if ("PurchaseReturn".equalsIgnoreCase(orderType)) {//采购退货
                            startActivityWithAnim(CaiGouTuiHuoOrderDetailActivity.class, false, bean.orderId);

                        } else if ("Purchase".equalsIgnoreCase(orderType)) {//采购收货
                            startActivityWithAnim(CaiGouShouHuoOrderDetailActivity.class, false, bean.orderId);

                        } else if ("Drefund".equalsIgnoreCase(orderType)) {//换货
                            startActivityWithAnim(ExchangeDetailVer2Activity.class, false, bean.orderId);
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_orderDetail_sourceOrder bean = list_guanlian.get(position);
                        holder.setTextView(R.id.tv_item, bean.orderTypeName + "(" + bean.orderNo + ")   " + App.formatDate(bean.createDate));
                    }
                });
        listview_guanlian.setAdapter(adapter_guanlian);
    }

    /**
     * Creates the three confirm dialogs once, so the menu only has to show them. Each one
     * dismisses itself before acting.
     */
    private void initAlertDialog() {

        // Confirming cancels through orderCancalTask with empty remark and reason; success opens
        // the order list.
        cancelOrderDialog = api.createAlertDialog(activity, "是否确认取消当前订单?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确定"按钮取消订单

                        cancelOrderDialog.dismiss();
                        new orderCancalTask(orderId, "", "").send();
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮关闭对话框

                        cancelOrderDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        // Confirming posts state "4" with empty remark and id; success finishes this screen.
        tuiKuanDialog = api.createAlertDialog(activity, "是否确认退款?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确定"按钮退款

                        tuiKuanDialog.dismiss();
                        changeOrderState("4", "", "");
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮关闭对话框

                        tuiKuanDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        // Same prompt as above, but confirming posts state "R1".
        tuiKuanAcceptDialog = api.createAlertDialog(activity, "是否确认退款?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确定"按钮退款

                        tuiKuanAcceptDialog.dismiss();
                        changeOrderState("R1", "", "");
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮关闭对话框

                        tuiKuanAcceptDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Asks with the given text. On confirm it submits a whole return with empty reason and remark,
     * zero amount and no ids or pay types. Every button dismisses the dialog first.
     */
    private void showOrderRefundDlg(String refundMoney) {

        AlertDialog dlg = api.createAlertDialog(activity, refundMoney, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确定"按钮提交退货

                        ordertuiHuo("", "", 0, null, null, null);
                        break;
                    default:
                        break;
                }
            }
        });
        dlg.show();
    }

    /**
     * Submits the return with the order number and pay type. Note the call takes remark before
     * reason, the reverse of this method's parameters. Success reloads the order, whose callback
     * hides the loading indicator.
     */
    private void ordertuiHuo(String reason, String remark, int refundAmount, String reasonId, String payType, String refundPayType) {
        showLoad();
        apii.ordertuiHuo(activity, orderDetailResponse.order.orderNo, orderDetailResponse.order.payType, remark, reason, refundAmount, reasonId, payType, refundPayType, new XResponseListener<Response_orderTuiHuo>() {
            @Override
            public void succeed(Response_orderTuiHuo data) {
                orderDetail();
            }

            @Override
            public void failed(int statusCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Builds the overflow popup once with a transparent background and a vertical list over
     * list_pop. Selecting a row closes the popup and passes the row's text to onPopItemClick.
     */
    private void initPop() {

        View contentView = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) contentView.findViewById(R.id.listView_menu_pop);

        topPopWindow = api.createPopupWindow(contentView, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                topPopWindow.dismiss();
                // The label text itself is the action key.
                onPopItemClick(list_pop.get(position));
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));

                if (position == list_pop.size() - 1) {//最后一行
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        }));
        helper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }

    /**
     * Creates the adapters for supplementary values, supplementary images and order images once.
     * Each is bound to a list that handleOrderSupInfo refills, and image taps open showbigImagePop
     * with that image's URL.
     */
    private void initOrderSupInfo() {
        //补充信息-----SupInfo
        listview_orderSupInfo.setDividerHeight(0);
        adapter_orderSupInfo_Values = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype, list_orderSupInfo_Values, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_OrderSupInfo_Values bean = list_orderSupInfo_Values.get(position);
                holder.setTextView(R.id.tv_name, bean.valueName);
                holder.setTextView(R.id.tv_Price, bean.value);
            }
        });
        listview_orderSupInfo.setAdapter(adapter_orderSupInfo_Values);

        // The image view id is registered twice because this adapter constructor takes two id
        // arrays; clicks on iv_gv_pic reach onItemClick.
        adapter_orderSupInfo_AnnexVos = new X1Adapter_ListView(R.layout.d_gridview_item_pic, list_orderSupInfo_AnnexVos, new int[]{R.id.iv_gv_pic}, new int[]{R.id.iv_gv_pic}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                if (v.getId() == R.id.iv_gv_pic) {

                    showbigImagePop(list_orderSupInfo_AnnexVos.get(position).fileUrlFull);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_OrderSupInfo_AnnexVos bean = list_orderSupInfo_AnnexVos.get(position);
                XGlideUtils.loadImage(activity, bean.fileUrlFull, holder.getImageView(R.id.iv_gv_pic), R.mipmap.default_square, R.mipmap.default_square);
            }
        });
        gridview_orderSupInfo.setAdapter(adapter_orderSupInfo_AnnexVos);

        adapter_annexVos_diancan = new X1Adapter_ListView(R.layout.d_gridview_item_pic, list_annexVos_diancan, new int[]{R.id.iv_gv_pic}, new int[]{R.id.iv_gv_pic}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                if (v.getId() == R.id.iv_gv_pic) {

                    showbigImagePop(list_annexVos_diancan.get(position));
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                XGlideUtils.loadImage(activity, list_annexVos_diancan.get(position), holder.getImageView(R.id.iv_gv_pic), R.mipmap.default_square, R.mipmap.default_square);
            }
        });
        gridview_annex_diancan.setAdapter(adapter_annexVos_diancan);
    }

    /**
     * Shows one image full screen on black, fitted with fitCenter. A tap anywhere on it dismisses
     * the popup. Each call creates a new popup and replaces the stored reference.
     */
    private void showbigImagePop(String url) {

        ImageView iv = new ImageView(activity);

        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, url, iv, R.mipmap.default_square, R.mipmap.default_square);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });

        pop_BigPhoto = api.createPopupWindowFullScreen(iv, true, true);

        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    /**
     * Shows the given codes as a 150dp-wide dropdown under the tapped view, 5px below it, with no
     * row actions.
     */
    private void showPayDetail(final List<String> codes, View view) {

        View contentView = api.getView(activity, R.layout.c_pop_listview);
        contentView.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        contentView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        XFixHeightListView poplistview = (XFixHeightListView) contentView.findViewById(R.id.poplistview);

        poplistview.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, codes, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, codes.get(position));
            }
        }));

        PopupWindow pop = api.createPopupWindow(contentView, api.dp2px(150), -2, new ColorDrawable(Color.parseColor("#00000000")), true, true);
        pop.showAsDropDown(view, 0, 5);
    }

    /**
     * Binds the payment list. Each row shows the pay type name and amount. A detail icon appears
     * when an authCode exists, and a remark line appears when a remark exists.
     */
    private void initPayTypeList() {

        //支付方式
        listview_paytype.setDividerHeight(0);
        adapter_payTypes = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype, list_payment, new int[]{R.id.iv_detail}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                if (v.getId() == R.id.iv_detail) {
                    // authCode is split on commas, and each part becomes one row of the dropdown.
                    List<String> codes = Arrays.asList(list_payment.get(position).authCode.split(","));
                    showPayDetail(codes, v);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                PaymentBean bean = list_payment.get(position);

                String entityCardSuffix = TextUtils.isEmpty(bean.entityCardNo) ? "" : ("(" + bean.entityCardNo + ")");
                holder.setTextView(R.id.tv_name, bean.PayTypeName);
                holder.setVisibility(R.id.iv_detail, TextUtils.isEmpty(bean.authCode) ? View.GONE : View.VISIBLE);

                // The single-currency form is used whenever the second-currency amount is exactly
                // zero. Otherwise the else branch shows the second currency in parentheses.
                if (bean.payAmountOtherCurrency == 0) {
                    holder.setTextView(R.id.tv_Price, "¥" + XNumberUtils.formatDouble(2, bean.payAmount) + entityCardSuffix);
                } else {
                    // The entity card suffix is only appended in the single-currency branch, never
                    // alongside the second-currency text.
                    holder.setTextView(R.id.tv_Price, "¥" + XNumberUtils.formatDouble(2, bean.payAmount) + "(" + bean.currencySymbol + XNumberUtils.formatDouble(2, bean.payAmountOtherCurrency) + ")");
                }

                if (!TextUtils.isEmpty(bean.remark)) {
                    holder.setVisibility(R.id.ll_remark, View.VISIBLE);
                    holder.setTextView(R.id.tv_remarkName, bean.PayTypeName + "备注");
                    holder.setTextView(R.id.tv_remark, bean.remark);
                } else {
                    holder.setVisibility(R.id.ll_remark, View.GONE);
                }
            }
        });
        listview_paytype.setAdapter(adapter_payTypes);
    }

/**
 * 零售订单详情
 */
    private void onPopItemClick(String item) {
        // Each case is a menu label built in handleMenuPop, so labels must match exactly. The four
        // production actions share one path, goToSubmitProduce, which varies by label.
        switch (item) {
            case "生产计划":
            case "生产/代发":
            case "生产/转单":
            case "生产/调拨":
              goToSubmitProduce(item);
                break;
            case "取消生产":
                cancelProducePlan();
                break;
            case "刷新支付状态":
                doRefreshPayState();
                break;
            // Printing needs the saved Bluetooth socket connected. If it is not, a saved device
            // address starts a connection, or the printer settings open when none is saved. Either
            // way this tap does not print. Once connected, the per-user preference picks
            // doPrintTicket or the KM print path with the order JSON.
            case "打印小票":
                boolean isUseKuaimaiPrint = XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isUseKuaimaiPrint");
                if ((App.bluetooth_Socket_api.socket == null || !App.bluetooth_Socket_api.socket.isConnected())) {
                    String mac = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                    if (TextUtils.isEmpty(mac)) {
                        startActivityWithAnim(PrinterSettingActivity.class, false);
                    } else {
                        toast("正在连接蓝牙打印机...");
                        App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(mac);
                    }
                } else {
                    if (!isUseKuaimaiPrint) {
                        doPrintTicket();
                    } else {//快麦打印
                        XKuaimaiPrintUtil.kmPrint(tag, XJsonUtils.obj2String(orderDetailResponse), null);
                    }

                }
                break;
            case "打印预览":
                startActivityWithAnim(PreviewPrintImageActivity.class, false, tag, XJsonUtils.obj2String(orderDetailResponse));
                break;
            // With a type, PayInfoTask opens the amount dialog for a QR code instead of the
            // payment screen.
            case "生成收款码":
                new PayInfoTask("生成收款码", orderDetailResponse.order.getOrderId()).send();
                break;
            // Without a type, PayInfoTask opens PayTypeListActivity for the remaining amount.
            case "补收银":
                new PayInfoTask(orderDetailResponse.order.getOrderId()).send();
                break;
            case "发送通知":
                doSendNotice();
                break;
            case "转单":
                // Opens the supplying screen in "turn" mode; result 10016 reloads the order.
                api.startActivityForResultSerializable(activity, DaixiaoFahuoActivity.class, 10016, "turn", orderDetailResponse);
                break;
            // Asks for confirmation before requesting third-party delivery; only the positive
            // button calls doThirdDelivery.
            case "跑腿配送":
                api.createAlertDialog(activity, "提示", "是否确认发起跑腿配送？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doThirdDelivery();
                        }
                    }
                }).show();
                break;
            // Opens delivery confirmation with itemActivityType. Result 1000 reloads the order
            // and, for non-cycle orders, prints the delivery slip.
            case "确认配送":
                if (orderDetailResponse == null) return;
                activity.startActivityForResult(ConfirmDeliveryActivity.createIntent(activity, orderDetailResponse.order.getOrderId(),
                        "XTiHuoPeiSong", itemActivityType), 1000);
                break;
            // When opened from TradesActivity, pickup is refused unless the response allows
            // cross-store pickup.
            case "提货":
                //跨店提货需要控制
                if ("TradesActivity".equalsIgnoreCase(comefrom) && !orderDetailResponse.acrossCompanyPickAble) {
                    toast("不允许跨店提货.");
                    return;
                }

                if (orderDetailResponse == null) return;
                activity.startActivityForResult(ConfirmDeliveryActivity.createIntent(activity, orderDetailResponse.order.getOrderId(),
                        "XTiHuoPeiSong"), 1000);
                break;
            // Opens the picking flow with the full order JSON under request code 1000, so the same
            // reload-and-print result path applies.
            case "拣配出库":
                activity.startActivityForResult(ConfirmDeliveryActivity.createIntent(activity, orderDetailResponse.order.getOrderId(), "XPickChuku", XJsonUtils.obj2String(orderDetailResponse)), 1000);
                break;
            // The remark screen returns under 7100, where its text becomes the optId of a state
            // change to "R2".
            case "拒绝退款":
                api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, "TAG_JJTK");
                break;
            // Confirmation posts state "R1" and closes the screen.
            case "确认退款":
                tuiKuanAcceptDialog.show();
                break;
            case "确认代发":
                doConfirmDaiFa();
                break;
            // With cancel reasons on, the reason screen returns remark and reason under 1006.
            // Otherwise the plain confirm dialog cancels with empty values.
            case "取消订单":
                if (enableCancelReasons) {
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "取消", orderId), 1006);
                } else {
                    cancelOrderDialog.show();
                }
                break;
            // A paid order in R1 opens the operate screen with "H2" under 2003. Otherwise only NA
            // orders open it, with "2" under 1003. Other states do nothing.
            case "拒绝受理":
                if ("YP".equals(payStatus) && "R1".equals(orderStatus)) {//退货登记
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "H2", orderDetailResponse.order.getOrderId()), 2003);
                } else {
                    if (orderStatus.equals("NA")) {
                        startActivityForResult(OrderOperateActivity.createIntent(activity, "2", orderDetailResponse.order.getOrderId()), 1003);
                    }
                }
                break;
            // Same routing as the refuse case, with "H1" and "1".
            case "确认受理":
                if ("YP".equals(payStatus) && "R1".equals(orderStatus)) {//退货登记
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "H1", orderDetailResponse.order.getOrderId()), 2003);
                } else {
                    if (orderStatus.equals("NA")) {//未受理

                        startActivityForResult(OrderOperateActivity.createIntent(activity, "1", orderDetailResponse.order.getOrderId()), 1003);
                    }
                }
                break;

            // Partial refund opens only for CreditSale, Booking, Wx and Meal documents. The
            // delivery flag passed is 0 for xcth and 1 otherwise.
            case "部分退款":
                if (checkAcrossCompanyRefund()) return;
                if (orderDetailResponse.order.getDocType().equals("CreditSale") || orderDetailResponse.order.getDocType().equals("Booking")
                        ||orderDetailResponse.order.getDocType().equals("Wx")||orderDetailResponse.order.getDocType().equals("Meal")) {

                    startActivityForResult(ExchangeConfrimVer2Activity.createIntent_cycleSale(activity, "TAG_Detail_Order_xiaoshou", orderId, docType, orderDetailResponse.order.deliveryType.equals("xcth") ? 0 : 1, "退款", itemActivityType), 1004);
                }
                break;
            // Partial return opens the return screen with the storage-location flag, regardless of
            // document type.
            case "部分退货":
                if (checkAcrossCompanyRefund()) return;
                startActivityForResult(ExchangeConfrimVer2Activity.createIntent_sale(activity, "TAG_Detail_Order_xiaoshou", orderId, docType, orderDetailResponse.order.deliveryType.equals("xcth") ? 0 : 1, "退货", isOpenStorageLocation), 1004);
                break;
            // Without refund reasons, and unless refund-way choice is on with more than one
            // entity-card payment, the return is direct. It goes through the storage chooser
            // (10015) when locations are on, else a confirm dialog. Otherwise the operate screen
            // collects the details under 1005.
            case "整单退货":
                if (checkAcrossCompanyRefund()) return;
                if (!enableRefundReasons && !(canRefundChooseWay && entityCardPayNum > 1)) {
                    if (isOpenStorageLocation) api.startActivityForResultSerializable(activity, ChooseStorageActivity.class, 10015, "TAG_Order_All_Refund");
                    else showOrderRefundDlg("是否确认整单退货？");
                } else {
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "退货", orderId, enableRefundReasons, canRefundChooseWay, orderDetailResponse, isOpenStorageLocation), 1005);
                }
                break;

            // Non-quick orders whose source is "微商城" refund through a state change, either via the
            // operate screen (1007) or tuiKuanDialog. All others use the return request, via the
            // operate screen (1005) or showOrderRefundDlg.
            case "整单退款":
                if (checkAcrossCompanyRefund()) return;
                if (!isQuickOrder && daogou.equals("微商城")) {//微商城非快捷订单
                    if (enableCancelReasons || (canRefundChooseWay && entityCardPayNum > 1)) {
                        startActivityForResult(OrderOperateActivity.createIntent(activity, "退款", orderId, enableCancelReasons, canRefundChooseWay, orderDetailResponse), 1007);
                    } else {
                        tuiKuanDialog.show();
                    }
                } else {//其他订单
                    if (enableCancelReasons || (canRefundChooseWay && entityCardPayNum > 1)) {
                        startActivityForResult(OrderOperateActivity.createIntent(activity, "退款", orderId, enableCancelReasons, canRefundChooseWay, orderDetailResponse), 1005);
                    } else {
                        showOrderRefundDlg("是否确认整单退款？");
                    }
                }
                break;
            case "打印开票码":
                doPrintInvoiceCode();
                break;
            case "重新下单":
                doAgainNewOrder();
                break;
        }
    }

    /**
     * Fetches the "SalesOrder" print settings. A missing template stops with a message. When image
     * printing is on and an image URL exists, the image is downloaded first and printing happens
     * in downloadPrintImg; otherwise printMessageBean is printed at once. A null printSet prints
     * nothing.
     */
    private void doPrintTicket() {
        L.sdk("开始打印....");
        showLoad();
        apii.getPrintInfo(activity, "SalesOrder", LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
            @Override
            public void succeed(Response_printInfo responseBean) {
                hideLoad();
                Bean_PrintSet_printinfo printSet = responseBean.printSet;
                if (printSet != null) {
                    // The template id is required; printMessageBean.receiptTemplate carries it to
                    // the printer.
                    if (TextUtils.isEmpty(printSet.templateId)) {
                        toast("系统没有配置打印模板.");
                        return;
                    }
                    printMessageBean.receiptTemplate = printSet.templateId;
                    String printImageUrl = null;
                    if (printSet != null) {
                        printImageUrl = printSet.imageUrlFull;
                    }
                    if (printSet.isPrintImage != 0
                            && !TextUtils.isEmpty(printImageUrl)) {
                         downloadPrintImg(printImageUrl);
                    } else {
                        printMessageOfPayment.printByXPrintApi(printMessageBean);
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Refuses YC, R4 and R2 orders and NP or BP payments. Otherwise it needs the Bluetooth socket:
     * when disconnected it toasts, then connects to the saved device or opens the device scan.
     * Only a connected socket fetches the invoice QR code.
     */
    private void doPrintInvoiceCode() {
        if ("YC".equalsIgnoreCase(orderStatus) || "YC".equalsIgnoreCase(orderStatus) || "R4".equalsIgnoreCase(orderStatus) || "R2".equalsIgnoreCase(orderStatus)) {
            toast("该订单状态不支持开票");
        } else if ("NP".equalsIgnoreCase(payStatus) || "BP".equalsIgnoreCase(payStatus)) {
            toast("该订单状态不支持开票");
        }else{
            if ((App.bluetooth_Socket_api.socket == null || !App.bluetooth_Socket_api.socket.isConnected())) {
                toast("正在连接蓝牙打印机...");
                String mac = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                if (TextUtils.isEmpty(mac)) {
                    api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
                } else {
                    App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(mac);
                }
            } else {
                getInvoicingQrCode();
            }
        }
    }

    /**
     * Opens the supplying screen only when some line is a supplying product with status 0 or -1;
     * otherwise it tells the user there is none. Result 10016 reloads the order.
     */
    private void doConfirmDaiFa() {
        boolean canConfirm = false;
        if (orderDetailResponse.orderItem != null) {
            for (int i = 0; i < orderDetailResponse.orderItem.size(); i++) {
                Bean_daixiaofahuo orderitemExpand = orderDetailResponse.orderItem.get(i).orderitemExpand;
                if (orderitemExpand != null) {
                    if (orderitemExpand.supplyingProduct == 1 && (orderitemExpand.supplyingStatus == 0 || orderitemExpand.supplyingStatus == -1)) {
                        canConfirm = true;
                        break;
                    }
                }
            }
        }
        if (canConfirm) {
            api.startActivityForResultSerializable(activity, DaixiaoFahuoActivity.class, 10016, "supply", orderDetailResponse);
        } else {
            toast("没有代销发货的商品");
        }
    }

    /**
     * Asks the server to refresh the order's pay state; success reloads through baseResponse.
     */
    private void doRefreshPayState() {
        showLoad();
        apii.payRefresh(activity, orderId, "order", baseResponse);
    }

    /**
     * Recreates this order's cart on the server, then opens the cart screen. Nothing is reloaded
     * here.
     */
    private void doAgainNewOrder() {
        showLoad();
        apii.reOrder_xdsy(activity, orderId, new XResponseListener2<Response_reOrder>() {
            @Override
            public void succeed(Response_reOrder o, Map<String, String> map) {
                hideLoad();
                api.startActivitySerializable(activity, ShopCart2Activity.class, false);
            }

            @Override
            public void failed(String s, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Sends a pickup notice for this single order. Success shows a toast and reloads, so the
     * notice tag and the "发送通知" entry update.
     */
    private void doSendNotice() {
        List<String> orders = new ArrayList<>();
        orders.add(orderId);
        showLoad();
        apii.batchPickNotice(activity, orders, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam o, Map<String, String> map) {
                toast("发送成功");
                orderDetail();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * 下载打印图片
     */
    private void downloadPrintImg(String imageUrl) {

        // Compresses the downloaded image to 240x240 RGB_565, stores it as printImg and prints
        // only after the download succeeds.
        XGlideUtils.downLoadSingleImageToFile(activity, imageUrl, new XGlideUtils.ImageDownLoadListener() {
            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                L.sdk("-------------bitmap=" + bitmap.getByteCount());

                Bitmap img = XBitmapUtils.compressBitmap(bitmap, 240, 240, Bitmap.Config.RGB_565);

                printMessageBean.printImg = img;
                //打印
                printMessageOfPayment.printByXPrintApi(printMessageBean);
            }
        });
    }

    /**
     * 获取开票二维码
     */
    private void getInvoicingQrCode() {
        // Fetches the invoice QR image and, on success, builds a ticket request for
        // KM_Template.kmGetTicketData. The data field is a JSON string with brand, order number,
        // order date, invoice amount, print date and the base64 QR code. A missing response or
        // data does nothing, and errors while building the request are only logged.
        showLoad();
        apii.getInvoicingQrCode(activity, orderId, new XResponseListener2<Response_getInvoicingQrCode>() {
            @Override
            public void succeed(Response_getInvoicingQrCode o, Map<String, String> map) {
                hideLoad();
                if (o != null && o.data != null) {
                    JSONObject object = new JSONObject();
                    try {
                        String orderNo = orderDetailResponse.order.orderNo;
                        String col1 = orderNo;
                        object.put("appId", "YOUR_APP_ID");//标签应用id
                        object.put("itemsId", "13");//标签规格id
                        object.put("id", "1634954693");//主板id
                        object.put("userId", LoginManager.getCompanyId());//门店id(或电商id)
                        // The custom id is the order number, a space and the current time to
                        // milliseconds, with spaces then turned into commas; it is unique per
                        // request.
                        String customId = col1 + " " + XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss.SSS");//自定义唯一id
                        object.put("customId", customId.replace(" ", ","));
                        // The payload is built by string concatenation, so the values go in as
                        // they are, without JSON escaping.
                        String data ="{\"开票二维码\":[{\"品牌名称\":\"" + LoginManager.getGroupName() + "\",\"订单号\":\"" + orderNo + "\",\"订单日期\":\""+orderDate+"\",\"开票金额\":\""+
                                orderDetailResponse.order.invoiceMoney + "\",\"打印日期\":\"" + DateTimeUtil.getCurrentTimeFormat() + "\",\"二维码\":\"" + o.data.imgBase64
                                +"\"}]}";
                        object.put("data",data);
                        object.put("cut", "true");//是否进纸切刀，true 切刀、false 或空不切
                        object.put("model", "2");//出票机操作方式，1 预览出票数据，2 出票
                        KM_Template.getInstance().kmGetTicketData(object);
                    } catch (Exception ex) {
                        L.sdk(ex);
                    }
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    /**
     * Collects undelivered lines with an expand record and plan status empty or "0" as production
     * candidates, keyed by specId. "生产/转单" additionally needs maySupplyingOrder 1 and supplying
     * status 0 or -1; the other actions take every candidate. The server then returns producing
     * companies per specId, and only matching candidates go to SubmitProduceActivity under 10011.
     */
    private void goToSubmitProduce(final String actionName) {
        // Keyed by specId, so a later line with the same spec replaces an earlier one in the map.
        final Map<String, Bean_DataLine_SearchGood2> selectMap = new HashMap<>();
        List<String> specIds = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 goods : list) {
            if (goods.deliveryQuantity > 0) {
                continue;
            }
            Bean_daixiaofahuo orderitemExpand = goods.orderitemExpand;
            if (orderitemExpand == null) {
                continue;
            }
            if (TextUtils.isEmpty(orderitemExpand.productionPlanStatus) || orderitemExpand.productionPlanStatus.equals("0")) {
                // Example: a line with plan status "0", maySupplyingOrder 0 and supplying status 0
                // is taken for "生产计划" and "生产/代发" but skipped for "生产/转单".
                if (actionName.equals("生产/代发") ||
                        (actionName.equals("生产/转单") && goods.maySupplyingOrder == 1 && (orderitemExpand.supplyingStatus == 0 || orderitemExpand.supplyingStatus == -1))
                ) {
                    selectMap.put(goods.specId, goods);
                    specIds.add(goods.specId);
                } else if (!actionName.equals("生产/转单")) {
                    selectMap.put(goods.specId, goods);
                    specIds.add(goods.specId);
                }
            }

        }

        if (specIds.size() == 0) {
            toast("暂无可" + actionName + "的商品.");
            return;
        }

        showLoad();
        apii.getStoreBySpecId(activity, LoginManager.getCompanyId(), specIds, new XResponseListener2<Response_getStoreBySpecId>() {
            @Override
            public void succeed(Response_getStoreBySpecId result, Map<String, String> headers) {
                hideLoad();
                if (result.data != null && result.data.size() > 0) {
                    List<Bean_DataLine_SearchGood2> selectList = new ArrayList<>();
                    // Only specs that came back with company data and were selected here are kept.
                    // Each gets its company list and is marked as selected by the user.
                    for (String key : result.data.keySet()) {
                        if (selectMap.containsKey(key)) {
                            Bean_DataLine_SearchGood2 selectGood = selectMap.get(key);
                            selectGood.produceCompany = result.data.get(key);
                            selectGood.isUserSelect = true;
                            // preselect the first company marked as default
                            if (selectGood.produceCompany != null) {
                                // The first company flagged isDefault 1 is preselected; with none
                                // flagged, nothing is preselected.
                                for (Bean_produce_company temp : selectGood.produceCompany) {
                                    if (temp.isDefault == 1) {
                                        selectGood.selectProduceCompany = temp;
                                        break;
                                    }
                                }
                            }
                            selectList.add(selectGood);
                        }
                    }
                    api.startActivityForResultSerializable(activity, SubmitProduceActivity.class, 10011, actionName, orderId, XJsonUtils.obj2String(selectList));
                } else {
                    toast("暂无可" + actionName + "的商品.");
                }
            }

            @Override
            public void failed(String code, String explain) {
                hideLoad();
                toast(explain);
            }
        });

    }

    /**
     * Cancels production only if some line has plan status "1"; otherwise it just informs the
     * user. The request covers the whole order and reloads through baseResponse.
     */
    private void cancelProducePlan() {
        boolean needCancel = false;
        for (Bean_DataLine_SearchGood2 goods : list) {
            if (goods.orderitemExpand != null && !TextUtils.isEmpty(goods.orderitemExpand.productionPlanStatus) && goods.orderitemExpand.productionPlanStatus.equals("1")) {
                needCancel = true;
                break;
            }
        }
        if (!needCancel) {
            toast("暂无可取消生产的商品.");
            return;
        }
        showLoad();
        apii.cancelProducePlan(activity, orderId, baseResponse);
    }

    /**
     * Returns true, after a toast, when opened from TradesActivity and the response forbids
     * cross-store refunds. Callers then stop. Other callers always get false.
     */
    private boolean checkAcrossCompanyRefund() {
        if ("TradesActivity".equalsIgnoreCase(comefrom)) {//跨店退货
            if (!orderDetailResponse.acrossCompanyRefundAble) {
                toast("不允许跨店退货/退款.");
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the amount dialog for a payment QR code. It shows needMoney twice and keeps the
     * editable amount view and the channel radio group in fields for createCollectionCode. Each
     * call creates a new dialog and stores it in collectionCodeDialog.
     */
    private void showCollectionCodeDialog() {
        View view = api.getView(activity, R.layout.c_dlg_new_collection_code);
        ((TextView) view.findViewById(R.id.tv_money)).setText(XNumberUtils.formatDouble(2, needMoney));
        tv_needMoney = (TextView) view.findViewById(R.id.tv_needMoney);
        rg_payType = (RadioGroup) view.findViewById(R.id.rg_payType);

        tv_needMoney.setText(XNumberUtils.formatDouble(2, needMoney));
        view.findViewById(R.id.dlg_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        collectionCodeDialog.dismiss();
                    }
                });
        view.findViewById(R.id.dlg_submit).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // Amounts above needMoney are refused and unparsable text shows an
                            // input error. For needMoney 100, entering 120 is refused and 60 calls
                            // createCollectionCode(60).
                            double todoMoney = XNumberUtils.string2Double(tv_needMoney.getText().toString());
                            if (todoMoney > needMoney) {
                                toast("本次付款金额不应大于未付款金额.");
                            } else {
                                createCollectionCode(todoMoney);
                            }
                        } catch (Exception e) {
                            L.sdk(e);
                            toast("请正确输入金额.");
                        }
                    }
                });
        collectionCodeDialog = api.createAlertDialog(activity, view);
        collectionCodeDialog.show();
    }

    /**
     * Maps the checked radio button to a channel code, "" when none matches, and requests a scan
     * payment for the given amount. On success it builds and shows a full-screen popup with the QR
     * code, order number, amount, channel icon, time and brand logo. The parameter shadows the
     * needMoney field.
     */
    private void createCollectionCode(final double needMoney) {
        String payChannelCode = "";
        switch (rg_payType.getCheckedRadioButtonId()) {
            case R.id.rb_payType_zfb:
                payChannelCode = "ALP";
                break;
            case R.id.rb_payType_ysf:
                payChannelCode = "YLP";
                break;
            case R.id.rb_payType_wx:
                payChannelCode = "WXP";
                break;
        }

        Bean_OfflinePayParameter_pay scanPayParamBean = new Bean_OfflinePayParameter_pay();
        scanPayParamBean.payChannelCode = payChannelCode;

        showLoad();
        final String finalPayChannelCode = payChannelCode;
        // The request covers the order with the chosen channel, no extra object and a factor of
        // 1.0; StockUtil.clearDisplay runs on success before the result is read.
        apii.zsPay(activity, "order", orderId, needMoney, scanPayParamBean, null, 1.0, new XResponseListener2<Response_pay>() {
            @Override
            public void succeed(Response_pay result, Map<String, String> headers) {
                hideLoad();
                StockUtil.clearDisplay(null);
                Bean_Data_pay data = result.data;
                // A success without a QR code shows a retry message and leaves the amount dialog
                // open.
                if (data != null && data.scanPayResult != null) {
                    Bean_ScanPayResult_pay scanPayResult = data.scanPayResult;

                    if (StringUtil.isNotEmpty(scanPayResult.qrCodeBase64)) {


                        View view = api.getView(activity, R.layout.c_dlg_qrcode_layout);
                        view.findViewById(R.id.layout_shareWX).setOnClickListener(OrderDetailActivity.this);
                        view.findViewById(R.id.dlg_cancel).setOnClickListener(OrderDetailActivity.this);

                        ImageView imageView = (ImageView) view.findViewById(R.id.dlg_iv);
                        ImageView iv_payType = (ImageView) view.findViewById(R.id.iv_payType);
                        ImageView wx_code = (ImageView) view.findViewById(R.id.wx_code);

                        layout_sharePhoto = view.findViewById(R.id.layout_sharePhoto);

                        // Only the text after the last comma is decoded, so a prefix ending in a
                        // comma is dropped before the base64 becomes a bitmap.
                        if (scanPayResult.qrCodeBase64 != null)
                            wx_code.setImageBitmap(ImageUtil.String2Bitmap(StringUtil.substringAfterLast(scanPayResult.qrCodeBase64, ",")));
                        ((TextView) view.findViewById(R.id.dlg_tv_danhao)).setText(data.gatheringId);

                        String text = "";
                        ((TextView) view.findViewById(R.id.tv_money)).setText(XNumberUtils.formatDoubleXX(needMoney));

                        if (finalPayChannelCode.equals("WXP")) {
                            iv_payType.setImageResource(R.mipmap.weixinzhifu);
                            text = "微信支付";
                        } else if (finalPayChannelCode.equals("ALP")) {
                            iv_payType.setImageResource(R.mipmap.zhifubaozhifu);
                            text = "支付宝支付";
                        } else if (finalPayChannelCode.equals("YLP")) {
                            iv_payType.setImageResource(R.mipmap.yunshanfu);
                            text = "云闪付";
                        }
                        ((TextView) view.findViewById(R.id.tv_payType)).setText(text);

                        String time = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm");
                        ((TextView) view.findViewById(R.id.dlg_tv_time)).setText(time);

                        // The popup's share and close buttons were wired to this activity's
                        // onClick just above.
                        qrCodePop = api.createPopupWindowFullScreen(view);

                        XGlideUtils.loadImage(activity, XSharePreferencesUtils.getString("XBrandLogo"), imageView,
                                R.mipmap.companylogo_default, R.mipmap.companylogo_default);

                        api.showAtLocationPopWindow(activity, qrCodePop);

                        // The amount dialog closes only after the QR popup is shown.
                        collectionCodeDialog.dismiss();
                    } else {
                        toast("生成失败，请稍后重新生成.");
                    }
                }

            }


            @Override
            public void failed(String code, String explain) {
                hideLoad();
                toast(explain);
            }
        });

    }


    private void handleMenuPop(OrderDetailResponse response) {

        // The order source is kept in daogou. Comparisons with "微商城" here and in onPopItemClick
        // call equals on it directly.
        daogou = response.order.getSource();
        L.sdk("---------------payStatus=" + payStatus + ",orderStatus=" + orderStatus);

        // The menu is rebuilt from scratch in three stages. Entries are first added by pay status,
        // order status and document type, then removed by permissions, and finally removed by line
        // content such as pick and delivery quantities.
        list_pop.clear();
        list_pop.add("重新下单");

        // Unpaid or partly paid orders that are not YC can get a payment QR code and a pay-state
        // refresh.
        if (("NP".equalsIgnoreCase(payStatus) || "BP".equalsIgnoreCase(payStatus)) && !"YC".equalsIgnoreCase(orderStatus)) {
            list_pop.add("生成收款码");
            list_pop.add("刷新支付状态");

        }

        // Paid orders: R1 allows accept or refuse. R2 and R3 allow partial return outside
        // bookings. YF allows returns by document type. AR allows confirm or refuse refund. NT and
        // BT allow pickup and picking. ND and BD allow supplying, delivery and picking.
        if ("YP".equals(payStatus)) {//订单已支付
            if ("R1".equals(orderStatus)) {//申请受理
                if (!list_pop.contains("确认受理")) list_pop.add("确认受理");
                if (!list_pop.contains("拒绝受理")) list_pop.add("拒绝受理");
            } else if (orderStatus.equals("R2") || orderStatus.equals("R3")) {//退货受理, 已退货
                if (!"Booking".equals(docType))
                    if (!list_pop.contains("部分退货"))
                        list_pop.add("部分退货");
            } else if ("YF".equals(orderStatus)) {// 已发货
                // Shipped quick orders offer only a whole refund. Others with a non-"微商城" source
                // get returns by document type: Retail both kinds, CreditSale only for xcth,
                // Integral only whole, Booking none.
                if (isQuickOrder) {
                    if (!list_pop.contains("整单退款"))
                        list_pop.add("整单退款");
                } else
                    if (!daogou.equals("微商城"))
                        if ("Retail".equals(docType)) {
                            if (!list_pop.contains("部分退货"))
                                list_pop.add("部分退货");
                            if (!list_pop.contains("整单退货"))
                                list_pop.add("整单退货");
                        } else if ("Booking".equals(docType)) {
                            //预订单不能退货
                        } else if ("CreditSale".equals(docType)) {
                            //赊销订单
                            if (response.getOrder().getDeliveryType().equals("xcth")) {
                                if (!list_pop.contains("部分退货"))
                                    list_pop.add("部分退货");
                                if (!list_pop.contains("整单退货"))
                                    list_pop.add("整单退货");
                            }
                        } else if ("Integral".equals(docType)) {
                            //积分兑换订单
                            if (!list_pop.contains("整单退货"))
                                list_pop.add("整单退货");
                        }
            } else if ("AR".equals(orderStatus)) {//申请退款
                if (!list_pop.contains("确认退款"))
                    list_pop.add("确认退款");
                if (!list_pop.contains("拒绝退款"))
                    list_pop.add("拒绝退款");
            } else if ("NT".equals(orderStatus) || "BT".equals(orderStatus)) {//未提货,部分提货
                if (!list_pop.contains("提货"))
                    list_pop.add("提货");
                if (!list_pop.contains("拣配出库"))
                    list_pop.add("拣配出库");

                // Orders from "微商城" that are not yet picked up can be partly refunded. A whole
                // refund is offered only if no line has been returned.
                if (daogou.equals("微商城")) {
                    if (!list_pop.contains("部分退款")) {
                        list_pop.add("部分退款");
                    }
                    if (!isHasTuihuoItem && !list_pop.contains("整单退款")) {
                        list_pop.add("整单退款");
                    }
                }
                // This entry is added without a duplicate check; it needs NT, the forward
                // permission, supplyingTurnOrder false, and a Booking document or a "微商城" source.
                if (!supplyingTurnOrder &&
                        "NT".equals(orderStatus) && Utils.funs("sale:forward:order") && (("Booking".equals(docType) || daogou.equals("微商城"))))
                    list_pop.add("转单");
            } else if (orderStatus.equals("ND") || orderStatus.equals("BD")) {//待配送,部分配送
                if (!list_pop.contains("确认代发"))
                    list_pop.add("确认代发");
                if (!list_pop.contains("确认配送"))
                    list_pop.add("确认配送");
                if (!list_pop.contains("拣配出库"))
                    list_pop.add("拣配出库");

                if (daogou.equals("微商城")) {
                    if (!list_pop.contains("部分退款")) {
                        list_pop.add("部分退款");
                    }
                    if (!isHasTuihuoItem && orderStatus.equals("ND")) {
                        if (!list_pop.contains("整单退款")) {
                            list_pop.add("整单退款");
                        }
                    }
                }
            }
        } else if ("BP".equals(payStatus)) {//支付部分
            if (!list_pop.contains("补收银"))
                list_pop.add("补收银");
            if (Utils.funs("sales:order:cancel"))
                if (!list_pop.contains("取消订单"))
                    list_pop.add("取消订单");

            if ("Booking".equals(docType)) {
                // && binds tighter than ||, so BT status adds pickup and picking whatever
                // allowPartialDelivery is. NT needs allowPartialDelivery 1.
                if ((allowPartialDelivery == 1) && "NT".equals(orderStatus) || "BT".equals(orderStatus)) {
                    if (!list_pop.contains("提货"))
                        list_pop.add("提货");
                    if (!list_pop.contains("拣配出库"))
                        list_pop.add("拣配出库");
                }
                // Delivery is offered in BD status, or in ND when unpaid presell delivery is on.
                if (((enableNotPaidPresellDelivery && "ND".equals(orderStatus)) || "BD".equals(orderStatus))
                        && !list_pop.contains("确认配送"))
                    list_pop.add("确认配送");
            } else if ("CreditSale".equalsIgnoreCase(docType)) {//赊销单
                if (("ND".equals(orderStatus) || "BD".equals(orderStatus))) {
                    if (!list_pop.contains("确认配送")) list_pop.add("确认配送");
                    if (!list_pop.contains("拣配出库")) list_pop.add("拣配出库");
                    if (!list_pop.contains("确认代发")) list_pop.add("确认代发");
                }
            }
        } else if ("NP".equals(payStatus)) {//支付未付

            if (!list_pop.contains("补收银")) list_pop.add("补收银");
            if ("Booking".equals(docType)) {
                if ((allowPartialDelivery == 1) && "NT".equals(orderStatus) || "BT".equals(orderStatus)) {
                    if (!list_pop.contains("提货"))
                        list_pop.add("提货");
                    if (!list_pop.contains("拣配出库"))
                        list_pop.add("拣配出库");
                }
                if (((enableNotPaidPresellDelivery && "ND".equals(orderStatus)) || "BD".equals(orderStatus))
                        && !list_pop.contains("确认配送"))
                    list_pop.add("确认配送");
            } else if ("CreditSale".equalsIgnoreCase(docType)) {//赊销单
                if (("ND".equals(orderStatus) || "BD".equals(orderStatus))) {
                    if (!list_pop.contains("确认配送")) list_pop.add("确认配送");
                    if (!list_pop.contains("拣配出库")) list_pop.add("拣配出库");
                    if (!list_pop.contains("确认代发")) list_pop.add("确认代发");
                    if (!list_pop.contains("部分退货")) list_pop.add("部分退货");
                } else if ("YT".equals(orderStatus) || "R3".equals(orderStatus)) {
                    if (!list_pop.contains("部分退货")) list_pop.add("部分退货");
                }
            }

            //status
            if (orderStatus.equals("NT")) {
                // NT and ND are the only statuses in which unpaid orders get "取消订单" at this stage;
                // the permission is checked further down.
                if (!list_pop.contains("取消订单")) list_pop.add("取消订单");
            } else if (orderStatus.equals("ND")) {
                if (!list_pop.contains("取消订单")) list_pop.add("取消订单");
            }

        }
        // NA orders get accept and refuse whatever the pay status is.
        if ("NA".equals(orderStatus)) {//申请受理
            if (!list_pop.contains("确认受理")) list_pop.add("确认受理");
            if (!list_pop.contains("拒绝受理")) list_pop.add("拒绝受理");
        }

        // Unpaid Integral orders that are not xcth lose "补收银" again.
        if ("Integral".equals(docType) && !"xcth".equals(response.getOrder().getDeliveryType()) && "NP".equals(payStatus)) {
            list_pop.remove("补收银");
        }
        // Paid bookings in NT or ND can be refunded. A whole refund also needs
        // "booking:refund:add" and no line with a refunded quantity. In BT or BD only a partial
        // refund is offered.
        if ("Booking".equals(docType)) {
            //预订单
            if (("NT".equals(orderStatus) && "YP".equals(payStatus)) ||
                    ("ND".equals(orderStatus) && "YP".equals(payStatus))) {//未提货/待配送,已支付
                if (!list_pop.contains("整单退款"))
                    list_pop.add("整单退款");
                if (!list_pop.contains("部分退款"))
                    list_pop.add("部分退款");
                //判断是否有部分退货
                boolean hasT = false;
                // Lines are read from orderDetailResponse here; it is the same response that
                // handleItemBottomInfo just copied into list.
                if (orderDetailResponse.orderItem != null) {
                    for (Bean_DataLine_SearchGood2 item : orderDetailResponse.orderItem) {
                        if (item.refundQuantity > 0) {
                            hasT = true;
                            break;
                        }
                    }
                }
                if (!Utils.funs("booking:refund:add") || hasT) {//检查权限，没有权限或者已经部分退过货，全单退款就不能再操作
                    list_pop.remove("整单退款");
                }
            } else if (("BT".equals(orderStatus) && "YP".equals(payStatus)) ||
                    ("BD".equals(orderStatus) && "YP".equals(payStatus))) {//部分提货/部分配送，已支付，可以操作部分退款
                if (!list_pop.contains("部分退款"))
                    list_pop.add("部分退款");
            }

        } else if ("CreditSale".equals(docType)) {//赊销订单
            // Paid CreditSale orders in ND can refund or cancel. Any line with refunds removes the
            // whole refund and the cancel entries.
            if ("ND".equals(orderStatus) && "YP".equals(payStatus)) {//待配送,已支付

                if (!list_pop.contains("整单退款"))
                    list_pop.add("整单退款");
                if (!list_pop.contains("部分退款"))
                    list_pop.add("部分退款");
                if (!list_pop.contains("取消订单"))
                    list_pop.add("取消订单");

                boolean hasT = false;
                if (orderDetailResponse.orderItem != null) {
                    for (Bean_DataLine_SearchGood2 item : orderDetailResponse.orderItem) {
                        if (item.refundQuantity > 0) {
                            hasT = true;
                            break;
                        }
                    }
                }
                if (hasT) {//已经部分退过货，全单退款,取消订单就不能操作
                    list_pop.remove("整单退款");
                    list_pop.remove("取消订单");
                }
            } else if ("BD".equals(orderStatus) && "YP".equals(payStatus)) {//部分配送，已支付，可以操作部分退款
                if (!list_pop.contains("部分退款"))
                    list_pop.add("部分退款");
            }
            // In every document branch the cancel entry finally needs "sales:order:cancel".
            if (!Utils.funs("sales:order:cancel"))
                list_pop.remove("取消订单");
        } else {
            if (!Utils.funs("sales:order:cancel"))
                list_pop.remove("取消订单");
        }

        // Production entries go only to paid Booking, CreditSale or Wx orders in NT, BT, ND or BD.
        // addToPopList checks each one's own permission. NT and BT offer "生产/转单" and ND and BD
        // offer "生产/代发".
        if ("YP".equalsIgnoreCase(payStatus) && ("Booking".equals(docType) || "CreditSale".equals(docType) || "Wx".equals(docType))) {
            if ("NT".equals(orderStatus) || "BT".equals(orderStatus)) {
                addToPopList("生产/调拨", "sales:productionPlan:dallotorder");
                addToPopList("生产/转单", "checkstand:production:turn");
                addToPopList("生产计划", "sales:productionPlan");
                addToPopList("取消生产", "checkstand:production:cancel");

            } else if ("ND".equals(orderStatus) || "BD".equals(orderStatus)) {
                addToPopList("生产/调拨", "sales:productionPlan:dallotorder");
                addToPopList("生产/代发", "sales:productionPlan:hqorder");
                addToPopList("生产计划", "sales:productionPlan");
                addToPopList("取消生产", "checkstand:production:cancel");

            }
        }

        // The invoice code entry depends only on its permission; doPrintInvoiceCode checks status
        // when it is chosen.
        addToPopList("打印开票码", "checkstand:retail:invoice:qrcode:print");

        // ND orders not already on third-party delivery can start one.
        if (orderStatus.equals("ND") && !response.order.thirdpartyDelivery) { //待配送
            //第三方配送的不用调取跑腿配送
            list_pop.add("跑腿配送");
        }

        // Both print entries are added unconditionally and then trimmed by permission and the KM
        // preference below.
        list_pop.add("打印小票");
        list_pop.add("打印预览");

        // The notice entry needs all four conditions: opened from "PickUpOrderActivity", a "微商城"
        // source, NT or BT status, and no notice sent yet.
        if ("PickUpOrderActivity".equals(comefrom)//从自提单传过来
                && daogou.equals("微商城")//微商城单
                && (("NT".equals(orderStatus)) || ("BT".equals(orderStatus)))
                && orderDetailResponse.order.noticeStatus != 1)//待提货
            list_pop.add("发送通知");
        // Without the receipt permission both print entries go. With it, the preview remains only
        // when the current user uses KM printing.
        if (!Utils.funs("sales:receipt:print")) {
            list_pop.remove("打印小票");
            list_pop.remove("打印预览");
        } else {
            //去掉打印预览
            if (!XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isUseKuaimaiPrint")) {//没有使用快麦
                list_pop.remove("打印预览");
            }
        }
        Utils.funs("sales:cashbox:open");
        // CreditSale uses separate permissions for paid and shipped orders versus all other
        // states. Booking checks only the partial-refund permission, and other types check the
        // generic return permissions.
        if ("CreditSale".equals(docType)) {//赊销订单
            if ("YP".equals(payStatus) && "YF".equals(orderStatus)) {//已付款,已发货
                if (!Utils.funs("sales:refund:addCreditSaleYF")) {
                    list_pop.remove("整单退货");
                }
                if (!Utils.funs("sales:refund:part:addCreditSaleYF")) {
                    list_pop.remove("部分退货");
                }
            } else {
                if (!Utils.funs("sales:refund:addCreditSale")) {
                    list_pop.remove("整单退货");
                }
                if (!Utils.funs("sales:refundMoney:addCreditSale")) {
                    list_pop.remove("整单退款");
                }

                if (!Utils.funs("sales:refund:part:addCreditSale")) {
                    list_pop.remove("部分退货");
                }
                if (!Utils.funs("sales:refundMoney:part:addCreditSale")) {
                    list_pop.remove("部分退款");
                }
            }
        } else if ("Booking".equals(docType)) {//预订单
            if (!Utils.funs("sales:refundMoney:part:addBookinge")) {
                list_pop.remove("部分退款");
            }
        } else {
            if (!Utils.funs("sales:refund:part")) {
                list_pop.remove("部分退货");
            }
            if (!Utils.funs("sales:refund:add")) {
                list_pop.remove("整单退货");
            }
        }

        // Accept, refuse, pickup, collect, delivery and refund-review entries each disappear when
        // their permission is missing.
        if (!Utils.funs("sales:order:refuse")) {
            list_pop.remove("拒绝受理");
        }
        if (!Utils.funs("sales:order:accept")) {
            list_pop.remove("确认受理");
        }
        if (!Utils.funs("sales:delivery:take")) {
            list_pop.remove("提货");
        }
        if (!Utils.funs("sales:order:residuePay")) {
            list_pop.remove("补收银");
        }
        if (!Utils.funs("sales:delivery:add")) {
            list_pop.remove("确认配送");
        }
        // Picking stays only if some line still has quantity above its picked quantity. When every
        // line of quantity 5 has 5 picked, the entry is removed.
        if (Utils.funs("sales:delivery:picking")) {//拣配出库
            boolean isPickQuantity = false;
            for (Bean_DataLine_SearchGood2 item : list) {
                if (item.quantity > item.pickQuantity) {//待拣配
                    isPickQuantity = true;
                    break;
                }
            }
            if (!isPickQuantity) {
                list_pop.remove("拣配出库");
            }
        } else {
            list_pop.remove("拣配出库");
        }
        if (!Utils.funs("order:refund:money")) {
            list_pop.remove("确认退款");
            list_pop.remove("拒绝退款");
        }
        // R4 and YC orders cannot collect payment.
        if ("R4".equals(orderStatus) || "YC".equalsIgnoreCase(orderStatus)) {
            list_pop.remove("补收银");
        }
        // Supplying confirmation needs both the order-level flag and the supplying permission.
        if (maySupplyingOrder == 0 || !Utils.funs("retail:salesorder:supplying")) {
            list_pop.remove("确认代发");
        }
        // xcth bookings in R3, and shsm orders in R3, lose partial return and refund. Unpaid shsm
        // CreditSale orders in R3 keep partial return.
        if ("xcth".equals(orderDetailResponse.getOrder().getDeliveryType())) {//先出后退
            if ("Booking".equals(docType) && "R3".equals(orderStatus)) {
                list_pop.remove("部分退货");
                list_pop.remove("部分退款");
            }
        } else if ("shsm".equals(orderDetailResponse.getOrder().getDeliveryType())) {//售后三码订单
            if ("CreditSale".equals(docType)) {//赊销订单
                if ("R3".equals(orderStatus)) {
                    if (!"NP".equals(payStatus)) {
                        list_pop.remove("部分退货");
                    }
                    list_pop.remove("部分退款");
                }
            } else {
                if ("R3".equals(orderStatus)) {
                    list_pop.remove("部分退货");
                    list_pop.remove("部分退款");
                }
            }
        }
        // Supplying orders cannot be cancelled once any supplying line has a positive supplying
        // quantity.
        if (supplyingOrder == 1) {//代发单
            for (Bean_DataLine_SearchGood2 item : list) {
                if (item.orderitemExpand != null && item.orderitemExpand.supplyingProduct == 1 && item.orderitemExpand.supplyingQuantity > 0) {
                    list_pop.remove("取消订单");
                    break;
                }
            }
        }
        //是否有三码商品需要  确认代发
        boolean isHas = false;
        // For shsm orders this decides whether anything is left to deliver. The loop stops at the
        // first supplying line that may be supplied, setting true if its quantity exceeds the
        // supplied quantity. A non-supplying line stops it with true when quantity exceeds
        // delivered plus refunded. If nothing is left, delivery, picking and refund entries are
        // removed.
        if ("shsm".equals(orderDetailResponse.getOrder().deliveryType)) {
            for (Bean_DataLine_SearchGood2 shItem : list) {
                Bean_daixiaofahuo shExpand = shItem.orderitemExpand;
                if (shExpand != null && shExpand.supplyingProduct == 1) {
                    // The break in both branches below means only the first such supplying line is
                    // examined.
                    if (shItem.maySupplyingOrder == 1) { //可做代发
                        if (shItem.quantity > shExpand.supplyingQuantity) {
                            L.sdk("----数量还存在未代发数量");
                            isHas = true;
                            break;//数量不相等
                        } else {
                            // 已代发完时不再检查其余商品
                            break;
                        }
                    } else {
                        L.sdk("----不可代发或是已代发完");
                        if (shExpand.supplyingQuantity < shItem.quantity) {
                            L.sdk("----不可代发");
                            if (shItem.quantity > shItem.deliveryQuantity + shItem.refundQuantity) {
                                isHas = true;
                            }
                        }

                    }
                } else {
                    // Example: a plain line with quantity 4, 3 delivered and 1 refunded gives 4 >
                    // 4, false, so the scan continues to the next line.
                    if (shItem.quantity > shItem.deliveryQuantity + shItem.refundQuantity) {
                        isHas = true;
                        break;//数量不相等
                    }
                }
            }
            if (!isHas) {
                list_pop.remove("确认配送");
                list_pop.remove("拣配出库");
                list_pop.remove("部分退款");
                list_pop.remove("整单退款");
                L.sdk("----remove: 确认配送,拣配出库,退款");
            }
        }
        // The title-bar icon follows the menu's size, and the popup list is refreshed with the new
        // entries.
        if (list_pop.size() == 0) {
            setXTitleBar_HideRight();
        } else {
            setXTitleBar_RightImage(R.mipmap.more);
        }
        helper.adapter.notifyDataSetChanged();
    }

    /**
     * Adds a menu entry only when both strings are non-empty, the user holds the permission, and
     * the label is not already listed.
     */
    private void addToPopList(String title,String status) {
        if (TextUtils.isEmpty(status) || TextUtils.isEmpty(title)) return;
        if(!Utils.funs(status)) return;
        if (!list_pop.contains(title)) list_pop.add(title);
    }

    /**
     * Only RESULT_OK results are handled. Each request code maps back to the action that opened
     * the screen, and most end in an API call that reloads or closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // The returned address is sent with consignee, phone, region codes and names, house
            // number and coordinates; success reloads the order.
            case 256://更改地址
                AddressManageBean address = (AddressManageBean) data.getSerializableExtra("address");
                if (address != null) {
                    showLoad();
                    apii.changeAddress(activity, orderId, address.getName(),
                            address.getAddress(), address.getPhone(), address.getProvinceCode(),
                            address.getProvinceName(), address.getCityCode(), address.getCityName(),
                            address.getRegionCode(), address.getRegionName(),
                            address.houseNumber, address.getYpoint(), address.getXpoint(), baseResponse);
                }
                break;
            // The refusal text comes back in extra "0" and is passed as the optId argument of a
            // change to "R2".
            case 7100://变更订单状态
                changeOrderState("R2", "", data.getStringExtra("0"));
                break;
            // Extras "0" to "5" map in order to reason, remark, refund amount (default 0), reason
            // id, pay type and refund pay type.
            case 1005://退货
                ordertuiHuo(data.getStringExtra("0"),data.getStringExtra("1"),data.getIntExtra("2",0),
                        data.getStringExtra("3"),data.getStringExtra("4"),data.getStringExtra("5"));
                break;
            // The storage chooser's two extras go into the pay type and refund pay type slots;
            // reason, remark and amount stay empty.
            case 10015:
                ordertuiHuo(null,null,0,null,data.getStringExtra("0"),data.getStringExtra("1"));
                break;
            // The operate screen returns an id and a remark, and the refund posts state "4", which
            // closes this screen on success.
            case 1007://变更订单状态
                String optId = data.getStringExtra("0");
                String rem = data.getStringExtra("1");
                changeOrderState("4", rem, optId);
                break;
            // Cancel reasons come back as remark in "0" and reason in "1".
            case 1006://取消订单
                String remark = data.getStringExtra("0");
                String reason = data.getStringExtra("1");
                new orderCancalTask(orderId,remark,reason).send();
                break;
            case 10011:
            case 10016:
                orderDetail();
                break;
            // Delivery or picking results reload the order. For non-cycle orders the returned
            // delivery id also triggers the delivery slip print.
            case 1000:
                orderDetail();
                if(itemActivityType!= 1) {
                    L.sdk("------配送/提货返回,DELIVERY");
                    printPeisongTihuo(data.getStringExtra("0"));
                }
                break;
            // Any return or refund result opens the refund-order list, passing true.
            case 1004://退货单据列表
                api.startActivitySerializable(activity, ROrderListActivity.class, true);
                break;
            // An empty staff result is ignored; otherwise the JSON list updates the line stored in
            // orderItemId.
            case 10012://明细店员设置
                String staffStr = data.getStringExtra("0");
                if (!TextUtils.isEmpty(staffStr)) updateOrderItemStaffInfo(XJsonUtils.jsonToListX(staffStr, Bean_Staff.class));
                break;
            case 10013://订单店员设置
                String staffStr2 = data.getStringExtra("0");
                if (!TextUtils.isEmpty(staffStr2)) updateOrderStaffInfo(XJsonUtils.jsonToListX(staffStr2, Bean_Staff.class));
                break;
            // A missing date bean changes nothing; otherwise timeType decides which date is
            // updated.
            case 10010://设置时间
                if (data!=null) {
                    Bean_delivery_time bean_delivery_time = (Bean_delivery_time) data.getSerializableExtra("0");
                    if (bean_delivery_time != null) updateDeliveryTime(bean_delivery_time);
                }
                break;
            // The keypad returns the new price as text, converted with string2Double before it is
            // sent.
            case 10014://更新明细金额
                updateOrderItemAmount(XNumberUtils.string2Double(data.getStringExtra("0")));
                break;

        }
    }

    /**
     * Changes the price of the line recorded in orderItemId when its price row was tapped; success
     * reloads.
     */
    private void updateOrderItemAmount(double amount) {
        showLoad();
        apii.updateOrderItemAmount(activity, orderId,orderItemId,  amount, baseResponse);
    }

    /**
     * Replaces the guides of the line recorded in orderItemId; success reloads.
     */
    private void updateOrderItemStaffInfo(List<Bean_Staff>  staffName) {
        showLoad();
        apii.updateOrderItemStaffInfo(activity, orderId,orderItemId,  staffName, baseResponse);
    }

    /**
     * Replaces the order-level guides; success reloads.
     */
    private void updateOrderStaffInfo(List<Bean_Staff>  staffName) {
        showLoad();
        apii.updateOrderStaffInfo(activity, orderId,  staffName, baseResponse);
    }

    /**
     * Fetches the "GoodsDelicery" print settings and prints only when isPrint is 1. The copy count
     * is stored in printTimes. With image printing on and a URL, the image is downloaded first;
     * otherwise the slip detail is fetched without an image.
     */
    private void printPeisongTihuo(String deliveryId){
        showLoad();
        apii.getPrintInfo(activity, "GoodsDelicery", LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
            @Override
            public void succeed(Response_printInfo response) {
                hideLoad();
                Bean_PrintSet_printinfo printSet = response.printSet;
                if (printSet != null) {
                    printTimes = printSet.quantity;
                    if (printSet.isPrint == 1) {
                        String imgUrl = printSet != null ? printSet.imageUrlFull : null;
                        if (printSet!=null && printSet.isPrintImage != 0 && !TextUtils.isEmpty(imgUrl)) {
                            XGlideUtils.downLoadSingleImageToFile(activity, imgUrl, new XGlideUtils.ImageDownLoadListener() {
                                @Override
                                public void onDownLoadSuccess(Bitmap bitmap) {
                                    // The image is re-encoded as JPEG at quality 100 and then
                                    // compressed to 240x240 RGB_565 before it is attached.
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

    /**
     * Loads the delivery record and broadcasts it as JSON with printTimes and the image as base64,
     * or null without one. This screen prints nothing itself; the broadcast carries the job.
     */
    private void getTihuopeisongDetail(String id,Bitmap bitmap) {
        showLoad();
        apii.tihuopeisongDetail(activity,id, new XResponseListener2<DeliveryDetailResponse>() {
            @Override
            public void succeed(DeliveryDetailResponse deliveryDetail, Map<String, String> maps) {
                hideLoad();
                String bitmapStr = bitmap!=null ? XBitmapUtils.getBase64FromBitmap(bitmap, 100) : null;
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

    /**
     * Posts a state change with remark and id. On success the activity finishes instead of
     * reloading, so every caller leaves the screen after the change.
     */
    private void changeOrderState(final String state, final String remark, final String optId) {
        showLoad();
        apii.changeOrderState(activity, orderId, state, remark, optId, new XResponseListener<Response_changeOrderState>() {
            @Override
            public void succeed(Response_changeOrderState response) {
                hideLoad();
                OrderDetailActivity.this.finish();
            }
            @Override
            public void failed(int errorType, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Requests third-party delivery with channel "RETAIL"; success reloads through baseResponse.
     */
    private void doThirdDelivery() {
        showLoad();
        apii.doThirdDelivery(activity,orderId, "RETAIL", baseResponse);
    }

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
            if ("1".equalsIgnoreCase(status)) {
                return;
            } else if ("-1".equalsIgnoreCase(status)) {
                L.sdk("---快麦请求报错,message="+msgInfo);
                toast(msgInfo);
            } else if ("0".equalsIgnoreCase(status)) {
                byte[] dataByte = null;
                // The template type must be present for code "0"; its string decides how data is
                // read.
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

    /**
     * Sends the raw print bytes as a broadcast under an action built from the app name, version
     * code and a fixed suffix.
     */
    public void printer1PrintMessage_by_Service(byte[] bytes) {
        api.sendBroadcastSerializable(
                api.getAppName()+api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_bytes",
                bytes
        );
    }

    /**
     * No divider color and zero divider height; rows draw their own line view in the adapter.
     */
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    /**
     * No extra views are registered for this activity's click handling here; the views set their
     * listeners directly.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * Cancel request with lifecycle hooks. onStart shows and onFinish hides the loading indicator.
     * On success it broadcasts a list update and opens OrderListActivity, passing true. The first
     * constructor argument is sent as the cancel request's optId.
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

        /**
         * Builds the request from the three values given to the constructor.
         */
        @Override
        protected BaseRequest getRequest() {
            return new OrderCancelRequest(optId, remark, reason);
        }

        /**
         * Binds the task to this activity.
         */
        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Fetches the remaining payment for an order. With type "生成收款码" it opens the QR amount dialog.
     * Without a type it opens PayTypeListActivity with the amount, a member copy and the deduction
     * values. The one-argument constructor leaves type null.
     */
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
            // A response arriving after the screen started closing is dropped.
            if(isFinishing()) return;
            if(type!=null && type.equals("生成收款码")){
                needMoney = response.getPayAmount();
                showCollectionCodeDialog();
                return;
            }
            // The deduction total and the integral deduction are rounded to two decimals with
            // XNumberUtils.d2d. The local realMoney shadows the field, which is still passed below
            // through OrderDetailActivity.this.
            double realMoney = XNumberUtils.d2d(2, response.deductInfo.getTotalDeduct());
            double returnMoney = XNumberUtils.d2d(2, response.deductInfo.integral);
            int isUseCheckCode = OrderDetailActivity.this.isUseCheckCode;
			//设置会员信息缓存
            PreferenceUtil.setObject("member", memberBean);
            // Without a member the payment screen gets null. Otherwise it gets a copy with id,
            // name, sex, grade, phone, card, staff and the two card settings from
            // getMemberShoppingCardSet.
            Bean_Member member = null;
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
            // Argument order matters to PayTypeListActivity: tag, amount, member, deduction total,
            // verification flag, order number, order id, the order's realMoney and the refund
            // amount.
            api.startActivitySerializable(activity, PayTypeListActivity.class, false,
                    tag, response.getPayAmount(), member,  realMoney, response.isVerification, response.getOrderNo(),
                    response.getOrderId(), OrderDetailActivity.this.realMoney, response.refundAmount);
        }

        /**
         * The request carries only the order id.
         */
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
