/*
 * Shows the server's labels for one option name as a paged, pull-to-refresh list and lets the user
 * pick several by code. The first picks come from a JSON list of labels passed in the arguments.
 * Picks live in the select set, which LabelAdapter reads when it draws rows, so a toggle only
 * needs a redraw. Submitting returns the picked labels as JSON in the activity result and finishes
 * the activity. Row edit buttons open an editor and row delete buttons ask before sending a
 * delete; both then reload the first page through the same LabelsTask used on start.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.manage.EditCommonTypeRequest;
import com.talvonia.tryshopping.entity.request.manage.EditLabelRequest;
import com.talvonia.tryshopping.entity.response.manage.EditCommonTypeResponse;
import com.talvonia.tryshopping.entity.response.manage.EditLabelResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.manage.common.AddCommonTypekActivity;
import com.talvonia.tryshopping.ui.manage.common.LabelAdapter;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LabelFragment extends PageItemListFragment<Labels, ListView> {


    SwipeRefreshLayout refreshLayout;
    TextView selectCount;
    TextView submit;
    LinearLayout toBg;
    /**
     * Holds codes rather than Labels objects, so labels parsed from the arguments match fresh
     * server rows by code. The adapter holds this same set object, so it must be changed in place
     * and never replaced.
     */
    public Set<String> select = new HashSet<String>();// 选中的key

    private String optionName;
    /**
     * Labels to hand back: seeded from the arguments, kept in step with taps, and rebuilt from the
     * loaded rows on submit.
     */
    private List<Labels> lList = new ArrayList<>();
    /**
     * lList is a JSON array of Labels; the argument keys must match the ones read in
     * onViewCreated.
     */
    public static LabelFragment newInstance(String optionName, String lList) {
        Bundle args = new Bundle();
        args.putString("optionName", optionName);
        args.putString("lList", lList);
        LabelFragment fragment = new LabelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            optionName = args.getString("optionName");
        }
        // The TypeToken keeps the generic element type, so Gson builds Labels objects instead of
        // maps. A null or empty string parses to null, which is replaced with an empty list.
        Type type = new TypeToken<List<Labels>>(){}.getType();
        lList = new Gson().fromJson(args.getString("lList"), type);
        if (lList == null) {
            lList = new ArrayList<>();
        }
        // Duplicate codes collapse in the set. The count below shows the list's size and switches
        // to the set's size after the first toggle, so the two differ only when the list repeats a
        // code.
        if (CollectionUtil.isNotEmpty(lList)) {
            for (Labels labels : lList) {
                select.add(labels.getCode());
            }
        }
        selectCount.setText(String.format("已选择%s个", CollectionUtil.isNotEmpty(lList)?lList.size():"0"));
        // Loads the first page; rows whose codes were seeded above are drawn as selected.
        new LabelsTask().send();
        refreshLayout.setOnRefreshListener(() ->  new RefreshTask().send());
    }

    /**
     * Keeps only loaded rows whose code is selected, in list order. Example: seeded codes A and B,
     * loaded rows A and C, user taps C, so the result is A, C and B is dropped because it was
     * never loaded. With nothing loaded, lList is returned as it stands.
     */
    public void OnClick_Select(){
        if (CollectionUtil.isNotEmpty(list)) {
            lList = new ArrayList<>();
            for (Labels labels : list) {
                if (select.contains(labels.getCode())) {
                    lList.add(labels);
                }
            }
        }
        // The caller reads the picked labels back from the list extra as a JSON array.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("list", new Gson().toJson(lList)));
        activity.finish();
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // A transparent selector and cache hint stop the list from painting its own press and
        // scroll background over the rows.
        listView.setSelector(android.R.color.transparent);
        listView.setCacheColorHint(Color.TRANSPARENT);
        int padding = DisplayUtil.dip2px(10);
        listView.setPadding(padding,0, padding, DisplayUtil.dip2px(48));
    }

    @Override
    protected int getContentView() {
        return R.layout.label_new_list;
    }

    @Override
    protected SingleTypeAdapter<Labels> createAdapter(List<Labels> items) {
        // items is not passed on; rows arrive later through setData and addData. The adapter gets
        // the shared select set and both row button listeners.
        return new LabelAdapter(activity, select,edit,del);
    }

    /**
     * The clicked view's tag must hold its Labels. Request code 1000 is the one onActivityResult
     * waits for.
     */
    private View.OnClickListener edit = view -> {
        Labels labels = (Labels) view.getTag();
        Intent intent = AddCommonTypekActivity.createIntent(activity, optionName, labels.getCode(), labels.getContent(),"标签");
        startActivityForResult(intent, 1000);
    };

    private View.OnClickListener del = view -> {
        Labels labels = (Labels) view.getTag();
        // Sends the label code as the id and optionName as the type, and only after the dialog's
        // button fires.
        AlertDialogUtil.show(activity, "是否删除此标签？", (dialog, which) -> new DelTask(labels.getCode(), optionName).send());
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                new LabelsTask().send();
                break;
            default:
                break;
        }
    }

    @Override
    public void onListItemClick(int position, Labels data) {
        String key = data.getCode();
        if (select.contains(key)) {
            select.remove(key);
            // select is keyed by code, while lList removes the object itself through its equals.
            lList.remove(data);
        } else {
            select.add(key);
            lList.add(data);
        }
        // From here on the count follows the set.
        selectCount.setText(String.format("已选择%s个", select.size()));
        // Redraws the rows so the adapter re-reads select.
        notifyDataSetChanged();
    }

    @Override
    public void loadMoreTask() {
        new MoreLabelsTask().send();
    }


    /**
     * Loads page one and replaces the rows. It is used on start, after edit and after delete, and
     * through RefreshTask for pull-to-refresh.
     */
    public class LabelsTask extends AsyncHttpTask<EditLabelResponse> {

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onNormal(EditLabelResponse response) {
            // Skips the update once the activity is closing, so no views are touched.
            if (isFinishing()) {
                return;
            }
            setData(response.getDataLine());
            // Records whether another page exists, for loadMoreTask.
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            // A null option name is sent as an empty string.
            EditLabelRequest request = new EditLabelRequest(optionName == null ? "" : optionName);
            int pageIndex = resetPageIndex();
            request.setPageIndex(pageIndex);
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Same request and handling as LabelsTask; only the feedback differs, because the swipe
     * spinner already shows progress.
     */
    public class RefreshTask extends LabelsTask {

        @Override
        public void onFinish() {
            super.onFinish();
            // Stops the spinner after the base onFinish.
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onStart() {
            // 不显示加载
        }
    }

    /**
     * Appends the next page instead of replacing the rows and shows no loading view. onFinish
     * tells the base list that the load-more step ended.
     */
    public class MoreLabelsTask extends AsyncHttpTask<EditLabelResponse> {

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(EditLabelResponse response) {
            if (isFinishing()) {
                return;
            }
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            EditLabelRequest request = new EditLabelRequest(optionName == null ? "" : optionName);
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Deletes one label with action code D and a null fourth value, showing a blocking loading
     * view meanwhile.
     */
    public class DelTask extends AsyncHttpTask<EditCommonTypeResponse> {
        private String id;
        private String type;

        public DelTask(String id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public void onNormal(EditCommonTypeResponse response) {
            // The base handling runs first, then LabelsTask reloads page one so the deleted row
            // disappears.
            super.onNormal(response);
            new LabelsTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            return new EditCommonTypeRequest("D", id, type, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onStart() {
            showLoading();
        }
    }
}
