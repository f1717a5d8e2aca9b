/*
 * Shows a single-choice list of Cities passed in through fragment arguments and reports the tapped
 * entry to the host activity as JSON. newInstance stores the list in a Bundle under "list",
 * onCreate reads it back and onViewCreated hands it to setData. An inner adapter renders each
 * city's name in a row at least 48dp high. If the activity does not implement
 * OnMessageNotificationListener, taps have no effect.
 */
package com.talvonia.tryshopping.ui.pub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.OnMessageNotificationListener;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectFragment extends ItemListFragment<Cities, ListView> {
    private ArrayList<Cities> list;

    public static AreaSelectFragment newInstance(ArrayList<Cities> list) {
        AreaSelectFragment fragment = new AreaSelectFragment();
        Bundle args = new Bundle();
        // Cities is Parcelable, which lets the list go into the argument Bundle and be restored
        // when the fragment is recreated.
        args.putParcelableArrayList("list", list);

        fragment.setArguments(args);
        return fragment;
    }

    public AreaSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("list");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If no arguments were set, list is still null here and is passed to setData as it is.
        setData(list);
    }

    @Override
    protected SingleTypeAdapter<Cities> createAdapter(List<Cities> items) {
        // The items argument is not handed to this adapter; rows come from the data given to
        // setData.
        return new AreaSelectAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, Cities cities) {
        // The receiver gets a JSON string built by JsonUtil.obj2Json and must parse it back to
        // read the city.
        if (activity instanceof OnMessageNotificationListener) {
            ((OnMessageNotificationListener) activity).onMessage(JsonUtil.obj2Json(cities));
        }
    }

    private class AreaSelectAdapter extends SingleTypeAdapter<Cities> {
        public AreaSelectAdapter(Activity activity) {
            super(activity, R.layout.c_area_select);
        }

        @Override
        protected View initialize(View view) {
            view = super.initialize(view);
            // dip2px turns 48dp into pixels, so every row keeps the same minimum height on any
            // screen density.
            view.setMinimumHeight(DisplayUtil.dip2px(48f));
            return view;
        }

        @Override
        protected void update(int position, Cities item) {
            setText(0, item.getName());
        }

        @Override
        protected int[] getChildViewIds() {
            // Index 0 in update refers to the framework text1 id, which the c_area_select layout
            // must contain.
            return new int[]{android.R.id.text1};
        }
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }
}
