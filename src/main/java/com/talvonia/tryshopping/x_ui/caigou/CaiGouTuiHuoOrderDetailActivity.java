/*
 * Shows one purchase-return order: a header with the order fields, accept records and totals, and
 * below it a paged, keyword-searchable list of the return lines. initializeView reads preferences
 * and the order id, then builds the header, the confirmation dialogs and the popup action menu.
 * updateOfPage fetches pages of 20 lines, and each response refreshes the header, rebuilds the
 * menu from the order status and permissions, and refreshes the rows and confirmItemList. Menu
 * actions either open another screen for a result, handled by request code in onActivityResult, or
 * call an order API after a dialog, and most successful actions end in restartToGetFristPage. A
 * broadcast receiver, registered in initializeView and removed in onDestroy, also triggers
 * reloads, and leaving the screen broadcasts the order id and last status name.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailItemUUIDAttrActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptRecords;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_caigou_shouli;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_DataLine_caigoutuihuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_PurchaseReturnItemciagoutuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_PurchaseReturn_caigoutuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_caigouTuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_cancelOfCaigouTuiuhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for one purchase return, built on the paged-list base class; list holds the
 * order's return lines, and the header view added in initTopBar carries the order-level data.
 */
public class CaiGouTuiHuoOrderDetailActivity extends XBasePageListActivity {

    /**
     * The order shown here; only its purchaseReturnId is read in this class, so it may be a bare
     * holder with just that field set.
     */
    Bean_DataLine_caigoutuihuoList item;
    /**
     * Trimmed search text kept by the text watcher and sent with every detail request; it stays
     * null until the user types.
     */
    String keywork;

