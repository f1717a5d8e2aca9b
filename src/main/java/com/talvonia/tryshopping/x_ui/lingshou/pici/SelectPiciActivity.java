/*
 * Lets the user pick quantities from the batches of one product spec and hand the selection back
 * as JSON. initializeView reads the warehouse settings from shared preferences, reads the tag,
 * spec id and already-selected batches from the intent, and builds the search bar and the submit
 * bar. updateOfPage fetches pages of 20 batches and copies any previously chosen quantity onto
 * matching rows. The plus, minus and count controls change a row's userSelectQuantity, and
 * saveToSelectList mirrors each change into selectPiciList. Submit serialises selectPiciList back
 * to the caller.
 */
package com.talvonia.tryshopping.x_ui.lingshou.pici;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Bean_Data_pici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_piciList;

import hyl.xsdk.sdk.api.android.utils.L;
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

/**
 * 批次明细列表
 */
public class SelectPiciActivity extends XBasePageListActivity {

    String tag;
    String specId;

    String whsId;

    boolean isCangkuEnableUniqueCode;//仓库是否开启唯一码
    boolean isCangkuEnablePici;//仓库是否开启批次
    String keyword;

    List<BeanPdaPici> list = new ArrayList<>();
    /**
     * Selection kept across pages and searches; rows are matched to it with BeanPdaPici.equals
     * rather than by reference, so chosen quantities survive a reload that creates new bean
     * objects.
     */
    List<BeanPdaPici> selectPiciList;

    View iv_search;
    EditText et_search;

    @Override
    public void initializeView() {
        setSwipeRefreshLayoutEnable(false);//禁止手动下拉刷新

        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        tag = getIntent().getStringExtra("0");
        specId = getIntent().getStringExtra("1");
        // Extra "2" holds the caller's current selection as a JSON list of batches.
        String dataStr = getIntent().getStringExtra("2");
        selectPiciList = XJsonUtils.jsonToListX(dataStr, BeanPdaPici.class);

        setXTitleBar_Hide();
        View headerView = api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        iv_search = headerView.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);

        headerView.findViewById(R.id.iv_back).setOnClickListener(this);

