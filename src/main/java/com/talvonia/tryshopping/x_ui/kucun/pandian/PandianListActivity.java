/*
 * Shows the paged list of stock-check orders, with a header bar for sorting and filtering and a
 * title-bar popup for starting new checks. The sort field, sort direction and filter list are sent
 * with each page request. Any change to them clears the data and reloads from the first page. The
 * popup's entries depend on three permission checks, which also decide whether the add icon
 * appears at all. A broadcast receiver stays registered from initializeView until onDestroy. It
 * patches one order's status in place, or reloads everything when no order id is given.
 */
package com.talvonia.tryshopping.x_ui.kucun.pandian;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.stock.CheckBean;
import com.talvonia.tryshopping.entity.response.stock.CheckListResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.stock.CheckDetailActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.PdaScanActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PandianListActivity extends XBasePageListActivity {

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    /**
     * Header views, taken from the inflated layout_fragment_head; topbarUI recolours them to show
     * the active sort.
     */
    TextView tv_desc_news;
    TextView filter_text;
    TextView tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;
    /**
     * Orders shown in the list; it is cleared only when page 1 arrives and is patched in place by
     * the broadcast receiver.
     */
    List<CheckBean> list = new ArrayList<>();
    /**
     * Filter criteria sent with every page request. A filter result replaces them, and a sort
     * click empties them.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    /**
     * The defaults are newest date, descending, which is also the state the date header click
     * restores.
     */
    private String orderSort = "desc";
    private String orderField = "date";

    /**
     * Built once in initPop1 and shown under the right title-bar icon.
     */
    private PopupWindow pop;

    @Override
    public void initializeView() {
        // Registered here and unregistered in onDestroy, so status updates reach this screen for
        // its whole lifetime.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("库存盘点");

        // Uses the same three permission strings as initPop1, so the add icon appears only when
        // the popup will have at least one entry.
        if (Utils.funs("inventory:checkVouch:add") || Utils.funs("inventory:checkVouch:planadd") || Utils.funs("product:Inventory:check:all")) {
            setXTitleBar_RightImage(R.mipmap.tianjia);
        }

        View fragment_list_head = api.getView(activity, R.layout.layout_fragment_head);
        View common_filter = fragment_list_head.findViewById(R.id.common_filter);
        common_filter.setOnClickListener(this);
        tv_desc_news = fragment_list_head.findViewById(R.id.tv_desc_news);
        filter_text = fragment_list_head.findViewById(R.id.filter_text);
        tv_order_by_txt = fragment_list_head.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = fragment_list_head.findViewById(R.id.iv_order_by_img);
        tv_desc_price = fragment_list_head.findViewById(R.id.tv_desc_price);

        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);

        // The header is fixed at 48dp high and added above the list in the base class's top bar.
        fragment_list_head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(fragment_list_head);

        initPop1();
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Sort field, direction and filters are read at call time, so changing the fields before
        // restartToGetFristPage changes the next request.
        apii.pandianOrderList(activity, pageIndex, orderField, orderSort, searchBeans, new XResponseListener2<CheckListResponse>() {

            @Override
            public void succeed(CheckListResponse response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Only page 1 resets the list; every later page is appended. A refresh therefore
                // returns to page 1 to avoid duplicate rows.
                if (PageIndex == 1)
                    list.clear();
                List<CheckBean> data = response.DataLine;
                if (data != null)
                    list.addAll(data);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String eCode, String eMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(eMsg);
            }

        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                CheckBean o = list.get(position);
                // Opens the order's detail screen, keyed by its ckv id.
                startActivityWithAnim(CheckDetailActivity.class, false, o.getCkvId());
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                CheckBean o = list.get(position);

                holder.setTextView(R.id.tv_titleName, o.ckvNo);

                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, o.ckvStatusName);

                // apii.getStatusColor maps the status name to a colour string that
                // Color.parseColor must be able to parse.
                String statusColor = apii.getStatusColor(o.ckvStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "订单类型");
                holder.setTextView(R.id.tv_line_key2, "盘点类型");
                holder.setTextView(R.id.tv_line_key3, "盘点数");
                holder.setTextView(R.id.tv_line_key4, "创建人");
                holder.setTextView(R.id.tv_line_key5, "创建时间");

                holder.setTextView(R.id.tv_line_value1, o.itemTypeName);
                // "Blind_Check_Type" is labelled as a blind count; any other type is labelled as
                // an open count.
                holder.setTextView(R.id.tv_line_value2, o.checkType.equals("Blind_Check_Type") ? "盲盘" : "明盘");
                holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(o.totalQuantity));
                holder.setTextView(R.id.tv_line_value4, o.userName);
                holder.setTextView(R.id.tv_line_value5, o.createDate);
            }
        });
    }

    private void initPop1() {
        // The icon and label lists are filled in parallel under the same permission checks, so
        // index i in one always matches index i in the other.
        final List<Integer> image = new ArrayList<>();
        final List<String> txt = new ArrayList<>();

        if (Utils.funs("inventory:checkVouch:add")) {
            image.add(R.mipmap.shishipandian);
            txt.add("实时盘点");
        }
        if (Utils.funs("inventory:checkVouch:planadd")) {
            image.add(R.mipmap.chouyangpandian);
            txt.add("抽样盘点");
        }
        if (Utils.funs("product:Inventory:check:all")) {
            image.add(R.mipmap.quanpan);
            txt.add("全盘");
        }
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_scan_add_2, null);

        ListView listView = (ListView) root.findViewById(R.id.listView);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return image.size();
            }

            @Override
            public Object getItem(int position) {
                return image.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.pop_scan_add_item, null);
                }
                ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                iv_img.setImageResource(image.get(position));

                TextView tv_txt = (TextView) convertView.findViewById(R.id.tv_txt);
                tv_txt.setText(txt.get(position));

                ImageView iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
                // The separator under the last row is hidden. Because recycled views may have had
                // it hidden before, every other row sets it visible again.
                if (position == txt.size() - 1) {
                    iv_line.setVisibility(View.GONE);
                } else {
                    iv_line.setVisibility(View.VISIBLE);
                }
                return convertView;
            }
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The row is identified by its label text rather than its position, since positions
            // shift when permissions remove entries.
            if (txt.get(position).equals("实时盘点")) {
                // The stored scanner setting picks the dedicated scanner screen when true and the
                // camera scan screen otherwise; both get the new-check tag.
                boolean bool = XSharePreferencesUtils.getBoolean("SP_Scaner_Setting");
                if (bool) {
                    api.startActivitySerializable(activity, PdaScanActivity.class, false, "TAG_Add_New_PanDian");
                } else {
                    startActivity(ScanActivity_SingTask.createIntent(activity, "TAG_Add_New_PanDian"));
                }
            } else if (txt.get(position).equals("抽样盘点")) {
                startActivityWithAnim(SubmitPanDianPlanActivity.class, false, "抽样盘点");
            } else if (txt.get(position).equals("全盘")) {
                startActivityWithAnim(SubmitPanDianPlanActivity.class, false, "全盘");
            }
            // The popup closes after any row is tapped, even one whose label matches no branch.
            pop.dismiss();
        });

        // The height grows with the entry count: 55dp per row plus 25dp of padding. For example,
        // all three permitted gives 3 × 55 + 10 + 15 = 190dp, in pixels.
        int height = DisplayUtil.dip2px(55) * image.size() + api.dp2px(10) + api.dp2px(15);
        pop = new PopupWindow(root, DisplayUtil.dip2px(185), height, false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // With outside touch and focus enabled, tapping outside the popup or pressing back
        // dismisses it.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    @Override
    public void onBackPressed() {
        // Back does not simply finish; like the title-bar back icon, it navigates to the app's
        // main class.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case R.id.common_filter:
                // The current filters are passed in so the filter screen can show them; its result
                // comes back under request code 303.
                Intent intent2 = FilterActivity.createIntent(activity, "checkVouch", searchBeans);
                startActivityForResult(intent2, 303);
                break;
            case R.id.tv_desc_news:
                // Tapping the date header always sets date descending. Tapping it again only
                // reloads, with no change of direction.
                if (orderField == null || !orderField.equals("date")) {
                    orderField = "date";
                    orderSort = "desc";
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                // Tapping the amount header switches to amount descending on the first tap, then
                // toggles the direction. For example, date→amount/desc, then amount/asc, then
                // amount/desc.
                if (orderField == null || !orderField.equals("amount")) {
                    orderField = "amount";
                    orderSort = "desc";
                } else {
                    if (orderSort == null || !orderSort.equals("desc")) {
                        orderSort = "desc";
                    } else {
                        orderSort = "asc";
                    }
                }
                topbarUI();
                // Changing the sort drops any active filters, so the reload uses only the new
                // order.
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.x_titlebar_right_iv:
                // Shows the add menu 5px below the tapped title-bar icon.
                pop.showAsDropDown(v, 0, 5);
                break;
        }
    }

    /**
     * Highlights whichever header matches orderField. When the field is amount, the arrow also
     * reflects the direction; when it is date, the neutral arrow is shown.
     */
    private void topbarUI() {
        if (orderField != null && orderField.equals("date")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));

            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));

            if (orderSort != null && orderSort.equals("desc")) {
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results trigger a reload; cancelled screens leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 303) {
                filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                searchBeans.clear();
                // The filter screen returns its criteria as a JSON string under "item", which is
                // parsed into FilterBean objects to replace the old filters.
                String itemSearch = data.getStringExtra("item");
                List<FilterBean> listX = XJsonUtils.jsonToListX(itemSearch, FilterBean.class);
                searchBeans.addAll(listX);
                restartToGetFristPage();
            } else {
                // Any other successful result, such as one from a screen that changes orders, just
                // reloads page 1 with the current sort and filters.
                restartToGetFristPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the base teardown runs, matching the registration in
        // initializeView.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_pandianOrder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Extra "0" carries an order id and extra "1" carries its new status name.
            if (action.equals(App.BroadcastReceiver_Action_Update_pandianOrder_list)) {
                String ckvId = intent.getStringExtra("0");
                String ckvStatusName = intent.getStringExtra("1");
                intent.getStringExtra("2");

                // With an id, only the first order having that id gets the new status name, and
                // the list is redrawn without any network call.
                if (!TextUtils.isEmpty(ckvId)) {
                    for (CheckBean g : list) {
                        if (g.ckvId.equals(ckvId)) {
                            g.ckvStatusName = ckvStatusName;
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Without an id, the whole list is fetched again from page 1.
                    restartToGetFristPage();
                }
            }
        }
    };

}
