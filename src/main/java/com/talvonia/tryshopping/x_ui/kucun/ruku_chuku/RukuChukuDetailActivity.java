/*
 * Shows the detail of one warehouse document: a "storage" document read into whsIn or an
 * "outStorage" document read into whsOut, chosen by intent extra "0" and identified by extra "1".
 * initTopBar builds a header view with the document fields and puts it above the paged goods
 * RecyclerView. Each updateOfPage response refills that header, rebuilds the action menu in
 * list_pop through handleMenuPop, adds print lines to printMessageBean and adds goods to list. A
 * menu pick reaches onPopClick, which opens a follow-up screen or a confirm dialog; the submit,
 * close, accept and revoke calls all report to baseResponse, which reloads from page one on
 * success. A broadcast receiver, registered in initializeView and unregistered in onDestroy, also
 * reloads page one, and onBackPressed broadcasts the current status name back to the list screens.
 */
package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.entity.model.stock.OutStorageDetailBean;
import com.talvonia.tryshopping.entity.model.stock.StorageDetailBean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.widgets.MaxHeightRecyclerView;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderDetail;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailItemUUIDAttrActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DinghuoAcceptListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order_chuku.Bean_Data_chuku_wuliu;
import com.talvonia.tryshopping.xsdkoperation.bean.order_chuku.Response_chuku_wuliuList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Response_chukuDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Response_rukuDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_order_detail_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_Annexs_feiyongDetail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFitGridView;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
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
 * Description:入库/出库的单据详情
 */
public class RukuChukuDetailActivity extends XBasePageListActivity_orderDetail {

    /**
     * Request codes for the RemarkActivity opened by the two revoke menu entries. onActivityResult
     * matches them and passes the remark from result extra "0" to cancelRuKu or cancelChuku.
     */
    private static final int CODE_CANCEL_WHSIN = 10010;
    private static final int CODE_CANCEL_WHSOUT = 10011;

    /**
     * Goods from the latest response that need their codes confirmed before the document is
     * submitted. updateOfPage rebuilds this list from confirmItemList and leaves out entries with
     * batchType 2. When the list is non-empty and isUniqueCodeOrIsBatch is 1, onPopClick sends it
     * as JSON to the confirmation screen instead of showing the plain confirm dialog.
     */
    List<Bean_DataLine_SearchGood2> confirmItemList = new ArrayList<>();
    private ImageView bigImageView;
    /**
     * A full-screen popup that holds bigImageView. The attachment list and the logistics image
     * grid both load their image into it before showing it, so only one image is shown at a time.
     */
    private PopupWindow photoPop;
    private String placeType;//请使用地方类型 storage入库、outStorage出库
    /**
     * Document id from intent extra "1". It is sent with every detail page request and with
     * wuliuList and doCloseWhsOut, and it is passed on to the item screens, WuliuListActivity and
     * the list-update broadcasts.
     */
    private String id;
    /**
     * Created on the first showStorageDlg call and reused after that, so its views and adapter are
     * bound only once.
     */
    private BottomSheetDialog storageDlg;
    /**
     * Only one of whsIn and whsOut is ever set, chosen by placeType, and it stays null until the
     * first successful response. handleMenuPop is called only after it is assigned, so menu
     * actions that read its id run after a load.
     */
    StorageDetailBean whsIn;
    OutStorageDetailBean whsOut;
    /**
     * A value of 1 allows the revoke menu entry, together with a permission check in
     * handleMenuPop.
     */
    int mayCancel;
    /**
     * Reused across pages and print jobs. Each response overwrites the header fields. Page 1
     * clears lists and later pages append to it, so after pages 1 to n are loaded it holds the
     * lines of all n pages.
     */
    private PrintMessageBean printMessageBean = new PrintMessageBean();
    /**
     * Set only for outStorage documents whose status is in the shipped group of updateOfPage. They
     * are read when iv_copy or layout_peisong is clicked.
     */
    String peisongTime, logisticsProviders, logisticsNumber;
    int isUniqueCodeOrIsBatch;//是否需要确认
    /**
     * "WhsIn" or "WhsOut", sent to getPrintInfo so the server returns the print settings for this
     * document kind.
     */
    private String printTypeCode;
    private PrintMessageOfPayment printMessageOfPayment;

    TextView tv_type, tv_outOrderNo, tv_remark, tv_wlShang, tv_wlOrder, tv_cangku;
    View iv_copy;
    View layout_peisong, layout_logistics;
    View layout_logisticsNumber, layout_logisticsProvider, layout_revokeInfo;
    TextView tv_logisticsNumber, tv_logisticsProvider, tv_bumen;
    TextView tv_logisticsLineNumber, tv_logisticsDriverName, tv_logisticsProviders, tv_logisticsNumber1;
    TextView tv_conAddress, tv_contacts, tv_postingDate, tv_contactsPhone;
    private XFitGridView gridview_Annex;
    View layout_bumen, layout_peisong1;
    View layout_fujian;
    private XFixHeightListView listview_wl, listview_fujian;
    private X1Adapter_ListView adapter_wl;
    private X1Adapter_ListView adapter_fujian;
    private X1Adapter_ListView adapter_logisticsAnnex;
    TextView tv_number, tv_totalMoney;
    EditText et_Search;
    ImageView iv_clear;
    /**
     * whsId comes from shared preference "SP_whsId" and is sent with both submit calls. keywork is
     * the trimmed search text sent with every page request; it stays null until the user types.
     */
    private String whsId, keywork;
    private TextView tv_good_itemName;
    View iv_sl;
    TextView tv_revokeName, tv_revokeTime, tv_revokeRemark;
    /**
     * Unit of the good whose storage dialog is open. It lives in a field because the dialog
     * adapter is built once and reads the unit each time it binds a row.
     */
    private String goodStorageUnit;
    private List<Bean_order_detail_storage_info> goodStorageList = new ArrayList<>();
    private XRecyclerViewHelper storage_helper;
    /**
     * The next four lists back the logistics trace, the goods rows, the logistics images and the
     * attachments. Each is changed in place and then its adapter is notified; none is ever
     * replaced.
     */
    private List<Bean_Data_chuku_wuliu> list_wl = new ArrayList<>();
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    private List<Bean_dakuanOrder_img> list_logisticsAnnex = new ArrayList<>();
    private List<Bean_Annexs_feiyongDetail> list_annexs = new ArrayList<>();
    View layout_slInfo;
    TextView tv_slcaozuoren, tv_slcaozuoTime, tv_slResult, tv_slRemark;
    Bean_dinghuo_acceptInfo acceptInfo;
    /**
     * True only for outStorage documents whose whsOutConfig.acceptanceEntry is 1. While true,
     * confirming the document skips the code confirmation screen even if confirmItemList has
     * entries.
     */
    boolean acceptanceEntry;
    /**
     * Accept history from the latest response. uiAccept shows the first record, and a tap opens
     * the full list only when there is more than one.
     */
    List<Bean_dinghuo_acceptInfoList> acceptRecords;

