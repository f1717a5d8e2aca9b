/*
 * Hosts the catalogue's five search modes as tabs in a view pager: by car type, VIN code, OE
 * number, product number and FMSI. The Tencent OCR SDK is set up for VIN recognition in manual
 * detect mode when the view is built, and released in onDestroy. updateData pairs each tab title
 * with its fragment by position. Every mode except browsing by car type reuses
 * CarGoodsListFragment with a different tag string.
 */
package com.talvonia.tryshopping.x_ui.lingshou.superdir;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.x_ui.base.XBaseViewPageActivity;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrType;

import hyl.xsdk.x_tencent.XTencentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 入口：
 * 1.选择车辆<按车型>
 * 2.VIN码
 * 3.OE号
 * 4.产品编号
 * 5.FMSI
 */
public class SuperDirActivity extends XBaseViewPageActivity {

    CarGoodsListFragment vinCodeFragment;

    @Override
    public void setView() {
        XTencentUtils.init_ORC_SDK(activity, "YOUR_TENCENT_SECRET_ID", "YOUR_TENCENT_SECRET_KEY", OcrModeType.OCR_DETECT_MANUAL, OcrType.VinOCR);

        setXTitleBar_CenterText("卓迈目录");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XTencentUtils.release_ORC_SDK();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public boolean setTabLayoutTabsIsAllStringType() {
        return true;
    }

    @Override
    public int setTabLayout_setTabMode() {
        // 固定模式
        return 1;
    }

    @Override
    public boolean setTabLayout_IsEnable() {
        return true;
    }

    @Override
    public String setTabLayout_BackgroundColor() {
        return "#ffffff";
    }

    @Override
    public int setTabLayout_SelectedTabIndicatorHeight() {
        return api.dp2px(2);
    }

    @Override
    public String setTabLayout_SelectedTabIndicatorColor() {
       return "#0A66EA";
    }

    @Override
    public String setTabLayout_DividerColor() {
        return "#e4e4e4";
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
    public int setViewPagerOffscreenPageLimit() {
        // There are five pages, so a limit of 5 keeps every tab's page retained while another tab
        // is shown.
        return 5;
    }

    @Override
    public boolean setViewPagerNoScroll() {
        // Returning false leaves swiping between tabs enabled.
        return false;
    }

    @Override
    public void setViewPager_onPageScrolled(int position) {

    }

    @Override
    public void setViewPager_onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void setViewPager_onPageScrollStateChanged(int position) {

    }

    @Override
    public void updateData() {
        // Tab titles and fragments are matched by index, so both lists must keep the same order
        // and the same length, five here.
        List<Object> tabList = new ArrayList<>();
        tabList.add("按车型");
        tabList.add("VIN码");
        tabList.add("OE号");
        tabList.add("产品编号");
        tabList.add("FMSI");

        List<Fragment> fragmentList = new ArrayList<>();
        CarListFragment carListFragment = new CarListFragment();
        // The tag string is the only thing that tells the four CarGoodsListFragment instances
        // apart; the VIN one is also kept in vinCodeFragment.
        vinCodeFragment = new CarGoodsListFragment("TAG_SuperDir_VIN");
        CarGoodsListFragment oeFragment = new CarGoodsListFragment("TAG_SuperDir_OE");
        CarGoodsListFragment codeFragment = new CarGoodsListFragment("TAG_SuperDir_Code");
        CarGoodsListFragment fmsiFragment = new CarGoodsListFragment("TAG_SuperDir_FMSI");
        fragmentList.add(carListFragment);
        fragmentList.add(vinCodeFragment);
        fragmentList.add(oeFragment);
        fragmentList.add(codeFragment);
        fragmentList.add(fmsiFragment);

        updateViewPagerFragmentUI(tabList, fragmentList);
    }
}
