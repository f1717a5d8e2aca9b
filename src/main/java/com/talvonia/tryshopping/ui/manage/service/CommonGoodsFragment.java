/*
 * Shows a fixed list of goods with CommonGoodsAdapter. newInstance serialises the list to JSON in
 * the arguments, onCreate parses it back into the list field, and onViewCreated hands that list to
 * setData. configListView sizes the ListView from the same list, so the list must be filled before
 * configListView runs.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务管理 - 服务记录 - 添加 - 商品列表
 */
public class CommonGoodsFragment extends ItemListFragment<CommonGoodsInfoBean, ListView> {

    //列表项
    public List<CommonGoodsInfoBean> list;

    public static CommonGoodsFragment newInstance(List<CommonGoodsInfoBean> list) {
        Bundle bundle = new Bundle();
        // Passing the list as one JSON string keeps the bean type out of the Bundle; onCreate
        // reverses this with a matching TypeToken.
        bundle.putString("list", new Gson().toJson(list));

        CommonGoodsFragment fragment = new CommonGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<CommonGoodsInfoBean> createAdapter(List<CommonGoodsInfoBean> items) {
        return new CommonGoodsAdapter(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        if (getArguments() != null) {
            // The anonymous TypeToken subclass captures the generic List<CommonGoodsInfoBean>
            // type, so Gson builds beans rather than plain maps.
            Type listStr = new TypeToken<List<CommonGoodsInfoBean>>() {
            }.getType();
            List<CommonGoodsInfoBean> temp = new Gson().fromJson(getArguments().getString("list"), listStr);
            list.addAll(temp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // The list height is fixed at 100dp per item instead of wrapping its content, so 3 items
        // give 300dp, converted to pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(100) * list.size());
        listView.setLayoutParams(params);
    }

}
