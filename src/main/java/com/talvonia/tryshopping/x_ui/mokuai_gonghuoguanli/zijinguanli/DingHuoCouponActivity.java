/*
 * Shows the coupon detail as three tabs: unused, used and expired. Their counts come from intent
 * extras "0", "1" and "2" and are shown in the tab titles. Each tab is a DingHuoCouponListFragment
 * given 1, 2 or 3 in the same order as the titles. The other overrides set the tab bar's colors,
 * indicator and pager behavior, and the scroll callbacks are left empty.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.x_ui.base.XBaseViewPageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订货优惠券
 */
public class DingHuoCouponActivity extends XBaseViewPageActivity {


    @Override
    public void updateData() {

    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("优惠券明细");
        initFragment();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


    @Override
    public boolean setViewPagerNoScroll() {
        return false;
    }

    @Override
    public int setViewPagerOffscreenPageLimit() {
        return 0;
    }

    @Override
    public void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void setViewPager_onPageScrollStateChanged(int state) {

    }

    @Override
    public void setViewPager_onPageScrolled(int position) {

    }

    @Override
    public boolean setTabLayoutTabsIsAllStringType() {
        return true;
    }

    @Override
    public String setTabLayout_TabTextNormalColor() {
        return "#666666";
    }

    @Override
    public String setTabLayout_TabTextSelectedColor() {
        return "#0A66EA";
    }

    @Override
    public int setTabLayout_setTabMode() {
        return 1;
    }

    @Override
    public String setTabLayout_BackgroundColor() {
        return "#ffffff";
    }

    @Override
    public String setTabLayout_SelectedTabIndicatorColor() {
        return "#0A66EA";
    }

    @Override
    public int setTabLayout_SelectedTabIndicatorHeight() {
        // The 2 dp indicator height is converted to pixels for the tab bar.
        return api.dp2px(2);
    }

    @Override
    public boolean setTabLayout_IsEnable() {
        return true;
    }

    @Override
    public String setTabLayout_DividerColor() {
        return "#e4e4e4";
    }

    private void initFragment() {
        // The counts are read as strings and joined into the titles as they are, so extra "0" set
        // to "3" gives "未使用(3)", and a missing extra shows as "null".
        String weishiyong = getIntent().getStringExtra("0");
        String yishiyong = getIntent().getStringExtra("1");
        String yiguoqi = getIntent().getStringExtra("2");
        List list_title = new ArrayList<>();
        list_title.add("未使用(" + weishiyong + ")");
        list_title.add("已使用(" + yishiyong + ")");
        list_title.add("已过期(" + yiguoqi + ")");
        List<Fragment> list_fragment = new ArrayList<>();
        DingHuoCouponListFragment fragment1 = new DingHuoCouponListFragment();
        // Titles and fragments are matched by position, so fragment 1 belongs to the unused tab,
        // fragment 2 to used and fragment 3 to expired; adding a tab needs both lists changed
        // together.
        api.setDataToFragment(fragment1, 1);
        list_fragment.add(fragment1);
        DingHuoCouponListFragment fragment2 = new DingHuoCouponListFragment();
        api.setDataToFragment(fragment2, 2);
        list_fragment.add(fragment2);
        DingHuoCouponListFragment fragment3 = new DingHuoCouponListFragment();
        api.setDataToFragment(fragment3, 3);
        list_fragment.add(fragment3);
        // Both lists go to the base class in one call, which builds the pager and tabs from them.
        updateViewPagerFragmentUI(list_title, list_fragment);
    }
}
