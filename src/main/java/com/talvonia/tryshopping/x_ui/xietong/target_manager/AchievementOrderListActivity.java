/*
 * Lists achievement orders for the guide, target, organization and date range that the caller
 * passes as intent extras "0" to "4". On top of those, the list is narrowed by a search keyword
 * (sword) and by conditions chosen on FilterActivity (searchBeans). Each updateOfPage call sends
 * all of these. Its callback replaces the list on page 0 or 1 and appends on later pages, then
 * shows or hides the no-data view. In each row, the copy icon copies the order number, and a tap
 * anywhere else opens AchievementOrderDetailActivity with the order's id. A search action, the
 * clear icon and a filter result each call restartToGetFristPage.
 */
package com.talvonia.tryshopping.x_ui.xietong.target_manager;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_achievementOrder_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getAchievementOrderList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//业绩订单列表
public class AchievementOrderListActivity extends XBasePageListActivity {

    /**
     * The adapter keeps this same list object, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<Bean_achievementOrder_info> list = new ArrayList<>();

    private String guideId;//导购Id
    private String objectiveId;//业绩目标单id
    private String companyId;//组织id
    private String beginDate;//开始时间
    private String endDate;//结束时间

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
    @Override
    public void initializeView() {
        setXTitleBar_CenterText("业绩订单列表");
        setXTitleBar_HideBottomLine();

        srfl.setBackgroundColor(getResources().getColor(R.color.background));

        // Extras are read by position keys "0" to "4". An extra the caller did not put is read as
        // null, and that null is passed on in each request.
        guideId = getIntent().getStringExtra("0");//导购id
        objectiveId = getIntent().getStringExtra("1");//业绩目标单id
        companyId = getIntent().getStringExtra("2");//组织id
        beginDate = getIntent().getStringExtra("3");//开始时间
        endDate = getIntent().getStringExtra("4");//结束时间

        initTopBar();
        initNoDataView();
    }

    private ImageView iv_clear;
    private EditText et_Search;
    /**
     * Builds the search bar and adds it to the top bar. The filter and clear icons send their
     * clicks to this activity's onClick.
     */
    private void initTopBar() {
        View topbar_search_screen = api.getView(activity, R.layout.c_topbar_search_screen);
        ImageView iv_screen = topbar_search_screen.findViewById(R.id.iv_screen);
        iv_screen.setOnClickListener(this);
        iv_clear = topbar_search_screen.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = topbar_search_screen.findViewById(R.id.et_Search);
        et_Search.setHint("订单编码/退货编码");
        // An editor action, such as the keyboard's search key, hides the keyboard and reloads from
        // the first page. Returning true marks the action as handled.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            //直接搜索
            api.hideSoftKeyboard(activity);
            restartToGetFristPage();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword changes on every edit but sends no request by itself. A reload
                // happens only on an editor action, the clear icon or a filter result. Trimming
                // turns "  A123 " into "A123".
                sword = s.toString().trim();
                // The clear icon is visible only while the trimmed text is not empty, so a search
                // box holding only spaces hides it.
                iv_clear.setVisibility(TextUtils.isEmpty(sword) ? View.GONE : View.VISIBLE);
            }
        });
        layout_topbar.addView(topbar_search_screen);
    }

    //没有数据的时候显示
    private void initNoDataView() {
        View nodata = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = nodata.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("找不到业绩订单哦~");
        // The no-data view is set to match its parent in both directions, so it fills
        // layout_noData.
        nodata.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(nodata);
    }

    //获取更多
    @Override
    public void updateOfPage(int pageIndex) {
        // sword is null until the user first types. It is sent as it is, together with the fixed
        // guide, company, target and date range from the intent, and the filter screen's conditions.
        apii.getAchievementOrderList(activity, pageIndex, sword, guideId, companyId, objectiveId, beginDate, endDate, searchBeans, new XResponseListener2<Response_getAchievementOrderList>() {
            @Override
            public void succeed(Response_getAchievementOrderList object, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);

                if (object == null || object.data == null)
                    return;

                PageIndex = object.data.pageIndex;
                PageCount = object.data.pageCount;
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                List<Bean_achievementOrder_info> listTemp = object.data.content;
                if (listTemp != null) {
                    list.addAll(listTemp);
                }
                // This check runs after the merge. An empty first page shows the no-data view, and
                // any later page that leaves rows in the list hides it.
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String status, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Listing iv_copy_title here lets onItemClick receive taps on that icon, with v being the
        // icon itself.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list_5, new int[]{R.id.iv_copy_title,}, new X1BaseListener() {
            int dp10 = api.dp2px(10);

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_achievementOrder_info object = list.get(position);
                int id = v.getId();
                // A tap on the copy icon copies only the order number. A tap on any other view
                // opens the detail page for the order's id.
                if (id == R.id.iv_copy_title) {
                    api.copyTextToSystemClipboard(object.orderNo);
                    toast("复制成功");
                } else {
                    api.startActivitySerializable(activity, AchievementOrderDetailActivity.class, false, object.id);
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                View item_layout = holder.getItemView(R.id.item_layout);
                item_layout.setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                Bean_achievementOrder_info object = list.get(position);

                holder.setTextView(R.id.tv_titleName, object.orderNo);
                holder.setVisibility(R.id.iv_copy_title, View.VISIBLE);
                holder.setVisibility(R.id.tv_type, View.VISIBLE);
                holder.setTextView(R.id.tv_type, object.docTypeName);
                // A bizType of 1 gets one badge background, and every other value gets the other
                // one.
                holder.getTextView(R.id.tv_type).setBackgroundResource(object.bizType == 1 ? R.drawable.bg_fea79d_f85e4b_10 : R.drawable.bg_a3c7fa_0a66ea_10);

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setVisibility(R.id.layout_line6, View.VISIBLE);
                holder.setVisibility(R.id.layout_line7, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "业绩金额");
                holder.setTextView(R.id.tv_line_key2, "订单金额");
                holder.setTextView(R.id.tv_line_key3, "导购");
                holder.setTextView(R.id.tv_line_key4, "门店");
                holder.setTextView(R.id.tv_line_key5, "订单类型");
                holder.setTextView(R.id.tv_line_key6, "收银员");
                holder.setTextView(R.id.tv_line_key7, "单据日期");
                holder.setTextView(R.id.tv_line_value1, XNumberUtils.formatDoubleX(object.achievement));
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(object.bizAmount));
                holder.setTextView(R.id.tv_line_value3, object.guideName);
                holder.setTextView(R.id.tv_line_value4, object.companyName);
                holder.setTextView(R.id.tv_line_value5, object.orderDocTypeName);
                holder.setTextView(R.id.tv_line_value6, object.cashier);
                holder.setTextView(R.id.tv_line_value7, object.bizDate);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * Declared here but shared by the TextWatcher, the clear action and updateOfPage.
     */
    private String sword;
    @Override
    public void onClick(View v) {
        // The base class's click handling runs first, and this screen's own views are handled
        // after it.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_clear) {
            // Setting empty text fires afterTextChanged. That sets sword to "" and hides the clear
            // icon before the reload, so after a clear the keyword is an empty string rather than
            // null.
            et_Search.setText("");
            restartToGetFristPage();

        } else if (id == R.id.iv_screen) {
            // The current conditions are passed to the filter screen along with the key
            // "achievementOrder" and "hr". The result comes back in onActivityResult under
            // CODE_FILTER.
            startActivityForResult(FilterActivity.createIntent(activity, "achievementOrder", "hr", searchBeans), CODE_FILTER);

        }
    }

    //筛选条件处理
    private static final int CODE_FILTER = 10010;
    /**
     * The same list object is passed to every request and to FilterActivity. A filter result
     * clears it and refills it in place.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the filter request is handled. Any other result leaves the
        // previous conditions and the list as they were.
        if (resultCode == RESULT_OK && requestCode == CODE_FILTER) {
            searchBeans.clear();
            // The chosen conditions come back as a JSON list under "item". They replace all
            // earlier conditions rather than being added to them.
            String item = data.getStringExtra("item");
            List<FilterBean> listTemps = XJsonUtils.jsonToListX(item, FilterBean.class);
            searchBeans.addAll(listTemps);

            // The indicator is turned on by hand because this reload does not come from a pull
            // gesture. The request callbacks turn it off again.
            setSwipeRefreshLayoutIsRefreshing(true);
            restartToGetFristPage();
        }
    }
}
