/*
 * Shows a grid of labels passed in at creation. newInstance stores the list as JSON in the
 * arguments, onCreate parses it back into the list field, and onViewCreated hands it to setData.
 * configListView fixes the grid's height from the label count, at 43 dp per row of four.
 */
package com.talvonia.tryshopping.ui.service;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServiceLabelsFragment extends ItemListFragment<Labels, GridView> {
    private List<Labels> list;

    /**
     * The list is stored as a JSON string because a Bundle holds strings directly, and a fragment
     * that is recreated reads it back from the same arguments.
     */
    public static ServiceLabelsFragment newInstance(List<Labels> list) {
        Bundle bundle = new Bundle();
        String json = new Gson().toJson(list);
        bundle.putString("list", json);
        ServiceLabelsFragment fragment = new ServiceLabelsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created even without arguments, so configListView can always read its size.
        list = new ArrayList<>();
        if (getArguments() != null) {
            String json = getArguments().getString("list");
            // An anonymous TypeToken subclass keeps the List<Labels> generic type, so Gson builds
            // Labels objects rather than untyped maps.
            Type type = new TypeToken<List<Labels>>() {
            }.getType();

            List<Labels> temp = new Gson().fromJson(json, type);
            list.addAll(temp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setData(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.label_list;
    }

    @Override
    protected SingleTypeAdapter<Labels> createAdapter(List<Labels> list) {
        // The list parameter is not used here; rows come from setData in onViewCreated.
        return new ServiceLabelsAdapter(this.activity);
    }

    @Override
    public void configListView(GridView listView) {
        super.configListView(listView);
        // A transparent selector removes the press highlight on grid cells.
        listView.setSelector(android.R.color.transparent);
        listView.setCacheColorHint(0);
        int size = list.size();

        // 每行4个标签，按行数计算高度
        int x4 = (size % 4 == 0) ? (size / 4) : (size / 4 + 1);
        getListView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(x4 * 43)));
    }
}