    /**
     * Row adapter bound to list; the int array names the child views whose taps reach onItemClick.
     * initTopBar later adds the order header to this same adapter.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(this.list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.tv_number, R.id.iv_img, R.id.ll_bmItems_show}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder xBaseViewHolder, View view, int i) {
                final Bean_PurchaseReturnItemciagoutuihuoOrderDetail purchase = CaiGouTuiHuoOrderDetailActivity.this.list.get(i);
                switch (view.getId()) {
                    // The expand flag lives on the row object, so it survives rebinding; the full
                    // refresh makes viewHolder rerun initBomList with the new state.
                    case R.id.ll_bmItems_show:
                        purchase.userIsShowBom = !purchase.userIsShowBom;
                        CaiGouTuiHuoOrderDetailActivity.this.adapter.notifyDataSetChanged();
                        return;
                    case R.id.tv_number:
                        // The unique-code test runs first, so a line that is both unique-code and
                        // batch opens the unique-code screen; a line that is neither ignores the
                        // tap. Both screens get the tag, the order id and the line id.
                        if (CaiGouTuiHuoOrderDetailActivity.this.apii.isWeiyima(CaiGouTuiHuoOrderDetailActivity.this.tag, purchase)) {
                            CaiGouTuiHuoOrderDetailActivity.this.startActivityWithAnim(OrderDetailItemUUIDAttrActivity.class, false, CaiGouTuiHuoOrderDetailActivity.this.tag, CaiGouTuiHuoOrderDetailActivity.this.item.purchaseReturnId, purchase.purchaseReturnItemId);
                            return;
                        } else if (CaiGouTuiHuoOrderDetailActivity.this.apii.isPici(CaiGouTuiHuoOrderDetailActivity.this.tag, purchase)) {
                            CaiGouTuiHuoOrderDetailActivity.this.startActivityWithAnim(ItemPiciListActivity.class, false, CaiGouTuiHuoOrderDetailActivity.this.tag, CaiGouTuiHuoOrderDetailActivity.this.item.purchaseReturnId, purchase.purchaseReturnItemId);
                            return;
                        } else {
                            return;
                        }
                    case R.id.iv_img:
                        // Tapping the image opens the goods note screen for this line's itemId.
                        CaiGouTuiHuoOrderDetailActivity.this.startActivityWithAnim(GoodsNoteDetailActivity.class, false, purchase.itemId);
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder xBaseViewHolder2, int i) {
                final Bean_PurchaseReturnItemciagoutuihuoOrderDetail purchase = CaiGouTuiHuoOrderDetailActivity.this.list.get(i);
                XTagsTextView view = (XTagsTextView) xBaseViewHolder2.getItemView(R.id.tv_name);
                XGlideUtils.loadImage(CaiGouTuiHuoOrderDetailActivity.this.activity, purchase.imageUrlFull, xBaseViewHolder2.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                // Example: itemName "A" with skuBarcode "123" shows "A [123]"; an empty barcode
                // adds nothing.
                view.setText(purchase.itemName + (TextUtils.isEmpty(purchase.skuBarcode) ? "" : String.format(" [%s]", new Object[]{purchase.skuBarcode})));
                xBaseViewHolder2.setTextView(R.id.tv_spec, purchase.specName);
                // Quantity is shown in the line's own unit (itemQuantity, itemUnit) and the total
                // in unit; the total row is hidden when both unit strings are equal, since it
                // would repeat the same figure.
                xBaseViewHolder2.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(purchase.itemQuantity) + purchase.itemUnit);
                xBaseViewHolder2.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(purchase.quantity) + purchase.unit);
                if (purchase.unit.equals(purchase.itemUnit)) {
                    xBaseViewHolder2.setVisibility(R.id.tv_totalumber, View.GONE);
                } else {
                    xBaseViewHolder2.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                }
                if (CaiGouTuiHuoOrderDetailActivity.this.isShowGoodItemPrice) {
                    xBaseViewHolder2.setTextView(R.id.tv_price, purchase.purchasePrice + (!TextUtils.isEmpty(purchase.itemUnit) ? "/" + purchase.itemUnit : ""));
                } else {
                    xBaseViewHolder2.setTextView(R.id.tv_price, "***" + (!TextUtils.isEmpty(purchase.itemUnit) ? "/" + purchase.itemUnit : ""));
                }
                // Same isWeiyima/isPici test as onItemClick, so the underline and primary colour
                // mark exactly the tappable quantities; other rows are set back to plain grey
                // because row views are reused.
                if (CaiGouTuiHuoOrderDetailActivity.this.apii.isWeiyima(CaiGouTuiHuoOrderDetailActivity.this.tag, purchase) || CaiGouTuiHuoOrderDetailActivity.this.apii.isPici(CaiGouTuiHuoOrderDetailActivity.this.tag, purchase)) {
                    CaiGouTuiHuoOrderDetailActivity.this.api.setTextUnderLine(xBaseViewHolder2.getTextView(R.id.tv_number), true);
                    xBaseViewHolder2.getTextView(R.id.tv_number).setTextColor(CaiGouTuiHuoOrderDetailActivity.this.getResources().getColor(R.color.primary_color));
                } else {
                    CaiGouTuiHuoOrderDetailActivity.this.api.setTextUnderLine(xBaseViewHolder2.getTextView(R.id.tv_number), false);
                    xBaseViewHolder2.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                }
                CaiGouTuiHuoOrderDetailActivity.this.initBomList(purchase, xBaseViewHolder2);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder xBaseViewHolder, View view, int i) {
            }
        });
    }

    /**
     * No divider colour and a zero divider height are given to the base list setup.
     */
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }


    /**
     * Binds a row's optional component list from purchase.bmItems: the whole block is hidden when
     * the list is null or empty, otherwise the label, icon and nested list follow userIsShowBom.
     */
    private void initBomList(Bean_PurchaseReturnItemciagoutuihuoOrderDetail purchase, X1BaseViewHolder vh) {
        final List<Bean_DataLine_SearchGood2> bmItems = purchase.bmItems;
        if (bmItems == null || bmItems.size() == 0) {
            vh.setVisibility(R.id.ll_bmItems, View.GONE);
        } else {
            vh.setVisibility(R.id.ll_bmItems, View.VISIBLE);
            if (purchase.userIsShowBom) {
                vh.setVisibility(R.id.list_bmItems, View.VISIBLE);
                vh.setTextView(R.id.tv_bmItems_show, "收起");
                vh.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                // When expanded, a new ListView adapter is built on every bind of the row; the
                // nested rows have no click actions.
                XFixHeightListView listv = (XFixHeightListView) vh.getItemView(R.id.list_bmItems);
                listv.setDividerHeight(0);
                listv.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem, bmItems, null, new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder xBaseViewHolder, View view, int i) {
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder xBaseViewHolder, View view, int i) {
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder vh, int position) {
                        Bean_DataLine_SearchGood2 bmItem = bmItems.get(position);
                        vh.setTextView(R.id.tv_name, bmItem.itemName);
                        vh.setTextView(R.id.tv_spec, bmItem.specName);
                        // Each component row shows realQuantity with its unit, and salePrice
                        // followed by "/" and the unit.
                        vh.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bmItem.realQuantity) + bmItem.unit);
                        vh.setTextView(R.id.tv_price, bmItem.salePrice + "");
                        vh.setTextView(R.id.tv_unit, "/" + bmItem.unit);
                        XGlideUtils.loadImage(activity, bmItem.headImageFull, vh.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                    }
                }));
            } else {
                // Collapsed: the nested list is hidden and the toggle shows "展开" with its icon;
                // the adapter set earlier is left in place.
                vh.setVisibility(R.id.list_bmItems, View.GONE);
                vh.setTextView(R.id.tv_bmItems_show, "展开");
                vh.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
            }
        }
    }


    /**
     * Order matters: the receiver is registered first, and item must be set before initTopBar,
     * whose scan request uses item.purchaseReturnId.
     */
    @Override
    public void initializeView() {
        registerBroadcastReceiver();
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // isShowGoodItemPrice decides whether line prices and the total money are shown or masked
        // as "***".
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        // The list entry, or from other orders just its id, is passed under extra key "0"; every
        // request on this screen uses its purchaseReturnId.
        java.io.Serializable extra = getIntent().getSerializableExtra("0");
        if (extra instanceof String) {
            item = new Bean_DataLine_caigoutuihuoList();
            item.purchaseReturnId = (String) extra;
        } else {
            item = (Bean_DataLine_caigoutuihuoList) extra;
        }
        super.setXTitleBar_CenterText("采购退货详情");
        // initPop creates the helper that handlePop refreshes once page data arrives.
        initTopBar();
        initDialog();
        initPop();
    }


    /**
     * Header views, filled by uiTopView from each response that carries purchaseReturn.
     */
    TextView tv_orderName;
    TextView tv_outOrderNo;
    TextView tv_orderStatus;
    TextView tv_creater;
    TextView tv_createTime;
    TextView tv_typeName;
    TextView tv_whsName;
    TextView tv_supplierName;
    TextView tv_remark;
    View rl_cancelRemark;
    TextView tv_cancelRemark;

    /**
     * Accept-record views; acceptRecords keeps the latest response's records so onClick can pass
     * them on.
     */
    View layout_slInfo;
    View iv_sl;
    TextView tv_slcaozuoren;
    TextView tv_slcaozuoTime;
    TextView tv_slResult;
    TextView tv_slRemark;
    List<Bean_acceptRecords> acceptRecords;

    /**
     * Totals and search views inside the header.
     */
    TextView tv_number;
    TextView tv_money;
    EditText et_Search;
    ImageView iv_clear;
    /**
     * Inflates the header, binds its views, wires the search box, adds it as the adapter's header,
     * then starts a scan of all lines for batch or unique-code flags.
     */
    private void initTopBar() {
        View topbar = api.getView(activity, R.layout.c_topbar_caigou_orderdetail);
        topbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_orderName = (TextView) topbar.findViewById(R.id.tv_orderName);
        tv_orderStatus = (TextView) topbar.findViewById(R.id.tv_orderStatus);
        tv_creater = (TextView) topbar.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) topbar.findViewById(R.id.tv_createTime);
        tv_typeName = (TextView) topbar.findViewById(R.id.tv_typeName);
        tv_whsName = (TextView) topbar.findViewById(R.id.tv_whsName);
        tv_supplierName = (TextView) topbar.findViewById(R.id.tv_supplierName);
        tv_remark = (TextView) topbar.findViewById(R.id.tv_remark);
        rl_cancelRemark = topbar.findViewById(R.id.rl_cancelRemark);
        tv_cancelRemark = (TextView) topbar.findViewById(R.id.tv_cancelRemark);

        layout_slInfo = topbar.findViewById(R.id.layout_slInfo);
        iv_sl = topbar.findViewById(R.id.iv_sl);
        tv_slcaozuoren = (TextView) topbar.findViewById(R.id.tv_slcaozuoren);
        tv_slcaozuoTime = (TextView) topbar.findViewById(R.id.tv_slcaozuoTime);
        tv_slResult = (TextView) topbar.findViewById(R.id.tv_slResult);
        tv_slRemark = (TextView) topbar.findViewById(R.id.tv_slRemark);
        tv_outOrderNo = (TextView) topbar.findViewById(R.id.tv_outOrderNo);
        // The outside order number row is made visible on this screen.
        topbar.findViewById(R.id.layout_outOrderNo).setVisibility(View.VISIBLE);

        // These three header views use this activity's onClick directly, since
        // getOnClickListenerViewIds registers nothing.
        topbar.findViewById(R.id.layout_slInfo).setOnClickListener(this);

        tv_number = (TextView) topbar.findViewById(R.id.tv_number);
        tv_money = (TextView) topbar.findViewById(R.id.tv_money);
        topbar.findViewById(R.id.iv_query).setOnClickListener(this);
        iv_clear = (ImageView) topbar.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) topbar.findViewById(R.id.et_Search);
        // Any editor action, not only search or enter, reloads with the current keywork and
        // consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                CaiGouTuiHuoOrderDetailActivity.this.restartToGetFristPage();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence seq, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable ed) {
                // Typing only stores the keyword and toggles the clear button; the query is sent
                // on the next load, from the keyboard action or iv_query.
                keywork = ed.toString().trim();
                if (TextUtils.isEmpty(keywork)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(topbar);
        getAllItemHasIsUniqueCodeOrIsBatch();
    }

    /**
     * Fills the header from rt.purchaseReturn and rt.acceptRecords, and keeps the status name for
     * the broadcast sent on leaving; updateOfPage calls it only when purchaseReturn is non-null.
     */
    private void uiTopView(Response_caigouTuihuoOrderDetail rt) {
        final Bean_PurchaseReturn_caigoutuihuoOrderDetail purchase = rt.purchaseReturn;
        orderStatusName = purchase.purchaseReturnStatusName;
        tv_orderName.setText(purchase.purchaseReturnNo);
        tv_outOrderNo.setText(purchase.outOrderNo);
        tv_orderStatus.setText(purchase.purchaseReturnStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        // The status name is mapped to a colour string by apii.getStatusColor and parsed with
        // Color.parseColor.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(purchase.purchaseReturnStatusName)));
        tv_creater.setText(purchase.createName);
        tv_createTime.setText(purchase.createDate);
        tv_typeName.setText(purchase.purchaseReturnTypeName);
        tv_whsName.setText(purchase.whsName);
        tv_supplierName.setText(purchase.supName);
        tv_remark.setText(purchase.remark);
        // Quantity uses formatDoubleX; money uses two fixed decimals, or "***" when prices are
        // hidden.
        tv_number.setText(XNumberUtils.formatDoubleX(purchase.totalQuantity));
        if (isShowGoodItemPrice) {
            tv_money.setText(XNumberUtils.formatDouble(2, purchase.totalMoney));
        } else {
            tv_money.setText("***");
        }
        String cancelRemark = purchase.cancelRemark;
        // The cancel-remark row appears only when the server sent a non-empty remark.
        if (TextUtils.isEmpty(cancelRemark)) {
            rl_cancelRemark.setVisibility(View.GONE);
        } else {
            rl_cancelRemark.setVisibility(View.VISIBLE);
            tv_cancelRemark.setText(cancelRemark);
        }

        acceptRecords = rt.acceptRecords;
        if (acceptRecords == null || acceptRecords.size() == 0) {
            layout_slInfo.setVisibility(View.GONE);
        } else {
            layout_slInfo.setVisibility(View.VISIBLE);
            // The first record fills the summary; iv_sl shows only with more than one record,
            // matching onClick, which opens the full list only in that case.
            Bean_acceptRecords lastAccept = acceptRecords.get(0);
            tv_slcaozuoren.setText(lastAccept.modifyName);
            tv_slcaozuoTime.setText(lastAccept.modifyDate);
            tv_slResult.setText(lastAccept.statusName);
            tv_slRemark.setText(lastAccept.remark);
            if (acceptRecords.size() > 1) {
                iv_sl.setVisibility(View.VISIBLE);
            } else {
                iv_sl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Action popup shown under the title-bar right icon; listview_pop lists the labels in
     * list_pop.
     */
    PopupWindow topPopWindow;
    RecyclerView listview_pop;
    /**
     * Builds the popup once with a transparent background and a width of
     * App.menu_pop_listview_width converted from dp; only handlePop changes its contents.
     */
    private void initPop() {
        View view = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) view.findViewById(R.id.listView_menu_pop);
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView xViewHolder_recyclerView_listView, View view, int i) {
                // Actions are matched on label text, so each label must equal the one handlePop
                // adds. The popup is closed before acting; request codes 551, 552, 7100 and 10010
                // are the ones onActivityResult handles.
                final String name = list_pop.get(i);
                topPopWindow.dismiss();
                if (name.equals("取消")) {
                    api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, "TAG_CaigouTuohuo");
                } else if (name.equals("编辑")) {
                    CaiGouTuiHuoOrderDetailActivity.this.getTotalGoods();
                } else if (name.equals("删除")) {
                    delOrderDialog.show();
                } else if (name.equals("确认受理")) {
                    // The remark returned from OrderOperateActivity goes to shouli with "YA" for
                    // 551 and "YR" for 552.
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "确认受理", null), 551);
                } else if (name.equals("拒绝受理")) {
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "拒绝受理", null), 552);
                } else if (name.equals("确认退货")) {
                    // Passes the id, TotalCount from the last response and the stored header bean;
                    // a successful return reloads.
                    api.startActivityForResultSerializable(activity, SubmitCaiGouTuiHuoActivity.class, 10010, item.purchaseReturnId, TotalCount, purchase);
                } else if (name.equals("关闭")) {
                    closeDialog.show();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView xViewHolder_recyclerView_listView, int i) {
                xViewHolder_recyclerView_listView.setTextView(R.id.tv_name, list_pop.get(i));
                // The last menu row hides its divider line.
                if (i == list_pop.size() - 1) {
                    xViewHolder_recyclerView_listView.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    xViewHolder_recyclerView_listView.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        }));
        helper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }

    /**
     * Owns the popup's RecyclerView and adapter; handlePop refreshes through helper.adapter after
     * rebuilding list_pop.
     */
    XRecyclerViewHelper helper;
    List<String> list_pop = new ArrayList<>();

    /**
     * Rebuilds the menu labels from purchaseReturnStatus and permissions, and shows the more icon
     * only if at least one label results. Example: status "YA" with both Utils.funs permissions
     * yields two labels; with neither the icon stays hidden.
     */
    private void handlePop(Response_caigouTuihuoOrderDetail rt) {
        list_pop.clear();
        super.setXTitleBar_HideRight();
        final Bean_PurchaseReturn_caigoutuihuoOrderDetail purchase = rt.purchaseReturn;
        String status = purchase.purchaseReturnStatus;
        String statusName = purchase.purchaseReturnStatusName;
        L.sdk("!!!status=" + status);
        // "YA", "YT", "YC" and "ND" are matched ignoring case, "NA" exactly; any other status
        // leaves the menu empty.
        if ("YA".equalsIgnoreCase(status)) {
            if (Utils.funs("supply:purchase:return:confirm") && !list_pop.contains("确认退货")) {
                list_pop.add("确认退货");
            }
            if (Utils.funs("supply:purchase:return:close") && !list_pop.contains("关闭")) {
                list_pop.add("关闭");
            }
        } else if (status.equals("NA")) {
            // Accept and reject appear only when the response carries acceptInfo with hasAuthority
            // equal to 1; no Utils.funs check is made here.
            final Bean_acceptInfo acceptInfo = rt.acceptInfo;
            if (acceptInfo != null && acceptInfo.hasAuthority == 1) {
                if (!list_pop.contains("确认受理")) {
                    list_pop.add("确认受理");
                }
                if (!list_pop.contains("拒绝受理")) {
                    list_pop.add("拒绝受理");
                }
            }
        } else if (status.equalsIgnoreCase("YT")) {
            if (Utils.funs("Cancel:b2b:purchasereturn") && !list_pop.contains("取消")) {
                list_pop.add("取消");
            }
        } else if (status.equalsIgnoreCase("YC")) {
            super.setXTitleBar_HideRight();
        } else if (status.equalsIgnoreCase("ND")) {
            // Edit and delete are added without a Utils.funs check.
            if (!list_pop.contains("编辑")) {
                list_pop.add("编辑");
            }
            if (!list_pop.contains("删除")) {
                list_pop.add("删除");
            }
        }

        if (list_pop.size() > 0) {
            super.setXTitleBar_RightImage(R.mipmap.more);
        }
        helper.adapter.notifyDataSetChanged();
    }

    /**
     * Dialogs built once in initDialog and reused; each positive button sends a request for
     * item.purchaseReturnId.
     */
    AlertDialog delOrderDialog;
    AlertDialog querenTuihuoDialog;
    AlertDialog closeDialog;

    /**
     * Each dialog dismisses itself, shows loading, and on failure hides loading and toasts the
     * server message.
     */
    private void initDialog() {
        delOrderDialog = api.createAlertDialog(activity, "是否确认删除当前草稿单?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        delOrderDialog.dismiss();
                        CaiGouTuiHuoOrderDetailActivity.this.showLoad();
                        apii.delCaigouTuihuoOrder(activity, item.purchaseReturnId, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam rt, Map<String, String> map) {
                                CaiGouTuiHuoOrderDetailActivity.this.hideLoad();
                                // Delete does not reload: the list screen is told to update and
                                // this screen finishes.
                                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigoutuihuo_list);
                                finish();
                            }

                            @Override
                            public void failed(String errorCode, String errorMessage) {
                                CaiGouTuiHuoOrderDetailActivity.this.hideLoad();
                                toast(errorMessage);
                            }
                        });
                        break;
                    default:
                        delOrderDialog.dismiss();
                }
            }
        });
        querenTuihuoDialog = api.createAlertDialog(activity, "是否确认退货?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        querenTuihuoDialog.dismiss();
                        CaiGouTuiHuoOrderDetailActivity.this.showLoad();
                        // Sends status "YT" with two null arguments, then reloads on success.
                        apii.confirmCaigouTuihuo(activity, item.purchaseReturnId, "YT", null, null, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam rt, Map<String, String> map) {
                                CaiGouTuiHuoOrderDetailActivity.this.hideLoad();
                                restartToGetFristPage();
                            }

                            @Override
                            public void failed(String errorCode, String errorMessage) {
                                CaiGouTuiHuoOrderDetailActivity.this.hideLoad();
                                toast(errorMessage);
                            }
                        });
                        break;
                    default:
                        querenTuihuoDialog.dismiss();
                }
            }
        });
        closeDialog = api.createAlertDialog(activity, "是否确定关闭当前单据?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        CaiGouTuiHuoOrderDetailActivity.this.showLoad();
                        // Close reloads on success so the header and menu reflect the new status.
                        apii.closeCaigouTuihuo(activity, item.purchaseReturnId, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam rt, Map<String, String> map) {
                                CaiGouTuiHuoOrderDetailActivity.this.hideLoad();
                                restartToGetFristPage();
                            }

                            @Override
                            public void failed(String errorCode, String errorMessage) {
                                CaiGouTuiHuoOrderDetailActivity.this.hideLoad();
                                toast(errorMessage);
                            }
                        });
                        break;
                    default:
                        dialog.dismiss();
                }
            }
        });
    }

    /**
     * Line count from the latest page response, used as the page size when every line must arrive
     * in one request.
     */
    int TotalCount;

    /**
     * Requests page 1 with page size TotalCount, so 45 lines arrive in one response instead of
     * three pages of 20, then passes the whole response as JSON to the editing screen with the
     * draft tag. keywork is sent too, so an active search narrows what is passed on.
     */
    private void getTotalGoods() {
        showLoad(false);
        apii.caigouTuiHuoOrderDetail(activity, 1, TotalCount, item.purchaseReturnId, keywork, new XResponseListener<Response_caigouTuihuoOrderDetail>() {
            @Override
            public void succeed(Response_caigouTuihuoOrderDetail rt) {
                hideLoad();
                startActivityWithAnim(NewCaiGou_SH_TH_OrderActivity.class, false, "TAG_CaiGouTuiHuoOrder_CaoGao", XJsonUtils.obj2String(rt));
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    /**
     * Set to 1 once any scanned line has isBatch or isUniqueCode equal to 1; nothing in this class
     * sets it back to 0.
     */
    int isUniqueCodeOrIsBatch;
    /**
     * Requests page 1 with page size 9999 to scan all lines at once; when initTopBar calls this,
     * keywork is still null.
     */
    private void getAllItemHasIsUniqueCodeOrIsBatch() {
        showLoad();
        apii.caigouTuiHuoOrderDetail(activity, 1, 9999, item.purchaseReturnId, keywork, new XResponseListener<Response_caigouTuihuoOrderDetail>() {
            @Override
            public void succeed(Response_caigouTuihuoOrderDetail rt) {
                hideLoad();
                List<Bean_PurchaseReturnItemciagoutuihuoOrderDetail> returnItems = rt.purchaseReturnItem;
                if (returnItems != null) {
                    for (Bean_PurchaseReturnItemciagoutuihuoOrderDetail purchase2 : returnItems) {
                        if (purchase2.isBatch == 1 || purchase2.isUniqueCode == 1) {
                            isUniqueCodeOrIsBatch = 1;
                        }
                    }
                }
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }


    /**
     * Loads one page of 20 lines. Example: page 1 clears list and adds its 20 lines, page 2
     * appends the rest; PageIndex, PageCount and TotalCount are taken from the response.
     */
    @Override
    public void updateOfPage(int PageIndex) {
        apii.caigouTuiHuoOrderDetail(activity, PageIndex, 20, item.purchaseReturnId, keywork, new XResponseListener<Response_caigouTuihuoOrderDetail>() {
            @Override
            public void succeed(Response_caigouTuihuoOrderDetail rt) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (rt.purchaseReturn != null) {
                    // Any page that carries purchaseReturn refreshes the header and menu, and
                    // purchase is kept for the submit screen.
                    CaiGouTuiHuoOrderDetailActivity.this.purchase = rt.purchaseReturn;
                    uiTopView(rt);
                    handlePop(rt);
                }
                final List<Bean_PurchaseReturnItemciagoutuihuoOrderDetail> returnItems = rt.purchaseReturnItem;
                CaiGouTuiHuoOrderDetailActivity.this.PageIndex = rt.PageIndex;
                CaiGouTuiHuoOrderDetailActivity.this.PageCount = rt.PageCount;
                TotalCount = rt.TotalCount;
                // Clearing on page 1 makes a refresh or restart replace the rows rather than
                // append to them.
                if (CaiGouTuiHuoOrderDetailActivity.this.PageIndex == 1) {
                    CaiGouTuiHuoOrderDetailActivity.this.list.clear();
                }
                if (returnItems != null) {
                    CaiGouTuiHuoOrderDetailActivity.this.list.addAll(returnItems);
                }

                // Rebuilt on every page: the server's list if non-empty, otherwise derived from
                // all lines loaded so far, so after pages of 20 and 15 lines it holds 35 entries.
                confirmItemList.clear();
                if (rt.confirmItemList != null && rt.confirmItemList.size() > 0) {
                    confirmItemList.addAll(rt.confirmItemList);
                } else {
                    addConfirmItemList();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMessage);
            }
        });
    }

    /**
     * Converts each loaded line into a selection bean prefilled with the line's own quantity, unit
     * and price.
     */
    private void addConfirmItemList() {
        for (Bean_PurchaseReturnItemciagoutuihuoOrderDetail good : list) {
            Bean_DataLine_SearchGood2 obj = new Bean_DataLine_SearchGood2();
            obj.purchaseReturnItemId = good.purchaseReturnItemId;
            obj.specType = good.specType;
            obj.specId = good.specId;
            obj.itemCode = good.itemCode;
            // purchasePrice is a string parsed into dealPrice, specPrice and userSelectPrice; a
            // non-numeric value throws NumberFormatException.
            obj.dealPrice = Double.parseDouble(good.purchasePrice);
            obj.specPrice = Double.parseDouble(good.purchasePrice);
            obj.itemId = good.itemId;
            obj.unit = good.unit;
            obj.unitRate = good.unitRate;
            obj.itemName = good.itemName;
            obj.specName = good.specName;
            obj.imageUrl = good.imageUrlFull;
            obj.skuBarcode = good.skuBarcode;
            obj.isUniqueCode = good.isUniqueCode;
            obj.isBatch = good.isBatch;
            obj.quantity = good.itemQuantity;
            obj.unitList = good.unitList;
            obj.userSelectUnitName = good.itemUnit;
            // The chosen unit falls back from itemUnit to unit, then to "".
            if (TextUtils.isEmpty(obj.userSelectUnitName)) {
                obj.userSelectUnitName = TextUtils.isEmpty(obj.unit) ? "" : obj.unit;
            }
            obj.userSelectPrice = Double.parseDouble(good.purchasePrice);
            obj.userSelectQuantity = obj.quantity;

            // These lists are shared by reference with the source line, so presetting each batch's
            // userSelectQuantity also changes the batch objects in list; a null batchList becomes
            // an empty list on the new bean only.
            obj.uiqCodeList = good.uiqCodeList;
            obj.barcodeList = good.barcodeList;
            obj.batchList = good.batchList;
            if (obj.batchList != null) {
                for (BeanPdaPici pici : obj.batchList) {
                    pici.userSelectQuantity = pici.quantity;
                }
            } else {
                obj.batchList = new ArrayList<>();
            }
            confirmItemList.add(obj);
        }
    }

    /**
     * Rows of the adapter; purchase is the last header bean and orderStatusName the last status
     * name, null until a header arrives.
     */
    List<Bean_PurchaseReturnItemciagoutuihuoOrderDetail> list = new ArrayList<>();
    Bean_PurchaseReturn_caigoutuihuoOrderDetail purchase;
    String orderStatusName;

    /**
     * Selection beans for the order's lines, refilled by each updateOfPage.
     */
    List<Bean_DataLine_SearchGood2> confirmItemList = new ArrayList<>();

    /**
     * Same as the title-bar back button: broadcasts the order id and last status name, then
     * finishes.
     */
    @Override
    public void onBackPressed() {
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigoutuihuo_list, item.purchaseReturnId, orderStatusName);
        finish();
    }


    /**
     * No views are registered through this hook; the header views set this activity as listener in
     * initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigoutuihuo_list, item.purchaseReturnId, orderStatusName);
                finish();
                break;
            case R.id.x_titlebar_right_iv:
                // The popup only has entries when handlePop added labels, which is also when the
                // right icon is set.
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.layout_slInfo:
                if (acceptRecords != null && acceptRecords.size() > 1) {
                    // The full record list is passed to the accept list screen as JSON.
                    startActivityWithAnim(CaigouAcceptListActivity.class, false, XJsonUtils.obj2String(acceptRecords));
                }
                break;
            case R.id.iv_query:
                restartToGetFristPage();
                break;
            case R.id.iv_clear:
                // Clearing fires the watcher, which empties keywork and hides the button, but does
                // not reload.
                et_Search.setText("");
                break;
        }
    }


    /**
     * Only RESULT_OK results are handled; each result screen returns its remark under extra "0".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 551:
                    String remark = data.getStringExtra("0");
                    shouli("YA", remark);
                    break;
                case 552:
                    String remark2 = data.getStringExtra("0");
                    shouli("YR", remark2);
                    break;
                case 7100:
                    String remark3 = data.getStringExtra("0");
                    showLoad();
                    // Cancels the order with the remark from RemarkActivity and reloads on
                    // success.
                    apii.cancelOfCaigouTuiHuoOrder(activity, item.purchaseReturnId, remark3, new XResponseListener<Response_cancelOfCaigouTuiuhuoOrder>() {
                        @Override
                        public void succeed(Response_cancelOfCaigouTuiuhuoOrder rt) {
                            hideLoad();
                            restartToGetFristPage();
                        }

                        @Override
                        public void failed(int errorCode, String errorMessage) {
                            hideLoad();
                            toast(errorMessage);
                        }
                    });
                    break;
                case 10010:
                    restartToGetFristPage();
                    break;
            }
        }
    }

    /**
     * Sends the accept decision chosen in onActivityResult with its remark; success reloads,
     * failure toasts the message.
     */
    private void shouli(String status, String remark) {
        showLoad();
        apii.caigouTuihuoShouli(activity, item.purchaseReturnId, status, remark, new XResponseListener2<Response_caigou_shouli>() {
            @Override
            public void succeed(Response_caigou_shouli rt, Map<String, String> map) {
                hideLoad();
                restartToGetFristPage();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    boolean isCangkuEnableUniqueCode;//是否开启唯一码
    boolean isCangkuEnablePici;//是否开启批次
    String whsId;
    boolean isShowGoodItemPrice;

    /**
     * Passed to apii.isWeiyima and apii.isPici and to the unique-code and batch screens.
     */
    String tag = "TAG_Detail_Order_caigou_tuihuo";
    /**
     * Unregisters the receiver registered in initializeView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the detail-update action restarts the load; other actions are ignored.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_update_caigoutuihuo_order_detail)) {
                restartToGetFristPage();
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_caigoutuihuo_order_detail);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
