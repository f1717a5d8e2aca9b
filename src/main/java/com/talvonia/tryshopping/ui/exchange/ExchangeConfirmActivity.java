/*
 * Shows an exchange record identified by the id extra so a user can confirm it with a price and
 * remark. initView reads the id and sends ConfirmTask; its response fills the order fields, hands
 * the order items to a ServiceDetailItemFragment and starts MemberDetailTask, which fills the
 * member and consignee views. Submitting works only once that fragment exists: OnClick_Submit
 * turns the fragment's selected products into ServiceCommonUpBean entries, and SubmitTask posts
 * them with the id, price and remark, finishing the screen on success.
 */
package com.talvonia.tryshopping.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ExchangeItemBean;
import com.talvonia.tryshopping.entity.model.stock.ServiceCommonUpBean;
import com.talvonia.tryshopping.entity.request.ToChangeConfirmRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeConfirmSubmitRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.response.ToChangeConfirmResponse;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeConfirmSubmitResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.ui.manage.service.ServiceDetailItemFragment;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class ExchangeConfirmActivity extends BaseActivity {
    private final int BUY = 1000;
    EditText price;
    EditText remark;
    TextView loginName;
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
    /**
     * Stays null until ConfirmTask succeeds; OnClick_Submit checks it so nothing is submitted
     * before the order items load.
     */
    private ServiceDetailItemFragment fragment;
    private String id, memberId, serviceNo;

    public static Intent createIntent(Context context, String id) {
        return new Intent(context, ExchangeConfirmActivity.class).putExtra("id", id);
    }

    @Override
    protected int getContentView() {
        return R.layout.exchange_confirm;
    }

    @Override
    protected void initView() {
        // The id comes from createIntent and is reused by both ConfirmTask and SubmitTask.
        id = getIntent().getStringExtra("id");
        loginName.setText(LoginManager.getUserName());
        new ConfirmTask().send();
        // The member detail and address management icons are hidden, so this screen offers
        // neither.
        memberDetail.setVisibility(View.GONE);
        addressManage.setVisibility(View.GONE);
    }

    public void OnClick_Submit() {
        // An empty price shows a toast and stops here, since the price text is parsed as a number
        // when the request is built.
        if (!Utils.VerifyNotEmptyAndShowToast(price))
            return;
        if (fragment == null)
            return;
        List<ServiceCommonUpBean> list = new ArrayList<>();
        for (ProductSelectItem item : fragment.productSelectItems) {
            // Quantity is cast to int, which truncates any fraction, e.g. 2.9 becomes 2.
            list.add(new ServiceCommonUpBean(item.getLineId(), (int) item.getQuantity(), item.getThisItemId()));
        }
        new SubmitTask(list).send();

    }

    public class SubmitTask extends AsyncHttpTask<ExchangeConfirmSubmitResponse> {
        private List<ServiceCommonUpBean> mList;

        public SubmitTask(List<ServiceCommonUpBean> list) {
            mList = list;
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
        public void onNormal(ExchangeConfirmSubmitResponse response) {
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            // Price text goes through Double.parseDouble, so "12.50" is sent as 12.5; text that is
            // not a number throws here.
            return new ExchangeConfirmSubmitRequest(id, Double.parseDouble(price.getText().toString()), remark.getText().toString(), mList);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class ConfirmTask extends AsyncHttpTask<ToChangeConfirmResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ToChangeConfirmResponse response) {
            if (isFinishing())
                return;
            ExchangeItemBean bean = response.getRefund();
            serviceNo = bean.getRefundNo();
            docNum.setText(bean.getRefundNo());
            // The status text is written and then the view is hidden, so the order status is not
            // visible on this screen.
            StatusConstant.changeStatus(bean.getRefundStatus(), orderStatus);
            orderStatus.setVisibility(View.GONE);
            // serviceType shows the reason type and status shows the refund type, whatever the
            // view names suggest.
            StatusConstant.changeInfo(bean.getReasonTypeCode(), bean.getReasonTypeName(), serviceType);
            StatusConstant.changeType(bean.getRefundType(), status);
            sourcename.setText(response.getRefund().getSource());
            // buyDate and time both show the predict date, formatted the same way.
            buyDate.setText(Utils.getDateForString2(response.getPredict().getPredictDate()));//到店时间
            price.setText(String.valueOf(bean.getTotalMoney()));
            InputMethodUtil.lastInput(price);
            // Member details come from a second request keyed by the member id in this response.
            new MemberDetailTask(response.getMember().getMemberId()).send();
            // The fragment gets the order items with the "exchange" and "confirm" arguments; its
            // productSelectItems later become the submit list.
            fragment = ServiceDetailItemFragment.newInstance((ArrayList) response.getOrderItem(), "exchange", "confirm");
            fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
            guideName.setText(response.getPredict().getPredictName());
            time.setText(Utils.getDateForString2(response.getPredict().getPredictDate()));//到店时间
            registerMoney.setText(response.getPredict().getPredictMoney());
            registerRemark.setText(response.getPredict().getPredictDesc());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ToChangeConfirmRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Unlike the other two tasks this one does not override onStart or onFinish, so it calls
     * neither showLoading nor dismissLoading.
     */
    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {
        private String memberId;

        public MemberDetailTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void onNormal(MemberDetailResponse response) {
            if (isFinishing())
                return;
            memberName.setText(response.getUserName());
            memberPhone.setText(response.getPhone());
            Utils.setSexBg(response.getSex(), memberSex);
            makeMember.setText(response.getConsigneeName());//联系人
            makePhone.setText(response.getConsigneePhone());//联系人电话
            makeAddress.setText(response.getConsigneeAddr());//地址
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
}
