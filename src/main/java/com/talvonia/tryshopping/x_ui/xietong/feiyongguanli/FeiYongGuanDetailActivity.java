/*
 * Shows the details of one expense record that the list screen passes in as a serializable extra.
 * setView reads that record, builds a reusable full-screen image popup and calls update, which
 * fetches the detail by the record's id and fills the screen. Most fields come from the response,
 * but the remark, amount and posting date are read from the passed-in record. The newest
 * acceptance record fills a card, and an arrow appears when there are more. Tapping an attachment
 * loads its image into the popup, and tapping the popup image closes it.
 */
package com.talvonia.tryshopping.x_ui.xietong.feiyongguanli;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DinghuoAcceptListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfoList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_Annexs_feiyongDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_DataLine_feiyongguanliList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_Data_feiyongDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Response_feiyongguanliDetail;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;

public class FeiYongGuanDetailActivity extends XBaseActivity{

    /**
     * Row passed in under extra key "0". It must not be null, because update dereferences item.id
     * at once.
     */
    Bean_DataLine_feiyongguanliList item;

    @Override
    public int getContentView() {
        return R.layout.a_activity_feiyongguanli_detail;
    }

    @Override
    public void setView() {

        item=(Bean_DataLine_feiyongguanliList)getIntent().getSerializableExtra("0");

        //title
        setXTitleBar_CenterText("费用单详情");

        //view
        View view=api.getView(activity,R.layout.c_pop_imageview);
        // The popup and its ImageView are built once here and reused for every attachment tap. The
        // image gets this activity as its click listener directly, which is how onClick receives
        // iv_big_photo.
        bigImageView= (ImageView) view.findViewById(R.id.iv_big_photo);
        bigImageView.setOnClickListener(this);
        photoPop= api.createPopupWindowFullScreen(view);
        // Runs last, so bigImageView and photoPop already exist before any attachment row can be
        // tapped.
        update();
    }

    ImageView bigImageView;
    PopupWindow photoPop;

    /**
     * Kept in a field so that onClick can later decide whether to open the full acceptance list.
     */
    List<Bean_dinghuo_acceptInfoList> acceptRecords;
    private void update() {
        showLoad();
        apii.feiyongGuanliDetail(activity, item.id, new XResponseListener<Response_feiyongguanliDetail>() {
            @Override
            public void succeed(Response_feiyongguanliDetail resp) {
                hideLoad();
                Bean_Data_feiyongDetail data=resp.data;
                setTextView(R.id.tv_orderName, data.orderNo);
                setTextView(R.id.tv_orderStatus,data.statusName);
                setVisibility(R.id.tv_orderStatus,View.VISIBLE);
                // getStatusColor must return a string that Color.parseColor accepts, otherwise
                // parseColor throws IllegalArgumentException inside this callback.
                getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(apii.getStatusColor(data.statusName)));
                setTextView(R.id.tv_creater,data.createName);
                setTextView(R.id.tv_createTime,data.createDate);
                setTextView(R.id.tv_type,data.docTypeName);
                // An empty or null remark on the passed-in row is shown as the placeholder "(无)"
                // rather than a blank.
                setTextView(R.id.tv_remark,TextUtils.isEmpty(item.remark)?"(无)":item.remark);
                setTextView(R.id.tv_leibie,data.costTypeName);
                setTextView(R.id.tv_feiyongName,data.costName);
                setTextView(R.id.tv_jine,"¥"+item.money);
                setTextView(R.id.tv_ruzhang,item.postingDate);

                //受理记录卡片
                acceptRecords= resp.acceptRecords;
                // With no records the whole card is hidden. Otherwise only element 0 is shown in
                // it.
                if(acceptRecords==null || acceptRecords.size()==0){
                    setVisibility(R.id.layout_slInfo,View.GONE);
                }else{
                    setVisibility(R.id.layout_slInfo,View.VISIBLE);
                    Bean_dinghuo_acceptInfoList itemAccept=acceptRecords.get(0);
                    setTextView(R.id.tv_slcaozuoren,itemAccept.createName);
                    setTextView(R.id.tv_slcaozuoTime,itemAccept.createDate);
                    setTextView(R.id.tv_slResult,itemAccept.statusName);
                    setTextView(R.id.tv_slRemark,itemAccept.remark);
                    // The arrow only signals that more records exist. For example, three records
                    // show the first record and the arrow, while one record shows no arrow.
                    if(acceptRecords.size()>1){
                        setVisibility(R.id.iv_sl,View.VISIBLE);
                    }else{
                        setVisibility(R.id.iv_sl,View.GONE);
                    }
                }

                //附件
                final List<Bean_Annexs_feiyongDetail> annexs=resp.annexs;
                if(annexs==null || annexs.size()==0){

                }else{
                    XFixHeightListView listViewFujian=getItemView(R.id.listview_fujian);
                    listViewFujian.setDividerHeight(0);
                    // The listener reads from the final local annexs, so clicks always index the
                    // same list the adapter was built with.
                    X1Adapter_ListView adapter=new X1Adapter_ListView(R.layout.d_listview_item_feiyongguanli_detail,annexs,null, new X1BaseListener() {
                        @Override
                        public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                            // This local item shadows the activity's item field inside the
                            // callback.
                            Bean_Annexs_feiyongDetail item=annexs.get(position);
                            viewHolder.setTextView(R.id.tv_name,item.OrgFileName);
                        }

                        @Override
                        public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                            Bean_Annexs_feiyongDetail item=annexs.get(position);
                            // Any exception from loading the image or showing the popup is logged
                            // through L.sdk instead of reaching the click handler.
                            try {
                                XGlideUtils.loadImage(activity, item.fileUrlFull, bigImageView, R.mipmap.default_square, R.mipmap.default_square);
                                api.showAtLocationPopWindow(activity,photoPop);
                            } catch (Exception e) {
                                L.sdk(e);
                            }
                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                        }
                    });
                    listViewFujian.setAdapter(adapter);
                }

            }

            @Override
            public void failed(int status, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.layout_slInfo:
                // Navigation happens only with two or more records, which matches when the arrow
                // is visible. The list is handed over as a JSON string.
                if( acceptRecords!=null && acceptRecords.size()>1){
                    startActivityWithAnim(DinghuoAcceptListActivity.class,false,XJsonUtils.obj2String(acceptRecords));
                }
                break;
            case R.id.iv_big_photo:
                photoPop.dismiss();
                break;
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only the acceptance card is registered here, because the popup image got its listener in
        // setView.
        return new int[]{
                R.id.layout_slInfo,
        };
    }
}
