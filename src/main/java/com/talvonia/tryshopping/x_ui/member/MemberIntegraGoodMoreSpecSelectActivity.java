/*
 * Lets a member pick the colour, and for two-level items the size, of an item and submit it
 * through jifenGood. initView reads six positional intent extras and requests the item detail.
 * handlerResponse_GoodsDetail then fills the header, shows a colour fragment (plus a size fragment
 * when specType is 2) and builds currentGoods. The fragments call back selectColor and selectSize,
 * which copy the chosen spec's id, name, stock and price into currentGoods and specId. OnClick_ok
 * may first route through a batch or unique-code screen, whose result is checked in
 * onActivityResult before duihuan submits and opens MemberIntegraGoodActivity.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsColor;
import com.talvonia.tryshopping.entity.model.goods.GoodsSize;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.place.GoodsColorFragment;
import com.talvonia.tryshopping.ui.place.GoodsSizeFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Bean_GiftInfo_jifengood;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_jifen_good;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberIntegraGoodMoreSpecSelectActivity extends BaseActivity implements GoodsColorFragment.SelectColorInterface, GoodsSizeFragment.SelectSizeInterface {
    ImageView headImg;
    TextView gName;
    TextView gPrice;
    TextView costPrice;
    TextView saleCount;
    LinearLayout lSize;
    LinearLayout csLinear;
    TextView gCount;

    /**
     * These are filled from extras "0" to "5" and passed to jifenGood in the same order. specId
     * starts as the extra and is replaced on each spec pick.
     */
    String memberId, id, sourceTypeCode, coponsId, itemId, specId;

    private GoodsSizeFragment sFragment;
    private GoodsColorFragment cFragment;
    /**
     * Created only in handlerResponse_GoodsDetail, so it stays null until the detail request
     * succeeds. Every spec pick and the submit path read or write it.
     */
    private Bean_DataLine_SearchGood2 currentGoods;
    /**
     * True when the detail's specType is 2. It decides whether a colour pick sets the spec itself
     * or only reloads the size list.
     */
    private boolean isTwo = false;
    private List<GoodsColor> gColorList;
    String whsId;
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    /**
     * Set from the detail response headers. While true, every stock display shows "***" instead of
     * a number.
     */
    boolean isHasInvQtyKey;

    @Override
    protected int getContentView() {
        return R.layout.a_activity_memberintegragoodmorespecselect;
    }


    @Override
    protected void initView() {
        api.setTopStatusBarBackgroundColor(this, "#000000");
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // Callers must put the extras under these positional keys in this exact order.
        memberId = getIntent().getStringExtra("0");
        id = getIntent().getStringExtra("1");
        sourceTypeCode = getIntent().getStringExtra("2");
        coponsId = getIntent().getStringExtra("3");
        itemId = getIntent().getStringExtra("4");
        specId = getIntent().getStringExtra("5");
        getGoodsDetail();

    }


    private void getGoodsDetail() {
        showLoading();
        apii.goodItemDetail(activity, itemId, null, "integralItem", new XResponseListener2<GoodsDetailResponse>() {
            @Override
            public void succeed(GoodsDetailResponse response, Map<String, String> responseHeaders) {
                dismissLoading();
                // The header flag must be stored before the response is handled, because the
                // handler reads it to choose the stock text.
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(responseHeaders, "invQty");
                handlerResponse_GoodsDetail(response);
            }

            @Override
            public void failed(String error_code, String result) {
                dismissLoading();
                toast(result);
            }
        });

    }


    @Override
    public void selectColor(GoodsColor good) {
        // A single-level item's colour is already the full spec, so it updates currentGoods
        // directly. For a two-level item only the size list is rebuilt, and the spec is left
        // unchanged until a size is chosen.
        if (!isTwo) {
            specId = good.getSpecId();
            currentGoods.specName = good.getColourName();
            currentGoods.specInv = good.getSpecInv();
            currentGoods.specId = good.getSpecId();
            currentGoods.skuBarcode = good.getSkuBarcode();
            if (isHasInvQtyKey) {
                saleCount.setText("***");
            } else {
                saleCount.setText(XNumberUtils.formatDoubleX(good.getSpecInv()));
            }
            gPrice.setText(Utils.MoneyFormat(good.getDealPrice()));
            currentGoods.dealPrice = good.getDealPrice();
        } else {
            sFragment = GoodsSizeFragment.newInstance(good.getItemSize());
            // commitAllowingStateLoss lets the swap go through even if the activity has already
            // saved its state.
            fragmentManager.beginTransaction().replace(R.id.fl_gSize, sFragment).commitAllowingStateLoss();
        }
    }


    @Override
    public void selectSize(GoodsSize good) {
        specId = good.getSpecId();
        // The selected colour is read back from the colour fragment so the name can join both
        // levels without a separator, e.g. "Red" and "M" give "RedM".
        GoodsColor tmp = cFragment.currentItems;
        currentGoods.specName = tmp.getColourName() + good.getSizeName();
        currentGoods.specInv = good.getSpecInv();
        currentGoods.specId = good.getSpecId();
        currentGoods.skuBarcode = good.getSkuBarcode();
        gPrice.setText(Utils.MoneyFormat(good.getDealPrice()));
        currentGoods.dealPrice = good.getDealPrice();
        if (isHasInvQtyKey) {
            saleCount.setText("***");
        } else {
            saleCount.setText(XNumberUtils.formatDoubleX(good.getSpecInv()));
        }
    }


    public void OnClick_Finish() {
        finish();
    }

    /**
     * The close icon and the finish button both just end the screen, so nothing is submitted.
     */
    public void OnClick_Hide() {
        finish();
    }

    private void duihuan() {
        showLoading();
        // Sends the current specId, so it reflects the latest colour or size pick.
        apii.jifenGood(activity, memberId, id, sourceTypeCode, coponsId, itemId, specId, new XResponseListener<Response_jifen_good>() {

            @Override
            public void succeed(Response_jifen_good response) {
                dismissLoading();

                Bean_GiftInfo_jifengood giftInfoX = response.giftInfo;
                // Copies batch, unique-code, bom and quantity data gathered on this screen onto
                // the returned giftInfo, because the serialised response is all the next screen
                // receives.
                giftInfoX.isBatch = currentGoods.isBatch;
                giftInfoX.batchList = currentGoods.batchList;
                giftInfoX.isUniqueCode = currentGoods.isUniqueCode;
                giftInfoX.uniqueCodeType = currentGoods.uniqueCodeType;
                giftInfoX.barcodeList = currentGoods.barcodeList;
                giftInfoX.bomId = currentGoods.bomId;
                giftInfoX.bomType = currentGoods.bomType;
                giftInfoX.userBomItemList = currentGoods.userBomItemList;
                giftInfoX.userSelectQuantity = currentGoods.userSelectQuantity;


                // The whole response travels to MemberIntegraGoodActivity as one JSON string,
                // including the giftInfo fields just set.
                api.startActivitySerializable(activity, MemberIntegraGoodActivity.class, false, XJsonUtils.obj2String(response));
            }

            @Override
            public void failed(int error_code, String result) {
                dismissLoading();
                toast(result);
            }

        });
    }


    /**
     * Passed to isPici, isWeiyima and the child screens to identify this caller.
     */
    String tag = "TAG_Member_jifen_duihuan";

    public void OnClick_ok() {
        // Batch checking comes first, so a batch-tracked item is never sent to unique-code entry
        // here. Either detour returns through onActivityResult instead of submitting directly.
        if (apii.isPici(tag, currentGoods)) {
            // The JSON round trip makes a new object, so forcing quantity to 1 leaves currentGoods
            // untouched.
            Bean_DataLine_SearchGood2 gGoods = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentGoods), Bean_DataLine_SearchGood2.class);
            gGoods.quantity = 1;
            // Request code 822 must match the batch branch in onActivityResult.
            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(gGoods), "11111");
            return;
        }

        if (apii.isWeiyima(tag, currentGoods)) {
            // Request code 565 must match the unique-code branch in onActivityResult.
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentGoods), 565);
            return;
        }

        duihuan();
    }


    private void handlerResponse_GoodsDetail(GoodsDetailResponse response) {
        // The response can arrive after the user has left. Touching views or fragments then is
        // skipped.
        if (isFinishing()) return;
        if (CollectionUtil.isNotEmpty(response.getImageList())) {
            String imageUrl = CollectionUtil.isNotEmpty(response.getImageList()) ? response.getImageList().get(0).getImageUrlFull() : "";
            XGlideUtils.loadImage(activity, imageUrl, headImg, R.mipmap.default_square, R.mipmap.default_square);
        }
        gName.setText(response.getItemName());
        gColorList = response.getItemColours();
        cFragment = GoodsColorFragment.newInstance(gColorList);
        // Price and stock start from the first colour, so the detail must list at least one
        // colour.
        gPrice.setText(Utils.MoneyFormat(gColorList.get(0).getDealPrice()));
        fragmentManager.beginTransaction().replace(R.id.fl_gColor, cFragment).commitAllowingStateLoss();
        if (isHasInvQtyKey) {
            saleCount.setText("***");
        } else {
            saleCount.setText(XNumberUtils.formatDoubleX(gColorList.get(0).getSpecInv()));
        }
        isTwo = response.getSpecType() == 2 ? true : false;
        if (isTwo) {
            lSize.setVisibility(View.VISIBLE);
            sFragment = GoodsSizeFragment.newInstance(gColorList.get(0).getItemSize());
            // For two-level items the first colour's first size overrides the colour-level price
            // and stock just shown.
            gPrice.setText(Utils.MoneyFormat(gColorList.get(0).getItemSize().get(0).getDealPrice()));
            fragmentManager.beginTransaction().replace(R.id.fl_gSize, sFragment).commitAllowingStateLoss();
            if (isHasInvQtyKey) {
                saleCount.setText("***");
            } else {
                saleCount.setText(XNumberUtils.formatDoubleX(gColorList.get(0).getItemSize().get(0).getSpecInv()));
            }

        }
        // Built after the UI is filled. specInv holds the item's total stock and specId stays
        // unset until a colour or size is picked.
        currentGoods = new Bean_DataLine_SearchGood2();
        currentGoods.itemId = response.getItemId();
        currentGoods.itemCode = response.getItemCode();
        currentGoods.itemName = response.getItemName();
        currentGoods.imageUrlFull = CollectionUtil.isNotEmpty(response.getImageList()) ? response.getImageList().get(0).getImageUrlFull() : "";
        currentGoods.specInv = response.getInvQty();
        currentGoods.specType = response.getSpecType();
        currentGoods.maxPrice = response.getMaxPrice();
        currentGoods.minPrice = response.getMinPrice();
        currentGoods.isStock = response.isStock;
        currentGoods.isUniqueCode = response.isUniqueCode;
        currentGoods.uniqueCodeType = response.uniqueCodeType;
        currentGoods.isBatch = response.isBatch;
        currentGoods.unit = response.unit;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens end here, so nothing is submitted.
        if (resultCode != RESULT_OK) {
            return;
        }
        /**
         * 1.获取新增的唯一码集合;
         * 2.设置uiqCodeList、barcodeList, 以及数量==唯一码集合大小;
         */
        if (requestCode == 565) {
            // The child screen returns its list as JSON under extra "0".
            List<Bean_Items_detail_uniqueCode> barcodeList = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
            // Exactly one code is accepted, matching the single unit being submitted. Any other
            // count shows a message and stops.
            if (barcodeList.size() != 1) {
                toast("录入的唯一码数量不等于1");
                return;
            }

            List<String> uiqCodeList = new ArrayList<>();
            for (Bean_Items_detail_uniqueCode tmp : barcodeList) {
                uiqCodeList.add(tmp.barcode);
            }

            currentGoods.uiqCodeList = uiqCodeList;
            currentGoods.barcodeList = barcodeList;
            // This is always 1 here, given the size check above.
            currentGoods.userSelectQuantity = currentGoods.barcodeList.size();
            duihuan();
        }

        /**
         * 1.获取选择的批次集合;
         * 2.设置userSelectQuantity 以及batchList, 以及 数量==批次数量集合之和;
         */
        else if (requestCode == 822) {
            List<BeanPdaPici> list = XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class);
            // Sums the quantities chosen across all batches. For example, batches of 1 and 0 give
            // 1 and pass, while 1 and 1 give 2 and are rejected.
            double num = 0;
            for (BeanPdaPici tmp : list) {
                num = XNumberUtils.add(num, tmp.userSelectQuantity);
            }
            // The sum is compared exactly with 1. A total such as 0.5 or 2 shows a message and
            // submits nothing.
            if (num != 1) {
                toast("录入的批次数量不等于1");
                return;
            }
            currentGoods.batchList = list;
            currentGoods.userSelectQuantity = num;
            duihuan();
        }
    }

}
