/*
 * Lets the user build a list of batches (BeanPdaPici rows), each with a chosen quantity, for one
 * item that arrives as JSON in the intent, and then hands that list back. setView reads
 * preferences and intent extras and builds the header and bottom bar. update fetches the item
 * detail and then stock figures for the item's own batches to fill the list. The adapter edits row
 * quantities in place, the add button checks the typed input and looks the batch up by code before
 * merging it in, and submit sends the list as JSON. All of these paths share list, currentItem and
 * currentPici, and every change ends with notifyDataSetChanged and uiTotalSelectCount.
 */
package com.talvonia.tryshopping.x_ui.lingshou.pici;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Bean_Data_getItemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Bean_Data_pici_kucun;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_getItemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_pici_kucun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Data_itemDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_itemDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品编辑批次
 */
public class ItemEditPiciActivity extends XBaseRecyclerViewActivity {

    /**
     * Comes from extra "0" and is normalised to "" when absent. It picks the header label in
     * setTvNumber, the title and layout in setView, and the branch taken in the add handler, and
     * it is passed on to SelectPiciActivity and ChangeCountActivity.
     */
    String tag;
    /**
     * Together with comefromValue (extra "2"), this decides on submit whether the list is sent by
     * broadcast (comefromValue prefixes the action) or handed back another way.
     */
    String comefrom;
    String comefromValue;
    String orderId;
    /**
     * Parsed from extra "3" in setView. Its batchList seeds the list in update, its validDays is
     * copied onto batches, and its quantity is the cap used by checkTotalSelectCount.
     */
    Bean_DataLine_SearchGood2 currentItem;

    /**
     * Read from preferences once in setView and sent with every stock and batch lookup.
     */
    String whsId;
    boolean isCangkuEnableUniqueCode;//仓库是否开启串码
    boolean isCangkuEnablePici;

