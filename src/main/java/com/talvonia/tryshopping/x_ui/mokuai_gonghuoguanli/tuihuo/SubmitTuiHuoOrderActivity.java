/*
 * Builds and submits a return order from goods the user picked earlier, which live in a local
 * selection store keyed by tag. setView wires the views, optionally pre-fills from a copied order,
 * flattens the stored goods into recordListX and sums count, goods money and express fee. It also
 * starts three async requests: refund types (which chains into the requirement request), attribute
 * definitions and display flags. Child screens report back through onActivityResult, and goods
 * changes arrive through onNewIntent or a broadcast, both of which re-run updateGood. The submit
 * button validates the inputs, then the confirm dialog reads the store again and posts the order.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.DecorationCallback;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.CustomObjectListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_customObject_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_Items_tuihuoOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_OrderInfo_tuihuoDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_dingHuo_refund_type;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_submit_attr_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_tuihuo_reason;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_getDingHuoRefundType;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_getIndustryAttrInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoRequire;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 业务名称：供货管理 - 确认退货单
 */
public class SubmitTuiHuoOrderActivity extends XBaseActivity {

    /**
     * Request codes for the child screens. The refund-type picker uses the literal 501 and the
     * photo pickers use 9999 and 9998, so all of these must stay distinct. Text and choice
     * attributes both use CODE_ORDER_ATTR_REMARK and are handled by one branch.
     */
    private static final int CODE_ORDER_ATTR_OBJECT = 10013;
    private static final int CODE_ORDER_ATTR_STAFF = 10012;
    private static final int CODE_ORDER_ATTR_REMARK = 10011;
    private static final int CODE_REASON = 10010;

    /**
     * Parallel lists: index i holds the server attachment id and the full image URL for upload
     * slot i. Every add, set and remove in this class touches both lists, so their sizes stay
     * equal.
     */
    List<String> attachmentIds = new ArrayList<>();
    List<String> uploadPhotos = new ArrayList<>();
    /**
     * Filled from the refund-type response and passed, serialized to JSON, to the refund-type
     * picker.
     */
    private List<Bean_dingHuo_refund_type> typeList = new ArrayList<>();

    /**
     * Sum of quantity times unit rate over every flattened line, in base units.
     */
    double totalCount;
    /**
     * Set from the refund-type response (isOpen == 1). It shows the add-goods area, clears the
     * selection whenever the type changes, and, when applyItemType is 1, sends typeId to the goods
     * list.
     */
    private boolean isOpen;
    /**
     * Stays true until the display-flag callback reports a RefundOrderAnnex entry with isShow
     * other than 1.
     */
    private boolean isShowAnnex = true;
    private boolean isRequiredAnnex;
    /**
     * Goods money plus express fee, rounded to 2 decimals. This is the total sent on submit.
     */
    double totalPayMoney;
    double totalGoodsMoney;
    double totalUserYunfen;
    /**
     * Read from shared preferences. When false, every price and total is shown as *** instead of a
     * number.
     */
    boolean isShowGoodItemPrice;
    private int applyItemType;
    /**
     * Key into the selection store. A copy request rewrites it to the add-order key before any
     * goods are saved, so the copied goods and later edits share one key.
     */
    String tag;
    /**
     * typeCode must be set before submitting, and typeId must be set before adding goods. Both
     * come from getDefaultType or from the refund-type picker.
     */
    private String typeCode, typeId;
    /**
     * Starts empty. It is required on submit only when isRequireReturnWay is 1.
     */
    String reasonId = "";
    AlertDialog submitDialog;
    private X1Adapter_ListView adapter;
    private List<Bean_DataLine_SearchGood2> recordListX = new ArrayList<>();
    TextView tv_price;
    String photoPath;
    /**
     * Permission flag. Without it the refund amount field cannot take focus and loses its border.
     */
    boolean canChaneMoney;
    /**
     * When false, the express fee total is forced to 0, the fee field is never made visible, and
     * no text watcher is attached to it.
     */
    boolean canRefundExpressFee;
    /**
     * Slot 0 to 2 the user last tapped. uploadPhotoUpYun copies it at the start so the result
     * lands in that slot.
     */
    int index_Photo;//当前第几张照片
    UPYUN_API upyunApi;
    /**
     * Host prefix from the upload-parameter response, prepended to the relative URL to build the
     * full image URL.
     */
    String imageZone;
    /**
     * These three arrays each have length 3, and index i is upload slot i.
     */
    View[] iv_dels;
    View[] layout_upload;
    ImageView[] images;
    private PopupWindow pop_getPhoto;
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    /**
     * Filled by getTuiHuoRequire. It controls the reason asterisk and the reason check on submit.
     */
    private int isRequireReturnWay;//1=退货原因必填

    @Override
    public int getContentView() {
        return R.layout.a_activity_ghgl_tuihuo_submit;
    }

