/*
 * Searches goods by keyword for the current company and shows them in a paged list. A tapped item
 * is handed back through api.startActivityWithResultSerializable. The search bar replaces the
 * title bar, and its text change listener keeps keyWord current. Pressing the keyboard action
 * restarts from page one with that keyword, and updateOfPage reads it on every request. The shared
 * list is cleared on page 0 or 1 and appended to for later pages.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_getMemberRelatedGoodsList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员服务--搜索商品
 */
public class MemberRelatedGoodsActivity extends XBasePageListActivity<Bean_DataLine_SearchGood2> {
    private String keyWord;
    private String tag;
    /**
     * The adapter reads this same instance, so it is only cleared and appended to, never replaced.
     */
    private List<Bean_DataLine_SearchGood2> list=new ArrayList<Bean_DataLine_SearchGood2>();

    @Override
    public void initializeView() {
        setXTitleBar_Hide();
        tag = getIntent().getStringExtra("0");
        // The initial keyword comes from intent extra "1"; it may be null until the user types.
        keyWord = getIntent().getStringExtra("1");
        initTopBar();
        initNoData();
    }

    private void initTopBar() {
        View v = api.getView(activity, R.layout.c_searchbar_daogou);
        EditText et_search=v.findViewById(R.id.et_search);
        // The back icon goes through this activity's onClick, which finishes it.
        v.findViewById(R.id.iv_back).setOnClickListener(this);
        et_search.setHint("请输入条形码/商品名");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                api.hideSoftKeyboard(activity);
                MemberRelatedGoodsActivity.this.restartToGetFristPage();
                return true;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the trimmed text; no search runs until the editor action or a paging
                // call.
                keyWord = s.toString().trim();
            }
        });
        layout_topbar.addView(v);
    }



    private void initNoData() {
        View view_noData = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message= view_noData.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有搜索到相关内容哦~");
        view_noData.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view_noData);//添加到nodata布局中去
        // Visible from the start until a response brings at least one row.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // Sends the current keyWord with the logged-in company id from LoginManager, so typing
        // then paging searches the new text.
        apii.getMemberRelatedGoodsList(activity,PageIndex, LoginManager.getCompanyId(), keyWord, new XResponseListener2<Response_getMemberRelatedGoodsList>() {
            @Override
            public void succeed(Response_getMemberRelatedGoodsList response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // A null response or data only stops the refresh indicator; the list, page
                // counters and empty view stay as they were.
                if(response!=null && response.data!=null){
                    MemberRelatedGoodsActivity.this.PageIndex=response.data.pageIndex;
                    MemberRelatedGoodsActivity.this.PageCount=response.data.pageCount;

                    // Both 0 and 1 count as the first page here, so either base clears old results
                    // before appending.
                    if(MemberRelatedGoodsActivity.this.PageIndex==0 || MemberRelatedGoodsActivity.this.PageIndex==1){
                        list.clear();
                    }
                    List<Bean_DataLine_SearchGood2> content=response.data.content;
                    if(content!=null){
                        list.addAll(content);
                    }
                    layout_noData.setVisibility(list.size()>0?View.GONE:View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void failed(String errcode, String errmsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                MemberRelatedGoodsActivity.this.toast(errmsg);
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // No child view ids are given, so taps arrive as whole-row clicks.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.stock_search_result_item,
                new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);
                XGlideUtils.loadImage(activity, item.imageUrl,holder.getImageView(R.id.iv_headImg),R.mipmap.default_square,R.mipmap.default_square);
                holder.setTextView(R.id.tv_name,item.itemName);
                // The barcode is shown in brackets, for example "[123]", or blank when missing.
                holder.setTextView(R.id.tv_skuBarcode,TextUtils.isEmpty(item.skuBarcode)?"":String.format("[%s]", item.skuBarcode));//条码
                holder.setVisibility(R.id.tv_guige, View.GONE);

                holder.setVisibility(R.id.ll_kucun, View.GONE);

                holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(item.dealPrice));
                // The unit gets a " /" prefix, so "box" shows as " /box"; an empty unit shows
                // nothing.
                holder.setTextView(R.id.tv_unit,TextUtils.isEmpty(item.unit)?"":" /"+item.unit);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // The tapped bean itself is passed to the helper, not a copy made here.
                api.startActivityWithResultSerializable(activity,list.get(position));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra views are registered; the back icon's listener is set in initTopBar.
        return new int[]{
        };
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
