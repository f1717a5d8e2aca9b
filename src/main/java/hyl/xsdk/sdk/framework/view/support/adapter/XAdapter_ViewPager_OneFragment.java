/*
 * Shows one fragment class on every ViewPager page and varies only the data. getItem builds a new
 * fragmentClass instance on each call and stores that page's entry in its arguments through the
 * base class. The page count is the size of data, so a null list gives no pages.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hyl.xsdk.sdk.api.android.utils.L;

import java.io.Serializable;
import java.util.List;

public class XAdapter_ViewPager_OneFragment extends XAdapter_ViewPager_XSDK {
    public List<Serializable> data;
    Class<? extends Fragment> fragmentClass;

    public XAdapter_ViewPager_OneFragment(@NonNull FragmentManager fm, List<Serializable> data, Class<? extends Fragment> fragmentClass) {
        super(fm);
        this.data = data;
        this.fragmentClass = fragmentClass;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        try {
            Fragment fragment = fragmentClass.newInstance();
            // A single Serializable takes the varargs overload of setDataToFragment, so the page's
            // value is stored under the key "0".
            if (data != null) setDataToFragment(fragment, data.get(position));
            return fragment;
        } catch (Exception e) {
            // Any failure to create or fill the fragment is logged and rethrown.
            L.sdk(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }


}
