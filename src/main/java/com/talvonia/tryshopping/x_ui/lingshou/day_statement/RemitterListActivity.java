/*
 * Shows a searchable, paged list of remitters for the user to pick one, then returns the chosen
 * entry to the caller as JSON. The caller's current choice arrives as the "0" extra, and the row
 * with a matching fid is marked. Typing only updates sword and the clear button; a request is sent
 * only when the keyboard action fires or the clear button is tapped. Pages merge into the list the
 * same way as in the day-statement list: a reported index of 0 or 1 replaces the rows, and any
 * other index appends.
 */
package com.talvonia.tryshopping.x_ui.lingshou.day_statement;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_remitter_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getRemitterList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemitterListActivity extends XBasePageListActivity {

    private EditText et_Search;
    private ImageView iv_clear;


    /**
     * Latest trimmed search text, rewritten on every edit and read only when the next page request
     * is built; it is null before any typing.
     */
    public String sword;
    /**
     * The adapter holds this same instance, so responses change it in place.
     */
    public List<Bean_remitter_info> list = new ArrayList<Bean_remitter_info>();
    /**
     * The fid of the caller's current selection. It is null when no "0" extra is sent, and then no
     * row is marked.
     */
    public String oldSelect;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择回款人");
        setXTitleBar_HideBottomLine();

        oldSelect = getIntent().getStringExtra("0");

        initTopBar();
        initNoData();
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_topbar_search_screen);
        view.findViewById(R.id.iv_screen).setVisibility(View.GONE);
        view.findViewById(R.id.topBar_search_bottomLine).setVisibility(View.GONE);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) view.findViewById(R.id.et_Search);
        et_Search.setHint("搜索回款人");
        // Any editor action, not only search, hides the keyboard and reloads from the first page;
        // returning true consumes the event.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            restartToGetFristPage();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty and hides the
                // clear button.
                sword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(sword) ? View.GONE : View.VISIBLE);
            }
        });
        layout_topbar.addView(view);
    }

    private void initNoData() {
        View noDataView = api.getView(activity, R.layout.c_list_no_data);
        ((TextView) noDataView.findViewById(R.id.tv_nodata_message)).setText("还没有回款人哦~");
        noDataView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(noDataView);
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // sword may be null before any typing, or empty after the search box is cleared.
        apii.getRemitterList(activity, PageIndex, sword, new XResponseListener2<Response_getRemitterList>() {
            @Override
            public void succeed(Response_getRemitterList response, Map<String, String> debugMsgMap) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (response == null)
                    return;
                // Unlike the day-statement reply, the paging fields and DataLine sit at the top
                // level of this response.
                RemitterListActivity.this.PageIndex = response.PageIndex;
                RemitterListActivity.this.PageCount = response.PageCount;
                // A reply with PageIndex 1 clears the previous rows, for example after a new
                // search, while PageIndex 2 appends to them.
                if (RemitterListActivity.this.PageIndex == 0 || RemitterListActivity.this.PageIndex == 1) {
                    list.clear();
                }
                List<Bean_remitter_info> DataLine = response.DataLine;
                if (DataLine != null)
                    list.addAll(DataLine);
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });

    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.common_type_item, new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_remitter_info class_side = list.get(position);
                holder.setTextView(R.id.tv_name, class_side.name);
                // GONE is set explicitly because holders are recycled; otherwise a reused holder
                // could keep the mark from another row.
                holder.setVisibility(R.id.iv_currentSelect, class_side.fid.equals(oldSelect) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder baseViewHolder, View view, int position) {
                // The whole selected bean is serialized with XJsonUtils.obj2String and passed to
                // api.startActivityWithResultSerializable as the result for the caller.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list.get(position)));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder baseViewHolder, View view, int position) {

            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_clear: {
                // setText("") fires afterTextChanged first, which sets sword to empty and hides
                // iv_clear, so the reload that follows is sent without a search term.
                et_Search.setText("");
                restartToGetFristPage();
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // An empty array is returned; iv_clear gets this listener directly in initTopBar.
        return new int[0];
    }

}
