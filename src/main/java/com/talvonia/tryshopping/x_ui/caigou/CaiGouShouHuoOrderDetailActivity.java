/*
 * Shows one purchase-receiving order as a header view above a paged list of its goods. The header
 * holds the order fields and up to three attachment thumbnails, and a title-bar popup menu offers
 * actions that depend on the order's status. initializeView reads warehouse flags and the order
 * id, then builds the header, the delete dialog and the menu. updateOfPage loads 20 goods per
 * request. Each response refreshes the header and the menu, replaces the goods on page 1 and
 * appends them on later pages. uiTopView sets orderStatus, and row binding reads it to decide
 * whether each row shows its returned quantity.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.content.DialogInterface;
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
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.OrderDetailItemUUIDActivity;
import com.talvonia.tryshopping.x_ui.common.print.CaigoushouhuoPrintLabelActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_Purchase_caigoushouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_caigouShouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;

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
 * 采购收货订单详情
 */
public class CaiGouShouHuoOrderDetailActivity extends XBasePageListActivity {
    /**
     * Passed to apii.isWeiyima and apii.isPici for every row, and to the batch list screen, so all
     * three see the same screen identifier.
     */
    String tag = "TAG_CaiGouShouHuoOrder";

    boolean isShow = false;


    /**
     * Status code of the last loaded order, written by uiTopView. Before the first response it is
     * null, which does not equal "ND", so rows bound that early show the returned-quantity block.
     */
    String orderStatus;

    /**
     * Header views found in initTopBar and filled from each page response in uiTopView.
     */
    TextView tv_orderName, tv_orderStatus, tv_creater, tv_createTime, tv_typeName, tv_whsName;
    TextView tv_supplierName, tv_remark, tv_number, tv_money;

    /**
     * The arrival date row is visible only when the order's isFromDgoodsInOrder equals 1.
     */
    TextView tv_arriveDate;
    LinearLayout ll_arriveDate;


    EditText et_Search;
    ImageView iv_clear;

    /**
     * Total goods count from the last page response, and 0 before any response. getTotalGoods uses
     * it as the page size so that one request returns every item.
     */
    int TotalCount;
    /**
     * Backing list for the goods adapter, shared by binding and click handling through the same
     * positions. Page 1 clears it and later pages append to it.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    XRecyclerViewHelper helper;


    /**
     * No views are registered through this hook. The header's clickable views get this activity as
     * their listener directly in initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    TextView tv_nullfujian;
    /**
     * Three thumbnail views in fixed order, so array index i matches attachment index i and the
     * iv_1..iv_3 click cases.
     */
    ImageView imageViews[];
    /**
     * Attachments from the most recent response. showPop reads it by thumbnail index.
     */
    List<Bean_dakuanOrder_img> attachments;

    @Override
    public void initializeView() {
        //门店ID-入库/退货出仓库id
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        //是否是唯一码仓库
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        //是否是批次仓库
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        //采购商品详情中是否显示金额
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");

        // The order id comes from the intent extra keyed "0". It goes into every request here and
        // into each screen launched from the menu or from a row.
        purchaseId = getIntent().getStringExtra("0");

        setXTitleBar_CenterText("采购收货详情");
        // initTopBar adds its header to the field adapter, so it relies on that adapter already
        // existing when initializeView runs.
        initTopBar();
        initDialog();
        // initPop creates helper, and handlePop notifies helper's adapter, so initPop must run
        // before the first page response arrives.
        initPop();
    }

    private void initTopBar() {
        // The header is inflated once and added to the list as a header view, so it scrolls
        // together with the goods.
        View topBarCaigouOrderDetail = api.getView(activity, R.layout.c_topbar_caigou_orderdetail);
        topBarCaigouOrderDetail.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_orderName = topBarCaigouOrderDetail.findViewById(R.id.tv_orderName);
        tv_orderStatus = topBarCaigouOrderDetail.findViewById(R.id.tv_orderStatus);
        tv_creater = topBarCaigouOrderDetail.findViewById(R.id.tv_creater);
        tv_createTime = topBarCaigouOrderDetail.findViewById(R.id.tv_createTime);
        tv_typeName = topBarCaigouOrderDetail.findViewById(R.id.tv_typeName);
        tv_whsName = topBarCaigouOrderDetail.findViewById(R.id.tv_whsName);
        tv_supplierName = topBarCaigouOrderDetail.findViewById(R.id.tv_supplierName);
        tv_remark = topBarCaigouOrderDetail.findViewById(R.id.tv_remark);
        ll_arriveDate = topBarCaigouOrderDetail.findViewById(R.id.ll_arriveDate);
        tv_arriveDate = topBarCaigouOrderDetail.findViewById(R.id.tv_arriveDate);


        tv_nullfujian = topBarCaigouOrderDetail.findViewById(R.id.tv_nullfujian);
        // The attachment section is always shown. uiTopView then shows either the empty label or
        // the thumbnails inside it.
        topBarCaigouOrderDetail.findViewById(R.id.layout_fujian).setVisibility(View.VISIBLE);

        tv_number = topBarCaigouOrderDetail.findViewById(R.id.tv_number);
        tv_money = topBarCaigouOrderDetail.findViewById(R.id.tv_money);


        topBarCaigouOrderDetail.findViewById(R.id.iv_query).setOnClickListener(this);
        iv_clear = topBarCaigouOrderDetail.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = topBarCaigouOrderDetail.findViewById(R.id.et_Search);
        // Any editor action, not only the search key, restarts paging from page 1 with the current
        // keywork. Returning true consumes the action.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                restartToGetFristPage();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keywork = s.toString().trim();
                if (TextUtils.isEmpty(keywork)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });


