/*
 * Gives a ViewPager a fixed list of ready-made fragments through the shared base adapter. The tabs
 * list supplies the page titles only when isTabsAllStringType is set and tabs has one entry per
 * fragment.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class XAdapter_ViewPager extends XAdapter_ViewPager_XSDK {
    public List<Fragment> list;
    FragmentManager fm;
    public List<Object> tabs;
    public boolean isTabsAllStringType = false;

    public XAdapter_ViewPager(FragmentManager fm, List<Fragment> list, List<Object> tabs, boolean isTabsAllStringType) {
        super(fm);
        this.fm = fm;
        this.list = list;
        this.tabs = tabs;
        this.isTabsAllStringType = isTabsAllStringType;
    }

    @Override
    public Fragment getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With 3 fragments and 2 tabs the sizes differ, so the base title is used, which
        // PagerAdapter leaves null; matching entries are cast to String.
        if (isTabsAllStringType && tabs != null && list != null && tabs.size() == list.size())
            return (String) tabs.get(position);
        return super.getPageTitle(position);
    }
}
