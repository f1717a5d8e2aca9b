/*
 * Builds the same category tab pager as DiscoverFragment with a different header and a reload
 * trigger. initialiseView adds a white status-bar spacer and a search topbar, then registers a
 * receiver. updateData loads the "InfoType" categories, and setDate turns each one into a tab
 * label and a DiscoverFragment_zhixun page. The receiver listens for Update_faxian and calls
 * updateData again. It is registered in initialiseView and removed in onDestroyView, so it acts
 * only while the view exists. Each successful load then sends Update_faxian_ItemFragment, so the
 * pages reload too. This screen has no category picker.
 */
package com.talvonia.tryshopping.x_ui.mine.faxian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseViewPagerFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment_old extends XBaseViewPagerFragment {

    @Override
    public void initialiseView(View view1) {
        this.view1 = view1;
        setXTitleBar_Hide();
        // Registered when the view is built; onDestroyView undoes it, so a rebuilt view never
        // leaves an earlier receiver attached.
        registerBroadcastReceiver();

        // From API 21 on, a white ImageView as tall as the status bar is put in the header bar to
        // fill the area behind the status bar.
        if (api.getAndroidSDKVersion() >= 21) {
            ImageView iv_statusbar = new ImageView(getActivity());
            iv_statusbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.getStatusBarHeight_dp()));
            iv_statusbar.setBackgroundColor(Color.parseColor("#ffffff"));
            layout_xHeaderbar.addView(iv_statusbar);
        }

        View view2 = api.getView(getActivity(), R.layout.c_topbar_faxian);
        // iv_search is wired directly because getOnClickListenerViewIds returns no ids.
        view2.findViewById(R.id.iv_search).setOnClickListener(this);
        layout_topbar.addView(view2);

        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // An empty array means no views are registered for clicks through this hook.
        return new int[0];
    }

    @Override
    public void updateData() {
        // hideLoad runs in both callbacks, so the loading indicator never stays open after a
        // reply.
        showLoad();
        apii.selectList(getActivity(), "InfoType", new XResponseListener<Response_SelectList>() {
            @Override
            public void succeed(Response_SelectList t) {
                hideLoad();
                List<Bean_DataLine_SelectList> DataLine = t.DataLine;
                // No categories means the existing tabs and pages stay as they are.
                if (DataLine == null || DataLine.size() == 0) {
                    return;
                }
                setDate(DataLine);
            }

            @Override
            public void failed(int error_code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void setDate(List<Bean_DataLine_SelectList> DataLine) {
        // The labels are built fresh in a local list on every load, so repeated loads cannot
        // accumulate labels.
        List<Object> tabs = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (Bean_DataLine_SelectList dataLine : DataLine) {
            tabs.add(dataLine.content);
            DiscoverFragment_zhixun fragment = new DiscoverFragment_zhixun();
            // Each page carries its own category bean; DiscoverFragment_zhixun reads it back to
            // choose which items to request.
            api.setDataToFragment(fragment, dataLine);//设置属性
            fragments.add(fragment);
        }
        updateViewPagerFragmentUI(tabs, fragments);
        // Tells the page fragments to go back to their first page after the pager has been
        // rebuilt.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_faxian_ItemFragment);//更新列表
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon is the only view handled here.
            case R.id.iv_search://打开 搜索界面
                api.startActivitySerializable(getActivity(), DiscoverSearchActivity.class, false);
                break;
        }
    }

    @Override
    public boolean setTabLayout_IsEnable() {
        return true;
    }

    @Override
    public boolean setTabLayoutTabsIsAllStringType() {
        return true;
    }

    @Override
    public int setTabLayout_SelectedTabIndicatorHeight() {
        return 5;
    }

    @Override
    public int setTabLayout_setTabMode() {
        return TabLayout.MODE_SCROLLABLE;
    }

    @Override
    public boolean setViewPagerNoScroll() {
        return false;
    }

    @Override
    public void setViewPager_onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void setViewPager_onPageScrolled(int i) {

    }

    @Override
    public void setViewPager_onPageScrollStateChanged(int i) {

    }

    @Override
    public String setTabLayout_TabTextNormalColor() {
        // Grey text for unselected tabs; the selected text and the indicator use the same blue.
        return "#999999";
    }

    @Override
    public String setTabLayout_SelectedTabIndicatorColor() {
        return "#0A66EA";
    }

    @Override
    public String setTabLayout_BackgroundColor() {
        return "#ffffff";
    }

    @Override
    public String setTabLayout_DividerColor() {
        return "#e4e4e4";
    }

    @Override
    public String setTabLayout_TabTextSelectedColor() {
        return "#0A66EA";
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initialiseView and runs before the base teardown.
        unregisterReceiver();
        super.onDestroyView();
    }

    /**
     * Reacts only to Update_faxian by reloading the categories. That reload ends in the page
     * broadcast, so one Update_faxian event refreshes both the tabs and every page.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            if (action.equals(App.BroadcastReceiver_Action_Update_faxian)) {
                updateData();
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_faxian);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    View view1;
}
