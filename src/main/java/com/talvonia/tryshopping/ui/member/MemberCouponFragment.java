/*
 * Shows a paged list of one member's coupons and lets the user select coupons and write them off.
 * Network tasks load the first page (also on pull-to-refresh), append later pages and send the
 * write-off; each load fills the adapter's isChecked map by row index before the rows reach the
 * list. The selection count, total price and chosen serial numbers arrive through a local
 * broadcast, which drives the bottom checkout bar and replaces snList. Submit either opens
 * CouponCancalActivity when the last response's isValid is "Y", or asks for confirmation and sends
 * CouponBeUsedTask; both paths end by clearing the selection and reloading.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponBeUsedRequest;
import com.talvonia.tryshopping.entity.request.member.MemberCouponRequest;
import com.talvonia.tryshopping.entity.response.coupon.CouponBeUsedResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberCouponResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看某个会员的所有优惠券列表
 *
 */

public class MemberCouponFragment extends PageItemListFragment<CouponBean, ListView> {
    LinearLayout llCheckout;
    /**
     * Kept from configListView so setBottomBar can change the list's bottom padding.
     */
    private ListView absListView;
    SwipeRefreshLayout refresh;
    ImageView iv_noData;
    TextView tv_noData;
    RelativeLayout rlBar;
    TextView tvNum;
    TextView tvPrice;
    Switch sw_isHexiao;
    View layout_hexiao;


    /**
     * Built in onViewCreated; submit shows it whenever isValid is not "Y".
     */
    AlertDialog noCheckDialog;

