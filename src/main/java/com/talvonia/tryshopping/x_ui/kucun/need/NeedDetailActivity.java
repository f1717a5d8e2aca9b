/*
 * Shows one stock-request order: its header fields, linked documents, latest acceptance record and
 * a paged list of requested goods. A top-right menu offers actions that depend on the order's
 * status and the user's permissions. initializeView builds the header, the linked-document list,
 * the delete dialog and the popup menu. The base list class then calls updateOfPage, and each
 * response fills the header, appends goods and rebuilds the menu; when the order has a type, the
 * order-type config is fetched once before the menu is built. Menu actions open other screens or
 * call the server, and a broadcast with the detail-update action reloads the page from page one.
 */
package com.talvonia.tryshopping.x_ui.kucun.need;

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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaigouAcceptListActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaigouOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.common.OrderDetailItemUUIDActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.NewRukuChukuYaohuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptRecords;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Bean_guanlian_item;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Response_needDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuoConfig;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//要货详情页
public class NeedDetailActivity extends XBasePageListActivity {
    /**
     * Goods lines backing the RecyclerView adapter; a page 1 response replaces them and later
     * pages append, and the change-order flow serialises the list as it stands.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Selection tag passed to the goods-picking screens and used to clear the stored selection
     * before the template flow.
     */
    private String tag = "TAG_Need_Order_Detail";
    /**
     * Order id taken from the launching intent's extra "0"; every request and every screen opened
     * from here is keyed by it.
     */
    private String id;

    /**
     * Registers the receiver first, then builds views in dependency order. initTopBar must run
     * before initGuanlianList because the linked-document ListView lives inside the header it
     * inflates. initPop must run before the first response arrives because handlePop notifies the
     * popup's adapter.
     */
    @Override
    public void initializeView() {
        registerBroadcastReceiver();
        decorationTag = "TAG_Need_Order_Detail";
        id = getIntent().getStringExtra("0");

        setXTitleBar_CenterText("要货详情");
        initTopBar();
        initGuanlianList();
        initDialog();
        initPop();
    }

