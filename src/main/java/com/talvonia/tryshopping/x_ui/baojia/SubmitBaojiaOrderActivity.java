/*
 * Confirms a quotation order before it is sent. It reads the user's stored goods selection for a
 * tag, totals the cost per supplier and overall, loads a default delivery address and delivery
 * date from the server, and posts the order once the user accepts a dialog. setView sets things up
 * in order: it registers the broadcast receiver, builds the footer bar and confirm dialog, sets up
 * the split-order switch and supplier list, then runs uiGoods and getInfo. The fields addressInfo,
 * jiaohuoDay, totalPayMoney and isZheGou are filled by those steps and by the address picker
 * result, and are read when the order is posted. A broadcast with the update action reruns uiGoods
 * so the totals and supplier list are rebuilt.
 */
package com.talvonia.tryshopping.x_ui.baojia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_AddressInfo_GYS;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_Items_addBaojiaOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_addBaojiaOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_getGYSInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 报价下单-确认订单页面
 */
public class SubmitBaojiaOrderActivity extends XBaseActivity {
    TextView tv_price;//需支付的钱
    String jiaohuoDay;//交货日期
    /**
     * Set by uiGoods as the grand total rounded to 2 decimals, and sent unchanged as the order
     * amount.
     */
    double totalPayMoney;//总应支付多少钱
    /**
     * Key taken from intent extra "0". It picks which stored selection list the apii calls read
     * and clear, and it is passed on to the order-detail screen.
     */
    String tag;

    /**
     * The receiver compares the action with app name + version code + the update constant. This is
     * the same string registerBroadcastReceiver uses, so only that action triggers a refresh.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {//广播
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submit_baojia_order)) {
                uiGoods();//更新列表
            }
        }
    };

    /************收货地址****************/
    Bean_AddressInfo_GYS addressInfo;
    List<Bean_AddressInfo_GYS> addressInfos;

    /************拆单****************/
    boolean isZheGou = false;
    /**
     * Maps each supplier name, or "其他" when the name is blank, to its summed line cost.
     * supplierNames holds the same keys as the adapter's data, so both are cleared and refilled
     * together in uiGoods.
     */
    HashMap<String, Double> supplierMoney = new HashMap<>();
    List<String> supplierNames = new ArrayList<>();
    X1Adapter_ListView adapter_gys;
    Switch sw_ZheGou;

    @Override
    public int getContentView() {
        return R.layout.a_activity_baojia_submit;
    }

