/*
 * Shows the company's withdrawal bank cards as a selectable list and returns the chosen card to
 * the caller. setView reads an optional card id to preselect. It then adds a footer row that opens
 * AddBankCardActivity and a bottom bar with unbind and submit buttons. update rebuilds listData
 * from the server, and the item handlers keep at most one card selected. The bottom-bar handler in
 * onClick acts on that card: submit passes it back as JSON, and unbind deletes it after
 * confirmation and then reloads through update.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Bean_withdraw_bank_card_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Response_getWithdrawBankCardList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WithdrawBankCardListActivity extends XBaseRecyclerViewActivity<Bean_withdraw_bank_card_info> {

    /**
     * Request code for the add-card screen; onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    private static final int CODE_ADD_BANK_CARD = 10010;

    /**
     * Card id to preselect, taken from extra "0"; update sets it to "" after the first match, so
     * later reloads after adding or unbinding do not force that selection again.
     */
    private String bankCard;

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择到账银行卡");
        bankCard = getIntent().getStringExtra("0");


        initLayout();

        initBottomBar();
    }

    private void initLayout() {
        // Pull-to-refresh is off, so the list reloads only through update calls.
        setSwipeRefreshLayoutEnable(false);
        srfl.setBackgroundColor(getResources().getColor(R.color.background));

        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        //footer
        View view = api.getView(activity, R.layout.c_item_withdraw_bank_card);
        // The footer uses the card-item layout but is added through addFootView, so it stays after
        // the cards and is not part of listData positions.
        LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(llLp);
        // The add-card screen is started for a result so that a successful add triggers a reload
        // in onActivityResult.
        view.setOnClickListener(v -> api.startActivityForResultSerializable(activity, AddBankCardActivity.class, CODE_ADD_BANK_CARD));
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(view);
    }


    private void initBottomBar() {
        View view = api.getView(activity, R.layout.c_bottombar_withdraw);
        TextView tv_unbind = view.findViewById(R.id.tv_unbind);
        // Setting the paint flag directly underlines the whole unbind label without a styled span.
        tv_unbind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Both bottom-bar buttons are wired here by hand because getOnClickListenerViewIds returns
        // an empty array.
        tv_unbind.setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }

    @Override
    public void update() {
        showLoad();
        apii.getWithdrawBankCardList(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_getWithdrawBankCardList>() {
            @Override
            public void succeed(Response_getWithdrawBankCardList response, Map<String, String> headers) {
                hideLoad();
                // On an empty response the loader is already hidden and the current rows stay
                // unchanged.
                if (response == null || response.data == null) return;

                // The list is rebuilt from scratch, so selections made before a reload are dropped
                // unless the preselect id matches.
                listData.clear();
                List<Bean_withdraw_bank_card_info> list = response.data.content;
                if (list != null) {
                    for (Bean_withdraw_bank_card_info bean : list) {
                        // Clearing bankCard on the first match means only one card is preselected,
                        // even if the server returns the same id twice.
                        if (!TextUtils.isEmpty(bankCard) && bean.withdrawBankCardId.equals(bankCard)) {
                            bankCard = "";
                            bean.isSelect = true;
                        }
                        listData.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The id array lists the child views whose taps reach onItemClick; taps elsewhere on the
        // row are not handled.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_withdraw_bank_card, new int[]{R.id.iv_select, R.id.iv_isShow}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_withdraw_bank_card_info bean = listData.get(position);
                if (view.getId() == R.id.iv_select) { //选中状态
                    // Tapping a selected card deselects it; otherwise all flags are cleared first,
                    // so at most one card is selected at a time.
                    if (bean.isSelect) {
                        bean.isSelect = false;
                    } else {
                        for (Bean_withdraw_bank_card_info b : listData) {
                            b.isSelect = false;
                        }
                        bean.isSelect = true;
                    }

                    // A full refresh is needed because the previously selected row may be anywhere
                    // in the list.
                    adapter.notifyDataSetChanged();

                } else if (view.getId() == R.id.iv_isShow) { //是否显示明文
                    // Only this row's masking changes, so one item is rebound; change animations
                    // are disabled in initLayout, so it redraws without a crossfade.
                    bean.isShow = !bean.isShow;
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder x1BaseViewHolder, int position) {
                Bean_withdraw_bank_card_info bean = listData.get(position);
                // The same placeholder is used for loading and error, so rows with a missing image
                // path still show a logo square.
                XGlideUtils.loadImage(activity, bean.backgroundPath,
                        x1BaseViewHolder.getImageView(R.id.iv_logo),
                        R.mipmap.default_square, R.mipmap.default_square);
                XGlideUtils.loadImage(activity, bean.bankBackgroundPath,
                        x1BaseViewHolder.getImageView(R.id.iv_backgroud),
                        R.drawable.bg_99000000_15, R.drawable.bg_99000000_15); //背景
                x1BaseViewHolder.setTextView(R.id.tv_bankName, bean.withdrawBankName);
                x1BaseViewHolder.getImageView(R.id.iv_isShow).setSelected(bean.isShow);
                x1BaseViewHolder.getImageView(R.id.iv_select).setSelected(bean.isSelect);
                // Masked form keeps only the last four digits; for example, "6222021234" shows
                // "****  ****  ****  1234", and an empty id or one shorter than four shows "****"
                // in the last group.
                if (bean.isShow) {
                    x1BaseViewHolder.setTextView(R.id.tv_bankCard, handleCardId(bean.withdrawBankCardId));
                } else {
                    x1BaseViewHolder.setTextView(R.id.tv_bankCard, String.format("****  ****  ****  %s",
                            (!TextUtils.isEmpty(bean.withdrawBankCardId)
                                    && bean.withdrawBankCardId.length() >= 4)
                                    ? bean.withdrawBankCardId.substring(bean.withdrawBankCardId.length() - 4)
                                    : "****"));
                }
            }
        });
    }

    /**
     * Splits the card number into groups of four separated by two spaces, with any remainder in
     * the last group; null or empty input is returned as is.
     */
    private String handleCardId(String bankCardId) {
        if (TextUtils.isEmpty(bankCardId)) return bankCardId;
        StringBuilder stringBuilder = new StringBuilder();
        // The float cast keeps the fraction so the ceiling counts a partial group; with 15 digits,
        // 15/4 = 3.75 gives 4 groups: "6222  0212  3456  789".
        int count = (int) Math.ceil((float) bankCardId.length() / 4);
        for (int i = 0; i < count; i++) {
            if (i == count - 1) {
                stringBuilder.append(bankCardId.substring(i * 4));
            } else {
                stringBuilder.append(bankCardId.substring(i * 4, (i + 1) * 4));
                stringBuilder.append("  ");
            }
        }
        return stringBuilder.toString();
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
    public void onClick(View view) {
        super.onClick(view);
        // Only the first selected card is used; returning after the dialog is shown means "请选择银行卡"
        // appears only when nothing is selected.
        if (view.getId() == R.id.tv_unbind) {
            for (Bean_withdraw_bank_card_info bean : listData) {
                if (bean.isSelect) {
                    api.createAlertDialog(activity, "温馨提示", "是否确认解绑当前银行卡？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Both buttons dismiss the dialog, but only the positive one starts
                            // the delete.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                toast("操作成功");
                                // Deletion uses the record id, not the card number shown in the
                                // row.
                                doDeleteBankCard(bean.id);
                            }
                        }
                    }).show();
                    return;
                }
            }
            toast("请选择银行卡");
        } else if (view.getId() == R.id.tv_submit) {
            for (Bean_withdraw_bank_card_info bean : listData) {
                if (bean.isSelect) {
                    // The selected card is serialized with XJsonUtils and handed to
                    // api.startActivityWithResultSerializable.
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(bean));
                    return;
                }
            }
            toast("请选择银行卡");
        }
    }

    /**
     * 删除银行卡
     */
    private void doDeleteBankCard(String bankCardId) {
        // On success update is called without hideLoad here; update shows the loader again and
        // hides it when the reload ends.
        showLoad();
        apii.doDeleteBankCard(activity, Collections.singletonList(bankCardId), new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                update();
            }

            @Override
            public void failed(String code, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add-card screen leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == CODE_ADD_BANK_CARD) {
            update();
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
