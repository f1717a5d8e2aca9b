/*
 * Redeems a points gift for a member and submits the redemption. setView parses the screen's data
 * from the "0" intent extra and then starts an asynchronous lookup of the points verification
 * setting. Tapping submit routes a priced gift to PayTypeListActivity. A points-only gift goes
 * either to a confirm dialog or to PayConfirmDialogActivity, whose result (request 1004) triggers
 * cunjifenSubmit with a verify method and code. A guide picked under request 3000 replaces
 * staffId, which every later submission sends.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.x_ui.pay.PayConfirmDialogActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Bean_GiftInfo_jifengood;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Bean_MemberInfo_jifengood;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_add_jifen_good;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_jifen_good;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Bean_DataJson_checkType_2;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品兑换-核销
 */

public class MemberIntegraGoodActivity extends XBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.a_activity_member_jifen_good;
    }

    /**
     * Passed to apii.isPici and apii.isWeiyima when classifying combo parts.
     */
    String tag = "TAG_Member_jifen_duihuan";
    /**
     * staffId starts from the "fid" preference and is overwritten by a guide pick; memberId and
     * memberPhone stay null when the response has no memberInfo.
     */
    String staffId, memberId, memberPhone;
    /**
     * money decides the flow: exactly 0 means a points-only redemption handled on this screen.
     */
    double jifen, money;
    /**
     * Copied from giftInfo and forwarded unchanged to addjifenGood and PayTypeListActivity.
     */
    String id, sourceTypeCode, couponId, itemId, specId;

    /**
     * Kept whole because cunjifenSubmit edits the entries of its lists and submit serializes it to
     * JSON for the payment screen.
     */
    Bean_GiftInfo_jifengood giftInfo;

    @Override
    public void setView() {
        setXTitleBar_CenterText("兑换商品");
        staffId = PreferenceUtil.getString("fid");
        setTextView(R.id.tv_userName, LoginManager.getUserName());
        // 获取接口信息
        String json = getIntent().getStringExtra("0");
        // Gift and member parts are each filled only when present, so either can be missing
        // without blocking the rest of the page.
        Response_jifen_good response = XJsonUtils.json2Obj(json, Response_jifen_good.class);
        // 填充页面------------------
        giftInfo = response.giftInfo;
        if (giftInfo != null) {
            jifen = giftInfo.integral;
            money = giftInfo.price;
            id = giftInfo.id;
            sourceTypeCode = giftInfo.sourceTypeCode;
            couponId = giftInfo.coponsId;
            itemId = giftInfo.itemId;
            specId = giftInfo.specId;

            XGlideUtils.loadImage(activity, giftInfo.imageUrlFull, getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
            setTextView(R.id.tv_itemName, giftInfo.giftName);
            setTextView(R.id.tv_useJiFen, XNumberUtils.formatDoubleX2(jifen));
            // A price of exactly 0 shows points only and hides the price row; with a price of 5.5
            // the label appends the raw double ("积分+¥5.5") while tv_useMoney uses the two-decimal
            // formatter.
            if (money == 0) {
                setTextView(R.id.tv_jifen, (XNumberUtils.formatDoubleX2(giftInfo.integral) + "积分"));
                setVisibility(R.id.layout_price, View.GONE);
            } else {
                setTextView(R.id.tv_jifen, XNumberUtils.formatDoubleX2(giftInfo.integral) + "积分+" + "\u00a5" + giftInfo.price);
                setVisibility(R.id.layout_price, View.VISIBLE);
                setTextView(R.id.tv_useMoney, "\u00a5" + XNumberUtils.formatDouble(2, money));
            }
        }
        Bean_MemberInfo_jifengood memberInfo = response.memberInfo;
        if (memberInfo != null) {
            memberId = memberInfo.memberId;
            memberPhone = memberInfo.phone;
            setTextView(R.id.tv_totalJiFen, XNumberUtils.formatDoubleX2(memberInfo.integral));
        }
        // The dialog must exist before the submit button can show it; the verification lookup runs
        // last and finishes asynchronously.
        initDialog();
        initBottomBar();
        checkTypeForPay();
    }

    private void initBottomBar() {
        // The submit button is routed to this activity's onClick and matched there by
        // R.id.tv_submit.
        View view = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setText("确定");
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }

    /**
     * Held in a field so its own click listener can dismiss it.
     */
    AlertDialog submitDialog_cunjiefen;

    private void initDialog() {
        // Only the positive button submits, and it passes null verify type and code because this
        // path needs no member verification.
        submitDialog_cunjiefen = api.createAlertDialog(activity, "是否确认兑换商品?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    submitDialog_cunjiefen.dismiss();
                    cunjifenSubmit(null, null);
                } else {
                    submitDialog_cunjiefen.dismiss();
                }
            }
        });
    }

    /**
     * Stays 0 until checkTypeForPay succeeds. Until that call has succeeded, submit requests the
     * verification type again instead of submitting.
     */
    int integralVerification;
    /**
     * Set only on a successful lookup, so a failed lookup makes the next tap retry the lookup.
     */
    boolean verificationLoaded;

    private void checkTypeForPay() {
        showLoad();
        apii.checkTypeForPay(activity, new XResponseListener<Response_check_type>() {
            @Override
            public void succeed(Response_check_type response) {
                hideLoad();
                // Marked loaded even when verificationType is null, which leaves
                // integralVerification at 0 and sends submit to the plain confirm dialog.
                verificationLoaded = true;
                Bean_DataJson_checkType_2 verificationType = response.verificationType;
                if (verificationType != null) {
                    integralVerification = verificationType.integralVerification;
                }
            }

            @Override
            public void failed(int errcode, String failedMsg) {
                hideLoad();
                toast(failedMsg);
            }
        });
    }

    /**
     * verifyType and verifyCode are null from the confirm dialog, or "Captcha"/"QrCode" with the
     * code returned under request 1004.
     */
    private void cunjifenSubmit(String verifyType, String verifyCode) {
        showLoad();

        List<BeanPdaPici> pdaPiciList = null;//提交的批次
        List<Bean_Items_detail_uniqueCode> uniqueCodeList = null;//提交的唯一码

        // The branches are exclusive in this order, so a gift flagged both batch and unique-code
        // with a non-empty batchList submits only batches.
        if (giftInfo == null) {
            // 无商品信息, 不提交批次和唯一码
        } else if (giftInfo.isBatch == 1 && giftInfo.batchList != null && giftInfo.batchList.size() != 0) {  // 批次商品
            pdaPiciList = new ArrayList<>();
            for (BeanPdaPici pdaPici : giftInfo.batchList) {
                // Writes the selected amount into quantity on giftInfo's own batch objects, so the
                // edits persist on giftInfo.
                pdaPici.quantity = pdaPici.userSelectQuantity;
                pdaPici.specId = giftInfo.specId;
                pdaPiciList.add(pdaPici);
            }

        } else if (giftInfo.isUniqueCode == 1 && giftInfo.barcodeList != null && giftInfo.barcodeList.size() != 0) { // 唯一码商品
            uniqueCodeList = new ArrayList<>();
            for (Bean_Items_detail_uniqueCode detail_uniqueCode : giftInfo.barcodeList) {
                detail_uniqueCode.specId = giftInfo.specId;
                uniqueCodeList.add(detail_uniqueCode);
            }

        } else if (giftInfo.bomType == 2 && giftInfo.userBomItemList != null && giftInfo.userBomItemList.size() != 0) { // 组合商品
            // Combo parts can mix batch and unique-code items, so both lists are gathered here.
            pdaPiciList = new ArrayList<>();
            uniqueCodeList = new ArrayList<>();
            for (Bean_DataLine_SearchGood2 bomItem : giftInfo.userBomItemList) {

                // isPici is checked before isWeiyima; a part that matches neither adds nothing.
                if (apii.isPici(tag, bomItem)) {// 批次
                    if (bomItem.batchList != null)
                        for (BeanPdaPici pdaPici : bomItem.batchList) {
                            pdaPici.quantity = pdaPici.userSelectQuantity;
                            pdaPici.specId = bomItem.specId;//规格id赋值到批次上
                            pdaPiciList.add(pdaPici);
                        }
                } else if (apii.isWeiyima(tag, bomItem)) {  // 唯一码  直接传入规格id
                    if (bomItem.barcodeList != null)
                        for (Bean_Items_detail_uniqueCode uniqueCode : bomItem.barcodeList) {
                            uniqueCode.specId = bomItem.specId;//规格id赋值到唯一码上
                            uniqueCodeList.add(uniqueCode);
                        }
                }
            }
            // Empty lists are sent as null; for example, a combo whose parts are all unique-code
            // items submits a null batch list.
            if (pdaPiciList.size() == 0)
                pdaPiciList = null;
            if (uniqueCodeList.size() == 0)
                uniqueCodeList = null;
        }

        // Success closes the screen; failure keeps it open with a toast, so the user can tap
        // submit again.
        apii.addjifenGood(activity, staffId, memberId, id, sourceTypeCode, couponId, itemId, specId, null, verifyType, verifyCode, uniqueCodeList, pdaPiciList, new XResponseListener<Response_add_jifen_good>() {
            @Override
            public void succeed(Response_add_jifen_good response) {
                hideLoad();
                finish();
            }

            @Override
            public void failed(int errcode, String failedMsg) {
                hideLoad();
                toast(failedMsg);
            }
        });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.layout_staff, R.id.tv_submit
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.layout_staff:
                // The chosen guide comes back in onActivityResult under request 3000.
                api.startActivityForResultSerializable(activity, SelectGuideActivity.class, 3000);
                break;
            case R.id.tv_submit:
                // Points-only path: its outcome depends on the verification lookup.
                if (money == 0) {
                    // If the lookup has not succeeded, this tap only re-runs it, and the user must
                    // tap again to submit.
                    if (!verificationLoaded) {
                        checkTypeForPay();
                    } else if (integralVerification == 0) {
                        submitDialog_cunjiefen.show();
                    } else {
                        // The verification screen returns "code" and "checkType" to
                        // onActivityResult under request 1004.
                        startActivityForResult(PayConfirmDialogActivity.creatjifenGoodIntent(activity, "cunjifen", true,memberPhone,memberId), 1004);
                    }
                } else {
                    // A priced gift is handed entirely to the payment list with all ids and the
                    // gift JSON; no result is awaited here.
                    api.startActivitySerializable(activity, PayTypeListActivity.class, false, "jifenGood", money, memberId, memberPhone, id, sourceTypeCode, couponId, itemId, specId, XJsonUtils.obj2String(giftInfo), staffId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or non-OK result is ignored, leaving nothing submitted and the staff
        // choice unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1004) { // 验证 -> 提交
                String code = data.getStringExtra("code");
                String checkType = data.getStringExtra("checkType");// 3 扫一扫
                String method = "Captcha";
                // Only checkType "3" maps to "QrCode"; any other value, including null, falls back
                // to "Captcha".
                if (checkType != null && checkType.equals("3")) {
                    method = "QrCode";
                }
                cunjifenSubmit(method, code);
            } else if (requestCode == 3000) { // 选择导购员 -> 获取id, name
                // Replaces the preference-based staffId for every later submission from this
                // screen.
                staffId = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                setTextView(R.id.tv_userName, name);
            }
        }
    }

}
