/*
 * Runs a camera barcode screen whose behaviour depends on the placeType extra. initHuaweiScan
 * builds an HMS RemoteView that scans within a horizontal band and forwards the activity lifecycle
 * to it. Its result callback sends each decoded code to the branch for the current placeType, and
 * codes typed into queryTxt go through the same branches via OnClick_Query. Network lookups run as
 * AsyncHttpTask subclasses or through apii.doCashPrize; when one starts, continuous scanning is
 * paused, and restartScan resumes it 1.5 seconds after it finishes. In coupon mode, snList,
 * couponBeen, memberInfoBean and memberId build up a batch of checked coupons for one member,
 * which is passed to CouponScanActivity.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBeUsedBean;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.model.coupon.CouponMemberInfoBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponCheckRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.request.place.OrderDetailRequest;
import com.talvonia.tryshopping.entity.response.coupon.CouponCheckResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.entity.model.stock.ProductSearchBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.coupon.CouponScanActivity;
import com.talvonia.tryshopping.ui.coupon.CouponScanFragment;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.ui.member.MemberIndexActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.sensor.XSensorUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanCodeActivity extends BaseActivity {
	private String resultType = "coupon";
	private double countNum;
	private int ResultInt;
	/**
	 * Codes of the coupons accepted in the current batch, in scan order; couponBeen holds the
	 * matching CouponBean at the same index because both are appended together in CouponCheckTask.
	 */
	private List<String> snList = new ArrayList<>();
	private List<CouponBean> couponBeen = new ArrayList<>();
	private CouponMemberInfoBean memberInfoBean = new CouponMemberInfoBean();
	private String tUserName;
	private double tCountNum;
	private String userName;
	/**
	 * Member id of the coupons already in snList; it is overwritten on each accepted coupon and is
	 * compared only while snList is non-empty.
	 */
	private String memberId = "";
	private boolean couponFlag;
	private boolean usernameFlag;
	private int RESULTCODE;// 传给跳转页的requestCode

	private int HEXIAO_RESULT;

	private String couponId = null;

	private String tCouponId = null;
	RemoteView remoteView;
	EditText queryTxt;

	ImageView ivReturn;
	TextView tvTitle;
	ImageView iv_query;

	ViewGroup layout_camera;
	ImageView iv_light;

	public static Intent createIntent(Context context) {
		return new Intent(context, ScanCodeActivity.class);
	}

	/**
	 * placeType selects the mode read in initView; the one-argument overload leaves it unset,
	 * which becomes an empty string, so neither scans nor typed queries trigger any lookup.
	 */
	public static Intent createIntent(Context context, String placeType) {
		return new Intent(context, ScanCodeActivity.class)//
				.putExtra("placeType", placeType);
	}

	/**
	 * Created in initHuaweiScan; restartScan posts message 0 to it, and its callback resumes
	 * scanning.
	 */
	XWeakHandler mHandle;

	private void stopScan() {
		remoteView.pauseContinuouslyScan();
	}

	// 1.5秒
	private void restartScan() {
		// Each call queues its own message, and every message that arrives while the activity is
		// alive resumes scanning.
		mHandle.sendEmptyMessageDelayed(0, 1500);
	}

	@Override
	protected int getContentView() {
		return R.layout.scan_index;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, because initHuaweiScan adds the scanner into layout_camera
		// and reads api without null checks.
		initHuaweiScan(savedInstanceState);
	}

	private void initHuaweiScan(Bundle savedInstanceState) {
		mHandle = new XWeakHandler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// The isDestroyed check keeps a delayed restart from resuming a RemoteView whose
				// onDestroy has already run.
				if (msg.what == 0 && !isDestroyed()) {
					remoteView.resumeContinuouslyScan();
				}
				return true;
			}
		});

		int width = api.getDisplaySizeX()[0];
		int height = api.getDisplaySizeX()[1];
		Rect rect = new Rect();
		rect.left = 0;
		rect.right = width;
		// The box spans the full width and 90 dp above and below the vertical centre; for example,
		// with a height of 1920 and api.dp2px(90) returning 270, it runs from y 690 to 1230.
		rect.top = height / 2 - api.dp2px(90);
		rect.bottom = height / 2 + api.dp2px(90);
		// 1.创建界面
		remoteView = new RemoteView.Builder().setContext(this)
				.setBoundingBox(rect).setFormat(0).build();
		// 和Activity的onCreate生命周期绑定
		remoteView.onCreate(savedInstanceState);
		// 将该视图添加到相机布局中
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// The scanner view fills layout_camera in both directions, while rect only sets the
		// bounding box passed to the builder.
		layout_camera.addView(remoteView, params);

		// 设置扫描结果回调
		remoteView.setOnResultCallback(new OnResultCallback() {
			@Override
			public void onResult(HmsScan[] result) {
				// 判断是否有扫描结果
				if (result != null && result.length > 0) {
					// When several codes are found at once, only the first is used; an empty
					// original value is dropped without vibrating.
					HmsScan hmsScan = result[0];
					if (hmsScan != null) {
						if (TextUtils.isEmpty(hmsScan.getOriginalValue())) {
							return;
						}

						String platCode = result[0].getOriginalValue();

						// lastScanCode starts null, so the first scan always takes the else
						// branch. A repeat of the last code runs only if more than 500 ms have
						// passed: code A at 0 ms dispatches, A again at 300 ms is ignored and
						// leaves lastScanTime at 0, and A at 700 ms dispatches and sets it to 700.
						if (platCode.equals(lastScanCode)) {
							long currentTime = XDateUtils.getCurrentTime_ms();
							if (currentTime - lastScanTime > scan_same_code_delay_time_for_min_interval) {
								lastScanTime = currentTime;
								lastScanCode = platCode;
								XSensorUtils.xVibrator(activity, 200);

								// shouyin and kucun open ScanActivity_SingTask directly and do not
								// pause scanning, unlike the lookups below.
								if (placeType.equals("shouyin")) {
									startActivity(ScanActivity_SingTask
											.createIntent(activity, platCode,
													"shouyin"));
								} else if (placeType.equals("kucun")) {
									startActivity(ScanActivity_SingTask
											.createIntent(activity, platCode,
													"kucun"));
								} else if (placeType.equals("order")) {
									// 调取订单详情
									new OrderDetailTask(platCode).send();
								} else if (placeType.equals("member")) {
									// 扫码后的数据查询
									new MemberDetailTask(platCode).send();
								} else if (placeType.equals("coupon")) {
									// Only scanned coupon values pass through
									// StringUtil.substringAfterLast with "/"; codes typed in
									// OnClick_Query reach CouponCheckTask unchanged.
									String codeStr = StringUtil
											.substringAfterLast(platCode, "/");
									new CouponCheckTask(codeStr).send();

								} else if (placeType.equals("cashPrize")) {
									doCashPrize(platCode);
								}

							}
						} else {
							// A code different from the last one dispatches at once and becomes
							// the reference for the 500 ms repeat check.
							lastScanTime = XDateUtils.getCurrentTime_ms();
							lastScanCode = platCode;
							XSensorUtils.xVibrator(activity, 200);

							// These branches repeat the ones above, so a change to one mode's
							// handling has to be made in both places.
							if (placeType.equals("shouyin")) {
								startActivity(ScanActivity_SingTask
										.createIntent(activity, platCode,
												"shouyin"));

							} else if (placeType.equals("kucun")) {
								startActivity(ScanActivity_SingTask
										.createIntent(activity, platCode,
												"kucun"));
							} else if (placeType.equals("order")) {
								// 调取订单详情
								new OrderDetailTask(platCode).send();
							} else if (placeType.equals("member")) {
								// 扫码后的数据查询
								new MemberDetailTask(platCode).send();
							} else if (placeType.equals("coupon")) {
								String codeStr = StringUtil.substringAfterLast(
										platCode, "/");
								new CouponCheckTask(codeStr).send();

							} else if (placeType.equals("cashPrize")) {
								doCashPrize(platCode);
							}
						}
					}
				}
			}
		});
	}

	private String lastScanCode;
	public long lastScanTime;// 最近一次扫码时间，避免过快扫码，重复
	private long scan_same_code_delay_time_for_min_interval = 500;// 设置同一个条码扫描的最小间隔时间（毫秒）

	private String placeType;

	@Override
	protected void initView() {
		api.setTopStatusBarBackgroundColor(this, "#000000");
		// A missing extra becomes an empty string so that this switch and the equals calls
		// elsewhere do not throw on null; a value matching no case keeps the layout's own hint and
		// title.
		placeType = getIntent().getStringExtra("placeType");
		if (placeType == null) {
			placeType = "";
		}
		switch (placeType) {
		case "shouyin":
			break;
		case "kucun":
			break;
		case "order":
			queryTxt.setHint("请输入订单的提货码搜索");
			tvTitle.setText("提货");
			break;
		case "member":
			queryTxt.setHint("请输入手机号码/会员卡号搜索");
			tvTitle.setText("扫会员");
			break;
		case "coupon":
			queryTxt.setHint("请输入优惠券码搜索");
			tvTitle.setText("核销券");
			break;
		case "cashPrize":
			queryTxt.setHint("请输入中奖核销码");
			tvTitle.setText("兑奖");
			// initListener has no cashPrize case, and the button is hidden here as well.
			findViewById(R.id.iv_fenlei).setVisibility(View.GONE);
			break;
		}

		// 检查权限
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// Request code 1 is the value onRequestPermissionsResult switches on; the scanner is
			// built in onCreate whatever the outcome.
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.CAMERA }, 1);
		}

		// Any editor action, such as the keyboard's search or done key, submits through iv_query's
		// click path; returning true consumes the event.
		queryTxt.setOnEditorActionListener((v, actionId, event) -> {
			iv_query.performClick();
			return true;
		});

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		int result;
		switch (requestCode) {
		case 1:
			if (grantResults.length > 0) {
				result = grantResults[0];
			}
			break;
		default:
			break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void initListener() {
		// Opens the list screen for the current mode, and kucun does nothing. In coupon mode it
		// hands the current batch to CouponScanActivity, the same way a successful check does.
		findViewById(R.id.iv_fenlei).setOnClickListener(view -> {
			switch (placeType) {
			case "shouyin":
				startActivity(GoodsListsActivity.createIntent(activity,
						placeType));
				break;
			case "kucun":

				break;
			case "coupon":
				startActivityForResult(CouponScanActivity.createIntent(activity,
						snList, couponBeen, memberInfoBean), RESULTCODE);
				break;
			case "order":
				api.startActivitySerializable(activity,
						OrderListActivity.class, false);
				break;
			case "member":
				api.startActivitySerializable(activity,
						MemberIndexActivity.class, false);
				break;
			}

		});
	}

	/**
	 * Keeps the icon in step with the torch state that RemoteView reports; it is called after each
	 * toggle and in onResume, since onStop may have switched the light off.
	 */
	private void uiLight() {
		if (remoteView.getLightStatus()) {
			iv_light.setImageResource(R.mipmap.shanguangdeng_hight);
		} else {
			iv_light.setImageResource(R.mipmap.shanguangdeng_normal);
		}
	}

	// 切换闪光灯状态（开启/关闭）
	public void OnClick_light() {
		remoteView.switchLight();
		uiLight();

	}

	public void OnClick_Query() {
		String queryValue = queryTxt.getText().toString();
		// Empty input does nothing and shows no message.
		if (TextUtils.isEmpty(queryValue)) {
			return;
		}
		if (placeType.equals("shouyin")) {
			// Request codes 1000 and 1001 tell onActivityResult which mode to open with the chosen
			// product.
			startActivityForResult(SearchGoodsResultActivity.createIntent(
					activity, queryValue), 1000);
		} else if (placeType.equals("kucun")) {
			startActivityForResult(SearchGoodsResultActivity.createIntent(
					activity, queryValue), 1001);
		} else if (placeType.equals("order")) {
			// 调取订单详情
			new OrderDetailTask(queryValue).send();
		} else if (placeType.equals("member")) {
			// Typed member searches go to MemberIndexActivity with the text, rather than through
			// MemberDetailTask as scans do.
			api.startActivitySerializable(activity, MemberIndexActivity.class,
					false, null, queryValue);
		} else if (placeType.equals("coupon")) {
			new CouponCheckTask(queryValue).send();
		} else if (placeType.equals("cashPrize")) {
			doCashPrize(queryValue);
		}
	}

	@Override
	protected void onActivityResult(int i, int i1, Intent intent) {
		super.onActivityResult(i, i1, intent);
		// Only RESULT_OK results are acted on. An OK result carries the chosen "ProductSearchBean".
		if (i1 != RESULT_OK) {
			return;
		}
		// The request code selects the mode, and the result's specId becomes the code given to
		// ScanActivity_SingTask, as a scanned code would be.
		switch (i) {
		case 1000:
			startActivity(ScanActivity_SingTask.createIntent(activity,
					((ProductSearchBean) intent.getSerializableExtra("ProductSearchBean")).specId, "shouyin"));
			break;
		case 1001:
			startActivity(ScanActivity_SingTask.createIntent(activity,
					((ProductSearchBean) intent.getSerializableExtra("ProductSearchBean")).specId, "kucun"));
			break;
		}
	}

	/**
	 * 选中指定文本，取消其余文本的选中状态
	 */
	private void selectTxt(TextView defaultTV, TextView... tvs) {
		// Every listed view is deselected first, so defaultTV ends up selected even if it also
		// appears in tvs.
		for (TextView tv : tvs) {
			tv.setSelected(false);
		}
		defaultTV.setSelected(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		remoteView.onResume();
		uiLight();
		// A couponStatus of 1 starts a new batch by replacing both lists; memberId keeps its old
		// value but is compared only once snList is non-empty again.
		if (CouponScanFragment.couponStatus == 1) {
			couponBeen = new ArrayList<>();
			snList = new ArrayList<>();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		remoteView.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		remoteView.onStop();
		// Switches the torch off when the screen is left; uiLight in onResume then shows the off
		// icon.
		if (remoteView.getLightStatus()) {
			remoteView.switchLight();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		remoteView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		remoteView.onDestroy();
	}

	/**
	 * Checks one coupon code with the server; onStart and onFinish bracket the request by pausing
	 * scanning and scheduling it to resume.
	 */
	public class CouponCheckTask extends
			AsyncHttpTask<CouponCheckResponse> {
		private String code;
		public CouponCheckTask(String code) {
			this.code = code;
		}

		@Override
		public void onStart() {
			super.onStart();
			stopScan();
			showLoading();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			dismissLoading();
			restartScan();
		}

		@Override
		public void onNormal(CouponCheckResponse response) {
			super.onNormal(response);
			// userName, couponId and memberInfoBean are set from every response, including ones
			// rejected below, so memberInfoBean holds the member of the last checked coupon.
			ResultInt = response.getResultInt();

			userName = response.getMember().getUserName();
			couponId = response.getCoupon().getCouponId();

			CouponBeUsedBean tempBeUsedBean = new CouponBeUsedBean();
			tempBeUsedBean.setMember(response.getMember());
			memberInfoBean.setSex(response.getMember().getSex());
			memberInfoBean.setUserName(response.getMember().getUserName());
			memberInfoBean.setPhone(response.getMember().getPhone());

			// Once the batch has entries, a coupon of a different member is rejected; a response
			// with an empty member id is not rejected here. For example, after a coupon of member
			// M1 is accepted, a coupon of M2 shows a toast and is not added, while another of M1
			// goes on to the duplicate check.
			if (CollectionUtil.isNotEmpty(snList)
					&& StringUtil.isNotEmpty(response.getMember().getId())
					&& !memberId.equals(response.getMember().getId())) {
				toast("只能核销同一会员优惠券");
				return;
			}

			// Duplicates are found by the code string exactly as it was sent in the request.
			if (snList.contains(code)) {
				toast("该优惠券已扫描");
			} else {
				couponBeen.add(response.getCoupon());
				snList.add(code);
				// After each accepted coupon, the batch so far is shown in CouponScanActivity;
				// RESULTCODE is not assigned in this class, so the request code is 0.
				memberId = response.getMember().getId();
				startActivityForResult(
						CouponScanActivity.createIntent(ScanCodeActivity.this.activity, snList,
								couponBeen, memberInfoBean), RESULTCODE);
			}

		}

		@Override
		protected BaseRequest getRequest() {
			return new CouponCheckRequest(code);
		}

		@Override
		protected Activity onBindActivity() {
			return ScanCodeActivity.this.activity;
		}
	}

	/**
	 * Looks up an order by a scanned or typed code and opens its detail screen with the orderId
	 * from the response, not the code that was sent.
	 */
	public class OrderDetailTask extends
			AsyncHttpTask<OrderDetailResponse> {
		private String orderId;

		public OrderDetailTask(String orderId) {
			this.orderId = orderId;
		}

		@Override
		public void onStart() {
			stopScan();
			showLoading();
		}

		@Override
		public void onFinish() {
			dismissLoading();
			restartScan();
		}

		@Override
		public void onNormal(OrderDetailResponse response) {
			super.onNormal(response);
			api.startActivitySerializable(ScanCodeActivity.this.activity, OrderDetailActivity.class,
					false, response.getOrder().getOrderId());
		}

		@Override
		protected BaseRequest getRequest() {
			return new OrderDetailRequest(orderId);
		}

		@Override
		protected Activity onBindActivity() {
			return ScanCodeActivity.this.activity;
		}
	}

	public class MemberDetailTask extends
			AsyncHttpTask<MemberDetailResponse> {
		private String id;

		public MemberDetailTask(String id) {
			this.id = id;
		}

		@Override
		public void onStart() {
			super.onStart();
			stopScan();
			showLoading();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			dismissLoading();
			restartScan();
		}

		@Override
		public void onNormal(MemberDetailResponse response) {
			// Skips navigation when the activity is already finishing, for example after the user
			// left during the request.
			if (isFinishing()) {
				return;
			}
			startActivity(MemberDetailActivity.createIntent(ScanCodeActivity.this.activity,
					response.memberId));
		}

		@Override
		protected BaseRequest getRequest() {
			return new MemberDetailRequest("memberId", id, null);
		}

		@Override
		protected Activity onBindActivity() {
			return ScanCodeActivity.this.activity;
		}
	}

	/**
	 * Redeems a prize code through apii rather than an AsyncHttpTask, so each callback hides the
	 * loading indicator and schedules the resume itself.
	 */
	private void doCashPrize(String code) {
		stopScan();
		showLoading();
		apii.doCashPrize(activity, code, LoginManager.getCompanyId(),
				new XResponseListener2<BaseResponse_Reabam>() {
					@Override
					public void succeed(BaseResponse_Reabam operationResponse,
							Map<String, String> map) {
						dismissLoading();
						restartScan();
						toast("核销成功！");

					}

					@Override
					public void failed(String error_code, String error_msg) {
						dismissLoading();
						// The server's error message is shown as it is, and scanning resumes 1.5 s
						// later, as it does on success.
						toast(error_msg);
						restartScan();
					}
				});

	}
}
