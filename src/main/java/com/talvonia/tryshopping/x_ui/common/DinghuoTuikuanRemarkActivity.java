/*
 * Refund request form that reads a tag, a previous remark, the chosen reason text, its code and a
 * require flag from extras "0" to "4", then shows the remark and reason. Tapping the reason row
 * opens TypeList3Activity under request code 201, and the picked entry replaces both the reason
 * text and its code. Submitting returns the remark, the reason text and the code. When the flag is
 * 1, a hint is shown and submitting is refused while no reason is shown.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.BeanType;

import hyl.xsdk.sdk.api.android.utils.XStringUtils;

public class DinghuoTuikuanRemarkActivity extends XBaseActivity{

    String tag;
    String oldRemark;
    String selectYuanyin;
    String tuikuanYuanyinCode;

    int isRequireRefundWay;

    @Override
    public void setView() {
        tag=getIntent().getStringExtra("0");
        oldRemark=getIntent().getStringExtra("1");
        selectYuanyin=getIntent().getStringExtra("2");
        tuikuanYuanyinCode=getIntent().getStringExtra("3");
        // Defaults to 0, so the hint and the reason check apply only when the caller passes
        // exactly 1.
        isRequireRefundWay=getIntent().getIntExtra("4",0);
        setXTitleBar_CenterText("申请退款");
        if(isRequireRefundWay==1){
            setVisibility(R.id.tv_isRequireRefundWay,View.VISIBLE);
        }else {
            setVisibility(R.id.tv_isRequireRefundWay,View.GONE);
        }
        setTextView(R.id.tv_yuanyin,selectYuanyin);
        setTextView(R.id.tv_remark,oldRemark);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        int[] arr=new int[]{
                R.id.tv_submit,
                R.id.layout_yuanyin,
        };
        return arr;
    }
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.tv_submit) {
            if(isRequireRefundWay==1){
                // The check reads the displayed reason text, which holds either the passed-in
                // reason or one picked later.
                if(XStringUtils.isEmpty(getStringByTextView(R.id.tv_yuanyin))){
                    toast("请选择退款原因");
                    return;
                }
            }
            // Result order is remark, reason text, code. If no reason was picked here, the code is
            // still the one passed in as extra "3".
            api.startActivityWithResultSerializable(activity,getStringByEditText(R.id.tv_remark),getStringByTextView(R.id.tv_yuanyin),tuikuanYuanyinCode);
            return ;
        }

        if (vid == R.id.layout_yuanyin) {
            // Request code 201 is what onActivityResult matches to take the picked reason back.
            api.startActivityForResultSerializable(activity, TypeList3Activity.class, 201,"","B2bRefundReason",selectYuanyin);
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                // The picked entry comes back under extra "0". Its cvalue becomes the shown reason
                // and its ckey the code sent on submit.
                BeanType item=(BeanType) data.getSerializableExtra("0");
                selectYuanyin=item.cvalue;
                tuikuanYuanyinCode=item.ckey;
                setTextView(R.id.tv_yuanyin,selectYuanyin);
                return;
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_remark_select_yuanyin;
    }


}
