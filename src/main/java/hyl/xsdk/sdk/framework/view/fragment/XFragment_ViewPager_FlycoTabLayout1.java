/*
 * Builds a fragment with a swipe pager between a top sliding tab strip and a bottom tab bar,
 * styled by the subclass. initView looks up the bar containers, creates the pager and its adapter,
 * styles both tab strips from the abstract color and height getters, then calls the subclass's
 * initialiseView and updateData in that order. The fragments and tabsName lists back the adapter.
 * updateViewPagerFragmentUI swaps the page set at runtime: it detaches the old fragments from the
 * child fragment manager before refilling the list in place.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.subview.XNoScrollViewPager;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ViewPager_StringTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 带topbar,bottombar, viewpager,和FlycoTabLayout的通用Fragment,,类型一
 *
 * 1.布局为x_layout_general_top_bottom_bar_viewpager_flyco_tablayout1
 * 2.viewPager可设置是否可滑动
 * 3.tabs 支持string类型
 */
public abstract class XFragment_ViewPager_FlycoTabLayout1 extends XFragment{

    /**
     * Both containers are found in initView and stay null until it has run.
     */
    public ViewGroup layout_topbar,layout_bottombar;
    //是否可左右滑动
    public XNoScrollViewPager viewPager;

    //topbar view
    public SlidingTabLayout tabLayoutTop;

    //bottombar view
    public CommonTabLayout tabLayoutBottom;

    /**
     * Created once in initViewPager over the fragments and tabsName fields, and refreshed with
     * notifyDataSetChanged whenever those lists change.
     */
    public XAdapter_ViewPager_StringTab viewPagerAdapter;

   /**
    * Edited in place and never reassigned, so the list object given to the adapter stays the one
    * in use.
    */
   public List<String> tabsName=new ArrayList<>();
    /**
     * Refilled in place by updateViewPagerFragments, which clears it and adds each new fragment so
     * this field keeps its identity.
     */
    public List<Fragment> fragments=new ArrayList<>();

    public boolean isTabLayoutEnable;

    @Override
    public int getContentView() {
        // The layout must contain the ids looked up below: layout_topbar, layout_bottombar,
        // viewPager, tabLayoutTop and tabLayoutBottom.
        return R.layout.x_layout_general_top_bottom_bar_viewpager_flyco_tablayout1;
    }

    @Override
    public void initView (View rootView){
        layout_topbar=rootView.findViewById(R.id.layout_topbar);
        layout_bottombar=rootView.findViewById(R.id.layout_bottombar);

        // The pager and its adapter must exist before the tab strips are styled, and both must
        // exist before the subclass hooks run.
        initViewPager(rootView);
        initTabLayout(rootView);

        //把要初始化的控件写在这
        initialiseView(rootView);

        // Runs last, so a subclass that loads data here can fill fragments and tabsName through
        // the views and adapter already built.
        updateData();//fragment如果不在onResume方法里，就写在oncreateview里调用此方法
    }


