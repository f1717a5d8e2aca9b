/*
 * Shows a read-only list of the goods in an order, one NewConfirmOrderAdapter row each. The goods
 * travel as a JSON string in the arguments, are decoded into list in onCreate and handed to the
 * base list in onViewCreated; no click handling is added here.
 */
package com.talvonia.tryshopping.ui.place;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.widgets.WrapFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NewConfirmOrderFragment extends ItemListFragment<GoodsBean, ListView> {
    private List<GoodsBean> list;

    public static NewConfirmOrderFragment newInstance(List<GoodsBean> list) {
        Bundle bundle = new Bundle();
        bundle.putString("list", new Gson().toJson(list));
        NewConfirmOrderFragment f = new NewConfirmOrderFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String strRawData = bundle.getString("list");
            // The anonymous TypeToken subclass keeps the generic type, so Gson rebuilds a list of
            // GoodsBean rather than a list of generic maps.
            List<GoodsBean> aa = new Gson().fromJson(strRawData, new TypeToken<List<GoodsBean>>() {
            }.getType());
            list.addAll(aa);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_linearlayout;
    }

    @Override
    protected SingleTypeAdapter<GoodsBean> createAdapter(List<GoodsBean> items) {
        return new NewConfirmOrderAdapter(activity);
    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // The layout must put the ListView directly inside a WrapFrameLayout, or this cast throws;
        // showAllChildren(true) is then set on that parent.
        WrapFrameLayout f = (WrapFrameLayout) lv.getParent();
        f.showAllChildren(true);
    }
}
