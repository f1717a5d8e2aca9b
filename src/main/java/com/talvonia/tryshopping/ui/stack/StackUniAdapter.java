/*
 * Binds GoodsBean rows with an image, code plus name, price, stock quantity and a quantity
 * control. When the order count is zero, the addControl layout is shown; otherwise the spec layout
 * with the count and the minus and plus buttons is shown. The minus and plus buttons carry the
 * item as their tag and pass clicks to listeners the caller supplies. Tapping addControl for an
 * item whose hasSpec is "N" switches to the count layout and calls the add listener directly; any
 * other item opens PlaceOrderSubSpecActivity for a result.
 */
package com.talvonia.tryshopping.ui.stack;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.place.PlaceOrderSubSpecActivity;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class StackUniAdapter extends SingleTypeAdapter<GoodsBean> {

    /**
     * Caller-supplied listeners, which find the row's GoodsBean in the clicked view's tag.
     */
    private View.OnClickListener del;
    private View.OnClickListener add;
    private View.OnClickListener hasPec;
    private Activity activity;

    public StackUniAdapter(Activity activity, View.OnClickListener add, View.OnClickListener del, View.OnClickListener hasPec) {
        super(activity, R.layout.stackuni_sub_item);
        this.add = add;
        this.del = del;
        this.hasPec = hasPec;
        this.activity = activity;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_headImg,
                R.id.tv_goodsName,
                R.id.tv_price,
                R.id.tv_saleCount,
                R.id.addControl,
                R.id.ll_spec,
                R.id.tv_count,
                R.id.iv_del,
                R.id.iv_add,
        };
    }

    @Override
    protected void update(int position, final GoodsBean item) {
        //头像
        final ImageView imageView = (ImageView) view(0);
        ImageLoaderUtils.loader(item.getImageUrlFull(), imageView);
        //名称
        textView(1).setText(item.getItemCode() + item.getItemName());

        final TextView priceText = (TextView) view(2);
        // An empty hasSpec, or "N" in any case, shows the single sale price; any other value shows
        // a price range.
        if (!StringUtil.isNotEmpty(item.getHasSpec()) || item.getHasSpec().toUpperCase().equals("N")){
            priceText.setText("".equals(Double.valueOf(item.getSalePrice()))?"0":""+item.getSalePrice());
        }else{
            // With a minimum of 5.0 and a maximum of 8.0 this shows "5.0~8.0"; when both are 5.0
            // it shows "5.0".
            priceText.setText("" + (item.getMinPrice() == item.getMaxPrice()? item.getMinPrice()+"" : item.getMinPrice() + "~" + item.getMaxPrice()));
        }
        //库存数量
        textView(3).setText(XNumberUtils.formatDoubleX(item.getInvQty()));

        final LinearLayout addControl = (LinearLayout) view(4);
        final LinearLayout spec = (LinearLayout) view(5);

        TextView textView = (TextView) view(6);
        // Items with hasSpec exactly "Y" are counted with getOrderSpecCount2; all others use
        // getOrderCount.
        if ("Y".equals(item.getHasSpec())) {
            double orderCount = StockUtil.getOrderSpecCount2(item);
            textView.setText("" + orderCount);
            // A count of zero shows addControl and hides the count layout; any other count does
            // the reverse.
            if (orderCount == 0) {
                show(true, addControl, spec);
            } else {
                show(false, addControl, spec);
            }
        } else {
            double orderCount = StockUtil.getOrderCount(item);
            textView.setText("" + orderCount);
            if (orderCount == 0) {
                show(true, addControl, spec);
            } else {
                show(false, addControl, spec);
            }
        }

        //减
        ImageView imageViewDel = (ImageView) view(7);
        // The tag tells the shared del listener which item was tapped.
        imageViewDel.setTag(item);
        imageViewDel.setOnClickListener(del);

        //加入
        ImageView imageViewAdd = (ImageView) view(8);
        // The tag tells the shared add listener which item was tapped.
        imageViewAdd.setTag(item);
        imageViewAdd.setOnClickListener(add);
        //成功会隐藏
        addControl.setTag(item);
        addControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares exactly with "N", so any other value takes the spec-activity branch.
                if (item.getHasSpec().equals("N")) {
                    // Swaps the layouts at once, before the add listener runs.
                    addControl.setVisibility(View.GONE);
                    spec.setVisibility(View.VISIBLE);
                    add.onClick(view);
                } else {
                    // The result comes back to the activity with request code 1000.
                    activity.startActivityForResult(PlaceOrderSubSpecActivity.createIntent(activity,item.getItemId()),1000);
                }
            }
        });
    }

    /**
     * Makes exactly one of the two layouts visible: true shows layout1 and hides layout2, and
     * false does the reverse.
     */
    public void show(boolean is, LinearLayout layout1, LinearLayout layout2) {
        if (is) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
        }
    }
}
