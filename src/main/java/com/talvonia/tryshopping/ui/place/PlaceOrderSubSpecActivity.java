/*
 * Shows one product's specification options and lets the user change a quantity for each
 * specification. initView reads the product id and an optional placeType from the intent and
 * starts GoodsDetailTask. Its onNormal fills the header and inflates one row per spec into
 * specLinearLayout. Each row's add and delete taps go through add, del and getCount. These route
 * to StockUtil either as an order, when placeType is null, or under the placeType key. isOpr then
 * updates the row and broadcasts the change. Each close button just finishes the activity.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsDetailRequest;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.List;

public class PlaceOrderSubSpecActivity extends BaseActivity {

    ImageView headImg;
    TextView gName;
    TextView gPrice;
    LinearLayout specLinearLayout;
    LinearLayout ll_spec;
    TextView saleCount;


    private List<Spec> specList;

    private String id;
    private String placeType;

    /**
     * With this overload there is no placeType extra, so initView reads null and every quantity
     * operation goes to the order store.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, PlaceOrderSubSpecActivity.class).putExtra("id", id);
    }

    public static Intent createIntent(Context context, String id, String type) {
        return new Intent(context, PlaceOrderSubSpecActivity.class).putExtra("id", id).putExtra("placeType", type);
    }


    @Override
    protected int getContentView() {
        return R.layout.place_order_detail_spec;
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        placeType = intent.getStringExtra("placeType");
        // The request runs asynchronously, and the view fields are filled only when onNormal
        // receives the response.
        new GoodsDetailTask(id).send();
    }



    public class GoodsDetailTask extends AsyncHttpTask<GoodsDetailResponse> {

        private String id;

        public GoodsDetailTask(String id) {
            this.id = id;
        }

        @Override
        protected BaseRequest getRequest() {
            return new GoodsDetailRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(GoodsDetailResponse response) {
            // Returns early when the screen is already closing, so a late response does not write
            // into views that are being torn down.
            if (isFinishing()) {
                return;
            }
            //基本信息
            //商品图片暂采用第一个
            if (CollectionUtil.isNotEmpty(response.getImageList())) {
                // Only the first image is used. With no images the header image is left untouched.
                ImageLoaderUtils.loaderAvatar(CollectionUtil.isNotEmpty(response.getImageList()) ? response.getImageList().get(0).getImageUrlFull() : "", headImg);
            }
            gName.setText(response.getItemName());
            saleCount.setText(XNumberUtils.formatDoubleX(response.getInvQty()));

            //是否有规格
            specList = response.getSpecList();
            if (CollectionUtil.isNotEmpty(specList)) {
                // Both bounds start at zero but are overwritten by the first spec's price at i ==
                // 0, so minPrice does not stay stuck at zero when every price is positive.
                double minPrice = 0;
                double maxPrice = 0;

                for (int i = 0; i < specList.size(); i++) {
                    final Spec spec = specList.get(i);
                    // Each row gets its own GoodsBean holding the product fields plus this spec's
                    // id, name, price and stock. The StockUtil calls below store and read
                    // quantities through this bean.
                    final GoodsBean gBean = new GoodsBean();
                    gBean.setItemId(response.getItemId());
                    gBean.setItemCode(response.getItemCode());
                    gBean.setImageUrlFull(CollectionUtil.isNotEmpty(response.getImageList()) ? response.getImageList().get(0).getImageUrlFull() : "");
                    gBean.setItemName(response.getItemName());
                    gBean.setCurrentPrice(spec.getDealPrice());
                    gBean.setIsSpec(CollectionUtil.isNotEmpty(response.getSpecList()));
                    gBean.setSpecId(spec.getSpecId());
                    gBean.setSpecName(spec.getSpecName());
                    gBean.setHasSpec(response.getHasSpec());
                    gBean.setInvQty(spec.getSpecInv());

                    if (i == 0) {
                        maxPrice = spec.getDealPrice();
                        minPrice = spec.getDealPrice();
                    }

                    // Inflated with attachToRoot false so the row can be wired up first and then
                    // added explicitly by addView below.
                    final LinearLayout specView = (LinearLayout) getLayoutInflater().inflate(R.layout.place_order_spec_item, specLinearLayout, false);
                    RelativeLayout rl = (RelativeLayout) specView.findViewById(R.id.rl_);
                    final double count = getCount(gBean);
                    final TextView pCount = (TextView) specView.findViewById(R.id.tv_pCount);
                    pCount.setText(String.valueOf(count));

                    final ImageView del = (ImageView) specView.findViewById(R.id.iv_delItem);
                    // Called once per row while loading, so the four broadcasts in isOpr also fire
                    // once for every spec when the screen opens.
                    isOpr(count,del,pCount);
                    final TextView store = (TextView) specView.findViewById(R.id.tv_store);
                    store.setText(XNumberUtils.formatDoubleX(spec.getSpecInv()));

                    // The delete tap calls del with true and then rereads the stored count instead
                    // of adjusting a local value, so the text matches what StockUtil now holds.
                    del.setOnClickListener(v -> {
                        del(gBean,true);
                        double count1 = getCount(gBean);
                        pCount.setText(XNumberUtils.formatDoubleX(count1));
                        isOpr(count1, del, pCount);
                    });
                    // A tap anywhere on the row adds through add and likewise rereads the count.
                    // Once the count is nonzero, isOpr shows the delete icon and the count.
                    rl.setOnClickListener(v -> {
                        add(gBean);
                        double count1 = getCount(gBean);
                        pCount.setText(XNumberUtils.formatDoubleX(count1));
                        isOpr(count1, del, pCount);
                    });

                    //加载规格名与价格
                    TextView tv_name = (TextView) specView.findViewById(R.id.tv_specName);
                    tv_name.setText(spec.getSpecName());
                    TextView tv_price = (TextView) specView.findViewById(R.id.tv_price);
                    tv_price.setText(spec.getDealPrice()+"");

                    specLinearLayout.addView(specView);

                    //记录最高价 最低价
                    if(Double.valueOf(spec.getDealPrice()) >= Double.valueOf(maxPrice)) maxPrice = spec.getDealPrice();
                    if(Double.valueOf(spec.getDealPrice()) <= Double.valueOf(minPrice)) minPrice = spec.getDealPrice();
                }

                //显示价格或价格区间
                if (minPrice == maxPrice) {
                    gPrice.setText(maxPrice+"");
                } else {
                    gPrice.setText(minPrice + "~" + maxPrice);
                }
            } else {
                // A product without specs hides the spec section and shows the product-level price
                // instead.
                ll_spec.setVisibility(View.GONE);
                gPrice.setText(response.getDealPrice()+"");
            }
        }
    }

    /**
     * Submitting only closes the screen. Each tap has already stored its quantity, and isOpr has
     * already broadcast the change.
     */
    public void OnClick_Sub() {
        finish();
    }

    public void OnClick_Finish() {
        finish();
    }

    public void OnClick_Hide() {
        finish();
    }

    /**
     * Hides every view passed in when count is exactly 0 and shows them otherwise. It then sends
     * all four local broadcasts on every call, whether or not anything changed.
     */
    public void isOpr(double count, View... view){
        for(View v : view){
            v.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        }
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE));
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE_SUB));
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.STACK_RECEIVER));
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.STACK_RECEIVER_SUB));
    }


    /**
     * A null placeType reads the order count. The five known types read the display count under
     * that same key, and any other string falls through to 0.
     */
    private double getCount(GoodsBean bean) {
        if (placeType == null) {
            return StockUtil.getOrderSpecCount(bean);
        } else {
            if (placeType.equals("storage")) {
                return StockUtil.getDisplaySpecCount("storage",bean);
            } else if (placeType.equals("outStorage")) {
                return StockUtil.getDisplaySpecCount("outStorage",bean);
            } else if (placeType.equals("display")) {
                return StockUtil.getDisplaySpecCount("display",bean);
            } else if (placeType.equals("check")) {
                return StockUtil.getDisplaySpecCount("check",bean);
            } else if (placeType.equals("purchase")) {
                return StockUtil.getDisplaySpecCount("purchase",bean);
            }
        }
        return 0;
    }

    /**
     * Routes the same way as getCount. For an unrecognised placeType nothing is stored and the tap
     * has no effect.
     */
    private void add(GoodsBean bean){
        if (placeType == null) {
            StockUtil.addOrder(bean);
            Log.e("44444",bean+"");
        } else {
            if (placeType.equals("storage")) {
                StockUtil.addDisplay("storage",bean);
            } else if (placeType.equals("outStorage")) {
                StockUtil.addDisplay("outStorage",bean);
            } else if (placeType.equals("display")) {
                StockUtil.addDisplay("display",bean);
            } else if (placeType.equals("check")) {
                StockUtil.addDisplay("check",bean);
            } else if (placeType.equals("purchase")) {
                StockUtil.addDisplay("purchase",bean);
            }
        }
    }

    /**
     * Passes the flag b through unchanged to StockUtil, with the same routing as add.
     */
    private void del(GoodsBean bean, boolean b){
        if (placeType == null) {
            StockUtil.delOrder(bean, b);
        } else {
            if (placeType.equals("storage")) {
                StockUtil.delDisplay("storage",bean,b);
            } else if (placeType.equals("outStorage")) {
                StockUtil.delDisplay("outStorage",bean,b);
            } else if (placeType.equals("display")) {
                StockUtil.delDisplay("display",bean,b);
            } else if (placeType.equals("check")) {
                StockUtil.delDisplay("check",bean,b);
            } else if (placeType.equals("purchase")) {
                StockUtil.delDisplay("purchase",bean,b);
            }
        }
    }

}
