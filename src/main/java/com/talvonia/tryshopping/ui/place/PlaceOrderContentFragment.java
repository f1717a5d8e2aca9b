/*
 * Shows a list of order categories and, beside it, the goods of the chosen one. Choosing a
 * category puts a GoodsListsRightFragment, built from that category's fCode and the place type,
 * into R.id.content_sub in place of what was there, and moves the highlight by updating the
 * type-id set shared with PlaceOrderContentAdapter. On first display the first category is chosen
 * the same way.
 */
package com.talvonia.tryshopping.ui.place;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.place.PlaceOrderTypeSub;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.x_ui.common.GoodsListsRightFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlaceOrderContentFragment extends ItemListFragment<PlaceOrderTypeSub, ListView> {
    private Set<String> select = new HashSet<>();
    private List<PlaceOrderTypeSub> list;


    private String placeType;

    public static PlaceOrderContentFragment newInstance(List<PlaceOrderTypeSub> list,
                                                        String placeType) {
        Bundle bundle = new Bundle();
        bundle.putString("list", new Gson().toJson(list));
        bundle.putString("placeType", placeType);
        PlaceOrderContentFragment f = new PlaceOrderContentFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only placeType is read here; the category list itself is decoded later in onViewCreated.
        placeType = getArguments().getString("placeType");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        String strRawData = bundle.getString("list");
        list = new Gson().fromJson(strRawData, new TypeToken<List<PlaceOrderTypeSub>>() {
        }.getType());
        // With an empty list nothing is shown and no goods panel is loaded.
        if (CollectionUtil.isNotEmpty(list)) {
            select.add(list.get(0).getTypeID());
            setData(list);
            // Marks the first row checked in the ListView alongside the select-set highlight.
            getListView().setItemChecked(0, true);
            GoodsListsRightFragment b = GoodsListsRightFragment.newInstance(list.get(0).getfCode(),placeType);
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // is saved, at the cost that this change may be lost when that state is restored.
            fragmentManager.beginTransaction().replace(R.id.content_sub, b).commitAllowingStateLoss();
        }
    }

    @Override
    public void onListItemClick(int position, PlaceOrderTypeSub item) {
        // The base click handling runs first, then the goods panel is swapped, and only then is
        // the highlight moved and redrawn.
        super.onListItemClick(position, item);
        GoodsListsRightFragment b = GoodsListsRightFragment.newInstance(item.getfCode(),placeType);
        fragmentManager.beginTransaction().replace(R.id.content_sub, b).commitAllowingStateLoss();
        // Clearing before adding keeps one type id selected.
        select.clear();
        select.add(item.getTypeID());
        notifyDataSetChanged();

    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        lv.setDividerHeight(0);
        lv.setPadding(0, 0, 0, DisplayUtil.dip2px(48));
    }

    @Override
    protected SingleTypeAdapter<PlaceOrderTypeSub> createAdapter(List<PlaceOrderTypeSub> items) {
        return new PlaceOrderContentAdapter(activity, select);
    }

    @Override
    protected int getContentView() {
        return R.layout.place_order_content;
    }
}
