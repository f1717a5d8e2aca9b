/*
 * Screen for attaching files to an order. The tag comes from intent extra "0" and the order id
 * from extra "1". With the tag "TAG_Allot_Order_Detail" it acts as the receipt-completion step:
 * submit sends the order id with the attachment ids held by UploadAnnexUtils, then returns
 * RESULT_OK and closes on success. Photo results go to the same helper, and its directory is
 * deleted when the screen is destroyed.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import android.content.Intent;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.UploadAnnexUtils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

/**上传附件*/
public class UploadAnnexActivity extends XBaseActivity {

    private String tag,orderId;
    private UploadAnnexUtils uploadAnnexUtils;
    @Override
    public int getContentView() {
        return R.layout.a_act_upload_annex;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; the submit button's listener is set by hand in
        // initBottomBar.
        return new int[0];
    }

    @Override
    public void setView() {
        tag = getIntent().getStringExtra("0");
        orderId=getIntent().getStringExtra("1");

        if ("TAG_Allot_Order_Detail".equals(tag)){
            setXTitleBar_CenterText("收货完成");
        }else{
            setXTitleBar_CenterText("上传附件");
        }

        uploadAnnexUtils=new UploadAnnexUtils(this);

        initBottomBar();
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        View tv_submit = view.findViewById(R.id.tv_submit);
        // Clicks go to this activity's onClick, which checks for the tv_submit id.
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            doSubmit();
        }
    }
    private void doSubmit(){
        // For any other tag, submit does nothing.
        if ("TAG_Allot_Order_Detail".equals(tag)){
            doAllotFinish();
        }
    }
    /**收货完成*/
    private void doAllotFinish(){
        // The ids are those the helper holds at the moment of submit.
        apii.finishDiaoboShouhuoOrder(activity,orderId,uploadAnnexUtils.getAttachmentIds(),new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                // The loading state is hidden in both callbacks, so a failed request leaves the
                // screen usable for another try.
                hideLoad();
                toast("收货完成!");

                // RESULT_OK is set before finish so the caller can tell that receipt was
                // completed.
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void failed(String errorCode, String errorDesc) {
                hideLoad();
                toast(errorDesc);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the helper, which decides for itself whether the request code
        // is a photo result.
        uploadAnnexUtils.onPhotoResult(requestCode, resultCode, data);
    }
    @Override
    public void onDestroy() {
        // The helper's directory is removed before the base class finishes destroying the
        // activity.
        uploadAnnexUtils.deleteDirectory();
        super.onDestroy();
    }
}