    /**
     * Registers the update receiver, reads the document kind and id, sets the title and
     * printTypeCode, prepares the image popup and builds the header. placeType has to be set
     * before initTopBar because initTopBar decides from it whether the logistics image grid
     * exists.
     */
    @Override
    public void initializeView() {
        registerBroadcastReceiver();
        apii.resetDefaultShouYinOrderType();

        whsId = XSharePreferencesUtils.getString("SP_whsId");

        // Every later branch compares placeType against "storage" and "outStorage".
        placeType = getIntent().getStringExtra("0");
        id = getIntent().getStringExtra("1");
        if (placeType.equals("storage")) {
            setXTitleBar_CenterText("入库详情");
            printTypeCode = "WhsIn";
        } else if (placeType.equals("outStorage")) {
            setXTitleBar_CenterText("出库详情");
            printTypeCode = "WhsOut";
        }
        // Print helper used by doPrint. It takes printMessageBean, which the detail responses
        // fill.
        printMessageOfPayment = new PrintMessageOfPayment(activity);

        //大图片查看
        View view_big_imageview = api.getView(activity, R.layout.c_pop_imageview);
        bigImageView = view_big_imageview.findViewById(R.id.iv_big_photo);
        // The listener reads photoPop only when it is clicked, so the popup can be created on the
        // next step and still be set by then.
        bigImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPop.dismiss();
            }
        });
        photoPop = api.createPopupWindowFullScreen(view_big_imageview);

        initTopBar();
    }

    /**
     * Inflates the detail header, binds its views, wires the clickable ones to this activity's
     * onClick, sets up the search box and adds the whole view as the goods adapter's header. The
     * explicit match_parent and wrap_content params make the header span the full row width.
     */
    private void initTopBar() {
        View view = api.getView(activity, R.layout.a_activity_common_detail_rukuchuku);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_type = view.findViewById(R.id.tv_type);
        tv_outOrderNo = view.findViewById(R.id.tv_outOrderNo);
        tv_cangku = view.findViewById(R.id.tv_cangku);
        tv_remark = view.findViewById(R.id.tv_remark);//入库 出库都有的
        tv_wlShang = view.findViewById(R.id.tv_wlShang);
        tv_wlOrder = view.findViewById(R.id.tv_wlOrder);
        layout_logistics = view.findViewById(R.id.layout_logistics);
        tv_logisticsLineNumber = view.findViewById(R.id.tv_logisticsLineNumber);
        tv_logisticsDriverName = view.findViewById(R.id.tv_logisticsDriverName);
        tv_bumen = view.findViewById(R.id.tv_bumen);
        layout_bumen = view.findViewById(R.id.layout_bumen);
        layout_slInfo = view.findViewById(R.id.layout_slInfo);
        layout_slInfo.setOnClickListener(this);
        tv_slcaozuoren = view.findViewById(R.id.tv_slcaozuoren);
        tv_slcaozuoTime = view.findViewById(R.id.tv_slcaozuoTime);
        tv_slResult = view.findViewById(R.id.tv_slResult);
        tv_slRemark = view.findViewById(R.id.tv_slRemark);
        iv_sl = view.findViewById(R.id.iv_sl);
        tv_logisticsNumber = view.findViewById(R.id.tv_logisticsNumber);
        tv_logisticsProvider = view.findViewById(R.id.tv_logisticsProvider);
        layout_logisticsNumber = view.findViewById(R.id.layout_logisticsNumber);
        layout_logisticsProvider = view.findViewById(R.id.layout_logisticsProvider);
        // tv_other becomes a red "已撤销" badge here. Each response shows or hides it from
        // cancelFlag.
        tv_other.setText("已撤销");
        tv_other.setTextColor(getResources().getColor(R.color.color_e61121));
        tv_other.setBackgroundResource(R.drawable.bg_e61121_2_stroke);
        tv_other.setPadding(api.dp2px(3), 0, api.dp2px(3), 0);
        layout_peisong1 = view.findViewById(R.id.layout_peisong1);
        tv_logisticsProviders = view.findViewById(R.id.tv_logisticsProviders);
        tv_logisticsNumber1 = view.findViewById(R.id.tv_logisticsNumber1);
        tv_conAddress = view.findViewById(R.id.tv_conAddress);
        tv_postingDate = view.findViewById(R.id.tv_postingDate);
        tv_contacts = view.findViewById(R.id.tv_contacts);
        tv_contactsPhone = view.findViewById(R.id.tv_contactsPhone);
        layout_fujian = view.findViewById(R.id.layout_fujian);

        layout_peisong = view.findViewById(R.id.layout_peisong);
        layout_peisong.setOnClickListener(this);
        layout_revokeInfo = view.findViewById(R.id.layout_revokeInfo);
        tv_revokeName = view.findViewById(R.id.tv_revokeName);
        tv_revokeTime = view.findViewById(R.id.tv_revokeTime);
        tv_revokeRemark = view.findViewById(R.id.tv_revokeRemark);

        iv_copy = view.findViewById(R.id.iv_copy);
        iv_copy.setOnClickListener(this);
        listview_wl = view.findViewById(R.id.listview_wl);
        listview_fujian = view.findViewById(R.id.listview_fujian);
        // Must run after listview_wl and listview_fujian are found, because it attaches adapters
        // to them.
        initListView();
        // gridview_Annex and adapter_logisticsAnnex exist only for outStorage documents. The code
        // that notifies adapter_logisticsAnnex runs only in the outStorage response branch.
        if (placeType.equals("outStorage")) {
            gridview_Annex = view.findViewById(R.id.gridview);
            initGridView();
        }
        View layout_totalNum = view.findViewById(R.id.ll_totalNum);
        layout_totalNum.setVisibility(View.VISIBLE);
        View layout_totalPrice = view.findViewById(R.id.ll_totalPrice);
        layout_totalPrice.setVisibility(View.VISIBLE);
        tv_number = view.findViewById(R.id.tv_number);
        tv_totalMoney = view.findViewById(R.id.tv_totalMoney);
        view.findViewById(R.id.layout_search).setVisibility(View.VISIBLE);
        iv_clear = view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = view.findViewById(R.id.et_goodSearch);
        et_Search.setHint("请输入条形码/商品编号/商品名称");
        // The keyboard action hides the keyboard and reloads from page one using keywork, which
        // the watcher below has already updated.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                api.hideSoftInput(activity, v);
                restartToGetFristPage();
                return true;
            }
        });
        // The watcher only stores the trimmed text and shows iv_clear when that text is non-empty.
        // Typing alone never starts a search; only the editor action or iv_clear does.
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keywork = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(keywork) ? View.GONE : View.VISIBLE);
            }
        });
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(view);
    }

    /**
     * Sets up the logistics trace list and the attachment list. Both adapters read their list
     * fields at bind time, so callers clear and refill those lists in place and then notify.
     */
    private void initListView() {
        listview_wl.setDividerHeight(0);
        adapter_wl = new X1Adapter_ListView(R.layout.d_listview_wuliu, list_wl, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Data_chuku_wuliu bean = list_wl.get(position);
                // Row 0 shows the layout_iv0 marker and every other row shows layout_iv1. With
                // three trace entries, for example, only the first row looks different.
                if (position == 0) {
                    holder.setVisibility(R.id.layout_iv0, View.VISIBLE);
                    holder.setVisibility(R.id.layout_iv1, View.GONE);
                } else {
                    holder.setVisibility(R.id.layout_iv0, View.GONE);
                    holder.setVisibility(R.id.layout_iv1, View.VISIBLE);
                }
                holder.setTextView(R.id.tv_itemname1, bean.context);
                holder.setTextView(R.id.tv_itemvalue2, bean.time);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listview_wl.setAdapter(adapter_wl);


        listview_fujian.setDividerHeight(0);
        adapter_fujian = new X1Adapter_ListView(R.layout.d_listview_item_feiyongguanli_detail, list_annexs, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Annexs_feiyongDetail bean = list_annexs.get(position);
                holder.setTextView(R.id.tv_name, bean.OrgFileName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // A tap loads fileUrlFull into the shared big image and shows the popup. An
                // exception from either call is caught and passed to L.sdk.
                Bean_Annexs_feiyongDetail bean = list_annexs.get(position);
                try {
                    XGlideUtils.loadImage(activity, bean.fileUrlFull, bigImageView, R.mipmap.default_square, R.mipmap.default_square);
                    api.showAtLocationPopWindow(activity, photoPop);
                } catch (Exception e) {
                    L.sdk(e);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listview_fujian.setAdapter(adapter_fujian);

    }

    /**
     * Builds the logistics image grid. iv_gv_pic is registered as a clickable child, which is why
     * onItemClick checks the view id before opening the big image.
     */
    private void initGridView() {
        adapter_logisticsAnnex = new X1Adapter_ListView(R.layout.d_gridview_item_pic, list_logisticsAnnex, new int[]{R.id.iv_gv_pic}, new int[]{R.id.iv_gv_pic}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_dakuanOrder_img bean_order_img = list_logisticsAnnex.get(position);
                XGlideUtils.loadImage(activity, bean_order_img.fileFullUrl, holder.getImageView(R.id.iv_gv_pic), R.mipmap.default_square, R.mipmap.default_square);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_gv_pic) {
                    try {
                        XGlideUtils.loadImage(activity, list_logisticsAnnex.get(position).fileFullUrl, bigImageView, R.mipmap.default_square, R.mipmap.default_square);
                        api.showAtLocationPopWindow(activity, photoPop);
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        gridview_Annex.setAdapter(adapter_logisticsAnnex);
    }

    /**
     * Hides the accept block when there are no records. Otherwise it shows the creator, date,
     * status and remark of record 0, and shows the arrow iv_sl only for two or more records. With
     * three records, for example, the first one is shown, the arrow appears, and onClick opens all
     * three.
     */
    private void uiAccept() {
        if(acceptRecords==null || acceptRecords.size()==0){
            layout_slInfo.setVisibility(View.GONE);
        }else{
            layout_slInfo.setVisibility(View.VISIBLE);
            Bean_dinghuo_acceptInfoList acceptInfoList=acceptRecords.get(0);
            tv_slcaozuoren.setText(acceptInfoList.createName);
            tv_slcaozuoTime.setText(acceptInfoList.createDate);
            tv_slResult.setText(acceptInfoList.statusName);
            tv_slRemark.setText(acceptInfoList.remark);
            if(acceptRecords.size()>1){
                iv_sl.setVisibility(View.VISIBLE);
            }else{
                iv_sl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads one page of the detail for the current placeType and keywork. The same response
     * carries the header, menu state, print data and the goods for that page, so every page
     * refreshes the header as well.
     */
    @Override
    public void updateOfPage(int nexetPageIndex) {
        if (placeType.equals("storage")) {
            apii.rukuDetail(activity, nexetPageIndex, id, keywork, new XResponseListener<Response_rukuDetail>() {
                @Override
                public void succeed(Response_rukuDetail response) {
                    // The refresh spinner is stopped first in both the success and failure paths.
                    setSwipeRefreshLayoutIsRefreshing(false);
                    whsIn = response.whsIn;
                    mayCancel = response.mayCancel;
                    isUniqueCodeOrIsBatch = response.isUniqueCodeOrIsBatch;
                    acceptInfo = response.acceptInfo;
                    tv_payStatus.setText(whsIn.whsStatusName);
                    tv_payStatus.setVisibility(View.VISIBLE);
                    // The status name is mapped to a color string by getStatusColor and then
                    // parsed with Color.parseColor.
                    tv_payStatus.setTextColor(Color.parseColor(apii.getStatusColor(whsIn.whsStatusName)));
                    tv_other.setVisibility(response.cancelFlag == 1 ? View.VISIBLE : View.GONE);
                    tv_orderName.setText(whsIn.getWhsInNo());
                    tv_outOrderNo.setText(whsIn.outOrderNo);
                    tv_creator.setText(whsIn.createName);
                    tv_createTime.setText(whsIn.createDate);
                    tv_type.setText(whsIn.whsInTypeName);
                    tv_cangku.setText(whsIn.whsName);
                    tv_remark.setText(whsIn.remark);
                    tv_number.setText(XNumberUtils.formatDoubleX(response.whsIn.getTotalQuantity()));
                    tv_totalMoney.setText(Utils.MoneyFormat(response.whsIn.getTotalMoney()));
                    // The revoke block is shown only when the document has a cancelId; it then
                    // shows who revoked it, when, and the remark.
                    if (!TextUtils.isEmpty(whsIn.cancelId)) {
                        layout_revokeInfo.setVisibility(View.VISIBLE);
                        tv_revokeName.setText(whsIn.cancelName);
                        tv_revokeTime.setText(whsIn.cancelDate);
                        tv_revokeRemark.setText(whsIn.cancelRemark);
                    } else {
                        layout_revokeInfo.setVisibility(View.GONE);
                    }

                    // Attachments are replaced on each response. When there are none, the section
                    // is hidden rather than notified, so the cleared rows are not shown.
                    list_annexs.clear();
                    if (response.annexs == null || response.annexs.size() == 0) {
                        layout_fujian.setVisibility(View.GONE);
                    } else {
                        layout_fujian.setVisibility(View.VISIBLE);
                        list_annexs.addAll(response.annexs);
                        adapter_fujian.notifyDataSetChanged();
                    }

                    //有需要确认的条码的商品
                    confirmItemList.clear();
                    // Entries with batchType 2 are left out, so they never reach the confirmation
                    // screen or count toward its non-empty check.
                    if (response.confirmItemList != null) {
                        for (Bean_DataLine_SearchGood2 good : response.confirmItemList) {
                            if (good.batchType != 2) {
                                confirmItemList.add(good);
                            }
                        }
                    }
                    // handleMenuPop runs after whsIn, mayCancel, acceptInfo and confirmItemList
                    // are assigned, because it builds the menu from them.
                    handleMenuPop();
                    handlerOrderDetailResponse_ruku_print(response);
                    acceptRecords =response.acceptRecords;
                    uiAccept();
                    // Page 1 replaces the goods and later pages append. For example, 20 rows on
                    // page 1 and 15 on page 2 give 35 rows.
                    PageIndex = response.PageIndex;
                    PageCount = response.PageCount;
                    if (PageIndex == 1) list.clear();
                    if (response.whsInItem != null) list.addAll(response.whsInItem);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(int errorCode, String message) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    toast(message);
                }
            });
        } else if (placeType.equals("outStorage")) {
            apii.chukuDetail(activity, nexetPageIndex, id, keywork, new XResponseListener<Response_chukuDetail>() {
                @Override
                public void succeed(Response_chukuDetail response) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    whsOut = response.whsOut;
                    mayCancel = response.mayCancel;
                    isUniqueCodeOrIsBatch = response.isUniqueCodeOrIsBatch;
                    acceptInfo = response.acceptInfo;
                    // A missing whsOutConfig counts as acceptanceEntry false.
                    acceptanceEntry = response.whsOutConfig != null && response.whsOutConfig.acceptanceEntry == 1;
                    tv_payStatus.setText(whsOut.whsOutStatusName);
                    tv_payStatus.setVisibility(View.VISIBLE);
                    tv_payStatus.setTextColor(Color.parseColor(apii.getStatusColor(whsOut.whsOutStatusName)));
                    tv_other.setVisibility(response.cancelFlag == 1 ? View.VISIBLE : View.GONE);

                    // Only the outStorage branch fills the department row.
                    if (placeType.equals("outStorage")) {
                        tv_bumen.setText(whsOut.departmentName);
                        layout_bumen.setVisibility(View.VISIBLE);
                    } else {
                        layout_bumen.setVisibility(View.GONE);
                    }
                    tv_orderName.setText(whsOut.getWhsOutNo());
                    tv_outOrderNo.setText(whsOut.outOrderNo);
                    // The creation date is kept as peisongTime and passed to WuliuListActivity
                    // from layout_peisong.
                    peisongTime = whsOut.createDate;
                    tv_creator.setText(whsOut.createName);
                    tv_createTime.setText(whsOut.createDate);
                    tv_type.setText(whsOut.whsOutTypeName);
                    tv_cangku.setText(whsOut.whsName);
                    tv_remark.setText(whsOut.remark);


                    if (!TextUtils.isEmpty(whsOut.cancelId)) {
                        layout_revokeInfo.setVisibility(View.VISIBLE);
                        tv_revokeName.setText(whsOut.cancelName);
                        tv_revokeTime.setText(whsOut.cancelDate);
                        tv_revokeRemark.setText(whsOut.cancelRemark);
                    } else {
                        layout_revokeInfo.setVisibility(View.GONE);
                    }

                    // The delivery block is shown only for the four shipped or finished status
                    // names; any other status hides it. The copy icon is hidden first and shown
                    // again only when a logistics number exists.
                    String whsOutStatusName = whsOut.whsOutStatusName;
                    if ("已发货".equals(whsOutStatusName) || "部分发货".equals(whsOutStatusName) || "部分收货".equals(whsOutStatusName)
                            || "已完成".equals(whsOutStatusName)) {
                        iv_copy.setVisibility(View.GONE);
                        layout_peisong.setVisibility(View.VISIBLE);
                        logisticsProviders = whsOut.logisticsProviders;
                        logisticsNumber = whsOut.logisticsNumber;
                        // An empty or missing attachmentList leaves list_logisticsAnnex as it was.
                        if (response.attachmentList != null && response.attachmentList.size() > 0) {
                            list_logisticsAnnex.clear();
                            list_logisticsAnnex.addAll(response.attachmentList);
                            adapter_logisticsAnnex.notifyDataSetChanged();
                        }
                        if (!TextUtils.isEmpty(logisticsNumber)) {
                            //有物流单号时可复制
                            iv_copy.setVisibility(View.VISIBLE);
                            tv_wlShang.setText(logisticsProviders);
                            tv_wlOrder.setText(logisticsNumber);
                            // The trace is fetched only when there is a logistics number to look
                            // up.
                            wuliuList();
                        }
                    } else {
                        layout_peisong.setVisibility(View.GONE);
                    }

                    // sourceType "Db2border" adds the line number, driver and delivery address
                    // rows. "Db2brefund" hides layout_peisong even if the status check above
                    // showed it, because it runs after that check, and shows the number and
                    // provider rows only when a logistics number exists.
                    if (whsOut.sourceType.equals("Db2border")) {
                        layout_logistics.setVisibility(View.VISIBLE);
                        tv_logisticsLineNumber.setText(response.logisticsLineNumber);
                        tv_logisticsDriverName.setText(response.logisticsDriverName);

                        layout_peisong1.setVisibility(View.VISIBLE);
                        tv_logisticsProviders.setText(whsOut.logisticsProviders);
                        tv_logisticsNumber1.setText(response.logisticsLineNumber);
                        tv_conAddress.setText(whsOut.conAddress);
                        tv_postingDate.setText(whsOut.postingDate);
                        tv_contacts.setText(whsOut.contacts);
                        tv_contactsPhone.setText(whsOut.contactsPhone);
                    } else if (whsOut.sourceType.equals("Db2brefund")) {
                        layout_peisong.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(whsOut.logisticsNumber)) {
                            layout_logisticsNumber.setVisibility(View.VISIBLE);
                            layout_logisticsProvider.setVisibility(View.VISIBLE);
                            tv_logisticsNumber.setText(whsOut.logisticsNumber);
                            tv_logisticsProvider.setText(whsOut.logisticsProviders);
                        }
                    }

                    // Totals come from the document itself, not from the loaded rows, so they stay
                    // the same whatever page or filter is loaded.
                    tv_number.setText(XNumberUtils.formatDoubleX(response.whsOut.getTotalQuantity()));
                    tv_totalMoney.setText(Utils.MoneyFormat(response.whsOut.getTotalMoney()));

                    list_annexs.clear();
                    if (response.annexs == null || response.annexs.size() == 0) {
                        layout_fujian.setVisibility(View.GONE);
                    } else {
                        layout_fujian.setVisibility(View.VISIBLE);
                        list_annexs.addAll(response.annexs);
                        adapter_fujian.notifyDataSetChanged();
                    }

                    // Same filter as the storage branch: entries with batchType 2 are left out.
                    confirmItemList.clear();
                    if (response.confirmItemList != null) {
                        for (Bean_DataLine_SearchGood2 good : response.confirmItemList) {
                            if (good.batchType != 2) {
                                confirmItemList.add(good);
                            }
                        }
                    }
                    handleMenuPop();
                    handlerOrderDetailResponse_chuku_print(response);
                    acceptRecords =response.acceptRecords;
                    uiAccept();

                    // Same paging rule as the storage branch: page 1 replaces the rows and later
                    // pages append.
                    PageIndex = response.PageIndex;
                    PageCount = response.PageCount;
                    if (PageIndex == 1) list.clear();
                    if (response.whsOutItem != null) list.addAll(response.whsOutItem);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(int errorCode, String message) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    toast(message);
                }
            });
        }
    }

    /**
     * Rebuilds the action menu from the document status, acceptInfo, mayCancel and Utils.funs
     * permission keys, then refreshes the popup through handlePopView. For App.Client_mgr it
     * returns at once and leaves list_pop unchanged. "打印小票" is always added last. For example, an
     * outStorage document in "已受理" with both permissions gives 确认出库, 关闭, 修改数量, 打印小票.
     */
    private void handleMenuPop() {
        if (App.curClient.equals(App.Client_mgr)) return;
        list_pop.clear();
        if (placeType.equals("storage")) {
            if ("待受理".equals(whsIn.whsStatusName)) {
                // The accept and reject entries appear only when acceptInfo is present and
                // hasAuthority is 1.
                if (acceptInfo != null && acceptInfo.hasAuthority == 1) {
                    list_pop.add("确认受理");
                    list_pop.add("拒绝受理");
                }
            } else if ("已受理".equals(whsIn.whsStatusName)) {
                list_pop.add("确认入库");
            }
            // The storage revoke entry depends only on mayCancel and permission, not on status.
            if (mayCancel == 1 && Utils.funs("product:whsin:cancel"))
                if (!list_pop.contains("撤销入库")) list_pop.add("撤销入库");
        } else if (placeType.equals("outStorage")) {
            if ("待受理".equals(whsOut.whsOutStatusName)) {
                if (acceptInfo != null && acceptInfo.hasAuthority == 1) {
                    list_pop.add("确认受理");
                    list_pop.add("拒绝受理");
                }
            } else if ("已受理".equals(whsOut.whsOutStatusName)) {
                list_pop.add("确认出库");
                if (Utils.funs("inventory:Accepted:Close")) list_pop.add("关闭");
                if (Utils.funs("inventory:Accepted:UpdateNumber")) list_pop.add("修改数量");
            }
            // The outStorage revoke entry also requires the "已完成" status.
            if ("已完成".equals(whsOut.whsOutStatusName) && mayCancel == 1 && Utils.funs("product:Inventory:whsout:cancel"))
                if (!list_pop.contains("撤销出库")) list_pop.add("撤销出库");
        }
        list_pop.add("打印小票");
        handlePopView();
    }

    /**
     * Returns no ids. The header views register themselves with setOnClickListener(this) in
     * initTopBar instead.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * The adapter binds list rows under the header added in initTopBar. The id array names the
     * child views whose clicks reach onItemClick.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{
                R.id.tv_number, R.id.iv_img, R.id.ll_bmItems_show, R.id.tv_select_count
        }, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                holder.setTextView(R.id.tv_name, bean.itemName);//商品名称()
                // The sku barcode is shown in brackets, for example " [A1]", and hidden when it is
                // empty.
                if (!TextUtils.isEmpty(bean.skuBarcode)) {
                    holder.setVisibility(R.id.tv_skuBarcode, View.VISIBLE);
                    holder.setTextView(R.id.tv_skuBarcode, String.format(" [%s]", bean.skuBarcode));//sku码
                } else {
                    holder.setVisibility(R.id.tv_skuBarcode, View.GONE);
                }

                holder.setTextView(R.id.tv_spec, bean.specName);//商品规格
                XGlideUtils.loadImage(activity, bean.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);//商品图片
                // Quantities of unique-code or batch goods are underlined and colored, to match
                // the tv_number click that opens their detail screen.
                if (apii.isWeiyima(placeType, bean) || apii.isPici(placeType, bean)) {//唯一码或批次
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                    holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                    holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                }
                holder.setTextView(R.id.tv_price, bean.salePrice + (TextUtils.isEmpty(bean.unit) ? "" : "/" + bean.unit));//商品价格(/kg)
                // Quantity in the item unit, for example "数量 2箱".
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(bean.itemQuantity) + (TextUtils.isEmpty(bean.itemUnit) ? "" : bean.itemUnit));//商品数量和单位
                // The total is itemQuantity multiplied by unitRate, shown in the base unit. For
                // example, 2 with unitRate 12 and unit "个" gives "总数 24个". The row is hidden when
                // unit is empty or equals itemUnit ignoring case, where it would add nothing.
                holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(bean.itemQuantity * bean.unitRate) + (TextUtils.isEmpty(bean.unit) ? "" : bean.unit));//总数和基本单位
                if (TextUtils.isEmpty(bean.unit) || bean.unit.equalsIgnoreCase(bean.itemUnit)) {
                    holder.setVisibility(R.id.tv_totalumber, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                }

                //显示储位
                if (bean.storeLocationRecordItemAreaCodeItemResps != null && bean.storeLocationRecordItemAreaCodeItemResps.size() > 0) {
                    // The "储位" link is shown only for goods with storage-location records. That is
                    // the only way to reach showStorageDlg, so the dialog always gets a non-empty
                    // list.
                    holder.setVisibility(R.id.tv_select_count, View.VISIBLE);
                    holder.getTextView(R.id.tv_select_count).setTextColor(getResources().getColor(R.color.primary_color_5));
                    holder.setTextView(R.id.tv_select_count, "储位");
                } else {
                    holder.setVisibility(R.id.tv_select_count, View.GONE);
                }

                //发货备注
                if (!TextUtils.isEmpty(bean.deliveryRemark)) {
                    // Both moreInfo containers are shown or hidden together with the delivery
                    // remark.
                    holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                    holder.setVisibility(R.id.layout_moreInfo2, View.VISIBLE);
                    holder.setTextView(R.id.tv_moreInfo_key2, "发货备注");
                    holder.setTextView(R.id.tv_moreInfo_value2, bean.deliveryRemark);
                } else {
                    holder.setVisibility(R.id.layout_moreInfo2, View.GONE);
                    holder.setVisibility(R.id.layout_moreInfo, View.GONE);
                }
                showMainItemBomListView(bean, holder);
                // The divider is hidden on the last row, position list.size() - 1.
                holder.setVisibility(R.id.iv_bottom_line, position == list.size() - 1 ? View.GONE : View.VISIBLE);//当最后一条的时候隐藏view
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                switch (view.getId()) {
                    case R.id.iv_img:
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, bean.itemId);
                        break;
                    case R.id.tv_number:
                        // Batch is checked before unique code, so a good that matches both opens
                        // the batch list.
                        if (apii.isPici(placeType, bean)) {
                            startActivityWithAnim(ItemPiciListActivity.class, false, placeType, id, bean.detailId);
                        } else if (apii.isWeiyima(placeType, bean)) {
                            api.startActivitySerializable(activity, OrderDetailItemUUIDAttrActivity.class, false, placeType, id, bean.detailId, "outStorage".equals(placeType) ? "8" : "");
                        }
                        break;
                    case R.id.tv_select_count:
                        // Passes 1 for outStorage and 0 otherwise, which picks outQuantity or
                        // inQuantity in the dialog rows.
                        showStorageDlg(bean, placeType.equals("outStorage") ? 1 : 0);
                        break;
                    case R.id.ll_bmItems_show:
                        // Flips the row's expand flag and refreshes the whole adapter, so
                        // showMainItemBomListView rebinds that row in its new state.
                        bean.userIsShowBom = !bean.userIsShowBom;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    //列表显示组合商品,可以折叠
    private void showMainItemBomListView(Bean_DataLine_SearchGood2 good, X1BaseViewHolder holder) {
        // Shows a good's bundled items below its row. With no bmItems the block is hidden. When
        // expanded, a new sub-adapter is built on every bind; when collapsed, only the label and
        // icon change.
        final List<Bean_DataLine_SearchGood2> userBomItemList = good.bmItems;
        if (userBomItemList == null || userBomItemList.size() == 0) {
            holder.setVisibility(R.id.ll_bmItems, View.GONE);
            return;
        }
        holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
        if (good.userIsShowBom) {//显示
            holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
            holder.setTextView(R.id.tv_bmItems_show, "收起");
            holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
            XFixHeightListView listview_bmItems = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
            listview_bmItems.setDividerHeight(0);
            listview_bmItems.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem, userBomItemList, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_DataLine_SearchGood2 info = userBomItemList.get(position);
                    holder.setTextView(R.id.tv_name, info.itemName);
                    holder.setTextView(R.id.tv_spec, info.specName);
                    // Real quantity joined with the unit, for example "3个".
                    holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(info.realQuantity) + info.unit);
                    holder.setTextView(R.id.tv_price, "" + info.salePrice);
                    holder.setTextView(R.id.tv_unit, "/" + info.unit);
                    XGlideUtils.loadImage(activity, info.headImageFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                }
            }));
        } else {
            holder.setVisibility(R.id.list_bmItems, View.GONE);
            holder.setTextView(R.id.tv_bmItems_show, "展开");
            holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
        }
    }

    //物流信息列表
    private void wuliuList() {
        // The trace is cleared before the request. The failure path still notifies the adapter, so
        // the trace shows empty instead of keeping old rows.
        list_wl.clear();
        showLoad();
        apii.wuliuList(activity, id, null, new XResponseListener2<Response_chuku_wuliuList>() {
            @Override
            public void succeed(Response_chuku_wuliuList response, Map<String, String> headers) {
                hideLoad();
                // A null data field adds nothing.
                if (response.data != null) list_wl.addAll(response.data);
                adapter_wl.notifyDataSetChanged();
            }

            @Override
            public void failed(String resultCode, String message) {
                hideLoad();
                toast(message);
                adapter_wl.notifyDataSetChanged();
            }
        });
    }

    //inOrOut: 1出库 0入库
    private void showStorageDlg(Bean_DataLine_SearchGood2 good, int inOrOut) {
        // Fills and shows the storage-location sheet for one good. The adapter is created only on
        // the first call, so it keeps the inOrOut of that call. placeType does not change within
        // one screen, so every call passes the same value.
        goodStorageUnit = good.unit;
        if (storageDlg == null) {
            storageDlg = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
            View view = api.getView(activity, R.layout.dlg_good_storage_info);
            tv_good_itemName = view.findViewById(R.id.tv_itemName);
            MaxHeightRecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setMaxHeight(api.dp2px(300));
            // The adapter is given an empty array of clickable ids, and its onItemClick is empty,
            // so the rows are display-only.
            storage_helper = new XRecyclerViewHelper(activity, recyclerView, new XAdapter_RecyclerView(goodStorageList, R.layout.d_listview_good_storage_info, new int[]{}, new XAdapterListener_RecyclerView_ListView() {
                @Override
                public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                    Bean_order_detail_storage_info bean = goodStorageList.get(position);
                    holder.setTextView(R.id.tv_storeLocationCode, getText("储位编码：", bean.storeLocationCode));
                    holder.setTextView(R.id.tv_areaName, getText("储区名称：", bean.areaName));
                    holder.setTextView(R.id.tv_quantity, getText("数量：", String.format("%s%s", XNumberUtils.formatDoubleX(inOrOut == 1 ? bean.outQuantity : bean.inQuantity), goodStorageUnit)));
                }

                // Shows the label in the default color and the value in a dark color inside an
                // HTML font tag, parsed with Html.fromHtml.
                private Spanned getText(String tv1, String tv2) {
                    return Html.fromHtml(String.format("%s<font color='#333333'>%s</font>", tv1, tv2));
                }

                @Override
                public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                }
            }));
            storage_helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);

            storageDlg.setContentView(view);
            // The sheet can be neither dragged nor swiped away, so it closes only through the
            // dialog's normal dismissal.
            storageDlg.getBehavior().setHideable(false);
            storageDlg.getBehavior().setDraggable(false);
        }
        // Title is the name, then a space and the spec when present, then the barcode in brackets.
        // For example, "Tea", "500g" and "A1" give "Tea 500g[A1]".
        tv_good_itemName.setText(String.format("%s%s%s", good.itemName, TextUtils.isEmpty(good.specName) ? "" : " " + good.specName, !TextUtils.isEmpty(good.skuBarcode) ? String.format("[%s]", good.skuBarcode) : ""));
        goodStorageList.clear();
        // Replaces the dialog rows with this good's locations before showing the sheet.
        goodStorageList.addAll(good.storeLocationRecordItemAreaCodeItemResps);
        storage_helper.adapter.notifyDataSetChanged();
        storageDlg.show();
    }

    /**
     * The next three methods show the loader and send their request to baseResponse, which hides
     * the loader and reloads page one on success.
     */
    private void doSubmitWhsIn() {
        showLoad();
        apii.submitRuku(activity, whsIn.whsInId, whsId, null, baseResponse);
    }

    private void doSubmitWhsOut() {
        showLoad();
        apii.submitChuku(activity, whsOut.whsOutId, whsId, null, baseResponse);
    }

    private void doCloseWhsOut() {
        showLoad();
        apii.doCloseWhsOut(activity, id, baseResponse);
    }

    /**
     * The shared listener for submit, close, accept and revoke. Success reloads from page one, so
     * the header, status, menu and rows all show the new state. Failure shows the server message
     * and changes nothing.
     */
    private XResponseListener2<BaseResponse_Reabam> baseResponse = new XResponseListener2<BaseResponse_Reabam>() {
        @Override
        public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
            hideLoad();
            restartToGetFristPage();
        }

        @Override
        public void failed(String resultCode, String message) {
            hideLoad();
            toast(message);
        }
    };

    /**
     * Sends the document id and current status name to the matching list screen so it can update
     * the row, then finishes. Nothing is sent if no detail has loaded yet.
     */
    @Override
    public void onBackPressed() {
        if (placeType.equals("storage")) {
            if (whsIn != null)
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_rukuOrder_list, id, whsIn.whsStatusName);
        } else if (placeType.equals("outStorage")) {
            if (whsOut != null)
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_chukuOrder_list, id, whsOut.whsOutStatusName);
        }
        finish();
    }

    @Override
    protected void onPopClick(String path) {
        // The path is the menu label picked from list_pop, so each case must match a label added
        // in handleMenuPop.
        switch (path) {
            case "确认受理":
                // Request codes 366 and 367 come back in onActivityResult, which turns them into
                // shouli calls.
                startActivityForResult(OrderOperateActivity.createIntent(activity, path, null), 366);
                break;
            case "拒绝受理":
                startActivityForResult(OrderOperateActivity.createIntent(activity, path, null), 367);
                break;

            case "打印小票":
                doPrint();
                break;
            case "撤销入库":
                api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_CANCEL_WHSIN, path);
                break;
            case "撤销出库":
                api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_CANCEL_WHSOUT, path);
                break;
            case "确认入库":
            case "确认出库":
                // The code confirmation screen opens only when isUniqueCodeOrIsBatch is 1,
                // confirmItemList is non-empty, and the document is not an outStorage one with
                // acceptanceEntry. For example, an outStorage document with acceptanceEntry true
                // always gets the plain confirm dialog.
                if (isUniqueCodeOrIsBatch == 1 && confirmItemList.size() > 0
                        && (!placeType.equals("outStorage") || !acceptanceEntry)) {
                    if (placeType.equals("storage")) {
                        startActivityWithAnim(ChukuRukuCaigouTuihuoOrderUniqueCodeGoodsActivity.class, false, placeType, whsIn.whsInId, XJsonUtils.obj2String(confirmItemList));
                    } else if (placeType.equals("outStorage")) {
                        startActivityWithAnim(ChukuRukuCaigouTuihuoOrderUniqueCodeGoodsActivity.class, false, placeType, whsOut.whsOutId, XJsonUtils.obj2String(confirmItemList));
                    }
                } else {
                    if (placeType.equals("storage")) {
                        // The dialog is dismissed on either button, and only the positive button
                        // submits.
                        api.createAlertDialog(activity, "是否确认入库?", "确定", "取消", (dialog, which) -> {
                            dialog.dismiss();
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                doSubmitWhsIn();
                            }
                        }).show();
                    } else if (placeType.equals("outStorage")) {
                        api.createAlertDialog(activity, "是否确认出库?", "确定", "取消", (dialog, which) -> {
                            dialog.dismiss();
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                doSubmitWhsOut();
                            }
                        }).show();
                    }
                }
                break;
            case "修改数量":
                // Every loaded row is prepared for the quantity screen: the current quantity
                // becomes the selected quantity and whsOutItemId becomes orderItemId. Only pages
                // loaded so far are in list.
                for (Bean_DataLine_SearchGood2 good : list) {
                    good.userSelectQuantity = good.itemQuantity;
                    good.orderItemId = good.whsOutItemId;
                }
                startActivityWithAnim(ChukuRukuCaigouTuihuoOrderUniqueCodeGoodsActivity.class, false, "updateQuantity", whsOut.whsOutId, XJsonUtils.obj2String(list));
                break;
            case "关闭":
                // Closing also asks for confirmation first, then goes through doCloseWhsOut.
                api.createAlertDialog(activity, "确认关闭当前出库单？", "确认", "取消", (dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        doCloseWhsOut();
                    }
                }).show();
                break;
        }
    }

    //打印
    private void doPrint() {
        // Printing needs a connected Bluetooth socket. Without one, the else branch only starts a
        // connection, and the user has to pick "打印小票" again once connected.
        if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
            L.sdk("开始打印....");
            showLoad();
            apii.getPrintInfo(activity, printTypeCode, LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
                @Override
                public void succeed(Response_printInfo response) {
                    hideLoad();
                    Bean_PrintSet_printinfo printSet = response.printSet;
                    // A missing printSet ends the print silently; an empty templateId shows a
                    // toast instead.
                    if (printSet != null) {
                        if (TextUtils.isEmpty(printSet.templateId)) {
                            toast("系统没有配置打印模板.");
                        } else {
                            printMessageBean.remark_print = printSet.remark;
                            printMessageBean.receiptTemplate = printSet.templateId;
                            String currentImageUrl = printSet != null ? printSet.imageUrlFull : null;
                            // Prints text only when image printing is off or no image URL is set.
                            // Otherwise it waits for the image download and prints from that
                            // callback, so a failed download prints nothing.
                            if (printSet.isPrintImage == 0 || TextUtils.isEmpty(currentImageUrl)) {
                                L.sdk("------没有打印图片");
                                printMessageOfPayment.printByXPrintApi(printMessageBean);
                            } else {
                                L.sdk("------存在打印图片");
                                XGlideUtils.downLoadSingleImageToFile(activity, currentImageUrl, new XGlideUtils.ImageDownLoadListener() {
                                    @Override
                                    public void onDownLoadSuccess(Bitmap bitmap) {
                                        // The downloaded image is re-encoded as JPEG at quality
                                        // 100 and then reduced to 240 by 240 in RGB_565 before it
                                        // is attached to the print data.
                                        Bitmap bitmap1 = XBitmapUtils.compressBitmap(XBitmapUtils.toByteFromBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100), 240, 240, Bitmap.Config.RGB_565);
                                        printMessageBean.printImg = bitmap1;
                                        printMessageOfPayment.printByXPrintApi(printMessageBean);
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void failed(int errorCode, String message) {
                    hideLoad();
                    toast(message);
                }
            });
        } else {
            toast("正在连接蓝牙打印机...");
            // A saved device address is read from shared preferences. If none is saved, the scan
            // screen opens so one can be chosen.
            String device = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
            if (TextUtils.isEmpty(device)) {
                api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
            } else {
                App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(device);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_copy:
                // Copies logisticsNumber. The icon is visible only after that number was found
                // non-empty.
                api.copyTextToSystemClipboard(logisticsNumber);
                toast("复制成功");
                break;
            case R.id.layout_peisong:
                startActivityWithAnim(WuliuListActivity.class, false, id, logisticsNumber, logisticsProviders, peisongTime);
                break;
            case R.id.iv_clear:
                // setText("") fires the watcher, which sets keywork to "" and hides iv_clear,
                // before the reload, so page one is fetched without a filter.
                et_Search.setText("");
                restartToGetFristPage();
                break;
            case R.id.layout_slInfo:
                // A single record is already fully shown in the header, so only two or more open
                // the list.
                if (acceptRecords != null && acceptRecords.size() > 1) {
                    startActivityWithAnim(DinghuoAcceptListActivity.class, false, XJsonUtils.obj2String(acceptRecords));
                }
                break;
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
        }
        // Every click is also passed to the base class after it is handled here.
        super.onClick(v);
    }

    /**************************************** 打印部分 ********************************************/
    private void handlerOrderDetailResponse_ruku_print(Response_rukuDetail response) {
        //界面销毁了，不执行打印
        if (isFinishing()) return;

        // Copies the storage document header into the shared print data. This runs on each page
        // response, so printing uses the latest loaded state.
        printMessageBean.printType = "WhsIn";

        printMessageBean.groudName = LoginManager.getGroupName();
        printMessageBean.remark = response.whsIn.remark;
        printMessageBean.printDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm");
        printMessageBean.orderType = response.whsIn.whsInTypeName;
        printMessageBean.orderNo = response.whsIn.whsInNo;
        // The print status is always "已入库", whatever the document's actual status.
        printMessageBean.orderStatus = "已入库";
        printMessageBean.cangKu = response.whsIn.whsName;
        printMessageBean.cangKu = response.whsIn.whsName;
        printMessageBean.cashier = response.whsIn.createName;
        printMessageBean.orderDate = response.whsIn.createDate;
        printMessageBean.totalQuanlity = response.whsIn.totalQuantity;
        printMessageBean.total_price = response.whsIn.totalMoney;

        // Page 1 clears the print lines and later pages append, so the receipt holds every row
        // loaded so far.
        if (response.PageIndex == 1) printMessageBean.lists.clear();
        for (int i = 0; response.whsInItem != null && i < response.whsInItem.size(); i++) {
            PrintMessage_orders_Bean orders = new PrintMessage_orders_Bean();
            Bean_DataLine_SearchGood2 bean = response.whsInItem.get(i);
            orders.name = bean.itemName;
            // Price is printed as the plain string of salePrice, and quantity is formatted with
            // formatDoubleX2.
            orders.price = bean.salePrice + "";
            orders.quantity = XNumberUtils.formatDoubleX2(bean.itemQuantity);
            orders.skuBarcode = bean.skuBarcode;
            printMessageBean.lists.add(orders);
        }
    }

    private void handlerOrderDetailResponse_chuku_print(Response_chukuDetail response) {
        //界面销毁了，不执行打印
        if (isFinishing()) return;
        // Same as the storage version but uses the whsOut fields and "WhsOut".
        printMessageBean.printType = "WhsOut";
        printMessageBean.groudName = LoginManager.getGroupName();
        printMessageBean.remark = response.whsOut.remark;
        printMessageBean.printDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm");
        printMessageBean.orderType = response.whsOut.whsOutTypeName;
        printMessageBean.orderNo = response.whsOut.whsOutNo;
        // Always prints "已出库", whatever the document's actual status.
        printMessageBean.orderStatus = "已出库";
        printMessageBean.cangKu = response.whsOut.whsName;
        printMessageBean.cangKu = response.whsOut.whsName;
        printMessageBean.cashier = response.whsOut.createName;
        printMessageBean.orderDate = response.whsOut.createDate;
        printMessageBean.totalQuanlity = response.whsOut.totalQuantity;
        printMessageBean.total_price = response.whsOut.totalMoney;

        // Same page rule: page 1 clears the lines and later pages append.
        if (response.PageIndex == 1) printMessageBean.lists.clear();
        for (int i = 0; response.whsOutItem != null && i < response.whsOutItem.size(); i++) {
            PrintMessage_orders_Bean orders = new PrintMessage_orders_Bean();
            Bean_DataLine_SearchGood2 bean = response.whsOutItem.get(i);
            orders.name = bean.itemName;
            orders.price = bean.salePrice + "";
            orders.quantity = XNumberUtils.formatDoubleX2(bean.itemQuantity);
            orders.skuBarcode = bean.skuBarcode;
            printMessageBean.lists.add(orders);
        }
    }

    //撤销、受理的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Each screen returns its remark in extra "0". Code
        // 366 calls shouli with "YA" and code 367 with "YR".
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_CANCEL_WHSIN) cancelRuKu(data.getStringExtra("0"));
            else if (requestCode == CODE_CANCEL_WHSOUT) cancelChuku(data.getStringExtra("0"));
            else if (requestCode == 366) shouli("YA", data.getStringExtra("0"));
            else if (requestCode == 367)
                shouli("YR", data.getStringExtra("0"));
        }
    }

    //受理操作
    private void shouli(String InterfaceVersion, String remark) {
        // Sends an accept request for whichever document placeType names, passing the version
        // string and remark from onActivityResult.
        showLoad();
        if (placeType.equals("storage")) {
            apii.rukuShouli(activity, whsIn.whsInId, InterfaceVersion, remark, baseResponse);
        } else if (placeType.equals("outStorage")) {
            apii.chukuShouli(activity, whsOut.whsOutId, InterfaceVersion, remark, baseResponse);
        }
    }

    private void cancelChuku(String remark) {
        showLoad();
        // Revokes the outStorage document with the remark from RemarkActivity; baseResponse
        // reloads on success.
        apii.cancelChuku(activity, whsOut.whsOutId, remark, baseResponse);
    }

    private void cancelRuKu(String remark) {
        showLoad();
        // Revokes the storage document with the remark from RemarkActivity; baseResponse reloads
        // on success.
        apii.cancelWhsIn(activity, whsIn.whsInId, remark, baseResponse);
    }

    /*************************************** 广播接收器 *******************************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initializeView, so the receiver stops once the screen is
        // gone.
        unregisterReceiver();
    }

    public void registerBroadcastReceiver() {
        // Listens only for the detail-update action, which lets other screens tell this one to
        // reload.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_chukuruku_order_detail);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A matching action reloads from page one, so the header, menu and rows show the
            // change.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_update_chukuruku_order_detail)) {
                restartToGetFristPage();
            }
        }
    };

}
