/*
 * Lists a goods item's specs and forwards taps to the host activity. A row tap calls add and a
 * row's delete button calls del on NotifyData. After each call the list is redrawn so the counts
 * shown by GoodsSpecAdapter update. Specs travel through the arguments as a Gson JSON string and
 * are parsed back in onCreate.
 */
package com.talvonia.tryshopping.ui.manage.goods;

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

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecFragment extends ItemListFragment<Spec,ListView> {

    private NotifyData notifyData;

    public static GoodsSpecFragment newInstance(List<Spec> list,String itemId,String placeType){
        Bundle bundle=new Bundle();
        bundle.putString("list",new Gson().toJson(list));
        bundle.putString("itemId",itemId);
        bundle.putString("placeType",placeType);
        GoodsSpecFragment goodsSpecFragment=new GoodsSpecFragment();
        goodsSpecFragment.setArguments(bundle);
        return goodsSpecFragment;
    }

    private List<Spec> list;
    private String itemId;
    /**
     * Shared by every row's delete button; the spec comes from the view tag set by the adapter.
     */
    private View.OnClickListener del = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Spec spec = (Spec) view.getTag();
            notifyData.del(spec);
            notifyDataSetChanged();
        }
    };
    private String placeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list=new ArrayList<>();
        Bundle b=getArguments();
        // Replaces the empty list with the parsed specs; the arguments must be present, as
        // newInstance provides them.
        list = new Gson().fromJson(b.getString("list"), new TypeToken<List<Spec>>() {}.getType());

        itemId = b.getString("itemId");
        placeType = b.getString("placeType");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }

    @Override
    public void onListItemClick(int position, Spec item) {
        notifyData.add(item);
        notifyDataSetChanged();
    }

    @Override
    protected SingleTypeAdapter<Spec> createAdapter(List<Spec> list) {
        return new GoodsSpecAdapter(activity,del,itemId,placeType);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list;
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
        // Fixes the list height at 52dp per spec, e.g. three specs give dip2px(52f) * 3 pixels. It
        // reads list, which onCreate fills.
        int specHeight = DisplayUtil.dip2px(52f) * list.size();
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, specHeight));
        int wHD = DisplayUtil.dip2px(10F);
        listView.setPadding(wHD,0,wHD,0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement NotifyData, or this cast throws ClassCastException on
        // attach.
        notifyData = (NotifyData) activity;
    }

    public interface NotifyData{
        void add(Spec spec);
        void del(Spec spec);
    }
}
