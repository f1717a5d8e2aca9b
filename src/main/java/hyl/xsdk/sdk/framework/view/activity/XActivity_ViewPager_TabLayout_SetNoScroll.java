/*
 * Base activity for a paged screen: a fixed layout supplies top and bottom bar containers, a
 * ViewPager whose swiping can be switched off, and a TabLayout. initView looks the views up and
 * builds the pager and its adapter over the shared fragments and tabs lists. It then styles the
 * tab bar from the subclass's color and size hooks, and calls initialiseView and updateData in
 * that order. Later, updateViewPagerFragmentUI swaps the whole page set: old fragments are removed
 * from the FragmentManager, the tabs and fragments lists are refilled in place, and the adapter is
 * notified. Page events from the pager go straight to the subclass's three callbacks.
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
import hyl.xsdk.sdk.framework.view.subview.XNoScrollViewPager;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 实现要点:
 * 1,只能设置固定的x_layout_general_top_bottom_bar_viewpager_noscroll布局
 * 此布局里面包含了，topbar,bottombar,viewpager
 * 2,updateViewPagerFragmentUI可更新viewpager所有fragment
 * 3,注意！！！在调用 updateViewPagerFragmentUI方法之前，
 * 一定要保证newTabs.size == newFragments.size
 * <p>
 */

public abstract class XActivity_ViewPager_TabLayout_SetNoScroll extends XActivity {

    /**
     * Swiping is turned on or off once, in initViewPager, from setViewPagerNoScroll.
     */
    public XNoScrollViewPager viewPager; //可设置不能滑动
    public TabLayout tabLayout;

    //用于控制，viewTopBar viewBottomBar
    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;

    public ViewGroup tablayout_top; //顶部tab容器
    public ViewGroup tablayout_bottom;//底部tab容器

    /**
     * Tab items in pager order. A String gives a text tab, an Integer is used as an icon resource,
     * and a View becomes a custom tab; any other type hides the tab bar.
     */
    public List<Object> tabs = new ArrayList<>();
    public boolean isTabLayoutEnable;
    /**
     * Reset to true on each rebuild and cleared by any non-String item; the TabLayout is linked to
     * the pager only when it stays true.
     */
    public boolean isTabLayoutTabsAllString = true;

    /**
     * Built over the same fragments and tabs list objects, so this class changes those lists in
     * place and then calls notifyDataSetChanged instead of replacing them.
     */
    public XAdapter_ViewPager viewPagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getContentView() {
        // Every id looked up in initView, initViewPager and initTabLayout must exist in this
        // layout, so subclasses should not return another one.
        return R.layout.x_layout_general_top_bottom_bar_viewpager_noscroll;
    }

    @Override
    public void initView() {
        layout_topbar = (ViewGroup) getItemView(R.id.layout_topbar);
        layout_bottombar = (ViewGroup) getItemView(R.id.layout_bottombar);

        tablayout_top = (ViewGroup) getItemView(R.id.tabLayout_top);
        tablayout_bottom = (ViewGroup) getItemView(R.id.tabLayout_bottom);

        // The pager and adapter are set up before the tab bar, because the tab setup may call
        // setupWithViewPager on viewPager; initialiseView and updateData run last, once both
        // exist.
        initViewPager();
        initTabLayout();
        initialiseView();
        updateData();
    }


    public void initViewPager() {
        viewPager = (XNoScrollViewPager)getItemView(R.id.viewPager);
        viewPager.setNoScroll(setViewPagerNoScroll());
        viewPagerAdapter = new XAdapter_ViewPager(getSupportFragmentManager(), fragments, tabs, setTabLayoutTabsIsAllStringType());
        viewPager.setAdapter(viewPagerAdapter);
        int limit = setViewPagerOffscreenPageLimit();
        // Only values above 2 are applied: a return of 3 sets the limit to 3, while 0, 1 or 2
        // leave the ViewPager's own default.
        if (limit > 2) viewPager.setOffscreenPageLimit(limit);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setViewPager_onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Page selection is reported through the one-argument overload of
                // setViewPager_onPageScrolled.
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
        // Color strings go through Color.parseColor, so a non-null value must be a valid color
        // string or parsing throws; null falls back to white.
        String color = setTabLayout_BackgroundColor();
        if (color != null) {
            tabLayout.setBackgroundColor(Color.parseColor(color));
        } else {
            tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        color = setTabLayout_DividerColor();
        if (color != null) {
            // The divider line is shown only when a divider color is given.
            getImageView(R.id.tabLayout_line).setVisibility(View.VISIBLE);
            getImageView(R.id.tabLayout_line).setBackgroundColor(Color.parseColor(color));
        } else {
            getImageView(R.id.tabLayout_line).setVisibility(View.GONE);
        }


        color = setTabLayout_SelectedTabIndicatorColor();
        if (color != null) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(color));
        } else {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
        }

        int height = setTabLayout_SelectedTabIndicatorHeight();
        // A height of zero or less keeps the TabLayout's own indicator height.
        if (height > 0) {
            tabLayout.setSelectedTabIndicatorHeight(height);
        }

