/*
 * Builds and submits a credit-sale settlement for one member, collecting a member, a settlement
 * type, a date, a remark and a list of uncleared credit orders with per-order settlement and
 * discount amounts. The default type is fetched from the server, the member arrives by broadcast
 * from the member search screens, and the orders come back as JSON from the uncleared-order
 * picker. Every edit, whether one row's amount, a removed row or a redistributed overall discount,
 * writes into the shared rows in mList and then recomputes the three totals in updateBottomUI.
 * Adding orders requires a member. Submitting requires a non-empty list, a member and a type. A
 * successful submit opens the payment-type screen with the created order.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shexiao_jiesuan;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.TypeList4Activity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchListActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchList_ItemDetailActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_AppCodes;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_Type4;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Bean_uncleared_sell_on_credit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_add_sell_on_credit;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerView_DividerLinear_ItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 新增赊销结算单
 */
public class AddSellOnCreditActivity extends XBaseActivity {
    /**
     * Passed as an extra to the member search, member detail and payment screens.
     */
    private static final String tag = "TAG_Add_Sell_On_Credit";
    /**
     * Request codes that onActivityResult uses to tell apart the results from the four screens
     * this activity opens for a result.
     */
    private static final int CODE_TYPE = 10011;//选择类型
    private static final int CODE_CHOOSE_SELLONCREDIT = 10012;
    private static final int CODE_REMARK = 10013;//备注
    private static final int CODE_UPDATE_PREFERENTIAL = 10014;//编辑优惠

    private X1Adapter_RecyclerView_addHeaderFooter adapter;
    private TextView tv_submit, tv_totalRealMoney, tv_totalMoney, tv_totalPromotionMoney;

    /**
     * Rows shared by the adapter, the edit watchers, the totals and the submit call; the picker
     * result replaces them wholesale.
     */
    private List<Bean_uncleared_sell_on_credit> mList = new ArrayList<>();

    /**
     * Stays null until the default type loads or the user picks one, and doSubmit refuses to
     * submit while it is null.
     */
    private Bean_AppCodes types;
    private MemberItemBean member;
    /**
     * Stays null until a date is chosen in the dialog; at start the date label shows today while
     * this field is still null.
     */
    private Date curDate;
    private String remark;

    /**
     * The three totals are derived from the rows in updateBottomUI, except that
     * totalPromotionMoney is also set directly from the discount-edit screen before being spread
     * over the rows.
     */
    private double totalMoney;
    private double totalRealMoney;
    private double totalPromotionMoney;

    @Override
    public int getContentView() {
        return R.layout.a_act_add_settlement_on_credit;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("新增赊销结算单");
        // Registered before anything else so member-selection broadcasts from the search screens
        // reach this activity.
        registerBroadcastReceiver();

        setTextView(R.id.tv_userName, LoginManager.getUserName());
        setTextView(R.id.tv_date, XDateUtils.getStringOfCurrent("yyyy-MM-dd"));

        // Must be set before initRecyclerView, because viewHolder reads it to show or hide each
        // row's discount field.
        isShowYHMoney = Utils.funs("retail:credit:statement:discount");
        // The icon's visibility also acts as the permission gate for the date dialog in onClick.
        setVisibility(R.id.iv_date, Utils.funs("retail:credit:statement:changeDate") ? View.VISIBLE : View.GONE);

        initRecyclerView();
        initBottomBar();

        getDefaultType();
    }

