/*
 * Pages through the batches held for one company's stock of a product spec. initializeView reads
 * the company stock row from intent extra "0" and shows its company name and quantity in a top
 * bar. updateOfPage then requests a page of batches using that row's warehouse and spec id. Each
 * reply sets the base class's page counters and either restarts or extends the list, and the
 * adapter shows each batch's code, inbound quantity, production date and shelf life.
 */
package com.talvonia.tryshopping.x_ui.kucun.cunhuo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_Content_pici;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_Data_pici;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuolist_CompanyStocks;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuoItemPici;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CunHuoItemPiciActivity extends XBasePageListActivity {



    TextView tv_topbar_mendian,tv_topbar_kucun;

    /**
     * Set in initializeView; every updateOfPage call reads its whsId and specId.
     */
    Bean_cunhuolist_CompanyStocks item;

    /**
     * Backs the adapter; it is changed in place so the adapter returned by getRecyclerViewAdapter
     * sees each page.
     */
    List<Bean_Content_pici> list=new ArrayList<>();

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }



    @Override
    public void initializeView() {
        setXTitleBar_CenterText("批次");
        // Pull-to-refresh is turned off; both request callbacks still reset the refreshing state.
        setSwipeRefreshLayoutEnable(false);

        item = (Bean_cunhuolist_CompanyStocks) getIntent().getSerializableExtra("0");

        View view = api.getView(activity, R.layout.c_topbar_cunhuo_pici);
        tv_topbar_mendian= (TextView) view.findViewById(R.id.tv_topbar_mendian);
        tv_topbar_kucun= (TextView) view.findViewById(R.id.tv_topbar_kucun);
        // The header view goes into the base layout's top bar container.
        layout_topbar.addView(view);

        tv_topbar_mendian.setText(item.companyName);
        tv_topbar_kucun.setText(XNumberUtils.formatDoubleX(item.specInv));


    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.getStoreCunhuoPici(activity, pageIndex, item.whsId, item.specId, new XResponseListener2<Response_cunhuoItemPici>() {
            @Override
            public void succeed(Response_cunhuoItemPici response, Map<String, String> rawResponseMap) {
                setSwipeRefreshLayoutIsRefreshing(false);

                final Bean_Data_pici data = response.data;


                // A null data block leaves the list and the page counters unchanged.
                if (data==null) return;
                // The page index and page count come from the server reply, not from the pageIndex
                // that was requested.
                PageIndex = data.pageIndex;
                PageCount = data.pageCount;

                // Page 0 or 1 is treated as the first page and restarts the list; a reply with
                // pageIndex 2 adds its batches after those already shown.
                if (PageIndex == 0 || PageIndex == 1) list.clear();


                final List<Bean_Content_pici> content = data.content;

                if (content!=null){
                    list.addAll(content);
                }



                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                Bean_Content_pici item=list.get(position);


                holder.setTextView(R.id.tv_titleName,item.batchCode);

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "入库数量");
                holder.setTextView(R.id.tv_line_key2, "生产日期");
                holder.setTextView(R.id.tv_line_key3, "保质期");

                holder.setTextView(R.id.tv_line_value1, XNumberUtils.formatDoubleX(item.quantity));
                holder.setTextView(R.id.tv_line_value2, item.productionDate);
                // validDays is formatted as a number in the same way as the quantity.
                holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(item.validDays));



            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

}
