/*
 * Drives the checkout confirmation screen: it loads server-priced totals for the current cart or
 * for a custom-price order, shows them, and hands the order to a payment screen, a held-order
 * request or a credit-sale request. The cart path always runs ShopCartIndexTask and then
 * ShopCartConfirmTask, and the custom-price path ("Costom") runs OrderTOAddGOrderTask instead.
 * Almost every user action (member, coupon, discount, delivery, gift, plan or sale type) updates
 * shared fields such as memberId, couponIds, custonYHMoney, planId, pid, deliveryType, docType,
 * isDeduct and jifenDiKouMoney, and then re-sends one of those tasks, whose getRequest reads the
 * fields back. initView must run first because it reads the intent extras and the stored member
 * that onResume's loading relies on. The shopIsFinish flag keeps submission blocked while a cart
 * request is in flight.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.order.PendOrderSubmitBean;
import com.talvonia.tryshopping.entity.model.pay.MCardPayBean;
import com.talvonia.tryshopping.entity.model.pay.SCardPayBean;
import com.talvonia.tryshopping.entity.model.place.ProportionBean;
import com.talvonia.tryshopping.entity.model.place.StaffsBean;
import com.talvonia.tryshopping.entity.model.shopcart.Bean_ShopcartOrderGiftsItem;
import com.talvonia.tryshopping.entity.model.shopcart.EditPreferentiaItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.OrderconfirmPlans;
import com.talvonia.tryshopping.entity.model.stock.StockUpGoodsIdsBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.request.order.OrderToAddGOrderRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderAddRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartIndexRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartConfirmRequest;
import com.talvonia.tryshopping.entity.request.stock.NewConfirmOrderGoBuyRequest;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.order.OrderToAddGOrderResponse;
import com.talvonia.tryshopping.entity.response.order.PendOrderAddResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartIndexResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartConfirmResponse;
import com.talvonia.tryshopping.entity.response.stock.NewConfirmOrderGoBuyResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.DocTypeActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.coupon.CouponDetailActivity;
import com.talvonia.tryshopping.ui.manage.common.CommonTypeActivity;
import com.talvonia.tryshopping.ui.member.AddressManageActivity;
import com.talvonia.tryshopping.ui.shopcart.EditPreferentiaActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.EditInputFilterUtils;
import com.talvonia.tryshopping.util.KeyBoardUtils;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard1Activity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderGiftListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.SheZhangQiListActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchListActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchList_ItemDetailActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Member;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Bean_Data_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Response_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.BeanSheZhangQi;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_changeshopcartdaogou;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Bean_DataJson_checkType_2;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XCustomKeyboard;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that coupon rows can pass this activity as their click
 * listener, and SurfaceHolder.Callback with empty bodies.
 */
