/*
 * Runs order confirmation: initView loads the cart lines, whose price sum becomes cMoney, and
 * shows them in a fragment. Picking a member by list, new-member form, scan or detail screen loads
 * that member's address and coupons. Discount, deposit, delivery and install choices return
 * through onActivityResult from a shared picker. Amount changes funnel into OntMoney, which
 * derives the shown totals from cMoney, the selected coupons, the discount field and the deposit
 * field. Submit checks state with proving, gathers the selected coupon ids, sends the order and
 * opens payment, whose OK result goes to OkFinish.
 */
package com.talvonia.tryshopping.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.ConfirmOrderItemBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.request.place.ConfirmOrderGoBuyRequest;
import com.talvonia.tryshopping.entity.request.place.ConfirmOrderRequest;
import com.talvonia.tryshopping.entity.request.place.OrderCouponRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.place.ConfirmOrderGoBuyResponse;
import com.talvonia.tryshopping.entity.response.place.ConfirmOrderResponse;
import com.talvonia.tryshopping.entity.response.place.OrderCouponResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.coupon.CouponDetailActivity;
import com.talvonia.tryshopping.ui.manage.common.CommonMemberListActivity;
import com.talvonia.tryshopping.ui.manage.common.CommonTypeActivity;
import com.talvonia.tryshopping.ui.manage.pay.PayIndexActivity;
import com.talvonia.tryshopping.ui.member.AddressManageActivity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.ui.scan.ScanCodeSingleActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.member.NewMemberActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 确认订单
 */
