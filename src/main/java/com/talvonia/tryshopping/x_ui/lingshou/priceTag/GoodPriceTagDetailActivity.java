/*
 * Shows one goods price-tag order: a header with the order's fields and a keyword search box, a
 * paged list of its goods lines, and a title-bar menu to edit, delete or print the order.
 * updateOfPage drives loading: getGoodPriceTagDetail fetches the header and stores it in
 * priceTagInfo, then getGoodPriceTagDetailInfo fetches one page of lines, filtered by keywork,
 * into the list the adapter renders. A search resets the page to 1 and fetches only the lines, not
 * the header. Printing goes over Wi‑Fi if the user's preference is set, otherwise over the
 * Bluetooth socket. The Bluetooth path fetches the template setting, then the custom templates,
 * and prints directly or through a template-selection screen whose result arrives in
 * onActivityResult.
 */
package com.talvonia.tryshopping.x_ui.lingshou.priceTag;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevo.kmlabel.KM_Template;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.KMTagTemplateSelectActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.mine.setting.PrinterSettingActivity;
import com.talvonia.tryshopping.xsdkoperation.XKuaimaiPrintUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Data_goodpricetag_tmplate;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Data_templete_setting;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_goodprice_template;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo_Setting;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Bean_good_priceTag;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagDetailInfo;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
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

//商品价签单详情
public class GoodPriceTagDetailActivity extends XBasePageListActivity {

    /**
     * Filled from the header response in getGoodPriceTagDetail; they stay null until initTopBar
     * has inflated the header.
     */
    private TextView tv_orderName;
    private TextView tv_creater;
    private TextView tv_createTime;

    private TextView tv_priceTagName;
    private TextView tv_priceListName;
    private TextView tv_number;

