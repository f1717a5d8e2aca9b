/*
 * Shows a fixed list of order items passed in at creation, without loading anything itself.
 * newInstance serialises the items to JSON in the arguments bundle. onCreate parses that JSON back
 * into list, and onViewCreated hands list to the base list fragment, which displays it through a
 * ConfirmOrderAdapter.
 */
package com.talvonia.tryshopping.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConfirmOrderItemBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.widgets.WrapFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderFragment extends ItemListFragment<ConfirmOrderItemBean, ListView> {
    private List<ConfirmOrderItemBean> list;

    public static ConfirmOrderFragment newInstance(List<ConfirmOrderItemBean> item) {
        Bundle bundle = new Bundle();
        // Storing the list as a JSON string keeps the arguments bundle to a plain string that
        // onCreate can turn back into objects.
        String json = new Gson().toJson(item);
        bundle.putString("list", json);
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        if (getArguments() != null) {
            String json = getArguments().getString("list");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ConfirmOrderItemBean objects rather than generic maps.
            Type type = new TypeToken<List<ConfirmOrderItemBean>>() {
            }.getType();
            List<ConfirmOrderItemBean> data = gson.fromJson(json, type);
            // Arguments must carry the list key as newInstance writes it; a missing string makes
            // data null, and addAll with null throws NullPointerException.
            list.addAll(data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so the same parsed list is shown again whenever the view is
        // rebuilt.
        setData(list);
    }

    @Override
    protected SingleTypeAdapter<ConfirmOrderItemBean> createAdapter(List<ConfirmOrderItemBean> items) {
        return new ConfirmOrderAdapter(activity);
    }

    @Override
    public void configListView(ListView listView) {
        // After the base setup, the list's parent is cast to WrapFrameLayout, so the layout must
        // place the list directly inside one; showAllChildren(true) is then called on it.
        super.configListView(listView);
        ((WrapFrameLayout) listView.getParent()).showAllChildren(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_linearlayout;
    }
}
