/*
 * Picks guides for one company, in single or multiple mode, from a searchable paged list. Extras:
 * "0" is an earlier chosen name, "1" is the mode ("multiple" turns on multi-select and the submit
 * bar), "2" is a JSON list of earlier chosen staff, and "3" is the company id. Each page from
 * apii.daogouList is ticked by name match and by staffId match against those earlier choices. In
 * single mode a tap returns id, name and code through setResult and finishes. In multiple mode a
 * tap toggles the row, and submit sends the ticked rows as JSON to
 * api.startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.common;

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
import com.talvonia.tryshopping.entity.model.place.GuideListBean;
import com.talvonia.tryshopping.entity.response.place.GuideListResponse;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectGuideActivity extends XBasePageListActivity {
    EditText et_search;
    List<GuideListBean> list = new ArrayList<>();
    String key;
    String oldSelect;
    String companyId;
    /**
     * Decides whether a tap toggles a row or returns it at once, and is only set once in
     * initializeView.
     */
    boolean isMultiple;
    /**
     * Starts empty, so the staffId pass does nothing unless extra "2" holds JSON.
     */
    List<Bean_Staff> oldSelect_list = new ArrayList<>();

    @Override
    public void initializeView() {
        oldSelect = getIntent().getStringExtra("0");
        String radio_type = getIntent().getStringExtra("1");
        companyId = getIntent().getStringExtra("3");
        // Written as a constant-first equals, so a missing extra "1" just means single mode.
        if ("multiple".equals(radio_type)) {
            isMultiple = true;
            String oldSelect_str = getIntent().getStringExtra("2");
            if (!TextUtils.isEmpty(oldSelect_str)) {
                oldSelect_list = XJsonUtils.jsonToListX(oldSelect_str, Bean_Staff.class);
            }

            // The submit bar, and so tv_submit, exists only in multiple mode.
            initBottomBar();
        }
        setXTitleBar_Hide();
        View search = api.getView(activity, R.layout.c_searchbar_daogou);
        et_search = (EditText) search.findViewById(R.id.et_search);
        search.findViewById(R.id.iv_search).setOnClickListener(this);
        search.findViewById(R.id.iv_back).setOnClickListener(this);
        layout_topbar.addView(search);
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
                restartToGetFristPage();
                return true;
            }
        });
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(view);
    }

    @Override
    public void updateOfPage(int page) {
        // Sends the keyword and the company id from extra "3"; this listener's failure gives an
        // int error code.
        apii.daogouList(activity, page, "2", key, companyId, new XResponseListener<GuideListResponse>() {
            @Override
            public void succeed(GuideListResponse responseObj) {
                setSwipeRefreshLayoutIsRefreshing(false);
                List<GuideListBean> templist = responseObj.DataLine;
                PageIndex = responseObj.PageIndex;
                PageCount = responseObj.PageCount;
                // Only index 1 clears the list; any other index adds its rows after the existing
                // ones.
                if (PageIndex == 1) list.clear();
                if (templist != null) {
                    if (!TextUtils.isEmpty(oldSelect)) {
                        for (GuideListBean listBean : templist) {
                            // Null rows are skipped in the name pass only; the staffId pass below
                            // uses each row as it is.
                            if (listBean == null) continue;
                            if (oldSelect.equals(listBean.staffName)) {
                                listBean.isSelect = true;
                            }
                        }
                    }
                    // For each earlier chosen staff, only the first row on this page with the same
                    // staffId is ticked; with 3 earlier choices and 20 rows that is at most 60
                    // comparisons.
                    if (oldSelect_list != null && oldSelect_list.size() > 0) {
                        for (Bean_Staff bean_staff : oldSelect_list) {
                            for (GuideListBean listBean : templist) {
                                if (bean_staff.staffId.equals(listBean.staffId)) {
                                    listBean.isSelect = true;
                                    break;
                                }
                            }
                        }
                    }
                    list.addAll(templist);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errCode, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.common_select_gudie_item, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder ViewHolder, View view, int position) {
                GuideListBean guideListBean = list.get(position);
                // Selection is kept on the bean objects. A reload from the first page brings new
                // beans, whose ticks come only from the two passes above.
                if (isMultiple) {
                    guideListBean.isSelect = !guideListBean.isSelect;
                    // Redraws every row, since the adapter is told of no single change.
                    adapter.notifyDataSetChanged();
                } else {
                    // Single mode returns at once: extras "id", "name" and "code" with RESULT_OK.
                    Intent intent = new Intent().putExtra("id", guideListBean.getStaffId()).putExtra("name", guideListBean.getStaffName()).putExtra("code", guideListBean.staffCode);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }

            @Override
            public void viewHolder(X1BaseViewHolder ViewHolder, int position) {
                GuideListBean guideListBean = list.get(position);
                ViewHolder.setTextView(R.id.tv_name, guideListBean.staffName + (TextUtils.isEmpty(guideListBean.staffCode) ? "" : "[" + guideListBean.staffCode + "]"));
                ViewHolder.setTextView(R.id.tv_phone, guideListBean.userCode);

                XGlideUtils.loadImage(activity, guideListBean.headImage, ViewHolder.getImageView(R.id.iv_head), R.mipmap.default_square, R.mipmap.default_square);
                ViewHolder.setImageView(R.id.iv_sex, "男".equals(guideListBean.sex) ? R.mipmap.sex_men : R.mipmap.sex_women);

                ViewHolder.setVisibility(R.id.iv_select, guideListBean.isSelect ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder ViewHolder, View view, int position) {

            }
        });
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
                // Submit does nothing on an empty list. With rows but none ticked, an empty JSON
                // array is still sent.
                if (list.size() > 0) {
                    List<GuideListBean> guideListBeen = new ArrayList<>();
                    // Goes through every loaded page's rows, so ticks on rows scrolled past are
                    // included.
                    for (GuideListBean listBean : list) {
                        if (listBean.isSelect) {
                            guideListBeen.add(listBean);
                        }
                    }
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(guideListBeen));
                }
                break;
        }
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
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
