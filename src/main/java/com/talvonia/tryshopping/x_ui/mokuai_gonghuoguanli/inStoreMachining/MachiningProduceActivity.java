/*
 * Drives one in-store machining operation, chosen by the title text in extra "0": production
 * receipt ("收货"), production return ("生产退货") or material issue ("发料"). setView builds the submit
 * bar and two list adapters, one for finished goods and one for materials, then update() fills
 * them from the JSON in extras "2" and "3". The user edits each row's userSelectQuantity with the
 * plus and minus buttons or through ChangeCountActivity; currentItem records which row
 * onActivityResult must write back to. On submit, rows become Bean_machining_produce_info entries
 * sent by doMachiningProduce with handle code 3, 4 or 6. A new receipt with no order id first
 * creates the order, then loads its detail, then submits.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_InStore_machining_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_machining_produce_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Request_addInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_addInStoreMachining;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_getInStoreMachiningDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MachiningProduceActivity extends XBaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a changed count apart from a chosen return
     * type.
     */
    private static final int CODE_CHANGE_COUNT = 10011;
    private static final int CODE_ORDER_TYPE = 10010;

    /**
     * Screen title from extra "0". The code tests it with contains() for "收货" and "发料" but with
     * equals() for "生产退货", and each branch test puts "收货" first.
     */
    private String type;
    private String orderId;
    /**
     * Row most recently clicked in either list. onItemClick sets it before ChangeCountActivity is
     * launched, and onActivityResult writes the returned count into it.
     */
    private Bean_DataLine_SearchGood2 currentItem;

    private X1Adapter_ListView adapter_good, adapter_materials;
    private List<Bean_DataLine_SearchGood2> list_materials = new ArrayList<>();
    private List<Bean_DataLine_SearchGood2> list_good = new ArrayList<>();
    /**
     * Default return type. doProduceReturn and onActivityResult compare it with the literal
     * "退回原料", and typeJsonStr supplies the two options shown by AttrValueActivity.
     */
    private String refundType = "不退回原料";
    private final String typeJsonStr = "[\"退回原料\",\"不退回原料\"]";
    private Bean_InStore_machining_detail detail;
    /**
     * Set only for a receipt opened without an order id; onClick passes it to addInStoreMachining
     * to create the order.
     */
    private Request_addInStoreMachining add_request;//收货用

    @Override
    public int getContentView() {
        return R.layout.a_act_machining_produce;
    }

    @Override
    public void setView() {
        // Extras are keyed by position: "0" title, "1" order id, "2" payload JSON, "3" good JSON
        // for a new receipt.
        type = getIntent().getStringExtra("0");
        setXTitleBar_CenterText(type);
        initBottomBar();
        initGood();
        initMaterials();
        update();
    }

    /**
     * Sets the submit label from keywords in type. If type is empty or matches none of them, the
     * layout's own text stays. The click reaches onClick through this activity.
     */
    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("收货")) {
                tv_submit.setText("确认收货");
            } else if (type.contains("发料")) {
                tv_submit.setText("确认发料");
            } else if (type.contains("退货")) {
                tv_submit.setText("确认退货");
            }
        }
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }

    private void initGood() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listview_good);
        listView.setDividerHeight(0);
        // Clicks on the three view ids in the array arrive in onItemClick with the row position.
        adapter_good = new X1Adapter_ListView(R.layout.d_listview_in_store_machining_good_item, list_good,
                new int[]{R.id.iv_del_spec, R.id.tv_count_spec, R.id.iv_add_spec},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                        final Bean_DataLine_SearchGood2 entity = list_good.get(position);
                        // Appends the SKU barcode in brackets when present, e.g. name "Bread" with
                        // barcode "123" shows "Bread [123]".
                        viewHolder.setTextView(R.id.tv_name, entity.itemName + (TextUtils.isEmpty(entity.skubarcode) ? "" : String.format(" [%s]", entity.skubarcode)));
                        XGlideUtils.loadImage(activity, entity.imageUrlFull, viewHolder.getImageView(R.id.iv_headImg),
                                R.mipmap.default_square, R.mipmap.default_square);
                        viewHolder.setTextView(R.id.tv_spec, entity.specName);
                        viewHolder.setTextView(R.id.tv_number_name, "计划数量");
                        viewHolder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(entity.quantity) + entity.unit);
                        viewHolder.setVisibility(R.id.layout_more, View.VISIBLE);
                        viewHolder.setVisibility(R.id.layout_value_1, View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_value_1, XNumberUtils.formatDoubleX(entity.reQuantity) + entity.unit);//已收数量
                        viewHolder.setVisibility(R.id.layout_change_count, View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_count_spec, XNumberUtils.formatDoubleX(entity.userSelectQuantity));
                        // Only the production return screen shows the quantity already returned
                        // and relabels the editable count.
                        if (type.equals("生产退货")) {//生产退货才有的
                            viewHolder.setVisibility(R.id.layout_value_2, View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_value_2, XNumberUtils.formatDoubleX(entity.refundQuantity) + entity.unit);
                            viewHolder.setTextView(R.id.tv_change_count_name, "现退数量");
                        }
                        // Hides the divider under the last row so the list ends without a trailing
                        // line.
                        viewHolder.setVisibility(R.id.iv_bottom_line, position == list_good.size() - 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                        currentItem = list_good.get(position);
                        switch (view.getId()) {
                            case R.id.iv_add_spec:
                                // The plus button has no upper limit here. The minus button never
                                // takes a count below 1, and a count at or under 1 stays
                                // unchanged.
                                currentItem.userSelectQuantity++;
                                adapter_good.notifyDataSetChanged();
                                break;
                            case R.id.iv_del_spec:
                                if (currentItem.userSelectQuantity > 1) {
                                    currentItem.userSelectQuantity--;
                                    adapter_good.notifyDataSetChanged();
                                }
                                break;
                            case R.id.tv_count_spec:
                                // Sends the current count to ChangeCountActivity; the edited value
                                // comes back under CODE_CHANGE_COUNT.
                                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, CODE_CHANGE_COUNT,
                                        android.R.anim.fade_in, android.R.anim.fade_out, null, currentItem.userSelectQuantity);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int i) {

                    }
                });
        listView.setAdapter(adapter_good);
    }

    private void initMaterials() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listview_materials);
        listView.setDividerHeight(0);
        adapter_materials = new X1Adapter_ListView(R.layout.d_listview_in_store_machining_good_item, list_materials,
                new int[]{R.id.iv_del_spec, R.id.tv_count_spec, R.id.iv_add_spec},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                        Bean_DataLine_SearchGood2 entity = list_materials.get(position);
                        viewHolder.setTextView(R.id.tv_name, entity.itemName + (TextUtils.isEmpty(entity.skubarcode) ? "" : String.format(" [%s]", entity.skubarcode)));
                        XGlideUtils.loadImage(activity, entity.imageUrlFull, viewHolder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                        viewHolder.setTextView(R.id.tv_spec, entity.specName);
                        viewHolder.setVisibility(R.id.layout_change_count, View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_count_spec, XNumberUtils.formatDoubleX(entity.userSelectQuantity));
                        // In issue mode the plain count row is hidden and two extra rows appear:
                        // the quantity due and the cumulative quantity already taken. Other modes
                        // show the quantity put in and the quantity returned.
                        if (type.contains("发料")) {
                            viewHolder.setVisibility(R.id.layout_count, View.GONE);
                            viewHolder.setTextView(R.id.tv_change_count_name, "现发数量");
                            viewHolder.setVisibility(R.id.layout_more, View.VISIBLE);
                            viewHolder.setVisibility(R.id.layout_value_3, View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_value_3, XNumberUtils.formatDoubleX(entity.treatMaterialsQuantity) + entity.unit);//应领数量
                            viewHolder.setVisibility(R.id.layout_value_4, View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_value_4, XNumberUtils.formatDoubleX(entity.alreadyMaterialsQuantity) + entity.unit);//累计领用数量
                        } else {
                            viewHolder.setTextView(R.id.tv_number_name, "已投数量");
                            viewHolder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(entity.putQuantity) + entity.unit);
                            viewHolder.setTextView(R.id.tv_change_count_name, "现退数量");
                            viewHolder.setVisibility(R.id.layout_more, View.VISIBLE);
                            viewHolder.setVisibility(R.id.layout_value_2, View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_value_2, XNumberUtils.formatDoubleX(entity.refundQuantity) + entity.unit);
                        }
                        viewHolder.setVisibility(R.id.iv_bottom_line, position == list_materials.size() - 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                        currentItem = list_materials.get(position);
                        switch (view.getId()) {
                            case R.id.iv_add_spec:
                                currentItem.userSelectQuantity++;
                                adapter_materials.notifyDataSetChanged();
                                break;
                            case R.id.iv_del_spec:
                                if (currentItem.userSelectQuantity > 1) {
                                    currentItem.userSelectQuantity--;
                                    adapter_materials.notifyDataSetChanged();
                                }
                                break;
                            case R.id.tv_count_spec:
                                // In issue mode this also passes the remaining due quantity,
                                // treatMaterialsQuantity minus alreadyMaterialsQuantity (e.g. 10
                                // due, 4 taken gives 6). Other modes pass 0.0.
                                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, CODE_CHANGE_COUNT,
                                        android.R.anim.fade_in, android.R.anim.fade_out,
                                        null, currentItem.userSelectQuantity, type.contains("发料") ? currentItem.treatMaterialsQuantity - currentItem.alreadyMaterialsQuantity : 0.0);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int i) {

                    }
                });
        listView.setAdapter(adapter_materials);
    }

    /**
     * Loads the screen data from the intent. With an empty payload it returns early, leaving both
     * lists empty and orderId as read. The branch taken follows type the same way onClick does.
     */
    private void update() {
        orderId = getIntent().getStringExtra("1");
        String jsonStr = getIntent().getStringExtra("2");
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        if (type.contains("收货")) {
            if (TextUtils.isEmpty(orderId)) {//如果新添加
                // For a new receipt, extra "2" is the create request and extra "3" is the single
                // good. The good's planned quantity is copied from the request, so the row matches
                // what will be created.
                add_request = XJsonUtils.json2Obj(jsonStr, Request_addInStoreMachining.class);

                String jsonStr_good = getIntent().getStringExtra("3");
                if (!TextUtils.isEmpty(jsonStr_good)) {
                    Bean_DataLine_SearchGood2 item = XJsonUtils.json2Obj(jsonStr_good, Bean_DataLine_SearchGood2.class);
                    item.quantity = add_request.quantity;
                    list_good.clear();
                    list_good.add(item);
                    adapter_good.notifyDataSetChanged();
                    setTextView(R.id.tv_number_good, "1");
                }
            } else {//已有的单据
                // For an existing order, extra "2" holds the full detail. Its finished products
                // replace list_good only when the list is non-empty.
                detail = XJsonUtils.json2Obj(jsonStr, Bean_InStore_machining_detail.class);
                //1.刷新界面
                if (detail.finishedProductItems != null && detail.finishedProductItems.size() > 0) {
                    list_good.clear();
                    list_good.addAll(detail.finishedProductItems);
                    adapter_good.notifyDataSetChanged();
                    setTextView(R.id.tv_number_good, list_good.size() + "");
                }
            }
        } else if (type.equals("生产退货")) {
            detail = XJsonUtils.json2Obj(jsonStr, Bean_InStore_machining_detail.class);
            setTextView(R.id.tv_type, refundType);
            // The return-type selector appears only when isProduceReceiving is 0. Otherwise
            // refundType keeps its default, so no materials are returned.
            setVisibility(R.id.layout_type, detail.isProduceReceiving == 0 ? View.VISIBLE : View.GONE);
            if (detail.finishedProductItems != null && detail.finishedProductItems.size() > 0) {
                list_good.clear();
                list_good.addAll(detail.finishedProductItems);
                adapter_good.notifyDataSetChanged();
                setTextView(R.id.tv_number_good, list_good.size() + "");
            }
            if (detail.dispatchItems != null && detail.dispatchItems.size() > 0) {
                list_materials.clear();
                list_materials.addAll(detail.dispatchItems);
                adapter_materials.notifyDataSetChanged();
                setTextView(R.id.tv_number_materials, list_materials.size() + "");
            }
        } else if (type.contains("发料")) {
            detail = XJsonUtils.json2Obj(jsonStr, Bean_InStore_machining_detail.class);
            setVisibility(R.id.layout_goodInfo, View.GONE);
            setVisibility(R.id.layout_materials, View.VISIBLE);
            if (detail.dispatchItems != null && detail.dispatchItems.size() > 0) {
                list_materials.clear();
                // Only materials with a positive due quantity are listed, and the count shown is
                // the filtered size.
                for (Bean_DataLine_SearchGood2 entity : detail.dispatchItems) {
                    if (entity.treatMaterialsQuantity > 0) {
                        list_materials.add(entity);
                    }
                }
                adapter_materials.notifyDataSetChanged();
                setTextView(R.id.tv_number_materials, list_materials.size() + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Submit follows the same type branches as update(). A receipt without orderId still has
        // to create the order, while an existing receipt sends every goods row as type 1,
        // including rows with a count of 0.
        if (R.id.tv_submit == v.getId()) {
            if (type.contains("收货")) {
                if (TextUtils.isEmpty(orderId)) {
                    addInStoreMachining(add_request);
                } else {
                    List<Bean_machining_produce_info> list = new ArrayList<>();
                    for (Bean_DataLine_SearchGood2 entity : list_good) {
                        list.add(getSubmitBean(entity, 1));
                    }
                    doMachiningProduce(3, list);
                }
            } else if (type.equals("生产退货")) {
                doProduceReturn();
            } else if (type.contains("发料")) {
                doIssuingMaterials();
            }
        } else if (R.id.layout_type == v.getId()) {
            // Opens the picker with its title, the current value and the option list; the choice
            // returns under CODE_ORDER_TYPE.
            api.startActivityForResultSerializable(activity, AttrValueActivity.class, CODE_ORDER_TYPE, "选择退货类型", refundType, typeJsonStr);
        }
    }

    /**
     * Sends only materials with a positive count as type 0 under handle code 6. If every count is
     * 0, it shows a toast and sends nothing.
     */
    private void doIssuingMaterials() {
        List<Bean_machining_produce_info> list = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 entity : list_materials) {
            if (entity.userSelectQuantity > 0) {
                list.add(getSubmitBean(entity, 0));
            }
        }
        if (list.size() == 0) {
            toast("请填写现发数量");
            return;
        }
        doMachiningProduce(6, list);
    }

    /**
     * Checks each good against what can still be returned, reQuantity minus refundQuantity (e.g.
     * 10 received, 3 returned allows up to 7). The first row over the limit aborts the whole
     * submission. Materials are added only when "退回原料" is chosen, each capped by putQuantity minus
     * refundQuantity, and everything goes out under handle code 4.
     */
    private void doProduceReturn() {
        List<Bean_machining_produce_info> list = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 entity : list_good) {
            if (entity.userSelectQuantity > (entity.reQuantity - entity.refundQuantity)) {
                toast("现退数量不得大于已收数量");
                return;
            }
            list.add(getSubmitBean(entity, 1));
        }
        if (refundType.equals("退回原料")) {
            for (Bean_DataLine_SearchGood2 entity : list_materials) {
                if (entity.userSelectQuantity > (entity.putQuantity - entity.refundQuantity)) {
                    toast("现退数量不得大于已投数量");
                    return;
                }
                list.add(getSubmitBean(entity, 0));
            }
        }
        doMachiningProduce(4, list);
    }

    /**
     * Maps a row to a submit entry using the row's id and the user's count. The type argument is 0
     * for material rows and 1 for finished-good rows.
     */
    private Bean_machining_produce_info getSubmitBean(Bean_DataLine_SearchGood2 entity, int type) {
        Bean_machining_produce_info bean = new Bean_machining_produce_info();
        bean.inStoreMachiningItemId = entity.id;//投入或产出的id
        bean.quantity = entity.userSelectQuantity;//投入或产出数量
        bean.type = type;//类型0发料1收货
        return bean;
    }

    /**
     * First step of a new receipt. The loader shown here stays up through the detail fetch and is
     * hidden by doMachiningProduce's callbacks or by a failure. On success the new id is stored in
     * orderId before the detail is requested; a null response or null data ends the chain.
     */
    private void addInStoreMachining(Request_addInStoreMachining add_request) {
        showLoad();
        apii.addInStoreMachining(activity, add_request, new XResponseListener2<Response_addInStoreMachining>() {
            @Override
            public void succeed(Response_addInStoreMachining response, Map<String, String> map) {
                if (response == null || response.data == null) return;
                orderId = response.data.id;
                getInStoreMachiningDetail();
            }

            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }

    /**
     * Builds the receipt submission from the server's item list, so each entry carries the
     * server-side item id. The quantity comes from the local list_good row that matches; an item
     * with no match keeps the bean's default quantity.
     */
    private void getInStoreMachiningDetail() {
        apii.getInStoreMachiningDetail(activity, orderId, new XResponseListener2<Response_getInStoreMachiningDetail>() {
            @Override
            public void succeed(Response_getInStoreMachiningDetail successBean, Map<String, String> headers) {
                if (successBean == null || successBean.data == null) return;
                detail = successBean.data;
                List<Bean_machining_produce_info> list = new ArrayList<>();
                if (successBean.data.finishedProductItems != null && successBean.data.finishedProductItems.size() > 0) {
                    for (Bean_DataLine_SearchGood2 entity : successBean.data.finishedProductItems) {
                        Bean_machining_produce_info bean = new Bean_machining_produce_info();
                        bean.inStoreMachiningItemId = entity.id;
                        for (Bean_DataLine_SearchGood2 entity_local : list_good) {//循环从本地的半成品列表中去拿数量
                            // Matching relies on Bean_DataLine_SearchGood2.equals between the
                            // local row and the server row. If several local rows match, the last
                            // one's count is used.
                            if (entity_local.equals(entity)) {
                                bean.quantity = entity_local.userSelectQuantity;
                            }
                        }
                        list.add(bean);
                    }
                }
                doMachiningProduce(3, list);
            }

            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }

    //生产收货、生产退货、发料的申请
    private void doMachiningProduce(int handleType/*操作代码：3收货 4退货 6发料*/, List<Bean_machining_produce_info> list) {
        // The loader is shown only when an order id exists; in the create chain it is already
        // visible and orderId has already been set.
        if (!TextUtils.isEmpty(orderId)) {
            showLoad();
        }
        // The remark typed in et_remark is sent with every operation.
        apii.handleInStoreMachining(activity, handleType, orderId, getStringByEditText(R.id.et_remark),
                list, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                        hideLoad();
                        // After success, the app opens the machining list when there is no order
                        // id and that order's detail screen when there is one.
                        if (TextUtils.isEmpty(orderId)) {
                            api.startActivitySerializable(activity, InStoreMachiningListActivity.class, true);
                        } else {
                            api.startActivitySerializable(activity, InStoreMachiningDetailActivity.class, true, orderId);
                        }
                    }

                    @Override
                    public void failed(String error_code, String error_message) {
                        hideLoad();
                        toast(error_message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CODE_CHANGE_COUNT) {
                // Writes the returned count (0 if the extra is missing) into whichever row was
                // clicked last. Both adapters refresh because currentItem may belong to either
                // list.
                currentItem.userSelectQuantity = data.getDoubleExtra("0", 0);
                adapter_good.notifyDataSetChanged();
                adapter_materials.notifyDataSetChanged();
            } else if (requestCode == CODE_ORDER_TYPE) {
                refundType = data.getStringExtra("0");
                setTextView(R.id.tv_type, refundType);
                // The materials section is visible only for "退回原料", which matches the rule
                // doProduceReturn uses when it decides to include material rows.
                setVisibility(R.id.layout_materials, refundType.equals("退回原料") ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Registers layout_type for click handling in the base class; tv_submit gets its listener
        // in initBottomBar instead.
        return new int[]{R.id.layout_type};
    }
}
