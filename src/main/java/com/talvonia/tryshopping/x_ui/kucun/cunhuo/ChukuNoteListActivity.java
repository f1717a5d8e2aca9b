/*
 * Shows the outbound records for the key passed in the launching intent under extra "0". The key
 * is displayed in a header bar above the list and is also sent to chukuNoteList. Each successful
 * response replaces the contents of the shared list, switches the empty-state layout and refreshes
 * the adapter, whose bind and click callbacks read that same list by position. Tapping the copy
 * view on a row copies that row's document number to the system clipboard.
 */
package com.talvonia.tryshopping.x_ui.kucun.cunhuo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Bean_chuku_note;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Response_chuku_note;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChukuNoteListActivity extends XBaseRecyclerViewActivity {

    /**
     * Backing list for the rows. It is passed to the adapter constructor and indexed by position
     * in the adapter callbacks, so update clears and refills it in place instead of assigning a
     * new list.
     */
    List<Bean_chuku_note> list = new ArrayList<>();
    TextView tv_current_uniquecode;

    /**
     * Read from extra "0" and left null if that extra is absent. It is shown in the header and
     * sent unchanged as the request argument.
     */
    String key;

    @Override
    public void setView() {
        key = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("出库记录");

        View view = api.getView(activity, R.layout.c_topbar_chuku_note);
        // The header height is a fixed 44dp, converted to pixels through api.dp2px.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(44.0F)));
        tv_current_uniquecode = view.findViewById(R.id.tv_current_uniquecode);
        tv_current_uniquecode.setText(key);

        layout_topbar.addView(view);

        View viewNoData = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = viewNoData.findViewById(R.id.tv_nodata_message);

        viewNoData.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(viewNoData);
        // The empty state starts visible. Only a successful response with at least one record
        // hides it, so a failed first request leaves it showing.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void update() {
        apii.chukuNoteList(activity, key, new XResponseListener2<Response_chuku_note>() {
            @Override
            public void succeed(Response_chuku_note m, Map<String, String> responseHeaderInfo) {
                // The refresh indicator is stopped first on both the success and failure paths.
                setSwipeRefreshLayoutIsRefreshing(false);

                // Clearing before the null check means a null DataLine empties the list. Old rows
                // are dropped instead of kept.
                list.clear();
                List<Bean_chuku_note> response_list = m.DataLine;
                if (response_list != null) {
                    list.addAll(response_list);
                }

                // For example, a null or empty DataLine gives size 0 and shows the empty state,
                // while three records hide it.
                if (list.size() == 0) {
                    layout_noData.setVisibility(View.VISIBLE);
                } else {
                    layout_noData.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // tv_copy_title is the only id in the array, and onItemClick acts only when the clicked
        // view has that id. Long clicks do nothing.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, new int[]{R.id.tv_copy_title}, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                Bean_chuku_note item = list.get(position);
                if (view.getId() == R.id.tv_copy_title) {
                    api.copyTextToSystemClipboard(item.docNo);
                    toast("复制成功");
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_chuku_note item = list.get(position);
                viewHolder.setTextView(R.id.tv_titleName, item.docNo);
                viewHolder.setVisibility(R.id.tv_copy_title, View.VISIBLE);
                viewHolder.setVisibility(R.id.tv_payStatus, View.GONE);
                viewHolder.setVisibility(R.id.tv_orderStatus, View.GONE);

                viewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line4, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line5, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line6, View.VISIBLE);

                viewHolder.setTextView(R.id.tv_line_key1, "生产日期");
                viewHolder.setTextView(R.id.tv_line_key2, "出库至");
                viewHolder.setTextView(R.id.tv_line_key3, "单据类型");
                viewHolder.setTextView(R.id.tv_line_key4, "单据时间");
                viewHolder.setTextView(R.id.tv_line_key5, "关联商品");
                viewHolder.setTextView(R.id.tv_line_key6, "批次号");

                viewHolder.setTextView(R.id.tv_line_value1, item.productionDate);
                viewHolder.setTextView(R.id.tv_line_value2, item.inCompanyName);
                viewHolder.setTextView(R.id.tv_line_value3, item.docTypeName);
                viewHolder.setTextView(R.id.tv_line_value4, item.createDate);
                viewHolder.setTextView(R.id.tv_line_value5, item.itemName + "[" + item.skuBarcode + "]");
                viewHolder.setTextView(R.id.tv_line_value6, item.batchCode);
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
        // No activity-level views are registered for clicks. The only click handling is the
        // adapter listener above.
        return new int[0];
    }

}
