/*
 * Shows sign-in records grouped by date, with each date row holding a nested, fixed-height list of
 * the users who signed in and out that day. update() is the single reload path: it sends the
 * current search word (sword) and the filter selections (filterList) and replaces the whole list
 * with the response. It is triggered by the keyboard action key, by the clear button, and by a
 * result returned from the filter screen. The text watcher keeps sword and the clear icon in step
 * with the search box. Nothing is paged; each call loads the full result set.
 */
package com.talvonia.tryshopping.x_ui.lingshou.company_signIn;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Bean_signIn_record_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Bean_signIn_record_item_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Response_getSignInRecordList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SignInRecordListActivity extends XBaseRecyclerViewActivity<Bean_signIn_record_info> {

    private EditText et_Search;
    private ImageView iv_clear;
    /**
     * Trimmed search text, kept current by the text watcher. It stays null until the box is first
     * edited, and that null is passed to the request as is.
     */
    private String sword;
    /**
     * Filter selections sent with every request; replaced as a whole when the filter screen
     * returns a result.
     */
    private List<FilterBean> filterList = new ArrayList<>();


    @Override
    public void setView() {
        setXTitleBar_CenterText("签到记录");
        setXTitleBar_HideBottomLine();

        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        initTopBar();
        initNoDataView();
    }

    private void initTopBar() {
        // The search bar is inflated from its own layout and appended to the base class's top bar
        // container; the clear and filter icons route into onClick below.
        View topbar_other = api.getView(activity, R.layout.c_topbar_sign_in_record);
        topbar_other.findViewById(R.id.topBar_search_bottomLine).setVisibility(View.GONE);
        topbar_other.findViewById(R.id.iv_screen).setOnClickListener(this);
        iv_clear = topbar_other.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = topbar_other.findViewById(R.id.et_Search);
        // Pressing the keyboard action key hides the keyboard and reloads with whatever sword
        // holds at that moment. Returning true consumes the event.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            update();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged updates state. Clearing the box therefore sets sword to an
                // empty string rather than null, and hides the clear icon.
                sword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(sword)? View.GONE : View.VISIBLE);
            }
        });
        layout_topbar.addView(topbar_other);
    }

    private void initNoDataView() {
        View v = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_noData = v.findViewById(R.id.tv_nodata_message);
        tv_noData.setText("暂无数据");
        // Match-parent params let the empty-state view fill the container supplied by the base
        // class.
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(v);
    }


    @Override
    public void update() {
        apii.getSignInRecordList(activity, sword, filterList, new XResponseListener2<Response_getSignInRecordList>() {
            @Override
            public void succeed(Response_getSignInRecordList resp, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // A null data field leaves the existing rows on screen unchanged; only the refresh
                // spinner is stopped.
                if (resp.data == null) return;
                // The list is cleared and refilled, never appended, so each call fully replaces
                // the previous result.
                listData.clear();
                listData.addAll(resp.data);
                layout_noData.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_sign_in_record, null, new X1BaseListener() {

            // Ten dp converted to pixels once per adapter, not on every bind.
            int dp10 = api.dp2px(10);

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Every row gets 10dp left, right and bottom padding, but only the first row gets
                // 10dp top padding. This keeps the gap between rows at 10dp instead of 20dp.
                holder.getItemView(R.id.item_layout).setPadding(dp10,
                        position == 0 ? dp10 : 0, dp10, dp10);

                Bean_signIn_record_info item = listData.get(position);
                holder.setTextView(R.id.tv_date, App.formatDate(item.thisDate));

                XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listView);
                // A new ListView adapter is set on each bind because recycled rows must show the
                // current date's users.
                initItemListView(listView, item.userSignLog);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) { }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {}
        });
    }

    /**
     * Binds one date's user entries into the nested list. Divider height is set to 0 because each
     * entry draws its own separator line.
     */
    private void initItemListView(XFixHeightListView listView, List<Bean_signIn_record_item_info> itemList) {
        listView.setDividerHeight(0);
        listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_sign_in_record_item, itemList, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_signIn_record_item_info itemInfo = itemList.get(position);
                holder.setTextView(R.id.tv_userName, itemInfo.userName);
                holder.setTextView(R.id.tv_signInDate, getTime(itemInfo.singInDate));
                holder.setTextView(R.id.tv_signOutDate, getTime(itemInfo.singOutDate));
                holder.setTextView(R.id.tv_roleName, itemInfo.roleName);
                // The separator is hidden only on the last entry. For three entries, positions 0
                // and 1 show a line and position 2 does not.
                holder.setVisibility(R.id.line, position == itemList.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {}

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {}
        }));
    }

    /**
     * Drops the first 10 characters of a value up to 19 characters long and returns the rest. For
     * a 19-character value, the 9 characters from index 10 on are kept. Values that are empty, or
     * longer than 19 characters, give an empty string.
     */
    private String getTime(String date) {
        if (TextUtils.isEmpty(date)) return "";
        else if (date.length() <= 19) return date.substring(10);
        else return "";
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_screen) {
            // Request code 10000 must match the check in onActivityResult. The current filterList
            // is passed along so the filter screen can show the existing selections.
            startActivityForResult(FilterActivity.createIntent(activity, "companyUserSign","hr",filterList), 10000);
        }
        if (v.getId() == R.id.iv_clear) {
            // Setting empty text fires afterTextChanged first, so sword is already "" when
            // update() runs.
            et_Search.setText("");
            update();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 10000) {
                String result_list = data.getStringExtra("item");
                // The filter screen returns its selections as a JSON array under "item". Gson
                // rebuilds it as a new list, which replaces filterList.
                filterList = new Gson().fromJson(result_list, new TypeToken<List<FilterBean>>() {
                }.getType());
                update();
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Clicks are wired directly in initTopBar, so no ids are registered through the base
        // class.
        return new int[]{};
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
