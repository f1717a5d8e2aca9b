/*
 * Same display-configuration loading as the paged base class, for RecyclerView screens.
 * checkProductDecoration requests the configuration once. When the request completes later, the
 * first call returns false, and the callback fills decorationMap, marks it loaded and calls
 * update(), so the subclass refresh runs again and passes the check. initAttributesList hands the
 * map to AttributesUtil to filter attribute rows.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XActivity_RecyclerView;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class XBaseRecyclerViewActivity_decoration<T> extends XActivity_RecyclerView<T> {
    public TryShopping_API apii = App.apii;
    /**
     * Subclasses set this before the first check; it selects the configuration type together with
     * the constant 3.
     */
    public String decorationTag;
    /**
     * True after any finished request, success or failure, so the configuration is fetched at most
     * once per successful or failed load.
     */
    public boolean isInitDecoration;

    /**
     * Field code to isShow value, where 0 hides; it stays empty until a successful response
     * arrives.
     */
    public Map<String, Integer> decorationMap=new HashMap<>();

    @Override
    public void initView() {
        ButterKnife.bind(this);
        super.initView();

        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        setBottomLineColor(R.color.titlebar_bottomline_color);
    }

    /**
     * 获取结果为true的时候才可以继续下一步操作
     */
    public boolean checkProductDecoration(){
        // Callers should stop their refresh on false; the callback reruns update() once the
        // request finishes.
        if(isInitDecoration)return true;
        getProductDecoration();//检查显示配置
        return isInitDecoration;
    }

    private void getProductDecoration(){
        //获取显示配置
        apii.getProductDecoration(activity, AppConstants.getProductDecorationType(decorationTag, 3), new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> map) {
                if (response != null) {
                    // A null response leaves the flag false, so the next check sends the request
                    // again.
                    isInitDecoration=true;

                    //加载显示
                    decorationMap.clear();
                    for (Bean_productDecoration bean_decoration:response.data){
                        decorationMap.put(bean_decoration.code,bean_decoration.isShow);
                    }
                    // update() must itself call checkProductDecoration, which now returns true, so
                    // this does not loop.
                    update();
                }
            }

            @Override
            public void failed(String s1, String s2) {
                // Marking failure as loaded lets update() proceed with the map unchanged rather
                // than retrying forever.
                isInitDecoration=true;

                update();
                hideLoad();

                toast(s2);
            }
        });
    }

    /**
     * No listener is passed, so attribute rows keep their layout as inflated.
     */
    public void initAttributesList(XFixHeightListView listview, List<Bean_attributes_info> list_attributes, List<Bean_attributes_info> list_attributesSP){
        AttributesUtil.initAttributesList(decorationMap,listview,list_attributes,list_attributesSP,null);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.x_titlebar_left_iv){
            finish();
        }
    }
    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void toast(CharSequence msg){
        api.toastxAlignCenter(msg);
    }

    @Override
    public String setStatusBarBackgroundColor() {
        return "#ffffff";
    }
}
