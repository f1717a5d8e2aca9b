/*
 * Paged list of purchase receiving orders, with a header for filtering, sorting by newest and
 * sorting by amount. Each page request sends the current filter list, sort field and direction,
 * and the responses fill one list that the adapter reads by position. The intent extra "0" selects
 * the mode. Normally a tap opens the order detail, an add icon is shown with permission, and the
 * purchase config is cached. With "TAG_Add_Good_Price_Tag" the screen becomes a single-choice
 * picker whose confirm button returns the chosen purchaseId. An update broadcast, registered in
 * initializeView and removed in onDestroy, reloads from page 1.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_getPurchaseConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_DataLine_caigoushouhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_caigouShouhuoList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XSDKActivity;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaiGouShouHuoListActivity extends XBasePageListActivity {
    /**
     * Backing rows. A page-1 response clears it and later pages append to it, and the adapter
     * callbacks index into it by position.
     */
    List<Bean_DataLine_caigoushouhuoList> list = new ArrayList<>();

    /**
     * Sent with every page request and replaced whole by the JSON that FilterActivity returns for
     * request 10000.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Initial sort is "desc" on field "new". The price header switches the field to "amount" and
     * flips the direction. The newest header sets the field back to "new" but keeps whatever
     * direction was last chosen.
     */
    private String orderSort = "desc";
    private String orderField = "new";

    /**
     * Read once in initializeView; when false, every row shows its amount as "***".
     */
    boolean isShowGoodItemPrice;

    ImageView filterImg;
    TextView filterTxt;
    ImageView order_by_img;
    TextView desc_price;
    TextView news;
    //选择模式的标记
    String tag;

    /**
     * Last row tapped in either mode; the confirm button refuses to submit while it is still null.
     */
    Bean_DataLine_caigoushouhuoList currentItem;
    //广播的接收处理
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the receiving-list update action is handled. It restarts paging, and the list
            // is cleared when page 1 arrives.
            String Action = intent.getAction();
            //采购收货列表需要刷新时的处理
            if (Action.equals(App.BroadcastReceiver_Action_Update_caigoushouhuo_list)) {
                restartToGetFristPage();
            }
        }
    };

    @Override
    public void initializeView() {
        // Read only here, so rows keep the setting that was in force when the screen was created.
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the screen.
        registerBroadcastReceiver();

        setXTitleBar_CenterText("采购收货");
        // The add icon is shown only to users holding this permission; tapping it starts a new
        // receiving order.
        if (Utils.funs("supply:purchase:take:add")) {
            setXTitleBar_RightImage(R.mipmap.tianjia);
        }

        //添加
        View view = api.getView(activity, R.layout.layout_fragment_head);
        // Header row spans the full width at a fixed 48dp and is added to the top bar below.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48.0F)));
        filterImg = (ImageView) view.findViewById(R.id.filter_img);
        filterTxt = (TextView) view.findViewById(R.id.filter_text);
        order_by_img = (ImageView) view.findViewById(R.id.iv_order_by_img);
        desc_price = (TextView) view.findViewById(R.id.tv_order_by_txt);
        news = (TextView) view.findViewById(R.id.tv_desc_news);
        // The filter, price-sort and newest-sort views all route to this activity's onClick.
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        view.findViewById(R.id.tv_desc_price).setOnClickListener(this);
        view.findViewById(R.id.tv_desc_news).setOnClickListener(this);
        layout_topbar.addView(view);


        // Any value other than "TAG_Add_Good_Price_Tag", including a missing extra, gives the
        // normal list.
        tag = getIntent().getStringExtra("0");
        if ("TAG_Add_Good_Price_Tag".equals(tag)) {
            //选择模式,隐藏右上角的图标
            setXTitleBar_HideRight();
            // Picker mode gets a bottom bar whose "确定" button submits currentItem.
            View view2 = api.getView(activity, R.layout.common_bottombar);
            TextView button = (TextView) view2.findViewById(R.id.tv_submit);
            button.setText("确定");
            button.setOnClickListener(this);
            layout_bottombar.addView(view2);
        } else {
            // Only the normal list fetches the purchase config.
            getPurchaseConfig();//保存一下数据
        }
    }

    /**
     * Caches notAllowZeroPrice == 1 as a boolean preference. A null response or null data keeps
     * the old value, and failures are ignored.
     */
    private void getPurchaseConfig() {
        apii.getPurchaseConfig(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_getPurchaseConfig>() {

            @Override
            public void succeed(Response_getPurchaseConfig bean, Map<String, String> map) {
                if (bean != null && bean.data != null) {
                    XSharePreferencesUtils.saveBoolean("Sp_caigou_notAllowZeroPrice", bean.data.notAllowZeroPrice == 1);
                }
            }

            @Override
            public void failed(String code, String message) {
            }
        });
    }

    @Override
    public void updateOfPage(int page) {
        // The server's PageIndex and PageCount overwrite the paging fields, so later paging
        // follows what the server reported.
        apii.caigouShouHuoList(activity, page, null, orderSort, orderField, filterList, new XResponseListener<Response_caigouShouhuoList>() {
            @Override
            public void succeed(Response_caigouShouhuoList bean) {
                // The refresh spinner is stopped on both success and failure.
                setSwipeRefreshLayoutIsRefreshing(false);
                List<Bean_DataLine_caigoushouhuoList> dataLine = bean.DataLine;
                PageIndex = bean.PageIndex;
                PageCount = bean.PageCount;
                // Page 1 replaces the rows and other pages append them. For example, pages 1 and 2
                // with 10 rows each leave 20 rows, and a null DataLine adds nothing but the
                // adapter still refreshes.
                if (PageIndex == 1) {
                    list.clear();
                }
                if (dataLine != null) {
                    list.addAll(dataLine);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int failCode, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows use the shared module-list layout, and each bind fills five key/value lines.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder x1BaseViewHolder, View view, int position) {
                // Recorded on every tap, so in picker mode the confirm button always sends the
                // most recently tapped row.
                currentItem = list.get(position);
                //选择模式
                if ("TAG_Add_Good_Price_Tag".equals(tag)) {
                    //选择
                    if (!currentItem.isUserSelect) {
                        // Single choice. Every row is cleared before the tapped one is marked, so
                        // at most one stays selected, and tapping the selected row again changes
                        // nothing.
                        for (Bean_DataLine_caigoushouhuoList item : list) {
                            item.isUserSelect = false;
                        }
                        currentItem.isUserSelect = true;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Normal mode opens the order detail, keyed by purchaseId.
                    startActivityWithAnim(CaiGouShouHuoOrderDetailActivity.class, false, currentItem.purchaseId);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder x1BaseViewHolder, View view, int i) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_caigoushouhuoList bean = list.get(position);
                holder.setTextView(R.id.tv_titleName, bean.purchaseNo);
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.purchaseStatusName);
                // The status name is mapped to a colour string, which Color.parseColor must be
                // able to parse.
                String statusColor = apii.getStatusColor(bean.purchaseStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));

                // Every bind sets all five lines visible and refills them, so a reused holder
                // shows nothing left over from an earlier row.
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "供应商");
                holder.setTextView(R.id.tv_line_key2, "商品数量");
                holder.setTextView(R.id.tv_line_key3, "金额");
                holder.setTextView(R.id.tv_line_key4, "创建人");
                holder.setTextView(R.id.tv_line_key5, "创建时间");
                holder.setTextView(R.id.tv_line_value1, bean.supName);
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(bean.totalQuantity));
                // Amount is masked unless the price preference was on when the screen opened.
                if (isShowGoodItemPrice) {
                    holder.setTextView(R.id.tv_line_value3, bean.totalMoney + "");
                } else {
                    holder.setTextView(R.id.tv_line_value3, "***");
                }
                holder.setTextView(R.id.tv_line_value4, bean.createName);
                holder.setTextView(R.id.tv_line_value5, bean.createDate);

                //选择模式
                if ("TAG_Add_Good_Price_Tag".equals(tag)) {
                    // The selection icon is set only in picker mode, showing each row's checked or
                    // unchecked state.
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                    holder.setImageView(R.id.iv_select, bean.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
                }
            }
        });
    }

    /**
     * In picker mode, back just closes the screen; in the normal list it goes to the app's main
     * screen instead.
     */
    private void onBack() {
        if ("TAG_Add_Good_Price_Tag".equals(tag)) {
            finish();
        } else {
            startActivityWithAnim(App.getMainClass(), true);
        }
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as the title-bar back icon.
        onBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_titlebar_left_iv:
                onBack();
                break;
            // Opens supplier selection tagged "TAG_Add_New_CaiGouShouHuoOrder", the same tag whose
            // display state request 501 clears.
            case R.id.x_titlebar_right_iv:
                //添加供应商收货单
                apii.goToSelectActivityForCaigou((XSDKActivity) activity, "TAG_Add_New_CaiGouShouHuoOrder");
                break;
            case R.id.tv_submit:
                // Blocks submit until a row has been tapped. Otherwise the chosen purchaseId is
                // handed back through startActivityWithResultSerializable.
                if (currentItem == null) {
                    toast("请先选择调拨单.");
                    break;
                }
                //提交
                api.startActivityWithResultSerializable(activity, currentItem.purchaseId);
                break;
            case R.id.common_filter:
                // Opens the filter screen for the "purchase" type, seeded with the current
                // filters; its answer returns as request 10000.
                Intent filterIntent = FilterActivity.createIntent(activity, "purchase", filterList);
                startActivityForResult(filterIntent, 10000);
                break;
            case R.id.tv_desc_news:
                // Highlights "newest", resets the arrow icon and the field, keeps the previous
                // direction, then reloads from page 1.
                changeColor(news);
                order_by_img.setImageResource(R.mipmap.desc_default);
                orderField = "new";
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                changeColor(desc_price);
                orderField = "amount";
                // Each tap flips the direction: from the initial "desc", the first tap gives "asc"
                // and the second gives "desc" again. The arrow icon follows.
                if (orderSort.equals("desc")) {
                    orderSort = "asc";
                    order_by_img.setImageResource(R.mipmap.desc_asc);
                } else {
                    orderSort = "desc";
                    order_by_img.setImageResource(R.mipmap.desc_desc);
                }
                restartToGetFristPage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, leaving filters and paging unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //筛选
            case 10000:
                // The filter screen returns its list as JSON under "item", and Gson rebuilds it as
                // List<FilterBean>. A non-empty list marks the filter icon and text as selected;
                // an empty list unmarks them.
                String filterData = data.getStringExtra("item");
                filterList = new Gson().fromJson(filterData, new TypeToken<List<FilterBean>>() {
                }.getType());
                if (CollectionUtil.isNotEmpty(filterList)) {
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                } else {
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }
                // New filters take effect through a reload from page 1.
                restartToGetFristPage();
                break;
            //添加采购收货后的返回
            case 501:
                //清显示状态
                StockUtil.clearDisplay("TAG_Add_New_CaiGouShouHuoOrder");
                // Once a receiving order has been added, this list clears that tag's display state
                // and closes instead of reloading.
                finish();
                break;
        }
    }

    /**
     * Both sort labels are reset to text_6 before the given one is set to text_3, so exactly one
     * label stands out.
     */
    public void changeColor(TextView textView) {
        news.setTextColor(getResources().getColor(R.color.text_6));
        desc_price.setTextColor(getResources().getColor(R.color.text_6));
        textView.setTextColor(getResources().getColor(R.color.text_3));
    }

    @Override
    public void onDestroy() {
        // Removes the receiver before the parent teardown, pairing the registration in
        // initializeView.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * 进行广播注册
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_caigoushouhuo_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids go through this hook; the header and bottom-bar views set their listeners
        // directly in initializeView.
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // Zero divider height, with a null divider colour below, so rows sit flush.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

}
