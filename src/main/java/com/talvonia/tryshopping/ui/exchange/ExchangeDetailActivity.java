/*
 * Shows the details of one return record, chosen by the id passed in its Intent. initView reads
 * that id and sends DetailTask. When the response arrives, DetailTask fills in the document,
 * status, registration and confirmation views, puts a goods-list fragment into place, builds the
 * popup menu, and then sends MemberDetailTask to fill in the member and consignee fields. The
 * popup's confirm button opens ExchangeConfirmActivity for a result. A RESULT_OK reply to that
 * request code starts DetailTask again, so the screen is refreshed with the new state.
 */
package com.talvonia.tryshopping.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.ExchangeItemBean;
import com.talvonia.tryshopping.entity.model.ServiceConfirmBean;
import com.talvonia.tryshopping.entity.model.ServiceRegisterBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeDetailRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeDetailResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.ui.manage.service.ConfirmServiceFragment;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * All view fields without a modifier are filled in by the generated
 * ExchangeDetailActivity$$ViewBinder. That binder writes to them directly, so they cannot be made
 * private.
 */
public class ExchangeDetailActivity extends BaseActivity {

    TextView memberName;
    TextView memberPhone;
    ImageView memberSex;
    TextView makeMember;
    TextView makePhone;
    TextView makeAddress;
    ImageView memberDetail;
    ImageView addressManage;
    TextView docNum;
    TextView orderStatus;
    TextView serviceType;
    TextView status;
    TextView sourcename;
    TextView buyDate;
    TextView guideName;
    TextView time;
    TextView registerMoney;
    TextView payStatus;
    TextView registerRemark;

    LinearLayout confirmInfo;
    TextView confirmMoney;
    TextView confirmName;
    TextView confirmTime;
    TextView confirmPay;
    TextView confirmRemark;

    TextView totalMoney;

    LinearLayout registerMore;
    LinearLayout confirmDescription;