    /**
     * Only the value "1" locks entry: the batch and count fields are disabled, the add and remove
     * controls are hidden, and the total cap in checkTotalSelectCount turns on. Any other value,
     * including a missing extra (stored as ""), leaves editing open with no cap.
     */
    String isBatchItemReceivingAutoBringOut;

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered through this hook; setView attaches the click listeners directly.
        return new int[0];
    }


    @Override
    public void setView() {
        // This screen is filled by update and by user input, so pull-to-refresh is turned off.
        setSwipeRefreshLayoutEnable(false);

        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        // Intent extras use string keys "0" to "5": tag, comefrom, comefromValue, item JSON,
        // orderId and the lock flag, in that order.
        tag = getIntent().getStringExtra("0");//不同tag，不同操作
        // Normalised so that the later equalsIgnoreCase calls and apii.isRu(tag) never receive
        // null.
        tag = TextUtils.isEmpty(tag) ? "" : tag;
        comefrom = getIntent().getStringExtra("1");
        comefromValue = getIntent().getStringExtra("2");
        String json_item = getIntent().getStringExtra("3");
        L.sdk("----tag=" + tag);
        L.sdk("----json_item=" + json_item);
        // currentItem is dereferenced straight away, so extra "3" must hold item JSON that parses
        // to an object.
        currentItem = XJsonUtils.json2Obj(json_item, Bean_DataLine_SearchGood2.class);
        // Each unit field falls back to the other. For example, with unit empty and unitName
        // "box", both end up as "box".
        currentItem.unit = TextUtils.isEmpty(currentItem.unit) ? currentItem.unitName : currentItem.unit;
        currentItem.unitName = TextUtils.isEmpty(currentItem.unitName) ? currentItem.unit : currentItem.unitName;

        // When both unit fields were empty they are set to "", so the quantity texts later show no
        // suffix instead of the word "null" that Java string concatenation would produce.
        if (TextUtils.isEmpty(currentItem.unit)) {
            currentItem.unit = "";
        }
        if (TextUtils.isEmpty(currentItem.unitName)) {
            currentItem.unitName = "";
        }

        // orderId only decides whether the order total row is shown.
        orderId = getIntent().getStringExtra("4");//可能有，可能没有

        // A missing extra becomes "", so the equals("1") checks elsewhere never see null.
        isBatchItemReceivingAutoBringOut = getIntent().getStringExtra("5") != null ? getIntent().getStringExtra("5") : "";

        View layoutTop = api.getView(activity, R.layout.c_topbar_item_pici_edit);
        TextView tv_itemName = (TextView) layoutTop.findViewById(R.id.tv_itemName);
        TextView tv_specName = (TextView) layoutTop.findViewById(R.id.tv_specName);
        TextView tv_number = (TextView) layoutTop.findViewById(R.id.tv_number);
        TextView tv_item_total_quantity = (TextView) layoutTop.findViewById(R.id.tv_item_total_quantity);
        View layout_order_item_count = layoutTop.findViewById(R.id.layout_order_item_count);
        tv_select_quantity = (TextView) layoutTop.findViewById(R.id.tv_select_quantity);
        // With an order id, the header shows currentItem.quantity plus the unit, the same figure
        // checkTotalSelectCount caps against.
        if (TextUtils.isEmpty(orderId)) {
            layout_order_item_count.setVisibility(View.GONE);
        } else {
            layout_order_item_count.setVisibility(View.VISIBLE);
            tv_item_total_quantity.setText(XNumberUtils.formatDoubleX(currentItem.quantity) + currentItem.unit);
        }


        layout_shengchanriqi = layoutTop.findViewById(R.id.layout_shengchanriqi);
        tv_shengchanriqi = (TextView) layoutTop.findViewById(R.id.tv_shengchanriqi);

        tv_select_pici = (TextView) layoutTop.findViewById(R.id.tv_select_pici);
        // The listener is attached in both modes; the visibility set further down decides whether
        // the button can be reached.
        tv_select_pici.setOnClickListener(this);
        tv_add_pici = (TextView) layoutTop.findViewById(R.id.tv_add_pici);
        et_pici = (EditText) layoutTop.findViewById(R.id.et_pici);
        et_pici_count = (EditText) layoutTop.findViewById(R.id.et_pici_count);
        // Pressing the keyboard action on the count field fires the add button. Returning false
        // lets the editor still apply its default action.
        et_pici_count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                tv_add_pici.performClick();
                return false;
            }
        });

        tv_itemName.setText(currentItem.itemName);
        // The spec row is made visible only for a non-empty spec name; otherwise the layout's own
        // visibility stands.
        if (!TextUtils.isEmpty(currentItem.specName)) {
            tv_specName.setVisibility(View.VISIBLE);
            tv_specName.setText(currentItem.specName);
        }

        setTvNumber(tv_number);
        // When apii.isRu(tag) is true, batches are typed in, so the picker button is hidden and
        // the production date row is shown. Otherwise batches are picked from SelectPiciActivity
        // and the date row is hidden.
        if (apii.isRu(tag)) {
            tv_select_pici.setVisibility(View.GONE);
            layout_shengchanriqi.setVisibility(View.VISIBLE);
            setXTitleBar_CenterText("录入批次");
        } else {
            tv_select_pici.setVisibility(View.VISIBLE);
            layout_shengchanriqi.setVisibility(View.GONE);
            setXTitleBar_CenterText("选择批次");
        }
        // layout_topbar and layout_bottombar are containers supplied by the base activity.
        layout_topbar.addView(layoutTop);

        View bottomBar = api.getView(activity, R.layout.common_bottombar);
        // This view has id tv_submit, so its clicks arrive in onClick under R.id.tv_submit.
        View iv_submit = bottomBar.findViewById(R.id.tv_submit);
        iv_submit.setOnClickListener(this);
        layout_bottombar.addView(bottomBar);

        // In locked mode the date and add listeners are never attached. The picker button keeps
        // its listener, so whole batch lists can still be replaced from SelectPiciActivity.
        if (isBatchItemReceivingAutoBringOut.equals("1")) {//不可编辑
            et_pici.setEnabled(false);
            et_pici_count.setEnabled(false);
            tv_add_pici.setVisibility(View.GONE);
        } else {//可编辑
            et_pici.setEnabled(true);
            et_pici_count.setEnabled(true);
            tv_shengchanriqi.setOnClickListener(this);
            tv_add_pici.setOnClickListener(this);
        }

    }

    /**
     * Picks a label and an outstanding quantity from the item's fields according to tag. For
     * example, with tag "调拨入库", unitOutQuantity 10 and unitInQuantity 4, it shows 6. With
     * "TAG_CaiGouOrder_shouhuo", itemQuantity 3, unitRate 12 and inQuantity 20, it shows 36 - 20 =
     * 16. Any tag not matched hides the view.
     */
    private void setTvNumber(TextView tv_number) {
        if ("storage".equalsIgnoreCase(tag) || "outStorage".equalsIgnoreCase(tag)) {
            tv_number.setText("申请数量 " + XNumberUtils.formatDoubleX(currentItem.itemQuantity));
        } else if ("调拨入库".equalsIgnoreCase(tag)) {
            tv_number.setText("待收货数量 " + XNumberUtils.formatDoubleX(currentItem.unitOutQuantity - currentItem.unitInQuantity));
        } else if ("调拨出库".equalsIgnoreCase(tag)) {
            tv_number.setText("待发货数量 " + XNumberUtils.formatDoubleX(currentItem.itemQuantity - currentItem.unitOutQuantity));
        } else if ("TAG_Detail_Order_dinghuo".equalsIgnoreCase(tag)) {
            tv_number.setText("待收货数量 " + XNumberUtils.formatDoubleX(currentItem.baseDeQuantity - currentItem.baseReQuantity));
        } else if ("TAG_CaiGouOrder_shouhuo".equalsIgnoreCase(tag)) {
            tv_number.setText("待收货数量 " + XNumberUtils.formatDoubleX(currentItem.itemQuantity * currentItem.unitRate - currentItem.inQuantity));
        } else if ("TAG_Detail_Order_caigou_tuihuo".equalsIgnoreCase(tag)) {//申请退货数量
            tv_number.setText("申请退货数量 " + XNumberUtils.formatDoubleX(currentItem.quantity));
        } else {
            tv_number.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the selected batches that the adapter shows and that submit serialises. Rows are
     * edited in place, and the whole list is refreshed through clear/addAll instead of by
     * assigning a new list to the field.
     */
    List<BeanPdaPici> list = new ArrayList();

    EditText et_pici, et_pici_count;

    TextView tv_shengchanriqi;
    TextView tv_add_pici;
    View layout_shengchanriqi;
    TextView tv_select_quantity;
    TextView tv_select_pici;

    /**
     * Adds up userSelectQuantity over every row with XNumberUtils.add and shows the result with
     * the unit. For example, rows of 1.5 and 2 give 3.5.
     */
    private void uiTotalSelectCount() {
        double totalSelectQuantity = 0;
        for (BeanPdaPici item : list) {
            totalSelectQuantity = XNumberUtils.add(item.userSelectQuantity, totalSelectQuantity);
        }
        tv_select_quantity.setText(XNumberUtils.formatDoubleX(totalSelectQuantity) + currentItem.unit);
    }

    /**
     * Reports whether adding selectCount keeps the total within currentItem.quantity. It always
     * passes unless the lock flag is "1". For example, with quantity 10, rows of 4 and 5 and
     * selectCount 1, the check is 10 <= 10 and passes; the next +1 gives 11 and fails. selectCount
     * may be negative, as it is when onActivityResult lowers a row.
     */
    private boolean checkTotalSelectCount(double selectCount) {
        if (!isBatchItemReceivingAutoBringOut.equals("1")) return true;

        double totalSelectQuantity = 0;
        for (BeanPdaPici item : list) {
            totalSelectQuantity = XNumberUtils.add(item.userSelectQuantity, totalSelectQuantity);
        }

        return totalSelectQuantity + selectCount <= currentItem.quantity;
    }

    /**
     * Loads in two steps: the item detail request supplies validDays, and then, only when
     * currentItem carries batches, one stock request for all their codes fills the list.
     */
    @Override
    public void update() {
        showLoad();
        apii.getItemDetail(activity, currentItem.specId, new XResponseListener2<Response_itemDetail>() {
            @Override
            public void succeed(Response_itemDetail response, Map<String, String> headers) {
                hideLoad();
                Bean_Data_itemDetail data = response.data;
                // validDays is kept on currentItem so it can be copied onto matching batches below
                // and onto batches added later.
                if (data != null) {
                    currentItem.validDays = data.validDays;
                }

                final List<String> piciCode = new ArrayList<>();
                if (currentItem.batchList != null) {
                    for (BeanPdaPici item : currentItem.batchList) {
                        piciCode.add(item.batchCode);
                    }
                }

                // If currentItem has no batches, no second request is made and the list is left as
                // it is.
                if (piciCode.size() != 0) {
                    showLoad();
                    apii.get_pici_kucun(activity, currentItem.specId, whsId, piciCode, new XResponseListener2<Response_pici_kucun>() {
                        @Override
                        public void succeed(Response_pici_kucun response, Map<String, String> headers) {
                            hideLoad();
                            List<Bean_Data_pici_kucun> result = response.data;
                            if (result != null) {
                                // Matches each own batch against the returned rows by batchCode. A
                                // batch with no matching row keeps its previous stock and
                                // validDays.
                                for (BeanPdaPici item :
                                        currentItem.batchList) {
                                    for (Bean_Data_pici_kucun item2 :
                                            result) {
                                        if (item.batchCode.equals(item2.batchCode)) {
                                            item.validDays = currentItem.validDays;
                                            item.usershowKucunQuantity = item2.quantity;
                                        }
                                    }
                                }
                            }

                            // The rows are the same objects as those in currentItem.batchList,
                            // since ArrayList.addAll copies references, so later quantity edits
                            // also change currentItem's entries.
                            list.clear();
                            if (currentItem.batchList != null) {
                                list.addAll(currentItem.batchList);
                            }
                            adapter.notifyDataSetChanged();

                            uiTotalSelectCount();
                        }

                        @Override
                        public void failed(String code, String desc) {
                            hideLoad();

                            // If the stock request fails, the batches are still listed, just
                            // without fresh stock numbers.
                            list.clear();
                            if (currentItem.batchList != null) {
                                list.addAll(currentItem.batchList);
                            }
                            adapter.notifyDataSetChanged();

                            uiTotalSelectCount();
                        }
                    });
                }
            }

            @Override
            public void failed(String code, String desc) {
                // If the detail request fails, only a toast is shown and the list is not loaded.
                hideLoad();
                toast(desc);
            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Clicks on the four ids listed here (decrease, increase, count and remove) are routed to
        // onItemClick with the row position.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, new int[]{R.id.iv_del, R.id.iv_add, R.id.tv_count, R.id.iv_jian}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int positionX) {
                BeanPdaPici item = list.get(positionX);

                holder.setTextView(R.id.tv_titleName, item.batchCode);

                // The remove icon is hidden in locked mode, so rows can't be dropped there.
                if (isBatchItemReceivingAutoBringOut.equals("1")) {
                    holder.setVisibility(R.id.iv_jian, View.GONE);
                } else {
                    holder.setVisibility(R.id.iv_jian, View.VISIBLE);
                }

                // The shared row layout is reused, so each line is made visible and given its
                // label on every bind.
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_other1, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "库存数");
                holder.setTextView(R.id.tv_line_key2, "生产日期");
                holder.setTextView(R.id.tv_line_key3, "保质期");
                holder.setTextView(R.id.tv_line_other1, "数量");

                holder.setTextView(R.id.tv_line_value1, XNumberUtils.formatDoubleX(item.usershowKucunQuantity));
                // A production date longer than 10 characters is cut to its first 11 characters;
                // shorter values are shown as they are.
                holder.setTextView(R.id.tv_line_value2, item.productionDate.length() > 10 ? item.productionDate.substring(0, 11) : item.productionDate);
                holder.setTextView(R.id.tv_line_value3, TextUtils.isEmpty(item.validDays) ? "" : item.validDays);

                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item.userSelectQuantity));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int positionX) {
                // currentPici is set on every click because onActivityResult relies on it to know
                // which row the count editor was opened for.
                currentPici = list.get(positionX);
                switch (view.getId()) {
                    case R.id.tv_count:
                        // Opens the count editor with tag, the current quantity and -1; its result
                        // comes back under RequestCode.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, RequestCode, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentPici.userSelectQuantity, -1);
                        break;
                    case R.id.iv_del:
                        // Decrease steps by 1 and only while the quantity is above zero. There is
                        // no cap check here because the total can only go down.
                        if (currentPici.userSelectQuantity > 0) {
                            currentPici.userSelectQuantity = XNumberUtils.sub(currentPici.userSelectQuantity, 1);
                            adapter.notifyDataSetChanged();
                            uiTotalSelectCount();
                        }
                        break;
                    case R.id.iv_add:
                        // Increase steps by 1 only when checkTotalSelectCount allows one more
                        // unit.
                        if (checkTotalSelectCount(1)) {
                            currentPici.userSelectQuantity = XNumberUtils.add(currentPici.userSelectQuantity, 1);
                            adapter.notifyDataSetChanged();
                            uiTotalSelectCount();
                        }
                        break;
                    case R.id.iv_jian:
                        // list.remove(Object) drops the first element equal to the clicked row.
                        // The total is recomputed without it.
                        list.remove(currentPici);
                        adapter.notifyDataSetChanged();
                        uiTotalSelectCount();
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int positionX) {

            }
        });
    }

    /**
     * The row last touched in the list. The count editor's result is written back to this row.
     */
    BeanPdaPici currentPici;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_select_pici:
                // Sends tag, specId and the current list as JSON. The returned selection replaces
                // the whole list in onActivityResult.
                api.startActivityForResultSerializable(activity, SelectPiciActivity.class, RequestCode_Next_One, tag, currentItem.specId, XJsonUtils.obj2String(list));
                break;
            case R.id.tv_shengchanriqi:
                // The chosen date is written as year-month-day with month and day padded to two
                // digits. For example, month index 2 and day 7 become "-03-07".
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        int getYear = datePicker.getYear();
                        int getMonth = datePicker.getMonth();
                        int getDays = datePicker.getDayOfMonth();
                        //这里的month是从0~11，因此如果需要输出其它的格式需要将month+1
                        month = month + 1;
                        String dateTime = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                        L.sdk("end time=" + dateTime);
                        tv_shengchanriqi.setText(dateTime);
                    }
                });
                break;
            case R.id.tv_add_pici:
                // Adding needs a batch code, a production date when apii.isRu(tag) is true, and a
                // non-empty count. A failed check shows a toast and breaks before any request is
                // made.
                final String piciNo = et_pici.getText().toString().trim();

                if (TextUtils.isEmpty(piciNo)) {
                    toast("请输入批次号");
                    break;
                }
                if (apii.isRu(tag)) {
                    if (TextUtils.isEmpty(tv_shengchanriqi.getText().toString().trim())) {
                        toast("请选择生产日期");
                        break;
                    }
                }
                if (TextUtils.isEmpty(et_pici_count.getText().toString().trim())) {
                    toast("请输入数量");
                    break;
                }

                showLoad();
                // Looks the typed code up on the server. The response decides whether an existing
                // server batch is merged or, when apii.isRu(tag) is true and nothing is found, a
                // local one is created.
                apii.getItemPici(activity, 1, currentItem.specId, whsId, piciNo, new XResponseListener2<Response_getItemPici>() {
                    @Override
                    public void succeed(Response_getItemPici response, Map<String, String> headers) {
                        hideLoad();
                        Bean_Data_getItemPici result = response.data;
                        if (result != null) {
                            List<BeanPdaPici> content = result.content;
                            if (content != null && content.size() != 0) {
                                // Only the first matching batch from the response is used.
                                BeanPdaPici item = content.get(0);

                                if (apii.isRu(tag)) {//----------------------------------------------入库
                                    // Merging relies on BeanPdaPici.equals, both for contains and
                                    // for the loop that finds the stored row. In this branch the
                                    // typed count is added with no stock limit.
                                    if (list.contains(item)) {//如果有，不管库存够不够，直接加
                                        for (BeanPdaPici selectPici :
                                                list) {
                                            if (selectPici.equals(item)) {
                                                double add = XNumberUtils.add(selectPici.userSelectQuantity, Double.parseDouble(et_pici_count.getText().toString().trim()));//默认数量为1
                                                selectPici.userSelectQuantity = add;
                                                break;
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        uiTotalSelectCount();
                                    } else {
                                        // A batch new to the list gets validDays and the typed
                                        // count first, then one stock request. It is inserted
                                        // whether the request succeeds or fails, but only once it
                                        // answers.
                                        item.validDays = currentItem.validDays;
                                        item.userSelectQuantity = Double.parseDouble(et_pici_count.getText().toString().trim());

                                        //显示一下该批次的库存数量是多少
                                        showLoad();
                                        List<String> pici_id_codes = new ArrayList<>();
                                        pici_id_codes.add(item.batchCode);
                                        apii.get_pici_kucun(activity, currentItem.specId, whsId, pici_id_codes, new XResponseListener2<Response_pici_kucun>() {
                                            @Override
                                            public void succeed(Response_pici_kucun response, Map<String, String> headers) {
                                                hideLoad();
                                                List<Bean_Data_pici_kucun> result = response.data;
                                                if (result != null && result.size() != 0) {
                                                    Bean_Data_pici_kucun bean_data_pici_kucun = result.get(0);
                                                    item.usershowKucunQuantity = bean_data_pici_kucun.quantity;
                                                }

                                                // New batches go to index 0, so the latest addition
                                                // shows first.
                                                list.add(0, item);
                                                adapter.notifyDataSetChanged();
                                                uiTotalSelectCount();
                                            }

                                            @Override
                                            public void failed(String code, String desc) {
                                                hideLoad();
                                                list.add(0, item);
                                                adapter.notifyDataSetChanged();
                                                uiTotalSelectCount();
                                            }
                                        });

                                    }
                                } else {//出库
                                    // In this branch the accumulated quantity may not exceed the
                                    // batch's server quantity. For example, with quantity 5, 3
                                    // already chosen and 3 typed, 6 > 5 shows a toast and the row
                                    // stays at 3.
                                    if (list.contains(item)) {//如果已经存在了，直接累加上就行了
                                        for (BeanPdaPici selectPici :
                                                list) {
                                            if (selectPici.equals(item)) {
                                                double add = XNumberUtils.add(selectPici.userSelectQuantity, Double.parseDouble(et_pici_count.getText().toString().trim()));//默认数量为1
                                                if (item.quantity >= add) {
                                                    selectPici.userSelectQuantity = add;
                                                } else {
                                                    toast("输入数量累计超出该批次库存数");
                                                }
                                                break;
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        uiTotalSelectCount();
                                    } else {
                                        // A batch new to the list is accepted only if the typed
                                        // count fits its server quantity; otherwise nothing is
                                        // added.
                                        if (item.quantity >= Double.parseDouble(et_pici_count.getText().toString().trim())) {
                                            item.userSelectQuantity = Double.parseDouble(et_pici_count.getText().toString().trim());

                                            //显示一下该批次的库存数量是多少
                                            showLoad();
                                            List<String> pici_id_codes = new ArrayList<>();
                                            pici_id_codes.add(item.batchCode);
                                            apii.get_pici_kucun(activity, currentItem.specId, whsId, pici_id_codes, new XResponseListener2<Response_pici_kucun>() {
                                                @Override
                                                public void succeed(Response_pici_kucun response, Map<String, String> headers) {
                                                    hideLoad();
                                                    List<Bean_Data_pici_kucun> result = response.data;
                                                    if (result != null && result.size() != 0) {
                                                        Bean_Data_pici_kucun bean_data_pici_kucun = result.get(0);
                                                        item.usershowKucunQuantity = bean_data_pici_kucun.quantity;
                                                    }

                                                    list.add(0, item);
                                                    adapter.notifyDataSetChanged();
                                                    uiTotalSelectCount();
                                                }

                                                @Override
                                                public void failed(String code, String desc) {
                                                    hideLoad();
                                                    list.add(0, item);
                                                    adapter.notifyDataSetChanged();
                                                    uiTotalSelectCount();
                                                }
                                            });

                                        } else {
                                            toast("输入数量超出该批次库存数");
                                        }
                                    }
                                }

                            } else {
                                // With no match and apii.isRu(tag) true, a local batch is built
                                // from the typed code, date and count plus currentItem.validDays,
                                // then merged or prepended. With apii.isRu(tag) false, an unknown
                                // code is refused.
                                if (apii.isRu(tag)) {//----------------------------------------------入库
                                    BeanPdaPici item = new BeanPdaPici(piciNo, tv_shengchanriqi.getText().toString().trim(), Double.parseDouble(et_pici_count.getText().toString().trim()), currentItem.validDays);
                                    if (list.contains(item)) {
                                        for (BeanPdaPici selectPici :
                                                list) {
                                            if (selectPici.equals(item)) {
                                                double add = XNumberUtils.add(selectPici.userSelectQuantity, Double.parseDouble(et_pici_count.getText().toString().trim()));//默认数量为1
                                                selectPici.userSelectQuantity = add;
                                                break;
                                            }
                                        }
                                    } else {
                                        list.add(0, item);
                                    }
                                    adapter.notifyDataSetChanged();
                                    uiTotalSelectCount();
                                } else {
                                    toast("该批次不存在");
                                }
                            }
                        } else {
                            // The same handling applies when the response carries no data at all.
                            if (apii.isRu(tag)) {//----------------------------------------------入库
                                BeanPdaPici item = new BeanPdaPici(piciNo, tv_shengchanriqi.getText().toString().trim(), Double.parseDouble(et_pici_count.getText().toString().trim()), currentItem.validDays);
                                if (list.contains(item)) {
                                    for (BeanPdaPici selectPici :
                                            list) {
                                        if (selectPici.equals(item)) {
                                            double add = XNumberUtils.add(selectPici.userSelectQuantity, Double.parseDouble(et_pici_count.getText().toString().trim()));//默认数量为1
                                            selectPici.userSelectQuantity = add;
                                            break;
                                        }
                                    }
                                } else {
                                    list.add(0, item);
                                }
                                adapter.notifyDataSetChanged();
                                uiTotalSelectCount();
                            } else {
                                toast("该批次不存在");
                            }

                        }

                        // After any successful reply the inputs reset and the count goes back to
                        // "1". Added items have already copied their typed count, so clearing here
                        // doesn't change them.
                        et_pici.setText("");
                        tv_shengchanriqi.setText("");
                        et_pici_count.setText("1");
                        et_pici.requestFocus();
                        api.hideSoftKeyboard(activity);
                    }

                    @Override
                    public void failed(String code, String desc) {
                        // On a failed lookup the typed inputs are kept, so the user can retry.
                        hideLoad();
                        toast(desc);
                    }
                });


                break;
            case R.id.tv_submit:
                // For the two comefrom values matched here, the list JSON is broadcast on an
                // action built from comefromValue plus an App constant, and the screen finishes.
                if ("GoodsItemList_DingHuoTuiHouFragment".equalsIgnoreCase(comefrom)) {
                    api.sendBroadcastSerializable(comefromValue + App.BroadcastReceiver_Action_UpdateGoodsListRight_pici_new, XJsonUtils.obj2String(list));
                    finish();
                } else if ("GoodsListsRightFragment".equalsIgnoreCase(comefrom)) {
                    api.sendBroadcastSerializable(comefromValue + App.BroadcastReceiver_Action_UpdateGoodsListRight_pici, XJsonUtils.obj2String(list));
                    finish();
                } else {
                    // For any other comefrom, the list JSON goes through
                    // api.startActivityWithResultSerializable instead of a broadcast.
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list));//回显
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK from either child screen are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_Next_One) {
                String json_selectPici = data.getStringExtra("0");
                L.sdk("--json_selectPici=" + json_selectPici);

                // The selection from SelectPiciActivity replaces the list entirely instead of
                // being merged with it.
                List<BeanPdaPici> selectPici = XJsonUtils.jsonToListX(json_selectPici, BeanPdaPici.class);
                list.clear();
                list.addAll(selectPici);
                adapter.notifyDataSetChanged();
                uiTotalSelectCount();
            } else if (requestCode == RequestCode) {
                // data may be null when the count editor returns no intent.
                if (data != null) {
                    // A missing extra reads as 0.
                    double newQuantity = data.getDoubleExtra("0", 0);

                    // The new value replaces the one currentPici already holds, so only the
                    // difference is added to the current total of all rows before the cap is
                    // checked. When the cap is off, any value is accepted.
                    if (checkTotalSelectCount(XNumberUtils.sub(newQuantity, currentPici.userSelectQuantity))) {
                        currentPici.userSelectQuantity = newQuantity;
                        adapter.notifyDataSetChanged();
                        uiTotalSelectCount();
                    } else {
                        toast("超出商品总量.");
                    }
                }
            }
        }
    }

    /**
     * Request codes that tell apart results from ChangeCountActivity (RequestCode) and
     * SelectPiciActivity (RequestCode_Next_One) in onActivityResult.
     */
    final int RequestCode = 555;
    final int RequestCode_Next_One = 300;
}
