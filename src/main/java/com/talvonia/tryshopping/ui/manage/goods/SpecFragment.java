/*
 * Shows a fixed list of Spec items passed in at creation, with no network request. newInstance
 * stores the list as JSON in the arguments, onCreate parses it into the list field, and
 * onViewCreated hands that list to setData.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecFragment extends ItemListFragment<Spec, ListView> {

    private List<Spec> list;

    public static SpecFragment newInstance(List<Spec> list) {
        Bundle args = new Bundle();
        // Storing the list as one JSON string keeps it in the arguments Bundle, and onCreate
        // rebuilds new Spec objects from that string.
        args.putString("list", new Gson().toJson(list));
        SpecFragment fragment = new SpecFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected SingleTypeAdapter<Spec> createAdapter(List<Spec> mItems) {
        return new SpecAdapter(activity);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        list = new ArrayList<Spec>();
        if (getArguments() != null) {
            // The TypeToken carries the element type that erasure removes from List<Spec>, so Gson
            // builds Spec objects rather than generic maps.
            List<Spec> temp = new Gson().fromJson(getArguments().getString("list"), new TypeToken<List<Spec>>() {
            }.getType());
            list.addAll(temp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        setData(list);
    }


    @Override
    public void configListView(ListView view) {
        super.configListView(view);
        view.setSelector(android.R.color.transparent);
        view.setCacheColorHint(0x00000000);
        view.setDividerHeight(0);
    }

}
