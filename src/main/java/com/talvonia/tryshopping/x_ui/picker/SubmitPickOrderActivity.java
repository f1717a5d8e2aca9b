/*
 * Builds the confirmation screen for a pick. It loads the goods the user selected under the
 * current tag from apii, expands multi-spec goods into their spec rows, shows ordered, picked,
 * remaining and this-time quantities, and totals quantity and amount in a bottom bar. On submit
 * each row becomes a Bean_PickOrderItems, sent with the pick order id, pick type and warehouse
 * type read from App fields plus the trimmed remark. On success the stored selection for the tag
 * is cleared, the update-pick-order broadcast makes PickListActivity reload, and PickListActivity
 * is started. update and submit rely on the tag and the views set in setView.
 */
package com.talvonia.tryshopping.x_ui.picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseListViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pick.Bean_PickOrderItems;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitPickOrderActivity extends XBaseListViewActivity {

    TextView tv_userName, tv_type, tv_shouhuoshanghu,
            tv_number, tv_moneyCount;

    @Override
    public void setView() {
        // The warehouse id and the unique-code and batch flags are read from shared preferences
        // under these keys.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // The tag from the "0" extra picks the title and which stored selection update loads and a
        // successful submit clears. It must be non-null, since equals is called on it below.
        tag = getIntent().getStringExtra("0");

        // Pull-to-refresh is turned off because rows come from the stored selection, not from a
        // server page.
        setSwipeRefreshLayoutEnable(false);

        //顶部
        View topbar = api.getView(activity, R.layout.c_topbar_pick);
        tv_userName = (TextView) topbar.findViewById(R.id.tv_userName);
        tv_type = (TextView) topbar.findViewById(R.id.tv_type);
        tv_shouhuoshanghu = (TextView) topbar.findViewById(R.id.tv_shouhuoshanghu);

        //底部
        View foot = api.getView(activity, R.layout.c_remark);
        et_remark = (EditText) foot.findViewById(R.id.et_remark);

        // The remark box sits in the list footer, so it scrolls with the goods.
        listview.addHeaderView(topbar);
        listview.addFooterView(foot);

        //底部
        View bottombar = api.getView(activity, R.layout.c_bottombar_tuihuo_for_caigoushouhuo);
        tv_number = (TextView) bottombar.findViewById(R.id.tv_number);
        tv_moneyCount = (TextView) bottombar.findViewById(R.id.tv_moneyCount);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        bottombar.findViewById(R.id.tv_saveTemp).setOnClickListener(this);
        layout_bottombar.addView(bottombar);

        // The save-draft button is hidden, so submit is the only action in the bottom bar.
        setVisibility(R.id.tv_saveTemp,View.GONE);

        // Only the exact tag "TAG_pick_in" selects the inbound title; any other tag gets the
        // outbound one.
        if(tag.equals("TAG_pick_in")) {
            setXTitleBar_CenterText("确认拣配入库");
        }else {
            setXTitleBar_CenterText("确认拣配出库");
        }
        tv_userName.setText(LoginManager.getUserName());
        // Type and merchant text come from static fields on App.
        tv_type.setText(App.whsTypeName);
        tv_shouhuoshanghu.setText(App.inCompanyName);

    }

    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    @Override
    public void update() {

        // update rebuilds the rows from scratch on every call, so calling it twice does not
        // duplicate them.
        list.clear();
        List<Bean_DataLine_SearchGood2> list2 = apii.getUserSelectRecordList_GHGL2(tag);
        if(list2!=null) {
            for (Bean_DataLine_SearchGood2 data : list2) {
                // A specType of 0 makes the good itself one row. Otherwise its xGGiList spec rows
                // stand in for it: a good with two specs adds those two rows and no row for the
                // parent. Each row's userSelectPrice is set to its dealPrice, so the totals use
                // the deal price.
                if (data.specType == 0) {
                    data.userSelectPrice = data.dealPrice;
                    list.add(data);

                } else {
                    List<Bean_DataLine_SearchGood2> xGGiList = data.xGGiList;
                    for (Bean_DataLine_SearchGood2 data2 : xGGiList) {
                        data2.userSelectPrice = data2.dealPrice;
                    }
                    list.addAll(xGGiList);
                }
            }
        }
        adapter.notifyDataSetChanged();

        // Totals are recomputed after the rows change so the bottom bar matches the list.
        uiUpdateBottombar();
    }

    PopupWindow popUnit;
    Bean_DataLine_SearchGood2 currentItem;
    String tag;
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    EditText et_remark;
    int maxLint = 99999;
    String whsId;

    //底部栏
    double sumQty = 0, sumPrice = 0;
    /**
     * Both sums are reset first so repeated calls don't accumulate. Each row adds quantity × unit
     * rate × price to the amount, using XNumberUtils.mul; for example, quantity 2, rate 1 and
     * price 3.5 add 7 to the amount and 2 to the quantity.
     */
    private void uiUpdateBottombar() {
        sumQty = 0;
        sumPrice = 0.00;
        for (Bean_DataLine_SearchGood2 good : list) {
            double money = XNumberUtils.mul(XNumberUtils.mul(good.userSelectQuantity, good.userSelectUnitRate), good.userSelectPrice);//小计
            sumQty += good.userSelectQuantity;
            sumPrice += money;
        }

        tv_number.setText(XNumberUtils.formatDoubleX2(sumQty));
        tv_moneyCount.setText(XNumberUtils.formatDouble(2, sumPrice));
    }

    @Override
    public XAdapter_ListView getListViewAdapter() {
        return new XAdapter_ListView(R.layout.d_listview_order_detail_goods_item, list, new int[]{
        }, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                Bean_DataLine_SearchGood2 data = list.get(position);
                XTagsTextView tags = (XTagsTextView) holder.getItemView(R.id.tv_name);
                // The same default image is used as the placeholder and as the fallback if loading
                // fails.
                XGlideUtils.loadImage(activity, data.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);

                // The barcode is appended in brackets only when present, for example "Apple
                // [123]".
                tags.setText(data.itemName
                        + (TextUtils.isEmpty(data.skuBarcode) ? "" : String.format(" [%s]", data.skuBarcode))
                );
                holder.setTextView(R.id.tv_spec, data.specName);

                holder.setTextView(R.id.tv_price, data.dealPrice + ((TextUtils.isEmpty(data.unit)) ? "" : "/" + data.unit));//显示的是被查询单位（多单位状态下）
                holder.setTextView(R.id.tv_number, "数量 " + (XNumberUtils.formatDoubleX(data.itemQuantity)) + ((TextUtils.isEmpty(data.itemUnit)) ? "" : data.itemUnit ));

                holder.getItemView(R.id.layout_moreInfo).setVisibility(View.VISIBLE);
                holder.getItemView(R.id.layout_moreInfo1).setVisibility(View.VISIBLE);
                holder.getItemView(R.id.layout_moreInfo2).setVisibility(View.VISIBLE);
                holder.getItemView(R.id.layout_moreInfo3).setVisibility(View.VISIBLE);

                holder.setTextView(R.id.tv_moreInfo_key1, "已拣配");// 显示的是基本单位
                holder.setTextView(R.id.tv_moreInfo_value1, XNumberUtils.formatDoubleX(data.pickQuantity) + (TextUtils.isEmpty(data.itemUnit) ? "" :data.itemUnit));

                holder.setTextView(R.id.tv_moreInfo_key2, "待拣配数量");// 显示的是基本单位
                // Remaining equals ordered minus already picked; for example, 10 ordered and 4
                // picked shows 6.
                holder.setTextView(R.id.tv_moreInfo_value2, XNumberUtils.formatDoubleX(data.itemQuantity - data.pickQuantity));

                holder.setTextView(R.id.tv_moreInfo_key3, "本次拣配数量");// 显示的是基本单位
                holder.setTextView(R.id.tv_moreInfo_value3, XNumberUtils.formatDoubleX(data.userSelectQuantity));

            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                // A tap only records the row in currentItem; nothing else happens.
                currentItem = list.get(position);
            }
        });
    }

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public int getListViewDividerHeight() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks before the submit case here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_submit://提交
                // One submission item is built per displayed row, so spec rows are sent
                // individually.
                List<Bean_PickOrderItems> listBeans = new ArrayList<>();
                for (Bean_DataLine_SearchGood2 data : list) {
                    Bean_PickOrderItems data2 = new Bean_PickOrderItems();
                    data2.itemId = data.itemId;
                    data2.itemCode = data.itemCode;
                    data2.specId = data.specId;
                    data2.skuBarcode = data.skuBarcode;
                    data2.orderItemId = data.orderItemId;

                    // Both quantity fields carry this pick's selected quantity and unitRate is
                    // fixed at 1, while unit and itemUnit are copied unchanged from the row.
                    data2.quantity = data.userSelectQuantity;
                    data2.unit = data.unit;

                    data2.itemQuantity = data.userSelectQuantity;
                    data2.itemUnit = data.itemUnit;

                    data2.unitRate = 1;
                    data2.remark = data.remark;

                    data2.barCodes = data.uiqCodeList;
                    data2.barcodeList = data.barcodeList;
                    // The JSON round trip gives new batch objects, so setting each copy's quantity
                    // from its userSelectQuantity leaves the row's own batch list unchanged.
                    data2.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String( data.batchList), BeanPdaPici.class);
                    for (BeanPdaPici data3 : data2.batchList) {
                        data3.quantity = data3.userSelectQuantity;
                    }

                    listBeans.add(data2);
                }

                // The loading indicator is hidden in both callbacks.
                showLoad();
                apii.submitPick(activity,
                        App.pickOrderId,
                        App.pickTypeCode,
                        App.whsTypeCode,
                        et_remark.getText().toString().trim(),
                        listBeans,
                        new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                                hideLoad();
                                // The stored selection is cleared only on success, so a failed
                                // submit keeps it for another try.
                                apii.delAllUserSelectGHGL_forRecordList(tag);

                                // PickListActivity's receiver listens for this action and reloads
                                // from page one.
                                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_pickOrder_list);

                                startActivityWithAnim(PickListActivity.class, true);
                            }

                            @Override
                            public void failed(String code, String message) {
                                hideLoad();
                                // On failure the screen stays open with its rows and the server's
                                // message is shown in a toast.
                                toast(message);
                            }
                        });
                break;
        }
    }

}
