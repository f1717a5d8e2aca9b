/*
 * Shows the user's collections as three swipeable tabs, one fragment per tab, with a tab strip
 * kept in step with the pager. initView fills the fragment list and wires an adapter that pairs
 * the list with the fixed title array. It then attaches the indicator to the pager. viewPager and
 * indicator must already hold bound views when initView runs.
 */
package com.talvonia.tryshopping.ui.mine.mycollect;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {

    /**
     * Package-private so the view binder can assign it; indicator below is the same.
     */
    ViewPager viewPager;
    TabPageIndicator indicator;
    /**
     * Tab labels. Their length sets getCount, so it must match the number of fragments added in
     * initView: three each.
     */
    private final String[] title={"资讯","生意经","导购培训"};
    private List<Fragment> listView=new ArrayList<Fragment>();
    public static Intent createIntent(Context context){
        return new Intent(context,MyCollectActivity.class);
    }
    @Override
    protected int getContentView() {
        return R.layout.collect;
    }
    /**
     * 初始化
     */
    @Override
    protected void initView() {
        setTitle("我的收藏");
        listView.add(MyCollectConsultFragment.newInstance());
        listView.add(MyCollectBusinessFragment.newInstance());
        listView.add(MyCollectTrainFragment.newInstance());
        // fragmentManager is inherited from BaseActivity.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Position n maps to the n-th fragment added above, so add order fixes tab order:
                // 0 consult, 1 business, 2 train.
                return listView.get(position);
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
            @Override
            public int getCount() {
                return title.length;
            }
        });
        // With three fragments this is 3, which keeps every tab's page alive once created.
        viewPager.setOffscreenPageLimit(listView.size());
        // Must come after setAdapter, because the indicator reads page titles from the pager's
        // adapter.
        indicator.setViewPager(viewPager);
    }
}
