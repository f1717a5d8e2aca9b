/*
 * Shows label strings in a four-column grid whose height is set to fit every row, and tracks
 * selected labels in a set. newInstance puts the list in the arguments as JSON. onCreate parses it
 * into the list field, and onViewCreated hands that list to the base through setData. The adapter
 * is built with the select set; onMessage adds strings to that set and asks for a redraw.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.OnMessageNotificationListener;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.manage.shopcart.LabelsSelectedAdapter2;
import com.talvonia.tryshopping.util.DisplayUtil;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 产品标签
 */
public class LabelsSelectFragment2_old extends ItemListFragment<String, GridView> implements OnMessageNotificationListener {

    private List<String> list = new ArrayList<>();
    /**
     * Labels reported through onMessage; being a set, a repeated name is stored once.
     */
    public Set<String> select = new HashSet<>();

    public static LabelsSelectFragment2_old newInstance(List<String> list) {
        Bundle args = new Bundle();
        args.putString("list", new Gson().toJson(list));
        LabelsSelectFragment2_old fragment = new LabelsSelectFragment2_old();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared so a repeated onCreate does not append the labels a second time.
        list.clear();
        if (getArguments() != null) {
            List<String> list = XJsonUtils.jsonToList(getArguments().getString("list"));
            this.list.addAll(list);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }

    @Override
    protected SingleTypeAdapter<String> createAdapter(List<String> items) {
        // Built from the activity and the select set; the items argument is not read here.
        return new LabelsSelectedAdapter2(activity, select);
    }

    @Override
    public void configListView(GridView listView) {
        super.configListView(listView);
        int numC = 4;
        // Row count for four columns, rounded up: 9 labels give 9/4 = 2 with remainder 1, so 3
        // rows; 8 labels give exactly 2; 0 labels give 0 and a zero-height grid.
        int col = list.size() % numC > 0 ? list.size() / numC + 1 : list.size() / numC;
        // Each row gets 32 dp passed through dip2px, so 3 rows give a height of dip2px(32) * 3.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(32) * col);
        lp.setMargins(0, DisplayUtil.dip2px(10), 0, DisplayUtil.dip2px(6));
        listView.setLayoutParams(lp);
        listView.setSelector(android.R.color.transparent);//按下的颜色
        // A cache color hint of 0 is transparent.
        listView.setCacheColorHint(0);
    }

    @Override
    protected int getContentView() {
        return R.layout.label_list;
    }

    @Override
    public void onMessage(String... msg) {
        // Every argument is added; a call with no arguments adds nothing but still refreshes.
        for (String s : msg) select.add(s);
        notifyDataSetChanged();
    }

}
