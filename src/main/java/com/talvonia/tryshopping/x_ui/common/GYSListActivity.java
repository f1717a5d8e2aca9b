/*
 * Paged, searchable supplier picker that returns the tapped supplier as this screen's result. The
 * search box only stores its trimmed text in key. A new search runs when the keyboard action fires
 * or the query icon is tapped, which restarts paging at the first page. updateOfPage fetches one
 * page, replaces the shared list on page 1 and appends on later pages, then toggles the empty
 * view. Tapping a row stores it in currentItem, then either shows a yes/no dialog about refreshing
 * the purchase price or returns the supplier right away, as extra "1" decides. The supplier whose
 * name matches extra "0" gets a check mark.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_gysItem;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_gysList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GYSListActivity extends XBasePageListActivity {

    EditText et_Search;
    String key;

    String oldSelect;

    Bean_gysItem currentItem;//当前选择的供应商
    AlertDialog changeGYS2resetCaigouPriceDialog;
    boolean isResetCaigouPrice=true;//是否刷新采购价 (切换供应商：是否需要刷新采购价)   默认：是
    boolean isShowDialog=true;//切换供应商：是否需要显示是;否 采购价的dialog


    @Override
    public void initializeView() {
        setXTitleBar_Hide();
        oldSelect=getIntent().getStringExtra("0");
        // A missing extra becomes an empty string, so only a supplier with an empty name would be
        // marked.
        if(oldSelect==null){
            oldSelect="";
        }
        // Defaults to true, so the refresh-price dialog appears unless the caller passes false.
        isShowDialog=getIntent().getBooleanExtra("1",true);
        View view = api.getView(activity, R.layout.c_topbar_faxian_search);
        view.findViewById(R.id.iv_query).setOnClickListener(this);
        view.findViewById(R.id.iv_return).setOnClickListener(this);
        et_Search = ((EditText) view.findViewById(R.id.et_Search));
        et_Search.setHint("请输入供应商搜索");
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action reloads from page 1 with the current key and is consumed by
                // returning true.
                restartToGetFristPage();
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
                // Typing alone never reloads. Whitespace-only text sets key to null, so the next
                // search asks with no filter.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    key = null;
                } else {
                    key = s.toString().trim();
                }
            }
        });
        layout_topbar.addView(view);

        View noDataView = api.getView(activity, R.layout.c_list_no_data);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(params);
        layout_noData.addView(noDataView);
        // The empty view is shown until the first page arrives and updateOfPage decides its
        // visibility.
        layout_noData.setVisibility(View.VISIBLE);


        // "Yes" returns the supplier with true and "no" returns it with false. Any other button
        // only dismisses, leaving the picker open.
        changeGYS2resetCaigouPriceDialog = api.createAlertDialog(activity, "是否需要刷新采购价?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        isResetCaigouPrice=true;
                        changeGYS2resetCaigouPriceDialog.dismiss();
                        // The result holds the supplier and then the refresh flag, in that order.
                        api.startActivityWithResultSerializable(activity,currentItem,isResetCaigouPrice);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        isResetCaigouPrice=false;
                        changeGYS2resetCaigouPriceDialog.dismiss();
                        api.startActivityWithResultSerializable(activity,currentItem,isResetCaigouPrice);
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                    default:
                        changeGYS2resetCaigouPriceDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * The adapter is built over this same list instance, so page loads change it in place rather
     * than replacing it.
     */
    List<Bean_gysItem> list = new ArrayList<>();
    @Override
    public void updateOfPage(int pageIndex) {
        apii.gysList(activity, pageIndex, key, new XResponseListener<Response_gysList>() {
            @Override
            public void succeed(Response_gysList response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                List<Bean_gysItem> list2 = response.DataLine;
                // The server's page index and count are stored for the base class's paging.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Page 1 replaces the rows, which also covers a new search. Page 2 onward is
                // appended, so after pages 1 and 2 of 20 rows each the list holds 40.
                if (PageIndex == 1) {
                    list.clear();
                }
                // A page with no DataLine adds nothing but still refreshes the view.
                if (list2 != null) {
                    list.addAll(list2);
                }
                adapter.notifyDataSetChanged();
                // Checked after merging, so the empty view shows only when no page has produced
                // any rows.
                if (list.size() == 0) {
                    layout_noData.setVisibility(View.VISIBLE);
                } else {
                    layout_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(int code, String msg) {
                // On failure the spinner stops and the rows already loaded stay on screen.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_gysItem item = list.get(position);
                holder.setTextView(R.id.tv_name, item.supName);
                // The check mark is matched by supplier name, not by any key.
                if (item.supName.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect,View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect,View.GONE);
                }

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Stored before the dialog opens because the dialog's button handler returns this
                // field.
                currentItem=list.get(position);
                if(isShowDialog){
                    changeGYS2resetCaigouPriceDialog.show();
                }else{
                    // Without the dialog, the result holds only the supplier and no refresh flag.
                    api.startActivityWithResultSerializable(activity,currentItem);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }


    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        // super.onClick is not called here. Only the two top-bar icons wired by hand in
        // initializeView are handled.
        int vid = v.getId();
        if (vid == R.id.iv_return) {
            finish();
            return;
        }
        if (vid == R.id.iv_query) {
            restartToGetFristPage();
            return;
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // An empty array because the top-bar icons get their listeners directly in initializeView.
        return new int[0];
    }
}
