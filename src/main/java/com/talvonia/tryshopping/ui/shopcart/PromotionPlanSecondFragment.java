/*
 * Shows the product list of a fixed suit. newInstance writes the list into the arguments as a Gson
 * JSON string under "items". onCreate parses that string back into the items field, and
 * onViewCreated passes the field to setData. configListView sizes the ListView tall enough for
 * every row, so the height depends on items having been filled before the list is configured.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.SuitProductItems;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.x_ui.lingshou.order.taozhuang.ShopCart_GuDingTaoZhuang_Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定套装 -> 套装详情界面 的 商品列表
 */
public class PromotionPlanSecondFragment extends ItemListFragment<SuitProductItems, ListView> {

    /**
     * Filled only in onCreate from the arguments. The row count used for the list height in
     * configListView is read from here.
     */
    private List<SuitProductItems> items = new ArrayList<>();

    public static ShopCart_GuDingTaoZhuang_Fragment newInstance(List<SuitProductItems> suitProductItems) {
        Bundle args = new Bundle();
        // The value is a JSON String, which is Serializable. onCreate reads it back with getString
        // under the same key.
        args.putSerializable("items", new Gson().toJson(suitProductItems));
        ShopCart_GuDingTaoZhuang_Fragment fragment = new ShopCart_GuDingTaoZhuang_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The anonymous TypeToken keeps the generic List<SuitProductItems> type, so Gson
            // builds SuitProductItems elements instead of untyped maps.
            List<SuitProductItems> list = new Gson().fromJson(getArguments().getString("items"), new TypeToken<List<SuitProductItems>>() {
            }.getType());
            items.addAll(list);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the parsed list to the base list fragment. The adapter built in createAdapter then
        // renders it.
        setData(items);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        DisplayUtil.dip2px(10.0F);
        // The height is a fixed 108dp per row times the item count. For example, 3 items give
        // 324dp converted to pixels, so the list never scrolls on its own and any row taller than
        // 108dp is cut off.
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(108.0F) * items.size()));
        listView.setDivider(getActivity().getResources().getDrawable(R.drawable.common_xuxian_shape));
    }

    @Override
    protected SingleTypeAdapter<SuitProductItems> createAdapter(List<SuitProductItems> items) {
        // The items argument is ignored here. Rows come from the data given to setData.
        return new PromotionPlanSecondAdapter(activity);
    }
}
