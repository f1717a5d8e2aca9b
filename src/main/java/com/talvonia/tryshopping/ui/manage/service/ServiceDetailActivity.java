/*
 * Shows one after-sales service record and lets the user pay for it or confirm it. initView reads
 * the service id from the launching intent and starts DetailTask. Its response fills the header,
 * registration and confirmation views, rebuilds the action popup from the pay and service
 * statuses, starts MemberDetailTask for the member panel and swaps a ConfirmServiceFragment into
 * the content frame. The popup's two entries start either ServiceToPayTask, which then opens the
 * payment screen, or the confirmation screen, both under request code PAY; a RESULT_OK return
 * reloads the detail. The service and pop fields are null until the first detail response arrives.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ServiceConfirmBean;
import com.talvonia.tryshopping.entity.model.ServiceItemBean;
import com.talvonia.tryshopping.entity.model.ServiceRegisterBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceToPayRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceToPayResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.ui.manage.pay.PayIndexActivity;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * The view fields are package-private because ServiceDetailActivity$$ViewBinder writes them
 * directly. They are null until binding runs and must not be made private.
 */
public class ServiceDetailActivity extends BaseActivity {
    TextView memberName;
    TextView memberPhone;
    ImageView memberSex;
    TextView makeMember;
    TextView makePhone;
    TextView makeAddress;
    ImageView memberDetail;  //跳转会员详情
    ImageView addressManage; //切换地址管理
    TextView docNum; //单号
    TextView orderStatus;
    TextView serviceType;
    TextView status;
    TextView sourcename; //来源
    TextView buyDate; //购买日期
    //details
    TextView guideName;
    TextView time;  //预约上门时间
    TextView registerMoney; //上门费
    TextView payStatus;
    TextView registerRemark; //登记备注
    //confirm
    LinearLayout confirmInfo;//安装信息区域
    TextView confirmMoney;//安装费
    TextView confirmName;//安装人
    TextView confirmTime;//安装日期
    TextView confirmPay;
    TextView confirmRemark;//确认备注
    TextView totalMoney;

    LinearLayout registerMore;
    LinearLayout confirmDescription;

    TextView confirmMore;
    TextView register;
    ImageView more;

    /**
     * Set by each DetailTask response and read by the popup listeners to get the service id.
     */
    private ServiceItemBean service;
    /**
     * Rebuilt on every detail response, so after a reload the entries match the new statuses.
     */
    private PopupWindow pop;
    /**
     * Service id from the launching intent, sent by every DetailTask.
     */
    private String id;
    /**
     * Request code shared by the payment and confirmation screens; onActivityResult treats both
     * the same.
     */
    private final int PAY = 1000;

    /**
     * Stores serviceId under "id", the key initView reads back.
     */
    public static Intent createIntent(Context context, String serviceId) {
        return new Intent(context, ServiceDetailActivity.class)
                .putExtra("id", serviceId);
    }

    @Override
    protected int getContentView() {
        return R.layout.service_item_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getStringExtra("id");
        new DetailTask().send();
        // The member detail and address buttons are bound but hidden on this screen; nothing here
        // shows them again.
        memberDetail.setVisibility(View.GONE);
        addressManage.setVisibility(View.GONE);
    }

    public void OnClick_Return() {
        OkFinish();
    }

    /**
     * Swaps the link for the full registration block; nothing here restores the link.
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
     * Does nothing until a detail response has built the popup. The offsets -100 and 5 shift it
     * left of and below the more icon.
     */
    public void OnClick_More() {
        if (pop == null) return;
        pop.showAsDropDown(more, -100, 5);
    }

