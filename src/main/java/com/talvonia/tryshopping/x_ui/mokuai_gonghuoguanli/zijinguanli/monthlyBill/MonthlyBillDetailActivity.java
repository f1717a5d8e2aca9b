/*
 * Shows one monthly bill: a header block filled from a detail-info request, and below a search
 * header a paged list of amount entries. The bill id read from intent extra "0" is sent with the
 * info request, each page request, remark updates and confirmation. The bill state from the info
 * response decides whether the "确认账单" pop entry is added and whether a row's remark opens an
 * editor or a read-only view. Confirming reloads the info with updateList true, which broadcasts
 * the new state string to the bill list screen. A remark edit comes back through onActivityResult
 * and is applied to the row stored in curIndex when the remark cell was tapped.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.monthlyBill;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderDetail;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ShowTextOverMaxlinesActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Bean_monthlyBill_detail_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Response_getMonthlyBillDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Response_getMonthlyBillDetailInfo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 月度账单，账单详情，显示金额明细
 */
public class MonthlyBillDetailActivity extends XBasePageListActivity_orderDetail<Bean_monthlyBill_detail_info> {
    /**
     * Request code for RemarkActivity, matched in onActivityResult to apply the edited remark.
     */
    private static final int CODE_REMARK = 10010;
    /**
     * Bill id used by every request on this screen and sent in the update broadcast after
     * confirmation.
     */
    private String id;
    private TextView tv_number;
    private EditText et_search;
    private ImageView iv_clear;
    /**
     * Trimmed search text, rewritten on each edit; page requests only use it once a first-page
     * reload is started by the editor action or the clear button.
     */
    private String sword;
    /**
     * Holds 0 until the info response arrives, so rows bound before then show the remark row and
     * open the editor when tapped.
     */
    private int monthAccountState;//账单状态
    /**
     * Adapter data position of the last tapped remark; the remark result is applied to this row,
     * so it must still point at the same entry when the result returns.
     */
    private int curIndex;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("账单详情");
        id = getIntent().getStringExtra("0");

