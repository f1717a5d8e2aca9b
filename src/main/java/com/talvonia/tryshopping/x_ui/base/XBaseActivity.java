/*
 * Generic base activity whose initView binds views, styles the title bar and then hands off to the
 * subclass's setView. It can also fetch the product decoration config, store each entry's show
 * flag by code in decorationMap and pass the raw list to an optional DecorationCallback.
 * decorationTag is read when the request is built, so it needs to be set before
 * getProductDecoration is called.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class XBaseActivity<T> extends XActivity<T> {
    /**
     * API instance taken from App when the activity object is constructed.
     */
    public TryShopping_API apii = App.apii;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        setBottomLineColor(R.color.titlebar_bottomline_color);
        // Subclass hook, called last so the title bar is already configured when it runs.
        setView();
    }

    public abstract void setView();

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.x_titlebar_left_iv) {//返回键
            finish();
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void toast(CharSequence msg) {
        api.toastxAlignCenter(msg);
    }

    @Override
    public String setStatusBarBackgroundColor() {
        return "#ffffff";
    }

    /**
     * Combined with the fixed type 3 by AppConstants.getProductDecorationType to choose which
     * decoration config is requested.
     */
    public String decorationTag;

    /**
     * 控制界面显示
     */
    public Map<String, Integer> decorationMap = new HashMap<String, Integer>();

    /**
     * Asynchronous: decorationMap changes only when succeed fires, so code reading it earlier sees
     * the previous contents, which are empty at first.
     */
    public void getProductDecoration(final DecorationCallback callback) {
        apii.getProductDecoration(activity, AppConstants.getProductDecorationType(decorationTag, 3), new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> debug) {
                // A null response or null data leaves the map as it was and skips the callback.
                if (response == null || response.data == null) return;
                // Cleared first so codes absent from the new response lose their old flags; if a
                // code appears twice, the later entry's isShow wins.
                decorationMap.clear();
                for (Bean_productDecoration bean : response.data) {
                    decorationMap.put(bean.code, bean.isShow);
                }
                if (callback != null) callback.onDecorationCallBack(response.data);
            }

            @Override
            public void failed(String code, String msg) {
                // On failure only the message is shown; the map is kept and the callback is not
                // called.
                toast(msg);
            }
        });
    }
}
