/*
 * Shows the details of one goods item and lets the user pick a spec and a quantity before adding
 * the item to the shopping cart. initView reads the item id from the intent built by createIntent
 * and sends GoodsDetailTask. Its response fills in the name, the sales count, the image and one
 * selectable row per spec, and works out the price range. The click handlers change gcount, and
 * OnClick_Sub finds the row tagged "selected" and sends AddToShopCartTask with that spec and the
 * shown quantity, using the same item id.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.AddShopCartRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsDetailRequest;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.entity.response.place.AddShopCartResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.List;

public class PlaceOrderSubDetailActivity extends BaseActivity {

    ImageView headImg;
    TextView count;
    TextView gName;
    TextView gPrice;
    LinearLayout specLinearLayout;
    LinearLayout ll_spec;
    TextView saleCount;

    /**
     * Item id from the intent's "id" extra; the add-to-cart request reads this field as well.
     */
    private String id;
    /**
     * Set by GoodsDetailTask. When it is null or empty the item has no specs, and OnClick_Sub
     * submits with an empty spec id.
     */
    private List<Spec> specList;
    /**
     * Quantity shown in count. It starts at 1, and OnClick_Del never takes it below 1.
     */
    private int gcount = 1;

    public static Intent createIntent(Context context, String itemId) {
        return new Intent(context, PlaceOrderSubDetailActivity.class).putExtra("id", itemId);
    }

    @Override
    protected int getContentView() {
        return R.layout.place_order_detail;
    }

    @Override
    protected void initView() {

        id = getIntent().getStringExtra("id");
        new GoodsDetailTask(id).send();

    }

    public void OnClick_Sub() {
        String specId = "";
        if (CollectionUtil.isNotEmpty(specList)) {
            // the selected spec row carries the tag "selected"
            for (int i = 0; i < specLinearLayout.getChildCount(); i++) {
                LinearLayout ll = (LinearLayout) specLinearLayout.getChildAt(i);
                ImageView iv_select = (ImageView) ll.findViewById(R.id.iv_isCheck);
                // Rows are added in specList order, so child index i matches specList index i. An
                // unselected row's tag is either its Integer index or "select", and neither equals
                // "selected".
                if (iv_select.getTag().equals("selected")) {
                    specId = specList.get(i).getSpecId();
                    break;
                }
            }
            if (specId.equals("")) {
                toast("请选择规格");
                return;
            }
        }
        // The quantity is parsed from the count text rather than taken from gcount, and the rule
        // type and barcode are sent as null.
        new AddToShopCartTask(specId, Integer.parseInt(count.getText().toString()), null, null).send();
    }

    public void OnClick_Finish() {
        finish();
    }

    public void OnClick_Add() {
        gcount += 1;
        count.setText(gcount + "");
    }

    public void OnClick_Del() {
        // With gcount at 1, a tap only shows a toast, which keeps the quantity at 1 or more.
        if (gcount == 1) {
            toast("数量必须大于等于1");
            return;
        }
        gcount -= 1;
        count.setText(gcount + "");
    }

    public void OnClick_Hide() {
        this.finish();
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
            // Skips the UI updates when the response arrives after the activity has started
            // finishing.
            if (isFinishing()) {
                return;
            }

            if (CollectionUtil.isNotEmpty(response.getImageList()))
                ImageLoaderUtils.loaderAvatar(CollectionUtil.isNotEmpty(response.getImageList()) ? response.getImageList().get(0).getImageUrlFull() : "", headImg);
            gName.setText(response.getItemName());
            saleCount.setText(String.valueOf(response.getSaleQty()));

            specList = response.getSpecList();
            if (CollectionUtil.isNotEmpty(specList)) {
                double max = 0;
                double min = 0;
                for (int j = 0; j < specList.size(); j++) {
                    Spec spec = specList.get(j);
                    // Seeds max and min with the first spec's price so the range is not compared
                    // against 0.
                    if (j == 0) {
                        max = spec.getDealPrice();
                        min = spec.getDealPrice();
                    }

                    LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.goods_spec_item, null);
                    ImageView iv_select = (ImageView) ll.findViewById(R.id.iv_isCheck);
                    iv_select.setVisibility(View.VISIBLE);
                    iv_select.setTag(j);
                    // Allows only one selection. A tap resets every row's tag to "select" and
                    // shows the unchecked icon, then marks only the tapped icon as "selected" and
                    // checked, which is the tag OnClick_Sub looks for.
                    iv_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (int i = 0; i < specLinearLayout.getChildCount(); i++) {
                                LinearLayout ll = (LinearLayout) specLinearLayout.getChildAt(i);
                                ImageView iv_select = (ImageView) ll.findViewById(R.id.iv_isCheck);
                                iv_select.setTag("select");
                                iv_select.setImageResource(R.mipmap.select_weixuanzhong_5);
                            }
                            view.setTag("selected");
                            ((ImageView) view).setImageResource(R.mipmap.checkbox_checked);
                        }
                    });

                    TextView specName = (TextView) ll.findViewById(R.id.tv_specName);
                    specName.setText(spec.getSpecName());
                    TextView tv_number = (TextView) ll.findViewById(R.id.tv_number);
                    tv_number.setText(XNumberUtils.formatDoubleX(spec.getSpecInv()));
                    TextView price = (TextView) ll.findViewById(R.id.tv_price);
                    price.setText("" + spec.getDealPrice());
                    specLinearLayout.addView(ll);

                    if (Double.valueOf(spec.getDealPrice()) >= Double.valueOf(max)) {
                        max = spec.getDealPrice();
                    }
                    if (Double.valueOf(spec.getDealPrice()) <= Double.valueOf(min)) {
                        min = spec.getDealPrice();
                    }
                }

                // For example, prices 12.5, 9.9 and 20.0 give min 9.9 and max 20.0, shown as
                // "9.9~20.0".
                gPrice.setText(String.valueOf(min) + "~" + max);
            } else {
                // With no specs, the spec section is hidden and the item's own deal price is shown
                // instead of a range.
                ll_spec.setVisibility(View.GONE);
                gPrice.setText(String.valueOf(response.getDealPrice()));
            }
        }
    }

    public class AddToShopCartTask extends AsyncHttpTask<AddShopCartResponse> {
        private int count;//要加入购物车的商品数量
        private String specId;//规格id
        String ruleType,barcode;

        public AddToShopCartTask(String specId, int count, String ruleType,String barcode) {
            this.specId = specId;
            this.count = count;
            this.ruleType = ruleType;
            this.barcode = barcode;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            // Uses the activity's item id rather than a task field, together with the current
            // order type from apii.
            return new AddShopCartRequest(id, specId, count, apii.getCurrentShouYinOrderType(),null,ruleType,barcode);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(AddShopCartResponse response) {
            // The same guard as in the detail task: OkFinish is not called once the activity is
            // finishing.
            if (isFinishing()) {
                return;
            }

            OkFinish();
        }

    }

}
