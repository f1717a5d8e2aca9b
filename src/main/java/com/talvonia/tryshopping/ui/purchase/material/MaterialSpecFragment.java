/*
 * Shows a material's spec list in a list that never scrolls. newInstance stores the specs in the
 * arguments as a Gson JSON string, onCreate parses them back into list, and onViewCreated hands
 * them to the adapter. Because configListView sizes the list from list.size(), onCreate has to
 * fill list before the view is configured.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MaterialSpecFragment extends ItemListFragment<Spec, ListView> {

    private List<Spec> list = new ArrayList<>();
    private String itemId;

    public static MaterialSpecFragment newInstance(List<Spec> list, String itemId) {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        args.putString("list", json);
        // itemId is stored in the arguments and read back in onCreate, but no other method here
        // uses it.
        args.putString("itemId", itemId);
        MaterialSpecFragment fragment = new MaterialSpecFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        Gson gson = new Gson();
        Type type = new TypeToken<List<Spec>>() {
        }.getType();
        // This replaces the empty default list, so the argument has to hold the JSON written by
        // newInstance.
        list = gson.fromJson(bundle.getString("list"), type);
        this.itemId = bundle.getString("itemId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }

    @Override
    protected SingleTypeAdapter<Spec> createAdapter(List<Spec> items) {
        return new MaterialSpecAdapter(activity);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list;
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
        // The list is given a height of 48dp per row, so every spec shows at once. For example, 3
        // specs give 144dp converted to pixels. Changing the row height in material_spec_item also
        // requires changing this value.
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(48) * list.size()));
        int padding = DisplayUtil.dip2px(10);
        // 10dp of horizontal padding is applied, with none vertically, so the fixed height covers
        // only the rows.
        listView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
