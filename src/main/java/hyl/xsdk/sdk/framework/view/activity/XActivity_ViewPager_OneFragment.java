/*
 * Base activity that builds a scroll-lockable ViewPager from a single fragment class supplied by
 * the subclass together with the data list, and lets subclasses refill that list later. initView
 * looks up the bars, builds the pager and its adapter, then calls initialiseView and updateData in
 * that order, and page events are forwarded to the abstract hooks.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.subview.XNoScrollViewPager;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ViewPager_OneFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class XActivity_ViewPager_OneFragment extends XActivity {
    public XNoScrollViewPager viewPager;
    public XAdapter_ViewPager_OneFragment viewPagerAdapter;
    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    /**
     * This is the list object passed to the adapter. updateViewPagerFragmentUI refills it in place
     * instead of replacing it.
     */
    public List<Serializable> data = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_viewpager_onefragment;
    }

    @Override
    public void initView() {
        layout_topbar = (ViewGroup) findViewById(R.id.layout_topbar);
        layout_bottombar = (ViewGroup) findViewById(R.id.layout_bottombar);

        initViewPager();
        initialiseView();
        updateData();
    }

    public void initViewPager() {
        viewPager = (XNoScrollViewPager) getItemView(R.id.viewPager);
        viewPager.setNoScroll(setViewPagerNoScroll()); //false=scroll,true=no scroll
        // setFragmentClass is called only once, here, when the adapter is built.
        viewPagerAdapter = new XAdapter_ViewPager_OneFragment(getSupportFragmentManager(), data, setFragmentClass());
        viewPager.setAdapter(viewPagerAdapter);

        int offscreenPageLimit = setViewPagerOffscreenPageLimit();
        // Only limits of 2 or more are applied. A value of 1 or less leaves the ViewPager default.
        if (offscreenPageLimit > 1) {
            viewPager.setOffscreenPageLimit(offscreenPageLimit);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setViewPager_onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The selected position reaches the subclass through the one-argument overload.
                setViewPager_onPageScrolled(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                setViewPager_onPageScrollStateChanged(state);
            }
        });
    }

    public <T> void updateViewPagerFragmentUI(List<T> newTabs) {
        if (newTabs != null) {
            // A null list leaves data and the pages unchanged. An empty list clears data before
            // the adapter is notified.
            data.clear();
            data.addAll((Collection<? extends Serializable>) newTabs);
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    public abstract Class<? extends Fragment> setFragmentClass();

    public abstract void initialiseView();

    public abstract void updateData();

    public abstract boolean setViewPagerNoScroll();

    public abstract int setViewPagerOffscreenPageLimit();

    public abstract void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public abstract void setViewPager_onPageScrollStateChanged(int state);

    public abstract void setViewPager_onPageScrolled(int position);
}
