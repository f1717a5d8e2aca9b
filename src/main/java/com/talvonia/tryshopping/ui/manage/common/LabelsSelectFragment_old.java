/*
 * Shows Labels objects in a four-column grid sized to fit all rows, and keeps label names that
 * arrive as messages in a string set. newInstance serializes the list with Gson into the
 * arguments. onCreate deserializes it back into Labels using a TypeToken, and onViewCreated passes
 * the list to the base through setData. The adapter receives the select set; onMessage adds to
 * that set and redraws.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.OnMessageNotificationListener;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.manage.shopcart.LabelsSelectedAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 产品标签
 */
public class LabelsSelectFragment_old extends ItemListFragment<Labels, GridView> implements OnMessageNotificationListener {

    /**
     * Created in onCreate, so it is null until then; configListView reads its size.
     */
    private List<Labels> list;
    public Set<String> select = new HashSet<>();

    public static LabelsSelectFragment_old newInstance(List<Labels> list) {
        Bundle args = new Bundle();
        args.putString("list", new Gson().toJson(list));
        LabelsSelectFragment_old fragment = new LabelsSelectFragment_old();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        if (getArguments() != null) {
            // The TypeToken carries the generic element type so that Gson builds Labels objects
            // rather than plain maps; the result is held in a raw List.
            List list = new Gson().fromJson(getArguments().getString("list"), new TypeToken<List<Labels>>() {
            }.getType());
            this.list.addAll(list);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }

    @Override
    protected SingleTypeAdapter<Labels> createAdapter(List<Labels> items) {
        // Built from the activity and the select set; the items argument is not read here.
        return new LabelsSelectedAdapter(activity, select);
    }

    @Override
    public void configListView(GridView listView) {
        super.configListView(listView);
        int numC = 4;
        // Rows needed at four per row, rounded up: 5 labels give 5/4 + 1 = 2 rows, and 4 labels
        // give 1.
        int col = list.size() % numC > 0 ? list.size() / numC + 1 : list.size() / numC;
        // Height is dip2px(32) per row, so 2 rows give dip2px(32) * 2; the margins add 10 dp above
        // and 6 dp below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(32) * col);
        lp.setMargins(0, DisplayUtil.dip2px(10), 0, DisplayUtil.dip2px(6));
        listView.setLayoutParams(lp);
        // A transparent selector means pressed cells show no highlight.
        listView.setSelector(android.R.color.transparent);//按下的颜色
        listView.setCacheColorHint(0);
    }

    @Override
    protected int getContentView() {
        return R.layout.label_list;
    }

    @Override
    public void onMessage(String... msg) {
        // HashSet ignores names it already holds; the grid is refreshed either way.
        for (String s : msg) select.add(s);
        notifyDataSetChanged();
    }

}
