/*
 * Loads the items of the order given by purchaseId and lets the user pick items and set how many
 * labels to print for each. It then prints them to a Bluetooth label printer. Connecting runs on a
 * background thread as soon as the screen is set up. For the ML31 BluetoothPrinter the outcome
 * comes back as messages to ml31PrinterHandler; for App.printer_qr386a_api it is set directly.
 * Both update isPrinterConnected, which decides whether the submit button prints or reconnects.
 * Printing also runs on its own thread, guarded by isSending. onDestroy closes whichever printer
 * connection is open.
 */
package com.talvonia.tryshopping.x_ui.common.print;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android_print_sdk.PrinterType;
import com.android_print_sdk.bluetooth.BluetoothPrinter;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountIntActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_caigouShouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CaigoushouhuoPrintLabelActivity extends XBaseRecyclerViewActivity {

    /**
     * Read from intent extra "0" in setView and used by every update request.
     */
    String purchaseId;
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * The row last tapped. onActivityResult writes the edited count into it, so it must still
     * refer to the row that opened the count editor.
     */
    Bean_DataLine_SearchGood2 currentItem;
    String tag = "";
    /**
     * Read once in setView. When false, the price column shows a mask instead of purchasePrice.
     */
    boolean isShowGoodItemPrice;
    /**
     * Chooses the printer used by connectLabelPrinter and by printing. True selects the ML31
     * BluetoothPrinter; false selects App.printer_qr386a_api.
     */
    boolean isUseML31Printer = true;
    /**
     * Written by the handler on the UI thread and by the connect thread, and read when submit is
     * pressed.
     */
    boolean isPrinterConnected;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity, so
     * these cases run on the UI thread and may call hideLoad and toast directly. 101 marks the
     * printer connected; 102 and 103 mark it disconnected and hide the loading view; 100 marks it
     * disconnected while showing a loading view.
     */
    private Handler ml31PrinterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    L.sdk("ML31连接成功");
                    isPrinterConnected = true;
                    hideLoad();
                    toast("连接成功");
                    break;
                case 102:
                    isPrinterConnected = false;
                    L.sdk("ML31连接失败");
                    hideLoad();
                    toast("连接失败");
                    break;
                case 103:
                    isPrinterConnected = false;
                    L.sdk("ML31连接关闭");
                    hideLoad();
                    toast("连接关闭");
                    break;
                case 100:
                    L.sdk("ML31正在连接");
                    isPrinterConnected = false;
                    showLoad("正在连接...", true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Replaced on every connect attempt, with the previous instance closed first. onDestroy closes
     * it if still connected.
     */
    public BluetoothPrinter ml31_api;

    /**
     * Runs on a new thread because opening a Bluetooth connection blocks. The device name and
     * address are entries 0 and 1 of the saved "SP_Bluetooth_Device_Socket_1" preference.
     */
    private void connectLabelPrinter() {

        new Thread(new Runnable() {
            public void run() {
                try {
                    String deviceName = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 0);
                    String deviceAddress = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 1);
                    L.sdk("----deviceName=" + deviceName + ",deviceAddress=" + deviceAddress);
                    // With no saved address, the user is only told by a toast on the UI thread,
                    // and isPrinterConnected keeps its previous value.
                    if(TextUtils.isEmpty(deviceAddress))
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("没设置打印机");
                            }
                        });
                        return;
                    }
                    // Any open socket on App.bluetooth_Socket_api_2 is closed first. A failure
                    // here is only logged and does not stop the printer connection below.
                    try {
                        if(App.bluetooth_Socket_api_2.socket!=null && App.bluetooth_Socket_api_2.socket.isConnected()){
                            App.bluetooth_Socket_api_2.socket.close();
                        }
                    }catch (Exception e){
                        L.sdk(e);
                    }
                    if (isUseML31Printer) {
                        if (ml31_api != null) {
                            ml31_api.close();
                        }
                        // The ML31 result is not set on this thread: openConnection reports
                        // through ml31PrinterHandler, which sets isPrinterConnected. The printer
                        // uses GBK encoding for text.
                        ml31_api = new BluetoothPrinter(deviceAddress, 0);
                        ml31_api.setCurrentPrintType(PrinterType.ML31);
                        ml31_api.setEncoding("GBK");
                        ml31_api.setHandler(ml31PrinterHandler);
                        ml31_api.openConnection();
                    } else {
                        if (App.printer_qr386a_api.isConnected()) {
                            App.printer_qr386a_api.disconnect();
                        }
                        // connect returns its result synchronously, so the flag is set here. The
                        // loading view and toast go through runOnUiThread because this is the
                        // worker thread.
                        boolean flag = App.printer_qr386a_api.connect(deviceName, deviceAddress);
                        if (flag) {
                            L.sdk("--printPP_cpcl 连接成功");
                            isPrinterConnected = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoad();
                                    toast("连接成功");
                                }
                            });
                        } else {
                            L.sdk("--printPP_cpcl 连接失败");
                            isPrinterConnected = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoad();
                                    toast("连接失败");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception during setup counts as a failed connection.
                    L.sdk(e);
                    isPrinterConnected = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoad();
                            toast("连接失败");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void setView() {

        setXTitleBar_CenterText("打印设置");
        setSwipeRefreshLayoutEnable(false);
        // Connecting starts before the item list is loaded, so the connect thread and update run
        // at the same time.
        connectLabelPrinter();
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");

        purchaseId = getIntent().getStringExtra("0");

        setSwipeRefreshLayoutEnable(false);

        View bar = api.getView(activity, R.layout.common_bottombar);
        TextView btn_submit = (TextView) bar.findViewById(R.id.tv_submit);
        btn_submit.setText("确认打印");
        btn_submit.setOnClickListener(this);
        layout_bottombar.addView(bar);
    }

    @Override
    public void update() {

        setSwipeRefreshLayoutIsRefreshing(true);
		// On success every item starts selected, with a print count equal to itemQuantity cast to
		// int. The cast truncates, so 2.7 becomes 2 copies and 0.5 becomes 0.
		apii.caigouShouHuoOrderDetail(activity, 1, 9999, purchaseId, null, new XResponseListener<Response_caigouShouhuoOrderDetail>() {
			@Override
            public void succeed(Response_caigouShouhuoOrderDetail obj) {
                setSwipeRefreshLayoutIsRefreshing(false);
                list.clear();
                List<Bean_DataLine_SearchGood2> l = obj.purchaseItem;
                if (l != null) {
                    list.addAll(l);

                    for (Bean_DataLine_SearchGood2 item : list) {
                        item.isUserSelect = true;
                        item.userSelectPrintCount = (int) item.itemQuantity;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errno, String error) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        // Clicks on the three child views listed reach onItemClick with that child's id. A click
        // with any other id toggles the row's selection.
        return new X1Adapter_RecyclerView_addHeaderFooter(list,
                R.layout.d_listview_order_detail_goods_item
                , new int[]{R.id.iv_del_spec, R.id.tv_count_spec, R.id.iv_add_spec}

                , new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int index) {

                Bean_DataLine_SearchGood2 item = list.get(index);
                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                // The barcode is appended in brackets only when present, so name "Tea" with
                // barcode "123" reads "Tea [123]".
                tv_name.setText(item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                holder.setTextView(R.id.tv_spec, item.specName);
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.itemQuantity) + (TextUtils.isEmpty(item.itemUnit) ? "" : item.itemUnit));
                holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(item.quantity) + item.unit);

                // The total row is shown only when the order unit differs from the item unit.
                if (item.unit.equals(item.itemUnit)) {
                    holder.setVisibility(R.id.tv_totalumber, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                }

                if (isShowGoodItemPrice) {
                    holder.setTextView(R.id.tv_price, item.purchasePrice + (TextUtils.isEmpty(item.itemUnit) ? "" : "/" + item.itemUnit));
                } else {
                    holder.setTextView(R.id.tv_price, "***" + (TextUtils.isEmpty(item.itemUnit) ? "" : "/" + item.itemUnit));
                }

                holder.setVisibility(R.id.iv_select, View.VISIBLE);
                if (item.isUserSelect) {//选中
                    holder.setImageView(R.id.iv_select, R.mipmap.select_xuanzhong_5);
                } else {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_weixuanzhong_5);
                }

                // 隐藏一些
                // 虚线
                holder.setVisibility(R.id.x_dotted_line, View.GONE);
                holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                holder.setVisibility(R.id.ll_spec_dd, View.VISIBLE);
                holder.setVisibility(R.id.tv_userUnit, View.GONE);
                holder.setTextView(R.id.tv_tag_changeCount, "打印份数");
                // The count text shows the number of labels to print, not the order quantity.
                holder.setTextView(R.id.tv_count_spec, item.userSelectPrintCount + "");
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View parent, int index) {

                currentItem = list.get(index);
                int id = parent.getId();
                if (id == R.id.iv_add_spec) {

                    // Incrementing has no upper bound.
                    currentItem.userSelectPrintCount += 1;
                    adapter.notifyDataSetChanged();
                } else if (id == R.id.iv_del_spec) {

                    // Decrementing stops at 1. A count already at 0, from truncation on load or
                    // from the editor, is left as it is.
                    if (currentItem.userSelectPrintCount > 1) {
                        currentItem.userSelectPrintCount -= 1;
                        adapter.notifyDataSetChanged();
                    }
                } else if (id == R.id.tv_count_spec) {

                    // Opens the count editor with request code 555, passing tag, the current count
                    // and -1. The edited value comes back in onActivityResult and is written to
                    // currentItem.
                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountIntActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out,
                            tag, currentItem.userSelectPrintCount, -1);
                } else {//选中不选中

                    currentItem.isUserSelect = !currentItem.isUserSelect;

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View parent, int index) {
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.tv_submit) {

            // isSending blocks a second print while one is running. The press sets it, and the UI
            // thread clears it after printing or when printing fails.
            if(isSending){
                return;
            }
            // When not connected, the press starts a new connection instead of printing, and the
            // user must press again once it succeeds.
            if (isPrinterConnected) {
                isSending = true;
                showLoad("正在打印中...", true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            L.sdk("---start print...");
                            isSending = true;
                            if (isUseML31Printer) {
                                // The whole list goes to the print helper, unselected rows
                                // included. Each item carries its isUserSelect and
                                // userSelectPrintCount fields.
                                XPrintLabelUtils.printLabelByML31(ml31_api, list);
                            } else {
                                XPrintLabelUtils.printLabelByQR386A(App.printer_qr386a_api, list);
                            }
                            // The 300 ms pause happens before the UI thread clears isSending and
                            // hides the loading view, so a second press stays blocked for that
                            // time.
                            Thread.sleep(300);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isSending = false;
                                    hideLoad();
                                }
                            });
                        } catch (Exception e) {
                            L.sdk(e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isSending = false;
                                    hideLoad();
                                    toast("打印失败");
                                }
                            });
                        }
                    }
                }).start();
            } else {
                connectLabelPrinter();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 555) {
                //修改了打印份数
                int num = data.getIntExtra("0", 0);
                currentItem.userSelectPrintCount = num;
                adapter.notifyDataSetChanged();
            }
        }
    }
    boolean isSending;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Both printer paths are closed here whatever isUseML31Printer holds, each only if
        // currently connected.
        if(App.printer_qr386a_api.isConnected()){
            App.printer_qr386a_api.disconnect();
        }
        if(ml31_api!=null && ml31_api.isConnected()){
            ml31_api.close();
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider color and a zero height, so rows are drawn without dividers.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