@SuppressWarnings("deprecation")
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each bound field is package-private so the generated binder can assign it, and all of them
     * are null again after unbind.
     */
    @Bind(R.id.tv_userName)
    TextView userName;

    @Bind(R.id.ll_notMember)
    LinearLayout notMember;
    @Bind(R.id.ll_memberInfo)
    LinearLayout memberInfo;

    @Bind(R.id.tv_number)
    TextView number;
    @Bind(R.id.tv_money)
    TextView money;

    /**
     * Despite its name, this image is the deposit toggle: OnClick_Sex flips its selected state
     * together with isMan.
     */
    @Bind(R.id.iv_SelectDj)
    ImageView sexSelect;

    @Bind(R.id.tv_remark)
    EditText remark;
    @Bind(R.id.et_moneycustom)
    EditText moneyCustom;
    @Bind(R.id.et_dmoney)
    EditText dmoney;

    @Bind(R.id.tv_install)
    TextView install;
    @Bind(R.id.tv_Distribution)
    TextView distribution;
    @Bind(R.id.tv_customBuy)
    TextView customBuy;
    @Bind(R.id.tv_dMoney)
    TextView dmoneys;
    @Bind(R.id.tv_yhMoney)
    TextView yhMoney;
    /**
     * Container for the deposit input; it is visible only while isMan is true.
     */
    @Bind(R.id.custom_price)
    LinearLayout customInputMoney;

    @Bind(R.id.tv_name)
    TextView memberName;
    @Bind(R.id.tv_phone)
    TextView memberPhone;
    @Bind(R.id.iv_sex)
    ImageView memberSex;
    @Bind(R.id.tv_myName)
    TextView makeMember;//收货人
    @Bind(R.id.tv_myPhone)
    TextView makePhone;//收货人电话
    @Bind(R.id.tv_myAddress)
    TextView makeAddress;//收货人地址
    @Bind(R.id.ll_make_member)
    LinearLayout linearMember;//选择收货人
    @Bind(R.id.tv_sTime)
    TextView sTime;
    @Bind(R.id.tv_iTime)
    TextView iTime;
    @Bind(R.id.tv_total)
    TextView moneyTotal;
    @Bind(R.id.ll_memberCoupon)
    LinearLayout memberCoupon;

    /**
     * True while a deposit is being taken. In that state proving checks dmoney, and OntMoney shows
     * the deposit instead of the discounted total in moneyTotal.
     */
    private boolean isMan = false;
    private boolean isCoupon = false;

    /**
     * Null until MemberDetailTask succeeds. proving refuses to submit while it is null, and the
     * submit request reads id, name and address from it.
     */
    private MemberItemBean member;
    /**
     * Sum of deal price times quantity over all cart lines, set once by ConfirmTask. Every shown
     * amount and every limit in proving is measured against it.
     */
    private double cMoney;//原价
    /**
     * Rate parsed from the discount picker's code, or 0 for a hand-typed discount. onTCMoney
     * multiplies the coupon-reduced price by it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private double couponCode = 0;//折扣率
    /**
     * Rate parsed from the deposit picker's code, or 0 when the deposit is typed by hand. While it
     * is 0, OnDtcMoney leaves dmoney as typed.
     */
    private double dCouponCode = 0;

    /**
     * Takes no extras; the screen loads its order lines itself through ConfirmTask.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ConfirmOrderActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.shopcart_confirm_order;
    }

    /**
     * Both watchers are attached before the first load, so any text change reruns OntMoney.
     * ConfirmTask then fetches the lines asynchronously, and cMoney stays 0 until it returns. The
     * member block stays hidden until a member's details arrive.
     */
    @Override
    protected void initView() {
        super.initView();
        userName.setText(LoginManager.getUserName());
        moneyCustom.addTextChangedListener(tw);
        dmoney.addTextChangedListener(dtw);

        new ConfirmTask().send();

        memberInfo.setVisibility(View.GONE);
    }

    public void OnClick_DefaultMember() {
    }

    /**
     * Request codes for the child screens; onActivityResult routes each result by them. The scan
     * screen uses the literal 10001 instead of one of these constants.
     */
    private final int MEMBER_LIST = 1000;
    private final int MEMBER_ADD = 1001;

    private final int MONEY = 1002;
    private final int DMONEY = 1003;
    private final int DISTRIBUTION = 1004;
    private final int INSTALL = 1005;

    private final int BUY = 1006;
    private final int DETAIL = 10007;
    private final int MAKE = 1008;

    //添加会员按钮
    public void OnClick_AddMember() {
        // Passes a literal label to the new-member form. Its result comes back under MEMBER_ADD
        // and is handled like a picked member.
        api.startActivityForResultSerializable(activity, NewMemberActivity.class, MEMBER_ADD, "其他");
    }

    //选择会员按钮
    public void OnClick_MemberList() {
        Intent intent = CommonMemberListActivity.createIntent(activity);
        startActivityForResult(intent, MEMBER_LIST);
    }

    //我要折扣按钮
    public void OnClick_CustomBuy() {
        // The four picker buttons each open CommonTypeActivity with a type key and the current
        // label text. Each reads back a CommonTypeBean in onActivityResult under its own request
        // code.
        Intent intent = CommonTypeActivity.createIntent(activity, "DiscountRate", customBuy.getText().toString().trim());
        startActivityForResult(intent, MONEY);
    }

    //收取定金
    public void OnClick_DCustom() {
        Intent intent = CommonTypeActivity.createIntent(activity, "EarnestRate", dmoneys.getText().toString().trim());
        startActivityForResult(intent, DMONEY);
    }

    //配送方式
    public void OnClick_Distribution() {
        Intent intent = CommonTypeActivity.createIntent(activity, "DeliveryType", distribution.getText().toString().trim());
        startActivityForResult(intent, DISTRIBUTION);
    }

    //安装方式
    public void OnClick_Install() {
        Intent intent = CommonTypeActivity.createIntent(activity, "InstallType", install.getText().toString().trim());
        startActivityForResult(intent, INSTALL);
    }

    public void OnClick_STime() {
        // Both time fields share selectDate, which writes the chosen date and time straight into
        // the given TextView.
        selectDate(sTime);
    }

    public void OnClick_ITime() {
        selectDate(iTime);
    }

    //切换是否收取定金
    public void OnClick_Sex() {
        // Turning the deposit on first empties dmoney, then shows its input. Turning it off hides
        // the input. Either way OntMoney recomputes, so moneyTotal switches between the deposit
        // and the discounted total.
        if (isMan) {
            sexSelect.setSelected(false);
            isMan = false;
            OntMoney();
            customInputMoney.setVisibility(View.GONE);
        } else {
            dmoney.setText("");
            sexSelect.setSelected(true);
            isMan = true;
            OntMoney();
            customInputMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires member to be set. The detail screen's result comes back under DETAIL and reloads
     * the member.
     */
    public void OnClick_MemberInfo() {
        startActivityForResult(MemberDetailActivity.createIntent(activity, member.getMemberId()), DETAIL);
    }

    //更改收货地址
    public void OnClick_MakeMember() {
        // Opens address selection for the current member; the chosen address returns under MAKE.
        startActivityForResult(AddressManageActivity.createIntent(activity, member.getMemberId(), "selected"), MAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mData) {
        super.onActivityResult(requestCode, resultCode, mData);
        // Cancelled child screens change nothing. Every branch below assumes that an OK result
        // carries its extra.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case MEMBER_LIST://选择会员返回
            case MEMBER_ADD://添加会员
            case DETAIL://会员详情返回
                // All three member routes return a MemberItemBean under "item". Only its id is
                // used, to reload details and to fetch coupons for the current cMoney.
                MemberItemBean item = (MemberItemBean) mData.getSerializableExtra("item");
                new MemberDetailTask(item.getMemberId()).send();
                new OrderCouponTask(item.getMemberId(), cMoney).send();
                break;
            case 10001://扫码添加会员返回
                // The scanned code is used directly as the member id; member details and coupons
                // are reloaded here.
                String memberId = mData.getStringExtra("code");
                new MemberDetailTask(memberId).send();
                new OrderCouponTask(memberId, cMoney).send();
                break;
            case MONEY:
                CommonTypeBean bean = (CommonTypeBean) mData.getSerializableExtra("item");
                customBuy.setText(bean.getContent());
                // Code "0" means a hand-entered discount: the field is unlocked, reset to 0 and
                // couponCode is cleared. Any other code is parsed as a rate, and the field is
                // locked and filled with the amount taken off the coupon-reduced price. Example:
                // cMoney 1000 with coupons of 100 gives mom 900; code 0.9 gives 900 - 810 = 90.00.
                if (bean.getCode().equals("0")) {
                    moneyCustom.setEnabled(true);
                    InputMethodUtil.showSoftInput(moneyCustom);
                    moneyCustom.setText("0");
                    moneyCustom.addTextChangedListener(tw);
                    couponCode = 0;
                } else {
                    moneyCustom.setEnabled(false);
                    moneyCustom.setText(bean.getContent());
                    moneyCustom.removeTextChangedListener(tw);
                    double mom = (cMoney - getCouponPrice());
                    couponCode = Double.parseDouble(bean.getCode());
                    double discountMoney = mom - (mom * Double.parseDouble(bean.getCode()));
                    moneyCustom.setText(String.format("%.2f", discountMoney));
                }
                OntMoney();
                break;
            case DMONEY:
                CommonTypeBean dbean = (CommonTypeBean) mData.getSerializableExtra("item");
                // The same "0" convention applies to the deposit: it unlocks dmoney for typing and
                // clears dCouponCode.
                if (dbean.getCode().equals("0")) {//自定义金额
                    dmoney.setEnabled(true);
                    dmoney.setText("0");
                    dmoneys.setText(dbean.getContent());
                    dCouponCode = 0;
                } else {
                    dmoney.setEnabled(false);
                    dmoney.setText(dbean.getContent());
                    dmoneys.setText(dbean.getContent());
                    // The base is the price after coupons and the discount field, and the deposit
                    // ends as base times the code. With base 810 and code 0.3, the local dmoneys
                    // is 0.7 and the deposit is 810 - 567 = 243.00. Here the local dmoneys shadows
                    // the TextView field.
                    double dmom = (cMoney - getCouponPrice()) - Utils.getPrice(moneyCustom);
                    dCouponCode = Double.parseDouble(dbean.getCode());
                    double dmoneys = 1 - Double.parseDouble(dbean.getCode());
                    dmom = dmom - (dmom * dmoneys);
                    dmoney.setText(String.format("%.2f", dmom));
                }
                OntMoney();
                break;
            case DISTRIBUTION:
                // Delivery and install store the picker code next to the label. proving and the
                // submit request read these codes, not the label text.
                CommonTypeBean dbs = (CommonTypeBean) mData.getSerializableExtra("item");
                distribution.setText(dbs.getContent());
                deliveryCode = dbs.getCode();
                break;
            case INSTALL:
                CommonTypeBean ibs = (CommonTypeBean) mData.getSerializableExtra("item");
                install.setText(ibs.getContent());
                installTypeCode = ibs.getCode();
                break;
            case BUY:
                // The payment screen's OK result is handed to OkFinish together with its data.
                OkFinish(mData);
                break;
            case MAKE:
                AddressManageBean mb = (AddressManageBean) mData.getSerializableExtra("item");
                // A null item leaves the displayed consignee unchanged.
                if (mb != null) {
                    makeMember.setText(mb.getName());
                    makePhone.setText(mb.getPhone());
                    // The full address joins the four parts without separators. It is copied into
                    // member, so the submit request sends this address rather than the one loaded
                    // with the member.
                    makeAddress.setText(mb.getProvinceName() + mb.getCityName() + mb.getRegionName() + mb.getAddress());
                    member.setAddress(makeAddress.getText().toString());
                    consignee = mb.getName();
                    Sphone = mb.getPhone();
                }
                break;
        }
    }

    /**
     * Loads one member by id and makes it the current member. onActivityResult starts it together
     * with OrderCouponTask, so the two responses may arrive in either order.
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
        public void onNormal(MemberDetailResponse result) {
            // A response that arrives after the screen has started finishing is dropped, so no
            // views are touched.
            if (isFinishing()) return;

            notMember.setVisibility(View.GONE);
            memberInfo.setVisibility(View.VISIBLE);

            // A fresh bean replaces any earlier member. Switching members therefore resets the
            // address to that member's consignee address, discarding one picked through MAKE.
            member = new MemberItemBean();

            member.setMemberId(result.getMemberId());
            member.setUserName(result.getUserName());
            member.setAddress(result.getConsigneeAddr());
            Sphone = result.getConsigneePhone();
            consignee = result.getConsigneeName();
            memberName.setText(result.getUserName());
            // The phone is also stored in the static App.memberPhone as it is shown.
            memberPhone.setText(App.memberPhone = result.getPhone());
            Utils.setSexBg(result.getSex(), memberSex);

            makeMember.setText(result.getConsigneeName());
            makePhone.setText(result.getConsigneePhone());
            makeAddress.setText(result.getConsigneeAddr());
        }

        @Override
        protected BaseRequest getRequest() {
            return new MemberDetailRequest("memberId", memberId, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public void OnClick_scanCode() {
        startActivityForResult(ScanCodeSingleActivity.createIntent(activity), 10001);
    }

    /**
     * Order matters: proving must pass, and getSelectCouponId must fill couponIds before the task
     * builds its request from it.
     */
    public void OnClick_Submit() {
        if (proving()) {
            getSelectCouponId();
            new ConfirmOrderGoBuyTask().send();
        }
    }

    /**
     * Codes picked for delivery and install. They stay null until chosen; while null, proving
     * skips the matching time check and the request sends a null time.
     */
    private String deliveryCode;
    private String installTypeCode;
    /**
     * Consignee name and phone sent with the order. They are set from the member's details and
     * replaced when an address is picked.
     */
    private String consignee;//收货人
    private String Sphone;

    /**
     * Rebuilt on each submit from the coupons currently marked "Y".
     */
    private List<String> couponIds;

    /**
     * Checks run in this order and stop at the first failure, each reported with a toast: member
     * chosen, address present, deposit or discount limits, required times, then a non-negative
     * total.
     */
    public boolean proving() {
        if (member == null) {
            toast("请选择会员");
            return false;
        }
        if (!StringUtil.isNotEmpty(makeAddress.getText().toString())) {
            toast("会员收货地址不能为空");
            return false;
        }
        // In deposit mode the deposit must be above 0 and below cMoney, the price before coupons
        // and discount. For example, cMoney 500 rejects a deposit of 500 but allows 499.99.
        if (isMan) {
            if (Utils.getPrice(dmoney) <= 0) {
                toast("请输入订金");
                return false;
            }
        }
        if (isMan) {
            double yjMoney = Utils.getPrice(dmoney);
            if (yjMoney >= cMoney) {
                toast("定金金额必须小于订单金额");
                return false;
            }
        } else {
            // Without a deposit, the typed or computed discount must stay below cMoney.
            double customMoney = Utils.getPrice(moneyCustom);
            if (customMoney >= cMoney) {
                toast("折扣金额必须小于订单金额");
                return false;
            }
        }

        //送货时间
        if (deliveryCode != null) {
            // A time is required unless the code equals this literal. The check looks for the
            // prefix, which text written by selectDate never has, since that text starts with the
            // year.
            if (!deliveryCode.equals("xcth")) {
                String saleTime = sTime.getText().toString();
                if (saleTime.startsWith("请选择")) {
                    toast("请选择送货时间");
                    return false;
                }
            }
        }
        //安装时间
        if (installTypeCode != null) {
            if (!installTypeCode.equals("wxaz")) {
                String iTimes = iTime.getText().toString();
                if (iTimes.startsWith("请选择")) {
                    toast("请选择安装时间");
                    return false;
                }
            }
        }
        // moneyTotal is parsed back from its text by Utils.Format2Money. Without a deposit this
        // catches coupons and discount together exceeding cMoney.
        if (Utils.Format2Money(moneyTotal.getText().toString()) < 0) {
            toast("金额不能小于0");
            return false;
        }
        return true;
    }

    /**
     * Submits an order built from the current screen state. On success it sends the mine-center
     * local broadcast and opens payment under BUY.
     */
    public class ConfirmOrderGoBuyTask extends AsyncHttpTask<ConfirmOrderGoBuyResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ConfirmOrderGoBuyResponse result) {
            super.onNormal(result);
            if (isFinishing()) return;
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));

            // The pay amount is passed twice, along with the order number, order id, gathering
            // type and the literal "A".
            startActivityForResult(
                    PayIndexActivity.createIntent(
                            activity, result.getPayAmount(), result.getOrderNo(),
                            result.getOrderId(), result.getGatheringType(), "A", result.getPayAmount()),
                    BUY);
        }

        @Override
        protected BaseRequest getRequest() {
            // Times are sent only when the matching type was chosen. The discount and the deposit
            // are read from their fields as numbers through Utils.getPrice.
            ConfirmOrderGoBuyRequest request;
            request = new ConfirmOrderGoBuyRequest(
                        /*会员Id*/member.getMemberId(),
                        /*会员名*/member.getUserName(),
                        /*寄送方式*/deliveryCode,
                        /*安装方式*/installTypeCode,
                        0,
                        /*折扣*/Utils.getPrice(moneyCustom),
                        /*是否收定金*/isMan ? "Y" : "N",
                        /*定金*/Utils.getPrice(dmoney),
                        /*收货地址*/member.getAddress(),
                        /*备注*/remark.getText().toString(),
                        /*送货时间*/deliveryCode == null ? null : sTime.getText().toString(),
                        /*安装时间*/installTypeCode == null ? null : iTime.getText().toString(),
                        couponIds, consignee, Sphone);
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Builds a one-off dialog with a date picker and a 24-hour time picker set to now. Only OK
     * writes the result into tv; Cancel leaves it as it was.
     */
    public void selectDate(final TextView tv) {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.init_date_time_layout, null);
        // Half the screen width; the height fits the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth() / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);

        DatePicker datePicker = (DatePicker) layout
                .findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) layout
                .findViewById(R.id.time_picker);
        Button btCancel = (Button) layout.findViewById(R.id.btn_cancel);
        Button btOK = (Button) layout.findViewById(R.id.btn_ok);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // Calendar months count from 0, so the month is shifted up for the text and back down for
        // the picker. For example, March is 2 in Calendar and is written as 3.
        month++;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // dt holds the text assembled from the pickers: the listeners update it, and OK reads it.
        final DateTime dt = new DateTime();
        if (hour > 12 && minute > 0) {
            dt.setAmPmValues("PM");
        } else {
            dt.setAmPmValues("AM");
        }
        dt.setDate(year + "-" + month + "-" + day + " ");
        dt.setTime((hour) + ":" + (minute));

        // DatePicker months are zero-based
        datePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                dt.setDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        });
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (hourOfDay > 12 && minute > 0) {
                    dt.setAmPmValues("PM");
                } else {
                    dt.setAmPmValues("AM");
                }
                dt.setTime(hourOfDay + ":" + minute);
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither date nor time parts are zero-padded, so 9:07 is written as 9:7.
                tv.setText(dt.getDate() + " " + dt.getTime());
                dialog.dismiss();
            }
        });

        // The dialog is kept in a field because the button listeners above dismiss it by that
        // reference. They can only be tapped after show, when the field is set. Each call replaces
        // the previous dialog in the field.
        dialog = new Dialog(activity, R.style.ShareDialog);
        dialog.setContentView(layout);
        dialog.show();
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp2 = mWindow.getAttributes();
        lp2.gravity = Gravity.CENTER;
        mWindow.setAttributes(lp2);
        layout.setTag(dialog);
    }

    private Dialog dialog;

    /**
     * Holder for the text picked in selectDate; date and time are stored as already-formatted
     * strings.
     */
    class DateTime {

        private String date;
        private String time;
        private String amPmValues;

        public String getAmPmValues() {
            return amPmValues;
        }

        public void setAmPmValues(String amPmValues) {
            this.amPmValues = amPmValues;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * 定金是否为手动输入
     */
    private boolean isInput = false;

    /**
     * Loads the order lines once, from initView. Success sets cMoney and all three amount labels;
     * failure ends through OkFinish.
     */
    public class ConfirmTask extends AsyncHttpTask<ConfirmOrderResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ConfirmOrderResponse result) {
            if (isFinishing()) return;

            number.setText(result.getTotalQuantity() + "");
            double sum = 0;
            if (CollectionUtil.isNotEmpty(result.getDataLine()))
                for (int i = 0; i < result.getDataLine().size(); i++) {
                    ConfirmOrderItemBean orderItemBean = result.getDataLine().get(i);
                    // Each line contributes deal price times quantity: 2 × 49.5 plus 1 × 20 gives
                    // 119.
                    double mom = orderItemBean.getDealPrice() * orderItemBean.getQuantity();
                    sum += mom;
                }
            // All three labels start equal to cMoney, because no coupon, discount or deposit
            // applies yet.
            cMoney = sum;
            money.setText(Utils.MoneyFormat(sum));
            moneyTotal.setText(Utils.MoneyFormat(cMoney));
            yhMoney.setText(Utils.MoneyFormat(sum));
            // The fragment listing the lines is added only when there are lines.
            // commitAllowingStateLoss lets this run even if the response arrives after state was
            // saved.
            if (CollectionUtil.isNotEmpty(result.getDataLine())) {
                fragmentManager.beginTransaction()
                        .replace(R.id.fl_content, ConfirmOrderFragment.newInstance(result.getDataLine()))
                        .commitAllowingStateLoss();
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            super.onError(errorCode, errorMessage);
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ConfirmOrderRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private List<CouponBean> couponList;

    /**
     * A tap on a coupon row flips the selection of the list entry with the same id, judged by the
     * tapped bean's own flag. It then rebuilds the rows and recomputes the amounts.
     */
    @Override
    public void onClick(View v) {
        CouponBean originBean = (CouponBean) v.getTag();
        if (CollectionUtil.isNotEmpty(couponList)) {
            for (int i = 0; i < couponList.size(); i++) {
                CouponBean bean = couponList.get(i);
                if (bean.getCouponId().equals(originBean.getCouponId())) {
                    if (originBean.isSelect().equals("Y")) {
                        bean.setIsSelect("N");
                    } else {
                        bean.setIsSelect("Y");
                    }
                }
            }
            orderCoupon(couponList);
        }
        OntMoney();
    }

    /**
     * Sums the price of coupons marked "Y", giving 0 when there are none. Besides the sum it also
     * rebuilds the coupon rows, and OntMoney calls it four times per recalculation.
     */
    public double getCouponPrice() {
        double money = 0;
        if (CollectionUtil.isNotEmpty(couponList)) {
            for (int i = 0; i < couponList.size(); i++) {
                CouponBean bean = couponList.get(i);
                if (bean.isSelect().equals("Y")) {
                    money += bean.getPrice();
                }
            }
            orderCoupon(couponList);
        }
        return money;
    }

    /**
     * Fills couponIds for the submit request. It always leaves a list, empty when no coupon is
     * selected.
     */
    public void getSelectCouponId() {
        couponIds = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(couponList)) {
            for (int i = 0; i < couponList.size(); i++) {
                CouponBean bean = couponList.get(i);
                if (bean.isSelect().equals("Y")) {
                    couponIds.add(bean.getCouponId());
                }
            }
            orderCoupon(couponList);
        }
    }

    /**
     * Central recalculation. Both watchers come off first so the setText calls below do not rerun
     * OntMoney; onTCMoney and OnDtcMoney put them back. yhMoney ends as cMoney minus coupons minus
     * the discount field, so 1000 - 100 - 90 shows 810. moneyTotal shows that same figure, or the
     * deposit while isMan is set.
     */
    public void OntMoney() {
        moneyCustom.removeTextChangedListener(tw);
        dmoney.removeTextChangedListener(dtw);
        onTCMoney();
        yhMoney.setText(Utils.MoneyFormat(cMoney - getCouponPrice() - Utils.getPrice(moneyCustom)));
        if (isMan) {
            OnDtcMoney();
            moneyTotal.setText(Utils.MoneyFormat(Utils.getPrice(dmoney)));
        } else {
            OnDtcMoney();
            moneyTotal.setText(Utils.MoneyFormat(cMoney - getCouponPrice() - Utils.getPrice(moneyCustom)));
        }
    }

    public void onTCMoney() {
        double c = cMoney - getCouponPrice();
        yhMoney.setText(String.format("%.2f", c - (c * couponCode)));
        moneyCustom.addTextChangedListener(tw);
    }

    /**
     * The base is the price after coupons and the discount. With a rate from the picker the
     * deposit becomes base × dCouponCode, e.g. 810 × 0.3 = 243.00.
     */
    public void OnDtcMoney() {
        double d = (cMoney - getCouponPrice()) - Utils.getPrice(moneyCustom);
        // A deposit the user just typed (flagged by dtw), or any deposit while dCouponCode is 0
        // (hand-typed), is kept instead of being replaced by the computed one.
        if (isInput || dCouponCode == 0) {
            isInput = false;
        } else {
            double dcMoney = 1 - dCouponCode;
            d = d - (d * dcMoney);
            // A zero result clears the field instead of showing 0.00.
            if (d == 0) {
                dmoney.setText("");
            } else {
                dmoney.setText(String.format("%.2f", d));
            }
        }
        dmoney.addTextChangedListener(dtw);
    }

    /**
     * Marks the deposit as user-typed before recalculating, so OnDtcMoney keeps the typed value
     * once and then clears the mark.
     */
    private TextWatcher dtw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            isInput = true;
            OntMoney();
        }
    };

    /**
     * Any change to the discount field recalculates all amounts.
     */
    private TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            OntMoney();
        }
    };

    /**
     * Replaces the coupon rows with one row per coupon, each tagged with its bean and using this
     * activity as its click listener. The details link opens the coupon screen. The container's
     * height is set to 48dp per row, so 3 coupons give 144dp in pixels. An empty or null list
     * clears the rows and lets the height wrap.
     */
    public void orderCoupon(final List<CouponBean> dataLine) {
        if (CollectionUtil.isNotEmpty(dataLine)) {
            memberCoupon.removeAllViews();
            for (final CouponBean cb : dataLine) {
                LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.order_coupon, null);
                ImageView imageView = (ImageView) layout.findViewById(R.id.iv_coupon);
                if (cb.isSelect().equals("Y")) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                layout.setTag(cb);
                layout.setOnClickListener(this);
                TextView mMoney = (TextView) layout.findViewById(R.id.tv_couponMoney);
                mMoney.setText(cb.getPrice() + "");
                TextView details = (TextView) layout.findViewById(R.id.tv_details);
                details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CouponDetailActivity.createIntent(activity, cb.getCouponId()));
                    }
                });
                memberCoupon.addView(layout);
            }
            memberCoupon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dataLine.size() * DisplayUtil.dip2px(48)));
        } else {
            memberCoupon.removeAllViews();
            memberCoupon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Fetches coupons for a member and an order amount. The amount is cMoney at the time the task
     * is created, so a request made before ConfirmTask returns sends 0.
     */
    public class OrderCouponTask extends AsyncHttpTask<OrderCouponResponse> {

        private String memberId;
        private double orderAmt;

        public OrderCouponTask(String memberId, double orderAmt) {
            this.memberId = memberId;
            this.orderAmt = orderAmt;
        }

        @Override
        public void onNormal(OrderCouponResponse result) {
            super.onNormal(result);
            if (isFinishing()) return;

            // The response list itself becomes couponList, so toggles in onClick change the same
            // beans the rows are tagged with.
            couponList = result.getDataLine();
            orderCoupon(result.getDataLine());
        }

        @Override
        protected BaseRequest getRequest() {
            return new OrderCouponRequest(memberId, orderAmt, StockUtil.getItemIdList(null));
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
