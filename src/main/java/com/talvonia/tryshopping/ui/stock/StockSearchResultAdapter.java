/*
 * Binds one product search result per list row: the product image, name with barcode, stock count,
 * price, unit and spec name each go into a fixed view of the stock_search_result_item layout,
 * chosen by its position in getChildViewIds.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.ProductSearchBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class StockSearchResultAdapter extends SingleTypeAdapter<ProductSearchBean> {

    private String placeType;
    private Context context;

    public StockSearchResultAdapter(Activity activity, String placeType) {
        super(activity, R.layout.stock_search_result_item);
        this.context = activity;
        this.placeType = placeType;
    }

    @Override
    protected int[] getChildViewIds() {
        // Order matters here, because update reaches each view by its index in this array: index 0
        // is the image view and index 5 is tv_guige.
        return new int[]{
                R.id.iv_headImg,
                R.id.tv_name,
                R.id.tv_kucun,
                R.id.tv_price,
                R.id.tv_unit,
                R.id.tv_guige,
        };
    }

    @Override
    protected void update(int position, ProductSearchBean searchBean) {
        XGlideUtils.loadImage(context, searchBean.getImageUrl(), imageView(0), R.mipmap.default_square, R.mipmap.default_square);//图片
        setText(1, searchBean.itemName + String.format(" [%s]", searchBean.getSkuBarcode()));
        setText(2, XNumberUtils.formatDoubleX(searchBean.getSpecInv()));
        setText(3, "" + searchBean.getDealPrice());
        String unit = searchBean.getUnit();
        // A unit of "kg" shows as " /kg", while a null or empty unit clears the text, so no bare
        // slash appears after the price.
        setText(4, !TextUtils.isEmpty(unit) ? " /" + unit : "");
        setText(5, searchBean.specName);//规格
    }

}
