/*
 * Confirms the pickup, home delivery, pick-to-outbound or drop-ship delivery of the goods still
 * open on one order. setView picks a mode from the placeType and itemActivityType extras. It loads
 * order lines from intent JSON or a network call into list, and handleResponse or getDaiFaGoodInfo
 * work out each row's remaining quantity and unit rate. Row clicks change userSelectQuantity
 * directly or through child screens, whose results come back in onActivityResult and apply to
 * currentItem or currentLabel. uiSelectCount refreshes the totals after each change, and
 * OnClick_Submit sends the selection through submit to one of several submission calls.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order_take;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.OrderDetailBean;
import com.talvonia.tryshopping.entity.model.delivery.DeliveryGoodsUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.delivery.ConfirmDeliveryRequest;
import com.talvonia.tryshopping.entity.request.delivery.ConfirmDeliverySubmitRequest;
import com.talvonia.tryshopping.entity.response.place.ConfirmDeliverySubmitResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.ui.common.DocTypeActivity;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DoubleUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.FixHeightListView;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.common.MemberCheckDialogActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Bean_Data_daifa;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Bean_OrderDetail_daifa;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Response_daifaGoods;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pick.Bean_OutboundOrderItems;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_isUseCheckCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycle_sale_order_item;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Bean_DataJson_checkType;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.copy.XCopyUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Four modes share this screen: cycle purchase (itemActivityType 1), pick-to-outbound (placeType
 * XPickChuku), drop-ship (placeType TAG_Detail_Order_daifa) and the default pickup or delivery
 * flow. Most methods branch on these two values, so setView must read them before any list, popup
 * or loader is set up.
 */
public class ConfirmDeliveryActivity extends XBaseActivity {

    TextView sourcename;
    TextView tvIdentify;
    TextView deliveryStatus, orderStatus, docNum, buyDate, expressFee;
    TextView installStatus;
    TextView deliveryName;
    EditText deliveryNo;
    EditText et_expressCost;
    EditText tv_remark;
    LinearLayout llSelectDelivery;
    /**
     * Mirrors the select-all icon. uiSelectCount recomputes it only for the XTiHuoPeiSong and
     * drop-ship place types, and OnClick_selectAll reads it to decide whether a tap fills the rows
     * or clears them.
     */
    private boolean isSelectAll;
    /**
     * 1 switches to cycle-purchase mode, where rows are periods from cycleSaleOrderItem and the
     * goods info comes from list.get(0). Any other value, including the default 0 when the extra
     * is absent, uses the per-item flow.
     */
    private int itemActivityType;
    /**
     * Periods of a cycle-purchase order. handleResponse fills them only when itemActivityType is
     * 1, and each period is selected through its own userSelect flag rather than a count.
     */
    private List<Bean_cycle_sale_order_item> cycleSaleOrderItem = new ArrayList<>();
    private String cycleSaleAlias;
    /**
     * Ids of the order lines that handleResponse kept as still open; cleared and rebuilt on every
     * load.
     */
    public List<String> goodsItemIdUnselsect = new ArrayList<>();
    /**
     * Passed to api.scrollToScreenPosition2 after each load.
     */
    Handler handler = new Handler();

    /**
     * Leaves itemActivityType at its default 0 and sends no json extra, so it fits only the place
     * types that fetch the order over the network.
     */
    public static Intent createIntent(Context context, String orderId, String targetType) {
        return new Intent(context, ConfirmDeliveryActivity.class).putExtra("id", orderId).putExtra("placeType", targetType);
    }

    /**
     * Adds itemActivityType; passing 1 opens the cycle-purchase layout.
     */
    public static Intent createIntent(Context context, String orderId, String targetType, int itemActivityType) {
        return new Intent(context, ConfirmDeliveryActivity.class).putExtra("id", orderId).putExtra("placeType", targetType).putExtra("itemActivityType", itemActivityType);
    }


    /**
     * The json extra is read only for XPickChuku, where it is parsed as an OrderDetailResponse,
     * and for TAG_Detail_Order_daifa, where it is parsed as a Bean_Data_daifa header.
     */
    public static Intent createIntent(Context context, String orderId, String targetTye, String json) {
        return new Intent(context, ConfirmDeliveryActivity.class).putExtra("id", orderId).putExtra("placeType", targetTye).putExtra("json", json);
    }

    LinearLayout ll_member_info, ll_submit, ll_submit_delivery;
    TextView tvSubmit;
    ImageView memberSex;

    ImageView ivMemberDetail;

    TextView tv_memberPhone, ivGrade;
    TextView tvDocType;
    /**
     * Last loaded order. doPickOutBound reads its order id, order number and send address, so pick
     * mode depends on it being parsed from the intent JSON in setView.
     */
    OrderDetailResponse orderDetailResponse;

    ImageView iv_selectAll;
    TextView tv_selectCount, tv_moneyCount, priceTotal;
    TextView tvDeliType;
    TextView goodsTotal;
    TextView memberName;
    /**
     * Amount paid on the order; submit subtracts tihuoMoney from it to cap prepaid pickups.
     */
    double paidMoney;
    LinearLayout llShsm, llXcth;
    TextView tvDate;
    TextView tvChange3;
    TextView tvThmendian;
    TextView tvTitle;
    TextView makeMember;
    TextView makePhone;
    TextView makeAddress;
    XFixHeightListView listview;
    ScrollView scrollView;

    /**
     * xcth selects the store-pickup wording and panels, and shsm enables the logistics fields and
     * their checks in OnClick_Submit. A null value counts as neither.
     */
    String deliveryType;

    private String orderId, placeType, staffId;

    /**
     * Pay status code; submit skips the prepaid limit when it equals YP, ignoring case.
     */
    String payStatus;

    /**
     * Request codes for onActivityResult: DETAIL returns a member, OUT_STORAGE an express company
     * from DocTypeActivity and CODE_STAFF a staff member from SelectGuideActivity. The other flows
     * use the literal codes 300, 555, 666, 822 and 855.
     */
    private final int DETAIL = 1000;

    private final int OUT_STORAGE = 1002;
    private final static int CODE_STAFF = 10010;
    private String memberPhone;

    /**
     * Verification result from MemberCheckDialogActivity. Request code 555 sets it, and every
     * later SubmitTask sends it; until then both stay null.
     */
    String pwd, pwdType;


    @Override
    public int getContentView() {
        return R.layout.order_delivery_confirm;
    }


    @Override
    public void setView() {

        setXTitleBar_Hide();
        // The extras are read before any other setup, because initListview, initUnitPop and the
        // loaders all branch on placeType and itemActivityType.
        orderId = getIntent().getStringExtra("id");
        placeType = getIntent().getStringExtra("placeType");
        itemActivityType = getIntent().getIntExtra("itemActivityType", 0);
        ivMemberDetail.setVisibility(View.GONE);
        // Cycle-purchase mode shows the ll_submit bar and skips initUnitPop, so popUnit stays null
        // there; its row clicks only toggle periods and never reach the unit case. The other modes
        // use ll_submit_delivery, whose tv_submit_delivery is handled in onClick.
        if (itemActivityType == 1) {
            ll_submit.setVisibility(View.VISIBLE);
            ll_submit_delivery.setVisibility(View.GONE);
        } else {
            initUnitPop();
            ll_submit.setVisibility(View.GONE);
            ll_submit_delivery.setVisibility(View.VISIBLE);
        }

        initListview();
        initDialog();

        // Default staff id from preferences; a CODE_STAFF result replaces it before submission.
        staffId = PreferenceUtil.getString("fid");
        setTextView(R.id.tv_userName, LoginManager.getUserName());
        // Pick mode receives the order JSON ready-made and skips checkYuShouTihuo, so
        // isNotAllowedExcess stays false and the express company picker stays hidden.
        if ("XPickChuku".equalsIgnoreCase(placeType)) {
            String json = getIntent().getStringExtra("json");
            llSelectDelivery.setVisibility(View.GONE);
            orderDetailResponse = XJsonUtils.json2Obj(json, OrderDetailResponse.class);
            handleResponse(orderDetailResponse);
        } else if ("TAG_Detail_Order_daifa".equals(placeType)) {//代发配送
            // Drop-ship fills the header from the JSON first and hides the member and delivery
            // blocks. checkYuShouTihuo then loads the goods lines through getDaiFaGoodInfo.
            setVisibility(R.id.layout_memberInfo, View.GONE);
            setVisibility(R.id.layout_deliveryInfo, View.GONE);
            String json = getIntent().getStringExtra("json");
            Bean_Data_daifa beanDataDaifa = XJsonUtils.json2Obj(json, Bean_Data_daifa.class);
            handleResponse_daifa(beanDataDaifa);
            checkYuShouTihuo();

        } else {
            // Default flow: the staff arrow is shown, which OnClick_staff checks before opening
            // the picker, and the order is fetched once checkYuShouTihuo succeeds.
            setVisibility(R.id.iv_userName, View.VISIBLE);
            checkYuShouTihuo();
        }

    }

    AlertDialog wuliuInfoDialog;

