/*
 * Shows a paged, sortable and filterable list of expense records. initializeView adds a 44dp
 * header holding a filter button and two sort buttons. updateOfPage sends the page index together
 * with the shared orderField, orderSort and filterList to the list API. Page 1 replaces the rows
 * and later pages append to them. The sort buttons change orderField and orderSort, and the filter
 * screen's result replaces filterList. Each of these changes restarts loading from the first page.
 * Tapping a row opens the detail screen with that row's object.
 */
package com.talvonia.tryshopping.x_ui.xietong.feiyongguanli;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_DataLine_feiyongguanliList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Response_feiyongguanliList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeiYongGuanLiListActivity extends XBasePageListActivity{

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("费用管理");

        // The add icon appears only for users who hold this permission. Its tap is handled by the
        // x_titlebar_right_iv case in onClick.
        if(Utils.funs("hr:cost:manage:add")){
            setXTitleBar_RightImage(R.mipmap.tianjia);
        }

        View vbar= api.getView(activity, R.layout.layout_fragment_head);
        vbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(44)));
        // The header buttons get this activity as their listener directly, so onClick receives
        // them even though getOnClickListenerViewIds lists no ids.
        vbar.findViewById(R.id.common_filter).setOnClickListener(this);
        vbar.findViewById(R.id.tv_desc_news).setOnClickListener(this);
        vbar.findViewById(R.id.tv_desc_price).setOnClickListener(this);
        filter_img= (ImageView) vbar.findViewById(R.id.filter_img);
        filter_text= (TextView) vbar.findViewById(R.id.filter_text);
        layout_topbar.addView(vbar);
    }

    ImageView filter_img;
    TextView filter_text;
    /**
     * Filter criteria sent with every page request. It is replaced, not merged, whenever the
     * filter screen returns RESULT_OK.
     */
    private List<FilterBean> filterList=new ArrayList<>();

    @Override
    public void updateOfPage(int currentPageIndex) {
        //order
        apii.feiyongGuanliList(activity,currentPageIndex,orderField,orderSort,filterList,new XResponseListener<Response_feiyongguanliList>() {
            @Override
            public void succeed(Response_feiyongguanliList resp) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // The page index and page count are taken from the response, so the list state
                // follows what the server reports.
                PageIndex=resp.PageIndex;
                PageCount=resp.PageCount;
                List<Bean_DataLine_feiyongguanliList> listApi= resp.DataLine;
                // A response for page 1, such as a refresh or a restart after a sort change,
                // clears the old rows first. A response for page 2 is appended after the page-1
                // rows.
                if(PageIndex==1){
                    list.clear();
                }
                // A null DataLine adds nothing, but the adapter is still notified.
                if (listApi != null) {
                    list.addAll(listApi);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int status, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    List<Bean_DataLine_feiyongguanliList> list=new ArrayList<>();

    @Override
    public String getRecyclerViewDividerColor() {
        return "#e4e4e4";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        X1Adapter_RecyclerView_addHeaderFooter adapter =new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_DataLine_feiyongguanliList item=list.get(position);
                // The whole row object is passed, and the detail screen reads it back from extra
                // "0".
                startActivityWithAnim(FeiYongGuanDetailActivity.class,false,item);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_feiyongguanliList item=list.get(position);
                holder.setTextView(R.id.tv_titleName,item.orderNo);
                holder.setVisibility(R.id.tv_orderStatus,View.VISIBLE);
                holder.setTextView( R.id.tv_orderStatus, item.statusName);
                String backgroudColor= apii.getStatusColor(item.statusName);
                // The status text colour comes from getStatusColor, and that value must be
                // parseable by Color.parseColor or binding the row throws.
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(backgroudColor));

                //all lines visible
                holder.setVisibility(R.id.layout_line1,View.VISIBLE);
                holder.setVisibility(R.id.layout_line2,View.VISIBLE);
                holder.setVisibility(R.id.layout_line3,View.VISIBLE);
                holder.setVisibility(R.id.layout_line4,View.VISIBLE);
                holder.setVisibility(R.id.layout_line5,View.VISIBLE);
                holder.setVisibility(R.id.layout_line6,View.VISIBLE);
                //keys
                holder.setTextView(R.id.tv_line_key1,"类型");
                holder.setTextView(R.id.tv_line_key2,"费用名称");
                holder.setTextView(R.id.tv_line_key3,"金额");
                holder.setTextView(R.id.tv_line_key4,"过账日期");
                holder.setTextView(R.id.tv_line_key5,"创建人");
                holder.setTextView(R.id.tv_line_key6,"创建时间");
                //values
                holder.setTextView(R.id.tv_line_value1,item.docTypeName);
                holder.setTextView(R.id.tv_line_value2,item.costName);
                // Concatenating with an empty string turns the amount into text, with no currency
                // sign added here.
                holder.setTextView(R.id.tv_line_value3,item.money+"");
                holder.setTextView(R.id.tv_line_value4,item.postingDate);
                holder.setTextView(R.id.tv_line_value5,item.createName);
                holder.setTextView(R.id.tv_line_value6,item.createDate);
            }
        });
        return adapter;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.x_titlebar_right_iv:
                startActivityWithAnim(NewFeiYongGuanLiActivity.class,false);
                break;
            case R.id.common_filter:
                // Request code 10000 is matched in onActivityResult. The current filterList is
                // passed along to the filter screen.
                startActivityForResult(FilterActivity.createIntent(activity,"expensemge",filterList),10000);
                break;
            case R.id.tv_desc_news:
                // "Newest" always resets to date descending, darkens its own label, greys the
                // price label and resets the price icon. Only the filter highlight is cleared
                // here; filterList is kept and still sent with the request.
                orderField="date";
                orderSort="desc";
                getTextView(R.id.tv_desc_news).setTextColor(Color.parseColor("#333333"));
                getTextView(R.id.tv_order_by_txt).setTextColor(Color.parseColor("#666666"));
                getImageView(R.id.iv_order_by_img).setImageResource(R.mipmap.desc_default);
                filter_img.setSelected(false);
                filter_text.setSelected(false);
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                // Repeated taps toggle the direction only while amount is already the sort field.
                // For example, from date the first tap gives amount desc, the second gives amount
                // asc and the third gives amount desc again.
                if(orderField.equals("amount")){
                    if(orderSort.equals("desc")){
                        orderSort="asc";
                        getImageView(R.id.iv_order_by_img).setImageResource(R.mipmap.desc_asc);
                    }else{
                        orderSort="desc";
                        getImageView(R.id.iv_order_by_img).setImageResource(R.mipmap.desc_desc);
                    }
                }else{
                    orderField="amount";
                    orderSort="desc";
                    getImageView(R.id.iv_order_by_img).setImageResource(R.mipmap.desc_desc);
                }
                getTextView(R.id.tv_order_by_txt).setTextColor(Color.parseColor("#333333"));
                getTextView(R.id.tv_desc_news).setTextColor(Color.parseColor("#666666"));
                filter_img.setSelected(false);
                filter_text.setSelected(false);
                restartToGetFristPage();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with code 10000 changes the filter. A cancelled filter screen leaves
        // filterList and the header as they were.
        if (resultCode==RESULT_OK){
            if (requestCode == 10000) {
                String items = data.getStringExtra("item");
                // The filter screen returns its selection as a JSON string under "item", which
                // Gson turns back into a List of FilterBean.
                filterList = new Gson().fromJson(items,new TypeToken<List<FilterBean>>(){}.getType());
                // A non-empty filter highlights the filter button and greys both sort labels.
                // orderField and orderSort keep their values and are still sent.
                if(CollectionUtil.isNotEmpty(filterList)){
                    filter_img.setSelected(true);
                    filter_text.setSelected(true);
                    getTextView(R.id.tv_desc_news).setTextColor(Color.parseColor("#666666"));
                    getTextView(R.id.tv_order_by_txt).setTextColor(Color.parseColor("#666666"));
                    getImageView(R.id.iv_order_by_img).setImageResource(R.mipmap.desc_default);
                }else {
                    filter_img.setSelected(false);
                    filter_text.setSelected(false);
                }
                restartToGetFristPage();
            }
        }
    }

    /**
     * Initial sort is date descending. Only the sort cases in onClick change these values.
     */
    String orderField="date";
    String orderSort="desc";


}
