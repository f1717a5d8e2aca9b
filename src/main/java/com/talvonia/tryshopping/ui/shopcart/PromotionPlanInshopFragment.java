/*
 * Shows a read-only list of the products in a promotion plan. newInstance stores the list in the
 * fragment arguments, onCreate reads it back, and onViewCreated hands it to setData, which feeds
 * the PromotionPlanInshopAdapter created in createAdapter.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.PromotisonPlanInshopItemBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class PromotionPlanInshopFragment extends ItemListFragment<PromotisonPlanInshopItemBean, ListView> {
    public static PromotionPlanInshopFragment newInstance(List<PromotisonPlanInshopItemBean> items) {

        Bundle args = new Bundle();
        // The cast requires the caller's list to be Serializable; otherwise it throws
        // ClassCastException.
        args.putSerializable("items", (Serializable) items);//商品
        PromotionPlanInshopFragment fragment = new PromotionPlanInshopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private List<PromotisonPlanInshopItemBean> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments rather than a field lets the list survive the system
        // recreating the fragment.
        items = (List<PromotisonPlanInshopItemBean>) getArguments().getSerializable("items");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(items);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list;
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDivider(getActivity().getResources().getDrawable(R.drawable.common_xuxian_shape));
    }

    @Override
    protected SingleTypeAdapter<PromotisonPlanInshopItemBean> createAdapter(List<PromotisonPlanInshopItemBean> items) {
        // Rows come from setData, not from the items argument.
        return new PromotionPlanInshopAdapter(activity);
    }
}