        // Passes false so opening the screen does not send the update broadcast.
        getMonthlyBillDetailInfo(false);
        initTopBar();
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_common_title_good_5);
        ((TextView) view.findViewById(R.id.tv_goodTitlebar_tag)).setText("金额明细");
        ((TextView) view.findViewById(R.id.text_number)).setText("个记录");
        view.findViewById(R.id.ll_totalNum).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_search).setVisibility(View.VISIBLE);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_search = (EditText) view.findViewById(R.id.et_goodSearch);
        et_search.setHint("请输入流水号/来源单号");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, whatever its actionId, restarts from the first page with
                // the current search text and is consumed.
                restartToGetFristPage();
                return true;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(sword) ? View.GONE : View.VISIBLE);
            }
        });

        // The header is added as an adapter header view, which shifts adapter positions by the
        // header count when a single row is refreshed.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(view);
    }

    private void getMonthlyBillDetailInfo(boolean updateList) {
        showLoad();
        apii.getMonthlyBillDetailInfo(activity, id, new XResponseListener2<Response_getMonthlyBillDetailInfo>() {
            @Override
            public void succeed(Response_getMonthlyBillDetailInfo response, Map<String, String> header) {
                hideLoad();
                // A null response or data leaves the header untouched; the loading view is already
                // hidden.
                if (response != null && response.data != null) {
                    tv_orderName.setText(response.data.monthAccountOrderId);
                    text_creator.setText("账期");
                    tv_creator.setText(App.formatDate(response.data.monthAccountDate));
                    tv_createTime.setText(response.data.createDate);

                    tv_orderStatus.setVisibility(View.VISIBLE);
                    // Color.parseColor throws IllegalArgumentException if getStatusColor returns a
                    // string it cannot parse.
                    String statusColor = apii.getStatusColor(response.data.monthAccountStateStr);
                    tv_orderStatus.setTextColor(Color.parseColor(statusColor));
                    tv_orderStatus.setText(response.data.monthAccountStateStr);

                    monthAccountState = response.data.monthAccountState;
                    // The confirm entry is added only for state 0 when Utils.funs passes the
                    // "guide:monthAccount:confirm" key.
                    if (response.data.monthAccountState == 0 &&
                            Utils.funs("guide:monthAccount:confirm")) {//订单状态为 0 待确认
                        list_pop.add("确认账单");
                    }
                    // Also run without an entry, so a confirmed bill hides the button shown before.
                    handlePopView();
                    if (updateList) {
                        // The action is built from app name, version code and the constant, the
                        // same string the list screen registers; it reads the id and state string
                        // back as extras "0" and "1".
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_monthlyBill, id, response.data.monthAccountStateStr);
                    }
                }
            }

            @Override
            public void failed(String resultCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public void updateOfPage(int PageIndex0) {
        // Each page request sends the bill id and the current search text.
        apii.getMonthlyBillDetail(activity, PageIndex0, id, sword,
                new XResponseListener2<Response_getMonthlyBillDetail>() {
                    @Override
                    public void succeed(Response_getMonthlyBillDetail response, Map<String, String> header) {
                        hideLoad();
                        if (response != null && response.data != null) {
                            // PageIndex is not taken from the response here, so the page-1 check
                            // below uses the value set before the request.
                            PageCount = response.data.pageCount;
                            tv_number.setText(XNumberUtils.formatDoubleX(response.data.totalCount));
                            List<Bean_monthlyBill_detail_info> list0 = response.data.content;
                            // Page 1 replaces the list, later pages append; a null content list
                            // adds nothing.
                            if (PageIndex == 1) listData.clear();
                            if (list0 != null)
                                listData.addAll(list0);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(String resultCode, String message) {
                        // Decrements PageIndex on failure so the index does not advance past a
                        // page that never arrived.
                        PageIndex--;
                        hideLoad();
                        toast(message);
                    }
                });
    }

    @Override
    protected void onPopClick(String item) {
        // Only the entry added by the info response is handled; other items are ignored.
        if ("确认账单".equals(item)) {
            api.createAlertDialog(activity, "提示", "即将确认账单，是否继续？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button confirms; cancel just closes the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        confirmMonthlyBill();
                    }
                }
            }).show();
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // tv_rowRemark is registered as a clickable child, so taps on it reach onItemClick with
        // that view's id.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_monthly_bill_detail, new int[]{R.id.tv_rowRemark}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                curIndex = position;
                switch (view.getId()) {
                    case R.id.tv_rowRemark:
                        // A pending bill opens the editor for a result, seeded with the current
                        // remark; otherwise a non-empty remark opens a read-only view, and an
                        // empty one does nothing.
                        if (monthAccountState == 0) {//订单状态为待确认状态才可以点开进行编辑
                            api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_REMARK, null, listData.get(position).rowRemark);
                        } else if (!TextUtils.isEmpty(listData.get(position).rowRemark)) {
                            api.startActivitySerializableWithAnim(activity, ShowTextOverMaxlinesActivity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, "备注", listData.get(position).rowRemark);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_monthlyBill_detail_info beanInfo = listData.get(position);
                holder.setTextView(R.id.tv_transCode, beanInfo.transCode);
                holder.setTextView(R.id.tv_accountName, beanInfo.accountName);
                holder.setTextView(R.id.tv_changeType, beanInfo.changeType);
                holder.setTextView(R.id.tv_transType, beanInfo.transType);
                holder.setTextView(R.id.tv_transAmount, XNumberUtils.formatDoubleX(beanInfo.transAmount));
                holder.setTextView(R.id.tv_createDate, beanInfo.createDate);
                holder.setTextView(R.id.tv_createName, beanInfo.createName);

                holder.setTextView(R.id.tv_posingDate, beanInfo.posingDate);
                holder.setTextView(R.id.tv_sourceCode, beanInfo.sourceCode);
                holder.setTextView(R.id.tv_externalOrderNo, beanInfo.externalOrderNo);
                holder.setTextView(R.id.tv_rowRemark, beanInfo.rowRemark);
                // The remark row is hidden only when the bill is not pending and the remark is
                // empty, so pending bills always offer it for adding a remark.
                holder.setVisibility(R.id.layout_rowRemark, monthAccountState != 0 && TextUtils.isEmpty(beanInfo.rowRemark) ? View.GONE : View.VISIBLE);
                // Rows draw their own separator, shown after each row except the last.
                holder.setVisibility(R.id.line, position != listData.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which empties sword and hides the
                // button before the reload runs.
                et_search.setText("");
                restartToGetFristPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data is ignored.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case CODE_REMARK:
                    updateMonthlyBillDetailRemark(data.getStringExtra("0"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新备注
     */
    private void updateMonthlyBillDetailRemark(String newRemark) {
        showLoad(false);
        // The row is found by curIndex and identified to the server by its transId together with
        // the bill id.
        apii.updateMonthlyBillDetailRemark(activity, listData.get(curIndex).transId, id, newRemark, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                hideLoad();
                // The local row changes only after the server accepts the remark.
                listData.get(curIndex).rowRemark = newRemark;
                // Adapter positions count header views first: data index 2 with one header
                // refreshes adapter position 3.
                adapter.notifyItemChanged(curIndex + ((X1Adapter_RecyclerView_addHeaderFooter) adapter).getHeadersCount());//有几个头部的话，就要加几
            }

            @Override
            public void failed(String resultCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * 确认账单
     */
    private void confirmMonthlyBill() {
        showLoad(false);
        apii.confirmMonthlyBill(activity, id, LoginManager.getCompanyId(), new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                hideLoad();
                // Reloads with true so the header and pop entries are rebuilt from the new state
                // and the list screen is told.
                getMonthlyBillDetailInfo(true);
            }

            @Override
            public void failed(String resultCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    //设置分隔线
    @Override
    public String getRecyclerViewDividerColor() {
        // Rows draw their own separator view, so the list divider gets no color and zero height.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;//dp
    }
}
