/*
 * Lets the user pick several staff guides and give each a rate, or, when the tag is 服务导购, only
 * view them. The list field holds the current picks. It is filled from the JSON in extra "1",
 * changed by row deletes and by typing into et_rate, and extended with picks from
 * SelectGuideActivity through onActivityResult and doSelectGuide. Submit sends the list back as
 * JSON only when the rates add up to exactly 100.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.place.GuideListBean;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择导购(多个)Activity
 */

public class SelectMultipleGuideActivity extends XBaseRecyclerViewActivity {


    /**
     * Request code for the SelectGuideActivity call, matched again in onActivityResult.
     */
    private static final int CODE_ADD_GUIDE = 10010;
    /**
     * Rows of the adapter, which reads them by position; the submit check, the delete handler and
     * doSelectGuide all work on this same list.
     */
    private List<Bean_Staff> list = new ArrayList<Bean_Staff>();

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        setSwipeRefreshLayoutEnable(false);
        initIntent();
        // initIntent has to run before this check because it is what sets tag. In 服务导购 mode there
        // is no submit bar and no add footer, so the screen is view-only.
        if(!tag.equals("服务导购")){
            initBottomBar();
            initAdapterFootView();
        }
    }

    /**
     * Holds intent extra "0", or an empty string when that extra is missing, so the equals checks
     * never meet null.
     */
    private String tag;

    private void initIntent() {
        String intent_0 = getIntent().getStringExtra("0");
        tag = !TextUtils.isEmpty(intent_0) ? intent_0 : "";
        // A missing extra "0" gives the default title 选择服务导购, while tag stays empty, so the screen
        // opens in editable mode.
        setXTitleBar_CenterText(TextUtils.isEmpty(intent_0) ? "选择服务导购" : intent_0);
        String intent_1 = getIntent().getStringExtra("1");
        // Extra "1" carries the staff already chosen, rates included, as JSON; an empty extra
        // leaves the list empty.
        if (!TextUtils.isEmpty(intent_1))
            list.addAll(XJsonUtils.jsonToListX(intent_1, Bean_Staff.class));
    }

    private void initBottomBar() {
        View view = api.getView(this, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(view);
    }

    /**
     * Adds the add-guide footer with this activity as its click listener. The cast holds because
     * getRecyclerViewAdapter returns an X1Adapter_RecyclerView_addHeaderFooter.
     */
    private void initAdapterFootView() {
        View view = api.getView(activity, R.layout.d_item_multiple_guide);
        view.setOnClickListener(this);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(view);
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Each row uses d_listview_multiple_guide, with iv_delete given as a click id and et_rate
        // as an edit-text id; edits to et_rate come back through onEditTextAfterTextChanged.
        return new X1Adapter_RecyclerView_addHeaderFooter(list,
                R.layout.d_listview_multiple_guide,
                new int[]{R.id.iv_delete},
                new int[0],
                new int[]{R.id.et_rate},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                        if (view.getId() == R.id.iv_delete) {
                            // Removes the row by its list position and notifies only that item, so
                            // the other rows are not rebound.
                            list.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder vh, int position) {
                        Bean_Staff bean = list.get(position);
                        vh.setTextView(R.id.tv_staffName, bean.staffName + (TextUtils.isEmpty(bean.staffCode) ? "" : ("[" + bean.staffCode + "]")));
                        // Read-only mode: the rate is shown as plain text, and the delete button
                        // and rate editor are hidden.
                        if (tag.equals("服务导购")) {
                            vh.setTextView(R.id.tv_rate, XNumberUtils.formatDoubleX(bean.rate));
                            vh.setVisibility(R.id.tv_rate, View.VISIBLE);
                            vh.setVisibility(R.id.iv_delete, View.GONE);
                            vh.setVisibility(R.id.et_rate, View.GONE);
                        } else {
                            // Editable mode puts the stored rate into et_rate, which the user can
                            // then change.
                            vh.setTextView(R.id.et_rate, XNumberUtils.formatDoubleX(bean.rate));
                        }
                    }

                    @Override
                    public void onEditTextAfterTextChanged(X1BaseViewHolder vh, EditText editText, int position, String content) {
                        Bean_Staff bean = list.get(position);
                        // Each edit is written straight into the bean, so the submit sum always
                        // sees the text last typed for every row.
                        bean.rate = XNumberUtils.string2Double(content);
                    }
                });
    }


    @Override
    public void update() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_add_guide:
                // Passes "multiple" and the current list as JSON, presumably so the picker can
                // start from the existing choice; the reply comes back under CODE_ADD_GUIDE.
                api.startActivityForResultSerializable(activity, SelectGuideActivity.class, CODE_ADD_GUIDE, null, "multiple", XJsonUtils.obj2String(list));
                break;
            case R.id.tv_submit:
                // Rates are summed with BigDecimal.valueOf, which avoids double rounding errors.
                // For example 33.3 + 33.3 + 33.4 gives exactly 100.0, and compareTo ignores scale,
                // so it equals 100.
                BigDecimal total = BigDecimal.ZERO;
                for (Bean_Staff bean : list)
                    total = total.add(BigDecimal.valueOf(bean.rate));
                // Only an exact total of 100 returns the list as the result; any other total, an
                // empty list included, shows the toast instead.
                if (total.compareTo(BigDecimal.valueOf(100)) == 0)
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list));
                else
                    toast("服务导购计提比例之和必须等于100%");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results are ignored. The picker's selection comes back as JSON in
        // extra "0".
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case CODE_ADD_GUIDE:
                    doSelectGuide(XJsonUtils.jsonToListX(data.getStringExtra("0"), GuideListBean.class));
                    break;
            }
        }
    }

    /**
     * Merges the picker's result into the list. Staff already present keep their entries and
     * rates, and only new staffIds are appended. For example, a list A,B with result A,C becomes
     * A,B,C.
     */
    private void doSelectGuide(List<GuideListBean> guideList) {
        // A null parse result leaves the list as it is.
        if (guideList == null) {
            return;
        }
        // An empty selection clears every row, rates included.
        if (guideList.size() == 0) {
            list.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // For each existing bean, the first result with the same staffId is dropped. The break
        // after remove ends the inner loop right away, so the list being changed is never iterated
        // further.
        for (Bean_Staff bean : list) {
            for (GuideListBean guideListBean : guideList) {
                if (bean.staffId.equals(guideListBean.staffId)) {
                    guideList.remove(guideListBean);
                    break;
                }
            }
        }
        // The remaining results become new beans that copy only id, name and code; their rate is
        // not set here, so the user has to fill it in before submit.
        for (GuideListBean guideListBean : guideList) {
            Bean_Staff bean = new Bean_Staff();
            bean.staffId = guideListBean.staffId;
            bean.staffName = guideListBean.staffName;
            bean.staffCode = guideListBean.staffCode;
            list.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

}
