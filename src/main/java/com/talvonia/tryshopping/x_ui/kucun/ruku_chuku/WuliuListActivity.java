/*
 * Shows the logistics details of a stock-out order: the tracking number, provider and delivery
 * time passed in as Intent extras "1" to "3", plus a tracking list fetched using the order id from
 * extra "0". setView reads the extras; initList then builds the RecyclerView adapter over list,
 * and update requests the entries into list_all. Only the first three entries are copied into list
 * at first, and the layout_bottom_more row toggles between those three and all of them.
 */
package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order_chuku.Bean_Data_chuku_wuliu;
import com.talvonia.tryshopping.xsdkoperation.bean.order_chuku.Response_chuku_wuliuList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WuliuListActivity extends  XBaseActivity {

    String orderId;
    String logisticsNumber;
    String logisticsProviders;
    String peisongTime;

    @Override
    public void setView() {
        orderId=getIntent().getStringExtra("0");
        logisticsNumber=getIntent().getStringExtra("1");
        logisticsProviders=getIntent().getStringExtra("2");
        peisongTime=getIntent().getStringExtra("3");

        setXTitleBar_CenterText("物流详情");
        setTextView(R.id.tv_orderNo,logisticsNumber);
        setTextView(R.id.tv_wlShang,logisticsProviders);
        setTextView(R.id.tv_peisongTime,peisongTime);

        {
            initList();
            update();
        }
    }

    /***************物流列表**********************************************************/
    XRecyclerViewHelper helper;
    /**
     * list is the adapter's backing list and is only cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged picks up the new rows. list_all keeps every entry from
     * the last response.
     */
    List<Bean_Data_chuku_wuliu> list = new ArrayList<>();
    List<Bean_Data_chuku_wuliu> list_all = new ArrayList<>();
    private void initList(){
        helper = new XRecyclerViewHelper(activity, R.id.listView, new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_wuliu, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Data_chuku_wuliu bean = list.get(position);
                // Row 0 shows the layout_iv0 marker and every other row shows layout_iv1, so the
                // top entry is drawn differently from the rest.
                if(position==0){
                    holder.setVisibility(R.id.layout_iv0,View.VISIBLE);
                    holder.setVisibility(R.id.layout_iv1,View.GONE);
                }else {
                    holder.setVisibility(R.id.layout_iv0,View.GONE);
                    holder.setVisibility(R.id.layout_iv1,View.VISIBLE);
                }
                holder.setTextView(R.id.tv_itemname1,bean.context);
                holder.setTextView(R.id.tv_itemvalue2,bean.time);
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position_index) {
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position_index) {
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
        // This padding is in raw pixels, 10 at the top and 10 at the bottom.
        helper.recyclerView.setPadding(0, 10, 0, 10);
    }

    private void update() {
        //网络请求，更新数据
        showLoad();
        apii.wuliuList(activity,orderId,logisticsNumber,new XResponseListener2<Response_chuku_wuliuList>() {
            @Override
            public void succeed(Response_chuku_wuliuList response, Map<String, String> map) {
                hideLoad();
                List<Bean_Data_chuku_wuliu> dataLine = response.data;
                // Both lists are emptied before refilling so a repeated call does not duplicate
                // entries. A null data field is treated like an empty one and hides the list.
                list_all.clear();
                list.clear();

                if (dataLine != null) {
                    list_all.addAll(dataLine);
                }

                if (list_all.size() != 0) {
                    setVisibility(R.id.listView, View.VISIBLE);
                    //大于3,进行裁剪
                    if (list_all.size() > 3) {
                        setVisibility(R.id.layout_bottom_more, View.VISIBLE);
                        setTextView(R.id.tv_listview_bottom, "查看更多");
                        setImageView(R.id.iv_listview_bottom, R.mipmap.shouqihui_);
                        for (int i = 0; i < 3; i++) {
                            list.add(list_all.get(i));
                        }
                    } else {
                        list.addAll(list_all);
                        setVisibility(R.id.layout_bottom_more, View.GONE);
                    }
                } else {
                    setVisibility(R.id.listView, View.GONE);
                    setVisibility(R.id.layout_bottom_more, View.GONE);
                }
                helper.adapter.notifyDataSetChanged();
            }
            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /***************其他视图设置**********************************************************/
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout_bottom_more,};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_bottom_more) {
            // The current row count gives the state: more than three means expanded, so the list
            // collapses to the first three; otherwise it expands to all. With 5 entries, the first
            // click shows 5 rows and labels the row "隐藏更多", and the next click returns to 3. The
            // row is visible only when list_all has more than three entries, so get(0..2) stays in
            // range.
            if(list.size()>3){
                list.clear();
                for (int i=0;i<3;i++){
                    list.add(list_all.get(i));
                }
                helper.adapter.notifyDataSetChanged();
                setTextView(R.id.tv_listview_bottom,"查看更多");
                setImageView(R.id.iv_listview_bottom,R.mipmap.shouqihui_);
            }else {
                list.clear();
                list.addAll(list_all);
                helper.adapter.notifyDataSetChanged();
                setTextView(R.id.tv_listview_bottom,"隐藏更多");
                setImageView(R.id.iv_listview_bottom,R.mipmap.zhankaihui_);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_wuliu_list;
    }
}
