/*
 * Loads the list of options for one named option type and returns the tapped option to the calling
 * activity. The "oldSelect" value from the host intent is handed to the adapter to mark the
 * current choice, and each row's edit link opens AddCommonTypekActivity with the option's fid and
 * content. When that editor returns successfully, CommonTypeActivity replaces this fragment and so
 * reloads the list.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.CommonTypeRequest;
import com.talvonia.tryshopping.entity.response.common.CommonTypeResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class CommonTypeFragment extends ItemListFragment<CommonTypeBean, ListView> {
    private String optionName;
    private String oldSelect;

    /**
     * The clicked view's tag holds the row's CommonTypeBean, set by CommonTypeAdapter in update.
     */
    private View.OnClickListener add = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonTypeBean tag = (CommonTypeBean) v.getTag();
            // The result comes back under request code 1000; CommonTypeActivity reacts to any
            // successful result by rebuilding this fragment.
            startActivityForResult(AddCommonTypekActivity.createIntent(activity, optionName, tag.getFid(), tag.getContent(), "类型"), 1000);
        }
    };

    public static CommonTypeFragment newInstance(String optionName) {
        Bundle args = new Bundle();
        // The option name is stored under the "id" key, and onViewCreated reads it back from the
        // same key.
        args.putString("id", optionName);

        CommonTypeFragment fragment = new CommonTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing extra becomes an empty string, so the adapter's comparison marks only items
        // whose content is empty.
        oldSelect = getActivity().getIntent().getStringExtra("oldSelect");
        if (oldSelect==null){
            oldSelect="";
        }
        super.onViewCreated(view, savedInstanceState);
        // Without arguments optionName stays null and the request is built with a null name.
        if (getArguments() != null) {
            optionName = getArguments().getString("id");
        }
        // Each new view starts a fresh load; there is no caching between instances.
        new CommonTypeTask().send();
    }

    @Override
    protected SingleTypeAdapter<CommonTypeBean> createAdapter(List<CommonTypeBean> items) {
        return new CommonTypeAdapter(activity, add, oldSelect);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int margin = DisplayUtil.dip2px(8.0F);
        listView.setPadding(margin, 0, margin, 0);
    }

    @Override
    public void onListItemClick(int position, CommonTypeBean item) {
        super.onListItemClick(position, item);
        // The chosen option goes back under the "item" extra and the host activity closes, so the
        // caller's onActivityResult receives it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item", item));
        activity.finish();
    }

    public class CommonTypeTask extends AsyncHttpTask<CommonTypeResponse> {
        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(CommonTypeResponse response) {
            // A response that arrives while the host activity is finishing is ignored.
            if (isFinishing()) return;
            setData(response.getDataLine());
        }

        @Override
        protected BaseRequest getRequest() {
            // The option name is read when the request is built, after onViewCreated has set it.
            return new CommonTypeRequest(optionName);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