    private void initBottomBar() {
        // The footer is inflated separately and appended to the base class's footer bar; the total
        // and submit views used by updateBottomUI are only assigned here.
        View bottom = api.getView(activity, R.layout.c_shopcartlist_bottom);
        ImageView iv_edit = bottom.findViewById(R.id.iv_edit);
        iv_edit.setOnClickListener(this);
        // The overall-discount edit button is shown only with the separate whole-statement
        // discount permission.
        iv_edit.setVisibility(Utils.funs("retail:credit:statement:discount:all") ? View.VISIBLE : View.GONE);

        tv_totalRealMoney = bottom.findViewById(R.id.tv_totalRealMoney);
        tv_totalMoney = bottom.findViewById(R.id.tv_totalMoney);
        tv_totalPromotionMoney = bottom.findViewById(R.id.tv_totalPromotionMoney);

        tv_submit = bottom.findViewById(R.id.tv_submit);
        tv_submit.setBackgroundResource(R.drawable.bg_primary_color_25);
        tv_submit.setText("提交结算");
        tv_submit.setOnClickListener(this);

        layout_xFooterBar.addView(bottom);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new XRecyclerView_DividerLinear_ItemDecoration(activity, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // iv_remove is registered as a clickable child, so taps on it arrive in onItemClick with
        // the row position.
        adapter = new X1Adapter_RecyclerView_addHeaderFooter<Bean_uncleared_sell_on_credit>(mList, R.layout.d_listview_item_sell_on_credit, new int[]{R.id.iv_remove}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_remove://移除
                        // Clearing focus first makes the focused field's listener detach its
                        // watcher, so a watcher bound to a now shifted position does not write
                        // into the wrong row after the removal.
                        View focused = getCurrentFocus();
                        if (focused != null) focused.clearFocus();
                        mList.remove(position);
                        // A full rebind gives every visible row new watchers carrying the updated
                        // positions.
                        adapter.notifyDataSetChanged();
                        updateBottomUI();
                        break;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_uncleared_sell_on_credit bean = mList.get(position);

                holder.setTextView(R.id.tv_orderNo, bean.orderNo);
                holder.setTextView(R.id.tv_orderPrice, "￥" + XNumberUtils.formatDoubleX(bean.payableAmount));
                holder.setTextView(R.id.tv_wjs_price, "￥" + XNumberUtils.formatDoubleX(bean.unpaidAmount));
                // The editable fields are filled while no watcher is attached, because watchers
                // are only added when a field gains focus, so binding never writes back into the
                // row.
                holder.setEditText(R.id.tv_bcjs_price, XNumberUtils.formatDoubleX(bean.thisPaidAmount));
                holder.setEditText(R.id.tv_yh_price, XNumberUtils.formatDoubleX(bean.preferentialMoney));
                holder.setTextView(R.id.tv_js_price, "￥" + XNumberUtils.formatDoubleX(bean.thisPayableAmount));

                // New focus listeners are created on every bind, each holding a watcher tied to
                // this position and to the field it edits.
                holder.getEditText(R.id.tv_bcjs_price).setOnFocusChangeListener(new MyOnFocusChangeListener(new MyTextWatcher("本次结算", position, holder.getEditText(R.id.tv_bcjs_price))));
                holder.getEditText(R.id.tv_yh_price).setOnFocusChangeListener(new MyOnFocusChangeListener(new MyTextWatcher("优惠", position, holder.getEditText(R.id.tv_yh_price))));
                // Rows whose orderType is "Drefund" get a disabled, grey discount field, so only
                // their settlement amount can be edited.
                holder.getEditText(R.id.tv_yh_price).setEnabled(!bean.orderType.equals("Drefund"));
                holder.getEditText(R.id.tv_yh_price).setTextColor(Color.parseColor(bean.orderType.equals("Drefund") ? "#999999" : "#000000"));

                // Discount fields are hidden for users without the discount permission.
                holder.setVisibility(R.id.layout_yh, isShowYHMoney ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }) {
            // A non-empty payload comes from the watcher's notifyItemChanged(position, "update"),
            // and then only the computed settlement text is refreshed, so the field being typed in
            // keeps its text, cursor and focus.
            @Override
            public void onBindViewHolder(X1BaseViewHolder holder, int position, List<Object> payloads) {
                if (!payloads.isEmpty()) {
                    holder.setTextView(R.id.tv_js_price, "￥" + XNumberUtils.formatDoubleX(mList.get(position).thisPayableAmount));
                } else {
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sums the rows' settlement and discount amounts; for example rows paying 100 and 50 with
     * discounts 10 and 0 give totalMoney 150, totalPromotionMoney 10 and totalRealMoney 140.
     */
    private void updateBottomUI() {
        double tempTotalMoney = 0, tempTotalPromotionMoney = 0;
        for (Bean_uncleared_sell_on_credit b : mList) {
            tempTotalMoney += b.thisPaidAmount;
            tempTotalPromotionMoney += b.preferentialMoney;
        }

        totalMoney = tempTotalMoney;//总赊销金额
        totalRealMoney = totalMoney - tempTotalPromotionMoney;//应付金额
        totalPromotionMoney = tempTotalPromotionMoney;//优惠总值

        tv_totalRealMoney.setText(XNumberUtils.formatDoubleX(totalRealMoney));
        tv_totalMoney.setText(XNumberUtils.formatDoubleX(totalMoney));
        tv_totalPromotionMoney.setText(XNumberUtils.formatDoubleX(totalPromotionMoney));

        // A grey button only signals an empty list; the actual guard is the size check in onClick.
        tv_submit.setBackgroundResource(mList.size() > 0 ? R.drawable.bg_primary_color_25 : R.drawable.bg_ccc_25);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Views whose clicks the base class routes to onClick; the footer's submit button gets its
        // listener directly in initBottomBar.
        return new int[]{R.id.layout_type, R.id.layout_date, R.id.iv_add, R.id.tv_select_member, R.id.layout_remark, R.id.iv_edit};
    }

    /**
     * Loads the "CreditStatement" types and takes the first one whose extvalue is 1 as the
     * default; if none matches, types stays null and the user must pick one before submitting.
     */
    private void getDefaultType() {
        showLoad();
        apii.getType4List(activity, LoginManager.getCompanyId(), "CreditStatement", new XResponseListener2<Response_Type4>() {
            @Override
            public void succeed(Response_Type4 response, Map<String, String> returnParams) {
                hideLoad();
                if (response.appCodes != null && response.appCodes.size() > 0)
                    for (Bean_AppCodes temp : response.appCodes) {
                        if (temp.extvalue == 1) {
                            types = temp;
                            setTextView(R.id.tv_type, types.content);
                            break;
                        }
                    }
            }

            @Override
            public void failed(String msgCode, String msgInfo) {
                hideLoad();
                toast(msgInfo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first, such as the title bar.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_add:
                if (member == null) {
                    toast("请先选择会员.");
                    return;
                }
                // Sends the member id and the current rows as JSON; the picker's answer comes back
                // under CODE_CHOOSE_SELLONCREDIT.
                api.startActivityForResultSerializable(activity, UnClearedSellOnCreditListActivity.class, CODE_CHOOSE_SELLONCREDIT, member.memberId, XJsonUtils.obj2String(mList));
                break;

            case R.id.tv_submit:
                // An empty list makes the submit tap do nothing.
                if (mList.size() > 0) doSubmit();
                break;

            case R.id.iv_edit://编辑优惠
                // The discount screen receives a label and the current total discount; its result
                // is spread over the rows by updatePreferential.
                api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, CODE_UPDATE_PREFERENTIAL, android.R.anim.fade_in, android.R.anim.fade_out, "优惠总额", totalPromotionMoney);
                break;

            case R.id.layout_type://选择类型
                api.startActivityForResultSerializable(activity, TypeList4Activity.class, CODE_TYPE, LoginManager.getCompanyId(), "CreditStatement", getTextView(R.id.tv_type).getText().toString());
                break;

            case R.id.layout_date://选择日期
                // Taps are ignored when the date icon was hidden for lack of the change-date
                // permission.
                if (getItemView(R.id.iv_date).getVisibility() != View.VISIBLE) return;
                showDateDialog();
                break;

            case R.id.layout_remark://备注
                api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_REMARK, null, remark);
                break;

            // The chosen member does not come back through onActivityResult but through the
            // broadcast receiver registered in setView.
            case R.id.tv_select_member:
                if (member != null) {
                    api.startActivitySerializable(activity, MemberSearchList_ItemDetailActivity.class, false, member.memberId, null, tag);
                } else {
                    api.startActivitySerializable(activity, MemberSearchListActivity.class, false, null, tag);
                }
                break;
        }
    }

    /**
     * Checks that a member and a type are present before the network call, toasting the reason
     * otherwise.
     */
    private void doSubmit() {
        if (member == null) {
            toast("请先选择会员.");
            return;
        }

        if (types == null) {
            toast("类型不能为空.");
            return;
        }

        addSellOnCredit();
    }

    private void addSellOnCredit() {
        showLoad();
        // Sends the logged-in user id from shared preferences, the chosen date, the three stored
        // totals and the full row list.
        apii.addSellOnCredit(activity, LoginManager.getCompanyId(), member.memberId, XSharePreferencesUtils.getString("SP_LoginUserId"), types.code, types.fid, types.content,
                XDateUtils.getStringOfDate(curDate, "yyyy-MM-dd"), totalMoney, totalPromotionMoney, totalRealMoney, remark, mList, new XResponseListener2<Response_add_sell_on_credit>() {
                    @Override
                    public void succeed(Response_add_sell_on_credit response, Map<String, String> returnParams) {
                        hideLoad();
                        // Only a response carrying data moves on to payment; otherwise the loader
                        // is simply hidden.
                        if (response.data != null)
                            api.startActivitySerializable(activity, PayTypeListActivity.class, false, tag, response.data.orderId, response.data.orderType, response.data.payAmount, member.memberId, member.phone);
                    }

                    @Override
                    public void failed(String msgCode, String msgInfo) {
                        hideLoad();
                        toast(msgInfo);
                    }
                });
    }

    /**
     * Set once in setView from the discount permission and read by every row bind.
     */
    private boolean isShowYHMoney = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens leave the current state unchanged; all result screens return their
        // value under the extra key "0".
        if (resultCode != RESULT_OK) return;
        if (data != null) {
            switch (requestCode) {
                case CODE_TYPE:
                    types = (Bean_AppCodes) data.getSerializableExtra("0");
                    if (types != null)
                        setTextView(R.id.tv_type, types.content);
                    break;

                case CODE_REMARK:
                    remark = data.getStringExtra("0");
                    setTextView(R.id.tv_remark, remark);
                    break;

                case CODE_CHOOSE_SELLONCREDIT:
                    String str = data.getStringExtra("0");
                    // An empty string keeps the current rows; otherwise the rows and any amounts
                    // edited earlier are replaced by the picker's list.
                    if (!TextUtils.isEmpty(str)) {
                        mList.clear();
                        mList.addAll(XJsonUtils.jsonToListX(str, Bean_uncleared_sell_on_credit.class));
                        adapter.notifyDataSetChanged();
                        updateBottomUI();//刷新底部
                    }
                    break;

                case CODE_UPDATE_PREFERENTIAL:
                    // Falls back to 0 when the extra is missing, which spreads a zero discount
                    // over the rows.
                    totalPromotionMoney = data.getDoubleExtra("0", 0);
                    tv_totalPromotionMoney.setText(XNumberUtils.formatDoubleX(totalPromotionMoney));
                    updatePreferential();
                    break;
            }
        }
    }

    /**
     * 更新优惠金额
     */
    private void updatePreferential() {
        // With no rows the entered total is only displayed, and nothing is distributed.
        if (mList.size() == 0) return;

        double surplusTotal = 0;
        for (int i = 0; i < mList.size(); i++) {
            Bean_uncleared_sell_on_credit bean = mList.get(i);
            // Each row's share is proportional to its settlement amount within the last computed
            // totalMoney, kept to two decimals; with a total of 0 every share is 0.
            double bcPrice = totalMoney == 0 ? 0 : XNumberUtils.doubleByBigDecimal(2, (bean.thisPaidAmount / (totalMoney * 1.0)) * totalPromotionMoney);

            surplusTotal += bcPrice;
            bean.preferentialMoney = bcPrice;//设置
        }

        //计算剩余的优惠金额
        double div = totalPromotionMoney - surplusTotal;
        if (totalPromotionMoney != surplusTotal)
            mList.get(0).preferentialMoney = mList.get(0).preferentialMoney + div;

        // Each row's payable amount is recomputed from its new discount, and updateBottomUI then
        // sums totalPromotionMoney back from the rows.
        for (Bean_uncleared_sell_on_credit b : mList)
            b.thisPayableAmount = b.thisPaidAmount - b.preferentialMoney;
        updateBottomUI();
        adapter.notifyDataSetChanged();
    }

    private void showDateDialog() {
        Calendar ca = Calendar.getInstance();
        // The dialog opens on the previously chosen date, or on today when none has been chosen
        // yet.
        ca.setTime(curDate != null ? curDate : new Date());
        int currentYear = ca.get(Calendar.YEAR);
        int currentMonth = ca.get(Calendar.MONTH);
        int currentDay = ca.get(Calendar.DATE);

        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // Only the year, month and day are replaced, so the time of day stays at the
                // current time; submit formats just the date part.
                c.set(year, month, dayOfMonth);
                curDate = c.getTime();

                // The month from the picker is zero-based, hence the +1, and both parts are
                // zero-padded; month 2 and day 5 become "-03-05".
                String str = "" + year + "-" + (month + 1 < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                setTextView(R.id.tv_date, str);
            }
        }, currentYear, currentMonth, currentDay);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the base class tears down.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        // Both actions are the app name plus version code plus a constant, so the sending screens
        // must build the same strings for delivery to match.
        api.registerBroadcastReceiver(myBroadcastReceiver,
                //绑定了 选择了会员 广播监听事件
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_shexiao_jiesuan,
                //绑定了 选择了无 广播监听事件
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_shexiao_jiesuan);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        //onReceive 接收到广播后会调用此回调方法
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The incoming action is compared against the same composed strings used at
            // registration.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_shexiao_jiesuan)) {
                // If the extra is absent, member becomes null while the labels keep their previous
                // text.
                member = (MemberItemBean) intent.getSerializableExtra("0");
                if (member != null) {
                    setTextView(R.id.tv_select_member, "修改");
                    setMenberInfo(member);
                }
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_shexiao_jiesuan)) {
                // Clearing the member resets the name, grade badge and button label, and resets
                // the button text to "选择".
                member = null;
                setTextView(R.id.tv_name, "");
                setVisibility(R.id.iv_grade, View.GONE);
                setTextView(R.id.tv_select_member, "选择");
            }
        }
    };

