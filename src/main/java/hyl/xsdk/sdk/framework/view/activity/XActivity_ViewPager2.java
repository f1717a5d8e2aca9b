/*
 * Base activity that shows fragments in a ViewPager2 with a styled TabLayout and top and bottom
 * bars, and leaves the styling, page callbacks and content to subclasses. initView runs the setup
 * in a fixed order: it looks up the bars, builds the pager over the fragments list, styles the
 * TabLayout, calls the subclass's initialiseView, links tabs to pages through a TabLayoutMediator
 * when enabled, and then calls updateData. The tabs and fragments lists are state that subclasses
 * fill. The adapter is built over fragments, and the mediator reads tabs by position each time it
 * configures a tab.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ViewPager2;

import java.util.ArrayList;
import java.util.List;

public abstract class XActivity_ViewPager2 extends XActivity {
    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    /**
     * tablayout_top and tablayout_bottom are only looked up here, and this class puts nothing in
     * them.
     */
    public ViewGroup tablayout_top;
    public ViewGroup tablayout_bottom;
    public ViewPager2 viewPager2;
    public XAdapter_ViewPager2 viewPager2Adapter;
    public TabLayout tabLayout;
    public boolean isTabLayoutEnable;
    /**
     * Tab items are read by index, one for each tab: a String, an Integer or a View. An item of
     * any other type, or an index past the end, leaves that tab unset.
     */
    public List<Object> tabs = new ArrayList<>();
    public boolean isTabLayoutTabsAllString = true;
    /**
     * Holds fragment classes, not fragment instances, and this list object is handed to the
     * adapter when the pager is built.
     */
    public List<Class> fragments = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_viewpager2;
    }

    @Override
    public void initView() {
        layout_topbar = (ViewGroup) getItemView(R.id.layout_topbar);
        layout_bottombar = (ViewGroup) getItemView(R.id.layout_bottombar);
        tablayout_top = (ViewGroup) getItemView(R.id.tabLayout_top);
        tablayout_bottom = (ViewGroup) getItemView(R.id.tabLayout_bottom);

        // The pager and the styled TabLayout must both exist before the mediator below links them,
        // and both are ready by the time initialiseView runs.
        initViewPager();
        initTabLayout();
        initialiseView();
        // The tabs are linked after initialiseView, so the tab items and fragments put in the lists
        // by then are shown; later changes follow the adapter's notifications. A String item is
        // the tab's text, an Integer its icon, a View its custom view.
        if (isTabLayoutEnable) {
            new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    // A position past the end of tabs yields null, so that tab keeps no text or
                    // icon; for example, position 3 when tabs holds three items.
                    Object item = position < tabs.size() ? tabs.get(position) : null;
                    if (item instanceof String) {
                        tab.setText((String) item);
                    } else if (item instanceof Integer) {
                        tab.setIcon((Integer) item);
                    } else if (item instanceof View) {
                        tab.setCustomView((View) item);
                    }
                }
            }).attach();
        }
        updateData();
    }

    public void initViewPager() {
        viewPager2 = (ViewPager2) getItemView(R.id.viewPager2);
        viewPager2Adapter = new XAdapter_ViewPager2(this, fragments);
        viewPager2.setAdapter(viewPager2Adapter);
        // Only swiping is turned off when the subclass asks for no scroll; setCurrentItem calls
        // can still change the page.
        viewPager2.setUserInputEnabled(!setViewPagerNoScroll());
        int offscreenPageLimit = setViewPagerOffscreenPageLimit();
        // Zero or a negative value keeps ViewPager2's default limit. A value of 2 keeps two pages
        // on each side of the current one alive.
        if (offscreenPageLimit > 0) {
            viewPager2.setOffscreenPageLimit(offscreenPageLimit);
        }
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                setViewPager_onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                setViewPager_onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected position reaches the subclass through the one-argument overload of
                // setViewPager_onPageScrolled.
                setViewPager_onPageScrolled(position);
            }
        });
    }

    public void initTabLayout() {
        tabLayout = (TabLayout) getItemView(R.id.tabLayout);
        String backgroundColor = setTabLayout_BackgroundColor();
        if (backgroundColor != null) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as one missing its leading '#'. Subclasses must therefore return a valid colour
            // string or null, and null picks white.
            tabLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        String indicatorColor = setTabLayout_DividerColor();
        if (indicatorColor != null) {
            // The divider is a separate ImageView with the id tabLayout_line, not part of the
            // TabLayout, and a null colour hides it.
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
        // A height of 0 or less keeps the TabLayout's own indicator height.
        if (selectedTabIndicatorHeight > 0) {
            tabLayout.setSelectedTabIndicatorHeight(selectedTabIndicatorHeight);
        }
        tabLayout.setTabMode(setTabLayout_setTabMode());
        String tabTextNormalColor = setTabLayout_TabTextNormalColor();
        String tabTextSelectedColor = setTabLayout_TabTextSelectedColor();
        // Both colours must be given for either one to be used. If only one is non-null, the grey
        // and black defaults apply to both states.
        if (tabTextNormalColor != null && tabTextSelectedColor != null) {
            tabLayout.setTabTextColors(Color.parseColor(tabTextNormalColor), Color.parseColor(tabTextSelectedColor));
        } else {
            tabLayout.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#000000"));
        }
        // The styling above runs whatever this returns; initView links the tabs only when it is true.
        isTabLayoutEnable = setTabLayout_IsEnable();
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

    public abstract void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public abstract void setViewPager_onPageScrollStateChanged(int state);

    public abstract void setViewPager_onPageScrolled(int position);

    public abstract int setViewPagerOffscreenPageLimit();

    public abstract void updateData();

    public abstract boolean setViewPagerNoScroll();

    public void updateViewPagerFragmentUI(List<Object> newTabs, List<Fragment> newFragments) {
    }

    private void updateTablayoutTabs(List<Object> newTabs, List<Fragment> newFragments) {
    }

    private void updateViewPagerFragments(List<Fragment> newFragments) {
    }
}
