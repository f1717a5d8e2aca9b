/*
 * Lets the user search goods by typing or scanning and returns the tapped item to the calling
 * screen as a JSON string. The intent extra "0" (tag) shapes each request through
 * apii.getSearchFilterType and apii.getSupplierId, and turns on the unpacking flag for
 * "TAG_Good_Unpack_Assemble". The search word sword is shared by the keyboard action, the scan
 * result and updateOfPage, which builds a Request_SearchGood2 for searchGood_newApi and merges the
 * returned page into the list the adapter draws.
 */
package com.talvonia.tryshopping.x_ui.kucun.unpack_assemble;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanX2Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsSelectListActivity extends XBasePageListActivity {
    /**
     * Read once at start-up; it is reused for every request and passed on to the scan screen.
     */
    private String tag;
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    private EditText et_search;
    @Override
    public void initializeView() {
        tag = getIntent().getStringExtra("0");
        setXTitleBar_Hide();
        initTopBar();
        initNoDataView();
    }
    private void initTopBar() {
        View view = api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_scan).setOnClickListener(this);
        et_search = (EditText) view.findViewById(R.id.et_search);
        // This handler reacts to any editor action. It hides the keyboard, takes the trimmed text
        // as the search word and reloads; returning true consumes the event.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                api.hideSoftKeyboard(activity);
                sword = v.getText().toString().trim();
                restartToGetFristPage();
                return true;
            }
        });
        layout_topbar.addView(view);
    }
    private void initNoDataView() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = ((TextView) view.findViewById(R.id.tv_nodata_message));
        tv_nodata_message.setText("没有搜索到相关内容哦~");
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty-state view is only added here and stays as layout_noData leaves it until a
        // response sets its visibility.
        layout_noData.addView(view);
    }
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * Null until the user searches or scans; updateOfPage sends whatever value it holds at that
     * moment.
     */
    private String sword;
    @Override
    public void updateOfPage(int pageIndex) {
        Request_SearchGood2 req = new Request_SearchGood2();
        req.pageIndex = pageIndex;
        req.sword = sword;
        req.filterType = apii.getSearchFilterType(tag);
        req.queryType = "1";
        req.supplierId = apii.getSupplierId(tag);
        // Set to 1 only when opened with the unpack/assemble tag, and null for every other tag.
        req.isUnpacking = "TAG_Good_Unpack_Assemble".equals(tag)? 1 :null;

        apii.searchGood_newApi(activity, req,new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi data, Map<String, String> headers) {
                hideLoad();

                if(data!=null&&data.data!=null&&data.data.itemSpecList!=null){
                    PageIndex = data.data.itemSpecList.pageIndex;
                    PageCount = data.data.itemSpecList.pageCount;
                    // Here only page index 1 resets the list, and any other index is appended to
                    // the rows already shown.
                    if(PageIndex==1){
                        list.clear();
                    }
                    List<Bean_DataLine_SearchGood2> content = data.data.itemSpecList.content;
                    if(content!=null){
                        list.addAll(content);
                    }
                    layout_noData.setVisibility(list.size()==0? View.VISIBLE: View.GONE);
                    adapter.notifyDataSetChanged();
                }else{
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // The failure path stops the refresh spinner and shows the server message, while
                // success calls hideLoad instead.
                srfl.setRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list,R.layout.d_listview_item_hy_gooditem_list_right,new int[]{},new X1BaseListener(){
            @Override
            public void onItemClick(final X1BaseViewHolder holder, View view, final int i) {
                Bean_DataLine_SearchGood2 good = list.get(i);
                // The whole item is serialized to JSON and returned as the activity result, so the
                // caller has to parse it back into Bean_DataLine_SearchGood2.
                api.startActivityWithResultSerializable(activity,XJsonUtils.obj2String(good));
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int i) {
            }
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                Bean_DataLine_SearchGood2 good = list.get(position);
                XGlideUtils.loadImage(activity,good.imageUrl,holder.getImageView(R.id.iv_gooditem),R.mipmap.default_square,R.mipmap.default_square);
                // The barcode is appended in brackets only when it is non-empty. For example, name
                // "Cola" with barcode "123" shows "Cola [123]", and with no barcode it shows just
                // "Cola".
                holder.setTextView(R.id.tv_gooditem_name,good.itemName +(TextUtils.isEmpty(good.skuBarcode)? "" :String.format(" [%s]",good.skuBarcode)));
                holder.setVisibility(R.id.tv_shuoming, View.VISIBLE);
                holder.setTextView(R.id.tv_shuoming,good.specName);
                holder.setTextView(R.id.tv_goodprice_minmax,"¥"+good.dealPrice);
                holder.setTextView(R.id.tv_unit,"/"+good.unit);

                // The cart-count controls are hidden and a stock line is shown instead, since this
                // list is only for picking an item.
                holder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                holder.getItemView(R.id.layout_ivyqty).setVisibility(View.VISIBLE);
                // Stock shows onHandQty unless it is exactly 0, and then falls back to invQty. For
                // example, onHandQty 0 with invQty 5 displays 5.
                holder.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(good.onHandQty==0 ? good.invQty : good.onHandQty));

            }
        });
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
    public void onClick(View v) {
        // The base class sees each click first; only the back and scan ids are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_scan:
                // Request code 222 is matched again in onActivityResult.
                api.startActivityForResultSerializable(activity, ScanX2Activity.class, 222, tag);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK){
            // The scanned text is copied into the search box so that the box and sword agree, and
            // then the first page is fetched again.
            if(data!=null&&requestCode==222){
                sword = data.getStringExtra("0");
                et_search.setText(sword);
                restartToGetFristPage();
            }
        }
    }

}
