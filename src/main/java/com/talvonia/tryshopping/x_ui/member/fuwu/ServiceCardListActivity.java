/*
 * Lists the service cards of the logged-in company page by page and hands the card the user taps
 * back to the calling screen as a JSON string. A search bar added to the top bar keeps the trimmed
 * query in sword, and the keyboard action or the clear icon starts paging again with that query.
 * updateOfPage fills listData from each reply, replacing it on the first page and appending later
 * pages, and shows or hides the empty-state view. The adapter from getRecyclerViewAdapter binds
 * rows straight from that same listData.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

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
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_serviceCard_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_getServiceCardList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

/**
 * 会员-服务-服务卡-选择服务卡
 */
public class ServiceCardListActivity extends XBasePageListActivity<Bean_serviceCard_info> {

    /**
     * Kept as a field so onClick can empty it when the clear icon is tapped.
     */
    private EditText et_Search;
    /**
     * Trimmed search text, rewritten on every edit and sent with each page request; it is null
     * until the user first types and an empty string after clearing.
     */
    private String sword;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择服务卡");
        initTopBar();
        initLayout();
        // The empty-state view is added last and starts visible; only a reply that leaves rows in
        // listData hides it.
        initNoDataView();
    }

    private void initTopBar() {
        View v = api.getView(activity, R.layout.c_topbar_search_screen);
        // The shared search top bar also has a filter icon and a bottom line, both hidden because
        // this screen only searches.
        v.findViewById(R.id.iv_screen).setVisibility(View.GONE);
        v.findViewById(R.id.topBar_search_bottomLine).setVisibility(View.GONE);

        ImageView iv_clear = v.findViewById(R.id.iv_clear);
        // The clear icon uses this activity as its listener, so its taps reach onClick directly;
        // getOnClickListenerViewIds registers no ids.
        iv_clear.setOnClickListener(this);
        et_Search = v.findViewById(R.id.et_Search);
        et_Search.setHint("搜索服务卡");
        // Any editor action, whatever its action id, hides the keyboard and restarts paging with
        // the current sword; returning true consumes the event.
        et_Search.setOnEditorActionListener((textView, i, keyEvent) -> {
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
                sword = editable.toString().trim();
                // The clear icon shows only while the trimmed query is non-empty, so a query of
                // only spaces keeps it hidden.
                iv_clear.setVisibility(TextUtils.isEmpty(sword) ? View.GONE : View.VISIBLE);
            }
        });
        layout_topbar.addView(v);
    }


    private void initLayout() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
        // The cast assumes the RecyclerView's parent is a RelativeLayout; any other parent would
        // throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        // A 10dp margin on every side insets the list and its own drawable background from the
        // page background set above.
        int p10 = api.dp2px(10);
        params.leftMargin = p10;
        params.topMargin = p10;
        params.rightMargin = p10;
        params.bottomMargin = p10;
        recyclerview.setLayoutParams(params);
    }

    private void initNoDataView() {
        View noDataView = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = noDataView.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有服务卡哦~");
        noDataView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(noDataView);
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Each request carries the page number, the current sword (possibly null or empty) and the
        // company id from LoginManager.
        apii.getServiceCardList(activity, pageIndex, sword, LoginManager.getCompanyId(), new XResponseListener2<Response_getServiceCardList>() {
            @Override
            public void succeed(Response_getServiceCardList result, Map<String, String> header) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (result != null && result.data != null) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    // Paging state is taken from the server reply, not from the pageIndex that was
                    // requested.
                    PageIndex = result.data.pageIndex;
                    PageCount = result.data.pageCount;
                    // Page 0 or 1 counts as the first page and replaces the rows; later pages
                    // append, so 10 rows plus a page-2 reply of 10 give 20.
                    if (PageIndex == 0 || PageIndex == 1) {
                        listData.clear();
                    }
                    // A null content adds nothing, so a first-page reply without content leaves an
                    // empty list and the empty-state view showing.
                    if (null != result.data.content) {
                        listData.addAll(result.data.content);
                    }
                    adapter.notifyDataSetChanged();
                    layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void failed(String errorNo, String strMsg) {
                // On failure the current rows stay as they are and only the server message is
                // shown.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(strMsg);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter holds the same listData instance that the page callback changes, which is
        // why notifyDataSetChanged there is enough to redraw.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_service_card, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_serviceCard_info itemBean = listData.get(position);
                // The default square image serves as both the placeholder and the error image.
                XGlideUtils.loadImage(activity, itemBean.imgUrl,holder.getImageView(R.id.iv_img),R.mipmap.default_square,R.mipmap.default_square);
                holder.setTextView(R.id.tv_name, itemBean.serviceCardName);
                holder.setTextView(R.id.tv_count, itemBean.serviceCount + "次");
                holder.setTextView(R.id.tv_time, itemBean.expireDay + "天");
                // The row's separator line is hidden only on the last row: with 3 cards, position
                // 2 has no line.
                holder.setVisibility(R.id.line, position == listData.size()-1 ? View.GONE:View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_serviceCard_info itemBean = listData.get(position);
                // The tapped card is serialized to JSON and returned as this screen's result, so
                // the caller has to parse the string back into a Bean_serviceCard_info.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(itemBean));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                // setText("") fires afterTextChanged at once, so sword is already empty when
                // paging restarts below and the unfiltered list is fetched.
                et_Search.setText("");
                InputMethodUtil.showSoftInput(et_Search);
                restartToGetFristPage();
                break;
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; iv_clear gets its listener in initTopBar.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider color and zero height, since each row draws its own separator line.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
