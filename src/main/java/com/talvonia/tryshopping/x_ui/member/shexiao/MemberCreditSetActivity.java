/*
 * Collects credit settings and hands them back to the caller. The settings are an amount, a type
 * (0 = a typed-in number of days, 1 = a repayment day picked from 1日 to 28日), and an optional
 * customer type chosen on MemberCustomListActivity. The customer-type row appears only when extra
 * "0" carries JSON; its name2 becomes customObjId, which is passed to the picker screen. Switching
 * the type clears the time field and changes how that field is filled. Submit checks both fields,
 * then passes amount, type, the day number and the chosen customer object to
 * startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.member.shexiao;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.member.MemberCustomListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_memberCustom_info;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.List;

//赊销设置

public class MemberCreditSetActivity extends XBaseActivity {

    /**
     * Holds the labels "1日" to "28日". Submit strips "日" to get the number back.
     */
    private List<String> creditTimeList = new ArrayList<>();
    /**
     * Starts at 0, so the field is treated as a day count until the radio listener runs.
     */
    private int creditType;

    /**
     * Only passed to the customer-type picker; it is not part of the submitted values.
     */
    private String customObjId;// 客户对象id
    private Bean_memberCustom_info customBusinessObj; // 类型

    private static final int CODE_CUSTOM_OBJECT = 10010;


    @Override
    public void setView() {
        setXTitleBar_CenterText("企业会员赊销设置");


        String isCustomObj = getIntent().getStringExtra("0");

        if (!TextUtils.isEmpty(isCustomObj)) {
            Bean_productDecoration bean = XJsonUtils.json2Obj(isCustomObj, Bean_productDecoration.class);
            customObjId = bean.name2;
            setVisibility(R.id.layout_customObj, View.VISIBLE);
        }


        initLayout();

        initBottomBar();

    }

    private void initLayout() {
        RadioGroup rg_creditType = (RadioGroup) getItemView(R.id.rg_creditType);
        rg_creditType.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked button other than rb_zq gives type 1.
            creditType = checkedId == R.id.rb_zq ? 0 : 1;
            // Cleared so a value from the other type is not carried over. For example, "30" typed
            // as days must not survive a switch to day-of-month.
            setTextView(R.id.et_creditTime, "");
            setVisibility(R.id.tv_creditTime, creditType==1 ? View.VISIBLE : View.GONE);
            // In type 1 the field cannot be typed into, so only the wheel picker fills it.
            getEditText(R.id.et_creditTime).setEnabled(creditType!=1);
            getEditText(R.id.et_creditTime).setHint(creditType==1 ? "请选择还款日" : "请输入账期天数");
        });

        creditTimeList.clear();
        for (int i = 1; i <= 28; i++) {
            creditTimeList.add(String.format("%s日", i));
        }
    }

    private void initBottomBar() {

        View view = api.getView(activity, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        layout_xFooterBar.addView(view);

    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.tv_creditTime,
                R.id.tv_customObj,
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        //跳转到客户类型
        if (id == R.id.tv_customObj) {
            // Passes the current selection's objItemCode (null if none yet) and customObjId to the
            // picker screen.
            api.startActivityForResultSerializable(activity, MemberCustomListActivity.class, CODE_CUSTOM_OBJECT, customBusinessObj != null ? customBusinessObj.objItemCode : null, customObjId);
        } else if (id == R.id.tv_creditTime) {
            // In type 0 a tap here does nothing; the user types the days directly.
            if (creditType == 1) {
                BottomSheetDialogUtils.createWheelPicker(activity, "请选择还款日", getStringByTextView(R.id.et_creditTime), creditTimeList, str -> {
                    setTextView(R.id.et_creditTime, str + "");
                    return true;
                }).show();
            }


        } else if (id == R.id.tv_submit) {
            if (TextUtils.isEmpty(getStringByTextView(R.id.et_creditAmount))) {
                toast("请输入授信金额");
                return;
            }
            if (TextUtils.isEmpty(getStringByTextView(R.id.et_creditTime))) {
                // The hint matches the current type, so the toast asks for the right input.
                toast(getTextView(R.id.et_creditTime).getHint().toString());
                return;
            }
            api.startActivityWithResultSerializable(activity,
                    XNumberUtils.string2Double(getStringByTextView(R.id.et_creditAmount)),
                    creditType,
                    Integer.parseInt(getStringByTextView(R.id.et_creditTime).replace("日", "")),
                    customBusinessObj
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the code below only runs with RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == CODE_CUSTOM_OBJECT) {
            //选择客户类型
            Bean_memberCustom_info selectObj = (Bean_memberCustom_info) data.getSerializableExtra("0");
            // If nothing was returned, the earlier choice and its label stay.
            if (selectObj != null) {
                customBusinessObj = selectObj;
                setTextView(R.id.tv_customObj, selectObj.objItemName);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_member_credit_set;
    }
}
