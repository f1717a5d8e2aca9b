/*
 * Shows order items with per-item and select-all toggling, keeping the selection in each item's
 * isSelect field as "Y" or "N". newInstance passes the list as JSON in the arguments, onCreate
 * parses it into the public list, and onViewCreated hands that list to the adapter. The host
 * activity must implement SelectInterface. After each item click the fragment calls the host's
 * selectAll and then eCount, while the host reads list and getSelectCount directly.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonRecordFragment extends ItemListFragment<CommonGoodsInfoBean, ListView> {
    public List<CommonGoodsInfoBean> list;

    private SelectInterface selectInterface;
    /**
     * Decides the value the next toggleAllSelection writes.
     */
    private boolean currentIsAllSelect = false;

    public static CommonRecordFragment newInstance(List<CommonGoodsInfoBean> list) {
        Bundle args = new Bundle();
        args.putString("list", new Gson().toJson(list));
        CommonRecordFragment fragment = new CommonRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host activity does not implement SelectInterface.
        selectInterface = (SelectInterface)activity;
    }

    @Override
    public void onListItemClick(int position,CommonGoodsInfoBean item) {
        super.onListItemClick(position,item);
        // Fully refunded items ignore clicks and trigger no callbacks.
        if (item.getQuantity()==item.getRefundQuantity()){
            return;
        }
        setSelect(false,item.getId());
        selectInterface.selectAll();
        selectInterface.eCount();
    }

    @Override
    protected SingleTypeAdapter<CommonGoodsInfoBean> createAdapter(List<CommonGoodsInfoBean> items) {
        return new CommonRecordAdapter(activity);
    }

    /**
     * With isAll true, it skips leading fully refunded items and then calls toggleAllSelection
     * once for the whole list. If every item is refunded, nothing changes. With isAll false, it
     * flips each item whose id equals itemId. The rows are refreshed in every case.
     */
    public void setSelect(boolean isAll,String itemId) {
        if (CollectionUtil.isNotEmpty(list)) {
            for (CommonGoodsInfoBean item : list) {
                if (isAll) {
                    if (item.getQuantity()==item.getRefundQuantity()){
                        continue;
                    }
                    toggleAllSelection();
                    break;
                }
                if (itemId.equals(item.getId())){
                    item.setIsSelect(item.getIsSelect().equals("Y")?"N":"Y");
                    continue;
                }

            }
        }
        notifyDataSetChanged();
    }

    public interface  SelectInterface {

        //判断是否全选
        void selectAll();

        //下方合计数

        void eCount();

    }
    private void toggleAllSelection() {
        if (CollectionUtil.isNotEmpty(list)) {
            for (CommonGoodsInfoBean item : list) {
                // Traced from the initial false: the first call writes "N" to every item,
                // including refunded ones, and the second call writes "Y".
                item.setIsSelect(currentIsAllSelect?"Y":"N");
            }
        }
        currentIsAllSelect = !currentIsAllSelect;
    }

    /**
     * Returns 0 for a null or empty list.
     */
    public  int getSelectCount(){
        if (CollectionUtil.isNotEmpty(list)) {
            int count = 0;
            for (CommonGoodsInfoBean item : list) {
                if (item.getIsSelect().equals("Y")){
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // Sizes the list to 122dp per item so it shows every row without its own scrolling. For
        // example, 4 items give dip2px(122)*4 pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(122) * list.size());
        listView.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        // The list becomes whatever Gson parses from the "list" argument written by newInstance.
        list = new Gson().fromJson(getArguments().getString("list"), new TypeToken<List<CommonGoodsInfoBean>>(){}.getType());
    }
}
