/*
 * Shows a fixed list of goods through ConfirmServiceAdapter, with the list passed as JSON in the
 * arguments by newInstance. onCreate copies the parsed items into a fresh list, and onViewCreated
 * sets that list as the adapter's data. configListView then calls showAllChildren(true) on the
 * WrapFrameLayout that holds the list view.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.widgets.WrapFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ConfirmServiceFragment extends ItemListFragment<CommonGoodsInfoBean, ListView> {

    private List<CommonGoodsInfoBean> list;

    public static ConfirmServiceFragment newInstance(List<CommonGoodsInfoBean> list) {
        Bundle args = new Bundle();
        args.putString("list", new Gson().toJson(list));
        ConfirmServiceFragment fragment = new ConfirmServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        // Without arguments the list stays empty rather than null, so setData still receives a
        // list.
        if (getArguments() != null) {
            List<CommonGoodsInfoBean> list1 = new Gson().fromJson(getArguments().getString("list"), new TypeToken<List<CommonGoodsInfoBean>>() {
            }.getType());
            list.addAll(list1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);

    }

    @Override
    protected int getContentView() {
        // Replaces the base fragment's layout. configListView relies on this layout placing the
        // list view inside a WrapFrameLayout.
        return R.layout.init_item_list_linearlayout;
    }

    @Override
    protected SingleTypeAdapter<CommonGoodsInfoBean> createAdapter(List<CommonGoodsInfoBean> items) {
        return new ConfirmServiceAdapter(activity);
    }

    @Override
    public void configListView(ListView listView) {
        // The parent is cast to WrapFrameLayout, so a layout with any other parent throws here.
        super.configListView(listView);
        (((WrapFrameLayout) listView.getParent())).showAllChildren(true);
    }
}
