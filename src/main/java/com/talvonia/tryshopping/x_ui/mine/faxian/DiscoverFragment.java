/*
 * Shows news categories as a scrollable row of tabs over a pager. updateData fetches the
 * "InfoType" list through apii.selectList, and setDate builds one tab label and one
 * DiscoverFragment_zhixun page per category, attaching each category bean to its page. The
 * overridden XBaseViewPagerFragment hooks supply the layout, tab colors and flags, and the
 * page-scroll callbacks are left empty. The tabs field keeps the current labels so the iv_type
 * button can send them as JSON to TabTypeListActivity. The index that activity returns is applied
 * back in onActivityResult. Each successful load ends with a broadcast that makes the pages
 * reload.
 */
package com.talvonia.tryshopping.x_ui.mine.faxian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseViewPagerFragment;
import com.talvonia.tryshopping.x_ui.index_5.TabTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class DiscoverFragment extends XBaseViewPagerFragment {

    /**
     * Tab labels in server order, cleared and refilled by setDate; kept as a field so onClick can
     * pass the current list to the category picker.
     */
    private List<Object> tabs = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.b_fragment_discover;
    }

    @Override
    public void initialiseView(View view1) {
        setXTitleBar_Hide();
        initTop();
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));

        // A transparent ripple removes the press highlight on tabs.
        tabLayout.setTabRippleColorResource(android.R.color.transparent);
        tabLayout.setSelectedTabIndicator(R.drawable.tablayout_indicator);//设置tab指示器

    }

    /**
     * Inflates the tab topbar, pads it down by the status bar height, shows the search box and
     * title, and adds it to layout_topbar.
     */
    private void initTop() {
        View view1 = api.getView(getActivity(), R.layout.c_topbar_tab);
        view1.setPadding(0, api.getStatusBarHeight_dp(), 0, 0);
        view1.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
        tv_title.setText("资讯");
        tv_title.setVisibility(View.VISIBLE);
        EditText et_Search = (EditText) view1.findViewById(R.id.et_Search);
        et_Search.setHint("搜索关键词");
        // With both focus flags off, a tap raises no keyboard and still reaches onClick, which
        // opens the search screen.
        et_Search.setFocusable(false);
        et_Search.setFocusableInTouchMode(false);
        // The search box gets its listener here because getOnClickListenerViewIds lists only
        // iv_type.
        et_Search.setOnClickListener(this);
        layout_topbar.addView(view1);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_type};
    }

    @Override
    public void updateData() {
        // showLoad is matched by hideLoad in both callbacks, so the indicator closes on success
        // and on failure.
        showLoad();
        apii.selectList(getActivity(), "InfoType", new XResponseListener<Response_SelectList>() {
            @Override
            public void succeed(Response_SelectList t) {
                hideLoad();
                List<Bean_DataLine_SelectList> DataLine = t.DataLine;
                // A missing or empty category list returns early and leaves the current tabs and
                // pages untouched.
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

    /**
     * Tab i and page i come from the same category, so three categories give three labels and
     * three pages in matching order.
     */
    private void setDate(List<Bean_DataLine_SelectList> DataLine) {
        // Clearing first stops a reload from appending a second copy of every label.
        tabs.clear();
        List<Fragment> fragments = new ArrayList<>();
        for (Bean_DataLine_SelectList dataLine : DataLine) {
            tabs.add(dataLine.content);
            DiscoverFragment_zhixun fragment = new DiscoverFragment_zhixun();
            api.setDataToFragment(fragment, dataLine);//设置属性
            fragments.add(fragment);
        }
        updateViewPagerFragmentUI(tabs, fragments);
        // Sent after the pages are installed so every listening page restarts from its first page.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_faxian_ItemFragment);//更新列表
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_type://跳到 类别（tab）
                Intent intent = new Intent(getContext(), TabTypeListActivity.class);
                // Extras "0", "1" and "2" carry the picker title, the selected tab index and the
                // labels as JSON; 10010 equals CODE_TYPE so onActivityResult recognises the reply.
                intent.putExtra("0", "工作台分类");
                intent.putExtra("1", tabLayout.getSelectedTabPosition());
                intent.putExtra("2", XJsonUtils.obj2String(tabs));
                startActivityForResult(intent, 10010);
                break;

            case R.id.et_Search://进入搜索页面
                api.startActivitySerializable(getActivity(), DiscoverSearchActivity.class, false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this request changes the tab; a cancelled picker keeps the
        // current selection.
        if (requestCode == CODE_TYPE && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            // If the reply has no index, the default 0 selects the first tab.
            int position = data.getIntExtra("0", 0);
            tabLayout.getTabAt(position).select();
        }
    }

    /**
     * Must stay equal to the request code passed to startActivityForResult in onClick.
     */
    private final static int CODE_TYPE = 10010;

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
        // Scrollable mode lets the tab row hold any number of categories without squeezing the
        // labels.
        return TabLayout.MODE_SCROLLABLE;
    }

    @Override
    public boolean setViewPagerNoScroll() {
        // Returning false leaves page swiping enabled.
        return false;
    }

    /**
     * The pager callbacks are empty because the screen needs no page-change handling.
     */
    @Override
    public void setViewPager_onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void setViewPager_onPageScrolled(int i) {

    }

    @Override
    public void setViewPager_onPageScrollStateChanged(int i) {

    }

    /**
     * Unselected labels are grey; the selected label and the indicator share one blue.
     */
    @Override
    public String setTabLayout_TabTextNormalColor() {
        return "#333333";
    }

    @Override
    public String setTabLayout_SelectedTabIndicatorColor() {
        return "#0052D9";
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
        return "#0052D9";
    }

}
