/*
 * Shows one group's child types as a grid and tracks which are selected. newInstance packs the
 * children, the single-mode flag and the preselected codes into arguments, and onCreate restores
 * them and preselects matching codes. The select set is drawn by the adapter and read by the host
 * on submit. In multi-select mode a click toggles membership; in single mode the host clears every
 * group before the click adds the item.
 */
package com.talvonia.tryshopping.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.managetype.ManageTypeBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.OnMessageNotificationListener;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ManageTypeFragment extends ItemListFragment<ManageTypeBean, GridView>
        implements OnMessageNotificationListener {

    private List<ManageTypeBean> list;
    public Set<ManageTypeBean> select = new HashSet<>();
    private boolean isSingle;
    private String[] isSelect;

    private ManageListener manageListener;


    /**
     * The children are stored as a JSON string and rebuilt with Gson in onCreate.
     */
    public static ManageTypeFragment newInstance(List<ManageTypeBean> list, boolean isSingle, String[] s) {
        Bundle bundle = new Bundle();
        bundle.putString("list", new Gson().toJson(list));
        bundle.putBoolean("is", isSingle);
        bundle.putStringArray("isSelect", s);
        ManageTypeFragment fragment = new ManageTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSingle = bundle.getBoolean("is");
            List<ManageTypeBean> list2 = new Gson().fromJson(bundle.getString("list"), new TypeToken<List<ManageTypeBean>>() {
            }.getType());
            list.addAll(list2);
        }
        // Each code is compared with every child's type code, so a code from another group matches
        // nothing here.
        isSelect = bundle.getStringArray("isSelect");
        if (isSelect != null && isSelect.length>0) {
            for (String s : isSelect) {
                for (int i = 0; i < list.size(); i++) {
                    ManageTypeBean bean = list.get(i);
                    if (s.equals(bean.getTypeCode())) {
                        select.add(bean);
                    }
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(list);

    }

    @Override
    protected SingleTypeAdapter<ManageTypeBean> createAdapter(List<ManageTypeBean> items) {
        // The adapter gets the select set itself, so click changes show at the next
        // notifyDataSetChanged.
        return new MangeTypeAdapter(activity, select);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onListItemClick(int position, ManageTypeBean item) {
        super.onListItemClick(position, item);
        item.getTypeCode();
        // The listener call must come before the add, because the host clears this fragment's set
        // too. Adding first would lose the clicked item. Clicking a selected item in single mode
        // keeps it selected.
        if (isSingle) {
            manageListener.loadData(item, this);
            select.add(item);
        } else {
            if (select.contains(item)) {
                select.remove(item);
            } else {
                select.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void removeAllSelect() {
        if (CollectionUtil.isNotEmpty(select)) {
            select.removeAll(select);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.manage_type_item_item;
    }

    /**
     * Sizes the grid for four items per row. For 9 children, 9 % 4 is 1, so rows are 2 + 1 = 3 and
     * the height is 3 times 36dp in pixels.
     */
    @Override
    public void configListView(GridView listView) {
        super.configListView(listView);
		int size = list.size();
		int num = size % 4 > 0 ? (size / 4) + 1 : size / 4;
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtil.dip2px(36.0F) * num));
    }

    @Override
    public void onMessage(String... values) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ManageListener, or this cast throws ClassCastException.
        manageListener = (ManageListener) activity;
    }


    public interface ManageListener {
        void loadData(ManageTypeBean bean, Fragment fragment);
    }
}
