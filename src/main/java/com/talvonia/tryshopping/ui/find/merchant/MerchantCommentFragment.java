/*
 * Shows a merchant post's comments in a list whose height is fixed to fit every row. The comments
 * arrive through the fragment's arguments as one JSON string, are parsed back into a list in
 * onCreate, and are handed to the base list in onViewCreated. Rows are drawn by
 * MerchantCommentAdapter.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.entity.model.CommentBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantCommentFragment extends ItemListFragment<CommentBean,ListView> {

    private List<CommentBean> list;

    /**
     * The list is stored as JSON text because a Bundle cannot hold a List<CommentBean> directly;
     * onCreate reads it back under the same "list" key.
     */
    public static MerchantCommentFragment newInstance(List<CommentBean> list) {
        Bundle args = new Bundle();
        args.putString("list", new Gson().toJson(list));
        MerchantCommentFragment newsFragment = new MerchantCommentFragment();
        newsFragment.setArguments(args);
        return newsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list=new ArrayList<>();
        if (getArguments() != null) {
            String s=getArguments().getString("list");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CommentBean objects rather than plain maps.
            List<CommentBean> details = new Gson().fromJson(s, new TypeToken<List<CommentBean>>() {
            }.getType());
            list.addAll(details);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);
    }

    @Override
    protected SingleTypeAdapter<CommentBean> createAdapter(List<CommentBean> items) {
        // The items argument is not passed on; rows reach the adapter later through setData in
        // onViewCreated.
        return new MerchantCommentAdapter(activity);
    }

    //重新配置ListView可在此扩展，但父类的配置必须调用不能删除
    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
        // The height is the row count times 96dp in pixels, so 3 comments give 288dp; every row
        // gets room and the list itself never has to scroll.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                list.size() * DisplayUtil.dip2px(96));
        listView.setLayoutParams(layoutParams);
    }
}
