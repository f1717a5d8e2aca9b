/*
 * Hosts FilterSubFragment for one FilterBean and gives it its initial selection. initView reads
 * the bean and the already-selected FilterItemBean list from the intent. It adds a key for each
 * selected item to the fragment's filterSet, then places the fragment in R.id.content.
 */
package com.talvonia.tryshopping.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.FilterItemBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 * <p>
 * <p>
 * FilterSubFragment的上级页面
 */
public class FilterSubActivity extends BaseActivity {
    private FilterBean filterBean;
    private List<FilterItemBean> list;
    private String filterType;
    private String filterSource;


    /**
     * selectMap is cast to ArrayList, so callers must pass an ArrayList of Parcelable items or the
     * cast fails.
     */
    public static Intent createIntent(Context context, FilterBean filterBean, List<FilterItemBean> selectMap, String filterType, String filterSource) {
        return new Intent(context, FilterSubActivity.class)
                .putExtra("filterBean", filterBean)
                .putParcelableArrayListExtra("selectMap", (ArrayList<? extends Parcelable>) selectMap)
                .putExtra("filterType", filterType)
                .putExtra("filterSource", filterSource);
    }

    @Override
    protected void initView() {
        super.initView();
        filterBean = (FilterBean) getIntent().getSerializableExtra("filterBean");
        list = getIntent().getParcelableArrayListExtra("selectMap");
        // 传入过滤项的信息 把它添加到Set里面 给初始的选中状态
        if (filterBean == null) {
            L.sdk("----filterBean==null");
        }
        L.sdk("----selectMap=" + XJsonUtils.obj2String(list));
        FilterSubFragment filterSubFragment = FilterSubFragment.newInstance(filterBean);
        if (CollectionUtil.isNotEmpty(list)) {
            for (FilterItemBean item : list) {
                // The key is the item value followed by the name, so a value of "1" and a name of
                // "Red" give "1Red".
                filterSubFragment.filterSet.add(item.getItemValue() + item.getItemName());
            }
        }
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved, where commit would throw.
        fragmentManager.beginTransaction()
                .replace(R.id.content, filterSubFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.filter_sub_activity;
    }
}
