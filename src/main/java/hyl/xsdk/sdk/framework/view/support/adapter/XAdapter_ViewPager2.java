/*
 * Feeds a ViewPager2 from a list of fragment classes. On every call, createFragment builds a new
 * instance of the class at that position through its no-argument constructor. getItemCount reports
 * the list size and treats a null list as empty.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.List;

public class XAdapter_ViewPager2 extends FragmentStateAdapter {

    private List<Class> list;

    /**
     * The two constructors differ only in which host owns the fragments' lifecycle: an activity or
     * a parent fragment.
     */
    public XAdapter_ViewPager2(@NonNull FragmentActivity fragmentActivity, List<Class> list) {
        super(fragmentActivity);
        this.list = list;
    }

    public XAdapter_ViewPager2(@NonNull Fragment fragment, List<Class> list) {
        super(fragment);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        try {
            // If the class cannot be instantiated, the error is logged and rethrown.
            fragment = (Fragment) list.get(position).newInstance();
        } catch (Exception e) {
            L.sdk(e);
            throw new IllegalStateException("Cannot instantiate page fragment at position " + position, e);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
