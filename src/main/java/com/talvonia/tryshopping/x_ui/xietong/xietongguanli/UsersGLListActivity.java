/*
 * Lists user records page by page in a RecyclerView, with a header that holds a search box, a
 * filter button and a total-count label. updateOfPage requests one page through apii.userGLList
 * with the current keyword and filter list, then either clears the shared list (page 1) or appends
 * to it, and refreshes the adapter and the empty-state view. Search actions, filter results,
 * add-screen results and a broadcast each either call restartToGetFristPage or patch rows in
 * place. The broadcast receiver is registered in initializeView and unregistered in onDestroy, so
 * those two calls must stay paired.
 */
package com.talvonia.tryshopping.x_ui.xietong.xietongguanli;

import android.content.BroadcastReceiver;
import android.content.Context;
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

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_DataLine_userGLDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_DataLine_userGLLIst;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_UsersGLDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_UsersGLList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表
 */
public class UsersGLListActivity extends XBasePageListActivity {
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows are bound from the list field by position, and the adapter is built around that
        // same list object. The rest of this class only changes it in place, with clear, addAll
        // and field updates.
        return new X1Adapter_RecyclerView_addHeaderFooter(list,
                R.layout.d_listview_common_module_list,
                null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                        Bean_DataLine_userGLLIst t = list.get(position);
                        viewHolder.setTextView(R.id.tv_titleName, t.userName);

                        // The row layout has numbered key/value lines. All five are made visible
                        // and labelled (login name, staff number, entry date, creator, creation
                        // time), so key N always pairs with value N below.
                        viewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                        viewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                        viewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                        viewHolder.setVisibility(R.id.layout_line4, View.VISIBLE);
                        viewHolder.setVisibility(R.id.layout_line5, View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_line_key1, "登录名");
                        viewHolder.setTextView(R.id.tv_line_key2, "员工编号");
                        viewHolder.setTextView(R.id.tv_line_key3, "入职日期");
                        viewHolder.setTextView(R.id.tv_line_key4, "创建人");
                        viewHolder.setTextView(R.id.tv_line_key5, "创建时间");
                        viewHolder.setTextView(R.id.tv_line_value1, t.userCode);
                        viewHolder.setTextView(R.id.tv_line_value2, t.staffCode);
                        viewHolder.setTextView(R.id.tv_line_value3, t.entryTime);
                        viewHolder.setTextView(R.id.tv_line_value4, t.createName);
                        viewHolder.setTextView(R.id.tv_line_value5, t.createDate);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View itemView, int position) {
                        Bean_DataLine_userGLLIst t = list.get(position);
                        // Passes the tapped row bean itself to the detail screen.
                        startActivityWithAnim(UsersGLDetailActivity.class, false, t);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View itemView, int position) {
                    }
                });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    /**
     * Holds every row loaded so far across pages. Page 1 replaces its contents, later pages
     * append, and the broadcast receiver edits its entries directly.
     */
    List<Bean_DataLine_userGLLIst> list = new ArrayList<>();

    /**
     * Shows TotalCount from the latest page response, not the number of rows loaded so far.
     */
    TextView tv_user_cont;//用户个数

    @Override
    public void initializeView() {
        // Paired with unregisterReceiver in onDestroy; without that call the receiver would stay
        // registered after the screen is gone.
        registerBroadcastReceiver();

        setXTitleBar_CenterText("用户档案");
        setXTitleBar_HideBottomLine();
        setXTitleBar_RightImage(R.mipmap.tianjia);
        initTopBar();
        initNoDataView();
    }

    private void initNoDataView() {
        // The empty-state view starts visible, and updateOfPage hides it once the list has rows.
        View itemView = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) itemView.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有搜索到相关内容哦~");
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(itemView);
        layout_noData.setVisibility(View.VISIBLE);
    }

    EditText et_Search;
    ImageView iv_clear;

    private void initTopBar() {
        View itemView = api.getView(activity, R.layout.layout_fragment_head_filter_count);
        tv_user_cont = (TextView) itemView.findViewById(R.id.tv_user_cont);
        View iv_screen = itemView.findViewById(R.id.iv_screen);
        // These header views get this activity as click listener here, because
        // getOnClickListenerViewIds returns no ids.
        iv_screen.setOnClickListener(this);
        View topBar_search_bottomLine = itemView.findViewById(R.id.topBar_search_bottomLine);
        topBar_search_bottomLine.setVisibility(View.GONE);
        iv_clear = (ImageView) itemView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) itemView.findViewById(R.id.et_Search);
        et_Search.setHint("搜索用户工号/名称/手机号");
        // Any editor action, such as the keyboard's search key, hides the keyboard and reloads
        // from the first page using the keyword already captured by afterTextChanged. Returning
        // true consumes the event.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            restartToGetFristPage();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only stores the trimmed keyword and toggles the clear icon, so typing alone
                // never sends a request.
                keyword = editable.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        layout_topbar.addView(itemView);
    }

    /**
     * Null until the user first edits the search box, so the first request is sent with a null
     * keyword.
     */
    String keyword;

    @Override
    public void updateOfPage(int PageIndex) {
        // keyword and searchBeans are read when the request is built, so callers update them
        // before triggering a reload.
        apii.userGLList(activity, PageIndex, null, keyword, searchBeans, new XResponseListener<Response_UsersGLList>() {
            @Override
            public void succeed(Response_UsersGLList response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // PageIndex and PageCount come from the response, not from the argument, so paging
                // continues from what the server reports.
                UsersGLListActivity.this.PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                tv_user_cont.setText(response.TotalCount + "");

                List<Bean_DataLine_userGLLIst> datalist = response.DataLine;
                // Example: page 1 with 10 rows clears the old rows and leaves 10, and page 2 with
                // 10 more appends them for 20. A null DataLine adds nothing, but page 1 still
                // clears the list.
                if (UsersGLListActivity.this.PageIndex == 1) {
                    list.clear();
                }
                if (datalist != null) {
                    list.addAll(datalist);
                }
                // After merging, an empty list shows the no-data view, for example when a keyword
                // matches nothing.
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errCode, String errMsg) {
                // On failure the refresh spinner stops and the list keeps the rows it already had.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errMsg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_screen://筛选
                Intent intent = FilterActivity.createIntent(activity, "user", searchBeans);
                // In onActivityResult, request code 303 marks the filter screen's result and 333
                // marks the add screen's result.
                startActivityForResult(intent, 303);
                break;
            case R.id.x_titlebar_right_iv:
                api.startActivityForResultSerializable(activity, UsersGLEditActivity.class, 333, "新增");
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which sets keyword to an empty string
                // and hides this icon before the reload.
                et_Search.setText("");
                restartToGetFristPage();
                break;
        }
    }

    List<FilterBean> searchBeans = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled filter screen, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 333) {
                restartToGetFristPage();
            } else if (requestCode == 303) {
                // The JSON list returned under "item" replaces the previous filters rather than
                // adding to them. The spinner turned on below is turned off by updateOfPage in
                // either callback.
                searchBeans.clear();
                String json = data.getStringExtra("item");
                List<FilterBean> filterList = XJsonUtils.jsonToListX(json, FilterBean.class);
                searchBeans.addAll(filterList);
                setSwipeRefreshLayoutIsRefreshing(true);
                restartToGetFristPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in initializeView.
        unregisterReceiver();
        super.onDestroy();
    }

    //广播接收器
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras "0" and "1" carry a row fid and a detail response as JSON. An empty fid means
            // reload everything from page 1.
            String actionName = intent.getAction();
            if (actionName.equals(App.BroadcastReceiver_Action_Update_usersGL_list)) {
                String fid = intent.getStringExtra("0");
                String detailJson = intent.getStringExtra("1");
                if (TextUtils.isEmpty(fid)) {
                    restartToGetFristPage();
                } else {
                    // With a fid, no request is sent. The matching row's six shown fields are
                    // copied from the detail bean, the loop stops at the first match, and the
                    // adapter is refreshed even if no row matched.
                    Response_UsersGLDetail response_usersGLDetail = XJsonUtils.json2Obj(detailJson, Response_UsersGLDetail.class);
                    if (response_usersGLDetail != null) {
                        Bean_DataLine_userGLDetail userGLDetail = response_usersGLDetail.DataLine;
                        if (userGLDetail != null) {
                            for (Bean_DataLine_userGLLIst t : list) {
                                if (!t.fid.equals(fid))
                                    continue;
                                t.userName = userGLDetail.userName;
                                t.userCode = userGLDetail.userCode;
                                t.staffCode = userGLDetail.staffCode;
                                t.entryTime = userGLDetail.entryTime;
                                t.createName = userGLDetail.createName;
                                t.createDate = userGLDetail.createDate;
                                break;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    //注册广播接收器
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_usersGL_list);
    }

    //取消广播接收器
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
