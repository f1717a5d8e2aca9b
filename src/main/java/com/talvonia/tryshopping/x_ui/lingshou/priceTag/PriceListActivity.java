/*
 * Lets the user pick one enabled price list from a paged, searchable server list, and returns the
 * chosen entry to the caller as the activity result. The caller may pass the current list id under
 * extra "0", and the row whose fid matches it is marked. A custom search bar replaces the title
 * bar. Both its search key and its search icon set the search word and restart paging from the
 * first page. Each page request also carries a fixed filter parsed from searchJson.
 */
package com.talvonia.tryshopping.x_ui.lingshou.priceTag;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Bean_price_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_getPriceList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 价格清单选择
 */
public class PriceListActivity extends XBasePageListActivity {

    private EditText et_search;
    /**
     * Search word sent with every page request; it stays null until the user first searches.
     */
    private String sword;

    //仅查询启用状态的价格清单
    private String searchJson = "[{\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"isSelect\":\"N\",\"itemName\":\"启用\",\"itemValue\":\"1\"}],\"typeCode\":\"r.state\"}]";
    private List<Bean_price_list> list = new ArrayList<>();
    /**
     * fid of the entry chosen before, compared against each row to decide whether to show the
     * selection mark.
     */
    private String oldSelect;

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void initializeView() {
        setXTitleBar_Hide();
        // Pull-to-refresh is turned off, so paging and searching are the only ways to reload.
        setSwipeRefreshLayoutEnable(false);

        oldSelect = getIntent().getStringExtra("0");
        // An absent extra becomes an empty string, so the later fid comparison always has a
        // non-null argument.
        if (oldSelect == null) {
            oldSelect = "";
        }

        View topbar = api.getView(activity, R.layout.c_member_search_list_top);

        // These two icons get this activity as their listener directly, because
        // getOnClickListenerViewIds registers none.
        topbar.findViewById(R.id.iv_search).setOnClickListener(this);
        topbar.findViewById(R.id.iv_back).setOnClickListener(this);

        et_search = (EditText) topbar.findViewById(R.id.et_search);
        et_search.setHint("搜索价格清单");
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This editor action and the search icon both update sword from the field's
                // current text before reloading.
                sword = et_search.getText().toString().trim();
                api.hideSoftKeyboard(activity);
                restartToGetFristPage();
                // Returning false lets the system continue its default handling of the action.
                return false;
            }
        });

        layout_xHeaderbar.addView(topbar);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                sword = et_search.getText().toString().trim();
                restartToGetFristPage();
                break;
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.common_type_item, new int[0], new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, list.get(position).priceName);

                // Only a row whose fid equals the caller's id is marked; if no row matches, none
                // is marked.
                if (list.get(position).fid.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // The chosen Bean_price_list itself is returned to the caller, cast to
                // Serializable.
                api.startActivityWithResultSerializable(activity, (Serializable) list.get(position));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateOfPage(final int pageIndex) {
        // "1" is passed as given. searchJson is parsed into FilterBean objects on each call and
        // limits results to typeCode r.state with itemValue 1.
        apii.getPriceList(activity, pageIndex, "1", sword,
                XJsonUtils.jsonToListX(searchJson, FilterBean.class),
                new XResponseListener2<Response_getPriceList>() {
                    @Override
                    public void succeed(Response_getPriceList response, Map<String, String> header) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        // Paging state is taken from the response's PageIndex and PageCount.
                        PageIndex = response.PageIndex;
                        PageCount = response.PageCount;
                        // The clear decision uses the requested pageIndex: 0 or 1 replaces the
                        // list and later pages append, so requesting page 2 adds its rows after
                        // page 1's.
                        if (pageIndex == 1 || pageIndex == 0) {
                            list.clear();
                        }
                        // A null or empty DataLine adds nothing; after a clear on the first page,
                        // the list is then left empty.
                        if (response.DataLine != null && response.DataLine.size() > 0) {
                            list.addAll(response.DataLine);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    public void failed(String errCode, String errDesc) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        // On failure the list keeps its previous rows and the error text is shown
                        // as a toast.
                        toast(errDesc);
                    }
                });
    }
}
