/*
 * Shows property coupons in three swipeable tabs: unused, used and expired. initView creates one
 * PropertyCouponFragment per status and hands them to a FragmentPagerAdapter. The adapter takes
 * each page title from title at the same index. The TabPageIndicator is then linked to the pager,
 * so it shows those titles and follows swipes.
 */
package com.talvonia.tryshopping.ui.mine.propertycoupon;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PropertyCouponActivity extends BaseActivity {

    ViewPager viewPager;
    TabPageIndicator indicator;

    /**
     * This order must match the fragments added in initView: index 0 is unused, 1 is used and 2 is
     * expired.
     */
    private final String[] title = {"未使用","已使用","已过期"};
    private List<Fragment> listView = new ArrayList<>();;

    public static Intent createIntent(Context context){
        return new Intent(context, PropertyCouponActivity.class);
    }

    @Override
    protected void initView() {
        setTitle("物业优惠券");

        listView.add(PropertyCouponFragment.newInstance("unused"));
        listView.add(PropertyCouponFragment.newInstance("used"));
        listView.add(PropertyCouponFragment.newInstance("expired"));

        // getItem returns the stored instances, so each tab keeps the fragment created with its
        // dataType argument.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return listView.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }

            @Override
            public int getCount() {
                return listView.size();
            }
        });
        // The limit equals the page count (3), so with three pages every coupon list stays loaded
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(listView.size());
        indicator.setViewPager(viewPager);

    }

    @Override
    protected int getContentView() {
        return R.layout.property_coupon;
    }
}
