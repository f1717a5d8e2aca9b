/*
 * Shows the coupons passed in through the activity intent and lets the user write them all off in
 * one request or clear the list. initView reads the serial numbers, coupons and member info from
 * the intent, fills the count and the list, and presets the activity result to the failure value.
 * Clearing the list and a successful CouponBeUsedTask both empty the lists, disable the submit
 * button and set the shared couponStatus to 1; loading a list sets it to 2. Success also changes
 * the activity result to code 2 with hexiaoResult 1.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.model.coupon.CouponMemberInfoBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponBeUsedRequest;
import com.talvonia.tryshopping.entity.response.coupon.CouponBeUsedResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class CouponScanFragment extends ItemListFragment<CouponBean, ListView> {

    LinearLayout llMemberInfo;
    TextView tvcount;
    TextView tvSubmit;
    /**
     * Static, so it is shared by all instances and readable from other classes: 2 after coupons
     * are loaded, 1 after the list is cleared or written off.
     */
    public static int couponStatus;

    /**
     * Passed to CouponScanAdapter when the adapter is created; 1 selects its normal tag style.
     */
    private int type = 1;
    /**
     * Set in onAttach and used for the adapter, dialogs and tasks.
     */
    protected Activity activity;
    private CouponMemberInfoBean memberInfoBean;
    private List<CouponBean> couponBeen;
    private List<String> snList;
    /**
     * Adds up coupon prices in initView and is never reset, so each further initView call adds to
     * the previous sum.
     */
    private double totalPrice;
    private String sex;
    private Intent returnIntent;
    private int hexiaoResult;//2核销失败

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public static CouponScanFragment newInstance() {
        Bundle bundle = new Bundle();
        CouponScanFragment fragment = new CouponScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        Intent intent = getActivity().getIntent();
        returnIntent = new Intent();
        // Starts at the failure value with result code 1, so leaving before a successful write-off
        // returns that value to the caller.
        hexiaoResult = 2;
        returnIntent.putExtra("hexiaoResult", hexiaoResult);
        getActivity().setResult(1, returnIntent);

        snList = (List<String>) intent.getSerializableExtra("snList");
        couponBeen = (List<CouponBean>) intent.getSerializableExtra("couponBeen");
        memberInfoBean = (CouponMemberInfoBean) intent.getSerializableExtra("memberInfoBean");
        for (int i = 0; i < couponBeen.size(); i++) {
            // Sums the prices; two coupons priced 10 and 5.5 give a totalPrice of 15.5.
            totalPrice += couponBeen.get(i).getPrice();
        }
        // With no coupons the submit button is disabled and greyed, so an empty write-off cannot
        // be sent.
        if (!CollectionUtil.isNotEmpty(couponBeen)) {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
        tvcount.setText(couponBeen.size() + "");

        couponStatus = 2;

        // Hands the coupons to the base list, which shows them through the adapter built in
        // createAdapter.
        setData(couponBeen);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Replaces the inherited fragmentManager with the child manager, so fragments nested in
        // this one are managed through it.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        lv.setPadding(0, 0, 0, DisplayUtil.dip2px(48.0F));
        lv.setDividerHeight(0);
    }

    @Override
    protected SingleTypeAdapter<CouponBean> createAdapter(List<CouponBean> data) {
        return new CouponScanAdapter(activity, type);
    }

    /**
     * Marks the screen as written off. The adapter type becomes 2, the button text changes and the
     * button is disabled, the view is set up again with null arguments, and then the result
     * changes to success.
     */
    private void refresh() {
        type = 2;

        tvSubmit.setText("已核销");
        tvSubmit.setEnabled(false);
        tvSubmit.setBackgroundColor(Color.parseColor("#CCCCCC"));
        onViewCreated(null, null);
        hexiaoResult = 1;
        returnIntent.putExtra("hexiaoResult", hexiaoResult);
        getActivity().setResult(2, returnIntent);
    }

    public void OnClick_Clear() {
        if (CollectionUtil.isNotEmpty(couponBeen)) {
            // The lists are emptied only after the user confirms in the dialog; when the list is
            // already empty, only a toast is shown.
            AlertDialogUtil.show(activity, "确认清除吗？", (dialog, which) -> {
                // New lists are created instead of clearing the old ones, so a write-off sent
                // afterwards carries an empty serial list.
                snList = new ArrayList<>();
                couponBeen = new ArrayList<>();
                tvcount.setText("0");
                tvSubmit.setEnabled(false);
                tvSubmit.setBackgroundColor(Color.parseColor("#CCCCCC"));
                couponStatus = 1;
                setData(couponBeen);
            });
        } else {
            toast("核销券已清空");
        }

    }

    public void onClick() {
        // The dialog's ll_submit view is the confirm button; the request is sent and the dialog
        // closed only when it is tapped.
        Dialog dialog = AlertDialogUtil.showCouponUsed(activity);
        dialog.findViewById(R.id.ll_submit).setOnClickListener(v -> {
            new CouponBeUsedTask().send();
            dialog.dismiss();
        });
    }

    private class CouponBeUsedTask extends AsyncHttpTask<CouponBeUsedResponse> {

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // Sends all scanned serial numbers in one request, reading snList at the moment the
            // task builds it.
            return new CouponBeUsedRequest(snList);
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onNormal(CouponBeUsedResponse response) {
            // Does the same as the clear action, and also switches the result to code 2 with
            // hexiaoResult 1 so the caller can tell the write-off succeeded.
            super.onNormal(response);
            snList = new ArrayList<>();
            couponBeen = new ArrayList<>();
            tvcount.setText("0");
            setData(couponBeen);
            hexiaoResult = 1;
            returnIntent.putExtra("hexiaoResult", hexiaoResult);
            activity.setResult(2, returnIntent);
            toast("优惠券已核销");
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundColor(Color.parseColor("#CCCCCC"));
            couponStatus = 1;
        }

        @Override
        public void onFinish() {
            // Runs after success or failure and closes the loading dialog opened in onStart.
            dismissLoading();
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conpon_scan;
    }
}
