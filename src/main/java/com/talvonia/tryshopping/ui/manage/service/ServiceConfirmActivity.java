/*
 * Shows one service record for confirmation and then submits it for payment. initView reads the
 * service id from the intent and starts ConfirmTask. Its response fills the service, predict and
 * price views, starts MemberDetailTask for the member and consignee views, and installs
 * ServiceDetailItemFragment with the order items. OnClick_Submit collects the fragment's item
 * selections into a SubmitTask; on success the payment screen opens for a result, and a RESULT_OK
 * from it closes this activity. The id, serviceNo and fragment fields carry state from the first
 * request through to the submit and payment steps.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ServiceItemBean;
import com.talvonia.tryshopping.entity.model.stock.ServiceCommonUpBean;
import com.talvonia.tryshopping.entity.request.ToServiceConfirmRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceConfirmSubmitRequest;
import com.talvonia.tryshopping.entity.response.ToServiceConfirmResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceConfirmSubmitResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.ui.manage.pay.PayIndexActivity;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class ServiceConfirmActivity extends BaseActivity {

	@Bind(R.id.et_price)
	EditText price;
	@Bind(R.id.tv_desc)
	EditText remark;
	private ServiceDetailItemFragment fragment;

	/**
	 * The id extra is the screen's only input; initView reads it back under the same "id" key.
	 */
	public static Intent createIntent(Context context, String id) {
		return new Intent(context, ServiceConfirmActivity.class).putExtra("id", id);
	}

	@Bind(R.id.tv_loginName)
	TextView loginName;
	@Override
	protected void initView() {
		// Must be set before ConfirmTask is sent, because its getRequest builds the request from
		// this field.
		id = getIntent().getStringExtra("id");

        loginName.setText(LoginManager.getUserName());
		new ConfirmTask().send();
		// These two icons stay hidden on this screen; the rest of the member section is filled
		// later by MemberDetailTask.
		memberDetail.setVisibility(View.GONE);
		addressManage.setVisibility(View.GONE);

	}

	@Override

	protected int getContentView() {
		return R.layout.service_confirm;
	}

	@OnClick(R.id.iv_return)
	public void OnClick_Return() {
		OkFinish();
	}

	private String id;
	// request code for the payment screen
	private final int BUY = 1000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including the user backing out of payment, leaves this
		// screen open.
		if (resultCode != RESULT_OK) return;
		if (requestCode == BUY) {
			OkFinish();
		}
	}

	private String memberId;
	private String serviceNo;
	@Bind(R.id.tv_name)
	TextView memberName;
	@Bind(R.id.tv_phone)
	TextView memberPhone;
	@Bind(R.id.iv_sex)
	ImageView memberSex;

	/**
	 * Loads the service to confirm and shows the loading indicator between onStart and onFinish.
	 */
	public class ConfirmTask extends AsyncHttpTask<ToServiceConfirmResponse> {

		@Override
		public void onStart() {
			showLoading();
		}

		@Override
		protected Activity onBindActivity() {
			return activity;
		}

		@Override
		public void onFinish() {
			dismissLoading();
		}

		@Override
		public void onNormal(ToServiceConfirmResponse response) {
			// The response arrives asynchronously, so it is skipped once the activity is
			// finishing, to avoid writing to views that are going away.
			if (isFinishing()) return;
			ServiceItemBean service = response.getService();
			// Kept for SubmitTask, which passes it on to the payment screen.
			serviceNo = service.getServiceNo();
			docNum.setText(service.getServiceNo());
			StatusConstant.payInfo(service.getPayStatus(), payStatus);
			orderStatus.setVisibility(View.GONE);
			StatusConstant.serviceInfo(service.getServiceTypeCode(), service.getServiceTypeName(), serviceType);
			StatusConstant.serviceStatusInfo(service.getServiceStatus(), status);
			sourcename.setText(service.getSource());
			// Both buyDate and time show the predict date, formatted by Utils.getDateForString2.
			buyDate.setText(Utils.getDateForString2((response.getPredict().getPredictDate())));

			// The member fields come from a second request chained from this one, so they can
			// appear after the rest of the screen has filled in.
			new MemberDetailTask(response.getMember().getMemberId()).send();
            fragment = ServiceDetailItemFragment.newInstance((ArrayList) response.getOrderItem(), null, "confirm");
            // commitAllowingStateLoss lets the replace go through even if the activity state was
            // saved while the request was in flight.
            fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
			guideName.setText(response.getPredict().getPredictName());
			time.setText(Utils.getDateForString2((response.getPredict().getPredictDate())));
			registerMoney.setText(response.getPredict().getPredictMoney());
			registerRemark.setText(response.getPredict().getPredictDesc());
			// Prefills the editable amount with the service total; for example, a total of 150.0
			// shows as "150.0". The user may change it before submitting.
			price.setText(String.valueOf(service.getTotalMoney()));
			InputMethodUtil.lastInput(price);
		}

		@Override
		protected BaseRequest getRequest() {
			return new ToServiceConfirmRequest(id);
		}
	}

    @Bind(R.id.iv_member_detail)
    ImageView memberDetail;
    @Bind(R.id.iv_address_manage)
    ImageView addressManage;
    @Bind(R.id.tv_docNum)
    TextView docNum;
    @Bind(R.id.tv_orderStatus)
    TextView orderStatus;
    @Bind(R.id.tv_deliveryStatus)
    TextView serviceType;
    @Bind(R.id.tv_installStatus)
    TextView status;
    @Bind(R.id.tv_sname)
    TextView sourcename;
    @Bind(R.id.tv_buyDate)
    TextView buyDate;
    @Bind(R.id.tv_guideName)
    TextView guideName;
    @Bind(R.id.tv_time)
    TextView time;
    @Bind(R.id.tv_registerMoney)
    TextView registerMoney;
    @Bind(R.id.tv_payStatus)
    TextView payStatus;
    @Bind(R.id.tv_remark)
    TextView registerRemark;

    @Bind(R.id.tv_myName)
    TextView makeMember;
    @Bind(R.id.tv_myPhone)
    TextView makePhone;
    @Bind(R.id.tv_myAddress)
    TextView makeAddress;

	/**
	 * Fetches member and consignee details. Unlike the other two tasks, it shows no loading
	 * indicator.
	 */
	public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {
		private String memberId;

		public MemberDetailTask(String memberId) {
			this.memberId = memberId;
		}

		@Override
		public void onNormal(MemberDetailResponse response) {
			if (isFinishing()) return;
			memberName.setText(response.getUserName());
            memberPhone.setText(response.getPhone());
            Utils.setSexBg(response.getSex(),memberSex);
			makeMember.setText(response.getConsigneeName());
			makePhone.setText(response.getConsigneePhone());
			makeAddress.setText(response.getConsigneeAddr());
		}

		@Override
		protected Activity onBindActivity() {
			return activity;
		}

		@Override
		protected BaseRequest getRequest() {
			// Looks the member up under the "memberId" key, using the id taken from the confirm
			// response.
			return new MemberDetailRequest("memberId", memberId, null);
		}
	}

	@OnClick(R.id.ll_submit)
	public void OnClick_Submit() {
		// Zero and negative amounts are rejected with a toast before any request is made.
		if (Utils.getPrice(price) <= 0) {
			toast("金额必须大于0");
			return;
		}
		// fragment stays null until ConfirmTask has succeeded, so a submit before then does
		// nothing.
		if (fragment == null) return;
		List<ServiceCommonUpBean> list = new ArrayList<>();
		for (ProductSelectItem productSelectItem : fragment.productSelectItems) {
			// Quantity is cast to int, which truncates; for example, 2.7 becomes 2.
			list.add(new ServiceCommonUpBean(productSelectItem.getLineId(), (int) productSelectItem.getQuantity(),productSelectItem.getThisItemId()));
		}

		new SubmitTask(list).send();
	}

	public class SubmitTask extends AsyncHttpTask<ServiceConfirmSubmitResponse> {

		private List<ServiceCommonUpBean> mList;

		public SubmitTask(List<ServiceCommonUpBean> mList) {
			this.mList = mList;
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
		public void onNormal(ServiceConfirmSubmitResponse response) {
			// Opens payment under request code BUY, so that onActivityResult can close this screen
			// after a successful payment. The amount is parsed again from the price field when the
			// response arrives and is passed in both amount positions.
			activity.startActivityForResult(
					PayIndexActivity.createIntent(
							activity,								//context
							Double.parseDouble(price.getText().toString()),		//金额
							serviceNo,
							id,
							"F",
                            "B",
							Double.parseDouble(price.getText().toString())
					)
					, BUY);
		}

		@Override
		protected BaseRequest getRequest() {
			// Sends the service id, the parsed amount, the remark text and the item list.
			// Double.parseDouble throws on text that is not a number.
			return new ServiceConfirmSubmitRequest(id, Double.parseDouble(price.getText().toString()), remark.getText().toString(), mList);
		}

		@Override
		protected Activity onBindActivity() {
			return activity;
		}
	}

}
