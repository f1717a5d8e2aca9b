/*
 * Hosts CouponScanFragment, where scanned coupons are checked off. Callers build the launch intent
 * with createIntent, which packs the serial numbers, the coupon list and the member info as
 * serializable extras. The fragment reads these back from this activity's intent.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.model.coupon.CouponMemberInfoBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class CouponScanActivity extends BaseActivity {

    public static Intent createIntent(Context context, List<String> snList, List<CouponBean> couponBeen, CouponMemberInfoBean memberInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("memberInfoBean", memberInfoBean);
        // The casts require the lists to be Serializable at runtime; otherwise a
        // ClassCastException is thrown here.
        bundle.putSerializable("couponBeen", (Serializable) couponBeen);
        bundle.putSerializable("snList", (Serializable) snList);
        return new Intent(context, CouponScanActivity.class).putExtras(bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, but the change can be lost if that state is restored.
        fragmentManager.beginTransaction()
                .replace(R.id.content, CouponScanFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