        headerView.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        et_search = headerView.findViewById(R.id.et_search);
        // Any editor action, such as the keyboard's search or enter key, takes the same path as
        // tapping the search icon; returning true consumes the event.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_search.performClick();
                return true;
            }
        });

        // The custom search bar goes into layout_topbar because the default title bar was hidden
        // above.
        layout_topbar.addView(headerView);


        View layout_bottom = api.getView(activity, R.layout.common_bottombar);
        layout_bottom.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(layout_bottom);
    }

    @Override
    public void updateOfPage(int PageIndex) {
        showLoad();
        // Page size is fixed at 20; keyword is whatever the last search set, and null before any
        // search.
        apii.piciList(activity, PageIndex, 20, specId, whsId, keyword, new XResponseListener2<Response_piciList>() {
            @Override
            public void succeed(Response_piciList bean, Map<String, String> requestKeyValues) {
                hideLoad();

                Bean_Data_pici data = bean.data;
                if (data != null) {
                    // Page index and count come from the response and overwrite the activity's own
                    // paging state.
                    SelectPiciActivity.this.PageIndex = data.pageIndex;
                    SelectPiciActivity.this.PageCount = data.pageCount;

                    // Both 0 and 1 count as the first page, so the list is cleared only then;
                    // later pages are appended.
                    if (SelectPiciActivity.this.PageIndex == 0 || SelectPiciActivity.this.PageIndex == 1) {//第一页
                        list.clear();
                    }

                    if (data.content != null) {
                        for (BeanPdaPici item : data.content) {
                            // Restores the quantity the user already chose for this batch, so
                            // paging or searching does not lose selections.
                            for (BeanPdaPici item1 : selectPiciList) {
                                if (item.equals(item1)) {
                                    item.userSelectQuantity = item1.userSelectQuantity;
                                    break;
                                }
                            }
                            // The shown stock is copied from quantity at load time.
                            item.usershowKucunQuantity = item.quantity;
                            list.add(item);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorDesc) {
                hideLoad();
                toast(errorDesc);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#f4f4f4";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, new int[]{
                R.id.iv_del,
                R.id.iv_add,
                R.id.tv_count,

        }, new int[]{
                R.id.iv_del,
                R.id.iv_add,
        }, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // Stored in a field so onActivityResult can later apply the edited count to the
                // row that was tapped.
                currentPici = list.get(position);
                switch (v.getId()) {
                    case R.id.iv_del:
                        // Above 1 the minus button subtracts 1; between 0 and 1 it drops straight
                        // to 0, so 0.5 becomes 0 rather than -0.5; at 0 nothing changes, which
                        // keeps the quantity from going negative.
                        if (currentPici.userSelectQuantity > 1) {
                            currentPici.userSelectQuantity = XNumberUtils.sub(currentPici.userSelectQuantity, 1);
                            adapter.notifyDataSetChanged();
                            saveToSelectList(currentPici);
                        } else if (currentPici.userSelectQuantity > 0) {
                            currentPici.userSelectQuantity = 0;
                            adapter.notifyDataSetChanged();
                            saveToSelectList(currentPici);
                        }
                        break;
                    case R.id.iv_add:
                        // No upper bound is checked here, e.g. 2.5 becomes 3.5.
                        currentPici.userSelectQuantity = XNumberUtils.add(currentPici.userSelectQuantity, 1);
                        adapter.notifyDataSetChanged();
                        saveToSelectList(currentPici);
                        break;
                    case R.id.tv_count:
                        // Request code 555 ties the count entered there back to currentPici in
                        // onActivityResult.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out,
                                tag, currentPici.userSelectQuantity, -1);
                        break;

                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, final int position) {
                BeanPdaPici bean = list.get(position);

                viewHolder.setTextView(R.id.tv_titleName, bean.batchCode);

                viewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_other1, View.VISIBLE);//本次出库数量
                viewHolder.setTextView(R.id.tv_line_key1, "库存数");
                viewHolder.setTextView(R.id.tv_line_key2, "生产日期");
                viewHolder.setTextView(R.id.tv_line_key3, "保质期");
                viewHolder.setTextView(R.id.tv_line_other1, "本次出库");


                viewHolder.setTextView(R.id.tv_line_value1, XNumberUtils.formatDoubleX(bean.usershowKucunQuantity));//批次数量
                viewHolder.setTextView(R.id.tv_line_value2, bean.productionDate);//生产日期
                viewHolder.setTextView(R.id.tv_line_value3, bean.validDays + "天");//保质期
                viewHolder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(bean.userSelectQuantity));//num


            }
        });
    }

    private void saveToSelectList(BeanPdaPici bean) {
        // Keeps selectPiciList in step with one edited row: a matching entry takes the new
        // quantity or is removed at 0, and an unmatched row is added only when its quantity is not
        // 0.
        boolean isInclude = false;
        for (BeanPdaPici item : selectPiciList) {
            if (item.equals(bean)) {
                isInclude = true;
                if (bean.userSelectQuantity == 0) {
                    // The loop breaks right after removal, so the iterator is not advanced over
                    // the changed list.
                    selectPiciList.remove(item);
                } else {
                    item.userSelectQuantity = bean.userSelectQuantity;
                }
                break;
            }
        }
        if (!isInclude && bean.userSelectQuantity != 0) {
            // The row bean itself is added, so later edits to that row object also change this
            // entry.
            selectPiciList.add(bean);
        }
    }

    BeanPdaPici currentPici;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                L.sdk("---确认=" + XJsonUtils.obj2String(selectPiciList));
                // The whole selection is returned, including entries picked on other pages or
                // under earlier searches.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(selectPiciList));//回传json
                break;
            case R.id.iv_search:
                // keyword is assigned before the empty check, so an empty search still clears the
                // keyword that later page loads send.
                keyword = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    toast("请输入关键字");
                    return;
                }
                // Reloads from the first page with the new keyword, which clears the list through
                // the first-page rule in updateOfPage.
                restartToGetFristPage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 555:
                    // Extra "0" carries the new count, 0 if absent; saving a 0 removes the batch
                    // from the selection.
                    double changeQuantity = data.getDoubleExtra("0", 0);
                    currentPici.userSelectQuantity = changeQuantity;
                    adapter.notifyDataSetChanged();
                    saveToSelectList(currentPici);
                    break;
            }
        }
    }


}
