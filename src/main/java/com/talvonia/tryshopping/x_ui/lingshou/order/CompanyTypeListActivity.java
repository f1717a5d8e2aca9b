/*
 * Shows a searchable list of companies that arrives as a JSON string, and lets the user pick one.
 * setView parses intent extra "0" into the full list and keeps extra "1" as the code of the
 * earlier choice. The search bar only records the typed text in sword. Filtering happens in
 * update, which runs on the query button, on any keyboard action or after the clear button, and
 * builds the shown list from the full list. Each row ticks the earlier choice, and a tapped row's
 * company is handed to startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_produce_company;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompanyTypeListActivity extends XBaseRecyclerViewActivity<Bean_produce_company> {
    /**
     * Full, unfiltered company list. It stays empty when extra "0" is missing or empty, so the
     * page then shows no rows. update never changes it; it only builds filtered copies from it.
     */
    private List<Bean_produce_company> list = new ArrayList<>();
    private ImageView iv_query, iv_clear;
    private EditText et_Search;
    /**
     * Trimmed search text, kept by the text watcher. Typing alone does not filter anything;
     * filtering waits for update.
     */
    private String sword;
    /**
     * Code of the company picked earlier, from extra "1". When the extra is absent it is stored as
     * "", so a missing extra never leaves it null.
     */
    private String oldSelect;

    @Override
    public void setView() {
        setXTitleBar_Hide();
        setSwipeRefreshLayoutEnable(false);//设置刷新控件是否可用
        String body = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(body)) {
            list = XJsonUtils.jsonToListX(body, Bean_produce_company.class);
        }
        oldSelect = getIntent().getStringExtra("1");
        if (oldSelect == null) oldSelect = "";
        initTopBar();
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_bumen_top);
        view.findViewById(R.id.iv_return).setOnClickListener(this);
        view.findViewById(R.id.iv_return).setVisibility(View.VISIBLE);
        iv_query = view.findViewById(R.id.iv_query);
        iv_query.setOnClickListener(this);
        iv_clear = view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = view.findViewById(R.id.et_Search);
        // Every editor action, whatever its action id, runs the same search as the query button
        // and consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                iv_query.performClick();
                return true;
            }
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
                // Only stores the text and toggles the clear icon. For example, typing "  ab "
                // stores "ab" and shows the icon, but the list keeps its old rows until a query
                // runs.
                sword = s.toString().trim();
                if (!TextUtils.isEmpty(sword)) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
        layout_topbar.addView(view);
    }

    @Override
    public void update() {
        if (!TextUtils.isEmpty(sword)) {
            List<Bean_produce_company> newList = new ArrayList<>();
            for (Bean_produce_company bean : list) {
                // A company matches when its name contains the text anywhere or its code equals it
                // exactly. For example, "01" matches the name "Store 01" and the code "01", but
                // not the code "001".
                if (bean.companyName.contains(sword) || bean.companyCode.equals(sword)) {
                    newList.add(bean);
                }
            }
            setXListData(newList);
        } else {
            // An empty search shows the whole list again.
            setXListData(list);
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        RecyclerView.Adapter adapter = new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_item_company_type_list, new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final String oId = listData.get(position).companyCode;
                holder.setTextView(R.id.tv_name, listData.get(position).companyName);
                // Only the row whose code equals the earlier choice shows the tick; with oldSelect
                // "" no row has it.
                if (oId.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
                // An isDefault value of 1 shows the default label; any other value hides it.
                holder.setVisibility(R.id.tv_isDefault, listData.get(position).isDefault == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // The tapped company goes to startActivityWithResultSerializable;
                // DaixiaoFahuoActivity reads it back as extra "0" for CODE_SUPPLY_COMPANY.
                api.startActivityWithResultSerializable(activity, listData.get(position));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

        });
        return adapter;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_return: {
                finish();
                break;
            }
            case R.id.iv_query: {
                update();
                break;
            }
            case R.id.iv_clear: {
                // Clearing the field makes the watcher reset sword to "". This must happen before
                // update, so that update shows the full list.
                et_Search.setText("");
                update();
                break;
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are listed here; the top bar's buttons get their listeners in initTopBar.
        return new int[0];
    }
}
