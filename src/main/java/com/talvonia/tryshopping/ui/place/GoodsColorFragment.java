/*
 * Shows a grid of goods colors, keeps exactly one chosen and reports each choice to the host
 * activity through SelectColorInterface. The colors arrive as JSON in the arguments, are parsed in
 * onCreate and handed to the base list in onViewCreated. The select set is shared with
 * GoodsColorFragmentAdapter, so clearing and refilling it here and then calling
 * notifyDataSetChanged is what moves the highlight.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsColor;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsColorFragment extends ItemListFragment<GoodsColor, GridView> {
    public List<GoodsColor> list;
    /**
     * Holds the one chosen color; the same set instance is given to the adapter, which highlights
     * a cell when its GoodsColor is contained here, so matching depends on GoodsColor equality.
     */
    public Set<GoodsColor> select = new HashSet<>();

    public static GoodsColorFragment newInstance(List<GoodsColor> list) {
        Bundle bundle = new Bundle();
        // The list is carried as a JSON string in the argument bundle and decoded back with Gson
        // in onCreate.
        bundle.putString("list", new Gson().toJson(list));
        GoodsColorFragment f = new GoodsColorFragment();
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
            List<GoodsColor> aa = new Gson().fromJson(strRawData, new TypeToken<List<GoodsColor>>() {
            }.getType());
            list.addAll(aa);

            // The first color becomes current at once; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            currentItems=list.get(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }

    public GoodsColor currentItems;


    @Override
    protected int getContentView() {
        return R.layout.place_cg_list;
    }


    @Override
    protected SingleTypeAdapter<GoodsColor> createAdapter(List<GoodsColor> items) {

        // Preselects and reports the first color before the grid is built, relying on
        // selectColorInterface already being set in onAttach.
        select.add(list.get(0));
        currentItems=list.get(0);
        selectColorInterface.selectColor(list.get(0));
        return new GoodsColorFragmentAdapter(activity, select);
    }

    @Override
    public void onListItemClick(int position, GoodsColor item) {
        // Clearing first keeps the selection to a single color; notifyDataSetChanged then redraws
        // so the adapter reads the new set.
        select.clear();
        select.add(item);
        currentItems=item;
        selectColorInterface.selectColor(item);
        notifyDataSetChanged();
    }


    @Override
    public void configListView(GridView lv) {
        super.configListView(lv);

        // Rounds the row count up for three columns: 7 colors give 7/3=2 plus 1 for the remainder,
        // so 3 rows, while 6 colors give exactly 2.
        int rows = 0;
        if (list.size() % 3 > 0) {
            rows = list.size() / 3 + 1;
        } else {
            rows = list.size() / 3;
        }
        // Height is 44dp per row plus 16dp, so 3 rows take 148dp, sizing the grid to its row
        // count.
        int h = DisplayUtil.dip2px(44) * rows + DisplayUtil.dip2px(16);
        lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        lv.setSelector(android.R.color.transparent);//去除 点击 背景色为白色
        lv.setCacheColorHint(0);
        lv.setPadding(0, 20, 0, 20);
    }


     public SelectColorInterface selectColorInterface;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SelectColorInterface, otherwise this cast throws
        // ClassCastException.
        selectColorInterface=(SelectColorInterface)activity;
    }

    public interface SelectColorInterface{

        void selectColor(GoodsColor color);

    }

}
