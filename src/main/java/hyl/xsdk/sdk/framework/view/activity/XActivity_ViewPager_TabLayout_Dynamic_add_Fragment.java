/*
 * Base activity with a ViewPager and a TabLayout whose fragments and tabs can be swapped at run
 * time. The tabs and fragments lists start empty and are handed to the adapter once, and every
 * later change clears and refills them in place before the adapter is notified. initView builds
 * the pager before the tab strip, because rebuilding the tabs can bind the strip to the pager, and
 * then calls initialiseView and updateData. updateViewPagerFragmentUI is the entry point for new
 * content: it removes the old fragments, rebuilds the tabs, then loads the new fragments and
 * returns to the first page.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class XActivity_ViewPager_TabLayout_Dynamic_add_Fragment extends XActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public XAdapter_ViewPager viewPagerAdapter;
    /**
     * This is the list object the adapter was built with, and updateTablayoutTabs refills it
     * instead of replacing it.
     */
    public List<Object> tabs = new ArrayList<>();
    public boolean isTabLayoutEnable;
    public boolean isTabLayoutTabsAllString = true;

    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    /**
     * Fragment instances shown by the pager. On each update they are removed from the
     * FragmentManager and the list is refilled.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_viewpager;
    }

    @Override
    public void initView() {
        layout_topbar = (ViewGroup) findViewById(R.id.layout_topbar);
        layout_bottombar = (ViewGroup) findViewById(R.id.layout_bottombar);

        // The pager is created first, because initTabLayout ends by rebuilding the tabs, which may
        // call setupWithViewPager on it.
        initViewPager();
        initTabLayout();
        initialiseView();

        updateData();
    }

    public void initViewPager() {
        viewPager = (ViewPager) getItemView(R.id.viewPager);
        viewPagerAdapter = new XAdapter_ViewPager(getSupportFragmentManager(), fragments,
                tabs, setTabLayoutTabsIsAllStringType());
        viewPager.setAdapter(viewPagerAdapter);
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
    }

    public void initTabLayout() {
        tabLayout = (TabLayout) getItemView(R.id.tabLayout);
        String backgroundColor = setTabLayout_BackgroundColor();
        if (backgroundColor != null) {
            tabLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        String indicatorColor = setTabLayout_DividerColor();
        if (indicatorColor != null) {
            getImageView(R.id.tabLayout_line).setVisibility(View.VISIBLE);
            getImageView(R.id.tabLayout_line).setBackgroundColor(Color.parseColor(indicatorColor));
        } else {
            getImageView(R.id.tabLayout_line).setVisibility(View.GONE);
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
        tabLayout.setTabMode(setTabLayout_setTabMode());
        String tabTextNormalColor = setTabLayout_TabTextNormalColor();
        String tabTextSelectedColor = setTabLayout_TabTextSelectedColor();
        if (tabTextNormalColor != null && tabTextSelectedColor != null) {
            tabLayout.setTabTextColors(Color.parseColor(tabTextNormalColor), Color.parseColor(tabTextSelectedColor));
        } else {
            tabLayout.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#000000"));
        }
        isTabLayoutEnable = setTabLayout_IsEnable();
        // The lists hold only what was added before initView. If tabs are enabled and the lists
        // are still empty, the strip stays hidden until updateViewPagerFragmentUI brings matching
        // tabs and fragments.
        updateTablayoutTabs(tabs, fragments);
    }

    public void updateViewPagerFragmentUI(List<Object> newTabs, List<Fragment> newFragments) {
        // The old fragments are removed in one synchronous commit, which is also allowed after
        // state has been saved, so they are gone from the FragmentManager before the adapter is
        // notified.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            ft.remove(fragments.get(i));
        }
        ft.commitNowAllowingStateLoss();
        fragments.clear();
        // Notifying with an empty list lets the pager drop its old pages before the new content
        // arrives.
        viewPagerAdapter.notifyDataSetChanged();
        // If newFragments is null or empty, the tab step hides the strip and the fragment step
        // does nothing, so the pager is left with no pages.
        updateTablayoutTabs(newTabs, newFragments);
        updateViewPagerFragments(newFragments);
    }

    private void updateTablayoutTabs(List<Object> newTabs, List<Fragment> newFragments) {
        if (isTabLayoutEnable) {
            // Tabs and fragments must pair one to one. For example, 3 tabs with 2 fragments, or
            // any null or empty tab list, hides the strip and leaves the old items in tabs.
            if (newTabs == null || newTabs.size() == 0 || newFragments == null || newTabs.size() != newFragments.size()) {
                L.sdk("newTabs is null or newTabs.size !=newFragments.size");
                tabLayout.setVisibility(View.GONE);
            } else {
                tabs.clear();
                tabLayout.removeAllTabs();
                // Reset so that an icon tab from an earlier update does not block binding for a
                // new set of tabs that are all Strings.
                isTabLayoutTabsAllString = true;
                tabLayout.setVisibility(View.VISIBLE);
                for (Object newTab : newTabs) {
                    tabs.add(newTab);
                }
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
                        // Returning mid-loop keeps the tabs already added and the whole new list
                        // in tabs, but skips binding to the pager.
                        return;
                    }
                }
                if (isTabLayoutTabsAllString) {
                    // Binding happens before updateViewPagerFragments refills the fragments.
                    // TabLayout rebuilds its tabs from the adapter's titles when the adapter is
                    // notified, which replaces the tabs added above.
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void updateViewPagerFragments(List<Fragment> newFragments) {
        // A null or empty list leaves fragments empty after the clear in
        // updateViewPagerFragmentUI.
        if (newFragments != null && newFragments.size() != 0) {
            fragments.clear();
            for (Fragment newFragment : newFragments) {
                fragments.add(newFragment);
            }
            viewPagerAdapter.notifyDataSetChanged();
            // Each successful update returns to the first page, index 0.
            viewPager.setCurrentItem(0);
        }
    }

    public abstract boolean setTabLayout_IsEnable();

    public abstract boolean setTabLayoutTabsIsAllStringType();

    public abstract String setTabLayout_DividerColor();//normal is tabLayout_line

    public abstract String setTabLayout_BackgroundColor();

    public abstract String setTabLayout_SelectedTabIndicatorColor();

    public abstract int setTabLayout_SelectedTabIndicatorHeight();

    public abstract int setTabLayout_setTabMode();

    public abstract String setTabLayout_TabTextNormalColor();

    public abstract String setTabLayout_TabTextSelectedColor();

    public abstract void initialiseView();

    public abstract void updateData();

    public abstract void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public abstract void setViewPager_onPageScrollStateChanged(int state);

    public abstract void setViewPager_onPageScrolled(int position);

}