    /**
     * Shows the user name, falling back to the member name, followed by the phone in full-width
     * parentheses, plus the grade badge only when a grade name exists and the sex icon.
     */
    private void setMenberInfo(MemberItemBean temp) {
        this.member = temp;
        setTextView(R.id.tv_name, String.format("%s（%s）", StringUtil.isNotEmpty(temp.getUserName()) ? temp.getUserName() : temp.getMemberName(), temp.getPhone()));
        if (!TextUtils.isEmpty(temp.getGradeName())) {
            setTextView(R.id.iv_grade, temp.getGradeName());
            setVisibility(R.id.iv_grade, View.VISIBLE);
        } else {
            setVisibility(R.id.iv_grade, View.GONE);
        }
        Utils.setSexBg(temp.getSex(), getImageView(R.id.iv_sex));
    }

    /**
     * type serves both as the toast prefix and as the switch between the settlement field and the
     * discount field; position is fixed at bind time.
     */
    private class MyTextWatcher implements TextWatcher {
        private String type;
        private int position;
        private EditText editText;

        public MyTextWatcher(String type, int position, EditText editText) {
            this.type = type;
            this.position = position;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Intermediate input such as a trailing ".", a lone "-" or a leading "+" is skipped so
            // it is neither parsed nor reset; the row keeps its previous value until the text is
            // complete.
            if (!TextUtils.isEmpty(editable.toString()))
                if (editable.toString().substring(editable.length() - 1).equals(".") //小数点不往下走
                        || (editable.toString().length() == 1 && editable.toString().startsWith("-")) //负号，不往下走
                        || (editable.toString().startsWith("+")) //正号，不往下走
                ) return;

            // An emptied field counts as 0.
            double mBcje = TextUtils.isEmpty(editable.toString()) ? 0 : XNumberUtils.string2Double(editable.toString());
            Bean_uncleared_sell_on_credit bean = mList.get(position);

            // A positive amount may not exceed the unpaid amount and a negative one may not fall
            // below it. With unpaid 80, typing 90 is rejected; with unpaid -30, typing -40 is
            // rejected. The discount is checked against the same unpaid amount.
            if ((mBcje > 0 && mBcje > bean.unpaidAmount) || (mBcje < 0 && mBcje < bean.unpaidAmount)) {
                toast(type + "金额不应超过未结算金额.");
                // The watcher is detached while the stored value is written back, so the reset
                // does not re-enter afterTextChanged, and the cursor is put at the end.
                editText.removeTextChangedListener(this);
                editText.setText(type.equals("本次结算") ? XNumberUtils.formatDoubleX(bean.thisPaidAmount) : XNumberUtils.formatDoubleX(bean.preferentialMoney));
                editText.setSelection(editText.getText().length());
                editText.addTextChangedListener(this);
                return;
            }

            if (type.equals("本次结算")) {//新增的金额
                bean.thisPaidAmount = mBcje;
            } else if (type.equals("优惠")) {//改变优惠
                bean.preferentialMoney = mBcje;
            }

            bean.thisPayableAmount = bean.thisPaidAmount - bean.preferentialMoney;
            // The "update" payload takes the partial-rebind branch in onBindViewHolder, refreshing
            // the computed amount without resetting the field being edited.
            adapter.notifyItemChanged(position, "update");
            updateBottomUI();//刷新底部
        }
    }

    /**
     * The watcher is attached only while the field has focus, so text set by binding or recycling
     * never reaches the row data; on focus the cursor moves to the end.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private MyTextWatcher textWatcher;

        public MyOnFocusChangeListener(MyTextWatcher textWatcher) {
            this.textWatcher = textWatcher;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            if (hasFocus) {
                editText.addTextChangedListener(textWatcher);
                editText.setSelection(editText.getText().length());
            } else {
                editText.removeTextChangedListener(textWatcher);
            }
        }
    }
}
