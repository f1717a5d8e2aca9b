/*
 * Lets the user pick either a cost category or a cost name from a server list. setView reads three
 * extras: the tag, the current selection and a cost type code. getTypeCode turns the tag into the
 * request code and the title. update loads the options for that code and cost type. The row whose
 * value equals the current selection shows a check mark, and tapping a row hands that entry to
 * startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.xietong.feiyongguanli;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_DataLine;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Response_feiyongguanliTypeOrName;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeiyongguanliTypeListActivity extends XBaseRecyclerViewActivity{

    @Override
    public void setView() {

        tag=getIntent().getStringExtra("0");
        oldSelect=getIntent().getStringExtra("1");
        costTypeCode=getIntent().getStringExtra("2");
        // A missing current selection becomes an empty string, so no row is marked unless its
        // cvalue is empty.
        if(oldSelect==null){
            oldSelect="";
        }
        // Pull-to-refresh is turned off, so the list changes only through update.
        setSwipeRefreshLayoutEnable(false);
        getTypeCode(tag);
    }

    String code;
    String tag;
    String costTypeCode;
    String cTypeCode;
    String oldSelect;

    private void getTypeCode(String flag) {
        // The tag must not be null, because a switch on a null String throws. An unknown tag
        // leaves code null and sets no title.
        switch (flag){
            case "TAG_FeiyongType":
                //类别
                code="Costcategory";
                setXTitleBar_CenterText("选择类别");
                break;
            case "TAG_FeiyongName":
                //名称
                code="Costname";
                setXTitleBar_CenterText("选择名称");
                break;
        }
    }


    @Override
    public void update() {
        showLoad();
        // costTypeCode comes from extra "2" and is sent for both kinds of tag.
        apii.feiyongGuanliTypeOrName(activity, code,costTypeCode, new XResponseListener<Response_feiyongguanliTypeOrName>() {
            @Override
            public void succeed(Response_feiyongguanliTypeOrName resp) {
                hideLoad();
                // Each successful load replaces the whole option list rather than appending to it.
                list.clear();
                List<Bean_DataLine> listApi= resp.DataLine;
                if (listApi != null) {
                    list.addAll(listApi);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int status, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    List<Bean_DataLine> list=new ArrayList<>();

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        X1Adapter_RecyclerView_addHeaderFooter adapter =new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_DataLine item=list.get(position);
                api.startActivityWithResultSerializable(activity,item);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine item=list.get(position);
                holder.setTextView(R.id.tv_name,item.cvalue);
                L.sdk("oldSelect="+oldSelect+","+item.cvalue);
                // cvalue is the receiver of equals, so every entry must have a non-null cvalue or
                // binding throws.
                if ((item.cvalue).equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect,View.VISIBLE);
                }else{
                    holder.setVisibility(R.id.iv_currentSelect,View.GONE);
                }
            }
        });
        return adapter;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{

        };
    }
}
