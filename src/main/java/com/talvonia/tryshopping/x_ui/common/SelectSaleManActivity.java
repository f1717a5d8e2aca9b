/*
 * Lets the user pick salesmen from a paged, searchable staff list, either one at a time or several
 * at once. initializeView reads the intent extras and builds the search bar, and in multiple mode
 * also a submit bar. updateOfPage fetches each page and flags rows that match earlier choices, and
 * the adapter draws rows and handles taps. The shared list field holds every loaded row, and each
 * row's isSelect flag carries the selection state that binding, tapping and submitting all read. A
 * single pick returns at once through setResult, while multiple picks are gathered on submit and
 * sent back as one JSON string.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_saleMan_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_getStaffSaleList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectSaleManActivity extends XBasePageListActivity {
    EditText et_search;
    /**
     * Trimmed search text, updated on every edit but only sent to the server when a page is next
     * requested; it stays null until the user first types.
     */
    String key;
    /**
     * Salesman id chosen earlier, from extra "0"; rows whose salesManId equals it start selected.
     */
    String oldSelect;
    /**
     * True only when extra "1" equals "multiple"; it decides whether a tap toggles a row or
     * returns it at once.
     */
    boolean isMultiple;
    /**
     * Earlier multiple choices; stays empty unless multiple mode is on and extra "2" holds a
     * non-empty JSON list.
     */
    List<Bean_saleMan_info> oldSelect_list = new ArrayList<Bean_saleMan_info>();
    /**
     * Company whose staff are listed, from extra "3"; when empty, updateOfPage uses the logged-in
     * company instead.
     */
    String companyId;

    @Override
    public void initializeView() {
        oldSelect = getIntent().getStringExtra("0");
        String model = getIntent().getStringExtra("1");
        companyId = getIntent().getStringExtra("3");
        if ("multiple".equals(model)) {
            isMultiple = true;
            String json_list_oldSelect = getIntent().getStringExtra("2");
            if (!TextUtils.isEmpty(json_list_oldSelect))
                oldSelect_list = XJsonUtils.jsonToListX(json_list_oldSelect, Bean_saleMan_info.class);
            // The submit bar, and with it the tv_submit button, exists only in multiple mode.
            initBottomBar();
        }
        setXTitleBar_Hide();
        initTopBar();
    }

    private void initTopBar() {
        View v_search = api.getView(activity, R.layout.c_searchbar_daogou);
        v_search.findViewById(R.id.iv_search).setOnClickListener(this);
        v_search.findViewById(R.id.iv_back).setOnClickListener(this);
        et_search = (EditText) v_search.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                key = s.toString().trim();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not just the search key, restarts paging so that the current
                // key is applied.
                restartToGetFristPage();
                return true;
            }
        });
        layout_topbar.addView(v_search);
    }

    private void initBottomBar() {
        View bottombar = api.getView(activity, R.layout.common_bottombar);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombar);
    }

    /**
     * Every row loaded so far, across pages, in load order. The adapter draws from this same
     * instance, so it is cleared and appended to, never replaced.
     */
    List<Bean_saleMan_info> list = new ArrayList<Bean_saleMan_info>();

    @Override
    public void updateOfPage(int PageIndex) {
        apii.getStaffSaleList(activity, PageIndex, key, TextUtils.isEmpty(companyId) ? LoginManager.getCompanyId() : companyId, new XResponseListener2<Response_getStaffSaleList>() {
            @Override
            public void succeed(Response_getStaffSaleList response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (response == null || response.data == null) return;
                // The page counters come from the server's reply, not from the requested index.
                // Page 1 clears the list, so a new search or a refresh starts over.
                SelectSaleManActivity.this.PageIndex = response.data.pageIndex;
                SelectSaleManActivity.this.PageCount = response.data.pageCount;
                if (SelectSaleManActivity.this.PageIndex == 1)
                    list.clear();

                // Single mode: flags every row on this page whose salesManId equals oldSelect.
                if (!TextUtils.isEmpty(oldSelect)) { //单选
                    for (Bean_saleMan_info item : response.data.content) {
                        if (oldSelect.equals(item.salesManId)) {
                            item.isSelect = true;
                        }
                    }
                }
                // Multiple mode: for each earlier choice, flags the first matching row on this
                // page, and the break stops after that one match. Rows on pages not yet loaded
                // stay unflagged until their page arrives.
                if (oldSelect_list != null && oldSelect_list.size() > 0) { //多选
                    for (Bean_saleMan_info item_old : oldSelect_list) {
                        for (Bean_saleMan_info item_new : response.data.content) {
                            if (item_old.salesManId.equals(item_new.salesManId)) {
                                item_new.isSelect = true;
                                break;
                            }
                        }
                    }
                }

                // New rows are appended after the old ones; if page 1 gave 10 rows, page 2's rows
                // start at position 10.
                list.addAll(response.data.content);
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
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.common_select_gudie_item, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_saleMan_info saleMan = list.get(position);
                if (isMultiple) {
                    // In multiple mode a tap only flips the flag and redraws the list; nothing is
                    // returned until submit.
                    saleMan.isSelect = !saleMan.isSelect;
                    adapter.notifyDataSetChanged();
                } else {
                    // Single mode returns the id, name and staff code as extras and closes at
                    // once.
                    Intent intent = new Intent()
                            .putExtra("id", saleMan.salesManId)
                            .putExtra("name", saleMan.salesManName)
                            .putExtra("code", saleMan.staffCode);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_saleMan_info saleMan = list.get(position);
                // Shows the staff code in brackets after the name when there is one; name Li with
                // code A01 gives Li[A01], and an empty code shows the name alone.
                holder.setTextView(R.id.tv_name, saleMan.salesManName + (TextUtils.isEmpty(saleMan.staffCode) ? "" : ("[" + saleMan.staffCode + "]")));
                holder.setTextView(R.id.tv_phone, saleMan.salesManPhone);
                XGlideUtils.loadImage(activity, saleMan.headImg, holder.getImageView(R.id.iv_head), R.mipmap.default_square, R.mipmap.default_square);
                // Any sex value other than 男, including null, gets the women's icon.
                holder.setImageView(R.id.iv_sex, "男".equals(saleMan.sex) ? R.mipmap.sex_men : R.mipmap.sex_women);
                holder.setVisibility(R.id.iv_select, saleMan.isSelect ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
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
    public int[] getOnClickListenerViewIds() {
        // No ids are given to the base class here; the search, back and submit views get this
        // listener directly when their bars are built.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                restartToGetFristPage();
                break;
            case R.id.tv_submit:
                // With no rows loaded, submit does nothing and the screen stays open.
                if (list.size() <= 0) return;
                // Collects the flagged rows from every loaded page, in list order; an earlier
                // choice whose page was never loaded is not included.
                List<Bean_saleMan_info> list_takeout = new ArrayList<Bean_saleMan_info>();
                for (Bean_saleMan_info item : list) {
                    if (item.isSelect)
                        list_takeout.add(item);
                }
                // The chosen rows go back as one JSON string built by XJsonUtils.
                String json = XJsonUtils.obj2String(list_takeout);
                api.startActivityWithResultSerializable(activity, json);
                break;
        }
    }


}