    /**
     * Its TextWatcher keeps keywork in step with the typed text, and its editor action starts a
     * search.
     */
    private EditText et_Search;
    private ImageView iv_clear;
    /**
     * Passed as the first argument to kmPrint on both Bluetooth print paths: the single-template
     * case and the template chosen in onActivityResult.
     */
    String tag = "TAG_PriceTag_order_Detail";
    /**
     * Trimmed search text, sent as the filter for the lines request; it stays null until the user
     * first edits the box, so the first loads send null.
     */
    private String keywork;

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; the query and clear icons get their listeners directly in
        // initTopBar, and onClick also handles the title-bar right icon.
        return new int[0];
    }

    @Override
    public void initializeView() {
        // Pull-to-refresh is off, so reloads come only from paging, searches and onNewIntent.
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("商品价签详情");

        // Prepares the label-template engine with this activity before the menu can reach
        // XKuaimaiPrintUtil.kmPrint.
        KM_Template.getInstance().initLabel(this);

        // Order id from the extra keyed "0"; every request, the edit screen and printing use it,
        // and a missing extra leaves it null.
        orderId = getIntent().getStringExtra("0");


        // initTopBar casts the adapter field and adds a header to it, so the adapter must already
        // exist when this runs.
        initTopBar();
        initPop();

    }


    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_topbar_good_price_tag_detail);
        // The header spans the list width.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_orderName = view.findViewById(R.id.tv_orderName);//单号
        tv_creater = view.findViewById(R.id.tv_creater);//制单人
        tv_createTime = view.findViewById(R.id.tv_createTime);//制单时间


        tv_priceTagName = view.findViewById(R.id.tv_priceTagName);//价签名称
        tv_priceListName = view.findViewById(R.id.tv_priceListName);//价格清单
        tv_number = view.findViewById(R.id.tv_number);//标签总个数

        // Routed through onClick, which calls doSearchGoodPriceTag.
        view.findViewById(R.id.iv_query).setOnClickListener(this);
        (iv_clear = view.findViewById(R.id.iv_clear)).setOnClickListener(this);
        (et_Search = view.findViewById(R.id.et_Search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Any editor action, including the Enter key, starts a search; returning true consumes
            // the event.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doSearchGoodPriceTag();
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
                // Runs on every edit, so a search always uses the latest text; the clear icon
                // shows only for non-blank text, e.g. "  " trims to "" and hides it.
                keywork = s.toString().trim();
                if (TextUtils.isEmpty(keywork)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });


        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(view);
    }

    /**
     * Reloads only the lines, from page 1 with the current keywork; with requestPageIndex at 1,
     * the response clears the list before the new results are added.
     */
    private void doSearchGoodPriceTag() {
        showLoad();
        requestPageIndex = 1;
        getGoodPriceTagDetailInfo();
    }

    /**
     * Shown below the title-bar icon in onClick and dismissed as soon as an item is tapped.
     */
    private PopupWindow topPopWindow;//顶部菜单
    /**
     * Menu labels; onItemClick chooses its branch by comparing the label text, so the labels and
     * those comparisons must match exactly.
     */
    private List<String> list_pop = new ArrayList<>();
    private XRecyclerViewHelper helper;

    //顶部弹出菜单
    private void initPop() {
        // Edit, Delete and Print, in that order; the last entry is drawn without a divider.
        list_pop.add("编辑");
        list_pop.add("删除");
        list_pop.add("打印");
        setXTitleBar_RightImage(R.mipmap.more);
        View view = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView listViewMenu = view.findViewById(R.id.listView_menu_pop);
        // Width is App.menu_pop_listview_width converted from dp, height -2 is WRAP_CONTENT, and
        // the fully transparent background lets the menu layout show through.
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width), -2
                , new ColorDrawable(Color.parseColor("#00000000"))
                , false, true);

        helper = new XRecyclerViewHelper(activity, listViewMenu,
                new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop
                        , null, new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView helper, int pos) {
                        helper.setTextView(R.id.tv_name, list_pop.get(pos));
                        // Hides the divider only on the last row; with three labels that is
                        // position 2.
                        if (pos == list_pop.size() - 1) {
                            helper.getItemView(R.id.iv_line).setVisibility(View.GONE);
                        } else {
                            helper.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView x1BaseViewHolder, View view, int position) {
                        String value = list_pop.get(position);
                        // Dismissed before acting, so the dialog or the next screen does not open
                        // over the menu.
                        topPopWindow.dismiss();
                        if (value.equals("编辑")) {
                            // Passes the order id, the header bean and the lines as JSON; the
                            // lines are only the pages loaded so far, matching the current
                            // keyword.
                            api.startActivitySerializable(activity, AddGoodPriceTagActivity.class, false,
                                    orderId,
                                    XJsonUtils.obj2String(priceTagInfo),
                                    XJsonUtils.obj2String(list));
                        } else if (value.equals("删除")) {
                            api.createAlertDialog(activity, "提示", "是否确认删除当前商品价签？", "确定", "取消"
                                    , new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The dialog closes on either button, but only the
                                            // positive button deletes.
                                            dialog.dismiss();
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                deletePriceTag();
                                            }
                                        }
                                    }).show();
                        } else if (value.equals("打印")) {
                            // The key is prefixed with the user code, so each user has their own
                            // Wi‑Fi printer choice; that branch sends the loaded lines to the
                            // Wi‑Fi printer.
                            if (XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isUseWifiTagPrinter")) {
                                apii.wifiPrintLabel(list, 1);
                            } else {
                                // With a connected socket it prints; with a saved device address
                                // it only starts connecting and does not call printTag, so Print
                                // must be chosen again after the link is up.
                                if (App.bluetooth_Socket_api_2.socket != null && App.bluetooth_Socket_api_2.socket.isConnected()) {
                                    printTag();
                                } else {
                                    String sp_bluetooth_address = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 1);
                                    if (!TextUtils.isEmpty(sp_bluetooth_address)) {
                                        toast("正在连接蓝牙打印机...");
                                        App.bluetooth_Socket_api_2.connectDeviceByBluetoothSocket_SPPUUID(sp_bluetooth_address);
                                    } else {
                                        // No saved Bluetooth address, so the user is sent to
                                        // printer settings instead.
                                        startActivityWithAnim(PrinterSettingActivity.class, false);
                                    }
                                }
                            }
                        }

                    }
                }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);

    }

    /**
     * Reads the "MitemPriceTag" template setting for the stored company id. Only usingType 2
     * continues, fetching the custom templates for the setting's id: one template prints at once,
     * several open KMTagTemplateSelectActivity with request code 789, and none shows a toast.
     */
    private void printTag() {
        showLoad();
        String companyId = XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_CompanyId);
        apii.getTemplateSetting(activity, "MitemPriceTag", "MitemPriceTag", companyId, new XResponseListener<Response_printInfo_Setting>() {
            @Override
            public void succeed(Response_printInfo_Setting bean) {
                // The loader is hidden here and shown again before the second request, so it stays
                // up across both calls; a response with null data ends silently, with no toast.
                hideLoad();
                Bean_Data_templete_setting data = bean.data;
                if (data != null) {
                    int usingType = data.usingType;
                    String id = data.id;
                    if (usingType == 2) {
                        showLoad();
                        apii.getGoodPriceCustomPrintTemplate(activity, id, usingType, new XResponseListener<Response_goodprice_template>() {
                            @Override
                            public void succeed(Response_goodprice_template response_goodprice_template) {
                                hideLoad();
                                // This local list shadows the activity's list of goods lines; it
                                // holds templates.
                                List<Bean_Data_goodpricetag_tmplate> list = response_goodprice_template.data;
                                if (list != null && list.size() != 0) {
                                    if (list.size() == 1) {
                                        // Prints with the template JSON and the order id only; the
                                        // loaded goods lines are not passed on this path.
                                        XKuaimaiPrintUtil.kmPrint(tag, XJsonUtils.obj2String(list.get(0)), orderId);
                                    } else {
                                        api.startActivityForResultSerializable(activity, KMTagTemplateSelectActivity.class,
                                                789, XJsonUtils.obj2String(list));
                                    }
                                } else {
                                    toast("标签模板数量为0");
                                }
                            }

                            @Override
                            public void failed(int errorCode, String errorMsg) {
                                hideLoad();
                                toast(errorMsg);
                            }
                        });
                    } else {
                        toast("请先设置在线自定义打印模板");
                    }

                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Deletes the order by orderId; on success it opens the price-tag list screen, and on failure
     * it hides the loader and shows the error.
     */
    private void deletePriceTag() {
        showLoad();
        apii.deletePriceTag(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> msg) {
                hideLoad();
                api.startActivitySerializable(activity, GoodPriceTagListActivity.class, true);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private String orderId;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for this activity asks the paging base to restart from the first page,
        // reloading the header and then the lines.
        restartToGetFristPage();
    }

    @Override
    public void updateOfPage(int newPageIndex) {
        showLoad();
        // Each call reloads the header and then the requested page of lines.
        requestPageIndex = newPageIndex;
        getGoodPriceTagDetail();
    }

    /**
     * On success with data, the loader stays up until the lines request finishes; it is hidden
     * here only when data is null or the call fails.
     */
    private void getGoodPriceTagDetail() {
        showLoad();
        apii.getGoodPriceTagDetail(activity, orderId, new XResponseListener2<Response_goodPriceTagDetail>() {
            @Override
            public void succeed(Response_goodPriceTagDetail bean, Map<String, String> msg) {
                if (bean.data != null) {
                    tv_orderName.setText(bean.data.tagNo);
                    tv_creater.setText(bean.data.createName);
                    tv_createTime.setText(bean.data.createDate);
                    tv_priceTagName.setText(bean.data.tagName);
                    tv_priceListName.setText(bean.data.priceListName);
                    tv_number.setText(bean.data.totalQty + "");
                    // Kept for the Edit menu item, which serializes it to the edit screen.
                    priceTagInfo = bean.data;

                    getGoodPriceTagDetailInfo();
                } else {
                    hideLoad();
                }

            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Null until the first header response arrives.
     */
    private Bean_good_priceTag priceTagInfo;
    /**
     * Page to request next; updateOfPage sets it and a search resets it to 1.
     */
    private int requestPageIndex = 1;

    private void getGoodPriceTagDetailInfo() {
        // Asks for the requested page with the current keywork. PageIndex and PageCount are then
        // taken from the response, not from the caller.
        apii.getGoodPriceTagDetailInfo(activity, requestPageIndex, orderId, keywork, new XResponseListener2<Response_goodPriceTagDetailInfo>() {
            @Override
            public void succeed(Response_goodPriceTagDetailInfo bean, Map<String, String> msg) {
                hideLoad();
                if (bean.data != null) {
                    // The paging base reads these fields, taken from the server's reply.
                    PageIndex = bean.data.pageIndex;
                    PageCount = bean.data.pageCount;

                    // Page 0 or 1 means a fresh result, so the old lines are dropped; later pages
                    // append, e.g. page 2 with 20 lines on top of page 1's 20 gives 40.
                    if (PageIndex == 0 || PageIndex == 1) {
                        list.clear();
                    }

                    List<Bean_DataLine_SearchGood2> goods = bean.data.content;
                    // Null content leaves the list empty after a page-1 clear, or unchanged for a
                    // later page.
                    if (goods != null) {
                        list.addAll(goods);
                    }

                    // Refreshes every row, including the header view.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider colour and zero height, so rows are drawn without dividers.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * Shared by the adapter, the Edit item and Wi‑Fi printing; only getGoodPriceTagDetailInfo
     * changes it.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // tv_number and iv_img are registered as clickable child views, but onItemClick acts only
        // on iv_img.
        X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(list
                , R.layout.d_listview_order_detail_goods_item
                , new int[]{R.id.tv_number, R.id.iv_img}
                , new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder helper, View view, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder helper, View view, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                if (view.getId() == R.id.iv_img) {
                    // Opens the goods note screen with the line's itemId.
                    startActivityWithAnim(GoodsNoteDetailActivity.class, false, bean.itemId);
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                XTagsTextView tv_name = (XTagsTextView) helper.getItemView(R.id.tv_name);
                // Adds the barcode in brackets only when present, e.g. itemName "Milk" with
                // skuBarcode "6901" shows "Milk [6901]".
                tv_name.setText(bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : (String.format(" [%s]", bean.skuBarcode))));
                XGlideUtils.loadImage(activity, bean.imageUrlFull, helper.getImageView(R.id.iv_img)
                        , R.mipmap.default_square, R.mipmap.default_square);

                helper.setTextView(R.id.tv_spec, bean.specName);
                // Shows the raw specPrice with an optional unit, e.g. 12.5 and "box" give
                // "12.5/box", unlike the formatted prices below.
                helper.setTextView(R.id.tv_price, bean.specPrice + (TextUtils.isEmpty(bean.unit) ? "" : ("/" + bean.unit)));
                // The total-number view is hidden, and all eight key/value info rows below are
                // shown and filled.
                helper.setVisibility(R.id.tv_totalumber, View.GONE);

                helper.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                helper.setVisibility(R.id.layout_itemMore, View.VISIBLE);
                helper.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);
                helper.setVisibility(R.id.layout_moreInfo2, View.VISIBLE);
                helper.setVisibility(R.id.layout_moreInfo3, View.VISIBLE);
                helper.setVisibility(R.id.layout_moreInfo4, View.VISIBLE);
                helper.setVisibility(R.id.layout_moreInfo5, View.VISIBLE);
                helper.setVisibility(R.id.layout_moreInfo6, View.VISIBLE);
                helper.setVisibility(R.id.layout_moreInfo7, View.VISIBLE);
                helper.setVisibility(R.id.layout_moreInfo8, View.VISIBLE);
                helper.setTextView(R.id.tv_moreInfo_key1, "单位");
                helper.setTextView(R.id.tv_moreInfo_value1, bean.unit);
                helper.setTextView(R.id.tv_moreInfo_key2, "建议零售价");
                // Each price value is formatted with formatDoubleX and given a ￥ prefix; the print
                // count on the last row uses the same formatter without the currency sign.
                helper.setTextView(R.id.tv_moreInfo_value2, "￥" + XNumberUtils.formatDoubleX(bean.specPrice));
                helper.setTextView(R.id.tv_moreInfo_key3, "零售清单价");
                helper.setTextView(R.id.tv_moreInfo_value3, "￥" + XNumberUtils.formatDoubleX(bean.listPrice));
                helper.setTextView(R.id.tv_moreInfo_key4, "指定清单价");
                helper.setTextView(R.id.tv_moreInfo_value4, "￥" + XNumberUtils.formatDoubleX(bean.specifyListPrice));
                helper.setTextView(R.id.tv_moreInfo_key5, "自定义价格1");
                helper.setTextView(R.id.tv_moreInfo_value5, "￥" + XNumberUtils.formatDoubleX(bean.customizePrice1));
                helper.setTextView(R.id.tv_moreInfo_key6, "自定义价格2");
                helper.setTextView(R.id.tv_moreInfo_value6, "￥" + XNumberUtils.formatDoubleX(bean.customizePrice2));
                helper.setTextView(R.id.tv_moreInfo_key7, "自定义价格3");
                helper.setTextView(R.id.tv_moreInfo_value7, "￥" + XNumberUtils.formatDoubleX(bean.customizePrice3));
                helper.setTextView(R.id.tv_moreInfo_key8, "打印份数");
                helper.setTextView(R.id.tv_moreInfo_value8, XNumberUtils.formatDoubleX(bean.printNumber));
            }
        });
        return adapter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_query) {
            doSearchGoodPriceTag();
        } else if (id == R.id.iv_clear) {
            et_Search.setText("");
            doSearchGoodPriceTag();
        } else if (id == R.id.x_titlebar_right_iv) {
            // Drops the menu down under the tapped title-bar icon.
            topPopWindow.showAsDropDown(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; code 789 is the one printTag uses, and the chosen template
        // comes back in extra "0" and prints against this order's id.
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == 789) {
                Bean_Data_goodpricetag_tmplate kmTemplate = (Bean_Data_goodpricetag_tmplate) data.getSerializableExtra("0");
                XKuaimaiPrintUtil.kmPrint(tag, XJsonUtils.obj2String(kmTemplate), orderId);
            }
        }
    }
}
