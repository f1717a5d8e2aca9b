/*
 * Builds a fragment with a swipe pager under a material TabLayout whose tabs may be text, icon
 * resource ids or custom views. initView finds the bars, creates the pager and adapter, styles the
 * tab strip from the abstract getters, and builds the tabs before running the subclass's
 * initialiseView and updateData. updateViewPagerFragmentUI replaces pages and tabs together. Tabs
 * are shown only when the subclass enables them and the tab and fragment lists are non-empty and
 * of equal length. The tab strip is linked to the pager only when every tab is a String.
 */
package hyl.xsdk.sdk.framework.view.fragment;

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
 * 带topbar,bottombar, viewpager,和tablayout的通用Fragment,,viewpager可设置左右是否可滑动
 *
 * 1.viewPager可设置是否可滑动
 * 2.顶部为tabLayout,支持更新tab,下标显示
 *
 * 3.tabs 支持string和image类型
 * 4.tabs.size!=fragment.size时,不处理,不显示tab
 *
 * 5. top布局模式，scrolled：统一铺开的布局，fixed:固定布局，一个都不能少
 */
public abstract class XFragment_ViewPager_TabLayout_SetNoScroll extends XFragment{

    /**
     * Both containers are found in initView and stay null until it has run.
     */
    public ViewGroup layout_topbar,layout_bottombar;
    //是否可左右滑动
    public XNoScrollViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Built once over the fragments and tabs fields plus the subclass's all-string answer taken at
     * construction; later changes reach it through notifyDataSetChanged.
     */
    public XAdapter_ViewPager viewPagerAdapter;

    //tab原始数据
    public List<Object> tabs =new ArrayList<>();
    //tab 数据类型是否是都是string
    public boolean isTabLayoutTabsAllString =true;

    public List<Fragment> fragments=new ArrayList<>();

    /**
     * Must be set before updateTablayoutTabs runs, because that method hides the tab strip
     * whenever this is false.
     */
    public boolean isTabLayoutEnable;

    @Override
    public int getContentView() {
        // The layout must contain layout_topbar, layout_bottombar, viewPager, tabLayout and the
        // tabLayout_line image.
        return R.layout.x_layout_general_top_bottom_bar_viewpager_noscroll;
    }

    @Override
    public void initView (View rootView){
        layout_topbar=rootView.findViewById(R.id.layout_topbar);
        layout_bottombar=rootView.findViewById(R.id.layout_bottombar);

        // The pager and adapter are created before the tab strip so a later setupWithViewPager has
        // a pager with an adapter to bind to.
        initViewPager(rootView);
        initTabLayout(rootView);

        //把要初始化的控件写在这
        initialiseView(rootView);

        updateData();//fragment如果不在onResume方法里，就写在oncreateview里调用此方法
    }


    /**
     * 初始化viewpager
     */
    public void initViewPager(View rootView){
        viewPager=rootView.findViewById(R.id.viewPager);
        // Read once at setup; change it later through viewPager.setNoScroll.
        viewPager.setNoScroll(setViewPagerNoScroll());
        viewPagerAdapter=new XAdapter_ViewPager(getChildFragmentManager(), fragments,tabs,setTabLayoutTabsIsAllStringType());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener (){//监听
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setViewPager_onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // A settled selection goes to the one-argument overload, unlike the three-argument
                // per-frame callback.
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
        tabLayout=(TabLayout)rootView.findViewById( R.id.tabLayout);

        //设置tablayout相关

        //背景色
        String backgroundColor=setTabLayout_BackgroundColor();
        if (backgroundColor!=null){
            // Non-null strings must parse with Color.parseColor, for example "#RRGGBB", or it
            // throws; null falls back to white.
            tabLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }else {
            tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        //底部给个分割线
        String dividerColor=setTabLayout_DividerColor();
        if (dividerColor!=null){
            // The divider is a separate image below the tabs, shown and tinted only when a color
            // is given and hidden otherwise.
            getImageView(R.id.tabLayout_line).setVisibility(View.VISIBLE);
            getImageView(R.id.tabLayout_line).setBackgroundColor(Color.parseColor(dividerColor));
        }else {
            getImageView(R.id.tabLayout_line).setVisibility(View.GONE);
        }
        //Indicator setting => 调名称为指示器
        String indicatorColor=setTabLayout_SelectedTabIndicatorColor();
        if (indicatorColor!=null){
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(indicatorColor));//底部指示颜色
        }else {
            // With no color from the subclass the indicator is black.
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));//底部指示颜色
        }
        int indicatorHeigh=setTabLayout_SelectedTabIndicatorHeight();
        // Non-positive heights leave the TabLayout's own indicator height.
        if (indicatorHeigh>0){
            tabLayout.setSelectedTabIndicatorHeight(indicatorHeigh);//底部指示线高度
        }
        //tabmode setting
        tabLayout.setTabMode(setTabLayout_setTabMode());
        //tabs text color
        String textColorNor=setTabLayout_TabTextNormalColor();
        String textColorSele=setTabLayout_TabTextSelectedColor();
        // Both colors must be given for either to apply; if one is null, the #888888 normal and
        // #000000 selected defaults are used.
        if (textColorNor!=null&&textColorSele!=null){
            tabLayout.setTabTextColors(Color.parseColor(textColorNor), Color.parseColor(textColorSele));//正常未选中颜色||选中颜色
        }else {
            tabLayout.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#000000"));//正常未选中颜色||选中颜色
        }

