/*
 * Base for paged list screens that fetch a per-screen display configuration and apply it to rows.
 * checkProductDecoration requests the configuration on its first call; when the request completes
 * later, that call returns false. The callback fills decorationMap, sets isInitDecoration and
 * calls updateOfPage(taskId), so the caller's load runs again and now passes the check.
 * handleDecoration hides row views from the map, and initAttributesList hands the map to
 * AttributesUtil. Subclasses set decorationTag before the first check, since it selects which
 * configuration is requested.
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
import hyl.xsdk.sdk.framework.view.activity.XActivity_PageList;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class XBasePageListActivity_decoration<T> extends XActivity_PageList<T> {
    public TryShopping_API apii = App.apii;
    /**
     * Passed with 3 to AppConstants.getProductDecorationType to pick the configuration type to
     * request.
     */
    public String decorationTag;
    /**
     * Becomes true once a request has finished, on success or failure, which stops further
     * requests.
     */
    public boolean isInitDecoration;

    /**
     * Maps a field code to its isShow value; a value of 0 hides that field, and an empty map means
     * no configuration applies.
     */
    public Map<String, Integer> decorationMap=new HashMap<>();

    @Override
    public void init() {
        // Bound here and unbound in onDestroy.
        ButterKnife.bind(this);
        super.init();

        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        setBottomLineColor(R.color.titlebar_bottomline_color);
    }

    /**
     * 获取完才返回true
     */
    public boolean checkProductDecoration(int taskId){
        // After the first finished request the check passes at once with no further network call.
        if(isInitDecoration)return true;
        getProductDecoration(taskId);//检查显示配置
        return isInitDecoration;
    }

    private void getProductDecoration(final int taskId){
        //获取显示配置
        apii.getProductDecoration(activity, AppConstants.getProductDecorationType(decorationTag, 3), new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> map) {
                if (response != null) {
                    // Only a non-null response marks the configuration as loaded; a null response
                    // leaves the flag false, so the next check requests again.
                    isInitDecoration=true;

                    //加载显示
                    decorationMap.clear();
                    // The map is cleared first so stale codes do not survive; if a code repeats,
                    // the later entry wins.
                    for (Bean_productDecoration bean_decoration:response.data){
                        decorationMap.put(bean_decoration.code,bean_decoration.isShow);
                    }
                    // The same taskId the caller passed in is replayed, so the interrupted page
                    // load resumes.
                    updateOfPage(taskId);
                }
            }

            @Override
            public void failed(String s1, String s2) {
                // Failure also counts as loaded, so the page loads with the map as it was (empty
                // unless an earlier success filled it) and every field stays visible, instead of
                // requesting again on every check.
                isInitDecoration=true;

                updateOfPage(taskId);
                hideLoad();

                toast(s2);
            }
        });
    }

    /**
     * Hides the image and price views only when their code maps exactly to 0; a missing key gives
     * null, which Objects.equals does not match, so the view stays visible.
     */
    public void handleDecoration(X1BaseViewHolder holder){
        if(decorationMap.size()<=0)return;//不做处理
        //头像
        if (Objects.equals(decorationMap.get("imageUrl"), 0))
            setViewVisibility(holder, R.id.iv_headImg);
        //价格
        if (Objects.equals(decorationMap.get("unitPrice"), 0))
            setViewVisibility(holder, R.id.tv_price);
    }

    private void setViewVisibility(X1BaseViewHolder holder, int rId) {
        // Rows whose layout lacks the given view id are skipped rather than failing.
        if (holder.getItemView(rId) == null) return;
        holder.getItemView(rId).setVisibility(View.GONE);
    }

    /**
     * Same as the overload below but without a listener, so key column widths are left as the
     * layout sets them.
     */
    public boolean initAttributesList(XFixHeightListView listview, List<Bean_attributes_info> list_attributes, List<Bean_attributes_info> list_attributesSP){
        return AttributesUtil.initAttributesList(decorationMap,listview,list_attributes,list_attributesSP,null);
    }
    public boolean initAttributesList(XFixHeightListView listview, List<Bean_attributes_info> list_attributes, List<Bean_attributes_info> list_attributesSP,final int dp){
        return AttributesUtil.initAttributesList(decorationMap,listview,list_attributes, list_attributesSP, new AttributesUtil.OnAttributesListener() {
            @Override
            public void onAttributesViewHolder(X1BaseViewHolder holder, int position) {
                // Fixes the key column width, e.g. dp 80 becomes api.dp2px(80) pixels on every
                // attribute row.
                holder.getTextView(R.id.tv_moreInfo_key).getLayoutParams().width=api.dp2px(dp);
            }

            @Override
            public void onAttributesClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the title bar back image is handled here; it closes the screen.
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