    @Override
    public void setView() {
        this.decorationTag = "Tag_DingHuo_Refund_Order";
        // The receiver registered here is unregistered in onDestroy.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("确认退货");
        canChaneMoney = Utils.funs("supply:order:return:changeMoney");
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForTuiHuo");
        canRefundExpressFee = XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_isCanRefundExpressFee");
        // Intent extras: "0" is the tag. For a copy, "1" is the order-detail JSON and "2" is the
        // goods-list JSON.
        tag = getIntent().getStringExtra("0");

        // Message 0 is sent by the express-fee watcher. Handling it splits the new fee across
        // lines first, then redraws the totals, so the per-line shares match the total shown.
        xWeakHandler = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    handleTotalYunfeiFentan();
                    uiTotalPayMoney();
                }
                return true;
            }
        });

        // Must run before initData, which writes into the images, iv_dels and layout_upload arrays
        // created here.
        initUpload();

        // Copy flow: the tag is rewritten first so saveGoodsData stores the copied goods under the
        // add key, and initGoodData further down reads them back from there. initData sets
        // typeCode here, so getDefaultType later matches that type instead of picking a default.
        if (tag != null && tag.equals("TAG_Copy_TuiHuo_Order")) {
            tag = "TAG_Add_New_TuiHuo_Order";
            initData(getIntent().getStringExtra("1"));
            String goodList = getIntent().getStringExtra("2");
            if (!TextUtils.isEmpty(goodList)) {
                List<Bean_DataLine_SearchGood2> dataLineList = XJsonUtils.jsonToListX(goodList, Bean_DataLine_SearchGood2.class);
                saveGoodsData(dataLineList);
            }
        }
        setTextView(R.id.tv_userName, LoginManager.getUserName());

        // The refund amount is editable only with the permission: 130dp wide with a border when
        // editable, wrap-content with no background otherwise.
        getEditText(R.id.et_userTKMoney).setFocusable(canChaneMoney);
        getEditText(R.id.et_userTKMoney).setBackgroundResource(canChaneMoney ? R.drawable.bg_999_2_stroke : 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getEditText(R.id.et_userTKMoney).getLayoutParams();
        lp.width = canChaneMoney ? api.dp2px(130.0f) : ViewGroup.LayoutParams.WRAP_CONTENT;
        getEditText(R.id.et_userTKMoney).setLayoutParams(lp);
        // Creates tv_price, which uiTotalPayMoney writes to, so it must come before initGoodData.
        initBottomBar();

        initAlertDialog();
        setVisibility(R.id.layout_hptk, isShowGoodItemPrice ? View.VISIBLE : View.GONE);
        initYunfei();
        // initListView must come before initGoodData because initGoodData calls
        // notifyDataSetChanged on the adapter created here.
        initListView();
        initGoodData();
        // getDefaultType and getIndustryAttrInfo are asynchronous, and their replies can arrive in
        // any order.
        getDefaultType();
        getIndustryAttrInfo();

        getProductDecoration(new DecorationCallback() {
            @Override
            public void onDecorationCallBack(List<Bean_productDecoration> list) {
                // Only the entry coded RefundOrderAnnex changes the flags. If it is missing, the
                // attachment area stays visible and optional.
                for (Bean_productDecoration bean : list) {
                    if ("RefundOrderAnnex".equals(bean.code)) {
                        isShowAnnex = bean.isShow == 1;
                        isRequiredAnnex = bean.isRequired == 1;
                    }
                }
                setVisibility(R.id.layout_annex, isShowAnnex ? View.VISIBLE : View.GONE);
                setVisibility(R.id.annex_asterisk, isRequiredAnnex ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initBottomBar() {
        // Footer bar with the running total. Its submit button is routed to onClick here because
        // it is not in the view-id list.
        View footerBar = api.getView(activity, R.layout.b_fragment_record_bottombar);
        tv_price = (TextView) footerBar.findViewById(R.id.tv_price);
        footerBar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(footerBar);
    }

    /**
     * Flattens the stored goods into recordListX: a single-spec line is added as is, and a
     * multi-spec line is replaced by its child specs. Each line adds quantity times rate to the
     * count and that count times dealPrice to the money. Example: 2 boxes at rate 6 and price 1.5
     * give count 12 and money 18. It appends without clearing, so it is meant for the first load
     * only.
     */
    private void initGoodData() {
        List<Bean_DataLine_SearchGood2> dataLineList = apii.getUserSelectRecordList_GHGL2(tag);
        // With no stored selection, it returns before touching any total or label.
        if (dataLineList == null) return;
        totalGoodsMoney = 0d;
        totalCount = 0d;
        totalUserYunfen = 0d;
        for (Bean_DataLine_SearchGood2 bean : dataLineList) {
            if (bean.specType == 0) {//非多规格
                double money = XNumberUtils.mul(XNumberUtils.mul(bean.userSelectQuantity, bean.userSelectUnitRate), bean.dealPrice);
                totalGoodsMoney += money;

                double count = XNumberUtils.mul(bean.userSelectQuantity, bean.userSelectUnitRate);
                totalCount += count;

                totalUserYunfen += bean.userYunfei;

                recordListX.add(bean);
            } else {//多规格
                for (Bean_DataLine_SearchGood2 bean2 : bean.xGGiList) {
                    double money = XNumberUtils.mul(XNumberUtils.mul(bean2.userSelectQuantity, bean2.userSelectUnitRate), bean2.dealPrice);
                    totalGoodsMoney += money;

                    double count = XNumberUtils.mul(bean2.userSelectQuantity, bean2.userSelectUnitRate);
                    totalCount += count;

                    totalUserYunfen += bean2.userYunfei;
                }
                recordListX.addAll(bean.xGGiList);
            }
        }
        adapter.notifyDataSetChanged();

        // The fee is zeroed after the loop, so per-line userYunfei values stay on the beans but
        // are left out of the total.
        if (!canRefundExpressFee) {
            totalUserYunfen = 0;
        }
        // Fills the refund amount only when the field is empty, so an amount pre-filled by a
        // copied order is kept.
        if (TextUtils.isEmpty(getStringByEditText(R.id.et_userTKMoney))) {
            setEditText(R.id.et_userTKMoney, XNumberUtils.formatDoubleX(totalGoodsMoney));
        }
        setVisibility(R.id.ll_goodInfo, totalCount > 0 ? View.VISIBLE : View.GONE);
        setTextView(R.id.tv_totalCount2, XNumberUtils.formatDoubleX(totalCount));
        setTextView(R.id.tv_totalCount1, XNumberUtils.formatDoubleX(totalCount));
        setTextView(R.id.et_yunfei, XNumberUtils.formatDoubleX(totalUserYunfen));
        // Example: goods 18 plus fee 5 gives 23.0. The sum is rounded to 2 decimals before display
        // and submit.
        totalPayMoney = XNumberUtils.doubleByBigDecimal(2, totalGoodsMoney + totalUserYunfen);
        uiTotalPayMoney();
    }

    private void initListView() {
        XFixHeightListView listview = (XFixHeightListView) getItemView(R.id.listview_goodItem);
        // The adapter holds recordListX itself, so every change to that list must be followed by
        // notifyDataSetChanged.
        adapter = new X1Adapter_ListView(R.layout.d_listview_item_tuihuo_googitem, recordListX, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                Bean_DataLine_SearchGood2 bean = recordListX.get(position);
                XGlideUtils.loadImage(
                        activity,
                        bean.imageUrl,
                        holder.getImageView(R.id.iv_img),
                        R.mipmap.default_square,
                        R.mipmap.default_square);
                holder.setTextView(R.id.tv_itemName, bean.itemName);
                holder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", bean.skuBarcode));
                holder.setVisibility(R.id.tv_specName, TextUtils.isEmpty(bean.specName) ? View.GONE : View.VISIBLE);
                holder.setTextView(R.id.tv_specName, bean.specName);
                // Shows price per base unit, or *** when prices are hidden.
                holder.setTextView(R.id.tv_price, isShowGoodItemPrice ? (bean.dealPrice + "/" + bean.unit) : "***");
                holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(bean.userSelectQuantity) + bean.userSelectUnitName);
                holder.setTextView(R.id.tv_totalCount, "总数 " + XNumberUtils.formatDoubleX(XNumberUtils.mul(bean.userSelectQuantity, bean.userSelectUnitRate)) + bean.unit);
                // The base-unit total row is hidden when the chosen unit is the base unit, because
                // it would repeat the quantity shown.
                holder.setVisibility(R.id.layout_total, bean.unit.equals(bean.userSelectUnitName) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listview.setAdapter(adapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity receives a new intent, the goods are re-read from the store and all
        // totals rebuilt.
        updateGood();
    }

    /**
     * Recomputes everything from the store the way initGoodData does, with three differences: it
     * clears recordListX first, it treats a null list as zero goods instead of returning, and it
     * always overwrites the refund amount with the new goods money.
     */
    private void updateGood() {
        List<Bean_DataLine_SearchGood2> dataLineList = apii.getUserSelectRecordList_GHGL2(tag);
        totalGoodsMoney = 0d;
        totalCount = 0d;
        totalUserYunfen = 0d;
        recordListX.clear();
        if (dataLineList != null) {
            for (Bean_DataLine_SearchGood2 bean : dataLineList) {
                if (bean.specType == 0) {//非多规格
                    double count = XNumberUtils.mul(bean.userSelectQuantity, bean.userSelectUnitRate);
                    double money = XNumberUtils.mul(count, bean.dealPrice);
                    totalGoodsMoney += money;
                    totalCount += count;
                    totalUserYunfen += bean.userYunfei;
                    recordListX.add(bean);
                } else {//多规格
                    for (Bean_DataLine_SearchGood2 bean2 : bean.xGGiList) {
                        double count = XNumberUtils.mul(bean2.userSelectQuantity, bean2.userSelectUnitRate);
                        double money = XNumberUtils.mul(count, bean2.dealPrice);
                        totalGoodsMoney += money;
                        totalCount += count;
                        totalUserYunfen += bean2.userYunfei;
                    }
                    recordListX.addAll(bean.xGGiList);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (!canRefundExpressFee) {
            totalUserYunfen = 0;
        }
        setVisibility(R.id.ll_goodInfo, totalCount > 0 ? View.VISIBLE : View.GONE);
        setTextView(R.id.tv_totalCount2, XNumberUtils.formatDoubleX(totalCount));
        setTextView(R.id.tv_totalCount1, XNumberUtils.formatDoubleX(totalCount));
        setTextView(R.id.et_yunfei, XNumberUtils.formatDoubleX(totalUserYunfen));
        // Unlike initGoodData, any edited refund amount is replaced here by the recalculated goods
        // money.
        setEditText(R.id.et_userTKMoney, XNumberUtils.formatDoubleX(totalGoodsMoney));
        totalPayMoney = XNumberUtils.doubleByBigDecimal(2, totalGoodsMoney + totalUserYunfen);
        uiTotalPayMoney();
    }

    private void uiTotalPayMoney() {
        // Writes the same 2-decimal total to both summary labels and the footer, or *** everywhere
        // when prices are hidden.
        if (isShowGoodItemPrice) {
            setTextView(R.id.tv_totalMoney2, "¥ " + XNumberUtils.formatDoubleXX(2, totalPayMoney));
            setTextView(R.id.tv_totalMoney1, "¥ " + XNumberUtils.formatDoubleXX(2, totalPayMoney));
            tv_price.setText(XNumberUtils.formatDoubleXX(2, totalPayMoney));
        } else {
            setTextView(R.id.tv_totalMoney2, "¥ ***");
            setTextView(R.id.tv_totalMoney1, "¥ ***");
            tv_price.setText("***");
        }
    }

    /**
     * 把总运费按某个规则分摊给商品，方便后台计算
     */
    private void handleTotalYunfeiFentan() {
        // A single line takes the whole fee. With an empty list the else branch runs, but its loop
        // does nothing.
        if (recordListX.size() == 1) {
            recordListX.get(0).userYunfei = totalUserYunfen;
        } else {
            //假设有A、B、C三种商品，分摊策略=(商品总价/已选商品的总价)*总运费
            double sumYunfei = 0;
            for (int i = 0; i < recordListX.size(); i++) {
                Bean_DataLine_SearchGood2 bean = recordListX.get(i);
                // Every line but the last gets its share of goods money times the fee, rounded to
                // 2 decimals. Example: money 10, 30 and 60 with fee 7 gives 0.70, 2.10, then 7 −
                // 2.80 = 4.20. If goods money is 0, earlier lines get 0 and the last line takes
                // the whole fee.
                if (i != recordListX.size() - 1) {
                    double countPrice = XNumberUtils.mul(bean.userSelectQuantity, bean.userSelectUnitRate);
                    double goodsMoney = XNumberUtils.mul(countPrice, bean.dealPrice);//该商品总价
                    double currentGoodsBiLi = totalGoodsMoney == 0 ? 0 : goodsMoney / totalGoodsMoney;//占已选商品总价的比例
                    bean.userYunfei = XNumberUtils.doubleByBigDecimal(2, XNumberUtils.mul(currentGoodsBiLi, totalUserYunfen));//此种商品对应要计算的运费最终结果
                    sumYunfei += bean.userYunfei;
                } else {//最后一种商品，单独计算，不然精度会有些差值
                    bean.userYunfei = XNumberUtils.sub(totalUserYunfen, sumYunfei);
                }
            }
        }
    }

    /**
     * Attaches the fee watcher only when the express fee can be refunded. Each accepted edit
     * updates the totals and posts message 0, which splits the fee across lines.
     */
    private void initYunfei() {
        if (canRefundExpressFee) {
            setVisibility(R.id.layout_et_yunfei, View.VISIBLE);
            getEditText(R.id.et_yunfei).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String strValue = getStringByEditText(R.id.et_yunfei);
                    if (TextUtils.isEmpty(strValue)) return;
                    // A leading "." is cleared, which re-runs this watcher on empty text, where it
                    // returns at once.
                    if (strValue.startsWith(".")) {
                        setEditText(R.id.et_yunfei, "");
                        return;
                    } else if ((strValue.length() == 2)) {
                        // Two-character input starting with 0 and not followed by "." drops the
                        // zero: "05" becomes "5". The rewritten text re-enters this watcher.
                        if ((strValue.charAt(0) == '0') && (strValue.charAt(1) != '.')) {
                            strValue = strValue.substring(1, strValue.length());
                            setEditText(R.id.et_yunfei, XNumberUtils.formatDoubleX(strValue));
                        }
                    } else {
                        int pos = strValue.indexOf(".");
                        // More than 4 digits after the point shows a toast and removes the last
                        // character. Example: "1.23456" becomes "1.2345".
                        if (pos != -1 && strValue.length() - pos - 1 > 4) {
                            toast("超出小数位的限制");
                            strValue = strValue.substring(0, strValue.length() - 1);
                            setEditText(R.id.et_yunfei, strValue);
                            return;
                        }
                    }
                    // Parses the accepted text as the new fee total. Goods money is unchanged.
                    totalUserYunfen = Double.valueOf(strValue);
                    totalPayMoney = XNumberUtils.doubleByBigDecimal(2, totalGoodsMoney + totalUserYunfen);
                    xWeakHandler.sendEmptyMessage(0);
                }
            });
        }
    }

    private void initUpload() {
        // Photos are saved under this folder in app files, and onDestroy deletes the folder.
        photoPath = api.getAppFilesPath() + "chongzhi" + File.separator;
        api.initAppTempFile(photoPath);
        upyunApi = UPYUN_API.getInstance();
        initGetPhotoPopWindow();
        images = new ImageView[]{getImageView(R.id.iv_upload1), getImageView(R.id.iv_upload2), getImageView(R.id.iv_upload3)};
        layout_upload = new View[]{getItemView(R.id.layout_upload1), getItemView(R.id.layout_upload2), getItemView(R.id.layout_upload3)};
        iv_dels = new View[]{getItemView(R.id.iv_del1), getItemView(R.id.iv_del2), getItemView(R.id.iv_del3)};
    }

    /**
     * Replaces everything stored under tag with the copied lines, saved one at a time.
     */
    private void saveGoodsData(List<Bean_DataLine_SearchGood2> dataLineList) {
        apii.delAllUserSelectGHGL_forRecordList(tag);
        for (Bean_DataLine_SearchGood2 bean : dataLineList) {
            apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, bean, 0);
        }
    }

    private void initAlertDialog() {
        // The positive button builds the order from the store, not from recordListX. Multi-spec
        // lines are flattened into one item per child spec, each carrying spec id, chosen unit
        // name, quantity and that line's fee share.
        submitDialog = api.createAlertDialog(activity, "确认退货?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    List<Bean_DataLine_SearchGood2> list = apii.getUserSelectRecordList_GHGL2(tag);
                    // An empty store shows a toast and stops even after the checks in onClick have
                    // passed.
                    if (list == null || list.size() == 0) {
                        toast("请选择商品.");
                        return;
                    }
                    List<Bean_Items_tuihuoOrderAdd> items = new ArrayList<>();
                    for (Bean_DataLine_SearchGood2 bean : list) {
                        if (bean.specType == 0) {//非多规格
                            Bean_Items_tuihuoOrderAdd bean2 = new Bean_Items_tuihuoOrderAdd();
                            bean2.specId = bean.specId;
                            bean2.unit = bean.userSelectUnitName;
                            bean2.quantity = bean.userSelectQuantity;
                            bean2.actualExpressFee = bean.userYunfei;
                            items.add(bean2);
                        } else {//多规格
                            for (Bean_DataLine_SearchGood2 bean3 : bean.xGGiList) {
                                Bean_Items_tuihuoOrderAdd bean2 = new Bean_Items_tuihuoOrderAdd();
                                bean2.specId = bean3.specId;
                                bean2.unit = bean3.userSelectUnitName;
                                bean2.quantity = bean3.userSelectQuantity;
                                bean2.actualExpressFee = bean3.userYunfei;
                                items.add(bean2);
                            }
                        }
                    }

                    List<Bean_submit_attr_info> attr_infos = new ArrayList<>();
                    // Only attributes with a non-empty value are sent, as code, alias and value.
                    if (attrList != null && attrList.size() > 0) {
                        for (Bean_gwc_attr obj : attrList) {
                            if (!TextUtils.isEmpty(obj.value)) {
                                Bean_submit_attr_info info = new Bean_submit_attr_info(obj.code, obj.alias, obj.value);
                                attr_infos.add(info);
                            }
                        }
                    }

                    showLoad();
                    apii.tuihuoOrderAdd_forGongHuoGuanLi(activity, totalPayMoney, getStringByEditText(R.id.et_remark), items, typeCode, reasonId, null, getStringByEditText(R.id.et_userTKMoney), attachmentIds, totalUserYunfen, attr_infos,
                            new XResponseListener<Response_tuihuoOrderAdd>() {
                                @Override
                                public void succeed(Response_tuihuoOrderAdd response) {
                                    // On success the selection under tag is cleared, a
                                    // list-refresh broadcast is sent and the return-order list
                                    // opens. On failure the selection stays so the user can retry.
                                    hideLoad();
                                    apii.delAllUserSelectGHGL_forRecordList(tag);
                                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_tuihuoOrder_list);
                                    startActivityWithAnim(TuiHuoOrderListActivity.class, true);
                                }

                                @Override
                                public void failed(int failedType, String error) {
                                    hideLoad();
                                    toast(error);
                                }
                            });
                }
            }
        });
    }

    /**
     * Pre-fills the form from a copied order's detail JSON: remark, type code and name, reason,
     * refund amount and attachments.
     */
    private void initData(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) return;
        Bean_OrderInfo_tuihuoDetail info = XJsonUtils.json2Obj(orderInfo, Response_tuihuoOrderDetail.class).orderInfo;
        if (info != null) {
            setEditText(R.id.et_remark, info.remark);
            typeCode = info.refundTypeCode;
            setTextView(R.id.tv_type, info.refundTypeName);
            reasonId = info.refundGoodReasonId;
            setTextView(R.id.tv_reason, info.refundGoodReason);
            setEditText(R.id.et_userTKMoney, XNumberUtils.formatDoubleX(info.applicationAmount));
            //Edit附件 start
            if (info.attachments != null) {
                // Attachment i goes into slot i, adding its id and URL to the parallel lists and
                // showing its image and delete icon.
                for (int i = 0; i < info.attachments.size(); i++) {
                    Bean_dakuanOrder_img bean = info.attachments.get(i);
                    index_Photo = i;
                    this.attachmentIds.add(bean.attachmentId);
                    uploadPhotos.add(bean.fileFullUrl);
                    XGlideUtils.loadImage(activity, bean.fileFullUrl, images[i], R.mipmap.default_square, R.mipmap.default_square);
                    iv_dels[i].setVisibility(View.VISIBLE);
                    layout_upload[i].setVisibility(View.VISIBLE);
                }
                // After loading, the slot after the last attachment is opened for adding when
                // there are fewer than three. Example: two attachments leave index_Photo at 1, so
                // slot 2 is shown.
                if (attachmentIds.size() > 0) {
                    if (index_Photo < 2) {
                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
                    }
                }
            }
            //Edit附件 end
        }
    }

    private void initGetPhotoPopWindow() {
        View contentView = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        contentView.findViewById(R.id.tv_camera).setOnClickListener(this);
        contentView.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Full-screen popup with a translucent dark background. Its camera, gallery and cancel
        // buttons are routed to onClick.
        pop_getPhoto = api.createPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }


    /**
     * Stays null until the attribute request returns a non-empty list, so both submit paths check
     * for null first.
     */
    private List<Bean_gwc_attr> attrList;
    private X1Adapter_ListView attrAdapter;
    /**
     * Position of the tapped attribute. onActivityResult writes the returned value into that
     * entry.
     */
    private int currentAttrIndex;

    private void getIndustryAttrInfo() {
        apii.getIndustryAttrInfo(activity, "B2bRefundProperty", new XResponseListener2<Response_getIndustryAttrInfo>() {
            @Override
            public void succeed(Response_getIndustryAttrInfo response, Map<String, String> extendMap) {
                // With no attributes, the attribute list view is never made visible and attrList
                // stays null.
                if (response.data == null || response.data.size() == 0) return;
                attrList = response.data;
                initAttrListView();
            }

            @Override
            public void failed(String failedCode, String error) {
                toast(error);
            }
        });
    }

    private void initAttrListView() {
        XFixHeightListView attrListView = (XFixHeightListView) getItemView(R.id.attrListView);
        attrListView.setVisibility(View.VISIBLE);
        attrListView.setDividerHeight(0);
        attrAdapter = new X1Adapter_ListView(R.layout.d_listview_item_attr_5, attrList, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_gwc_attr attr = attrList.get(position);
                holder.setTextView(R.id.tv_name, attr.alias);
                holder.setTextView(R.id.tv_value, attr.value);
                holder.setVisibility(R.id.ll_asterisk, attr.isRequired == 0 ? View.INVISIBLE : View.VISIBLE);
                // The divider line is hidden on the last row.
                holder.setVisibility(R.id.line, position == attrList.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                currentAttrIndex = position;
                Bean_gwc_attr attr = attrList.get(position);
                // valueType picks the editor: 0 free text, 1 choice from content split on ";", 2
                // staff picker (only when content is "staff"), 3 custom object list. Example:
                // content "A;B" is sent to the choice screen as a JSON array of two strings.
                if (attr.valueType == 0) {//文本输入：请输入值
                    api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_ORDER_ATTR_REMARK, attr.alias, attr.value, "请输入属性值");
                } else if (attr.valueType == 1) {//选择：请选择值
                    api.startActivityForResultSerializable(activity, AttrValueActivity.class, CODE_ORDER_ATTR_REMARK, attr.alias, attr.value, XJsonUtils.obj2String(attr.content.split(";")));
                } else if (attr.valueType == 2) {//员工：请选择员工
                    if ("staff".equalsIgnoreCase(attr.content))
                        api.startActivityForResultSerializable(activity, SelectGuideActivity.class, CODE_ORDER_ATTR_STAFF, attr.value);
                } else if (attr.valueType == 3) {//自定义对象
                    api.startActivityForResultSerializable(activity, CustomObjectListActivity.class, CODE_ORDER_ATTR_OBJECT, attr.value, attr.alias, attr.attrId);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
        attrListView.setAdapter(attrAdapter);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Click targets for onClick. The footer submit button and popup buttons are not listed
        // here; they are wired where they are created.
        return new int[]{
                R.id.layout_leixing, R.id.layout_reason,
                R.id.iv_addGoods, R.id.ll_orderDetail,
                R.id.iv_upload1, R.id.iv_upload2, R.id.iv_upload3, R.id.iv_del1, R.id.iv_del2, R.id.iv_del3};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_leixing:
                // Sends the type list as JSON, the current code and isOpen. The result comes back
                // under 501.
                api.startActivityForResultSerializable(activity, RefundTypeListActivity.class, 501, XJsonUtils.obj2String(typeList), typeCode, isOpen);
                break;
            case R.id.layout_reason:
                api.startActivityForResultSerializable(activity, ReasonListActivity.class, CODE_REASON, reasonId);
                break;
            case R.id.iv_addGoods:
                // typeId comes from getDefaultType or a type pick. Until one of those sets it,
                // adding goods is refused.
                if (TextUtils.isEmpty(typeId)) {
                    toast("请先选择订单类型！");
                    return;
                }
                // The type id is passed only when isOpen is set and the type's applyItemType is 1;
                // otherwise null is passed.
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag, null, null, null, isOpen && applyItemType == 1 ? typeId : null);
                break;
            case R.id.tv_submit:
                // Checks run in order, stopping at the first failure: type, reason if required,
                // attachment if shown and required, fee text if fees can be refunded, then each
                // required attribute. Only after all pass does the confirm dialog appear.
                if (TextUtils.isEmpty(typeCode)) {
                    toast("请选择退货类型.");
                    return;
                }
                if (isRequireReturnWay == 1 && TextUtils.isEmpty(reasonId)) {
                    toast("请选择退货原因.");
                    return;
                }
                if (isShowAnnex && isRequiredAnnex && attachmentIds.size() == 0) {
                    toast("请上传退货附件.");
                    return;
                }
                if (canRefundExpressFee && XStringUtils.isEmpty(getStringByEditText(R.id.et_yunfei))) {
                    toast("请输入获批退货运费");
                    return;
                }
                if (attrList != null && attrList.size() > 0) {
                    for (Bean_gwc_attr bean : attrList) {
                        if (bean.isRequired == 1 && TextUtils.isEmpty(bean.value)) {
                            toast(String.format("请填写%s的内容值", bean.alias));
                            return;
                        }
                    }
                }
                submitDialog.show();
                break;
            case R.id.ll_orderDetail:
                startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                break;
            // The slot index is recorded before the popup opens, so the photo the user later picks
            // is placed in this slot.
            case R.id.iv_upload1:
                index_Photo = 0;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload2:
                index_Photo = 1;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload3:
                index_Photo = 2;
                showGetPhotoPopwindow();
                break;
            case R.id.tv_camera:
                api.openCamera_small(this, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file:
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;
            case R.id.iv_del1:
                // Removes the same index from both lists, then uiUploadPhoto redraws the slots,
                // which shifts later photos left. Example: deleting slot 1 of three moves photo 2
                // into slot 1 and shows slot 2 as empty.
                attachmentIds.remove(0);
                uploadPhotos.remove(0);
                uiUploadPhoto();
                break;
            case R.id.iv_del2:
                attachmentIds.remove(1);
                uploadPhotos.remove(1);
                uiUploadPhoto();
                break;
            case R.id.iv_del3:
                attachmentIds.remove(2);
                uploadPhotos.remove(2);
                uiUploadPhoto();
                break;
        }
    }

    public void showGetPhotoPopwindow() {
        pop_getPhoto.showAtLocation(this.getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    /**
     * First resets the slots: slot 0 visible, the others invisible, delete icons hidden and the
     * add image shown. Then each stored photo fills its slot and reveals the next one. Example:
     * one photo shows slot 0 with the image and slot 1 with the add image.
     */
    private void uiUploadPhoto() {
        for (int j = 0; j < 3; j++) {
            if (j == 0) {
                layout_upload[j].setVisibility(View.VISIBLE);
            } else {
                layout_upload[j].setVisibility(View.INVISIBLE);
            }
            iv_dels[j].setVisibility(View.INVISIBLE);
            images[j].setImageResource(R.mipmap.add_img_bg);
        }
        for (int i = 0; i < uploadPhotos.size(); i++) {
            layout_upload[i].setVisibility(View.VISIBLE);
            iv_dels[i].setVisibility(View.VISIBLE);
            XGlideUtils.loadImage(activity, uploadPhotos.get(i), images[i], R.mipmap.default_square, R.mipmap.default_square);
            if (i != 2) {
                layout_upload[i + 1].setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 501) {
                Bean_dingHuo_refund_type type = (Bean_dingHuo_refund_type) data.getSerializableExtra("0");
                if (type == null) return;
                typeCode = type.code;
                typeId = type.codeId;
                applyItemType = type.applyItemType;
                setTextView(R.id.tv_type, type.content);
                // When isOpen is set, changing the type empties the stored selection. updateGood
                // then redraws everything, which may show zero goods.
                if (isOpen) {//每次切换类型时，要清空数据
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                }
                updateGood();
            } else if (requestCode == RequestCode_camera) {
                cameraResponse(data);
            } else if (requestCode == RequestCode_photo) {
                selectPhotoFileResponse(data);
            } else if (requestCode == CODE_REASON) {
                Bean_tuihuo_reason reason = (Bean_tuihuo_reason) data.getSerializableExtra("0");
                if (reason != null) {
                    setTextView(R.id.tv_reason, reason.reason);
                    reasonId = reason.id;
                }
            } else if (requestCode == CODE_ORDER_ATTR_REMARK) { //订单属性:请输入
                // Used for both text and choice attributes, since both launch with
                // CODE_ORDER_ATTR_REMARK.
                String remark = data.getStringExtra("0");
                attrList.get(currentAttrIndex).value = remark;
                attrAdapter.notifyDataSetChanged();
            } else if (requestCode == CODE_ORDER_ATTR_STAFF) {//订单属性:员工
                String value = data.getStringExtra("name");
                attrList.get(currentAttrIndex).value = value;
                attrAdapter.notifyDataSetChanged();
            } else if (requestCode == CODE_ORDER_ATTR_OBJECT) {//订单属性:自定义对象
                Bean_customObject_info info = (Bean_customObject_info) data.getSerializableExtra("0");
                attrList.get(currentAttrIndex).value = info.objItemName;
                attrAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 从系统相册获取
     */
    private void selectPhotoFileResponse(Intent data) {
        // Decodes the chosen image, saves it under a random .jpg name using the 600 and 800 size
        // arguments and RGB_565, and uploads the saved file. Any exception is logged and nothing
        // is uploaded. The stream is closed by try-with-resources.
        Uri uri = data.getData();
        ContentResolver resolver = getContentResolver();
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            String file_name = api.getAndroid_UUID() + ".jpg";
            Bitmap uploadBitmap = api.saveBitmap(bitmap, photoPath, file_name, 600, 800, Bitmap.Config.RGB_565);
            uploadPhotoUpYun(new File(photoPath, file_name), uploadBitmap);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    //上传到UPYUN
    private void uploadPhotoUpYun(final File imgFile, final Bitmap photo) {
        // Three steps in a chain: fetch upload parameters for "other", upload the file to UPYUN
        // with action, policy and signature, then save the file record to the server. That last
        // call returns the attachment id in DataLine.get(0).
        showLoad(false);
        final int index = index_Photo;
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(final Response_upYun response) {
                hideLoad();
                imageZone = response.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response.action, response.policy, response.signature, new UPYUN_API.MyUPYUNListener() {

                    @Override
                    public void uploadComplete_UPYUN2(boolean isSuccess, Bean_upload_success_result result) {
                        final Bean_Files_save_upYun files_bean = new Bean_Files_save_upYun();
                        // The name keeps the leading "/" while the original name drops it.
                        // Example: url "/a/b.jpg" gives fileName "/b.jpg" and fileOrgName "b.jpg".
                        files_bean.fileName = result.url.substring(result.url.lastIndexOf("/"));
                        files_bean.fileSize = result.file_size;
                        files_bean.fileUrl = result.url;
                        // The full URL is imageZone plus the relative URL. This full URL is what
                        // the slot displays.
                        files_bean.fileFullUrl = imageZone + result.url;
                        files_bean.fileOrgName = result.url.substring(result.url.lastIndexOf("/") + 1);
                        apii.saveUpYunInfo(activity, files_bean, new XResponseListener<Response_save_upYun>() {
                            @Override
                            public void succeed(Response_save_upYun response) {
                                hideLoad();
                                // index is the slot the user tapped. If that slot is past
                                // the end of the lists, the new id and URL are appended and the
                                // next slot is shown empty; otherwise the slot's entry is
                                // replaced. Slots appear one after another, so an append lands at
                                // index.
                                if (index == 0) {
                                    if (attachmentIds.size() == 0) {
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(files_bean.fileFullUrl);
                                        layout_upload[index + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index + 1].setVisibility(View.INVISIBLE);
                                        images[index + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index, response.DataLine.get(0));
                                        uploadPhotos.set(index, files_bean.fileFullUrl);
                                    }
                                } else if (index == 1) {
                                    if (attachmentIds.size() < 2) {
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(files_bean.fileFullUrl);
                                        layout_upload[index + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index + 1].setVisibility(View.INVISIBLE);
                                        images[index + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index, response.DataLine.get(0));
                                        uploadPhotos.set(index, files_bean.fileFullUrl);
                                    }
                                } else if (index == 2) {
                                    if (attachmentIds.size() < 3) {
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(files_bean.fileFullUrl);
                                    } else {
                                        attachmentIds.set(index, response.DataLine.get(0));
                                        uploadPhotos.set(index, files_bean.fileFullUrl);
                                    }
                                }
                                // After the lists are updated, the slot's image is loaded from its
                                // stored URL and its delete icon shown.
                                XGlideUtils.loadImage(activity, uploadPhotos.get(index), images[index], R.mipmap.default_square, R.mipmap.default_square);
                                iv_dels[index].setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void failed(int failedType, String error) {
                                hideLoad();
                                toast(error);
                            }
                        });
                    }

                    @Override
                    public void uploadProgress_UPYUN(long uploadedSize, long totalSize) {

                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean isSuccess, String result) {

                    }
                });
            }

            @Override
            public void failed(int failedType, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * 从照相机获取
     */
    private void cameraResponse(Intent data) {
        // Takes the bitmap returned in the "data" extra and saves and uploads it the same way as a
        // gallery pick.
        Bundle extras = data.getExtras();
        Bitmap photo = (Bitmap) extras.get("data");
        String file_name = api.getAndroid_UUID() + ".jpg";
        Bitmap uploadBitmap = api.saveBitmap(photo, photoPath, file_name, 600, 800, Bitmap.Config.RGB_565);
        uploadPhotoUpYun(new File(photoPath, file_name), uploadBitmap);
    }

    private void getDefaultType() {
        // The loading indicator shown here is hidden by getTuiHuoRequire's reply, which is
        // requested first in the success callback, or by this request's own failure.
        showLoad();
        apii.getDingHuoRefundType(this, LoginManager.getCompanyId(), new XResponseListener2<Response_getDingHuoRefundType>() {
            @Override
            public void succeed(Response_getDingHuoRefundType response, Map<String, String> extendMap) {
                // Runs before the null check, so the requirement request is made for any
                // successful reply.
                getTuiHuoRequire();
                if (response == null || response.data == null) return;
                isOpen = response.data.isOpen == 1;
                setVisibility(R.id.layout_addGood, isOpen ? View.VISIBLE : View.GONE);
                typeList.clear();
                typeList.addAll(response.data.list);
                if (typeList.size() <= 0) return;
                // If typeCode is already set by a copied order, the matching entry supplies typeId
                // and applyItemType and the shown name is kept. With no match, it falls through
                // and a default replaces typeCode.
                if (!TextUtils.isEmpty(typeCode)) {//Edit or CopyAdd
                    for (Bean_dingHuo_refund_type bean : typeList) {
                        if (bean.code.equals(typeCode)) {
                            typeId = bean.codeId;
                            applyItemType = bean.applyItemType;
                            return;
                        }
                    }
                }
                // Otherwise the first entry marked defaultValue wins. If none is marked, the first
                // entry is used.
                for (Bean_dingHuo_refund_type bean : typeList) {//New Add
                    if (bean.defaultValue) {
                        typeCode = bean.code;
                        typeId = bean.codeId;
                        applyItemType = bean.applyItemType;
                        setTextView(R.id.tv_type, bean.content);
                        return;
                    }
                }
                Bean_dingHuo_refund_type bean = typeList.get(0);
                typeCode = bean.code;
                typeId = bean.codeId;
                applyItemType = bean.applyItemType;
                setTextView(R.id.tv_type, bean.content);
            }

            @Override
            public void failed(String failedCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    //获取退货所需项
    private void getTuiHuoRequire() {
        // Requests the return requirements. isRequireReturnWay of 1 shows the reason asterisk and
        // makes a reason required on submit.
        apii.getTuiHuoRequire(this, new XResponseListener2<Response_tuihuoRequire>() {
            @Override
            public void succeed(Response_tuihuoRequire response, Map<String, String> extendMap) {
                hideLoad();
                if (response == null || response.data == null) return;
                isRequireReturnWay = response.data.isRequireReturnWay;
                getTextView(R.id.tv_isRequireReturnWay).setVisibility(isRequireReturnWay == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(String failedCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the photo folder created in initUpload, then unregisters the receiver registered
        // in setView.
        XFileUtils.deleteDirectory2(photoPath);
        unregisterReceiver();
        super.onDestroy();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            // The action is app name plus version code plus the constant. It must match the string
            // used in registerBroadcastReceiver, or updateGood never runs.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_dinghuo_refund)) {
                updateGood();
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_dinghuo_refund);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
