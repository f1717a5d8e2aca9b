/*
 * Gives a ViewPager a list of fragments and titles each page from tabsName at the same index. The
 * names are used only when that list is non-empty and exactly as long as the fragment list;
 * otherwise the base title is used.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class XAdapter_ViewPager_StringTab extends XAdapter_ViewPager_XSDK {
    public List<Fragment> list;
    public List<String> tabsName;

    public XAdapter_ViewPager_StringTab(FragmentManager fm, List<Fragment> list, List<String> tabsName) {
        super(fm);
        this.list = list;
        this.tabsName = tabsName;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With 4 fragments and 4 names, page 2 shows tabsName.get(2); with only 3 names, every
        // page falls back to the base title.
        if (tabsName != null && list != null && tabsName.size() != 0 && tabsName.size() == list.size())
            return tabsName.get(position);
        return super.getPageTitle(position);
    }
}