public class NewConfirmOrderActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
    TextView                           number;
    TextView                           money;
    TextView                           moneyTotal, yhMoney, dmoneys;
    View                               jifenLine;
    TextView                           makeAddress, makeMember, makePhone;
    LinearLayout                       memberInfo, memberCoupon, llDikou, llReduction, llGift, llPlans, llTakeExpiryDate, llHasDeduct, llItntegral,
            notMember;
    RelativeLayout                     linearMember;
    LinearLayout                       selectMember, llMdiscountMoney, llPreferential;
    TextView                           tvMdiscountMoney, tvDikou;
    EditText                           remark, etMsgcode;
    TextView                           memberName, memberPhone, ivGrade;
    ImageView                          memberSex;
    LinearLayout                       llAddressInfo;
    TextView                           tvSaleType, tvSend, tvTakeExpiryDate, tvTogift, distribution;

    TextView                           tvShishou, tvYunfei, tvTotalDeductMoney;
    Switch                             ivIntegral, mSwitchDJ;

    LinearLayout                       llSelectAddress;
    TextView                           tvPend, tvSubmit, tvNoAdress, tvAddressEdit;
    LinearLayout                       llCustomOrder;
    LinearLayout                       llStaffProportion;
    LinearLayout                       llCustomToplayout, llDeductToplayout;
    LinearLayout                       customInputMoney;
    ScrollView                         scrollView;
    ImageView                          more;
    TextView                           tvOrderplan, tvCustomPrice;
    LinearLayout                       llOrderDetail, layout_orderYH;
    TextView                           userName, tv_orderYHJEOrZK, tvPreferentialDescribe, tv_promotionPrice;
    XFixHeightListView                 listView_orderGift;
    private List<CouponBean>           couponList;
    private PopupWindow                pop;
    private String                     memPhone;
    private CountTimerUtil             timerUtil;
    private MemberItemBean             member;
    private String                     planId, itemId, specId;
    private String                     isDeduct;
    private String                     msgCode;
    /**
     * pid, memberId and consignee are sent with the confirm, pend and go-buy requests.
     * deliveryType starts as pickup and only changes through the delivery switch, a restored held
     * order or a sale-type change.
     */
    private String                     pid, memberId, consignee, deliveryType = "xcth"; //xcth=到店自提,shsm=送货上门
    private String                     Sphone;
    /**
     * A field-level CommonTypeBean that onClick's local CouponBean named cb hides inside that
     * method.
     */
    private CommonTypeBean             cb         = new CommonTypeBean();
    private TextView                   tv_couponMoney;
    private List<String>               couponIds;
    private InputFilter[]              filters;
    /**
     * Order-level discount amount kept as text. Every request parses it with Utils.Format2Money
     * and sends 0 when it is empty. It is set by the discount keyboard result and overwritten by
     * each confirm response with the server's discountMoney.
     */
    String                             custonYHMoney;
    /**
     * cMoney holds the payable amount from the last response, or the custom price once proving has
     * run. mCouponMoney is the coupon deduction shown on the selected coupon row. disMoney is the
     * server discount used in the payable-base formula and in the pend request.
     */
    private double                     cMoney, mCouponMoney, promotionMoney, disMoney, expressFee;
    /**
     * jifenDiKouMoney is the points deduction rounded to 2 places and is sent with every request.
     * maLing comes from the confirm response and is forwarded to the payment screen.
     */
    double                             totalShopCarMoney, jifenDiKouMoney, jifenTotal, maLing;
    private double                     thisDeductMoney, totalDeductMoney;
    private Handler                    handler    = new Handler();
    private String                     placeType; //placeType如果是Costom代表自定义
    /**
     * Promotion plans passed to the plan editor. The value read from the intent is replaced by
     * each confirm response, and it is null when the "plans" extra is absent.
     */
    private List<EditPreferentiaItemBean> orderPlans = new ArrayList<>();
    /**
     * Plan currently applied by the server. Its id is what the gift-list screen receives.
     */
    private OrderconfirmPlans          currentPlan = new OrderconfirmPlans();
    /**
     * Sale type code: "Retail", "Booking" or "CreditSale". It also controls the take-date row, the
     * credit-period row and whether delivery is allowed.
     */
    private String                     docType    = "Retail";
    /**
     * Inputs to the payable base used for the order discount: ySelMoney - (ySelPromotionMoney -
     * yCouponMoney - disMoney).
     */
    private double                     ySelMoney, ySelPromotionMoney, yCouponMoney;
    private PendOrderSubmitBean        pendbean;
    private MemberItemBean             pMember;
    /**
     * Member-card and stored-card payment data taken from each response and forwarded unchanged to
     * PayTypeActivity.
     */
    private MakeMember                 pSend;
    private MCardPayBean               mCardPayBean = new MCardPayBean();
    private SCardPayBean               sCardPayBean = new SCardPayBean();
    /**
     * Id of the held order being resumed. It is null for a new order and is sent with pend,
     * payment and go-buy calls.
     */
    private String                     pendId;
    /**
     * Promotion amount of the current plan, or 0 for gift/add-price plans, for no plans, or when
     * the plan is not evaluated.
     */
    double                             orderYouHuiMoney;
    private boolean isCoupon     = false;
    private boolean isItntegral  = false;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. 1002, 10010 and 10012
     * are also used as literals there, so a change to these values must be made in both places.
     */
    private final int MONEY        = 1002;
    private final int DISTRIBUTION = 1004;
    private final int INSTALL      = 1005;
    private final int BUY          = 1006;
    private final int DETAIL       = 10007;
    private final int MAKE         = 1008;
    private final int ORDER        = 1009;
    private final int ORDERDEATIAL = 10010;
    private final int GIFT         = 10012;
    private final int EDITPRE      = 10013;
    private final int SALETYPE     = 10014;
    private final int SELECT_GUIDE = 10015;

    /**
     * Discount mode returned by the discount keyboard: 3 means a direct amount, 2 means a discount
     * rate in tenths, and 4 means a target price. Any other value leaves custonYHMoney unchanged.
     */
    int selectType;
    /**
     * Verification setting from checkTypeForPay. When it is 1 and coupons are chosen,
     * isNeedCheckForYouHui becomes true and is forwarded to the payment screens.
     */
    public int couponVerification;

    /**
     * Listens for the member-picker result. The action strings are prefixed with the app name and
     * version code, so only broadcasts built the same way match.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_xiadan)) {
                MemberItemBean selectedMember = (MemberItemBean) intent.getSerializableExtra("0");
                // Persists the chosen member so that initView on a later launch picks it up ahead
                // of any intent extra.
                PreferenceUtil.setObject("member", selectedMember);
                memberId = selectedMember.getMemberId();
                SetMenberInfo(selectedMember);
                // Dropping the previous member's coupons makes getSelectCouponId send an empty
                // couponIds list on the next request, so no coupon carries over between members.
                couponList = new ArrayList<>();
                ivIntegral.setChecked(false);
                // Reloads by path: custom price, then a held order (re-applied through
                // pendInitView with the new member), then the normal cart load.
                if ("Costom".equals(placeType)) {
                    new OrderTOAddGOrderTask().send();
                } else if (pendbean != null) {
                    L.sdk("-------back  挂单");
                    pMember = selectedMember;
                    pendInitView();
                } else {
                    L.sdk("-------back  下单");
                    new ShopCartIndexTask(memberId).send();
                }
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_xiadan)) {
                // Clearing the stored member and relaunching the activity rebuilds the screen with
                // no member. A new task is started because this instance is finished first.
                PreferenceUtil.setObject("member", null);
                NewConfirmOrderActivity.this.finish();
                api.startActivityNewTaskSerializable(NewConfirmOrderActivity.class);
            }
        }
    };


    private double couponCode = 0.00;

    /**
     * Minimal entry point. A null placeType selects the cart path, and "Costom" selects the
     * custom-price path.
     */
    public static Intent createIntent(Context context, String placeType) {
        return new Intent(context, NewConfirmOrderActivity.class)
                .putExtra("placeType", placeType);
    }

    /**
     * Custom-price entry point. "price" is read by onResume for display, by proving into cMoney,
     * and by OrderTOAddGOrderTask as the request amount.
     */
    public static Intent createIntent(Context context, String placeType, String price, MemberItemBean member) {
        return new Intent(context, NewConfirmOrderActivity.class)
                .putExtra("placeType", placeType)
                .putExtra("price", price)
                .putExtra("member", member);
    }

    /**
     * Resumes a held order. initView stores these extras in pendbean, pMember, pSend and pStaffs,
     * and pendInitView reads "pendingOrderTotalPrice" as totalShopCarMoney.
     */
    public static Intent createIntent_pend(Context context, PendOrderSubmitBean pendbean, MakeMember msend, MemberItemBean member, List<StaffsBean> staffs, double pendingOrderTotalPrice, String pendId) {
        return new Intent(context, NewConfirmOrderActivity.class)
                .putExtra("pendbean", pendbean)
                .putExtra("send", msend)
                .putExtra("member", member)
                .putExtra("staffs", (Serializable) staffs)
                .putExtra("pendingOrderTotalPrice", pendingOrderTotalPrice)
                .putExtra("pendId", pendId);
    }

    /**
     * Cart entry point with a preselected member. A member stored in preferences still takes
     * priority in initView.
     */
    public static Intent createIntent_shopcart(Context context, String memberId, MemberItemBean member) {
        return new Intent(context, NewConfirmOrderActivity.class)
                .putExtra("memberId", memberId)
                .putExtra("member", member);
    }

    /**
     * Restores a held order into the screen and then asks the server to reprice it. Precondition:
     * pendbean is non-null, and member is non-null when pMember is set, which holds because
     * initView loads member from the same "member" extra or from the stored member.
     */
    private void pendInitView() {
        userId = pendbean.getUserId();
        userName.setText(pendbean.getUserName());

        // Marks the staff split as coming from the held order. A later staff-proportion result
        // sets this back to false.
        isProportionPend = true;
        // Both optional rows are hidden first, so only the branch that matches the held doc type
        // shows its own row.
        llTakeExpiryDate.setVisibility(View.GONE);
        ll_sheqi.setVisibility(View.GONE);
        isSheZhang = false;
        if ("Retail".equals(pendbean.getDocType())) {
            tvSaleType.setText("零售");
            docType = "Retail";
            apii.setCurrentShouYinOrderType(docType);
        } else if (pendbean.getDocType().equals("Booking")) {
            tvSaleType.setText("预售");
            docType = "Booking";
            llTakeExpiryDate.setVisibility(View.VISIBLE);
            tvTakeExpiryDate.setText(pendbean.getTakeExpiryDate());
            apii.setCurrentShouYinOrderType(docType);
        } else if (pendbean.getDocType().equals("CreditSale")) {
            tvSaleType.setText("赊销");
            docType = "CreditSale";
            isSheZhang = true;
            ll_sheqi.setVisibility(View.VISIBLE);
            // For credit sales, the held order's billing period in days replaces the period stored
            // in preferences.
            currentSheZhangQi = pendbean.getBillDay();
            tv_sheqi.setText(currentSheZhangQi+"天");
            apii.setCurrentShouYinOrderType(docType);
        }

        // Pickup is the default. It is switched to delivery only when the held order's
        // deliveryType is anything other than "xcth".
        apii.setCurrentZTPSType(TryShopping_API.ZT_type);
        if ("xcth".equals(pendbean.getDeliveryType())) {
            deliveryType = "xcth";
            llAddressInfo.setVisibility(View.GONE);
            mSwitchDJ.setChecked(false);
        } else {
            apii.setCurrentZTPSType(TryShopping_API.PS_type);
            mSwitchDJ.setChecked(true);
            deliveryType = "shsm";
            llAddressInfo.setVisibility(View.VISIBLE);
        }


        // A held order without a member id shows the "no member" row instead of member details.
        if (pMember != null && StringUtil.isNotEmpty(pMember.getMemberId())) {
            member.setUserName(pMember.getMemberName());
            PreferenceUtil.setObject("member", pMember);
            memberId = pMember.getMemberId();
            SetMenberInfo(pMember);
            memberName.setText(pMember.getMemberName());
        } else {
            memberInfo.setVisibility(View.GONE);
            notMember.setVisibility(View.VISIBLE);

        }
        // The held order's consignee overrides the one SetMenberInfo copied from the member
        // profile, including the phone used for delivery.
        if (pSend != null) {
            makeAddress.setText(pSend.getAddress());
            makeMember.setText(pSend.getConsignee());
            makePhone.setText(pSend.getPhone());
            member.setAddress(makeAddress.getText().toString());
            consignee = pSend.getConsignee();
            Sphone = pSend.getPhone();
            tvNoAdress.setVisibility(View.GONE);
            tvAddressEdit.setText("修改");
        }
        // Any isDeduct value other than "N" (including null) restores points deduction as on and
        // shows its row.
        if ("N".equals(pendbean.getIsDeduct())) {
            ivIntegral.setChecked(false);
            isDeduct = "N";
            llHasDeduct.setVisibility(View.GONE);
            jifenLine.setVisibility(View.GONE);
        } else {
            ivIntegral.setChecked(true);
            isDeduct = "Y";
            llHasDeduct.setVisibility(View.VISIBLE);
            jifenLine.setVisibility(View.VISIBLE);
        }
        remark.setText(pendbean.getRemark());
        // The total comes from the intent extra, and 0.0 is used when the extra is missing.
        totalShopCarMoney = getIntent().getDoubleExtra("pendingOrderTotalPrice", 0.0);
        // A zero discount leaves the label and custonYHMoney as they were.
        if (pendbean.getDiscountMoney() != 0.0) {
            custonYHMoney = Utils.MoneyFormat(pendbean.getDiscountMoney());
            tv_orderYHJEOrZK.setText("-￥" + custonYHMoney);
        }
        planId = pendbean.getPlanId();

        // Assigns pid from the held order and tests it in one step. A non-empty pid means a gift
        // was chosen, so the confirm request is sent with "first_gift".
        if (StringUtil.isNotEmpty(pid = pendbean.getPid())) {
            new ShopCartConfirmTask("first_gift").send();
        } else {
            new ShopCartConfirmTask("first").send();
        }
        if (StringUtil.isNotEmpty(pendbean.getMsgCode())) {
            etMsgcode.setText(pendbean.getMsgCode());
        }


    }


    /**
     * Wires receivers, the custom keyboard popup, the credit-sale dialog, the guide, the sale
     * type, the intent extras and the member, and sets up the delivery switch. It sends no price
     * request itself, because onResume does that.
     */
    @Override
    protected void initView() {
        super.initView();
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverConstant.NEWCONFIRM_ORDER);
        // Local receiver for NEWCONFIRM_ORDER. It re-runs the confirm request whenever another
        // screen broadcasts that action.
        AppBridge.registerLocalReceiver(refreshReceiver, filter);
        registerBroadcastReceiver();

        View view = api.getView(activity, R.layout.x_custom_keyboard_1);
        customKeybroadPop = api.createPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), true, true);
        // The interceptor never blocks a key and the result callback does nothing, so this popup
        // keyboard only forwards raw input.
        xCustomKeyboard = new XCustomKeyboard(view, new XCustomKeyboard.CustomKeyboardInterceptor() {
            @Override
            public boolean isIntercept(String newString, int mSelectType) {
                return false;
            }
        }, new XCustomKeyboard.CustomKeyboardCallBack() {
            @Override
            public void notifyResult(String content, int mFlage) {
            }
        });


        initSheZhangPop();

        userName.setText(LoginManager.getUserName());
        // The logged-in user is the default guide. userId may be replaced by a held order or by
        // the guide picker.
        userId = PreferenceUtil.getString("fid");

        int height = scrollView.getHeight();
        Utils.hideSoftInputMethod(etMsgcode, activity);
        etMsgcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scrolls past the deduct-related blocks plus 48dp so the SMS code field sits
                // above the custom keyboard that opens next.
                int height1 = llDeductToplayout.getHeight() + llCustomToplayout.getHeight();

                int height2 = llHasDeduct.getHeight();

                scrollView.scrollTo(0, height1 + llHasDeduct.getHeight() + api.dp2px(48.0F));


                // The field is only focusable while the keyboard is up. keyBoardOpt.disListener
                // turns focusability off again.
                etMsgcode.setFocusableInTouchMode(true);

                // Tells keyBoardOpt which field receives the digits. Only "etMsgcode" is acted on
                // by addNum, deleteNum and clear.
                mEditInput = "etMsgcode";

                KeyBoardUtils.initKeyboardPop(activity, keyBoardOpt);
                Utils.hideSoftInputMethod(etMsgcode, activity);

                KeyBoardUtils.showKeyboard(tvSubmit);
                etMsgcode.requestFocus();
            }
        });


        filters = new InputFilter[]{new EditInputFilterUtils()};

        // Applies the sale type remembered in apii. An unmatched value leaves docType at "Retail"
        // and the label as laid out.
        String currentShouYinOrderType = apii.getCurrentShouYinOrderType();

        if (currentShouYinOrderType.equals("Retail")) {
            tvSaleType.setText("零售");
            docType = "Retail";
        } else if (currentShouYinOrderType.equals("Booking")) {
            tvSaleType.setText("预售");
            docType = "Booking";
            llTakeExpiryDate.setVisibility(View.VISIBLE);
        } else if (currentShouYinOrderType.equals("CreditSale")) {
            tvSaleType.setText("赊销");
            docType = "CreditSale";
            isSheZhang = true;
            ll_sheqi.setVisibility(View.VISIBLE);
            // The credit period comes from the same preference key that the sale-type and period
            // results write.
            currentSheZhangQi = XSharePreferencesUtils.getInt("currentSheZhangQi");
            tv_sheqi.setText(currentSheZhangQi+"天");
        }

        handler.removeMessages(0);
        llAddressInfo.setVisibility(View.GONE);
        // Sixty-second countdown on the send button with one-second ticks. SendMessageTask starts
        // it after a code is sent.
        timerUtil = new CountTimerUtil(60000, 1000, tvSend);
        placeType = getIntent().getStringExtra("placeType");

        memberId = getIntent().getStringExtra("memberId");
        pendId = getIntent().getStringExtra("pendId");
        L.sdk("---pendId="+pendId);
        pendbean = (PendOrderSubmitBean) getIntent().getSerializableExtra("pendbean");
        pMember = (MemberItemBean) getIntent().getSerializableExtra("member");
        pSend = (MakeMember) getIntent().getSerializableExtra("send");
        pStaffs = (List<StaffsBean>) getIntent().getSerializableExtra("staffs");
        orderPlans = (List<EditPreferentiaItemBean>) getIntent().getSerializableExtra("plans");
        // A held order's coupon ids are kept as they are. isPendCoupon stops getSelectCouponId
        // from rebuilding them from couponList until the first confirm response clears the flag.
        if (pendbean != null) {
            couponIds = pendbean.getCouponIds();
            isPendCoupon = true;
            if (pStaffs != null) {
                staffsList = pStaffs;
            }
        }


        memberInfo.setVisibility(View.GONE);
        selectMember.setVisibility(View.VISIBLE);
        // The stored member wins over the intent extra when both are present. With neither, the
        // consignee fields are emptied.
        if (getIntent().getSerializableExtra("member") != null || PreferenceUtil.getObject("member") != null) {
            if (PreferenceUtil.getObject("member") != null) {
                member = (MemberItemBean) PreferenceUtil.getObject("member");
                memberId = member.getMemberId();
            } else if (getIntent().getSerializableExtra("member") != null) {
                member = (MemberItemBean) getIntent().getSerializableExtra("member");
                memberId = member.getMemberId();
            }
            SetMenberInfo(member);
            App.memberPhone = member.phone;
        } else {
            makeAddress.setText("");
            makePhone.setText("");
            makeMember.setText("");
        }

        // Turning delivery on is allowed only when the sale-type label is the Booking one and a
        // member is chosen. Otherwise the switch is turned back off, which fires this listener
        // again with false, and that nested call sends the reload. The return then stops a second
        // reload.
        mSwitchDJ.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                deliveryType = "xcth";
                llAddressInfo.setVisibility(View.GONE);
            } else {
                if (!tvSaleType.getText().toString().equals("预售")) {
                    toast("只有预售订单才支持配送");
                    deliveryType = "xcth";
                    llAddressInfo.setVisibility(View.GONE);
                    mSwitchDJ.setChecked(false);
                    return;
                }
                if (member == null) {
                    deliveryType = "xcth";
                    llAddressInfo.setVisibility(View.GONE);
                    mSwitchDJ.setChecked(false);
                    toast("请先选择会员");
                    return;
                }

                deliveryType = "shsm";
                llAddressInfo.setVisibility(View.VISIBLE);
            }
            // Any non-null placeType takes the custom-price path here, while most other branches
            // test for "Costom" exactly.
            if (placeType == null)
                new ShopCartIndexTask(memberId).send();
            else
                new OrderTOAddGOrderTask().send();
        });

        initPop();


        // The order-discount row is shown only when the user has the
        // "saleOrder:orderDiscount:guide" function.
        if (!Utils.funs("saleOrder:orderDiscount:guide")){
            layout_orderYH.setVisibility(View.GONE);//订单优惠
        }else{
            layout_orderYH.setVisibility(View.VISIBLE);//订单优惠
        }
    }

    /**
     * Each return to the screen first fetches the pay-verification setting and only then loads
     * prices. Because onResume follows every child screen, a load happens here as well as any load
     * started in onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        apii.checkTypeForPay(activity, new XResponseListener<Response_check_type>() {
            @Override
            public void succeed(Response_check_type response_check_type) {
                Bean_DataJson_checkType_2 verificationType = response_check_type.verificationType;
                // A missing verificationType keeps the previous couponVerification value, which
                // starts at 0.
                if (verificationType != null) {
                    couponVerification = verificationType.couponVerification;
                }

            /*调用ShopCartIndex接口,显示购物车商品信息*/
                if (placeType == null) {
                    if (pendbean != null) {
                        pendInitView();
                    } else {
                        new ShopCartIndexTask(memberId).send();
                    }
                } else {
                    // The custom-price layout hides holding and the cart detail, and shows the
                    // price passed in "price".
                    tvPend.setVisibility(View.GONE);
                    llCustomOrder.setVisibility(View.VISIBLE);
                    llOrderDetail.setVisibility(View.GONE);
                    tvCustomPrice.setText(getIntent().getStringExtra("price"));
                    new OrderTOAddGOrderTask().send();
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                // On failure no price load is sent, so totals stay as last shown until the next
                // resume.
                dismissLoading();
                toast(message);
            }
        });

    }

    /**
     * Builds the "more" drop-down with a close item and a scan shortcut that opens the scanner
     * with no argument.
     */
    private void initPop() {
        View view = LayoutInflater.from(activity).inflate(R.layout.order_detail_pop, null);
        view.findViewById(R.id.hide).setOnClickListener(v -> pop.dismiss());
        TextView tv_scanCode = (TextView) view.findViewById(R.id.tv_scanCode);
        {
            tv_scanCode.setVisibility(View.VISIBLE);
            Utils.setEnable(true,tv_scanCode);
            tv_scanCode.setOnClickListener(v -> {
                pop.dismiss();
                startActivity(ScanActivity_SingTask.createIntent(activity, null));
            });
        }

        pop = new PopupWindow();
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // PopupWindow needs a non-null background for outside touches to dismiss it on older
        // Android versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        pop.setFocusable(true);
    }

    @Override
    protected void initListener() {
        // Request code 10010 is ORDERDEATIAL, whose result reloads the cart from the server.
        llOrderDetail.setOnClickListener(v -> startActivityForResult(ShopCartActivity.createIntent(activity, member, memberId, "order"), 10010));

        // With no member, opens the member search tagged for order placement. The picked member
        // comes back through myBroadcastReceiver, not through onActivityResult.
        notMember.setOnClickListener(v -> api.startActivitySerializable(activity, MemberSearchListActivity.class, false, null, "TAG_Add_Old_XiaDan_XiaoShou"));
        selectMember.setOnClickListener(v -> api.startActivitySerializable(activity, MemberSearchList_ItemDetailActivity.class, false, member.memberId, null, "TAG_Add_Old_XiaDan_XiaoShou"));

        layout_orderYH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderYouhuiType();
            }
        });

        distribution.setOnClickListener(v -> startActivityForResult(CommonTypeActivity.createIntent(activity, "DeliveryType", distribution.getText().toString().trim()), DISTRIBUTION));
    }

    /**
     * Loads the company's discount types and, if there are any, opens the discount keyboard with
     * the current payable base. The result returns under request code 1002.
     */
    private void orderYouhuiType() {
        showLoad(false);
        apii.orderYouhuiType(activity, PreferenceUtil.getString("CompanyId"), new XResponseListener2<Response_hangyouhui_type>() {
            @Override
            public void succeed(Response_hangyouhui_type response_hangyouhui_type, Map<String, String> headers) {
                dismissLoading();
                List<Bean_Data_hangyouhui_type> data = response_hangyouhui_type.data;
                if (data != null && data.size() != 0){//跳转到输入框
                    // Worked example: ySelMoney 100, ySelPromotionMoney 20, yCouponMoney 5 and
                    // disMoney 3 give 100 - (20 - 5 - 3) = 88 as the base the keyboard discounts
                    // from.
                    double hasPayMoney = ySelMoney - (ySelPromotionMoney - yCouponMoney - disMoney);
                    api.startActivityForResultSerializable(activity, CustomKeyBoard1Activity.class, 1002,null, hasPayMoney, XJsonUtils.obj2String(data));
                }else{
                    toast("请联系管理员维护优惠类型");
                }
            }

            @Override
            public void failed(String errorCode, String message) {
                dismissLoading();
                toast(message);
            }
        });
    }

    /**
     * Dispatches taps on the screen's rows and buttons to pickers, the date dialog, holding and
     * submission.
     */
    public void onClick_total(View view) {

        switch (view.getId()) {
            case R.id.ll_saleType:
                startActivityForResult(DocTypeActivity.createIntent(activity, "OrderDocType", tvSaleType.getText().toString().trim()), SALETYPE);
                break;
            case R.id.ll_selectAddress:
                if (member == null) {
                    toast("请先选择会员");
                } else {
                    this.startActivityForResult(AddressManageActivity.createIntent(activity, member.getMemberId(), "selected"), MAKE);
                }
                break;
            case R.id.ll_togift:
                api.startActivityForResultSerializable(activity, OrderGiftListActivity.class, GIFT, currentPlan.getPlanId());
                break;
            case R.id.tv_send:
                new SendMessageTask().send();
                break;
            case R.id.ll_takeExpiryDate:
                // monthOfYear is zero-based, hence the increment. Months below 10 are zero-padded,
                // but the day is not, so month 3 and day 5 produce "…-03-5".
                AlertDialogUtil.showMinDay(activity, new Date(), (view1, year, monthOfYear, dayOfMonth) -> {
                    monthOfYear++;
                    if (monthOfYear < 10)
                        tvTakeExpiryDate.setText(year + "-0" + monthOfYear + "-" + dayOfMonth);
                    else
                        tvTakeExpiryDate.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                });
                break;
            case R.id.tv_edit:
                startActivityForResult(EditPreferentiaActivity.createIntent_orderConfirm(activity, orderPlans, memberId), EDITPRE);
                break;
            case R.id.ll_selectUser:
                api.startActivityForResultSerializable(activity, SelectGuideActivity.class, SELECT_GUIDE);
                break;
            case R.id.ll_sheqi_select:
                // Credit periods come from the last confirm response. With no response or no bill
                // list there is nothing to choose.
                if (shopCartConfirmResponse==null){
                    toast("没有相关的账期.");
                    return;
                }
                List<BeanSheZhangQi> billList = shopCartConfirmResponse.getBillList();
                if (billList==null || billList.size()==0){
                    toast("没有相关的账期.");
                    return;
                }
                api.startActivityForResultSerializable(activity, SheZhangQiListActivity.class, ActivityResultCode_SheZhangQiSelect, shopCartConfirmResponse);
                break;
            case R.id.tv_pend:
                // A held Booking order needs a take date, and a held credit sale needs a member,
                // before the confirm dialog is shown.
                if ("Booking".equals(docType) && !StringUtil.isNotEmpty(tvTakeExpiryDate.getText().toString())) {
                    Utils.VerifyNotEmptyAndShowToast(tvTakeExpiryDate);
                    return;
                }

                if (isSheZhang && member==null){
                    toast("当前销售类型为赊账，请先选择会员");
                    return;
                }

                Dialog dialog = AlertDialogUtil.showWithText(activity, "温馨提醒", "确认提交订单到挂单收银？");
                dialog.findViewById(R.id.ll_submit).setOnClickListener(v -> {
                    dialog.dismiss();
                    new PendAddTask().send();
                });
                break;
            case R.id.tv_submit: {
                // proving validates, then getSelectCouponId refreshes couponIds from the current
                // selection before any of them is sent.
                if (proving()) {
                    getSelectCouponId();

                    // A credit sale skips the payment screens. The dialog's confirm button sends
                    // NewConfirmOrderGoBuyTask directly.
                    if (isSheZhang){
                        pop_shezhang.show();
                    }else{
                        L.sdk("pendId="+pendId);
                        // A Booking order is blocked without a member only when the last confirm
                        // response set needMember to 1.
                        if (docType != null && docType.equalsIgnoreCase("Booking")
                                && needMember == 1 && memberId == null) {
                            toast("预售订单必须选择会员.");
                            return;
                        }

                        // The order discount is parsed from custonYHMoney, and 0 is used when it
                        // is empty.
                        double d;
                        if (StringUtil.isNotEmpty(custonYHMoney)) {
                            d = Utils.Format2Money(custonYHMoney);
                        }else{
                            d = 0;
                        }
                        if ("Costom".equals(placeType)) {
                            // Copies the member into the payment-list bean. member2 stays null for
                            // a walk-in sale, and the payment list receives null.
                            Bean_Member member2 = null;

                            if (member!=null){
                                member2 = new Bean_Member();
                                member2.id = member.memberId;
                                member2.userName = member.userName;
                                member2.grade = member.grade;
                                member2.sex = member.sex;
                                member2.gradeName = member.gradeName;
                                member2.phone = member.phone;
                                member2.idCardQrCode = member.idCardQrCode;
                                member2.addressId = member.addressId;
                                member2.address = member.address;
                                member2.cardNo = member.cardNo;
                                member2.staffId = member.staffId;
                                member2.staffName = member.staffName;
                                member2.shoppingcardCanUse = member.shoppingcardCanUse;
                                member2.exclusiveCompanyName = member.exclusiveCompanyName;
                            }
                            api.startActivitySerializable(activity, PayTypeListActivity.class, false,
                                    "TAG_Add_New_Quick_Pay", member2,
                                    tvCustomPrice.getText().toString(), deliveryType,
                                    d, remark.getText().toString(), XJsonUtils.obj2String(couponIds),
                                    etMsgcode.getText().toString(), consignee, Sphone, isDeduct, userId, userName.getText().toString(),
                                    jifenDiKouMoney,Utils.Format2Money(moneyTotal.getText().toString()),isNeedCheckForYouHui);
                        } else {
                            // The payment result comes back as BUY, whose handler calls OkFinish.
                            startActivityForResult(PayTypeActivity.createIntent(activity, member, "shouyin", null,
                                    placeType, deliveryType, d, remark.getText().toString(), couponIds,
                                    etMsgcode.getText().toString(), consignee, Sphone, tvCustomPrice.getText().toString(), tvDikou.getText().toString(),

                                    planId, itemId, specId, moneyTotal.getText().toString(), pid, mCardPayBean,Utils.Format2Money(moneyTotal.getText().toString()), docType,
                                    tvTakeExpiryDate.getText().toString(), sCardPayBean, isDeduct, pendId, userId, userName.getText().toString(),
                                    jifenDiKouMoney, jifenTotal, maLing,isNeedCheckForYouHui), BUY);
                        }
                    }
                    handler.removeMessages(0);
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-binds the custom keyboard to keyBoardOpt on every return. Any result other than
        // RESULT_OK is then ignored, including cancelled pickers.
        KeyBoardUtils.initKeyboardPop(activity, keyBoardOpt);
        L.sdk("--------------requestCode=" + requestCode + ",resultCode=" + resultCode);

        if(resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode) {
            case 1002: {
                String stringExtra = data.getStringExtra("0");
                L.sdk("---zhekouOrJinE="+stringExtra);
                selectType = data.getIntExtra("1", 0);
                // Type 3 takes the amount as entered.
                if (selectType == 3){
                    custonYHMoney = stringExtra;
                }else if (selectType == 2){
                    // Type 2 treats the input as tenths of the price kept: a base of 88 and input
                    // "8" keep 88 × 0.8 = 70.40, so the discount is "17.60".
                    double hasPayMoney = ySelMoney - (ySelPromotionMoney - yCouponMoney - disMoney);
                    custonYHMoney = String.format("%.2f", hasPayMoney - (Double.parseDouble(stringExtra) / 10 * hasPayMoney));
                }else if (selectType == 4){
                    // Type 4 treats the input as the price to charge: a base of 88 and input "80"
                    // give a discount of 8 at 2 decimals.
                    double hasPayMoney = ySelMoney - (ySelPromotionMoney - yCouponMoney - disMoney);
                    double serverMoney = Double.valueOf(stringExtra);
                    custonYHMoney = XNumberUtils.formatDouble(2, hasPayMoney - serverMoney);
                }


                tv_orderYHJEOrZK.setText("-￥"+custonYHMoney);
                // The new discount is applied by re-pricing on the server through the matching
                // path. Only "Costom" selects the custom-price request here.
                if ("Costom".equals(placeType)) {
                    new OrderTOAddGOrderTask().send();
                } else {
                    new ShopCartIndexTask(memberId).send();
                }

            }
            break;
            case ORDERDEATIAL:
                new ShopCartIndexTask(memberId).send();
                break;
            case 10011: {
                // Rebuilds staff commission shares from the saved "proportion" list. Entries with
                // a zero proportion are dropped, so each StaffsBean receives an id and a share.
                staffsList = new ArrayList<>();
                List<ProportionBean> list = Stream.of(StockUtil.getProList("proportion"))
                        .filter(bean1 -> bean1.getProportion() != 0.0 || bean1 == null)
                        .collect(Collectors.toList());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    staffsBean = new StaffsBean();
                    staffsList.add(staffsBean);
                    if (list.get(i).getProportion() != 0.0) {
                        staffsList.get(i).setStaffId(list.get(i).getStaffId());
                        staffsList.get(i).setProportion(list.get(i).getProportion());
                    }
                }
                // Joins the names of staff with a non-zero share using "、". An empty proportion
                // list shows the logged-in user's name instead.
                List<ProportionBean> proList = StockUtil.getProList("proportion");
                if (proList.size() != 0) {
                    String names = "";
                    for (int i = 0; i < proList.size(); i++) {
                        if (proList.get(i).getProportion() != 0.0) {
                            if (names.isEmpty()) {
                                names = proList.get(i).getStaffName();
                            } else {
                                names = names + "、" + proList.get(i).getStaffName();
                            }
                        }
                    }
                    userName.setText(names);
                } else {
                    userName.setText(LoginManager.getUserName());
                }
                isProportionPend = false;
            }
            break;
            case BUY:
                OkFinish();
                break;
            case MAKE: {
                // A returned address fills the consignee fields and the member's address. Without
                // one, the row offers adding an address.
                AddressManageBean addressBean = (AddressManageBean) data.getSerializableExtra("item");
                if (addressBean != null) {
                    makeMember.setText(addressBean.getName());
                    makePhone.setText(addressBean.getPhone());
                    makeAddress.setText(addressBean.getProvinceName() + addressBean.getCityName()
                            + addressBean.getRegionName() + addressBean.getAddress());
                    member.setAddress(makeAddress.getText().toString());
                    consignee = addressBean.getName();
                    Sphone = addressBean.getPhone();
                    tvNoAdress.setVisibility(View.GONE);
                    tvAddressEdit.setText("修改");
                } else {
                    tvNoAdress.setVisibility(View.VISIBLE);
                    tvAddressEdit.setText("添加");
                }
            }
            break;
            case 10012:
                // A new gift choice clears the previous gift selection ids before repricing with
                // "first_gift".
                this.itemId = null;
                this.specId = null;
                this.pid = null;
                new ShopCartConfirmTask("first_gift").send();
                break;
            case EDITPRE:
                // A newly chosen plan replaces planId and drops the old gift selection before
                // repricing with "first_edit".
                this.pid = null;
                this.itemId = null;
                this.specId = null;
                this.planId = data.getStringExtra("planId");
                new ShopCartConfirmTask("first_edit").send();
                break;
            case SALETYPE: {
                CommonTypeBean saleTypeBean = (CommonTypeBean) data.getSerializableExtra("item");
                tvSaleType.setText(saleTypeBean.getContent());
                // Stores the chosen code and resets both optional rows. Retail and CreditSale also
                // switch delivery off, because only Booking allows it.
                docType = saleTypeBean.getCode();
                apii.setCurrentShouYinOrderType(docType);
                llTakeExpiryDate.setVisibility(View.GONE);
                ll_sheqi.setVisibility(View.GONE);
                isSheZhang = false;
                if (docType.equals("Retail")) {
                    if (mSwitchDJ.isChecked()) {
                        toast("只有预售订单才支持配送");
                        deliveryType = "xcth";
                        llAddressInfo.setVisibility(View.GONE);
                        mSwitchDJ.setChecked(false);
                    }
                } else if (docType.equals("Booking")) {
                    llTakeExpiryDate.setVisibility(View.VISIBLE);
                } else if (docType.equals("CreditSale")) {
                    isSheZhang = true;
                    ll_sheqi.setVisibility(View.VISIBLE);
                    if (mSwitchDJ.isChecked()) {
                        toast("只有预售订单才支持配送");
                        deliveryType = "xcth";
                        llAddressInfo.setVisibility(View.GONE);
                        mSwitchDJ.setChecked(false);
                    }
                    // The credit period defaults to the first billing option of the last confirm
                    // response, or 0 days when there is none, and is saved for the next launch.
                    currentSheZhangQi = 0;
                    if (shopCartConfirmResponse != null) {
                        List<BeanSheZhangQi> billList = shopCartConfirmResponse.getBillList();
                        if (billList != null && billList.size() != 0) {
                            currentSheZhangQi = Integer.valueOf(billList.get(0).ckey);
                        }
                    }
                    tv_sheqi.setText(currentSheZhangQi+"天");
                    XSharePreferencesUtils.saveInt("currentSheZhangQi",currentSheZhangQi);
                }
            }
            break;
            case SELECT_GUIDE: {
                // Records the chosen guide locally and also reassigns the server-side cart to that
                // guide. Failure only shows a toast, and the local choice stays.
                userId = data.getStringExtra("id");
                userName.setText(data.getStringExtra("name"));
                showLoading();
                apii.changeShopcartDaoGou(activity, null, userId, new XResponseListener<Response_changeshopcartdaogou>() {
                    @Override
                    public void succeed(Response_changeshopcartdaogou response_changeshopcartdaogou) {
                        dismissLoading();
                    }

                    @Override
                    public void failed(int errorCode, String message) {
                        dismissLoading();
                        toast(message);
                    }
                });
            }
            break;
            case ActivityResultCode_SheZhangQiSelect:
               BeanSheZhangQi usingBean = (BeanSheZhangQi) data.getSerializableExtra("0");
                // The chosen period's ckey is parsed as a whole number of days and saved under the
                // same preference key initView reads.
                currentSheZhangQi = Integer.valueOf(usingBean.ckey);
                tv_sheqi.setText(currentSheZhangQi+"天");
                XSharePreferencesUtils.saveInt("currentSheZhangQi",currentSheZhangQi);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false with a toast at the first failing check: the cart still loading, a Booking
     * order without a take date, a credit sale without a member, delivery to a member with no
     * address, or a negative total.
     */
    public boolean proving() {

        // shopIsFinish is false while a cart task is in flight, which prevents paying against
        // stale totals. Custom-price orders skip this check.
        if (!shopIsFinish&&!"Costom".equals(placeType)) {
            toast("订单数据请求中，请稍候...");
            return false;
        }
        if (docType.equals("Booking") && !StringUtil.isNotEmpty(tvTakeExpiryDate)) {
            toast("预售提货单提货有效期不能为空");
            return false;
        }

        if (isSheZhang && member==null){
            toast("当前销售类型为赊账，请先选择会员");
            return false;
        }

        if (placeType != null && placeType.equals("Costom")) {
            // For custom orders the payable amount is reset to the price passed in at launch.
            cMoney = Utils.Format2Money(getIntent().getStringExtra("price"));
        }
        if (deliveryType.equals("shsm") && member != null) {
            if (!StringUtil.isNotEmpty(makeAddress.getText().toString())) {
                toast("会员收货地址不能为空");
                return false;
            }

        }


        if (Utils.Format2Money(moneyTotal.getText().toString()) < 0) {
            toast("金额不能小于0");
            return false;
        }
        return true;
    }

    /**
     * Unless held-order coupons are still pending, rebuilds couponIds from rows marked "Y" and
     * redraws the rows. With no coupons it leaves an empty list. Every request's getRequest calls
     * it.
     */
    public void getSelectCouponId() {

        if (!isPendCoupon) {
            this.couponIds = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(couponList)) {
                for (int i = 0; i < couponList.size(); i++) {
                    CouponBean bean = couponList.get(i);
                    if (bean.isSelect().equals("Y")) {
                        this.couponIds.add(bean.getCouponId());
                    }
                }
                orderCoupon(couponList);
            }
        }
    }

    /**
     * Toggles a coupon row by id: tapping a selected one clears it, and tapping another clears all
     * rows first, so at most one coupon is selected. Then it reprices.
     */
    @Override
    public void onClick(View v) {
        CouponBean cb = (CouponBean) v.getTag();
        if (CollectionUtil.isNotEmpty(couponList)) {
            for (int i = 0; i < couponList.size(); i++) {
                CouponBean bean = couponList.get(i);

                if (bean.getCouponId().equals(cb.getCouponId())) {
                    if (cb.isSelect().equals("Y")) {
                        bean.setIsSelect("N");
                    } else {
                        for (int j = 0; j < couponList.size(); j++) {
                            CouponBean couponBean = couponList.get(j);
                            couponBean.setIsSelect("N");
                        }

                        bean.setIsSelect("Y");
                    }
                }
            }
        }
        if (placeType == null)
            new ShopCartIndexTask(memberId).send();
        else
            new OrderTOAddGOrderTask().send();

    }

    /**
     * Redraws one row per coupon and sizes the container to 48dp per row. An empty or null list
     * clears the rows and lets the container wrap.
     */
    public void orderCoupon(List<CouponBean> couponList) {
        if (CollectionUtil.isNotEmpty(couponList)) {

            memberCoupon.removeAllViews();
            for (final CouponBean cb : couponList) {
                LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.order_coupon, null);
                ImageView img = (ImageView) layout.findViewById(R.id.iv_coupon);
                tv_couponMoney = (TextView) layout.findViewById(R.id.tv_couponMoney2);
                // Shows the server's total coupon deduction, not the coupon's own value, and only
                // on the selected row.
                tv_couponMoney.setText(String.format("-￥%s", Utils.MoneyFormat(mCouponMoney)));
                if (cb.isSelect().equals("Y")) {
                    for (int i = 0; i < couponList.size(); i++) {
                        img.setSelected(false);
                    }
                    img.setSelected(true);
                    tv_couponMoney.setVisibility(View.VISIBLE);
                } else {
                    img.setSelected(false);
                    tv_couponMoney.setVisibility(View.GONE);
                }
                layout.setTag(cb);
                layout.setOnClickListener(this);
                TextView tv_couponMoney = (TextView) layout.findViewById(R.id.tv_couponMoney);
                TextView tv_couponName = (TextView) layout.findViewById(R.id.tv_couponName);
                // Type 0 shows a cash value and any other type a discount rate. Type 2 hides the
                // value altogether.
                if (cb.getCouponType() == 0) {
                    tv_couponMoney.setText(String.format("￥%s", "" + cb.getPrice()));
                } else {
                    tv_couponMoney.setText(String.format("%s折", "" + cb.getDiscount()));
                }
                tv_couponName.setText(cb.getTitle());

                if (cb.getCouponType() == 2) {
                    tv_couponMoney.setVisibility(View.GONE);
                } else {
                    tv_couponMoney.setVisibility(View.VISIBLE);
                }
                LinearLayout ll_coupon = (LinearLayout) layout.findViewById(R.id.ll_coupon);
                TextView tv_details = (TextView) layout.findViewById(R.id.tv_details);

                tv_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CouponDetailActivity.createIntent(activity, cb.getCouponId()));
                    }
                });
                memberCoupon.addView(layout);
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(48.0F) * couponList.size());
            memberCoupon.setLayoutParams(param);
        } else {
            memberCoupon.removeAllViews();
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            memberCoupon.setLayoutParams(param2);

        }
    }

    /**
     * Makes mb the current member, falls back to the user name when no member name is set, and
     * copies the consignee fields. An empty consignee name offers adding an address.
     */
    private void SetMenberInfo(MemberItemBean mb) {

        notMember.setVisibility(View.GONE);
        memberInfo.setVisibility(View.VISIBLE);
        member = mb;
        member.setMemberName(StringUtil.isNotEmpty(mb.getMemberName()) ? mb.getMemberName() : mb.getUserName());
        member.setUserName(StringUtil.isNotEmpty(mb.getMemberName()) ? mb.getMemberName() : mb.getUserName());
        member.setAddress(mb.getConsigneeAddr());
        Sphone = mb.getConsigneePhone();
        memPhone = mb.getPhone();
        consignee = mb.getConsigneeName();
        memberName.setText(member.getMemberName());
        memberPhone.setText(mb.getPhone());
        ivGrade.setText(mb.getGradeName());
        Utils.setSexBg(mb.getSex(), memberSex);

        makeMember.setText(mb.getConsigneeName());
        makePhone.setText(mb.getConsigneePhone());
        makeAddress.setText(mb.getConsigneeAddr());
        if (!StringUtil.isNotEmpty(consignee)) {
            tvNoAdress.setVisibility(View.VISIBLE);
            tvAddressEdit.setText("添加");
        } else {
            tvNoAdress.setVisibility(View.GONE);
            tvAddressEdit.setText("修改");


        }

        // Clears any SMS code typed for the previous member.
        etMsgcode.setText("");
    }

    /**
     * Shows the reward row for give-type plans. Codes other than "GiveCoupon" and "GiveIntegral"
     * leave the rows untouched.
     */
    private void swithGiveType(String giveType, int memberIntegral, CouponBean coupon) {
        switch (giveType) {
            case "GiveCoupon":
                llReduction.setVisibility(View.VISIBLE);
                llGift.setVisibility(View.GONE);
                tvOrderplan.setText("赠优惠券");
                if (coupon.getCouponType() == 0) {
                    tv_promotionPrice.setText(String.format("面额￥%s", Utils.MoneyFormat(coupon.getPrice())));
                } else {
                    tv_promotionPrice.setText(String.format("%s折", "" + coupon.getDiscount()));
                }
                break;
            case "GiveIntegral":
                llReduction.setVisibility(View.VISIBLE);
                llGift.setVisibility(View.GONE);
                tvOrderplan.setText("赠积分");
                tv_promotionPrice.setText(memberIntegral + "");
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Lists the goods for the go-buy request: cart order lines when placeType is null, stock lines
     * otherwise. currentPrice is parsed from text.
     */
    private List<StockUpGoodsIdsBean> getGoodsIds() {
        List<GoodsBean> list = placeType == null ? StockUtil.getOrderList() : StockUtil.getStockList();
        List<StockUpGoodsIdsBean> b = new ArrayList<>();
        for (GoodsBean l :
                list) {
            b.add(new StockUpGoodsIdsBean(l.getItemId(), l.getSpecId(), Double.valueOf(l.getCurrentPrice()), l.getCurrentTotal()));
        }
        return b;
    }

    /**
     * Cancels the countdown, unregisters both receivers, dismisses the credit dialog, drops
     * pending handler messages and clears the saved staff proportions, so they do not leak into
     * the next order.
     */
    @Override
    protected void onDestroy() {
        if (timerUtil != null)
            timerUtil.cancel();
        unregisterReceiver();
        super.onDestroy();
        if (pop_shezhang.isShowing())
        pop_shezhang.dismiss();
        handler.removeCallbacksAndMessages(null);
        StockUtil.clearProportion("proportion");//清除人员信息
        AppBridge.unregisterLocalReceiver(refreshReceiver);
    }

    public void OnClick_More() {
        //固定位置展示
        pop.showAsDropDown(more, -100, 5);
    }

    public void OnClick_return() {
        finish();
    }


    private RefreshReceiver refreshReceiver ;

    /**
     * Registers one receiver for both the member-chosen and no-member actions.
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_xiadan,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_xiadan);


    }





    //取消注册广播
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    protected int getContentView() {
        return R.layout.a_activity_new_confirm_order;
    }

    /**
     * First step of the cart path: it refreshes the server cart for memberId2, and on success
     * chains into ShopCartConfirmTask("first"). Its own response body is not used.
     */
    private class ShopCartIndexTask extends AsyncHttpTask<ShopCartIndexResponse> {

        private String memberId2;

        public ShopCartIndexTask(String memberId) {
            memberId2 = memberId;
        }

        @Override
        public void onFinish() {
            // Marks the cart load finished so that proving allows submission.
            shopIsFinish = true;
            super.onFinish();
        }

        @Override
        public void onStart() {
            shopIsFinish = false;
            showLoading();
        }

        @Override
        public void onNormal(ShopCartIndexResponse dto) {
            if (isFinishing()) {
                return;
            }

            new ShopCartConfirmTask("first").send();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShopCartIndexRequest(memberId2);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            super.onError(errorCode, errorMsg);
            // On error the chain stops here and only the loader is closed.
            dismissLoading();
        }
    }



    private int[]               location = new int[2];
    /**
     * 购物车确认信息
     */
    private class ShopCartConfirmTask extends AsyncHttpTask<ShopCartConfirmResponse> {

        private String type;

        public ShopCartConfirmTask(String type) {
            this.type = type;
        }

        @Override
        public void onFinish() {
            // Closes the loader opened by this task or by ShopCartIndexTask.
            shopIsFinish = true;

            dismissLoading();
        }

        @Override
        public void onStart() {
            shopIsFinish = false;
            showLoading();
        }

        @Override
        public void onNormal(ShopCartConfirmResponse dto) {
            if (isFinishing()) {
                return;
            }

            // needMember and maLing are kept for submission: needMember 1 forces a member on
            // Booking orders, and maLing is forwarded to payment.
            needMember = dto.needMember;
            maLing = dto.maLing;
            L.sdk("!!!----------------maLing="+maLing);
            number.setText(dto.getTotalQty() + "");

            double ySelRealMoney = dto.getySelRealMoney();

            money.setText(Utils.MoneyFormat(dto.getShopCartMoney()));
            totalShopCarMoney = dto.getShopCartMoney();

            moneyTotal.setText(Utils.MoneyFormat(ySelRealMoney));
            yhMoney.setText(Utils.MoneyFormat(ySelRealMoney));
            cMoney = ySelRealMoney;
            promotionMoney = dto.getTotalPromotionMoney();
            disMoney = dto.getDiscountMoney();
            ySelMoney = dto.getySelMoney();
            ySelPromotionMoney = dto.getySelPromotionMoney();
            yCouponMoney = dto.getCouponMoney();

            // Worked example: a real amount of 90, already-deducted points worth 5 and an express
            // fee of 10 give thisDeductMoney = 90 + 5 - 10 = 85.
            thisDeductMoney = ySelRealMoney + dto.getDeductInfo().getHasDeduct() - dto.getExpressFee();

            totalDeductMoney = dto.getDeductInfo().getTotalDeduct();

            double v = dto.getDiscountMoney();
            // Replaces the user's discount text with the server's value in raw double form, so 5
            // becomes "5.0".
            custonYHMoney = v + "";
            tv_orderYHJEOrZK.setText("-￥"+custonYHMoney);

            mCardPayBean = dto.getMcardPay();
            sCardPayBean = dto.getScardPay();


            // Kept for the credit-period picker and the sale-type default period.
            shopCartConfirmResponse = dto;
            // A take date the user already picked is kept, and only an empty field takes the
            // server's date.
            if (!StringUtil.isNotEmpty(tvTakeExpiryDate)){
                tvTakeExpiryDate.setText(dto.getTakeExpiryDate());
            }

            // Coupons, points and freight are refreshed only for a member with an id. Otherwise
            // they keep their earlier values.
            if (member != null && StringUtil.isNotEmpty(member.getMemberId())) {
                mCouponMoney = dto.getCouponMoney();
                // When coupons were requested and the server returned some, a held order takes the
                // server's list. Otherwise the local selection is redrawn, and verification is
                // needed only when couponVerification is 1.
                if (CollectionUtil.isNotEmpty(couponIds) && CollectionUtil.isNotEmpty(dto.getCoupons())) {
                    if (isPendCoupon) {
                        couponList = dto.getCoupons();
                        orderCoupon(couponList);
                    }
                    if (CollectionUtil.isNotEmpty(couponList)) {
                        orderCoupon(couponList);
                        memberCoupon.setVisibility(View.VISIBLE);
                    }
                    if (couponVerification == 1){
                        isNeedCheckForYouHui = true;
                    }else{
                        isNeedCheckForYouHui = false;
                    }
                } else {
                    // With no coupons requested, the server's offer replaces the list and the row
                    // is hidden when it is empty.
                    couponList = dto.getCoupons();
                    if (CollectionUtil.isNotEmpty(couponList)) {
                        orderCoupon(couponList);
                        memberCoupon.setVisibility(View.VISIBLE);
                    } else {
                        memberCoupon.setVisibility(View.GONE);
                    }
                    isNeedCheckForYouHui = false;
                }


                // The deduction sent on the next request is the server's total deduction rounded
                // to 2 places.
                jifenDiKouMoney = XNumberUtils.d2d(2, dto.getDeductInfo().getTotalDeduct());
                jifenTotal = XNumberUtils.d2d(2, dto.getDeductInfo().integral);
                llItntegral.setVisibility(View.GONE);
                tvTotalDeductMoney.setText(dto.getDeductInfo().getTotalDeduct() + "");
                if ("Y".equals(dto.getDeductInfo().getIsSelect())) {
                    isItntegral = true;
                } else {
                    isItntegral = false;
                }
                tvYunfei.setText(String.format("￥%s", Utils.MoneyFormat(dto.getExpressFee())));
            }
            // Any non-zero promotion shows the deduction row and changes the total's label.
            if (promotionMoney != 0) {
                llDikou.setVisibility(View.VISIBLE);
                tvDikou.setText(Utils.MoneyFormat(promotionMoney));
                tvShishou.setText("实付款 ￥");
            } else {
                llDikou.setVisibility(View.GONE);

                tvShishou.setText("金额 ￥");
            }

            orderPlans = dto.getOrderPlans();
            currentPlan = dto.getCurrentPlan();
            // Every type passed in this file is one of these three, so plans are redrawn after
            // each confirm response.
            if (type.equals("first") || type.equals("first_gift") || type.equals("first_edit")) {
                if (CollectionUtil.isNotEmpty(dto.getOrderPlans())) {
                    llPlans.setVisibility(View.VISIBLE);
                    llPreferential.setVisibility(View.VISIBLE);
                    final OrderconfirmPlans item = dto.getCurrentPlan();
                    L.sdk("+++++++++item.getSptype()=" + item.getSptype());
                    planId = item.getPlanId();
                    tvPreferentialDescribe.setText(item.getPlanTitle());
                    // Gift and add-price plans show the gift row only when the plan is available.
                    // The button text depends on whether gifts are already chosen.
                    if ("orderGive".equals(item.getSptype()) || "orderAddPrice".equals(item.getSptype())) {
                        llReduction.setVisibility(View.GONE);
                        if (item.getIsAvailable().equals("Y"))
                            llGift.setVisibility(View.VISIBLE);
                        else
                            llGift.setVisibility(View.GONE);
                        if (item.items == null || item.items.size() == 0) {
                            listView_orderGift.setVisibility(View.GONE);
                            switch (item.getSptype()) {
                                case "orderGive":
                                    tvTogift.setText("领赠品");
                                    break;
                                case "orderAddPrice":
                                    tvTogift.setText("去换购");
                                    break;
                            }
                        } else {
                            switch (item.getSptype()) {
                                case "orderGive":
                                    tvTogift.setText("重领赠品");
                                    break;
                                case "orderAddPrice":
                                    tvTogift.setText("重新换购");
                                    break;
                            }
                            listView_orderGift.setVisibility(View.VISIBLE);
                            listView_orderGift.setDividerHeight(0);
                            // Lists the chosen gifts with name, spec, quantity, price and image,
                            // and ignores clicks on them.
                            X1Adapter_ListView<Bean_ShopcartOrderGiftsItem> orderGiftAdapter = new X1Adapter_ListView<Bean_ShopcartOrderGiftsItem>(R.layout.d_listview_item_order_gift_item
                                    , item.items, null, new X1BaseListener<Bean_ShopcartOrderGiftsItem>() {

                                @Override
                                public void viewHolder(X1BaseViewHolder holder, int position) {
                                    Bean_ShopcartOrderGiftsItem bean = item.items.get(position);
                                    holder.setTextView(R.id.tv_productTypeName, bean.spTypeName);
                                    holder.setTextView(R.id.tv_giftname, bean.itemName);
                                    holder.setTextView(R.id.tv_giftspec, bean.specName);
                                    holder.setTextView(R.id.tv_giftcount, XNumberUtils.formatDoubleX2(bean.quantity));
                                    holder.setTextView(R.id.tv_giftprice, XNumberUtils.formatDouble(2, bean.dealPrice));

                                    XGlideUtils.loadImage(activity, bean.imageUrl, holder.getImageView(R.id.iv_giftheadImg), R.mipmap.default_square, R.mipmap.default_square);
                                }

                                @Override
                                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                                }

                                @Override
                                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                                }
                            });
                            listView_orderGift.setAdapter(orderGiftAdapter);

                        }

                        if (item.getSptype().equals("orderGive")) {
                            swithGiveType(item.getGiveTypeCode(), dto.getCurrentPlan().getMemberIntegral(), dto.getCurrentPlan().getCoupon());
                        }
                        // Gift-type plans contribute no order promotion amount.
                        orderYouHuiMoney = 0.0;
                    } else {
                        // "without" hides both rows. Any other plan type is shown as an order
                        // discount equal to its promotion price.
                        if ("without".equals(item.sptype)) {
                            llReduction.setVisibility(View.GONE);
                            llGift.setVisibility(View.GONE);
                        } else {
                            llReduction.setVisibility(View.VISIBLE);
                            llGift.setVisibility(View.GONE);
                            tv_promotionPrice.setText(String.format("-￥%s", Utils.MoneyFormat(item.getPromotionPrice())));
                            tvOrderplan.setText("订单优惠");
                            orderYouHuiMoney = item.getPromotionPrice();
                        }
                    }
                } else {
                    orderYouHuiMoney = 0.0;
                    llPlans.setVisibility(View.GONE);
                }
            } else {
                orderYouHuiMoney = 0.0;
            }

            // After the first response the held-order coupons have been loaded, so later
            // selections rebuild couponIds from couponList.
            isPendCoupon = false;
        }

        @Override
        protected BaseRequest getRequest() {
            // Refreshing couponIds here makes the request reflect the latest coupon taps.
            getSelectCouponId();
            double d;
            if (StringUtil.isNotEmpty(custonYHMoney)) {

                d = Utils.Format2Money(custonYHMoney);
            }else{
                d = 0;
            }
            return new ShopCartConfirmRequest(planId, itemId, specId, pid, memberId,
                    d, couponIds, deliveryType, isDeduct, jifenDiKouMoney, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }


    }

    /**
     * Saves the current order as a held order. On success it resets the sale type, clears the
     * local order and returns to the main screen.
     */
    private class PendAddTask extends AsyncHttpTask<PendOrderAddResponse> {

        public PendAddTask() {
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(PendOrderAddResponse dto) {
            if (isFinishing()) {
                return;
            }
            apii.resetDefaultShouYinOrderType();
            StockUtil.clearOrder();
            api.startActivitySerializable(activity, App.getMainClass(), true);
        }

        @Override
        protected BaseRequest getRequest() {

            getSelectCouponId();

            // Sends the server discount disMoney, not the user's custonYHMoney, together with the
            // consignee fields as shown, the staff split and the credit period.
            return new PendOrderAddRequest(pendId, docType, memberId, deliveryType, tvTakeExpiryDate.getText().toString(),
                    disMoney, makeMember.getText().toString(), makePhone.getText().toString(), makeAddress.getText().toString(),
                    remark.getText().toString(), isDeduct, couponIds, planId, pid, staffsList, userId, userName.getText().toString()
                    ,etMsgcode.getText().toString(),
                    jifenDiKouMoney, currentSheZhangQi);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }


    }

    /**
     * Loads a member's details and rebuilds member and the consignee fields from them. It uses the
     * user name only, unlike SetMenberInfo.
     */
    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {

        private String memberId;

        public MemberDetailTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(MemberDetailResponse dto) {
            if (isFinishing()) {
                return;
            }
            notMember.setVisibility(View.GONE);
            memberInfo.setVisibility(View.VISIBLE);
            member = new MemberItemBean();
            member.setMemberId(dto.getMemberId());
            member.setUserName(dto.getUserName());
            member.setAddress(dto.getConsigneeAddr());
            Sphone = dto.getConsigneePhone();
            memPhone = dto.getPhone();
            consignee = dto.getConsigneeName();
            memberName.setText(dto.getUserName());
            memberPhone.setText(dto.getPhone());
            ivGrade.setText(dto.getGradeName());
            Utils.setSexBg(dto.getSex(), memberSex);

            makeMember.setText(dto.getConsigneeName());
            makePhone.setText(dto.getConsigneePhone());
            makeAddress.setText(dto.getConsigneeAddr());
        }

        @Override
        protected BaseRequest getRequest() {
            return new MemberDetailRequest("memberId", memberId,
                    null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Places a credit-sale order directly. On success it clears the display cart, notifies the
     * member centre through a local broadcast and opens the order list.
     */
    public class NewConfirmOrderGoBuyTask extends AsyncHttpTask<NewConfirmOrderGoBuyResponse> {

        public NewConfirmOrderGoBuyTask() {
        }

        @Override
        public void onStart() {
            showLoading("订单数据生成中...");
        }

        /**
         * Empty, so the loader stays visible on success until the activity is left. Errors close
         * it in onError.
         */
        @Override
        public void onFinish() {
        }

        @Override
        public void onNormal(NewConfirmOrderGoBuyResponse dto) {
            super.onNormal(dto);
            if (isFinishing()) {
                return;
            }
            StockUtil.clearDisplay(null);
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));
            api.startActivitySerializable(activity, OrderListActivity.class, true);
        }

        @Override
        protected BaseRequest getRequest() {
            double d;
            if (StringUtil.isNotEmpty(custonYHMoney)) {
                d = Utils.Format2Money(custonYHMoney);
            }else{
                d = 0;
            }
            // Requires a non-null member, which proving guarantees for credit sales. The amount is
            // the total shown, parsed from its label.
            return new NewConfirmOrderGoBuyRequest(member.getMemberId(), member.getUserName(), deliveryType, 0.0
                    , d, member.getAddress(),
                    remark.getText().toString(), couponIds, etMsgcode.getText().toString(), consignee,
                    Sphone, getGoodsIds(), staffsList, planId, Utils.Format2Money(moneyTotal.getText().toString()), pid,
                    docType, null, isDeduct, pendId, userId, userName.getText().toString(), jifenDiKouMoney, null, null, null, currentSheZhangQi,
                    null, null, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            super.onError(errorCode, errorMsg);
            dismissLoading();
        }
    }

    /**
     * Re-prices the cart with "first" when NEWCONFIRM_ORDER is broadcast locally.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ReceiverConstant.NEWCONFIRM_ORDER)) {
                new ShopCartConfirmTask("first").send();
            }
        }
    }

    /**
     * Prices a custom-amount order. The server's payable amount becomes the total, and coupons,
     * points and freight are refreshed only when a member is set.
     */
    private class OrderTOAddGOrderTask extends AsyncHttpTask<OrderToAddGOrderResponse> {

        public OrderTOAddGOrderTask() {
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(OrderToAddGOrderResponse dto) {
            if (isFinishing()) {
                return;
            }
            double money = dto.getPayAmount();
            moneyTotal.setText(Utils.MoneyFormat(money));
            yhMoney.setText(Utils.MoneyFormat(money));
            cMoney = money;
            totalShopCarMoney = money;
            promotionMoney = dto.getPromotionMoney();


            disMoney = dto.getDiscountMoney();


            mCardPayBean = dto.getMcardPay();
            sCardPayBean = dto.getScardPay();

            if (member != null) {
                mCouponMoney = dto.getCouponMoney();
                // Unlike the cart path, chosen coupons keep the local list, and the server's
                // coupon offer is taken only when none are chosen.
                if (CollectionUtil.isNotEmpty(couponIds)) {
                    if (CollectionUtil.isNotEmpty(couponList)) {
                        orderCoupon(couponList);

                        memberCoupon.setVisibility(View.VISIBLE);
                    }
                    if (couponVerification == 1){
                        isNeedCheckForYouHui = true;
                    }else{
                        isNeedCheckForYouHui = false;
                    }
                } else {
                    couponList = dto.getCoupons();
                    if (CollectionUtil.isNotEmpty(couponList)) {
                        orderCoupon(couponList);
                        memberCoupon.setVisibility(View.VISIBLE);
                    } else {
                        memberCoupon.setVisibility(View.GONE);
                    }
                    isNeedCheckForYouHui = false;
                }
                thisDeductMoney = money + dto.getDeductInfo().getHasDeduct() - dto.getExpressFee();
                totalDeductMoney = dto.getDeductInfo().getTotalDeduct();

                // The discount text is replaced by the server's value only when a member is set.
                custonYHMoney = dto.getDiscountMoney() + "";
                tv_orderYHJEOrZK.setText("-￥"+custonYHMoney);

                jifenDiKouMoney = XNumberUtils.d2d(2, dto.getDeductInfo().getTotalDeduct());
                jifenTotal = XNumberUtils.d2d(2, dto.getDeductInfo().integral);
                llItntegral.setVisibility(View.GONE);
                tvTotalDeductMoney.setText(dto.getDeductInfo().getTotalDeduct() + "");
                if ("Y".equals(dto.getDeductInfo().getIsSelect())) {
                    isItntegral = true;
                } else {
                    isItntegral = false;
                }
                tvYunfei.setText(String.format("￥%s", Utils.MoneyFormat(dto.getExpressFee())));
            }
            if (promotionMoney != 0) {
                llDikou.setVisibility(View.VISIBLE);
                tvDikou.setText(Utils.MoneyFormat(promotionMoney));

                tvShishou.setText("实付款 ￥");
            } else {
                llDikou.setVisibility(View.GONE);

                tvShishou.setText("金额 ￥");
            }
        }

        @Override
        protected BaseRequest getRequest() {
            getSelectCouponId();
            double d ;
            if (StringUtil.isNotEmpty(custonYHMoney)) {
                d = Utils.Format2Money(custonYHMoney);
            }else{
                d = 0;
            }
            // The amount priced is always the launch "price" extra, parsed as money.
            return new OrderToAddGOrderRequest(Utils.Format2Money(getIntent().getStringExtra("price")), memberId, deliveryType,
                    d, isDeduct, couponIds, jifenDiKouMoney, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }


    }

    /**
     * Sends an SMS verification code of type "C" to the member's phone. It requires a member, and
     * success starts the 60-second resend countdown.
     */
    public class SendMessageTask extends AsyncHttpTask<SendMessageResponse> {

        public SendMessageTask() {
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(SendMessageResponse dto) {
            timerUtil.start();
            toast(dto.getResultString());
            Log.e("memPhone", "" + memPhone);
        }

        @Override
        protected BaseRequest getRequest() {
            return new SendMessageRequest(memPhone, "C", member.memberId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }


    }

    XCustomKeyboard xCustomKeyboard;
    private String mEditInput;
    PopupWindow customKeybroadPop;
    /**
     * Credit period in days, sent with the pend and go-buy requests.
     */
    int currentSheZhangQi;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }



    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Routes custom-keyboard keys to the field named by mEditInput. Only the SMS code field is
     * handled.
     */
    private KeyBoardUtils.keyBoardOpt keyBoardOpt = new KeyBoardUtils.keyBoardOpt() {

        @Override
        public void addNum(String add) { // 输入数字
            if ("etMsgcode".equals(mEditInput)) {
                // Appends the digit and moves the cursor to the end, so the next digit also lands
                // last.
                String inputNum = etMsgcode.getText().toString() + add;
                etMsgcode.setText(inputNum);
                etMsgcode.setSelection(inputNum.length());
            }
        }

        @Override
        public void chageKeyboard() { // 系统键盘和自定义键盘切换
            if ("etMsgcode".equals(mEditInput)) {
                // Switches to the system keyboard for the code field and closes the custom one.
                Utils.showSoftInputMethod(etMsgcode, activity);
            }
            KeyBoardUtils.disMissKeyboard();
        }

        @Override
        public void deleteNum() { // 删除数字
            if ("etMsgcode".equals(mEditInput)) {
                String inputNum = etMsgcode.getText().toString();
                // Removes the last character, and does nothing on an empty field.
                if (inputNum.length() != 0) {
                    inputNum = inputNum.substring(0, inputNum.length() - 1);
                    etMsgcode.setText(inputNum);
                    etMsgcode.setSelection(inputNum.length());
                }

            }
        }

        @Override
        public void submit() { // 确定按钮
            KeyBoardUtils.disMissKeyboard();
        }

        @Override
        public void disListener() {
            // When the keyboard closes, custom orders are repriced, then the code field stops
            // being focusable until it is tapped again.
            if ("Costom".equals(placeType)) {
                new OrderTOAddGOrderTask().send();
            } else if ("tvHasDeductMoney".equals(mEditInput)) {
                new ShopCartIndexTask(memberId).send();
            }
            etMsgcode.setFocusableInTouchMode(false);
        }

        /**
         *  清除输入文本
         */
        @Override
        public void clear() {
            if ("etMsgcode".equals(mEditInput)) {
                etMsgcode.setText("");
            }
        }
    };

    /**
     * Guide id sent with the pend, payment and go-buy requests.
     */
    private String userId;

    /**
     * 赊销开始
     */
    AlertDialog pop_shezhang;
    /**
     * Confirmation for credit sales: the positive button places the order through
     * NewConfirmOrderGoBuyTask, and the negative one closes the dialog.
     */
    private void initSheZhangPop() {
        pop_shezhang = api.createAlertDialog(activity, "确认提交赊销订单?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        new NewConfirmOrderGoBuyTask().send();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        pop_shezhang.dismiss();
                        break;
                }
            }
        });
    }
    /**
     * True only while the sale type is CreditSale. It routes submission to the credit dialog and
     * requires a member.
     */
    boolean isSheZhang;
    private final int ActivityResultCode_SheZhangQiSelect = 789;//选择赊账期限
    TextView tv_sheqi;
    private StaffsBean staffsBean;
    /**
     * Staff commission shares sent with the pend and go-buy requests. A held order's list or a
     * staff-proportion result replaces it.
     */
    private List<StaffsBean> staffsList = new ArrayList<>();
    private List<StaffsBean> pStaffs;
    LinearLayout ll_sheqi;
    ShopCartConfirmResponse shopCartConfirmResponse;
    /**
     * 赊销结束
     */

    int needMember;

    private boolean isPendCoupon = false;
    /**
     * Forwarded to the payment screens. It is true only when coupons are chosen and
     * couponVerification is 1.
     */
    boolean isNeedCheckForYouHui;
    private ProportionBean proportionBean = new ProportionBean();


    /**
     * False from the start of a cart request until its finish callback. proving blocks submission
     * while it is false.
     */
    private boolean shopIsFinish = false;

    private boolean isMyKeyboard = true;
    /**
     * True while the staff split comes from a restored held order, false after a staff-proportion
     * result.
     */
    private boolean isProportionPend = false;

}
