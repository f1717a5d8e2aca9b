/*
 * Shows goods from a need template page by page, lets the user build a selection of them, and
 * submits that selection as a change to an existing order. The intent extras give the selection
 * key, the order and the order type. Search text and page index go to getNeedTemplateList, and
 * each page fills the shared list that the adapter renders. Tapping a row adds one unit and saves
 * it through apii under the selection key, and the bottom totals are recomputed from that saved
 * selection. Submitting turns the saved records into change entries, sends them, then clears the
 * selection, broadcasts an order-detail update and closes. A broadcast receiver, registered in
 * initializeView and unregistered in onDestroy, redraws rows and totals when goods-list updates
 * arrive.
 */
package com.talvonia.tryshopping.x_ui.kucun.need;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Bean_need_change_order_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Response_getNeedTemplateList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fields used here but not declared, such as srfl, layout_topbar, layout_bottombar, layout_noData,
 * adapter, PageIndex, PageCount, api and apii, come from XBasePageListActivity.
 */
public class TemplateGoodListActivity extends XBasePageListActivity {

    private EditText et_search;
    /**
     * Key under which the user's selection is saved and read through apii; it is also handed to
     * the record list screen so both work on the same selection.
     */
    private String tag;
    /**
     * Order the submitted changes apply to; it is also sent with every template page request.
     */
    private String orderId;
    /**
     * Used only as a filter in getNeedTemplateList.
     */
    private String orderTypeId;
    /**
     * Current search word, null until the first editor action, then sent with each page request.
     */
    private String sword;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }


    @Override
    public void initializeView() {
        setSwipeRefreshLayoutEnable(false);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerBroadcastReceiver();
        this.setXTitleBar_Hide();
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Extras are read by the keys "0", "1" and "2"; a missing extra leaves the field null.
        tag = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");
        orderTypeId = getIntent().getStringExtra("2");
        initTopBar();
        initNoData();
        // initBottomBar assigns tv_totalCount and tv_totalMoney, which updateBottomBar needs
        // before any item click or broadcast can call it.
        initBottomBar();
    }

    private void initBottomBar() {
        View view = api.getView(this, R.layout.c_goodlist_ghgl_bottom);
        tv_totalCount = (TextView) view.findViewById(R.id.tv_totalCount);
        tv_totalMoney = (TextView) view.findViewById(R.id.tv_totalMoney);
        // Both bottom bar clicks are routed to onClick in this activity.
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.layout_recordList).setOnClickListener(this);
        layout_bottombar.addView(view);
    }

    private void initNoData() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有搜索到相关内容哦~");
        // Match-parent params let the empty-result message fill the no-data area.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
    }

    private void initTopBar() {
        View view = api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_scan).setOnClickListener(this);
        et_search = (EditText) view.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a search, not only the search key; the trimmed text
                // replaces sword, so an empty box searches with an empty word.
                sword = v.getText().toString().trim();
                api.hideSoftInput(activity, v);
                // Reloads from the first page; updateOfPage clears the list when the server
                // answers with page 1, so old results are replaced.
                restartToGetFristPage();
                return true;
            }
        });
        layout_topbar.addView(view);

    }

    // 底部总数量和总金额
    private TextView tv_totalCount, tv_totalMoney;

    /**
     * Totals come from the saved selection, not the visible list, so goods chosen on other pages
     * or other searches are counted too. A plain good (specType 0) with quantity 2 and cost 3.5
     * adds 2 to the count and 7 to the money.
     */
    private void updateBottomBar() {
        double totalXDY_Qty = 0;
        double totalXDY_Money = 0;
        List<Bean_DataLine_SearchGood2> userSelectRecordList_XDG = apii.getUserSelectRecordList_GHGL2(tag);
        if (userSelectRecordList_XDG != null) {
            for (Bean_DataLine_SearchGood2 bean : userSelectRecordList_XDG) {
                if (bean.specType == 0) {
                    totalXDY_Qty += bean.userSelectQuantity;
                    totalXDY_Money += bean.userSelectQuantity * bean.costPrice;
                } else {
                    for (Bean_DataLine_SearchGood2 bean2 : bean.xGGiList) {
                        totalXDY_Qty += bean2.userSelectQuantity;
                        totalXDY_Money += bean2.userSelectQuantity * bean2.costPrice;
                    }
                }
            }
        }
        tv_totalCount.setText(XNumberUtils.formatDoubleX2(totalXDY_Qty));
        // Money is shown with two decimals.
        tv_totalMoney.setText(XNumberUtils.formatDouble(2, totalXDY_Money));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.layout_recordList:
                // Opens the selection list with the same key, so changes made there are visible
                // here through the broadcast.
                api.startActivitySerializable(activity, UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                break;

            case R.id.tv_submit:
                doNeedChangeOrder();
                break;
        }
    }

    private void doNeedChangeOrder() {
        // Final so the dialog listener can read the same records when the user confirms.
        final List<Bean_DataLine_SearchGood2> recordList = apii.getUserSelectRecordList_GHGL2(tag);
        if (recordList == null || recordList.size() == 0) {
            toast("请先选择商品再提交！");
            return;
        }
        // Any button closes the dialog; only the positive one submits.
        api.createAlertDialog(activity, "是否确认新增商品？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    showLoad();
                    //生成参数list
                    List<Bean_need_change_order_info> newList = new ArrayList<>();
                    //遍历list根据不同类设置item相关信息
                    for (Bean_DataLine_SearchGood2 good : recordList) {
                        Bean_need_change_order_info bean = new Bean_need_change_order_info();
                        bean.itemId = good.itemId;
                        bean.specId = good.specId;
                        bean.changeUnit = good.unit;
                        bean.changeType = 0;
                        // Unique-code goods send their code list, and the quantity is the number
                        // of codes, so three codes give a quantity of 3.
                        if (apii.isWeiyima(tag, good)) {
                            bean.barcodes = good.uiqCodeList;
                            bean.changeQuantity = good.uiqCodeList.size();
                        } else if (apii.isPici(tag, good)) {
                            bean.batchList = good.batchList;
                            for (BeanPdaPici pici : bean.batchList) {
                                pici.quantity = pici.userSelectQuantity;
                            }
                            bean.changeQuantity = good.userSelectQuantity;
                        } else {
                            // Multi-spec goods add one entry per child with a positive quantity
                            // and skip the parent entry through continue.
                            if (good.xGGiList != null && good.xGGiList.size() > 0) {
                                for (Bean_DataLine_SearchGood2 innerGood : good.xGGiList) {
                                    Bean_need_change_order_info bean2 = new Bean_need_change_order_info();
                                    if (innerGood.userSelectQuantity > 0) {
                                        bean2.itemId = innerGood.itemId;
                                        bean2.specId = innerGood.specId;
                                        bean2.changeUnit = innerGood.unit;
                                        bean2.changeQuantity = innerGood.userSelectQuantity;
                                        newList.add(bean2);
                                    }
                                }
                                continue;
                            } else {
                                bean.changeQuantity = good.userSelectQuantity;
                            }
                        }
                        // Entries with no positive quantity are dropped, for example a unique-code
                        // good whose code list is empty.
                        if (bean.changeQuantity > 0) {
                            newList.add(bean);
                        }
                    }

                    // On success the saved selection for the key is removed, the order detail
                    // screen is told to refresh through an action built from app name, version
                    // code and a constant, and this screen closes. On failure the selection stays
                    // so the user can retry.
                    apii.doNeedChangeOrder(activity, orderId, newList, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam data, Map<String, String> map) {
                            hideLoad();
                            apii.delAllUserSelectGHGL_forRecordList(tag);
                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_NeedOrder_Detail);
                            finish();
                        }

                        @Override
                        public void failed(String status, String desc) {
                            hideLoad();
                            toast(desc);
                        }

                    });
                }

            }
        }).show();
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider colour and zero divider height are handed to the base list.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void updateOfPage(final int pageIndex) {
        // The page number sent is the one asked for, but the paging state is taken back from the
        // server's reply.
        apii.getNeedTemplateList(activity, pageIndex, orderTypeId, orderId, sword, new XResponseListener2<Response_getNeedTemplateList>() {
            @Override
            public void succeed(Response_getNeedTemplateList data, Map<String, String> map) {
                hideLoad();
                // With an empty reply the loader is hidden and the list stays as it was.
                if (data == null || data.data == null) {
                    return;
                }
                PageIndex = data.data.pageIndex;
                PageCount = data.data.pageCount;
                List<Bean_DataLine_SearchGood2> content = data.data.content;
                // Page 1 replaces the list; any later page is appended to it.
                if (PageIndex == 1) {
                    list.clear();
                }
                if (content != null) {
                    list.addAll(content);
                }

                // The no-data view follows the combined list, not the latest page.
                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void failed(String status, String desc) {
                hideLoad();
                toast(desc);
            }

        });
    }

    /**
     * The adapter holds this same list object, so updateOfPage changes it in place and then only
     * needs to notify.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_hy_gooditem_list_right, new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                XGlideUtils.loadImage(activity, bean.imageUrl, holder.getImageView(R.id.iv_gooditem), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_gooditem_name, bean.itemName);
                holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode));

                holder.setVisibility(R.id.tv_shuoming, View.VISIBLE);
                holder.setTextView(R.id.tv_shuoming, bean.specName);

                holder.setTextView(R.id.tv_goodprice_minmax, "¥" + bean.costPrice);
                holder.setTextView(R.id.tv_unit, "/" + bean.unit);

                holder.getItemView(R.id.layout_ivyqty).setVisibility(View.GONE);
                // Stock shown is onHandQty, falling back to invQty when onHandQty is exactly 0.
                double onhandQty = bean.onHandQty == 0 ? bean.invQty : bean.onHandQty;
                holder.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(onhandQty));

                // Copies the saved selection state into the row's bean before its count is drawn,
                // so quantities changed on other screens show here.
                apii.updateDataFromSaveGHGLItem2(tag, bean);
                // The count badge appears only for goods with a positive selected quantity.
                holder.getItemView(R.id.layout_gwc_count).setVisibility(bean.userSelectQuantity > 0 ? View.VISIBLE : View.GONE);
                holder.setTextView(R.id.tv_gwc_qty, XNumberUtils.formatDoubleX2(bean.userSelectQuantity));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                // Each tap adds one unit (2.0 becomes 3.0), sets the deal price to the cost price
                // and saves the good under the key, after which totals and rows are redrawn.
                bean.userSelectQuantity = XNumberUtils.add(bean.userSelectQuantity, 1.0);
                bean.dealPrice = bean.costPrice;
                apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, bean, 0);
                updateBottomBar();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }


    // =============广播接收者=================

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
                return;
            // Built the same way as the registered action, so only the local goods-list update
            // triggers a redraw of rows and totals.
            String filterAction = api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local;
            if (action.equals(filterAction)) {// 过滤是否我关注的广播
                adapter.notifyDataSetChanged();
                updateBottomBar();
            }
        }
    };

    public void registerBroadcastReceiver() {
        // The receiver listens for the one action formed from app name, version code and the
        // goods-list constant.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
