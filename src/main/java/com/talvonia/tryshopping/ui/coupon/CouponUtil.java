/*
 * Small static helpers for scan bookkeeping: a scan count that resets to 0 or goes up by one, and
 * a coupon id check that stores the id in preferences when type is 0.
 */
package com.talvonia.tryshopping.ui.coupon;

import com.talvonia.tryshopping.entity.model.coupon.CouponMemberInfoBean;
import com.talvonia.tryshopping.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponUtil {
    public static int clearScanNum() {
        return 0;
    }

    public static int addScanCount(int scanNum) {
        // Example: a count of 3 returns 4; the caller must keep the returned value, because the
        // argument is passed by value.
        return scanNum + 1;
    }

    public static void clearMemberId() {

    }

    public static void addMemberInfo(CouponMemberInfoBean memberInfo) {
        List<CouponMemberInfoBean> list = new ArrayList<>();

        list.add(memberInfo);
    }

    /**
     * Returns false on every path. For type 0 it saves couponId under the "couponId" key, and the
     * reassigned fatherId does not reach the caller.
     */
    public static boolean checkCouponId(String couponId, int type, String fatherId) {
        if (type == 0) {
            PreferenceUtil.setString("couponId", couponId);
            fatherId = PreferenceUtil.getString("couponId");
        } else if (couponId.equals(fatherId))
            return false;
        else
            return false;

        return false;
    }

}
