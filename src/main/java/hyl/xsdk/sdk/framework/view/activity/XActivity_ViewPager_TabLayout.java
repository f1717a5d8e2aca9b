/*
 * Base activity that pairs a classic ViewPager of fragment instances with a TabLayout, where the
 * subclass returns the tab items and fragments once at startup. initView fetches tabs first,
 * because both initTabLayout and initViewPager read it. initTabLayout styles the strip, adds one
 * tab per item and records whether every item was a String, and initViewPager builds the adapter
 * over fragments and tabs. The TabLayout is bound to the pager only when tabs are enabled and all
 * of them are Strings. Page events are forwarded to abstract hooks, and initialiseView runs last.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ViewPager;

import java.util.List;

public abstract class XActivity_ViewPager_TabLayout extends XActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<Object> tabs;
    /**
     * This flag is set from setTabLayout_IsEnable inside initTabLayout and read afterwards by
     * initView.
     */
    public boolean isTabLayoutEnable;
    /**
     * Starts true and is cleared by initTabLayout at the first Integer, View or unsupported tab
     * item.
     */
    public boolean isTabLayoutTabsAllString = true;
    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    public List<Fragment> fragments;

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_viewpager;
    }

    @Override
    public void initView() {
        layout_topbar = (ViewGroup) findViewById(R.id.layout_topbar);
        layout_bottombar = (ViewGroup) findViewById(R.id.layout_bottombar);

        tabs = setTabLayout_Tabs();
        // initTabLayout must run before the check below, because it sets both flags that the check
        // reads.
        initTabLayout();
        initViewPager();
        if (isTabLayoutEnable) {
            if (isTabLayoutTabsAllString) {
                // Binding replaces the tabs that initTabLayout added with tabs built from the
                // adapter's page titles, and it keeps tab and page selection in step. With icon or
                // custom-view tabs no binding happens, and this class adds no other link between
                // tabs and pages.
                tabLayout.setupWithViewPager(viewPager);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setViewPager_onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                setViewPager_onPageScrolled(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                setViewPager_onPageScrollStateChanged(state);
            }
        });

        initialiseView();
    }

    public void initViewPager() {
        fragments = setViewPager_Fragments();
        viewPager = (ViewPager) getItemView(R.id.viewPager);
        // The adapter receives the answer from setTabLayoutTabsIsAllStringType(). The flag worked
        // out from the tab items is read only by initView.
        XAdapter_ViewPager XAdapter_ViewPager = new XAdapter_ViewPager(getSupportFragmentManager(),
                fragments, tabs, setTabLayoutTabsIsAllStringType());
        viewPager.setAdapter(XAdapter_ViewPager);
    }

    public void initTabLayout() {
        tabLayout = (TabLayout) getItemView(R.id.tabLayout);
        isTabLayoutEnable = setTabLayout_IsEnable();
        if (isTabLayoutEnable) {
            tabLayout.setVisibility(View.VISIBLE);
            String backgroundColor = setTabLayout_BackgroundColor();
            if (backgroundColor != null) {
                tabLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            } else {
                tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // A null divider colour hides the separate tabLayout_line image.
            String indicatorColor = setTabLayout_DividerColor();
            if (indicatorColor != null) {
                getImageView(R.id.tabLayout_line).setVisibility(View.VISIBLE);
                getImageView(R.id.tabLayout_line).setBackgroundColor(Color.parseColor(indicatorColor));
            } else {
                getImageView(R.id.tabLayout_line).setVisibility(View.GONE);
            }
            // A null tabs list adds no tabs, but the styling below is still applied.
            if (tabs != null) {
                for (final Object tab : tabs) {
                    if (tab instanceof String) {
                        tabLayout.addTab(tabLayout.newTab().setText((String) tab));
                    } else if (tab instanceof Integer) {
                        L.sdk("tabs is not all String type....");
                        isTabLayoutTabsAllString = false;
                        tabLayout.addTab(tabLayout.newTab().setIcon((Integer) tab));
                    } else if (tab instanceof View) {
                        L.sdk("tabs is not all String type....");
                        isTabLayoutTabsAllString = false;
                        tabLayout.addTab(tabLayout.newTab().setCustomView((View) tab));
                    } else {
                        L.sdk("tabs item has not support type....");
                        isTabLayoutTabsAllString = false;
                        tabLayout.setVisibility(View.GONE);
                        return;
                    }
                }
            }

            String selectedTabIndicatorColor = setTabLayout_SelectedTabIndicatorColor();
            if (selectedTabIndicatorColor != null) {
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(selectedTabIndicatorColor));
            } else {
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
            }
            int selectedTabIndicatorHeight = setTabLayout_SelectedTabIndicatorHeight();
            if (selectedTabIndicatorHeight > 0) {
                tabLayout.setSelectedTabIndicatorHeight(selectedTabIndicatorHeight);
            }
            // The value goes straight to setTabMode, so it should be one of TabLayout's mode
            // constants, such as MODE_FIXED or MODE_SCROLLABLE.
            tabLayout.setTabMode(setTabLayout_setTabMode());
            String tabTextNormalColor = setTabLayout_TabTextNormalColor();
            String tabTextSelectedColor = setTabLayout_TabTextSelectedColor();
            if (tabTextNormalColor != null && tabTextSelectedColor != null) {
                tabLayout.setTabTextColors(Color.parseColor(tabTextNormalColor), Color.parseColor(tabTextSelectedColor));
            } else {
                tabLayout.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#000000"));
            }
        } else {
            // With tabs disabled the strip is hidden, and none of the other setTabLayout_ getters
            // are called.
            tabLayout.setVisibility(View.GONE);
        }
    }

    public abstract boolean setTabLayout_IsEnable();

    public abstract boolean setTabLayoutTabsIsAllStringType();

    public abstract List<Object> setTabLayout_Tabs();

    public abstract String setTabLayout_DividerColor();//normal is tabLayout_line

    public abstract String setTabLayout_BackgroundColor();

    public abstract String setTabLayout_SelectedTabIndicatorColor();

    public abstract int setTabLayout_SelectedTabIndicatorHeight();

    public abstract int setTabLayout_setTabMode();

    public abstract String setTabLayout_TabTextNormalColor();

    public abstract String setTabLayout_TabTextSelectedColor();

    public abstract void initialiseView();

    public abstract List<Fragment> setViewPager_Fragments();

    public abstract void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public abstract void setViewPager_onPageScrollStateChanged(int state);

    public abstract void setViewPager_onPageScrolled(int position);
}