        topBarCaigouOrderDetail.findViewById(R.id.iv_1).setOnClickListener(this);
        topBarCaigouOrderDetail.findViewById(R.id.iv_2).setOnClickListener(this);
        topBarCaigouOrderDetail.findViewById(R.id.iv_3).setOnClickListener(this);
        // Thumbnails start hidden in uiTopView and are shown only for attachments that exist.
        // Clicks on them therefore map to a valid attachment index.
        imageViews = new ImageView[]{topBarCaigouOrderDetail.findViewById(R.id.iv_1), topBarCaigouOrderDetail.findViewById(R.id.iv_2), topBarCaigouOrderDetail.findViewById(R.id.iv_3)};


        // The cast holds because getRecyclerViewAdapter builds an
        // X1Adapter_RecyclerView_addHeaderFooter.
        X1Adapter_RecyclerView_addHeaderFooter ha = (X1Adapter_RecyclerView_addHeaderFooter) adapter;
        ha.addHeaderView(topBarCaigouOrderDetail);
    }


    AlertDialog delOrderDialog;

    /**
     * Builds the draft deletion confirmation. Only the positive button sends the delete request
     * for purchaseId, and any other button just dismisses the dialog.
     */
    private void initDialog() {
        delOrderDialog = api.createAlertDialog(activity, "是否确认删除当前草稿单?", "确认", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            delOrderDialog.dismiss();
                            showLoad();
                            apii.delCaigouShouhuoOrder(activity, purchaseId, new XResponseListener2<BaseResponse_Reabam>() {
                                @Override
                                public void succeed(BaseResponse_Reabam responseTalvonia, Map<String, String> resHeadMap) {
                                    hideLoad();
                                    // On success it broadcasts the receiving-list update action
                                    // before finishing, so the screen closes only after the server
                                    // has confirmed the deletion. On failure the screen stays open
                                    // and shows the error.
                                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigoushouhuo_list);
                                    finish();
                                }

                                @Override
                                public void failed(String errorType, String errorMessage) {
                                    hideLoad();
                                    toast(errorMessage);
                                }
                            });
                        } else {
                            delOrderDialog.dismiss();
                        }
                    }
                });
    }

    List<String> list_pop = new ArrayList<>();
    RecyclerView listview_pop;
    PopupWindow topPopWindow;

    /**
     * Builds the title-bar action menu once, with a transparent background and a width of
     * App.menu_pop_listview_width converted from dp. Its items come from list_pop, which handlePop
     * refills after each response.
     */
    private void initPop() {
        View popView = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = popView.findViewById(R.id.listView_menu_pop);
        topPopWindow = api.createPopupWindow(popView, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);


        XAdapter_RecyclerView ada = new XAdapter_RecyclerView(list_pop,
                R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // The last menu row hides its separator line, so only the rows between items show
                // one.
                if (position == list_pop.size() - 1) {
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                // Actions are chosen by comparing label text, so these strings must match exactly
                // the ones handlePop adds. The popup is dismissed before any action starts.
                String itemName = list_pop.get(position);
                topPopWindow.dismiss();

                if (itemName.equals("采购退货")) {
                    startActivityWithAnim(CaiGouShouHuoOrderDetailTuiHuoActivity.class, false,
                            "TAG_CaiGouShouhuoOrder_tuihuo", purchaseId);

                } else if (itemName.equals("编辑")) {
                    // Editing a draft first loads every goods item through getTotalGoods, rather
                    // than passing only the rows paged in so far.
                    getTotalGoods();

                } else if (itemName.equals("删除")) {
                    delOrderDialog.show();

                } else if (itemName.equals("打印标签")) {
                    startActivityWithAnim(CaigoushouhuoPrintLabelActivity.class, false, purchaseId);

                }
            }
        });

        // handlePop calls notifyDataSetChanged on this helper's adapter after refilling list_pop.
        helper = new XRecyclerViewHelper(activity, listview_pop, ada);
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }


    /**
     * Opens attachment p full screen on a black background. p is 0 to 2 from the thumbnail clicks.
     * Tapping the image dismisses the popup.
     */
    private void showPop(int p) {
        ImageView imageView1 = new ImageView(activity);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView1.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, attachments.get(p).fileFullUrl,
                imageView1, R.mipmap.default_square, R.mipmap.default_square);
        imageView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });
        // A new popup is created on each call, and the field always refers to the latest one,
        // which the tap handler dismisses.
        pop_BigPhoto = api.createPopupWindowFullScreen(imageView1, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    PopupWindow pop_BigPhoto;


    /**
     * Rebuilds the menu from the order status on every page response. The right title icon is
     * hidden first and shown again only when a status-dependent item is added. For example, status
     * "YS" with returnStatus "Y", or any status other than "YS" and "ND", leaves only the print
     * label item and no right icon.
     */
    private void handlePop(Bean_Purchase_caigoushouhuoOrderDetail purchase) {
        list_pop.clear();
        setXTitleBar_HideRight();

        String purchaseStatus = purchase.purchaseStatus;
        L.sdk("!!!status=" + purchaseStatus);

        //已收:如果采购收货单已退货则不显示‘采购退货’按钮
        if (purchaseStatus.equalsIgnoreCase("YS")) {
            if (!"Y".equalsIgnoreCase(purchase.returnStatus)) {

                //【采购退货】的权限
                if (Utils.funs("amount:b2b:purchasereturn:btn")) {
                    setXTitleBar_RightImage(R.mipmap.more);
                    if (!list_pop.contains("采购退货"))
                        list_pop.add("采购退货");
                }
            }
        }
        //草稿
        else if (purchaseStatus.equalsIgnoreCase("ND")) {
            setXTitleBar_RightImage(R.mipmap.more);
            if (!list_pop.contains("编辑"))
                list_pop.add("编辑");
            if (!list_pop.contains("删除"))
                list_pop.add("删除");
        }

        // Print label is added for every status, after the status-specific items, so it is always
        // the last row.
        if (!list_pop.contains("打印标签"))
            list_pop.add("打印标签");

        helper.adapter.notifyDataSetChanged();
    }

    /**
     * Trimmed search text, null until the user types. It is sent with every page request and with
     * getTotalGoods.
     */
    String keywork;

    String purchaseId, whsId;

    /*编辑草稿单: 取全部商品后跳转编辑页*/
    private void getTotalGoods() {
        showLoad(false);
        // Requests page 1 with page size TotalCount, so one response carries all items. For
        // example, with TotalCount 57 there is a single request of size 57. The current keyword is
        // sent as well. The whole response is serialized to JSON for the edit screen under the
        // draft tag.
        apii.caigouShouHuoOrderDetail(activity, 1, TotalCount, purchaseId, keywork, new XResponseListener<Response_caigouShouhuoOrderDetail>() {
            @Override
            public void succeed(Response_caigouShouhuoOrderDetail model) {
                hideLoad();
                startActivityWithAnim(NewCaiGou_SH_TH_OrderActivity.class, false, "TAG_CaiGouShouHuoOrder_CaoGao", XJsonUtils.obj2String(model));
            }

            @Override
            public void failed(int errorType, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    @Override
    public void updateOfPage(int p) {
        // Fixed page size of 20. keywork filters the items on the server side of this request.
        apii.caigouShouHuoOrderDetail(activity, p, 20, purchaseId, keywork,
                new XResponseListener<Response_caigouShouhuoOrderDetail>() {
                    @Override
                    public void succeed(Response_caigouShouhuoOrderDetail model) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        // The header and menu are refreshed only when the response includes the
                        // purchase object. The goods list is still updated either way.
                        if (model.purchase != null) {
                            uiTopView(model);
                            handlePop(model.purchase);
                        }
                        List<Bean_DataLine_SearchGood2> list2 = model.purchaseItem;
                        // The paging fields are copied from the response for the base paging
                        // logic.
                        PageIndex = model.PageIndex;
                        PageCount = model.PageCount;
                        TotalCount = model.TotalCount;
                        // Page 1 replaces the list, so a refresh or new search drops older rows.
                        // Pages 2 and later append, for example 20 plus 20 gives 40 rows.
                        if (PageIndex == 1) {
                            list.clear();
                        }
                        if (list2 != null) {
                            list.addAll(list2);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(int errorType, String errorMessage) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(errorMessage);
                    }
                });
    }

    /**
     * 刷新页面上方详情
     */
    private void uiTopView(Response_caigouShouhuoOrderDetail response) {
        Bean_Purchase_caigoushouhuoOrderDetail purchase = response.purchase;
        orderStatus = purchase.purchaseStatus;

        tv_orderName.setText(purchase.purchaseNo);

        tv_orderStatus.setText(purchase.purchaseStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        // The status text color is looked up from the status name through apii.getStatusColor.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(purchase.purchaseStatusName)));

        tv_creater.setText(purchase.createName);
        tv_createTime.setText(purchase.createDate);

        tv_typeName.setText(purchase.purchaseTypeName);
        tv_whsName.setText(purchase.whsName);
        tv_supplierName.setText(purchase.supName);
        tv_remark.setText(purchase.remark);

        tv_arriveDate.setText(purchase.arrivalDate);
        if (purchase.isFromDgoodsInOrder == 1) {
            ll_arriveDate.setVisibility(View.VISIBLE);
        } else {
            ll_arriveDate.setVisibility(View.GONE);
        }


        // The total quantity always shows. The total money shows with two decimals only when
        // isShowGoodItemPrice is set, and as "***" otherwise.
        tv_number.setText(XNumberUtils.formatDoubleX(purchase.totalQuantity));

        if (isShowGoodItemPrice) {
            tv_money.setText(XNumberUtils.formatDouble(2, purchase.totalMoney));
        } else {
            tv_money.setText("***");
        }

        // All three thumbnails are hidden first so that none stay visible from an earlier
        // response. For example, 3 attachments followed by 1 leaves iv_2 and iv_3 hidden.
        for (int i = 0; i < 3; i++) {
            imageViews[i].setVisibility(View.GONE);
        }
        attachments = response.attachments;

        if (attachments == null || attachments.size() == 0) {
            tv_nullfujian.setVisibility(View.VISIBLE);
        } else {
            tv_nullfujian.setVisibility(View.GONE);
            // There are only three thumbnail views, so only the first three attachments are
            // shown. Thumbnail i shows attachments[i].
            for (int i = 0; i < attachments.size() && i < imageViews.length; i++) {
                imageViews[i].setVisibility(View.VISIBLE);
                XGlideUtils.loadImage(activity, attachments.get(i).fileFullUrl,
                        imageViews[i], R.mipmap.default_square, R.mipmap.default_square);
            }
        }
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The id array lists the child views whose clicks reach onItemClick: the quantity text,
        // the image and the BOM toggle.
        X1Adapter_RecyclerView_addHeaderFooter ada = new X1Adapter_RecyclerView_addHeaderFooter(
                list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.tv_number, R.id.iv_img, R.id.ll_bmItems_show},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        //刷新商品列表项
                        final Bean_DataLine_SearchGood2 model = list.get(position);

                        XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);

                        XGlideUtils.loadImage(activity, model.imageUrlFull,
                                holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                        // The name is followed by the barcode in brackets only when the barcode is
                        // non-empty, for example "Milk [6901]".
                        tv_name.setText(model.itemName + (TextUtils.isEmpty(model.skuBarcode) ? "" : String.format(" [%s]", model.skuBarcode)));

                        holder.setTextView(R.id.tv_spec, model.specName);
                        // The quantity is shown in the item unit, and the total in the base unit.
                        // The total line is hidden when both units are equal. For example, "2 box"
                        // next to "24 bottle" shows both lines.
                        holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(model.itemQuantity) + (TextUtils.isEmpty(model.itemUnit) ? "" : model.itemUnit));
                        holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(model.quantity) + model.unit);
                        if (model.unit.equals(model.itemUnit)) {
                            holder.setVisibility(R.id.tv_totalumber, View.GONE);
                        } else {
                            holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                        }

                        // When prices are hidden, "***" replaces the price but the unit suffix is
                        // kept.
                        if (isShowGoodItemPrice) {
                            holder.setTextView(R.id.tv_price, model.purchasePrice + (TextUtils.isEmpty(model.itemUnit) ? "" : ("/" + model.itemUnit)));
                        } else {
                            holder.setTextView(R.id.tv_price, "***" + (TextUtils.isEmpty(model.itemUnit) ? "" : ("/" + model.itemUnit)));
                        }


                        // Unique-code goods are checked before batch goods, the same order
                        // onItemClick uses. The underlined, colored quantities are therefore
                        // exactly the ones that open a detail list.
                        if (apii.isWeiyima(tag, model)) {
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                            holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                        } else if (apii.isPici(tag, model)) {
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                            holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                        } else {
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                            holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                        }


                        // Draft orders hide the returned block. Every other status shows the
                        // returned quantity in the item unit.
                        if ("ND".equalsIgnoreCase(orderStatus)) {
                            holder.setVisibility(R.id.layout_moreInfo, View.GONE);
                        } else {
                            holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                            holder.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);

                            holder.setTextView(R.id.tv_moreInfo_key1, "已退");
                            holder.setTextView(R.id.tv_moreInfo_value1, XNumberUtils.formatDoubleX(model.returnQty) + model.itemUnit);
                        }
                        initBomList(model, holder);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View v, int pp) {
                        final Bean_DataLine_SearchGood2 model = list.get(pp);
                        switch (v.getId()) {
                            case R.id.tv_number:
                                // If an item is both unique-code and batch, the unique-code list
                                // wins. A plain quantity click returns without doing anything.
                                if (apii.isWeiyima(tag, model)) {
                                    //唯一码列表
                                    startActivityWithAnim(OrderDetailItemUUIDActivity.class, false, purchaseId, model.purchaseItemId);
                                } else if (apii.isPici(tag, model)) {
                                    //商品批次列表
                                    startActivityWithAnim(ItemPiciListActivity.class, false, tag, purchaseId, model.purchaseItemId);
                                } else {
                                    return;
                                }
                                break;

                            case R.id.iv_img:
                                startActivityWithAnim(GoodsNoteDetailActivity.class, false, model.itemId);
                                break;


                            case R.id.ll_bmItems_show:
                                // The expand flag lives on the row model, so it survives
                                // rebinding. A full refresh makes initBomList redraw the row.
                                model.userIsShowBom = !model.userIsShowBom;
                                adapter.notifyDataSetChanged();
                                break;
                        }

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {
                    }
                });
        return ada;
    }

    /**
     * Shows a goods item's BOM sub-items under its row. The section is hidden when the list is
     * null or empty. When expanded, it binds a fresh list adapter on each row bind, casting each
     * element to Bean_DataLine_SearchGood2.
     */
    private void initBomList(Bean_DataLine_SearchGood2 model, X1BaseViewHolder holder) {
        final List bmItems = model.bmItems;
        if (bmItems == null || bmItems.size() == 0) {
            holder.setVisibility(R.id.ll_bmItems, View.GONE);
            return;
        }
        holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);

        if (model.userIsShowBom) {
            holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
            holder.setTextView(R.id.tv_bmItems_show, "收起");
            holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);

            XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
            listView.setDividerHeight(0);
            listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem,
                    bmItems, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    final Bean_DataLine_SearchGood2 model3 = (Bean_DataLine_SearchGood2) bmItems.get(position);
                    holder.setTextView(R.id.tv_name, model3.itemName);
                    holder.setTextView(R.id.tv_spec, model3.specName);

                    // A sub-item's quantity uses realQuantity with the sub-item's own unit. Its
                    // price is salePrice, not a purchase price.
                    holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(model3.realQuantity) + model3.unit);
                    holder.setTextView(R.id.tv_price, model3.salePrice + "");
                    holder.setTextView(R.id.tv_unit, "/" + model3.unit);

                    XGlideUtils.loadImage(activity, model3.headImageFull,
                            holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                }

                @Override
                public void onItemClick(X1BaseViewHolder viewHolder, View v, int position) {

                }

                @Override
                public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

                }
            }));
        } else {
            holder.setVisibility(R.id.list_bmItems, View.GONE);
            holder.setTextView(R.id.tv_bmItems_show, "展开");
            holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
        }
    }


    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    /**
     * Read once in initializeView. It masks both the header total and every row's unit price.
     */
    boolean isShowGoodItemPrice;


    @Override
    public void onClick(View v) {
        // The base handler runs first, and then the ids here are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires the text watcher, which sets keywork to an empty string
                // and hides the icon. The list is not reloaded until a query runs.
                et_Search.setText("");
                break;
            case R.id.iv_query:
                restartToGetFristPage();
                break;
            case R.id.x_titlebar_right_iv: {
                // The right title icon opens the action menu below itself. The icon is only
                // visible when handlePop added a status-dependent item.
                topPopWindow.showAsDropDown(v);
                break;
            }
            // Thumbnails iv_1 to iv_3 open attachments 0 to 2.
            case R.id.iv_1: {
                showPop(0);
                break;
            }
            case R.id.iv_2: {
                showPop(1);
                break;
            }
            case R.id.iv_3: {
                showPop(2);
                break;
            }
        }
    }
}
