/*
 * Shows one return application: a header with its status, member, totals, certificate images,
 * logistics and linked documents, followed by a paged list of its goods. updateOfPage first loads
 * the detail, then loads the requested goods page, so the header is refreshed on every page load.
 * The status text saved in statueName is shared by the header, the goods rows, the title-bar
 * action menu and the broadcast sent on leaving. The menu offers accept, reject, return or close
 * depending on that status. Accept and reject go through a remark screen and come back through
 * onActivityResult; every successful action reloads from the first page. initializeView must build
 * the header, dialog, menu and linked-document list before any response arrives, because the
 * handlers write into those views.
 */
package com.talvonia.tryshopping.x_ui.lingshou.tuihuoshenqin;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailItemUUIDAttrActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Bean_Content_tuihuoshenqin_detail_good;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Bean_Data_tuihuoshenqin_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Bean_Data_tuihuoshenqin_detail_good;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Bean_SourceOrders_tuihuoshenqin;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Bean_express_info;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Response_tuihuoshenqin_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Response_tuihuoshenqin_detail_goods_list;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_bmItems;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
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

public class TuihuoShenqinDetailActivity extends XBasePageListActivity {

    /**
     * Passed as an extra to the screens opened from goods rows and linked documents.
     */
    String tag = "TAG_Detail_Order_tuihuoshenqing";

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }


    /**
     * The header's click targets are not listed here; initTopBar attaches this activity's onClick
     * to them directly.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }


    /**
     * Copied from the detail response and passed, with refundApplyId, to the return screen from
     * the "退货" menu entry.
     */
    String orderId;
    /**
     * Application id read from intent extra "0". Every request here uses it, and so does the
     * broadcast sent on leaving.
     */
    String id;
    String keyword;
    /**
     * Set by handleDetailResponse; the member row opens the member screen only when this is
     * non-empty.
     */
    String memberId;
    /**
     * Set by handleDetailResponse. showPop indexes into it with 0 to 2, and only thumbnails that
     * have an image here are made visible.
     */
    List<String> certificateImages;
    /**
     * Goods rows behind the recycler adapter: cleared when the response page is 0 or 1, otherwise
     * appended to.
     */
    List<Bean_Content_tuihuoshenqin_detail_good> list = new ArrayList<>();
    List<FilterBean> filterList = new ArrayList<>();

    /**
     * Built once in initAlertDialog and shown from the "关闭" menu entry.
     */
    AlertDialog closeOrderDialog;

    @Override
    public void initializeView() {
        // Warehouse settings are read from shared preferences when the screen starts.
        // isCangkuEnableUniqueCode decides, together with each item's isUniqueCode, whether the
        // quantity acts as a link.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        //------------
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        //---------
        setSwipeRefreshLayoutEnable(false);

        id = getIntent().getStringExtra("0");

        setXTitleBar_CenterText("退货申请单详情");

        // Order matters: initGuanlianList uses listview_guanlian, which initTopBar looks up, and
        // handlePop later needs the helper that initPop creates.
        initTopBar();
        initAlertDialog();

        initPop();
        initGuanlianList();
    }

    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    String whsId;


    /**
     * Chains two requests: the detail, then the goods page for the same pageIndex. A failed detail
     * request stops the chain, so no goods are loaded. A successful one with null data still loads
     * the goods but leaves the header and menu as they were.
     */
    @Override
    public void updateOfPage(int pageIndex) {
        apii.tuihuoshenqinDetail(activity, id, new XResponseListener2<Response_tuihuoshenqin_detail>() {
            @Override
            public void succeed(Response_tuihuoshenqin_detail response, Map<String, String> headers) {
                Bean_Data_tuihuoshenqin_detail data = response.data;
                if (data != null) {
                    // The express fields must be assigned before handleDetailResponse, which reads
                    // them to show or hide the logistics blocks.
                    orderId = data.orderId;
                    refundApplyId = data.id;
                    expressCompany = data.expressCompany;
                    expressNumber = data.expressNumber;
                    expressResList = data.expressResList;
                    handleDetailResponse(data);

                    // Runs after handleDetailResponse because it reads the statueName that call
                    // has just set.
                    handlePop();
                }

                getDetailGoodsList(pageIndex);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // Ends the refresh indicator because the goods request, which normally ends it,
                // will not be sent.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMessage);
            }
        });

    }

    /**
     * Status text from the detail response. It selects the menu entries, the status colour,
     * whether the accept remark is shown, the extra line on goods rows and the value broadcast on
     * leaving.
     */
    String statueName;

    /**
     * Stores the response's pageIndex and pageCount in the base class's PageIndex and PageCount,
     * then merges the page's content into list.
     */
    private void getDetailGoodsList(int pageIndex_dongzuo) {
        apii.tuihuoshenqingDetailGoodsList(activity, pageIndex_dongzuo, id, keyword, filterList, new XResponseListener2<Response_tuihuoshenqin_detail_goods_list>() {
            @Override
            public void succeed(Response_tuihuoshenqin_detail_goods_list response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                //----
                Bean_Data_tuihuoshenqin_detail_good data_apiDetailGoods = response.data;

                if (data_apiDetailGoods != null) {
                    PageIndex = data_apiDetailGoods.pageIndex;
                    PageCount = data_apiDetailGoods.pageCount;

                    // Page 0 or 1 counts as a fresh start. For example, a response with pageIndex
                    // 2 appends its rows below those already loaded.
                    if (PageIndex == 0 || PageIndex == 1) {
                        list.clear();
                    }
                    List<Bean_Content_tuihuoshenqin_detail_good> content = data_apiDetailGoods.content;
                    // A null content still triggers the refresh below, so a first page with no
                    // content shows an empty list.
                    if (content != null) {
                        list.addAll(content);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMessage);
            }
        });
    }


    /**
     * The detail's own id, sent to the return screen together with orderId.
     */
    String refundApplyId;


    /**
     * The two ids passed to the adapter are the child views whose taps reach onItemClick: the BOM
     * expand bar and the quantity text. The header view is added later by initTopBar.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item,
                new int[]{R.id.ll_bmItems_show, R.id.tv_number},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int pos) {
                        Bean_Content_tuihuoshenqin_detail_good bean_deaiDetailGoods = list.get(pos);

                        //---------------商品--item
                        XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                        // Appends the barcode in brackets only when it is non-empty; an item named
                        // "Cup" with barcode 123 shows "Cup [123]".
                        tv_name.setText(bean_deaiDetailGoods.itemName + (TextUtils.isEmpty(bean_deaiDetailGoods.skuBarcode) ? "" : String.format(" [%s]", bean_deaiDetailGoods.skuBarcode)));

                        //-----------------
                        XGlideUtils.loadImage(activity,
                                bean_deaiDetailGoods.imageUrlFull,
                                holder.getImageView(R.id.iv_img),
                                R.mipmap.default_square,
                                R.mipmap.default_square
                        );
                        //---------
                        holder.setTextView(R.id.tv_spec, bean_deaiDetailGoods.specName);
                        // Refund amount over unit, e.g. 12.5 and "件" give "12.5/件".
                        holder.setTextView(R.id.tv_price, bean_deaiDetailGoods.refundAmount + "/" + bean_deaiDetailGoods.unit);

                        holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(bean_deaiDetailGoods.quantity) + bean_deaiDetailGoods.unit);

                        // Holders are reused, so the extra-info sections are reset on every bind.
                        // The second section is hidden by default and shown again only for a "已完成"
                        // status.
                        holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                        holder.setVisibility(R.id.layout_moreInfo1, View.GONE);
                        holder.setVisibility(R.id.layout_moreInfo2, View.VISIBLE);

                        holder.setTextView(R.id.tv_moreInfo_key1, "实退单价");
                        holder.setTextView(R.id.tv_moreInfo_value1, "￥" + bean_deaiDetailGoods.arAmount);
                        holder.setTextView(R.id.tv_moreInfo_key2, "服务导购");
                        holder.setTextView(R.id.tv_moreInfo_value2, bean_deaiDetailGoods.staffName);

                        if ("已完成" .equals(statueName)) {
                            holder.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);
                        }
                        //-------点击打开扫描记录
                        if (bean_deaiDetailGoods.isUniqueCode == 1 && isCangkuEnableUniqueCode) {
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number), true);
                            holder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                        } else {
                            api.setTextUnderLine(holder.getTextView(R.id.tv_number), false);
                            holder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                        }

                        //------------------------对应子商品，即Bom组件-----------------------
                        List<Bean_bmItems> bmItems = bean_deaiDetailGoods.bmItems;
                        // A null or empty BOM list hides the whole child-item block.
                        if (bmItems == null || bmItems.size() == 0) {
                            holder.setVisibility(R.id.ll_bmItems, View.GONE);
                        } else {
                            holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);

                            // The expand state lives on the row's bean as userIsShowBom, so it
                            // survives rebinds and is flipped by the expand bar in onItemClick.
                            if (bean_deaiDetailGoods.userIsShowBom) {
                                holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                                holder.setTextView(R.id.tv_bmItems_show, "收起");
                                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);

                                XFixHeightListView listview = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                                listview.setDividerHeight(0);
                                // A fresh list adapter is built on every bind while the row is
                                // expanded, over that row's bmItems.
                                listview.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem, bmItems, null, new X1BaseListener() {
                                    @Override
                                    public void viewHolder(X1BaseViewHolder holder, final int pos_bom) {
                                        Bean_bmItems bean_yhzhdjfjl_bm = bmItems.get(pos_bom);
                                        holder.setTextView(R.id.tv_name, bean_yhzhdjfjl_bm.itemName);
                                        holder.setTextView(R.id.tv_spec, bean_yhzhdjfjl_bm.specName);
                                        // Real quantity followed by the unit, e.g. 2.0 and "个"
                                        // become the formatted number plus "个".
                                        holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bean_yhzhdjfjl_bm.realQuantity) + bean_yhzhdjfjl_bm.unit);
                                        holder.setTextView(R.id.tv_price, bean_yhzhdjfjl_bm.salePrice + "");
                                        holder.setTextView(R.id.tv_unit, "/" + bean_yhzhdjfjl_bm.unit);

                                        XGlideUtils.loadImage(activity, bean_yhzhdjfjl_bm.headImageFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                                    }

                                    @Override
                                    public void onItemClick(X1BaseViewHolder holder, View view, int pos_bom) {
                                    }

                                    @Override
                                    public void onItemLongClick(X1BaseViewHolder holder, View view, int pos_bom) {
                                    }
                                }));
                            } else {
                                holder.setVisibility(R.id.list_bmItems, View.GONE);
                                holder.setTextView(R.id.tv_bmItems_show, "展开");
                                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
                            }
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int pos) {
                        Bean_Content_tuihuoshenqin_detail_good bean = list.get(pos);
                        int id_ = view.getId();
                        if (id_ == R.id.ll_bmItems_show) {
                            // Flips the bean's flag and rebinds, so the bind code redraws the BOM
                            // list and the "收起"/"展开" label.
                            boolean is = bean.userIsShowBom;
                            if (is) {
                                bean.userIsShowBom = false;
                            } else {
                                bean.userIsShowBom = true;
                            }
                            adapter.notifyDataSetChanged();

                        } else if (id_ == R.id.tv_number) {
                            // Same check as in the bind code; a quantity that is not styled as a
                            // link ignores taps.
                            if (bean.isUniqueCode == 1 && isCangkuEnableUniqueCode) {
                                // Opens the scan-record screen with the tag, this application's id
                                // and the tapped row's orderItemId.
                                api.startActivitySerializable(activity, OrderDetailItemUUIDAttrActivity.class, false, tag, id, bean.orderItemId);
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int pos) {
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // The action string is the app name, the version code and
        // App.BroadcastReceiver_Action_update_tuihuoshenqinList joined together, carrying the id
        // and the current status. The title-bar back button sends the same broadcast.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_tuihuoshenqinList, id, statueName);
        finish();
    }

    @Override
    public void onClick(View v) {
        // This local id hides the application-id field, which is why the back branch below uses
        // this.id.
        int id = v.getId();
        if (id == R.id.x_titlebar_right_iv) {
            // handlePop hides the right icon whenever the menu list is empty.
            topPopWindow.showAsDropDown(v);
        } else if (id == R.id.x_titlebar_left_iv) {
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_tuihuoshenqinList, this.id, statueName);
            finish();
        } else if (id == R.id.layout_express) { //查看物流
            // The logistics list is sent as a JSON string, followed by the company and the
            // tracking number.
            api.startActivitySerializable(activity, LogisticsProgressActivity.class, false, XJsonUtils.obj2String(expressResList), expressCompany, expressNumber);
        } else if (id == R.id.iv_1) {
            // Each thumbnail opens its own index in certificateImages. handleDetailResponse makes
            // a thumbnail visible only if that index exists.
            showPop(0);
        } else if (id == R.id.iv_2) {
            showPop(1);
        } else if (id == R.id.iv_3) {
            showPop(2);
        } else if (id == R.id.layout_member) {
            // Nothing happens for an empty memberId.
            if (!TextUtils.isEmpty(memberId)) {
                startActivity(MemberDetailActivity.createIntent(activity, memberId));
            }
        } else if (id == R.id.layout_moreBar) {
            // isShow starts false, so the first tap expands layout_more and swaps the bar to
            // "收起更多"; the next tap collapses it.
            if (isShow) {
                isShow = false;
                setImageView(R.id.iv_moreBar, R.mipmap.shouqihui_);
                setTextView(R.id.tv_moreBar, "展开更多");
                setVisibility(R.id.layout_more, View.GONE);
            } else {
                isShow = true;
                setImageView(R.id.iv_moreBar, R.mipmap.zhankaihui_);
                setTextView(R.id.tv_moreBar, "收起更多");
                setVisibility(R.id.layout_more, View.VISIBLE);
            }
        }
    }

    /**
     * The most recent full-screen photo popup; showPop replaces it on each call so the tap handler
     * closes the one on screen.
     */
    PopupWindow pop_BigPhoto;

    /**
     * Builds a black full-screen ImageView with the picture fitted inside it, shows it in a popup,
     * and closes that popup on tap. index must be a valid position in certificateImages.
     */
    private void showPop(int index) {

        ImageView popView = new ImageView(activity);
        popView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        popView.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, certificateImages.get(index), popView, R.mipmap.default_square, R.mipmap.default_square);
        //-------------------
        popView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        //--------
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });

        // A new popup is made on each call, and the field is reassigned before any tap can read
        // it.
        pop_BigPhoto = api.createPopupWindowFullScreen(popView, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);

    }

    ImageView[] imageViews;
    TextView tv_orderName;
    TextView tv_payStatus;
    TextView tv_orderStatus;
    TextView tv_creater;
    TextView tv_createTime;
    TextView tv_type;
    TextView tv_member;
    TextView tv_remark;
    ImageView iv_member;

    TextView tv_no_payType;

    XFixHeightListView listview_guanlian;
    View layout_guanlian;

    View layout_slRemark;
    TextView tv_rlRemark;
    View tv_nullfujian;
    View layout_refund_wuliu;//物流layout
    View layout_wuliu;
    View ll_totalNum;
    TextView tv_identify;
    TextView tv_number;

    View layout_paylist;
    XFixHeightListView listview_paytype;

    /**
     * Inflates the detail header, keeps references to the views that handleDetailResponse fills,
     * routes its clickable parts to this activity's onClick, and adds it as the adapter's header.
     */
    private void initTopBar() {

        View layout_detail_top = api.getView(activity, R.layout.a_activity_common_detail_tuihuoshenqin);
        // Full width with height following content, so the header sits above the goods rows
        // without filling the screen.
        layout_detail_top.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        );

        tv_orderName = layout_detail_top.findViewById(R.id.tv_orderName);

        tv_payStatus = layout_detail_top.findViewById(R.id.tv_payStatus);

        tv_orderStatus = layout_detail_top.findViewById(R.id.tv_orderStatus);

        tv_creater = layout_detail_top.findViewById(R.id.tv_creater);

        tv_createTime = layout_detail_top.findViewById(R.id.tv_createTime);

        tv_type = layout_detail_top.findViewById(R.id.tv_type);

        tv_member = layout_detail_top.findViewById(R.id.tv_member);

        tv_remark = layout_detail_top.findViewById(R.id.tv_remark);

        tv_tuihuo_yuanyin = layout_detail_top.findViewById(R.id.tv_tuihuo_yuanyin);
        tv_tuihuo_totalcount = layout_detail_top.findViewById(R.id.tv_tuihuo_totalcount);
        tv_tuihuo_jine = layout_detail_top.findViewById(R.id.tv_tuihuo_jine);
        tv_tuihuo_shuoming = layout_detail_top.findViewById(R.id.tv_tuihuo_shuoming);

        tv_no_payType = layout_detail_top.findViewById(R.id.tv_no_payType);
        layout_guanlian = layout_detail_top.findViewById(R.id.layout_guanlian);
        layout_slRemark = layout_detail_top.findViewById(R.id.layout_slRemark);

        tv_identify = layout_detail_top.findViewById(R.id.tv_identify);
        tv_number = layout_detail_top.findViewById(R.id.tv_number);
        ll_totalNum = layout_detail_top.findViewById(R.id.ll_totalNum);

        layout_paylist = layout_detail_top.findViewById(R.id.layout_paylist);
        listview_paytype = (XFixHeightListView) layout_detail_top.findViewById(R.id.listview_paytype);
        listview_guanlian = (XFixHeightListView) layout_detail_top.findViewById(R.id.listview_guanlian);

        tv_rlRemark = layout_detail_top.findViewById(R.id.tv_rlRemark);
        tv_nullfujian = layout_detail_top.findViewById(R.id.tv_nullfujian);

        iv_member = layout_detail_top.findViewById(R.id.iv_member);

        layout_refund_wuliu = layout_detail_top.findViewById(R.id.layout_refund_wuliu);
        layout_wuliu = layout_detail_top.findViewById(R.id.layout_wuliu);
        tv_wuliuOrder = layout_detail_top.findViewById(R.id.tv_wuliuOrder);
        tv_wuliushang = layout_detail_top.findViewById(R.id.tv_wuliushang);
        tv_express = layout_detail_top.findViewById(R.id.tv_express);
        layout_detail_top.findViewById(R.id.layout_express).setOnClickListener(this);
        layout_detail_top.findViewById(R.id.layout_member).setOnClickListener(this);

        //-------------------------查看大图
        imageViews = new ImageView[]{layout_detail_top.findViewById(R.id.iv_1), layout_detail_top.findViewById(R.id.iv_2), layout_detail_top.findViewById(R.id.iv_3)};
        layout_detail_top.findViewById(R.id.iv_1).setOnClickListener(this);
        layout_detail_top.findViewById(R.id.iv_2).setOnClickListener(this);
        layout_detail_top.findViewById(R.id.iv_3).setOnClickListener(this);

        layout_moreBar = layout_detail_top.findViewById(R.id.layout_moreBar);
        layout_moreBar.setOnClickListener(this);

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(layout_detail_top);


    }

    TextView tv_tuihuo_yuanyin;
    TextView tv_tuihuo_totalcount;
    TextView tv_tuihuo_jine;
    TextView tv_tuihuo_shuoming;

    /**
     * Fills every header view from one detail response and sets statueName. It reads the express
     * fields set just before it in updateOfPage, and needs adapter_guanlian from initGuanlianList.
     */
    private void handleDetailResponse(Bean_Data_tuihuoshenqin_detail item) {
        statueName = item.statusName;
        tv_orderName.setText(item.applyNo);
        tv_orderStatus.setText(statueName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        // apii.getStatusColor must return a string that Color.parseColor accepts, such as
        // "#RRGGBB", otherwise parseColor throws IllegalArgumentException.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(statueName)));

        tv_creater.setText(item.createName);
        tv_createTime.setText(item.createDate);
        tv_type.setText(item.docTypeName);
        memberId = item.memberId;
        // A named member shows as name(phone) with the member icon. Otherwise the fixed label
        // "零售会员" is shown and the icon is hidden.
        if (StringUtil.isNotEmpty(item.memberName)) {
            tv_member.setText(item.memberName + "(" + item.memberPhone + ")");
            iv_member.setVisibility(View.VISIBLE);
        } else {
            tv_member.setText("零售会员");
            iv_member.setVisibility(View.GONE);
        }


        // An empty remark shows "无".
        tv_remark.setText(TextUtils.isEmpty(item.remark) ? "无" : item.remark);
//-------------
        ll_totalNum.setVisibility(View.VISIBLE);
        tv_number.setText(XNumberUtils.formatDoubleX(item.totalRefundQty));
        tv_identify.setVisibility(View.VISIBLE);
        // Shown beside the quantity: a comma, "¥", then the total refund amount formatted by
        // XNumberUtils.formatDouble with 2.
        tv_identify.setText("," + "¥" + XNumberUtils.formatDouble(2, item.totalRefundAmount));
        // All three thumbnails are hidden first so that a reload with fewer images does not leave
        // old ones visible.
        for (int i = 0; i < 3; i++) {
            imageViews[i].setVisibility(View.GONE);
        }

        certificateImages = item.certificateImages;
        if (certificateImages == null || certificateImages.size() == 0) {
            tv_nullfujian.setVisibility(View.VISIBLE);
        } else {
            tv_nullfujian.setVisibility(View.GONE);
            // Stops at the smaller of the image count and the three views; with five images only
            // the first three are shown.
            for (int i = 0; i < certificateImages.size() && i < imageViews.length; i++) {
                imageViews[i].setVisibility(View.VISIBLE);
                XGlideUtils.loadImage(activity, certificateImages.get(i), imageViews[i], R.mipmap.default_square, R.mipmap.default_square);
            }
        }
        //--------
        if (expressResList != null && expressResList.size() > 0) {
            layout_refund_wuliu.setVisibility(View.VISIBLE);
            tv_express.setText(expressResList.get(0).context + "  " + expressResList.get(0).time);
        } else {
            layout_refund_wuliu.setVisibility(View.GONE);
        }
        // The carrier and tracking block appears only when a tracking number exists.
        if (!TextUtils.isEmpty(expressNumber)) {
            layout_wuliu.setVisibility(View.VISIBLE);
            tv_wuliushang.setText(expressCompany);
            tv_wuliuOrder.setText(String.valueOf(expressNumber));
        } else {
            layout_wuliu.setVisibility(View.GONE);
        }

        //--------
        tv_tuihuo_yuanyin.setText(item.refundReason);
        // Total quantity with the "件" suffix, e.g. 3.0 shown as the formatted number plus "件".
        tv_tuihuo_totalcount.setText(XNumberUtils.formatDoubleX(item.totalRefundQty) + "件");
        tv_tuihuo_jine.setText("¥" + item.totalArAmount);
        tv_tuihuo_shuoming.setText(item.refundRemark);
        //-----------------------------受理信息
        if ("待受理".equals(statueName)) {
            layout_slRemark.setVisibility(View.GONE);
        } else {
            layout_slRemark.setVisibility(View.VISIBLE);
        }
        //-----------------------------关联单据
        List<Bean_SourceOrders_tuihuoshenqin> sourceOrders = item.sourceOrders;
        if (sourceOrders == null || sourceOrders.size() == 0) {
            layout_guanlian.setVisibility(View.GONE);
        } else {
            layout_guanlian.setVisibility(View.VISIBLE);
            // The linked documents are replaced rather than appended, so a reload does not
            // duplicate them. An empty response only hides the section and keeps the old rows.
            list_guanlian.clear();
            list_guanlian.addAll(sourceOrders);
            adapter_guanlian.notifyDataSetChanged();
        }
        //-----------------------------
        tv_rlRemark.setText(item.acceptRemark);
    }

    /**
     * Expanded state of the "more" section, toggled in onClick.
     */
    boolean isShow = false;
    View layout_moreBar;


    /**
     * These three express fields are filled from the detail response in updateOfPage and read by
     * handleDetailResponse and the logistics click.
     */
    private String expressCompany;
    private String expressNumber;
    private List<Bean_express_info> expressResList;
    TextView tv_express;
    TextView tv_wuliushang;
    TextView tv_wuliuOrder;

    //----------------
    X1Adapter_ListView adapter_guanlian;
    List<Bean_SourceOrders_tuihuoshenqin> list_guanlian = new ArrayList<>();

    /**
     * Sets up the linked-document list that handleDetailResponse fills. It must run after
     * initTopBar, which finds listview_guanlian.
     */
    private void initGuanlianList() {

        listview_guanlian.setDividerHeight(0);
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int pos) {
                Bean_SourceOrders_tuihuoshenqin bean = list_guanlian.get(pos);
                String orderType = bean.orderType;
                String title_orderName = "";
                // Types are compared ignoring case. An unrecognised type leaves the label empty,
                // so the row reads just "(NO1)" for order number NO1.
                if ("Dorder".equalsIgnoreCase(orderType)) {
                    title_orderName = "零售订单";
                } else if ("DrefundApply".equalsIgnoreCase(orderType)) {
                    title_orderName = "退货申请单";
                } else if ("Drefund".equalsIgnoreCase(orderType)) {
                    title_orderName = "退货订单";
                } else if ("WhsIn".equalsIgnoreCase(orderType)) {
                    title_orderName = "入库单";
                } else if ("WhsOut".equalsIgnoreCase(orderType)) {
                    title_orderName = "出库单";
                }

                // The date is added after three spaces, through App.formatDate, only when
                // createDate is present.
                if (bean.createDate == null) {
                    holder.setTextView(R.id.tv_item, title_orderName + "(" + bean.orderNo + ")");
                } else {
                    holder.setTextView(R.id.tv_item, title_orderName + "(" + bean.orderNo + ")" + "   " + App.formatDate(bean.createDate));
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int pos) {
                Bean_SourceOrders_tuihuoshenqin bean = list_guanlian.get(pos);
                String orderType = bean.orderType;
                // Only retail orders and refund documents open a screen; taps on other types do
                // nothing.
                if ("Dorder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(OrderDetailActivity.class, false, bean.orderId, tag);

                } else if ("DrefundApply".equalsIgnoreCase(orderType)) {
                } else if ("Drefund".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(ExchangeDetailVer2Activity.class, false, bean.orderId, tag);
                } else if ("WhsIn".equalsIgnoreCase(orderType)) {

                } else if ("WhsOut".equalsIgnoreCase(orderType)) {

                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int pos) {

            }
        });
        listview_guanlian.setAdapter(adapter_guanlian);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both requests expect the returned Intent to carry the remark in extra "0". A RESULT_OK
        // with a null Intent would fail at getStringExtra.
        if (resultCode == RESULT_OK) {
            // 100 comes from the "拒绝受理" menu entry and is sent as "YR"; 200 comes from "确认受理" and
            // is sent as "YA".
            if (requestCode == 100) { //拒绝受理
                String remark = data.getStringExtra("0");
                acceptTuihuoShenqin("YR", remark);
            } else if (requestCode == 200) {//受理
                String remark = data.getStringExtra("0");
                acceptTuihuoShenqin("YA", remark);
            }
        }
    }

    /**
     * Sends the accept code and remark for this application while the loading indicator is shown.
     * On success it reloads from the first page, so the status, header and menu reflect the new
     * state.
     */
    private void acceptTuihuoShenqin(String acceptCode, String remark) {
        showLoad();
        apii.acceptTuihuoShenqin(activity, id, acceptCode, remark, new XResponseListener2<BaseResponse_Reabam>() {

            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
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

    AlertDialog tuiKuanDialog;


    AlertDialog tuiKuanAcceptDialog;
    AlertDialog orderTuiHuoAcceptDialog;

    /**
     * Builds the close-confirmation dialog. which is DialogInterface.BUTTON_POSITIVE (-1) for "确定"
     * and BUTTON_NEGATIVE (-2) for "取消".
     */
    private void initAlertDialog() {
        closeOrderDialog = api.createAlertDialog(activity, "是否关闭单据?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case -1: {
                        closeOrderDialog.dismiss();
                        //---------------
                        showLoad();
                        // Closes the application, then reloads from the first page on success so
                        // the new status rebuilds the menu. A failure only shows the server
                        // message.
                        apii.closeTuihuoShenqin(activity, id, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                hideLoad();
                                restartToGetFristPage();
                            }

                            @Override
                            public void failed(String errorCode, String errorMessage) {
                                hideLoad();
                                toast(errorMessage);
                            }
                        });
                        break;
                    }
                    case -2: {
                        closeOrderDialog.dismiss();
                        break;
                    }
                }
            }
        });
    }

    //-------------------
    RecyclerView listview_pop;
    PopupWindow topPopWindow;
    /**
     * Menu entries, rebuilt by handlePop from the current status; the click handler matches on
     * these exact strings.
     */
    List<String> list_pop = new ArrayList<>();
    XRecyclerViewHelper helper;

    /**
     * Creates the title-bar dropdown with a transparent background and a width of
     * App.menu_pop_listview_width in dp, backed by list_pop through helper. It is built once, and
     * handlePop refreshes its contents.
     */
    private void initPop() {
        View pop = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) pop.findViewById(R.id.listView_menu_pop);
        topPopWindow = api.createPopupWindow(pop,
                api.dp2px(App.menu_pop_listview_width),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000"))
                , false, true);


        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop,
                R.layout.d_listview_orderdetail_menu_pop,
                null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holderOfListview, int pos_l) {
                holderOfListview.setTextView(R.id.tv_name, list_pop.get(pos_l));
                // The separator is hidden under the last entry only.
                if (pos_l == list_pop.size() - 1) {
                    holderOfListview.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holderOfListview.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holderOfListview, View clickView, int pos_l) {
                String s = list_pop.get(pos_l);
                // The popup is closed before the chosen action starts its screen or dialog.
                topPopWindow.dismiss();

                if (s.equals("拒绝受理")) {
                    // Request codes 100 and 200 are what onActivityResult uses to tell reject from
                    // accept.
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "拒绝受理", null), 100);

                } else if (s.equals("确认受理")) {
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "确认受理", null), 200);
                } else if (s.equals("退货")) {
                    // Uses the orderId and refundApplyId from the most recent detail response.
                    startActivity(ExchangeConfrimVer2Activity.createIntent_tuihuoshenqin(activity, "TAG_TuihuoShenqin_Detail_tihuo", orderId, refundApplyId));

                } else if (s.equals("关闭")) {
                    closeOrderDialog.show();
                }

            }
        }));

        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);

    }

    /**
     * Rebuilds the menu from statueName. "待受理" gives "确认受理" and "拒绝受理", but only with the
     * "retail:apply:return:approve" function right. "已受理" gives "退货" and "关闭". Any other status,
     * or a missing right, leaves the list empty and hides the title-bar icon.
     */
    private void handlePop() {
        list_pop.clear();
        if (("待受理").equals(statueName) || ("已受理").equals(statueName)) {
            if ("待受理".equals(statueName)) {
                if (Utils.funs("retail:apply:return:approve")) {
                    list_pop.add("确认受理");
                    list_pop.add("拒绝受理");
                }

            } else if ("已受理".equals(statueName)) {
                list_pop.add("退货");
                list_pop.add("关闭");
            }
        }


        if (list_pop.size() == 0) {
            setXTitleBar_HideRight();
        } else {
            setXTitleBar_RightImage(R.mipmap.more);
        }
        // Refreshes the popup's rows so the next time it opens it shows the rebuilt list.
        helper.adapter.notifyDataSetChanged();

    }
}