    /**
     * Binds the linked-document list and removes its dividers. A tap compares Type
     * case-insensitively and opens either the purchase receipt detail or the transfer detail; any
     * other type does nothing on click.
     */
    private void initGuanlianList() {
        listview_guanlian.setDividerHeight(0);
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                Bean_guanlian_item bean = list_guanlian.get(position);
                String type = bean.Type;
                if ("DGoodsInOrder".equalsIgnoreCase(type)) {//采购入库单
                    startActivityWithAnim(CaigouOrderDetailActivity.class, false, bean.OrderID);
                } else if ("dallotorder".equalsIgnoreCase(type)) {//调拨入库单
                    startActivityWithAnim(AllotOrderDetailActivity.class, false, bean.OrderID);
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_guanlian_item bean = list_guanlian.get(position);
                // Row text is the type name, the order number in brackets, three spaces and the
                // formatted creation date; for example, type name X and number 001 give "X(001)
                // " followed by the date.
                holder.setTextView(R.id.tv_item, bean.TypeName + "(" + bean.OrderNo + ")   " + App.formatDate(bean.CreateDate));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
        listview_guanlian.setAdapter(adapter_guanlian);
    }

    /**
     * Copies the response into the header views; it runs on every page response, so the header
     * reflects the latest fetch.
     */
    private void uiTopView(Response_needDetail res) {
        tv_name.setText(res.consignee);
        tv_phone.setText(res.contactNumber);
        // The address is a plain concatenation of province, city, district and street, with no
        // separators.
        String address = res.province + res.city + res.district + res.receivingAddress;
        tv_address.setText(address);
        tv_deliveryType.setText(res.orderDeliveryTypeName);
        tv_bumen.setText(res.companyDepartmentName);

        tv_orderName.setText(res.needNo);

        tv_orderStatus.setText(res.needStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // getStatusColor must return a valid color string for every status name.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(res.needStatusName)));

        String createName = res.createName;
        tv_creater.setText(createName);
        String createDate = res.createDate;
        tv_createTime.setText(createDate);

        tv_type.setText(res.ntypeName);
        String appointDate = App.formatDate(res.needDate);//预约送货日期
        tv_daohuoDate.setText(appointDate);

        String remark = res.remark;//备注
        tv_remark.setText(remark);

        tv_number.setText(XNumberUtils.formatDoubleX(res.totalQuantity));
        tv_money.setText(Utils.MoneyFormat(res.totalMoney));

        // Kept in a field so onClick can later open the full list of records.
        acceptRecords = res.acceptRecords;
        if (acceptRecords == null || acceptRecords.size() == 0) {//隐藏受理记录
            layout_slInfo.setVisibility(View.GONE);
        } else {
            layout_slInfo.setVisibility(View.VISIBLE);
            Bean_acceptRecords record = acceptRecords.get(0);//最新一条受理记录
            tv_slcaozuoren.setText(record.modifyName);
            tv_slcaozuoTime.setText(record.modifyDate);
            tv_slResult.setText(record.statusName);
            tv_slRemark.setText(record.remark);
            // The arrow shows only when there are more records than the one displayed, matching
            // the size check in onClick that ignores taps when there is a single record.
            if (acceptRecords.size() > 1) {
                iv_sl.setVisibility(View.VISIBLE);
            } else {
                iv_sl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acceptance records from the last response; null or empty hides the acceptance block.
     */
    List<Bean_acceptRecords> acceptRecords;
    XFixHeightListView listview_guanlian;
    EditText et_Search;
    ImageView iv_clear;
    TextView tv_number, tv_money;
    TextView tv_daohuoDate, tv_name, tv_phone, tv_address, tv_deliveryType, tv_orderName, tv_orderStatus, tv_creater, tv_createTime, tv_type, tv_remark;
    TextView tv_slcaozuoren, tv_slcaozuoTime, tv_slResult, tv_slRemark, tv_bumen;
    ImageView iv_sl;
    View layout_guanlian, layout_slInfo;

    //初始化列表头部控件
    private void initTopBar() {
        // Inflates the header holding the order fields, the acceptance block, the linked-document
        // list and the search box; MATCH_PARENT width makes it span the list.
        View headerView = api.getView(activity, R.layout.a_activity_common_detail_need);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_phone = (TextView) headerView.findViewById(R.id.tv_phone);
        tv_address = (TextView) headerView.findViewById(R.id.tv_address);
        tv_deliveryType = (TextView) headerView.findViewById(R.id.tv_deliveryType);
        tv_orderName = (TextView) headerView.findViewById(R.id.tv_orderName);
        tv_orderStatus = (TextView) headerView.findViewById(R.id.tv_orderStatus);
        tv_creater = (TextView) headerView.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) headerView.findViewById(R.id.tv_createTime);
        tv_type = (TextView) headerView.findViewById(R.id.tv_type);
        tv_daohuoDate = (TextView) headerView.findViewById(R.id.tv_daohuoDate);
        tv_remark = (TextView) headerView.findViewById(R.id.tv_remark);
        tv_bumen = (TextView) headerView.findViewById(R.id.tv_bumen);

        iv_sl = (ImageView) headerView.findViewById(R.id.iv_sl);
        tv_slcaozuoren = (TextView) headerView.findViewById(R.id.tv_slcaozuoren);
        tv_slcaozuoTime = (TextView) headerView.findViewById(R.id.tv_slcaozuoTime);
        tv_slResult = (TextView) headerView.findViewById(R.id.tv_slResult);
        tv_slRemark = (TextView) headerView.findViewById(R.id.tv_slRemark);

        layout_slInfo = headerView.findViewById(R.id.layout_slInfo);
        // The acceptance block, the search icon and the clear icon all route their clicks to this
        // activity's onClick, which is why getOnClickListenerViewIds returns no ids.
        layout_slInfo.setOnClickListener(this);

        layout_guanlian = headerView.findViewById(R.id.layout_guanlian);
        listview_guanlian = (XFixHeightListView) headerView.findViewById(R.id.listview_guanlian);

        tv_number = (TextView) headerView.findViewById(R.id.tv_number);
        tv_money = (TextView) headerView.findViewById(R.id.tv_money);

        headerView.findViewById(R.id.iv_query).setOnClickListener(this);
        iv_clear = (ImageView) headerView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) headerView.findViewById(R.id.et_Search);
        // Any editor action, not only search, reloads from page one with the current keyword;
        // returning true consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                restartToGetFristPage();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the trimmed keyword and toggles the clear icon. Typing does not
                // reload; the next updateOfPage picks up the keyword.
                keywork = s.toString().trim();
                if (TextUtils.isEmpty(keywork)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // The cast holds because getRecyclerViewAdapter returns this header-capable adapter; the
        // header then scrolls together with the goods rows.
        X1Adapter_RecyclerView_addHeaderFooter adapter_header = (X1Adapter_RecyclerView_addHeaderFooter) adapter;
        adapter_header.addHeaderView(headerView);
    }

    /**
     * Total goods lines reported by the last response; getTotalGoods uses it as the page size.
     */
    int TotalCount;
    /**
     * Search keyword sent with each page request; it stays null until the user types.
     */
    String keywork;

    @Override
    public void updateOfPage(int pageNo) {
        // Returns early when checkProductDecoration rejects the page number, so no request is
        // sent.
        if (!checkProductDecoration(pageNo)) return;

        // Requests 20 goods lines per page, filtered by keywork. The same response also carries
        // the header data, so every page refreshes the header and the menu.
        apii.needDetail(activity, pageNo, 20, id, keywork, new XResponseListener<Response_needDetail>() {
            @Override
            public void succeed(Response_needDetail res) {
                setSwipeRefreshLayoutIsRefreshing(false);
                TotalCount = res.TotalCount;

                uiTopView(res);

                orderTypeId = res.ntypeId;
                templateId = res.templateId;

                // The config call runs at most until it first succeeds. After that,
                // isInitNeedConfig is true and later responses rebuild the menu directly with the
                // cached canChangeOrder. With no order type, the config is skipped and
                // canChangeOrder keeps its current value.
                if (isInitNeedConfig || TextUtils.isEmpty(orderTypeId)) {
                    handlePop(res);
                } else {
                    getYaoHuoConfig(res);
                }

                PageIndex = res.PageIndex;
                PageCount = res.PageCount;
                // Page 1 clears the list so that a reload or a new search replaces the lines
                // rather than appending to them; for example, a search followed by page 2 shows 20
                // lines plus up to 20 more.
                if (PageIndex == 1) {
                    list.clear();
                }
                List<Bean_DataLine_SearchGood2> _list = res.itemList;
                if (_list != null) {
                    list.addAll(_list);
                }
                adapter.notifyDataSetChanged();

                // Linked documents are replaced on every response; the section is visible only
                // when the list is non-null and non-empty.
                list_guanlian.clear();//关联单据信息
                List<Bean_guanlian_item> list_guanlianTEMP = res.needOrderSends;
                if (list_guanlianTEMP != null) {
                    list_guanlian.addAll(list_guanlianTEMP);
                    if (list_guanlian.size() != 0) {
                        layout_guanlian.setVisibility(View.VISIBLE);
                    } else {
                        layout_guanlian.setVisibility(View.GONE);
                    }
                    adapter_guanlian.notifyDataSetChanged();
                } else {
                    layout_guanlian.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    X1Adapter_ListView adapter_guanlian;
    /**
     * Linked documents backing adapter_guanlian, refilled from needOrderSends.
     */
    List<Bean_guanlian_item> list_guanlian = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Item clicks are wired only for tv_number and ll_bmItems_show, the two ids in this array.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.tv_number, R.id.ll_bmItems_show}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);

                switch (itemView.getId()) {
                    case R.id.tv_number:
                        // Only unique-code lines open the per-unit detail, passing the order id
                        // and the line's detailId; other lines ignore the tap.
                        if (bean.isUniqueCode == 1) {//唯一码
                            api.startActivitySerializable(activity, OrderDetailItemUUIDActivity.class, false, id, bean.detailId);
                        }
                        break;
                    case R.id.ll_bmItems_show://套餐组合商品点击查看
                        // The expanded state is stored on the bean so it survives row recycling
                        // and page appends; the full notify rebinds every row through
                        // showMainItemBomListview.
                        if (bean.userIsShowBom) {
                            bean.userIsShowBom = false;
                        } else {
                            bean.userIsShowBom = true;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);

                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                XGlideUtils.loadImage(activity, bean.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                // The name gets the SKU barcode in brackets when one is present; for example,
                // itemName Tea and skuBarcode 123 give "Tea [123]".
                tv_name.setText(bean.itemName + (TextUtils.isEmpty(bean.skuBarcode)?"":String.format(" [%s]", bean.skuBarcode)));
                holder.setTextView(R.id.tv_spec, bean.specName);

                // Underline and primary color mark the quantity as tappable only on unique-code
                // lines. The else branch resets both because view holders are reused.
                if (bean.isUniqueCode == 1) {//唯一码
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                    holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                    holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                }

                // Price shows salePrice, with "/unit" appended only when a unit exists.
                holder.setTextView(R.id.tv_price, bean.salePrice + (TextUtils.isEmpty(bean.unit) ? "" : ("/" + bean.unit)));
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(bean.itemQuantity) + (TextUtils.isEmpty(bean.itemUnit) ? "" : bean.itemUnit));
                // The total is itemQuantity times unitRate in the base unit; for example, 2 with
                // unitRate 12 gives 24 plus the unit. It is shown only when unit is set and
                // differs from itemUnit, ignoring case.
                holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(bean.itemQuantity * bean.unitRate) + (TextUtils.isEmpty(bean.unit) ? "" : bean.unit));
                if (!TextUtils.isEmpty(bean.unit) && !bean.unit.equalsIgnoreCase(bean.itemUnit)) {
                    holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_totalumber, View.GONE);
                }

                //更多信息
                if (!TextUtils.isEmpty(bean.specCode)) {
                    // With a specCode, the more-info block shows its first key/value pair; without
                    // one, the block is hidden, though the attribute step below can show it again.
                    holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                    holder.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);
                    holder.setTextView(R.id.tv_moreInfo_key1, "规格说明");
                    holder.setTextView(R.id.tv_moreInfo_value1, bean.specCode);
                } else {
                    holder.setVisibility(R.id.layout_moreInfo, View.GONE);
                }

                //显示固定bom详情------------------------------------------------------------------------start
                showMainItemBomListview(bean, holder);
                //显示固定bom详情------------------------------------------------------------------------end

                if (initAttributesList((XFixHeightListView) holder.getItemView(R.id.attributes_listView), bean.mitemAttributes, bean.specAttributes, 85)) {
                    // Shown when initAttributesList reports that it filled the attributes list.
                    // This runs after the specCode step so that it can override the GONE set
                    // there.
                    holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
    }

    /**
     * Shows the BOM block only for fixed-BOM lines with a non-empty bmItems list. Otherwise the
     * whole block is hidden, so a recycled holder drops the previous line's BOM.
     */
    private void showMainItemBomListview(Bean_DataLine_SearchGood2 bean, X1BaseViewHolder holder) {
        List userBomItemList = bean.bmItems;
        if ((bean.isFixedBomItem == 1)//套餐组合商品
                && (userBomItemList != null) && (userBomItemList.size() != 0)) {
            holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
            //根据记录控制bom显示
            if (bean.userIsShowBom) {
                holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                holder.setTextView(R.id.tv_bmItems_show, "收起");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                XFixHeightListView listview_bmItems = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                listview_bmItems.setDividerHeight(0);
                // A new adapter is built on each bind of an expanded row; the collapsed branch
                // only hides the list and swaps the label and icon.
                listview_bmItems.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem, userBomItemList, null, new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        // bmItems is a raw List, so each element is cast; an element of any other
                        // type would throw ClassCastException here.
                        Bean_DataLine_SearchGood2 bean = (Bean_DataLine_SearchGood2) userBomItemList.get(position);
                        holder.setTextView(R.id.tv_name, bean.itemName);
                        holder.setTextView(R.id.tv_spec, bean.specName);
                        holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bean.realQuantity) + bean.unit);//最终真实的下单数量
                        holder.setTextView(R.id.tv_price, bean.salePrice + "");//BOM商品 单价
                        holder.setTextView(R.id.tv_unit, "/" + bean.unit);//BOM商品 单位
                        XGlideUtils.loadImage(activity, bean.headImageFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {

                    }
                }));
            } else {
                holder.setVisibility(R.id.list_bmItems, View.GONE);
                holder.setTextView(R.id.tv_bmItems_show, "展开");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
            }
        } else {
            holder.setVisibility(R.id.ll_bmItems, View.GONE);
        }
    }

    //-----------------------------------------------------------------------------------------------------------
    AlertDialog delOrderDialog;

    private void initDialog() {
        // Built once and reused. Only the positive button deletes; every other button falls into
        // default and just dismisses.
        delOrderDialog = api.createAlertDialog(activity, "是否确认删除当前草稿单?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    default:
                        delOrderDialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        delOrderDialog.dismiss();
                        showLoad();
                        // On success, the order list screens are told to refresh and this screen
                        // closes, since the deleted order can no longer be shown. On failure, the
                        // server message is toasted and the screen stays open.
                        apii.delYaoHuoOrder(activity, id, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                                hideLoad();
                                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_yaohuoOrder_list);
                                finish();
                            }

                            @Override
                            public void failed(String errorCode, String message) {
                                hideLoad();
                                toast(message);
                            }
                        });
                        break;
                }
            }
        });
    }


    //pop-----------------------------------------------------------------------------------------
    PopupWindow topPopWindow;
    XRecyclerViewHelper helper;
    RecyclerView listview_pop;

    private void initPop() {
        View pop_view = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) pop_view.findViewById(R.id.listView_menu_pop);
        // Popup width comes from App.menu_pop_listview_width converted from dp; a fully
        // transparent background drawable is passed.
        topPopWindow = api.createPopupWindow(pop_view, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        // The adapter reads list_pop, which handlePop rewrites and then notifies through
        // helper.adapter.
        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int position) {
                String bean = list_pop.get(position);

                // The popup is dismissed before any action so it does not stay over the next
                // dialog or screen.
                topPopWindow.dismiss();
                // Edit and copy both fetch all goods lines through getTotalGoods first, because
                // list holds only the pages loaded so far.
                if (bean.equals("编辑") || bean.equals("复制")) {
                    getTotalGoods(bean);
                } else if (bean.equals("删除")) {
                    delOrderDialog.show();
                } else if (bean.equals("拒绝受理")) {
                    // Refuse and accept open the note-entry screen with separate request codes;
                    // onActivityResult then sends the chosen result to the server.
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "拒绝受理", id), ORDEROPERATE_REFUSE);
                } else if (bean.equals("确认受理")) {
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "确认受理", id), ORDEROPERATE_ACCEPT);
                } else if (bean.equals("取消")) {
                    api.createAlertDialog(activity, "是否确认取消?", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Any button dismisses, but only the positive button cancels the
                            // order.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                cancelNeedOrder();
                            }
                        }
                    }).show();
                } else if (bean.equals("改单")) {
                    showUpdateOrderDlg();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // The last row hides its divider line; the else branch restores the divider for
                // reused holders.
                if (position == list_pop.size() - 1) {
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * Lets the user choose between adjusting quantities and re-picking goods. Re-picking with a
     * template clears the stored selection for tag and opens the template list. Without a
     * template, the current lines are saved as JSON under SP_need_select_goods before the goods
     * list opens.
     */
    private void showUpdateOrderDlg(){
        View view = api.getView(activity, R.layout.d_dlg_need_update_order);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();

        RadioGroup rg_type = view.findViewById(R.id.rg_type);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dialog.dismiss();
            if (rg_type.getCheckedRadioButtonId() == R.id.rb_updateQuantity) {
                //调整数量
                api.startActivitySerializable(activity, UpdateQuantityActivity.class, false, id);
            } else {
                if (!TextUtils.isEmpty(templateId)) {
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                    api.startActivitySerializable(activity, TemplateGoodListActivity.class, false, tag, id, orderTypeId);
                } else {
                    XSharePreferencesUtils.saveString("SP_need_select_goods", XJsonUtils.obj2String(list));  //要货单专用
                    api.startActivitySerializable(activity, GoodsLists_DingHuoTuiHuoActivity.class, false, tag, null, orderTypeId, id);
                }
            }
        });
        // Tapping outside dismisses the dialog; getWindow can return null, hence the check before
        // setting the transparent background.
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dialog.show();
    }

    /**
     * Order type and template id from the last response; orderTypeId keys the config request, and
     * templateId chooses the re-pick path in showUpdateOrderDlg.
     */
    String orderTypeId, templateId;

    /**
     * Shows a loader while fetching the config. On success with a non-null config, canChangeOrder
     * is cached and the menu is built. On failure, isInitNeedConfig stays false, so the next page
     * response requests the config again.
     */
    private void getYaoHuoConfig(Response_needDetail res) {
        showLoad();
        apii.getYaoHuoConfig(activity, orderTypeId, new XResponseListener2<Response_YaoHuoConfig>() {
            @Override
            public void succeed(Response_YaoHuoConfig config, Map<String, String> headers) {
                hideLoad();
                isInitNeedConfig = true;
                if (config != null) {
                    canChangeOrder = config.canChangeOrder;
                    handlePop(res);
                }
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Whether the order type allows changes; handlePop reads it for the change item.
     */
    private boolean canChangeOrder;
    /**
     * Becomes true once a config request succeeds.
     */
    private boolean isInitNeedConfig;

    /**
     * After a successful cancel, the list screens are notified and the page reloads from page one
     * to show the new status.
     */
    private void cancelNeedOrder() {
        showLoad();
        apii.cancelNeedOrder(activity, id, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                hideLoad();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_yaohuoOrder_list);
                restartToGetFristPage();
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Requests page 1 with page size TotalCount and no keyword, so one response is meant to hold
     * every line; for example, TotalCount 57 gives one request for 57 lines. The whole response is
     * passed as JSON, with a tag chosen by whether the menu item was copy.
     */
    private void getTotalGoods(String type) {
        showLoad(false);
        apii.needDetail(activity, 1, TotalCount, id, null, new XResponseListener<Response_needDetail>() {
            @Override
            public void succeed(Response_needDetail res) {
                hideLoad();
                startActivityWithAnim(NewRukuChukuYaohuoActivity.class, false, new Serializable[]{type.equals("复制") ? "TAG_YaohuoOrder_Copy" : "TAG_YaohuoOrder_CaoGao", XJsonUtils.obj2String(res)});
            }

            @Override
            public void failed(int errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    //右上角菜单项
    List<String> list_pop = new ArrayList<>();

    /**
     * Rebuilds the menu from scratch on each call. Status G, ignoring case, adds edit and delete.
     * Status N adds accept and refuse when acceptInfo.hasAuthority is 1, cancel with its
     * permission, and change with its permission plus canChangeOrder. Copy depends only on its
     * permission. For example, status N with authority 1 and only the copy permission gives
     * accept, refuse and copy.
     */
    private void handlePop(Response_needDetail res) {
        list_pop.clear();

        String status = res.needStatus;
        if (!TextUtils.isEmpty(status)) {
            //编辑 删除
            if (status.equalsIgnoreCase("G")) {
                if (!list_pop.contains("编辑")) {
                    list_pop.add("编辑");
                }
                if (!list_pop.contains("删除")) {
                    list_pop.add("删除");
                }
            }

            //取消 拒绝受理 确认受理 改单
            if (status.equals("N")) {
                if (res.acceptInfo != null && res.acceptInfo.hasAuthority == 1) {//有权受理
                    if (!list_pop.contains("确认受理")) {
                        list_pop.add("确认受理");
                    }
                    if (!list_pop.contains("拒绝受理")) {
                        list_pop.add("拒绝受理");
                    }
                }

                if (Utils.funs("inventory:dneed:cancel")) {//取消
                    if (!list_pop.contains("取消")) {
                        list_pop.add("取消");
                    }
                }
                if (Utils.funs("guide:inventory:dneed:change")) {
                    if (canChangeOrder) {
                        list_pop.add("改单");
                    }
                }
            }
        }

        //复制
        if (Utils.funs("inventory:dneed:copy")) {//复制
            if (!list_pop.contains("复制")) {
                list_pop.add("复制");
            }
        }

        // The top-right icon shows only when at least one item exists, so an empty menu cannot be
        // opened.
        if (list_pop.size() > 0) {
            setXTitleBar_RightImage(R.mipmap.more);
        } else {
            setXTitleBar_HideRight();
        }
        // helper is created in initPop, which must have run before any response reaches this
        // point.
        helper.adapter.notifyDataSetChanged();
    }

    /**
     * No divider color and zero divider height, so goods rows get no separators from the base
     * list.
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
     * Returns no ids; the header's clickable views are registered directly in initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        // super runs first so the base class's click handling still applies before this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                // Drops the menu below the title bar's right icon.
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.layout_slInfo://进入查看具体受理界面
                // Ignores the tap unless there are at least two records, the same rule that shows
                // the arrow.
                if (acceptRecords == null || acceptRecords.size() <= 1) return;
                startActivityWithAnim(CaigouAcceptListActivity.class, false, XJsonUtils.obj2String(acceptRecords));
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which empties the keyword and hides
                // the icon; no reload happens until the next search.
                et_Search.setText("");
                break;
            case R.id.iv_query:
                restartToGetFristPage();
                break;
        }
    }
//----------------------------------------------------------------------------------------------------------

    private static final int ORDEROPERATE_REFUSE = 10010;
    /**
     * Request codes for the note-entry screen; onActivityResult uses them to tell accept from
     * refuse.
     */
    private static final int ORDEROPERATE_ACCEPT = 10011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent sends nothing to the server.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case ORDEROPERATE_ACCEPT:
                // The note comes back in extra "0"; getStringExtra returns null when it is absent.
                doNeedAcceptance(data.getStringExtra("0"), true);
                break;
            case ORDEROPERATE_REFUSE:
                doNeedAcceptance(data.getStringExtra("0"), false);
                break;
        }
    }

    /**
     * Sends "Y" for accept or "C" for refuse along with the note; on success it reloads from page
     * one and notifies the list screens.
     */
    private void doNeedAcceptance(String note, boolean yes) {
        showLoad();
        apii.doNeedAcceptance(activity, id, note, yes ? "Y" : "C", new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                hideLoad();
                restartToGetFristPage();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_yaohuoOrder_list);
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    // 接收变化
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        // Reloads only for the detail-update action, built as app name plus version code plus the
        // action constant, the same string registerBroadcastReceiver uses; an empty or different
        // action is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_NeedOrder_Detail)) {
                restartToGetFristPage();
            }
        }
    };


    @Override
    public void onDestroy() {
        // Unregisters after super so the receiver registered in initializeView does not outlive
        // the activity.
        super.onDestroy();
        unregisterReceiver();
    }

    public void registerBroadcastReceiver() {
        // Called from initializeView and undone in onDestroy; the action string must stay
        // identical to the one checked in onReceive.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_NeedOrder_Detail);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
