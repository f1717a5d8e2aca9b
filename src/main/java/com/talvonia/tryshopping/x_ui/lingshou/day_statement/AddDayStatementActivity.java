/*
 * Builds a retail day-statement form that either loads an existing statement by id or fetches the
 * not-yet-settled figures for a date and lets the user check them. When the server answers code
 * 100001, the request is repeated with the date it returns. The three list views hold
 * per-payment-type collections with editable checked amounts, editable cash deposit rows, and
 * read-only coupon usage. Each edit writes into the row bean, then recomputes the per-row
 * difference, the totals and the running cash balance. Remark, deposit-type and remitter pickers
 * return through onActivityResult into whichever row was clicked last, and the whole form is
 * posted as a draft or as a final submission.
 */
package com.talvonia.tryshopping.x_ui.lingshou.day_statement;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_couponSummary_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_income_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_not_day_statement;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_remitter_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_statement_transfer_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_transferMethod_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getDayStatementDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getNotDayStatementData;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddDayStatementActivity extends XBaseActivity {

    private X1Adapter_ListView adapter_connection;
    private X1Adapter_ListView adapter_cashConnection;
    private X1Adapter_ListView adapter_coupon;
    /**
     * Rows currently bound to the collection list view; the hide-zero switch rebuilds it from
     * allIncomeList, so it can be a subset.
     */
    private List<Bean_income_info> incomeList = new ArrayList<>();
    /**
     * Every income row from the server, holding the same bean objects as incomeList, so edits made
     * through the list also appear here; this is the list that gets submitted.
     */
    private List<Bean_income_info> allIncomeList = new ArrayList<>();
    /**
     * Deposit methods from the server, serialized to JSON and handed to the type picker; no
     * adapter is bound to it.
     */
    private List<Bean_transferMethod_info> transferMethodList = new ArrayList<>();
    private List<Bean_statement_transfer_info> statementTransferList = new ArrayList<>();
    private List<Bean_couponSummary_info> couponList = new ArrayList<>();
    /**
     * Manual cash adjustment parsed from et_realMoney, added to the opening balance in
     * updateCashBalance.
     */
    private double adjustCashBalance;
    /**
     * Opening cash balance from the server, the starting point of the cash balance sum.
     */
    private double preCashBalance;
    /**
     * Statement date in yyyy-MM-dd, starting as today and replaced by the server's date in either
     * loading path.
     */
    private String specifyDate;
    /**
     * Id of an existing statement from intent extra "0"; when non-empty the screen loads that
     * statement's detail instead of the unsettled data.
     */
    private String orderId;
    /**
     * Deposit row whose type, remitter or remark picker was opened last; onActivityResult writes
     * the picked value into it.
     */
    private Bean_statement_transfer_info curStatementTransfer;
    /**
     * Income row whose remark picker was opened last, the target of the CODE_REMARK_SHOUKUAN
     * result.
     */
    private Bean_income_info curIncome;
    /**
     * Shared-preference flag that, together with a row's isCustom, shows the quantity fields and
     * enables the amount-to-quantity conversion.
     */
    private boolean settlementCustomAmountShow;

    @Override
    public void setView() {
        setXTitleBar_CenterText("新增日结单");
        orderId = getIntent().getStringExtra("0");

        specifyDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
        settlementCustomAmountShow = XSharePreferencesUtils.getBoolean("SP_settlementCustomAmountShow");

        // Adapters are created in initListView before either request starts, because both success
        // callbacks call notifyDataSetChanged on them.
        initLayout();
        initListView();

        if (!TextUtils.isEmpty(orderId)) {
            // 日结单详情
            getDayStatementDetail();
        } else {
            // 生成日结前产品
            getNotDayStatementData();
        }
    }

    private void initLayout() {
        getEditText(R.id.et_realMoney).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke in the cash adjustment field re-parses the whole text and
                // recomputes the cash balance immediately.
                adjustCashBalance = XNumberUtils.string2Double(s.toString().trim());
                updateCashBalance();
            }
        });

        ((Switch) getItemView(R.id.sw_hideZero)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Rebuilds incomeList from allIncomeList instead of filtering it in place, so hidden
            // rows come back when the switch is turned off. Only rows with a non-zero
            // collectionAmount are kept, so negative collections stay visible.
            incomeList.clear();
            if (allIncomeList != null) {
                for (Bean_income_info bean : allIncomeList) {
                    if (!isChecked || bean.collectionAmount != 0) {
                        incomeList.add(bean);
                    }
                }
            }
            adapter_connection.notifyDataSetChanged();
        });
    }

    /**
     * 日结单详情
     */
    private void getDayStatementDetail() {
        showLoad(false);
        apii.getDayStatementDetail(activity, orderId, new XResponseListener2<Response_getDayStatementDetail>() {
            @Override
            public void succeed(Response_getDayStatementDetail entity, Map<String, String> addition) {
                hideLoad();
                if (entity == null || entity.data == null) {
                    return;
                }

                Response_getDayStatementDetail data = entity.data;
                // Detail mode fills the summary from server values and does not call
                // updateTotalStatement, so the totals shown are the stored ones until a row is
                // edited.
                preCashBalance = data.preCashBalance;
                adjustCashBalance = data.adjustCashBalance;
                specifyDate = data.specifyDate;

                setVisibility(R.id.layout_totalStatement, View.VISIBLE);

                setTextView(R.id.tv_date, data.specifyDate);
                setTextView(R.id.tv_orderRemark, data.remarks);
                // The server's cashBalance is written to tv_cashBalance after et_realMoney, so it
                // is the value left on screen even if this text change runs the watcher's
                // recalculation.
                setTextView(R.id.et_realMoney, XNumberUtils.formatDoubleX(data.adjustCashBalance));
                setTextView(R.id.tv_preCashBalance, XNumberUtils.formatDoubleX(data.preCashBalance));
                setTextView(R.id.tv_cashBalance, XNumberUtils.formatDoubleX(data.cashBalance));
                setTextView(R.id.tv_totalCollectAmount, XNumberUtils.formatDoubleX(data.collectionAmount));
                setTextView(R.id.tv_totalMoney, XNumberUtils.formatDoubleX(data.checkingAmount));
                setTextView(R.id.tv_totalDiffAmount, XNumberUtils.formatDoubleX(data.diffCollectionChecking));

                if (data.transferMethodList != null) {
                    transferMethodList.clear();
                    transferMethodList.addAll(data.transferMethodList);
                }
                if (data.incomeList != null) {
                    incomeList.clear();
                    incomeList.addAll(data.incomeList);
                    adapter_connection.notifyDataSetChanged();
                    // Copies the same bean references, so remark and amount edits on visible rows
                    // are included when allIncomeList is submitted.
                    allIncomeList.addAll(incomeList);
                }
                if (data.transferList != null) {
                    statementTransferList.clear();
                    statementTransferList.addAll(data.transferList);
                    adapter_cashConnection.notifyDataSetChanged();
                }

            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });

    }

    /**
     * 生成日结前，产品
     */
    private void getNotDayStatementData() {
        showLoad(false);
        apii.getNotDayStatementData(activity, specifyDate, new XResponseListener2<Response_getNotDayStatementData>() {
            @Override
            public void succeed(Response_getNotDayStatementData entity, Map<String, String> addition) {
                if (entity == null) {
                    return;
                }

                // Here data holds a date string rather than the statement body; the request is
                // repeated for that date, and the loading indicator stays up because hideLoad is
                // not called on this branch.
                if (entity.code.equals("100001")) {
                    // code==100001时，entity.data为要使用的日结单日期，用它重新请求
                    specifyDate = (String) entity.data;
                    setTextView(R.id.tv_date, specifyDate);
                    getNotDayStatementData();
                } else {
                    hideLoad();
                    // data arrives as a loosely typed object, so it is serialized back to JSON and
                    // parsed as Bean_not_day_statement to get typed fields.
                    Bean_not_day_statement data = XJsonUtils.json2Obj(XJsonUtils.obj2String(entity.data), Bean_not_day_statement.class);

                    preCashBalance = data.preCashBalance;
                    setTextView(R.id.tv_preCashBalance, XNumberUtils.formatDoubleX(data.preCashBalance));

                    if (data.transferMethodList != null) {
                        transferMethodList.clear();
                        transferMethodList.addAll(data.transferMethodList);
                    }

                    if (data.couponSummary != null) {
                        couponList.clear();
                        couponList.addAll(data.couponSummary);
                        adapter_coupon.notifyDataSetChanged();
                    }

                    // Totals, the summary block and the cash balance are set up only when at least
                    // one income row came back; with an empty list the summary stays in its
                    // layout's default state.
                    if (data.incomeList != null && data.incomeList.size() > 0) {
                        incomeList.clear();
                        for (Bean_income_info b : data.incomeList) {
                            // 非现金：核对金额清零，差异取原核对金额
                            if (!"现金".equals(b.payTypeCode)) {
                                // Example: a non-cash row with server checkingAmount 50 becomes
                                // diff 50 and checking 0, so its et_money field renders empty
                                // until the user types a value.
                                b.diffCollectionChecking = b.checkingAmount;
                                b.checkingAmount = 0;
                            }
                            incomeList.add(b);
                        }
                        adapter_connection.notifyDataSetChanged();
                        allIncomeList.addAll(incomeList);

                        setVisibility(R.id.layout_totalStatement, View.VISIBLE);
                        updateTotalStatement();
                        updateCashBalance();
                    }
                }
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Sums collection, checking and difference over the rows in incomeList, i.e. the visible rows,
     * and shows the three totals.
     */
    private void updateTotalStatement() {
        double totalCollectAmount = 0;
        double totalCheckingAmount = 0;
        double totalDiffAmount = 0;
        for (Bean_income_info b : incomeList) {
            totalCollectAmount += b.collectionAmount;
            totalCheckingAmount += b.checkingAmount;
            totalDiffAmount += b.diffCollectionChecking;
        }
        setTextView(R.id.tv_totalCollectAmount, XNumberUtils.formatDoubleX(totalCollectAmount));
        setTextView(R.id.tv_totalMoney, XNumberUtils.formatDoubleX(totalCheckingAmount));
        setTextView(R.id.tv_totalDiffAmount, XNumberUtils.formatDoubleX(totalDiffAmount));
    }

    /**
     * Cash balance = opening balance + adjustment + sum of (collection − checking) over incomeList
     * − sum of deposit amounts. Example: 100 + 20 + (300 − 250) − 80 = 90.
     */
    private void updateCashBalance() {
        double cashBalance = preCashBalance + adjustCashBalance;
        for (Bean_income_info b : incomeList) {
            cashBalance = cashBalance + b.collectionAmount - b.checkingAmount;
        }
        for (Bean_statement_transfer_info b : statementTransferList) {
            cashBalance = cashBalance - b.transferAmount;
        }
        setTextView(R.id.tv_cashBalance, XNumberUtils.formatDoubleX(cashBalance));
    }

    private void initListView() {
        // 当日收据及核对
        XFixHeightListView collection_listView = (XFixHeightListView) getItemView(R.id.collection_listView);
        collection_listView.setDividerHeight(0);
        collection_listView.setAdapter(adapter_connection = new X1Adapter_ListView(R.layout.d_listview_item_day_statement,
                incomeList,
                new int[]{
                        R.id.tv_remark,
                },
                null,
                new int[]{
                        R.id.et_money,
                        R.id.et_quantity,
                },
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                        // Stored before the switch so the remark result can find the row that was
                        // tapped.
                        curIncome = incomeList.get(position);
                        switch (convertView.getId()) {
                            case R.id.tv_remark:
                                api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_REMARK_SHOUKUAN, "备注", curIncome.remarks);
                                break;
                        }
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_income_info data = incomeList.get(position);
                        holder.setTextView(R.id.tv_payType, data.payTypeName);        // 收款方式
                        holder.setTextView(R.id.tv_collectAmount, XNumberUtils.formatDoubleX(data.collectionAmount));        // 收款金额

                        // A zero checked amount is shown as an empty field rather than 0.
                        holder.setTextView(R.id.et_money, data.checkingAmount == 0 ? "" : XNumberUtils.formatDoubleX(data.checkingAmount));        // 金额核对
                        holder.setTextView(R.id.tv_diffAmount, XNumberUtils.formatDoubleX(data.diffCollectionChecking));        // 差异：收款-核对
                        holder.setTextView(R.id.tv_remark, data.remarks);        // 备注
                        // Cash rows cannot be edited here; only non-cash rows accept a checked
                        // amount.
                        holder.getEditText(R.id.et_money).setEnabled(!"现金".equals(data.payTypeCode));

                        // Quantity rows appear only for custom payment types while the preference
                        // flag is on; otherwise both quantity blocks are hidden.
                        if (data.isCustom && settlementCustomAmountShow) {
                            holder.setVisibility(R.id.ll_customPayQuantity, View.VISIBLE);
                            holder.setVisibility(R.id.ll_checkingQuantity, View.VISIBLE);
                            holder.setTextView(R.id.tv_customPayQuantity, XNumberUtils.formatDoubleX(data.customPayQuantity));        // 数量
                            holder.setTextView(R.id.et_quantity, XNumberUtils.formatDoubleX(data.checkingQuantity));
                        } else {
                            holder.setVisibility(R.id.ll_customPayQuantity, View.GONE);
                            holder.setVisibility(R.id.ll_checkingQuantity, View.GONE);
                        }

                    }

                    @Override
                    public void onEditTextAfterTextChanged(X1BaseViewHolder holder, EditText editText, int position, String newValue) {
                        Bean_income_info data = incomeList.get(position);
                        switch (editText.getId()) {
                            case R.id.et_money:
                                data.checkingAmount = XNumberUtils.string2Double(newValue);

                                // 自定义支付方式：按数量金额有且仅能填写1项，根据这1项校正另外1项的值。比如：
                                // 1.用户填写金额1000，计算出数量1000/10=100，纠正数量字段为100；
                                if (data.amountType == 1 && settlementCustomAmountShow) {
                                    // Quantity is rounded down from amount ÷ unit amount, and the
                                    // typed amount is not changed. Example: 1005 at unit 10 gives
                                    // floor(100.5) = 100.
                                    data.checkingQuantity = Math.floor(data.checkingAmount / data.amount);
                                    holder.setTextView(R.id.et_quantity, XNumberUtils.formatDoubleX(data.checkingQuantity));
                                }

                                break;
                            case R.id.et_quantity:
                                data.checkingQuantity = XNumberUtils.string2Double(newValue);
                                // 自定义支付方式：按数量金额有且仅能填写1项，根据这1项校正另外1项的值。比如：
                                // 2.用户填写数量33，计算出金额33*10=330，纠正金额字段为330；
                                if (data.amountType == 1) {
                                    // Unlike the amount branch, this does not check the preference
                                    // flag. Example: quantity 2.5 at unit 10 sets checkingAmount
                                    // to 25 and rewrites et_money.
                                    data.checkingAmount = data.checkingQuantity * data.amount;
                                    holder.setTextView(R.id.et_money, data.checkingAmount == 0 ? "" : XNumberUtils.formatDoubleX(data.checkingAmount));        // 金额核对
                                }

                                break;
                        }

                        // Recomputed after either branch from the updated amount. Example:
                        // collection 300, checked 250 gives a difference of 50.
                        data.diffCollectionChecking = data.collectionAmount - data.checkingAmount;
                        holder.setTextView(R.id.tv_diffAmount, XNumberUtils.formatDoubleX(data.diffCollectionChecking));        // 差异：收款-核对
                        // Totals and cash balance are refreshed on every keystroke, since both
                        // read the row beans that were just changed.
                        updateTotalStatement();
                        updateCashBalance();
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

                    }
                }));


        // 现金缴存记录
        XFixHeightListView cashCollection_listView = (XFixHeightListView) getItemView(R.id.cashCollection_listView);
        cashCollection_listView.setDividerHeight(0);
        cashCollection_listView.setAdapter(adapter_cashConnection = new X1Adapter_ListView(R.layout.d_listview_item_cash_collection,
                statementTransferList,
                new int[]{
                        R.id.iv_del,
                        R.id.tv_type,
                        R.id.tv_remitter,
                        R.id.tv_remark,
                },
                null,
                new int[]{
                        R.id.et_realMoney,
                },
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                        // Remembered for all clickable views so the picker results below land on
                        // this row.
                        curStatementTransfer = statementTransferList.get(position);
                        switch (convertView.getId()) {
                            case R.id.iv_del:
                                // Removing a deposit row raises the cash balance by that row's
                                // amount on the next recalculation.
                                statementTransferList.remove(position);
                                adapter_cashConnection.notifyDataSetChanged();
                                updateCashBalance();
                                break;
                            case R.id.tv_type:
                                // Passes the deposit methods as JSON together with the row's
                                // remark; the picked method returns under CODE_COLLECTION.
                                api.startActivityForResultSerializable(activity, CollectionTypeListActivity.class, CODE_COLLECTION,
                                        XJsonUtils.obj2String(transferMethodList),
                                        curStatementTransfer.remark);
                                break;
                            case R.id.tv_remitter:
                                //汇款人
                                api.startActivityForResultSerializable(activity, RemitterListActivity.class, CODE_REMITTER, curStatementTransfer.remitterId);
                                break;
                            // 备注
                            case R.id.tv_remark:
                                api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_REMARK_HUIKUAN, "备注", curStatementTransfer.remark);
                                break;
                        }
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_statement_transfer_info data = statementTransferList.get(position);
                        holder.setTextView(R.id.tv_type, data.transferMethodName);
                        // A zero deposit amount, as on a newly added row, shows as an empty field.
                        holder.setTextView(R.id.et_realMoney, data.transferAmount == 0 ? "" : XNumberUtils.formatDoubleX(data.transferAmount));
                        holder.setTextView(R.id.tv_remitter, data.remitter);
                        holder.setTextView(R.id.tv_remark, data.remark);
                    }

                    @Override
                    public void onEditTextAfterTextChanged(X1BaseViewHolder holder, EditText editText, int position, String newValue) {
                        // The typed amount is stored on the row and subtracted from the cash
                        // balance straight away.
                        statementTransferList.get(position).transferAmount = XNumberUtils.string2Double(newValue);
                        updateCashBalance();
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

                    }
                }));

        // 券使用情况
        XFixHeightListView coupon_listView = (XFixHeightListView) getItemView(R.id.couponListView);
        coupon_listView.setDividerHeight(0);
        // Coupon usage is display-only; it is filled only in the unsettled-data path, and a tap
        // opens the coupon detail list for that coupon type.
        coupon_listView.setAdapter(adapter_coupon = new X1Adapter_ListView(R.layout.d_listview_item_day_coupon,
                couponList,
                new int[0],
                null,
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                        startActivityWithAnim(DayStatementCouponListActivity.class, false, couponList.get(position).couponTypeDesc, couponList.get(position).id);
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_couponSummary_info data = couponList.get(position);
                        holder.setTextView(R.id.tv_couponName, data.couponTypeDesc + "使用情况");  // 券名称
                        holder.setTextView(R.id.tv_quantity, XNumberUtils.formatDoubleX(data.quantity));        // 使用张数
                        holder.setTextView(R.id.tv_totalAmount, XNumberUtils.formatDoubleX(data.totalAmount));        // 使用金额
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

                    }
                }));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Registers click handling for save-draft, submit, add deposit row and order remark;
        // onClick also has a branch for layout_date.
        return new int[]{R.id.tv_saveTemp, R.id.tv_submit, R.id.tv_addType, R.id.layout_remark};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_date:
                showDateDialog();
                break;

            case R.id.layout_remark:
                api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_REMARK, "备注", getStringByTextView(R.id.tv_orderRemark));
                break;

            case R.id.tv_addType:
                // Appends an empty deposit row the user then fills in through its own fields and
                // pickers.
                statementTransferList.add(new Bean_statement_transfer_info());
                adapter_cashConnection.notifyDataSetChanged();
                break;

            case R.id.tv_saveTemp:
                // The save button posts the form with draftFlag 0, the draft value.
                doAddDayStatement(0);
                break;

            case R.id.tv_submit:
                doAddDayStatement(1);
                break;

        }
    }

    /**
     * Posts the statement date, cash adjustment, order remark, draft flag, every income row
     * (including ones hidden by the switch) and the deposit rows; on success it opens the
     * statement list, and on failure it shows the server message.
     */
    private void doAddDayStatement(int draftFlag) {
        showLoad();
        apii.addDayStatement(activity, specifyDate,
                adjustCashBalance,          // 现金调整额
                getStringByTextView(R.id.tv_orderRemark),        // 日结单备注
                draftFlag,                                  // 草稿标识，0：草稿，1：非草稿
                allIncomeList,                              // 收款列表
                statementTransferList,                      // 现金缴纳列表
                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam entity, Map<String, String> addition) {
                        hideLoad();
                        api.startActivitySerializable(activity, DayStatementListActivity.class, true);
                    }

                    @Override
                    public void failed(String code, String message) {
                        hideLoad();
                        toast(message);
                    }
                });
    }

    private void showDateDialog() {
        long offsetStart = 0;
        long offsetEnd = 0;

        // The dialog starts from the date currently shown in tv_date, and the picked date is
        // written back only to that text view.
        api.showDatePickerDialog(
                activity,
                XDateUtils.getDate(getStringByTextView(R.id.tv_date), "yyyy-MM-dd"),
                offsetStart,
                offsetEnd,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String yearStr = year + "-";
                        // DatePicker months are zero-based, so 1 is added before padding. Example:
                        // month 2 and day 5 become "03" and "05".
                        month = month + 1;
                        String monthStr = month < 10 ? ("0" + month) : month + "";
                        String dayStr = dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth + "";

                        String date = yearStr + monthStr + "-" + dayStr;
                        setTextView(R.id.tv_date, date);
                    }
                });
    }

    /**
     * Request codes that tie each picker's result back to the field or row that opened it.
     */
    private static final int CODE_REMARK = 10010;
    private static final int CODE_COLLECTION = 10011;
    private static final int CODE_REMITTER = 10012;
    private static final int CODE_REMARK_HUIKUAN = 10013;        // 汇款备注
    private static final int CODE_REMARK_SHOUKUAN = 10014;        // 收款备注

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result with no intent changes nothing; each picker returns its
        // value under extra "0".
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case CODE_REMARK:
                setTextView(R.id.tv_orderRemark, data.getStringExtra("0"));        // 备注
                break;

            case CODE_COLLECTION:
                // A deposit method picked for curStatementTransfer sets both its id and display
                // name.
                Bean_transferMethod_info transferMethodInfo = (Bean_transferMethod_info) data.getSerializableExtra("0");
                if (transferMethodInfo != null) {
                    curStatementTransfer.transferMethodId = transferMethodInfo.id;
                    curStatementTransfer.transferMethodName = transferMethodInfo.methodName;
                    adapter_cashConnection.notifyDataSetChanged();
                }
                break;

            case CODE_REMITTER:
                String remitterStr = data.getStringExtra("0");
                if (!TextUtils.isEmpty(remitterStr)) {
                    // The remitter comes back as JSON; its name and fid are copied onto the
                    // current deposit row.
                    Bean_remitter_info remitterInfo = XJsonUtils.json2Obj(remitterStr, Bean_remitter_info.class);
                    curStatementTransfer.remitter = remitterInfo.name;
                    curStatementTransfer.remitterId = remitterInfo.fid;
                    adapter_cashConnection.notifyDataSetChanged();
                }
                break;

            // 汇款备注
            case CODE_REMARK_HUIKUAN:
                curStatementTransfer.remark = data.getStringExtra("0");
                adapter_cashConnection.notifyDataSetChanged();
                break;

            // 收款备注
            case CODE_REMARK_SHOUKUAN:
                // The returned remark goes onto the income row that was tapped, and the shared
                // bean carries it into allIncomeList as well.
                curIncome.remarks = data.getStringExtra("0");
                adapter_connection.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_add_day_statement;
    }
}