        tabLayout.setTabMode(setTabLayout_setTabMode());
        String unselectedColor = setTabLayout_TabTextNormalColor();
        String selectedColor = setTabLayout_TabTextSelectedColor();
        // Both text colors must be given for either to apply; if one is null, the grey and black
        // defaults are used for both.
        if (unselectedColor != null && selectedColor != null) {
            tabLayout.setTabTextColors(Color.parseColor(unselectedColor), Color.parseColor(selectedColor));
        } else {
            tabLayout.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#000000"));
        }

        // The flag must be set before updateTablayoutTabs, which reads it. While tabs and
        // fragments are still empty, as their field initialisers leave them, the tab bar is hidden
        // until updateViewPagerFragmentUI supplies tabs.
        isTabLayoutEnable = setTabLayout_IsEnable();
        updateTablayoutTabs(tabs, fragments);
    }


    public abstract void updateData();
    public abstract void initialiseView();

    public abstract int setViewPagerOffscreenPageLimit();
    public abstract void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    public abstract void setViewPager_onPageScrolled(int position);
    public abstract void setViewPager_onPageScrollStateChanged(int state);

    public abstract boolean setViewPagerNoScroll();
    public abstract boolean setTabLayoutTabsIsAllStringType();

    public abstract boolean setTabLayout_IsEnable();
    public abstract String setTabLayout_BackgroundColor();
    public abstract String setTabLayout_DividerColor();

    public abstract String setTabLayout_TabTextNormalColor();
    public abstract String setTabLayout_TabTextSelectedColor();
    public abstract String setTabLayout_SelectedTabIndicatorColor();
    public abstract int setTabLayout_SelectedTabIndicatorHeight();
    public abstract int setTabLayout_setTabMode();




    /**
     * Precondition: newTabs and newFragments should be the same size; if they differ, the tab bar
     * is hidden but the fragments are still replaced. Old fragments are removed and the adapter
     * sees zero pages; then tabs and fragments are rebuilt, and the tab strip is scrolled back to
     * its start.
     */
    public void updateViewPagerFragmentUI(List<Object> newTabs, List<Fragment> newFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.remove(fragments.get(i));
        }
        // Committed now, allowing state loss, so the removals are finished before the adapter is
        // asked for pages again, and the call does not throw after the activity state is saved.
        transaction.commitNowAllowingStateLoss();
        fragments.clear();
        viewPagerAdapter.notifyDataSetChanged();

        updateTablayoutTabs(newTabs, newFragments);
        updateViewPagerFragments(newFragments);
        tabLayout.scrollTo(0, 0);
    }


    /**
     * Rebuilds the tabs list and the TabLayout only when tabs are enabled and both lists are
     * non-null, non-empty and equal in size; every other case just hides the tab bar. For example,
     * two Strings with two fragments give two text tabs linked to the pager. A String and an
     * Integer give a text tab and an icon tab that this code does not link.
     */
    private void updateTablayoutTabs(List<Object> newTabs, List<Fragment> newFragments) {
        if (isTabLayoutEnable) {
            if (newTabs != null && newTabs.size() != 0 && newFragments !=null && newTabs.size() == newFragments.size()) {
                tabs.clear();
                tabLayout.removeAllTabs();
                isTabLayoutTabsAllString = true;
                tabLayout.setVisibility(View.VISIBLE);
                tabs.addAll(newTabs);
                for (Object item : tabs) {
                    if (item instanceof String) {
                        tabLayout.addTab(tabLayout.newTab().setText((String) item));
                        continue;
                    }
                    if (item instanceof Integer) {
                        //只有Integer类型才能是icon
                        L.sdk("tabs is not all String type....");
                        isTabLayoutTabsAllString = false;
                        tabLayout.addTab(tabLayout.newTab().setIcon((Integer) item));
                        continue;
                    }
                    if (item instanceof View) {
                        L.sdk("tabs is not all String type....");
                        isTabLayoutTabsAllString = false;
                        tabLayout.addTab(tabLayout.newTab().setCustomView((View) item));
                        continue;
                    }
                    L.sdk("tabs item has not support type....");
                    isTabLayoutTabsAllString = false;
                    // An unsupported item stops the loop: tabs added so far stay in the hidden
                    // TabLayout, and the tabs list already holds all of newTabs.
                    tabLayout.setVisibility(View.GONE);
                    return;
                }
                // setupWithViewPager refills the tabs from the adapter's page titles, so it is
                // used only when every tab is text.
                if (isTabLayoutTabsAllString) tabLayout.setupWithViewPager(viewPager);
            } else {
                // Both branches hide the tab bar; the size mismatch is logged only when newTabs
                // has items.
                if (newTabs != null && newTabs.size() != 0) {
                    L.sdk("newTabs.size != newFragments.size");
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.GONE);
                }
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }


    /**
     * A null or empty list leaves fragments untouched, which after updateViewPagerFragmentUI means
     * an empty pager. Otherwise the list is refilled, the adapter notified and the first page
     * shown.
     */
    private void updateViewPagerFragments(List<Fragment> newFragments) {
        if (newFragments != null && newFragments.size() != 0) {
            fragments.clear();
            fragments.addAll(newFragments);
            viewPagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        }
    }
}
