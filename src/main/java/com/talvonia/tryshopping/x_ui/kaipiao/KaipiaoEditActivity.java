/*
 * Shows an existing kaipiao record from the Intent extra "0": type, title, tax and bank details as
 * read-only text, with email and delivery details editable. Submit sends only the four editable
 * fields plus item.id through apii.kaipiaoAdd, with every other argument null. On success it
 * broadcasts the list-refresh action and finishes.
 */
package com.talvonia.tryshopping.x_ui.kaipiao;

import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Response_kaipiaoAdd;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class KaipiaoEditActivity extends XBaseActivity {

    /**
     * Set from the Intent extra in setView; its id tells the server which record to update.
     */
    Bean_DataLine_kaipiaoList item;
    @Override
    public int getContentView() {
        return R.layout.a_activity_kaipiao_edit;
    }

    @Override
    public void setView() {
        // The caller must supply this extra. KaipiaoListActivity passes the tapped row when it
        // opens this screen.
        item= (Bean_DataLine_kaipiaoList) getIntent().getSerializableExtra("0");
        setXTitleBar_CenterText("编辑开票信息");
        setTextView(R.id.tv_type,item.typeName);
        setTextView(R.id.tv_fptaitou,item.name);
        setTextView(R.id.tv_shuihao,item.taxpayerNumber);
        setTextView(R.id.tv_khyinhang,item.bank);
        setTextView(R.id.tv_yhzhanghao,item.bankAccount);
        setTextView(R.id.tv_zcdizhi,item.address);
        setTextView(R.id.tv_zcdianhua,item.phone);
        setEditText(R.id.et_email,item.email);
        setEditText(R.id.et_shdizhi,item.receivingAdress);
        setEditText(R.id.et_shoujianren,item.receivingName);
        setEditText(R.id.et_shoujihao,item.receivingPhone);
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.tv_submit,
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_submit:
                showLoad();
                // Unlike the add form, nothing is validated first; the four edit fields are sent
                // as typed, even when empty.
                apii.kaipiaoAdd(activity, null, null, null, null,
                        null,
                        null, null,
                        null,null,
                        null,

                        getStringByEditText(R.id.et_email),
                        getStringByEditText(R.id.et_shdizhi),
                        getStringByEditText(R.id.et_shoujianren),
                        getStringByEditText(R.id.et_shoujihao),
                        item.id,
                        null,
                        null,
                        null,
                        null, new XResponseListener2<Response_kaipiaoAdd>() {
                    @Override
                    public void succeed(Response_kaipiaoAdd response, Map<String, String> maps) {
                        hideLoad();
                        //开票列表刷新
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_kaipiaoList);
                        finish();
                    }

                    @Override
                    public void failed(String errorCode, String errorText) {
                        hideLoad();
                        toast(errorText);
                    }
                });


                break;
        }
    }
}
