/*
 * Detail screen for a single merchant. It takes the company ID from intent extra "0" and builds
 * two tab pages: an info fragment, and a fund fragment that is given the ID. It wires the pages
 * into a ViewPager with tabs, then requests the detail. The response fills the header views and is
 * pushed into the info fragment through initData. The fund fragment loads its own data.
 */
package com.talvonia.tryshopping.x_ui.mgr.merchant_file;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file.Response_getMerchantFileDetail;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MerchantFileDetailActivity extends XBaseActivity {
    /**
     * The tab count drives the pager's page count, so this array must stay the same length as
     * fragments, and in the same order.
     */
    private String[] tabs = {"基本信息", "资金管理"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as a field so the detail response can be handed to this fragment once it arrives.
     */
    private MerchantInfoFragment frag_info;
    private String companyId;

    @Override
    public void setView() {
        setXTitleBar_CenterText("商户档案详情");

        companyId = getIntent().getStringExtra("0");

        frag_info = new MerchantInfoFragment();
        fragments.add(frag_info);

        FundManagementFragment frag_fund = new FundManagementFragment();
        // The fund page needs the company ID before it is shown, because it reads the ID during
        // initializeView.
        api.setDataToFragment(frag_fund, companyId);
        fragments.add(frag_fund);

        initLayout();
        getMerchantFileDetail();
    }

    private void initLayout() {
        TabLayout tabLayout = (TabLayout) getItemView(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) getItemView(R.id.viewPager);

        // With this behavior only the visible page is resumed; the other page is held no further
        // than started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instances, so frag_info is the same object that later
                // receives initData.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });

        tabLayout.setupWithViewPager(viewPager);

        // The first color is for unselected tabs, the second for the selected tab.
        tabLayout.setTabTextColors(Color.parseColor("#333333"), getResources().getColor(R.color.primary_color_5));
    }

    private void getMerchantFileDetail() {
        // Both callbacks call hideLoad, so the loading indicator closes on success and on failure.
        showLoad();
        apii.getMerchantFileDetail(activity, companyId
                , new XResponseListener2<Response_getMerchantFileDetail>() {
                    @Override
                    public void succeed(Response_getMerchantFileDetail response, Map<String, String> headers) {
                        hideLoad();
                        if (response != null) {
                            // Header views are filled only when company data is present; otherwise
                            // they keep their layout defaults.
                            if (response.company != null) {
                                XGlideUtils.loadImage(activity, response.company.companyImgUrlFull
                                        , getImageView(R.id.iv_companyPhoto), R.mipmap.default_square, R.mipmap.default_square);
                                setTextView(R.id.tv_companyName, response.company.companyName);
                                setTextView(R.id.tv_bossName, response.company.bossName);
                                setTextView(R.id.tv_bossPhone, response.company.bossPhone);
                            }

                            // The whole response goes to the info page, which also reads salesMan
                            // from it.
                            if (frag_info != null) frag_info.initData(response);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_merchant_file_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
