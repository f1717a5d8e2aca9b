/*
 * Edits the attributes, remark and service guide of one product line, either for an existing sales
 * order or for a new order's cart, chosen by the extra "0". setView reads the product from extra
 * "1" and the guide mode from extra "2", then builds the header, the shared text popup, the submit
 * bar and the tag footer. update fills the row list from the product's attrs and loads its custom
 * tags. Row clicks open the popup or a picker, and the picked values come back through
 * onActivityResult into the clicked row. Attributes are sent only on submit, but guide changes are
 * sent to the server as soon as they are picked.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_req_Attrs;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_req_orderAttrs;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_update_gwc_daogouInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_mentityCardsResult_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_shopcartItemcustomTags;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditItemAttrActivity extends XBaseRecyclerViewActivity {

    /**
     * Request code for the multi-guide picker. The other pickers use the literal codes 200, 300
     * and 301, and onActivityResult tells them apart by these values.
     */
    private final static int CODE_MULTIPLE_GUIDE=10010;

    /**
     * Holds either "TAG_Detail_Order_xiaoshou" (an order line, saved with
     * updateOrderDetailItemAttr) or "TAG_Add_New_XiaDan_XiaoShou" (a cart line, which gets a
     * remark row and a cart refresh broadcast). For any other value the list stays empty and
     * submit and back do nothing.
     */
    String tag;
    Bean_DataLine_SearchGood2 item;//重点数据对象
    /**
     * Rows shown by the recycler adapter. addAll copies references, so editing a row's value
     * changes the matching object inside item.attrs.
     */
    List<Bean_gwc_attr> list = new ArrayList<>();
    /**
     * A single popup serves both the remark row and free-text attributes; currentSelectitem
     * decides which row the OK button writes into.
     */
    PopupWindow pop_remark;//编辑备注，或者标注文本属性
    /**
     * Set on every row click. It is read by the popup OK button and by result codes 200 and 300,
     * which can only follow a row click.
     */
    Bean_gwc_attr currentSelectitem;//当前点击的项目
    EditText et_pop_remark;

    /**
     * Copied from item: itemId keys the custom tags request, and itemKey keys the guide updates.
     */
    String itemId;
    String itemKey;
    TextView tv_staff;// 导购
    TextView tv_tags;// 商品标签
    TextView tv_tag_count;//商品标签数量
    View tagsView;

    /**
     * Used only in multi-guide mode. It starts as an empty list when the product has none, so it
     * can still be serialized for the picker, and it is replaced only after the server accepts a
     * new list.
     */
    private List<Bean_Staff> staffInfo;
    /*0:服务导购，1：多导购*/
    private int isMultipleGuides;

    /**
     * Empty because the init methods register their clicks directly with setOnClickListener(this).
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        // tag must be read before anything else, because update, onBackPressed and onClick all
        // branch on it and would fail on null.
        tag=getIntent().getStringExtra("0");
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("编辑");

        initTopView();
        initPopView();
        initBottomBar();
        // initTagView casts adapter to X1Adapter_RecyclerView_addHeaderFooter; the cast holds
        // because getRecyclerViewAdapter returns that type.
        initTagView();
    }

    private void initTopView() {
        item= (Bean_DataLine_SearchGood2) getIntent().getSerializableExtra("1");
        // A missing extra "2" defaults to 0, the single service guide mode.
        isMultipleGuides = getIntent().getIntExtra("2",0);
        // Without a product no header is built and itemId and itemKey stay null.
        if(item==null)
            return;

        itemId=item.itemId;
        itemKey=item.itemKey;

        View v = api.getView(activity,R.layout.c_topbar_item);
        ImageView iv_itemPhoto= (ImageView) v.findViewById(R.id.iv_itemPhoto);
        XTagsTextView tv_name= (XTagsTextView) v.findViewById(R.id.tv_name);
        TextView tv_specName= (TextView) v.findViewById(R.id.tv_specName);
        TextView tv_price= (TextView) v.findViewById(R.id.tv_price);
        tv_staff = (TextView) v.findViewById(R.id.tv_userName);

        // 导购
        v.findViewById(R.id.ll_staff).setVisibility(View.VISIBLE);
        v.findViewById(R.id.ll_staffProportion).setOnClickListener(this);
        // Guide names are joined with "、" and the trailing separator is then deleted. For example,
        // guides A and B give "A、B、", which becomes "A、B".
        if (isMultipleGuides == 1) {
            staffInfo = item.staffInfo != null ? item.staffInfo : new ArrayList<>();
            if (item.staffInfo != null && item.staffInfo.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (Bean_Staff s : item.staffInfo) {
                    sb.append(s.staffName);
                    sb.append("、");
                }
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                tv_staff.setText(sb.toString());
            }
        } else {
            if (item.staff != null) {
                tv_staff.setText(item.staff.staffName);
            }
        }

        XGlideUtils.loadImage(activity,item.headImage,iv_itemPhoto,R.mipmap.default_square,R.mipmap.default_square);
        // Gift lines show dealUnitPrice plus a gift tag, while other lines show saleUnitPrice.
        // Both append "[barcode]" to the name only when skuBarcode is not empty.
        if ("Gift".equalsIgnoreCase(item.productType)) {
            List<String> tags = new ArrayList<>();
            tags.add("赠品");
            tv_price.setText(XNumberUtils.formatDoubleX(item.dealUnitPrice)+"/"+item.unit);
            tv_name.setTextAndTags(tags,R.layout.c_layout_tags_text_type,
                    item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : "["+ item.skuBarcode +"]"));
        } else {
            tv_price.setText(XNumberUtils.formatDoubleX(item.saleUnitPrice)+"/"+item.unit);
            tv_name.setText(item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : "["+ item.skuBarcode +"]"));
        }
        tv_specName.setText(item.specName);

        /*实体卡*/
        if(item.equityType==1){
            if(!item.mentityCardUnifiedPrice
                    &&item.barcodeList!=null
                    &&item.barcodeList.size()>0){
                v.findViewById(R.id.layout_entity).setVisibility(View.VISIBLE);
                double totalMoney=0.0;
                int ntotalCount=0;

                List<Bean_mentityCardsResult_info> newAdd=new ArrayList<>();
                for(Bean_Items_detail_uniqueCode barcode:item.barcodeList){
                    Bean_mentityCardsResult_info temp = barcode.mentityCardsResult;
                    if(temp!=null){
                        ntotalCount++;
                        totalMoney+=temp.salesAdvice;
                        boolean isHave=false;
                        for(Bean_mentityCardsResult_info addt:newAdd){
                            if(addt.salesAdvice==temp.salesAdvice&&addt.denomination==temp.denomination){
                                isHave=true;
                                addt.count++;
                                break;
                            }
                        }
                        if(!isHave){
                            // The first card of each group stands for the whole group, so its own
                            // count field is reset to 1 and then increased by later matches.
                            temp.count=1;
                            newAdd.add(temp);
                        }

                    }
                }

                ((TextView)v.findViewById(R.id.tv_entityCount)).setText(""+ntotalCount);

                ((TextView)v.findViewById(R.id.tv_entityTotalMoney)).setText("￥"+XNumberUtils.formatDoubleX(totalMoney));

                initEntityListView((XFixHeightListView)v.findViewById(R.id.listView_entity),newAdd);
            }
        }

        layout_topbar.addView(v);

    }

    /**
     * Shows one row per card group with its denomination, its suggested sale price and "x" plus
     * the group count. Clicks are ignored.
     */
    private void initEntityListView(XFixHeightListView listView, final List<Bean_mentityCardsResult_info> list) {
        listView.setDividerHeight(0);
        listView.setAdapter(new X1Adapter_ListView(R.layout.d_item_entity_info, list, new int[]{}, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder h, int position) {
                final Bean_mentityCardsResult_info mentityCardsResult=list.get(position);
                h.setTextView(R.id.tv_denomination, "￥" + XNumberUtils.formatDoubleX(mentityCardsResult.denomination));
                h.setTextView(R.id.tv_salesAdvice, "￥" + XNumberUtils.formatDoubleX((mentityCardsResult.salesAdvice)));
                h.setTextView(R.id.tv_count,"x"+ mentityCardsResult.count);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

            }
        }));
    }

    /**
     * The cancel and OK buttons of the popup are handled in onClick.
     */
    private void initPopView() {
        View v = api.getView(activity, R.layout.d_pop_shopcart_item_remark);
        et_pop_remark= (EditText) v.findViewById(R.id.et_pop_remark);
        v.findViewById(R.id.tv_pop_cancel).setOnClickListener(this);
        v.findViewById(R.id.tv_pop_ok).setOnClickListener(this);
        pop_remark = api.createPopupWindowFullScreen(v);
    }

    private void initBottomBar(){
        View v = api.getView(activity,R.layout.common_bottombar);
        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(v);
    }

    /**
     * The footer stays hidden until the tags request returns a non-null list.
     */
    private void initTagView() {
        tagsView= api.getView(activity,R.layout.c_item_tag);
        tv_tag_count= (TextView) tagsView.findViewById(R.id.tv_tag_count);
        tv_tags= (TextView) tagsView.findViewById(R.id.tv_tags);
        tagsView.setVisibility(View.GONE);
        ((X1Adapter_RecyclerView_addHeaderFooter)adapter).addFootView(tagsView);
    }

    @Override
    public void update() {
        // The list is rebuilt from item on every call, so the remark row is recreated from
        // item.remark and loses any remark typed in the popup but not yet submitted.
        list.clear();
        if(tag.equals("TAG_Detail_Order_xiaoshou")){
            if(item.attrs!=null){
                list.addAll(item.attrs);
            }
        } else if(tag.equals("TAG_Add_New_XiaDan_XiaoShou")){
            if(item.attrs!=null){
                list.addAll(item.attrs);
            }
            // The remark row is found by its alias "备注" in onItemClick and on submit, not by its
            // type.
            list.add(new Bean_gwc_attr("备注",item.remark));
        }
        adapter.notifyDataSetChanged();

        showLoad();
        // The adapter is refreshed on both success and failure, after the loading view is hidden.
        apii.getItemCustomTags(activity,itemId, new XResponseListener2<Response_shopcartItemcustomTags>() {
            @Override
            public void succeed(Response_shopcartItemcustomTags responseJavaBean, Map<String, String> params) {
                hideLoad();
                List<String> datas=responseJavaBean.data;
                if(datas!=null){
                    tagsView.setVisibility(View.VISIBLE);
                    // 商品标签
                    tv_tag_count.setText(datas.size()+"");
                    // Tags are joined with "，" and no trailing separator: [a, b, c] becomes
                    // "a，b，c". An empty list shows count 0 and an empty text but still reveals the
                    // footer.
                    StringBuffer txt = new StringBuffer();
                    for(int i=0;i<datas.size();i++){
                        if (i==datas.size()-1) {
                            txt.append(datas.get(i));
                        } else {
                            txt.append(datas.get(i)+"，");
                        }
                    }
                    tv_tags.setText(txt.toString());
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
                adapter.notifyDataSetChanged();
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
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_attr, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                // The alias check comes first, so the remark row always opens the popup whatever
                // its valueType. Type 0 also opens the popup, type 1 opens AttrValueActivity with
                // the alias, the current value and contentArr as JSON, and type 2 opens the guide
                // picker only when content is "staff". Any other type does nothing.
                currentSelectitem=list.get(position);
                if ("备注".equals(currentSelectitem.alias)) {
                    et_pop_remark.setHint("请输入商品备注");
                    et_pop_remark.setText(currentSelectitem.value);
                    api.showAtLocationPopWindow(activity,pop_remark);
                } else if(currentSelectitem.valueType==0){
                    et_pop_remark.setHint("请输入属性值");
                    et_pop_remark.setText(currentSelectitem.value);
                    api.showAtLocationPopWindow(activity,pop_remark);
                } else if(currentSelectitem.valueType==1){
                    api.startActivityForResultSerializable(activity, AttrValueActivity.class,
                            200,
                            currentSelectitem.alias,
                            currentSelectitem.value,
                            XJsonUtils.obj2String(currentSelectitem.contentArr));
                } else if (currentSelectitem.valueType == 2) {
                    if ("staff".equalsIgnoreCase(currentSelectitem.content)) {
                        api.startActivityForResultSerializable(activity, SelectGuideActivity.class,
                                300, currentSelectitem.value);
                    }
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder h, int position) {
                final Bean_gwc_attr item=list.get(position);
                // INVISIBLE keeps the space of the required marker, so names stay aligned whether
                // or not a row is required.
                if(item.isRequired==0)
                    h.setVisibility(R.id.tv_bixu,View.INVISIBLE);
                else
                    h.setVisibility(R.id.tv_bixu,View.VISIBLE);

                h.setTextView(R.id.tv_name,item.alias);
                h.setTextView(R.id.tv_value,item.value);

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // In cart mode the cart refresh broadcast is sent even without a submit, since guide
        // changes made here have already reached the server. The action string is prefixed with
        // the app name and version code.
        if(tag.equals("TAG_Detail_Order_xiaoshou")){
            finish();
        } else if(tag.equals("TAG_Add_New_XiaDan_XiaoShou")){
            api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_update_shopcart_newApi);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 修改导购
            case R.id.ll_staffProportion:
                // Multi mode sends the current staffInfo as JSON with a title. Single mode sends
                // the text of the guide field and uses code 301.
                if (isMultipleGuides == 1) {
                    api.startActivityForResultSerializable(activity, SelectMultipleGuideActivity.class, CODE_MULTIPLE_GUIDE,
                            "选择服务导购", XJsonUtils.obj2String(staffInfo));
                } else {
                    api.startActivityForResultSerializable(activity, SelectGuideActivity.class, 301,
                            getStringByTextView(R.id.tv_userName));
                }
                break;

            // Mirrors onBackPressed, so the title bar back arrow and the system back key leave the
            // screen the same way.
            case R.id.x_titlebar_left_iv:
                if(tag.equals("TAG_Detail_Order_xiaoshou")){
                    finish();
                } else if(tag.equals("TAG_Add_New_XiaDan_XiaoShou")){
                    api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_update_shopcart_newApi);
                    finish();
                }
                break;

            case R.id.tv_pop_cancel:
                pop_remark.dismiss();
                break;
            case R.id.tv_pop_ok: {
                pop_remark.dismiss();
                // The trimmed text goes only into the clicked row; nothing reaches the server
                // until submit.
                String remark=et_pop_remark.getText().toString().trim();
                currentSelectitem.value=remark;
                adapter.notifyDataSetChanged();
                break;
            }

            // 提交
            case R.id.tv_submit:
                // Any row with isRequired 1 and an empty value blocks the submit. For example, a
                // required row whose value is "" shows the toast, and no request is sent.
                boolean canSubmit=true;
                for(Bean_gwc_attr d:list){
                    if(d.isRequired==1){
                        if(TextUtils.isEmpty(d.value)){//必填项目，但是未输入值
                            canSubmit=false;
                            break;
                        }
                    }
                }

                if(!canSubmit){
                    toast("请把必填属性填写完整");
                    return;
                }

                showLoad();
                // Order mode skips the remark row. Text rows (valueType 0) are always sent, even
                // when empty, while the other types are sent only when they have a value. Each
                // entry is keyed by the order line id and the attribute code.
                if(tag.equals("TAG_Detail_Order_xiaoshou")){
                    List<Bean_req_orderAttrs> attrs_api = new ArrayList<>();
                    for(Bean_gwc_attr dd:this.list){
                        if("备注".equals(dd.alias)){
                            // 备注不作为属性提交
                        } else {
                            if(dd.valueType==0){
                                Bean_req_orderAttrs attr = new Bean_req_orderAttrs();
                                attr.orderItemId=item.id;
                                attr.attrCode = dd.code;
                                attr.attrVal = dd.value;
                                attrs_api.add(attr);
                            } else {
                                if(!TextUtils.isEmpty(dd.value)){//选择型，非必填
                                    Bean_req_orderAttrs attr = new Bean_req_orderAttrs();
                                    attr.orderItemId=item.id;
                                    attr.attrCode = dd.code;
                                    attr.attrVal = dd.value;
                                    attrs_api.add(attr);
                                }
                            }
                        }
                    }

                    // Success simply closes the screen; on failure the screen stays open so the
                    // values can be corrected.
                    apii.updateOrderDetailItemAttr(activity,attrs_api, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam responseJavaBean, Map<String, String> params) {
                            hideLoad();
                            finish();
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            hideLoad();
                            toast(errorMsg);
                        }
                    });

                } else if(tag.equals("TAG_Add_New_XiaDan_XiaoShou")){
                    // Cart mode sends the remark as its own parameter rather than as an attribute,
                    // and keys the attributes by attrId. The same rule applies: text rows are
                    // always sent, and other types only when they are not empty.
                    List<Bean_req_Attrs> attrs_api = new ArrayList<>();
                    String remark=null;
                    for(Bean_gwc_attr dd:this.list){
                        if("备注".equals(dd.alias)){
                            remark=dd.value;
                        } else {
                            if(dd.valueType==0){
                                Bean_req_Attrs attr = new Bean_req_Attrs();
                                attr.attrId=dd.attrId;
                                attr.value = dd.value;
                                attrs_api.add(attr);
                            } else {
                                if(!TextUtils.isEmpty(dd.value)){//选择型，非必填
                                    Bean_req_Attrs attr = new Bean_req_Attrs();
                                    attr.attrId=dd.attrId;
                                    attr.value = dd.value;
                                    attrs_api.add(attr);
                                }
                            }
                        }
                    }

                    // On success the cart refresh broadcast is sent before finishing; on failure
                    // the screen stays open.
                    apii.updateGWCItemAttr(activity, item.itemKey,item.specId,remark,attrs_api, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam responseJavaBean, Map<String, String> params) {
                            hideLoad();
                            // 通知刷新购物车
                            api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_update_shopcart_newApi);
                            finish();
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            hideLoad();
                            toast(errorMsg);
                        }
                    });
                }
                break;

        }
    }

    /**
     * 修改服务导购
     *
     * @param staffId
     */
    private void updateGWCItemDaogouInfo(String staffId, final String userName) {
        showLoad();
        apii.updateGWCItemDaogouInfo(activity, staffId, itemKey, item.specId, item.productType, new XResponseListener2<Response_update_gwc_daogouInfo>() {
            @Override
            public void succeed(Response_update_gwc_daogouInfo responseJavaBean, Map<String, String> params) {
                hideLoad();
                tv_staff.setText(userName);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * 修改多导购 信息
     * @param staffInfo 导购信息 List
     */
    private void updateGWCItemStaffInfo(final List<Bean_Staff> staffInfo) {
        showLoad();
        apii.updateGWCItemStaffInfo(activity, itemKey, item.specId, 0, staffInfo,new XResponseListener2<BaseResponse_Reabam>(){

            @Override
            public void succeed(BaseResponse_Reabam responseJavaBean, Map<String, String> params) {
                hideLoad();
                EditItemAttrActivity.this.staffInfo = staffInfo;
                StringBuffer sb = new StringBuffer();
                for (Bean_Staff s : staffInfo) {
                    sb.append(s.staffName);
                    sb.append("、");
                }
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                tv_staff.setText(sb.toString());
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, and results without data, leave everything unchanged.
        if(resultCode==RESULT_OK){
            if(data==null)
                return;

            // Code 200 writes the value chosen in AttrValueActivity into the clicked row.
            if(requestCode==200){
                String value=data.getStringExtra("0");
                currentSelectitem.value=value;
                adapter.notifyDataSetChanged();
            } else if(requestCode==300){
                String guide_id=data.getStringExtra("id");
                String guide_name=data.getStringExtra("name");
                currentSelectitem.value=guide_name;
                adapter.notifyDataSetChanged();
            } else if (requestCode == 301) { // 修改商品导购
                String staffId = data.getStringExtra("id");
                String userName = data.getStringExtra("name");
                updateGWCItemDaogouInfo(staffId,userName);
            } else if (requestCode == CODE_MULTIPLE_GUIDE) {
                String info = data.getStringExtra("0");
                if (!TextUtils.isEmpty(info)) {
                    List<Bean_Staff> staffList = XJsonUtils.jsonToListX(info,Bean_Staff.class);
                    updateGWCItemStaffInfo(staffList);
                }
            }
        }
    }
}