    /**
     * 初始化viewpager
     */
    public void initViewPager(View rootView){
        viewPager=rootView.findViewById(R.id.viewPager);
        // The subclass answer is read once at setup; changing it later means calling
        // viewPager.setNoScroll directly.
        viewPager.setNoScroll(setViewPagerNoScroll());
        viewPagerAdapter=new XAdapter_ViewPager_StringTab(getChildFragmentManager(), fragments, tabsName);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener (){//监听
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setViewPager_onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // A settled selection goes to the one-argument overload, which subclasses must
                // tell apart from the three-argument per-frame scroll callback.
                setViewPager_onPageScrolled(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                setViewPager_onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 初始化tablayout
     */
    public void initTabLayout(View rootView){
        // The casts throw ClassCastException if the layout puts other widget types under these
        // ids.
        tabLayoutTop=(SlidingTabLayout)getItemView(R.id.tabLayoutTop);
        tabLayoutBottom=(CommonTabLayout)getItemView( R.id.tabLayoutBottom);

        //top 背景色设置
        String backgroundColor=setTabLayout_Top_BackgroundColor();
        // A null answer falls back to white; any non-null value must be a string Color.parseColor
        // accepts, such as "#RRGGBB", or parsing throws IllegalArgumentException.
        if (backgroundColor!=null){
            tabLayoutTop.setBackgroundColor(Color.parseColor(backgroundColor));
        }else {
            tabLayoutTop.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        //bottom 背景色设置
        String backgroundColor2=setTabLayout_Bottom_BackgroundColor();
        if (backgroundColor2!=null){
            tabLayoutBottom.setBackgroundColor(Color.parseColor(backgroundColor2));
        }else {
            tabLayoutBottom.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        //top or bottom 分割线设置
        String dividerTop=setTabLayout_Top_DividerColor();
        String dividerBottom=setTabLayout_Bottom_DividerColor();

        // TextUtils.isEmpty covers both null and "", so either one leaves the library's default
        // underline color in place.
        if (!TextUtils.isEmpty(dividerTop)){
            tabLayoutTop.setUnderlineColor(Color.parseColor(dividerTop));//top底部指示颜色
        }
        if (!TextUtils.isEmpty(dividerBottom)){
            tabLayoutBottom.setUnderlineColor(Color.parseColor(dividerBottom));//bottom底部指示颜色
        }

        //top or bottom 分割线高度设置
        int dividerHeighTtop=setTabLayout_Top_DividerHeight();
        int dividerHeighBottom =setTabLayout_Bottom_DividerHeight();

        // Only positive values are applied; 0 or a negative height keeps the tab strip's own
        // default underline height.
        if (dividerHeighTtop >0){
            tabLayoutTop.setUnderlineHeight(dividerHeighTtop );//top 底部指示线高度
        }

        if (dividerHeighBottom >0){
            tabLayoutBottom.setUnderlineHeight(dividerHeighBottom );//bottom 底部指示线高度
        }

        //top or bottom Indicator setting
        String indicatorColorTop=setTabLayout_Top_SelectedTabIndicatorColor();
        String indicatorColorBottom=setTabLayout_Bottom_SelectedTabIndicatorColor();
        // As with the underline, a null or empty string skips the call and keeps the library
        // default indicator color.
        if (!TextUtils.isEmpty(indicatorColorTop)){
            tabLayoutTop.setIndicatorColor(Color.parseColor(indicatorColorTop));//top 底部指示器颜色
        }
        if (!TextUtils.isEmpty(indicatorColorBottom)){
            tabLayoutBottom.setIndicatorColor(Color.parseColor(indicatorColorBottom));//bottom 底部指示器颜色
        }
    }


    /**
     * 更新viewpager，tablayout和fragments
     * @param newTabs：新的tablayout项目
     * @param newFragments：新的fragments内容，大小必须与newTabs一致
     */
    public void updateViewPagerFragmentUI(List<String> newTabs,List<Fragment> newFragments){
        // All old fragments are removed in one child transaction, so the manager no longer holds
        // pages the adapter is about to drop.
        FragmentTransaction ft1 = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            ft1.remove(fragments.get(i));
        }
        // The synchronous commit completes the removals before the list is cleared, and the
        // state-loss variant does not throw if the fragment state has already been saved.
        ft1.commitNowAllowingStateLoss();
        fragments.clear();
        // The pager is told it is empty before new pages arrive; if newFragments is null or empty
        // it stays empty, because the list was already cleared above.
        viewPagerAdapter.notifyDataSetChanged();
        updateTablayoutTabs(newTabs, newFragments);
        updateViewPagerFragments(newFragments);
    }

    //tab 更新暂未实现
    private void updateTablayoutTabs(List<String> newTabs,List<Fragment> newFragments){
    }

    /**
     * The list is refilled in place and the pager is then moved to the first page.
     */
    private void updateViewPagerFragments(List<Fragment> newFragments){
        // A null or empty argument changes nothing here, leaving whatever the caller already
        // cleared.
        if (newFragments != null && newFragments.size() != 0) {
            fragments.clear();
            for (Fragment fragment : newFragments) {
                fragments.add(fragment);
            }
            viewPagerAdapter.notifyDataSetChanged();
            // Always returns to the first page after a swap; for example, replacing three pages
            // while page 2 is shown lands on page 0.
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 初始化view
     * @param rootView
     */
    public abstract void initialiseView (View rootView);

    /**
     * 设置加载数据
     */
    public abstract void updateData();

    /**
     * 设置viewpager是否禁止滑动
     * @return
     */
    public abstract boolean setViewPagerNoScroll();

    /**
     * 设置viewpager滚动回调
     */
    public abstract void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    /**
     * Receives the position from onPageSelected, not a scroll offset.
     */
    public abstract void setViewPager_onPageScrolled(int position);
    public abstract void setViewPager_onPageScrollStateChanged(int state);

    /**
     * 设置 top 的tab背景色
     * @return
     */
    public abstract String setTabLayout_Top_BackgroundColor();
    /**
     * 设置 bottom 的tab背景色
     * @return
     */
    public abstract String setTabLayout_Bottom_BackgroundColor();

    /**
     * A null or empty result leaves the top strip's default underline color.
     */
    public abstract String setTabLayout_Top_DividerColor();

    /**
     * top tabstrip颜色
     * @return
     */
    public abstract String setTabLayout_Top_SelectedTabIndicatorColor();

    public abstract String setTabLayout_Bottom_DividerColor();

    /**
     * bottom tabstrip颜色
     * @return
     */
    public abstract String setTabLayout_Bottom_SelectedTabIndicatorColor();

    /**
     * top tabstriph高度
     * @return
     */
    public abstract int setTabLayout_Top_SelectedTabIndicatorHeight();

    /**
     * bottom tabstriph高度
     * @return
     */
    public abstract int setTabLayout_Bottom_SelectedTabIndicatorHeight();


    /**
     * top tabs是否可用
     * @return
     */
    public abstract boolean setTabLayout_Top_IsEnable();

    /**
     * bottom tabs是否可用
     * @return
     */
    public abstract boolean setTabLayout_Bottom_IsEnable();

    /**
     * top tabs 文字正常颜色
     * @return
     */
    public abstract String setTabLayout_Top_TabTextNormalColor();

    /**
     * top tabs 文字选中颜色
     * @return
     */
    public abstract String setTabLayout_Top_TabTextSelectedColor();

    /**
     * bottom tabs 文字正常颜色
     * @return
     */
    public abstract String setTabLayout_Bottom_TabTextNormalColor();

    /**
     * bottom tabs 文字选中颜色
     * @return
     */
    public abstract String setTabLayout_Bottom_TabTextSelectedColor();

    /**
     * tablayout分割线高度设置
     * @return
     */
    public abstract int setTabLayout_Top_DividerHeight();
    /**
     * Values of 0 or less leave the bottom strip's underline height unchanged.
     */
    public abstract int setTabLayout_Bottom_DividerHeight();


    /**
     * 设置tabLayout布局模式
     * TABMODE_FIXED||TABMODE_SCROLLABLE
     * @return
     */
    public abstract int setTabLayout_Top_setTabMode();

}
