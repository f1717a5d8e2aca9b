/*
 * Lists guides page by page under a search bar placed in the top bar, and marks the one whose name
 * matches the earlier choice. Typing only updates key; the IME action and the search icon both
 * call the base class's restartToGetFristPage. updateOfPage sends key and searchBeans to
 * apii.daogouList2, then ticks each incoming row whose staffName equals the extra "0". Tapping a
 * row passes its staffId, staffName and scId to api.startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.place.GuideListBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.daogou.Response_daogouList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectGuide2Activity extends XBasePageListActivity {
    EditText et_search;
    List<GuideListBean> list = new ArrayList<>();
    /**
     * Sent with every request, but nothing in this class ever adds to it, so it stays empty.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    /**
     * Null until the user types, so the first load sends a null keyword.
     */
    String key;
    /**
     * Staff name of the earlier choice, read from extra "0"; matched by name, not by id.
     */
    String oldSelect;

    @Override
    public void initializeView() {
        oldSelect = getIntent().getStringExtra("0");
        setXTitleBar_Hide();
        // The title bar is hidden and replaced by this inflated search bar, whose back and search
        // icons go to onClick.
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
                // Trimmed, so typing " Li " searches "Li"; typing alone does not reload the list.
                key = s.toString().trim();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action reloads, whatever its actionId; returning true consumes the
                // action.
                restartToGetFristPage();
                return true;
            }
        });
    }

    @Override
    public void updateOfPage(int page) {
        apii.daogouList2(this.activity, page, key, searchBeans, new XResponseListener2<Response_daogouList>() {
            @Override
            public void succeed(Response_daogouList response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                List<GuideListBean> templist = response.DataLine;
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Index 0 or 1 means a new first page, so earlier rows are dropped before the new
                // ones are added.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                if (templist != null) {
                    // Matching is by exact name, so every row on any page sharing that name gets
                    // ticked.
                    if (!TextUtils.isEmpty(oldSelect)) {
                        for (GuideListBean listBean : templist) {
                            if (oldSelect.equals(listBean.staffName)) {
                                listBean.isSelect = true;
                            }
                        }
                    }
                    list.addAll(templist);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String resultCode, String message) {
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
                // The three values are passed in this order; the call does not set or end the
                // result in this class.
                api.startActivityWithResultSerializable(activity, guideListBean.staffId, guideListBean.staffName, guideListBean.scId);
            }

            @Override
            public void viewHolder(X1BaseViewHolder ViewHolder, int position) {
                GuideListBean guideListBean = list.get(position);
                // The staff code is added in brackets only when present; name A with code S01
                // shows "A[S01]".
                ViewHolder.setTextView(R.id.tv_name, guideListBean.staffName + (TextUtils.isEmpty(guideListBean.staffCode) ? "" : "[" + guideListBean.staffCode + "]"));
                ViewHolder.setTextView(R.id.tv_phone, guideListBean.userCode);

                XGlideUtils.loadImage(activity, guideListBean.headImage, ViewHolder.getImageView(R.id.iv_head), R.mipmap.default_square, R.mipmap.default_square);
                // A null sex is checked first; only an exact match of that string picks the men
                // icon, and any other value shows the women icon.
                ViewHolder.setImageView(R.id.iv_sex, guideListBean.sex != null && guideListBean.sex.equals("男") ? R.mipmap.sex_men : R.mipmap.sex_women);

                // GONE rather than INVISIBLE, so unticked rows take no space for the tick.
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
            // A search from the icon reloads from the first page, the same as the keyboard action.
            case R.id.iv_search:
                restartToGetFristPage();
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
