/*
 * Shows the details of one stock item. The item arrives as JSON in extra "0" and is decoded into
 * Bean_cunhuo_item, which fills the name, price and image at once. update then fetches the detail
 * by itemId and fills the classification, supplier, price and label fields. The price-related
 * layouts are hidden before the request and re-shown in the callback, depending on whether the
 * response headers carry the costPrice and minSalePrice keys and on the item's specType and
 * isUniqueCode.
 */
package com.talvonia.tryshopping.x_ui.kucun.cunhuo;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_DataLine_cunhuoItemDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuo_item;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuoItemDetail;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class CunHuoItemDetailActivity extends XBaseActivity {

    /**
     * Set only in setView. If the extra is empty it stays null and update is never called.
     */
    Bean_cunhuo_item item;

    @Override
    public void setView() {
        String data = getIntent().getStringExtra("0");
        // With no JSON extra the screen keeps its layout defaults: no title, no fields and no
        // request.
        if (TextUtils.isEmpty(data)) return;

        item = XJsonUtils.json2Obj(data, Bean_cunhuo_item.class);


        setXTitleBar_CenterText("商品详情");
        setTextView(R.id.tv_itemName, item.itemName);
        // For example, dealPrice 12.5 with unit "box" shows "¥12.5/box".
        setTextView(R.id.tv_itemPrice, "¥" + item.dealPrice + "/" + item.unit);
        XGlideUtils.loadImage(activity, item.imageUrl, getImageView(R.id.iv_item), R.mipmap.default_square, R.mipmap.default_square);

        update();
    }

    private void update() {
        // All three price layouts are hidden before each request, so only the success callback
        // decides whether they reappear.
        setVisibility(R.id.layout_bottomInfo, View.GONE);
        setVisibility(R.id.layout_cb_price, View.GONE);
        setVisibility(R.id.layout_zd_price, View.GONE);
        showLoad();
        apii.itemDetailOfCunHuo(activity, item.itemId, new XResponseListener2<Response_cunhuoItemDetail>() {
            @Override
            public void succeed(Response_cunhuoItemDetail m, Map<String, String> responseHeaderInfo) {
                hideLoad();

                Bean_DataLine_cunhuoItemDetail bean = m.DataLine;
                if (bean != null) {
                    setTextView(R.id.tv_fenlei, bean.itemTypefName);
                    setTextView(R.id.tv_pinpai, bean.brandName);
                    setTextView(R.id.tv_xilie, bean.seriesName);
                    setTextView(R.id.tv_chandi, bean.orgin);
                    setTextView(R.id.tv_gys, bean.preferredSupplierName);

                    // The unit comes from the intent item, not from the detail bean.
                    setTextView(R.id.tv_cb_price, bean.costPrice + "/" + item.unit);
                    setTextView(R.id.tv_zd_price, bean.minSalePrice + "/" + item.unit);

                    // The label row is only ever made visible here, never hidden, so when the
                    // label is empty its visibility comes from the layout file.
                    if(!TextUtils.isEmpty(bean.productLabelStr)){
                        setVisibility(R.id.ll_label,View.VISIBLE);
                        setTextView(R.id.tv_label, bean.productLabelStr);
                    }
                }

                //是否具有 成本价、最低价 权限
                boolean b1 = apii.isHasKeyFromResponseHeader(responseHeaderInfo, "costPrice");
                boolean b2 = apii.isHasKeyFromResponseHeader(responseHeaderInfo, "minSalePrice");

                // The bottom section needs at least one key to be missing and specType to be 0.
                // For example, with costPrice present and minSalePrice absent, b1 is true and b2
                // is false, so the bottom section and the min-price row show while the cost row
                // stays hidden.
                if (!b1 || !b2) {
                    if (item.specType == 0) {
                        setVisibility(R.id.layout_bottomInfo, View.VISIBLE);
                        // The cost row additionally requires isUniqueCode to be 0.
                        if(item.isUniqueCode==0&&!b1)setVisibility(R.id.layout_cb_price, View.VISIBLE);
                        if (!b2) setVisibility(R.id.layout_zd_price, View.VISIBLE);
                    }
                }
            }

            @Override
            public void failed(String code, String message) {
                // On failure the three price layouts stay hidden and the previously filled name,
                // price and image remain.
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_cunhuo_item_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

}
