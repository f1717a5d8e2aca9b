/*
 * Builds a shareable goods poster. It fills the product name, image, price and tag from the
 * intent, then asks the server for a goods QR code and for the shop name to print. The user can
 * save the rendered poster to the gallery or send it to WeChat. setView reads extras "0" to "3" in
 * order, and "2" and "3" override the image and price taken from the item. The QR request and the
 * tag list both depend on the item field set there. Save and share capture layout_sharePhoto as a
 * bitmap, so they include only what the asynchronous loads have filled in by the time of the
 * click.
 */
package com.talvonia.tryshopping.x_ui.renwu;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Bean_Data_shareGoodQr;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_getShopWindowShareSet;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwu_shareGoodQr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.XWeiXinUtils;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;

import java.util.Map;

public class ShareGoodActivity extends XBaseActivity {
    @Override
    public int getContentView() {
        return R.layout.a_activity_share_good;
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(activity, "#000000");
        // The WeChat helper is initialised with the configured app id here, before any share click
        // can reach shareImage2Weixin.
        XWeiXinUtils.init(activity, apii.getXConfig().WX_APPID);

        //传参数据解析
        id = getIntent().getStringExtra("0");//0:内部商品，1：外部商品
        // item may be null. In that case the goods section below, the QR request and the tag list
        // are all skipped.
        item = (Bean_DataLine_SearchGood2) getIntent().getSerializableExtra("1");

        //公司logo
        XGlideUtils.loadImage(activity, XSharePreferencesUtils.getString("XBrandLogo"), getImageView(R.id.iv_dianpu), R.mipmap.companylogo_default, R.mipmap.companylogo_default);

        if (item != null) {
            //商品信息
            String photo = null;
            //商品名
            //商品图片
            //商品价格
            if ("0".equals(id)) {
                photo = item.imageUrl;
                // tv_qi is shown only when specType is not 0.
                setVisibility(R.id.tv_qi, item.specType == 0 ? View.GONE : View.VISIBLE);
                // When the sale price is above the minimum, the minimum becomes the main price and
                // the sale price is shown struck through beside it. For example, salePrice 99 and
                // minPrice 79 give ¥ plus the formatted 79, with 99 crossed out.
                if (item.salePrice > item.minPrice) {
                    setTextView(R.id.tv_price1, "¥" + XNumberUtils.formatDoubleX(item.minPrice));//会员价
                    setVisibility(R.id.tv_price2, View.VISIBLE);
                    setTextView(R.id.tv_price2, "¥" + item.salePrice);//市场价
                    getTextView(R.id.tv_price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    double price;
                    // Otherwise a specType 0 item shows dealPrice and any other spec type shows
                    // minPrice. tv_price2 is not touched in this branch.
                    if (item.specType == 0) {
                        price = item.dealPrice;
                    } else {
                        price = item.minPrice;
                    }
                    setTextView(R.id.tv_price1, "¥" + XNumberUtils.formatDoubleX(price));
                }
            } else {
                // Any id other than "0" uses imgUrl and specPrice instead, with no struck-through
                // price.
                photo = item.imgUrl;
                setTextView(R.id.tv_price1, "¥" + item.specPrice);
            }
            setTextView(R.id.tv_title, item.itemName);

            XGlideUtils.loadImage_fitCenter(activity, photo, getImageView(R.id.iv_item_logo), R.mipmap.default_square, R.mipmap.default_square);

            // A 保税 tax type takes priority over typeName for the tag. With neither, the tag is
            // hidden.
            if ("保税".equals(item.taxTypeName)) {
                setVisibility(R.id.tv_type, View.VISIBLE);
                setTextView(R.id.tv_type, "保税");
            } else if (!TextUtils.isEmpty(item.typeName)) {
                setVisibility(R.id.tv_type, View.VISIBLE);
                setTextView(R.id.tv_type, item.typeName);
            } else {
                setVisibility(R.id.tv_type, View.GONE);
            }
        }

        // Extra "2" is loaded into the same image view after the item photo, so when it is present
        // it replaces that photo.
        String imgURL = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(imgURL)) {
            XGlideUtils.loadImage_fitCenter(activity, imgURL, getImageView(R.id.iv_item_logo), R.mipmap.default_square, R.mipmap.default_square);
        }

        String specPrice = getIntent().getStringExtra("3");
        // Extra "3" overrides any price set above. It hides tv_qi and the struck price and shows
        // only this value.
        if (!TextUtils.isEmpty(specPrice)) {
            setVisibility(R.id.tv_qi, View.GONE);
            setVisibility(R.id.tv_price2, View.GONE);
            setTextView(R.id.tv_price1, "¥" + XNumberUtils.formatDoubleX(specPrice));
        }

        //请求图片二维码生成数据
        createShareQr();
        //获取店铺设置
        getShopWindowShareSet();
        //获取标签列表
        initTagListView();
    }

