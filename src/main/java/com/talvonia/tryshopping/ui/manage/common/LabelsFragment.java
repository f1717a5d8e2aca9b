/*
 * Shows the labels for an option name in a grid where taps toggle each label's code in the public
 * select set. Codes can also be added through onMessage, and after either change the grid is
 * redrawn so LabelsAdapter reads the new selection. After loading, the grid's height is fixed from
 * the item count, four items per row.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.LabelRequest;
import com.talvonia.tryshopping.entity.response.common.LabelResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.OnMessageNotificationListener;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签列表页
 */
public class LabelsFragment extends ItemListFragment<Labels, GridView> implements OnMessageNotificationListener {

    /**
     * A missing argument leaves this null, and the request then sends an empty string.
     */
    private String optionName;
    /**
     * Public and shared by reference with LabelsAdapter, so callers read the chosen codes directly
     * from here.
     */
    public Set<String> select = new HashSet<>();

    public static LabelsFragment newInstance(String optionName) {
        Bundle args = new Bundle();
        args.putString("optionName", optionName);
        LabelsFragment fragment = new LabelsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            optionName = getArguments().getString("optionName");
        }
        // The load starts only after the arguments have been read, so the request carries the
        // option name.
        new LabelsTask().send();
    }

    @Override
    public void configListView(GridView listView) {
        super.configListView(listView);
        // A transparent selector and a zero cache color hint remove the default press highlight,
        // leaving the selected look to the item views.
        listView.setSelector(android.R.color.transparent);
        listView.setCacheColorHint(0);
    }

    @Override
    protected int getContentView() {
        return R.layout.label_list;
    }

    @Override
    protected SingleTypeAdapter<Labels> createAdapter(List<Labels> items) {
        // The set itself is passed, so later toggles need only a redraw, not a new adapter.
        return new LabelsAdapter(activity, select);
    }

    @Override
    public void onListItemClick(int position, Labels item) {
        String labelCode = item.getCode();
        // A tap flips membership: a code present is removed and an absent one added.
        if (select.contains(labelCode)) {
            select.remove(labelCode);
        } else {
            select.add(labelCode);
        }
        // Redraw so each row reads its selected state from the set again.
        notifyDataSetChanged();
    }

    @Override
    public void onMessage(String... message) {
        // Codes are only added here, never removed; duplicates have no effect because select is a
        // set.
        for (String key : message) {
            select.add(key);
        }
        notifyDataSetChanged();
    }

    public class LabelsTask extends AsyncHttpTask<LabelResponse> {
        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onNormal(LabelResponse response) {
            if (isFinishing()) return;
            setData(response.getDataLine());
            // Rounds up to full rows of four: 9 labels give 9 % 4 = 1, so 9 / 4 + 1 = 3 rows,
            // while 8 labels give exactly 2.
            int len = list.size() % 4 == 0 ? list.size() / 4 : (list.size() / 4) + 1;
            // Each row is given 36 dp, so 3 rows ask for 108 dp, converted to pixels below.
            int heightPX = len * 36;
            //以上设置高度.宽度还是充满全屏，height是你想要的高度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(heightPX));
            // The height is set explicitly, presumably because the grid sits in a scrolling parent
            // that would otherwise not size it to its content.
            getListView().setLayoutParams(layoutParams);
        }

        @Override
        protected BaseRequest getRequest() {
            // A null option name becomes an empty string before the request is built.
            return new LabelRequest(optionName == null ? "" : optionName);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
