/*
 * Loads one in-store machining order by id and shows its header fields, linked source orders,
 * dispatched materials and finished products in fixed-height list views. It also builds a
 * top-right popup menu whose entries depend on the order status, flags on the response and
 * Utils.funs checks. setView builds every adapter and the popup before the first update(), because
 * the response handler notifies those adapters. Each response refills the shared lists in place
 * and stores detail and orderStatusCode, which the row binders and menu actions read later. Menu
 * actions either open another screen with detail serialized to JSON, or ask for confirmation, call
 * handleInStoreMachining, then reload and broadcast a list update.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_InStore_machining_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_getInStoreMachiningDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Bean_SourceOrder;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InStoreMachiningDetailActivity extends XBaseActivity {
    private XRecyclerViewHelper helper;
    /**
     * Set once in setView; when false, adapter_materials is never created, so every use of that
     * adapter sits behind this flag.
     */
    private boolean isShowItemGood;
    private String id;
    /**
     * Taken from the latest response and read by the materials row binder, so it must be assigned
     * before that adapter is notified.
     */
    private String orderStatusCode;
    /**
     * Last loaded order; serialized to JSON by the copy, edit, adjust and produce menu actions,
     * and null until the first successful load.
     */
    private Bean_InStore_machining_detail detail;

    /**
     * These lists are handed to their adapters by reference, so a refresh must clear and refill
     * them; assigning a new list would leave the adapter showing the old one.
     */
    private List<Bean_DataLine_SearchGood2> list_materials = new ArrayList<>();//全局刷新 要清空原数据再添加
    private X1Adapter_ListView adapter_materials;
    private List<Bean_DataLine_SearchGood2> list_good = new ArrayList<>();//全局刷新 要清空原数据再添加
    private X1Adapter_ListView adapter_good;
    private List<Bean_SourceOrder> list_guanlian = new ArrayList<>();
    private X1Adapter_ListView adapter_guanlian;
    private List<String> list_pop = new ArrayList<>();//全局刷新 要清空原数据再添加
    private PopupWindow topPopWindow;

    @Override
    public int getContentView() {
        return R.layout.a_act_in_store_machining_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("店内加工单详情");
        // The order id comes from the intent extra keyed "0" and is reused by every request and
        // passed on to follow-up screens.
        id = getIntent().getStringExtra("0");
        isShowItemGood = Utils.funs("supply:inStoreMachining:look");

        // Adapters and the popup helper must exist before update(), because the response callback
        // calls notifyDataSetChanged on them and handlePop uses helper.adapter.
        initRelationList();

        initMaterials();
        initGood();
        initPop();
        update();
    }

    private void update() {
        showLoad();
        apii.getInStoreMachiningDetail(activity, id, new XResponseListener2<Response_getInStoreMachiningDetail>() {
            @Override
            public void succeed(Response_getInStoreMachiningDetail resp, Map<String, String> headers) {
                hideLoad();
                // A null response or null data hides the loader but leaves the screen and the menu
                // unchanged, with no message.
                if (null != resp && null != resp.data) {
                    detail = resp.data;
                    // handlePop runs first so orderStatusCode is already current when handleData
                    // notifies the materials adapter and its rows rebind.
                    handlePop(resp.data);
                    handleData(resp.data);
                }
            }

            @Override
            public void failed(String errType, String errMessage) {
                hideLoad();
                toast(errMessage);
            }
        });
    }

    private void handleData(Bean_InStore_machining_detail data) {
        //基本信息
        setTextView(R.id.tv_orderName, data.orderNo);
        setTextView(R.id.tv_creater, data.createName);
        setTextView(R.id.tv_createTime, data.createDate);

        setVisibility(R.id.tv_orderStatus, View.VISIBLE);
        setTextView(R.id.tv_orderStatus, data.orderStatusName);
        getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(apii.getStatusColor(data.orderStatusName)));

        //加工信息
        setTextView(R.id.tv_goodName, data.itemName);
        setTextView(R.id.tv_goodCount, XNumberUtils.formatDoubleX(data.quantity));
        setTextView(R.id.tv_productionLine, data.productionLineName);
        setTextView(R.id.tv_supplier, data.supplierName);
        // totalWorkingHours is shown as received, with a minutes suffix and no unit conversion.
        setTextView(R.id.tv_time, data.totalWorkingHours + "分钟");
        setTextView(R.id.tv_remark, data.remark);


        //关联单据
        List<Bean_SourceOrder> orderData = data.sourceOrder;
        list_guanlian.clear();
        if (null != orderData && orderData.size() > 0)
            list_guanlian.addAll(orderData);
        adapter_guanlian.notifyDataSetChanged();
        // The linked-orders block is shown only when at least one source order came back.
        setVisibility(R.id.layout_guanlian, list_guanlian.size() > 0 ? View.VISIBLE : View.GONE);


        // When the flag is off, the materials layout was already hidden in initMaterials and
        // adapter_materials is null, so this block must stay guarded.
        if (isShowItemGood) {
            //投放商品
            List<Bean_DataLine_SearchGood2> list = data.dispatchItems;
            list_materials.clear();
            if (null != list && list.size() > 0)
                list_materials.addAll(list);
            adapter_materials.notifyDataSetChanged();
            setTextView(R.id.tv_number_materials, "" + list_materials.size());
        }

        //产出商品
        List<Bean_DataLine_SearchGood2> goodInfo = data.finishedProductItems;
        list_good.clear();
        // A null or empty product list hides the section, but the adapter is still notified and
        // the count reads 0, so rows from an earlier load disappear.
        if (null == goodInfo || goodInfo.size() == 0) {
            setVisibility(R.id.layout_goodInfo, View.GONE);
        } else {
            setVisibility(R.id.layout_goodInfo, View.VISIBLE);
            list_good.addAll(goodInfo);
        }
        adapter_good.notifyDataSetChanged();
        setTextView(R.id.tv_number_good, "" + list_good.size());
    }

    /**
     * Rebuilds list_pop from scratch on every load, so the menu always reflects the latest status
     * and flags.
     */
    private void handlePop(Bean_InStore_machining_detail data) {
        //根据是否有投放商品，决定是生产发料还是继续发料
        boolean is_produced = false;//是否已有发过料的原料
        // One dispatched item with alreadyMaterialsQuantity above 0 is enough. For example,
        // quantities 0, 0 and 2.5 give true, so only "继续发料" is offered; all zeros offer "生产发料" and
        // "生产退货".
        if (null != data.dispatchItems) {
            for (Bean_DataLine_SearchGood2 item : data.dispatchItems) {
                if (item.alreadyMaterialsQuantity > 0) {
                    is_produced = true;
                    break;
                }
            }
        }
        list_pop.clear();
        orderStatusCode = data.orderStatusCode;
        if (orderStatusCode.equals("ISSUING_MATERIALS")) {//发料中 点右上角 “生产发料”及“生产退货”
            if (is_produced) {
                addToPop("supply:inStoreMachining:add", "继续发料");
            } else {
                addToPop("supply:inStoreMachining:add", "生产发料");
                addToPop("supply:inStoreMachining:refund", "生产退货");
            }
        } else if (orderStatusCode.equals("PRODUCTIONING")) {    //生产中
            //调整原料  未生产收货或允许调整，且当前用户有权限则显示
            if (data.isProduceReceiving != 1 || data.isAdjust == 1) {
                // This entry is added directly under the same Utils.funs check that addToPop
                // applies.
                if (Utils.funs("supply:inStoreMachining:adjust"))
                    list_pop.add("调整原料");
            }
            // The isReceipt flag switches between the after-receipt entries and the before-receipt
            // pair; each entry still passes through its own Utils.funs check.
            if (data.isReceipt == 1) {
                addToPop("supply:inStoreMachining:continueReceiving", "继续收货");//生产收货后有继续收货
                addToPop("supply:inStoreMachining:refund", "生产退货");//生产收货后有生产退货
                addToPop("supply:inStoreMachining:finish", "生产完成");//生产收货后有生产完成
            } else {
                addToPop("supply:inStoreMachining:receipt", "生产收货");//未收货则只有生产收货
                addToPop("supply:inStoreMachining:cancel", "取消生产");//未收货则只有取消生产
            }
        } else if (orderStatusCode.equals("DRAFT")) {   //草稿 状态 编辑 点右上角 “编辑”及“删除”
            // Draft entries are added with no Utils.funs check.
            list_pop.add("编辑");
            list_pop.add("删除");
        }

        // "复制" is added for every status, after the status-specific entries.
        list_pop.add("复制");
        //生产收货后  有生产退货，则有退完就没有的生产退货
        if (data.isReceipt == 1 && null != data.finishedProductItems) {
            boolean is_all_refund = false;//最后一个产出商品是否已全部退货
            //以最后一个产出商品是否退完，决定是否移除 右上角“生产退货”
            for (Bean_DataLine_SearchGood2 item : data.finishedProductItems) {
                // The flag is overwritten on each pass, so only the last product decides. For
                // example, (reQuantity 5, refundQuantity 5) followed by (3, 1) gives false, and
                // the refund entry stays; an empty list also leaves it false.
                is_all_refund = item.reQuantity == item.refundQuantity;
            }
            // remove(Object) drops the first matching label and does nothing if the entry was
            // never added.
            if (is_all_refund)
                list_pop.remove("生产退货");
        }

        //菜单数为0则隐藏右上角按钮，否则显示并刷新菜单
        if (list_pop.size() == 0) {
            setXTitleBar_HideRight();
        } else {
            setXTitleBar_RightImage(R.mipmap.more);
            // The popup adapter wraps list_pop, so it has to be notified after the list was
            // rebuilt in place.
            helper.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the label only when Utils.funs returns true for the given key.
     */
    private void addToPop(String funcation, String item) {
        if (Utils.funs(funcation))
            list_pop.add(item);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The reload keeps the stored id; the new intent's extras are not read here.
        super.onNewIntent(intent);
        update();
        // Tells the order list screen to refresh, since a screen returning here may have changed
        // this order.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_inStoreMachiningList);
    }

    private void initMaterials() {
        if (isShowItemGood) {
            XFixHeightListView listview = (XFixHeightListView) getItemView(R.id.listview_materials);
            listview.setDividerHeight(0);
            listview.setAdapter(adapter_materials = new X1Adapter_ListView(R.layout.d_listview_in_store_machining_good_item,
                    list_materials, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_DataLine_SearchGood2 item = list_materials.get(position);
                    // The barcode is appended in brackets only when non-empty. For example,
                    // itemName "Flour" with skubarcode "6901" shows "Flour [6901]", and with an
                    // empty barcode just "Flour".
                    holder.setTextView(R.id.tv_name, item.itemName + (TextUtils.isEmpty(item.skubarcode) ? "" : String.format(" [%s]", item.skubarcode)));
                    XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                    holder.setTextView(R.id.tv_spec, item.specName);
                    // The formatted quantity and the unit string are joined with no space between
                    // them.
                    holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(item.putQuantity) + item.unit);
                    //float value
                    holder.setVisibility(R.id.layout_more, View.VISIBLE);
                    holder.setVisibility(R.id.layout_value_2, View.VISIBLE);
                    holder.setTextView(R.id.tv_value_2, XNumberUtils.formatDoubleX(item.refundQuantity) + item.unit);//退货数量
                    // The pending and issued rows appear only while materials are being issued.
                    // Rows are reused, so the else branch must hide them explicitly.
                    if ("ISSUING_MATERIALS".equals(orderStatusCode)) {
                        holder.setVisibility(R.id.layout_value_3, View.VISIBLE);
                        holder.setTextView(R.id.tv_value_3, XNumberUtils.formatDoubleX(item.treatMaterialsQuantity) + item.unit);//待发料数量
                        holder.setVisibility(R.id.layout_value_4, View.VISIBLE);
                        holder.setTextView(R.id.tv_value_4, XNumberUtils.formatDoubleX(item.alreadyMaterialsQuantity) + item.unit);//已发料数量
                    } else {
                        holder.setVisibility(R.id.layout_value_3, View.GONE);
                        holder.setVisibility(R.id.layout_value_4, View.GONE);
                    }

                    // Hides the divider under the last row only.
                    holder.setVisibility(R.id.iv_bottom_line, position == list_materials.size() - 1 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View v, int position) {}

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {}
            }));

        } else {
            setVisibility(R.id.layout_materials, View.GONE);
        }
    }

    //产出商品
    private void initGood() {
        XFixHeightListView listview = (XFixHeightListView) getItemView(R.id.listview_good);
        listview.setDividerHeight(0);
        listview.setAdapter(adapter_good = new X1Adapter_ListView(R.layout.d_listview_in_store_machining_good_item,
                list_good, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = list_good.get(position);
                holder.setTextView(R.id.tv_name, item.itemName + (TextUtils.isEmpty(item.skubarcode) ? "" : String.format(" [%s]", item.skubarcode)));
                XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_spec, item.specName);
                holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(item.quantity) + item.unit);
                //float value
                holder.setVisibility(R.id.layout_more, View.VISIBLE);
                holder.setVisibility(R.id.layout_value_1, View.VISIBLE);
                holder.setVisibility(R.id.layout_value_2, View.VISIBLE);
                // reQuantity and refundQuantity are the same two fields handlePop compares to
                // decide whether to drop the refund menu entry.
                holder.setTextView(R.id.tv_value_1, XNumberUtils.formatDoubleX(item.reQuantity) + item.unit);
                holder.setTextView(R.id.tv_value_2, XNumberUtils.formatDoubleX(item.refundQuantity) + item.unit);


                holder.setVisibility(R.id.iv_bottom_line, position == list_good.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {}
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {}
        }));
    }

    private void initRelationList() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listview_guanlian);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian,
                list_guanlian, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_SourceOrder order = list_guanlian.get(position);
                // Each row reads as the doc type name, the order number in parentheses, then the
                // formatted create date.
                holder.setTextView(R.id.tv_item, order.docTypeName + "(" + order.orderNo + ")   " + App.formatDate(order.createDate));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_SourceOrder order = list_guanlian.get(position);
                // "WhsIn" and "WhsOut" open the same detail screen with "storage" or "outStorage"
                // as the first extra; any other orderType makes the click do nothing.
                if(order.orderType.equals("WhsIn"))
                    startActivityWithAnim(RukuChukuDetailActivity.class,false,"storage",order.orderId);
                else if(order.orderType.equals("WhsOut"))
                    startActivityWithAnim(RukuChukuDetailActivity.class,false,"outStorage",order.orderId);
}
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {}
        }));
    }

    private void initPop() {
        View localView = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView listview = (RecyclerView) localView.findViewById(R.id.listView_menu_pop);
        // The width is converted from dp and the background is fully transparent; the two boolean
        // flags are passed to api.createPopupWindow as they stand.
        topPopWindow = api.createPopupWindow(localView,
                api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listview, new XAdapter_RecyclerView(list_pop,
                R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // The divider is hidden on the last menu entry and shown on all others, because
                // rows are reused.
                if (position == list_pop.size() - 1)
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                else
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                // Actions are dispatched by label text, so these strings must match exactly the
                // labels added in handlePop.
                String item = list_pop.get(position);
                // The popup is dismissed before any action, so it is not left open over a dialog
                // or a new screen.
                topPopWindow.dismiss();
                if (item.equals("复制")) {
                    // Copy passes only the order JSON, while edit below also passes the id, and
                    // adjust additionally passes true.
                    api.startActivitySerializable(activity, AddInStoreMachiningActivity.class, false, null, XJsonUtils.obj2String(detail));
                } else if (item.equals("编辑")) {
                    api.startActivitySerializable(activity, AddInStoreMachiningActivity.class, false, null, XJsonUtils.obj2String(detail), id);
                } else if (item.equals("删除")) {
                    // The integers 0, 1 and 2 given to showPopDialog become the type argument of
                    // handleInStoreMachining.
                    showPopDialog(0, "是否确认删除当前店内加工单？");
                } else if (item.equals("取消生产")) {
                    showPopDialog(1, "是否确认取消生产？");
                } else if (item.equals("生产收货") || item.equals("继续收货") || item.equals("生产退货") || item.equals("生产发料") || item.equals("继续发料")) {
                    // The chosen label is passed as the first extra, so the produce screen
                    // receives which of these five actions was picked, along with the id and order
                    // JSON.
                    api.startActivitySerializable(activity, MachiningProduceActivity.class, false, item, id, XJsonUtils.obj2String(detail));
                } else if (item.equals("生产完成")) {
                    showPopDialog(2, "是否已完成生产？");
                } else if (item.equals("调整原料")) {
                    api.startActivitySerializable(activity, AddInStoreMachiningActivity.class, false, null, XJsonUtils.obj2String(detail), id, true);
                }
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    private void showPopDialog(final int type, String message) {
        api.createAlertDialog(activity, "提示", message, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the positive button runs the action; the negative button just closes the
                // dialog.
                if (which == DialogInterface.BUTTON_POSITIVE)
                    doHandleMachining(type);
            }
        }).show();
    }

    private void doHandleMachining(int type) {

        showLoad();
        apii.handleInStoreMachining(activity, type, id,
                null, null, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam resp, Map<String, String> headers) {
                        hideLoad();
                        // A successful delete (type 0) goes through
                        // api.startActivityWithResultSerializable instead of reloading, while the
                        // other types reload the detail.
                        if (type == 0) {//删除成功
                            api.startActivityWithResultSerializable(activity);
                        } else {
                            update();
                        }
                        // Every successful action broadcasts, so the order list refreshes after a
                        // delete, cancel or finish.
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_inStoreMachiningList);
                    }

                    @Override
                    public void failed(String errType, String errMessage) {
                        hideLoad();
                        toast(errMessage);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.x_titlebar_right_iv == v.getId()) {
            // The popup drops down anchored under the right title-bar icon that handlePop set.
            topPopWindow.showAsDropDown(v);
        }
    }
}
