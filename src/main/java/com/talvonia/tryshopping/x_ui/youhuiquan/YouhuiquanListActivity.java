/*
 * Shows a paged coupon list built on XBasePageListActivity, with a keyword search bar, a filter
 * screen and a no-data placeholder. initializeView registers a refresh broadcast receiver, builds
 * the top bar and the placeholder, and parses the default filter into searchBeans. updateOfPage
 * sends the current keyword and searchBeans to apii.youhuiquanList and merges each returned page
 * into list, which the adapter renders. A keyboard search action, the clear icon, an OK filter
 * result or the refresh broadcast each reload from the first page. Tapping a row opens
 * YouhuiquanDetailActivity with the coupon id, and onDestroy unregisters the receiver.
 */
package com.talvonia.tryshopping.x_ui.youhuiquan;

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
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_DataLine_youhuiquan;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_list;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YouhuiquanListActivity extends XBasePageListActivity {

    /**
     * Updated on every text change but only sent when a fetch runs. It stays null until the user
     * first types, so the first request goes out with a null keyword.
     */
    String keyword;
    /**
     * Backing list shared with the adapter. updateOfPage changes it in place and then notifies the
     * adapter, so replacing it with a new list would detach it from what the adapter shows.
     */
    List<Bean_DataLine_youhuiquan> list = new ArrayList<>();
    EditText et_Search;
    ImageView iv_clear;

    /**
     * Filter conditions sent with every page request and handed to FilterActivity. They are set to
     * the default filter in initializeView and again after an empty filter result.
     */
    List<FilterBean> searchBeans = new ArrayList<>();

    /**
     * Default filter with one condition, typeCode m.isActive with the single item value 1. It is
     * parsed into searchBeans at start and whenever the filter screen returns no conditions.
     */
    String defalut_filter_json = "[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"启用\",\"itemValue\":\"1\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"int\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"启用\",\"itemValue\":\"1\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"m.isActive\",\"typeName\":\"活跃状态\"}]";

    @Override
    public void initializeView() {
        // Registered first so refresh broadcasts are received for the life of the screen;
        // onDestroy unregisters it.
        registerBroadcastReceiver();   //注册广播
        setXTitleBar_CenterText("优惠券");
        setXTitleBar_HideBottomLine();

        initTopBar();
        initNoDataView();

        // Replaces the empty field list with a fresh parse of the default active-status filter.
        searchBeans = XJsonUtils.jsonToListX(defalut_filter_json, FilterBean.class);
    }

    /**
     * Inflates the search top bar, routes the filter and clear icons to onClick, and adds the bar
     * to layout_topbar.
     */
    private void initTopBar() {
        View topbar = api.getView(activity, R.layout.c_topbar_search_screen);
        topbar.findViewById(R.id.iv_screen).setOnClickListener(this);
        iv_clear = (ImageView) topbar.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) topbar.findViewById(R.id.et_Search);
        et_Search.setHint("搜索优惠券编码/名称");
        // Any editor action, whatever its actionId, hides the keyboard and reloads from page one
        // using the keyword the text watcher captured. Returning true consumes the event.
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
                // The text is trimmed, so input of only spaces counts as empty: the clear icon
                // hides and an empty keyword goes out on the next fetch.
                keyword = editable.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        layout_topbar.addView(topbar);
    }

    /**
     * The placeholder is visible from the start and is hidden only by updateOfPage, once a
     * response leaves the list non-empty.
     */
    private void initNoDataView() {
        View nodataView = api.getView(activity, R.layout.c_list_no_data);
        TextView tvNoDataMessage = (TextView) nodataView.findViewById(R.id.tv_nodata_message);
        tvNoDataMessage.setText("没有搜索到相关内容哦~");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        nodataView.setLayoutParams(params);
        layout_noData.addView(nodataView);
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.youhuiquanList(activity, pageIndex, keyword, null, null, null, searchBeans, new XResponseListener2<Response_youhuiquan_list>() {
            @Override
            public void succeed(Response_youhuiquan_list response, Map<String, String> params) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Stores the server's page numbers in the inherited PageIndex and PageCount fields
                // rather than the index that was requested.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Page 0 or 1 means a fresh load, so the old rows are dropped; later pages append.
                // For example, 20 rows on page 1 and then 20 on page 2 leave 40 rows.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                // A null DataLine adds nothing, so an empty first page leaves the list empty and
                // the placeholder shows.
                if (response.DataLine != null) {
                    list.addAll(response.DataLine);
                }
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String message) {
                // The refresh indicator is stopped on failure too, and the list keeps its previous
                // rows.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows reuse the generic module layout. The status views are hidden and seven key/value
        // lines show the coupon fields.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_DataLine_youhuiquan model = list.get(position);
                holder.setTextView(R.id.tv_titleName, model.coupnsCode);
                holder.setVisibility(R.id.tv_payStatus, View.GONE);
                holder.setVisibility(R.id.tv_orderStatus, View.GONE);

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setVisibility(R.id.layout_line6, View.VISIBLE);
                holder.setVisibility(R.id.layout_line7, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "劵名");
                holder.setTextView(R.id.tv_line_key2, "类型");
                holder.setTextView(R.id.tv_line_key3, "发行数量");
                holder.setTextView(R.id.tv_line_key4, "活跃状态");
                holder.setTextView(R.id.tv_line_key5, "有效期");
                holder.setTextView(R.id.tv_line_key6, "创建人");
                holder.setTextView(R.id.tv_line_key7, "创建时间");
                holder.setTextView(R.id.tv_line_value1, model.title);

                holder.setTextView(R.id.tv_line_value2, model.couponTypeName);
                holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(model.qty));
                // An isActive of 0 shows as 停用; any other value shows as 启用.
                holder.setTextView(R.id.tv_line_value4, model.isActive == 0 ? "停用" : "启用");
                holder.setTextView(R.id.tv_line_value6, model.createName);
                holder.setTextView(R.id.tv_line_value7, model.createDate);
                // With the literal on the left, a null dateTypeCode falls through to the date
                // range branch. For FixedDays the day count is shown, so 30 gives 30天. Otherwise
                // the first ten characters of beginDate and endDate are joined by ~.
                if ("FixedDays".equalsIgnoreCase(model.dateTypeCode)) {
                    holder.setTextView(R.id.tv_line_value5, model.days + "天");
                } else {
                    holder.setTextView(R.id.tv_line_value5, model.beginDate.substring(0, 10) + "~" + model.endDate.substring(0, 10));
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_youhuiquan model = list.get(position);
                // Passes couponId as the argument to the detail screen.
                startActivityWithAnim(YouhuiquanDetailActivity.class, false, model.couponId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigates to App.getMainClass() instead of using the default back behaviour.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_screen) {
            // Request code 303 is matched in onActivityResult. The current searchBeans are passed
            // so the filter screen starts from the active conditions.
            startActivityForResult(FilterActivity.createIntent(activity, "coupon", "mem", searchBeans), 303);
        } else if (id == R.id.iv_clear) {
            et_Search.setText("");
            // Setting empty text fires the watcher, which empties keyword before the reload.
            restartToGetFristPage();
        } else if (id == R.id.x_titlebar_left_iv) {
            startActivityWithAnim(App.getMainClass(), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the search state untouched and do not reload.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 303) {
            searchBeans.clear();
            List<FilterBean> backList = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
            // An empty returned list restores the default active-status filter, so this path never
            // loads with no conditions.
            if (backList.size() == 0) {
                // 未选择任何筛选条件时恢复默认筛选
                searchBeans = XJsonUtils.jsonToListX(defalut_filter_json, FilterBean.class);
            } else {

                searchBeans.addAll(backList);
            }
            restartToGetFristPage();
        } else {
            // An OK result for any other request code also reloads page one.
            restartToGetFristPage();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in initializeView.
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    //操作 广播

    /**
     * 接收广播：更新优惠券列表
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // The action is the app name, the version code and the list constant joined together.
            // It is the same string used at registration, so only that exact action triggers a
            // reload.
            if (intentAction.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_youhuiquanList)) {
                restartToGetFristPage();
            }
        }
    };

    /**
     * 注册 用来更新优惠券列表的广播
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_youhuiquanList);
    }

    /**
     * 注销 用来更新优惠券列表的广播
     */
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
