/*
 * Shows a grid of goods sizes, keeps exactly one chosen and reports each choice to the host
 * activity through SelectSizeInterface. The sizes arrive as JSON in the arguments, are parsed in
 * onCreate and shown in onViewCreated. Selection is tracked by size id in a set shared with
 * GoodsSizeFragmentAdapter, so changing the set and calling notifyDataSetChanged moves the
 * highlight, and the first size is chosen and reported when the adapter is created.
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
import com.talvonia.tryshopping.entity.model.goods.GoodsSize;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsSizeFragment extends ItemListFragment<GoodsSize, GridView> {
    public List<GoodsSize> list;
    /**
     * Keyed by size id rather than by object, so highlighting compares the strings from getSizeId.
     */
    public Set<String> select = new HashSet<>();

    public static GoodsSizeFragment newInstance(List<GoodsSize> list) {
        Bundle bundle = new Bundle();
        bundle.putString("list", new Gson().toJson(list));
        GoodsSizeFragment f = new GoodsSizeFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        // Without arguments the list stays empty, which later makes createAdapter fail on get(0).
        if (bundle != null) {
            String strRawData = bundle.getString("list");
            List<GoodsSize> sizes = new Gson().fromJson(strRawData, new TypeToken<List<GoodsSize>>() {
            }.getType());
            list.addAll(sizes);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.label_list;
    }

    @Override
    protected SingleTypeAdapter<GoodsSize> createAdapter(List<GoodsSize> items) {
        // Requires a non-empty list, since get(0) throws otherwise; the first size is reported to
        // the activity stored in onAttach.
        select.add(list.get(0).getSizeId());
        selectSizeInterface.selectSize(list.get(0));
        return new GoodsSizeFragmentAdapter(activity, select);
    }

    @Override
    public void onListItemClick(int position, GoodsSize item) {
        // Clearing before adding keeps a single size id selected.
        select.clear();
        select.add(item.getSizeId());
        selectSizeInterface.selectSize(item);
        notifyDataSetChanged();
    }


    @Override
    public void configListView(GridView lv) {
        super.configListView(lv);

        // Ceiling division for four columns: 9 sizes give 9/4=2 plus 1 for the remainder, so 3
        // rows, while 8 sizes give exactly 2.
        int rows = 0;
        if (list.size() % 4 > 0) {
            rows = list.size() / 4 + 1;
        } else {
            rows = list.size() / 4;
        }
        // 44dp per row plus 16dp, so 2 rows take 104dp.
        int h = DisplayUtil.dip2px(44) * rows + DisplayUtil.dip2px(16);
        lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        lv.setSelector(android.R.color.transparent);//去除 点击 背景色为白色
        lv.setCacheColorHint(0);
        lv.setPadding(0, 20, 0, 20);
    }


    public SelectSizeInterface selectSizeInterface;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SelectSizeInterface, otherwise this cast throws
        // ClassCastException.
        selectSizeInterface = (SelectSizeInterface) activity;
    }

    public interface SelectSizeInterface {

        void selectSize(GoodsSize size);

    }
}
