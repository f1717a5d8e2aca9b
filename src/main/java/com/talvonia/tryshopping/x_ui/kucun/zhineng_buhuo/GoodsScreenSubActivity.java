/*
 * Hosts the screen for picking options of one filter category. It reads the category and the items
 * already chosen from its intent, turns those items into selection keys on a new
 * GoodsScreenSubFragment, and shows that fragment in R.id.content.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.FilterItemBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsScreenSubActivity extends BaseActivity{

    private List<FilterItemBean> list;
    private String title,filterType,filterSource;
    private FilterBean filterBean;

    /**
     * selectMap is cast to ArrayList for putParcelableArrayListExtra, so callers must pass an
     * ArrayList. filterType and filterSource are read back by the fragment from this same intent.
     */
    public static Intent createIntent(Context context, FilterBean filterBean, List<FilterItemBean> selectMap,String filterType,String filterSource){
        return new Intent(context,GoodsScreenSubActivity.class)
                .putExtra("filterBean",filterBean)
                 .putParcelableArrayListExtra ("selectMap",(ArrayList)selectMap)
                .putExtra("filterType",filterType)
                .putExtra("filterSource",filterSource);
    }

    @Override
    protected int getContentView() {
        return R.layout.filter_sub_activity;
    }

    @Override
    protected void initView()
    {
        super.initView();
        list= getIntent().getParcelableArrayListExtra("itemList");
        title= getIntent().getStringExtra("title");
        filterBean = (FilterBean) getIntent().getSerializableExtra("filterBean");

        list=getIntent().getParcelableArrayListExtra("selectMap");

        GoodsScreenSubFragment fragment = GoodsScreenSubFragment.newInstance(filterBean);
        if (CollectionUtil.isNotEmpty(list)) {
            for (FilterItemBean filterItemBean : list) {
                // Keys are the item value followed by the item name, the same form the adapter and
                // fragment test against; value "A1" and name "Red" give "A1Red".
                fragment.filterSet.add(filterItemBean.getItemValue()+filterItemBean.getItemName());
            }
        }

        fragmentManager.beginTransaction().replace(R.id.content,fragment).commitAllowingStateLoss();
    }
}