    /**
     * Built once in setView. OnClick_Submit shows it when a home delivery has no company name or
     * tracking number. The positive button dismisses the dialog and submits anyway; any other
     * button only dismisses it.
     */
    private void initDialog() {
        wuliuInfoDialog = api.createAlertDialog(activity,
                "物流信息不完整，是否还要配送?", "配送", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case AlertDialog.BUTTON_POSITIVE:
                                wuliuInfoDialog.dismiss();
                                submit();
                                break;
                            default:
                                wuliuInfoDialog.dismiss();
                                break;
                        }

                    }
                });
    }

    X1Adapter_ListView adapterUnit;
    PopupWindow popUnit;

    /**
     * Popup listing the units of the clicked row from listUnit. Picking a unit keeps the selected
     * count and changes only its unit, so the new unit is refused when count times its rate
     * exceeds what is left in base units.
     */
    private void initUnitPop() {
        XFixHeightListView listView = new XFixHeightListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_UnitList_searchGood unitBean = listUnit.get(position);
                // Label rows (hasLabel 1) store the unit on the label and refresh only that
                // label's nested list; other rows store it on the item. Example: quantity 10,
                // delivered 3, refunded 1 leaves 6. With 2 selected, a rate-3 unit gives 6 and is
                // accepted, while a rate-4 unit gives 8 and is refused.
                if (currentItem.hasLabel == 1 && currentLabel != null) {
                    if ((currentLabel.userSelectQuantity * unitBean.unitRate) > (currentLabel.quantity - currentLabel.deliveryQuantity - currentLabel.refundQuantity)) {
                        toast("已超出可选数量");
                        return;
                    }
                    currentLabel.itemUnit = unitBean.unitName;
                    currentLabel.itemUnitRate = unitBean.unitRate;
                    notifyDataForPosition(currentLabel.position);
                } else {
                    double shengyuquantity;
                    shengyuquantity = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity;
                    if ((currentItem.userSelectQuantity * unitBean.unitRate) > shengyuquantity) {
                        toast("已超出可选数量");
                        return;
                    }
                    currentItem.itemUnit = unitBean.unitName;
                    currentItem.userSelectUnitRate = unitBean.unitRate;
                    adapter.notifyDataSetChanged();
                }
                // Totals depend on the unit rate even when the count does not change, so
                // uiSelectCount runs before the popup closes.
                uiSelectCount();
                popUnit.dismiss();
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_UnitList_searchGood unitBean = listUnit.get(position);
                holder.setTextView(R.id.tv_name, unitBean.unitName);
            }
        });
        listView.setAdapter(adapterUnit);
        // 80dp wide, wrap-content high, on a fully transparent background.
        popUnit = api.createPopupWindow(listView, api.dp2px(80f), LinearLayout.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }


    /**
     * Row and label last clicked. onActivityResult and the unit popup act on these, so a handler
     * must set them before it starts any child screen or shows the popup.
     */
    Bean_DataLine_SearchGood2 currentItem;
    private Bean_labelLines currentLabel;

    /**
     * Edits a fixed-BOM row. i is "-" or "+" for one step; any other value opens
     * ChangeCountActivity, whose count returns as 666. If any component is batch or unique-code
     * tracked, the whole row goes to BomItemsActivity (result 855) instead and no step is applied.
     */
    private void getBomItems(String i) {
        if (currentItem.userBomItemList == null || currentItem.userBomItemList.size() == 0) {
            toast("bom商品明细为空.");
            return;
        }
        boolean hasPici = false;
        for (Bean_DataLine_SearchGood2 beanGood : currentItem.userBomItemList) {
            if (apii.isPici(placeType, beanGood) || apii.isWeiyima(placeType, beanGood)) {
                hasPici = true;
                break;
            }
        }
        if (hasPici) {
            api.startActivityForResultSerializable(activity, BomItemsActivity.class, 855, placeType, null, null, XJsonUtils.obj2String(currentItem), orderId);
            return;
        }

        if ("-".equalsIgnoreCase(i)) {
            // A count below 1, such as 0.5, drops to 0 rather than going negative.
            if (currentItem.userSelectQuantity < 1) {
                currentItem.userSelectQuantity = 0;
            } else {
                currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
            }
            adapter.notifyDataSetChanged();
            uiSelectCount();
        } else if ("+".equalsIgnoreCase(i)) {
            // No upper limit is checked here; the iv_add handler checks the remaining quantity
            // before it calls with "+".
            currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
            adapter.notifyDataSetChanged();
            uiSelectCount();
        } else {
            api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 666,
                    android.R.anim.fade_in, android.R.anim.fade_out, "提货配送",
                    currentItem.userSelectQuantity, -1);
        }
    }

    X1Adapter_ListView adapter;

    /**
     * Rows still open for delivery on the current order. The adapter, uiSelectCount, select-all
     * and every submit builder read this list, and the loaders clear and refill it in place.
     */
    public List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    private void initListview() {
        listview = (XFixHeightListView) findViewById(R.id.listview);
        listview.setDividerHeight(0);
        // Clicks on the count, add, delete and unit views reach onItemClick along with the view,
        // so the switch on the view id picks the action.
        adapter = new X1Adapter_ListView(R.layout.confirm_delivery_goods_item, list, new int[]{R.id.tv_count, R.id.iv_add, R.id.iv_del, R.id.tv_userUnit}, new int[]{R.id.iv_add, R.id.iv_del}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 itemData;
                // In cycle mode every row shows the same goods (list.get(0)) and only the period
                // data changes with the position. Periods whose status is not ND get the disabled
                // icon and cannot be toggled.
                if (itemActivityType == 1) {
                    itemData = list.get(0);
                    Bean_cycle_sale_order_item cycleData = cycleSaleOrderItem.get(position);
                    holder.setVisibility(R.id.layout_cycleSale, View.VISIBLE);
                    holder.setVisibility(R.id.ll_otherInfo, View.VISIBLE);
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                    holder.setVisibility(R.id.ll_yitui, View.GONE);
                    holder.setVisibility(R.id.ll_add_and_del, View.GONE);
                    holder.setVisibility(R.id.x_dotted_line, View.GONE);
                    String addColor = apii.getStatusColor(cycleData.statusName);
                    holder.setTextView(R.id.tv_status, cycleData.statusName);
                    holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor(addColor));

                    // Period text made from nper written in Chinese numerals, the formatted
                    // delivery date and the weekday.
                    holder.setTextView(R.id.tv_cycle_info, String.format("第%s期：%s(%s)",
                            XNumberUtils.number2Chinese(cycleData.nper),
                            App.formatDate(cycleData.deliveryDate),
                            cycleData.week));
                    holder.setTextView(R.id.tv_spec, cycleSaleAlias);
                    holder.setTextView(R.id.tv_deliveryQuantity_tag, "已配送数量");
                    holder.setTextView(R.id.tv_deliveryQuantity, XNumberUtils.formatDoubleX(cycleData.deliveryQuality) + itemData.unit);
                    if ("ND".equals(cycleData.status)) {
                        holder.getImageView(R.id.iv_select).setImageResource(cycleData.userSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
                    } else {
                        holder.getImageView(R.id.iv_select).setImageResource(R.mipmap.select_bukexuanzhong_5);
                    }
                } else {
                    itemData = list.get(position);
                    holder.setTextView(R.id.tv_spec, itemData.specName);
                    // In XTiHuoPeiSong, labelled rows swap the count controls for a nested label
                    // list with one line per label, each with its own count and unit.
                    if (placeType.equals("XTiHuoPeiSong") && itemData.hasLabel == 1) {
                        holder.setVisibility(R.id.ll_otherInfo, View.GONE);
                        holder.setVisibility(R.id.refund_listView, View.VISIBLE);
                        initLabelListView((FixHeightListView) holder.getItemView(R.id.refund_listView), itemData, position);
                    } else {
                        holder.setVisibility(R.id.refund_listView, View.GONE);
                        holder.setVisibility(R.id.ll_otherInfo, View.VISIBLE);
                        holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(itemData.userSelectQuantity));
                        holder.setTextView(R.id.tv_userUnit, itemData.itemUnit);

                        // deliveryType is set before the adapter is notified. A missing value is
                        // treated like any type other than xcth.
                        if ("xcth".equals(deliveryType)) {
                            holder.setTextView(R.id.tv_deliveryQuantity_tag, "已提 ");
                            holder.setTextView(R.id.tv_selectCountTag, "提货数量");
                        } else {
                            holder.setTextView(R.id.tv_deliveryQuantity_tag, "已配送 ");
                            holder.setTextView(R.id.tv_selectCountTag, "配送数量");
                        }
                        // Pick mode also shows the quantity already picked and relabels the count
                        // field.
                        if ("XPickChuku".equalsIgnoreCase(placeType)) {
                            holder.setVisibility(R.id.layout_pickCount, View.VISIBLE);
                            holder.setTextView(R.id.tv_selectCountTag, "本次拣配数量");
                            holder.setTextView(R.id.tv_pickCount, XNumberUtils.formatDoubleX(itemData.pickQuantity) + itemData.unit);
                        } else {
                            holder.setVisibility(R.id.layout_pickCount, View.GONE);
                        }
                        holder.setTextView(R.id.tv_deliveryQuantity, XNumberUtils.formatDoubleX(itemData.deliveryQuantity) + itemData.unit);
                        holder.setTextView(R.id.tv_tuihuoQuantity, XNumberUtils.formatDoubleX(itemData.refundQuantity) + itemData.unit);
                        if (placeType.equals("XTiHuoPeiSong") && itemData.hasProductLabel) {
                            holder.setVisibility(R.id.ll_goodLabel, View.VISIBLE);
                            holder.setTextView(R.id.tv_goodLabel, itemData.productLabelStr);
                        } else {
                            holder.setVisibility(R.id.ll_goodLabel, View.GONE);
                        }
                    }
                }
                XGlideUtils.loadImage(activity, itemData.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                XTagsTextView tvName = (XTagsTextView) holder.getItemView(R.id.tv_name);
                // Plain goods (null or MItem product type) show the barcode after the name; other
                // product types show their type name as a tag instead.
                if (itemData.productType == null || "MItem".equalsIgnoreCase(itemData.productType)) {
                    tvName.setText(itemData.itemName + (TextUtils.isEmpty(itemData.skuBarcode) ? "" : String.format(" [%s]", itemData.skuBarcode)));
                } else {
                    List<String> tags = new ArrayList<>();
                    tags.add(itemData.productTypeName);
                    tvName.setTextAndTags(tags, R.layout.c_layout_tags_text_type, itemData.itemName);
                }
                holder.setTextView(R.id.tv_skuBarcode, String.format(" [%s]", itemData.skuBarcode));
                holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(itemData.quantity) + itemData.unit);

                // Gift rows show a price of 0 whatever their listPrice is.
                holder.setTextView(R.id.tv_price, (("Gift".equals(itemData.productType) ? 0.0 : itemData.listPrice) + "/" + itemData.unit));

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Cycle mode: a tap toggles the period only when its status is ND; any other
                // status is ignored.
                if (itemActivityType == 1) {
                    Bean_cycle_sale_order_item cycleData = cycleSaleOrderItem.get(position);
                    if ("ND".equals(cycleData.status)) {
                        cycleData.userSelect = !cycleData.userSelect;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Set before the switch, so any child-screen result or unit pick that follows
                    // applies to this row.
                    currentItem = list.get(position);
                    switch (view.getId()) {
                        case R.id.tv_count:
                            // In pick mode a tap on the count always opens ChangeCountActivity
                            // directly, skipping the BOM, batch and unique-code screens.
                            if ("XPickChuku".equalsIgnoreCase(placeType)) {
                                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 666,
                                        android.R.anim.fade_in, android.R.anim.fade_out, "提货配送",
                                        currentItem.userSelectQuantity, -1);
                                return;
                            }
                            if (apii.isBom_Guding(placeType, currentItem)) {
                                getBomItems("");
                                return;
                            } else if (apii.isPici(placeType, currentItem)) {
                                // The batch screen gets a JSON round-trip copy of the row, so its
                                // edits reach currentItem only when result 822 passes the limit
                                // check.
                                Bean_DataLine_SearchGood2 tempItem = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentItem), Bean_DataLine_SearchGood2.class);
                                api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(tempItem), orderId);
                                return;
                            } else if (apii.isWeiyima(placeType, currentItem)) {
                                startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem, orderId), 300);
                            } else {
                                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 666,
                                        android.R.anim.fade_in, android.R.anim.fade_out, "提货配送",
                                        currentItem.userSelectQuantity, -1);
                            }
                            break;
                        case R.id.iv_del:
                            // Delete does nothing at 0. Batch and unique-code rows open their
                            // screens instead of stepping, and fixed-BOM rows step through
                            // getBomItems.
                            if (currentItem.userSelectQuantity > 0) {
                                if ("XPickChuku".equalsIgnoreCase(placeType)) {
                                    if (currentItem.userSelectQuantity < 1) {
                                        currentItem.userSelectQuantity = 0;
                                    } else {
                                        currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                                    }
                                    adapter.notifyDataSetChanged();
                                    uiSelectCount();
                                    return;
                                }
                                if (apii.isBom_Guding(placeType, currentItem)) {
                                    getBomItems("-");
                                    break;
                                } else if (apii.isPici(placeType, currentItem)) {
                                    Bean_DataLine_SearchGood2 tempItem = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentItem), Bean_DataLine_SearchGood2.class);
                                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(tempItem), orderId);
                                    break;
                                } else if (apii.isWeiyima(placeType, currentItem)) {
                                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem, orderId), 300);
                                } else {
                                    if (currentItem.userSelectQuantity < 1) {
                                        currentItem.userSelectQuantity = 0;
                                    } else {
                                        currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                                    }
                                    adapter.notifyDataSetChanged();
                                    uiSelectCount();
                                }
                            }
                            break;
                        case R.id.iv_add:
                            // Remaining quantity in base units. In pick mode the larger of
                            // delivered and picked is subtracted: quantity 10, delivered 2, picked
                            // 5, refunded 0 leaves 5. The next count is checked in the chosen
                            // unit, so with rate 2 and 2 selected, (2+1)*2 = 6 exceeds 5 and is
                            // refused.
                            double shengyuquantity;
                            if ("XPickChuku".equalsIgnoreCase(placeType)) {
                                if (currentItem.deliveryQuantity > currentItem.pickQuantity) {
                                    shengyuquantity = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity;
                                } else {
                                    shengyuquantity = currentItem.quantity - currentItem.pickQuantity - currentItem.refundQuantity;
                                }
                            } else {
                                shengyuquantity = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity;
                            }
                            L.sdk("-----currentItem=" + currentItem.itemUnit + "," + currentItem.userSelectUnitRate);
                            L.sdk("-----currentItem.=" + currentItem.userSelectQuantity * currentItem.userSelectUnitRate);
                            if (((currentItem.userSelectQuantity + 1) * currentItem.userSelectUnitRate) > shengyuquantity) {
                                toast("已超出可选数量");
                                return;
                            }
                            if ("XPickChuku".equalsIgnoreCase(placeType)) {
                                currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                                adapter.notifyDataSetChanged();
                                uiSelectCount();
                                return;
                            }

                            if (apii.isBom_Guding(placeType, currentItem)) {
                                getBomItems("+");
                                break;
                            } else if (apii.isPici(placeType, currentItem)) {
                                Bean_DataLine_SearchGood2 tempItem = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentItem), Bean_DataLine_SearchGood2.class);
                                api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, placeType, null, null, XJsonUtils.obj2String(tempItem), orderId);
                                break;
                            } else if (apii.isWeiyima(placeType, currentItem)) {
                                startActivityForResult(AddUniqueCodeActivity.createIntent(activity, placeType, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem, orderId), 300);
                            } else {
                                currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                                adapter.notifyDataSetChanged();
                                uiSelectCount();
                            }
                            break;
                        // Loads the row's units into the shared popup list; a row without a
                        // unitList shows an empty popup.
                        case R.id.tv_userUnit:
                            listUnit.clear();
                            if (currentItem.unitList != null) {
                                listUnit.addAll(currentItem.unitList);
                            }
                            adapterUnit.notifyDataSetChanged();
                            popUnit.showAsDropDown(view);
                            break;
                    }
                }
            }
        }) {
            // Cycle mode counts periods, not goods rows.
            @Override
            public int getCount() {
                return (itemActivityType == 1 ? cycleSaleOrderItem : list).size();
            }
        };
        listview.setAdapter(adapter);
    }


    /**
     * Binds a labelled row's labels into its nested list. Each label records the outer row
     * position so notifyDataForPosition can find this nested list again after an edit. A new
     * adapter is built on every bind of the outer row.
     */
    private void initLabelListView(FixHeightListView listView, final Bean_DataLine_SearchGood2 item, int position) {
        for (Bean_labelLines orderLabel : item.labelLines) {
            orderLabel.position = position;
        }
        listView.setDividerHeight(0);
        X1Adapter_ListView adapter = new X1Adapter_ListView(R.layout.confirm_delivery_goods_item, item.labelLines, new int[]{R.id.tv_count, R.id.iv_add, R.id.iv_del, R.id.tv_userUnit}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_labelLines orderLabel = item.labelLines.get(position);
                holder.setVisibility(R.id.ll_goodInfo, View.GONE);
                holder.setVisibility(R.id.line, View.GONE);
                holder.setVisibility(R.id.layout_pickCount, View.GONE);
                holder.setVisibility(R.id.ll_dcLabel, View.VISIBLE);
                holder.setTextView(R.id.tv_dcLabel, orderLabel.labelName + "(￥" + XNumberUtils.formatDoubleX(orderLabel.labelPrice) + ") x" + XNumberUtils.formatDoubleX(orderLabel.quantity));
                if (item.hasProductLabel) {
                    holder.setVisibility(R.id.ll_goodLabel, View.VISIBLE);
                    holder.setTextView(R.id.tv_goodLabel, item.productLabelStr);
                } else {
                    holder.setVisibility(R.id.ll_goodLabel, View.GONE);
                }
                holder.setTextView(R.id.tv_deliveryQuantity, XNumberUtils.formatDoubleX(orderLabel.deliveryQuantity) + orderLabel.unit);
                holder.setTextView(R.id.tv_tuihuoQuantity, XNumberUtils.formatDoubleX(orderLabel.refundQuantity) + orderLabel.unit);
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(orderLabel.userSelectQuantity));
                holder.setTextView(R.id.tv_userUnit, orderLabel.itemUnit);

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                currentItem = item;
                currentLabel = item.labelLines.get(position);
                switch (view.getId()) {
                    case R.id.iv_add:
                        // Label limits use the label's own itemUnitRate, which the unit popup for
                        // labels checks and stores.
                        if ((currentLabel.userSelectQuantity + 1) * currentLabel.itemUnitRate > (currentLabel.quantity - currentLabel.deliveryQuantity - currentLabel.refundQuantity)) {
                            toast("已超出可选数量");
                            return;
                        }
                        currentLabel.userSelectQuantity += 1;
                        notifyDataForPosition(currentLabel.position);
                        uiSelectCount();
                        break;
                    case R.id.iv_del:
                        // Delete stops at 0 and needs no upper check.
                        if (currentLabel.userSelectQuantity > 0) {
                            currentLabel.userSelectQuantity -= 1;
                            notifyDataForPosition(currentLabel.position);
                            uiSelectCount();
                        }
                        break;
                    case R.id.tv_count:
                        // The dialog starts from the count cut to an int. Empty input keeps the
                        // dialog open, while an over-limit value closes it and leaves the count
                        // unchanged.
                        final Dialog dialog = AlertDialogUtil.showEditGoodsNum(activity, (int) currentLabel.userSelectQuantity);
                        dialog.findViewById(R.id.ll_submit).setOnClickListener(view1 -> {
                            api.hideSoftKeyboard(activity);
                            EditText et = (EditText) dialog.findViewById(R.id.tv_count);
                            if (!StringUtil.isNotEmpty(et.getText().toString())) {
                                return;
                            }
                            dialog.dismiss();
                            double userSelectQuantity = XNumberUtils.string2Double(et.getText().toString());
                            if (userSelectQuantity * currentLabel.itemUnitRate > (currentLabel.quantity - currentLabel.deliveryQuantity - currentLabel.refundQuantity)) {
                                toast("已超出可选数量");
                                return;
                            }
                            currentLabel.userSelectQuantity = userSelectQuantity;
                            notifyDataForPosition(currentLabel.position);
                            uiSelectCount();
                        });
                        break;
                    // Labels share the row's unitList; because currentLabel is set, the popup
                    // stores the chosen unit on the label.
                    case R.id.tv_userUnit:
                        listUnit.clear();
                        if (currentItem.unitList != null) {
                            listUnit.addAll(currentItem.unitList);
                        }
                        adapterUnit.notifyDataSetChanged();
                        popUnit.showAsDropDown(view);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Refreshes the nested label list of one outer row by taking the outer list view's child at
     * that index, which leaves the outer adapter and the other rows' nested adapters untouched.
     */
    private void notifyDataForPosition(int position) {
        View childView = listview.getChildAt(position);
        FixHeightListView labelList = childView.findViewById(R.id.refund_listView);
        ((X1Adapter_ListView) labelList.getAdapter()).notifyDataSetChanged();
    }


    /**
     * Loads the order detail for orderId in the default and cycle flows. The result is stored in
     * orderDetailResponse and rendered unless the screen is finishing.
     */
    public class ConfirmDeliveryTask extends AsyncHttpTask<OrderDetailResponse> {

        @Override
        public void onStart() {
            showLoad(false);
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(OrderDetailResponse response) {
            super.onNormal(response);
            // Skips rendering when the user has already left the screen.
            if (isFinishing()) return;

            orderDetailResponse = response;
            handleResponse(orderDetailResponse);
        }

        @Override
        protected BaseRequest getRequest() {
            return new ConfirmDeliveryRequest(orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    /**
     * Set from the server's notAllowedExcess flag. When true, submit limits pickups of orders not
     * marked YP by the prepaid amount. It is reset to false before each check, so a failed call
     * leaves it off.
     */
    boolean isNotAllowedExcess;

    /**
     * Runs before the goods load in the default and drop-ship flows, so the excess flag is known
     * before any submission. On success it chains to the matching loader; the loading indicator
     * shown here is hidden by that loader or by failed.
     */
    private void checkYuShouTihuo() {
        isNotAllowedExcess = false;
        showLoad(false);

        apii.isUseCheckCode(activity, new XResponseListener<Response_isUseCheckCode>() {
            @Override
            public void succeed(Response_isUseCheckCode responseTypeyushou) {
                isNotAllowedExcess = responseTypeyushou.notAllowedExcess == 1;
                if ("TAG_Detail_Order_daifa".equals(placeType)) {
                    getDaiFaGoodInfo();
                } else {
                    new ConfirmDeliveryTask().send();
                }
            }

            @Override
            public void failed(int errorCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Notice about batch and unique-code goods. The loaders build it, and select-all shows it when
     * filling rows; it stays null if the order has no such goods.
     */
    private String selectAllMsg;

    /**
     * Select-all fills each ordinary row with its remaining quantity converted to the row's unit,
     * e.g. remaining 6 at rate 3 gives 2. Batch and unique-code rows are skipped both when filling
     * and when clearing. Labelled rows also get a count here, but getDeliveryGoodsUpBean replaces
     * it with the sum of their labels.
     */
    public void OnClick_selectAll() {
        if (!isSelectAll) {
            if (!TextUtils.isEmpty(selectAllMsg)) {
                toast(selectAllMsg);
            }
            for (Bean_DataLine_SearchGood2 good : list) {
                if (!apii.isPici(placeType, good) && !apii.isWeiyima(placeType, good)) {//批次号走单独流程,非批次走全选
                    good.userSelectQuantity = (good.quantity - good.deliveryQuantity - good.refundQuantity) / good.userSelectUnitRate;
                }
            }
        } else {
            for (Bean_DataLine_SearchGood2 good : list) {
                if (!apii.isPici(placeType, good) && !apii.isWeiyima(placeType, good)) {
                    good.userSelectQuantity = 0;
                }
            }
        }
        uiSelectCount();
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the express company picker with the current name; the choice returns under
     * OUT_STORAGE.
     */
    public void OnClick_Delivery() {
        startActivityForResult(DocTypeActivity.createIntent(activity, "ExpressCompany", deliveryName.getText().toString().trim()), OUT_STORAGE);
    }

    /**
     * Works only when setView has shown the staff arrow, which happens in the default flow.
     */
    public void OnClick_staff() {
        if (getItemView(R.id.iv_userName).getVisibility() != View.VISIBLE) return;
        api.startActivityForResultSerializable(activity, SelectGuideActivity.class, CODE_STAFF, getStringByTextView(R.id.tv_userName));
    }


    /**
     * Checks the selection and routes it. Cycle mode needs at least one selected period, pick mode
     * goes to doPickOutBound, and every other mode builds items and, for pickups, passes the
     * prepaid and member checks.
     */
    private void submit() {
        boolean hasSelected = false;
        if (itemActivityType == 1) {//周期购
            for (Bean_cycle_sale_order_item bean : cycleSaleOrderItem) {
                if (bean.userSelect) {
                    hasSelected = true;
                    break;
                }
            }
            if (!hasSelected) {
                toast("配送商品不能为空");
                return;
            }
            // Null items: getRequest builds the single item from the selected periods.
            new SubmitTask(null).send();
        } else if ("XPickChuku".equalsIgnoreCase(placeType)) {
            doPickOutBound();
        } else {
            List<DeliveryGoodsUpBean> orderItems = getDeliveryGoodsUpBean();
            if (CollectionUtil.isNullOrEmpty(orderItems)) {
                if ("xcth".equals(deliveryType)) {
                    toast("提货商品不能为空");
                } else {
                    toast("配送商品不能为空");
                }
                return;
            }

            // For pickups under the no-excess rule on orders not marked YP, the selected value in
            // base units may not exceed paidMoney minus tihuoMoney. Example: paid 100 and 60
            // already delivered leaves 40, so items worth 45 are refused and items worth 40 pass.
            if ("xcth".equalsIgnoreCase(deliveryType)) {
                if (isNotAllowedExcess && payStatus.equalsIgnoreCase("YP") == false) {
                    double selectTotalMoney = 0;
                    for (DeliveryGoodsUpBean itemBean : orderItems) {
                        selectTotalMoney += itemBean.price * itemBean.quantity * itemBean.itemUnitRate;
                    }
                    L.sdk("-------selectTotalMoney=" + selectTotalMoney + ",(paidMoney-tihuoMoney)=" + (paidMoney - tihuoMoney));
                    if (selectTotalMoney > (paidMoney - tihuoMoney)) {
                        toast("预售单提货商品的金额不得大于预付金额");
                        return;
                    }
                }
                // When the order has a member, the verification settings decide whether a member
                // check comes first; without one the items are submitted at once.
                if (!TextUtils.isEmpty(memberId)) {
                    checkTypeForPay(orderItems);
                } else {
                    doSubmit(orderItems);
                }
            } else {
                doSubmit(orderItems);
            }

        }
    }

    /**
     * Drop-ship orders use their own call; all others go through SubmitTask with the items already
     * built.
     */
    private void doSubmit(List<DeliveryGoodsUpBean> orderItems) {
        if ("TAG_Detail_Order_daifa".equals(placeType)) {//代发配送
            doDaiFaDelivery(orderItems);
        } else {
            new SubmitTask(orderItems).send();
        }
    }

    /**
     * Turns selected rows into request items. Rows with a zero selection are dropped, so a screen
     * where nothing is selected yields an empty list, which submit rejects.
     */
    private List<DeliveryGoodsUpBean> getDeliveryGoodsUpBean() {
        List<DeliveryGoodsUpBean> orderItems = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 good : list) {
            // For labelled rows the selection is the sum of the selected labels. The labels sent
            // are copies, so the row's own labels keep their ordered quantities.
            if (good.hasLabel == 1) {//重新设置quantity的值,UI数量的求和
                double totalQuantity = 0;
                for (Bean_labelLines orderLabel : good.labelLines) {
                    if (orderLabel.userSelectQuantity > 0) {
                        totalQuantity += orderLabel.userSelectQuantity;
                    }
                }
                good.userSelectQuantity = totalQuantity;
            }
            // Checked after the label sum, so a labelled row with no label chosen is skipped.
            if (good.userSelectQuantity == 0) continue;

            DeliveryGoodsUpBean itemBean = new DeliveryGoodsUpBean();
            itemBean.id = good.id;
            itemBean.oItemId = good.id;
            itemBean.labelLines = good.labelLines;
            if (good.hasLabel == 1) {
                // Selected labels send their chosen count as quantity and their chosen price as
                // refundPrice; unselected labels keep their ordered values.
                itemBean.labelLines = XCopyUtils.deepClone(good.labelLines, Bean_labelLines.class);
                for (Bean_labelLines orderLabel : itemBean.labelLines) {
                    if (orderLabel.userSelectQuantity > 0) {
                        orderLabel.quantity = orderLabel.userSelectQuantity;
                        orderLabel.refundPrice = orderLabel.userSelectPrice;
                    }
                }
            }
            itemBean.quantity = good.userSelectQuantity;
            itemBean.price = good.realPrice;
            // The code and batch lists pass through XCopyUtils.deepClone before the BOM
            // components' codes and batches are appended to the item's lists below.
            itemBean.barCodes = XCopyUtils.deepClone(good.uiqCodeList, String.class);
            itemBean.barcodeList = XCopyUtils.deepClone(good.barcodeList, Bean_Items_detail_uniqueCode.class);
            itemBean.batchList = XCopyUtils.deepClone(good.batchList, BeanPdaPici.class);
            itemBean.itemUnit = good.itemUnit;
            itemBean.itemUnitRate = good.userSelectUnitRate;
            // Without BOM components, each batch takes the row's specId and its chosen count as
            // quantity. With components, each one adds its unique codes when the item has a
            // barcode list and the component has codes; otherwise it adds its batches. Either way
            // the entries are tagged with the component's specId.
            if (good.userBomItemList == null || good.userBomItemList.size() == 0) {
                if (itemBean.batchList != null && itemBean.batchList.size() != 0) {
                    for (BeanPdaPici pici : itemBean.batchList) {
                        pici.specId = good.specId;
                        pici.quantity = pici.userSelectQuantity;
                    }
                }
            } else {
                for (Bean_DataLine_SearchGood2 item : good.userBomItemList) {
                    if (itemBean.barcodeList != null && item.barcodeList != null && item.barcodeList.size() != 0) {
                        for (Bean_Items_detail_uniqueCode uniqueCode : item.barcodeList) {
                            uniqueCode.specId = item.specId;
                            itemBean.barcodeList.add(uniqueCode);
                        }
                    } else if (itemBean.batchList != null && item.batchList != null && item.batchList.size() != 0) {
                        for (BeanPdaPici pici : item.batchList) {
                            pici.specId = item.specId;
                            pici.quantity = pici.userSelectQuantity;
                            itemBean.batchList.add(pici);
                        }
                    }
                }
            }
            orderItems.add(itemBean);
        }
        return orderItems;
    }

    /**
     * Asks the server which pickup check applies. A pickUpVerification of 0 submits at once.
     * Otherwise a DataJson entry with code 1 or 3 opens MemberCheckDialogActivity (result 555),
     * and without such an entry the items are submitted.
     */
    private void checkTypeForPay(List<DeliveryGoodsUpBean> orderItems) {
        showLoad(false);
        apii.checkTypeForPay(activity, new XResponseListener<Response_check_type>() {

            @Override
            public void succeed(Response_check_type typeBean) {
                hideLoad();
                if (typeBean.verificationType.pickUpVerification == 0) {
                    new SubmitTask(orderItems).send();
                } else {
                    boolean hasNeedCheck = false;
                    List<Bean_DataJson_checkType> checkTypes = typeBean.DataJson;
                    if (checkTypes != null && checkTypes.size() != 0) {
                        for (Bean_DataJson_checkType type : checkTypes) {
                            if (type.code.equals("1") || type.code.equals("3")) {
                                hasNeedCheck = true;
                                break;
                            }
                        }
                    }
                    if (hasNeedCheck) {
                        // The items built here are not kept: result 555 sends SubmitTask(null),
                        // which rebuilds them from list.
                        api.startActivityForResultSerializable(activity, MemberCheckDialogActivity.class,
                                555, XJsonUtils.obj2String(typeBean), memberPhone, orderId, "V");
                    } else {
                        new SubmitTask(orderItems).send();
                    }
                }
            }

            @Override
            public void failed(int errorCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Pick mode: builds outbound lines from rows with a nonzero count and creates an outbound
     * order against the loaded order, closing the screen on success and showing the error
     * otherwise.
     */
    private void doPickOutBound() {
        List<Bean_OutboundOrderItems> bodyOrderItems = new ArrayList<>();

        for (Bean_DataLine_SearchGood2 good : list) {
            if (good.userSelectQuantity == 0) continue;
            Bean_OutboundOrderItems item = new Bean_OutboundOrderItems();
            item.orderItemId = good.id;
            item.itemId = good.itemId;
            item.specId = good.specId;
            // quantity is in base units and itemQuantity in the chosen unit, e.g. 2 at rate 6
            // gives quantity 12 and itemQuantity 2.
            item.quantity = good.userSelectQuantity * good.userSelectUnitRate;
            item.unit = good.unit;
            item.itemUnit = good.itemUnit;
            item.itemQuantity = good.userSelectQuantity;
            item.unitRate = good.userSelectUnitRate;
            item.barCodes = good.uiqCodeList;
            item.barcodeList = good.barcodeList;
            // The batch list here is the row's own list object, so the loop below also writes the
            // chosen counts into the row's batches.
            item.batchList = good.batchList;
            if (item.batchList != null && item.batchList.size() != 0) {
                for (BeanPdaPici pici : item.batchList) {
                    pici.quantity = pici.userSelectQuantity;
                }
            }
            bodyOrderItems.add(item);
        }

        // Checked after building, so a pick screen where every count is zero stops with a toast
        // before any request is sent.
        if (bodyOrderItems.size() == 0) {
            toast("拣配商品不能为空");
            return;
        }
        showLoad(false);
        String deliveryName_, deliveryNo_;
        deliveryName_ = deliveryName.getText().toString();
        deliveryNo_ = deliveryNo.getText().toString();
        String obj = null;
        // Fixed values for the outbound order: consigner type 3, purposes WhsOut and its display
        // text, and the codes CK004 and Ddelivery. The obj fields are sent as null.
        int consignerType = 3;
        String purpose1 = "WhsOut";
        String purpose2 = "拣配出库";
        apii.createOutboundOrder(activity, obj, obj, obj, "CK004", "提货配送出库", tv_remark.getText().toString(),
                orderDetailResponse.order.orderId, "Ddelivery", orderDetailResponse.order.orderNo, null,
                consignerType, deliveryName_, deliveryNo_, obj, obj, obj, obj, obj, purpose1, purpose2,
                orderDetailResponse.getSend().getAddress(),
                orderDetailResponse.getSend().getPhone(),
                orderDetailResponse.getSend().getConsignee(), bodyOrderItems, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                        hideLoad();
                        finish();
                    }

                    @Override
                    public void failed(String paramString, String paramString1) {
                        hideLoad();
                        toast(paramString1);
                    }
                });
    }


    /**
     * Home delivery (shsm) needs a receiving address, except for drop-ship, and asks for
     * confirmation through wuliuInfoDialog when the company name or tracking number is blank.
     * Other delivery types submit directly.
     */
    public void OnClick_Submit() {
        if ("shsm".equals(deliveryType)) {
            if (!"TAG_Detail_Order_daifa".equals(placeType) && TextUtils.isEmpty(makeAddress.getText().toString().trim())) {
                toast("请把订单的收货信息补充完整");
                return;
            }
            if (!StringUtil.isNotEmpty(deliveryName.getText().toString()) || !StringUtil.isNotEmpty(deliveryNo.getText().toString())) {
                wuliuInfoDialog.show();
                return;
            }
        }

        submit();
    }


    /**
     * Sends the confirm-delivery request. getRequest reads the logistics fields, pwdType, pwd and
     * staffId when the request is built, so values set just before send are included.
     */
    public class SubmitTask extends AsyncHttpTask<ConfirmDeliverySubmitResponse> {
        private List<DeliveryGoodsUpBean> orderItems;

        public SubmitTask(List<DeliveryGoodsUpBean> orderItems) {
            this.orderItems = orderItems;
        }

        @Override
        public void onStart() {
            showLoad(false);
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(ConfirmDeliverySubmitResponse responseBean) {
            // Passes the new deliveryId to api.startActivityWithResultSerializable.
            api.startActivityWithResultSerializable(activity, responseBean.deliveryId);
        }

        @Override
        protected BaseRequest getRequest() {
            List<DeliveryGoodsUpBean> orderItems;//提交的商品
            List<String> datainfo_deliveryYigou = new ArrayList<>();
            // Cycle mode sends one item for the goods row, whose quantity is the summed quality of
            // the selected periods, and lists the period ids in datainfo_deliveryYigou. Periods of
            // 2 and 3 give a quantity of 5. Other modes send that list empty.
            if (itemActivityType == 1) {//周期购
                double userSelectQuantity = 0;
                for (Bean_cycle_sale_order_item selectItem : cycleSaleOrderItem) {
                    if (selectItem.userSelect) {
                        datainfo_deliveryYigou.add(selectItem.id);
                        userSelectQuantity += selectItem.quality;
                    }
                }
                orderItems = new ArrayList<>();
                DeliveryGoodsUpBean item = new DeliveryGoodsUpBean();
                item.oItemId = list.get(0).id;
                item.quantity = userSelectQuantity;
                item.price = list.get(0).realPrice;
                orderItems.add(item);
            } else {
                orderItems = this.orderItems;
                if (orderItems == null) {
                    orderItems = getDeliveryGoodsUpBean();
                }
            }

            // Text fields are sent as typed, so an empty express cost goes out as an empty string.
            return new ConfirmDeliverySubmitRequest(
                    orderId,
                    deliveryName.getText().toString(),
                    deliveryNo.getText().toString(),
                    tv_remark.getText().toString(),
                    orderItems,
                    pwdType,
                    pwd,
                    et_expressCost.getText().toString(),
                    staffId,
                    datainfo_deliveryYigou);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Member id of the loaded order; when it is not empty, pickups go through checkTypeForPay.
     */
    private String memberId;

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only these two views are routed to onClick below.
        return new int[]{R.id.iv_return, R.id.tv_submit_delivery};
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return:
                onBackPressed();
                break;
            case R.id.tv_submit_delivery:
                OnClick_Submit();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 300://唯一码
                // Unique codes: the count becomes the number of codes returned, compared with the
                // remaining quantity in base units; pick mode also subtracts the picked quantity.
                // Too many codes keep the previous selection.
                List<Bean_Items_detail_uniqueCode> tempCodes = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> barCodes = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode barCode : tempCodes) {
                    barCodes.add(barCode.barcode);
                }
                double shengyuquantity2;
                if ("XPickChuku".equalsIgnoreCase(placeType)) {
                    shengyuquantity2 = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity - currentItem.pickQuantity;
                } else {
                    shengyuquantity2 = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity;
                }
                if (tempCodes.size() > shengyuquantity2) {
                    toast("已超出可选数量");
                } else {
                    currentItem.userSelectQuantity = tempCodes.size();
                    currentItem.uiqCodeList = barCodes;
                    currentItem.barcodeList = tempCodes;
                    adapter.notifyDataSetChanged();
                    uiSelectCount();
                }
                break;
            case 822://批次
                // Batches: the chosen batch counts are summed with XNumberUtils.add, and the sum
                // becomes the row count only if it fits what is left.
                List<BeanPdaPici> tempPicis = XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class);
                double totalQuantity = 0;
                double shengyuquantity1;
                for (BeanPdaPici pici : tempPicis) {
                    totalQuantity = XNumberUtils.add(totalQuantity, pici.userSelectQuantity);
                }
                if ("XPickChuku".equalsIgnoreCase(placeType)) {
                    shengyuquantity1 = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity - currentItem.pickQuantity;
                } else {
                    shengyuquantity1 = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity;
                }
                if (totalQuantity > shengyuquantity1) {
                    toast("已超出可选数量");
                } else {
                    currentItem.batchList = tempPicis;
                    currentItem.userSelectQuantity = totalQuantity;
                    adapter.notifyDataSetChanged();
                    uiSelectCount();
                }
                break;
            case 855://bom商品明细
                // BOM: the returned count and component selections are taken together or not at
                // all.
                Bean_DataLine_SearchGood2 bomItem = XJsonUtils.json2Obj(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
                double shengyuquantity3;
                if ("XPickChuku".equalsIgnoreCase(placeType)) {
                    shengyuquantity3 = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity - currentItem.pickQuantity;
                } else {
                    shengyuquantity3 = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity;
                }
                if (bomItem.userSelectQuantity > shengyuquantity3) {
                    toast("已超出可选数量");
                } else {
                    currentItem.userSelectQuantity = bomItem.userSelectQuantity;
                    currentItem.userBomItemList = bomItem.userBomItemList;
                    adapter.notifyDataSetChanged();
                    uiSelectCount();
                    L.sdk("------list=" + XJsonUtils.obj2String(list));
                }
                break;
            case 666://修改数量
                // Count dialog: unlike the other results, this check applies the unit rate, so 3
                // at rate 2 needs 6 remaining.
                double doubleExtra = data.getDoubleExtra("0", 0);
                double shengyuquantity;
                if ("XPickChuku".equalsIgnoreCase(placeType)) {
                    shengyuquantity = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity - currentItem.pickQuantity;
                } else {
                    shengyuquantity = currentItem.quantity - currentItem.deliveryQuantity - currentItem.refundQuantity;
                }
                if ((currentItem.userSelectUnitRate * doubleExtra) > shengyuquantity) {
                    toast("已超出可选数量");
                } else {
                    currentItem.userSelectQuantity = doubleExtra;
                    adapter.notifyDataSetChanged();
                    uiSelectCount();
                }

                break;
            case DETAIL://会员选择
                // Member picker result; a null item leaves the header as it was.
                MemberItemBean bean = (MemberItemBean) data.getSerializableExtra("item");
                if (bean == null) {
                    break;
                }
                memberName.setText(bean.getUserName());
                tv_memberPhone.setText(bean.getPhone());
                ivGrade.setText(bean.getGradeName());
                Utils.setSexBg(bean.getSex(), memberSex);
                break;
            case OUT_STORAGE://物流公司
                // Only the company's display text is kept; it is submitted as deliveryName.
                CommonTypeBean config = (CommonTypeBean) data.getSerializableExtra("item");
                deliveryName.setText(config.getContent());
                break;
            case CODE_STAFF://开单员
                // The chosen staff id replaces the default from preferences that SubmitTask sends.
                staffId = data.getStringExtra("id");
                setTextView(R.id.tv_userName, data.getStringExtra("name"));
                break;
            case 555://会员验证
                // Maps verification code 1 to Captcha and 3 to QrCode; any other code keeps the
                // earlier pwdType. The submission that follows rebuilds its items from list.
                String type = data.getStringExtra("0");
                pwd = data.getStringExtra("1");
                if ("1".equalsIgnoreCase(type)) {
                    pwdType = "Captcha";
                } else if ("3".equalsIgnoreCase(type)) {
                    pwdType = "QrCode";
                }
                new SubmitTask(null).send();
                break;
        }
    }

    /**
     * Recomputes the selected quantity and amount in base units for the footer, plus the
     * select-all state. Ordinary rows add count × rate and listPrice × count × rate, so 2 at rate
     * 3 with price 5 adds 6 and 30.
     */
    public void uiSelectCount() {
        double totalSelect = 0;
        double totalMoney = 0;
        boolean hasALlItemSelected = false, hasUnfilledItem = false;
        for (Bean_DataLine_SearchGood2 selectItem : list) {
            if (selectItem.userSelectQuantity != 0) {//选中的数量
                totalSelect += selectItem.userSelectQuantity * selectItem.userSelectUnitRate;
                totalMoney += selectItem.listPrice * selectItem.userSelectQuantity * selectItem.userSelectUnitRate;
            }
            // Everything counts as selected when at least one row that select-all fills has its
            // selection, in its chosen unit, equal to its remaining quantity (quantity −
            // deliveryQuantity − refundQuantity) and no such row falls short. Batch and
            // unique-code rows are not counted.
            if (!apii.isPici(placeType, selectItem) && !apii.isWeiyima(placeType, selectItem)) {
                if (selectItem.userSelectQuantity == (selectItem.quantity - selectItem.deliveryQuantity - selectItem.refundQuantity) / selectItem.userSelectUnitRate) {//选中的数量 = 剩余可选数量
                    hasALlItemSelected = true;
                } else {
                    hasUnfilledItem = true;
                }
            }

            // Labelled rows add each label's count × itemUnitRate, priced at the label's
            // userSelectPrice through DoubleUtil.
            if (selectItem.hasLabel == 1 && (placeType.equals("XTiHuoPeiSong") || placeType.equals("TAG_Detail_Order_daifa"))) {//代发和配送单选中
                for (Bean_labelLines orderLabel : selectItem.labelLines) {
                    totalSelect = XNumberUtils.add(totalSelect, orderLabel.userSelectQuantity * orderLabel.itemUnitRate);
                    totalMoney = DoubleUtil.add(totalMoney, DoubleUtil.mul(orderLabel.userSelectQuantity * orderLabel.itemUnitRate, orderLabel.userSelectPrice));
                }
            }
        }
        // Only these place types update the select-all flag; in the other modes it keeps its last
        // value.
        if (placeType.equals("XTiHuoPeiSong") || placeType.equals("TAG_Detail_Order_daifa")) {//代发和配送全选
            isSelectAll = hasALlItemSelected && !hasUnfilledItem;
            getImageView(R.id.iv_selectAll).setSelected(isSelectAll);
        }
        tv_selectCount.setText(XNumberUtils.formatDoubleX(totalSelect));
        tv_moneyCount.setText(XNumberUtils.formatDoubleX(totalMoney));
    }


    /**
     * Hidden, with tvIdentify shown instead, when no open rows remain after a load.
     */
    LinearLayout llOrderCount;

    /**
     * Renders an order detail: header, member and receiver, the delivery-type panels, then the
     * order lines filtered into list with their unit rates resolved. Both callers assign the same
     * object to orderDetailResponse first, which the line filtering reads.
     */
    private void handleResponse(OrderDetailResponse orderDetailResponse1) {
        OrderDetailBean d = orderDetailResponse1.getOrder();
        paidMoney = d.paidMoney;
        deliveryType = d.getDeliveryType();
        payStatus = d.getPayStatus();
        docNum.setText(d.getOrderNo());
        deliveryStatus.setVisibility(View.VISIBLE);
        orderStatus.setVisibility(View.VISIBLE);
        StatusConstant.tyOrderInfo(d.getPayStatus(), orderStatus);
        StatusConstant.payOrderInfo(d.getOrderStatus(), deliveryStatus);
        expressFee.setText(Utils.MoneyFormat(d.getExpressFee()));
        sourcename.setText(d.getSource());
        buyDate.setText(d.getOrderDate());
        tv_remark.setText(d.getRemark());
        tv_remark.clearFocus();
        tvDocType.setText(d.getDocTypeName());
        // Booking documents get the highlight colour and all others the primary colour.
        if (d.getDocType().equals("Booking")) {
            tvDocType.setBackgroundColor(getResources().getColor(R.color.product_FF6600));
        } else {
            tvDocType.setBackgroundColor(getResources().getColor(R.color.primary_color));
        }


        MemberItemBean memberInfo = orderDetailResponse1.getMember();
        // Without member data, memberId keeps its earlier value and the receiver fields are left
        // empty.
        if (memberInfo != null) {
            memberId = memberInfo.getMemberId();
            memberPhone = memberInfo.phone;
            String userName = memberInfo.getMemberName();
            // An unnamed member hides the member row and shows a retail-member placeholder name.
            if (TextUtils.isEmpty(userName)) {
                ll_member_info.setVisibility(View.GONE);
                userName = "零售会员";
            } else {
                ll_member_info.setVisibility(View.VISIBLE);
            }
            memberName.setText(userName);

            tv_memberPhone.setText(String.format("%s", memberInfo.getPhone()));

            ivGrade.setText(memberInfo.getGradeName());

            Utils.setSexBg(memberInfo.getSex(), memberSex);

            //收货人信息
            makeMember.setText(orderDetailResponse1.getSend().getConsignee());

            makePhone.setText(orderDetailResponse1.getSend().getPhone());

            makeAddress.setText(orderDetailResponse1.getSend().getAddress());

        }
        // Any deliveryType other than xcth gets the express-delivery label.
        tvDeliType.setText(deliveryType.equals("xcth") ? "到店自提" : "快递配送");

        // Home delivery shows the receiver and logistics fields. Any other type shows the pickup
        // date and store and puts the store address into makeAddress.
        if (orderDetailResponse1.getOrder().getDeliveryType().equals("shsm")) {
            llXcth.setVisibility(View.GONE);
            llShsm.setVisibility(View.VISIBLE);
            llSelectDelivery.setVisibility(View.VISIBLE);
        } else {
            tvDate.setText(orderDetailResponse1.getDelivery().getTakeDate());
            tvThmendian.setText(orderDetailResponse1.getDelivery().getCompanyName());
            makeAddress.setText(orderDetailResponse1.getDelivery().getAddress());
            llShsm.setVisibility(View.GONE);
            llXcth.setVisibility(View.VISIBLE);
            tvChange3.setText("门店地址");
            llSelectDelivery.setVisibility(View.GONE);
        }

        List<Bean_DataLine_SearchGood2> listGoods = orderDetailResponse.orderItem;
        list.clear();
        goodsItemIdUnselsect.clear();
        // tihuoMoney adds up realPrice × deliveryQuantity of the kept lines, the value already
        // delivered, for the prepaid limit in submit. Pick mode does not add to it.
        tihuoMoney = 0;
        double total = 0;
        double totalMoney = 0;
        boolean hasPici = false;
        boolean hasCode = false;

        if (listGoods != null && listGoods.size() != 0) {
            for (Bean_DataLine_SearchGood2 selectListItem : listGoods) {
                if ("XPickChuku".equalsIgnoreCase(placeType)) {//拣配
                    if (selectListItem.quantity > selectListItem.pickQuantity) {
                        list.add(selectListItem);
                    }
                } else {//提货配送
                    // A line is kept while delivered plus refunded is below the ordered quantity:
                    // 5 ordered, 3 delivered and 2 refunded is dropped, while 1 refunded keeps it.
                    if (selectListItem.quantity > (selectListItem.deliveryQuantity + selectListItem.refundQuantity)) {
                        if (!hasPici)
                            hasPici = apii.isPici(placeType, selectListItem);//批次
                        if (!hasCode) hasCode = apii.isWeiyima(placeType, selectListItem);//唯一码
                        selectListItem.batchList = new ArrayList<>();//不管是否批次的商品，都给一个空集合
                        goodsItemIdUnselsect.add(selectListItem.id);

                        tihuoMoney += (selectListItem.realPrice * selectListItem.deliveryQuantity);
                        //所有商品求和，包括唯一码
                        totalMoney += (selectListItem.realPrice * selectListItem.quantity);
                        total += selectListItem.quantity;

                        // Labels take the row's itemUnit, unitRate and unit and start at
                        // dealPrice, the values uiSelectCount and the unit popup use.
                        if (selectListItem.hasLabel == 1) {
                            for (Bean_labelLines orderLabel : selectListItem.labelLines) {
                                orderLabel.userSelectPrice = orderLabel.dealPrice;
                                orderLabel.itemUnit = selectListItem.itemUnit;
                                orderLabel.itemUnitRate = selectListItem.unitRate;
                                orderLabel.unit = selectListItem.unit;
                            }
                        }
                        list.add(selectListItem);
                    }
                }
            }
        }

        if ("XPickChuku".equalsIgnoreCase(placeType)) {//拣配
            tvSubmit.setText("确认");
            tvTitle.setText("拣配出库");
        } else {
            // Only these two status names change the title and button text; other statuses keep
            // what the layout shows.
            if (d.getOrderStatusName().equals("待提货") || d.getOrderStatusName().equals("部分提货")) {
                tvSubmit.setText("提货确认");
                tvTitle.setText("提货确认");
            }
            setTextView(R.id.tv_selectAll, deliveryType.equals("xcth") ? "全部提货" : "全部配送");
            setVisibility(R.id.layout_selectAll, View.VISIBLE);
            StringBuilder noticeMsg = new StringBuilder();
            if (hasCode) {
                noticeMsg.append("唯一码/");
            }
            if (hasPici) {
                noticeMsg.append("批次/");
            }
            // Builds the select-all notice, dropping the trailing slash from the joined names.
            if (noticeMsg.length() > 0) {
                selectAllMsg = String.format("当前订单存在%s商品，本次仅带出普通商品数量", noticeMsg.substring(0, noticeMsg.length() - 1));
            }
        }

        // Resolves each row's unit rate by matching itemUnit, or unit when itemUnit is empty,
        // against unitList ignoring case. No match or no list leaves the rate at 0, which becomes
        // 1. BOM components start fully selected at their ordered quantity.
        for (Bean_DataLine_SearchGood2 good : list) {
            if (good.unitList != null) {
                for (Bean_UnitList_searchGood unit : good.unitList) {
                    if (TextUtils.isEmpty(good.itemUnit)) {
                        good.itemUnit = good.unit == null ? "" : good.unit;
                    }
                    if (good.itemUnit.equalsIgnoreCase(unit.unitName)) {
                        good.userSelectUnitRate = unit.unitRate;
                        break;
                    }
                }
            }
            if (good.userSelectUnitRate == 0) {
                good.userSelectUnitRate = 1;
            }
            good.userBomItemList = good.bmItems;
            if (good.userBomItemList != null) {
                for (Bean_DataLine_SearchGood2 beanGood : good.userBomItemList) {
                    beanGood.userSelectQuantity = beanGood.quantity;
                }
            }
        }

        // Periods are loaded only in cycle mode; a null period list keeps the previous periods.
        if (itemActivityType == 1) {//周期购
            if (orderDetailResponse1.cycleSaleOrder != null) {
                cycleSaleAlias = orderDetailResponse1.cycleSaleOrder.alias;
            }
            if (orderDetailResponse1.cycleSaleOrderItem != null) {
                cycleSaleOrderItem.clear();
                cycleSaleOrderItem.addAll(orderDetailResponse1.cycleSaleOrderItem);
            }
        }
        // The refresh and totals come after the unit rates are set, since both multiply or divide
        // by userSelectUnitRate.
        adapter.notifyDataSetChanged();
        uiSelectCount();
        if (!CollectionUtil.isNotEmpty(list)) {
            llOrderCount.setVisibility(View.GONE);
            tvIdentify.setVisibility(View.VISIBLE);
        }
        // Header totals cover every kept line at realPrice, whatever is selected.
        priceTotal.setText(Utils.MoneyFormat(totalMoney));
        goodsTotal.setText("" + total);

        api.scrollToScreenPosition2(scrollView, handler, 0, 0, false);
    }

    /**
     * Backing list of the unit popup, refilled from the clicked row's unitList before each show.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<Bean_UnitList_searchGood>();
    /**
     * Source order id from the drop-ship header; doDaiFaDelivery sends it.
     */
    private String sourceOrderId;
    /**
     * Value already delivered on the open lines; each loader resets it before summing.
     */
    double tihuoMoney;

    /**
     * Drop-ship header only: takes paidMoney, payStatus and memberId from the order detail and
     * deliveryType from the address, then sets the header text and the button wording. The goods
     * lines arrive later through getDaiFaGoodInfo.
     */
    private void handleResponse_daifa(Bean_Data_daifa bean) {
        Bean_OrderDetail_daifa d = bean.orderDetail;
        sourceOrderId = bean.sourceOrderId;

        paidMoney = d.paidMoney;
        payStatus = d.payStatus;
        memberId = d.memberId;
        deliveryType = bean.address != null ? bean.address.deliveryType : null;

        docNum.setText(d.orderNo);
        deliveryStatus.setVisibility(View.VISIBLE);
        orderStatus.setVisibility(View.VISIBLE);
        StatusConstant.tyOrderInfo(d.payStatus, orderStatus);
        StatusConstant.payOrderInfo(d.orderStatus, deliveryStatus);
        sourcename.setText(d.createName);
        buyDate.setText(d.createDate);
        tv_remark.setText(d.remark);
        tv_remark.clearFocus();
        tvDocType.setText(d.docTypeName);
        if (d.docType.equals("Booking")) {
            tvDocType.setBackgroundColor(getResources().getColor(R.color.product_FF6600));
        } else {
            tvDocType.setBackgroundColor(getResources().getColor(R.color.primary_color));
        }


        // A missing deliveryType is treated like any type other than xcth.
        if ("xcth".equals(deliveryType)) {
            tvDeliType.setText("到店自提");
            setTextView(R.id.tv_selectAll, "全部提货");
            tvSubmit.setText("提货确认");
            tvTitle.setText("提货确认");
        } else {
            tvDeliType.setText("快递配送");
            setTextView(R.id.tv_selectAll, "全部配送");
            tvSubmit.setText("配送确认");
            tvTitle.setText("配送确认");
        }
        setVisibility(R.id.layout_selectAll, View.VISIBLE);
    }

    private void getDaiFaGoodInfo() {
        showLoad(false);
        // Loads the drop-ship goods for orderId and processes them as handleResponse does: it
        // keeps lines that are not fully delivered or refunded, sums tihuoMoney and the header
        // totals, and resolves unit rates.
        apii.daifaDetailGoods(activity, 1, 9999, orderId, null, null, new XResponseListener2<Response_daifaGoods>() {
            @Override
            public void succeed(Response_daifaGoods data, Map<String, String> headers) {
                hideLoad();
                // An empty response leaves the rows and totals as they were.
                if (data == null || data.data == null) {
                    return;
                }

                list.clear();
                tihuoMoney = 0;
                List<Bean_DataLine_SearchGood2> listGoods = data.data.content;
                double total = 0;
                double totalMoney = 0;
                boolean hasPici = false;
                boolean hasCode = false;

                if (listGoods != null) {
                    for (Bean_DataLine_SearchGood2 selectListItem : listGoods) {
                        if (selectListItem.quantity > (selectListItem.deliveryQuantity + selectListItem.refundQuantity)) {
                            // Drop-ship lines carry salePrice and imageUrlFull; copying them into
                            // listPrice and headImageFull lets the shared row binder and
                            // uiSelectCount use them.
                            selectListItem.listPrice = selectListItem.salePrice;
                            selectListItem.headImageFull = selectListItem.imageUrlFull;
                            if (!hasPici)
                                hasPici = apii.isPici(placeType, selectListItem);//批次
                            if (!hasCode) hasCode = apii.isWeiyima(placeType, selectListItem);//唯一码
                            selectListItem.batchList = new ArrayList<>();//不管是否批次的商品，都给一个空集合

                            tihuoMoney += (selectListItem.realPrice * selectListItem.deliveryQuantity);
                            //所有商品求和，包括唯一码
                            totalMoney += (selectListItem.realPrice * selectListItem.quantity);
                            total += selectListItem.quantity;

                            if (selectListItem.hasLabel == 1) {
                                for (Bean_labelLines orderLabel : selectListItem.labelLines) {
                                    orderLabel.userSelectPrice = orderLabel.dealPrice;
                                    orderLabel.itemUnit = selectListItem.itemUnit;
                                    orderLabel.itemUnitRate = selectListItem.unitRate;
                                    orderLabel.unit = selectListItem.unit;
                                }
                            }
                            list.add(selectListItem);
                        }

                    }
                }

                StringBuilder noticeMsg = new StringBuilder();
                if (hasCode) {
                    noticeMsg.append("唯一码/");
                }
                if (hasPici) {
                    noticeMsg.append("批次/");
                }
                if (noticeMsg.length() > 0) {
                    selectAllMsg = String.format("当前订单存在%s商品，本次仅带出普通商品数量", noticeMsg.substring(0, noticeMsg.length() - 1));
                }

                // Same unit-rate resolution and BOM preselection as in handleResponse.
                for (Bean_DataLine_SearchGood2 good : list) {
                    if (good.unitList != null) {
                        for (Bean_UnitList_searchGood unit : good.unitList) {
                            if (TextUtils.isEmpty(good.itemUnit)) {
                                good.itemUnit = good.unit == null ? "" : good.unit;
                            }
                            if (good.itemUnit.equalsIgnoreCase(unit.unitName)) {
                                good.userSelectUnitRate = unit.unitRate;
                                break;
                            }
                        }
                    }
                    if (good.userSelectUnitRate == 0) {
                        good.userSelectUnitRate = 1;
                    }
                    good.userBomItemList = good.bmItems;
                    if (good.userBomItemList != null) {
                        for (Bean_DataLine_SearchGood2 beanGood : good.userBomItemList) {
                            beanGood.userSelectQuantity = beanGood.quantity;
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                uiSelectCount();
                if (!CollectionUtil.isNotEmpty(list)) {
                    llOrderCount.setVisibility(View.GONE);
                    tvIdentify.setVisibility(View.VISIBLE);
                }
                priceTotal.setText(Utils.MoneyFormat(totalMoney));
                goodsTotal.setText("" + total);

                api.scrollToScreenPosition2(scrollView, handler, 0, 0, false);
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });

    }


    /* 提交代发单 */
    private void doDaiFaDelivery(List<DeliveryGoodsUpBean> orderItems) {
        // Submits the selected drop-ship items with sourceOrderId, the logistics fields, the
        // SP_whsId preference and the company id. On success it calls
        // api.startActivityWithResultSerializable; on failure it shows the message.
        showLoad(false);
        apii.doDaiFaDelivery(activity, orderId, sourceOrderId, deliveryName.getText().toString(), deliveryNo.getText().toString(), XSharePreferencesUtils.getString("SP_whsId"), LoginManager.getCompanyId(), orderItems, tv_remark.getText().toString(), new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                api.startActivityWithResultSerializable(activity);
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

}