    /**
     * Member id from the fragment arguments, sent with every coupon request and passed to the
     * activities this screen launches.
     */
    private String id;
    /**
     * Sent with each list request and given to the adapter; 4 hides the selection controls and 1
     * changes the empty-state text and image.
     */
    private int type;
    private String phone;
    /**
     * Overwritten by every page response, so the latest page decides how submit proceeds.
     */
    String isValid;
    /**
     * Serial numbers of the selected coupons: replaced by the broadcast's list, sent by
     * CouponBeUsedTask, and cleared after a write-off.
     */
    private List<String> snList = new ArrayList<>();
    /**
     * Handed to the adapter for its rows; it only shows a toast.
     */
    private View.OnClickListener shpare = view -> {
        toast("分享");
    };
    /**
     * Pull-to-refresh reloads the first page through RefreshmCouponTask, which stops the spinner
     * instead of showing the loading dialog.
     */
    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshmCouponTask(id).send();
        }
    };

    /**
     * Type and id travel in the arguments Bundle, so they are read back in onCreate and survive
     * fragment recreation.
     */
    public static MemberCouponFragment newInstance(int type, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        final MemberCouponFragment fragment = new MemberCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        id = arguments.getString("id");
        type = arguments.getInt("type");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The phone number comes from the host activity's intent, not from the arguments, and is
        // later passed to CouponCancalActivity.
        final Intent intent = getActivity().getIntent();
        phone = intent.getStringExtra("phone");
        // The first page is requested before the refresh and switch listeners are attached.
        new mCouponTask(id).send();
        refresh.setOnRefreshListener(res);
        // Type 4 hides the selection bar and the switch area, so no write-off can be started from
        // this list.
        if (type == 4) {
            rlBar.setVisibility(View.GONE);
            layout_hexiao.setVisibility(View.GONE);
            tv_noData.setText("还没有消费记录哦~");
        } else if (type == 1) {
            L.sdk("------------------");
            tv_noData.setText("没有可以使用的优惠券哦~");
            iv_noData.setImageResource(R.mipmap.meiyoukeshiyongyouhuiquan);
        }
        noCheckDialog = api.createAlertDialog(activity, "是否确认核销?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button sends the write-off; any other button just dismisses.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    noCheckDialog.dismiss();
                } else {
                    noCheckDialog.dismiss();
                    new CouponBeUsedTask().send();
                }

            }
        });
        sw_isHexiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isOpen) {
                ((MemberCouponAdapter) adapter).isHexiao = isOpen;
                adapter.notifyDataSetChanged();
                // Turning the switch off always hides the bar; turning it on shows the bar if any
                // row's isChecked entry is true, while null entries (couponType 4 rows) are
                // skipped.
                if (!((MemberCouponAdapter) adapter).isHexiao) {
                    setBottomBar(View.GONE);
                } else {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        Boolean isChecked = ((MemberCouponAdapter) adapter).isChecked.get(i);
                        if (isChecked != null) {
                            if (isChecked) {
                                setBottomBar(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Bottom padding is 48dp while the bar is visible and 0 when GONE, so with the bar shown the
     * last rows can scroll clear of it; the 10dp top padding matches configListView.
     */
    private void setBottomBar(int visibility) {
        llCheckout.setVisibility(visibility);
        absListView.setPadding(0, DisplayUtil.dip2px(10), 0, visibility == View.GONE ? 0 : DisplayUtil.dip2px(48));
    }

    @Override
    public void loadMoreTask() {
        new MoremCouponTask(id).send();
    }

    @Override
    protected SingleTypeAdapter<CouponBean> createAdapter(List<CouponBean> list) {
        // The list argument is not used; the adapter is built from the type and the share
        // listener.
        return new MemberCouponAdapter(activity, type, shpare);
    }

    @Override
    public void onListItemClick(int position, CouponBean item) {
        super.onListItemClick(position, item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity stored here is what every task returns from onBindActivity and what
        // launches the other screens.
        this.activity = activity;
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, which nulls the view fields bound in bind.
        ButterKnife.unbind(this);
    }

    /**
     * First-page load with the loading dialog; its request uses resetPageIndex(), while
     * MoremCouponTask uses getPageIndex().
     */
    private class mCouponTask extends AsyncHttpTask<MemberCouponResponse> {

        private String memberId;

        public mCouponTask(String memberId) {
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
        public void onNormal(MemberCouponResponse response) {
            super.onNormal(response);
            isValid = response.isValid;
            // manualVerification is a static adapter field, so it is shared by every
            // MemberCouponAdapter instance.
            MemberCouponAdapter.manualVerification = response.manualVerification;
            // A null data line counts as zero rows; couponType 4 rows get null in isChecked and
            // all others false, e.g. types [1, 4, 2] give {0: false, 1: null, 2: false}.
            int size = response.getDataLine() == null ? 0 : response.getDataLine().size();
            for (int i = 0; i < size; i++) {
                ((MemberCouponAdapter) adapter).isChecked.put(i, response.getDataLine().get(i).couponType == 4 ? null : false);
            }

            // setData replaces the list contents, then updateHaveNextStatus decides from the
            // response whether further pages may load.
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            MemberCouponRequest request = new MemberCouponRequest(memberId, type);
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    /**
     * Loads the next page with no loading dialog; onFinish tells the base class that the load-more
     * request ended.
     */
    private class MoremCouponTask extends AsyncHttpTask<MemberCouponResponse> {

        private String memberId;

        public MoremCouponTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(MemberCouponResponse response) {
            super.onNormal(response);
            isValid = response.isValid;
            // Rows of this page follow the rows already listed.
            for (int i = 0; response.getDataLine() != null && i < response.getDataLine().size(); i++) {
                ((MemberCouponAdapter) adapter).isChecked.put(list.size() + i, response.getDataLine().get(i).couponType == 4 ? null : false);
            }
            // The isChecked keys were computed from list.size() before this append, so addData
            // must stay after the loop; with 20 rows listed and a page of 3, the keys are 20, 21
            // and 22.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            MemberCouponRequest request = new MemberCouponRequest(memberId, type);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Same request and result handling as mCouponTask, but with no loading dialog; finishing only
     * stops the pull-to-refresh spinner.
     */
    private class RefreshmCouponTask extends mCouponTask {

        public RefreshmCouponTask(String memberId) {
            super(memberId);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void configListView(ListView absListView) {
        super.configListView(absListView);
        absListView.setDivider(null);
        // Starts with no bottom padding because the checkout bar begins hidden.
        absListView.setPadding(0, DisplayUtil.dip2px(10), 0, 0);
        this.absListView = absListView;
    }

    public void onClick_submit() {//提交核销所选优惠券
        // selectedNum is a static adapter counter that this class resets to 0 after each
        // write-off.
        if (MemberCouponAdapter.selectedNum == 0) {
            toast("请选择要核销的优惠券");
            return;
        } else {
            if (isValid != null && isValid.equalsIgnoreCase("Y")) {
                // Request code 1000 is matched in onActivityResult, which reloads the list once
                // that activity returns RESULT_OK.
                startActivityForResult(CouponCancalActivity.createIntent(activity, id, phone, snList), 1000);
            } else {
                noCheckDialog.show();
            }
        }
    }

    public void OnClick_couponUsed() {
        startActivity(CouponHistoryActivity.creatIntent(activity, id));
    }

    public void OnClick_return() {
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the selection and list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                snList.clear();
                // Reloads with the loading dialog, then resets the static totals, both labels and
                // the bar, mirroring CouponBeUsedTask's success path.
                new mCouponTask(id).send();
                MemberCouponAdapter.totalPrice = 0;
                MemberCouponAdapter.selectedNum = 0;
                tvPrice.setText(0 + "");
                tvNum.setText(0 + "");
                setBottomBar(View.GONE);
                break;
        }
    }

    /**
     * Sends the current snList as the coupons to write off; it is started only from the confirm
     * dialog.
     */
    private class CouponBeUsedTask extends AsyncHttpTask<CouponBeUsedResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(CouponBeUsedResponse response) {
            super.onNormal(response);
            toast("优惠券核销成功");
            snList.clear();
            // The reload goes through the refresh task, so it shows no loading dialog and stops
            // the spinner when done.
            new RefreshmCouponTask(id).send();
            MemberCouponAdapter.totalPrice = 0;
            MemberCouponAdapter.selectedNum = 0;
            tvPrice.setText(0 + "");
            tvNum.setText(0 + "");
            setBottomBar(View.GONE);
        }

        @Override
        protected BaseRequest getRequest() {
            return new CouponBeUsedRequest(snList);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_coupon_member;
    }

    /**
     * Created once in onStart; the null check stops a later onStart from registering a second
     * receiver.
     */
    private MemberCouponReceiver memberCouponReceiver;

    @Override
    public void onStart() {
        super.onStart();
        if (memberCouponReceiver != null) {
            return;
        }
        memberCouponReceiver = new MemberCouponReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverConstant.MEMBERCOUPON_RECEIVER);
        AppBridge.registerLocalReceiver(memberCouponReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onStart.
        AppBridge.unregisterLocalReceiver(memberCouponReceiver);
    }

    /**
     * Receives selection changes as extras: selectedNum, totalPrice and snList.
     */
    public class MemberCouponReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The bar is shown only when Utils.funs reports "member:beUsedCoupon" and
                // selectedNum is not "0"; otherwise it is hidden.
                if (Utils.funs("member:beUsedCoupon")) {
                    if (intent.getStringExtra("selectedNum").equals("0")) {
                        setBottomBar(View.GONE);
                    } else {
                        setBottomBar(View.VISIBLE);
                    }
                } else {
                    setBottomBar(View.GONE);
                }
                // Empty extras fall back to "0" in both labels.
                tvNum.setText((StringUtil.isNotEmpty(intent.getStringExtra("selectedNum")) ? intent.getStringExtra("selectedNum") : "0"));
                tvPrice.setText(StringUtil.isNotEmpty(intent.getStringExtra("totalPrice")) ? intent.getStringExtra("totalPrice") : "0");
                // The broadcast's list replaces snList outright, so later submits and write-offs
                // use this list.
                snList = (List<String>) intent.getSerializableExtra("snList");
            } catch (Exception e) {
                // Any exception, such as a null selectedNum reaching equals, is printed and skips
                // the label and snList updates that follow it.
                e.printStackTrace();
            }
        }
    }
}
