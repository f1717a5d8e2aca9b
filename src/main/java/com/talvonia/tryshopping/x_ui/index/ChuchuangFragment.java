/*
 * Builds a tabbed screen of goods categories under a custom top bar with a search field and a
 * filter icon. updateData chains three requests: info yields companyId and groupId, decoration
 * yields showMutiSpecOneImg, and the category list yields the tabs. Each step starts the next only
 * on success, and every path that ends the chain calls hideLoad. setData creates one
 * ChuchuangGoodsItemListFragment per category and then broadcasts the item-fragment update action.
 * A receiver registered in initialiseView reruns updateData on the update_chuchuang action and is
 * unregistered in onDestroyView.
 */
package com.talvonia.tryshopping.x_ui.index;

import android.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseViewPagerFragment;
import com.talvonia.tryshopping.x_ui.chuchuang.ChuchuangSearchActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Bean_DataLine_chuchuangGoodItemType;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Bean_Data_getchuchuanginfo;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Response_getMallCommonDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Response_getchuchuangGoodItemType;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Response_getchuchuanginfo;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChuchuangFragment extends XBaseViewPagerFragment {
    /**
     * Filter conditions kept public; after each filter result they are replaced and the
     * item-fragment update broadcast is sent.
     */
    public List<FilterBean> searchBeans = new ArrayList<>();
    /**
     * Null until the info request succeeds; then used by later requests and passed to each tab
     * fragment and to the search screen.
     */
    String companyId, groupId;
    /**
     * False until the decoration request reports showMutiSpecOneImg equal to 1.
     */
    private boolean showMutiSpecOneImg;

    @Override
    public void initialiseView(View rootView) {
        setXTitleBar_Hide();//隐藏标题栏
        // Paired with unregisterReceiver in onDestroyView, so the receiver lives only as long as
        // the view.
        registerBroadcastReceiver();
        initTop();
        initLayout();
    }

    private void initTop() {
        View v = api.getView(getActivity(), R.layout.c_topbar_tab);
        // Pads the bar by the status bar height, since the standard title bar is hidden.
        v.setPadding(0, api.getStatusBarHeight_dp(), 0, 0);
        TextView tv_title;
        EditText et_Search;
        v.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        v.findViewById(R.id.iv_titleRight).setVisibility(View.VISIBLE);
        v.findViewById(R.id.iv_titleRight).setOnClickListener(this);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_title.setText("橱窗");
        tv_title.setVisibility(View.VISIBLE);
        et_Search = (EditText) v.findViewById(R.id.et_Search);
        et_Search.setHint("搜索商品");
        // Not focusable, so a tap opens no keyboard; the click listener opens the search screen
        // instead.
        et_Search.setFocusable(false);
        et_Search.setFocusableInTouchMode(false);
        et_Search.setOnClickListener(this);
        layout_topbar.addView(v);
    }

    private void initLayout() {
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        tabLayout.setSelectedTabIndicator(R.drawable.tablayout_indicator_chuchuang);
        tabLayout.setTabRippleColorResource(android.R.color.transparent);
        /*** 设置tab被选择和不被选择的样式！ */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    String tabText = tab.getText().toString();
                    SpannableString spanStr = new SpannableString(tabText);
                    // The span runs from 0 to the label's length, covering the whole text.
                    spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, tabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spanStr);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    String tabText = tab.getText().toString();
                    SpannableString spanStr = new SpannableString(tabText);
                    spanStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spanStr);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /*-------------------------------数据-------------------------------*/
    @Override
    public void updateData() {
        // The loader stays up across the chained requests; each success starts the next request,
        // and each stop or failure hides it.
        showLoad();
        apii.getChuchuangInfo(getActivity(), new XResponseListener2<Response_getchuchuanginfo>() {

            @Override
            public void succeed(Response_getchuchuanginfo response, Map<String, String> responseList) {
                Bean_Data_getchuchuanginfo data = response.data;
                // Null data ends the chain and leaves the current tabs as they are.
                if (data == null) {
                    hideLoad();
                    return;
                }
                companyId = data.companyId;
                groupId = data.groupId;
                // The ids are stored before the next request because it reads companyId and
                // groupId from the fields.
                getMallCommonDecoration();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * 获得商城装修设置
     */
    private void getMallCommonDecoration() {
        apii.getMallCommonDecoration(getActivity(), companyId, new XResponseListener2<Response_getMallCommonDecoration>() {


            @Override
            public void succeed(Response_getMallCommonDecoration response, Map<String, String> responseList) {
                if (response != null && response.data != null) {
                    // Example: 1 gives true; 0 or any other value gives false.
                    showMutiSpecOneImg = response.data.showMutiSpecOneImg == 1;
                    // Categories are requested only now, so the flag is set before setData hands
                    // it to the fragments.
                    getChuchuangGoodItemType();
                } else {
                    hideLoad();
                }

            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }


    /**
     * 获得橱窗商品分类，或显示分类商品
     */
    private void getChuchuangGoodItemType() {
        showLoad();
        apii.getChuchuangGoodItemType(getActivity(), "Order", companyId, groupId, new XResponseListener2<Response_getchuchuangGoodItemType>() {

            @Override
            public void succeed(Response_getchuchuangGoodItemType response, Map<String, String> responseList) {
                hideLoad();
                List<Bean_DataLine_chuchuangGoodItemType> DataLine = response.DataLine;
                // An empty or missing category list keeps the existing tabs.
                if (DataLine == null || DataLine.size() == 0) {
                    return;
                }
                setData(DataLine, companyId, groupId);
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * 设置分类的子类
     */
    private void setData(List<Bean_DataLine_chuchuangGoodItemType> mListData, String companyId, String groupId) {
        // titles and fragments stay index-aligned: the i-th category name titles the i-th
        // fragment.
        List<Object> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (Bean_DataLine_chuchuangGoodItemType data : mListData) {
            titles.add(data.ParentName);
            ChuchuangGoodsItemListFragment fragment = new ChuchuangGoodsItemListFragment();
            // Each fragment receives its category as JSON plus both ids and the image flag.
            api.setDataToFragment(fragment, XJsonUtils.obj2String(data), companyId, groupId, showMutiSpecOneImg);
            fragments.add(fragment);
        }
        updateViewPagerFragmentUI(titles, fragments);
        // The broadcast is sent after the pager has its new fragments.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_chchaung_ItemFragment);
    }

    /**
     * These overrides configure the base class: tabs enabled, all titles plain strings, scrollable
     * tabs, white bar, indicator height 6, and swiping between pages allowed.
     */
    @Override
    public boolean setTabLayout_IsEnable() {
        return true;
    }

    @Override
    public boolean setTabLayoutTabsIsAllStringType() {
        return true;
    }

    @Override
    public int setTabLayout_setTabMode() {
        return TabLayout.MODE_SCROLLABLE;
    }

    @Override
    public String setTabLayout_BackgroundColor() {
        return "#FFFFFF";
    }

    @Override
    public String setTabLayout_DividerColor() {
        return "#e4e4e4";
    }

    @Override
    public String setTabLayout_SelectedTabIndicatorColor() {
        return "#0052D9";
    }

    @Override
    public int setTabLayout_SelectedTabIndicatorHeight() {
        return 6;
    }

    @Override
    public String setTabLayout_TabTextNormalColor() {
        return "#333333";
    }

    @Override
    public String setTabLayout_TabTextSelectedColor() {
        return "#0052D9";
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public boolean setViewPagerNoScroll() {
        return false;
    }

    /*-------------------------------点击-------------------------------*/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleRight:
                // 676 is matched in onActivityResult; the current searchBeans go to
                // FilterActivity.
                startActivityForResult(FilterActivity.createIntent(getContext(), "productList", searchBeans), 676);
                break;
            case R.id.et_Search:
                // If the info request has not succeeded yet, the ids passed here are null.
                api.startActivitySerializable(getActivity(), ChuchuangSearchActivity.class, false, companyId, groupId, showMutiSpecOneImg);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != Activity.RESULT_OK) return;
        // A filter result replaces searchBeans and broadcasts the update without rebuilding the
        // tabs.
        if (requestCode == 676) {
            searchBeans.clear();
            List<FilterBean> dataList = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
            searchBeans.addAll(dataList);
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_chchaung_ItemFragment);
        }
    }

    @Override
    public void setViewPager_onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void setViewPager_onPageScrollStateChanged(int i) {

    }

    @Override
    public void setViewPager_onPageScrolled(int position) {

    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops broadcasts from calling updateData after the view is gone.
        unregisterReceiver();
        super.onDestroyView();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action triggers a full reload through the updateData chain.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_chuchuang)) {
                L.sdk("----------App.BroadcastReceiver_Action_Update_chuchuang");
                updateData();
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_chuchuang);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