    /**
     * The extra key "id" must be the same one initView reads with getStringExtra.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, ExchangeDetailActivity.class)
                .putExtra("id", id);
    }

    @Override
    protected int getContentView() {
        return R.layout.exchange_item_detail;
    }

    /**
     * Read once in initView. Every DetailTask, including the reload after a confirmation, uses
     * this same id.
     */
    private String id;
    /**
     * Request code for ExchangeConfirmActivity. onActivityResult reloads only when the reply
     * carries this code.
     */
    private final int CONFIRM = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // getStringExtra returns null if the extra is missing, and the request is then built with
        // a null id.
        id = getIntent().getStringExtra("id");
        new DetailTask().send();
        memberDetail.setVisibility(View.GONE);
        addressManage.setVisibility(View.GONE);
    }

    TextView register;
    TextView confirmMore;
    ImageView line;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The result of the base class decides whether the menu is shown; this method only adds
        // the items from more_ico.
        inflater.inflate(R.menu.more_ico, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // pop is created by initPop only after the detail response arrives; until then a menu item
        // does nothing. Afterwards any menu item opens it below line.
        if (pop != null) pop.showAsDropDown(line, 0, 0);
        return true;
    }

    /**
     * Switches the collapsed register link to the full register block. Nothing in this class
     * switches it back.
     */
    public void OnClick_registerMore() {
        register.setVisibility(View.GONE);
        registerMore.setVisibility(View.VISIBLE);
    }

    public void OnClick_ConfirmMore() {
        confirmMore.setVisibility(View.GONE);
        confirmDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Set from each successful DetailTask. The confirm button in the popup reads its refund id
     * when the button is clicked, so after a reload it uses the latest record.
     */
    private ExchangeItemBean exchangeItem;

    /**
     * Called on every successful detail response. Each call builds a new PopupWindow and replaces
     * the old one in pop. The caller passes the record's refund type as the argument.
     */
    private void initPop(String reasonTypeCode) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.order_detail_pop, null);
        contentView.findViewById(R.id.hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        final TextView confirm_refund = (TextView) contentView.findViewById(R.id.tv_bBuy);
        confirm_refund.setVisibility(View.VISIBLE);
        confirm_refund.setText("退货确认");

        // The confirm button is disabled only when the value is exactly "C" or "N". A null or
        // empty value leaves it enabled; for example, the value "Y" gives an enabled button.
        if (StringUtil.isNotEmpty(reasonTypeCode) && (reasonTypeCode.equals("C") || reasonTypeCode.equals("N"))) {
            Utils.setEnable(false, confirm_refund);
        } else {
            Utils.setEnable(true, confirm_refund);
        }

        confirm_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivityForResult(ExchangeConfirmActivity.createIntent(activity, exchangeItem.getRefundId()), CONFIRM);
                pop.dismiss();
            }
        });
        // 创建PopupWindow对象
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 需要设置一下此参数，点击外边可消失
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        // With the window focusable and outside touches allowed, a tap outside closes the popup
        // instead of reaching the activity behind it.
        pop.setFocusable(true);
    }

    /**
     * Stays null until the first successful detail response. onOptionsItemSelected checks for null
     * for that reason.
     */
    private PopupWindow pop;

    public class DetailTask extends AsyncHttpTask<ExchangeDetailResponse> {
        @Override
        protected BaseRequest getRequest() {
            return new ExchangeDetailRequest(id);
        }

        @Override
        public void onStart() {
            // onStart shows a loading indicator and onFinish hides it. MemberDetailTask overrides
            // neither, so the member request runs without one.
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ExchangeDetailResponse res) {
            super.onNormal(res);
            // The response can arrive after the activity has begun to close. Returning early skips
            // all view updates, the popup, the fragment and the member request.
            if (isFinishing()) {
                return;
            }
            exchangeItem = res.getRefund();
            initPop(exchangeItem.getRefundType());
            ExchangeItemBean bean = res.getRefund();
            docNum.setText(bean.getRefundNo());

            totalMoney.setText(Utils.MoneyFormat(bean.getTotalMoney()));
            // The same refund status is written to both confirmPay and orderStatus, but
            // orderStatus is hidden just below, so only confirmPay is visible.
            StatusConstant.changeStatus(bean.getRefundStatus(), confirmPay);
            StatusConstant.changeStatus(bean.getRefundStatus(), orderStatus);

            orderStatus.setVisibility(View.GONE);

            StatusConstant.changeInfo(bean.getReasonTypeCode(), bean.getReasonTypeName(), serviceType);

            StatusConstant.changeType(bean.getRefundType(), status);//状态

            sourcename.setText(bean.getSource());

            // The member request is chained here because the member id is known only from this
            // response. It is sent again on every reload.
            new MemberDetailTask(res.getMember().getMemberId()).send();

            //商品
            List<CommonGoodsInfoBean> beans = res.getOrderItem();
            // commitAllowingStateLoss lets the fragment be swapped in even if the network reply
            // comes after the activity's state has been saved. In that case the change may be lost
            // if the state is restored.
            fragmentManager.beginTransaction().replace(R.id.fl_content,
                    ConfirmServiceFragment.newInstance(beans)).commitAllowingStateLoss();

            //登记
            ServiceRegisterBean predictBean = res.getPredict();
            guideName.setText(predictBean.getPredictName());
            // Both the time field and buyDate, a few lines down, show predictDate.
            time.setText(Utils.getDateForString2(predictBean.getPredictDate()));
            // The money arrives as a string. A value that is null or not a number makes
            // parseDouble throw here, and the views set after this line are then left unfilled.
            registerMoney.setText(Utils.MoneyFormat(Double.parseDouble(predictBean.getPredictMoney())));
            registerRemark.setText(predictBean.getPredictDesc());
            buyDate.setText(Utils.getDateForString2(predictBean.getPredictDate()));

            //退货确认
            ServiceConfirmBean confirmBean = res.getConfirm();
            // The confirmation block is shown only when a confirm bean exists and it has a
            // confirmer name. If either is missing, the whole block is hidden.
            if (confirmBean != null && confirmBean.getConfirmName() != null) {
                confirmInfo.setVisibility(View.VISIBLE);
                confirmName.setText(confirmBean.getConfirmName());
                confirmTime.setText(Utils.getDateForString2(confirmBean.getConfirmDate()));
                confirmMoney.setText(Utils.MoneyFormat(confirmBean.getConfirmMoney()));
                confirmRemark.setText(confirmBean.getConfirmDesc());
            } else {
                confirmInfo.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            // Any error response closes the screen rather than leaving it with empty fields.
            finish();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for example a cancel, leaves the screen as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CONFIRM) {
            // A new request reloads the record and rebuilds the popup, so the status shown and the
            // state of the confirm button match the server after a confirmation.
            new DetailTask().send();
        }
    }

    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {
        private String memberId;

        public MemberDetailTask(String id) {
            this.memberId = id;
        }

        @Override
        public void onNormal(MemberDetailResponse res) {
            // Guards against a reply that arrives while the activity is closing, the same way
            // DetailTask does.
            if (isFinishing()) {
                return;
            }
            memberName.setText(res.getUserName());
            memberPhone.setText(res.getPhone());
            Utils.setSexBg(res.getSex(), memberSex);

            makeMember.setText(res.getConsigneeName());
            makePhone.setText(res.getConsigneePhone());
            makeAddress.setText(res.getConsigneeAddr());
        }

        @Override
        protected BaseRequest getRequest() {
            // The request is built from the literal name "memberId", the id taken from the detail
            // response, and null.
            return new MemberDetailRequest("memberId", memberId, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
