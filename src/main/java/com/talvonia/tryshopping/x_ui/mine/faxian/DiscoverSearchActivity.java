/*
 * Runs a search screen for articles: a custom top bar holds the search field with clear and query
 * buttons, and the content shows recent-search and hot-tag flow lists above a result list. Recent
 * keywords live in list_LastTag and are saved as a JSON string under the "HistoryTags" preference
 * key. Hot tags come from getHotTags. Typing, tapping a history tag or tapping a hot tag all lead
 * to search(), which replaces the result list, hides the tag ScrollView and toggles the no-data
 * layout. initXFlowView must run before updateTags, because updateTags notifies adapter_LastTags,
 * which initXFlowView creates.
 */
package com.talvonia.tryshopping.x_ui.mine.faxian;

import androidx.recyclerview.widget.RecyclerView;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.find.consult.ConsultDetailActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Bean_DataLine_zixunList;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Response_ZhiXunList;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Bean_Datas_getHotTags;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Response_getHotTags;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DiscoverSearchActivity extends XBaseActivity {
    EditText et_Search;
    ImageView iv_clear;
    /**
     * Flow adapter for hot tags, bound to list_HotTag; it is created in initXFlowView, so it is
     * null until then.
     */
    X1Adapter_X1FlowView adapter_HotTags;
    /**
     * Flow adapter for recent keywords, bound to list_LastTag; it is refreshed whenever the
     * history changes.
     */
    X1Adapter_X1FlowView adapter_LastTags;
    List<Bean_Datas_getHotTags> list_HotTag = new ArrayList<>();
    /**
     * A LinkedList because saveHistoryKey needs addFirst and removeLast to keep the newest keyword
     * first and drop the oldest.
     */
    LinkedList<String> list_LastTag = new LinkedList<>();
    ScrollView scrollView;
    XRecyclerViewHelper helper;
    /**
     * Backing list of the RecyclerView adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    List<Bean_DataLine_zixunList> list = new ArrayList<>();
    public int PageCount;
    public int PageIndex;

    @Override
    public int getContentView() {
        return R.layout.a_activity_index_discover_search;
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();

        // 导航栏
        View view_topBar = api.getView(activity, R.layout.c_topbar_faxian_search);
        // The top bar views are wired to this activity's onClick here; getOnClickListenerViewIds
        // lists only tv_clearLastTag.
        view_topBar.findViewById(R.id.iv_return).setOnClickListener(this);
        view_topBar.findViewById(R.id.iv_query).setOnClickListener(this);
        iv_clear = (ImageView) view_topBar.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) view_topBar.findViewById(R.id.et_Search);
        layout_xHeaderbar.addView(view_topBar);
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon shows only while the field has text; INVISIBLE keeps its space in the
            // bar so the layout does not shift.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
        // actionId and event are not checked, so any editor action submits the search; returning
        // true consumes the action even when the keyword is empty.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword = et_Search.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    toast("请输入搜索内容.");
                    return true;
                }
                saveHistoryKey(keyword);
                search(keyword, null);
                return true;
            }
        });

        // Creates the flow adapters before updateTags fills and notifies them.
        initXFlowView();
        updateTags();

        // 数据
        helper = new XRecyclerViewHelper(activity, R.id.listview, new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_zhixun_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                Bean_DataLine_zixunList item = list.get(position);
                vh.setTextView(R.id.tv_itemName, item.title);
                vh.setTextView(R.id.tv_company, item.author);
                vh.setTextView(R.id.tv_time, item.pubTime);
                XGlideUtils.loadImage(activity, item.imageUrlFull, vh.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
            }

            @Override
            public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                Bean_DataLine_zixunList item = list.get(position);
                // Opens the detail screen with the item's fid.
                startActivity(ConsultDetailActivity.createIntent(activity, item.fid));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View view, int position) {

            }
        }));
        // Lays the results out as a vertical linear list.
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * Reloads history from preferences, replacing what is in memory, then requests hot tags; an
     * empty or unparsable string (jsonToList returning null) leaves the history empty.
     */
    private void updateTags() {
        list_LastTag.clear();
        String json = XSharePreferencesUtils.getString("HistoryTags");
        if (!TextUtils.isEmpty(json)) {
            List<String> tags = XJsonUtils.jsonToList(json);
            if (tags != null) {
                list_LastTag.addAll(tags);
            }
        }
        // Refreshes history right away, without waiting for the network call below.
        adapter_LastTags.notifyDataSetChanged();
        // Requests hot tags for the "Household" category; on failure, the hot list keeps its
        // previous contents and only a toast is shown.
        apii.getHotTags(activity, "Household", new XResponseListener<Response_getHotTags>() {
            @Override
            public void succeed(Response_getHotTags returnData) {
                hideLoad();
                List<Bean_Datas_getHotTags> tags = returnData.datas;
                // Hot tags are replaced wholesale; a null datas field leaves the list empty.
                list_HotTag.clear();
                if (tags != null) {
                    list_HotTag.addAll(tags);
                }
                adapter_HotTags.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    private void initXFlowView() {
        scrollView = (ScrollView) getItemView(R.id.scrollView);
        X1FlowListView listview_LastTags = (X1FlowListView) getItemView(R.id.listview_LastTags);
        // The adapter is assigned to its field inside the setAdapter call, so the field is set
        // before anything can notify it.
        listview_LastTags.setAdapter(adapter_LastTags = new X1Adapter_X1FlowView(R.layout.d_listview_item_index_discover_search_tag, null, list_LastTag, 0, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base vh, X1Adapter_X1FlowView_Base adapter, int position, int select_count, boolean isEdit) {
                vh.setTextView(R.id.tv_name, list_LastTag.get(position));
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base vh, View view, X1Adapter_X1FlowView_Base adapter, int position) {
                // A history tap fills the field and searches by keyword only; saveHistoryKey is
                // not called, so the tag keeps its position.
                String keyword = list_LastTag.get(position);
                et_Search.setText(keyword);
                search(keyword, null);
            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray booleanArray, int select_count) {

            }
        }));
        X1FlowListView listview_HotTags = (X1FlowListView) getItemView(R.id.listview_HotTags);
        listview_HotTags.setAdapter(adapter_HotTags = new X1Adapter_X1FlowView(R.layout.d_listview_item_index_discover_search_tag, null, list_HotTag, 0, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base vh, X1Adapter_X1FlowView_Base adapter, int position, int select_count, boolean isEdit) {
                vh.setTextView(R.id.tv_name, list_HotTag.get(position).tagName);
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base vh, View view, X1Adapter_X1FlowView_Base adapter, int position) {
                // A hot tag tap clears the text field and searches by tag id with a null keyword;
                // hot tags never enter the history.
                Bean_Datas_getHotTags item = list_HotTag.get(position);
                et_Search.setText("");
                search(null, item.tagId);
            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray booleanArray, int select_count) {

            }
        }));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_clearLastTag};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resets the screen: empties the field and results, shows the tag panel again and
            // hides the no-data view.
            case R.id.iv_clear:
                et_Search.setText("");
                list.clear();
                helper.adapter.notifyDataSetChanged();
                scrollView.setVisibility(View.VISIBLE);
                getItemView(R.id.layout_noData).setVisibility(View.GONE);
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_query:
                // Same validation as the keyboard action: whitespace-only input is trimmed to
                // empty and rejected with a toast.
                String keyword = et_Search.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    toast("请输入搜索内容.");
                    return;
                }
                saveHistoryKey(keyword);
                search(keyword, null);
                break;
            // Registered through getOnClickListenerViewIds rather than in setView.
            case R.id.tv_clearLastTag:
                clearHistoryKey();
                break;
            default:
                break;
        }
    }

    /**
     * Adds a new keyword at the front and keeps at most 8. For example, with 8 saved, a ninth
     * makes size 9 and the oldest is removed. A keyword already present is ignored entirely: it is
     * not moved forward, nothing is saved and there is no refresh.
     */
    private void saveHistoryKey(String key) {
        if (!list_LastTag.contains(key)) {
            list_LastTag.addFirst(key);
            if (list_LastTag.size() > 8) {
                list_LastTag.removeLast();
            }
            // Persists the whole list as JSON so updateTags can restore it in the same order.
            XSharePreferencesUtils.saveString("HistoryTags", XJsonUtils.obj2String(list_LastTag));
            adapter_LastTags.notifyDataSetChanged();
        }
    }

    /**
     * Saves the emptied list as JSON rather than removing the key, so updateTags later parses an
     * empty list.
     */
    private void clearHistoryKey() {
        list_LastTag.clear();
        XSharePreferencesUtils.saveString("HistoryTags", XJsonUtils.obj2String(list_LastTag));
        adapter_LastTags.notifyDataSetChanged();
    }

    /**
     * Always requests page 1. tagId, when given, is wrapped in a one-element array; for example,
     * search(null, "7") sends {"7"}, while a keyword search sends a null array.
     */
    private void search(String keyWord, String tagId) {
        showLoad();
        apii.zhiXunList(activity, 1, null, keyWord, tagId == null ? null : new String[]{tagId}, new XResponseListener<Response_ZhiXunList>() {
            @Override
            public void succeed(Response_ZhiXunList returnData) {
                hideLoad();
                // Results replace the previous ones; a null DataLine yields an empty list.
                List<Bean_DataLine_zixunList> demos = returnData.DataLine;
                list.clear();
                if (demos != null) {
                    list.addAll(demos);
                }
                // The tag panel is hidden after every successful search, even one with zero
                // results, so the no-data view takes its place.
                scrollView.setVisibility(View.GONE);
                helper.adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    getItemView(R.id.layout_noData).setVisibility(View.VISIBLE);
                } else {
                    getItemView(R.id.layout_noData).setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                // On failure, the results and view visibility stay as they were and only the error
                // text is shown.
                hideLoad();
                toast(errorInfo);
            }
        });
    }
}