        // Read here, before the tab build below, because updateTablayoutTabs checks it.
        isTabLayoutEnable=setTabLayout_IsEnable();
        //默认加载tab
        updateTablayoutTabs(tabs, fragments);
    }

    /**
     * 更新viewpager，tablayout和fragments
     * @param newTabs：新的tablayout项目
     * @param newFragments：新的fragments内容，大小必须与newTabs一致
     */
    public void updateViewPagerFragmentUI(List<Object> newTabs,List<Fragment> newFragments){
        // Old fragments leave the child manager in one synchronous commit that does not throw
        // after state is saved, before the lists are rebuilt.
        FragmentTransaction ft1 = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            ft1.remove(fragments.get(i));
        }
        ft1.commitNowAllowingStateLoss();
        fragments.clear();
        // The pager is notified while empty, then tabs are rebuilt before the new pages are added.
        viewPagerAdapter.notifyDataSetChanged();
        updateTablayoutTabs(newTabs, newFragments);
        updateViewPagerFragments(newFragments);
    }

    /**
     * 更新tablayout
     * @param newTabs
     * @param newFragments
     */
    private void updateTablayoutTabs(List<Object> newTabs,List<Fragment> newFragments){
        // For example, two String tabs with two fragments give two text tabs linked to the pager.
        // Two tabs with three fragments hide the strip and log a message.
        if (isTabLayoutEnable){
            if (newTabs==null||newTabs.size()==0||newFragments==null||newTabs.size()!=newFragments.size()){
                L.sdk("newTabs is null or newTabs.size !=newFragments.size");
                tabLayout.setVisibility(View.GONE);
            }else {
                tabs.clear();
                // Clears the old tabs so the rebuilt set starts from empty, and resets the flag
                // that the loop below may clear.
                tabLayout.removeAllTabs();
                isTabLayoutTabsAllString =true;
                tabLayout.setVisibility(View.VISIBLE);
                for (Object object:newTabs){
                    tabs.add(object);
                }

                for (Object object: tabs){
                    if (object instanceof String){
                        // Text tabs keep the all-string flag set.
                        tabLayout.addTab(tabLayout.newTab().setText((String)object));
                    }else if (object instanceof Integer){
                        L.sdk("tabs is not all String type....");
                        isTabLayoutTabsAllString =false;
                        // An Integer is used as an icon resource id, and the tab strip will not be
                        // linked to the pager.
                        tabLayout.addTab(tabLayout.newTab().setIcon((int)object));
                    }else if (object instanceof View){//自定义tab view类型,使用tab的customView
                        L.sdk("tabs is not all String type....");
                        isTabLayoutTabsAllString =false;
                        // A View becomes the tab's custom view and also prevents linking.
                        tabLayout.addTab(tabLayout.newTab().setCustomView((View)object));
                    }else {
                        L.sdk("tabs item has not support type....");
                        isTabLayoutTabsAllString =false;
                        // Any other type hides the strip and stops at once; tabs added before it
                        // stay in the TabLayout, and tabs keeps every copied item.
                        tabLayout.setVisibility(View.GONE);
                        return;
                    }
                }
                if (isTabLayoutTabsAllString){//允许 tab的view和viewpager的fragment 绑定
                    // Linking makes tab taps change pages and page swipes move the tab selection;
                    // mixed tab types get no linkage here.
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        }else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void updateViewPagerFragments(List<Fragment> newFragments){
        // A null or empty list changes nothing here; after updateViewPagerFragmentUI that leaves
        // the pager empty.
        if (newFragments != null && newFragments.size() != 0) {
            fragments.clear();
            for (Fragment fragment : newFragments) {
                fragments.add(fragment);
            }
            viewPagerAdapter.notifyDataSetChanged();
            // Always returns to page 0 after new pages are set.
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
    public abstract void setViewPager_onPageScrolled(int position);
    public abstract void setViewPager_onPageScrollStateChanged(int state);

    /**
     * 设置tab是否显示
     * @return
     */
    public abstract boolean setTabLayout_IsEnable();

    /**
     * 设置tab布局模式：fixed:固定，scrollable:流式可滑动
     * @return
     */
    public abstract int setTabLayout_setTabMode();

    public abstract String setTabLayout_BackgroundColor();

    public abstract String setTabLayout_DividerColor();

    public abstract String setTabLayout_SelectedTabIndicatorColor();

    public abstract int setTabLayout_SelectedTabIndicatorHeight();

    public abstract String setTabLayout_TabTextNormalColor() ;

    public abstract String setTabLayout_TabTextSelectedColor();

    /**
     * 设置tablayout 的tabs 是否是都是string 类型
     * @return
     */
    public abstract boolean setTabLayoutTabsIsAllStringType();


}