    /**
     * Builds the action popup from the two statuses. For example, payStatus "N" with serviceStatus
     * "C" enables buy and disables install; payStatus "Y" disables both whatever the service
     * status.
     */
    private void initPop(String payStatus, String serviceStatus) {
        View popView = LayoutInflater.from(activity).inflate(R.layout.order_detail_pop, null);
        // The lambda reads the pop field at click time; pop is assigned at the end of this method,
        // before the popup can ever be shown.
        popView.findViewById(R.id.hide).setOnClickListener(v -> pop.dismiss());
        TextView tv_buy = (TextView) popView.findViewById(R.id.tv_bBuy);
        // When payStatus isn't "Y", serviceStatus is dereferenced, so such a response must carry a
        // service status.
        if (StringUtil.isNotEmpty(payStatus) && payStatus.equals("Y")) {
            Utils.setEnable(false, tv_buy);
        } else {
            if (serviceStatus.equals("C")) {
                Utils.setEnable(true, tv_buy);
            } else {
                Utils.setEnable(false, tv_buy);
            }
        }
        tv_buy.setOnClickListener(v -> {

            new ServiceToPayTask(service.getServiceId()).send();
            pop.dismiss();
        });
        TextView install = (TextView) popView.findViewById(R.id.tv_install);
        install.setText("售后确认");
        // && binds tighter than ||, so this reads: (payStatus is "Y") or status is "C" or status
        // is "N".
        if (StringUtil.isNotEmpty(payStatus) && payStatus.equals("Y") || serviceStatus.equals("C") || serviceStatus.equals("N")) {
            Utils.setEnable(false, install);
        } else {
            Utils.setEnable(true, install);
        }
        install.setOnClickListener(v -> {
            // Starting through activity with PAY sends the result back to this screen, which then
            // reloads.
            activity.startActivityForResult(ServiceConfirmActivity.createIntent(activity, service.getServiceId()), PAY);
            pop.dismiss();
        });

        // Created non-focusable, but setFocusable(true) below makes it take focus so the back key
        // can close it.
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Together with setOutsideTouchable, a non-null background lets outside touches close the
        // popup on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns leave the current data as it is.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case PAY:
                new DetailTask().send();
                break;

        }
    }


    /**
     * Fills the member and consignee views from a member lookup. Unlike the other tasks, it shows
     * no loading indicator.
     */
    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {
        private String memberId;

        public MemberDetailTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void onNormal(MemberDetailResponse value) {
            // Drops responses that arrive after the screen has started finishing, so no views of a
            // closing screen are written.
            if (isFinishing()) return;
            memberName.setText(value.getUserName());
            memberPhone.setText(value.getPhone());
            Utils.setSexBg(value.getSex(), memberSex);
            makeMember.setText(value.getConsigneeName());
            makePhone.setText(value.getConsigneePhone());
            makeAddress.setText(value.getConsigneeAddr());
        }

        @Override
        protected BaseRequest getRequest() {
            // Queries by the key "memberId"; the third argument is passed as null.
            return new MemberDetailRequest("memberId", memberId, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Asks the server for payment data for one service, then opens the payment screen with it.
     */
    public class ServiceToPayTask extends AsyncHttpTask<ServiceToPayResponse> {
        private String serviceId;

        public ServiceToPayTask(String serviceId) {

            this.serviceId = serviceId;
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
        public void onNormal(ServiceToPayResponse value) {
            super.onNormal(value);
            if (isFinishing()) return;
            // The pay amount is passed in two argument positions, and the service number becomes a
            // String by concatenating it with "".
            activity.startActivityForResult(PayIndexActivity.createIntent(activity, value.getPayAmount(), value.getServiceNo() + "", value.getServiceId(), "F", "B", value.getPayAmount()), PAY);
        }

        @Override
        protected BaseRequest getRequest() {
            return new ServiceToPayRequest(serviceId);
        }


        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class DetailTask extends AsyncHttpTask<ServiceDetailResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        /**
         * Fills the whole screen from one response. getService, getPredict and getMember are
         * dereferenced without null checks, so the response must include them; getConfirm may be
         * null.
         */
        @Override
        public void onNormal(ServiceDetailResponse value) {
            super.onNormal(value);
            if (isFinishing()) return;
            service = value.getService();
            // Replacing pop here means a reload after paying or confirming rebuilds the buy and
            // confirm entries from the new statuses.
            initPop(service.getPayStatus(), service.getServiceStatus());
            ServiceItemBean bean = value.getService();
            docNum.setText(bean.getServiceNo());
            totalMoney.setText(Utils.MoneyFormat(value.getService().getTotalMoney()));//金额合计
            StatusConstant.payInfo(bean.getPayStatus(), confirmPay);
            StatusConstant.payInfo(bean.getPayStatus(), orderStatus);
            // orderStatus is filled and then hidden; the pay status stays visible through
            // confirmPay.
            orderStatus.setVisibility(View.GONE);
            StatusConstant.serviceInfo(bean.getServiceTypeCode(), bean.getServiceTypeName(), serviceType);
            StatusConstant.serviceStatusInfo(bean.getServiceStatus(), status);
            sourcename.setText(bean.getSource());
            String memberId = value.getMember().getMemberId();
            // Runs after the detail load because the member id comes from this response. The two
            // tasks fill separate views.
            new MemberDetailTask(memberId).send();
            // A plain commit throws IllegalStateException if the response arrives after the
            // activity saved its state; commitAllowingStateLoss avoids that, at the cost of
            // possibly losing the fragment on restore.
            fragmentManager.beginTransaction().replace(R.id.fl_content, ConfirmServiceFragment.newInstance(value.getOrderItem())).commitAllowingStateLoss();
            //details
            ServiceRegisterBean predict = value.getPredict();
            guideName.setText(predict.getPredictName());
            time.setText(Utils.getDateForString2(predict.getPredictDate()));
            // predictMoney arrives as a string and must parse as a number, or Double.parseDouble
            // throws. For example, "35.5" becomes 35.5 before formatting.
            registerMoney.setText(Utils.MoneyFormat(Double.parseDouble(predict.getPredictMoney())));
            registerRemark.setText(predict.getPredictDesc());
            buyDate.setText(Utils.getDateForString2(predict.getPredictDate()));

            //confirm
            ServiceConfirmBean confirm = value.getConfirm();
            // A confirm block without a confirmer name counts as not yet confirmed and hides the
            // whole section.
            if (confirm == null || confirm.getConfirmName() == null) {
                confirmInfo.setVisibility(View.GONE);
            } else {
                confirmInfo.setVisibility(View.VISIBLE);
                confirmName.setText(confirm.getConfirmName());
                confirmTime.setText(Utils.getDateForString2(confirm.getConfirmDate()));
                confirmMoney.setText(Utils.MoneyFormat(confirm.getConfirmMoney()));
                confirmRemark.setText(confirm.getConfirmDesc());
            }

        }

        @Override
        protected BaseRequest getRequest() {
            return new ServiceDetailRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