    String id;//0:内部商品，1：外部商品
    Bean_DataLine_SearchGood2 item;//内部商品

    /**
     * 生成分享二维码
     */
    private void createShareQr() {
        if (item == null) return;
        // The goods kind in id and item.itemId are sent together to request the QR code.
        apii.createGoodQr(activity, id, item.itemId, new XResponseListener2<Response_renwu_shareGoodQr>() {
            @Override
            public void succeed(Response_renwu_shareGoodQr response, Map<String, String> headers) {
                hideLoad();
                Bean_Data_shareGoodQr data = response.data;
                if (data != null) {
                    String qrURL = data.imgUrl;

                    // originalId and page from the response are kept in public fields. Only the QR
                    // image is drawn here.
                    originalId = data.originalId;
                    page = data.page;
                    XGlideUtils.loadImage(activity, qrURL, getImageView(R.id.iv_qr), R.mipmap.default_square, R.mipmap.default_square);
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    public String originalId;
    public String page;

    /**
     * 获取分享店铺设置（店铺名设置为 - 店主分享获取）
     */
    private void getShopWindowShareSet() {
        apii.getShopWindowShareSet(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_getShopWindowShareSet>() {
            @Override
            public void succeed(Response_getShopWindowShareSet response, Map<String, String> headers) {
                if (response != null && response.data != null) {
                    // The alias is used only when isShowAlias is 1 and the alias is non-empty. Any
                    // other successful response, including a null one, falls back to the logged-in
                    // company name. On failure the shop name is left as it was and only the error
                    // is shown.
                    if (response.data.isShowAlias == 1 && !TextUtils.isEmpty(response.data.alias)) {
                        setTextView(R.id.tv_dianpu, response.data.alias);
                        return;
                    }
                }
                setTextView(R.id.tv_dianpu, LoginManager.getCompanyName());
            }

            @Override
            public void failed(String errCode, String errMsg) {
                toast(errMsg);
            }
        });
    }


    /**
     * 初始化标签listview
     */
    private void initTagListView() {
        if (item == null) return;
        // Without any labels, no adapter is built and taglistview keeps its layout visibility.
        if (item.activityLabel == null || item.activityLabel.labelTitles == null || item.activityLabel.labelTitles.size() == 0)
            return;

        X1FlowListView listview = (X1FlowListView) getItemView(R.id.taglistview);
        listview.setVisibility(View.VISIBLE);
        // labelTitles is both the adapter data and the text source in viewHolder, so each chip
        // shows the title at its own position. Selection and clicks do nothing.
        X1Adapter_X1FlowView adapter = new X1Adapter_X1FlowView(R.layout.d_listview_tag_item, null,
                item.activityLabel.labelTitles, 0, new X1Listener_X1FlowView() {
            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray selectedList, int position) {
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base viewHolder, View view, X1Adapter_X1FlowView_Base adapter, int position) {
            }

            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base viewHolder, X1Adapter_X1FlowView_Base adapter, int position, int count, boolean isSelected) {
                viewHolder.setTextView(R.id.tv_label, item.activityLabel.labelTitles.get(position));
            }
        });
        listview.setAdapter(adapter);
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close, R.id.layout_shareWX, R.id.layout_saveLocal};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bitmap bitmap;
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.layout_saveLocal:
                // The poster container is captured as it is drawn at this moment, including the QR
                // code and shop name only if their requests have already returned.
                bitmap = XBitmapUtils.viewOfShow2Bitmap(getItemView(R.id.layout_sharePhoto));
                // The file name is "000", followed by the value of api.getAndroid_UUID(), followed
                // by ".jpg".
                String fileName = "000" + api.getAndroid_UUID() + ".jpg";
                api.saveBitmapToCamera(bitmap, fileName);
                toast("保存成功!");
                break;
            case R.id.layout_shareWX:
                bitmap = XBitmapUtils.viewOfShow2Bitmap(getItemView(R.id.layout_sharePhoto));
                api.shareImage2Weixin(activity, bitmap);
                break;
        }
    }

    /**
     * Both the enter and exit transitions use the platform fade animations.
     */
    @Override
    public int initAnimOfActivityIn() {
        return android.R.anim.fade_in;
    }

    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }
}