    @Override
    public void setView() {
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the page.
        registerBroadcastReceiver();
        tag = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("订单确认");
        //底部固定Bar
        View view = api.getView(activity, R.layout.b_fragment_record_bottombar);
        tv_price = view.findViewById(R.id.tv_price);//需支付的钱
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(view);
        // The negative button only dismisses. The positive button rebuilds the item list from the
        // stored selection and posts the order.
        submitDialog = api.createAlertDialog(activity, "确认订单?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    submitDialog.dismiss();
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    submitDialog.dismiss();

                    //设置参数items
                    List<Bean_DataLine_SearchGood2> datas = apii.getUserSelectRecordList_GHGL2(tag);
                    // The selection is read again at confirm time instead of relying on the totals
                    // shown earlier, so an emptied selection stops here with a toast.
                    if (datas == null || datas.size() == 0) {
                        toast("请选择商品.");
                        return;
                    }
                    List<Bean_Items_addBaojiaOrder> items = new ArrayList<>();
                    for (Bean_DataLine_SearchGood2 good : datas) {
                        // A good with specType 0 becomes one item. Otherwise, each entry of
                        // xGGiList becomes its own item and the parent itself is not sent. In both
                        // cases, the user-picked unit id takes priority over the default unit id.
                        if (good.specType == 0) {//无规格
                            Bean_Items_addBaojiaOrder item = new Bean_Items_addBaojiaOrder();
                            item.specId = good.specId;
                            if (TextUtils.isEmpty(good.userSelectUnitId)) {
                                item.unitId = good.unitId;
                            } else {
                                item.unitId = good.userSelectUnitId;
                            }
                            item.quantity = good.userSelectQuantity;
                            items.add(item);
                        } else {//有规格
                            for (Bean_DataLine_SearchGood2 goodsqgg : good.xGGiList) {
                                Bean_Items_addBaojiaOrder item = new Bean_Items_addBaojiaOrder();
                                item.specId = goodsqgg.specId;
                                if (TextUtils.isEmpty(goodsqgg.userSelectUnitId)) {
                                    item.unitId = goodsqgg.unitId;
                                } else {
                                    item.unitId = goodsqgg.userSelectUnitId;
                                }
                                item.quantity = goodsqgg.userSelectQuantity;
                                items.add(item);
                            }
                        }
                    }
                    showLoad();
                    // The split flag string follows the switch state. The address is sent as
                    // province, city, region and street joined with no separator.
                    apii.addBaojiaOrder(activity
                            , isZheGou ? "0" : "1"//是否拆单: 0,不拆 |1,拆
                            , jiaohuoDay
                            , totalPayMoney
                            , addressInfo.consignee
                            , addressInfo.consiPhone
                            , addressInfo.provinceName + addressInfo.cityName + addressInfo.regionName + addressInfo.conAddress
                            , getStringByEditText(R.id.et_remark)
                            , items
                            , new XResponseListener<Response_addBaojiaOrder>() {
                                @Override
                                public void succeed(Response_addBaojiaOrder bean) {
                                    hideLoad();
                                    // On success the stored selection for this tag is cleared
                                    // before the main screen is opened, so it does not carry over
                                    // into the next order.
                                    apii.delAllUserSelectGHGL_forRecordList(tag);
                                    startActivityWithAnim(App.getMainClass(), true);
                                }

                                @Override
                                public void failed(int errorCode, String errorDesc) {
                                    hideLoad();
                                    toast(errorDesc);
                                }
                            });
                }
            }
        });
        /************拆单****************/
        sw_ZheGou = (Switch) getItemView(R.id.sw_ZheGou);
        // The switch starts off with the supplier breakdown visible. Turning it on hides
        // layout_supperInfo, and turning it off shows it again.
        isZheGou = false;
        sw_ZheGou.setChecked(false);
        setVisibility(R.id.layout_supperInfo, View.VISIBLE);
        sw_ZheGou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isZheGou = isChecked;//拆单
                if (isZheGou) {
                    setVisibility(R.id.layout_supperInfo, View.GONE);
                } else {
                    setVisibility(R.id.layout_supperInfo, View.VISIBLE);
                }
            }
        });
        // This must run before uiGoods, because uiGoods calls notifyDataSetChanged on adapter_gys.
        initListView();
        /************商品信息****************/
        uiGoods();
        /************收货地址****************/
        getInfo();
    }

    private void initListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listview_supperInfo);
        listView.setDividerHeight(0);
        // The adapter is bound to the supplierNames list object itself. uiGoods refills that same
        // list and notifies the adapter rather than building a new one.
        adapter_gys = new X1Adapter_ListView(R.layout.d_listview_item_baojia_submit, supplierNames, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                String supp = supplierNames.get(position);
                holder.setTextView(R.id.tv_name, supp);
                // Shows the summed value rounded to 2 decimals, like the order total.
                holder.setTextView(R.id.tv_money, "¥ " + XNumberUtils.formatDouble(2, XNumberUtils.doubleByBigDecimal(2, supplierMoney.get(supp))));
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }
        });
        listView.setAdapter(adapter_gys);
    }

    /************页面启动Start****************/
    private void uiGoods() {
        // Both collections are emptied first so that a rerun triggered by a broadcast does not add
        // the amounts twice.
        supplierMoney.clear();
        supplierNames.clear();

        List<Bean_DataLine_SearchGood2> datas = apii.getUserSelectRecordList_GHGL2(tag);
        if (datas != null) {
            double totalm = 0;    //总金额
            int totalc = 0;//总数量
            for (Bean_DataLine_SearchGood2 good : datas) {
                if (good.specType == 0) {//没有规格
                    // Line cost is quantity × unit rate × deal price. For example, 3 units at rate
                    // 12 and price 1.5 give 54. totalc adds the raw quantity, 3 here, not the
                    // quantity scaled by rate.
                    double money = XNumberUtils.mul(XNumberUtils.mul(good.userSelectQuantity, good.userSelectUnitRate), Double.valueOf(good.dealPrice));
                    totalm += money;
                    totalc += good.userSelectQuantity;

                    String supp = good.supplierName;
                    // Goods without a supplier name share the single "其他" bucket. The following
                    // lines either start that supplier's sum or add to it.
                    if (TextUtils.isEmpty(supp)) supp = "其他";
                    Double old = supplierMoney.get(supp);
                    if (old == null) {
                        supplierMoney.put(supp, money);
                    } else {
                        supplierMoney.put(supp, old + money);
                    }
                } else {//有规格
                    for (Bean_DataLine_SearchGood2 goodsqgg : good.xGGiList) {
                        double money = XNumberUtils.mul(XNumberUtils.mul(goodsqgg.userSelectQuantity, goodsqgg.userSelectUnitRate), Double.valueOf(goodsqgg.dealPrice));
                        totalm += money;
                        totalc += goodsqgg.userSelectQuantity;

                        String supp = goodsqgg.supplierName;
                        if (TextUtils.isEmpty(supp)) supp = "其他";
                        Double old = supplierMoney.get(supp);
                        if (old == null) {
                            supplierMoney.put(supp, money);
                        } else {
                            supplierMoney.put(supp, old + money);
                        }
                    }
                }
            }
            //总金额
            totalPayMoney = XNumberUtils.doubleByBigDecimal(2, totalm);
            // The footer price and the tv_totalMoney field show the same rounded total that is
            // later posted.
            tv_price.setText(XNumberUtils.formatDouble(2, totalPayMoney));
            setTextView(R.id.tv_totalMoney, XNumberUtils.formatDouble(2, totalPayMoney));
            //种类
            getTextView(R.id.tv_zhong).setText("" + (datas == null ? "0" : datas.size()));
            //件数
            getTextView(R.id.tv_jian).setText("" + totalc);

            /************拆单供应商****************/
            supplierNames.addAll(supplierMoney.keySet());
            // supplierNames order comes from the HashMap key set, so the supplier rows have no
            // fixed order.
            adapter_gys.notifyDataSetChanged();
        }
    }

    /************收货地址与交货日期****************/
    private void getInfo() {
        // The loader is hidden in both callbacks, so it disappears whether the request succeeds or
        // fails.
        showLoad();
        apii.getGYSInfoForBaojiaOrder(activity, null, new XResponseListener<Response_getGYSInfo>() {
            @Override
            public void succeed(Response_getGYSInfo bean) {
                hideLoad();
                addressInfo = bean.addressInfo;
                addressInfos = bean.addressInfos;
                int day = bean.expectedDays;
                Date curDate = new Date();
                // The delivery date is the current date plus expectedDays, formatted as
                // yyyy-MM-dd. An expectedDays of 3 yields the date three days from now.
                jiaohuoDay = XDateUtils.getStringOfDate(XDateUtils.addDay(curDate, day), "yyyy-MM-dd");
                setTextView(R.id.tv_date, jiaohuoDay);

                // With no default address the fields stay blank, and tapping submit shows "请选择地址."
                // until one is picked through tv_edit.
                if (addressInfo != null) {
                    setTextView(R.id.tv_consignee, addressInfo.consignee);
                    setTextView(R.id.tv_consiPhone, addressInfo.consiPhone);
                    setTextView(R.id.tv_conAddress, addressInfo.conAddress);
                }
            }

            @Override
            public void failed(int errorCode, String errorDesc) {
                hideLoad();
                toast(errorDesc);
            }
        });
    }
    /************页面启动END****************/


    /*****************对话框*Start***************************/
    AlertDialog submitDialog;

    /*****************对话框*End***************************/

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only these two ids are registered here. The footer tv_submit gets its listener directly
        // in setView.
        return new int[]{R.id.tv_edit, R.id.layout_items};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv://返回
                // Leaving sends two broadcasts, one with the app name + version code prefix and
                // one with the bare constant, then finishes. onBackPressed does the same.
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                finish();
                break;
            case R.id.layout_items://订单明细
                startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                break;

            case R.id.tv_edit://修改地址
                // Request code 501 is the value onActivityResult matches to read the picked
                // address.
                api.startActivityForResultSerializable(activity, BaojiaAddressListActivity.class, 501);
                break;
            case R.id.tv_submit://提交
                // The address is checked here, before the dialog opens, because the dialog's
                // positive branch reads addressInfo fields directly.
                if (addressInfo == null) {
                    toast("请选择地址.");
                    return;
                }
                submitDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; the page sends the same two broadcasts as the title-bar back and
        // then finishes itself.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
        finish();
    }

    //startActivityForResult 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 501://BaojiaAddressListActivity | 获取收货地址信息
                if (resultCode == RESULT_OK) {
                    // The picked address comes back under extra "0" and replaces the one loaded by
                    // getInfo. A result other than RESULT_OK keeps the previous address.
                    addressInfo = (Bean_AddressInfo_GYS) data.getSerializableExtra("0");
                    if (addressInfo != null) {
                        setTextView(R.id.tv_consignee, addressInfo.consignee);
                        setTextView(R.id.tv_consiPhone, addressInfo.consiPhone);
                        setTextView(R.id.tv_conAddress, addressInfo.conAddress);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done at the start of setView.
        unregisterReceiver();
    }

    //广播
    public void registerBroadcastReceiver() {
        // The action string is built the same way as in onReceive, so the receiver only hears the
        // submit-order update action.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submit_baojia_order);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
