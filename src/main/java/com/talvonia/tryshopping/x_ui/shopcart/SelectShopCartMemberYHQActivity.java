/*
 * Hosts a tabbed ViewPager in one of two modes chosen by the intent extra "0": picking coupons for
 * a shopping cart, or browsing a member's benefit cards. In coupon mode, further extras carry the
 * cart's already chosen coupons as JSON, the cart key and the optimal coupon. updateData rebuilds
 * three tabs (cash/discount, exchange, freight) whose titles show list counts. The submit button
 * posts the cash-tab selections and then the freight-tab selections, one request after the other.
 * After that it broadcasts a cart refresh and closes the screen.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.member.InvalidQuanYiKaActivity;
import com.talvonia.tryshopping.ui.member.MemberQuanYiKaFragment;
import com.talvonia.tryshopping.x_ui.base.XBaseViewPageActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Cash_Coupon;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Bean_Coupons;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Bean_Data;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Response_gwc_youhuiquan;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_freight_coupon;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectShopCartMemberYHQActivity extends XBaseViewPageActivity {
    /**
     * Never null after setView, because a missing extra becomes "", so the later equals checks are
     * safe to call.
     */
    private String tag;
    private String memberId;

    List<Bean_Coupons> list_xianjin = new ArrayList<>();
    List<Bean_Coupons> list_duihuan = new ArrayList<>();
    List<Bean_Coupons> list_yunfei = new ArrayList<>();
    private SelectShopCartMemberYHQFragment fragment_xianjin;
    private SelectShopCartMemberYHQFragment fragment_yunfei;

    List<Bean_Cash_Coupon> cartCoupon;//购物车中已选的优惠券信息
    private String shopCartKey;
    public Bean_Coupons optimalCoupon;//最优优惠券信息  couponType==2为兑换券，否则为现金券或折扣券



    @Override
    public void setView() {
        // Extras are keyed by the strings "0" to "3", and their meaning depends on the mode named
        // by extra "0".
        String st = getIntent().getStringExtra("0");
        tag = TextUtils.isEmpty(st) ? "" : st;

        if (tag.equals("TAG_Member_choose_youhui_quan")) {
            //点击优惠券 跳转的选择优惠详情获取数据
            String str1 = getIntent().getStringExtra("1");
            if (!TextUtils.isEmpty(str1)) {
                // If extra "1" is empty, cartCoupon stays null, and that null is what gets
                // serialized and handed to the cash tab.
                cartCoupon = XJsonUtils.jsonToListX(str1, Bean_Cash_Coupon.class);
            }

            shopCartKey = getIntent().getStringExtra("2");

            String str2 = getIntent().getStringExtra("3");
            if (!TextUtils.isEmpty(str2)) {
                optimalCoupon = XJsonUtils.json2Obj(str2, Bean_Coupons.class);
            }

            setXTitleBar_CenterText("选择优惠券");
            // The bottom bar, with its submit button routed to this activity's onClick, is added
            // only in coupon mode.
            View view = api.getView(activity, R.layout.common_bottombar);
            view.findViewById(R.id.tv_submit).setOnClickListener(this);
            layout_bottombar.addView(view);

        } else if (tag.equals("TAG_Member_quanyi_card")) {
            setXTitleBar_CenterText("会员权益卡");
            setXTitleBar_RightText("失效卡");
            setXTitleBar_RightTextColor(R.color.primary_color);
            memberId = getIntent().getStringExtra("1");
            initFragment();
        }
    }

    /**
     * Both tabs use the same fragment class and the same memberId; only the label passed as the
     * first value tells them apart.
     */
    private void initFragment() {
        List<Object> titles = new ArrayList<>();
        titles.add("已购买权益卡");
        titles.add("可购买权益卡");

        List<Fragment> fragments = new ArrayList<>();
        MemberQuanYiKaFragment fragment1 = new MemberQuanYiKaFragment();
        api.setDataToFragment(fragment1, "已购买",memberId);
        fragments.add(fragment1);

        MemberQuanYiKaFragment fragment2 = new MemberQuanYiKaFragment();
        api.setDataToFragment(fragment2, "可购买",memberId);
        fragments.add(fragment2);

        updateViewPagerFragmentUI(titles, fragments);
    }

    @Override
    public int setTabLayout_SelectedTabIndicatorHeight() {
        // Indicator thickness is converted from 2dp, so it scales with screen density.
        return api.dp2px(2);
    }

    @Override
    public void updateData() {
        update();
    }

    /**
     * Does nothing outside coupon mode. Clearing first means the tab counts built next reflect
     * only what the lists hold after this call, never entries left over from an earlier load.
     */
    private void update() {
        if (tag.equals("TAG_Member_choose_youhui_quan")) {
            list_xianjin.clear();
            list_duihuan.clear();
            list_yunfei.clear();

            initCouponFragment();
        }
    }

    /**
     * Starts a chain of three requests with type 1 (cash), then 2 (exchange), then 3 (freight).
     * Each request is issued from the previous one's success. The loading view opens here and
     * closes only on the last success or on any failure, and a failure ends the chain without
     * building tabs.
     */
    private void getMemberXianJinQuan() {
        showLoad();

        apii.getMemberYouhuiquan_buyNow(activity, 1, shopCartKey, new XResponseListener2<Response_gwc_youhuiquan>() {
            @Override
            public void succeed(Response_gwc_youhuiquan response_gwc_youhuiquan, Map<String, String> map) {
                // A response with null data or a null coupons list leaves the list unchanged, so
                // that tab's count is whatever it held before.
                Bean_Data data = response_gwc_youhuiquan.data;
                if (data != null) {
                    List<Bean_Coupons> coupons = data.coupons;
                    if (coupons != null) {
                        list_xianjin.addAll(coupons);
                    }
                }

                //兑换券
                getMemberDuiHuanQuan();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void getMemberDuiHuanQuan() {
        apii.getMemberYouhuiquan_buyNow(activity, 2, shopCartKey, new XResponseListener2<Response_gwc_youhuiquan>() {
            @Override
            public void succeed(Response_gwc_youhuiquan response_gwc_youhuiquan, Map<String, String> map) {
                Bean_Data data = response_gwc_youhuiquan.data;
                if (data != null) {
                    List<Bean_Coupons> coupons = data.coupons;
                    if (coupons != null) {
                        list_duihuan.addAll(coupons);
                    }
                }

                //运费券
                getMemberYunFeiQuan();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void getMemberYunFeiQuan() {
        apii.getMemberYouhuiquan_buyNow(activity, 3, shopCartKey, new XResponseListener2<Response_gwc_youhuiquan>() {
            @Override
            public void succeed(Response_gwc_youhuiquan response_gwc_youhuiquan, Map<String, String> map) {
                // The loading view is hidden before parsing because this is the last request in
                // the chain.
                hideLoad();

                Bean_Data data = response_gwc_youhuiquan.data;
                if (data != null) {
                    List<Bean_Coupons> coupons = data.coupons;
                    if (coupons != null) {
                        list_yunfei.addAll(coupons);
                    }
                }

                //初始化优惠券选的Fragment
                initCouponFragment();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Tab titles embed the list sizes, so 3 cash coupons gives "现金券/折扣券(3)". Only the cash tab
     * receives the cart's chosen coupons as JSON; the other two get null. The cash and freight
     * fragments are kept in fields because submit reads their selections.
     */
    private void initCouponFragment() {
        List<Object> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add("现金券/折扣券(" + list_xianjin.size() + ")");
        titles.add("兑换券(" + list_duihuan.size() + ")");
        titles.add("运费券(" + list_yunfei.size() + ")");

        fragment_xianjin = new SelectShopCartMemberYHQFragment();
        api.setDataToFragment(fragment_xianjin, "现金", XJsonUtils.obj2String(cartCoupon), shopCartKey);
        fragments.add(fragment_xianjin);

        SelectShopCartMemberYHQFragment fragment2 = new SelectShopCartMemberYHQFragment();
        api.setDataToFragment(fragment2, "兑换", null, shopCartKey);
        fragments.add(fragment2);

        fragment_yunfei = new SelectShopCartMemberYHQFragment();
        api.setDataToFragment(fragment_yunfei, "运费", null, shopCartKey);
        fragments.add(fragment_yunfei);

        updateViewPagerFragmentUI(titles, fragments);

        // The optimal coupon picks the opening tab. couponType 2 selects index 1 (exchange), and
        // any other value selects index 0, so the freight tab is never opened here. Without an
        // optimal coupon, the pager stays where the base class leaves it.
        if (optimalCoupon != null) {
            int item_index = 0;//默认显示现金券

            if (optimalCoupon.couponType==2) {
                //如果是兑换券-显示兑换券的tab
                item_index = 1;
            }
            viewPager.setCurrentItem(item_index);
        }
    }

    /**
     * Public so other code can relabel a tab. An index with no tab yields null and is silently
     * ignored.
     */
    public void setTabTitle(int itemIndex, String title) {
        TabLayout.Tab tab = tabLayout.getTabAt(itemIndex);
        if (tab == null) {
            return;
        }

        tab.setText(title);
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
    public String setTabLayout_SelectedTabIndicatorColor() {
        return "#0A66EA";
    }

    @Override
    public String setTabLayout_DividerColor() {
        return "#e4e4e4";
    }

    @Override
    public String setTabLayout_BackgroundColor() {
        return "#ffffff";
    }

    @Override
    public boolean setTabLayout_IsEnable() {
        return true;
    }

    @Override
    public int setTabLayout_setTabMode() {
        return TabLayout.MODE_FIXED;
    }

    @Override
    public boolean setViewPagerNoScroll() {
        // Returning false leaves swiping between pages turned on.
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
    public void setViewPager_onPageScrolled(int position) {

    }

    @Override
    public void setViewPager_onPageScrollStateChanged(int state) {

    }

    /**
     * Requires fragment_xianjin to be non-null; onClick checks this before calling. It sends the
     * cash tab's selectCoupons. On success it continues with the freight coupons if that tab
     * exists, and otherwise it finishes directly.
     */
    private void selectGWCUseryouhuiquan() {
        showLoad();

        apii.selectGWCUseryouhuiquan(activity, fragment_xianjin.selectCoupons, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                if(fragment_yunfei!=null){
                    //选择运费券
                    selectYunFeiQuan();
                }else{
                    hideLoad();
                    // The broadcast action is the app name plus version code plus the shared
                    // constant, so a receiver must build the same string to hear it.
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                    finish();
                }
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void selectYunFeiQuan() {
        // Collects only the freight coupons the user toggled, copying couponId and couponSku into
        // the request shape. With nothing selected, an empty list is still posted to the cart.
        List<Bean_freight_coupon> list = new ArrayList<>();
        for (Bean_Coupons coupons : fragment_yunfei.list) {
            if (coupons.isUserSelect) {
                Bean_freight_coupon selCoupons = new Bean_freight_coupon();
                selCoupons.expressFeeCouponId = coupons.couponId;
                selCoupons.expressFeeSku = coupons.couponSku;
                list.add(selCoupons);
            }
        }

        apii.selectFreightCoupon(activity, list, shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                // Only after the freight request succeeds does the screen broadcast the refresh
                // and close. A failure keeps the screen open with a toast.
                hideLoad();
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                finish();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids, so the submit and title clicks reach onClick through the listeners set
        // up elsewhere.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Submit prefers the cash-tab path, which itself chains into freight. The freight-only
        // path is used when no cash fragment exists. With neither tab built, the screen just
        // broadcasts the refresh and finishes.
        switch (v.getId()) {
            case R.id.tv_submit:
                if (fragment_xianjin != null) {
                    selectGWCUseryouhuiquan();
                } else if (fragment_yunfei != null) {
                    selectYunFeiQuan();
                } else {
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                    finish();
                }
                break;

            case R.id.x_titlebar_right_tv:
                // The right title text is only set up in benefit-card mode, so in coupon mode this
                // branch has no effect.
                if (tag.equals("TAG_Member_quanyi_card")) {
                    api.startActivitySerializable(activity, InvalidQuanYiKaActivity.class, false, memberId);
                }
                break;
        }
    }
}
